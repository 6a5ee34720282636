/*
 * Runs JSONparser's server calls against StubServer and checks what the app takes from each
 * answer. It covers the version fields, the posts for the regions saved in PreferenceManager, the
 * login result for a right and a wrong hashed password, and the MCU list limited by the last sync
 * time. setUp starts and resets StubServer before every test. The MCU test depends on the order of
 * its calls, since the last-edit time saved by one GetMCUData call limits what the next call
 * returns.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.SH1Encoding;
import stubserver.StubServer;

/**
 * The app's requests to its server (the stand-in in stubs/server) and what it takes from the
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public class JSONparserTest {

	private Context context;

	@Before
	public void setUp() {
		// Reset after start, so the edited MCU and the request log of one test do not reach the
		// next.
		StubServer.start();
		StubServer.reset();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void versionCheckReadsTheServersVersion() throws Exception {
		StubServer.setVersion(30, "3.0");
		JSONObject version = JSONparser.GetVersionData(context);
		// VersionCode is read with getString and then parsed, so the check holds whether the JSON
		// carries it as text or as a number.
		assertEquals(30, Integer.parseInt(version.getString("VersionCode")));
		assertEquals("3.0", version.getString("VersionName"));
	}

	@Test
	public void postsFollowTheChosenRegions() throws Exception {
		ArrayList<HashMap<String, String>> worldwide = JSONparser.GetPosts(context);
		HashMap<String, String> regions = new HashMap<String, String>();
		regions.put("europe", "Europe");
		PreferenceManager.setMultipleRegion(context, regions);
		ArrayList<HashMap<String, String>> europe = JSONparser.GetPosts(context);
		// With no region saved, only worldwide posts come back; saving europe adds exactly one
		// post from the server's data, so the second list is one longer.
		assertEquals(worldwide.size() + 1, europe.size());
		// The regions go in one query parameter joined by a '|', percent-encoded as %7C, with
		// 'all' ahead of the chosen key.
		assertTrue(StubServer.requests().toString().contains("region=all%7Ceurope"));
	}

	@Test
	public void logInChecksTheCredentials() throws Exception {
		String url = JSONparser.getUrlmcubase() + JSONparser.getGetlogin();
		// Both calls hash the password with getEncrypt_key() appended; only the right password
		// gives success and a Users object.
		JSONObject right = JSONparser.setLogIn(url, "user@example.com",
				SH1Encoding.SHA1("secret123" + JSONparser.getEncrypt_key()));
		assertTrue(right.getBoolean("success"));
		assertTrue(right.has("Users"));
		JSONObject wrong = JSONparser.setLogIn(url, "user@example.com",
				SH1Encoding.SHA1("wrong" + JSONparser.getEncrypt_key()));
		assertFalse(wrong.getBoolean("success"));
	}

	@Test
	public void mcuRequestTakesOnlyWhatChangedAfterTheLastSync() throws Exception {
		// On the first sync, with no saved time, every MCU on the server comes back and a
		// last-edit time is saved.
		JSONArray all = JSONparser.GetMCUData(context);
		assertEquals(StubServer.list("mcus").size(), all.length());
		assertTrue(PreferenceManager.getLastEditTime(context).length() > 0);

		// Nothing changed since the saved time, so the second call returns an empty array.
		assertEquals(0, JSONparser.GetMCUData(context).length());

		// Stamping one MCU's lastEdit with the server's now makes it the only record newer than
		// the saved time, so the third call returns just that one, identified by its RPN.
		Map<String, Object> changed = StubServer.find("mcus", "STM8S003F3");
		changed.put("lastEdit", StubServer.now());
		StubServer.put("mcus", changed);
		JSONArray since = JSONparser.GetMCUData(context);
		assertEquals(1, since.length());
		assertEquals("STM8S003F3", since.getJSONObject(0).getString("RPN"));
	}
}
