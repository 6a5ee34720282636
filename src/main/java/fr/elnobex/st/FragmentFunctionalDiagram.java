/*
 * Shows a zoomable functional diagram for the image URL passed to updateContent. The image is
 * cached on external storage under the URL's last path segment. A worker thread decodes the cached
 * file or, when it is missing and a connection is available, downloads it through getBitmapFromURL
 * and saveBitMap, which also writes it to disk as PNG. The decoded image reaches runOnUI, posted
 * on handler, through the shared bitmap field; runOnUI shows it, or a bundled sample drawable, and
 * then clears the field. A preference can restrict downloads to Wi-Fi.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import fr.elnobex.st.common.ImageLoader;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class FragmentFunctionalDiagram extends Fragment {
	
	private Context mContext;
	private ImageViewTouch functionalDiagram;
	/**
	 * Handoff between the worker and runOnUI; saveBitMap also sets it as a side effect.
	 */
	private Bitmap bitmap = null;
	private ProgressBar progressView;
	private ImageLoader imageLoader;
	private View rootView;
	private File dir;
	private Runnable runOnUI;
	private Handler handler = new Handler();
	File photoFile = null;
	String photoPath = null;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.result_menu, menu);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		dir = new File(Environment.getExternalStorageDirectory(), "STM");
		imageLoader = new ImageLoader(mContext, 600);
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_functional_diagram,
				container, false);
		functionalDiagram = (ImageViewTouch) rootView
				.findViewById(R.id.functional_bloack_diagram);
		progressView = (ProgressBar) rootView
				.findViewById(R.id.progress_functional_bloack_diagram);
		return rootView;
	}

	public void updateContent(final String urlImage) {

		// Setting the image to the Image View
		try {

			// Same naming rule as the cache: "…/diagrams/fb.png" maps to "fb.png" inside dir.
			photoPath = (urlImage).substring((urlImage)
					.lastIndexOf('/') + 1);
			photoFile = new File(dir, photoPath);
			progressView.setVisibility(View.VISIBLE);
			runOnUI = new Runnable() {
				@Override
				public void run() {
					// Falls back in order: bitmap from the worker, then decoding the cached file
					// again, then the sample drawable.
					functionalDiagram.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
					photoPath = (urlImage).substring((urlImage)
							.lastIndexOf('/') + 1);
					photoFile = new File(dir, photoPath);
					if (bitmap != null) {
						functionalDiagram.setImageBitmap(bitmap);
					} else if (photoFile.exists()
							&& (bitmap = BitmapFactory.decodeFile(photoFile
									.getAbsolutePath())) != null) {
						functionalDiagram.setImageBitmap(bitmap);
					} else {
						functionalDiagram.setImageResource(R.drawable.sample_fb);
					}

					// Cleared so a later updateContent call never shows the previous diagram.
					bitmap = null;
					progressView.setVisibility(View.GONE);
				}
			}; 
			Runnable run = new Runnable() {
				@Override
				public void run() {
					try {
						// A cached file is decoded directly; otherwise a download is tried only
						// while connected.
						if (photoFile.exists()) {
							bitmap = BitmapFactory.decodeFile(photoFile
									.getAbsolutePath());
						} else {
							if (InternetConnection
									.isConnected(mContext)) {
								saveBitMap(urlImage);
								Log.d("saveBitmap", bitmap.getHeight() + "*"
										+ bitmap.getWidth());
							} else {
								bitmap = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						bitmap = null;
					}
					handler.post(runOnUI);
				}
			}; 

			// A cached file needs no network; otherwise the Wi-Fi-only preference demands Wi-Fi,
			// else any connection will do, and with none the spinner is hidden and a toast shown.
			if (photoFile.exists()) {
				new Thread(run).start();
			} else if (PreferenceManager
					.getWIFIONLYPerameters(getActivity())) {

				if (InternetConnection
						.isWiFiOnlyConnected(getActivity())) {
					new Thread(run).start();
				} else {
					progressView.setVisibility(View.GONE);
					Toast.makeText(getActivity(),
							getString(R.string.need_network),
							Toast.LENGTH_LONG).show();
				}
			} else {
				if (InternetConnection.isConnected(getActivity())) {
					new Thread(run).start();
				} else {
					progressView.setVisibility(View.GONE);
					Toast.makeText(getActivity(),
							getString(R.string.need_network),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.need_network),
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows a message dialog whose OK button also finishes the host activity.
	 */
	public void dilague(String msg) {
		AlertDialog.Builder alertDialog = null;
		try {
			// API 21 and above get the custom dialog style.
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				alertDialog = new AlertDialog.Builder(getActivity(),
						R.style.AlertDialogCustom);
			} else {
				alertDialog = new AlertDialog.Builder(getActivity());
			}

			alertDialog.setTitle(getActivity().getResources().getString(
					R.string.app_name));
			alertDialog.setMessage(msg);
			alertDialog.setNeutralButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							getActivity().finish();
						}
					});
			AlertDialog alert = alertDialog.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes any existing copy first, downloads, encodes as PNG and writes it to dir, creating
	 * the folder if needed. On any failure the file is deleted, so a partial file is never taken
	 * for a cached image later.
	 */
	public void saveBitMap(String urlImage) {

		String photoPath = (urlImage).substring((urlImage)
				.lastIndexOf('/') + 1);

		File photoFile = new File(dir, photoPath);
		try {

			if (photoFile.exists()) {
				photoFile.delete();
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			bitmap = getBitmapFromURL(urlImage);
			Log.d("file", photoFile.exists() + photoFile.getAbsolutePath());
			// PNG is lossless, so the quality value 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			dir.mkdirs();
			photoFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(photoFile);
			try {
				fo.write(baos.toByteArray());
			} finally {
				fo.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			photoFile.delete();
		}
	}

	/**
	 * Opens a new client for each call and closes it in finally. A status other than 200 logs and
	 * returns null, and a body that BitmapFactory cannot decode also yields null.
	 */
	public Bitmap getBitmapFromURL(String src) {

		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		final HttpGet getRequest = new HttpGet(src);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode
						+ " while retrieving bitmap from " + src);
				return null;
			}
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					return BitmapFactory.decodeStream(inputStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					// Consuming the entity releases the connection even after decoding has read
					// the stream.
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Could provide a more explicit error message for IOException or
			// IllegalStateException
			getRequest.abort();
			// The request is aborted first so the connection is not left open, then the failure is
			// logged and null returned.
			Log.e("ImageDownloader",
					"Error while retrieving bitmap from " + src + e.toString());
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return null;
	}
}
