/*
 * Shows the game schedule as a list. On create it starts a background query for schedule records
 * ordered by number, and each result becomes a GameObjects appended to a list that the adapter
 * reads directly. Each row sets its text fields at once and fetches both team logos in the
 * background, placing each only if the row still shows that file.
 */
package com.privilia.la_familia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class Games extends ActionBarActivity {
	
	// Vars
	ProgressBar Spinner;
	
	/**
	 * Shared by the query callback, which appends, and the adapter, which reads by position; the
	 * adapter wraps this same list rather than a copy.
	 */
	private List<GameObjects> myObjects = new ArrayList<GameObjects>();
	
	//Context
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games);
		setTitle("La-Familia");
		
		// Init Spinner
		Spinner = (ProgressBar) findViewById(R.id.SpinnerMain);
		
		// Init parse data
		queryParseFunction();
		
		// AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
	}
	
	// Query Parse data
	private void queryParseFunction() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Schedule");
		// Ascending on num, so the lowest-numbered game comes first in the list.
		query.orderByAscending("num");
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> objects, ParseException e) {
				
				// if all good
				if(e == null) {
					
					// Loop through our objects
					for(ParseObject parseObject : objects) {
						// Runs once per record: the adapter is rebuilt and the spinner hidden
						// inside the loop, so with 12 games a new adapter is set 12 times. With an
						// error or no records the spinner stays visible.
						myObjects.add(new GameObjects(parseObject.getObjectId(), parseObject.getParseFile("awayLogo"), 
								parseObject.getParseFile("homeLogo"), parseObject.getString("awayName"), parseObject.getString("homeName"), 
								parseObject.getString("date"), parseObject.getString("numGame"), parseObject.getString("result")));
						// Init Table View
						populateLitView();
						
						// Disable Spinner
						Spinner.setVisibility(ProgressBar.GONE);
					}
				}
			}
		});
	}
	
	//Populate TableView
		private void populateLitView() {
			// A fresh adapter over myObjects on each call; setting it on the list redraws the rows
			// from the list's current contents.
			ArrayAdapter<GameObjects> adapter = new MyListAdapter();
			ListView list = (ListView) findViewById(R.id.gameTableView);
			list.setAdapter(adapter);
		}
		
		// onMenuBtn
		public void onMenuBtn(View view) {
			Intent i = new Intent(this, Main.class);
			startActivity(i);
		}
		
		// Create menu
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.games, menu);
			return true;
		}
		
		//TableView Adapter
		private class MyListAdapter extends ArrayAdapter<GameObjects> {

			public MyListAdapter() {
				super(Games.this, R.layout.games_cell, myObjects);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				View itemView = convertView;
				
				// Inflates a row only when no recycled view is offered; a recycled row keeps its
				// old logos until they are cleared below.
				if(itemView == null) {
					itemView = getLayoutInflater().inflate(R.layout.games_cell, parent, false);
				}
				
				// Find objects
				GameObjects curruntObj = myObjects.get(position);
				final ImageView awayLogoImageView = (ImageView)itemView.findViewById(R.id.teamAImageView);
				final ImageView homeLogoImageView = (ImageView)itemView.findViewById(R.id.teamBImageView);
				TextView awayNameTv = (TextView)itemView.findViewById(R.id.teamOneTv);
				TextView homeNameTv = (TextView)itemView.findViewById(R.id.teamTwoTv);
				TextView dateTv = (TextView)itemView.findViewById(R.id.dateTv);
				TextView numberGameTv = (TextView)itemView.findViewById(R.id.gameTv);
				TextView resultTv = (TextView)itemView.findViewById(R.id.scoreTv);
				
				awayNameTv.setText(curruntObj.getAwayName());
				homeNameTv.setText(curruntObj.getHomeName());
				dateTv.setText(curruntObj.getDate());
				numberGameTv.setText(curruntObj.getNumberGame());
				resultTv.setText(curruntObj.getResult());
				
				final ParseFile awayLogo = curruntObj.getAwayLogo();
				// A reused row drops its old logos, and a download fills the row only while it
				// still shows that file. A missing logo skips the download and leaves the view empty.
				awayLogoImageView.setImageDrawable(null);
				awayLogoImageView.setTag(awayLogo);
				if(awayLogo != null) {
					
					awayLogo.getDataInBackground(new GetDataCallback() {
						
						public void done(byte[] data, ParseException e) {
							if(e == null && awayLogoImageView.getTag() == awayLogo) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								// Scaled to 60 by 60 whatever the source shape, so a 120 by 60
								// logo is squashed to half its width; false skips filtering.
								awayLogoImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 60, 60, false));
							}
						}
					});
				}
				
				// Same steps as the away logo, with its own tag check so the two downloads cannot
				// fill each other's view.
				final ParseFile homeLogo = curruntObj.getHomeLogo();
				homeLogoImageView.setImageDrawable(null);
				homeLogoImageView.setTag(homeLogo);
				if(homeLogo != null) {
					homeLogo.getDataInBackground(new GetDataCallback() {
						
						public void done(byte[] data, ParseException e) {
							if(e == null && homeLogoImageView.getTag() == homeLogo) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								homeLogoImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 60, 60, false));
							}
						}
					});
				}
				
				// The row is returned before either download finishes; the logos appear later as
				// each callback runs.
				return itemView;
			}
		}
	}
