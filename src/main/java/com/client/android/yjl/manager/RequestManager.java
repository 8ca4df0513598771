package com.client.android.yjl.manager;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Holds the HTTP client every API request goes through, so pending requests can be cancelled
 * together.
 */
public class RequestManager {
	private static RequestManager instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * This is synchronized so two threads asking first cannot create two clients and split the
	 * pending requests.
	 */
	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	public AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * Cancels every pending request.
	 */
	public void clear() {
		// true also interrupts requests that are already running, not only queued ones.
		client.cancelAllRequests(true);
	}
}
