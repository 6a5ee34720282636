/*
 * Checks the criteria search against figures computed straight from the stub server's "mcus" list.
 * The MCU search tile is opened from the home, and the check rows, range bars, spinners, switch
 * and reset menu are then driven by hand. After each step, count must match the number parsed from
 * a fragment's result text, and values must match the labels each panel still offers. The search
 * field is set by open, and every view helper reads it, so open must run before those helpers.
 * Each interaction is followed by idle so the fragments can recompute before anything is read.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static fr.elnobex.st.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;
import stubserver.StubServer;

/**
 * The criteria search of McuSearchActivity, opened from the home tile, on the synced
 * catalogue. Each choice narrows the other fields to what the matching MCUs still offer and
 * updates "See the N result(s)".
 */
@RunWith(RobolectricTestRunner.class)
public class CriteriaSearchJobsTest {

	/**
	 * Null until open runs; all panel and fragment lookups go through it.
	 */
	private Activity search;

	@Before
	public void openTheSearchFromTheHome() throws Exception {
		// Runs before each test so that the database the search reads holds the stub server's
		// catalogue.
		AppStart.catalogue();
	}

	@Test
	public void stm32CriteriaNarrowTheOthersResetAndOpenTheTable() throws Exception {
		// An MCU without a known frequency is left out of every search: its series finds nothing.
		DBmethods db = STMApplication.getdBMethods();
		// Built with part number, family, series, core and one package, but no frequency.
		MCU unknown = new MCU();
		unknown.setRPN("STM32F767ZI");
		unknown.setFamily("STM32");
		unknown.setSerie("STM32F7");
		unknown.setCore("ARM Cortex-M7");
		db.openDataBase();
		// Written to the database only, not to the stub list, so count ignores it. The first
		// assert passes only if the search leaves this MCU out too. Its series also gives the
		// panel the STM32F7 row that the no-match case at the end taps.
		db.addMCU(unknown);
		db.addPackageItem(unknown.getRPN(), new JSONArray("[\"LQFP144\"]"));
		db.close();
		open();
		assertEquals(count("STM32", m -> true), results("stm32"));

		check(R.id.stm32_series_dynamic, "STM32F0");
		assertEquals(count("STM32", m -> "STM32F0".equals(m.get("serie"))), results("stm32"));
		assertEquals(values("STM32", "package", m -> "STM32F0".equals(m.get("serie"))), labels(R.id.stm32_package_dynamic));
		// Only one core row is left once the F0 series is chosen.
		assertEquals(1, labels(R.id.stm32_core_dynamic).size());
		// A second tap unchecks the row, so the package step below starts with no series chosen;
		// its predicate has no series term.
		check(R.id.stm32_series_dynamic, "STM32F0");

		check(R.id.stm32_package_dynamic, "LQFP64");
		assertEquals(count("STM32", m -> ((List<?>) m.get("package")).contains("LQFP64")), results("stm32"));
		assertEquals(values("STM32", "serie", m -> ((List<?>) m.get("package")).contains("LQFP64")),
				labels(R.id.stm32_series_dynamic));
		// Checks the first core listed. The assert after the series step leaves core out of its
		// predicate, so this choice is expected not to narrow the count.
		check(R.id.stm32_core_dynamic, labels(R.id.stm32_core_dynamic).iterator().next());
		check(R.id.stm32_series_dynamic, "STM32L4");
		assertEquals(count("STM32", m -> ((List<?>) m.get("package")).contains("LQFP64") && "STM32L4".equals(m.get("serie"))),
				results("stm32"));

		// Reset clears every choice.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		// Reset is followed by a long idle so every panel can rebuild before the counts are read.
		idle(2000);
		assertEquals(count("STM32", m -> true), results("stm32"));
		assertTrue(checked(R.id.stm32_series_dynamic).isEmpty() && checked(R.id.stm32_package_dynamic).isEmpty());
		// Reset also empties the selected-series summary.
		assertEquals("", text(R.id.stm32_selected_series));

		check(R.id.stm32_eeprom_memory_dynamic, "2048");
		assertEquals(count("STM32", m -> ((Number) m.get("dataEprom")).intValue() == 2048), results("stm32"));
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);

		// The temperature bar chooses the lowest maximum temperature an MCU must reach.
		search.findViewById(R.id.stm32_temperature_header).performClick();
		idle(300);
		SeekBar temperature = (SeekBar) search.findViewById(R.id.stm32_temperature_seekbar);
		// The middle of the track is the left padding plus half the inner width. For example,
		// width 500 with padding 20 on each side gives 20 + 460 / 2 = 250.
		int middle = temperature.getPaddingLeft()
				+ (temperature.getWidth() - temperature.getPaddingLeft() - temperature.getPaddingRight()) / 2;
		touch(temperature, MotionEvent.ACTION_DOWN, middle);
		touch(temperature, MotionEvent.ACTION_UP, middle);
		assertEquals("From -40 to 105 °C", text(R.id.stm32_temperature_seek_value));
		assertEquals(count("STM32", m -> ((Number) m.get("temperatureMax")).intValue() >= 105), results("stm32"));

