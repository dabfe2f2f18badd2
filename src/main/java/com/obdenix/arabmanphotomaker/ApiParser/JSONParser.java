/*
 * Builds a query string from a map, performs a blocking OkHttp GET and parses the body into a
 * JSONObject, returning null on any failure.
 */
package com.obdenix.arabmanphotomaker.ApiParser;

import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class JSONParser {

    /**
     * Appends each pair straight onto url with no separator before the first, so the caller's url
     * must already end where a query begins; only values are URL-encoded. For the map {a=1, b=x y}
     * this appends a=1&b=x+y, in whatever order the HashMap iterates.
     */
    public static JSONObject doGetRequestJson(HashMap<String,String > param, String url){
        Iterator<String> it = param.keySet().iterator();
        String key="";
        String value="";
        int counter=0;
        while (it.hasNext()) {
            counter++;
            key = it.next();
            value = param.get(key);
            // counter equals size only on the last pair, which gets no trailing ampersand; an
            // empty map leaves url unchanged.
            if(counter==param.size()){
                Log.e("Key",""+key);
                Log.e("Value",""+value);
                url+=key+"="+URLEncoder.encode(value);
            }else {
                Log.e("Key",""+key);
                Log.e("Value",""+value);
                url += key + "=" + URLEncoder.encode(value) + "&";
            }
        }
        Log.e("URL",url);

        OkHttpClient client = new OkHttpClient();
        Request request = null;
        JSONObject jObj = null;
        try {request = new Request.Builder()
                .url(url)
                .build();
        }catch (IllegalArgumentException e){
            // A url the builder rejects as malformed is reported as null.
            return null;
        }
        try {
            Response response = client.newCall(request).execute();
            String res = response.body().string();
            // A non-2xx status yields null; IO errors or a body that is not a JSON object fall
            // into the catch and also yield null.
            jObj = response.isSuccessful() ? new JSONObject(res) : null;
            Log.e("response",res+"==============");

        }catch(Exception e){
            jObj = null;
        }
        return jObj;
    }

}
