package fr.elnobex.st;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
 * Search-by-criteria screen for STM8 parts. Each header opens its panel, and each spinner stores
 * one criterion in sTM8Choices, updates the fields tied to it and recomputes resultMCUList.
 * Tapping the result text passes the matches and the saved criteria on to the result view.
 */
public class Stm8Fragment extends Fragment {

	private RelativeLayout seriesHeader, flashMemoryHeader, eEPROMMemoryHeader,
	ramHeader, frequencyHeader, temperatureHeader, _packageHeader;

	private LinearLayout seriesPanel, _packagePanel, flashMemoryPanel, 
	eEPROMMemoryPanel, ramPanel, frequencyPanel, temperaturePanel;

	private ImageView seriesArrow, _packageArrow, flashMemoryArrow, eEPROMMemoryArrow,
	ramArrow, frequencyArrow, temperatureArrow;

	/**
	 * Bound to the looper of the thread that creates the fragment. The worker posts through it so
	 * that finishDisplay and the toasts run on that thread.
	 */
	private Handler mHandler = new Handler();

	private ResponseCode err = ResponseCode.OK;

	private Runnable getHashMap, runInUIThread;

	private Context mContext;

	private TextView seriesSelectedListTv, packSelectedListTv, flashselectedTV,
	ramselectedTV, frequencyselectedTV, temperatureselectedTV, ePROMselectedTV,
	ioselectedTV, priceselectedTV, resultTV;

	private STM8Choices sTM8Choices;

	/**
	 * Current matches for the chosen criteria. This list is handed to the application when results
	 * are opened.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

	private View rootView;

	private LinearLayout resultPanel;

	/**
	 * Criteria of the current search. It is filled by saveSearch() and then stored in the
	 * application as a string so it can be loaded later.
	 */
	private JSONObject saveSearch = new JSONObject();

	private RangeBar flashMemorySeekBar;
	private TextView flashMemorySeekBarTV;

	private RangeBar ramMemorySeekBar;
	private TextView ramSeekBarTV;

	private RangeBar frequencySeekBar;
	private TextView frequencySeekBarTV;

	private SeekBar temperatureSeekBar;
	private TextView temperatureSeekBarTV;

	private Spinner  sp1, sp3, sp4, sp5, sp6, sp7, spTimer8Bit, sp9, 
	sp10, sp11, spAdc10Bit;


	private ArrayList<String> sp1List, sp3List, sp4List, sp5List, sp6List, sp7List,
	spTimer8BitList, sp9List, sp10List, sp11List, spAdc10BitList;

	/**
	 * Must be set by the time results are opened, because the result click handler calls it
	 * without a null check.
	 */
	private OnSearchByCretiriaSTM8ResultsListener listener;


	private RelativeLayout ioHeader, priceHeader;

	private LinearLayout ioPanel, pricePanel;

	private ImageView ioArrow, priceArrow;

	private RangeBar ioSeekBar, priceSeekBar;

	private TextView ioSeekBarTV, priceSeekBarTV;


	/**
	 * Read in onCreateView only when isSavedSearch is true, so both must be set before the view is
	 * created.
	 */
	String savedOptions;
	boolean isSavedSearch;





	/**
	 * A new STM8Choices is created on every view creation, so earlier spinner choices are lost
	 * unless they are restored from savedOptions. Every findViewById lookup runs before any
	 * listener is attached, because the listeners use these fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		sTM8Choices = new STM8Choices();

		// The view is inflated without attaching it to the container, since the fragment manager
		// adds the returned view itself.
		rootView = inflater.inflate(R.layout.stm8_layout, container, false);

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


		// These text views show the current selection of each criterion next to its header.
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

		// A zero tick height keeps tick marks from showing on the price bar.
		priceSeekBar.setTickHeight(0);

		setExternalFont();



		// With a saved search, the options are restored from savedOptions instead of building the
		// database-fetch runnable.
		if(!isSavedSearch){

			getHashMap = new Runnable() {
				public void run() {

					try {
						// Any exception from the fetch sets err to FAILED but is not rethrown, so
						// the UI runnable is still posted and the failure shows up as a toast
						// instead of ending the thread silently.
						fetchDataFromDB(); } catch (Exception e) {err = ResponseCode.FAILED; e.printStackTrace(); }

					// we need to use the "mHandler" coz only the main thread can change the UI.
					mHandler.post(runInUIThread);

				}
			};

		}else{
			setSavedSearhOptions(savedOptions);
		}


		// Create runnable for posting
		runInUIThread = new Runnable() {
			public void run() {

				// err starts as OK and is changed here only by a failed fetch, so the OK branch
				// runs unless fetchDataFromDB threw.
				switch (err) {

				case OK:

					finishDisplay();

					break;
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


		// The worker is started only here, after runInUIThread has been assigned above. The worker
		// reads that field when it posts, so starting the thread before the assignment could post
		// a field that is not yet set.
		new Thread(getHashMap).start(); // start the thread

		//layout listeners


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

				// Results open only when the current criteria match at least one MCU. Otherwise a
				// dialog reports that nothing was found and the view stays as it is.
				if(!resultMCUList.isEmpty()){
					// Fills saveSearch first, because its string form is stored in the application
					// just below. The list and the criteria are both handed over before the
					// listener switches to the result view.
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

				// A real entry stores its list text as the criterion, then updates the dependent
				// fields before the search, so the search sees the adjusted state.
				if(position!=0){

					sTM8Choices.setSp1ChoiceStr(sp1List.get(position));

					updateFieldsWhenAdc12bitIsSeelcted(); 

					getSearchedResults();



				}else{
					// Position 0 stands for "no choice", and Android also reports it when the
					// spinner is first laid out. The search is re-run only when an earlier real
					// choice is being cleared, so that first callback does not trigger a search.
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

				if(position!=0){

					sTM8Choices.setSp5ChoiceStr(sp5List.get(position));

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


	
}
