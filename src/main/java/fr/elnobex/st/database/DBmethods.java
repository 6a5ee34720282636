package fr.elnobex.st.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

/**
 * Query helpers built on DBAdapter, using its openDataBase, selectCursorFromDBList and close.
 */
public class DBmethods extends DBAdapter {
	private Context mContext;

	/**
	 * The context is handed to DBAdapter and also kept in mContext.
	 */
	public DBmethods(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	/**
	 * Reads every row of the MCU table into MCU objects, in the order the cursor returns them.
	 * Text columns are copied as they are. Numeric columns are parsed with Integer.parseInt or
	 * Double.parseDouble, and flag columns with Boolean.valueOf. Failures are printed and
	 * swallowed per group of fields, so callers get a list that is empty or partly filled, never
	 * an exception from the row mapping.
	 */
	public ArrayList<MCU> getAllMCVsFromMCUTable() {

		// The list is created before the query, so every exit path after 24 returns a list rather
		// than null.
		Cursor cursor = null;
		ArrayList<MCU> list = new ArrayList<MCU>();

		// This call sits outside the try, so an exception from it reaches the caller, and close()
		// at 813 does not run.
		openDataBase();
		try {

			// This name is used both in the FROM clause and in the log tag at 804.
			String tableName = "MCU";

			// The column names here must match the names passed to getColumnIndexOrThrow below,
			// including letter case as written.
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT");
			sb.append(" refname");
			sb.append(", family");
			sb.append(", serie");
			sb.append(", line");
			sb.append(", RPN");
			sb.append(", name");
			sb.append(", core");
			sb.append(", frequency");
			sb.append(", ram");
			sb.append(", iONb");
			sb.append(", flash");
			sb.append(", voltageMin");
			sb.append(", voltageMax");
			sb.append(", currentMin");
			sb.append(", currentMax");
			sb.append(", temperatureMin");
			sb.append(", temperatureMax");
			sb.append(", adc12bit");
			sb.append(", adc16bit");
			sb.append(", sdadc");
			sb.append(", dac12bit");
			sb.append(", comp");
			sb.append(", opamp");
			sb.append(", timer16bit");
			sb.append(", timer32bit");
			sb.append(", can");
			sb.append(", ethernet");
			sb.append(", i2C");
			sb.append(", i2S");
			sb.append(", sDIO");
			sb.append(", sPI");
			sb.append(", uART");
			sb.append(", uSART");
			sb.append(", USB");
			sb.append(", cortex_event");
			sb.append(", dCMI");
			sb.append(", fATFS");
			sb.append(", fMC");
			sb.append(", fREERTOS");
			sb.append(", fSMC");
			sb.append(", hDMI");
			sb.append(", iRTIM");
			sb.append(", lCD");
			sb.append(", lTDC");
			sb.append(", lWIP");
			sb.append(", rTC");
			sb.append(", sAI");
			sb.append(", touchSensing");
			sb.append(", marketingStatus");
			sb.append(", link");
			sb.append(", functionnalBlockDIagram");
			sb.append(", description");
			sb.append(", feature");
			sb.append(", longDescription");
			sb.append(", uSBotgfs");
			sb.append(", uSBotghs");
			// The trailing space is only whitespace in the SQL. The result column is still named
			// dataEprom, which matches the lookup at 177.
			sb.append(", dataEprom ");
			sb.append(", adc10bit");
			sb.append(", public_price");
			sb.append(", timer8bit");
			sb.append(", LPUART");
			sb.append(", DFSDM");
			sb.append(", DSIHOST");
			sb.append(", FMPI2C");
			sb.append(", HRTIM");
			sb.append(", LPTIM");
			sb.append(", QUADSPI");
			sb.append(", SDMMC");
			sb.append(", SPDIFRX");
			sb.append(", SWPMI");
			sb.append(", AES");
			sb.append(", DES");
			sb.append(", SHA");
			sb.append(", MD5");
			sb.append(", HMAC");
			sb.append(", TRNG");
			sb.append(" FROM ");
			sb.append(tableName);

			cursor = selectCursorFromDBList(sb.toString(), null);

			// A null cursor and a query with no rows both go to the else branch, so the method
			// returns an empty list in either case.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				cursor.moveToFirst();
				// The first row is read inline and the loop at 466 reads the rest. The two copies
				// must be kept in step: a column added to the SELECT needs a lookup and a setter
				// call in both places.
				MCU mMCU = new MCU();

				// getColumnIndexOrThrow throws IllegalArgumentException when a name is not in the
				// result. These lookups sit outside the per-field tries, so a miss goes to the
				// catch at 810, and the method returns the list with no rows added.
				int refnameIndex = cursor.getColumnIndexOrThrow("refname");
				int familyIndex = cursor.getColumnIndexOrThrow("family");

				int serieIndex = cursor.getColumnIndexOrThrow("serie");
				int lineIndex = cursor.getColumnIndexOrThrow("line");
				int RPNIndex = cursor.getColumnIndexOrThrow("RPN");
				int nameIndex = cursor.getColumnIndexOrThrow("name");
				int coreIndex = cursor.getColumnIndexOrThrow("core");
				int frequencyIndex = cursor.getColumnIndexOrThrow("frequency");
				int ramIndex = cursor.getColumnIndexOrThrow("ram");
				int iONbIndex = cursor.getColumnIndexOrThrow("iONb");

				int flashIndex = cursor.getColumnIndexOrThrow("flash");
				int voltageMinIndex = cursor.getColumnIndexOrThrow("voltageMin");
				int voltageMaxIndex = cursor.getColumnIndexOrThrow("voltageMax");
				int currentMinIndex = cursor.getColumnIndexOrThrow("currentMin");
				int currentMaxIndex = cursor.getColumnIndexOrThrow("currentMax");
				int temperatureMinIndex = cursor.getColumnIndexOrThrow("temperatureMin");
				int temperatureMaxIndex = cursor.getColumnIndexOrThrow("temperatureMax");
				int adc12bitIndex = cursor.getColumnIndexOrThrow("adc12bit");
				int adc16bitIndex = cursor.getColumnIndexOrThrow("adc16bit");
				int sdadcIndex = cursor.getColumnIndexOrThrow("sdadc");
				int dac12bitIndex = cursor.getColumnIndexOrThrow("dac12bit");
				int compIndex = cursor.getColumnIndexOrThrow("comp");
				int opampIndex = cursor.getColumnIndexOrThrow("opamp");
				int timer16bitIndex = cursor.getColumnIndexOrThrow("timer16bit");
				int timer32bitIndex = cursor.getColumnIndexOrThrow("timer32bit");

				int canIndex = cursor.getColumnIndexOrThrow("can");
				int ethernetIndex = cursor.getColumnIndexOrThrow("ethernet");
				int i2CIndex = cursor.getColumnIndexOrThrow("i2C");
				int i2SIndex = cursor.getColumnIndexOrThrow("i2S");
				int sDIOIndex = cursor.getColumnIndexOrThrow("sDIO");
				int sPIIndex = cursor.getColumnIndexOrThrow("sPI");
				int uARTIndex = cursor.getColumnIndexOrThrow("uART");
				int uSARTIndex = cursor.getColumnIndexOrThrow("uSART");
				int USBIndex = cursor.getColumnIndexOrThrow("USB");
				int cortexEventIndex = cursor.getColumnIndexOrThrow("cortex_event");
				int dCMIIndex = cursor.getColumnIndexOrThrow("dCMI");
				int fATFSIndex = cursor.getColumnIndexOrThrow("fATFS");
				int fMCIndex = cursor.getColumnIndexOrThrow("fMC");
				int fREERTOSIndex = cursor.getColumnIndexOrThrow("fREERTOS");
				int fSMCIndex = cursor.getColumnIndexOrThrow("fSMC");
				int hDMIIndex = cursor.getColumnIndexOrThrow("hDMI");
				int iRTIMIndex = cursor.getColumnIndexOrThrow("iRTIM");
				int lCDIndex = cursor.getColumnIndexOrThrow("lCD");
				int lTDCIndex = cursor.getColumnIndexOrThrow("lTDC");
				int lWIPIndex = cursor.getColumnIndexOrThrow("lWIP");
				int rTCIndex = cursor.getColumnIndexOrThrow("rTC");
				int sAIIndex = cursor.getColumnIndexOrThrow("sAI");
				int touchSensingIndex = cursor.getColumnIndexOrThrow("touchSensing");

				int marketingStatusIndex = cursor.getColumnIndexOrThrow("marketingStatus");
				int linkIndex = cursor.getColumnIndexOrThrow("link");
				int functionnalBlockDIagramIndex = cursor.getColumnIndexOrThrow("functionnalBlockDIagram");
				int descriptionIndex = cursor.getColumnIndexOrThrow("description");
				int featureIndex = cursor.getColumnIndexOrThrow("feature");
				int longDescriptionIndex = cursor.getColumnIndexOrThrow("longDescription");

				int USBotgfsIndex = cursor.getColumnIndexOrThrow("uSBotgfs");
				int USBotghsIndex = cursor.getColumnIndexOrThrow("uSBotghs");
				int dataEpromIndex = cursor.getColumnIndexOrThrow("dataEprom");
				int adc10bitIndex = cursor.getColumnIndexOrThrow("adc10bit");
				int publicPriceIndex = cursor.getColumnIndexOrThrow("public_price");
				int timer8bitIndex = cursor.getColumnIndexOrThrow("timer8bit");

				// These zeros are never read. All sixteen lookups at 392–407 run before any read,
				// and if a lookup fails, the code jumps straight to the catch at 457.
				int LPUARTIndex = 0;
				int DFSDMIndex = 0;
				int DSIHOSTIndex = 0;
				int FMPI2CIndex = 0;
				int HRTIMIndex = 0;
				int LPTIMIndex = 0;
				int QUADSPIIndex = 0;
				int SDMMCIndex = 0;
				int SPDIFRXIndex = 0;
				int SWPMIIndex = 0;
				int AESIndex = 0;
				int DESIndex = 0;
				int SHAIndex = 0;
				int MD5Index = 0;
				int HMACIndex = 0;
				int TRNGIndex = 0;

				// The outer try covers the plain string fields. An exception there skips the three
				// nested groups for this row, but the partly filled MCU is still added at 464.
				try {
					// A NULL column leaves the setter uncalled, so the field keeps whatever value
					// a new MCU starts with. The same rule holds for every field below.
					if (cursor.getString(refnameIndex) != null) {
						mMCU.setRefname(cursor.getString(refnameIndex));
					}
					if (cursor.getString(familyIndex) != null) {
						mMCU.setFamily(cursor.getString(familyIndex));
					}
					if (cursor.getString(serieIndex) != null) {
						mMCU.setSerie(cursor.getString(serieIndex));
					}
					if (cursor.getString(lineIndex) != null) {
						mMCU.setLine(cursor.getString(lineIndex));
					}
					if (cursor.getString(RPNIndex) != null) {
						mMCU.setRPN(cursor.getString(RPNIndex));
					}
					if (cursor.getString(nameIndex) != null) {
						mMCU.setName(cursor.getString(nameIndex));
					}
					if (cursor.getString(coreIndex) != null) {
						mMCU.setCore(cursor.getString(coreIndex));
					}
					if (cursor.getString(marketingStatusIndex) != null) {
						mMCU.setMarketingStatus(cursor.getString(marketingStatusIndex));
					}
					if (cursor.getString(linkIndex) != null) {
						mMCU.setLink(cursor.getString(linkIndex));
					}
					if (cursor.getString(functionnalBlockDIagramIndex) != null) {
						mMCU.setFunctionnalBlockDIagram(cursor.getString(functionnalBlockDIagramIndex));
					}
					if (cursor.getString(descriptionIndex) != null) {
						mMCU.setDescription(cursor.getString(descriptionIndex));
					}
					if (cursor.getString(featureIndex) != null) {
						mMCU.setFeature(cursor.getString(featureIndex));
					}
					if (cursor.getString(longDescriptionIndex) != null) {
						mMCU.setLongDescription(cursor.getString(longDescriptionIndex));
					}
					// Numeric fields share one try, so the first value that fails to parse
					// abandons every later field in the block. For example, a bad ram value leaves
					// iONb through timer8bit at their MCU defaults. The row is still added at 464.
					try {
						if (cursor.getString(frequencyIndex) != null) {
							// Integer.parseInt accepts only whole-number text. "72" gives 72, but
							// "72.0", "" and " 72" throw NumberFormatException, which skips the
							// rest of this group.
							mMCU.setFrequency(Integer.parseInt(cursor.getString(frequencyIndex)));
						}
						if (cursor.getString(ramIndex) != null) {
							mMCU.setRam(Integer.parseInt(cursor.getString(ramIndex)));
						}
						if (cursor.getString(iONbIndex) != null) {
							mMCU.setiONb(Integer.parseInt(cursor.getString(iONbIndex)));
						}
						if (cursor.getString(flashIndex) != null) {
							mMCU.setFlash(Integer.parseInt(cursor.getString(flashIndex)));
						}
						if (cursor.getString(voltageMinIndex) != null) {
							// Double.parseDouble accepts both "3.6" and "3", so the voltage,
							// current and price columns also accept whole-number text.
							mMCU.setVoltageMin(Double.parseDouble(cursor.getString(voltageMinIndex)));
						}
						if (cursor.getString(voltageMaxIndex) != null) {
							mMCU.setVoltageMax(Double.parseDouble(cursor.getString(voltageMaxIndex)));
						}
						if (cursor.getString(currentMinIndex) != null) {
							mMCU.setCurrentMin(Double.parseDouble(cursor.getString(currentMinIndex)));
						}
						if (cursor.getString(currentMaxIndex) != null) {
							mMCU.setCurrentMax(Double.parseDouble(cursor.getString(currentMaxIndex)));
						}
						if (cursor.getString(temperatureMinIndex) != null) {
							mMCU.setTemperatureMin(Integer.parseInt(cursor.getString(temperatureMinIndex)));
						}
						if (cursor.getString(temperatureMaxIndex) != null) {
							mMCU.setTemperatureMax(Integer.parseInt(cursor
									.getString(temperatureMaxIndex)));
						}
						if (cursor.getString(adc12bitIndex) != null) {
							mMCU.setAdc12bit(Integer.parseInt(cursor.getString(adc12bitIndex)));
						}
						if (cursor.getString(adc16bitIndex) != null) {
							mMCU.setAdc16bit(Integer.parseInt(cursor.getString(adc16bitIndex)));
						}
						if (cursor.getString(sdadcIndex) != null) {
							mMCU.setSdadc(Integer.parseInt(cursor.getString(sdadcIndex)));
						}
						if (cursor.getString(dac12bitIndex) != null) {
							mMCU.setDac12bit(Integer.parseInt(cursor.getString(dac12bitIndex)));
						}
						if (cursor.getString(compIndex) != null) {
							mMCU.setComp(Integer.parseInt(cursor.getString(compIndex)));
						}
						if (cursor.getString(opampIndex) != null) {
							mMCU.setOpamp(Integer.parseInt(cursor.getString(opampIndex)));
						}
						if (cursor.getString(timer16bitIndex) != null) {
							mMCU.setTimer16bit(Integer.parseInt(cursor.getString(timer16bitIndex)));
						}
						if (cursor.getString(timer32bitIndex) != null) {
							mMCU.setTimer32bit(Integer.parseInt(cursor.getString(timer32bitIndex)));
						}
						if (cursor.getString(canIndex) != null) {
							mMCU.setCan(Integer.parseInt(cursor.getString(canIndex)));
						}
						if (cursor.getString(ethernetIndex) != null) {
							mMCU.setEthernet(Integer.parseInt(cursor.getString(ethernetIndex)));
						}
						if (cursor.getString(i2CIndex) != null) {
							mMCU.setI2C(Integer.parseInt(cursor.getString(i2CIndex)));
						}
						if (cursor.getString(i2SIndex) != null) {
							mMCU.setI2S(Integer.parseInt(cursor.getString(i2SIndex)));
						}
						if (cursor.getString(sPIIndex) != null) {
							mMCU.setsPI(Integer.parseInt(cursor.getString(sPIIndex)));
						}
						if (cursor.getString(uARTIndex) != null) {
							mMCU.setuART(Integer.parseInt(cursor.getString(uARTIndex)));
						}
						if (cursor.getString(uSARTIndex) != null) {
							mMCU.setuSART(Integer.parseInt(cursor.getString(uSARTIndex)));
						}
						if (cursor.getString(dataEpromIndex) != null) {
							mMCU.setDataEprom(Integer.parseInt(cursor.getString(dataEpromIndex)));
						}
						if (cursor.getString(adc10bitIndex) != null) {
							mMCU.setAdc10bit(Integer.parseInt(cursor.getString(adc10bitIndex)));
						}
						if (cursor.getString(publicPriceIndex) != null) {
							mMCU.setPublic_price(Double.parseDouble(cursor.getString(publicPriceIndex)));
						}
						if (cursor.getString(timer8bitIndex) != null) {
							mMCU.setTimer8bit(Integer.parseInt(cursor.getString(timer8bitIndex)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Boolean.valueOf returns true only for the text "true" in any letter case and
					// never throws. For example, "1", "yes" and "0" all become false. Within this
					// group only the sAI parse can end the block early.
					try {
						if (cursor.getString(sDIOIndex) != null) {
							mMCU.setsDIO(Boolean.valueOf(cursor.getString(sDIOIndex)));
						}
						if (cursor.getString(USBIndex) != null) {
							mMCU.setUSB(Boolean.valueOf(cursor.getString(USBIndex)));
						}
						if (cursor.getString(dCMIIndex) != null) {
							mMCU.setUSB(Boolean.valueOf(cursor.getString(dCMIIndex)));
						}
						if (cursor.getString(cortexEventIndex) != null) {
							mMCU.setCortex_event(Boolean.valueOf(cursor.getString(cortexEventIndex)));
						}
						if (cursor.getString(fATFSIndex) != null) {
							mMCU.setfATFS(Boolean.valueOf(cursor.getString(fATFSIndex)));
						}
						if (cursor.getString(fMCIndex) != null) {
							mMCU.setfMC(Boolean.valueOf(cursor.getString(fMCIndex)));
						}
						if (cursor.getString(fREERTOSIndex) != null) {
							mMCU.setfREERTOS(Boolean.valueOf(cursor.getString(fREERTOSIndex)));
						}
						if (cursor.getString(fSMCIndex) != null) {
							mMCU.setfSMC(Boolean.valueOf(cursor.getString(fSMCIndex)));
						}
						if (cursor.getString(hDMIIndex) != null) {
							mMCU.sethDMI(Boolean.valueOf(cursor.getString(hDMIIndex)));
						}
						if (cursor.getString(iRTIMIndex) != null) {
							mMCU.setiRTIM(Boolean.valueOf(cursor.getString(iRTIMIndex)));
						}
						if (cursor.getString(lCDIndex) != null) {
							mMCU.setlCD(Boolean.valueOf(cursor.getString(lCDIndex)));
						}
						if (cursor.getString(lTDCIndex) != null) {
							mMCU.setlTDC(Boolean.valueOf(cursor.getString(lTDCIndex)));
						}
						if (cursor.getString(lWIPIndex) != null) {
							mMCU.setlWIP(Boolean.valueOf(cursor.getString(lWIPIndex)));
						}
						if (cursor.getString(rTCIndex) != null) {
							mMCU.setrTC(Boolean.valueOf(cursor.getString(rTCIndex)));
						}
						if (cursor.getString(sAIIndex) != null) {
							// sAI is parsed as an integer even though it sits among the boolean
							// fields. Because it is the only call in this group that can throw, a
							// non-integer value here skips touchSensing, uSBotgfs and uSBotghs for
							// this row.
							mMCU.setsAI(Integer.parseInt(cursor.getString(sAIIndex)));
						}
						if (cursor.getString(touchSensingIndex) != null) {
							mMCU.setTouchSensing(Boolean.valueOf(cursor.getString(touchSensingIndex)));
						}
						if (cursor.getString(USBotgfsIndex) != null) {
							mMCU.setuSBotgfs(Boolean.valueOf(cursor.getString(USBotgfsIndex)));
						}
						if (cursor.getString(USBotghsIndex) != null) {
							mMCU.setuSBotghs(Boolean.valueOf(cursor.getString(USBotghsIndex)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The sixteen later columns get their own try, so a failed lookup or parse
					// here loses only these fields and keeps the row.
					try {
						LPUARTIndex = cursor.getColumnIndexOrThrow("LPUART");
						DFSDMIndex = cursor.getColumnIndexOrThrow("DFSDM");
						DSIHOSTIndex = cursor.getColumnIndexOrThrow("DSIHOST");
						FMPI2CIndex = cursor.getColumnIndexOrThrow("FMPI2C");
						HRTIMIndex = cursor.getColumnIndexOrThrow("HRTIM");
						LPTIMIndex = cursor.getColumnIndexOrThrow("LPTIM");
						QUADSPIIndex = cursor.getColumnIndexOrThrow("QUADSPI");
						SDMMCIndex = cursor.getColumnIndexOrThrow("SDMMC");
						SPDIFRXIndex = cursor.getColumnIndexOrThrow("SPDIFRX");
						SWPMIIndex = cursor.getColumnIndexOrThrow("SWPMI");
						AESIndex = cursor.getColumnIndexOrThrow("AES");
						DESIndex = cursor.getColumnIndexOrThrow("DES");
						SHAIndex = cursor.getColumnIndexOrThrow("SHA");
						MD5Index = cursor.getColumnIndexOrThrow("MD5");
						HMACIndex = cursor.getColumnIndexOrThrow("HMAC");
						TRNGIndex = cursor.getColumnIndexOrThrow("TRNG");

						if (cursor.getString(LPUARTIndex) != null) {
							mMCU.setLPUART(Boolean.valueOf(cursor.getString(LPUARTIndex)));
						}
						if (cursor.getString(DFSDMIndex) != null) {
							mMCU.setDFSDM(Boolean.valueOf(cursor.getString(DFSDMIndex)));
						}
						if (cursor.getString(DSIHOSTIndex) != null) {
							mMCU.setDSIHOST(Boolean.valueOf(cursor.getString(DSIHOSTIndex)));
						}
						if (cursor.getString(FMPI2CIndex) != null) {
							mMCU.setFMPI2C(Boolean.valueOf(cursor.getString(FMPI2CIndex)));
						}
						if (cursor.getString(HRTIMIndex) != null) {
							mMCU.setHRTIM(Boolean.valueOf(cursor.getString(HRTIMIndex)));
						}
						if (cursor.getString(LPTIMIndex) != null) {
							// LPTIM is parsed as an integer, unlike the boolean fields around it.
							// If it fails, QUADSPI through TRNG are skipped for this row because
							// they follow it in the same try.
							mMCU.setLPTIM(Integer.parseInt(cursor.getString(LPTIMIndex)));
						}
						if (cursor.getString(QUADSPIIndex) != null) {
							mMCU.setQUADSPI(Boolean.valueOf(cursor.getString(QUADSPIIndex)));
						}
						if (cursor.getString(SDMMCIndex) != null) {
							mMCU.setSDMMC(Boolean.valueOf(cursor.getString(SDMMCIndex)));
						}
						if (cursor.getString(SPDIFRXIndex) != null) {
							mMCU.setSPDIFRX(Boolean.valueOf(cursor.getString(SPDIFRXIndex)));
						}
						if (cursor.getString(SWPMIIndex) != null) {
							mMCU.setSWPMI(Boolean.valueOf(cursor.getString(SWPMIIndex)));
						}
						if (cursor.getString(AESIndex) != null) {
							mMCU.setAES(Boolean.valueOf(cursor.getString(AESIndex)));
						}
						if (cursor.getString(DESIndex) != null) {
							mMCU.setDES(Boolean.valueOf(cursor.getString(DESIndex)));
						}
						if (cursor.getString(SHAIndex) != null) {
							mMCU.setSHA(Boolean.valueOf(cursor.getString(SHAIndex)));
						}
						if (cursor.getString(MD5Index) != null) {
							mMCU.setMD5(Boolean.valueOf(cursor.getString(MD5Index)));
						}
						if (cursor.getString(HMACIndex) != null) {
							mMCU.setHMAC(Boolean.valueOf(cursor.getString(HMACIndex)));
						}
						if (cursor.getString(TRNGIndex) != null) {
							mMCU.setTRNG(Boolean.valueOf(cursor.getString(TRNGIndex)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The row is always added, even when some groups failed and left fields at their
				// defaults.
				list.add(mMCU);

				// moveToNext returns false after the last row, which ends the loop. The first row
				// was already consumed above.
				while (cursor.moveToNext()) {
					mMCU = new MCU();
					// Each row repeats the same lookups and gets the same indices. A missing
					// column here goes to the catch at 810, and the method returns only the rows
					// already added.
					refnameIndex = cursor.getColumnIndexOrThrow("refname");
					familyIndex = cursor.getColumnIndexOrThrow("family");
					serieIndex = cursor.getColumnIndexOrThrow("serie");
					lineIndex = cursor.getColumnIndexOrThrow("line");
					RPNIndex = cursor.getColumnIndexOrThrow("RPN");
					nameIndex = cursor.getColumnIndexOrThrow("name");
					coreIndex = cursor.getColumnIndexOrThrow("core");
					frequencyIndex = cursor.getColumnIndexOrThrow("frequency");
					ramIndex = cursor.getColumnIndexOrThrow("ram");
					iONbIndex = cursor.getColumnIndexOrThrow("iONb");
					flashIndex = cursor.getColumnIndexOrThrow("flash");
					voltageMinIndex = cursor.getColumnIndexOrThrow("voltageMin");
					voltageMaxIndex = cursor.getColumnIndexOrThrow("voltageMax");
					currentMinIndex = cursor.getColumnIndexOrThrow("currentMin");
					currentMaxIndex = cursor.getColumnIndexOrThrow("currentMax");
					temperatureMinIndex = cursor.getColumnIndexOrThrow("temperatureMin");
					temperatureMaxIndex = cursor.getColumnIndexOrThrow("temperatureMax");
					adc12bitIndex = cursor.getColumnIndexOrThrow("adc12bit");
					adc16bitIndex = cursor.getColumnIndexOrThrow("adc16bit");
					sdadcIndex = cursor.getColumnIndexOrThrow("sdadc");
					dac12bitIndex = cursor.getColumnIndexOrThrow("dac12bit");
					compIndex = cursor.getColumnIndexOrThrow("comp");
					opampIndex = cursor.getColumnIndexOrThrow("opamp");
					timer16bitIndex = cursor.getColumnIndexOrThrow("timer16bit");
					timer32bitIndex = cursor.getColumnIndexOrThrow("timer32bit");
					canIndex = cursor.getColumnIndexOrThrow("can");
					ethernetIndex = cursor.getColumnIndexOrThrow("ethernet");
					i2CIndex = cursor.getColumnIndexOrThrow("i2C");
					i2SIndex = cursor.getColumnIndexOrThrow("i2S");
					sPIIndex = cursor.getColumnIndexOrThrow("sPI");
					uARTIndex = cursor.getColumnIndexOrThrow("uART");
					uSARTIndex = cursor.getColumnIndexOrThrow("uSART");
					sDIOIndex = cursor.getColumnIndexOrThrow("sDIO");
					USBIndex = cursor.getColumnIndexOrThrow("USB");
					cortexEventIndex = cursor.getColumnIndexOrThrow("cortex_event");
					dCMIIndex = cursor.getColumnIndexOrThrow("dCMI");
					fATFSIndex = cursor.getColumnIndexOrThrow("fATFS");
					fMCIndex = cursor.getColumnIndexOrThrow("fMC");
					fREERTOSIndex = cursor.getColumnIndexOrThrow("fREERTOS");
					fSMCIndex = cursor.getColumnIndexOrThrow("fSMC");
					hDMIIndex = cursor.getColumnIndexOrThrow("hDMI");
					iRTIMIndex = cursor.getColumnIndexOrThrow("iRTIM");
					lCDIndex = cursor.getColumnIndexOrThrow("lCD");
					lTDCIndex = cursor.getColumnIndexOrThrow("lTDC");
					lWIPIndex = cursor.getColumnIndexOrThrow("lWIP");
					rTCIndex = cursor.getColumnIndexOrThrow("rTC");
					sAIIndex = cursor.getColumnIndexOrThrow("sAI");
					touchSensingIndex = cursor.getColumnIndexOrThrow("touchSensing");
					marketingStatusIndex = cursor.getColumnIndexOrThrow("marketingStatus");
					linkIndex = cursor.getColumnIndexOrThrow("link");
					functionnalBlockDIagramIndex = cursor
							.getColumnIndexOrThrow("functionnalBlockDIagram");
					descriptionIndex = cursor.getColumnIndexOrThrow("description");
					featureIndex = cursor.getColumnIndexOrThrow("feature");
					longDescriptionIndex = cursor.getColumnIndexOrThrow("longDescription");
					USBotgfsIndex = cursor.getColumnIndexOrThrow("uSBotgfs");
					USBotghsIndex = cursor.getColumnIndexOrThrow("uSBotghs");
					dataEpromIndex = cursor.getColumnIndexOrThrow("dataEprom");
					adc10bitIndex = cursor.getColumnIndexOrThrow("adc10bit");
					publicPriceIndex = cursor.getColumnIndexOrThrow("public_price");
					timer8bitIndex = cursor.getColumnIndexOrThrow("timer8bit");

					try {
						if (cursor.getString(refnameIndex) != null) {
							mMCU.setRefname(cursor.getString(refnameIndex));
						}
						if (cursor.getString(familyIndex) != null) {
							mMCU.setFamily(cursor.getString(familyIndex));
						}
						if (cursor.getString(serieIndex) != null) {
							mMCU.setSerie(cursor.getString(serieIndex));
						}
						if (cursor.getString(lineIndex) != null) {
							mMCU.setLine(cursor.getString(lineIndex));
						}
						if (cursor.getString(RPNIndex) != null) {
							mMCU.setRPN(cursor.getString(RPNIndex));
						}
						if (cursor.getString(nameIndex) != null) {
							mMCU.setName(cursor.getString(nameIndex));
						}
						if (cursor.getString(coreIndex) != null) {
							mMCU.setCore(cursor.getString(coreIndex));
						}
						if (cursor.getString(marketingStatusIndex) != null) {
							mMCU.setMarketingStatus(cursor.getString(marketingStatusIndex));
						}
						if (cursor.getString(linkIndex) != null) {
							mMCU.setLink(cursor.getString(linkIndex));
						}
						if (cursor.getString(functionnalBlockDIagramIndex) != null) {
							mMCU.setFunctionnalBlockDIagram(cursor
									.getString(functionnalBlockDIagramIndex));
						}
						if (cursor.getString(descriptionIndex) != null) {
							mMCU.setDescription(cursor.getString(descriptionIndex));
						}
						if (cursor.getString(featureIndex) != null) {
							mMCU.setFeature(cursor.getString(featureIndex));
						}
						if (cursor.getString(longDescriptionIndex) != null) {
							mMCU.setLongDescription(cursor.getString(longDescriptionIndex));
						}
						try {
							if (cursor.getString(frequencyIndex) != null) {
								mMCU.setFrequency(Integer.parseInt(cursor.getString(frequencyIndex)));
							}
							if (cursor.getString(ramIndex) != null) {
								mMCU.setRam(Integer.parseInt(cursor.getString(ramIndex)));
							}
							if (cursor.getString(iONbIndex) != null) {
								mMCU.setiONb(Integer.parseInt(cursor.getString(iONbIndex)));
							}
							if (cursor.getString(flashIndex) != null) {
								mMCU.setFlash(Integer.parseInt(cursor.getString(flashIndex)));
							}
							if (cursor.getString(voltageMinIndex) != null) {
								mMCU.setVoltageMin(Double.parseDouble(cursor.getString(voltageMinIndex)));
							}
							if (cursor.getString(voltageMaxIndex) != null) {
								mMCU.setVoltageMax(Double.parseDouble(cursor.getString(voltageMaxIndex)));
							}
							if (cursor.getString(currentMinIndex) != null) {
								mMCU.setCurrentMin(Double.parseDouble(cursor.getString(currentMinIndex)));
							}
							if (cursor.getString(currentMaxIndex) != null) {
								mMCU.setCurrentMax(Double.parseDouble(cursor.getString(currentMaxIndex)));
							}
							if (cursor.getString(temperatureMinIndex) != null) {
								mMCU.setTemperatureMin(Integer.parseInt(cursor
										.getString(temperatureMinIndex)));
							}
							if (cursor.getString(temperatureMaxIndex) != null) {
								mMCU.setTemperatureMax(Integer.parseInt(cursor
										.getString(temperatureMaxIndex)));
							}
							if (cursor.getString(adc12bitIndex) != null) {
								mMCU.setAdc12bit(Integer.parseInt(cursor.getString(adc12bitIndex)));
							}
							if (cursor.getString(adc16bitIndex) != null) {
								mMCU.setAdc16bit(Integer.parseInt(cursor.getString(adc16bitIndex)));
							}
							if (cursor.getString(sdadcIndex) != null) {
								mMCU.setSdadc(Integer.parseInt(cursor.getString(sdadcIndex)));
							}
							if (cursor.getString(dac12bitIndex) != null) {
								mMCU.setDac12bit(Integer.parseInt(cursor.getString(dac12bitIndex)));
							}
							if (cursor.getString(compIndex) != null) {
								mMCU.setComp(Integer.parseInt(cursor.getString(compIndex)));
							}
							if (cursor.getString(opampIndex) != null) {
								mMCU.setOpamp(Integer.parseInt(cursor.getString(opampIndex)));
							}
							if (cursor.getString(timer16bitIndex) != null) {
								mMCU.setTimer16bit(Integer.parseInt(cursor.getString(timer16bitIndex)));
							}
							if (cursor.getString(timer32bitIndex) != null) {
								mMCU.setTimer32bit(Integer.parseInt(cursor.getString(timer32bitIndex)));
							}
							if (cursor.getString(canIndex) != null) {
								mMCU.setCan(Integer.parseInt(cursor.getString(canIndex)));
							}
							if (cursor.getString(ethernetIndex) != null) {
								mMCU.setEthernet(Integer.parseInt(cursor.getString(ethernetIndex)));
							}
							if (cursor.getString(i2CIndex) != null) {
								mMCU.setI2C(Integer.parseInt(cursor.getString(i2CIndex)));
							}
							if (cursor.getString(i2SIndex) != null) {
								mMCU.setI2S(Integer.parseInt(cursor.getString(i2SIndex)));
							}
							if (cursor.getString(sPIIndex) != null) {
								mMCU.setsPI(Integer.parseInt(cursor.getString(sPIIndex)));
							}
							if (cursor.getString(uARTIndex) != null) {
								mMCU.setuART(Integer.parseInt(cursor.getString(uARTIndex)));
							}
							if (cursor.getString(uSARTIndex) != null) {
								mMCU.setuSART(Integer.parseInt(cursor.getString(uSARTIndex)));
							}
							if (cursor.getString(dataEpromIndex) != null) {
								mMCU.setDataEprom(Integer.parseInt(cursor.getString(dataEpromIndex)));
							}
							if (cursor.getString(adc10bitIndex) != null) {
								mMCU.setAdc10bit(Integer.parseInt(cursor.getString(adc10bitIndex)));
							}
							if (cursor.getString(publicPriceIndex) != null) {
								mMCU.setPublic_price(Double.parseDouble(cursor
										.getString(publicPriceIndex)));
							}
							if (cursor.getString(timer8bitIndex) != null) {
								mMCU.setTimer8bit(Integer.parseInt(cursor.getString(timer8bitIndex)));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							if (cursor.getString(sDIOIndex) != null) {
								mMCU.setsDIO(Boolean.valueOf(cursor.getString(sDIOIndex)));
							}
							if (cursor.getString(USBIndex) != null) {
								mMCU.setUSB(Boolean.valueOf(cursor.getString(USBIndex)));
							}
							if (cursor.getString(dCMIIndex) != null) {
								mMCU.setUSB(Boolean.valueOf(cursor.getString(dCMIIndex)));
							}
							if (cursor.getString(cortexEventIndex) != null) {
								mMCU.setCortex_event(Boolean.valueOf(cursor
										.getString(cortexEventIndex)));
							}
							if (cursor.getString(fATFSIndex) != null) {
								mMCU.setfATFS(Boolean.valueOf(cursor.getString(fATFSIndex)));
							}
							if (cursor.getString(fMCIndex) != null) {
								mMCU.setfMC(Boolean.valueOf(cursor.getString(fMCIndex)));
							}
							if (cursor.getString(fREERTOSIndex) != null) {
								mMCU.setfREERTOS(Boolean.valueOf(cursor.getString(fREERTOSIndex)));
							}
							if (cursor.getString(fSMCIndex) != null) {
								mMCU.setfSMC(Boolean.valueOf(cursor.getString(fSMCIndex)));
							}
							if (cursor.getString(hDMIIndex) != null) {
								mMCU.sethDMI(Boolean.valueOf(cursor.getString(hDMIIndex)));
							}
							if (cursor.getString(iRTIMIndex) != null) {
								mMCU.setiRTIM(Boolean.valueOf(cursor.getString(iRTIMIndex)));
							}
							if (cursor.getString(lCDIndex) != null) {
								mMCU.setlCD(Boolean.valueOf(cursor.getString(lCDIndex)));
							}
							if (cursor.getString(lTDCIndex) != null) {
								mMCU.setlTDC(Boolean.valueOf(cursor.getString(lTDCIndex)));
							}
							if (cursor.getString(lWIPIndex) != null) {
								mMCU.setlWIP(Boolean.valueOf(cursor.getString(lWIPIndex)));
							}
							if (cursor.getString(rTCIndex) != null) {
								mMCU.setrTC(Boolean.valueOf(cursor.getString(rTCIndex)));
							}
							// sAI is the only call in this group that can throw. A non-integer
							// value here leaves touchSensing, uSBotgfs and uSBotghs at their MCU
							// defaults for this row.
							if (cursor.getString(sAIIndex) != null) {
								mMCU.setsAI(Integer.parseInt(cursor.getString(sAIIndex)));
							}
							if (cursor.getString(touchSensingIndex) != null) {
								mMCU.setTouchSensing(Boolean.valueOf(cursor.getString(touchSensingIndex)));
							}
							if (cursor.getString(USBotgfsIndex) != null) {
								mMCU.setuSBotgfs(Boolean.valueOf(cursor.getString(USBotgfsIndex)));
							}
							if (cursor.getString(USBotghsIndex) != null) {
								mMCU.setuSBotghs(Boolean.valueOf(cursor.getString(USBotghsIndex)));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// This block has the same grouping as 391. A failure here loses only the
						// sixteen later fields of this row.
						try {
							LPUARTIndex = cursor.getColumnIndexOrThrow("LPUART");
							DFSDMIndex = cursor.getColumnIndexOrThrow("DFSDM");
							DSIHOSTIndex = cursor.getColumnIndexOrThrow("DSIHOST");
							FMPI2CIndex = cursor.getColumnIndexOrThrow("FMPI2C");
							HRTIMIndex = cursor.getColumnIndexOrThrow("HRTIM");
							LPTIMIndex = cursor.getColumnIndexOrThrow("LPTIM");
							QUADSPIIndex = cursor.getColumnIndexOrThrow("QUADSPI");
							SDMMCIndex = cursor.getColumnIndexOrThrow("SDMMC");
							SPDIFRXIndex = cursor.getColumnIndexOrThrow("SPDIFRX");
							SWPMIIndex = cursor.getColumnIndexOrThrow("SWPMI");
							AESIndex = cursor.getColumnIndexOrThrow("AES");
							DESIndex = cursor.getColumnIndexOrThrow("DES");
							SHAIndex = cursor.getColumnIndexOrThrow("SHA");
							MD5Index = cursor.getColumnIndexOrThrow("MD5");
							HMACIndex = cursor.getColumnIndexOrThrow("HMAC");
							TRNGIndex = cursor.getColumnIndexOrThrow("TRNG");

							if (cursor.getString(LPUARTIndex) != null) {
								mMCU.setLPUART(Boolean.valueOf(cursor.getString(LPUARTIndex)));
							}
							if (cursor.getString(DFSDMIndex) != null) {
								mMCU.setDFSDM(Boolean.valueOf(cursor.getString(DFSDMIndex)));
							}
							if (cursor.getString(DSIHOSTIndex) != null) {
								mMCU.setDSIHOST(Boolean.valueOf(cursor.getString(DSIHOSTIndex)));
							}
							if (cursor.getString(FMPI2CIndex) != null) {
								mMCU.setFMPI2C(Boolean.valueOf(cursor.getString(FMPI2CIndex)));
							}
							if (cursor.getString(HRTIMIndex) != null) {
								mMCU.setHRTIM(Boolean.valueOf(cursor.getString(HRTIMIndex)));
							}
							// LPTIM is the one integer parse in this group, so a bad value here
							// skips QUADSPI through TRNG for this row.
							if (cursor.getString(LPTIMIndex) != null) {
								mMCU.setLPTIM(Integer.parseInt(cursor.getString(LPTIMIndex)));
							}

							if (cursor.getString(QUADSPIIndex) != null) {
								mMCU.setQUADSPI(Boolean.valueOf(cursor.getString(QUADSPIIndex)));
							}
							if (cursor.getString(SDMMCIndex) != null) {
								mMCU.setSDMMC(Boolean.valueOf(cursor.getString(SDMMCIndex)));
							}
							if (cursor.getString(SPDIFRXIndex) != null) {
								mMCU.setSPDIFRX(Boolean.valueOf(cursor.getString(SPDIFRXIndex)));
							}
							if (cursor.getString(SWPMIIndex) != null) {
								mMCU.setSWPMI(Boolean.valueOf(cursor.getString(SWPMIIndex)));
							}
							if (cursor.getString(AESIndex) != null) {
								mMCU.setAES(Boolean.valueOf(cursor.getString(AESIndex)));
							}
							if (cursor.getString(DESIndex) != null) {
								mMCU.setDES(Boolean.valueOf(cursor.getString(DESIndex)));
							}
							if (cursor.getString(SHAIndex) != null) {
								mMCU.setSHA(Boolean.valueOf(cursor.getString(SHAIndex)));
							}
							if (cursor.getString(MD5Index) != null) {
								mMCU.setMD5(Boolean.valueOf(cursor.getString(MD5Index)));
							}
							if (cursor.getString(HMACIndex) != null) {
								mMCU.setHMAC(Boolean.valueOf(cursor.getString(HMACIndex)));
							}
							if (cursor.getString(TRNGIndex) != null) {
								mMCU.setTRNG(Boolean.valueOf(cursor.getString(TRNGIndex)));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// As with the first row, the MCU is added whether or not any of its groups
					// failed.
					list.add(mMCU);
				}

			} else {
				// The tag carries the table name, and the message "null" is logged for both the
				// null cursor and the empty result.
				Log.d("Table - " + tableName, "null");
			}

			// The cursor is closed here only on the normal path. An exception caught at 810 skips
			// this step.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the catch, so it is reached whether the query finished or threw an
		// Exception.
		close();

		// The list is never null. It may be empty, or it may hold only the rows read before a
		// failure.
		return list;
	}

}
