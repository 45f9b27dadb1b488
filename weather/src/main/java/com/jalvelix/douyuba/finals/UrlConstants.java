/*
 * Full request URLs grouped by feature area, each made by appending a path or a query string to
 * AppConfig.BASE_URL. When one of these absolute strings is passed to ApiService's @Url parameter,
 * it replaces Retrofit's base URL and is used as written.
 */
package com.jalvelix.douyuba.finals;

public class UrlConstants {

    ///////////////////////////////////////////// account
    public class account {
        /**
         * These nested classes are inner (non-static), so their static fields must be compile-time
         * constants. That holds only while AppConfig.BASE_URL stays a constant expression. It also
         * means the strings are copied into calling classes at compile time, so those callers must
         * be recompiled when the values change.
         */
        public static final String SEND_CODE = AppConfig.BASE_URL + "account/send-code";
        public static final String REGISTER = AppConfig.BASE_URL + "account/register";
        public static final String LOGIN = AppConfig.BASE_URL + "account/login";

    }
    ///////////////////////////////////////////// user
    public class user {

        public static final String MODIFY_PASSWORD = AppConfig.BASE_URL + "user/modify-password";
        public static final String MINE = AppConfig.BASE_URL + "user/mine";
        public static final String WITHDRAW = AppConfig.BASE_URL + "user/withdraw";
        public static final String WITHDRAW_LIST = AppConfig.BASE_URL + "user/withdraw-list";
        public static final String CARD_EDIT = AppConfig.BASE_URL + "user/card-edit";
        public static final String CARD_ADD = AppConfig.BASE_URL + "user/card-add";
        public static final String CARD_DEFAULT = AppConfig.BASE_URL + "user/card-default";
        public static final String CARD_LIST = AppConfig.BASE_URL + "user/card-list";
        public static final String CARD_DELETE = AppConfig.BASE_URL + "user/card-delete";

    }

    ///////////////////////////////////////////// loan
    public class loan {
        public static final String PLATFORM_LIST = AppConfig.BASE_URL + "loan/platform-list";
        public static final String PLATFORM_FILTER = AppConfig.BASE_URL + "loan/platform-filter";
        public static final String PLATFORM_DETAIL = AppConfig.BASE_URL + "loan/platform-detail";
        public static final String HOT_KEYWORD = AppConfig.BASE_URL + "loan/hot-keyword";
        public static final String BANK_LIST = AppConfig.BASE_URL + "loan/bank-list";
    }


    ///////////////////////////////////////////// index
    public class index {
        public static final String LOCATION_INFO = AppConfig.BASE_URL + "index.php?m=Api&c=WeatherApp&a=getLocationInfo";
        public static final String SEARCH_CITY = AppConfig.BASE_URL + "index.php?m=Api&c=Weather&a=searchCity";
        public static final String MY_CITY_LIST = AppConfig.BASE_URL + "index.php?m=Api&c=WeatherApp&a=getMyCityList";
    }



}
