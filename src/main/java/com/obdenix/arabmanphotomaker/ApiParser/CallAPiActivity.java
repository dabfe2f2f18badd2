/*
 * Runs a JSON GET request off the main thread and reports the outcome on the UI thread of the
 * given activity. dogetResult starts a worker thread that calls JSONParser.doGetRequestJson. It
 * then posts a Runnable through runOnUiThread that calls onFailureResult with the url when the
 * result is null, and onSuccesResult otherwise.
 */
package com.obdenix.arabmanphotomaker.ApiParser;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallAPiActivity extends AppCompatActivity {

    public Context context;

    public GetApiResultJson apiInterface;

    public CallAPiActivity(Context context){
        this.context=context;
    }

    public void dogetResult(final Activity activity, final HashMap<String, String> map, final String url, final GetApiResultJson getApiResult){
        // A one-element array lets the worker thread hand its result to the inner Runnable, since
        // captured locals must be effectively final; the slot is written before the Runnable is
        // posted.
        final JSONObject[] result = new JSONObject[1];
        Thread thread = new Thread() {
            @Override
            public void run() {
                result[0] =JSONParser.doGetRequestJson(map,url);
                activity.runOnUiThread(new Runnable(){
                    public void run(){
                        try {
                            if(result[0]==null){
                                getApiResult.onFailureResult("Request failed: "+url);
                                return;
                            }
                            Log.e("Result Do Get",""+result[0].length());
                            getApiResult.onSuccesResult(result[0]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        thread.start();
    }

}
