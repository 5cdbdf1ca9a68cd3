// The app's backend: the real Parse Server on 127.0.0.1:1337/parse over PostgreSQL, files on disk.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const server = new ParseServer({
  appId: 'la-familia',
  clientKey: 'la-familia-client',
  masterKey: process.env.PARSE_MASTER_KEY || 'la-familia-master',
  databaseURI: process.env.DATABASE_URI || 'postgres://lafamilia:lafamilia@127.0.0.1:5432/lafamilia',
  serverURL: 'http://127.0.0.1:1337/parse',
  filesAdapter: new FSFilesAdapter({ filesSubDirectory: path.join(__dirname, 'files') }),
  allowClientClassCreation: true,
});

server.start().then(() => {
  const app = express();
  app.use('/parse', server.app);
  app.listen(1337, '127.0.0.1', () => console.log('Parse Server on http://127.0.0.1:1337/parse'));
});
