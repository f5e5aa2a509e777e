/*
 * Empty subclass that gives the framework charge model a type in this package.
 */
package cn.dalvotor.commonsdk.entry;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonChargeInfo;

public class CommonSdkChargeInfo extends CommonChargeInfo
{

}
