package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filter screen for STM8 parts. The host activity must implement both
 * OnSearchByCretiriaSTM8ResultsListener and OnDataLoadCompleListener, or onAttach throws.
 */
public class Stm8Fragment extends Fragment {
    private View rootView;
    private DBmethods dbMethods;
    private STM8Choices sTM8Choices;

    private OnSearchByCretiriaSTM8ResultsListener listener;

    private OnDataLoadCompleListener loadDataListener;
    private ArrayList<String> seriesList;
    private ArrayList<String> _STMPackList;
    private ArrayList<String> dataEpromList;
    /**
     * Built up by saveSearch() and replaced as a whole when a saved search is restored, so a later
     * saveSearch() adds to the restored keys.
     */
    private JSONObject saveSearch = new JSONObject();
    private ArrayList<Integer> _temperatureRangeList;

    private Context mContext;

    public interface OnSearchByCretiriaSTM8ResultsListener {
        public void OnSearchByCretiriaResults(boolean status);
    }

    public interface OnDataLoadCompleListener {
        public void onLoadSuccess();
    }

    String family;

    /**
     * Restores a saved search: fills the current choices from the JSON options,
     * refreshes the filter fields, then shows the results.
     */
    private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
        String _options;

        SaveSearchDBTask(String options) {
            this._options = options;
        }

        @Override
        protected void onPostExecute(String values) {
            // Runs even when onPreExecute stopped early on a bad key, so results are shown for
            // whatever choices were restored before the failure.
            showResult();
            getSearchedResults();
        }

