package fr.elnobex.st;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the STM32 filter state in sTM8Choices and rebuilds the option lists and SQL filter text
 * from it through DBmethods.
 */
public class Stm32Fragment extends Fragment {
    private DBmethods dbMethods;
    private STM32Choices sTM8Choices;
    private Context mContext;
    private Spinner sp_LPTIM, sp_sAI;
    private ArrayAdapter<String> spLPTIMAdapter,spsAIAdapter;
    private ArrayList<String> seriesList,_STMPackList, dataEpromList,sp_LPTIM_List,sp_sAI_List;
    private HashMap<String, String> _STMCoreList;
    private ArrayList<Integer> _ramRangeList, _flashRangeList,_frequencyRangeList, _ioRangeList;
    private ArrayList<Double> _priceRangeList;

    /**
     * Binds the LPTIM spinner to sp_LPTIM_List and restores the saved LPTIM choice without firing
     * the selection listener.
     */
    private void setSPLPTIMData() {
        try {
            spLPTIMAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_row, R.id.spinnerText, sp_LPTIM_List);
            sp_LPTIM.setAdapter(spLPTIMAdapter);
            // set alpha depending on list size and disable spinner click
            // events

            if (sp_LPTIM_List.size() <= 2 && sp_LPTIM_List.get(1).equals("0")) {
                sp_LPTIM.setEnabled(false);
                ((View) sp_LPTIM.getParent()).setAlpha(0.5f);
            } else {
                sp_LPTIM.setEnabled(true);
                ((View) sp_LPTIM.getParent()).setAlpha(1f);
                // set data if previously selected
                if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_LPTIM
                            .getOnItemSelectedListener();
                    // The listener is detached so that restoring the saved choice with
                    // setSelection does not reach the selection callback as if the user had picked
                    // it.
                    sp_LPTIM.setOnItemSelectedListener(null); // remove
                    // listener
                    // Select value for spinner
                    // and set listener
                    sp_LPTIM.post(new Runnable() {
                        @Override
                        public void run() {
                            // If no entry equals the saved choice, the spinner keeps its default
                            // position, but the listener is still restored.
                            for (int i = 0; i < sp_LPTIM_List.size(); i++) {
                                if (sp_LPTIM_List.get(i).equals(
                                        sTM8Choices.getSpLPTIMChoiceStr())) {
                                    // set default selected value
                                    sp_LPTIM.setSelection(i);
                                    break;
                                }
                            }
                            // The nested post queues the reattach behind the pass that delivers
                            // the selection change, so the restored listener does not receive the
                            // programmatic selection.
                            sp_LPTIM.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_LPTIM.setOnItemSelectedListener(l); // just
                                    // enabling
                                    // listener...
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the spinner keeps whatever adapter and
            // state were already set.
            e.printStackTrace();
        }

    }

    /// sAI
    private void fetachSPsAIData(String _filterTable) {
        // _filterTable must be the text from getFilterSubQuery, beginning with " FROM".
        try {
            String str_sAI_Query = "SELECT DISTINCT sAI" + _filterTable
                    + " ORDER BY sAI";
            sp_sAI_List = dbMethods.getSearchedMCVsBasedOnQuery(
                    str_sAI_Query, "sAI");
            Log.d("sp_sAI_List", "----" + sp_sAI_List);

            // Clears a saved sAI choice that the current filter no longer offers, so
            // getFilterSubQuery stops adding the sAI clause.
            if (!sp_sAI_List.contains(sTM8Choices.getSpsAIChoiceStr())) {
                sTM8Choices.setSpsAIChoiceStr("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Mirrors setSPLPTIMData for the sAI spinner and its saved choice.
     */
    private void setSPsAIData() {
        try {
            spsAIAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_row, R.id.spinnerText, sp_sAI_List);
            sp_sAI.setAdapter(spsAIAdapter);
            // set alpha depending on list size and disable spinner click
            // events

            if (sp_sAI_List.size() <= 2 && sp_sAI_List.get(1).equals("0")) {
                sp_sAI.setEnabled(false);
                ((View) sp_sAI.getParent()).setAlpha(0.5f);
            } else {
                sp_sAI.setEnabled(true);
                ((View) sp_sAI.getParent()).setAlpha(1f);
                // set data if previously selected
                if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_sAI
                            .getOnItemSelectedListener();
                    sp_sAI.setOnItemSelectedListener(null); // remove
                    // listener
                    // Select value for spinner
                    // and set listener
                    sp_sAI.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp_sAI_List.size(); i++) {
                                if (sp_sAI_List.get(i).equals(
                                        sTM8Choices.getSpsAIChoiceStr())) {
                                    // set default selected value
                                    sp_sAI.setSelection(i);
                                    break;
                                }
                            }
                            sp_sAI.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_sAI.setOnItemSelectedListener(l); // just
                                    // enabling
                                    // listener...
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reloads the series list for the current filter and removes saved series that are no longer
     * offered.
     */
    private void getSerieData(String _filterTable) {
        try {

            String str_Query = "SELECT DISTINCT serie" + _filterTable
                    + " ORDER BY serie";
            seriesList = dbMethods.getSearchedMCVsBasedOnQuery(str_Query,
                    "serie");

            // Drops the first entry the query helper returns before saved series are matched
            // against the list. An empty result throws here, the catch swallows it, and saved
            // series are then not pruned.
            seriesList.remove(0);

            // Filter previous selected series if not exist when filter  changed
            ArrayList<String> _currentSeries = sTM8Choices.getCurrentSeries();
            // Removal goes through the iterator, because removing from the list inside the loop
            // would throw ConcurrentModificationException.
            if (_currentSeries.size() > 0) {
                for (Iterator<String> it = _currentSeries.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!seriesList.contains(s)) {
                        it.remove();
                    }
                }
                // The pruned list is written back so later query and header text see only series
                // that still exist.
                sTM8Choices.setCurrentSeries(_currentSeries);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Cores come back as a map; saved cores are kept only if they appear as a key.
     */
    private void getCoreData(String _filterTable) {
        try {
            String str_CoreQuery = "SELECT DISTINCT core" + _filterTable
                    + " ORDER BY core";

            _STMCoreList = dbMethods
                    .getCoreOfSelectedFamily(str_CoreQuery);

            // Filter previous selected cores if not exist when filter  changed
            ArrayList<String> _currentCore = sTM8Choices.getCurrentCore();
            if (_currentCore.size() > 0) {
                for (Iterator<String> it = _currentCore.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!_STMCoreList.containsKey(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentCore(_currentCore);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads package names and removes saved packages no longer in the result.
     */
    private void getPackData(String _filterTable) {

        try {
            String str_Package_Query = "SELECT DISTINCT packageName"
                    + _filterTable + " ORDER BY packageName";

            _STMPackList = dbMethods
                    .getPackagesOfSelectedFamily(str_Package_Query);

            // Filter previous selected packages if not exist when filter  changed
            ArrayList<String> _currentPackage = sTM8Choices.getCurrentPackage();
            if (_currentPackage.size() > 0) {
                for (Iterator<String> it = _currentPackage.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!_STMPackList.contains(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentPackage(_currentPackage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getDataEpromData(String _filterTable) {

        try {
            // Relies on _filterTable ending in a WHERE clause so " AND" can follow. Zero EEPROM
            // sizes are left out of the list.
            String str_EpromQuery = "SELECT DISTINCT dataEprom" + _filterTable
                    + " AND dataEprom != 0 ORDER BY dataEprom";

            dataEpromList = dbMethods
                    .getDataEpromOfSelectedPerameters(str_EpromQuery);

            // Filter previous selected data EEPROM values if not exist when filter  changed
            ArrayList<String> _currentDataEprom = sTM8Choices
                    .getCurrentDataEprom();
            if (_currentDataEprom.size() > 0) {
                for (Iterator<String> it = _currentDataEprom.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!dataEpromList.contains(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentDataEprom(_currentDataEprom);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Flash and RAM keep zero values, unlike the frequency, IO and price queries, which exclude
     * them.
     */
    private void getFlashData(String _filterTable) {
        try {
            String str_Flash_Query = "SELECT DISTINCT flash as value"
                    + _filterTable + " ORDER BY value";
            _flashRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_Flash_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getRAMData(String _filterTable) {
        try {
            String str_RAM_Query = "SELECT DISTINCT ram as value"
                    + _filterTable + " ORDER BY value" ;
            _ramRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_RAM_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getFrequencyData(String _filterTable) {
        try {
            String str_frequency_Query = "SELECT DISTINCT frequency as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _frequencyRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_frequency_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void getIOData(String _filterTable) {
        try {
            String str_io_Query = "SELECT DISTINCT iONb as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _ioRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_io_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Prices are read as doubles. Zero prices are left out.
     */
    private void getPriceData(String _filterTable) {
        try {
            String str_price_Query = "SELECT DISTINCT public_price as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _priceRangeList = dbMethods
                    .getRangeValueAsDoubleDataFromMUCOfSelectedColumn(str_price_Query);

            Log.d("public_price", "" + _priceRangeList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /// Refine Selection


    private String getChoosenSerieDataAsAppendQuery() {
        // Builds a quoted, comma-separated list for an IN clause; for example, ["A","B"] gives
        // "'A','B'". With no saved series it returns "", and getFilterSubQuery then skips the
        // serie clause.
        String _choushenSerie = "";

        if (sTM8Choices.getCurrentSeries().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                if (i == 0) {
                    _choushenSerie = "'"
                            + sTM8Choices.getCurrentSeries().get(i) + "'";
                } else {
                    _choushenSerie = _choushenSerie + ",'"
                            + sTM8Choices.getCurrentSeries().get(i) + "'";
                }

            }
        }
        return _choushenSerie;
    }

    /**
     * Header lists only saved series still present in seriesList, joined with " - "; for example,
     * "A - B".
     */
    private String getChoosenSerieDisaplyAsHeader() {
        String _choushenSerie = "";
        ArrayList<String> _currentSeries = sTM8Choices.getCurrentSeries();
        for (String s : _currentSeries) {
            if (seriesList.contains(s)) {
                if (_choushenSerie.isEmpty()) {
                    _choushenSerie = s;
                } else {
                    _choushenSerie += " - " + s;
                }
            }
        }
        return _choushenSerie;
    }

    /**
     * Same IN-list format as the series version, applied to saved cores.
     */
    private String getChoosenCoreDataAsAppendQuery() {
        String _choushenCore = "";

        if (sTM8Choices.getCurrentCore().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                if (i == 0) {
                    _choushenCore = "'"
                            + sTM8Choices.getCurrentCore().get(i) + "'";
                } else {
                    _choushenCore = _choushenCore + ",'"
                            + sTM8Choices.getCurrentCore().get(i) + "'";
                }

            }
        }
        return _choushenCore;
    }

    private String getChoosenCoreDisaplyAsHeader() {
        String _choushenCore = "";
        ArrayList<String> _currentCore = sTM8Choices.getCurrentCore();
        for (String s : _currentCore) {
            if (_STMCoreList.containsKey(s)) {
                if (_choushenCore.isEmpty()) {
                    // Drops the first four characters of each core key, so every key must be at
                    // least four characters long; for example, "ABCDxyz" shows as "xyz".
                    _choushenCore = s.substring(4);
                } else {
                    _choushenCore += " - " + s.substring(4);
                }

            }
        }
        return _choushenCore;
    }

    /**
     * Same IN-list format, applied to saved packages.
     */
    private String getChoosenPackDataAsAppendQuery() {
        String _choushenPack = "";

        if (sTM8Choices.getCurrentPackage().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
                if (i == 0) {
                    _choushenPack = "'"
                            + sTM8Choices.getCurrentPackage().get(i) + "'";
                } else {
                    _choushenPack = _choushenPack + ",'"
                            + sTM8Choices.getCurrentPackage().get(i) + "'";
                }

            }
        }
        return _choushenPack;
    }

    /**
     * Header keeps only saved packages present in _STMPackList, joined with " - ".
     */
    private String getChoosenPackageDisaplyAsHeader() {
        String _choushenPack = "";
        ArrayList<String> _currentPackage = sTM8Choices.getCurrentPackage();
        for (String s : _currentPackage) {
            if (_STMPackList.contains(s)) {
                if (_choushenPack.isEmpty()) {
                    _choushenPack = s;
                } else {
                    _choushenPack += " - " + s;
                }

            }

        }
        return _choushenPack;
    }

    /**
     * Same IN-list format, applied to saved data EEPROM values.
     */
    private String getChoosenDataEpromAsAppendQuery() {
        String _choushenDataEprom = "";

        if (sTM8Choices.getCurrentDataEprom().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                if (i == 0) {
                    _choushenDataEprom = "'"
                            + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                } else {
                    _choushenDataEprom = _choushenDataEprom + ",'"
                            + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                }

            }
        }
        return _choushenDataEprom;
    }

    /**
     * Each listed value is followed by the bytes string from resources, so mContext must be set
     * before this runs; for example, "128 bytes - 256 bytes".
     */
    private String getChoosenDataEpromDisaplyAsHeader() {
        String _choushenDataEprom = "";
        ArrayList<String> _currentDataEprom = sTM8Choices.getCurrentDataEprom();
        for (String s : _currentDataEprom) {
            if (dataEpromList.contains(s)) {
                if (_choushenDataEprom.isEmpty()) {
                    _choushenDataEprom = s + " "
                            + mContext.getResources().getString(R.string.bytes);
                } else {
                    _choushenDataEprom += " - " + s + " "
                            + mContext.getResources().getString(R.string.bytes);
                }

            }

        }

        return _choushenDataEprom;
    }

    /**
     * Returns text that starts with " FROM" and ends in a WHERE clause. Callers put "SELECT
     * DISTINCT col" before it and " AND ..." or " ORDER BY ..." after it, so every optional
     * condition must begin with " AND".
     */
    private String getFilterSubQuery() {
        String _choushenDataSerie = getChoosenSerieDataAsAppendQuery();
        String _choushenDataCore = getChoosenCoreDataAsAppendQuery();
        String _choushenDataPackage = getChoosenPackDataAsAppendQuery();

        String filterSubQuery = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";
        if (_choushenDataSerie.length() > 0) {
            // With series chosen, the base text is rebuilt with the serie clause, so the later
            // clauses still attach after it.
            filterSubQuery = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32' AND serie IN ("
                    + _choushenDataSerie + ")";
        }
        // Core and package lists are only added when non-empty, since "IN ()" would not be valid.
        if (_choushenDataCore.length() > 0) {
            filterSubQuery = filterSubQuery + " AND core IN (" + _choushenDataCore+ ")";
        }
        if (_choushenDataPackage.length() > 0) {
            filterSubQuery = filterSubQuery + " AND packageName IN (" + _choushenDataPackage
                    + ")";
        }
        // Flash
        if (sTM8Choices.getCurrentMinFlash() != -9999) {
            filterSubQuery = filterSubQuery + " AND flash >= '"
                    + sTM8Choices.getCurrentMinFlash() + "'";

        }
        if (sTM8Choices.getCurrentMaxFlash() != -9999) {
            filterSubQuery = filterSubQuery + " AND flash <= '"
                    + sTM8Choices.getCurrentMaxFlash() + "'";

        }
        // RAM
        if (sTM8Choices.getCurrentMinRam() != -9999) {
            filterSubQuery = filterSubQuery + " AND ram >= '"
                    + sTM8Choices.getCurrentMinRam() + "'";

        }
        if (sTM8Choices.getCurrentMaxRam() != -9999) {
            filterSubQuery = filterSubQuery + " AND ram <= '"
                    + sTM8Choices.getCurrentMaxRam() + "'";

        }

        // Frequency
        if (sTM8Choices.getCurrentMinFrequency() != -9999) {
            filterSubQuery = filterSubQuery + " AND frequency >= '"
                    + sTM8Choices.getCurrentMinFrequency() + "'";

        }
        if (sTM8Choices.getCurrentMaxFrequency() != -9999) {
            filterSubQuery = filterSubQuery + " AND frequency <= '"
                    + sTM8Choices.getCurrentMaxFrequency() + "'";

        }
        // Temperature
        if (sTM8Choices.getCurrentMaxTemp() != -9999) {
            filterSubQuery = filterSubQuery + " AND temperatureMax <= '"
                    + sTM8Choices.getCurrentMaxTemp() + "'";

        }

        // SP1
        if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND adc12bit >= '"
                    + sTM8Choices.getSp1ChoiceStr() + "'";
        }
        // SP2
        if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND adc16bit >= '"
                    + sTM8Choices.getSp2ChoiceStr() + "'";
        }
        // SP3
        if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sdadc >= '"
                    + sTM8Choices.getSp3ChoiceStr() + "'";
        }
        // SP4
        if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND dac12bit >= '"
                    + sTM8Choices.getSp4ChoiceStr() + "'";
        }
        // SP5
        if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND comp >= '"
                    + sTM8Choices.getSp5ChoiceStr() + "'";
        }
        // SP6
        if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND opamp >= '"
                    + sTM8Choices.getSp6ChoiceStr() + "'";
        }
        // SP7
        if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND timer16bit >= '"
                    + sTM8Choices.getSp7ChoiceStr() + "'";
        }
        // SP8
        if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND timer32bit >= '"
                    + sTM8Choices.getSp8ChoiceStr() + "'";
        }
        // SP9
        if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND can >= '"
                    + sTM8Choices.getSp9ChoiceStr() + "'";
        }
        // Ethernet
        if (sTM8Choices.isEthernetChoice()) {
            // The ethernet column is matched against '1', while the other flag columns below are
            // matched against 'true'. Each literal has to match the values stored in its column.
            filterSubQuery = filterSubQuery + " AND ethernet LIKE '1'";
        }
        // SP11
        if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND i2C >= '"
                    + sTM8Choices.getSp11ChoiceStr() + "'";
        }
        // SP12
        if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND i2S >= '"
                    + sTM8Choices.getSp12ChoiceStr() + "'";
        }
        // SP13
        if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sPI >= '"
                    + sTM8Choices.getSp13ChoiceStr() + "'";
        }
        // SP14
        if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND uART >= '"
                    + sTM8Choices.getSp14ChoiceStr() + "'";
        }
        // SP15
        if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND uSART >= '"
                    + sTM8Choices.getSp15ChoiceStr() + "'";
        }
        // LPUART
        if (sTM8Choices.isLPUARTChoice()) {
            // The remaining flag filters apply only when their choice is true. An unset flag adds
            // no clause; it does not exclude devices that have the feature.
            filterSubQuery = filterSubQuery + " AND LPUART LIKE 'true'";
        }
        // SP_LPTIM
        if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND LPTIM >= '"
                    + sTM8Choices.getSpLPTIMChoiceStr() + "'";
        }
        // SP_sAI
        if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sAI >= '"
                    + sTM8Choices.getSpsAIChoiceStr() + "'";
        }
        // SD IO
        if (sTM8Choices.issDIOChoice()) {
            filterSubQuery = filterSubQuery + " AND sDIO LIKE 'true'";
        }
        // USB
        if (sTM8Choices.isUSBChoice()) {
            filterSubQuery = filterSubQuery + " AND USB LIKE 'true'";
        }
        // Cortex Event
        if (sTM8Choices.isCortex_eventChoice()) {
            filterSubQuery = filterSubQuery + " AND cortex_event LIKE 'true'";
        }
        // dCMI
        if (sTM8Choices.isdCMIChoice()) {
            filterSubQuery = filterSubQuery + " AND dCMI LIKE 'true'";
        }
        // fMC
        if (sTM8Choices.isfMCChoice()) {
            filterSubQuery = filterSubQuery + " AND fMC LIKE 'true'";
        }
        // hDMI
        if (sTM8Choices.ishDMIChoice()) {
            filterSubQuery = filterSubQuery + " AND hDMI LIKE 'true'";
        }
        // iRTIM
        if (sTM8Choices.isiRTIMChoice()) {
            filterSubQuery = filterSubQuery + " AND iRTIM LIKE 'true'";
        }
        // lCD
        if (sTM8Choices.islCDChoice()) {
            filterSubQuery = filterSubQuery + " AND lCD LIKE 'true'";
        }
        // lTDC
        if (sTM8Choices.islTDCChoice()) {
            filterSubQuery = filterSubQuery + " AND lTDC LIKE 'true'";
        }
        // rTC
        if (sTM8Choices.isrTCChoice()) {
            filterSubQuery = filterSubQuery + " AND rTC LIKE 'true'";
        }
        // touchSensing
        if (sTM8Choices.isTouchSensingChoice()) {
            filterSubQuery = filterSubQuery + " AND touchSensing LIKE 'true'";
        }
        // uSBotgfs
        if (sTM8Choices.isuSBotgfsChoice()) {
            filterSubQuery = filterSubQuery + " AND uSBotgfs LIKE 'true'";
        }
        // uSBotghs
        if (sTM8Choices.isuSBotghsChoice()) {
            filterSubQuery = filterSubQuery + " AND uSBotghs LIKE 'true'";
        }

        return filterSubQuery;
    }

}
