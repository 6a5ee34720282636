package fr.elnobex.st;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.elnobex.st.database.DBAdapter;
import stubserver.StubServer;

/**
 * Starts the app as its launcher does, against the stand-in server: Splash runs its sync, and
 * the activity it then starts is created with the intent it was given.
 */
public class AppStart {

	/** Splash, until it starts the next activity (or gives up after the given time). */
	public static Intent runSplash(long timeoutMillis) throws InterruptedException {
		StubServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		return waitForNextActivity(splash, timeoutMillis);
	}

	/** Splash created as the launcher creates it; its sync goes on (see waitForNextActivity). */
	public static Activity startSplash() {
		StubServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	/** Lets the main thread run, as waitForNextActivity does, until a dialog other than the given one shows. */
	public static AlertDialog waitForDialog(AlertDialog other, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog != other && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Lets the main thread run, its clock going on with the real one, for the given time. */
	public static void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The database that the first catalogue() call's sync filled. */
	private static byte[] syncedDatabase;

	/**
	 * The catalogue as Splash syncs it, in this test's database: Splash runs once, and later calls
	 * put the database it filled in place of the new test's empty one.
	 */
	public static void catalogue() throws Exception {
		StubServer.start();
		File db = RuntimeEnvironment.getApplication().getDatabasePath(DBAdapter.DB_NAME);
		DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication()).close();
		if (syncedDatabase == null) {
			runSplash(60000);
			DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication()).close();
			syncedDatabase = Files.readAllBytes(db.toPath());
		} else {
			Files.write(db.toPath(), syncedDatabase);
		}
	}

	/**
	 * Lets the main thread run what the background threads post, its clock going on with the
	 * real one (for the delayed posts), until an activity is started.
	 */
	public static Intent waitForNextActivity(Activity from, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Lets the main thread run what the background threads post, as waitForNextActivity does,
	 * until the condition holds (false if it still does not after the given time).
	 */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** The activity an intent names, created, started and resumed. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** A finger held on the view past the long-press time, then lifted. */
	public static void longPress(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts that a person sees on the activity's screen, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
