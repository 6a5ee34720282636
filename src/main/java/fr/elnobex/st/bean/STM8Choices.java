/*
 * Holds one set of filter selections: a family name, three string lists, minimum and maximum
 * bounds for numeric properties, and numbered int and string choices, all read and written through
 * plain getters and setters. Every numeric field starts at -9999 and every string choice starts
 * empty, and these values stand for no selection. reSetAll writes the same defaults back. The
 * lists are shared by reference: getters return the live list, setters store the caller's list,
 * and reSetAll clears whichever list is currently held rather than replacing it.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

/**
 * No constructor is declared, so a new instance starts with exactly the values that reSetAll
 * restores, plus userChanged at false.
 */
public class STM8Choices {
	/**
	 * This class wraps the current selections
	 */
	
	private String family = "STM8";

	/**
	 * Each list starts empty and non-null. reSetAll calls clear() on it, so if a setter has stored
	 * null there, reSetAll throws NullPointerException.
	 */
	private ArrayList<String> currentSeries = new ArrayList<String>();
	private ArrayList<String> currentPackage = new ArrayList<String>();
	private ArrayList<String> currentDataEprom = new ArrayList<String>();
	
	/**
	 * -9999 marks a bound as unset, so a real bound of exactly -9999 cannot be told apart from no
	 * selection. A minimum and maximum are independent fields, and nothing here checks that min is
	 * at most max.
	 */
	private int currentMinRam = -9999;
	private int currentMaxRam = -9999;
	private int currentMinFlash = -9999;
	private int currentMaxFlash = -9999;
	private int currentMinFrequency = -9999;
	private int currentMaxFrequency = -9999;
	private int currentMinEEPROM = -9999;
	private int currentMaxEEPROM = -9999;
	/**
	 * Temperature bounds use the same sentinel, so a negative minimum such as -40 is still an
	 * ordinary set value, distinct from -9999.
	 */
	private int currentMinTemp = -9999;
	private int currentMaxTemp = -9999;
	
	// IO
	private int currentMinIO = -9999;
	private int currentMaxIO = -9999;
	// Voltage
	private double currentMinVoltage = -9999;
	/**
	 * The int literal -9999 widens to -9999.0, so exact equality against the sentinel still holds
	 * for these doubles after reSetAll.
	 */
	private double currentMaxVoltage = -9999;
	// Price
	private double currentMinPrice = -9999;
	private double currentMaxPrice = -9999;
	
	/**
	 * Numbered int choices, each paired with a string field of the same number below. The two
	 * halves of a pair are set independently: for example, setSp3Choice(2) leaves sp3ChoiceStr at
	 * whatever it held, and the class never syncs them.
	 */
	private int sp1Choice = -9999;
	private int sp2Choice = -9999;
	private int sp3Choice = -9999;
	private int sp4Choice = -9999;
	private int sp5Choice = -9999;
	private int sp6Choice = -9999;
	private int sp7Choice = -9999;
	private int sp8Choice = -9999;
	private int sp9Choice = -9999;
	private int sp10Choice = -9999;
	private int sp11Choice = -9999;
	
	private int spTimer8BitChoice = -9999;
	
	private int spADC10BitChoice = -9999;
	
	/**
	 * The string halves of the numbered choices start empty, which is their no-selection value,
	 * and reSetAll writes the empty string back.
	 */
	private String sp1ChoiceStr = "";
	private String sp2ChoiceStr = "";
	private String sp3ChoiceStr = "";
	private String sp4ChoiceStr = "";
	private String sp5ChoiceStr = "";
	private String sp6ChoiceStr = "";
	private String sp7ChoiceStr = "";
	private String sp8ChoiceStr = "";
	private String sp9ChoiceStr = "";
	private String sp10ChoiceStr = "";
	private String sp11ChoiceStr = "";
	
	private String spTimer8BitChoiceStr = "";
	
	private String spADC10BitChoiceStr = "";
	
	//Some boolean status to keep if user has changed his choice
	private boolean userChanged = false;
	
	/**
	 * Returns the held list itself, not a copy, so a caller that adds to it changes this object's
	 * selection directly.
	 */
	public ArrayList<String> getCurrentDataEprom() {
		return currentDataEprom;
	}

	/**
	 * Stores the caller's reference. A later reSetAll clears that same list, which also empties it
	 * for any other code still holding it.
	 */
	public void setCurrentDataEprom(ArrayList<String> currentDataEprom) {
		this.currentDataEprom = currentDataEprom;
	}

	public int getSpADC10BitChoice() {
		return spADC10BitChoice;
	}

	public void setSpADC10BitChoice(int spADC10BitChoice) {
		this.spADC10BitChoice = spADC10BitChoice;
	}

	public String getSpADC10BitChoiceStr() {
		return spADC10BitChoiceStr;
	}

	public void setSpADC10BitChoiceStr(String spADC10BitChoiceStr) {
		this.spADC10BitChoiceStr = spADC10BitChoiceStr;
	}

	public int getCurrentMinIO() {
		return currentMinIO;
	}

	public void setCurrentMinIO(int currentMinIO) {
		this.currentMinIO = currentMinIO;
	}

	public int getCurrentMaxIO() {
		return currentMaxIO;
	}

	public void setCurrentMaxIO(int currentMaxIO) {
		this.currentMaxIO = currentMaxIO;
	}

	public double getCurrentMinPrice() {
		return currentMinPrice;
	}

	public void setCurrentMinPrice(double currentMinPrice) {
		this.currentMinPrice = currentMinPrice;
	}

	public double getCurrentMaxPrice() {
		return currentMaxPrice;
	}

	public void setCurrentMaxPrice(double currentMaxPrice) {
		this.currentMaxPrice = currentMaxPrice;
	}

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

