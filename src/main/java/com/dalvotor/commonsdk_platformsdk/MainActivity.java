/*
 * Demo screen that drives the CommonSdkManger singleton end to end. onCreate initialises the SDK
 * with sdkCallBack and builds one charge info that every payment reuses. It then lays out a column
 * of buttons whose view ids onClick maps to SDK calls for login, the community view, charges, the
 * age query and role events. The login callback writes the uid into that shared charge info, so
 * charges made after login carry it. Most lifecycle hooks forward to the SDK, and onDestroy
 * releases it and ends the process.
 */
package com.dalvotor.commonsdk_platformsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dalvotor.commonsdk.CommonSdkManger;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener
{
    private int REQUEST_CODE_PERMISSION = 153;
    /**
     * Set in onCreate; the click handler and the callback both use it, so they rely on onCreate
     * having run first.
     */
    private CommonSdkManger manger;
    /**
     * Charge request shared by both charge buttons: onCreate fills the fixed order fields,
     * loginOnFinish adds the uid, and each button changes only the amount before sending.
     */
    CommonSdkChargeInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, which is why initView is called last in onCreate;
        // asking for a window feature after content is added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Portrait mode, the location and rate values and the product name go to initCommonSdk as
        // given, with debug output off.
        CommonSdkInitInfo commonSdkInitInfo = new CommonSdkInitInfo();
        commonSdkInitInfo.setLandScape(false);
        commonSdkInitInfo.setLocation(4);
        commonSdkInitInfo.setRate(10);
        commonSdkInitInfo.setProductName("元宝");
        commonSdkInitInfo.setDebug(false);
        manger = CommonSdkManger.getInstance();
        // sdkCallBack is built by a field initialiser, so it already exists when passed here; the
        // init, login, exit and relogin results for this activity all arrive through it.
        manger.initCommonSdk(this, commonSdkInitInfo, sdkCallBack);
        // The channel id is read after initialisation and only logged.
        String txt = "channel: " + manger.getChanleId(this);
        Log.e("dalvotor",txt);
        info = new CommonSdkChargeInfo();
        info.setServerId("123");
        info.setRoleId("11");
        info.setRoleName("角色名");
        info.setRate(10);
        info.setProductName("元宝");
        info.setServerName("服务器名");
        info.setCallBackInfo("");
        info.setProductId("1");
        info.setCallbackURL("http://pay.example/platform_api/pay_notify.php");

        info.setLastMoney("0");
        info.setRoleLevel("22");
        info.setSociaty("帮派名字");
        info.setVipLevel("2");

        initView();
    }

    private void initView()
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        Button btn = new Button(this);
        btn.setText("登陆");
        // onClick switches on these hand-set ids, so a button's label and its action are linked
        // only by the number; changing an id here without changing onClick leaves the button doing
        // nothing.
        btn.setId(0);
        btn.setOnClickListener(this);
        layout.addView(btn);


        Button btn1 = new Button(this);
        btn1.setText("社区功能");
        btn1.setId(1);
        btn1.setOnClickListener(this);
        layout.addView(btn1);

        Button btn2 = new Button(this);
        btn2.setText("定额充值");
        btn2.setId(2);
        btn2.setOnClickListener(this);
        layout.addView(btn2);

        Button btn3 = new Button(this);
        btn3.setText("非定额充值");
        btn3.setId(3);
        btn3.setOnClickListener(this);
        layout.addView(btn3);

        Button btn4 = new Button(this);
        btn4.setText("查询年龄");
        btn4.setId(4);
        btn4.setOnClickListener(this);
        layout.addView(btn4);

        Button btn5 = new Button(this);
        btn5.setText("角色等创建");
        // The role buttons use ids 7, 8 and 9, and onClick uses the same numbers.
        btn5.setId(7);
        btn5.setOnClickListener(this);
        layout.addView(btn5);

        Button btn6 = new Button(this);
        btn6.setText("角色登录");
        btn6.setId(8);
        btn6.setOnClickListener(this);
        layout.addView(btn6);

        Button btn7 = new Button(this);
        btn7.setText("角色等级变化");
        btn7.setId(9);
        btn7.setOnClickListener(this);
        layout.addView(btn7);
    }

    /**
     * Sends the same fixed role as button 8 through the general extend-data report.
     */
    private void sendExtData()
    {
        CommonSdkExtendData commonSdkExtendData = new CommonSdkExtendData();
        commonSdkExtendData.setRoleId("123");
        commonSdkExtendData.setRoleName("角色名");
        commonSdkExtendData.setRoleLevel("33");
        commonSdkExtendData.setServceId("333");
        commonSdkExtendData.setServceName("所在服名");
        commonSdkExtendData.setVipLevel("1");
        commonSdkExtendData.setUserMoney("100");
        manger.sendExtendData(this, commonSdkExtendData);
    }

    @Override
    public void onClick(View v)
    {
        // An id with no case here falls through and has no effect.
        switch (v.getId())
        {
            case 0:
                // No login info is passed; the SDK shows its own login view and reports back
                // through loginOnFinish.
                manger.showLoginView(this, null);
                break;
            case 1:
                manger.openImmersive();
                break;
            case 2:
                // Only the amount changes on the shared info, so every charge also carries the uid
                // and role fields set earlier, and the last amount set stays on the object.
                info.setAmount(100);
                manger.showChargeView(this, info);
                break;
            case 3:
                info.setAmount(1);
                manger.showChargeView(this, info);
                break;
            case 4:
                System.out.println("age:" + CommonSdkManger.getInstance().getUserAge());
                break;
            case 7:
                CommonSdkExtendData commonSdkExtendData = new CommonSdkExtendData();
                commonSdkExtendData.setRoleId("123");
                commonSdkExtendData.setRoleName("角色名");
                commonSdkExtendData.setRoleLevel("33");
                commonSdkExtendData.setServceId("333");
                commonSdkExtendData.setServceName("所在服名");
                commonSdkExtendData.setVipLevel("1");
                commonSdkExtendData.setUserMoney("100");
                // Only the role-create report carries a creation time: the current epoch
                // milliseconds written as a decimal string.
                commonSdkExtendData.setRoleCTime(""+ System.currentTimeMillis());
                manger.sendExtendDataRoleCreate(this, commonSdkExtendData);
                break;
            case 8:
                CommonSdkExtendData commonSdkExtendData1 = new CommonSdkExtendData();
                commonSdkExtendData1.setRoleId("123");
                commonSdkExtendData1.setRoleName("角色名");
                commonSdkExtendData1.setRoleLevel("33");
                commonSdkExtendData1.setServceId("333");
                commonSdkExtendData1.setServceName("所在服名");
                commonSdkExtendData1.setVipLevel("1");
                commonSdkExtendData1.setUserMoney("100");
                // Same fixed role as role creation but without a creation time, sent through the
                // general report.
                manger.sendExtendData(this, commonSdkExtendData1);
                break;
            case 9:
                CommonSdkExtendData commonSdkExtendData3 = new CommonSdkExtendData();
                commonSdkExtendData3.setRoleId("123");
                commonSdkExtendData3.setRoleName("角色名");
                commonSdkExtendData3.setRoleLevel("33");
                commonSdkExtendData3.setServceId("333");
                commonSdkExtendData3.setServceName("所在服名");
                commonSdkExtendData3.setVipLevel("1");
                commonSdkExtendData3.setUserMoney("100");
                // The level sent is the same fixed "33" as in the other role reports, so only the
                // method called tells the three events apart.
                manger.sendExtendDataRoleLevelUpdate(this, commonSdkExtendData3);
                break;
        }
    }


    /**
     * Receives every SDK result for this activity; each handler that checks the flag treats 0 as
     * success.
     */
    private CommonSdkCallBack sdkCallBack = new CommonSdkCallBack()
    {
        @Override
        public void loginOnFinish(String result, int flag)
        {
            System.out.println(result);
            // 0 means login succeeded
            if (flag==0){
                try {
                    // The result must be a JSON object with a string "userId" and an integer
                    // "platformChanleId"; if either is missing or has the wrong type, the
                    // JSONException skips both the toast and the uid update.
                    JSONObject jsonObject = new JSONObject(result);
                    String uid = jsonObject.getString("userId");
                    Logger.d("uid: "+uid,"commonsdk");
                    // The value is discarded; the call only matters because it throws when the
                    // field is absent or not an integer.
                    jsonObject.getInt("platformChanleId");
                    Toast.makeText(MainActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                    // fall back to the current user, otherwise ask for login again
                    if (TextUtils.isEmpty(uid))
                    {
                        uid = manger.getCurrentUserId(MainActivity.this);
                        if (TextUtils.isEmpty(uid))
                        {
                            manger.showLoginView(MainActivity.this, null);
                        }
                    }
                    // Also reached after the login view has been reopened, so in that case the
                    // charge info holds an empty uid until a later successful login.
                    info.setUid(uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void logoutOnFinish(String result, int flag) {
        }

        @Override
        public void initOnFinish(String result, int flag)
        {
            System.out.println(result);
            // Init results are only logged; nothing in this activity waits on them.
            Logger.d("initOnFinish:" + result + " code:" + flag);
        }

        @Override
        public void exitViewOnFinish(String result, int flag)
        {
            // Only flag 0 closes the activity, and finishing it leads to onDestroy, which ends the
            // process.
            if (flag == 0)
            {
                finish();
            }
        }

        @Override
        public void ReloginOnFinish(String result, int flag)
        {
            // Flags 0 and 3 are only logged; this handler itself does not return the player to the
            // login view.
            if (flag == 0 || flag == 3)
            {
                Logger.d("收到回调，立即退出游戏回到登陆页面，让用户重新调用sdk登陆页面");
            }
        }

        @Override
        public void getAdultOnFinish(String result, int flag)
        {

        }

        @Override
        public void realNameOnFinish(int age)
        {
            System.out.println("age:" + age);
        }

        @Override
        public void chargeOnFinish(String result, int flag)
        {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is always consumed here, so the default finish never runs for it; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Uses the SDK's exit dialog if it has one, and otherwise finishes; onDestroy then
            // releases the SDK and ends the process.
            if (manger.hasExitView(this))
            {
                manger.ShowExitView(this);
            }
            else
            {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit()
    {
        // onDestroy releases the SDK and then ends the whole process, not just this activity, so
        // no SDK state carries over to the next launch.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Intents delivered to the running activity are passed on after the superclass has handled
        // them.
        CommonSdkManger.getInstance().onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        CommonSdkManger.getInstance().onStart(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        CommonSdkManger.getInstance().onRestart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume passes true and pause passes false to controlFlowView, so the SDK is told each
        // time this screen gains or loses the foreground.
        CommonSdkManger.getInstance().controlFlowView(this, true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CommonSdkManger.getInstance().controlFlowView(this, false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        CommonSdkManger.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        // Release runs after the superclass call and before System.exit(0), which ends the process
        // at once, so nothing placed after it would run.
        super.onDestroy();
        CommonSdkManger.getInstance().DoRelease(this);
        System.exit(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        CommonSdkManger.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code unchanged; this activity handles none of
        // them itself.
        CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
