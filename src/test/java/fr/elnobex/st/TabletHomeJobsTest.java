package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

import fr.elnobex.st.database.DBAdapter;
import stubserver.StubServer;

/**
 * The tablet home that Splash opens after the sync (tiles, drawer rows, ad banner) and
 * the side screens it leads to (community, news, settings' language). The helpers here serve the
 * other tablet job tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = TabletHomeJobsTest.TabHostOnScreen.class)
public class TabletHomeJobsTest {

	/**
	 * Robolectric's TabHost finds its TabWidget only through the activity, so not before the tab
	 * host is on screen; Android's returns the widget that setup() found in the host itself.
	 */
	@Implements(TabHost.class)
	public static class TabHostOnScreen extends ShadowTabHost {
		@RealObject
		private TabHost host;

		@Override
		@Implementation
		protected TabWidget getTabWidget() {
			return (TabWidget) host.findViewById(android.R.id.tabs);
		}
	}

	/** Spinners report a selection after layout, as on Android, not at once from setSelection. */
	@BeforeClass
	public static void realSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void robolectricSpinners() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static byte[] database;
	private static Map<String, ?> settings;

	/**
	 * The app after its start on a tablet: the first call runs Splash's sync against the server
	 * and keeps the database and settings it wrote; later calls (a new application each test) put
	 * them back. Returns the intent that starts TabletMainActivity.
	 */
	static Intent synced() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath(DBAdapter.DB_NAME);
		if (database == null) {
			Intent next = AppStart.runSplash(60000);
			assertEquals(TabletMainActivity.class.getName(), next.getComponent().getClassName());
			DBAdapter.getDBAdapterInstance(app).close();
			database = Files.readAllBytes(file.toPath());
			settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll();
			return next;
		}
		StubServer.start();
		DBAdapter.getDBAdapterInstance(app).close();
		Files.write(file.toPath(), database);
		SharedPreferences.Editor editor = app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, ?> e : settings.entrySet()) {
			if (e.getValue() instanceof String) editor.putString(e.getKey(), (String) e.getValue());
			else if (e.getValue() instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) e.getValue());
			else if (e.getValue() instanceof Integer) editor.putInt(e.getKey(), (Integer) e.getValue());
			else if (e.getValue() instanceof Long) editor.putLong(e.getKey(), (Long) e.getValue());
		}
		editor.commit();
		return new Intent(app, TabletMainActivity.class);
	}

	/** TabletMainActivity as Splash starts it, its home on screen. */
	static TabletMainActivity home() throws Exception {
		TabletMainActivity main = (TabletMainActivity) AppStart.open(synced());
		settle();
		return main;
	}

	/** Runs what the main thread has queued (fragment transactions, posts). */
	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Lets the screen's background work and posts run for a while. */
	static void settle() throws Exception {
		AppStart.waitFor(() -> false, 1500);
	}

	/** The view (or the nearest ancestor with that id, when id is not 0) showing the text. */
	static View find(View root, String text, int id) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			View v = root;
			while (id != 0 && v.getId() != id) {
				v = (View) v.getParent();
			}
			return v;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text, id);
				if (v != null) return v;
			}
		}
		return null;
	}

	/** Taps the row (a check box line, a table cell) that shows the text. */
	static void tap(Fragment fragment, String text) throws Exception {
		View v = find(fragment.getView(), text, 0);
		assertNotNull(text, v);
		((View) v.getParent()).performClick();
		settle();
	}

	static Fragment content(TabletMainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static boolean visible(TabletMainActivity main, int action) {
		return shadowOf(main).getOptionsMenu().findItem(action).isVisible();
	}

	@Test
	public void homeTilesDrawerRowsAndAdBanner() throws Exception {
		TabletMainActivity main = home();
		assertTrue(content(main) instanceof TabletHomeFragment);

		// The banner shows the synced ad and opens its link.
		ImageView ad = (ImageView) main.findViewById(R.id.search_dynamic_bottom_image);
		assertTrue(AppStart.waitFor(() -> ad.getDrawable() instanceof BitmapDrawable, 10000));
		assertEquals(View.GONE, main.findViewById(R.id.progressBar_search_dynamic_image).getVisibility());
		ad.performClick();
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(StubServer.map("ad").get("link"), link.getDataString());

		// Each tile opens its screen; the drawer rows 1-10 open theirs under their titles.
		int[] tiles = { R.id.mcu_search_view, R.id.tools_and_sowtware_view, R.id.community_view, R.id.news_view,
				R.id.favorites_view, R.id.downloaded_document_view, R.id.settings_view, R.id.feedback_view };
		Class<?>[] screens = { TabletHomeFragment.class, TabletMCUSearchFragment.class, TabletEvaluationToolHomeFragment.class,
				TabletCommunityHomeFragment.class, NewsBaseFragment.class, FragmentTabletFavTabs.class,
				FragmentDownloadedDocument.class, ParametersBaseFragment.class, FeedbackFragment.class, FragmentAbout.class };
		Class<?>[] tileScreens = { screens[1], screens[2], screens[3], screens[4], screens[5], screens[6], screens[7], screens[8] };
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			idle();
			assertEquals(tileScreens[i], content(main).getClass());
			((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
			idle();
		}
		String[] titles = main.getResources().getStringArray(R.array.tablet_actionbar_array);
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int row = 1; row <= 10; row++) {
			drawer.performItemClick(null, row, row);
			idle();
			assertEquals(screens[row - 1], content(main).getClass());
			if (row != 2) {
				assertEquals(titles[row - 1], main.getSupportActionBar().getTitle());
			} else {
				// The MCU search shows its mode spinner in place of a title.
				assertEquals(View.VISIBLE, main.findViewById(R.id.spinner_nav).getVisibility());
			}
		}

		// Back opens the drawer rather than leaving the app.
		main.onBackPressed();
		assertTrue(!main.isFinishing());
	}

	@Test
	public void communityShowsWebPagesTweetsAndVideosBesideItsList() throws Exception {
		TabletMainActivity main = home();
		main.findViewById(R.id.community_view).performClick();
		settle();
		Fragment home = content(main);
		Fragment list = home.getChildFragmentManager().findFragmentById(R.id.fragment_community);

		int[][] pages = { { R.id.stcommunity_view, R.string.stcommunity_page }, { R.id.stmcu_i2i_view, R.string.stmcu_i2i_page },
				{ R.id.we_chat_view, R.string.st_mc_forum_page }, { R.id.you_ku_view, R.string.youku_page } };
		for (int[] page : pages) {
			list.getView().findViewById(page[0]).performClick();
			settle();
			Fragment web = home.getChildFragmentManager().findFragmentByTag("FragmentWebView");
			assertEquals(main.getString(page[1]), shadowOf((WebView) firstWebView(web.getView())).getLastLoadedUrl());
			assertTrue(home.getView().findViewById(R.id.result_and_detail_lt).isShown());
		}

		// Tweets: the channel's list, and the action that follows the channel.
		list.getView().findViewById(R.id.twitter_view).performClick();
		settle();
		Fragment tweets = home.getChildFragmentManager().findFragmentByTag("FragmentTweetList");
		assertTrue(AppStart.waitFor(() -> ((ListView) firstList(tweets.getView())).getChildCount() > 0, 20000));
		java.util.List<?> sent = (java.util.List<?>) StubServer.map("tweets").get(TabletMainActivity.ScreenName);
		assertEquals(sent.size(), ((ListView) firstList(tweets.getView())).getCount());
		assertTrue(visible(main, R.id.action_tweet));
		shadowOf(main).clickMenuItem(R.id.action_tweet);
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

		// Videos: the channel's videos, and the action that opens the channel.
		list.getView().findViewById(R.id.youtube_view).performClick();
		settle();
		Fragment videos = home.getChildFragmentManager().findFragmentByTag("FragmentYoutubeList");
		assertTrue(AppStart.waitFor(() -> ((ListView) firstList(videos.getView())).getChildCount() > 0, 20000));
		java.util.List<?> all = (java.util.List<?>) StubServer.list("videos").get(0).get("videos");
		assertEquals(all.size(), ((ListView) firstList(videos.getView())).getCount());
		assertTrue(visible(main, R.id.action_youtube));
		assertTrue(!visible(main, R.id.action_tweet));
		shadowOf(main).clickMenuItem(R.id.action_youtube);
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("youtube.com"));
	}

	@Test
	public void newsOpensItsArticleBesideTheListAndALanguageRestartsTheHome() throws Exception {
		TabletMainActivity main = home();
		main.findViewById(R.id.news_view).performClick();
		settle();
		Fragment news = content(main);
		ListView posts = (ListView) news.getView().findViewById(R.id.listNews);
		assertTrue(AppStart.waitFor(() -> posts.getChildCount() > 0, 20000));
		posts.performItemClick(posts.getChildAt(1), 1, 1);
		settle();
		Map<String, Object> post = StubServer.list("posts").get(1);
		assertTrue(AppStart.visibleTexts(main).contains(post.get("title")));
		assertEquals(View.VISIBLE, news.getView().findViewById(R.id.newsdetail_container).getVisibility());
		assertEquals(post.get("content"), shadowOf((WebView) news.getView().findViewById(R.id.textDetail)).getLastLoadDataWithBaseURL().data);

		// Settings: another language starts the home again in that language.
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 8, 8);
		settle();
		((Spinner) main.findViewById(R.id.language_spinner)).setSelection(1);
		settle();
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(TabletMainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(main.isFinishing());
		TabletMainActivity again = (TabletMainActivity) AppStart.open(restart);
		settle();
		String chinese = titles(main, Locale.SIMPLIFIED_CHINESE)[0];
		assertEquals(chinese, again.getSupportActionBar().getTitle());
		assertTrue(!chinese.equals(titles(main, Locale.ENGLISH)[0]));
	}

	private static String[] titles(Context context, Locale locale) {
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		return context.createConfigurationContext(config).getResources().getStringArray(R.array.tablet_actionbar_array);
	}

	private static View firstWebView(View v) {
		return firstOf(v, WebView.class);
	}

	private static View firstList(View v) {
		return firstOf(v, ListView.class);
	}

	private static View firstOf(View v, Class<?> type) {
		if (type.isInstance(v)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = firstOf(((ViewGroup) v).getChildAt(i), type);
				if (f != null) return f;
			}
		}
		return null;
	}
}
