package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;
import fr.elnobex.st.bean.STM32Choices;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stm32 Fragment class
 *
 */

public class Stm32Fragment extends Fragment {
    private View rootView;
    private OnSearchByCretiriaSTM32ResultsListener listener;
    private OnDataLoadCompleListener loadDataListener;
    private Context mContext;
    private ScrollView scrollView;
    /**
     * Scroll offset captured before a field rebuild and restored after it.
     */
    private int sViewX;
    private int sViewY;
    /**
     * Saved choices build up here across calls to saveSearch and are not cleared between them.
     */
    private JSONObject saveSearch = new JSONObject();

    /**
     * The lists below hold the options currently offered. saveSearch keeps only choices that still
     * appear in them.
     */
    private ArrayList<String> _STMPackList;
    private HashMap<String, String> _STMCoreList;
    private ArrayList<String> seriesList;
    private ArrayList<String> dataEpromList;

    /**
     * Spinner option lists. saveSearch reads index 1 of each, so each list needs at least two
     * entries.
     */
    private ArrayList<String> sp_adc12bit_List;

    private ArrayList<String> sp_adc16bit_List;

    private ArrayList<String> sp_dac12bit_List;

    private ArrayList<String> sp_comp_List;

    private ArrayList<String> sp_opamp_List;

    private ArrayList<String> sp_timer16bit_List;

    private ArrayList<String> sptimer32bit_List;

    private ArrayList<String> sp_can_List;

    private ArrayList<String> sp_i2C_List;

    private ArrayList<String> sp_i2S_List;

    private ArrayList<String> sp_sPI_List;

    private ArrayList<String> sp_uART_List;

    private ArrayList<String> sp_uSART_List;

    private ArrayList<String> sp_LPTIM_List;

    private ArrayList<String> sp_sAI_List;
    String family;

    /**
     * Holds the user's current choices. Range getters return -9999 for an unset bound.
     */
    private STM32Choices sTM8Choices;

    private boolean flag;

    /**
     * The hosting activity must implement this; onAttach casts the activity to it.
     */
    public interface OnDataLoadCompleListener {
        void onLoadSuccess();
    }

    /**
     * Same pattern for every selectable field: clear flag, capture the scroll offset, rebuild
     * every field but the one just chosen, then restore the offset. The key passed must match the
     * one the rebuild method expects.
     */
    private void updateFieldsWhenSerieIsSeelcted() {

        flag = false;

        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("series");

        setScrollViewPositions();

    }

    private void updateFieldsWhenCoreIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("core");

