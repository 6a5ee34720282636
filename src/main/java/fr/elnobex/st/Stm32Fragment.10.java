package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment that narrows the STM32 feature filters to what the matching rows still offer. Every
 * switch and spinner is rebuilt from a fresh DISTINCT query. The user's earlier picks, held in
 * sTM8Choices, are kept only while they remain possible.
 */
public class Stm32Fragment extends Fragment {
	private CompoundButton stm32_SWPMI_switch, stm32_fSMC_switch, stm32_AES_switch, stm32_DES_switch, stm32_SHA_switch, stm32_MD5_switch, stm32_HMAC_switch,
			stm32_TRNG_switch;
	private Spinner sp_adc12bit, sp_adc16bit, sp_sdadc, sp_dac12bit;
	private DBmethods dbMethods;
	/**
	 * Holds the user's selections across re-queries. The methods below clear a choice here once
	 * the data no longer allows it.
	 */
	private STM32Choices sTM8Choices;
	private ArrayList<String> sp_adc12bit_List, sp_adc16bit_List, sp_sdadc_List, sp_dac12bit_List, sp_comp_List;

	private ArrayAdapter<String> sp1Adapter, sp2Adapter, sp3Adapter, sp4Adapter;

	/**
	 * subQrty is appended straight after "AS TYPE", so it must begin with a space and carry the
	 * FROM and WHERE part. Each switch method below follows the same rule for no value, one value
	 * or several values.
	 */
	private void setSWPMIswitch(String subQrty) {
		// Unchecked first so every branch starts from off. Only a single true value or a kept
		// choice turns it back on.
		stm32_SWPMI_switch.setChecked(false);
		String subQry = "SELECT DISTINCT SWPMI AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			// A single distinct value means every matching row agrees, so the switch is locked and
			// its row dimmed to half opacity.
			if (sWPMIs.size() == 1) {
				// Only the display is forced on here; the stored choice is left as it is.
				if (sWPMIs.get(0)) {
					stm32_SWPMI_switch.setChecked(true);
					stm32_SWPMI_switch.setEnabled(false);
					((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
				} else {
					// A feature that no matching row has cannot stay chosen, so the choice is
					// cleared as well as locked.
					sTM8Choices.setSWPMIChoice(false);
					stm32_SWPMI_switch.setEnabled(false);
					((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				// Several values exist, so the user may choose. The switch is re-enabled and
				// undimmed, and a stored choice is shown again.
				stm32_SWPMI_switch.setEnabled(true);
				((View) stm32_SWPMI_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isSWPMIChoice()) {
					stm32_SWPMI_switch.setChecked(true);
				}
			}
		} else {
			// No matching rows at all is handled like a single false value.
			sTM8Choices.setSWPMIChoice(false);
			stm32_SWPMI_switch.setEnabled(false);
			((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setfSMCswitch(String subQrty) {
		stm32_fSMC_switch.setChecked(false);
		String subQry = "SELECT DISTINCT fSMC AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_fSMC_switch.setChecked(true);
					stm32_fSMC_switch.setEnabled(false);
					((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setfSMCChoice(false);
					stm32_fSMC_switch.setEnabled(false);
					((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_fSMC_switch.setEnabled(true);
				((View) stm32_fSMC_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isfSMCChoice()) {
					stm32_fSMC_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setfSMCChoice(false);
			stm32_fSMC_switch.setEnabled(false);
			((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setAESSwitch(String subQrty) {
		stm32_AES_switch.setChecked(false);
		String subQry = "SELECT DISTINCT AES AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_AES_switch.setChecked(true);
					stm32_AES_switch.setEnabled(false);
					((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setAESChoice(false);
					stm32_AES_switch.setEnabled(false);
					((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_AES_switch.setEnabled(true);
				((View) stm32_AES_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isAESChoice()) {
					stm32_AES_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setAESChoice(false);
			stm32_AES_switch.setEnabled(false);
			((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setDESSwitch(String subQrty) {
		stm32_DES_switch.setChecked(false);
		String subQry = "SELECT DISTINCT DES AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		Log.d("setDESSwitch", "---" + sWPMIs);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_DES_switch.setChecked(true);
					stm32_DES_switch.setEnabled(false);
					((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setDESChoice(false);
					stm32_DES_switch.setEnabled(false);
					((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_DES_switch.setEnabled(true);
				((View) stm32_DES_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isDESChoice()) {
					stm32_DES_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setDESChoice(false);
			stm32_DES_switch.setEnabled(false);
			((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setSHASwitch(String subQrty) {
		stm32_SHA_switch.setChecked(false);
		String subQry = "SELECT DISTINCT SHA AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_SHA_switch.setChecked(true);
					stm32_SHA_switch.setEnabled(false);
					((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setSHAChoice(false);
					stm32_SHA_switch.setEnabled(false);
					((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_SHA_switch.setEnabled(true);
				((View) stm32_SHA_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isSHAChoice()) {
					stm32_SHA_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setSHAChoice(false);
			stm32_SHA_switch.setEnabled(false);
			((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setMD5Switch(String subQrty) {
		stm32_MD5_switch.setChecked(false);
		String subQry = "SELECT DISTINCT MD5 AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_MD5_switch.setChecked(true);
					stm32_MD5_switch.setEnabled(false);
					((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setMD5Choice(false);
					stm32_MD5_switch.setEnabled(false);
					((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_MD5_switch.setEnabled(true);
				((View) stm32_MD5_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isMD5Choice()) {
					stm32_MD5_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setMD5Choice(false);
			stm32_MD5_switch.setEnabled(false);
			((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setHMACSwitch(String subQrty) {
		stm32_HMAC_switch.setChecked(false);
		String subQry = "SELECT DISTINCT HMAC AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_HMAC_switch.setChecked(true);
					stm32_HMAC_switch.setEnabled(false);
					((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setHMACChoice(false);
					stm32_HMAC_switch.setEnabled(false);
					((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_HMAC_switch.setEnabled(true);
				((View) stm32_HMAC_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isHMACChoice()) {
					stm32_HMAC_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setHMACChoice(false);
			stm32_HMAC_switch.setEnabled(false);
			((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setTRNGSwitch(String subQrty) {
		stm32_TRNG_switch.setChecked(false);
		String subQry = "SELECT DISTINCT TRNG AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_TRNG_switch.setChecked(true);
					stm32_TRNG_switch.setEnabled(false);
					((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setTRNGChoice(false);
					stm32_TRNG_switch.setEnabled(false);
					((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_TRNG_switch.setEnabled(true);
				((View) stm32_TRNG_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isTRNGChoice()) {
					stm32_TRNG_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setTRNGChoice(false);
			stm32_TRNG_switch.setEnabled(false);
			((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * The stored choice is reset to "" when the new distinct values no longer contain it.
	 * setSP1Data restores a selection only for a non-empty choice. If the query throws, the list
	 * and choice from the previous run stay in place.
	 */
	private void fetachSP1Data(String subQrty) {
		try {
			// ORDER BY keeps the spinner entries in a stable order between refreshes.
			String subQry = "SELECT DISTINCT adc12bit" + subQrty + " ORDER BY adc12bit";
			sp_adc12bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "adc12bit");
			if (!sp_adc12bit_List.contains(sTM8Choices.getSp1ChoiceStr())) {
				sTM8Choices.setSp1ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call after fetachSP1Data, which supplies the list and trims the stored choice.
	 */
	private void setSP1Data() {
		try {
			sp1Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_adc12bit_List);
			sp_adc12bit.setAdapter(sp1Adapter);
			// A list of at most two entries whose second entry is "0" leaves nothing to pick, so
			// the spinner is locked and dimmed.
			if (sp_adc12bit_List.size() <= 2 && sp_adc12bit_List.get(1).equals("0")) {
				sp_adc12bit.setEnabled(false);
				((View) sp_adc12bit.getParent()).setAlpha(0.5f);
			} else {
				sp_adc12bit.setEnabled(true);
				((View) sp_adc12bit.getParent()).setAlpha(1f);

				if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
					// The listener is detached first so that restoring the saved position does not
					// reach it as a user selection.
					final AdapterView.OnItemSelectedListener previousListener = sp_adc12bit.getOnItemSelectedListener();
					sp_adc12bit.setOnItemSelectedListener(null);
					// The selection is applied on a later UI-thread turn, after setAdapter has
					// taken effect on the spinner.
					sp_adc12bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_adc12bit_List.size(); i++) {
								if (sp_adc12bit_List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
									sp_adc12bit.setSelection(i);
									break;
								}
							}
							// The spinner reports a new selection later on the UI thread, not
							// inside setSelection. So the old listener is put back in a second
							// post, queued behind the selection, and the programmatic pick is not
							// delivered to it as if the user had made it.
							sp_adc12bit.post(new Runnable() {
								@Override
								public void run() {
									sp_adc12bit.setOnItemSelectedListener(previousListener);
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
	 * Same steps as fetachSP1Data, for the adc16bit column and the second stored choice.
	 */
	private void fetachSP2Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT adc16bit" + subQrty + " ORDER BY adc16bit";
			sp_adc16bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "adc16bit");
			if (!sp_adc16bit_List.contains(sTM8Choices.getSp2ChoiceStr())) {
				sTM8Choices.setSp2ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the adc16bit list and spinner.
	 */
	private void setSP2Data() {
		try {
			sp2Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_adc16bit_List);
			sp_adc16bit.setAdapter(sp2Adapter);
			if (sp_adc16bit_List.size() <= 2 && sp_adc16bit_List.get(1).equals("0")) {
				sp_adc16bit.setEnabled(false);
				((View) sp_adc16bit.getParent()).setAlpha(0.5f);
			} else {
				sp_adc16bit.setEnabled(true);
				((View) sp_adc16bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_adc16bit.getOnItemSelectedListener();
					sp_adc16bit.setOnItemSelectedListener(null);
					sp_adc16bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_adc16bit_List.size(); i++) {
								if (sp_adc16bit_List.get(i).equals(sTM8Choices.getSp2ChoiceStr())) {
									sp_adc16bit.setSelection(i);
									break;
								}
							}
							sp_adc16bit.post(new Runnable() {
								@Override
								public void run() {
									sp_adc16bit.setOnItemSelectedListener(previousListener);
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
	 * Same steps as fetachSP1Data, for the sdadc column and the third stored choice.
	 */
	private void fetachSP3Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT sdadc" + subQrty + " ORDER BY sdadc";
			sp_sdadc_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "sdadc");
			if (!sp_sdadc_List.contains(sTM8Choices.getSp3ChoiceStr())) {
				sTM8Choices.setSp3ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the sdadc list and spinner.
	 */
	private void setSP3Data() {
		try {
			sp3Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_sdadc_List);
			sp_sdadc.setAdapter(sp3Adapter);
			if (sp_sdadc_List.size() <= 2 && sp_sdadc_List.get(1).equals("0")) {
				sp_sdadc.setEnabled(false);
				((View) sp_sdadc.getParent()).setAlpha(0.5f);
			} else {
				sp_sdadc.setEnabled(true);
				((View) sp_sdadc.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_sdadc.getOnItemSelectedListener();
					sp_sdadc.setOnItemSelectedListener(null);
					sp_sdadc.post(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < sp_sdadc_List.size(); i++) {
								if (sp_sdadc_List.get(i).equals(sTM8Choices.getSp3ChoiceStr())) {
									sp_sdadc.setSelection(i);
									break;
								}
							}
							sp_sdadc.post(new Runnable() {
								@Override
								public void run() {
									sp_sdadc.setOnItemSelectedListener(previousListener);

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
	 * Same steps as fetachSP1Data, for the dac12bit column and the fourth stored choice.
	 */
	private void fetachSP4Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT dac12bit" + subQrty + " ORDER BY dac12bit";
			sp_dac12bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "dac12bit");
			if (!sp_dac12bit_List.contains(sTM8Choices.getSp4ChoiceStr())) {
				sTM8Choices.setSp4ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the dac12bit list and spinner.
	 */
	private void setSP4Data() {
		try {
			sp4Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_dac12bit_List);
			sp_dac12bit.setAdapter(sp4Adapter);
			if (sp_dac12bit_List.size() <= 2 && sp_dac12bit_List.get(1).equals("0")) {
				sp_dac12bit.setEnabled(false);
				((View) sp_dac12bit.getParent()).setAlpha(0.5f);
			} else {
				sp_dac12bit.setEnabled(true);
				((View) sp_dac12bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_dac12bit.getOnItemSelectedListener();
					sp_dac12bit.setOnItemSelectedListener(null);
					sp_dac12bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_dac12bit_List.size(); i++) {
								if (sp_dac12bit_List.get(i).equals(sTM8Choices.getSp4ChoiceStr())) {
									sp_dac12bit.setSelection(i);
									break;
								}
							}
							sp_dac12bit.post(new Runnable() {
								@Override
								public void run() {
									sp_dac12bit.setOnItemSelectedListener(previousListener);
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
	 * Same steps as fetachSP1Data, for the comp column and the fifth stored choice.
	 */
	private void fetachSP5Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT comp" + subQrty + " ORDER BY comp";
			sp_comp_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "comp");
			if (!sp_comp_List.contains(sTM8Choices.getSp5ChoiceStr())) {
				sTM8Choices.setSp5ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
