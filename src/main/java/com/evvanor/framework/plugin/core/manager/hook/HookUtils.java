/*
 * Gathers the file and reflection helpers behind plugin loading. extractAssets copies an asset
 * into private files, and the two version checks compare a new number with the one stored under a
 * preferences key. injectParent and insertNativeLibraryPathElements alter the platform class
 * loader through private fields, using getPathList to reach the loader's path list and
 * combineArray to join element arrays. When a private field or method is absent, most of these
 * methods print the error and return without changes; injectParent throws a RuntimeException
 * instead.
 */
package com.evvanor.framework.plugin.core.manager.hook;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import com.evvanor.framework.plugin.utils.Logger;
import com.evvanor.framework.plugin.utils.Utils;

import dalvik.system.PathClassLoader;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HookUtils {
    public static String TAG = "qxyx_" + HookUtils.class.getSimpleName();

    /**
     * No method here reads or writes this field.
     */
    private static File sBaseDir;

    /**
     * 将assets目录下的指定文件解析到程序包安装目录
     * @param context
     * @param fileName assets目录下的文件名
     * @param newName 保存到程序私有目录中的文件名
     * @return 是否解析成功
     */
    public static boolean extractAssets(Context context, String fileName, String newName) {
        InputStream fIn = null;
        FileOutputStream fOut = null;
        AssetManager am = context.getAssets();
        try {
            fIn = am.open(fileName);
            // The output sits in the app's files directory, and FileOutputStream replaces any
            // earlier file with the same name.
            File outFile = context.getFileStreamPath(newName);
            fOut = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream; the len <= 0 test also
            // treats a zero-length read as the end.
            while (true) {
                int len = fIn.read(buffer);
                if (len <= 0) {
                    break;
                }
                fOut.write(buffer, 0, len);
            }
            fOut.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeSilently(fIn);
            closeSilently(fOut);
        }
    }

    /**
     * 检查游戏显示插件下载升级是否需要升级
     * @return
     */
    public static boolean checkPluginDownUpdate(Context context, int version){
        //获取保存版本号
        int configVersion = Utils.getSharedPreferencesInt(context, "version");
        //传来的新版本大于当前版本则需要更新
        if (version > configVersion){
            Log.d(TAG,"SDK需要更新" + version);
            return true;
        }else{
            Log.d(TAG,"SDK不需要更新" + version + " 当前版本：" + configVersion);
            return false;
        }
    }

    /**
     * 检查插件是否需要更新
     * @return
     */
    public static boolean checkPluginNeedUpdate(Context context, String key, String configPath){
        InputStream fIn = null;
        try {
            AssetManager am = context.getAssets();
            fIn = am.open(configPath);
            // Reads the whole file in one call sized by available(), so the file is expected to be
            // small and to hold only an integer.
            int lenght = fIn.available();
            byte[] buffer = new byte[lenght];
            fIn.read(buffer);
            String versionName = new String(buffer, "utf8");
            // A non-numeric file throws NumberFormatException, which is not caught here and goes
            // up to the caller.
            int version = Integer.parseInt(versionName.trim());
            //从SharedPreferences读取已保存的APK版本
            int config_Version = Utils.getSharedPreferencesInt(context, key);
            //assets中的版本大于已保存版本则需要更新
            if (version > config_Version){
                //更新SDK缓存
                Utils.setSharedPreferencesInt(context, key, version);
                Logger.d("插件需要更新" + version);
            }else{
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            closeSilently(fIn);
        }
        return true;
    }

    /**
     * 关闭IO
     * @param closeable
     */
    private static void closeSilently(Closeable closeable) {
        // Null is allowed because the callers' streams stay null when opening fails.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    /**
     * 通过反射将 hostClassLoader 的父 ClassLoader 赋值为 parent
     * @param hostClassLoader
     * @param parent
     */
    public static void injectParent(ClassLoader hostClassLoader, ClassLoader parent) {
        try {
            // The private "parent" field of java.lang.ClassLoader decides which loader is asked
            // first for a class, so setting it changes lookup for every class hostClassLoader
            // resolves later.
            Field parentField = ClassLoader.class.getDeclaredField("parent");
            parentField.setAccessible(true);
            //给父类重新赋值
            parentField.set(hostClassLoader, parent);
        } catch (IllegalArgumentException e) {
            // A missing field or a wrong loader type becomes an unchecked exception, while an
            // access failure is only printed and the parent stays as it was.
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void insertNativeLibraryPathElements(File file, Context context) {

        // The cast throws ClassCastException when the context's loader is not a PathClassLoader.
        PathClassLoader pathClassLoader = (PathClassLoader) context.getClassLoader();// apk 的类型加载

        Object pathList = getPathList(pathClassLoader);
        if (pathList == null) {
            return;
        }
        try {
            // Above API 25 the lookup uses the one-argument makePathElements(List); otherwise it
            // uses the three-argument form that also takes an exception list and a loader.
            boolean isSdkUpON = Build.VERSION.SDK_INT > 25;
            //主要想把so文件的目录添加进去， 调用makePathElements 添加 List<File> files nativeLibraryDirectories 文件
            Method makePathElements = null;
            if (isSdkUpON) {
                makePathElements = pathList.getClass().getDeclaredMethod("makePathElements", List.class);
            } else {
                makePathElements = pathList.getClass().getDeclaredMethod("makePathElements", List.class, List.class, ClassLoader.class);
            }
            makePathElements.setAccessible(true);
            ArrayList<IOException> ioExceptions = new ArrayList<>();
            List<File> libFiles = new ArrayList<>();
            libFiles.add(file);//插件so地址加入
            // The plugin directory goes first in the list, ahead of the system directories added
            // below.
            List<File> allLibFiles = new ArrayList<>(libFiles);

            // 反射获取系统中的so库文件目录
            Field systemNativeLibraryDirectories_field = pathList.getClass().getDeclaredField("systemNativeLibraryDirectories");
            systemNativeLibraryDirectories_field.setAccessible(true);
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectories_field.get(pathList);
            Log.i("insertNativeLibrary", "systemNativeLibraryDirectories " + systemNativeLibraryDirectories);
            allLibFiles.addAll(systemNativeLibraryDirectories);// 系统的so文件地址 这里必须有值，否则会找不到系统的so文件
            Object invokeLastMakeElement = null;
            if (isSdkUpON) {
                invokeLastMakeElement = makePathElements.invoke(pathClassLoader, allLibFiles);
            } else {
                // The ioExceptions list collects problems reported by the older form, but nothing
                // reads it afterwards.
                invokeLastMakeElement = makePathElements.invoke(pathClassLoader, allLibFiles, ioExceptions, pathClassLoader);
            }
            Log.i("insertNativeLibrary", "makePathElements " + invokeLastMakeElement);
            // 然后把新生成的元素合并到 nativeLibraryPathElements 中
            Field nativeLibraryPathElementsField = pathList.getClass().getDeclaredField("nativeLibraryPathElements");
            nativeLibraryPathElementsField.setAccessible(true);
            Object nativeLibraryPathElements = nativeLibraryPathElementsField.get(pathList);
            Log.i("insertNativeLibrary", "nativeLibraryPathElements " + nativeLibraryPathElements);

            // The existing elements keep their positions and the new ones are appended after them.
            // For example, 2 existing and 3 new elements give a field of 5, with the old 2 in
            // indexes 0 and 1.
            nativeLibraryPathElementsField.set(pathList, combineArray(nativeLibraryPathElements, invokeLastMakeElement));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies both arrays into a new one whose element type is taken from the first. For example,
     * lengths 3 and 2 give length 5, and index 3 takes the second array's element 0. Elements of
     * the second array must fit that type, otherwise Array.set throws IllegalArgumentException.
     */
    public static Object combineArray(Object firstObj, Object secondObj) {
        Class<?> firstClass = firstObj.getClass().getComponentType();
        Log.i("insertNativeLibrary", "localClass " + firstClass);

        int firstIndex = Array.getLength(firstObj);
        int secondIndex = Array.getLength(secondObj);

        int allIndex = firstIndex + secondIndex;

        Object result = Array.newInstance(firstClass, allIndex);

        for (int i = 0; i < allIndex; i++) {
            if (i < firstIndex) {
                Array.set(result, i, Array.get(firstObj, i));
            } else {
                Array.set(result, i, Array.get(secondObj, i - firstIndex));
            }
        }
        return result;
    }

    /**
     * 反射得到pathList对象, 先得到classLoader对象,然后反射它的pathList属性
     * @param baseDexClassLoaderObject
     * @return
     */
    public static Object getPathList(Object baseDexClassLoaderObject) {
        try {
            // The field is read from BaseDexClassLoader itself, so this works for any subclass,
            // including PathClassLoader and DexClassLoader.
            Class<?> baseDexClassLoader = Class.forName("dalvik.system.BaseDexClassLoader");
            Field pathListField = baseDexClassLoader.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            return pathListField.get(baseDexClassLoaderObject);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null on any reflection failure, which makes insertNativeLibraryPathElements return
        // without changes.
        return null;
    }

    /**
     * The unchecked cast to T lets a caller throw any Throwable, checked ones included, without
     * declaring it; the method always throws and never returns its declared RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
