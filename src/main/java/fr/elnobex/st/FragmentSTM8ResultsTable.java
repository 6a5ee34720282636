/*
 * Shows the MCUs from a search as a scrolling grid with a fixed header row and a fixed first
 * column. A TableFixHeaders view is fed by the inner MCUTableAdapter. onCreateView reads the
 * user's column choice from preferences into headers. getData then copies the application's
 * searched list into resultMCUList, and getAndSetData turns those MCUs into display strings
 * (MCUItem) on a worker thread, hands them to the UI thread through mHandler, and creates or
 * refreshes the adapter. Tapping a header sorts resultMCUList in filterBasedOnIndex and reloads;
 * tapping a row opens that MCU through the host activity. A long press starts an action mode whose
 * selection in multyMap drives favorite toggling and comparison, and a column selector dialog
 * writes per-column preferences that become headers again when confirmed.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FragmentSTM8ResultsTable extends Fragment {

    /**
     * Inflated table layout. The progress indicator and the TableFixHeaders view are looked up
     * from it on every load, so onCreateView must set it before getAndSetData, showList or
     * refreshTable run.
     */
    View rootView;

    /**
     * Titles of the shown columns: headers[0] is the fixed first column and headers[1..] are the
     * scrolling ones. getListHeaderData replaces the whole array. The adapter's column count,
     * header texts and sort arrows read it, and so does MCUItem's choice of which values to keep.
     */
    private String[] headers;
    /**
     * Row groups of the table. onCreateView creates exactly one, so adapter row 0 is that group's
     * own row and rows 1..n are its MCUItems.
     */
    private MCUTypes[] familys;
    /**
     * Column widths in dp for the shown columns, with index 0 for the first column. Every MCUItem
     * constructor rebuilds it from defaultWidths, so it stays null until the first row has been
     * built.
     */
    int[] widths;

    /**
     * Screen density from DisplayMetrics. It is multiplied with the dp widths and heights in the
     * adapter to get pixels.
     */
    private float density;


    /**
     * Arraylist that store MCU list from the ArrayList received from search MCU in initial search.
     */
    private ArrayList<MCU> originalMCUList = new ArrayList<MCU>();

    /**
     * Arraylist that store MCU list to be displayed.
     * <p>
     * It starts as a copy of {@link #originalMCUList} and is sorted by the selected column.
     */
    private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

    /**
     * Created with no Looper argument, so it posts to the thread that constructs the fragment. The
     * worker thread posts through it, so familys and the views are changed only on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Worker body of the most recent getAndSetData call. Each call replaces it before starting a
     * new thread on it.
     */
    private Runnable backgroundTask;

    /**
     * Lets only one background load use the database at a time.
     */
    private final Object loadLock = new Object();

    /**
     * Posted back by backgroundTask to update the table on the UI thread.
     */
    private Runnable runInUIThread;

    /**
     * Outcome of the last worker run. It is written on the worker thread and read later by
     * runInUIThread to choose between refreshing the table and showing a message.
     */
    private ResponseCode err = ResponseCode.OK;

    /**
     * hash map for multiple selection in the result list.
     */
    private HashMap<Integer, String> multyMap = new HashMap<Integer, String>();
    /**
     * Current contextual action mode, or null when none is shown. onDestroyActionMode resets it to
     * null, which is what lets the next selection start a fresh mode.
     */
    private ActionMode mMode;

    /**
     * boolean variable that stores whether the action mode in started or not.
     */
    private boolean inAction = false;

    // Variables to hold the current sort values.
    /**
     * This is for the column to be sort as ascending or descending.
     * <p>
     * Default value is set to "Part No" and is used for sorting the table result list.
     */
    private String _selectedColumn = "Part No";
    /**
     * Direction for _selectedColumn. filterBasedOnIndex flips it on a repeated tap, and the header
     * cells show it as an up or down arrow.
     */
    private boolean _ascending = true;

    /**
     * Action-mode callback built in onCreateView. Besides the framework, the click handlers and
     * filterBasedOnIndex call its onDestroyActionMode directly after mMode.finish(), so the
     * selection state is reset at once.
     */
    private ActionMode.Callback mCallback;

    /**
     * Host activity, set in onAttach and cleared in onDetach. It is told when a row is tapped
     * outside action mode, after the tapped MCU has been stored on the application.
     */
    OnFragmentResultTableItemSelectedListener mListener;

    /**
     * Host activity callback, told false when multiple selection starts and true when it ends.
     */
    OnFragmentResultTableMultiItemSelectedListener mListener1;

    /**
     * Host activity callback, told each time a background load has been posted back to the UI
     * thread. runInUIThread skips it while it is null.
     */
    private OnDataLoadCompleListener loadDataListener;

    /**
     * Arraylist to store the savedSearchList if any.
     */
    ArrayList<String> savedSearchList = new ArrayList<String>();

    /**
     * The activity captured in onCreateView. It is the Context for preference reads and writes,
     * including those made later from dialog and checkbox listeners.
     */
    Context context;

    /**
     * Database helper from the application. The worker opens and closes it around row building,
     * and the UI thread queries and changes favorites through it.
     */
    private DBmethods dbMethods;

    private ArrayAdapter<String> autoAdapter;

    /**
     * headerList specified by the user.
     */
    ArrayList<String> stringArrayList = new ArrayList<String>();

    /**
     * Builds the header arrays, reads the column preferences, prepares the action-mode callback
     * and starts the first load. All steps run inside one try. An exception at any step skips the
     * remaining setup, but rootView is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.table, container, false);
        context = getActivity();

        try {

            // load the table header names.
            columnSelectorHeaders = new String[]{
                    this.getString(R.string.sample_and_buy_marketting_status_lable),
                    this.getString(R.string.evaluation_detail_unit_price) + " " + this.getString(R.string.evaluation_detail_unit_price_currency),
                    this.getString(R.string.result_detail_package),
                    this.getString(R.string.flash_memory), this.getString(R.string.ram),
                    this.getString(R.string.eeprom), this.getString(R.string.frequency),
                    this.getString(R.string.temperature) + " " + this.getString(R.string.min_detail),
                    this.getString(R.string.temperature) + " " + this.getString(R.string.max_detail),
                    this.getString(R.string.perametric_search_io),
                    this.getString(R.string.adc12bit), this.getString(R.string.adc10bit), this.getString(R.string.dac12bit), this.getString(R.string.timer16bit), this.getString(R.string.timer8bit),
                    this.getString(R.string.can), this.getString(R.string.sPI), this.getString(R.string.i2C), this.getString(R.string.uART), this.getString(R.string.uSART), this.getString(R.string.stm8_uART)};

            // getListHeaderData, called a few steps below, replaces this array with the columns
            // chosen in preferences, whose names come from columnSelectorHeaders.
            headers = new String[]{
                    this.getString(R.string.sample_and_buy_marketting_status_lable),
                    this.getString(R.string.evaluation_detail_unit_price) + " " + this.getString(R.string.evaluation_detail_unit_price_currency),
                    getString(R.string.result_detail_package),
                    "Program Memory", "Data Memory",
                    this.getString(R.string.eeprom), this.getString(R.string.frequency),
                    this.getString(R.string.temperature) + " " + this.getString(R.string.min_detail),
                    this.getString(R.string.temperature) + " " + this.getString(R.string.max_detail),
                    this.getString(R.string.perametric_search_io),
                    this.getString(R.string.adc12bit),this.getString(R.string.adc10bit), this.getString(R.string.dac12bit), this.getString(R.string.timer16bit), this.getString(R.string.timer8bit),
                    this.getString(R.string.can), this.getString(R.string.sPI), this.getString(R.string.i2C), this.getString(R.string.uART), this.getString(R.string.uSART), this.getString(R.string.stm8_uART)};

            // Must be set before getData, because its load reads dbMethods.
            dbMethods = STMApplication.getdBMethods();

            //To set MCU Types.
            familys = new MCUTypes[]{
                    new MCUTypes("STM"),
            };
            //get screen density.
            density = getResources().getDisplayMetrics().density;

            // show the info dialog unless the user disabled it.
            if (!PreferenceManager.isMCUInfoDialog(getActivity()))
                showInfoDialog();

            // get user selected header list.
            getListHeaderData();

            // Callback for the contextual action mode used for multiple selection. Creating the
            // mode inflates the favorites/compare menu and tells the host that selection started.
            // Destroying it clears the selection and tells the host that selection ended.
            mCallback = new ActionMode.Callback() {
                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Resetting inAction makes the next tap open an MCU again instead of toggling
                    // it. Clearing multyMap removes the highlight once the adapter redraws.
                    inAction = false;
                    multyMap.clear();
                    baseTableAdapter.notifyDataSetChanged();
                    mMode = null;
                    // true tells the host that multiple selection has ended.
                    mListener1.OnFragmentResultTableMultiItemSelected(true);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    mode.getMenuInflater().inflate(R.menu.menu_multy_context_table_list, menu);
                    // false tells the host that multiple selection has started.
                    mListener1.OnFragmentResultTableMultiItemSelected(false);
                    // The title starts as the bare count. setActionModeTitle adds the singular or
                    // plural word right after the click handlers start the mode.
                    mode.setTitle(multyMap.size() + "");

                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // Both actions work on the keys of multyMap, which are 1-based table row
                    // numbers, so the MCU for key k is resultMCUList.get(k - 1).
                    switch (item.getItemId()) {
                        case R.id.menu_multy_fav:
                            try {
                                // Adds or removes favorites for the whole selection in one
                                // direction; see checkAddOrRemoveMultipleFavorites. A failure is
                                // only logged, and the mode stays open.
                                checkAddOrRemoveMultipleFavorites();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        case R.id.menu_compare:
                            try {
                                ArrayList<Integer> multySetList = new ArrayList<Integer>(
                                        multyMap.keySet());
                                // Keys are sorted so the compared MCUs keep the table order. For
                                // example, selected rows {5, 2} give resultMCUList items 1 and
                                // then 4.
                                Collections.sort(multySetList);
                                Log.d("multyMap", "" + multySetList);
                                ArrayList<MCU> compareMCUList = new ArrayList<MCU>();
                                for (Integer i : multySetList) {
                                    try {
                                        // A key that no longer fits the list throws here. It is
                                        // logged and skipped, so the compare list holds only the
                                        // rows that could be read.
                                        compareMCUList.add(resultMCUList
                                                .get(i - 1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // set compared MCU's in the application instance variable.
                                ((STMApplication) getActivity()
                                        .getApplication())
                                        .setCompareMCUList(compareMCUList);

                                // To compare MCU display the STM8 compare result ui in a new screen.
                                Intent i = new Intent(getActivity(),
                                        ActivitySTM8CompareResults.class);

                                // onMenuShowList uses the same TYPE extra and request code, but it
                                // compares the whole list instead of a selection.
                                i.putExtra("TYPE", 2);
                                startActivityForResult(i, 25);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                            return true;

                    }
                    // Menu items other than the two above are not handled, and returning false
                    // reports that.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false reports that the menu was not changed.
                    return false;
                }
            };

            // Fills the list with the searched MCUs and loads it, once: a second load running
            // beside it would close the database under it.
            getData(((STMApplication) getActivity().getApplication()).getSearchedMCUList());

        } catch (Exception e) {
            // Any setup failure is only logged. The view is still returned, possibly without a
            // table or a load.
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Sets the title text for the Action bar
     */
    private void setActionModeTitle() {

        // method to set the title for the selected MCU count in the list

        try {


            // Uses the singular string for exactly one selected row and the plural one otherwise;
            // for example, 3 rows give "3 " followed by the plural word. mMode must be non-null,
            // and the callers check that first; a failure is only logged.
            if (multyMap.size() == 1) {
                mMode.setTitle(multyMap.size() + " " + getResources().getString(R.string.actionmode_mcu));
            } else {
                mMode.setTitle(multyMap.size() + " " + getResources().getString(R.string.actionmode_mcus));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the favorite state of the selected MCUs as a group. If at least one selected MCU is
     * not yet a favorite, the missing ones are added; only when all of them are favorites are they
     * removed. Example: with rows 1, 2 and 3 selected and only row 2 a favorite, rows 1 and 3 are
     * added and row 2 stays as it is. Each MCU is identified by its RPN.
     */
    private void checkAddOrRemoveMultipleFavorites() {
        try {
            boolean needToadd = false;
            // add if any selected item is not yet a favorite, otherwise remove all
            try {
                // The first pass only decides the direction and stops at the first non-favorite it
                // finds. A lookup that throws is logged, and that MCU counts as if it were a
                // favorite.
                for (Integer key : multyMap.keySet()) {
                    try {
                        Log.d("Checck Fav", ""
                                + (dbMethods.getFavMCUExist(resultMCUList
                                .get(key - 1).getRPN())));
                        if (!dbMethods.getFavMCUExist(resultMCUList
                                .get(key - 1).getRPN())) {
                            needToadd = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // needToadd stays false when the selection is empty, so an empty selection takes
                // the remove branch and only shows the removed message.
                Log.d("needToadd", "" + needToadd);

            } catch (Exception e) {
                e.printStackTrace();

            }

            // The existence check is repeated before each add, so an MCU that is already a
            // favorite is not added again.
            if (needToadd) {
                try {
                    for (Integer key : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav", ""
                                    + (dbMethods
                                    .getFavMCUExist(resultMCUList
                                            .get(key - 1)
                                            .getRPN())));

                            if (!dbMethods.getFavMCUExist(resultMCUList
                                    .get(key - 1).getRPN())) {

                                dbMethods
                                        .addFavoriteMCU(resultMCUList
                                                .get(key - 1)
                                                .getRPN());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Toast.makeText(getActivity(),
                            getString(R.string.result_detail_add),
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Remove branch, reached when the first pass found no non-favorite. Each MCU is
                // checked again and deleted only if it is still a favorite.
                try {
                    for (Integer key : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav", ""
                                    + (dbMethods
                                    .getFavMCUExist(resultMCUList
                                            .get(key - 1)
                                            .getRPN())));

                            if (dbMethods
                                    .getFavMCUExist(resultMCUList
                                            .get(key - 1)
                                            .getRPN())) {
                                dbMethods
                                        .deleteFavMCU(resultMCUList
                                                .get(key - 1)
                                                .getRPN());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Toast.makeText(getActivity(),
                            getString(R.string.result_detail_removed),
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Redraws the rows so the favorite icon in the first column, which getFirstBody reads
            // from the database on each bind, shows the change.
            baseTableAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To show a AlertDialog message to the user.
     * <p>
     * The title of the AlertDialog will be the string corresponding to
     * R.string.app_name.
     *
     * @param msg The message to be displayed in the AlertDialog
     */
    public void alertMessage(String msg) {
        // The custom dialog style is passed only on API 21 and above. Older versions use the
        // default dialog theme.
        try {
            // show alert dialog
            AlertDialog.Builder alert;

            // check for lollipop
            if (Build.VERSION.SDK_INT >= 21)
                alert = new AlertDialog.Builder(getActivity(),
                        R.style.AlertDialogCustom);
            else
                alert = new AlertDialog.Builder(getActivity());

            alert.setTitle(getResources().getString(R.string.app_name));
            alert.setMessage(msg);
            alert.setNeutralButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The single OK button only closes the dialog.
                            dialog.cancel();
                        }
                    });
            alert.create().show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * To set the initial list data and load it into the table.
     * @param data The searched MCU data initially.
     */
    public void getData(ArrayList<MCU> data) {
        // originalMCUList keeps the passed list object. resultMCUList is refilled with the same
        // MCUs in its own list, so later sorting reorders only resultMCUList. A null argument
        // throws at addAll, before any load starts.
        originalMCUList = data;
        resultMCUList.clear();
        resultMCUList.addAll(originalMCUList);

        // Starts the background conversion of resultMCUList into table rows.
        getAndSetData();
    }

    /**
     * To load the search result values in the UI
     */
    public void getAndSetData() {
        // Rebuilds the table rows from resultMCUList in its current order. The progress indicator
        // is shown first. A worker thread then builds the MCUItems, posts the new list to
        // familys[0], and finally posts runInUIThread to hide the progress and create or refresh
        // the adapter. It must run after onCreateView, because it reads rootView, dbMethods and,
        // through MCUItem, the current headers.
        Log.d("savedSearchList", "---getAndSetData");
        rootView.findViewById(R.id.progressresults).setVisibility(
                View.VISIBLE);

        backgroundTask = new Runnable() {
            @Override
            public void run() {
                // Serializes overlapping loads, such as quick repeated header taps, so one thread
                // cannot close the database while another is still querying it.
                synchronized (loadLock) {
                // Reset on each run, so a failure from an earlier load does not carry over into
                // this one.
                err = ResponseCode.OK;
                try {
                    // Rows are collected in a local list and handed to familys only on the UI
                    // thread, so the adapter never reads a half-built list.
                    final ArrayList<MCUItem> mcuItems = new ArrayList<MCUItem>();
                    // Opened once before the loop and closed after it, so every package query in
                    // the loop runs on the same open database.
                    dbMethods.openDataBase();
                    for (int i = 0; i < resultMCUList.size(); i++) {
                        try {

                            // package query.
                            String query_Select_Reference = "SELECT DISTINCT packageName FROM Package Where ID LIKE '"
                                    + String.valueOf(resultMCUList.get(i).getRPN()).replace("'", "''")
                                    + "' ORDER BY packageName";

                            // The query text is built by concatenation. Single quotes in the RPN
                            // are doubled so they stay inside the SQL string literal, and the
                            // results come back sorted by package name with duplicates removed.
                            ArrayList<String> packageName = dbMethods
                                    .getPackagesOfSelectedFamilyAsOpenDb(query_Select_Reference);
                            String packageNameStr = "";
                            // Joins the package names with line breaks; for example, [P1, P2]
                            // becomes "P1\nP2", and no packages give an empty string.
                            for (int j = 0; j < packageName.size(); j++) {
                                if (j == 0)
                                    packageNameStr = packageName.get(j);
                                else
                                    packageNameStr += "\n" + packageName.get(j);
                            }
                            String RPN = resultMCUList.get(i).getRPN();
                            String marketing_status = resultMCUList.get(i).getMarketingStatus();

                            // The core text, with one fixed substring removed, is appended
                            // directly after the RPN, so the first column shows both. getFirstBody
                            // later splits this cell on whitespace and uses the first token for
                            // the favorite lookup.
                            if (!resultMCUList.get(i).getCore().isEmpty()) {
                                // Core cortex
                                RPN += resultMCUList.get(i).getCore().replace("ARM",
                                        "");
                            }


                            // Numeric fields follow one rule from here on: a value of zero shows
                            // as "-", and anything else shows as the number. Memory, frequency and
                            // temperature add a unit string. Flash and RAM use the kb unit, and
                            // EEPROM uses the bytes unit.
                            String FLASH;
                            if (resultMCUList.get(i).getFlash() != 0) {
                                FLASH = resultMCUList.get(i).getFlash() + " " + getResources().getString(R.string.kb);
                            } else {
                                FLASH = "-";
                            }

                            String RAM;
                            if (resultMCUList.get(i).getRam() != 0) {
                                RAM = resultMCUList.get(i).getRam() + " " + getResources().getString(R.string.kb);
                            } else {
                                RAM = "-";
                            }

                            String EEPROM;
                            if (resultMCUList.get(i).getDataEprom() != 0) {
                                EEPROM = resultMCUList.get(i).getDataEprom() + " " + getResources().getString(R.string.bytes);
                            } else {
                                EEPROM = "-";
                            }

                            String Acorecase;
                            if (resultMCUList.get(i).getFrequency() != 0) {
                                Acorecase = resultMCUList.get(i).getFrequency() + " " + getResources().getString(R.string.mhz);
                            } else {
                                Acorecase = "-";
                            }

                            // A temperature of exactly zero also shows as "-", the same as the
                            // other zero values.
                            String maxTemp;
                            if (resultMCUList.get(i).getTemperatureMax() != 0) {
                                maxTemp = resultMCUList.get(i).getTemperatureMax() + "" + " " + getResources().getString(R.string.temperature_unit);
                            } else {
                                maxTemp = "-";
                            }

                            String minTemp;
                            if (resultMCUList.get(i).getTemperatureMin() != 0) {
                                minTemp = resultMCUList.get(i).getTemperatureMin() + "" + " " + getResources().getString(R.string.temperature_unit);
                            } else {
                                minTemp = "-";
                            }

                            String ionb;
                            if (resultMCUList.get(i).getiONb() != 0) {
                                ionb = resultMCUList.get(i).getiONb() + "";
                            } else {
                                ionb = "-";
                            }

                            String price;
                            if (resultMCUList.get(i).getPublic_price() != 0.0) {
                                // Rounded to three decimals. For example, 1.23456 times 1000 is
                                // 1234.56, Math.round gives 1235, and dividing back gives 1.235.
                                price = (Math.round(resultMCUList.get(i).getPublic_price() * 1000.0) / 1000.0) + "";
                            } else {
                                price = "-";
                            }

                            String adc12bit;
                            if (resultMCUList.get(i).getAdc12bit() != 0) {
                                adc12bit = resultMCUList.get(i).getAdc12bit() + "";
                            } else {
                                adc12bit = "-";
                            }

                            String adc16bit;
                            if (resultMCUList.get(i).getAdc10bit() != 0) {
                                adc16bit = resultMCUList.get(i).getAdc10bit() + "";
                            } else {
                                adc16bit = "-";
                            }

                            String dac12bit;
                            if (resultMCUList.get(i).getDac12bit() != 0) {
                                dac12bit = resultMCUList.get(i).getDac12bit() + "";
                            } else {
                                dac12bit = "-";
                            }

                            String comp;
                            if (resultMCUList.get(i).getComp() != 0) {
                                comp = resultMCUList.get(i).getComp() + "";
                            } else {
                                comp = "-";
                            }

                            String opamp;
                            if (resultMCUList.get(i).getOpamp() != 0) {
                                opamp = resultMCUList.get(i).getOpamp() + "";
                            } else {
                                opamp = "-";
                            }

                            String timer16bit;
                            if (resultMCUList.get(i).getTimer16bit() != 0) {
                                timer16bit = resultMCUList.get(i).getTimer16bit() + "";
                            } else {
                                timer16bit = "-";
                            }

                            String timer32bit;
                            if (resultMCUList.get(i).getTimer8bit() != 0) {
                                timer32bit = resultMCUList.get(i).getTimer8bit() + "";
                            } else {
                                timer32bit = "-";
                            }

                            // Yes/no fields get a leading space before the localized word.
                            String irtim;
                            if (!resultMCUList.get(i).isiRTIM()) {
                                irtim = " " + getResources().getString(R.string.no);
                            } else {
                                irtim = " " + getResources().getString(R.string.yes);
                            }

                            String can;
                            if (resultMCUList.get(i).getCan() != 0) {
                                can = resultMCUList.get(i).getCan() + "";
                            } else {
                                can = "-";
                            }

                            String sPI;
                            if (resultMCUList.get(i).getsPI() != 0) {
                                sPI = resultMCUList.get(i).getsPI() + "";
                            } else {
                                sPI = "-";
                            }

                            String I2C;
                            if (resultMCUList.get(i).getI2C() != 0) {
                                I2C = resultMCUList.get(i).getI2C() + "";
                            } else {
                                I2C = "-";
                            }

                            String I2S;
                            if (resultMCUList.get(i).getI2S() != 0) {
                                I2S = resultMCUList.get(i).getI2S() + "";
                            } else {
                                I2S = "-";
                            }

                            String sAI;
                            if (resultMCUList.get(i).getsAI() != 0) {
                                sAI = " " + resultMCUList.get(i).getsAI();
                            } else {
                                sAI = "-";
                            }

                            String sDIO;
                            if (!resultMCUList.get(i).issDIO()) {
                                sDIO = " " + getResources().getString(R.string.no);
                            } else {
                                sDIO = " " + getResources().getString(R.string.yes);
                            }

                            String uART;
                            if (resultMCUList.get(i).getuART() != 0) {
                                uART = resultMCUList.get(i).getuART() + "";
                            } else {
                                uART = "-";
                            }

                            String uSART;
                            if (resultMCUList.get(i).getuSART() != 0) {
                                uSART = resultMCUList.get(i).getuSART() + "";
                            } else {
                                uSART = "-";
                            }

                            String linUART;
                            if (resultMCUList.get(i).getLinUART() != 0) {
                                linUART = resultMCUList.get(i).getLinUART() + "";
                            } else {
                                linUART = "-";
                            }

                            String uSB;
                            if (!resultMCUList.get(i).isUSB()) {
                                uSB = " " + getResources().getString(R.string.no);
                            } else {
                                uSB = " " + getResources().getString(R.string.yes);
                            }

                            String uSBotgfs;
                            if (!resultMCUList.get(i).isuSBotgfs()) {
                                uSBotgfs = " " + getResources().getString(R.string.no);
                            } else {
                                uSBotgfs = " " + getResources().getString(R.string.yes);
                            }

                            String uSBotghs;
                            if (!resultMCUList.get(i).isuSBotghs()) {
                                uSBotghs = " " + getResources().getString(R.string.no);
                            } else {
                                uSBotghs = " " + getResources().getString(R.string.yes);
                            }

                            String cortex_event;
                            if (!resultMCUList.get(i).isCortex_event()) {
                                cortex_event = " " + getResources().getString(R.string.no);
                            } else {
                                cortex_event = " " + getResources().getString(R.string.yes);
                            }

                            String dCMI;
                            if (!resultMCUList.get(i).isdCMI()) {
                                dCMI = " " + getResources().getString(R.string.no);
                            } else {
                                dCMI = " " + getResources().getString(R.string.yes);
                            }

                            String ethernet;
                            // Ethernet is an integer here. Only the value 1 shows yes; any other
                            // value, 0 and 2 included, shows no.
                            if (resultMCUList.get(i).getEthernet() != 1) {
                                ethernet = " " + getResources().getString(R.string.no);
                            } else {
                                ethernet = " " + getResources().getString(R.string.yes);
                            }

                            String fMC;
                            if (!resultMCUList.get(i).isfMC()) {
                                fMC = " " + getResources().getString(R.string.no);
                            } else {
                                fMC = " " + getResources().getString(R.string.yes);
                            }

                            String hDMI;
                            if (!resultMCUList.get(i).ishDMI()) {
                                hDMI = " " + getResources().getString(R.string.no);
                            } else {
                                hDMI = " " + getResources().getString(R.string.yes);
                            }


                            String lCD;
                            if (!resultMCUList.get(i).islCD()) {
                                lCD = " " + getResources().getString(R.string.no);
                            } else {
                                lCD = " " + getResources().getString(R.string.yes);
                            }

                            String lTDC;
                            if (!resultMCUList.get(i).islTDC()) {
                                lTDC = " " + getResources().getString(R.string.no);
                            } else {
                                lTDC = " " + getResources().getString(R.string.yes);
                            }

                            String rTC;
                            if (!resultMCUList.get(i).isrTC()) {
                                rTC = " " + getResources().getString(R.string.no);
                            } else {
                                rTC = " " + getResources().getString(R.string.yes);
                            }

                            String touchSensing;
                            if (!resultMCUList.get(i).isTouchSensing()) {
                                touchSensing = " " + getResources().getString(R.string.no);
                            } else {
                                touchSensing = " " + getResources().getString(R.string.yes);
                            }

                            // The MCUItem constructor keeps the RPN text plus the values whose
                            // columns are currently in headers, and it rebuilds widths to match.
                            mcuItems.add(new MCUItem(RPN,marketing_status, packageNameStr,
                                    FLASH, RAM, EEPROM, Acorecase,
                                    minTemp, maxTemp, ionb, price,
                                    adc12bit, adc16bit, dac12bit, comp, opamp,
                                    timer16bit, timer32bit, irtim,
                                    can, sPI, I2C, I2S, sAI, sDIO,
                                    uART, uSART, linUART, uSB, uSBotgfs, uSBotghs,
                                    cortex_event, dCMI, ethernet, fMC, hDMI, lCD, lTDC, rTC, touchSensing));
                            // Stores the joined package text as the MCU's name. The Package column
                            // sort in filterBasedOnIndex compares getName(), so that sort uses the
                            // text written by the latest load.
                            resultMCUList.get(i).setName(packageNameStr);

                        } catch (Exception e) {
                            // An MCU whose row building throws is logged and gets no entry in
                            // mcuItems.
                            e.printStackTrace();
                        }

                    }

                    Log.i("familys", "familys" + mcuItems.size());

                    // The swap runs on the UI thread, where the adapter reads the list. mcuItems
                    // is final so this runnable can capture it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            familys[0].list.clear();
                            familys[0].list.addAll(mcuItems);
                        }
                    });

                    dbMethods.close();
                    Log.i("familys", "close");

                    try {
                        // The saved-search names are read again on every load. A failure here is
                        // logged without changing err.
                        savedSearchList = dbMethods.getListOfSavedSearchNamesFromSavedSearchTable();
                        Log.d("savedSearchList", "---" + savedSearchList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any other failure in the load marks the run as FAILED, which runInUIThread
                    // turns into an error toast.
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // Posted after the list swap above. A Handler runs its posts in order, so the
                // table is refreshed only after familys[0] holds the new rows.
                mHandler.post(runInUIThread);
                }
            }
        };

        // Runs on the UI thread after each worker run and acts on the value left in err.
        runInUIThread = new Runnable() {
            @Override
            public void run() {
                Log.i("thread", "called" + err);

                // Called before the switch, so the host hears about every finished run, failed
                // ones included.
                if (loadDataListener != null)
                    loadDataListener.onLoadTableSuccess();

                switch (err) {
                    case OK:
                        // No adapter exists on the first load, so finishDisplay creates one and
                        // hides the progress. Later loads only hide the progress and redraw the
                        // existing adapter.
                        if (baseTableAdapter != null) {
                            rootView.findViewById(R.id.progressresults).setVisibility(
                                    View.GONE);
                            baseTableAdapter.notifyDataSetChanged();
                        } else {
                            finishDisplay();
                        }
                        break;
                    case FAILED:
                        Toast.makeText(getActivity(), "An error occurred",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case WARNING:
                        Toast.makeText(getActivity(), "Could not load image",
                                Toast.LENGTH_SHORT).show();
                    case ERR_CONNEXION:
                        Toast.makeText(getActivity(), "Connection failed",
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };

        // Each call starts a new thread. backgroundTask and runInUIThread are replaced on each call,
        // so the fields only hold the newest pair.
        Thread thread = new Thread(backgroundTask);
        thread.start();
    }

    /**
     * To display the list of MCU results.
     */
    public void finishDisplay() {

        // show searched result list
        try {

            // Hides the progress indicator and attaches a new MCUTableAdapter, which from then on
            // reads familys, headers and widths directly. Within this class it is reached from
            // runInUIThread only while baseTableAdapter is still null.
            rootView.findViewById(R.id.progressresults).setVisibility(
                    View.GONE);
            TableFixHeaders tableFixHeaders = (TableFixHeaders) rootView
                    .findViewById(R.id.table);
            baseTableAdapter = new MCUTableAdapter(getActivity());
            tableFixHeaders.setAdapter(baseTableAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To sort the list based on the selected column. Values can be sorted as ascending or descending
     *
     * @param columnName The name of the column to be sorted
     */
    private void filterBasedOnIndex(String columnName) {

        // Sorts resultMCUList by the tapped column and reloads the table. A repeated tap on the
        // sorted column flips the direction, and a tap on another column selects it in ascending
        // order; for example, tapping RAM twice gives ascending, then descending. Each branch
        // sorts ascending with a comparator and reverses the list when descending. A name with no
        // matching branch leaves the order unchanged but still sets the direction and reloads.
        try {
            if (columnName.equals(_selectedColumn)) {
                _ascending = !_ascending;
            } else {
                _selectedColumn = columnName;
                _ascending = true;
            }

            try {

                Log.d("-------------", "----------" + columnName);
                // An open selection is closed first. multyMap keys are row positions, so after
                // sorting they would point at different MCUs.
                if (inAction) {
                    if (mMode != null) {
                        mMode.finish();
                        mCallback.onDestroyActionMode(mMode);
                    }
                }


                // Branches are matched case-insensitively against the tapped header title. Those
                // titles come from the same localized strings through getListHeaderData.
                if (columnName
                        .equalsIgnoreCase("Part No")) {

                    // Text columns compare case-insensitively.
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {
                            return (o1.getRPN()
                                    .compareToIgnoreCase(o2.getRPN()));
                        }
                    });
                    // _selectedColumn equals columnName at this point, so this only tests the
                    // direction.
                    if (_selectedColumn.equals("Part No")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("Core")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {
                            return (o1.getCore().compareToIgnoreCase(o2.getCore()));
                        }
                    });
                    if (_selectedColumn.equals("Core")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.result_detail_package))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {
                            return (o1.getName()
                                    .compareToIgnoreCase(o2.getName()));
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.result_detail_package))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.flash_memory))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            // Compares with > and < rather than subtracting, so the sign of the
                            // result is correct for any pair of values.
                            if (o1.getFlash() > o2.getFlash()) {
                                return 1;
                            } else if (o1.getFlash() < o2.getFlash()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.flash_memory))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(this.getString(R.string.ram))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getRam() > o2.getRam()) {
                                return 1;
                            } else if (o1.getRam() < o2.getRam()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.ram))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.eeprom))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getDataEprom() > o2.getDataEprom()) {
                                return 1;
                            } else if (o1.getDataEprom() < o2.getDataEprom()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.eeprom))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.frequency))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getFrequency() > o2.getFrequency()) {
                                return 1;
                            } else if (o1.getFrequency() < o2.getFrequency()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.frequency))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.temperature) + " " + this.getString(R.string.max_detail))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getTemperatureMax() > o2.getTemperatureMax()) {
                                return 1;
                            } else if (o1.getTemperatureMax() < o2.getTemperatureMax()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.temperature) + " " + this.getString(R.string.max_detail))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.temperature) + " " + this.getString(R.string.min_detail))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getTemperatureMin() > o2.getTemperatureMin()) {
                                return 1;
                            } else if (o1.getTemperatureMin() < o2.getTemperatureMin()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.temperature) + " " + this.getString(R.string.min_detail))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.perametric_search_io))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getiONb() > o2.getiONb()) {
                                return 1;
                            } else if (o1.getiONb() < o2.getiONb()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.perametric_search_io))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.evaluation_detail_unit_price) + " " + this.getString(R.string.evaluation_detail_unit_price_currency))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getPublic_price() > o2.getPublic_price()) {
                                return 1;
                            } else if (o1.getPublic_price() < o2.getPublic_price()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.evaluation_detail_unit_price) + " " + this.getString(R.string.evaluation_detail_unit_price_currency))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.adc12bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getAdc12bit() > o2.getAdc12bit()) {
                                return 1;
                            } else if (o1.getAdc12bit() < o2.getAdc12bit()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.adc12bit))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.adc10bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getAdc10bit() > o2.getAdc10bit()) {
                                return 1;
                            } else if (o1.getAdc10bit() < o2.getAdc10bit()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.adc10bit))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.dac12bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getDac12bit() > o2.getDac12bit()) {
                                return 1;
                            } else if (o1.getDac12bit() < o2.getDac12bit()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.dac12bit))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("COMP")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getComp() > o2.getComp()) {
                                return 1;
                            } else if (o1.getComp() < o2.getComp()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals("COMP")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("OPAMP")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getOpamp() > o2.getOpamp()) {
                                return 1;
                            } else if (o1.getOpamp() < o2.getOpamp()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals("OPAMP")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.timer16bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getTimer16bit() > o2.getTimer16bit()) {
                                return 1;
                            } else if (o1.getTimer16bit() < o2.getTimer16bit()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.timer16bit))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.timer8bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getTimer8bit() > o2.getTimer8bit()) {
                                return 1;
                            } else if (o1.getTimer8bit() < o2.getTimer8bit()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.timer8bit))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.stm32_irtim))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            // Boolean columns compare the strings "false" and "true". Since
                            // "false" sorts first, ascending lists MCUs without the feature before
                            // those with it.
                            return ("" + lhs.isiRTIM())
                                    .compareTo("" + rhs.isiRTIM());
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.stm32_irtim))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.can))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getCan() > o2.getCan()) {
                                return 1;
                            } else if (o1.getCan() < o2.getCan()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.can))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.sPI))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getsPI() > o2.getsPI()) {
                                return 1;
                            } else if (o1.getsPI() < o2.getsPI()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.sPI))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.i2C))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getI2C() > o2.getI2C()) {
                                return 1;
                            } else if (o1.getI2C() < o2.getI2C()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.i2C))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("I2S")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getI2S() > o2.getI2S()) {
                                return 1;
                            } else if (o1.getI2S() < o2.getI2S()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals("I2S")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("SAI")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getsAI() > o2.getsAI()) {
                                return 1;
                            } else if (o1.getsAI() < o2.getsAI()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals("SAI")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("SDIO")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.issDIO())
                                    .compareTo("" + rhs.issDIO());
                        }
                    });
                    if (_selectedColumn.equals("SDIO")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.uART))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getuART() > o2.getuART()) {
                                return 1;
                            } else if (o1.getuART() < o2.getuART()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.uART))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.uSART))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getuSART() > o2.getuSART()) {
                                return 1;
                            } else if (o1.getuSART() < o2.getuSART()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.uSART))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.stm8_uART))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getLinUART() > o2.getLinUART()) {
                                return 1;
                            } else if (o1.getLinUART() < o2.getLinUART()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.stm8_uART))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("USB device")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isUSB())
                                    .compareTo("" + rhs.isUSB());
                        }
                    });
                    if (_selectedColumn.equals("USB device")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("USB OTG FS")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isuSBotgfs())
                                    .compareTo("" + rhs.isuSBotgfs());
                        }
                    });
                    if (_selectedColumn.equals("USB OTG FS")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("USB OTG HS")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isuSBotghs())
                                    .compareTo("" + rhs.isuSBotghs());
                        }
                    });
                    if (_selectedColumn.equals("USB OTG HS")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("CORTEX EVENT")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isCortex_event())
                                    .compareTo("" + rhs.isCortex_event());
                        }
                    });
                    if (_selectedColumn.equals("CORTEX EVENT")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("DCMI")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isdCMI())
                                    .compareTo("" + rhs.isdCMI());
                        }
                    });
                    if (_selectedColumn.equals("DCMI")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("Ethernet")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {

                            if (o1.getEthernet() > o2.getEthernet()) {
                                return 1;
                            } else if (o1.getEthernet() < o2.getEthernet()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (_selectedColumn.equals("Ethernet")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("FMC")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isfMC())
                                    .compareTo("" + rhs.isfMC());
                        }
                    });
                    if (_selectedColumn.equals("FMC")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("HDMI CEC")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.ishDMI())
                                    .compareTo("" + rhs.ishDMI());
                        }
                    });
                    if (_selectedColumn.equals("HDMI CEC")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("Segment LCD")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.islCD())
                                    .compareTo("" + rhs.islCD());
                        }
                    });
                    if (_selectedColumn.equals("Segment LCD")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("TFT LCD")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.islTDC())
                                    .compareTo("" + rhs.islTDC());
                        }
                    });
                    if (_selectedColumn.equals("TFT LCD")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("RTC")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isrTC())
                                    .compareTo("" + rhs.isrTC());
                        }
                    });
                    if (_selectedColumn.equals("RTC")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase("TOUCH SENSING")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU lhs, MCU rhs) {
                            return ("" + lhs.isTouchSensing())
                                    .compareTo("" + rhs.isTouchSensing());
                        }
                    });
                    if (_selectedColumn.equals("TOUCH SENSING")) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                } else if (columnName
                        .equalsIgnoreCase(this.getString(R.string.sample_and_buy_marketting_status_lable))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        @Override
                        public int compare(MCU o1, MCU o2) {
                            return (o1.getMarketingStatus()
                                    .compareToIgnoreCase(o2.getMarketingStatus()));
                        }
                    });
                    if (_selectedColumn.equals(this.getString(R.string.sample_and_buy_marketting_status_lable))) {
                        if (!_ascending)
                            Collections.reverse(resultMCUList);
                    }
                }


                // Rows are rebuilt from the re-sorted list. When the adapter refreshes, the header
                // arrows follow the new _selectedColumn and _ascending.
                getAndSetData();


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * Define an interface which is used by the application container activity
     * to respond to some actions within the current Fragment. This allows the
     * fragment to be be reused in different activities as long as they
     * implement the callback interface.
     */
    public interface OnFragmentResultTableItemSelectedListener {

        /**
         * Called when a list item is selected.
         */
        public void OnFragmentResultTableItemSelected();

    }

    /**
     * Implemented by the host activity, which onAttach casts to this type. The action-mode
     * callback and the long-press handler call it.
     */
    public interface OnFragmentResultTableMultiItemSelectedListener {
        /**
         * Called when multiple selection starts or ends.
         *
         * @param visible false when multiple selection starts, true when it ends
         */
        public void OnFragmentResultTableMultiItemSelected(boolean visible);

    }

    /**
     * Implemented by the host activity. runInUIThread calls it after each background load.
     */
    public interface OnDataLoadCompleListener {
        /**
         * Called when result list is loaded with search MCU data.
         */
        void onLoadTableSuccess();
    }

    /**
     * Null until finishDisplay runs after the first load. runInUIThread uses this null check to
     * choose between creating the adapter and refreshing it, and updateListItems needs it to be
     * non-null.
     */
    private BaseTableAdapter baseTableAdapter;

    /**
     * Maps the TableFixHeaders grid onto the fragment state. Row -1 is the header row and column
     * -1 the fixed first column. Row 0 is the group row, and rows 1..n are the MCUs, where row r
     * shows familys[0] item r - 1 and stands for resultMCUList item r - 1. Header texts come from
     * headers, cell texts from MCUItem.data and widths from widths.
     */
    public class MCUTableAdapter extends BaseTableAdapter {

        /**
         * The context argument is not stored; views are inflated through getActivity().
         */
        public MCUTableAdapter(Context context) {
        }

        @Override
        public int getRowCount() {
            // One extra row for the group row 0; for example, 10 MCUs give 11 rows, with the
            // header row -1 kept separate. The count comes from resultMCUList, so it matches
            // familys[0] only once a load has posted its rows.
            return resultMCUList.size() + 1;
        }

        @Override
        public int getColumnCount() {

            // headers[0] is the fixed first column, which TableFixHeaders draws as column -1, so
            // only the remaining entries count; for example, 5 headers give 4 scrolling columns.
            return headers.length - 1;
        }

        /**
         * Builds the cell for its view type and marks its id with a kind: 1 for header cells, 2
         * for first-column cells and 3 for other body cells. Group-row cells get no id from here.
         * The click listeners read this id and the view tag, which is a header title or a row
         * number, to decide between sorting, opening and selecting.
         */
        @Override
        public View getView(final int row, final int column, View convertView,
                            ViewGroup parent) {
            View view;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(row, column, convertView, parent);
                    view.setId(1);
                    break;
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    view.setId(1);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    view.setId(2);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    view.setId(3);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);

                    break;
                default:
                    // Only the types 0 to 4 returned by getItemViewType are expected.
                    throw new RuntimeException("wtf?");
            }

            try {
                final View finalView = view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row cells carry their 1-based row number as the tag, and header cells
                        // carry their title.
                        if (finalView.getId() == 2
                                || (finalView.getId() == 3 && finalView.getTag() != null)) {

                            // open the MCU or toggle it in multiple selection

                            try {
                                // Outside action mode, a tap opens the MCU: it is stored on the
                                // application, and the host is told to show it.
                                if (!inAction) {
                                    ((STMApplication) getActivity()
                                            .getApplication())
                                            .setSelctedMCU(resultMCUList
                                                    .get(Integer.parseInt(finalView.getTag()
                                                            .toString()) - 1));

                                    mListener.OnFragmentResultTableItemSelected();

                                } else {

                                    // In action mode a tap toggles the row in multyMap. inAction
                                    // becomes true only through a long press, so this path needs
                                    // an earlier long press.
                                    if (multyMap.containsKey(Integer.parseInt(finalView.getTag().toString())))
                                        multyMap.remove(Integer.parseInt(finalView.getTag().toString()));
                                    else
                                        multyMap.put(Integer.parseInt(finalView.getTag().toString()),
                                                finalView.getTag().toString());


                                    // The first selected row starts the action mode, and below API
                                    // 21 its close icon is replaced. When the last row is
                                    // deselected, the mode is closed instead.
                                    if (multyMap.size() > 0) {
                                        if (mMode == null) {
                                            // Start the CAB using the ActionMode.Callback defined
                                            // above
                                            mMode = getActivity().startActionMode(mCallback);

                                            if (Build.VERSION.SDK_INT < 21)
                                                customizeActionModeCloseButton();
                                        }

                                        if (mMode != null)
                                            setActionModeTitle();
                                    } else {
                                        // finish() is followed by a direct onDestroyActionMode
                                        // call, so inAction, multyMap and mMode are reset before
                                        // the redraw below.
                                        mMode.finish();
                                        mCallback.onDestroyActionMode(mMode);
                                    }

                                    // Redraws so the selection highlight drawn by getFirstBody and
                                    // getBody follows multyMap.
                                    notifyDataSetChanged();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (finalView.getId() == 1 && finalView.getTag() != null) {
                            // sort the list by the tapped column
                            filterBasedOnIndex(finalView.getTag().toString());

                        }
                    }
                });


                try {
                    view.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {

                            if (finalView.getId() == 2 || finalView.getId() == 3) {


                                try {
                                    // A long press always switches to selection mode and toggles
                                    // the pressed row, so a long press on a row that is already
                                    // selected deselects it.
                                    inAction = true;

                                    if (multyMap.containsKey(Integer.parseInt(finalView.getTag().toString())))
                                        multyMap.remove(Integer.parseInt(finalView.getTag().toString()));
                                    else
                                        multyMap.put(Integer.parseInt(finalView.getTag().toString()), finalView.getTag().toString());


                                    if (multyMap.size() > 0) {
                                        if (mMode == null) {
                                            // Start the CAB using the ActionMode.Callback
                                            // defined above
                                            mMode = getActivity().startActionMode(mCallback);
                                            if (Build.VERSION.SDK_INT < 21)
                                                customizeActionModeCloseButton();
                                        }
                                        // The host is told on every long press that leaves a
                                        // selection, not only when the mode is created.
                                        mListener1.OnFragmentResultTableMultiItemSelected(false);
                                        if (mMode != null)
                                            setActionModeTitle();

                                    } else {
                                        mMode.finish();
                                        mCallback.onDestroyActionMode(mMode);
                                    }

                                    notifyDataSetChanged();

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }
                            // A long press on a row is reported as consumed, so no tap follows it.
                            return finalView.getId() == 2 || finalView.getId() == 3;

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Corner cell: shows headers[0] and is tagged with it, so a tap sorts by that column. The
         * arrow is visible only when that column is the sort column, pointing up for ascending and
         * down for descending.
         */
        private View getFirstHeader(int row, int column, View convertView,
                                    ViewGroup parent) {
            final View view;

            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table_header_first, parent, false);
            } else {
                view = convertView;
            }

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(headers[0]);
            view.setTag(headers[0]);


            ImageView img = (ImageView) view
                    .findViewById(R.id.imageView1);
            if (_selectedColumn.equals(headers[0])) {
                img.setVisibility(View.VISIBLE);
                if (_ascending)
                    img.setImageResource(R.drawable.uparrow);
                else
                    img.setImageResource(R.drawable.downarrow);


            } else {
                img.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Scrolling column c shows headers[c + 1]; for example, column 0 shows headers[1]. The tag
         * and arrow rules are the same as for the corner cell.
         */
        private View getHeader(int row, int column, View convertView,
                               ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table_header, parent, false);
            } else {
                view = convertView;
            }
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(headers[column + 1]);
            view.setTag(headers[column + 1]);


            ImageView img = (ImageView) view
                    .findViewById(R.id.imageView1);
            if (_selectedColumn.equals(headers[column + 1])) {
                img.setVisibility(View.VISIBLE);
                if (_ascending)
                    img.setImageResource(R.drawable.uparrow);
                else
                    img.setImageResource(R.drawable.downarrow);


            } else {
                img.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * First-column cell of row r. It shows data[0] of the row's MCUItem, sets the favorite
         * icon, and chooses the background: the selection color when the row is in multyMap,
         * otherwise colors that alternate by even and odd row.
         */
        private View getFirstBody(int row, int column, View convertView,
                                  ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table_first, parent, false);
            } else {
                view = convertView;
            }


            try {
                // column is -1 here, so column + 1 reads data[0].
                final String deviceStr = getDevice(row).data[column + 1];
                // The first whitespace-separated token of the cell is the text used for the
                // favorite lookup.
                final String[] deviceStrArray = deviceStr.split("\\s");

                // This queries the database on the UI thread each time the cell is bound.
                if (dbMethods.getFavMCUExist(deviceStrArray[0])) {
                    view.findViewById(R.id.imageView_fav).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.imageView_fav).setVisibility(View.INVISIBLE);
                }

                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
                } else {
                    // Even rows get the first color and odd rows the second; for example, row 2
                    // gets the first and row 3 the second.
                    int resId = row % 2 == 0 ? R.drawable.bd_table_first_item_color1 : R.drawable.bd_table_first_item_color2;
                    view.setBackgroundResource(resId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getDevice(row).data[column + 1]);
            // The click and long-click listeners parse this row-number tag to find the MCU and the
            // multyMap key.
            view.setTag(row + "");

            return view;
        }

        /**
         * Cell at scrolling column c of row r. It shows data[c + 1], which matches headers[c + 1],
         * with the same selection and alternating backgrounds as the first column.
         */
        private View getBody(int row, int column, View convertView,
                             ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table, parent, false);
            } else {
                view = convertView;
            }

            try {


                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);

                } else {
                    int resId = row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;
                    view.setBackgroundResource(resId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getDevice(row).data[column + 1]);
            view.setTag(row + "");

            return view;
        }

        /**
         * Group-row cell. Only the first-column cell shows the group name, and getHeight gives
         * this row zero height.
         */
        private View getFamilyView(int row, int column, View convertView,
                                   ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table_family, parent, false);
            } else {
                view = convertView;
            }
            // column is -1 only for the first-column cell of the group row.
            String text = column == -1 ? getFamily(row).name : "";

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(text);
            return view;
        }

        /**
         * Returns the width in pixels: widths[column + 1] dp times density, or the first-column
         * width when that entry is zero. For example, at density 2.0 a selected price column (140
         * dp) gives 280. Before any row is built, widths is null; the exception is caught and
         * defaultWidths[0], 130 dp, is used instead.
         */
        @Override
        public int getWidth(int column) {
            try {
                return Math
                        .round(widths[column + 1] != 0 ? widths[column + 1]
                                * density : widths[0] * density);
            } catch (Exception e) {

                e.printStackTrace();
                return Math
                        .round((widths != null ? widths[0] : defaultWidths[0]) * density);
            }
        }

        @Override
        public int getHeight(int row) {
            // Header and MCU rows are 60 dp, and the group row is 0 dp so it stays hidden; for
            // example, at density 1.5 a row is 90 px.
            int dp = row == -1 || !isFamily(row) ? 60 : 0;
            return Math.round(dp * density);
        }

        @Override
        public int getItemViewType(int row, int column) {

            // Returns 0 for the corner, 1 for the header row, 4 for the group row, 2 for the first
            // column and 3 for other cells. The group check comes before the column check, so the
            // whole group row uses type 4.
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (isFamily(row)) {
                return 4;
            } else if (column == -1) {
                return 2;
            } else {
                return 3;
            }
        }

        /**
         * Walks the groups, subtracting each group's size plus one for its own row, and reports
         * whether the row lands exactly on a group row. With one group of n items, row 0 is the
         * group row, and a row r in 1..n becomes r - n - 1, which is negative, so the result is
         * false. A row past the last group runs out of groups; the exception is swallowed and the
         * result is false.
         */
        private boolean isFamily(int row) {
            boolean result = false;

            int index = 0;

            try {
                while (row > 0) {
                    row -= familys[index].size() + 1;
                    index++;
                }
            } catch (Exception e) {

            }
            if (row == 0)
                result = true;

            return result;
        }

        /**
         * Returns the group whose range contains the row, using the same subtraction. With one
         * group, any row from 0 to n maps to familys[0].
         */
        private MCUTypes getFamily(int row) {
            int index = 0;

            while (row >= 0) {
                row -= familys[index].size() + 1;
                index++;
            }
            return familys[--index];
        }

        /**
         * Maps table row r to its item inside its group. With one group of n items, r in 1..n
         * becomes r - (n + 1) after one step, and row + n then gives r - 1. For example, with n =
         * 5 and r = 3: 3 - 6 = -3, then -3 + 5 = 2.
         */
        private MCUItem getDevice(int row) {
            int index = 0;

            while (row >= 0) {
                row -= familys[index].size() + 1;
                index++;
            }

            --index;
            return familys[index].get(row + familys[index].size());
        }

        @Override
        public int getViewTypeCount() {

            // At least five types are reported because getItemViewType uses the values 0 to 4.
            // With five or more headers, the header count is returned.
            return headers.length < 5 ? 5 : headers.length;

        }
    }

    /**
     * A named group of table rows. Its size and items are what the adapter's row arithmetic walks.
     */
    private class MCUTypes {

        private final String name;
        /**
         * Refilled in place on the UI thread by each load and never reassigned.
         */
        private final List<MCUItem> list;

        MCUTypes(String name) {
            this.name = name;
            this.list = new ArrayList<MCUItem>();
        }

        public int size() {
            return list.size();
        }

        public MCUItem get(int i) {
            return list.get(i);
        }
    }

    /**
     * One table row as ready-to-show strings. The constructor picks the values for the currently
     * shown columns in display order. As a side effect, it rebuilds the fragment's widths array to
     * match.
     */
    private class MCUItem {
        /**
         * Cell texts in display order, turned into data at the end of the constructor.
         */
        ArrayList<String> dataList = new ArrayList<String>();
        /**
         * Widths in dp, collected in the same order as dataList.
         */
        ArrayList<Integer> widthList = new ArrayList<Integer>();

        /**
         * data[0] is the first-column text, and data[k] is the text for headers[k].
         */
        private String[] data;

        /**
         * Values are chosen by position: entry i of columnSelectorHeaders maps to the i-th branch
         * below, for example 0 marketing status, 1 price and 2 package.
         */
        private MCUItem(String RPN,String marketingStatus, String packageName, String flash, String ram, String dataEprom,
                        String freq, String temp_min, String temp_max, String iONb, String price,
                        String adc12bit, String adc16bit, String dac12bit, String comp, String opamp, String timer16bit, String timer32bit, String irtim,
                        String can, String sPI, String I2C, String I2S, String sAI, String sDIO,
                        String uART, String uSART, String LINUART, String uSB, String uSBotgfs, String uSBotghs,
                        String cortex_event, String dCMI, String ethernet, String fMC, String hDMI,
                        String lCD, String lTDC, String rTC, String touchSensing) {

            dataList.add(RPN);
            // The first column always gets defaultWidths[0], 130 dp.
            widthList.add(defaultWidths[0]);


            for (int i = 0; i < columnSelectorHeaders.length; i++) {

                // A column is kept when its display name appears inside some current header; see
                // isHeaderSelected. The order of columnSelectorHeaders is preserved, and
                // getListHeaderData builds headers in that same order, so data[k] lines up with
                // headers[k].
                if (isHeaderSelected(columnSelectorHeaders[i])) {

                    if (i == 0)
                        dataList.add(marketingStatus);
                    else if (i == 1)
                        dataList.add(price);
                    else if (i == 2)
                        dataList.add(packageName);
                    else if (i == 3)
                        dataList.add(flash);
                    else if (i == 4)
                        dataList.add(ram);
                    else if (i == 5)
                        dataList.add(dataEprom);
                    else if (i == 6)
                        dataList.add(freq);
                    else if (i == 7)
                        dataList.add(temp_min);
                    else if (i == 8)
                        dataList.add(temp_max);
                    else if (i == 9)
                        dataList.add(iONb);
                    else if (i == 10)
                        dataList.add(adc12bit);
                    else if (i == 11)
                        dataList.add(adc16bit);
                    else if (i == 12)
                        dataList.add(dac12bit);
                    else if (i == 13)
                        dataList.add(timer16bit);
                    else if (i == 14)
                        dataList.add(timer32bit);
                    else if (i == 15)
                        dataList.add(can);
                    else if (i == 16)
                        dataList.add(sPI);
                    else if (i == 17)
                        dataList.add(I2C);
                    else if (i == 18)
                        dataList.add(uART);
                    else if (i == 19)
                        dataList.add(uSART);
                    else if (i == 20)
                        dataList.add(LINUART);


                    // Column i takes its width from defaultWidths[i + 1], because defaultWidths[0]
                    // belongs to the first column; for example, price (i = 1) gets 140 dp.
                    widthList.add(defaultWidths[i + 1]);

                }

            }


            // Rewritten for each row built, from the headers current at that moment.
            widths = new int[widthList.size()];
            for (int i = 0; i < widthList.size(); i++) {
                widths[i] = widthList.get(i);

            }


            data = dataList.toArray(new String[dataList.size()]);
        }
    }

    /**
     * Casts the host to the three callback interfaces. A host that lacks any of them makes
     * attachment fail with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented the
        // callback interface. If not, it throws an exception.

        try {
            mListener = (OnFragmentResultTableItemSelectedListener) activity;
            mListener1 = (OnFragmentResultTableMultiItemSelectedListener) activity;
            loadDataListener = (OnDataLoadCompleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Clears the host callbacks. runInUIThread checks loadDataListener for null before calling it.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
        mListener1 = null;
        loadDataListener = null;
    }

    /**
     * Redraws the table without reloading rows, for example after favorites have changed. It needs
     * the adapter, which exists only once the first load has finished.
     */
    public void updateListItems() {

        baseTableAdapter.notifyDataSetChanged();
    }


    /**
     * Preference keys for the columns. Entry 0 is the fixed first column. Entry i (i of 1 or more)
     * is the key for columnSelectorHeaders[i - 1] and uses the width defaultWidths[i].
     */
    private String[] defaultTableHeaders = new String[]{
            "Part No",
            "Marketing Status",
            "Unit price for\n10Ku from US$",
            "Package",
            "Flash memory",
            "RAM",
            "EEPROM",
            "Frequency",
            "Temperature Min",
            "Temperature Max",
            "I/Os",
            "ADC 12bit Channels",
            "ADC 10bit Channels",
            "DAC 12bit Channels",
            "Timer 16bit",
            "Timer 8bit",
            "CAN",
            "SPI",
            "I2C",
            "UART",
            "USART",
            "LIN-UART"};


    /**
     * Widths in dp, one per entry of defaultTableHeaders and in the same order. getWidth
     * multiplies them by density.
     */
    private final Integer[] defaultWidths = new Integer[]{
            130,
            140,
            130,
            160,
            130,
            110, 100, 100,
            120, 120,
            80,
            100,
            100, 100,
            110, 110,
            80, 80, 80, 100, 100, 100};

    /**
     * Localized display names of the 21 selectable columns in a fixed order. They fill the column
     * selector dialog, become header titles through getListHeaderData, and decide which values
     * each MCUItem keeps.
     */
    private String[] columnSelectorHeaders;

    /**
     * True when getListHeaderData found every column key stored. The select/unselect-all button
     * uses it to choose its direction.
     */
    boolean isColumnChecked = false;

    /**
     * Shows the column selector dialog. The checkboxes write preferences at once. OK turns the
     * preferences into headers and reloads, and the other button selects or clears all columns.
     * When the first-launch flag is not yet set, it is set and every column is stored as selected
     * before the dialog opens.
     */
    public void onMenuColumnFilterAction() {
        try {

            // if no column filtered select all as default
            if (!PreferenceManager.isSTM8ColumnFilterFirstLaunchAfterLogin(context)) {
                PreferenceManager.setSTM8ColumnFilterFirstLaunchAfterLogin(true, context);
                PreferenceManager.setSTM8MultipleColumnFilter(defaultTableHeaders, getActivity(), true);
            }
            final CustomDialogColumnAdapter adapter = new CustomDialogColumnAdapter(getActivity(), columnSelectorHeaders);
            AlertDialog.Builder builder;
            // check for lollipop
            if (Build.VERSION.SDK_INT >= 21)
                builder = new AlertDialog.Builder(getActivity(),
                        R.style.AlertDialogCustom);
            else
                builder = new AlertDialog.Builder(getActivity());

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.column_selector_dialog_layout, null);
            ListView listView = (ListView) view.findViewById(R.id.listView);
            listView.setAdapter(adapter);


            builder.setView(view);
            builder.setTitle(getString(R.string.column_selector_dialog_title));
            // Both buttons get null listeners here and their own click listeners after show(),
            // because getButton returns them only once the dialog is shown. Handling the click on
            // the button itself also keeps the dialog open unless dismiss is called, which lets
            // select/unselect all update the list in place.
            builder.setPositiveButton("OK", null);
            builder.setNegativeButton("Select/Unselect all", null);

            final Dialog dialog = builder.create();
            dialog.show();
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            Button button1 = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // OK rebuilds headers from the stored choice, then reloads the table or hides
                    // it, before closing.
                    getListHeaderData();
                    showList();
                    dialog.dismiss();

                }
            });

            button1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The saved choice is re-read so isColumnChecked is current before deciding.
                    // The table itself, headers included, is only rebuilt when OK is pressed.
                    String[] shownHeaders = headers;
                    getListHeaderData();
                    headers = shownHeaders;

                    // if any column is unchecked select all, otherwise unselect all
                    if (!isColumnChecked)
                        PreferenceManager.setSTM8MultipleColumnFilter(defaultTableHeaders, context, true);
                    else
                        PreferenceManager.setSTM8MultipleColumnFilter(defaultTableHeaders, context, false);

                    // Rebinding reads each checkbox state from preferences again, so the boxes
                    // show the new all-on or all-off state; for example, if any box was unchecked,
                    // all become checked.
                    adapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * To determine whether a column is among the currently displayed headers.
     * @param s The initial name of the column.
     * @return true if any displayed header contains the given name.
     */
    public boolean isHeaderSelected(String s) {
        // Matching is by substring, so a header counts when s appears anywhere inside it, not only
        // when the two are equal; for example, with headers ["Part No", "Package"], s = "Pack"
        // gives true. With no headers the result is false.
        boolean isHeaderFound = false;
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].contains(s)) {
                isHeaderFound = true;
                break;
            }
        }

        return isHeaderFound;
    }

    /**
     * To show the STM8 result table with the selected columns, or hide it if no column is selected.
     */
    private void showList() {

        // stringArrayList includes the first column, so it is empty only when no column key at all
        // is stored. In that case the table and the progress indicator are hidden and no load
        // starts.
        TableFixHeaders tableFixHeaders = (TableFixHeaders) rootView
                .findViewById(R.id.table);

        if (stringArrayList.size() != 0) {
            getAndSetData();
            tableFixHeaders.setVisibility(View.VISIBLE);
        } else {
            tableFixHeaders.setVisibility(View.GONE);
            rootView.findViewById(R.id.progressresults).setVisibility(
                    View.GONE);
        }

    }

    /**
     * To get the user selected column headers stored in the preferences.
     */
    private void getListHeaderData() {

        // Rebuilds stringArrayList and headers from the stored column choice, walking
        // defaultTableHeaders in order. Entry 0 is added under its own key text, and entry i of 1
        // or more under the display name columnSelectorHeaders[i - 1], so headers keeps the fixed
        // column order. For example, if only Part No, Package and RAM are stored, headers holds
        // Part No followed by the localized package and RAM names, giving two scrolling columns. A
        // name already in the list is not added twice.
        stringArrayList.clear();

        boolean isOneUnchecked = false;

        // check if user has enabled the specific column header
        for (int i = 0; i < defaultTableHeaders.length; i++) {

            // check header is in the preference
            if (PreferenceManager.isSTM8ColumnExistsinFilter(
                    defaultTableHeaders[i].toString(), context)) {

                if (i == 0) {
                    if (!stringArrayList.contains(defaultTableHeaders[i]
                            .toString()))
                        stringArrayList.add(defaultTableHeaders[i]
                                .toString());
                } else {
                    if (!stringArrayList
                            .contains(columnSelectorHeaders[i - 1]
                                    .toString()))
                        stringArrayList.add(columnSelectorHeaders[i - 1]
                                .toString());

                }
            } else
                isOneUnchecked = true;

        }

        // isColumnChecked ends true only when no key was missing.
        if (isOneUnchecked) {
            this.isColumnChecked = false;
        } else
            this.isColumnChecked = true;
        headers = stringArrayList.toArray(new String[stringArrayList
                .size()]);
    }

    /**
     * Holds the checkbox of one dialog row. getView creates a new one on every call.
     */
    public class ViewHolder {
        CheckBox itemCheck;
    }

    /**
     * Lists the selectable column names as checkboxes. Position p shows items[p] and reads and
     * writes the preference key defaultTableHeaders[p + 1], so the fixed first column is not
     * offered.
     */
    public class CustomDialogColumnAdapter extends BaseAdapter {
        String[] items;
        private LayoutInflater inflater;
        private Context context;

        CustomDialogColumnAdapter(Context context, String[] variations) {
            this.items = variations;

            this.context = context;

            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }


        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself; nothing else is read from it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used, so a listener set
            // here never stays attached to a row reused for another position.
            View myView = inflater.inflate(
                    R.layout.column_selector_dialog_item, parent, false);
            ViewHolder holder = new ViewHolder();


            holder.itemCheck = (CheckBox) myView.findViewById(R.id.column_name_cb);
            holder.itemCheck.setText(items[position]);

            // The checked state is set before the listener is attached, so filling in the box does
            // not write the preference back.
            if (PreferenceManager.isSTM8ColumnExistsinFilter(
                    defaultTableHeaders[position + 1].toString(), context))
                holder.itemCheck.setChecked(true);
            else
                holder.itemCheck.setChecked(false);

            holder.itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle is saved at once. The table changes only after OK is pressed in
                    // the dialog.
                    PreferenceManager.setSTM8SingleColumnFilter(defaultTableHeaders[position + 1], context, isChecked);
                }
            });
            return myView;
        }
    }

    public interface OnMCUListShowCompareInfoDialogListener {
        void OnMCUListShowCompareInfoDialog();
    }

    /**
     * Shows the compare hint unless its preference flag is set. Checking the box sets the flag, so
     * the hint is not shown again, but unchecking does not clear it. OK only closes the dialog.
     */
    public void showCompareInfoDialog() {
        if (!PreferenceManager.isMCUListDialog(getActivity())) {

            AlertDialog.Builder alert;
            if (Build.VERSION.SDK_INT >= 21)
                alert = new AlertDialog.Builder(getActivity(),
                        R.style.AlertDialogCustom);
            else
                alert = new AlertDialog.Builder(getActivity());


            alert.setTitle(getResources().getString(R.string.app_name));
            alert.setMessage(getResources().getString(R.string.mcu_list_compare_dialog_info));

            final CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setTextColor(getResources().getColor(R.color.primary));
            checkBox.setText(getString(R.string.mcu_list_compare_dialog_check_text));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PreferenceManager.setMCUListDialog(true, context);
                    }
                }
            });

            alert.setView(checkBox);

            alert.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }

            );

            alert.create().show();
        }
    }

    /**
     * Shows the info dialog with a checkbox tied to the MCU info preference. Unlike the compare
     * hint, unchecking writes false again. onCreateView calls it only while the flag is false, so
     * from there the box starts unchecked.
     */
    public void showInfoDialog() {

        // show alert dialog
        AlertDialog.Builder alert;
        // check for lollipop
        if (Build.VERSION.SDK_INT >= 21)
            alert = new AlertDialog.Builder(getActivity(),
                    R.style.AlertDialogCustom);
        else
            alert = new AlertDialog.Builder(getActivity());



        alert.setTitle(getResources().getString(R.string.info_dialog_title));

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.info_dialog_layout, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.accept_check);
        checkBox.setChecked(PreferenceManager.isMCUInfoDialog(getActivity()));


        alert.setView(view);
        // The listener is attached after setChecked, so the initial state is not written back.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.setMCUInfoDialog(true, context);
                } else {
                    PreferenceManager.setMCUInfoDialog(false, context);
                }
            }
        });


        alert.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }

        );

        alert.create().show();


    }

    /**
     * To replace the close icon of the action mode on pre lollipop versions (below API 21).
     */
    private void customizeActionModeCloseButton() {
        // Get the system defined Close icon
        int closeButtonId = Resources.getSystem().getIdentifier(
                "action_mode_close_button", "id", "android");
        // The framework id is looked up by name. If no such id exists, getIdentifier returns 0 and
        // findViewById finds nothing, so the app's own id is tried next.
        LinearLayout l = (LinearLayout) getActivity().findViewById(
                closeButtonId);


        // fall back to the support library close button and set the new image
        if (l == null)
            l = (LinearLayout) getActivity().findViewById(
                    R.id.action_mode_close_button);
        // Only the first child is changed, only when it exists, and it is cast to ImageView to set
        // the replacement icon.
        if (l.getChildCount() > 0 && l.getChildAt(0) != null) {
            ((ImageView) l.getChildAt(0))
                    .setImageResource(R.drawable.ab_back_mtrl_am_alpha);
        }
    }

    /**
     * Hands the whole current list, in its sorted order, to the compare screen. The action-mode
     * compare hands over only the selection.
     */
    public void onMenuShowList() {
        ((STMApplication) getActivity()
                .getApplication()).setCompareMCUList(resultMCUList);
        Intent i = new Intent(getActivity(),
                ActivitySTM8CompareResults.class);
        i.putExtra("TYPE", 2);
        startActivityForResult(i, 25);

    }

    /**
     * When refresh is true, shows the progress indicator, reads the stored column choice into
     * headers again, and reloads the rows or hides the table if no column is stored. When refresh
     * is false, it does nothing.
     */
    public void refreshTable(boolean refresh) {
        if (refresh) {
            try {
                rootView.findViewById(R.id.progressresults).setVisibility(
                        View.VISIBLE);
                getListHeaderData();

                showList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
