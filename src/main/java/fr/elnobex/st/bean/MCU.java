/*
 * A plain data holder for one microcontroller part: its price, supply and current ranges, memory
 * sizes, clock, temperature range, text fields and a long set of peripheral entries. Boolean
 * fields record whether a block is present, and int fields hold a count or size for it. All state
 * lives in private fields reached through get/is and set pairs. No method reads another field or
 * checks one value against another, so calls can come in any order. The constructor gives text
 * fields non-null starting values and sets a default family and flash size.
 */
package fr.elnobex.st.bean;

/**
 * equals and hashCode are not overridden, so equality is by identity: two instances with identical
 * values are still distinct keys in a set or map.
 */
public class MCU {
	/**
	 * Stored as a double with no currency or rounding. Like the other number fields it starts at 0
	 * unless a setter is called, so 0 cannot be told apart from unset.
	 */
	private double public_price;
	/**
	 * The min/max pairs for voltage, current and temperature are independent fields. Nothing keeps
	 * min at or below max, so a caller can store min 3.6 and max 1.8 and read both back unchanged.
	 */
	private double voltageMin;
	private double voltageMax;
	private double currentMin;
	private double currentMax;
	private boolean LPUART;
	/**
	 * Int peripheral fields hold counts or sizes and default to 0, and boolean ones default to
	 * false, so a fresh instance reports no peripherals at all.
	 */
	private int timer8bit;
	private int adc10bit;
	private int sAI;
	private boolean SWPMI;
	private boolean SPDIFRX;
	private boolean SDMMC;
	private boolean QUADSPI;
	private boolean HRTIM;
	/**
	 * This is a separate field from the lower-case fSMC declared further down, and each has its
	 * own accessor pair (isFSMC and isfSMC), so setting one leaves the other unchanged.
	 */
	private boolean FSMC;
	private boolean FMPI2C;
	private boolean DSIHOST;
	private boolean DFSDM;
	private int LPTIM;
	private boolean AES;
	private boolean DES;
	private boolean SHA;
	private boolean MD5;
	private boolean HMAC;
	private boolean TRNG;
	private int dataEprom;
	private boolean uSBotgfs;
	private boolean uSBotghs;
	/**
	 * The constructor sets every text field to a string, so getters return those values rather
	 * than null until a setter stores something else, null included.
	 */
	private String feature;
	private String longDescription;
	private String description;
	private String refname;
	private String family;
	private String serie;
	private String line;
	private String RPN;
	private String name;
	private String core;
	private String marketingStatus;
	private String link;
	private String functionnalBlockDIagram;
	private int frequency;
	private int ram;
	private int iONb;
	private int flash;
	private int temperatureMin;
	private int temperatureMax;
	private int adc12bit;
	private int adc16bit;
	private int sdadc;
	private int dac12bit;
	private int comp;
	private int opamp;
	private int timer16bit;
	private int timer32bit;
	private int can;
	private int ethernet;
	private int i2C;
	private int i2S;
	private int sPI;
	private int uART;
	private int uSART;
	private int linUART;
	private boolean sDIO;
	private boolean USB;
	private boolean cortex_event;
	private boolean dCMI;
	private boolean fATFS;
	private boolean fMC;
	private boolean fREERTOS;
	private boolean fSMC;
	private boolean hDMI;
	private boolean iRTIM;
	private boolean lCD;
	private boolean lTDC;
	private boolean lWIP;
	private boolean rTC;
	private boolean touchSensing;
	
	
	/**
	 * Only the strings, flash and the six boolean fields AES to TRNG are assigned here; everything
	 * else keeps the Java default of 0 or false.
	 */
	public MCU() {
		this.refname = "";
		// Family is the one text field with a non-empty default, so an instance built without
		// calling setFamily still reports this family string.
		this.family = "STM8";
		this.serie = "";
		this.line = "";
		this.RPN = "";
		this.name = "";
		this.core = "";
		this.marketingStatus = "";
		this.link = "";
		this.functionnalBlockDIagram = "";
		this.description = "";
		this.feature = "";
		this.longDescription = "";
		// Flash starts at 32 rather than 0, so a caller that treats 0 as unset must call setFlash
		// explicitly.
		this.flash = 32;
		// These six assignments store false, the value the fields already hold by default, so they
		// do not change the starting state.
		this.AES=false;
		this.DES=false;
		this.SHA=false;
		this.MD5=false;
		this.HMAC=false;
		this.TRNG=false;
	}
	
