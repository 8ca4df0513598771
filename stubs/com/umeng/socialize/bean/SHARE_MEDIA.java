package com.umeng.socialize.bean;

/** Stand-in for Umeng social's platforms. */
public enum SHARE_MEDIA {
    WEIXIN, SINA
}
