/*
 * Exercises the STM32 and STM8 results tables reached from the criteria tabs of McuSearchActivity,
 * using the stub server's mcus list as the expected catalogue. searchResults builds the search
 * screen and returns the Intent its count starts, and open turns that Intent into a running table.
 * The table helpers tell children apart by the view id used as a kind (1 header, 2 part number, 3
 * other) and read part numbers or header tags in child order. sorted and rpns derive the expected
 * row orders from the stub list, and the catalogue is synced before each test.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static fr.elnobex.st.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;
import stubserver.StubServer;

/**
 * The results tables that the criteria search's count opens (sort, columns, info, the
 * whole list, a row's detail), the selection of rows, their compare screens and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTableJobsTest {

	@Before
	public void syncTheCatalogue() throws Exception {
		// Runs before each test, so every table reads the same synced data.
		AppStart.catalogue();
	}

	@Test
	public void theStm32TableSortsChoosesColumnsAndOpensAnMcu() throws Exception {
		Intent intent = searchResults("stm32");
		assertEquals(ActivityResultsTable.class.getName(), intent.getComponent().getClassName());
		Activity table = open(intent);
		// A new table lists its rows in part number order.
		assertEquals(rpns("STM32"), firstColumn(table));

		// The information dialog shows until its box is ticked, and from the menu.
		AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(table.getString(R.string.info_dialog_title), shadowOf(info).getTitle());
		((CheckBox) info.findViewById(R.id.accept_check)).performClick();
		info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Ticking the box and pressing OK stores the preference. The info menu item still shows a
		// new dialog afterwards.
		assertTrue(PreferenceManager.isMCUInfoDialog(table));
		shadowOf(table).clickMenuItem(R.id.action_info);
		assertTrue(ShadowDialog.getLatestDialog() != info && ShadowDialog.getLatestDialog().isShowing());

		// A header sorts up, then down.
		List<String> byFlash = sorted("STM32", "flash");
		header(table, table.getString(R.string.flash_memory)).performClick();
		idle(300);
		assertEquals(byFlash, firstColumn(table));
		header(table, table.getString(R.string.flash_memory)).performClick();
		idle(300);
		// Reversing the ascending list gives the expected order after the second click.
		Collections.reverse(byFlash);
		assertEquals(byFlash, firstColumn(table));

		// The whole list, in the table's order, opens in the compare screen.
		shadowOf(table).clickMenuItem(R.id.action_view_list);
		Intent whole = shadowOf(table).getNextStartedActivity();
		assertEquals(ActivityCompareResults.class.getName(), whole.getComponent().getClassName());
		// The whole list and the selection compare further down both pass TYPE 2.
		assertEquals(2, whole.getIntExtra("TYPE", 0));
		// The table was last sorted descending by flash, so the list handed to the compare screen
		// is in that order.
		assertEquals(byFlash, rpns(((STMApplication) table.getApplication()).getCompareMCUList()));

		// Columns left out stay out in the next table.
		String packageColumn = table.getString(R.string.result_detail_package);
		assertTrue(headers(table).contains(packageColumn));
		leaveOut(table, packageColumn);
		assertFalse(headers(table).contains(packageColumn));
		// A new table opened from the same Intent also lacks the column, so the choice outlives
		// the activity.
		assertFalse(headers(open(intent)).contains(packageColumn));

		// A row opens that MCU's detail.
		cells(table, 2).get(1).performClick();
		assertEquals(ResultDetailActivity.class.getName(),
				shadowOf(table).getNextStartedActivity().getComponent().getClassName());
		// The clicked cell is row 1 in the descending flash order, so the selected MCU is
		// byFlash.get(1).
		assertEquals(byFlash.get(1), ((STMApplication) table.getApplication()).getSelctedMCU().getRPN());
	}

	@Test
	public void theStm8TableShowsEachMcuWithItsPackages() throws Exception {
		Intent intent = searchResults("stm8");
		assertEquals(ActivitySTM8ResultsTable.class.getName(), intent.getComponent().getClassName());
		// Each time it opens, every row shows with its packages.
		Activity table = null;
		// Three opens from the same Intent; table keeps the last one for the checks that follow.
		for (int time = 0; time < 3; time++) {
			table = open(intent);
			assertEquals(rpns("STM8"), firstColumn(table));
			List<String> texts = new ArrayList<String>();
			for (View cell : cells(table, 3)) {
				texts.add(((TextView) cell).getText().toString());
			}
			for (Map<String, Object> mcu : StubServer.list("mcus")) {
				if ("STM8".equals(mcu.get("family"))) {
					List<String> packages = new ArrayList<String>();
					// The expected text is the MCU's packages sorted and joined by newlines: for
					// example, packages [Y, X] must show as "X\nY". contains is used, so the order
					// of the rows does not matter here.
					for (Object p : (List<?>) mcu.get("package")) {
						packages.add(String.valueOf(p));
					}
					Collections.sort(packages);
					assertTrue(mcu.get("RPN") + " " + packages, texts.contains(String.join("\n", packages)));
				}
			}
		}

		// The 10-bit ADC and 8-bit timer columns show the catalogue's counts, and sort by them.
		assertEquals(Arrays.asList("7", "1"), values(table, "STM8S105K4", R.string.adc10bit, R.string.timer8bit));
		header(table, table.getString(R.string.adc10bit)).performClick();
		idle(300);
		assertEquals(sorted("STM8", "adc10bit"), firstColumn(table));

		List<String> byFlash = sorted("STM8", "flash");
		header(table, table.getString(R.string.flash_memory)).performClick();
		idle(300);
		assertEquals(byFlash, firstColumn(table));
		cells(table, 2).get(0).performClick();
		assertEquals(ResultDetailActivity.class.getName(),
				shadowOf(table).getNextStartedActivity().getComponent().getClassName());
		// After the ascending flash sort, the first row's MCU is byFlash.get(0).
		assertEquals(byFlash.get(0), ((STMApplication) table.getApplication()).getSelctedMCU().getRPN());
		shadowOf(table).clickMenuItem(R.id.action_view_list);
		Intent whole = shadowOf(table).getNextStartedActivity();
		// The STM8 table's whole list opens in the STM8 compare screen, which shows the same
		// counts and sorts by them in the same way.
		assertEquals(ActivitySTM8CompareResults.class.getName(), whole.getComponent().getClassName());
		Activity list = open(whole);
		assertEquals(Arrays.asList("7", "1"), values(list, "STM8S105K4", R.string.adc10bit, R.string.timer8bit));
		header(list, list.getString(R.string.adc10bit)).performClick();
		idle(300);
		assertEquals(sorted("STM8", "adc10bit"), firstColumn(list));
		String packageColumn = table.getString(R.string.result_detail_package);
		// The column choice is also kept for the STM8 table.
		leaveOut(table, packageColumn);
		assertFalse(headers(table).contains(packageColumn));
		assertFalse(headers(open(intent)).contains(packageColumn));
	}

	@Test
	public void selectedRowsAreComparedAndAddedToOrRemovedFromFavourites() throws Exception {
		Activity table = open(searchResults("stm32"));
		List<String> all = firstColumn(table);
		select(table, 0);
		// The long press on row 0 starts the selection, and a plain click on row 2 then adds it,
		// which gives the label for 2 MCUs.
		cells(table, 2).get(2).performClick();
		idle(300);
		assertTrue(AppStart.visibleTexts(table).contains("2 " + table.getString(R.string.actionmode_mcus)));
		table.findViewById(R.id.menu_compare).performClick();
		Intent compare = shadowOf(table).getNextStartedActivity();
		assertEquals(2, compare.getIntExtra("TYPE", 0));
		Activity compared = open(compare);
		// The compare screen shows only the selected rows, in table order.
		assertEquals(Arrays.asList(all.get(0), all.get(2)), firstColumn(compared));
		select(compared, 1);
		// The compare screen's own selection uses the singular label.
		assertTrue(AppStart.visibleTexts(compared).contains("1 " + table.getString(R.string.actionmode_mcu)));

		// Favourites: the missing ones are added; when all are favourites, all are removed.
		DBmethods db = STMApplication.getdBMethods();
		table.findViewById(R.id.menu_multy_fav).performClick();
		assertTrue(db.getFavMCUExist(all.get(0)) && db.getFavMCUExist(all.get(2)));
		assertEquals(table.getString(R.string.result_detail_add), ShadowToast.getTextOfLatestToast());
		table.findViewById(R.id.menu_multy_fav).performClick();
		assertFalse(db.getFavMCUExist(all.get(0)) || db.getFavMCUExist(all.get(2)));
		assertEquals(table.getString(R.string.result_detail_removed), ShadowToast.getTextOfLatestToast());
		// Only row 0 is made a favourite again. A mixed selection does not count as all
		// favourites, so the tap adds, and row 2 joins it.
		db.addFavoriteMCU(all.get(0));
		table.findViewById(R.id.menu_multy_fav).performClick();
		assertTrue(db.getFavMCUExist(all.get(0)) && db.getFavMCUExist(all.get(2)));
		assertEquals(table.getString(R.string.result_detail_add), ShadowToast.getTextOfLatestToast());

		// The favourites' compare starts the screen without the TYPE extra: it shows their list.
		ArrayList<MCU> favourites = new ArrayList<MCU>(STMApplication.getdBMethods()
				.getSearchedMCVsOfCriteria("SELECT * FROM MCU WHERE RPN IN ('" + all.get(0) + "','" + all.get(2) + "') ORDER BY RPN"));
		((STMApplication) table.getApplication()).setCompareMCUList(favourites);
		// A bare Intent is used, and the screen shows the list set on the application just before.
		assertEquals(rpns(favourites), firstColumn(open(new Intent(table, ActivityCompareResults.class))));

		// The STM8 table compares its selection in the STM8 compare screen.
		Activity stm8 = open(searchResults("stm8"));
		List<String> stm8Rows = firstColumn(stm8);
		select(stm8, 1);
		stm8.findViewById(R.id.menu_compare).performClick();
		Intent stm8Compare = shadowOf(stm8).getNextStartedActivity();
		assertEquals(ActivitySTM8CompareResults.class.getName(), stm8Compare.getComponent().getClassName());
		Activity stm8Compared = open(stm8Compare);
		assertEquals(Arrays.asList(stm8Rows.get(1)), firstColumn(stm8Compared));
		select(stm8Compared, 0);
		assertTrue(AppStart.visibleTexts(stm8Compared).contains("1 " + table.getString(R.string.actionmode_mcu)));
	}

	/** The count of the criteria tab, tapped in McuSearchActivity as the home starts it. */
	private static Intent searchResults(String tab) throws Exception {
		// The tab argument doubles as the fragment tag, stm32 or stm8. The STM8 tab is first
		// switched to with its button.
		Activity search = Robolectric.buildActivity(McuSearchActivity.class).setup().get();
		idle(2000);
		if (tab.equals("stm8")) {
			search.findViewById(R.id.mcu_search_stm8_button).performClick();
			idle(2000);
		}
		((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag(tab).getView()
				.findViewById(R.id.result_text).performClick();
		return shadowOf(search).getNextStartedActivity();
	}

	private static Activity open(Intent intent) throws Exception {
		// Every table is opened through this helper, so the pause always comes before the first
		// read.
		Activity activity = AppStart.open(intent);
		idle(1500);
		return activity;
	}


	/** Unticks a column in the column chooser of the table's menu, and applies it. */
	private static void leaveOut(Activity table, String title) throws InterruptedException {
		shadowOf(table).clickMenuItem(R.id.action_reset_column);
		idle(300);
		AlertDialog columns = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) columns.findViewById(R.id.listView);
		// Only the chooser rows laid out as children are checked. Each one whose checkbox text
		// equals the title is clicked once, which toggles it, so a column already left out would
		// be put back.
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckBox column = (CheckBox) list.getChildAt(i).findViewById(R.id.column_name_cb);
			if (column.getText().toString().equals(title)) {
				column.performClick();
			}
		}
		columns.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1000);
	}

	/** Holds a finger on a row (its part number cell). */
	private static void select(Activity table, int row) throws InterruptedException {
		// The row index counts part number cells in child order.
		AppStart.longPress(cells(table, 2).get(row));
		idle(300);
	}

	/** A row's texts under the given headers. */
	private static List<String> values(Activity activity, String rpn, int... headers) throws Exception {
		TableFixHeaders table = (TableFixHeaders) activity.findViewById(R.id.table);
		int row = 0;
		// Uses the first row whose cell at column index -1 starts with rpn. startsWith allows the
		// cell to show more text after the part number.
		while (!FavouritesJobsTest.text(FavouritesJobsTest.cell(table, row, -1)).startsWith(rpn)) {
			row++;
		}
		List<String> values = new ArrayList<String>();
		for (int header : headers) {
			values.add(FavouritesJobsTest.under(table, activity.getString(header), row));
		}
		return values;
	}

	/** The table's cells of a kind: 1 headers, 2 part numbers, 3 other cells. */
	private static List<View> cells(Activity activity, int kind) {
		List<View> cells = new ArrayList<View>();
		ViewGroup table = (ViewGroup) activity.findViewById(R.id.table);
		// Only the table's direct children are scanned, in child order. firstColumn and select
		// treat that order as the row order.
		for (int i = 0; i < table.getChildCount(); i++) {
			if (table.getChildAt(i).getId() == kind) {
				cells.add(table.getChildAt(i));
			}
		}
		return cells;
	}

	/** The part numbers of the rows, top to bottom (the cells also show the core). */
	private static List<String> firstColumn(Activity activity) {
		List<String> rows = new ArrayList<String>();
		for (View cell : cells(activity, 2)) {
			String text = ((TextView) cell.findViewById(android.R.id.text1)).getText().toString();
			// The part number ends at the first space. A cell with no space after index 0 is cut
			// at its last STM8 instead, so STM8S105K4STM8 gives STM8S105K4 and "STM32F401RE
			// Cortex-M4" gives STM32F401RE.
			rows.add(text.substring(0, text.indexOf(' ') > 0 ? text.indexOf(' ') : text.lastIndexOf("STM8")));
		}
		return rows;
	}

	private static List<String> headers(Activity activity) {
		List<String> headers = new ArrayList<String>();
		for (View cell : cells(activity, 1)) {
			// Headers are matched by their tag rather than their displayed text.
			headers.add(String.valueOf(cell.getTag()));
		}
		return headers;
	}

	private static View header(Activity activity, String title) {
		// Returns the header cell at the same index as its tag in headers(). An unknown title
		// gives index -1, and get then throws IndexOutOfBoundsException.
		return cells(activity, 1).get(headers(activity).indexOf(title));
	}

	/** The part numbers of a family in the synced catalogue, in part number order. */
	private static List<String> rpns(String family) {
		return sorted(family, "RPN");
	}

	/** ... in the order of a field, then of part number. */
	private static List<String> sorted(String family, String field) {
		List<Map<String, Object>> mcus = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			if (family.equals(mcu.get("family"))) {
				mcus.add(mcu);
			}
		}
		// Sorts by RPN first and then stably by the numeric field, so equal values keep RPN order.
		// For example, flash 64 for B and A and 32 for C gives C, A, B.
		mcus.sort((a, b) -> String.valueOf(a.get("RPN")).compareTo(String.valueOf(b.get("RPN"))));
		if (!field.equals("RPN")) {
			// Each value of the field must be a Number in the stub's maps, or the cast fails.
			mcus.sort((a, b) -> Double.compare(((Number) a.get(field)).doubleValue(), ((Number) b.get(field)).doubleValue()));
		}
		List<String> rpns = new ArrayList<String>();
		for (Map<String, Object> mcu : mcus) {
			rpns.add(String.valueOf(mcu.get("RPN")));
		}
		return rpns;
	}

	/**
	 * Turns MCUs held by the application into their part numbers, in list order.
	 */
	private static List<String> rpns(List<MCU> mcus) {
		List<String> rpns = new ArrayList<String>();
		for (MCU mcu : mcus) {
			rpns.add(mcu.getRPN());
		}
		return rpns;
	}
}
