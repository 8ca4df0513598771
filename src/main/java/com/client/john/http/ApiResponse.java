/*
 * Holds the outcome of one HTTP call: raw response bytes or a JSON string are parsed into data
 * text, a complete flag and, for bytes, a request ID. Each instance builds its own
 * ResponseRequest, which reads this object's url and params whenever it is asked, so both should
 * be set before that request is sent.
 */
package com.client.john.http;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于作为接收返回值的类
 */
public class ApiResponse implements ResponseCallback<ApiResponse> {
    private String data = "";
    private byte[] rawBytes;
    private boolean complete;
    public String requestId = "";
    /**
     * Built once per instance with this object as its owner; because it reads url and params on
     * each call, a later setParams still reaches it.
     */
    private BaseRequest request = new ResponseRequest(this);
    Hashtable<String, Object> params;
    String url;

    public ApiResponse() {

    }

    public ApiResponse(String url) {
        this.url = url;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setParams(Hashtable<String, Object> params) {
        this.params = params;
    }

    // ResponseCallback Methods
    @Override
    public void onRawBytes(byte[] rawBytes) {
        // no-op
    }

    @Override
    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
        // Null is passed because parsing reads the rawBytes field that was just stored.
        parseResponse(null);
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * 可以重写该方法，自定义返回结果的解释
     */
    @Override
    public void parseResponse(ApiResponse response) {
        // Bytes are decoded with the platform default charset; without JSON or a data key, data
        // keeps the whole body, e.g. {"data":"x","complete":true} gives data x and complete true.
        data = new String(rawBytes);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("data")) {
                data = jsonObject.getString("data");
            }
            if (jsonObject.has("complete")) {
                complete = jsonObject.getBoolean("complete");
            }
            if (jsonObject.has("ID")) {
                requestId = jsonObject.getString("ID");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    @Override
    public void parseJson(String result) {
        data = result;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
                data = jsonObject.getString("data");
            }
            if (jsonObject.has("complete")) {
                complete = jsonObject.getBoolean("complete");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
