/*
 * Runs the STM8 search-by-criteria screen. It offers checkbox lists for series, package and data
 * EEPROM, range bars for flash, RAM, frequency, I/O and price, a one-thumb temperature bar, and
 * spinners for peripheral counts, all filled from SQL strings run through DBmethods. On first
 * display a worker thread fills the option lists and posts back to the main thread, which builds
 * the controls and runs a first search. Each user change is written into the STM8Choices of the
 * current view. The other fields' options are then refetched with a filter that leaves out the
 * changed field, and the full search is rebuilt to update the result count. Choices can be written
 * to a JSON string and replayed into a later view through the static saved-search flag.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import org.json.JSONArray;

/**
 * Each onCreateView creates a new STM8Choices, so choices last only as long as one view; the JSON
 * built by saveSearch is what carries them into a later view. After the first load, all list
 * fetching, view building and searching happen on the main thread, inside click, touch, selection
 * and handler callbacks.
 */
public class Stm8TabletFragment extends Fragment {

	/**
	 * Set from getActivity() in onCreate and used for resources and the layout inflater in later
	 * callbacks, so it is null until onCreate has run.
	 */
	private Context mContext;

	/* STM8 spinners & spinners arrays list */
	//ADC 10 bit
	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp11, sp10, spAdc10Bit,
			spTimer8Bit;
	/**
	 * Each setSPxData creates a new adapter over the list that its fetch has just replaced, so an
	 * adapter always shows the latest fetched list rather than an earlier list object.
	 */
	private ArrayAdapter<String> sp1Adapter, sp3Adapter, sp4Adapter,
			sp5Adapter, sp6Adapter, sp7Adapter, spTimer8BitAdapter,
			sp9Adapter, sp11Adapter, sp10Adapter, spAdc10BitAdapter;
	private RangeBar frequencySeekBar;
	//Temperature
	private SeekBar temperatureSeekBar;
	//IO
	private RangeBar ramMemorySeekBar,  flashMemorySeekBar, ioSeekBar;
	/**
	 * Header summaries of the current choice; updateHeaderSeelcedFildsTexts fills them after each
	 * successful search and resetAll blanks them.
	 */
	private TextView  seriesSelectedListTv,
			packSelectedListTv, frequencyselectedTV,ioselectedTV;

	/**
	 * Holds the JSON last built by saveSearch or parsed by SaveSearchDBTask; both assign a new
	 * object rather than adding to the old one, so no keys survive from an earlier search.
	 */
	private JSONObject saveSearch = new JSONObject();
	/* Touch receivers of the panel headers */
	private RelativeLayout seriesHeader, _packageHeader, flashMemoryHeader,
			ramHeader, ioHeader, frequencyHeader, temperatureHeader,eEPROMMemoryHeader, priceHeader;
	//Series
	// header fields
	private ImageView seriesArrow, _packageArrow, flashMemoryArrow, ramArrow, ioArrow,
			frequencyArrow, temperatureArrow, eEPROMMemoryArrow, priceArrow;
	//Price
	private RangeBar priceSeekBar;
	/**
	 * The ...SeekBarTV views show the live "from X to Y" text of each bar.
	 * updateHeaderSeelcedFildsTexts copies that text into the matching ...selectedTV header only
	 * when both ends of the range are set.
	 */
	private TextView  priceselectedTV, priceSeekBarTV,frequencySeekBarTV, temperatureselectedTV,temperatureSeekBarTV,ePROMselectedTV,ioSeekBarTV,ramselectedTV,
			flashselectedTV, flashMemorySeekBarTV, ramSeekBarTV;
	
	//Search
	private DBmethods dbMethods;
	/**
	 * Inflated in onCreateView; the bar setters look up their fixed min and max label views in it
	 * on every call rather than caching them.
	 */
	private View rootView;
	/**
	 * Created when the fragment is constructed, so it posts to that thread's looper; the loader
	 * thread passes runInUIThread to it so the lists are turned into views on that thread and not
	 * on the worker.
	 */
	private Handler mHandler = new Handler();
	/* Non blocking main thread variables */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * JSON key that saveSearch sets to stm8 when at least one choice was written.
	 */
	String family = "FAMILY";
	/* Search reset and result textviews */
	private TextView see_N_Results, resetTv;
	/**
	 * Static, so the flag is shared by every instance of this fragment. setSearch and the tablet's
	 * tab host set it; onCreateView clears it once the options are applied.
	 */
	static boolean isSavedSearch = false;
	/**
	 * Options JSON that onCreateView replays when isSavedSearch is set; SaveSearchDBTask parses it
	 * with the same keys that saveSearch writes.
	 */
	static String savedOptions = "";
	/**
	 * Replaced by a new list on each getSearchedResults run, stored in the application when the
	 * user opens the results, and cleared by resetAll and by an out-of-range temperature touch.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
	/**
	 * Holds the user's current min/max choices; -9999 (or -9999.0 for price) in a field means that
	 * bound is not set.
	 */
///////////////////////////////////////////////////////////////////////////////////
// search by criteria
///////////////////////////////////////////////////////////////////////////////////
	private STM8Choices sTM8Choices;
	/**
	 * The listeners are assigned in onAttach by casting the host activity; finishDisplay,
	 * setResult and the click handlers call them directly, so the fragment must be attached before
	 * any of these run.
	 */
	private OnSearchByCretiriaSTM8ResultsListener listener;
	private OnSearchByCretiriaSTM8ResultsGrayedOutListener grayedOutlistener;
	private OnDataLoadCompleListener loadDataListener;

	// Column / key names used for the STM8 search criteria
	private final String FAMILY = "STM8";
	/**
	 * These strings equal the column names used in the SQL below and the field keys compared in
	 * getFilterSubQueryOmitTheSelectedField; the code spells those keys out as literals where it
	 * uses them.
	 */
	private final String ADC12bit = "adc12bit";
	private final String ADC16bit = "adc16bit";
	private final String DAC12bit = "dac12bit";
	private final String CAN = "can";
	private final String I2C = "i2C";
	private final String SPI = "sPI";
	private final String TIMER16bit = "timer16bit";
	private final String TIMER8bit = "timer8bit";
	private final String UART = "uART";
	private final String USART = "uSART";
	private final String SERIES = "series";
	private final String PACK = "pack";
	private final String FLASH = "flash";
	private final String RAM = "ram";
	private final String EPROM = "dataEprom";
	private final String FREQUENCY = "frequency";
	private final String TEMP = "temperature";
	private final String IO = "iONb";
	private final String ADC10bit = "adc10bit";
	private final String public_price = "public_price";
	private final String LIN_UART = "linUART";

	/**
	 * One option list per spinner. The spinner listeners treat position 0 as "no choice", so entry
	 * 0 is never stored as a choice. Each fetachSPxData assigns a new list object, so the matching
	 * setSPxData must run afterwards to put it in an adapter.
	 */
	private ArrayList<String> sp1List = new ArrayList<String>();
	private ArrayList<String> sp3List = new ArrayList<String>();
	private ArrayList<String> sp4List = new ArrayList<String>();
	private ArrayList<String> sp5List = new ArrayList<String>();
	private ArrayList<String> sp6List = new ArrayList<String>();
	private ArrayList<String> sp7List = new ArrayList<String>();
	private ArrayList<String> spTimer8BitList = new ArrayList<String>();
	private ArrayList<String> sp9List = new ArrayList<String>();
	private ArrayList<String> sp11List = new ArrayList<String>();
	private ArrayList<String> sp10List = new ArrayList<String>();
	private ArrayList<String> spAdc10BitList = new ArrayList<String>();
	/**
	 * _STMPackList, seriesList and dataEpromList feed the checkbox panels. A held choice is kept
	 * only while its list still contains it; getSerieData, getPackData and getDataEpromData prune
	 * the others.
	 */
	private ArrayList<String> _STMPackList = new ArrayList<String>();
	private ArrayList<String> seriesList = new ArrayList<String>();
	private ArrayList<String> dataEpromList = new ArrayList<String>();
	/**
	 * The range lists are read as ascending values, since their queries end in ORDER BY value.
	 * Index 0 is the minimum and the last index the maximum, and bar thumb indices map directly
	 * onto list positions.
	 */
	private ArrayList<Integer> _ramRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _flashRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _frequencyRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _temperatureRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _ioRangeList = new ArrayList<Integer>();
	/**
	 * Price values are doubles, so the unset marker for price is compared as -9999.0.
	 */
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();

	// Marker value for an unset range
	private final int EMPTY = -9999;

	/**
	 * Called when the user opens a non-empty result, after the list and the search JSON have been
	 * stored in the application.
	 */
	public interface OnSearchByCretiriaSTM8ResultsListener {
		public void OnSearchByCretiriaResults();
	}

	private OnSearchByCretiriaSTM8ResetResultsListener resetlistener;

	/**
	 * Called after the reset link has cleared every choice, reloaded all fields and rerun the
	 * search.
	 */
	public interface OnSearchByCretiriaSTM8ResetResultsListener {
		public void OnRefresh();
	}

	/**
	 * Called by setResult after each count update whenever the application already holds a
	 * non-empty searched list.
	 */
	public interface OnSearchByCretiriaSTM8ResultsGrayedOutListener {
		public void OnSearchByCretiriaResultsGrayedOut();
	}

	/**
	 * Called once the controls are built: at the end of finishDisplay after the first load, and in
	 * SaveSearchDBTask after a saved search has been replayed.
	 */
	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment.
	 */
	public Stm8TabletFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here for the resource and inflater lookups made by later callbacks; getActivity()
		// returns the host from this point.
		mContext = getActivity();

