/*
 * Stream helpers. copyStream moves bytes in fixed-size chunks and reports progress to an optional
 * CopyListener that can stop the copy early. drainAndClose and closeQuietly consume and close
 * streams while ignoring errors.
 */
package com.nostra13.universalimageloader.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

	/**
	 * Total assumed for progress reports when available() returns 0 or less.
	 */
	public static final int DEFAULT_AVAILABLE_BYTES = 500 * 1024;
	public static final int BUFFER_SIZE = 32 * 1024;
	/**
	 * A listener's request to stop is honoured only below 75% progress; beyond that the copy runs
	 * to the end.
	 */
	public static final int PROGRESS_PERCENT_THRESHOLD = 75;

	private StreamUtils() {}


	public interface CopyListener {

		boolean shouldContinue(int copied, int total);
	}

	public static boolean copyStream(InputStream inputStream, OutputStream outputStream, CopyListener listener) throws IOException {
		return copyStream(inputStream, outputStream, listener, BUFFER_SIZE);
	}

	public static boolean copyStream(InputStream inputStream, OutputStream outputStream, CopyListener listener, int bufferSize) throws IOException {
		boolean result = false;

		final int availableBytes = inputStream.available();
		final int total = availableBytes <= 0 ? DEFAULT_AVAILABLE_BYTES : availableBytes;
		final int start = 0;

		final byte[] buffer = new byte[bufferSize];
		// The listener is asked once with copied 0 before anything is read, and stopping there
		// returns false with nothing written.
		if (!shouldAbortCopy(listener, start, total)) {
			int copied = start;
			while (true) {
				final int count = inputStream.read(buffer, 0, bufferSize);
				if (count == -1) {
					break;
				}
				outputStream.write(buffer, 0, count);
				copied += count;

				// Stopping mid-copy returns false without flushing, so the output keeps whatever
				// was written so far.
				if (shouldAbortCopy(listener, copied, total)) {
					return result;
				}
			}

			result = true;
			outputStream.flush();
		}
		return result;
	}

	private static boolean shouldAbortCopy(CopyListener listener, int copied, int total) {
		// The listener is called on every chunk. For total 1000 and copied 800, 80 is not below
		// 75, so a false from the listener is ignored.
		return listener != null && !listener.shouldContinue(copied, total) && copied * 100 / total < PROGRESS_PERCENT_THRESHOLD;
	}

	/**
	 * Reads to the end of the stream and discards the data, then closes the stream even if a read
	 * fails.
	 */
	public static void drainAndClose(InputStream is) {
		final byte[] buffer = new byte[BUFFER_SIZE];
		try {
			for (;;) {
				final int count = is.read(buffer, 0, BUFFER_SIZE);
				if (count == -1) {
					break;
				}
			}
		} catch (IOException e) {
			/* Do nothing */
		} finally {
			closeQuietly(is);
		}
	}

	/**
	 * Closes only when not null, and any exception from close is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) closeable.close();
		} catch (Exception e) {
			/* Do nothing */
		}
	}
}
