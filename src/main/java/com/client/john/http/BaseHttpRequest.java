/*
 * Base for HTTP requests that keep their parameters in a Hashtable. It builds a slash-prefixed
 * key=value query string from them and picks the connect and socket timeouts according to the
 * network type.
 */
package com.client.john.http;

import java.util.Hashtable;
import java.util.Set;

public abstract class BaseHttpRequest implements HttpRequest {

	protected Hashtable<String, Object> params;

	@Override
	public String getQueryString() {
		StringBuilder builder;
		Set<String> keys;
		if (params != null && params.size() >= 0) {
			builder = new StringBuilder();
			builder.append("/");
			keys = params.keySet();
			// Keys come out in Hashtable iteration order, not insertion order. For example {a=1}
			// gives "/a=1&" before the trim below.
			for (String key : keys) {
				builder.append(key).append("=").append(params.get(key))
						.append("&");
			}
			// Removes the trailing "&". With an empty table it removes the leading "/" instead, so
			// the result is "".
			builder.deleteCharAt(builder.length() - 1);
			return builder.toString();
		}

		return "";
	}

	public Hashtable<String, Object> getParams() {
		return params;
	}

	public void setParams(Hashtable<String, Object> params) {
		this.params = params;
	}
	@Override
	public Hashtable<String, Object> getRequestConfig() {
		Hashtable<String, Object> configHashtable = new Hashtable<String, Object>();
		String networkType = NetworkUtil.getNetworkType(BaseApplication.getContext());
		// On wifi both timeouts are 50000; on any other or unknown network type they are doubled
		// to 100000.
		if ("wifi".equals(networkType)) {
			configHashtable.put("conn-timeout", 50000);
			configHashtable.put("socket-timeout", 50000);
		} else {
			configHashtable.put("conn-timeout", 100000);
			configHashtable.put("socket-timeout", 100000);
		}
		return configHashtable;
	}
}
