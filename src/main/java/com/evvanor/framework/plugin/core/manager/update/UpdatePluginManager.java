/*
 * Checks whether the plugin APK needs updating and installs a downloaded copy. Each method picks
 * the same base directory: the "sdk" folder under Constants.SD_PATH when write permission is
 * granted and external storage is mounted, otherwise under the app's external files directory
 * "qxyxsdk". The version number comes from version.ini there, read by getNetCacheVersion.
 * checkVersionAndUpdate copies qxyxsdk.apk into private storage and keeps it only if its signing
 * certificates match this app's. It then saves the version under the SharedPreferences key
 * "version", which checkLocalNetVersionNeedUpdate uses when version.ini is absent.
 */
package com.evvanor.framework.plugin.core.manager.update;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.evvanor.framework.plugin.consts.Constants;
import com.evvanor.framework.plugin.core.manager.hook.HookUtils;
import com.evvanor.framework.plugin.utils.FileUtil;
import com.evvanor.framework.plugin.utils.PermissionUtil;
import com.evvanor.framework.plugin.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * 在线更新
 */
public class UpdatePluginManager {

    /**
     * 获取当前缓存路径
     */
    public static String getCurrentCachePath(Context ctx) {

        // Both checks must pass to use Constants.SD_PATH; a denied permission or unmounted storage
        // selects the app-specific directory. Because of this, the returned path can change
        // between calls if either state changes.
        String path = "";
        //内存卡是否有权限
        if (PermissionUtil.checkPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            path = Constants.SD_PATH + File.separator + "sdk";
        else
            path = ctx.getExternalFilesDir("qxyxsdk") + File.separator + "sdk";


        return path;
    }

    /**
     * 比较本地版本与最新版本
     */
    public static boolean checkLocalNetVersionNeedUpdate(Context ctx, int game_version) {
        boolean check = false;

        // The directory choice repeats getCurrentCachePath's rule, so the file read here is the
        // version.ini inside the path that method returns.
        String version_path = "";
        //内存卡是否有权限
        if (PermissionUtil.checkPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            version_path = Constants.SD_PATH + File.separator + "sdk" + File.separator + "version.ini";
        else
            version_path = ctx.getExternalFilesDir("qxyxsdk") + File.separator + "sdk" + File.separator + "version.ini";

        File version_file = new File(version_path);
        if (!version_file.exists()) {
            /**
             * 如果无本地版本文件则对比缓存
             */
            check = game_version > Utils.getSharedPreferencesInt(ctx, "version");
        } else {
            // Only a strictly larger game_version counts as an update: with version.ini holding 4,
            // game_version 5 gives true and 4 gives false. An empty file reads as 0, so any
            // positive game_version gives true.
            check = game_version > getNetCacheVersion(version_path);
        }
        return check;
    }

    /**
     * 读取本地版本文件记录的版本号，需要更新时复制插件文件并记录版本号；只采用与本应用同签名的插件文件
     */
    public static boolean checkVersionAndUpdate(Context ctx) {
        boolean result = false;

        String versionPath = "";
        String sdkPath = "";
        //内存卡是否有权限
        if (PermissionUtil.checkPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            versionPath = Constants.SD_PATH + File.separator + "sdk" + File.separator + "version.ini";
            sdkPath = Constants.SD_PATH + File.separator + "sdk" + File.separator + "qxyxsdk.apk";
        } else {
            versionPath = ctx.getExternalFilesDir("qxyxsdk") + File.separator + "sdk" + File.separator + "version.ini";
            sdkPath = ctx.getExternalFilesDir("qxyxsdk") + File.separator + "sdk" + File.separator + "qxyxsdk.apk";
        }
        File versionFile = new File(versionPath);

        // Without version.ini there is nothing to compare against, so nothing is copied and false
        // is returned.
        if (!versionFile.exists()) {
            return result;
        }

        //检查是否是最新版插件
        if (HookUtils.checkPluginDownUpdate(ctx, getNetCacheVersion(versionPath))) {
            try {
                // 先复制到私有目录再校验签名，校验通过后才替换插件
                File update = ctx.getFileStreamPath(Constants.PLUGIN_APK + ".update");
                FileUtil.copyFile(sdkPath, update.getAbsolutePath());
                // Evaluation order matters: renameTo runs only after the signature check passes.
                // Either a mismatch or a failed rename deletes the staged file and returns false
                // without changing the saved version.
                if (!isSignedLikeApp(ctx, update.getAbsolutePath())
                        || !update.renameTo(ctx.getFileStreamPath(Constants.PLUGIN_APK + ".apk"))) {
                    update.delete();
                    return false;
                }
                // The version is saved only after the rename succeeds, so in this method the
                // stored version advances only with a successful install. version.ini is read a
                // second time here.
                Utils.setSharedPreferencesInt(ctx, "version", getNetCacheVersion(versionPath));
                result = true;
            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            }
        }
        return result;
    }

    /**
     * 插件文件的签名是否与本应用的签名一致
     */
    private static boolean isSignedLikeApp(Context ctx, String apkPath) {
        PackageManager pm = ctx.getPackageManager();
        // getPackageArchiveInfo parses the archive file itself and returns null when it cannot.
        // That null is caught by the null check below and gives false.
        PackageInfo apk = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        try {
            PackageInfo app = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order. An archive with
            // no signatures always fails because of the explicit length check.
            return apk != null && apk.signatures != null && apk.signatures.length > 0
                    && Arrays.equals(apk.signatures, app.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取网络缓存版本，文件为空时为0
     */
    private static int getNetCacheVersion(String version_path) {
        // Starts as "0" so that a missing or unreadable file still yields 0.
        String result = "0";
        try {
            FileInputStream stream = new FileInputStream(version_path);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            String line = null;
            //读取存储流中的一行内容
            if ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // Trimming lets a line such as " 12 " parse as 12.
            result = sb.toString().trim();
            bufferedReader.close();
            Log.d("qxyx", "网络缓存版本：" + result);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty file or blank first line becomes 0. Any other text that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException, which this method does not
        // catch.
        return Integer.parseInt(result.isEmpty() ? "0" : result);
    }
}
