/*
 * Subclass of the framework login-info model that only forwards Parcel restoration to its parent.
 */
package cn.dalvotor.commonsdk.entry;

import android.os.Parcel;

public class CommonBackLoginInfo extends com.evvanor.framework.plugin.msg.commonsdk.model.CommonBackLoginInfo
{

    protected CommonBackLoginInfo(Parcel in)
    {
        super(in);
    }
}