        setScrollViewPositions();


    }

    private void updateFieldsWhenPackageIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("pack");


        setScrollViewPositions();
    }

    private void updateFieldsWhenFlashIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("flash");


        setScrollViewPositions();

    }

    private void updateFieldsWhenDataEpromIsSeelcted() {
        flag = false;
        getScrollViewPositions();

        updateAllfiledsExceptSelectedFiled("dataEprom");

        setScrollViewPositions();

    }

    private void updateFieldsWhenRAMIsSeelcted() {
        flag = false;
        getScrollViewPositions();

        updateAllfiledsExceptSelectedFiled("ram");

        setScrollViewPositions();

    }

    private void updateFieldsWhenFrequencyIsSeelcted() {
        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("frequency");


        setScrollViewPositions();

    }

    private void updateFieldsWhentemperatureIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("temperature");

        setScrollViewPositions();

    }

    private void updateFieldsWhenIOIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("iONb");

        setScrollViewPositions();

    }

    private void updateFieldsWhenPriceIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("public_price");

        setScrollViewPositions();

    }


    private void updateFieldsWhenAdc12bitIsSeelcted() {
        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("adc12bit");


        setScrollViewPositions();
    }

    /**
     * This and the methods below rebuild the fields without capturing or restoring the scroll
     * offset, so the view keeps whatever position the rebuild leaves.
     */
    private void updateFieldsWhenAdc16bitIsSeelcted() {

        flag = false;
        updateAllfiledsExceptSelectedFiled("adc16bit");
    }

    private void updateFieldsWhenSdadcIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("sdadc");
    }

    private void updateFieldsWhenDac12bitIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("dac12bit");

    }

    private void updateFieldsWhenCompIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("comp");
    }

    private void updateFieldsWhenOpampIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("opamp");

    }

    private void updateFieldsWhenTimer16bitIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("timer16bit");

    }

    private void updateFieldsWhenTimer32bitIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("timer32bit");
    }


    private void updateFieldsWhenCanIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("can");
    }


    private void updateFieldsWhenEthernetIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("ethernet");

    }


    private void updateFieldsWhenI2CIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("i2C");


    }

    private void updateFieldsWhenI2SIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("i2S");
    }

    private void updateFieldsWhenSDIOIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("sDIO");
    }

    private void updateFieldsWhenSPIIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("sPI");
    }

    private void updateFieldsWhenUARTIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("uART");
    }

    private void updateFieldsWhenUSARTIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("uSART");
    }

    private void updateFieldsWhenLPUARTIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("LPUART");
    }

    private void updateFieldsWhenLPTIMIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("LPTIM");
    }

    private void updateFieldsWhenUSBIsSeelcted() {

       updateAllfiledsExceptSelectedFiled("USB");
    }

    private void updateFieldsWhenCortex_EventIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("cortex_event");
    }

    private void updateFieldsWhenDCMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("dCMI");
    }

    private void updateFieldsWhenfMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("fMC");
    }

    private void updateFieldsWhenhDMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("hDMI");
    }

    private void updateFieldsWheniRTIMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("iRTIM");
    }

    private void updateFieldsWhenlCDIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("lCD");
    }

    private void updateFieldsWhenlTDCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("lTDC");
    }

    private void updateFieldsWhenrTCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("rTC");
    }

    private void updateFieldsWhensAIIsSeelcted() {

            flag = false;

        updateAllfiledsExceptSelectedFiled("sAI");
    }

    private void updateFieldsWhenTouchSensingIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("touchSensing");
    }

    private void updateFieldsWhenuSBotgfsIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("uSBotgfs");
    }

    private void updateFieldsWhenuSBotghsIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("uSBotghs");
    }

    private void updateFieldsWhenDFSDMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DFSDM");
    }

    private void updateFieldsWhenDSIHOSTIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DSIHOST");
    }

    private void updateFieldsWhenFMPI2CIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("FMPI2C");
    }

    private void updateFieldsWhenHRTIMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("HRTIM");
    }

    private void updateFieldsWhenQUADSPIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("QUADSPI");
    }

    private void updateFieldsWhenSDMMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SDMMC");
    }

    private void updateFieldsWhenSPDIFRXIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SPDIFRX");
    }

    private void updateFieldsWhenSWPMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SWPMI");
    }

    private void updateFieldsWhenfSMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("fSMC");
    }

    private void updateFieldsWhenAESIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("AES");
    }

    private void updateFieldsWhenDESIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DES");
    }

    private void updateFieldsWhenSHAIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SHA");
    }

    private void updateFieldsWhenMD5IsSeelcted() {

        updateAllfiledsExceptSelectedFiled("MD5");
    }

    private void updateFieldsWhenHMACIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("HMAC");
    }

    private void updateFieldsWhenTRNGIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("TRNG");
    }
    /**
     * The hosting activity must implement both listener interfaces. The second cast runs only if
     * the first succeeds, and either failure is rethrown as a ClassCastException that names the
     * activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (OnSearchByCretiriaSTM32ResultsListener) activity;
            loadDataListener = (OnDataLoadCompleListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()

                    + " must implement OnArticleSelectedListener");
        }

    }

    /**
     * Must run before the fields are rebuilt, because the rebuild can change the layout and reset
     * the scroll offset. The values stay in sViewX and sViewY, which every update method shares.
     */
    private void getScrollViewPositions() {
        sViewX = scrollView.getScrollX();
        sViewY = scrollView.getScrollY();
    }

    private void setScrollViewPositions() {
        // Posting defers the scroll until after the layout pass queued by the field update, so the
        // view is not scrolled against the old content height. The runnable reads sViewX and
        // sViewY when it runs, not when it is posted, so a later capture before it runs wins.
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.scrollTo(sViewX, sViewY);
            }
        });
    }

    /**
     * Shows s in a dialog titled with the app name. On API 21 and later it uses the custom dialog
     * style. The single neutral button only cancels the dialog. mContext must already be set.
     */
    public void dilague(String s) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(s);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }



    /**
     * The hosting activity must implement this; onAttach casts the activity to it.
     */
    public interface OnSearchByCretiriaSTM32ResultsListener {
        public void OnSearchByCretiriaResults(boolean s);

    }




    /**
     * Writes the current choices into the saveSearch field. The object is never cleared here, so a
     * key written by an earlier call stays when its choice is now empty or out of range. Any
     * exception stops the remaining keys from being written but keeps those already put.
     */
    public void saveSearch() {
        ArrayList<String> items;

        try {

            // Only values still offered by the current lists are saved. A chosen series that is no
            // longer in seriesList is dropped. If none match, an empty array is still stored under
            // the key.
            if (sTM8Choices.getCurrentSeries().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentSeries();
                for (String s : items) {
                    if (seriesList.contains(s)) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("serie", jArray);

            }

            if (sTM8Choices.getCurrentCore().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentCore();
                for (String s : items) {
                    // Cores are checked against the keys of _STMCoreList, not its values.
                    if (_STMCoreList.containsKey((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("core", jArray);

            }
            if (sTM8Choices.getCurrentPackage().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentPackage();
                for (String s : items) {
                    if (_STMPackList.contains((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("Package", jArray);

            }


            if (sTM8Choices.getCurrentDataEprom().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentDataEprom();
                for (String s : items) {
                    if (dataEpromList.contains((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("dataEprom", jArray);

            }

            // -9999 marks an unset bound. A range is saved only when both ends are set, so a range
            // with only a minimum or only a maximum writes nothing.
            if (sTM8Choices.getCurrentMinRam() != -9999 && sTM8Choices.getCurrentMaxRam() != -9999) {

                saveSearch.put("RAM MIN", sTM8Choices.getCurrentMinRam());
                saveSearch.put("RAM MAX", sTM8Choices.getCurrentMaxRam());
            }
            if (sTM8Choices.getCurrentMinFlash() != -9999 && sTM8Choices.getCurrentMaxFlash() != -9999) {

                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentMinFlash() != -9999 && sTM8Choices.getCurrentMaxFlash() != -9999) {

                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentMinFrequency() != -9999 && sTM8Choices.getCurrentMaxFrequency() != -9999) {

                saveSearch.put("Frequency MIN", sTM8Choices.getCurrentMinFrequency());
                saveSearch.put("Frequency MAX", sTM8Choices.getCurrentMaxFrequency());
            }
            if (sTM8Choices.getCurrentMinTemp() != -9999 && sTM8Choices.getCurrentMaxTemp() != -9999) {

                saveSearch.put("Temparature MIN", sTM8Choices.getCurrentMinTemp());
                saveSearch.put("Temparature MAX", sTM8Choices.getCurrentMaxTemp());
            }
            if (sTM8Choices.getCurrentMinIO() != -9999 && sTM8Choices.getCurrentMaxIO() != -9999) {

                saveSearch.put("IO MIN", sTM8Choices.getCurrentMinIO());
                saveSearch.put("IO MAX", sTM8Choices.getCurrentMaxIO());
            }
            if (sTM8Choices.getCurrentMinPrice() != -9999 && sTM8Choices.getCurrentMaxPrice() != -9999) {

                saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
                saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
            }
            if (sTM8Choices.getCurrentMinVoltage() != -9999 && sTM8Choices.getCurrentMaxVoltage() != -9999) {

                saveSearch.put("Voltage MIN", sTM8Choices.getCurrentMinVoltage());
                saveSearch.put("Voltage MAX", sTM8Choices.getCurrentMaxVoltage());
            }
            // spinner choices are kept unless the list only offers the "0" option
            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
            // get(1) throws when the list has fewer than two entries. The outer catch then skips
            // this and every later field.
            if(!(sp_adc12bit_List.size() <= 2 && sp_adc12bit_List.get(1).equals("0"))){
                saveSearch.put("adc12bit", sTM8Choices.getSp1ChoiceStr());
            }
            }
            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                if(!(sp_adc16bit_List.size() <= 2 && sp_adc16bit_List.get(1).equals("0"))){
                    saveSearch.put("adc16bit", sTM8Choices.getSp2ChoiceStr());
                }
            }
            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                if(!(sp_dac12bit_List.size() <= 2 && sp_dac12bit_List.get(1).equals("0"))){
                    saveSearch.put("dac12bit", sTM8Choices.getSp4ChoiceStr());
                }
            }
            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                if(!(sp_comp_List.size() <= 2 && sp_comp_List.get(1).equals("0"))){
                    saveSearch.put("comp", sTM8Choices.getSp5ChoiceStr());
                }
            }
            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                if(!(sp_opamp_List.size() <= 2 && sp_opamp_List.get(1).equals("0"))){
                    saveSearch.put("opamp", sTM8Choices.getSp6ChoiceStr());
                }
            }
            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                if(!(sp_timer16bit_List.size() <= 2 && sp_timer16bit_List.get(1).equals("0"))){
                    saveSearch.put("timer16bit", sTM8Choices.getSp7ChoiceStr());
                }
            }
            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                if(!(sptimer32bit_List.size() <= 2 && sptimer32bit_List.get(1).equals("0"))){
                    saveSearch.put("timer32bit", sTM8Choices.getSp8ChoiceStr());
                }
            }
            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                if(!(sp_can_List.size() <= 2 && sp_can_List.get(1).equals("0"))){
                    saveSearch.put("can", sTM8Choices.getSp9ChoiceStr());
                }
            }
            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                if(!(sp_i2C_List.size() <= 2 && sp_i2C_List.get(1).equals("0"))){
                    saveSearch.put("i2C", sTM8Choices.getSp11ChoiceStr());
                }
            }
            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                if(!(sp_i2S_List.size() <= 2 && sp_i2S_List.get(1).equals("0"))){
                    saveSearch.put("i2S", sTM8Choices.getSp12ChoiceStr());
                }
            }
            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                if(!(sp_sPI_List.size() <= 2 && sp_sPI_List.get(1).equals("0"))){
                    saveSearch.put("sPI", sTM8Choices.getSp13ChoiceStr());
                }
            }
            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                if(!(sp_uART_List.size() <= 2 && sp_uART_List.get(1).equals("0"))){
                    saveSearch.put("uART", sTM8Choices.getSp14ChoiceStr());
                }
            }
            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                if(!(sp_uSART_List.size() <= 2 && sp_uSART_List.get(1).equals("0"))){
                    saveSearch.put("uSART", sTM8Choices.getSp15ChoiceStr());
                }
            }

            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                if(!(sp_LPTIM_List.size() <= 2 && sp_LPTIM_List.get(1).equals("0"))){
                    saveSearch.put("LPTIM", sTM8Choices.getSpLPTIMChoiceStr());
                }
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                if(!(sp_sAI_List.size() <= 2 && sp_sAI_List.get(1).equals("0"))){
                    saveSearch.put("sAI", sTM8Choices.getSpsAIChoiceStr());
                }
            }
            // The family marker is added only when at least one other key is present. Its key is
            // the current value of family.
            if (saveSearch.length() != 0) {
                saveSearch.put(family, "stm32");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Shows the progress bar, then after a 1000 ms delay resets all fields and starts the task.
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread. Failures while scheduling are only logged.
     */
    public void setSavedSearhOptions(final String _options) {
       try{
           rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.VISIBLE);
           Handler handler = new Handler();
           handler.postDelayed(new Runnable() {
               public void run() {
                   // The reset runs before the task so that the results are shown against cleared
                   // fields.
                   resetAll();

                   SaveSearchDBTask task = new SaveSearchDBTask(_options);
                   task.execute();
               }
           }, 1000);
       }catch (Exception e){
          e.printStackTrace();
       }
    }

    private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
        String _options;

        SaveSearchDBTask(String _options) {
            this._options = _options;
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }


        /**
         * Runs on the UI thread once the task finishes. showResult is called before
         * getSearchedResults.
         */
        @Override
        protected void onPostExecute(String result) {

            showResult();

            getSearchedResults();

        }
    }
}
