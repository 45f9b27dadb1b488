/*
 * Holds compile-time string keys read by the share, sign-in, pay and IM integrations, plus the IM
 * account that feedback is sent to. As static final String constants they are inlined into the
 * classes that read them, so changing one requires recompiling those classes.
 */
package com.jalvelix.app.pay;

/**
 * Keys of the share, sign-in, pay and IM platforms. Placeholders: the real keys are not part of
 * the source.
 */
public class Constants {
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String IM_APP_KEY = "YOUR_IM_APP_KEY";
    /**
     * IM account that receives the users' feedback.
     */
    public static final String IM_FEEDBACK_ID = "feedback";
}
