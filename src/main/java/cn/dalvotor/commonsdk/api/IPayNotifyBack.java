/*
 * A single callback that receives the integer result code of an order notification.
 */
package cn.dalvotor.commonsdk.api;

/**
 * <p>订单通知结果</p>
 */
public interface IPayNotifyBack {

    void getNotifyResult(int code);
}
