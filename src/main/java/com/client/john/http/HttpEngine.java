/*
 * Runs HTTP requests through one pooled Apache client shared by the whole process. The
 * ResponseCallback overload works on the caller's thread, optionally under a class-wide lock, and
 * hands it the raw body. The other two overloads start a new thread per call and report UTF-8 text
 * or raw bytes, or the failure. fetch builds the method, copies the headers and the two timeouts
 * from the request, and turns a non-2xx status or an I/O error into HttpException.
 */
package com.client.john.http;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * 执行Http请求，getMethod()为2时用POST，否则用GET；带ResultCallback或ByteCallback的在后台线程上执行
 */
public class HttpEngine {

	/**
	 * Only calls with execInLock true share this lock and run one at a time; other calls never
	 * wait on it.
	 */
	private static final Object LOCK = new Object();
	// http only: Android's own org.apache.http.conn.ssl classes clash with httpclient 4.5's SSL factory
	private static final CloseableHttpClient httpClient = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory> create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory())
							.build())).build();

	public interface ResultCallback {
		void onResult(String result);

		void onFailure(HttpException e);
	}

	public interface ByteCallback {
		void onBytes(byte[] bytes);

		void onFailure(HttpException e);
	}

	public static void execute(HttpRequest request,
			ResponseCallback<Object> callback, boolean execInLock,
			Hashtable<String, Object> params, Hashtable<String, Object> files)
			throws HttpException {
		if (execInLock) {
			synchronized (LOCK) {
				// The whole network exchange happens while the lock is held, so one slow request
				// delays every other locked call.
				callback.setRawBytes(fetch(request, params, files));
			}
		} else {
			callback.setRawBytes(fetch(request, params, files));
		}
	}

	public static void execute(final HttpRequest request, final ResultCallback callback) {
		// One new thread per call with no pool, and the callback runs on that thread rather than
		// the UI thread.
		new Thread(() -> {
			try {
				callback.onResult(new String(fetch(request, null, null), StandardCharsets.UTF_8));
			} catch (HttpException e) {
				// Only HttpException is caught here; a RuntimeException thrown from fetch reaches
				// neither callback method.
				callback.onFailure(e);
			}
		}).start();
	}

	public static void execute(final HttpRequest request, final ByteCallback callback) {
		new Thread(() -> {
			try {
				callback.onBytes(fetch(request, null, null));
			} catch (HttpException e) {
				callback.onFailure(e);
			}
		}).start();
	}

	public static HttpClient getHttpClient() {
		return httpClient;
	}

	private static byte[] fetch(HttpRequest request,
			Hashtable<String, Object> params, Hashtable<String, Object> files)
			throws HttpException {
		// Explicit params take priority; otherwise only a BaseRequest supplies its own, and other
		// request types send none.
		if (params == null && request instanceof BaseRequest) {
			params = ((BaseRequest) request).getParams();
		}
		// Without an explicit files table, the request's getRequestParams result is used.
		if (files == null) {
			files = request.getRequestParams();
		}
		HttpRequestBase method;
		if (request.getMethod() == 2) {
			HttpPost post = new HttpPost(request.getUrl());
			post.setEntity(toEntity(params, files));
			method = post;
		} else {
			// toQueryString's result is appended directly, with no separator added here.
			method = new HttpGet(request.getUrl() + request.toQueryString());
		}
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			method.setHeader(header.getKey(), header.getValue());
		}
		Hashtable<String, Object> timeouts = request.getTimeouts();
		// Both timeouts come from the request's table under "conn-timeout" and "socket-timeout"; a
		// missing key gives null, which fails when it is unboxed to int.
		method.setConfig(RequestConfig.custom()
				.setConnectTimeout((Integer) timeouts.get("conn-timeout"))
				.setSocketTimeout((Integer) timeouts.get("socket-timeout"))
				.build());
		// try-with-resources closes the response once the body has been read.
		try (CloseableHttpResponse response = httpClient.execute(method)) {
			int status = response.getStatusLine().getStatusCode();
			// Any status outside 200–299, such as 304 or 404, becomes an HttpException whose
			// message is the status and the URL.
			if (status < 200 || status >= 300) {
				throw new HttpException(status + " " + request.getUrl());
			}
			// A response without a body gives an empty array, never null.
			return response.getEntity() == null ? new byte[0] : EntityUtils
					.toByteArray(response.getEntity());
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	/**
	 * 普通参数作为表单字段，File值作为multipart的文件部分
	 */
	private static HttpEntity toEntity(Hashtable<String, Object> params,
			Hashtable<String, Object> files) {
		// Files are added after params, so a file key that matches a param key replaces that
		// param.
		Hashtable<String, Object> all = new Hashtable<String, Object>();
		if (params != null) {
			all.putAll(params);
		}
		if (files != null) {
			all.putAll(files);
		}
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
		boolean hasFile = false;
		for (Map.Entry<String, Object> entry : all.entrySet()) {
			// Only java.io.File values become file parts; every other value is turned into text
			// with String.valueOf. Hashtable does not allow null values, so none can appear here.
			if (entry.getValue() instanceof File) {
				multipart.addBinaryBody(entry.getKey(), (File) entry.getValue());
				hasFile = true;
			} else {
				fields.add(new SimpleNameValue(String.valueOf(entry.getValue()),
						entry.getKey()));
			}
		}
		// With no File values the body is a UTF-8 URL-encoded form: {a=1, b=x} sends a=1&b=x in
		// the table's iteration order.
		if (!hasFile) {
			return new UrlEncodedFormEntity(fields, StandardCharsets.UTF_8);
		}
		// Once any file is present, every text field also goes into the multipart body as a UTF-8
		// text/plain part, in Hashtable iteration order.
		for (NameValuePair field : fields) {
			multipart.addTextBody(field.getName(), field.getValue(),
					ContentType.create("text/plain", StandardCharsets.UTF_8));
		}
		return multipart.build();
	}
}
