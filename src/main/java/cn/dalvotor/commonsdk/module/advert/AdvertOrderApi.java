/*
 * Static shortcuts to the AdvertOrderManager singleton; queryOrder does nothing until
 * saveOrderInfo has stored an order with an ID, and the channel is read from CommonSdkImpl.chandID
 * at save time.
 */
package cn.dalvotor.commonsdk.module.advert;

import android.content.Context;

import cn.dalvotor.commonsdk.CommonSdkImpl;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.module.advert.impl.AdvertOrderManager;

public class AdvertOrderApi {

    public static void saveOrderInfo(Context context,CommonSdkChargeInfo sdkChargeInfo){
        AdvertOrderManager.getInstance(context).saveOrderInfo(sdkChargeInfo,CommonSdkImpl.chandID);
    }

    public static void queryOrder(Context context){
        AdvertOrderManager.getInstance(context).querySdkOrder();
    }
}
