package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.EvaluationBoard;

import java.util.ArrayList;

/**
 * Query helpers that turn rows of the local database into beans; openDataBase,
 * selectCursorFromDBList and close are inherited from DBAdapter.
 */
public class DBmethods extends DBAdapter
{

	/**
	 * Returns the boards whose montedDevice starts with selected, sorted by RPN. The list is never
	 * null: it is empty when nothing matches or when the query fails before the first row is
	 * added.
	 */
	public ArrayList<EvaluationBoard> getSelectedEvaluationBoard(String selected)
    {

        ArrayList<EvaluationBoard> list = new ArrayList<>();

        // The outer catch absorbs exceptions, so control reaches close() below whether the query
        // succeeded or failed.
        openDataBase();

        try
        {
            // Starts as null so the close check below works when no cursor was obtained.
            Cursor cur = null;
            EvaluationBoard evalBoard = null;

            int rpnIndex;
            int serieIndex ;
            int urlIconIndex ;
            int urlImageIndex ;
            int marketingStatusIndex ;
            int descriptionIndex ;
            int featureIndex ;
            int longDescriptionIndex ;
            int vendorIndex ;
            int webUrlIndex ;
            int montedDeviceIndex ;
            int imageBigIndex ;

            int aioIndex ;
            int dioIndex ;
            int usbIndex ;
            int canIndex ;
            int buttonIndex ;
            int ledIndex ;
            int micIndex ;
            int typeIndex ;
            int xtalIndex ;
            int pwrIndex ;
            int pwrsockIndex ;
            int coreOtherIndex ;
            int memoryOtherIndex ;
            int battIndex ;
            int protoIndex ;
            int spiIndex ;
            int i2cIndex ;
            int rs422Index ;
            int edgeIndex ;
            int connOtherIndex;

            int ramIndex ;
            int ethIndex ;
            int rs232Index ;
            int rs485Index ;
            int priceIndex ;

            int romIndex ;
            int memoryIndex ;
            int memCardIndex ;
            int irdaIndex ;
            int lineInIndex ;
            int linOutIndex ;
            int potiIndex ;
            int joystickIndex ;
            int touchIndex ;
            int acceletometerIndex ;
            int gyroIndex ;
            int compassIndex ;
            int tempSensIndex ;
            int pressSensIndex ;
            int lightSensIndex ;
            int cameraIndex ;
            int lcdIndex ;
            int glcdIndex ;
            int speakerIndex ;
            int odbgIndex ;

            // single quotes in the filter are doubled so they stay inside the SQL literal
            String selectQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price FROM evaluationBoard WHERE RPN NOT LIKE '' AND montedDevice LIKE '"
                    + (selected == null ? null : selected.replace("'", "''")) + "%' ORDER BY RPN";

            // The query keeps only rows whose montedDevice begins with the filter, so "AB" matches
            // "AB" and "ABC" but not "XAB". An empty filter matches every non-NULL montedDevice. A
            // null filter puts the text "null" into the pattern, so only values starting with
            // "null" match. % and _ in the filter keep their wildcard meaning. Rows whose RPN is
            // empty or NULL are never returned, because NULL NOT LIKE '' is not true.
            Log.d("QUERY", selectQuery);
            cur = selectCursorFromDBList(selectQuery, null);

            // With no matching rows, the branch is skipped and the list stays empty.
            if ((cur != null) && (cur.getCount() > 0) && (cur.moveToFirst()))
            {
                cur.moveToFirst();
                // A fresh bean for each row, so a row never inherits values from the one before
                // it.
                evalBoard = new EvaluationBoard();

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the result. This lies outside the field-level try blocks, so only the outer
                // catch handles it, and no row is added.
                rpnIndex = cur.getColumnIndexOrThrow("RPN");
                ramIndex = cur.getColumnIndexOrThrow("RAM");
                romIndex = cur.getColumnIndexOrThrow("ROM");
                memoryIndex = cur.getColumnIndexOrThrow("Memory");
                memCardIndex = cur.getColumnIndexOrThrow("MemCard");
                aioIndex = cur.getColumnIndexOrThrow("AIO");
                dioIndex = cur.getColumnIndexOrThrow("DIO");
                usbIndex = cur.getColumnIndexOrThrow("USB");
                ethIndex = cur.getColumnIndexOrThrow("ETH");
                rs232Index = cur.getColumnIndexOrThrow("RS232");
                rs485Index = cur.getColumnIndexOrThrow("RS485");
                canIndex = cur.getColumnIndexOrThrow("CAN");
                irdaIndex = cur.getColumnIndexOrThrow("IrDA");
                lineInIndex = cur.getColumnIndexOrThrow("LineIn");
                linOutIndex = cur.getColumnIndexOrThrow("LinOut");
                micIndex = cur.getColumnIndexOrThrow("MIC");
                buttonIndex = cur.getColumnIndexOrThrow("Button");
                potiIndex = cur.getColumnIndexOrThrow("Poti");
                joystickIndex = cur.getColumnIndexOrThrow("Joystick");
                touchIndex = cur.getColumnIndexOrThrow("Touch");
                acceletometerIndex = cur.getColumnIndexOrThrow("Acceletometer");
                gyroIndex = cur.getColumnIndexOrThrow("Gyro");
                compassIndex = cur.getColumnIndexOrThrow("Compass");
                tempSensIndex = cur.getColumnIndexOrThrow("TempSens");
                pressSensIndex = cur.getColumnIndexOrThrow("PressSens");
                lightSensIndex = cur.getColumnIndexOrThrow("LightSens");
                ledIndex = cur.getColumnIndexOrThrow("LED");
                cameraIndex = cur.getColumnIndexOrThrow("Camera");
                lcdIndex = cur.getColumnIndexOrThrow("LCD");
                glcdIndex = cur.getColumnIndexOrThrow("GLCD");
                speakerIndex = cur.getColumnIndexOrThrow("Speaker");
                serieIndex = cur.getColumnIndexOrThrow("serie");
                urlIconIndex = cur.getColumnIndexOrThrow("URLicon");
                urlImageIndex = cur.getColumnIndexOrThrow("URLimage");
                marketingStatusIndex = cur.getColumnIndexOrThrow("marketingStatus");
                descriptionIndex = cur.getColumnIndexOrThrow("description");
                featureIndex = cur.getColumnIndexOrThrow("feature");
                longDescriptionIndex = cur.getColumnIndexOrThrow("longDescription");
                typeIndex = cur.getColumnIndexOrThrow("type");
                odbgIndex = cur.getColumnIndexOrThrow("Odbg");
                xtalIndex = cur.getColumnIndexOrThrow("Xtal");
                vendorIndex = cur.getColumnIndexOrThrow("Vendor");
                pwrIndex = cur.getColumnIndexOrThrow("Pwr");
                pwrsockIndex = cur.getColumnIndexOrThrow("Pwrsock");
                coreOtherIndex = cur.getColumnIndexOrThrow("CoreOther");
                memoryOtherIndex = cur.getColumnIndexOrThrow("MemoryOther");
                battIndex = cur.getColumnIndexOrThrow("Batt");
                protoIndex = cur.getColumnIndexOrThrow("Proto");
                spiIndex = cur.getColumnIndexOrThrow("SPI");
                i2cIndex = cur.getColumnIndexOrThrow("I2C");
                rs422Index = cur.getColumnIndexOrThrow("RS422");
                edgeIndex = cur.getColumnIndexOrThrow("Edge");
                connOtherIndex = cur.getColumnIndexOrThrow("ConnOther");
                webUrlIndex = cur.getColumnIndexOrThrow("webURL");
                montedDeviceIndex = cur.getColumnIndexOrThrow("montedDevice");
                imageBigIndex = cur.getColumnIndexOrThrow("imageBig");
                priceIndex = cur.getColumnIndexOrThrow("price");

                // a failure on the text columns skips the numeric and boolean ones
                try
                {
                    // A NULL column skips its setter, so the bean keeps its own default for that
                    // field instead of getting null.
                    if (cur.getString(rpnIndex) != null)
                        evalBoard.setRPN(cur.getString(rpnIndex));
                    if (cur.getString(serieIndex) != null)
                        evalBoard.setSerie(cur.getString(serieIndex));
                    if (cur.getString(urlIconIndex) != null)
                        evalBoard.setURLicon(cur.getString(urlIconIndex));
                    if (cur.getString(urlImageIndex) != null)
                        evalBoard.setURLimage(cur.getString(urlImageIndex));
                    if (cur.getString(marketingStatusIndex) != null)
                        evalBoard.setMarketingStatus(cur.getString(marketingStatusIndex));
                    if (cur.getString(descriptionIndex) != null)
                        evalBoard.setDescription(cur.getString(descriptionIndex));
                    if (cur.getString(featureIndex) != null)
                        evalBoard.setFeatures(cur.getString(featureIndex));
                    if (cur.getString(longDescriptionIndex) != null)
                        evalBoard.setLongDescription(cur.getString(longDescriptionIndex));
                    if (cur.getString(montedDeviceIndex) != null)
                        evalBoard.setMontedDevice(cur.getString(montedDeviceIndex));
                    if (cur.getString(vendorIndex) != null)
                        evalBoard.setVendor(cur.getString(vendorIndex));
                    if (cur.getString(webUrlIndex) != null)
                        evalBoard.setWebURL(cur.getString(webUrlIndex));
                    if (cur.getString(imageBigIndex) != null)
                        evalBoard.setImageBig(cur.getString(imageBigIndex));

                    // Parse failures here are caught per block. A bad value ends the rest of this
                    // block for the row but leaves the boolean block to run. For example, AIO
                    // stored as "2.5" makes Integer.parseInt throw, so DIO through price stay
                    // unset while ROM, Memory and the other flags are still read.
                    try
                    {
                        if (cur.getString(aioIndex) != null)
                            evalBoard.setAIO(Integer.parseInt(cur.getString(aioIndex)));
                        if (cur.getString(dioIndex) != null)
                            evalBoard.setDIO(Integer.parseInt(cur.getString(dioIndex)));
                        if (cur.getString(usbIndex) != null)
                            evalBoard.setUSB(Integer.parseInt(cur.getString(usbIndex)));
                        if (cur.getString(canIndex) != null)
                            evalBoard.setCAN(Integer.parseInt(cur.getString(canIndex)));
                        if (cur.getString(buttonIndex) != null)
                            evalBoard.setButton(Integer.parseInt(cur.getString(buttonIndex)));
                        if (cur.getString(ledIndex) != null)
                            evalBoard.setLED(Integer.parseInt(cur.getString(ledIndex)));
                        if (cur.getString(micIndex) != null)
                            evalBoard.setMIC(Integer.parseInt(cur.getString(micIndex)));
                        // type is read as an integer, unlike the text columns above.
                        if (cur.getString(typeIndex) != null)
                            evalBoard.setType(Integer.parseInt(cur.getString(typeIndex)));
                        if (cur.getString(xtalIndex) != null)
                            evalBoard.setXtal(Integer.parseInt(cur.getString(xtalIndex)));
                        if (cur.getString(pwrIndex) != null)
                            evalBoard.setPwr(Integer.parseInt(cur.getString(pwrIndex)));
                        if (cur.getString(pwrsockIndex) != null)
                            evalBoard.setPwrsock(Integer.parseInt(cur.getString(pwrsockIndex)));
                        if (cur.getString(coreOtherIndex) != null)
                            evalBoard.setCoreOther(Integer.parseInt(cur.getString(coreOtherIndex)));
                        if (cur.getString(memoryOtherIndex) != null)
                            evalBoard.setMemoryOther(Integer.parseInt(cur.getString(memoryOtherIndex)));
                        if (cur.getString(battIndex) != null)
                            evalBoard.setBatt(Integer.parseInt(cur.getString(battIndex)));
                        if (cur.getString(protoIndex) != null)
                            evalBoard.setProto(Integer.parseInt(cur.getString(protoIndex)));
                        if (cur.getString(spiIndex) != null)
                            evalBoard.setSPI(Integer.parseInt(cur.getString(spiIndex)));
                        if (cur.getString(i2cIndex) != null)
                            evalBoard.setI2C(Integer.parseInt(cur.getString(i2cIndex)));
                        if (cur.getString(rs422Index) != null)
                            evalBoard.setRS422(Integer.parseInt(cur.getString(rs422Index)));
                        if (cur.getString(edgeIndex) != null)
                            evalBoard.setEdge(Integer.parseInt(cur.getString(edgeIndex)));
                        if (cur.getString(connOtherIndex) != null)
                            evalBoard.setConnOther(Integer.parseInt(cur.getString(connOtherIndex)));
                        // RAM and RS232 are read as integers, while ROM, Memory, ETH and RS485 are
                        // read as flags in the next block. A column's type here must match what
                        // the table stores, or the parse fails.
                        if (cur.getString(ramIndex) != null)
                            evalBoard.setRAM(Integer.parseInt(cur.getString(ramIndex)));
                        if (cur.getString(rs232Index) != null)
                            evalBoard.setRS232(Integer.parseInt(cur.getString(rs232Index)));
                        // price is the only floating-point column: "12.50" becomes 12.5. Because
                        // it is parsed last in the block, any earlier bad integer also leaves
                        // price unset.
                        if (cur.getString(priceIndex) != null)
                            evalBoard.setPrice(Double.parseDouble(cur.getString(priceIndex)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Boolean.valueOf gives true only for "true" in any letter case. "1", "yes"
                    // and "" all give false and never throw, so this catch only sees failures from
                    // the cursor itself.
                    try
                    {
                        if (cur.getString(romIndex) != null)
                            evalBoard.setROM(Boolean.valueOf(cur.getString(romIndex)));
                        if (cur.getString(memoryIndex) != null)
                            evalBoard.setMemory(Boolean.valueOf(cur.getString(memoryIndex)));
                        if (cur.getString(memCardIndex) != null)
                            evalBoard.setMemCard(Boolean.valueOf(cur.getString(memCardIndex)));
                        if (cur.getString(ethIndex) != null)
                            evalBoard.setETH(Boolean.valueOf(cur.getString(ethIndex)));
                        if (cur.getString(rs485Index) != null)
                            evalBoard.setRS485(Boolean.valueOf(cur.getString(rs485Index)));
                        if (cur.getString(irdaIndex) != null)
                            evalBoard.setIrDA(Boolean.valueOf(cur.getString(irdaIndex)));
                        if (cur.getString(lineInIndex) != null)
                            evalBoard.setLineIn(Boolean.valueOf(cur.getString(lineInIndex)));
                        if (cur.getString(linOutIndex) != null)
                            evalBoard.setLinOut(Boolean.valueOf(cur.getString(linOutIndex)));
                        if (cur.getString(potiIndex) != null)
                            evalBoard.setPoti(Boolean.valueOf(cur.getString(potiIndex)));
                        if (cur.getString(joystickIndex) != null)
                            evalBoard.setJoystick(Boolean.valueOf(cur.getString(joystickIndex)));
                        if (cur.getString(touchIndex) != null)
                            evalBoard.setTouch(Boolean.valueOf(cur.getString(touchIndex)));
                        if (cur.getString(acceletometerIndex) != null)
                            evalBoard.setAcceletometer(Boolean.valueOf(cur.getString(acceletometerIndex)));
                        if (cur.getString(gyroIndex) != null)
                            evalBoard.setGyro(Boolean.valueOf(cur.getString(gyroIndex)));
                        if (cur.getString(compassIndex) != null)
                            evalBoard.setCompass(Boolean.valueOf(cur.getString(compassIndex)));
                        if (cur.getString(tempSensIndex) != null)
                            evalBoard.setTempSens(Boolean.valueOf(cur.getString(tempSensIndex)));
                        if (cur.getString(pressSensIndex) != null)
                            evalBoard.setPressSens(Boolean.valueOf(cur.getString(pressSensIndex)));
                        if (cur.getString(lightSensIndex) != null)
                            evalBoard.setLightSens(Boolean.valueOf(cur.getString(lightSensIndex)));
                        if (cur.getString(cameraIndex) != null)
                            evalBoard.setCamera(Boolean.valueOf(cur.getString(cameraIndex)));
                        if (cur.getString(lcdIndex) != null)
                            evalBoard.setLCD(Boolean.valueOf(cur.getString(lcdIndex)));
                        if (cur.getString(glcdIndex) != null)
                            evalBoard.setGLCD(Boolean.valueOf(cur.getString(glcdIndex)));
                        if (cur.getString(speakerIndex) != null)
                            evalBoard.setSpeaker(Boolean.valueOf(cur.getString(speakerIndex)));
                        if (cur.getString(odbgIndex) != null)
                            evalBoard.setOdbg(Boolean.valueOf(cur.getString(odbgIndex)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The row is added even when one of the blocks above failed part-way. Its fields
                // hold whatever was set before the exception, and the unset ones keep the bean's
                // defaults.
                list.add(evalBoard);

                // The loop repeats the first-row mapping for every remaining row. Column names,
                // setters and the order of the three blocks must be kept the same in both copies,
                // or rows will be filled differently depending on position.
                while (cur.moveToNext())
                {
                    evalBoard = new EvaluationBoard();

                    // The indexes are looked up again for each row. They come out the same every
                    // time because the cursor's columns do not change between rows.
                    rpnIndex = cur.getColumnIndexOrThrow("RPN");
                    ramIndex = cur.getColumnIndexOrThrow("RAM");
                    romIndex = cur.getColumnIndexOrThrow("ROM");
                    memoryIndex = cur.getColumnIndexOrThrow("Memory");
                    memCardIndex = cur.getColumnIndexOrThrow("MemCard");
                    aioIndex = cur.getColumnIndexOrThrow("AIO");
                    dioIndex = cur.getColumnIndexOrThrow("DIO");
                    usbIndex = cur.getColumnIndexOrThrow("USB");
                    ethIndex = cur.getColumnIndexOrThrow("ETH");
                    rs232Index = cur.getColumnIndexOrThrow("RS232");
                    rs485Index = cur.getColumnIndexOrThrow("RS485");
                    canIndex = cur.getColumnIndexOrThrow("CAN");
                    irdaIndex = cur.getColumnIndexOrThrow("IrDA");
                    lineInIndex = cur.getColumnIndexOrThrow("LineIn");
                    linOutIndex = cur.getColumnIndexOrThrow("LinOut");
                    micIndex = cur.getColumnIndexOrThrow("MIC");
                    buttonIndex = cur.getColumnIndexOrThrow("Button");
                    potiIndex = cur.getColumnIndexOrThrow("Poti");
                    joystickIndex = cur.getColumnIndexOrThrow("Joystick");
                    touchIndex = cur.getColumnIndexOrThrow("Touch");
                    acceletometerIndex = cur.getColumnIndexOrThrow("Acceletometer");
                    gyroIndex = cur.getColumnIndexOrThrow("Gyro");
                    compassIndex = cur.getColumnIndexOrThrow("Compass");
                    tempSensIndex = cur.getColumnIndexOrThrow("TempSens");
                    pressSensIndex = cur.getColumnIndexOrThrow("PressSens");
                    lightSensIndex = cur.getColumnIndexOrThrow("LightSens");
                    ledIndex = cur.getColumnIndexOrThrow("LED");
                    cameraIndex = cur.getColumnIndexOrThrow("Camera");
                    lcdIndex = cur.getColumnIndexOrThrow("LCD");
                    glcdIndex = cur.getColumnIndexOrThrow("GLCD");
                    speakerIndex = cur.getColumnIndexOrThrow("Speaker");
                    serieIndex = cur.getColumnIndexOrThrow("serie");
                    urlIconIndex = cur.getColumnIndexOrThrow("URLicon");
                    urlImageIndex = cur.getColumnIndexOrThrow("URLimage");
                    marketingStatusIndex = cur.getColumnIndexOrThrow("marketingStatus");
                    descriptionIndex = cur.getColumnIndexOrThrow("description");
                    featureIndex = cur.getColumnIndexOrThrow("feature");
                    longDescriptionIndex = cur.getColumnIndexOrThrow("longDescription");
                    typeIndex = cur.getColumnIndexOrThrow("type");
                    odbgIndex = cur.getColumnIndexOrThrow("Odbg");
                    xtalIndex = cur.getColumnIndexOrThrow("Xtal");
                    vendorIndex = cur.getColumnIndexOrThrow("Vendor");
                    pwrIndex = cur.getColumnIndexOrThrow("Pwr");
                    pwrsockIndex = cur.getColumnIndexOrThrow("Pwrsock");
                    coreOtherIndex = cur.getColumnIndexOrThrow("CoreOther");
                    memoryOtherIndex = cur.getColumnIndexOrThrow("MemoryOther");
                    battIndex = cur.getColumnIndexOrThrow("Batt");
                    protoIndex = cur.getColumnIndexOrThrow("Proto");
                    spiIndex = cur.getColumnIndexOrThrow("SPI");
                    i2cIndex = cur.getColumnIndexOrThrow("I2C");
                    rs422Index = cur.getColumnIndexOrThrow("RS422");
                    edgeIndex = cur.getColumnIndexOrThrow("Edge");
                    connOtherIndex = cur.getColumnIndexOrThrow("ConnOther");
                    webUrlIndex = cur.getColumnIndexOrThrow("webURL");
                    montedDeviceIndex = cur.getColumnIndexOrThrow("montedDevice");
                    imageBigIndex = cur.getColumnIndexOrThrow("imageBig");
                    priceIndex = cur.getColumnIndexOrThrow("price");

                    // The same three-level structure applies here: a failure among the text
                    // columns skips both blocks below for this row only. The loop then continues
                    // with the next row.
                    try
                    {
                        if (cur.getString(rpnIndex) != null)
                            evalBoard.setRPN(cur.getString(rpnIndex));
                        if (cur.getString(serieIndex) != null)
                            evalBoard.setSerie(cur.getString(serieIndex));
                        if (cur.getString(urlIconIndex) != null)
                            evalBoard.setURLicon(cur.getString(urlIconIndex));
                        if (cur.getString(urlImageIndex) != null)
                            evalBoard.setURLimage(cur.getString(urlImageIndex));
                        if (cur.getString(marketingStatusIndex) != null)
                            evalBoard.setMarketingStatus(cur.getString(marketingStatusIndex));
                        if (cur.getString(descriptionIndex) != null)
                            evalBoard.setDescription(cur.getString(descriptionIndex));
                        if (cur.getString(featureIndex) != null)
                            evalBoard.setFeatures(cur.getString(featureIndex));
                        if (cur.getString(longDescriptionIndex) != null)
                            evalBoard.setLongDescription(cur.getString(longDescriptionIndex));
                        if (cur.getString(montedDeviceIndex) != null)
                            evalBoard.setMontedDevice(cur.getString(montedDeviceIndex));
                        if (cur.getString(vendorIndex) != null)
                            evalBoard.setVendor(cur.getString(vendorIndex));
                        if (cur.getString(webUrlIndex) != null)
                            evalBoard.setWebURL(cur.getString(webUrlIndex));
                        if (cur.getString(imageBigIndex) != null)
                            evalBoard.setImageBig(cur.getString(imageBigIndex));

                        // As for the first row, the integers stop at the first bad value and price
                        // is parsed last.
                        try
                        {
                            if (cur.getString(aioIndex) != null)
                                evalBoard.setAIO(Integer.parseInt(cur.getString(aioIndex)));
                            if (cur.getString(dioIndex) != null)
                                evalBoard.setDIO(Integer.parseInt(cur.getString(dioIndex)));
                            if (cur.getString(usbIndex) != null)
                                evalBoard.setUSB(Integer.parseInt(cur.getString(usbIndex)));
                            if (cur.getString(canIndex) != null)
                                evalBoard.setCAN(Integer.parseInt(cur.getString(canIndex)));
                            if (cur.getString(buttonIndex) != null)
                                evalBoard.setButton(Integer.parseInt(cur.getString(buttonIndex)));
                            if (cur.getString(ledIndex) != null)
                                evalBoard.setLED(Integer.parseInt(cur.getString(ledIndex)));
                            if (cur.getString(micIndex) != null)
                                evalBoard.setMIC(Integer.parseInt(cur.getString(micIndex)));
                            if (cur.getString(typeIndex) != null)
                                evalBoard.setType(Integer.parseInt(cur.getString(typeIndex)));
                            if (cur.getString(xtalIndex) != null)
                                evalBoard.setXtal(Integer.parseInt(cur.getString(xtalIndex)));
                            if (cur.getString(pwrIndex) != null)
                                evalBoard.setPwr(Integer.parseInt(cur.getString(pwrIndex)));
                            if (cur.getString(pwrsockIndex) != null)
                                evalBoard.setPwrsock(Integer.parseInt(cur.getString(pwrsockIndex)));
                            if (cur.getString(coreOtherIndex) != null)
                                evalBoard.setCoreOther(Integer.parseInt(cur.getString(coreOtherIndex)));
                            if (cur.getString(memoryOtherIndex) != null)
                                evalBoard.setMemoryOther(Integer.parseInt(cur.getString(memoryOtherIndex)));
                            if (cur.getString(battIndex) != null)
                                evalBoard.setBatt(Integer.parseInt(cur.getString(battIndex)));
                            if (cur.getString(protoIndex) != null)
                                evalBoard.setProto(Integer.parseInt(cur.getString(protoIndex)));
                            if (cur.getString(spiIndex) != null)
                                evalBoard.setSPI(Integer.parseInt(cur.getString(spiIndex)));
                            if (cur.getString(i2cIndex) != null)
                                evalBoard.setI2C(Integer.parseInt(cur.getString(i2cIndex)));
                            if (cur.getString(rs422Index) != null)
                                evalBoard.setRS422(Integer.parseInt(cur.getString(rs422Index)));
                            if (cur.getString(edgeIndex) != null)
                                evalBoard.setEdge(Integer.parseInt(cur.getString(edgeIndex)));
                            if (cur.getString(connOtherIndex) != null)
                                evalBoard.setConnOther(Integer.parseInt(cur.getString(connOtherIndex)));
                            if (cur.getString(ramIndex) != null)
                                evalBoard.setRAM(Integer.parseInt(cur.getString(ramIndex)));
                            if (cur.getString(rs232Index) != null)
                                evalBoard.setRS232(Integer.parseInt(cur.getString(rs232Index)));
                            if (cur.getString(priceIndex) != null)
                                evalBoard.setPrice(Double.parseDouble(cur.getString(priceIndex)));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // Same flag rules as for the first row: only "true", in any case, gives
                        // true.
                        try
                        {
                            if (cur.getString(romIndex) != null)
                                evalBoard.setROM(Boolean.valueOf(cur.getString(romIndex)));
                            if (cur.getString(memoryIndex) != null)
                                evalBoard.setMemory(Boolean.valueOf(cur.getString(memoryIndex)));
                            if (cur.getString(memCardIndex) != null)
                                evalBoard.setMemCard(Boolean.valueOf(cur.getString(memCardIndex)));
                            if (cur.getString(ethIndex) != null)
                                evalBoard.setETH(Boolean.valueOf(cur.getString(ethIndex)));
                            if (cur.getString(rs485Index) != null)
                                evalBoard.setRS485(Boolean.valueOf(cur.getString(rs485Index)));
                            if (cur.getString(irdaIndex) != null)
                                evalBoard.setIrDA(Boolean.valueOf(cur.getString(irdaIndex)));
                            if (cur.getString(lineInIndex) != null)
                                evalBoard.setLineIn(Boolean.valueOf(cur.getString(lineInIndex)));
                            if (cur.getString(linOutIndex) != null)
                                evalBoard.setLinOut(Boolean.valueOf(cur.getString(linOutIndex)));
                            if (cur.getString(potiIndex) != null)
                                evalBoard.setPoti(Boolean.valueOf(cur.getString(potiIndex)));
                            if (cur.getString(joystickIndex) != null)
                                evalBoard.setJoystick(Boolean.valueOf(cur.getString(joystickIndex)));
                            if (cur.getString(touchIndex) != null)
                                evalBoard.setTouch(Boolean.valueOf(cur.getString(touchIndex)));
                            if (cur.getString(acceletometerIndex) != null)
                                evalBoard.setAcceletometer(Boolean.valueOf(cur.getString(acceletometerIndex)));
                            if (cur.getString(gyroIndex) != null)
                                evalBoard.setGyro(Boolean.valueOf(cur.getString(gyroIndex)));
                            if (cur.getString(compassIndex) != null)
                                evalBoard.setCompass(Boolean.valueOf(cur.getString(compassIndex)));
                            if (cur.getString(tempSensIndex) != null)
                                evalBoard.setTempSens(Boolean.valueOf(cur.getString(tempSensIndex)));
                            if (cur.getString(pressSensIndex) != null)
                                evalBoard.setPressSens(Boolean.valueOf(cur.getString(pressSensIndex)));
                            if (cur.getString(lightSensIndex) != null)
                                evalBoard.setLightSens(Boolean.valueOf(cur.getString(lightSensIndex)));
                            if (cur.getString(cameraIndex) != null)
                                evalBoard.setCamera(Boolean.valueOf(cur.getString(cameraIndex)));
                            if (cur.getString(lcdIndex) != null)
                                evalBoard.setLCD(Boolean.valueOf(cur.getString(lcdIndex)));
                            if (cur.getString(glcdIndex) != null)
                                evalBoard.setGLCD(Boolean.valueOf(cur.getString(glcdIndex)));
                            if (cur.getString(speakerIndex) != null)
                                evalBoard.setSpeaker(Boolean.valueOf(cur.getString(speakerIndex)));
                            if (cur.getString(odbgIndex) != null)
                                evalBoard.setOdbg(Boolean.valueOf(cur.getString(odbgIndex)));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    list.add(evalBoard);
                }
            } else
            {
                // Logged both when the helper returned no cursor and when the query matched
                // nothing.
                Log.d("Table - evaluationBoard", "null");
            }
            // cur is still null when the helper returned none, hence the check before closing.
            if (cur != null && !cur.isClosed())
            {
                cur.close();
            }
        } catch (Exception e)
        {
            // Any exception that escapes the inner blocks ends reading here. The list is still
            // returned, holding the rows added before the failure.
            e.printStackTrace();
        }

        // Runs on both the success and the caught-failure paths, pairing with openDataBase above.
        close();
        return list;
    }

}
