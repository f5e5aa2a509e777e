/*
 * A mutable account record holding identity, credentials, device details and real-name and
 * charge-limit settings, with plain getters and setters for most fields. parseJson is the one
 * place that builds a User from JSON text. It reads only a subset of keys, so every other field
 * stays null or 0. Five profile fields (gender, job, birthday, province, city) are public and
 * bypass accessors. Nothing validates or links the fields, so any mix of set and unset values can
 * occur.
 */
package com.evvanor.game.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户实体
 * 
 */
public class User {

	/**
	 * id and old_uid are strings, while the numeric account number lives in uid. parseJson fills
	 * old_uid from the key old_id and never sets id.
	 */
	private String id;
	private String old_uid;
	private String name;
	private String password;
	private String newpassword;
	private String initFromid;//渠道ID
	private String timestamp;
	private String sign;
	private String dateline;//注册时间
	private String email;//邮箱
	private String score;//积分
	private String isview;
	private String type;
	private String weiboId;//微薄ID
	/**
	 * token and secret, like the device fields, are only ever set through their setters; parseJson
	 * does not read them.
	 */
	private String token;
	private String secret;
	private String isauto;//自动登陆
	private String status;//状态
	private String statusCode;//说明状态
	private String mobile;
	private String ishasSD;
	private String phone;
	private String phonetype;
	private String screen;
	private String sysversion;
	private String net;
	private String operators;
	private String activateFlag;//激活标记
	/**
	 * parseJson fills this from user_id with optInt, so a missing or non-numeric value gives 0.
	 */
	private int uid;
	private String ext;
	
	private int realNameStatus;
	/**
	 * The explicit 0 matches the int default. parseJson overwrites it, again with 0, when
	 * charge_limit is absent.
	 */
	private int chargeLimit = 0;
	private int loginRealNameCfg = 0;
	/**
	 * No initializer, so this is 0 until set; parseJson reads it from charge_limit_view_cfg.
	 */
	private int chargeLimitViewCfg;
	private String gmUrl;
	private int age;
	
	
	public String getExt() {
		return ext;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}	
	public int getRealNameStatus() {
		return realNameStatus;
	}
	public void setRealNameStatus(int realNameStatus) {
		this.realNameStatus = realNameStatus;
	}
	public int getChargeLimit() {
		return chargeLimit;
	}
	public void setChargeLimit(int chargeLimit) {
		this.chargeLimit = chargeLimit;
	}
	public int getLoginRealNameCfg() {
		return loginRealNameCfg;
	}
	public void setLoginRealNameCfg(int loginRealNameCfg) {
		this.loginRealNameCfg = loginRealNameCfg;
	}
	public String getActivateFlag() {
		return activateFlag;
	}
	public void setActivateFlag(String activateFlag) {
		this.activateFlag = activateFlag;
	}
	
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getPhonetype() {
		return phonetype;
	}
	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
	public String getOperators() {
		return operators;
	}
	public void setOperators(String operators) {
		this.operators = operators;
	}
	public String getNet() {
		return net;
	}
	public void setNet(String net) {
		this.net = net;
	}
	public String getSysversion() {
		return sysversion;
	}
	public void setSysversion(String sysversion) {
		this.sysversion = sysversion;
	}
	public String getIshasSD() {
		return ishasSD;
	}
	public void setIshasSD(String ishasSD) {
		this.ishasSD = ishasSD;
	}
	public String getScreen() {
		return screen;
	}
	public void setScreen(String screen) {
		this.screen = screen;
	}
	public String getNewpassword() {
		return newpassword;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getInitFromid() {
		return initFromid;
	}
	public void setInitFromid(String initFromid) {
		this.initFromid = initFromid;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getIsview() {
		return isview;
	}
	public void setIsview(String isview) {
		this.isview = isview;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getWeiboId() {
		return weiboId;
	}
	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getIsauto() {
		return isauto;
	}
	public void setIsauto(String isauto) {
		this.isauto = isauto;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getOld_uid() {
		return old_uid;
	}
	public void setOld_uid(String old_uid) {
		this.old_uid = old_uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}	
	
	//性别
	public String gender = null;
	//职业
	public String job = null;
	//生日
	public String birthday = null;
	//省
	public String province = null;
	//市
	public String city = null;
	
	
	/**
	 * Returns null instead of throwing when the text is not a JSON object, so callers must check
	 * for null. Absent keys give "" for strings and 0 for ints, never null. Example:
	 * {"user_id":"42","name":"a"} gives uid 42, because optInt also converts numeric strings, and
	 * name "a", while phone, email and gm_url become empty strings.
	 */
	public static User parseJson(String jsonString) {
		User u = new User();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// Key names differ from field names: user_id goes to uid, old_id to old_uid, and the
			// settings use snake_case keys.
			u.uid = jsonObject.optInt("user_id");
			u.old_uid = jsonObject.optString("old_id");
			u.timestamp = jsonObject.optString("timestamp");
			u.sign = jsonObject.optString("sign");
			u.name = jsonObject.optString("name");
			u.password = jsonObject.optString("password");
			u.phone = jsonObject.optString("phone");
			u.email = jsonObject.optString("email");
			u.realNameStatus = jsonObject.optInt("real_name_status");
			u.chargeLimit = jsonObject.optInt("charge_limit");
			u.loginRealNameCfg = jsonObject.optInt("login_real_name_cfg");
			u.chargeLimitViewCfg = jsonObject.optInt("charge_limit_view_cfg");
			u.gmUrl = jsonObject.optString("gm_url");
			// age is assigned only when the key exists; otherwise it keeps its default 0.
			if (jsonObject.has("age")) {
				u.age = jsonObject.optInt("age");
			}
		} catch (JSONException e) {
			// The partly filled instance is dropped, so a parse failure never hands back half a
			// record.
			u = null;
			e.printStackTrace();
		}
		return u;
	}
	public int getChargeLimitViewCfg() {
		return chargeLimitViewCfg;
	}
	public void setChargeLimitViewCfg(int chargeLimitViewCfg) {
		this.chargeLimitViewCfg = chargeLimitViewCfg;
	}
	
	/**
	 * gm跳转链接
	 */
	public String getGmUrl() {
		// After parseJson this holds "" rather than null if gm_url was missing.
		return gmUrl;
	}
	public void setGmUrl(String gmUrl) {
		this.gmUrl = gmUrl;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
}
