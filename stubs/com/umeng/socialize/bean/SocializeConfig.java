package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng social's SocializeConfig: the one set of settings and SSO handlers. */
public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    /** Sign-in here shows no toasts of its own. */
    public void closeToast() {
    }

    /** Sign-in answers without a web callback. */
    public void setSinaCallbackUrl(String url) {
    }
}
