/*
 * Builds a search screen over the evaluationBoard table: checkbox panels for series, tool type and
 * vendor, a price RangeBar, nine lower-bound spinners and switches for boolean columns. Every
 * choice lives in one EvaluationBoardChoice, evaBrand, which both the option queries and the
 * result query read. fetchDataFromDB fills the lists on a worker thread, then runInUIThread calls
 * finishDisplay to draw the controls and run the first search. Each later change clears flag,
 * calls updateAllfiledsExceptSelectedFiled to re-query and redraw every other control, then
 * getSearchedResults counts the matches and reopens flag. Tapping the count opens the matching
 * boards in a results activity.
 */
package fr.elnobex.st;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import java.util.Iterator;
import android.view.MotionEvent;
import android.util.Log;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

/**
 * The widgets and the filter state share one instance, so everything here assumes onCreateView has
 * run. The initial load runs on a worker thread and writes only the list fields, _priceRangeList
 * and evaBrand. The other methods touch widgets directly and are reached from listeners, posted
 * runnables or the public reset and result methods.
 */
public class FragmentEvaluationTools
		extends Fragment
{

	/**
	 * Widgets of the vendor panel: providerHeader opens and closes providerPanel through
	 * showHideProvider, and providerArrow shows which state it is in. providerSelectedListTv
	 * receives the checked vendors joined by " - " from getChoosenProviderDisaplyAsHeader.
	 */
	private ScrollView scrollView;
	private RelativeLayout providerHeader;
	private LinearLayout providerPanel;
	private ImageView providerArrow;
	private TextView providerSelectedListTv;

	/**
	 * One switch per boolean column of evaluationBoard. Each listener set in onCreateView copies
	 * the switch state into evaBrand, which getSearchedResults turns into a "<column> LIKE 'true'"
	 * condition. An unchecked switch adds no condition at all, so it means either value rather
	 * than false only.
	 */
	private CompoundButton switch_evaluation_tools_temperature_sensor;
	private CompoundButton switch_evaluation_tools_ethernet;
	private CompoundButton switch_evaluation_tools_irda;
    // Evaluation Tools Switch
	private CompoundButton switch_evaluation_tools_line_in;
	private CompoundButton switch_evaluation_tools_line_out;
	private CompoundButton switch_evaluation_tools_memory;
	private CompoundButton switch_evaluation_tools_memory_card;
	private CompoundButton switch_evaluation_tools_joystick;
	private CompoundButton switch_evaluation_tools_touch;
	private CompoundButton switch_evaluation_tools_accelerometer;
	private CompoundButton switch_evaluation_tools_gyrometer;
	private CompoundButton switch_evaluation_tools_compass;
	private CompoundButton switch_evaluation_tools_pressure_sensor;
	private CompoundButton switch_evaluation_tools_light_sensor;
	private CompoundButton switch_evaluation_tools_camera;
	private CompoundButton switch_evaluation_tools_lcd;
	private CompoundButton switch_evaluation_tools_glcd;
	private CompoundButton switch_evaluation_tools_speaker;
	private CompoundButton switch_evaluation_tools_poti;
	private CompoundButton switch_evaluation_tools_rom;
	private CompoundButton switch_evaluation_tools_rs485;

	/**
	 * Spinners over count-like columns. Position 0 is the first entry the query returns and stands
	 * for no filter. Choosing another position stores that entry in evaBrand, and the queries then
	 * keep only boards whose column is >= the stored text.
	 */
	private Spinner sp_DIO;
	/* The Required Spinners */
	private Spinner sp_AIO;
	private Spinner sp_USB;
	private Spinner sp_CAN;
	private Spinner sp_Button;
	private Spinner sp_LED;
	private Spinner sp_rs232;
	private Spinner sp_RAM;
	private Spinner sp_Mic;
	
	/**
	 * Replaced on every refresh by the matching set...Data method. Each refresh builds a new
	 * adapter over the list object that was just fetched for the same column.
	 */
	private ArrayAdapter<String> sp_DIOAdapter;
	/* The Required Spinners Row Adapters */
	private ArrayAdapter<String> sp_AIOAdapter;
	private ArrayAdapter<String> sp_USBAdapter;
	private ArrayAdapter<String> sp_CANAdapter;
	private ArrayAdapter<String> sp_ButtonAdapter;
	private ArrayAdapter<String> sp_LEDAdapter;
	private ArrayAdapter<String> sp_RAMAdapter;
	private ArrayAdapter<String> sp_RS232Adapter;
	private ArrayAdapter<String> sp_MICAdapter;
	
	
	/**
	 * Each holds the same text as a column name or field key that the queries and
	 * updateAllfiledsExceptSelectedFiled spell out as string literals. Changing one of these does
	 * not change those literals.
	 */
	private final String RAM = "RAM";

	private final String ROM = "ROM";
	private final String Memory = "Memory";
	private final String MemCard = "MemCard";
	private final String ETH = "ETH";
	private final String RS232 = "RS232";
	private final String RS485 = "RS485";
	private final String IrDA = "IrDA";
	private final String LineIn = "LineIn";
	private final String LinOut = "LinOut";
	private final String MIC = "MIC";
	private final String Poti = "Poti";
	private final String Joystick = "Joystick";
	private final String Touch = "Touch";
	private final String Acceletometer = "Acceletometer";
	private final String Gyro = "Gyro";
	private final String Compass = "Compass";
	private final String TempSens = "TempSens";
	private final String PressSens = "PressSens";
	private final String LightSens = "LightSens";
	private final String Camera = "Camera";
	private final String LCD = "LCD";
	private final String GLCD = "GLCD";
	private final String Speaker = "Speaker";
	private final String AIO = "AIO";
	private final String DIO = "DIO";
	private final String USB = "USB";
	private final String CAN = "CAN";
	private final String Button = "Button";
	private final String LED = "LED";
	private final String RPN = "RPN";

	private final String Provider = "Provider";
	private final String serie = "serie";
	private final String toolType = "toolType";
	private final String price = "price";

	/**
	 * Headers, panels, arrows and summary texts of the series, tool type and price sections. A
	 * header click opens or closes its panel with a slide animation, and the summary texts show
	 * the current choices.
	 */
	private RelativeLayout seriesHeader;
	private RelativeLayout toolTypeHeader;
	private RelativeLayout priceHeader;
	private LinearLayout seriesPanel;
	private LinearLayout toolTypePanel;
	private LinearLayout pricePanel;
	
	
	
	private ImageView seriesArrow;
	/* Header TextViews */
	private TextView seriesSelectedListTv;
	private ImageView toolTypeArrow;
	private TextView toolTypeSelectedListTv;
	private ImageView priceArrow;
	private TextView priceselectedTV ;
	
	/**
	 * Option lists, reassigned with a new list from dbMethods on each reload. The spinner lists
	 * keep the first entry the query gives and show it at position 0. The get...Data methods drop
	 * that first entry from the tool type, series and vendor lists before any rows are drawn.
	 */
	private ArrayList<String> toolTypeList = new ArrayList<String>();
	/* ArrayList of Spinner */
	private ArrayList<String> aIOList = new ArrayList<String>();
	private ArrayList<String> dIOList = new ArrayList<String>();
	private ArrayList<String> uSBList = new ArrayList<String>();
	private ArrayList<String> cANList = new ArrayList<String>();
	private ArrayList<String> buttonList = new ArrayList<String>();
	private ArrayList<String> lEDList = new ArrayList<String>();
	private ArrayList<String> MICList = new ArrayList<String>();
	private ArrayList<String> RAMList = new ArrayList<String>();
	private ArrayList<String> rs232List = new ArrayList<String>();
	
	private ArrayList<String> seriesList = new ArrayList<String>();
	private ArrayList<String> providerList = new ArrayList<String>();

	/* Price Range Bar */
	private TextView priceSeekBarTV;
	
	/**
	 * Tick i stands for _priceRangeList.get(i), so setPriceSeekBar resets the tick count to the
	 * list size each time prices are reloaded. Thumb indices are turned back into prices through
	 * the same list.
	 */
	private RangeBar priceSeekBar;
	private int sViewX = 0;
	private int sViewY = 0;
	
	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that constructs
	 * the fragment. The worker posts runInUIThread through it to get back to that thread.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Set in onCreate from getActivity(). It is used to inflate rows and read strings, so it holds
	 * the activity for as long as this fragment instance is alive.
	 */
	private Context mContext;
	
	
    /**
     * Set to FAILED when a data fetch in fetchDataFromDB or updateAllfiledsExceptSelectedFiled
     * throws. Nothing here sets it back to OK.
     */
	private ResponseCode err = ResponseCode.OK;
	
	/**
	 * Same number as the -9999 literal that the price code compares against. A current min or max
	 * price equal to it means no price bound, and setPriceSeekBar writes -9999.0 when there is no
	 * range to choose from.
	 */
	private final int EMPTY=-9999;
	/**
	 * Database helper taken from STMApplication in onCreate. Every query in the class goes through
	 * it, including the ones run on the worker thread.
	 */
	private DBmethods dbMethods;
	/**
	 * Gate for the switch listeners, starting true. A listener acts only while it is true and
	 * clears it before refreshing; the update methods also clear it, and getSearchedResults sets
	 * it back at its end. This way the setChecked calls that the set...Switch methods make while
	 * rebuilding do not start a second refresh. onCreateView clears it until the first load is
	 * posted back.
	 */
	private boolean flag=true;
	/**
	 * Root of the inflated layout. It is kept so that finishDisplay and setPriceSeekBar can find
	 * the progress bar and the price min and max labels after onCreateView has returned.
	 */
	private View rootView;
	/**
	 * Boards matched by the latest getSearchedResults. Each search clears it and then replaces it
	 * with a new list from dbMethods, and its size is the count shown in resultTV.
	 */
	private ArrayList<EvaluationBoard> resultMCUList=new ArrayList<EvaluationBoard>();

	private Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener listener;
	/**
	 * Paired runnables for the first load: backgroundTask runs on a new thread and ends by posting
	 * runInUIThread through mHandler.
	 */
	private Runnable runInUIThread;
	private Runnable backgroundTask;
	private TextView resultTV;
	private LinearLayout resultPanel;
	/**
	 * Distinct prices from getPriceData, in ascending order. An index into this list is a RangeBar
	 * tick, and its size picks one of the three cases in setPriceSeekBar.
	 */
	private ArrayList<Double> _priceRangeList=new ArrayList<Double>();
	/**
	 * Holds all current filter choices: checked series, tool types and vendors, min and max price,
	 * the spinner strings and the switch flags. It is created anew in onCreateView, and the option
	 * fetchers prune it when a saved choice is no longer offered.
	 */
	private EvaluationBoardChoice evaBrand;
	

	/**
	 * Public no-argument constructor, which the framework needs in order to re-create the
	 * fragment. All setup happens in onCreate and onCreateView.
	 */
	public FragmentEvaluationTools()
	{
	}

	/**
	 * Public alias for resetAll. Calling it before onCreateView has run throws, because resetAll
	 * uses evaBrand outside its try block.
	 */
	public void setResetAll() {
		resetAll();
	}
	
	/**
	 * Gives the series, tool type and price summary texts the italic typeface from STMApplication.
	 * Any exception is printed and the default typeface stays.
	 */
	private void setExternalFont()
	{
		try
		{
			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			toolTypeSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{		
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Runs before onCreateView, so mContext and dbMethods are set before the worker thread started
	 * there uses dbMethods. setHasOptionsMenu(true) lets the fragment take part in the activity's
	 * options menu.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		setHasOptionsMenu(true);
	}




    /* Overridden methods */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Order matters in this method. The widgets are bound first, evaBrand is created before
		// the worker starts because fetchDataFromDB reads and prunes it, and runInUIThread is
		// assigned before the thread starts. The listeners attached afterwards work on the lists
		// and views that finishDisplay fills once the load is posted back.
		rootView = inflater.inflate(R.layout.fragment_evaluation_tools,
				container, false);
		// A new choice object is made each time the view is created, so a re-created view starts
		// with no selections, and the lists loaded next are checked against an empty choice.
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


		// Called only after the three summary text views are bound, because it sets their typeface
		// directly.
		setExternalFont();

		// Loads the data from the database on a background thread
		backgroundTask = new Runnable() {
			@Override
			public void run() {

				try {

					// Runs on the worker thread and touches no widget: it only reassigns the list
					// fields and _priceRangeList and prunes evaBrand.
					fetchDataFromDB();

				} catch (Exception ecx) {

					// FAILED makes runInUIThread show a toast instead of calling finishDisplay.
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

				// The worker has finished, so switch toggles are accepted again.
				flag = true;
				// Only OK builds the screen. For the other codes a toast is shown and
				// finishDisplay is not called, so the progress bar is not hidden on those paths.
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

				default:
					break;
				}

			}
		};

		// Started only after runInUIThread is assigned. The worker reads that field when it posts,
		// so it has to be set before the worker gets there.
		// Switch toggles are ignored until the load has been posted back.
		flag = false;
		new Thread(backgroundTask).start();

		/*
		 * heading header click listeners
		 */
		seriesHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Header taps only open or close a panel; filtering is driven by the checkbox rows
				// inside it.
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
				// setPrice only toggles the price panel, like the other header handlers. Prices
				// change through the RangeBar touch listener set in setPriceSeekBar.
				setPrice();

			}
		});

		/*
		 * results click listeners
		 */
		resultTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// With at least one match, the list is stored on STMApplication and the results
				// activity is started. With zero matches, a dialog shows the no_mcu_found string
				// and nothing is opened.
				if (!resultMCUList.isEmpty()) {

					STMApplication stApplication = (STMApplication) getActivity()
							.getApplication();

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
				// Position 0 is the first entry of aIOList and means no AIO filter. Any other
				// position stores that entry, refreshes every other control under the new bound,
				// then searches. For example, position 2 holding "8" adds AIO >= '8' to every
				// later query.
				if ((position != 0)) {
					evaBrand
					.setAIOStr(aIOList.get(position));
					updateFieldsWhenAIOIsSeelcted();
					getSearchedResults();
				} else {
					// Going back to position 0 refreshes only when a value was stored. When
					// nothing was stored, no query runs; this is also the path taken when
					// setAdapter puts a spinner with no saved value back on position 0.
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
				// Same rule as the AIO spinner, applied to dIOList and the DIO column.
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
				// Same rule as the AIO spinner, applied to uSBList and the USB column.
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
				// Same rule as the AIO spinner, applied to cANList and the CAN column.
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
				// Same rule as the AIO spinner, applied to buttonList and the Button column.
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
				// Same rule as the AIO spinner, applied to lEDList and the LED column.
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
				// Same rule as the AIO spinner, applied to MICList and the MIC column, with
				// updateFieldsWhenMICIsSeelcted as the refresh.
				if ((position != 0)) {
					evaBrand
					.setMICStr(MICList.get(position));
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
				// Same rule as the AIO spinner, applied to RAMList and the RAM column.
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
				// Same rule as the AIO spinner, applied to rs232List and the RS232 column.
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
				// The flag test keeps refresh-driven setChecked calls from re-entering. While
				// updateAllfiledsExceptSelectedFiled rebuilds the switches, flag is false and this
				// listener ignores them. A toggle made while flag is false, such as before the
				// first load is posted back, changes only the switch and not evaBrand.
				if (flag) {
					flag = false;
					evaBrand.setROM(buttonView.isChecked());
					updateFieldsWhenROMIsSeelcted();
					getSearchedResults();
				}
			}
		});
		switch_evaluation_tools_memory
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same gate as the ROM switch. It records the Memory choice and refreshes every
				// control except this switch.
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
				// Same gate as the ROM switch, storing the MemCard choice.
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
				// Same gate as the ROM switch. Checking it adds ETH LIKE 'true'; unchecking it
				// removes that condition rather than asking for false.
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
				// Same gate as the ROM switch, storing the RS485 choice.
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
				// Same gate as the ROM switch, storing the IrDA choice.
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
				// Same gate as the ROM switch, storing the LineIn choice.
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
				// Same gate as the ROM switch, storing the LinOut choice.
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
				// Same gate as the ROM switch, storing the Poti choice.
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
				// Same gate as the ROM switch, storing the Joystick choice.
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
				// Same gate as the ROM switch, storing the Touch choice.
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
				// Stores into the Acceletometer column choice. The field keeps that spelling,
				// which must match the key "Acceletometer" used in the refresh and query builders.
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
				// The gyrometer switch feeds the Gyro column and the "Gyro" refresh key.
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
				// Same gate as the ROM switch, storing the Compass choice.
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
				// The temperature sensor switch feeds the TempSens column and the "TempSens"
				// refresh key.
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
				// The pressure sensor switch feeds the PressSens column.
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
				// The light sensor switch feeds the LightSens column.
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
				// Same gate as the ROM switch, storing the Camera choice.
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
				// Same gate as the ROM switch, storing the LCD choice.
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
				// Same gate as the ROM switch, storing the GLCD choice.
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
				// Same gate as the ROM switch, storing the Speaker choice.
				if (flag) {
					flag = false;
					evaBrand.setSpeaker(buttonView.isChecked());
					updateFieldsWhenSpeakerIsSeelcted();
					getSearchedResults();
				}

			}
		});

		return rootView;
	}



	/**
	 * isShown also checks ancestors, so a panel inside a hidden parent counts as closed and is set
	 * VISIBLE here. The slide animation starts before the visibility change, so the closing
	 * animation plays while the panel goes GONE.
	 */
	private void showHideSeries (){
		if (seriesPanel.isShown()) {
			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			seriesPanel.startAnimation(slide);
			seriesPanel.setVisibility(View.GONE);
		}
		else {
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			seriesPanel.startAnimation(slide);
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same toggle as showHideSeries, for the tool type panel.
	 */
	private void showHideToolType (){
		if (toolTypePanel.isShown()) {
			toolTypeArrow.setBackgroundResource(R.drawable.arrow);
			toolTypeHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			toolTypePanel.startAnimation(slide);
			toolTypePanel.setVisibility(View.GONE);
		}
		else {
			toolTypeHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			toolTypeArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			toolTypePanel.startAnimation(slide);
			toolTypePanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same toggle as showHideSeries, for the vendor panel.
	 */
	private void showHideProvider (){
		if (providerPanel.isShown()) {
			providerArrow.setBackgroundResource(R.drawable.arrow);
			providerHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			providerPanel.startAnimation(slide);
			providerPanel.setVisibility(View.GONE);
		}
		else {
			providerHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			providerArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			providerPanel.startAnimation(slide);
			providerPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles the price panel the same way as the other headers; it neither reads nor changes any
	 * price.
	 */
	private void setPrice (){
		if (pricePanel.isShown()) {

			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			pricePanel.startAnimation(slide);
			pricePanel.setVisibility(View.GONE);
			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		}
		else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			pricePanel.startAnimation(slide);
			pricePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills all option lists from the whole table, with nothing after the FROM clause. Each helper
	 * catches its own exceptions, so one failing query does not stop the rest.
	 */
	private void fetchDataFromDB() {
		try {
			getSerieData(" FROM evaluationBoard ");
			getProviderData(" FROM evaluationBoard ");
			getPriceData(" FROM evaluationBoard ");
			getToolTypeData(" FROM evaluationBoard ");
			fetachSP_AIOData(" FROM evaluationBoard ");
			fetachSP_DIOData(" FROM evaluationBoard ");
			fetachSP_USBData(" FROM evaluationBoard ");
			fetachSP_CANData(" FROM evaluationBoard ");
			fetachSP_ButtonData(" FROM evaluationBoard ");
			fetachSP_LEDData(" FROM evaluationBoard ");
			fetachSPMICData(" FROM evaluationBoard ");
			fetachSPRAMData(" FROM evaluationBoard ");
			fetachSPRS232Data(" FROM evaluationBoard ");
		} catch (Exception e) {
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}
	}

	/**
	 * Loads distinct serie values under the caller's FROM...WHERE text. It then drops the first
	 * entry of the result and removes from evaBrand's checked series any that are no longer
	 * offered. For example, with only vendor X checked, the list holds the series of boards whose
	 * Vendor is X.
	 */
	private void getSerieData(String filter) {
		try {
			seriesList = dbMethods.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT serie AS TYPE" + filter + "ORDER BY TYPE");
			// The first entry of the returned list is discarded. On an empty result this throws;
			// the catch prints it, seriesList stays the empty list just assigned, and the checked
			// series are left unpruned.
			seriesList.remove(0);
			ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
			if(checkedSeries.size()>0){
				// Pruning goes through the iterator's remove, since removing inside a for-each
				// loop would throw ConcurrentModificationException. Example: checked [A, B] with
				// seriesList [A, C] leaves [A].
				for (Iterator<String> it = checkedSeries.iterator(); it.hasNext();) {
					String id = it.next();
					if(!seriesList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedSeries(checkedSeries);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as getSerieData for the type column, read through
	 * getToolTypeColumnListFromEvaluationBoard. The values are codes that setToolTypeViews turns
	 * into labels.
	 */
	private void getToolTypeData(String filter) {
		try {
			toolTypeList = dbMethods.getToolTypeColumnListFromEvaluationBoard("SELECT DISTINCT type AS TYPE" + filter + "ORDER BY TYPE");
			toolTypeList.remove(0);
			ArrayList<String> checkedType = evaBrand.getCheckedToolType();
			if(checkedType.size()>0){
				for (Iterator<String> it = checkedType.iterator(); it.hasNext();) {
					String id = it.next();
					if(!toolTypeList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedToolType(checkedType);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as getSerieData for the Vendor column, pruning the checked vendors the same way.
	 */
	private void getProviderData(String filter) {
		try {
			providerList = dbMethods.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT Vendor AS TYPE" + filter + "ORDER BY TYPE");
			providerList.remove(0);
			ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
			if(checkedProvider.size()>0){
				for (Iterator<String> it = checkedProvider.iterator(); it.hasNext();) {
					String id = it.next();
					if(!providerList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedProvider(checkedProvider);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the UI thread once the load succeeded. It hides the progress bar, then draws the
	 * three checkbox panels, the price bar and the spinners from the loaded lists. Next it queries
	 * and sets every switch against the whole table, and finally runs the first search. Any
	 * exception stops the rest of this sequence and is only printed.
	 */
	private void finishDisplay() {
		try {
			// hide loading interface 
			rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);

			//update interface
			setSerieViews();
			setProviderViews();
			setPriceSeekBar();
			setToolTypeViews();
			setSP_AIOData();
			setSP_DIOData();
			setSP_USBData();
			setSP_CANData();
			setSP_ButtonData();
			setSP_LEDData();
			setSPMICData();
			setSPRAMData();
			setSPRS232Data();
			// Unlike the lists above, the switches load their own values here, on the UI thread.
			// flag is already true at this point, so when one of these calls turns a switch on,
			// its listener runs, stores the choice and refreshes the other controls.
			setROMSwitch(" FROM evaluationBoard ");
			setMemorySwitch(" FROM evaluationBoard "); 
			setMemCardSwitch(" FROM evaluationBoard ");
			setETHSwitch(" FROM evaluationBoard ");
			setRS485Switch(" FROM evaluationBoard ");
			setIrDASwitch(" FROM evaluationBoard ");
			setLineInSwitch(" FROM evaluationBoard ");
			setLinOutSwitch(" FROM evaluationBoard "); //Line Out
			setPotiSwitch(" FROM evaluationBoard "); // Potientiometre
			setJoystickSwitch(" FROM evaluationBoard ");//Joystick
			setTouchSwitch(" FROM evaluationBoard "); //Touch screen
			setAcceletometerSwitch(" FROM evaluationBoard ");//AcceleroMeter
			setGyroSwitch(" FROM evaluationBoard "); //Gyro
			setCompassSwitch(" FROM evaluationBoard "); // compass
			setTempSensSwitch(" FROM evaluationBoard ");
			setPressSensSwitch(" FROM evaluationBoard ");
			setLightSensSwitch(" FROM evaluationBoard ");
			setCameraSwitch(" FROM evaluationBoard ");
			setLCDSwitch(" FROM evaluationBoard ");
			setGLCDSwitch(" FROM evaluationBoard ");
			setSpeakerSwitch(" FROM evaluationBoard ");
			// Runs the first search with the choices as the fetchers left them, shows the count
			// and sets flag to true.
			getSearchedResults();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the series panel with one inflated checkbox row per entry of seriesList. Rows are
	 * inflated with a null parent, so the row layout's own root layout parameters are not applied
	 * when the row is added to the panel.
	 */
	private void setSerieViews() {
		seriesPanel.removeAllViews();
		final ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
		try {
			for (int i = 0; i < seriesList.size(); i++) {
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				// The series text is stored as the tag on both the row and the checkbox, and the
				// click listeners read it back from the row.
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				stm8SeriesItemTextView.setText(seriesList.get(i));
				// The checked state comes from evaBrand, so a rebuild after a refresh keeps the
				// user's ticks on series that are still offered.
				if (checkedSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				seriesPanel.addView(stm8SeiesItemView);

				// Row and checkbox both toggle the series, so a tap anywhere on the row counts.
				// The refresh leaves this panel as it is, so the rows under the finger are not
				// replaced, and the search then runs again.
				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedSeries().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});

				// A tap on the checkbox itself has already flipped it before onClick runs.
				// setChecked then writes the state that matches evaBrand, so the box and the
				// stored list agree either way.
				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Same row building as setSerieViews, except that the row text is a label chosen from the type
	 * code rather than the code itself.
	 */
	private void setToolTypeViews() {
		toolTypePanel.removeAllViews();
		final ArrayList<String> checkedToolType = evaBrand.getCheckedToolType();
		try {
			for (int i = 0; i < toolTypeList.size(); i++) {
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(toolTypeList.get(i));
				stm8SeiesItemRadoi.setTag(toolTypeList.get(i));
				// Codes 0 to 4 map to labels type1 to type5, and both 5 and 6 map to type6. Any
				// other code leaves the layout's own text on the row, while the tag still carries
				// the raw code used in queries.
				switch (toolTypeList.get(i)) {
				case "0":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type1));
					break;
				case "1":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type2));
					break;
				case "2":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type3));
					break;
				case "3":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type4));
					break;
				case "4":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type5));
					break;
				case "5":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type6));
					break;
				case "6":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type6));
					break;

				default:
					break;
				}

				// checkedToolType is read once before the loop, while the click listeners read
				// evaBrand on every tap, so they see changes made after the build.
				if (checkedToolType.contains(toolTypeList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				toolTypePanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedToolType().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();

					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedToolType().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();
						
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as setSerieViews for vendors, with the vendor text shown as is.
	 */
	private void setProviderViews() {
		providerPanel.removeAllViews();
		final ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
		try {
			for (int i = 0; i < providerList.size(); i++) {
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(providerList.get(i));
				stm8SeiesItemRadoi.setTag(providerList.get(i));
				stm8SeriesItemTextView.setText(providerList.get(i));
				if (checkedProvider.contains(providerList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				providerPanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedProvider().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						// The vendor panel itself is not redrawn by this refresh, so the tapped
						// rows stay in place.
						updateFieldsWhenProviderIsSeelcted();
						getSearchedResults();

					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenProviderIsSeelcted();
						
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Three cases depending on the number of distinct prices. With two or more, the bar gets one
	 * tick per price and thumbs on the indices of the saved bounds, or on the ends when a bound is
	 * not in the list. Example: prices [10.0, 25.0, 40.0], min 25.0, max -9999 give left index 1,
	 * right index 2 and the label "from 25.0 to 40.0".
	 */
	private void setPriceSeekBar() {
		if(_priceRangeList.size() > 1) {
			priceSeekBar.setEnabled(true);
			double minPriceValueFromDB = _priceRangeList.get(0);
			double maxPriceValueFromDB = _priceRangeList.get(_priceRangeList.size()-1);
			int leftThumbINDEX = 0;
			int rightThumbINDEX = _priceRangeList.size()-1;

			// Saved bounds are looked up by exact equality. In this class they are set only from
			// list entries or to -9999, so a bound that is still offered after a reload is found
			// at its new index.
			if(_priceRangeList.contains(evaBrand.getCurrentMinPrice())) {
				for (int i=0; i<_priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == evaBrand.getCurrentMinPrice()) {
						leftThumbINDEX = i;
						break;
					}
				}
			}

			if(_priceRangeList.contains(evaBrand.getCurrentMaxPrice())) {
				for (int i=0; i<_priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == evaBrand.getCurrentMaxPrice()) {
						rightThumbINDEX = i;
						break;
					}
				}
			} else
				rightThumbINDEX = _priceRangeList.size()-1;

			// The label uses the saved bound where one exists and the list end otherwise, so with
			// no bounds set it reads from the lowest to the highest price.
			double minValueThumbTW = evaBrand.getCurrentMinPrice() != -9999 ? evaBrand.getCurrentMinPrice() : minPriceValueFromDB;
			double maxValueThumbTW = evaBrand.getCurrentMaxPrice() != -9999 ? evaBrand.getCurrentMaxPrice() : maxPriceValueFromDB;

			TextView priceSeekBarMinTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
			TextView priceSeekBarMaxTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
			priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + minPriceValueFromDB);
			priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + maxPriceValueFromDB);
			// The tick count is set before the thumb indices so that the indices refer to the new
			// list.
			priceSeekBar.setTickCount(_priceRangeList.size());
			priceSeekBar.setThumbIndices(leftThumbINDEX, rightThumbINDEX);
			priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + minValueThumbTW + " "
							+ mContext.getResources().getString(R.string.to) + " "  + maxValueThumbTW + " "
							+ mContext.getResources().getString(R.string.unit_price)
			);

			// While a thumb is dragged, this listener only rewrites the range label. evaBrand and
			// the results change when the finger is released, in the touch listener below.
			priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
																					int rightPinIndex) {

					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "
																	+ _priceRangeList.get(leftPinIndex) + " "
																	+ mContext.getResources().getString(R.string.to) + " "
																	+ _priceRangeList.get(rightPinIndex) + " "
																	+ mContext.getResources().getString(R.string.unit_price));
				}
			});


			// The touch listener sees events before the bar does. On ACTION_UP it passes the event
			// to the bar first so the thumbs settle, then reads their indices, stores the prices
			// and refreshes. Returning true keeps the bar from handling the same release again;
			// other events return false and reach the bar normally.
			priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP) {
						priceSeekBar.onTouchEvent(event);

						// When both thumbs rest on the same tick, min and max are both set to that
						// tick's price.
						if(priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
							try {
								evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
								evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
							} catch (Exception e) {e.printStackTrace();}
						} else {
							// Example with prices [10.0, 25.0, 40.0]: releasing the thumbs on
							// ticks 0 and 1 stores min 10.0 and max 25.0, so later queries add
							// price >= '10.0' AND price <= '25.0'.
							evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
							evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
						}

						// Refreshes every control except the price bar, whose thumbs stay where
						// the user left them.
						updateFieldsWhenPriceIsSeelcted();
						getSearchedResults();

						return true;
					}
					return false;
				}
			});
		} else {
			// A single distinct price leaves nothing to choose. Both bounds are reset to -9999.0,
			// meaning no price condition, the bar is disabled, and the min and max labels both
			// show that one price.
			if(_priceRangeList.size() == 1) {
				double minPriceValueFromDB = _priceRangeList.get(0);
				double maxPriceValueFromDB = _priceRangeList.get(0);

				evaBrand.setCurrentMinPrice(-9999.0);
				evaBrand.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				TextView priceSeekBarMinTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
				TextView priceSeekBarMaxTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
				priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + minPriceValueFromDB);
				priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + maxPriceValueFromDB);
			} else {
				// With no prices at all, the same reset happens and the bar is disabled, with 0.0
				// shown as both min and max.
				evaBrand.setCurrentMinPrice(-9999.0);
				evaBrand.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				TextView priceSeekBarMinTV=(TextView)rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
				TextView priceSeekBarMaxTV=(TextView)rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
				priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + 0.0);
				priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + 0.0);
			}
		}
	}

	/**
	 * Sets the price summary text at once, unlike the other three summary setters, which post
	 * their update.
	 */
	private void setPriceSelctedValueInHeader(String _header) {
		priceselectedTV.setText(_header);
	}

	/**
	 * Returns the range label only when both bounds are set. If either is still -9999, the price
	 * summary is empty.
	 */
	private String getPriceSelctedValueInHeader(String _priceStr) {
		if( evaBrand.getCurrentMinPrice() != -9999 && evaBrand.getCurrentMaxPrice() != -9999)
			return _priceStr;
		else
			return "";
	}

	/**
	 * Posts the update to the text view's queue, so the text changes when that message runs, not
	 * during this call. Several calls run in posting order and the last one wins.
	 */
	private void setSerieSeelctedValueInHeader(final String _header) {
		seriesSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				seriesSelectedListTv.setText(_header);
			}
		});
	}

	private void setToolTypeSeelctedValueInHeader(final String _header) {
		toolTypeSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				toolTypeSelectedListTv.setText(_header);
			}
		});
	}

	private void setProviderSeelctedValueInHeader(final String _header) {
		providerSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				providerSelectedListTv.setText(_header);
			}
		});
	}


	/**
	 * Refreshes all four summary texts from evaBrand. getSearchedResults calls it after each
	 * search, so the summaries follow every change.
	 */
	private void updateHeaderSeelcedFildsTexts() {
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setToolTypeSeelctedValueInHeader(getChoosenToolTypeDisaplyAsHeader());
		setProviderSeelctedValueInHeader(getChoosenProviderDisaplyAsHeader());
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}

	/**
	 * Joins the checked series that are still in seriesList with " - ", in the order of evaBrand's
	 * checked list. For example, checked [B, A] with both offered gives "B - A".
	 */
	private String getChoosenSerieDisaplyAsHeader() {
		String choosenSerieHeader = "";
		for(String serie : evaBrand.getCheckedSeries()) {
			if(seriesList.contains(serie)) {
				if(choosenSerieHeader.isEmpty()) {
					choosenSerieHeader = serie;
				} else {
					choosenSerieHeader += " - " + serie;
				}
			}
		}

		return choosenSerieHeader;
	}

	/**
	 * Builds the tool type summary from labels instead of codes, in checked order: checked ["2",
	 * "0"] gives the type3 label, " - ", then the type1 label. Unlike the series and vendor
	 * summaries, it does not test membership in toolTypeList, and a code without a case here, such
	 * as "6", adds nothing.
	 */
	private String getChoosenToolTypeDisaplyAsHeader() {
		String choosenToolTypeHeader = "";
		for(String toolType : evaBrand.getCheckedToolType()) {
			if(choosenToolTypeHeader.isEmpty()) {
				switch (toolType) {
					case "0":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type1);
						break;
					case "1":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type2);
						break;
					case "2":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type3);
						break;
					case "3":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type4);
						break;
					case "4":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type5);
						break;
					case "5":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type6);
						break;
				}
			} else {
				switch (toolType) {
					case "0":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type1);
						break;
					case "1":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type2);
						break;
					case "2":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type3);
						break;
					case "3":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type4);
						break;
					case "4":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type5);
						break;
					case "5":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type6);
						break;
				}
			}
		}

		return choosenToolTypeHeader;
	}

	/**
	 * Same joining as the series summary, for vendors still present in providerList.
	 */
	private String getChoosenProviderDisaplyAsHeader() {
		String choosenProviderHeader = "";
		for(String provider : evaBrand.getCheckedProvider()) {
			if(providerList.contains(provider)) {
				if(choosenProviderHeader.isEmpty()) {
					choosenProviderHeader = provider;
				} else {
					choosenProviderHeader += " - " + provider;
				}
			}
		}

		return choosenProviderHeader;
	}


	/**
	 * Loads distinct AIO values under the given FROM...WHERE clause. If the saved AIO choice is
	 * not among them, it is cleared, so the next query drops its condition. For example, a saved
	 * "8" with new values [first, "0", "4"] becomes "".
	 */
	private void fetachSP_AIOData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "AIO" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			aIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!aIOList.contains(evaBrand.getAIOStr()))
				evaBrand.setAIOStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Builds a new AIO adapter over the freshly fetched list. The spinner is disabled and its
	 * parent dimmed when the list has at most two entries and the second is "0": [first, "0"]
	 * disables it, [first, "0", "2"] enables it. A list with fewer than two entries makes get(1)
	 * throw; the catch prints it after the adapter is set, and the enabled state stays as it was.
	 */
	private void setSP_AIOData() {
		try {
			sp_AIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, aIOList);
			sp_AIO.setAdapter(sp_AIOAdapter);

			if((aIOList.size() <= 2 && aIOList.get(1).equals("0"))){
				sp_AIO.setEnabled(false);
				((View)sp_AIO.getParent()).setAlpha(0.5f);
			} else {
				sp_AIO.setEnabled(true);
				((View)sp_AIO.getParent()).setAlpha(1.0f);

				if(evaBrand.getAIOStr().length() > 0) {
					// setAdapter moves the spinner to position 0, and the selection callback comes
					// later. The listener is detached first so that this callback cannot take the
					// clearing branch and wipe the saved value. The posted runnable then selects
					// the saved entry, and a further post, queued behind it, reattaches the
					// listener.
					final AdapterView.OnItemSelectedListener listener = sp_AIO.getOnItemSelectedListener();
					sp_AIO.setOnItemSelectedListener(null);
					sp_AIO.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < aIOList.size(); i++){
								if(aIOList.get(i).equals(evaBrand.getAIOStr())) {
									sp_AIO.setSelection(i);
									break;
								}
							}
							sp_AIO.post(new Runnable() {
								@Override
								public void run() {
									sp_AIO.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same as fetachSP_AIOData for the DIO column.
	 */
	private void fetachSP_DIOData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "DIO" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			dIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!dIOList.contains(evaBrand.getDIOStr()))
				evaBrand.setDIOStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same rules as setSP_AIOData for the DIO spinner, including the detach, select and reattach
	 * sequence.
	 */
	private void setSP_DIOData() {
		try {
			sp_DIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, dIOList);
			sp_DIO.setAdapter(sp_DIOAdapter);

			if((dIOList.size() <= 2 && dIOList.get(1).equals("0"))){
				sp_DIO.setEnabled(false);
				((View)sp_DIO.getParent()).setAlpha(0.5f);
			} else {
				sp_DIO.setEnabled(true);
				((View)sp_DIO.getParent()).setAlpha(1.0f);

				if(evaBrand.getDIOStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_DIO.getOnItemSelectedListener();
					sp_DIO.setOnItemSelectedListener(null);
					sp_DIO.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < dIOList.size(); i++){
								if(dIOList.get(i).equals(evaBrand.getDIOStr())) {
									sp_DIO.setSelection(i);
									break;
								}
							}
							sp_DIO.post(new Runnable() {
								@Override
								public void run() {
									sp_DIO.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same as fetachSP_AIOData for the USB column.
	 */
	private void fetachSP_USBData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "USB" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			uSBList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!uSBList.contains(evaBrand.getUSBStr()))
				evaBrand.setUSBStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same rules as setSP_AIOData for the USB spinner.
	 */
	private void setSP_USBData() {
		try {
			sp_USBAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, uSBList);
			sp_USB.setAdapter(sp_USBAdapter);

			if((uSBList.size() <= 2 && uSBList.get(1).equals("0"))){
				sp_USB.setEnabled(false);
				((View)sp_USB.getParent()).setAlpha(0.5f);
			} else {
				sp_USB.setEnabled(true);
				((View)sp_USB.getParent()).setAlpha(1.0f);

				if(evaBrand.getUSBStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_USB.getOnItemSelectedListener();
					sp_USB.setOnItemSelectedListener(null);
					sp_USB.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < uSBList.size(); i++){
								if(uSBList.get(i).equals(evaBrand.getUSBStr())) {
									sp_USB.setSelection(i);
									break;
								}
							}
							sp_USB.post(new Runnable() {
								@Override
								public void run() {
									sp_USB.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same as fetachSP_AIOData for the CAN column.
	 */
	private void fetachSP_CANData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "CAN" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			cANList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!cANList.contains(evaBrand.getCANStr()))
				evaBrand.setCANStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same rules as setSP_AIOData for the CAN spinner.
	 */
	private void setSP_CANData() {
		try {
			sp_CANAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, cANList);
			sp_CAN.setAdapter(sp_CANAdapter);

			if((cANList.size() <= 2 && cANList.get(1).equals("0"))){
				sp_CAN.setEnabled(false);
				((View)sp_CAN.getParent()).setAlpha(0.5f);
			} else {
				sp_CAN.setEnabled(true);
				((View)sp_CAN.getParent()).setAlpha(1.0f);

				if(evaBrand.getCANStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_CAN.getOnItemSelectedListener();
					sp_CAN.setOnItemSelectedListener(null);
					sp_CAN.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < cANList.size(); i++){
								if(cANList.get(i).equals(evaBrand.getCANStr())) {
									sp_CAN.setSelection(i);
									break;
								}
							}
							sp_CAN.post(new Runnable() {
								@Override
								public void run() {
									sp_CAN.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}




	/**
	 * Fills the evaluation-tool spinners and switches from database lists and
	 * restores the saved selections for each board option.
	 */

	//fetch data from database and initialise each arraylist
	private void fetachSP_ButtonData(String where) {
		// Same fetch as fetachSP_AIOData, for the Button column; the caller passes the
		// FROM...WHERE text as where.
		try {
			// Get all data from Button column and order it
			String sqLiteQuery = "SELECT DISTINCT Button AS TYPE" + where
					+ " ORDER BY TYPE";

			buttonList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			if (!buttonList.contains(evaBrand.getButtonStr()))
				evaBrand.setButtonStr("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSP_ButtonData() {
		try {
			sp_ButtonAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, buttonList);
			sp_Button.setAdapter(sp_ButtonAdapter);
			// This is the enable test, the negation of the AIO form: more than two entries, or a
			// second entry other than "0", enables the spinner; anything else disables it. With a
			// one-entry list the second test throws, as in setSP_AIOData.
			if (buttonList.size() > 2
					|| !buttonList.get(1).equals("0")) {
				sp_Button.setEnabled(true);
				((View) sp_Button.getParent()).setAlpha(1);
				// Same detach, select and reattach sequence as setSP_AIOData, holding the listener
				// in l.
				if (evaBrand.getButtonStr().length() > 0) {
					AdapterView.OnItemSelectedListener l = sp_Button
							.getOnItemSelectedListener();
					sp_Button
					.setOnItemSelectedListener(null);
					sp_Button.post(new Runnable() {
						public void run() {
							for (int i = 0; i < buttonList.size(); i++) {
								if (buttonList.get(i).equals(
										evaBrand.getButtonStr())) {
									sp_Button.setSelection(i);
									break;
								}
							}
							sp_Button.post(new Runnable() {
								public void run() {
									sp_Button
									.setOnItemSelectedListener(l);
								}
							});
						}
					});						
				}
			} else{
				sp_Button.setEnabled(false);
				((View) sp_Button.getParent()).setAlpha(0.5f);
			}						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch as fetachSP_AIOData, for the LED column.
	 */
	private void fetachSP_LEDData(String where) {
		try {
			// Get all data from LED column and order it
			String sqLiteQuery = "SELECT DISTINCT LED AS TYPE" + where
					+ " ORDER BY TYPE";

			lEDList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			if (!lEDList.contains(evaBrand.getLEDStr()))
				evaBrand.setLEDStr("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same enable test and restore sequence as setSP_ButtonData, for the LED spinner.
	 */
	private void setSP_LEDData() {
		try {
			sp_LEDAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, lEDList);
			sp_LED.setAdapter(sp_LEDAdapter);
			if (lEDList.size() > 2
					|| !lEDList.get(1).equals("0")) {
				sp_LED.setEnabled(true);
				((View) sp_LED.getParent()).setAlpha(1);
				if (evaBrand.getLEDStr().length() > 0) {
					AdapterView.OnItemSelectedListener l =sp_LED
							.getOnItemSelectedListener();
					sp_LED
					.setOnItemSelectedListener(null);
					sp_LED.post(new Runnable() {
						public void run() {
							for (int i = 0; i < lEDList.size(); i++) {
								if (lEDList.get(i).equals(
										evaBrand.getLEDStr())) {
									sp_LED.setSelection(i);
									break;
								}
							}
							sp_LED.post(new Runnable() {
								public void run() {
									sp_LED
									.setOnItemSelectedListener(l);
								}
							});
						}
					});							
				}
			} else{
				sp_LED.setEnabled(false);
				((View) sp_LED.getParent()).setAlpha(0.5f);
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch as fetachSP_AIOData, for the MIC column.
	 */
	private void fetachSPMICData(String where) {
		try {
			// Get all data from MIC column and order it
			String sqLiteQuery = "SELECT DISTINCT MIC AS TYPE" + where
					+ " ORDER BY TYPE";

			MICList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			if (!MICList.contains(evaBrand.getMICStr()))
				evaBrand.setMICStr("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same enable test and restore sequence as setSP_ButtonData, for the MIC spinner.
	 */
	private void setSPMICData() {
		try {
			sp_MICAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, MICList);
			sp_Mic.setAdapter(sp_MICAdapter);
			if (MICList.size() > 2
					|| !MICList.get(1).equals("0")) {
				sp_Mic.setEnabled(true);
				((View) sp_Mic.getParent()).setAlpha(1);
				if (evaBrand.getMICStr().length() > 0) {
					AdapterView.OnItemSelectedListener l =sp_Mic
							.getOnItemSelectedListener();
					sp_Mic
					.setOnItemSelectedListener(null);
					sp_Mic.post(new Runnable() {
						public void run() {
							for (int i = 0; i < MICList.size(); i++) {
								if (MICList.get(i).equals(
										evaBrand.getMICStr())) {
									sp_Mic.setSelection(i);
									break;
								}
							}
							sp_Mic.post(new Runnable() {
								public void run() {
									sp_Mic
									.setOnItemSelectedListener(l);
								}
							});
						}
					});							
				}
			} else{
				sp_Mic.setEnabled(false);
				((View) sp_Mic.getParent()).setAlpha(0.5f);
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch as fetachSP_AIOData, for the RAM column.
	 */
	private void fetachSPRAMData(String where) {
		try {
			// Get all data from RAM column and order it
			String sqLiteQuery = "SELECT DISTINCT RAM AS TYPE" + where
					+ " ORDER BY TYPE";

			RAMList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			if (!RAMList.contains(evaBrand.getRAMStr()))
				evaBrand.setRAMStr("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same enable test and restore sequence as setSP_ButtonData, for the RAM spinner.
	 */
	private void setSPRAMData() {
		try {
			sp_RAMAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, RAMList);
			sp_RAM.setAdapter(sp_RAMAdapter);
			if (RAMList.size() > 2
					|| !RAMList.get(1).equals("0")) {
				sp_RAM.setEnabled(true);
				((View) sp_RAM.getParent()).setAlpha(1);
				if (evaBrand.getRAMStr().length() > 0) {
					AdapterView.OnItemSelectedListener l =sp_RAM
							.getOnItemSelectedListener();
					sp_RAM
					.setOnItemSelectedListener(null);
					sp_RAM.post(new Runnable() {
						public void run() {
							for (int i = 0; i < RAMList.size(); i++) {
								if (RAMList.get(i).equals(
										evaBrand.getRAMStr())) {
									sp_RAM.setSelection(i);
									break;
								}
							}
							sp_RAM.post(new Runnable() {
								public void run() {
									sp_RAM
									.setOnItemSelectedListener(l);
								}
							});
						}
					});							
				}
			} else{
				sp_RAM.setEnabled(false);
				((View) sp_RAM.getParent()).setAlpha(0.5f);
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch as fetachSP_AIOData, for the RS232 column.
	 */
	private void fetachSPRS232Data(String where) {
		try {
			// Get all data from RS232 column and order it
			String sqLiteQuery = "SELECT DISTINCT RS232 AS TYPE" + where
					+ " ORDER BY TYPE";

			rs232List = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			if (!rs232List.contains(evaBrand.getRS232Str()))
				evaBrand.setRS232Str("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same enable test and restore sequence as setSP_ButtonData, for the RS232 spinner.
	 */
	private void setSPRS232Data() {
		try {
			sp_RS232Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, rs232List);
			sp_rs232.setAdapter(sp_RS232Adapter);
			if (rs232List.size() > 2
					|| !rs232List.get(1).equals("0")) {
				sp_rs232.setEnabled(true);
				((View) sp_rs232.getParent()).setAlpha(1);
				if (evaBrand.getRS232Str().length() > 0) {
					AdapterView.OnItemSelectedListener l = sp_rs232
							.getOnItemSelectedListener();
					sp_rs232
					.setOnItemSelectedListener(null);
					sp_rs232.post(new Runnable() {
						public void run() {
							for (int i = 0; i < rs232List.size(); i++) {
								if (rs232List.get(i).equals(
										evaBrand.getRS232Str())) {
									sp_rs232.setSelection(i);
									break;
								}
							}
							sp_rs232.post(new Runnable() {
								public void run() {
									sp_rs232
									.setOnItemSelectedListener(l);
								}
							});
						}
					});						
				}
			} else {
				sp_rs232.setEnabled(false);
				((View) sp_rs232.getParent()).setAlpha(0.5f);
			}						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts by unchecking, so no earlier check is left behind when the result locks the switch
	 * off or allows both values. Example: values [true] check the switch and lock it. [false], or
	 * no rows, lock it unchecked and clear evaBrand's ROM flag. [false, true] unlock it, and it is
	 * checked again only if evaBrand still asks for ROM.
	 */
	private void setROMSwitch(String where) {
		switch_evaluation_tools_rom.setChecked(false);
		// Get all data from ROM column and order it
		String sqLiteQuery = "SELECT DISTINCT ROM AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> romList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (romList.size() > 0) {
			if (romList.size() == 1) {
				if (romList.get(0)) {
					switch_evaluation_tools_rom.setChecked(true);
					switch_evaluation_tools_rom.setEnabled(false);
					((View) switch_evaluation_tools_rom.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setROM(false);
					switch_evaluation_tools_rom.setEnabled(false);
					((View) switch_evaluation_tools_rom.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_rom.setEnabled(true);
				((View) switch_evaluation_tools_rom.getParent()).setAlpha(1);
				if (evaBrand.isROM())
					switch_evaluation_tools_rom.setChecked(true);
			}
		} else {
			evaBrand.setROM(false);
			switch_evaluation_tools_rom.setEnabled(false);
			((View) switch_evaluation_tools_rom.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the Memory column; the local romList holds Memory values
	 * here.
	 */
	private void setMemorySwitch(String where) {
		switch_evaluation_tools_memory.setChecked(false);
		// Get all data from Memory column and order it
		String sqLiteQuery = "SELECT DISTINCT Memory AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> romList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (romList.size() > 0) {
			if (romList.size() == 1) {
				if (romList.get(0)) {
					switch_evaluation_tools_memory.setChecked(true);
					switch_evaluation_tools_memory.setEnabled(false);
					((View) switch_evaluation_tools_memory.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setMemory(false);
					switch_evaluation_tools_memory.setEnabled(false);
					((View) switch_evaluation_tools_memory.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_memory.setEnabled(true);
				((View) switch_evaluation_tools_memory.getParent()).setAlpha(1);
				if (evaBrand.isMemory())
					switch_evaluation_tools_memory.setChecked(true);
			}
		} else {
			evaBrand.setMemory(false);
			switch_evaluation_tools_memory.setEnabled(false);
			((View) switch_evaluation_tools_memory.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the MemCard column.
	 */
	private void setMemCardSwitch(String where) {
		switch_evaluation_tools_memory_card.setChecked(false);
		// Get all data from Memory card column and order it
		String sqLiteQuery = "SELECT DISTINCT MemCard AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> memCardList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (memCardList.size() > 0) {
			if (memCardList.size() == 1) {
				if (memCardList.get(0)) {
					switch_evaluation_tools_memory_card.setChecked(true);
					switch_evaluation_tools_memory_card.setEnabled(false);
					((View) switch_evaluation_tools_memory_card.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setMemCard(false);
					switch_evaluation_tools_memory_card.setEnabled(false);
					((View) switch_evaluation_tools_memory_card.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_memory_card.setEnabled(true);
				((View) switch_evaluation_tools_memory_card.getParent()).setAlpha(1);
				if (evaBrand.isMemCard())
					switch_evaluation_tools_memory_card.setChecked(true);
			}
		} else {
			evaBrand.setMemCard(false);
			switch_evaluation_tools_memory_card.setEnabled(false);
			((View) switch_evaluation_tools_memory_card.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the ETH column, for the ethernet switch.
	 */
	private void setETHSwitch(String where) {
		switch_evaluation_tools_ethernet.setChecked(false);
		// Get all data from ETH column and order it
		String sqLiteQuery = "SELECT DISTINCT ETH AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> ETHList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (ETHList.size() > 0) {
			if (ETHList.size() == 1) {
				if (ETHList.get(0)) {
					switch_evaluation_tools_ethernet.setChecked(true);
					switch_evaluation_tools_ethernet.setEnabled(false);
					((View) switch_evaluation_tools_ethernet.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setETH(false);
					switch_evaluation_tools_ethernet.setEnabled(false);
					((View) switch_evaluation_tools_ethernet.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_ethernet.setEnabled(true);
				((View) switch_evaluation_tools_ethernet.getParent()).setAlpha(1);
				if (evaBrand.isETH())
					switch_evaluation_tools_ethernet.setChecked(true);
			}
		} else {
			evaBrand.setETH(false);
			switch_evaluation_tools_ethernet.setEnabled(false);
			((View) switch_evaluation_tools_ethernet.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the RS485 column.
	 */
	private void setRS485Switch(String where) {
		switch_evaluation_tools_rs485.setChecked(false);
		String sqLiteQuery = "SELECT DISTINCT RS485 AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> RS485List = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (RS485List.size() > 0) {
			if (RS485List.size() == 1) {
				if (RS485List.get(0)) {
					switch_evaluation_tools_rs485.setChecked(true);
					switch_evaluation_tools_rs485.setEnabled(false);
					((View) switch_evaluation_tools_rs485.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setRS485(false);
					switch_evaluation_tools_rs485.setEnabled(false);
					((View) switch_evaluation_tools_rs485.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_rs485.setEnabled(true);
				((View) switch_evaluation_tools_rs485.getParent()).setAlpha(1);
				if (evaBrand.isRS485())
					switch_evaluation_tools_rs485.setChecked(true);
			}
		} else {
			evaBrand.setRS485(false);
			switch_evaluation_tools_rs485.setEnabled(false);
			((View) switch_evaluation_tools_rs485.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the IrDA column.
	 */
	private void setIrDASwitch(String where) {
		switch_evaluation_tools_irda.setChecked(false);
		String sqLiteQuery = "SELECT DISTINCT IrDA AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> irDAList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (irDAList.size() > 0) {
			if (irDAList.size() == 1) {
				if (irDAList.get(0)) {
					switch_evaluation_tools_irda.setChecked(true);
					switch_evaluation_tools_irda.setEnabled(false);
					((View) switch_evaluation_tools_irda.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setIrDA(false);
					switch_evaluation_tools_irda.setEnabled(false);
					((View) switch_evaluation_tools_irda.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_irda.setEnabled(true);
				((View) switch_evaluation_tools_irda.getParent()).setAlpha(1);
				if (evaBrand.isIrDA())
					switch_evaluation_tools_irda.setChecked(true);
			}
		} else {
			evaBrand.setIrDA(false);
			switch_evaluation_tools_irda.setEnabled(false);
			((View) switch_evaluation_tools_irda.getParent()).setAlpha(0.5f);
		}
	}


    // Each set...Switch helper syncs one evaluation-tool switch with the distinct values
    // the matching boards have for its column: a single value locks the switch, both values
    // let the user choose, and no value disables it.
    private void setLineInSwitch(String s) {

        // Unchecking first means that only the branches below can leave the switch checked: the
        // single-true case, or the both-values case with evaBrand's LineIn flag set.
        this.switch_evaluation_tools_line_in.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT LineIn AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLineIn = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardLineIn.size() > 0) { // else information
            if(itemEvalBoardLineIn.size() == 1) { // YES or NO
                if (itemEvalBoardLineIn.get(0)) { // YES
                    this.switch_evaluation_tools_line_in.setChecked(true);
                    this.switch_evaluation_tools_line_in.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setLineIn(false);
                    this.switch_evaluation_tools_line_in.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_line_in.setEnabled(true);
                ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 1);

                if (evaBrand.isLineIn()) this.switch_evaluation_tools_line_in.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setLineIn(false);
            this.switch_evaluation_tools_line_in.setEnabled(false);
            ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the LinOut column and the line out switch.
     */
    private void setLinOutSwitch(String s) {

        this.switch_evaluation_tools_line_out.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT LinOut AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLinOut = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardLinOut.size() > 0) { // else information
            if(itemEvalBoardLinOut.size() == 1) { // YES or NO
                if (itemEvalBoardLinOut.get(0)) { // YES
                    this.switch_evaluation_tools_line_out.setChecked(true);
                    this.switch_evaluation_tools_line_out.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setLinOut(false);
                    this.switch_evaluation_tools_line_out.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_line_out.setEnabled(true);
                ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 1);

                if (evaBrand.isLinOut()) this.switch_evaluation_tools_line_out.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setLinOut(false);
            this.switch_evaluation_tools_line_out.setEnabled(false);
            ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Poti column.
     */
    private void setPotiSwitch(String s) {

        this.switch_evaluation_tools_poti.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Poti AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardPoti = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardPoti.size() > 0) { // else information
            if(itemEvalBoardPoti.size() == 1) { // YES or NO
                if (itemEvalBoardPoti.get(0)) { // YES
                    this.switch_evaluation_tools_poti.setChecked(true);
                    this.switch_evaluation_tools_poti.setEnabled(false);
                    ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setPoti(false);
                    this.switch_evaluation_tools_poti.setEnabled(false);
                    ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_poti.setEnabled(true);
                ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 1);

                if (evaBrand.isPoti()) this.switch_evaluation_tools_poti.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setPoti(false);
            this.switch_evaluation_tools_poti.setEnabled(false);
            ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Joystick column.
     */
    private void setJoystickSwitch(String s) {

        this.switch_evaluation_tools_joystick.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Joystick AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardJoystick = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardJoystick.size() > 0) { // else information
            if(itemEvalBoardJoystick.size() == 1) { // YES or NO
                if (itemEvalBoardJoystick.get(0)) { // YES
                    this.switch_evaluation_tools_joystick.setChecked(true);
                    this.switch_evaluation_tools_joystick.setEnabled(false);
                    ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setJoystick(false);
                    this.switch_evaluation_tools_joystick.setEnabled(false);
                    ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_joystick.setEnabled(true);
                ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 1);

                if (evaBrand.isJoystick()) this.switch_evaluation_tools_joystick.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setJoystick(false);
            this.switch_evaluation_tools_joystick.setEnabled(false);
            ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Touch column.
     */
    private void setTouchSwitch(String s) {

        this.switch_evaluation_tools_touch.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Touch AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardTouch = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardTouch.size() > 0) { // else information
            if(itemEvalBoardTouch.size() == 1) { // YES or NO
                if (itemEvalBoardTouch.get(0)) { // YES
                    this.switch_evaluation_tools_touch.setChecked(true);
                    this.switch_evaluation_tools_touch.setEnabled(false);
                    ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setTouch(false);
                    this.switch_evaluation_tools_touch.setEnabled(false);
                    ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_touch.setEnabled(true);
                ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 1);

                if (evaBrand.isTouch()) this.switch_evaluation_tools_touch.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setTouch(false);
            this.switch_evaluation_tools_touch.setEnabled(false);
            ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Acceletometer column and the accelerometer
     * switch.
     */
    private void setAcceletometerSwitch(String s) {

        this.switch_evaluation_tools_accelerometer.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Acceletometer AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardAcceletometer = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardAcceletometer.size() > 0) { // else information
            if(itemEvalBoardAcceletometer.size() == 1) { // YES or NO
                if (itemEvalBoardAcceletometer.get(0)) { // YES
                    this.switch_evaluation_tools_accelerometer.setChecked(true);
                    this.switch_evaluation_tools_accelerometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setAcceletometer(false);
                    this.switch_evaluation_tools_accelerometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_accelerometer.setEnabled(true);
                ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 1);

                if (evaBrand.isAcceletometer()) this.switch_evaluation_tools_accelerometer.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setAcceletometer(false);
            this.switch_evaluation_tools_accelerometer.setEnabled(false);
            ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Gyro column and the gyrometer switch.
     */
    private void setGyroSwitch(String s) {

        this.switch_evaluation_tools_gyrometer.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Gyro AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardGyro = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardGyro.size() > 0) { // else information
            if(itemEvalBoardGyro.size() == 1) { // YES or NO
                if (itemEvalBoardGyro.get(0)) { // YES
                    this.switch_evaluation_tools_gyrometer.setChecked(true);
                    this.switch_evaluation_tools_gyrometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setGyro(false);
                    this.switch_evaluation_tools_gyrometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_gyrometer.setEnabled(true);
                ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 1);

                if (evaBrand.isGyro()) this.switch_evaluation_tools_gyrometer.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setGyro(false);
            this.switch_evaluation_tools_gyrometer.setEnabled(false);
            ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Compass column.
     */
    private void setCompassSwitch(String s) {

        this.switch_evaluation_tools_compass.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Compass AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardCompass = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardCompass.size() > 0) { // else information
            if(itemEvalBoardCompass.size() == 1) { // YES or NO
                if (itemEvalBoardCompass.get(0)) { // YES
                    this.switch_evaluation_tools_compass.setChecked(true);
                    this.switch_evaluation_tools_compass.setEnabled(false);
                    ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setCompass(false);
                    this.switch_evaluation_tools_compass.setEnabled(false);
                    ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_compass.setEnabled(true);
                ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 1);

                if (evaBrand.isCompass()) this.switch_evaluation_tools_compass.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setCompass(false);
            this.switch_evaluation_tools_compass.setEnabled(false);
            ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the TempSens column and the temperature sensor
     * switch.
     */
    private void setTempSensSwitch(String s) {

        this.switch_evaluation_tools_temperature_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT TempSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardTempSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardTempSens.size() > 0) { // else information
            if(itemEvalBoardTempSens.size() == 1) { // YES or NO
                if (itemEvalBoardTempSens.get(0)) { // YES
                    this.switch_evaluation_tools_temperature_sensor.setChecked(true);
                    this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setTempSens(false);
                    this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_temperature_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isTempSens()) this.switch_evaluation_tools_temperature_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setTempSens(false);
            this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the PressSens column and the pressure sensor switch.
     */
    private void setPressSensSwitch(String s) {

        this.switch_evaluation_tools_pressure_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT PressSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardPressSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardPressSens.size() > 0) { // else information
            if(itemEvalBoardPressSens.size() == 1) { // YES or NO
                if (itemEvalBoardPressSens.get(0)) { // YES
                    this.switch_evaluation_tools_pressure_sensor.setChecked(true);
                    this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setPressSens(false);
                    this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_pressure_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isPressSens()) this.switch_evaluation_tools_pressure_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setPressSens(false);
            this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the LightSens column and the light sensor switch.
     */
    private void setLightSensSwitch(String s) {

        this.switch_evaluation_tools_light_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT LightSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLightSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardLightSens.size() > 0) { // else information
            if(itemEvalBoardLightSens.size() == 1) { // YES or NO
                if (itemEvalBoardLightSens.get(0)) { // YES
                    this.switch_evaluation_tools_light_sensor.setChecked(true);
                    this.switch_evaluation_tools_light_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setLightSens(false);
                    this.switch_evaluation_tools_light_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_light_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isLightSens()) this.switch_evaluation_tools_light_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setLightSens(false);
            this.switch_evaluation_tools_light_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same handling as setLineInSwitch, over the Camera column.
     */
    private void setCameraSwitch(String s) {

        this.switch_evaluation_tools_camera.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Camera AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardCamera = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardCamera.size() > 0) { // else information
            if(itemEvalBoardCamera.size() == 1) { // YES or NO
                if (itemEvalBoardCamera.get(0)) { // YES
                    this.switch_evaluation_tools_camera.setChecked(true);
                    this.switch_evaluation_tools_camera.setEnabled(false);
                    ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setCamera(false);
                    this.switch_evaluation_tools_camera.setEnabled(false);
                    ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_camera.setEnabled(true);
                ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 1);

                if (evaBrand.isCamera()) this.switch_evaluation_tools_camera.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setCamera(false);
            this.switch_evaluation_tools_camera.setEnabled(false);
            ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
        }

    }


	/**
	 * Same handling as setROMSwitch, over the LCD column; omitedField carries the FROM...WHERE
	 * text.
	 */
	private void setLCDSwitch(String omitedField) {
		switch_evaluation_tools_lcd.setChecked(false);
		String query = "SELECT DISTINCT LCD AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_lcd.setChecked(true);
					switch_evaluation_tools_lcd.setEnabled(false);
					((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setLCD(false);
					switch_evaluation_tools_lcd.setEnabled(false);
					((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_lcd.setEnabled(true);
				((View) switch_evaluation_tools_lcd.getParent()).setAlpha(1.0f);
				if (evaBrand.isLCD())
					switch_evaluation_tools_lcd.setChecked(true);
			}
		} else {
			evaBrand.setLCD(false);
			switch_evaluation_tools_lcd.setEnabled(false);
			((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the GLCD column.
	 */
	private void setGLCDSwitch(String omitedField) {
		switch_evaluation_tools_glcd.setChecked(false);
		String query = "SELECT DISTINCT GLCD AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_glcd.setChecked(true);
					switch_evaluation_tools_glcd.setEnabled(false);
					((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setGLCD(false);
					switch_evaluation_tools_glcd.setEnabled(false);
					((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_glcd.setEnabled(true);
				((View) switch_evaluation_tools_glcd.getParent()).setAlpha(1.0f);
				if (evaBrand.isGLCD())
					switch_evaluation_tools_glcd.setChecked(true);
			}
		} else {
			evaBrand.setGLCD(false);
			switch_evaluation_tools_glcd.setEnabled(false);
			((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same handling as setROMSwitch, over the Speaker column.
	 */
	private void setSpeakerSwitch(String omitedField) {
		switch_evaluation_tools_speaker.setChecked(false);
		String query = "SELECT DISTINCT Speaker AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_speaker.setChecked(true);
					switch_evaluation_tools_speaker.setEnabled(false);
					((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setSpeaker(false);
					switch_evaluation_tools_speaker.setEnabled(false);
					((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_speaker.setEnabled(true);
				((View) switch_evaluation_tools_speaker.getParent()).setAlpha(1.0f);
				if (evaBrand.isSpeaker())
					switch_evaluation_tools_speaker.setChecked(true);
			}
		} else {
			evaBrand.setSpeaker(false);
			switch_evaluation_tools_speaker.setEnabled(false);
			((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Builds the full result query from every choice in evaBrand, runs it, and updates the count,
	 * the summaries and flag. Conditions are joined with AND: series, tool types and vendors as IN
	 * lists, price as two bounds, spinner values as >= bounds and checked switches as LIKE 'true'.
	 * An exception is printed and leaves flag unchanged, so the switch listeners keep ignoring
	 * toggles until a later search reaches its end.
	 */
	private void getSearchedResults() {
		try {
			// Cleared before the query, so a failed query leaves no earlier boards in the list
			// that resultTV hands on.
			resultMCUList.clear();
			// Rows whose RPN is empty or NULL fail the first test and are never returned.
			String query = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE RPN NOT LIKE ''";
			if (evaBrand.getCheckedSeries().size() > 0) {
				String _serieData = "";
				for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
					if (i == 0)
						_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
					else
						_serieData += ",'" + evaBrand.getCheckedSeries().get(i) + "'";
				}
				// With series checked, the base query is replaced by one ending in serie IN (...).
				// That is why this step comes before any other condition is appended. Example:
				// checked [A, B] gives serie IN ('A','B').
				query = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE RPN NOT LIKE '' AND serie IN (" + _serieData + ")";
			}

			if (evaBrand.getCheckedToolType().size() > 0) {
				String _toolTypeData = "";
				for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
					if (i == 0)
						_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
					else
						_toolTypeData += ",'" + evaBrand.getCheckedToolType().get(i) + "'";
				}
				// Tool type codes are quoted, so type is compared as text; for example, checked
				// ["0","3"] gives type IN ('0','3').
				query += " AND type IN (" + _toolTypeData + ")";
			}
			if (evaBrand.getCheckedProvider().size() > 0) {
				String _providerData = "";
				for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
					if (i == 0)
						_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
					else
						_providerData += ",'" + evaBrand.getCheckedProvider().get(i) + "'";
				}
				query += " AND Vendor IN (" + _providerData + ")";
			}
			// -9999 means no bound, so each side is added on its own; a min of 25.0 with no max
			// gives only price >= '25.0'.
			if (evaBrand.getCurrentMinPrice() != -9999)
				query += " AND price >= '" + evaBrand.getCurrentMinPrice() + "'";
			if (evaBrand.getCurrentMaxPrice() != -9999)
				query += " AND price <= '" + evaBrand.getCurrentMaxPrice() + "'";

			// An empty spinner string stands for position 0 and adds nothing. Otherwise the column
			// is compared with the quoted entry, as in AIO >= '8'.
			if (evaBrand.getAIOStr().length() > 0)
				query += " AND AIO >= '" + evaBrand.getAIOStr() + "'";
			if (evaBrand.getDIOStr().length() > 0)
				query += " AND DIO >= '" + evaBrand.getDIOStr() + "'";
			if (evaBrand.getUSBStr().length() > 0)
				query += " AND USB >= '" + evaBrand.getUSBStr() + "'";
			if (evaBrand.getCANStr().length() > 0)
				query += " AND CAN >= '" + evaBrand.getCANStr() + "'";
			if (evaBrand.getButtonStr().length() > 0)
				query += " AND Button >= '" + evaBrand.getButtonStr() + "'";
			if (evaBrand.getLEDStr().length() > 0)
				query += " AND LED >= '" + evaBrand.getLEDStr() + "'";
			if (evaBrand.getMICStr().length() > 0)
				query += " AND MIC >= '" + evaBrand.getMICStr() + "'";
			if (evaBrand.getRAMStr().length() > 0)
				query += " AND RAM >= '" + evaBrand.getRAMStr() + "'";
			if (evaBrand.getRS232Str().length() > 0)
				query += " AND RS232 >= '" + evaBrand.getRS232Str() + "'";

			// Only checked switches add a condition, so a false flag leaves boards of both values
			// in the result.
			if (evaBrand.isROM())
				query += " AND ROM LIKE 'true'";
			if (evaBrand.isMemory())
				query += " AND Memory LIKE 'true'";
			if (evaBrand.isMemCard())
				query += " AND MemCard LIKE 'true'";
			if (evaBrand.isETH())
				query += " AND ETH LIKE 'true'";
			if (evaBrand.isRS485())
				query += " AND RS485 LIKE 'true'";
			if (evaBrand.isIrDA())
				query += " AND IrDA LIKE 'true'";
			if (evaBrand.isLineIn())
				query += " AND LineIn LIKE 'true'";
			if (evaBrand.isLinOut())
				query += " AND LinOut LIKE 'true'";
			if (evaBrand.isPoti())
				query += " AND Poti LIKE 'true'";
			if (evaBrand.isJoystick())
				query += " AND Joystick LIKE 'true'";
			if (evaBrand.isTouch())
				query += " AND Touch LIKE 'true'";
			if (evaBrand.isAcceletometer())
				query += " AND Acceletometer LIKE 'true'";
			if (evaBrand.isGyro())
				query += " AND Gyro LIKE 'true'";
			if (evaBrand.isCompass())
				query += " AND Compass LIKE 'true'";
			if (evaBrand.isTempSens())
				query += " AND TempSens LIKE 'true'";
			if (evaBrand.isPressSens())
				query += " AND PressSens LIKE 'true'";
			if (evaBrand.isLightSens())
				query += " AND LightSens LIKE 'true'";
			if (evaBrand.isCamera())
				query += " AND Camera LIKE 'true'";
			if (evaBrand.isLCD())
				query += " AND LCD LIKE 'true'";
			if (evaBrand.isGLCD())
				query += " AND GLCD LIKE 'true'";
			if (evaBrand.isSpeaker())
				query += " AND Speaker LIKE 'true'";
			// Results come back ordered by montedDevice.
			query += " ORDER BY montedDevice";
			// A new list object replaces the one cleared above, and its size becomes the count
			// shown.
			resultMCUList = dbMethods.getSearchedEvaluationBoardList(query);
			setResult(resultMCUList.size());
			updateHeaderSeelcedFildsTexts();
			// Reopens the switch gate that the triggering listener or update method closed. It is
			// reached only when nothing above threw.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the checked series as a quoted, comma-separated IN list, or "" when none are
	 * checked: [A, B] gives 'A','B'. getFilterSubQueryOmitTheSelectedField tests its length to
	 * decide whether to add the series condition.
	 */
	private String getChoosenSerieDataAsAppendQuery() {
		String _serieData = "";
		if (evaBrand.getCheckedSeries().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
				if (i == 0)
					_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
				else
					_serieData += ",'" + evaBrand.getCheckedSeries().get(i) + "'";
			}
		}
		return _serieData;
	}

	/**
	 * Same list building as getChoosenSerieDataAsAppendQuery, for the checked vendors.
	 */
	private String getChoosenProviderDataAsAppendQuery() {
		String _providerData = "";
		if (evaBrand.getCheckedProvider().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
				if (i == 0)
					_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
				else
					_providerData += ",'" + evaBrand.getCheckedProvider().get(i) + "'";
			}
		}
		return _providerData;
	}

	/**
	 * Same list building as getChoosenSerieDataAsAppendQuery, for the checked tool type codes.
	 */
	private String getChoosenToolTyperDataAsAppendQuery() {
		String _toolTypeData = "";
		if (evaBrand.getCheckedToolType().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
				if (i == 0)
					_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
				else
					_toolTypeData += ",'" + evaBrand.getCheckedToolType().get(i) + "'";
			}
		}
		return _toolTypeData;
	}

	/**
	 * Loads the distinct prices under the given clause into _priceRangeList in ascending order. On
	 * an exception, the previous list is kept.
	 */
	private void getPriceData(String omitedField) {
		try {
			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn("SELECT DISTINCT price as value" + omitedField + " ORDER BY value");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the FROM...WHERE text used to load one field's options: the same conditions as
	 * getSearchedResults minus the one for srcField, so a field's own choice never narrows its own
	 * options. Example: srcField "AIO" with series A checked, AIO "8" and ETH on gives " FROM
	 * evaluationBoard WHERE RPN NOT LIKE '' AND serie IN ('A') AND ETH LIKE 'true'". srcField must
	 * match the keys used by updateAllfiledsExceptSelectedFiled.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String srcField) {
		String subQry = "";
		String _serieData = getChoosenSerieDataAsAppendQuery(), _providerData = getChoosenProviderDataAsAppendQuery(), _toolTypeData = getChoosenToolTyperDataAsAppendQuery();
		Log.d("_toolTypeData", "" + _toolTypeData);
		// Base clause. It is replaced as a whole when the series condition applies, so that
		// condition comes before every appended one.
		subQry = " FROM evaluationBoard WHERE RPN NOT LIKE ''";
		if (!srcField.equals("serie") && _serieData.length() > 0) {
			subQry = " FROM evaluationBoard WHERE RPN NOT LIKE '' AND serie IN (" + _serieData + ")";
		}
		if (!srcField.equals("toolType") && _toolTypeData.length() > 0)
			subQry += " AND type IN (" + _toolTypeData + ")";
		if (!srcField.equals("Provider") && _providerData.length() > 0)
			subQry += " AND Vendor IN (" + _providerData + ")";
		// Both price bounds are left out together when srcField is "price", so the price list
		// shows every price that the other filters allow.
		if (!srcField.equals("price")) {
			if (evaBrand.getCurrentMinPrice() != -9999)
				subQry += " AND price >= '" + evaBrand.getCurrentMinPrice() + "'";
			if (evaBrand.getCurrentMaxPrice() != -9999)
				subQry += " AND price <= '" + evaBrand.getCurrentMaxPrice() + "'";
		}
		if (!srcField.equals("AIO"))
			if (evaBrand.getAIOStr().length() > 0)
				subQry += " AND AIO >= '" + evaBrand.getAIOStr() + "'";
		if (!srcField.equals("DIO"))
			if (evaBrand.getDIOStr().length() > 0)
				subQry += " AND DIO >= '" + evaBrand.getDIOStr() + "'";
		if (!srcField.equals("USB"))
			if (evaBrand.getUSBStr().length() > 0)
				subQry += " AND USB >= '" + evaBrand.getUSBStr() + "'";
		if (!srcField.equals("CAN"))
			if (evaBrand.getCANStr().length() > 0)
				subQry += " AND CAN >= '" + evaBrand.getCANStr() + "'";
		if (!srcField.equals("Button"))
			if (evaBrand.getButtonStr().length() > 0)
				subQry += " AND Button >= '" + evaBrand.getButtonStr() + "'";
		if (!srcField.equals("LED"))
			if (evaBrand.getLEDStr().length() > 0)
				subQry += " AND LED >= '" + evaBrand.getLEDStr() + "'";
		if (!srcField.equals("MIC"))
			if (evaBrand.getMICStr().length() > 0)
				subQry += " AND MIC >= '" + evaBrand.getMICStr() + "'";
		if (!srcField.equals("RAM"))
			if (evaBrand.getRAMStr().length() > 0)
				subQry += " AND RAM >= '" + evaBrand.getRAMStr() + "'";
		if (!srcField.equals("RS232"))
			if (evaBrand.getRS232Str().length() > 0)
				subQry += " AND RS232 >= '" + evaBrand.getRS232Str() + "'";
		// For boolean columns, only a set flag adds a condition, and the switch being refreshed
		// never filters its own values.
		if (!srcField.equals("ROM"))
			if (evaBrand.isROM())
				subQry += " AND ROM LIKE 'true'";
		if (!srcField.equals("Memory"))
			if (evaBrand.isMemory())
				subQry += " AND Memory LIKE 'true'";
		if (!srcField.equals("MemCard"))
			if (evaBrand.isMemCard())
				subQry += " AND MemCard LIKE 'true'";
		if (!srcField.equals("ETH"))
			if (evaBrand.isETH())
				subQry += " AND ETH LIKE 'true'";
		if (!srcField.equals("RS485"))
			if (evaBrand.isRS485())
				subQry += " AND RS485 LIKE 'true'";
		if (!srcField.equals("IrDA"))
			if (evaBrand.isIrDA())
				subQry += " AND IrDA LIKE 'true'";
		if (!srcField.equals("LineIn"))
			if (evaBrand.isLineIn())
				subQry += " AND LineIn LIKE 'true'";
		if (!srcField.equals("LinOut"))
			if (evaBrand.isLinOut())
				subQry += " AND LinOut LIKE 'true'";
		if (!srcField.equals("Poti"))
			if (evaBrand.isPoti())
				subQry += " AND Poti LIKE 'true'";
		if (!srcField.equals("Joystick"))
			if (evaBrand.isJoystick())
				subQry += " AND Joystick LIKE 'true'";
		if (!srcField.equals("Touch"))
			if (evaBrand.isTouch())
				subQry += " AND Touch LIKE 'true'";
		if (!srcField.equals("Acceletometer"))
			if (evaBrand.isAcceletometer())
				subQry += " AND Acceletometer LIKE 'true'";
		if (!srcField.equals("Gyro"))
			if (evaBrand.isGyro())
				subQry += " AND Gyro LIKE 'true'";
		if (!srcField.equals("Compass"))
			if (evaBrand.isCompass())
				subQry += " AND Compass LIKE 'true'";
		if (!srcField.equals("TempSens"))
			if (evaBrand.isTempSens())
				subQry += " AND TempSens LIKE 'true'";
		if (!srcField.equals("PressSens"))
			if (evaBrand.isPressSens())
				subQry += " AND PressSens LIKE 'true'";
		if (!srcField.equals("LightSens"))
			if (evaBrand.isLightSens())
				subQry += " AND LightSens LIKE 'true'";
		if (!srcField.equals("Camera"))
			if (evaBrand.isCamera())
				subQry += " AND Camera LIKE 'true'";
		if (!srcField.equals("LCD"))
			if (evaBrand.isLCD())
				subQry += " AND LCD LIKE 'true'";
		if (!srcField.equals("GLCD"))
			if (evaBrand.isGLCD())
				subQry += " AND GLCD LIKE 'true'";
		if (!srcField.equals("Speaker"))
			if (evaBrand.isSpeaker())
				subQry += " AND Speaker LIKE 'true'";
		return subQry;
	}

	/**
	 * Each updateFieldsWhen...IsSeelcted method closes the switch gate, then refreshes everything
	 * except its own field. The caller runs getSearchedResults afterwards, which reopens the gate.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("serie");
	}



    private void updateFieldsWhenToolTypeIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("toolType");
    }

    private void updateFieldsWhenProviderIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Provider");
    }



    private void updateFieldsWhenAIOIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("AIO");
    }

    private void updateFieldsWhenDIOIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("DIO");
    }

    private void updateFieldsWhenUSBIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("USB");
    }

    private void updateFieldsWhenCANIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("CAN");
    }

    private void updateFieldsWhenButtonIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Button");
    }

    private void updateFieldsWhenLEDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LED");
    }

    private void updateFieldsWhenRAMIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RAM");
    }

    private void updateFieldsWhenROMIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("ROM");
    }

    private void updateFieldsWhenMemoryIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Memory");
    }

    private void updateFieldsWhenMemCardIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("MemCard");
    }

    private void updateFieldsWhenETHIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("ETH");
    }

    private void updateFieldsWhenRS232IsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RS232");
    }

    private void updateFieldsWhenRS485IsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RS485");
    }

    private void updateFieldsWhenIrDAIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("IrDA");
    }

    private void updateFieldsWhenLineInIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LineIn");
    }

    private void updateFieldsWhenLinOutIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LinOut");
    }

    private void updateFieldsWhenMICIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("MIC");
    }

    private void updateFieldsWhenPotiIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Poti");
    }

    private void updateFieldsWhenJoystickIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Joystick");
    }

    private void updateFieldsWhenTouchIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Touch");
    }

    private void updateFieldsWhenAcceletometerIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Acceletometer");
    }

    private void updateFieldsWhenGyroIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Gyro");
    }

    private void updateFieldsWhenCompassIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Compass");
    }

    private void updateFieldsWhenTempSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("TempSens");
    }

    private void updateFieldsWhenPressSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("PressSens");
    }

    private void updateFieldsWhenLightSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LightSens");
    }

    private void updateFieldsWhenCameraIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Camera");
    }

    private void updateFieldsWhenLCDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LCD");
    }

    private void updateFieldsWhenGLCDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("GLCD");
    }

    private void updateFieldsWhenSpeakerIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Speaker");
    }

    /**
     * The key "price" keeps the price list and the bar untouched during the refresh, so the thumbs
     * the user just released stay in place.
     */
    private void updateFieldsWhenPriceIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("price");
    }



    // Reloads and redraws every filter except the one the user just changed.
    private void updateAllfiledsExceptSelectedFiled(String selectedField) {
        // Works in two passes. First, every list except the selected field's is re-queried under
        // the other filters, and saved choices that vanished are pruned. Then every control except
        // the selected one is redrawn from those lists, and the switches run their own queries.
        // Example: checking series A reloads tool types, vendors, prices and spinner values with
        // serie IN ('A'), while the series panel stays as it is.
        try {

            if (!selectedField.equals("serie"))
                getSerieData(getFilterSubQueryOmitTheSelectedField("serie"));

            if (!selectedField.equals("toolType"))
                getToolTypeData(getFilterSubQueryOmitTheSelectedField("toolType"));

            if (!selectedField.equals("Provider"))
                getProviderData(getFilterSubQueryOmitTheSelectedField("Provider"));

            if (!selectedField.equals("price"))
                getPriceData(getFilterSubQueryOmitTheSelectedField("price"));

            if (!selectedField.equals("AIO"))
                fetachSP_AIOData(getFilterSubQueryOmitTheSelectedField("AIO"));

            if (!selectedField.equals("DIO"))
                fetachSP_DIOData(getFilterSubQueryOmitTheSelectedField("DIO"));

            if (!selectedField.equals("USB"))
                fetachSP_USBData(getFilterSubQueryOmitTheSelectedField("USB"));

            if (!selectedField.equals("CAN"))
                fetachSP_CANData(getFilterSubQueryOmitTheSelectedField("CAN"));

            if (!selectedField.equals("Button"))
                fetachSP_ButtonData(getFilterSubQueryOmitTheSelectedField("Button"));

            if (!selectedField.equals("LED"))
                fetachSP_LEDData(getFilterSubQueryOmitTheSelectedField("LED"));

            if (!selectedField.equals("MIC"))
                fetachSPMICData(getFilterSubQueryOmitTheSelectedField("MIC"));

            if (!selectedField.equals("RAM"))
                fetachSPRAMData(getFilterSubQueryOmitTheSelectedField("RAM"));

            if (!selectedField.equals("RS232"))
                fetachSPRS232Data(getFilterSubQueryOmitTheSelectedField("RS232"));



        } catch (Exception e) {
            // A failure in this pass skips the fetches after it, but the redraw pass below still
            // runs with whatever lists were loaded.
            err = ResponseCode.FAILED;
            e.printStackTrace();
        }

        if (!selectedField.equals("serie"))
            setSerieViews();

        if (!selectedField.equals("toolType"))
            setToolTypeViews();

        if (!selectedField.equals("Provider"))
            setProviderViews();

        if (!selectedField.equals("price"))
            setPriceSeekBar();

        if (!selectedField.equals("AIO"))
            setSP_AIOData();

        if (!selectedField.equals("DIO"))
            setSP_DIOData();

        if (!selectedField.equals("USB"))
            setSP_USBData();

        if (!selectedField.equals("CAN"))
            setSP_CANData();

        if (!selectedField.equals("Button"))
            setSP_ButtonData();

        if (!selectedField.equals("LED"))
            setSP_LEDData();

        if (!selectedField.equals("MIC"))
            setSPMICData();

        if (!selectedField.equals("RAM"))
            setSPRAMData();

        if (!selectedField.equals("RS232"))
            setSPRS232Data();

        // Switches are redrawn last, each running its own DISTINCT query with the clause that
        // leaves out its own column.
        if (!selectedField.equals("ROM"))
            setROMSwitch(getFilterSubQueryOmitTheSelectedField("ROM"));

        if (!selectedField.equals("Memory"))
            setMemorySwitch(getFilterSubQueryOmitTheSelectedField("Memory"));

        if (!selectedField.equals("MemCard"))
            setMemCardSwitch(getFilterSubQueryOmitTheSelectedField("MemCard"));

        if (!selectedField.equals("ETH"))
            setETHSwitch(getFilterSubQueryOmitTheSelectedField("ETH"));

        if (!selectedField.equals("RS485"))
            setRS485Switch(getFilterSubQueryOmitTheSelectedField("RS485"));

        if (!selectedField.equals("IrDA"))
            setIrDASwitch(getFilterSubQueryOmitTheSelectedField("IrDA"));

        if (!selectedField.equals("LineIn"))
            setLineInSwitch(getFilterSubQueryOmitTheSelectedField("LineIn"));

        if (!selectedField.equals("LinOut"))
            setLinOutSwitch(getFilterSubQueryOmitTheSelectedField("LinOut"));

        if (!selectedField.equals("Poti"))
            setPotiSwitch(getFilterSubQueryOmitTheSelectedField("Poti"));

        if (!selectedField.equals("Joystick"))
            setJoystickSwitch(getFilterSubQueryOmitTheSelectedField("Joystick"));

        if (!selectedField.equals("Touch"))
            setTouchSwitch(getFilterSubQueryOmitTheSelectedField("Touch"));

        if (!selectedField.equals("Acceletometer"))
            setAcceletometerSwitch(getFilterSubQueryOmitTheSelectedField("Acceletometer"));

        if (!selectedField.equals("Gyro"))
            setGyroSwitch(getFilterSubQueryOmitTheSelectedField("Gyro"));

        if (!selectedField.equals("Compass"))
            setCompassSwitch(getFilterSubQueryOmitTheSelectedField("Compass"));

        if (!selectedField.equals("TempSens"))
            setTempSensSwitch(getFilterSubQueryOmitTheSelectedField("TempSens"));

        if (!selectedField.equals("PressSens"))
            setPressSensSwitch(getFilterSubQueryOmitTheSelectedField("PressSens"));

        if (!selectedField.equals("LightSens"))
            setLightSensSwitch(getFilterSubQueryOmitTheSelectedField("LightSens"));

        if (!selectedField.equals("Camera"))
            setCameraSwitch(getFilterSubQueryOmitTheSelectedField("Camera"));

        if (!selectedField.equals("LCD"))
            setLCDSwitch(getFilterSubQueryOmitTheSelectedField("LCD"));

        if (!selectedField.equals("GLCD"))
            setGLCDSwitch(getFilterSubQueryOmitTheSelectedField("GLCD"));

        if (!selectedField.equals("Speaker"))
            setSpeakerSwitch(getFilterSubQueryOmitTheSelectedField("Speaker"));

    }




    /**
     * Slides the result panel in with toast_enter and shows it; failures are only printed.
     */
    public void showResult() {
        try {
            resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_enter));
            resultPanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Clears every choice and reloads everything from the whole table on the calling thread,
     * whereas the first load uses a worker. flag is closed first so the setChecked(false) calls
     * below do not trigger the switch listeners' refresh, and getSearchedResults at the end
     * reopens it.
     */
    public void resetAll() {
        flag = false;
        resultMCUList.clear();
        evaBrand.reSetAll();
        setSerieSeelctedValueInHeader("");
        setToolTypeSeelctedValueInHeader("");
        setProviderSeelctedValueInHeader("");
        setPriceSelctedValueInHeader("");



        try {
            switch_evaluation_tools_rom.setEnabled(true);
            switch_evaluation_tools_memory.setEnabled(true);
            switch_evaluation_tools_memory_card.setEnabled(true);
            switch_evaluation_tools_ethernet.setEnabled(true);
            switch_evaluation_tools_rs485.setEnabled(true);
            switch_evaluation_tools_irda.setEnabled(true);
            switch_evaluation_tools_line_in.setEnabled(true);
            switch_evaluation_tools_line_out.setEnabled(true);
            switch_evaluation_tools_poti.setEnabled(true);
            switch_evaluation_tools_joystick.setEnabled(true);
            switch_evaluation_tools_touch.setEnabled(true);
            switch_evaluation_tools_gyrometer.setEnabled(true);
            switch_evaluation_tools_compass.setEnabled(true);
            switch_evaluation_tools_accelerometer.setEnabled(true);
            switch_evaluation_tools_temperature_sensor.setEnabled(true);
            switch_evaluation_tools_pressure_sensor.setEnabled(true);
            switch_evaluation_tools_light_sensor.setEnabled(true);
            switch_evaluation_tools_camera.setEnabled(true);
            switch_evaluation_tools_lcd.setEnabled(true);
            switch_evaluation_tools_glcd.setEnabled(true);
            switch_evaluation_tools_speaker.setEnabled(true);

            // With flag false, unchecking changes only the widgets; evaBrand was already reset by
            // reSetAll above.
            switch_evaluation_tools_rom.setChecked(false);
            switch_evaluation_tools_memory.setChecked(false);
            switch_evaluation_tools_memory_card.setChecked(false);
            switch_evaluation_tools_ethernet.setChecked(false);
            switch_evaluation_tools_rs485.setChecked(false);
            switch_evaluation_tools_irda.setChecked(false);
            switch_evaluation_tools_line_in.setChecked(false);
            switch_evaluation_tools_line_out.setChecked(false);
            switch_evaluation_tools_poti.setChecked(false);
            switch_evaluation_tools_joystick.setChecked(false);
            switch_evaluation_tools_touch.setChecked(false);
            switch_evaluation_tools_gyrometer.setChecked(false);
            switch_evaluation_tools_compass.setChecked(false);
            switch_evaluation_tools_accelerometer.setChecked(false);
            switch_evaluation_tools_temperature_sensor.setChecked(false);
            switch_evaluation_tools_pressure_sensor.setChecked(false);
            switch_evaluation_tools_light_sensor.setChecked(false);
            switch_evaluation_tools_camera.setChecked(false);
            switch_evaluation_tools_lcd.setChecked(false);
            switch_evaluation_tools_glcd.setChecked(false);
            switch_evaluation_tools_speaker.setChecked(false);

            // Spinners go back to the no-filter position. The flag gate covers only the switches,
            // so their callbacks still run, but a position-0 callback queries nothing when the
            // stored value is empty.
            sp_AIO.setSelection(0);
            sp_DIO.setSelection(0);
            sp_USB.setSelection(0);
            sp_CAN.setSelection(0);
            sp_Button.setSelection(0);
            sp_LED.setSelection(0);
            sp_Mic.setSelection(0);
            sp_RAM.setSelection(0);
            sp_rs232.setSelection(0);

            // Same fetches as fetchDataFromDB, with the tool types loaded first; each helper
            // catches its own errors.
            getToolTypeData(" FROM evaluationBoard ");
            getSerieData(" FROM evaluationBoard ");
            getProviderData(" FROM evaluationBoard ");
            getPriceData(" FROM evaluationBoard ");
            fetachSP_AIOData(" FROM evaluationBoard ");
            fetachSP_DIOData(" FROM evaluationBoard ");
            fetachSP_USBData(" FROM evaluationBoard ");
            fetachSP_CANData(" FROM evaluationBoard ");
            fetachSP_ButtonData(" FROM evaluationBoard ");
            fetachSP_LEDData(" FROM evaluationBoard ");
            fetachSPMICData(" FROM evaluationBoard ");
            fetachSPRAMData(" FROM evaluationBoard ");
            fetachSPRS232Data(" FROM evaluationBoard ");

            // Same redraw sequence as finishDisplay, with every switch querying the whole table.
            setSerieViews();
            setProviderViews();
            setPriceSeekBar();
            setToolTypeViews();
            setSP_AIOData();
            setSP_DIOData();
            setSP_USBData();
            setSP_CANData();
            setSP_ButtonData();
            setSP_LEDData();
            setSPMICData();
            setSPRAMData();
            setSPRS232Data();
            setROMSwitch(" FROM evaluationBoard ");
            setMemorySwitch(" FROM evaluationBoard ");
            setMemCardSwitch(" FROM evaluationBoard ");
            setETHSwitch(" FROM evaluationBoard ");
            setRS485Switch(" FROM evaluationBoard ");
            setIrDASwitch(" FROM evaluationBoard ");
            setLineInSwitch(" FROM evaluationBoard ");
            setLinOutSwitch(" FROM evaluationBoard ");
            setPotiSwitch(" FROM evaluationBoard ");
            setJoystickSwitch(" FROM evaluationBoard ");
            setTouchSwitch(" FROM evaluationBoard ");
            setAcceletometerSwitch(" FROM evaluationBoard ");
            setGyroSwitch(" FROM evaluationBoard ");
            setCompassSwitch(" FROM evaluationBoard ");
            setTempSensSwitch(" FROM evaluationBoard ");
            setPressSensSwitch(" FROM evaluationBoard ");
            setLightSensSwitch(" FROM evaluationBoard ");
            setCameraSwitch(" FROM evaluationBoard ");
            setLCDSwitch(" FROM evaluationBoard ");
            setGLCDSwitch(" FROM evaluationBoard ");
            setSpeakerSwitch(" FROM evaluationBoard ");


            // Runs the search with no choices set, shows the count, refreshes the summaries and
            // reopens flag.
            getSearchedResults();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Slides the result panel out with toast_exit and hides it; unlike showResult, exceptions here
     * are not caught.
     */
    public void hideResult() {
        resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_exit));
        resultPanel.setVisibility(View.GONE);
    }

    /**
     * Builds the result line from the see_the string, the count and the result_s string, separated
     * by spaces; a count of 12 puts "12" between the two strings.
     */
    public void setResult(int count) {
        String text = getActivity().getResources().getString(R.string.see_the) + " " + count + " " +
                getActivity().getResources().getString(R.string.result_s);
        resultTV.setText(text);
    }

    /**
     * Shows a one-button dialog titled with the app name; the button only cancels the dialog.
     */
    public void dilague(String message) {
        AlertDialog.Builder builder;
        // From API 21 on, the dialog uses the AlertDialogCustom theme; older versions get the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        else builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

}
