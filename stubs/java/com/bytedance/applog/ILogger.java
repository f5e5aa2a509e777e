/* Stand-in for the ByteDance AppLog SDK's ILogger (not served on Maven Central): the log sink an
 * app hands to InitConfig. */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
