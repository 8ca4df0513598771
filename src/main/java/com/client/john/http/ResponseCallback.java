/*
 * Receives a response as raw bytes, as a typed value, or as JSON text.
 */
package com.client.john.http;

public interface ResponseCallback<T> {

	void onRawBytes(byte[] rawBytes);

	void setRawBytes(byte[] rawBytes);

	void parseResponse(T response);

	void parseJson(String result);
}