		// The count opens the STM32 table with these MCUs.
		resultText("stm32").performClick();
		Intent table = shadowOf(search).getNextStartedActivity();
		assertEquals(ActivityResultsTable.class.getName(), table.getComponent().getClassName());
		assertTrue(table.getBooleanExtra(ActivityResultsTable.IS_CRITERIA_SEARCH, false));
		// The list handed to the table through the application holds exactly the counted MCUs.
		assertEquals(results("stm32"), ((STMApplication) search.getApplication()).getSearchedMCUList().size());

		// A search with no match says so instead.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);
		check(R.id.stm32_series_dynamic, "STM32F7");
		assertEquals(0, results("stm32"));
		resultText("stm32").performClick();
		// With zero results no table is started; a dialog with the no-match message is shown
		// instead.
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		assertEquals(search.getString(R.string.no_mcu_found),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void stm8CriteriaNarrowTheOthersResetAndOpenTheTable() throws Exception {
		open();
		// Switches to the STM8 fragment, whose result text has the tag "stm8".
		search.findViewById(R.id.mcu_search_stm8_button).performClick();
		idle(2000);
		assertEquals(count("STM8", m -> true), results("stm8"));

		Predicate<Map<String, Object>> tssop = m -> ((List<?>) m.get("package")).contains("TSSOP20");
		check(R.id.stm8_package_dynamic, "TSSOP20");
		assertEquals(count("STM8", tssop), results("stm8"));
		assertEquals(values("STM8", "serie", tssop), labels(R.id.stm8_series_dynamic));
		assertEquals(values("STM8", "dataEprom", tssop), labels(R.id.stm8_eeprom_memory_dynamic));
		List<String> adc = spinner(R.id.stm8_spiinner_1);
		// Item 0 of the spinner is left out; the remaining items, as a sorted set, must equal the
		// adc12bit values of the matching MCUs.
		assertEquals(values("STM8", "adc12bit", tssop), new TreeSet<String>(adc.subList(1, adc.size())));

		check(R.id.stm8_series_dynamic, "STM8L");
		Predicate<Map<String, Object>> l = tssop.and(m -> "STM8L".equals(m.get("serie")));
		assertEquals(count("STM8", l), results("stm8"));

		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);
		assertEquals(count("STM8", m -> true), results("stm8"));
		assertTrue(checked(R.id.stm8_package_dynamic).isEmpty() && checked(R.id.stm8_series_dynamic).isEmpty());

		// A range: the RAM bar's lower thumb moved onto the largest RAM.
		search.findViewById(R.id.stm8_ram_header).performClick();
		idle(300);
		int ram = values("STM8", "ram", m -> true).size();
		// The bar has one tick per distinct RAM value. Moving the lower thumb from tick 0 to the
		// last tick leaves only the largest RAM.
		drag((RangeBar) search.findViewById(R.id.stm8_ram_seekbar), ram, 0, ram - 1);
		String most = values("STM8", "ram", m -> true).last();
		Predicate<Map<String, Object>> mostRam = m -> String.valueOf(m.get("ram")).equals(most);
		assertEquals(count("STM8", mostRam), results("stm8"));
		assertEquals(values("STM8", "package", mostRam), labels(R.id.stm8_package_dynamic));
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);

