package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

/**
 * Database reads built on DBAdapter; this one maps rows of the MCU table to MCU beans.
 */
public class DBmethods extends DBAdapter
{
	/**
	 * Returns one MCU per row of MCU whose RPN matches rpn as a LIKE pattern. Only single quotes
	 * are escaped, so % and _ in rpn still act as wildcards. A null rpn is concatenated as the
	 * text null, so the query becomes RPN LIKE 'null'.
	 */
	public ArrayList<MCU> getSearchedMCVsOfRPN(String rpn) {
		Cursor cursor = null;
		ArrayList<MCU> al_mcu = new ArrayList<MCU>();
		MCU mcu;

		// openDataBase is outside the try, so a failure to open reaches the caller rather than
		// yielding an empty list.
		openDataBase();
		try {
			// single quotes are doubled so the value stays inside the SQL string literal
			cursor = this.selectCursorFromDBList("SELECT refname, family, serie, line, RPN, name, core, " +
					"frequency, ram, iONb, flash, " +
					"voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, " +
					"adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, " +
					"timer16bit, timer32bit, " +
					"can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, " +
					"fATFS, fMC, fREERTOS, fSMC, hDMI, " +
					"iRTIM, lCD, lTDC, lWIP, rTC, " +
					"sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, " +
					"timer8bit, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, " +
					"AES, DES, SHA, MD5, HMAC, TRNG " +
					"FROM MCU WHERE RPN LIKE '" + (rpn == null ? null : rpn.replace("'", "''")) + "'",null);
			// An empty or null result only logs and leaves the list empty, so the caller gets an
			// empty list, never null.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			    cursor.moveToFirst();
			    // A fresh MCU per row keeps rows from sharing field values.
			    mcu = new MCU();
				// getColumnIndexOrThrow throws IllegalArgumentException for a name that is not in
				// the SELECT list, so a new column has to be added both to the query and to these
				// lookups. The throw lands in the outermost catch, which returns the list as built
				// so far.
				int refnameColumnIndex = cursor.getColumnIndexOrThrow("refname");
				int familyColumnIndex = cursor.getColumnIndexOrThrow("family");
				int serieColumnIndex = cursor.getColumnIndexOrThrow("serie");
				int lineColumnIndex = cursor.getColumnIndexOrThrow("line");
				int RPNColumnIndex = cursor.getColumnIndexOrThrow("RPN");
				int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
				int coreColumnIndex = cursor.getColumnIndexOrThrow("core");
				int frequencyColumnIndex = cursor.getColumnIndexOrThrow("frequency");
				int ramColumnIndex = cursor.getColumnIndexOrThrow("ram");
				int iONbColumnIndex = cursor.getColumnIndexOrThrow("iONb");
				int flashColumnIndex = cursor.getColumnIndexOrThrow("flash");
				int voltageMinColumnIndex = cursor.getColumnIndexOrThrow("voltageMin");
				int voltageMaxColumnIndex = cursor.getColumnIndexOrThrow("voltageMax");
				int currentMinColumnIndex = cursor.getColumnIndexOrThrow("currentMin");
				int currentMaxColumnIndex = cursor.getColumnIndexOrThrow("currentMax");
				int temperatureMinColumnIndex = cursor.getColumnIndexOrThrow("temperatureMin");
				int temperatureMaxColumnIndex = cursor.getColumnIndexOrThrow("temperatureMax");
				int adc12bitColumnIndex = cursor.getColumnIndexOrThrow("adc12bit");
				int adc16bitColumnIndex = cursor.getColumnIndexOrThrow("adc16bit");
				int sdadcColumnIndex = cursor.getColumnIndexOrThrow("sdadc");
				int dac12bitColumnIndex = cursor.getColumnIndexOrThrow("dac12bit");
				int compColumnIndex = cursor.getColumnIndexOrThrow("comp");
				int opampColumnIndex = cursor.getColumnIndexOrThrow("opamp");
				int timer16bitColumnIndex = cursor.getColumnIndexOrThrow("timer16bit");
				int timer32bitColumnIndex = cursor.getColumnIndexOrThrow("timer32bit");
				int canColumnIndex = cursor.getColumnIndexOrThrow("can");
				int ethernetColumnIndex = cursor.getColumnIndexOrThrow("ethernet");
				int i2CColumnIndex = cursor.getColumnIndexOrThrow("i2C");
				int i2SColumnIndex = cursor.getColumnIndexOrThrow("i2S");
				int sDIOColumnIndex = cursor.getColumnIndexOrThrow("sDIO");
				int sPIColumnIndex = cursor.getColumnIndexOrThrow("sPI");
				int uARTColumnIndex = cursor.getColumnIndexOrThrow("uART");
				int uSARTColumnIndex = cursor.getColumnIndexOrThrow("uSART");
				int uSBColumnIndex = cursor.getColumnIndexOrThrow("USB");
				int cortexColumnIndex = cursor.getColumnIndexOrThrow("cortex_event");
				int dCMIColumnIndex = cursor.getColumnIndexOrThrow("dCMI");
				int fATFSColumnIndex = cursor.getColumnIndexOrThrow("fATFS");
				int fMCColumnIndex = cursor.getColumnIndexOrThrow("fMC");
				int fREERTOSColumnIndex = cursor.getColumnIndexOrThrow("fREERTOS");
				int fSMCColumnIndex = cursor.getColumnIndexOrThrow("fSMC");
				int hDMIColumnIndex = cursor.getColumnIndexOrThrow("hDMI");
				int iRTIMColumnIndex = cursor.getColumnIndexOrThrow("iRTIM");
				int lCDColumnIndex = cursor.getColumnIndexOrThrow("lCD");
				int lTDCColumnIndex = cursor.getColumnIndexOrThrow("lTDC");
				int lWIPColumnIndex = cursor.getColumnIndexOrThrow("lWIP");
				int rTCColumnIndex = cursor.getColumnIndexOrThrow("rTC");
				int sAIColumnIndex = cursor.getColumnIndexOrThrow("sAI");
				int touchSensingColumnIndex = cursor.getColumnIndexOrThrow("touchSensing");
				int marketingStatusColumnIndex = cursor.getColumnIndexOrThrow("marketingStatus");
				int linkColumnIndex = cursor.getColumnIndexOrThrow("link");
				int functionnalBlockDIagramColumnIndex = cursor.getColumnIndexOrThrow("functionnalBlockDIagram");
				int descriptionColumnIndex = cursor.getColumnIndexOrThrow("description");
				int featureColumnIndex = cursor.getColumnIndexOrThrow("feature");
				int longDescriptionColumnIndex = cursor.getColumnIndexOrThrow("longDescription");
				int uSBotgFsColumnIndex = cursor.getColumnIndexOrThrow("uSBotgfs");
				int uSBotgHsColumnIndex = cursor.getColumnIndexOrThrow("uSBotghs");
				int dataEPROMColumnIndex = cursor.getColumnIndexOrThrow("dataEprom");
				int adc10bitColumnIndex = cursor.getColumnIndexOrThrow("adc10bit");
				int public_priceColumnIndex = cursor.getColumnIndexOrThrow("public_price");

				int timer8bitColumnIndex = cursor.getColumnIndexOrThrow("timer8bit");

				int LPUARTColumnIndex = cursor.getColumnIndexOrThrow("LPUART");
				int DFSDMColumnIndex = cursor.getColumnIndexOrThrow("DFSDM");
				int DSIHOSTColumnIndex = cursor.getColumnIndexOrThrow("DSIHOST");
				int FMPI2CColumnIndex = cursor.getColumnIndexOrThrow("FMPI2C");
				int HRTIMColumnIndex = cursor.getColumnIndexOrThrow("HRTIM");
				int LPTIMColumnIndex = cursor.getColumnIndexOrThrow("LPTIM");
				int QUADSPIColumnIndex = cursor.getColumnIndexOrThrow("QUADSPI");
				int SDMMCColumnIndex = cursor.getColumnIndexOrThrow("SDMMC");
				int SPDIFRXColumnIndex = cursor.getColumnIndexOrThrow("SPDIFRX");
				int SWPMIColumnIndex = cursor.getColumnIndexOrThrow("SWPMI");

				int AESColumnIndex = cursor.getColumnIndexOrThrow("AES");
				int DESColumnIndex = cursor.getColumnIndexOrThrow("DES");
				int SHAColumnIndex = cursor.getColumnIndexOrThrow("SHA");
				int MD5ColumnIndex = cursor.getColumnIndexOrThrow("MD5");
				int HMACColumnIndex = cursor.getColumnIndexOrThrow("HMAC");
				int TRNGColumnIndex = cursor.getColumnIndexOrThrow("TRNG");

				try {
		        	// getString returns null for a SQL NULL, so a NULL column leaves the field at
		        	// its MCU default instead of overwriting it.
		        	if (cursor.getString(refnameColumnIndex) != null) {mcu.setRefname(cursor.getString(refnameColumnIndex));}
		        	if (cursor.getString(familyColumnIndex) != null) {mcu.setFamily(cursor.getString(familyColumnIndex));}
		        	if (cursor.getString(serieColumnIndex) != null) {mcu.setSerie(cursor.getString(serieColumnIndex));}
		        	if (cursor.getString(lineColumnIndex) != null) {mcu.setLine(cursor.getString(lineColumnIndex));}
		        	if (cursor.getString(RPNColumnIndex) != null) {mcu.setRPN(cursor.getString(RPNColumnIndex));}
		        	if (cursor.getString(nameColumnIndex) != null) {mcu.setName(cursor.getString(nameColumnIndex));}
		        	if (cursor.getString(coreColumnIndex) != null) {mcu.setCore(cursor.getString(coreColumnIndex));}
		        	if (cursor.getString(marketingStatusColumnIndex) != null) {mcu.setMarketingStatus(cursor.getString(marketingStatusColumnIndex));}
		        	if (cursor.getString(linkColumnIndex) != null) {mcu.setLink(cursor.getString(linkColumnIndex));}
		        	if (cursor.getString(functionnalBlockDIagramColumnIndex) != null) {mcu.setFunctionnalBlockDIagram(cursor.getString(functionnalBlockDIagramColumnIndex));}
		        	if (cursor.getString(descriptionColumnIndex) != null) {mcu.setDescription(cursor.getString(descriptionColumnIndex));}
		        	if (cursor.getString(featureColumnIndex) != null) {mcu.setFeature(cursor.getString(featureColumnIndex));}
		        	if (cursor.getString(longDescriptionColumnIndex) != null) {mcu.setLongDescription(cursor.getString(longDescriptionColumnIndex));}
					try {
			        	// Each field in this block is only reached if every earlier one parsed.
			        	// With ram stored as "20.5", parseInt throws, and iONb through timer8bit
			        	// keep their MCU defaults, while the flag block below still runs.
			        	if (cursor.getString(frequencyColumnIndex) != null) {mcu.setFrequency(Integer.parseInt(cursor.getString(frequencyColumnIndex)));}
			        	if (cursor.getString(ramColumnIndex) != null) {mcu.setRam(Integer.parseInt(cursor.getString(ramColumnIndex)));}
			        	if (cursor.getString(iONbColumnIndex) != null) {mcu.setiONb(Integer.parseInt(cursor.getString(iONbColumnIndex)));}
			        	if (cursor.getString(flashColumnIndex) != null) {mcu.setFlash(Integer.parseInt(cursor.getString(flashColumnIndex)));}
			        	// Voltage, current and price go through parseDouble, which accepts both
			        	// "3.6" and "3". The counts use parseInt, which rejects any decimal point,
			        	// so "72.0" throws.
			        	if (cursor.getString(voltageMinColumnIndex) != null) {mcu.setVoltageMin(Double.parseDouble(cursor.getString(voltageMinColumnIndex)));}
			        	if (cursor.getString(voltageMaxColumnIndex) != null) {mcu.setVoltageMax(Double.parseDouble(cursor.getString(voltageMaxColumnIndex)));}
			        	if (cursor.getString(currentMinColumnIndex) != null) {mcu.setCurrentMin(Double.parseDouble(cursor.getString(currentMinColumnIndex)));}
			        	if (cursor.getString(currentMaxColumnIndex) != null) {mcu.setCurrentMax(Double.parseDouble(cursor.getString(currentMaxColumnIndex)));}
			        	// parseInt accepts a leading minus sign, so a temperature of "-40" parses.
			        	if (cursor.getString(temperatureMinColumnIndex) != null) {mcu.setTemperatureMin(Integer.parseInt(cursor.getString(temperatureMinColumnIndex)));}
			        	if (cursor.getString(temperatureMaxColumnIndex) != null) {mcu.setTemperatureMax(Integer.parseInt(cursor.getString(temperatureMaxColumnIndex)));}
			        	if (cursor.getString(adc12bitColumnIndex) != null) {mcu.setAdc12bit(Integer.parseInt(cursor.getString(adc12bitColumnIndex)));}
			        	if (cursor.getString(adc16bitColumnIndex) != null) {mcu.setAdc16bit(Integer.parseInt(cursor.getString(adc16bitColumnIndex)));}
			        	if (cursor.getString(sdadcColumnIndex) != null) {mcu.setSdadc(Integer.parseInt(cursor.getString(sdadcColumnIndex)));}
			        	if (cursor.getString(dac12bitColumnIndex) != null) {mcu.setDac12bit(Integer.parseInt(cursor.getString(dac12bitColumnIndex)));}
			        	if (cursor.getString(compColumnIndex) != null) {mcu.setComp(Integer.parseInt(cursor.getString(compColumnIndex)));}
			        	if (cursor.getString(opampColumnIndex) != null) {mcu.setOpamp(Integer.parseInt(cursor.getString(opampColumnIndex)));}
			        	if (cursor.getString(timer16bitColumnIndex) != null) {mcu.setTimer16bit(Integer.parseInt(cursor.getString(timer16bitColumnIndex)));}
			        	if (cursor.getString(timer32bitColumnIndex) != null) {mcu.setTimer32bit(Integer.parseInt(cursor.getString(timer32bitColumnIndex)));}
			        	if (cursor.getString(canColumnIndex) != null) {mcu.setCan(Integer.parseInt(cursor.getString(canColumnIndex)));}
			        	if (cursor.getString(ethernetColumnIndex) != null) {mcu.setEthernet(Integer.parseInt(cursor.getString(ethernetColumnIndex)));}
			        	if (cursor.getString(i2CColumnIndex) != null) {mcu.setI2C(Integer.parseInt(cursor.getString(i2CColumnIndex)));}
			        	if (cursor.getString(i2SColumnIndex) != null) {mcu.setI2S(Integer.parseInt(cursor.getString(i2SColumnIndex)));}
			        	if (cursor.getString(sPIColumnIndex) != null) {mcu.setsPI(Integer.parseInt(cursor.getString(sPIColumnIndex)));}
			        	if (cursor.getString(uARTColumnIndex) != null) {mcu.setuART(Integer.parseInt(cursor.getString(uARTColumnIndex)));}
			        	if (cursor.getString(uSARTColumnIndex) != null) {mcu.setuSART(Integer.parseInt(cursor.getString(uSARTColumnIndex)));}
			        	if (cursor.getString(dataEPROMColumnIndex) != null) {mcu.setDataEprom(Integer.parseInt(cursor.getString(dataEPROMColumnIndex)));}
			        	if (cursor.getString(adc10bitColumnIndex) != null) {mcu.setAdc10bit(Integer.parseInt(cursor.getString(adc10bitColumnIndex)));}
			        	if (cursor.getString(public_priceColumnIndex) != null) {mcu.setPublic_price(Double.parseDouble(cursor.getString(public_priceColumnIndex)));}
			        	if (cursor.getString(timer8bitColumnIndex) != null) {mcu.setTimer8bit(Integer.parseInt(cursor.getString(timer8bitColumnIndex)));}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// on the first row, a failure in this block also skips the peripheral block nested below
					try {
			        	// Boolean.valueOf gives true only for "true" in any letter case; "1",
			        	// "yes" or "t" all give false, and it never throws.
			        	if (cursor.getString(sDIOColumnIndex) != null) {mcu.setsDIO(Boolean.valueOf(cursor.getString(sDIOColumnIndex)));}
						if (cursor.getString(uSBColumnIndex) != null) {mcu.setUSB(Boolean.valueOf(cursor.getString(uSBColumnIndex)));}
						if (cursor.getString(dCMIColumnIndex) != null) {mcu.setUSB(Boolean.valueOf(cursor.getString(dCMIColumnIndex)));}
						if (cursor.getString(cortexColumnIndex) != null) {mcu.setCortex_event(Boolean.valueOf(cursor.getString(cortexColumnIndex)));}
					    if (cursor.getString(fATFSColumnIndex) != null) {mcu.setfATFS(Boolean.valueOf(cursor.getString(fATFSColumnIndex)));}
			        	if (cursor.getString(fMCColumnIndex) != null) {mcu.setfMC(Boolean.valueOf(cursor.getString(fMCColumnIndex)));}
			        	if (cursor.getString(fREERTOSColumnIndex) != null) {mcu.setfREERTOS(Boolean.valueOf(cursor.getString(fREERTOSColumnIndex)));}
			        	if (cursor.getString(fSMCColumnIndex) != null) {mcu.setfSMC(Boolean.valueOf(cursor.getString(fSMCColumnIndex)));}
			        	if (cursor.getString(hDMIColumnIndex) != null) {mcu.sethDMI(Boolean.valueOf(cursor.getString(hDMIColumnIndex)));}
			        	if (cursor.getString(iRTIMColumnIndex) != null) {mcu.setiRTIM(Boolean.valueOf(cursor.getString(iRTIMColumnIndex)));}
			        	if (cursor.getString(lCDColumnIndex) != null) {mcu.setlCD(Boolean.valueOf(cursor.getString(lCDColumnIndex)));}
			        	if (cursor.getString(lTDCColumnIndex) != null) {mcu.setlTDC(Boolean.valueOf(cursor.getString(lTDCColumnIndex)));}
			        	if (cursor.getString(lWIPColumnIndex) != null) {mcu.setlWIP(Boolean.valueOf(cursor.getString(lWIPColumnIndex)));}
			        	if (cursor.getString(rTCColumnIndex) != null) {mcu.setrTC(Boolean.valueOf(cursor.getString(rTCColumnIndex)));}
			        	// sAI is parsed as an integer, not a flag. Boolean.valueOf never throws,
			        	// so this parse or a failing getString is the only way the block above can
			        	// fail. For example, text "2.0" here throws and leaves touchSensing,
			        	// uSBotgfs, uSBotghs and the nested peripheral block unset.
			        	if (cursor.getString(sAIColumnIndex) != null) {mcu.setsAI(Integer.parseInt(cursor.getString(sAIColumnIndex)));}
			        	if (cursor.getString(touchSensingColumnIndex) != null) {mcu.setTouchSensing(Boolean.valueOf(cursor.getString(touchSensingColumnIndex)));}
			        	if (cursor.getString(uSBotgFsColumnIndex) != null) {mcu.setuSBotgfs(Boolean.valueOf(cursor.getString(uSBotgFsColumnIndex)));}
			        	if (cursor.getString(uSBotgHsColumnIndex) != null) {mcu.setuSBotghs(Boolean.valueOf(cursor.getString(uSBotgHsColumnIndex)));}
						try {
							if (cursor.getString(LPUARTColumnIndex) != null) {mcu.setLPUART(Boolean.valueOf(cursor.getString(LPUARTColumnIndex)));}
							if (cursor.getString(DFSDMColumnIndex) != null) {mcu.setDFSDM(Boolean.valueOf(cursor.getString(DFSDMColumnIndex)));}
							if (cursor.getString(DSIHOSTColumnIndex) != null) {mcu.setDSIHOST(Boolean.valueOf(cursor.getString(DSIHOSTColumnIndex)));}
							if (cursor.getString(FMPI2CColumnIndex) != null) {mcu.setFMPI2C(Boolean.valueOf(cursor.getString(FMPI2CColumnIndex)));}
							if (cursor.getString(HRTIMColumnIndex) != null) {mcu.setHRTIM(Boolean.valueOf(cursor.getString(HRTIMColumnIndex)));}
							// LPTIM is a count parsed with parseInt among flags; text such as
							// "1.5" throws here and leaves QUADSPI through TRNG unset for this
							// row.
							if (cursor.getString(LPTIMColumnIndex) != null) {mcu.setLPTIM(Integer.parseInt(cursor.getString(LPTIMColumnIndex)));}
							if (cursor.getString(QUADSPIColumnIndex) != null) {mcu.setQUADSPI(Boolean.valueOf(cursor.getString(QUADSPIColumnIndex)));}
							if (cursor.getString(SDMMCColumnIndex) != null) {mcu.setSDMMC(Boolean.valueOf(cursor.getString(SDMMCColumnIndex)));}
							if (cursor.getString(SPDIFRXColumnIndex) != null) {mcu.setSPDIFRX(Boolean.valueOf(cursor.getString(SPDIFRXColumnIndex)));}
							if (cursor.getString(SWPMIColumnIndex) != null) {mcu.setSWPMI(Boolean.valueOf(cursor.getString(SWPMIColumnIndex)));}

							if (cursor.getString(AESColumnIndex) != null) {mcu.setAES(Boolean.valueOf(cursor.getString(AESColumnIndex)));}
							if (cursor.getString(DESColumnIndex) != null) {mcu.setDES(Boolean.valueOf(cursor.getString(DESColumnIndex)));}
							if (cursor.getString(SHAColumnIndex) != null) {mcu.setSHA(Boolean.valueOf(cursor.getString(SHAColumnIndex)));}
							if (cursor.getString(MD5ColumnIndex) != null) {mcu.setMD5(Boolean.valueOf(cursor.getString(MD5ColumnIndex)));}
							if (cursor.getString(HMACColumnIndex) != null) {mcu.setHMAC(Boolean.valueOf(cursor.getString(HMACColumnIndex)));}
							if (cursor.getString(TRNGColumnIndex) != null) {mcu.setTRNG(Boolean.valueOf(cursor.getString(TRNGColumnIndex)));}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The row is added even when a block above failed, so an entry can be partly
				// filled. Fields whose column was NULL or never reached keep MCU's defaults.
				al_mcu.add(mcu);

				// Later rows repeat the first-row mapping; each iteration builds and adds exactly
				// one MCU.
				while (cursor.moveToNext()){
					mcu = new MCU();

					// Later rows look their indexes up again; the values come out the same as on
					// the first row, because the result's columns do not change between rows.
					int refnameColumnIndex2 = cursor.getColumnIndexOrThrow("refname");
					int familyColumnIndex2 = cursor.getColumnIndexOrThrow("family");
					int serieColumnIndex2 = cursor.getColumnIndexOrThrow("serie");
					int lineColumnIndex2 = cursor.getColumnIndexOrThrow("line");
					int RPNColumnIndex2 = cursor.getColumnIndexOrThrow("RPN");
					int nameColumnIndex2 = cursor.getColumnIndexOrThrow("name");
					int coreColumnIndex2 = cursor.getColumnIndexOrThrow("core");
					int frequencyColumnIndex2 = cursor.getColumnIndexOrThrow("frequency");
					int ramColumnIndex2 = cursor.getColumnIndexOrThrow("ram");
					int iONbColumnIndex2 = cursor.getColumnIndexOrThrow("iONb");
					int flashColumnIndex2 = cursor.getColumnIndexOrThrow("flash");
					int voltageMinColumnIndex2 = cursor.getColumnIndexOrThrow("voltageMin");
					int voltageMaxColumnIndex2 = cursor.getColumnIndexOrThrow("voltageMax");
					int currentMinColumnIndex2 = cursor.getColumnIndexOrThrow("currentMin");
					int currentMaxColumnIndex2 = cursor.getColumnIndexOrThrow("currentMax");
					int temperatureMinColumnIndex2 = cursor.getColumnIndexOrThrow("temperatureMin");
					int temperatureMaxColumnIndex2 = cursor.getColumnIndexOrThrow("temperatureMax");
					int adc12bitColumnIndex2 = cursor.getColumnIndexOrThrow("adc12bit");
					int adc16bitColumnIndex2 = cursor.getColumnIndexOrThrow("adc16bit");
					int sdadcColumnIndex2 = cursor.getColumnIndexOrThrow("sdadc");
					int dac12bitColumnIndex2 = cursor.getColumnIndexOrThrow("dac12bit");
					int compColumnIndex2 = cursor.getColumnIndexOrThrow("comp");
					int opampColumnIndex2 = cursor.getColumnIndexOrThrow("opamp");
					int timer16bitColumnIndex2 = cursor.getColumnIndexOrThrow("timer16bit");
					int timer32bitColumnIndex2 = cursor.getColumnIndexOrThrow("timer32bit");
					int canColumnIndex2 = cursor.getColumnIndexOrThrow("can");
					int ethernetColumnIndex2 = cursor.getColumnIndexOrThrow("ethernet");
					int i2CColumnIndex2 = cursor.getColumnIndexOrThrow("i2C");
					int i2SColumnIndex2 = cursor.getColumnIndexOrThrow("i2S");
					int sPIColumnIndex2 = cursor.getColumnIndexOrThrow("sPI");
					int uARTColumnIndex2 = cursor.getColumnIndexOrThrow("uART");
					int uSARTColumnIndex2 = cursor.getColumnIndexOrThrow("uSART");
					int sDIOColumnIndex2 = cursor.getColumnIndexOrThrow("sDIO");
					int uSBColumnIndex2 = cursor.getColumnIndexOrThrow("USB");
					int cortexColumnIndex2 = cursor.getColumnIndexOrThrow("cortex_event");
					int dCMIColumnIndex2 = cursor.getColumnIndexOrThrow("dCMI");
					int fATFSColumnIndex2 = cursor.getColumnIndexOrThrow("fATFS");
					int fMCColumnIndex2 = cursor.getColumnIndexOrThrow("fMC");
					int fREERTOSColumnIndex2 = cursor.getColumnIndexOrThrow("fREERTOS");
					int fSMCColumnIndex2 = cursor.getColumnIndexOrThrow("fSMC");
					int hDMIColumnIndex2 = cursor.getColumnIndexOrThrow("hDMI");
					int iRTIMColumnIndex2 = cursor.getColumnIndexOrThrow("iRTIM");
					int lCDColumnIndex2 = cursor.getColumnIndexOrThrow("lCD");
					int lTDCColumnIndex2 = cursor.getColumnIndexOrThrow("lTDC");
					int lWIPColumnIndex2 = cursor.getColumnIndexOrThrow("lWIP");
					int rTCColumnIndex2 = cursor.getColumnIndexOrThrow("rTC");
					int sAIColumnIndex2 = cursor.getColumnIndexOrThrow("sAI");
					int touchSensingColumnIndex2 = cursor.getColumnIndexOrThrow("touchSensing");
					int marketingStatusColumnIndex2 = cursor.getColumnIndexOrThrow("marketingStatus");
					int linkColumnIndex2 = cursor.getColumnIndexOrThrow("link");
					int functionnalBlockDIagramColumnIndex2 = cursor.getColumnIndexOrThrow("functionnalBlockDIagram");
					int descriptionColumnIndex2 = cursor.getColumnIndexOrThrow("description");
					int featureColumnIndex2 = cursor.getColumnIndexOrThrow("feature");
					int longDescriptionColumnIndex2 = cursor.getColumnIndexOrThrow("longDescription");
					int uSBotgFsColumnIndex2 = cursor.getColumnIndexOrThrow("uSBotgfs");
					int uSBotgHsColumnIndex2 = cursor.getColumnIndexOrThrow("uSBotghs");
					int dataEPROMColumnIndex2 = cursor.getColumnIndexOrThrow("dataEprom");
					int adc10bitColumnIndex2 = cursor.getColumnIndexOrThrow("adc10bit");
					int public_priceColumnIndex2 = cursor.getColumnIndexOrThrow("public_price");
					int timer8bitColumnIndex2 = cursor.getColumnIndexOrThrow("timer8bit");
					try {
			        	if (cursor.getString(refnameColumnIndex2) != null) {mcu.setRefname(cursor.getString(refnameColumnIndex2));}
			        	if (cursor.getString(familyColumnIndex2) != null) {mcu.setFamily(cursor.getString(familyColumnIndex2));}
			        	if (cursor.getString(serieColumnIndex2) != null) {mcu.setSerie(cursor.getString(serieColumnIndex2));}
			        	if (cursor.getString(lineColumnIndex2) != null) {mcu.setLine(cursor.getString(lineColumnIndex2));}
			        	if (cursor.getString(RPNColumnIndex2) != null) {mcu.setRPN(cursor.getString(RPNColumnIndex2));}
			        	if (cursor.getString(nameColumnIndex2) != null) {mcu.setName(cursor.getString(nameColumnIndex2));}
			        	if (cursor.getString(coreColumnIndex2) != null) {mcu.setCore(cursor.getString(coreColumnIndex2));}
			        	if (cursor.getString(marketingStatusColumnIndex2) != null) {mcu.setMarketingStatus(cursor.getString(marketingStatusColumnIndex2));}
			        	if (cursor.getString(linkColumnIndex2) != null) {mcu.setLink(cursor.getString(linkColumnIndex2));}
			        	if (cursor.getString(functionnalBlockDIagramColumnIndex2) != null) {mcu.setFunctionnalBlockDIagram(cursor.getString(functionnalBlockDIagramColumnIndex2));}
			        	if (cursor.getString(descriptionColumnIndex2) != null) {mcu.setDescription(cursor.getString(descriptionColumnIndex2));}
			        	if (cursor.getString(featureColumnIndex2) != null) {mcu.setFeature(cursor.getString(featureColumnIndex2));}
			        	if (cursor.getString(longDescriptionColumnIndex2) != null) {mcu.setLongDescription(cursor.getString(longDescriptionColumnIndex2));}
						try {
				        	// Same ordering rule as on the first row: one failed parse leaves
				        	// every later numeric field of this row at its default.
				        	if (cursor.getString(frequencyColumnIndex2) != null) {mcu.setFrequency(Integer.parseInt(cursor.getString(frequencyColumnIndex2)));}
				        	if (cursor.getString(ramColumnIndex2) != null) {mcu.setRam(Integer.parseInt(cursor.getString(ramColumnIndex2)));}
				        	if (cursor.getString(iONbColumnIndex2) != null) {mcu.setiONb(Integer.parseInt(cursor.getString(iONbColumnIndex2)));}
				        	if (cursor.getString(flashColumnIndex2) != null) {mcu.setFlash(Integer.parseInt(cursor.getString(flashColumnIndex2)));}
				        	if (cursor.getString(voltageMinColumnIndex2) != null) {mcu.setVoltageMin(Double.parseDouble(cursor.getString(voltageMinColumnIndex2)));}
				        	if (cursor.getString(voltageMaxColumnIndex2) != null) {mcu.setVoltageMax(Double.parseDouble(cursor.getString(voltageMaxColumnIndex2)));}
				        	if (cursor.getString(currentMinColumnIndex2) != null) {mcu.setCurrentMin(Double.parseDouble(cursor.getString(currentMinColumnIndex2)));}
				        	if (cursor.getString(currentMaxColumnIndex2) != null) {mcu.setCurrentMax(Double.parseDouble(cursor.getString(currentMaxColumnIndex2)));}
				        	if (cursor.getString(temperatureMinColumnIndex2) != null) {mcu.setTemperatureMin(Integer.parseInt(cursor.getString(temperatureMinColumnIndex2)));}
				        	if (cursor.getString(temperatureMaxColumnIndex2) != null) {mcu.setTemperatureMax(Integer.parseInt(cursor.getString(temperatureMaxColumnIndex2)));}
				        	if (cursor.getString(adc12bitColumnIndex2) != null) {mcu.setAdc12bit(Integer.parseInt(cursor.getString(adc12bitColumnIndex2)));}
				        	if (cursor.getString(adc16bitColumnIndex2) != null) {mcu.setAdc16bit(Integer.parseInt(cursor.getString(adc16bitColumnIndex2)));}
				        	if (cursor.getString(sdadcColumnIndex2) != null) {mcu.setSdadc(Integer.parseInt(cursor.getString(sdadcColumnIndex2)));}
				        	if (cursor.getString(dac12bitColumnIndex2) != null) {mcu.setDac12bit(Integer.parseInt(cursor.getString(dac12bitColumnIndex2)));}
				        	if (cursor.getString(compColumnIndex2) != null) {mcu.setComp(Integer.parseInt(cursor.getString(compColumnIndex2)));}
				        	if (cursor.getString(opampColumnIndex2) != null) {mcu.setOpamp(Integer.parseInt(cursor.getString(opampColumnIndex2)));}
				        	if (cursor.getString(timer16bitColumnIndex2) != null) {mcu.setTimer16bit(Integer.parseInt(cursor.getString(timer16bitColumnIndex2)));}
				        	if (cursor.getString(timer32bitColumnIndex2) != null) {mcu.setTimer32bit(Integer.parseInt(cursor.getString(timer32bitColumnIndex2)));}
				        	if (cursor.getString(canColumnIndex2) != null) {mcu.setCan(Integer.parseInt(cursor.getString(canColumnIndex2)));}
				        	if (cursor.getString(ethernetColumnIndex2) != null) {mcu.setEthernet(Integer.parseInt(cursor.getString(ethernetColumnIndex2)));}
				        	if (cursor.getString(i2CColumnIndex2) != null) {mcu.setI2C(Integer.parseInt(cursor.getString(i2CColumnIndex2)));}
				        	if (cursor.getString(i2SColumnIndex2) != null) {mcu.setI2S(Integer.parseInt(cursor.getString(i2SColumnIndex2)));}
				        	if (cursor.getString(sPIColumnIndex2) != null) {mcu.setsPI(Integer.parseInt(cursor.getString(sPIColumnIndex2)));}
				        	if (cursor.getString(uARTColumnIndex2) != null) {mcu.setuART(Integer.parseInt(cursor.getString(uARTColumnIndex2)));}
				        	if (cursor.getString(uSARTColumnIndex2) != null) {mcu.setuSART(Integer.parseInt(cursor.getString(uSARTColumnIndex2)));}
				        	if (cursor.getString(dataEPROMColumnIndex2) != null) {mcu.setDataEprom(Integer.parseInt(cursor.getString(dataEPROMColumnIndex2)));}
				        	if (cursor.getString(adc10bitColumnIndex2) != null) {mcu.setAdc10bit(Integer.parseInt(cursor.getString(adc10bitColumnIndex2)));}
				        	if (cursor.getString(public_priceColumnIndex2) != null) {mcu.setPublic_price(Double.parseDouble(cursor.getString(public_priceColumnIndex2)));}
				        	if (cursor.getString(timer8bitColumnIndex2) != null) {mcu.setTimer8bit(Integer.parseInt(cursor.getString(timer8bitColumnIndex2)));}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
				        	if (cursor.getString(sDIOColumnIndex2) != null) {mcu.setsDIO(Boolean.valueOf(cursor.getString(sDIOColumnIndex2)));}
				        	if (cursor.getString(uSBColumnIndex2) != null) {mcu.setUSB(Boolean.valueOf(cursor.getString(uSBColumnIndex2)));}
							if (cursor.getString(dCMIColumnIndex2) != null) {mcu.setUSB(Boolean.valueOf(cursor.getString(dCMIColumnIndex2)));}
							if (cursor.getString(cortexColumnIndex2) != null) {mcu.setCortex_event(Boolean.valueOf(cursor.getString(cortexColumnIndex2)));}
						    if (cursor.getString(fATFSColumnIndex2) != null) {mcu.setfATFS(Boolean.valueOf(cursor.getString(fATFSColumnIndex2)));}
				        	if (cursor.getString(fMCColumnIndex2) != null) {mcu.setfMC(Boolean.valueOf(cursor.getString(fMCColumnIndex2)));}
				        	if (cursor.getString(fREERTOSColumnIndex2) != null) {mcu.setfREERTOS(Boolean.valueOf(cursor.getString(fREERTOSColumnIndex2)));}
				        	if (cursor.getString(fSMCColumnIndex2) != null) {mcu.setfSMC(Boolean.valueOf(cursor.getString(fSMCColumnIndex2)));}
				        	if (cursor.getString(hDMIColumnIndex2) != null) {mcu.sethDMI(Boolean.valueOf(cursor.getString(hDMIColumnIndex2)));}
				        	if (cursor.getString(iRTIMColumnIndex2) != null) {mcu.setiRTIM(Boolean.valueOf(cursor.getString(iRTIMColumnIndex2)));}
				        	if (cursor.getString(lCDColumnIndex2) != null) {mcu.setlCD(Boolean.valueOf(cursor.getString(lCDColumnIndex2)));}
				        	if (cursor.getString(lTDCColumnIndex2) != null) {mcu.setlTDC(Boolean.valueOf(cursor.getString(lTDCColumnIndex2)));}
				        	if (cursor.getString(lWIPColumnIndex2) != null) {mcu.setlWIP(Boolean.valueOf(cursor.getString(lWIPColumnIndex2)));}
				        	if (cursor.getString(rTCColumnIndex2) != null) {mcu.setrTC(Boolean.valueOf(cursor.getString(rTCColumnIndex2)));}
				        	if (cursor.getString(sAIColumnIndex2) != null) {mcu.setsAI(Integer.parseInt(cursor.getString(sAIColumnIndex2)));}
				        	if (cursor.getString(touchSensingColumnIndex2) != null) {mcu.setTouchSensing(Boolean.valueOf(cursor.getString(touchSensingColumnIndex2)));}
				        	if (cursor.getString(uSBotgFsColumnIndex2) != null) {mcu.setuSBotgfs(Boolean.valueOf(cursor.getString(uSBotgFsColumnIndex2)));}
				        	if (cursor.getString(uSBotgHsColumnIndex2) != null) {mcu.setuSBotghs(Boolean.valueOf(cursor.getString(uSBotgHsColumnIndex2)));}

						} catch (Exception e) {
							e.printStackTrace();
						}
						// This block sits beside the flag block rather than inside it, so on later
						// rows it still runs when the flag block fails, unlike on the first row.
						// It reuses the first-row column indexes, which hold for every row because
						// a result's columns are the same on every row.
						try {
							if (cursor.getString(LPUARTColumnIndex) != null) {mcu.setLPUART(Boolean.valueOf(cursor.getString(LPUARTColumnIndex)));}
							if (cursor.getString(DFSDMColumnIndex) != null) {mcu.setDFSDM(Boolean.valueOf(cursor.getString(DFSDMColumnIndex)));}
							if (cursor.getString(DSIHOSTColumnIndex) != null) {mcu.setDSIHOST(Boolean.valueOf(cursor.getString(DSIHOSTColumnIndex)));}
							if (cursor.getString(FMPI2CColumnIndex) != null) {mcu.setFMPI2C(Boolean.valueOf(cursor.getString(FMPI2CColumnIndex)));}
							if (cursor.getString(HRTIMColumnIndex) != null) {mcu.setHRTIM(Boolean.valueOf(cursor.getString(HRTIMColumnIndex)));}
							// As on the first row, a parseInt failure on LPTIM leaves QUADSPI
							// through TRNG unset for this row.
							if (cursor.getString(LPTIMColumnIndex) != null) {mcu.setLPTIM(Integer.parseInt(cursor.getString(LPTIMColumnIndex)));}
							if (cursor.getString(QUADSPIColumnIndex) != null) {mcu.setQUADSPI(Boolean.valueOf(cursor.getString(QUADSPIColumnIndex)));}
							if (cursor.getString(SDMMCColumnIndex) != null) {mcu.setSDMMC(Boolean.valueOf(cursor.getString(SDMMCColumnIndex)));}
							if (cursor.getString(SPDIFRXColumnIndex) != null) {mcu.setSPDIFRX(Boolean.valueOf(cursor.getString(SPDIFRXColumnIndex)));}
							if (cursor.getString(SWPMIColumnIndex) != null) {mcu.setSWPMI(Boolean.valueOf(cursor.getString(SWPMIColumnIndex)));}

							if (cursor.getString(AESColumnIndex) != null) {mcu.setAES(Boolean.valueOf(cursor.getString(AESColumnIndex)));}
							if (cursor.getString(DESColumnIndex) != null) {mcu.setDES(Boolean.valueOf(cursor.getString(DESColumnIndex)));}
							if (cursor.getString(SHAColumnIndex) != null) {mcu.setSHA(Boolean.valueOf(cursor.getString(SHAColumnIndex)));}
							if (cursor.getString(MD5ColumnIndex) != null) {mcu.setMD5(Boolean.valueOf(cursor.getString(MD5ColumnIndex)));}
							if (cursor.getString(HMACColumnIndex) != null) {mcu.setHMAC(Boolean.valueOf(cursor.getString(HMACColumnIndex)));}
							if (cursor.getString(TRNGColumnIndex) != null) {mcu.setTRNG(Boolean.valueOf(cursor.getString(TRNGColumnIndex)));}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// As on the first row, every row reaches the list once its MCU exists, however
					// many of its fields failed.
					al_mcu.add(mcu);


				}
			}
			else{Log.d("Table - " + "MCU", "null");}
			// The cursor is closed before the adapter; a null cursor is skipped here, as in the
			// check before reading rows.
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		catch (Exception e)
		{
			// Any exception escaping the blocks above, including one from the query or an index
			// lookup, ends reading here; rows already added stay in the returned list.
			e.printStackTrace();
		}
		// Reached on every path through the try, since the catch above takes every exception.
		this.close();
		return al_mcu;
	}
}
