/*
 * Init options from the host, overriding the CommonInitInfo accessors so the values are kept in
 * this class's own private fields.
 */
package cn.dalvotor.commonsdk.entry;

import com.evvanor.framework.plugin.msg.commonsdk.model.CommonInitInfo;

public class CommonSdkInitInfo extends CommonInitInfo
{

    /**
     * Starts at 6; getLocation returns that value unless setLocation has been called.
     */
    private int location = 6;
    private boolean isMMPay;
    private String productName;
    private String launcherActivity;
    private int rate;
    private boolean isTestDebug;
    private boolean isLandScape;


    private boolean testEnvironment;

    @Override
    public boolean isTestEnvironment()
    {
        // Returns only what setTestEnvironment stored here, false by default; it does not consult
        // CommonSdkClientConfigInfo.
        return testEnvironment;
    }

    /**
     * 宿主可以设置测试或正式环境 ---没用
     */
    @Override
    @Deprecated
    public void setTestEnvironment(boolean testEnvironment)
    {
        this.testEnvironment = testEnvironment;
    }


    @Override
    @Deprecated
    public void setRate(int rate)
    {
        this.rate = rate;
    }


    @Override
    @Deprecated
    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    @Override
    public boolean isLandScape()
    {
        // Stays false until setLandScape is called.
        return isLandScape;
    }

    @Override
    public void setLandScape(boolean isLandScape)
    {
        this.isLandScape = isLandScape;
    }

    @Override
    public int getLocation()
    {
        return location;
    }

    @Override
    @Deprecated
    public void setLocation(int location)
    {
        this.location = location;
    }

    /**
     * sdk初始化Debug
     */
    @Override
    @Deprecated
    public void setDebug(boolean isDebug)
    {
        // The value is only stored here; no getter for it is defined in this class.
        isTestDebug = isDebug;
    }


}
