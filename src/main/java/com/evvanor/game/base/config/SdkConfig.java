/*
 * Process-wide singleton that caches the game name and the game type. Each getter reads the
 * manifest through a utility the first time its field is null and keeps the result. A value set
 * earlier through a setter takes precedence over the manifest, and setGameType maps a QxGameType
 * to its type string.
 */
package com.evvanor.game.base.config;

import android.content.Context;

import com.evvanor.game.base.utils.ManifestUtils;
import com.evvanor.game.common.QxGameType;
import com.evvanor.game.sdk.util.futils.ManifestUtil;

public class SdkConfig {
    private String gameName;
    private String gameType;
    private boolean platformApp = false;
    private static SdkConfig sdkConfig;

    private SdkConfig() {

    }

    public static SdkConfig getInstance() {
        if (sdkConfig == null) {
            sdkConfig = new SdkConfig();
        }
        return sdkConfig;
    }

    public String getGameName(Context context) {
        if (gameName == null) {
            // If the lookup returns null, gameName stays null, so the next call reads the manifest
            // again.
            gameName = ManifestUtil.getMetaString(context, "DALVOTOR_GAMENAME");
        }
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean isPlatformApp() {
        return platformApp;
    }

    public void setPlatformApp(boolean platformApp) {
        this.platformApp = platformApp;
    }

    public String getGameType(Context context) {
        if (gameType == null) {
            gameType = ManifestUtils.getMetaGameType(context);
        }
        return gameType;
    }

    /**
     * Both H5Game and PlatformGame map to "weiduan"; a null gameType throws NullPointerException
     * from the switch.
     */
    public void setGameType(QxGameType gameType) {
        switch (gameType) {
            case AppGame:
                this.gameType = "appGame";
                break;
            case H5Game:
                this.gameType = "weiduan";
                break;
            case SyGame:
                this.gameType = "sy";
                break;
            case PlatformGame:
                this.gameType = "weiduan";
                break;
        }
    }
}
