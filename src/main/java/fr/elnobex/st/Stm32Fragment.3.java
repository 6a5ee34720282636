package fr.elnobex.st;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class Stm32Fragment extends Fragment {

	// Variables
	private Context mContext;
	/**
	 * The inflated layout for this fragment. finishDisplay looks up the progress bar through it,
	 * so it must be set before finishDisplay runs.
	 */
	private View rootView;

	// Views
	private TextView seriesSelectedListTv;
	private LinearLayout seriesPanel;
	private TextView packSelectedListTv;
	private LinearLayout _packagePanel;
	private TextView coreSelectedListTv;
	private LinearLayout corePanel;

	// System object for database
	private DBmethods dbMethods;
	// Array Lists
	private ArrayList<String> _STMPackList;
	/**
	 * Maps a core key, which is what gets stored as a selection, to the label shown on its
	 * checkbox.
	 */
	private HashMap<String, String> _STMCoreList;
	/**
	 * Filled from two DISTINCT queries over temperatureMin and temperatureMax of STM32 parts, each
	 * sorted ascending.
	 */
	private ArrayList<Integer> _temperatureRangeList;
	/**
	 * Holds the current series, package and core selection lists. The checkbox listeners change
	 * these lists in place.
	 */
	private STM32Choices sTM8Choices;
	private ArrayList<String> seriesList;

	// All the seekbars
	private TextView flashMemorySeekBarTV;
	private TextView temperatureSeekBarTV;
	private TextView frequencySeekBarTV;
	private TextView priceSeekBarTV;
	private TextView ramSeekBarTV;
	private TextView ioSeekBarTV;

	/**
	 * Loads every list and range the screen needs, each limited to the STM32 family and built on
	 * the same Package/MCU join. All steps share one try, so a failure in any step leaves every
	 * later field unchanged. This must finish before finishDisplay builds views from these fields.
	 */
	private void fetchDataFromDB() {
		try {

			// Fetch Data for Spinners
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP2Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP8Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP12Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP13Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP14Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP15Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSPLPTIMData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSPsAIData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");

			// get Series Data
			seriesList = dbMethods.getSearchedMCVsBasedOnFamily(
					"serie",
					"STM32",
					"serie",
					"serie");

			// The first entry of the returned series list is dropped before it feeds the series
			// panel. If the query returns nothing this throws, and the catch below then skips
			// every fetch that follows.
			seriesList.remove(0);
			
			// Fill CORE List
			getCoreData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// Fill Package List
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// Data EPROM Data
			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Flash Data
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get RAM Data
			getRAMData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Frequency Data
			getFrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Temperature Range Data
			_temperatureRangeList = dbMethods
					.getRangeValueFromMUCOfTempratureOrVoltage(
							"SELECT DISTINCT temperatureMin as value"
									+ " FROM MCU WHERE family LIKE 'STM32' ORDER BY value",
							"SELECT DISTINCT temperatureMax as value"
									+ " FROM MCU WHERE family LIKE 'STM32' ORDER BY value");
			// get IO Data
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Price Data
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");

		} catch (Exception e) {
			// The error is only printed. The caller goes on and builds the display from whatever
			// was filled before the failure.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the screen from the fetched data, so it must run after fetchDataFromDB. The seek bars
	 * are set before showResult and getSearchedResults because the header texts are read back from
	 * the seek bar labels.
	 */
	private void finishDisplay() {
		setSpinners();
		// hide progress bar
		rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);
		// set series views
		setSerieViews();
		// set packages views
		setPackageViews();
		// set cores views
		setCoreViews();
		// set data eprom data
		setDataEPRAMDynamicViews();
		// set Seekbars
		setSeekbars();
		// show results
		showResult();
		getSearchedResults();

	}

	/**
	 * Every spinner and switch gets the same STM32 join clause. They share one try, so an
	 * exception in one control leaves all the controls after it unset.
	 */
	public void setSpinners() {
		try {
			// SP1
			setSP1Data();
			// SP2
			setSP2Data();
			// SP3
			setSP3Data();
			// SP4
			setSP4Data();
			// SP5
			setSP5Data();
			// SP6
			setSP6Data();
			// SP7
			setSP7Data();
			// SP8
			setSP8Data();
			// SP9
			setSP9Data();
			// SP11
			setSP11Data();
			// SP12
			setSP12Data();
			// SP13
			setSP13Data();
			// SP14
			setSP14Data();
			// SP15
			setSP15Data();
			// SPLPTIM
			setSPLPTIMData();
			// SPsAI
			setSPsAIData();
			
			// ETHERNET
			setETHERNETSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SDIO
			setSDIOSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB
			setUSBSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// CORTEX_EVENT
			setCortex_EventSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DCMI
			setDCMISwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FMC
			setFMCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HDMI
			setHDMISwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// IRTIM
			setIRTIMSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// LCD
			setLCDSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// LTDC
			setLTDCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// RTC
			setRTCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// TOUCH SENSING
			setTouchSensingSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB-OTG-FS
			setUSBotgfswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB-OTG-HS
			setUSBotghswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DFSDM
			setDFSDMswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DSIHOST
			setDSIHOSTswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FMPI2C
			setFMPI2Cswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HRTIM
			setHRTIMswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// QUADSPI
			setQUADSPIswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SDMMC
			setSDMMCswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SPDIFRX
			setSPDIFRXswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SWPMI
			setSWPMIswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FSMC
			setfSMCswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			
			// AES
			setAESSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DES
			setDESSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SHA
			setSHASwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// MD5
			setMD5Switch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HMAC
			setHMACSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// TRNG
			setTRNGSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set series views
	 */
	private void setSerieViews() {
		// remove all views
		seriesPanel.removeAllViews();
		// get selected series
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		// Clearing the panel first lets this method be called again without duplicate rows. Each
		// row's checked state is rebuilt from the current series, so earlier choices survive a
		// rebuild.
		try {
			// Loop
			for (int i = 0; i < seriesList.size(); i++) {
				final View stm32SerieItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32SerieItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32SerieItemRadoi = (CheckBox) stm32SerieItemView
						.findViewById(R.id.check_item_checkBox);
				// The series name is stored on both the row and the checkbox. The listeners read
				// it from the row's tag, not from the loop index.
				stm32SerieItemView.setTag(seriesList.get(i));
				stm32SerieItemRadoi.setTag(seriesList.get(i));
				view.setText(seriesList.get(i));
				// check it ?
				if (currentSeries.contains(seriesList.get(i))) {
					stm32SerieItemRadoi.setChecked(true);
				} else {
					stm32SerieItemRadoi.setChecked(false);
				}
				// add item
				seriesPanel.addView(stm32SerieItemView);
				// on click listener
				stm32SerieItemView.setOnClickListener(new View.OnClickListener() {
					// The row and its checkbox carry the same toggle logic, so tapping either one
					// changes the same selection. After either tap, the checkbox state is set from
					// the list rather than left to its own toggle, so the box always follows
					// sTM8Choices.
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentSeries().contains(
								stm32SerieItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm32SerieItemView.getTag().toString());
							stm32SerieItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
									stm32SerieItemView.getTag().toString());
							stm32SerieItemRadoi.setChecked(true);
						}
						// Dependent fields are refreshed before the search runs, so the search
						// sees the updated choices.
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});
				stm32SerieItemRadoi
						.setOnClickListener(new View.OnClickListener() {
							// When a CheckBox is clicked it has already flipped itself. The
							// explicit setChecked below overrides that flip so the box matches the
							// list even if the two had drifted apart.
							@Override
							public void onClick(View v) {
								if (sTM8Choices.getCurrentSeries().contains(
										stm32SerieItemView.getTag().toString())) {
									sTM8Choices.getCurrentSeries().remove(
											stm32SerieItemView.getTag()
													.toString());
									stm32SerieItemRadoi.setChecked(false);
								} else {
									sTM8Choices.getCurrentSeries().add(
											stm32SerieItemView.getTag()
													.toString());
									stm32SerieItemRadoi.setChecked(true);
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

	private void setSerieSeelctedValueInHeader(String value) {
		seriesSelectedListTv.setText(value);
	}

	/**
	 * The flash, RAM, frequency, temperature, IO and price headers are built from the seek bar
	 * label text. Those labels must already hold the current values when this runs.
	 */
	private void updateHeaderSeelcedFildsTexts() {
		// update Serie fields
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		// Update Core Fields
		setCoreSelctedValueInHeader(getChoosenCoreDisaplyAsHeader());
		// Update Package Fields
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		// Update EPROM data
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		// Flash Text Fields
		setFlashSelctedValueInHeader(getFlashSelctedValueInHeader(flashMemorySeekBarTV
				.getText().toString()));
		// RAM Text Fields
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV
				.getText().toString()));
		// Frequency Text Fields
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV
				.getText().toString()));
		// Temperature Text Fields
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV
				.getText().toString()));
		// IO Text Fields
		setIOSelctedValueInHeader(getIOSelctedValueInHeader(ioSeekBarTV
				.getText().toString()));
		// Price Text Fields
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV
				.getText().toString()));

	}

	/**
	 * Follows the same pattern as setSerieViews, with package names used as both the tag and the
	 * label. The selection state is taken from the current package list.
	 */
	private void setPackageViews() {
		// remove all views
		_packagePanel.removeAllViews();
		// get selected Package
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try {
			// Loop
			for (int i = 0; i < _STMPackList.size(); i++) {
				final View stm32packItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32packItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32packItemRadoi = (CheckBox) stm32packItemView
						.findViewById(R.id.check_item_checkBox);
				stm32packItemView.setTag(_STMPackList.get(i));
				stm32packItemRadoi.setTag(_STMPackList.get(i));
				view.setText(_STMPackList.get(i));
				// check it ?
				if (currentPackage.contains(_STMPackList.get(i))) {
					stm32packItemRadoi.setChecked(true);
				} else {
					stm32packItemRadoi.setChecked(false);
				}
				// add item
				_packagePanel.addView(stm32packItemView);
				// on click listener
				stm32packItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentPackage().contains(
								stm32packItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(true);
						}
						// The fields tied to packages are refreshed before the search runs, so the
						// search uses the new package choice.
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				stm32packItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentPackage().contains(
								stm32packItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(true);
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

	private void setPackageSelctedValueInHeader(String value) {
		packSelectedListTv.setText(value);
	}

	/**
	 * Follows the same pattern as the series and package panels, except that the rows are keyed by
	 * core key and sorted.
	 */
	private void setCoreViews() {
		// remove all views
		corePanel.removeAllViews();
		// get selected Core
		ArrayList<String> currentCore = sTM8Choices.getCurrentCore();
		try {
			// Loop over core keys in sorted order
			for (String keyCore : new TreeSet<String>(_STMCoreList.keySet())) {
				final View stm32coreItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32coreItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32coreItemRadoi = (CheckBox) stm32coreItemView
						.findViewById(R.id.check_item_checkBox);
				stm32coreItemView.setTag(keyCore);
				stm32coreItemRadoi.setTag(keyCore);
				// The row shows the label, but the tag and the selection test use the key. A
				// selection saved as a label would never match here.
				view.setText(_STMCoreList.get(keyCore));
				// check it ?
				if (currentCore.contains(keyCore)) {
					stm32coreItemRadoi.setChecked(true);
				} else {
					stm32coreItemRadoi.setChecked(false);
				}
				// add item
				corePanel.addView(stm32coreItemView);
				// on click listener
				stm32coreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentCore().contains(
								stm32coreItemView.getTag().toString())) {
							sTM8Choices.getCurrentCore().remove(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentCore().add(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(true);
						}
						// The fields tied to cores are refreshed before the search runs, so the
						// search uses the new core choice.
						updateFieldsWhenCoreIsSeelcted();
						getSearchedResults();
					}
				});
				stm32coreItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentCore().contains(
								stm32coreItemView.getTag().toString())) {
							sTM8Choices.getCurrentCore().remove(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentCore().add(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(true);
						}
						updateFieldsWhenCoreIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCoreSelctedValueInHeader(String value) {
		coreSelectedListTv.setText(value);
	}

	/**
	 * set the seek Bars
	 */
	private void setSeekbars() {
		// Flash seek Bar
		setFlashSeekBar();
		// Ram seek Bar
		setRAMSeekBar();
		// Frequency seek Bar
		setFrequencySeekBar();
		// Temperature seek Bar
		setTemperatureSeekBar();
		// IO seek Bar
		setIOSeekBar();
		// Price seek Bar
		setPriceSeekBar();
	}

}
