/*
 * Reads both fields only when the button is pressed, so whatever was typed after onCreate counts.
 * The login runs in the background, and its callback either opens Profile or shows login_failed.
 */
package com.privilia.la_familia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Logs a member in by phone number (the Parse username) and password, then opens Profile.
 */
public class Login extends ActionBarActivity {

	EditText phoneText, passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitle("La-Familia");

		phoneText = (EditText) findViewById(R.id.loginPhoneEt);
		passwordText = (EditText) findViewById(R.id.loginPasswordEt);
	}

	// onLoginBtn
	public void onLoginBtn(View view) {
		// onLoginBtn takes a View, as a click handler needs; MembersTest reaches it through the
		// third child of the form.
		ParseUser.logInInBackground(phoneText.getText().toString(), passwordText.getText().toString(), new LogInCallback() {
			public void done(ParseUser user, ParseException e) {
				// A failed login gives a null user, so a wrong password and an unreachable server
				// both end in the same toast.
				if(user != null) {
					Intent i = new Intent(Login.this, Profile.class);
					startActivity(i);
				} else {
					Toast.makeText(Login.this, R.string.login_failed, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
