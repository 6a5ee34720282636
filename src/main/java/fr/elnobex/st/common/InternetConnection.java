package fr.elnobex.st.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Network state checks, and the download of the evaluation board images into the "STM" folder
 * on external storage, where the board lists read them by the URL's last path segment.
 */
public class InternetConnection {

	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * True only when the active network is Wi-Fi.
	 */
	public static boolean isWiFiOnlyConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * Blocking: call it off the UI thread. Failures are logged and leave no file.
	 */
	public static void saveBitMap(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "STM");
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		try {
			dir.mkdirs();
			InputStream is = new URL(url).openStream();
			try {
				OutputStream os = new FileOutputStream(file);
				try {
					Utils.CopyStream(is, os);
				} finally {
					os.close();
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		}
	}
}
