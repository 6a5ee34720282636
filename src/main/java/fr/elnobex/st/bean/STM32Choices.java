/*
 * Holds one selection of STM32 search criteria as plain mutable state. It keeps lists of chosen
 * series, cores, packages and data EEPROM entries, and minimum and maximum bounds for RAM, flash,
 * frequency, EEPROM, temperature, IO count, voltage and price. It also keeps numbered SP integer
 * choices with separate string forms, and boolean flags for interfaces, peripherals and
 * authentication blocks. Other code writes the criteria through the setters and reads them back
 * through the getters; each getter and setter reads or writes one field and does nothing else.
 * reSetAll puts every field back to its declared default, so one instance can be reused for a
 * fresh selection.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

/**
 * Every field starts at a fixed default: the four lists empty, numeric bounds and SP integers at
 * -9999, strings empty, flags false, and family set to STM32. reSetAll writes these same defaults
 * back, so the initialisers and that method must be kept in step.
 */
public class STM32Choices {
	
	/**
	 * Returned by getFamily. reSetAll sets it back to STM32 even after setFamily has stored
	 * another value.
	 */
	private String family = "STM32";
	// Series Choice
	private ArrayList<String> currentSeries = new ArrayList<String>();
	
	// data Eprom Choice
	private ArrayList<String> currentDataEprom = new ArrayList<String>();

	
	// Core Choice
	private ArrayList<String> currentCore = new ArrayList<String>();
	
	// Package Choice
	private ArrayList<String> currentPackage = new ArrayList<String>();
	
	// RAM & Flash Choices
	private int currentMinRam = -9999;
	/**
	 * -9999 is the value each bound holds before its setter runs and again after reSetAll.
	 * Comparing against -9999 therefore tells an untouched bound from a chosen one, and a bound
	 * really set to -9999 cannot be told apart from no choice.
	 */
	private int currentMaxRam = -9999;
	/**
	 * Each minimum and maximum is a separate field with its own setter, and no method compares
	 * them. A caller may set them in either order, or set only one and leave the other at -9999.
	 */
	private int currentMinFlash = -9999;
	private int currentMaxFlash = -9999;
	
	// Frequency Choices
	private int currentMinFrequency = -9999;
	/**
	 * Stored as int like the other bounds except voltage and price. A fractional frequency
	 * therefore needs an explicit cast or rounding by the caller before it reaches either
	 * frequency setter.
	 */
	private int currentMaxFrequency = -9999;
	
	// EEPROM Choices
	private int currentMinEEPROM = -9999;
	private int currentMaxEEPROM = -9999;

	
	// Temperature Choices
	private int currentMinTemp = -9999;
	/**
	 * Temperatures can be negative, and a value such as -40 is stored as given. Only a real bound
	 * of exactly -9999 would collide with the default marker.
	 */
	private int currentMaxTemp = -9999;
	
	// IO Choices
	private int currentMinIO = -9999;
	private int currentMaxIO = -9999;
	
	// Voltage
	private double currentMinVoltage = -9999;
	/**
	 * Voltage and price are double, so the int literal -9999 widens to -9999.0. A comparison such
	 * as value == -9999 still matches, because the int is widened before comparing.
	 */
	private double currentMaxVoltage = -9999;
	
	//Price Choices
	private double currentMinPrice = -9999;
	private double currentMaxPrice = -9999;
//**************
	
		// SP1 Choice
		private int sp1Choice = -9999;
		
		// SP2 Choice
		private int sp2Choice = -9999;
		
		// SP3 Choice
		private int sp3Choice = -9999;
		
		// SP4 Choice
		private int sp4Choice = -9999;
		
		// SP5 Choice
		private int sp5Choice = -9999;
		
		// SP6 Choice
		private int sp6Choice = -9999;
		
		// SP7 Choice
		private int sp7Choice = -9999;
		
		// SP8 Choice
		private int sp8Choice = -9999;
		
		// SP9 Choice
		private int sp9Choice = -9999;
		
		// SP11 Choice
		private int sp11Choice = -9999;
		
		// SP12 Choice
		private int sp12Choice = -9999;
		
		// SP13 Choice
		private int sp13Choice = -9999;
		
		// SP14 Choice
		private int sp14Choice = -9999;
		
		// SP15 Choice
		private int sp15Choice = -9999;
		
		// LPUART Choice
		private boolean LPUARTChoice = false;
		
