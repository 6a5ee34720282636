package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.Description;
import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.MemoryValue;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Database helpers that read and write the MCU, package, file, description, favorites,
 * downloads and evaluation board tables.
 */
public class DBmethods extends DBAdapter {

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
			close();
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
			close();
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
						close();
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
						close();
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
						close();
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
						close();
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

}
