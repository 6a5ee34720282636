/*
 * Holds a mutable set of choices that reuses the 22 flag names of EvaluationBoard and all of its
 * int count names except type. Each int also has a String twin, and there are three string lists
 * and a min/max price pair. Ints and prices start at -9999 instead of 0, and reSetAll returns
 * every field to its initial value. The lists are handed out as live references, so callers can
 * add selections through the getters, and reSetAll empties those same list objects.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

public class EvaluationBoardChoice {
	/**
	 * Flags start false, and reSetAll sets all 22 of them back to false.
	 */
	boolean ROM = false;
	boolean Memory = false;
	boolean MemCard = false;

	boolean ETH = false;
	boolean RS485 = false;
	boolean IrDA = false;

	boolean LineIn = false;
	boolean LinOut = false;

	boolean Poti = false;
	boolean Joystick = false;
	boolean Touch = false;
	boolean Acceletometer = false;
	boolean Gyro = false;
	boolean Compass = false;
	boolean TempSens = false;
	boolean PressSens = false;
	boolean LightSens = false;
	boolean Camera = false;
	boolean LCD = false;
	boolean GLCD = false;
	boolean Speaker = false;
	boolean Odbg = false;

	/**
	 * Ints start at -9999 rather than the 0 that EvaluationBoard uses, and reSetAll writes the
	 * same -9999. If this value changes, the initialisers and reSetAll must change together, or a
	 * reset object will differ from a new one.
	 */
	int AIO = -9999;
	int DIO = -9999;
	int USB = -9999;
	int CAN = -9999;
	int Button = -9999;
	int LED = -9999;
	int MIC = -9999;

	int Xtal = -9999;
	int Pwr = -9999;
	int Pwrsock = -9999;
	int CoreOther = -9999;

	int MemoryOther = -9999;
	int Batt = -9999;
	int Proto = -9999;
	int SPI = -9999;
	int I2C = -9999;
	int RS422 = -9999;
	int Edge = -9999;
	int ConnOther = -9999;

	int RAM = -9999;
	int RS232 = -9999;
	
	/**
	 * The int literal -9999 is widened to -9999.0 here, and reSetAll restores that value. Nothing
	 * in this class checks that the minimum is not above the maximum.
	 */
	private double currentMinPrice=-9999;
	private double currentMaxPrice=-9999;
	
	/**
	 * Each int above has a String twin with its own accessors. Setting AIO leaves AIOStr unchanged
	 * and the reverse, so code that needs both must set both.
	 */
	String AIOStr = "";
	String DIOStr = "";
	String USBStr = "";
	String CANStr = "";
	String ButtonStr = "";
	String LEDStr = "";
	String MICStr = "";

	String XtalStr = "";
	String PwrStr = "";
	String PwrsockStr = "";
	String CoreOtherStr = "";
	
	String MemoryOtherStr = "";
	String BattStr = "";
	String ProtoStr = "";
	String SPIStr = "";
	String I2CStr = "";
	String RS422Str = "";
	String EdgeStr = "";
	String ConnOtherStr = "";


	String RAMStr = "";
	String RS232Str = "";	
	
	/**
	 * Lists start empty and non-null. The setters replace the reference, so passing null to one of
	 * them makes reSetAll throw NullPointerException when it calls clear().
	 */
	private ArrayList <String> checkedSeries = new ArrayList <String>();
	private ArrayList <String> checkedToolType = new ArrayList <String>();
	private ArrayList <String> checkedProvider = new ArrayList <String>();
	
	/**
	 * Returns -9999.0 on a new object or after reSetAll, until setCurrentMaxPrice stores something
	 * else.
	 */
	public double getCurrentMaxPrice() {
		return currentMaxPrice;
	}

	public void setCurrentMaxPrice(double currentMaxPrice) {
		this.currentMaxPrice = currentMaxPrice;
	}

	public double getCurrentMinPrice() {
		return currentMinPrice;
	}

	public void setCurrentMinPrice(double currentMinPrice) {
		this.currentMinPrice = currentMinPrice;
	}

	/**
	 * RAM and RS232 start at -9999 like the other ints here, although EvaluationBoard defaults the
	 * same fields to 0.
	 */
	public int getRAM() {
		return RAM;
	}

	public void setRAM(int rAM) {
		RAM = rAM;
	}

	public int getRS232() {
		return RS232;
	}

	public void setRS232(int rS232) {
		RS232 = rS232;
	}

	public String getRAMStr() {
		return RAMStr;
	}

	public void setRAMStr(String rAMStr) {
		RAMStr = rAMStr;
	}

	public String getRS232Str() {
		return RS232Str;
	}

	public void setRS232Str(String rS232Str) {
		RS232Str = rS232Str;
	}

	public int getXtal() {
		return Xtal;
	}

	public void setXtal(int xtal) {
		Xtal = xtal;
	}

	public int getPwr() {
		return Pwr;
	}

	public void setPwr(int pwr) {
		Pwr = pwr;
	}

	public int getPwrsock() {
		return Pwrsock;
	}

	public void setPwrsock(int pwrsock) {
		Pwrsock = pwrsock;
	}

	public int getCoreOther() {
		return CoreOther;
	}

	public void setCoreOther(int coreOther) {
		CoreOther = coreOther;
	}

	public int getMemoryOther() {
		return MemoryOther;
	}

	public void setMemoryOther(int memoryOther) {
		MemoryOther = memoryOther;
	}

	public int getBatt() {
		return Batt;
	}

	public void setBatt(int batt) {
		Batt = batt;
	}

	public int getProto() {
		return Proto;
	}

	public void setProto(int proto) {
		Proto = proto;
	}

	public int getSPI() {
		return SPI;
	}

	public void setSPI(int sPI) {
		SPI = sPI;
	}

	public int getI2C() {
		return I2C;
	}

	public void setI2C(int i2c) {
		I2C = i2c;
	}

	public int getRS422() {
		return RS422;
	}

	public void setRS422(int rS422) {
		RS422 = rS422;
	}

	public int getEdge() {
		return Edge;
	}

	public void setEdge(int edge) {
		Edge = edge;
	}

	public int getConnOther() {
		return ConnOther;
	}

	public void setConnOther(int connOther) {
		ConnOther = connOther;
	}

	public String getXtalStr() {
		return XtalStr;
	}

	public void setXtalStr(String xtalStr) {
		XtalStr = xtalStr;
	}

	public String getPwrStr() {
		return PwrStr;
	}

	public void setPwrStr(String pwrStr) {
		PwrStr = pwrStr;
	}

	public String getPwrsockStr() {
		return PwrsockStr;
	}

	public void setPwrsockStr(String pwrsockStr) {
		PwrsockStr = pwrsockStr;
	}

	public String getCoreOtherStr() {
		return CoreOtherStr;
	}

	public void setCoreOtherStr(String coreOtherStr) {
		CoreOtherStr = coreOtherStr;
	}

	public String getMemoryOtherStr() {
		return MemoryOtherStr;
	}

	public void setMemoryOtherStr(String memoryOtherStr) {
		MemoryOtherStr = memoryOtherStr;
	}

	public String getBattStr() {
		return BattStr;
	}

	public void setBattStr(String battStr) {
		BattStr = battStr;
	}

	public String getProtoStr() {
		return ProtoStr;
	}

	public void setProtoStr(String protoStr) {
		ProtoStr = protoStr;
	}

	public String getSPIStr() {
		return SPIStr;
	}

	public void setSPIStr(String sPIStr) {
		SPIStr = sPIStr;
	}

	public String getI2CStr() {
		return I2CStr;
	}

	public void setI2CStr(String i2cStr) {
		I2CStr = i2cStr;
	}

	public String getRS422Str() {
		return RS422Str;
	}

	public void setRS422Str(String rS422Str) {
		RS422Str = rS422Str;
	}

	public String getEdgeStr() {
		return EdgeStr;
	}

	public void setEdgeStr(String edgeStr) {
		EdgeStr = edgeStr;
	}

	public String getConnOtherStr() {
		return ConnOtherStr;
	}

	public void setConnOtherStr(String connOtherStr) {
		ConnOtherStr = connOtherStr;
	}

	public boolean isOdbg() {
		return Odbg;
	}

	public void setOdbg(boolean odbg) {
		Odbg = odbg;
	}

	/**
	 * Boolean getters use the is prefix and all others use get, following the JavaBeans pattern,
	 * so bean-based tools can read each field as a property.
	 */
	public boolean isROM() {
		return ROM;
	}

	public void setROM(boolean ROM) {
		this.ROM = ROM;
	}

	public boolean isMemory() {
		return Memory;
	}

	public void setMemory(boolean memory) {
		Memory = memory;
	}

	public boolean isMemCard() {
		return MemCard;
	}

	public void setMemCard(boolean memCard) {
		MemCard = memCard;
	}

	public boolean isETH() {
		return ETH;
	}

	public void setETH(boolean eTH) {
		ETH = eTH;
	}

	public boolean isRS485() {
		return RS485;
	}

	public void setRS485(boolean rS485) {
		RS485 = rS485;
	}

	public boolean isIrDA() {
		return IrDA;
	}

	public void setIrDA(boolean irDA) {
		IrDA = irDA;
	}

	public boolean isLineIn() {
		return LineIn;
	}

	public void setLineIn(boolean lineIn) {
		LineIn = lineIn;
	}

	public boolean isLinOut() {
		return LinOut;
	}

	public void setLinOut(boolean linOut) {
		LinOut = linOut;
	}

	public boolean isPoti() {
		return Poti;
	}

	public void setPoti(boolean poti) {
		Poti = poti;
	}

	public boolean isJoystick() {
		return Joystick;
	}

	public void setJoystick(boolean joystick) {
		Joystick = joystick;
	}

	public boolean isTouch() {
		return Touch;
	}

	public void setTouch(boolean touch) {
		Touch = touch;
	}

	public boolean isAcceletometer() {
		return Acceletometer;
	}

	public void setAcceletometer(boolean acceletometer) {
		Acceletometer = acceletometer;
	}

	public boolean isGyro() {
		return Gyro;
	}

	public void setGyro(boolean gyro) {
		Gyro = gyro;
	}

	public boolean isCompass() {
		return Compass;
	}

	public void setCompass(boolean compass) {
		Compass = compass;
	}

	public boolean isTempSens() {
		return TempSens;
	}

	public void setTempSens(boolean tempSens) {
		TempSens = tempSens;
	}

	public boolean isPressSens() {
		return PressSens;
	}

	public void setPressSens(boolean pressSens) {
		PressSens = pressSens;
	}

	public boolean isLightSens() {
		return LightSens;
	}

	public void setLightSens(boolean lightSens) {
		LightSens = lightSens;
	}

	public boolean isCamera() {
		return Camera;
	}

	public void setCamera(boolean camera) {
		Camera = camera;
	}

	public boolean isLCD() {
		return LCD;
	}

	public void setLCD(boolean lCD) {
		LCD = lCD;
	}

	public boolean isGLCD() {
		return GLCD;
	}

	public void setGLCD(boolean gLCD) {
		GLCD = gLCD;
	}

	public boolean isSpeaker() {
		return Speaker;
	}

	public void setSpeaker(boolean speaker) {
		Speaker = speaker;
	}

	public String getAIOStr() {
		return AIOStr;
	}

	public void setAIOStr(String aIOStr) {
		AIOStr = aIOStr;
	}

	public String getDIOStr() {
		return DIOStr;
	}

	public void setDIOStr(String dIOStr) {
		DIOStr = dIOStr;
	}

	public String getUSBStr() {
		return USBStr;
	}

	public void setUSBStr(String uSBStr) {
		USBStr = uSBStr;
	}

	public String getCANStr() {
		return CANStr;
	}

	public void setCANStr(String cANStr) {
		CANStr = cANStr;
	}

	public String getButtonStr() {
		return ButtonStr;
	}

	public void setButtonStr(String buttonStr) {
		ButtonStr = buttonStr;
	}

	public String getLEDStr() {
		return LEDStr;
	}

	public void setLEDStr(String lEDStr) {
		LEDStr = lEDStr;
	}

	/**
	 * Returns -9999 on a new or reset object, so a read of 0 means setAIO(0) was called.
	 */
	public int getAIO() {
		return AIO;
	}

	public void setAIO(int aIO) {
		AIO = aIO;
	}

	public int getDIO() {
		return DIO;
	}

	public void setDIO(int dIO) {
		DIO = dIO;
	}

	public int getUSB() {
		return USB;
	}

	public void setUSB(int uSB) {
		USB = uSB;
	}

	public int getCAN() {
		return CAN;
	}

	public void setCAN(int cAN) {
		CAN = cAN;
	}

	public int getButton() {
		return Button;
	}

	public void setButton(int button) {
		Button = button;
	}

	public int getLED() {
		return LED;
	}

	public void setLED(int lED) {
		LED = lED;
	}

	/**
	 * Returns the live list, not a copy. Adding to the result changes this object's selection, and
	 * a list kept by the caller is emptied by a later reSetAll.
	 */
	public ArrayList<String> getCheckedSeries() {
		return checkedSeries;
	}

	/**
	 * Stores the caller's list itself, so later changes made through either reference are seen by
	 * both.
	 */
	public void setCheckedSeries(ArrayList<String> checkedSeries) {
		this.checkedSeries = checkedSeries;
	}

	public ArrayList<String> getCheckedToolType() {
		return checkedToolType;
	}

	public void setCheckedToolType(ArrayList<String> checkedToolType) {
		this.checkedToolType = checkedToolType;
	}

	public ArrayList<String> getCheckedProvider() {
		return checkedProvider;
	}

	public void setCheckedProvider(ArrayList<String> checkedProvider) {
		this.checkedProvider = checkedProvider;
	}

	/**
	 * Restores every field to the value its declaration gives: 22 flags to false, 21 ints to
	 * -9999, 21 String twins to empty and both prices to -9999. The three lists are cleared in
	 * place rather than replaced, so any reference handed out earlier stays valid but is now
	 * empty.
	 */
	public void reSetAll() {
		ROM = false;
		Memory = false;
		MemCard = false;
		ETH = false;
		RS485 = false;
		IrDA = false;
		LineIn = false;
		LinOut = false;
		Poti = false;
		Joystick = false;
		Touch = false;
		Acceletometer = false;
		Gyro = false;
		Compass = false;
		TempSens = false;
		PressSens = false;
		LightSens = false;
		Camera = false;
		LCD = false;
		GLCD = false;
		Speaker = false;
		Odbg = false;
		AIO = -9999;
		DIO = -9999;
		USB = -9999;
		CAN = -9999;
		Button = -9999;
		LED = -9999;
		MIC = -9999;
		Xtal = -9999;
		Pwr = -9999;
		Pwrsock = -9999;
		CoreOther = -9999;
		MemoryOther = -9999;
		Batt = -9999;
		Proto = -9999;
		SPI = -9999;
		I2C = -9999;
		RS422 = -9999;
		Edge = -9999;
		ConnOther = -9999;
		RAM = -9999;
		RS232 = -9999;
		AIOStr = "";
		DIOStr = "";
		USBStr = "";
		CANStr = "";
		ButtonStr = "";
		LEDStr = "";
		MICStr = "";
		XtalStr = "";
		PwrStr = "";
		PwrsockStr = "";
		CoreOtherStr = "";
		MemoryOtherStr = "";
		BattStr = "";
		ProtoStr = "";
		SPIStr = "";
		I2CStr = "";
		RS422Str = "";
		EdgeStr = "";
		ConnOtherStr = "";
		RAMStr = "";
		RS232Str = "";	
		
		// clear() needs non-null lists. A null stored through a setter throws NullPointerException
		// here, after all the fields above have already been reset.
		checkedSeries.clear();
		checkedToolType.clear();
		checkedProvider.clear();
		currentMinPrice = -9999;
		currentMaxPrice = -9999;
	}

	/**
	 * MICStr is reset to empty by reSetAll like the other String twins, even though its accessors
	 * sit after that method.
	 */
	public String getMICStr() {
		return MICStr;
	}

	public void setMICStr(String mICStr) {
		MICStr = mICStr;
	}

	public int getMIC() {
		return MIC;
	}

	public void setMIC(int mIC) {
		MIC = mIC;
	}
}