		// SP LPTIM Choice
		private int spLPTIMChoice = -9999;
		
		// SP sAI Choice
		private int spsAIChoice = -9999;

		// SP1 Choice (as a string)
		private String sp1ChoiceStr = "";
		
		// SP2 Choice (as a string)
		private String sp2ChoiceStr = "";
		
		// SP3 Choice (as a string)
		private String sp3ChoiceStr = "";
		
		// SP4 Choice (as a string)
		private String sp4ChoiceStr = "";
		
		// SP5 Choice (as a string)
		private String sp5ChoiceStr = "";
		
		// SP6 Choice (as a string)
		private String sp6ChoiceStr = "";
		
		// SP7 Choice (as a string)
		private String sp7ChoiceStr = "";
		
		// SP8 Choice (as a string)
		private String sp8ChoiceStr = "";
		
		// SP9 Choice (as a string)
		private String sp9ChoiceStr = "";
		
		// SP11 Choice (as a string)
		private String sp11ChoiceStr = "";
		
		// SP12 Choice (as a string)
		private String sp12ChoiceStr = "";
		
		// SP13 Choice (as a string)
		private String sp13ChoiceStr = "";
		
		// SP14 Choice (as a string)
		private String sp14ChoiceStr = "";
		
		// SP15 Choice (as a string)
		private String sp15ChoiceStr = "";
		
		// SP LPTIM Choice (as a string)
		private String spLPTIMChoiceStr = "";
		
		// SP sAI Choice (as a string)
		private String spsAIChoiceStr = "";
		
		
		// *********************************************************
		// additional Interfaces Presence
		private boolean DFSDMChoice = false;
		/**
		 * Each of these flags is false until its setter is called and again after reSetAll. Unlike
		 * the numeric bounds there is no separate marker, so false means both not requested and
		 * not yet set.
		 */
		private boolean DSIHOSTChoice = false;
		private boolean FMPI2CChoice = false;
		private boolean HRTIMChoice = false;
		private boolean LPTIMChoice = false;
		private boolean QUADSPIChoice = false;
		private boolean SDMMCChoice = false;
		private boolean SPDIFRXChoice = false;
		private boolean SWPMIChoice = false;
		// Authentication
		private boolean AESChoice = false;
		private boolean DESChoice = false;
		private boolean SHAChoice = false;
		private boolean MD5Choice = false;
		private boolean HMACChoice = false;
		private boolean TRNGChoice = false;
		
		public boolean isDFSDMChoice() {
			return DFSDMChoice;
		}

		/**
		 * Overwrites the flag with whatever is passed, so calling it twice with true and then
		 * false leaves false; nothing counts or records earlier calls.
		 */
		public void setDFSDMChoice(boolean dFSDMChoice) {
			DFSDMChoice = dFSDMChoice;
		}

		public boolean isDSIHOSTChoice() {
			return DSIHOSTChoice;
		}

		public void setDSIHOSTChoice(boolean dSIHOSTChoice) {
			DSIHOSTChoice = dSIHOSTChoice;
		}

		public boolean isFMPI2CChoice() {
			return FMPI2CChoice;
		}

		public void setFMPI2CChoice(boolean fMPI2CChoice) {
			FMPI2CChoice = fMPI2CChoice;
		}

		public boolean isHRTIMChoice() {
			return HRTIMChoice;
		}

		public void setHRTIMChoice(boolean hRTIMChoice) {
			HRTIMChoice = hRTIMChoice;
		}

		public boolean isLPTIMChoice() {
			return LPTIMChoice;
		}

		public void setLPTIMChoice(boolean lPTIMChoice) {
			LPTIMChoice = lPTIMChoice;
		}

		public boolean isQUADSPIChoice() {
			return QUADSPIChoice;
		}

		public void setQUADSPIChoice(boolean qUADSPIChoice) {
			QUADSPIChoice = qUADSPIChoice;
		}

		public boolean isSDMMCChoice() {
			return SDMMCChoice;
		}

		public void setSDMMCChoice(boolean sDMMCChoice) {
			SDMMCChoice = sDMMCChoice;
		}

		public boolean isSPDIFRXChoice() {
			return SPDIFRXChoice;
		}

		public void setSPDIFRXChoice(boolean sPDIFRXChoice) {
			SPDIFRXChoice = sPDIFRXChoice;
		}

		public boolean isSWPMIChoice() {
			return SWPMIChoice;
		}

