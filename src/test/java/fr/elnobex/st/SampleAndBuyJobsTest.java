/*
 * Robolectric tests of the sample-and-buy screen against the stub server, which is started before
 * each test. open builds the screen for an RPN and drives the main looper until its progress bar
 * is gone. distributors flattens every distributor row into one pipe-joined string so a whole list
 * can be compared at once. opened taps a view and returns the URL of the view intent it fired. The
 * first test walks both parts of an RPN. The second checks the favourite-distributor filter and
 * the offline path, where nothing is fetched.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fr.elnobex.st.common.PreferenceManager;
import stubserver.StubServer;

/**
 * Sample & buy for an RPN, from the server's product data, as the MCU detail opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleAndBuyJobsTest {

	private Context app;

	@Before
	public void server() {
		// Runs before each test, so every screen built below has a server to fetch its product
		// data from.
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	/** The screen for an RPN, with the extra the detail passes, once its data has come. */
	private static Activity open(String rpn) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySampleAndBuy.class).putExtra("RPN", rpn);
		Activity screen = Robolectric.buildActivity(ActivitySampleAndBuy.class, intent).setup().get();
		View progress = screen.findViewById(R.id.progressBar_sample_buy_activitiy);
		// Polls for at most 10 s. Each pass advances the main looper by 100 ms so posted callbacks
		// run, then sleeps 100 ms so the background fetch can move on. If the bar never hides, the
		// method returns anyway and the assertions that follow fail.
		long end = System.currentTimeMillis() + 10000;
		while (progress.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		// One more idle runs whatever was posted as the bar was hidden, such as filling the fields
		// and the list.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * Reads a field inside one distributor row; the overload below reads a screen-level field.
	 * Both cast, so an id that is not a TextView throws ClassCastException.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Each distributor row: name, region, stock, minimum order, price. */
	private static List<String> distributors(Activity screen) {
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.sample_and_buy_distrubutor_list);
		List<String> rows = new ArrayList<String>();
		// Children are read in layout order, so callers compare against the order the screen
		// built.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// One row comes out as, for example, "Alpha Components|Europe|2500|1|7.78".
			rows.add(text(row, R.id.tv_sample_and_buy_distrubutor_name) + "|" + text(row, R.id.tv_sample_and_buy_distributor_region)
					+ "|" + text(row, R.id.tv_sample_and_buy_distributor_stock) + "|" + text(row, R.id.tv_sample_and_buy_distrubutor_min_order)
					+ "|" + text(row, R.id.tv_sample_and_buy_distrubutor_price));
		}
		return rows;
	}

	private static String opened(Activity screen, View tapped) {
		tapped.performClick();
		// Takes the next intent the screen started; if the tap started none, it is null and the
		// next line throws.
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void sampleAndBuyShowsEachPartWithItsDistributors() throws Exception {
		Activity screen = open("STM32F401RE");
		Spinner parts = (Spinner) screen.findViewById(R.id.spinner_sample_buy_part_number);
		// The RPN offers two part numbers, and the first is selected when the screen opens.
		assertEquals(2, parts.getCount());
		assertEquals("STM32F401RET6", parts.getSelectedItem());
		assertEquals("Active", text(screen, R.id.sample_and_buy_marketting_status_value));
		assertEquals("LQFP64", text(screen, R.id.sample_and_buy_package_value));
		assertEquals("Tray", text(screen, R.id.sample_and_buy_packaging_type_value));
		assertEquals("-40", text(screen, R.id.sample_and_buy_operating_temperature_min_value));
		assertEquals("85", text(screen, R.id.sample_and_buy_operating_temperature_max_value));
		assertEquals("Unit price (US$) * @1000", text(screen, R.id.sample_and_buy_unit_price_lable));
		assertEquals("4.86", text(screen, R.id.sample_and_buy_unit_price_value));
		assertEquals("Ecopack2", text(screen, R.id.sample_and_buy_rohs_value));
		assertEquals("https://catalog.example/samples/order.html?partNumber=STM32F401RET6",
				opened(screen, screen.findViewById(R.id.sample_and_buy_order_from_st_free_samples)));
		assertEquals("https://catalog.example/bin/material-declaration?id=MD-STM32F401RET6&fileType=pdf&fileName=STM32F401RET6",
				opened(screen, screen.findViewById(R.id.sample_and_buy_download_material_pdf)));
		assertEquals(List.of("Alpha Components|Europe|2500|1|7.78", "Beta Electronics|America|1200|1|8.26", "Gamma Parts|Asia|0|10|7.29"),
				distributors(screen));
		// Index 1 is the Beta row because the rows keep the order asserted just above.
		View beta = ((ViewGroup) screen.findViewById(R.id.sample_and_buy_distrubutor_list)).getChildAt(1);
		assertEquals("http://www.vendor.example/buy/beta/stm32f401ret6", opened(screen, beta.findViewById(R.id.sample_and_buy_distrubutor_order_now)));

		// the other part
		parts.setSelection(1);
		// The selection listener runs only once the looper idles; without this, the fields would
		// still show the first part.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tape And Reel", text(screen, R.id.sample_and_buy_packaging_type_value));
		assertEquals("Buy", text(screen, R.id.sample_and_buy_order_from_st_value));
		assertEquals("Unit price (US$) * @2500", text(screen, R.id.sample_and_buy_unit_price_lable));
		assertEquals("4.62", text(screen, R.id.sample_and_buy_unit_price_value));
		assertEquals(List.of("Delta Supply|Europe|5000|2500|5.35"), distributors(screen));
	}

	@Test
	public void favouriteDistributorsAreKeptAndOfflineNothingIsAsked() throws Exception {
		// chosen in the settings: only those are listed, in the server's order
		PreferenceManager.saveFavDistributorsList(app, new ArrayList<String>(List.of("Gamma Parts", "Alpha Components")));
		// Opened after saving the favourites, so the list is built with them already in place.
		Activity screen = open("STM32F401RE");
		// Beta is dropped, and Alpha still precedes Gamma even though the favourites were saved in
		// the opposite order.
		assertEquals(List.of("Alpha Components|Europe|2500|1|7.78", "Gamma Parts|Asia|0|10|7.29"), distributors(screen));
		// a part none of them sells shows no distributor
		((Spinner) screen.findViewById(R.id.spinner_sample_buy_part_number)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The second part is sold only by Delta, which is not a favourite, so its list is empty.
		assertEquals(List.of(), distributors(screen));

		// offline: a toast, and no request to the server
		int served = StubServer.requests().size();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the shadow report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Built directly rather than through open, which would wait for a progress bar that never
		// clears offline.
		screen = Robolectric.buildActivity(ActivitySampleAndBuy.class,
				new Intent(app, ActivitySampleAndBuy.class).putExtra("RPN", "STM32F401RE")).setup().get();
		assertEquals(app.getString(R.string.need_network), ShadowToast.getTextOfLatestToast());
		// An unchanged request count shows the offline screen sent nothing to the server.
		assertEquals(served, StubServer.requests().size());
		assertFalse(screen.findViewById(R.id.sample_buy_total_activity).isShown());
	}
}
