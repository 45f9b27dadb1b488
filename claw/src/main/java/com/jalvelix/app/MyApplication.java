/*
 * Process-wide startup: enables multidex, exposes the application as a static singleton, and
 * initializes the utility, dialog, sharing, push and analytics SDKs. It also supplies the Mob
 * credentials. Sharing platforms are registered with keys from Constants. Push tags depend on
 * whether a token is stored in shared preferences at launch.
 */
package com.jalvelix.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvelix.app.pay.Constants;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hss01248.dialog.StyledDialog;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MyApplication extends MobApplication{

	/**
	 * Set in onCreate, so getInstance returns null if called before the application is created.
	 */
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	public static YWIMKit mIMKit;
	public static YWConversationCreater conversationCreater;
	public static IYWContactService contactService;


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
		// by the time the SDKs below initialize.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.instance = this;

		Utils.init(this);//初始化工具类
		StyledDialog.init(this);
		// MobSDK is initialized before the ShareSDK platform info is set below.
		MobSDK.init(this);

		//分享需要用到的参数
		HashMap<String, Object> flyWeiBoHashMap = new HashMap<>();
		flyWeiBoHashMap.put("AppKey", Constants.WEIBO_APP_KEY);
		flyWeiBoHashMap.put("AppSecret", Constants.WEIBO_APP_SECRET);
		flyWeiBoHashMap.put("CallbackUri", "https://api.weibo.com/oauth2/default.html");
		flyWeiBoHashMap.put("ShareByAppClient", false);
		ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, flyWeiBoHashMap);

		HashMap<String, Object> flyWechatHashMap = new HashMap<>();
		flyWechatHashMap.put("AppId",Constants.WECHAT_APP_ID);
		flyWechatHashMap.put("AppSecret", Constants.WECHAT_APP_SECRET);
		ShareSDK.setPlatformDevInfo(Wechat.NAME, flyWechatHashMap);
		// Wechat and WechatMoments share one map, as do QQ and QZone below, so editing a map
		// changes both platforms.
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, flyWechatHashMap);

		HashMap<String, Object> flyQQhashMap = new HashMap<>();
		flyQQhashMap.put("AppId", Constants.QQ_APP_ID );
		flyQQhashMap.put("AppKey", Constants.QQ_APP_KEY);
		ShareSDK.setPlatformDevInfo(QQ.NAME, flyQQhashMap);
		ShareSDK.setPlatformDevInfo(QZone.NAME, flyQQhashMap);

		//极光推送
		JPushInterface.setDebugMode(false); // 关闭日志
		JPushInterface.init(this); // 初始化 JPush

		// Every device gets app_all. If a token is stored at launch, it also gets login_members
		// and an alias built from the stored id; for example, id 42 gives member_42.
		Set<String> tag = new HashSet<>();
		tag.add("app_all");
		if (SPUtils.getInstance().contains("token")) {
			tag.add("login_members");
			JPushInterface.setAlias(this, 0, "member_" + SPUtils.getInstance().getString("id"));
		}
		// Sequence 0 is used for both the alias call and the tag call.
		JPushInterface.setTags(this, 0, tag);

		// A null channel, the phone device type and an empty push secret are passed to Umeng.
		UMConfigure.init(this,"YOUR_UMENG_APP_KEY",null,UMConfigure.DEVICE_TYPE_PHONE,"");
	}

	@Override
	protected String getAppkey() {
		// MobApplication reads the app key and secret through these overrides.
		return "YOUR_MOB_APP_KEY";
	}

	@Override
	protected String getAppSecret() {
		return "YOUR_MOB_APP_SECRET";
	}

}
