/*
 * Gives the tests three kinds of help: a reset of Parse's static singletons after each test, a
 * polling wait that pumps the main looper, and helpers that create real backend data. A test calls
 * signUp before it saves files and uses image to get saved ParseFiles to attach. It then builds an
 * activity and waits for its adapter or drawable. rebindBeforeDownload calls an adapter's getView
 * directly to check how rows behave when reused.
 */
package com.parse;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests, which run against the Parse Server that server/start.sh starts. It sits
 * in com.parse to clear Parse's static state after each test, so that the next test's Application
 * can initialize Parse again.
 */
public abstract class BackendTest {

	@After
	public void resetParse() {
		// These are static, so without this reset they would carry over between tests that run in
		// the same JVM.
		Parse.eventuallyQueue = null;
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

	/** Runs the main looper, where Parse posts its callbacks, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 20000 ms in all. Each round fails the test with "timed out" once the deadline has
		// passed, so a callback that never fires cannot hang the run.
		long end = System.currentTimeMillis() + 20000;
		while(!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Idling the main looper runs the callbacks posted to it, and the 20 ms sleep gives
			// Parse's background threads time to do network work between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Binds a row to the position with an image, rebinds it to the bare position before the download
	 * lands, waits for that download in a fresh row, and checks that the reused row stays empty.
	 */
	protected static ImageView rebindBeforeDownload(ListView list, int withImage, int bare, int imageId) throws Exception {
		// The first bind starts a download for withImage into a row built from scratch.
		View reused = list.getAdapter().getView(withImage, null, list);
		// The same row is rebound to bare before that download can finish, so the adapter must
		// keep the earlier download from filling it.
		list.getAdapter().getView(bare, reused, list);
		ImageView fresh = (ImageView) list.getAdapter().getView(withImage, null, list).findViewById(imageId);
		// The image arriving in the fresh row is the signal that downloads for withImage have had
		// time to land.
		waitFor(() -> fresh.getDrawable() != null);
		ImageView stale = (ImageView) reused.findViewById(imageId);
		assertNull(stale.getDrawable());
		return stale;
	}

	/** Signs up a new member, who becomes the current user; the server takes files only from one. */
	protected static ParseUser signUp(String name) throws ParseException {
		ParseUser user = new ParseUser();
		// The username is 05 followed by nanoTime, so it is unique and shaped like the phone
		// number Login takes as username.
		user.setUsername("05" + System.nanoTime());
		user.setPassword("secret");
		user.put("name", name);
		// num is the last three digits of nanoTime as a string, for example 345 when the time ends
		// in 12345.
		user.put("num", "" + System.nanoTime() % 1000);
		user.signUp();
		return user;
	}

	/** Saves a PNG of the given size as a Parse file. */
	protected static ParseFile image(int width, int height) throws ParseException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// ARGB_8888 gives a blank bitmap of the exact size, and PNG keeps that size, so tests can
		// tell which file arrived by its width.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ParseFile file = new ParseFile("image.png", png.toByteArray());
		file.save();
		return file;
	}
}
