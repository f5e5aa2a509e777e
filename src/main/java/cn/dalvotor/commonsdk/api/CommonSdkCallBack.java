package cn.dalvotor.commonsdk.api;

/**
 * <p>游戏收到的回调</p>
 */
public interface CommonSdkCallBack {

    void initOnFinish(String data, int code);

    /**
     * data is the login JSON (CommonBackLoginInfo.toString()); code 0 is success.
     */
    void loginOnFinish(String data, int code);

    /**
     * data is the charge JSON (CommonBackChargeInfo.toString()); code 0 or -2.
     */
    void chargeOnFinish(String data, int code);

    void exitViewOnFinish(String data, int code);

    void getAdultOnFinish(String data, int code);

    void ReloginOnFinish(String data, int code);

    void logoutOnFinish(String data, int code);

    /**
     * This is the only callback that gets just a number (the age) instead of a data string and a
     * code.
     */
    void realNameOnFinish(int age);
}
