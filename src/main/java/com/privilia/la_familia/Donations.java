/*
 * Shows the donations layout under the title La-Familia; it loads no data and keeps no state.
 */
package com.privilia.la_familia;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Donations extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donations);
		setTitle("La-Familia");
	}
}
