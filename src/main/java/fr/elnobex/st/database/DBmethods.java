package fr.elnobex.st.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;
import java.util.ArrayList;
import fr.elnobex.st.R;
import fr.elnobex.st.bean.ProductType;
import fr.elnobex.st.bean.Pack;
import java.util.Collections;
import java.util.HashMap;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.Serie;
import fr.elnobex.st.bean.SFeatures;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.bean.PinCount;
import fr.elnobex.st.bean.Description;
import fr.elnobex.st.bean.EvaluationBoard;
import org.json.JSONArray;
import fr.elnobex.st.bean.SavedSearch;

/**
 * Query helpers built on DBAdapter, using its openDataBase, selectCursorFromDBList and close.
 */
public class DBmethods extends DBAdapter {
	/**
	 * Read only by getFamilyFromDescriptionTable, to resolve the hyphen string placed between
	 * family name and description.
	 */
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
							mMCU.setdCMI(Boolean.valueOf(cursor.getString(dCMIIndex)));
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
								mMCU.setdCMI(Boolean.valueOf(cursor.getString(dCMIIndex)));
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

	/*
	 * Database reads built on DBAdapter; this one maps rows of the MCU table to MCU beans.
	 */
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
						if (cursor.getString(dCMIColumnIndex) != null) {mcu.setdCMI(Boolean.valueOf(cursor.getString(dCMIColumnIndex)));}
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
							if (cursor.getString(dCMIColumnIndex2) != null) {mcu.setdCMI(Boolean.valueOf(cursor.getString(dCMIColumnIndex2)));}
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
	/*
	 * Reads MCU rows from a cursor into MCU beans. The query itself is run through
	 * selectCursorFromDBList, inherited from DBAdapter.
	 */

	//methode de recherche des MCU parmi les criteres
	public ArrayList<MCU> getSearchedMCVsOfCriteriaTab(String searchString) {
		// The caller always gets this list back, never null. It is empty when the cursor is null,
		// has no rows, or fails before the first add. It holds the rows read so far when a later
		// exception ends the read. Every row that reaches the add step goes in, even when some of
		// its fields failed to parse.
		ArrayList<MCU> mCUTController = new ArrayList<MCU>();
		
		// The whole search string is written to the debug log under this tag on every call.
		Log.d("QUERY----", searchString);
		// Declared outside the try so both the normal path and the catch below can close it.
		Cursor cursor = null;
		try {
			cursor = selectCursorFromDBList(searchString, null);
			// The count test and moveToFirst together make sure the cursor sits on a real row
			// before any getString. With zero rows nothing is read and only the "null" log line is
			// written.
			if (cursor != null && ((cursor.getCount() > 0) && (cursor.moveToFirst()))) {
				cursor.moveToFirst();
				int refname;
				int family;
				int serie;
				int line;
				int RPN;
				int name;
				int core;
				int frequency;
				int ram;
				int iONb;
				int flash;
				int voltageMin;
				int voltageMax;
				int currentMin;
				int currentMax;
				int temperatureMin;
				int temperatureMax;
				int adc12bit;
				int adc16bit;
				int sdadc;
				int dac12bit;
				int comp; 
				int opamp;
				int timer16bit;
				int timer32bit;
				int can;
				int ethernet;
				int i2C;
				int i2S;
				int spi;
				int uart;
				int usart;		
				int USB; //boolean
				int cortex_event; // boolean
				int dCMI;
				int fATFS; //boolean
				int fmc; //boolean
				int freertos; //boolean
				int fsmc; //boolean
				int hDMI; //boolean
				int iRTIM; //boolean
				int lCD; //boolean
				int lTDC; //boolean
				int lWIP; //boolean
				int rTC; //boolean
				int sAI;
				int touchSensing; // boolean
				int uSBotgfs; // boolean
				int uSBotghs;// boolean
				int sDIO; //boolean
				int marketingStatus;
				int link;
				int functionnalBlockDIagram;
				int description;
				int feature;
				int longDescription;
				int dataEprom;
				int adc10bit;
				int public_price;
				int timer8bit;
				
				// One bean per row. A field whose column is NULL or fails to parse keeps whatever
				// value MCU holds after construction.
				MCU mcu = new MCU();
				
				
				// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
				// from the result. These lookups sit outside every inner try, so a missing column
				// here goes straight to the outermost catch: the cursor is closed and the list
				// comes back without this row.
				refname = cursor.getColumnIndexOrThrow("refname");
				family = cursor.getColumnIndexOrThrow("family");
				serie = cursor.getColumnIndexOrThrow("serie");
				line = cursor.getColumnIndexOrThrow("line");
				RPN = cursor.getColumnIndexOrThrow("RPN");
				name = cursor.getColumnIndexOrThrow("name");
				core = cursor.getColumnIndexOrThrow("core");
				frequency = cursor.getColumnIndexOrThrow("frequency");
				ram = cursor.getColumnIndexOrThrow("ram");
				iONb = cursor.getColumnIndexOrThrow("iONb");
				flash = cursor.getColumnIndexOrThrow("flash");
				voltageMin = cursor.getColumnIndexOrThrow("voltageMin");
				voltageMax = cursor.getColumnIndexOrThrow("voltageMax");
				currentMin = cursor.getColumnIndexOrThrow("currentMin");
				currentMax = cursor.getColumnIndexOrThrow("currentMax");
				temperatureMin = cursor.getColumnIndexOrThrow("temperatureMin");
				temperatureMax = cursor.getColumnIndexOrThrow("temperatureMax");
				adc12bit = cursor.getColumnIndexOrThrow("adc12bit");
				adc16bit = cursor.getColumnIndexOrThrow("adc16bit");
				sdadc = cursor.getColumnIndexOrThrow("sdadc");
				dac12bit = cursor.getColumnIndexOrThrow("dac12bit");
				comp = cursor.getColumnIndexOrThrow("comp");
				opamp = cursor.getColumnIndexOrThrow("opamp");
				timer16bit = cursor.getColumnIndexOrThrow("timer16bit");
				timer32bit = cursor.getColumnIndexOrThrow("timer32bit");
				can = cursor.getColumnIndexOrThrow("can");
				ethernet = cursor.getColumnIndexOrThrow("ethernet");
				i2C = cursor.getColumnIndexOrThrow("i2C");
				i2S = cursor.getColumnIndexOrThrow("i2S");
				sDIO= cursor.getColumnIndexOrThrow("sDIO");
				spi = cursor.getColumnIndexOrThrow("sPI");
				uart = cursor.getColumnIndexOrThrow("uART");
				usart = cursor.getColumnIndexOrThrow("uSART");
				USB = cursor.getColumnIndexOrThrow("USB");
				cortex_event = cursor.getColumnIndexOrThrow("cortex_event");
				dCMI = cursor.getColumnIndexOrThrow("dCMI");
				fATFS = cursor.getColumnIndexOrThrow("fATFS");
				fmc = cursor.getColumnIndexOrThrow("fMC");
				freertos = cursor.getColumnIndexOrThrow("fREERTOS");
				fsmc = cursor.getColumnIndexOrThrow("fSMC");
				hDMI = cursor.getColumnIndexOrThrow("hDMI");
				iRTIM = cursor.getColumnIndexOrThrow("iRTIM");
				lCD = cursor.getColumnIndexOrThrow("lCD");
				lTDC = cursor.getColumnIndexOrThrow("lTDC");
				lWIP = cursor.getColumnIndexOrThrow("lWIP");
				rTC = cursor.getColumnIndexOrThrow("rTC");
				sAI = cursor.getColumnIndexOrThrow("sAI");
				touchSensing = cursor.getColumnIndexOrThrow("touchSensing");
			
				marketingStatus =cursor.getColumnIndexOrThrow("marketingStatus");
				link = cursor.getColumnIndexOrThrow("link");
				functionnalBlockDIagram = cursor.getColumnIndexOrThrow("functionnalBlockDIagram");
				description = cursor.getColumnIndexOrThrow("description");
				feature= cursor.getColumnIndexOrThrow("feature");
				longDescription = cursor.getColumnIndexOrThrow("longDescription");
				uSBotgfs = cursor.getColumnIndexOrThrow("uSBotgfs");
				uSBotghs = cursor.getColumnIndexOrThrow("uSBotghs");
				dataEprom = cursor.getColumnIndexOrThrow("dataEprom");
				adc10bit = cursor.getColumnIndexOrThrow("adc10bit");
				public_price = cursor.getColumnIndexOrThrow("public_price");
				timer8bit = cursor.getColumnIndexOrThrow("timer8bit");
				
				// This try wraps the text fields and the three nested blocks after them. An
				// exception among the text fields skips every numeric and boolean field of the
				// row, yet the row is still added below.
				try {
					
					// getString returns null for an SQL NULL, and the check leaves the setter
					// uncalled rather than passing null on.
					if (cursor.getString(refname)!=null)
						mcu.setRefname(cursor.getString(refname));
					if (cursor.getString(family)!=null)
						mcu.setFamily(cursor.getString(family));
					if (cursor.getString(serie)!=null)
						mcu.setSerie(cursor.getString(serie));
					if (cursor.getString(line)!=null)
						mcu.setLine( cursor.getString(line));
					if (cursor.getString(RPN)!=null)
						mcu.setRPN( cursor.getString(RPN));
					if (cursor.getString(name)!=null)
						mcu.setName( cursor.getString(name));
					if (cursor.getString(core)!=null)
						mcu.setCore( cursor.getString(core));
					if (cursor.getString(marketingStatus)!=null)
						mcu.setMarketingStatus( cursor.getString(marketingStatus));
					if (cursor.getString(link)!=null)
						mcu.setLink( cursor.getString(link));
					if (cursor.getString(functionnalBlockDIagram)!=null)
						mcu.setFunctionnalBlockDIagram( cursor.getString(functionnalBlockDIagram));
					if (cursor.getString(description)!=null)
						mcu.setDescription( cursor.getString(description));
					if (cursor.getString(feature)!=null)
						mcu.setFeature( cursor.getString(feature));
					if (cursor.getString(longDescription)!=null)
						mcu.setLongDescription( cursor.getString(longDescription));
					
				
				// One try covers all numeric fields, so the first value that fails to parse leaves
				// that field and every numeric field after it unset. The boolean block still runs.
				// For example, a ram value of "1.5" makes Integer.parseInt throw, so iONb, flash,
				// the voltages and everything through timer8bit keep their defaults for that row.
				try {
					
					// The null checks matter here. Integer.parseInt(null) throws
					// NumberFormatException and Double.parseDouble(null) throws
					// NullPointerException, and either would end the block early.
					if (cursor.getString(frequency)!=null){
						
						mcu.setFrequency(Integer.parseInt(cursor.getString(frequency)));
					}
					if (cursor.getString(ram)!=null){
						
						mcu.setRam(Integer.parseInt(cursor.getString(ram)));
					}
					if (cursor.getString(iONb)!=null){
						
						mcu.setiONb( Integer.parseInt(cursor.getString(iONb)));
					}
					if (cursor.getString(flash)!=null){
						
						mcu.setFlash( Integer.parseInt(cursor.getString(flash)));
					}
					// Voltage, current and price go through Double.parseDouble, so "3.6" is
					// accepted here, while the same text in an int column such as frequency
					// throws. Double.parseDouble also ignores surrounding whitespace, which
					// Integer.parseInt does not.
					if (cursor.getString(voltageMin)!=null){
						String str12 = cursor.getString(voltageMin);
						double dbl12 = Double.parseDouble(str12);
						mcu.setVoltageMin(dbl12);
					}
					if (cursor.getString(voltageMax)!=null){
						
						String str12 = cursor.getString(voltageMax);
						double dbl12 = Double.parseDouble(str12);
						mcu.setVoltageMax(dbl12);
					}
					if (cursor.getString(currentMin)!=null){
						
						String str13 = cursor.getString(currentMin);
						double dbl13 = Double.parseDouble(str13);
						mcu.setCurrentMin(dbl13);
						
					}
					if (cursor.getString(currentMax)!=null){
						
						String str14 = cursor.getString(currentMax);
						double dbl14 = Double.parseDouble(str14);
						mcu.setCurrentMax(dbl14);
					}
					if (cursor.getString(temperatureMin)!=null){
						
						mcu.setTemperatureMin(Integer.parseInt(cursor.getString(temperatureMin)));
					}
					if (cursor.getString(temperatureMax)!=null){
						
						mcu.setTemperatureMax(Integer.parseInt(cursor.getString(temperatureMax)));
					}
					if (cursor.getString(adc12bit)!=null){
						
						mcu.setAdc12bit(Integer.parseInt(cursor.getString(adc12bit)));
					}
					if (cursor.getString(adc16bit)!=null){
						
						mcu.setAdc16bit(Integer.parseInt(cursor.getString(adc16bit)));
					}
					
					if (cursor.getString(sdadc)!=null){
						
						mcu.setSdadc(Integer.parseInt(cursor.getString(sdadc)));
						
					}
					if (cursor.getString(dac12bit)!=null){
						
						mcu.setDac12bit(Integer.parseInt(cursor.getString(dac12bit)));
					}
					if (cursor.getString(comp)!=null){
						
						mcu.setComp(Integer.parseInt(cursor.getString(comp)));
					}
					if (cursor.getString(opamp)!=null){
						
						mcu.setOpamp(Integer.parseInt(cursor.getString(opamp)));
					}
					if (cursor.getString(timer16bit)!=null){
						
						mcu.setTimer16bit(Integer.parseInt(cursor.getString(timer16bit)));
					}
					if (cursor.getString(timer32bit)!=null){
						
						mcu.setTimer32bit(Integer.parseInt(cursor.getString(timer32bit)));
					}
					if (cursor.getString(can)!=null){
						
						mcu.setCan(Integer.parseInt(cursor.getString(can)));
					}
					if (cursor.getString(ethernet)!=null){
						
						mcu.setEthernet(Integer.parseInt(cursor.getString(ethernet)));
					}
					if (cursor.getString(i2C)!=null){
						
						mcu.setI2C(Integer.parseInt(cursor.getString(i2C)));
						
					}
					if (cursor.getString(i2S)!=null){
						
						mcu.setI2S(Integer.parseInt(cursor.getString(i2S)));
					}
					if (cursor.getString(spi)!=null){
						
						mcu.setsPI(Integer.parseInt(cursor.getString(spi)));
					}
					if (cursor.getString(uart)!=null){
						
						mcu.setuART(Integer.parseInt(cursor.getString(uart)));
					}
					if (cursor.getString(usart)!=null){
						
						mcu.setuSART(Integer.parseInt(cursor.getString(usart)));
					}
					if (cursor.getString(dataEprom)!=null){
						
						mcu.setDataEprom(Integer.parseInt(cursor.getString(dataEprom)));
					}
					if (cursor.getString(adc10bit)!=null){
						
						mcu.setAdc10bit(Integer.parseInt(cursor.getString(adc10bit)));
					}
					if (cursor.getString(public_price)!=null){
													
						double dbl = Double.parseDouble(cursor.getString(public_price));
						mcu.setPublic_price(dbl);
					}
					if (cursor.getString(timer8bit)!=null)
					{						
						mcu.setTimer8bit(Integer.parseInt(cursor.getString(timer8bit)));
					}
					
				}catch (Exception e ) {
					// Only prints the trace. Reading continues with the boolean block of the same
					// row.
					e.printStackTrace();
				}
				
				
				// Boolean.valueOf gives true only for "true" in any letter case. Anything else,
				// including "1" or "yes", gives false without throwing, so a flag stored as 1
				// reads as false.
				try {
					
					
					if (cursor.getString(sDIO)!=null){
						
						mcu.setsDIO( Boolean.valueOf(cursor.getString(sDIO)));
					}
					if (cursor.getString(USB)!=null){
						
						mcu.setUSB( Boolean.valueOf(cursor.getString(USB)));
					}
					if (cursor.getString(dCMI)!=null){
						
						mcu.setdCMI( Boolean.valueOf(cursor.getString(dCMI)));
					}
					if (cursor.getString(cortex_event)!=null){
						
						mcu.setCortex_event( Boolean.valueOf(cursor.getString(cortex_event)));
					}
					if (cursor.getString(fATFS)!=null){
						
						mcu.setfATFS( Boolean.valueOf(cursor.getString(fATFS)));
					}
					if (cursor.getString(fmc)!=null){
						
						mcu.setfMC( Boolean.valueOf(cursor.getString(fmc)));
					}
					if (cursor.getString(freertos)!=null){
						
						mcu.setfREERTOS( Boolean.valueOf(cursor.getString(freertos)));
					}
					if (cursor.getString(fsmc)!=null){
						
						mcu.setfSMC( Boolean.valueOf(cursor.getString(fsmc)));
					}
					if (cursor.getString(hDMI)!=null){
						
						mcu.sethDMI( Boolean.valueOf(cursor.getString(hDMI)));
					}
					if (cursor.getString(iRTIM)!=null){
						
						mcu.setiRTIM( Boolean.valueOf(cursor.getString(iRTIM)));
					}
					if (cursor.getString(lCD)!=null){
						
						mcu.setlCD( Boolean.valueOf(cursor.getString(lCD)));
					}
					if (cursor.getString(lTDC)!=null){
						
						mcu.setlTDC( Boolean.valueOf(cursor.getString(lTDC)));
					}
					if (cursor.getString(lWIP)!=null){
						
						mcu.setlWIP( Boolean.valueOf(cursor.getString(lWIP)));
					}
					if (cursor.getString(rTC)!=null){
						
						mcu.setrTC( Boolean.valueOf(cursor.getString(rTC)));
					}
					// sAI is an int parsed inside the boolean block. A non-numeric value throws
					// here and leaves touchSensing, uSBotgfs and uSBotghs unset for the row.
					if (cursor.getString(sAI)!=null){
						
						mcu.setsAI( Integer.parseInt(cursor.getString(sAI)));
					}
					if (cursor.getString(touchSensing)!=null){
						
						mcu.setTouchSensing( Boolean.valueOf(cursor.getString(touchSensing)));
					}
					if (cursor.getString(uSBotgfs)!=null){
						
						mcu.setuSBotgfs( Boolean.valueOf(cursor.getString(uSBotgfs)));
					}
					if (cursor.getString(uSBotghs)!=null){
						
						mcu.setuSBotghs( Boolean.valueOf(cursor.getString(uSBotghs)));
					}	
					
					
				}catch (Exception e ) {
					// Only prints the trace. The block of named lookups below still runs for this
					// row.
					e.printStackTrace();
				}
				// Unlike the columns above, these are looked up by name inside the try. A missing
				// column here is caught by this block's own handler: the remaining flags of this
				// block stay unset, but the row is still added.
				try {
					


					if (cursor.getString(cursor.getColumnIndexOrThrow("LPUART")) != null
							) {
						mcu.setLPUART(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("LPUART"))));
					}
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("DFSDM")) != null) {
						mcu.setDFSDM(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DFSDM"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("DSIHOST")) != null) {
						mcu.setDSIHOST(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DSIHOST"))));
					}
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("FMPI2C")) != null) {
						mcu.setFMPI2C(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("FMPI2C"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("HRTIM")) != null) {
						mcu.setHRTIM(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("HRTIM"))));
					}

