package com.evvanor.framework.plugin.core.manager.hook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.evvanor.framework.plugin.utils.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads plugin APKs and keeps them by package name: each loaded plugin has the APK's package info
 * and a Resources over the APK. The plugin's classes are reached by name from the host class
 * loader, and the host binds the plugin's service by its component name.
 */
public class PluginManager {
    private static volatile PluginManager sInstance;

    private final Context mContext;
    private final Map<String, LoadedPlugin> mPlugins = new ConcurrentHashMap<String, LoadedPlugin>();

    private PluginManager(Context context) {
        mContext = context;
    }

    /** The first call's context is kept (the host's base context). */
    public static PluginManager getInstance(Context base) {
        // Double-checked locking: volatile on sInstance makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (PluginManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginManager(base);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        Logger.d("PluginManager init, loaded plugins: " + mPlugins.keySet());
    }

    /**
     * Reads the APK's package info and builds its Resources; a later load of the same package
     * replaces the earlier one.
     */
    public void loadPlugin(File apk) throws Exception {
        // Flags 0 parse only the basic package info; null means the file could not be read as an
        // APK.
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (info == null) {
            throw new IllegalArgumentException("not a plugin apk: " + apk);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getAbsolutePath());
        Resources host = mContext.getResources();
        // The plugin's Resources share the host's display metrics and configuration, so they
        // resolve for the same screen and locale.
        Resources resources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        // A ConcurrentHashMap lets lookups run while another thread loads a plugin.
        mPlugins.put(info.packageName, new LoadedPlugin(info, resources));
        Logger.d("plugin loaded: " + info.packageName + " " + info.versionName + " (" + info.versionCode + ")");
    }

    /** Null until a plugin of that package is loaded. */
    public LoadedPlugin getLoadedPlugin(String packageName) {
        return mPlugins.get(packageName);
    }

    /** A loaded plugin APK. */
    public static class LoadedPlugin {
        private final PackageInfo mPackageInfo;
        private final Resources mResources;

        LoadedPlugin(PackageInfo packageInfo, Resources resources) {
            mPackageInfo = packageInfo;
            mResources = resources;
        }

        public PackageInfo getPackageInfo() {
            return mPackageInfo;
        }

        public Resources getResources() {
            return mResources;
        }
    }
}
