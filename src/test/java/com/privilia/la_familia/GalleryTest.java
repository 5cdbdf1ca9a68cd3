/*
 * Follows the gallery path end to end against the backend. A Gallary entry points through its
 * namegallary field to a fresh photos class, and Gallery lists it. A tap opens Photos with that
 * class as KEY, and a grid tap opens PhotoView with the photo's id and class. The image widths 9
 * and 8 tell the photo and the gallery cover apart.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.BackendTest;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends BackendTest {

	@Test
	public void galleryOpensItsPhotos() throws Exception {
		signUp("photographer");
		// The class name is unique to this run, so the grid holds exactly the one photo saved
		// below.
		String photosClass = "GalleryTest" + System.currentTimeMillis();
		ParseObject photo = new ParseObject(photosClass);
		photo.put("image", image(9, 4));
		photo.save();
		ParseObject gallery = new ParseObject("Gallary");
		gallery.put("namegallary", photosClass);
		gallery.put("name", "match day");
		gallery.put("image", image(8, 4));
		gallery.save();
		// This empty entry is saved last and is read at position 0, with "match day" at 1, so
		// Gallery must list newest first.
		new ParseObject("Gallary").save();

		Gallery galleries = Robolectric.buildActivity(Gallery.class).setup().get();
		ListView list = (ListView) galleries.findViewById(R.id.galleryTableView);
		waitFor(() -> list.getAdapter() != null);
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.galleryNameTv);
		assertEquals("match day", name.getText().toString());
		// A row reused for the gallery with no image before the other's image arrives stays without it.
		assertEquals(0, rebindBeforeDownload(list, 1, 0, R.id.galleryImageView).getLayoutParams().height);
		// A null view still reaches the listener, which needs only the position.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(galleries).getNextStartedActivity();
		assertEquals(Photos.class.getName(), open.getComponent().getClassName());
		assertEquals(photosClass, open.getStringExtra("KEY"));

		Photos photos = Robolectric.buildActivity(Photos.class, open).setup().get();
		GridView grid = (GridView) photos.findViewById(R.id.photosGridView);
		waitFor(() -> grid.getAdapter() != null);
		// The count is 1 because the class is new and Photos queries the whole class with no
		// filter.
		assertEquals(1, grid.getAdapter().getCount());
		ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
		waitFor(() -> cell.getDrawable() != null);
		// Width 9 identifies the photo file, not the 8-wide gallery cover.
		assertEquals(9, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
		grid.performItemClick(cell, 0, 0);
		Intent view = shadowOf(photos).getNextStartedActivity();
		assertEquals(PhotoView.class.getName(), view.getComponent().getClassName());
		assertEquals(photo.getObjectId(), view.getStringExtra("OBJECT_ID"));
		assertEquals(photosClass, view.getStringExtra("PARSE_CLASS_NAME"));
	}
}