		// Both price thumbs on the lowest price choose that price.
		search.findViewById(R.id.stm8_public_price_header).performClick();
		idle(300);
		int prices = values("STM8", "public_price", m -> true).size();
		// Moves the upper thumb from the last tick to tick 0, onto the lower thumb, so the range
		// is the lowest price alone.
		drag((RangeBar) search.findViewById(R.id.stm8_public_price_seekbar), prices, prices - 1, 0);
		String lowest = values("STM8", "public_price", m -> true).first();
		assertEquals(count("STM8", m -> String.valueOf(m.get("public_price")).equals(lowest)), results("stm8"));
		assertEquals(values("STM8", "serie", m -> String.valueOf(m.get("public_price")).equals(lowest)),
				labels(R.id.stm8_series_dynamic));
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);

		// A spinner asks for at least its value.
		select(R.id.stm8_spiinner_1, "25");
		// A spinner choice means at least that value, hence the >= 25 predicate.
		assertEquals(count("STM8", m -> ((Number) m.get("adc12bit")).intValue() >= 25), results("stm8"));
		assertEquals(values("STM8", "serie", m -> ((Number) m.get("adc12bit")).intValue() >= 25),
				labels(R.id.stm8_series_dynamic));

		resultText("stm8").performClick();
		Intent table = shadowOf(search).getNextStartedActivity();
		assertEquals(ActivitySTM8ResultsTable.class.getName(), table.getComponent().getClassName());
		assertEquals(results("stm8"), ((STMApplication) search.getApplication()).getSearchedMCUList().size());
	}

	@Test
	public void aRangeASpinnerAndASwitchNarrowTheOtherFields() throws Exception {
		open();
		// RAM range 64 to 96 KB: the other fields keep only what those MCUs offer.
		search.findViewById(R.id.stm32_ram_header).performClick();
		idle(300);
		// The values come in ascending order, so indexOf gives a value's tick. With [16, 32, 64,
		// 96, 128], the lower thumb moves from 0 to 2 and the upper from 4 to 3.
		List<Object> ram = new ArrayList<Object>(values("STM32", "ram", m -> true));
		RangeBar ramBar = (RangeBar) search.findViewById(R.id.stm32_ram_seekbar);
		drag(ramBar, ram.size(), 0, ram.indexOf("64"));
		drag(ramBar, ram.size(), ram.size() - 1, ram.indexOf("96"));
		Predicate<Map<String, Object>> ram64to96 = m -> ((Number) m.get("ram")).intValue() >= 64
				&& ((Number) m.get("ram")).intValue() <= 96;
		assertEquals("From 64 to 96 KB", text(R.id.stm32_ram_seek_value));
		assertEquals(count("STM32", ram64to96), results("stm32"));
		assertEquals(values("STM32", "package", ram64to96), labels(R.id.stm32_package_dynamic));
		assertEquals(values("STM32", "serie", ram64to96), labels(R.id.stm32_series_dynamic));

		// A spinner asks for at least its value; the Ethernet switch then narrows further, and the
		// spinner offers what the MCUs with Ethernet have.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);
		select(R.id.stm32_spiinner_can, "1");
		Predicate<Map<String, Object>> withCan = m -> ((Number) m.get("can")).intValue() >= 1;
		assertEquals(count("STM32", withCan), results("stm32"));
		CompoundButton ethernet = (CompoundButton) search.findViewById(R.id.stm32_ethernet_switch);
		ethernet.performClick();
		idle(300);
		// Ethernet counts as present only when its value is exactly 1, on top of the CAN
		// condition.
		Predicate<Map<String, Object>> withEthernet = withCan.and(m -> ((Number) m.get("ethernet")).intValue() == 1);
		assertEquals(count("STM32", withEthernet), results("stm32"));
		List<String> can = spinner(R.id.stm32_spiinner_can);
		assertEquals(values("STM32", "can", withEthernet), new TreeSet<String>(can.subList(1, can.size())));
		// A series without Ethernet locks the switch.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);
		check(R.id.stm32_series_dynamic, "STM32F0");
		// A locked switch is both disabled and unchecked, and its parent row is drawn at half
		// opacity.
		assertFalse(ethernet.isEnabled() || ethernet.isChecked());
		assertEquals(0.5f, ((View) ethernet.getParent()).getAlpha(), 0);

		// Both price thumbs on the lowest price choose that price, not the family's highest.
		shadowOf(search).clickMenuItem(R.id.action_refresh);
		idle(2000);
		search.findViewById(R.id.stm32_public_price_header).performClick();
		idle(300);
		int prices = values("STM32", "public_price", m -> true).size();
		drag((RangeBar) search.findViewById(R.id.stm32_public_price_seekbar), prices, prices - 1, 0);
		// values keeps public_price in its plain string form, so parsing it back gives the exact
		// double the MCUs carry.
		double lowest = Double.parseDouble(values("STM32", "public_price", m -> true).first());
		assertEquals(count("STM32", m -> ((Number) m.get("public_price")).doubleValue() == lowest), results("stm32"));
		resultText("stm32").performClick();
		// The first MCU handed to the table has the lowest price, not the family's highest.
		assertEquals(lowest, ((STMApplication) search.getApplication()).getSearchedMCUList().get(0).getPublic_price(), 0);
	}

	/** McuSearchActivity as the home's MCU search tile starts it, its STM32 tab loaded. */
	private void open() throws Exception {
		// Goes through the home tile, as a user would, rather than building McuSearchActivity
		// directly.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mcu_search_view).performClick();
		search = AppStart.open(shadowOf(main).getNextStartedActivity());
		// Gives the STM32 tab time to load before the first read.
		idle(2000);
	}


	/** The MCUs of the synced catalogue of a family that pass the test. */
	private static int count(String family, Predicate<Map<String, Object>> test) {
		// Counts only the served data; rows added straight to the database are not seen here.
		int n = 0;
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			n += family.equals(mcu.get("family")) && test.test(mcu) ? 1 : 0;
		}
		return n;
	}

	/** The distinct values of a field (each package of a package list) among those MCUs, sorted. */
	private static TreeSet<String> values(String family, String field, Predicate<Map<String, Object>> test) {
		// Compares numerically when both strings are digits and dots, otherwise as text. So "8"
		// sorts before "16", where text order would put "16" first.
		TreeSet<String> values = new TreeSet<String>((a, b) -> a.matches("[0-9.]+") && b.matches("[0-9.]+")
				? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b));
		for (Map<String, Object> mcu : StubServer.list("mcus")) {
			if (family.equals(mcu.get("family")) && test.test(mcu)) {
				Object value = mcu.get(field);
				// A list field such as package contributes each of its entries; a scalar is
				// wrapped as a one-item list.
				for (Object v : value instanceof List ? (List<?>) value : java.util.Collections.singletonList(value)) {
					// && binds tighter than ||, so a Long always becomes integer text, and a whole
					// Double does too unless the field is public_price. For example, ram 64.0
					// becomes "64", while a public_price of 1.0 stays "1.0".
					String s = v instanceof Long || v instanceof Double && (Double) v % 1 == 0 && !field.equals("public_price")
							? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
					// A value of "0" is never offered as a choice, so it is dropped. A
					// public_price of 0.0 stays "0.0" and is kept.
					if (!s.equals("0")) {
						values.add(s);
					}
				}
			}
		}
		return values;
	}

	private View fragmentView(String tag) {
		// Finds the tab's fragment by its tag ("stm32" or "stm8") in the support fragment manager.
		return ((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	private TextView resultText(String tag) {
		return (TextView) fragmentView(tag).findViewById(R.id.result_text);
	}

	/** N of "See the N result(s)". */
	private int results(String tag) {
		// Keeps only the digits, so "See the 12 result(s)" gives 12.
		return Integer.parseInt(resultText(tag).getText().toString().replaceAll("[^0-9]", ""));
	}

	private String text(int id) {
		return ((TextView) search.findViewById(id)).getText().toString();
	}

	/** The labels of a panel's check rows. */
	private TreeSet<String> labels(int panel) {
		// Plain text order here is harmless: TreeSet equality with the numerically ordered
		// values() set compares elements, not order.
		TreeSet<String> labels = new TreeSet<String>();
		ViewGroup rows = (ViewGroup) search.findViewById(panel);
		for (int i = 0; i < rows.getChildCount(); i++) {
			labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.check_item_textView)).getText().toString());
		}
		return labels;
	}

	private List<String> checked(int panel) {
		List<String> checked = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) search.findViewById(panel);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((CompoundButton) rows.getChildAt(i).findViewById(R.id.check_item_checkBox)).isChecked()) {
				checked.add(((TextView) rows.getChildAt(i).findViewById(R.id.check_item_textView)).getText().toString());
			}
		}
		return checked;
	}

	/** Taps the check row with this label. */
	private void check(int panel, String label) throws InterruptedException {
		// Throws, listing the labels present, when no row carries the label; otherwise it idles
		// after the tap so the other panels update.
		ViewGroup rows = (ViewGroup) search.findViewById(panel);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (label.equals(((TextView) row.findViewById(R.id.check_item_textView)).getText().toString())) {
				row.performClick();
				idle(300);
				return;
			}
		}
		throw new AssertionError(label + " not in " + labels(panel));
	}

	private List<String> spinner(int id) {
		Spinner spinner = (Spinner) search.findViewById(id);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items.add(String.valueOf(spinner.getAdapter().getItem(i)));
		}
		return items;
	}

	private void select(int id, String value) throws InterruptedException {
		((Spinner) search.findViewById(id)).setSelection(spinner(id).indexOf(value));
		idle(300);
	}

	/** Drags a thumb of a range bar with this many ticks from one tick to another. */
	private static void drag(RangeBar bar, int ticks, int from, int to) throws InterruptedException {
		// The tick spacing is (width - 2 * half thumb) / (ticks - 1). Width 600, half thumb 20 and
		// 5 ticks give 140, so tick 2 sits at 20 + 280 = 300.
		float half = BitmapFactory.decodeResource(bar.getResources(),
				com.edmodo.rangebar.R.drawable.seek_thumb_normal).getWidth() / 2f;
		float tick = (bar.getWidth() - 2 * half) / (ticks - 1);
		touch(bar, MotionEvent.ACTION_DOWN, half + from * tick);
		touch(bar, MotionEvent.ACTION_MOVE, half + to * tick);
		touch(bar, MotionEvent.ACTION_UP, half + to * tick);
	}

	private static void touch(View view, int action, float x) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		// Every event is sent at the view's vertical middle with the same down and event time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
		// Idles only after ACTION_UP, when a drag or tap is complete.
		idle(action == MotionEvent.ACTION_UP ? 300 : 0);
	}
}
