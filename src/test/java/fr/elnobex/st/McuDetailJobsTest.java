/*
 * Drives ResultDetailActivity, TechnicalDetailActivity and FunctionalDiagramActivity on the MCU
 * catalogue that the app's own sync writes, and checks what each screen shows and what it starts.
 * syncedCatalogue runs the splash sync once and keeps the database file's bytes in a static field.
 * For later tests it writes those bytes back and starts StubServer, so every test begins from the
 * same synced rows whatever an earlier test changed. Each test selects an MCU on STMApplication
 * and then builds the screen from a plain intent, so the screen takes its MCU from the
 * application. The network, download manager, dialogs and toasts are set or read through
 * Robolectric shadows.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBAdapter;
import fr.elnobex.st.database.DBmethods;
import stubserver.StubServer;

/**
 * The MCU detail, its documents and its block diagram, on the catalogue the app's sync
 * left (Splash runs once for the class; each test starts from that database).
 */
@RunWith(RobolectricTestRunner.class)
public class McuDetailJobsTest {

	/**
	 * The database bytes after the first sync. The field is static so it outlives the test
	 * instance, because JUnit makes a new instance for each test.
	 */
	private static byte[] syncedDatabase;
	private STMApplication app;
	private DBmethods db;

	@Before
	public void syncedCatalogue() throws Exception {
		app = (STMApplication) RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath(DBAdapter.DB_NAME);
		// Only the first test of the run syncs through the splash; later tests copy the file it
		// leaves.
		if (syncedDatabase == null) {
			assertNotNull(AppStart.runSplash(60000));
			syncedDatabase = Files.readAllBytes(file.toPath());
		} else {
			// Later tests skip the sync but still need the server for the calls the screens make.
			// Overwriting the file drops favourites, downloads and file links added by an earlier
			// test.
			StubServer.start();
			Files.write(file.toPath(), syncedDatabase);
			// the sync also leaves the app's folder on external storage
			new File(Environment.getExternalStorageDirectory(), "STM").mkdirs();
		}
		db = STMApplication.getdBMethods();
	}

	/** As a search screen does before it opens the detail. */
	private Activity openDetail(String rpn) {
		// The LIKE 'rpn%' query matches by prefix and takes the first row, so a prefix that
		// matches several rows picks whichever row the query returns first.
		app.setSelctedMCU(db.getSearchedMCVsOfCriteria("SELECT * FROM MCU WHERE RPN LIKE '" + rpn + "%'").get(0));
		// setup() runs create, start and resume, so the detail views are filled when this returns.
		return Robolectric.buildActivity(ResultDetailActivity.class, new Intent(app, ResultDetailActivity.class)).setup().get();
	}

