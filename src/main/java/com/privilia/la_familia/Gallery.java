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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists galleries from the Parse class "Gallary", newest first. Tapping a row opens Photos for
 * that gallery.
 */
public class Gallery extends ActionBarActivity {
	
	//Vars
	
	// Spinner
	ProgressBar Spinner;
	
	// An object of the class GalleryObjects handle the data of the gallary
	private List<GalleryObjects> myObjects = new ArrayList<GalleryObjects>();

	//Context
	final Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		setTitle("La-Familia");
		
		// Init Spinner
		Spinner = (ProgressBar) findViewById(R.id.SpinnerMain);

		// Fetch data from parse + Init tableView
		queryParseFunction();

		// handle if table view got pressed
		onTableViewPressed();
		
		// AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	// Query data from parse
	private void queryParseFunction() {
		// The class name must match the Parse class exactly, including its spelling.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Gallary");
		query.orderByDescending("createdAt");
		// The callback runs after onCreate has returned. On an error, or when no rows come back,
		// the loop never runs and the spinner stays visible.
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> objects, ParseException e) {
				
				// if all good
				if(e == null) {
					
					// Loop trough the parse objects
					for(ParseObject parseObject : objects) {
						String objectID = parseObject.getObjectId();
						String galleryName = parseObject.getString("namegallary");
						ParseFile imageFile = parseObject.getParseFile("image");
						String displayName = parseObject.getString("name");
						// Rows are appended in query order, so a list position is also the index
						// into myObjects. The click handler relies on that.
						myObjects.add(new GalleryObjects(objectID, galleryName, imageFile, displayName));
						// Init Our TableView
						populateLitView();
						
						// Disable SPinner
						Spinner.setVisibility(ProgressBar.GONE);
					}
				}
			}
		});
	}
	
	//Populate Our TableView
	private void populateLitView() {
		ArrayAdapter<GalleryObjects> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.galleryTableView);
		list.setAdapter(adapter);
	}
	
	//onTableViewPressed
	private void onTableViewPressed() {
		ListView list = (ListView) findViewById(R.id.galleryTableView);
		// Positions index myObjects directly, because the adapter is backed by that same list.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Get acces to selected object
				GalleryObjects curruntObj = myObjects.get(position);
				Log.d("BERI", curruntObj.getGalleryName());
				Intent i = new Intent(Gallery.this, Photos.class);
				// Only the gallery name travels, under the extra key "KEY". The receiving screen
				// must read the same key.
				i.putExtra("KEY", curruntObj.getGalleryName());
				startActivity(i);
			}
		});
	}
	
	// onMenuBtn
	public void onMenuBtn(View view) {
		Intent i = new Intent(this, Main.class);
		startActivity(i);
	}
	
	// Create our menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gallery, menu);
		return true;
	}

	// TableView Adapter
	private class MyListAdapter extends ArrayAdapter<GalleryObjects> {

		public MyListAdapter() {
			// Handing over myObjects itself makes the adapter's item count follow that list.
			super(Gallery.this, R.layout.gallery_cell, myObjects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Reuse the recycled row when one is given. Inflate only when it is null, with
			// attachToRoot false so the ListView adds the row itself.
			View itemView = convertView;
			
			if(itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.gallery_cell, parent, false);
			}
			
			// find
			GalleryObjects curruntObj = myObjects.get(position);
			final ImageView imageView = (ImageView)itemView.findViewById(R.id.galleryImageView);
			TextView nameTv = (TextView)itemView.findViewById(R.id.galleryNameTv);
			
			//Set object Name
			nameTv.setText(curruntObj.getDisplayName());
			
			// Parse converting Image Byte data to Bitmap
			  final ParseFile myParseFile = curruntObj.getImage();
			  // A reused row drops its old image, and a download fills the row only while it
			  // still shows that file.
			  imageView.setImageDrawable(null);
			  imageView.setTag(myParseFile);
			        
			    if(myParseFile != null) {
					
					// The bytes arrive later, so the row is returned before its image is set.
					myParseFile.getDataInBackground(new GetDataCallback() {

						public void done(byte[] data, ParseException e) {
							if(e == null && imageView.getTag() == myParseFile) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								// The image is always scaled to 400x200 with no filtering,
								// whatever the source aspect ratio. The height of 200 keeps the
								// view matching that bitmap.
								imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 400, 200, false));
								imageView.getLayoutParams().height = 200;
							}
						}
					});
				} else {
					// With no image file, the view collapses to zero height so only the name
					// shows.
					imageView.getLayoutParams().height = 0;
				}
			return itemView;
		}
	}
}
