/*
 * Robolectric tests of the settings screen, reached from the phone drawer, from ParametersActivity
 * and from the tablet drawer. Each test taps the controls and then checks three things: the saved
 * preferences, the posts the stub server recorded, and what other screens or a later Splash start
 * do with the saved values. Shared helpers tap a drawer row and idle, answer the latest dialog,
 * wait for the n-th recorded post on a path, and pick the full-sync MCU requests out of the
 * server's request log. The default locale is reset after each test because the language tests
 * change it.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fr.elnobex.st.common.DownloadService;
import fr.elnobex.st.common.PreferenceManager;
import stubserver.StubServer;

/**
 * The settings screen (drawer row 3 of MainActivity, ParametersActivity): what it shows, what
 * it saves, what it sends, and where the app then reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/**
	 * The application under test; it is queried for preferences, package info, strings and started
	 * services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void englishAgain() {
		// The language tests switch the default locale, so it is restored here to keep later tests
		// reading English text.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void settingsAfterTheFirstStart() throws Exception {
		// Runs the first-start sync (60 s at most) and opens the screen it leads to, then taps the
		// settings row.
		MainActivity main = (MainActivity) AppStart.open(AppStart.runSplash(60000));
		drawer(main, 3);
		String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.version) + " " + versionName, text(main, R.id.last_vertion));
		// A non-empty date proves the sync recorded one; the next assertion checks the label shows
		// it behind its prefix.
		assertFalse(PreferenceManager.getLastUpdatedDate(app).isEmpty());
		assertEquals(app.getString(R.string.last_update_on) + " " + PreferenceManager.getLastUpdatedDate(app), text(main, R.id.settings_force_data_fresh_2));

		// Regions: saved and sent with the push id when the screen is left; the news follow them.
		StubServer.clearRecorded();
		main.findViewById(R.id.region_header).performClick();
		main.findViewById(R.id.checkBox_china).performClick();
		// Moving to another drawer row is what leaves the settings screen, which is when the
		// regions are sent.
		drawer(main, 4);
		// Waits up to 5 s for exactly one post on this path; a second post would fail the count
		// check.
		Map<String, String> sent = recorded("setRegionNotif.php", 1);
		assertEquals("|china", sent.get("regions"));
		assertEquals("android", sent.get("type"));
		assertFalse(GCMRegistrar.getRegistrationId(app).isEmpty());
		assertEquals(GCMRegistrar.getRegistrationId(app), sent.get("id"));
		List<String> news = new ArrayList<String>();
		for (HashMap<String, String> post : JSONparser.GetPosts(app)) {
			news.add(post.get("id"));
		}
		assertTrue(news.contains("3"));  // china
		assertFalse(news.contains("4")); // europe
		drawer(main, 3);
		assertTrue(((CheckBox) main.findViewById(R.id.checkBox_china)).isChecked());
		// Unchecking the only region leaves none chosen, and the second post then carries the
		// all_key string.
		main.findViewById(R.id.checkBox_china).performClick();
		drawer(main, 4);
		assertEquals(app.getString(R.string.all_key), recorded("setRegionNotif.php", 2).get("regions"));
		drawer(main, 3);

		// Favourite distributors: one row per synced distributor; the chosen one is all that the
		// sample & buy screen lists.
		ViewGroup distributors = (ViewGroup) main.findViewById(R.id.favorite_distributors_dynamic);
		// One row per distributor in the stub server's list.
		assertEquals(StubServer.list("distributors").size(), distributors.getChildCount());
		for (int i = 0; i < distributors.getChildCount(); i++) {
			// Every row reuses the same checkbox id, so the box is looked up inside its own row.
			CheckBox box = (CheckBox) distributors.getChildAt(i).findViewById(R.id.checkBox_distributor_1);
			if (box.getText().toString().equals("Beta Electronics")) {
				box.performClick();
			}
		}
		assertEquals(List.of("Beta Electronics"), PreferenceManager.getFavDistributorsList(app));
		Intent sampleAndBuy = new Intent(app, ActivityEvalBoardSampleAndBuy.class).putExtra("RPN", "NUCLEO-F401RE");
		Activity buy = Robolectric.buildActivity(ActivityEvalBoardSampleAndBuy.class, sampleAndBuy).setup().get();
		ViewGroup rows = (ViewGroup) buy.findViewById(R.id.sample_and_buy_distrubutor_list);
		// Polls up to 100 times, 50 ms apart (about 5 s), until the background load adds at least
		// one row.
		for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, rows.getChildCount());
		assertEquals("Beta Electronics", text(rows.getChildAt(0), R.id.tv_sample_and_buy_distrubutor_name));

		// Wi-Fi only: saved, and "download all" then wants Wi-Fi (the test's network is mobile).
		main.findViewById(R.id.settings_wifi_totalView).performClick();
		assertTrue(PreferenceManager.getWIFIONLYPerameters(app));
		main.findViewById(R.id.settings_download_all_data_button).performClick();
		assertEquals(app.getString(R.string.download_3g_alert), ShadowToast.getTextOfLatestToast());
		// This holds only because no dialog has been shown earlier in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Turned back off so the next "download all" reaches its confirmation dialog.
		main.findViewById(R.id.settings_wifi_totalView).performClick();
		assertFalse(PreferenceManager.getWIFIONLYPerameters(app));

		// Download all: asks, then starts the download service for the synced documents.
		main.findViewById(R.id.settings_download_all_data_button).performClick();
		answer(true);
		List<Intent> services = shadowOf(app).getAllStartedServices();
		// The last started service is checked, so services started earlier in the run do not
		// matter.
		assertEquals(DownloadService.class.getName(), services.get(services.size() - 1).getComponent().getClassName());

		// Auto refresh off: saved; force refresh still asks. No: a later start, with the data due for
		// a refresh, does not sync.
		main.findViewById(R.id.settings_auto_refresh_totalView).performClick();
		assertFalse(PreferenceManager.getAutoRefeshPerameters(app));
		main.findViewById(R.id.settings_force_refresh_button).performClick();
		assertEquals(app.getString(R.string.relaunch_app_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Answering No leaves the screen open; only Yes relaunches.
		answer(false);
		assertFalse(main.isFinishing());
		// Moves the last successful sync 36,000,000 ms (10 hours) into the past, so the data
		// counts as due for a refresh.
		PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis() - 36000000L, app);
		// Only requests served after this count are inspected by syncs.
		int before = StubServer.requests().size();
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		assertTrue(syncs(before).isEmpty());

		// Yes: it relaunches Splash for a full sync.
		main.findViewById(R.id.settings_force_refresh_button).performClick();
		answer(true);
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), relaunch.getComponent().getClassName());
		assertTrue(main.isFinishing());
		before = StubServer.requests().size();
		// Splash is built with the relaunch intent, so it sees exactly what the button sent.
		splash = Robolectric.buildActivity(Splash.class, relaunch).setup().get();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		// syncs trims each URL to start at "/API/", which is why the expected entry begins there.
		assertTrue(syncs(before).contains("/API/getMCUsV3.php?"));

		// Splash reads auto refresh: with the data due for a refresh but auto refresh off, no sync.
		PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis() - 36000000L, app);
		before = StubServer.requests().size();
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		assertTrue(syncs(before).isEmpty());
	}

	@Test
	public void theLanguageChosenRelabelsTheScreensAndNothingIsThereToDownloadBeforeASync() throws Exception {
		// No Splash runs in this test, so nothing has been synced before the download check below.
		StubServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		drawer(main, 3);
		Spinner languages = (Spinner) main.findViewById(R.id.language_spinner);
		// Position 1 maps to the "zh_CN" language and the "cn" locale, as the next assertions
		// show.
		languages.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, PreferenceManager.getLanguagePosition(app));
		assertEquals("zh_CN", PreferenceManager.getLanguage(app));
		assertEquals("cn", PreferenceManager.getApplicationLocale(app));
		// The labels and the action-bar title change without reopening the screen.
		assertEquals("语言", text(main, R.id.language_textView));
		assertEquals("地区", text(main, R.id.perameters_textView));
		assertEquals("设置", main.getSupportActionBar().getTitle().toString());
		languages.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("en", PreferenceManager.getLanguage(app));
		assertEquals("Language", text(main, R.id.language_textView));
		assertEquals("Settings", main.getSupportActionBar().getTitle().toString());

		// Nothing synced: "download all" says there is nothing and starts no service.
		int started = shadowOf(app).getAllStartedServices().size();
		main.findViewById(R.id.settings_download_all_data_button).performClick();
		answer(true);
		assertEquals(app.getString(R.string.no_file_to_download), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// An unchanged service count shows the empty case started no download.
		assertEquals(started, shadowOf(app).getAllStartedServices().size());
	}

	@Test
	public void parametersActivityHostsTheSettings() throws Exception {
		StubServer.start();
		ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class).setup().get();
		assertEquals("Settings", parameters.getSupportActionBar().getTitle().toString());
		((Spinner) parameters.findViewById(R.id.language_spinner)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ja_rJP", PreferenceManager.getLanguage(app));
		assertEquals("言語", text(parameters, R.id.language_textView));
		assertEquals("設定", parameters.getSupportActionBar().getTitle().toString());
		parameters.findViewById(R.id.settings_force_refresh_button).performClick();
		answer(true);
		assertEquals(Splash.class.getName(), shadowOf(parameters).getNextStartedActivity().getComponent().getClassName());
		assertTrue(parameters.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void theTabletShowsTheSettingsThroughParametersBaseFragment() throws Exception {
		StubServer.start();
		TabletMainActivity tablet = Robolectric.buildActivity(TabletMainActivity.class).setup().get();
		ListView list = (ListView) tablet.findViewById(R.id.left_drawer);
		list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tablet.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ParametersBaseFragment);
		tablet.findViewById(R.id.settings_auto_refresh_totalView).performClick();
		assertFalse(PreferenceManager.getAutoRefeshPerameters(app));
	}

	/** Taps a row of MainActivity's drawer; returns the fragment it shows. */
	static Fragment drawer(MainActivity main, int row) {
		ListView list = (ListView) main.findViewById(R.id.left_drawer);
		// The adapter's row view is built with no recycled view, and it is passed with the row as
		// both its position and its id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// Idling lets the fragment transaction commit before the content frame is read.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Yes (or No) on the dialog on screen. */
	static void answer(boolean yes) {
		// Uses the most recent dialog; with no dialog on screen this is null and the click throws.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the button's handler posted, such as starting an activity or a
		// service.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The n-th post the server recorded on this path (the last so far), once it has come. */
	static Map<String, String> recorded(String path, int n) throws InterruptedException {
		// Waits up to about 5 s; the assertEquals below then requires exactly n posts and returns
		// the n-th, at index n - 1.
		for (int i = 0; i < 100 && StubServer.recorded(path).size() < n; i++) {
			Thread.sleep(50);
		}
		List<Map<String, String>> posts = StubServer.recorded(path);
		assertEquals(n, posts.size());
		return posts.get(n - 1);
	}

	/** The full-sync MCU requests served since the given count of requests. */
	private static List<String> syncs(int from) {
		List<String> syncs = new ArrayList<String>();
		List<String> requests = StubServer.requests();
		// Only the part of the log after the given count is scanned, so earlier syncs are ignored.
		for (String url : requests.subList(from, requests.size())) {
			if (url.contains("getMCUsV3")) {
				syncs.add(url.substring(url.indexOf("/API/")));
			}
		}
		return syncs;
	}
}
