/*
 * Obtains the device OAID through the identifier SDK, which is reached only by reflection.
 * MdidSdkApplicationInit must run first: it checks that the SDK's assets, class and native library
 * are present and sets oaidInit, and without it MdidSdkInit answers "" at once. MdidSdkInit then
 * returns a cached OAID if there is one. Otherwise it builds a dynamic proxy for the SDK's
 * listener interface and calls InitSdk by reflection, and the proxy stores the OAID with setOaid
 * before handing it to the callback. The singleton from getInstance keeps that cache in the
 * volatile mOaid, since the SDK may answer on a worker thread.
 */
package com.dalvotor.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalvotor.utils.callback.onOaidCallBack;
import com.dalvotor.utils.futils.FLogger;
import com.dalvotor.utils.futils.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class OaidUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static OaidUtil oaidUtil;
    /**
     * Empty means no OAID is cached yet; MdidSdkInit treats any non-empty value as the final
     * answer.
     */
    private volatile String mOaid = "";
    /**
     * Written only by MdidSdkApplicationInit, and false until that runs.
     */
    private boolean oaidInit;

    /**
     * The constructor is public, so an instance made with new has its own cache, separate from the
     * one getInstance returns.
     */
    public OaidUtil() {

    }

    public static OaidUtil getInstance() {
        // Checked once without the lock and again inside it, so two racing threads still create a
        // single instance.
        if (oaidUtil == null) {
            synchronized (OaidUtil.class) {
                if (oaidUtil == null) {
                    oaidUtil = new OaidUtil();
                }
            }
        }
        return oaidUtil;
    }


    public void MdidSdkApplicationInit(Context context) throws Exception {
        // Starts true, and each missing asset or class clears it.
        oaidInit = true;
        try {
            // Only existence matters, so the stream is closed at once.
            context.getAssets().open("39285EFA.dex").close();
        } catch (IOException e) {
            oaidInit = false;
        }
        try {
            context.getAssets().open("A3AEECD8.dex").close();
        } catch (IOException e) {
            oaidInit = false;
        }
        try {
            Class.forName("com.bun.miitmdid.core.JLibrary");
        } catch (Exception e) {
            oaidInit = false;
        }

        String path = context.getApplicationInfo().nativeLibraryDir;
        String soName = "libsecsdk.so";
        File soFile = new File(path, soName);
        // The library check decides the final value. Finding libsecsdk.so sets oaidInit true even
        // if an asset or class check above failed, and otherwise checkSoByDynamic's answer
        // replaces the earlier result.
        if (soFile.exists()) {
            oaidInit = true;
        } else {
            oaidInit = checkSoByDynamic(soName);
        }
        if (!oaidInit)
            Logger.d("缺少so文件,获取oaid失败");

    }

    /**
     * Every path ends with exactly one OnResult call except a successful InitSdk or its
     * asynchronous-result code, whose result arrives later through the proxy's OnSupport.
     */
    public void MdidSdkInit(Context context, final onOaidCallBack oaidCallBack) {
        // Without a successful MdidSdkApplicationInit the callback gets "" before this method
        // returns.
        if (!oaidInit) {
            oaidCallBack.OnResult("");
            return;
        }
        // Once an OAID is cached, later calls answer immediately without touching the SDK.
        if (!TextUtils.isEmpty(getOaid())) {
            Logger.d("getOaid()");
            oaidCallBack.OnResult(getOaid());
            return;
        }
        Class<?> listenerClass = null;
        try {
            // The listener interface is looked up under two class names, and the second is tried
            // only if the first was not found.
            listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
        } catch (Exception e) {
            // A lookup failure is printed and control falls through; the inner handler runs only
            // if printing itself throws.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                FLogger.d("此设备不支持oaid");
                oaidCallBack.OnResult("");
                ex.printStackTrace();
                return;
            }

        }
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
            } catch (Exception e) {
            }
        }

        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Only OnSupport is handled; every other method call on the proxy returns null.
                if (method.getName().equals("OnSupport")) {
                    boolean supported = (boolean) args[0];
                    if (supported) {
                        Class idSupplierClass;
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        // The supplier's type comes from OnSupport's declared second parameter, so
                        // the same code works with whichever listener interface was found.
                        idSupplierClass = parameterTypes[1];
                        Object idSupplier = args[1];

                        Method OAID = idSupplierClass.getDeclaredMethod("getOAID");
                        OAID.setAccessible(true);
                        // The OAID is cached before the callback runs, so any later MdidSdkInit
                        // call returns it directly.
                        String oaid = OAID.invoke(idSupplier).toString();
                        setOaid(oaid);
                        oaidCallBack.OnResult(oaid);
                        FLogger.d("oaid:" + oaid);
                        Logger.d("获取到的oaid:" + oaid);
                    } else {
                        FLogger.d("此设备不支持oaid");
                        oaidCallBack.OnResult("");
                    }
                }
                return null;
            }
        };

        Class<?> MdidSdkHelperClass = null;
        try {
            // If neither listener class was found, listenerClass is null, and the exception here is
            // caught below and reported as unsupported.
            Object iIdentifierListener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, invocationHandler);
            // The helper class and its InitSdk are looked up by name. InitSdk's third parameter
            // type must be the listener class found above, or getDeclaredMethod throws and the
            // device is reported as unsupported.
            MdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            //反射调用InitSdk(Context context, boolean isLogOn, IIdentifierListener listener)
            Method InitSdk = MdidSdkHelperClass.getDeclaredMethod("InitSdk", Context.class, boolean.class, listenerClass);
            // InitSdk is static, hence the null receiver; its Integer result is unboxed from the
            // reflective call.
            int code = (int) InitSdk.invoke(null, context, true, iIdentifierListener);

            // Error codes get an empty result at once; the asynchronous-result code and any other
            // code wait for the callback.
            if (code == INIT_ERROR_DEVICE_NOSUPPORT) {
                oaidCallBack.OnResult("");
            } else if (code == INIT_ERROR_LOAD_CONFIGFILE) {
                oaidCallBack.OnResult("");
            } else if (code == INIT_ERROR_MANUFACTURER_NOSUPPORT) {
                oaidCallBack.OnResult("");
            } else if (code == INIT_ERROR_RESULT_DELAY) {
                // the OAID comes later through OnSupport
            } else if (code == INIT_HELPER_CALL_ERROR) {
                oaidCallBack.OnResult("");
            }

        } catch (Exception e) {
            FLogger.d("此设备不支持oaid");
            oaidCallBack.OnResult("");
            e.printStackTrace();
        }

    }

    /**
     * The error codes run one after another from INIT_ERROR_BEGIN + 1 up to 1008615, and
     * MiitHelper compares against the same values.
     */
    public static final int INIT_ERROR_BEGIN = 1008610; // 配置文件错误开始
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611; // 不支持的厂商
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612; // 不支持的设备厂商
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613; // 加载配置文件出错
    public static final int INIT_ERROR_RESULT_DELAY = 1008614; // 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
    public static final int INIT_HELPER_CALL_ERROR = 1008615;  // 反射调用出错

    public void setOaid(String mOaid) {
        this.mOaid = mOaid;
    }

    public String getOaid() {
        return mOaid;
    }

    /**
     * Searches the class loader's native library directories, read by reflection from the pathList
     * field of the loader's superclass and then the nativeLibraryDirectories field of DexPathList.
     */
    private boolean checkSoByDynamic(String soName) {
        try {
            ClassLoader classLoader = getClass().getClassLoader();
            Field pathListField = classLoader.getClass().getSuperclass().getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(classLoader);
            Field nativeLibraryDirectoriesField = Class.forName("dalvik.system.DexPathList").getDeclaredField("nativeLibraryDirectories");
            nativeLibraryDirectoriesField.setAccessible(true);
            Object dirElements = nativeLibraryDirectoriesField.get(pathList);
            // From API 23 the field holds a List<File>, and before that a File[]. Both are
            // searched the same way, and the first folder that contains the library gives true.
            if (Build.VERSION.SDK_INT >= 23) {
                List<File> folders = (List<File>) dirElements;
                for (File folder : folders) {
                    File file = new File(folder.getAbsolutePath() + "/" + soName);
                    if (file.exists()) {
                        return true;
                    }
                }
            } else {
                File[] folders = (File[]) dirElements;
                for (File folder : folders) {
                    File file = new File(folder.getAbsolutePath() + "/" + soName);
                    if (file.exists()) {
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any reflection failure, such as a field missing on this release, is printed and
            // counts as not found.
            throwable.printStackTrace();
        }
        return false;
    }

}
