/*
 * Callback pair that receives either a parsed JSON object or a failure message from a request.
 */
package com.obdenix.arabmanphotomaker.ApiParser;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetApiResultJson {
    public void onSuccesResult(JSONObject result) throws JSONException;
    public void onFailureResult(String message) throws JSONException;
}
