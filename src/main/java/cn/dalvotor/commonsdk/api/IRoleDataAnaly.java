/*
 * Statistics hooks a channel implements for role creation and role level changes; each is given
 * the Activity and the game's extended data.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;

/**
 * <p>角色创建、升级统计</p>
 */
public interface IRoleDataAnaly {

    void roleCreate(Activity activity, CommonSdkExtendData data);

    void roleLevelUpdate(Activity activity, CommonSdkExtendData data);
}
