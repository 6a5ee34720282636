package fr.elnobex.st;
import android.support.v4.app.Fragment;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment that narrows the STM32 MCU list: each filter field's available values are recomputed
 * from the other fields' current choices.
 */
public class Stm32Fragment extends Fragment {

	/**
	 * Runs the SELECTs built from getFilterSubQueryOmitTheSelectedField; used here only for the
	 * temperature ranges.
	 */
	private DBmethods dbMethods;

	
	/**
	 * Current user choices that every WHERE clause is built from. A bound of -9999 or an empty
	 * choice string means "no filter on this field".
	 */
	private STM32Choices sTM8Choices;
	
	/**
	 * Set to FAILED when a fetch in updateAllfiledsExceptSelectedFiled throws. Nothing here sets
	 * it back to OK.
	 */
	private ResponseCode err = ResponseCode.OK;


	// available temperature range values for the current selection
    private ArrayList<Integer> _temperatureRangeList;
	

	/**
	 * Builds the FROM/WHERE part of the MCU query from the current selection
	 * and omits the given field and its choices from it.
	 *
	 * @param p_notInsrted : is field which omit from query and its choices
	 * @return : the query part, starting with " FROM", to append to a SELECT
	 */
	private String getFilterSubQueryOmitTheSelectedField(String p_notInsrted) {
		
		
		// Field names compared below are case-sensitive and must match exactly the names passed by
		// updateAllfiledsExceptSelectedFiled. A mismatched name is simply never omitted. A null
		// p_notInsrted throws NullPointerException at the first equals.
		String q1 = this.getChoosenSerieDataAsAppendQuery();
		String q2 = this.getChoosenCoreDataAsAppendQuery();
		String q3 = this.getChoosenPackDataAsAppendQuery(); // field packageName
		String q4 = this.getChoosenDataEpromAsAppendQuery();
		
		// Temperature is excluded through this flag rather than through an inline equals like the
		// other fields. The effect is the same.
		boolean notTemprature = !p_notInsrted.equals("temperature");
		
		String query = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";
		
		// This is the only clause that reassigns query instead of appending to it. It must stay
		// before every "+=" clause, or it would wipe them out.
		if(!p_notInsrted.equals("series") && q1.length()>0)
			query = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32' AND serie IN ("+q1+")";
		
		if(!p_notInsrted.equals("core") && q2.length()>0)
			query += " AND core IN ("+q2+")";
		
		
		
		if(!p_notInsrted.equals("pack") && q3.length()>0)
			query += " AND packageName IN ("+q3+")";
		
		
		if(!p_notInsrted.equals("flash")){
			
			// -9999 marks an unset bound, so each side of a range is optional. For example, min 64
			// with max -9999 gives only " AND flash >= '64'".
			if( sTM8Choices.getCurrentMinFlash() !=-9999)
				query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";
			
			if( sTM8Choices.getCurrentMaxFlash() != -9999)
				query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";
		}
		
		if(!p_notInsrted.equals("dataEprom") && q4.length()>0)
			query += " AND dataEprom IN ("+q4+")";
		
		if(!p_notInsrted.equals("ram")){
			
			if( sTM8Choices.getCurrentMinRam() != -9999)
				query += " AND ram >= '" + sTM8Choices.getCurrentMinRam() + "'";
			
			if( sTM8Choices.getCurrentMaxRam() != -9999)
				query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";
		}
		
		if(!p_notInsrted.equals("frequency")){
			
			if( sTM8Choices.getCurrentMinFrequency() != -9999)
				query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";
			
			if( sTM8Choices.getCurrentMaxFrequency() != -9999)
				query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";
		}
		
		// Only the max temperature choice filters, as a lower bound on temperatureMax. The min
		// temperature choice adds no clause here.
		if(notTemprature && sTM8Choices.getCurrentMaxTemp() != -9999)
			query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";
		
		
		if(!p_notInsrted.equals("iONb")){
			
			if( sTM8Choices.getCurrentMinIO() !=-9999)
				query += " AND iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";
			
			if( sTM8Choices.getCurrentMaxIO() != -9999)
				query += " AND iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";
		}
		
		
		if(!p_notInsrted.equals("public_price")){
			
			if( sTM8Choices.getCurrentMinPrice() != -9999)
				query += " AND public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";
			
			if( sTM8Choices.getCurrentMaxPrice() != -9999)
				query += " AND public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";
		}
		
		
		// An empty choice string adds no clause. A chosen count keeps MCUs with at least that many
		// units, since the operator is >=, not =.
		if(!p_notInsrted.equals("adc12bit") && sTM8Choices.getSp1ChoiceStr().length()>0)
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
		
		
		if(!p_notInsrted.equals("adc16bit") && sTM8Choices.getSp2ChoiceStr().length()>0)
			query += " AND adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("sdadc") && sTM8Choices.getSp3ChoiceStr().length()>0)
			query += " AND sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("dac12bit") && sTM8Choices.getSp4ChoiceStr().length()>0)
			query += " AND dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("comp") && sTM8Choices.getSp5ChoiceStr().length()>0)
			query += " AND comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("opamp") && sTM8Choices.getSp6ChoiceStr().length()>0)
			query += " AND opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("timer16bit") && sTM8Choices.getSp7ChoiceStr().length()>0)
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("timer32bit") && sTM8Choices.getSp8ChoiceStr().length()>0)
			query += " AND timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("can") && sTM8Choices.getSp9ChoiceStr().length()>0)
			query += " AND can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
		
		
		// Unlike the other switch fields, ethernet is matched against '1', not 'true'. Keep the
		// literal matching how that column is stored.
		if(!p_notInsrted.equals("ethernet") && sTM8Choices.isEthernetChoice() )
			query += " AND ethernet LIKE '1'";
		
		
		if(!p_notInsrted.equals("i2C") && sTM8Choices.getSp11ChoiceStr().length()>0)
			query += " AND i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("i2S") && sTM8Choices.getSp12ChoiceStr().length()>0)
			query += " AND i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("sPI") && sTM8Choices.getSp13ChoiceStr().length()>0)
			query += " AND sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("uART") && sTM8Choices.getSp14ChoiceStr().length()>0)
			query += " AND uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("uSART") && sTM8Choices.getSp15ChoiceStr().length()>0)
			query += " AND uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
		
