/*
 * Shared helpers for null and empty checks, object-to-value conversion, joining, dates, regex
 * checks, email masking, toasts, and a reversible number encoding. The date helpers build a new
 * SimpleDateFormat or Calendar on each call, using the default locale and time zone. encode and
 * decode are a pair: decode subtracts the same repeating key bytes that encode added.
 */
package com.dalvotor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：常用的方法
 */
public class SDKStrUtil {

    /**
     * Used only by decode, to pull out each run of digits.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

    private SDKStrUtil() {
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return true 为空
     */
    public static boolean isNullOrEmpty(String str) {
        // trim removes every character up to U+0020, so any string that reaches the loop still has
        // a higher character, and the loop returns false when it finds it.
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != 0x20 && str.charAt(i) != 0x09 && str.charAt(i) != 0x0D
                    && str.charAt(i) != 0x0A) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断某个对象是否为空(0 或 null)
     *
     * @param obj
     * @return
     */
    public static boolean isArrayNull(Object[] obj) {
        boolean flag = false;
        if (obj == null || obj.length <= 0) {
            flag = true;
        }
        return flag;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isListNull(List list) {
        boolean flag = false;
        if (list == null || list.size() <= 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 方法功能描述: object to string，
     *
     * @param obj
     * @return string
     */
    public static String getCleanString(Object obj) {
        // Both null and any object whose string form is "null" (including the String "null")
        // become "".
        return obj == null ? "" : !String.valueOf(obj).equals("null") ? String.valueOf(obj) : "";
    }

    /**
     * 方法功能描述: object to int<br>
     *
     * @param obj
     * @return int
     */
    public static int getCleanInteger(Object obj) {
        // Non-null values must be Strings holding a number; other types throw ClassCastException
        // and non-numeric text throws NumberFormatException.
        return obj == null ? 0 : Integer.parseInt((String) obj);
    }

    public static float getCleanFloat(Object obj) {
        return obj == null ? 0 : Float.parseFloat((String) obj);
    }

    /**
     * Joins with the separator between items only, so {"a","b"} with "," gives "a,b"; a null or
     * empty array gives "", and null elements print as "null".
     */
    public static String strArrayByStr(Object[] objs, String spos) {
        StringBuilder sb = new StringBuilder();
        int size = objs == null ? 0 : objs.length;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(spos);
            }
            sb.append(objs[i]);
        }

        return sb.toString();
    }

    public static String emailOrAlias(String email, String alias) {
        // Only a null or exactly empty email falls back to alias; an email made only of spaces is
        // kept.
        String result = getCleanString(email);
        if (null == email || "".equals(email)) {
            // 如果email是空，则用alias
            result = getCleanString(alias);
        }
        return result;
    }

    public static String getTimeStamp() {
        // Produces 17 digits of local time down to milliseconds.
        String pattern = "yyyyMMddHHmmssSSS";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new java.util.Date());
    }

    /**
     * 取本周中 DAY_OF_WEEK 为最小值(SUNDAY)的日期
     *
     * @return
     */
    public static String getMonOfWeek() {
        Calendar c = Calendar.getInstance();
        // Which week is used follows the default locale's first day of the week, so the returned
        // Sunday may fall before or after today.
        c.set(Calendar.DAY_OF_WEEK, c.getActualMinimum(Calendar.DAY_OF_WEEK));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }

