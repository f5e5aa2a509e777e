package cn.dalvotor.commonsdk.util;

import android.content.Context;
import android.os.Process;

import cn.dalvotor.commonsdk.CommonSdkManger;

import com.evvanor.game.sdk.util.StrUtil;

import java.util.Date;

/**
 * Helpers of the common SDK.
 */
public class Utils {

    /**
     * Whether now lies inside the maintenance window, both ends included. The times are
     * "yyyy-MM-dd HH:mm:ss"; one that does not parse gives false.
     */
    public static boolean checkDownTime(String startTime, String endTime) {
        Date start = StrUtil.getStrByDataTime(startTime, null);
        Date end = StrUtil.getStrByDataTime(endTime, null);
        if (start == null || end == null) {
            // A time that does not parse means no maintenance window, not an error.
            return false;
        }
        Date now = new Date();
        // Written as not-before and not-after so that a moment equal to the start or the end
        // counts as inside.
        return !now.before(start) && !now.after(end);
    }

    /** Name of the current process. */
    public static String getProcessName(Context context) {
        return CommonSdkManger.getProcessName(context, Process.myPid());
    }
}