		// Shared DB helper held by the application; every query in this fragment goes through it.
		dbMethods = STMApplication.getdBMethods();
		// Declares that this fragment takes part in the options menu.
		setHasOptionsMenu(true);

	}

	/**
	 * backgroundTask runs on a worker thread and runInUIThread on the main thread. Both are rebuilt on
	 * each onCreateView; a saved search leaves backgroundTask null.
	 */
	private Runnable runInUIThread;
	private Runnable backgroundTask;

	
	/**
	 * Public entry point to resetAll; the reset link also comes through here before it notifies
	 * resetlistener.
	 */
	public void setResetAll() {
		resetAll();
	}

	

	/**
	 * Gives each header summary the italic face loaded from the activity's assets. Any failure
	 * only prints its trace and leaves the remaining views with their default face.
	 */
	private void setExternalFont() {
		try {
			seriesSelectedListTv.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			packSelectedListTv.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			flashselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ramselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			frequencyselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));

			temperatureselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ePROMselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ioselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/* Search result panel and filter panels */
	private LinearLayout resultPanel, flashMemoryPanel,
			ramPanel, seriesPanel, _packagePanel, ioPanel, frequencyPanel,
			eEPROMMemoryPanel, temperaturePanel, pricePanel;

	/**
	 * Inflates the layout, binds every view, then starts either the first load or a saved-search
	 * replay, and wires the header, result, reset and spinner listeners. Both the load's post back
	 * and the replay's delayed run queue on the main looper, so they cannot run before this method
	 * returns and every listener below is attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new choice set for each view: choices from an earlier view are lost unless the
		// saved-search branch below replays them.
		sTM8Choices = new STM8Choices();

		// attachToRoot is false because the framework adds the returned view to container itself.
		rootView = inflater.inflate(R.layout.stm8_layout, container, false);

		/* Search result panel */
		resultPanel = (LinearLayout) rootView.findViewById(R.id.result_view);

		/* Search reset textview */
		resetTv = (TextView) rootView.findViewById(R.id.reset_text);
		// Tapping this text opens the results; setResult rewrites it with the count after each
		// search.
		see_N_Results = (TextView) rootView.findViewById(R.id.result_text);

		/* Touch receivers of the panel headers */
		seriesHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_series_header);
		flashMemoryHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_flash_memory_header);
		eEPROMMemoryHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_eeprom_memory_header);
		ramHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_ram_header);
		frequencyHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_frequency_header);
		temperatureHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_temperature_header);
		_packageHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_package_header);

		// Each filter has a header to tap, a collapsible panel and an arrow; range filters also
		// have a bar and a live text, and the ...selectedTV views summarise the choice inside the
		// header.
		seriesPanel = (LinearLayout) rootView.findViewById(R.id.stm8_series_dynamic);
		seriesArrow = (ImageView) rootView.findViewById(R.id.stm8_series_arrow);

		_packagePanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_package_dynamic);
		_packageArrow = (ImageView) rootView.findViewById(R.id.stm8_package_arrow);

		ramPanel = (LinearLayout) rootView.findViewById(R.id.stm8_ram_dynamic);
		ramArrow = (ImageView) rootView.findViewById(R.id.stm8_ram_arrow);
		ramMemorySeekBar = (RangeBar) rootView
				.findViewById(R.id.stm8_ram_seekbar);
		ramSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_ram_seek_value);

		/* Flash Memory Panel */

		flashMemoryPanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_flash_memory_dynamic);
		flashMemoryArrow = (ImageView) rootView
				.findViewById(R.id.stm8_flash_memory_arrow);
		flashMemorySeekBar = (RangeBar) rootView
				.findViewById(R.id.stm8_flash_memory_seekbar);
		flashMemorySeekBarTV = (TextView) rootView
				.findViewById(R.id.stm8_flash_memory_seek_value);

		/* EEPROM memory Panel */
		eEPROMMemoryPanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_eeprom_memory_dynamic);
		eEPROMMemoryArrow = (ImageView) rootView
				.findViewById(R.id.stm8_eeprom_memory_arrow);

		/* Frequency Panel */
		frequencyPanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_frequency_dynamic);
		frequencyArrow = (ImageView) rootView
				.findViewById(R.id.stm8_frequency_arrow);
		frequencySeekBar = (RangeBar) rootView
				.findViewById(R.id.stm8_frequency_seekbar);
		frequencySeekBarTV = (TextView) rootView
				.findViewById(R.id.stm8_frequency_seek_value);

		/* Temperature Panel */
		temperaturePanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_temperature_dynamic);
		temperatureArrow = (ImageView) rootView
				.findViewById(R.id.stm8_temperature_arrow);
		temperatureSeekBar = (SeekBar) rootView
				.findViewById(R.id.stm8_temperature_seekbar);
		temperatureSeekBarTV = (TextView) rootView
				.findViewById(R.id.stm8_temperature_seek_value);
		/* STM8 spinners */
		sp1 = (Spinner) rootView.findViewById(R.id.stm8_spiinner_1);
		// Spinner numbers map to columns as their listeners and fetches show: 1 adc12bit, 3
		// dac12bit, 4 can, 5 i2C, 6 sPI, 7 timer16bit, 9 uART, 10 uSART, 11 linUART, plus the
		// timer8bit and adc10bit spinners.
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

		/* selected list */
		seriesSelectedListTv = (TextView) rootView
				.findViewById(R.id.stm8_selected_series);

		packSelectedListTv = (TextView) rootView
				.findViewById(R.id.stm8_selected_package);

		/* selected list */
		flashselectedTV = (TextView) rootView
				.findViewById(R.id.stm8_selected_flash_memory);

		ramselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_ram);

		frequencyselectedTV = (TextView) rootView
				.findViewById(R.id.stm8_selected_frequency);

		temperatureselectedTV = (TextView) rootView
				.findViewById(R.id.stm8_selected_temperature);

		ePROMselectedTV = (TextView) rootView
				.findViewById(R.id.stm8_selected_eeprom);

		/* IO Panel */
		ioPanel = (LinearLayout) rootView.findViewById(R.id.stm8_io_dynamic);
		ioArrow = (ImageView) rootView.findViewById(R.id.stm8_io_arrow);
		ioSeekBar = (RangeBar) rootView.findViewById(R.id.stm8_io_seekbar);
		ioSeekBarTV = (TextView) rootView.findViewById(R.id.stm8_io_seek_value);
		ioHeader = (RelativeLayout) rootView.findViewById(R.id.stm8_io_header);

		ioselectedTV = (TextView) rootView.findViewById(R.id.stm8_selected_io);

		/* Public price Panel */
		pricePanel = (LinearLayout) rootView
				.findViewById(R.id.stm8_public_price_dynamic);
		priceArrow = (ImageView) rootView.findViewById(R.id.stm8_public_price_arrow);
		priceSeekBar = (RangeBar) rootView
				.findViewById(R.id.stm8_public_price_seekbar);
		priceSeekBarTV = (TextView) rootView
				.findViewById(R.id.stm8_public_price_seek_value);
		priceHeader = (RelativeLayout) rootView
				.findViewById(R.id.stm8_public_price_header);

		priceselectedTV = (TextView) rootView
				.findViewById(R.id.stm8_selected_public_price);

		// The reset link and the divider above the results are made visible here, whether or not a
		// search is being replayed.
		resetTv.setText(this.getActivity().getResources().getString(R.string.reset));

		rootView.findViewById(R.id.result_devider).setVisibility(View.VISIBLE);
		resetTv.setVisibility(View.VISIBLE);
		/*
		 * Apply the external font
		 */
		setExternalFont();

		Log.i("OnCreate", "" + isSavedSearch);

		// First display without a saved search: every option list is loaded off the main thread,
		// and the results go back through runInUIThread.
		if (!isSavedSearch) {
			backgroundTask = new Runnable() {
				@Override
				public void run() {
					// Loads the spinner data off the main thread

					try {
						// Fills the lists on the worker; finishDisplay reads them on the main
						// thread once runInUIThread has been posted.
						fetchDataFromDB();

					} catch (Exception e) {
						// fetchDataFromDB catches its own exceptions and sets err itself, so this
						// catch only sees failures thrown outside its try block.
						err = ResponseCode.FAILED;
						e.printStackTrace();
					}

					// Posted even after a failure, so that the main thread can show the error
					// toast.
					mHandler.post(runInUIThread);
				}
			};

		} else {
			// A saved search applies its options alone: no load left from an earlier view runs.
			backgroundTask = null;
			// Queues the replay on a handler, so it runs after this method returns and every
			// listener below has been attached.
			setSavedSearhOptions(savedOptions);
			// Cleared at once so that the next view of any instance does a normal load.
			isSavedSearch = false;
		}

		// The worker reads this field only when it reaches its post, and the field is assigned
		// here, before the thread starts below, so the post never sees null.
		runInUIThread = new Runnable() {

			@Override
			public void run() {
				// OK builds the controls. FAILED only shows a toast: the progress bar stays
				// visible and no list reaches a view.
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
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
		// When backgroundTask is null (saved search) the thread has no target, so its run returns
		// at once without doing anything.
		new Thread(backgroundTask).start();

		// Each header click toggles its panel open or shut; the toggles below it follow the same
		// pattern.
		seriesHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
			public void onClick(View v) {
				setIO();
			}
		});
		priceHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setPrice();
			}
		});

		// Opens the results only when the last search found something; an empty result shows the
		// no-MCU dialog instead.
		see_N_Results.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!resultMCUList.isEmpty()) {

					// Disabled so that repeated taps do not fire the listener again;
					// enableResultButton turns it back on.
					see_N_Results.setEnabled(false);
					// Builds the JSON first, so the string stored next describes the choices
					// behind this result list.
					saveSearch();
					((STMApplication) getActivity().getApplication())
							.setSearchedMCUList(resultMCUList);
					((STMApplication) getActivity().getApplication())
							.setSavedSearchTextSTM8(saveSearch.toString());
					// Host callback, called after the list and the JSON are in the application.
					listener.OnSearchByCretiriaResults();
				} else
					dilague(mContext.getResources().getString(R.string.no_mcu_found));
			}
		});
		resetTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears and reloads everything, including a rerun of the search, before telling
				// the host.
				setResetAll();
				resetlistener.OnRefresh();
			}
		});

		// All spinners follow the same pattern. A real choice stores the item text, refreshes
		// every other field and reruns the search. A return to position 0 refreshes and searches
		// only if a choice was held, so selecting 0 while nothing is chosen costs no queries,
		// which keeps the setSelection(0) calls in resetAll cheap.
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {
					// The adapter was built over sp1List by setSP1Data, so the position indexes
					// that list directly.
					sTM8Choices.setSp1ChoiceStr(sp1List.get(position));
					updateFieldsWhenAdc12bitIsSeelcted();
					getSearchedResults();

				} else {
					// Only a change from a held choice back to "none" needs the refresh and a new
					// search.
					if (!sTM8Choices.getSp1ChoiceStr().isEmpty()) {
						sTM8Choices.setSp1ChoiceStr("");
						updateFieldsWhenAdc12bitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp1ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Same pattern for the dac12bit spinner.
		sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {
					sTM8Choices.setSp3ChoiceStr(sp3List.get(position));
					updateFieldsWhenDac12bitIsSeelcted();

					getSearchedResults();

				} else {

					if (!sTM8Choices.getSp3ChoiceStr().isEmpty()) {
						sTM8Choices.setSp3ChoiceStr("");
						updateFieldsWhenDac12bitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp3ChoiceStr("");

					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the can spinner.
		sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSp4ChoiceStr(sp4List.get(position));
					updateFieldsWhenCanIsSeelcted();

					getSearchedResults();
				} else {
					if (!sTM8Choices.getSp4ChoiceStr().isEmpty()) {

						sTM8Choices.setSp4ChoiceStr("");
						updateFieldsWhenCanIsSeelcted();
						getSearchedResults();
					} else {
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

				// A choice updates the other fields and the results, as the other spinners do.
				if (position != 0) {
					sTM8Choices.setSp5ChoiceStr(sp5List.get(position));
					updateFieldsWhenI2CIsSeelcted();
					getSearchedResults();
				} else {
					if (!sTM8Choices.getSp5ChoiceStr().isEmpty()) {
						sTM8Choices.setSp5ChoiceStr("");
						updateFieldsWhenI2CIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp5ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the sPI spinner.
		sp6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {
					sTM8Choices.setSp6ChoiceStr(sp6List.get(position));
					updateFieldsWhenSPIIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp6ChoiceStr().isEmpty()) {
						sTM8Choices.setSp6ChoiceStr("");
						updateFieldsWhenSPIIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp6ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the timer16bit spinner.
		sp7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSp7ChoiceStr(sp7List.get(position));
					updateFieldsWhenTimer16bitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp7ChoiceStr().isEmpty()) {
						sTM8Choices.setSp7ChoiceStr("");
						updateFieldsWhenTimer16bitIsSeelcted();
						getSearchedResults();
					} else {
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

				// This spinner's value is stored through the SpTimer8Bit accessors of STM8Choices,
				// which the search, the filters and the saved search read.
				if (position != 0) {

					sTM8Choices.setSpTimer8BitChoiceStr(spTimer8BitList.get(position));
					updateFieldsWhenTimer8bitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSpTimer8BitChoiceStr().isEmpty()) {
						sTM8Choices.setSpTimer8BitChoiceStr("");
						updateFieldsWhenTimer8bitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSpTimer8BitChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the uART spinner.
		sp9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSp9ChoiceStr(sp9List.get(position));
					updateFieldsWhenUARTbitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp9ChoiceStr().isEmpty()) {
						sTM8Choices.setSp9ChoiceStr("");
						updateFieldsWhenUARTbitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp9ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the uSART spinner.
		sp10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSp10ChoiceStr(sp10List.get(position));
					updateFieldsWhenUSARTbitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp10ChoiceStr().isEmpty()) {
						sTM8Choices.setSp10ChoiceStr("");
						updateFieldsWhenUSARTbitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp10ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the linUART spinner.
		sp11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSp11ChoiceStr(sp11List.get(position));
					updateFieldsWhenLINUARTbitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp11ChoiceStr().isEmpty()) {
						sTM8Choices.setSp11ChoiceStr("");
						updateFieldsWhenLINUARTbitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp11ChoiceStr("");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same pattern for the adc10bit spinner, stored through the SpADC10Bit accessors that the
		// search and the filters read.
		spAdc10Bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {

					sTM8Choices.setSpADC10BitChoiceStr(spAdc10BitList.get(position));
					updateFieldsWhenADC10BitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSpADC10BitChoiceStr().isEmpty()) {
						sTM8Choices.setSpADC10BitChoiceStr("");
						updateFieldsWhenADC10BitIsSeelcted();
						getSearchedResults();
					} else {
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
	 * Fills every option list from the whole STM8 family. Each helper takes the same FROM/WHERE
	 * tail and adds its own SELECT DISTINCT column and ORDER BY. It runs on the worker thread and
	 * writes only lists and choices, touching no view.
	 */
	private void fetchDataFromDB() {

		try {
			// The tail joins Package to MCU, so an MCU with no matching package row contributes no
			// option value.
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");			
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");						
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");			
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPTimer8BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP10Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPADC10BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");

			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getRamData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getfrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			// Temperature reads MCU alone through two queries, the distinct minima and the
			// distinct maxima, each ascending, which DBmethods turns into the one list the
			// temperature bar uses.
			_temperatureRangeList =  dbMethods.getRangeValueFromMUCOfTempratureOrVoltage( "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value", "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value");
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");

			
		} catch (Exception e) {
			// Marks the load as failed, so runInUIThread shows the error toast instead of building
			// the controls.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}
	}

	/**
	 * Main-thread half of the first load. It builds the spinners, hides the progress bar, draws
	 * the bars and checkbox panels from the lists the worker filled, tells the host, then runs a
	 * first search so the count covers all STM8 parts before any choice is made.
	 */
	public void finishDisplay() {
		setSpinners();
		rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
		setSeekbars();
		setSerieViews();
		setPackageViews();
		setDataEPRAMDynamicViews();
		// Called before the search, so the host hears the load is done even if the search then
		// fails.
		loadDataListener.onLoadSuccess();
		getSearchedResults();
	}

	/**
	 * Public. Each setSPxData catches its own errors, so this outer catch only sees failures
	 * outside them.
	 */
	public void setSpinners() {
		try {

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
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the series checkbox panel from seriesList, checking the boxes for series held in
	 * the current choice. A tap on either the row or the box toggles that series in the choice
	 * list first, then refreshes every other field and reruns the search.
	 */
	private void setSerieViews() {
		seriesPanel.removeAllViews();
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		try {
			for (int i = 0; i < seriesList.size(); i++) {
				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View stm8SeiesItemView = li.inflate(
						R.layout.stm_item_checkbox, null);
				TextView labelView = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				
				
				
				
				// The tag keeps the series name for the click handlers, which compare and edit the
				// choice list by that name.
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				labelView.setText(seriesList.get(i));
				if (currentSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				seriesPanel.addView(stm8SeiesItemView);
				
				
				// The row and its box run the same toggle, so both keep the box state and the
				// choice list in step.
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						if (sTM8Choices.getCurrentSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm8SeiesItemView.getTag().toString());

							stm8SeiesItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
									stm8SeiesItemView.getTag().toString());

							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});
				
				
				// A tap on the box flips its checked state before this handler runs; the handler
				// then sets the state from the choice list, so the two always agree.
				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (sTM8Choices.getCurrentSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm8SeiesItemView.getTag().toString());

							stm8SeiesItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
									stm8SeiesItemView.getTag().toString());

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

	private void setSerieSeelctedValueInHeader(String s) {
		seriesSelectedListTv.setText(s);
	}

	/**
	 * Same build as setSerieViews, over _STMPackList and the package choice; toggles refresh the
	 * other fields through updateFieldsWhenPackageIsSeelcted.
	 */
	private void setPackageViews() {
		_packagePanel.removeAllViews();
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try {
			for (int i = 0; i < _STMPackList.size(); i++) {

				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View stm8PackageItemView = li.inflate(
						R.layout.stm_item_checkbox, null);
				TextView labelView = (TextView) stm8PackageItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8PackageItemRadoi = (CheckBox) stm8PackageItemView
						.findViewById(R.id.check_item_checkBox);
				stm8PackageItemView.setTag(_STMPackList.get(i));
				stm8PackageItemRadoi.setTag(_STMPackList.get(i));
				labelView.setText(_STMPackList.get(i));
				if (currentPackage.contains(_STMPackList.get(i))) {
					stm8PackageItemRadoi.setChecked(true);
				} else {
					stm8PackageItemRadoi.setChecked(false);
				}
				_packagePanel.addView(stm8PackageItemView);
				
				
				
				stm8PackageItemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						if (sTM8Choices.getCurrentPackage().contains(
								stm8PackageItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm8PackageItemView.getTag().toString());

							stm8PackageItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm8PackageItemView.getTag().toString());

							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				
				
				
				stm8PackageItemRadoi
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (sTM8Choices.getCurrentPackage().contains(
										stm8PackageItemView.getTag()
												.toString())) {
									sTM8Choices.getCurrentPackage().remove(
											stm8PackageItemView.getTag()
													.toString());

									stm8PackageItemRadoi.setChecked(false);
								} else {
									sTM8Choices.getCurrentPackage().add(
											stm8PackageItemView.getTag()
													.toString());

									stm8PackageItemRadoi.setChecked(true);
								}

								
								updateFieldsWhenPackageIsSeelcted();

								getSearchedResults();

							}
						});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setPackageSelctedValueInHeader(String s) {
		packSelectedListTv.setText(s);
	}

	/**
	 * Copies each choice into its header summary. List fields are joined from the choice, while
	 * range fields reuse their bar's text, which each get...InHeader keeps only when both ends of
	 * that range are set. Runs after each successful search.
	 */
	private void updateHeaderSeelcedFildsTexts() {
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		// The bar's text is read as it stands, so it must already reflect the current thumbs,
		// which the bar setters and change listeners ensure.
		setFlashSelctedValueInHeader(getFlashSelctedValueInHeader(flashMemorySeekBarTV.getText().toString()));
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV.getText().toString()));
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV.getText().toString()));
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV.getText().toString()));
		setIOSelctedValueInHeader(getIOSelctedValueInHeader(ioSeekBarTV.getText().toString()));
		
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}
	
	/**
	 * Draws all six bars from their current lists, so callers must fetch the lists first. A bar
	 * whose list has one value or none is disabled and its choice reset to -9999, which means
	 * drawing can change the choices.
	 */
	private void setSeekbars() {
		setFlashSeekBar();
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();

	}

	/**
	 * Maps the flash choice onto thumb indices of _flashRangeList. Example: with [8, 16, 32, 64],
	 * a held min of 16 and an unset max, minIndex is 1 and maxIndex falls back to 3, and the text
	 * reads from 16 to 64 followed by the kb string. The bar only holds indices; the touch handler
	 * turns them back into list values.
	 */
	private void setFlashSeekBar() {
		try {

			int minIndex = 0;
			int maxIndex = 0;

			// Two or more values give a usable range; a single value is shown as fixed, and an
			// empty list shows 0.
			if (_flashRangeList.size() > 1) {
				flashMemorySeekBar.setEnabled(true);
				int min = _flashRangeList.get(0);
				int max = _flashRangeList
						.get((_flashRangeList.size() - 1));

				maxIndex = (_flashRangeList.size() - 1);
				
				// A held minimum that is missing from the refreshed list leaves minIndex at 0,
				// which puts the left thumb on the lowest value.
				if (_flashRangeList.contains(sTM8Choices.getCurrentMinFlash())) {
					for (int i = 0; i < _flashRangeList.size(); i++) {
						if (_flashRangeList.get(i) == sTM8Choices
								.getCurrentMinFlash()) {
							minIndex = i;
							break;
						}
					}
				}
				// A held maximum that is missing, or unset, puts the right thumb on the last
				// index.
				if (_flashRangeList.contains(sTM8Choices.getCurrentMaxFlash())) {
					for (int i = 0; i < _flashRangeList.size(); i++) {
						if (_flashRangeList.get(i) == sTM8Choices
								.getCurrentMaxFlash()) {
							maxIndex = i;
							break;
						}
					}
				} else {
					maxIndex = _flashRangeList.size() - 1;
				}

				// -9999 means no flash range has been chosen yet
				int minToShow = (sTM8Choices.getCurrentMinFlash() != -9999) ? sTM8Choices
						.getCurrentMinFlash() : min;
				int maxToShow = (sTM8Choices.getCurrentMaxFlash() != -9999) ? sTM8Choices
						.getCurrentMaxFlash() : max;

				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				// The end labels always show the list bounds, never the choice.
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + min);
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + max);

				// The tick count equals the list size, so tick i stands for
				// _flashRangeList.get(i).
				flashMemorySeekBar.setTickCount(_flashRangeList.size());
				flashMemorySeekBar.setThumbIndices(minIndex, maxIndex);
				flashMemorySeekBarTV.setText(mContext.getResources().getString(
						R.string.from)
						+ " "
						+ minToShow
						+ " "
						+ mContext.getResources().getString(R.string.to)
						+ " "
						+ maxToShow
						+ " "
						+ mContext.getResources().getString(R.string.kb));

				// Fires while dragging: only the text follows the thumbs, while the choice and the
				// search wait until the finger lifts.
				flashMemorySeekBar
						.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

							@Override
							public void onIndexChangeListener(
									RangeBar rangeBar, int leftThumbIndex,
									int rightThumbIndex) {
								flashMemorySeekBarTV.setText(mContext
										.getResources().getString(
												R.string.from)
										+ " "
										+ _flashRangeList.get(leftThumbIndex)
										+ " "
										+ mContext
												.getResources()
												.getString(
														R.string.to)
										+ " "
										+ _flashRangeList
												.get(rightThumbIndex)
										+ " "
										+ mContext
												.getResources()
												.getString(
														R.string.kb));
							}
						});

				// On ACTION_UP the event is handed to the bar by hand, because returning true
				// keeps the framework from delivering it; this lets the bar settle its thumbs
				// before their indices are read. Other actions return false and reach the bar as
				// usual.
				flashMemorySeekBar
						.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_UP) {

									// Must come before the index reads so that they see the final
									// thumb positions.
									flashMemorySeekBar.onTouchEvent(event);
									sTM8Choices
											.setCurrentMinFlash(_flashRangeList
													.get(flashMemorySeekBar
															.getLeftIndex()));
									sTM8Choices
											.setCurrentMaxFlash(_flashRangeList
													.get(flashMemorySeekBar
															.getRightIndex()));
									updateFieldsWhenFlashIsSeelcted();
									getSearchedResults();

									return true;

								} else {
									return false;
								}
							}
						});
			} else if (_flashRangeList.size() == 1) {
				// A single value leaves nothing to choose: the bar is disabled and the choice
				// cleared to unset, so the search adds no flash clause.
				flashMemorySeekBar.setEnabled(false);
				int min = _flashRangeList.get(0);
				int max = _flashRangeList.get(0);

				sTM8Choices.setCurrentMinFlash(-9999);
				sTM8Choices.setCurrentMaxFlash(-9999);
				flashMemorySeekBarTV.setText("");
				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + min);
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + max);

			} else {
				// No values at all: the bar is disabled, the choice cleared, and both labels show
				// 0.
				flashMemorySeekBar.setEnabled(false);
				sTM8Choices.setCurrentMinFlash(-9999);
				sTM8Choices.setCurrentMaxFlash(-9999);
				flashMemorySeekBarTV.setText("");
				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + "0");
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setFlashSelctedValueInHeader(String s) {
		flashselectedTV.setText(s);
	}

	/**
	 * Returns s only when both ends are set; otherwise the header gets an empty string.
	 */
	private String getFlashSelctedValueInHeader(String s) {
		if (sTM8Choices.getCurrentMinFlash() != -9999 &&  sTM8Choices.getCurrentMaxFlash() != -9999)
			return s;
		else 
			return "";
	}



    /**
     * Same index mapping as the flash bar, over _ramRangeList. Example: with [1, 2, 4, 8], a held
     * min of 2 and a held max of 4 put the thumbs on indices 1 and 2 and the text reads from 2 to
     * 4. One value or none share the else branch below.
     */
    private void setRAMSeekBar() {

        if (_ramRangeList.size() > 1) {
            ramMemorySeekBar.setEnabled(true);
            int minRamValue = 0;
            int maxRamValue = 0;
            int minRAM = _ramRangeList.get(0);
            int maxRAM = _ramRangeList.get(_ramRangeList.size() - 1);
            int leftThumbIndex = 0;
            // Defaults to the top index, so an unset maximum shows the whole range.
            int rightThumbIndex = _ramRangeList.size() - 1;
            if (_ramRangeList.contains(sTM8Choices.getCurrentMinRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMinRam()) {
                        leftThumbIndex = i;
                        break;
                    }
                }
            }

            if (_ramRangeList.contains(sTM8Choices.getCurrentMaxRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxRam()) {
                        rightThumbIndex = i;
                        break;
                    }
                }
            } else {
                rightThumbIndex = _ramRangeList.size() - 1;
            }

            // The text shows the held value when set and the list bound otherwise, while the
            // thumbs use the indices found above.
            minRamValue = sTM8Choices.getCurrentMinRam() != -9999 ? sTM8Choices.getCurrentMinRam() : minRAM;
            maxRamValue = sTM8Choices.getCurrentMaxRam() != -9999 ? sTM8Choices.getCurrentMaxRam() : maxRAM;
            /**
             * update max, min fields values
             */
            TextView minRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView maxRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);
            minRamValueTV.setText(mContext.getResources().getString(R.string.min) + minRAM);
            maxRamValueTV.setText(mContext.getResources().getString(R.string.max) + maxRAM);
            ramMemorySeekBar.setTickCount(_ramRangeList.size());
            ramMemorySeekBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
            /**
             * set text displayed in the seek par
             */
            ramSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + minRamValue + " "
                    + mContext.getResources().getString(R.string.to) + " " + maxRamValue + " "
                    + mContext.getResources().getString(R.string.kb));
            ramMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                                  int rightThumbIndex) {
                    ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)
                            + " "
                            + _ramRangeList.get(leftThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.to)
                            + " "
                            + _ramRangeList.get(rightThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.kb));
                }

            });

            // As with flash, the UP event is forwarded to the bar before its thumb indices are
            // read into the choice.
            ramMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent arg1) {
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        ramMemorySeekBar.onTouchEvent(arg1);

                        sTM8Choices.setCurrentMinRam(_ramRangeList.get(ramMemorySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxRam(_ramRangeList.get(ramMemorySeekBar.getRightIndex()));
                        updateFieldsWhenRAMIsSeelcted();
                        getSearchedResults();
                        return true;
                    }
                    return false;
                }

            });
        } else {

            // One value or none: the labels show that value or 0, the bar is disabled and the
            // choice cleared, so the search adds no RAM clause.
            int minRAM = 0;
            int maxRAM = 0;
            if (!_ramRangeList.isEmpty()) {
                minRAM = _ramRangeList.get(0);
                maxRAM = _ramRangeList.get(0);
            }
            sTM8Choices.setCurrentMinRam(-9999);
            sTM8Choices.setCurrentMaxRam(-9999);
            /**
             * disable seekBar
             */
            ramMemorySeekBar.setEnabled(false);

            ramSeekBarTV.setText("");

            TextView minRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView maxRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);
            minRamValueTV.setText(mContext.getResources().getString(R.string.min) + minRAM);
            maxRamValueTV.setText(mContext.getResources().getString(R.string.max) + maxRAM);
        }

    }

    private void setRamSelctedValueInHeader(String value) {
        ramselectedTV.setText(value);
    }

    /**
     * Returns value only when both RAM ends are set; otherwise the header gets an empty string.
     */
    private String getRamSelctedValueInHeader(String value) {
        if (sTM8Choices.getCurrentMinRam() != -9999
                && sTM8Choices.getCurrentMaxRam() != -9999) {
            return value;
        } else {
            return "";
        }

    }


    /**
     * Rebuilds the EEPROM checkbox panel the same way as the series panel. A non-empty list
     * enables the header and restores full alpha on its row. An empty list closes the panel,
     * resets the arrow and header colour, disables the header and dims the row to half alpha.
     */
    private void setDataEPRAMDynamicViews() {

        eEPROMMemoryPanel.removeAllViews();

        ArrayList<String> dataEpromSelected = sTM8Choices
                .getCurrentDataEprom();

        try {

            // An empty list means no MCU under the current filters has a non-zero EEPROM size,
            // since the query excludes 0.
            if (dataEpromList.size() > 0) {
                eEPROMMemoryHeader.setEnabled(true);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(1f);
                for (int i = 0; i < dataEpromList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View stm8SeiesItemView = inflater.inflate(
                            R.layout.stm_item_checkbox, null);
                    final TextView itemTextView = (TextView) stm8SeiesItemView
                            .findViewById(R.id.check_item_textView);
                    final CheckBox stm8EEPROMItemRadoi = (CheckBox) stm8SeiesItemView
                            .findViewById(R.id.check_item_checkBox);
                    stm8SeiesItemView.setTag(dataEpromList.get(i));
                    stm8EEPROMItemRadoi.setTag(dataEpromList.get(i));
                    itemTextView.setText(dataEpromList.get(i));

                    /**
                     * determine selected item
                     */
                    if (dataEpromSelected.contains(dataEpromList.get(i))) {
                        stm8EEPROMItemRadoi.setChecked(true);
                    } else {
                        stm8EEPROMItemRadoi.setChecked(false);
                    }

                    eEPROMMemoryPanel.addView(stm8SeiesItemView);

                    stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (sTM8Choices
                                    .getCurrentDataEprom()
                                    .contains(
                                            stm8SeiesItemView.getTag()
                                                    .toString())) {

                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .remove(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(false);

                            } else {
                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .add(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            updateFieldsWhenDataEpromIsSeelcted();

                            getSearchedResults();

                        }
                    });

                    stm8EEPROMItemRadoi.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (sTM8Choices
                                    .getCurrentDataEprom()
                                    .contains(
                                            stm8SeiesItemView.getTag()
                                                    .toString())) {

                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .remove(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(false);

                            } else {
                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .add(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            updateFieldsWhenDataEpromIsSeelcted();

                            getSearchedResults();

                        }
                    });
                }
            } else {
                // Closing the panel here too means a panel that was left open is not shown empty.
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

    /**
     * Same index mapping as the flash bar, over _frequencyRangeList, with the text in the mhz
     * string. The one-value and empty cases differ only in the labels they show: that value, or 0.
     */
    private void setFrequencySeekBar() {

        int frequencySize = _frequencyRangeList.size();
        if (frequencySize > 1) {
            frequencySeekBar.setEnabled(true);

            int minFreValue = 0;
            int maxFreValue = 0;
            int minFrequency = _frequencyRangeList.get(0);
            int maxFrequency = _frequencyRangeList
                    .get(_frequencyRangeList.size() - 1);
            int leftThumbIndex = 0;
            int rightThumbIndex = _frequencyRangeList.size() - 1;
            if (_frequencyRangeList.contains(sTM8Choices
                    .getCurrentMinFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices
                            .getCurrentMinFrequency()) {
                        leftThumbIndex = i;
                        break;
                    }
                }
            }

            if (_frequencyRangeList
                    .contains(sTM8Choices.getCurrentMaxFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices
                            .getCurrentMaxFrequency()) {
                        rightThumbIndex = i;
                        break;
                    }
                }
            } else {
                rightThumbIndex = _frequencyRangeList.size() - 1;
            }

            minFreValue = sTM8Choices.getCurrentMinFrequency() != -9999 ? sTM8Choices
                    .getCurrentMinFrequency() : minFrequency;
            maxFreValue = sTM8Choices.getCurrentMaxFrequency() != -9999 ? sTM8Choices
                    .getCurrentMaxFrequency() : maxFrequency;

            /**
             * update max, min fields values
             */
            TextView minFrequencyValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView maxFrequencyValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);
            minFrequencyValueTV.setText(mContext.getResources().getString(R.string.min) + minFrequency);
            maxFrequencyValueTV.setText(mContext.getResources().getString(R.string.max) + maxFrequency);

            frequencySeekBar.setTickCount(_frequencyRangeList.size());
            frequencySeekBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
            /**
             * set text displayed in the seek par
             */

            frequencySeekBarTV.setText(mContext.getResources().getString(
                    R.string.from)
                    + " "
                    + minFreValue
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + maxFreValue
                    + " "
                    + mContext.getResources().getString(R.string.mhz));

            frequencySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                                  int rightThumbIndex) {

                    frequencySeekBarTV.setText(mContext.getResources()
                            .getString(R.string.from)
                            + " "
                            + _frequencyRangeList.get(leftThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.to)
                            + " "
                            + _frequencyRangeList.get(rightThumbIndex)
                            + " "
                            + mContext.getResources()
                            .getString(R.string.mhz));

                }

            });

            // As with flash, the UP event is forwarded before the indices are read into the
            // choice.
            frequencySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent arg1) {
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        frequencySeekBar.onTouchEvent(arg1);

                        sTM8Choices.setCurrentMinFrequency(_frequencyRangeList.get(frequencySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxFrequency(_frequencyRangeList.get(frequencySeekBar.getRightIndex()));
                        updateFieldsWhenFrequencyIsSeelcted();
                        getSearchedResults();
                        return true;
                    }
                    return false;
                }

            });

        } else {

            // One value: the bar is disabled and the choice cleared, with both labels showing that
            // value.
            if (_frequencyRangeList.size() == 1) {

                int minFrequency = _frequencyRangeList.get(0);
                int maxFrequency = _frequencyRangeList.get(0);
                sTM8Choices.setCurrentMinFrequency(-9999);
                sTM8Choices.setCurrentMaxFrequency(-9999);
                /**
                 * disable seekBar
                 */
                frequencySeekBar.setEnabled(false);

                frequencySeekBarTV.setText("");

                TextView minFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_min_value);
                TextView maxFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_max_value);
                minFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.min)
                        + minFrequency);
                maxFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.max)
                        + maxFrequency);

            } else {
                sTM8Choices.setCurrentMinFrequency(-9999);
                sTM8Choices.setCurrentMaxFrequency(-9999);
                /**
                 * disable seekBar
                 */
                frequencySeekBar.setEnabled(false);

                frequencySeekBarTV.setText("");

                TextView minFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_min_value);
                TextView maxFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_max_value);
                minFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.min)
                        + "0");
                maxFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.max)
                        + "0");
            }

        }

    }

    private void setFrequencySelctedValueInHeader(String value) {
        frequencyselectedTV.setText(value);
    }

    /**
     * Returns value only when both frequency ends are set.
     */
    private String getFrequencySelctedValueInHeader(String value) {
        if (sTM8Choices.getCurrentMinFrequency() != -9999
                && sTM8Choices.getCurrentMaxFrequency() != -9999) {
            return value;
        } else {
            return "";
        }
    }



	/**
	 * Fragment for searching STM8 MCUs by temperature, IO count, price and series.
	 */


	private void setTemperatureSeekBar()
	{
		// Unlike the others, this bar is a one-thumb SeekBar whose progress indexes the filtered
		// list. Only the upper temperature is chosen; the lower end is stored as the list's first
		// entry, and the text always starts at -40.
		if(this._temperatureRangeList.size() > 1)
		{
			/***************************************************
			 * Correct the temperature list by removing temperature 
			 * values that are not positive
			 * **************************************************/
			ArrayList<Integer> tmpArray = new ArrayList<Integer>() ;
			// Non-positive entries are removed from the shared list itself, so the touch handler
			// later indexes the filtered list. Example: [-40, 85, 105, 125] becomes [85, 105,
			// 125].
			tmpArray.addAll(this._temperatureRangeList) ;
			this._temperatureRangeList.clear() ;
			for(int i=0 ; i < tmpArray.size() ; i++ )
			{
				if( tmpArray.get(i) > 0 )
					this._temperatureRangeList.add((Integer) tmpArray.get(i)) ;
			}
			// Checked again because filtering can leave one value or none.
			if(this._temperatureRangeList.size() > 1)
			{
				this.temperatureSeekBar.setEnabled(true) ;
				// A max of size - 1 makes each progress step one list entry: with [85, 105, 125],
				// progress runs from 0 to 2.
				this.temperatureSeekBar.setMax(this._temperatureRangeList.size() - 1) ;
				
				int minTmp = this._temperatureRangeList.get(0) ;
				int maxTmp = this._temperatureRangeList.get(this._temperatureRangeList.size() - 1) ;
	
				int maxProgressValue = this._temperatureRangeList.size() - 1 ;
				
				//Check min temperature defined by the user
				int       progressTmp = 0  ;	
				// Finds the index of a held minimum; the result is not passed to the bar, which
				// has only one thumb.
				if(this._temperatureRangeList.contains(this.sTM8Choices.getCurrentMinTemp()))
                {
    				while(this._temperatureRangeList.get(progressTmp) != this.sTM8Choices.getCurrentMinTemp())
    				{		
    					progressTmp ++ ;
    					
    					if( progressTmp == this._temperatureRangeList.size())
    						break ;
    				}					
                }

				//Check max temperature defined by the user
				if(this._temperatureRangeList.contains(this.sTM8Choices.getCurrentMaxTemp()))
                {
					// A held maximum found in the list moves the thumb onto it: with [85, 105,
					// 125] and a held max of 105, the progress becomes 1.
					maxProgressValue = 0 ;	
    				while(this._temperatureRangeList.get(maxProgressValue) != this.sTM8Choices.getCurrentMaxTemp())
    				{		
    					maxProgressValue ++ ;
    					
    					// The contains check means the value is reached first; this guard only
    					// keeps the index inside the list.
    					if( maxProgressValue == this._temperatureRangeList.size())
    					{
    						maxProgressValue = this._temperatureRangeList.size() - 1 ;
    						break ;
    					}
    				}					
                }
				else
				{
					maxProgressValue = this._temperatureRangeList.size() - 1 ;
				}
				
				// The text falls back to the list's first and last values when nothing is held.
				int minTempToshow = minTmp ;
				int maxTempToShow = maxTmp ;
				if(this.sTM8Choices.getCurrentMinTemp() != -9999)
				{
					minTempToshow = this.sTM8Choices.getCurrentMinTemp() ;
				}				
				if(this.sTM8Choices.getCurrentMaxTemp() != -9999)
				{
					maxTempToShow = this.sTM8Choices.getCurrentMaxTemp() ;
				}
				//Show Min and Max temperatures in the static TextViews
				TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
				TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

				//Update TextViews
				
				temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
				temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;
				
				//Update seek bar
				this.temperatureSeekBar.setProgress(maxProgressValue);
				// The text shows the held maximum if one is set and the list top otherwise; the
				// lower end is the literal -40, whatever the list holds.
				this.temperatureSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
						+ " -40 " 
						+ this.mContext.getResources().getString(R.string.to) 
						+ " " + maxTempToShow + " " 
						+ this.mContext.getResources().getString(R.string.temperature_unit)) ;

				// Progress changes only rewrite the text; the choice is taken when the finger
				// lifts.
				this.temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {	}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {	}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						temperatureSeekBarTV.setText(mContext.getResources().getString(R.string.from) 
								+ " -40 " 
								+ mContext.getResources().getString(R.string.to) 
								+ " " + _temperatureRangeList.get(progress) + " " 
								+ mContext.getResources().getString(R.string.temperature_unit)) ;

					}
				}); 	

				// Same UP handling as the range bars: the event is forwarded first, so getProgress
				// sees the final position.
				this.temperatureSeekBar.setOnTouchListener(new View.OnTouchListener() {

					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						boolean returnValue = false	;		
						if(arg1.getAction() == MotionEvent.ACTION_UP)	{
							returnValue = true ;
							temperatureSeekBar.onTouchEvent(arg1) ;
							// setMax(size - 1) keeps progress inside the list, which takes this
							// branch: the minimum becomes the first entry and the maximum the
							// chosen one. Otherwise the results are cleared and the count is set
							// to 0.
							if(temperatureSeekBar.getProgress() < _temperatureRangeList.size())
							{							
								sTM8Choices.setCurrentMinTemp(_temperatureRangeList.get(0));
								sTM8Choices.setCurrentMaxTemp(_temperatureRangeList.get(temperatureSeekBar.getProgress()));	

								updateFieldsWhentemperatureIsSeelcted() ;
								getSearchedResults() ;
							}
							else{
								resultMCUList.clear() ;
								setResult(resultMCUList.size()) ;
							}
						}
						return returnValue ;
					}
				});
			}
			else
			{
				//No temperature range available, show static temperature values 
				int minTmp = 0 ;
				// Fewer than two positive values remain: the bar is disabled, the choice cleared,
				// and the labels show that value or 0.
				int maxTmp = 0 ;
				
				if( _temperatureRangeList.size() > 0)
				{
					minTmp = this._temperatureRangeList.get(0) ;
					maxTmp = this._temperatureRangeList.get(0) ;
				}
				
				
				
				this.sTM8Choices.setCurrentMinTemp(-9999);
				this.sTM8Choices.setCurrentMaxTemp(-9999);	
				this.temperatureSeekBar.setEnabled(false) ;	
				this.temperatureSeekBarTV.setText("") ;

				//Show static values
				TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
				TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

				//Update TextViews
				temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
				temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;
			}
		}
		else if (this._temperatureRangeList.size() == 1)
		{
			// A single value before filtering is shown as it is, even when it is not positive.
			int minTmp = this._temperatureRangeList.get(0) ;
			int maxTmp = this._temperatureRangeList.get(0) ;


			this.sTM8Choices.setCurrentMinTemp(-9999);
			this.sTM8Choices.setCurrentMaxTemp(-9999);
			this.temperatureSeekBar.setEnabled(false) ;	
			this.temperatureSeekBarTV.setText("") ;

			//Show static values
			TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
			TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

			//Update TextViews
			temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
			temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;			
		}
		else
		{
			//No min temperature available, show static temperature values

			this.sTM8Choices.setCurrentMinTemp(-9999);
			// No temperature values: the bar is disabled, the choice cleared, and the labels show
			// 0.
			this.sTM8Choices.setCurrentMaxTemp(-9999);
			this.temperatureSeekBar.setEnabled(false) ;	
			this.temperatureSeekBarTV.setText("") ;

			//Show static values
			TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
			TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

			//Update TextViews
			temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + "0") ;
			temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + "0") ;
		}
	}

	private void setTemperatureSelctedValueInHeader(String value)
	{
		this.temperatureselectedTV.setText(value) ;
	}

	private String getTemperatureSelctedValueInHeader(String value)
	{
		// Both ends must be set; the touch handler always sets both together.
		if(this.sTM8Choices.getCurrentMinTemp() != -9999 && this.sTM8Choices.getCurrentMaxTemp() != -9999)
			return value ;
		else
			return "" ;
	}

	/**
	 * Same index mapping as the flash bar, over _ioRangeList, using while loops; the text carries
	 * no unit.
	 */
	private void setIOSeekBar()
	{
		if(this._ioRangeList.size() > 1)
		{
			
			this.ioSeekBar.setEnabled(true) ;
			int minIO = this._ioRangeList.get(0) ;
			int maxIO = this._ioRangeList.get(this._ioRangeList.size() - 1) ;

			int maxProgressValue = this._ioRangeList.size() - 1 ;
			//Check min IO defined by the user
			int       progressIO = 0  ;		

			// Stops at the first match; contains has already shown that one exists, so progressIO
			// stays inside the list.
			if(this._ioRangeList.contains(this.sTM8Choices.getCurrentMinIO()))
            {
    			while(progressIO < this._ioRangeList.size())
    			{
    				if(this._ioRangeList.get(progressIO) ==this.sTM8Choices.getCurrentMinIO())
    					break ;
    				progressIO ++ ;
    			}				
            }

			//Check max IO defined by the user
			if(this._ioRangeList.contains(this.sTM8Choices.getCurrentMaxIO()))
            {
				int progressMaxIO = 0 ;
				while(progressMaxIO < this._ioRangeList.size())
				{
					if(this._ioRangeList.get(progressMaxIO) ==this.sTM8Choices.getCurrentMaxIO())
					{
						maxProgressValue = progressMaxIO ;
						break ;
					}
					progressMaxIO ++ ;
				}				
            }
			else
			{
				maxProgressValue = this._ioRangeList.size() - 1 ;
			}

			// The text uses the held values when set and the list bounds otherwise.
			int minIOToshow = minIO ;
			int maxIOToShow = maxIO ;
			if(this.sTM8Choices.getCurrentMinIO() != -9999)
			{
				minIOToshow =this.sTM8Choices.getCurrentMinIO() ;
			}				
			if(this.sTM8Choices.getCurrentMaxIO() != -9999)
			{
				maxIOToShow =this.sTM8Choices.getCurrentMaxIO() ;
			}

			//Show Min and Max IO values in the static TextViews
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minIO) ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxIO) ;

			//Update seek bar
			this.ioSeekBar.setTickCount(_ioRangeList.size());
			// progressIO is 0 when the held minimum is unset or missing, and maxProgressValue is
			// the last index when the held maximum is.
			this.ioSeekBar.setThumbIndices(progressIO, maxProgressValue);
			this.ioSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
					+ " " + minIOToshow + " " 
					+ this.mContext.getResources().getString(R.string.to) 
					+ " " + maxIOToShow + " ");


			this.ioSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int lefIntdex,
						int rightIndex) {


					ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _ioRangeList.get(lefIntdex) + " " 
									+ mContext.getResources().getString(R.string.to) + " " + _ioRangeList.get(rightIndex) + " ") ;

				}
			});

			// As with the other range bars, the UP event is forwarded before the indices are read.
			this.ioSeekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					boolean returnValue = false	;		
					if(arg1.getAction() == MotionEvent.ACTION_UP)	{
						returnValue = true ;
						ioSeekBar.onTouchEvent(arg1) ;						
						
						//Set data choiced by the user
						sTM8Choices.setCurrentMinIO(_ioRangeList.get(ioSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxIO(_ioRangeList.get(ioSeekBar.getRightIndex()));
						
						updateFieldsWhenIOIsSeelcted() ;
						getSearchedResults() ;
					}
					return returnValue ;
				}
			});


		}
		else if(this._ioRangeList.size() == 1)
		{
			//Show same value for MIN and MAX
			int minIO = this._ioRangeList.get(0) ;
			int maxIO = this._ioRangeList.get(0) ;

			// A single I/O count leaves nothing to choose, so the bar is disabled and the choice
			// cleared.
			this.sTM8Choices.setCurrentMinIO(-9999);
			this.sTM8Choices.setCurrentMaxIO(-9999);
			this.ioSeekBar.setEnabled(false) ;	
			this.ioSeekBarTV.setText("") ;

			//Show static values
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minIO) ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxIO) ;
		}
		else
		{
			//No min IO available, show static IO values
			this.sTM8Choices.setCurrentMinIO(-9999);
			this.sTM8Choices.setCurrentMaxIO(-9999);
			this.ioSeekBar.setEnabled(false) ;	
			this.ioSeekBarTV.setText("") ;

			//Show static values
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + "0") ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + "0") ;
		}
	}

	private void setIOSelctedValueInHeader(String value)
	{
		this.ioselectedTV.setText(value) ;
	}

	private String getIOSelctedValueInHeader(String value)
	{
		if(this.sTM8Choices.getCurrentMinIO() != -9999 
		&& this.sTM8Choices.getCurrentMaxIO() != -9999)
			return value ;
		else
			return "" ;
	}

	/**
	 * Range bar over the doubles in _priceRangeList. contains and == compare numerically after
	 * boxing or unboxing, so a held price matches only when it equals a list value exactly, as it
	 * does when it was taken from this list.
	 */
	private void setPriceSeekBar()
	{
		if(this._priceRangeList.size() > 1)
		{
		
			this.priceSeekBar.setEnabled(true) ;
			double minPrice = this._priceRangeList.get(0) ;
			double maxPrice = this._priceRangeList.get(this._priceRangeList.size() - 1) ;

			int maxProgressValue = this._priceRangeList.size() - 1 ;

			//Check min price defined by the user
			int       progressPrice = 0  ;		
			// Finds the left thumb index for a held minimum price; an unset or missing minimum
			// leaves it at 0.
			if(this._priceRangeList.contains(this.sTM8Choices.getCurrentMinPrice()))
            {


    			while(progressPrice < this._priceRangeList.size())
    			{
    				if(this._priceRangeList.get(progressPrice) ==this.sTM8Choices.getCurrentMinPrice())
    					break ;
    				progressPrice ++ ;
    			}				
            }

			//Check max price defined by the user
			if(this._priceRangeList.contains(this.sTM8Choices.getCurrentMaxPrice()))
            {
				int progressMaxPrice = 0 ;
				while(progressMaxPrice < this._priceRangeList.size())
				{
					if(this._priceRangeList.get(progressMaxPrice) ==this.sTM8Choices.getCurrentMaxPrice())
					{
						maxProgressValue = progressMaxPrice ;
						break ;
					}
					progressMaxPrice ++ ;
				}				
            }

			else
			{
				maxProgressValue = this._priceRangeList.size() - 1 ;
			}

			double minPriceToshow = minPrice ;
			double maxPriceToShow = maxPrice ;
			// Unset is tested as -9999.0, the marker used for the double price fields.
			if(this.sTM8Choices.getCurrentMinPrice() != -9999.0)
			{
				minPriceToshow =this.sTM8Choices.getCurrentMinPrice() ;
			}				
			if(this.sTM8Choices.getCurrentMaxPrice() != -9999.0)
			{
				maxPriceToShow =this.sTM8Choices.getCurrentMaxPrice() ;
			}

			//Show Min and Max prices in the static TextViews
			TextView priceSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
			TextView priceSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

			//Update TextViews
			priceSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minPrice) ;
			priceSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxPrice) ;

			//Update seek bar
			this.priceSeekBar.setTickCount(_priceRangeList.size());
			this.priceSeekBar.setThumbIndices(progressPrice, maxProgressValue);
			this.priceSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
					+ " " + minPriceToshow + " " 
					+ this.mContext.getResources().getString(R.string.to) 
					+ " " + maxPriceToShow + " " + this.mContext.getResources().getString(R.string.unit_price)) ;

			// Rewrites only the text while dragging, with the unit_price string appended.
			this.priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int lefIntdex,
						int rightIndex) {


					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _priceRangeList.get(lefIntdex) + " " 
							+ mContext.getResources().getString(R.string.to) + " " + _priceRangeList.get(rightIndex) + " " 
							+ mContext.getResources().getString(R.string.unit_price)) ;

				}
			});
			
			// UP is forwarded to the bar first so that getLeftIndex and getRightIndex read the
			// settled thumbs.
			this.priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					boolean returnValue = false	;		
					if(arg1.getAction() == MotionEvent.ACTION_UP)	{
						returnValue = true ;
						priceSeekBar.onTouchEvent(arg1) ;
						
						// Both thumbs on one tick: instead of that tick's price, both ends are set
						// to the highest public_price among all STM8 MCUs. If that query throws,
						// the previous choice stays in place.
						if( priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex() )
						{
							//Set data choiced by the user
							try {
								sTM8Choices.setCurrentMinPrice((double) dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
								sTM8Choices.setCurrentMaxPrice((double) dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
							} catch (Exception ex) {
								ex.printStackTrace();
							}	
						}
						else
						{
							// Otherwise the two thumb values become the range.
							sTM8Choices.setCurrentMinPrice((double) _priceRangeList.get(priceSeekBar.getLeftIndex()));
							sTM8Choices.setCurrentMaxPrice((double) _priceRangeList.get(priceSeekBar.getRightIndex()));
						}		
													
						updateFieldsWhenPriceIsSeelcted() ;
						getSearchedResults() ;
					}
					return returnValue ;
				}
			});

		}
		else if(this._priceRangeList.size() == 1)
		{
			//Show same value for MIN and MAX
			try {
				double minPrice = this._priceRangeList.get(0) ;
				double maxPrice = this._priceRangeList.get(0) ;

				// A single price: the bar is disabled, the choice cleared to -9999.0, and the
				// labels show that value.
				this.sTM8Choices.setCurrentMinPrice(-9999.0);
				this.sTM8Choices.setCurrentMaxPrice(-9999.0);
				this.priceSeekBar.setEnabled(false) ;	
				this.priceSeekBarTV.setText("") ;

				//Show static values
				TextView pricSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
				TextView pricSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

				//Update TextViews
				pricSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minPrice) ;
				pricSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxPrice) ;			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else
		{
			//No price available, show static price values
			try {
				// No prices: the labels show 0.0, since the values are doubles.
				this.sTM8Choices.setCurrentMinPrice(-9999.0);
				this.sTM8Choices.setCurrentMaxPrice(-9999.0);
				this.priceSeekBar.setEnabled(false) ;	
				this.priceSeekBarTV.setText("") ;

				//Show static values
				TextView pricSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
				TextView pricSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

				//Update TextViews
				pricSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + 0.0) ;
				pricSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + 0.0) ;
			} catch (Exception ex) {
				ex.printStackTrace();
			}		


		}
	}

	private void setPriceSelctedValueInHeader(String value)
	{
		this.priceselectedTV.setText(value) ;
	}

	private String getPriceSelctedValueInHeader(String value)
	{
		// Both price ends must be set for the bar's text to appear in the header.
		if(this.sTM8Choices.getCurrentMinPrice() != -9999.0 
		&& this.sTM8Choices.getCurrentMaxPrice() != -9999.0)
			return value ;
		else
			return "" ;	

	}

	/**
	 * Toggles the series panel. An open panel slides up, goes GONE and gets the side arrow and the
	 * closed header colour; a closed one gets the open colour and the down arrow and slides down.
	 * isShown is false when any parent is hidden, so such a panel counts as closed.
	 */
	private void setSeries()
	{
		if(seriesPanel.isShown())
		{
			this.seriesArrow.setBackgroundResource(R.drawable.arrow) ;
			this.seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB")) ;

			this.seriesPanel.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_up)) ; 
			this.seriesPanel.setVisibility(View.GONE) ;

		}
		else
		{
			this.seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF")) ;

			this.seriesArrow.setBackgroundResource(R.drawable.arrow_down) ;

			this.seriesPanel.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_down)) ;
			this.seriesPanel.setVisibility(View.VISIBLE) ;
		}
	}

	


		
	/**
	 * Same toggle for the package panel; the RAM, frequency, flash, EEPROM, temperature, I/O and
	 * price toggles below follow it too.
	 */
	private void setPackage() {
		if (_packagePanel.isShown()) {
			_packagePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			_packagePanel.setVisibility(View.GONE);
			_packageArrow.setBackgroundResource(R.drawable.arrow);
			_packageHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			_packageHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			_packageArrow.setBackgroundResource(R.drawable.arrow_down);
			_packagePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			_packagePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * RAM panel toggle.
	 */
	private void setRAM() {
		if (ramPanel.isShown()) {
			ramPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			ramPanel.setVisibility(View.GONE);
			ramArrow.setBackgroundResource(R.drawable.arrow);
			ramHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			ramHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			ramArrow.setBackgroundResource(R.drawable.arrow_down);
			ramPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			ramPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Frequency panel toggle.
	 */
	private void setFrequency() {
		if (frequencyPanel.isShown()) {
			frequencyPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			frequencyPanel.setVisibility(View.GONE);
			frequencyArrow.setBackgroundResource(R.drawable.arrow);
			frequencyHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			frequencyHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			frequencyArrow.setBackgroundResource(R.drawable.arrow_down);
			frequencyPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			frequencyPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Flash panel toggle.
	 */
	private void setFlashMemory() {
		if (flashMemoryPanel.isShown()) {
			flashMemoryPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			flashMemoryPanel.setVisibility(View.GONE);
			flashMemoryArrow.setBackgroundResource(R.drawable.arrow);
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			flashMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			flashMemoryPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			flashMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * EEPROM panel toggle. After an empty load its header is disabled, so this toggle does not run
	 * from a tap.
	 */
	private void setEEPROMMemory() {
		if (eEPROMMemoryPanel.isShown()) {
			eEPROMMemoryPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			eEPROMMemoryPanel.setVisibility(View.GONE);
			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			eEPROMMemoryPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			eEPROMMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Temperature panel toggle.
	 */
	private void setTemperature() {
		if (temperaturePanel.isShown()) {
			temperaturePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			temperaturePanel.setVisibility(View.GONE);
			temperatureArrow.setBackgroundResource(R.drawable.arrow);
			temperatureHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			temperatureHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			temperatureArrow.setBackgroundResource(R.drawable.arrow_down);
			temperaturePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			temperaturePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * I/O panel toggle.
	 */
	private void setIO() {
		if (ioPanel.isShown()) {
			ioPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			ioPanel.setVisibility(View.GONE);
			ioArrow.setBackgroundResource(R.drawable.arrow);
			ioHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			ioHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			ioArrow.setBackgroundResource(R.drawable.arrow_down);
			ioPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			ioPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Price panel toggle.
	 */
	private void setPrice() {
		if (pricePanel.isShown()) {
			pricePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			pricePanel.setVisibility(View.GONE);
			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			pricePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			pricePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the result count. Hiding the progress bar is posted through a new Handler on the
	 * calling thread, so it runs after the work now on that looper. If the application's stored
	 * searched list is not empty, the host is told through grayedOutlistener.
	 */
	private void setResult(final int result) {
		try {
			Handler handler = new Handler();
			handler.post(new Runnable() {

				@Override
				public void run() {
					rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reads "see the N results" from the see_the and results strings; N is 0 for an empty
		// list.
		String results = getActivity().getResources().getString(R.string.see_the) + " " + result + " " + getActivity().getResources().getString(R.string.results);
		see_N_Results.setText(results);
		if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
			grayedOutlistener.OnSearchByCretiriaResultsGrayedOut();
		}

	}


	/**
	 * Clears every header summary, the result list and the choices, reloads every field without
	 * filters through resetToAllFields (which reruns the search), then moves each spinner back to
	 * position 0.
	 */
	private void resetAll() {
		// set default
					setSerieSeelctedValueInHeader("");
					setPackageSelctedValueInHeader("");
					setFlashSelctedValueInHeader("");
					setDataEPROMSeelctedValueInHeader("");
					setRamSelctedValueInHeader("");
					setFrequencySelctedValueInHeader("");
					setTemperatureSelctedValueInHeader("");
					setIOSelctedValueInHeader("");
					setPriceSelctedValueInHeader("");
					resultMCUList.clear();
					// The choices are cleared before the fields reload, so each fetch runs over
					// the plain family filter.
					sTM8Choices.reSetAll();
					try {

						// The fields are reloaded before the spinners move, so the spinners select
						// 0 over the fresh lists.
						resetToAllFields();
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
	 * Builds one SQL string from every held choice and runs it. Unset ranges (-9999) and empty
	 * spinner choices add nothing, so with no choices the query returns every STM8 MCU ordered by
	 * RPN. Values go into the SQL as quoted text.
	 */
	private void getSearchedResults(){
		// A new list is made up front, so a failed query leaves resultMCUList empty rather than
		// holding the previous result.
		resultMCUList = new ArrayList<MCU>();
		try {
			String GET_SEARCHED_MCU = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU";
			
			// Package names live in the Package table, so the join is added only when packages are
			// chosen. With packages A and B the query gains JOIN Package AS M2 ON M1.RPN = M2.id
			// WHERE family LIKE 'STM8' AND packageName IN ('A','B').
			if (sTM8Choices.getCurrentPackage().size()>0) {
				// the Package table is joined only when filtering by package
				GET_SEARCHED_MCU+=" AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM8'";
				String pkgStr = "";
				for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
					if (i==0) {
						pkgStr = "'"+sTM8Choices.getCurrentPackage().get(i)+"'";
					}else {
					pkgStr+=",'"+sTM8Choices.getCurrentPackage().get(i)+"'";
					}
				}
				GET_SEARCHED_MCU+=" AND packageName IN ("+pkgStr+")";
			} else {
				GET_SEARCHED_MCU+=" WHERE family LIKE 'STM8'";
			}
			
				
					//serie
					if (sTM8Choices.getCurrentSeries().size()>0) {
						// Series are joined as a quoted, comma-separated list: [S1, S2] gives
						// serie IN ('S1','S2').
						String serieStr = "";
						for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
							if (i==0) {
								serieStr = "'"+sTM8Choices.getCurrentSeries().get(i)+"'";
							}else {
								serieStr+=",'"+sTM8Choices.getCurrentSeries().get(i)+"'";
							}
						}
						GET_SEARCHED_MCU+=" AND serie IN ("+serieStr+")";
					}
					//flash
					if (sTM8Choices.getCurrentMinFlash()!=-9999) {
						// Each range end adds its own bound, so a held minimum with an unset
						// maximum filters on one side only.
						GET_SEARCHED_MCU+=" AND flash >= '"+sTM8Choices.getCurrentMinFlash()+"'";
					}
					if (sTM8Choices.getCurrentMaxFlash()!=-9999) {
						GET_SEARCHED_MCU+=" AND flash <= '"+sTM8Choices.getCurrentMaxFlash()+"'";
					}
					//data eeprom
					if (sTM8Choices.getCurrentDataEprom().size()>0) {
						String dataDataStr = "";
						for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
							if (i==0) {
								dataDataStr = "'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
							}else {
								dataDataStr+=",'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
							}
						}
						GET_SEARCHED_MCU+=" AND dataEprom IN ("+dataDataStr+")";
					}
					//ram
					if (sTM8Choices.getCurrentMinRam()!=-9999) {
						GET_SEARCHED_MCU+=" AND ram >= '"+sTM8Choices.getCurrentMinRam()+"'";
					}
					if (sTM8Choices.getCurrentMaxRam()!=-9999) {
						GET_SEARCHED_MCU+=" AND ram <= '"+sTM8Choices.getCurrentMaxRam()+"'";
					}
					//frequency
					if (sTM8Choices.getCurrentMinFrequency()!=-9999) {
						GET_SEARCHED_MCU+=" AND frequency >= '"+sTM8Choices.getCurrentMinFrequency()+"'";
					}
					if (sTM8Choices.getCurrentMaxFrequency()!=-9999) {
						GET_SEARCHED_MCU+=" AND frequency <= '"+sTM8Choices.getCurrentMaxFrequency()+"'";
					}
					//temperature
					if (sTM8Choices.getCurrentMaxTemp() != -9999) {
						// Temperature filters on the upper bound only: an MCU passes when its
						// temperatureMax reaches the chosen maximum, and the chosen minimum adds
						// no clause.
						GET_SEARCHED_MCU += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";
					}
					//iO
					if (sTM8Choices.getCurrentMinIO()!=-9999) {
						GET_SEARCHED_MCU+=" AND iONb >= '"+sTM8Choices.getCurrentMinIO()+"'";
					}
					if (sTM8Choices.getCurrentMaxIO()!=-9999) {
						GET_SEARCHED_MCU+=" AND iONb <= '"+sTM8Choices.getCurrentMaxIO()+"'";
					}
					// price
					if (sTM8Choices.getCurrentMinPrice()!=-9999.0) {
						GET_SEARCHED_MCU +=" AND public_price >= '"+sTM8Choices.getCurrentMinPrice()+"'";
					}
					if (sTM8Choices.getCurrentMaxPrice()!=-9999.0) {
						GET_SEARCHED_MCU +=" AND public_price <= '"+sTM8Choices.getCurrentMaxPrice()+"'";
					}
					// ADC12Bit
					 if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
							// Spinner choices act as minimum counts: the column must be at least
							// the chosen value.
							GET_SEARCHED_MCU += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'"; 
					  }
						 // ADC16Bit
					  if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
							// No spinner in this fragment sets the sp2 choice; it adds a clause
							// only if STM8Choices holds one.
							GET_SEARCHED_MCU += " AND adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'"; 
					  }
						// dac12Bit-----------------------------------------------
					 if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND dac12bit >= '" + sTM8Choices.getSp3ChoiceStr() + "'"; 
					  }
					// can
					 if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND can >= '" + sTM8Choices.getSp4ChoiceStr() + "'"; 
					  }
					 // i2c
					  if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND i2C >= '" + sTM8Choices.getSp5ChoiceStr() + "'"; 
					  }
					// spi
					  if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND sPI >= '" + sTM8Choices.getSp6ChoiceStr() + "'"; 
					  }
						// TIMER16Bit
					  if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'"; 
					  }
						// TIMER8Bit
					  if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND timer8bit >= '" + sTM8Choices.getSpTimer8BitChoiceStr() + "'"; 
					  }
						// uart
					 if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND uART >= '" + sTM8Choices.getSp9ChoiceStr() + "'"; 
					  }
					// usart
					  if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND uSART >= '" + sTM8Choices.getSp10ChoiceStr() + "'"; 
					  }
					 //linUART
					  if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
							GET_SEARCHED_MCU += " AND linUART >= '" + sTM8Choices.getSp11ChoiceStr() + "'"; 
					  }
						// ADC10Bit
					 if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0){
							GET_SEARCHED_MCU += " AND adc10bit >= '" + sTM8Choices.getSpADC10BitChoiceStr() + "'"; 
					  }
				// Fixes the result order for the list handed to the application.
				GET_SEARCHED_MCU +=" ORDER BY RPN";
			// get result
					resultMCUList = dbMethods.getSearchedMCVsOfCriteria(GET_SEARCHED_MCU);
					// setResult and the header update run only if the query succeeds. An exception
					// leaves the previous count and headers on screen, while resultMCUList stays
					// the empty list made above.
					setResult(resultMCUList.size());
					updateHeaderSeelcedFildsTexts();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refetches every option list with no filter beyond the STM8 family and rebuilds each view
	 * right after its fetch, then draws all bars and reruns the search. Each fetch still prunes
	 * held choices that its new list lacks.
	 */
	private void resetToAllFields() {
				String series = " FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'";
				// series check boxes
				getSerieData(series);
				setSerieViews();
				// packages check boxes
				getPackData(series);
				setPackageViews();
				getDataEpromData(series);
				setDataEPRAMDynamicViews();
				fetachSP1Data(series);
				setSP1Data();
				fetachSP3Data(series);
				setSP3Data();
				fetachSP4Data(series);
				setSP4Data();
				fetachSP5Data(series);
				setSP5Data();
				fetachSP6Data(series);
				setSP6Data();
				fetachSP7Data(series);
				setSP7Data();
				fetachSPTimer8BitData(series);
				setSPTimer8BitData();
				fetachSP9Data(series);
				setSP9Data();
				fetachSP10Data(series);
				setSP10Data();
				fetachSP11Data(series);
				setSP11Data();
				fetachSPADC10BitData(series);
				setSPADC10BitData();
				
				getRamData(series);
				getFlashData(series);
				getfrequencyData(series);
				
				// Temperature reads MCU alone, without the Package join the other lists use.
				String minTemQuery = "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8'"+ " ORDER BY value";
				String maxTemQuery = "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8'"+ " ORDER BY value";
				_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(minTemQuery, maxTemQuery);
				
				getIOData(series);
				getPriceData(series);
				
				//set seek bars 
				setSeekbars();
				// Runs last so the count reflects any choices that the fetches and bar setters
				// have cleared.
				getSearchedResults();

	}
	


	// Called when we want to fetch datas from db based on user options

	private void fetachSP1Data(String sqlRequest) {

		// Selects the distinct adc12bit values for the given FROM/WHERE tail; the second argument
		// names the column to read. A held choice that is not in the new list is cleared, so the
		// search never filters on a value the spinner cannot show.
		try {
			sp1List = dbMethods
					.getSearchedMCVsBasedOnQuery(
							"SELECT DISTINCT " + "adc12bit" + sqlRequest
									+ " ORDER BY " + "adc12bit", "adc12bit");

			if (!sp1List.contains(sTM8Choices.getSp1ChoiceStr())) {
				sTM8Choices.setSp1ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP1Data() {

		try {
			// Rebuilds the adapter over the current list. A list of at most two entries whose
			// entry 1 is "0" offers no real choice, so the spinner is disabled and its row dimmed.
			// With fewer than two entries get(1) throws, the catch prints it, and the spinner
			// keeps its earlier enabled state.
			sp1Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp1List);
			sp1.setAdapter(sp1Adapter);

			// Example: ["-", "0"] disables the spinner, while ["-", "0", "1"] enables it; the
			// first entry is the one the listener treats as no choice.
			if (sp1List.size() <= 2 && sp1List.get(1).equals("0")) {
				sp1.setEnabled(false);
				((View)sp1.getParent()).setAlpha(0.5f);
			} else {
				sp1.setEnabled(true);
				((View)sp1.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp1ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp1
							.getOnItemSelectedListener();
					// The listener is detached, the held choice selected in one posted step, and
					// the listener put back in a second post, so restoring the selection neither
					// refreshes the other fields nor reruns the search.
					sp1.setOnItemSelectedListener(null);
					sp1.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp1List.size(); ++i) {
								if (sp1List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
									sp1.setSelection(i);
									break;
								}
							}
							// Posted again rather than run inline, so the reattach comes after the
							// selection step in the queue.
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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP3Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the dac12bit column.
			String sqlLevel = "SELECT DISTINCT " + "dac12bit" + sqlRequest
							+ " ORDER BY " + "dac12bit";
	
			sp3List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"dac12bit");

			if (!sp3List.contains(sTM8Choices.getSp3ChoiceStr())) {
				sTM8Choices.setSp3ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP3Data() {

		try {
			// Same adapter rebuild, enable rule and quiet restore as setSP1Data, for the dac12bit
			// spinner.
			sp3Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp3List);
			sp3.setAdapter(sp3Adapter);

			if (sp3List.size() <= 2 && sp3List.get(1).equals("0")) {
				sp3.setEnabled(false);
				((View)sp3.getParent()).setAlpha(0.5f);
			} else {
				sp3.setEnabled(true);
				((View)sp3.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp3ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp3
							.getOnItemSelectedListener();
					sp3.setOnItemSelectedListener(null);
					sp3.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp3List.size(); ++i) {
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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP4Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the can column.
			String sqlLevel = "SELECT DISTINCT " + "can" + sqlRequest
							+ " ORDER BY " + "can";
			sp4List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"can");

			if (!sp4List.contains(sTM8Choices.getSp4ChoiceStr())) {
				sTM8Choices.setSp4ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP4Data() {

		try {
			// Same as setSP1Data, for the can spinner.
			sp4Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp4List);
			sp4.setAdapter(sp4Adapter);

			if (sp4List.size() <= 2 && sp4List.get(1).equals("0")) {
				sp4.setEnabled(false);
				((View)sp4.getParent()).setAlpha(0.5f);
			} else {
				sp4.setEnabled(true);
				((View)sp4.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp4ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp4
							.getOnItemSelectedListener();
					sp4.setOnItemSelectedListener(null);
					sp4.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp4List.size(); ++i) {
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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP5Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the i2C column.
			String sqlLevel = "SELECT DISTINCT " + "i2C" + sqlRequest
							+ " ORDER BY " + "i2C";
			sp5List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "i2C");

			if (!sp5List.contains(sTM8Choices.getSp5ChoiceStr())) {
				sTM8Choices.setSp5ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP5Data() {

		try {
			// Same as setSP1Data, for the i2C spinner.
			sp5Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp5List);
			sp5.setAdapter(sp5Adapter);

			if (sp5List.size() <= 2 && sp5List.get(1).equals("0")) {
				sp5.setEnabled(false);
				((View)sp5.getParent()).setAlpha(0.5f);
			} else {
				sp5.setEnabled(true);
				((View)sp5.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp5ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp5
							.getOnItemSelectedListener();
					sp5.setOnItemSelectedListener(null);
					sp5.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp5List.size(); ++i) {
								if (sp5List.get(i).equals(sTM8Choices.getSp5ChoiceStr())) {
									sp5.setSelection(i);
									break;
								}
							}
							sp5.post(new Runnable() {

								@Override
								public void run() {
									sp5.setOnItemSelectedListener(l);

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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP6Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the sPI column.
			String sqlLevel = "SELECT DISTINCT " + "sPI" + sqlRequest
							+ " ORDER BY " + "sPI";
			sp6List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "sPI");

			if (!sp6List.contains(sTM8Choices.getSp6ChoiceStr())) {
				sTM8Choices.setSp6ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP6Data() {

		try {
			// Same as setSP1Data, for the sPI spinner.
			sp6Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp6List);
			sp6.setAdapter(sp6Adapter);

			if (sp6List.size() <= 2 && sp6List.get(1).equals("0")) {
				sp6.setEnabled(false);
				((View)sp6.getParent()).setAlpha(0.5f);
			} else {
				sp6.setEnabled(true);
				((View)sp6.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp6ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp6
							.getOnItemSelectedListener();
					sp6.setOnItemSelectedListener(null);
					sp6.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp6List.size(); ++i) {
								if (sp6List.get(i).equals(sTM8Choices.getSp6ChoiceStr())) {
									sp6.setSelection(i);
									break;
								}
							}
							sp6.post(new Runnable() {

								@Override
								public void run() {
									sp6.setOnItemSelectedListener(l);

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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP7Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the timer16bit column.
			String sqlLevel = "SELECT DISTINCT " + "timer16bit" + sqlRequest
							+ " ORDER BY " + "timer16bit";
			sp7List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"timer16bit");

			if (!sp7List.contains(sTM8Choices.getSp7ChoiceStr())) {
				sTM8Choices.setSp7ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP7Data() {

		try {
			// Same as setSP1Data, for the timer16bit spinner.
			sp7Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp7List);
			sp7.setAdapter(sp7Adapter);

			if (sp7List.size() <= 2 && sp7List.get(1).equals("0")) {
				sp7.setEnabled(false);
				((View)sp7.getParent()).setAlpha(0.5f);
			} else {
				sp7.setEnabled(true);
				((View)sp7.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp7ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp7
							.getOnItemSelectedListener();
					sp7.setOnItemSelectedListener(null);
					sp7.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp7List.size(); ++i) {
								if (sp7List.get(i).equals(sTM8Choices.getSp7ChoiceStr())) {
									sp7.setSelection(i);
									break;
								}
							}
							sp7.post(new Runnable() {

								@Override
								public void run() {
									sp7.setOnItemSelectedListener(l);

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
	
	
	private void fetachSPTimer8BitData(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the timer8bit column, checked against the SpTimer8Bit
			// choice.
			String sqlLevel = "SELECT DISTINCT " + "timer8bit" + sqlRequest
							+ " ORDER BY " + "timer8bit";
			spTimer8BitList = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"timer8bit");

			if (!spTimer8BitList.contains(sTM8Choices.getSpTimer8BitChoiceStr())) {
				sTM8Choices.setSpTimer8BitChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSPTimer8BitData() {

		try {
			// Same as setSP1Data, for the timer8bit spinner.
			spTimer8BitAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, spTimer8BitList);
			spTimer8Bit.setAdapter(spTimer8BitAdapter);

			if (spTimer8BitList.size() <= 2 && spTimer8BitList.get(1).equals("0")) {
				spTimer8Bit.setEnabled(false);
				((View)spTimer8Bit.getParent()).setAlpha(0.5f);
			} else {
				spTimer8Bit.setEnabled(true);
				((View)spTimer8Bit.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = spTimer8Bit
							.getOnItemSelectedListener();
					spTimer8Bit.setOnItemSelectedListener(null);
					spTimer8Bit.post(new Runnable() {
						public void run() {
							for (int i = 0; i < spTimer8BitList.size(); ++i) {
								if (spTimer8BitList.get(i).equals(sTM8Choices.getSpTimer8BitChoiceStr())) {
									spTimer8Bit.setSelection(i);
									break;
								}
							}
							spTimer8Bit.post(new Runnable() {

								@Override
								public void run() {
									spTimer8Bit.setOnItemSelectedListener(l);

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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP9Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the uART column.
			String sqlLevel = "SELECT DISTINCT " + "uART" + sqlRequest
							+ " ORDER BY " + "uART";
			sp9List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "uART");

			if (!sp9List.contains(sTM8Choices.getSp9ChoiceStr())) {
				sTM8Choices.setSp9ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP9Data() {

		try {
			// Same as setSP1Data, for the uART spinner.
			sp9Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp9List);
			sp9.setAdapter(sp9Adapter);

			if (sp9List.size() <= 2 && sp9List.get(1).equals("0")) {
				sp9.setEnabled(false);
				((View)sp9.getParent()).setAlpha(0.5f);
			} else {
				sp9.setEnabled(true);
				((View)sp9.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp9ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp9
							.getOnItemSelectedListener();
					sp9.setOnItemSelectedListener(null);
					sp9.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp9List.size(); ++i) {
								if (sp9List.get(i).equals(sTM8Choices.getSp9ChoiceStr())) {
									sp9.setSelection(i);
									break;
								}
							}
							sp9.post(new Runnable() {

								@Override
								public void run() {
									sp9.setOnItemSelectedListener(l);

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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP10Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the uSART column.
			String sqlLevel = "SELECT DISTINCT " + "uSART" + sqlRequest
							+ " ORDER BY " + "uSART";
			sp10List = dbMethods.getSearchedMCVsBasedOnQuery(
					sqlLevel, "uSART");

			if (!sp10List.contains(sTM8Choices.getSp10ChoiceStr())) {
				sTM8Choices.setSp10ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP10Data() {

		try {
			// Same as setSP1Data, for the uSART spinner.
			sp10Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp10List);
			sp10.setAdapter(sp10Adapter);

			if (sp10List.size() <= 2 && sp10List.get(1).equals("0")) {
				sp10.setEnabled(false);
				((View)sp10.getParent()).setAlpha(0.5f);
			} else {
				sp10.setEnabled(true);
				((View)sp10.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp10ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp10
							.getOnItemSelectedListener();
					sp10.setOnItemSelectedListener(null);
					sp10.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp10List.size(); ++i) {
								if (sp10List.get(i).equals(sTM8Choices.getSp10ChoiceStr())) {
									sp10.setSelection(i);
									break;
								}
							}
							sp10.post(new Runnable() {

								@Override
								public void run() {
									sp10.setOnItemSelectedListener(l);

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

	// Called when we want to fetch datas from db based on user options

	private void fetachSP11Data(String sqlRequest) {

		try {

			// Same as fetachSP1Data, over the linUART column.
			String sqlLevel = "SELECT DISTINCT " + "linUART"
							+ sqlRequest + " ORDER BY " + "linUART";
			sp11List = dbMethods.getSearchedMCVsBasedOnQuery(
					sqlLevel, "linUART");

			if (!sp11List.contains(sTM8Choices.getSp11ChoiceStr())) {
				sTM8Choices.setSp11ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP11Data() {

		try {
			// Same as setSP1Data, for the linUART spinner.
			sp11Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp11List);
			sp11.setAdapter(sp11Adapter);

			if (sp11List.size() <= 2 && sp11List.get(1).equals("0")) {
				sp11.setEnabled(false);
				((View)sp11.getParent()).setAlpha(0.5f);
			} else {
				sp11.setEnabled(true);
				((View)sp11.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp11ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp11
							.getOnItemSelectedListener();
					sp11.setOnItemSelectedListener(null);
					sp11.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp11List.size(); ++i) {
								if (sp11List.get(i).equals(sTM8Choices.getSp11ChoiceStr())) {
									sp11.setSelection(i);
									break;
								}
							}
							sp11.post(new Runnable() {

								@Override
								public void run() {
									sp11.setOnItemSelectedListener(l);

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



	private void fetachSPADC10BitData(String additionaleSearchQuery)
	{
		try
		{
			// Same as fetachSP1Data, over the adc10bit column, checked against the SpADC10Bit
			// choice.
			String sPADC10BitQuery = "SELECT DISTINCT adc10bit"
			+additionaleSearchQuery+" ORDER BY adc10bit";
			spAdc10BitList = dbMethods.getSearchedMCVsBasedOnQuery(sPADC10BitQuery,"adc10bit");

			if(!spAdc10BitList.contains(sTM8Choices.getSpADC10BitChoiceStr()))
				sTM8Choices.setSpADC10BitChoiceStr("");


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void setSPADC10BitData() {


		try
		{
			// Same adapter rebuild, enable rule and quiet restore as setSP1Data, for the adc10bit
			// spinner.
			spAdc10BitAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, spAdc10BitList);


			spAdc10Bit.setAdapter(spAdc10BitAdapter);

			if(spAdc10BitList.size() <= 2 && spAdc10BitList.get(1).equals("0"))
			{
				spAdc10Bit.setEnabled(false);

				((View) spAdc10Bit.getParent()).setAlpha(0.5f);
			}
			else
			{
				spAdc10Bit.setEnabled(true);

				((View) spAdc10Bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {


					// detach the listener while the stored choice is restored, then put it back
					final AdapterView.OnItemSelectedListener l = spAdc10Bit.getOnItemSelectedListener();
					spAdc10Bit.setOnItemSelectedListener(null);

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
									spAdc10Bit.setOnItemSelectedListener(l);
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
	private void getSerieData(String additionaleSearchQuery)
	{
		try
		{

			// Fetches the distinct series for the tail, then drops held series that the new list
			// lacks. On an empty result remove(0) throws and the catch skips the pruning, leaving
			// the held series as they were.
			String seriesQuery = "SELECT DISTINCT serie"
			+additionaleSearchQuery+" ORDER BY serie";
			seriesList = dbMethods.getSearchedMCVsBasedOnQuery(seriesQuery,"serie");
			// drop the first entry of the result
			seriesList.remove(0);
			ArrayList<String> currentSerie = sTM8Choices.getCurrentSeries();

			if(currentSerie.size()> 0)
			{
				// Iterates over a copy so that removing from the held list does not disturb the
				// loop.
				for (String ch : new ArrayList<>(currentSerie)) {
					if(!seriesList.contains(ch))
						currentSerie.remove(ch);
				}
				sTM8Choices.setCurrentSeries(currentSerie);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Same pruning as getSerieData over packageName, but here the whole result is kept.
	 */
	private void getPackData(String additionaleSearchQuery)
	{
		try
		{
			
			String stmpackQuery = "SELECT DISTINCT packageName"+additionaleSearchQuery+
					" ORDER BY packageName";

			_STMPackList = dbMethods.getPackagesOfSelectedFamily(stmpackQuery);


			ArrayList<String> currentPACK = sTM8Choices.getCurrentPackage();

			if(currentPACK.size()> 0)
			{
				// Iterates over a copy for the same reason as in getSerieData.
				for (String ch : new ArrayList<>(currentPACK)) {
					if(!_STMPackList.contains(ch))
						currentPACK.remove(ch);
				}
				sTM8Choices.setCurrentPackage(currentPACK);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void getDataEpromData(String additionaleSearchQuery)
	{
		try
		{
			

			// Appends AND dataEprom != 0 to the tail, so a size of 0 never becomes an option. The
			// tail must already contain a WHERE, and every tail built in this class does.
			String dataEPROMQuery = "SELECT DISTINCT dataEprom"+
					additionaleSearchQuery + " AND dataEprom != "+
				"0 ORDER BY dataEprom";

			dataEpromList = dbMethods.getDataEpromOfSelectedPerameters(dataEPROMQuery);

			ArrayList<String> currentDATAEPROM = sTM8Choices.getCurrentDataEprom();

			if(currentDATAEPROM.size()> 0)
			{
				for (String ch : new ArrayList<>(currentDATAEPROM)) {
					if(!dataEpromList.contains(ch))
						currentDATAEPROM.remove(ch);
				}
				sTM8Choices.setCurrentDataEprom(currentDATAEPROM);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getRamData(String additionaleSearchQuery)
	{
		try
		{

			// Aliases the column as value so that the range helper reads any column by one name.
			// The ascending order is what the bar code relies on for its min and max.
			String ramSearchQuery = "SELECT DISTINCT ram" +
					" as value"+ additionaleSearchQuery +" ORDER BY value";
			_ramRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(ramSearchQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getFlashData(String additionaleSearchQuery)
	{
		try
		{
			
			// Same aliasing and ascending order as getRamData, for flash.
			String flashSearchQuery = "SELECT DISTINCT flash" +
					" as value"+ additionaleSearchQuery +" ORDER BY value";
			_flashRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(flashSearchQuery);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getfrequencyData(String additionaleSearchQuery)
	{
		try
		{
			

			// Same aliasing and ascending order as getRamData, for frequency.
			String frequencySearchQuery = "SELECT DISTINCT frequency"+
					" as value"+ additionaleSearchQuery +" ORDER BY value";

			_frequencyRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(frequencySearchQuery);
			


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getIOData(String additionaleSearchQuery)
	{
		try
		{
			
			// Same aliasing and ascending order as getRamData, for the I/O count.
			String ioSearchQuery = "SELECT DISTINCT iONb"+
					" as value"+ additionaleSearchQuery +" ORDER BY value";

			_ioRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(ioSearchQuery);
			


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getPriceData(String additionaleSearchQuery)
	{
		try
		{
			

			// Same as getRamData, but read as doubles for the price bar.
			String priceSearchQuery = "SELECT DISTINCT public_price"+
					" as value"+additionaleSearchQuery +" ORDER BY value";

			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(priceSearchQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Quotes and joins the held series for an IN list: [S1, S2] gives 'S1','S2'. An empty choice
	 * gives an empty string, which callers treat as no series filter.
	 */
	private String getChoosenSerieDataAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentSeries().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentSeries().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentSeries().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	/**
	 * Joins the held series with " - " for the header, skipping any that are no longer in
	 * seriesList.
	 */
	private String getChoosenSerieDisaplyAsHeader()
	{
		String selectedSerie="";

		for (String ch : sTM8Choices.getCurrentSeries()) {
			if(seriesList.contains(ch))
			{
				if(selectedSerie.isEmpty())
					selectedSerie = ch;
				else
				selectedSerie += " - "+ch;
			}
		}

		return selectedSerie;
	}

	/**
	 * Same quoting as the series version, for packages.
	 */
	private String getChoosenPackDataAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentPackage().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentPackage().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentPackage().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	/**
	 * Same header join as the series version, checked against _STMPackList.
	 */
	private String getChoosenPackageDisaplyAsHeader()
	{
		String selectedPackage="";

		for (String ch : sTM8Choices.getCurrentPackage()) {
			if(_STMPackList.contains(ch))
			{
				if(selectedPackage.isEmpty())
					selectedPackage = ch;
				else
					selectedPackage += " - "+ch;
			}
		}

		return selectedPackage;
	}


	/**
	 * Same quoting as the series version, for EEPROM sizes.
	 */
	private String getChoosenDataEpromAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentDataEprom().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	/**
	 * Same header join, with each size followed by the bytes string and checked against
	 * dataEpromList.
	 */
	private String getChoosenDataEpromDisaplyAsHeader()
	{
		String selectedFlash="";

		for (String ch : sTM8Choices.getCurrentDataEprom()) {
			if(dataEpromList.contains(ch))
			{
				if(selectedFlash.isEmpty())
					selectedFlash = ch+" "+mContext.getResources().getString(R.string.bytes);
				else
					selectedFlash += " - "+ch+" "+mContext.getResources().getString(R.string.bytes);
			}
		}

		return selectedFlash;
	}

	/**
	 * Builds the FROM/WHERE tail used to refetch one field's options. Every held choice is applied
	 * except the one named by fieldAsOperation, so a field still lists every value the other
	 * choices allow, including those its own choice excludes. Example: for "flash" with series S1
	 * and RAM 2 to 8 held, the result is FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE
	 * family LIKE 'STM8' AND serie IN ('S1') AND ram >= '2' AND ram <= '8'. Callers' keys must
	 * match the literals tested here.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String fieldAsOperation)
	{
		String filterCriteria = "";
		String choosenSerieAsString 		  = getChoosenSerieDataAsAppendQuery();
		String choosenPackageAsString 		  = getChoosenPackDataAsAppendQuery();
		String choosenDataEpromAsString 	  = getChoosenDataEpromAsAppendQuery();

		//serie
		if(fieldAsOperation.equals("series")|| choosenSerieAsString.length() <= 0)
			filterCriteria =  " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family"
					+" LIKE 'STM8'";

		else if(choosenSerieAsString.length() > 0)
			filterCriteria =  " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family"+
			" LIKE 'STM8' AND serie IN ("+choosenSerieAsString+")";


		//Pack
		if(!fieldAsOperation.equals("pack") && choosenPackageAsString.length() > 0 )
			filterCriteria += " AND packageName IN ("+choosenPackageAsString +")";

		// Each range block adds only the ends that are set, just as the search does.
		if(!fieldAsOperation.equals("flash"))
		{

			if(sTM8Choices.getCurrentMinFlash() != -9999)
				filterCriteria += " AND flash >= '"+sTM8Choices.getCurrentMinFlash()+"'";

			if(sTM8Choices.getCurrentMaxFlash() != -9999)
				filterCriteria += " AND flash <= '"+sTM8Choices.getCurrentMaxFlash()+"'";

		}

		//data Eprom
		if(!fieldAsOperation.equals("dataEprom") && choosenDataEpromAsString.length() > 0)
			filterCriteria += " AND dataEprom IN ("+
				choosenDataEpromAsString +")";


		if(!fieldAsOperation.equals("ram"))
		{
			if(sTM8Choices.getCurrentMinRam() != -9999)
				filterCriteria += " AND ram >= '"+sTM8Choices.getCurrentMinRam()+"'";

			if(sTM8Choices.getCurrentMaxRam() != -9999)
				filterCriteria += " AND ram <= '"+sTM8Choices.getCurrentMaxRam()+"'";
		}


		if(!fieldAsOperation.equals("frequency"))
		{
			if(sTM8Choices.getCurrentMinFrequency() != -9999)
				filterCriteria += " AND frequency >= '"+sTM8Choices.getCurrentMinFrequency()+"'";

			if(sTM8Choices.getCurrentMaxFrequency() != -9999)
				filterCriteria += " AND frequency <= '"+sTM8Choices.getCurrentMaxFrequency()+"'";
		}


		// As in the search, only the upper temperature bound filters.
		if(!fieldAsOperation.equals("temperature"))
		{
			if(sTM8Choices.getCurrentMaxTemp() != -9999)
				filterCriteria += " AND temperatureMax >= '"+sTM8Choices.getCurrentMaxTemp()+"'";
		}
		if(!fieldAsOperation.equals("iONb"))
		{
			if(sTM8Choices.getCurrentMinIO() != -9999)
				filterCriteria += " AND iONb >= '"+sTM8Choices.getCurrentMinIO()+"'";

			if(sTM8Choices.getCurrentMaxIO() != -9999)
				filterCriteria += " AND iONb <= '"+sTM8Choices.getCurrentMaxIO()+"'";
		}
		if(!fieldAsOperation.equals("public_price"))
		{
			if(sTM8Choices.getCurrentMinPrice() != -9999.0)
				filterCriteria += " AND public_price >= '"+sTM8Choices.getCurrentMinPrice()+"'";

			if(sTM8Choices.getCurrentMaxPrice() != -9999.0)
				filterCriteria += " AND public_price <= '"+sTM8Choices.getCurrentMaxPrice() +"'";
		}

		// Spinner clauses are minimum counts, matching those in getSearchedResults.
		if(!fieldAsOperation.equals("adc12bit"))
		{
			if(sTM8Choices.getSp1ChoiceStr().length() > 0)
				filterCriteria += " AND adc12bit >= '"+sTM8Choices.getSp1ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("dac12bit"))
		{
			if(sTM8Choices.getSp3ChoiceStr().length() > 0)
				filterCriteria += " AND dac12bit >= '"+sTM8Choices.getSp3ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("can"))
		{
			if(sTM8Choices.getSp4ChoiceStr().length() > 0)
				filterCriteria += " AND can >= '"+sTM8Choices.getSp4ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("i2C"))
		{
			if(sTM8Choices.getSp5ChoiceStr().length() > 0)
				filterCriteria += " AND i2C >= '"+sTM8Choices.getSp5ChoiceStr()+"'";
		}


		if(!fieldAsOperation.equals("sPI"))
		{
			if(sTM8Choices.getSp6ChoiceStr().length() > 0)
				filterCriteria += " AND sPI >= '"+sTM8Choices.getSp6ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("timer16bit"))
		{
			if(sTM8Choices.getSp7ChoiceStr().length() > 0)
				filterCriteria += " AND timer16bit >= '"+sTM8Choices.getSp7ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("timer8bit"))
		{
			if(sTM8Choices.getSpTimer8BitChoiceStr().length() > 0)
				filterCriteria += " AND timer8bit >= '"+sTM8Choices.getSpTimer8BitChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uART"))
		{
			if(sTM8Choices.getSp9ChoiceStr().length() > 0)
				filterCriteria += " AND uART >= '"+sTM8Choices.getSp9ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uSART"))
		{
			if(sTM8Choices.getSp10ChoiceStr().length() > 0)
				filterCriteria += " AND uSART >= '"+sTM8Choices.getSp10ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uART"))
		{
			if(sTM8Choices.getSp9ChoiceStr().length() > 0)
				filterCriteria += " AND uART >= '"+sTM8Choices.getSp9ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("linUART"))
		{
			if(sTM8Choices.getSp11ChoiceStr().length() > 0)
				filterCriteria += " AND linUART >= '"+sTM8Choices.getSp11ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("adc10bit"))
		{
			if(sTM8Choices.getSpADC10BitChoiceStr().length() > 0)
				filterCriteria += " AND adc10bit >= '"+sTM8Choices.getSpADC10BitChoiceStr()+"'";
		}


		return filterCriteria;

	}


	/**
	 * Refreshes every field except series after a series toggle. Order matters: each fetch reads
	 * the choices as they stand and prunes those its new list lacks, so later fetches see the
	 * pruned set. setSeekbars runs once all range lists are in, and it may clear range choices
	 * whose list has one value or none.
	 */
	private void updateFieldsWhenSerieIsSeelcted()

	{

		// The package list is refetched with every held choice except packages, so all packages
		// compatible with the new series stay offered.
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));

		setPackageViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage
				("SELECT DISTINCT temperatureMin"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value",

				"SELECT DISTINCT temperatureMax"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value");

		// Draws every bar, including ones the user has not touched, after all range lists have
		// been refetched.
		setSeekbars();
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();


		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();


		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}

	/**
	 * Same refresh as the series case, with packages left out and the series panel refetched
	 * instead.
	 */
	private void updateFieldsWhenPackageIsSeelcted()

	{

		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));

		setSerieViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));

		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));

		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage
				("SELECT DISTINCT temperatureMin"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value",

				"SELECT DISTINCT temperatureMax"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value");
		setSeekbars();

		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();


		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();


		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();


		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}


	/**
	 * Refreshes every field except ADC 10-bit, both checkbox panels included, in the same order as
	 * updateAllfiledsExceptSelectedFiled("adc10bit").
	 */
	private void updateFieldsWhenADC10BitIsSeelcted() {
		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		setSerieViews();
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		setPackageViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value",
						"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		setSeekbars();
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();
	}

	/**
	 * Refreshes every field except p_notInsrted, the one just changed, as the series, package and
	 * ADC 10-bit updates above do: each list is fetched again with the filter that omits
	 * its own field, so it offers only what the MCUs matching all the other choices still have.
	 * The changed field keeps its list and view, so its own choice is not reset under the user.
	 * Keys are those of getFilterSubQueryOmitTheSelectedField. The count is updated by the caller
	 * (getSearchedResults).
	 *
	 * @param p_notInsrted : field left out, its list and view are not refreshed
	 */
	private void updateAllfiledsExceptSelectedFiled(String p_notInsrted) {

		if (!p_notInsrted.equals("series")) {
			getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
			setSerieViews();
		}

		if (!p_notInsrted.equals("pack")) {
			getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
			setPackageViews();
		}

		if (!p_notInsrted.equals("flash"))
			getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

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

	// flash range chosen: every other field narrowed, the flash bar keeps its thumbs
	private void updateFieldsWhenFlashIsSeelcted() {

		updateAllfiledsExceptSelectedFiled("flash");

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

	// The hosting activity must implement all the callback interfaces
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that lacks any one interface fails here with a ClassCastException whose message
		// carries the activity's description.
		try {
			listener = (OnSearchByCretiriaSTM8ResultsListener) activity;
			grayedOutlistener = (OnSearchByCretiriaSTM8ResultsGrayedOutListener) activity;
			resetlistener = (OnSearchByCretiriaSTM8ResetResultsListener) activity;
			loadDataListener = (OnDataLoadCompleListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	/**
	 * Shows the message in a one-button dialog titled with the app name; the button only dismisses
	 * it.
	 */
	public void dilague(String message) {
		AlertDialog.Builder builder;
		// From API 21 the builder is given the custom dialog style; older versions use the default
		// theme.
		if (Build.VERSION.SDK_INT >= 21) {

			builder = new AlertDialog.Builder(getActivity(),
					R.style.AlertDialogCustom);
		} else
			builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(mContext.getResources().getString(R.string.app_name));
		builder.setMessage(message);
		builder.setNeutralButton(R.string.ok,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Shows the progress bar, then after a one-second delay on the calling thread's looper clears
	 * all choices and fields and replays _options through SaveSearchDBTask. The progress bar is
	 * hidden again by the next setResult, which the reset's own search already reaches.
	 */
	public void setSavedSearhOptions(final String _options) {
		try {
			rootView.findViewById(R.id.progressBar_stm8).setVisibility(
					View.VISIBLE);
			// The delayed run starts after onCreateView has returned, so the views it touches are
			// bound and the listeners attached.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetAll();
					new SaveSearchDBTask(_options).execute();
				}
			}, 1000);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the held choices as JSON. List entries are kept only while still offered, ranges are
	 * written only with both ends set, spinner choices only when non-empty, and the family marker
	 * only when something else was written. Example: series S1 and flash 16 to 64 give
	 * serie=["S1"], Flash MIN=16, Flash MAX=64 and FAMILY=stm8.
	 */
	public void saveSearch() {

		try {
			// A new object each time, so keys from a previous save never linger.
			saveSearch = new JSONObject();

			// A held list whose entries are all gone from seriesList still writes its key, with an
			// empty array.
			if (sTM8Choices.getCurrentSeries().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String se : sTM8Choices.getCurrentSeries()) {
					if (seriesList.contains(se))
						temp.put(se);
				}
				saveSearch.put("serie", temp);
			}
			if (sTM8Choices.getCurrentPackage().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String p : sTM8Choices.getCurrentPackage()) {
					if (_STMPackList.contains(p))
						temp.put(p);
				}
				saveSearch.put("Package", temp);
			}
			if (sTM8Choices.getCurrentMinFlash() != -9999
					&& sTM8Choices.getCurrentMaxFlash() != -9999) {
				saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
				saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
			}

			if (sTM8Choices.getCurrentDataEprom().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String De : sTM8Choices.getCurrentDataEprom()) {
					if (dataEpromList.contains(De))
						temp.put(De);
				}
				saveSearch.put("dataEprom", temp);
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
			if (sTM8Choices.getCurrentMinPrice() != -9999.0
					&& sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
				saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
			}
			if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
				saveSearch.put("adc10bit",
						sTM8Choices.getSpADC10BitChoiceStr());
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
			// An object with no choices stays empty, with no family marker.
			if (saveSearch.length() != 0) {
				saveSearch.put(family, "stm8");
			}
			Log.i("Array", "" + saveSearch);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the next onCreateView, of any instance, to replay savedOptions instead of doing a
	 * normal load.
	 */
	public void setSearch() {
		isSavedSearch = true;
	}

	/**
	 * Replays a saved search. onPreExecute loads the JSON into the choices and refreshes the
	 * fields, doInBackground does nothing, and onPostExecute reruns the search. All the work
	 * happens in the callbacks that AsyncTask runs on the main thread.
	 */
	private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
		String _options;

		SaveSearchDBTask(String _option) {
			_options = _option;
		}

		/**
		 * No background work; returns null straight away.
		 */
		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Tells the host that the controls are ready, then searches with the replayed choices.
			loadDataListener.onLoadSuccess();
			getSearchedResults();
		}

		@Override
		protected void onPreExecute() {
			try {

				// Choices are added to the lists that resetAll has just cleared. The keys match
				// those saveSearch writes, including its spellings.
				saveSearch = new JSONObject(_options);
				if (saveSearch.has("serie")) {
					JSONArray Series = saveSearch.getJSONArray("serie");
					for (int i = 0; i < Series.length(); i++) {
						sTM8Choices.getCurrentSeries().add(
								Series.getString(i));
					}
				}
				if (saveSearch.has("Package")) {
					JSONArray pack = saveSearch.getJSONArray("Package");
					for (int i = 0; i < pack.length(); i++) {
						sTM8Choices.getCurrentPackage().add(pack.getString(i));
					}
				}
				// A range is restored only when both of its keys are present, just as saveSearch
				// writes them.
				if (saveSearch.has("Flash MIN")
						&& saveSearch.has("Flash MAX")) {
					sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
					sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
				}
				if (saveSearch.has("dataEprom")) {
					JSONArray dataEPROM = saveSearch
							.getJSONArray("dataEprom");
					for (int i = 0; i < dataEPROM.length(); i++) {
						sTM8Choices.getCurrentDataEprom().add(
								dataEPROM.getString(i));
					}
				}
				if (saveSearch.has("RAM MIN") && saveSearch.has("RAM MAX")) {
					sTM8Choices.setCurrentMinRam(saveSearch.getInt("RAM MIN"));
					sTM8Choices.setCurrentMaxRam(saveSearch.getInt("RAM MAX"));
				}
				if (saveSearch.has("Frequency MIN")
						&& saveSearch.has("Frequency MAX")) {
					sTM8Choices.setCurrentMinFrequency(saveSearch
							.getInt("Frequency MIN"));
					sTM8Choices.setCurrentMaxFrequency(saveSearch
							.getInt("Frequency MAX"));
				}
				if (saveSearch.has("Temparature MIN")
						&& saveSearch.has("Temparature MAX")) {
					sTM8Choices.setCurrentMinTemp(saveSearch
							.getInt("Temparature MIN"));
					sTM8Choices.setCurrentMaxTemp(saveSearch
							.getInt("Temparature MAX"));
				}
				if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
					sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
					sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
				}
				// Price ends are read as doubles to match the double choice fields.
				if (saveSearch.has("Price MIN")
						&& saveSearch.has("Price MAX")) {
					Log.i("Has Data", "yes");
					sTM8Choices
							.setCurrentMinPrice(saveSearch.getDouble("Price MIN"));
					sTM8Choices
							.setCurrentMaxPrice(saveSearch.getDouble("Price MAX"));
				}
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
				// Step 2: refresh the fields following the selection hierarchy

				if (saveSearch.has("serie")) {
					// Only the first key found in this order triggers a refresh. That refresh
					// refetches every other field with all replayed choices applied, while the
					// field it leaves out keeps the lists loaded by resetAll.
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
		protected void onProgressUpdate(Void... values) {
		}
	}

	/**
	 * Undoes the disable that the results link applies to itself when it opens the results.
	 */
	public void enableResultButton() {
		Log.i("STM8", "Enbaled result button");
		see_N_Results.setEnabled(true);
	}
}
