/*
 * Provides the same four helpers as RandomUtil with the same behavior: a 10-character alphanumeric
 * string, a 10-digit string, a sample of every seventh character of the input repeated four times,
 * and a reversal, with null returned when an exception is caught.
 */
package com.dalvotor.utils;

import java.util.Random;

/**
 * 类描述：常用的方法
 */
public class StrImpl {
    /**
     * 产生由数字字母组成的随机数
     *
     * @return
     */
    public static String randomAlphaNum() {
        // Picks from 36 characters, the digits and the lowercase letters. The array order does not
        // matter, since each index is chosen uniformly by nextInt.
        try {
            // 随机产生字符串
            String pwd = "";
            // 可选字符
            char alphaNum[] = {'0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3', 't', 'd', '4', 'u',
                    'e', '5', 'g', 'v', '6', 'f', 'p', '7', 'h', 'w', '8', 'o', 'x', '9', 'i', 'j',
                    'k', 'l', 'm', 'n', 'y', 'z'};
            System.out.println("数字长度:" + alphaNum.length);
            Random random = new Random();
            // Exactly 10 characters are appended.
            while (pwd.length() < 10) {
                pwd += alphaNum[random.nextInt(alphaNum.length)];
            }
            return pwd;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 产生由10个数字组成的随机数
     *
     * @return
     */
    public static String randomDigits() {
        // 产生随机数
        String pwd = "";
        for (int i = 0; i < 10; ++i) {
            // Each pass adds one digit from 0 to 9, so zeros may lead.
            pwd += (int) (Math.random() * 10);
        }
        return pwd;
    }

    /**
     * 取字符串(重复四次后)中每隔7个位置的字符，组成新的字符串(最多16个)
     *
     * @param teststr
     * @return
     */
    public static String spacedChars(String teststr) {
        try {
            // "abc" becomes "abcabcabcabc"; indices 0 and 7 give "ab". A null input is joined as
            // the text "null" rather than throwing.
            String str = teststr + teststr + teststr + teststr;
            String pwd = new String();
            int length = str.length();
            // Stops at 16 characters, which only happens when the repeated text has at least 106
            // characters.
            for (int i = 0; i <= length - 1; i += 7) {
                if (pwd.length() < 16) {
                    pwd += str.charAt(i);
                } else {
                    break;
                }

            }
            return pwd;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串逆置
     *
     * @param str
     * @return
     */
    public static String reverse(String str) {
        try {
            // A null input throws here and the method returns null; "abc" gives "cba".
            String pwd = new String();
            int length = str.length();
            for (int i = 0; i < length; ++i) {
                pwd += str.charAt(length - 1 - i);
            }
            return pwd;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    
}
