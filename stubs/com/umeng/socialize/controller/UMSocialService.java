package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * Stand-in for Umeng social's UMSocialService: sign-in answers, on the main thread after the
 * call, with the account set through UMServiceFactory.setAccount for that platform (its entries
 * as the OAuth bundle, its profile as the platform info, status 200); with none set the OAuth
 * step is cancelled and platform info answers status 404 with no data. A share goes through
 * only to a platform with an account set.
 */
public class UMSocialService {
    private String shareText;
    private UMImage shareImage;

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, Object> profile = UMServiceFactory.account(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onCancel(platform);
                    return;
                }
                Bundle value = new Bundle();
                for (Map.Entry<String, Object> entry : profile.entrySet()) {
                    value.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        final Map<String, Object> profile = UMServiceFactory.account(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(profile == null ? 404 : 200, profile);
            }
        });
    }

    public void setShareContent(String text) {
        shareText = text;
    }

    public void setShareMedia(UMImage image) {
        shareImage = image;
    }

    /**
     * Answers on the main thread: status 200 when an account is set for the platform (its app
     * signed in) and there is something to share, else 40000 (not shared).
     */
    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final boolean shared = UMServiceFactory.account(platform) != null
                && (shareText != null || shareImage != null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, shared ? 200 : 40000);
            }
        });
    }
}
