/*
 * Static helpers for strings, dates, random picks, input checks and a reversible number encoding.
 * Most methods stand alone. dateToString builds on getStrByDataTime and getDateTimeByStr,
 * emailOrAlias builds on getCleanString, and checkoutPhoneNum builds on toastInfo. encode and
 * decode share the same key string and must stay in step.
 */
package com.evvanor.game.sdk.util;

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

public class StrUtil {
    private StrUtil(){

    }

    public static boolean isNullOrEmpty(String str) {
        // trim drops every char up to U+0020, so null, "" and strings made only of spaces, tabs or
        // line breaks all count as empty.
        if (str == null || "".equals(str.trim())) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!((c == 32) || (c == '\t') || (c == '\r') || (c == '\n'))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isArrayNull(Object[] arr) {
        return arr == null || arr.length <= 0;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isListNull(List list) {
        return list == null || list.size() <= 0;
    }

    public static String getCleanString(Object obj) {
        String str = "";
        if(obj == null){
            return str;
        }else{
            // Both null and any object whose text is "null" give an empty string.
            if (!String.valueOf(obj).equals("null")) {
                str = String.valueOf(obj);
            }
        }
        return str;
    }

    public static int getCleanInteger(Object obj) {
        return (obj != null) ? Integer.parseInt((String) obj) : 0;
    }

    public static float getCleanFloat(Object obj) {
        return (obj != null) ? Float.parseFloat((String) obj) : 0;
    }

    public static String strArrayByStr(Object[] array, String separator) {
        StringBuilder strBuffer = new StringBuilder();
        // A null array is treated as empty and gives ""; e.g. {"a", 1} with "," gives "a,1".
        int length = (array == null) ? 0 : array.length;

        for (int i = 0; i < length; i++) {
            if (i > 0) {
                strBuffer.append(separator);
            }
            strBuffer.append(array[i]);
        }

        return strBuffer.toString();
    }

    public static String emailOrAlias(String email, String alias) {
        String str = getCleanString(email);
        // The alias is used only when email is null or exactly empty; an email whose text is
        // "null" yields "" rather than the alias.
        return ((email == null) || "".equals(email)) ? getCleanString(alias) : str;
    }

    public static String getTimeStamp() {
        // Seventeen digits from year down to milliseconds, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(new Date());
    }

    /**
     * 得到当前周的星期一
     */
    public static String getMonOfWeek() {
        Calendar cal = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK moves within the Monday-to-Sunday week
        // that holds today.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 得到本周星期天
     */
    public static String getSunOfWeek() {
        Calendar cal = Calendar.getInstance();
        // Same Monday-based week as getMonOfWeek, so Sunday is today or a later day, never the
        // Sunday before.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 得到当月第一天
     */
    public static String getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 得到当月最后一天
     */
    public static String getLastDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        // The actual maximum depends on the month and year, e.g. 29 for February of a leap year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static Date getNextDay(Date date, char type, int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Any type other than 'd' (days) or 'h' (hours) returns the same instant; a negative num
        // moves backwards.
        switch (type) {
            case 'd':
                calendar.add(Calendar.DATE, num);
                break;
            case 'h':
                calendar.add(Calendar.HOUR_OF_DAY, num);
                break;
            default:
                break;
        }

        return calendar.getTime();
    }

    public static long compareDate(Date firstDate, Date secondDate, char type) {
        long result = 0;

        try {
            // Whole seconds, truncated toward zero; 'm' and 'h' divide again, so 5,400,000 ms
            // gives 5400 s, 90 minutes or 1 hour, and any other type keeps seconds.
            result = (firstDate.getTime() - secondDate.getTime()) / 1000;

            if ('m' == type) {
                result = result / 60;
            } else if ('h' == type) {
                result = result / 3600;
            }

            return result;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    public static String getDateTimeByStr(Date date, String format) {
        // A null date means now, and a null format means the yyyy-MM-dd HH:mm:ss pattern.
        Date calendar = ( date == null ) ? new Date() : date;
        String strFormat = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;
        SimpleDateFormat sformat = new SimpleDateFormat(strFormat);

        return sformat.format(calendar);
    }

    public static Date getStrByDataTime(String stringDate, String formate) {
        // A null string yields the current time, but a string that fails to parse yields null.
        if(stringDate == null){
            return  new Date();
        }
        String strFormat = (formate == null) ? "yyyy-MM-dd HH:mm:ss" : formate;
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date date = null;
        try {            
            date = sdf.parse(stringDate);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        return date;
    }

    public static String dateToString(String stringDate, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        // The input is always parsed with the default pattern and only the output uses formate; if
        // parsing fails, the current time is formatted instead.
        Date d = StrUtil.getStrByDataTime(stringDate, null);
        return ( d == null) ? StrUtil.getDateTimeByStr(new Date(), formate) : sdf.format(d);
    }

    public static int[] randomNumber(int start, int range) {
        int[] origin_arrs = new int[range];// 原数组
        int[] result = new int[start];// 输出的数组
        int inner, high; // 缓冲计算结果的变量

        // 生成原始数组
        for (int i = 0; i < range; i++) {
            origin_arrs[i] = i + 1;
        }

        high = range;

        // 生成随机数组
        for (int i = 0; i < start; i++) {
            // Picks start distinct values from 1..range: each draw takes a random index below
            // high, then moves the last unused value into that slot and shrinks high. E.g. with
            // range 5 and start 2, drawing index 1 returns 2 and leaves the pool 1,5,3,4. start
            // must not exceed range.
            inner = (int) ((Math.random()) * (high));// 计算随机数
            result[i] = origin_arrs[inner];
            origin_arrs[inner] = origin_arrs[--high]; // 随机数代表的位置设置成未用的最后一位
        }

        return result;
    }

    public static String getEvenStr(String string) {
        return RandomUtil.sampleChars(string);
    }

    //逆序字符串
    public static String getInvertedStr(String original) {
        return RandomUtil.reverse(original);
    }

    //执行正则
    public static boolean validInput(String input, String regularStr){
        try {
            Pattern mPattern = Pattern.compile(regularStr);
            Matcher mMatcher = mPattern.matcher(input);
            // matches() needs the whole input to fit the pattern, not just a part of it.
            return mMatcher.matches();
        } finally {

        }
    }

    //验证手机号码
    public static boolean checkoutPhoneNum(String phoneNumber,Context context){
        if (TextUtils.isEmpty(phoneNumber)) {
            toastInfo(context, "请输入手机号");
            return false;
        }
        // With matches(), this accepts exactly eleven digits starting with 1; a mismatch also
        // shows a toast.
        Pattern pattern = Pattern.compile("^1\\d{10}");
        Matcher matcher = pattern.matcher(phoneNumber);
        boolean matches = matcher.matches();
        if (!matches)
            toastInfo(context, "手机号码格式不正确");
        return matches;
    }

    //邮箱@前中间部分换成****** ,邮箱中@前长度大于4时生效
    public static String getDisplayEmail(String oldEmail){
        String str = new String(oldEmail);
        String tempStr = str.split("@")[0];
        String domainStr = str.split("@")[1];

        if(tempStr.length() > 4 ) {
            String frontStr = tempStr.substring(0,2);
            String middleStr = "******";
            String endStr = tempStr.substring(tempStr.length()-2,tempStr.length());
            str = frontStr + middleStr + endStr + "@" + domainStr;
        }
        return str;
    }

    //toast提示
    public static void toastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加密
     * @param content 要加密的字符串
     */
    public static String encode(String content){
        try {
            // Each UTF-8 byte, read as 0..255, is added to the key byte at the same position
            // modulo the key length and written as % plus the decimal sum (0..510); e.g. byte 65
            // with key byte 100 gives %165.
            byte[] source = content.getBytes("utf-8");
            String key = "www.gamesite.example";
            byte[] keys = key.getBytes();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < source.length; i++) {
                result.append("%" + ((source[i] & 0xff) +  (keys[i % keys.length] & 0xff)));
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 is unsupported; the input then comes back as is.
        return content;
    }

    private static Pattern digitPattern = Pattern.compile("\\d+");
    /**
     * 解密码
     * @param content  要解密的字符串
     */
    public static String decode(String content){
        if(content == null || content.length() == 0){
            return content;
        }
        // Every run of digits counts as one value, so any separator works and non-digit text is
        // ignored.
        Matcher m = digitPattern.matcher(content);
        ArrayList<Integer> digits = new ArrayList<>();
        while(m.find()) {
            try {
                digits.add(Integer.valueOf(m.group()));
            } catch(Exception e) {
                e.printStackTrace();
                // A digit run too long for an int aborts and returns the input unchanged.
                return content;
            }
        }
        if(digits.size() > 0) {
            try {
                int length = digits.size();
                byte[] bs = new byte[length];
                String key = "www.gamesite.example";
                byte[] keys = key.getBytes();
                for (int i = 0; i < length; i++) {
                    // Subtracts the same key byte that encode added; the byte cast wraps values
                    // above 127, e.g. 328 minus 100 gives 228, stored as the byte 0xE4.
                    bs[i] = (byte) (digits.get(i) - (keys[i % keys.length] & 0xff));
                }
                return new String(bs, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Input with no digits, or a failed charset lookup, comes back unchanged.
        return content;
    }

    /**
     * 根据正则表达式匹配指定的字符
     * rule: 定义的表达式
     * str : 需要处理的字符串
     */
    public static String matchStr(String rule,String str){
        Pattern pattern = Pattern.compile(rule);
        Matcher matcher;
        if(!str.isEmpty()){
            matcher = pattern.matcher(str);
            if(matcher.find()){
                // replace drops every literal occurrence of the first match's text, not only the
                // first one; e.g. rule \d+ on a1b1 gives ab. Empty input or no match returns null.
                str = str.replace(matcher.group(),"");
                return str;
            }
        }
        return null;
    }
}
