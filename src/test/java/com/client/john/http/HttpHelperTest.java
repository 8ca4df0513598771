/*
 * Tests HttpHelper against a com.sun HttpServer on a free local port that answers every path with
 * JSON echoing the posted form field name. send must turn the reply into an ApiResponse, with
 * data, complete, and ID as requestId. sendAsync must give the raw body, or an HttpException for a
 * refused port, to its callback on a thread other than the caller's. BaseRequest.toQueryString
 * must percent-encode values, and send to a refused port must throw HttpException.
 */
package com.client.john.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpHelperTest {

	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// echoes the posted form field "name" back as data
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The regex keeps only the value after name= up to the next &, and URLDecoder turns it
			// back into text, so a body of name=a%20b gives "a b".
			String name = URLDecoder.decode(form.replaceFirst(".*name=([^&]*).*", "$1"), "UTF-8");
			byte[] body = ("{\"data\":\"hi " + name + "\",\"complete\":true,\"ID\":\"42\"}")
					.getBytes(StandardCharsets.UTF_8);
			// The exact body length is sent, so the reply is not chunked.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// The context "/" matches every path, so /api reaches the handler.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static Hashtable<String, Object> params() {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("name", "张 三");
		return params;
	}

	@Test
	public void sendReadsTheJsonReply() throws Exception {
		ApiResponse response = HttpHelper.send(url, params());
		assertEquals("hi 张 三", response.getData());
		assertTrue(response.isComplete());
		assertEquals("42", response.requestId);
	}

	@Test
	public void sendAsyncHandsTheBodyOrTheFailureToItsCallbackOffTheCallersThread() throws Exception {
		// onResult gets the reply body as sent, not parsed.
		assertEquals("{\"data\":\"hi 张 三\",\"complete\":true,\"ID\":\"42\"}", sendAsync(url));
		assertTrue(sendAsync(refusedUrl()) instanceof HttpException);
	}

	/** What sendAsync handed to its callback (a body or an HttpException), from another thread. */
	private Object sendAsync(String to) throws Exception {
		// Capacity one, for the single result the callback delivers.
		final BlockingQueue<Object> got = new ArrayBlockingQueue<Object>(1);
		final Thread caller = Thread.currentThread();
		HttpHelper.sendAsync(to, params(), new HttpEngine.ResultCallback() {
			public void onResult(String result) {
				// A callback run on the test thread stores a marker string instead, so the
				// assertion fails.
				got.add(Thread.currentThread() == caller ? "caller's thread" : result);
			}

			public void onFailure(HttpException e) {
				got.add(Thread.currentThread() == caller ? "caller's thread" : e);
			}
		});
		// Gives null if no callback arrives within 10 seconds.
		return got.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void queryStringEncodesEachValue() {
		BaseRequest request = new ApiResponse(url).getRequest();
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("q", "a b&c=张");
		request.setParams(params);
		// A space becomes %20, & becomes %26, = becomes %3D and 张 becomes its UTF-8 bytes in %XX
		// form, after a leading ?.
		assertEquals("?q=a%20b%26c%3D%E5%BC%A0", request.toQueryString());
	}

	@Test(expected = HttpException.class)
	public void refusedConnectionRaisesHttpException() throws Exception {
		HttpHelper.send(refusedUrl(), params());
	}

	/** An address on a port that was free a moment ago, so nothing answers there. */
	private static String refusedUrl() throws Exception {
		// The socket is closed on return, so the port it got is left with no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/api";
		}
	}
}
