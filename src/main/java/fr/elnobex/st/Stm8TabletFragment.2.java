package fr.elnobex.st;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Tablet filter screen for STM8 parts. Each header toggles its filter panel, and each spinner or
 * range bar narrows the search held in sTM8Choices. The result count view passes the matches on to
 * the listener.
 */
public class Stm8TabletFragment extends Fragment {

	private View rootView;

	private Context mContext;

	/**
	 * Recreated on every onCreateView, so a rebuilt view starts with no choices unless a saved
	 * search is applied.
	 */
	private STM8Choices sTM8Choices;

	/* STM8 spinners & spinners arrays list */

	private Spinner sp1;
	/**
	 * Each list backs its spinner. Index 0 is the "no filter" entry, so listeners read the list
	 * only for positions above 0.
	 */
	private ArrayList<String> sp1List;
	private Spinner sp3;
	private ArrayList<String> sp3List;
	private Spinner sp4;
	private ArrayList<String> sp4List;
	private Spinner sp5;
	private ArrayList<String> sp5List;
	private Spinner sp6;
	private ArrayList<String> sp6List;
	private Spinner sp7;
	private ArrayList<String> sp7List;
	private Spinner spTimer8Bit;
	private ArrayList<String> spTimer8BitList;
	private Spinner sp9;
	private ArrayList<String> sp9List;
	private Spinner sp10;
	private ArrayList<String> sp10List;
	private Spinner sp11;
	private ArrayList<String> sp11List;
	private Spinner spAdc10Bit;
	private ArrayList<String> spAdc10BitList;

	/* Search result panel and filter panels */
	private LinearLayout resultPanel, flashMemoryPanel,
			ramPanel, seriesPanel, _packagePanel, ioPanel, frequencyPanel,
			eEPROMMemoryPanel, temperaturePanel, pricePanel;

	/* Search reset and result textviews */
	private TextView resetTv, see_N_Results, seriesSelectedListTv,
			packSelectedListTv;

	/**
	 * Created when the fragment object is built, so it posts to that thread's looper. The worker
	 * thread uses it to hand the load result back to the UI.
	 */
	private Handler mHandler = new Handler();
	/**
	 * getHashMap runs on a worker thread and runInUIThread on the main thread. Both are rebuilt on
	 * each onCreateView.
	 */
	private Runnable runInUIThread, getHashMap;

	/* Non blocking main thread variables */

	private ResponseCode err = ResponseCode.OK;

	/* Touch receivers of the panel headers */
	private RelativeLayout seriesHeader,  flashMemoryHeader,
			ramHeader, frequencyHeader, temperatureHeader, eEPROMMemoryHeader,
			_packageHeader, ioHeader, priceHeader;
	private TextView temperatureselectedTV, ePROMselectedTV, flashselectedTV,
			ramselectedTV, frequencyselectedTV, ioselectedTV, priceselectedTV;

	private RangeBar flashMemorySeekBar,  ramMemorySeekBar,
			frequencySeekBar, ioSeekBar, priceSeekBar;
	private SeekBar temperatureSeekBar;

	private TextView  flashMemorySeekBarTV, ramSeekBarTV,
			frequencySeekBarTV, temperatureSeekBarTV, ioSeekBarTV,
			priceSeekBarTV;

	private ImageView seriesArrow,  flashMemoryArrow, ramArrow,
			frequencyArrow, temperatureArrow, eEPROMMemoryArrow, _packageArrow,
			ioArrow, priceArrow;

	/**
	 * Filled when the user opens the results. Its string form is stored in the application for
	 * restoring the search later.
	 */
	private JSONObject saveSearch = new JSONObject();

	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

	/**
	 * One-shot flag read on the next onCreateView. When set, savedOptions is applied instead of
	 * loading from the database, and the flag is cleared.
	 */
	static boolean isSavedSearch;

	static String savedOptions = "";

