package cn.dalvotor.commonsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvanor.game.sdk.util.futils.ManifestUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rules the init job rests on: the maintenance window of the 8001 answer, and what the
 * manifest/settings readers give for present and absent keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperRulesTest {

    @Test
    public void downTimeWindowHoldsOnlyNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        String hourAgo = f.format(new Date(now - 3600000L));
        String inHour = f.format(new Date(now + 3600000L));
        assertTrue(Utils.checkDownTime(hourAgo, inHour));
        assertFalse(Utils.checkDownTime(inHour, f.format(new Date(now + 7200000L))));
        assertFalse(Utils.checkDownTime(f.format(new Date(now - 7200000L)), hourAgo));
        assertFalse(Utils.checkDownTime("soon", inHour));
    }

    @Test
    public void metaDataAndSettingsFallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        // crash reporting starts only on a non-empty value: an absent key must not read "null"
        assertNull(ManifestUtil.getMetaString(app, "QXYX_BUGLY_APPID"));
        assertEquals("1001", ManifestUtil.getMetaString(app, "DALVOTOR_GAMEID"));
        assertEquals("1001", PhoneInfoUtil.getGameId(app));
        // SplashActivity compares an absent client type with the text "null"
        assertEquals("null", PhoneInfoUtil.getMetaData(app, "DALVOTOR_NO_SUCH_KEY"));
        assertEquals("", PhoneInfoUtil.getRealAppid(app));
        assertEquals(0, PhoneInfoUtil.getMetaInt(app, "Dalvotor_Service_debug"));
        assertEquals("1", PhoneInfoUtil.getKKKChanleId(app));
        // activation compares the stored flag with .equals
        assertEquals("", SpUtils.getStringValue(app, "activate"));
        SpUtils.setStringValue(app, "activate", "true");
        assertEquals("true", SpUtils.getStringValue(app, "activate"));
    }
}
