package fr.elnobex.st;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Parametric search screen for STM8 parts. Each choice narrows the values offered by every other
 * filter.
 */
public class Stm8TabletFragment extends Fragment {

	//ADC 10 bit
	private Spinner spAdc10Bit;
	private ArrayAdapter<String> spAdc10BitAdapter;
	private ArrayList<String> spAdc10BitList;

	private ArrayList<String> dataEpromList;
	private ArrayList<String> seriesList;
	private ArrayList<String> _STMPackList;
	/**
	 * Filled by the get*Data methods with the distinct values reachable under the current filter.
	 * These are the sources for the seekbars.
	 */
	private ArrayList<Integer> _ramRangeList;
	private ArrayList<Integer> _flashRangeList;
	private ArrayList<Integer> _frequencyRangeList;
	private ArrayList<Integer> _temperatureRangeList;
	private ArrayList<Integer> _ioRangeList;
	private ArrayList<Double> _priceRangeList;

	private Context             mContext;
	private STM8Choices  sTM8Choices;
	private DBmethods                  dbMethods;

	private void fetachSPADC10BitData(String additionaleSearchQuery)
	{
		// Each fetch catches every exception and only prints it. If the query call fails, the
		// field keeps its previous list.
		try
		{
			String sPADC10BitQuery = "SELECT DISTINCT adc10bit"
			+additionaleSearchQuery+" ORDER BY adc10bit";
			spAdc10BitList = dbMethods.getSearchedMCVsBasedOnQuery(sPADC10BitQuery,"adc10bit");

			// A stored choice that is no longer among the values is reset to "". The query filter
			// then stops applying it and the spinner is not restored to it.
			if(!spAdc10BitList.contains(sTM8Choices.getSpADC10BitChoiceStr()))
				sTM8Choices.setSpADC10BitChoiceStr("");


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void setSPADC10BitData() {


		try
		{
			spAdc10BitAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, spAdc10BitList);


			spAdc10Bit.setAdapter(spAdc10BitAdapter);

			// A list of at most two entries whose second entry is "0" gives nothing to choose. The
			// spinner is disabled and its parent is dimmed to half alpha. Otherwise both are
			// restored.
			if(spAdc10BitList.size() <= 2 && spAdc10BitList.get(1).equals("0"))
			{
				spAdc10Bit.setEnabled(false);

				((View) spAdc10Bit.getParent()).setAlpha(0.5f);
			}
			else
			{
				spAdc10Bit.setEnabled(true);

				((View) spAdc10Bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {


					// detach the listener while the stored choice is restored, then put it back
					final AdapterView.OnItemSelectedListener l = spAdc10Bit.getOnItemSelectedListener();
					spAdc10Bit.setOnItemSelectedListener(null);

					// The restore is posted, so it runs after the new adapter has been set. It
					// selects the first entry equal to the stored choice, and nothing if none
					// matches.
					spAdc10Bit.post(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < spAdc10BitList.size(); i++) {

								if (spAdc10BitList.get(i).equals(sTM8Choices.getSpADC10BitChoiceStr())) {
									spAdc10Bit.setSelection(i);

									break;
								}
							}

							// Putting the listener back is posted once more, so it goes after the
							// selection made above.
							spAdc10Bit.post(new Runnable() {
								@Override
								public void run() {
									spAdc10Bit.setOnItemSelectedListener(l);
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
	private void getSerieData(String additionaleSearchQuery)
	{
		try
		{

			String seriesQuery = "SELECT DISTINCT serie"
			+additionaleSearchQuery+" ORDER BY serie";
			seriesList = dbMethods.getSearchedMCVsBasedOnQuery(seriesQuery,"serie");
			// drop the first entry of the result
			seriesList.remove(0);
			ArrayList<String> currentSerie = sTM8Choices.getCurrentSeries();

			if(currentSerie.size()> 0)
			{
				// Loops over a copy because removing from currentSerie inside a for-each over
				// itself would throw ConcurrentModificationException. Choices no longer offered
				// are dropped, so they stop filtering.
				for (String ch : new ArrayList<>(currentSerie)) {
					if(!seriesList.contains(ch))
						currentSerie.remove(ch);
				}
				sTM8Choices.setCurrentSeries(currentSerie);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void getPackData(String additionaleSearchQuery)
	{
		try
		{
			
			String stmpackQuery = "SELECT DISTINCT packageName"+additionaleSearchQuery+
					" ORDER BY packageName";

			_STMPackList = dbMethods.getPackagesOfSelectedFamily(stmpackQuery);


			ArrayList<String> currentPACK = sTM8Choices.getCurrentPackage();

			if(currentPACK.size()> 0)
			{
				// Same pruning as for series: packages missing from the new list are removed from
				// the stored choice.
				for (String ch : new ArrayList<>(currentPACK)) {
					if(!_STMPackList.contains(ch))
						currentPACK.remove(ch);
				}
				sTM8Choices.setCurrentPackage(currentPACK);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void getDataEpromData(String additionaleSearchQuery)
	{
		try
		{
			

			// The filter always contains WHERE, so " AND dataEprom != 0" can be appended directly.
			// Rows with 0 never become options.
			String dataEPROMQuery = "SELECT DISTINCT dataEprom"+
					additionaleSearchQuery + " AND dataEprom != "+
				"0 ORDER BY dataEprom";

			dataEpromList = dbMethods.getDataEpromOfSelectedPerameters(dataEPROMQuery);

			ArrayList<String> currentDATAEPROM = sTM8Choices.getCurrentDataEprom();

			if(currentDATAEPROM.size()> 0)
			{
				// Drops stored data EEPROM choices that the new list no longer offers.
				for (String ch : new ArrayList<>(currentDATAEPROM)) {
					if(!dataEpromList.contains(ch))
						currentDATAEPROM.remove(ch);
				}
				sTM8Choices.setCurrentDataEprom(currentDATAEPROM);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getRamData(String additionaleSearchQuery)
	{
		try
		{

			// The column is aliased to value so every range query can share the ORDER BY value
			// form.
			String ramSearchQuery = "SELECT DISTINCT ram" +
					" as value"+ additionaleSearchQuery +" ORDER BY value";
			_ramRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(ramSearchQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getFlashData(String additionaleSearchQuery)
	{
		try
		{
			
			String flashSearchQuery = "SELECT DISTINCT flash" +
					" as value"+ additionaleSearchQuery +" ORDER BY value";
			_flashRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(flashSearchQuery);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getfrequencyData(String additionaleSearchQuery)
	{
		try
		{
			

			String frequencySearchQuery = "SELECT DISTINCT frequency"+
					" as value"+ additionaleSearchQuery +" ORDER BY value";

			_frequencyRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(frequencySearchQuery);
			


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getIOData(String additionaleSearchQuery)
	{
		try
		{
			
			String ioSearchQuery = "SELECT DISTINCT iONb"+
					" as value"+ additionaleSearchQuery +" ORDER BY value";

			_ioRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(ioSearchQuery);
			


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void getPriceData(String additionaleSearchQuery)
	{
		try
		{
			

			String priceSearchQuery = "SELECT DISTINCT public_price"+
					" as value"+additionaleSearchQuery +" ORDER BY value";

			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(priceSearchQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Joins the chosen series into a quoted, comma-separated list for an IN clause, e.g. ["A","B"]
	 * gives "'A','B'". With no choices it returns "", and the filter builder then skips the series
	 * condition.
	 */
	private String getChoosenSerieDataAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentSeries().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentSeries().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentSeries().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	/**
	 * Header text shows only the chosen series still present in seriesList, joined with " - ".
	 * With none it is "".
	 */
	private String getChoosenSerieDisaplyAsHeader()
	{
		String selectedSerie="";

		for (String ch : sTM8Choices.getCurrentSeries()) {
			if(seriesList.contains(ch))
			{
				if(selectedSerie.isEmpty())
					selectedSerie = ch;
				else
				selectedSerie += " - "+ch;
			}
		}

		return selectedSerie;
	}

	private String getChoosenPackDataAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentPackage().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentPackage().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentPackage().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	private String getChoosenPackageDisaplyAsHeader()
	{
		String selectedPackage="";

		for (String ch : sTM8Choices.getCurrentPackage()) {
			if(_STMPackList.contains(ch))
			{
				if(selectedPackage.isEmpty())
					selectedPackage = ch;
				else
					selectedPackage += " - "+ch;
			}
		}

		return selectedPackage;
	}


	private String getChoosenDataEpromAsAppendQuery()
	{
		String filterCriteria = "";

		if(sTM8Choices.getCurrentDataEprom().size() > 0)
		{

			for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {

				if(i == 0)
					filterCriteria = "'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
				else
					filterCriteria += ",'"+sTM8Choices.getCurrentDataEprom().get(i)+"'";
			}

		}

		return filterCriteria;
	}
	private String getChoosenDataEpromDisaplyAsHeader()
	{
		String selectedFlash="";

		for (String ch : sTM8Choices.getCurrentDataEprom()) {
			if(dataEpromList.contains(ch))
			{
				// Each data EEPROM value is followed by the localized bytes string, e.g. "128
				// <bytes> - 256 <bytes>".
				if(selectedFlash.isEmpty())
					selectedFlash = ch+" "+mContext.getResources().getString(R.string.bytes);
				else
					selectedFlash += " - "+ch+" "+mContext.getResources().getString(R.string.bytes);
			}
		}

		return selectedFlash;
	}

	/**
	 * Builds the " FROM ... WHERE ..." tail of a query from every current choice except the one
	 * named by fieldAsOperation. That field's own options then show every value still reachable
	 * under all the other choices. Callers put "SELECT DISTINCT col" in front and " ORDER BY ..."
	 * after. The WHERE always starts with the family test, so later parts can always begin with "
	 * AND".
	 */
	private String getFilterSubQueryOmitTheSelectedField(String fieldAsOperation)
	{
		String filterCriteria = "";
		String choosenSerieAsString 		  = getChoosenSerieDataAsAppendQuery();
		String choosenPackageAsString 		  = getChoosenPackDataAsAppendQuery();
		String choosenDataEpromAsString 	  = getChoosenDataEpromAsAppendQuery();

		//serie
		if(fieldAsOperation.equals("series")|| choosenSerieAsString.length() <= 0)
			filterCriteria =  " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family"
					+" LIKE 'STM8'";

		else if(choosenSerieAsString.length() > 0)
			filterCriteria =  " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family"+
			" LIKE 'STM8' AND serie IN ("+choosenSerieAsString+")";


		//Pack
		if(!fieldAsOperation.equals("pack") && choosenPackageAsString.length() > 0 )
			filterCriteria += " AND packageName IN ("+choosenPackageAsString +")";

		if(!fieldAsOperation.equals("flash"))
		{

			// -9999 (or -9999.0 for price) means no bound is set, so that side of the range adds
			// no condition.
			if(sTM8Choices.getCurrentMinFlash() != -9999)
				filterCriteria += " AND flash >= '"+sTM8Choices.getCurrentMinFlash()+"'";

			if(sTM8Choices.getCurrentMaxFlash() != -9999)
				filterCriteria += " AND flash <= '"+sTM8Choices.getCurrentMaxFlash()+"'";

		}

		//data Eprom
		if(!fieldAsOperation.equals("dataEprom") && choosenDataEpromAsString.length() > 0)
			filterCriteria += " AND dataEprom IN ("+
				choosenDataEpromAsString +")";


		if(!fieldAsOperation.equals("ram"))
		{
			if(sTM8Choices.getCurrentMinRam() != -9999)
				filterCriteria += " AND ram >= '"+sTM8Choices.getCurrentMinRam()+"'";

			if(sTM8Choices.getCurrentMaxRam() != -9999)
				filterCriteria += " AND ram <= '"+sTM8Choices.getCurrentMaxRam()+"'";
		}


		if(!fieldAsOperation.equals("frequency"))
		{
			if(sTM8Choices.getCurrentMinFrequency() != -9999)
				filterCriteria += " AND frequency >= '"+sTM8Choices.getCurrentMinFrequency()+"'";

			if(sTM8Choices.getCurrentMaxFrequency() != -9999)
				filterCriteria += " AND frequency <= '"+sTM8Choices.getCurrentMaxFrequency()+"'";
		}


		if(!fieldAsOperation.equals("temperature"))
		{
			// Temperature has a single rule: temperatureMax must be at least the chosen value.
			if(sTM8Choices.getCurrentMaxTemp() != -9999)
				filterCriteria += " AND temperatureMax >= '"+sTM8Choices.getCurrentMaxTemp()+"'";
		}
		if(!fieldAsOperation.equals("iONb"))
		{
			if(sTM8Choices.getCurrentMinIO() != -9999)
				filterCriteria += " AND iONb >= '"+sTM8Choices.getCurrentMinIO()+"'";

			if(sTM8Choices.getCurrentMaxIO() != -9999)
				filterCriteria += " AND iONb <= '"+sTM8Choices.getCurrentMaxIO()+"'";
		}
		if(!fieldAsOperation.equals("public_price"))
		{
			if(sTM8Choices.getCurrentMinPrice() != -9999.0)
				filterCriteria += " AND public_price >= '"+sTM8Choices.getCurrentMinPrice()+"'";

			if(sTM8Choices.getCurrentMaxPrice() != -9999.0)
				filterCriteria += " AND public_price <= '"+sTM8Choices.getCurrentMaxPrice() +"'";
		}

		if(!fieldAsOperation.equals("adc12bit"))
		{
			// An empty spinner choice adds no condition. A non-empty one sets a lower bound on
			// that column.
			if(sTM8Choices.getSp1ChoiceStr().length() > 0)
				filterCriteria += " AND adc12bit >= '"+sTM8Choices.getSp1ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("dac12bit"))
		{
			if(sTM8Choices.getSp3ChoiceStr().length() > 0)
				filterCriteria += " AND dac12bit >= '"+sTM8Choices.getSp3ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("can"))
		{
			if(sTM8Choices.getSp4ChoiceStr().length() > 0)
				filterCriteria += " AND can >= '"+sTM8Choices.getSp4ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("i2C"))
		{
			if(sTM8Choices.getSp5ChoiceStr().length() > 0)
				filterCriteria += " AND i2C >= '"+sTM8Choices.getSp5ChoiceStr()+"'";
		}


		if(!fieldAsOperation.equals("sPI"))
		{
			if(sTM8Choices.getSp6ChoiceStr().length() > 0)
				filterCriteria += " AND sPI >= '"+sTM8Choices.getSp6ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("timer16bit"))
		{
			if(sTM8Choices.getSp7ChoiceStr().length() > 0)
				filterCriteria += " AND timer16bit >= '"+sTM8Choices.getSp7ChoiceStr()+"'";
		}
		if(!fieldAsOperation.equals("timer8bit"))
		{
			if(sTM8Choices.getSpTimer8BitChoiceStr().length() > 0)
				filterCriteria += " AND timer8bit >= '"+sTM8Choices.getSpTimer8BitChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uART"))
		{
			if(sTM8Choices.getSp9ChoiceStr().length() > 0)
				filterCriteria += " AND uART >= '"+sTM8Choices.getSp9ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uSART"))
		{
			if(sTM8Choices.getSp10ChoiceStr().length() > 0)
				filterCriteria += " AND uSART >= '"+sTM8Choices.getSp10ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("uART"))
		{
			if(sTM8Choices.getSp9ChoiceStr().length() > 0)
				filterCriteria += " AND uART >= '"+sTM8Choices.getSp9ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("linUART"))
		{
			if(sTM8Choices.getSp11ChoiceStr().length() > 0)
				filterCriteria += " AND linUART >= '"+sTM8Choices.getSp11ChoiceStr()+"'";
		}

		if(!fieldAsOperation.equals("adc10bit"))
		{
			if(sTM8Choices.getSpADC10BitChoiceStr().length() > 0)
				filterCriteria += " AND adc10bit >= '"+sTM8Choices.getSpADC10BitChoiceStr()+"'";
		}


		return filterCriteria;

	}


	/**
	 * After a series change, every other filter is fetched again, each without its own choice.
	 * Series itself is not fetched again. Each list is loaded before the views built from it.
	 * setSeekbars runs only after all range lists and the temperature list are filled.
	 */
	private void updateFieldsWhenSerieIsSeelcted()

	{

		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));

		setPackageViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
		// Temperature needs two lists, from the temperatureMin and temperatureMax columns. Both
		// use the same filter, which leaves out the temperature choice.
		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage
				("SELECT DISTINCT temperatureMin"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value",

				"SELECT DISTINCT temperatureMax"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value");

		setSeekbars();
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();


		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();


		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();

		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}

	/**
	 * Mirrors the series update with the roles swapped. Series is fetched again and package is
	 * not.
	 */
	private void updateFieldsWhenPackageIsSeelcted()

	{

		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));

		setSerieViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));

		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));

		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));

		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));

		_temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage
				("SELECT DISTINCT temperatureMin"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value",

				"SELECT DISTINCT temperatureMax"+
				" as value"+getFilterSubQueryOmitTheSelectedField("temperature") +" ORDER BY value");
		setSeekbars();

		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();

		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();

		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();

		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();


		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();


		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();

		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();


		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();

		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();

		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();

		fetachSPADC10BitData(getFilterSubQueryOmitTheSelectedField("adc10bit"));
		setSPADC10BitData();

	}

}
