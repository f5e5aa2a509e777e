package cn.dalvotor.commonsdk.entry;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonResultInfo;

/**
 * The server result handed to the channel: code, msg, data and time of CommonResultInfo.
 */
public class ResultInfo extends CommonResultInfo {
}
