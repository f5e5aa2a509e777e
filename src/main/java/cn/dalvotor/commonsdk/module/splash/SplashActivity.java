/*
 * Shows a full-screen splash image before handing over to the host activity. onCreate first tries
 * to get an image name from another class by reflection. initView then picks a drawable by that
 * name, or else by the "splashScreen" meta-data key. With no drawable it enters at once. Otherwise
 * a one-second animation runs, and its end checks the "DALVOTOR_CLIENTTYPE" meta-data and the
 * hasCompleteSplash flag to decide whether to enter. enterGame resolves the target class from
 * meta-data on the UI thread, starts it and finishes the splash.
 */
package cn.dalvotor.commonsdk.module.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

/**
 * Shows a splash image, then starts the activity named by the "dalvotor_MainActivity" meta-data entry
 * and finishes itself.
 */
public class SplashActivity extends Activity {
    /**
     * Set to this in onCreate. enterGame and the animation listener start and finish the activity
     * through it.
     */
    protected Activity mActivity;
    /**
     * Only extendsActivity sets this. When true it stops mHandler from entering the game, but the
     * "weiduan" branch at animation end needs it to be true.
     */
    private  boolean  hasCompleteSplash = false;
    /**
     * Stays null when the reflective lookup fails. A non-empty value takes precedence over the
     * "splashScreen" meta-data and switches the layout to a centred image.
     */
    String splash_background;
    /**
     * Any message, whatever its what or arguments, enters the game unless hasCompleteSplash is
     * set.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (!hasCompleteSplash) {
                enterGame();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which happens in initView, because Android rejects
        // window features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.mActivity = this;
        // Must run before initView, which reads splash_background to choose the drawable and
        // layout.
        getWeiduanSplashPic();
        initView();
    }

    /***
     * 获取微端SplashActivity  图片！
     */
    private void getWeiduanSplashPic() {
        // Builds an instance with the no-argument constructor and calls getSplash_back on it. Any
        // failure, such as the class being absent, is swallowed and leaves splash_background null.
        try {
            Class[] argsClass = new Class[] {};
            Class<?> c = Class.forName("com.dalvotor.gameclient.SplashActivity");
            Object o = c.newInstance();
            Method result = c.getMethod("getSplash_back", argsClass);
            splash_background = (String) result.invoke(o);
        } catch (Exception e) {

        }
    }
    protected void extendsActivity(Activity a) {
        // True for SplashActivity and any subclass of it.
        if(a instanceof  SplashActivity)
        hasCompleteSplash = true;
    }

    protected  void enterGame(){
        // Posting to the UI thread lets callers on any thread use this. Finishing after
        // startActivity keeps Back from returning to the splash.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Class<?> c;
                try {
                    c = Class.forName(getMainActivityName(mActivity));
                    Intent mIntent = new Intent();
                    mIntent.setClass(mActivity, c);
                    mActivity.startActivity(mIntent);
                    mActivity.finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns "" if the package lookup fails. getString without a default gives null when the key
     * is absent.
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
     * Same lookup as getMainActivityName for any key; the result is empty when the key is absent.
     */
    public String  getMeta(Context mActivity,String name){
        PackageManager mPackageManager;
        String result = "";
        mPackageManager=mActivity.getPackageManager();
        try {
            ApplicationInfo mApplicationInfo =mPackageManager.getApplicationInfo(mActivity.getPackageName(),PackageManager.GET_META_DATA);
            // The "" default means an absent key gives an empty name, which getIdentifier resolves
            // to 0.
            result = mApplicationInfo.metaData.getString(name, "") ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        // An orientation that is neither landscape nor portrait leaves splashResId at 0, so the
        // game is entered immediately.
        int orientation = getResources().getConfiguration().orientation;
        int splashResId = 0;
       String splashPic =  getMeta(this,"splashScreen");

        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                if(!TextUtils.isEmpty(splash_background)){
                    splashResId = getResources().getIdentifier(splash_background, "drawable",  getPackageName());
                }else
                splashResId = getResources().getIdentifier(splashPic, "drawable",  getPackageName());
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            if(!TextUtils.isEmpty(splash_background))
                splashResId = getResources().getIdentifier(splash_background, "drawable", getPackageName());
                else
            splashResId = getResources().getIdentifier(splashPic, "drawable", getPackageName());
        }

        // getIdentifier returns 0 for an unknown or empty name, so no image means entering the game
        // at once.
        if(splashResId==0){
            enterGame();
        }else{
            // From and to are both 1, so opacity never changes. The animation only serves as a
            // 1000 ms timer whose end triggers the listener.
            AlphaAnimation alpha = new AlphaAnimation(1, 1);
            alpha.setDuration(1000);
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.d("onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.d("onAnimationEnd");
                    // Three cases: client type "weiduan" enters only if hasCompleteSplash is
                    // already true; the literal string "null" always enters; any other value
                    // leaves the splash showing until enterGame is called some other way.
                    if(hasCompleteSplash && PhoneInfoUtil.getMetaData(SplashActivity.this.mActivity, "DALVOTOR_CLIENTTYPE").equals("weiduan")){
                        Logger.d("enterGame");
                        enterGame();
                    }else if(PhoneInfoUtil.getMetaData(SplashActivity.this.mActivity, "DALVOTOR_CLIENTTYPE").equals("null")){
                        //null状态 则等待动画播放完毕 进入游戏Activity
                        enterGame();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            RelativeLayout  mRelativeLayout = new RelativeLayout(this);
            // A reflected image name is shown at its own size, centred on white. A meta-data image
            // is stretched as the whole background instead.
            if(!TextUtils.isEmpty(splash_background)){
                mRelativeLayout.setBackgroundColor(Color.WHITE);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(splashResId);

                RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(centerLayoutParams);
                mRelativeLayout.addView(imageView);
            }else
                mRelativeLayout.setBackgroundResource(splashResId);

            // The animation starts when the layout is first drawn after setContentView.
            mRelativeLayout.setAnimation(alpha);
            setContentView(mRelativeLayout);
        }
    }
}
