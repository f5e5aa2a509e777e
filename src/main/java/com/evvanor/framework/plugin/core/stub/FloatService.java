/*
 * Declares a bare Android service that adds no behavior and returns null from onBind.
 */
package com.evvanor.framework.plugin.core.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FloatService extends Service {


	public FloatService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
