/*
 * Shows a zoomable full-size image of the evaluation board selected in STMApplication and caches
 * it as a file under an STM folder on external storage. onCreate picks the image URL, then
 * updateContent decides whether to start a worker thread: always when the cached file exists,
 * otherwise only with connectivity, else an alert closes the screen. The worker either decodes the
 * cached file or downloads and saves the image, storing it in the shared bitmap field. It then
 * posts runOnUI to the main-thread handler, which shows the image or a placeholder and clears the
 * field.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ProgressBar;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ActivityEvalBoardFullImage extends BaseFragmentActivity {
	private DBmethods dbMethods;
	
	private EvaluationBoard selectedMCU = new EvaluationBoard();
	private ImageViewTouch functionalDiagram;
	private ProgressBar progressView;
	/**
	 * This default is used when no board is selected or the board's big-image value is empty.
	 */
	private String imageUrl = "http://media.example/wp-content/uploads/2013/11/bd_stm32l1xxxx6_32k.jpg";
	/**
	 * This field is written on the worker thread and read, then reset to null, on the UI thread
	 * through the handler post.
	 */
	private Bitmap bitmap = null;
	private File dir;
	/**
	 * The activity is constructed on the main thread, so this Handler is bound to the main looper
	 * and runOnUI runs there.
	 */
	private Handler handler = new Handler();
	private Runnable runOnUI;

	File photoFile = null;
	String photoPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_functional_diagram);
		dbMethods = STMApplication.getdBMethods();
		try {
			// The folder is only created when an image is saved, in saveBitMap through mkdirs.
			dir = new File(Environment.getExternalStorageDirectory(), "STM");
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// All view setup sits in this try; if it fails before functionalDiagram and
			// progressView are assigned, updateContent throws on progressView and its catch shows
			// the connectivity alert.
			if (((STMApplication) getApplication()).getSelctedEvaluationBoard() != null) {
				selectedMCU = ((STMApplication) getApplication()).getSelctedEvaluationBoard();
				getSupportActionBar().setTitle(selectedMCU.getRPN());
				if (selectedMCU.getImageBig() != null
						&& !selectedMCU.getImageBig().equals("")
						&& !selectedMCU.getImageBig().equals(null)
						&& selectedMCU.getImageBig().length() > 0) {
					// Only a non-empty getImageBig value replaces the default URL.
					imageUrl = selectedMCU.getImageBig();
				}
			} else {
				getSupportActionBar().setTitle("");
			}

			functionalDiagram = (ImageViewTouch) findViewById(R.id.functional_bloack_diagram);
			progressView = (ProgressBar) findViewById(R.id.progress_functional_bloack_diagram);
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateContent(imageUrl);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.result_menu, menu);
		return true;
	}

	public void updateContent(final String urlImage) {
		try {
			// The cache file name is the text after the last '/', for example
			// ".../bd_stm32l1xxxx6_32k.jpg" gives "bd_stm32l1xxxx6_32k.jpg". If there is no '/',
			// lastIndexOf returns -1 and the whole URL becomes the name.
			photoPath = urlImage.substring(urlImage.lastIndexOf('/') + 1);
			photoFile = new File(dir, photoPath);
			progressView.setVisibility(View.VISIBLE);
			runOnUI = new Runnable() {
				public void run() {
					functionalDiagram.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
					photoPath = urlImage.substring(urlImage
							.lastIndexOf('/') + 1);
					photoFile = new File(dir, photoPath);
					// Order of preference: the bitmap set by the worker, then a fresh decode of
					// the cached file, then the sample_fb placeholder if the file is missing or
					// fails to decode.
					if (bitmap != null) {
						functionalDiagram.setImageBitmap(bitmap);
					} else {
						if (photoFile.exists()) {
							bitmap = BitmapFactory.decodeFile(photoFile
									.getAbsolutePath());
							if (bitmap != null) {
								functionalDiagram.setImageBitmap(bitmap);
							} else {
								functionalDiagram
										.setImageResource(R.drawable.sample_fb);
							}
						} else {
							functionalDiagram
									.setImageResource(R.drawable.sample_fb);
						}
					}
					// Clearing the field makes a later run load from the file again instead of
					// reusing a stale image.
					bitmap=null;
					progressView.setVisibility(View.GONE);
				}
			};

			Runnable downloadRunnable = new Runnable() {
				public void run() {
					try {
						// This runs on a separate thread, so file decoding and the network
						// download stay off the UI thread.
						if (photoFile.exists()) {
							bitmap = BitmapFactory.decodeFile(photoFile
									.getAbsolutePath());
						} else {
							
							if(InternetConnection.isConnected(ActivityEvalBoardFullImage.this)){
								// If the download yields no bitmap, the log line below throws; the
								// catch then resets bitmap to null and the placeholder is shown.
								saveBitMap(urlImage);
								Log.d("saveBitmap",bitmap.getHeight()+"*"+ bitmap.getWidth());
							}else{
								bitmap = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						bitmap = null;
					}

					// The post happens on every path, including failures, so the progress bar is
					// always hidden afterwards.
					handler.post(runOnUI);
				}

			};

			// A cached file skips all connectivity checks and preferences.
			if (photoFile.exists()) {
				new Thread(downloadRunnable).start();
			} else {
				// With the Wi-Fi-only preference set, a mobile data connection is not enough to
				// download.
				if (PreferenceManager.getWIFIONLYPerameters(this)) {
					if (InternetConnection.isWiFiOnlyConnected(this)) {
						new Thread(downloadRunnable).start();
					} else {
						dilague(getResources().getString(
								R.string.no_connectivity_fucnction_alert));
					}
				} else {
					if(InternetConnection.isConnected(this)){	
						new Thread(downloadRunnable).start();
					}else{
						dilague(getResources().getString(
								R.string.no_connectivity_fucnction_alert));	
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any unexpected error while preparing the load gets the same alert, which also closes
			// the screen.
			dilague(getResources().getString(
					R.string.no_connectivity_fucnction_alert));
		}

	}

	public void dilague(String mes) {
		AlertDialog.Builder builder;
		try {
			// On Lollipop and later, the dialog uses the AlertDialogCustom style; older versions
			// use the default theme.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				builder = new AlertDialog.Builder(this,
						R.style.AlertDialogCustom);
			} else {

				builder = new AlertDialog.Builder(this);
			}

			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(mes);
			builder.setNeutralButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Dismissing the alert also finishes the activity, so the user leaves
							// the image screen.
							finish();
						}
					});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The local photoPath and photoFile shadow the fields of the same name. The method assigns the
	 * downloaded image to the shared bitmap field, which the worker then displays.
	 */
	public void saveBitMap(String urlImage) {
		final String photoPath = urlImage.substring(urlImage.lastIndexOf('/') + 1);
		File photoFile = new File(dir, photoPath);
		try {
			if (photoFile.exists())
				photoFile.delete();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap = getBitmapFromURL(urlImage);
			Log.d("file", photoFile.exists() + photoFile.getAbsolutePath());
			// If getBitmapFromURL returned null, this throws; the catch below then skips the
			// write, leaving no file. PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			dir.mkdirs();
			photoFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(photoFile);
			boolean written = false;
			try {
				fo.write(bytes.toByteArray());
				written = true;
			} finally {
				fo.close();
				// A failed write deletes the partly written file so a later run does not find and
				// decode a broken cache.
				if (!written) {
					photoFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// get bitmap from url path
		public Bitmap getBitmapFromURL(String imageUrl) {
			// Returns null on a non-200 status, a missing entity, or any exception; the client is
			// closed in every case by the outer finally.
			AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
			HttpGet getRequest = new HttpGet(imageUrl);
			try {
				HttpResponse response = client.execute(getRequest);
				int statusCode = response.getStatusLine().getStatusCode();
				// Only status 200 is accepted; a 404 or a redirect such as 301 both return null
				// without reading the body.
				if (statusCode != 200) {
					Log.w("ImageDownloader", "Error " + statusCode
							+ " while retrieving bitmap from " + imageUrl);
					return null;
				}
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();
						return BitmapFactory.decodeStream(inputStream);
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}
						// consumeContent runs even when decoding throws, so the response body is
						// always released.
						entity.consumeContent();
					}
				}
			} catch (Exception e) {
				// Aborting the request releases its connection after a failure part way through.
				getRequest.abort();
				Log.e("ImageDownloader", "Error while retrieving bitmap from "
						+ imageUrl + e.toString());
			} finally {
				if (client != null) {
					client.close();
				}
			}
			return null;
		}
}
