package com.welrivel.h5client.base.ui;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of the H5 pages: the X5 WebView, which falls back to the system WebView where the
 * X5 core is not installed.
 */
public class GameWebView extends WebView {

    /**
     * There is only the Context constructor, so this view is created in code, not inflated from
     * layout XML.
     */
    public GameWebView(Context context) {
        super(context);
    }
}
