/*
 * Stream helpers. closeQuietly ignores a null argument and any IOException raised while closing.
 * copy moves all bytes from one stream to another and can close both through closeQuietly.
 */
package io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

@Deprecated
public final class StreamUtils {
	public static void closeQuietly(@Nullable Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ignored) {
		}
	}

	@Deprecated
	public static long copy(InputStream in, OutputStream out, boolean close) throws IOException {
		int n;
		byte[] buffer = new byte[1024];
		long size = 0;
		try {
			// Loops until read returns -1 and returns the sum of the read counts. Example: a
			// 2500-byte stream read in full chunks takes reads of 1024, 1024 and 452 and returns
			// 2500.
			while ((n = in.read(buffer, 0, 1024)) != -1) {
				size += n;
				out.write(buffer, 0, n);
			}
		} finally {
			// Runs even when read or write throws, so with close set both streams are closed on
			// failure while the original exception still propagates.
			if (close) {
				closeQuietly(in);
				closeQuietly(out);
			}
		}
		return size;
	}
}
