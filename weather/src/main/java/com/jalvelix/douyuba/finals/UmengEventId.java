/*
 * Event id strings passed to analytics for app open, ad and banner display, city add, select and
 * delete, the weather and shop screens, and opening a web page.
 */
package com.jalvelix.douyuba.finals;

public class UmengEventId {

    public static final String OPEN_APP = "open_app";   //打开应用

    public static final String OPEN_AD = "open_ad";   //开屏广告
    public static final String OPEN_BANNER = "open_banner";
    public static final String OPEN_BANNER2 = "open_banner2";

    public static final String CITY_ADD = "city_add";   //添加城市
    public static final String CITY_SELECT = "city_select";   //切换城市
    public static final String CITY_DELETE = "city_delete";   //删除城市

    public static final String SHOW_WEATHER = "show_weather";   //显示天气
    public static final String SHOW_SHOP = "show_shop";   //显示购物


    public static final String OPEN_WEB = "open_web";   //打开网页

}
