/*
 * Holds a headline item and its optional sub-items, and builds them from a JSON list in which each
 * element has a time, a parent object with title, image, desc and url, and an optional child array
 * whose entries carry only title, image and url. The parser never sets id, so parsed items keep 0.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotspot {
    private int id;
    private String title;
    private String date;
    private String cover;
    private String desc;
    private String url;
    private List<Hotspot> subHotspots;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Hotspot> getSubHotspots() {
        return subHotspots;
    }

    public void setSubHotspots(List<Hotspot> subHotspots) {
        this.subHotspots = subHotspots;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "Hotspot [id=" + id + ", date=" + date + ", title=" + title
                + ", cover=" + cover + ", url=" + url + ", desc=" + desc
                + ", subHotspots=" + subHotspots + "]";
    }

    // 解析 list 数组，每项含 parent 及可选的 child 列表，结果按逆序排列
    public static List<Hotspot> parseJsonList(String rs) {
        if (rs == null) {
            return null;
        }
        // The list is created before parsing, so a JSON error returns the entries added so far
        // instead of null, and a missing list key gives an empty list.
        List<Hotspot> hotspots = new ArrayList<Hotspot>();
        try {
            JSONObject js = new JSONObject(rs);
            JSONArray jsarr = js.getJSONArray("list");
            for (int i = 0; i < jsarr.length(); i++) {
                Hotspot hs = new Hotspot();
                JSONObject jobj = jsarr.getJSONObject(i);
                hs.date = jobj.getString("time");
                // parent is looked up again for each field, and a missing parent or any of its
                // four keys aborts the loop.
                hs.title = jobj.getJSONObject("parent").getString("title");
                hs.cover = jobj.getJSONObject("parent").getString("image");
                hs.desc = jobj.getJSONObject("parent").getString("desc");
                hs.url = jobj.getJSONObject("parent").getString("url");
                // Without a child key, subHotspots stays null, while an empty child array gives an
                // empty list.
                if (jobj.has("child")) {
                    JSONArray subarr = jobj.getJSONArray("child");
                    List<Hotspot> sublists = new ArrayList<Hotspot>();
                    for (int j = 0; j < subarr.length(); j++) {
                        Hotspot subHot = new Hotspot();
                        JSONObject subObj = subarr.getJSONObject(j);
                        subHot.title = subObj.getString("title");
                        subHot.cover = subObj.getString("image");
                        subHot.url = subObj.getString("url");
                        sublists.add(subHot);
                    }
                    hs.subHotspots = sublists;
                }
                // Inserting at index 0 reverses the order: elements A, B, C come out as C, B, A,
                // and if B fails to parse the result is just A.
                hotspots.add(0, hs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotspots;
    }
}