	public double getPublic_price() {
		return public_price;
	}
	/**
	 * Setters store the argument exactly as given, with no range or sign check, so negative or NaN
	 * values are kept and returned as they are.
	 */
	public void setPublic_price(double public_price) {
		this.public_price = public_price;
	}
	public double getVoltageMin() {
		return voltageMin;
	}
	public void setVoltageMin(double voltageMin) {
		this.voltageMin = voltageMin;
	}
	public double getVoltageMax() {
		return voltageMax;
	}
	public void setVoltageMax(double voltageMax) {
		this.voltageMax = voltageMax;
	}
	public double getCurrentMin() {
		return currentMin;
	}
	public void setCurrentMin(double currentMin) {
		this.currentMin = currentMin;
	}
	public double getCurrentMax() {
		return currentMax;
	}
	/**
	 * This method is overloaded by setCurrentMax(int) further down, and both write the same double
	 * field. Java picks the overload from the argument's static type, so setCurrentMax(2) runs the
	 * int version and stores 2.0.
	 */
	public void setCurrentMax(double currentMax) {
		this.currentMax = currentMax;
	}
	public boolean isLPUART() {
		return LPUART;
	}
	public void setLPUART(boolean lPUART) {
		LPUART = lPUART;
	}
	public int getTimer8bit() {
		return timer8bit;
	}
	public void setTimer8bit(int timer8bit) {
		this.timer8bit = timer8bit;
	}
	public int getAdc10bit() {
		return adc10bit;
	}
	public void setAdc10bit(int adc10bit) {
		this.adc10bit = adc10bit;
	}
	/**
	 * Accessor names keep the field's lower-case first letter (getsAI, not getSAI), so standard
	 * JavaBeans introspection derives the property name sAI, and lookups by property name must use
	 * that spelling.
	 */
	public int getsAI() {
		return sAI;
	}
	public void setsAI(int sAI) {
		this.sAI = sAI;
	}
	public boolean isSWPMI() {
		return SWPMI;
	}
	public void setSWPMI(boolean sWPMI) {
		SWPMI = sWPMI;
	}
	public boolean isSPDIFRX() {
		return SPDIFRX;
	}
	public void setSPDIFRX(boolean sPDIFRX) {
		SPDIFRX = sPDIFRX;
	}
	public boolean isSDMMC() {
		return SDMMC;
	}
	public void setSDMMC(boolean sDMMC) {
		SDMMC = sDMMC;
	}
	public boolean isQUADSPI() {
		return QUADSPI;
	}
	public void setQUADSPI(boolean qUADSPI) {
		QUADSPI = qUADSPI;
	}
	public boolean isHRTIM() {
		return HRTIM;
	}
	public void setHRTIM(boolean hRTIM) {
		HRTIM = hRTIM;
	}
	public boolean isFSMC() {
		return FSMC;
	}
	public void setFSMC(boolean fSMC) {
		FSMC = fSMC;
	}
	public boolean isFMPI2C() {
		return FMPI2C;
	}
	public void setFMPI2C(boolean fMPI2C) {
		FMPI2C = fMPI2C;
	}
	public boolean isDSIHOST() {
		return DSIHOST;
	}
	public void setDSIHOST(boolean dSIHOST) {
		DSIHOST = dSIHOST;
	}
	public boolean isDFSDM() {
		return DFSDM;
	}
	public void setDFSDM(boolean dFSDM) {
		DFSDM = dFSDM;
	}
	/**
	 * LPTIM is kept as an int count, unlike most capitalized fields here, which are booleans.
	 */
	public int getLPTIM() {
		return LPTIM;
	}
	public void setLPTIM(int lPTIM) {
		LPTIM = lPTIM;
	}
	public boolean isAES() {
		return AES;
	}
	public void setAES(boolean aES) {
		AES = aES;
	}
	public boolean isDES() {
		return DES;
	}
	public void setDES(boolean dES) {
		DES = dES;
	}
	public boolean isSHA() {
		return SHA;
	}
	public void setSHA(boolean sHA) {
		SHA = sHA;
	}
	public boolean isMD5() {
		return MD5;
	}
	public void setMD5(boolean mD5) {
		MD5 = mD5;
	}
	public boolean isHMAC() {
		return HMAC;
	}
	public void setHMAC(boolean hMAC) {
		HMAC = hMAC;
	}
	public boolean isTRNG() {
		return TRNG;
	}
	public void setTRNG(boolean tRNG) {
		TRNG = tRNG;
	}
	public int getDataEprom() {
		return dataEprom;
	}
	public void setDataEprom(int dataEprom) {
		this.dataEprom = dataEprom;
	}
	public boolean isuSBotgfs() {
		return uSBotgfs;
	}
	public void setuSBotgfs(boolean uSBotgfs) {
		this.uSBotgfs = uSBotgfs;
	}
	public boolean isuSBotghs() {
		return uSBotghs;
	}
	public void setuSBotghs(boolean uSBotghs) {
		this.uSBotghs = uSBotghs;
	}
	public String getFeature() {
		return feature;
	}
	public void setFeature(String feature) {
		this.feature = feature;
	}
	public String getLongDescription() {
		return longDescription;
	}
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getRefname() {
		return refname;
	}
	/**
	 * Strings are stored by reference. A null argument is accepted, replaces the constructor's
	 * default and is later returned by the getter.
	 */
	public void setRefname(String refname) {
		this.refname = refname;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getLine() {
		return line;
	}
	public void setLine(String line) {
		this.line = line;
	}
	public String getRPN() {
		return RPN;
	}
	public void setRPN(String rPN) {
		RPN = rPN;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCore() {
		return core;
	}
	public void setCore(String core) {
		this.core = core;
	}
	public String getMarketingStatus() {
		return marketingStatus;
	}
	public void setMarketingStatus(String marketingStatus) {
		this.marketingStatus = marketingStatus;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getFunctionnalBlockDIagram() {
		return functionnalBlockDIagram;
	}
	public void setFunctionnalBlockDIagram(String functionnalBlockDIagram) {
		this.functionnalBlockDIagram = functionnalBlockDIagram;
	}
	public int getFrequency() {
		return frequency;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	public int getRam() {
		return ram;
	}
	public void setRam(int ram) {
		this.ram = ram;
	}
	public int getiONb() {
		return iONb;
	}
	public void setiONb(int iONb) {
		this.iONb = iONb;
	}
	public int getFlash() {
		return flash;
	}
	public void setFlash(int flash) {
		this.flash = flash;
	}

	/**
	 * In this int overload the value widens to double before storage, so setCurrentMax(3) and
	 * setCurrentMax(3.0) leave the field equal. There is no matching int getter, so reads always
	 * go through getCurrentMax and return a double.
	 */
	public void setCurrentMax(int value) {
		this.currentMax=value;
	}

	public int getTemperatureMin() {
		return temperatureMin;
	}

	/**
	 * Temperatures are whole ints, unlike the double voltage and current fields, so a caller must
	 * round fractional limits before storing them.
	 */
	public void setTemperatureMin(int temperatureMin) {
		this.temperatureMin = temperatureMin;
	}

	public int getTemperatureMax() {
		return temperatureMax;
	}

	public void setTemperatureMax(int temperatureMax) {
		this.temperatureMax = temperatureMax;
	}

	public int getAdc12bit() {
		return adc12bit;
	}

	public void setAdc12bit(int adc12bit) {
		this.adc12bit = adc12bit;
	}

	public int getAdc16bit() {
		return adc16bit;
	}

	public void setAdc16bit(int adc16bit) {
		this.adc16bit = adc16bit;
	}

	public int getSdadc() {
		return sdadc;
	}

	public void setSdadc(int sdadc) {
		this.sdadc = sdadc;
	}

	public int getDac12bit() {
		return dac12bit;
	}

	public void setDac12bit(int dac12bit) {
		this.dac12bit = dac12bit;
	}

	public int getComp() {
		return comp;
	}

	public void setComp(int comp) {
		this.comp = comp;
	}

	public int getOpamp() {
		return opamp;
	}

	public void setOpamp(int opamp) {
		this.opamp = opamp;
	}

	public int getTimer16bit() {
		return timer16bit;
	}

	public void setTimer16bit(int timer16bit) {
		this.timer16bit = timer16bit;
	}

	public int getTimer32bit() {
		return timer32bit;
	}

	public void setTimer32bit(int timer32bit) {
		this.timer32bit = timer32bit;
	}

	public int getCan() {
		return can;
	}

	public void setCan(int can) {
		this.can = can;
	}

	public int getEthernet() {
		return ethernet;
	}

	public void setEthernet(int ethernet) {
		this.ethernet = ethernet;
	}

	public int getI2C() {
		return i2C;
	}

	/**
	 * The parameter i2c differs from the field i2C only in case, so the assignment needs no this
	 * prefix.
	 */
	public void setI2C(int i2c) {
		i2C = i2c;
	}

	public int getI2S() {
		return i2S;
	}

	public void setI2S(int i2s) {
		i2S = i2s;
	}

	public int getsPI() {
		return sPI;
	}

	public void setsPI(int sPI) {
		this.sPI = sPI;
	}

	public int getuART() {
		return uART;
	}

	public void setuART(int uART) {
		this.uART = uART;
	}

	public int getuSART() {
		return uSART;
	}

	public void setuSART(int uSART) {
		this.uSART = uSART;
	}

	public int getLinUART() {
		return linUART;
	}

	public void setLinUART(int linUART) {
		this.linUART = linUART;
	}

	/**
	 * sDIO, like dCMI and the other booleans below with a lower-case first letter, has an is
	 * accessor named after the field as written, such as issDIO.
	 */
	public boolean issDIO() {
		return sDIO;
	}

	public void setsDIO(boolean sDIO) {
		this.sDIO = sDIO;
	}

	public boolean isUSB() {
		return USB;
	}

	public void setUSB(boolean uSB) {
		USB = uSB;
	}

	public boolean isCortex_event() {
		return cortex_event;
	}

	public void setCortex_event(boolean cortex_event) {
		this.cortex_event = cortex_event;
	}

	public boolean isdCMI() {
		return dCMI;
	}

	public void setdCMI(boolean dCMI) {
		this.dCMI = dCMI;
	}

	public boolean isfATFS() {
		return fATFS;
	}

	public void setfATFS(boolean fATFS) {
		this.fATFS = fATFS;
	}

	public boolean isfMC() {
		return fMC;
	}

	public void setfMC(boolean fMC) {
		this.fMC = fMC;
	}

	public boolean isfREERTOS() {
		return fREERTOS;
	}

	public void setfREERTOS(boolean fREERTOS) {
		this.fREERTOS = fREERTOS;
	}

	/**
	 * This reads the lower-case fSMC field, not FSMC; the two are set and read independently.
	 */
	public boolean isfSMC() {
		return fSMC;
	}

	public void setfSMC(boolean fSMC) {
		this.fSMC = fSMC;
	}

	public boolean ishDMI() {
		return hDMI;
	}

	public void sethDMI(boolean hDMI) {
		this.hDMI = hDMI;
	}

	public boolean isiRTIM() {
		return iRTIM;
	}

	public void setiRTIM(boolean iRTIM) {
		this.iRTIM = iRTIM;
	}

	public boolean islCD() {
		return lCD;
	}

	public void setlCD(boolean lCD) {
		this.lCD = lCD;
	}

	public boolean islTDC() {
		return lTDC;
	}

	public void setlTDC(boolean lTDC) {
		this.lTDC = lTDC;
	}

	public boolean islWIP() {
		return lWIP;
	}

	public void setlWIP(boolean lWIP) {
		this.lWIP = lWIP;
	}

	public boolean isrTC() {
		return rTC;
	}

	public void setrTC(boolean rTC) {
		this.rTC = rTC;
	}

	public boolean isTouchSensing() {
		return touchSensing;
	}

	/**
	 * This is the last accessor. A new field needs its own pair here and, if it must start at a
	 * non-zero or non-null value, a line in the constructor.
	 */
	public void setTouchSensing(boolean touchSensing) {
		this.touchSensing = touchSensing;
	}

}
