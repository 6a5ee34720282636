package fr.elnobex.st;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import fr.elnobex.st.bean.STM32Choices;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Stm32Fragment extends Fragment{

    /**
     * Current search choices, filled from a saved search by SaveSearchDBTask.
     */
    private STM32Choices sTM8Choices;
    /**
     * Restores a saved search from the JSON string in _options into the current choices and
     * refreshes the dependent fields.
     */
    private class SaveSearchDBTask extends AsyncTask<String, Void, String> {

        /**
         * The saved search as a JSON object string, read by onPreExecute.
         */
        String _options;

        @Override
        protected String doInBackground(String... params) {
            // Nothing is done off the UI thread. The result is always null.
            return null;
        }

        @Override
        protected void onPreExecute() {
            // All restoring happens here on the UI thread, before doInBackground, because it
            // writes into the shared choices object and then calls the field update methods. Any
            // exception stops the restore at the failing key. Keys already applied stay applied.
            try {

                // _options must be set before execute(). Text that is not a JSON object throws
                // here, and nothing is restored.
                saveSearch = new JSONObject(_options);

                if (saveSearch.has("serie")) {
                    JSONArray json_array = saveSearch.getJSONArray("serie");
                    for (int i = 0; i < json_array.length(); i++) {
                        // Values are appended to the current series collection, which is not
                        // cleared first. Restoring the same search twice adds its entries again.
                        sTM8Choices.getCurrentSeries().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("core")) {
                    JSONArray json_array = saveSearch.getJSONArray("core");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentCore().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("Package")) {
                    JSONArray json_array = saveSearch.getJSONArray("Package");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentPackage().add(json_array.getString(i));
                    }
                }
                // A range is applied only when both bounds are present, so the min and max are
                // never set from different searches. getInt throws on a value that is not a
                // number, which ends the restore.
                if (saveSearch.has("Flash MIN") && saveSearch.has("Flash MAX")) {
                    sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
                    sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
                }
                if (saveSearch.has("dataEprom")) {
                    JSONArray json_array = saveSearch.getJSONArray("dataEprom");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentDataEprom().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("RAM MIN") && saveSearch.has("RAM MAX")) {
                    sTM8Choices.setCurrentMinRam(saveSearch.getInt("RAM MIN"));
                    sTM8Choices.setCurrentMaxRam(saveSearch.getInt("RAM MAX"));

                }
                if (saveSearch.has("Frequency MIN") && saveSearch.has("Frequency MAX")) {
                    sTM8Choices.setCurrentMinFrequency(saveSearch.getInt("Frequency MIN"));
                    sTM8Choices.setCurrentMaxFrequency(saveSearch.getInt("Frequency MAX"));
                }
                // Key names must match the writer exactly, including case and the spelling
                // "Temparature". A mismatch is treated as an absent key.
                if (saveSearch.has("Temparature MIN") && saveSearch.has("Temparature MAX")) {
                    sTM8Choices.setCurrentMinTemp(saveSearch.getInt("Temparature MIN"));
                    sTM8Choices.setCurrentMaxTemp(saveSearch.getInt("Temparature MAX"));
                }
                if (saveSearch.has("Voltage MIN") && saveSearch.has("Voltage MAX")) {
                    sTM8Choices.setCurrentMinVoltage(saveSearch.getInt("Voltage MIN"));
                    sTM8Choices.setCurrentMaxVoltage(saveSearch.getInt("Voltage MAX"));
                }
                if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
                    sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
                    sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
                }
                if (saveSearch.has("Price MIN") && saveSearch.has("Price MAX")) {
                    sTM8Choices.setCurrentMinPrice(saveSearch.getInt("Price MIN"));
                    sTM8Choices.setCurrentMaxPrice(saveSearch.getInt("Price MAX"));
                }
                if (saveSearch.has("adc12bit")) {
                    sTM8Choices.setSp1ChoiceStr(saveSearch.getString("adc12bit"));
                }
                if (saveSearch.has("adc16bit")){
                    sTM8Choices.setSp2ChoiceStr(saveSearch.getString("adc16bit"));
                }
                if (saveSearch.has("dac12bit")){
                    sTM8Choices.setSp4ChoiceStr(saveSearch.getString("dac12bit"));
                }
                if (saveSearch.has("comp")){
                    sTM8Choices.setSp5ChoiceStr(saveSearch.getString("comp"));
                }
                if (saveSearch.has("opamp")){
                    sTM8Choices.setSp6ChoiceStr(saveSearch.getString("opamp"));
                }
                if (saveSearch.has("timer16bit"))  {
                    sTM8Choices.setSp7ChoiceStr(saveSearch.getString("timer16bit"));
                }
                if (saveSearch.has("timer32bit")){
                    sTM8Choices.setSp8ChoiceStr(saveSearch.getString("timer32bit"));
                }
                if (saveSearch.has("can")){
                    sTM8Choices.setSp9ChoiceStr(saveSearch.getString("can"));
                }
                if (saveSearch.has("i2C")){
                    sTM8Choices.setSp11ChoiceStr(saveSearch.getString("i2C"));
                }
                if (saveSearch.has("i2S")){
                    sTM8Choices.setSp12ChoiceStr(saveSearch.getString("i2S"));
                }
                if (saveSearch.has("sPI")){
                    sTM8Choices.setSp13ChoiceStr(saveSearch.getString("sPI"));
                }
                if (saveSearch.has("uART")){
                    sTM8Choices.setSp14ChoiceStr(saveSearch.getString("uART"));
                }
                if (saveSearch.has("uSART")){
                    sTM8Choices.setSp15ChoiceStr(saveSearch.getString("uSART"));
                }
                if (saveSearch.has("LPUART")){
                    // The org.json getString turns a stored JSON boolean into "true" or "false".
                    // parseBoolean gives true only for "true" in any case, so a value like "yes"
                    // or "1" restores as false.
                    sTM8Choices.setLPUARTChoice(Boolean.parseBoolean(saveSearch.getString("LPUART")));
                }
                if (saveSearch.has("LPTIM")){
                    sTM8Choices.setSpLPTIMChoiceStr(saveSearch.getString("LPTIM"));
                }
                if (saveSearch.has("sAI")){
                    sTM8Choices.setSpsAIChoiceStr(saveSearch.getString("sAI"));
                }
                if (saveSearch.has("sDIO")){
                    sTM8Choices.setsDIOChoice(Boolean.parseBoolean(saveSearch.getString("sDIO")));
                }
                if (saveSearch.has("ethernet")){
                    sTM8Choices.setEthernetChoice(Boolean.parseBoolean(saveSearch.getString("ethernet")));
                }
                if (saveSearch.has("USB")){
                    sTM8Choices.setUSBChoice(Boolean.parseBoolean(saveSearch.getString("USB")));
                }
                if (saveSearch.has("cortex_event")){
                    sTM8Choices.setCortex_eventChoice(Boolean.parseBoolean(saveSearch.getString("cortex_event")));
                }
                if (saveSearch.has("dCMI")){
                    sTM8Choices.setdCMIChoice(Boolean.parseBoolean(saveSearch.getString("dCMI")));
                }
                if (saveSearch.has("fMC")){
                    sTM8Choices.setfMCChoice(Boolean.parseBoolean(saveSearch.getString("fMC")));
                }
                if (saveSearch.has("hDMI")){
                    sTM8Choices.sethDMIChoice(Boolean.parseBoolean(saveSearch.getString("hDMI")));
                }
                if (saveSearch.has("iRTIM")){
                    sTM8Choices.setiRTIMChoice(Boolean.parseBoolean(saveSearch.getString("iRTIM")));
                }
                if (saveSearch.has("lCD")){
                    sTM8Choices.setlCDChoice(Boolean.parseBoolean(saveSearch.getString("lCD")));
                }
                if (saveSearch.has("lTDC")){
                    sTM8Choices.setlTDCChoice(Boolean.parseBoolean(saveSearch.getString("lTDC")));
                }
                if (saveSearch.has("rTC")){
                    sTM8Choices.setrTCChoice(Boolean.parseBoolean(saveSearch.getString("rTC")));
                }
                if (saveSearch.has("touchSensing")){
                    sTM8Choices.setTouchSensingChoice(Boolean.parseBoolean(saveSearch.getString("touchSensing")));
                }
                if (saveSearch.has("uSBotgfs")){
                    sTM8Choices.setuSBotgfsChoice(Boolean.parseBoolean(saveSearch.getString("uSBotgfs")));
                }
                if (saveSearch.has("uSBotghs")){
                    sTM8Choices.setuSBotghsChoice(Boolean.parseBoolean(saveSearch.getString("uSBotghs")));
                }
                if (saveSearch.has("DFSDM")){
                    sTM8Choices.setDFSDMChoice(Boolean.parseBoolean(saveSearch.getString("DFSDM")));
                }
                if (saveSearch.has("DSIHOST")){
                    sTM8Choices.setDSIHOSTChoice(Boolean.parseBoolean(saveSearch.getString("DSIHOST")));
                }
                if (saveSearch.has("FMPI2C")){
                    sTM8Choices.setFMPI2CChoice(Boolean.parseBoolean(saveSearch.getString("FMPI2C")));
                }
                if (saveSearch.has("HRTIM")){
                    sTM8Choices.setHRTIMChoice(Boolean.parseBoolean(saveSearch.getString("HRTIM")));
                }
                if (saveSearch.has("QUADSPI")){
                    sTM8Choices.setQUADSPIChoice(Boolean.parseBoolean(saveSearch.getString("QUADSPI")));
                }
                if (saveSearch.has("SDMMC")){
                    sTM8Choices.setSDMMCChoice(Boolean.parseBoolean(saveSearch.getString("SDMMC")));
                }
                if (saveSearch.has("SPDIFRX")){
                    sTM8Choices.setSPDIFRXChoice(Boolean.parseBoolean(saveSearch.getString("SPDIFRX")));
                }
                if (saveSearch.has("SWPMI")){
                    sTM8Choices.setSWPMIChoice(Boolean.parseBoolean(saveSearch.getString("SWPMI")));
                }
                if (saveSearch.has("fSMC")){
                    sTM8Choices.setfSMCChoice(Boolean.parseBoolean(saveSearch.getString("fSMC")));
                }
                if (saveSearch.has("AES")){
                    sTM8Choices.setAESChoice(Boolean.parseBoolean(saveSearch.getString("AES")));
                }
                if (saveSearch.has("DES")){
                    sTM8Choices.setDESChoice(Boolean.parseBoolean(saveSearch.getString("DES")));
                }
                if (saveSearch.has("SHA")){
                    sTM8Choices.setSHAChoice(Boolean.parseBoolean(saveSearch.getString("SHA")));
                }
                if (saveSearch.has("MD5")){
                    sTM8Choices.setMD5Choice(Boolean.parseBoolean(saveSearch.getString("MD5")));
                }
                if (saveSearch.has("HMAC")){
                    sTM8Choices.setHMACChoice(Boolean.parseBoolean(saveSearch.getString("HMAC")));
                }
                if (saveSearch.has("TRNG")){
                    sTM8Choices.setTRNGChoice(Boolean.parseBoolean(saveSearch.getString("TRNG")));
                }

                // Only one update runs: the first key found in this chain wins. The chain's order
                // is its own priority and differs from the restore order above. RAM is tested
                // before Flash here, although Flash is restored first.
                if (saveSearch.has("serie")) {
                    updateFieldsWhenSerieIsSeelcted();
                }  else if (saveSearch.has("core")) {
                    updateFieldsWhenCoreIsSeelcted();
                } else if (saveSearch.has("Package")){
                    updateFieldsWhenPackageIsSeelcted();
                } else if (saveSearch.has("dataEprom")){
                    updateFieldsWhenDataEpromIsSeelcted();
                } else if (saveSearch.has("RAM MIN")){
                    updateFieldsWhenRAMIsSeelcted();
                } else if (saveSearch.has("Flash MIN")){
                    updateFieldsWhenFlashIsSeelcted();
                } else if (saveSearch.has("Frequency MIN")){
                    updateFieldsWhenFrequencyIsSeelcted();
                } else if (saveSearch.has("Temparature MIN")){
                    updateFieldsWhentemperatureIsSeelcted();
                } else if (saveSearch.has("Voltage MIN")){
                    // voltage selection triggers no field update
                } else if (saveSearch.has("IO MIN")){
                    updateFieldsWhenIOIsSeelcted();
                } else if (saveSearch.has("Price MIN")){
                    updateFieldsWhenPriceIsSeelcted();
                } else if (saveSearch.has("adc12bit")){
                    updateFieldsWhenAdc12bitIsSeelcted();
                } else if (saveSearch.has("adc16bit")){
                    updateFieldsWhenAdc16bitIsSeelcted();
                } else if (saveSearch.has("sdadc")){
                    // sdadc selection triggers no field update
                } else if (saveSearch.has("dac12bit")){
                    updateFieldsWhenDac12bitIsSeelcted();
                } else if (saveSearch.has("comp")){
                    updateFieldsWhenCompIsSeelcted();
                } else if (saveSearch.has("opamp")){
                    updateFieldsWhenOpampIsSeelcted();
                } else if (saveSearch.has("timer16bit")){
                    updateFieldsWhenTimer16bitIsSeelcted();
                } else if (saveSearch.has("timer32bit")){
                    updateFieldsWhenTimer32bitIsSeelcted();
                } else if (saveSearch.has("can")){
                    updateFieldsWhenCanIsSeelcted();
                } else if (saveSearch.has("i2C")){
                    updateFieldsWhenI2CIsSeelcted();
                } else if (saveSearch.has("i2S")){
                    updateFieldsWhenI2SIsSeelcted();
                } else if (saveSearch.has("sPI")){
                    updateFieldsWhenSPIIsSeelcted();
                } else if (saveSearch.has("uART")){
                    updateFieldsWhenUARTIsSeelcted();
                } else if (saveSearch.has("uSART")){
                    updateFieldsWhenUSARTIsSeelcted();
                } else if (saveSearch.has("LPUART")){
                    updateFieldsWhenLPUARTIsSeelcted();
                } else if (saveSearch.has("LPTIM")){
                    updateFieldsWhenLPTIMIsSeelcted();
                } else if (saveSearch.has("sAI")){
                    updateFieldsWhensAIIsSeelcted();
                } else if (saveSearch.has("sDIO")){
                    updateFieldsWhenSDIOIsSeelcted();
                } else if (saveSearch.has("ethernet")){
                    updateFieldsWhenEthernetIsSeelcted();
                } else if (saveSearch.has("USB")){
                    updateFieldsWhenUSBIsSeelcted();
                } else if (saveSearch.has("cortex_event")){
                    updateFieldsWhenCortex_EventIsSeelcted();
                } else if (saveSearch.has("dCMI")){
                    updateFieldsWhenDCMIIsSeelcted();
                } else if (saveSearch.has("fMC")){
                    updateFieldsWhenfMCIsSeelcted();
                } else if (saveSearch.has("hDMI")){
                    updateFieldsWhenhDMIIsSeelcted();
                } else if (saveSearch.has("iRTIM")){
                    updateFieldsWheniRTIMIsSeelcted();
                } else if (saveSearch.has("lCD")){
                    updateFieldsWhenlCDIsSeelcted();
                } else if (saveSearch.has("lTDC")){
                    updateFieldsWhenlTDCIsSeelcted();
                } else if (saveSearch.has("rTC")){
                    updateFieldsWhenrTCIsSeelcted();
                } else if (saveSearch.has("touchSensing")){
                    // "uSBotghs" has no branch in this chain. A search whose only key is
                    // "uSBotghs" restores that flag but triggers no update.
                    updateFieldsWhenTouchSensingIsSeelcted();
                } else if (saveSearch.has("uSBotgfs")){
                    updateFieldsWhenuSBotgfsIsSeelcted();
                } else if (saveSearch.has("DFSDM")){
                    updateFieldsWhenDFSDMIsSeelcted();
                } else if (saveSearch.has("DSIHOST")){
                    updateFieldsWhenDSIHOSTIsSeelcted();
                } else if (saveSearch.has("FMPI2C")){
                    updateFieldsWhenFMPI2CIsSeelcted();
                } else if (saveSearch.has("HRTIM")){
                    updateFieldsWhenHRTIMIsSeelcted();
                } else if (saveSearch.has("QUADSPI")){
                    updateFieldsWhenQUADSPIIsSeelcted();
                } else if (saveSearch.has("SDMMC")){
                    updateFieldsWhenSDMMCIsSeelcted();
                } else if (saveSearch.has("SPDIFRX")){
                    updateFieldsWhenSPDIFRXIsSeelcted();
                } else if (saveSearch.has("SWPMI")){
                    updateFieldsWhenSWPMIIsSeelcted();
                } else if (saveSearch.has("fSMC")){
                    updateFieldsWhenfSMCIsSeelcted();
                } else if (saveSearch.has("AES")){
                    updateFieldsWhenAESIsSeelcted();
                } else if (saveSearch.has("DES")){
                    updateFieldsWhenDESIsSeelcted();
                } else if (saveSearch.has("SHA")){
                    updateFieldsWhenSHAIsSeelcted();
                } else if (saveSearch.has("MD5")){
                    updateFieldsWhenMD5IsSeelcted();
                } else if (saveSearch.has("HMAC")){
                    updateFieldsWhenHMACIsSeelcted();
                } else if (saveSearch.has("TRNG")){
                    updateFieldsWhenTRNGIsSeelcted();
                }
            } catch(Exception e){
                // The exception is printed and swallowed, so onPreExecute returns normally and the
                // task goes on to doInBackground.
                e.printStackTrace();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
    /**
     * Holds the last parsed saved search. onPreExecute replaces it, so before any restore it is an
     * empty object.
     */
    private JSONObject saveSearch = new JSONObject();

    /**
     * Callback for when loading has completed.
     */
    public interface OnDataLoadCompleListener {
        void onLoadSuccess();
    }
    /**
     * Callback that receives the boolean outcome of a search by criteria.
     */
    public interface OnSearchByCretiriaSTM32ResultsListener {
        void OnSearchByCretiriaResults(boolean result);
    }

}
