/*
 * Holds shared string constants: extra keys for passing a bean and a list position between
 * screens, keys for the user id and user info, and app identifiers, secrets and a callback address
 * for social login, sharing and payment services.
 */
package com.client.android.yjl;

public class AppConstants {

    public static final String BEAN_EXTRA_KEY = "yjl.Bean";
    public static final String POSITION_EXTRA_KEY = "yjl.position";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_INFO_KEY = "user_info";
    public static final String SINA_CALLBACK_URL = "http://sns.whalecloud.com/sina2/callback";
    public static final String ALIPAY_PARTNER_ID = "YOUR_ALIPAY_PARTNER_ID";
    public static final String ALIPAY_SELLER_ID = "YOUR_ALIPAY_SELLER_ID";
    public static final String ALIPAY_RSA_PRIVATE_KEY = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
}
