#!/bin/sh
# Starts the backend from nothing: PostgreSQL, its role and database, then the Parse Server in the
# background (its PID in server/server.pid), waiting until /parse/health answers.
set -e
cd "$(dirname "$0")"
pg_ctlcluster $(pg_lsclusters -h | awk "NR==1{print \$1, \$2}") start 2>/dev/null || true
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='lafamilia'\"" | grep -q 1 ||
  su postgres -c "psql -c \"CREATE ROLE lafamilia LOGIN PASSWORD 'lafamilia'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='lafamilia'\"" | grep -q 1 ||
  su postgres -c "createdb -O lafamilia lafamilia"
[ -d node_modules ] || npm ci --no-audit --no-fund
nohup node index.js > server.log 2>&1 &
echo $! > server.pid
for i in $(seq 60); do
  curl -sf http://127.0.0.1:1337/parse/health > /dev/null && exit 0
  sleep 1
done
cat server.log; exit 1
