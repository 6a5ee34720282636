/*
 * Loads bitmaps from URL strings. GetImageFromUrl decodes straight from the connection and
 * quarters images wider than 2000 pixels. getBitmapFromURL buffers the whole response in memory
 * using copy, then decodes it, returning null on any failure.
 */
package fr.elnobex.st;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageFetcher {
	/**
	 * Connection errors propagate as IOException. A failed decode returns null. For example, a
	 * 2400x1600 image becomes 600x400, while a 2000-pixel width is left as is.
	 */
	public static Bitmap GetImageFromUrl(String url) throws IOException {

		Log.v("PictureURL", url);
		InputStream in = new URL(url).openConnection().getInputStream();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			// Closing in finally releases the stream even when decoding throws.
			in.close();
		}

		if (bitmap != null) {
			if (bitmap.getWidth() > 2000) {

				int newWidth = bitmap.getWidth() / 4;
				int newHeight = bitmap.getHeight() / 4;

				bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
						true);
			}
		}
		return bitmap;
	}

	public static Bitmap getBitmapFromURL(String src) {

		InputStream in = null;
		BufferedOutputStream out = null;

		// A 20 KB buffer is used both for reading the connection and for collecting the bytes.
		final int IO_BUFFER_SIZE = 20 * 1024;

		try {
			in = new BufferedInputStream(new java.net.URL(src).openStream(),
					IO_BUFFER_SIZE);

			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
			copy(in, out);
			// The flush pushes the last buffered bytes into dataStream before its array is taken.
			out.flush();

			final byte[] data = dataStream.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);

			return bitmap;
		} catch (Exception e) {
			Log.e("Image", "Could not load Bitmap from: " + src);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Reads until the stream returns -1 and returns the total byte count. It neither flushes nor
	 * closes either stream; the caller does that.
	 */
	public static int copy(InputStream input, OutputStream output)
			throws IOException {

		final int IO_BUFFER_SIZE = 20 * 1024;

		byte[] buffer = new byte[IO_BUFFER_SIZE];

		int count = 0;
		int n = 0;

		while (-1 != (n = input.read(buffer))) {

			output.write(buffer, 0, n);

			count += n;
		}

		return count;

	}
}
