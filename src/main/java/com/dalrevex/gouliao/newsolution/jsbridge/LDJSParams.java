package com.dalrevex.gouliao.newsolution.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The arguments of one call from a page to a plugin, as the JSON array the page passed.
 */
public class LDJSParams {

    private final JSONArray mArgs;

    /**
     * @param jsonArgs the page's argument array as JSON text; null or "" for none
     * @throws JSONException when the text is not a JSON array
     */
    public LDJSParams(String jsonArgs) throws JSONException {
        mArgs = jsonArgs == null || jsonArgs.trim().isEmpty() ? new JSONArray() : new JSONArray(jsonArgs);
    }

    /**
     * The named parameters of the call: the entries of the first argument when it is a JSON
     * object (nested objects and arrays stay as JSON values, read with toString()); empty
     * otherwise.
     */
    public HashMap<String, Object> toParamMap() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject first = mArgs.optJSONObject(0);
        if (first != null) {
            Iterator<String> keys = first.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, first.opt(key));
            }
        }
        return params;
    }
}
