/*
 * Drives the evaluation tools search after a catalogue sync. It ticks checkbox rows, picks spinner
 * items, flips switches and drags the price range bar, then reads the result-count text to see how
 * each choice narrows the matches and the other choices. Helpers locate a panel's rows by the
 * label text in each child, so they go by visible text instead of by position. Every helper reads
 * views from the search field, so openSearchAfterSync, or the direct build in the no-board test,
 * must run first. Reset goes through the options menu's refresh item, because the phone layout
 * hides the reset label.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static fr.elnobex.st.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The evaluation tools search (ActivityEvaluationTools with FragmentEvaluationTools), opened
 * from the home tile on a phone, on the boards synced from the server, and its results list.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationToolsJobsTest {

	/**
	 * The activity under test. It is null until a test opens it, and every helper dereferences it.
	 */
	private Activity search;

	@Test
	public void theHomeTileSearchesTheBoardsAndListsTheMatches() throws Exception {
		openSearchAfterSync();
		// The expected total is taken from the stub server's board list, so this first count still
		// holds when boards are added there.
		int boards = StubServer.list("evaluationBoards").size();
		assertEquals("See the " + boards + " result(s)", count());
		// The phone resets from its menu: the tablet's Reset label is not shown.
		assertFalse(search.findViewById(R.id.reset_text).isShown());

		// A label that is missing from the panel makes indexOf return -1. getChildAt then returns
		// null, and the click throws a NullPointerException.
		tick(R.id.evaluation_tools_series_dynamic, "STM32F4");
		assertEquals("See the 3 result(s)", count());
		assertEquals("STM32F4", text(R.id.evaluation_tools_selected_series));

		search.findViewById(R.id.result_text).performClick();
		// The tap only records an intent on the shadow; AppStart.open builds the activity that the
		// intent names.
		Activity list = AppStart.open(shadowOf(search).getNextStartedActivity());
		assertEquals(ActivityEvaluationToolsResultsList.class, list.getClass());
		ListView rows = (ListView) list.findViewById(R.id.listresults);
		// The rows are polled for, not read at once, because the list is not filled when open
		// returns.
		waitUntil(() -> rows.getChildCount() == 3);
		assertEquals("3 Results", ((ActivityEvaluationToolsResultsList) list).getSupportActionBar().getTitle());
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.evaluation_tools_item_title)).getText().toString();
			names.add(name);
			assertEquals(StubServer.find("evaluationBoards", name).get("description"),
					((TextView) row.findViewById(R.id.evaluation_tools_item_short_desc)).getText().toString());
			assertEquals("Active", ((TextView) row.findViewById(R.id.evaluation_tools_item_marketting_status)).getText().toString());
			// The thumbnail is the board image that the sync saved.
			assertNotNull(((ImageView) row.findViewById(R.id.imageView_eval_list_thumb)).getDrawable());
		}
		// The order is checked too, not only the set of names.
		assertEquals(Arrays.asList("NUCLEO-F401RE", "STM32F429I-DISCO", "EXB-AUDIO"), names);

		// Reset, from the menu, clears every choice.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		// The wait lets the cleared state reach the views before the count is read.
		idle(300);
		assertEquals("See the " + boards + " result(s)", count());
		assertEquals("", text(R.id.evaluation_tools_selected_series));
		assertFalse(checkbox(R.id.evaluation_tools_series_dynamic, "STM32F4").isChecked());
	}

	@Test
	public void eachChoiceNarrowsTheOthersAndTheCount() throws Exception {
		openSearchAfterSync();

		// Each tool type row reads as the header names it once ticked (type 5: other tools).
		assertEquals(Arrays.asList("Evaluation board", "Discovery kit", "Development board", "Debugger and programmer", "Other tools"),
				labels(R.id.evaluation_tools_toolType_dynamic));
		// Ticking the type leaves one match, and the type's header then names it.
		tick(R.id.evaluation_tools_toolType_dynamic, "Other tools");
		assertEquals("See the 1 result(s)", count());
		assertEquals("Other tools", text(R.id.evaluation_tools_selected_toolType));
		reset();

		// A checkbox: one provider leaves its boards' series, tool types and LED counts.
		tick(R.id.evaluation_tools_provider_dynamic, "Example Boards Inc.");
		assertEquals("See the 2 result(s)", count());
		// After the provider tick, only the series and types of its two boards stay listed.
		assertEquals(Arrays.asList("STM32F0", "STM32F4"), labels(R.id.evaluation_tools_series_dynamic));
		assertEquals(Arrays.asList("Development board"), labels(R.id.evaluation_tools_toolType_dynamic));
		// The spinner keeps its empty first item and offers only the LED counts that the remaining
		// boards have.
		assertEquals(Arrays.asList("", "2", "3"), items(R.id.spiinner_evaluation_tools_led));
		reset();

		// A count spinner: at least 4 LEDs.
		choose(R.id.spiinner_evaluation_tools_led, "4");
		assertEquals("See the 2 result(s)", count());
		assertEquals(Arrays.asList("STM32F4", "STM8S"), labels(R.id.evaluation_tools_series_dynamic));
		CompoundButton lcd = (CompoundButton) search.findViewById(R.id.switch_evaluation_tools_lcd);
		// Under this LED choice the LCD switch ends checked and locked. The joystick switch stays
		// enabled and can still take the count from 2 to 1.
		assertTrue(lcd.isChecked() && !lcd.isEnabled());
		// A switch: with a joystick, one board is left.
		CompoundButton joystick = (CompoundButton) search.findViewById(R.id.switch_evaluation_tools_joystick);
		assertTrue(joystick.isEnabled());
		joystick.performClick();
		idle(300);
		assertEquals("See the 1 result(s)", count());
		assertEquals(Arrays.asList("STM8S"), labels(R.id.evaluation_tools_series_dynamic));
		reset();

		// The microphone spinner filters on microphones.
		choose(R.id.spiinner_evaluation_tools_mic, "1");
		assertEquals("See the 1 result(s)", count());
		CompoundButton lineIn = (CompoundButton) search.findViewById(R.id.switch_evaluation_tools_line_in);
		// The microphone choice leaves the line-in switch checked and disabled, in the same way as
		// the LCD switch under the LED choice.
		assertTrue(lineIn.isChecked() && !lineIn.isEnabled());
		reset();

		// Both price thumbs on the highest price: the boards of that price.
		search.findViewById(R.id.evaluation_tools_public_price_header).performClick();
		idle(300);
		RangeBar bar = (RangeBar) search.findViewById(R.id.evaluation_tools_public_price_seekbar);
		// The thumbs rest on the ticks, which start and end half a thumb from the bar's edges:
		// the left thumb is dragged onto the last tick.
		float margin = BitmapFactory.decodeResource(search.getResources(), com.edmodo.rangebar.R.drawable.seek_thumb_normal).getWidth() / 2f;
		float y = bar.getHeight() / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, margin, y);
		// Moves of 4 pixels make a continuous drag. The loop stops at or before the last tick, so
		// the ACTION_UP below lands exactly on it.
		for (float x = margin; x <= bar.getWidth() - margin; x += 4) {
			touch(bar, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() - margin, y);
		idle(300);
		// Equal indices mean the left thumb now sits on the tick where the right thumb already
		// was.
		assertEquals(bar.getRightIndex(), bar.getLeftIndex());
		assertEquals("See the 1 result(s)", count());
		assertEquals(Arrays.asList("STM8S"), labels(R.id.evaluation_tools_series_dynamic));
	}

	@Test
	public void withNoBoardTheCountSaysSo() throws Exception {
		// No sync: the database has no board.
		search = Robolectric.buildActivity(ActivityEvaluationTools.class).setup().get();
		// With no sync, the count text is still filled in after a while, so the test waits for it
		// as in a synced run.
		waitUntil(() -> count().length() > 0);
		assertEquals("See the 0 result(s)", count());
		search.findViewById(R.id.result_text).performClick();
		// With zero matches the tap starts nothing and shows a dialog instead.
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(search.getString(R.string.no_mcu_found), shadowOf(dialog).getMessage().toString());
	}

	/** Syncs the catalogue, then taps the home's "tools & software" tile. */
	private void openSearchAfterSync() throws Exception {
		Activity main = AppStart.open(AppStart.runSplash(60000));
		main.findViewById(R.id.tools_and_sowtware_view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// The test checks that the tile's intent names the search activity before it opens that
		// activity.
		assertEquals(ActivityEvaluationTools.class.getName(), next.getComponent().getClassName());
		search = AppStart.open(next);
		// The count text starts empty; a non-empty text shows that the first search has finished.
		waitUntil(() -> count().length() > 0);
	}

	private String count() {
		return text(R.id.result_text);
	}

	private String text(int id) {
		return ((TextView) search.findViewById(id)).getText().toString();
	}

	private void reset() throws InterruptedException {
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(300);
	}

	private List<String> labels(int panel) {
		List<String> labels = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) search.findViewById(panel);
		for (int i = 0; i < rows.getChildCount(); i++) {
			labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.check_item_textView)).getText().toString());
		}
		return labels;
	}

	private CheckBox checkbox(int panel, String label) {
		ViewGroup rows = (ViewGroup) search.findViewById(panel);
		// The index in labels matches the child index, because labels reads the children in order.
		return (CheckBox) rows.getChildAt(labels(panel).indexOf(label)).findViewById(R.id.check_item_checkBox);
	}

	private void tick(int panel, String label) throws InterruptedException {
		((ViewGroup) search.findViewById(panel)).getChildAt(labels(panel).indexOf(label)).performClick();
		idle(300);
	}

	private List<String> items(int spinner) {
		Spinner view = (Spinner) search.findViewById(spinner);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			items.add(view.getItemAtPosition(i).toString());
		}
		return items;
	}

	/**
	 * An item that the spinner does not offer gives index -1 to setSelection.
	 */
	private void choose(int spinner, String item) throws InterruptedException {
		((Spinner) search.findViewById(spinner)).setSelection(items(spinner).indexOf(item));
		idle(300);
	}

	/**
	 * Down time and event time are both now, and the meta state is 0. The event is only dispatched
	 * to the view.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}


	/**
	 * The test fails when AppStart.waitFor returns false for the condition within the bound of
	 * 10000 given to it.
	 */
	private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		assertTrue(AppStart.waitFor(done, 10000));
	}
}