		// Switch fields filter only when checked. An unchecked switch adds no clause, so MCUs with
		// or without the feature both stay.
		if(!p_notInsrted.equals("LPUART") && sTM8Choices.isLPUARTChoice())
			query += " AND LPUART LIKE 'true'";
		
		
		if(!p_notInsrted.equals("LPTIM") && sTM8Choices.getSpLPTIMChoiceStr().length()>0)
			query += " AND LPTIM >= '"+sTM8Choices.getSpLPTIMChoiceStr()+"'";
		
		if(!p_notInsrted.equals("sAI") && sTM8Choices.getSpsAIChoiceStr().length()>0)
			query += " AND sAI >= '" +sTM8Choices.getSpsAIChoiceStr()+"'";
		
		if(!p_notInsrted.equals("sDIO") && sTM8Choices.issDIOChoice())
			query += " AND sDIO LIKE 'true'";
		
		if(!p_notInsrted.equals("USB") && sTM8Choices.isUSBChoice())
			query += " AND USB LIKE 'true'";
		
		
		if(!p_notInsrted.equals("cortex_event") && sTM8Choices.isCortex_eventChoice())
			query += " AND cortex_event LIKE 'true'";
		
		
		if(!p_notInsrted.equals("dCMI") && sTM8Choices.isdCMIChoice())
			query += " AND dCMI LIKE 'true'";
		
		if(!p_notInsrted.equals("fMC") && sTM8Choices.isfMCChoice())
			query += " AND fMC LIKE 'true'";
		
		// The empty branch skips hDMI when it is the omitted field. It behaves like the "!equals
		// &&" form used for the other switches.
		if (p_notInsrted.equals("hDMI")) {
		} else if (sTM8Choices.ishDMIChoice())
			query += " AND hDMI LIKE 'true'";

		
		if(!p_notInsrted.equals("iRTIM") && sTM8Choices.isiRTIMChoice())
			query += " AND iRTIM LIKE 'true'";
		
		if(!p_notInsrted.equals("lCD") && sTM8Choices.islCDChoice())
			query += " AND lCD LIKE 'true'";
		
		if(!p_notInsrted.equals("lTDC") && sTM8Choices.islTDCChoice())
			query += " AND lTDC LIKE 'true'";
		
		if(!p_notInsrted.equals("rTC") && sTM8Choices.isrTCChoice())
			query += " AND rTC LIKE 'true'";
		
		if(!p_notInsrted.equals("touchSensing") && sTM8Choices.isTouchSensingChoice())
			query += " AND touchSensing LIKE 'true'";
		
		if(!p_notInsrted.equals("uSBotgfs") && sTM8Choices.isuSBotgfsChoice())
			query += " AND uSBotgfs LIKE 'true'";
		
