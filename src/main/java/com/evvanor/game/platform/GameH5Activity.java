/*
 * Opens the H5 game screen by passing creation and game start straight to H5BaseActivity, and
 * finishes the activity when the game asks to exit.
 */
package com.evvanor.game.platform;

import android.os.Bundle;

import com.welrivel.h5client.base.H5BaseActivity;

public class GameH5Activity extends H5BaseActivity {
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public void startH5GameStart(String url) {
        super.startH5GameStart(url);
    }

    @Override
    protected void exitGame() {
        this.finish();
    }

    public static void isEmulator() {
    }
}
