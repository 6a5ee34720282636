/*
 * Drives the evaluation board detail screen end to end under Robolectric. Each test first syncs
 * through Splash and walks from the home tile through the tools search and the result list to the
 * detail, using openBoardAfterSync. It then checks what the screen shows against the records
 * StubServer.find returns. openNext and documentRow step into the follow-up screens, and waitUntil
 * and AppStart.idle let the main looper run what background threads post, so a check on an image
 * or list must come after such a wait. getNextStartedActivity removes the intent it returns, so
 * each tap's intent is read once, right after the tap.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static fr.elnobex.st.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * A board of the evaluation tools results opens ActivityEvalutionResultDetail, with its
 * favourite, share, full image, documents, mounted MCU and sample & buy.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardDetailJobsTest {

	/**
	 * Key of the board in StubServer's evaluationBoards data; it is also expected as the detail
	 * title, the mail subject, the documents title and the sample & buy "RPN" extra.
	 */
	private static final String BOARD = "NUCLEO-F401RE";

	@Test
	public void aBoardShowsItsDataAndOpensItsImageDocumentsMcuAndSampleAndBuy() throws Exception {
		// openBoardAfterSync has already idled for a second, so the texts, the web view and the
		// image are in place before these checks.
		Activity detail = openBoardAfterSync(BOARD);
		Map<String, Object> board = StubServer.find("evaluationBoards", BOARD);
		assertEquals(BOARD, title(detail));
		List<String> texts = AppStart.visibleTexts(detail);
		assertTrue(texts.contains(board.get("description")));
		assertTrue(texts.contains("Active"));
		assertTrue(texts.contains("Price: 13.0 US$"));
		assertTrue(texts.contains("Target MCU STM32F401RET6"));
		// The key features are loaded as HTML data, and the shadow keeps the data of the last
		// loadDataWithBaseURL call.
		assertEquals(board.get("feature"), shadowOf((WebView) detail.findViewById(R.id.evalution_result_detail_key_features_webView)).getLastLoadDataWithBaseURL().data);
		assertTrue(((TextView) detail.findViewById(R.id.evalution_result_detail_parametric_sub_text)).getText().toString().contains("Tool provider : STMicroelectronics"));
		assertNotNull(((ImageView) detail.findViewById(R.id.evalution_result_dynamic_image)).getDrawable());

		// Favourite, in the boards' favourites, on and off.
		shadowOf(detail).clickMenuItem(R.id.action_fav);
		// The same menu item toggles the favourite, which is read straight from the database
		// through DBmethods.
		assertTrue(STMApplication.getdBMethods().getFavEvalutionBoardExist(BOARD));
		shadowOf(detail).clickMenuItem(R.id.action_fav);
		assertFalse(STMApplication.getdBMethods().getFavEvalutionBoardExist(BOARD));

		// Share by mail.
		shadowOf(detail).clickMenuItem(R.id.action_share);
		// Share starts a chooser, and the mail intent is the one the chooser wraps as
		// EXTRA_INTENT.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(BOARD, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains((String) board.get("description")));

		// The full image, downloaded and cached.
		File big = new File(new File(Environment.getExternalStorageDirectory(), "STM"), "nucleo-f401re_big.png");
		// The big image must be absent here, so that finding it later shows this screen downloaded
		// and cached it.
		assertFalse(big.exists());
		Activity image = openNext(detail, R.id.evalution_result_dynamic_image, ActivityEvalBoardFullImage.class);
		ImageView zoom = (ImageView) image.findViewById(R.id.functional_bloack_diagram);
		// Both the drawable and the cached file must appear within waitUntil's ten seconds.
		waitUntil(() -> zoom.getDrawable() != null && big.exists());

		// The documents, grouped by type: one is downloaded, then opened.
		Activity documents = openNext(detail, R.id.evalution_result_detail_technical_header, TechnicalDetailEvalutionActivity.class);
		assertEquals(BOARD, title(documents));
		ExpandableListView groups = (ExpandableListView) documents.findViewById(R.id.expandableListView);
		// Two groups are expected, one per document type of the board: "Data brief" and "User
		// manual".
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		assertTrue(AppStart.visibleTexts(documents).containsAll(Arrays.asList("Data brief", "User manual")));
		View row = documentRow(groups);
		row.performClick();
		// Confirming the dialog hands the download to DownloadManager, and after idle(100) the
		// shadow holds it as request 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		DownloadManager.Request request = shadowOf((DownloadManager) documents.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
		assertEquals(StubServer.find("evalFiles", "E601").get("URL"), shadowOf(request).getUri().toString());
		// The download manager saves the file where it was asked to; its completion refreshes the
		// list.
		File pdf = new File(shadowOf(request).getDestination().getPath());
		assertEquals(new File(new File(Environment.getExternalStorageDirectory(), "STM"), "db_nucleo_64.pdf"), pdf);
		// An empty file at the requested destination is enough for the row to read "Downloaded"
		// once documentRow refreshes the adapter.
		new FileOutputStream(pdf).close();
		row = documentRow(groups);
		assertEquals("Downloaded", ((TextView) row.findViewById(R.id.sub_technical_already_downloaded)).getText().toString());
		// A downloaded row opens the PDF through a chooser instead of asking to download it again.
		row.performClick();
		Intent open = shadowOf(documents).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", open.getType());
		assertEquals(pdf.getPath(), open.getData().getPath());

		// The mounted MCU opens the MCU's detail.
		detail.findViewById(R.id.evalution_result_detail_target_mcu_view).performClick();
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The detail stores the mounted MCU in STMApplication before starting its detail. Its RPN
		// is "STM32F401RE", which is "Target MCU STM32F401RET6" without the final "T6".
		assertEquals("STM32F401RE", ((STMApplication) detail.getApplication()).getSelctedMCU().getRPN());

		// Sample & buy lists the board's parts and their distributors.
		Activity buy = openNext(detail, R.id.evalution_result_detail_sample_and_buy_header, ActivityEvalBoardSampleAndBuy.class);
		assertEquals(BOARD, buy.getIntent().getStringExtra("RPN"));
		LinearLayout distributors = (LinearLayout) buy.findViewById(R.id.sample_and_buy_distrubutor_list);
		// Distributor rows are added as child views after a background fetch, so the wait comes
		// before reading the texts.
		waitUntil(() -> distributors.getChildCount() > 0);
		List<String> shown = AppStart.visibleTexts(buy);
		@SuppressWarnings("unchecked")
		Map<String, Object> part = ((List<Map<String, Object>>) StubServer.map("sampleBuy").get(BOARD)).get(0);
		assertTrue(shown.contains(part.get("part_number")));
		for (Object seller : (List<?>) part.get("distributor_availability")) {
			assertTrue(shown.contains(((Map<?, ?>) seller).get("distributorName")));
			assertTrue(shown.contains(((Map<?, ?>) seller).get("unit_price")));
		}
	}

	@Test
	public void aMountedMcuOutOfTheCatalogueAndNoNetwork() throws Exception {
		// This board's MCU is not in the synced catalogue.
		Activity detail = openBoardAfterSync("EXB-AUDIO");
		detail.findViewById(R.id.evalution_result_detail_target_mcu_view).performClick();
		// Even with an MCU missing from the catalogue, the tap still starts ResultDetailActivity.
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The documents still name the board.
		Activity documents = openNext(detail, R.id.evalution_result_detail_technical_header, TechnicalDetailEvalutionActivity.class);
		assertEquals("EXB-AUDIO", title(documents));

		ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, getActiveNetworkInfo returns null and the app's connectivity
		// checks see no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Offline, with no cached full image, the image asks for the network.
		detail.findViewById(R.id.evalution_result_dynamic_image).performClick();
		// Offline, no activity starts, and the need_network toast is raised instead.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(detail.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
		// Once cached, it opens offline and shows the cached image.
		File cache = new File(Environment.getExternalStorageDirectory(), "STM");
		// Copying the small board image that the sync saved under STM to the big image's name
		// gives the screen a cached full image without the network.
		Files.copy(new File(cache, "exb-audio_image.png").toPath(), new File(cache, "exb-audio_big.png").toPath());
		Activity image = openNext(detail, R.id.evalution_result_dynamic_image, ActivityEvalBoardFullImage.class);
		ImageView zoom = (ImageView) image.findViewById(R.id.functional_bloack_diagram);
		waitUntil(() -> zoom.getDrawable() != null);
		// Loading from the cache while offline must raise no error dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Sample & buy needs the network.
		ShadowToast.reset();
		detail.findViewById(R.id.evalution_result_detail_sample_and_buy_header).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(detail.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
	}

	/** Syncs, searches every board from the home tile and taps a board's row in the results. */
	private static Activity openBoardAfterSync(String board) throws Exception {
		// Splash's sync may take up to 60 seconds before it starts the main activity.
		Activity main = AppStart.open(AppStart.runSplash(60000));
		main.findViewById(R.id.tools_and_sowtware_view).performClick();
		Activity search = AppStart.open(shadowOf(main).getNextStartedActivity());
		TextView count = (TextView) search.findViewById(R.id.result_text);
		// The result count is filled in once the search has counted the boards, and tapping it
		// opens the list.
		waitUntil(() -> count.getText().length() > 0);
		count.performClick();
		Activity list = AppStart.open(shadowOf(search).getNextStartedActivity());
		ListView rows = (ListView) list.findViewById(R.id.listresults);
		waitUntil(() -> rows.getChildCount() > 0);
		// The position is found in STMApplication's searched board list. A board missing from that
		// list runs past its end and throws, which fails the test.
		int position = 0;
		while (!board.equals(((STMApplication) list.getApplication()).getSearchedEvaluationBoardList().get(position).getRPN())) {
			position++;
		}
		// setSelection scrolls the row into view, and the idle lets the list lay it out. The child
		// index is relative to the first visible row: for example, position 12 with row 10 first
		// visible gives child 2.
		rows.setSelection(position);
		idle(200);
		View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
		assertEquals(board, ((TextView) row.findViewById(R.id.evaluation_tools_item_title)).getText().toString());
		row.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityEvalutionResultDetail.class.getName(), next.getComponent().getClassName());
		Activity detail = AppStart.open(next);
		// Lets the detail's background loading post its data and image before the caller checks
		// them.
		idle(1000);
		return detail;
	}

	/** Taps a view and opens the activity it starts, which must be of the given class. */
	private static Activity openNext(Activity from, int view, Class<? extends Activity> expected) throws Exception {
		from.findViewById(view).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		Activity activity = AppStart.open(next);
		// Gives the opened activity time to post what it loads in the background.
		idle(300);
		return activity;
	}

	/** The first document of the first group (the data brief), its group expanded. */
	private static View documentRow(ExpandableListView groups) throws InterruptedException {
		// The group is expanded and the adapter refreshed so the list lays out again. Child 0 is
		// the group header and child 1 its first document, which assumes the list is scrolled to
		// the top.
		groups.expandGroup(0);
		((BaseExpandableListAdapter) groups.getExpandableListAdapter()).notifyDataSetChanged();
		idle(200);
		return groups.getChildAt(1);
	}

	private static String title(Activity activity) {
		// String.valueOf turns a missing title into "null", so the assertion fails instead of
		// throwing.
		return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
	}


	private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Fails the test if the condition still does not hold after ten seconds of running the
		// main looper.
		assertTrue(AppStart.waitFor(done, 10000));
	}
}
