/*
 * An empty Android service whose onBind returns null, so it exposes no binder.
 */
package com.evvanor.framework.plugin.core.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SdkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
