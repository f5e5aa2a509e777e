/*
 * Parses one game's details from data.info of a server response, including an images array whose
 * entries are trimmed.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetail {

    public String name;
    public String icon;
    public String content;
    public String intro;
    public List<String> images;
    public String type;
    public String version;
    public String size;
    public String gourl;
    public String platform;

    /**
     * A filled GameDetail comes back only when code is 0 and all ten keys in info exist; any other
     * status or missing key falls through to null.
     */
    public static GameDetail JsonPase(String rs) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(rs);

            int code = jsonObject.getInt(Keys.CODE);
            if (code == 0) {
                JSONObject dataobj = jsonObject.getJSONObject(Keys.DATA);
                JSONObject jb = dataobj.getJSONObject(Keys.INFO);
                GameDetail game = new GameDetail();
                // The name key is written as a literal, and its value matches Keys.NAME.
                game.name = jb.getString("name");
                game.icon = jb.getString(Keys.ICON);
                game.content = jb.getString(Keys.CONTENT);
                game.gourl = jb.getString(Keys.GOURL);
                game.intro = jb.getString(Keys.INTRO);
                game.platform = jb.getString(Keys.PLATFORM);
                game.size = jb.getString(Keys.SIZE);
                game.type = jb.getString(Keys.TYPE);
                game.version = jb.getString(Keys.VERSION);
                JSONArray array = jb.getJSONArray(Keys.IMAGES);
                game.images = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    // Trimming strips surrounding whitespace from each image string, so " a.png "
                    // becomes "a.png".
                    game.images.add(array.getString(i).trim());
                }
                return game;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }
}
