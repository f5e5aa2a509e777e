package cn.dalvotor.commonsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.dalvotor.utils.FileUtil;

import java.io.File;

/**
 * The SDK's stored settings (SharedPreferences "dalvotor_sp"), and the activation record kept
 * in a file on external storage so that it outlives a reinstall.
 */
public class SpUtils {

    private static final String SP_NAME = "dalvotor_sp";
    /**
     * The file lives under external storage rather than the app's private data, so removing the
     * app does not remove it.
     */
    private static final String IN_FILE = "/Android/data/DalvoTor/cache/dalvotor_active.json";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, "" when absent. */
    public static String getStringValue(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background; a read right after still sees the new value from
        // memory.
        sp(context).edit().putString(key, value).apply();
    }

    /** The stored number, 0 when absent. */
    public static int getIntValue(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setIntValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    private static String inFilePath() {
        return new File(Environment.getExternalStorageDirectory(), IN_FILE).getAbsolutePath();
    }

    /** The activation record, null when there is none. */
    public static String getInFileValue() {
        return FileUtil.readInFile(inFilePath());
    }

    public static void saveInFileValue(String value, Context context) {
        FileUtil.fileLinesWrite(inFilePath(), value, false);
    }

    /** Deletes the activation record. */
    public static void CleanFile() {
        FileUtil.delete(inFilePath());
    }
}
