/*
 * Shows the ticket order form for the logged-in user and saves it as a TicketsUser record. On
 * create it binds the views, fills name and phone from the current user, loads the type choices
 * and requests an ad; the order button then saves the record in the background and opens the posts
 * screen on success.
 */
package com.privilia.la_familia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class Order extends ActionBarActivity {
	
	TextView friendText, nameText, friendNumberText, phoneText;
	Spinner mSpnrType;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		
		// initReference must run first, since setData and setSpinner use the fields it assigns.
		initReference();
		setData();
		setSpinner();
		initAd();
	}
	
	private void initReference(){
		// Init views
		friendText = (TextView)findViewById(R.id.friendTXT);
		nameText = (TextView)findViewById(R.id.nameTXT);
		friendNumberText = (TextView)findViewById(R.id.friendNumberTXT);
		phoneText = (TextView)findViewById(R.id.phoneTXT);
		mSpnrType = (Spinner) findViewById(R.id.spinner_order_type);
	}
	
	private void setData(){
		// Needs a logged-in user; Main.onOrder opens this screen only when the current user is
		// set.
		nameText.setText(ParseUser.getCurrentUser().getString("name"));
		phoneText.setText(ParseUser.getCurrentUser().getString("num"));
	}
	
	private void setSpinner(){
		// Choices come from the order_type string array; the selected string is what gets saved as
		// type.
		mSpnrType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.order_type)));
	}
	
	private void initAd(){
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}

	// onMenuBtn
	public void onMenuBtn(View view) {
		Intent i = new Intent(this, Main.class);
		startActivity(i);
	}
	
	//On order btn clicked.
	public void onOrderBtnClicked(View view){
		// Main.onOrder looks up a TicketsUser whose user is the current user, so once this save
		// succeeds, later order taps show the limit message instead.
		ParseObject orderObject = new ParseObject("TicketsUser");
		orderObject.put("name", ParseUser.getCurrentUser().getString("name"));
		orderObject.put("user", ParseUser.getCurrentUser());
		// Each saved value except type comes from the current user record, not from the form's
		// text views.
		orderObject.put("phone", ParseUser.getCurrentUser().getUsername());
		orderObject.put("friend", ParseUser.getCurrentUser().getString("num"));
		orderObject.put("type", mSpnrType.getSelectedItem().toString());
		
		orderObject.saveInBackground(new SaveCallback() {
			public void done(ParseException error){
				// On failure the error shows. On success a toast shows, then the posts screen
				// opens.
				if(error == null){
					Toast.makeText(getApplicationContext(), R.string.ticket_order_saved, Toast.LENGTH_LONG).show();
					// Send the user to the posts screen
					Intent i = new Intent(Order.this, Home.class);
		        	startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.order, menu);
		return true;
	}

}
