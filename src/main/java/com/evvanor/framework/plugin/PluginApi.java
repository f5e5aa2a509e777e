/*
 * Process-wide facade that forwards every call to one PluginHookManager created when the class
 * loads. Callers reach it through getInstance; pluginApkInit passes the base context on to the
 * manager. The other getters return the plugin's context, stub context, package info, class loader
 * and resources exactly as the manager reports them.
 */
package com.evvanor.framework.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.evvanor.framework.plugin.core.manager.PluginHookManager;

/**
 * 插件API,它是你和插件交互的门面
 */
public class PluginApi {

    /**
     * Built eagerly, so the manager exists before any caller asks for the instance.
     */
    private static final PluginApi ourInstance = new PluginApi();

    /**
     * 插件管理器
     */
    private PluginHookManager manager;



    public static PluginApi getInstance() {
        return ourInstance;
    }

    private PluginApi() {
        manager = new PluginHookManager();
    }

    /**
     * 获取从插件创建的context
     */
    public Context getContext() {
        return manager.getContext();
    }

    /**
     * 获取StubContext
     *
     * @return Context
     */
    public Context getStubContext() {
        return manager.getStubContext();
    }

    /**
     * @return the package info of plugin
     */
    public PackageInfo getPackageInfo() {
        return manager.getPackageInfo();
    }

    /**
     * 初始化
     *
     * @param newBase 参数
     */
    public void pluginApkInit(Context newBase) {
        manager.pluginApkInit(newBase);
    }

    /**
     * 获取插件的Classload
     *
     * @return 返回插件ClassLoader
     */
    public ClassLoader getClassLoader() {
        return manager.getClassLoader();
    }

    /**
     * 获取插件的Resource
     *
     * @return 返回了插件的Resource
     */
    public Resources getResource() {
        return manager.getResource();
    }
}
