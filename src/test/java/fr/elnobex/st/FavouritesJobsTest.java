package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;
import fr.elnobex.st.fragment.FragmentFavEvalBoardV2;

/**
 * From the app's start on a phone: the favourite MCUs and boards in the drawer's
 * favourites, and the older fragments that show the same favourites in their own form.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {

	private MainActivity main;
	private DBmethods db;

	/** The sync fills the catalogue; two MCUs and two boards are made favourites as their detail screens do. */
	@Before
	public void startTheApp() throws Exception {
		Intent next = AppStart.runSplash(60000);
		db = STMApplication.getdBMethods();
		db.addFavoriteMCU("STM32F401RE");
		db.addFavoriteMCU("STM32L476RG");
		db.addFavoriteEvalutionBoard("NUCLEO-F401RE");
		db.addFavoriteEvalutionBoard("STM8S-EVAL");
		main = (MainActivity) AppStart.open(next);
	}

	@Test
	public void drawerFavouritesShowsTheMcuTableAndTheBoards() throws Exception {
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		TableFixHeaders table = table();

		// each column under its own header (row 1: STM32F401RE)
		assertEquals("STM32F401RE Cortex-M4", text(cell(table, 1, -1)));
		assertEquals("STM32L476RG Cortex-M4", text(cell(table, 2, -1)));
		assertEquals("LQFP64", under(table, main.getString(R.string.result_detail_package), 1));
		assertEquals("4.86", under(table, main.getString(R.string.evaluation_detail_unit_price) + " " + main.getString(R.string.evaluation_detail_unit_price_currency), 1));
		assertEquals("512 KB", under(table, main.getString(R.string.flash_memory), 1));
		assertEquals("-40 °C", under(table, main.getString(R.string.temperature) + " " + main.getString(R.string.min_detail), 1));
		assertEquals("85 °C", under(table, main.getString(R.string.temperature) + " " + main.getString(R.string.max_detail), 1));
		assertEquals("50", under(table, main.getString(R.string.perametric_search_io), 1));
		assertEquals("Yes", under(table, main.getString(R.string.stm32_usb), 1));
		assertEquals("Yes", under(table, main.getString(R.string.stm32_touch_sensing), 2));

		// a row opens its detail
		cell(table, 2, 3).performClick();
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM32L476RG", app().getSelctedMCU().getRPN());

		// long-press selects (and opens nothing), a tap adds the other row, compare opens both
		AppStart.longPress(cell(table, 1, -1));
		assertNull(shadowOf(main).getNextStartedActivity());
		cell(table(), 2, 0).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		ActionMode mode = (ActionMode) field(mcuTab(), "mMode");
		assertEquals("2 " + main.getString(R.string.actionmode_mcus), mode.getTitle().toString());
		mode.getMenu().performIdentifierAction(R.id.menu_compare, 0);
		assertEquals(ActivityCompareResults.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("[STM32F401RE, STM32L476RG]", rpns(app().getCompareMCUList()).toString());

		// the favourite action removes them
		mode.getMenu().performIdentifierAction(R.id.menu_multy_fav, 0);
		assertEquals(main.getString(R.string.result_detail_removed), ShadowToast.getTextOfLatestToast());
		assertFalse(db.getFavMCUExist("STM32F401RE"));
		assertFalse(db.getFavMCUExist("STM32L476RG"));

		// the boards tab lists the favourite boards and opens one
		main.findViewById(R.id.tab_fav_boars).performClick();
		settle(1000);
		ListView boards = (ListView) main.findViewById(R.id.fav_listresults);
		assertEquals(2, boards.getAdapter().getCount());
		List<String> texts = AppStart.visibleTexts(main);
		assertTrue(texts.toString(), texts.contains("NUCLEO-F401RE") && texts.contains("STM8S-EVAL"));
		boards.getChildAt(1).findViewById(1).performClick();
		assertEquals(ActivityEvalutionResultDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM8S-EVAL", app().getSelctedEvaluationBoard().getRPN());
	}

	/**
	 * The favourite action on a selection: when any selected MCU is not a favourite, the missing
	 * ones are added (the others stay); when all are, all are removed. The stars follow.
	 */
	@Test
	public void theFavouriteActionAddsTheMissingOnesOrRemovesThemAll() throws Exception {
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		table();
		db.deleteFavMCU("STM32L476RG");
		AppStart.longPress(cell(table(), 1, 0));
		cell(table(), 2, -1).performClick();
		ActionMode mode = (ActionMode) field(mcuTab(), "mMode");

		mode.getMenu().performIdentifierAction(R.id.menu_multy_fav, 0);
		assertEquals(main.getString(R.string.result_detail_add), ShadowToast.getTextOfLatestToast());
		assertTrue(db.getFavMCUExist("STM32F401RE") && db.getFavMCUExist("STM32L476RG"));
		assertEquals(View.VISIBLE, cell(table(), 2, -1).findViewById(R.id.imageView_fav).getVisibility());

		mode.getMenu().performIdentifierAction(R.id.menu_multy_fav, 0);
		assertEquals(main.getString(R.string.result_detail_removed), ShadowToast.getTextOfLatestToast());
		assertFalse(db.getFavMCUExist("STM32F401RE") || db.getFavMCUExist("STM32L476RG"));
		assertEquals(View.INVISIBLE, cell(table(), 1, -1).findViewById(R.id.imageView_fav).getVisibility());
	}

	/** The older fragments, shown in MainActivity's content frame as it swaps its fragments. */
	@Test
	public void theOlderFragmentsListTheSameFavourites() throws Exception {
		// the boards as a table: listed, marked, opened; its view made anew after a change (as when
		// it comes back to the screen), it shows the favourites as they are then
		FragmentFavEvalBoardV2 boards = new FragmentFavEvalBoardV2();
		show(boards);
		TableFixHeaders table = table();
		assertEquals("NUCLEO-F401RE", text(cell(table, 1, -1)));
		assertEquals("STM8S-EVAL", text(cell(table, 2, -1)));
		assertEquals(View.VISIBLE, cell(table, 1, -1).findViewById(R.id.imageView_fav).getVisibility());
		cell(table, 2, 1).performClick();
		assertEquals(ActivityEvalutionResultDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM8S-EVAL", app().getSelctedEvaluationBoard().getRPN());
		db.deleteFavEvalutionBoard("NUCLEO-F401RE");
		main.getSupportFragmentManager().beginTransaction().detach(boards).commit();
		settle(200);
		main.getSupportFragmentManager().beginTransaction().attach(boards).commit();
		assertEquals("STM8S-EVAL", text(cell(table(), 1, -1)));

		// the MCUs as a list: a row opens its detail through MainActivity
		show(new FavoritesFragment());
		ListView list = (ListView) main.findViewById(R.id.fav_listresults);
		assertEquals(2, list.getAdapter().getCount());
		List<String> texts = AppStart.visibleTexts(main);
		assertTrue(texts.toString(), texts.contains("STM32F401RE Cortex-M4") && texts.contains("STM32L476RG Cortex-M4"));
		list.getChildAt(1).findViewById(1).performClick();
		assertEquals(ResultDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("STM32L476RG", app().getSelctedMCU().getRPN());

		// the MCUs as a short table: sorting by a header shows the sorted rows, and a row opens the MCU it shows
		show(new McuTableFragment());
		table = table();
		assertEquals("STM32F401RE Cortex-M4", text(cell(table, 1, -1)));
		assertEquals("84 MHz", under(table, "Frequency", 1));
		View first = cell(table, 1, -1);
		for (int column = 0; cell(table, -1, column) != null; column++) {
			if (text(cell(table, -1, column)).equals("Frequency")) {
				cell(table, -1, column).performClick();
			}
		}
		for (int i = 0; i < 50 && cell(table, 1, -1) == first; i++) {
			settle(100);
		}
		assertEquals("STM32L476RG Cortex-M4", text(cell(table, 1, -1)));
		assertEquals("80 MHz", under(table, "Frequency", 1));
		cell(table, 1, -1).performClick();
		assertEquals("STM32L476RG", app().getSelctedMCU().getRPN());
	}

	/** A fragment swapped into the content frame as MainActivity swaps its own. */
	private void show(Fragment fragment) throws Exception {
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		settle(500);
	}

	private STMApplication app() {
		return (STMApplication) main.getApplication();
	}

	private Fragment mcuTab() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().findFragmentById(R.id.fav_root);
	}

	/** Lets the loaders' threads post their results, until the table holds cells. */
	private TableFixHeaders table() throws Exception {
		for (int i = 0; i < 100; i++) {
			settle(100);
			TableFixHeaders table = (TableFixHeaders) main.findViewById(R.id.table);
			if (table != null && table.getChildCount() > 0) {
				return table;
			}
		}
		return null;
	}

	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** The cell the table shows at a row and column (-1: the header row, the fixed first column). */
	static View cell(TableFixHeaders table, int row, int column) throws Exception {
		for (int i = 0; i < table.getChildCount(); i++) {
			Object place = table.getChildAt(i).getLayoutParams();
			if ((Integer) field(place, "row") == row && (Integer) field(place, "column") == column) {
				return table.getChildAt(i);
			}
		}
		return null;
	}

	/** The text of a row's cell under the header of that name. */
	static String under(TableFixHeaders table, String header, int row) throws Exception {
		for (int column = 0; cell(table, -1, column) != null; column++) {
			if (text(cell(table, -1, column)).equals(header)) {
				return text(cell(table, row, column));
			}
		}
		return "no column " + header;
	}

	static String text(View cell) {
		TextView text = cell instanceof TextView ? (TextView) cell : (TextView) cell.findViewById(android.R.id.text1);
		return text.getText().toString().trim();
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static List<String> rpns(List<MCU> mcus) {
		List<String> rpns = new ArrayList<String>();
		for (MCU m : mcus) {
			rpns.add(m.getRPN());
		}
		return rpns;
	}
}