		if(!p_notInsrted.equals("uSBotghs") && sTM8Choices.isuSBotghsChoice())
			query += " AND uSBotghs LIKE 'true'";
		
		
		if(!p_notInsrted.equals("DFSDM") && sTM8Choices.isDFSDMChoice())
			query += " AND DFSDM LIKE 'true'";
		
		if(!p_notInsrted.equals("DSIHOST") && sTM8Choices.isDSIHOSTChoice())
			query += " AND DSIHOST LIKE 'true'";
		
		if(!p_notInsrted.equals("FMPI2C") && sTM8Choices.isFMPI2CChoice())
			query += " AND FMPI2C LIKE 'true'";
		
		if(!p_notInsrted.equals("HRTIM") && sTM8Choices.isHRTIMChoice())
			query += " AND HRTIM LIKE 'true'";
		
		if(!p_notInsrted.equals("QUADSPI") && sTM8Choices.isQUADSPIChoice())
			query += " AND QUADSPI LIKE 'true'";
		
		
		if(!p_notInsrted.equals("SDMMC") && sTM8Choices.isSDMMCChoice())
			query += " AND SDMMC LIKE 'true'";
		
		if(!p_notInsrted.equals("SPDIFRX") && sTM8Choices.isSPDIFRXChoice())
			query += " AND SPDIFRX LIKE 'true'";
		
		if(!p_notInsrted.equals("SWPMI") && sTM8Choices.isSWPMIChoice())
			query += " AND SWPMI LIKE 'true'";
		
		if(!p_notInsrted.equals("fSMC") && sTM8Choices.isfSMCChoice())
			query += " AND fSMC LIKE 'true'";
		
		if(!p_notInsrted.equals("AES") && sTM8Choices.isAESChoice())
			query += " AND AES LIKE 'true'";
		
		if(!p_notInsrted.equals("DES") && sTM8Choices.isDESChoice())
			query += " AND DES LIKE 'true'";
		
		if(!p_notInsrted.equals("SHA") && sTM8Choices.isSHAChoice())
			query += " AND SHA LIKE 'true'";
		
		if(!p_notInsrted.equals("MD5") && sTM8Choices.isMD5Choice())
			query += " AND MD5 LIKE 'true'";
		
		if(!p_notInsrted.equals("HMAC") && sTM8Choices.isHMACChoice())
			query += " AND HMAC LIKE 'true'";
		
		if(!p_notInsrted.equals("TRNG") && sTM8Choices.isTRNGChoice())
			query += " AND TRNG LIKE 'true'";
		

		
		
