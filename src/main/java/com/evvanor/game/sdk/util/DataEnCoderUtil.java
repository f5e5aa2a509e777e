/*
 * Reversibly masks text: encode turns each UTF-8 byte into a decimal number offset by a repeating
 * key byte and prefixes each number with '%'. decode pulls every digit run back out and subtracts
 * the same key bytes. Both rely on the shared KEY and on byte positions lining up, so decode only
 * restores strings that encode produced.
 */
package com.evvanor.game.sdk.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述: 数据加解密
 */
public class DataEnCoderUtil {
	private static final Pattern PATTERN = Pattern.compile("\\d+");
	private static final String KEY = "gowansdk";

	/**
	 * 加密求值
	 */
	public static String encode(String data) {
		try {
			byte[] bytes = data.getBytes("utf-8");
			byte[] key = KEY.getBytes();
			StringBuilder enc = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Bytes and key are read unsigned, so each number lies in 0 to 510; byte 65 paired
				// with a key byte of 100 appends "%165".
				enc.append("%" + (((bytes[i] & 0xff) + (key[i % key.length] & 0xff))));
			}
			return enc.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return data;
		}
	}

	/**
	 * 解密求值
	 */
	public static String decode(String data) {
		if (data == null || data.length() == 0)
			return data;
		Matcher m = PATTERN.matcher(data);
		List<Integer> datas = new ArrayList<Integer>();
		while (m.find())
			try {
				datas.add(Integer.valueOf(m.group()));
			} catch (Exception e1) {
				e1.printStackTrace();
				return data;
			}
		if (datas.size() > 0)
			try {
				byte[] bytes = new byte[datas.size()];
				byte[] key = KEY.getBytes();
				for (int i = 0; i < bytes.length; i++) {
					// Subtracting the key byte at the same index undoes encode, and the byte cast
					// keeps the low eight bits.
					bytes[i] = (byte) (datas.get(i) - (key[i % key.length] & 0xff));
				}
				return new String(bytes, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return data;
			}
		else
			return data;
	}

}