		public void setSWPMIChoice(boolean sWPMIChoice) {
			SWPMIChoice = sWPMIChoice;
		}

		/**
		 * The authentication flags are plain booleans like the interface flags above. Setting one,
		 * for example AES, leaves DES, SHA, MD5, HMAC and TRNG unchanged.
		 */
		public boolean isAESChoice() {
			return AESChoice;
		}

		public void setAESChoice(boolean aESChoice) {
			AESChoice = aESChoice;
		}

		public boolean isDESChoice() {
			return DESChoice;
		}

		public void setDESChoice(boolean dESChoice) {
			DESChoice = dESChoice;
		}

		public boolean isSHAChoice() {
			return SHAChoice;
		}

		public void setSHAChoice(boolean sHAChoice) {
			SHAChoice = sHAChoice;
		}

		public boolean isMD5Choice() {
			return MD5Choice;
		}

		public void setMD5Choice(boolean mD5Choice) {
			MD5Choice = mD5Choice;
		}

		public boolean isHMACChoice() {
			return HMACChoice;
		}

		public void setHMACChoice(boolean hMACChoice) {
			HMACChoice = hMACChoice;
		}

		/**
		 * Returns false unless setTRNGChoice(true) ran after the last reSetAll.
		 */
		public boolean isTRNGChoice() {
			return TRNGChoice;
		}

		public void setTRNGChoice(boolean tRNGChoice) {
			TRNGChoice = tRNGChoice;
		}

		// *********************************************************
		// Additional Communications Interfaces
		// Ethernet
		private boolean ethernetChoice = false;
		
		// SDIO
		private boolean sDIOChoice = false;

		// USB OTG
		private boolean USBChoice = false;
		
	// *********************************************************
		// Additional Peripherals
		// CORTEX M Event
		private boolean cortex_eventChoice = false;
		// DCMI
		private boolean dCMIChoice = false;
		// FATFS
		private boolean fATFSChoice = false;
		// FMC
		private boolean fMCChoice = false;
		// FREERTOS
		private boolean fREERTOSChoice = false;
		// FSMC
		private boolean fSMCChoice = false;
		// HDMI
		private boolean hDMIChoice = false;
		// IRTIM
		private boolean iRTIMChoice = false;
		// LCD
		private boolean lCDChoice = false;
		// LTDC
		private boolean lTDCChoice = false;
		// LWIP
		private boolean lWIPChoice = false;
		// RTC
		private boolean rTCChoice = false;	
		// Touch Sensing
		private boolean touchSensingChoice = false;
		// USB OTG FS
		private boolean uSBotgfsChoice = false;
		// USB OTG HS
		private boolean uSBotghsChoice = false;
		// LPUART
		public boolean isLPUARTChoice() {
			// LPUARTChoice is a boolean kept beside the numbered SP integers rather than with the
			// other flags. It has only true and false, so it has no -9999 marker.
			return LPUARTChoice;
		}

		public void setLPUARTChoice(boolean lPUARTChoice) {
			LPUARTChoice = lPUARTChoice;
		}
		
		
		/**
		 * Returns the stored list itself, not a copy, because Java passes object references.
		 * Adding to or removing from the result changes this object's selection directly.
		 */
		public ArrayList<String> getCurrentDataEprom() {
			return currentDataEprom;
		}

		/**
		 * Stores the caller's list reference, so later edits the caller makes show up here, and
		 * reSetAll's clear empties the caller's list too. Passing null makes a later reSetAll
		 * throw NullPointerException at its clear call.
		 */
		public void setCurrentDataEprom(ArrayList<String> currentDataEprom) {
			this.currentDataEprom = currentDataEprom;
		}

		public ArrayList<String> getCurrentCore() {
			return currentCore;
		}

		public void setCurrentCore(ArrayList<String> currentCore) {
			this.currentCore = currentCore;
		}

		public int getCurrentMaxIO() {
			return currentMaxIO;
		}

		public void setCurrentMaxIO(int currentMaxIO) {
			this.currentMaxIO = currentMaxIO;
		}

		public int getCurrentMinIO() {
			return currentMinIO;
		}

		public void setCurrentMinIO(int currentMinIO) {
			this.currentMinIO = currentMinIO;
		}

		public double getCurrentMinPrice() {
			return currentMinPrice;
		}

		/**
		 * Accepts any double, including negative values and values above the stored maximum; no
		 * check ties it to currentMaxPrice.
		 */
		public void setCurrentMinPrice(double currentMinPrice) {
			this.currentMinPrice = currentMinPrice;
		}

