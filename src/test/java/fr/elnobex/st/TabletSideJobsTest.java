/*
 * Drives the tablet main activity end to end under Robolectric in an extra-large landscape
 * configuration. It relies on static helpers from the home and search tests to open screens, tap
 * criteria, let posted work finish (settle) and work out expected result counts. Each test follows
 * one flow: a search's table tools, its MCU detail pane and a saved search reopened; the
 * evaluation-board search with its detail pane; and the favourites tabs with compare and removal.
 * Launched screens are read back one at a time from the activity's shadow, so each click that
 * starts something is checked before the next click.
 */
package fr.elnobex.st;

import static fr.elnobex.st.TabletHomeJobsTest.find;
import static fr.elnobex.st.TabletHomeJobsTest.home;
import static fr.elnobex.st.TabletHomeJobsTest.settle;
import static fr.elnobex.st.TabletHomeJobsTest.tap;
import static fr.elnobex.st.TabletHomeJobsTest.visible;
import static fr.elnobex.st.TabletSearchJobsTest.count;
import static fr.elnobex.st.TabletSearchJobsTest.result;
import static fr.elnobex.st.TabletSearchJobsTest.search;
import static fr.elnobex.st.TabletSearchJobsTest.seeThe;
import static fr.elnobex.st.TabletSearchJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

