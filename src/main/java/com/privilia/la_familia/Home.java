package com.privilia.la_familia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the "Posts" feed, newest first. Tapping a post that has an image opens PhotoView.
 */
public class Home extends ActionBarActivity {
	
	// Those variables are for the main table view
	ProgressBar Spinner;

	// Contains an array of objects type PostsObjects
	// Each object contains a single post of our application
	private List<PostsObjects> myObjects = new ArrayList<PostsObjects>();

	//Context
	final Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setTitle("La-Familia");

		// Init spinner
		Spinner = (ProgressBar) findViewById(R.id.SpinnerMain);
		
		// Query the data from the parse + Init tableview
		queryParseFunction();
		// Present the post current this cell clicked
		onTableViewPressed();

		// AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	// The main function that handle the Fetching data from the parse
	
	private void queryParseFunction() {
		//The Table Name
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		// Order by date
		query.orderByDescending("createdAt");
		query.findInBackground(new FindCallback<ParseObject>() {
		   
			public void done(List<ParseObject> rObjects, ParseException e) {
				if(e == null) {
					// rObject is an array that contains objects
					for(ParseObject po : rObjects) {
						// A null id, title or description is replaced with "..." so cells never
						// receive null text. The date and height are not defaulted.
						String objectID = po.getObjectId();
						//Handle null values
						if (objectID == null) {
					   		objectID = "...";
					   	}
						String title = po.getString("title");
						//Handle null values
						if (title == null) {
					   		title = "...";
					   	}
						// The server creation time; it is formatted for display in the adapter.
						Date date = po.getCreatedAt();
						String desc = po.getString("desc");
						//Handle null values
						if (desc == null) {
					   		desc = "...";
					   	}
						// image
						ParseFile imageFile = po.getParseFile("image");
						// imageHeight
						String imageHeight = po.getString("height");
						// Add to our list the post
						myObjects.add(new PostsObjects(objectID, title, date, desc, imageFile, imageHeight));
						// Call to populate Table View
						populateLitView();
						// Disappear spinner
						Spinner.setVisibility(ProgressBar.GONE);
					}
				}
			}
		});
	}
	
	// Populate the table view
	private void populateLitView() {
		ArrayAdapter<PostsObjects> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.tableViewMain);
		list.setAdapter(adapter);
	}
	
	// onMenuBtn
	public void onMenuBtn(View view) {
		Intent i = new Intent(this, Main.class);
		startActivity(i);
	}
	
	// onTableViewPressed
	private void onTableViewPressed() {
		ListView list = (ListView) findViewById(R.id.tableViewMain);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Get access to selected object
				PostsObjects curruntObj = myObjects.get(position);
				// Only posts with an image file react to a tap. Others do nothing.
				if(curruntObj.getImageData() != null) {
					Intent i = new Intent(Home.this, PhotoView.class);
					// PhotoView receives the object id plus the Parse class name "Posts" as
					// extras.
					i.putExtra("OBJECT_ID", curruntObj.getObjectId());
					i.putExtra("PARSE_CLASS_NAME", "Posts");
					startActivity(i);
				}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}
	
	// TableView Adapter
	private class MyListAdapter extends ArrayAdapter<PostsObjects> {

		public MyListAdapter() {
			super(Home.this, R.layout.posts_cell, myObjects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View itemView = convertView;
			
			if(itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.posts_cell, parent, false);
			}
			
			// Find
			final PostsObjects curruntObj = myObjects.get(position);
			final ImageView imageView = (ImageView)itemView.findViewById(R.id.galleryImageView);
			TextView titleTv = (TextView)itemView.findViewById(R.id.TitleTv);
			TextView dateTv = (TextView)itemView.findViewById(R.id.DateTv);
			TextView descTv = (TextView)itemView.findViewById(R.id.DescTv);
			//Preper date format
			SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm \u2022 dd-MM-yyyy");
		    // The pattern gives hour:minute, a bullet, then day-month-year, using the device's
		    // default locale and time zone.
		    String date = simpleDate.format(curruntObj.getDate());
			
		    //Set the cell view
			titleTv.setText(curruntObj.getTitle());
			dateTv.setText(date);
			descTv.setText(curruntObj.getDescription());
			
			
			//Parse converting Image Byte data to Bitmap
			final ParseFile myParseFile = curruntObj.getImageData();
			// A reused row drops its old image, and a download fills the row only while it still
			// shows that file.
			imageView.setImageDrawable(null);
			imageView.setTag(myParseFile);
			    
			    if(myParseFile != null) {
					
					myParseFile.getDataInBackground(new GetDataCallback() {

						public void done(byte[] data, ParseException e) {
							if(e == null && imageView.getTag() == myParseFile) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								imageView.setImageBitmap(bitmap);
								// The post's own height is applied only after the image decodes.
								// Until then the view keeps its current height.
								imageView.getLayoutParams().height = curruntObj.getImageHeight();
							}
						}
					});
				} else {
					// Posts without an image collapse the view to zero height.
					imageView.getLayoutParams().height = 0;
					Log.d("BERI", "NOOOOOO");
				}
			return itemView;
		}
	}
}
