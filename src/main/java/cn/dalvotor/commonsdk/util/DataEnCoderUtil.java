package cn.dalvotor.commonsdk.util;

/**
 * The common SDK's name for {@link com.evvanor.game.sdk.util.DataEnCoderUtil} (stored orders).
 */
public class DataEnCoderUtil extends com.evvanor.game.sdk.util.DataEnCoderUtil {
}
