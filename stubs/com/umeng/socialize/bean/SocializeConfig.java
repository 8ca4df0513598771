package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng social's SocializeConfig: the one set of settings and SSO handlers. */
public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
    boolean showToast = true;
    String sinaCallbackUrl;

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    public void closeToast() {
        showToast = false;
    }

    public void setSinaCallbackUrl(String url) {
        sinaCallbackUrl = url;
    }
}
