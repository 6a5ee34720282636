package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MCU;

/**
 * The queries below use openDataBase, selectCursorFromDBList and close, which this class inherits
 * from DBAdapter.
 */
public class DBmethods extends DBAdapter {

    /**
     * Recupere une ligne MCU selon un RPN
     */
    public MCU getSelectedMCU(String RPN) {
        // Each call opens the database here and closes it at the end, whether a row was found,
        // none matched, or an exception was caught.
        openDataBase();
        MCU selectedMCU = null;
        Cursor c = null;
        try {
            // Quotes are doubled so the value stays inside the SQL literal
            String escapedRPN = RPN == null ? null : RPN.replace("'", "''");
            // The value is matched with LIKE, so SQLite compares ASCII letters regardless of case,
            // and % or _ in RPN act as wildcards. An RPN of A'B is sent as 'A''B'. A null RPN is
            // written into the query as the text null.
            String selectQuery = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, " +
                    "voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, " +
                    "adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, " +
                    "ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, " +
                    "dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, " +
                    "touchSensing, marketingStatus, link, functionnalBlockDIagram, " +
                    "description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, " +
                    "adc10bit, public_price, timer8bit, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, " +
                    "SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG" +
                    " FROM MCU WHERE RPN LIKE '" + escapedRPN + "'";

            // No selection arguments are passed, because the RPN is already written into the SQL
            // text.
            c = selectCursorFromDBList(selectQuery, null);

            // Only the first matching row is read. Further rows that match the LIKE pattern are
            // ignored.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {

                c.moveToFirst();
                // The MCU exists before the column lookups below, so an exception after this point
                // returns an MCU with only some fields set, or none, instead of null.
                selectedMCU = new MCU();

                int index_refname = c.getColumnIndexOrThrow("refname");
                int index_family = c.getColumnIndexOrThrow("family");
                int index_serie = c.getColumnIndexOrThrow("serie");
                int index_line = c.getColumnIndexOrThrow("line");
                int index_RPN = c.getColumnIndexOrThrow("RPN");
                int index_name = c.getColumnIndexOrThrow("name");
                int index_core = c.getColumnIndexOrThrow("core");
                int index_frequency = c.getColumnIndexOrThrow("frequency");
                int index_ram = c.getColumnIndexOrThrow("ram");
                int index_iONb = c.getColumnIndexOrThrow("iONb");
                int index_flash = c.getColumnIndexOrThrow("flash");
                int index_voltageMin = c.getColumnIndexOrThrow("voltageMin");
                int index_voltageMax = c.getColumnIndexOrThrow("voltageMax");
                int index_currentMin = c.getColumnIndexOrThrow("currentMin");
                int index_currentMax = c.getColumnIndexOrThrow("currentMax");
                int index_temperatureMin = c.getColumnIndexOrThrow("temperatureMin");
                int index_temperatureMax = c.getColumnIndexOrThrow("temperatureMax");
                int index_adc12bit = c.getColumnIndexOrThrow("adc12bit");
                int index_adc16bit = c.getColumnIndexOrThrow("adc16bit");
                int index_sdadc = c.getColumnIndexOrThrow("sdadc");
                int index_dac12bit = c.getColumnIndexOrThrow("dac12bit");
                int index_comp = c.getColumnIndexOrThrow("comp");
                int index_opamp = c.getColumnIndexOrThrow("opamp");
                int index_timer16bit = c.getColumnIndexOrThrow("timer16bit");
                int index_timer32bit = c.getColumnIndexOrThrow("timer32bit");
                int index_can = c.getColumnIndexOrThrow("can");
                int index_ethernet = c.getColumnIndexOrThrow("ethernet");
                int index_i2c = c.getColumnIndexOrThrow("i2C");
                int index_i2s = c.getColumnIndexOrThrow("i2S");
                int index_sdio = c.getColumnIndexOrThrow("sDIO");
                int index_spi = c.getColumnIndexOrThrow("sPI");
                int index_uart = c.getColumnIndexOrThrow("uART");
                int index_usart = c.getColumnIndexOrThrow("uSART");
                int index_usb = c.getColumnIndexOrThrow("USB");
                int index_cortex = c.getColumnIndexOrThrow("cortex_event");
                int index_dcmi = c.getColumnIndexOrThrow("dCMI");
                int index_fatfs = c.getColumnIndexOrThrow("fATFS");
                int index_fmc = c.getColumnIndexOrThrow("fMC");
                int index_freertos = c.getColumnIndexOrThrow("fREERTOS");
                int index_fsmc = c.getColumnIndexOrThrow("fSMC");
                int index_hdmi = c.getColumnIndexOrThrow("hDMI");
                int index_irtim = c.getColumnIndexOrThrow("iRTIM");
                int index_lcd = c.getColumnIndexOrThrow("lCD");
                int index_ltdc = c.getColumnIndexOrThrow("lTDC");
                int index_lwip = c.getColumnIndexOrThrow("lWIP");
                int index_rtc = c.getColumnIndexOrThrow("rTC");
                int index_sai = c.getColumnIndexOrThrow("sAI");
                int index_tpSensing = c.getColumnIndexOrThrow("touchSensing");
                int index_marketingStatus = c.getColumnIndexOrThrow("marketingStatus");
                int index_link = c.getColumnIndexOrThrow("link");
                int index_fbd = c.getColumnIndexOrThrow("functionnalBlockDIagram");
                int index_description = c.getColumnIndexOrThrow("description");
                int index_feature = c.getColumnIndexOrThrow("feature");
                int index_long_description = c.getColumnIndexOrThrow("longDescription");

                int index_uSBotgfs = c.getColumnIndexOrThrow("uSBotgfs");
                int index_uSBotghs = c.getColumnIndexOrThrow("uSBotghs");

                int index_dataEprom = c.getColumnIndexOrThrow("dataEprom");

                int index_adc10bit = c.getColumnIndexOrThrow("adc10bit");

                int index_public_price = c.getColumnIndexOrThrow("public_price");

                int index_timer8bit = c.getColumnIndexOrThrow("timer8bit");

                // A failure while reading the text columns skips all remaining columns
                try {

                    // A NULL column leaves the matching MCU field at whatever value the MCU
                    // already holds, because the setter is skipped.
                    if (c.getString(index_refname) != null) {
                        selectedMCU.setRefname(c.getString(index_refname));
                    }
                    if (c.getString(index_family) != null) {
                        selectedMCU.setFamily(c.getString(index_family));
                    }
                    if (c.getString(index_serie) != null) {
                        selectedMCU.setSerie(c.getString(index_serie));
                    }
                    if (c.getString(index_line) != null) {
                        selectedMCU.setLine(c.getString(index_line));
                    }
                    if (c.getString(index_RPN) != null) {
                        selectedMCU.setRPN(c.getString(index_RPN));
                    }
                    if (c.getString(index_name) != null) {
                        selectedMCU.setName(c.getString(index_name));
                    }
                    if (c.getString(index_core) != null) {
                        selectedMCU.setCore(c.getString(index_core));
                    }

                    if (c.getString(index_marketingStatus) != null) {
                        selectedMCU.setMarketingStatus(c.getString(index_marketingStatus));
                    }
                    if (c.getString(index_link) != null) {
                        selectedMCU.setLink(c.getString(index_link));
                    }
                    if (c.getString(index_fbd) != null) {
                        selectedMCU.setFunctionnalBlockDIagram(c.getString(index_fbd));
                    }
                    if (c.getString(index_description) != null) {
                        selectedMCU.setDescription(c.getString(index_description));
                    }
                    if (c.getString(index_feature) != null) {
                        selectedMCU.setFeature(c.getString(index_feature));
                    }
                    if (c.getString(index_long_description) != null) {
                        selectedMCU.setLongDescription(c.getString(index_long_description));
                    }

                    // A failing parse here skips only the numeric setters after it. Setters that
                    // ran before it keep their values, and the boolean block below still runs.
                    // Integer.parseInt throws NumberFormatException on text such as "72.0", "" or
                    // " 72", while Double.parseDouble accepts "3.6" or "3".
                    try {

                        if (c.getString(index_frequency) != null) {
                            selectedMCU.setFrequency(Integer.parseInt(c.getString(index_frequency)));
                        }
                        if (c.getString(index_ram) != null) {
                            selectedMCU.setRam(Integer.parseInt(c.getString(index_ram)));
                        }
                        if (c.getString(index_iONb) != null) {
                            selectedMCU.setiONb(Integer.parseInt(c.getString(index_iONb)));
                        }
                        if (c.getString(index_flash) != null) {
                            selectedMCU.setFlash(Integer.parseInt(c.getString(index_flash)));
                        }
                        if (c.getString(index_voltageMin) != null) {
                            selectedMCU.setVoltageMin(Double.parseDouble(c.getString(index_voltageMin)));
                        }
                        if (c.getString(index_voltageMax) != null) {
                            selectedMCU.setVoltageMax(Double.parseDouble(c.getString(index_voltageMax)));
                        }
                        if (c.getString(index_currentMin) != null) {
                            selectedMCU.setCurrentMin(Double.parseDouble(c.getString(index_currentMin)));
                        }
                        if (c.getString(index_currentMax) != null) {
                            selectedMCU.setCurrentMax(Double.parseDouble(c.getString(index_currentMax)));
                        }
                        if (c.getString(index_temperatureMin) != null) {
                            selectedMCU.setTemperatureMin(Integer.parseInt(c.getString(index_temperatureMin)));
                        }
                        if (c.getString(index_temperatureMax) != null) {
                            selectedMCU.setTemperatureMax(Integer.parseInt(c.getString(index_temperatureMax)));
                        }
                        if (c.getString(index_adc12bit) != null) {
                            selectedMCU.setAdc12bit(Integer.parseInt(c.getString(index_adc12bit)));
                        }
                        if (c.getString(index_adc16bit) != null) {
                            selectedMCU.setAdc16bit(Integer.parseInt(c.getString(index_adc16bit)));
                        }
                        if (c.getString(index_sdadc) != null) {
                            selectedMCU.setSdadc(Integer.parseInt(c.getString(index_sdadc)));
                        }
                        if (c.getString(index_dac12bit) != null) {
                            selectedMCU.setDac12bit(Integer.parseInt(c.getString(index_dac12bit)));
                        }
                        if (c.getString(index_comp) != null) {
                            selectedMCU.setComp(Integer.parseInt(c.getString(index_comp)));
                        }
                        if (c.getString(index_opamp) != null) {
                            selectedMCU.setOpamp(Integer.parseInt(c.getString(index_opamp)));
                        }
                        if (c.getString(index_timer16bit) != null) {
                            selectedMCU.setTimer16bit(Integer.parseInt(c.getString(index_timer16bit)));
                        }
                        if (c.getString(index_timer32bit) != null) {
                            selectedMCU.setTimer32bit(Integer.parseInt(c.getString(index_timer32bit)));
                        }
                        if (c.getString(index_can) != null) {
                            selectedMCU.setCan(Integer.parseInt(c.getString(index_can)));
                        }
                        if (c.getString(index_ethernet) != null) {
                            selectedMCU.setEthernet(Integer.parseInt(c.getString(index_ethernet)));
                        }
                        if (c.getString(index_i2c) != null) {
                            selectedMCU.setI2C(Integer.parseInt(c.getString(index_i2c)));
                        }
                        if (c.getString(index_i2s) != null) {
                            selectedMCU.setI2S(Integer.parseInt(c.getString(index_i2s)));
                        }
                        if (c.getString(index_spi) != null) {
                            selectedMCU.setsPI(Integer.parseInt(c.getString(index_spi)));
                        }
                        if (c.getString(index_uart) != null) {
                            selectedMCU.setuART(Integer.parseInt(c.getString(index_uart)));
                        }
                        if (c.getString(index_usart) != null) {
                            selectedMCU.setuSART(Integer.parseInt(c.getString(index_usart)));
                        }
                        if (c.getString(index_dataEprom) != null) {
                            selectedMCU.setDataEprom(Integer.parseInt(c.getString(index_dataEprom)));
                        }
                        if (c.getString(index_adc10bit) != null) {
                            selectedMCU.setAdc10bit(Integer.parseInt(c.getString(index_adc10bit)));
                        }
                        if (c.getString(index_public_price) != null) {
                            selectedMCU.setPublic_price(Double.parseDouble(c.getString(index_public_price)));
                        }
                        if (c.getString(index_timer8bit) != null) {
                            selectedMCU.setTimer8bit(Integer.parseInt(c.getString(index_timer8bit)));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Boolean.valueOf never throws. It gives true only for "true" in any letter
                    // case, so stored values such as "1" or "yes" become false. In this block only
                    // the sAI parse can stop the remaining setters.
                    try {

                        if (c.getString(index_sdio) != null) {
                            selectedMCU.setsDIO(Boolean.valueOf(c.getString(index_sdio)));
                        }
                        if (c.getString(index_usb) != null) {
                            selectedMCU.setUSB(Boolean.valueOf(c.getString(index_usb)));
                        }
                        if (c.getString(index_dcmi) != null) {
                            selectedMCU.setUSB(Boolean.valueOf(c.getString(index_dcmi)));
                        }
                        if (c.getString(index_cortex) != null) {
                            selectedMCU.setCortex_event(Boolean.valueOf(c.getString(index_cortex)));
                        }
                        if (c.getString(index_fatfs) != null) {
                            selectedMCU.setfATFS(Boolean.valueOf(c.getString(index_fatfs)));
                        }
                        if (c.getString(index_fmc) != null) {
                            selectedMCU.setfMC(Boolean.valueOf(c.getString(index_fmc)));
                        }
                        if (c.getString(index_freertos) != null) {
                            selectedMCU.setfREERTOS(Boolean.valueOf(c.getString(index_freertos)));
                        }
                        if (c.getString(index_fsmc) != null) {
                            selectedMCU.setfSMC(Boolean.valueOf(c.getString(index_fsmc)));
                        }
                        if (c.getString(index_hdmi) != null) {
                            selectedMCU.sethDMI(Boolean.valueOf(c.getString(index_hdmi)));
                        }
                        if (c.getString(index_irtim) != null) {
                            selectedMCU.setiRTIM(Boolean.valueOf(c.getString(index_irtim)));
                        }
                        if (c.getString(index_lcd) != null) {
                            selectedMCU.setlCD(Boolean.valueOf(c.getString(index_lcd)));
                        }
                        if (c.getString(index_ltdc) != null) {
                            selectedMCU.setlTDC(Boolean.valueOf(c.getString(index_ltdc)));
                        }
                        if (c.getString(index_lwip) != null) {
                            selectedMCU.setlWIP(Boolean.valueOf(c.getString(index_lwip)));
                        }
                        if (c.getString(index_rtc) != null) {
                            selectedMCU.setrTC(Boolean.valueOf(c.getString(index_rtc)));
                        }
                        // sAI is parsed as an integer inside the boolean block. A non-integer
                        // value here skips touchSensing, uSBotgfs and uSBotghs.
                        if (c.getString(index_sai) != null) {
                            selectedMCU.setsAI(Integer.parseInt(c.getString(index_sai)));
                        }
                        if (c.getString(index_tpSensing) != null) {
                            selectedMCU.setTouchSensing(Boolean.valueOf(c.getString(index_tpSensing)));
                        }

                        if (c.getString(index_uSBotgfs) != null) {
                            selectedMCU.setuSBotgfs(Boolean.valueOf(c.getString(index_uSBotgfs)));
                        }
                        if (c.getString(index_uSBotghs) != null) {
                            selectedMCU.setuSBotghs(Boolean.valueOf(c.getString(index_uSBotghs)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // These columns are looked up by name on each read instead of through cached
                    // indexes. A failure here affects only this last block, because the earlier
                    // blocks have already run.
                    try {

                        if (c.getString(c.getColumnIndexOrThrow("LPUART")) != null) {
                            selectedMCU.setLPUART(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("LPUART"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DFSDM")) != null) {
                            selectedMCU.setDFSDM(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DFSDM"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DSIHOST")) != null) {
                            selectedMCU.setDSIHOST(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DSIHOST"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("FMPI2C")) != null) {
                            selectedMCU.setFMPI2C(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("FMPI2C"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("HRTIM")) != null) {
                            selectedMCU.setHRTIM(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("HRTIM"))));
                        }
                        // LPTIM is the only integer in this block. If its text does not parse, the
                        // flags from QUADSPI to TRNG stay unset.
                        if (c.getString(c.getColumnIndexOrThrow("LPTIM")) != null) {
                            selectedMCU.setLPTIM(Integer.parseInt(c.getString(c.getColumnIndexOrThrow("LPTIM"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("QUADSPI")) != null) {
                            selectedMCU.setQUADSPI(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("QUADSPI"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SDMMC")) != null) {
                            selectedMCU.setSDMMC(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SDMMC"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SPDIFRX")) != null) {
                            selectedMCU.setSPDIFRX(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SPDIFRX"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SWPMI")) != null) {
                            selectedMCU.setSWPMI(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SWPMI"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("AES")) != null) {
                            selectedMCU.setAES(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("AES"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("DES")) != null) {
                            selectedMCU.setDES(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("DES"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("SHA")) != null) {
                            selectedMCU.setSHA(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("SHA"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("MD5")) != null) {
                            selectedMCU.setMD5(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("MD5"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("HMAC")) != null) {
                            selectedMCU.setHMAC(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("HMAC"))));
                        }
                        if (c.getString(c.getColumnIndexOrThrow("TRNG")) != null) {
                            selectedMCU.setTRNG(Boolean.valueOf(c.getString(c.getColumnIndexOrThrow("TRNG"))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // No row matched, or the cursor is null, so the method returns null.
                Log.d("Table - MCU", "null");
            }

            // This runs whether or not a row was found, as long as no exception escaped from
            // above.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after any Exception in the block above, because every one of them is
        // caught before this line.
        close();
        return selectedMCU;
    }

}
