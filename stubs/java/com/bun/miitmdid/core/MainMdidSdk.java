/* Stand-in for the handset's device-identifier SDK (MSA OAID, not served on Maven Central): the
 * device service. Its identifiers are the device's settings, given to the JVM as the system
 * properties msa.oaid, msa.vaid and msa.aaid; a device without an OAID does not support the
 * service. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MainMdidSdk {

    /** The service's code for a device it does not support (the callers' INIT_ERROR_DEVICE_NOSUPPORT). */
    static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * Answers the listener at once with the device's identifiers and returns 0; a device without
     * an OAID gets only the error code.
     */
    public int OnInit(Context context, IIdentifierListener listener) {
        final String oaid = System.getProperty("msa.oaid", "");
        if (oaid.isEmpty()) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return System.getProperty("msa.vaid", "");
            }

            @Override
            public String getAAID() {
                return System.getProperty("msa.aaid", "");
            }
        });
        return 0;
    }
}
