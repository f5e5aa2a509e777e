/*
 * Parses a server response whose data.list array holds game entries into Game objects with string
 * fields, keeping array order.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Game {

    public   String id;
    public   String name;
    public   String icon;
    public   String gourl;
    public   String star;
    public   String type;
    public   String size;

    /**
     * Returns null when code is not 0 or when any JSON access fails, including a single entry
     * missing any of its seven keys; an empty array gives an empty list.
     */
    public static List<Game> pareJson(String rs) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(rs);
            int code = jsonObject.getInt(Keys.CODE);
            if (code != 0) {
                return null;
            }

            JSONObject dataobj = jsonObject.getJSONObject(Keys.DATA);
            JSONArray jsonArray = dataobj.getJSONArray(Keys.LIST);
            List<Game> list = new ArrayList<Game>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Game game = new Game();
                // id is kept as a string, and org.json converts a numeric id to text here.
                game.id = jsonArray.getJSONObject(i).getString(Keys.ID);
                game.name = jsonArray.getJSONObject(i).getString(Keys.NAME);
                game.icon = jsonArray.getJSONObject(i).getString(Keys.ICON);
                game.gourl = jsonArray.getJSONObject(i).getString(Keys.GOURL);
                game.star = jsonArray.getJSONObject(i).getString(Keys.STAR);
                game.type = jsonArray.getJSONObject(i).getString(Keys.TYPE);
                game.size = jsonArray.getJSONObject(i).getString(Keys.SIZE);
                list.add(game);
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
