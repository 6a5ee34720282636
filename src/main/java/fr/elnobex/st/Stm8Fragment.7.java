package fr.elnobex.st;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filter screen for STM8 parts. Each criterion has a fetch step and a set step. The fetch step
 * rebuilds its value list from a query and clears a saved choice that the new list no longer
 * holds. The set step binds that list to its spinner and reselects the saved choice. Run a
 * criterion's fetch before its set, or the spinner shows the previous list.
 */
public class Stm8Fragment extends Fragment {
    private DBmethods dbMethods;
    private STM8Choices sTM8Choices;

    /**
     * Each list feeds the spinner and the adapter with the same name on the next two lines.
     */
    private ArrayList<String> sp5List, sp6List, sp7List, spTimer8BitList, sp9List, sp10List, sp11List, spAdc10BitList;
    private Spinner sp5, sp6, sp7, spTimer8Bit, sp9, sp10, sp11, spAdc10Bit;
    private ArrayAdapter<String> sp5Adapter, sp6Adapter, sp7Adapter, spTimer8BitAdapter, sp9Adapter, sp10Adapter, sp11Adapter, spAdc10BitAdapter;
    private ArrayList<String> seriesList;
    private ArrayList<String> _STMPackList;
    private ArrayList<String> dataEpromList;
    /**
     * Sorted distinct values of a numeric column, filled by the range queries below.
     */
    private ArrayList<Integer> _ramRangeList, _flashRangeList, _frequencyRangeList, _ioRangeList;
    private ArrayList<Double> _priceRangeList;


