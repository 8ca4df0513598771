/*
 * Provides shared request behavior: a URL query string built from a params table, fixed headers,
 * and connection and socket timeouts chosen by network type. Subclasses supply the URL, method and
 * body.
 */
package com.client.john.http;

import android.net.Uri;

import java.util.Hashtable;

public abstract class BaseRequest implements HttpRequest {
    protected Hashtable<String, Object> params;

    @Override
    public String toQueryString() {
        String result = "";
        // An empty table still enters here: the lone "?" is then removed, giving an empty string,
        // the same result as null params.
        if (params != null && params.size() >= 0) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("?");
            for (String key : params.keySet()) {
                // Keys and values are URL-encoded (UTF-8), in Hashtable iteration order, e.g.
                // {a=1 2} gives "?a=1%202".
                stringBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
            }
            // Drops the trailing "&", e.g. "?a=1&b=2&" becomes "?a=1&b=2".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            result = stringBuilder.toString();
        }
        return result;
    }


    public Hashtable<String, Object> getParams() {
        return params;
    }

    public void setParams(Hashtable<String, Object> params) {
        this.params = params;
    }

    @Override
    public Hashtable<String, String> getHeaders() {
        Hashtable<String, String> headers = new Hashtable<String, String>();
        headers.put("Charsert", "utf-8");
        return headers;
    }

    @Override
    public Hashtable<String, Object> getTimeouts() {
        Hashtable<String, Object> timeouts = new Hashtable<>();
        // Wi-Fi gets 30 seconds for both timeouts, given in milliseconds; any other network type
        // gets 40 seconds.
        if ("wifi".equals(NetworkUtil.getNetworkType(BaseApplication.getInstance()))) {
            timeouts.put("conn-timeout", 30 * 1000);
            timeouts.put("socket-timeout", 30 * 1000);
        } else {
            timeouts.put("conn-timeout", 40 * 1000);
            timeouts.put("socket-timeout", 40 * 1000);
        }


        return timeouts;
    }
}
