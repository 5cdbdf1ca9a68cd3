package com.privilia.la_familia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Plays one song's video, found by the name passed in the "VIDEO_NAME" extra.
 */
public class SingleSong extends ActionBarActivity {

    String description, title, youtubeVideoID, songName;
    String html;
    WebView youtubeWebView;
    TextView titleTv, descriptionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_song);
        setTitle("La-Familia");

        Bundle extras = getIntent().getExtras();
        // Without extras, songName stays null and the query then matches on a null name.
        if(extras !=null)
        {
            songName = extras.getString("VIDEO_NAME");
            Log.d("BERI", songName);

            //The key argument here must match that used in the other activity
        }

        youtubeWebView = (WebView) findViewById(R.id.youtubeView);
        // JavaScript and a chrome client are enabled so the embedded player's scripts can run
        // inside the WebView.
        youtubeWebView.getSettings().setJavaScriptEnabled(true);
        youtubeWebView.setWebChromeClient(new WebChromeClient());
        titleTv = (TextView)findViewById(R.id.titleTv);
        descriptionTv = (TextView)findViewById(R.id.registerOrgTv);

        queryParseFunction();
    }


    private  void queryParseFunction()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("singleSong");
        query.whereEqualTo("name", songName);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> parseObj, ParseException e) {
                if (e == null) {
                    // Every matching row overwrites the same views and reloads the video, so the
                    // last row wins. No match leaves the views unchanged, and a query error is
                    // ignored.
                    for (ParseObject po : parseObj) {

                        titleTv.setText(po.getString("name"));
                        descriptionTv.setText(po.getString("word"));
                        youtubeVideoID = po.getString("video");

                        // Last, call the method that will load the video into the iFrame
                        loadYoutubeVideo();

                    }
                }
            }
        });
    }


    // Create the method that will load the youtube video:
    public void loadYoutubeVideo(){

        // Add the youtube video url into the iframe HTML code:
        html = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 95%; padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/"
                + Uri.encode(youtubeVideoID)
                + "?fs=0\" frameborder=\"0\">\n"
                + "</iframe>";

        //Load the youtube video
        youtubeWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

    }






    /**
     * Starts Main on top without finishing this screen.
     */
    public void onMenuBtn(View view)
    {
        Intent i = new Intent(this, Main.class);
        startActivity(i);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.single_song, menu);
        return true;
    }

}