    /**
     * Set data to spinner 5.
     */
    private void setSP5Data() {
        try {
            // A new adapter is built on every call, so the spinner always shows the list currently
            // held in the field.
            sp5Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp5List);
            sp5.setAdapter(sp5Adapter);
            // The spinner is greyed out and disabled when it holds at most two entries and the
            // second is "0". A two-entry list with any other second entry stays active.
            if (sp5List.size() <= 2 && sp5List.get(1).equals("0")) {
                sp5.setEnabled(false);
                ((View) sp5.getParent()).setAlpha(0.5f);
            } else {
                sp5.setEnabled(true);
                ((View) sp5.getParent()).setAlpha(1);
                // With no saved choice, the spinner keeps the position the new adapter gives it
                // and the listener is never detached.
                if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                    // The listener is taken off before reselecting, so restoring the saved choice
                    // is not handled as a fresh user pick.
                    final AdapterView.OnItemSelectedListener listener = sp5.getOnItemSelectedListener();
                    sp5.setOnItemSelectedListener(null);  // temporarily remove listener
                    // Reselection is posted so it runs after the spinner has taken the new
                    // adapter.
                    sp5.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the saved choice is missing from the list, no position is
                            // selected here, but the listener is still restored below.
                            for (int i = 0; i < sp5List.size(); i++) {
                                if (sp5List.get(i).equals(sTM8Choices.getSp5ChoiceStr())) {
                                    sp5.setSelection(i);
                                    break;
                                }
                            }
                            // The restore is posted again so it queues behind the selection change
                            // just made. Restoring it inline could let that change reach the
                            // listener.
                            sp5.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp5.setOnItemSelectedListener(listener);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure is only printed. The adapter set above stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Load STM8 spinner 6 data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP6Data(String query) {
        try {
            // The query argument must start with a space and carry the FROM part and any WHERE
            // part. For example " FROM t WHERE x" gives "SELECT DISTINCT sPI FROM t WHERE x ORDER
            // BY sPI".
            query = "SELECT DISTINCT sPI" + query + " ORDER BY " + "sPI";
            sp6List = dbMethods.getSearchedMCVsBasedOnQuery(query, "sPI");
            // A saved choice that the new list lacks is cleared, so setSP6Data will not try to
            // reselect it.
            if (!sp6List.contains(sTM8Choices.getSp6ChoiceStr())) {
                sTM8Choices.setSp6ChoiceStr("");
            }
        } catch (Exception e) {
            // If the lookup throws, sp6List keeps its previous contents and the saved choice is
            // not checked.
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 6.
     */
    private void setSP6Data() {
        try {
            // Same steps as setSP5Data: rebuild the adapter, grey out a short list whose second
            // entry is "0", then reselect the saved choice with the listener detached.
            sp6Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp6List);
            sp6.setAdapter(sp6Adapter);
            if (sp6List.size() <= 2 && sp6List.get(1).equals("0")) {
                sp6.setEnabled(false);
                ((View) sp6.getParent()).setAlpha(0.5f);
            } else {
                sp6.setEnabled(true);
                ((View) sp6.getParent()).setAlpha(1);
                if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp6.getOnItemSelectedListener();
                    sp6.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp6.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp6List.size(); i++) {
                                if (sp6List.get(i).equals(sTM8Choices.getSp6ChoiceStr())) {
                                    sp6.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            sp6.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp6.setOnItemSelectedListener(listener);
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
     * Load STM8 spinner 7 data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP7Data(String query) {
        try {
            // Built like the spinner 6 query, reading the timer16bit column.
            query = "SELECT DISTINCT " + "timer16bit" + query + " ORDER BY " + "timer16bit";
            sp7List = dbMethods.getSearchedMCVsBasedOnQuery(query, "timer16bit");
            // Clears a saved choice absent from the new list, so setSP7Data skips reselection.
            if (!sp7List.contains(sTM8Choices.getSp7ChoiceStr())) {
                sTM8Choices.setSp7ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 7.
     */
    private void setSP7Data() {
        try {
            // Same steps as setSP5Data, for spinner 7.
            sp7Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp7List);
            sp7.setAdapter(sp7Adapter);
            if (sp7List.size() <= 2 && sp7List.get(1).equals("0")) {
                sp7.setEnabled(false);
                ((View) sp7.getParent()).setAlpha(0.5f);
            } else {
                sp7.setEnabled(true);
                ((View) sp7.getParent()).setAlpha(1);
                if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp7.getOnItemSelectedListener();
                    sp7.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp7.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp7List.size(); i++) {
                                if (sp7List.get(i).equals(sTM8Choices.getSp7ChoiceStr())) {
                                    sp7.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            sp7.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp7.setOnItemSelectedListener(listener);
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
     * Load STM8 Timer8bit data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSPTimer8BitData(String query) {
        try {
            // Built like the spinner 6 query, reading the timer8bit column.
            query = "SELECT DISTINCT " + "timer8bit" + query + " ORDER BY " + "timer8bit";
            spTimer8BitList = dbMethods.getSearchedMCVsBasedOnQuery(query, "timer8bit");
            // Clears a saved choice absent from the new list, so setSPTimer8BitData skips
            // reselection.
            if (!spTimer8BitList.contains(sTM8Choices.getSpTimer8BitChoiceStr())) {
                sTM8Choices.setSpTimer8BitChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to Timer8bit spinner.
     */
    private void setSPTimer8BitData() {
        try {
            // Same steps as setSP5Data, for the Timer8bit spinner.
            spTimer8BitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, spTimer8BitList);
            spTimer8Bit.setAdapter(spTimer8BitAdapter);
            if (spTimer8BitList.size() <= 2 && spTimer8BitList.get(1).equals("0")) {
                spTimer8Bit.setEnabled(false);
                ((View) spTimer8Bit.getParent()).setAlpha(0.5f);
            } else {
                spTimer8Bit.setEnabled(true);
                ((View) spTimer8Bit.getParent()).setAlpha(1);
                if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = spTimer8Bit.getOnItemSelectedListener();
                    spTimer8Bit.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    spTimer8Bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < spTimer8BitList.size(); i++) {
                                if (spTimer8BitList.get(i).equals(sTM8Choices.getSpTimer8BitChoiceStr())) {
                                    spTimer8Bit.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            spTimer8Bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    spTimer8Bit.setOnItemSelectedListener(listener);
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
     * Load STM8 UART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP9Data(String query) {
        try {
            // Built like the spinner 6 query, reading the uART column.
            query = "SELECT DISTINCT " + "uART" + query + " ORDER BY " + "uART";
            sp9List = dbMethods.getSearchedMCVsBasedOnQuery(query, "uART");
            // Clears a saved choice absent from the new list, so setSP9Data skips reselection.
            if (!sp9List.contains(sTM8Choices.getSp9ChoiceStr())) {
                sTM8Choices.setSp9ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 9.
     */
    private void setSP9Data() {
        try {
            // Same steps as setSP5Data, for spinner 9.
            sp9Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp9List);
            sp9.setAdapter(sp9Adapter);
            if (sp9List.size() <= 2 && sp9List.get(1).equals("0")) {
                sp9.setEnabled(false);
                ((View) sp9.getParent()).setAlpha(0.5f);
            } else {
                sp9.setEnabled(true);
                ((View) sp9.getParent()).setAlpha(1);
                if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp9.getOnItemSelectedListener();
                    sp9.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp9.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp9List.size(); i++) {
                                if (sp9List.get(i).equals(sTM8Choices.getSp9ChoiceStr())) {
                                    sp9.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            sp9.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp9.setOnItemSelectedListener(listener);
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
     * Load STM8 USART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP10Data(String query) {
        try {
            // Built like the spinner 6 query, reading the uSART column.
            query = "SELECT DISTINCT " + "uSART" + query + " ORDER BY " + "uSART";
            sp10List = dbMethods.getSearchedMCVsBasedOnQuery(query, "uSART");
            // Clears a saved choice absent from the new list, so setSP10Data skips reselection.
            if (!sp10List.contains(sTM8Choices.getSp10ChoiceStr())) {
                sTM8Choices.setSp10ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 10.
     */
    private void setSP10Data() {
        try {

            // Same steps as setSP5Data, for spinner 10.
            sp10Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp10List);
            sp10.setAdapter(sp10Adapter);
            if (sp10List.size() <= 2 && sp10List.get(1).equals("0")) {
                sp10.setEnabled(false);
                ((View) sp10.getParent()).setAlpha(0.5f);
            } else {
                sp10.setEnabled(true);
                ((View) sp10.getParent()).setAlpha(1);
                if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp10.getOnItemSelectedListener();
                    sp10.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp10.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp10List.size(); i++) {
                                if (sp10List.get(i).equals(sTM8Choices.getSp10ChoiceStr())) {
                                    sp10.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            sp10.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp10.setOnItemSelectedListener(listener);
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
     * Load STM8 lin-UART data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSP11Data(String query) {
        try {
            // Built like the spinner 6 query, reading the linUART column.
            query = "SELECT DISTINCT " + "linUART" + query + " ORDER BY " + "linUART";
            sp11List = dbMethods.getSearchedMCVsBasedOnQuery(query, "linUART");
            // Clears a saved choice absent from the new list, so setSP11Data skips reselection.
            if (!sp11List.contains(sTM8Choices.getSp11ChoiceStr())) {
                sTM8Choices.setSp11ChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to spinner 11.
     */
    private void setSP11Data() {
        try {
            // Same steps as setSP5Data, for spinner 11.
            sp11Adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp11List);
            sp11.setAdapter(sp11Adapter);
            if (sp11List.size() <= 2 && sp11List.get(1).equals("0")) {
                sp11.setEnabled(false);
                ((View) sp11.getParent()).setAlpha(0.5f);
            } else {
                sp11.setEnabled(true);
                ((View) sp11.getParent()).setAlpha(1);
                if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = sp11.getOnItemSelectedListener();
                    sp11.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    sp11.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp11List.size(); i++) {
                                if (sp11List.get(i).equals(sTM8Choices.getSp11ChoiceStr())) {
                                    sp11.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            sp11.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    sp11.setOnItemSelectedListener(listener);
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
     * Load STM8 ADC10bit data from the database.
     *
     * @param query clause appended after the selected column.
     */
    private void fetachSPADC10BitData(String query) {
        try {
            // Built like the spinner 6 query, reading the adc10bit column.
            query = "SELECT DISTINCT " + "adc10bit" + query + " ORDER BY " + "adc10bit";
            spAdc10BitList = dbMethods.getSearchedMCVsBasedOnQuery(query, "adc10bit");
            // Clears a saved choice absent from the new list, so setSPADC10BitData skips
            // reselection.
            if (!spAdc10BitList.contains(sTM8Choices.getSpADC10BitChoiceStr())) {
                sTM8Choices.setSpADC10BitChoiceStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set data to ADC10bit spinner.
     */
    private void setSPADC10BitData() {
        try {
            // Same steps as setSP5Data, for the ADC10bit spinner.
            spAdc10BitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, R.id.spinnerText, spAdc10BitList);
            spAdc10Bit.setAdapter(spAdc10BitAdapter);
            if (spAdc10BitList.size() <= 2 && spAdc10BitList.get(1).equals("0")) {
                spAdc10Bit.setEnabled(false);
                ((View) spAdc10Bit.getParent()).setAlpha(0.5f);
            } else {
                spAdc10Bit.setEnabled(true);
                ((View) spAdc10Bit.getParent()).setAlpha(1);
                if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener listener = spAdc10Bit.getOnItemSelectedListener();
                    spAdc10Bit.setOnItemSelectedListener(null);  // temporarily remove listener
                    // after refreshing spinner content, need to select the saved choice
                    spAdc10Bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < spAdc10BitList.size(); i++) {
                                if (spAdc10BitList.get(i).equals(sTM8Choices.getSpADC10BitChoiceStr())) {
                                    spAdc10Bit.setSelection(i);
                                    break;
                                }
                            }
                            // Queued after the selection change so that change does not reach the
                            // listener.
                            spAdc10Bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the OnItemSelectedListener
                                    spAdc10Bit.setOnItemSelectedListener(listener);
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
     * Get available series of STM8 microcontrollers for selected parameters
     */
    private void getSerieData(String query) {
        try {
            query = "SELECT DISTINCT " + "serie" + query + " ORDER BY " + "serie";
            seriesList = dbMethods.getSearchedMCVsBasedOnQuery(query, "serie");
            // Only the series list drops its first row; the spinner lists keep theirs. An empty
            // result throws here, and the catch leaves the chosen series untouched.
            seriesList.remove(0); // drop the first entry
            // Chosen series that the query no longer returns are removed, keeping the chosen
            // series a subset of the available ones.
            ArrayList<String> choosedSeries = sTM8Choices.getCurrentSeries();
            if (choosedSeries.size() > 0) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would raise.
                Iterator<String> iterator = choosedSeries.iterator();
                while (iterator.hasNext()) {
                    if (!seriesList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                sTM8Choices.setCurrentSeries(choosedSeries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get available packages of STM8 microcontrollers for selected parameters.
     */
    private void getPackData(String query) {
        try {
            query = "SELECT DISTINCT " + "packageName" + query + " ORDER BY " + "packageName";
            // Packages come from a dedicated lookup that takes only the query, with no column
            // name.
            _STMPackList = dbMethods.getPackagesOfSelectedFamily(query);
            // Same pruning as for series: chosen packages absent from the new list are removed.
            ArrayList<String> choosedPack = sTM8Choices.getCurrentPackage();
            if (choosedPack.size() > 0) {
                Iterator<String> iterator = choosedPack.iterator();
                while (iterator.hasNext()) {
                    if (!_STMPackList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                sTM8Choices.setCurrentPackage(choosedPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Eprom size of selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getDataEpromData(String query) {
        try {
            // The appended " AND dataEprom != 0" only works if the query argument already contains
            // a WHERE clause. Rows whose dataEprom is 0 never reach the list.
            query = "SELECT DISTINCT dataEprom" + query + " AND dataEprom != 0 ORDER BY dataEprom";
            dataEpromList = dbMethods.getDataEpromOfSelectedPerameters(query);
            // Same pruning as for series: chosen sizes absent from the new list are removed.
            ArrayList<String> chosenDataEprom = sTM8Choices.getCurrentDataEprom();
            if (chosenDataEprom.size() > 0) {
                Iterator<String> iterator = chosenDataEprom.iterator();
                while (iterator.hasNext()) {
                    if (!dataEpromList.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                sTM8Choices.setCurrentDataEprom(chosenDataEprom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get RAM Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getRamData(String query) {
        try {
            // The column is aliased as value, so every range query shares one lookup method and
            // one ORDER BY.
            query = "SELECT DISTINCT ram as value" + query + " ORDER BY value";
            // On failure the previous range list is kept.
            _ramRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get FLASH Range for selected Stm8MicroController.
     *
     * @param query clause appended after the selected column.
     */
    private void getFlashData(String query) {
        try {
            query = "SELECT DISTINCT flash as value" + query + " ORDER BY value";
            _flashRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get frequency Range for Stm8Microcontrollers based on selected criteria.
     *
     * @param query clause appended after the selected column.
     */
    private void getfrequencyData(String query) {
        try {
            query = "SELECT DISTINCT frequency as value" + query + " ORDER BY value";
            _frequencyRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get IO Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getIOData(String query) {
        try {
            query = "SELECT DISTINCT iONb as value" + query + " ORDER BY value";
            _ioRangeList = dbMethods.getRangeValueFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Price Range for selected STM8 microcontrollers.
     *
     * @param query clause appended after the selected column.
     */
    private void getPriceData(String query) {
        try {
            query = "SELECT DISTINCT public_price as value" + query + " ORDER BY value";
            // Prices go through a separate lookup that returns doubles, unlike the integer ranges
            // above.
            _priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the chosen series as a comma separated list of quoted values for a query.
     */
    private String getChoosenSerieDataAsAppendQuery() {
        // Returns "" when no series is chosen. Series S1 and S2 give "'S1','S2'".
        String serieName = "";
        if (sTM8Choices.getCurrentSeries().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                // The first value gets no leading comma; each later one is prefixed with ",".
                if (i == 0) {
                    serieName = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                } else {
                    serieName += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                }
            }
        }
        return serieName;
    }
}
