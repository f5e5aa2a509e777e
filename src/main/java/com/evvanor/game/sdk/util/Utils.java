/*
 * Static helpers for an SDK running inside a game app. They read the host package's manifest
 * meta-data and version, check declared components, installed or system packages and su binaries,
 * launch apps and APK installs, scale sizes to the screen, validate and clean user input, generate
 * random account names, and build StateListDrawables for buttons from images, colours and
 * gradients. The class keeps no mutable state, and its static initializer creates a cache folder
 * on mounted external storage when the class first loads. Validators return a boolean or a Pair of
 * result and message. Most package lookups turn NameNotFoundException into "", null or false
 * instead of rethrowing.
 */
package com.evvanor.game.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.widget.Toast;

import com.evvanor.game.sdk.util.BitmapCache.SampleViewUtil;

import java.io.File;
import java.security.SecureRandom;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	private static final String XML_Dalvotor_CQ = "cq";
	private static final String KEY_DOU_ID = "di";
	private static final String XML_IMSI = "dq";
	private static final String IMSI_FILE = "/Android/data/DalvoTor/code/DQ.DAT";
	private static final String DATA_DIR = "/Android/data/DalvoTor/cache";

	/**
	 * Alphabet from which getRandomUserNameOrPassword draws the leading character, so every
	 * generated name starts with a lowercase letter.
	 */
	public static final String chars = "abcdefghijklmnopqrstuvwxyz";

	static {
		// Runs once when the class loads, before any method here can be called; without mounted
		// external storage nothing is created, and the result of mkdirs is not checked.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File file = new File(Environment.getExternalStorageDirectory(),
					DATA_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}

		}
	}

	// 获取当前游戏名称
	public static String getGameName(Context context) {
		PackageManager pm = context.getPackageManager();
		String value = "";
		try {
			// Reads DALVOTOR_GAMENAME from the host's application meta-data; an absent key gives
			// null from getString, while a failed package lookup leaves the empty default.
			value = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData
					.getString("DALVOTOR_GAMENAME");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String[] initsdkParam(Context context) {
		// Splits the comma-separated advert parameter; because getMetaData turns a missing key
		// into the text null, that case yields a one-element array holding it, not null.
		String param = getMetaData(context, "dalvotor_advert_params");
		String[] strings = param.split(",");
		if (strings == null)
			return null;
		else
			return strings;
	}

	/**
	 * Appends a space after every element, the last included, so {"a","b"} becomes "a b ";
	 * getStrings splits it back, and String.split drops the trailing empty piece.
	 */
	public static String strs2str(String[] strs) {
		if (strs == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int length = strs.length;
		for (int i = 0; i < length; i++) {
			sb.append(strs[i] + " ");
		}
		return sb.toString();
	}

	public static String[] getStrings(String str) {
		return str.split(" ");
	}

	public static String getGameVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		if (pm == null)
			return "";
		String value = "";
		try {
			// Prefixing "" turns a null versionName into the text null; the method returns "" with
			// no PackageManager, the name on success, and null when the lookup fails.
			value = value
					+ pm.getPackageInfo(context.getPackageName(), 0).versionName;
			Logger.d(value, "game version");
			return value;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getMetaData(Context context, String data) {
		PackageManager pm = context.getPackageManager();
		String value = "";
		try {
			ApplicationInfo appinfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appinfo.metaData;
			// Concatenation turns any meta-data value into text, so an integer 5 gives "5" and a
			// missing key gives "null".
			value = value + bundle.get(data);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 检测Activity
	 * 
	 * @param context
	 * @param checkType
	 *            0类Activity,1类Service,2类Receiver
	 * @param clsName
	 */
	public static void checkManifest(Context context, int checkType,
			String clsName) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context, clsName);
		try {
			// Case 0 checks an activity, 1 a service and 2 a receiver, and any other type checks
			// nothing; a component missing from the manifest makes the lookup throw, and the
			// rethrow as RuntimeException stops the caller at once.
			switch (checkType) {
			case 0:
				pm.getActivityInfo(cn, 0);
				break;
			case 1:
				pm.getServiceInfo(cn, 0);
				break;
			case 2:
				pm.getReceiverInfo(cn, 0);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 验证格式（正则表达式）
	 * 
	 * @param value
	 * @return
	 */
	public static boolean formatMoney(String value) {
		if (value == null || "".equals(value))
			return false;
		// Accepts a positive amount with at most two decimals and no leading zero: "12", "0.5" and
		// "10.25" pass, while "0", "0.00", "012" and "1.234" fail.
		String regex = "^(?!0(\\d|\\.0+$|$))\\d+(\\.\\d{1,2})?$";
		return value.matches(regex);
	}

	public static void toastInfo(final Context context, final String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	public static StateListDrawable getStateListDrawable(Context context,
			String normalPath, String pressPath) {
		// StateListDrawable shows the first added entry whose states match, so pressed and
		// selected must come before enabled; with enabled first, an enabled pressed view would
		// show the normal image. A disabled, unpressed view matches none of these entries.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				BitmapCache.getDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				BitmapCache.getDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getDrawable(context, normalPath));
		return stateListDrawable;
	}

	/**
	 * Unlike the path overload above, this one takes the pressed resource before the normal one.
	 */
	public static StateListDrawable getStateListDrawable(Context context,
			int pressId, int normalId) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				context.getResources().getDrawable(pressId));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				context.getResources().getDrawable(pressId));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				context.getResources().getDrawable(normalId));
		return stateListDrawable;
	}

	public static StateListDrawable getStateCornerListDrawable(Context context,
			int pressId, int normalId, int type) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Pressed and selected pass pressId with the same type and last argument as the normal
		// entry, so only the first argument to getCorner differs.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				SampleViewUtil.getCorner(pressId, type, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				SampleViewUtil.getCorner(pressId, type, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				SampleViewUtil.getCorner(normalId, type, 0));
		return stateListDrawable;
	}

	public static StateListDrawable getStateListtNinePatchDrawable(
			Context context, String pressPath, String normalPath) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Pressed, selected, focused and checked all show pressPath; only an enabled view in none
		// of those states falls through to normalPath.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				BitmapCache.getNinePatchDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				BitmapCache.getNinePatchDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				BitmapCache.getNinePatchDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked },
				BitmapCache.getNinePatchDrawable(context, pressPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getNinePatchDrawable(context, normalPath));
		return stateListDrawable;
	}

	public static StateListDrawable getColorListNinePatchDrawable(
			Context context, int normalColorPath, String pressPath) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// One ColorDrawable instance backs both the pressed and selected entries, and the
		// nine-patch from pressPath is what an enabled view shows at rest.
		ColorDrawable draw = new ColorDrawable(normalColorPath);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				draw);
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				draw);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getNinePatchDrawable(context, pressPath));
		return stateListDrawable;
	}

	public static StateListDrawable getStateCheckBoxDrawable(Context context,
			String onPath, String offPath) {

		StateListDrawable stateListDrawable = new StateListDrawable();
		// Listed first so that a press shows the on image even on an unchecked box, ahead of the
		// enabled-and-unchecked entry.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				BitmapCache.getDrawable(context, onPath));
		// Enabled matches only unchecked views, so a checked view reaches the checked state;
		// window_focused is reached only when the view is not enabled.
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
				BitmapCache.getDrawable(context, offPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_checked },
				BitmapCache.getDrawable(context, onPath));
		stateListDrawable.addState(new int[] { android.R.attr.state_window_focused },
				BitmapCache.getDrawable(context, onPath));
		return stateListDrawable;

	}

	public static StateListDrawable getColorList(Context context, int pressColor,
			int normalColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Both entries use corner type 7 and differ only in colour.
		GradientDrawable pressDraw = SampleViewUtil.getCorner(pressColor,
				7, 0);

		GradientDrawable normalDraw = SampleViewUtil.getCorner(
				normalColor, 7, 0);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressDraw);
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				pressDraw);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				normalDraw);
		return stateListDrawable;

	}

	public static StateListDrawable getNormalColorList(Context context,
			int pressColor, int normalColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		ColorDrawable pressDraw = new ColorDrawable(pressColor);
		ColorDrawable normalDraw = new ColorDrawable(normalColor);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressDraw);
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				pressDraw);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				normalDraw);
		return stateListDrawable;

	}

	/**
	 * 截取状态
	 * 
	 * @param result
	 * @param startStr
	 * @param endStr
	 * @return
	 */
	public static String substringStatusStr(String result, String startStr,
			String endStr) {
		// Example: result "code[200]end" with "[" and "]" gives "200"; the end marker is searched
		// only in the text after the first start marker.
		String str = "";
		if (result == null) {
			return str;
		}
		try {
			if (!"".equals(startStr) && result.contains(startStr)) {
				// A missing startStr returns "". A missing endStr makes substring throw, and that
				// is caught, so "" is returned. An empty startStr also returns "".
				int startIndex = result.indexOf(startStr)
						+ startStr.length();
				String content = result.substring(startIndex);
				int endIndex = content.indexOf(endStr);
				str = content.substring(0, endIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 判断是否安装
	 * 
	 * @param context
	 * @param packName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packName) {
		// Blank names return false before any lookup; the trimmed name is queried, and any
		// exception, not only NameNotFoundException, counts as not installed.
		if (packName == null || "".equals(packName.trim()))
			return false;
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
		try {
			pm.getPackageInfo(packName.trim(), PackageManager.GET_GIDS);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static boolean isRootOrSystme(Context context, String pkg) {
		if (pkg == null || "".equals(pkg.trim()))
			return false;
		PackageInfo pak = null;
		try {
			// True when pkg is installed and is either flagged as a system app or the device has a
			// su binary; a pkg that is not installed gives false even on a rooted device.
			pak = context.getPackageManager().getPackageInfo(pkg.trim(),
					PackageManager.GET_GIDS);
		} catch (NameNotFoundException e) {
			return false;
		}
		Logger.d("安装了安全软件");
		if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
			Logger.d("系统软件");
			return true;
		}

		if (hasRooted()) {

			return true;
		}
		return false;
	}

	/**
	 * 以480x800为标准适配设备
	 * 
	 * @param context
	 * @param size
	 * @return
	 */
	public static int compatibleToWidth(Context context, int size) {
		// Scales size against 480 on the shorter screen side in either orientation: on 1080x1920,
		// size 100 gives 100*1080/480 = 225, with integer division truncating.
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		if (width > height) {
			return size * height / 480;
		} else {
			return size * width / 480;
		}

	}

	public static int compatibleToHeight(Context context, int size) {
		// Scales against 800 on the longer side: on 1080x1920, size 100 gives 100*1920/800 = 240.
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		if (width > height) {
			return size * width / 800;
		} else {
			return size * height / 800;
		}

	}

	/**
	 * 打开apk应用程序
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean openApplication(Context context, String packageName) {

		Intent it = createIntentByPackageName(context, packageName);
		if (it != null) {
			context.startActivity(it);
			return true;
		}
		return false;
	}

	public static Intent createIntentByPackageName(Context context,
			String packageName) {
		if (packageName == null) {
			return null;
		}
		if (packageName.trim().equals("")) {
			return null;
		}

		PackageManager pm = context.getPackageManager();
		// Lists every launcher activity and keeps the first one belonging to packageName;
		// resetting ri after each mismatch leaves it null when none matches, so a package without
		// a launcher entry yields null.
		Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
		resolveIntent.addCategory("android.intent.category.LAUNCHER");
		List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
		ResolveInfo ri = null;
		if (apps != null) {
			int apps_size = apps.size();
			for (int i = 0; i < apps_size; i++) {
				ri = apps.get(i);
				if (packageName.equals(ri.activityInfo.packageName)) {
					break;
				}
				ri = null;
			}
		}

		if (ri == null) {
			return null;
		}
		ComponentName cn = new ComponentName(packageName, ri.activityInfo.name);
		Intent it = new Intent();
		it.setComponent(cn);
		// NEW_TASK lets the intent start from a non-Activity context such as the application
		// context.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return it;
	}

	/**
	 * 判断是否root了手机
	 * 
	 * @return
	 */
	public static boolean hasRooted() {
		boolean isRoot = false;
		// Only these two fixed paths are checked, so a su binary anywhere else is not detected.
		File su = new File("/system/bin/su");
		File su2 = new File("/system/xbin/su");
		if (su.exists() || su2.exists()) {
			isRoot = true;
		}
		return isRoot;
	}

	public static void installPackage(Context context, File file) {
		Logger.d("安装包 ---> " + file);
		if (context == null || file == null)
			return;
		// Hands the file to whichever activity handles the APK MIME type, and NEW_TASK allows a
		// non-Activity context; the log call comes before the null check, so a null file is logged
		// first.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 用户名验证，6-20位以字母开头，字符串只能为字母数字
	 */
	public static Pair<Boolean, String> validUserName(String username) {
		String tip = null;
		boolean flag = false;
		// Checks run in order, and the first failure returns false with its message; on success
		// the message is null.
		if (username == null || username.length() < 6
				|| username.length() > 20) {
			tip = "有效帐号为6-20位";
			return new Pair<Boolean, String>(flag, tip);
		}
		// The range 'A' to 'z' also admits the six symbols between the two letter cases, but
		// containOther rejects those, so an accepted name starts with a letter.
		if ((username.charAt(0) >= 'A' && username.charAt(0) <= 'z') == false) {
			tip = "帐号必须以字母开头";
			return new Pair<Boolean, String>(flag, tip);
		}
		if (containOther(username)) {
			tip = "账号只能包含数字和字母";
			return new Pair<Boolean, String>(flag, tip);
		}
		flag = true;
		return new Pair<Boolean, String>(flag, tip);
	}

	private static boolean containOther(String username) {
		// Whole-string match of ASCII letters and digits; true means some other character appears,
		// as in "abc_123".
		String pattern = "^[\\da-zA-Z]*$";
		Pattern pt = Pattern.compile(pattern);
		return !pt.matcher(username).matches();
	}
	
	
	public static Pair<Boolean, String> validPassWord(String password) {
		String tip = null;
		boolean flag = false;
		// Length must be 6 to 32 inclusive, then no character from the range getChinese tests may
		// appear; any other symbol is allowed.
		if (password == null || password.length() < 6 || password.length() > 32) {
			tip = "密码不能少于6位且不能大于32位";
			return new Pair<Boolean, String>(flag, tip);
		}
		if (getChinese(password)) {
			tip = "密码不能包含中文";
			return new Pair<Boolean, String>(flag, tip);
		}
		flag = true;
		return new Pair<Boolean, String>(flag, tip);
	}

	public static boolean getChinese(String str) {
		if (str == null || "".equals(str.trim()))
			return false;
		char[] strlist = str.toCharArray();
		for (int i = 0; i < strlist.length; i++) {
			// Tests one char at a time against the CJK ideograph range U+4E00 to U+9FA5; blank or
			// null input returns false.
			if (Pattern.matches("[\u4E00-\u9FA5]", String.valueOf(strlist[i]))) {
				return true;
			}
		}
		return false;
	}

	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space U+3000, mapped to an ASCII space; 65281 to 65374 are
			// the full-width forms of ASCII 33 to 126, so subtracting 65248 turns full-width A,
			// 65313, into 65.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 截取数字
	 * 
	 * @param content
	 * @return
	 */
	public static String getNumber(String content) {
		String regEx = "[^0-9]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(content);
		// Deletes every non-digit, so "tel: 138-00" becomes "13800", and input without digits
		// gives "".
		return matcher.replaceAll("").trim();
	}

	public static StateListDrawable getGradientCornerListDrawable(Context context,
			int topColor, int bottomColor, int tpye) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Pressed and selected pass the two colours in the reverse order of the enabled entry, so
		// the gradient flips on press.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				SampleViewUtil.getGradientCorner(bottomColor, topColor, tpye, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				SampleViewUtil.getGradientCorner(bottomColor, topColor, tpye, 0));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				SampleViewUtil.getGradientCorner(topColor, bottomColor, tpye, 0));
		return stateListDrawable;
	}

	public static Drawable getStateListDrawable(Context context,
			Bitmap normalBitmap, Bitmap pressBitmap) {

		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				BitmapCache.getDrawable(context, pressBitmap));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected },
				BitmapCache.getDrawable(context, pressBitmap));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getDrawable(context, normalBitmap));
		return stateListDrawable;
	}
	
	/**
	 * 获取版本号
	 * @param context 
	 * @param pkgName 包名
	 * @return 0-versionName，1-versionCode 为空查询失败
	 */
	public static String[] getNameCode(Context context,String pkgName){
		String[] strings = new String[2];
		try {
			// Index 0 is versionName and index 1 is versionCode as decimal text; an unknown
			// package returns null instead of the array.
			PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
			strings[0] = info.versionName;
			strings[1] = info.versionCode+"";
			return strings;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 验证Email地址是否正确 
	 * @param email 需要验证的邮件地址字符串
	 * @return 验证正确返回true，否则返回false
	 */
	public static boolean emailValidation(String email){
		String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return email.matches(check);
	}
	
	 /**
     * 登陆用户名字的验证。返回结果为true，则验证成功
     * 通过使用字符串的matcher方法和正则表达式实现
     * @param username 需要验证的用户名
     */
    public static boolean usernameValidationForLogin(String username) {
       
    	// Allows 5 to 20 letters, digits or underscores, looser than validUserName, which needs 6
    	// to 20 characters and a leading letter.
    	String check = "^[_0-9A-Za-z]{5,20}$";
        return username.matches(check);
    }

    /**
     * 注册用户名字的验证。返回结果为true，则验证成功
     * 通过使用字符串的matcher方法和正则表达式实现
     * @param username 需要验证的用户名
     */
    public static boolean usernameValidationForRegister(String username) {
       // Uses the same character set as the login check, but the lookahead rejects names made only
       // of digits: "12345" fails and "_1234" passes.
       String check = "^(?![0-9]+$)[_0-9A-Za-z]{5,20}$";
        return username.matches(check);
    }
    
    /**
     * 密码的验证。字母数字序列为6-20位
     * @param password  需要验证的密码
     **/
    public static boolean passwordValidation(String password){
    	// Stricter than validPassWord: only ASCII letters and digits, 6 to 20 long.
    	String check ="^[a-zA-Z0-9]{6,20}$";
    	return password.matches(check);
    }
    
    /**
     * 验证添加游客里面的电话号码
     * @param phone 输入框第一次输入的手机号码，只验证长度
     * @return
     */
    public static boolean phoneValidation(String phone){
    	// Checks length only: "" and any text of up to 11 chars pass, and null throws.
    	return phone.length()<=11;
    }
    /**
     * 身份证号验证
     * @param id
     * @return
     */
    public static boolean idNumberValidation(String id){
    	// The 18-char form is six digits not starting with 0, a year beginning 18, 19, 2 or 3,
    	// month 01 to 12, day 01 to 31, three digits, then a digit or X. The 15-digit form is the
    	// same without the century and the final check character.
    	String check = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
    	return id.matches(check);
    }
    
    /**
	 * 生成随机用户名，数字和字母组成,
	 * @return 
	 * */
	public static String getRandomUserNameOrPassword(){
		try {
		    // Builds one lowercase letter, ten digits, then one letter or digit, 12 chars in all,
		    // such as "k4820193756x".
		    SecureRandom random = new SecureRandom();
		    String account = "";  
		    account += chars.charAt(random.nextInt(chars.length()));  
		    for (int i = 0; i < 10; i++)  
		    {  
		      account += random.nextInt(10);  
		      }  
		    account+=getCharAndNumr(1);
		    return account;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 生成小写字母和数字组成的随机字符串
	 * @param length
	 * @return
	 */
	private static String getCharAndNumr(int length)  
	{  
	try {
		String val = "";  
	    SecureRandom random = new SecureRandom();     
	    for (int i = 0; i < length; i++)  
	    {  
	      // Each position is a fair coin between a lowercase letter, 97 plus 0 to 25, which is 'a'
	      // to 'z', and a digit 0 to 9.
	      String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num"; // 输出字母还是数字     
	      if ("char".equalsIgnoreCase(charOrNum)) // 字符串    
	      {  
	        val += (char) (random.nextInt(26) + 97);   
	        }  
	      else if ("num".equalsIgnoreCase(charOrNum))  
	      {   
	        val += String.valueOf(random.nextInt(10));   
	        }   
	      }  
	    return val;  
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
	}  
}
