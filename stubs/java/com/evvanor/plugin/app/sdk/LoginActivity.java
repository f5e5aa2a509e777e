/* Stand-in for the plugin's sign-in screen (com.evvanor.plugin.app.sdk.LoginActivity of the SDK's
 * server-side plugin APK, not in this tree): SdkInternal.doStartPluginActivity opens it with the
 * caller's key and messenger in its "bundle" extra (7003 sign in, 7004 switch account with type 1).
 * It shows the account set for the device (system property plugin.account); its button answers the
 * caller through that messenger with that account as the signed-in user (the result shape of the
 * plugin's ApiPluginService), the back key answers that sign-in was left. */
package com.evvanor.plugin.app.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvanor.plugin.app.base.module.framework.service.ApiPluginService;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    private Bundle request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getIntent().getBundleExtra("bundle");
        // 0 landscape, 1 portrait
        setRequestedOrientation(getIntent().getIntExtra("orientation", 1) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final String account = System.getProperty("plugin.account", "");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText(request.getInt("type") == 1 ? "切换账号" : "账号登录");
        title.setTextSize(20);
        TextView name = new TextView(this);
        name.setText(account.isEmpty() ? "未设置账号" : "账号：" + account);
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setEnabled(!account.isEmpty());
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                try {
                    answer(1001, ApiPluginService.result(0, "登录成功", new JSONObject().put("user_id", account)
                            .put("user_name", account).put("timestamp", time).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        layout.addView(title);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        answer(1002, "取消登录");
        super.onBackPressed();
    }

    /** Sends the ApiResult for the caller's key to the messenger it gave. */
    private void answer(int code, Object msg) {
        ApiPluginService.reply(request.getParcelable("key_messager"), request.getLong("key_seq"),
                request.getInt("key_request_code"), code, msg);
    }
}
