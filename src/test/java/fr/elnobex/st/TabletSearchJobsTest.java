/*
 * Drives the tablet MCU search on a TabletMainActivity from TabletHomeJobsTest.home(), which
 * restores the synced database and settings before each test. Each test opens the search from its
 * home tile, taps criteria rows in the stm32 or stm8 tab fragment, and checks the results button's
 * text against counts taken from the stub server's mcus list. The results are read back from
 * STMApplication's searched MCU list and from the class of the fragment in R.id.fragment_result.
 * Saved searches go out through the toolbar's name dialog and come back through the saved-searches
 * activity's result, which is handed to the main activity.
 */
package fr.elnobex.st;

import static fr.elnobex.st.TabletHomeJobsTest.home;
import static fr.elnobex.st.TabletHomeJobsTest.settle;
import static fr.elnobex.st.TabletHomeJobsTest.tap;
import static fr.elnobex.st.TabletHomeJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fr.elnobex.st.bean.MCU;
import stubserver.StubServer;

/**
 * The tablet MCU search (TabletMCUSearchFragment) with its STM32 and STM8 criteria tabs, direct
 * and assistive search, and the table it shows beside the criteria; the tablet rules of the
 * results button (grey-out, reset).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = TabletHomeJobsTest.TabHostOnScreen.class)
public class TabletSearchJobsTest {

	/**
	 * Sets the same spinner property as TabletHomeJobsTest, so a setSelection call fires its
	 * listener only once a later settle() has run the layout.
	 */
	@BeforeClass
	public static void realSpinners() {
		TabletHomeJobsTest.realSpinners();
	}

	/**
	 * Clears the property, so test classes that run later get Robolectric's own spinner behaviour
	 * again.
	 */
	@AfterClass
	public static void robolectricSpinners() {
		TabletHomeJobsTest.robolectricSpinners();
	}

	/** The MCU search screen opened from its home tile. */
	static Fragment search(TabletMainActivity main) throws Exception {
		main.findViewById(R.id.mcu_search_view).performClick();
		// settle() lets the fragment transactions run; before that the search fragment looked up
		// below is not yet added.
		settle();
		return main.getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
	}

	/**
	 * Looks a panel up by tag in the activity's own fragment manager; it returns null while that
	 * panel is not added.
	 */
	static Fragment panel(TabletMainActivity main, String tag) {
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * The criteria tabs are child fragments of CriteriaTaletFragment, tagged by family ("stm32" or
	 * "stm8"), so they are reached through its child manager.
	 */
	static Fragment tab(TabletMainActivity main, String family) {
		return panel(main, "CriteriaTaletFragment").getChildFragmentManager().findFragmentByTag(family);
	}

	static TextView result(Fragment fragment) {
		return (TextView) fragment.getView().findViewById(R.id.result_text);
	}

	/**
	 * The class of this child tells which table is shown: FragmentResultsTable for STM32 and
	 * FragmentSTM8ResultsTable for STM8.
	 */
	static Fragment table(Fragment search) {
		return search.getChildFragmentManager().findFragmentById(R.id.fragment_result);
	}

	/**
	 * Compares through String.valueOf, so a field missing from an item reads as "null" and matches
	 * no real value; count("serie", "STM32F4") counts the items whose serie is exactly STM32F4.
	 */
	static int count(String key, String value) {
		int n = 0;
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			if (value.equals(String.valueOf(mcu.get(key)))) n++;
		}
		return n;
	}

	/**
	 * Builds the expected button text from the resources, for example see_the, a space, 3, a
	 * space, then the unit; the tests pass result_s on the STM32 tab and results on the STM8 tab
	 * and the other panels.
	 */
	static String seeThe(TabletMainActivity main, int n, int unit) {
		return main.getString(R.string.see_the) + " " + n + " " + main.getString(unit);
	}

	/** Saves the search of the table beside the criteria under a name, from the toolbar. */
	static void save(TabletMainActivity main, String name) throws Exception {
		shadowOf(main).clickMenuItem(R.id.action_save);
		// The dialog's view is the name field itself, so it is cast straight to
		// AutoCompleteTextView.
		AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
		((AutoCompleteTextView) shadowOf(save).getView()).setText(name);
		save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** The toolbar's saved searches, then the row that names the search. */
	static void reopen(TabletMainActivity main, String name) throws Exception {
		shadowOf(main).clickMenuItem(R.id.action_savedList);
		// The saved list is started for a result, so it is opened here as its own activity.
		Intent list = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity saved = AppStart.open(list);
		ListView names = (ListView) saved.findViewById(R.id.saved_search_list);
		int row = 0;
		// Stops at the first row whose item equals the name.
		while (row < names.getCount() && !name.equals(names.getItemAtPosition(row))) {
			row++;
		}
		shadowOf(names).performItemClick(row);
		// Hands the saved activity's result intent back to the main activity, as the system would
		// on return.
		shadowOf(main).receiveResult(list, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
		// The condition is never true, so this always waits the full 3000 ms while the search is
		// applied.
		AppStart.waitFor(() -> false, 3000);
	}

	@Test
	public void criteriaTabsNarrowTheCountAndShowTheTableBeside() throws Exception {
		TabletMainActivity main = home();
		Fragment search = search(main);
		Fragment stm32 = tab(main, "stm32");
		assertEquals(seeThe(main, count("family", "STM32"), R.string.result_s), result(stm32).getText().toString());
		tap(stm32, "STM32F4");
		assertEquals(seeThe(main, count("serie", "STM32F4"), R.string.result_s), result(stm32).getText().toString());

		// Tapping the button loads the table beside the criteria.
		result(stm32).performClick();
		settle();
		assertTrue(table(search) instanceof FragmentResultsTable);
		assertEquals(count("serie", "STM32F4"), ((STMApplication) main.getApplication()).getSearchedMCUList().size());
		assertTrue(search.getView().findViewById(R.id.result_and_detail_lt).isShown());
		assertTrue(stm32.getView().isShown());
		assertTrue(AppStart.visibleTexts(main).contains("STM32F401RE Cortex-M4"));
		assertTrue(visible(main, R.id.action_save) && visible(main, R.id.action_reset_column)
				&& visible(main, R.id.action_info) && visible(main, R.id.action_view_list));

		// The STM8 tab: its own count, narrowed by series and by the 8-bit timers, and its table.
		((TabHost) panel(main, "CriteriaTaletFragment").getView()).setCurrentTab(1);
		// settle() lets the tab change add the stm8 fragment before tab() looks it up.
		settle();
		Fragment stm8 = tab(main, "stm8");
		// The STM32 table beside is hidden once the STM8 tab is current.
		assertFalse(search.getView().findViewById(R.id.result_and_detail_lt).isShown());
		assertEquals(seeThe(main, count("family", "STM8"), R.string.results), result(stm8).getText().toString());
		tap(stm8, "STM8L");
		assertEquals(seeThe(main, count("serie", "STM8L"), R.string.results), result(stm8).getText().toString());
		((Spinner) stm8.getView().findViewById(R.id.stm8_spiinner_timer8bit)).setSelection(1);
		// With real spinner selection, the timer choice reaches the fragment only after this
		// settle.
		settle();
		result(stm8).performClick();
		settle();
		assertTrue(table(search) instanceof FragmentSTM8ResultsTable);
		// The expected size is the whole STM8L count, so in the stub's data the timer choice at
		// position 1 removes none of those parts.
		assertEquals(count("serie", "STM8L"), ((STMApplication) main.getApplication()).getSearchedMCUList().size());
		// The timer choice is part of the search the toolbar saves.
		String saved = ((STMApplication) main.getApplication()).getSavedSearchTextSTM8();
		assertTrue(saved, saved.contains("\"timer8bit\":\"1\"") && saved.contains("STM8L"));
	}

	@Test
	public void aSavedSearchReopenedFromTheOtherTabIsAppliedOnce() throws Exception {
		TabletMainActivity main = home();
		Fragment search = search(main);
		tap(tab(main, "stm32"), "STM32L4");
		result(tab(main, "stm32")).performClick();
		settle();
		save(main, "Low power L4");
		TabHost tabs = (TabHost) panel(main, "CriteriaTaletFragment").getView();
		tabs.setCurrentTab(1);
		settle();
		tap(tab(main, "stm8"), "STM8S");
		result(tab(main, "stm8")).performClick();
		settle();
		save(main, "Value line");

		// Reopening a search saved on the STM32 tab while the STM8 tab is current switches back to
		// tab 0.
		reopen(main, "Low power L4");
		assertEquals(0, tabs.getCurrentTab());
		// The count of 2 matches the two STM32L4 parts listed below, so the saved criteria were
		// applied once and not added again on top of the tab's state.
		assertEquals(seeThe(main, 2, R.string.result_s), result(tab(main, "stm32")).getText().toString());
		result(tab(main, "stm32")).performClick();
		settle();
		// rpns() sorts the part numbers, so this comparison does not depend on the order of the
		// results.
		assertEquals("[STM32L432KC, STM32L476RG]", rpns(main).toString());

		reopen(main, "Value line");
		assertEquals(1, tabs.getCurrentTab());
		assertEquals(seeThe(main, count("serie", "STM8S"), R.string.results), result(tab(main, "stm8")).getText().toString());
		result(tab(main, "stm8")).performClick();
		settle();
		assertTrue(table(search) instanceof FragmentSTM8ResultsTable);
		assertEquals("[STM8S003F3, STM8S105K4]", rpns(main).toString());
	}

	/**
	 * Collects and sorts the RPNs of the searched MCUs.
	 */
	private static List<String> rpns(TabletMainActivity main) {
		List<String> rpns = new ArrayList<String>();
		for (MCU mcu : ((STMApplication) main.getApplication()).getSearchedMCUList()) {
			rpns.add(mcu.getRPN());
		}
		Collections.sort(rpns);
		return rpns;
	}

	@Test
	public void resultsGreyOutUntilTappedAndResetClearsTheScreen() throws Exception {
		TabletMainActivity main = home();
		Fragment search = search(main);
		Fragment stm32 = tab(main, "stm32");
		View results = search.getView().findViewById(R.id.search_results_parent);
		tap(stm32, "STM32F4");
		result(stm32).performClick();
		// The button waits for the table before it takes another tap.
		assertFalse(result(stm32).isEnabled());
		// Once the table has loaded, the button takes taps again and the results are fully opaque.
		settle();
		assertTrue(result(stm32).isEnabled());
		assertEquals(1.0f, results.getAlpha(), 0);

		// Another criterion: the table beside stays but greys out until the results are asked again.
		tap(stm32, "STM32L4");
		// Two series on the same tab widen the search: the expected count is the sum of both, for
		// example 3 + 2 = 5.
		int both = count("serie", "STM32F4") + count("serie", "STM32L4");
		assertEquals(seeThe(main, both, R.string.result_s), result(stm32).getText().toString());
		// The table stays on screen but at half opacity, until the results button is tapped again.
		assertEquals(0.5f, results.getAlpha(), 0);
		assertTrue(search.getView().findViewById(R.id.result_and_detail_lt).isShown());
		result(stm32).performClick();
		settle();
		assertEquals(1.0f, results.getAlpha(), 0);
		assertEquals(both, ((STMApplication) main.getApplication()).getSearchedMCUList().size());
		assertTrue(AppStart.visibleTexts(main).contains("STM32L476RG Cortex-M4"));

		// Reset: every criterion and the results go.
		stm32.getView().findViewById(R.id.reset_text).performClick();
		// Reset brings the count back to the whole STM32 family, hides the table, empties the
		// searched list and hides the save action.
		settle();
		assertEquals(seeThe(main, count("family", "STM32"), R.string.result_s), result(stm32).getText().toString());
		assertFalse(search.getView().findViewById(R.id.result_and_detail_lt).isShown());
		assertTrue(search.getView().findViewById(R.id.textView_start_your_search).isShown());
		assertTrue(((STMApplication) main.getApplication()).getSearchedMCUList().isEmpty());
		assertFalse(visible(main, R.id.action_save));
	}

	@Test
	public void directAndAssistiveSearchOpenOnePartOrTheirFamilysTable() throws Exception {
		TabletMainActivity main = home();
		Fragment search = search(main);
		((Spinner) main.findViewById(R.id.spinner_nav)).setSelection(1);
		// Position 1 of the navigation spinner is the direct search panel, which the lookup by tag
		// below expects.
		settle();
		Fragment direct = panel(main, "DirectSearchTabletFragment");
		AutoCompleteTextView part = (AutoCompleteTextView) direct.getView().findViewById(R.id.direct_search_auto_text);
		// The field starts out holding the prefix from R.string.stm.
		assertEquals(main.getString(R.string.stm), part.getText().toString());

		// One hit opens at once, in its family's table.
		part.setText("STM8S003");
		// Typing alone runs the search: a single match opens straight in its family's table and
		// becomes the selected MCU.
		settle();
		assertTrue(table(search) instanceof FragmentSTM8ResultsTable);
		assertEquals("STM8S003F3", ((STMApplication) main.getApplication()).getSelctedMCU().getRPN());
		assertEquals(1, ((STMApplication) main.getApplication()).getSearchedMCUList().size());

		// Several hits: the count, then their family's table on a tap.
		part.setText("STM32F4");
		settle();
		assertEquals(seeThe(main, count("serie", "STM32F4"), R.string.results), result(direct).getText().toString());
		// With several hits the table beside is greyed until the count button is tapped.
		assertEquals(0.5f, search.getView().findViewById(R.id.search_results_parent).getAlpha(), 0);
		result(direct).performClick();
		settle();
		assertTrue(table(search) instanceof FragmentResultsTable);
		assertEquals(count("serie", "STM32F4"), ((STMApplication) main.getApplication()).getSearchedMCUList().size());

		// An unknown part number: the message, and the button still takes a tap.
		part.setText("XYZ");
		settle();
		// Clears the latest dialog, so the lookup after the tap can only return the dialog that
		// this tap opens.
		ShadowAlertDialog.reset();
		result(direct).performClick();
		settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.invalid_part_number), shadowOf(dialog).getMessage().toString());
		assertTrue(result(direct).isEnabled());
		// The more link puts the field back to its prefix and hides the table.
		direct.getView().findViewById(R.id.direct_search_more_TV).performClick();
		settle();
		assertEquals(main.getString(R.string.stm), part.getText().toString());
		assertFalse(search.getView().findViewById(R.id.result_and_detail_lt).isShown());

		// Assistive: no family yet opens nothing and leaves the button usable; STM8 gives its table.
		((Spinner) main.findViewById(R.id.spinner_nav)).setSelection(2);
		// Position 2 of the navigation spinner is the assistive search panel.
		settle();
		Fragment assistive = panel(main, "AssistiveSearchTabletFragment");
		// A tap with no family chosen opens no table.
		result(assistive).performClick();
		settle();
		assertTrue(result(assistive).isEnabled());
		assertFalse(search.getView().findViewById(R.id.result_and_detail_lt).isShown());
		((Spinner) assistive.getView().findViewById(R.id.assistive_search_spiinner_1)).setSelection(2);
		// Position 2 of the first assistive spinner picks STM8, as the count checked next shows.
		settle();
		assertEquals(seeThe(main, count("family", "STM8"), R.string.results), result(assistive).getText().toString());
		result(assistive).performClick();
		settle();
		assertTrue(table(search) instanceof FragmentSTM8ResultsTable);
		assertEquals(count("family", "STM8"), ((STMApplication) main.getApplication()).getSearchedMCUList().size());
		// The STM8 table has built its view, not only been added.
		assertNotNull(table(search).getView());
	}
}
