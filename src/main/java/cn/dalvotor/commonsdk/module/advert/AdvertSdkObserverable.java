/*
 * Subject side of the advertising report pattern: observers are added and removed here, and
 * notifyAdvertReport hands each of them the context, an AdvertStatusEnum value and a payload
 * object.
 */
package cn.dalvotor.commonsdk.module.advert;

import android.content.Context;

import cn.dalvotor.commonsdk.module.advert.impl.AdvertStatusEnum;

public interface AdvertSdkObserverable {

        /**
         * 添加广告上报对象
         * @param advertSdkObserver
         */
        void registerAdvert(AdvertSdkObserver advertSdkObserver);

        /**
         * 移除广告信息
         * @param advertSdkObserver 对象
         */
        void removeAdvert(AdvertSdkObserver advertSdkObserver);

        /**
         * 通知更新广告信息
         */
        void notifyAdvertReport(Context context,AdvertStatusEnum advertStatusEnum, Object jsonObject);

}