	private Activity follow(Activity from, Class<? extends Activity> expected) {
		// Takes the next started intent off the shadow's queue, checks its target class and builds
		// that activity from the same intent, so its extras carry over.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Lets the main thread run what the background threads post, until the view is gone. */
	private static void runUntilGone(View progress) throws InterruptedException {
		// The ten-second limit ends the loop when the view never hides; the assertions that follow
		// then fail instead of the test hanging.
		long end = System.currentTimeMillis() + 10000;
		while (progress.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
			// idleFor runs the main-looper tasks due within 100 ms, and the sleep gives the
			// background threads real time to post their results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int resId(android.graphics.drawable.Drawable d) {
		// The resource id the drawable was made from, so backgrounds and menu icons can be
		// compared with R.drawable ids.
		return shadowOf(d).getCreatedFromResId();
	}

	private void network(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees being offline; when connected, the network's
		// type is what the Wi-Fi-only check reads.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The target of the chooser the app started. */
	private static Intent chosen(Activity from) {
		// Shares and document opens go through a chooser, and the intent the user picks from is
		// held in EXTRA_INTENT.
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void detailShowsTheMcuAndItsFavouriteShareLinkAndBoards() throws Exception {
		Activity detail = openDetail("STM32F401RE");
		MCU mcu = app.getSelctedMCU();
		assertEquals(R.drawable.stm32f4, resId(detail.findViewById(R.id.result_detail_image).getBackground()));
		assertEquals(mcu.getDescription(), text(detail, R.id.result_detail_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.result_detail_active).getVisibility());
		assertEquals("512 kB", text(detail, R.id.result_detail_pm_value));
		assertEquals("96 kB", text(detail, R.id.result_detail_dm_value));
		// visibleTexts gathers every shown string, so these checks do not depend on which view
		// holds the RPN, the package or the price.
		assertTrue(AppStart.visibleTexts(detail).containsAll(List.of("STM32F401RE", "LQFP64", "Unit price 4.86US$")));
		// The long description and the features are HTML loaded into WebViews; the shadow gives
		// back the last data passed to loadDataWithBaseURL.
		assertEquals(mcu.getLongDescription(), shadowOf((WebView) detail.findViewById(R.id.result_detail_description_webView)).getLastLoadDataWithBaseURL().data);
		assertEquals(mcu.getFeature(), shadowOf((WebView) detail.findViewById(R.id.result_detail_key_features_webView)).getLastLoadDataWithBaseURL().data);
		String parametric = text(detail, R.id.result_detail_parametric_sub_text);
		// The parametric text is made of 'name : value' lines; Flash memory is matched only up to
		// '512 ', so whatever follows the number is left unchecked.
		assertTrue(parametric, parametric.contains("Series : STM32F4\n") && parametric.contains("Package : LQFP64\n")
				&& parametric.contains("Flash memory : 512 ") && parametric.contains("I2C : 3\n"));

		// favourite: added, then removed; the icon and the toast follow
		Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar_actionbar);
		// Each tap on this item toggles whether getFavMCUExist reports the RPN, and the icon and
		// the toast change with it.
		MenuItem fav = toolbar.getMenu().findItem(R.id.action_fav);
		assertEquals(R.drawable.fav_img, resId(fav.getIcon()));
		// performIdentifierAction returns true only when the menu handled the item.
		assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0));
		assertTrue(db.getFavMCUExist("STM32F401RE"));
		assertEquals(R.drawable.fav_img_active, resId(fav.getIcon()));
		assertEquals(app.getString(R.string.result_detail_add), ShadowToast.getTextOfLatestToast());
		// A second tap on the same item undoes the first.
		toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);
		assertFalse(db.getFavMCUExist("STM32F401RE"));
		assertEquals(R.drawable.fav_img, resId(fav.getIcon()));
		assertEquals(app.getString(R.string.result_detail_removed), ShadowToast.getTextOfLatestToast());

		// share: a mail with the product link, the status, the datasheet link and the features
		toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
		// The shared mail has the RPN as its subject and a Spanned HTML body, so its links are
		// read from the URLSpans rather than from the plain text.
		Intent mail = chosen(detail);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("STM32F401RE", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Spanned body = (Spanned) mail.getCharSequenceExtra(Intent.EXTRA_TEXT);
		List<String> links = new ArrayList<String>();
		for (URLSpan span : body.getSpans(0, body.length(), URLSpan.class)) {
			links.add(span.getURL());
		}
		assertTrue(links.toString(), links.containsAll(List.of(mcu.getLink(),
				"http://www.vendor.example/resource/en/datasheet/stm32f401re.pdf")));
		// The body gives the status in capitals along with the feature text.
		assertTrue(body.toString(), body.toString().contains("ACTIVE") && body.toString().contains("USB 2.0 OTG full-speed"));

		// the product page in the app's language
		PreferenceManager.saveApplicationLocale("jp", app);
		// The saved language ("jp" here) goes into the product page's path, so a change of locale
		// before the click changes the link.
		detail.findViewById(R.id.result_detail_Product_folder_view).performClick();
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.vendor.example/web/jp/catalog/mmc/stm32f401re", page.getDataString());

		// the boards that mount it
		detail.findViewById(R.id.result_detail_target_evalution_tool_header).performClick();
		// The board list is read from the application's searched-board list once the list screen
		// has opened.
		follow(detail, ActivityEvaluationToolsResultsList.class);
		List<String> boards = new ArrayList<String>();
		for (EvaluationBoard board : app.getSearchedEvaluationBoardList()) {
			boards.add(board.getRPN());
		}
		assertTrue(boards.toString(), boards.contains("NUCLEO-F401RE"));
	}

	@Test
	public void detailFallsBackWithoutSeriesImageStatusOrBoards() throws Exception {
		// a series with no image of its own, a status other than Active, no board in its series
		Activity detail = openDetail("STM32L053C8");
		// A series without its own image falls back to stm32l4plus, and a status other than Active
		// hides the Active badge and shows the status text instead.
		assertEquals(R.drawable.stm32l4plus, resId(detail.findViewById(R.id.result_detail_image).getBackground()));
		assertEquals(View.GONE, detail.findViewById(R.id.result_detail_active).getVisibility());
		assertEquals("Preview", text(detail, R.id.result_detail_preview));
		// No board is in this series, so the header that leads to boards is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.result_detail_target_evalution_tool_header).getVisibility());
		// offline, the diagram does not open
		network(ConnectivityManager.TYPE_WIFI, false);
		detail.findViewById(R.id.result_detail_functional_diagram_header).performClick();
		// Offline, the click only shows a toast and starts nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(app.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Group index of the datasheets. The groups are sorted by type name, as the grouping test
	 * shows, so Application note is 0 and Datasheet is 1.
	 */
	private static final int DATASHEET = 1;

	/** The row of a document as the list binds it; a tap on it is the user's tap. */
	private static View row(ExpandableListView list, int group, int child) {
		// Binds a new row through the adapter each time, so every call reflects the current
		// database and files.
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	private static String mark(ExpandableListView list, int group, int child) {
		// The mark is empty when the document is not downloaded, reads downloaded when the file is
		// there at a current version, and reads new version available when the catalogue's version
		// is higher than the one recorded.
		return ((TextView) row(list, group, child).findViewById(R.id.sub_technical_already_downloaded)).getText().toString();
	}

	private static void press(int button) {
		// The latest dialog is the confirmation the row's tap opened; idling the main looper
		// afterwards lets the button's work finish before the checks run.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void documentsDownloadOpenAndOfferTheNewerVersion() throws Exception {
		// The device is on mobile data and Wi-Fi only is not set yet, so downloads are allowed at
		// first.
		network(ConnectivityManager.TYPE_MOBILE, true);
		Activity detail = openDetail("STM32F401RE");
		detail.findViewById(R.id.result_detail_technical_header).performClick();
		Activity docs = follow(detail, TechnicalDetailActivity.class);
		ExpandableListView list = (ExpandableListView) docs.findViewById(R.id.expandableListView);
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Documents are saved under STM on external storage, named after the last part of their
		// URL.
		File pdf = new File(Environment.getExternalStorageDirectory(), "STM/stm32f401re.pdf");

		// not downloaded yet: asked, recorded in downloads, queued into the documents folder
		assertEquals("", mark(list, DATASHEET, 0));
		row(list, DATASHEET, 0).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming records the document under its file id "101" and queues one request, whose
		// URL is the PDF's and whose destination is the STM folder.
		assertTrue(db.getDownloadItemExistInDownlodsTable("101"));
		assertEquals(1, shadowOf(dm).getRequestCount());
		Cursor queued = dm.query(new DownloadManager.Query());
		queued.moveToFirst();
		assertEquals("http://www.vendor.example/resource/en/datasheet/stm32f401re.pdf", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
		assertEquals(Uri.fromFile(pdf).toString(), queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));

		// downloaded: marked and opened
		pdf.getParentFile().mkdirs();
		// Writing the file directly is enough to change the mark, since the mark checks for the
		// file on disk.
		Files.write(pdf.toPath(), new byte[] { '%', 'P', 'D', 'F' });
		assertEquals(app.getString(R.string.downloaded), mark(list, DATASHEET, 0));
		row(list, DATASHEET, 0).performClick();
		// A downloaded document opens through a chooser with the file's URI and the PDF type.
		Intent open = chosen(docs);
		assertEquals(Uri.fromFile(pdf), open.getData());
		assertEquals("application/pdf", open.getType());

		// the server has a newer version than the one downloaded: marked, and the update is offered
		db.updateDownloadItemExistInDownlodsTable("101", "2");
		assertEquals(app.getString(R.string.new_version_available), mark(list, DATASHEET, 0));
		row(list, DATASHEET, 0).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming the update queues a second request, deletes the old file and clears the
		// newer-version flag for 101.
		assertEquals(2, shadowOf(dm).getRequestCount());
		assertFalse(pdf.exists());
		assertFalse(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("101"));

		// Wi-Fi only, on mobile data: no download
		PreferenceManager.setWIFIONLYPerameters(true, app);
		// With Wi-Fi only on and the device on mobile data, a tap on the first application note
		// only shows a toast and adds no request.
		row(list, 0, 0).performClick();
		assertEquals(app.getString(R.string.download_3g_alert), ShadowToast.getTextOfLatestToast());
		assertEquals(2, shadowOf(dm).getRequestCount());
		network(ConnectivityManager.TYPE_WIFI, true);
		// Once the network is Wi-Fi, the same tap asks for confirmation and queues a third
		// request.
		row(list, 0, 0).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, shadowOf(dm).getRequestCount());
	}

	@Test
	public void documentsAreGroupedByTypeAndMarkedByVersionNumber() throws Exception {
		// a second application note for the MCU, as the sync links an MCU's files
		db.openDataBase();
		// The link is added between openDataBase and close, the way the sync links an MCU's files;
		// file 502 becomes a second application note.
		db.addFileAraryTo_mcu_fileTable("STM32F401RE", new JSONArray("[{\"file_id\":\"502\"}]"));
		db.close();
		app.setSelctedMCU(db.getSearchedMCVsOfCriteria("SELECT * FROM MCU WHERE RPN LIKE 'STM32F401RE%'").get(0));
		// The MCU is selected and the screen built after the link is added, so the list includes
		// it.
		Activity docs = Robolectric.buildActivity(TechnicalDetailActivity.class, new Intent(app, TechnicalDetailActivity.class)).setup().get();
		ExpandableListView list = (ExpandableListView) docs.findViewById(R.id.expandableListView);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> groups = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Each group's header text is read from a newly bound group view.
			groups.add(((TextView) adapter.getGroupView(g, false, null, list).findViewById(R.id.technical_section_header)).getText().toString());
		}
		// The groups come in alphabetical order of type, and the added note gives group 0 two
		// children, in this order.
		assertEquals(List.of("Application note", "Datasheet", "Errata sheet", "Programming manual", "Reference manual"), groups);
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("an_getting_started_f4", ((TextView) row(list, 0, 0).findViewById(R.id.sub_technical_title)).getText().toString());
		assertEquals("an_low_power_l4", ((TextView) row(list, 0, 1).findViewById(R.id.sub_technical_title)).getText().toString());

		// the mark compares version numbers, not texts (reference manual 201 is at version 3)
		File pdf = new File(Environment.getExternalStorageDirectory(), "STM/rm_stm32f401.pdf");
		// Version "12" is recorded but there is no file yet, and the mark stays empty, so the
		// record alone does not count as downloaded.
		db.addDownloadItemToDownlodsTable("201", "12");
		assertEquals("", mark(list, 4, 0));
		pdf.getParentFile().mkdirs();
		Files.write(pdf.toPath(), new byte[] { '%' });
		// With the file there, 12 counts as at least 3. Compared as text, "12" would sort below
		// "3" and show an update.
		assertEquals(app.getString(R.string.downloaded), mark(list, 4, 0));
		db.updateDownloadItemExistInDownlodsTable("201", "2.5");
		// 2.5 is below 3, so a newer version is offered; at "3" the two versions are equal and the
		// mark goes back to downloaded.
		assertEquals(app.getString(R.string.new_version_available), mark(list, 4, 0));
		db.updateDownloadItemExistInDownlodsTable("201", "3");
		assertEquals(app.getString(R.string.downloaded), mark(list, 4, 0));
	}

	@Test
	public void functionalDiagramIsFetchedCachedAndShownOffline() throws Exception {
		Activity detail = openDetail("STM32F401RE");
		detail.findViewById(R.id.result_detail_functional_diagram_header).performClick();
		Activity diagram = follow(detail, FunctionalDiagramActivity.class);
		// The diagram is fetched in the background, saved as <rpn>_block_diagram.png in the STM
		// folder and shown in a zoomable image by the time the progress view hides.
		runUntilGone(diagram.findViewById(R.id.progress_functional_bloack_diagram));
		File cached = new File(Environment.getExternalStorageDirectory(), "STM/stm32f401re_block_diagram.png");
		assertTrue(cached.exists());
		ImageView image = (ImageView) diagram.findViewById(R.id.functional_bloack_diagram);
		assertTrue(image.getDrawable() instanceof it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable);

		// offline, the cached diagram is shown
		int served = StubServer.requests().size();
		network(ConnectivityManager.TYPE_WIFI, false);
		diagram = Robolectric.buildActivity(FunctionalDiagramActivity.class, new Intent(app, FunctionalDiagramActivity.class)).setup().get();
		runUntilGone(diagram.findViewById(R.id.progress_functional_bloack_diagram));
		image = (ImageView) diagram.findViewById(R.id.functional_bloack_diagram);
		assertTrue(image.getDrawable() instanceof it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable);
		assertEquals(served, StubServer.requests().size());

		// offline, a diagram not cached yet: the network toast, and the spinner goes
		app.setSelctedMCU(db.getSearchedMCVsOfCriteria("SELECT * FROM MCU WHERE RPN LIKE 'STM32L476RG%'").get(0));
		diagram = Robolectric.buildActivity(FunctionalDiagramActivity.class, new Intent(app, FunctionalDiagramActivity.class)).setup().get();
		// Running the main looper's posted work is enough here, since nothing is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, diagram.findViewById(R.id.progress_functional_bloack_diagram).getVisibility());
	}
}