		public double getCurrentMaxPrice() {
			return currentMaxPrice;
		}

		public void setCurrentMaxPrice(double currentMaxPrice) {
			this.currentMaxPrice = currentMaxPrice;
		}
				
		
		/**
		 * The int and String forms of each SP choice, such as spLPTIMChoice and spLPTIMChoiceStr,
		 * are separate fields. Setting one leaves the other unchanged, so a caller that relies on
		 * both must set both.
		 */
		public int getSpLPTIMChoice() {
			return spLPTIMChoice;
		}

		public void setSpLPTIMChoice(int spLPTIMChoice) {
			this.spLPTIMChoice = spLPTIMChoice;
		}

		public int getSpsAIChoice() {
			return spsAIChoice;
		}

		public void setSpsAIChoice(int spsAIChoice) {
			this.spsAIChoice = spsAIChoice;
		}
		
		public String getSpsAIChoiceStr() {
			return spsAIChoiceStr;
		}

		public void setSpsAIChoiceStr(String spsAIChoiceStr) {
			this.spsAIChoiceStr = spsAIChoiceStr;
		}

		/**
		 * Returns -9999.0 until setCurrentMinVoltage runs or after reSetAll, so check for that
		 * value before using the result as a real bound.
		 */
		public double getCurrentMinVoltage() {
			return currentMinVoltage;
		}

		public void setCurrentMinVoltage(double currentMinVoltage) {
			this.currentMinVoltage = currentMinVoltage;
		}

		public double getCurrentMaxVoltage() {
			return currentMaxVoltage;
		}

		public void setCurrentMaxVoltage(double currentMaxVoltage) {
			this.currentMaxVoltage = currentMaxVoltage;
		}

		/**
		 * Returns the empty string until setSpLPTIMChoiceStr runs; it is not derived from
		 * spLPTIMChoice.
		 */
		public String getSpLPTIMChoiceStr() {
			return spLPTIMChoiceStr;
		}

		public void setSpLPTIMChoiceStr(String spLPTIMChoiceStr) {
			this.spLPTIMChoiceStr = spLPTIMChoiceStr;
		}


		public boolean isEthernetChoice() {
			return ethernetChoice;
		}

		public void setEthernetChoice(boolean ethernetChoice) {
			this.ethernetChoice = ethernetChoice;
		}
		
		public String getFamily() {
			return family;
		}

		public void setFamily(String family) {
			this.family = family;
		}

		/**
		 * Like the other list getters, this hands out the stored list. A caller can add a series
		 * by calling add on the result without going through setCurrentSeries.
		 */
		public ArrayList<String> getCurrentSeries() {
			return currentSeries;
		}

		/**
		 * Replaces the stored reference rather than copying the elements. A list shared between
		 * two STM32Choices instances would be emptied for both by reSetAll on either one.
		 */
		public void setCurrentSeries(ArrayList<String> currentSeries) {
			this.currentSeries = currentSeries;
		}

		public ArrayList<String> getCurrentPackage() {
			return currentPackage;
		}

		public void setCurrentPackage(ArrayList<String> currentPackage) {
			this.currentPackage = currentPackage;
		}
		
		/**
		 * Returns -9999 until setCurrentMinRam runs, so callers must test for that value before
		 * treating the result as a real lower bound.
		 */
		public int getCurrentMinRam() {
			return currentMinRam;
		}

		/**
		 * Accepts any int. For example, setting a minimum of 64 and a maximum of 32 stores both
		 * exactly as given.
		 */
		public void setCurrentMinRam(int currentMinRam) {
			this.currentMinRam = currentMinRam;
		}

		public int getCurrentMaxRam() {
			return currentMaxRam;
		}

		public void setCurrentMaxRam(int currentMaxRam) {
			this.currentMaxRam = currentMaxRam;
		}

		public int getCurrentMinFlash() {
			return currentMinFlash;
		}

		public void setCurrentMinFlash(int currentMinFlash) {
			this.currentMinFlash = currentMinFlash;
		}

		public int getCurrentMaxFlash() {
			return currentMaxFlash;
		}

		public void setCurrentMaxFlash(int currentMaxFlash) {
			this.currentMaxFlash = currentMaxFlash;
		}

		/**
		 * Same pattern as the RAM and flash getters: -9999 until set, then whatever int was last
		 * passed.
		 */
		public int getCurrentMinFrequency() {
			return currentMinFrequency;
		}

