/*
 * Reads an input stream to its end in 1024-byte chunks into memory and decodes the bytes as UTF-8.
 * A read failure is logged and gives null, which byteToString passes through as null.
 */
package com.evvanor.game.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtil {

  private static final String TAG = "StreamUtil";

  /**
   * @param is 输入流
   * @return 字节数组，读取失败时为null
   */
  private static byte[] readInputStream(InputStream is) {
    ByteArrayOutputStream bos = null;
    int len = -1;

    try {
      byte[] buf = new byte[1024];
      bos = new ByteArrayOutputStream();
      // Each read appends only the len bytes actually filled; -1 marks the end of the stream.
      while ((len = is.read(buf)) != -1) {
        bos.write(buf, 0, len);
      }
      bos.close();
    } catch (Exception e) {
      Logger.d(TAG, "readInputStream()方法异常：" + e.getMessage() + e.getCause());
      return null;
    } finally {
      // The input stream is closed whether reading succeeded or failed, and errors from close are
      // ignored.
      try {
        is.close();
      } catch (Exception e) {
      }
    }

    return bos.toByteArray();
  }

  /**
   * @param data 字节数组
   * @return 字符串
   */
  private static String byteToString(byte[] data) {
    String res = null;

    try {
      res = data == null ? null : new String(data, "UTF-8");
    } catch (Exception e) {
      Logger.d(TAG, "byteToString()方法异常：" + e.getMessage() + e.getCause());
    }

    return res;
  }

  /**
   * @param is 输入流
   * @return 字符串
   */
  public static String inputStreamToString(InputStream is) {
    return byteToString(readInputStream(is));
  }
}
