package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;
import com.evvanor.framework.plugin.msg.model.ApiResult;
import com.evvanor.plugin.app.base.module.framework.service.ApiPluginService;
import com.game.sdk.status.SdkStatus;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LoginJobTest extends DemoAppTest {

    /**
     * The first verify meets a network failure, which the game hears of as a failed login; the
     * next login goes through, the server's ext then sent as a JSON string.
     */
    @Test
    public void loginIsVerifiedByTheServerAndShowsTheFloatingView() {
        // The first 8002 (user verify) fails with a network error, and every later 8002 answer
        // carries ext as a string.
        bindPluginFront(8002, 1, true);
        // Not launch(true): the plugin is already bound, behind the front.
        launch(false);
        assertTrue(TestHost.runUntil(() -> logged("initOnFinish:初始化成功 code:0"), 20000));
        tap(0);
        assertTrue(TestHost.runUntil(() -> logged("回调登录验证失败"), 10000));
        // The second login's verify is the second 8002, which passes through.
        login();
        assertTrue(serverGot(8002));
        // MainActivity read the channel member signed in as the userId of loginOnFinish (and logs
        // it as Logger.d's tag)
        String uid = "uid: " + SdkStatus.getLogin().mem_id;
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> uid.equals(item.tag)));
        assertTrue(logged("showFloatView"));
    }

    /**
     * Binds the plugin service behind a front that answers the nth request of the code with a
     * network failure and, when asked, turns the ext of the user verify answers (8002) into a JSON
     * string, a form the server may send; the rest passes through as it is.
     */
    static void bindPluginFront(int failCode, int failNth, boolean extAsString) {
        // The plain plugin service, which the front forwards everything else to.
        Messenger service = new Messenger(TestHost.bindPlugin().onBind(new Intent()));
        // An array, so the handler can count requests with failCode across calls.
        int[] seen = {0};
        Messenger front = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intent request = (Intent) msg.obj;
                int code = request.getIntExtra("key_request_code", 0);
                // Only failCode requests are counted. With failNth 1 the first one fails and later
                // ones pass.
                if (code == failCode && ++seen[0] == failNth) {
                    // The failure is answered straight back to the caller, and the service never
                    // sees this request.
                    ApiPluginService.reply(msg.replyTo, request.getLongExtra("key_seq", 0), code, -1, "网络错误");
                    return;
                }
                // A copy, because msg is recycled once handleMessage returns.
                Message pass = Message.obtain(msg);
                if (code == 8002 && extAsString) {
                    Messenger caller = msg.replyTo;
                    // The answer comes here first, is rewritten, and is then passed on to the real
                    // caller.
                    pass.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message reply) {
                            ApiResult result = (ApiResult) ((Bundle) reply.obj).getSerializable("result");
                            CommonResultInfo info = (CommonResultInfo) result.resultMsg;
                            try {
                                JSONObject data = new JSONObject(info.data);
                                // The ext object becomes its JSON text: ext {"k":1} is sent as the
                                // string "{"k":1}".
                                data.put("ext", data.getJSONObject("ext").toString());
                                info.data = data.toString();
                                // Copied again, because reply is recycled after this handler
                                // returns.
                                caller.send(Message.obtain(reply));
                            } catch (JSONException | RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    });
                }
                try {
                    service.send(pass);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // Any bind to the plugin component now gets the front's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(TestHost.PLUGIN_PACKAGE, TestHost.PLUGIN_SERVICE), front.getBinder());
    }
}