	public int getSpTimer8BitChoice() {
		return spTimer8BitChoice;
	}

	public void setSpTimer8BitChoice(int spTimer8BitChoice) {
		this.spTimer8BitChoice = spTimer8BitChoice;
	}

	public String getSpTimer8BitChoiceStr() {
		return spTimer8BitChoiceStr;
	}

	public void setSpTimer8BitChoiceStr(String spTimer8BitChoiceStr) {
		this.spTimer8BitChoiceStr = spTimer8BitChoiceStr;
	}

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

	public String getSp10ChoiceStr() {
		return sp10ChoiceStr;
	}

	public void setSp10ChoiceStr(String sp10ChoiceStr) {
		this.sp10ChoiceStr = sp10ChoiceStr;
	}

	public String getSp11ChoiceStr() {
		return sp11ChoiceStr;
	}

	public void setSp11ChoiceStr(String sp11ChoiceStr) {
		this.sp11ChoiceStr = sp11ChoiceStr;
	}

	/**
	 * Changes only through setUserChanged; reSetAll leaves it untouched, so a reset alone does not
	 * clear it.
	 */
	public boolean isUserChanged() {
		return userChanged;
	}

	public void setUserChanged(boolean userChanged) {
		this.userChanged = userChanged;
	}

	public int getCurrentMinFlash() {
		return currentMinFlash;
	}

	public int getSp1Choice() {
		return sp1Choice;
	}

	public void setSp1Choice(int sp1Choice) {
		this.sp1Choice = sp1Choice;
	}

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

	public int getSp10Choice() {
		return sp10Choice;
	}

	public void setSp10Choice(int sp10Choice) {
		this.sp10Choice = sp10Choice;
	}

	public int getSp11Choice() {
		return sp11Choice;
	}

	public void setSp11Choice(int sp11Choice) {
		this.sp11Choice = sp11Choice;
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
	 * Family starts as "STM8". The setter accepts any string, and reSetAll puts "STM8" back.
	 */
	public String getFamily(){
		return this.family;
	}
	
	public void setFamily(String family){
		this.family = family;
	}
	
	/**
	 * Same sharing as the other lists: the live list is returned, and edits by the caller go
	 * straight into this object's state.
	 */
	public ArrayList<String> getCurrentSeries() {
		return currentSeries;
	}

	public void setCurrentSeries(ArrayList<String> currentSeries) {
		this.currentSeries = currentSeries;
	}

	public ArrayList<String> getCurrentPackage() {
		return currentPackage;
	}

	public void setCurrentPackage(ArrayList<String> currentPackage) {
		this.currentPackage = currentPackage;
	}

	public int getCurrentMinRam() {
		return currentMinRam;
	}

	public void setCurrentMinRam(int currentMinRam) {
		this.currentMinRam = currentMinRam;
	}

	public int getCurrentMaxRam() {
		return currentMaxRam;
	}

	public void setCurrentMaxRam(int currentMaxRam) {
		this.currentMaxRam = currentMaxRam;
	}

	/**
	 * Restores every field to its declared default except userChanged. Because the lists are
	 * cleared in place rather than reassigned, any reference previously returned by
	 * getCurrentSeries, getCurrentPackage or getCurrentDataEprom stays attached and now sees an
	 * empty list.
	 */
	public void reSetAll(){
		this.family = "STM8";
		// Throws NullPointerException if a setter stored null in this list or either of the next
		// two, and in that case the remaining fields are left unreset.
		this.currentSeries.clear();
		this.currentPackage.clear();
		
		this.currentDataEprom.clear();
		
		this.currentMinRam = -9999;
		this.currentMaxRam = -9999;
		this.currentMinFlash = -9999;
		this.currentMaxFlash = -9999;
		this.currentMinFrequency = -9999;
		this.currentMaxFrequency = -9999;
		this.currentMinEEPROM = -9999;
		this.currentMaxEEPROM = -9999;
		this.currentMinTemp = -9999;
		this.currentMaxTemp = -9999;
		
		
		// Voltage, IO and price bounds get the same -9999 sentinel as the other numeric bounds,
		// matching their declarations.
		this.currentMinVoltage = -9999;
		this.currentMaxVoltage = -9999;

		this.currentMinIO = -9999;
		this.currentMaxIO = -9999;
		
		this.currentMinPrice = -9999;
		this.currentMaxPrice = -9999;
		
		
		// After this block every numbered int choice reads -9999 again. For example,
		// getSp5Choice() returns -9999 until setSp5Choice is called.
		this.sp1Choice = -9999;
		this.sp2Choice = -9999;
		this.sp3Choice = -9999;
		this.sp4Choice = -9999;
		this.sp5Choice = -9999;
		this.sp6Choice = -9999;
		this.sp7Choice = -9999;
		this.sp8Choice = -9999;
		this.sp9Choice = -9999;
		this.sp10Choice = -9999;
		this.sp11Choice = -9999;

		this.spTimer8BitChoice = -9999;

		this.spADC10BitChoice = -9999;
		
		// The string choices return to empty, which is the same state they start in at
		// construction.
		this.sp1ChoiceStr = "";
		this.sp2ChoiceStr = "";
		this.sp3ChoiceStr = "";
		this.sp4ChoiceStr = "";
		this.sp5ChoiceStr = "";
		this.sp6ChoiceStr = "";
		this.sp7ChoiceStr = "";
		this.sp8ChoiceStr = "";
		this.sp9ChoiceStr = "";
		this.sp10ChoiceStr = "";
		this.sp11ChoiceStr = "";
		
		this.spTimer8BitChoiceStr = "";
		
		this.spADC10BitChoiceStr = "";
	}

}