		public void setCurrentMinFrequency(int currentMinFrequency) {
			this.currentMinFrequency = currentMinFrequency;
		}

		public int getCurrentMaxFrequency() {
			return currentMaxFrequency;
		}

		public void setCurrentMaxFrequency(int currentMaxFrequency) {
			this.currentMaxFrequency = currentMaxFrequency;
		}

		public int getCurrentMinEEPROM() {
			return currentMinEEPROM;
		}

		public void setCurrentMinEEPROM(int currentMinEEPROM) {
			this.currentMinEEPROM = currentMinEEPROM;
		}

		public int getCurrentMaxEEPROM() {
			return currentMaxEEPROM;
		}

		public void setCurrentMaxEEPROM(int currentMaxEEPROM) {
			this.currentMaxEEPROM = currentMaxEEPROM;
		}



		/**
		 * May return a negative temperature that is a real choice. Only -9999 means the default.
		 */
		public int getCurrentMinTemp() {
			return currentMinTemp;
		}

		public void setCurrentMinTemp(int currentMinTemp) {
			this.currentMinTemp = currentMinTemp;
		}

		public int getCurrentMaxTemp() {
			return currentMaxTemp;
		}

		public void setCurrentMaxTemp(int currentMaxTemp) {
			this.currentMaxTemp = currentMaxTemp;
		}
		
		/**
		 * Returns -9999 until setSp1Choice is called. Each numbered SP accessor below follows this
		 * same pattern with its own field.
		 */
		public int getSp1Choice() {
			return sp1Choice;
		}

		public void setSp1Choice(int sp1Choice) {
			this.sp1Choice = sp1Choice;
		}

		/**
		 * Independent of sp1Choice and the other numbered choices; setting one SP value never
		 * changes another.
		 */
		public int getSp2Choice() {
			return sp2Choice;
		}

		public void setSp2Choice(int sp2Choice) {
			this.sp2Choice = sp2Choice;
		}

		public int getSp3Choice() {
			return sp3Choice;
		}

		public void setSp3Choice(int sp3Choice) {
			this.sp3Choice = sp3Choice;
		}

		public int getSp4Choice() {
			return sp4Choice;
		}

		public void setSp4Choice(int sp4Choice) {
			this.sp4Choice = sp4Choice;
		}

		public int getSp5Choice() {
			return sp5Choice;
		}

		public void setSp5Choice(int sp5Choice) {
			this.sp5Choice = sp5Choice;
		}

		public int getSp6Choice() {
			return sp6Choice;
		}

		public void setSp6Choice(int sp6Choice) {
			this.sp6Choice = sp6Choice;
		}

		public int getSp7Choice() {
			return sp7Choice;
		}

		public void setSp7Choice(int sp7Choice) {
			this.sp7Choice = sp7Choice;
		}

		public int getSp8Choice() {
			return sp8Choice;
		}

		public void setSp8Choice(int sp8Choice) {
			this.sp8Choice = sp8Choice;
		}

		public int getSp9Choice() {
			return sp9Choice;
		}

		public void setSp9Choice(int sp9Choice) {
			this.sp9Choice = sp9Choice;
		}

		public int getSp11Choice() {
			return sp11Choice;
		}

		public void setSp11Choice(int sp11Choice) {
			this.sp11Choice = sp11Choice;
		}

		public int getSp12Choice() {
			return sp12Choice;
		}

		public void setSp12Choice(int sp12Choice) {
			this.sp12Choice = sp12Choice;
		}

		public int getSp13Choice() {
			return sp13Choice;
		}

		public void setSp13Choice(int sp13Choice) {
			this.sp13Choice = sp13Choice;
		}

		

		public int getSp14Choice() {
			return sp14Choice;
		}

		public void setSp14Choice(int sp14Choice) {
			this.sp14Choice = sp14Choice;
		}

		/**
		 * Returns the last value passed to setSp15Choice, or -9999 after construction or reSetAll.
		 */
		public int getSp15Choice() {
			return sp15Choice;
		}

		public void setSp15Choice(int sp15Choice) {
			this.sp15Choice = sp15Choice;
		}

		/**
		 * Starts as an empty string rather than null, so String methods can be called on the
		 * default result. A caller that passes null to setSp1ChoiceStr gets null back here.
		 */
		public String getSp1ChoiceStr() {
			return sp1ChoiceStr;
		}

