/*
 * Turns a server JSON response into a list of entries, each with an int id and string name, gourl
 * and is_view, read from data.list; a non-zero status or any malformed entry yields null.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccontResult {
    public int id;
    public String name;
    public String gourl;
    public String is_view;

    public static List<AccontResult> parseJson(String rs) {
        try {
            JSONObject jsonObject = new JSONObject(rs);
            int code = jsonObject.getInt(Keys.CODE);
            // A non-zero status means failure, and callers get null rather than an empty list.
            if (code != 0) {
                return null;
            }

            List<AccontResult> list = new ArrayList<AccontResult>();
            JSONObject dataobj = jsonObject.getJSONObject(Keys.DATA);
            JSONArray jsonArray = dataobj.getJSONArray(Keys.LIST);
            // Every field is mandatory, so one missing key throws and discards the whole list.
            for (int i = 0; i < jsonArray.length(); i++) {
                AccontResult entry = new AccontResult();
                entry.id = jsonArray.getJSONObject(i).getInt(Keys.ID);
                entry.name = jsonArray.getJSONObject(i)
                        .getString(Keys.NAME);
                entry.gourl=jsonArray.getJSONObject(i).getString(Keys.GOURL);
                entry.is_view=jsonArray.getJSONObject(i).getString(Keys.IS_VIEW);
                list.add(entry);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
