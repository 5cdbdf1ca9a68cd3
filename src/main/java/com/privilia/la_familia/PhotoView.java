/*
 * Fetches the object named by the two extras, then downloads its "image" file and decodes it into
 * the single ImageView. The two downloads are chained callbacks, so the file is requested only
 * after the object arrives. A failure, or an object without an image, leaves the view empty and
 * shows no message.
 */
package com.privilia.la_familia;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Shows the "image" file of the object OBJECT_ID of the Parse class PARSE_CLASS_NAME.
 */
public class PhotoView extends ActionBarActivity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view);
		setTitle("La-Familia");

		imageView = (ImageView) findViewById(R.id.photoImageView);
		String objectID = getIntent().getStringExtra("OBJECT_ID");
		String className = getIntent().getStringExtra("PARSE_CLASS_NAME");

		ParseQuery.getQuery(className).getInBackground(objectID, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				// On a failed query the object may be null, so it is read only when e is null; a
				// missing field gives a null file and ends the chain here.
				ParseFile image = e == null ? object.getParseFile("image") : null;
				if(image != null) {
					image.getDataInBackground(new GetDataCallback() {
						public void done(byte[] data, ParseException e) {
							if(e == null) {
								// decodeByteArray returns null for bytes it cannot decode, and
								// that leaves the view blank.
								imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
							}
						}
					});
				}
			}
		});
	}
}
