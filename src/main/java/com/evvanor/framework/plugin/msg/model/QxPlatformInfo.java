/*
 * Holds the three strings the platform passes when it starts an H5 game, fixed at construction,
 * and turns them into a JSON object string.
 */
package com.evvanor.framework.plugin.msg.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台启动 H5 游戏的参数：渠道 id、游戏 id、游戏名
 */
public class QxPlatformInfo {

    private String channelId;
    private String gameId;
    private String gameName;

    public QxPlatformInfo(String channelId, String gameId, String gameName) {
        this.channelId = channelId;
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String toJsonString() {
        try {
            // A null field is left out of the object, since JSONObject.put with a null value
            // removes the key.
            return new JSONObject().put("channelId", channelId).put("gameId", gameId)
                    .put("gameName", gameName).toString();
        } catch (JSONException e) {
            // Gives an empty object instead of an exception.
            return "{}";
        }
    }
}
