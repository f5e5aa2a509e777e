/*
 * Receives one advertising event type and its payload whenever an AdvertSdkObserverable notifies
 * its observers.
 */
package cn.dalvotor.commonsdk.module.advert;

import android.content.Context;

import cn.dalvotor.commonsdk.module.advert.impl.AdvertStatusEnum;

/***
 * 广告上报
 */
public interface AdvertSdkObserver {

    void reportAdvertEvent(Context context,AdvertStatusEnum advertStatusEnum, Object obj);
}
