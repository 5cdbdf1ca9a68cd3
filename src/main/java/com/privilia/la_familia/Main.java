package com.privilia.la_familia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * Navigation hub. Each on* method takes a View so it can serve as a click handler, and must keep
 * the public void name(View) signature.
 */
public class Main extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setTitle("La-Familia");
		
		// Ad Mob
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	// onPostHome
	public void onPostHome(View view) {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
	}
	
	// onGallary
	public void onGallary(View view) {
		Intent i = new Intent(this, Gallery.class);
		startActivity(i);
	}
	
	//onStore
	public void onStore(View view) {
		Intent i = new Intent(this, Store.class);
		startActivity(i);
	}
	
	// onSongs
	public void onSongs(View view) {
		Intent i = new Intent(this, Songs.class);
		startActivity(i);
	}
	
	//onDonation
	public void onDonation(View view) {
		Intent i = new Intent(this, Donations.class);
		startActivity(i);
	}
	
	//onRegOrg
	public void onRegOrg(View view) {
		Intent i = new Intent(this, RegisterOrganization.class);
		startActivity(i);
	}
	
	//onGames
	public void onGames(View view) {
		Intent i = new Intent(this, Games.class);
		startActivity(i);
	}
	//onAbout
	public void onAbout(View view) {
		Intent i = new Intent(this, About.class);
		startActivity(i);
	}
	
	// onLogin
	public void onLogin(View view) {
		Intent i = new Intent(this, Login.class);
		startActivity(i);
	}
	
	// onContact
	public void onContact(View view) {
		Intent i = new Intent(this, Contcat.class);
		startActivity(i);
	}
	
	/**
	 * Placeholder handler that shows a long toast instead of opening a screen.
	 */
	public void onComingSoon(View view) {
		Toast.makeText(getApplicationContext(), "בקרוב...", Toast.LENGTH_LONG).show();
	}
	
	// onTravel
	
	public void onTravel(View view){
		Intent i = new Intent(this, Travel.class);
		startActivity(i);
	}
	
	//onOrder
	
	public void onOrder(View view){
		// The order form needs a member, so a visitor is sent to log in first.
		if(ParseUser.getCurrentUser() == null) {
			onLogin(view);
			return;
		}
		// Finds the first TicketsUser row whose "user" pointer is the current user. One such row
		// blocks any further order.
		ParseQuery<ParseObject> orderQ = ParseQuery.getQuery("TicketsUser").whereEqualTo("user", ParseUser.getCurrentUser());
		orderQ.getFirstInBackground(new GetCallback<ParseObject> () {
			public void done( ParseObject object, ParseException e){
				// A failed lookup shows its error; no match (OBJECT_NOT_FOUND) is not a failure.
				if(e != null && e.getCode() != ParseException.OBJECT_NOT_FOUND){
					Toast.makeText(Main.this, e.getMessage(), Toast.LENGTH_LONG).show();
				} else if(object == null){
					// if that user didnt order any ticket
					// A null object means no existing order, so the order form opens. Otherwise
					// the limit message is shown.
					Intent i = new Intent(Main.this, Order.class);
					startActivity(i);
				} else {
					Toast.makeText(Main.this, R.string.order_limited, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	// Create our menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
}
