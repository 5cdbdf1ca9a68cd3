/*
 * Drives the member flows against the backend: login with a wrong and then the right password, the
 * Profile screen with logout, and ordering a ticket from Main. Login and Order are driven through
 * their buttons by child position in the layout, and every backend result is awaited with waitFor
 * before asserting. memberOrdersOneTicket also checks that the same member's second order is
 * refused.
 */
package com.privilia.la_familia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.BackendTest;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MembersTest extends BackendTest {

	@Test
	public void loginOpensProfileAndLogoutLeaves() throws Exception {
		String phone = signUp("Dana").getUsername();
		// Sign-up leaves the new user logged in, so logging out makes Login do the real work.
		ParseUser.logOut();

		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText password = (EditText) login.findViewById(R.id.loginPasswordEt);
		((EditText) login.findViewById(R.id.loginPhoneEt)).setText(phone);
		password.setText("wrong");
		((ViewGroup) password.getParent()).getChildAt(2).performClick();
		// The wrong password yields only the login_failed toast and starts no activity.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		password.setText("secret");
		((ViewGroup) password.getParent()).getChildAt(2).performClick();
		// peek leaves the intent in place for the next line to take.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(Profile.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
		// Profile shows the name and the username, each followed by a fixed label.
		assertEquals("Dana : שם חבר/ת ארגון", ((TextView) profile.findViewById(R.id.profileNameTv)).getText().toString());
		assertEquals(phone + " : מס' פלאפון", ((TextView) profile.findViewById(R.id.profileLoginTv)).getText().toString());
		// Back does not close Profile: the activity keeps running, and the member leaves only
		// through logout.
		profile.onBackPressed();
		assertFalse(profile.isFinishing());
		// Logout clears the current user and sends the member to Login.
		profile.findViewById(R.id.profileLogoutBtn).performClick();
		assertNull(ParseUser.getCurrentUser());
		assertEquals(Login.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberOrdersOneTicket() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With no current user, onOrder opens Login at once, without waiting.
		main.onOrder(null);
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ParseUser member = signUp("Avi");
		// When logged in, onOrder asks the backend first, so the test waits for the activity to
		// start.
		main.onOrder(null);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(Order.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Order order = Robolectric.buildActivity(Order.class).setup().get();
		assertEquals("Avi", ((TextView) order.findViewById(R.id.nameTXT)).getText().toString());
		// Order's phone field shows the user's num, not the username.
		assertEquals(member.getString("num"), ((TextView) order.findViewById(R.id.phoneTXT)).getText().toString());
		Spinner type = (Spinner) order.findViewById(R.id.spinner_order_type);
		// There are three ticket types; index 2 is chosen and must be saved as the type string.
		assertEquals(3, type.getCount());
		type.setSelection(2);
		((ViewGroup) type.getParent()).getChildAt(6).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		assertEquals(Home.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		// A successful save returns the member to Home and shows ticket_order_saved.
		assertEquals(order.getString(R.string.ticket_order_saved), ShadowToast.getTextOfLatestToast());

		// The saved TicketsUser row points at the member, and a count of exactly one shows the
		// click saved once.
		List<ParseObject> tickets = ParseQuery.getQuery("TicketsUser").whereEqualTo("user", member).find();
		assertEquals(1, tickets.size());
		assertEquals("Avi", tickets.get(0).getString("name"));
		// phone holds the username, while friend holds num.
		assertEquals(member.getUsername(), tickets.get(0).getString("phone"));
		assertEquals(member.getString("num"), tickets.get(0).getString("friend"));
		assertEquals(type.getItemAtPosition(2), tickets.get(0).getString("type"));

		main.onOrder(null);
		// A member who already has a ticket gets the order_limited toast and no new activity.
		waitFor(() -> main.getString(R.string.order_limited).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
