/*
 * Holds one quiz-record row parsed from a fastjson object: createModel copies twelve string keys
 * into same-named fields through the setters, and the getters turn those raw strings into display
 * values. getTime converts the stored create_time from seconds to a formatted local timestamp, and
 * getGold exposes the awarded amount.
 */
package com.jalvelix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordQuizModel implements Serializable {
	
	private String logid;
	private String uid;
	private String mid;
	private String aid;
	private String is_winning;
	private String gold;
	private String create_time;
	private String is_award_gold;
	private String award_gold;
	private String odds;
	private String is_refund;
	private String title;
	
	/**
	 * Every value is read with getString, so a key absent from json leaves its field null instead
	 * of failing here; a null json throws NullPointerException on the first read.
	 */
	public static RecordQuizModel createModel(JSONObject json) {
		RecordQuizModel recordQuizModel = new RecordQuizModel();
		recordQuizModel.setLogid(json.getString("logid"));
		recordQuizModel.setUid(json.getString("uid"));
		recordQuizModel.setMid(json.getString("mid"));
		recordQuizModel.setAid(json.getString("aid"));
		recordQuizModel.setIs_winning(json.getString("is_winning"));
		recordQuizModel.setGold(json.getString("gold"));
		recordQuizModel.setCreate_time(json.getString("create_time"));
		recordQuizModel.setIs_award_gold(json.getString("is_award_gold"));
		recordQuizModel.setAward_gold(json.getString("award_gold"));
		recordQuizModel.setOdds(json.getString("odds"));
		recordQuizModel.setIs_refund(json.getString("is_refund"));
		recordQuizModel.setTitle(json.getString("title"));
		return recordQuizModel;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Multiplies the parsed seconds by 1000 before formatting, so a create_time of "1700000000"
	 * becomes 1700000000000 ms, shown in the default time zone; a null or non-numeric create_time
	 * throws NumberFormatException.
	 */
	public String getTime() {
		return TimeUtils.millis2String(Long.parseLong(create_time) * 1000,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()));
	}

	/**
	 * Reads award_gold, not the gold field that setGold writes, so callers get the awarded amount.
	 */
	public String getGold() {
		return award_gold;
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

	public void setIs_award_gold(String is_award_gold) {
		this.is_award_gold = is_award_gold;
	}

	public void setAward_gold(String award_gold) {
		this.award_gold = award_gold;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}

	public void setIs_refund(String is_refund) {
		this.is_refund = is_refund;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