		public void setSp1ChoiceStr(String sp1ChoiceStr) {
			this.sp1ChoiceStr = sp1ChoiceStr;
		}

		public String getSp2ChoiceStr() {
			return sp2ChoiceStr;
		}

		public void setSp2ChoiceStr(String sp2ChoiceStr) {
			this.sp2ChoiceStr = sp2ChoiceStr;
		}

		public String getSp3ChoiceStr() {
			return sp3ChoiceStr;
		}

		public void setSp3ChoiceStr(String sp3ChoiceStr) {
			this.sp3ChoiceStr = sp3ChoiceStr;
		}

		public String getSp4ChoiceStr() {
			return sp4ChoiceStr;
		}

		public void setSp4ChoiceStr(String sp4ChoiceStr) {
			this.sp4ChoiceStr = sp4ChoiceStr;
		}

		public String getSp5ChoiceStr() {
			return sp5ChoiceStr;
		}

		public void setSp5ChoiceStr(String sp5ChoiceStr) {
			this.sp5ChoiceStr = sp5ChoiceStr;
		}

		public String getSp6ChoiceStr() {
			return sp6ChoiceStr;
		}

		public void setSp6ChoiceStr(String sp6ChoiceStr) {
			this.sp6ChoiceStr = sp6ChoiceStr;
		}

		public String getSp7ChoiceStr() {
			return sp7ChoiceStr;
		}

		public void setSp7ChoiceStr(String sp7ChoiceStr) {
			this.sp7ChoiceStr = sp7ChoiceStr;
		}



		public String getSp8ChoiceStr() {
			return sp8ChoiceStr;
		}

		public void setSp8ChoiceStr(String sp8ChoiceStr) {
			this.sp8ChoiceStr = sp8ChoiceStr;
		}

		public String getSp9ChoiceStr() {
			return sp9ChoiceStr;
		}

		public void setSp9ChoiceStr(String sp9ChoiceStr) {
			this.sp9ChoiceStr = sp9ChoiceStr;
		}

		public String getSp11ChoiceStr() {
			return sp11ChoiceStr;
		}

		public void setSp11ChoiceStr(String sp11ChoiceStr) {
			this.sp11ChoiceStr = sp11ChoiceStr;
		}

		public String getSp12ChoiceStr() {
			return sp12ChoiceStr;
		}

		public void setSp12ChoiceStr(String sp12ChoiceStr) {
			this.sp12ChoiceStr = sp12ChoiceStr;
		}

		public String getSp13ChoiceStr() {
			return sp13ChoiceStr;
		}

		public void setSp13ChoiceStr(String sp13ChoiceStr) {
			this.sp13ChoiceStr = sp13ChoiceStr;
		}

		public String getSp14ChoiceStr() {
			return sp14ChoiceStr;
		}

		public void setSp14ChoiceStr(String sp14ChoiceStr) {
			this.sp14ChoiceStr = sp14ChoiceStr;
		}
				
		/**
		 * Holds only what setSp15ChoiceStr stored; it is not computed from sp15Choice.
		 */
		public String getSp15ChoiceStr() {
			return sp15ChoiceStr;
		}

		public void setSp15ChoiceStr(String sp15ChoiceStr) {
			this.sp15ChoiceStr = sp15ChoiceStr;
		}

		public boolean issDIOChoice() {
			return sDIOChoice;
		}

		public void setsDIOChoice(boolean sDIOChoice) {
			this.sDIOChoice = sDIOChoice;
		}

		/**
		 * USBChoice is a separate flag from uSBotgfsChoice and uSBotghsChoice. Setting it changes
		 * neither of them.
		 */
		public boolean isUSBChoice() {
			return USBChoice;
		}

		public void setUSBChoice(boolean uSBChoice) {
			USBChoice = uSBChoice;
		}

		public boolean isCortex_eventChoice() {
			return cortex_eventChoice;
		}

		public void setCortex_eventChoice(boolean cortex_eventChoice) {
			this.cortex_eventChoice = cortex_eventChoice;
		}

		/**
		 * The accessor name keeps the field's lower-case first letter, so callers must use
		 * isdCMIChoice and setdCMIChoice as spelled.
		 */
		public boolean isdCMIChoice() {
			return dCMIChoice;
		}

		public void setdCMIChoice(boolean dCMIChoice) {
			this.dCMIChoice = dCMIChoice;
		}

		public boolean isfATFSChoice() {
			return fATFSChoice;
		}

