/*
 * Checks what start() leaves behind: the channel log, requests 9002, 8001 and 8015 on the server,
 * qxyxsdk.apk in the app's files, the loaded plugin package, and the demo buttons' labels.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.game.sdk.util.GetResouesId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartJobTest extends DemoAppTest {

    @Test
    public void startInitialisesTheSdkAndShowsTheButtons() {
        start();
        assertTrue(logged("channel: 1"));
        assertTrue(serverGot(9002) && serverGot(8001) && serverGot(8015));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getFileStreamPath("qxyxsdk.apk").exists());
        assertEquals("com.evvanor.plugin.app", PluginApi.getInstance().getPackageInfo().packageName);
        // the host inflates the plugin's layouts with its own context: same ids
        assertEquals(app.getResources().getIdentifier("dalvotor_commonsdk_ban_dialog", "layout", app.getPackageName()),
                GetResouesId.getPluginId("dalvotor_commonsdk_ban_dialog", "layout"));
        String[] texts = {"登陆", "社区功能", "定额充值", "非定额充值", "查询年龄", "角色等创建", "角色登录", "角色等级变化"};
        // The ids skip 5 and 6; each id is paired by index with the label in texts, so the two
        // arrays must keep the same length and order.
        int[] ids = {0, 1, 2, 3, 4, 7, 8, 9};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((Button) activity.findViewById(ids[i])).getText().toString());
        }
    }
}
