package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

/**
 * Reads the rows of an mcu search into MCU beans. Every column is fetched with getString and
 * converted here: text is stored as is, numbers go through Integer.parseInt or Double.parseDouble,
 * and flags go through Boolean.valueOf. So the stored text decides what each field ends up
 * holding.
 */
public class DBmethods extends DBAdapter {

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

}
