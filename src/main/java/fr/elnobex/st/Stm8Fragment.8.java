package fr.elnobex.st;

import android.content.Context;
import android.support.v4.app.Fragment;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Filter screen for STM8 parts. Each user choice narrows an SQL WHERE clause, and every other
 * choice list is refetched from the rows that still match.
 */
public class Stm8Fragment extends Fragment {
	
	private DBmethods dbMethods;
	private Context mContext;
	
	private STM8Choices sTM8Choices;

	private ArrayList<String> _STMPackList, seriesList, dataEpromList;

	private ArrayList<Integer>  _temperatureRangeList;
	
	/**
	 * @return display to text view string; showing series of user Choices
	 */
	private String getChoosenSerieDisaplyAsHeader() {

		// Choices missing from seriesList are dropped, so the header shows only series still
		// offered. E.g. choices ["S1","S2"] with only "S1" listed gives "S1". If nothing matches,
		// the result is "".
		String choosenSerie = "";

		for (String string : sTM8Choices.getCurrentSeries()) {

			if (seriesList.contains(string)) {

				if (choosenSerie.isEmpty()) {

					choosenSerie = string;

				} else {

					choosenSerie += " - " + string;

				}

			}

		}

		return choosenSerie;

	}

	/**
	 * Joins the chosen packages as quoted literals for an SQL IN list, e.g. ["A","B"] gives
	 * "'A','B'". An empty selection gives "", and callers then skip the IN clause.
	 */
	private String getChoosenPackDataAsAppendQuery() {
		
		String stm32PackStrQuery = "";

		if (sTM8Choices.getCurrentPackage().size() > 0) {

			for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {

				if (i == 0) {

					stm32PackStrQuery = "'"
							+ sTM8Choices.getCurrentPackage().get(i) + "'";

				} else {

					stm32PackStrQuery += ",'"
							+ sTM8Choices.getCurrentPackage().get(i) + "'";

				}

			}

		}
		
		return stm32PackStrQuery;

	}
	
	/**
	 * Same rule as the series header, checked against _STMPackList and joined with " - ".
	 */
	private String getChoosenPackageDisaplyAsHeader() {
		
		String choosenPackage = "";
		
		for (String string : sTM8Choices.getCurrentPackage()) {

			if (_STMPackList.contains(string)) {

				if (choosenPackage.isEmpty()) {

					choosenPackage = string;

				} else {

					choosenPackage += " - " + string;

				}

			}

		}

		return choosenPackage;
		
	}
	
	/**
	 * Same format as the package list, for the dataEprom choices. An empty selection gives "".
	 */
	private String getChoosenDataEpromAsAppendQuery() {
		
		String dataEpromStrQuery = "";

		if (sTM8Choices.getCurrentDataEprom().size() > 0) {

			for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {

				if (i == 0) {

					dataEpromStrQuery = "'"
							+ sTM8Choices.getCurrentDataEprom().get(i) + "'";

				} else {

					dataEpromStrQuery += ",'"
							+ sTM8Choices.getCurrentDataEprom().get(i) + "'";

				}

			}

		}
		
		return dataEpromStrQuery;

	}
	
	/**
	 * Each shown value is followed by the localized bytes label, e.g. "v1 bytes - v2 bytes".
	 * Values missing from dataEpromList are dropped.
	 */
	private String getChoosenDataEpromDisaplyAsHeader() {
		
		String choosenDataEprom = "";

		for (String string : sTM8Choices.getCurrentDataEprom()) {

			if (dataEpromList.contains(string)) {

				if (choosenDataEprom.isEmpty()) {

					choosenDataEprom = string + " " + mContext.getResources().getString(R.string.bytes);

				} else {

					choosenDataEprom += " - " + string + " " + mContext.getResources().getString(R.string.bytes) ;

				}

			}

		}
		
		return choosenDataEprom;
		
	}
	
