/*
 * Reads an advertising amount threshold and a channel list from manifest metadata.
 */
package cn.dalvotor.commonsdk.module.advert.config;

import android.content.Context;

import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

public class AdvertConfig {
   public static boolean getMoneyMin(Context context,int paymentAmount){
       int currentAmount = PhoneInfoUtil.getMetaInt(context,"DALVOTOR_ADVERT_MONEY_MIN");
        // Inclusive: with a configured minimum of 6, an amount of 6 returns true.
        if (paymentAmount <= currentAmount){
            return true;
        }
        return false;
    }
    /**
     * 是否渠道上报
     * @return
     */
    public static boolean getAdvertChannel(Context context,String chandId) {
        String chandIds = PhoneInfoUtil.getMetaData(context, "DALVOTOR_ADVERT_CHANNEL");
        // Plain substring test, so chandId "12" also matches a configured list "1234".
        if (chandIds.contains(chandId)) {
            return true;
        }
        return false;
    }

}
