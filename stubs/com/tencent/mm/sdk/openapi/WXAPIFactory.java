package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app: sendReq of a PayReq opens
 * the app's <package>.wxapi.WXPayEntryActivity at once with the request's prepay id and extData,
 * and handleIntent answers such an intent with a PayResp that is unpaid
 * (BaseResp.ErrCode.ERR_USER_CANCEL) unless a test's own call setPaid(true) has made it paid (ERR_OK).
 * A paid answer is preceded by WeChat's payment notice to the shop's backend (the "yjl.api"
 * address, act=notifyPaid, with the order id from extData), as WeChat's server sends it.
 */
public class WXAPIFactory {
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXT_DATA = "_wxapi_payresp_extdata";
    private static volatile boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // The real SDK registers the app with WeChat and can return false, for example
                // when WeChat is not installed; this stub always gives true.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(PREPAY_ID))
                    return false;
                PayResp resp = new PayResp();
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                resp.extData = intent.getStringExtra(EXT_DATA);
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                if (paid)
                    notifyPaid(resp.extData);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq))
                    return false;
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(PREPAY_ID, ((PayReq) req).prepayId).putExtra(EXT_DATA, ((PayReq) req).extData);
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }

    /** Posts the payment notice from a thread of its own (not the caller's) and waits for the answer. */
    private static void notifyPaid(final String orderId) {
        Thread notice = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yjl.api") + "?act=notifyPaid").openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("order_id=" + URLEncoder.encode(orderId, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                c.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        notice.start();
        try {
            notice.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
