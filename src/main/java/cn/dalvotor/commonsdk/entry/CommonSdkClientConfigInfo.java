/*
 * Process-wide app configuration that resolves the test environment, app id, game id, app key and
 * channel ids on demand. Each getter reads a value saved through SpUtils under one of the fixed
 * key strings. When that value is empty, it falls back to a value from PhoneInfoUtil, and the
 * result is also written into the field inherited from BaseGameConfigInfo. Setters update the
 * inherited field and persist the value, so later getters return it instead of the fallback. The
 * two package channel getters read bundled resources instead and keep no state.
 */
package cn.dalvotor.commonsdk.entry;

import android.content.Context;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.httpdns.module.fromid.ReadFromIdApi;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;
import cn.dalvotor.commonsdk.util.SpUtils;

import com.evvanor.framework.plugin.msg.model.BaseGameConfigInfo;
import com.evvanor.game.sdk.util.futils.FLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <p>App信息类</p>
 *
 */
public class CommonSdkClientConfigInfo extends BaseGameConfigInfo
{

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static CommonSdkClientConfigInfo commonSdkClientConfigInfo;
    private Context mContext;
    /**
     * Storage keys used with SpUtils. Setters write and getters read under the same key, except
     * the channel key, which getChannelId never reads.
     */
    private String mKeyGameId = "key_gameid";
    private String mKeyAppId = "key_appid";
    private String mKeyChannelId = "key_channelid";
    private String mKeyAppKey = "key_appkey";
    private String mKeyTestEnvironment = "key_testenvironment";

    private CommonSdkClientConfigInfo(Context context)
    {
        mContext = context;
    }

    /**
     * The Context given on the first call is kept for good; contexts passed on later calls are
     * ignored.
     */
    public static CommonSdkClientConfigInfo getInstance(Context context)
    {
        if(commonSdkClientConfigInfo == null)
        {
            commonSdkClientConfigInfo = new CommonSdkClientConfigInfo(context);
        }
        return commonSdkClientConfigInfo;
    }

    /**
     * A stored value wins. If none is stored, the meta value Dalvotor_Service_debug decides, and
     * that fallback is not saved, so it is read again on each call until setTestEnvironment runs.
     */
    public boolean isTestEnvironment()
    {

        String testEnvironment = SpUtils.getStringValue(mContext, mKeyTestEnvironment);
        FLogger.d("宿主当前保存的环境是" + testEnvironment);
        if(TextUtils.isEmpty(testEnvironment))
        {
            // Only an exact 1 selects the test environment; any other number, for example 0 or 2,
            // selects the live environment.
            if(PhoneInfoUtil.getMetaInt(mContext, "Dalvotor_Service_debug") == 1)
            {
                this.testEnvironment = true;
            } else
            {
                this.testEnvironment = false;
            }
            FLogger.d("宿主当前testEnvironment是" + this.testEnvironment);
        } else
        {
            // parseBoolean ignores case: a stored true or TRUE gives true, and any other text
            // gives false.
            this.testEnvironment = Boolean.parseBoolean(testEnvironment);
        }
        FLogger.d("宿主当前是" + (this.testEnvironment ? "测试" : "正式") + "环境");
        return this.testEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment)
    {
        this.testEnvironment = testEnvironment;
        // Concatenation stores the text true or false, which isTestEnvironment reads back with
        // parseBoolean.
        SpUtils.setStringValue(mContext, mKeyTestEnvironment, testEnvironment + "");
    }

    /**
     * With no stored app id, the game id from PhoneInfoUtil is used as the app id, converted to
     * text.
     */
    public String getAppId()
    {
        if(TextUtils.isEmpty(SpUtils.getStringValue(mContext, mKeyAppId)))
        {
            appId = PhoneInfoUtil.getGameId(mContext) + "";
        } else
        {
            appId = SpUtils.getStringValue(mContext, mKeyAppId);
            if(TextUtils.isEmpty(appId))
            {
                appId = PhoneInfoUtil.getGameId(mContext) + "";
            }
        }

        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
        SpUtils.setStringValue(mContext, mKeyAppId, appId);
    }

    /**
     * Unlike the app id and app key, a stored 0 counts as unset. A stored 0 or an empty value
     * falls back to PhoneInfoUtil.getGameId, while a stored 123 is returned as 123.
     */
    public String getGameId()
    {
        if(!TextUtils.isEmpty(SpUtils.getStringValue(mContext, mKeyGameId)) && !SpUtils.getStringValue(mContext, mKeyGameId).equals("0"))
        {
            gameId = SpUtils.getStringValue(mContext, mKeyGameId);
            if (TextUtils.isEmpty(gameId))
            {
                gameId = PhoneInfoUtil.getGameId(mContext);
            }
        } else
        {
            gameId = PhoneInfoUtil.getGameId(mContext);
        }

        return gameId;
    }

    public void setGameId(String gameId)
    {
        this.gameId = gameId;
        SpUtils.setStringValue(mContext, mKeyGameId, gameId);
    }


    public String getChannelId()
    {
        // The value comes from ReadFromIdApi on every call and replaces whatever setChannelId
        // placed in the field.
        channelId = ReadFromIdApi.getRealFromId(mContext);
        return channelId;
    }

    public String getOperationPackageChannelId()
    {
        // Checks that the asset is packaged before asking PhoneInfoUtil for its channelId entry;
        // an absent file yields an empty string.
        if(mContext.getClass().getResource("/assets/DalvotorChannel.data") == null)
        {
            return "";
        }
        return PhoneInfoUtil.getAssetsPropertiesData(mContext, "DalvotorChannel.data", "channelId");
    }

    public String getAdvertPackageChannelId()
    {
        try
        {
            // An empty string means the resource is missing; a present file without
            // dalvotor_package_id yields null from getProperty.
            if(mContext.getClass().getResource("/META-INF/dalvotorConfig.properties") == null)
            {
                return "";
            }
            Properties p = new Properties();
            // try-with-resources closes the stream even when load throws.
            try (InputStream in = mContext.getClass().getResourceAsStream("/META-INF/dalvotorConfig.properties"))
            {
                p.load(in);
            }
            return p.getProperty("dalvotor_package_id");

        } catch (IOException e)
        {
            // A read or parse failure is reported as an empty string, the same as a missing file.
            e.printStackTrace();
            return "";
        }
    }


    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
        SpUtils.setStringValue(mContext, mKeyChannelId, channelId);
    }

    public String getAppKey()
    {
        // Same fallback as getAppId, but using PhoneInfoUtil.getAppkey when no key is stored.
        if(TextUtils.isEmpty(SpUtils.getStringValue(mContext, mKeyAppKey)))
        {
            appKey = PhoneInfoUtil.getAppkey(mContext) + "";
        } else
        {
            appKey = SpUtils.getStringValue(mContext, mKeyAppKey);
            if(TextUtils.isEmpty(appKey))
            {
                appKey = PhoneInfoUtil.getAppkey(mContext) + "";
            }
        }

        return appKey;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
        SpUtils.setStringValue(mContext, mKeyAppKey, appKey);
    }


}
