/*
 * Loads the plugin APK at startup and exposes what was loaded. pluginApkInit saves the context,
 * starts PluginManager, fills PluginServices, copies the bundled APK from assets when its version
 * is newer, runs the update check, then loads the APK from private files. A probe for a plugin
 * class decides whether to extract and load a second time. The contexts are static and so shared
 * by every instance, while the class loader belongs to the instance that ran the load.
 */
package com.evvanor.framework.plugin.core.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Environment;

import com.evvanor.framework.plugin.consts.Constants;
import com.evvanor.framework.plugin.consts.PluginServices;
import com.evvanor.framework.plugin.core.manager.hook.HookUtils;
import com.evvanor.framework.plugin.core.manager.hook.PluginManager;
import com.evvanor.framework.plugin.core.manager.update.UpdatePluginManager;
import com.evvanor.framework.plugin.utils.Logger;
import com.evvanor.framework.plugin.utils.Utils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;

public class PluginHookManager {
    private static String TAG = "qxyx" + PluginHookManager.class.getSimpleName();

    /**
     * Both static contexts are set to the same value in pluginApkInit and stay null until it runs.
     */
    private static Context sContext ;
    private static Context stubContext ;
    /**
     * Set only by loadPlugin, and only when the APK file exists and loading it did not throw;
     * otherwise getClassLoader returns null or the previous loader.
     */
    private DexClassLoader loader;
    /**
     * 插件包信息
     */
    public PackageInfo packageInfo;
    private Resources resources;

    public Context getContext() {
        return sContext;
    }

    public Context getStubContext() {
        return stubContext;
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    public PackageInfo getPackageInfo() {
        // Looks the package info up again on every call and caches it in the public field, so the
        // field is current only after this getter has run.
        packageInfo = PluginManager.getInstance(stubContext).getLoadedPlugin("com.evvanor.plugin.app").getPackageInfo();
        return packageInfo;
    }

    public Resources getResource() {
        // Like getPackageInfo, this asks PluginManager on every call and overwrites the cached
        // field with the answer.
        resources = PluginManager.getInstance(stubContext).getLoadedPlugin("com.evvanor.plugin.app").getResources();
        return resources;
    }

    /**
     * 插件APP初始化
     * @param newBase
     */
    public void pluginApkInit(Context newBase) {
        sContext = newBase;
        stubContext = newBase;
        // PluginManager is started before loadPlugin below, which hands the APK to the same
        // instance.
        PluginManager.getInstance(newBase).init();
        try {
            PluginServices.initPluginServices();
            //检查assets中的插件版本号是否更新
            if (HookUtils.checkPluginNeedUpdate(newBase,"version",Constants.PLUGIN_APK_VERSION_CONFIG_PATH)) {
                // The bundled APK is copied only when the assets version is newer than the stored
                // one. The check itself stores the new version; a failed copy clears it, so the
                // next start copies again.
                if (!HookUtils.extractAssets(newBase,"qxyxsdk/" + Constants.PLUGIN_APK + ".apk", Constants.PLUGIN_APK + ".apk")) {
                    Utils.setSharedPreferencesInt(newBase, "version", 0);
                }
            }
            //检查更新
            UpdatePluginManager.checkVersionAndUpdate(newBase);
            // Runs after the update check so that it reads the APK file as it stands after any
            // copy or update.
            loadPlugin(newBase);
            try {
                //这里表明该类存在直接执行逻辑
                Class clazz = Class.forName("com.evvanor.plugin.app.base.conts.Constants");
                Field field = clazz.getDeclaredField("SDK_Version");
                // For a static field Field.get ignores its argument, so the string passed here has
                // no effect on the value read.
                Object sdkVersion = field.get("SDK_Version");
                Logger.d("游戏内SDK版本：" + sdkVersion);
            } catch (Exception e) {
                //插件类无法读取时，重新解析assets目录中的插件APK并加载
                HookUtils.extractAssets(newBase,"qxyxsdk/" + Constants.PLUGIN_APK + ".apk", Constants.PLUGIN_APK + ".apk");
                loadPlugin(newBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载插件APK
     * @param base
     */
    private void loadPlugin(Context base) {
        boolean isSDCardExistReadWrite = "mounted"
                .equals(Environment.getExternalStorageState());
        // The file name comes from Constants.PLUGIN_APK plus ".apk" in the app's private files
        // directory, the same target extractAssets writes to.
        PluginManager instance = PluginManager.getInstance(base);
        //插件地址
        File apk = base.getFileStreamPath(Constants.PLUGIN_APK + ".apk");
        if (apk.exists()) {
            try {
                instance.loadPlugin(apk);
                // Optimized dex output goes to the private "dex" directory, and the app's own
                // class loader is the parent, so classes it already has are found there first.
                loader = new DexClassLoader(apk.getAbsolutePath(), base.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, base.getClassLoader());
                Logger.d("Loaded plugin from apk: " + apk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
