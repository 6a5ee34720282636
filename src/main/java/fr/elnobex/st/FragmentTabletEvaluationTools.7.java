package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Switch-state helpers for LCD, GLCD and speaker, the SQL query builders for the
 * evaluation board search and filters, and the price-range loader.
 */
public class FragmentTabletEvaluationTools extends Fragment {
	private boolean flag;

	private ArrayList<EvaluationBoard> resultMCUList;

 

	private EvaluationBoardChoice evaBrand;
	private DBmethods dbMethods;
	private CompoundButton switch_evaluation_tools_lcd;
	private CompoundButton switch_evaluation_tools_glcd;
	private CompoundButton switch_evaluation_tools_speaker;
 

	private ArrayList<Double> _priceRangeList;
	
	/**
	 * The mainQuery argument must start with " FROM", because it is appended directly after the
	 * column alias. A single distinct value of true forces the switch on and locks it. A single
	 * false, or no rows, clears the LCD choice and locks the switch. Two distinct values unlock it
	 * and restore the saved choice.
	 */
	private void setLCDSwitch(String mainQuery) {

		// Resets the switch first, so it is only checked again when the branches below call for
		// it.
		switch_evaluation_tools_lcd.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT LCD AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_lcd.setChecked(true);
					switch_evaluation_tools_lcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_lcd.getParent();
					// The half alpha on the parent dims the whole row to show that the choice is
					// locked.
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setLCD(false);
					switch_evaluation_tools_lcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_lcd.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_lcd.setEnabled(true);
				View parent = (View) switch_evaluation_tools_lcd.getParent();
				parent.setAlpha(1f);
				// With both values possible, the switch takes back the user's earlier choice
				// stored in evaBrand.
				if (evaBrand.isLCD()) {
					switch_evaluation_tools_lcd.setChecked(true);
				}
			}
		} else {
			evaBrand.setLCD(false);
			switch_evaluation_tools_lcd.setEnabled(false);
			View parent = (View) switch_evaluation_tools_lcd.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Works like setLCDSwitch but for the GLCD column and choice.
	 */
	private void setGLCDSwitch(String mainQuery) {

		switch_evaluation_tools_glcd.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT GLCD AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_glcd.setChecked(true);
					switch_evaluation_tools_glcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_glcd.getParent();
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setGLCD(false);
					switch_evaluation_tools_glcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_glcd.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_glcd.setEnabled(true);
				View parent = (View) switch_evaluation_tools_glcd.getParent();
				parent.setAlpha(1f);
				if (evaBrand.isGLCD()) {
					switch_evaluation_tools_glcd.setChecked(true);
				}
			}
		} else {
			evaBrand.setGLCD(false);
			switch_evaluation_tools_glcd.setEnabled(false);
			View parent = (View) switch_evaluation_tools_glcd.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Works like setLCDSwitch but for the Speaker column and choice.
	 */
	private void setSpeakerSwitch(String mainQuery) {

		switch_evaluation_tools_speaker.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT Speaker AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_speaker.setChecked(true);
					switch_evaluation_tools_speaker.setEnabled(false);
					View parent = (View) switch_evaluation_tools_speaker.getParent();
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setSpeaker(false);
					switch_evaluation_tools_speaker.setEnabled(false);
					View parent = (View) switch_evaluation_tools_speaker.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_speaker.setEnabled(true);
				View parent = (View) switch_evaluation_tools_speaker.getParent();
				parent.setAlpha(1f);
				if (evaBrand.isSpeaker()) {
					switch_evaluation_tools_speaker.setChecked(true);
				}
			}
		} else {
			evaBrand.setSpeaker(false);
			switch_evaluation_tools_speaker.setEnabled(false);
			View parent = (View) switch_evaluation_tools_speaker.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Runs the full search with every active filter. Records with an empty CPN are never returned.
	 * Results are sorted by montedDevice. If any step throws, the error is only printed, and flag
	 * keeps its earlier value.
	 */
	private void getSearchedResults() {
		try {
			resultMCUList.clear();
			String mainQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE CPN NOT LIKE ''";

			// When series are checked, the whole query is rebuilt with the serie IN clause, so
			// this block has to run before any other clause is appended.
			if (evaBrand.getCheckedSeries().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedSeries().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedSeries().get(i) + "'";
					}
				}
				mainQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE CPN NOT LIKE '' AND serie IN ("
						+ _namesWithComma + ")";
			}

			if (evaBrand.getCheckedToolType().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedToolType().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedToolType().get(i) + "'";
					}
				}
				mainQuery = mainQuery + " AND type IN (" + _namesWithComma + ")";
			}
			if (evaBrand.getCheckedProvider().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedProvider().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedProvider().get(i) + "'";
					}
				}
				mainQuery = mainQuery + " AND Vendor IN (" + _namesWithComma + ")";
			}

			// -9999 is the value meaning no price bound is set, so that number itself can never be
			// used as a bound.
			if (evaBrand.getCurrentMinPrice() != -9999) {
				mainQuery = mainQuery + " AND price >= " + "'" + evaBrand.getCurrentMinPrice() + "'";
			}
			if (evaBrand.getCurrentMaxPrice() != -9999) {
				mainQuery = mainQuery + " AND price <= " + "'" + evaBrand.getCurrentMaxPrice() + "'";
			}

			// An empty string means the filter is unset. A non-empty value keeps only boards whose
			// column is at least the given value.
			if (evaBrand.getAIOStr().length() > 0) {
				mainQuery = mainQuery + " AND AIO >= " + "'" + evaBrand.getAIOStr() + "'";
			}

			if (evaBrand.getDIOStr().length() > 0) {
				mainQuery = mainQuery + " AND DIO >= " + "'" + evaBrand.getDIOStr() + "'";
			}

			if (evaBrand.getUSBStr().length() > 0) {
				mainQuery = mainQuery + " AND USB >= " + "'" + evaBrand.getUSBStr() + "'";
			}

			if (evaBrand.getCANStr().length() > 0) {
				mainQuery = mainQuery + " AND CAN >= " + "'" + evaBrand.getCANStr() + "'";
			}

			if (evaBrand.getButtonStr().length() > 0) {
				mainQuery = mainQuery + " AND Button >= " + "'" + evaBrand.getButtonStr() + "'";
			}

			if (evaBrand.getLEDStr().length() > 0) {
				mainQuery = mainQuery + " AND LED >= " + "'" + evaBrand.getLEDStr() + "'";
			}

			if (evaBrand.getRAMStr().length() > 0) {
				mainQuery = mainQuery + " AND RAM >= " + "'" + evaBrand.getRAMStr() + "'";
			}

			if (evaBrand.getRS232Str().length() > 0) {
				mainQuery = mainQuery + " AND RS232 >= " + "'" + evaBrand.getRS232Str() + "'";
			}

			// Feature columns hold the text 'true', so a checked feature keeps only boards that
			// have it. An unchecked feature adds no condition, so it does not exclude boards that
			// have it.
			if (evaBrand.isROM()) {
				mainQuery = mainQuery + " AND ROM LIKE 'true'";
			}

			if (evaBrand.isMemory()) {
				mainQuery = mainQuery + " AND Memory LIKE 'true'";
			}
			if (evaBrand.isMemCard()) {
				mainQuery = mainQuery + " AND MemCard LIKE 'true'";
			}
			if (evaBrand.isETH()) {
				mainQuery = mainQuery + " AND ETH LIKE 'true'";
			}
			if (evaBrand.isRS485()) {
				mainQuery = mainQuery + " AND RS485 LIKE 'true'";
			}
			if (evaBrand.isIrDA()) {
				mainQuery = mainQuery + " AND IrDA LIKE 'true'";
			}

			if (evaBrand.isLineIn()) {
				mainQuery = mainQuery + " AND LineIn LIKE 'true'";
			}
			if (evaBrand.isLinOut()) {
				mainQuery = mainQuery + " AND LinOut LIKE 'true'";
			}

			if (evaBrand.isPoti()) {
				mainQuery = mainQuery + " AND Poti LIKE 'true'";
			}

			if (evaBrand.isJoystick()) {
				mainQuery = mainQuery + " AND Joystick LIKE 'true'";
			}

			if (evaBrand.isTouch()) {
				mainQuery = mainQuery + " AND Touch LIKE 'true'";
			}
			if (evaBrand.isAcceletometer()) {
				mainQuery = mainQuery + " AND Acceletometer LIKE 'true'";
			}

			if (evaBrand.isGyro()) {
				mainQuery = mainQuery + " AND Gyro LIKE 'true'";
			}
			if (evaBrand.isCompass()) {
				mainQuery = mainQuery + " AND Compass LIKE 'true'";
			}

			if (evaBrand.isTempSens()) {
				mainQuery = mainQuery + " AND TempSens LIKE 'true'";
			}

			if (evaBrand.isPressSens()) {
				mainQuery = mainQuery + " AND PressSens LIKE 'true'";
			}
			if (evaBrand.isLightSens()) {
				mainQuery = mainQuery + " AND LightSens LIKE 'true'";
			}

			if (evaBrand.isCamera()) {
				mainQuery = mainQuery + " AND Camera LIKE 'true'";
			}

			if (evaBrand.isLCD()) {
				mainQuery = mainQuery + " AND LCD LIKE 'true'";
			}
			if (evaBrand.isGLCD()) {
				mainQuery = mainQuery + " AND GLCD LIKE 'true'";
			}
			if (evaBrand.isSpeaker()) {
				mainQuery = mainQuery + " AND Speaker LIKE 'true'";
			}

			mainQuery = mainQuery + " ORDER BY montedDevice";
			// Assigns a new list returned by the query rather than filling the old one, so the
			// clear above only matters if the query throws.
			resultMCUList = dbMethods.getSearchedEvaluationBoardList(mainQuery);
 			setResult(resultMCUList.size());
			updateHeaderSeelcedFildsTexts();
			// Set only after a search has finished without throwing.
			flag = true;

		} catch (Exception e) {
 			e.printStackTrace();
		}

	}

	/**
	 * Joins the checked series as quoted SQL values for an IN list. For example, A and B give
	 * "'A','B'". If nothing is checked, the result is "".
	 */
	private String getChoosenSerieDataAsAppendQuery() {
		String _serieData = "";
 		if (evaBrand.getCheckedSeries().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
				if (i == 0) {
					_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
				} else {
					_serieData = _serieData + "," + "'" + evaBrand.getCheckedSeries().get(i) + "'";
				}
			}
		}
		return _serieData;
	}

	/**
	 * Joins the checked providers the same way, for example "'X','Y'". If nothing is checked, the
	 * result is "".
	 */
	private String getChoosenProviderDataAsAppendQuery() {
		String _providerData = "";
		
		if (evaBrand.getCheckedProvider().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
				if (i == 0) {
					_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
				} else {
					_providerData = _providerData + "," + "'" + evaBrand.getCheckedProvider().get(i) + "'";
				}
			}
		}
		return _providerData;
	}

	/**
	 * Joins the checked tool types the same way. If nothing is checked, the result is "".
	 */
	private String getChoosenToolTyperDataAsAppendQuery() {
		String _toolTypeData = "";
 		if (evaBrand.getCheckedToolType().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
				if (i == 0) {
					_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
				} else {
					_toolTypeData = _toolTypeData + "," + "'" + evaBrand.getCheckedToolType().get(i) + "'";
				}
			}
		}
		return _toolTypeData;
	}

	/**
	 * The mainQuery argument must start with " FROM". The result is the distinct prices in
	 * ascending order. If the query throws, _priceRangeList keeps its previous contents.
	 */
	private void getPriceData(String mainQuery) {
		try {
 			String subQuery = " ORDER BY value";
			String query = "SELECT DISTINCT price as value" + mainQuery + subQuery;
 			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(query);

 		} catch (Exception e) {
 			e.printStackTrace();
		}
	}

	/**
	 * Builds the shared " FROM ... WHERE ..." tail with every active filter except the one named,
	 * so the options offered for that filter show what the other filters still allow. The names
	 * are matched case-sensitively: "serie", "toolType", "Provider", "price", or a column name
	 * such as "LCD".
	 */
	private String getFilterSubQueryOmitTheSelectedField(String selectedFilterField) {

		String _selectedSerieData = getChoosenSerieDataAsAppendQuery();
		String _selectedProviderData = getChoosenProviderDataAsAppendQuery();
		String _selectedToolTypeData = getChoosenToolTyperDataAsAppendQuery();
 		Log.d("_toolTypeData", "" + _selectedToolTypeData);

		// Rows with an empty RPN are always excluded here, while the search itself excludes rows
		// with an empty CPN.
		String subQueryAppend = " FROM evaluationBoard WHERE RPN NOT LIKE ''";
		
		if (!selectedFilterField.equals("serie")) {
			if (_selectedSerieData.length() > 0) {
				// This overwrites rather than appends, which only works because the serie clause
				// is the first one added after the base.
				subQueryAppend = " FROM evaluationBoard WHERE RPN NOT LIKE ''" + " AND serie IN (" + _selectedSerieData + ")";
			}
		}
		if (!selectedFilterField.equals("toolType")) {
			if (_selectedToolTypeData.length() > 0) {
				subQueryAppend = subQueryAppend + " AND type IN (" + _selectedToolTypeData + ")";
			}
		}
		if (!selectedFilterField.equals("Provider")) {
			if (_selectedProviderData.length() > 0) {
				subQueryAppend = subQueryAppend + " AND Vendor IN (" + _selectedProviderData + ")";
			}

		}

		// The price bounds are skipped as a pair when the price filter itself is being refreshed,
		// so the full price range stays visible.
		if (!selectedFilterField.equals("price")) {
			if (evaBrand.getCurrentMinPrice() != -9999) {
				subQueryAppend = subQueryAppend + " AND price >= " + "'" + evaBrand.getCurrentMinPrice() + "'";
			}
			if (evaBrand.getCurrentMaxPrice() != -9999) {
				subQueryAppend = subQueryAppend + " AND price <= " + "'" + evaBrand.getCurrentMaxPrice() + "'";
			}
		}

		if (!selectedFilterField.equals("AIO")) {
			if (evaBrand.getAIOStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND AIO >= " + "'" + evaBrand.getAIOStr() + "'";
			}
		}

		if (!selectedFilterField.equals("DIO")) {
			if (evaBrand.getDIOStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND DIO >= " + "'" + evaBrand.getDIOStr() + "'";
			}
		}

		if (!selectedFilterField.equals("USB")) {
			if (evaBrand.getUSBStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND USB >= " + "'" + evaBrand.getUSBStr() + "'";
			}
		}

		if (!selectedFilterField.equals("CAN")) {
			if (evaBrand.getCANStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND CAN >= " + "'" + evaBrand.getCANStr() + "'";
			}
		}

		if (!selectedFilterField.equals("Button")) {
			if (evaBrand.getButtonStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND Button >= " + "'" + evaBrand.getButtonStr() + "'";
			}
		}

		if (!selectedFilterField.equals("LED")) {
			if (evaBrand.getLEDStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND LED >= " + "'" + evaBrand.getLEDStr() + "'";
			}
		}
		// MIC is filtered here but not in getSearchedResults.
		if (!selectedFilterField.equals("MIC")) {
			if (evaBrand.getMICStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND MIC >= " + "'" + evaBrand.getMICStr() + "'";
			}
		}
		if (!selectedFilterField.equals("RAM")) {
			if (evaBrand.getRAMStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND RAM >= " + "'" + evaBrand.getRAMStr() + "'";
			}
		}
		if (!selectedFilterField.equals("RS232")) {
			if (evaBrand.getRS232Str().length() > 0) {
				subQueryAppend = subQueryAppend + " AND RS232 >= " + "'" + evaBrand.getRS232Str() + "'";
			}
		}
		if (!selectedFilterField.equals("ROM")) {
			if (evaBrand.isROM()) {
				subQueryAppend = subQueryAppend + " AND ROM LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("Memory")) {
			if (evaBrand.isMemory()) {
				subQueryAppend = subQueryAppend + " AND Memory LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("MemCard")) {
			if (evaBrand.isMemCard()) {
				subQueryAppend = subQueryAppend + " AND MemCard LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("ETH")) {
			if (evaBrand.isETH()) {
				subQueryAppend = subQueryAppend + " AND ETH LIKE 'true'";
			}

		}
		if (!selectedFilterField.equals("RS485")) {
			if (evaBrand.isRS485()) {
				subQueryAppend = subQueryAppend + " AND RS485 LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("IrDA")) {
			if (evaBrand.isIrDA()) {
				subQueryAppend = subQueryAppend + " AND IrDA LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("LineIn")) {
			if (evaBrand.isLineIn()) {
				subQueryAppend = subQueryAppend + " AND LineIn LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("LinOut")) {
			if (evaBrand.isLinOut()) {
				subQueryAppend = subQueryAppend + " AND LinOut LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Poti")) {
			if (evaBrand.isPoti()) {
				subQueryAppend = subQueryAppend + " AND Poti LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Joystick")) {
			if (evaBrand.isJoystick()) {
				subQueryAppend = subQueryAppend + " AND Joystick LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Touch")) {
			if (evaBrand.isTouch()) {
				subQueryAppend = subQueryAppend + " AND Touch LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Acceletometer")) {
			if (evaBrand.isAcceletometer()) {
				subQueryAppend = subQueryAppend + " AND Acceletometer LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Gyro")) {
			if (evaBrand.isGyro()) {
				subQueryAppend = subQueryAppend + " AND Gyro LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("Compass")) {
			if (evaBrand.isCompass()) {
				subQueryAppend = subQueryAppend + " AND Compass LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("TempSens")) {
			if (evaBrand.isTempSens()) {
				subQueryAppend = subQueryAppend + " AND TempSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("PressSens")) {
			if (evaBrand.isPressSens()) {
				subQueryAppend = subQueryAppend + " AND PressSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("LightSens")) {
			if (evaBrand.isLightSens()) {
				subQueryAppend = subQueryAppend + " AND LightSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Camera")) {
			if (evaBrand.isCamera()) {
				subQueryAppend = subQueryAppend + " AND Camera LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("LCD")) {
			if (evaBrand.isLCD()) {
				subQueryAppend = subQueryAppend + " AND LCD LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("GLCD")) {
			if (evaBrand.isGLCD()) {
				subQueryAppend = subQueryAppend + " AND GLCD LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Speaker")) {
			if (evaBrand.isSpeaker()) {
				subQueryAppend = subQueryAppend + " AND Speaker LIKE 'true'";
			}
		}

		return subQueryAppend;
	}

	/**
	 * Clears flag before the other filters are recomputed against the new series choice. Only a
	 * completed search sets it back to true.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("serie");
 	}

	/**
	 * Same as the series case, but keeps the tool type filter out of its own option query.
	 */
	private void updateFieldsWhenToolTypeIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("toolType");
 	}

	/**
	 * Same as the series case, but keeps the provider filter out of its own option query.
	 */
	private void updateFieldsWhenProviderIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Provider");
 	}

}
