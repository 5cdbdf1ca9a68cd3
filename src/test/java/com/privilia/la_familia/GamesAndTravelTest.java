/*
 * Checks two list screens against the backend. Games must order Schedule rows by num ascending and
 * fill a row's five text fields and its away logo. Travel must list Tra entries newest first and
 * show ... for missing fields. Both tests read rows by calling the adapter's getView directly once
 * waitFor sees an adapter.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class GamesAndTravelTest extends BackendTest {

	@Test
	public void gamesInNumOrder() throws Exception {
		signUp("scheduler");
		// Lower than any num of an earlier run, so these two lead the list; saved last-first.
		long num = -System.currentTimeMillis();
		ParseObject second = new ParseObject("Schedule");
		// num + 1 sorts after num, so "second" shows at position 1 even though it was saved first;
		// saving in reverse rules out creation order.
		second.put("num", num + 1);
		second.put("awayName", "second");
		second.save();
		ParseObject first = new ParseObject("Schedule");
		first.put("num", num);
		first.put("awayName", "away");
		first.put("homeName", "home");
		first.put("date", "01-09");
		first.put("numGame", "3");
		first.put("result", "2-1");
		first.put("awayLogo", image(30, 30));
		first.save();

		ListView list = (ListView) Robolectric.buildActivity(Games.class).setup().get().findViewById(R.id.gameTableView);
		waitFor(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("away", text(row, R.id.teamOneTv));
		assertEquals("home", text(row, R.id.teamTwoTv));
		assertEquals("01-09", text(row, R.id.dateTv));
		assertEquals("3", text(row, R.id.gameTv));
		assertEquals("2-1", text(row, R.id.scoreTv));
		assertEquals("second", text(list.getAdapter().getView(1, null, list), R.id.teamOneTv));
		ImageView logo = (ImageView) row.findViewById(R.id.teamAImageView);
		waitFor(() -> logo.getDrawable() != null);
		// The saved PNG is 30 wide but the shown bitmap must be 60 wide, so Games' image loading
		// has to double it.
		assertEquals(60, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		// A row reused for the game with no logo before the other's logo arrives stays without it.
		rebindBeforeDownload(list, 0, 1, R.id.teamAImageView);
	}

	@Test
	public void travelNewestFirst() throws Exception {
		// There is no signUp here: Tra objects carry no file, and only files need a current user.
		ParseObject trip = new ParseObject("Tra");
		trip.put("GameName", "derby");
		trip.put("name", "bus");
		trip.put("desc", "08:00");
		trip.save();
		// The empty entry, saved second, is the newest and sits at position 0.
		new ParseObject("Tra").save();

		ListView list = (ListView) Robolectric.buildActivity(Travel.class).setup().get().findViewById(R.id.tableViewMain);
		waitFor(() -> list.getAdapter() != null);
		View newest = list.getAdapter().getView(0, null, list);
		View older = list.getAdapter().getView(1, null, list);
		// Missing fields must show as ..., not as empty text.
		assertEquals("...", text(newest, R.id.TextView02));
		assertEquals("...", text(newest, R.id.TextView01));
		assertEquals("...", text(newest, R.id.textView1));
		assertEquals("derby", text(older, R.id.TextView02));
		assertEquals("bus", text(older, R.id.TextView01));
		assertEquals("08:00", text(older, R.id.textView1));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
