/*
 * Resolves a channel ID string by trying sources in order: a value set at runtime through
 * setChannelPackageFromId, a value stored under "key_channelid" via SpUtils, a bundled assets data
 * file, a META-INF properties file, and finally the DALVOTOR_ChanleId manifest metadata.
 * getIsChangeChanleId separately reads a boolean manifest flag.
 */
package cn.dalvotor.commonsdk.httpdns.module.fromid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadFromIdApi {

    /***
     *  获取FromId
     *  首先取runtime,runtime 如果取不到则取本地储存的包id，再从工程中获取，工程配置可以是assets/DalvotorChannel.data, 或者是META-INF中的gowanConfig.properties
     *  如果工程中都不存在 则再去获取AndroidManifest中的GOWAN_ChanleId的值
     */

    private static String channelPackageFromId;

    /**
     * Only the runtime value is held in memory; results from the later sources are recomputed on
     * every call.
     */
    public static String getRealFromId(Context context) {
        if (!TextUtils.isEmpty(channelPackageFromId)){
            return channelPackageFromId;
        }


        FLogger.d("第二demo改变包id");
        String oldChannelId =  SpUtils.getStringValue(context,"key_channelid");
        if (!TextUtils.isEmpty(oldChannelId)){
            FLogger.d("储存的包id是"+oldChannelId);
            return oldChannelId;
        }
        return  getConfigFromId(context);

    }


    public static String getConfigFromId(Context context) {
        // Both files are looked up as class-loader resources by absolute path, and the assets file
        // wins when both exist.
        if (context.getClass().getResource("/assets/DalvotorChannel.data")!=null){
            return   PhoneInfoUtil.getAssetsPropertiesData(context, "DalvotorChannel.data", "channelId");
        }else if (context.getClass().getResource("/META-INF/dalvotorConfig.properties") != null){
                Properties pro = new Properties();
                try (InputStream inputStream = context.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties")) {
                    pro.load(inputStream);
                    FLogger.d("第四是获取广告META-INF的包id");
                    String packageId =pro.getProperty("dalvotor_package_id");
                    // A missing key and the literal text "null" are both treated as absent.
                    if (TextUtils.isEmpty(packageId) || packageId.equals("null")){
                        return PhoneInfoUtil.getMetaData(context,"DALVOTOR_ChanleId");
                    }
                    return packageId;
                } catch (IOException e) {
                    // A read failure falls through to the manifest lookup below.
                    e.printStackTrace();
                }
        }
        FLogger.d("第五再获取xml配置里面的包id");
        return PhoneInfoUtil.getMetaData(context,"DALVOTOR_ChanleId");
    }

    /**
     * A non-empty value here overrides every other source; null or empty turns the lookup chain
     * back on.
     */
    public static void setChannelPackageFromId(String fromId) {
        channelPackageFromId = fromId;
    }


    public static boolean getIsChangeChanleId(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo = null;
        boolean value = false;
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns false when the key is absent or the package lookup fails.
            value = appInfo.metaData.getBoolean("DALVOTOR_IsChange_ChanleId",false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
