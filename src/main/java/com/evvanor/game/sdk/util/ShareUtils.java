/*
 * Keeps a small per-event usage log in the private "log" preferences file. logEvnet stores, under
 * keys built from the event text, a first-seen flag ("is"+name), the first-seen time in
 * milliseconds (name+"time") and a running count (name+"times"). getLog reads those keys back for
 * the names in the content array and turns them into a JSON array. clearLog wipes the whole file,
 * so the next event is treated as first-seen again.
 */
package com.evvanor.game.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
	public static final String BBSFloat ="论坛(浮标)点击";
	public static final String accountFloat ="账户(浮标)点击";
	public static final String serviceFloat ="客服(浮标)点击";
	public static final String giftFloat ="礼包(浮标)点击";
	public static final String strategyFloat ="攻略(浮标)点击";
	public static final String login ="登陆";
	public static final String BBSView ="论坛(视图)点击";
	public static final String accountView ="账户(视图)点击";
	public static final String serviceView ="客服(视图)点击";
	public static final String giftFloatView ="礼包(视图)点击";
	public static final String strategyView ="攻略(视图)点击";
	public static final String floatClickCount ="浮标点击";
	
	/**
	 * Only these eleven names are reported by getLog, in this order; login is not among them, so
	 * its counts are stored but never returned.
	 */
	private static String[] content ={floatClickCount,accountFloat,serviceFloat,giftFloat,BBSFloat,strategyFloat,accountView,serviceView,giftFloatView,BBSView,strategyView};
	public static SharedPreferences getShare (Context context){
		return context.getSharedPreferences("log", Context.MODE_PRIVATE) ;
	}
	public static void logEvnet(Context context, String content) {
		SharedPreferences preferences = getShare(context);
		// The flag defaults to true, so only the first call after a clear records a time, and
		// later calls keep that first timestamp.
		if (preferences.getBoolean("is" + content, true)) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("is" + content, false);
			long now = System.currentTimeMillis();
			edit.putString(content + "time", now + "");
			edit.commit();
		} else {
			preferences.getString(content + "time", "");
		}
		// The count rises by one on every call, first or not; e.g. three calls leave times at 3
		// and time at the first call's millis.
		int i = preferences.getInt(content + "times", 0);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(content + "times", ++i);
		edit.commit();
	}


	public static JSONArray getLog(Context context){
		SharedPreferences preferences = ShareUtils.getShare(context);
		JSONArray  array =  new JSONArray();
		
		for (int i = 0; i < content.length; i++) {
			int times = preferences.getInt(content[i] + "times", 0);
			// Names never logged (count 0) are left out, so an empty log yields an empty array.
			if(times==0){
				continue;
			}
			JSONObject object = new JSONObject();
			try {
				String time = preferences.getString(content[i] + "time", "");
				// The name is percent-encoded before going into the object, next to the first-seen
				// time string and the count as acc.
				object.put("name", URLEncoder.encode(content[i]));
				object.put("time", time);
				object.put("acc", times);
				array.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
	
	public static void clearLog(Context context){
		SharedPreferences.Editor edit = ShareUtils.getShare(context).edit();
		edit.clear();
		edit.commit();
	}
	
	public static void copy(Context context ,String content) {    
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);    
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));    
    }
}
