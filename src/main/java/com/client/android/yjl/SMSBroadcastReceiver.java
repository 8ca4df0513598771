/*
 * Watches incoming SMS broadcasts for a verification code. For the first message whose body
 * contains both keywords, it strips every non-digit character, and if exactly six digits remain it
 * posts them as a TextEvent on the default EventBus. An exception anywhere in this ends processing
 * without posting.
 */
package com.client.android.yjl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.client.android.yjl.event.TextEvent;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * A message body must contain both keywords to be treated as a code message.
     */
    private String firstKeyword = "游精灵";
    private String secondKeyword = "十分钟内有效";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();        //获得参数
        try {
            if (bundle != null) {
                //获得消息组
                Object[] pdus = (Object[]) bundle.get("pdus");
                //解析出所有的验证码,参数中需要添加特征内容
                for (Object pdu : pdus) {
                    // Each entry is one raw PDU, and a long message arrives split over several of
                    // them, so each part is checked on its own.
                    byte[] data = (byte[]) pdu;
                    SmsMessage message = SmsMessage.createFromPdu(data);
                    String content = message.getMessageBody();
                    if (content.contains(firstKeyword) && content.contains(secondKeyword)) {
                        // All digits in the body are joined, so any other number in the text adds
                        // to the count. For example, "code 123456" gives "123456", but "123456, 10
                        // min" gives "12345610" and fails the length check.
                        String code = extractDigits(content);
                        if (!TextUtils.isEmpty(code) && code.length() == 6) {
                            Integer.parseInt(code);
                            // Posting ends the receiver, so later PDUs in the same broadcast are
                            // not examined.
                            EventBus.getDefault().post(new TextEvent(code));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Drops every character outside 0-9, so "ab1c2" becomes "12".
     */
    private String extractDigits(String data) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(data);
        return m.replaceAll("").trim().toString();
    }
}
