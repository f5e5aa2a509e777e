/*
 * Parses a gift response with up to two arrays, sdk_package and sq_package, into one container
 * Gift whose sdkGifts and otherGifts lists hold the entries. Each time field is cut to
 * year-month-day text by getTime, which runs strToDate and then dateToStr with a yyyy-MM-dd
 * pattern. Null input, malformed JSON, or the absence of both array keys gives null.
 */
package com.evvanor.game.sdk.entry;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gift {

    public String id;
    public String icon_url;
    public String name;
    public String price;
    public String get_desc;
    public String intro;
    public String start_time;
    public String end_time;
    public String get_end;
    public String url;
    public int status;
    public String is_used;
    public int total_count;
    public int residual;
    public List<Gift> sdkGifts;
    public List<Gift> otherGifts;

    public static Gift pareJson(String rs) {
        if (rs == null)
            return null;
        try {
            JSONObject jsonObject = new JSONObject(rs);
            Gift g = new Gift();
            if (jsonObject.has("sdk_package")) {
                JSONArray jsonArray = jsonObject.getJSONArray("sdk_package");
                List<Gift> list = new ArrayList<Gift>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Gift gift = new Gift();
                    gift.id = temp.getString(Keys.ID);
                    gift.name = temp.getString(Keys.NAME);
                    gift.intro = temp.getString(Keys.CONTENT);
                    gift.get_desc = temp.getString("get_desc");
                    gift.price = temp.getString("price");
                    // sdk_package entries require total_count, left_count and status as ints; a
                    // missing key discards everything parsed so far and returns null.
                    gift.total_count = temp.getInt("total_count");
                    gift.residual = temp.getInt("left_count");
                    gift.status = temp.getInt("status");
                    gift.start_time = getTime(temp.getString("start_time"));
                    gift.end_time = getTime(temp.getString("end_time"));
                    gift.get_end = getTime(temp.getString("get_end"));
                    list.add(gift);
                }
                g.sdkGifts = list;
            }
            if (jsonObject.has("sq_package")) {
                JSONArray jsonArray = jsonObject.getJSONArray("sq_package");
                List<Gift> list = new ArrayList<Gift>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Gift gift = new Gift();
                    gift.name = temp.getString(Keys.NAME);
                    gift.intro = temp.getString(Keys.CONTENT);
                    gift.get_desc = temp.getString("get_desc");
                    gift.price = temp.getString("price");
                    // total_count is optional for sq_package entries: a missing or non-int value
                    // is logged and leaves 0, while the other fields still throw.
                    try {
                        gift.total_count = temp.getInt("total_count");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gift.residual = temp.getInt("left_count");

                    gift.start_time = getTime(temp.getString("start_time"));
                    gift.end_time = getTime(temp.getString("end_time"));
                    gift.get_end = getTime(temp.getString("get_end"));
                    gift.url = temp.getString("url");
                    list.add(gift);
                }
                g.otherGifts = list;
            }

            // An empty array still yields a non-null list, so only absent keys lead to null here.
            if (g.otherGifts == null && g.sdkGifts == null)
                return null;

            return g;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only the date prefix of the input string; text without a date gives "".
     */
    public static String getTime(String str) {

        return dateToStr(strToDate(str));
    }

    public static Date strToDate(String strDate) {
        // A new formatter is created per call, so no SimpleDateFormat instance is shared; in its
        // default lenient mode an out-of-range month or day rolls over instead of failing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // parse with a ParsePosition returns null instead of throwing when no date is found, and
        // it ignores any text after the matched date.
        return formatter.parse(strDate, pos);
    }

    public static String dateToStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting with the same pattern as parsing normalizes the text, so a month written as 3
        // comes back as 03.
        return dateDate == null ? "" : formatter.format(dateDate);
    }

}
