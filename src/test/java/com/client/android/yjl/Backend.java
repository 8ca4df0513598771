package com.client.android.yjl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.android.yjl.backend.BackendServer;

import java.util.function.BooleanSupplier;

/**
 * Test support: the backend stand-in on 127.0.0.1 with yjl.api pointed at it, and a bounded wait
 * that runs the main looper (where loopj delivers its replies) until a condition holds.
 */
public final class Backend {

	private Backend() {
	}

	public static BackendServer start() throws Exception {
		BackendServer server = new BackendServer();
		System.setProperty("yjl.api", server.start(0));
		return server;
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("condition not met within 10 s");
	}
}
