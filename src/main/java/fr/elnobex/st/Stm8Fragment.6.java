package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Screen that filters STM8-family MCUs by the criteria held in sTM8Choices, with each filter's
 * choices read from the database.
 */
public class Stm8Fragment extends Fragment {

	private STM8Choices sTM8Choices;
	private DBmethods dbMethods;

	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp10, sp11, spTimer8Bit, spAdc10Bit;

	private ArrayList<String> sp1List,
			sp3List, sp4List, sp5List;


	private ArrayList<MCU> resultMCUList = new ArrayList<>();


	private ArrayList<Integer> _temperatureRangeList;



	/**
	 * Clears every header label and stored choice, then reloads all filter values;
	 * resetToAllFields ends by running the search, so the result list is rebuilt. One exception
	 * stops the remaining spinners from being moved back to index 0.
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
		resultMCUList.clear();
		sTM8Choices.reSetAll();
		try {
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
	 * Builds one SQL string from the current choices and replaces resultMCUList. On an exception
	 * the list stays cleared and the result count and header are not updated.
	 */
	private void getSearchedResults() {
		resultMCUList.clear();
		try {
			String query;
			// The Package join is made only when packages are chosen, because packageName is
			// matched only through it. DISTINCT keeps a part once even if the join gives it
			// several rows.
			if (sTM8Choices.getCurrentPackage().size() > 0) {
				query = "SELECT DISTINCT " + "refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, " + "linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG" + " FROM MCU" + " AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE " + "'STM8'";
				String packListStr = "";
				// Two packages A and B give " AND packageName IN ('A','B')"; the same pattern is
				// used for series and dataEprom.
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
			// -9999 marks an unset bound for every numeric filter (-9999.0 for price). Min 32 and
			// max 64 add " AND flash >= '32' AND flash <= '64'".
			if (sTM8Choices.getCurrentMinFlash() != -9999) {
				query = query + " AND " + "flash" + " >= " + "'" + sTM8Choices.getCurrentMinFlash() + "'";
			}
			if (sTM8Choices.getCurrentMaxFlash() != -9999) {
				query = query + " AND " + "flash" + " <= " + "'" + sTM8Choices.getCurrentMaxFlash() + "'";
			}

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
			// Temperature has only a lower limit on temperatureMax: parts whose upper rating
			// reaches the chosen value.
			if (sTM8Choices.getCurrentMaxTemp() != -9999) {
				if (sTM8Choices.getCurrentMaxTemp() != -9999) {
					query = query + " AND " + "temperatureMax" + " >= " + "'" + sTM8Choices.getCurrentMaxTemp() + "'";
				}
			}
			if (sTM8Choices.getCurrentMinIO() != -9999) {
				query = query + " AND " + "iONb" + " >= " + "'" + sTM8Choices.getCurrentMinIO() + "'";
			}
			if (sTM8Choices.getCurrentMaxIO() != -9999) {
				query = query + " AND " + "iONb" + " <= " + "'" + sTM8Choices.getCurrentMaxIO() + "'";
			}
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {
				query = query + " AND " + "public_price" + " >= " + "'" + sTM8Choices.getCurrentMinPrice() + "'";
			}
			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				query = query + " AND " + "public_price" + " <= " + "'" + sTM8Choices.getCurrentMaxPrice() + "'";
			}
			// Spinner choices act as minimum counts: choosing "2" keeps parts with adc12bit >=
			// '2'. An empty string means no filter; the fetch methods reset to "" any choice no
			// longer offered.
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

			// ORDER BY must come after every AND clause, so it is appended last.
			query = query + " ORDER BY RPN";

			resultMCUList = dbMethods.getSearchedMCVsOfCriteria(query);
			setResult(resultMCUList.size());
			// Runs after setResult so the header reflects the list just loaded.
			updateHeaderSeelcedFildsTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each fetch must run before its matching set call, because the set call builds the adapter
	 * from the list the fetch just filled. The range loaders must finish before setSeekbars, and
	 * the search runs last so it uses the checked choices.
	 */
	private void resetToAllFields() {
		// Shared tail appended after "SELECT DISTINCT column"; it must begin with a space.
		getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSerieViews();
		getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setPackageViews();


		getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setDataEPRAMDynamicViews();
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
		// Temperature limits come from MCU alone and are combined into one range list.
		String temperatureMinQueryStr = "SELECT DISTINCT temperatureMin as value" + " FROM " + "MCU" + " WHERE family LIKE " + "'STM8'" + " ORDER BY value";
		String temperatureMaxQueryStr = "SELECT DISTINCT temperatureMax as value" + " FROM " + "MCU" + " WHERE family LIKE " + "'STM8'" + " ORDER BY value";
		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(temperatureMinQueryStr, temperatureMaxQueryStr);
		getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
		setSeekbars();
		getSearchedResults();
	}

	/**
	 * Loads the distinct adc12bit values. A saved choice that is not among them is cleared, so a
	 * stale value is neither restored nor used as a filter. If the query throws, sp1List keeps its
	 * previous contents.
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

	private ArrayAdapter<String> sp1Adapter;

	/**
	 * Builds the adapter from sp1List and then either disables the spinner or restores the saved
	 * choice.
	 */
	private void setSP1Data() {
		try {
			sp1Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp1List);
			sp1.setAdapter(sp1Adapter);
			// With at most two entries and the entry at index 1 equal to "0", the spinner is
			// disabled and its row is shown at half opacity. Fewer than two entries make get(1)
			// throw, and the catch leaves the enabled state as it was.
			if (sp1List.size() <= 2) {
				if (sp1List.get(1).equals("0")) {
					sp1.setEnabled(false);
					((View) sp1.getParent()).setAlpha(0.5f);
				} else {
					sp1.setEnabled(true);
					((View) sp1.getParent()).setAlpha(1f);
					if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
						// Restore the saved choice without triggering the selection listener
						final AdapterView.OnItemSelectedListener l = sp1.getOnItemSelectedListener();
						sp1.setOnItemSelectedListener(null);
						// Selection changes are delivered to the listener later rather than during
						// setSelection. Detaching the listener, selecting in one post, and
						// reattaching in a second post keeps the restore from firing the listener
						// and re-running the search.
						sp1.post(new Runnable() {

							@Override
							public void run() {
								// The saved choice is read when the post runs, not when it was
								// queued. With no match the selection is left unchanged.
								for (int i = 0; i < sp1List.size(); i++) {
									if (sp1List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
										sp1.setSelection(i);
										break;
									}
								}
								// Queued behind the selection's callback, so the listener is back
								// in place only after that callback has passed.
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
				// More than two entries: the spinner is always enabled.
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

	private ArrayAdapter<String> sp3Adapter;

	/**
	 * Same pattern as fetachSP1Data, for dac12bit.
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
	 * Same enable and restore rules as setSP1Data, applied to sp3.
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


	private ArrayAdapter<String> sp4Adapter;

	/**
	 * Same pattern as fetachSP1Data, for can.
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
	 * Same enable and restore rules as setSP1Data, applied to sp4.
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
	 * Same pattern as fetachSP1Data, for i2C.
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

}
