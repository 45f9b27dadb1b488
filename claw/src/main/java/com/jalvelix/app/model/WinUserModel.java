/*
 * Models one entry in a list of quiz players, built from a fastjson object by createModel, which
 * copies ten string keys into fields through the setters. The read side formats those raw strings
 * for display: a win flag, a short timestamp, and coin amounts wrapped in fixed Chinese labels.
 */
package com.jalvelix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WinUserModel implements Serializable {

	private String logid;
	private String uid;
	private String mid;
	private String aid;
	private String is_winning;
	private String gold;
	private String create_time;
	private String user_login;
	private String avatar;
	private String earn;

	/**
	 * Keys absent from json leave their fields null, which later shows up as false from isWinning,
	 * the text "null" inside the balance strings, or an exception from getTime.
	 */
	public static WinUserModel createModel(JSONObject json){
		WinUserModel user = new WinUserModel();
		user.setLogid(json.getString("logid"));
		user.setUid(json.getString("uid"));
		user.setMid(json.getString("mid"));
		user.setAid(json.getString("aid"));
		user.setIs_winning(json.getString("is_winning"));
		user.setGold(json.getString("gold"));
		user.setCreate_time(json.getString("create_time"));
		user.setUser_login(json.getString("user_login"));
		user.setAvatar(json.getString("avatar"));
		user.setEarn(json.getString("earn"));
		return user;
	}

	public boolean isWinning(){
		// Only the exact string "1" counts as a win; null, "0" or "true" give false.
		return "1".equals(is_winning);
	}

	public void setEarn(String earn) {
		this.earn = earn;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setIs_winning(String is_winning) {
		this.is_winning = is_winning;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return user_login;
	}

	/**
	 * Seconds are converted to milliseconds as in RecordQuizModel, shown with the 24-hour clock.
	 * A null create_time throws NumberFormatException.
	 */
	public String getTime() {
		// The pattern leaves out the year and the seconds, unlike the full pattern in
		// RecordQuizModel.
		return TimeUtils.millis2String(Long.parseLong(create_time) * 1000,new SimpleDateFormat("MM.dd HH:mm",Locale.getDefault()));
	}

	public String getBetBalance(){
		// With gold "50" the result is the fixed label followed by 50.
		return String.format("投注金币：%s",gold);
	}

	public String getBalance(){
		// Puts earn before the coin suffix, so "20" becomes "20金币".
		return String.format("%s金币",earn);
	}
}
