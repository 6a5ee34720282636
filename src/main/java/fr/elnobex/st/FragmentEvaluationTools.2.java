package fr.elnobex.st;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;

import java.util.ArrayList;

/**
 * Filter screen for evaluation boards: each spinner and switch edits one field of evaBrand, and a
 * tap on resultTV opens the current matches. Board data is loaded on a worker thread when the view
 * is created.
 */
public class FragmentEvaluationTools extends Fragment {

	private View rootView;
	private ScrollView scrollView;
	private LinearLayout seriesPanel, toolTypePanel, providerPanel, pricePanel,
	resultPanel;
	private RelativeLayout seriesHeader, toolTypeHeader, providerHeader,
	priceHeader;
	private TextView seriesSelectedListTv, toolTypeSelectedListTv,
	providerSelectedListTv, priceselectedTV, resultTV, priceSeekBarTV;
	private RangeBar priceSeekBar;
	private Spinner sp_Button, sp_LED, sp_AIO, sp_DIO, sp_USB, sp_CAN, sp_Mic,
	sp_RAM, sp_rs232;
	private CompoundButton switch_evaluation_tools_rom,
	switch_evaluation_tools_memory, switch_evaluation_tools_memory_card,
	switch_evaluation_tools_ethernet, switch_evaluation_tools_rs485,
	switch_evaluation_tools_irda, switch_evaluation_tools_line_in,
	switch_evaluation_tools_line_out, switch_evaluation_tools_poti,
	switch_evaluation_tools_joystick, switch_evaluation_tools_touch,
	switch_evaluation_tools_accelerometer, switch_evaluation_tools_gyrometer,
	switch_evaluation_tools_compass, switch_evaluation_tools_temperature_sensor,
	switch_evaluation_tools_pressure_sensor,
	switch_evaluation_tools_light_sensor, switch_evaluation_tools_camera,
	switch_evaluation_tools_lcd, switch_evaluation_tools_glcd,
	switch_evaluation_tools_speaker;
	private EvaluationBoardChoice evaBrand;
	private ImageView seriesArrow, toolTypeArrow, providerArrow, priceArrow;
	private Context mContext;

	/**
	 * Built with the Looper of the thread that constructs the fragment, so its posts reach the
	 * main thread only if the fragment is created there.
	 */
	private Handler mHandler = new Handler();
	private Runnable getHashMap, runInUIThread;
	/**
	 * Starts as OK and is only ever set to FAILED in this file, so a load that throws nothing ends
	 * in finishDisplay().
	 */
	private ResponseCode err = ResponseCode.OK;

	/**
	 * Each list is read by spinner position, so entry i must match row i of its spinner's adapter.
	 * Row 0 is never read, because position 0 means "no choice".
	 */
	private ArrayList<String> aIOList, dIOList, uSBList, cANList,
	buttonList, lEDList, RAMList, rs232List;

	private ArrayList<EvaluationBoard> resultMCUList;

	/**
	 * Gates every switch listener. A change is acted on only while this is true, and each listener
	 * clears it first. One set of the flag therefore lets through at most one switch change, and
	 * any other change leaves evaBrand untouched.
	 */
	private boolean flag;

    /* Overridden methods */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container. Attaching it here as well would add it twice.
		rootView = inflater.inflate(R.layout.fragment_evaluation_tools,
				container, false);
		// A new filter object on every view creation, so choices made before the view was rebuilt
		// are not kept.
		evaBrand = new EvaluationBoardChoice();