        @Override
        protected void onPreExecute() {
            try {
                // Any malformed JSON or wrongly typed value throws and jumps to the catch below,
                // skipping every key after it.
                saveSearch = new JSONObject(_options);
                if (saveSearch.has("serie")) {
                    JSONArray array = saveSearch.getJSONArray("serie");
                    for (int x = 0; x < array.length(); x++) {
                        // Values are appended to the current lists, not swapped in;
                        // setSavedSearhOptions calls resetAll first.
                        sTM8Choices.getCurrentSeries().add(array.getString(x));
                    }
                }
                if (saveSearch.has("Package")) {
                    JSONArray array = saveSearch.getJSONArray("Package");
                    for (int x = 0; x < array.length(); x++) {
                        sTM8Choices.getCurrentPackage().add(array.getString(x));
                    }
                }
                // A range is restored only when both its MIN and MAX keys exist, matching
                // saveSearch(), which writes them only in pairs.
                if (saveSearch.has("Flash MIN") && saveSearch.has("Flash MAX")) {
                    sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
                    sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
                }
                if (saveSearch.has("dataEprom")) {
                    JSONArray array = saveSearch.getJSONArray("dataEprom");
                    for (int x = 0; x < array.length(); x++) {
                        sTM8Choices.getCurrentDataEprom().add(array.getString(x));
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
                if (saveSearch.has("Temparature MIN") && saveSearch.has("Temparature MAX")) {
                    sTM8Choices.setCurrentMinTemp(saveSearch.getInt("Temparature MIN"));
                    sTM8Choices.setCurrentMaxTemp(saveSearch.getInt("Temparature MAX"));
                }
                if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
                    sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
                    sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
                }
                if (saveSearch.has("Price MIN") && saveSearch.has("Price MAX")) {
                    sTM8Choices.setCurrentMinPrice(saveSearch.getInt("Price MIN"));
                    sTM8Choices.setCurrentMaxPrice(saveSearch.getInt("Price MAX"));
                }
                // The JSON key names and their setters must stay paired exactly as in
                // saveSearch(), e.g. "adc12bit" with Sp1 and "can" with Sp4, or restored choices
                // land in the wrong filter.
                if (saveSearch.has("adc10bit")) {
                    sTM8Choices.setSpADC10BitChoiceStr(saveSearch.getString("adc10bit"));
                }
                if (saveSearch.has("adc12bit")) {
                    sTM8Choices.setSp1ChoiceStr(saveSearch.getString("adc12bit"));
                }
                if (saveSearch.has("dac12bit")) {
                    sTM8Choices.setSp3ChoiceStr(saveSearch.getString("dac12bit"));
                }
                if (saveSearch.has("can")) {
                    sTM8Choices.setSp4ChoiceStr(saveSearch.getString("can"));
                }
                if (saveSearch.has("i2C")) {
                    sTM8Choices.setSp5ChoiceStr(saveSearch.getString("i2C"));
                }
                if (saveSearch.has("sPI")) {
                    sTM8Choices.setSp6ChoiceStr(saveSearch.getString("sPI"));
                }
                if (saveSearch.has("timer8bit")) {
                    sTM8Choices.setSpTimer8BitChoiceStr(saveSearch.getString("timer8bit"));
                }
                if (saveSearch.has("timer16bit")) {
                    sTM8Choices.setSp7ChoiceStr(saveSearch.getString("timer16bit"));
                }
                if (saveSearch.has("uART")) {
                    sTM8Choices.setSp9ChoiceStr(saveSearch.getString("uART"));
                }
                if (saveSearch.has("uSART")) {
                    sTM8Choices.setSp10ChoiceStr(saveSearch.getString("uSART"));
                }
                if (saveSearch.has("linUART")) {
                    sTM8Choices.setSp11ChoiceStr(saveSearch.getString("linUART"));
                }
                // Only the first key found in this order picks the refresh method. The order
                // differs from the loading order above, e.g. RAM before Flash and timer16bit
                // before timer8bit, and only each MIN key is tested.
                if (saveSearch.has("serie")) {
                    updateFieldsWhenSerieIsSeelcted();
                } else if (saveSearch.has("Package")) {
                    updateFieldsWhenPackageIsSeelcted();
                } else if (saveSearch.has("dataEprom")) {
                    updateFieldsWhenDataEpromIsSeelcted();
                } else if (saveSearch.has("RAM MIN")) {
                    updateFieldsWhenRAMIsSeelcted();
                } else if (saveSearch.has("Flash MIN")) {
                    updateFieldsWhenFlashIsSeelcted();
                } else if (saveSearch.has("Frequency MIN")) {
                    updateFieldsWhenFrequencyIsSeelcted();
                } else if (saveSearch.has("Temparature MIN")) {
                    updateFieldsWhentemperatureIsSeelcted();
                } else if (saveSearch.has("IO MIN")) {
                    updateFieldsWhenIOIsSeelcted();
                } else if (saveSearch.has("Price MIN")) {
                    updateFieldsWhenPriceIsSeelcted();
                } else if (saveSearch.has("adc10bit")) {
                    updateFieldsWhenADC10BitIsSeelcted();
                } else if (saveSearch.has("adc12bit")) {
                    updateFieldsWhenAdc12bitIsSeelcted();
                } else if (saveSearch.has("dac12bit")) {
                    updateFieldsWhenDac12bitIsSeelcted();
                } else if (saveSearch.has("timer16bit")) {
                    updateFieldsWhenTimer16bitIsSeelcted();
                } else if (saveSearch.has("timer8bit")) {
                    updateFieldsWhenTimer8bitIsSeelcted();
                } else if (saveSearch.has("can")) {
                    updateFieldsWhenCanIsSeelcted();
                } else if (saveSearch.has("i2C")) {
                    updateFieldsWhenI2CIsSeelcted();
                } else if (saveSearch.has("sPI")) {
                    updateFieldsWhenSPIIsSeelcted();
                } else if (saveSearch.has("uART")) {
                    updateFieldsWhenUARTbitIsSeelcted();
                } else if (saveSearch.has("uSART")) {
                    updateFieldsWhenUSARTbitIsSeelcted();
                } else if (saveSearch.has("linUART")) {
                    updateFieldsWhenLINUARTbitIsSeelcted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Shows a one-button dialog titled with the app name. The custom style is used only on
     * Lollipop and later. Needs the fragment to be attached and mContext set.
     */
    public void dilague(String msg) {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(),
                    R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setNeutralButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    public void saveSearch() {
        try {
            if (sTM8Choices.getCurrentSeries().size() != 0) {
                JSONArray array = new JSONArray();
                for (String serie : sTM8Choices.getCurrentSeries()) {
                    // Only values still listed in seriesList are kept. If none match, an empty
                    // array is still stored, and on restore the "serie" branch is then chosen.
                    if (seriesList.contains(serie))
                        array.put(serie);
                }
                saveSearch.put("serie", array);
            }
            if (sTM8Choices.getCurrentPackage().size() != 0) {
                JSONArray array = new JSONArray();
                for (String pack : sTM8Choices.getCurrentPackage()) {
                    if (_STMPackList.contains(pack))
                        array.put(pack);
                }
                saveSearch.put("Package", array);
            }
            // -9999 marks a range that is not set. Both ends must be set for the pair to be saved.
            if (sTM8Choices.getCurrentMinFlash() != -9999
                    && sTM8Choices.getCurrentMaxFlash() != -9999) {
                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentDataEprom().size() != 0) {
                JSONArray array = new JSONArray();
                for (String dataEprom : sTM8Choices.getCurrentDataEprom()) {
                    if (dataEpromList.contains(dataEprom))
                        array.put(dataEprom);
                }
                saveSearch.put("dataEprom", array);
            }
            if (sTM8Choices.getCurrentMinRam() != -9999
                    && sTM8Choices.getCurrentMaxRam() != -9999) {
                saveSearch.put("RAM MIN", sTM8Choices.getCurrentMinRam());
                saveSearch.put("RAM MAX", sTM8Choices.getCurrentMaxRam());
            }
            if (sTM8Choices.getCurrentMinFrequency() != -9999
                    && sTM8Choices.getCurrentMaxFrequency() != -9999) {
                saveSearch.put("Frequency MIN",
                        sTM8Choices.getCurrentMinFrequency());
                saveSearch.put("Frequency MAX",
                        sTM8Choices.getCurrentMaxFrequency());
            }
            if (sTM8Choices.getCurrentMinTemp() != -9999
                    && sTM8Choices.getCurrentMaxTemp() != -9999) {
                saveSearch.put("Temparature MIN",
                        sTM8Choices.getCurrentMinTemp());
                saveSearch.put("Temparature MAX",
                        sTM8Choices.getCurrentMaxTemp());
            }
            if (sTM8Choices.getCurrentMinIO() != -9999
                    && sTM8Choices.getCurrentMaxIO() != -9999) {
                saveSearch.put("IO MIN", sTM8Choices.getCurrentMinIO());
                saveSearch.put("IO MAX", sTM8Choices.getCurrentMaxIO());
            }
            if (sTM8Choices.getCurrentMinPrice() != -9999
                    && sTM8Choices.getCurrentMaxPrice() != -9999) {
                saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
                saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
            }
            // An empty string means no choice for that filter, so these getters must never return
            // null.
            if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
                saveSearch.put("adc10bit", sTM8Choices.getSpADC10BitChoiceStr());
            }
            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                saveSearch.put("adc12bit", sTM8Choices.getSp1ChoiceStr());
            }
            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                saveSearch.put("dac12bit", sTM8Choices.getSp3ChoiceStr());
            }
            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                saveSearch.put("can", sTM8Choices.getSp4ChoiceStr());
            }
            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                saveSearch.put("i2C", sTM8Choices.getSp5ChoiceStr());
            }
            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                saveSearch.put("sPI", sTM8Choices.getSp6ChoiceStr());
            }
            if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
                saveSearch.put("timer8bit",
                        sTM8Choices.getSpTimer8BitChoiceStr());
            }
            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                saveSearch.put("timer16bit", sTM8Choices.getSp7ChoiceStr());
            }
            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                saveSearch.put("uART", sTM8Choices.getSp9ChoiceStr());
            }
            if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
                saveSearch.put("uSART", sTM8Choices.getSp10ChoiceStr());
            }
            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                saveSearch.put("linUART", sTM8Choices.getSp11ChoiceStr());
            }
            // The key is the value held in the field family, not the literal word. Tagging it
            // "stm8" only when some filter was saved keeps an empty search empty.
            if(saveSearch.length() != 0) {
                saveSearch.put(family, "stm8");
            }
            Log.i("Array", "" + saveSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSavedSearhOptions(final String _options) {
        try {
            rootView.findViewById(R.id.progressBar_stm8).setVisibility(
                    View.VISIBLE);
            // Binds to the calling thread's Looper, so this must be called from the UI thread. The
            // progress bar appears at once, and reset and restore follow 1000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    resetAll();
                    new SaveSearchDBTask(_options).execute();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both casts must succeed. Any ClassCastException is rethrown with the activity named
            // in the message.
            listener = (OnSearchByCretiriaSTM8ResultsListener) activity;
            loadDataListener = (OnDataLoadCompleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Refreshes the options of every filter except ADC 10-bit. Each filter's values are queried
     * with a subquery that omits that filter's own condition, so it offers only values compatible
     * with the other current choices. Each fetch must run before its matching set call.
     */
    private void updateFieldsWhenADC10BitIsSeelcted() {
        String subQuary = getFilterSubQueryOmitTheSelectedField("series");
        getSerieData(subQuary);
        setSerieViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("pack");
        getPackData(subQuary);
        setPackageViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("flash");
        getFlashData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("dataEprom");
        getDataEpromData(subQuary);
        setDataEPRAMDynamicViews();
        subQuary = getFilterSubQueryOmitTheSelectedField("ram");
        getRamData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("frequency");
        getfrequencyData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("iONb");
        getIOData(subQuary);
        subQuary = getFilterSubQueryOmitTheSelectedField("public_price");
        getPriceData(subQuary);
        // The subquery is spliced directly after "as value", so it must bring its own leading
        // space and FROM clause. Min and max temperatures come from two separate DISTINCT queries,
        // both sorted ascending.
        _temperatureRangeList = dbMethods
                .getRangeValueFromMUCOfTempratureOrVoltage(
                        "SELECT DISTINCT " + "temperatureMin"
                                + " as value" + getFilterSubQueryOmitTheSelectedField("temperature")
                                + " ORDER BY value", "SELECT DISTINCT "
                                + "temperatureMax" + " as value"
                                + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value");
        // Must follow the flash, RAM, frequency, IO, price and temperature loads above, since the
        // seekbars are set from that data.
        setSeekbars();
        subQuary = getFilterSubQueryOmitTheSelectedField("adc12bit");
        fetachSP1Data(subQuary);
        setSP1Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("dac12bit");
        fetachSP3Data(subQuary);
        setSP3Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("can");
        fetachSP4Data(subQuary);
        setSP4Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("i2C");
        fetachSP5Data(subQuary);
        setSP5Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("sPI");
        fetachSP6Data(subQuary);
        setSP6Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("timer16bit");
        fetachSP7Data(subQuary);
        setSP7Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("timer8bit");
        fetachSPTimer8BitData(subQuary);
        setSPTimer8BitData();
        subQuary = getFilterSubQueryOmitTheSelectedField("uART");
        fetachSP9Data(subQuary);
        setSP9Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("uSART");
        fetachSP10Data(subQuary);
        setSP10Data();
        subQuary = getFilterSubQueryOmitTheSelectedField("linUART");
        fetachSP11Data(subQuary);
        setSP11Data();
    }

}
