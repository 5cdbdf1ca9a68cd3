/*
 * Checks Home's Posts list and its path to PhotoView. Posts must be newest first, with ... for a
 * missing title and desc and a created-at date. A reused row must be left without a stale image,
 * and a tap must open the image only for a post that has one. The last step builds PhotoView from
 * Home's own intent and checks that the 7-wide image arrives.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.BackendTest;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

	@Test
	public void postsNewestFirstAndTheImageOpens() throws Exception {
		signUp("poster");
		ParseObject withImage = new ParseObject("Posts");
		withImage.put("title", "title");
		withImage.put("desc", "desc");
		withImage.put("image", image(7, 5));
		// height is saved as a string; the reuse check below expects the rebound bare row's image
		// height to be 0.
		withImage.put("height", "120");
		withImage.save();
		ParseObject bare = new ParseObject("Posts");
		bare.save();

		Home home = Robolectric.buildActivity(Home.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.tableViewMain);
		waitFor(() -> list.getAdapter() != null);
		View newest = list.getAdapter().getView(0, null, list);
		View older = list.getAdapter().getView(1, null, list);
		assertEquals("...", ((TextView) newest.findViewById(R.id.TitleTv)).getText().toString());
		assertEquals("...", ((TextView) newest.findViewById(R.id.DescTv)).getText().toString());
		assertEquals("title", ((TextView) older.findViewById(R.id.TitleTv)).getText().toString());
		assertEquals("desc", ((TextView) older.findViewById(R.id.DescTv)).getText().toString());
		// The row's date is createdAt formatted with this pattern in the default time zone.
		assertEquals(new SimpleDateFormat("HH:mm \u2022 dd-MM-yyyy").format(bare.getCreatedAt()),
				((TextView) newest.findViewById(R.id.DateTv)).getText().toString());
		// A row reused for the bare post before its image arrives stays without that image.
		assertEquals(0, rebindBeforeDownload(list, 1, 0, R.id.galleryImageView).getLayoutParams().height);

		list.performItemClick(newest, 0, 0);
		// A tap on a post without an image starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		list.performItemClick(older, 1, 0);
		Intent photo = shadowOf(home).getNextStartedActivity();
		assertEquals(PhotoView.class.getName(), photo.getComponent().getClassName());
		assertEquals(withImage.getObjectId(), photo.getStringExtra("OBJECT_ID"));
		// Home passes the class name Posts, so PhotoView fetches from that class.
		assertEquals("Posts", photo.getStringExtra("PARSE_CLASS_NAME"));

		ImageView shown = (ImageView) Robolectric.buildActivity(PhotoView.class, photo).setup().get().findViewById(R.id.photoImageView);
		waitFor(() -> shown.getDrawable() != null);
		assertEquals(7, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}
}
