/*
 * Read-only view of an outgoing HTTP request, given as the pieces a sender needs. The two default
 * methods are aliases, so implementers only write toQueryString and getTimeouts.
 */
package com.client.john.http;

import java.util.Hashtable;

import org.apache.commons.httpclient.methods.RequestEntity;

public interface HttpRequest {

	String getUrl();

	int getMethod();

	RequestEntity getRequestEntity();

	Hashtable<String, Object> getRequestParams();

	String toQueryString();

	Hashtable<String, String> getHeaders();

	Hashtable<String, Object> getTimeouts();

	default String getQueryString() {
		return toQueryString();
	}

	default Hashtable<String, Object> getRequestConfig() {
		return getTimeouts();
	}
}