	private String getFilterSubQuery(){
		
		String stm32SeriesStrQuery = getChoosenSerieDataAsAppendQuery();

		String stm32PackStrQuery = getChoosenPackDataAsAppendQuery();
		
		// Every clause added below begins with " AND", so the base must always end in a WHERE
		// condition.
		String query = " FROM MCU AS M1 JOIN "
				+ "Package AS M2 "
				+ "ON M1.RPN = M2.id "
				+ "WHERE family LIKE 'STM8'";
		
		// The series filter replaces the whole base query instead of appending to it. It must
		// therefore run before any " AND" clause is added; moved later, it would discard those
		// clauses.
		if (stm32SeriesStrQuery.length() > 0) {

			query = " FROM MCU AS M1 JOIN "
					+ "Package AS M2 "
					+ "ON M1.RPN = M2.id "
					+ "WHERE family LIKE 'STM8' AND serie IN ("
					+ stm32SeriesStrQuery + ")";

		}
		 
		if (stm32PackStrQuery.length() > 0) {

			query += " AND packageName IN (" + stm32PackStrQuery + ")";

		}

		// -9999 marks an unset bound and skips the clause. Any other value, including 0, adds it.
		// Price uses -9999.0 for the same purpose.
		if (sTM8Choices.getCurrentMinFlash() != -9999) {

			query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxFlash() != -9999) {

			query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash()
					+ "'";

		}
		
		if (sTM8Choices.getCurrentMinRam() != -9999) {

			query += " AND ram >= '" + sTM8Choices.getCurrentMinRam()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxRam() != -9999) {

			query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam()
					+ "'";

		}
		
		if (sTM8Choices.getCurrentMinFrequency() != -9999) {

			query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency()
					+ "'";

		}

		
		if (sTM8Choices.getCurrentMaxFrequency() != -9999) {

			query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency()
					+ "'";

		}
		
		//***********temperature ranges**************
		
		if (sTM8Choices.getCurrentMaxTemp() != -9999) {

			// Only the upper end of the temperature range is filtered. A part passes when its
			// temperatureMax reaches the chosen value.
			query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp()
					+ "'";

		}
		
		// An empty choice string adds no clause. Otherwise the value is compared with >=, so the
		// choice acts as a minimum.
		if(sTM8Choices.getSp1ChoiceStr().length() > 0){
			
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp3ChoiceStr().length() > 0){
			
			query += " AND dac12bit >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp4ChoiceStr().length() > 0){
			
			query += " AND can >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
			
		}

		if(sTM8Choices.getSp5ChoiceStr().length() > 0){
			
			query += " AND i2C >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp6ChoiceStr().length() > 0){
			
			query += " AND sPI >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp7ChoiceStr().length() > 0){
			
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp8ChoiceStr().length() > 0){
			
			query += " AND timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp9ChoiceStr().length() > 0){
			
			query += " AND uART >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp10ChoiceStr().length() > 0){
			
			query += " AND uSART >= '" + sTM8Choices.getSp10ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSp11ChoiceStr().length() > 0){
			
			query += " AND linUART >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
			
		}
		
		if(sTM8Choices.getSpADC10BitChoiceStr().length() > 0){
			
			query += " AND adc10bit >= '" + sTM8Choices.getSpADC10BitChoiceStr() + "'";
			
		}
		
		return query;
	}
	
