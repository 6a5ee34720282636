/*
 * Drives the part-number search screens under Robolectric after a full Splash sync. Each test
 * starts from the home activity, enters a prefix by typing or by spinner choices, and checks the
 * count label, the suggestions, the next started activity and the MCU list or selected MCU held on
 * STMApplication. The @Before hook sets the real-spinner-selection system property and the @After
 * hook clears it, so the property only spans one test. The helpers turn a spinner's adapter into a
 * list of codes, pick an entry by its code, and join the eleven assistive letter boxes into one
 * string to compare with expected part-number prefixes.
 */
package fr.elnobex.st;

import static fr.elnobex.st.SavedSearchJobsTest.idle;
import static fr.elnobex.st.SavedSearchJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.bean.PinCount;
import fr.elnobex.st.bean.ProductType;
import fr.elnobex.st.bean.SFeatures;
import fr.elnobex.st.bean.Serie;

/**
 * Direct search, assistive search and search by name, on the catalogue that Splash syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class PartNumberSearchJobsTest {

	/**
	 * Home activity opened from the Intent that runSplash returns. It is set again before every
	 * test and is where each search screen is reached from.
	 */
	private Activity main;

	@Before
	public void syncAndOpenHome() throws Exception {
		// A spinner reports a selection as a device does (once, on its next layout), not at once
		// on every setSelection: the cascades select their own spinner from its listener.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The Intent that runSplash returns is opened as the running home screen.
		main = AppStart.open(AppStart.runSplash(60000));
	}

	@After
	public void spinnersAsBefore() {
		// The property is JVM-wide, so without this it would stay set for any later test in the
		// same run.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private Activity openMcuSearch() throws Exception {
		main.findViewById(R.id.mcu_search_view).performClick();
		// getNextStartedActivity only hands back the recorded Intent and takes it off the queue,
		// so the activity has to be opened from it here.
		Activity search = AppStart.open(shadowOf(main).getNextStartedActivity());
		idle(3000);
		return search;
	}

	/**
	 * What a spinner's list offers (its adapter, as the drop-down shows it), by the code each
	 * entry puts in the letter boxes.
	 */
	private static List<String> offered(Spinner spinner) {
		List<String> codes = new ArrayList<String>();
		// Reads the adapter rather than the drop-down's views, so every entry counts even if no
		// view has been laid out for it.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			Object item = spinner.getAdapter().getItem(i);
			// Each bean exposes its code through a different getter: a name for product types and
			// series, a key for features, pin counts and memory values. Any other item falls back
			// to String.valueOf.
			if (item instanceof ProductType) {
				codes.add(((ProductType) item).getName());
			} else if (item instanceof Serie) {
				codes.add(((Serie) item).getName());
			} else if (item instanceof SFeatures) {
				codes.add(((SFeatures) item).getKey());
			} else if (item instanceof PinCount) {
				codes.add(((PinCount) item).getKey());
			} else if (item instanceof MemoryValue) {
				codes.add(((MemoryValue) item).getKey());
			} else {
				codes.add(String.valueOf(item));
			}
		}
		return codes;
	}

	private static void choose(Spinner spinner, String code) throws InterruptedException {
		// Worked case: with offered(serie) = [Series, _, 0, 4], choosing "4" gives position 3. The
		// check position > 0 rejects a missing code (-1) and also position 0, which holds the
		// prompt in every list checked here.
		int position = offered(spinner).indexOf(code);
		assertTrue(code + " not in " + offered(spinner), position > 0);
		spinner.setSelection(position);
		// The pause follows each selection so that the spinner's listener, which fires on a later
		// layout under real selection, has run before the next check.
		idle(600);
	}

	/** The eleven letter boxes of the assistive search. */
	private static String boxes(Activity activity) {
		StringBuilder s = new StringBuilder();
		for (int i = 1; i <= 11; i++) {
			// The boxes are looked up by name from assistive_search_tv_1 to _11 and read left to
			// right. After choosing F, 4 and 01 the joined text is STM32F401, and empty boxes add
			// nothing.
			int id = activity.getResources().getIdentifier("assistive_search_tv_" + i, "id", activity.getPackageName());
			s.append(((TextView) activity.findViewById(id)).getText());
		}
		return s.toString();
	}

	private static String latestDialogMessage() {
		// Takes the most recently shown dialog, so it has to be called right after the click that
		// is expected to raise it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void directSearchByPartNumberPrefix() throws Exception {
		Activity search = openMcuSearch();
		search.findViewById(R.id.mcu_search_direct_button).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(DirectSearchActivity.class.getName(), next.getComponent().getClassName());
		Activity direct = AppStart.open(next);
		AutoCompleteTextView text = (AutoCompleteTextView) direct.findViewById(R.id.direct_search_auto_text);
		TextView count = (TextView) direct.findViewById(R.id.direct_search_more_TV);
		// The field opens prefilled with STM, and the refresh item further down restores that
		// value.
		assertEquals("STM", text.getText().toString());

		text.setText("STM32F4");
		// The count is awaited with waitForText because the label changes only when the search for
		// the typed prefix ends.
		assertEquals("See the 3 result(s)", waitForText(count, "See the 3 result(s)"));
		assertEquals(3, text.getAdapter().getCount());
		assertEquals("STM32F401CC", text.getAdapter().getItem(0));
		count.performClick();
		assertEquals(ActivityResultsTable.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());
		// Three matches open the STM32 table and leave those three MCUs as the application's
		// searched list.
		assertEquals(3, ((STMApplication) direct.getApplication()).getSearchedMCUList().size());

		text.setText("STM8L");
		assertEquals("See the 2 result(s)", waitForText(count, "See the 2 result(s)"));
		count.performClick();
		// STM8 prefixes lead to the STM8 table instead of the STM32 one.
		assertEquals(ActivitySTM8ResultsTable.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());

		text.setText("STM8S1");
		assertEquals("See the 1 result(s)", waitForText(count, "See the 1 result(s)"));
		// With exactly one match no click is made: the detail screen is already started and that
		// MCU is already selected.
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM8S105K4", ((STMApplication) direct.getApplication()).getSelctedMCU().getRPN());

		text.setText("STM9");
		assertEquals("See the 0 result(s)", waitForText(count, "See the 0 result(s)"));
		count.performClick();
		// Zero matches: clicking raises a dialog and starts no activity.
		assertEquals("No product matches this part number.", latestDialogMessage());

		shadowOf(direct).clickMenuItem(R.id.action_refresh);
		idle(500);
		assertEquals("STM", text.getText().toString());

		// Leaving the screen while a count search runs: its end finds no screen to label.
		ActivityController<DirectSearchActivity> left = Robolectric.buildActivity(DirectSearchActivity.class, next).setup();
		((TextView) left.get().findViewById(R.id.direct_search_auto_text)).setText("STM32");
		// Idling the main looper lets the typed text start its count search before the activity is
		// paused, stopped and destroyed. The last idle then lets that search end on a destroyed
		// screen, and the test passes as long as nothing throws.
		shadowOf(Looper.getMainLooper()).idle();
		left.pause().stop().destroy();
		idle(1000);
	}

	@Test
	public void assistiveSearchBuildsThePartNumber() throws Exception {
		Activity search = openMcuSearch();
		search.findViewById(R.id.mcu_search_assistive_button).performClick();
		idle(1000);
		Spinner family = (Spinner) search.findViewById(R.id.assistive_search_spiinner_1);
		Spinner type = (Spinner) search.findViewById(R.id.assistive_search_spiinner_2);
		Spinner serie = (Spinner) search.findViewById(R.id.assistive_search_spiinner_3);
		Spinner line = (Spinner) search.findViewById(R.id.assistive_search_spiinner_4);
		Spinner pins = (Spinner) search.findViewById(R.id.assistive_search_spiinner_5);
		Spinner memory = (Spinner) search.findViewById(R.id.assistive_search_spiinner_6);
		TextView count = (TextView) search.findViewById(R.id.assistive_search_more_TV);
		// Before any spinner is set, tapping the count only raises the fill-in dialog.
		count.performClick();
		assertEquals("Please complete all the fields.", latestDialogMessage());

		// Each level offers what the catalogue holds after the choices before it ("_" any).
		family.setSelection(1);
		idle(600);
		assertEquals("[Product type, _, F, L]", offered(type).toString());
		// The family choice alone already narrows the count to 7.
		assertEquals("See the 7 result(s)", waitForText(count, "See the 7 result(s)"));
		choose(type, "F");
		assertEquals("[Series, _, 0, 4]", offered(serie).toString());
		choose(serie, "4");
		assertEquals("[Specific features, __, 01, 29]", offered(line).toString());
		choose(line, "01");
		assertEquals("[Pin count, _, C, R]", offered(pins).toString());
		// Pins are offered but not chosen yet, so the boxes hold STM32 from the family followed by
		// F, 4 and 01.
		assertEquals("STM32F401", boxes(search));
		assertEquals("See the 2 result(s)", waitForText(count, "See the 2 result(s)"));
		count.performClick();
		assertEquals(ActivityResultsTable.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, ((STMApplication) search.getApplication()).getSearchedMCUList().size());
		// Picking pins R and then memory E completes STM32F401RE. With one match, the count click
		// opens the detail screen.
		choose(pins, "R");
		assertEquals("[Memory size, _, E]", offered(memory).toString());
		choose(memory, "E");
		assertEquals("STM32F401RE", boxes(search));
		assertEquals("See the 1 result(s)", waitForText(count, "See the 1 result(s)"));
		count.performClick();
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM32F401RE", ((STMApplication) search.getApplication()).getSelctedMCU().getRPN());

		// Another choice before clears the ones after it.
		choose(type, "L");
		// Choosing type L again drops series, line, pins and memory from the boxes, which leaves
		// STM32L, and widens the count to 3.
		assertEquals("STM32L", boxes(search));
		assertEquals("See the 3 result(s)", waitForText(count, "See the 3 result(s)"));
		// Family position 2 changes the type list to L and S, resets the boxes to STM8, and the
		// count of 4 opens the STM8 table.
		family.setSelection(2);
		idle(600);
		assertEquals("[Product type, _, L, S]", offered(type).toString());
		assertEquals("STM8", boxes(search));
		assertEquals("See the 4 result(s)", waitForText(count, "See the 4 result(s)"));
		count.performClick();
		assertEquals(ActivitySTM8ResultsTable.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchByNameListsTheMatches() throws Exception {
		// Shown in the content frame as MainActivity swaps its fragments.
		((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new SearchByNameFragment()).commit();
		idle(500);
		// Position 2 in this screen's family list. The later choices F, 4 and 01 must then be on
		// offer, or choose fails its assert.
		Spinner family = (Spinner) main.findViewById(R.id.search_spiinner_1);
		family.setSelection(2);
		idle(600);
		choose((Spinner) main.findViewById(R.id.search_spiinner_2), "F");
		choose((Spinner) main.findViewById(R.id.search_spiinner_3), "4");
		choose((Spinner) main.findViewById(R.id.search_spiinner_4), "01");
		// The pin counts of the part numbers so far, "__" (any line) included.
		assertEquals("[Pin count, _, C, R]", offered((Spinner) main.findViewById(R.id.search_spiinner_5)).toString());
		choose((Spinner) main.findViewById(R.id.search_spiinner_4), "__");
		assertEquals("[Pin count, _, C, R, Z]", offered((Spinner) main.findViewById(R.id.search_spiinner_5)).toString());

		AutoCompleteTextView text = (AutoCompleteTextView) main.findViewById(R.id.search_type1_et);
		text.setText("STM32F401");
		idle(300);
		// Two suggestions match STM32F401. The second one is typed back in full, so the search
		// lists exactly one result.
		assertEquals(2, text.getAdapter().getCount());
		text.setText(text.getAdapter().getItem(1).toString());
		main.findViewById(R.id.search_result_view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		Activity results = AppStart.open(next);
		idle(1500);
		ListView list = (ListView) results.findViewById(R.id.listresults);
		assertEquals(1, list.getCount());
		assertTrue(AppStart.visibleTexts(results).toString(), AppStart.visibleTexts(results).contains("1 Results"));
		// Clicking the only row opens the detail screen with STM32F401RE as the selected MCU.
		list.getChildAt(0).performClick();
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM32F401RE", ((STMApplication) results.getApplication()).getSelctedMCU().getRPN());
	}
}