		scrollView = (ScrollView) rootView
				.findViewById(R.id.scrollView_evaluation_tools);
		resultPanel = (LinearLayout) rootView
				.findViewById(R.id.result_view);
		resultTV = (TextView) rootView.findViewById(R.id.result_text);
		/*
		 * spinner
		 */
		sp_Button = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_button);
		sp_LED = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_led);
		sp_AIO = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_aio);
		sp_DIO = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_dio);
		sp_USB = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_usb);
		sp_CAN = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_can);
		sp_Mic = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_mic);
		sp_RAM = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_ram);
		sp_rs232 = (Spinner) rootView
				.findViewById(R.id.spiinner_evaluation_tools_rs232);

		/*
		 * all switches
		 */
		switch_evaluation_tools_rom = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_rom);
		switch_evaluation_tools_memory = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_memory);
		switch_evaluation_tools_memory_card = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_memory_card);
		switch_evaluation_tools_ethernet = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_ethernet);
		switch_evaluation_tools_rs485 = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_rs485);
		switch_evaluation_tools_irda = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_irda);
		switch_evaluation_tools_line_in = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_line_in);
		switch_evaluation_tools_line_out = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_line_out);
		switch_evaluation_tools_poti = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_poti);
		switch_evaluation_tools_joystick = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_joystick);
		switch_evaluation_tools_touch = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_touch);
		switch_evaluation_tools_accelerometer = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_accelerometer);
		switch_evaluation_tools_gyrometer = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_gyrometer);
		switch_evaluation_tools_compass = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_compass);
		switch_evaluation_tools_temperature_sensor = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_temperature_sensor);
		switch_evaluation_tools_pressure_sensor = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_pressure_sensor);
		switch_evaluation_tools_light_sensor = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_light_sensor);
		switch_evaluation_tools_camera = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_camera);
		switch_evaluation_tools_lcd = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_lcd);
		switch_evaluation_tools_glcd = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_glcd);
		switch_evaluation_tools_speaker = (CompoundButton) rootView
				.findViewById(R.id.switch_evaluation_tools_speaker);
		/*
		 * heading panel
		 */
		seriesHeader = (RelativeLayout) rootView
				.findViewById(R.id.evaluation_tools_series_header);
		seriesPanel = (LinearLayout) rootView
				.findViewById(R.id.evaluation_tools_series_dynamic);
		seriesArrow = (ImageView) rootView
				.findViewById(R.id.evaluation_tools_series_arrow);
		seriesSelectedListTv = (TextView) rootView
				.findViewById(R.id.evaluation_tools_selected_series);
		toolTypeHeader = (RelativeLayout) rootView
				.findViewById(R.id.evaluation_tools_toolType_header);
		toolTypePanel = (LinearLayout) rootView
				.findViewById(R.id.evaluation_tools_toolType_dynamic);
		toolTypeArrow = (ImageView) rootView
				.findViewById(R.id.evaluation_tools_toolType_arrow);
		toolTypeSelectedListTv = (TextView) rootView
				.findViewById(R.id.evaluation_tools_selected_toolType);
		providerHeader = (RelativeLayout) rootView
				.findViewById(R.id.evaluation_tools_provider_header);
		providerPanel = (LinearLayout) rootView
				.findViewById(R.id.evaluation_tools_provider_dynamic);
		providerArrow = (ImageView) rootView
				.findViewById(R.id.evaluation_tools_provider_arrow);
		providerSelectedListTv = (TextView) rootView
				.findViewById(R.id.evaluation_tools_selected_provider);
		/*
		 * price header
		 */
		pricePanel = (LinearLayout) rootView
				.findViewById(R.id.evaluation_tools_public_price_dynamic);
		priceArrow = (ImageView) rootView
				.findViewById(R.id.evaluation_tools_public_price_arrow);
		priceSeekBar = (RangeBar) rootView
				.findViewById(R.id.evaluation_tools_public_price_seekbar);
		priceSeekBarTV = (TextView) rootView
				.findViewById(R.id.evaluation_tools_public_price_seek_value);
		priceHeader = (RelativeLayout) rootView
				.findViewById(R.id.evaluation_tools_public_price_header);
		priceselectedTV = (TextView) rootView
				.findViewById(R.id.evaluation_tools_selected_public_price);


		setExternalFont();

		// Loads the data from the database on a background thread
		getHashMap = new Runnable() {
			@Override
			public void run() {

				try {

					// Runs off the main thread, so it must not touch views. Its results are shown
					// from runInUIThread.
					fetchDataFromDB();

				} catch (Exception ecx) {

					// Any exception turns into FAILED instead of ending the thread, so the post
					// below still happens and the user gets a message.
					err = ResponseCode.FAILED;
					ecx.printStackTrace();
				}

				// Post the code to the UI Thread
				mHandler.post(runInUIThread);
			}
		};

		// This communicates with the UI
		runInUIThread = new Runnable() {

			@Override
			public void run() {

				// Runs on the thread that owns mHandler. It reads err only after the worker has
				// finished writing it.
				switch (err) {

				case OK:

					finishDisplay();

					break;

				case FAILED:

					Toast.makeText(getActivity(), "An error occurred",
							Toast.LENGTH_SHORT).show();

					break;

				case WARNING:

					Toast.makeText(getActivity(), "Could not load image",
							Toast.LENGTH_SHORT).show();

					break;

				case ERR_CONNEXION:

					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();

					break;

				// Any other code shows nothing.
				default:
					break;
				}

			}
		};

		// Started only after runInUIThread is assigned. The worker reads that field when it posts,
		// so it has to be set before the worker gets there.
		new Thread(getHashMap).start();

		/*
		 * heading header click listeners
		 */
		seriesHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showHideSeries();

			}
		});
		toolTypeHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showHideToolType();

			}
		});
		providerHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showHideProvider();

			}
		});
		priceHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setPrice();

			}
		});

		/*
		 * results click listeners
		 */
		resultTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// resultMCUList holds the matches from the last search. It must be non-null here,
				// or this call throws.
				if (!resultMCUList.isEmpty()) {

					STMApplication stApplication = (STMApplication) getActivity()
							.getApplication();

					// The list is handed to the next screen through the application object, not
					// through the Intent.
					stApplication.setSearchedEvaluationBoardList(resultMCUList);
					Intent intent = new Intent(getActivity(),
							ActivityEvaluationToolsResultsList.class);
					startActivity(intent);

				} else {

					dilague(mContext.getResources().getString(
							R.string.no_mcu_found));

				}

			}
		});
		
		

		/*
		 * spinner listeners
		 */
		sp_AIO.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the "no choice" row. Picking a real row stores its value and
				// searches again. Going back to row 0 clears the value, but searches again only if
				// a value was set before. Android also reports row 0 when the spinner is first
				// laid out, and that call must not start a search.
				if ((position != 0)) {
					evaBrand
					.setAIOStr(aIOList.get(position));
					updateFieldsWhenAIOIsSeelcted();
					getSearchedResults();
				} else {
					// Calls isEmpty() on the stored value, so it must never be null. The empty
					// string is how a cleared choice is stored.
					if (!evaBrand.getAIOStr().isEmpty()) {
						evaBrand.setAIOStr(
								"");
						updateFieldsWhenAIOIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setAIOStr(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_DIO.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same rule as the AIO spinner: row 0 clears the value, and a search runs only if
				// something changes.
				if ((position != 0)) {
					evaBrand
					.setDIOStr(dIOList.get(position));
					updateFieldsWhenDIOIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getDIOStr().isEmpty()) {
						evaBrand.setDIOStr(
								"");
						updateFieldsWhenDIOIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setDIOStr(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_USB.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner.
				if ((position != 0)) {
					evaBrand
					.setUSBStr(uSBList.get(position));
					updateFieldsWhenUSBIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getUSBStr().isEmpty()) {
						evaBrand.setUSBStr(
								"");
						updateFieldsWhenUSBIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setUSBStr(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_CAN.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner.
				if ((position != 0)) {
					evaBrand
					.setCANStr(cANList.get(position));
					updateFieldsWhenCANIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getCANStr().isEmpty()) {
						evaBrand.setCANStr(
								"");
						updateFieldsWhenCANIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setCANStr(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_Button.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner.
				if ((position != 0)) {
					evaBrand
					.setButtonStr(buttonList.get(position));
					updateFieldsWhenButtonIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getButtonStr().isEmpty()) {
						evaBrand
						.setButtonStr("");
						updateFieldsWhenButtonIsSeelcted();
						getSearchedResults();
					} else
						evaBrand
						.setButtonStr("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_LED.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner.
				if ((position != 0)) {
					evaBrand
					.setLEDStr(lEDList.get(position));
					updateFieldsWhenLEDIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getLEDStr().isEmpty()) {
						evaBrand
						.setLEDStr("");
						updateFieldsWhenLEDIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setLEDStr("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_Mic.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if ((position != 0)) {
					evaBrand
					.setMICStr(lEDList.get(position));
					updateFieldsWhenMICIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getMICStr().isEmpty()) {
						evaBrand
						.setMICStr("");
						updateFieldsWhenMICIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setMICStr("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_RAM.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner, reading from RAMList.
				if ((position != 0)) {
					evaBrand
					.setRAMStr(RAMList.get(position));
					updateFieldsWhenRAMIsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getRAMStr().isEmpty()) {
						evaBrand.setRAMStr(
								"");
						updateFieldsWhenRAMIsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setRAMStr(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sp_rs232.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same row 0 rule as the AIO spinner, reading from rs232List.
				if ((position != 0)) {
					evaBrand
					.setRS232Str(rs232List.get(position));
					updateFieldsWhenRS232IsSeelcted();
					getSearchedResults();
				} else {
					if (!evaBrand.getRS232Str().isEmpty()) {
						evaBrand.setRS232Str(
								"");
						updateFieldsWhenRS232IsSeelcted();
						getSearchedResults();
					} else
						evaBrand.setRS232Str(
								"");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/*
		 * switch button click listener
		 */

		switch_evaluation_tools_rom
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Acts only when flag is set, and clears it before doing anything else. If flag is
				// still false when a second switch changes, that change is not stored in evaBrand,
				// and no search runs for it.
				if (flag) {
					flag = false;
					// Reads the button's current state rather than isChecked. At this point the
					// two hold the same value.
					evaBrand.setROM(buttonView.isChecked());
					updateFieldsWhenROMIsSeelcted();
					getSearchedResults();
				}
			}
		});
		// This and every switch listener below follow the ROM pattern: check and clear flag, store
		// the state in its own evaBrand field, update the other fields, then search.
		switch_evaluation_tools_memory
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setMemory(buttonView.isChecked());
					updateFieldsWhenMemoryIsSeelcted();
					getSearchedResults();
				}
			}
		});
		switch_evaluation_tools_memory_card
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setMemCard(buttonView.isChecked());
					updateFieldsWhenMemCardIsSeelcted();
					getSearchedResults();
				}
			}
		});
		switch_evaluation_tools_ethernet
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setETH(buttonView.isChecked());
					updateFieldsWhenETHIsSeelcted();
					getSearchedResults();
				}
			}
		});
		switch_evaluation_tools_rs485
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setRS485(buttonView.isChecked());
					updateFieldsWhenRS485IsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_irda
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setIrDA(buttonView.isChecked());
					updateFieldsWhenIrDAIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_line_in
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setLineIn(buttonView.isChecked());
					updateFieldsWhenLineInIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_line_out
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setLinOut(buttonView.isChecked());
					updateFieldsWhenLinOutIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_poti
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setPoti(buttonView.isChecked());
					updateFieldsWhenPotiIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_joystick
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setJoystick(buttonView.isChecked());
					updateFieldsWhenJoystickIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_touch
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setTouch(buttonView.isChecked());
					updateFieldsWhenTouchIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_accelerometer
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setAcceletometer(buttonView
							.isChecked());
					updateFieldsWhenAcceletometerIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_gyrometer
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setGyro(buttonView.isChecked());
					updateFieldsWhenGyroIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_compass
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setCompass(buttonView.isChecked());
					updateFieldsWhenCompassIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_temperature_sensor
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setTempSens(buttonView.isChecked());
					updateFieldsWhenTempSensIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_pressure_sensor
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setPressSens(buttonView.isChecked());
					updateFieldsWhenPressSensIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_light_sensor
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setLightSens(buttonView.isChecked());
					updateFieldsWhenLightSensIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_camera
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setCamera(buttonView.isChecked());
					updateFieldsWhenCameraIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_lcd
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setLCD(buttonView.isChecked());
					updateFieldsWhenLCDIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_glcd
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setGLCD(buttonView.isChecked());
					updateFieldsWhenGLCDIsSeelcted();
					getSearchedResults();
				}

			}
		});
		switch_evaluation_tools_speaker
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (flag) {
					flag = false;
					evaBrand.setSpeaker(buttonView.isChecked());
					updateFieldsWhenSpeakerIsSeelcted();
					getSearchedResults();
				}

			}
		});

		// Returned before the worker finishes. Views are filled in later by finishDisplay() on the
		// handler's thread.
		return rootView;
	}

}
