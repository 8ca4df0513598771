/*
 * Inherits all WeChat callback handling from the social SDK's callback activity and adds nothing
 * of its own.
 */
package com.client.android.yjl.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
	
}
