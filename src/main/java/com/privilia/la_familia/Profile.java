/*
 * Screen that shows the logged-in Parse user's name and username, with buttons to log out (opening
 * Login) or open Main, while the back key is ignored. onCreate binds the TextViews before
 * queryParseMethode writes into them, so that order must be kept.
 */
package com.privilia.la_familia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseUser;

public class Profile extends ActionBarActivity {


    TextView nameTv, loginTv;
    Button logoutBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        nameTv = (TextView)findViewById(R.id.profileNameTv);
        loginTv = (TextView)findViewById(R.id.profileLoginTv);
        logoutBtn = (Button)findViewById(R.id.profileLogoutBtn);
        queryParseMethode();
    }

    public void onLogoutBtn(View view)
    {
        // Parse - Log out the logged in user
        ParseUser.logOut();
        // Login is started without finishing this activity, so this screen stays on the back stack
        // behind it.
        Intent i = new Intent(getApplicationContext(), Login.class);
        startActivity(i);
    }


    private void queryParseMethode()
    {
        ParseUser curruntUser = ParseUser.getCurrentUser();

        // With no current user both labels keep whatever text the layout gives them.
        if (curruntUser != null) {
            // The Hebrew suffixes label each value; a missing "name" field is concatenated as the
            // literal text "null".
            nameTv.setText(curruntUser.getString("name") + " : שם חבר/ת ארגון");
            loginTv.setText(curruntUser.getUsername().toString() + " : מס' פלאפון");
        }

    }


    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
            // Returning without calling super means the back key never closes this activity.
            return;

    }


    public void onMenuBtn(View view)
    {
        Intent i = new Intent(this, Main.class);
        startActivity(i);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile, menu);
        return true;
    }

}
