/*
 * Activity that loads every "Tra" record from Parse, newest first by createdAt, into a ListView,
 * and shows a banner ad. onCreate starts the background query. Its callback appends to myObjects,
 * which the adapter reads directly, and rebuilds the adapter after each record. The spinner is
 * hidden once the first record arrives and stays visible if the query fails or returns no records.
 */
package com.privilia.la_familia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class Travel extends ActionBarActivity {


    ProgressBar Spinner;
    /**
     * Shared by reference with MyListAdapter, whose getView indexes into this same list by
     * position.
     */
    private List<TravelObject> myObjects = new ArrayList<TravelObject>();
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);

        Spinner = (ProgressBar)findViewById(R.id.SpinnerMain);

        //admob
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        queryParseFunction();
        onTableViewPressed();
    }



    // Query Function
    private void queryParseFunction()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Tra");
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rObjects, ParseException e)
            {
                // On error nothing is added and no adapter is set, so the spinner keeps spinning
                // over an empty list.
                if (e == null)
                {
                    for(ParseObject po : rObjects)
                    {
                        String objectID = po.getObjectId();
                        // Each null field is replaced with "..." so that TravelObject and the row
                        // TextViews never receive null.
                        if(objectID == null) {objectID = "...";}
                        String gameName = po.getString("GameName");
                        if(gameName == null) {gameName = "...";}
                        String name = po.getString("name");
                        if(name == null) {name = "...";}
                        String desc = po.getString("desc");
                        if(desc == null) {desc = "...";}

                        myObjects.add(new TravelObject(objectID, gameName, name, desc));
                        // A fresh adapter is set after every record, so the list redraws as rows
                        // arrive; with three records it is built three times, the last one showing
                        // all three.
                        populateLitView();
                        Spinner.setVisibility(View.GONE);

                    }
                }
            }
        });
    }


    private void populateLitView() {
        ArrayAdapter<TravelObject> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.tableViewMain);
        list.setAdapter(adapter);

    }


    private class MyListAdapter extends ArrayAdapter<TravelObject> {

        public MyListAdapter() {
            // Passes myObjects itself, so the adapter's count and the list read in getView always
            // refer to the same entries.
            super(Travel.this, R.layout.travel_cell, myObjects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            // A cell is inflated only when no recycled view is offered; otherwise the recycled
            // row's three TextViews are simply overwritten below.
            if(itemView == null){
                itemView = getLayoutInflater().inflate(R.layout.travel_cell, parent, false);
            }

            //Find the object to work with.
            TravelObject curruntObj = myObjects.get(position);

            //Fill the view
            TextView gameName =(TextView) itemView.findViewById(R.id.TextView02);
            TextView name =(TextView) itemView.findViewById(R.id.TextView01);
            TextView desc = (TextView) itemView.findViewById(R.id.textView1);


            gameName.setText(curruntObj.getGameName());
            name.setText(curruntObj.getName());
            desc.setText(curruntObj.getDescription());

            return itemView;
        }

    }


    private void onTableViewPressed()
    {
    }



    public void onMenuBtn(View view)
    {
        Intent i = new Intent(this, Main.class);
        startActivity(i);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.travel, menu);
        return true;
    }

}
