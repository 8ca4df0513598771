package com.client.android.yjl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.android.yjl.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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
		// Whatever start returns becomes the yjl.api base URL, so later requests in the test go to
		// this server.
		System.setProperty("yjl.api", server.start(0));
		return server;
	}

	/** Points yjl.api at a port that was free a moment ago, so nothing answers there; returns the port. */
	public static int unreachable() throws IOException {
		// The socket is closed when the block ends. The port is then free and unused, and a
		// BackendServer can later be started on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("yjl.api", "http://127.0.0.1:" + socket.getLocalPort() + "/index.php");
			return socket.getLocalPort();
		}
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Queued main-looper tasks run before every check. Without this, replies posted to the
			// main thread would never arrive.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// The sleep lets background request threads make progress between checks. The
			// wall-clock limit is 10 seconds.
			Thread.sleep(20);
		}
		fail("condition not met within 10 s");
	}

	/** The SMS_RECEIVED broadcast a phone gets for this text: a GSM SMS-DELIVER PDU (no SMSC, UCS2). */
	public static Intent sms(String text) {
		// UTF-16BE uses two bytes per character, so "Hi" gives 4 bytes. That count goes into the
		// header's last byte.
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// Exactly 18 header bytes are written, so the count must match the array if the array
		// changes.
		pdu.write(new byte[] { 0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08, 0x51,
				0x60, 0x10, 0x21, 0x43, 0x00, 0x23, (byte) ud.length }, 0, 18);
		pdu.write(ud, 0, ud.length);
		// "pdus" holds one array per message part. Here there is a single part.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new byte[][] { pdu.toByteArray() });
	}
}
