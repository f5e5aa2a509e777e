/*
 * Contract through which the host lends part of its data to a bundle, either as a JSON object or
 * as a string map.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>将宿主的部分数据“借用”给bundle使用</p>
 *
 */
public interface IDataShare extends CommonInterface
{
    JSONObject getDataJson(Activity activity, String tag);

    HashMap<String, String> getDataMap(Activity activity, String tag);

}
