/*
 * Builds short random strings for identifiers such as order numbers and offers two
 * string-reshaping helpers. sampleChars and reverse return null for a null input, because the
 * resulting exception is caught.
 */
package com.evvanor.game.sdk.util;

import java.util.Random;

/**
 * 类似订单号等随机数的生成
 */
public class RandomUtil
{

    /**
     * 随机字符串 10位
     */
    public static String randomAlphanumeric()
    {
        try
        {
            String value = "";
            // Thirty-six lowercase letters and digits, each equally likely at every position
            // through nextInt.
            char[] chars = {'0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3', 't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6', 'f', 'p', '7', 'h', 'w',
                    '8', 'o', 'x', '9', 'i', 'j', 'k', 'l', 'm', 'n', 'y', 'z'};
            System.out.println("数字长度:" + chars.length);
            Random ran = new Random();
            while (value.length() < 10)
                value += chars[ran.nextInt(chars.length)];
            return value;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 10位纯数字的随机
     */
    public static String randomDigits()
    {
        String code = "";
        for (int i = 0; i < 10; i++)
        {
            // Each digit is 0 to 9, and leading zeros are kept because the result is a string.
            code = code + (int) (Math.random() * 10);
        }
        return code;
    }

    /**
     * 将字符串重复四次后每隔7个字符取一个，最多取16个字符
     */
    public static String sampleChars(String str)
    {
        try
        {
            str = str + str + str + str;
            String returnStr = new String();
            int i = 0;
            int len = str.length();
            // Picks indexes 0, 7, 14 and so on, so "abc" becomes "abcabcabcabc" and yields "ab". A
            // full 16 characters needs an input of at least 27 characters.
            while (i <= len - 1 && returnStr.length() < 16)
            {
                returnStr = returnStr + str.charAt(i);
                i += 7;
            }
            return returnStr;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反转一个字符串
     */
    public static String reverse(String str)
    {
        try
        {
            String returnStr = new String();
            int strlen = str.length();
            int i = 0;
            while (i < strlen)
            {
                // Appends from the end backwards, so "abc" gives "cba" and an empty string gives
                // an empty string.
                returnStr = returnStr + str.charAt(strlen - 1 - i);
                i++;
            }
            return returnStr;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
