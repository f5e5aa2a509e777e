package com.dalvotor.utils.phone;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalvotor.utils.PhoneInfoUtil;
import com.dalvotor.utils.SpUtils;

import java.util.UUID;

/**
 * The device's details in one object (brand, model and androidVersion come from
 * {@link PhoneInfoUtil}), read once per process.
 */
public class PhoneBaseInfoUtil extends PhoneInfoUtil {

    private static PhoneBaseInfoUtil instance;

    public String IMEI;
    public String mac;
    /** The device identifier (OAID), "" when the device gives none. */
    public String deviceInfo;
    /** An id made once per install. */
    public String utma;
    public String resolution;
    public String android_Id;

    private PhoneBaseInfoUtil(Context context) {
        IMEI = getImeiFitstCode(context);
        mac = getMacAddress(context);
        deviceInfo = getOaidCode(context);
        resolution = getDisplay(context);
        android_Id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        utma = SpUtils.getStringValue(context, "dalvotor_utma");
        // Made and stored on first creation and read back after that, so it stays the same until
        // app data is cleared.
        if (TextUtils.isEmpty(utma)) {
            utma = UUID.randomUUID().toString();
            SpUtils.setStringValue(context, "dalvotor_utma", utma);
        }
    }

    public static synchronized PhoneBaseInfoUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no Activity; the fields are
            // read once and never refreshed.
            instance = new PhoneBaseInfoUtil(context.getApplicationContext());
        }
        return instance;
    }
}
