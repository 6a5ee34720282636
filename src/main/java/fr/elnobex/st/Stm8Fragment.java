/*
 * Drives a filter screen that narrows a local MCU database table, limited to one family by the
 * LIKE filter in every query, by series, package, memory, frequency, temperature, I/O count, price
 * and peripheral counts, and shows how many rows match. On a fresh start a worker thread runs
 * fetchDataFromDB and then posts runInUIThread, whose finishDisplay builds the spinners, range
 * bars and checkbox panels. A saved search instead waits one second, clears everything and replays
 * its JSON options through SaveSearchDBTask. Every user change goes into the one STM8Choices
 * object, re-queries the other fields through getFilterSubQueryOmitTheSelectedField so they offer
 * only values still present, then getSearchedResults rebuilds the SQL, the count and the header
 * labels. The value -9999 marks an unset range bound and an empty string an unset spinner choice.
 */
package fr.elnobex.st;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import org.json.JSONObject;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.graphics.Color;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import java.util.Iterator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import org.json.JSONArray;

/**
 * Hosts the whole filter screen. The host activity must implement both nested listener interfaces,
 * which onAttach checks by casting.
 */
public class Stm8Fragment extends Fragment {
	
	/**
	 * Starts in fresh-load mode with no saved options. onCreate overwrites both values when the
	 * fragment was given arguments, so a fragment built without arguments loads its lists from the
	 * database in the background.
	 */
	public Stm8Fragment() {
		isSavedSearch=false;
		savedOptions="";
	}

	/**
	 * Host activity, cast in onAttach; told with false once the user opens the results.
	 */
	private OnSearchByCretiriaSTM8ResultsListener listener;
	/* ================================= Attributes related to class itself ============================================== */
	private View rootView;
	/**
	 * Peripheral-count spinners: sp1 adc12bit, sp3 dac12bit, sp4 can, sp5 i2C, sp6 sPI, sp7
	 * timer16bit, sp9 uART, sp10 uSART, sp11 linUART, matching the columns their fetach methods
	 * query. The listeners treat each list's first row as no choice.
	 */
	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp10, sp11;
	private Spinner spAdc10Bit, spTimer8Bit;
	/**
	 * Adapters are replaced by every set*Data call, so each spinner always shows the list last
	 * fetched for it.
	 */
	private ArrayAdapter<String> sp1Adapter, sp3Adapter, sp4Adapter, sp5Adapter, sp6Adapter, sp7Adapter, sp9Adapter,
			sp10Adapter, sp11Adapter;
	private ArrayAdapter<String> spAdc10BitAdapter, spTimer8BitAdapter;
	/**
	 * Single store of every current choice: spinner texts, chosen series, packages and EEPROM
	 * sizes, and the numeric range bounds. A new instance is made in each onCreateView, so choices
	 * do not outlive a rebuilt view.
	 */
	private STM8Choices sTM8Choices;// Save the choices in here !

    /**
     * Rebuilt from scratch by each saveSearch() call, and replaced as a whole when a saved search
     * is restored.
     */
	private JSONObject saveSearch = new JSONObject();
	private Handler mHandler = new Handler();
	/**
	 * Assigned in onCreateView before the loading thread starts; on the main thread it either
	 * builds the controls or shows an error toast, depending on err.
	 */
	private Runnable runInUIThread;
	/**
	 * Assigned only on a fresh load; in saved-search mode it stays null.
	 */
	private Runnable backgroundTask;
	private DBmethods dbMethods;

	/**
	 * Set to FAILED by the loading thread when a fetch throws, then read by runInUIThread on the
	 * main thread; no other code shown changes it.
	 */
	private ResponseCode err = ResponseCode.OK;
    // references
	private Context mContext;
	/**
	 * Rows matched by the last getSearchedResults call. Each query replaces the list; resetAll and
	 * an out-of-range temperature release clear it. The result tap hands it to the application
	 * object.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

	/**
	 * Column-name constants; the queries below spell the same column names as literals.
	 */
	private final String FAMILY = "STM8";
	private final String ADC12bit = "adc12bit", ADC16bit = "adc16bit", DAC12bit = "dac12bit", CAN = "can",
			I2C = "i2C", SPI = "sPI", TIMER16bit = "timer16bit", TIMER8bit = "timer8bit", UART = "uART",
			USART = "uSART";
	private final String SERIES = "series", PACK = "pack", FLASH = "flash", RAM = "ram", EPROM = "dataEprom",
			FREQUENCY = "frequency";
	private final String TEMP = "temperature", IO = "iONb", ADC10bit = "adc10bit", public_price = "public_price",
			LIN_UART = "linUART";
	/**
	 * Option lists for the spinners, each replaced by its fetach method. The selection listeners
	 * treat index 0 as the row that clears the choice.
	 */
	private ArrayList<String> sp1List = new ArrayList<String>(), sp3List = new ArrayList<String>(),
			sp4List = new ArrayList<String>(), sp5List = new ArrayList<String>(), sp6List = new ArrayList<String>(),
			sp7List = new ArrayList<String>(), spTimer8BitList = new ArrayList<String>(),
			sp9List = new ArrayList<String>(), sp10List = new ArrayList<String>(), sp11List = new ArrayList<String>(),
			spAdc10BitList = new ArrayList<String>();
	/**
	 * Package names offered as checkboxes. The package header and saveSearch keep only chosen
	 * packages still in this list.
	 */
	private ArrayList<String> _STMPackList = new ArrayList<String>();
	/**
	 * Series offered as checkboxes, without the first row the database returns (see getSerieData).
	 */
	private ArrayList<String> seriesList = new ArrayList<String>();
	/**
	 * EEPROM sizes offered, fetched with zero sizes excluded; an empty list greys out and disables
	 * the EEPROM section.
	 */
	private ArrayList<String> dataEpromList = new ArrayList<String>();
	/* ================================== Attributes related to UI =============================================== */
	private LinearLayout seriesPanel, _packagePanel, flashMemoryPanel, ramPanel, frequencyPanel, temperaturePanel,
			ioPanel, pricePanel, eEPROMMemoryPanel, resultPanel;
	// EEPROM Data
	/* Expandable Views */
	private RelativeLayout seriesHeader, _packageHeader, flashMemoryHeader, ramHeader, frequencyHeader,
			temperatureHeader, ioHeader, priceHeader, eEPROMMemoryHeader;
	private ImageView seriesArrow, flashMemoryArrow, ramArrow, frequencyArrow, temperatureArrow, ioArrow, priceArrow,
			_packageArrow, eEPROMMemoryArrow;
	/**
	 * Header labels that show the current choice of each section; updateHeaderSeelcedFildsTexts
	 * rewrites them after every count query.
	 */
	private TextView seriesSelectedListTv, packSelectedListTv, flashselectedTV, ramselectedTV, frequencyselectedTV,
			temperatureselectedTV, ioselectedTV, priceselectedTV, ePROMselectedTV;
	// ###### Range Bars
	private RangeBar ramMemorySeekBar, flashMemorySeekBar, frequencySeekBar, ioSeekBar, priceSeekBar;
	/**
	 * The temperature control is a plain one-thumb SeekBar, unlike the RangeBars of the other
	 * ranges: its position picks a single value, stored as the maximum temperature.
	 */
	private SeekBar temperatureSeekBar;
	// RAM SECTION
	// frequency
	// temperature
	private TextView ioSeekBarTV, priceSeekBarTV, frequencySeekBarTV, temperatureSeekBarTV, ramSeekBarTV,
			flashMemorySeekBarTV;
	/* ======================================== Attributes related to LOGIC =============================================== */
	// Range data source for the I/O seek bar
	private ArrayList<Integer> _ramRangeList = new ArrayList<Integer>(), _flashRangeList = new ArrayList<Integer>(),
			_frequencyRangeList = new ArrayList<Integer>(), _temperatureRangeList = new ArrayList<Integer>(),
			_ioRangeList = new ArrayList<Integer>();
	/**
	 * Tick values for the price bar, ordered the same way as the I/O list.
	 */
	// Range data source for the price seek bar
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();
	/**
	 * JSON key under which saveSearch records the family tag; the field holds the text FAMILY
	 * itself, not a family name.
	 */
	String family = "FAMILY";
	/**
	 * Same value that the code writes as the literal -9999 for an unset range bound.
	 */
	private final int EMPTY = -9999;
	private TextView resultTV;
	/**
	 * True when the fragment was opened to replay a saved search; savedOptions is then parsed with
	 * the keys that saveSearch writes.
	 */
	boolean isSavedSearch;
	String savedOptions;

	/**
	 * Host activity again, told through onLoadSuccess once showResult has revealed the result
	 * panel.
	 */
	private OnDataLoadCompleListener loadDataListener;

	/**
	 * Implemented by the host activity; the result tap calls it with false when at least one MCU
	 * matched.
	 */
	public interface OnSearchByCretiriaSTM8ResultsListener {
		public void OnSearchByCretiriaResults(boolean state);
	}

