/*
 * Runs one long Robolectric scenario on the home activity that opens after the Splash sync. It
 * taps each drawer row and checks the fragment in the content frame and the action bar title. It
 * then taps the home tiles and checks which activity each one starts, waits for the ad banner's
 * image, and checks that a first Back opens the drawer and a second Back finishes. The tap helper
 * turns a click into the class name of the started activity, or null when nothing was started.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.fragment.FragmentFavTabs;
import stubserver.Placeholders;
import stubserver.StubServer;

/**
 * The phone home (MainActivity) that Splash opens after its sync: the drawer's sections, the
 * home tiles, the ad banner and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneHomeJobsTest {

	@Test
	public void theHomeOpensEachSectionTileAndTheSyncedAd() throws Exception {
		Intent home = AppStart.runSplash(60000);
		Activity main = AppStart.open(home);
		String[] titles = main.getResources().getStringArray(R.array.actionbar_array);
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		Class<?>[] sections = { FragmentFavTabs.class, FragmentDownloadedDocument.class,
				ParametersFragment.class, FeedbackFragment.class, FragmentAbout.class, ProductSearchFragment.class };
		for (int i = 0; i < sections.length; i++) {
			// Each expected fragment belongs to the row after its index, so row 0 is clicked last.
			// With six sections, i=0 clicks row 1 and expects FragmentFavTabs, and i=5 clicks row
			// 0 and expects ProductSearchFragment.
			int row = (i + 1) % sections.length;
			drawer.performItemClick(drawer.getChildAt(row), row, row);
			// Idling lets the fragment transaction queued by the click run before findFragmentById
			// is called.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(sections[i], ((FragmentActivity) main).getSupportFragmentManager()
					.findFragmentById(R.id.content_frame).getClass());
			// titles[row] ties each row to the actionbar_array entry at the same index.
			assertEquals(titles[row], ((AppCompatActivity) main).getSupportActionBar().getTitle());
		}

		assertEquals(McuSearchActivity.class.getName(), tap(main, R.id.mcu_search_view));
		assertEquals(ActivityEvaluationTools.class.getName(), tap(main, R.id.tools_and_sowtware_view));
		assertEquals(ActivityCommunity.class.getName(), tap(main, R.id.community_view));
		assertEquals(NewsActivity.class.getName(), tap(main, R.id.news_button));
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the news tile starts nothing and only shows the need_network
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(tap(main, R.id.news_button));
		assertEquals(main.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());

		// The banner shows the image of the synced ad (not the fallback drawable) and opens its link.
		ImageView banner = (ImageView) main.findViewById(R.id.search_dynamic_bottom_image);
		// Polls up to 100 times, each pass advancing the main looper by 100 ms and also sleeping
		// 100 ms of real time, until the banner holds a BitmapDrawable. Both kinds of wait are
		// used so that posted main-thread work and work on other threads can progress.
		for (int i = 0; i < 100 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		// The bitmap's width matches the placeholder image the stub serves, and the saved ad image
		// URL matches the stub's ad entry.
		assertEquals(Placeholders.IMAGE_WIDTH, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		assertEquals(StubServer.map("ad").get("image"), PreferenceManager.getAdImageUrl(main));
		banner.performClick();
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(StubServer.map("ad").get("link"), link.getDataString());

		// Back opens the drawer; Back with the drawer open leaves.
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		main.onBackPressed();
		// The drawer slides on the frames that a device draws; here the test runs them.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// computeScroll moves the drawer's slide one step per pass; 20 passes of 50 ms run
			// about a second of frames.
			layout.computeScroll();
		}
		assertTrue(layout.isDrawerOpen(drawer));
		assertFalse(main.isFinishing());
		// A second Back, with the drawer now open, finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** The class name of the activity a tap on the view starts, or null. */
	private static String tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles first, so intents started from posted work are also seen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity takes the Intent off the queue, so each tap sees only what it
		// started itself.
		return next == null ? null : next.getComponent().getClassName();
	}
}
