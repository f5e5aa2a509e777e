/*
 * Sends a heartbeat for a logged-in user through ApiClient.httpAddictionLoginOut, keeping all its
 * state in static fields. AddictionHeartBeat builds the request map once and sends the first beat.
 * Each reply then decides whether another beat follows: a nonzero "interval" in the reply data
 * schedules one timer run after that many minutes, and that run resends the same stored map
 * through mHandler. onDestroy clears mActivity and cancels the timer, and because both reply
 * callbacks check mActivity, no further beats are scheduled.
 */
package cn.dalvotor.commonsdk.module.heartbeat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.httpdns.ApiClient;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo;
import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatApi {
    private static Activity mActivity;
    private static Timer timer;
    private static HashMap<String, String> mDataMap;
    private static int mInterval;
    public static boolean openHeartbeat = false;
    public static String realPi = "";
    public static String serverId = "";

    public static void AddictionHeartBeat(Activity context) {
        // Nothing is sent unless openHeartbeat is true and both userId and serverId are non-empty.
        if (openHeartbeat && !TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId) && !TextUtils.isEmpty(serverId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", CommonBackLoginInfo.getInstance().userId);
            map.put("guid", CommonBackLoginInfo.getInstance().guid);
            map.put("server_id", serverId);
            // real_pi is left out of the request when it is empty.
            if (!TextUtils.isEmpty(realPi)) {
                map.put("real_pi", realPi);
            }
            map.put("login_time", CommonBackLoginInfo.getInstance().timestamp);
            // Stored so that timer-driven resends reuse this exact map; login data that changes
            // later is only picked up by another AddictionHeartBeat call.
            mDataMap = map;
            mActivity = context;
            uploadApi(context, mDataMap);
        }
    }

    private static void startHeartBeat(int interval) {
        // Remembered so that onFailure can retry after the same delay.
        mInterval = interval;
        if (timer == null) {
            timer = new Timer();
        }
        // schedule with a delay runs the task once, so the beats continue only because each reply
        // calls startHeartBeat again. An interval of 5 gives 5*60*1000 = 300000 ms; an interval
        // above 35791 overflows int to a negative delay, which Timer rejects.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                FLogger.d("正在上传心跳");
                // The Timer thread only posts a message, so the upload starts on mHandler's
                // thread; the what value 1000 is not read.
                mHandler.sendEmptyMessage(1000);
            }
        }, interval * 60 * 1000);
    }

    private static void uploadApi(Activity context, HashMap<String, String> map) {
        ApiClient.getInstance(context).httpAddictionLoginOut(map, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    return;
                }
                try {
                    if (o instanceof CommonResultInfo) {
                        if (TextUtils.isEmpty(((CommonResultInfo) o).data)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(((CommonResultInfo) o).data);
                        // optInt returns 0 when the key is missing or not numeric, and a 0 ends
                        // the loop.
                        int interval = jsonObject.optInt("interval");
                        if (interval != 0 && mActivity != null) {
                            startHeartBeat(interval);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed beat is sent again after the last interval the server gave.
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // If the very first beat fails, mInterval is still 0, so no retry happens.
                if (mInterval != 0 && mActivity != null) {
                    startHeartBeat(mInterval);
                }
            }
        });
    }

    public static void onDestroy() {
        mActivity = null;
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer accepts no new tasks, so it is nulled and startHeartBeat creates a
            // fresh one.
            timer = null;
        }
    }

    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that first
     * loads this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            uploadApi(mActivity, mDataMap);
        }
    };
}