	/**
	 * Implemented by the host activity; showResult calls it after the result panel appears.
	 */
	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for resource lookups and for inflating checkbox rows in later callbacks.
		mContext = getActivity();
		// Shared database helper from the application class; every fetch and count query goes
		// through it.
		dbMethods = STMApplication.getdBMethods();
		// Arguments switch the fragment into saved-search mode; without them the constructor's
		// defaults stand.
		if (getArguments() != null) {
			isSavedSearch = getArguments().getBoolean("isSavedSearch");
			savedOptions = getArguments().getString("savedOptions");
		}
		setHasOptionsMenu(true);
	}

	/**
	 * Public entry for the host to clear every choice and reload all lists unfiltered; the queries
	 * run on the calling thread.
	 */
	public void setResetAll() {
		resetAll();
	}

	/**
	 * Applies the same italic typeface to the nine header labels. Any exception is printed and
	 * swallowed, so a font problem never stops the view from being built.
	 */
	private void setExternalFont() {

		try {

			/* Series */
			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Pack */
			packSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Flash */
			flashselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* RAM */
			ramselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Frequency */
			frequencyselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* temperature */
			temperatureselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* data EPROM */
			ePROMselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* I/O */
			ioselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* price */
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}







	/**
	 * Inflates the layout, looks up every view, then either starts the background load or
	 * schedules the saved-search replay, and wires the header, result and spinner listeners. It
	 * returns before any data is shown: the lists arrive later through runInUIThread or through
	 * the delayed replay.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A fresh choice store for every new view, so nothing chosen before a rebuild carries
		// over.
		sTM8Choices = new STM8Choices();

		rootView = inflater.inflate(R.layout.stm8_layout, container, false);

		// Result panel holding the count text; showResult reveals it once the controls are built.
		resultPanel = (LinearLayout) rootView.findViewById(R.id.result_view);

		resultTV = (TextView) rootView.findViewById(R.id.result_text);

		seriesHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_series_header);
		flashMemoryHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_flash_memory_header);
		eEPROMMemoryHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_eeprom_memory_header);
		ramHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_ram_header);
		frequencyHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_frequency_header);
		temperatureHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_temperature_header);
		_packageHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_package_header);

		seriesPanel = (LinearLayout) rootView.findViewById(R.id.stm8_series_dynamic);
		seriesArrow = (ImageView) rootView.findViewById(R.id.stm8_series_arrow);

		_packagePanel = (LinearLayout) rootView.findViewById(R.id.stm8_package_dynamic);
		_packageArrow = (ImageView) rootView.findViewById(R.id.stm8_package_arrow);

		ramPanel = (LinearLayout) rootView.findViewById(R.id.stm8_ram_dynamic);
		ramArrow = (ImageView) rootView.findViewById(R.id.stm8_ram_arrow);

		ramMemorySeekBar = (RangeBar) rootView.findViewById(R.id.stm8_ram_seekbar);
		ramSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_ram_seek_value);

		flashMemoryPanel = (LinearLayout) rootView.findViewById(R.id.stm8_flash_memory_dynamic);
		flashMemoryArrow = (ImageView) rootView.findViewById(R.id.stm8_flash_memory_arrow);

		flashMemorySeekBar = (RangeBar) rootView.findViewById(R.id.stm8_flash_memory_seekbar);
		flashMemorySeekBarTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_value);

		eEPROMMemoryPanel = (LinearLayout) rootView.findViewById(R.id.stm8_eeprom_memory_dynamic);
		eEPROMMemoryArrow = (ImageView) rootView.findViewById(R.id.stm8_eeprom_memory_arrow);

		frequencyPanel = (LinearLayout) rootView.findViewById(R.id.stm8_frequency_dynamic);
		frequencyArrow = (ImageView) rootView.findViewById(R.id.stm8_frequency_arrow);

		frequencySeekBar = (RangeBar) rootView.findViewById(R.id.stm8_frequency_seekbar);
		frequencySeekBarTV = (TextView) rootView.findViewById(R.id.stm8_frequency_seek_value);

		temperaturePanel = (LinearLayout) rootView.findViewById(R.id.stm8_temperature_dynamic);
		temperatureArrow = (ImageView) rootView.findViewById(R.id.stm8_temperature_arrow);

		temperatureSeekBar = (SeekBar) rootView.findViewById(R.id.stm8_temperature_seekbar);
		temperatureSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_temperature_seek_value);


		sp1 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_1);
		sp3 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_3);
		sp4 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_4);
		sp5 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_5);
		sp6 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_6);
		sp7 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_7);
		spTimer8Bit = (Spinner) rootView.findViewById(R.id.stm8_spiinner_timer8bit);
		sp9 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_9);
		sp10 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_10);
		sp11 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_11);
		spAdc10Bit = (Spinner) rootView.findViewById(R.id.stm8_spiinner_adc_10bit);


		seriesSelectedListTv = (TextView) rootView.findViewById(R.id.stm8_selected_series);
		packSelectedListTv = (TextView) rootView.findViewById(R.id.stm8_selected_package);
		flashselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_flash_memory);
		ramselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_ram);
		frequencyselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_frequency);
		temperatureselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_temperature);
		ePROMselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_eeprom);


		ioPanel = (LinearLayout) rootView.findViewById(R.id.stm8_io_dynamic);
		ioArrow = (ImageView) rootView.findViewById(R.id.stm8_io_arrow);
		ioSeekBar = (RangeBar) rootView.findViewById(R.id.stm8_io_seekbar);
		ioSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_io_seek_value);
		ioHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_io_header);
		ioselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_io);


		pricePanel = (LinearLayout) rootView.findViewById(R.id.stm8_public_price_dynamic);
		priceArrow = (ImageView) rootView.findViewById(R.id.stm8_public_price_arrow);
		priceSeekBar = (RangeBar) rootView.findViewById(R.id.stm8_public_price_seekbar);
		priceSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_value);
		priceHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_public_price_header);
		priceselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_public_price);

		// Draws the price bar without visible tick marks, whatever the number of prices.
		priceSeekBar.setTickHeight(0);

		// Must run after the label lookups above, since it sets the typeface on those views.
		setExternalFont();



		if(!isSavedSearch){

			// Runs off the main thread: loads every list into fields, then posts runInUIThread
			// whether or not the load failed, so the main thread always gets exactly one callback.
			backgroundTask = new Runnable() {
				public void run() {

					try {
						// A failure is recorded in err instead of escaping, because an uncaught
						// exception would end this thread before the post below.
						fetchDataFromDB(); } catch (Exception e) {err = ResponseCode.FAILED; e.printStackTrace(); }

					// we need to use the "mHandler" coz only the main thread can change the UI.
					mHandler.post(runInUIThread);

				}
			};

		}else{
			// Saved-search mode skips the background load; setSavedSearhOptions delays its work by
			// one second, so it runs after this method has attached all the listeners below.
			setSavedSearhOptions(savedOptions);
		}


		// Create runnable for posting
		runInUIThread = new Runnable() {
			public void run() {

				// err starts as OK and is changed only by a failed fetch, so the OK branch runs
				// unless fetchDataFromDB failed.
				switch (err) {

				// Successful load: builds all controls, hides the progress bar and runs the first
				// count query.
				case OK:

					finishDisplay();

					break;
				// A failed load builds no controls; only the toast tells the user.
				case FAILED:

					Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show(); // Display error message
					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show(); // Display error message
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show(); 
					break;
				}
			}
		};


		// In saved-search mode backgroundTask is null, so this thread has no target and does
		// nothing; the lists are then loaded by resetAll on the main thread.
		new Thread(backgroundTask).start(); // start the thread

		//layout listeners


		seriesHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each section header toggles its own panel open or closed; the panels' contents
				// are built separately by finishDisplay and the update methods.
				setSeries();
			}
		});


		_packageHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setPackage();
			}
		});


		flashMemoryHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setFlashMemory();
			}
		});


		eEPROMMemoryHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setEEPROMMemory();
			}
		});

		ramHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setRAM();
			}
		});

		
		frequencyHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setFrequency();
			}
		});

		temperatureHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setTemperature();
			}
		});

		
		ioHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				setIO();
			}
		});

		priceHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				setPrice();
			}
		});

		//results listener

		resultTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The results screen is opened only when the last count query matched something;
				// otherwise a dialog explains that nothing was found.
				if(!resultMCUList.isEmpty()){
					// The choices are serialised first, so the JSON stored next describes the same
					// list that is handed over.
					saveSearch();
					//set the avanced search array list for result fragment
					((STMApplication) getActivity().getApplication()) .setSearchedMCUList(resultMCUList);
					//save the search scriteria to load later
					((STMApplication) getActivity().getApplication()) .setSavedSearchTextSTM8(saveSearch.toString());
					// call result group view
					listener.OnSearchByCretiriaResults(false);

				}else{

					dilague(mContext.getResources().getString(R.string.no_mcu_found));
				}
			}
		});

		//Spinner list listener

		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is the no-choice row. A real row stores its text, narrows every other
				// field to it and re-runs the count. Back at row 0, the fields and count are
				// refreshed only when a choice was held, so the callback a spinner makes for its
				// initial row 0 costs no queries.
				if(position!=0){

					// The stored text becomes the condition adc12bit >= that text in
					// getSearchedResults, a lower bound rather than an exact match.
					sTM8Choices.setSp1ChoiceStr(sp1List.get(position));

					// Other fields are refreshed before the count, so the header texts built at
					// the end of getSearchedResults see the new lists.
					updateFieldsWhenAdc12bitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp1ChoiceStr().isEmpty()){
						sTM8Choices.setSp1ChoiceStr("");

						updateFieldsWhenAdc12bitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp1ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same flow for sp3, whose choice becomes a lower bound on the dac12bit column.
				if(position!=0){

					sTM8Choices.setSp3ChoiceStr(sp3List.get(position));

					updateFieldsWhenDac12bitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp3ChoiceStr().isEmpty()){
						sTM8Choices.setSp3ChoiceStr("");

						updateFieldsWhenDac12bitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp3ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		

		sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp4 drives the can column; for example choosing the row "2" appends AND can >=
				// '2' to the count query.
				if(position!=0){

					sTM8Choices.setSp4ChoiceStr(sp4List.get(position));

					updateFieldsWhenCanIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp4ChoiceStr().isEmpty()){
						sTM8Choices.setSp4ChoiceStr("");

						updateFieldsWhenCanIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp4ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp5 drives the i2C column as a lower bound, with the same row-0 rule as the
				// other spinners.
				if(position!=0){

					sTM8Choices.setSp5ChoiceStr(sp5List.get(position));

					updateFieldsWhenI2CIsSeelcted(); 

					getSearchedResults();

				}else{
					if(!sTM8Choices.getSp5ChoiceStr().isEmpty()){
						sTM8Choices.setSp5ChoiceStr("");

						updateFieldsWhenI2CIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp5ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp6 drives the sPI column as a lower bound.
				if(position!=0){

					sTM8Choices.setSp6ChoiceStr(sp6List.get(position));

					updateFieldsWhenSPIIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp6ChoiceStr().isEmpty()){
						sTM8Choices.setSp6ChoiceStr("");

						updateFieldsWhenSPIIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp6ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp7 drives the timer16bit column as a lower bound.
				if(position!=0){

					sTM8Choices.setSp7ChoiceStr(sp7List.get(position));

					updateFieldsWhenTimer16bitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp7ChoiceStr().isEmpty()){
						sTM8Choices.setSp7ChoiceStr("");

						updateFieldsWhenTimer16bitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp7ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spTimer8Bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The 8-bit timer spinner drives the timer8bit column as a lower bound.
				if(position!=0){

					sTM8Choices.setSpTimer8BitChoiceStr(spTimer8BitList.get(position));

					updateFieldsWhenTimer8bitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSpTimer8BitChoiceStr().isEmpty()){
						sTM8Choices.setSpTimer8BitChoiceStr("");

						updateFieldsWhenTimer8bitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSpTimer8BitChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		sp9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp9 drives the uART column as a lower bound.
				if(position!=0){

					sTM8Choices.setSp9ChoiceStr(sp9List.get(position));

					updateFieldsWhenUARTbitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp9ChoiceStr().isEmpty()){
						sTM8Choices.setSp9ChoiceStr("");

						updateFieldsWhenUARTbitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp9ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		sp10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp10 drives the uSART column as a lower bound.
				if(position!=0){

					sTM8Choices.setSp10ChoiceStr(sp10List.get(position));

					updateFieldsWhenUSARTbitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp10ChoiceStr().isEmpty()){
						sTM8Choices.setSp10ChoiceStr("");

						updateFieldsWhenUSARTbitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp10ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// sp11 drives the linUART column as a lower bound.
				if(position!=0){

					sTM8Choices.setSp11ChoiceStr(sp11List.get(position));

					updateFieldsWhenLINUARTbitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSp11ChoiceStr().isEmpty()){
						sTM8Choices.setSp11ChoiceStr("");

						updateFieldsWhenLINUARTbitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSp11ChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spAdc10Bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The ADC 10-bit spinner drives the adc10bit column; its update method redraws
				// every range bar and refreshes every spinner except its own.
				if(position!=0){

					sTM8Choices.setSpADC10BitChoiceStr(spAdc10BitList.get(position));

					updateFieldsWhenADC10BitIsSeelcted(); 

					getSearchedResults();



				}else{
					if(!sTM8Choices.getSpADC10BitChoiceStr().isEmpty()){
						sTM8Choices.setSpADC10BitChoiceStr("");

						updateFieldsWhenADC10BitIsSeelcted(); 

						getSearchedResults();
					}else{
						sTM8Choices.setSpADC10BitChoiceStr("");
					}

				}




			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});



		return rootView;

	}


	

	/**
	 * Runs on the loading thread and only fills fields; the views are touched later by
	 * finishDisplay on the main thread. Every list uses the same unfiltered clause, which
	 * inner-joins Package to MCU, so only MCUs with a matching package row contribute values.
	 */
	private void fetchDataFromDB()
	{
		try
		{
			// Each spinner fetch also clears a held choice that its new list lacks, though on a
			// first load no choice is held yet.
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPTimer8BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP10Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPADC10BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			// Series, packages and EEPROM sizes feed the checkbox panels; flash, RAM and frequency
			// feed the range bars.
			getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //serie
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //pack
			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //data eprom
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //flash
			getRamData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //ram
			getfrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//frequency
			
			// Temperature reads MCU alone, without the Package join the other lists use, through a
			// helper that takes a query for the minimum and one for the maximum column.
			_temperatureRangeList = 
					dbMethods.getRangeValueFromMUCOfTempratureOrVoltage("SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value",
							"SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value");
			
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//io
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//price
		}catch(Exception e)
		{
			// Marks the load failed, so runInUIThread shows the error toast instead of building
			// the controls.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}
	}

	/**
	 * Builds the controls from the loaded lists in a fixed order: spinners, bars, checkbox panels,
	 * then reveals the result panel and runs the first count query, which also fills the header
	 * labels.
	 */
	public void finishDisplay()
	{
		setSpinners();
		// The progress bar is hidden once the spinners are bound, before the bars and panels are
		// drawn.
		rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
		setSeekbars();
		setSerieViews();
		setPackageViews();
		setDataEPRAMDynamicViews();
		showResult();
		getSearchedResults();
	}

	/**
	 * Binds each spinner to its fetched list; each set method catches its own errors, so one
	 * failing spinner leaves the others bound.
	 */
	public void setSpinners()
	{
		try
		{
			setSP1Data();
			setSP3Data();
			setSP4Data();
			setSP5Data();
			setSP6Data();
			setSP7Data();
			setSPTimer8BitData();
			setSP9Data();
			setSP10Data();
			setSP11Data();
			setSPADC10BitData();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the series panel from scratch: one checkbox row per entry of seriesList,
	 * pre-checked when that series is a current choice. The row and its checkbox get matching
	 * click handlers keyed by the series text in their tags, so a tap on either toggles the
	 * choice, narrows the other fields and re-runs the count.
	 */
	private void setSerieViews(){
		seriesPanel.removeAllViews();
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		try
		{
			for (int i =0 ;i<seriesList .size();i++)
			{
				// A new inflater lookup per row; each row is inflated without a parent and then
				// added to the panel.
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View v = vi.inflate(R.layout.stm_item_checkbox, null);
				 TextView seriesLabel=(TextView)v.findViewById(R.id.check_item_textView);
				 final CheckBox stm8SeiesItemRadoi=(CheckBox)v.findViewById(R.id.check_item_checkBox);
				 // The series text is kept in both tags, and the handlers read it back from the
				 // view that was clicked.
				 v.setTag(seriesList .get(i));
				 stm8SeiesItemRadoi.setTag(seriesList .get(i));
				 seriesLabel.setText(seriesList .get(i));
				 
				 // Pre-checking from the choice list keeps restored or pruned choices visible
				 // after every rebuild.
				 if(currentSeries.contains(seriesList .get(i))){
					 stm8SeiesItemRadoi.setChecked(true);
				 }else{
					 stm8SeiesItemRadoi.setChecked(false);
				 }
					seriesPanel.addView(v);
					
					// Handler for a tap on the row outside the checkbox.
					v.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The choice list, not the checkbox state, decides the toggle: a
							// listed series is removed, an absent one is added, and the checkbox
							// is then set to match.
							if(sTM8Choices.getCurrentSeries().contains(v.getTag().toString())){
								sTM8Choices.getCurrentSeries().remove(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(false);
							}else{
								sTM8Choices.getCurrentSeries().add(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(true);
							}
							// The series update refreshes every field except series, then the
							// count query refreshes the headers.
							updateFieldsWhenSerieIsSeelcted();
							getSearchedResults();
						}
					});
					

					
					// A checkbox toggles itself before its click listener runs; setChecked then
					// forces it to agree with the choice list.
					stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(sTM8Choices.getCurrentSeries().contains(v.getTag().toString())){
								sTM8Choices.getCurrentSeries().remove(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(false);
							}else{
								sTM8Choices.getCurrentSeries().add(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(true);
							}
							updateFieldsWhenSerieIsSeelcted();
							getSearchedResults();
						}
					});

			
			}
				

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private void setSerieSeelctedValueInHeader(String text){
		seriesSelectedListTv.setText(text);
	}
	
	/**
	 * Same construction as setSerieViews over the names in _STMPackList, with package choices held
	 * in STM8Choices; a toggle runs the package update, which refreshes every field except
	 * packages, then the count.
	 */
	private void setPackageViews(){
		_packagePanel.removeAllViews();
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try
		{
			for (int i =0 ;i<_STMPackList .size();i++)
			{
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View v = vi.inflate(R.layout.stm_item_checkbox, null);
				 TextView packageLabel=(TextView)v.findViewById(R.id.check_item_textView);
				 final CheckBox stm8PackageItemRadoi=(CheckBox)v.findViewById(R.id.check_item_checkBox);
				 v.setTag(_STMPackList .get(i));
				 stm8PackageItemRadoi.setTag(_STMPackList .get(i));
				 packageLabel.setText(_STMPackList .get(i));
				 
				 if(currentPackage.contains(_STMPackList .get(i))){
					 stm8PackageItemRadoi.setChecked(true);
				 }else{
					 stm8PackageItemRadoi.setChecked(false);
				 }
				_packagePanel.addView(v);
				
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(sTM8Choices.getCurrentPackage().contains(v.getTag().toString())){
							sTM8Choices.getCurrentPackage().remove(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(false);
						}else{
							sTM8Choices.getCurrentPackage().add(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				
				
				stm8PackageItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(sTM8Choices.getCurrentPackage().contains(v.getTag().toString())){
							sTM8Choices.getCurrentPackage().remove(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(false);
						}else{
							sTM8Choices.getCurrentPackage().add(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
			}
				

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setPackageSelctedValueInHeader(String selctedValues){
		packSelectedListTv.setText(selctedValues);
	}
	/**
	 * Refreshes all nine header labels after a query. Series, package and EEPROM headers list the
	 * chosen values still offered. Each range header copies the text currently on its bar's value
	 * label, but only when both bounds of that range are set, so a disabled bar with bounds reset
	 * to -9999 leaves its header blank.
	 */
	private void updateHeaderSeelcedFildsTexts(){
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		setFlashSelctedValueInHeader( getFlashSelctedValueInHeader(flashMemorySeekBarTV.getText().toString()));
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV.getText().toString()) );
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV.getText().toString()));
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV.getText().toString()) );
		setIOSelctedValueInHeader( getIOSelctedValueInHeader(ioSeekBarTV.getText().toString()));
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}

	
	/**
	 * Redraws every range control from its current list; each one also resets its bounds to -9999
	 * when its list has fewer than two values.
	 */
	private void setSeekbars()
	{
		setFlashSeekBar();
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();
	}

	
	/**
	 * Maps the flash list onto RangeBar ticks, one tick per distinct value, and places the thumbs
	 * on the saved bounds. Example: list [8, 16, 32] with saved bounds 16 and 32 gives 3 ticks,
	 * thumbs at indices 1 and 2, and a label from 16 to 32 followed by the kb string. A saved
	 * bound missing from the list puts its thumb at that end, while the label still shows the
	 * saved number.
	 */
	private void setFlashSeekBar()
	{
		int leftIndex=0;
		// Defaults put the thumbs at both ends, covering the whole list.
		int rightIndex=_flashRangeList.size()-1;
		if (_flashRangeList.size()>1)
		{
			flashMemorySeekBar.setEnabled(true);
			int minValue = _flashRangeList.get(0);
			int maxValue =  _flashRangeList.get(_flashRangeList.size()-1);
			
			// The scan runs only after contains found the saved value, so it always finds an
			// index.
			if(_flashRangeList.contains(sTM8Choices.getCurrentMinFlash())){
				for(int i =0 ; i < _flashRangeList.size() ; i++){
					if(_flashRangeList.get(i).intValue() == sTM8Choices.getCurrentMinFlash()){
						leftIndex=i;
						break;
					}
				}
			}else leftIndex=0;
			
			if(_flashRangeList.contains(sTM8Choices.getCurrentMaxFlash())){
				for(int i =0 ; i < _flashRangeList.size() ; i++){
					if(_flashRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxFlash()){
						rightIndex=i;
						break;
					}
				}
			}else rightIndex=_flashRangeList.size()-1;
			
			// -9999 marks an unset bound
			int currentMinValue = (sTM8Choices.getCurrentMinFlash()!=-9999)?sTM8Choices.getCurrentMinFlash():minValue;
			int currentMaxValue = (sTM8Choices.getCurrentMaxFlash()!=-9999)?sTM8Choices.getCurrentMaxFlash():maxValue;
			
			final TextView minSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_min_value);
			final TextView maxSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_max_value);
			// The min and max labels always show the list's extremes, not the chosen bounds.
			minSeekTV.setText(mContext.getResources().getString(R.string.min) + minValue);
			maxSeekTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
			
			// One tick per list entry, so every thumb index maps straight back to a list value.
			flashMemorySeekBar.setTickCount(_flashRangeList.size());
			flashMemorySeekBar.setThumbIndices(leftIndex, rightIndex);
			flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + currentMinValue + " " + mContext.getResources().getString(R.string.to) + " " + currentMaxValue + " " + mContext.getResources().getString(R.string.kb));
			
			// While dragging only the label changes; nothing is stored or queried until the finger
			// lifts.
			flashMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener()
			{
	
				@Override
				public void onIndexChangeListener(RangeBar bar, int leftThumbIndex, int rightThumbIndex)
				{
					flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _flashRangeList.get(leftThumbIndex) + " " + mContext.getResources().getString(R.string.to) + " " + _flashRangeList.get(rightThumbIndex) + " " + mContext.getResources().getString(R.string.kb));
				}
				
			});
			
			// Returning true from a touch listener keeps the bar from handling that event itself,
			// which is why the release is forwarded by hand below.
			flashMemorySeekBar.setOnTouchListener(new View.OnTouchListener()
			{
		        
		        @Override
		        public boolean onTouch(View view, MotionEvent event) 
		        {		           
		            if (event.getAction() == MotionEvent.ACTION_UP) 
		            {		            	
		            	// Forwarding the release first lets the bar settle its thumbs, so the
		            	// indices read next are the final ones.
		            	flashMemorySeekBar.onTouchEvent(event);
		            	// Indices are mapped back through the same list that set the tick count,
		            	// so both stay in range.
		            	sTM8Choices.setCurrentMinFlash(_flashRangeList.get(flashMemorySeekBar.getLeftIndex()));
		            	sTM8Choices.setCurrentMaxFlash(_flashRangeList.get(flashMemorySeekBar.getRightIndex()));
		            	// Other fields are narrowed before the count query so the headers see the
		            	// new lists.
		            	updateFieldsWhenFlashIsSeelcted();
		            	getSearchedResults();
		                return true; 
		            }
		            // Every other event returns false, so the bar handles presses and drags
		            // normally.
		            return false;
		        }
		    });
		}else{
			// Reached when there is at most one flash value. Both labels show that single value,
			// or 0 when there is none, and the choice is reset to unset so the header stays blank.
			flashMemorySeekBar.setEnabled(false);
			int minValue = _flashRangeList.isEmpty() ? 0 : _flashRangeList.get(0);
			int maxValue =  _flashRangeList.isEmpty() ? 0 : _flashRangeList.get(0);
			sTM8Choices.setCurrentMinFlash(-9999);
			sTM8Choices.setCurrentMaxFlash(-9999);
			flashMemorySeekBarTV.setText("");
			
			final TextView minSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_min_value);
			final TextView maxSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_max_value);
			minSeekTV.setText(mContext.getResources().getString(R.string.min) + minValue);
			maxSeekTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
		}
		
		
	}
	
	private void setFlashSelctedValueInHeader(String selctedValues){
		flashselectedTV.setText(selctedValues);
	}
	/**
	 * Example: bounds 8 and 32 return the label text unchanged; either bound at -9999 returns an
	 * empty string.
	 */
	private String getFlashSelctedValueInHeader(String currentValue){
		if(sTM8Choices.getCurrentMinFlash()==-9999 || sTM8Choices.getCurrentMaxFlash()==-9999)return "";
		return currentValue;
	}
	

	/**
	 * STM8 selection fragment: RAM, frequency and temperature range controls, the EEPROM
	 * data checkbox panel, and their header labels.
	 */

    // RAM SECTION

    private void setRAMSeekBar() {
        // Same tick mapping as the flash bar, over the RAM list and with the kb string as unit;
        // two or more values are needed for a range to choose.
        if (_ramRangeList.size() > 1) {
            ramMemorySeekBar.setEnabled(true);

            int ram_min = Integer.valueOf(_ramRangeList.get(0));
            int ram_max = Integer.valueOf(_ramRangeList.get(_ramRangeList.size() - 1));

            int minValue = 0;
            int maxValue = _ramRangeList.size() - 1;

            // minimum value
            if (_ramRangeList.contains(sTM8Choices.getCurrentMinRam())) {
                // Reached only when contains found the saved minimum, so minValue always ends on
                // its index.
                for (int i = 0; i < _ramRangeList.size(); i++) {

                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMinRam()) {
                        minValue = i;
                        break;
                    }
                }

            }

            // maximum value
            if (_ramRangeList.contains(sTM8Choices.getCurrentMaxRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxRam()) {
                        maxValue = i;
                        break;
                    }
                }
            }

            // The label shows a saved bound when set and otherwise the list's extreme at that end.
            int min_value = sTM8Choices.getCurrentMinRam() != -9999 ? sTM8Choices
                    .getCurrentMinRam() : ram_min;
            int max_value = sTM8Choices.getCurrentMaxRam() != -9999 ? sTM8Choices
                    .getCurrentMaxRam() : ram_max;

            TextView ramSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView ramSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);

            // The min and max labels show the list's extremes, whatever bounds are chosen.
            ramSeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + ram_min);
            ramSeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + ram_max);
            // One tick per RAM value, so thumb indices map straight back to list entries.
            ramMemorySeekBar.setTickCount(_ramRangeList.size());
            ramMemorySeekBar.setThumbIndices(minValue, maxValue);
            ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)
                    + " "
                    + min_value
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + max_value
                    + " "
                    + mContext.getResources().getString(R.string.kb));
            // While dragging, only the label follows the thumbs; nothing is stored or queried.
            ramMemorySeekBar
                    .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                        @Override
                        public void onIndexChangeListener(RangeBar rangeBar,
                                                          int leftThumbIndex, int rightThumbIndex) {

                            ramSeekBarTV.setText(mContext.getResources().getString(
                                    R.string.from)
                                    + " "
                                    + _ramRangeList.get(leftThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.to)
                                    + " "
                                    + _ramRangeList.get(rightThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.kb));

                        }
                    });
            // Same release handling as the flash bar: forward the event, store both bounds, narrow
            // the other fields, re-run the count.
            ramMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The bar gets the release before its indices are read, since this
                        // listener consumes the event.
                        ramMemorySeekBar.onTouchEvent(event);

                        // Example: list [2, 4, 8] with thumbs at indices 0 and 1 stores 2 as
                        // minimum and 4 as maximum.
                        sTM8Choices.setCurrentMinRam(_ramRangeList
                                .get(ramMemorySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxRam(_ramRangeList
                                .get(ramMemorySeekBar.getRightIndex()));

                        updateFieldsWhenRAMIsSeelcted();
                        getSearchedResults();

                        return true;
                    } else {
                        return false;
                    }

                }
            });
        } else {

            int ram_min_notCustmized = _ramRangeList.isEmpty() ? 0 : _ramRangeList.get(0);
            int ram_max_notCustmized = _ramRangeList.isEmpty() ? 0 : _ramRangeList.get(0);

            // With a single value there is nothing to choose, so the choices are reset to -9999
            // and the bar is disabled. An empty list shows 0 on both labels.
            sTM8Choices.setCurrentMinRam(-9999);
            sTM8Choices.setCurrentMaxRam(-9999);
            ramMemorySeekBar.setEnabled(false);
            ramSeekBarTV.setText("");

            TextView ramSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView ramSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);

            ramSeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + ram_min_notCustmized);
            ramSeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + ram_max_notCustmized);
        }
    }

    private void setRamSelctedValueInHeader(String value) {
        ramselectedTV.setText(value);
    }

    /**
     * Example: RAM bounds 2 and 8 return the given text; either bound at -9999 returns an empty
     * string, blanking the RAM header.
     */
    private String getRamSelctedValueInHeader(String value) {
        String valueToDisplay = value;
        if (sTM8Choices.getCurrentMinRam() == -9999
                || sTM8Choices.getCurrentMaxRam() == -9999) {
            valueToDisplay = "";
        }
        return valueToDisplay;
    }

    // EEPROM TYPE

    private void setDataEPRAMDynamicViews() {
        // Rebuilds the EEPROM checkbox panel like the series panel, except that both handlers read
        // the tag from the captured row view. With no sizes to offer, the section is collapsed,
        // given its collapsed look, disabled and dimmed to half opacity; a later non-empty list
        // re-enables and undims it but does not reopen the panel.
        eEPROMMemoryPanel.removeAllViews();
        final ArrayList<String> currentDataEprom = sTM8Choices.getCurrentDataEprom();

        try {
            if (dataEpromList.size() > 0) {
                // The whole section's parent is dimmed or undimmed, not just the header.
                eEPROMMemoryHeader.setEnabled(true);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(1.0f);

                for (int i = 0; i < dataEpromList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View stm8SeiesItemView = inflater.inflate(
                            R.layout.stm_item_checkbox, null);

                    TextView stm8_eeprom_itemtextTV = (TextView) stm8SeiesItemView
                            .findViewById(R.id.check_item_textView);
                    final CheckBox stm8EEPROMItemRadoi = (CheckBox) stm8SeiesItemView
                            .findViewById(R.id.check_item_checkBox);
                    // The size text is kept in both tags; both handlers read it from the row view.
                    stm8SeiesItemView.setTag(dataEpromList.get(i));
                    stm8EEPROMItemRadoi.setTag(dataEpromList.get(i));
                    stm8_eeprom_itemtextTV.setText(dataEpromList.get(i));
                    // Pre-checking keeps held EEPROM choices visible after each rebuild.
                    if (currentDataEprom.contains(dataEpromList.get(i))) {
                        stm8EEPROMItemRadoi.setChecked(true);
                    } else {
                        stm8EEPROMItemRadoi.setChecked(false);
                    }

                    eEPROMMemoryPanel.addView(stm8SeiesItemView);
                    // Handler for a tap on the row outside the checkbox.
                    stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The choice list decides the toggle; the checkbox is then set to
                            // match it.
                            if (sTM8Choices.getCurrentDataEprom().contains(
                                    stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }
                            // The EEPROM update refreshes every field except EEPROM, then the
                            // count runs.
                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });
                    // The checkbox toggles itself before this runs; setChecked then forces it to
                    // agree with the choice list.
                    stm8EEPROMItemRadoi.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (sTM8Choices.getCurrentDataEprom().contains(
                                    stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }
                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });
                }
            } else {
                // Collapses the panel and puts the header in its collapsed look, matching what
                // setEEPROMMemory does when closing.
                eEPROMMemoryPanel.setVisibility(View.GONE);
                eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
                eEPROMMemoryHeader.setBackgroundColor(Color
                        .parseColor("#EBEBEB"));
                eEPROMMemoryHeader.setEnabled(false);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataEPROMSeelctedValueInHeader(String value) {
        ePROMselectedTV.setText(value);
    }
    // ---------------------------------------------------------------------------------------------------------

    // FREQUENCE SECTION

    private void setFrequencySeekBar() {
        // Same tick mapping as the flash bar, over the frequency list and with the mhz string as
        // unit.
        if (_frequencyRangeList.size() > 1) {
            frequencySeekBar.setEnabled(true);

            int freequency_min = Integer.valueOf(_frequencyRangeList.get(0));
            int freequency_max = Integer.valueOf(_frequencyRangeList.get(_frequencyRangeList
                    .size() - 1));

            int minValue = 0;
            int maxValue = _frequencyRangeList.size() - 1;

            // minimum value
            if (_frequencyRangeList.contains(sTM8Choices.getCurrentMinFrequency())) {
                // Reached only when the saved minimum is in the list, so minValue always ends on
                // its index.
                for (int i = 0; i < _frequencyRangeList.size(); i++) {

                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices.getCurrentMinFrequency()) {
                        minValue = i;
                        break;
                    }
                }

            }

            // maximum value
            if (_frequencyRangeList.contains(sTM8Choices.getCurrentMaxFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxFrequency()) {
                        maxValue = i;
                        break;
                    }
                }
            }

            // The label shows the saved bounds when set, otherwise the list's extremes.
            int min_value = sTM8Choices.getCurrentMinFrequency() != -9999 ? sTM8Choices
                    .getCurrentMinFrequency() : freequency_min;
            int max_value = sTM8Choices.getCurrentMaxFrequency() != -9999 ? sTM8Choices
                    .getCurrentMaxFrequency() : freequency_max;

            TextView frequencySeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView frequencySeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);

            frequencySeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + freequency_min);
            frequencySeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + freequency_max);
            // One tick per frequency value, so thumb indices map straight back to list entries.
            frequencySeekBar.setTickCount(_frequencyRangeList.size());
            frequencySeekBar.setThumbIndices(minValue, maxValue);
            frequencySeekBarTV.setText(mContext.getResources().getString(R.string.from)
                    + " "
                    + min_value
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + max_value
                    + " "
                    + mContext.getResources().getString(R.string.mhz));
            // While dragging, only the label follows the thumbs.
            frequencySeekBar
                    .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                        @Override
                        public void onIndexChangeListener(RangeBar rangeBar,
                                                          int leftThumbIndex, int rightThumbIndex) {

                            frequencySeekBarTV.setText(mContext.getResources().getString(
                                    R.string.from)
                                    + " "
                                    + _frequencyRangeList.get(leftThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.to)
                                    + " "
                                    + _frequencyRangeList.get(rightThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.mhz));

                        }
                    });
            // Same release handling as the flash bar: forward, store, narrow the other fields,
            // re-run the count.
            frequencySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        frequencySeekBar.onTouchEvent(event);

                        // Example: list [8, 16, 24] with thumbs at indices 1 and 2 stores 16 and
                        // 24.
                        sTM8Choices.setCurrentMinFrequency(_frequencyRangeList
                                .get(frequencySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxFrequency(_frequencyRangeList
                                .get(frequencySeekBar.getRightIndex()));

                        updateFieldsWhenFrequencyIsSeelcted();
                        getSearchedResults();

                        return true;
                    } else {
                        return false;
                    }

                }
            });
        } else {

            int freequency_min_notCustmized = _frequencyRangeList.isEmpty() ? 0
                    : _frequencyRangeList.get(0);
            int freequency_max_notCustmized = _frequencyRangeList.isEmpty() ? 0
                    : _frequencyRangeList.get(0);

            // A single frequency leaves nothing to choose, so the choices are reset to -9999 and
            // the bar is disabled. An empty list shows 0 on both labels.
            sTM8Choices.setCurrentMinFrequency(-9999);
            sTM8Choices.setCurrentMaxFrequency(-9999);
            frequencySeekBar.setEnabled(false);
            frequencySeekBarTV.setText("");

            TextView freequencySeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView freequencySeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);

            freequencySeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + freequency_min_notCustmized);
            freequencySeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + freequency_max_notCustmized);
        }
    }

    private void setFrequencySelctedValueInHeader(String value) {
        frequencyselectedTV.setText(value);
    }

    /**
     * Example: frequency bounds 8 and 16 return the text; either at -9999 returns an empty string.
     */
    private String getFrequencySelctedValueInHeader(String value) {
        String valueToDisplay = value;
        if (sTM8Choices.getCurrentMinFrequency() == -9999
                || sTM8Choices.getCurrentMaxFrequency() == -9999) {
            valueToDisplay = "";
        }
        return valueToDisplay;
    }
    // ---------------------------------------------------------------------------------------------------------

    // TEMPRATURE SECTION

    private void setTemperatureSeekBar() {
        // Keeps only positive temperatures and maps them onto a one-thumb SeekBar whose progress
        // is an index into the kept list. Example: fetched [-10, 20, 30, 40] keeps [20, 30, 40];
        // the bar's max becomes 2, the labels show min 20 and max 40, and progress 0 reads from
        // -10 to 20, since the lower end of the text comes from the unfiltered copy.
        if (_temperatureRangeList.size() > 1) {
            // Copy of the fetched list, kept for the lower end of the label text.
            final ArrayList<Integer> _temperatureDup = new ArrayList<Integer>();
            _temperatureDup.addAll(_temperatureRangeList);

            // The field itself is cleared and refilled, so after this call it holds only the kept
            // values until the next fetch replaces it; the listeners below read this field.
            _temperatureRangeList.clear();

            // keep only the positive temperatures
            for (int i = 0; i < _temperatureDup.size(); i++) {
                // Strictly positive values only; zero and negative temperatures are dropped.
                if (_temperatureDup.get(i) > 0) {

                    _temperatureRangeList.add(_temperatureDup.get(i));
                }
            }

            // Logs both lists, the kept one as the tag and the fetched one as the message.
            Log.d(_temperatureRangeList + "", _temperatureDup + "");

            // The bar is usable only with at least two kept values.
            if (_temperatureRangeList.size() > 1) {
                temperatureSeekBar.setEnabled(true);

                int temperature_min = Integer.valueOf(_temperatureRangeList.get(0));
                // The maximum progress is the last index, so progress can be used directly as a
                // list index.
                temperatureSeekBar.setMax(_temperatureRangeList.size() - 1);
                int temperature_max = Integer.valueOf(_temperatureRangeList
                        .get(_temperatureRangeList.size() - 1));

                int maxValue = _temperatureRangeList.size() - 1;

                // minimum value
                if (_temperatureRangeList.contains(sTM8Choices.getCurrentMinTemp())) {
                    for (int i = 0; i < _temperatureRangeList.size(); i++) {

                        if (_temperatureRangeList.get(i).intValue() == sTM8Choices
                                .getCurrentMinTemp()) {
                            break;
                        }
                    }

                }

                // maximum value
                if (_temperatureRangeList.contains(sTM8Choices.getCurrentMaxTemp())) {
                    // Looks for the saved maximum among the kept values to place the thumb on it.
                    for (int i = 0; i < _temperatureRangeList.size(); i++) {
                        if (_temperatureRangeList.get(i).intValue() == sTM8Choices
                                .getCurrentMaxTemp()) {
                            maxValue = i;
                            break;
                        }
                    }
                } else {
                    // With no saved maximum among the kept values, the thumb starts at index 0,
                    // the lowest kept value.
                    maxValue = 0;
                }

                int min_value = sTM8Choices.getCurrentMinTemp() != -9999 ? sTM8Choices
                        .getCurrentMinTemp() : -9999;
                // Without a saved maximum the label shows the lowest kept value, matching the
                // thumb at index 0.
                int max_value = sTM8Choices.getCurrentMaxTemp() != -9999 ? sTM8Choices
                        .getCurrentMaxTemp() : temperature_min;

                TextView frequencySeekBar_minvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_min_value);
                TextView frequencySeekBar_maxvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_max_value);

                frequencySeekBar_minvalueTV.setText(mContext.getResources()
                        .getString(R.string.min) + temperature_min);
                frequencySeekBar_maxvalueTV.setText(mContext.getResources()
                        .getString(R.string.max) + temperature_max);

                // Progress is an index, not a temperature.
                temperatureSeekBar.setProgress(maxValue);

                temperatureSeekBarTV.setText(mContext.getResources().getString(
                        R.string.from)
                        + " "
                        + _temperatureDup.get(0)
                        + " "
                        + mContext.getResources().getString(R.string.to)
                        + " "
                        + max_value
                        + " "
                        + mContext.getResources()
                        .getString(R.string.temperature_unit));

                // The change listener only rewrites the label; choices are stored on release.
                temperatureSeekBar
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,
                                                          int progress, boolean fromUser) {
                                // Example: kept [20, 30, 40] and progress 2 give a label ending in
                                // 40 and the temperature unit.
                                temperatureSeekBarTV
                                        .setText(mContext.getResources().getString(
                                                R.string.from)
                                                + " "
                                                + _temperatureDup.get(0)
                                                + " "
                                                + mContext.getResources().getString(
                                                R.string.to)
                                                + " "
                                                + _temperatureRangeList.get(progress)
                                                + " "
                                                + mContext.getResources().getString(
                                                R.string.temperature_unit));
                            }
                        });
                // Release handling as for the range bars: forward the event, then store and query.
                temperatureSeekBar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            temperatureSeekBar.onTouchEvent(event);
                            // Inside the kept list, the minimum is stored as the lowest kept value
                            // and the maximum as the value at the thumb, so only the maximum
                            // reaches the count query.
                            if (temperatureSeekBar.getProgress() < _temperatureRangeList
                                    .size()) {
                                sTM8Choices.setCurrentMinTemp(_temperatureRangeList
                                        .get(0));
                                sTM8Choices
                                        .setCurrentMaxTemp(_temperatureRangeList
                                                .get(temperatureSeekBar.getProgress()));

                                updateFieldsWhentemperatureIsSeelcted();

                                getSearchedResults();
                            } else {
                                // A progress past the kept list empties the matches and shows 0
                                // without running a query.
                                resultMCUList.clear();
                                setResult(resultMCUList.size());
                            }

                            return true;
                        } else {
                            return false;
                        }

                    }
                });
            } else {

                // After filtering fewer than two values remain; the labels show the single kept
                // value or 0, the choice is reset and the bar disabled.
                int temperature_min = 0;
                int temperature_max = 0;

                if (_temperatureRangeList.size() > 0) {
                    temperature_min = Integer.valueOf(_temperatureRangeList.get(0));
                    temperature_max = Integer.valueOf(_temperatureRangeList.get(0));
                }

                sTM8Choices.setCurrentMinTemp(-9999);
                sTM8Choices.setCurrentMaxTemp(-9999);
                temperatureSeekBar.setEnabled(false);
                temperatureSeekBarTV.setText("");

                TextView temperatureSeekBar_minvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_min_value);
                TextView temperatureSeekBar_maxvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_max_value);

                temperatureSeekBar_minvalueTV.setText(mContext.getResources()
                        .getString(R.string.min) + temperature_min);
                temperatureSeekBar_maxvalueTV.setText(mContext.getResources()
                        .getString(R.string.max) + temperature_max);
            }
        } else {

            // With one value or none before filtering, the labels show that value, or 0 when
            // there is none. The temperature choice is reset to -9999.
            int temperature_min_notCustmized = _temperatureRangeList.isEmpty() ? 0
                    : _temperatureRangeList.get(0);
            int temperature_max_notCustmized = _temperatureRangeList.isEmpty() ? 0
                    : _temperatureRangeList.get(0);

            sTM8Choices.setCurrentMinTemp(-9999);
            sTM8Choices.setCurrentMaxTemp(-9999);
            temperatureSeekBar.setEnabled(false);
            temperatureSeekBarTV.setText("");

            TextView temperatureSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_temperature_seek_min_value);
            TextView temperatureSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_temperature_seek_max_value);

            temperatureSeekBar_minvalueTV.setText(mContext.getResources()
                    .getString(R.string.min) + temperature_min_notCustmized);
            temperatureSeekBar_maxvalueTV.setText(mContext.getResources()
                    .getString(R.string.max) + temperature_max_notCustmized);
        }

    }

    // ---------------------------------------------------------------------------------------------------------


	/* =========================================== Initialization ============================================ */

	private void setIOSeekBar() {

		// Same tick mapping as the flash bar over the I/O counts; the value label carries no unit
		// string.
		if (_ioRangeList.size() > 1) {

			ioSeekBar.setEnabled(true);

			int _ioMinValue = _ioRangeList.get(0);
			int _ioMaxValue = _ioRangeList.get(_ioRangeList.size() - 1);

			int _ioMinThumbIndex = 0;
			int _ioMaxThumbIndex = _ioRangeList.size() - 1;

			// The thumb goes to the saved bound's index when the list has it, otherwise it stays
			// at that end.
			if (_ioRangeList.contains(sTM8Choices.getCurrentMinIO())) {
				for (int i = 0; i < _ioRangeList.size(); i++) {
					if (_ioRangeList.get(i).intValue() == sTM8Choices.getCurrentMinIO()) {
						_ioMinThumbIndex = i;
						break;
					}
				}
			}
			if (_ioRangeList.contains(sTM8Choices.getCurrentMaxIO())) {
				for (int i = 0; i < _ioRangeList.size(); i++) {
					if (_ioRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxIO()) {
						_ioMaxThumbIndex = i;
						break;
					}
				}
			}

			// The label shows the list's extremes unless a bound is saved.
			int _ioMinSelectedValue = _ioMinValue;
			int _ioMaxSelectedValue = _ioMaxValue;

			if (sTM8Choices.getCurrentMinIO() != -9999) {
				_ioMinSelectedValue = sTM8Choices.getCurrentMinIO();
			}

			if (sTM8Choices.getCurrentMaxIO() != -9999) {
				_ioMaxSelectedValue = sTM8Choices.getCurrentMaxIO();
			}

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _ioMinValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _ioMaxValue);

			// One tick per I/O count, so thumb indices map straight back to list entries.
			ioSeekBar.setTickCount(_ioRangeList.size());
			ioSeekBar.setThumbIndices(_ioMinThumbIndex, _ioMaxThumbIndex);

			ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _ioMinSelectedValue + " "
					+ mContext.getResources().getString(R.string.to) + " " + _ioMaxSelectedValue + " ");

			// While dragging, only the label follows the thumbs.
			ioSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

					ioSeekBarTV
							.setText(mContext.getResources().getString(R.string.from)
									+ " "
									+ _ioRangeList.get(leftThumbIndex)
									+ " "
									+ mContext.getResources().getString(R.string.to)
									+ " "
									+ _ioRangeList.get(rightThumbIndex)
									+ " ");
				}

			});

			// Commit the selected range and refresh the search once the thumb is released
			ioSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only the release is acted on; every other event returns false so the bar
					// drags normally.
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_UP:
						// Pass the event to the bar itself
						ioSeekBar.onTouchEvent(event);
						// Example: counts [10, 20, 30] with thumbs at indices 0 and 2 store 10 and
						// 30.
						sTM8Choices.setCurrentMinIO(_ioRangeList.get(ioSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxIO(_ioRangeList.get(ioSeekBar.getRightIndex()));

						updateFieldsWhenIOIsSeelcted();
						getSearchedResults();

						// Consume the event
						return true;
					}

					return false;
				}
			});

		}
		else {

			// At most one I/O count: nothing to choose, so both bounds reset to -9999 and the
			// labels show that count, or 0 for an empty list.
			int _ioMinSelectedValue = _ioRangeList.isEmpty() ? 0 : _ioRangeList.get(0);
			int _ioMaxSelectedValue = _ioRangeList.isEmpty() ? 0 : _ioRangeList.get(0);

			sTM8Choices.setCurrentMinIO(-9999);
			sTM8Choices.setCurrentMaxIO(-9999);

			ioSeekBar.setEnabled(false);
			ioSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _ioMinSelectedValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _ioMaxSelectedValue);

		}

	}

	// Set the selected I/O range in header
	private void setIOSelctedValueInHeader(String selectedIO) {
		ioselectedTV.setText(selectedIO);

	}

	// Returns the given text only when an I/O range is selected, an empty string otherwise
	private String getIOSelctedValueInHeader(String selectedIO) {

		if (sTM8Choices.getCurrentMinIO() != -9999 && sTM8Choices.getCurrentMaxIO() != -9999) {
			return selectedIO;
		}
		else {
			return "";
		}
	}

	/**
	 * Same tick mapping as the other range bars, over prices held as doubles, with three cases:
	 * two or more prices, exactly one, none.
	 */
	private void setPriceSeekBar() {
		if (_priceRangeList.size() > 1) {

			priceSeekBar.setEnabled(true);

			// The lowest and highest prices for the min and max labels.
			double _priceMinValue = _priceRangeList.get(0);
			double _priceMaxValue = _priceRangeList.get(_priceRangeList.size() - 1);

			int _priceMinThumbIndex = 0;
			int _priceMaxThumbIndex = _priceRangeList.size() - 1;

			// Doubles are matched by exact equality, so a saved price places its thumb only when
			// it equals a list entry exactly.
			if (_priceRangeList.contains(sTM8Choices.getCurrentMinPrice())) {
				for (int i = 0; i < _priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == sTM8Choices.getCurrentMinPrice()) {
						_priceMinThumbIndex = i;
						break;
					}
				}
			}
			if (_priceRangeList.contains(sTM8Choices.getCurrentMaxPrice())) {
				for (int i = 0; i < _priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == sTM8Choices.getCurrentMaxPrice()) {
						_priceMaxThumbIndex = i;
						break;
					}
				}
			}

			double _priceMinSelectedValue = _priceMinValue;
			double _priceMaxSelectedValue = _priceMaxValue;

			// The unset marker is compared as the double -9999.0.
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {
				_priceMinSelectedValue = sTM8Choices.getCurrentMinPrice();
			}

			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				_priceMaxSelectedValue = sTM8Choices.getCurrentMaxPrice();
			}

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			// Doubles print with a decimal point, for example 1.0 rather than 1.
			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _priceMinValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _priceMaxValue);

			// One tick per price, so thumb indices map straight back to list entries.
			priceSeekBar.setTickCount(_priceRangeList.size());
			priceSeekBar.setThumbIndices(_priceMinThumbIndex, _priceMaxThumbIndex);

			// The label shows saved prices when set, otherwise the list's extremes, followed by
			// the unit_price string.
			priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _priceMinSelectedValue + " "
					+ mContext.getResources().getString(R.string.to) + " " + _priceMaxSelectedValue + " "
					+ mContext.getResources().getString(R.string.unit_price));

			priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "
							+ _priceRangeList.get(leftThumbIndex) + " "
							+ mContext.getResources().getString(R.string.to) + " "
							+ _priceRangeList.get(rightThumbIndex) + " "
							+ mContext.getResources().getString(R.string.unit_price));

				}

			});

			// Commit the selected range and refresh the search once the thumb is released
			priceSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_UP:
						// Pass the event to the bar itself
						priceSeekBar.onTouchEvent(event);
						// Thumb indices map back to prices through the same list that set the
						// tick count, so both stay in range; both thumbs on one tick choose that
						// one price as min and max.
						sTM8Choices.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));

						updateFieldsWhenPriceIsSeelcted();
						getSearchedResults();

						// Consume the event
						return true;
					}

					return false;
				}
			});
		}
		else if (_priceRangeList.size() == 1) {

			// A single price: nothing to choose, so both bounds reset and both labels show that
			// price.
			double _priceMinSelectedValue = _priceRangeList.get(0);
			double _priceMaxSelectedValue = _priceRangeList.get(0);

			sTM8Choices.setCurrentMinPrice(-9999.0);
			sTM8Choices.setCurrentMaxPrice(-9999.0);

			priceSeekBar.setEnabled(false);
			priceSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _priceMinSelectedValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _priceMaxSelectedValue);

		}
		else {

			// No prices: bounds reset, bar disabled and both labels show 0.0.
			sTM8Choices.setCurrentMinPrice(-9999.0);
			sTM8Choices.setCurrentMaxPrice(-9999.0);

			priceSeekBar.setEnabled(false);
			priceSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + 0.0);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + 0.0);
		}

	}

	// Set the selected price range in header
	private void setPriceSelctedValueInHeader(String selectedPrice) {
		priceselectedTV.setText(selectedPrice);

	}

	// Returns the given text only when a price range is selected, an empty string otherwise
	private String getPriceSelctedValueInHeader(String selectedPrice) {

		if (sTM8Choices.getCurrentMinPrice() != -9999.0 && sTM8Choices.getCurrentMaxPrice() != -9999.0) {
			return selectedPrice;
		}
		else {
			return "";
		}
	}

	/* ============================================ Helper methods =================================================== */

	private void setSeries() {
		// isShown also requires every ancestor to be visible. A showing panel is collapsed with
		// the slide-up animation, otherwise it is expanded with slide-down, and the header and
		// arrow switch to the matching look.
		if (seriesPanel.isShown()) {

			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			seriesPanel.startAnimation(slide_up);
			seriesPanel.setVisibility(View.GONE);

		}
		else {

			// Expanded look: a different header color and the down arrow.
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			seriesPanel.startAnimation(slide_down);
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle for the package panel, with the same header colors and arrows as the series
	 * section.
	 */
	private void setPackage() {
		if (_packagePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			_packagePanel.startAnimation(slide_up);
			_packagePanel.setVisibility(View.GONE);

			_packageArrow.setBackgroundResource(R.drawable.arrow);
			_packageHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			_packageHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			_packageArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			_packagePanel.startAnimation(slide_down);
			_packagePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle for the RAM panel.
	 */
	private void setRAM() {
		if (ramPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			ramPanel.startAnimation(slide_up);
			ramPanel.setVisibility(View.GONE);

			ramArrow.setBackgroundResource(R.drawable.arrow);
			ramHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			ramHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			ramArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			ramPanel.startAnimation(slide_down);
			ramPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle for the frequency panel.
	 */
	private void setFrequency() {
		if (frequencyPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			frequencyPanel.startAnimation(slide_up);
			frequencyPanel.setVisibility(View.GONE);

			frequencyArrow.setBackgroundResource(R.drawable.arrow);
			frequencyHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			frequencyHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			frequencyArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			frequencyPanel.startAnimation(slide_down);
			frequencyPanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same toggle for the flash panel.
	 */
	private void setFlashMemory() {
		if (flashMemoryPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			flashMemoryPanel.startAnimation(slide_up);
			flashMemoryPanel.setVisibility(View.GONE);

			flashMemoryArrow.setBackgroundResource(R.drawable.arrow);
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			flashMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			flashMemoryPanel.startAnimation(slide_down);
			flashMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle for the EEPROM panel; its header is disabled when no sizes are offered, and a
	 * disabled view does not deliver clicks.
	 */
	private void setEEPROMMemory() {
		if (eEPROMMemoryPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			eEPROMMemoryPanel.startAnimation(slide_up);
			eEPROMMemoryPanel.setVisibility(View.GONE);

			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			eEPROMMemoryPanel.startAnimation(slide_down);
			eEPROMMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle for the temperature panel.
	 */
	private void setTemperature() {
		if (temperaturePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			temperaturePanel.startAnimation(slide_up);
			temperaturePanel.setVisibility(View.GONE);

			temperatureArrow.setBackgroundResource(R.drawable.arrow);
			temperatureHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			temperatureHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			temperatureArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			temperaturePanel.startAnimation(slide_down);
			temperaturePanel.setVisibility(View.VISIBLE);
		}
	}

	// Set the selected Temperature range in header
	private void setTemperatureSelctedValueInHeader(String selectedTemperature) {
		temperatureselectedTV.setText(selectedTemperature);

	}

	// Returns the given text only when a temperature range is selected, an empty string otherwise
	private String getTemperatureSelctedValueInHeader(String selectedTemperature) {

		if (sTM8Choices.getCurrentMinTemp() != -9999 && sTM8Choices.getCurrentMaxTemp() != -9999) {
			return selectedTemperature;
		}
		else {
			return "";
		}
	}

	/**
	 * Same toggle for the I/O panel.
	 */
	private void setIO() {
		if (ioPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			ioPanel.startAnimation(slide_up);
			ioPanel.setVisibility(View.GONE);

			ioArrow.setBackgroundResource(R.drawable.arrow);
			ioHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			ioHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			ioArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

			ioPanel.startAnimation(slide_down);
			ioPanel.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Same toggle for the price panel.
	 */
	private void setPrice() {
		if (pricePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			pricePanel.startAnimation(slide_up);
			pricePanel.setVisibility(View.GONE);

			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

			pricePanel.startAnimation(slide_down);
			pricePanel.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Reveals the result panel with the toast-enter animation, then tells the host activity that
	 * loading is done. Any exception here, such as one from an unset loadDataListener, is dropped
	 * without a log.
	 */
	private void showResult() {
		try {
			Animation toast_enter = AnimationUtils.loadAnimation(getActivity(), R.anim.toast_enter);
			resultPanel.startAnimation(toast_enter);
			resultPanel.setVisibility(View.VISIBLE);

			loadDataListener.onLoadSuccess();

		}

		catch (Exception e) {

		}
	}

	/**
	 * Hides the progress bar on a later turn of the calling thread's looper, through a new Handler
	 * bound to it, then writes the count text at once. Example: count 3 gives the see_the string,
	 * 3, then the result_s string, separated by spaces.
	 */
	private void setResult(int count) {

		try {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
				}
			});

		}
		catch (Exception e) {

			e.printStackTrace();

		}

		String resultString = getActivity().getResources().getString(R.string.see_the) + " " + count + " "
				+ getActivity().getResources().getString(R.string.result_s);

		resultTV.setText(resultString);
	}





	/**
	 * Blanks all nine headers, empties the matches and the choices, reloads every list unfiltered,
	 * then puts each spinner back on its first row.
	 */
	private void resetAll() {
		setSerieSeelctedValueInHeader("");
		setPackageSelctedValueInHeader("");
		setFlashSelctedValueInHeader("");
		setDataEPROMSeelctedValueInHeader("");
		setRamSelctedValueInHeader("");
		setFrequencySelctedValueInHeader("");
		setTemperatureSelctedValueInHeader("");
		setIOSelctedValueInHeader("");
		setPriceSelctedValueInHeader("");
		// The match list is emptied at once; the count query at the end of resetToAllFields fills
		// it again.
		resultMCUList.clear();
		// Choices are cleared before the lists reload, so the pruning in each fetch has nothing
		// left to drop.
		sTM8Choices.reSetAll();
		try {
			// Reloads every list unfiltered and ends with a count query.
			resetToAllFields();
			// Each setSelection goes through the spinner's listener, whose row-0 branch re-queries
			// only when that spinner still holds a choice.
			sp1.setSelection(0);
			sp3.setSelection(0);
			sp4.setSelection(0);
			sp5.setSelection(0);
			sp6.setSelection(0);
			sp7.setSelection(0);
			spTimer8Bit.setSelection(0);
			sp9.setSelection(0);
			sp10.setSelection(0);
			sp11.setSelection(0);
			spAdc10Bit.setSelection(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the count query from every current choice and runs it. Example: package A, series
	 * S1 and flash bounds 8 and 32 give the joined SELECT followed by AND packageName IN ('A') AND
	 * serie IN ('S1') AND flash >= '8' AND flash <= '32' ORDER BY RPN. Any exception is printed,
	 * and the match list then stays empty from the clear at the start.
	 */
	private void getSearchedResults() {
		// Cleared first, so a failed query leaves no stale matches behind.
		resultMCUList.clear();
		try {
			String query;
			// The Package join is added only when package names are chosen; without them the query
			// reads MCU alone.
			if (sTM8Choices.getCurrentPackage().size() > 0) {
				query = "SELECT DISTINCT " + "refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, " + "linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG" + " FROM MCU" + " AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE " + "'STM8'";
				String packListStr = "";
				// Joins the chosen names as quoted, comma-separated values; for [A, B] the
				// condition becomes AND packageName IN ('A','B').
				for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
					if (i == 0) {
						packListStr = "'" + sTM8Choices.getCurrentPackage().get(i) + "'";
					} else {
						packListStr = packListStr + "," + "'" + sTM8Choices.getCurrentPackage().get(i) + "'";
					}
				}
				packListStr = " AND packageName IN (" + packListStr + ")";
				query = query + packListStr;
			} else {
				query = "SELECT DISTINCT " + "refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, " + "linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG" + " FROM MCU" + " WHERE family LIKE " + "'STM8'";
			}
			// Series use the same quoted IN list on the serie column.
			if (sTM8Choices.getCurrentSeries().size() > 0) {
				String serieListStr = "";
				for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
					if (i == 0) {
						serieListStr = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
					} else {
						serieListStr = serieListStr + "," + "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
					}
				}
				serieListStr = " AND " + "serie" + " IN (" + serieListStr + ")";
				query = query + serieListStr;
			}
			// Each range bound is added only when set, so a bar reset to -9999 adds no condition;
			// numbers are written inside quotes.
			if (sTM8Choices.getCurrentMinFlash() != -9999) {
				query = query + " AND " + "flash" + " >= " + "'" + sTM8Choices.getCurrentMinFlash() + "'";
			}
			if (sTM8Choices.getCurrentMaxFlash() != -9999) {
				query = query + " AND " + "flash" + " <= " + "'" + sTM8Choices.getCurrentMaxFlash() + "'";
			}

			// EEPROM sizes use a quoted IN list on the dataEprom column.
			if (sTM8Choices.getCurrentDataEprom().size() > 0) {
				String stringList = "";
				for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
					if (i == 0) {
						stringList = "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
					} else {
						stringList = stringList + "," + "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
					}
				}
				stringList = " AND " + "dataEprom" + " IN (" + stringList + ")";
				query = query + stringList;
			}
			if (sTM8Choices.getCurrentMinRam() != -9999) {
				query = query + " AND " + "ram" + " >= " + "'" + sTM8Choices.getCurrentMinRam() + "'";
			}
			if (sTM8Choices.getCurrentMaxRam() != -9999) {
				query = query + " AND " + "ram" + " <= " + "'" + sTM8Choices.getCurrentMaxRam() + "'";
			}
			if (sTM8Choices.getCurrentMinFrequency() != -9999) {
				query = query + " AND " + "frequency" + " >= " + "'" + sTM8Choices.getCurrentMinFrequency() + "'";

			}
			if (sTM8Choices.getCurrentMaxFrequency() != -9999) {
				query = query + " AND " + "frequency" + " <= " + "'" + sTM8Choices.getCurrentMaxFrequency() + "'";
			}
			// Temperature contributes only its maximum, as a lower bound on the temperatureMax
			// column; the stored minimum is not used here.
			if (sTM8Choices.getCurrentMaxTemp() != -9999) {
				if (sTM8Choices.getCurrentMaxTemp() != -9999) {
					query = query + " AND " + "temperatureMax" + " >= " + "'" + sTM8Choices.getCurrentMaxTemp() + "'";
				}
			}
			// I/O bounds limit the iONb column on both sides.
			if (sTM8Choices.getCurrentMinIO() != -9999) {
				query = query + " AND " + "iONb" + " >= " + "'" + sTM8Choices.getCurrentMinIO() + "'";
			}
			if (sTM8Choices.getCurrentMaxIO() != -9999) {
				query = query + " AND " + "iONb" + " <= " + "'" + sTM8Choices.getCurrentMaxIO() + "'";
			}
			// Price bounds are compared against the unset marker as doubles.
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {
				query = query + " AND " + "public_price" + " >= " + "'" + sTM8Choices.getCurrentMinPrice() + "'";
			}
			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				query = query + " AND " + "public_price" + " <= " + "'" + sTM8Choices.getCurrentMaxPrice() + "'";
			}
			// Spinner choices are lower bounds: a choice of "2" keeps rows whose column compares
			// >= '2'.
			if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
				query = query + " AND " + "adc12bit" + " >= " + "'" + sTM8Choices.getSp1ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
				query = query + " AND " + "dac12bit" + " >= " + "'" + sTM8Choices.getSp3ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
				query = query + " AND " + "can" + " >= " + "'" + sTM8Choices.getSp4ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
				query = query + " AND " + "i2C" + " >= " + "'" + sTM8Choices.getSp5ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
				query = query + " AND " + "sPI" + " >= " + "'" + sTM8Choices.getSp6ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
				query = query + " AND " + "timer16bit" + " >= " + "'" + sTM8Choices.getSp7ChoiceStr() + "'";
			}
			if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
				query = query + " AND " + "timer8bit" + " >= " + "'" + sTM8Choices.getSpTimer8BitChoiceStr() + "'";
			}
			if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
				query = query + " AND " + "uART" + " >= " + "'" + sTM8Choices.getSp9ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
				query = query + " AND " + "uSART" + " >= " + "'" + sTM8Choices.getSp10ChoiceStr() + "'";
			}
			if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
				query = query + " AND " + "linUART" + " >= " + "'" + sTM8Choices.getSp11ChoiceStr() + "'";
			}
			if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
				query = query + " AND " + "adc10bit" + " >= " + "'" + sTM8Choices.getSpADC10BitChoiceStr() + "'";
			}

			// Rows come back ordered by RPN.
			query = query + " ORDER BY RPN";

			// The helper returns a new list that replaces the field.
			resultMCUList = dbMethods.getSearchedMCVsOfCriteria(query);
			// The count shown is the number of rows returned.
			setResult(resultMCUList.size());
			// Headers are updated after the count, from the lists current at that point.
			updateHeaderSeelcedFildsTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads every list with the unfiltered clause and rebuilds each control, while each fetch
	 * prunes held choices its full list lacks. The queries run on the calling thread. Panels and
	 * spinners are fetched and bound in pairs; the range lists are all fetched before setSeekbars
	 * draws the bars, and the count query runs last.
	 */
	private void resetToAllFields() {
		// Each checkbox list is fetched before its panel is rebuilt, because the panel reads the
		// list field.
		getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSerieViews();
		getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setPackageViews();


		getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setDataEPRAMDynamicViews();
		// Each spinner is fetched then bound, so its adapter gets the new list.
		fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP1Data();
		fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP3Data();
		fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP4Data();
		fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP5Data();
		fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP6Data();
		fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP7Data();
		fetachSPTimer8BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSPTimer8BitData();
		fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP9Data();
		fetachSP10Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP10Data();
		fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSP11Data();
		fetachSPADC10BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSPADC10BitData();

		getRamData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		getfrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		// The same temperature queries as in fetchDataFromDB, read from MCU without the Package
		// join.
		String temperatureMinQueryStr = "SELECT DISTINCT temperatureMin as value" + " FROM " + "MCU" + " WHERE family LIKE " + "'STM8'" + " ORDER BY value";
		String temperatureMaxQueryStr = "SELECT DISTINCT temperatureMax as value" + " FROM " + "MCU" + " WHERE family LIKE " + "'STM8'" + " ORDER BY value";
		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(temperatureMinQueryStr, temperatureMaxQueryStr);
		getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		// Bars are drawn only after all range lists, including temperature, are loaded.
		setSeekbars();
		// Count and headers are refreshed last, after every list is current.
		getSearchedResults();
	}

	/**
	 * Builds SELECT DISTINCT adc12bit, the given clause, ORDER BY adc12bit; with the unfiltered
	 * clause that reads SELECT DISTINCT adc12bit FROM Package AS M1 JOIN MCU AS M2 ON M1.id =
	 * M2.RPN WHERE family LIKE plus the family literal, then the ORDER BY. A held choice missing
	 * from the new list is cleared, so the query never keeps a value the spinner cannot show.
	 */
	private void fetachSP1Data(String query) {
		try {
			String sql = "SELECT DISTINCT " + "adc12bit" + query + " ORDER BY " + "adc12bit";
			sp1List = dbMethods.getSearchedMCVsBasedOnQuery(sql, "adc12bit");
			if (!sp1List.contains(sTM8Choices.getSp1ChoiceStr())) {
				sTM8Choices.setSp1ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the adc12bit list and decides whether the spinner can be used. With at most two rows
	 * and the second being "0", zero is the only value on offer, so the spinner is disabled and
	 * its parent dimmed. A list with fewer than two rows throws at get(1), which is caught below
	 * after the adapter is already set.
	 */
	private void setSP1Data() {
		try {
			// A fresh adapter puts the spinner back on its first row, which is why a held choice
			// is selected again below.
			sp1Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp1List);
			sp1.setAdapter(sp1Adapter);
			// Two rows means the no-choice row plus one value; the value decides whether there is
			// anything to pick.
			if (sp1List.size() <= 2) {
				if (sp1List.get(1).equals("0")) {
					sp1.setEnabled(false);
					((View) sp1.getParent()).setAlpha(0.5f);
				} else {
					sp1.setEnabled(true);
					((View) sp1.getParent()).setAlpha(1f);
					// Only a held choice needs restoring; without one the spinner stays on row 0,
					// which its listener treats as no change.
					if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
						// Restore the saved choice without triggering the selection listener
						final AdapterView.OnItemSelectedListener l = sp1.getOnItemSelectedListener();
						sp1.setOnItemSelectedListener(null);
						// The listener is detached first and re-attached only in a second post
						// queued after the selection, so the listener is absent while the restored
						// row is applied and the re-query chain does not start again.
						sp1.post(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < sp1List.size(); i++) {
									if (sp1List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
										sp1.setSelection(i);
										break;
									}
								}
								// Queued behind the selection, so the listener returns only after
								// the restore has run.
								sp1.post(new Runnable() {
									@Override
									public void run() {
										sp1.setOnItemSelectedListener(l);
									}
								});
							}
						});
					}
				}
			} else {
				// More than two rows always leaves the spinner usable.
				sp1.setEnabled(true);
				((View) sp1.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener l = sp1.getOnItemSelectedListener();
					sp1.setOnItemSelectedListener(null);
					sp1.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp1List.size(); i++) {
								if (sp1List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
									sp1.setSelection(i);
									break;
								}
							}
							sp1.post(new Runnable() {
								@Override
								public void run() {
									sp1.setOnItemSelectedListener(l);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch as fetachSP1Data for the dac12bit column, clearing a held choice the new list
	 * lacks.
	 */
	private void fetachSP3Data(String query) {
		try {
			String sql = "SELECT DISTINCT " + "dac12bit" + query + " ORDER BY " + "dac12bit";
			sp3List = dbMethods.getSearchedMCVsBasedOnQuery(sql, "dac12bit");
			if (!sp3List.contains(sTM8Choices.getSp3ChoiceStr())) {
				sTM8Choices.setSp3ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same binding rules as setSP1Data for the dac12bit spinner.
	 */
	private void setSP3Data() {
		try {
			sp3Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp3List);
			sp3.setAdapter(sp3Adapter);
			if (sp3List.size() <= 2) {
				if (sp3List.get(1).equals("0")) {
					sp3.setEnabled(false);
					((View) sp3.getParent()).setAlpha(0.5f);
				} else {
					sp3.setEnabled(true);
					((View) sp3.getParent()).setAlpha(1f);
					if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
						final AdapterView.OnItemSelectedListener l = sp3.getOnItemSelectedListener();
						sp3.setOnItemSelectedListener(null);
						sp3.post(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < sp3List.size(); i++) {
									if (sp3List.get(i).equals(sTM8Choices.getSp3ChoiceStr())) {
										sp3.setSelection(i);
										break;
									}
								}
								sp3.post(new Runnable() {
									@Override
									public void run() {
										sp3.setOnItemSelectedListener(l);
									}
								});
							}
						});
					}
				}
			} else {
				sp3.setEnabled(true);
				((View) sp3.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener l = sp3.getOnItemSelectedListener();
					sp3.setOnItemSelectedListener(null);
					sp3.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp3List.size(); i++) {
								if (sp3List.get(i).equals(sTM8Choices.getSp3ChoiceStr())) {
									sp3.setSelection(i);
									break;
								}
							}
							sp3.post(new Runnable() {
								@Override
								public void run() {
									sp3.setOnItemSelectedListener(l);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch for the can column.
	 */
	private void fetachSP4Data(String query) {
		try {
			String sql = "SELECT DISTINCT " + "can" + query + " ORDER BY " + "can";
			sp4List = dbMethods.getSearchedMCVsBasedOnQuery(sql, "can");
			if (!sp4List.contains(sTM8Choices.getSp4ChoiceStr())) {
				sTM8Choices.setSp4ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same binding rules as setSP1Data for the can spinner.
	 */
	private void setSP4Data() {
		try {

			sp4Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp4List);
			sp4.setAdapter(sp4Adapter);
			if (sp4List.size() <= 2) {
				if (sp4List.get(1).equals("0")) {
					sp4.setEnabled(false);
					((View) sp4.getParent()).setAlpha(0.5f);
				} else {
					sp4.setEnabled(true);
					((View) sp4.getParent()).setAlpha(1f);
					if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
						final AdapterView.OnItemSelectedListener l = sp4.getOnItemSelectedListener();
						sp4.setOnItemSelectedListener(null);
						sp4.post(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < sp4List.size(); i++) {
									if (sp4List.get(i).equals(sTM8Choices.getSp4ChoiceStr())) {
										sp4.setSelection(i);
										break;
									}
								}
								sp4.post(new Runnable() {
									@Override
									public void run() {
										sp4.setOnItemSelectedListener(l);
									}
								});
							}
						});
					}
				}
			} else {
				sp4.setEnabled(true);
				((View) sp4.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener l = sp4.getOnItemSelectedListener();
					sp4.setOnItemSelectedListener(null);
					sp4.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp4List.size(); i++) {
								if (sp4List.get(i).equals(sTM8Choices.getSp4ChoiceStr())) {
									sp4.setSelection(i);
									break;
								}
							}
							sp4.post(new Runnable() {
								@Override
								public void run() {
									sp4.setOnItemSelectedListener(l);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fetch for the i2C column.
	 */
	private void fetachSP5Data(String query) {
		try {
			String sql = "SELECT DISTINCT " + "i2C" + query + " ORDER BY " + "i2C";
			sp5List = dbMethods.getSearchedMCVsBasedOnQuery(sql, "i2C");
			if (!sp5List.contains(sTM8Choices.getSp5ChoiceStr())) {
				sTM8Choices.setSp5ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




    /**
     * Set data to spinner 5.
     */
    private void setSP5Data() {
        try {
            sp5Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp5List);
            sp5.setAdapter(sp5Adapter);
            // The two tests are merged into one here; they pick the same branch as the nested form
            // in setSP1Data, including the get(1) call for short lists.
            if (sp5List.size() <= 2 && sp5List.get(1).equals("0")) {
                sp5.setEnabled(false);
                ((View) sp5.getParent()).setAlpha(0.5f);
            } else {
                sp5.setEnabled(true);
                ((View) sp5.getParent()).setAlpha(1);
                if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp5.getOnItemSelectedListener();
                    sp5.setOnItemSelectedListener(null);  // temporarily remove listener
                    sp5.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp5List.size(); i++) {
                                if (sp5List.get(i).equals(sTM8Choices.getSp5ChoiceStr())) {
                                    sp5.setSelection(i);
                                    break;
                                }
                            }
                            sp5.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp5.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 spinner 6 data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP6Data(String query) {
        try {
            // The parameter is reused to hold the full statement: SELECT DISTINCT sPI, the clause,
            // then ORDER BY sPI.
            query = "SELECT DISTINCT sPI" + query + " ORDER BY " + "sPI";
            sp6List = dbMethods.getSearchedMCVsBasedOnQuery(query, "sPI");
            if (!sp6List.contains(sTM8Choices.getSp6ChoiceStr())) {
                sTM8Choices.setSp6ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 6.
     */
    private void setSP6Data() {
        try {
            sp6Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp6List);
            sp6.setAdapter(sp6Adapter);
            // Disabled only when the single offered value is "0".
            if (sp6List.size() <= 2 && sp6List.get(1).equals("0")) {
                sp6.setEnabled(false);
                ((View) sp6.getParent()).setAlpha(0.5f);
            } else {
                sp6.setEnabled(true);
                ((View) sp6.getParent()).setAlpha(1);
                if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp6.getOnItemSelectedListener();
                    sp6.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp6.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp6List.size(); i++) {
                                if (sp6List.get(i).equals(sTM8Choices.getSp6ChoiceStr())) {
                                    sp6.setSelection(i);
                                    break;
                                }
                            }
                            sp6.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp6.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 spinner 7 data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP7Data(String query) {
        try {
            // SELECT DISTINCT timer16bit with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "timer16bit" + query + " ORDER BY " + "timer16bit";
            sp7List = dbMethods.getSearchedMCVsBasedOnQuery(query, "timer16bit");
            if (!sp7List.contains(sTM8Choices.getSp7ChoiceStr())) {
                sTM8Choices.setSp7ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 7.
     */
    private void setSP7Data() {
        try {
            sp7Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp7List);
            sp7.setAdapter(sp7Adapter);
            // Disabled only when the single offered value is "0"; otherwise the held choice is
            // re-selected with the listener detached.
            if (sp7List.size() <= 2 && sp7List.get(1).equals("0")) {
                sp7.setEnabled(false);
                ((View) sp7.getParent()).setAlpha(0.5f);
            } else {
                sp7.setEnabled(true);
                ((View) sp7.getParent()).setAlpha(1);
                if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp7.getOnItemSelectedListener();
                    sp7.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp7.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp7List.size(); i++) {
                                if (sp7List.get(i).equals(sTM8Choices.getSp7ChoiceStr())) {
                                    sp7.setSelection(i);
                                    break;
                                }
                            }
                            sp7.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp7.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 Timer8bit data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSPTimer8BitData(String query) {
        try {
            // SELECT DISTINCT timer8bit with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "timer8bit" + query + " ORDER BY " + "timer8bit";
            spTimer8BitList = dbMethods.getSearchedMCVsBasedOnQuery(query, "timer8bit");
            if (!spTimer8BitList.contains(sTM8Choices.getSpTimer8BitChoiceStr())) {
                sTM8Choices.setSpTimer8BitChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to Timer8bit spinner.
     */
    private void setSPTimer8BitData() {
        try {
            spTimer8BitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, spTimer8BitList);
            spTimer8Bit.setAdapter(spTimer8BitAdapter);
            // Same merged test as setSP5Data, applied to the 8-bit timer list.
            if (spTimer8BitList.size() <= 2 && spTimer8BitList.get(1).equals("0")) {
                spTimer8Bit.setEnabled(false);
                ((View) spTimer8Bit.getParent()).setAlpha(0.5f);
            } else {
                spTimer8Bit.setEnabled(true);
                ((View) spTimer8Bit.getParent()).setAlpha(1);
                if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = spTimer8Bit.getOnItemSelectedListener();
                    spTimer8Bit.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    spTimer8Bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < spTimer8BitList.size(); i++) {
                                if (spTimer8BitList.get(i).equals(sTM8Choices.getSpTimer8BitChoiceStr())) {
                                    spTimer8Bit.setSelection(i);
                                    break;
                                }
                            }
                            spTimer8Bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    spTimer8Bit.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 UART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP9Data(String query) {
        try {
            // SELECT DISTINCT uART with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "uART" + query + " ORDER BY " + "uART";
            sp9List = dbMethods.getSearchedMCVsBasedOnQuery(query, "uART");
            if (!sp9List.contains(sTM8Choices.getSp9ChoiceStr())) {
                sTM8Choices.setSp9ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 9.
     */
    private void setSP9Data() {
        try {
            sp9Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp9List);
            sp9.setAdapter(sp9Adapter);
            // Same merged test as setSP5Data, applied to the UART list.
            if (sp9List.size() <= 2 && sp9List.get(1).equals("0")) {
                sp9.setEnabled(false);
                ((View) sp9.getParent()).setAlpha(0.5f);
            } else {
                sp9.setEnabled(true);
                ((View) sp9.getParent()).setAlpha(1);
                if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp9.getOnItemSelectedListener();
                    sp9.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp9.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp9List.size(); i++) {
                                if (sp9List.get(i).equals(sTM8Choices.getSp9ChoiceStr())) {
                                    sp9.setSelection(i);
                                    break;
                                }
                            }
                            sp9.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp9.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 USART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP10Data(String query) {
        try {
            // SELECT DISTINCT uSART with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "uSART" + query + " ORDER BY " + "uSART";
            sp10List = dbMethods.getSearchedMCVsBasedOnQuery(query, "uSART");
            if (!sp10List.contains(sTM8Choices.getSp10ChoiceStr())) {
                sTM8Choices.setSp10ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 10.
     */
    private void setSP10Data() {
        try {

            sp10Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp10List);
            sp10.setAdapter(sp10Adapter);
            // Same merged test as setSP5Data, applied to the USART list.
            if (sp10List.size() <= 2 && sp10List.get(1).equals("0")) {
                sp10.setEnabled(false);
                ((View) sp10.getParent()).setAlpha(0.5f);
            } else {
                sp10.setEnabled(true);
                ((View) sp10.getParent()).setAlpha(1);
                if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp10.getOnItemSelectedListener();
                    sp10.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp10.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp10List.size(); i++) {
                                if (sp10List.get(i).equals(sTM8Choices.getSp10ChoiceStr())) {
                                    sp10.setSelection(i);
                                    break;
                                }
                            }
                            sp10.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp10.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Load STM8 lin-UART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP11Data(String query) {
        try {
            // SELECT DISTINCT linUART with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "linUART" + query + " ORDER BY " + "linUART";
            sp11List = dbMethods.getSearchedMCVsBasedOnQuery(query, "linUART");
            if (!sp11List.contains(sTM8Choices.getSp11ChoiceStr())) {
                sTM8Choices.setSp11ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 11.
     */
    private void setSP11Data() {
        try {
            sp11Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp11List);
            sp11.setAdapter(sp11Adapter);
            // Same merged test as setSP5Data, applied to the LIN UART list.
            if (sp11List.size() <= 2 && sp11List.get(1).equals("0")) {
                sp11.setEnabled(false);
                ((View) sp11.getParent()).setAlpha(0.5f);
            } else {
                sp11.setEnabled(true);
                ((View) sp11.getParent()).setAlpha(1);
                if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp11.getOnItemSelectedListener();
                    sp11.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp11.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp11List.size(); i++) {
                                if (sp11List.get(i).equals(sTM8Choices.getSp11ChoiceStr())) {
                                    sp11.setSelection(i);
                                    break;
                                }
                            }
                            sp11.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp11.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 ADC10bit data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSPADC10BitData(String query) {
        try {
            // SELECT DISTINCT adc10bit with the given clause, ordered by the same column.
            query = "SELECT DISTINCT " + "adc10bit" + query + " ORDER BY " + "adc10bit";
            spAdc10BitList = dbMethods.getSearchedMCVsBasedOnQuery(query, "adc10bit");
            if (!spAdc10BitList.contains(sTM8Choices.getSpADC10BitChoiceStr())) {
                sTM8Choices.setSpADC10BitChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to ADC10bit spinner.
     */
    private void setSPADC10BitData() {
        try {
            spAdc10BitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, spAdc10BitList);
            spAdc10Bit.setAdapter(spAdc10BitAdapter);
            // Same merged test as setSP5Data, applied to the ADC 10-bit list.
            if (spAdc10BitList.size() <= 2 && spAdc10BitList.get(1).equals("0")) {
                spAdc10Bit.setEnabled(false);
                ((View) spAdc10Bit.getParent()).setAlpha(0.5f);
            } else {
                spAdc10Bit.setEnabled(true);
                ((View) spAdc10Bit.getParent()).setAlpha(1);
                if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = spAdc10Bit.getOnItemSelectedListener();
                    spAdc10Bit.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    spAdc10Bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < spAdc10BitList.size(); i++) {
                                if (spAdc10BitList.get(i).equals(sTM8Choices.getSpADC10BitChoiceStr())) {
                                    spAdc10Bit.setSelection(i);
                                    break;
                                }
                            }
                            spAdc10Bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    spAdc10Bit.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Get available series of STM8 microcontrollers for selected parameters
     */
    private void getSerieData(String query) {
        try {
            // The series query reuses the spinner helper with the serie column.
            query = "SELECT DISTINCT " + "serie" + query + " ORDER BY " + "serie";
            seriesList = dbMethods.getSearchedMCVsBasedOnQuery(query, "serie");
            // Drops the first row returned, so it never becomes a checkbox. On an empty result
            // this throws; the catch leaves seriesList empty and the held series unpruned.
            seriesList.remove(0); // drop the first entry
            ArrayList<String> choosedSeries = sTM8Choices.getCurrentSeries();
            if (choosedSeries.size() > 0) {
                // Removal goes through the iterator so the list can shrink while it is walked;
                // held [S1, S9] against offered [S1, S2] leaves [S1].
                Iterator<String> iterator = choosedSeries.iterator();
                while (iterator.hasNext()) {
                    if (!seriesList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                // The pruned list is the same object the choices already hold; it is set back
                // explicitly.
                sTM8Choices.setCurrentSeries(choosedSeries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get available packages of STM8 microcontrollers for selected parameters.
     */
    private void getPackData(String query) {
        try {
            query = "SELECT DISTINCT " + "packageName" + query + " ORDER BY " + "packageName";
            // Packages come from a separate helper, and no first row is dropped here, unlike
            // series.
            _STMPackList = dbMethods.getPackagesOfSelectedFamily(query);
            ArrayList<String> choosedPack = sTM8Choices.getCurrentPackage();
            // Held packages that the new list lacks are pruned the same way as series.
            if (choosedPack.size() > 0) {
                Iterator<String> iterator = choosedPack.iterator();
                while (iterator.hasNext()) {
                    if (!_STMPackList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                sTM8Choices.setCurrentPackage(choosedPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Eprom size of selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getDataEpromData(String query) {
        try {
            // AND dataEprom != 0 is appended after the clause, so the clause must already contain
            // a WHERE; every clause built in this code does.
            query = "SELECT DISTINCT dataEprom" + query + " AND dataEprom != 0 ORDER BY dataEprom";
            // Held EEPROM sizes missing from the new list are pruned below.
            dataEpromList = dbMethods.getDataEpromOfSelectedPerameters(query);
            ArrayList<String> chosenDataEprom = sTM8Choices.getCurrentDataEprom();
            if (chosenDataEprom.size() > 0) {
                Iterator<String> iterator = chosenDataEprom.iterator();
                while (iterator.hasNext()) {
                    if (!dataEpromList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                sTM8Choices.setCurrentDataEprom(chosenDataEprom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get RAM Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getRamData(String query) {
        try {
            // Range queries alias the column as value; ORDER BY value puts the lowest value first,
            // which the bars read as the minimum label and leftmost tick.
            query = "SELECT DISTINCT ram as value" + query + " ORDER BY value";
            _ramRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get FLASH Range for selected Stm8MicroController.
     *
     * @param query clause appended after the selected column.
     */
    private void getFlashData(String query) {
        try {
            // Flash values are fetched the same way; the bar is redrawn later by setFlashSeekBar.
            query = "SELECT DISTINCT flash as value" + query + " ORDER BY value";
            _flashRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get frequency Range for Stm8Microcontrollers based on selected criteria.
     *
     * @param query clause appended after the selected column.
     */
    private void getfrequencyData(String query) {
        try {
            // Frequency values, lowest first, for the frequency bar.
            query = "SELECT DISTINCT frequency as value" + query + " ORDER BY value";
            _frequencyRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get IO Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getIOData(String query) {
        try {
            // I/O counts from the iONb column, lowest first.
            query = "SELECT DISTINCT iONb as value" + query + " ORDER BY value";
            _ioRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Price Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getPriceData(String query) {
        try {
            query = "SELECT DISTINCT public_price as value" + query + " ORDER BY value";
            // Prices need the helper that returns doubles.
            _priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the chosen series as a comma separated list of quoted values for a query.
     */
    private String getChoosenSerieDataAsAppendQuery() {
        // Example: series [S1, S2] give 'S1','S2'; no series gives an empty string, which the
        // callers test for.
        String serieName = "";
        if (sTM8Choices.getCurrentSeries().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                if (i == 0) {
                    serieName = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                } else {
                    serieName += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                }
            }
        }
        return serieName;
    }

	
	/**
	 * @return display to text view string; showing series of user Choices
	 */
	private String getChoosenSerieDisaplyAsHeader() {

		// Joins the chosen series still offered with " - ", so [S1, S2] shows S1 - S2; chosen
		// series no longer offered are skipped.
		String choosenSerie = "";

		for (String string : sTM8Choices.getCurrentSeries()) {

			if (seriesList.contains(string)) {

				if (choosenSerie.isEmpty()) {

					choosenSerie = string;

				} else {

					choosenSerie += " - " + string;

				}

			}

		}

		return choosenSerie;

	}

	private String getChoosenPackDataAsAppendQuery() {
		
		// Example: packages [A, B] give 'A','B'; an empty result means no package condition.
		String stm32PackStrQuery = "";

		if (sTM8Choices.getCurrentPackage().size() > 0) {

			for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {

				if (i == 0) {

					stm32PackStrQuery = "'"
							+ sTM8Choices.getCurrentPackage().get(i) + "'";

				} else {

					stm32PackStrQuery += ",'"
							+ sTM8Choices.getCurrentPackage().get(i) + "'";

				}

			}

		}
		
		return stm32PackStrQuery;

	}
	
	private String getChoosenPackageDisaplyAsHeader() {
		
		// Joins the chosen packages still offered with " - ".
		String choosenPackage = "";
		
		for (String string : sTM8Choices.getCurrentPackage()) {

			if (_STMPackList.contains(string)) {

				if (choosenPackage.isEmpty()) {

					choosenPackage = string;

				} else {

					choosenPackage += " - " + string;

				}

			}

		}

		return choosenPackage;
		
	}
	
	private String getChoosenDataEpromAsAppendQuery() {
		
		// Example: sizes [128, 256] give '128','256'.
		String dataEpromStrQuery = "";

		if (sTM8Choices.getCurrentDataEprom().size() > 0) {

			for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {

				if (i == 0) {

					dataEpromStrQuery = "'"
							+ sTM8Choices.getCurrentDataEprom().get(i) + "'";

				} else {

					dataEpromStrQuery += ",'"
							+ sTM8Choices.getCurrentDataEprom().get(i) + "'";

				}

			}

		}
		
		return dataEpromStrQuery;

	}
	
	private String getChoosenDataEpromDisaplyAsHeader() {
		
		// Each shown size is followed by the bytes string, for example 128 and the bytes text,
		// then " - " before the next size.
		String choosenDataEprom = "";

		for (String string : sTM8Choices.getCurrentDataEprom()) {

			if (dataEpromList.contains(string)) {

				if (choosenDataEprom.isEmpty()) {

					choosenDataEprom = string + " " + mContext.getResources().getString(R.string.bytes);

				} else {

					choosenDataEprom += " - " + string + " " + mContext.getResources().getString(R.string.bytes) ;

				}

			}

		}
		
		return choosenDataEprom;
		
	}
	
	/**
	 * Builds the FROM and WHERE clause from the series, package, flash, RAM, frequency and
	 * temperature choices and from the spinner choices, including the sp8 choice on timer32bit;
	 * unlike the omitting builder, it adds no EEPROM, I/O or price conditions.
	 */
	private String getFilterSubQuery(){
		
		String stm32SeriesStrQuery = getChoosenSerieDataAsAppendQuery();

		String stm32PackStrQuery = getChoosenPackDataAsAppendQuery();
		
		// MCU is joined to Package here, so packageName conditions can be added.
		String query = " FROM MCU AS M1 JOIN "
				+ "Package AS M2 "
				+ "ON M1.RPN = M2.id "
				+ "WHERE family LIKE 'STM8'";
		
		// The series condition is built by replacing the base string, so it has to come before any
		// condition appended with +=.
		if (stm32SeriesStrQuery.length() > 0) {

			query = " FROM MCU AS M1 JOIN "
					+ "Package AS M2 "
					+ "ON M1.RPN = M2.id "
					+ "WHERE family LIKE 'STM8' AND serie IN ("
					+ stm32SeriesStrQuery + ")";

		}
		 
		if (stm32PackStrQuery.length() > 0) {

			query += " AND packageName IN (" + stm32PackStrQuery + ")";

		}

		// Range conditions follow the same -9999 rule as getSearchedResults.
		if (sTM8Choices.getCurrentMinFlash() != -9999) {

			query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxFlash() != -9999) {

			query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash()
					+ "'";

		}
		
		if (sTM8Choices.getCurrentMinRam() != -9999) {

			query += " AND ram >= '" + sTM8Choices.getCurrentMinRam()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxRam() != -9999) {

			query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam()
					+ "'";

		}
		
		if (sTM8Choices.getCurrentMinFrequency() != -9999) {

			query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxFrequency() != -9999) {

			query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency()
					+ "'";

		}
		
		//***********temperature ranges**************
		
		if (sTM8Choices.getCurrentMaxTemp() != -9999) {

			// Temperature contributes only its maximum, as a lower bound on temperatureMax.
			query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp()
					+ "'";

		}
		
		if(sTM8Choices.getSp1ChoiceStr().length() > 0){
			
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp3ChoiceStr().length() > 0){
			
			query += " AND dac12bit >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp4ChoiceStr().length() > 0){
			
			query += " AND can >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
			
		}

		if(sTM8Choices.getSp5ChoiceStr().length() > 0){
			
			query += " AND i2C >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp6ChoiceStr().length() > 0){
			
			query += " AND sPI >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp7ChoiceStr().length() > 0){
			
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
			
		}
		
		// sp8 and timer32bit have no spinner in this fragment; the condition applies only when
		// STM8Choices holds a non-empty sp8 text.
		if(sTM8Choices.getSp8ChoiceStr().length() > 0){
			
			query += " AND timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp9ChoiceStr().length() > 0){
			
			query += " AND uART >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp10ChoiceStr().length() > 0){
			
			query += " AND uSART >= '" + sTM8Choices.getSp10ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp11ChoiceStr().length() > 0){
			
			query += " AND linUART >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSpADC10BitChoiceStr().length() > 0){
			
			query += " AND adc10bit >= '" + sTM8Choices.getSpADC10BitChoiceStr() + "'";
			
		}
		
		// Callers append SELECT before the clause and ORDER BY after it.
		return query;
	}
	
	/**
	 * Builds the same kind of clause from every current choice except the one named by
	 * fieldToOmicch, so a list fetched with it offers all values still possible under the other
	 * choices. Example: omitting ram while RAM 2..8 and flash 16..64 are chosen adds the flash
	 * bounds but no RAM bounds, so the RAM bar can still offer values outside 2..8. A key that
	 * matches no field omits nothing.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String fieldToOmicch){

		String stm32SeriesStrQuery = getChoosenSerieDataAsAppendQuery();

		String stm32PackStrQuery = getChoosenPackDataAsAppendQuery();
		
		String stm32DataEpromStrQuery = getChoosenDataEpromAsAppendQuery();
		
		
		// Base clause with the family filter; every field's condition is appended to it.
		String query = " FROM MCU AS M1 JOIN "
				+ "Package AS M2 "
				+ "ON M1.RPN = M2.id "
				+ "WHERE family LIKE 'STM8'";

		// series filter, unless series is the omitted field
		
		if(!fieldToOmicch.equals("series")){
			
			// The series condition replaces the base string, so it is handled first.
			if (stm32SeriesStrQuery.length() > 0 ) {

				query = " FROM MCU AS M1 JOIN "
						+ "Package AS M2 "
						+ "ON M1.RPN = M2.id "
						+ "WHERE family LIKE 'STM8' AND serie IN ("
						+ stm32SeriesStrQuery + ")";

			}
			
		}
		
		// Packages are skipped only for the pack key.
		if(!fieldToOmicch.equals("pack")){

			if (stm32PackStrQuery.length() > 0 ) {

				query += " AND packageName IN (" + stm32PackStrQuery + ")";

			}
			
		}

		// flash range filter, unless flash is the omitted field

		if(!fieldToOmicch.equals("flash")){

			// Flash bounds are skipped for the flash key, otherwise added when set.
			if (sTM8Choices.getCurrentMinFlash() != -9999) {

				query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash()
						+ "'";

			}


			if (sTM8Choices.getCurrentMaxFlash() != -9999) {

				query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash()
						+ "'";

			}
			
		}

		// EEPROM sizes are skipped only for the dataEprom key.
		if(!fieldToOmicch.equals("dataEprom")){
			
			if (stm32DataEpromStrQuery.length() > 0 ) {

				query += " AND dataEprom IN (" + stm32DataEpromStrQuery + ")";

			}
			
		}
		
		// ram range filter, unless ram is the omitted field
		if(!fieldToOmicch.equals("ram")){
			
			// RAM bounds, skipped for the ram key.
			if (sTM8Choices.getCurrentMinRam() != -9999) {

				query += " AND ram >= '" + sTM8Choices.getCurrentMinRam()
						+ "'";

			}

			if (sTM8Choices.getCurrentMaxRam() != -9999) {

				query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam()
						+ "'";

			}
			
		}

		// frequency range filter, unless frequency is the omitted field
		if(!fieldToOmicch.equals("frequency")){
			
			if (sTM8Choices.getCurrentMinFrequency() != -9999) {

				query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxFrequency() != -9999) {

				query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency()
						+ "'";

			}
		}

		// temperature filter, unless temperature is the omitted field
		if( !fieldToOmicch.equals("temperature")){
			
			//***********temperature ranges**************
			
			if (sTM8Choices.getCurrentMaxTemp() != -9999) {

				// Only the maximum temperature is used, skipped for the temperature key.
				query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp()
						+ "'";

			}
			
		}
		
		// I/O bounds, skipped for the iONb key.
		if( !fieldToOmicch.equals("iONb")){
			
			if (sTM8Choices.getCurrentMinIO() != -9999) {

				query += " AND iONb >= '" + sTM8Choices.getCurrentMinIO()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxIO() != -9999) {

				query += " AND iONb <= '" + sTM8Choices.getCurrentMaxIO()
						+ "'";

			}
			
		}
		
		// Price bounds, skipped for the public_price key and compared as doubles.
		if( !fieldToOmicch.equals("public_price")){
			
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {

				query += " AND public_price >= '" + sTM8Choices.getCurrentMinPrice()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {

				query += " AND public_price <= '" + sTM8Choices.getCurrentMaxPrice()
						+ "'";

			}
			
		}
		

		// Each spinner condition needs both a key other than its column name and a non-empty
		// choice.
		if( !fieldToOmicch.equals("adc12bit") && sTM8Choices.getSp1ChoiceStr().length() > 0){
			
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
			
		}
		
		if( !fieldToOmicch.equals("dac12bit") && sTM8Choices.getSp3ChoiceStr().length() > 0){
			
			query += " AND dac12bit >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
			
		}
		
		if( !fieldToOmicch.equals("can") && sTM8Choices.getSp4ChoiceStr().length() > 0){
			
			query += " AND can >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("i2C") && sTM8Choices.getSp5ChoiceStr().length() > 0){
			
			query += " AND i2C >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("sPI") && sTM8Choices.getSp6ChoiceStr().length() > 0){
			
			query += " AND sPI >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("timer16bit") && sTM8Choices.getSp7ChoiceStr().length() > 0){
			
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("timer8bit") && sTM8Choices.getSpTimer8BitChoiceStr().length() > 0){
			
			query += " AND timer8bit >= '" + sTM8Choices.getSpTimer8BitChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("uART") && sTM8Choices.getSp9ChoiceStr().length() > 0){
			
			query += " AND uART >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("uSART") && sTM8Choices.getSp10ChoiceStr().length() > 0){
			
			query += " AND uSART >= '" + sTM8Choices.getSp10ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("linUART") && sTM8Choices.getSp11ChoiceStr().length() > 0){
			
			query += " AND linUART >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("adc10bit") && sTM8Choices.getSpADC10BitChoiceStr().length() > 0){
			
			query += " AND adc10bit >= '" + sTM8Choices.getSpADC10BitChoiceStr() + "'";
			
		}
		
		// The result begins with FROM, so callers put SELECT DISTINCT in front and ORDER BY after
		// it.
		return query;
		
	}
	
	
	/**
	 * Runs after a series toggle: refetches every other list with the filter that omits that
	 * list's own field, rebuilds the package and EEPROM panels at once, redraws all bars after
	 * their lists are loaded, then refetches and binds each spinner. The series panel itself is
	 * left as the user set it.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {

		// update the Pack list based on
		// flash, ram, frequency, temp and series
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		// The package panel is rebuilt immediately so its checkboxes match the narrowed list.
		setPackageViews();
		
		// update the flash list
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

		// EEPROM is fetched and its panel rebuilt right away, before the ranges.
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();


		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		// The price list is refreshed like the other ranges before the bars are drawn.
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", "SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		// All range lists, including temperature, are loaded by now, so every bar is drawn from
		// current data.
		setSeekbars();

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		// Spinners are refreshed after the bars; each fetch may clear its held choice if the
		// narrowed list lacks it.
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();
		

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();


	}
	
	/**
	 * Runs after a package toggle: the same refresh as the series update, but the series panel is
	 * rebuilt and the package panel left untouched.
	 */
	private void updateFieldsWhenPackageIsSeelcted(){

		// update the series list based on
		// flash, ram, frequency, temp and packs
		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		// The series panel is rebuilt so its checkboxes match the narrowed series list.
		setSerieViews();
		
		// update the flash list
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();

		

		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", 
								"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		// Bars are drawn only after every range list, temperature included, is loaded.
		setSeekbars();

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();
	
		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}

	/**
	 * Runs after the flash bar is released: refreshes every other field, then redraws every bar
	 * except flash, so the flash thumbs stay where the user left them.
	 */
	private void updateFieldsWhenFlashIsSeelcted() {

		// Series are narrowed by the new flash bounds and the panel rebuilt.
		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		setSerieViews();
		
		// update the Pack list
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		setPackageViews();
		
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();

		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", 
								"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();
		
		
		// The flash bar is not redrawn here, and its list is not refetched.
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();

	}

	/**
	 * Refreshes every field except p_notInsrted, the one just changed, as the series, package,
	 * flash and ADC 10-bit updates above do: each list is fetched again with the filter that omits
	 * its own field, so it offers only what the MCUs matching all the other choices still have.
	 * The changed field keeps its list and view, so its own choice is not reset under the user.
	 * Keys are those of getFilterSubQueryOmitTheSelectedField. The count is updated by the caller
	 * (getSearchedResults).
	 *
	 * @param p_notInsrted : field left out, its list and view are not refreshed
	 */
	private void updateAllfiledsExceptSelectedFiled(String p_notInsrted) {

		// Series and package panels are rebuilt as soon as their lists are refetched.
		if (!p_notInsrted.equals("series")) {
			getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
			setSerieViews();
		}

		// Packages are skipped only when pack is the field that changed.
		if (!p_notInsrted.equals("pack")) {
			getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
			setPackageViews();
		}

		// The flash list is refetched here; its bar is drawn further down with the other bars.
		if (!p_notInsrted.equals("flash"))
			getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

		// The EEPROM panel is rebuilt immediately after its list.
		if (!p_notInsrted.equals("dataEprom")) {
			getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
			setDataEPRAMDynamicViews();
		}

		if (!p_notInsrted.equals("ram"))
			getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		if (!p_notInsrted.equals("frequency"))
			getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));

		if (!p_notInsrted.equals("iONb"))
			getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));

		if (!p_notInsrted.equals("public_price"))
			getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list: distinct temperatureMin and temperatureMax values, each ascending
		if (!p_notInsrted.equals("temperature"))
			_temperatureRangeList = dbMethods
					.getRangeValueFromMUCOfTempratureOrVoltage(
							"SELECT DISTINCT temperatureMin as value"
									+ getFilterSubQueryOmitTheSelectedField("temperature")
									+ " ORDER BY value",
							"SELECT DISTINCT temperatureMax as value"
									+ getFilterSubQueryOmitTheSelectedField("temperature")
									+ " ORDER BY value");

		// The bars are drawn after all their lists are fetched (as setSeekbars does). The bar of
		// the changed range is skipped: redrawing it would move its thumbs back.
		if (!p_notInsrted.equals("flash"))
			setFlashSeekBar();
		if (!p_notInsrted.equals("ram"))
			setRAMSeekBar();
		if (!p_notInsrted.equals("frequency"))
			setFrequencySeekBar();
		if (!p_notInsrted.equals("temperature"))
			setTemperatureSeekBar();
		if (!p_notInsrted.equals("iONb"))
			setIOSeekBar();
		if (!p_notInsrted.equals("public_price"))
			setPriceSeekBar();

		// update the spinner lists, each fetch before its set
		if (!p_notInsrted.equals("adc12bit")) {
			fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
			setSP1Data();
		}

		if (!p_notInsrted.equals("dac12bit")) {
			fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
			setSP3Data();
		}

		if (!p_notInsrted.equals("can")) {
			fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
			setSP4Data();
		}

		if (!p_notInsrted.equals("i2C")) {
			fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
			setSP5Data();
		}

		if (!p_notInsrted.equals("sPI")) {
			fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
			setSP6Data();
		}

		if (!p_notInsrted.equals("timer16bit")) {
			fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
			setSP7Data();
		}

		if (!p_notInsrted.equals("timer8bit")) {
			fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
			setSPTimer8BitData();
		}

		if (!p_notInsrted.equals("uART")) {
			fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
			setSP9Data();
		}

		if (!p_notInsrted.equals("uSART")) {
			fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
			setSP10Data();
		}

		if (!p_notInsrted.equals("linUART")) {
			fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
			setSP11Data();
		}

		if (!p_notInsrted.equals("adc10bit")) {
			fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
			setSPADC10BitData();
		}

	}

	// EEPROM chosen: every other field narrowed to the MCUs with the chosen EEPROM sizes
	private void updateFieldsWhenDataEpromIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("dataEprom");

	}

	// RAM range chosen: every other field narrowed, the RAM bar keeps its thumbs
	private void updateFieldsWhenRAMIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("ram");

	}

	// frequency range chosen: every other field narrowed, the frequency bar keeps its thumbs
	private void updateFieldsWhenFrequencyIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("frequency");

	}

	// temperature chosen: every other field narrowed, the temperature bar keeps its thumb
	private void updateFieldsWhentemperatureIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("temperature");

	}

	// I/O range chosen: every other field narrowed, the I/O bar keeps its thumbs
	private void updateFieldsWhenIOIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("iONb");

	}

	// price range chosen: every other field narrowed, the price bar keeps its thumbs
	private void updateFieldsWhenPriceIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("public_price");

	}

	// ADC 12-bit (sp1) chosen: every other field narrowed
	private void updateFieldsWhenAdc12bitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("adc12bit");

	}

	// DAC 12-bit (sp3) chosen: every other field narrowed
	private void updateFieldsWhenDac12bitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("dac12bit");

	}

	// CAN (sp4) chosen: every other field narrowed
	private void updateFieldsWhenCanIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("can");

	}

	// I2C (sp5) chosen: every other field narrowed
	private void updateFieldsWhenI2CIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("i2C");

	}

	// SPI (sp6) chosen: every other field narrowed
	private void updateFieldsWhenSPIIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("sPI");

	}

	// 16-bit timer (sp7) chosen: every other field narrowed
	private void updateFieldsWhenTimer16bitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("timer16bit");

	}

	// 8-bit timer chosen: every other field narrowed
	private void updateFieldsWhenTimer8bitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("timer8bit");

	}

	// UART (sp9) chosen: every other field narrowed
	private void updateFieldsWhenUARTbitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("uART");

	}

	// USART (sp10) chosen: every other field narrowed
	private void updateFieldsWhenUSARTbitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("uSART");

	}

	// LIN UART (sp11) chosen: every other field narrowed
	private void updateFieldsWhenLINUARTbitIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("linUART");

	}



    /**
     * Restores a saved search: fills the current choices from the JSON options,
     * refreshes the filter fields, then shows the results.
     */
    private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
        /**
         * Raw JSON text of the saved search, parsed in onPreExecute.
         */
        String _options;

        /**
         * Keeps the options; nothing is parsed until execute runs.
         */
        SaveSearchDBTask(String options) {
            this._options = options;
        }

        @Override
        protected void onPostExecute(String values) {
            showResult();
            getSearchedResults();
        }

        @Override
        protected void onPreExecute() {
            try {
                // Replaces the saveSearch field, so the parsed options stay there until the next
                // save.
                saveSearch = new JSONObject(_options);
                // Each key is optional; only the keys present restore a choice.
                if (saveSearch.has("serie")) {
                    JSONArray array = saveSearch.getJSONArray("serie");
                    for (int x = 0; x < array.length(); x++) {
                        // Added to lists that resetAll emptied just before this task ran, so no
                        // value is duplicated.
                        sTM8Choices.getCurrentSeries().add(array.getString(x));
                    }
                }
                if (saveSearch.has("Package")) {
                    JSONArray array = saveSearch.getJSONArray("Package");
                    for (int x = 0; x < array.length(); x++) {
                        sTM8Choices.getCurrentPackage().add(array.getString(x));
                    }
                }
                // A range is restored only when both of its keys are present.
                if (saveSearch.has("Flash MIN") && saveSearch.has("Flash MAX")) {
                    sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
                    sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
                }
                if (saveSearch.has("dataEprom")) {
                    JSONArray array = saveSearch.getJSONArray("dataEprom");
                    for (int x = 0; x < array.length(); x++) {
                        sTM8Choices.getCurrentDataEprom().add(array.getString(x));
                    }
                }
                if (saveSearch.has("RAM MIN") && saveSearch.has("RAM MAX")) {
                    sTM8Choices.setCurrentMinRam(saveSearch.getInt("RAM MIN"));
                    sTM8Choices.setCurrentMaxRam(saveSearch.getInt("RAM MAX"));
                }
                if (saveSearch.has("Frequency MIN") && saveSearch.has("Frequency MAX")) {
                    sTM8Choices.setCurrentMinFrequency(saveSearch.getInt("Frequency MIN"));
                    sTM8Choices.setCurrentMaxFrequency(saveSearch.getInt("Frequency MAX"));
                }
                // The temperature keys use the same spelling that saveSearch writes.
                if (saveSearch.has("Temparature MIN") && saveSearch.has("Temparature MAX")) {
                    sTM8Choices.setCurrentMinTemp(saveSearch.getInt("Temparature MIN"));
                    sTM8Choices.setCurrentMaxTemp(saveSearch.getInt("Temparature MAX"));
                }
                if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
                    sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
                    sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
                }
                // Prices are read as doubles, the other ranges as ints.
                if (saveSearch.has("Price MIN") && saveSearch.has("Price MAX")) {
                    sTM8Choices.setCurrentMinPrice(saveSearch.getDouble("Price MIN"));
                    sTM8Choices.setCurrentMaxPrice(saveSearch.getDouble("Price MAX"));
                }
                // Spinner choices are restored as raw text; the spinners re-select them when their
                // lists are bound.
                if (saveSearch.has("adc10bit")) {
                    sTM8Choices.setSpADC10BitChoiceStr(saveSearch.getString("adc10bit"));
                }
                if (saveSearch.has("adc12bit")) {
                    sTM8Choices.setSp1ChoiceStr(saveSearch.getString("adc12bit"));
                }
                if (saveSearch.has("dac12bit")) {
                    sTM8Choices.setSp3ChoiceStr(saveSearch.getString("dac12bit"));
                }
                if (saveSearch.has("can")) {
                    sTM8Choices.setSp4ChoiceStr(saveSearch.getString("can"));
                }
                if (saveSearch.has("i2C")) {
                    sTM8Choices.setSp5ChoiceStr(saveSearch.getString("i2C"));
                }
                if (saveSearch.has("sPI")) {
                    sTM8Choices.setSp6ChoiceStr(saveSearch.getString("sPI"));
                }
                if (saveSearch.has("timer8bit")) {
                    sTM8Choices.setSpTimer8BitChoiceStr(saveSearch.getString("timer8bit"));
                }
                if (saveSearch.has("timer16bit")) {
                    sTM8Choices.setSp7ChoiceStr(saveSearch.getString("timer16bit"));
                }
                if (saveSearch.has("uART")) {
                    sTM8Choices.setSp9ChoiceStr(saveSearch.getString("uART"));
                }
                if (saveSearch.has("uSART")) {
                    sTM8Choices.setSp10ChoiceStr(saveSearch.getString("uSART"));
                }
                if (saveSearch.has("linUART")) {
                    sTM8Choices.setSp11ChoiceStr(saveSearch.getString("linUART"));
                }
                // resetAll filled the fields before these choices were restored: they are filled
                // again so that each field shows its restored choice, the one the update below
                // leaves out included.
                resetToAllFields();
                // Only the first key found in this fixed order picks the update. Example: a search
                // saved with flash and RAM but no series, package or EEPROM runs the RAM update,
                // because RAM MIN is tested before Flash MIN.
                if (saveSearch.has("serie")) {
                    updateFieldsWhenSerieIsSeelcted();
                } else if (saveSearch.has("Package")) {
                    updateFieldsWhenPackageIsSeelcted();
                } else if (saveSearch.has("dataEprom")) {
                    updateFieldsWhenDataEpromIsSeelcted();
                } else if (saveSearch.has("RAM MIN")) {
                    updateFieldsWhenRAMIsSeelcted();
                } else if (saveSearch.has("Flash MIN")) {
                    updateFieldsWhenFlashIsSeelcted();
                } else if (saveSearch.has("Frequency MIN")) {
                    updateFieldsWhenFrequencyIsSeelcted();
                } else if (saveSearch.has("Temparature MIN")) {
                    updateFieldsWhentemperatureIsSeelcted();
                } else if (saveSearch.has("IO MIN")) {
                    updateFieldsWhenIOIsSeelcted();
                } else if (saveSearch.has("Price MIN")) {
                    updateFieldsWhenPriceIsSeelcted();
                } else if (saveSearch.has("adc10bit")) {
                    updateFieldsWhenADC10BitIsSeelcted();
                } else if (saveSearch.has("adc12bit")) {
                    updateFieldsWhenAdc12bitIsSeelcted();
                } else if (saveSearch.has("dac12bit")) {
                    updateFieldsWhenDac12bitIsSeelcted();
                } else if (saveSearch.has("timer16bit")) {
                    updateFieldsWhenTimer16bitIsSeelcted();
                } else if (saveSearch.has("timer8bit")) {
                    updateFieldsWhenTimer8bitIsSeelcted();
                } else if (saveSearch.has("can")) {
                    updateFieldsWhenCanIsSeelcted();
                } else if (saveSearch.has("i2C")) {
                    updateFieldsWhenI2CIsSeelcted();
                } else if (saveSearch.has("sPI")) {
                    updateFieldsWhenSPIIsSeelcted();
                } else if (saveSearch.has("uART")) {
                    updateFieldsWhenUARTbitIsSeelcted();
                } else if (saveSearch.has("uSART")) {
                    updateFieldsWhenUSARTbitIsSeelcted();
                } else if (saveSearch.has("linUART")) {
                    updateFieldsWhenLINUARTbitIsSeelcted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The background step has nothing to do; the null result reaches onPostExecute unused.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Shows a single-button alert titled with the app name; the button only closes it.
     */
    public void dilague(String msg) {
        AlertDialog.Builder builder = null;
        // The custom dialog style is used only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(),
                    R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        // The title is the app_name string.
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setNeutralButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Rebuilds the saveSearch JSON from the current choices. Example: series [S1] still offered
     * and flash bounds 8 and 32 give {"serie":["S1"],"Flash MIN":8,"Flash
     * MAX":32,"FAMILY":"stm8"}. Keys match those read by SaveSearchDBTask.
     */
    public void saveSearch() {
        try {
            // A new object each time, so choices cleared since the last save leave no old keys.
            saveSearch = new JSONObject();
            // The array is written whenever series are held, even if none of them is still
            // offered, so the key may hold an empty array.
            if (sTM8Choices.getCurrentSeries().size() != 0) {
                JSONArray array = new JSONArray();
                for (String serie : sTM8Choices.getCurrentSeries()) {
                    // Only series still in the offered list are saved.
                    if (seriesList.contains(serie))
                        array.put(serie);
                }
                saveSearch.put("serie", array);
            }
            if (sTM8Choices.getCurrentPackage().size() != 0) {
                JSONArray array = new JSONArray();
                for (String pack : sTM8Choices.getCurrentPackage()) {
                    if (_STMPackList.contains(pack))
                        array.put(pack);
                }
                saveSearch.put("Package", array);
            }
            // A range is saved only when both bounds are set.
            if (sTM8Choices.getCurrentMinFlash() != -9999
                    && sTM8Choices.getCurrentMaxFlash() != -9999) {
                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentDataEprom().size() != 0) {
                JSONArray array = new JSONArray();
                for (String dataEprom : sTM8Choices.getCurrentDataEprom()) {
                    if (dataEpromList.contains(dataEprom))
                        array.put(dataEprom);
                }
                saveSearch.put("dataEprom", array);
            }
            if (sTM8Choices.getCurrentMinRam() != -9999
                    && sTM8Choices.getCurrentMaxRam() != -9999) {
                saveSearch.put("RAM MIN", sTM8Choices.getCurrentMinRam());
                saveSearch.put("RAM MAX", sTM8Choices.getCurrentMaxRam());
            }
            if (sTM8Choices.getCurrentMinFrequency() != -9999
                    && sTM8Choices.getCurrentMaxFrequency() != -9999) {
                saveSearch.put("Frequency MIN",
                        sTM8Choices.getCurrentMinFrequency());
                saveSearch.put("Frequency MAX",
                        sTM8Choices.getCurrentMaxFrequency());
            }
            if (sTM8Choices.getCurrentMinTemp() != -9999
                    && sTM8Choices.getCurrentMaxTemp() != -9999) {
                saveSearch.put("Temparature MIN",
                        sTM8Choices.getCurrentMinTemp());
                saveSearch.put("Temparature MAX",
                        sTM8Choices.getCurrentMaxTemp());
            }
            if (sTM8Choices.getCurrentMinIO() != -9999
                    && sTM8Choices.getCurrentMaxIO() != -9999) {
                saveSearch.put("IO MIN", sTM8Choices.getCurrentMinIO());
                saveSearch.put("IO MAX", sTM8Choices.getCurrentMaxIO());
            }
            // The int literal is promoted to double, so this matches the -9999.0 marker.
            if (sTM8Choices.getCurrentMinPrice() != -9999
                    && sTM8Choices.getCurrentMaxPrice() != -9999) {
                saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
                saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
            }
            // Spinner choices are saved under their column names.
            if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
                saveSearch.put("adc10bit", sTM8Choices.getSpADC10BitChoiceStr());
            }
            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                saveSearch.put("adc12bit", sTM8Choices.getSp1ChoiceStr());
            }
            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                saveSearch.put("dac12bit", sTM8Choices.getSp3ChoiceStr());
            }
            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                saveSearch.put("can", sTM8Choices.getSp4ChoiceStr());
            }
            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                saveSearch.put("i2C", sTM8Choices.getSp5ChoiceStr());
            }
            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                saveSearch.put("sPI", sTM8Choices.getSp6ChoiceStr());
            }
            if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
                saveSearch.put("timer8bit",
                        sTM8Choices.getSpTimer8BitChoiceStr());
            }
            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                saveSearch.put("timer16bit", sTM8Choices.getSp7ChoiceStr());
            }
            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                saveSearch.put("uART", sTM8Choices.getSp9ChoiceStr());
            }
            if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
                saveSearch.put("uSART", sTM8Choices.getSp10ChoiceStr());
            }
            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                saveSearch.put("linUART", sTM8Choices.getSp11ChoiceStr());
            }
            // The family tag is added only when some choice was saved, so an empty search stays an
            // empty object.
            if(saveSearch.length() != 0) {
                saveSearch.put(family, "stm8");
            }
            // Logs the final JSON.
            Log.i("Array", "" + saveSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a saved search: shows the progress bar, waits one second, clears every choice and
     * list, then runs SaveSearchDBTask with the given options.
     */
    public void setSavedSearhOptions(final String _options) {
        try {
            // The view exists here because this is called from onCreateView after inflation.
            rootView.findViewById(R.id.progressBar_stm8).setVisibility(
                    View.VISIBLE);
            Handler handler = new Handler();
            // The delay lets onCreateView finish and attach all listeners before the replay
            // starts.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Clearing first means the restored choices start from empty lists and fully
                    // reloaded options.
                    resetAll();
                    // execute runs onPreExecute on this thread right away, so the restore happens
                    // inside this posted runnable.
                    new SaveSearchDBTask(_options).execute();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the activity to both listener interfaces; an activity that lacks either one fails
     * here, before any view is built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both references point to the same activity object.
            listener = (OnSearchByCretiriaSTM8ResultsListener) activity;
            loadDataListener = (OnDataLoadCompleListener) activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with the activity's text in the message.
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Runs after an ADC 10-bit change: refreshes every other list with the filter omitting that
     * list's own field, rebuilds the checkbox panels, redraws all range bars, then refetches and
     * binds every spinner except the ADC 10-bit one, so that spinner keeps the user's row.
     */
    private void updateFieldsWhenADC10BitIsSeelcted() {
        // The clause is rebuilt for each field so each list is narrowed by every choice except its
        // own.
        String subQuary = getFilterSubQueryOmitTheSelectedField("series");
        getSerieData(subQuary);
        setSerieViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("pack");
        getPackData(subQuary);
        setPackageViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("flash");
        getFlashData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("dataEprom");
        getDataEpromData(subQuary);
        setDataEPRAMDynamicViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("ram");
        getRamData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("frequency");
        getfrequencyData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("iONb");
        getIOData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("public_price");
        getPriceData(subQuary);
        _temperatureRangeList = dbMethods
                .getRangeValueFromMUCOfTempratureOrVoltage(
                        "SELECT DISTINCT " + "temperatureMin"
                                + " as value" + getFilterSubQueryOmitTheSelectedField("temperature")
                                + " ORDER BY value", "SELECT DISTINCT "
                                + "temperatureMax" + " as value"
                                + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value");
        // All range lists, temperature included, are loaded before any bar is redrawn.
        setSeekbars();
        // Spinners are refreshed after the bars; the ADC 10-bit spinner is left out.
        subQuary = getFilterSubQueryOmitTheSelectedField("adc12bit");
        fetachSP1Data(subQuary);
        setSP1Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("dac12bit");
        fetachSP3Data(subQuary);
        setSP3Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("can");
        fetachSP4Data(subQuary);
        setSP4Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("i2C");
        fetachSP5Data(subQuary);
        setSP5Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("sPI");
        fetachSP6Data(subQuary);
        setSP6Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("timer16bit");
        fetachSP7Data(subQuary);
        setSP7Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("timer8bit");
        fetachSPTimer8BitData(subQuary);
        setSPTimer8BitData();
        subQuary = getFilterSubQueryOmitTheSelectedField("uART");
        fetachSP9Data(subQuary);
        setSP9Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("uSART");
        fetachSP10Data(subQuary);
        setSP10Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("linUART");
        fetachSP11Data(subQuary);
        setSP11Data();
    }

}
