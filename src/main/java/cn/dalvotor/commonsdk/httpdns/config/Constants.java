package cn.dalvotor.commonsdk.httpdns.config;

/**
 * 融合 SDK 常量
 */
public class Constants {

    /**
     * 融合 SDK 版本号
     */
    public static final String SDK_Version = "1.0";

    /**
     * 自动化测试开关
     */
    public static final boolean AUTO_TEST = false;
}
