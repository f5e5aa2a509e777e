package com.dalvotor.utils;

/**
 * 自建的 R 类
 */
public final class R {

    private R() {
        // 私有构造函数
    }

    // 内部类
    public static final class string {
        // app名
        public static final int app_name = 0x7f070000;

        private string() {
            // 私有构造函数
        }
    }
}
