/*
 * Wraps the identifier SDK in two ways. The static getDeviceIds initializes the SDK and uses the
 * OaidUtil constants to sort its return code into a supportPhone or noSupportPhone call on the
 * caller's listener. An instance instead registers itself as the SDK listener through DirectCall
 * and passes the OAID from OnSupport to the AppIdsUpdater given at construction. The static path
 * hands the SDK an empty listener, so it reports support only and never delivers identifiers.
 */
package com.dalvotor.utils;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.MainMdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dalvotor.utils.futils.FLogger;

@Deprecated
public class MiitHelper implements IIdentifierListener {
	
	public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }

    public interface IsSupportPhone {
        void supportPhone();
        void noSupportPhone();
    }


    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }
	
	/**
	 * Every listed init error code is reported as unsupported; any other code, including success
	 * and the asynchronous-result code, calls supportPhone.
	 */
	public static void getDeviceIds(Context cxt, IsSupportPhone listener) {

        int errCode = CallFromReflect(cxt);
        if (errCode == OaidUtil.INIT_ERROR_DEVICE_NOSUPPORT) {
            listener.noSupportPhone();
        } else if (errCode == OaidUtil.INIT_ERROR_LOAD_CONFIGFILE) {
            listener.noSupportPhone();
        } else if (errCode == OaidUtil.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            listener.noSupportPhone();
            FLogger.d("oaid 不支持的厂商："+Build.MANUFACTURER);
        } else if (errCode == OaidUtil.INIT_ERROR_RESULT_DELAY) {
            listener.supportPhone();
        } else if (errCode == OaidUtil.INIT_HELPER_CALL_ERROR) {
            listener.noSupportPhone();
        } else {
            listener.supportPhone();
        }
       // The code is logged after the listener has run, whichever branch was taken.
       FLogger.d("oaid return value: " + errCode);
    }

    private static int CallFromReflect(Context cxt) {
        // InitSdk is called with logging on and a listener that does nothing, so any identifiers
        // the SDK reports later are dropped.
        return MdidSdkHelper.InitSdk(cxt, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {

            }
        });
    }

    private int DirectCall(Context cxt) {
        /** ----若在宿主中需要以直接调用形式使用，请参考以下调用---- */
         return new MainMdidSdk().OnInit(cxt,this);
    }

    //------IIdentifierListener Begin----
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier returns without calling the updater. isSupport itself is not consulted.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        // Only the OAID reaches the updater, and without an updater nothing is reported.
        if (this._listener != null) {
            this._listener.OnIdsAvalid(oaid);
            }

    }
   
}