		public void setfATFSChoice(boolean fATFSChoice) {
			this.fATFSChoice = fATFSChoice;
		}

		public boolean isfMCChoice() {
			return fMCChoice;
		}

		public void setfMCChoice(boolean fMCChoice) {
			this.fMCChoice = fMCChoice;
		}

		public boolean isfREERTOSChoice() {
			return fREERTOSChoice;
		}

		public void setfREERTOSChoice(boolean fREERTOSChoice) {
			this.fREERTOSChoice = fREERTOSChoice;
		}

		public boolean isfSMCChoice() {
			return fSMCChoice;
		}

		public void setfSMCChoice(boolean fSMCChoice) {
			this.fSMCChoice = fSMCChoice;
		}

		public boolean ishDMIChoice() {
			return hDMIChoice;
		}

		public void sethDMIChoice(boolean hDMIChoice) {
			this.hDMIChoice = hDMIChoice;
		}

		public boolean isiRTIMChoice() {
			return iRTIMChoice;
		}

		public void setiRTIMChoice(boolean iRTIMChoice) {
			this.iRTIMChoice = iRTIMChoice;
		}

		public boolean islCDChoice() {
			return lCDChoice;
		}

		public void setlCDChoice(boolean lCDChoice) {
			this.lCDChoice = lCDChoice;
		}

		public boolean islTDCChoice() {
			return lTDCChoice;
		}

		public void setlTDCChoice(boolean lTDCChoice) {
			this.lTDCChoice = lTDCChoice;
		}

		public boolean islWIPChoice() {
			return lWIPChoice;
		}

		public void setlWIPChoice(boolean lWIPChoice) {
			this.lWIPChoice = lWIPChoice;
		}

		public boolean isrTCChoice() {
			return rTCChoice;
		}

		public void setrTCChoice(boolean rTCChoice) {
			this.rTCChoice = rTCChoice;
		}

		

		public boolean isTouchSensingChoice() {
			return touchSensingChoice;
		}

		public void setTouchSensingChoice(boolean touchSensingChoice) {
			this.touchSensingChoice = touchSensingChoice;
		}

		public boolean isuSBotgfsChoice() {
			return uSBotgfsChoice;
		}

		public void setuSBotgfsChoice(boolean uSBotgfsChoice) {
			this.uSBotgfsChoice = uSBotgfsChoice;
		}

		/**
		 * Returns false after construction and after reSetAll, like every other peripheral flag.
		 */
		public boolean isuSBotghsChoice() {
			return uSBotghsChoice;
		}

		public void setuSBotghsChoice(boolean uSBotghsChoice) {
			this.uSBotghsChoice = uSBotghsChoice;
		}

