/*
 * Checked exception for HTTP failures, carrying either a message or an underlying cause.
 */
package com.client.john.http;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
