/*
 * Connects to a plugin service in another package through a bound Messenger and sends it requests
 * as Intents carried inside Messages. bindApiService starts the binding. When onServiceConnected
 * runs, it sets mService, sets intialized to true and calls any callback stored by
 * doApiServiceInit. requestAsyncApi and requestTransportData register the caller's ApiCallback in
 * the static callbacks map under a seq number, put the request fields and the reply Messenger into
 * the Intent, and send it. Replies arrive at mMessenger's main-looper handler, which finds the
 * callback by seq and dispatches it; requestApiForResult turns this into a blocking call, and
 * destroy clears callbacks and unbinds.
 */
package com.evvanor.game.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dalvotor.commonsdk.CommonSdkImpl;

import com.evvanor.framework.plugin.msg.model.ApiResult;
import com.evvanor.game.base.callback.ApiCallback;
import com.evvanor.game.base.model.PluginTransportData;
import com.evvanor.game.sdk.util.LongSparseArray;
import com.evvanor.game.sdk.util.futils.FLogger;

import java.io.Serializable;

/**
 * getInstance hands out one shared instance, but the implicit public constructor also allows
 * others; those share the static callbacks and mService yet keep their own intialized, isBind and
 * connection.
 */
public class BaseInternal{
    private static BaseInternal mInstance;
    /**
     * Static map from seq to pending callback, shared by every instance; the request methods add
     * entries, and the reply handler or destroy removes them.
     */
    public static LongSparseArray<ApiCallback> callbacks = new LongSparseArray<ApiCallback>();
    private boolean isBind = false;
    /**
     * Static; onServiceConnected sets it and a disconnect nulls it, and the request methods send
     * through it only after checking intialized.
     */
    protected static Messenger mService;
    /**
     * Callback waiting for the connection, stored by doApiServiceInit; only the latest one is
     * kept, and it is not cleared, so a reconnect calls it again.
     */
    protected ApiCallback callback;
    /**
     * Gate for all requests: true from onServiceConnected until onServiceDisconnected or destroy.
     */
    protected boolean intialized = false;
    protected ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FLogger.d("onServiceConnected success");
            // Wraps the binder so Messages can be sent to the service's handler.
            mService = new Messenger(service);
            intialized = true;
            if(callback != null)
                callback.onSuccess(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FLogger.d("onServiceConnected failed"+name);
            // Requests fail until the service connects again.
            intialized = false;
            mService = null;
        }
    };

    public static BaseInternal getInstance() {
        if(mInstance == null){
            mInstance = new BaseInternal();
        }
        return mInstance;
    }

    /**
     * Reply endpoint passed to the service both as the message's replyTo and as the key_messager
     * extra; its handler runs on the main looper, so every callback fires on the main thread.
     */
    public Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            Bundle bundle;
            // Only a Bundle holding an ApiResult under "result" is dispatched; a reply whose seq
            // has no registered callback is logged and dropped.
            if (msg != null && (msg.obj instanceof Bundle) && (bundle = (Bundle) msg.obj) != null) {
                Serializable data = bundle.getSerializable("result");
                if(data!=null&&data instanceof ApiResult){
                    ApiResult apiResult = (ApiResult)data;
                    ApiCallback callback = callbacks == null ? null : callbacks.get(apiResult.seq);
                    if(callback != null){
                        // Example: resultCode 1001 calls onSuccess with resultMsg, or with "" if
                        // that is null; any other code, such as -1, calls onFailure with resultMsg
                        // cast to String and that code.
                        if(1001 == apiResult.resultCode){
                            FLogger.d("finish handle resultMsg "+apiResult.resultMsg);
                            callback.onSuccess(apiResult.resultMsg != null ? apiResult.resultMsg : "");
                        }else {
                            callback.onFailure((String)(apiResult.resultMsg), apiResult.resultCode);
                        }
                        //请求码7014的回调保留，其余请求处理后移除
                        if(7014 != apiResult.requestCode){
                            callbacks.remove(apiResult.seq);
                        }
                    }
                    FLogger.d("finish handle request "+apiResult.requestCode);
                }
            } else if (msg.obj instanceof String) {
                CommonSdkImpl.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null && msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                            Toast.makeText(CommonSdkImpl.mActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    });

    /**
     * If already connected, the callback fires at once and must be non-null; otherwise it replaces
     * any stored callback and waits for onServiceConnected.
     */
    public void doApiServiceInit(ApiCallback callback){
        if(intialized){
            callback.onSuccess(null);
        }else{
            this.callback = callback;
        }
    }

    /**
     * The explicit class name targets the service in the plugin package, and BIND_AUTO_CREATE
     * starts it if needed; isBind records whether bindService accepted the request, which destroy
     * checks before unbinding.
     */
    public void bindApiService(Context context){
        Intent intent = new Intent();
        intent.setClassName("com.evvanor.plugin.app", "com.evvanor.plugin.app.base.module.framework.service.ApiPluginService");
        isBind = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException, which is swallowed
     * here.
     */
    private void unbindService(Context context) {
        if (context != null) {
            if (mServiceConnection != null) {
                try {
                    context.unbindService(mServiceConnection);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    /**
     * Before the service connects the request is not sent, and the callback gets onFailure at once.
     */
    public void requestAsyncApi(boolean isSdkApi,int code, PluginTransportData data, ApiCallback callback) {
        if(!intialized){
            if(callback != null)
                callback.onFailure("插件服务未连接", -1);
            return;
        }
        long seq = 0;
        if (callback != null) {
		    seq = System.currentTimeMillis() + callback.hashCode();
		    if(callbacks != null){
                callbacks.put(seq,callback);
            }
		}
        Intent intent = new Intent();
        // isSdkApi only selects which of the two actions the Intent carries.
        if(isSdkApi){
            intent.setAction("com.evvanor.sdk");
        }else {
            intent.setAction("com.evvanor.common");
        }
        intent.putExtra("key_request_code",code);
        if (callback != null) {
            // Example: at 5000 ms with a hashCode of 42, seq is 5042; this value is both the map
            // key and the key_seq extra that the reply must echo. A negative hashCode lowers it.
            seq = System.currentTimeMillis() + callback.hashCode();
            if(callbacks != null){
                callbacks.put(seq,callback);
            }
            intent.putExtra("key_seq", seq);
        }
        // Null data sends only the code and the seq; null fields inside data are put as null
        // extras.
        if(data != null){
            intent.putExtra("key_request_map_data",data.getMap_data());
            intent.putExtra("key_request_model_data",data.getModel_data());
            intent.putExtra("key_request_json_data",data.getJson_data());
            intent.putExtra("key_request_str_data",data.getStr_data());
        }
        intent.putExtra("key_messager", mMessenger);
        final Message message = Message.obtain();
        message.obj = intent;
        message.replyTo = mMessenger;
        try {
            // A RemoteException is only printed; the callback registered above then stays in
            // callbacks until destroy.
            mService.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until the reply, and returns null when the request fails. Replies
     * are handled on the main looper, so calling this from the main thread never returns.
     */
    public Object requestApiForResult(boolean isSdkApi,int code,PluginTransportData data){
        // Single-element arrays let the anonymous callback write values that the outer method
        // reads; objects also serves as the lock.
        final Object[] objects = new Object[1];
        final boolean[] answered = new boolean[1];
        requestAsyncApi(isSdkApi, code, data, new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                // The reply is marked under the lock, so a reply that comes before wait begins is
                // not lost.
                synchronized (objects) {
                    objects[0] = result;
                    answered[0] = true;
                    objects.notify();
                }
            }

            @Override
            public void onFailure(String result, int code) {
                synchronized (objects) {
                    // A not-connected failure from requestAsyncApi runs this synchronously before
                    // the wait, so answered is already true when the loop checks it.
                    answered[0] = true;
                    objects.notify();
                }
            }
        });
        try {
            synchronized (objects) {
                // The loop guards against spurious wakeups; an interrupt ends the wait early and
                // returns objects[0], which is null if no reply came.
                while (!answered[0])
                    objects.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return objects[0];
    }
    /**
     * Uses data.getRequestCode() rather than code, and ignores isSdkApi, so no action is set. data
     * must be non-null. Before the service connects it fails as requestAsyncApi does.
     */
    public void requestTransportData(boolean isSdkApi, int code, PluginTransportData data, ApiCallback callback) {
        if(!intialized){
            if(callback != null)
                callback.onFailure("插件服务未连接", -1);
            return;
        }
        long seq = 0;
        Intent intent = new Intent();
        intent.putExtra("key_request_code",data.getRequestCode());
        intent.putExtra("key_request_map_data",data.getMap_data());
        intent.putExtra("key_request_model_data",data.getModel_data());
        intent.putExtra("key_request_json_data",data.getJson_data());
        intent.putExtra("key_request_str_data",data.getStr_data());
        // Unlike requestAsyncApi, this adds the key_messager extra only when there is a callback;
        // replyTo is set in both cases.
        if (callback != null) {
            seq = System.currentTimeMillis() + callback.hashCode();
            if(callbacks != null){
                callbacks.put(seq,callback);
            }
            intent.putExtra("key_seq", seq);
            intent.putExtra("key_messager", mMessenger);
        }
        final Message message = Message.obtain();
        message.obj = intent;
        message.replyTo = mMessenger;
        try {
            mService.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this instance. Clearing callbacks means replies to requests still in flight
     * find no callback and are dropped. Unbinding happens only if bindService succeeded and the
     * service is connected, and mService itself is not cleared.
     */
    public synchronized void destroy(Context context){
        callbacks.clear();
        intialized = false;
        if(isBind && mService != null){
            unbindService(context);
            isBind = false;
        }
    }
}