					// LPTIM is parsed as an int, and if that fails, QUADSPI through TRNG are
					// skipped for this row.
					if (cursor.getString(cursor.getColumnIndexOrThrow("LPTIM")) != null) {
						mcu.setLPTIM(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("LPTIM"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("QUADSPI")) != null) {
						mcu.setQUADSPI(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("QUADSPI"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("SDMMC")) != null) {
						mcu.setSDMMC(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SDMMC"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("SPDIFRX")) != null) {
						mcu.setSPDIFRX(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SPDIFRX"))));
					}
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("SWPMI")) != null) {
						mcu.setSWPMI(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SWPMI"))));
					}					

					if (cursor.getString(cursor.getColumnIndexOrThrow("AES")) != null) {
						mcu.setAES(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("AES"))));
					}					
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("DES")) != null) {
						mcu.setDES(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DES"))));
					}	
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("SHA")) != null) {
						mcu.setSHA(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SHA"))));
					}	
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("MD5")) != null) {
						mcu.setMD5(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("MD5"))));
					}
					
					if (cursor.getString(cursor.getColumnIndexOrThrow("HMAC")) != null) {
						mcu.setHMAC(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("HMAC"))));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("TRNG")) != null) {
						mcu.setTRNG(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("TRNG"))));
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
				
				} catch(Exception e) {e.printStackTrace(); }
				
				// Added even if one of the blocks above failed partway, so a bean can be only
				// partly filled.
				mCUTController.add(mcu);
			
				// The first row was handled above. moveToNext walks the remaining rows and returns
				// false after the last one, which ends the loop.
				while (cursor.moveToNext()) {
					
					// A new bean for each row, so a NULL or unparseable column cannot carry over
					// the previous row's value.
					mcu = new MCU();
					
					// Same lookups as for the first row, and likewise outside the inner tries. If
					// one threw here it would end the whole read through the outermost catch,
					// keeping only the rows added before it.
					refname = cursor.getColumnIndexOrThrow("refname");
					family = cursor.getColumnIndexOrThrow("family");
					serie = cursor.getColumnIndexOrThrow("serie");
					line = cursor.getColumnIndexOrThrow("line");
					RPN = cursor.getColumnIndexOrThrow("RPN");
					name = cursor.getColumnIndexOrThrow("name");
					core = cursor.getColumnIndexOrThrow("core");
					frequency = cursor.getColumnIndexOrThrow("frequency");
					ram = cursor.getColumnIndexOrThrow("ram");
					iONb = cursor.getColumnIndexOrThrow("iONb");
					flash = cursor.getColumnIndexOrThrow("flash");
					voltageMin = cursor.getColumnIndexOrThrow("voltageMin");
					voltageMax = cursor.getColumnIndexOrThrow("voltageMax");
					currentMin = cursor.getColumnIndexOrThrow("currentMin");
					currentMax = cursor.getColumnIndexOrThrow("currentMax");
					temperatureMin = cursor.getColumnIndexOrThrow("temperatureMin");
					temperatureMax = cursor.getColumnIndexOrThrow("temperatureMax");
					adc12bit = cursor.getColumnIndexOrThrow("adc12bit");
					adc16bit = cursor.getColumnIndexOrThrow("adc16bit");
					sdadc = cursor.getColumnIndexOrThrow("sdadc");
					dac12bit = cursor.getColumnIndexOrThrow("dac12bit");
					comp = cursor.getColumnIndexOrThrow("comp"); 
					opamp = cursor.getColumnIndexOrThrow("opamp");
					timer16bit = cursor.getColumnIndexOrThrow("timer16bit");
					timer32bit = cursor.getColumnIndexOrThrow("timer32bit");
					can = cursor.getColumnIndexOrThrow("can");
					ethernet = cursor.getColumnIndexOrThrow("ethernet");
					i2C = cursor.getColumnIndexOrThrow("i2C");
					i2S = cursor.getColumnIndexOrThrow("i2S");
					spi = cursor.getColumnIndexOrThrow("sPI");
					uart = cursor.getColumnIndexOrThrow("uART");
					usart = cursor.getColumnIndexOrThrow("uSART");
					sDIO = cursor.getColumnIndexOrThrow("sDIO");
					USB = cursor.getColumnIndexOrThrow("USB"); //boolean
					cortex_event = cursor.getColumnIndexOrThrow("cortex_event"); // boolean
					dCMI = cursor.getColumnIndexOrThrow("dCMI");
					fATFS = cursor.getColumnIndexOrThrow("fATFS"); //boolean
					fmc = cursor.getColumnIndexOrThrow("fMC"); //boolean
					freertos = cursor.getColumnIndexOrThrow("fREERTOS"); //boolean
					fsmc = cursor.getColumnIndexOrThrow("fSMC"); //boolean
					hDMI = cursor.getColumnIndexOrThrow("hDMI"); //boolean
					iRTIM = cursor.getColumnIndexOrThrow("iRTIM"); //boolean
					lCD = cursor.getColumnIndexOrThrow("lCD"); //boolean
					lTDC = cursor.getColumnIndexOrThrow("lTDC"); //boolean
					lWIP = cursor.getColumnIndexOrThrow("lWIP"); //boolean
					rTC = cursor.getColumnIndexOrThrow("rTC"); //boolean
					sAI = cursor.getColumnIndexOrThrow("sAI");
					touchSensing = cursor.getColumnIndexOrThrow("touchSensing"); // boolean
					uSBotgfs = cursor.getColumnIndexOrThrow("uSBotgfs"); // boolean
					uSBotghs = cursor.getColumnIndexOrThrow("uSBotghs"); // boolean
					
					marketingStatus = cursor.getColumnIndexOrThrow("marketingStatus");
					link= cursor.getColumnIndexOrThrow("link");
					functionnalBlockDIagram = cursor.getColumnIndexOrThrow("functionnalBlockDIagram");
					description = cursor.getColumnIndexOrThrow("description");
					feature = cursor.getColumnIndexOrThrow("feature");
					longDescription = cursor.getColumnIndexOrThrow("longDescription");
					dataEprom = cursor.getColumnIndexOrThrow("dataEprom");
					adc10bit = cursor.getColumnIndexOrThrow("adc10bit");
					public_price = cursor.getColumnIndexOrThrow("public_price");
					timer8bit = cursor.getColumnIndexOrThrow("timer8bit");
					
					// Same nesting and failure rules as for the first row: a text-field error
					// skips the numeric and boolean blocks, and each of those blocks stops at its
					// own first failure.
					try {
						
						if (cursor.getString(refname)!=null)
							mcu.setRefname(cursor.getString(refname));
						if (cursor.getString(family)!=null)
							mcu.setFamily(cursor.getString(family));
						if (cursor.getString(serie)!=null)
							mcu.setSerie(cursor.getString(serie));
						if (cursor.getString(line)!=null)
							mcu.setLine( cursor.getString(line));
						if (cursor.getString(RPN)!=null)
							mcu.setRPN( cursor.getString(RPN));						
						if (cursor.getString(name)!=null)
							mcu.setName( cursor.getString(name));
						if (cursor.getString(core)!=null)
							mcu.setCore( cursor.getString(core));
						if (cursor.getString(marketingStatus)!=null)
							mcu.setMarketingStatus( cursor.getString(marketingStatus));
						if (cursor.getString(link)!=null)
							mcu.setLink( cursor.getString(link));
						if (cursor.getString(functionnalBlockDIagram)!=null)
							mcu.setFunctionnalBlockDIagram( cursor.getString(functionnalBlockDIagram));
						if (cursor.getString(description)!=null)
							mcu.setDescription( cursor.getString(description));
						if (cursor.getString(feature)!=null)
							mcu.setFeature(cursor.getString(feature));
						if (cursor.getString(longDescription)!=null)
							mcu.setLongDescription( cursor.getString(longDescription));
						
					
					try {
						
						if (cursor.getString(frequency)!=null){
							
							mcu.setFrequency(Integer.parseInt(cursor.getString(frequency)));
						}
						if (cursor.getString(ram)!=null){
							
							mcu.setRam(Integer.parseInt(cursor.getString(ram)));
						}
						if (cursor.getString(iONb)!=null){
							
							mcu.setiONb( Integer.parseInt(cursor.getString(iONb)));
						}
						if (cursor.getString(flash)!=null){
							
							mcu.setFlash( Integer.parseInt(cursor.getString(flash)));
						}
						if (cursor.getString(voltageMin)!=null){
							String str12 = cursor.getString(voltageMin);
							double dbl12 = Double.parseDouble(str12);
							mcu.setVoltageMin(dbl12);
						}
						if (cursor.getString(voltageMax)!=null){
							
							String str12 = cursor.getString(voltageMax);
							double dbl12 = Double.parseDouble(str12);
							mcu.setVoltageMax(dbl12);
						}
						if (cursor.getString(currentMin)!=null){
							
							String str13 = cursor.getString(currentMin);
							double dbl13 = Double.parseDouble(str13);
							mcu.setCurrentMin(dbl13);
							
						}
						if (cursor.getString(currentMax)!=null){
							
							String str14 = cursor.getString(currentMax);
							double dbl14 = Double.parseDouble(str14);
							mcu.setCurrentMax(dbl14);
						}
						if (cursor.getString(temperatureMin)!=null){
							
							mcu.setTemperatureMin(Integer.parseInt(cursor.getString(temperatureMin)));
						}
						if (cursor.getString(temperatureMax)!=null){
							
							mcu.setTemperatureMax(Integer.parseInt(cursor.getString(temperatureMax)));
						}
						if (cursor.getString(adc12bit)!=null){
							
							mcu.setAdc12bit(Integer.parseInt(cursor.getString(adc12bit)));
						}
						if (cursor.getString(adc16bit)!=null){
							
							mcu.setAdc16bit(Integer.parseInt(cursor.getString(adc16bit)));
						}
						
						if (cursor.getString(sdadc)!=null){
							
							mcu.setSdadc(Integer.parseInt(cursor.getString(sdadc)));
							
						}
						if (cursor.getString(dac12bit)!=null){
							
							mcu.setDac12bit(Integer.parseInt(cursor.getString(dac12bit)));
						}
						if (cursor.getString(comp)!=null){
							
							mcu.setComp(Integer.parseInt(cursor.getString(comp)));
						}
						if (cursor.getString(opamp)!=null){
							
							mcu.setOpamp(Integer.parseInt(cursor.getString(opamp)));
						}
						if (cursor.getString(timer16bit)!=null){
							
							mcu.setTimer16bit(Integer.parseInt(cursor.getString(timer16bit)));
						}
						if (cursor.getString(timer32bit)!=null){
							
							mcu.setTimer32bit(Integer.parseInt(cursor.getString(timer32bit)));
						}
						if (cursor.getString(can)!=null){
							
							mcu.setCan(Integer.parseInt(cursor.getString(can)));
						}
						if (cursor.getString(ethernet)!=null){
							
							mcu.setEthernet(Integer.parseInt(cursor.getString(ethernet)));
						}
						if (cursor.getString(i2C)!=null){
							
							mcu.setI2C(Integer.parseInt(cursor.getString(i2C)));
							
						}
						if (cursor.getString(i2S)!=null){
							
							mcu.setI2S(Integer.parseInt(cursor.getString(i2S)));
						}
						if (cursor.getString(spi)!=null){
							
							mcu.setsPI(Integer.parseInt(cursor.getString(spi)));
						}
						if (cursor.getString(uart)!=null){
							
							mcu.setuART(Integer.parseInt(cursor.getString(uart)));
						}
						if (cursor.getString(usart)!=null){
							
							mcu.setuSART(Integer.parseInt(cursor.getString(usart)));
						}
						if (cursor.getString(dataEprom)!=null){
							
							mcu.setDataEprom(Integer.parseInt(cursor.getString(dataEprom)));
						}
						if (cursor.getString(adc10bit)!=null){
							
							mcu.setAdc10bit(Integer.parseInt(cursor.getString(adc10bit)));
						}
						if (cursor.getString(public_price)!=null){
								
							double dbl = Double.parseDouble(cursor.getString(public_price));
							mcu.setPublic_price(dbl);
						}
						if (cursor.getString(timer8bit)!=null)
						{
							mcu.setTimer8bit(Integer.parseInt(cursor.getString(timer8bit)));
						}
						
					}catch (Exception e ) {
						e.printStackTrace();
					}
					
					
					try {
					
						if (cursor.getString(sDIO)!=null){
							
							mcu.setsDIO( Boolean.valueOf(cursor.getString(sDIO)));
						}
					
						if (cursor.getString(USB)!=null){
							
							mcu.setUSB( Boolean.valueOf(cursor.getString(USB)));
						}
						if (cursor.getString(dCMI)!=null){
							
							mcu.setdCMI( Boolean.valueOf(cursor.getString(dCMI)));
						}
						if (cursor.getString(cortex_event)!=null){
							
							mcu.setCortex_event( Boolean.valueOf(cursor.getString(cortex_event)));
						}
						if (cursor.getString(fATFS)!=null){
							
							mcu.setfATFS( Boolean.valueOf(cursor.getString(fATFS)));
						}
						if (cursor.getString(fmc)!=null){
							
							mcu.setfMC( Boolean.valueOf(cursor.getString(fmc)));
						}
						if (cursor.getString(freertos)!=null){
							
							mcu.setfREERTOS( Boolean.valueOf(cursor.getString(freertos)));
						}
						if (cursor.getString(fsmc)!=null){
							
							mcu.setfSMC( Boolean.valueOf(cursor.getString(fsmc)));
						}
						if (cursor.getString(hDMI)!=null){
							
							mcu.sethDMI( Boolean.valueOf(cursor.getString(hDMI)));
						}
						if (cursor.getString(iRTIM)!=null){
							
							mcu.setiRTIM( Boolean.valueOf(cursor.getString(iRTIM)));
						}
						if (cursor.getString(lCD)!=null){
							
							mcu.setlCD( Boolean.valueOf(cursor.getString(lCD)));
						}
						if (cursor.getString(lTDC)!=null){
							
							mcu.setlTDC( Boolean.valueOf(cursor.getString(lTDC)));
						}
						if (cursor.getString(lWIP)!=null){
							
							mcu.setlWIP( Boolean.valueOf(cursor.getString(lWIP)));
						}
						if (cursor.getString(rTC)!=null){
							
							mcu.setrTC( Boolean.valueOf(cursor.getString(rTC)));
						}
						if (cursor.getString(sAI)!=null){
							
							mcu.setsAI( Integer.parseInt(cursor.getString(sAI)));
						}
						if (cursor.getString(touchSensing)!=null){
							
							mcu.setTouchSensing( Boolean.valueOf(cursor.getString(touchSensing)));
						}
						if (cursor.getString(uSBotgfs)!=null){
							
							mcu.setuSBotgfs( Boolean.valueOf(cursor.getString(uSBotgfs)));
						}
						if (cursor.getString(uSBotghs)!=null){
							
							mcu.setuSBotghs( Boolean.valueOf(cursor.getString(uSBotghs)));
						}
						
					}catch (Exception e ) {
						e.printStackTrace();
					}
					
					try {
						


						if (cursor.getString(cursor.getColumnIndexOrThrow("LPUART")) != null
								) {
							mcu.setLPUART(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("LPUART"))));
						}
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("DFSDM")) != null) {
							mcu.setDFSDM(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DFSDM"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("DSIHOST")) != null) {
							mcu.setDSIHOST(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DSIHOST"))));
						}
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("FMPI2C")) != null) {
							mcu.setFMPI2C(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("FMPI2C"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("HRTIM")) != null) {
							mcu.setHRTIM(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("HRTIM"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("LPTIM")) != null) {
							mcu.setLPTIM(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("LPTIM"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("QUADSPI")) != null) {
							mcu.setQUADSPI(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("QUADSPI"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("SDMMC")) != null) {
							mcu.setSDMMC(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SDMMC"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("SPDIFRX")) != null) {
							mcu.setSPDIFRX(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SPDIFRX"))));
						}
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("SWPMI")) != null) {
							mcu.setSWPMI(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SWPMI"))));
						}					

						if (cursor.getString(cursor.getColumnIndexOrThrow("AES")) != null) {
							mcu.setAES(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("AES"))));
						}					
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("DES")) != null) {
							mcu.setDES(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("DES"))));
						}	
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("SHA")) != null) {
							mcu.setSHA(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("SHA"))));
						}	
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("MD5")) != null) {
							mcu.setMD5(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("MD5"))));
						}
						
						if (cursor.getString(cursor.getColumnIndexOrThrow("HMAC")) != null) {
							mcu.setHMAC(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("HMAC"))));
						}

						if (cursor.getString(cursor.getColumnIndexOrThrow("TRNG")) != null) {
							mcu.setTRNG(Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("TRNG"))));
						}

					} catch(Exception e) {
						e.printStackTrace();
					}
					
					} catch(Exception e) {e.printStackTrace(); }
					
				
					mCUTController.add(mcu);
					
				}
				
				
			} else
				Log.d("Table - MCU", "null");

			// Closed here on the normal path. The catch below closes it when an exception escapes
			// the row code.
			if ((cursor != null) && !cursor.isClosed())
				cursor.close();
		} catch (Exception e) {
			// Any exception reaching here still returns the rows already added. The failure shows
			// only in the printed stack trace.
			if ((cursor != null) && !cursor.isClosed())
				cursor.close();
			e.printStackTrace();
			return mCUTController;
		}

		return mCUTController;

	}
	/*
	 * Reads the rows of an mcu search into MCU beans. Every column is fetched with getString and
	 * converted here: text is stored as is, numbers go through Integer.parseInt or Double.parseDouble,
	 * and flags go through Boolean.valueOf. So the stored text decides what each field ends up
	 * holding.
	 */

	// This method returns the Arraylist of MCU from the search
	public ArrayList<MCU> getSearchedMCVsOfCriteria(String criteria) {
		// The returned list is never null. It holds one MCU per cursor row, in cursor order. Rows
		// whose numeric or flag fields failed to parse are still included, with those fields left
		// at whatever the MCU constructor gives them.
		ArrayList<MCU> list = new ArrayList<MCU>();
		// log the query
		Log.d("QUERY MCU----", criteria);
		// open the database
		openDataBase();

		Cursor cursor;

		try {
			// get what the query brings
			cursor = selectCursorFromDBList(criteria, null);
			// A null cursor and a cursor with no rows both end in an empty list and the same debug
			// log line. The caller cannot tell them apart from the result.
			if (cursor != null && cursor.getCount() > 0) {
				// if this query brings something
				if (cursor.moveToFirst()) {
					// go to the first row of the cursor
					cursor.moveToFirst();
					// copy every entry of the first row into a new mcu
					MCU mcuHit = new MCU();
					// find the index of every column of the mcu table
					int refnameIndex = cursor.getColumnIndexOrThrow("refname");
					int familyIndex = cursor.getColumnIndexOrThrow("family");
					int serieIndex = cursor.getColumnIndexOrThrow("serie");
					int lineIndex = cursor.getColumnIndexOrThrow("line");
					int RPNIndex = cursor.getColumnIndexOrThrow("RPN");
					int nameIndex = cursor.getColumnIndexOrThrow("name");
					int coreIndex = cursor.getColumnIndexOrThrow("core");
					int frequencyIndex = cursor
							.getColumnIndexOrThrow("frequency");
					int ramIndex = cursor.getColumnIndexOrThrow("ram");
					int iONbIndex = cursor.getColumnIndexOrThrow("iONb");
					int flashIndex = cursor.getColumnIndexOrThrow("flash");
					int voltageMinIndex = cursor
							.getColumnIndexOrThrow("voltageMin");
					int voltageMaxIndex = cursor
							.getColumnIndexOrThrow("voltageMax");
					int currentMinIndex = cursor
							.getColumnIndexOrThrow("currentMin");
					int currentMaxIndex = cursor
							.getColumnIndexOrThrow("currentMax");
					int temperatureMinIndex = cursor
							.getColumnIndexOrThrow("temperatureMin");
					int temperatureMaxIndex = cursor
							.getColumnIndexOrThrow("temperatureMax");
					int adc12bitIndex = cursor.getColumnIndexOrThrow("adc12bit");
					int adc16bitIndex = cursor.getColumnIndexOrThrow("adc16bit");
					int sdadcIndex = cursor.getColumnIndexOrThrow("sdadc");
					int dac12bitIndex = cursor
							.getColumnIndexOrThrow("dac12bit");
					int compIndex = cursor.getColumnIndexOrThrow("comp");
					int opampIndex = cursor.getColumnIndexOrThrow("opamp");
					int timer16bitIndex = cursor
							.getColumnIndexOrThrow("timer16bit");
					int timer32bitIndex = cursor
							.getColumnIndexOrThrow("timer32bit");
					int canIndex = cursor.getColumnIndexOrThrow("can");
					int ethernetIndex = cursor.getColumnIndexOrThrow("ethernet");
					int i2CIndex = cursor.getColumnIndexOrThrow("i2C");
					int i2SIndex = cursor.getColumnIndexOrThrow("i2S");
					int sDIOIndex = cursor.getColumnIndexOrThrow("sDIO");
					int sPIIndex = cursor.getColumnIndexOrThrow("sPI");
					int uARTIndex = cursor.getColumnIndexOrThrow("uART");
					int uSARTIndex = cursor.getColumnIndexOrThrow("uSART");
					int USBIndex = cursor.getColumnIndexOrThrow("USB");
					int cortex_eventIndex = cursor
							.getColumnIndexOrThrow("cortex_event");
					int dCMIIndex = cursor.getColumnIndexOrThrow("dCMI");
					int fATFSIndex = cursor.getColumnIndexOrThrow("fATFS");
					int fMCIndex = cursor.getColumnIndexOrThrow("fMC");
					int fREERTOSIndex = cursor
							.getColumnIndexOrThrow("fREERTOS");
					int fSMCIndex = cursor.getColumnIndexOrThrow("fSMC");
					int hDMIIndex = cursor.getColumnIndexOrThrow("hDMI");
					int iRTIMIndex = cursor.getColumnIndexOrThrow("iRTIM");
					int lCDIndex = cursor.getColumnIndexOrThrow("lCD");
					int lTDCIndex = cursor.getColumnIndexOrThrow("lTDC");
					int lWIPIndex = cursor.getColumnIndexOrThrow("lWIP");
					int rTCIndex = cursor.getColumnIndexOrThrow("rTC");
					int sAIIndex = cursor.getColumnIndexOrThrow("sAI");
					int touchSensingIndex = cursor
							.getColumnIndexOrThrow("touchSensing");
					int marketingStatusIndex = cursor
							.getColumnIndexOrThrow("marketingStatus");
					int linkIndex = cursor.getColumnIndexOrThrow("link");
					int functionnalBlockDIagramIndex = cursor
							.getColumnIndexOrThrow("functionnalBlockDIagram");
					int descriptionIndex = cursor
							.getColumnIndexOrThrow("description");
					int featureIndex = cursor.getColumnIndexOrThrow("feature");
					int longDescriptionIndex = cursor
							.getColumnIndexOrThrow("longDescription");
					int uSBotgfsIndex = cursor.getColumnIndexOrThrow("uSBotgfs");
					int uSBotghsIndex = cursor.getColumnIndexOrThrow("uSBotghs");
					int dataEpromIndex = cursor.getColumnIndexOrThrow("dataEprom");
					int adc10bitIndex = cursor.getColumnIndexOrThrow("adc10bit");
					int public_priceIndex = cursor
							.getColumnIndexOrThrow("public_price");
					int timer8bitIndex = cursor.getColumnIndexOrThrow("timer8bit");
					int linUARTIndex = cursor.getColumnIndexOrThrow("linUART");

					try {
						// For every column, check if the cursor got the value
						// and add it to the mcu
						if (cursor.getString(refnameIndex) != null) {
							mcuHit.setRefname(cursor.getString(refnameIndex));
						}
						if (cursor.getString(familyIndex) != null) {
							mcuHit.setFamily(cursor.getString(familyIndex));
						}
						if (cursor.getString(serieIndex) != null) {
							mcuHit.setSerie(cursor.getString(serieIndex));
						}
						if (cursor.getString(lineIndex) != null) {
							mcuHit.setLine(cursor.getString(lineIndex));
						}
						if (cursor.getString(RPNIndex) != null) {
							mcuHit.setRPN(cursor.getString(RPNIndex));
						}
						if (cursor.getString(nameIndex) != null) {
							mcuHit.setName(cursor.getString(nameIndex));
						}
						if (cursor.getString(coreIndex) != null) {
							mcuHit.setCore(cursor.getString(coreIndex));
						}

						if (cursor.getString(marketingStatusIndex) != null) {
							mcuHit.setMarketingStatus(cursor
									.getString(marketingStatusIndex));
						}

						if (cursor.getString(linkIndex) != null) {
							mcuHit.setLink(cursor.getString(linkIndex));
						}
						if (cursor.getString(functionnalBlockDIagramIndex) != null) {
							mcuHit.setFunctionnalBlockDIagram(cursor
									.getString(functionnalBlockDIagramIndex));
						}
						if (cursor.getString(descriptionIndex) != null) {
							mcuHit.setDescription(cursor
									.getString(descriptionIndex));
						}
						if (cursor.getString(featureIndex) != null) {
							mcuHit.setFeature(cursor.getString(featureIndex));
						}
						if (cursor.getString(longDescriptionIndex) != null) {
							mcuHit.setLongDescription(cursor
									.getString(longDescriptionIndex));
						}

						try {
							if (cursor.getString(frequencyIndex) != null) {
								// One try covers every field from frequency to linUART. The first
								// value that fails to parse skips all later fields of this block,
								// while earlier ones stay set and the row is still added. For
								// example, if ram holds "abc", frequency is set, ram through
								// linUART keep their defaults, and the flag block below still
								// runs.
								mcuHit.setFrequency(Integer.parseInt(cursor
										.getString(frequencyIndex)));
							}
							if (cursor.getString(ramIndex) != null) {
								mcuHit.setRam(Integer.parseInt(cursor
										.getString(ramIndex)));
							}
							if (cursor.getString(iONbIndex) != null) {
								mcuHit.setiONb(Integer.parseInt(cursor
										.getString(iONbIndex)));
							}
							if (cursor.getString(flashIndex) != null) {
								mcuHit.setFlash(Integer.parseInt(cursor
										.getString(flashIndex)));
							}
							if (cursor.getString(voltageMinIndex) != null) {
								mcuHit.setVoltageMin(Double.parseDouble(cursor
										.getString(voltageMinIndex)));
							}
							if (cursor.getString(voltageMaxIndex) != null) {
								mcuHit.setVoltageMax(Double.parseDouble(cursor
										.getString(voltageMaxIndex)));
							}
							if (cursor.getString(currentMinIndex) != null) {
								mcuHit.setCurrentMin(Double.parseDouble(cursor
										.getString(currentMinIndex)));
							}
							if (cursor.getString(currentMaxIndex) != null) {
								mcuHit.setCurrentMax(Double.parseDouble(cursor
										.getString(currentMaxIndex)));
							}
							if (cursor.getString(temperatureMinIndex) != null) {
								mcuHit.setTemperatureMin(Integer.parseInt(cursor
										.getString(temperatureMinIndex)));
							}
							if (cursor.getString(temperatureMaxIndex) != null) {
								mcuHit.setTemperatureMax(Integer.parseInt(cursor
										.getString(temperatureMaxIndex)));
							}
							if (cursor.getString(adc12bitIndex) != null) {
								mcuHit.setAdc12bit(Integer.parseInt(cursor
										.getString(adc12bitIndex)));
							}
							if (cursor.getString(adc16bitIndex) != null) {
								mcuHit.setAdc16bit(Integer.parseInt(cursor
										.getString(adc16bitIndex)));
							}
							if (cursor.getString(sdadcIndex) != null) {
								mcuHit.setSdadc(Integer.parseInt(cursor
										.getString(sdadcIndex)));
							}
							if (cursor.getString(dac12bitIndex) != null) {
								mcuHit.setDac12bit(Integer.parseInt(cursor
										.getString(dac12bitIndex)));
							}
							if (cursor.getString(compIndex) != null) {
								mcuHit.setComp(Integer.parseInt(cursor
										.getString(compIndex)));
							}
							if (cursor.getString(opampIndex) != null) {
								mcuHit.setOpamp(Integer.parseInt(cursor
										.getString(opampIndex)));
							}
							if (cursor.getString(timer16bitIndex) != null) {
								mcuHit.setTimer16bit(Integer.parseInt(cursor
										.getString(timer16bitIndex)));
							}
							if (cursor.getString(timer32bitIndex) != null) {
								mcuHit.setTimer32bit(Integer.parseInt(cursor
										.getString(timer32bitIndex)));
							}
							if (cursor.getString(canIndex) != null) {
								mcuHit.setCan(Integer.parseInt(cursor
										.getString(canIndex)));
							}
							if (cursor.getString(ethernetIndex) != null) {
								mcuHit.setEthernet(Integer.parseInt(cursor
										.getString(ethernetIndex)));
							}
							if (cursor.getString(i2CIndex) != null) {
								mcuHit.setI2C(Integer.parseInt(cursor
										.getString(i2CIndex)));
							}
							if (cursor.getString(i2SIndex) != null) {
								mcuHit.setI2S(Integer.parseInt(cursor
										.getString(i2SIndex)));
							}
							if (cursor.getString(sPIIndex) != null) {
								mcuHit.setsPI(Integer.parseInt(cursor
										.getString(sPIIndex)));
							}
							if (cursor.getString(uARTIndex) != null) {
								mcuHit.setuART(Integer.parseInt(cursor
										.getString(uARTIndex)));
							}
							if (cursor.getString(uSARTIndex) != null) {
								mcuHit.setuSART(Integer.parseInt(cursor
										.getString(uSARTIndex)));
							}
							if (cursor.getString(dataEpromIndex) != null) {
								mcuHit.setDataEprom(Integer.parseInt(cursor
										.getString(dataEpromIndex)));
							}
							if (cursor.getString(adc10bitIndex) != null) {
								mcuHit.setAdc10bit(Integer.parseInt(cursor
										.getString(adc10bitIndex)));
							}
							if (cursor.getString(public_priceIndex) != null) {
								mcuHit.setPublic_price(Double.parseDouble(cursor
										.getString(public_priceIndex)));
							}
							if (cursor.getString(timer8bitIndex) != null) {
								mcuHit.setTimer8bit(Integer.parseInt(cursor
										.getString(timer8bitIndex)));
							}
							if (cursor.getString(linUARTIndex) != null) {
								mcuHit.setLinUART(Integer.parseInt(cursor
										.getString(linUARTIndex)));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// Boolean.valueOf gives true only for "true" in any letter case. "1",
							// "yes" or "Y" give false without throwing, so a flag column that
							// stores 1 or 0 reads as false either way. A bad flag value therefore
							// never skips the rest of this block.
							if (cursor.getString(sDIOIndex) != null) {
								mcuHit.setsDIO(Boolean.valueOf(cursor
										.getString(sDIOIndex)));
							}
							if (cursor.getString(USBIndex) != null) {
								mcuHit.setUSB(Boolean
										.valueOf(cursor.getString(USBIndex)));
							}
							if (cursor.getString(dCMIIndex) != null) {
								mcuHit.setdCMI(Boolean.valueOf(cursor
										.getString(dCMIIndex)));
							}
							if (cursor.getString(cortex_eventIndex) != null) {
								mcuHit.setCortex_event(Boolean.valueOf(cursor
										.getString(cortex_eventIndex)));
							}
							if (cursor.getString(fATFSIndex) != null) {
								mcuHit.setfATFS(Boolean.valueOf(cursor
										.getString(fATFSIndex)));
							}
							if (cursor.getString(fMCIndex) != null) {
								mcuHit.setfMC(Boolean.valueOf(cursor
										.getString(fMCIndex)));
							}
							if (cursor.getString(fREERTOSIndex) != null) {
								mcuHit.setfREERTOS(Boolean.valueOf(cursor
										.getString(fREERTOSIndex)));
							}
							if (cursor.getString(fSMCIndex) != null) {
								mcuHit.setfSMC(Boolean.valueOf(cursor
										.getString(fSMCIndex)));
							}
							if (cursor.getString(hDMIIndex) != null) {
								mcuHit.sethDMI(Boolean.valueOf(cursor
										.getString(hDMIIndex)));
							}
							if (cursor.getString(iRTIMIndex) != null) {
								mcuHit.setiRTIM(Boolean.valueOf(cursor
										.getString(iRTIMIndex)));
							}
							if (cursor.getString(lCDIndex) != null) {
								mcuHit.setlCD(Boolean.valueOf(cursor
										.getString(lCDIndex)));
							}
							if (cursor.getString(lTDCIndex) != null) {
								mcuHit.setlTDC(Boolean.valueOf(cursor
										.getString(lTDCIndex)));
							}
							if (cursor.getString(lWIPIndex) != null) {
								mcuHit.setlWIP(Boolean.valueOf(cursor
										.getString(lWIPIndex)));
							}
							if (cursor.getString(rTCIndex) != null) {
								mcuHit.setrTC(Boolean.valueOf(cursor
										.getString(rTCIndex)));
							}
							// sAI is parsed as an int even though it sits among the flags. A
							// non-numeric value here throws and skips touchSensing, uSBotgfs and
							// uSBotghs for this row.
							if (cursor.getString(sAIIndex) != null) {
								mcuHit.setsAI(Integer.parseInt(cursor
										.getString(sAIIndex)));
							}
							if (cursor.getString(touchSensingIndex) != null) {
								mcuHit.setTouchSensing(Boolean.valueOf(cursor
										.getString(touchSensingIndex)));
							}
							if (cursor.getString(uSBotgfsIndex) != null) {
								mcuHit.setuSBotgfs(Boolean.valueOf(cursor
										.getString(uSBotgfsIndex)));
							}
							if (cursor.getString(uSBotghsIndex) != null) {
								mcuHit.setuSBotghs(Boolean.valueOf(cursor
										.getString(uSBotghsIndex)));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// These columns are looked up inside the try rather than with the others.
						// A result that lacks one of them only skips the rest of this block, and
						// the row is still read and added. A missing column among the ones looked
						// up earlier stops the whole read instead.
						try {
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("LPUART")) != null) {
								mcuHit.setLPUART(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("LPUART"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("DFSDM")) != null) {
								mcuHit.setDFSDM(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("DFSDM"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("DSIHOST")) != null) {
								mcuHit.setDSIHOST(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("DSIHOST"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("FMPI2C")) != null) {
								mcuHit.setFMPI2C(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("FMPI2C"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("HRTIM")) != null) {
								mcuHit.setHRTIM(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("HRTIM"))));
							}
							// LPTIM is parsed as an int. A non-numeric value skips QUADSPI through
							// TRNG, while the fields read before it stay set.
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("LPTIM")) != null) {
								mcuHit.setLPTIM(Integer.parseInt(cursor
										.getString(cursor
												.getColumnIndexOrThrow("LPTIM"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("QUADSPI")) != null) {
								mcuHit.setQUADSPI(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("QUADSPI"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("SDMMC")) != null) {
								mcuHit.setSDMMC(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("SDMMC"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("SPDIFRX")) != null) {
								mcuHit.setSPDIFRX(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("SPDIFRX"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("SWPMI")) != null) {
								mcuHit.setSWPMI(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("SWPMI"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("AES")) != null) {
								mcuHit.setAES(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("AES"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("DES")) != null) {
								mcuHit.setDES(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("DES"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("SHA")) != null) {
								mcuHit.setSHA(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("SHA"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("MD5")) != null) {
								mcuHit.setMD5(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("MD5"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("HMAC")) != null) {
								mcuHit.setHMAC(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("HMAC"))));
							}
							if (cursor.getString(cursor
									.getColumnIndexOrThrow("TRNG")) != null) {
								mcuHit.setTRNG(Boolean.valueOf(cursor
										.getString(cursor
												.getColumnIndexOrThrow("TRNG"))));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						// reading the text columns failed: close the cursor
						if (cursor != null && !cursor.isClosed()) {
							cursor.close();
						}
						e.printStackTrace();
					}
					// add the mcu
					list.add(mcuHit);
					// while there is some row left in the cursor
					while (cursor.moveToNext()) {
						// we create a new mcu
						MCU mcTmp = new MCU();
						// for every column, find the index of the column in the
						// cursor

						int mcxrefnameIndex = cursor
								.getColumnIndexOrThrow("refname");
						int mcxfamilyIndex = cursor
								.getColumnIndexOrThrow("family");
						int mcxserieIndex = cursor.getColumnIndexOrThrow("serie");
						int mcxlineIndex = cursor.getColumnIndexOrThrow("line");
						int mcxRPNIndex = cursor.getColumnIndexOrThrow("RPN");
						int mcxnameIndex = cursor.getColumnIndexOrThrow("name");
						int mcxcoreIndex = cursor.getColumnIndexOrThrow("core");
						int mcxfrequencyIndex = cursor
								.getColumnIndexOrThrow("frequency");
						int mcxramIndex = cursor.getColumnIndexOrThrow("ram");
						int mcxiONbIndex = cursor.getColumnIndexOrThrow("iONb");
						int mcxflashIndex = cursor
								.getColumnIndexOrThrow("flash");

						int mcxvoltageMinIndex = cursor
								.getColumnIndexOrThrow("voltageMin");
						int mcxvoltageMaxIndex = cursor
								.getColumnIndexOrThrow("voltageMax");
						int mcxcurrentMinIndex = cursor
								.getColumnIndexOrThrow("currentMin");
						int mcxcurrentMaxIndex = cursor
								.getColumnIndexOrThrow("currentMax");
						int mcxtemperatureMinIndex = cursor
								.getColumnIndexOrThrow("temperatureMin");
						int mcxtemperatureMaxIndex = cursor
								.getColumnIndexOrThrow("temperatureMax");
						int mcxadc12bitIndex = cursor
								.getColumnIndexOrThrow("adc12bit");
						int mcxadc16bitIndex = cursor
								.getColumnIndexOrThrow("adc16bit");
						int mcxsdadcIndex = cursor.getColumnIndexOrThrow("sdadc");
						int mcxdac12bitIndex = cursor
								.getColumnIndexOrThrow("dac12bit");
						int mcxcompIndex = cursor.getColumnIndexOrThrow("comp");
						int mcxopampIndex = cursor.getColumnIndexOrThrow("opamp");
						int mcxtimer16bitIndex = cursor
								.getColumnIndexOrThrow("timer16bit");
						int mcxtimer32bitIndex = cursor
								.getColumnIndexOrThrow("timer32bit");
						int mcxcanIndex = cursor.getColumnIndexOrThrow("can");
						int mcxethernetIndex = cursor
								.getColumnIndexOrThrow("ethernet");
						int mcxi2CIndex = cursor.getColumnIndexOrThrow("i2C");
						int mcxi2SIndex = cursor.getColumnIndexOrThrow("i2S");
						int mcxsPIIndex = cursor.getColumnIndexOrThrow("sPI");
						int mcxuARTIndex = cursor.getColumnIndexOrThrow("uART");
						int mcxuSARTIndex = cursor.getColumnIndexOrThrow("uSART");
						int mcxsDIOIndex = cursor.getColumnIndexOrThrow("sDIO");
						int mcxUSBIndex = cursor.getColumnIndexOrThrow("USB");
						int mcxcortex_eventIndex = cursor
								.getColumnIndexOrThrow("cortex_event");
						int mcxdCMIIndex = cursor.getColumnIndexOrThrow("dCMI");
						int mcxfATFSIndex = cursor.getColumnIndexOrThrow("fATFS");
						int mcxfMCIndex = cursor.getColumnIndexOrThrow("fMC");
						int mcxfREERTOSIndex = cursor
								.getColumnIndexOrThrow("fREERTOS");
						int mcxfSMCIndex = cursor.getColumnIndexOrThrow("fSMC");
						int mcxhDMIIndex = cursor.getColumnIndexOrThrow("hDMI");
						int mcxiRTIMIndex = cursor.getColumnIndexOrThrow("iRTIM");
						int mcxlCDIndex = cursor.getColumnIndexOrThrow("lCD");
						int mcxlTDCIndex = cursor.getColumnIndexOrThrow("lTDC");
						int mcxlWIPIndex = cursor.getColumnIndexOrThrow("lWIP");
						int mcxrTCIndex = cursor.getColumnIndexOrThrow("rTC");
						int mcxsAIIndex = cursor.getColumnIndexOrThrow("sAI");
						int mcxtouchSensingIndex = cursor
								.getColumnIndexOrThrow("touchSensing");
						int mcxmarketingStatusIndex = cursor
								.getColumnIndexOrThrow("marketingStatus");
						int mcxlinkIndex = cursor.getColumnIndexOrThrow("link");
						int mcxfunctionnalBlockDIagramIndex = cursor
								.getColumnIndexOrThrow("functionnalBlockDIagram");
						int mcxdescriptionIndex = cursor
								.getColumnIndexOrThrow("description");
						int mcxfeatureIndex = cursor.getColumnIndexOrThrow("feature");
						int mcxlongDescriptionIndex = cursor
								.getColumnIndexOrThrow("longDescription");
						int mcxuSBotgfsIndex = cursor
								.getColumnIndexOrThrow("uSBotgfs");
						int mcxuSBotghsIndex = cursor
								.getColumnIndexOrThrow("uSBotghs");
						int mcxdataEpromIndex = cursor
								.getColumnIndexOrThrow("dataEprom");
						int mcxadc10bitIndex = cursor
								.getColumnIndexOrThrow("adc10bit");
						int mcxpublic_priceIndex = cursor
								.getColumnIndexOrThrow("public_price");
						int mcxtimer8bitIndex = cursor
								.getColumnIndexOrThrow("timer8bit");
						int mcxlinUARTIndex = cursor.getColumnIndexOrThrow("linUART");

						// This try encloses the text fields and the nested numeric and flag
						// blocks. Only exceptions not caught inside reach the last catch of the
						// row, which prints the trace; the row is still added after it.
						try {
							// for every column of the cursor, if there is a
							// value, store it in the mcu
							if (cursor.getString(mcxrefnameIndex) != null) {
								mcTmp.setRefname(cursor
										.getString(mcxrefnameIndex));
							}

							if (cursor.getString(mcxfamilyIndex) != null) {
								mcTmp.setFamily(cursor
										.getString(mcxfamilyIndex));
							}

							if (cursor.getString(mcxserieIndex) != null) {
								mcTmp.setSerie(cursor.getString(mcxserieIndex));
							}

							if (cursor.getString(mcxlineIndex) != null) {
								mcTmp.setLine(cursor.getString(mcxlineIndex));
							}

							if (cursor.getString(mcxRPNIndex) != null) {
								mcTmp.setRPN(cursor.getString(mcxRPNIndex));
							}

							if (cursor.getString(mcxnameIndex) != null) {
								mcTmp.setName(cursor.getString(mcxnameIndex));
							}

							if (cursor.getString(mcxcoreIndex) != null) {
								mcTmp.setCore(cursor.getString(mcxcoreIndex));
							}

							if (cursor.getString(mcxmarketingStatusIndex) != null) {
								mcTmp.setMarketingStatus(cursor
										.getString(mcxmarketingStatusIndex));
							}

							if (cursor.getString(mcxlinkIndex) != null) {
								mcTmp.setLink(cursor.getString(mcxlinkIndex));
							}

							if (cursor.getString(mcxfunctionnalBlockDIagramIndex) != null) {
								mcTmp.setFunctionnalBlockDIagram(cursor
										.getString(mcxfunctionnalBlockDIagramIndex));
							}
							if (cursor.getString(mcxdescriptionIndex) != null) {
								mcTmp.setDescription(cursor
										.getString(mcxdescriptionIndex));
							}

							if (cursor.getString(mcxfeatureIndex) != null) {
								mcTmp.setFeature(cursor
										.getString(mcxfeatureIndex));
							}

							if (cursor.getString(mcxlongDescriptionIndex) != null) {
								mcTmp.setLongDescription(cursor
										.getString(mcxlongDescriptionIndex));
							}

							// Same rule as for the first row: a parse failure stops the remaining
							// numeric fields of this row only. The flag blocks below still run.
							try {
								if (cursor.getString(mcxfrequencyIndex) != null) {
									mcTmp.setFrequency(Integer.parseInt(cursor
											.getString(mcxfrequencyIndex)));
								}

								if (cursor.getString(mcxramIndex) != null) {
									mcTmp.setRam(Integer.parseInt(cursor
											.getString(mcxramIndex)));
								}

								if (cursor.getString(mcxiONbIndex) != null) {
									mcTmp.setiONb(Integer.parseInt(cursor
											.getString(mcxiONbIndex)));
								}

								if (cursor.getString(mcxflashIndex) != null) {
									mcTmp.setFlash(Integer.parseInt(cursor
											.getString(mcxflashIndex)));
								}

								if (cursor.getString(mcxvoltageMinIndex) != null) {
									mcTmp.setVoltageMin(Double.parseDouble(cursor
											.getString(mcxvoltageMinIndex)));
								}

								if (cursor.getString(mcxvoltageMaxIndex) != null) {
									mcTmp.setVoltageMax(Double.parseDouble(cursor
											.getString(mcxvoltageMaxIndex)));
								}

								if (cursor.getString(mcxcurrentMinIndex) != null) {
									mcTmp.setCurrentMin(Double.parseDouble(cursor
											.getString(mcxcurrentMinIndex)));
								}

								if (cursor.getString(mcxcurrentMaxIndex) != null) {
									mcTmp.setCurrentMax(Double.parseDouble(cursor
											.getString(mcxcurrentMaxIndex)));
								}

								if (cursor.getString(mcxtemperatureMinIndex) != null) {
									mcTmp.setTemperatureMin(Integer.parseInt(cursor
											.getString(mcxtemperatureMinIndex)));
								}

								if (cursor.getString(mcxtemperatureMaxIndex) != null) {
									mcTmp.setTemperatureMax(Integer.parseInt(cursor
											.getString(mcxtemperatureMaxIndex)));
								}

								if (cursor.getString(mcxadc12bitIndex) != null) {
									mcTmp.setAdc12bit(Integer.parseInt(cursor
											.getString(mcxadc12bitIndex)));
								}
								if (cursor.getString(mcxadc16bitIndex) != null) {
									mcTmp.setAdc16bit(Integer.parseInt(cursor
											.getString(mcxadc16bitIndex)));
								}
								if (cursor.getString(mcxsdadcIndex) != null) {
									mcTmp.setSdadc(Integer.parseInt(cursor
											.getString(mcxsdadcIndex)));
								}
								if (cursor.getString(mcxdac12bitIndex) != null) {
									mcTmp.setDac12bit(Integer.parseInt(cursor
											.getString(mcxdac12bitIndex)));
								}
								if (cursor.getString(mcxcompIndex) != null) {
									mcTmp.setComp(Integer.parseInt(cursor
											.getString(mcxcompIndex)));
								}
								if (cursor.getString(mcxopampIndex) != null) {
									mcTmp.setOpamp(Integer.parseInt(cursor
											.getString(mcxopampIndex)));
								}
								if (cursor.getString(mcxtimer16bitIndex) != null) {
									mcTmp.setTimer16bit(Integer.parseInt(cursor
											.getString(mcxtimer16bitIndex)));
								}
								if (cursor.getString(mcxtimer32bitIndex) != null) {
									mcTmp.setTimer32bit(Integer.parseInt(cursor
											.getString(mcxtimer32bitIndex)));
								}
								if (cursor.getString(mcxcanIndex) != null) {
									mcTmp.setCan(Integer.parseInt(cursor
											.getString(mcxcanIndex)));
								}
								if (cursor.getString(mcxethernetIndex) != null) {
									mcTmp.setEthernet(Integer.parseInt(cursor
											.getString(mcxethernetIndex)));
								}
								if (cursor.getString(mcxi2CIndex) != null) {
									mcTmp.setI2C(Integer.parseInt(cursor
											.getString(mcxi2CIndex)));
								}
								if (cursor.getString(mcxi2SIndex) != null) {
									mcTmp.setI2S(Integer.parseInt(cursor
											.getString(mcxi2SIndex)));
								}
								if (cursor.getString(mcxsPIIndex) != null) {
									mcTmp.setsPI(Integer.parseInt(cursor
											.getString(mcxsPIIndex)));
								}
								if (cursor.getString(mcxuARTIndex) != null) {
									mcTmp.setuART(Integer.parseInt(cursor
											.getString(mcxuARTIndex)));
								}
								if (cursor.getString(mcxuSARTIndex) != null) {
									mcTmp.setuSART(Integer.parseInt(cursor
											.getString(mcxuSARTIndex)));
								}
								if (cursor.getString(mcxdataEpromIndex) != null) {
									mcTmp.setDataEprom(Integer.parseInt(cursor
											.getString(mcxdataEpromIndex)));
								}
								if (cursor.getString(mcxadc10bitIndex) != null) {
									mcTmp.setAdc10bit(Integer.parseInt(cursor
											.getString(mcxadc10bitIndex)));
								}
								if (cursor.getString(mcxpublic_priceIndex) != null) {
									mcTmp.setPublic_price(Double.parseDouble(cursor
											.getString(mcxpublic_priceIndex)));
								}
								if (cursor.getString(mcxtimer8bitIndex) != null) {
									mcTmp.setTimer8bit(Integer.parseInt(cursor
											.getString(mcxtimer8bitIndex)));
								}
								if (cursor.getString(mcxlinUARTIndex) != null) {
									mcTmp.setLinUART(Integer.parseInt(cursor
											.getString(mcxlinUARTIndex)));
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

							// Unlike the first row, the LPUART to TRNG block is nested inside this
							// try. That block catches its own exceptions, so the catch of this try
							// is reached only by failures among sDIO to uSBotghs, which in
							// practice means the sAI parse.
							try {
								if (cursor.getString(mcxsDIOIndex) != null) {
									mcTmp.setsDIO(Boolean.valueOf(cursor
											.getString(mcxsDIOIndex)));
								}
								if (cursor.getString(mcxUSBIndex) != null) {
									mcTmp.setUSB(Boolean.valueOf(cursor
											.getString(mcxUSBIndex)));
								}
								if (cursor.getString(mcxdCMIIndex) != null) {
									mcTmp.setdCMI(Boolean.valueOf(cursor
											.getString(mcxdCMIIndex)));
								}
								if (cursor.getString(mcxcortex_eventIndex) != null) {
									mcTmp.setCortex_event(Boolean.valueOf(cursor
											.getString(mcxcortex_eventIndex)));
								}
								if (cursor.getString(mcxfATFSIndex) != null) {
									mcTmp.setfATFS(Boolean.valueOf(cursor
											.getString(mcxfATFSIndex)));
								}
								if (cursor.getString(mcxfMCIndex) != null) {
									mcTmp.setfMC(Boolean.valueOf(cursor
											.getString(mcxfMCIndex)));
								}
								if (cursor.getString(mcxfREERTOSIndex) != null) {
									mcTmp.setfREERTOS(Boolean.valueOf(cursor
											.getString(mcxfREERTOSIndex)));
								}
								if (cursor.getString(mcxfSMCIndex) != null) {
									mcTmp.setfSMC(Boolean.valueOf(cursor
											.getString(mcxfSMCIndex)));
								}
								if (cursor.getString(mcxhDMIIndex) != null) {
									mcTmp.sethDMI(Boolean.valueOf(cursor
											.getString(mcxhDMIIndex)));
								}
								if (cursor.getString(mcxiRTIMIndex) != null) {
									mcTmp.setiRTIM(Boolean.valueOf(cursor
											.getString(mcxiRTIMIndex)));
								}
								if (cursor.getString(mcxlCDIndex) != null) {
									mcTmp.setlCD(Boolean.valueOf(cursor
											.getString(mcxlCDIndex)));
								}
								if (cursor.getString(mcxlTDCIndex) != null) {
									mcTmp.setlTDC(Boolean.valueOf(cursor
											.getString(mcxlTDCIndex)));
								}
								if (cursor.getString(mcxlWIPIndex) != null) {
									mcTmp.setlWIP(Boolean.valueOf(cursor
											.getString(mcxlWIPIndex)));
								}
								if (cursor.getString(mcxrTCIndex) != null) {
									mcTmp.setrTC(Boolean.valueOf(cursor
											.getString(mcxrTCIndex)));
								}
								// sAI is parsed as an int here as well. A non-numeric value skips
								// touchSensing, uSBotgfs and uSBotghs, and the LPUART to TRNG
								// block, for this row.
								if (cursor.getString(mcxsAIIndex) != null) {
									mcTmp.setsAI(Integer.parseInt(cursor
											.getString(mcxsAIIndex)));
								}
								if (cursor.getString(mcxtouchSensingIndex) != null) {
									mcTmp.setTouchSensing(Boolean.valueOf(cursor
											.getString(mcxtouchSensingIndex)));
								}
								if (cursor.getString(mcxuSBotgfsIndex) != null) {
									mcTmp.setuSBotgfs(Boolean.valueOf(cursor
											.getString(mcxuSBotgfsIndex)));
								}
								if (cursor.getString(mcxuSBotghsIndex) != null) {
									mcTmp.setuSBotghs(Boolean.valueOf(cursor
											.getString(mcxuSBotghsIndex)));
								}

								// The columns are looked up inside the try, as for the first row,
								// so a missing one skips only the rest of this block.
								try {
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("LPUART")) != null) {
										mcTmp.setLPUART(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("LPUART"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("DFSDM")) != null) {
										mcTmp.setDFSDM(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("DFSDM"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("DSIHOST")) != null) {
										mcTmp.setDSIHOST(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("DSIHOST"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("FMPI2C")) != null) {
										mcTmp.setFMPI2C(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("FMPI2C"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("HRTIM")) != null) {
										mcTmp.setHRTIM(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("HRTIM"))));
									}
									// LPTIM is parsed as an int. A non-numeric value skips QUADSPI
									// through TRNG for this row.
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("LPTIM")) != null) {
										mcTmp.setLPTIM(Integer.parseInt(cursor
												.getString(cursor
														.getColumnIndexOrThrow("LPTIM"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("QUADSPI")) != null) {
										mcTmp.setQUADSPI(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("QUADSPI"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("SDMMC")) != null) {
										mcTmp.setSDMMC(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("SDMMC"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("SPDIFRX")) != null) {
										mcTmp.setSPDIFRX(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("SPDIFRX"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("SWPMI")) != null) {
										mcTmp.setSWPMI(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("SWPMI"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("AES")) != null) {
										mcTmp.setAES(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("AES"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("DES")) != null) {
										mcTmp.setDES(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("DES"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("SHA")) != null) {
										mcTmp.setSHA(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("SHA"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("MD5")) != null) {
										mcTmp.setMD5(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("MD5"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("HMAC")) != null) {
										mcTmp.setHMAC(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("HMAC"))));
									}
									if (cursor.getString(cursor
											.getColumnIndexOrThrow("TRNG")) != null) {
										mcTmp.setTRNG(Boolean.valueOf(cursor
												.getString(cursor
														.getColumnIndexOrThrow("TRNG"))));
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} catch (Exception e) {
								// reading the flag columns failed: close the cursor
								if (cursor != null && !cursor.isClosed()) {
									cursor.close();
								}
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// add the complete mcu to the list
						list.add(mcTmp);
					}
				} else {
					// if the query brings nothing, the list is empty
					Log.d("Table - MCU", "null");
				}
			} else {
				// if the query brings nothing, the list is empty
				Log.d("Table - MCU", "null");
			}
			// This close runs on the normal path, including when the cursor had no rows. The
			// isClosed() check keeps a cursor already closed by one of the catches above from
			// being closed twice. The close is skipped when an exception escapes to the catch
			// below.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			// Any exception that gets here is only printed. The list keeps whatever rows were
			// added before the failure, so the caller may receive a partial or empty result.
			e.printStackTrace();
		}
		// This close runs on every path that got past openDataBase(), because each exception from
		// the read is caught just above. It pairs with the openDataBase() call at the top of the
		// method.
		close();
		return list;
	}

	/*
	 * The queries below use openDataBase, selectCursorFromDBList and close, which this class inherits
	 * from DBAdapter.
	 */

    /**
     * Recupere une ligne MCU selon un RPN
     */
    public MCU getSelectedMCU(String RPN) {
        // Each call opens the database here and closes it at the end, whether a row was found,
        // none matched, or an exception was caught.
        openDataBase();
        MCU selectedMCU = null;
        Cursor c = null;
        try {
            // Quotes are doubled so the value stays inside the SQL literal
            String escapedRPN = RPN == null ? null : RPN.replace("'", "''");
            // The MCU whose RPN begins the given name matches, so a board's mounted device
            // (STM32F401RET6) finds its MCU (STM32F401RE). LIKE compares ASCII letters regardless
            // of case, and % or _ in an RPN act as wildcards. An RPN of A'B is sent as 'A''B'. A
            // null RPN is written into the query as the text null.
            String selectQuery = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, " +
                    "voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, " +
                    "adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, " +
                    "ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, " +
                    "dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, " +
                    "touchSensing, marketingStatus, link, functionnalBlockDIagram, " +
                    "description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, " +
                    "adc10bit, public_price, timer8bit, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, " +
                    "SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG" +
                    " FROM MCU WHERE '" + escapedRPN + "' LIKE RPN || '%'";

            // No selection arguments are passed, because the RPN is already written into the SQL
            // text.
            c = selectCursorFromDBList(selectQuery, null);

            // Only the first matching row is read. Further rows that match the LIKE pattern are
            // ignored.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {

                c.moveToFirst();
                // The MCU exists before the column lookups below, so an exception after this point
                // returns an MCU with only some fields set, or none, instead of null.
                selectedMCU = new MCU();

                int index_refname = c.getColumnIndexOrThrow("refname");
                int index_family = c.getColumnIndexOrThrow("family");
                int index_serie = c.getColumnIndexOrThrow("serie");
                int index_line = c.getColumnIndexOrThrow("line");
                int index_RPN = c.getColumnIndexOrThrow("RPN");
                int index_name = c.getColumnIndexOrThrow("name");
                int index_core = c.getColumnIndexOrThrow("core");
                int index_frequency = c.getColumnIndexOrThrow("frequency");
                int index_ram = c.getColumnIndexOrThrow("ram");
                int index_iONb = c.getColumnIndexOrThrow("iONb");
                int index_flash = c.getColumnIndexOrThrow("flash");
                int index_voltageMin = c.getColumnIndexOrThrow("voltageMin");
                int index_voltageMax = c.getColumnIndexOrThrow("voltageMax");
                int index_currentMin = c.getColumnIndexOrThrow("currentMin");
                int index_currentMax = c.getColumnIndexOrThrow("currentMax");
                int index_temperatureMin = c.getColumnIndexOrThrow("temperatureMin");
                int index_temperatureMax = c.getColumnIndexOrThrow("temperatureMax");
                int index_adc12bit = c.getColumnIndexOrThrow("adc12bit");
                int index_adc16bit = c.getColumnIndexOrThrow("adc16bit");
                int index_sdadc = c.getColumnIndexOrThrow("sdadc");
                int index_dac12bit = c.getColumnIndexOrThrow("dac12bit");
                int index_comp = c.getColumnIndexOrThrow("comp");
                int index_opamp = c.getColumnIndexOrThrow("opamp");
                int index_timer16bit = c.getColumnIndexOrThrow("timer16bit");
                int index_timer32bit = c.getColumnIndexOrThrow("timer32bit");
                int index_can = c.getColumnIndexOrThrow("can");
                int index_ethernet = c.getColumnIndexOrThrow("ethernet");
                int index_i2c = c.getColumnIndexOrThrow("i2C");
                int index_i2s = c.getColumnIndexOrThrow("i2S");
                int index_sdio = c.getColumnIndexOrThrow("sDIO");
                int index_spi = c.getColumnIndexOrThrow("sPI");
                int index_uart = c.getColumnIndexOrThrow("uART");
                int index_usart = c.getColumnIndexOrThrow("uSART");
                int index_usb = c.getColumnIndexOrThrow("USB");
                int index_cortex = c.getColumnIndexOrThrow("cortex_event");
                int index_dcmi = c.getColumnIndexOrThrow("dCMI");
                int index_fatfs = c.getColumnIndexOrThrow("fATFS");
                int index_fmc = c.getColumnIndexOrThrow("fMC");
                int index_freertos = c.getColumnIndexOrThrow("fREERTOS");
                int index_fsmc = c.getColumnIndexOrThrow("fSMC");
                int index_hdmi = c.getColumnIndexOrThrow("hDMI");
                int index_irtim = c.getColumnIndexOrThrow("iRTIM");
                int index_lcd = c.getColumnIndexOrThrow("lCD");
                int index_ltdc = c.getColumnIndexOrThrow("lTDC");
                int index_lwip = c.getColumnIndexOrThrow("lWIP");
                int index_rtc = c.getColumnIndexOrThrow("rTC");
                int index_sai = c.getColumnIndexOrThrow("sAI");
                int index_tpSensing = c.getColumnIndexOrThrow("touchSensing");
                int index_marketingStatus = c.getColumnIndexOrThrow("marketingStatus");
                int index_link = c.getColumnIndexOrThrow("link");
                int index_fbd = c.getColumnIndexOrThrow("functionnalBlockDIagram");
                int index_description = c.getColumnIndexOrThrow("description");
                int index_feature = c.getColumnIndexOrThrow("feature");
                int index_long_description = c.getColumnIndexOrThrow("longDescription");

                int index_uSBotgfs = c.getColumnIndexOrThrow("uSBotgfs");
                int index_uSBotghs = c.getColumnIndexOrThrow("uSBotghs");

                int index_dataEprom = c.getColumnIndexOrThrow("dataEprom");

                int index_adc10bit = c.getColumnIndexOrThrow("adc10bit");

                int index_public_price = c.getColumnIndexOrThrow("public_price");

                int index_timer8bit = c.getColumnIndexOrThrow("timer8bit");

                // A failure while reading the text columns skips all remaining columns
                try {

                    // A NULL column leaves the matching MCU field at whatever value the MCU
                    // already holds, because the setter is skipped.
                    if (c.getString(index_refname) != null) {
                        selectedMCU.setRefname(c.getString(index_refname));
                    }
                    if (c.getString(index_family) != null) {
                        selectedMCU.setFamily(c.getString(index_family));
                    }
                    if (c.getString(index_serie) != null) {
                        selectedMCU.setSerie(c.getString(index_serie));
                    }
                    if (c.getString(index_line) != null) {
                        selectedMCU.setLine(c.getString(index_line));
                    }
                    if (c.getString(index_RPN) != null) {
                        selectedMCU.setRPN(c.getString(index_RPN));
                    }
                    if (c.getString(index_name) != null) {
                        selectedMCU.setName(c.getString(index_name));
                    }
                    if (c.getString(index_core) != null) {
                        selectedMCU.setCore(c.getString(index_core));
                    }

                    if (c.getString(index_marketingStatus) != null) {
                        selectedMCU.setMarketingStatus(c.getString(index_marketingStatus));
                    }
                    if (c.getString(index_link) != null) {
                        selectedMCU.setLink(c.getString(index_link));
                    }
                    if (c.getString(index_fbd) != null) {
                        selectedMCU.setFunctionnalBlockDIagram(c.getString(index_fbd));
                    }
                    if (c.getString(index_description) != null) {
                        selectedMCU.setDescription(c.getString(index_description));
                    }
                    if (c.getString(index_feature) != null) {
                        selectedMCU.setFeature(c.getString(index_feature));
                    }
                    if (c.getString(index_long_description) != null) {
                        selectedMCU.setLongDescription(c.getString(index_long_description));
                    }

                    // A failing parse here skips only the numeric setters after it. Setters that
                    // ran before it keep their values, and the boolean block below still runs.
                    // Integer.parseInt throws NumberFormatException on text such as "72.0", "" or
                    // " 72", while Double.parseDouble accepts "3.6" or "3".
                    try {

                        if (c.getString(index_frequency) != null) {
                            selectedMCU.setFrequency(Integer.parseInt(c.getString(index_frequency)));
                        }
                        if (c.getString(index_ram) != null) {
                            selectedMCU.setRam(Integer.parseInt(c.getString(index_ram)));
                        }
                        if (c.getString(index_iONb) != null) {
                            selectedMCU.setiONb(Integer.parseInt(c.getString(index_iONb)));
                        }
                        if (c.getString(index_flash) != null) {
                            selectedMCU.setFlash(Integer.parseInt(c.getString(index_flash)));
                        }
                        if (c.getString(index_voltageMin) != null) {
                            selectedMCU.setVoltageMin(Double.parseDouble(c.getString(index_voltageMin)));
                        }
                        if (c.getString(index_voltageMax) != null) {
                            selectedMCU.setVoltageMax(Double.parseDouble(c.getString(index_voltageMax)));
                        }
                        if (c.getString(index_currentMin) != null) {
                            selectedMCU.setCurrentMin(Double.parseDouble(c.getString(index_currentMin)));
                        }
                        if (c.getString(index_currentMax) != null) {
                            selectedMCU.setCurrentMax(Double.parseDouble(c.getString(index_currentMax)));
                        }
                        if (c.getString(index_temperatureMin) != null) {
                            selectedMCU.setTemperatureMin(Integer.parseInt(c.getString(index_temperatureMin)));
                        }
                        if (c.getString(index_temperatureMax) != null) {
                            selectedMCU.setTemperatureMax(Integer.parseInt(c.getString(index_temperatureMax)));
                        }
                        if (c.getString(index_adc12bit) != null) {
                            selectedMCU.setAdc12bit(Integer.parseInt(c.getString(index_adc12bit)));
                        }
                        if (c.getString(index_adc16bit) != null) {
                            selectedMCU.setAdc16bit(Integer.parseInt(c.getString(index_adc16bit)));
                        }
                        if (c.getString(index_sdadc) != null) {
                            selectedMCU.setSdadc(Integer.parseInt(c.getString(index_sdadc)));
                        }
                        if (c.getString(index_dac12bit) != null) {
                            selectedMCU.setDac12bit(Integer.parseInt(c.getString(index_dac12bit)));
                        }
                        if (c.getString(index_comp) != null) {
                            selectedMCU.setComp(Integer.parseInt(c.getString(index_comp)));
                        }
                        if (c.getString(index_opamp) != null) {
                            selectedMCU.setOpamp(Integer.parseInt(c.getString(index_opamp)));
                        }
                        if (c.getString(index_timer16bit) != null) {
                            selectedMCU.setTimer16bit(Integer.parseInt(c.getString(index_timer16bit)));
                        }
                        if (c.getString(index_timer32bit) != null) {
                            selectedMCU.setTimer32bit(Integer.parseInt(c.getString(index_timer32bit)));
                        }
                        if (c.getString(index_can) != null) {
                            selectedMCU.setCan(Integer.parseInt(c.getString(index_can)));
                        }
                        if (c.getString(index_ethernet) != null) {
                            selectedMCU.setEthernet(Integer.parseInt(c.getString(index_ethernet)));
                        }
                        if (c.getString(index_i2c) != null) {
                            selectedMCU.setI2C(Integer.parseInt(c.getString(index_i2c)));
                        }
                        if (c.getString(index_i2s) != null) {
                            selectedMCU.setI2S(Integer.parseInt(c.getString(index_i2s)));
                        }
                        if (c.getString(index_spi) != null) {
                            selectedMCU.setsPI(Integer.parseInt(c.getString(index_spi)));
                        }
                        if (c.getString(index_uart) != null) {
                            selectedMCU.setuART(Integer.parseInt(c.getString(index_uart)));
                        }
                        if (c.getString(index_usart) != null) {
                            selectedMCU.setuSART(Integer.parseInt(c.getString(index_usart)));
                        }
                        if (c.getString(index_dataEprom) != null) {
                            selectedMCU.setDataEprom(Integer.parseInt(c.getString(index_dataEprom)));
                        }
                        if (c.getString(index_adc10bit) != null) {
                            selectedMCU.setAdc10bit(Integer.parseInt(c.getString(index_adc10bit)));
                        }
                        if (c.getString(index_public_price) != null) {
                            selectedMCU.setPublic_price(Double.parseDouble(c.getString(index_public_price)));
                        }
                        if (c.getString(index_timer8bit) != null) {
                            selectedMCU.setTimer8bit(Integer.parseInt(c.getString(index_timer8bit)));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Boolean.valueOf never throws. It gives true only for "true" in any letter
                    // case, so stored values such as "1" or "yes" become false. In this block only
                    // the sAI parse can stop the remaining setters.
                    try {

                        if (c.getString(index_sdio) != null) {
                            selectedMCU.setsDIO(Boolean.valueOf(c.getString(index_sdio)));
                        }
                        if (c.getString(index_usb) != null) {
                            selectedMCU.setUSB(Boolean.valueOf(c.getString(index_usb)));
                        }
                        if (c.getString(index_dcmi) != null) {
                            selectedMCU.setdCMI(Boolean.valueOf(c.getString(index_dcmi)));
                        }
                        if (c.getString(index_cortex) != null) {
                            selectedMCU.setCortex_event(Boolean.valueOf(c.getString(index_cortex)));
                        }
                        if (c.getString(index_fatfs) != null) {
                            selectedMCU.setfATFS(Boolean.valueOf(c.getString(index_fatfs)));
                        }
                        if (c.getString(index_fmc) != null) {
                            selectedMCU.setfMC(Boolean.valueOf(c.getString(index_fmc)));
                        }
                        if (c.getString(index_freertos) != null) {
                            selectedMCU.setfREERTOS(Boolean.valueOf(c.getString(index_freertos)));
                        }
                        if (c.getString(index_fsmc) != null) {
                            selectedMCU.setfSMC(Boolean.valueOf(c.getString(index_fsmc)));
                        }
                        if (c.getString(index_hdmi) != null) {
                            selectedMCU.sethDMI(Boolean.valueOf(c.getString(index_hdmi)));
                        }
                        if (c.getString(index_irtim) != null) {
                            selectedMCU.setiRTIM(Boolean.valueOf(c.getString(index_irtim)));
                        }
                        if (c.getString(index_lcd) != null) {
                            selectedMCU.setlCD(Boolean.valueOf(c.getString(index_lcd)));
                        }
                        if (c.getString(index_ltdc) != null) {
                            selectedMCU.setlTDC(Boolean.valueOf(c.getString(index_ltdc)));
                        }
                        if (c.getString(index_lwip) != null) {
                            selectedMCU.setlWIP(Boolean.valueOf(c.getString(index_lwip)));
                        }
                        if (c.getString(index_rtc) != null) {
                            selectedMCU.setrTC(Boolean.valueOf(c.getString(index_rtc)));
                        }
                        // sAI is parsed as an integer inside the boolean block. A non-integer
                        // value here skips touchSensing, uSBotgfs and uSBotghs.
                        if (c.getString(index_sai) != null) {
                            selectedMCU.setsAI(Integer.parseInt(c.getString(index_sai)));
                        }
                        if (c.getString(index_tpSensing) != null) {
                            selectedMCU.setTouchSensing(Boolean.valueOf(c.getString(index_tpSensing)));
                        }

                        if (c.getString(index_uSBotgfs) != null) {
                            selectedMCU.setuSBotgfs(Boolean.valueOf(c.getString(index_uSBotgfs)));
                        }
                        if (c.getString(index_uSBotghs) != null) {
                            selectedMCU.setuSBotghs(Boolean.valueOf(c.getString(index_uSBotghs)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // These columns are looked up by name on each read instead of through cached
                    // indexes. A failure here affects only this last block, because the earlier
                    // blocks have already run.
                    try {

                        if (c.getString(c.getColumnIndexOrThrow("LPUART")) != null) {
                            selectedMCU.setLPUART(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("LPUART"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DFSDM")) != null) {
                            selectedMCU.setDFSDM(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DFSDM"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DSIHOST")) != null) {
                            selectedMCU.setDSIHOST(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DSIHOST"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("FMPI2C")) != null) {
                            selectedMCU.setFMPI2C(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("FMPI2C"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("HRTIM")) != null) {
                            selectedMCU.setHRTIM(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("HRTIM"))));
                        }
                        // LPTIM is the only integer in this block. If its text does not parse, the
                        // flags from QUADSPI to TRNG stay unset.
                        if (c.getString(c.getColumnIndexOrThrow("LPTIM")) != null) {
                            selectedMCU.setLPTIM(Integer.parseInt(c.getString(c.getColumnIndexOrThrow("LPTIM"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("QUADSPI")) != null) {
                            selectedMCU.setQUADSPI(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("QUADSPI"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SDMMC")) != null) {
                            selectedMCU.setSDMMC(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SDMMC"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SPDIFRX")) != null) {
                            selectedMCU.setSPDIFRX(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SPDIFRX"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SWPMI")) != null) {
                            selectedMCU.setSWPMI(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SWPMI"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("AES")) != null) {
                            selectedMCU.setAES(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("AES"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DES")) != null) {
                            selectedMCU.setDES(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DES"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SHA")) != null) {
                            selectedMCU.setSHA(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SHA"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("MD5")) != null) {
                            selectedMCU.setMD5(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("MD5"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("HMAC")) != null) {
                            selectedMCU.setHMAC(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("HMAC"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("TRNG")) != null) {
                            selectedMCU.setTRNG(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("TRNG"))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // No row matched, or the cursor is null, so the method returns null.
                Log.d("Table - MCU", "null");
            }

            // This runs whether or not a row was found, as long as no exception escaped from
            // above.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after any Exception in the block above, because every one of them is
        // caught before this line.
        close();
        return selectedMCU;
    }

	/*
	 * Queries that read MCU, family, description and product type data from the
	 * database and return them as lists.
	 */


	// ************************** MCU TABLE STARTS
	// ************************//

	public ArrayList<String> getSearchedMCVsFromMCUTable(String query) {

		ArrayList<String> list = new ArrayList<String>();
		openDataBase();
		try {
			// retrieving mcu list, quotes escaped for the sql literal
			query = "SELECT RPN FROM MCU WHERE RPN LIKE '"
					+ String.valueOf(query).replace("'", "''")
					+ "%' ORDER BY RPN";
			Log.d("Query", "" + query);
			Cursor c = selectCursorFromDBList(query, null);
			// moveToFirst here already positions the cursor. The first row is read below, and the
			// loop reads the rest.
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				int colRPN = c.getColumnIndexOrThrow("RPN");
				try {
					if (c.getString(colRPN) != null) {
						list.add(c.getString(colRPN));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colRPN_next = c.getColumnIndexOrThrow("RPN");
					try {
						if (c.getString(colRPN_next) != null) {
							list.add(c.getString(colRPN_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			// The cursor is closed before the database is closed at the end.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after any Exception, since the catch above swallows it.
		close();

		return list;
	}

	// getting the distinct families of the mcu table
	public ArrayList<String> getMCUBasedOnFamily() {

		ArrayList<String> list = new ArrayList<String>();
		// The prompt entry always comes first, and the families follow in the order DISTINCT
		// returns them.
		list.add("Select STM");
		openDataBase();
		try {
			String MCU_query = "";
			MCU_query = "SELECT DISTINCT family FROM MCU";

			Log.d("Query", "" + MCU_query);
			Cursor c = selectCursorFromDBList(MCU_query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c
						.getColumnIndexOrThrow("family");
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling family combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("family");
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// ************************ MCU TABLE ENDS ************************//

	// ******************* SPINNER OPERATIONS STARTS ******************//

	// retrieving family from table and fill in the family combobox
	public ArrayList<String> getFamilyFromDescriptionTable() {

		ArrayList<String> list = new ArrayList<String>();

		openDataBase();
		try {
			String query = "";

			// DISTINCT applies to the name and description pair, so a family with two different
			// descriptions appears twice.
			query = "SELECT DISTINCT familyName, familyDescription FROM description ORDER BY familyName";

			Log.d("Query", "" + query);
			Cursor c = selectCursorFromDBList(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c
						.getColumnIndexOrThrow("familyName");
				int colFamilyDescription = c
						.getColumnIndexOrThrow("familyDescription");
				try {
					// Blank or whitespace-only family names are skipped. A null description still
					// gets concatenated and shows as "null".
					if (c.getString(colFmailyName) != null
							&& !c.getString(colFmailyName).trim()
									.equals("")
							&& c.getString(colFmailyName).trim()
									.length() > 0) {
						list.add(c.getString(colFmailyName)
								+ " "
								+ mContext.getResources().getString(
										R.string.hyphen_symbol)
								+ " "
								+ c.getString(colFamilyDescription));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling family combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("familyName");
					int colFamilyDescription_next = c
							.getColumnIndexOrThrow("familyDescription");
					try {
						if (c.getString(colFamilyName_next) != null
								&& !c.getString(colFamilyName_next)
										.trim().equals("")
								&& c.getString(colFamilyName_next)
										.trim().length() > 0) {
							list.add(c.getString(colFamilyName_next)
									+ " "
									+ mContext.getResources()
											.getString(
													R.string.hyphen_symbol)
									+ " "
									+ c.getString(colFamilyDescription_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - description", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// ************************* SPINNER OPERATIONS ENDS
	// ********************************//

	// retrieving product type from mcu table and description table and fill in
	// the combobox
	public ArrayList<ProductType> getProductTypeFromDescriptionTable(
			String searchtext) {

		ProductType productType;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		// The "_" / "*" entry is always first, even when the query returns no rows.
		list.add(new ProductType("_", "*"));

		openDataBase();
		try {
			String query = "";

			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			// The type is the single character right after the search prefix. For the text "AB"
			// and rpn "ABC12", length('AB')+1 = 3, so substr gives "C". An rpn equal to the prefix
			// yields an empty type.
			query = "SELECT DISTINCT substr(rpn, "
					+ "length('"
					+ escapedText
					+ "')"
					+ "+1, 1) AS type, productTypeName, "
					+ "productTypeDescription "
					+ "FROM MCU AS M1 "
					+ "left JOIN  description AS M2 on type = M2.productTypeName "
					+ "WHERE rpn LIKE '" + escapedText + "%' "
					+ "ORDER BY type";

			Log.d("query", "" + query);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(query, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				productType = new ProductType();

				int colFmailyName = c
						.getColumnIndexOrThrow("type");

				int colFamilyDescription = c
						.getColumnIndexOrThrow("productTypeDescription");
				try {
					if (c.getString(colFmailyName) != null) {
						productType.setName(c.getString(colFmailyName));
						// A description stored as the text "null" counts as missing, just like a
						// SQL NULL, and the value falls back to the bare letter.
						if ((c.getString(colFamilyDescription) != null && !"null"
								.equals(c.getString(colFamilyDescription)))) {
							// Entries read "letter : description", for example "C : some
							// description".
							productType.setValue(c
									.getString(colFmailyName)
									+ " : "
									+ c.getString(colFamilyDescription));
						} else {
							productType.setValue(c
									.getString(colFmailyName));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Added even when the type is null, in which case this method sets neither name
				// nor value.
				list.add(productType);

				while (c.moveToNext()) {

					productType = new ProductType();

					// filling product type combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					int colFamilyDescription_next = c
							.getColumnIndexOrThrow("productTypeDescription");
					try {
						if (c.getString(colFamilyName_next) != null) {
							productType.setName(c
									.getString(colFamilyName_next));
							if ((c.getString(colFamilyDescription_next) != null && !"null"
									.equals(c.getString(colFamilyDescription_next)))) {
								productType
										.setValue(c
												.getString(colFamilyName_next)
												+ " : "
												+ c.getString(colFamilyDescription_next));
							} else {
								productType.setValue(c
										.getString(colFamilyName_next));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(productType);
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// retrieving product type from mcu table and description table and fill in
	// the combobox
	public ArrayList<ProductType> getProductTypeFromDescriptionTableAndMCU(
			String searchtext) {

		ProductType productType = null;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		ArrayList<String> MAINLIST = new ArrayList<String>();

		list.add(new ProductType("_", "*"));

		openDataBase();
		try {

			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			// STEP 1 : QUERY TO ACCESS THE FIRST VALUE OF MCU
			String query1 = "";
			// Uses the same next-character extraction as getProductTypeFromDescriptionTable. Only
			// the distinct letters are kept, and descriptions are looked up per letter below.
			query1 = "SELECT DISTINCT substr(rpn, " + "length('" + escapedText
					+ "')" + "+1, 1) AS type " + "FROM MCU " + "WHERE rpn LIKE '"
					+ escapedText + "%' " + "ORDER BY type";

			// STEP 1 : FILLING AN ARRAY WITH FIRST MCU VALUES
			Log.d("query", "" + query1);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(query1, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow("type");
				try {
					if (c.getString(colFmailyName) != null) {
						// collecting the product type letters
						MAINLIST.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					productType = new ProductType();
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					try {
						if (c.getString(colFamilyName_next) != null) {
							// collecting the product type letters
							MAINLIST.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}

			// STEP 2 : RETRIEVING THE PRODUCTTYPEDESCRIPTION BASED ON THE FIRST
			// VALUES OF MCU
			for (int i = 0; i < MAINLIST.size(); i++) {
				try {
					String query2 = "";

					// LIKE without wildcards compares the whole value, but in SQLite it is
					// case-insensitive for ASCII. Only familyName gets the escaped text.
					query2 = "SELECT DISTINCT productTypeDescription FROM description WHERE productTypeName LIKE '"
							+ MAINLIST.get(i)
							+ "' "
							+ "AND familyName LIKE '"
							+ escapedText + "'";

					c = null;
					try {
						c = selectCursorFromDBList(query2, null);
						productType = new ProductType();
						productType.setName(MAINLIST.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (c != null && c.getCount() > 0 && c.moveToFirst()) {
						c.moveToFirst();

						int colFamilyDescription = c
								.getColumnIndexOrThrow("productTypeDescription");
						try {
							if ((c.getString(colFamilyDescription) != null && !"null"
									.equals(c.getString(colFamilyDescription)))) {
								productType.setValue(MAINLIST.get(i)
										+ " : "
										+ c.getString(colFamilyDescription));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// The bare letter is used only when no description row exists. A row whose
						// description is null or "null" leaves the value unset here.
						productType.setValue(MAINLIST.get(i));
						Log.d("Table - Package", "null");
					}
					if (c != null && !c.isClosed()) {
						c.close();
					}
					list.add(productType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// retrieving product type from mcu table and fill in the combobox
	public ArrayList<ProductType> getMCUBasedOnProductType(String searchtext) {

		ProductType productType;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		list.add(new ProductType("_", "*"));

		openDataBase();
		try {
			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			String MCU_query = "";
			MCU_query = "SELECT DISTINCT substr(rpn, " + "length('" + escapedText
					+ "')" + "+1, 1) AS type " + "FROM MCU " + "WHERE rpn LIKE '"
					+ escapedText + "%' " + "ORDER BY type";

			Log.d("query", "" + MCU_query);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(MCU_query, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				productType = new ProductType();

				int colFmailyName = c.getColumnIndexOrThrow("type");
				try {

					String temp_check = "";
					if (c.getString(colFmailyName) != null) {
						temp_check = c.getString(colFmailyName);
						productType
								.setName(c.getString(colFmailyName));
					}
					// temp_check stays "" when the type is null, so these comparisons never see
					// null. The letters map to fixed labels regardless of case, and any other
					// letter is shown as is.
					if (temp_check.equalsIgnoreCase("F")) {
						productType.setValue(temp_check + " : "
								+ "Foundation");
					} else if (temp_check.equalsIgnoreCase("L")) {
						productType.setValue(temp_check + " : "
								+ "Ultra-low power");
					} else if (temp_check.equalsIgnoreCase("A")) {
						productType.setValue(temp_check + " : "
								+ "Automotive");
					} else if (temp_check.equalsIgnoreCase("S")) {
						productType.setValue(temp_check + " : "
								+ "Mainstream");
					} else {
						productType.setValue(temp_check);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				list.add(productType);

				while (c.moveToNext()) {

					productType = new ProductType();

					// filling product type combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					try {

						String temp_check = "";
						if (c.getString(colFamilyName_next) != null) {
							temp_check = c
									.getString(colFamilyName_next);
							productType.setName(c
									.getString(colFamilyName_next));
						}
						if (temp_check.equalsIgnoreCase("F")) {
							productType.setValue(temp_check + " : "
									+ "Foundation");
						} else if (temp_check.equalsIgnoreCase("L")) {
							productType.setValue(temp_check + " : "
									+ "Ultra-low power");
						} else if (temp_check.equalsIgnoreCase("A")) {
							productType.setValue(temp_check + " : "
									+ "Automotive");
						} else if (temp_check.equalsIgnoreCase("S")) {
							productType.setValue(temp_check + " : "
									+ "Mainstream");
						} else {
							productType.setValue(temp_check);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					list.add(productType);
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// getting the distinct values of a column of the mcu table for a family
	public ArrayList<String> getSearchedMCVsBasedOnFamily(String select,
			String family, String where, String orderBy) {

		ArrayList<String> list = new ArrayList<String>();

		// A blank first entry is always present.
		list.add("");

		openDataBase();
		try {
			String MCU_query = "";

			// quotes escaped for the sql literal
			MCU_query = "SELECT DISTINCT " + select + " FROM MCU WHERE family LIKE '"
					+ String.valueOf(family).replace("'", "''")
					+ "' ORDER BY " + select;
			Log.d("Query", "" + MCU_query);
			Cursor c = selectCursorFromDBList(MCU_query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow(select);
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow(select);
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// getting the values of the given column for the given query
	public ArrayList<String> getSearchedMCVsBasedOnQuery(String query, String column) {

		ArrayList<String> list = new ArrayList<String>();

		// A blank first entry is always present. The "0" filter below counts it in list.size().
		list.add("");

		openDataBase();
		try {
			Log.d("Query", "" + query);

			// The query runs as given. column must name a column of its result, or
			// getColumnIndexOrThrow fails and only the blank entry is returned.
			Cursor c = selectCursorFromDBList(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow(column);
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow(column);
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A "0" entry is dropped only when there is at least one other real value besides
				// the leading blank. For ["", "0", "64"] this gives ["", "64"], while ["", "0"] is
				// kept. remove(Object) drops only the first "0". The "ethernet" column keeps its
				// "0".
				if (!column.equals("ethernet") && list.size() > 2) {
					if (list.contains("0")) {
						list.remove("0");
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// checking whether the TYPE column of the query result enables a field
	public boolean getSearchedMCVsBooleansToEnable(String query) {
		// Stays false when the query fails or returns no rows.
		boolean valueToReturn = false;

		openDataBase();
		try {
			Log.d("Query", "" + query);

			Cursor c = selectCursorFromDBList(query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				// With exactly one row, the TYPE text decides. Boolean.valueOf is true only for
				// "true" in any case, and a null TYPE gives false. Two or more rows always give
				// true, and no rows give false.
				if (c.getCount() == 1) {
					if (c.getString(c.getColumnIndexOrThrow("TYPE")) != null) {
						valueToReturn = Boolean.valueOf(c.getString(c
								.getColumnIndexOrThrow("TYPE")));
					}
				} else {
					valueToReturn = true;
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return valueToReturn;
	}

	// getting list of boolean field value based on the selected value of
	// spinner for file storage
	public ArrayList<Boolean> getSearchedMCVsBooleanFileldsToEnable(String query) {

		ArrayList<Boolean> list = new ArrayList<Boolean>();

		openDataBase();
		try {
			Log.d("Query", "" + query);

			Cursor c = selectCursorFromDBList(query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				try {
					if (c.getString(c.getColumnIndexOrThrow("TYPE")) != null) {
						// Any text other than "true" becomes false. Rows with a null TYPE are
						// skipped, so the list can be shorter than the row count.
						list.add(Boolean.valueOf(c.getString(c
								.getColumnIndexOrThrow("TYPE"))));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					try {
						if (c.getString(c
								.getColumnIndexOrThrow("TYPE")) != null) {
							list.add(Boolean.valueOf(c.getString(c
									.getColumnIndexOrThrow("TYPE"))));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	/*
	 * Each method takes or builds a raw SQL string, reads one named column row by row, and swallows
	 * every exception with a stack trace, so callers get an empty list, an empty map or a zero instead
	 * of an error. All methods except getPackagesOfSelectedFamilyAsOpenDb open the database at the
	 * start and close it before returning.
	 */

    /*
     * getting the min value from mcu table for selected column..
     * execute raw query..
     */
    public int getMinValueFromMUCOfSelectedColumn(String query) {
        // 0 is returned for an empty result, a null, or a value Integer.parseInt rejects such as
        // "3.5", so a stored minimum of 0 cannot be told apart from a failed read.
        int minimumValue = 0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            // getCount() > 0 together with moveToFirst() puts the cursor on row one before the
            // first read; a null or empty cursor goes to the log branch and the default is
            // returned.
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                // The query must name its result column MIN, e.g. SELECT MIN(x) AS MIN. Otherwise
                // getColumnIndexOrThrow throws IllegalArgumentException, the outer catch takes
                // over, and 0 is returned.
                int minimum = cur.getColumnIndexOrThrow("MIN");

                try {
                    if (cur.getString(minimum) != null) {
                        try {
                            minimumValue = Integer.parseInt(cur.getString(minimum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so every call ends with the database closed.
        this.close();
        return minimumValue;
    }

    /*
     * getting the max value from mcu table for selected column..
     * execute raw query..
     */
    public int getMaxValueFromMUCOfSelectedColumn(String query) {
        // Same rules as the minimum: 0 for an empty result, a null or a non-integer value.
        int maximumValue = 0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                // The query must name its result column MAX, or the outer catch takes over and 0
                // is returned.
                int maximum = cur.getColumnIndexOrThrow("MAX");

                try {
                    if (cur.getString(maximum) != null) {
                        try {
                            maximumValue = Integer.parseInt(cur.getString(maximum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return maximumValue;
    }

    /*
     * getting the values from mcu table for selected column..
     * execute raw query..
     */
    public ArrayList<Integer> getRangeValueFromMUCOfSelectedColumn(String query) {
        // The query must return a column named value; a missing column sends control to the outer
        // catch with whatever was collected so far.
        ArrayList<Integer> valueIntegers = new ArrayList<Integer>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        // Only the first row gets this substitution: a stored 0 there is added as
                        // 2, while a 0 in any later row is added as 0. The sort below then moves
                        // the 2 into place, so rows 0, 1, 5 give [1, 2, 5].
                        if (Integer.parseInt(cur.getString(trace_nb)) == 0) {
                            valueIntegers.add(2);
                        } else {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row one was read above, so this loop starts at row two.
                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null) {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Ascending order, and duplicates are kept.
                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
   * getting the values from mcu table for selected column and change into double: 3.3 ok 3.355 ==3.36..
   * execute raw query..
   */
    public ArrayList<Double> getRangeValueAsDoubleDataFromMUCOfSelectedColumn(String query) {
        ArrayList<Double> valueIntegers = new ArrayList<Double>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        if (Double.parseDouble(cur.getString(trace_nb)) != 0) {
                            double d = Double.parseDouble(cur.getString(trace_nb));
                            // Rounds to two decimals by scaling: 2.456 becomes 245.6, rounds to
                            // 246 and divides back to 2.46, while 3.3 stays 3.3. Values that parse
                            // to 0 are left out entirely.
                            double d2 = (double) Math.round(d * 100) / 100;
                            valueIntegers.add(d2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null && Double.parseDouble(cur.getString(trace_nb1)) != 0) {
                            double d = Double.parseDouble(cur.getString(trace_nb1));
                            double d2 = (double) Math.round(d * 100) / 100;
                            // Duplicates are judged after rounding, so 2.456 and 2.461 both become
                            // 2.46 and only one is kept. The first row needs no check because the
                            // list is still empty then.
                            if (!valueIntegers.contains(d2)) {
                                valueIntegers.add(d2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
     * getting the values from mcu table for selected column..
     * execute raw query..
     */
    public Double getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame(String query) {
        // Only the first row is read. The result stays 0.0 when there is no row or the value is
        // null, zero or not a number, and it is returned unrounded, unlike the list version above.
        Double valueIntegers = 0.0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        if (Double.parseDouble(cur.getString(trace_nb)) != 0) {
                            valueIntegers = Double.parseDouble(cur.getString(trace_nb));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
     * getting the values from mcu table for added two query single values..
     * execute raw query..
     */
    public ArrayList<Integer> getRangeValueFromMUCOfTempratureOrVoltage(String query, String query1) {
        ArrayList<Integer> valueIntegers = new ArrayList<Integer>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    // Rows of the first query are added as they come, with no duplicate check.
                    if (cur.getString(trace_nb) != null) {
                        valueIntegers.add(Integer.parseInt(cur.getString(trace_nb)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null) {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                Log.d("Table - MCU", "null");

            }

            Log.d("Query", "" + query1);
            Cursor cur1 = selectCursorFromDBList(query1, null);
            if (cur1 != null && cur1.getCount() > 0 && cur1.moveToFirst()) {
                cur1.moveToFirst();

                int trace_nb = cur1.getColumnIndexOrThrow("value");
                try {
                    if (cur1.getString(trace_nb) != null) {
                        // Values from query1 are added only when not already present, but the
                        // first query's own duplicates are kept; rows 3, 3 followed by 3, 4 give
                        // [3, 3, 4].
                        if (!valueIntegers.contains(Integer.parseInt(cur1.getString(trace_nb)))) {
                            valueIntegers.add(Integer.parseInt(cur1.getString(trace_nb)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur1.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur1.getColumnIndexOrThrow("value");
                    try {
                        // There is no null check here; a null makes Integer.parseInt throw
                        // NumberFormatException, the catch absorbs it, and the row is skipped.
                        if (!valueIntegers.contains(Integer.parseInt(cur1.getString(trace_nb1)))) {
                            valueIntegers.add(Integer.parseInt(cur1.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("Temp List", "---" + valueIntegers);
                // Sorting happens only inside this branch, so if query1 returns no rows the list
                // keeps the first query's row order and its duplicates.
                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur1 != null && !cur1.isClosed()) {
                cur1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
      * get all favorites..
      * execute raw query..
     */

      public ArrayList<String> getFavorites(){
          ArrayList<String> favoritesListp = new ArrayList<>();
          openDataBase();
          try {
              String query = "" +
                         "SELECT favorites " +
                         "FROM favorites";

              Log.d("query", "" + query);
              Cursor cursor = null;
              try{
                  cursor = selectCursorFromDBList(query, null);
              } catch (Exception e){
                  e.printStackTrace();
              }

              // A failed query leaves cursor null, which falls through to the log branch and an
              // empty list.
              if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                  cursor.moveToFirst();

                  // A missing favorites column throws here, outside the inner try, so the outer
                  // catch returns an empty list.
                  int eprom = cursor.getColumnIndexOrThrow("favorites");
                  try {
                      if (cursor.getString(eprom) != null) {
                          favoritesListp.add(cursor.getString(eprom));
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                  // No de-duplication: every non-null row is added in query order.
                  while (cursor.moveToNext()) {    // Move through all the Cursor
                      int eprom1 = cursor.getColumnIndexOrThrow("favorites");
                      try {
                          if (cursor.getString(eprom1) != null) {
                              favoritesListp.add(cursor.getString(eprom1));
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }

              }else {
                  Log.d("Table - favorites", "null");
              }
              if (cursor != null && !cursor.isClosed()) {
                  cursor.close();
              }
          }catch (Exception e){
              e.printStackTrace();
          }
          close();
          return favoritesListp;
      }

    /*
       * get values of all packages..
       * get all info of packages...
       * execute raw query..
      */

    public ArrayList<Pack> getAllPackagesFromPackageTable(){
        ArrayList<Pack> packages = new ArrayList<>();
        openDataBase();
        try {
            String query = "" +
                        "SELECT id, packageName, URL " +
                        "FROM Package";

            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();
                // A Pack is created for every row, and a null column is simply left unset on it.
                Pack pack1 = new Pack();

                // All three columns must be in the result, or the outer catch returns an empty
                // list.
                int id = cursor.getColumnIndexOrThrow("id");
                int packagename = cursor.getColumnIndexOrThrow("packageName");
                int url = cursor.getColumnIndexOrThrow("URL");

                try {
                    if (cursor.getString(id) != null) {
                        pack1.setId(cursor.getString(id));
                    }
                    if (cursor.getString(packagename) != null) {
                        pack1.setPackageName(cursor.getString(packagename));
                    }
                    if (cursor.getString(url) != null) {
                        pack1.setURL(cursor.getString(url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Added even if reading a column threw, so the list holds one Pack per row.
                packages.add(pack1);
                while (cursor.moveToNext()) {    // Move through all the Cursor
                    Pack pack = new Pack();

                    int id1 = cursor.getColumnIndexOrThrow("id");
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    int url1 = cursor.getColumnIndexOrThrow("URL");

                    try {
                        if (cursor.getString(id1) != null) {
                            pack.setId(cursor.getString(id1));
                        }
                        if (cursor.getString(packagename1) != null) {
                            pack.setPackageName(cursor.getString(packagename1));
                        }
                        if (cursor.getString(url1) != null) {
                            pack.setURL(cursor.getString(url1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    packages.add(pack);
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
   * get values of all packages..
   * for selected parameters..
   * execute raw query..
  */
    public ArrayList<String> getPackagesOfSelectedFamily(String query){
        ArrayList<String> packages = new ArrayList<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                // No de-duplication: the list mirrors the query's rows minus nulls, and a missing
                // packageName column gives an empty list.
                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
    * get values of all packages..
    * for selected parameters..
    *
    * the database is expected to be opened already by the caller..*/
    public ArrayList<String> getPackagesOfSelectedFamilyAsOpenDb(String query){
        // Neither opens nor closes the database, so it works on whatever connection the caller
        // already opened and leaves it as it was.
        ArrayList<String> packages = new ArrayList<>();

        try {
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return packages;
    }

    /*
 * get values of all packages..
 * for selected parameters..
 * execute raw query..
*/
    public ArrayList<String> getPackagesOfSelectedFamilyAsOpenDb1(String query){
        // This one opens and closes the database itself, like getPackagesOfSelectedFamily, but
        // without logging the query.
        ArrayList<String> packages = new ArrayList<>();
        openDataBase();
        try {
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
    * get values of dataEprom..
    * for selected parameters..
    * execute raw query..
    */
    public ArrayList<String> getDataEpromOfSelectedPerameters(String query) {
        ArrayList<String> epromList = new ArrayList<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                // The query must return a column named dataEprom; null rows are skipped and
                // repeated values are kept.
                int eprom = cursor.getColumnIndexOrThrow("dataEprom");
                try {
                    if (cursor.getString(eprom) != null) {
                        epromList.add(cursor.getString(eprom));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int eprom1 = cursor.getColumnIndexOrThrow("dataEprom");
                    try {
                        if (cursor.getString(eprom1) != null) {
                            epromList.add(cursor.getString(eprom1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return epromList;
    }

    /*
     * get values of cores..
     * for selected parameters..
     * execute raw query..
    */
    public HashMap<String, String> getCoreOfSelectedFamily(String query) {
        // Keyed by the full stored value, so repeated rows collapse to one entry; a HashMap keeps
        // no order, so row order is lost.
        HashMap<String, String> coreList = new HashMap<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int eprom = cursor.getColumnIndexOrThrow("core");
                try {
                    if (cursor.getString(eprom) != null) {
                        String s = cursor.getString(eprom);
                        if (s.length()>0) {
                            if (s.contains("M4")) {
                                // The label drops the first four characters of the stored value,
                                // and values containing "M4" also get " (FPU)"; for "abcdM4" the
                                // label is "M4 (FPU)". A value shorter than four characters makes
                                // substring throw and the catch skips that row, while exactly four
                                // characters give an empty label.
                                coreList.put(s, s.substring(4) + " (FPU)");
                            } else {
                                coreList.put(s, s.substring(4));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int eprom1 = cursor.getColumnIndexOrThrow("core");
                    try {
                        if (cursor.getString(eprom1) != null) {
                            String s = cursor.getString(eprom1);
                            if (s.length()>0) {
                                if (s.contains("M4")) {
                                    coreList.put(s, s.substring(4) + " (FPU)");
                                } else {
                                    coreList.put(s, s.substring(4));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("core", "" + coreList);

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return coreList;
    }
	/*
	 * Reads file records from the database and turns each row into a File_Type,
	 * returning them as lists.
	 */

    /**
     * Returns one File_Type for each file linked to the given MCU id through mcu_file. The
     * database is opened and closed within this call.
     */
    public ArrayList<File_Type> getFilesFromFilesAndMcu_file(String idMCU) {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            // single quotes are doubled so the value stays inside the SQL literal
            String query = "SELECT id_file, name, title, URL, type, versionNumber FROM mcu_file AS M1 JOIN files AS M2 WHERE M1.idFile = M2.id_file AND M1.idMcu LIKE '" + String.valueOf(idMCU).replace("'", "''") + "' ORDER BY type, name";
            Log.d("query", query + "");
            cursor = selectCursorFromDBList(query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                // If a column name is missing, this throws on the first row. The exception jumps
                // to the outer catch, and nothing from this cursor is added.
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                // Each row has its own try block, so a failed read still adds the File_Type to the
                // list. The fields set before the failure keep their values, and the rest stay as
                // the constructor left them.
                try {
                    // A NULL column is skipped, so the matching field keeps whatever new
                    // File_Type() gave it rather than being set to null.
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                // The first row was already read above, because moveToFirst in the condition
                // positioned the cursor there. This loop covers the second row through the last. A
                // one-row result never enters it.
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    // The column indexes do not change between rows of one cursor, so these
                    // lookups return the same values as the ones taken before the loop.
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
            } else {
                // The same message is logged for a null cursor and for a query that matched no
                // rows.
                Log.d("Table - files", "null");
            }
            // The cursor is closed only when the code reaches this point without throwing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is closed even when the query failed, because every exception is caught
        // above.
        this.close();
        // The result is never null. No rows, or an error before the first row, gives an empty
        // list.
        return fileList;
    }

    /**
     * Returns every row of files as a File_Type, sorted by type and then name. The database is
     * opened and closed within this call.
     */
    public ArrayList<File_Type> getAllFilesFromFilesTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";

            Query += "SELECT id_file, name, title, URL, type, versionNumber FROM files ORDER BY type, name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                // The count logged here covers only the non-empty case. The else branch logs
                // "null" instead.
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * Returns the files that either have a newer version than a recorded download or were never
     * downloaded. Each file appears at most once.
     */
    public ArrayList<File_Type> getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";
            // A row passes when files.versionNumber > downloads._DversionNumber OR the file's id is
            // absent from downloads. For example, a file at version 3 with a download row at 2
            // passes the first branch. The same file with a download row at 3 fails both branches.
            // The LEFT JOIN keeps the files missing from downloads (even when downloads is empty),
            // paired with nulls, and DISTINCT folds repeated rows into one. Results are ordered by
            // name only.
            Query += "SELECT DISTINCT id_file, name, title, URL, type, versionNumber FROM files LEFT JOIN downloads ON files.id_file = downloads._Did_file WHERE files.versionNumber > downloads._DversionNumber OR files.id_file NOT IN (SELECT DISTINCT (downloads._Did_file) FROM downloads)" + " ORDER BY name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * Returns the files whose versionNumber is greater than a recorded download of the same file.
     * Only files that have at least one downloads row can appear.
     */
    public ArrayList<File_Type> getAllNewVersionFilesFromFilesAndDownloadTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";
            // The join yields one row per downloads entry with a lower _DversionNumber, and there
            // is no DISTINCT. So a file now at version 5, with download rows at versions 3 and 4,
            // is returned twice. Files that have no downloads row are never returned here.
            Query += "SELECT id_file, name, title, URL, type, versionNumber FROM files AS M1 JOIN downloads AS M2 WHERE M1.id_file = M2._Did_file AND M1.versionNumber > M2._DversionNumber ORDER BY name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * The query string is run exactly as given. It must return columns named id_file, name, title,
     * URL, type and versionNumber. If any one is missing, getColumnIndexOrThrow throws, the outer
     * catch swallows the exception, and the method returns an empty list.
     */
    public ArrayList<File_Type> getDowloadedFilesFromFilesAndDownloadTable(
            String query) {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            // The full query text is written to the debug log.
            Log.d("query", "" + query);
            cursor = selectCursorFromDBList(query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

	
	/**
	 * Returns the URL of the first datasheet file linked to the given MCU, or an empty string when
	 * there is none or any step throws.
	 */
	public String getSingleDataSheetFromFiles(String idMcu) {
		
		String dataSheetPath = "";
		
		openDataBase();
		
		try {
			
			// idMcu is matched with LIKE, so '%' or '_' in it act as wildcards and several MCUs
			// can match; ORDER BY name makes the first row, and so the returned URL, the same on
			// every call.
			String IdMCUQuery = "SELECT URL FROM mcu_file AS M1 JOIN files AS M2 WHERE M1.idFile = M2.id_file AND M1.idMcu LIKE ? AND type = 'Datasheet' ORDER BY name";
			Log.d("query", ""+IdMCUQuery);
			Cursor fileCursor = selectCursorFromDBList(IdMCUQuery, new String[] { idMcu });
			
			// The count and moveToFirst checks leave the cursor on a real row; an empty result
			// keeps the "" set above.
			if (fileCursor != null && fileCursor.getCount() > 0 && fileCursor.moveToFirst()) {
				
				fileCursor.moveToFirst();
				int url = fileCursor.getColumnIndexOrThrow("URL");
								
				try {
					if(fileCursor.getString(url) != null) {
						dataSheetPath = fileCursor.getString(url);
					}
				} catch(Exception e) {e.printStackTrace(); }	
			}
			else {
				Log.d("Table - files", "null");
			}
			
			// The cursor is closed before close() releases the database, and this runs on every
			// path the inner catch lets through.
			if (fileCursor != null && !fileCursor.isClosed()) {
				fileCursor.close();
				fileCursor = null;
			}
	
		} catch(Exception e) {e.printStackTrace();}
		
		// Exceptions inside the try are caught, so the database is closed on failure too.
		close();
		
		return dataSheetPath;
	}
	
	/**
	 * Builds one ProductType per stm_product_type row whose stm_type equals the argument exactly;
	 * no rows or a failed query give an empty list, never null.
	 */
	public ArrayList<ProductType> getSeletedStm_product_type(String selectedSTMType) {
		
		ArrayList<ProductType> arrayListProductType = new ArrayList<ProductType>();
		
		openDataBase();
		
		try {
			
			String IdMCUQuery = "SELECT stm, product_type, product_name FROM stm_product_type WHERE stm_type = ?";
			Log.d("query", ""+IdMCUQuery);
			Cursor familyCursor = null;
			
			try {
				familyCursor = selectCursorFromDBList(IdMCUQuery, new String[] { selectedSTMType });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (familyCursor != null && familyCursor.getCount() > 0 && familyCursor.moveToFirst()) {
				
				familyCursor.moveToFirst();
				ProductType productType = new ProductType();
				
				int idColumn = familyCursor.getColumnIndexOrThrow("stm");
				int value = familyCursor.getColumnIndexOrThrow("product_type");
				int name = familyCursor.getColumnIndexOrThrow("product_name");
								
				// Each field group has its own try so that a failure reading one column still lets
				// the others fill; the row is added either way, with the failed fields unset.
				try {
					if(familyCursor.getString(idColumn) != null) {
						productType.setId(familyCursor.getString(idColumn));
					}
				} catch(Exception e) {e.printStackTrace(); }
				try {
					// product_type goes into the name and product_name into the value.
					if(familyCursor.getString(value) != null) {
						productType.setName(familyCursor.getString(value));
					}
					if(familyCursor.getString(name) != null) {
						productType.setValue(familyCursor.getString(name));
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListProductType.add(productType);
			
				// The first row was handled above, so this loop starts from the second one.
				while(familyCursor.moveToNext()) {
	
					ProductType productType2 = new ProductType();
					
					int idColumnNext = familyCursor.getColumnIndexOrThrow("stm");
					int valueNext = familyCursor.getColumnIndexOrThrow("product_type");
					int nameNext = familyCursor.getColumnIndexOrThrow("product_name");
	
					try {
						if(familyCursor.getString(idColumnNext) != null) {
							productType2.setId(familyCursor.getString(idColumnNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					try {
						if(familyCursor.getString(valueNext) != null) {
							productType2.setName(familyCursor.getString(valueNext));
						}
						if(familyCursor.getString(nameNext) != null) {
							productType2.setValue(familyCursor.getString(nameNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListProductType.add(productType2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (familyCursor != null && !familyCursor.isClosed()) {
				familyCursor.close();
				familyCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListProductType;
	}
	
	/**
	 * Builds one Serie per stm_serie row whose product_type equals the argument; serie_key fills
	 * the name and serie_value the value.
	 */
	public ArrayList<Serie> getSeletedStm_serie(String selectedProductType) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		openDataBase();
		
		try {
			
			String IdMCUQuery = "SELECT serie, serie_key, serie_value FROM stm_serie WHERE product_type = ?";
			Log.d("query", ""+IdMCUQuery);
			Cursor familyCursor = null;
			
			try {
				familyCursor = selectCursorFromDBList(IdMCUQuery, new String[] { selectedProductType });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (familyCursor != null && familyCursor.getCount() > 0 && familyCursor.moveToFirst()) {
				
				familyCursor.moveToFirst();
				Serie serie = new Serie();
				
				int idColumn = familyCursor.getColumnIndexOrThrow("serie");
				int name = familyCursor.getColumnIndexOrThrow("serie_key");
				int value = familyCursor.getColumnIndexOrThrow("serie_value");
								
				try {
					if(familyCursor.getString(idColumn) != null) {
						serie.setId(familyCursor.getString(idColumn));
					}
				} catch(Exception e) {e.printStackTrace(); }
				try {
					if(familyCursor.getString(name) != null) {
						serie.setName(familyCursor.getString(name));
					}
					if(familyCursor.getString(value) != null) {
						serie.setValue(familyCursor.getString(value));
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListSerie.add(serie);
			
				while(familyCursor.moveToNext()) {
	
					Serie serie2 = new Serie();
					
					int idColumnNext = familyCursor.getColumnIndexOrThrow("serie");
					int nameNext = familyCursor.getColumnIndexOrThrow("serie_key");
					int valueNext = familyCursor.getColumnIndexOrThrow("serie_value");
	
					try {
						if(familyCursor.getString(idColumnNext) != null) {
							serie2.setId(familyCursor.getString(idColumnNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					try {
						if(familyCursor.getString(nameNext) != null) {
							serie2.setName(familyCursor.getString(nameNext));
						}
						if(familyCursor.getString(valueNext) != null) {
							serie2.setValue(familyCursor.getString(valueNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (familyCursor != null && !familyCursor.isClosed()) {
				familyCursor.close();
				familyCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Lists each distinct character that follows mcuSubString in the rpn column, labelled for
	 * display, after a fixed first entry.
	 */
	public ArrayList<Serie> getMCUBasedOnSerie(String mcuSubString) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		// This ("_", "*") entry is always at index 0, so the list is never empty, even when the
		// query fails.
		arrayListSerie.add(new Serie("_", "*"));
		
		openDataBase();
		
		try {
			// substr takes the single character right after the prefix. For prefix "STM32F"
			// (length 6) and rpn "STM32F103C8", it reads position 7, giving "1". The prefix is
			// bound twice: once for its length and once as a LIKE pattern with '%' appended.
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type FROM MCU WHERE rpn LIKE ? || '%' ORDER BY type";
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				Serie serie = new Serie();
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				
				try {
					// Starting from "" keeps the equalsIgnoreCase checks below from seeing null; a
					// null character leaves the name unset and the value "".
					String value = "";
					if(packageCursor.getString(typeIndex) != null) {
						value = packageCursor.getString(typeIndex);
						serie.setName(packageCursor.getString(typeIndex));
					}
					
					// "STM8A" and "STM8S" are tested only inside the "STM8" branch. Any other
					// prefix, or a character with no label, gets the bare character as its value.
					if(mcuSubString.contains("STM8")) {
						if(mcuSubString.contains("STM8A")) {
							if(value.equalsIgnoreCase("F")) {
								serie.setValue(value + " : Flash");	
							}
							else if(value.equalsIgnoreCase("L")) {
								serie.setValue(value + " : Low Power");	
							}
							else {
								serie.setValue(value);
							}
						} else if(mcuSubString.contains("STM8S")) {
							if(value.equalsIgnoreCase("0")) {
								serie.setValue(value + " : Value Line");	
							}
							else if(value.equalsIgnoreCase("1")) {
								serie.setValue(value + " : Access Line");	
							}
							else if(value.equalsIgnoreCase("2")) {
								serie.setValue(value + " : Performance Line");	
							}
							else if(value.equalsIgnoreCase("9")) {
								serie.setValue(value + " : Specific Line");	
							}
							else {
								serie.setValue(value);
							}
						}
						else {
							serie.setValue(value);
						}
					}
					else if(mcuSubString.contains("STM32")) {
						
						if(value.equalsIgnoreCase("0")) {
							serie.setValue(value + " : Entry");
						}
						else if(value.equalsIgnoreCase("1")) {
							serie.setValue(value + " : Mainstream");	
						}
						else if(value.equalsIgnoreCase("2")) {
							serie.setValue(value + " : Hi Perf");	
						}
						else if(value.equalsIgnoreCase("3")) {
							serie.setValue(value + " : Analog/DSP");	
						}
						else if(value.equalsIgnoreCase("4")) {
							serie.setValue(value + " : Hi Perf/DSP");	
						}
						else {
							serie.setValue(value);
						}						
					}
					else {
						serie.setValue(value);
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListSerie.add(serie);
			
				while(packageCursor.moveToNext()) {
					
					Serie serie2 = new Serie();
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					
					try {
						String valueNext = "";
						if(packageCursor.getString(typeIndexNext) != null) {
							valueNext = packageCursor.getString(typeIndexNext);
							serie2.setName(packageCursor.getString(typeIndexNext));
						}
						if(mcuSubString.contains("STM8")) {
							if(mcuSubString.contains("STM8A")) {
								if(valueNext.equalsIgnoreCase("F")) {
									serie2.setValue(valueNext + " : Flash");	
								}
								else if(valueNext.equalsIgnoreCase("L")) {
									serie2.setValue(valueNext + " : Low Power");	
								}
								else {
									serie2.setValue(valueNext);
								}
							} else if(mcuSubString.contains("STM8S")) {
								if(valueNext.equalsIgnoreCase("0")) {
									serie2.setValue(valueNext + " : Value Line");	
								}
								else if(valueNext.equalsIgnoreCase("1")) {
									serie2.setValue(valueNext + " : Access Line");	
								}
								else if(valueNext.equalsIgnoreCase("2")) {
									serie2.setValue(valueNext + " : Performance Line");	
								}
								else if(valueNext.equalsIgnoreCase("9")) {
									serie2.setValue(valueNext + " : Specific Line");	
								}
								else {
									serie2.setValue(valueNext);
								}
							}
							else {
								serie2.setValue(valueNext);
							}
						}
						else if(mcuSubString.contains("STM32")) {
							
							if(valueNext.equalsIgnoreCase("0")) {
								serie2.setValue(valueNext + " : Entry");
							}
							else if(valueNext.equalsIgnoreCase("1")) {
								serie2.setValue(valueNext + " : Mainstream");	
							}
							else if(valueNext.equalsIgnoreCase("2")) {
								serie2.setValue(valueNext + " : Hi Perf");	
							}
							else if(valueNext.equalsIgnoreCase("3")) {
								serie2.setValue(valueNext + " : Analog/DSP");	
							}
							else if(valueNext.equalsIgnoreCase("4")) {
								serie2.setValue(valueNext + " : Hi Perf/DSP");	
							}
							else {
								serie2.setValue(valueNext);
							}						
						}
						else {
							serie2.setValue(valueNext);
						}						
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Like getMCUBasedOnSerie, but the label text comes from the description table through a
	 * single LEFT JOIN on the extracted character instead of fixed strings.
	 */
	public ArrayList<Serie> getSerieFromDescriptionTable(String mcuSubString, String selectedFamilyName, String selectedProductTypeName) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		arrayListSerie.add(new Serie("_", "*"));
		
		openDataBase();
		
		try {
			// ON type = M2.serieName compares against the one-character alias computed in the
			// select list. DISTINCT applies to the whole row, so one character with two
			// descriptions yields two entries.
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type, serieName, serieDescription FROM MCU AS M1 left JOIN description AS M2 on type = M2.serieName " +
								  "WHERE rpn LIKE ? || '%' AND familyName LIKE ? AND productTypeName LIKE ? ORDER BY type";
			
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString, selectedFamilyName, selectedProductTypeName });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				Serie serie = new Serie();
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				int serieDescriptionIndex = packageCursor.getColumnIndexOrThrow("serieDescription");
				
				try {
					if(packageCursor.getString(typeIndex) != null) {
						serie.setName(packageCursor.getString(typeIndex));
						// Without a description the value is the bare character; when the
						// character itself is null, neither name nor value is set.
						if(packageCursor.getString(serieDescriptionIndex) != null) {
							serie.setValue(packageCursor.getString(typeIndex) + " : " + packageCursor.getString(serieDescriptionIndex));
						} else {
							serie.setValue(packageCursor.getString(typeIndex));
						}
					}
				} catch(Exception e) {e.printStackTrace(); }
				arrayListSerie.add(serie);
			
				while(packageCursor.moveToNext()) {
					
					Serie serie2 = new Serie();
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					int serieDescriptionIndexNext = packageCursor.getColumnIndexOrThrow("serieDescription");
					
					try {
						if(packageCursor.getString(typeIndexNext) != null) {
							serie2.setName(packageCursor.getString(typeIndexNext));
							if(packageCursor.getString(serieDescriptionIndexNext) != null) {
								serie2.setValue(packageCursor.getString(typeIndexNext) + " : " + packageCursor.getString(serieDescriptionIndexNext));
							} else {
								serie2.setValue(packageCursor.getString(typeIndexNext));
							}
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Works in two passes: first it collects the distinct characters after the prefix, then it
	 * looks up each one's description with its own query. The MCU filter does not depend on the
	 * family or product type.
	 */
	public ArrayList<Serie> getSerieFromDescriptionTableAndMCUAsIndependentQuery(String mcuSubString, String selectedFamilyName, String selectedProductTypeName) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		arrayListSerie.add(new Serie("_", "*"));
		
		// Holds the characters from the first pass in ORDER BY order; null characters are skipped,
		// so no entry is added for them.
		ArrayList<String> serieNames = new ArrayList<String>();
		
		openDataBase();
		
		try {
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type FROM MCU WHERE " +
								  "rpn LIKE ? || '%' ORDER BY type";
			
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				String serieName = "";
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				
				try {
					if(packageCursor.getString(typeIndex) != null) {
						serieName = packageCursor.getString(typeIndex);
						serieNames.add(serieName);
					}
				} catch(Exception e) {e.printStackTrace(); }
			
				while(packageCursor.moveToNext()) {
					
					String serieName2 = "";
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					
					try {
						if(packageCursor.getString(typeIndexNext) != null) {
							serieName2 = packageCursor.getString(typeIndexNext);
							serieNames.add(serieName2);
						}
					} catch(Exception e) {e.printStackTrace(); }
				}
				
				Log.d("temp", ""+serieNames);
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}
			
			// Each serie gets its description from the description table when one matches
			
			Serie serie = null;
			
			try {
				// Runs one description query per collected character, so the cost grows with the
				// number of distinct characters.
				for(int j = 0; j < serieNames.size(); j++) {
					
					String packageQuery2 = "SELECT DISTINCT serieDescription FROM description WHERE serieName LIKE ? AND familyName LIKE ? " +
										   "AND productTypeName LIKE ?";
					
					Cursor packageCursor2 = null;
					
					try {
						packageCursor2 = selectCursorFromDBList(packageQuery2, new String[] { serieNames.get(j), selectedFamilyName, selectedProductTypeName });
						serie = new Serie();
						serie.setName(serieNames.get(j));
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					try {
						if (packageCursor2 != null && packageCursor2.getCount() > 0 && packageCursor2.moveToFirst()) {
							
							packageCursor2.moveToFirst();
							
							int serieDescriptionIndex = packageCursor2.getColumnIndexOrThrow("serieDescription");
							
							try {
								// A description stored as the text "null" is treated the same as a
								// missing one. Only the first returned description is used, even
								// if DISTINCT leaves several.
								if(packageCursor2.getString(serieDescriptionIndex) != null && !"null".equals(packageCursor2.getString(serieDescriptionIndex))) {
									serie.setValue(serieNames.get(j) + " : " + packageCursor2.getString(serieDescriptionIndex));
								}
							} catch(Exception e) {e.printStackTrace(); }
						}
						else {
							// When no description row matches, the value is the bare character.
							serie.setValue(serieNames.get(j));
							Log.d("Table - Package", "null");
						}	
						
						if (packageCursor2 != null && !packageCursor2.isClosed()) {
							packageCursor2.close();
							packageCursor2 = null;
						}
						
						// An entry is added for every character whose description lookup did not
						// throw.
						arrayListSerie.add(serie);
					}
					catch(Exception e) {e.printStackTrace();}
				}	
			}
			catch(Exception e) {e.printStackTrace();}
		
		} catch(Exception e) {e.printStackTrace();}
		
		close();	
		
		return arrayListSerie;
	}
	


	/**
	 * Returns one SFeatures per row of stm_specific_sfeatures whose stm_type equals actualMCUType,
	 * in cursor order; the list is empty when nothing matches or the query fails.
	 */
	public ArrayList<SFeatures> getSeletedStm_specific_features(String actualMCUType) {

		ArrayList<SFeatures> stm_specific_features = new ArrayList<SFeatures>();

		SFeatures stm_specific_sfeatures = null;

		// Paired with the close() at the end, which runs after every exception caught inside the
		// try.
		this.openDataBase();
		try {
			// Doubling single quotes keeps the value inside the SQL string literal; String.valueOf
			// turns a null type into the text "null".
			String sql = "SELECT sf_key, sf_value FROM stm_specific_sfeatures WHERE stm_type = '"
					+ String.valueOf(actualMCUType).replace("'", "''") + "'";

			Log.d("query", sql + "");
			Cursor cursor = null;

			try {
				// A failed query leaves cursor null, which takes the empty-result branch below.
				cursor = this.selectCursorFromDBList(sql, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				stm_specific_sfeatures = new SFeatures();

				int column1Index1 = cursor.getColumnIndexOrThrow("sf_key");
				int column2Index1 = cursor.getColumnIndexOrThrow("sf_value");
				try {
					// A NULL column leaves that field of the SFeatures unset rather than setting
					// it to null.
					if (cursor.getString(column1Index1) != null)
						stm_specific_sfeatures.setKey(cursor.getString(column1Index1));
					if (cursor.getString(column2Index1) != null)
						stm_specific_sfeatures.setValue(cursor.getString(column2Index1));
				} catch (Exception e) {
					e.printStackTrace();
				}

				stm_specific_features.add(stm_specific_sfeatures);

				while (cursor.moveToNext()) {
					stm_specific_sfeatures = new SFeatures();
					int column1Index = cursor.getColumnIndexOrThrow("sf_key");
					int column2Index = cursor.getColumnIndexOrThrow("sf_value");
					try {
						if (cursor.getString(column1Index) != null)
							stm_specific_sfeatures.setKey(cursor.getString(column1Index));
						if (cursor.getString(column2Index) != null)
							stm_specific_sfeatures.setValue(cursor.getString(column2Index));
					} catch (Exception e) {
						e.printStackTrace();
					}
					stm_specific_features.add(stm_specific_sfeatures);

				}
			} else {
				Log.d("Table - Package", "null");
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not the query succeeded, so a partially filled list can be returned
		// after a caught exception.
		this.close();
		return stm_specific_features;
	}

	/**
	 * Returns the wildcard entry first, then one entry per distinct two-character code that
	 * follows mcuNamePN in MCU.rpn, sorted by code, each labelled where the family, type and serie
	 * are known.
	 */
	public ArrayList<SFeatures> getMCUBasedOnSpecificFeatures(String mcuNamePN) {

		ArrayList<String> subFeaturesValues = new ArrayList<String>();
		ArrayList<SFeatures> subFeatures = new ArrayList<SFeatures>();
		// wildcard entry matching any type
		subFeatures.add(new SFeatures("__", "*"));

		String _f_typeOfSTM = "";
		// Any name not containing "STM8" is treated as STM32.
		if (mcuNamePN.contains("STM8"))
			_f_typeOfSTM = "STM8";
		else
			_f_typeOfSTM = "STM32";

		String _p_type = "";

		String _p_serie = "";
		// Type and serie sit right after the family prefix: "STM8S1" gives type 'S', serie '1';
		// "STM32F4" gives 'F', '4'. A shorter name throws StringIndexOutOfBoundsException here,
		// before the database is opened.
		if (_f_typeOfSTM.endsWith("STM8"))
			_p_type = "" + mcuNamePN.charAt(4);
		else
			_p_type = "" + mcuNamePN.charAt(5);

		if (_f_typeOfSTM.endsWith("STM8"))
			_p_serie = "" + mcuNamePN.charAt(5);
		else
			_p_serie = "" + mcuNamePN.charAt(6);
		this.openDataBase();
		try {
			String escapedMcuNamePN = mcuNamePN.replace("'", "''");
			// substr takes the two characters after the prefix, so rpn "STM32F407VG" with prefix
			// "STM32F4" yields "07"; DISTINCT and ORDER BY make the codes unique and sorted.
			String sql3 = "SELECT DISTINCT substr(rpn, length('" + escapedMcuNamePN + "')+1, 2) AS type FROM MCU WHERE rpn"
					+ " LIKE '" + escapedMcuNamePN + "%' ORDER BY type";

			Log.d("query", sql3 + "");
			Cursor cursor = null;

			try {
				cursor = this.selectCursorFromDBList(sql3, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				int column1Index = cursor.getColumnIndexOrThrow("type");
				try {
					if (cursor.getString(column1Index) != null)
						subFeaturesValues.add(cursor.getString(column1Index));
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (cursor.moveToNext()) {
					int column1Index1 = cursor.getColumnIndexOrThrow("type");
					try {
						if (cursor.getString(column1Index1) != null)
							subFeaturesValues.add(cursor.getString(column1Index1));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					String value = "";
					for (String element : subFeaturesValues) {
						value = element;
						SFeatures mAllMCUs = new SFeatures();
						mAllMCUs.setKey(value);

						// Labels are looked up by family, then type, then serie; any combination
						// or code not listed keeps the bare code as its value.
						if (_f_typeOfSTM.equalsIgnoreCase("STM32")) {
							Log.d("_p_type", "===" + _p_type);
							if (_p_type.equalsIgnoreCase("F")) {

								if (_p_serie.equalsIgnoreCase("0")) {
									// Serie 0 matches on the last character of the code only; the
									// other F series need the exact two-character code.
									if (value.endsWith("0"))
										mAllMCUs.setValue(value + " : Value Line");
									else if (value.endsWith("1"))
										mAllMCUs.setValue(value + " : Access Line");
									else if (value.endsWith("2"))
										mAllMCUs.setValue(value + " : USB Line");
									else if (value.endsWith("8"))
										mAllMCUs.setValue(value + " : 1.8V Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("00"))
										mAllMCUs.setValue(value + " : Value Line");
									else if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Access Line - 36MHz");
									else if (value.equalsIgnoreCase("02"))
										mAllMCUs.setValue(value + " : 01+USB 2.0 FS");
									else if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Perf Line - 72 MHz");
									else if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Connectivity Line");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet IEEE 1588"); // Ethernet
																								// IEEE
																								// 1588
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("2")) {
									if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Perf+, connectivity +");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet+Camera interface");
									else if (value.equalsIgnoreCase("15"))
										mAllMCUs.setValue(value + " : 05+Crypto");
									else if (value.equalsIgnoreCase("17"))
										mAllMCUs.setValue(value + " : 07+Crypto");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("3")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Access Line" + " : Analog+ (ADC 5Msps,OPAMP, Comp, DAC), I2S");
									else if (value.equalsIgnoreCase("02"))
										mAllMCUs.setValue(value + " : Analog++, USB CAN");
									else if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Analog+++, Routine Booster");
									else if (value.equalsIgnoreCase("13"))
										mAllMCUs.setValue(value + " : Vdd1.8V+/-8%");
									else if (value.equalsIgnoreCase("73"))
										mAllMCUs.setValue(value + " : Precision Line,16b ADC SigDel");
									else if (value.equalsIgnoreCase("83"))
										mAllMCUs.setValue(value + " : Vdd1.8V+/-8%");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("4")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Perf+, pow.efficiency, connect+, Integration++");
									else if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Perf ++, connect++ (USB,I2S,ADC,DAC,...)");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet+Camera Interface");
									else if (value.equalsIgnoreCase("15"))
										mAllMCUs.setValue(value + " : 05+Crypto");
									else if (value.equalsIgnoreCase("17"))
										mAllMCUs.setValue(value + " : 07+Crypto");
									else if (value.equalsIgnoreCase("27"))
										mAllMCUs.setValue(value + " : Perf+++, SDRAM IF, Graphical Accelerator");
									else if (value.equalsIgnoreCase("29"))
										mAllMCUs.setValue(value + " : 27+TFT LCD Controller");
									else if (value.equalsIgnoreCase("37"))
										mAllMCUs.setValue(value + " : 27+Crypto");
									else if (value.equalsIgnoreCase("39"))
										mAllMCUs.setValue(value + " : 29+Crypto");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else if (_p_type.equalsIgnoreCase("L")) {
								Log.d("Seire", "===" + _p_serie);

								if (_p_serie.equalsIgnoreCase("0")) {
									if (value.endsWith("1"))
										mAllMCUs.setValue(value + " : Access Line");
									else if (value.equalsIgnoreCase("2"))
										mAllMCUs.setValue(value + " : USB Line");
									else if (value.equalsIgnoreCase("2"))
										mAllMCUs.setValue(value + " : USB and LCD line");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("00"))
										mAllMCUs.setValue(value + " : Value line");
									else if (value.equalsIgnoreCase("51"))
										mAllMCUs.setValue(value + " : USB 2.0 FS+Analog 12-bit ADC & DAC");
									else if (value.equalsIgnoreCase("52"))
										mAllMCUs.setValue(value + " : 51+LCD");
									else if (value.equalsIgnoreCase("62"))
										mAllMCUs.setValue(value + " : 52+AES 128-bit");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else
								mAllMCUs.setValue(value);

						} else if (_f_typeOfSTM.equalsIgnoreCase("STM8")) {

							if (_p_type.equalsIgnoreCase("A")) {

								if (_p_serie.equalsIgnoreCase("F")) {
									// STM8 A/F and several STM8 L and S branches match on the
									// first character only, so every code starting with that digit
									// gets the same label.
									if (value.startsWith("5"))
										mAllMCUs.setValue(value + " : CAN/LIN");
									else if (value.startsWith("6"))
										mAllMCUs.setValue(value + " : LIN Only");
									else
										mAllMCUs.setValue(value);

								}

								else if (_p_serie.equalsIgnoreCase("L")) {
									if (value.equalsIgnoreCase("31"))
										mAllMCUs.setValue(value + " : Standard Periph");
									else if (value.equalsIgnoreCase("3L"))
										mAllMCUs.setValue(value + " : LCD & Standard Periph");
									else
										mAllMCUs.setValue(value);
								}

								else
									mAllMCUs.setValue(value);
							}
							else if (_p_type.equalsIgnoreCase("L")) {

								if (_p_serie.equalsIgnoreCase("0")) {

									if (value.startsWith("5"))
										mAllMCUs.setValue(value + " : Value Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Entry Line");
									else if (value.equalsIgnoreCase("51"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC");
									else if (value.equalsIgnoreCase("52"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC + LCD");
									else if (value.equalsIgnoreCase("62"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC + AES");
									else
										mAllMCUs.setValue(value);
								}

								else
									mAllMCUs.setValue(value);
							}

							else if (_p_type.equalsIgnoreCase("S")) {

								if (_p_serie.equalsIgnoreCase("0")) {

									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Value Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Access Line - 16MHz");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("2")) {
									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Performance Line - 24 MHz");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("9")) {
									if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Specific Line (extended features)");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else
								mAllMCUs.setValue(value);
						} else
							mAllMCUs.setValue(value);

						// Added even when no label matched, so every code from the query appears
						// in the result.
						subFeatures.add(mAllMCUs);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Log.d("Table - Package", "null");
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.close();
		return subFeatures;
	}

	/**
	 * The three filters are used with LIKE, so '%' and '_' in them act as SQL wildcards; quotes
	 * are doubled the same way as for the rpn prefix.
	 */
	public ArrayList<SFeatures> getSpecificFeaturesFromDescriptionTable(String rpnToSearchFor, String filterLayerA,
			String filterLayerB, String filterLayerC) {

		ArrayList<SFeatures> subFeaturesValues = new ArrayList<SFeatures>();
		ArrayList<SFeatures> subFeatures = new ArrayList<SFeatures>();
		// wildcard entry matching any type
		subFeaturesValues.add(new SFeatures("__", "*"));

		SFeatures mAllMCUs = null;

		this.openDataBase();
		try {

			String escapedRpn = String.valueOf(rpnToSearchFor).replace("'", "''");
			// LEFT JOIN keeps MCU rows that have no description row; their lineDescription comes
			// back NULL.
			String sql1 = "SELECT DISTINCT substr(rpn, length('" + escapedRpn + "')+1, 2) AS type, lineName, "
					+ "lineDescription FROM MCU AS M1 left JOIN  description AS M2 on type = M2.lineName WHERE rpn"
					+ " LIKE '" + escapedRpn + "%' AND familyName LIKE '"
					+ String.valueOf(filterLayerA).replace("'", "''")
					+ "' AND productTypeName LIKE '" + String.valueOf(filterLayerB).replace("'", "''")
					+ "' AND serieName LIKE '" + String.valueOf(filterLayerC).replace("'", "''") + "' ORDER BY type";

			Log.d("query", sql1 + "");

			Cursor cursor = null;

			try {
				cursor = this.selectCursorFromDBList(sql1, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				int column1Index = cursor.getColumnIndexOrThrow("type");
				int column3Index = cursor.getColumnIndexOrThrow("lineDescription");
				try {
					if (cursor.getString(column1Index) != null) {
						mAllMCUs = new SFeatures();
						mAllMCUs.setKey(cursor.getString(column1Index));
						// On the first row a missing description leaves the value as the bare
						// code.
						if (cursor.getString(column3Index) != null)
							mAllMCUs.setValue(cursor.getString(column1Index) + " : "
									+ cursor.getString(column3Index));
						else
							mAllMCUs.setValue(cursor.getString(column1Index));
					}
					subFeaturesValues.add(mAllMCUs);

				} catch (Exception e) {
					e.printStackTrace();
				}

				while (cursor.moveToNext()) {
					int column1Index1 = cursor.getColumnIndexOrThrow("type");
					int column3Index1 = cursor.getColumnIndexOrThrow("lineDescription");
					try {
						if (cursor.getString(column1Index1) != null) {
							mAllMCUs = new SFeatures();
							mAllMCUs.setKey(cursor.getString(column1Index1));
							mAllMCUs.setValue(cursor.getString(column1Index1) + " : "
									+ cursor.getString(column3Index1));
						}
						subFeaturesValues.add(mAllMCUs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				/**
				 * Get the Unique Keys
				 */
				String temp_key = "";
				SFeatures temp_;
				// Rows come sorted by type, and DISTINCT runs over type plus description columns,
				// so one code can occupy several adjacent rows; only the first of each run of
				// equal keys (ignoring case) is kept.
				for (int i = 0; i < subFeaturesValues.size(); i++) {

					String value = subFeaturesValues.get(i).getKey();

					// temp_key starts empty and the first entry is the "__" wildcard, so the first
					// element is always added.
					if (!value.equalsIgnoreCase(temp_key) && checkKey(subFeaturesValues, value)) {
						temp_ = subFeaturesValues.get(i);
						// This changes the object that is also held in subFeaturesValues; the
						// value becomes the key followed by " : ".
						temp_.setValue(temp_.getKey().concat(" : "));
						subFeatures.add(temp_);
					} else if (!value.equalsIgnoreCase(temp_key) || temp_key.length() == 0)
						subFeatures.add(subFeaturesValues.get(i));
					// Compared against the previous key only, so equal keys that are not adjacent
					// would each be added.
					temp_key = value;
				}

			} else {
				Log.d("Table - Package", "null");

			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		this.close();
		return subFeatures;
	}

	/*
	 * The Class DBmethods. This class provides methods to retrieve features of
	 * mcu and its description
	 */

		
		/**
		 * Gets the line name Query result from MCU & Description tables 
		 *
		 * @param rpn the mcu part number 
		 * @param familyName mcu family name
		 * @param productTypeName mcu product type name
		 * @param serieName mcu serie name
		 * @return the mcu line names and descriptions
		 */
		public ArrayList<SFeatures> getLineFromMCUAndDescriptionTableASIndepentQuery(
				String rpn, String familyName, String productTypeName,
				String serieName) {
			// Returns the "__" placeholder followed by one entry per line name, each valued "name
			// : description", or just the name when no description row matches. If the first query
			// fails or finds nothing, the result is empty and has no placeholder, unlike the other
			// lookups here. A null argument becomes the text "null" through String.valueOf and is
			// matched as that text.
			String lineDescriptionValue = "";
			ArrayList<SFeatures> featuresList = new ArrayList<SFeatures>();
			ArrayList<SFeatures> finalArray = new ArrayList<SFeatures>();
			featuresList.add(new SFeatures("__", "*"));
			ArrayList<String> lineNamesArray = new ArrayList<String>();
			openDataBase();
			try {

				// single quotes are doubled so the values stay inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				String safeFamilyName = String.valueOf(familyName).replace("'", "''");
				String safeProductTypeName = String.valueOf(productTypeName).replace("'", "''");
				String safeSerieName = String.valueOf(serieName).replace("'", "''");

				// substr starts right after the typed prefix and keeps two characters. For a
				// prefix "AB" (length 2) and a stored rpn "ABCDE", it reads from position 3 and
				// yields "CD". A stored rpn equal to the prefix yields an empty string, not null.
				String getLineQuery = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn + "')+1, 2) AS type FROM MCU WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + getLineQuery);
				Cursor lineCursor = null;
				try {
					lineCursor = selectCursorFromDBList(getLineQuery, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (lineCursor != null && lineCursor.getCount() > 0
						&& lineCursor.moveToFirst()) {
					lineCursor.moveToFirst();
					int type = lineCursor.getColumnIndexOrThrow("type");

					try {
						// A row whose read throws is logged and skipped, and the loop goes on with
						// the next row.
						if (lineCursor.getString(type) != null) {
							lineNamesArray.add(lineCursor.getString(type));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					while (lineCursor.moveToNext()) {

						int type2 = lineCursor.getColumnIndexOrThrow("type");
						try {

							if (lineCursor.getString(type2) != null) {
								lineNamesArray.add(lineCursor.getString(type2));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					SFeatures description = null;
					for (int n = 0; n < lineNamesArray.size(); n++) {
						try {
							String lineName = lineNamesArray.get(n);
							// Only quotes are doubled, so '%' or '_' in any value still act as
							// LIKE wildcards. LIKE also compares ASCII letters without regard to
							// case.
							String lineDescriptionQuery = "SELECT DISTINCT lineDescription FROM description WHERE lineName LIKE '"
									+ lineName.replace("'", "''")
									+ "' AND familyName LIKE '"
									+ safeFamilyName
									+ "' AND productTypeName LIKE '"
									+ safeProductTypeName
									+ "' AND serieName LIKE '"
									+ safeSerieName + "'";

							Cursor descriptionCursor = null;
							try {
								descriptionCursor = selectCursorFromDBList(
										lineDescriptionQuery, null);

								description = new SFeatures();
								description.setKey(lineName);

							} catch (Exception e1) {
								e1.printStackTrace();
							}

							if (descriptionCursor != null
									&& descriptionCursor.getCount() > 0
									&& descriptionCursor.moveToFirst()) {
								descriptionCursor.moveToFirst();
								int lineDescription = descriptionCursor
										.getColumnIndexOrThrow("lineDescription");
								try {
									if (descriptionCursor
											.getString(lineDescription) != null
											&& descriptionCursor
													.getString(lineDescription) != "null") {
										// Only the first description row is used, even when
										// several distinct ones match.
										lineDescriptionValue = lineName
												+ " : "
												+ descriptionCursor
														.getString(lineDescription);

										description
												.setValue(lineDescriptionValue);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {
								// With no matching description the value is the bare line name,
								// without the " : " separator.
								description.setValue(lineName);
								Log.d("Table - Package", "null");
							}

							if (descriptionCursor != null
									&& !descriptionCursor.isClosed()) {
								descriptionCursor.close();
							}

							featuresList.add(description);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// check the list & eliminate the duplicates
					String fillKey = "";
					// Keys compare ignoring case. Of a run of consecutive equal keys only the
					// first entry is kept, and a key met again after a different key is kept
					// again. The placeholder comes first while fillKey is still empty, so it is
					// always copied.
					for (int n = 0; n < featuresList.size(); n++) {
						String key = featuresList.get(n).getKey();
						// When checkKey sees the key at least twice before the list's last
						// element, the kept entry's value is reset to "key : " and its description
						// is dropped.
						if (!key.equalsIgnoreCase(fillKey) && checkKey(featuresList, key)) {
							SFeatures feature = featuresList.get(n);
							feature.setValue(feature.getKey() + " : ");
							finalArray.add(feature);
						} else if (!key.equalsIgnoreCase(fillKey)
								|| fillKey.length() == 0) {
							finalArray.add(featuresList.get(n));
						}
						fillKey = key;
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (lineCursor != null && !lineCursor.isClosed()) {
					lineCursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Every exception after opening is caught, so the database is closed once the try has
			// been entered.
			close();

			return finalArray;
		}

		/**
		 * Checks whether the key is found at least twice in the list before
		 * its last element.
		 *
		 * @param featuresList the features list
		 * @param key the key
		 * @return true, if the key was found twice before the last element
		 */
		public boolean checkKey(ArrayList<SFeatures> featuresList, String key){
			// count is tested before the current element is matched, so a second match on the last
			// element is not enough. For keys ["a","b","a"] and "a" the result is false. For
			// ["a","a","b"] it is true.
			int count = 0;
			for (int n = 0; n < featuresList.size(); n++) {
				if(count > 1) return true;
				if(featuresList.get(n).getKey().equalsIgnoreCase(key)){
					count++;
				}
			
			}
			return false;
		}

		/**
		 * Gets the STM32 Family-Type-Serie Query result from MCU table
		 *
		 * @param rpn the mcu part number 
		 * @return the seleted stm pin counter value
		 */
		public ArrayList<PinCount> getSeletedStm_PinCount(String rpn) {
			// The "_" placeholder is always first, even when the query fails or finds nothing.
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();

			pinsCount.add(new PinCount("_", "*"));

			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// This takes one character after the prefix. The inner join keeps only types that
				// have a pin_count row. DISTINCT applies to the type/value pair, so a type with
				// several values gives several entries.
				String query = "SELECT DISTINCT substr(rpn, length('" + safeRpn
						+ "')+1, 1) AS type, value FROM MCU JOIN pin_count"
						+ " AS M2 ON type  = key WHERE rpn LIKE '" + safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					PinCount description = new PinCount();

					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor.getColumnIndexOrThrow("value");

					try {
						if (cursor.getString(type) != null) {
							description.setKey(cursor.getString(type));
						}
						if (cursor.getString(value) != null) {
							description.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					pinsCount.add(description);

					while (cursor.moveToNext()) {
						description = new PinCount();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor.getColumnIndexOrThrow("value");
						try {
							if (cursor.getString(type2) != null) {
								description.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								description.setValue(cursor.getString(value2));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						pinsCount.add(description);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		/**
		 * Gets the pin counter Query result from MCU & Description tables
		 *
		 * @param rpn the mcu part number 
		 * @param familyName the mcu family name
		 * @param productTypeName the mcu product type name
		 * @param serieName the mcu serie name
		 * @param lineName the mcu line name
		 * @return the pin count mcu part number 
		 */
		public ArrayList<PinCount> getPinCountFromDescriptionTable(String rpn,
				String familyName, String productTypeName, String serieName,
				String lineName) {
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();
			PinCount pinCount;
			pinsCount.add(new PinCount("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// The left join keeps types with no matching description, and their value is left
				// unset. DISTINCT covers the whole selected row, so one type appears once per
				// distinct description.
				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type, pinCountName"
						+ ", pinCountDescription FROM MCU"
						+ " AS M1 left JOIN  description"
						+ " AS M2 on type = M2.pinCountName WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					pinCount = new PinCount();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor
							.getColumnIndexOrThrow("pinCountDescription");
					try {
						if (cursor.getString(type) != null) {
							pinCount.setKey(cursor.getString(type));
						}

						if (cursor.getString(value) != null) {
							pinCount.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					pinsCount.add(pinCount);

					while (cursor.moveToNext()) {
						pinCount = new PinCount();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor
								.getColumnIndexOrThrow("pinCountDescription");
						try {
							if (cursor.getString(type2) != null) {
								pinCount.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								pinCount.setValue(cursor.getString(value2));
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
						pinsCount.add(pinCount);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		
		
		/**
		 * Gets the pin counter Query from MCU table & its Memo value from Description Table
		 *
		 * @param rpn the mcu part number 
		 * @param familyName the mcu family name
		 * @param productTypeName the mcu product type name
		 * @param serieName the mcu serie name
		 * @param lineName the mcu line name
		 * @return the pin count mcu part number as a individual value
		 */
		public ArrayList<PinCount> getPinCountFromDescriptionTableAsAsIndividualValue(String rpn,
				String familyName, String productTypeName, String serieName,
				String lineName) {
			// Makes one entry per distinct type, keyed by the type. Its value is the first
			// description matching that type and the given family, product type, serie and line
			// names.
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();
			ArrayList<String> temp = new ArrayList<String>();
			pinsCount.add(new PinCount("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the values stay inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				String safeFamilyName = String.valueOf(familyName).replace("'", "''");
				String safeProductTypeName = String.valueOf(productTypeName).replace("'", "''");
				String safeSerieName = String.valueOf(serieName).replace("'", "''");
				String safeLineName = String.valueOf(lineName).replace("'", "''");

				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type"
						+ " FROM MCU"
						+ " WHERE rpn LIKE '"
						+ safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}


				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					
					int type = cursor.getColumnIndexOrThrow("type");
					
					try {
						if (cursor.getString(type) != null) {
							temp.add(cursor.getString(type));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					while (cursor.moveToNext()) {
					
						int type2 = cursor.getColumnIndexOrThrow("type");
						try {
							if (cursor.getString(type2) != null) {
								temp.add(cursor.getString(type2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				Log.d("temp", "" + temp);
					// the type cursor is replaced by the description cursors below
					cursor.close();
					for (int n = 0; n < temp.size(); n++) {
						try {
							PinCount pinCountDescription = new PinCount();
							String pin = temp.get(n);
							// The key is set before the query, so an entry is still added, with no
							// value, when the query fails or matches nothing.
							pinCountDescription.setKey(pin);
							// Only the first row is read, so ORDER BY programMemoryName decides
							// which of several descriptions is taken.
							String pinCountQuery = "SELECT DISTINCT pinCountDescription FROM description"
									+ " WHERE pinCountName LIKE '"
									+ pin.replace("'", "''")
									+ "' AND familyName LIKE '"
									+ safeFamilyName
									+ "' AND productTypeName LIKE '"
									+ safeProductTypeName
									+ "' AND serieName LIKE '"
									+ safeSerieName
									+ "' AND lineName LIKE '"
									+ safeLineName
									+ "' ORDER BY programMemoryName";
							Log.d("query", "" + pinCountQuery);
							try {
								cursor = selectCursorFromDBList(pinCountQuery,
										null);
								if (cursor != null) {
									if (cursor.getCount() > 0
											&& cursor.moveToFirst()) {
										cursor.moveToFirst();
										int value = cursor
												.getColumnIndexOrThrow("pinCountDescription");
										try {
											if (cursor.getString(value) != null) {
												pinCountDescription
														.setValue(cursor
																.getString(value));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}

							} catch (Exception ex) {
								ex.printStackTrace();
							}
							// Each description cursor is closed here, before the next query
							// replaces it in the same variable.
							if (cursor != null && !cursor.isClosed()) {
								cursor.close();
							}

							pinsCount.add(pinCountDescription);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		/**
		 * Gets the STM32 memory type Query result from MCU table
		 *
		 * @param rpn the mcu part number 
		 * @return seleted stmMemory type
		 */
		public ArrayList<MemoryValue> getSeletedStm_MemorySize(String rpn) {
			ArrayList<MemoryValue> memoryTypeList = new ArrayList<MemoryValue>();

			memoryTypeList.add(new MemoryValue("_", "*"));

			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// This has the same shape as the pin-count lookup. It takes one character after
				// the prefix, joins to memory_size on that character, and gives one entry per
				// distinct type/value pair after the "_" placeholder.
				String query = "SELECT DISTINCT substr(rpn, length('" + safeRpn
						+ "')+1, 1) AS type, " + "value FROM MCU JOIN memory_size"
						+ " AS M2 ON type  = key WHERE rpn LIKE '" + safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					MemoryValue memoryValue = new MemoryValue();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor.getColumnIndexOrThrow("value");
					try {
						if (cursor.getString(type) != null) {
							memoryValue.setKey(cursor.getString(type));
						}

						if (cursor.getString(value) != null) {
							memoryValue.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					memoryTypeList.add(memoryValue);

					while (cursor.moveToNext()) {
						memoryValue = new MemoryValue();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor.getColumnIndexOrThrow("value");

						try {
							if (cursor.getString(type2) != null) {
								memoryValue.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								memoryValue.setValue(cursor.getString(value2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						memoryTypeList.add(memoryValue);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return memoryTypeList;
		}

		/**
		 * Gets the memory filed Query result from MCU & Description tables
		 *
		 * @param rpn the mcu part number
		 * @return the memory from description table
		 */
		public ArrayList<MemoryValue> getMemoryFromDescriptionTable(String rpn) {
			ArrayList<MemoryValue> memoryList = new ArrayList<MemoryValue>();
			memoryList.add(new MemoryValue("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// The left join on programMemoryName keeps types without a description, with the
				// value unset. One type appears once per distinct description.
				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type, programMemoryName"
						+ ", programMemoryDescription FROM MCU"
						+ " AS M1 left JOIN  description"
						+ " AS M2 on type = M2.programMemoryName WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					MemoryValue memoryValue = new MemoryValue();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor
							.getColumnIndexOrThrow("programMemoryDescription");

					try {
						if (cursor.getString(type) != null) {
							memoryValue.setKey(cursor.getString(type));
						}
						if (cursor.getString(value) != null) {
							memoryValue.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					memoryList.add(memoryValue);

					while (cursor.moveToNext()) {
						memoryValue = new MemoryValue();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor
								.getColumnIndexOrThrow("programMemoryDescription");
						try {
							if (cursor.getString(type2) != null) {
								memoryValue.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								memoryValue.setValue(cursor.getString(value2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						memoryList.add(memoryValue);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return memoryList;
		}
	/*
	 * Database helpers that read and write the MCU, package, file, description, favorites,
	 * downloads and evaluation board tables.
	 */

	// get Memory values from MCU and description tables :
	public ArrayList<MemoryValue> getMemoryFromDescriptionTableAsIndividualValue(
			String RPN, String familyName,String productTypeName,String serieName,String lineName,String pinCountName) {
		
		ArrayList<String> listDB = new ArrayList<String>();
		ArrayList<MemoryValue> lsit_MemoryValues = new ArrayList<MemoryValue>();
		lsit_MemoryValues .add(new MemoryValue("_", "*"));
		
		openDataBase();
		try{
			Cursor mCursor = null;
			String subStringbuilder=" AND familyName LIKE '"+familyName+"'"+" AND productTypeName LIKE '"+productTypeName+"'"+" AND serieName LIKE '"+serieName+"'"+" AND lineName LIKE '"+lineName+"'"+" AND pinCountName LIKE '"+pinCountName+"'";
			String query="SELECT DISTINCT substr(rpn, length('"+RPN
					+"')+1, 1) AS type FROM MCU WHERE rpn LIKE '"+RPN+"%' ORDER BY"
					+" type";
			Log.d("query",""+query);
			try{
				mCursor= selectCursorFromDBList(query, null);
			}catch(Exception ex){
				ex.printStackTrace();
				mCursor = null;
			}
			if (mCursor != null && mCursor.getCount()>0 && mCursor.moveToFirst()) {
				mCursor.moveToFirst();
				String type= "type";
				int col1 = mCursor.getColumnIndexOrThrow(type);
				try{
					String returnValue1 = null;
					if(mCursor.getString(col1)!=null){
						returnValue1 = mCursor.getString(col1);
						listDB.add(returnValue1);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				while(mCursor.moveToNext()){
					type= "type";
					col1 = mCursor.getColumnIndexOrThrow(type);
					try{
						String returnValue2 = null;
						if(mCursor.getString(col1)!=null){
							returnValue2 = mCursor.getString(col1);
							listDB.add(returnValue2);
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				Log.d("temp",""+listDB);
				for(int i=0; i<listDB.size();i++){
					try{
						String programMemoryDescription = null;
						MemoryValue indivisualValue = new MemoryValue();
						String key = listDB.get(i);
						indivisualValue .setKey(key);
						query="SELECT DISTINCT programMemoryDescription FROM description WHERE programMemoryName LIKE '"+key+"'"+subStringbuilder+" ORDER BY"
								+ " programMemoryName";
						Log.d("query",""+query);
						try{
							mCursor= selectCursorFromDBList(query, null);
						}catch(Exception ex){
							mCursor = null;
							ex.printStackTrace();
						}

						if(mCursor != null){
							try{
								if ((mCursor.getCount()>0) && (mCursor.moveToFirst())) {
									mCursor.moveToFirst();
									String programMemoryDescription_col= "programMemoryDescription";
									int colProtocol = mCursor.getColumnIndexOrThrow(programMemoryDescription_col);
									try{
										if(mCursor.getString(colProtocol)!=null){
											programMemoryDescription = mCursor.getString(colProtocol);
											indivisualValue.setValue(programMemoryDescription);
										}
									}catch(Exception ex){
										ex.printStackTrace();
									}
								}
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						if (mCursor != null && !mCursor.isClosed())
							mCursor.close();
						lsit_MemoryValues.add(indivisualValue);
					}catch(Exception ex){ex.printStackTrace();}
				}
			}else{
				Log.d("Table - Package","null");
			}
			if (mCursor != null && !mCursor.isClosed())
				mCursor.close();

		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		return lsit_MemoryValues;
	}


	public boolean addMCU(MCU model){
		boolean isInsert = true;
		try{
			String query="INSERT INTO MCU("
					+ "refname, " +
					"family, " +
					"serie, " +
					"line, " +
					"RPN, " +
					"name, " +
					"core, " +
					"frequency, " +
					"ram, " +
					"iONb, " +
					"flash, " +
					"voltageMin, " +
					"voltageMax, " +
					"currentMin, " +
					"currentMax, " +
					"temperatureMin, " +
					"temperatureMax, " +
					"adc12bit, " +
					"adc16bit, " +
					"sdadc, " +
					"dac12bit, " +
					"comp, " +
					"opamp, " +
					"timer16bit, " +
					"timer32bit, " +
					"can, " +
					"ethernet, " +
					"i2C, " +
					"i2S, " +
					"fREERTOS, " +
					"sDIO, " +
					"sPI, " +
					"uART, " +
					"uSART, " +
					"USB, " +
					"cortex_event, " +
					"dCMI, " +
					"fATFS, " +
					"fMC, " +
					"fSMC, " +
					"hDMI, " +
					"iRTIM, " +
					"lCD, " +
					"lTDC, " +
					"lWIP, " +
					"rTC, " +
					"sAI, " +
					"touchSensing, " +
					"marketingStatus, " +
					"link, " +
					"functionnalBlockDIagram, "+
					"description, "+
					"feature, " +
					"longDescription, " +
					"uSBotgfs, " +
					"uSBotghs, " +
					"dataEprom, " +
					"adc10bit, " +
					"public_price, " +
					"timer8bit, " +
					"linUART, " +
					"LPUART, " +
					"DFSDM, " +
					"DSIHOST, " +
					"FMPI2C, " +
					"HRTIM, " +
					"LPTIM, " +
					"QUADSPI, " +
					"SDMMC, " +
					"SPDIFRX, " +
					"SWPMI, " +
					"AES, " +
					"DES, " +
					"SHA, " +
					"MD5, " +
					"HMAC, " +
					"TRNG" +
					")"
					+ "VALUES(\""
					+model.getRefname()+"\",\""
					+model.getFamily()+"\",\""
					+model.getSerie()+"\",\""
					+model.getLine()+"\",\""
					+model.getRPN()+"\",\""
					+model.getName()+"\",\""
					+model.getCore()+"\",\""
					+model.getFrequency()+"\",\""
					+model.getRam()+"\",\""
					+model.getiONb()+"\",\""
					+model.getFlash()+"\",\""
					+model.getVoltageMin()+"\",\""
					+model.getVoltageMax()+"\",\""
					+model.getCurrentMin()+"\",\""
					+model.getCurrentMax()+"\",\""
					+model.getTemperatureMin()+"\",\""
					+model.getTemperatureMax()+"\",\""
					+model.getAdc12bit()+"\",\""
					+model.getAdc16bit()+"\",\""
					+model.getSdadc()+"\",\""
					+model.getDac12bit()+"\",\""
					+model.getComp()+"\",\""
					+model.getOpamp()+"\",\""
					+model.getTimer16bit()+"\",\""
					+model.getTimer32bit()+"\",\""
					+model.getCan()+"\",\""
					+model.getEthernet()+"\",\""
					+model.getI2C()+"\",\""
					+model.getI2S()+"\",\""
					+model.isfREERTOS()+"\",\""
					+model.issDIO()+"\",\""
					+model.getsPI()+"\",\""
					+model.getuART()+"\",\""
					+model.getuSART()+"\",\""
					+model.isUSB()+"\",\""
					+model.isCortex_event()+"\",\""
					+model.isdCMI()+"\",\""
					+model.isfATFS()+"\",\""
					+model.isfMC()+"\",\""
					+model.isfSMC()+"\",\""
					+model.ishDMI()+"\",\""
					+model.isiRTIM()+"\",\""
					+model.islCD()+"\",\""
					+model.islTDC()+"\",\""
					+model.islWIP()+"\",\""
					+model.isrTC()+"\",\""
					+model.getsAI()+"\",\""
					+model.isTouchSensing()+"\",\""
					+model.getMarketingStatus()+"\",\""
					+model.getLink()+"\",\""
					+model.getFunctionnalBlockDIagram()+"\",\""
					+model.getDescription()+"\",\""
					+model.getFeature()+"\",\""
					+model.getLongDescription()+"\",\""
					+model.isuSBotgfs()+"\",\""
					+model.isuSBotghs()+"\",\""
					+model.getDataEprom()+"\",\""
					+model.getAdc10bit()+"\",\""
					+model.getPublic_price()+"\",\""
					+model.getTimer8bit()+"\",\""
					+model.getLinUART()+"\",\""
					+model.isLPUART()+"\",\""
					+model.isDFSDM()+"\",\""
					+model.isDSIHOST()+"\",\""
					+model.isFMPI2C()+"\",\""
					+model.isHRTIM()+"\",\""
					+model.getLPTIM()+"\",\""
					+model.isQUADSPI()+"\",\""
					+model.isSDMMC()+"\",\""
					+model.isSPDIFRX()+"\",\""
					+model.isSWPMI()+"\",\""
					+model.isAES()+"\",\""
					+model.isDES()+"\",\""
					+model.isSHA()+"\",\""
					+model.isMD5()+"\",\""
					+model.isHMAC()+"\",\""
					+model.isTRNG()+"\""
					+")";
			execQuery(query);
		}catch(Exception e){
			isInsert=false;
			e.printStackTrace();
		}
		return isInsert;
	}

	public boolean addPackageItem(String pn, JSONArray packagesArray) {

		boolean addNewPackageItem=true;
		try{
			for(int i=0; i<packagesArray.length(); i++){

				execQuery("INSERT INTO Package("
						+ "id, "
						+ "packageName, "
						+ "URL"
						+ ")"
						+ "VALUES(\""
						+ pn +"\",\""
						+ packagesArray.get(i).toString()+"\",\""
						+ "" + "\")");
						}
		}catch(Exception e){
			addNewPackageItem=false;
			e.printStackTrace();
		}
		return addNewPackageItem;
	}

	public boolean addFileAraryTo_mcu_fileTable(String pn,JSONArray filesArray){
		boolean addFileArray=true;
		try{
			for(int i=0; i<filesArray.length(); i++){
				execQuery("INSERT INTO mcu_file("
						+ "idMcu, "
						+ "idFile"
						+ ")"
						+ "VALUES(\""
						+ pn +"\",\""
						+ filesArray.getJSONObject(i).getString("file_id") +"\""
						+ ")");
						}
		}catch(Exception e){
			addFileArray=false;
			e.printStackTrace();
		}
		return addFileArray;
	}

	public boolean addEachFileItem(File_Type file) {
		boolean addFileItem=true;
		try{
			execQuery("INSERT INTO files("
					+ "id_file, "
					+ "name, "
					+ "title, "
					+ "URL, "
					+ "type, "
					+ "id_MCU, "
					+ "versionNumber"
					+ ")"
					+ "VALUES(\""
					+ file.getId_file() +"\",\""
					+ file.getName() +"\",\""
					+ file.getTitle() +"\",\""
					+ file.getURL() +"\",\""
					+ file.getType() +"\",\""
					+ "" +"\",\""
					+ file.getVersionNumber()
					+ "\")");
					}catch(Exception e){
						addFileItem=false;
						e.printStackTrace();
					}	
		return addFileItem;
	}

	public boolean addDescrtptionItem(Description temp) {
		boolean addDescrtptionItem=true;
		try{
			execQuery("INSERT INTO description("
					+ "familyName, "
					+ "familyDescription, "
					+ "productTypeName, "
					+ "productTypeDescription, "
					+ "serieName, "
					+ "serieDescription, "
					+ "lineName, "
					+ "lineDescription, "
					+ "pinCountName, "
					+ "pinCountDescription, "
					+ "programMemoryName, "
					+ "programMemoryDescription"
					+ ")"
					+ "VALUES(\""
					+ temp.getFamilyName() +"\",\""
					+ temp.getFamilyDescription() +"\",\""
					+ temp.getProductTypeName() +"\",\""
					+ temp.getProductTypeDescription() +"\",\""
					+ temp.getSerieName() +"\",\""
					+ temp.getSerieDescription() +"\",\""
					+ temp.getLineName() +"\",\""
					+ temp.getLineDescription() +"\",\""
					+ "" +"\",\""
					+ "" +"\",\""
					+ "" +"\",\""
					+ "" + "\")");
					}catch(Exception e){
						addDescrtptionItem=false;
						e.printStackTrace();
					}	

		return addDescrtptionItem;
	}

	public boolean addPinDescrtptionItem(String key, String value) {
		boolean addPinDescrtptionItem=true;
		try{
			execQuery("INSERT INTO pin_count("
					+ "key, "
					+ "value, "
					+ "stm_type"
					+ ")"
					+ "VALUES(\""
					+ key +"\",\""
					+ value +"\",\""
					+ "" +"\""
					+ ")");
					}catch(Exception e){
						addPinDescrtptionItem=false;
						e.printStackTrace();
					}	

		return addPinDescrtptionItem;
	}

	public boolean addProgramDescrtptionItem(String key, String value) {
		boolean addProgramDescrtptionItem=true;
		try{
			execQuery("INSERT INTO memory_size("
					+ "key, "
					+ "value"
					+ ")"
					+ "VALUES(\""
					+ key +"\",\""
					+ value +"\""
					+ ")");
					}catch(Exception e){
						addProgramDescrtptionItem=false;
						e.printStackTrace();
					}	

		return addProgramDescrtptionItem;
	}

	public boolean addFavoriteMCU(String RPN) {
		boolean addRPN=true;
		openDataBase();
		try{
			String query= "INSERT INTO favorites("
					+ "favorites"
					+ ")"
					+ "VALUES(\""
					+ RPN
					+ "\")";
			Log.d("QUERY",query);
			execQuery(query);
		}catch(Exception e){
			addRPN=false;
			close();
			e.printStackTrace();
		}	
		close();
		return addRPN;
	}
	
	public boolean getFavMCUExist(String RPN) {
		boolean getFavMCUExist=true;
		openDataBase();
		String query= "SELECT * FROM favorites WHERE favorites = '"+RPN+"'";
		Cursor mCursor = selectCursorFromDBList(query, null);
		if (!(mCursor != null && mCursor.getCount()>0 && mCursor.moveToFirst())) {
			getFavMCUExist=false;
		}
		close();
		return getFavMCUExist;
	}
	
	public boolean getMCUIsHavingData() {
		boolean getMCUIsHavingData=true;
		openDataBase();
		String query= "SELECT * FROM MCU";
		Cursor mCursor = selectCursorFromDBList(query, null);
		if (!(mCursor != null && mCursor.getCount()>0 && mCursor.moveToFirst())) {
			getMCUIsHavingData=false;
		}
		close();
		return getMCUIsHavingData;
	}

	public void deleteMCUTable(){
		openDataBase();
		String query= "DELETE FROM MCU";
		Log.d("QUERY",query);
		execQuery(query);
		close();
	}

	public void deletePackTable(){
		openDataBase();
		String query= "DELETE FROM Package";
		Log.d("QUERY",query);
		execQuery(query);
		close();

	}
	
	public void deleteFilesTable(){
		openDataBase();
		String query= "DELETE FROM files";
		Log.d("QUERY",query);
		execQuery(query);
		close();
	}
	
	public void deleteMcu_fileTable(){
		openDataBase();
		String query= "DELETE FROM mcu_file";
		Log.d("QUERY",query);
		execQuery(query);
		close();
	}

	public void deleteDescriptionTable(){
		openDataBase();
		String query= "DELETE FROM description";
		Log.d("QUERY",query);
		execQuery(query);
		close();
	}

	public void deleteProgramMemoryTable(){
		openDataBase();
		String query= "DELETE FROM memory_size";
		Log.d("QUERY",query);
		execQuery(query);
		close();
	}

	public void deletePinCountTable(){
		openDataBase();
		String query= "DELETE FROM pin_count";
		Log.d("QUERY",query);
		execQuery(query);
		close();

	}
	
	public void deleteFavMCU(String RPN){
		openDataBase();
		String query= "delete FROM favorites where favorites = '"+RPN+"'";
		Log.d("QUERY",query);
		execQuery(query);
		close();

	}
	
	public boolean addDownloadItemToDownlodsTable(String id_file,String version) {
		boolean addDown=true;
		openDataBase();
		try{
			String query= "INSERT INTO downloads("
					+ "_Did_file, "
					+ "_DversionNumber"
					+ ")"
					+ "VALUES(\""
					+ id_file 
					+ "\",\"" 
					+ version 
					+ "\")";
			Log.d("QUERY",query);
			execQuery(query);
		}catch(Exception e){
			addDown=false;
			close();
			e.printStackTrace();
		}	
		close();
		return addDown;
	}
	
	public boolean getDownloadItemExistInDownlodsTable(String id_file) {
		boolean isExist=true;
		openDataBase();
		String query= "SELECT * FROM downloads "
				+ "WHERE _Did_file = '"+id_file+"'";
		Cursor mCursor = selectCursorFromDBList(query, null);
		if (!(mCursor != null && mCursor.getCount()>0 && mCursor.moveToFirst())) {
			isExist=false;
		}
		close();
		return isExist;
	}
	
	public boolean checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(String id_file) {
		boolean isAvilable=false;
		openDataBase();
		String query= "SELECT id_file, name, title, versionNumber, _DversionNumber FROM files AS M1 JOIN downloads AS M2 "
				+ "WHERE M1.id_file = M2._Did_file "
				+ "AND M2._Did_file = '"+id_file+"'";
		Cursor mCursor = selectCursorFromDBList(query, null);
		if (mCursor != null && mCursor.getCount()>0) {
			if(mCursor.moveToFirst()){
				double oldVersion = 0;
				double newVersion = 0;
				String version= "versionNumber";
				int col_version = mCursor.getColumnIndexOrThrow(version);
				String _DversionNumber= "_DversionNumber";
				int col_DversionNumber = mCursor.getColumnIndexOrThrow(_DversionNumber);
				try{
					if(mCursor.getString(col_version)!=null)
						newVersion = Double.parseDouble(mCursor.getString(col_version));
					if(mCursor.getString(col_DversionNumber)!=null) 
						oldVersion = Double.parseDouble(mCursor.getString(col_DversionNumber));
					if(newVersion>oldVersion)
						isAvilable=true;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		close();
		return isAvilable;
	}
	
	public boolean updateDownloadItemExistInDownlodsTable(String id_file,String version) {
		boolean addDown=true;
		openDataBase();
		try{
			String query= "Update downloads SET _DversionNumber='"+version+"' where _Did_file = '"+id_file+"'";
			Log.d("QUERY",query);
			execQuery(query);
		}catch(Exception e){
			addDown=false;
			close();
			e.printStackTrace();
		}	
		close();
		return addDown;
	}

	public boolean addEvaluationBoard(EvaluationBoard item) {
		boolean isInsert = true;
		try{
			String query="INSERT INTO evaluationBoard("
					+ "RPN, " +
					"RAM, " +
					"ROM, " +
					"Memory, " +
					"MemCard, " +
					"AIO, " +
					"DIO, " +
					"USB, " +
					"ETH, " +
					"RS232, " +
					"RS485, " +
					"CAN, " +
					"IrDA, " +
					"LineIn, " +
					"LinOut, " +
					"MIC, " +
					"Button, " +
					"Poti, " +
					"Joystick, " +
					"Touch, " +
					"Acceletometer, " +
					"Gyro, " +
					"Compass, " +
					"TempSens, "+
					"PressSens, " +
					"LightSens, " +
					"LED, " +
					"Camera, " +
					"LCD, "+
					"GLCD, " +
					"Speaker, " +
					"serie, " +
					"URLicon, " +
					"URLimage, " +
					"marketingStatus, " +
					"description, " +
					"feature, " +
					"longDescription, " +
					"type, " +
					"Odbg, " +
					"Xtal, " +
					"Vendor, " +
					"Pwr, " +
					"Pwrsock, " +
					"CoreOther, " +
					"MemoryOther, " +
					"Batt, " +
					"Proto, " +
					"SPI, " +
					"I2C, " +
					"RS422, " +
					"Edge, " +
					"ConnOther, " +
					"webURL, " +
					"montedDevice, " +
					"imageBig, " +
					"price, " +
					"CPN, " +
					"ARMmbed, " +
					"stURL" +
					")"
					+ "VALUES(\""
					+item.getRPN()+"\",\""
					+item.getRAM()+"\",\""
					+item.isROM()+"\",\""
					+item.isMemory()+"\",\""
					+item.isMemCard()+"\",\""
					+item.getAIO()+"\",\""
					+item.getDIO()+"\",\""
					+item.getUSB()+"\",\""
					+item.isETH()+"\",\""
					+item.getRS232()+"\",\""
					+item.isRS485()+"\",\""
					+item.getCAN()+"\",\""
					+item.isIrDA()+"\",\""
					+item.isLineIn()+"\",\""
					+item.isLinOut()+"\",\""
					+item.getMIC()+"\",\""
					+item.getButton()+"\",\""
					+item.isPoti()+"\",\""
					+item.isJoystick()+"\",\""
					+item.isTouch()+"\",\""
					+item.isAcceletometer()+"\",\""
					+item.isGyro()+"\",\""
					+item.isCompass()+"\",\""
					+item.isTempSens()+"\",\""
					+item.isPressSens()+"\",\""
					+item.isLightSens()+"\",\""
					+item.getLED()+"\",\""
					+item.isCamera()+"\",\""
					+item.isLCD()+"\",\""
					+item.isGLCD()+"\",\""
					+item.isSpeaker()+"\",\""
					+item.getSerie()+"\",\""
					+item.getURLicon()+"\",\""
					+item.getURLimage()+"\",\""
					+item.getMarketingStatus()+"\",\""
					+item.getDescription()+"\",\""
					+item.getFeatures()+"\",\""
					+item.getLongDescription()+"\",\""
					+item.getType()+"\",\""
					+item.isOdbg()+"\",\""
					+item.getXtal()+"\",\""
					+item.getVendor()+"\",\""
					+item.getPwr()+"\",\""
					+item.getPwrsock()+"\",\""
					+item.getCoreOther()+"\",\""
					+item.getMemoryOther()+"\",\""
					+item.getBatt()+"\",\""
					+item.getProto()+"\",\""
					+item.getSPI()+"\",\""
					+item.getI2C()+"\",\""
					+item.getRS422()+"\",\""
					+item.getEdge()+"\",\""
					+item.getConnOther()+"\",\""
					+item.getWebURL()+"\",\""
					+item.getMontedDevice()+"\",\""
					+item.getImageBig()+"\",\""
					+item.getPrice()+"\",\""
					+item.getCPN()+"\",\""
					+item.getARMmbed()+"\",\""
					+item.getStURL()
					+"\")";
			Log.d("QUERY",query);
			execQuery(query);
		}catch(Exception e){
			isInsert=false;
			e.printStackTrace();
		}
		return isInsert;
	}

	public boolean addFileAraryTo_Evoltion_fileTable(String pn,JSONArray filesArray){
		boolean addFileArray=true;
		try{
			for(int i=0; i<filesArray.length(); i++){
				execQuery("INSERT INTO evalution_file ("
						+ "idMcu, "
						+ "idFile"
						+ ") "
						+ "VALUES(\""
						+ pn +"\",\""
						+ filesArray.getJSONObject(i).getString("file_id") +"\""
						+ ")");
						}
		}catch(Exception e){
			addFileArray=false;
			close();
			e.printStackTrace();
		}
		return addFileArray;
	}


    public ArrayList<EvaluationBoard> getSearchedEvaluationBoardList(String q) {
        ArrayList<EvaluationBoard> evaluationBoardListObjetcs = new ArrayList<EvaluationBoard>();
        String sql = q;
        Log.d("QUERY", sql);
        this.openDataBase();
        Cursor c = null;

        try {
            c = selectCursorFromDBList(sql, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                c.moveToFirst();
                EvaluationBoard eb = new EvaluationBoard();
                int colRPN = c.getColumnIndexOrThrow("RPN");
                int colRAM = c.getColumnIndexOrThrow("RAM");
                int colROM = c.getColumnIndexOrThrow("ROM");
                int colMemory = c.getColumnIndexOrThrow("Memory");
                int colMemCard = c.getColumnIndexOrThrow("MemCard");
                int colAIO = c.getColumnIndexOrThrow("AIO");
                int colDIO = c.getColumnIndexOrThrow("DIO");
                int colUSB = c.getColumnIndexOrThrow("USB");
                int colETH = c.getColumnIndexOrThrow("ETH");
                int colRS232 = c.getColumnIndexOrThrow("RS232");
                int colRS485 = c.getColumnIndexOrThrow("RS485");
                int colCAN = c.getColumnIndexOrThrow("CAN");
                int colIrDA = c.getColumnIndexOrThrow("IrDA");
                int colLineIn = c.getColumnIndexOrThrow("LineIn");
                int colLinOut = c.getColumnIndexOrThrow("LinOut");
                int colMIC = c.getColumnIndexOrThrow("MIC");
                int colButton = c.getColumnIndexOrThrow("Button");
                int colPoti = c.getColumnIndexOrThrow("Poti");
                int colJoystick = c.getColumnIndexOrThrow("Joystick");
                int colTouch = c.getColumnIndexOrThrow("Touch");
                int colAcceletometer = c.getColumnIndexOrThrow("Acceletometer");
                int colGyro = c.getColumnIndexOrThrow("Gyro");
                int colCompass = c.getColumnIndexOrThrow("Compass");
                int colTempSens = c.getColumnIndexOrThrow("TempSens");
                int colPressSens = c.getColumnIndexOrThrow("PressSens");
                int colLightSens = c.getColumnIndexOrThrow("LightSens");
                int colLED = c.getColumnIndexOrThrow("LED");
                int colCamera = c.getColumnIndexOrThrow("Camera");
                int colLCD = c.getColumnIndexOrThrow("LCD");
                int colGLCD = c.getColumnIndexOrThrow("GLCD");
                int colSpeaker = c.getColumnIndexOrThrow("Speaker");
                int colSerie = c.getColumnIndexOrThrow("serie");
                int colURLicon = c.getColumnIndexOrThrow("URLicon");
                int colURLimage = c.getColumnIndexOrThrow("URLimage");
                int colMarketingStatus = c.getColumnIndexOrThrow("marketingStatus");
                int colDescription = c.getColumnIndexOrThrow("description");
                int colFeatures = c.getColumnIndexOrThrow("feature");
                int colLongDescription = c.getColumnIndexOrThrow("longDescription");
                int colType = c.getColumnIndexOrThrow("type");
                int colOdbg = c.getColumnIndexOrThrow("Odbg");
                int colXtal = c.getColumnIndexOrThrow("Xtal");
                int colVendor = c.getColumnIndexOrThrow("Vendor");
                int colPwr = c.getColumnIndexOrThrow("Pwr");
                int colPwrsock = c.getColumnIndexOrThrow("Pwrsock");
                int colCoreOther = c.getColumnIndexOrThrow("CoreOther");
                int colMemoryOther = c.getColumnIndexOrThrow("MemoryOther");
                int colBatt = c.getColumnIndexOrThrow("Batt");
                int colProto = c.getColumnIndexOrThrow("Proto");
                int colSPI = c.getColumnIndexOrThrow("SPI");
                int colI2C = c.getColumnIndexOrThrow("I2C");
                int colRS422 = c.getColumnIndexOrThrow("RS422");
                int colEdge = c.getColumnIndexOrThrow("Edge");
                int colConnOther = c.getColumnIndexOrThrow("ConnOther");
                int colWebURL = c.getColumnIndexOrThrow("webURL");
                int colMontedDevice = c.getColumnIndexOrThrow("montedDevice");
                int colImageBig = c.getColumnIndexOrThrow("imageBig");
                int colPrice = c.getColumnIndexOrThrow("price");
                int colCPN = c.getColumnIndexOrThrow("CPN");
                int colARMmbed = c.getColumnIndexOrThrow("ARMmbed");
                int colStURL = c.getColumnIndexOrThrow("stURL");
                try {

                    if (!(c.getString(colRPN) == null)) {
                        eb.setRPN(c.getString(colRPN));
                    }
                    if (!(c.getString(colSerie) == null)) {
                        eb.setSerie(c.getString(colSerie));
                    }
                    if (!(c.getString(colURLicon) == null)) {
                        eb.setURLicon(c.getString(colURLicon));
                    }
                    if (!(c.getString(colURLimage) == null)) {
                        eb.setURLimage(c.getString(colURLimage));
                    }
                    if (!(c.getString(colMarketingStatus) == null)) {
                        eb.setMarketingStatus(c.getString(colMarketingStatus));
                    }
                    if (!(c.getString(colDescription) == null)) {
                        eb.setDescription(c.getString(colDescription));
                    }
                    if (!(c.getString(colFeatures) == null)) {
                        eb.setFeatures(c.getString(colFeatures));
                    }
                    if (!(c.getString(colLongDescription) == null)) {
                        eb.setLongDescription(c.getString(colLongDescription));
                    }
                    if (!(c.getString(colMontedDevice) == null)) {
                        eb.setMontedDevice(c.getString(colMontedDevice));
                    }
                    if (!(c.getString(colVendor) == null)) {
                        eb.setVendor(c.getString(colVendor));
                    }
                    if (!(c.getString(colWebURL) == null)) {
                        eb.setWebURL(c.getString(colWebURL));
                    }
                    if (!(c.getString(colImageBig) == null)) {
                        eb.setImageBig(c.getString(colImageBig));
                    }
                    try {

                        if (!(c.getString(colAIO) == null)) {
                            eb.setAIO(Integer.parseInt(c.getString(colAIO)));
                        }
                        if (!(c.getString(colDIO) == null)) {
                            eb.setDIO(Integer.parseInt(c.getString(colDIO)));
                        }
                        if (!(c.getString(colUSB) == null)) {
                            eb.setUSB(Integer.parseInt(c.getString(colUSB)));
                        }
                        if (!(c.getString(colCAN) == null)) {
                            eb.setCAN(Integer.parseInt(c.getString(colCAN)));
                        }
                        if (!(c.getString(colButton) == null)) {
                            eb.setButton(Integer.parseInt(c.getString(colButton)));
                        }
                        if (!(c.getString(colLED) == null)) {
                            eb.setLED(Integer.parseInt(c.getString(colLED)));
                        }
                        if (!(c.getString(colMIC) == null)) {
                            eb.setMIC(Integer.parseInt(c.getString(colMIC)));
                        }
                        if (!(c.getString(colType) == null)) {
                            eb.setType(Integer.parseInt(c.getString(colType)));
                        }
                        if (!(c.getString(colXtal) == null)) {
                            eb.setXtal(Integer.parseInt(c.getString(colXtal)));
                        }
                        if (!(c.getString(colPwr) == null)) {
                            eb.setPwr(Integer.parseInt(c.getString(colPwr)));
                        }
                        if (!(c.getString(colPwrsock) == null)) {
                            eb.setPwrsock(Integer.parseInt(c.getString(colPwrsock)));
                        }
                        if (!(c.getString(colCoreOther) == null)) {
                            eb.setCoreOther(Integer.parseInt(c.getString(colCoreOther)));
                        }
                        if (!(c.getString(colMemoryOther) == null)) {
                            eb.setMemoryOther(Integer.parseInt(c.getString(colMemoryOther)));
                        }
                        if (!(c.getString(colBatt) == null)) {
                            eb.setBatt(Integer.parseInt(c.getString(colBatt)));
                        }
                        if (!(c.getString(colProto) == null)) {
                            eb.setProto(Integer.parseInt(c.getString(colProto)));
                        }
                        if (!(c.getString(colSPI) == null)) {
                            eb.setSPI(Integer.parseInt(c.getString(colSPI)));
                        }
                        if (!(c.getString(colI2C) == null)) {
                            eb.setI2C(Integer.parseInt(c.getString(colI2C)));
                        }
                        if (!(c.getString(colRS422) == null)) {
                            eb.setRS422(Integer.parseInt(c.getString(colRS422)));
                        }
                        if (!(c.getString(colEdge) == null)) {
                            eb.setEdge(Integer.parseInt(c.getString(colEdge)));
                        }
                        if (!(c.getString(colConnOther) == null)) {
                            eb.setConnOther(Integer.parseInt(c.getString(colConnOther)));
                        }
                        if (!(c.getString(colRAM) == null)) {
                            eb.setRAM(Integer.parseInt(c.getString(colRAM)));
                        }
                        if (!(c.getString(colRS232) == null)) {
                            eb.setRS232(Integer.parseInt(c.getString(colRS232)));
                        }
                        if (!(c.getString(colPrice) == null)) {
                            eb.setPrice(Double.parseDouble(c.getString(colPrice)));
                        }
                        if (!(c.getString(colCPN) == null)) {
                            eb.setCPN(c.getString(colCPN));
                        }
                        if (!(c.getString(colARMmbed) == null)) {
                            eb.setARMmbed(c.getString(colARMmbed));
                        }
                        if (!(c.getString(colStURL) == null)) {
                            eb.setStURL(c.getString(colStURL));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        if (!(c.getString(colROM) == null)) {
                            eb.setROM(Boolean.valueOf(c.getString(colROM)));
                        }
                        if (!(c.getString(colMemory) == null)) {
                            eb.setMemory(Boolean.valueOf(c.getString(colMemory)));
                        }
                        if (!(c.getString(colMemCard) == null)) {
                            eb.setMemCard(Boolean.valueOf(c.getString(colMemCard)));
                        }
                        if (!(c.getString(colETH) == null)) {
                            eb.setETH(Boolean.valueOf(c.getString(colETH)));
                        }
                        if (!(c.getString(colRS485) == null)) {
                            eb.setRS485(Boolean.valueOf(c.getString(colRS485)));
                        }
                        if (!(c.getString(colIrDA) == null)) {
                            eb.setIrDA(Boolean.valueOf(c.getString(colIrDA)));
                        }
                        if (!(c.getString(colLineIn) == null)) {
                            eb.setLineIn(Boolean.valueOf(c.getString(colLineIn)));
                        }
                        if (!(c.getString(colLinOut) == null)) {
                            eb.setLinOut(Boolean.valueOf(c.getString(colLinOut)));
                        }
                        if (!(c.getString(colPoti) == null)) {
                            eb.setPoti(Boolean.valueOf(c.getString(colPoti)));
                        }
                        if (!(c.getString(colJoystick) == null)) {
                            eb.setJoystick(Boolean.valueOf(c.getString(colJoystick)));
                        }
                        if (!(c.getString(colTouch) == null)) {
                            eb.setTouch(Boolean.valueOf(c.getString(colTouch)));
                        }
                        if (!(c.getString(colAcceletometer) == null)) {
                            eb.setAcceletometer(Boolean.valueOf(c.getString(colAcceletometer)));
                        }
                        if (!(c.getString(colGyro) == null)) {
                            eb.setGyro(Boolean.valueOf(c.getString(colGyro)));
                        }
                        if (!(c.getString(colCompass) == null)) {
                            eb.setCompass(Boolean.valueOf(c.getString(colCompass)));
                        }
                        if (!(c.getString(colTempSens) == null)) {
                            eb.setTempSens(Boolean.valueOf(c.getString(colTempSens)));
                        }
                        if (!(c.getString(colPressSens) == null)) {
                            eb.setPressSens(Boolean.valueOf(c.getString(colPressSens)));
                        }
                        if (!(c.getString(colLightSens) == null)) {
                            eb.setLightSens(Boolean.valueOf(c.getString(colLightSens)));
                        }
                        if (!(c.getString(colCamera) == null)) {
                            eb.setCamera(Boolean.valueOf(c.getString(colCamera)));
                        }
                        if (!(c.getString(colLCD) == null)) {
                            eb.setLCD(Boolean.valueOf(c.getString(colLCD)));
                        }
                        if (!(c.getString(colGLCD) == null)) {
                            eb.setGLCD(Boolean.valueOf(c.getString(colGLCD)));
                        }
                        if (!(c.getString(colSpeaker) == null)) {
                            eb.setSpeaker(Boolean.valueOf(c.getString(colSpeaker)));
                        }
                        if (!(c.getString(colOdbg) == null)) {
                            eb.setOdbg(Boolean.valueOf(c.getString(colOdbg)));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                evaluationBoardListObjetcs.add(eb);
                while (c.moveToNext() != false) {
                    eb = new EvaluationBoard();
                    colRPN = c.getColumnIndexOrThrow("RPN");
                    colRAM = c.getColumnIndexOrThrow("RAM");
                    colROM = c.getColumnIndexOrThrow("ROM");
                    colMemory = c.getColumnIndexOrThrow("Memory");
                    colMemCard = c.getColumnIndexOrThrow("MemCard");
                    colAIO = c.getColumnIndexOrThrow("AIO");
                    colDIO = c.getColumnIndexOrThrow("DIO");
                    colUSB = c.getColumnIndexOrThrow("USB");
                    colETH = c.getColumnIndexOrThrow("ETH");
                    colRS232 = c.getColumnIndexOrThrow("RS232");
                    colRS485 = c.getColumnIndexOrThrow("RS485");
                    colCAN = c.getColumnIndexOrThrow("CAN");
                    colIrDA = c.getColumnIndexOrThrow("IrDA");
                    colLineIn = c.getColumnIndexOrThrow("LineIn");
                    colLinOut = c.getColumnIndexOrThrow("LinOut");
                    colMIC = c.getColumnIndexOrThrow("MIC");
                    colButton = c.getColumnIndexOrThrow("Button");
                    colPoti = c.getColumnIndexOrThrow("Poti");
                    colJoystick = c.getColumnIndexOrThrow("Joystick");
                    colTouch = c.getColumnIndexOrThrow("Touch");
                    colAcceletometer = c.getColumnIndexOrThrow("Acceletometer");
                    colGyro = c.getColumnIndexOrThrow("Gyro");
                    colCompass = c.getColumnIndexOrThrow("Compass");
                    colTempSens = c.getColumnIndexOrThrow("TempSens");
                    colPressSens = c.getColumnIndexOrThrow("PressSens");
                    colLightSens = c.getColumnIndexOrThrow("LightSens");
                    colLED = c.getColumnIndexOrThrow("LED");
                    colCamera = c.getColumnIndexOrThrow("Camera");
                    colLCD = c.getColumnIndexOrThrow("LCD");
                    colGLCD = c.getColumnIndexOrThrow("GLCD");
                    colSpeaker = c.getColumnIndexOrThrow("Speaker");
                    colSerie = c.getColumnIndexOrThrow("serie");
                    colURLicon = c.getColumnIndexOrThrow("URLicon");
                    colURLimage = c.getColumnIndexOrThrow("URLimage");
                    colMarketingStatus = c.getColumnIndexOrThrow("marketingStatus");
                    colDescription = c.getColumnIndexOrThrow("description");
                    colFeatures = c.getColumnIndexOrThrow("feature");
                    colLongDescription = c.getColumnIndexOrThrow("longDescription");
                    colType = c.getColumnIndexOrThrow("type");
                    colOdbg = c.getColumnIndexOrThrow("Odbg");
                    colXtal = c.getColumnIndexOrThrow("Xtal");
                    colVendor = c.getColumnIndexOrThrow("Vendor");
                    colPwr = c.getColumnIndexOrThrow("Pwr");
                    colPwrsock = c.getColumnIndexOrThrow("Pwrsock");
                    colCoreOther = c.getColumnIndexOrThrow("CoreOther");
                    colMemoryOther = c.getColumnIndexOrThrow("MemoryOther");
                    colBatt = c.getColumnIndexOrThrow("Batt");
                    colProto = c.getColumnIndexOrThrow("Proto");
                    colSPI = c.getColumnIndexOrThrow("SPI");
                    colI2C = c.getColumnIndexOrThrow("I2C");
                    colRS422 = c.getColumnIndexOrThrow("RS422");
                    colEdge = c.getColumnIndexOrThrow("Edge");
                    colConnOther = c.getColumnIndexOrThrow("ConnOther");
                    colWebURL = c.getColumnIndexOrThrow("webURL");
                    colMontedDevice = c.getColumnIndexOrThrow("montedDevice");
                    colImageBig = c.getColumnIndexOrThrow("imageBig");
                    colPrice = c.getColumnIndexOrThrow("price");
                    colCPN = c.getColumnIndexOrThrow("CPN");
                    colARMmbed = c.getColumnIndexOrThrow("ARMmbed");
                    colStURL = c.getColumnIndexOrThrow("stURL");
                    try {
                        if (!(c.getString(colRPN) == null)) {
                            eb.setRPN(c.getString(colRPN));
                        }
                        if (!(c.getString(colSerie) == null)) {
                            eb.setSerie(c.getString(colSerie));
                        }
                        if (!(c.getString(colURLicon) == null)) {
                            eb.setURLicon(c.getString(colURLicon));
                        }
                        if (!(c.getString(colURLimage) == null)) {
                            eb.setURLimage(c.getString(colURLimage));
                        }
                        if (!(c.getString(colMarketingStatus) == null)) {
                            eb.setMarketingStatus(c.getString(colMarketingStatus));
                        }
                        if (!(c.getString(colDescription) == null)) {
                            eb.setDescription(c.getString(colDescription));
                        }
                        if (!(c.getString(colFeatures) == null)) {
                            eb.setFeatures(c.getString(colFeatures));
                        }
                        if (!(c.getString(colLongDescription) == null)) {
                            eb.setLongDescription(c.getString(colLongDescription));
                        }
                        if (!(c.getString(colMontedDevice) == null)) {
                            eb.setMontedDevice(c.getString(colMontedDevice));
                        }
                        if (!(c.getString(colVendor) == null)) {
                            eb.setVendor(c.getString(colVendor));
                        }
                        if (!(c.getString(colWebURL) == null)) {
                            eb.setWebURL(c.getString(colWebURL));
                        }
                        if (!(c.getString(colImageBig) == null)) {
                            eb.setImageBig(c.getString(colImageBig));
                        }
                        try {

                            if (!(c.getString(colAIO) == null)) {
                                eb.setAIO(Integer.parseInt(c.getString(colAIO)));
                            }
                            if (!(c.getString(colDIO) == null)) {
                                eb.setDIO(Integer.parseInt(c.getString(colDIO)));
                            }
                            if (!(c.getString(colUSB) == null)) {
                                eb.setUSB(Integer.parseInt(c.getString(colUSB)));
                            }
                            if (!(c.getString(colCAN) == null)) {
                                eb.setCAN(Integer.parseInt(c.getString(colCAN)));
                            }
                            if (!(c.getString(colButton) == null)) {
                                eb.setButton(Integer.parseInt(c.getString(colButton)));
                            }
                            if (!(c.getString(colLED) == null)) {
                                eb.setLED(Integer.parseInt(c.getString(colLED)));
                            }
                            if (!(c.getString(colMIC) == null)) {
                                eb.setMIC(Integer.parseInt(c.getString(colMIC)));
                            }
                            if (!(c.getString(colType) == null)) {
                                eb.setType(Integer.parseInt(c.getString(colType)));
                            }
                            if (!(c.getString(colXtal) == null)) {
                                eb.setXtal(Integer.parseInt(c.getString(colXtal)));
                            }
                            if (!(c.getString(colPwr) == null)) {
                                eb.setPwr(Integer.parseInt(c.getString(colPwr)));
                            }
                            if (!(c.getString(colPwrsock) == null)) {
                                eb.setPwrsock(Integer.parseInt(c.getString(colPwrsock)));
                            }
                            if (!(c.getString(colCoreOther) == null)) {
                                eb.setCoreOther(Integer.parseInt(c.getString(colCoreOther)));
                            }
                            if (!(c.getString(colMemoryOther) == null)) {
                                eb.setMemoryOther(Integer.parseInt(c.getString(colMemoryOther)));
                            }
                            if (!(c.getString(colBatt) == null)) {
                                eb.setBatt(Integer.parseInt(c.getString(colBatt)));
                            }
                            if (!(c.getString(colProto) == null)) {
                                eb.setProto(Integer.parseInt(c.getString(colProto)));
                            }
                            if (!(c.getString(colSPI) == null)) {
                                eb.setSPI(Integer.parseInt(c.getString(colSPI)));
                            }
                            if (!(c.getString(colI2C) == null)) {
                                eb.setI2C(Integer.parseInt(c.getString(colI2C)));
                            }
                            if (!(c.getString(colRS422) == null)) {
                                eb.setRS422(Integer.parseInt(c.getString(colRS422)));
                            }
                            if (!(c.getString(colEdge) == null)) {
                                eb.setEdge(Integer.parseInt(c.getString(colEdge)));
                            }
                            if (!(c.getString(colConnOther) == null)) {
                                eb.setConnOther(Integer.parseInt(c.getString(colConnOther)));
                            }
                            if (!(c.getString(colRAM) == null)) {
                                eb.setRAM(Integer.parseInt(c.getString(colRAM)));
                            }
                            if (!(c.getString(colRS232) == null)) {
                                eb.setRS232(Integer.parseInt(c.getString(colRS232)));
                            }
                            if (!(c.getString(colPrice) == null)) {
                                eb.setPrice(Double.parseDouble(c.getString(colPrice)));
                            }
                            if (!(c.getString(colCPN) == null)) {
                                eb.setCPN(c.getString(colCPN));
                            }
                            if (!(c.getString(colARMmbed) == null)) {
                                eb.setARMmbed(c.getString(colARMmbed));
                            }
                            if (!(c.getString(colStURL) == null)) {
                                eb.setStURL(c.getString(colStURL));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            if (!(c.getString(colROM) == null)) {
                                eb.setROM(Boolean.valueOf(c.getString(colROM)));
                            }
                            if (!(c.getString(colMemory) == null)) {
                                eb.setMemory(Boolean.valueOf(c.getString(colMemory)));
                            }
                            if (!(c.getString(colMemCard) == null)) {
                                eb.setMemCard(Boolean.valueOf(c.getString(colMemCard)));
                            }
                            if (!(c.getString(colETH) == null)) {
                                eb.setETH(Boolean.valueOf(c.getString(colETH)));
                            }
                            if (!(c.getString(colRS485) == null)) {
                                eb.setRS485(Boolean.valueOf(c.getString(colRS485)));
                            }
                            if (!(c.getString(colIrDA) == null)) {
                                eb.setIrDA(Boolean.valueOf(c.getString(colIrDA)));
                            }
                            if (!(c.getString(colLineIn) == null)) {
                                eb.setLineIn(Boolean.valueOf(c.getString(colLineIn)));
                            }
                            if (!(c.getString(colLinOut) == null)) {
                                eb.setLinOut(Boolean.valueOf(c.getString(colLinOut)));
                            }
                            if (!(c.getString(colPoti) == null)) {
                                eb.setPoti(Boolean.valueOf(c.getString(colPoti)));
                            }
                            if (!(c.getString(colJoystick) == null)) {
                                eb.setJoystick(Boolean.valueOf(c.getString(colJoystick)));
                            }
                            if (!(c.getString(colTouch) == null)) {
                                eb.setTouch(Boolean.valueOf(c.getString(colTouch)));
                            }
                            if (!(c.getString(colAcceletometer) == null)) {
                                eb.setAcceletometer(Boolean.valueOf(c.getString(colAcceletometer)));
                            }
                            if (!(c.getString(colGyro) == null)) {
                                eb.setGyro(Boolean.valueOf(c.getString(colGyro)));
                            }
                            if (!(c.getString(colCompass) == null)) {
                                eb.setCompass(Boolean.valueOf(c.getString(colCompass)));
                            }
                            if (!(c.getString(colTempSens) == null)) {
                                eb.setTempSens(Boolean.valueOf(c.getString(colTempSens)));
                            }
                            if (!(c.getString(colPressSens) == null)) {
                                eb.setPressSens(Boolean.valueOf(c.getString(colPressSens)));
                            }
                            if (!(c.getString(colLightSens) == null)) {
                                eb.setLightSens(Boolean.valueOf(c.getString(colLightSens)));
                            }
                            if (!(c.getString(colCamera) == null)) {
                                eb.setCamera(Boolean.valueOf(c.getString(colCamera)));
                            }
                            if (!(c.getString(colLCD) == null)) {
                                eb.setLCD(Boolean.valueOf(c.getString(colLCD)));
                            }
                            if (!(c.getString(colGLCD) == null)) {
                                eb.setGLCD(Boolean.valueOf(c.getString(colGLCD)));
                            }
                            if (!(c.getString(colSpeaker) == null)) {
                                eb.setSpeaker(Boolean.valueOf(c.getString(colSpeaker)));
                            }
                            if (!(c.getString(colOdbg) == null)) {
                                eb.setOdbg(Boolean.valueOf(c.getString(colOdbg)));
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }
                    evaluationBoardListObjetcs.add(eb);
                }
            } else {
                Log.d("Table - evaluationBoard", "null");
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return evaluationBoardListObjetcs;
    }

    // Tells whether an evaluation board exists whose mounted device starts with the given value.
    public boolean chuckRPNRelatedEvolutionToolRecordExistinEvilutionTable(String rpn) {
        boolean result = false;
        this.openDataBase();
        Cursor c = null;
        String escapedRpn = rpn == null ? null : rpn.replace("'", "''");
        String sql = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig FROM evaluationBoard WHERE RPN NOT LIKE '' AND montedDevice LIKE '" + escapedRpn + "%' ORDER BY RPN";
        Log.d("QUERY", sql);
        c = selectCursorFromDBList(sql, null);
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            result = true;
        }
        this.close();
        return result;
    }
	/*
	 * Query helpers that turn rows of the local database into beans; openDataBase,
	 * selectCursorFromDBList and close are inherited from DBAdapter.
	 */

	/**
	 * Returns the boards whose montedDevice starts with selected, sorted by RPN. The list is never
	 * null: it is empty when nothing matches or when the query fails before the first row is
	 * added.
	 */
	public ArrayList<EvaluationBoard> getSelectedEvaluationBoard(String selected)
    {

        ArrayList<EvaluationBoard> list = new ArrayList<>();

        // The outer catch absorbs exceptions, so control reaches close() below whether the query
        // succeeded or failed.
        openDataBase();

        try
        {
            // Starts as null so the close check below works when no cursor was obtained.
            Cursor cur = null;
            EvaluationBoard evalBoard = null;

            int rpnIndex;
            int serieIndex ;
            int urlIconIndex ;
            int urlImageIndex ;
            int marketingStatusIndex ;
            int descriptionIndex ;
            int featureIndex ;
            int longDescriptionIndex ;
            int vendorIndex ;
            int webUrlIndex ;
            int montedDeviceIndex ;
            int imageBigIndex ;

            int aioIndex ;
            int dioIndex ;
            int usbIndex ;
            int canIndex ;
            int buttonIndex ;
            int ledIndex ;
            int micIndex ;
            int typeIndex ;
            int xtalIndex ;
            int pwrIndex ;
            int pwrsockIndex ;
            int coreOtherIndex ;
            int memoryOtherIndex ;
            int battIndex ;
            int protoIndex ;
            int spiIndex ;
            int i2cIndex ;
            int rs422Index ;
            int edgeIndex ;
            int connOtherIndex;

            int ramIndex ;
            int ethIndex ;
            int rs232Index ;
            int rs485Index ;
            int priceIndex ;

            int romIndex ;
            int memoryIndex ;
            int memCardIndex ;
            int irdaIndex ;
            int lineInIndex ;
            int linOutIndex ;
            int potiIndex ;
            int joystickIndex ;
            int touchIndex ;
            int acceletometerIndex ;
            int gyroIndex ;
            int compassIndex ;
            int tempSensIndex ;
            int pressSensIndex ;
            int lightSensIndex ;
            int cameraIndex ;
            int lcdIndex ;
            int glcdIndex ;
            int speakerIndex ;
            int odbgIndex ;

            // single quotes in the filter are doubled so they stay inside the SQL literal
            String selectQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price FROM evaluationBoard WHERE RPN NOT LIKE '' AND montedDevice LIKE '"
                    + (selected == null ? null : selected.replace("'", "''")) + "%' ORDER BY RPN";

            // The query keeps only rows whose montedDevice begins with the filter, so "AB" matches
            // "AB" and "ABC" but not "XAB". An empty filter matches every non-NULL montedDevice. A
            // null filter puts the text "null" into the pattern, so only values starting with
            // "null" match. % and _ in the filter keep their wildcard meaning. Rows whose RPN is
            // empty or NULL are never returned, because NULL NOT LIKE '' is not true.
            Log.d("QUERY", selectQuery);
            cur = selectCursorFromDBList(selectQuery, null);

            // With no matching rows, the branch is skipped and the list stays empty.
            if ((cur != null) && (cur.getCount() > 0) && (cur.moveToFirst()))
            {
                cur.moveToFirst();
                // A fresh bean for each row, so a row never inherits values from the one before
                // it.
                evalBoard = new EvaluationBoard();

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the result. This lies outside the field-level try blocks, so only the outer
                // catch handles it, and no row is added.
                rpnIndex = cur.getColumnIndexOrThrow("RPN");
                ramIndex = cur.getColumnIndexOrThrow("RAM");
                romIndex = cur.getColumnIndexOrThrow("ROM");
                memoryIndex = cur.getColumnIndexOrThrow("Memory");
                memCardIndex = cur.getColumnIndexOrThrow("MemCard");
                aioIndex = cur.getColumnIndexOrThrow("AIO");
                dioIndex = cur.getColumnIndexOrThrow("DIO");
                usbIndex = cur.getColumnIndexOrThrow("USB");
                ethIndex = cur.getColumnIndexOrThrow("ETH");
                rs232Index = cur.getColumnIndexOrThrow("RS232");
                rs485Index = cur.getColumnIndexOrThrow("RS485");
                canIndex = cur.getColumnIndexOrThrow("CAN");
                irdaIndex = cur.getColumnIndexOrThrow("IrDA");
                lineInIndex = cur.getColumnIndexOrThrow("LineIn");
                linOutIndex = cur.getColumnIndexOrThrow("LinOut");
                micIndex = cur.getColumnIndexOrThrow("MIC");
                buttonIndex = cur.getColumnIndexOrThrow("Button");
                potiIndex = cur.getColumnIndexOrThrow("Poti");
                joystickIndex = cur.getColumnIndexOrThrow("Joystick");
                touchIndex = cur.getColumnIndexOrThrow("Touch");
                acceletometerIndex = cur.getColumnIndexOrThrow("Acceletometer");
                gyroIndex = cur.getColumnIndexOrThrow("Gyro");
                compassIndex = cur.getColumnIndexOrThrow("Compass");
                tempSensIndex = cur.getColumnIndexOrThrow("TempSens");
                pressSensIndex = cur.getColumnIndexOrThrow("PressSens");
                lightSensIndex = cur.getColumnIndexOrThrow("LightSens");
                ledIndex = cur.getColumnIndexOrThrow("LED");
                cameraIndex = cur.getColumnIndexOrThrow("Camera");
                lcdIndex = cur.getColumnIndexOrThrow("LCD");
                glcdIndex = cur.getColumnIndexOrThrow("GLCD");
                speakerIndex = cur.getColumnIndexOrThrow("Speaker");
                serieIndex = cur.getColumnIndexOrThrow("serie");
                urlIconIndex = cur.getColumnIndexOrThrow("URLicon");
                urlImageIndex = cur.getColumnIndexOrThrow("URLimage");
                marketingStatusIndex = cur.getColumnIndexOrThrow("marketingStatus");
                descriptionIndex = cur.getColumnIndexOrThrow("description");
                featureIndex = cur.getColumnIndexOrThrow("feature");
                longDescriptionIndex = cur.getColumnIndexOrThrow("longDescription");
                typeIndex = cur.getColumnIndexOrThrow("type");
                odbgIndex = cur.getColumnIndexOrThrow("Odbg");
                xtalIndex = cur.getColumnIndexOrThrow("Xtal");
                vendorIndex = cur.getColumnIndexOrThrow("Vendor");
                pwrIndex = cur.getColumnIndexOrThrow("Pwr");
                pwrsockIndex = cur.getColumnIndexOrThrow("Pwrsock");
                coreOtherIndex = cur.getColumnIndexOrThrow("CoreOther");
                memoryOtherIndex = cur.getColumnIndexOrThrow("MemoryOther");
                battIndex = cur.getColumnIndexOrThrow("Batt");
                protoIndex = cur.getColumnIndexOrThrow("Proto");
                spiIndex = cur.getColumnIndexOrThrow("SPI");
                i2cIndex = cur.getColumnIndexOrThrow("I2C");
                rs422Index = cur.getColumnIndexOrThrow("RS422");
                edgeIndex = cur.getColumnIndexOrThrow("Edge");
                connOtherIndex = cur.getColumnIndexOrThrow("ConnOther");
                webUrlIndex = cur.getColumnIndexOrThrow("webURL");
                montedDeviceIndex = cur.getColumnIndexOrThrow("montedDevice");
                imageBigIndex = cur.getColumnIndexOrThrow("imageBig");
                priceIndex = cur.getColumnIndexOrThrow("price");

                // a failure on the text columns skips the numeric and boolean ones
                try
                {
                    // A NULL column skips its setter, so the bean keeps its own default for that
                    // field instead of getting null.
                    if (cur.getString(rpnIndex) != null)
                        evalBoard.setRPN(cur.getString(rpnIndex));
                    if (cur.getString(serieIndex) != null)
                        evalBoard.setSerie(cur.getString(serieIndex));
                    if (cur.getString(urlIconIndex) != null)
                        evalBoard.setURLicon(cur.getString(urlIconIndex));
                    if (cur.getString(urlImageIndex) != null)
                        evalBoard.setURLimage(cur.getString(urlImageIndex));
                    if (cur.getString(marketingStatusIndex) != null)
                        evalBoard.setMarketingStatus(cur.getString(marketingStatusIndex));
                    if (cur.getString(descriptionIndex) != null)
                        evalBoard.setDescription(cur.getString(descriptionIndex));
                    if (cur.getString(featureIndex) != null)
                        evalBoard.setFeatures(cur.getString(featureIndex));
                    if (cur.getString(longDescriptionIndex) != null)
                        evalBoard.setLongDescription(cur.getString(longDescriptionIndex));
                    if (cur.getString(montedDeviceIndex) != null)
                        evalBoard.setMontedDevice(cur.getString(montedDeviceIndex));
                    if (cur.getString(vendorIndex) != null)
                        evalBoard.setVendor(cur.getString(vendorIndex));
                    if (cur.getString(webUrlIndex) != null)
                        evalBoard.setWebURL(cur.getString(webUrlIndex));
                    if (cur.getString(imageBigIndex) != null)
                        evalBoard.setImageBig(cur.getString(imageBigIndex));

                    // Parse failures here are caught per block. A bad value ends the rest of this
                    // block for the row but leaves the boolean block to run. For example, AIO
                    // stored as "2.5" makes Integer.parseInt throw, so DIO through price stay
                    // unset while ROM, Memory and the other flags are still read.
                    try
                    {
                        if (cur.getString(aioIndex) != null)
                            evalBoard.setAIO(Integer.parseInt(cur.getString(aioIndex)));
                        if (cur.getString(dioIndex) != null)
                            evalBoard.setDIO(Integer.parseInt(cur.getString(dioIndex)));
                        if (cur.getString(usbIndex) != null)
                            evalBoard.setUSB(Integer.parseInt(cur.getString(usbIndex)));
                        if (cur.getString(canIndex) != null)
                            evalBoard.setCAN(Integer.parseInt(cur.getString(canIndex)));
                        if (cur.getString(buttonIndex) != null)
                            evalBoard.setButton(Integer.parseInt(cur.getString(buttonIndex)));
                        if (cur.getString(ledIndex) != null)
                            evalBoard.setLED(Integer.parseInt(cur.getString(ledIndex)));
                        if (cur.getString(micIndex) != null)
                            evalBoard.setMIC(Integer.parseInt(cur.getString(micIndex)));
                        // type is read as an integer, unlike the text columns above.
                        if (cur.getString(typeIndex) != null)
                            evalBoard.setType(Integer.parseInt(cur.getString(typeIndex)));
                        if (cur.getString(xtalIndex) != null)
                            evalBoard.setXtal(Integer.parseInt(cur.getString(xtalIndex)));
                        if (cur.getString(pwrIndex) != null)
                            evalBoard.setPwr(Integer.parseInt(cur.getString(pwrIndex)));
                        if (cur.getString(pwrsockIndex) != null)
                            evalBoard.setPwrsock(Integer.parseInt(cur.getString(pwrsockIndex)));
                        if (cur.getString(coreOtherIndex) != null)
                            evalBoard.setCoreOther(Integer.parseInt(cur.getString(coreOtherIndex)));
                        if (cur.getString(memoryOtherIndex) != null)
                            evalBoard.setMemoryOther(Integer.parseInt(cur.getString(memoryOtherIndex)));
                        if (cur.getString(battIndex) != null)
                            evalBoard.setBatt(Integer.parseInt(cur.getString(battIndex)));
                        if (cur.getString(protoIndex) != null)
                            evalBoard.setProto(Integer.parseInt(cur.getString(protoIndex)));
                        if (cur.getString(spiIndex) != null)
                            evalBoard.setSPI(Integer.parseInt(cur.getString(spiIndex)));
                        if (cur.getString(i2cIndex) != null)
                            evalBoard.setI2C(Integer.parseInt(cur.getString(i2cIndex)));
                        if (cur.getString(rs422Index) != null)
                            evalBoard.setRS422(Integer.parseInt(cur.getString(rs422Index)));
                        if (cur.getString(edgeIndex) != null)
                            evalBoard.setEdge(Integer.parseInt(cur.getString(edgeIndex)));
                        if (cur.getString(connOtherIndex) != null)
                            evalBoard.setConnOther(Integer.parseInt(cur.getString(connOtherIndex)));
                        // RAM and RS232 are read as integers, while ROM, Memory, ETH and RS485 are
                        // read as flags in the next block. A column's type here must match what
                        // the table stores, or the parse fails.
                        if (cur.getString(ramIndex) != null)
                            evalBoard.setRAM(Integer.parseInt(cur.getString(ramIndex)));
                        if (cur.getString(rs232Index) != null)
                            evalBoard.setRS232(Integer.parseInt(cur.getString(rs232Index)));
                        // price is the only floating-point column: "12.50" becomes 12.5. Because
                        // it is parsed last in the block, any earlier bad integer also leaves
                        // price unset.
                        if (cur.getString(priceIndex) != null)
                            evalBoard.setPrice(Double.parseDouble(cur.getString(priceIndex)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Boolean.valueOf gives true only for "true" in any letter case. "1", "yes"
                    // and "" all give false and never throw, so this catch only sees failures from
                    // the cursor itself.
                    try
                    {
                        if (cur.getString(romIndex) != null)
                            evalBoard.setROM(Boolean.valueOf(cur.getString(romIndex)));
                        if (cur.getString(memoryIndex) != null)
                            evalBoard.setMemory(Boolean.valueOf(cur.getString(memoryIndex)));
                        if (cur.getString(memCardIndex) != null)
                            evalBoard.setMemCard(Boolean.valueOf(cur.getString(memCardIndex)));
                        if (cur.getString(ethIndex) != null)
                            evalBoard.setETH(Boolean.valueOf(cur.getString(ethIndex)));
                        if (cur.getString(rs485Index) != null)
                            evalBoard.setRS485(Boolean.valueOf(cur.getString(rs485Index)));
                        if (cur.getString(irdaIndex) != null)
                            evalBoard.setIrDA(Boolean.valueOf(cur.getString(irdaIndex)));
                        if (cur.getString(lineInIndex) != null)
                            evalBoard.setLineIn(Boolean.valueOf(cur.getString(lineInIndex)));
                        if (cur.getString(linOutIndex) != null)
                            evalBoard.setLinOut(Boolean.valueOf(cur.getString(linOutIndex)));
                        if (cur.getString(potiIndex) != null)
                            evalBoard.setPoti(Boolean.valueOf(cur.getString(potiIndex)));
                        if (cur.getString(joystickIndex) != null)
                            evalBoard.setJoystick(Boolean.valueOf(cur.getString(joystickIndex)));
                        if (cur.getString(touchIndex) != null)
                            evalBoard.setTouch(Boolean.valueOf(cur.getString(touchIndex)));
                        if (cur.getString(acceletometerIndex) != null)
                            evalBoard.setAcceletometer(Boolean.valueOf(cur.getString(acceletometerIndex)));
                        if (cur.getString(gyroIndex) != null)
                            evalBoard.setGyro(Boolean.valueOf(cur.getString(gyroIndex)));
                        if (cur.getString(compassIndex) != null)
                            evalBoard.setCompass(Boolean.valueOf(cur.getString(compassIndex)));
                        if (cur.getString(tempSensIndex) != null)
                            evalBoard.setTempSens(Boolean.valueOf(cur.getString(tempSensIndex)));
                        if (cur.getString(pressSensIndex) != null)
                            evalBoard.setPressSens(Boolean.valueOf(cur.getString(pressSensIndex)));
                        if (cur.getString(lightSensIndex) != null)
                            evalBoard.setLightSens(Boolean.valueOf(cur.getString(lightSensIndex)));
                        if (cur.getString(cameraIndex) != null)
                            evalBoard.setCamera(Boolean.valueOf(cur.getString(cameraIndex)));
                        if (cur.getString(lcdIndex) != null)
                            evalBoard.setLCD(Boolean.valueOf(cur.getString(lcdIndex)));
                        if (cur.getString(glcdIndex) != null)
                            evalBoard.setGLCD(Boolean.valueOf(cur.getString(glcdIndex)));
                        if (cur.getString(speakerIndex) != null)
                            evalBoard.setSpeaker(Boolean.valueOf(cur.getString(speakerIndex)));
                        if (cur.getString(odbgIndex) != null)
                            evalBoard.setOdbg(Boolean.valueOf(cur.getString(odbgIndex)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The row is added even when one of the blocks above failed part-way. Its fields
                // hold whatever was set before the exception, and the unset ones keep the bean's
                // defaults.
                list.add(evalBoard);

                // The loop repeats the first-row mapping for every remaining row. Column names,
                // setters and the order of the three blocks must be kept the same in both copies,
                // or rows will be filled differently depending on position.
                while (cur.moveToNext())
                {
                    evalBoard = new EvaluationBoard();

                    // The indexes are looked up again for each row. They come out the same every
                    // time because the cursor's columns do not change between rows.
                    rpnIndex = cur.getColumnIndexOrThrow("RPN");
                    ramIndex = cur.getColumnIndexOrThrow("RAM");
                    romIndex = cur.getColumnIndexOrThrow("ROM");
                    memoryIndex = cur.getColumnIndexOrThrow("Memory");
                    memCardIndex = cur.getColumnIndexOrThrow("MemCard");
                    aioIndex = cur.getColumnIndexOrThrow("AIO");
                    dioIndex = cur.getColumnIndexOrThrow("DIO");
                    usbIndex = cur.getColumnIndexOrThrow("USB");
                    ethIndex = cur.getColumnIndexOrThrow("ETH");
                    rs232Index = cur.getColumnIndexOrThrow("RS232");
                    rs485Index = cur.getColumnIndexOrThrow("RS485");
                    canIndex = cur.getColumnIndexOrThrow("CAN");
                    irdaIndex = cur.getColumnIndexOrThrow("IrDA");
                    lineInIndex = cur.getColumnIndexOrThrow("LineIn");
                    linOutIndex = cur.getColumnIndexOrThrow("LinOut");
                    micIndex = cur.getColumnIndexOrThrow("MIC");
                    buttonIndex = cur.getColumnIndexOrThrow("Button");
                    potiIndex = cur.getColumnIndexOrThrow("Poti");
                    joystickIndex = cur.getColumnIndexOrThrow("Joystick");
                    touchIndex = cur.getColumnIndexOrThrow("Touch");
                    acceletometerIndex = cur.getColumnIndexOrThrow("Acceletometer");
                    gyroIndex = cur.getColumnIndexOrThrow("Gyro");
                    compassIndex = cur.getColumnIndexOrThrow("Compass");
                    tempSensIndex = cur.getColumnIndexOrThrow("TempSens");
                    pressSensIndex = cur.getColumnIndexOrThrow("PressSens");
                    lightSensIndex = cur.getColumnIndexOrThrow("LightSens");
                    ledIndex = cur.getColumnIndexOrThrow("LED");
                    cameraIndex = cur.getColumnIndexOrThrow("Camera");
                    lcdIndex = cur.getColumnIndexOrThrow("LCD");
                    glcdIndex = cur.getColumnIndexOrThrow("GLCD");
                    speakerIndex = cur.getColumnIndexOrThrow("Speaker");
                    serieIndex = cur.getColumnIndexOrThrow("serie");
                    urlIconIndex = cur.getColumnIndexOrThrow("URLicon");
                    urlImageIndex = cur.getColumnIndexOrThrow("URLimage");
                    marketingStatusIndex = cur.getColumnIndexOrThrow("marketingStatus");
                    descriptionIndex = cur.getColumnIndexOrThrow("description");
                    featureIndex = cur.getColumnIndexOrThrow("feature");
                    longDescriptionIndex = cur.getColumnIndexOrThrow("longDescription");
                    typeIndex = cur.getColumnIndexOrThrow("type");
                    odbgIndex = cur.getColumnIndexOrThrow("Odbg");
                    xtalIndex = cur.getColumnIndexOrThrow("Xtal");
                    vendorIndex = cur.getColumnIndexOrThrow("Vendor");
                    pwrIndex = cur.getColumnIndexOrThrow("Pwr");
                    pwrsockIndex = cur.getColumnIndexOrThrow("Pwrsock");
                    coreOtherIndex = cur.getColumnIndexOrThrow("CoreOther");
                    memoryOtherIndex = cur.getColumnIndexOrThrow("MemoryOther");
                    battIndex = cur.getColumnIndexOrThrow("Batt");
                    protoIndex = cur.getColumnIndexOrThrow("Proto");
                    spiIndex = cur.getColumnIndexOrThrow("SPI");
                    i2cIndex = cur.getColumnIndexOrThrow("I2C");
                    rs422Index = cur.getColumnIndexOrThrow("RS422");
                    edgeIndex = cur.getColumnIndexOrThrow("Edge");
                    connOtherIndex = cur.getColumnIndexOrThrow("ConnOther");
                    webUrlIndex = cur.getColumnIndexOrThrow("webURL");
                    montedDeviceIndex = cur.getColumnIndexOrThrow("montedDevice");
                    imageBigIndex = cur.getColumnIndexOrThrow("imageBig");
                    priceIndex = cur.getColumnIndexOrThrow("price");

                    // The same three-level structure applies here: a failure among the text
                    // columns skips both blocks below for this row only. The loop then continues
                    // with the next row.
                    try
                    {
                        if (cur.getString(rpnIndex) != null)
                            evalBoard.setRPN(cur.getString(rpnIndex));
                        if (cur.getString(serieIndex) != null)
                            evalBoard.setSerie(cur.getString(serieIndex));
                        if (cur.getString(urlIconIndex) != null)
                            evalBoard.setURLicon(cur.getString(urlIconIndex));
                        if (cur.getString(urlImageIndex) != null)
                            evalBoard.setURLimage(cur.getString(urlImageIndex));
                        if (cur.getString(marketingStatusIndex) != null)
                            evalBoard.setMarketingStatus(cur.getString(marketingStatusIndex));
                        if (cur.getString(descriptionIndex) != null)
                            evalBoard.setDescription(cur.getString(descriptionIndex));
                        if (cur.getString(featureIndex) != null)
                            evalBoard.setFeatures(cur.getString(featureIndex));
                        if (cur.getString(longDescriptionIndex) != null)
                            evalBoard.setLongDescription(cur.getString(longDescriptionIndex));
                        if (cur.getString(montedDeviceIndex) != null)
                            evalBoard.setMontedDevice(cur.getString(montedDeviceIndex));
                        if (cur.getString(vendorIndex) != null)
                            evalBoard.setVendor(cur.getString(vendorIndex));
                        if (cur.getString(webUrlIndex) != null)
                            evalBoard.setWebURL(cur.getString(webUrlIndex));
                        if (cur.getString(imageBigIndex) != null)
                            evalBoard.setImageBig(cur.getString(imageBigIndex));

                        // As for the first row, the integers stop at the first bad value and price
                        // is parsed last.
                        try
                        {
                            if (cur.getString(aioIndex) != null)
                                evalBoard.setAIO(Integer.parseInt(cur.getString(aioIndex)));
                            if (cur.getString(dioIndex) != null)
                                evalBoard.setDIO(Integer.parseInt(cur.getString(dioIndex)));
                            if (cur.getString(usbIndex) != null)
                                evalBoard.setUSB(Integer.parseInt(cur.getString(usbIndex)));
                            if (cur.getString(canIndex) != null)
                                evalBoard.setCAN(Integer.parseInt(cur.getString(canIndex)));
                            if (cur.getString(buttonIndex) != null)
                                evalBoard.setButton(Integer.parseInt(cur.getString(buttonIndex)));
                            if (cur.getString(ledIndex) != null)
                                evalBoard.setLED(Integer.parseInt(cur.getString(ledIndex)));
                            if (cur.getString(micIndex) != null)
                                evalBoard.setMIC(Integer.parseInt(cur.getString(micIndex)));
                            if (cur.getString(typeIndex) != null)
                                evalBoard.setType(Integer.parseInt(cur.getString(typeIndex)));
                            if (cur.getString(xtalIndex) != null)
                                evalBoard.setXtal(Integer.parseInt(cur.getString(xtalIndex)));
                            if (cur.getString(pwrIndex) != null)
                                evalBoard.setPwr(Integer.parseInt(cur.getString(pwrIndex)));
                            if (cur.getString(pwrsockIndex) != null)
                                evalBoard.setPwrsock(Integer.parseInt(cur.getString(pwrsockIndex)));
                            if (cur.getString(coreOtherIndex) != null)
                                evalBoard.setCoreOther(Integer.parseInt(cur.getString(coreOtherIndex)));
                            if (cur.getString(memoryOtherIndex) != null)
                                evalBoard.setMemoryOther(Integer.parseInt(cur.getString(memoryOtherIndex)));
                            if (cur.getString(battIndex) != null)
                                evalBoard.setBatt(Integer.parseInt(cur.getString(battIndex)));
                            if (cur.getString(protoIndex) != null)
                                evalBoard.setProto(Integer.parseInt(cur.getString(protoIndex)));
                            if (cur.getString(spiIndex) != null)
                                evalBoard.setSPI(Integer.parseInt(cur.getString(spiIndex)));
                            if (cur.getString(i2cIndex) != null)
                                evalBoard.setI2C(Integer.parseInt(cur.getString(i2cIndex)));
                            if (cur.getString(rs422Index) != null)
                                evalBoard.setRS422(Integer.parseInt(cur.getString(rs422Index)));
                            if (cur.getString(edgeIndex) != null)
                                evalBoard.setEdge(Integer.parseInt(cur.getString(edgeIndex)));
                            if (cur.getString(connOtherIndex) != null)
                                evalBoard.setConnOther(Integer.parseInt(cur.getString(connOtherIndex)));
                            if (cur.getString(ramIndex) != null)
                                evalBoard.setRAM(Integer.parseInt(cur.getString(ramIndex)));
                            if (cur.getString(rs232Index) != null)
                                evalBoard.setRS232(Integer.parseInt(cur.getString(rs232Index)));
                            if (cur.getString(priceIndex) != null)
                                evalBoard.setPrice(Double.parseDouble(cur.getString(priceIndex)));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // Same flag rules as for the first row: only "true", in any case, gives
                        // true.
                        try
                        {
                            if (cur.getString(romIndex) != null)
                                evalBoard.setROM(Boolean.valueOf(cur.getString(romIndex)));
                            if (cur.getString(memoryIndex) != null)
                                evalBoard.setMemory(Boolean.valueOf(cur.getString(memoryIndex)));
                            if (cur.getString(memCardIndex) != null)
                                evalBoard.setMemCard(Boolean.valueOf(cur.getString(memCardIndex)));
                            if (cur.getString(ethIndex) != null)
                                evalBoard.setETH(Boolean.valueOf(cur.getString(ethIndex)));
                            if (cur.getString(rs485Index) != null)
                                evalBoard.setRS485(Boolean.valueOf(cur.getString(rs485Index)));
                            if (cur.getString(irdaIndex) != null)
                                evalBoard.setIrDA(Boolean.valueOf(cur.getString(irdaIndex)));
                            if (cur.getString(lineInIndex) != null)
                                evalBoard.setLineIn(Boolean.valueOf(cur.getString(lineInIndex)));
                            if (cur.getString(linOutIndex) != null)
                                evalBoard.setLinOut(Boolean.valueOf(cur.getString(linOutIndex)));
                            if (cur.getString(potiIndex) != null)
                                evalBoard.setPoti(Boolean.valueOf(cur.getString(potiIndex)));
                            if (cur.getString(joystickIndex) != null)
                                evalBoard.setJoystick(Boolean.valueOf(cur.getString(joystickIndex)));
                            if (cur.getString(touchIndex) != null)
                                evalBoard.setTouch(Boolean.valueOf(cur.getString(touchIndex)));
                            if (cur.getString(acceletometerIndex) != null)
                                evalBoard.setAcceletometer(Boolean.valueOf(cur.getString(acceletometerIndex)));
                            if (cur.getString(gyroIndex) != null)
                                evalBoard.setGyro(Boolean.valueOf(cur.getString(gyroIndex)));
                            if (cur.getString(compassIndex) != null)
                                evalBoard.setCompass(Boolean.valueOf(cur.getString(compassIndex)));
                            if (cur.getString(tempSensIndex) != null)
                                evalBoard.setTempSens(Boolean.valueOf(cur.getString(tempSensIndex)));
                            if (cur.getString(pressSensIndex) != null)
                                evalBoard.setPressSens(Boolean.valueOf(cur.getString(pressSensIndex)));
                            if (cur.getString(lightSensIndex) != null)
                                evalBoard.setLightSens(Boolean.valueOf(cur.getString(lightSensIndex)));
                            if (cur.getString(cameraIndex) != null)
                                evalBoard.setCamera(Boolean.valueOf(cur.getString(cameraIndex)));
                            if (cur.getString(lcdIndex) != null)
                                evalBoard.setLCD(Boolean.valueOf(cur.getString(lcdIndex)));
                            if (cur.getString(glcdIndex) != null)
                                evalBoard.setGLCD(Boolean.valueOf(cur.getString(glcdIndex)));
                            if (cur.getString(speakerIndex) != null)
                                evalBoard.setSpeaker(Boolean.valueOf(cur.getString(speakerIndex)));
                            if (cur.getString(odbgIndex) != null)
                                evalBoard.setOdbg(Boolean.valueOf(cur.getString(odbgIndex)));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    list.add(evalBoard);
                }
            } else
            {
                // Logged both when the helper returned no cursor and when the query matched
                // nothing.
                Log.d("Table - evaluationBoard", "null");
            }
            // cur is still null when the helper returned none, hence the check before closing.
            if (cur != null && !cur.isClosed())
            {
                cur.close();
            }
        } catch (Exception e)
        {
            // Any exception that escapes the inner blocks ends reading here. The list is still
            // returned, holding the rows added before the failure.
            e.printStackTrace();
        }

        // Runs on both the success and the caught-failure paths, pairing with openDataBase above.
        close();
        return list;
    }


	public ArrayList<String> getAssociatedColumnListFromEvaluationBoard(String myQuery){
		ArrayList<String> array = new ArrayList<String>();
		// The blank first entry is always present, so the list is never empty: no rows or a failed
		// query gives [""], and each TYPE follows in cursor order, duplicates kept.
		array.add("");
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	// moveToFirst has already run in this condition, so the call below only places the
		    	// cursor on the first row again.
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		int type_INDEX = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
					try {
						type = evaluationBoardCursor.getString(type_INDEX);
						if(type != null)
							array.add(type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					while(evaluationBoardCursor.moveToNext()){
						int type_INDEX2 = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
						try {
							type = evaluationBoardCursor.getString(type_INDEX2);
							if(type != null)
								array.add(type);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Only with more than two entries, so at least two TYPE values besides the
					// leading blank, is one "0" dropped. remove(Object) takes out the first "0"
					// only, so ["", "0", "A", "0"] becomes ["", "A", "0"], while ["", "0"] stays
					// as it is.
					if(array.size()>2){
						if(array.contains("0"))
							array.remove("0");
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	// The cursor is closed before the database, and on an early exception the outer
		    	// catch skips this step.
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * This works like the associated-column lookup but keeps every "0".
	 */
	public ArrayList<String> getToolTypeColumnListFromEvaluationBoard(String myQuery){
		ArrayList<String> array = new ArrayList<String>();
		array.add("");
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		int type_INDEX = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
					try {
						type = evaluationBoardCursor.getString(type_INDEX);
						if(type != null)
							array.add(type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					while(evaluationBoardCursor.moveToNext()){
						int type_INDEX2 = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
						try {
							type = evaluationBoardCursor.getString(type_INDEX2);
							if(type != null)
								array.add(type);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * Unlike the String variants, this list has no leading blank. Boolean.valueOf yields true only
	 * for "true" in any case, so any other text, such as "1", becomes false.
	 */
	public ArrayList<Boolean> getAssociatedBooleanColumnListFromEvaluationBoard(String myQuery){
		ArrayList<Boolean> array = new ArrayList<Boolean>();
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		try {
						type = evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"));
						if(type != null)
							array.add(Boolean.valueOf(evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"))));
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(evaluationBoardCursor.moveToNext()){
						try {
							type = evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"));
							if(type != null)
								array.add(Boolean.valueOf(evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"))));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * This empties evaluationBoard completely and has no catch, so a failing query propagates to
	 * the caller.
	 */
	public void deleteEvaluationBoardTable() {
		openDataBase();
		String myQuery = "DELETE FROM evaluationBoard";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}

	// Distinct non-zero first value and distinct following values, sorted ascending
	public ArrayList<Double> getRangeValueAsDoubleDataFromEvolutionOfSelectedColumn(String myQuery) {
		ArrayList<Double> array = new ArrayList<Double>();
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor MCUCursor = selectCursorFromDBList(myQuery, null);  
		    	if(MCUCursor != null && MCUCursor.getCount() > 0 && MCUCursor.moveToFirst()){  
		    		MCUCursor.moveToFirst();
		    		int value_INDEX = MCUCursor.getColumnIndexOrThrow("value");
					try {
						if(MCUCursor.getString(value_INDEX) != null){
							// A zero is skipped only in the first row. Later rows are checked only
							// against the list, so rows "3", "0", "3" give [0.0, 3.0], and rows
							// "0", "2.5", "1", "2.5" give [1.0, 2.5].
							if(Double.parseDouble(MCUCursor.getString(value_INDEX)) != 0)
								array.add(Double.parseDouble(MCUCursor.getString(value_INDEX)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(MCUCursor.moveToNext()){
						int value_INDEX2 = MCUCursor.getColumnIndexOrThrow("value");
						try {
							// A null or non-numeric value is skipped for that row alone, because
							// parseDouble throws inside the per-row catch.
							if(MCUCursor.getString(value_INDEX2) != null)
								if(!array.contains(Double.parseDouble(MCUCursor.getString(value_INDEX2))))
									array.add(Double.parseDouble(MCUCursor.getString(value_INDEX2)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The list is sorted only after every row is read, so the distinct check above
					// sees values in cursor order.
					Collections.sort(array);
		    	}
		        else 
		        	Log.d("Table - MCU", "null");
		    	if (MCUCursor != null && !MCUCursor.isClosed())
		    		MCUCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/********************* ADD TO SAVED SEARCH TABLE *********************/
	public boolean addSavedSearchToSearchTable(String selectedCategory, String selectedCriterias, long timeStamp, boolean isConnected) {
		boolean success = true;
		openDataBase();
		try {
			// Single quotes are doubled so the values stay inside their SQL literals. A null
			// argument becomes the text "null" through String.valueOf, and the timestamp is stored
			// as a quoted literal.
			String myQuery = "INSERT INTO saved_search(name, options, timestamp) VALUES ('" + String.valueOf(selectedCategory).replace("'", "''") + "','" + String.valueOf(selectedCriterias).replace("'", "''") + "','" + timeStamp + "')";
			Log.d("QUERY", myQuery);
			execQuery(myQuery);
		} catch (Exception e) {
			close();
			e.printStackTrace();
			success = false;
		}
		close();
		return success;
	}

	public ArrayList<SavedSearch> getSavedSearchListFromSavedTable() {
		ArrayList<SavedSearch> array = new ArrayList<SavedSearch>();
	    openDataBase();
		try {   
				// Rows come back oldest timestamp first. Only a failure to open the cursor leaves
				// the list empty.
				String myQuery = "SELECT name, options, timestamp from saved_search order by timestamp";
				Log.d("Query", ""+myQuery);
		    	Cursor saved_searchCursor = selectCursorFromDBList(myQuery, null);  
		    	if(saved_searchCursor != null && saved_searchCursor.getCount() > 0 && saved_searchCursor.moveToFirst()){  
		    		saved_searchCursor.moveToFirst();
		    		int saved_searchName_INDEX = saved_searchCursor.getColumnIndexOrThrow("name");
		    		int options_INDEX = saved_searchCursor.getColumnIndexOrThrow("options");
		    		int timeStamp_INDEX = saved_searchCursor.getColumnIndexOrThrow("timestamp");
					try {
						SavedSearch savedSearch = new SavedSearch();
						if(saved_searchCursor.getString(saved_searchName_INDEX) != null){
							savedSearch.setName(saved_searchCursor.getString(saved_searchName_INDEX));
						}
						if(saved_searchCursor.getString(options_INDEX) != null){
							savedSearch.setOptions(saved_searchCursor.getString(options_INDEX));
						}
						if(saved_searchCursor.getString(timeStamp_INDEX) != null){
							// A timestamp that is not a whole number throws here, so that row is
							// left out of the list rather than added without it.
							savedSearch.setTimestamp(Long.parseLong(saved_searchCursor.getString(timeStamp_INDEX)));
						}
						// Null name or options leave those fields unset on the bean, and the row
						// is still added.
						array.add(savedSearch);
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(saved_searchCursor.moveToNext()){
						int saved_searchName_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("name");
						int options_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("options");
						try {
							SavedSearch savedSearch = new SavedSearch();
							if(saved_searchCursor.getString(saved_searchName_INDEX2) != null){
								savedSearch.setName(saved_searchCursor.getString(saved_searchName_INDEX2));
							}
							if(saved_searchCursor.getString(options_INDEX2) != null){
								savedSearch.setOptions(saved_searchCursor.getString(options_INDEX2));
							}
							// timeStamp_INDEX is taken from the first row and reused, since column
							// positions are the same for every row.
							if(saved_searchCursor.getString(timeStamp_INDEX) != null){
								savedSearch.setTimestamp(Long.parseLong(saved_searchCursor.getString(timeStamp_INDEX)));
							}
							array.add(savedSearch);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - saved_search", "null");
		    	if (saved_searchCursor != null && !saved_searchCursor.isClosed())
		    		saved_searchCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}
	public ArrayList<String> getListOfSavedSearchNamesFromSavedSearchTable() {
		ArrayList<String> array = new ArrayList<String>();
	    openDataBase();
		try {   
				String myQuery = "SELECT name, options from saved_search";
				Log.d("Query", ""+myQuery);
		    	Cursor saved_searchCursor = selectCursorFromDBList(myQuery, null);  
		    	if(saved_searchCursor != null && saved_searchCursor.getCount() > 0 && saved_searchCursor.moveToFirst()){  
		    		saved_searchCursor.moveToFirst();
		    		String saved_searchName_INDEX = "";
		    		int saved_searchName_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("name");
					try {
						saved_searchName_INDEX = saved_searchCursor.getString(saved_searchName_INDEX2);
						if(saved_searchName_INDEX != null)
							array.add(saved_searchCursor.getString(saved_searchName_INDEX2));
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(saved_searchCursor.moveToNext()){
						int saved_searchName_INDEX3 = saved_searchCursor.getColumnIndexOrThrow("name");
						try {
							saved_searchName_INDEX = saved_searchCursor.getString(saved_searchName_INDEX3);
							if(saved_searchName_INDEX != null)
								array.add(saved_searchCursor.getString(saved_searchName_INDEX3));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - saved_search", "null");
		    	if (saved_searchCursor != null && !saved_searchCursor.isClosed())
		    		saved_searchCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}
	/**
	 * Every row carrying this name gets the new options, and no row changes when the name is
	 * absent.
	 */
	public boolean updateSavedSearchRelaedOptionsTable(String savedSearchName, String options) {
		boolean success = true;
		openDataBase();
		try {
			String myQuery = "Update saved_search SET options='"+String.valueOf(options).replace("'", "''")+"' where name = '"+String.valueOf(savedSearchName).replace("'", "''")+"'";
			Log.d("QUERY", myQuery);
			execQuery(myQuery);
		} catch (Exception e) {
			close();
			e.printStackTrace();
			success = false;
		}
		close();
		return success;
	}
	/**
	 * Every row with this exact name is removed.
	 */
	public void deleteSavedSearchRecordBasedOnName(String name) {
		openDataBase();
		String myQuery = "delete FROM saved_search where name = '" + String.valueOf(name).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
	/**
	 * This returns true when at least one row has the given name.
	 */
	public boolean chucksavedSearchRecodExistInSaved_searchTable(String savedSearchName) {
		boolean success = false;
		openDataBase();
		String sQuery = "SELECT * FROM saved_search WHERE name = '" + String.valueOf(savedSearchName).replace("'", "''") + "'";
		Cursor mCursor = selectCursorFromDBList(sQuery, null);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				if (mCursor.moveToFirst()) {
					success = true;
				}
			}
		}
		close();
		return success;
	}
	/********************* FAVORITES_EVALUTION TABLE *********************/
	public boolean addFavoriteEvalutionBoard(String name) {
			boolean success = true;
			openDataBase();
			try {
				// This literal is wrapped in double quotes, so double quotes are doubled here,
				// unlike the single-quoted lookups and deletes on this table.
				String myQuery = "INSERT INTO favorites_evalution (favorites)VALUES(\"" + String.valueOf(name).replace("\"", "\"\"") + "\")";
				Log.d("QUERY", myQuery);
				execQuery(myQuery);
			} catch (Exception e) {
				close();
				e.printStackTrace();
				success = false;
			}
			close();
			return success;
		}
	/**
	 * This returns true when at least one favorite equals the given name.
	 */
	public boolean getFavEvalutionBoardExist(String favoriteEvalutionName) {
		boolean success = false;
		openDataBase();
		String sQuery = "SELECT * FROM favorites_evalution WHERE favorites = '" + String.valueOf(favoriteEvalutionName).replace("'", "''") + "'";
		Cursor mCursor = selectCursorFromDBList(sQuery, null);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				if (mCursor.moveToFirst()) {
					success = true;
				}
			}
		}
		close();
		return success;
	}
	public void deleteFavEvalutionBoard(String name) {
		openDataBase();
		String myQuery = "delete FROM favorites_evalution where favorites = '" + String.valueOf(name).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
	/********************* DOWNLOADS TABLE *********************/
	public void deleteDownloadedDocument(String fileId) {
		openDataBase();
		// The file id is compared as a quoted text literal, so it matches only if the column holds
		// the same text.
		String myQuery = "delete FROM downloads where _Did_file = '" + String.valueOf(fileId).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
}
