package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

/**
 * Reads MCU rows from a cursor into MCU beans. The query itself is run through
 * selectCursorFromDBList, inherited from DBAdapter.
 */
public class DBmethods extends DBAdapter
{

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
}
