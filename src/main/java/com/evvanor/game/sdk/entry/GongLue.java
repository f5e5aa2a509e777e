/*
 * Parses a list array of guide entries, each with title, time, read_count and url, into GongLue
 * objects in array order.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GongLue {
    public String title;
    public String readNum;
    public String datetime;
    public String url;

    @Override
    public String toString() {
        return "GongLue [title=" + title + ", readNum=" + readNum
                + ", datetime=" + datetime + ", url=" + url + "]";
    }

    public static List<GongLue> pareJson(String rs) {
        if (rs == null)
            return null;
        try {
            JSONObject jsonObject = new JSONObject(rs);
            List<GongLue> list = new ArrayList<GongLue>();
            // A response without list yields an empty list rather than null, and no status code is
            // checked.
            if (!jsonObject.has("list")) {
                return list;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                GongLue glue = new GongLue();
                glue.title = temp.getString(Keys.TITLE);
                glue.datetime = temp.getString("time");
                glue.readNum = temp.getString("read_count");
                glue.url = temp.getString("url");
                list.add(glue);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
