/*
 * Acts as the request view of an ApiResponse: the URL and request params are read live from that
 * response, method code 2 is fixed, and no request entity is sent.
 */
package com.client.john.http;

import java.util.Hashtable;

import org.apache.commons.httpclient.methods.RequestEntity;

class ResponseRequest extends BaseRequest {
    final ApiResponse response;

    ResponseRequest(ApiResponse response) {
        this.response = response;
    }

    @Override
    public String getUrl() {
        return response.url;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public RequestEntity getRequestEntity() {
        return null;
    }

    @Override
    public Hashtable<String, Object> getRequestParams() {
        return response.params;
    }
}
