/*
 * Follows the news path from the phone home screen to a post's article, against StubServer's
 * posts. It checks the offline guard on the news tile, the list NewsActivity shows with no region
 * or with regions saved in PreferenceManager, the title built from those regions, and the
 * restoring of the shown list from saved state without a second server call. loadedList waits for
 * the background load to fill the list, and postRequests counts the getPosts calls in StubServer's
 * log. posts() filters the server's own list, so the expected counts follow whatever data it
 * holds.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fr.elnobex.st.common.PreferenceManager;
import stubserver.StubServer;

/**
 * The news tile of the phone home opens NewsActivity with the server's posts for the regions
 * chosen in settings; a post opens DetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	private Context app;

	@Before
	public void setUp() {
		// Reset before each test, so the edited post and the request log of one test do not reach
		// the next.
		StubServer.start();
		StubServer.reset();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void newsTileListsThePostsAndAPostOpensItsArticle() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		View tile = main.findViewById(R.id.news_button);

		// Offline, the tile only asks for the network.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The online network is kept here so it can be put back after the offline check.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		tile.performClick();
		assertEquals(app.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(online);
		// The second post's thumbnail cannot be had.
		Map<String, Object> second = new HashMap<String, Object>(posts("all").get(1));
		second.put("thumb", "http://unreachable.example/news/post2_thumb.png");
		StubServer.put("posts", second);
		tile.performClick();
		Intent newsIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), newsIntent.getComponent().getClassName());
		NewsActivity news = (NewsActivity) AppStart.open(newsIntent);
		ListView list = loadedList(news);

		// No region chosen: the worldwide posts, each row with its thumbnail, title and abstract.
		assertEquals(app.getString(R.string.news_worldwide), news.getSupportActionBar().getTitle());
		List<Map<String, Object>> worldwide = posts("all");
		assertEquals(worldwide.size(), list.getCount());
		List<String> texts = AppStart.visibleTexts(news);
		for (Map<String, Object> post : worldwide) {
			assertTrue(texts.contains(post.get("title")));
			assertTrue(texts.contains(post.get("abstract")));
		}
		ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.lv_image);
		// Thumbnails load in the background, so the first row waits up to ten seconds for a
		// bitmap.
		assertTrue(AppStart.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable, 10000));
		assertEquals(View.VISIBLE, thumb.getVisibility());
		View secondRow = list.getChildAt(1);
		// For the unreachable thumbnail the row's spinner still hides, and the image holds a
		// BitmapDrawable with no bitmap.
		assertTrue(AppStart.waitFor(() -> secondRow.findViewById(R.id.lv_progress).getVisibility() == View.GONE, 10000));
		assertNull(((BitmapDrawable) ((ImageView) secondRow.findViewById(R.id.lv_image)).getDrawable()).getBitmap());

		// A post opens its article: image, date and content.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detailIntent = shadowOf(news).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		Activity detail = AppStart.open(detailIntent);
		Map<String, Object> first = worldwide.get(0);
		assertEquals(first.get("publishDate"), ((TextView) detail.findViewById(R.id.dateDetail)).getText().toString());
		assertEquals(first.get("title"), ((DetailActivity) detail).getSupportActionBar().getTitle());
		assertEquals(first.get("content"), shadowOf((WebView) detail.findViewById(R.id.textDetail)).getLastLoadDataWithBaseURL().data);
		ImageView image = (ImageView) detail.findViewById(R.id.imageDetail);
		assertTrue(AppStart.waitFor(() -> detail.findViewById(R.id.progressDetail).getVisibility() == View.GONE, 10000));
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void theRegionsChosenInSettingsPickThePostsAndTheTitle() throws Exception {
		HashMap<String, String> regions = new HashMap<String, String>();
		// Only the keys matter here; the values are left empty.
		regions.put(app.getString(R.string.china_key), "");
		regions.put(app.getString(R.string.europe_key), "");
		PreferenceManager.setMultipleRegion(app, regions);

		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = loadedList(news);
		// Posts in any of all, china or europe are counted once each, since posts() stops at the
		// first region that matches.
		assertEquals(posts("all", "china", "europe").size(), list.getCount());
		String title = news.getSupportActionBar().getTitle().toString();
		assertTrue(title.startsWith(app.getString(R.string.news_for)));
		assertTrue(title.contains(app.getString(R.string.china_lable)) && title.contains(app.getString(R.string.europe_lable)));
		// The region labels follow the news_for prefix and are joined by ' & '.
		assertTrue(title.contains(" & "));
		String asked = StubServer.requests().toString();
		// Each chosen key goes into the request after a '|', encoded as %7C.
		assertTrue(asked.contains("%7Cchina") && asked.contains("%7Ceurope"));
	}

	@Test
	public void theShownListComesBackAfterTheProcessIsGone() throws Exception {
		ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
		int count = loadedList(controller.get()).getCount();
		Bundle saved = new Bundle();
		// Pause, save and stop, as when the activity goes into the background.
		controller.pause().saveInstanceState(saved).stop();

		// The saved state goes through a parcel, as when the process is killed in the background.
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
		// The class loader is set so that the restored Bundle can read the app's own parcelable
		// types.
		restored.setClassLoader(NewsActivity.class.getClassLoader());
		parcel.recycle();

		// setup(restored) passes the bundle to onCreate and onRestoreInstanceState, so the list is
		// rebuilt from it.
		NewsActivity again = Robolectric.buildActivity(NewsActivity.class).setup(restored).get();
		ListView list = loadedList(again);
		assertEquals(count, list.getCount());
		// The first row's lv_date view holds the first post's title, which shows the order
		// survived as well.
		assertEquals(posts("all").get(0).get("title"),
				((TextView) list.getChildAt(0).findViewById(R.id.lv_date)).getText().toString());
		// Only the first list was asked of the server.
		assertEquals(1, postRequests());
	}

	private static int postRequests() {
		int asked = 0;
		for (String url : StubServer.requests()) {
			// The count goes by path, so other requests such as thumbnails are not counted.
			asked += url.contains("/API/getPosts.php") ? 1 : 0;
		}
		return asked;
	}

	/** The news list once its posts are shown. */
	private static ListView loadedList(Activity news) throws InterruptedException {
		ListView list = (ListView) news.findViewById(R.id.listNews);
		// The list counts as loaded once its adapter is set and at least one row is laid out,
		// within 20 seconds; the progress view must then be gone.
		assertTrue(AppStart.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0, 20000));
		assertEquals(View.GONE, news.findViewById(R.id.progressNews).getVisibility());
		return list;
	}

	/** The server's posts in one of the regions, in its order. */
	private static List<Map<String, Object>> posts(String... regions) {
		List<Map<String, Object>> posts = new java.util.ArrayList<Map<String, Object>>();
		for (Map<String, Object> post : StubServer.list("posts")) {
			for (String region : regions) {
				// A post's regions field is a list of keys; the break keeps a post that is in
				// several of the asked regions from being added twice.
				if (((List<?>) post.get("regions")).contains(region)) {
					posts.add(post);
					break;
				}
			}
		}
		assertNotNull(posts);
		return posts;
	}
}
