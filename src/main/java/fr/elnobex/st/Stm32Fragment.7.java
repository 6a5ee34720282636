package fr.elnobex.st;

import android.support.v4.app.Fragment;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment that searches STM32 parts in the database by the criteria held in sTM8Choices.
 */
public class Stm32Fragment extends Fragment {
    /**
     * Runs the built query. It must be set before a search.
     */
    private DBmethods dbMethods;

    /**
     * Replaced by each search with the rows the database returns.
     */
    private ArrayList<MCU> resultMCUList;

    private boolean flag;

    /**
     * Search criteria read by getSearchedResults. They must be set before a search, as both
     * branches read them.
     */
    private STM32Choices sTM8Choices;

    /**
     * Builds one query from the current choices in sTM8Choices, runs it through dbMethods, and
     * publishes the result list and its count. All filters are joined with AND, so each added
     * choice can only narrow the result.
     */
    private void getSearchedResults() {
        resultMCUList = new ArrayList<>();

        String query = "";

        // The package choice alone decides which query shape is used. Every other filter is
        // repeated in both branches, so a change to one branch needs the same change in the other.
        if (sTM8Choices.getCurrentPackage().size() > 0) {

            // The Package table is joined only when a package was picked, since packageName lives
            // there, matched by M1.RPN = M2.id. No package column is selected, so DISTINCT folds
            // the extra rows a part gets when several of its packages match.
            query = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU" + " " + "AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";

            String packages = "";
            // Builds the quoted, comma-separated IN list, e.g. [A, B] gives 'A','B'. Only the
            // first item has no leading comma. The list is never empty here, as the branch
            // condition checks its size.
            for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
                if (i == 0) {
                    packages = "'" + sTM8Choices.getCurrentPackage().get(i) + "'";
                } else {
                    packages += ",'" + sTM8Choices.getCurrentPackage().get(i) + "'";
                }

            }

            query += " AND " + "packageName IN (" + packages + ")";

            // Skipped when empty, so no series chosen means any series rather than none.
            if (sTM8Choices.getCurrentSeries().size() > 0) {
                String series = "";
                for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                    if (i == 0) {
                        series = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    } else {
                        series += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    }
                }
                query += " AND " + "serie IN (" + series + ")";
            }

            if (sTM8Choices.getCurrentCore().size() > 0) {
                String cores = "";
                for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                    if (i == 0) {
                        cores = "'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    } else {
                        cores += ",'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    }
                }
                query += " AND " + "core IN (" + cores + ")";
            }

            // -9999 marks an unset bound. Any other value, including 0 or a negative, adds the
            // filter. The number is written inside quotes, e.g. a minimum of 512 gives flash >=
            // '512'.
            if (sTM8Choices.getCurrentMinFlash() != -9999)
                query += " AND " + "flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";

            if (sTM8Choices.getCurrentMaxFlash() != -9999)
                query += " AND " + "flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";

            if (sTM8Choices.getCurrentDataEprom().size() > 0) {
                String dataEprom = "";
                for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                    if (i == 0) {
                        dataEprom = "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    } else {
                        dataEprom += ",'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    }
                }
                query += " AND " + "dataEprom IN (" + dataEprom + ")";
            }

            if (sTM8Choices.getCurrentMinRam() != -9999)
                query += " AND " + "ram >= '" + sTM8Choices.getCurrentMinRam() + "'";

            if (sTM8Choices.getCurrentMaxRam() != -9999)
                query += " AND " + "ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";

            if (sTM8Choices.getCurrentMinFrequency() != -9999)
                query += " AND " + "frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";

            if (sTM8Choices.getCurrentMaxFrequency() != -9999)
                query += " AND " + "frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";

            // The chosen max temperature is a lower bound here: the part's temperatureMax must be
            // at least that value. No filter reads temperatureMin.
            if (sTM8Choices.getCurrentMaxTemp() != -9999)
                query += " AND " + "temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";

            if (sTM8Choices.getCurrentMinIO() != -9999)
                query += " AND " + "iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";

            if (sTM8Choices.getCurrentMaxIO() != -9999)
                query += " AND " + "iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";

