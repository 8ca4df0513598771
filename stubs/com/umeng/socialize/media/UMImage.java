package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng social's UMImage: the address of the picture a share carries. */
public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
