/*
 * Runs one background query on singleSong, newest first, and copies each object's id and name into
 * SongsObject entries. Only then does it attach a list adapter whose rows show the names. The
 * click listener, set at once, passes only the tapped song's name, so SingleSong must look the
 * song up again by that name. Rows hold text only, so binding a row loads nothing.
 */
package com.privilia.la_familia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs of the Parse class "singleSong", newest first. Tapping one opens SingleSong.
 */
public class Songs extends ActionBarActivity {

	/**
	 * Shared by the query callback, the adapter and the click listener; its order is both the row
	 * order and the index used on click.
	 */
	private List<SongsObject> myObjects = new ArrayList<SongsObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_songs);
		setTitle("La-Familia");

		queryParseFunction();
		onTableViewPressed();
	}

	// Query the songs from parse
	private void queryParseFunction() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("singleSong");
		// A song saved just now, as in SongsTest, lands at position 0.
		query.orderByDescending("createdAt");
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> objects, ParseException e) {
				if(e == null) {
					for(ParseObject parseObject : objects) {
						// A song without a name field gives a null name, which the row shows as
						// empty text and the click passes on as the extra.
						myObjects.add(new SongsObject(parseObject.getObjectId(), parseObject.getString("name")));
					}
					ListView list = (ListView) findViewById(R.id.songsTableView);
					list.setAdapter(new MyListAdapter());
				}
			}
		});
	}

	// onTableViewPressed
	private void onTableViewPressed() {
		ListView list = (ListView) findViewById(R.id.songsTableView);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Songs.this, SingleSong.class);
				// The key is VIDEO_NAME although the value is the song name; SingleSong reads it
				// under that key, as SongsTest checks.
				i.putExtra("VIDEO_NAME", myObjects.get(position).getSongName());
				startActivity(i);
			}
		});
	}

	// TableView Adapter
	private class MyListAdapter extends ArrayAdapter<SongsObject> {

		public MyListAdapter() {
			// With myObjects as backing store, the adapter's count is the number of songs the
			// query returned.
			super(Songs.this, R.layout.songs_cell, myObjects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;

			if(itemView == null) {
				// The root of songs_cell must be a TextView, since getView casts the whole row to
				// one when it sets the name.
				itemView = getLayoutInflater().inflate(R.layout.songs_cell, parent, false);
			}

			((TextView) itemView).setText(myObjects.get(position).getSongName());
			return itemView;
		}
	}
}
