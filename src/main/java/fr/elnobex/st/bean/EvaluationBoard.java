/*
 * Holds the attributes of one evaluation board as plain mutable state. Yes/no attributes are
 * boolean flags, quantities are int counts, text attributes are strings and the price is a double.
 * Each accessor reads or writes exactly one field, with no checks, conversion or derived values.
 * The object therefore keeps no invariants of its own, and its fields may be filled in any order.
 */
package fr.elnobex.st.bean;

/**
 * Data holder for one evaluation board. Fields are package-private, so code in
 * fr.elnobex.st.bean can change them without the setters. Defaults are false for flags, 0 for
 * counts, "" for text and 0.0 for price.
 */
public class EvaluationBoard {
	/**
	 * Each flag has an is-prefixed getter and a setter. Nothing here ties one flag to another, so
	 * for example LCD and GLCD may both be true at once.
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
	 * Setters accept any int, including negative values, with no range check. A count left at its
	 * default 0 therefore cannot be told apart from one explicitly set to 0.
	 */
	int AIO = 0;
	int DIO = 0;
	int USB = 0;
	int CAN = 0;
	int Button = 0;
	int LED = 0;
	int MIC = 0;

	/**
	 * Plain int with no constants or validation in this class; setType stores any value as given.
	 */
	int type = 0;
	int RAM = 0;

	int Xtal = 0;
	int Pwr = 0;
	int Pwrsock = 0;
	int CoreOther = 0;

	int MemoryOther = 0;
	int Batt = 0;
	int Proto = 0;
	int SPI = 0;
	int I2C = 0;
	int RS232 = 0;
	int RS422 = 0;
	int Edge = 0;
	int ConnOther = 0;

	/**
	 * String fields start as empty strings, but every String setter stores its argument as given.
	 * After setX(null), the matching getter returns null rather than the empty default.
	 */
	String RPN = "";
	/**
	 * The RS232 and RAM accessors appear among the field declarations. Field order does not affect
	 * them, because all instance initialisers run during construction, before any accessor can be
	 * called.
	 */
	public int getRS232() {
		return RS232;
	}

	public void setRS232(int rS232) {
		RS232 = rS232;
	}

	public int getRAM() {
		return RAM;
	}

	public void setRAM(int rAM) {
		RAM = rAM;
	}

	String CPN = "";
	String stURL = "";
	String ARMmbed = "";
	String Provider = "";
	String URL = "";
	String marketingStatus = "";
	String description = "";
	String URLicon = "";
	String URLimage = "";
	String features = "";
	String longDescription = "";
	String serie = "";
	String toolType = "";
	String name = "";
	String montedDevice = "";

	
	String Vendor = "";
	String webURL = "";
	/**
	 * The price is held in binary floating point. For example, setPrice(0.1 + 0.2) stores
	 * 0.30000000000000004, so an exact equality test against the literal 0.3 fails.
	 */
	double price=0.0;
	String imageBig = "";
	
	public double getPrice() {
		return price;
	}

	/**
	 * Accepts any double, including negative values, NaN or infinity, and applies no rounding.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public String getImageBig() {
		return imageBig;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}

	/**
	 * Vendor and Provider are independent fields; neither setter touches the other.
	 */
	public String getVendor() {
		return Vendor;
	}

	public void setVendor(String vendor) {
		Vendor = vendor;
	}

	public boolean isOdbg() {
		return Odbg;
	}

	public void setOdbg(boolean odbg) {
		Odbg = odbg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getURLicon() {
		return URLicon;
	}

	public void setURLicon(String URLicon) {
		this.URLicon = URLicon;
	}

	public String getURLimage() {
		return URLimage;
	}

	public void setURLimage(String URLimage) {
		this.URLimage = URLimage;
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

	public String getRPN() {
		return RPN;
	}

	public void setRPN(String rPN) {
		RPN = rPN;
	}

	public String getProvider() {
		return Provider;
	}

	public void setProvider(String provider) {
		Provider = provider;
	}

	/**
	 * URL, webURL and stURL are three independent fields; setting one leaves the other two
	 * unchanged.
	 */
	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getMarketingStatus() {
		return marketingStatus;
	}

	public void setMarketingStatus(String marketingStatus) {
		this.marketingStatus = marketingStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFeatures() {
		return features;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getToolType() {
		return toolType;
	}

	public void setToolType(String toolType) {
		this.toolType = toolType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMontedDevice() {
		return montedDevice;
	}

	public void setMontedDevice(String montedDevice) {
		this.montedDevice = montedDevice;
	}

	/**
	 * MIC is declared with the other counts, although its accessors sit near the end; their
	 * position has no effect on behaviour.
	 */
	public int getMIC() {
		return MIC;
	}

	public void setMIC(int mIC) {
		MIC = mIC;
	}

	public String getCPN() {
		return CPN;
	}

	/**
	 * CPN and RPN are separate String fields; nothing in this class relates them.
	 */
	public void setCPN(String cPN) {
		CPN = cPN;
	}

	public String getARMmbed() {
		return ARMmbed;
	}

	public void setARMmbed(String aRMmbed) {
		ARMmbed = aRMmbed;
	}

	public String getStURL() {
		return stURL;
	}

	public void setStURL(String stURL) {
		this.stURL = stURL;
	}
}
