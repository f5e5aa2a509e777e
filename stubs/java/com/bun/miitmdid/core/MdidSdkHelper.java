/* Stand-in for the handset's device-identifier SDK (MSA OAID, not served on Maven Central): its
 * entry point, which hands the request to the device service (MainMdidSdk). */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * isLogOn and context are ignored in this stub, while the SDK uses isLogOn to switch its own
     * logging on.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MainMdidSdk().OnInit(context, listener);
    }
}
