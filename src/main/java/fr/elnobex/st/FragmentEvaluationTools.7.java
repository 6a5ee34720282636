package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class FragmentEvaluationTools extends Fragment {
	private DBmethods dbMethods;

	private EvaluationBoardChoice evaBrand;

	private CompoundButton switch_evaluation_tools_lcd, switch_evaluation_tools_glcd, switch_evaluation_tools_speaker;

	private boolean flag;
	private ArrayList<Double> _priceRangeList;
	private ArrayList<EvaluationBoard> resultMCUList;

	/**
	 * The result of the distinct-value query sets the switch state. With no rows, the switch is
	 * disabled and the LCD choice cleared. With a single true value, it is forced on and disabled.
	 * With a single false value, it is disabled and the choice cleared. With both values, it is
	 * enabled and restored from evaBrand.
	 */
	private void setLCDSwitch(String omitedField) {
		// Reset first so that every branch below starts from unchecked; only the forced-true and
		// restored cases turn it back on.
		switch_evaluation_tools_lcd.setChecked(false);
		// omitedField is expected to begin with " FROM", as produced by
		// getFilterSubQueryOmitTheSelectedField.
		String query = "SELECT DISTINCT LCD AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_lcd.setChecked(true);
					switch_evaluation_tools_lcd.setEnabled(false);
					((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
				} else {
					// The only value left is false, so keeping the choice would filter out every
					// board.
					evaBrand.setLCD(false);
					switch_evaluation_tools_lcd.setEnabled(false);
					((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_lcd.setEnabled(true);
				((View) switch_evaluation_tools_lcd.getParent()).setAlpha(1.0f);
				// Restores the user's earlier choice, since the reset above cleared the visible
				// state.
				if (evaBrand.isLCD())
					switch_evaluation_tools_lcd.setChecked(true);
			}
		} else {
			evaBrand.setLCD(false);
			switch_evaluation_tools_lcd.setEnabled(false);
			((View) switch_evaluation_tools_lcd.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rules as setLCDSwitch, applied to the GLCD column and choice.
	 */
	private void setGLCDSwitch(String omitedField) {
		switch_evaluation_tools_glcd.setChecked(false);
		String query = "SELECT DISTINCT GLCD AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_glcd.setChecked(true);
					switch_evaluation_tools_glcd.setEnabled(false);
					((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setGLCD(false);
					switch_evaluation_tools_glcd.setEnabled(false);
					((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_glcd.setEnabled(true);
				((View) switch_evaluation_tools_glcd.getParent()).setAlpha(1.0f);
				if (evaBrand.isGLCD())
					switch_evaluation_tools_glcd.setChecked(true);
			}
		} else {
			evaBrand.setGLCD(false);
			switch_evaluation_tools_glcd.setEnabled(false);
			((View) switch_evaluation_tools_glcd.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rules as setLCDSwitch, applied to the Speaker column and choice.
	 */
	private void setSpeakerSwitch(String omitedField) {
		switch_evaluation_tools_speaker.setChecked(false);
		String query = "SELECT DISTINCT Speaker AS TYPE" + omitedField + " ORDER BY TYPE";
		ArrayList<Boolean> data = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
		if (data.size() > 0) {
			if (data.size() == 1) {
				if (data.get(0)) {
					switch_evaluation_tools_speaker.setChecked(true);
					switch_evaluation_tools_speaker.setEnabled(false);
					((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setSpeaker(false);
					switch_evaluation_tools_speaker.setEnabled(false);
					((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_speaker.setEnabled(true);
				((View) switch_evaluation_tools_speaker.getParent()).setAlpha(1.0f);
				if (evaBrand.isSpeaker())
					switch_evaluation_tools_speaker.setChecked(true);
			}
		} else {
			evaBrand.setSpeaker(false);
			switch_evaluation_tools_speaker.setEnabled(false);
			((View) switch_evaluation_tools_speaker.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Runs the full search with every active filter and publishes the count. If anything throws,
	 * the stack trace is printed, the list is left cleared, no count is published and flag keeps
	 * its prior value.
	 */
	private void getSearchedResults() {
		try {
			// Cleared before the query so that a failed lookup leaves no stale results.
			resultMCUList.clear();
			String query = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE CPN NOT LIKE ''";
			if (evaBrand.getCheckedSeries().size() > 0) {
				String _serieData = "";
				for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
					if (i == 0)
						_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
					else
						_serieData += ",'" + evaBrand.getCheckedSeries().get(i) + "'";
				}
				// The series filter rebuilds the whole query rather than appending, so this block
				// must stay ahead of every other "query +=" below.
				query = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE CPN NOT LIKE '' AND serie IN (" + _serieData + ")";
			}

			if (evaBrand.getCheckedToolType().size() > 0) {
				String _toolTypeData = "";
				for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
					if (i == 0)
						_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
					else
						_toolTypeData += ",'" + evaBrand.getCheckedToolType().get(i) + "'";
				}
				query += " AND type IN (" + _toolTypeData + ")";
			}
			if (evaBrand.getCheckedProvider().size() > 0) {
				String _providerData = "";
				for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
					if (i == 0)
						_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
					else
						_providerData += ",'" + evaBrand.getCheckedProvider().get(i) + "'";
				}
				query += " AND Vendor IN (" + _providerData + ")";
			}
			// -9999 means no lower price bound has been set; any other value, including 0, adds a
			// filter.
			if (evaBrand.getCurrentMinPrice() != -9999)
				query += " AND price >= '" + evaBrand.getCurrentMinPrice() + "'";
			if (evaBrand.getCurrentMaxPrice() != -9999)
				query += " AND price <= '" + evaBrand.getCurrentMaxPrice() + "'";

			// An empty string means no minimum count was entered for this column.
			if (evaBrand.getAIOStr().length() > 0)
				query += " AND AIO >= '" + evaBrand.getAIOStr() + "'";
			if (evaBrand.getDIOStr().length() > 0)
				query += " AND DIO >= '" + evaBrand.getDIOStr() + "'";
			if (evaBrand.getUSBStr().length() > 0)
				query += " AND USB >= '" + evaBrand.getUSBStr() + "'";
			if (evaBrand.getCANStr().length() > 0)
				query += " AND CAN >= '" + evaBrand.getCANStr() + "'";
			if (evaBrand.getButtonStr().length() > 0)
				query += " AND Button >= '" + evaBrand.getButtonStr() + "'";
			if (evaBrand.getLEDStr().length() > 0)
				query += " AND LED >= '" + evaBrand.getLEDStr() + "'";
			if (evaBrand.getRAMStr().length() > 0)
				query += " AND RAM >= '" + evaBrand.getRAMStr() + "'";
			if (evaBrand.getRS232Str().length() > 0)
				query += " AND RS232 >= '" + evaBrand.getRS232Str() + "'";

			// These columns are compared as the text 'true', so only rows storing that exact text
			// match.
			if (evaBrand.isROM())
				query += " AND ROM LIKE 'true'";
			if (evaBrand.isMemory())
				query += " AND Memory LIKE 'true'";
			if (evaBrand.isMemCard())
				query += " AND MemCard LIKE 'true'";
			if (evaBrand.isETH())
				query += " AND ETH LIKE 'true'";
			if (evaBrand.isRS485())
				query += " AND RS485 LIKE 'true'";
			if (evaBrand.isIrDA())
				query += " AND IrDA LIKE 'true'";
			if (evaBrand.isLineIn())
				query += " AND LineIn LIKE 'true'";
			if (evaBrand.isLinOut())
				query += " AND LinOut LIKE 'true'";
			if (evaBrand.isPoti())
				query += " AND Poti LIKE 'true'";
			if (evaBrand.isJoystick())
				query += " AND Joystick LIKE 'true'";
			if (evaBrand.isTouch())
				query += " AND Touch LIKE 'true'";
			if (evaBrand.isAcceletometer())
				query += " AND Acceletometer LIKE 'true'";
			if (evaBrand.isGyro())
				query += " AND Gyro LIKE 'true'";
			if (evaBrand.isCompass())
				query += " AND Compass LIKE 'true'";
			if (evaBrand.isTempSens())
				query += " AND TempSens LIKE 'true'";
			if (evaBrand.isPressSens())
				query += " AND PressSens LIKE 'true'";
			if (evaBrand.isLightSens())
				query += " AND LightSens LIKE 'true'";
			if (evaBrand.isCamera())
				query += " AND Camera LIKE 'true'";
			if (evaBrand.isLCD())
				query += " AND LCD LIKE 'true'";
			if (evaBrand.isGLCD())
				query += " AND GLCD LIKE 'true'";
			if (evaBrand.isSpeaker())
				query += " AND Speaker LIKE 'true'";
			// Ordering by montedDevice keeps the result order stable between searches.
			query += " ORDER BY montedDevice";
			resultMCUList = dbMethods.getSearchedEvaluationBoardList(query);
			setResult(resultMCUList.size());
			updateHeaderSeelcedFildsTexts();
			// Set only after a search fully succeeds; updateFieldsWhenSerieIsSeelcted resets it
			// before refreshing the other fields.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the checked series as a quoted, comma-separated list. For example, A and B give
	 * "'A','B'". The result is empty when nothing is checked, and callers test its length before
	 * using it in an IN clause.
	 */
	private String getChoosenSerieDataAsAppendQuery() {
		String _serieData = "";
		if (evaBrand.getCheckedSeries().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
				if (i == 0)
					_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
				else
					_serieData += ",'" + evaBrand.getCheckedSeries().get(i) + "'";
			}
		}
		return _serieData;
	}

	/**
	 * Same format as getChoosenSerieDataAsAppendQuery, built from the checked providers.
	 */
	private String getChoosenProviderDataAsAppendQuery() {
		String _providerData = "";
		if (evaBrand.getCheckedProvider().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
				if (i == 0)
					_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
				else
					_providerData += ",'" + evaBrand.getCheckedProvider().get(i) + "'";
			}
		}
		return _providerData;
	}

	/**
	 * Same format as getChoosenSerieDataAsAppendQuery, built from the checked tool types.
	 */
	private String getChoosenToolTyperDataAsAppendQuery() {
		String _toolTypeData = "";
		if (evaBrand.getCheckedToolType().size() > 0) {
			for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
				if (i == 0)
					_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
				else
					_toolTypeData += ",'" + evaBrand.getCheckedToolType().get(i) + "'";
			}
		}
		return _toolTypeData;
	}

	/**
	 * Loads the distinct prices, ascending, under the filters in omitedField. On failure,
	 * _priceRangeList keeps its previous value.
	 */
	private void getPriceData(String omitedField) {
		try {
			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn("SELECT DISTINCT price as value" + omitedField + " ORDER BY value");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the " FROM ... WHERE ..." tail from every active filter except the one named by
	 * srcField, so that the choices offered for a field reflect only the other filters. Names are
	 * matched exactly and case-sensitively ("serie", "toolType", "Provider", "price", column
	 * names); an unmatched name omits nothing.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String srcField) {
		String subQry = "";
		String _serieData = getChoosenSerieDataAsAppendQuery(), _providerData = getChoosenProviderDataAsAppendQuery(), _toolTypeData = getChoosenToolTyperDataAsAppendQuery();
		Log.d("_toolTypeData", "" + _toolTypeData);
		subQry = " FROM evaluationBoard WHERE RPN NOT LIKE ''";
		// This branch replaces subQry instead of appending to it, so it has to run before any "
		// AND" clause is added, or those clauses would be lost.
		if (!srcField.equals("serie") && _serieData.length() > 0) {
			subQry = " FROM evaluationBoard WHERE RPN NOT LIKE '' AND serie IN (" + _serieData + ")";
		}
		if (!srcField.equals("toolType") && _toolTypeData.length() > 0)
			subQry += " AND type IN (" + _toolTypeData + ")";
		if (!srcField.equals("Provider") && _providerData.length() > 0)
			subQry += " AND Vendor IN (" + _providerData + ")";
		if (!srcField.equals("price")) {
			if (evaBrand.getCurrentMinPrice() != -9999)
				subQry += " AND price >= '" + evaBrand.getCurrentMinPrice() + "'";
			if (evaBrand.getCurrentMaxPrice() != -9999)
				subQry += " AND price <= '" + evaBrand.getCurrentMaxPrice() + "'";
		}
		if (!srcField.equals("AIO"))
			if (evaBrand.getAIOStr().length() > 0)
				subQry += " AND AIO >= '" + evaBrand.getAIOStr() + "'";
		if (!srcField.equals("DIO"))
			if (evaBrand.getDIOStr().length() > 0)
				subQry += " AND DIO >= '" + evaBrand.getDIOStr() + "'";
		if (!srcField.equals("USB"))
			if (evaBrand.getUSBStr().length() > 0)
				subQry += " AND USB >= '" + evaBrand.getUSBStr() + "'";
		if (!srcField.equals("CAN"))
			if (evaBrand.getCANStr().length() > 0)
				subQry += " AND CAN >= '" + evaBrand.getCANStr() + "'";
		if (!srcField.equals("Button"))
			if (evaBrand.getButtonStr().length() > 0)
				subQry += " AND Button >= '" + evaBrand.getButtonStr() + "'";
		if (!srcField.equals("LED"))
			if (evaBrand.getLEDStr().length() > 0)
				subQry += " AND LED >= '" + evaBrand.getLEDStr() + "'";
		if (!srcField.equals("MIC"))
			if (evaBrand.getMICStr().length() > 0)
				subQry += " AND MIC >= '" + evaBrand.getMICStr() + "'";
		if (!srcField.equals("RAM"))
			if (evaBrand.getRAMStr().length() > 0)
				subQry += " AND RAM >= '" + evaBrand.getRAMStr() + "'";
		if (!srcField.equals("RS232"))
			if (evaBrand.getRS232Str().length() > 0)
				subQry += " AND RS232 >= '" + evaBrand.getRS232Str() + "'";
		if (!srcField.equals("ROM"))
			if (evaBrand.isROM())
				subQry += " AND ROM LIKE 'true'";
		if (!srcField.equals("Memory"))
			if (evaBrand.isMemory())
				subQry += " AND Memory LIKE 'true'";
		if (!srcField.equals("MemCard"))
			if (evaBrand.isMemCard())
				subQry += " AND MemCard LIKE 'true'";
		if (!srcField.equals("ETH"))
			if (evaBrand.isETH())
				subQry += " AND ETH LIKE 'true'";
		if (!srcField.equals("RS485"))
			if (evaBrand.isRS485())
				subQry += " AND RS485 LIKE 'true'";
		if (!srcField.equals("IrDA"))
			if (evaBrand.isIrDA())
				subQry += " AND IrDA LIKE 'true'";
		if (!srcField.equals("LineIn"))
			if (evaBrand.isLineIn())
				subQry += " AND LineIn LIKE 'true'";
		if (!srcField.equals("LinOut"))
			if (evaBrand.isLinOut())
				subQry += " AND LinOut LIKE 'true'";
		if (!srcField.equals("Poti"))
			if (evaBrand.isPoti())
				subQry += " AND Poti LIKE 'true'";
		if (!srcField.equals("Joystick"))
			if (evaBrand.isJoystick())
				subQry += " AND Joystick LIKE 'true'";
		if (!srcField.equals("Touch"))
			if (evaBrand.isTouch())
				subQry += " AND Touch LIKE 'true'";
		if (!srcField.equals("Acceletometer"))
			if (evaBrand.isAcceletometer())
				subQry += " AND Acceletometer LIKE 'true'";
		if (!srcField.equals("Gyro"))
			if (evaBrand.isGyro())
				subQry += " AND Gyro LIKE 'true'";
		if (!srcField.equals("Compass"))
			if (evaBrand.isCompass())
				subQry += " AND Compass LIKE 'true'";
		if (!srcField.equals("TempSens"))
			if (evaBrand.isTempSens())
				subQry += " AND TempSens LIKE 'true'";
		if (!srcField.equals("PressSens"))
			if (evaBrand.isPressSens())
				subQry += " AND PressSens LIKE 'true'";
		if (!srcField.equals("LightSens"))
			if (evaBrand.isLightSens())
				subQry += " AND LightSens LIKE 'true'";
		if (!srcField.equals("Camera"))
			if (evaBrand.isCamera())
				subQry += " AND Camera LIKE 'true'";
		if (!srcField.equals("LCD"))
			if (evaBrand.isLCD())
				subQry += " AND LCD LIKE 'true'";
		if (!srcField.equals("GLCD"))
			if (evaBrand.isGLCD())
				subQry += " AND GLCD LIKE 'true'";
		if (!srcField.equals("Speaker"))
			if (evaBrand.isSpeaker())
				subQry += " AND Speaker LIKE 'true'";
		return subQry;
	}

	/**
	 * Clears flag first, then refreshes every other field's options while leaving the series
	 * filter out of their queries.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("serie");
	}
}
