package com.dalvotor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dalvotor.utils.callback.onOaidCallBack;
import com.evvanor.game.sdk.entry.Gift;
import com.evvanor.game.sdk.util.StrUtil;
import com.evvanor.game.sdk.util.Utils;
import com.game.sdk.http.HttpConfig;
import com.game.sdk.identify.IdentifyManager;
import com.game.sdk.ui.FloatWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Device utilities that games call directly (OAID, permissions, device and manifest info, files) and the channel SDK's kept IdentifyManager. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private Application app;
    /**
     * The array lets the callback keep the last answer; null means no answer yet.
     */
    private final String[] oaid = new String[1];
    private final onOaidCallBack callBack = new onOaidCallBack() {
        @Override
        public void OnResult(String result) {
            oaid[0] = result;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // OaidUtil is a single instance across tests, so the kept OAID is reset before each one.
        OaidUtil.getInstance().setOaid("");
    }

    @After
    public void tearDown() {
        // Cleared so the next test starts with no device identifier set.
        System.clearProperty("msa.oaid");
    }

    /** The device's identifier SDK: its native library is in the app's library folder. */
    private void installSdkLibrary() throws Exception {
        // An empty file is enough for the library check; nativeLibraryDir is pointed at the folder
        // that holds it.
        File lib = new File(app.getFilesDir(), "lib");
        lib.mkdirs();
        new File(lib, "libsecsdk.so").createNewFile();
        app.getApplicationInfo().nativeLibraryDir = lib.getPath();
    }

    /** J29 OAID: init answers the device's identifier and keeps it; later calls answer the kept one. */
    @Test
    public void oaidInitAnswersTheDevicesIdentifierAndKeepsIt() throws Exception {
        installSdkLibrary();
        // The device's identifier is set through msa.oaid before both init calls.
        System.setProperty("msa.oaid", "a1b2c3d4-oaid");
        OaidUtil.getInstance().MdidSdkApplicationInit(app);
        OaidUtil.getInstance().MdidSdkInit(app, callBack);
        assertEquals("a1b2c3d4-oaid", oaid[0]);
        // The identifier changes, but the second init must still answer the first one, which was
        // kept.
        System.setProperty("msa.oaid", "another-device");
        OaidUtil.getInstance().MdidSdkInit(app, callBack);
        assertEquals("a1b2c3d4-oaid", oaid[0]);
        assertEquals("a1b2c3d4-oaid", PhoneInfoUtil.getOaidCode(app));
    }

    /** Without the SDK's native library, or on a device without an OAID, the answer is empty. */
    @Test
    public void oaidIsEmptyWithoutSdkOrIdentifier() throws Exception {
        // No library is installed yet, so the answer is empty even though the device has an
        // identifier.
        System.setProperty("msa.oaid", "a1b2c3d4-oaid");
        OaidUtil.getInstance().MdidSdkApplicationInit(app);
        OaidUtil.getInstance().MdidSdkInit(app, callBack);
        assertEquals("", oaid[0]);
        installSdkLibrary();
        // Now the library is present but the device has no identifier. oaid is reset to null to
        // show that the callback really answered again.
        System.clearProperty("msa.oaid");
        OaidUtil.getInstance().MdidSdkApplicationInit(app);
        oaid[0] = null;
        OaidUtil.getInstance().MdidSdkInit(app, callBack);
        assertEquals("", oaid[0]);
    }

    /** A device whose identifier SDK answers later: InitSdk returns the asynchronous-result code. */
    @Implements(MdidSdkHelper.class)
    public static class ShadowLaterMdidSdkHelper {
        static IIdentifierListener listener;

        @Implementation
        protected static int InitSdk(Context context, boolean isLogOn, IIdentifierListener later) {
            listener = later;
            // The listener is stored so the test can answer through it later.
            return OaidUtil.INIT_ERROR_RESULT_DELAY;
        }
    }

    /** J29 OAID on a device that answers later: the callback gets the OAID when it comes, not an empty one first. */
    @Test
    @Config(shadows = ShadowLaterMdidSdkHelper.class)
    public void oaidAnsweredLaterIsTheOnlyAnswer() throws Exception {
        installSdkLibrary();
        OaidUtil.getInstance().MdidSdkApplicationInit(app);
        OaidUtil.getInstance().MdidSdkInit(app, callBack);
        // Nothing may have been answered yet: an empty first answer would make "later-oaid" a
        // second one.
        assertNull(oaid[0]);
        ShadowLaterMdidSdkHelper.listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return "later-oaid";
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        assertEquals("later-oaid", oaid[0]);
    }

    /** J29: a string longer than 127 characters is reversed whole. */
    @Test
    public void reverseOfALongString() {
        StringBuilder text = new StringBuilder();
        // The string is 200 characters, a to z repeated, which is past the 127 in the rule.
        for (int i = 0; i < 200; i++) {
            text.append((char) ('a' + i % 26));
        }
        assertEquals(new StringBuilder(text).reverse().toString(), StrImpl.reverse(text.toString()));
    }

    /** J29 permissions: the SDK's permissions count as held only when every one is granted. */
    @Test
    public void permissionCheckGrantedAndRefused() {
        String[] permissions = PermissionUtil.getSdkDangerousPermissions();
        // Only the first two of the SDK's permissions are granted, so one check passes but the
        // whole set does not. The set must hold at least three.
        shadowOf(app).grantPermissions(permissions[0], permissions[1]);
        assertTrue(PermissionUtil.checkPermission(app, permissions[0]));
        assertFalse(PermissionUtil.checkPermissionResult(app, permissions));
        shadowOf(app).grantPermissions(permissions[2]);
        assertTrue(PermissionUtil.checkPermissionResult(app, permissions));
    }

    /** J29: an asset is copied and shared through the FileProvider; the answer is the copy's real path. */
    @Test
    public void assetCopyIsServedThroughTheFileProvider() throws Exception {
        File dir = new File(app.getFilesDir(), "copy");
        new File(dir, "qxyxsdk").mkdirs();
        // The qxyxsdk folder is made first. The answer must be the copy's absolute path.
        assertEquals(new File(dir, "qxyxsdk/version").getAbsolutePath(),
                FileUtil.copyAssetsFile(app, "qxyxsdk/version", dir.getPath()));
        // The copy's bytes must match the asset's.
        assertEquals(new String(app.getAssets().open("qxyxsdk/version").readAllBytes()),
                new String(Files.readAllBytes(new File(dir, "qxyxsdk/version").toPath())));
    }

    /**
     * J29, the game SDK's helpers: the current week runs from Monday to Sunday; a status is cut out
     * only between its markers; a gift without dates parses with empty dates.
     */
    @Test
    public void sdkHelpersOnPlainInput() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar monday = Calendar.getInstance();
        monday.setTime(day.parse(StrUtil.getMonOfWeek()));
        Calendar sunday = Calendar.getInstance();
        sunday.setTime(day.parse(StrUtil.getSunOfWeek()));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
        String today = day.format(new java.util.Date());
        // In yyyy-MM-dd, comparing as strings orders the same as comparing dates, so today must
        // lie between Monday and Sunday.
        assertTrue(StrUtil.getMonOfWeek().compareTo(today) <= 0 && today.compareTo(StrUtil.getSunOfWeek()) <= 0);

        // The value is taken between the start and end markers. It is empty when the start marker
        // is missing.
        assertEquals("1", Utils.substringStatusStr("code=1&msg=ok", "code=", "&"));
        assertEquals("", Utils.substringStatusStr("status=1&msg=ok", "code=", "&"));

        // start_time keeps only its date. An empty end_time stays empty, and a get_end that is not
        // a date parses as empty too.
        Gift gift = Gift.pareJson("{\"sq_package\":[{\"name\":\"新手礼包\",\"content\":\"金币\",\"get_desc\":\"\","
                + "\"price\":\"0\",\"left_count\":5,\"start_time\":\"2024-05-01 10:00\",\"end_time\":\"\","
                + "\"get_end\":\"长期有效\",\"url\":\"\"}]}");
        assertEquals("2024-05-01", gift.otherGifts.get(0).start_time);
        assertEquals("", gift.otherGifts.get(0).end_time);
        assertEquals("", gift.otherGifts.get(0).get_end);
    }

    /** J29: the check box picture of an enabled box is the on picture once it is checked. */
    @Test
    public void checkBoxPictureFollowsTheCheck() {
        StateListDrawable box = Utils.getStateCheckBoxDrawable(app, "on.png", "off.png");
        // This is the index of the checked picture. Enabled and checked must select it; enabled
        // alone must not.
        int on = box.findStateDrawableIndex(new int[] {android.R.attr.state_checked});
        assertEquals(on, box.findStateDrawableIndex(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}));
        assertFalse(on == box.findStateDrawableIndex(new int[] {android.R.attr.state_enabled}));
    }

    /** J28: IdentifyManager opens the real-name page through the channel's web activity. */
    @Test
    public void identifyManagerOpensTheRealNamePage() {
        // The page must be FloatWebActivity, carrying the real-name URL from HttpConfig and its
        // title.
        IdentifyManager.getInstance(app).openRealNameAuth();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpConfig.getRealNameAuthUrl(), page.getStringExtra("url"));
        assertEquals("实名认证", page.getStringExtra("title"));
    }
}
