/*
 * Runs the launch screen: it decides whether the local catalogue database must be refreshed from
 * the web API, shows progress while it does so, and then opens the main screen. onCreate builds
 * two worker threads. When stored data exists and the user did not ask for a refresh, versionTread
 * fetches version data first, and vesionHanler may show a prompt on the main thread before it
 * starts splashTread; otherwise splashTread starts at once. splashTread either pauses or downloads
 * through GetMCUData and writes through a chain of four insert stages; it reports through the
 * shared fields _progress, LENGTH and MESSAGE, which handler reads. Its finally block hands over
 * to handlerInternet, which opens the main screen, offers new file versions or shows the
 * no-network dialog.
 */
package fr.elnobex.st;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gcm.GCMRegistrar;

import fr.elnobex.st.bean.Description;
import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.NewVersionFileDownloadService;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {
	/**
	 * Pause in milliseconds on the fast path, where nothing is downloaded.
	 */
	protected int _splashTime = 2000;
	private ProgressBar splshProgress;
	private TextView splshProgressTV;
	private Thread splashTread;
	private Thread versionTread;
	private JSONArray mCUArray = new JSONArray();
	private JSONArray fileArray = new JSONArray();
	private JSONArray descArray = new JSONArray();
	private JSONArray pinArray = new JSONArray();
	private JSONArray progArray = new JSONArray();
	private JSONArray evaluationBoardArray = new JSONArray();
	private JSONArray evalFilesArray = new JSONArray();
	/**
	 * Denominator of the data-loading fraction drawn by handler; both threads set it to 100, and
	 * the download path then resets it to the starting _progress plus the total item count.
	 */
	private int LENGTH = 100;
	/**
	 * Items processed so far, bumped by the worker thread and read by handler on the main thread;
	 * handler treats the value 100 as the finished state.
	 */
	private int _progress = 0;
	private File dir = null;
	/**
	 * Base percentage raised by one on each timed tick of runnable, so the bar moves while
	 * requests are pending and no item is counted yet.
	 */
	private int progressWithoutDataLoading = 0;
	private int _versionCode;
	/**
	 * Sender id passed to GCMRegistrar.register when no registration id is stored yet.
	 */
	private final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private DBmethods dBMethods;
	/**
	 * Label shown in front of the percentage; each download or insert stage swaps it.
	 */
	private String MESSAGE = " ";
	/**
	 * When false, the fast path is taken even if the last connection is six hours old or more;
	 * vesionHanler may flip it for this launch only.
	 */
	private boolean autoRefresh = true;
	/**
	 * Copy of the application's one-shot refresh flag, taken before onCreate clears it; the
	 * start-up branch at the end of onCreate uses it to skip the version check.
	 */
	private boolean isUserAutoRefresh = false;
	private boolean isTablet;
	/**
	 * Version response written by versionTread and read by vesionHanler; it stays null when
	 * offline or when the request fails.
	 */
	private JSONObject json = null;
	/**
	 * Boards inserted in this run, kept so that their icon and image can be saved after the insert
	 * loop.
	 */
	ArrayList<EvaluationBoard> blockDiagramList = new ArrayList<EvaluationBoard>();
	boolean isEvalLoaded = false;
	/**
	 * Stops runnable from rescheduling itself; GetMCUData and splashTread's finally block both set
	 * it.
	 */
	boolean isEvalFileLoaded = false;
	/**
	 * URL-encoded last edit time sent to the server; empty means a full sync, and deleteOldRows
	 * and several stage gates test its length.
	 */
	String lastSyncTime = "";
	String URL = "";
	/**
	 * Query fragment from JSONparser that goes in front of the sync time in incremental requests.
	 */
	String LASTSYNCTIME = "";
	String URLMCUBASE = "";
	String URLEvaluationBoard = "";
	String URLEvalFiles = "";
	/**
	 * Created on the main thread, so its messages, including those sent from the worker threads,
	 * are handled there; each message redraws the bar from the shared fields.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (_progress == 100) {
				try {
					splshProgressTV.setText(MESSAGE + "100 %");
					splshProgressTV.setText(getString(R.string.splash_augmenting_life));
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					int fakeProgressLength = 100;
					// Spreads the data progress over the part of the bar left above the base.
					// Example: base 3, _progress 50, LENGTH 200 gives 3 + (97 * 50 / 200) = 3 + 24
					// = 27 %, since the integer division drops the .25.
					long ost = progressWithoutDataLoading + ((fakeProgressLength - progressWithoutDataLoading) * _progress / LENGTH);
					splshProgress.setProgress((int) ost);
					// Shows the bar's own value, which ProgressBar keeps within 0 to its maximum.
					splshProgressTV.setText(MESSAGE + " " + splshProgress.getProgress() + "%");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};;
	/**
	 * Runs on the main thread once versionTread ends, and chooses the prompt shown before loading.
	 * Each branch ends by starting splashTread, unless the user follows the store link.
	 */
	Handler vesionHanler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (json != null && json.has("VersionCode")) {
					try {
						// VersionCode arrives as a string and is parsed; a non-numeric value
						// throws and lands in the inner catch.
						int versioncode = Integer.parseInt(json.getString("VersionCode"));
						String versionName = json.getString("VersionName");
						String message = getString(R.string.app_new_version_check_dilog_1) + " " + versionName + " " + getString(R.string.app_new_version_check_dilog_2);
						// Only a strictly higher server version code than the installed one
						// triggers the update prompt.
						if (versioncode > _versionCode) {
							AlertDialog.Builder builder;
							// The custom dialog theme is used from Lollipop on; older devices get
							// the default builder.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								builder = new AlertDialog.Builder(Splash.this, R.style.AlertDialogCustom);
							} else {
								builder = new AlertDialog.Builder(Splash.this);
							}
							builder.setTitle(getString(R.string.app_name));
							// The dialog cannot be cancelled, so the user must pick a button; if
							// no app handles the market URI, startActivity throws
							// ActivityNotFoundException and loading carries on instead.
							builder.setMessage(Html.fromHtml(message)).setCancelable(false).setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fr.elnobex.st")));
										Splash.this.finish();
									} catch (Exception e) {
										splashTread.start();
									}

								}
							}).setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									splashTread.start();
								}
							});
							AlertDialog dialg = builder.create();
							dialg.show();
						} else if (!PreferenceManager.getAutoRefeshPerameters(Splash.this)) {

							long timeLastclicked = PreferenceManager.getLastUpdated_ConnectedToAPITimeAsMilliseconds(Splash.this);
							// Each timestamp is truncated to whole hours before subtracting; 24 *
							// 7 * 4 is 672 hours. Example: a stamp set 700 hours ago gives 700 >=
							// 672, so the reminder is shown.
							long diffHoursy = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toHours(timeLastclicked);
							if (diffHoursy >= 24 * 7 * 4) {
								AlertDialog.Builder builder;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									builder = new AlertDialog.Builder(Splash.this, R.style.AlertDialogCustom);
								} else {
									builder = new AlertDialog.Builder(Splash.this);
								}
								builder.setTitle(getString(R.string.app_name));
								builder.setMessage(Html.fromHtml(getString(R.string.auto_refresh_out_of_time_alert_mes))).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										try {
											// OK stamps a new connection time and forces a refresh
											// for this launch only, through the field; the
											// auto-refresh preference itself is not written.
											PreferenceManager.setLastUpdated_ConnectedToAPITimeAsMilliseconds(System.currentTimeMillis(), Splash.this);
											autoRefresh = true;
											splashTread.start();
										} catch (Exception e) {
										}

									}
								}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
										// Cancel keeps data as is; the connection time is not
										// stamped, so the same reminder comes back on the next
										// launch.
										autoRefresh = false;
										splashTread.start();
									}
								});
								AlertDialog dialg = builder.create();
								dialg.show();
							} else {
								splashTread.start();
							}

						} else {
							splashTread.start();
						}
					} catch (Exception ep) {
						ep.printStackTrace();
					}
				} else {
					// No version data (offline, failed request or no VersionCode key) goes
					// straight to loading.
					splashTread.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Final step, posted by splashTread's finally block one second after the bar reaches 100 %.
	 */
	Handler handlerInternet = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Success is judged by whether MCU rows exist, not by whether this launch downloaded
			// anything, so a fast-path or offline launch with old data also re-stamps the date,
			// success flag and version code that the next launch's fast-path test reads.
			if (dBMethods.getMCUIsHavingData()) {
				// The displayed update date uses the device's default locale.
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
				Date date = new Date();
				String lastupdateddateTime = dateFormat.format(date);
				PreferenceManager.setLastUpdatedDate(lastupdateddateTime, Splash.this);
				PreferenceManager.setSuccessfulyUpdate(true, Splash.this);
				PreferenceManager.setCurrentVertionCode(_versionCode, Splash.this);
				// When the database lists newer versions of stored files, the user is asked about
				// downloading them before the main screen opens.
				ArrayList<File_Type> downloadableFiles = dBMethods.getAllNewVersionFilesFromFilesAndDownloadTable();
				if (downloadableFiles.size() > 0) {
					newVersionFileAvilableToDownloadMessage();
				} else {

					if (isTablet) {
						Intent mainActivityIntent = new Intent(Splash.this, TabletMainActivity.class);
						startActivity(mainActivityIntent);
					} else {
						Intent mainActivityIntent = new Intent(Splash.this, MainActivity.class);
						startActivity(mainActivityIntent);
					}
					// Finishing removes the splash from the back stack.
					Splash.this.finish();
				}
			} else {
				PreferenceManager.setLastEditTime("", Splash.this);
				// Its only button closes the app.
				dilague();
			}

		}
	};
	/**
	 * Timed tick. Its first run is a direct call from GetMCUData on the worker thread; later runs
	 * are posted on handler every 5 seconds, so they run on the main thread. Example: a 20-second
	 * download gives about four or five ticks, so the base reaches about 5 %.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (!isEvalFileLoaded) {

				progressWithoutDataLoading = progressWithoutDataLoading + 1;
				handler.postDelayed(runnable, 5000);
				// An immediate redraw, separate from the delayed post; a posted Runnable runs on
				// its own and does not reach handleMessage.
				handler.sendMessage(handler.obtainMessage());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is set up first, so failures in the rest of start-up are reported too.
		Fabric.with(this, new Crashlytics());
		// requestPermissions is asynchronous; onCreate carries on without waiting for the answer.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
		}
		// Tablets get sensor landscape and other devices portrait; the same flag later picks the
		// main activity.
		isTablet = ((STMApplication) getApplication()).isTablet();
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		try {
			// The flag is read before the else branch clears it, so it applies to this launch
			// only.
			isUserAutoRefresh = ((STMApplication) getApplication()).isUserClickedAutoRefresh();
			if (!((STMApplication) getApplication()).isUserClickedAutoRefresh()) {
				autoRefresh = PreferenceManager.getAutoRefeshPerameters(Splash.this);
			} else {
				autoRefresh = true;
				((STMApplication) getApplication()).setUserClickedAutoRefresh(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The language is applied before setContentView, so the layout's strings use it.
		STMApplication.updateLanguage(Splash.this);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		splshProgress = (ProgressBar) findViewById(R.id.splash_progressBar);
		splshProgressTV = (TextView) findViewById(R.id.splash_progressTV);
		// The all-data downloading preference starts false on every launch.
		PreferenceManager.setAllDataDownloadingInProcess(false, getApplicationContext());
		try {
			// checkDevice and checkManifest throw when the device or manifest does not support
			// GCM; the catch lets start-up carry on without push.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			// An empty registration id means the device is not registered yet.
			if (regId.equals("")) {
				GCMRegistrar.register(this, SENDER_ID);
			} else {
				Log.v("Push", "Already registered");
			}
		} catch (Exception e) {
			try {

				e.printStackTrace();
				Log.v("GCM registration", "Exception caught");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		try {
			// The shared database helper comes from the application; the start-up branch at the
			// end of onCreate calls it outside any try.
			dBMethods = STMApplication.getdBMethods();
			Log.d("dBMethods______________", "" + dBMethods);
			splshProgressTV.setText("" + getString(R.string.chargement_en_cours));
			// The installed version code feeds the update prompt in vesionHanler and the fast-path
			// test in splashTread.
			PackageInfo versionInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			_versionCode = versionInfo.versionCode;
			Log.d("versionCode", "" + _versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Built here but started only when stored data exists and the user did not ask for a
			// refresh.
			versionTread = new Thread() {
				@Override
				public void run() {

					try {
						synchronized (this) {
							LENGTH = 100;

							// Offline, json stays null and vesionHanler goes straight to loading.
							if (InternetConnection.isConnected(Splash.this)) {
								// Resets the bar to the start before the request.
								_progress = 0;
								handler.sendMessage(handler.obtainMessage());
								json = JSONparser.GetVersionData(Splash.this);
								Log.d("json", "" + json);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs even after a failure, so the splash always moves on; sendMessage
						// retargets the message obtained from handler to vesionHanler.
						vesionHanler.sendMessage(handler.obtainMessage());
					}
				}
			};

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Main worker: runs either the fast pause or the download and insert chain, and always
		// ends in the finally block.
		splashTread = new Thread() {
			@Override
			public void run() {

				try {
					synchronized (this) {
						LENGTH = 100;

						// The fast path (2 s pause, no download) is taken only when the stored
						// version code matches this build, the last update was flagged successful
						// and at least one of these holds: fewer than 6 hours since the last
						// connection, or auto-refresh off. A new build, or a last update that
						// failed, always takes the download path.
						if ((PreferenceManager.getCurrentVertionCode(Splash.this) == _versionCode) && PreferenceManager.getSuccessfulyUpdate(Splash.this) && ((!checkSuccesfulDataConnectionTime()) || (!autoRefresh))) {
							// The fast path jumps straight to 100 % and shows the final label.
							_progress = 100;
							MESSAGE = Splash.this.getString(R.string.splash_augmenting_life);
							handler.sendMessage(handler.obtainMessage());
							Thread.sleep(_splashTime);
						} else {
							// Offline and not on the fast path, nothing is fetched;
							// handlerInternet then opens the main screen if old data exists, or
							// shows the no-network dialog if not.
							if (InternetConnection.isConnected(Splash.this)) {
								_progress = 0;
								MESSAGE = Splash.this.getString(R.string.splash_download_mcu);
								handler.sendMessage(handler.obtainMessage());
								// Files go to a subfolder of external storage when it is mounted,
								// else to the app cache; the folder is created if missing and kept
								// in dir for deleteSDCardFiles.
								if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
									dir = new File(Environment.getExternalStorageDirectory(), "STM");
								} else {
									dir = getCacheDir();
								}
								if (!dir.exists()) {
									dir.mkdirs();
								}
								// Besides returning the MCU list, GetMCUData fills the file,
								// description, pin, program memory, evaluation board and
								// evaluation file arrays.
								mCUArray = GetMCUData(Splash.this);
								// An empty MCU list leaves every table untouched, even if other
								// lists arrived, unless the sync is incremental (no MCU changed).
								if (mCUArray.length() > 0 || lastSyncTime.length() > 0) {
									// Example: _progress 0 with 300 MCUs, 50 files, 10
									// descriptions, 20 boards, 5 pin counts, 5 program memories
									// and 15 evaluation files gives LENGTH 405; each stored item
									// then adds one to _progress.
									LENGTH = _progress + (mCUArray.length() + fileArray.length() + descArray.length() + evaluationBoardArray.length() + pinArray.length() + progArray.length()
											+ evalFilesArray.length());
									Log.v("LENGTH---------#######", LENGTH + "##########" + descArray.length());
									addMCUtoDB();
								}
							}
							// Reached on the download and offline branches but not on the fast
							// path.
							addMemoryarray();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Forces the bar to 100 %, stops the timed ticks and hands over to
					// handlerInternet even after an exception.
					_progress = 100;
					isEvalFileLoaded = true;
					MESSAGE = Splash.this.getString(R.string.splash_augmenting_life);
					handler.sendMessage(handler.obtainMessage());
					// Delayed one second so the final label is shown before the next step;
					// sendMessage retargets the message to handlerInternet.
					handlerInternet.sendMessageDelayed(handler.obtainMessage(), 1000);
				}
			}
		};

		// Stored data and no user refresh: check the version first. A user refresh, or an empty
		// database, stamps the connection time and loads at once.
		if (dBMethods.getMCUIsHavingData()) {
			if (!isUserAutoRefresh) {
				versionTread.start();
			} else {
				try {
					Log.d("getMCUIsHavingData()", "" + dBMethods.getMCUIsHavingData());
					// The new stamp restarts the 672-hour reminder clock read in vesionHanler.
					PreferenceManager.setLastUpdated_ConnectedToAPITimeAsMilliseconds(System.currentTimeMillis(), Splash.this);
					autoRefresh = true;
					splashTread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {
			// With an empty database, checkSuccesfulDataConnectionTime returns true, so
			// splashTread always takes the download path here.
			try {
				Log.d("getMCUIsHavingData()", "" + dBMethods.getMCUIsHavingData());
				PreferenceManager.setLastUpdated_ConnectedToAPITimeAsMilliseconds(System.currentTimeMillis(), Splash.this);
				autoRefresh = true;
				splashTread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Android calls this only for configuration changes the activity declares it handles; it keeps
	 * the default behaviour.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Pairs two string resources by index into key and value objects and stores the list on the
	 * application; the value array must be at least as long as the key array, or indexing throws.
	 */
	private void addMemoryarray() {
		String[] mCKeys = getResources().getStringArray(R.array.memeory_key_array);
		String[] mCValues = getResources().getStringArray(R.array.memeory_value_array);
		ArrayList<MemoryValue> memoryValueList = new ArrayList<MemoryValue>();
		for (int i = 0; i < mCKeys.length; i++) {
			MemoryValue mem = new MemoryValue();
			mem.setKey(mCKeys[i]);
			mem.setValue(mCValues[i]);
			memoryValueList.add(mem);
		}
		((STMApplication) getApplication()).setMemoryList(memoryValueList);

	}

	/**
	 * Deletes the files directly inside dir, or creates dir if missing; dir is set only by
	 * splashTread's download path, and any exception, such as a null dir or listing, is caught and
	 * printed.
	 */
	public void deleteSDCardFiles() {
		try {
			if (dir.exists()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; ++i) {
					files[i].delete();
				}
			} else {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * First insert stage, run on splashTread; later stages are called from here in turn.
	 */
	public void addMCUtoDB() {
		// The success flag is cleared before any table is touched, so a run that stops midway
		// leaves it false; the next launch then skips the fast path and GetMCUData sends no sync
		// time, giving a full download.
		PreferenceManager.setSuccessfulyUpdate(false, this);
		JSONObject object;
		object = new JSONObject();
		MCU values = new MCU();
		// In a full sync all eight tables are emptied before any insert; an incremental one holds
		// only the changed items, whose old rows are removed one by one (deleteOldRows). The MCU
		// rows then go in under one transaction, and a bad entry is skipped by the per-item catch
		// instead of aborting the batch.
		if (mCUArray.length() > 0) {
			// The bar maximum stays 100 because handler computes a percentage itself.
			splshProgress.setMax(100);
			if (lastSyncTime.length() == 0) {
				dBMethods.deleteMCUTable();
				dBMethods.deletePackTable();
				dBMethods.deleteFilesTable();
				dBMethods.deleteMcu_fileTable();
				dBMethods.deleteEvaluationBoardTable();
				dBMethods.deleteProgramMemoryTable();
				dBMethods.deletePinCountTable();
				dBMethods.deleteDescriptionTable();
			}
			dBMethods.openDataBase();
			dBMethods.setTransaction();
			MESSAGE = Splash.this.getString(R.string.splash_update_mcu);
			// Each field is copied only when its key is present; an absent key leaves the bean's
			// default.
			for (int i = 0; i < mCUArray.length(); i++) {
				try {
					MCU mCU = new MCU();
					JSONArray packageArray = new JSONArray();
					// Counted before parsing, so an item skipped by the catch at the end of the
					// loop still advances the bar.
					_progress = _progress + 1;
					object = mCUArray.getJSONObject(i);
					if (object.has("refname")) {
						mCU.setRefname(object.getString("refname"));
					}
					if (object.has("package")) {
						packageArray = object.getJSONArray("package");
					}
					if (object.has("family")) {
						mCU.setFamily(object.getString("family"));
					}
					if (object.has("serie")) {
						mCU.setSerie(object.getString("serie"));
					}
					if (object.has("line")) {
						mCU.setLine(object.getString("line"));
					}
					if (object.has("RPN")) {
						mCU.setRPN(object.getString("RPN"));
					}
					if (object.has("name")) {
						mCU.setName(object.getString("name"));
					}
					if (object.has("core")) {
						mCU.setCore(object.getString("core"));
					}
					if (object.has("frequency")) {
						// Numeric fields arrive as strings; a value that Integer.parseInt rejects
						// throws, and the whole MCU is skipped by the catch at the end of the
						// loop.
						mCU.setFrequency(Integer.parseInt(object.getString("frequency")));
					}
					if (object.has("ram")) {
						if (object.getString("ram").equals("0")) {
							mCU.setRam(2);
						} else {
							mCU.setRam(Integer.parseInt(object.getString("ram")));
						}
					}
					if (object.has("adc16bit")) {
						mCU.setAdc16bit(Integer.parseInt(object.getString("adc16bit")));
					}
					if (object.has("adc10bit")) {
						mCU.setAdc10bit(Integer.parseInt(object.getString("adc10bit")));
					}
					if (object.has("iONb")) {
						mCU.setiONb(Integer.parseInt(object.getString("iONb")));
					}
					if (object.has("flash")) {
						mCU.setFlash(Integer.parseInt(object.getString("flash")));
					}
					// The four electrical values share their own try: a bad value leaves it and
					// the later ones in this group unset, but the MCU is still stored.
					try {
						if (object.has("voltageMin")) {
							mCU.setVoltageMin(Double.parseDouble(object.getString("voltageMin")));
						}
						if (object.has("voltageMax")) {
							mCU.setVoltageMax(Double.parseDouble(object.getString("voltageMax")));
						}
						if (object.has("currentMin")) {
							mCU.setCurrentMin(Double.parseDouble(object.getString("currentMin")));
						}
						if (object.has("currentMax")) {
							mCU.setCurrentMax(Double.parseDouble(object.getString("currentMax")));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (object.has("temperatureMin")) {
						mCU.setTemperatureMin(Integer.parseInt(object.getString("temperatureMin")));
					}
					if (object.has("temperatureMax")) {
						mCU.setTemperatureMax(Integer.parseInt(object.getString("temperatureMax")));
					}
					if (object.has("adc12bit")) {
						mCU.setAdc12bit(Integer.parseInt(object.getString("adc12bit")));
					}
					if (object.has("sdadc")) {
						mCU.setSdadc(Integer.parseInt(object.getString("sdadc")));
					}
					if (object.has("dac12bit")) {
						mCU.setDac12bit(Integer.parseInt(object.getString("dac12bit")));
					}
					if (object.has("comp")) {
						mCU.setComp(Integer.parseInt(object.getString("comp")));
					}
					if (object.has("opamp")) {
						mCU.setOpamp(Integer.parseInt(object.getString("opamp")));
					}
					if (object.has("timer16bit")) {
						mCU.setTimer16bit(Integer.parseInt(object.getString("timer16bit")));
					}
					if (object.has("timer32bit")) {
						mCU.setTimer32bit(Integer.parseInt(object.getString("timer32bit")));
					}
					if (object.has("timer8bit")) {
						mCU.setTimer8bit(Integer.parseInt(object.getString("timer8bit")));
					}
					if (object.has("can")) {
						mCU.setCan(Integer.parseInt(object.getString("can")));
					}
					if (object.has("ethernet")) {
						mCU.setEthernet(Integer.parseInt(object.getString("ethernet")));
					}
					if (object.has("i2C")) {
						mCU.setI2C(Integer.parseInt(object.getString("i2C")));
					}
					if (object.has("i2S")) {
						mCU.setI2S(Integer.parseInt(object.getString("i2S")));
					}
					if (object.has("fREERTOS")) {
						// getBoolean accepts a JSON boolean or the strings true and false in any
						// case; anything else throws and skips the MCU.
						mCU.setfREERTOS(object.getBoolean("fREERTOS"));
					}
					if (object.has("sDIO")) {
						mCU.setsDIO(object.getBoolean("sDIO"));
					}
					if (object.has("sPI")) {
						mCU.setsPI(Integer.parseInt(object.getString("sPI")));
					}
					if (object.has("uART")) {
						mCU.setuART(Integer.parseInt(object.getString("uART")));
					}
					if (object.has("uSART")) {
						mCU.setuSART(Integer.parseInt(object.getString("uSART")));
					}
					if (object.has("LIN-UART")) {
						mCU.setLinUART(Integer.parseInt(object.getString("LIN-UART")));
					}
					if (object.has("USB")) {
						mCU.setUSB(object.getBoolean("USB"));
					}
					if (object.has("cortex_event")) {
						mCU.setCortex_event(object.getBoolean("cortex_event"));
					}
					if (object.has("dCMI")) {
						mCU.setdCMI(object.getBoolean("dCMI"));
					}
					if (object.has("fATFS")) {
						mCU.setfATFS(object.getBoolean("fATFS"));
					}
					if (object.has("fMC")) {
						mCU.setfMC(object.getBoolean("fMC"));
					}
					if (object.has("fSMC")) {
						mCU.setfSMC(object.getBoolean("fSMC"));
					}
					if (object.has("hDMI")) {
						mCU.sethDMI(object.getBoolean("hDMI"));
					}
					if (object.has("iRTIM")) {
						mCU.setiRTIM(object.getBoolean("iRTIM"));
					}
					if (object.has("lCD")) {
						mCU.setlCD(object.getBoolean("lCD"));
					}
					if (object.has("lTDC")) {
						mCU.setlTDC(object.getBoolean("lTDC"));
					}
					if (object.has("lWIP")) {
						mCU.setlWIP(object.getBoolean("lWIP"));
					}
					if (object.has("rTC")) {
						mCU.setrTC(object.getBoolean("rTC"));
					}
					if (object.has("sAI")) {
						mCU.setsAI(Integer.parseInt(object.getString("sAI")));
					}
					if (object.has("touchSensing")) {
						mCU.setTouchSensing(object.getBoolean("touchSensing"));
					}
					if (object.has("marketingStatus")) {
						mCU.setMarketingStatus(object.getString("marketingStatus"));
					}
					if (object.has("description")) {
						mCU.setDescription(object.getString("description"));
					}
					if (object.has("URL")) {
						mCU.setLink(object.getString("URL"));
					}
					if (object.has("feature")) {
						mCU.setFeature(object.getString("feature"));
					}
					if (object.has("longDescription")) {
						try {
							String longDescription = object.getString("longDescription");
							// Newlines become HTML line breaks so the text keeps its lines when
							// shown as HTML.
							longDescription = longDescription.replaceAll("\n", "<br />");
							mCU.setLongDescription(longDescription);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (object.has("fbdiagram")) {
						mCU.setFunctionnalBlockDIagram(object.getString("fbdiagram"));
					}
					if (object.has("uSBotgfs")) {
						mCU.setuSBotgfs(object.getBoolean("uSBotgfs"));
					}
					if (object.has("uSBotghs")) {
						mCU.setuSBotghs(object.getBoolean("uSBotghs"));
					}
					if (object.has("dataEprom")) {
						// An empty string is skipped, since Integer.parseInt would throw on it and
						// drop the MCU.
						if (!object.getString("dataEprom").isEmpty()) {
							mCU.setDataEprom(Integer.parseInt(object.getString("dataEprom")));
						}
					}
					if (object.has("public_price")) {
						// getDouble accepts a JSON number or a numeric string.
						mCU.setPublic_price(object.getDouble("public_price"));
					}
					if (object.has("LPUART")) {
						mCU.setLPUART(object.getBoolean("LPUART"));
					}
					if (object.has("DFSDM")) {
						mCU.setDFSDM(object.getBoolean("DFSDM"));
					}
					if (object.has("DSIHOST")) {
						mCU.setDSIHOST(object.getBoolean("DSIHOST"));
					}
					if (object.has("FMPI2C")) {
						mCU.setFMPI2C(object.getBoolean("FMPI2C"));
					}
					if (object.has("FSMC")) {
						mCU.setFSMC(object.getBoolean("FSMC"));
					}
					if (object.has("HRTIM")) {
						mCU.setHRTIM(object.getBoolean("HRTIM"));
					}
					if (object.has("LPTIM")) {
						mCU.setLPTIM(Integer.parseInt(object.getString("LPTIM")));
					}
					if (object.has("QUADSPI")) {
						mCU.setQUADSPI(object.getBoolean("QUADSPI"));
					}

					if (object.has("SDMMC")) {
						mCU.setSDMMC(object.getBoolean("SDMMC"));
					}
					if (object.has("SPDIFRX")) {
						mCU.setSPDIFRX(object.getBoolean("SPDIFRX"));
					}
					if (object.has("SWPMI")) {
						mCU.setSWPMI(object.getBoolean("SWPMI"));
					}
					if (object.has("AES")) {
						mCU.setAES(object.getBoolean("AES"));
					}
					if (object.has("DES/TDES")) {
						mCU.setDES(object.getBoolean("DES/TDES"));
					}
					if (object.has("SHA")) {
						mCU.setSHA(object.getBoolean("SHA"));
					}
					if (object.has("MD5")) {
						mCU.setMD5(object.getBoolean("MD5"));
					}
					if (object.has("HMAC")) {
						mCU.setHMAC(object.getBoolean("HMAC"));
					}
					if (object.has("TRNG")) {
						mCU.setTRNG(object.getBoolean("TRNG"));
					}

					// The three tables are keyed by the MCU's RPN; in a full sync these calls do
					// nothing, as the tables were emptied above.
					deleteOldRows("MCU", "RPN = ?", mCU.getRPN());
					deleteOldRows("Package", "id = ?", mCU.getRPN());
					deleteOldRows("mcu_file", "idMcu = ?", mCU.getRPN());
					// The file list may arrive as text holding a JSON array; a parse failure drops
					// only the file links, and the MCU row is still added.
					if (object.has("files")) {
						try {
							// This local array is separate from the fileArray field that holds the
							// technical file list.
							JSONArray fileArray = new JSONArray();
							String fileArrayString = "";

							fileArrayString = object.getString("files");
							if (fileArrayString.length() > 0) {
								try {
									fileArray = new JSONArray(fileArrayString);

									dBMethods.addFileAraryTo_mcu_fileTable(mCU.getRPN(), fileArray);

								} catch (Exception e) {

									e.printStackTrace();
								}

							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
					// The MCU row goes in before its package rows.
					dBMethods.addMCU(mCU);
					dBMethods.addPackageItem(mCU.getRPN(), packageArray);
					// One redraw per stored MCU.
					handler.sendMessage(handler.obtainMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Commit, close the transaction and close the database before the next stage opens its
			// own.
			dBMethods.setTransactionSuccessfull();
			dBMethods.setTransactionEnd();
			dBMethods.close();
		}
		// Each stage calls the next: files, then descriptions with pin and program memory, then
		// evaluation boards. A later stage runs only when the list that gates its call is
		// non-empty (fileArray or mCUArray here, descArray in addFilesToDB, unless the sync is incremental).
		if (fileArray.length() > 0 || mCUArray.length() > 0) {
			addFilesToDB();
		}
	}

	/**
	 * Second stage: technical files and evaluation files go into the same files table under one
	 * transaction, each item counted and drawn like the MCUs.
	 */
	public void addFilesToDB() {

		try {
			dBMethods.openDataBase();
			dBMethods.setTransaction();
			MESSAGE = Splash.this.getString(R.string.splash_update_technical);
			JSONObject object;
			object = new JSONObject();
			File_Type values = new File_Type();
			// Technical files are always fetched in full, so in an incremental sync each one still
			// replaces its row by id_file.
			if (fileArray.length() > 0) {
				for (int i = 0; i < fileArray.length(); i++) {
					try {
						File_Type file = new File_Type();
						_progress = _progress + 1;
						object = fileArray.getJSONObject(i);
						if (object.has("id_file")) {
							file.setId_file(object.getString("id_file"));
						}
						if (object.has("displayName")) {
							file.setName(object.getString("displayName"));
						}
						if (object.has("title")) {
							file.setTitle(object.getString("title"));
						}
						if (object.has("URL")) {
							file.setURL(object.getString("URL"));
						}
						if (object.has("type")) {
							file.setType(object.getString("type"));
						}
						if (object.has("id_MCU")) {
							file.setId_MCU(object.getString("id_MCU"));
						}
						if (object.has("versionNumber")) {
							file.setVersionNumber(object.getString("versionNumber"));
						}
						deleteOldRows("files", "id_file = ?", file.getId_file());
						dBMethods.addEachFileItem(file);
						handler.sendMessage(handler.obtainMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if (evalFilesArray.length() > 0) {
				for (int i = 0; i < evalFilesArray.length(); i++) {
					try {
						File_Type file = new File_Type();
						_progress = _progress + 1;
						object = evalFilesArray.getJSONObject(i);
						if (object.has("id_eval_file")) {
							// The evaluation file id is stored as id_file, so both lists share one
							// key space in the files table and the delete call matches either
							// kind.
							file.setId_file(object.getString("id_eval_file"));
						}
						if (object.has("displayName")) {
							file.setName(object.getString("displayName"));
						}
						if (object.has("title")) {
							file.setTitle(object.getString("title"));
						}
						if (object.has("URL")) {
							file.setURL(object.getString("URL"));
						}
						if (object.has("type")) {
							file.setType(object.getString("type"));
						}
						if (object.has("id_MCU")) {
							file.setId_MCU(object.getString("id_MCU"));
						}
						if (object.has("versionNumber")) {
							file.setVersionNumber(object.getString("versionNumber"));
						}
						deleteOldRows("files", "id_file = ?", file.getId_file());
						dBMethods.addEachFileItem(file);
						handler.sendMessage(handler.obtainMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			dBMethods.setTransactionSuccessfull();
			dBMethods.setTransactionEnd();
			dBMethods.close();
			// Any exception reaching this method's outer catch also skips the description and
			// board stages.
			if (descArray.length() > 0 || lastSyncTime.length() > 0) {
				addDescrptionToDB();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Third stage: descriptions, pin counts and program memory sizes share one transaction, after
	 * which the board stage always runs.
	 */
	public void addDescrptionToDB() {
		try {
			dBMethods.openDataBase();
			dBMethods.setTransaction();
			JSONObject object;
			object = new JSONObject();
			Description values = new Description();
			if (descArray.length() > 0) {
				for (int i = 0; i < descArray.length(); i++) {
					try {
						Description description = new Description();
						_progress = _progress + 1;
						object = descArray.getJSONObject(i);
						if (object.has("familyName")) {
							// The server may send the text null; such fields stay unset.
							if (!object.getString("familyName").equals("null")) {
								description.setFamilyName(object.getString("familyName"));
							}
						}
						if (object.has("familyDescription")) {
							if (!object.getString("familyDescription").equals("null")) {
								description.setFamilyDescription(object.getString("familyDescription"));
							}
						}
						if (object.has("productTypeName")) {
							if (!object.getString("productTypeName").equals("null")) {
								description.setProductTypeName(object.getString("productTypeName"));
							}
						}
						if (object.has("productTypeDescription")) {
							if (!object.getString("productTypeDescription").equals("null")) {
								description.setProductTypeDescription(object.getString("productTypeDescription"));
							}
						}

						if (object.has("serieName")) {
							if (!object.getString("serieName").equals("null")) {
								description.setSerieName(object.getString("serieName"));
							}
						}
						if (object.has("serieDescription")) {
							if (!object.getString("serieDescription").equals("null")) {
								description.setSerieDescription(object.getString("serieDescription"));
							}
						}
						if (object.has("lineName")) {
							if (!object.getString("lineName").equals("null")) {
								description.setLineName(object.getString("lineName"));
							}
						}
						if (object.has("lineDescription")) {
							if (!object.getString("lineDescription").equals("null")) {
								description.setLineDescription(object.getString("lineDescription"));
							}
						}
						// Rows are matched on all four names; String.valueOf turns a null name
						// into the text null.
						deleteOldRows("description", "familyName = ? AND productTypeName = ? AND serieName = ? AND lineName = ?", String.valueOf(description.getFamilyName()),
								String.valueOf(description.getProductTypeName()), String.valueOf(description.getSerieName()), String.valueOf(description.getLineName()));
						dBMethods.addDescrtptionItem(description);
						handler.sendMessage(handler.obtainMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if (pinArray.length() > 0) {
				for (int i = 0; i < pinArray.length(); i++) {
					try {

						_progress = _progress + 1;
						object = pinArray.getJSONObject(i);
						// Pin counts are keyed by name; a missing name or description key throws
						// and skips only that entry.
						deleteOldRows("pin_count", "key = ?", object.getString("pinCountName"));
						dBMethods.addPinDescrtptionItem(object.getString("pinCountName"), object.getString("pinCountDescription"));
						handler.sendMessage(handler.obtainMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if (progArray.length() > 0) {
				for (int i = 0; i < progArray.length(); i++) {
					try {

						_progress = _progress + 1;
						object = progArray.getJSONObject(i);
						// Program memory sizes are keyed by name the same way as pin counts.
						deleteOldRows("memory_size", "key = ?", object.getString("programMemoryName"));
						dBMethods.addProgramDescrtptionItem(object.getString("programMemoryName"), object.getString("programMemoryDescription"));
						handler.sendMessage(handler.obtainMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dBMethods.setTransactionSuccessfull();
			dBMethods.setTransactionEnd();
			dBMethods.close();
			// Runs even when all three lists were empty.
			addEvaluationBoardToDB();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Last stage: stores evaluation boards with their file links, then saves each stored board's
	 * icon and image.
	 */
	private void addEvaluationBoardToDB() {
		try {
			MESSAGE = getString(R.string.splash_update_evaluation);
			dBMethods.openDataBase();
			dBMethods.setTransaction();
			JSONObject object;
			object = new JSONObject();
			EvaluationBoard boards = new EvaluationBoard();
			if (evaluationBoardArray.length() > 0) {
				for (int i = 0; i < evaluationBoardArray.length(); i++) {
					try {
						EvaluationBoard board = new EvaluationBoard();
						_progress = _progress + 1;
						object = evaluationBoardArray.getJSONObject(i);
						if (object.has("CPN")) {
							if (!object.getString("CPN").equals("null")) {
								board.setCPN(object.getString("CPN"));
							}
						}
						if (object.has("RPN")) {
							if (!object.getString("RPN").equals("null")) {
								board.setRPN(object.getString("RPN"));
							}
						}
						if (object.has("RAM")) {
							// getInt accepts a JSON number or a numeric string; other values throw
							// and skip the board.
							board.setRAM(object.getInt("RAM"));
						}
						if (object.has("ROM")) {
							board.setROM(object.getBoolean("ROM"));
						}
						if (object.has("Memory")) {
							board.setMemory(object.getBoolean("Memory"));
						}
						if (object.has("MemCard")) {
							board.setMemCard(object.getBoolean("MemCard"));
						}
						if (object.has("AIO")) {
							board.setAIO(object.getInt("AIO"));
						}
						if (object.has("DIO")) {
							board.setDIO(object.getInt("DIO"));
						}
						if (object.has("USB")) {
							board.setUSB(object.getInt("USB"));
						}
						if (object.has("ETH")) {
							board.setETH(object.getBoolean("ETH"));
						}
						if (object.has("RS232")) {
							board.setRS232(object.getInt("RS232"));
						}
						if (object.has("RS485")) {
							board.setRS485(object.getBoolean("RS485"));
						}
						if (object.has("CAN")) {
							board.setCAN(object.getInt("CAN"));
						}
						if (object.has("IrDA")) {
							board.setIrDA(object.getBoolean("IrDA"));
						}
						if (object.has("LineIn")) {
							board.setLineIn(object.getBoolean("LineIn"));
						}
						if (object.has("LineOut")) {
							board.setLinOut(object.getBoolean("LineOut"));
						}
						if (object.has("MIC")) {
							board.setMIC(object.getInt("MIC"));
						}
						if (object.has("Button")) {
							board.setButton(object.getInt("Button"));
						}
						if (object.has("Poti")) {
							board.setPoti(object.getBoolean("Poti"));
						}
						if (object.has("Joystick")) {
							board.setJoystick(object.getBoolean("Joystick"));
						}
						if (object.has("Touch")) {
							board.setTouch(object.getBoolean("Touch"));

						}
						if (object.has("Accelerometer")) {
							board.setAcceletometer(object.getBoolean("Accelerometer"));
						}
						if (object.has("Compass")) {
							board.setCompass(object.getBoolean("Compass"));
						}
						if (object.has("Gyro")) {
							board.setGyro(object.getBoolean("Gyro"));
						}
						if (object.has("TempSens")) {
							board.setTempSens(object.getBoolean("TempSens"));
						}
						if (object.has("PressSens")) {
							board.setPressSens(object.getBoolean("PressSens"));
						}
						if (object.has("LightSens")) {
							board.setLightSens(object.getBoolean("LightSens"));
						}
						if (object.has("LightSens")) {
							board.setLightSens(object.getBoolean("LightSens"));
						}
						if (object.has("LED")) {
							board.setLED(object.getInt("LED"));
						}
						if (object.has("Camera")) {
							board.setCamera(object.getBoolean("Camera"));
						}
						if (object.has("LCD")) {
							board.setLCD(object.getBoolean("LCD"));
						}
						if (object.has("GLCD")) {
							board.setGLCD(object.getBoolean("GLCD"));
						}
						if (object.has("Speaker")) {
							board.setSpeaker(object.getBoolean("Speaker"));
						}
						if (object.has("serie")) {
							board.setSerie(object.getString("serie"));
						}
						if (object.has("URLicon")) {
							board.setURLicon(object.getString("URLicon"));
						}
						if (object.has("URLimage")) {
							board.setURLimage(object.getString("URLimage"));
						}
						if (object.has("marketingStatus")) {
							board.setMarketingStatus(object.getString("marketingStatus"));
						}
						if (object.has("description")) {
							String description = object.getString("description");
							// Double quotes in the three text fields are turned into single quotes
							// before storage.
							description = description.replaceAll("\"", "\'");
							board.setDescription(description);
						}
						if (object.has("feature")) {
							String feature = object.getString("feature");
							feature = feature.replaceAll("\"", "\'");
							board.setFeatures(feature);
						}
						if (object.has("longDescription")) {
							String longDescription = object.getString("longDescription");
							longDescription = longDescription.replaceAll("\"", "\'");
							board.setLongDescription(longDescription);
						}
						if (object.has("type")) {

							board.setType(object.getInt("type"));

						}
						if (object.has("Odbg")) {
							board.setOdbg(object.getBoolean("Odbg"));
						}
						if (object.has("Xtal")) {

							board.setXtal(object.getInt("Xtal"));

						}
						if (object.has("vendor")) {

							board.setVendor(object.getString("vendor"));

						}
						if (object.has("Pwr")) {
							board.setPwr(object.getInt("Pwr"));

						}
						if (object.has("Pwrsock")) {
							board.setPwrsock(object.getInt("Pwrsock"));

						}
						if (object.has("CoreOther")) {
							board.setCoreOther(object.getInt("CoreOther"));

						}
						if (object.has("MemoryOther")) {
							board.setMemoryOther(object.getInt("MemoryOther"));

						}
						if (object.has("Batt")) {
							board.setBatt(object.getInt("Batt"));

						}
						if (object.has("Proto")) {
							board.setProto(object.getInt("Proto"));

						}
						if (object.has("SPI")) {
							board.setSPI(object.getInt("SPI"));

						}
						if (object.has("I2C")) {
							board.setI2C(object.getInt("I2C"));

						}
						if (object.has("RS422")) {
							board.setRS422(object.getInt("RS422"));

						}
						if (object.has("Edge")) {
							board.setEdge(object.getInt("Edge"));

						}
						if (object.has("ConnOther")) {
							board.setConnOther(object.getInt("ConnOther"));

						}
						if (object.has("webURL")) {
							if (!object.getString("webURL").equals("null")) {
								board.setWebURL(object.getString("webURL"));
							}
						}
						if (object.has("stURL")) {
							if (!object.getString("stURL").equals("null")) {
								board.setStURL(object.getString("stURL"));
							}
						}
						if (object.has("montedDevice")) {
							if (!object.getString("montedDevice").equals("null")) {
								board.setMontedDevice(object.getString("montedDevice"));
							}
						}
						if (object.has("imageBig")) {
							if (!object.getString("imageBig").equals("null")) {
								board.setImageBig(object.getString("imageBig"));
							}
						}
						if (object.has("price")) {
							// The literal text null is checked first, since getDouble would throw
							// on it.
							if (!object.getString("price").equals("null")) {
								board.setPrice(object.getDouble("price"));
							}
						}
						if (object.has("ARMmbed")) {
							if (!object.getString("ARMmbed").equals("null")) {
								board.setARMmbed(object.getString("ARMmbed"));
							}
						}
						// Board rows and their file links are keyed by the board's RPN; the links
						// share the mcu_file table with MCU links.
						deleteOldRows("evaluationBoard", "RPN = ?", board.getRPN());
						deleteOldRows("mcu_file", "idMcu = ?", board.getRPN());
						if (object.has("files")) {
							try {
								JSONArray fileArray = new JSONArray();
								String fileArrayString = "";

								fileArrayString = object.getString("files");
								if (fileArrayString.length() > 0) {
									try {
										fileArray = new JSONArray(fileArrayString);

										dBMethods.addFileAraryTo_mcu_fileTable(board.getRPN(), fileArray);

									} catch (Exception e) {

										e.printStackTrace();
									}

								}
							} catch (Exception e) {

								e.printStackTrace();
							}
						}

						dBMethods.addEvaluationBoard(board);
						handler.sendMessage(handler.obtainMessage());
						// Only boards that were inserted without an exception are listed for image
						// saving.
						blockDiagramList.add(board);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Images are fetched one by one after all board inserts, while the transaction is
				// still open.
				if (blockDiagramList.size() > 0) {
					MESSAGE = getString(R.string.splash_update_block);

					for (int i = 0; i < blockDiagramList.size(); i++) {
						try {
							_progress = _progress + 1;
							// A failed icon or image is caught per board, so the rest are still
							// tried.
							InternetConnection.saveBitMap(blockDiagramList.get(i).getURLicon());
							InternetConnection.saveBitMap(blockDiagramList.get(i).getURLimage());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The transaction is closed whether or not boards came.
			dBMethods.setTransactionSuccessfull();
			dBMethods.setTransactionEnd();
			dBMethods.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shown when no MCU data exists after loading; OK closes the splash.
	 */
	public void dilague() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(Splash.this, R.style.AlertDialogCustom);
		} else {
			builder = new AlertDialog.Builder(Splash.this);
		}
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(getResources().getString(R.string.no_network_message));
		builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				Splash.this.finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * An incremental answer holds only the changed items: the rows that one replaces are removed
	 * before it is inserted. A full answer goes into the emptied tables.
	 */
	private void deleteOldRows(String table, String whereClause, String... whereArgs) {
		if (lastSyncTime.length() > 0) {
			dBMethods.deleteRecordInDB(table, whereClause, whereArgs);
		}
	}

	/**
	 * Returns true when a refresh is due: when no MCU data is stored, or when six or more whole
	 * hours have passed since the stamp. Hours are truncated separately: a stamp at 10:50 and a
	 * check at 16:10 give 16 - 10 = 6, so a refresh is due after 5 hours 20 minutes.
	 */
	private boolean checkSuccesfulDataConnectionTime() {
		Log.d("getMCUIsHavingData", "" + dBMethods.getMCUIsHavingData());
		if (dBMethods.getMCUIsHavingData()) {
			Log.d("toHours", "" + TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()));
			long savedtime = PreferenceManager.getSuccessfulDataConnectionTimeAsMilliseconds(Splash.this);
			Log.d("saved", "" + TimeUnit.MILLISECONDS.toHours(savedtime));
			long diffHours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toHours(savedtime);
			int fifthenhours = 6;
			return (diffHours < fifthenhours) ? false : true;
		} else {
			return true;
		}
	}

	/**
	 * Runs on splashTread and issues all GET requests in turn, filling the fields and returning
	 * the MCU list. Ad and distributor failures are only printed; a missing success key on the
	 * MCU, file or description answers throws out to splashTread; the last two requests wrap any
	 * error in IOException.
	 */
	private JSONArray GetMCUData(Context c) throws JSONException, ClientProtocolException, IOException {
		// Starts the timed ticks on this worker thread; later ticks run on the main thread.
		runnable.run();
		String urlAd, urlmcu, urlfiles, rootdescription, pindescription, programdescription;
		// Each endpoint path comes from JSONparser and is appended to the base URL.
		urlAd = JSONparser.getUrlAd();
		URLMCUBASE = JSONparser.getUrlmcubase();
		urlmcu = JSONparser.getUrlmcu();
		LASTSYNCTIME = JSONparser.getLastsynctime();
		urlfiles = JSONparser.getUrlfiles();
		rootdescription = JSONparser.getRootdescription();
		pindescription = JSONparser.getPindescription();
		programdescription = JSONparser.getProgramdescription();
		URLEvaluationBoard = JSONparser.getGetevaluationboard();
		URLEvalFiles = JSONparser.getGetEvalFiles();
		// Ad Image
		try {
			URL = URLMCUBASE + urlAd;
			JSONObject OBJ = JSONparser.GetJSONGetMethod(URL);
			try {
				// The ad image and link are saved only when the answer reports success and has an
				// Ads object.
				if (OBJ.getBoolean("success")) {
					if (OBJ.has("Ads")) {
						String url = OBJ.getJSONObject("Ads").getString("image");
						String link = OBJ.getJSONObject("Ads").getString("link");
						PreferenceManager.setAdImageUrl(url, c);
						PreferenceManager.setAdLink(link, c);
					}

				}
			} catch (Exception ep) {
				ep.printStackTrace();
			}

		} catch (Exception em) {
			em.printStackTrace();
		}
		// GetDistributors
		try {
			// Distributor names replace the stored list only when the answer succeeds and has a
			// Distributors array.
			URL = URLMCUBASE + "/API/getDistributors.php?";
			JSONObject OBJ = JSONparser.GetJSONGetMethod(URL);
			if (OBJ.getBoolean("success")) {
				if (OBJ.has("Distributors")) {
					ArrayList<String> distributorNames = new ArrayList<String>();
					JSONArray distributorsOBJArr = OBJ.getJSONArray("Distributors");
					for (int i = 0; i < distributorsOBJArr.length(); i++) {
						JSONObject distributorsOBJ = distributorsOBJArr.getJSONObject(i);
						String name = distributorsOBJ.getString("name");
						distributorNames.add(name);
					}

					PreferenceManager.saveDistributorsList(Splash.this, distributorNames);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// MCU's
		// The time is URL-encoded, as it may hold a space. After a failed update it is not sent,
		// so that everything is fetched again.
		lastSyncTime = PreferenceManager.getSuccessfulyUpdate(c) ? URLEncoder.encode(PreferenceManager.getLastEditTime(c), "UTF-8") : "";
		if (lastSyncTime.length() > 0) {
			URL = URLMCUBASE + urlmcu + LASTSYNCTIME + lastSyncTime;
		} else {
			URL = URLMCUBASE + urlmcu;
		}

		Log.v("URL", URL);
		// Stamped before the MCU request, so a failed download still counts as a connection for
		// the six-hour rule; if the last update was flagged successful, the next launch within six
		// hours takes the fast path.
		PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis(), Splash.this);
		JSONObject jsonObject = JSONparser.GetJSONGetMethod(URL);
		JSONArray jArray = new JSONArray();
		String currentDateTimeString = null;
		// A missing success key throws JSONException, which ends the download and leaves every
		// table as it was.
		if (jsonObject.getBoolean("success")) {
			if (jsonObject.has("MCUs")) {
				currentDateTimeString = jsonObject.getString("lastEditTime");
				// The server's lastEditTime is saved, after all later requests have returned, only
				// when the response reports success and contains MCUs. handlerInternet clears it
				// when no MCU data ends up stored, which forces a full fetch next time.
				jArray = jsonObject.getJSONArray("MCUs");
			}
		}
		// Technical Files
		URL = URLMCUBASE + urlfiles;
		JSONObject OBJ = JSONparser.GetJSONGetMethod(URL);
		if (OBJ.getBoolean("success")) {
			if (OBJ.has("Files")) {
				fileArray = OBJ.getJSONArray("Files");
			}
		}
		// rootdescription
		if (lastSyncTime.length() > 0) {
			URL = URLMCUBASE + rootdescription + LASTSYNCTIME + lastSyncTime;
		} else {
			URL = URLMCUBASE + rootdescription;
		}
		Log.v("URL", URL);
		JSONObject descObj = JSONparser.GetJSONGetMethod(URL);
		if (descObj.getBoolean("success")) {
			if (descObj.has("content")) {
				descArray = descObj.getJSONArray("content");
			}
		}

		// pinCount Description
		if (lastSyncTime.length() > 0) {
			URL = URLMCUBASE + pindescription + LASTSYNCTIME + lastSyncTime;
		} else {
			URL = URLMCUBASE + pindescription;
		}
		Log.v("URL", URL);
		JSONObject pinObj = JSONparser.GetJSONGetMethod(URL);
		if (pinObj.getBoolean("success")) {
			if (pinObj.has("content")) {
				pinArray = pinObj.getJSONArray("content");
				Log.d("pinArray", "" + pinArray.length());
			}
		}

		// ProgramdMemory Description
		if (lastSyncTime.length() > 0) {
			URL = URLMCUBASE + programdescription + LASTSYNCTIME + lastSyncTime;
		} else {
			URL = URLMCUBASE + programdescription;
		}
		Log.v("URL", URL);
		JSONObject proObj = JSONparser.GetJSONGetMethod(URL);
		if (proObj.getBoolean("success")) {
			if (proObj.has("content")) {
				progArray = proObj.getJSONArray("content");
				Log.d("progArray", "" + progArray.length());
			}
		}

		try {
			// Fixed pauses of 5 and 7 seconds come before the last two requests; during them the
			// timed ticks keep the bar moving.
			Thread.sleep(5000);
			MESSAGE = getString(R.string.splash_download_technical);
			// evaluation files
			if (lastSyncTime.length() > 0) {
				URL = URLMCUBASE + URLEvalFiles + LASTSYNCTIME + lastSyncTime;
			} else {
				URL = URLMCUBASE + URLEvalFiles;
			}
			Log.v("URL", URL);
			JSONObject filesOBJ = JSONparser.GetJSONGetMethod(URL);
			if (filesOBJ.getBoolean("success")) {
				if (filesOBJ.has("Files")) {
					evalFilesArray = filesOBJ.getJSONArray("Files");
				}
			}

		} catch (Exception em) {
			em.printStackTrace();
			// Wrapping in IOException sends the failure to splashTread's catch; the server's last
			// edit time is then not saved.
			throw new IOException(em);
		}
		// Evaluation Board
		try {
			Thread.sleep(7000);
			MESSAGE = getString(R.string.splash_download_evaluation);
			if (lastSyncTime.length() > 0) {
				URL = URLMCUBASE + URLEvaluationBoard + LASTSYNCTIME + lastSyncTime;
			} else {
				URL = URLMCUBASE + URLEvaluationBoard;
			}
			Log.v("URL", URL);
			JSONObject OBJevaluation = JSONparser.GetJSONGetMethod(URL);
			if (OBJevaluation.getBoolean("success")) {
				if (OBJevaluation.has("EvaluationBoard")) {
					evaluationBoardArray = OBJevaluation.getJSONArray("EvaluationBoard");
				}
			}
			// The timed progress ticks are told to stop here, and again in splashTread's finally
			// block. This line is reached only if the evaluation-board request does not throw.
			isEvalFileLoaded = true;
		}

		catch (Exception em) {
			em.printStackTrace();
			throw new IOException(em);
		}
		// Saved only after every request has returned without throwing.
		if (currentDateTimeString != null) {
			PreferenceManager.setLastEditTime(currentDateTimeString, c);
		}

		return jArray;
	}

	/**
	 * Lists the names of files with a newer version in an HTML message. Yes starts the download
	 * service and then opens the main screen; No only opens the main screen; both finish the
	 * splash.
	 */
	private void newVersionFileAvilableToDownloadMessage() {
		try {
			ArrayList<File_Type> downloadableFiles = dBMethods.getAllNewVersionFilesFromFilesAndDownloadTable();
			AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				builder = new AlertDialog.Builder(Splash.this, R.style.AlertDialogCustom);
			} else {
				builder = new AlertDialog.Builder(Splash.this);
			}
			builder.setTitle(getString(R.string.app_name));
			String message = "<b>" + getString(R.string.tech_document_new_version_check_dilog_1) + "</b><br/>";
			for (File_Type file : downloadableFiles) {
				message = message + "<br/>" + file.getName();
			}
			message = message + "<br/><br/><b>" + getString(R.string.tech_document_new_version_check_dilog_2) + "</b>";
			builder.setMessage(Html.fromHtml(message)).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					try {
						Intent downloadServiceIntent = new Intent(Splash.this, NewVersionFileDownloadService.class);
						startService(downloadServiceIntent);
						if (isTablet) {
							Intent mainActivityIntent = new Intent(Splash.this, TabletMainActivity.class);
							startActivity(mainActivityIntent);
						} else {
							Intent mainActivityIntent = new Intent(Splash.this, MainActivity.class);
							startActivity(mainActivityIntent);
						}
						Splash.this.finish();
					} catch (Exception e) {
					}
				}
			}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					if (isTablet) {
						Intent mainActivityIntent = new Intent(Splash.this, TabletMainActivity.class);
						startActivity(mainActivityIntent);
					} else {
						Intent mainActivityIntent = new Intent(Splash.this, MainActivity.class);
						startActivity(mainActivityIntent);
					}
					Splash.this.finish();
				}
			});
			// The message view exists only after the dialog is shown, so it is looked up after
			// show() and then centred.
			final AlertDialog dialg = builder.show();
			TextView messageView = (TextView) dialg.findViewById(android.R.id.message);
			messageView.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
