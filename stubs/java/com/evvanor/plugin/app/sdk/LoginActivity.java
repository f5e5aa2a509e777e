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
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.model.ApiResult;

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
                CommonResultInfo info = new CommonResultInfo();
                info.code = 0;
                info.msg = "登录成功";
                info.time = String.valueOf(System.currentTimeMillis() / 1000);
                try {
                    info.data = new JSONObject().put("user_id", account).put("user_name", account)
                            .put("timestamp", info.time).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                answer(1001, info);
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
        ApiResult result = new ApiResult();
        result.seq = request.getLong("key_seq");
        result.requestCode = request.getInt("key_request_code");
        result.resultCode = code;
        result.resultMsg = msg;
        Bundle reply = new Bundle();
        reply.putSerializable("result", result);
        Message message = Message.obtain();
        message.obj = reply;
        try {
            ((Messenger) request.getParcelable("key_messager")).send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
