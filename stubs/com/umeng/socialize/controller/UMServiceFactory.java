package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng social's UMServiceFactory. There is no sign-in service: a run or test gives
 * the account a platform signs in with through setAccount(platform, profile), the profile map
 * being what getPlatformInfo answers (e.g. WeChat unionid, openid, nickname, headimgurl, sex;
 * Weibo uid, screen_name, profile_image_url, gender, access_token, location); null takes it away,
 * and a sign-in with no account set is cancelled.
 */
public class UMServiceFactory {
    private static final Map<SHARE_MEDIA, Map<String, Object>> accounts =
            new EnumMap<SHARE_MEDIA, Map<String, Object>>(SHARE_MEDIA.class);

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }

    public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, Object> profile) {
        if (profile == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<String, Object>(profile));
        }
    }

    static synchronized Map<String, Object> account(SHARE_MEDIA platform) {
        Map<String, Object> profile = accounts.get(platform);
        return profile == null ? null : new HashMap<String, Object>(profile);
    }
}
