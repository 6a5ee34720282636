package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;
import stubserver.StubServer;

/**
 * Start and sync: what Splash downloads into the database, and when it downloads at all.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void resetServer() {
		StubServer.reset();
	}

	/**
	 * The first start takes in the whole catalogue, a start soon after downloads nothing, and a
	 * start past the refresh delay asks for what changed since the last sync and takes in only
	 * that, keeping the rest.
	 */
	@Test
	public void theStartsSyncTheCatalogueThenOnlyWhatChanged() throws Exception {
		StubServer.start();
		// This server writes its times with a space (it reads both forms).
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			mcu.put("lastEdit", String.valueOf(mcu.get("lastEdit")).replace('T', ' '));
		}
		Activity splash = AppStart.startSplash();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.splash_progressBar)).getProgress());
		int packages = 0, links = 0;
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			packages += ((List<?>) mcu.get("package")).size();
			links += ((List<?>) mcu.get("files")).size();
		}
		for (Map<String, Object> board : StubServer.list("evaluationBoards")) {
			links += ((List<?>) board.get("files")).size();
		}
		assertEquals(packages, count("Package"));
		assertEquals(links, count("mcu_file"));
		assertEquals(StubServer.list("files").size() + StubServer.list("evalFiles").size(), count("files"));
		assertCatalogue();
		assertEquals(StubServer.map("ad").get("image"), PreferenceManager.getAdImageUrl(app));
		assertEquals(StubServer.list("distributors").size(), PreferenceManager.getAllDistributorsList(app).size());

		int seen = StubServer.requests().size();
		splash = AppStart.startSplash();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 20000).getComponent().getClassName());
		assertFalse(requestsSince(seen).contains("getMCUsV3"));

		changed("mcus", "STM32F401RE", "name", "STM32F401RE rev. B");
		changed("evaluationBoards", "NUCLEO-F401RE", "price", 15.5);
		changed("pinDescriptions", "K", "pinCountDescription", "32 pins (K)");
		// A new document whose title holds a double quote: its row fails, the sync goes on past it.
		StubServer.put("files", StubServer.json("{\"id_file\":\"199\",\"displayName\":\"um1999\",\"title\":\"Discovery kit with 2.4\\\" LCD\","
				+ "\"type\":\"User manual\",\"versionNumber\":\"1\",\"URL\":\"http://www.vendor.example/um1999.pdf\",\"id_MCU\":\"\",\"lastEdit\":\"" + StubServer.now() + "\"}"));
		PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7), app);
		seen = StubServer.requests().size();
		splash = AppStart.startSplash();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		assertTrue(requestsSince(seen).contains("getMCUsV3.php?lastSyncTime=2024-03-05"));
		assertEquals("STM32F401RE rev. B", STMApplication.getdBMethods().getSelectedMCU("STM32F401RE").getName());
		assertEquals("15.5", value("SELECT price FROM evaluationBoard WHERE RPN = 'NUCLEO-F401RE'"));
		assertEquals("32 pins (K)", value("SELECT value FROM pin_count WHERE key = 'K'"));
		assertEquals(packages, count("Package"));
		assertEquals(links, count("mcu_file"));
		assertCatalogue();
	}

	/**
	 * Without data a start must download: with no network the no-network dialog closes the app,
	 * and after a sync cut off once it had emptied the tables the next start downloads everything
	 * again. A higher version on the server then shows the update prompt, and Skip goes on.
	 */
	@Test
	public void withoutDataAStartDownloadsOrClosesTheApp() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		NetworkInfo online = manager.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		Activity splash = AppStart.startSplash();
		AlertDialog dialog = AppStart.waitForDialog(null, 20000);
		assertEquals(app.getString(R.string.no_network_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());

		// What a sync of this build cut off after it had emptied the tables leaves.
		network.setActiveNetworkInfo(online);
		PreferenceManager.setCurrentVertionCode(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, app);
		PreferenceManager.setLastEditTime("2024-03-05T14:30:00", app);
		PreferenceManager.setSuccessfulyUpdate(false, app);
		splash = AppStart.startSplash();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 60000).getComponent().getClassName());
		assertCatalogue();

		StubServer.setVersion(24, "2.4");
		splash = AppStart.startSplash();
		AlertDialog prompt = AppStart.waitForDialog(dialog, 20000);
		assertTrue(shadowOf(prompt).getMessage().toString().contains("2.4"));
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), AppStart.waitForNextActivity(splash, 20000).getComponent().getClassName());
	}

	/** A device in Japanese gets the app in Japanese. */
	@Test
	@Config(qualifiers = "ja-rJP")
	public void aJapaneseDeviceGetsTheJapaneseTexts() {
		assertEquals("ja_rJP", PreferenceManager.getLanguage(app));
		assertEquals("設定", app.getString(R.string.parameters));
	}

	/** The catalogue's tables hold one row per item of the server. */
	private static void assertCatalogue() {
		assertEquals(StubServer.list("mcus").size(), count("MCU"));
		assertEquals(StubServer.list("rootDescriptions").size(), count("description"));
		assertEquals(StubServer.list("pinDescriptions").size(), count("pin_count"));
		assertEquals(StubServer.list("programDescriptions").size(), count("memory_size"));
		assertEquals(StubServer.list("evaluationBoards").size(), count("evaluationBoard"));
	}

	/** The server's item changed now: one field set anew. */
	private static void changed(String dataSet, String key, String field, Object value) {
		Map<String, Object> item = new LinkedHashMap<String, Object>(StubServer.find(dataSet, key));
		item.put(field, value);
		item.put("lastEdit", StubServer.now().replace('T', ' '));
		StubServer.put(dataSet, item);
	}

	private static String requestsSince(int seen) {
		List<String> requests = StubServer.requests();
		return String.valueOf(requests.subList(seen, requests.size()));
	}

	private static int count(String table) {
		return Integer.parseInt(value("SELECT COUNT(*) FROM " + table));
	}

	private static String value(String query) {
		DBmethods db = STMApplication.getdBMethods();
		db.openDataBase();
		Cursor cursor = db.selectRecordsFromDB(query, null);
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}
}
