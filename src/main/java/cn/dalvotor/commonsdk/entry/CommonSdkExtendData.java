/*
 * Subclass of the framework extend-data model that adds only a public no-argument constructor and
 * Parcel-based restoration.
 */
package cn.dalvotor.commonsdk.entry;

import android.os.Parcel;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonExtendData;

public class CommonSdkExtendData extends CommonExtendData
{
    protected CommonSdkExtendData(Parcel in)
    {
        super(in);
    }

    public CommonSdkExtendData()
    {
    }
}
