package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.SavedSearch;
import fr.elnobex.st.database.DBmethods;

/**
 * A criteria search saved from its results table, listed by ActivitySavedSearchList and run
 * again in its family's tab of McuSearchActivity, on the catalogue that Splash syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchJobsTest {

	private Activity main;
	private Activity search;

	@Before
	public void syncAndOpenHome() throws Exception {
		// A spinner reports a selection as a device does (once, on its next layout), not at once
		// on every setSelection.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		main = AppStart.open(AppStart.runSplash(60000));
	}

	@After
	public void spinnersAsBefore() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Lets the main thread run what the workers post, for about the given time. */
	static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** Waits until the view shows the text (10 s at most) and returns what it shows. */
	static String waitForText(TextView view, String text) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!view.getText().toString().equals(text) && System.currentTimeMillis() < end) {
			idle(200);
		}
		return view.getText().toString();
	}

	/** The home's MCU search tile, as a person taps it. */
	private void openMcuSearch() throws Exception {
		main.findViewById(R.id.mcu_search_view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(McuSearchActivity.class.getName(), next.getComponent().getClassName());
		search = AppStart.open(next);
	}

	private View tab(String tag) {
		return ((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	private TextView count(String tag) {
		return (TextView) tab(tag).findViewById(R.id.result_text);
	}

	/** Taps the count, which opens the table of the results: the intent it starts. */
	private Intent openTable(String tag) {
		count(tag).performClick();
		return shadowOf(search).getNextStartedActivity();
	}

	/** The search's menu, then the row of ActivitySavedSearchList that names the search. */
	private void runSaved(String name) {
		shadowOf(search).clickMenuItem(R.id.action_savedList);
		Intent listIntent = shadowOf(search).getNextStartedActivity();
		Activity list = Robolectric.buildActivity(ActivitySavedSearchList.class, listIntent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.saved_search_list);
		int row = 0;
		while (row < rows.getCount() && !name.equals(rows.getItemAtPosition(row))) {
			row++;
		}
		assertTrue(name + " not listed", row < rows.getCount());
		shadowOf(rows).performItemClick(row);
		assertTrue(list.isFinishing());
		shadowOf(search).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** The table's save action with the given name: the toast it shows. */
	private static String save(Activity table, String name) throws InterruptedException {
		ShadowToast.reset();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(table).clickMenuItem(R.id.action_save);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != before) {
			find(dialog.getWindow().getDecorView(), AutoCompleteTextView.class).setText(name);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		idle(300);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aSearchSavedFromItsTableIsListedAndRunAgainInItsTab() throws Exception {
		openMcuSearch();
		assertEquals("See the 7 result(s)", waitForText(count("stm32"), "See the 7 result(s)"));
		// No STM8 criterion: nothing to save.
		search.findViewById(R.id.mcu_search_stm8_button).performClick();
		idle(500);
		assertEquals("See the 4 result(s)", waitForText(count("stm8"), "See the 4 result(s)"));
		Intent tableIntent = openTable("stm8");
		assertEquals(ActivitySTM8ResultsTable.class.getName(), tableIntent.getComponent().getClassName());
		assertEquals("You have no saved search yet.", save(AppStart.open(tableIntent), "all"));
		assertTrue(STMApplication.getdBMethods().getSavedSearchListFromSavedTable().isEmpty());

		search.findViewById(R.id.mcu_search_stm32_button).performClick();

		tab("stm32").findViewById(R.id.stm32_series_header).performClick();
		tab("stm32").findViewById(R.id.stm32_series_dynamic).findViewWithTag("STM32F4").performClick();
		assertEquals("See the 3 result(s)", waitForText(count("stm32"), "See the 3 result(s)"));
		tableIntent = openTable("stm32");
		assertEquals(ActivityResultsTable.class.getName(), tableIntent.getComponent().getClassName());
		Activity table = AppStart.open(tableIntent);
		assertEquals("Your search has been saved.", save(table, "F4 parts"));
		assertEquals("Your search has been updated.", save(table, "F4 parts"));
		List<SavedSearch> saved = STMApplication.getdBMethods().getSavedSearchListFromSavedTable();
		assertEquals(1, saved.size());
		JSONObject options = new JSONObject(saved.get(0).getOptions());
		assertEquals("stm32", options.getString("FAMILY"));
		assertEquals("STM32F4", options.getJSONArray("serie").getString(0));

		// An STM8 search, saved as the STM8 table saves it, runs in the STM8 tab.
		STMApplication.getdBMethods().addSavedSearchToSearchTable("S8",
				"{\"serie\":[\"STM8S\"],\"FAMILY\":\"stm8\"}", System.currentTimeMillis() + 1000, true);
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		assertEquals("See the 7 result(s)", waitForText(count("stm32"), "See the 7 result(s)"));
		runSaved("F4 parts");
		assertEquals("See the 3 result(s)", waitForText(count("stm32"), "See the 3 result(s)"));
		runSaved("S8");
		idle(2000);
		assertTrue(((CompoundButton) search.findViewById(R.id.mcu_search_stm8_button)).isChecked());
		assertEquals("See the 2 result(s)", waitForText(count("stm8"), "See the 2 result(s)"));
	}

	/**
	 * Chooses in the freshly reset tab, taps the count (which stores the search), resets, runs the
	 * stored search again as a pick from the saved list, and taps the count again. Returns the
	 * count, the stored search and what the tab shows, before and after.
	 */
	private String[] roundTrip(String tag, String all, Runnable choose) throws Exception {
		STMApplication app = (STMApplication) search.getApplication();
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		assertEquals(all, waitForText(count(tag), all));
		choose.run();
		idle(1500);
		String count1 = count(tag).getText().toString();
		String shown1 = shown(tab(tag));
		openTable(tag);
		String saved1 = "stm32".equals(tag) ? app.getSavedSearchText() : app.getSavedSearchTextSTM8();
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		assertEquals(all, waitForText(count(tag), all));
		Intent picked = new Intent();
		picked.putExtra("result", saved1);
		picked.putExtra("family", tag);
		shadowOf(search).clickMenuItem(R.id.action_savedList);
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK, picked);
		idle(2500);
		String count2 = count(tag).getText().toString();
		String shown2 = shown(tab(tag));
		openTable(tag);
		String saved2 = "stm32".equals(tag) ? app.getSavedSearchText() : app.getSavedSearchTextSTM8();
		return new String[] { count1, count2, saved1, saved2, shown1, shown2 };
	}

	/**
	 * The same count and the same choices shown, before and after; the stored search holds the
	 * key both times (a restore may add the switches that its choices leave locked on).
	 */
	private static void assertSameAfterRestore(String[] trip, String count, String key) {
		assertEquals(count, trip[0]);
		assertEquals(count, trip[1]);
		assertTrue(trip[2], trip[2].contains(key));
		assertTrue(trip[3], trip[3].contains(key));
		assertEquals(trip[4], trip[5]);
	}

	/** The choices a tab shows: checked boxes and switches, spinner values, range labels. */
	private static String shown(View view) {
		StringBuilder s = new StringBuilder();
		if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
			s.append(view.getTag() != null ? view.getTag() : view.getId()).append(" on; ");
		} else if (view instanceof Spinner) {
			s.append(view.getId()).append('=').append(((Spinner) view).getSelectedItem()).append("; ");
		} else if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("From")) {
			s.append(((TextView) view).getText()).append("; ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				s.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return s.toString();
	}

	private static void select(Spinner spinner, String value) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (value.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				return;
			}
		}
		throw new AssertionError(value + " not offered");
	}

	/** Releases a range bar after its thumbs are set, as the end of a drag does. */
	private static void release(RangeBar bar, int left, int right) {
		bar.setThumbIndices(left, right);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void saveThenRestoreGivesTheSameCriteria() throws Exception {
		// One more STM32 part, with SDADCs, stored as the sync stores a part.
		MCU extra = new MCU();
		extra.setRPN("STM32F373CC");
		extra.setFamily("STM32");
		extra.setSerie("STM32F3");
		extra.setCore("ARM Cortex-M4");
		extra.setFrequency(72);
		extra.setFlash(256);
		extra.setRam(32);
		extra.setSdadc(3);
		extra.setPublic_price(5.2);
		DBmethods db = STMApplication.getdBMethods();
		db.openDataBase();
		db.setTransaction();
		db.addMCU(extra);
		db.addPackageItem("STM32F373CC", new JSONArray("[\"LQFP48\"]"));
		db.setTransactionSuccessfull();
		db.setTransactionEnd();
		db.close();
		openMcuSearch();
		final View s32 = tab("stm32");
		final String all = "See the 8 result(s)";

		// Prices keep their decimals: 2.1 to 4.86.
		assertSameAfterRestore(roundTrip("stm32", all, new Runnable() {
			public void run() {
				release((RangeBar) s32.findViewById(R.id.stm32_public_price_seekbar), 1, 4);
			}
		}), "See the 4 result(s)", "\"Price MIN\":2.1");
		// The SDADC spinner is saved and restored.
		assertSameAfterRestore(roundTrip("stm32", all, new Runnable() {
			public void run() {
				select((Spinner) s32.findViewById(R.id.stm32_spiinner_sdadc), "3");
			}
		}), "See the 1 result(s)", "\"sdadc\":\"3\"");
		// A spinner alone: its own field shows it again.
		assertSameAfterRestore(roundTrip("stm32", all, new Runnable() {
			public void run() {
				select((Spinner) s32.findViewById(R.id.stm32_spiinner_timer16bit), "9");
			}
		}), "See the 2 result(s)", "\"timer16bit\":\"9\"");
		// A switch alone.
		assertSameAfterRestore(roundTrip("stm32", all, new Runnable() {
			public void run() {
				s32.findViewById(R.id.stm32_usb_otg_hs_switch).performClick();
			}
		}), "See the 1 result(s)", "\"uSBotghs\":\"true\"");

		search.findViewById(R.id.mcu_search_stm8_button).performClick();
		idle(3000);
		final View s8 = tab("stm8");
		assertSameAfterRestore(roundTrip("stm8", "See the 4 result(s)", new Runnable() {
			public void run() {
				select((Spinner) s8.findViewById(R.id.stm8_spiinner_7), "3");
			}
		}), "See the 2 result(s)", "\"timer16bit\":\"3\"");
		// STM8 prices keep their decimals too: 0.39 to 0.72.
		db.addSavedSearchToSearchTable("cheap", "{\"Price MIN\":0.39,\"Price MAX\":0.72,\"FAMILY\":\"stm8\"}",
				System.currentTimeMillis(), true);
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		assertEquals("See the 4 result(s)", waitForText(count("stm8"), "See the 4 result(s)"));
		runSaved("cheap");
		assertEquals("See the 2 result(s)", waitForText(count("stm8"), "See the 2 result(s)"));
		assertTrue(shown(s8), shown(s8).contains("From 0.39 to 0.72"));
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
