/*
 * Broadcasts advertising events to a list of registered observers through a lazily created
 * singleton that exists only when META-INF/dalvotorConfig.properties is on the class path. Each
 * notifyAdvertReport call passes the same context, event and payload to every observer in
 * registration order.
 */
package cn.dalvotor.commonsdk.module.advert;

import android.content.Context;

import cn.dalvotor.commonsdk.module.advert.impl.AdvertStatusEnum;
import cn.dalvotor.commonsdk.module.installreceiver.api.InstallAppReceiver;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.ArrayList;
import java.util.List;

public class AdvertSdkObserverImpl implements AdvertSdkObserverable {

    private static AdvertSdkObserverImpl advertImpl;

    private List<AdvertSdkObserver> mListAdvert = new ArrayList<>();
    private static boolean isAdvertPackage;

    /**
     * The singleton is only created when META-INF/dalvotorConfig.properties exists, so callers get
     * null otherwise. The install receiver is registered only on first creation.
     */
    public static AdvertSdkObserverImpl getInstance(Context context) {
        if (advertImpl == null) {
            if (context.getClass().getResource("/META-INF/dalvotorConfig.properties") != null) {
                isAdvertPackage = true;
                // 初始化监听安装应用程序
                InstallAppReceiver.registerInstallAppBroadcastReceiver(context);
                advertImpl = new AdvertSdkObserverImpl();
            }

        }
        return advertImpl;
    }

    private AdvertSdkObserverImpl() {
    }

    @Override
    public void registerAdvert(AdvertSdkObserver advertSdkObserver) {
        // Null observers are ignored; duplicates are kept and are then notified once per
        // registration.
        if (null != advertSdkObserver) {
            mListAdvert.add(advertSdkObserver);
        }
    }

    @Override
    public void removeAdvert(AdvertSdkObserver advertSdkObserver) {
        if (!mListAdvert.isEmpty()){
            // ArrayList.remove drops only the first matching entry, compared with equals.
            mListAdvert.remove(advertSdkObserver);
        }
    }

    @Override
    public void notifyAdvertReport(Context context,AdvertStatusEnum advertStatusEnum, Object obj) {
        if (!isAdvertPackage){
            return;
        }
        FLogger.d("上报事件："+advertStatusEnum);
        if (!mListAdvert.isEmpty()) {
            // Observers are called synchronously on the notifying thread; registering or removing
            // one from inside a callback makes this loop throw ConcurrentModificationException.
            for (AdvertSdkObserver advertSdkObserver : mListAdvert) {
                advertSdkObserver.reportAdvertEvent(context,advertStatusEnum, obj);
            }
        }
    }
}
