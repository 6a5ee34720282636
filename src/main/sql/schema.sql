-- Schema of the bundled database src/main/assets/STMicroelectronicsV7.sqlite (tables start empty;
-- the sync fills them). Integer columns are INTEGER (the readers parse them with Integer.parseInt),
-- decimal ones REAL, version numbers NUMERIC (compared with > in SQL), flags TEXT "true"/"false".

CREATE TABLE MCU (
	refname TEXT,
	family TEXT,
	serie TEXT,
	line TEXT,
	RPN TEXT,
	name TEXT,
	core TEXT,
	frequency INTEGER,
	ram INTEGER,
	iONb INTEGER,
	flash INTEGER,
	voltageMin REAL,
	voltageMax REAL,
	currentMin REAL,
	currentMax REAL,
	temperatureMin INTEGER,
	temperatureMax INTEGER,
	adc12bit INTEGER,
	adc16bit INTEGER,
	sdadc INTEGER,
	dac12bit INTEGER,
	comp INTEGER,
	opamp INTEGER,
	timer16bit INTEGER,
	timer32bit INTEGER,
	can INTEGER,
	ethernet INTEGER,
	i2C INTEGER,
	i2S INTEGER,
	fREERTOS TEXT,
	sDIO TEXT,
	sPI INTEGER,
	uART INTEGER,
	uSART INTEGER,
	USB TEXT,
	cortex_event TEXT,
	dCMI TEXT,
	fATFS TEXT,
	fMC TEXT,
	fSMC TEXT,
	hDMI TEXT,
	iRTIM TEXT,
	lCD TEXT,
	lTDC TEXT,
	lWIP TEXT,
	rTC TEXT,
	sAI INTEGER,
	touchSensing TEXT,
	marketingStatus TEXT,
	link TEXT,
	functionnalBlockDIagram TEXT,
	description TEXT,
	feature TEXT,
	longDescription TEXT,
	uSBotgfs TEXT,
	uSBotghs TEXT,
	dataEprom INTEGER,
	adc10bit INTEGER,
	public_price REAL,
	timer8bit INTEGER,
	linUART INTEGER,
	LPUART TEXT,
	DFSDM TEXT,
	DSIHOST TEXT,
	FMPI2C TEXT,
	HRTIM TEXT,
	LPTIM INTEGER,
	QUADSPI TEXT,
	SDMMC TEXT,
	SPDIFRX TEXT,
	SWPMI TEXT,
	AES TEXT,
	DES TEXT,
	SHA TEXT,
	MD5 TEXT,
	HMAC TEXT,
	TRNG TEXT
);
CREATE TABLE Package (
	id TEXT,
	packageName TEXT,
	URL TEXT
);
CREATE TABLE files (
	id_file TEXT,
	name TEXT,
	title TEXT,
	URL TEXT,
	type TEXT,
	id_MCU TEXT,
	versionNumber NUMERIC
);
CREATE TABLE mcu_file (
	idMcu TEXT,
	idFile TEXT
);
CREATE TABLE evalution_file (
	idMcu TEXT,
	idFile TEXT
);
CREATE TABLE downloads (
	_Did_file TEXT,
	_DversionNumber NUMERIC
);
CREATE TABLE description (
	familyName TEXT,
	familyDescription TEXT,
	productTypeName TEXT,
	productTypeDescription TEXT,
	serieName TEXT,
	serieDescription TEXT,
	lineName TEXT,
	lineDescription TEXT,
	pinCountName TEXT,
	pinCountDescription TEXT,
	programMemoryName TEXT,
	programMemoryDescription TEXT
);
CREATE TABLE pin_count (
	key TEXT,
	value TEXT,
	stm_type TEXT
);
CREATE TABLE memory_size (
	key TEXT,
	value TEXT
);
CREATE TABLE favorites (
	favorites TEXT
);
CREATE TABLE evaluationBoard (
	RPN TEXT,
	RAM INTEGER,
	ROM TEXT,
	Memory TEXT,
	MemCard TEXT,
	AIO INTEGER,
	DIO INTEGER,
	USB INTEGER,
	ETH TEXT,
	RS232 INTEGER,
	RS485 TEXT,
	CAN INTEGER,
	IrDA TEXT,
	LineIn TEXT,
	LinOut TEXT,
	MIC INTEGER,
	Button INTEGER,
	Poti TEXT,
	Joystick TEXT,
	Touch TEXT,
	Acceletometer TEXT,
	Gyro TEXT,
	Compass TEXT,
	TempSens TEXT,
	PressSens TEXT,
	LightSens TEXT,
	LED INTEGER,
	Camera TEXT,
	LCD TEXT,
	GLCD TEXT,
	Speaker TEXT,
	serie TEXT,
	URLicon TEXT,
	URLimage TEXT,
	marketingStatus TEXT,
	description TEXT,
	feature TEXT,
	longDescription TEXT,
	type INTEGER,
	Odbg TEXT,
	Xtal INTEGER,
	Vendor TEXT,
	Pwr INTEGER,
	Pwrsock INTEGER,
	CoreOther INTEGER,
	MemoryOther INTEGER,
	Batt INTEGER,
	Proto INTEGER,
	SPI INTEGER,
	I2C INTEGER,
	RS422 INTEGER,
	Edge INTEGER,
	ConnOther INTEGER,
	webURL TEXT,
	montedDevice TEXT,
	imageBig TEXT,
	price REAL,
	CPN TEXT,
	ARMmbed TEXT,
	stURL TEXT
);
CREATE TABLE favorites_evalution (
	favorites TEXT
);
CREATE TABLE saved_search (
	name TEXT,
	options TEXT,
	timestamp INTEGER
);
CREATE TABLE stm_product_type (
	stm TEXT,
	product_type TEXT,
	product_name TEXT,
	stm_type TEXT
);
CREATE TABLE stm_serie (
	serie TEXT,
	serie_key TEXT,
	serie_value TEXT,
	product_type TEXT
);
CREATE TABLE stm_specific_sfeatures (
	sf_key TEXT,
	sf_value TEXT,
	stm_type TEXT
);
