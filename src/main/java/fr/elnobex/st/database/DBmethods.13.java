package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.EvaluationBoard;

import java.util.ArrayList;

public class DBmethods extends DBAdapter {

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
}