    /**
     * 取本周中 DAY_OF_WEEK 为最大值(SATURDAY)的日期
     *
     * @return
     */
    public static String getSunOfWeek() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, c.getActualMaximum(Calendar.DAY_OF_WEEK));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }

    /**
     * 取本月第一天
     *
     * @return
     */
    public static String getFirstDayOfMonth() {
        Calendar c = Calendar.getInstance();
        // The actual minimum is day 1; in getLastDayOfMonth the actual maximum is 28 to 31,
        // depending on the month and leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }

    /**
     * 取本月最后一天
     *
     * @return
     */
    public static String getLastDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }

    /**
     * 日期时间的计算
     *
     * @param date
     * @param unit
     * @param dif
     * @return
     */
    public static Date getNextDay(Date date, char unit, int dif) {
        // 'd' shifts by days and 'h' by hours, and a negative dif moves backward; any other unit
        // returns the date unchanged. A null date throws.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int caltype = Calendar.DATE;
        switch (unit) {
            case 'd':
                caltype = Calendar.DATE;
                break;
            case 'h':
                caltype = Calendar.HOUR_OF_DAY;
                break;
            default:
                // 其他单位不做调整
                return calendar.getTime();
        }
        calendar.add(caltype, dif);
        return calendar.getTime();
    }

    /**
     * 时间的比较
     *
     * @param date1
     * @param date2
     * @param unit
     * @return
     */
    public static long compareDate(Date date1, Date date2, char unit) {

        long difval = 0;
        try {
            // Whole seconds, truncated toward zero: dates 90 minutes apart give 5400, which is 90
            // with 'm' and 1 with 'h'; any other unit keeps seconds. If an exception occurs, the
            // current epoch millis are returned instead.
            difval = (date1.getTime() - date2.getTime()) / 1000;
            if ('m' == unit) {
                difval = difval / 60;
            } else if ('h' == unit) {
                difval = difval / (60 * 60);
            }

        } catch (Exception e) {
            difval = System.currentTimeMillis();
        }

        return difval;
    }

    /**
     * 方法功能描述: 获得时间<br>
     * 输入参数: TimeFormat
     *
     * @return String
     */
    public static String getDateTimeByStr(Date date, String dateFormat) {
        // A null date means now and a null pattern means "yyyy-MM-dd HH:mm:ss"; an invalid pattern
        // throws IllegalArgumentException.
        String TimeFormat = dateFormat;
        if (date == null) {
            date = new java.util.Date();
        }

        if (dateFormat == null) {
            TimeFormat = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(TimeFormat);
        return formatter.format(date);
    }

    /**
     * 方法功能描述: 获取日期<br>
     * 输入参数: TimeStr dateFormat
     *
     * @return Date
     */
    public static Date getStrByDataTime(String TimeStr, String dateFormat) {
        java.util.Date nowDate = null;
        SimpleDateFormat dateFormatter = null;
        // 如果没有日期,取当前日期
        if (TimeStr == null) {
            nowDate = new java.util.Date();
            return nowDate;
        }
        // 如果格式为null,取yyyy-MM-dd HH:mm:ss格式
        if (dateFormat == null) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        // 根据要求格式化数据
        dateFormatter = new SimpleDateFormat(dateFormat);
        try {
            // Text that does not match the pattern leaves nowDate null, so callers must handle a
            // null result.
            nowDate = dateFormatter.parse(TimeStr);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return nowDate;
    }

    /**
     * 方法功能描述: 转换日期格式<br>
     *
     * @param dateStr
     * @param formatStr
     * @return String
     */
    public static String dateToString(String dateStr, String formatStr) {
        // The input is always parsed with the default pattern; unparseable text gives the current
        // time formatted with formatStr.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        java.util.Date newDate = getStrByDataTime(dateStr, null);
        if (newDate == null) {
            return getDateTimeByStr(new java.util.Date(), formatStr);
        } else {
            return formatter.format(newDate);
        }
    }

    /**
     * Draws i distinct values from 1..j. Each pick copies the last remaining value into the slot
     * just used and shrinks the pool. With i=2 and j=5, two different numbers from 1 to 5 come
     * back. i must not exceed j.
     */
    public static int[] randomNumber(int i, int j) {
        int k = 0;
        int b = j;
        int num[] = new int[b];
        int result[] = new int[i];
        for (k = 0; k < b; k++) {
            num[k] = k + 1;
        }
        for (k = 0; k < i; k++) {
            int n = (int) (Math.random() * b);
            result[k] = num[n];
            num[n] = num[b - 1];
            b--;
        }
        return result;
    }

    /**
     * 取字符串(重复四次后)中每隔7个位置的字符，组成新的字符串(最多16个)
     *
     * @param oldstr
     * @return
     */
    public static String getEvenStr(String oldstr) {

        // Delegates to RandomUtil.spacedChars, so the result and its null-on-failure behavior are
        // the same.
        return RandomUtil.spacedChars(oldstr);
    }

    /**
     * 字符串逆置
     *
     * @param oldstr
     * @return
     */
    public static String getInvertedStr(String oldstr) {

        // Delegates to RandomUtil.reverse.
        return RandomUtil.reverse(oldstr);
    }

    /**
     * 用正则表达式判断输入的数据
     *
     * @param str   要判断的数据
     * @param regEx 正则表达式
     * @return
     */
    public static boolean validInput(String str, String regEx) {
        try {
            // matches() requires the whole string to fit the pattern; a null str or a bad regex
            // throws to the caller.
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.matches();
        } finally {
        }
    }

    /**
     * 验证手机号码
     *
     * @param phone
     */
    public static boolean checkoutPhoneNum(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            SDKStrUtil.toastInfo(context, "请输入手机号");
            return false;
        }
        // Accepts exactly 11 digits beginning with 1; each failure shows a toast and returns
        // false.
        Pattern p = Pattern
                .compile(
                        "^1\\d{10}");
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            SDKStrUtil.toastInfo(context, "手机号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 显示屏蔽邮箱地址.
     */
    public static String getDisplayEmail(String plainEmail) {
        plainEmail = new String(plainEmail);
        String emailPrefix = plainEmail.split("@")[0];
        String emailSuffix = plainEmail.split("@")[1];
        if (emailPrefix.length() > 4) {
            String front = emailPrefix.substring(0, 2);
            String behind = emailPrefix.substring(emailPrefix.length() - 2,
                    emailPrefix.length());
            return (front + "******" + behind + "@" + emailSuffix);
        } else {
            return plainEmail;
        }
    }

    /**
     * toast信息
     *
     * @param msg
     */
    public static void toastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 字符串混淆处理
     * @param source
     * @return
     */
    public static String encode(String source) {
        try {
            // Each UTF-8 byte, read as 0..255, gets the matching key byte added, cycling through
            // the key, and is written as "%" plus that decimal sum (at most 510).
            byte[] data = source.getBytes("utf-8");

            String temp = "www.keyhost.example";
            byte[] key = temp.getBytes();

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < data.length; i++) {
                int j = i % key.length; // 循环使用key中的字符
                sb.append("%" + ((data[i] & 0xFF) + (key[j] & 0xFF)));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return source;
        }


    }

    /**
     * 解码
     * @param source
     * @return
     */
    public static String decode(String source) {
        if (source == null || source.length() == 0) {
            return source;
        }
        // Any non-digit works as a separator, so the "%" signs are not required. A digit run too
        // large for an int makes the method return the source unchanged.
        Matcher m = NUMBER_PATTERN.matcher(source);
        List<Integer> results = new ArrayList<Integer>();

        // 先提取数字
        while (m.find()) {
            try {
                results.add(Integer.valueOf(m.group()));
            } catch (Exception e) {
                e.printStackTrace();
                return source;
            }

        }

        // 依次减去key中的Ascii码，并还原为String
        if (results.size() > 0) {

            try {
                byte[] data = new byte[results.size()];

                String temp = "www.keyhost.example";
                byte[] key = temp.getBytes();

                for (int i = 0; i < data.length; i++) {
                    int k = i % key.length;
                    // The cast to byte wraps modulo 256, undoing encode's sum when the same key
                    // index is used.
                    data[i] = (byte) (results.get(i) - (key[k] & 0xFF));
                }

                return new String(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return source;
            }

        } else {
            return source;
        }

    }
}