	/**
	 * Both listeners must be assigned before the result or reset views are clicked, since the
	 * click handlers call them directly.
	 */
	private OnSearchByCretiriaSTM8ResultsListener listener;
	private OnSearchByCretiriaSTM8ResetResultsListener resetlistener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		sTM8Choices = new STM8Choices();

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.stm8_layout, container, false);

		/* Search result panel */
		resultPanel = (LinearLayout) rootView.findViewById(R.id.result_view);

		/* Search reset textview */
		resetTv = (TextView) rootView.findViewById(R.id.reset_text);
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

		// The reset label and its divider are always shown on this screen.
		resetTv.setText(this.getActivity().getResources().getString(R.string.reset));

		rootView.findViewById(R.id.result_devider).setVisibility(View.VISIBLE);
		resetTv.setVisibility(View.VISIBLE);
		/*
		 * Apply the external font
		 */
		setExternalFont();

		// Logs whether this creation restores a saved search.
		Log.i("OnCreate", "" + isSavedSearch);

		// The database load is only prepared when no saved search is pending. A saved search
		// supplies its options directly.
		if (!isSavedSearch) {
			getHashMap = new Runnable() {
				@Override
				public void run() {
					// Loads the spinner data off the main thread

					try {
						// Any exception is turned into FAILED so the UI thread shows a message
						// instead of the worker thread dying silently.
						fetchDataFromDB();

					} catch (Exception e) {
						err = ResponseCode.FAILED;
						e.printStackTrace();
					}

					// The result is handed to the main thread, because views may only be touched
					// there. err is written before the post, and the handler's queue makes that
					// write visible to runInUIThread.
					mHandler.post(runInUIThread);
				}
			};

		} else {
			setSavedSearhOptions(savedOptions);
			// Cleared right after use so later recreations load fresh data instead of reapplying
			// the same options.
			isSavedSearch = false;
		}

		// Must be assigned before the thread starts at the start call below. The worker posts this
		// field when it finishes, and it would otherwise post nothing useful.
		runInUIThread = new Runnable() {

			@Override
			public void run() {
				// err is only changed by the worker, so this reflects the load just finished. OK
				// fills the screen and the other codes show a short message.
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
		// Started after both runnables exist, so the worker always finds runInUIThread set.
		new Thread(getHashMap).start();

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

		see_N_Results.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty result list never leaves the screen; a dialog explains that nothing
				// matched.
				if (!resultMCUList.isEmpty()) {

					// Disabled before handing off, so repeated taps do not push the same results
					// to the listener more than once.
					see_N_Results.setEnabled(false);
					// Called before the JSON is serialised into the application two lines below,
					// so the stored text matches the current choices.
					saveSearch();
					((STMApplication) getActivity().getApplication())
							.setSearchedMCUList(resultMCUList);
					((STMApplication) getActivity().getApplication())
							.setSavedSearchTextSTM8(saveSearch.toString());
					listener.OnSearchByCretiriaResults();
				} else
					dilague(mContext.getResources().getString(R.string.no_mcu_found));
			}
		});
		resetTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Filters are cleared locally first, then the host is told to refresh, so it sees
				// the reset state.
				setResetAll();
				resetlistener.OnRefresh();
			}
		});

		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 means "any". A real choice stores its list text, updates the
				// dependent fields, then reruns the search.
				if (position != 0) {
					sTM8Choices.setSp1ChoiceStr(sp1List.get(position));
					updateFieldsWhenAdc12bitIsSeelcted();
					getSearchedResults();

				} else {
					// Choosing 0 only triggers a new search when a filter was actually active.
					// This skips the onItemSelected call a Spinner makes for its initial position
					// 0 when it is first laid out.
					if (!sTM8Choices.getSp1ChoiceStr().isEmpty()) {
						sTM8Choices.setSp1ChoiceStr("");
						updateFieldsWhenAdc12bitIsSeelcted();
						getSearchedResults();
					} else {
						// Already empty; kept so the stored choice is always "" rather than stale
						// after position 0.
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

				// Same pattern as sp1: position 0 clears the filter, and any other position stores
				// the entry and searches.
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

		sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern; dependent fields are updated before the search so it uses the
				// adjusted state.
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

				// Unlike the other spinners, a non-zero choice here only records the value. Fields
				// and results update on the next search triggered elsewhere, or when this spinner
				// returns to 0.
				if (position != 0) {
					sTM8Choices.setSp5ChoiceStr(sp5List.get(position));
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

		sp6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern as sp1, for sp6.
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

		sp7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern as sp1, for sp7.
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

				// This spinner's value is stored through the Sp8 accessors of STM8Choices.
				if (position != 0) {

					sTM8Choices.setSp8ChoiceStr(spTimer8BitList.get(position));
					updateFieldsWhenTimer8bitIsSeelcted();
					getSearchedResults();
				} else {

					if (!sTM8Choices.getSp8ChoiceStr().isEmpty()) {
						sTM8Choices.setSp8ChoiceStr("");
						updateFieldsWhenTimer8bitIsSeelcted();
						getSearchedResults();
					} else {
						sTM8Choices.setSp8ChoiceStr("");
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

				// Same pattern as sp1, for sp9.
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

		sp10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern as sp1, for sp10.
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

		sp11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern as sp1, for sp11.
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

		spAdc10Bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same pattern; the choice is stored through the ADC 10-bit accessors.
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

	
}