		// The result starts with " FROM" and has no ORDER BY, so callers prepend the SELECT list
		// and append any ordering.
		return query;
	}

	/**
	 * Fetches the available values of every field except the given one,
	 * each filtered by the current selection without that field itself,
	 * and then refreshes the views of those fields.
	 *
	 * @param p_notInsrted : is field which omit from query and its choices
	 */
	private void updateAllfiledsExceptSelectedFiled(String p_notInsrted) {

		// Each field's values are fetched with a query that leaves out that field's own choice.
		// The field then still offers all values compatible with the other choices, not only its
		// current selection.
		try {
			if (!p_notInsrted.equals("series"))
				getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
			if (!p_notInsrted.equals("core"))
				getCoreData(getFilterSubQueryOmitTheSelectedField("core"));
			
			if (!p_notInsrted.equals("pack"))
				getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
			
			if (!p_notInsrted.equals("flash"))
				getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
			
			if (!p_notInsrted.equals("dataEprom"))
				getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));

			if (!p_notInsrted.equals("ram"))
				getRAMData(getFilterSubQueryOmitTheSelectedField("ram"));
			
			if (!p_notInsrted.equals("frequency"))
				getFrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
			
			
			// Temperature values come from two separate DISTINCT queries, one for temperatureMin
			// and one for temperatureMax, both sorted ascending. They are combined into one range
			// list.
			if(!p_notInsrted.equals("temperature"))
				_temperatureRangeList = this.dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value" + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value",
						"SELECT DISTINCT temperatureMax as value" + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value");


			
			
			if (!p_notInsrted.equals("iONb"))
				getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
			
			
			if (!p_notInsrted.equals("public_price"))
				getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
			
			
			if (!p_notInsrted.equals("adc12bit"))
				fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
			
			if (!p_notInsrted.equals("adc16bit"))
				fetachSP2Data(getFilterSubQueryOmitTheSelectedField("adc16bit"));
			
			if (!p_notInsrted.equals("sdadc"))
				fetachSP3Data(getFilterSubQueryOmitTheSelectedField("sdadc"));
			
			if (!p_notInsrted.equals("dac12bit"))
				fetachSP4Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
			
			if (!p_notInsrted.equals("comp"))
				fetachSP5Data(getFilterSubQueryOmitTheSelectedField("comp"));
			
			if (!p_notInsrted.equals("opamp"))
				fetachSP6Data(getFilterSubQueryOmitTheSelectedField("opamp"));
			
			if (!p_notInsrted.equals("timer16bit"))
				fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
			
			if (!p_notInsrted.equals("timer32bit"))
				fetachSP8Data(getFilterSubQueryOmitTheSelectedField("timer32bit"));
			
			if (!p_notInsrted.equals("can"))
				fetachSP9Data(getFilterSubQueryOmitTheSelectedField("can"));
			
			
			if (!p_notInsrted.equals("i2C"))
				fetachSP11Data(getFilterSubQueryOmitTheSelectedField("i2C"));
			
			if (!p_notInsrted.equals("i2S"))
				fetachSP12Data(getFilterSubQueryOmitTheSelectedField("i2S"));
			
			if (!p_notInsrted.equals("sPI"))
				fetachSP13Data(getFilterSubQueryOmitTheSelectedField("sPI"));
			
			if (!p_notInsrted.equals("uART"))
				fetachSP14Data(getFilterSubQueryOmitTheSelectedField("uART"));
			
			if (!p_notInsrted.equals("uSART"))
				fetachSP15Data(getFilterSubQueryOmitTheSelectedField("uSART"));
			
			
			if (!p_notInsrted.equals("LPTIM"))
				fetachSPLPTIMData(getFilterSubQueryOmitTheSelectedField("LPTIM"));
			
			if (!p_notInsrted.equals("sAI"))
				fetachSPsAIData(getFilterSubQueryOmitTheSelectedField("sAI"));
			
			
			
			
			
		} catch (Exception e) {

			// A failing fetch skips all fetches after it, but the view refresh below still runs.
			// Those views are rebuilt from whatever the earlier fetches or previous calls left
			// behind.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}

		
		
		// refresh the views with the fetched values

		if (!p_notInsrted.equals("series"))
			setSerieViews();

		if (!p_notInsrted.equals("core"))
			setCoreViews();

		if (!p_notInsrted.equals("pack"))
			setPackageViews();

		if (!p_notInsrted.equals("flash"))
			setFlashSeekBar();

		if (!p_notInsrted.equals("dataEprom"))
			setDataEPRAMDynamicViews();

		if (!p_notInsrted.equals("ram"))
			setRAMSeekBar();

		if (!p_notInsrted.equals("frequency"))
			setFrequencySeekBar();

		if (!p_notInsrted.equals("temperature"))
			setTemperatureSeekBar();

		if (!p_notInsrted.equals("iONb"))
			setIOSeekBar();

		if (!p_notInsrted.equals("public_price"))
			setPriceSeekBar();

		// Views are refreshed only after all fetches, in the same field order. The field being
		// edited is skipped so its own view is not reset under the user.
		if (!p_notInsrted.equals("adc12bit"))
			setSP1Data();
		if (!p_notInsrted.equals("adc16bit"))
			setSP2Data();
		if (!p_notInsrted.equals("sdadc"))
			setSP3Data();
		if (!p_notInsrted.equals("dac12bit"))
			setSP4Data();
		if (!p_notInsrted.equals("comp"))
			setSP5Data();
		if (!p_notInsrted.equals("opamp"))
			setSP6Data();
		if (!p_notInsrted.equals("timer16bit"))
			setSP7Data();
		if (!p_notInsrted.equals("timer32bit"))
			setSP8Data();
		if (!p_notInsrted.equals("can"))
			setSP9Data();
		
		if (!p_notInsrted.equals("i2C"))
			setSP11Data();

		if (!p_notInsrted.equals("i2S"))
			setSP12Data();
		
		if (!p_notInsrted.equals("sPI"))
			setSP13Data();
		if (!p_notInsrted.equals("uART"))
			setSP14Data();
		
		if (!p_notInsrted.equals("uSART"))
			setSP15Data();
		
		
		if (!p_notInsrted.equals("LPTIM"))
			setSPLPTIMData();
		if (!p_notInsrted.equals("sAI"))
			setSPsAIData();
		
		
		
		

		// The switch setters receive the omit-query and run their own lookups outside the try
		// block. An exception from them is not caught here and does not set err.
		if (!p_notInsrted.equals("sDIO"))
			setSDIOSwitch(getFilterSubQueryOmitTheSelectedField("sDIO"));

		if (!p_notInsrted.equals("ethernet"))
			setETHERNETSwitch(getFilterSubQueryOmitTheSelectedField("ethernet"));

		if (!p_notInsrted.equals("USB"))
			setUSBSwitch(getFilterSubQueryOmitTheSelectedField("USB"));

		if (!p_notInsrted.equals("cortex_event"))
			setCortex_EventSwitch(getFilterSubQueryOmitTheSelectedField("cortex_event"));

		if (!p_notInsrted.equals("dCMI"))
			setDCMISwitch(getFilterSubQueryOmitTheSelectedField("dCMI"));

		if (!p_notInsrted.equals("fMC"))
			setFMCSwitch(getFilterSubQueryOmitTheSelectedField("fMC"));

		if (!p_notInsrted.equals("hDMI"))
			setHDMISwitch(getFilterSubQueryOmitTheSelectedField("hDMI"));

		if (!p_notInsrted.equals("iRTIM"))
			setIRTIMSwitch(getFilterSubQueryOmitTheSelectedField("iRTIM"));

		if (!p_notInsrted.equals("lCD"))
			setLCDSwitch(getFilterSubQueryOmitTheSelectedField("lCD"));

		if (!p_notInsrted.equals("lTDC"))
			setLTDCSwitch(getFilterSubQueryOmitTheSelectedField("lTDC"));


		if (!p_notInsrted.equals("rTC"))
			setRTCSwitch(getFilterSubQueryOmitTheSelectedField("rTC"));
		
		if (!p_notInsrted.equals("LPUART"))
			setLPUARTSwitch(getFilterSubQueryOmitTheSelectedField("LPUART"));
		
		if (!p_notInsrted.equals("touchSensing"))
			setTouchSensingSwitch(getFilterSubQueryOmitTheSelectedField("touchSensing"));
		
		if (!p_notInsrted.equals("uSBotgfs"))
			setUSBotgfswitch(getFilterSubQueryOmitTheSelectedField("uSBotgfs"));
		
		if (!p_notInsrted.equals("uSBotghs"))
			setUSBotghswitch(getFilterSubQueryOmitTheSelectedField("uSBotghs"));
		
		if(!p_notInsrted.equals("DFSDM"))
			setDFSDMswitch(getFilterSubQueryOmitTheSelectedField("DFSDM"));
		
		if(!p_notInsrted.equals("DSIHOST"))
			setDSIHOSTswitch(getFilterSubQueryOmitTheSelectedField("DSIHOST"));
		
		if(!p_notInsrted.equals("FMPI2C"))
			setFMPI2Cswitch(getFilterSubQueryOmitTheSelectedField("FMPI2C"));
		
		if(!p_notInsrted.equals("HRTIM"))
			setHRTIMswitch(getFilterSubQueryOmitTheSelectedField("HRTIM"));
		
		if(!p_notInsrted.equals("QUADSPI"))
			setQUADSPIswitch(getFilterSubQueryOmitTheSelectedField("QUADSPI"));
		
		if(!p_notInsrted.equals("SDMMC"))
			setSDMMCswitch(getFilterSubQueryOmitTheSelectedField("SDMMC"));
		
		if(!p_notInsrted.equals("SPDIFRX"))
			setSPDIFRXswitch(getFilterSubQueryOmitTheSelectedField("SPDIFRX"));
		
		if(!p_notInsrted.equals("SWPMI"))
			setSWPMIswitch(getFilterSubQueryOmitTheSelectedField("SWPMI"));
		
		if(!p_notInsrted.equals("fSMC"))
			setfSMCswitch(getFilterSubQueryOmitTheSelectedField("fSMC"));
		
		if(!p_notInsrted.equals("AES"))
			setAESSwitch(getFilterSubQueryOmitTheSelectedField("AES"));
		
		if(!p_notInsrted.equals("DES"))
			setDESSwitch(getFilterSubQueryOmitTheSelectedField("DES"));
		
		if(!p_notInsrted.equals("SHA"))
			setSHASwitch(getFilterSubQueryOmitTheSelectedField("SHA"));
		
		if(!p_notInsrted.equals("MD5"))
			setMD5Switch(getFilterSubQueryOmitTheSelectedField("MD5"));
		
		if(!p_notInsrted.equals("HMAC"))
			setHMACSwitch(getFilterSubQueryOmitTheSelectedField("HMAC"));
		
		if(!p_notInsrted.equals("TRNG"))
			setTRNGSwitch(getFilterSubQueryOmitTheSelectedField("TRNG"));
		
	}

}