            if (sTM8Choices.getCurrentMinPrice() != -9999)
                query += " AND " + "public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";

            if (sTM8Choices.getCurrentMaxPrice() != -9999)
                query += " AND " + "public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";

            /** CRITERES 32 BITS - DATA SHEET **/

            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                // An empty string means nothing was chosen. Otherwise the chosen text is a minimum
                // for that column, compared as a quoted value.
                query += " AND " + "adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                query += " AND " + "adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                query += " AND " + "sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                query += " AND " + "dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                query += " AND " + "comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                query += " AND " + "opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                query += " AND " + "timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                query += " AND " + "timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                query += " AND " + "can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
            }

            if (sTM8Choices.isEthernetChoice()) {
                // Ethernet is matched against '1', unlike the other feature flags, which match
                // 'true'. Each literal has to match how its own column is stored.
                query += " AND " + "ethernet LIKE '1'";
            }

            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                query += " AND " + "i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                query += " AND " + "i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                query += " AND " + "sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                query += " AND " + "uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                query += " AND " + "uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
            }

            // Yes/no choices add a filter only when true. False means the feature is not required,
            // not that it must be absent.
            if (sTM8Choices.isLPUARTChoice()) {
                query += " AND " + "LPUART LIKE 'true'";
            }

            // LPTIM and sAI take a chosen minimum like the numbered choices, not a yes/no flag.
            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                query += " AND " + "LPTIM >= '" + sTM8Choices.getSpLPTIMChoiceStr() + "'";
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                query += " AND " + "sAI >= '" + sTM8Choices.getSpsAIChoiceStr() + "'";
            }

            if (sTM8Choices.issDIOChoice()) {
                query += " AND " + "sDIO LIKE 'true'";
            }

            if (sTM8Choices.isUSBChoice()) {
                query += " AND " + "USB LIKE 'true'";
            }

            if (sTM8Choices.isCortex_eventChoice()) {
                query += " AND " + "cortex_event LIKE 'true'";
            }

            if (sTM8Choices.isdCMIChoice()) {
                query += " AND " + "dCMI LIKE 'true'";
            }

            if (sTM8Choices.isfMCChoice()) {
                query += " AND " + "fMC LIKE 'true'";
            }

            if (sTM8Choices.ishDMIChoice()) {
                query += " AND " + "hDMI LIKE 'true'";
            }

            if (sTM8Choices.isiRTIMChoice()) {
                query += " AND " + "iRTIM LIKE 'true'";
            }

            if (sTM8Choices.islCDChoice()) {
                query += " AND " + "lCD LIKE 'true'";
            }

            if (sTM8Choices.islTDCChoice()) {
                query += " AND " + "lTDC LIKE 'true'";
            }

            if (sTM8Choices.isrTCChoice()) {
                query += " AND " + "rTC LIKE 'true'";
            }

            if (sTM8Choices.isTouchSensingChoice()) {
                query += " AND " + "touchSensing LIKE 'true'";
            }

            if (sTM8Choices.isuSBotgfsChoice()) {
                query += " AND " + "uSBotgfs LIKE 'true'";
            }

            if (sTM8Choices.isuSBotghsChoice()) {
                query += " AND " + "uSBotghs LIKE 'true'";
            }

            if (sTM8Choices.isDFSDMChoice()) {
                query += " AND " + "DFSDM LIKE 'true'";
            }

            if (sTM8Choices.isDSIHOSTChoice()) {
                query += " AND " + "DSIHOST LIKE 'true'";
            }

            if (sTM8Choices.isFMPI2CChoice()) {
                query += " AND " + "FMPI2C LIKE 'true'";
            }

            if (sTM8Choices.isHRTIMChoice()) {
                query += " AND " + "HRTIM LIKE 'true'";
            }

            if (sTM8Choices.isQUADSPIChoice()) {
                query += " AND " + "QUADSPI LIKE 'true'";
            }

            if (sTM8Choices.isSDMMCChoice()) {
                query += " AND " + "SDMMC LIKE 'true'";
            }

            if (sTM8Choices.isSPDIFRXChoice()) {
                query += " AND " + "SPDIFRX LIKE 'true'";
            }

            if (sTM8Choices.isSWPMIChoice()) {
                query += " AND " + "SWPMI LIKE 'true'";
            }

            if (sTM8Choices.isfSMCChoice()) {
                query += " AND " + "fSMC LIKE 'true'";
            }

            if (sTM8Choices.isAESChoice()) {
                query += " AND " + "AES LIKE 'true'";
            }

            if (sTM8Choices.isDESChoice()) {
                query += " AND " + "DES LIKE 'true'";
            }

            if (sTM8Choices.isSHAChoice()) {
                query += " AND " + "SHA LIKE 'true'";
            }

            if (sTM8Choices.isMD5Choice()) {
                query += " AND " + "MD5 LIKE 'true'";
            }

            if (sTM8Choices.isHMACChoice()) {
                query += " AND " + "HMAC LIKE 'true'";
            }

            if (sTM8Choices.isTRNGChoice()) {
                query += " AND " + "TRNG LIKE 'true'";
            }

        } else {
            // Same column list as the join query, without the join. Edits to the selected columns
            // belong in both places so either branch returns the same columns.
            query = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU" + " " + "WHERE family LIKE 'STM32'";

            // Same series, core, range and feature filters as the package branch, without the
            // packageName filter.
            if (sTM8Choices.getCurrentSeries().size() > 0) {
                String series = "";
                for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                    if (i == 0) {
                        series = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    } else {
                        series += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    }
                }
                query += " AND " + "serie IN (" + series + ")";
            }

            if (sTM8Choices.getCurrentCore().size() > 0) {
                String cores = "";
                for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                    if (i == 0) {
                        cores = "'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    } else {
                        cores += ",'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    }
                }
                query += " AND " + "core IN (" + cores + ")";
            }

            if (sTM8Choices.getCurrentMinFlash() != -9999)
                query += " AND " + "flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";

            if (sTM8Choices.getCurrentMaxFlash() != -9999)
                query += " AND " + "flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";

            if (sTM8Choices.getCurrentDataEprom().size() > 0) {
                String dataEprom = "";
                for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                    if (i == 0) {
                        dataEprom = "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    } else {
                        dataEprom += ",'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    }
                }
                query += " AND " + "dataEprom IN (" + dataEprom + ")";
            }

            if (sTM8Choices.getCurrentMinRam() != -9999)
                query += " AND " + "ram >= '" + sTM8Choices.getCurrentMinRam() + "'";

            if (sTM8Choices.getCurrentMaxRam() != -9999)
                query += " AND " + "ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";

            if (sTM8Choices.getCurrentMinFrequency() != -9999)
                query += " AND " + "frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";

            if (sTM8Choices.getCurrentMaxFrequency() != -9999)
                query += " AND " + "frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";

            if (sTM8Choices.getCurrentMaxTemp() != -9999)
                query += " AND " + "temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";

            if (sTM8Choices.getCurrentMinIO() != -9999)
                query += " AND " + "iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";

            if (sTM8Choices.getCurrentMaxIO() != -9999)
                query += " AND " + "iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";

            if (sTM8Choices.getCurrentMinPrice() != -9999)
                query += " AND " + "public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";

            if (sTM8Choices.getCurrentMaxPrice() != -9999)
                query += " AND " + "public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";

            /** CRITERES 32 BITS - DATA SHEET **/

            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                query += " AND " + "adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                query += " AND " + "adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                query += " AND " + "sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                query += " AND " + "dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                query += " AND " + "comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                query += " AND " + "opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                query += " AND " + "timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                query += " AND " + "timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                query += " AND " + "can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
            }

            if (sTM8Choices.isEthernetChoice()) {
                query += " AND " + "ethernet LIKE '1'";
            }

            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                query += " AND " + "i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                query += " AND " + "i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                query += " AND " + "sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                query += " AND " + "uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                query += " AND " + "uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
            }

            if (sTM8Choices.isLPUARTChoice()) {
                query += " AND " + "LPUART LIKE 'true'";
            }

            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                query += " AND " + "LPTIM >= '" + sTM8Choices.getSpLPTIMChoiceStr() + "'";
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                query += " AND " + "sAI >= '" + sTM8Choices.getSpsAIChoiceStr() + "'";
            }

            if (sTM8Choices.issDIOChoice()) {
                query += " AND " + "sDIO LIKE 'true'";
            }

            if (sTM8Choices.isUSBChoice()) {
                query += " AND " + "USB LIKE 'true'";
            }

            if (sTM8Choices.isCortex_eventChoice()) {
                query += " AND " + "cortex_event LIKE 'true'";
            }

            if (sTM8Choices.isdCMIChoice()) {
                query += " AND " + "dCMI LIKE 'true'";
            }

            if (sTM8Choices.isfMCChoice()) {
                query += " AND " + "fMC LIKE 'true'";
            }

            if (sTM8Choices.ishDMIChoice()) {
                query += " AND " + "hDMI LIKE 'true'";
            }

            if (sTM8Choices.isiRTIMChoice()) {
                query += " AND " + "iRTIM LIKE 'true'";
            }

            if (sTM8Choices.islCDChoice()) {
                query += " AND " + "lCD LIKE 'true'";
            }

            if (sTM8Choices.islTDCChoice()) {
                query += " AND " + "lTDC LIKE 'true'";
            }

            if (sTM8Choices.isrTCChoice()) {
                query += " AND " + "rTC LIKE 'true'";
            }

            if (sTM8Choices.isTouchSensingChoice()) {
                query += " AND " + "touchSensing LIKE 'true'";
            }

            if (sTM8Choices.isuSBotgfsChoice()) {
                query += " AND " + "uSBotgfs LIKE 'true'";
            }

            if (sTM8Choices.isuSBotghsChoice()) {
                query += " AND " + "uSBotghs LIKE 'true'";
            }

            if (sTM8Choices.isDFSDMChoice()) {
                query += " AND " + "DFSDM LIKE 'true'";
            }

            if (sTM8Choices.isDSIHOSTChoice()) {
                query += " AND " + "DSIHOST LIKE 'true'";
            }

            if (sTM8Choices.isFMPI2CChoice()) {
                query += " AND " + "FMPI2C LIKE 'true'";
            }

            if (sTM8Choices.isHRTIMChoice()) {
                query += " AND " + "HRTIM LIKE 'true'";
            }

            if (sTM8Choices.isQUADSPIChoice()) {
                query += " AND " + "QUADSPI LIKE 'true'";
            }

            if (sTM8Choices.isSDMMCChoice()) {
                query += " AND " + "SDMMC LIKE 'true'";
            }

            if (sTM8Choices.isSPDIFRXChoice()) {
                query += " AND " + "SPDIFRX LIKE 'true'";
            }

            if (sTM8Choices.isSWPMIChoice()) {
                query += " AND " + "SWPMI LIKE 'true'";
            }

            if (sTM8Choices.isfSMCChoice()) {
                query += " AND " + "fSMC LIKE 'true'";
            }

            if (sTM8Choices.isAESChoice()) {
                query += " AND " + "AES LIKE 'true'";
            }

            if (sTM8Choices.isDESChoice()) {
                query += " AND " + "DES LIKE 'true'";
            }

            if (sTM8Choices.isSHAChoice()) {
                query += " AND " + "SHA LIKE 'true'";
            }

            if (sTM8Choices.isMD5Choice()) {
                query += " AND " + "MD5 LIKE 'true'";
            }

            if (sTM8Choices.isHMACChoice()) {
                query += " AND " + "HMAC LIKE 'true'";
            }

            if (sTM8Choices.isTRNGChoice()) {
                query += " AND " + "TRNG LIKE 'true'";
            }
        }

        // Added after both branches, so each branch must already hold a WHERE clause. Both start
        // with WHERE family LIKE 'STM32', which is why this can open with AND. ORDER BY has to
        // stay last, so any new filter goes before this line.
        query += " AND " + "frequency != '0' ORDER BY RPN";

        // The count comes from the returned list, and the header text is refreshed only after that
        // list is in place.
        resultMCUList = dbMethods.getSearchedMCVsOfCriteria(query);
        setResult(resultMCUList.size());
        updateHeaderSeelcedFildsTexts();
        // Set only once the results, count and header have all been updated.
        flag = true;
    }


}
