package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's BaseReq: a request WeChat sends to the app. */
public class BaseReq {
}