	/**
	 * Builds the same kind of filter as getFilterSubQuery but leaves out the clauses for
	 * fieldToOmicch. That field's list then shows every value still compatible with all other
	 * choices, not only the one already picked. Recognised names are "series", "pack", "flash",
	 * "dataEprom", "ram", "frequency", "temperature", "iONb", "public_price" and the peripheral
	 * column names. Any other string omits nothing. This version also adds dataEprom, iONb, price
	 * and timer8bit clauses.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String fieldToOmicch){

		String stm32SeriesStrQuery = getChoosenSerieDataAsAppendQuery();

		String stm32PackStrQuery = getChoosenPackDataAsAppendQuery();
		
		String stm32DataEpromStrQuery = getChoosenDataEpromAsAppendQuery();
		
		
		String query = " FROM MCU AS M1 JOIN "
				+ "Package AS M2 "
				+ "ON M1.RPN = M2.id "
				+ "WHERE family LIKE 'STM8'";

		// series filter, unless series is the omitted field
		
		if(!fieldToOmicch.equals("series")){
			
			// As in getFilterSubQuery, this replaces the base query, so it must stay ahead of
			// every append.
			if (stm32SeriesStrQuery.length() > 0 ) {

				query = " FROM MCU AS M1 JOIN "
						+ "Package AS M2 "
						+ "ON M1.RPN = M2.id "
						+ "WHERE family LIKE 'STM8' AND serie IN ("
						+ stm32SeriesStrQuery + ")";

			}
			
		}
		
		if(!fieldToOmicch.equals("pack")){

			if (stm32PackStrQuery.length() > 0 ) {

				query += " AND packageName IN (" + stm32PackStrQuery + ")";

			}
			
		}

		// flash range filter, unless flash is the omitted field

		if(!fieldToOmicch.equals("flash")){

			if (sTM8Choices.getCurrentMinFlash() != -9999) {

				query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash()
						+ "'";

			}


			if (sTM8Choices.getCurrentMaxFlash() != -9999) {

				query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash()
						+ "'";

			}
			
		}

		if(!fieldToOmicch.equals("dataEprom")){
			
			if (stm32DataEpromStrQuery.length() > 0 ) {

				query += " AND dataEprom IN (" + stm32DataEpromStrQuery + ")";

			}
			
		}
		
		// ram range filter, unless ram is the omitted field
		if(!fieldToOmicch.equals("ram")){
			
			if (sTM8Choices.getCurrentMinRam() != -9999) {

				query += " AND ram >= '" + sTM8Choices.getCurrentMinRam()
						+ "'";

			}

			if (sTM8Choices.getCurrentMaxRam() != -9999) {

				query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam()
						+ "'";

			}
			
		}

		// frequency range filter, unless frequency is the omitted field
		if(!fieldToOmicch.equals("frequency")){
			
			if (sTM8Choices.getCurrentMinFrequency() != -9999) {

				query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxFrequency() != -9999) {

				query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency()
						+ "'";

			}
		}

		// temperature filter, unless temperature is the omitted field
		if( !fieldToOmicch.equals("temperature")){
			
			//***********temperature ranges**************
			
			if (sTM8Choices.getCurrentMaxTemp() != -9999) {

				query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp()
						+ "'";

			}
			
		}
		
		if( !fieldToOmicch.equals("iONb")){
			
			if (sTM8Choices.getCurrentMinIO() != -9999) {

				query += " AND iONb >= '" + sTM8Choices.getCurrentMinIO()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxIO() != -9999) {

				query += " AND iONb <= '" + sTM8Choices.getCurrentMaxIO()
						+ "'";

			}
			
		}
		
		if( !fieldToOmicch.equals("public_price")){
			
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {

				query += " AND public_price >= '" + sTM8Choices.getCurrentMinPrice()
						+ "'";

			}

			
			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {

				query += " AND public_price <= '" + sTM8Choices.getCurrentMaxPrice()
						+ "'";

			}
			
		}
		

		if( !fieldToOmicch.equals("adc12bit") && sTM8Choices.getSp1ChoiceStr().length() > 0){
			
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
			
		}
		
		if( !fieldToOmicch.equals("dac12bit") && sTM8Choices.getSp3ChoiceStr().length() > 0){
			
			query += " AND dac12bit >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
			
		}
		
		if( !fieldToOmicch.equals("can") && sTM8Choices.getSp4ChoiceStr().length() > 0){
			
			query += " AND can >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("i2C") && sTM8Choices.getSp5ChoiceStr().length() > 0){
			
			query += " AND i2C >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("sPI") && sTM8Choices.getSp6ChoiceStr().length() > 0){
			
			query += " AND sPI >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("timer16bit") && sTM8Choices.getSp7ChoiceStr().length() > 0){
			
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("timer8bit") && sTM8Choices.getSpTimer8BitChoiceStr().length() > 0){
			
			query += " AND timer8bit >= '" + sTM8Choices.getSpTimer8BitChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("uART") && sTM8Choices.getSp9ChoiceStr().length() > 0){
			
			query += " AND uART >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("uSART") && sTM8Choices.getSp10ChoiceStr().length() > 0){
			
			query += " AND uSART >= '" + sTM8Choices.getSp10ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("linUART") && sTM8Choices.getSp11ChoiceStr().length() > 0){
			
			query += " AND linUART >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
			
		}
		
		if(!fieldToOmicch.equals("adc10bit") && sTM8Choices.getSpADC10BitChoiceStr().length() > 0){
			
			query += " AND adc10bit >= '" + sTM8Choices.getSpADC10BitChoiceStr() + "'";
			
		}
		
		return query;
		
	}
	
	
	/**
	 * Refreshes every list except series, the field just changed. Each list is rebuilt from the
	 * filter that omits its own field. Each fetch must run before its matching set call, which
	 * draws the fetched data.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {

		// update the Pack list based on
		// flash, ram, frequency, temp and series
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		setPackageViews();
		
		// update the flash list
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();


		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", "SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		// The temperature list above comes from the distinct temperatureMin and temperatureMax
		// values. Both are taken from rows matching every choice except temperature, each ordered
		// ascending.
		setSeekbars();

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();
		

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();


	}
	
	/**
	 * Same steps as the series update, but the package list is the one left alone while series is
	 * refreshed.
	 */
	private void updateFieldsWhenPackageIsSeelcted(){

		// update the series list based on
		// flash, ram, frequency, temp and packs
		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		setSerieViews();
		
		// update the flash list
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));

		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();

		

		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", 
								"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		setSeekbars();

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();
	
		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}

	/**
	 * Refreshes everything except the flash list. Unlike the other two update methods, it calls no
	 * setSeekbars here and redraws each range bar separately at the end.
	 */
	private void updateFieldsWhenFlashIsSeelcted() {

		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		setSerieViews();
		
		// update the Pack list
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		setPackageViews();
		
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();

		// update the ram list
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		// update the freq list
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		
		//update the IO list
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		// update the temp list
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value", 
								"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");

		// update the sp1 list
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		// update the sp3 list
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		// update the sp4 list
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		// update the sp5 list
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();

		// update the sp6 list
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();

		// update the sp7 list
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		// update the timer 8 bit list
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		// update the sp9 list
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		// update the sp10 list
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		// update the sp11 list
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		// update the ADC 10 bit list
		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();
		
		
		// These run last so each bar is drawn after its list has been refetched above.
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();

	}

}
