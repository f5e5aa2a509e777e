/*
 * Wraps a list of UserInfo and turns it into one text by joining each element's own toJson output
 * inside a list wrapper.
 */
package com.evvanor.game.sdk.entry;

import java.util.ArrayList;

public class UserInfoList {
	
	//角色信息列表
	private ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
	
	public UserInfoList(){
		
	}
	
	public UserInfoList(ArrayList<UserInfo> userInfos){
		this.userInfos = userInfos;
	}
	
	public ArrayList<UserInfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(ArrayList<UserInfo> userInfos) {
		this.userInfos = userInfos;
	}

	/**
	 * Returns null for an empty list rather than an empty wrapper. With two entries A and B the
	 * result is {list:[A,B]}, with the key written unquoted.
	 */
	public String toJson(){
		StringBuffer sb = new StringBuffer();
		if(userInfos.size()>0){
			sb.append("{list:[");
			for(int x=0;x<userInfos.size();x++){
				// A comma follows every element except the last.
				if(x!=userInfos.size()-1){
					sb.append(userInfos.get(x).toJson()).append(",");
				}else{
					sb.append(userInfos.get(x).toJson());
				}
			}
			sb.append("]}");
			return sb.toString();
		}else{
			return null;
		}
	}
}
