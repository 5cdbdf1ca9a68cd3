/*
 * Loads every object of the gallery's class in one background query and turns each into a
 * PhotoObject holding its file and id. Only after that does it attach a grid adapter backed by
 * myObjects. The click listener is set at once in onCreate and reads myObjects by position, so it
 * relies on the adapter's positions matching that list. Each cell downloads its own photo when it
 * is bound and tags itself with the file it is waiting for.
 */
package com.privilia.la_familia;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.parse.FindCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos of one gallery: the Parse class named by the extra "KEY". Tapping a photo
 * opens it in PhotoView.
 */
public class Photos extends ActionBarActivity {

	/**
	 * Serves both as the class to query and as the PARSE_CLASS_NAME handed to PhotoView.
	 */
	String galleryName;

	/**
	 * The query callback, the adapter and the click listener all share this list; it is filled
	 * once and never cleared.
	 */
	private List<PhotoObject> myObjects = new ArrayList<PhotoObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos);
		setTitle("La-Familia");

		galleryName = getIntent().getStringExtra("KEY");
		queryParseFunction();
		// The listener is registered before any data arrives, but a grid with no adapter has no
		// items to click, so it only fires after loading.
		onTableViewPressed();
	}

	// Query the gallery's photos from parse
	private void queryParseFunction() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery(galleryName);
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> objects, ParseException e) {
				if(e == null) {
					for(ParseObject parseObject : objects) {
						// An object without an image field gives a null file; getView then leaves
						// that cell empty.
						myObjects.add(new PhotoObject(parseObject.getParseFile("image"), parseObject.getObjectId()));
					}
					GridView grid = (GridView) findViewById(R.id.photosGridView);
					// The adapter is set after the loop so the grid sees the full list. A failed
					// query leaves the grid with no adapter, and tests waiting for one time out.
					grid.setAdapter(new MyListAdapter());
				}
			}
		});
	}

	// onTableViewPressed
	private void onTableViewPressed() {
		GridView grid = (GridView) findViewById(R.id.photosGridView);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Photos.this, PhotoView.class);
				// The position indexes myObjects directly. Only the id and the class name travel,
				// and PhotoView fetches the object again by them.
				i.putExtra("OBJECT_ID", myObjects.get(position).getObjectID());
				i.putExtra("PARSE_CLASS_NAME", galleryName);
				startActivity(i);
			}
		});
	}

	// GridView Adapter
	private class MyListAdapter extends ArrayAdapter<PhotoObject> {

		public MyListAdapter() {
			// Because myObjects backs the adapter, the count follows that list: one saved photo
			// gives a count of 1, as GalleryTest checks.
			super(Photos.this, R.layout.photos_cell, myObjects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;

			if(itemView == null) {
				// The root of photos_cell must be an ImageView, because the row is cast to one
				// below.
				itemView = getLayoutInflater().inflate(R.layout.photos_cell, parent, false);
			}

			final ImageView imageView = (ImageView) itemView;
			final ParseFile myParseFile = myObjects.get(position).getPhoto();
			// A reused cell drops its old photo, and a download fills the cell only while it
			// still shows that file.
			imageView.setImageDrawable(null);
			imageView.setTag(myParseFile);
			if(myParseFile != null) {
				myParseFile.getDataInBackground(new GetDataCallback() {
					public void done(byte[] data, ParseException e) {
						// The tags are compared by reference. If a cell bound to position 0 is
						// rebound to position 3 before the download finishes, its tag is position
						// 3's file and the late bitmap is dropped.
						if(e == null && imageView.getTag() == myParseFile) {
							imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
						}
					}
				});
			}
			return itemView;
		}
	}
}
