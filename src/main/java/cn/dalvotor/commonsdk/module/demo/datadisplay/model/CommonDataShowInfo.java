/*
 * Holds one request's URL, uploaded parameters and response in a lazily created instance shared by
 * the display views. The request type is not read from its field; getType derives it from the URL
 * on each call.
 */
package cn.dalvotor.commonsdk.module.demo.datadisplay.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonDataShowInfo {

	private static CommonDataShowInfo commonDataShowInfo;
	
	/**
	 * Created on the first call and returned unchanged afterwards, so every view reads and writes
	 * the same record.
	 */
	public static CommonDataShowInfo getInstance() {
		if (commonDataShowInfo == null) {
			commonDataShowInfo = new CommonDataShowInfo();
		}
		return commonDataShowInfo;
	}
	/**
	 * 获取的链接
	 */
	private String url = "";

	/**
	 * 请求参数
	 */
	private String uploadParameter = "";

	/**
	 *返回的参数
	 */
	private String resultParameter = "";
	/**
	 * 请求方式
	 */
	private String type = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUploadParameter() {
		return uploadParameter;
	}

	public void setUploadParameter(String uploadParameter) {
		this.uploadParameter = uploadParameter;
	}

	public String getResultParameter() {
		return resultParameter;
	}

	public void setResultParameter(String resultParameter) {
		this.resultParameter = resultParameter;
	}

	public String getType() {
		return matchStr("^.*ct\\=.*\\&p",getUrl());
	}
	
	private String matchStr(String str,String url){
		String rel=null;
		Pattern pattern=Pattern.compile(str);//匹配的模式
		if(!url.isEmpty()){
			Matcher matcher=pattern.matcher(url);
			if(matcher.find()){
				rel=matcher.group().replace("&p","");
			}
		}
		return rel;
	}
}
