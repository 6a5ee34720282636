package fr.elnobex.st;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fills the evaluation-tool spinners and switches from database lists and
 * restores the saved selections for each board option.
 */
public class FragmentEvaluationTools extends Fragment {

	/**
	 * Each list backs the adapter of the matching spinner and is replaced on every fetch.
	 */
	private ArrayList<String> MICList, RAMList, lEDList, rs232List, buttonList;

	private ArrayAdapter<String> sp_MICAdapter, sp_RAMAdapter, sp_LEDAdapter,
			sp_RS232Adapter, sp_ButtonAdapter;

	private Spinner sp_Mic, sp_RAM, sp_LED, sp_rs232, sp_Button;

	private CompoundButton switch_evaluation_tools_rom, switch_evaluation_tools_memory,
			switch_evaluation_tools_memory_card, switch_evaluation_tools_ethernet,
			switch_evaluation_tools_rs485, switch_evaluation_tools_irda;

	private EvaluationBoardChoice evaBrand;

	private DBmethods dbMethods;

	//fetch data from database and initialise each arraylist
	private void fetachSP_ButtonData(String where) {
		// where is appended between the select list and ORDER BY, so it must begin with a space
		// and carry the FROM clause and any filter.
		try {
			// Get all data from Button column and order it
			String sqLiteQuery = "SELECT DISTINCT Button AS TYPE" + where
					+ " ORDER BY TYPE";

			buttonList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard(sqLiteQuery);
			// A choice the new list lacks is replaced by an empty string, which the set step
			// treats as no saved choice because its length is 0.
			if (!buttonList.contains(evaBrand.getButtonStr()))
				evaBrand.setButtonStr("");
		} catch (Exception e) {
			// On failure the list keeps its previous value, or null if it was never fetched.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the adapter from buttonList, so fetachSP_ButtonData must run first. That call also
	 * clears a saved choice the list lacks, so the restore step below never looks for an absent
	 * value.
	 */
	private void setSP_ButtonData() {
		try {
			sp_ButtonAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, buttonList);
			sp_Button.setAdapter(sp_ButtonAdapter);
			// The spinner is enabled when the list has more than two entries or its second entry
			// is not "0". Exactly two entries with "0" second leaves it disabled and dimmed.
			if (buttonList.size() > 2
					|| !buttonList.get(1).equals("0")) {
				// Alpha is set on the parent view, so the whole row dims or brightens with the
				// spinner.
				sp_Button.setEnabled(true);
				((View) sp_Button.getParent()).setAlpha(1);
				if (evaBrand.getButtonStr().length() > 0) {
					// The listener is taken off before the saved value is selected and put back
					// only in a later post, so restoring the selection is not delivered to it as a
					// user pick.
					AdapterView.OnItemSelectedListener l = sp_Button
							.getOnItemSelectedListener();
					sp_Button
					.setOnItemSelectedListener(null);
					// The selection is applied on a later pass of the UI thread, after this method
					// has returned.
					sp_Button.post(new Runnable() {
						public void run() {
							// The first equal entry wins. With no match the selection stays where
							// the adapter left it, and the listener is still put back.
							for (int i = 0; i < buttonList.size(); i++) {
								if (buttonList.get(i).equals(
										evaBrand.getButtonStr())) {
									sp_Button.setSelection(i);
									break;
								}
							}
							// Reattaching in a further post, not inline, keeps the selection
							// change just made from reaching the listener.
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
	 * Same pattern as fetachSP_ButtonData, for the LED column.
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
	 * Same steps as setSP_ButtonData, for the LED spinner and lEDList.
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
	 * Same pattern as fetachSP_ButtonData, for the MIC column.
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
	 * Same steps as setSP_ButtonData, for the MIC spinner and MICList.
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
	 * Same pattern as fetachSP_ButtonData, for the RAM column.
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
	 * Same steps as setSP_ButtonData, for the RAM spinner and RAMList.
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
	 * Same pattern as fetachSP_ButtonData, for the RS232 column.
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
	 * Same steps as setSP_ButtonData, for the RS232 spinner and rs232List.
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
	 * The distinct ROM values of the boards matched by where decide the switch. One true value
	 * forces it on and locks it. One false value, or none, locks it off and clears the saved flag.
	 * More than one value lets the user choose and restores the saved flag.
	 */
	private void setROMSwitch(String where) {
		// Unchecked first so every branch starts from off; only the branches that check it turn it
		// back on.
		switch_evaluation_tools_rom.setChecked(false);
		// Get all data from ROM column and order it
		String sqLiteQuery = "SELECT DISTINCT ROM AS TYPE" + where
				+ " ORDER BY TYPE";

		ArrayList<Boolean> romList = dbMethods
				.getAssociatedBooleanColumnListFromEvaluationBoard(sqLiteQuery);
		if (romList.size() > 0) {
			if (romList.size() == 1) {
				if (romList.get(0)) {
					// Only the switch is checked here; the ROM flag in evaBrand is left as it was.
					switch_evaluation_tools_rom.setChecked(true);
					switch_evaluation_tools_rom.setEnabled(false);
					((View) switch_evaluation_tools_rom.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setROM(false);
					switch_evaluation_tools_rom.setEnabled(false);
					((View) switch_evaluation_tools_rom.getParent()).setAlpha(0.5f);
				}
			} else {
				// More than one distinct value occurs among the matched boards, so the option is
				// left to the user.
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
	 * Same rules as setROMSwitch, for the Memory column and flag.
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
	 * Same rules as setROMSwitch, for the MemCard column and flag.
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
	 * Same rules as setROMSwitch, for the ETH column and flag.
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
	 * Same rules as setROMSwitch, for the RS485 column and flag.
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
	 * Same rules as setROMSwitch, for the IrDA column and flag.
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
}
