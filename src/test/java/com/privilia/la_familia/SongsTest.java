/*
 * Saves one singleSong with a name, words and a video id, then follows it from the Songs list into
 * SingleSong. SingleSong receives only the name, so it must find the song by name and then show
 * the title, the words and a player page that embeds the video id.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.BackendTest;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongsTest extends BackendTest {

	@Test
	public void songOpensWithItsWordsAndVideo() throws Exception {
		// The name is unique to this run because SingleSong looks the song up by name alone.
		String name = "song " + System.currentTimeMillis();
		ParseObject song = new ParseObject("singleSong");
		song.put("name", name);
		song.put("word", "words of the song");
		song.put("video", "abc123XYZ");
		song.save();

		Songs songs = Robolectric.buildActivity(Songs.class).setup().get();
		ListView list = (ListView) songs.findViewById(R.id.songsTableView);
		waitFor(() -> list.getAdapter() != null);
		// With newest first, the song just saved is at position 0.
		assertEquals(name, ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(songs).getNextStartedActivity();
		assertEquals(SingleSong.class.getName(), open.getComponent().getClassName());
		assertEquals(name, open.getStringExtra("VIDEO_NAME"));

		SingleSong single = Robolectric.buildActivity(SingleSong.class, open).setup().get();
		TextView title = (TextView) single.findViewById(R.id.titleTv);
		// SingleSong fills its title only after a backend lookup, so the test waits for text.
		waitFor(() -> title.getText().length() > 0);
		assertEquals(name, title.getText().toString());
		assertEquals("words of the song", ((TextView) single.findViewById(R.id.registerOrgTv)).getText().toString());
		WebView player = (WebView) single.findViewById(R.id.youtubeView);
		// The player must be given HTML through loadDataWithBaseURL, and that HTML must contain
		// embed/ followed by the video id.
		assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("embed/abc123XYZ"));
	}
}
