/*
 * Contract for setting up the welcome activity, which reports back through a DALVOTORCallback.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

/**
 * <p>Welcome Activity(广告页)接口类</p>
 *
 */
public interface IWelcome extends CommonInterface
{
    void initWelcomeActivity(Activity activity, final DALVOTORCallback callback);

}