		/**
		 * Puts every field back to its declared default in place. The four lists are emptied with
		 * clear rather than replaced, so references handed out earlier by the list getters stay
		 * attached to this object and see the empty state.
		 */
		public void reSetAll(){
			// family is reset as well, so a caller that chose another family must call setFamily
			// again after a reset.
			this.family = "STM32";
			// clear on a null list throws NullPointerException, which happens only if a list
			// setter was given null. The method stops at the throw, so the fields after that point
			// keep their old values.
			this.currentSeries.clear();
			this.currentCore.clear();
			this.currentPackage.clear();
			this.currentDataEprom.clear();
			
				
				// These resets mirror the field initialisers. A new bound field added to the class
				// needs a matching line here, or it would keep its last value across resets.
				this.currentMinRam = -9999;
				this.currentMaxRam = -9999;
				this.currentMinFlash = -9999;
				this.currentMaxFlash = -9999;
				
				// Frequency Choices
				this.currentMinFrequency = -9999;
				this.currentMaxFrequency = -9999;
				
				// EEPROM Choices
				this.currentMinEEPROM = -9999;
				this.currentMaxEEPROM = -9999;
				
				
				// Temperature Choices
				this.currentMinTemp = -9999;
				this.currentMaxTemp = -9999;
					
				// Voltage is reset between temperature and IO, unlike the field order. Each line
				// is a plain assignment, so their order has no effect on the result.
				this.currentMinVoltage = -9999;
				this.currentMaxVoltage = -9999;
				// IO Choices
				this.currentMinIO = -9999;
				this.currentMaxIO = -9999;
				
				//Price Choices
				this.currentMinPrice = -9999;
				this.currentMaxPrice = -9999;
			//**************
				
				// SP1 Choice
				this.sp1Choice = -9999;
				
				// SP2 Choice
				this.sp2Choice = -9999;
				
				// SP3 Choice
				this.sp3Choice = -9999;
				
				// SP4 Choice
				this.sp4Choice = -9999;
				
				// SP5 Choice
				this.sp5Choice = -9999;
				
				// SP6 Choice
				this.sp6Choice = -9999;
				
				// SP7 Choice
				this.sp7Choice = -9999;
				
				// SP8 Choice
				this.sp8Choice = -9999;
				
				// SP9 Choice
				this.sp9Choice = -9999;
				
				// SP11 Choice
				this.sp11Choice = -9999;
				
				// SP12 Choice
				this.sp12Choice = -9999;
				
				// SP13 Choice
				this.sp13Choice = -9999;
				
				// SP14 Choice
				this.sp14Choice = -9999;
				
				// SP15 Choice
				this.sp15Choice = -9999;
				
				// LPUART Choice
				this.LPUARTChoice = false;
				
				// SP LPTIM Choice
				this.spLPTIMChoice = -9999;
				
				// SP sAI Choice
				this.spsAIChoice = -9999;
	
				// SP1 Choice (as a string)
				this.sp1ChoiceStr = "";
				
				// SP2 Choice (as a string)
				this.sp2ChoiceStr = "";
				
				// SP3 Choice (as a string)
				this.sp3ChoiceStr = "";
				
				// SP4 Choice (as a string)
				this.sp4ChoiceStr = "";
				
				// SP5 Choice (as a string)
				this.sp5ChoiceStr = "";
				
				// SP6 Choice (as a string)
				this.sp6ChoiceStr = "";
				
				// SP7 Choice (as a string)
				this.sp7ChoiceStr = "";
				
				// SP8 Choice (as a string)
				this.sp8ChoiceStr = "";
				
				// SP9 Choice (as a string)
				this.sp9ChoiceStr = "";
				
				// SP11 Choice (as a string)
				this.sp11ChoiceStr = "";
				
				// SP12 Choice (as a string)
				this.sp12ChoiceStr = "";
				
				// SP13 Choice (as a string)
				this.sp13ChoiceStr = "";
				
				// SP14 Choice (as a string)
				this.sp14ChoiceStr = "";
				
				// SP15 Choice (as a string)
				this.sp15ChoiceStr = "";
				
				this.spLPTIMChoice = -9999;
				
				this.LPUARTChoice = false;
				
				// SPsAI Choice (as a string)
				this.spsAIChoiceStr = "";
				
				// SPLPTIM Choice (as a string)
				this.spLPTIMChoiceStr = "";
				
			// Ethernet
				this.ethernetChoice = false;
				// The SDIO and USB flags are cleared with Ethernet. USBChoice and the two USB OTG
				// flags further down are all set false, so no USB choice survives a reset.
				this.sDIOChoice = false;
				this.USBChoice = false;
				
			// *********************************************************
				// ********************* Additional  Peripherals
				// CORTEX M Event
				this.cortex_eventChoice = false;
				this.dCMIChoice = false;
				this.fATFSChoice = false;
				this.fMCChoice = false;
				this.fREERTOSChoice = false;
				this.fSMCChoice = false;
				this.hDMIChoice = false;
				this.iRTIMChoice = false;
				this.lCDChoice = false;
				this.lTDCChoice = false;
				this.lWIPChoice = false;
				this.rTCChoice = false;
				this.touchSensingChoice = false;
				this.uSBotgfsChoice = false;
				this.uSBotghsChoice = false;
				
				// The interface flags declared near the top of the class are cleared after the
				// peripheral flags. Each assignment is independent, so this order does not matter.
				this.DFSDMChoice = false;
				this.DSIHOSTChoice = false;
				this.FMPI2CChoice = false;
				this.HRTIMChoice = false;
				this.LPTIMChoice = false;
				this.QUADSPIChoice = false;
				this.SDMMCChoice = false;
				this.SPDIFRXChoice = false;
				this.SWPMIChoice = false;
				// Authentication
				this.AESChoice = false;
				// The authentication flags are the last fields reset. Once this method returns,
				// every field holds its declared default, and callers read that cleared state
				// through the getters.
				this.DESChoice = false;
				this.SHAChoice = false;
				this.MD5Choice = false;
				this.HMACChoice = false;
				this.TRNGChoice = false;
			}
	
	
	
}