/**
 * On the tablet: the results table's tools and the MCU detail pane, saved searches, the
 * evaluation-board search with its detail pane, and the favourites tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = TabletHomeJobsTest.TabHostOnScreen.class)
public class TabletSideJobsTest {

	/**
	 * Runs once before any test in the class, paired with the after-class hook below, which calls
	 * the home test's other spinner setup.
	 */
	@BeforeClass
	public static void realSpinners() {
		TabletHomeJobsTest.realSpinners();
	}

	@AfterClass
	public static void robolectricSpinners() {
		TabletHomeJobsTest.robolectricSpinners();
	}

	/**
	 * The detail panes open in the right-hand content frame, so the tests check the type of this
	 * fragment after a row click.
	 */
	private static Fragment right(TabletMainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_right_frame);
	}

	/** Every text of a view tree, shown or not (the detail pane is a drawer). */
	private static List<String> texts(View v) {
		List<String> all = new ArrayList<String>();
		collect(v, all);
		return all;
	}

	/**
	 * Depth-first walk in child order. Only a TextView with non-empty text adds anything, so an
	 * empty string never appears. Texts are trimmed, so a padded value still matches an exact
	 * string in contains checks.
	 */
	private static void collect(View v, List<String> all) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) all.add(((TextView) v).getText().toString().trim());
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), all);
		}
	}

	/** The left edge of the table cell holding a view, so that a cell can be matched with its header. */
	private static int x(View v, View table) {
		while (v.getParent() != table) v = (View) v.getParent();
		// By now v is the table's direct child, and its left edge is measured in table
		// coordinates. v must lie inside table, or the climb runs off the top of the tree.
		return v.getLeft();
	}

	/**
	 * Needs a fragment whose view is already created; an id missing from that view makes
	 * findViewById return null.
	 */
	private static void click(Fragment pane, int id) {
		pane.getView().findViewById(id).performClick();
	}

	private static String started(Activity activity) {
		// Takes the next intent off the shadow's started queue and removes it, so each call checks
		// exactly one launch. If nothing was started, next is null and the following line throws.
		Intent next = shadowOf(activity).getNextStartedActivity();
		// An explicit intent reports its class name. An implicit one reports its action and data,
		// joined by a space, for example the VIEW action followed by a product page address.
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	@Test
	public void tableToolsDetailPaneAndASavedSearchReopened() throws Exception {
		// Home, then the search screen, then the stm32 tab with one series tapped, then its
		// results table. settle lets the posted work finish before the table is read.
		TabletMainActivity main = home();
		Fragment search = search(main);
		Fragment stm32 = tab(main, "stm32");
		tap(stm32, "STM32F4");
		result(stm32).performClick();
		settle();

		// Table tools: the information dialog, the column chooser, the whole list.
		shadowOf(main).clickMenuItem(R.id.action_info);
		// Each menu item opens a new dialog, so the latest alert dialog is always the one just
		// shown.
		assertEquals(main.getString(R.string.info_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(main).clickMenuItem(R.id.action_reset_column);
		assertEquals(main.getString(R.string.column_selector_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Closes the column chooser before the next menu item is clicked.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(main).clickMenuItem(R.id.action_view_list);
		assertEquals(ActivityCompareResults.class.getName(), started(main));
		// The whole-list action hands the application's compare list every result, so its size
		// equals the catalogue count for that series.
		assertEquals(count("serie", "STM32F4"), ((STMApplication) main.getApplication()).getCompareMCUList().size());

		// Save the search under a name.
		TabletSearchJobsTest.save(main, "F4 parts");
		assertTrue(STMApplication.getdBMethods().getListOfSavedSearchNamesFromSavedSearchTable().contains("F4 parts"));

		// A row opens its detail in the right pane, with its own toolbar actions and links.
		find(search.getView(), "STM32F401RE Cortex-M4", 2).performClick();
		settle();
		// The row click places the detail fragment in the right frame and records the selected MCU
		// on the application; both are checked next.
		Fragment detail = right(main);
		assertTrue(detail instanceof TabletResultDetailFragment);
		assertEquals("STM32F401RE", ((STMApplication) main.getApplication()).getSelctedMCU().getRPN());
		List<String> data = texts(detail.getView());
		assertTrue(data.contains("STM32F401RE") && data.contains("LQFP64") && data.contains("512 kB"));
		assertTrue(visible(main, R.id.action_fav) && visible(main, R.id.action_share) && visible(main, R.id.action_sample_buy));
		// Once a detail pane is shown, save is gone from the toolbar while the detail actions are
		// there.
		assertFalse(visible(main, R.id.action_save));
		click(detail, R.id.result_detail_technical_header);
		assertEquals(TechnicalDetailActivity.class.getName(), started(main));
		click(detail, R.id.result_detail_functional_diagram_header);
		assertEquals(FunctionalDiagramActivity.class.getName(), started(main));
		click(detail, R.id.result_detail_Product_folder_view);
		// The product folder opens as an implicit VIEW intent whose address ends in the part
		// number in lower case.
		assertEquals(Intent.ACTION_VIEW + " http://www.vendor.example/web/en/catalog/mmc/stm32f401re", started(main));

		shadowOf(main).clickMenuItem(R.id.action_fav);
		// The favourite action writes straight to the database, so the favourites table can be
		// queried right away.
		assertTrue(STMApplication.getdBMethods().getFavMCUExist("STM32F401RE"));
		shadowOf(main).clickMenuItem(R.id.action_share);
		// Share is wrapped in a chooser, so the real share intent is read from its EXTRA_INTENT
		// extra.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("STM32F401RE", share.getStringExtra(Intent.EXTRA_SUBJECT));
		shadowOf(main).clickMenuItem(R.id.action_sample_buy);
		Intent buy = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivitySampleAndBuy.class.getName(), buy.getComponent().getClassName());
		assertEquals("STM32F401RE", buy.getStringExtra("RPN"));

		// Criteria reset, then the saved search re-opened from its list, into the STM32 tab.
		click(stm32, R.id.reset_text);
		settle();
		// Reset clears the series criterion, so the count goes back to the whole family.
		assertEquals(seeThe(main, count("family", "STM32"), R.string.result_s), result(stm32).getText().toString());
		TabletSearchJobsTest.reopen(main, "F4 parts");
		// Reopening reloads the search, so the tab is looked up again instead of reusing the
		// earlier reference.
		stm32 = tab(main, "stm32");
		assertEquals(seeThe(main, count("serie", "STM32F4"), R.string.result_s), result(stm32).getText().toString());
		assertTrue(AppStart.visibleTexts(main).contains("STM32F4"));
		// Only once: the search screen opened again starts from the whole catalogue.
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		// Drawer item 1 leads back to the search screen. The saved criteria apply only to the
		// reopen, so the counts return to the whole family.
		settle();
		search(main);
		assertEquals(seeThe(main, count("family", "STM32"), R.string.result_s), result(tab(main, "stm32")).getText().toString());
	}

	@Test
	public void boardSearchListAndItsDetailPane() throws Exception {
		TabletMainActivity main = home();
		main.findViewById(R.id.tools_and_sowtware_view).performClick();
		settle();
		Fragment home = TabletHomeJobsTest.content(main);
		Fragment criteria = home.getChildFragmentManager().findFragmentById(R.id.fragment_evaluation_tools);
		// The expected counts come from the stub server's board list rather than fixed numbers, so
		// they follow its data.
		int boards = stubserver.StubServer.list("evaluationBoards").size();
		assertEquals(seeThe(main, boards, R.string.result_s), result(criteria).getText().toString());
		tap(criteria, "STM32F4");
		// Counts only the boards whose serie equals the tapped value exactly; a board with no
		// serie is not counted.
		int f4 = 0;
		for (java.util.Map<String, Object> b : stubserver.StubServer.list("evaluationBoards")) {
			if ("STM32F4".equals(b.get("serie"))) f4++;
		}
		assertEquals(seeThe(main, f4, R.string.result_s), result(criteria).getText().toString());
		result(criteria).performClick();
		settle();
		// The results list is found by tag inside the home fragment's child manager, not in the
		// activity's own fragments.
		Fragment list = home.getChildFragmentManager().findFragmentByTag("FragmentTabletEvaluationToolsResultsList");
		ListView rows = (ListView) list.getView().findViewById(R.id.listresults);
		assertEquals(f4, rows.getCount());
		assertTrue(texts(list.getView()).contains("NUCLEO-F401RE"));

		// A board opens its detail in the right pane: data, links, full image, documents, favourite.
		// The list gives each row's tappable layout its position as id.
		rows.getChildAt(0).findViewById(0).performClick();
		settle();
		Fragment detail = right(main);
		assertTrue(detail instanceof FragmentTabletEvalutionResultDetail);
		// The board's part number is read back from the application rather than assumed, since row
		// 0 depends on the list's order.
		String rpn = ((STMApplication) main.getApplication()).getSelctedEvaluationBoard().getRPN();
		assertTrue(texts(detail.getView()).contains(rpn));
		String footer = ((TextView) detail.getView().findViewById(R.id.sample_and_buy_star_text)).getText().toString();
		assertTrue(footer.startsWith(main.getString(R.string.sample_and_buy_bottom_text_1)));
		assertTrue(visible(main, R.id.action_fav) && visible(main, R.id.action_share) && visible(main, R.id.action_sample_buy));
		click(detail, R.id.evalution_result_dynamic_image);
		assertEquals(ActivityEvalBoardFullImage.class.getName(), started(main));
		click(detail, R.id.evalution_result_detail_technical_header);
		assertEquals(TechnicalDetailEvalutionActivity.class.getName(), started(main));
		click(detail, R.id.evalution_result_detail_Product_folder_view);
		// Same rule as for MCUs: the tools page address ends in the board's part number in lower
		// case.
		assertEquals(Intent.ACTION_VIEW + " http://www.vendor.example/web/en/catalog/tools/" + rpn.toLowerCase(), started(main));
		click(detail, R.id.evalution_result_detail_target_mcu_view);
		assertEquals(ResultDetailActivity.class.getName(), started(main));
		click(detail, R.id.evalution_result_detail_sample_and_buy_header);
		// The sample and buy screen receives the board's part number as its RPN extra.
		Intent buy = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityEvalBoardSampleAndBuy.class.getName(), buy.getComponent().getClassName());
		assertEquals(rpn, buy.getStringExtra("RPN"));
		shadowOf(main).clickMenuItem(R.id.action_fav);
		assertTrue(STMApplication.getdBMethods().getFavEvalutionBoardExist(rpn));

		// Another criterion greys the list out; reset brings the search back to its start.
		tap(criteria, "STM32L4");
		// A changed criterion dims the results area to exactly half opacity; the zero delta
		// demands exactly 0.5.
		assertEquals(0.5f, home.getView().findViewById(R.id.search_results_parent).getAlpha(), 0);
		click(criteria, R.id.reset_text);
		settle();
		assertEquals(seeThe(main, boards, R.string.result_s), result(criteria).getText().toString());
		// After the reset the result and detail layout is no longer on screen.
		assertFalse(home.getView().findViewById(R.id.result_and_detail_lt).isShown());
	}

	@Test
	public void favouriteMcusAndBoardsOpenCompareAndRefresh() throws Exception {
		// The favourites are written before the activity opens, so the table loads all of them on
		// first display.
		Intent start = TabletHomeJobsTest.synced();
		DBmethods db = STMApplication.getdBMethods();
		for (String rpn : new String[] { "STM32F401RE", "STM32L476RG", "STM8S105K4" }) db.addFavoriteMCU(rpn);
		db.addFavoriteEvalutionBoard("NUCLEO-F401RE");
		TabletMainActivity main = (TabletMainActivity) AppStart.open(start);
		main.findViewById(R.id.favorites_view).performClick();
		settle();
		Fragment tabs = TabletHomeJobsTest.content(main);
		Fragment mcus = tabs.getChildFragmentManager().findFragmentById(R.id.fav_root);
		View table = mcus.getView().findViewById(R.id.table);
		List<String> cells = texts(table);
		assertTrue(cells.contains("STM32F401RE Cortex-M4") && cells.contains("STM32L476RG Cortex-M4"));
		// Each value stands under its own header.
		View price = find(table, main.getString(R.string.evaluation_detail_unit_price) + " " + main.getString(R.string.evaluation_detail_unit_price_currency), 0);
		// Each header must share a column with its value. x gives the left edge of each one's cell
		// in the table, so the price header and the 4.86 value must match.
		assertEquals(x(price, table), x(find(table, "4.86", 0), table));
		assertEquals(x(find(table, main.getString(R.string.flash_memory), 0), table), x(find(table, "512 KB", 0), table));
		assertEquals(x(find(table, main.getString(R.string.eeprom), 0), table), x(find(table, "1024 bytes", 0), table));

		// A row opens its detail; taking it out of the favourites reloads the table without it.
		find(table, "STM32F401RE Cortex-M4", 2).performClick();
		settle();
		assertTrue(right(main) instanceof TabletResultDetailFragment);
		assertTrue(visible(main, R.id.action_fav));
		shadowOf(main).clickMenuItem(R.id.action_fav);
		settle();
		// The same table view is read again, so the removed row must be gone from the view already
		// on screen.
		cells = texts(table);
		assertFalse(cells.contains("STM32F401RE Cortex-M4"));
		// Exactly one copy, so the reload replaced the rows rather than appending to them.
		assertEquals(1, cells.stream().filter(c -> c.equals("STM32L476RG Cortex-M4")).count());

		// Long presses select rows; compare opens them side by side.
		for (String row : new String[] { "STM32L476RG Cortex-M4", "STM8S105K4STM8" }) {
			AppStart.longPress(find(table, row, 2));
		}
		// The action-mode callback is private, so it is fetched by reflection and called directly
		// with a fake compare item and no action mode.
		Field callback = FavoriesTabletV2Fragment.class.getDeclaredField("mCallback");
		callback.setAccessible(true);
		((ActionMode.Callback) callback.get(mcus)).onActionItemClicked(null, new RoboMenuItem(R.id.menu_compare));
		assertEquals(ActivityCompareResults.class.getName(), started(main));
		List<String> compared = new ArrayList<String>();
		for (MCU m : ((STMApplication) main.getApplication()).getCompareMCUList()) compared.add(m.getRPN());
		// The compare list holds the rows in the order they were long-pressed, which is also their
		// order in the table.
		assertEquals(java.util.Arrays.asList("STM32L476RG", "STM8S105K4"), compared);

		// The boards tab: its favourite opens in the right pane, and leaves the list once removed.
		tabs.getView().findViewById(R.id.tab_fav_boars).performClick();
		settle();
		// The fav_root frame now holds the boards fragment in place of the MCU table.
		Fragment boards = tabs.getChildFragmentManager().findFragmentById(R.id.fav_root);
		ListView rows = (ListView) boards.getView().findViewById(R.id.fav_listresults);
		assertEquals(1, rows.getCount());
		rows.getChildAt(0).findViewById(0).performClick();
		settle();
		assertTrue(right(main) instanceof FragmentTabletEvalutionResultDetail);
		assertEquals("NUCLEO-F401RE", ((STMApplication) main.getApplication()).getSelctedEvaluationBoard().getRPN());
		shadowOf(main).clickMenuItem(R.id.action_fav);
		settle();
		// The same ListView reference is checked, so removing the favourite must refresh its
		// adapter in place.
		assertEquals(0, rows.getCount());
		assertTrue(boards.getView().findViewById(R.id.fav_noresult).isShown());
	}
}
