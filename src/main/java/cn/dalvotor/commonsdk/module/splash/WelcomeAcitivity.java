/*
 * Acts as a welcome screen that hands itself and a callback to the dex loader's
 * initWelcomeActivity. Success and failure both lead to goGameActivity, which starts the activity
 * named in the "dalvotor_MainActivity" meta-data and finishes this one. setView can show an
 * orientation-specific welcome drawable with the caller's animation, or go straight on when none
 * exists. New intents are forwarded to the CommonSdkManger singleton.
 */
package cn.dalvotor.commonsdk.module.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.DALVOTORCallback;
import cn.dalvotor.commonsdk.module.dex.impl.DexUtils;

import com.evvanor.game.sdk.util.futils.FLogger;

/**
 * 欢迎页面
 */

public class WelcomeAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("dalvotor_common", "WelcomeAcitivity oncreate");

        // The outcome only changes what is logged; either way the game activity is opened.
        DexUtils.dexLoader(this).initWelcomeActivity(this, new DALVOTORCallback() {
            @Override
            public void onSuccess(String data) {
                FLogger.d("dalvotor_common", "initWelcomeActivity data:" + data);
                goGameActivity();
            }

            @Override
            public void onFailure(String msg, int resultCode) {
                FLogger.d("dalvotor_common", "initWelcomeActivity msg:" + msg + " resultCode:" + resultCode);
                goGameActivity();
            }
        });
    }

    /**
     * Called from both callbacks and from setView when no welcome drawable exists.
     */
    public void goGameActivity(){
        Class<?> c;
        try {
            // An empty or wrong "dalvotor_MainActivity" value raises ClassNotFoundException, which is
            // only printed, leaving this page open.
            c = Class.forName(getMainActivityName(WelcomeAcitivity.this));
            Intent mIntent = new Intent(WelcomeAcitivity.this, c);
            startActivity(mIntent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the package lookup fails, and null when the meta-data key is absent.
     */
    public String  getMainActivityName(Context mActivity){
        PackageManager mPackageManager;
        String mainActivity = "";
        mPackageManager=mActivity.getPackageManager();
        try {
            ApplicationInfo mApplicationInfo =mPackageManager.getApplicationInfo(mActivity.getPackageName(),PackageManager.GET_META_DATA);
            mainActivity = mApplicationInfo.metaData.getString("dalvotor_MainActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mainActivity;
    }

    /**
     * Landscape looks up "dalvotor_welecome_land" and portrait looks up "dalvotor_welecome". Any
     * other orientation keeps the id at 0.
     */
    public void setView(Animation mAnimation){
        int orientation = getResources().getConfiguration().orientation;
        int mWelcomId = 0;

        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            mWelcomId = getResources().getIdentifier("dalvotor_welecome_land", "drawable",  getPackageName());
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            mWelcomId = getResources().getIdentifier("dalvotor_welecome", "drawable", getPackageName());
        }
        // An id of 0 means no such drawable, so the welcome image is skipped.
        if(mWelcomId==0){
            goGameActivity();
        }else{
            LinearLayout mLinearLayout = new LinearLayout(this);
            mLinearLayout.setBackgroundResource(mWelcomId);
            // The caller's animation starts once the layout is drawn.
            mLinearLayout.setAnimation(mAnimation);
            setContentView(mLinearLayout);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is passed on after the framework's own handling.
        CommonSdkManger.getInstance().onNewIntent(intent);
    }
}
