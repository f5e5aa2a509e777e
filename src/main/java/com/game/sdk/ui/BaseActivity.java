/*
 * Base Activity that holds one optional title view and lets subclasses show or hide it;
 * setTitleView must run before setTitleVisible, or the call only logs an error.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";


    private View titleView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    /**
     * 设置是否显示标题
     *
     * @param show 标题是否显示
     */
    public void setTitleVisible(boolean show) {
        // Until setTitleView is called, or after it is given null, visibility changes are ignored.
        if (titleView == null) {
            Log.e(TAG, "没有设置titleView");
            return;
        }
        if (show) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden title also gives up its layout space.
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 标题view
     */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

}
