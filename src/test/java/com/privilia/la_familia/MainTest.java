/*
 * Checks the hub and the plain info screens without creating backend data. hubOpensEachScreen
 * clicks each hub button by its position among the ad view's siblings and expects one screen per
 * button. infoScreensShowTheirText checks each info screen's title and the text of its first
 * content view.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends BackendTest {

	@Test
	public void hubOpensEachScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.privilia.la_familia");
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		assertEquals("La-Familia", main.getTitle());
		assertNotNull(main.findViewById(R.id.adView));

		// The buttons share a parent with the ad view; the loop starts at child 1, so the class at
		// index i belongs to child i + 1.
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.adView).getParent();
		// The null slot at index 5 is the order button at child 6, skipped below.
		Class<?>[] opened = {Home.class, Gallery.class, Games.class, Travel.class, Songs.class, null,
				Login.class, RegisterOrganization.class, Store.class, Donations.class, About.class, Contcat.class};
		for(int i = 0; i < opened.length; i++) {
			if(opened[i] == null) continue; // the order button asks the backend first: see MembersTest
			buttons.getChildAt(i + 1).performClick();
			assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// Child 13, after the twelve listed buttons, opens nothing and only shows a toast.
		buttons.getChildAt(13).performClick();
		assertEquals("בקרוב...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void infoScreensShowTheirText() {
		assertText(About.class, R.string.about_text);
		assertText(Contcat.class, R.string.contact_text);
		assertText(Store.class, R.string.store_text);
		assertText(Donations.class, R.string.donations_text);
		assertText(RegisterOrganization.class, R.string.register_org_text);
	}

	private static void assertText(Class<? extends Activity> screen, int text) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals("La-Familia", activity.getTitle());
		// The first child of the content frame is the root of the inflated layout, so each info
		// layout must be a single TextView.
		assertEquals(activity.getString(text), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
