/*
 * Process-wide holder, reached through getInstance, for a relogin flag and a user id that callers
 * set and read; the shown code does not synchronize access to them.
 */
package com.welrivel.h5client.base.model;

public class GameInfo {

    private static final GameInfo gameInfo = new GameInfo();

    public String GAME_BACKGROUND = "backgroundScreen";
    private boolean isRelogin;

    private String uid;

    public static GameInfo getInstance() {
        return gameInfo;
    }

    public boolean isRelogin() {
        return isRelogin;
    }

    public void setRelogin(boolean relogin) {
        isRelogin = relogin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
