package fr.elnobex.st;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Tablet screen for searching STM8 parts by criteria. It has collapsible criteria panels, and an
 * SQL query built from the current STM8Choices drives the result count.
 */
public class Stm8TabletFragment extends Fragment {
	private View rootView;
	private DBmethods dbMethods;
	// header fields
		private ImageView _packageArrow, ramArrow, flashMemoryArrow, eEPROMMemoryArrow, temperatureArrow, frequencyArrow,
				ioArrow, priceArrow;
		private RelativeLayout _packageHeader, ramHeader, flashMemoryHeader, eEPROMMemoryHeader, temperatureHeader,
				frequencyHeader, ioHeader, priceHeader;
		private LinearLayout _packagePanel, ramPanel, flashMemoryPanel, eEPROMMemoryPanel, temperaturePanel,
				frequencyPanel, ioPanel, pricePanel;

	/**
	 * Receives the grayed-out notice when a search finishes with a non-empty searched list.
	 */
	private OnSearchByCretiriaSTM8ResultsGrayedOutListener grayedOutlistener;
	private TextView see_N_Results;
	private Spinner sp1,sp3,sp4,sp5,sp6,sp7,spTimer8Bit,sp9,sp10,sp11,spAdc10Bit;
		
	/**
	 * Toggles one criteria panel. isShown() is true only when the panel and all its ancestors are
	 * visible, so a panel under a hidden parent is treated as collapsed and expands. Collapsed
	 * headers use #EBEBEB with the plain arrow; expanded headers use #DEE4EF with the down arrow.
	 */
	private void setPackage() {
		if (_packagePanel.isShown()) {
			// The slide animation is started before the visibility change in both directions.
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

	private void setResult(final int result) {
		try {
			// Handler() binds to the calling thread's Looper. Hiding the progress bar is queued to
			// run after the current work, and the catch absorbs a thread with no Looper.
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
		
		// Produces "<see_the> N <results>" with single spaces, e.g. N = 12 gives "<see_the> 12
		// <results>".
		String results = getActivity().getResources().getString(R.string.see_the) + " " + result + " " + getActivity().getResources().getString(R.string.results);
		see_N_Results.setText(results);
		// The listener is notified only when the application's searched list has entries.
		// grayedOutlistener must be set before results arrive.
		if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
			grayedOutlistener.OnSearchByCretiriaResultsGrayedOut();
		}

	}
	
///////////////////////////////////////////////////////////////////////////////////
// search by criteria
///////////////////////////////////////////////////////////////////////////////////

	
	private STM8Choices sTM8Choices;
	/**
	 * Holds the rows from the last successful search. It is emptied by resetAll and replaced by
	 * each search.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();


	/**
	 * Clears header texts, the result list and the stored choices first. resetToAllFields then
	 * reloads options from an empty selection and reruns the search.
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
					sTM8Choices.reSetAll();
					// A failure while rebuilding options or spinners is caught, so the header and
					// choice reset above still stands.
					try {

						resetToAllFields();
						// Spinners go back to index 0 after the reload, so the index refers to the
						// freshly set data.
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
	private void getSearchedResults(){
		// The list is replaced, not cleared, so any earlier reference to it keeps its old
		// contents.
		resultMCUList = new ArrayList<MCU>();
		try {
			String GET_SEARCHED_MCU = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU";
			
			// The Package table is joined only in this branch, yet both branches end with a WHERE
			// on the STM8 family. Every later filter starts with " AND" and depends on that WHERE
			// being present.
			if (sTM8Choices.getCurrentPackage().size()>0) {
				// the Package table is joined only when filtering by package
				GET_SEARCHED_MCU+=" AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM8'";
				// Builds a quoted, comma-separated list for IN, e.g. choices A and B give 'A','B'.
				// The first item has no leading comma.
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
							GET_SEARCHED_MCU += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'"; 
					  }
						 // ADC16Bit
					  if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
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
				// The ordering must come last, after every filter, or the appended AND clauses
				// would follow ORDER BY.
				GET_SEARCHED_MCU +=" ORDER BY RPN";
			// get result
					resultMCUList = dbMethods.getSearchedMCVsOfCriteria(GET_SEARCHED_MCU);
					setResult(resultMCUList.size());
					updateHeaderSeelcedFildsTexts();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private ArrayList<Integer> _temperatureRangeList;

	/**
	 * The shared tail joins Package to MCU and limits to STM8. Every option query below reuses it.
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
				
				// Range data for RAM, flash, frequency, I/O and price must be loaded before
				// setSeekbars uses it.
				getRamData(series);
				getFlashData(series);
				getfrequencyData(series);
				
				// The distinct minimum and maximum temperatures are each sorted ascending to form
				// the temperature range list.
				String minTemQuery = "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8'"+ " ORDER BY value";
				String maxTemQuery = "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8'"+ " ORDER BY value";
				_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(minTemQuery, maxTemQuery);
				
				getIOData(series);
				getPriceData(series);
				
				//set seek bars 
				setSeekbars();
				// Runs last so the result count reflects the reset choices and the options just
				// loaded.
				getSearchedResults();

	}
	
}
