/*
 * Drives the community screens under Robolectric against a local stub server. Each test builds an
 * activity, clicks one entry, reads the intent the shadow recorded and, where the next screen
 * matters, turns it into a live activity with AppStart.open. The tweet and video lists load in the
 * background, so the tests poll with AppStart.waitFor before reading any rows. A test that edits
 * the served data, such as adding a tweet or removing the channel's list, does it before the
 * screen that fetches it is opened.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The community tile of the phone home opens ActivityCommunity, whose entries open the web
 * pages, Facebook, the channel's tweets and its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

	/** Entries that open a page in ActivityMCUI2IWebView: view, title, address. */
	private static final int[][] PAGES = {
			{ R.id.stcommunity_view, R.string.stcommunity, R.string.stcommunity_page },
			{ R.id.twentyone_ic_view, R.string.twentyon_ic, R.string.twentyon_ic_page },
			{ R.id.we_chat_view, R.string.st_mc_forum, R.string.st_mc_forum_page },
			{ R.id.you_ku_view, R.string.you_ku, R.string.youku_page } };

	/**
	 * The Robolectric application, used to read the expected strings and to reach the connectivity
	 * service.
	 */
	private Context app;

	/**
	 * Runs before each test. The server must be running before any screen fetches from it, and
	 * reset is called so that one test's edits to the served maps do not reach the next test.
	 */
	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void communityTileOpensTheWebPagesAndFacebook() throws Exception {
		// MainActivity is fully set up, so its tile views exist and can be clicked.
		Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		main.findViewById(R.id.community_view).performClick();
		// The click only records the start in the shadow. AppStart.open turns that recorded intent
		// into the activity that is checked next.
		Activity community = AppStart.open(shadowOf(main).getNextStartedActivity());
		assertEquals(ActivityCommunity.class, community.getClass());

		// For each PAGES row, the test clicks view page[0] and expects a web view activity whose
		// action-bar title is string page[1] and whose last loaded URL is string page[2].
		// getNextStartedActivity consumes each recorded intent, so each pass sees only its own
		// click's start.
		for (int[] page : PAGES) {
			community.findViewById(page[0]).performClick();
			Intent intent = shadowOf(community).getNextStartedActivity();
			assertEquals(ActivityMCUI2IWebView.class.getName(), intent.getComponent().getClassName());
			ActivityMCUI2IWebView web = (ActivityMCUI2IWebView) AppStart.open(intent);
			assertEquals(app.getString(page[1]), web.getSupportActionBar().getTitle());
			assertEquals(app.getString(page[2]),
					shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		}

		// This entry is expected to leave the app: a plain ACTION_VIEW intent on the page address
		// rather than the in-app web view.
		community.findViewById(R.id.facebook_view).performClick();
		Intent facebook = shadowOf(community).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(app.getString(R.string.fb_page_url), facebook.getDataString());
	}

	@Test
	public void offlineEveryEntryAsksForTheNetwork() throws Exception {
		Activity community = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network stands for no connection. It is set after setup, so the entries
		// must check the network when clicked, not when the screen opened.
		shadowOf(cm).setActiveNetworkInfo(null);
		// All seven entries, including the tweet and video lists that PAGES leaves out.
		int[] entries = { R.id.stcommunity_view, R.id.facebook_view, R.id.twitter_view, R.id.youtube_view,
				R.id.twentyone_ic_view, R.id.we_chat_view, R.id.you_ku_view };
		for (int entry : entries) {
			// Clears earlier toasts so the text read below belongs to this click; otherwise the
			// previous entry's toast would satisfy the assert.
			ShadowToast.reset();
			community.findViewById(entry).performClick();
			assertEquals(app.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
			// Null means no start was recorded: the offline click opened nothing.
			assertNull(shadowOf(community).getNextStartedActivity());
		}
	}

	@Test
	public void twitterListsTheChannelsTweets() throws Exception {
		// A tweet's text comes with &, < and > as entities; a date the list cannot read is shown as
		// it came.
		List<Map<String, Object>> tweets = (List<Map<String, Object>>) StubServer.map("tweets").get(TabletMainActivity.ScreenName);
		// A tweet with entity-escaped text and a date that is not in the API's form.
		Map<String, Object> odd = StubServer.json("{\"id_str\": \"1700000000000000009\", "
				+ "\"text\": \"Q&amp;A: STM32 &lt;live&gt;\", \"created_at\": \"yesterday\"}");
		// Inserted at index 0, ahead of the served tweets, so the tweet that was first moves to
		// index 1, which the later asserts read.
		tweets.add(0, odd);

		Activity community = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
		community.findViewById(R.id.twitter_view).performClick();
		Intent intent = shadowOf(community).getNextStartedActivity();
		assertEquals(ActivityTweetList.class.getName(), intent.getComponent().getClassName());
		Activity list = AppStart.open(intent);
		ListView tweetList = (ListView) list.findViewById(R.id.tweet_listview);
		// Waits until the adapter has produced at least one row view, since the tweets arrive
		// asynchronously.
		assertTrue(AppStart.waitFor(() -> tweetList.getChildCount() > 0, 20000));

		// getCount counts adapter items, not just the visible rows, so it must equal the whole
		// served list, added tweet included.
		assertEquals(tweets.size(), tweetList.getCount());
		List<String> texts = AppStart.visibleTexts(list);
		assertTrue(texts.contains("Q&A: STM32 <live>"));
		assertTrue(texts.contains("yesterday"));
		assertTrue(texts.contains(tweets.get(1).get("text")));
		// Read with the API's date form, then shown in the phone's own: the year stays.
		assertTrue(texts.indexOf(tweets.get(1).get("text")) + 1 < texts.size());
		assertTrue(texts.get(texts.indexOf(tweets.get(1).get("text")) + 1).contains("2024"));
		// requests() holds what the stub server received; a token request must be among them.
		assertTrue(StubServer.requests().toString().contains("/oauth2/token"));
	}

	@Test
	public void aListTheServerRefusesEndsInAToast() throws Exception {
		// With the channel's entry removed from the "tweets" map, the list request cannot be
		// answered with tweets.
		StubServer.map("tweets").remove(TabletMainActivity.ScreenName);
		Activity list = Robolectric.buildActivity(ActivityTweetList.class).setup().get();
		// The progress view going GONE marks the end of the load, whether it succeeded or not.
		assertTrue(AppStart.waitFor(() -> list.findViewById(R.id.tweet_progress).getVisibility() == View.GONE, 20000));
		assertEquals("Connection failed", ShadowToast.getTextOfLatestToast());
		// On failure no adapter is set on the list at all.
		assertNull(((ListView) list.findViewById(R.id.tweet_listview)).getAdapter());
	}

	@Test
	public void youtubeListsTheChannelsVideosAndOneIsCued() throws Exception {
		Activity community = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
		community.findViewById(R.id.youtube_view).performClick();
		Intent intent = shadowOf(community).getNextStartedActivity();
		assertEquals(ActivityYoutubeList.class.getName(), intent.getComponent().getClassName());
		Activity list = AppStart.open(intent);
		ListView videoList = (ListView) list.findViewById(R.id.youtube_listview);
		assertTrue(AppStart.waitFor(() -> videoList.getChildCount() > 0, 20000));

		// Newest first, each with its title and thumbnail.
		List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>(
				(List<Map<String, Object>>) StubServer.list("videos").get(0).get("videos"));
		// Sorts newest first by comparing publishedAt as strings. That matches time order only
		// when every date is written in the same fixed-width form.
		videos.sort((a, b) -> String.valueOf(b.get("publishedAt")).compareTo(String.valueOf(a.get("publishedAt"))));
		assertEquals(videos.size(), videoList.getCount());
		List<String> texts = AppStart.visibleTexts(list);
		for (int i = 0; i < videos.size(); i++) {
			// Titles are matched against the last videos.size() visible texts, which skips any
			// texts before the rows. With 3 videos and 5 texts, indexes 2 to 4 are read.
			assertEquals(videos.get(i).get("title"), texts.get(texts.size() - videos.size() + i));
		}
		// The thumbnail of the second row loads asynchronously; a BitmapDrawable shows the image
		// has arrived.
		ImageView thumb = (ImageView) videoList.getChildAt(1).findViewById(R.id.youtube_item_thumb);
		assertTrue(AppStart.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable, 10000));

		// Clicks position 1 with id 1, so the cued video must be videos.get(1), the second newest.
		videoList.performItemClick(videoList.getChildAt(1), 1, 1);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(YoutubeVideoActivity.class.getName(), play.getComponent().getClassName());
		Activity video = AppStart.open(play);
		YouTubePlayerFragment player = (YouTubePlayerFragment) video.getFragmentManager().findFragmentById(R.id.youtube_fragment);
		assertEquals(videos.get(1).get("videoId"), player.getVideoId());
	}
}
