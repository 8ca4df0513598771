/*
 * Static entry points that hand requests to HttpEngine. The execute overloads pass a ready-made
 * request through with a response, result or byte callback. The send and sendSync methods build an
 * ApiResponse from a path and parameter table, and that object then serves as both the request
 * holder and the callback before being returned. The sendAsync methods build the same request but
 * hand it to a caller-supplied callback, and they discard the ApiResponse.
 */
package com.client.john.http;

import java.util.Hashtable;

import org.apache.http.client.HttpClient;

/**
 * HTTP请求的辅助类
 *
 */
public class HttpHelper {

	/**
	 * 执行Http请求，同步处理等待回调
	 *
	 * @param request
	 * @param callback
	 * @throws HttpException
	 */
	public static void execute(HttpRequest request,
			ResponseCallback<Object> callback) throws HttpException {
		// Uses execInLock = true by default.
		execute(request, callback, true);
	}

	/**
	 * 执行Http请求
	 *
	 * @param request
	 * @param callback
	 * @param execInLock
	 * @throws HttpException
	 */
	public static void execute(HttpRequest request,
			ResponseCallback<Object> callback, boolean execInLock)
			throws HttpException {
		try {

			// This overload sends no parameter or file tables to the engine; parameters travel
			// only inside the request.
			HttpEngine.execute(request, callback, execInLock, null, null);

		} catch (HttpException e) {
			throw e;
		}

	}

	public static void execute(HttpRequest request,
			HttpEngine.ResultCallback callback) throws HttpException {
		HttpEngine.execute(request, callback);
	}

	public static void execute(HttpRequest request,
			HttpEngine.ByteCallback callback) throws HttpException {
		HttpEngine.execute(request, callback);
	}

	/**
	 * 发送Http请求
	 *
	 * @param path
	 * @param paramsHashtable
	 * @return
	 * @throws HttpException
	 */
	public static ApiResponse send(String path,
			Hashtable<String, Object> paramsHashtable) throws HttpException {
		// Same as sendSync with execInLock = true and no file table.
		return sendSync(path, paramsHashtable, true, null);
	}

	public static ApiResponse send(String path,
			Hashtable<String, Object> paramsHashtable,
			Hashtable<String, Object> fileHashtable) throws HttpException {
		return sendSync(path, paramsHashtable, true, fileHashtable);
	}

	public static ApiResponse sendSync(String path,
			Hashtable<String, Object> paramsHashtable, boolean execInLock,
			Hashtable<String, Object> fileHashtable) throws HttpException {
		try {

			// The ApiResponse owns the request. Its parameters are set on that request, and the
			// file table is stored on the response before the engine runs.
			ApiResponse response = new ApiResponse(path);
			response.getRequest().setParams(paramsHashtable);
			response.setParams(fileHashtable);
			// The response itself is passed as the callback, so when this returns it holds
			// whatever the engine delivered to that callback.
			HttpEngine.execute(response.getRequest(), (ResponseCallback) response, execInLock,
					paramsHashtable, fileHashtable);
			return response;
		} catch (HttpException e) {
			throw e;
		}
	}

	/**
	 *
	 * 发送异步Http请求
	 *
	 */
	public static void sendAsync(String path,
			Hashtable<String, Object> parameters,
			HttpEngine.ResultCallback callback) throws HttpException {
		// The ApiResponse here only builds the request; the result goes to the caller's callback,
		// not to this object.
		ApiResponse response = new ApiResponse(path);
		response.getRequest().setParams(parameters);
		HttpEngine.execute(response.getRequest(), callback);
	}

	public static void sendAsync(String path,
			Hashtable<String, Object> parameters, HttpEngine.ByteCallback callback)
			throws HttpException {
		ApiResponse response = new ApiResponse(path);
		response.getRequest().setParams(parameters);
		HttpEngine.execute(response.getRequest(), callback);
	}

	public static HttpClient getHttpClient() {
		return HttpEngine.getHttpClient();
	}
}
