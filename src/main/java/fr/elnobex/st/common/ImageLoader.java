package fr.elnobex.st.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import fr.elnobex.st.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image URLs into ImageViews off the UI thread. Each image is downloaded once into a file
 * cache (the app's cache folder, "images", named after the URL's hash) and decoded from there,
 * halved while both sides stay at least requiredSize pixels. Decoded bitmaps are also kept softly
 * in memory, so a recycled list row gets its image at once.
 */
public class ImageLoader {

	private final File cacheDir;
	/**
	 * Smallest size wanted for both sides, in pixels. E.g. 2400x1600 with 600 is decoded at
	 * 1200x800: one more halving would give 600x400, under 600 on one side.
	 */
	private final int requiredSize;
	private final SoftImageCache memoryCache = new SoftImageCache();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, int requiredSize) {
		this.requiredSize = requiredSize;
		cacheDir = new File(context.getCacheDir(), "images");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/**
	 * Call on the UI thread. The view shows img_default until its image is there, and keeps it
	 * when the image cannot be loaded. The URL is stored as the view's tag: a row recycled for
	 * another URL in the meantime does not get the old image.
	 */
	public void displayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		if (url == null || url.length() == 0) {
			imageView.setImageResource(R.drawable.img_default);
			return;
		}
		SoftReference<Bitmap> cached = memoryCache.mSoftImageCache.get(url);
		if (cached != null && cached.get() != null) {
			imageView.setImageBitmap(cached.get());
			return;
		}
		imageView.setImageResource(R.drawable.img_default);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// Views and the memory cache are touched on the UI thread only.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap == null) {
							return;
						}
						memoryCache.mSoftImageCache.put(url, new SoftReference<Bitmap>(bitmap));
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Blocking. The cached file is used when present; otherwise the URL is downloaded into it
	 * first. Null when the image cannot be fetched or decoded (a bad file is deleted).
	 */
	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = decodeFile(file);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w("ImageLoader", "Error " + conn.getResponseCode() + " while retrieving " + url);
				return null;
			}
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			bitmap = decodeFile(file);
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", "Error while retrieving " + url + " " + e.toString());
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Reads the bounds first, then decodes with a power-of-two sample size, so large images are
	 * never decoded at full size.
	 */
	private Bitmap decodeFile(File file) {
		if (!file.exists()) {
			return null;
		}
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();

			int width = bounds.outWidth, height = bounds.outHeight;
			int scale = 1;
			while (width / 2 >= requiredSize && height / 2 >= requiredSize) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			in = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
