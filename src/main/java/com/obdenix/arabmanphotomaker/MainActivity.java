/*
 * Builds the home screen from two sources: a grid of saved PNG works from the work folder, and a
 * list of promoted apps fetched once in onCreate through CallAPiActivity. The grid is rebuilt on
 * every onResume. Works that SelectSuitActivity.gotoEditor writes into that same folder therefore
 * appear when the user comes back. Each entry of the ads JSON "data" array is flattened into one
 * string map for AdsListAdapter. A failed request only writes a log line under the tag "Ads".
 */
package com.obdenix.arabmanphotomaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obdenix.arabmanphotomaker.ApiParser.CallAPiActivity;
import com.obdenix.arabmanphotomaker.ApiParser.GetApiResultJson;
import com.obdenix.arabmanphotomaker.adapter.AdsListAdapter;
import com.obdenix.arabmanphotomaker.adapter.MyWorkImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Both views are looked up in onCreate, which runs before onResume, so gridMyWork is set by
     * the time onResume uses it.
     */
    GridView gridMyWork;
    ListView listAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gridMyWork = (GridView) findViewById(R.id.gridMyWork);
        listAds = (ListView) findViewById(R.id.listAds);

        findViewById(R.id.btnSelectSuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SelectSuitActivity.class));
            }
        });

        // The request carries an empty parameter map. The results arrive through the callback, and
        // the list stays without an adapter until onSuccesResult runs.
        new CallAPiActivity(this).dogetResult(this, new HashMap<String, String>(), getString(R.string.ads_url), new GetApiResultJson() {
            @Override
            public void onSuccesResult(JSONObject result) throws JSONException {
                // optJSONArray gives null when "data" is missing or not an array. The loop's null
                // guard then leaves arraylist empty, so an empty adapter is set instead of an
                // exception being thrown.
                JSONArray data = result.optJSONArray("data");
                ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject app = data.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    Iterator<String> keys = app.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every key of the entry is copied as a string, so the adapter sees
                        // whatever fields the service sends. A JSONException from a value escapes
                        // onSuccesResult, which declares it.
                        map.put(key, app.getString(key));
                    }
                    arraylist.add(map);
                }
                listAds.setAdapter(new AdsListAdapter(MainActivity.this, arraylist));
            }

            @Override
            public void onFailureResult(String message) {
                Log.e("Ads", message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from disk each time, so new saves show up without any other refresh.
        ArrayList<String> filePaths = new ArrayList<String>();
        File[] files = SelectSuitActivity.getWorkFolder(this).listFiles();
        // listFiles returns null when the folder does not exist yet, which is the case before the
        // first save, so the grid then gets an empty list.
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".png")) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        // Files appear in the order listFiles returns them, which is not sorted. The grid's
        // requested column width is handed to the adapter for sizing.
        gridMyWork.setAdapter(new MyWorkImageAdapter(this, filePaths, gridMyWork.getRequestedColumnWidth()));
    }
}
