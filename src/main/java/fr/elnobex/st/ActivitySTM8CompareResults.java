/*
 * Shows the MCU records held by STMApplication as a table with a fixed header row and a fixed
 * part-number column, with sorting, column picking and actions on a selection. onCreate reads the
 * TYPE extra and builds headers from the saved column filter. getAndSetData then formats each
 * record into string rows on a worker thread and posts them to the UI thread, where the first load
 * creates FamilyNexusAdapter and later loads refresh it. Header taps resort resultMCUList and
 * reload. In VIEWLIST mode, long presses fill multyMap and open an action mode for favourites or a
 * new table of the chosen rows.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ActivitySTM8CompareResults extends BaseFragmentActivity {

    /**
     * Shown in normal use; hidden while the multi-select action mode is open so the action mode
     * bar takes its place, and shown again in onDestroyActionMode.
     */
    Toolbar mToolbar;
    /**
     * Null until the first background load finishes; runInUIThread uses that null to decide
     * between building the adapter through finishDisplay and just refreshing it.
     */
    private BaseTableAdapter baseTableAdapter;
    /**
     * Column titles in display order, with headers[0] always the part-number column. The adapter
     * reads it on every bind for column count, header text and sort arrows, and isHeaderSelected
     * matches against it when rows are built, so it must be rebuilt before rows are rebuilt.
     */
    private String[] headers;
    /**
     * Column widths in dp, in the same order as headers. Each MCUItem constructor overwrites it,
     * so it is only filled once at least one row has been built. getWidth scales it by density.
     */
    int[] widths;
    /**
     * Screen density factor read once in onCreate; getWidth and getHeight multiply dp sizes by it,
     * so on a 2.0 density screen a 130 dp column is 260 px wide.
     */
    private float density;
    /**
     * Holds a single MCUTypes bucket whose list is the current set of table rows. The same array
     * is the lock that keeps two background loads from building rows at the same time.
     */
    private MCUTypes[] familys;

    /**
     * Source records for the table, shared with the application object. Sorting reorders this list
     * in place, and the list index plus one is the table row used as a multyMap key and as a view
     * tag.
     */
    private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and every Runnable posted to it runs on the UI thread. The worker thread relies on
     * this to touch views and the row list.
     */
    private Handler mHandler = new Handler();
    /**
     * Lancer la prochaine tâche dans le Thread de l'UI
     */
    private Runnable runInUIThread;
    /**
     * Outcome of the latest load. It is reset to OK at the start of getAndSetData, set to FAILED
     * by the worker on an exception, and read by runInUIThread, which is posted after the worker
     * has finished writing it.
     */
    private ResponseCode err = ResponseCode.OK;

    private DBmethods dbMethods;
    /**
     * Current multi-selection, keyed by table row number (list index plus one), with the same
     * number as text for the value. Toggling a row adds or removes its key, and
     * onDestroyActionMode clears the whole map.
     */
    private HashMap<Integer, String> multyMap = new HashMap<Integer, String>();
    /**
     * Title of the column the list was last sorted by. It starts on "Part No", so the up arrow is
     * shown on the part-number header from the first draw.
     */
    private String _selectedColumn = "Part No";
    /**
     * Sort direction for _selectedColumn. A second tap on the same header flips it, and a tap on
     * another header resets it to true.
     */
    private boolean _ascending = true;
    /**
     * Titles chosen by getListHeaderData, in table order. It is cleared and refilled on every call
     * and copied into headers; showList treats an empty list as having no columns to show.
     */
    ArrayList<String> stringArrayList = new ArrayList<String>();
    private ActionMode mMode;
    private ActionMode.Callback mCallback;
    /**
     * True from the first long press until onDestroyActionMode. While set, a tap on a row toggles
     * its selection instead of opening the detail screen.
     */
    private boolean inAction = false;
    /**
     * Mode taken from the launching intent: it equals COMPARE or VIEWLIST. It decides which menu
     * items are visible, whether long press selects, and whether showList or getAndSetData does
     * the first load.
     */
    private int TYPE;

    private Runnable backgroundTask;
    Context context;
    /**
     * Set once the user confirms the column dialog, and returned to the caller by onBackPressed so
     * the caller can tell whether columns changed.
     */
    private boolean isColumnUpdated = false;

    /**
     * defaultTableHeaders holds the keys stored in the column filter and the "Part No" sort title.
     * columnSelectorHeaders holds the labels shown on screen for every column after Part No. Label
     * i lines up with key i + 1, so both arrays must keep the same order when a column is added or
     * moved.
     */
    private String[] columnSelectorHeaders, defaultTableHeaders = {"Part No",
            "Marketing Status", "Unit price for\n10Ku from US$", "Package", "Flash memory", "RAM", "EEPROM", "Frequency",
            "Temperature Min", "Temperature Max", "I/Os", "ADC 12bit Channels",
            "ADC 10bit Channels", "DAC 12bit Channels", "Timer 16bit",
            "Timer 8bit", "CAN", "SPI", "I2C", "UART", "USART",
            "LIN-UART"};
    /**
     * Widths in dp for each entry of defaultTableHeaders at the same index: index 0 is the
     * part-number column and index pos + 1 is the width for columnSelectorHeaders[pos].
     */
    private final Integer[] defaultWidths = {130, 140, 130, 160, 130, 110, 100, 100, 120, 120, 80,
            100, 100, 100, 110, 110, 80, 80, 80, 100, 100, 100};

    /**
     * Values of the TYPE extra. The compare action in this screen relaunches it with 2, which is
     * VIEWLIST.
     */
    private int COMPARE = 1, VIEWLIST = 2;
    /**
     * Only set in VIEWLIST mode. It is true when every column of defaultTableHeaders is in the
     * saved filter, and the Select/Unselect all button reads it to decide which way to switch all
     * columns.
     */
    boolean isColumnChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        context = ActivitySTM8CompareResults.this;
        try {
            // Labels are built from string resources at run time, so they follow the device
            // language, while the filter keys in defaultTableHeaders stay fixed.
            columnSelectorHeaders = new String[]{
                    getString(R.string.sample_and_buy_marketting_status_lable),
                    getString(R.string.evaluation_detail_unit_price)
                            + " " + getString(R.string.evaluation_detail_unit_price_currency),
                    getString(R.string.result_detail_package),
                    getString(R.string.flash_memory),
                    getString(R.string.ram),
                    getString(R.string.eeprom),
                    getString(R.string.frequency),
                    getString(R.string.temperature) + " "
                            + getString(R.string.min_detail),
                    getString(R.string.temperature) + " "
                            + getString(R.string.max_detail),
                    getString(R.string.perametric_search_io),
                    getString(R.string.adc12bit),
                    getString(R.string.adc10bit),
                    getString(R.string.dac12bit),
                    getString(R.string.timer16bit),
                    getString(R.string.timer8bit),
                    getString(R.string.can),
                    getString(R.string.sPI),
                    getString(R.string.i2C),
                    getString(R.string.uART),
                    getString(R.string.uSART),
                    getString(R.string.stm8_uART)};
            headers = new String[]{
                    getString(R.string.sample_and_buy_marketting_status_lable),
                    getString(R.string.evaluation_detail_unit_price)
                            + " " + getString(R.string.evaluation_detail_unit_price_currency),
                    getString(R.string.result_detail_package), "Program Memory",
                    "Data Memory",
                    getString(R.string.eeprom),
                    getString(R.string.frequency),
                    getString(R.string.temperature) + " "
                            + getString(R.string.min_detail),
                    getString(R.string.temperature) + " "
                            + getString(R.string.max_detail),
                    getString(R.string.perametric_search_io),
                    getString(R.string.adc12bit),
                    getString(R.string.adc10bit),
                    getString(R.string.dac12bit),
                    getString(R.string.timer16bit),
                    getString(R.string.timer8bit),
                    getString(R.string.can),
                    getString(R.string.sPI),
                    getString(R.string.i2C),
                    getString(R.string.uART),
                    getString(R.string.uSART),
                    getString(R.string.stm8_uART)};

            if (getIntent() != null) {
                // The TYPE extra is read before anything else that depends on the mode, including
                // getListHeaderData, which uses it to set isColumnChecked.
                TYPE = getIntent().getExtras().getInt("TYPE");
            }
            mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            mToolbar.setVisibility(View.VISIBLE);
            // Shared database helper from the application. Each background load opens and closes
            // it, and view binding queries it for favourites.
            dbMethods = STMApplication.getdBMethods();
            // Every row lives in this one bucket, so the adapter's family arithmetic always yields
            // one hidden title row followed by the devices.
            familys = new MCUTypes[]{new MCUTypes("STM")};
            density = getResources().getDisplayMetrics().density;
            // Both modes read the same list that the application stores for comparison; the
            // compare action fills it with the selected records before launching this screen
            // again.
            if (TYPE == COMPARE) {
                resultMCUList = ((STMApplication) getApplication()).getCompareMCUList();
            } else if (TYPE == VIEWLIST) {
                resultMCUList = ((STMApplication) getApplication()).getCompareMCUList();
            }
            // Must run after context and TYPE are set and before any load, because each row built
            // in getAndSetData keeps only the columns found in headers.
            getListHeaderData();

            // In VIEWLIST mode, showList first checks that at least one column is chosen. The
            // other mode loads straight away.
            if (TYPE == VIEWLIST) {
                showList();
            } else {
                getAndSetData();
            }
            // Drives the multi-select bar. The framework calls onCreateActionMode when
            // startActionMode runs and onDestroyActionMode when the mode ends, and the row click
            // handlers also call onDestroyActionMode themselves after finish.
            mCallback = new ActionMode.Callback() {
                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Resets every piece of selection state and redraws so the highlight
                    // backgrounds return to the alternating colours; mMode is set to null so the
                    // next long press starts a fresh mode.
                    inAction = false;
                    multyMap.clear();
                    baseTableAdapter.notifyDataSetChanged();
                    mMode = null;
                    mToolbar.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    mode.getMenuInflater().inflate(R.menu.menu_multy_context_table_list, menu);
                    mToolbar.setVisibility(View.GONE);
                    // A bare count shown at once. setActionModeTitle replaces it with the labelled
                    // text right after startActionMode returns.
                    mode.setTitle("" + multyMap.size());
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        // Adds or removes the selected rows as favourites; the selection and the
                        // action mode stay open afterwards.
                        case R.id.menu_multy_fav:
                            try {
                                checkAddOrRemoveMultipleFavorites();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        case R.id.menu_compare:
                            try {
                                // Keys are sorted so the new table lists the chosen parts in the
                                // order they appear here rather than in hash order. For example,
                                // selecting rows 3, then 1, gives records at indexes 0 and 2, in
                                // that order.
                                ArrayList<Integer> keyList = new ArrayList<Integer>(multyMap.keySet());
                                java.util.Collections.sort(keyList);
                                Log.d("multyMap", "" + keyList);

                                ArrayList<MCU> resMCULIst = new ArrayList<>();
                                for (int i : keyList) {
                                    try {
                                        // Turns the 1-based row key back into a list index; a key
                                        // with no matching record is logged and skipped, so the
                                        // rest of the selection is still used.
                                        resMCULIst.add(resultMCUList.get(i - 1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                ((STMApplication) getApplication()).setCompareMCUList(resMCULIst);
                                // Opens another instance of this activity on the new list with
                                // TYPE 2 (VIEWLIST). The current screen stays on the back stack.
                                Intent i = new Intent(getApplicationContext(), ActivitySTM8CompareResults.class);
                                i.putExtra("TYPE", 2);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        default:
                            break;
                    }
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returns false because the menu built in onCreateActionMode never changes
                    // while the mode is open.
                    return false;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the singular resource for exactly one selected row and the plural one otherwise,
     * including zero. mMode must be non-null; callers check it first.
     */
    private void setActionModeTitle() {
        try {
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
     * Toggles favourites for the whole selection as a group. If any selected part is not yet a
     * favourite, every missing one is added. Only when all are already favourites are they all
     * removed. With an empty selection nothing is changed, but the removed message is still shown.
     */
    private void checkAddOrRemoveMultipleFavorites() {
        try {
            // The first pass only decides the direction and stops at the first part that is not a
            // favourite; a row whose lookup throws is skipped and does not count.
            boolean needToadd = false;
            for (int i : multyMap.keySet()) {
                try {
                    Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN()));
                    if (dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN())) {
                        continue;
                    } else {
                        needToadd = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("needToadd", "" + needToadd);
            if (needToadd) {
                try {

                    // The add pass checks each part again so parts that are already favourites are
                    // not added twice.
                    for (int i : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN()));
                            if (!dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN())) {
                                dbMethods.addFavoriteMCU(resultMCUList.get(i - 1).getRPN());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // One message for the whole group, shown even if some single inserts failed
                    // and were only logged.
                    Toast.makeText(getApplicationContext(), getString(R.string.result_detail_add), Toast.LENGTH_LONG)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    for (int i : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN()));
                            if (dbMethods.getFavMCUExist(resultMCUList.get(i - 1).getRPN())) {
                                dbMethods.deleteFavMCU(resultMCUList.get(i - 1).getRPN());

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Redraws the table so the favourite star in the part-number column follows the new
            // database state.
            baseTableAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the visible table headers from the columns saved in the filter
    private void getListHeaderData() {
        // Starting from empty makes the method safe to call repeatedly, from onCreate, from the OK
        // button and from Select/Unselect all, without stacking duplicate titles.
        stringArrayList.clear();
        boolean check = false;
        for (int i = 0; i < defaultTableHeaders.length; i++) {
            // The filter is always checked by the fixed key from defaultTableHeaders, while the
            // shown title for columns after the first is the label at i - 1 in
            // columnSelectorHeaders.
            if (PreferenceManager
                    .isSTM8ColumnExistsinFilter(defaultTableHeaders[i].toString(), context)) {
                // Index 0 keeps its own fixed text, so the first title matches the "Part No"
                // literal that sorting checks.
                if (i == 0) {
                    if (!stringArrayList
                            .contains(defaultTableHeaders[i].toString()))
                        stringArrayList.add(defaultTableHeaders[i].toString());
                }
                else {
                    if (!stringArrayList
                            .contains(columnSelectorHeaders[i - 1].toString()))
                        stringArrayList.add(columnSelectorHeaders[i - 1]
                                .toString());
                }
            } else {
                // In VIEWLIST mode, any column missing from the filter marks the set as not fully
                // checked.
                if (TYPE == VIEWLIST)
                    check = true;
            }
        }

        // isColumnChecked is only updated in VIEWLIST mode; in the other mode it keeps its
        // previous value.
        if (TYPE == VIEWLIST) {
            if (check)
                isColumnChecked = false;
            else
                isColumnChecked = true;

        }
        // Headers follow the order of defaultTableHeaders, not the order in which columns were
        // switched on, which keeps them aligned with the order MCUItem uses to build row data.
        headers = stringArrayList.toArray(new String[stringArrayList.size()]);

    }

    /**
     * Guards the load: with no chosen columns, the table and the progress spinner are hidden and
     * no load is started.
     */
    private void showList() {
        TableFixHeaders tableFixHeaders1;
        tableFixHeaders1 = (TableFixHeaders) findViewById(R.id.table);
        // stringArrayList is the list just built by getListHeaderData, so it must be called after
        // that method.
        if (stringArrayList.size() != 0) {
            tableFixHeaders1.setVisibility(View.VISIBLE);
            getAndSetData();
        } else {
            tableFixHeaders1.setVisibility(View.GONE);
            findViewById(R.id.progressresults).setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_table_list, menu);
        // Save and info are hidden in both modes; the column picker is only offered when TYPE is
        // not COMPARE.
        if (TYPE == COMPARE) {
            menu.findItem(R.id.action_save).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_reset_column).setVisible(false);

        } else {
            menu.findItem(R.id.action_save).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_reset_column).setVisible(true);

        }

        return true;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed so it returns the same result to
            // the caller as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_reset_column:
                try {
                    // On the first use since login the filter is seeded so that every column of
                    // defaultTableHeaders is on, which makes the dialog open with all boxes
                    // checked.
                    if (!PreferenceManager
                            .isSTM8ColumnFilterFirstLaunchAfterLogin(context)) {
                        PreferenceManager
                                .setSTM8ColumnFilterFirstLaunchAfterLogin(
                                        true, context);
                        PreferenceManager.setSTM8MultipleColumnFilter(
                                defaultTableHeaders, ActivitySTM8CompareResults.this,
                                true);
                    }

                    // The dialog list shows the localized labels; each row maps to a filter key at
                    // position + 1 inside the adapter, so Part No never appears there and cannot
                    // be switched off.
                    final CustomDialogColumnAdapter adap = new CustomDialogColumnAdapter(
                            ActivitySTM8CompareResults.this, columnSelectorHeaders);
                    AlertDialog.Builder alertDialogBuilder;
                    // The custom dialog style is only applied from Lollipop on; older versions use
                    // the default builder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertDialogBuilder = new AlertDialog.Builder(
                                ActivitySTM8CompareResults.this, R.style.AlertDialogCustom);
                    } else {
                        alertDialogBuilder = new AlertDialog.Builder(
                                ActivitySTM8CompareResults.this);
                    }
                    LayoutInflater inflater = LayoutInflater
                            .from(ActivitySTM8CompareResults.this);
                    View view = inflater.inflate(
                            R.layout.column_selector_dialog_layout, null);
                    ListView lv = (ListView) view.findViewById(R.id.listView);
                    lv.setAdapter(adap);
                    alertDialogBuilder.setView(view);
                    alertDialogBuilder.setTitle(getString(R.string.column_selector_dialog_title));
                    // Both buttons get null listeners here and real ones after show(). A listener
                    // set directly on the button replaces the default click handling, so
                    // Select/Unselect all leaves the dialog open and OK dismisses it only through
                    // its own handler.
                    alertDialogBuilder.setPositiveButton("OK", null);
                    alertDialogBuilder.setNegativeButton(
                            "Select/Unselect all", null);
                    final Dialog dialog = alertDialogBuilder.create();
                    dialog.show();
                    // getButton only returns the buttons after show() has created the dialog
                    // views, which is why this lookup comes after dialog.show().
                    final Button Addbutton = ((AlertDialog) dialog)
                            .getButton(AlertDialog.BUTTON_POSITIVE);
                    final Button Backbutton = ((AlertDialog) dialog)
                            .getButton(AlertDialog.BUTTON_NEGATIVE);
                    // Each checkbox writes the filter as soon as it is toggled, but the table
                    // itself changes only when OK rebuilds headers and reloads the rows.
                    Addbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getListHeaderData();
                            showList();
                            dialog.dismiss();
                            // Marks that columns changed so onBackPressed reports it to the
                            // caller.
                            isColumnUpdated = true;
                        }
                    });
                    Backbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Refreshes isColumnChecked from the filter first. If all columns are
                            // on, all but Part No are turned off, and otherwise all are turned on. The list
                            // then redraws its checkboxes from the filter. The table keeps its
                            // headers until OK rebuilds its rows.
                            String[] shownHeaders = headers;
                            getListHeaderData();
                            headers = shownHeaders;
                            if (!isColumnChecked) {
                                PreferenceManager.setSTM8MultipleColumnFilter(
                                        defaultTableHeaders, context, true);
                            } else {
                                PreferenceManager.setSTM8MultipleColumnFilter(
                                        defaultTableHeaders, context, false);
                            }
                            adap.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                }
                // The reset item is always treated as handled, even if building the dialog failed
                // and the exception was swallowed.
                return true;

            default:

        }

        // Items not handled above, including the bare default case, go to the framework's
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts an asynchronous reload of all table rows from resultMCUList. It is called after the
     * first setup, after a sort and after the column dialog. It returns at once; the table updates
     * later through runInUIThread on the main thread.
     */
    public void getAndSetData() {
        // The spinner stays visible until runInUIThread hides it, on success only.
        findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
        // Cleared here so a failure from an earlier load does not affect this one.
        err = ResponseCode.OK;

        backgroundTask = new Runnable() {
            @Override
            public void run() {
                // Serialises whole loads. A second call, for example a quick re-sort, waits here
                // until the first worker has built its rows and posted them.
                synchronized (familys) {
                try {
                    // A local list keeps the worker from touching the adapter's data while the UI
                    // thread may be drawing it.
                    final ArrayList<MCUItem> mcuItems = new ArrayList<>();
                    Log.i("SIZe----", "" + resultMCUList.size());
                    // Opened once for all rows and closed once they are built.
                    dbMethods.openDataBase();
                    for (int i = 0; i < resultMCUList.size(); i++) {
                        try {
                            // Quotes are doubled so the part number stays inside the SQL literal
                            String query = "SELECT DISTINCT packageName FROM Package Where ID LIKE '"
                                    + String.valueOf(resultMCUList.get(i).getRPN()).replace("'", "''")
                                    + "' ORDER BY packageName";
                            // Each record gets its own query on the already open database; a
                            // failure for one record is logged in the inner catch and only that
                            // row is left out.
                            ArrayList<String> packages = dbMethods.getPackagesOfSelectedFamilyAsOpenDb(query);
                            // Package names are joined with line breaks in query order, so
                            // packages A and B give "A\nB" and a single package gives just its
                            // name; with no rows the cell is an empty string.
                            String packageStr = "";
                            for (int j = 0; j < packages.size(); j++) {
                                if (j == 0) {
                                    packageStr = packages.get(j);
                                } else {
                                    packageStr = packageStr + "\n"
                                            + packages.get(j);
                                }
                            }

                            String marketingStatus, partNumber, flash, ram, dataEprom, freq, temperatureMax, temperatureMin, iONb, price, adc12bit, adc16bit, dac12bit,
                                    comp, opamp, timer16bit, timer32bit, iTRIM, can
                                    , spi, i2C, i2S, sAI, sDIO, uART, uSART, linUART,
                                    usb, uSBotgfs, uSBotghs, cortexEvent, dCMI, ethernet, fMC,
                                    hDMI, lCD, tDC, rTC, TouchSensing;

                            // The part-number cell is the RPN, plus the core text with "ARM"
                            // removed when the core is not empty. getFirstBody later takes only
                            // the text before the first whitespace when it checks favourites.
                            partNumber = resultMCUList.get(i).getRPN();
                            marketingStatus = resultMCUList.get(i).getMarketingStatus();
                            if (!resultMCUList.get(i).getCore().isEmpty())
                                partNumber += resultMCUList.get(i).getCore().replace("ARM", "");
                            // Numeric fields follow one rule: zero is shown as "-", and any other
                            // value is the number, a space and its unit string. For example, a
                            // flash of 64 shows as "64" followed by the kb resource, and a flash
                            // of 0 shows "-".
                            flash = resultMCUList.get(i).getFlash() != 0 ? resultMCUList
                                    .get(i).getFlash()
                                    + " " + getResources().getString(R.string.kb) : "-";
                            ram = resultMCUList.get(i).getRam() != 0 ? resultMCUList.get(i)
                                    .getRam()
                                    + " " + getResources().getString(R.string.kb) : "-";
                            dataEprom = resultMCUList.get(i)
                                    .getDataEprom() != 0 ? resultMCUList.get(i)
                                    .getDataEprom()
                                    + " " + getResources().getString(R.string.bytes) : "-";
                            freq = resultMCUList.get(i).getFrequency() != 0 ? resultMCUList
                                    .get(i).getFrequency()
                                    + " "
                                    + getResources().getString(R.string.mhz) : "-";
                            temperatureMax = resultMCUList
                                    .get(i).getTemperatureMax() != 0 ? resultMCUList
                                    .get(i).getTemperatureMax()
                                    + " "
                                    + getResources().getString(
                                    R.string.temperature_unit) : "-";
                            temperatureMin = resultMCUList
                                    .get(i).getTemperatureMin() != 0 ? resultMCUList
                                    .get(i).getTemperatureMin()
                                    + " "
                                    + getResources().getString(
                                    R.string.temperature_unit) : "-";
                            // Count-style fields have no unit: a count of 12 shows "12" and a
                            // count of 0 shows "-".
                            iONb = resultMCUList.get(i).getiONb() != 0 ? ""
                                    + resultMCUList.get(i).getiONb() : "-";
                            // The price is rounded to three decimals by scaling to thousandths:
                            // 1.23456 becomes round(1234.56) = 1235, then 1235 / 1000.0 = 1.235.
                            // The double is then printed with its usual string form.
                            price = resultMCUList.get(i).getPublic_price() != 0 ? ""
                                    + (Math.round(resultMCUList.get(i).getPublic_price() * 1000.0)) / 1000.0 : "-";

                            adc12bit = resultMCUList.get(i).getAdc12bit() != 0 ? ""
                                    + resultMCUList.get(i).getAdc12bit() : "-";
                            adc16bit = resultMCUList.get(i).getAdc10bit() != 0 ? ""
                                    + resultMCUList.get(i).getAdc10bit() : "-";

                            dac12bit = resultMCUList.get(i).getDac12bit() != 0 ? ""
                                    + resultMCUList.get(i).getDac12bit() : "-";
                            comp = resultMCUList.get(i).getComp() != 0 ? ""
                                    + resultMCUList.get(i).getComp() : "-";
                            opamp = resultMCUList.get(i).getOpamp() != 0 ? ""
                                    + resultMCUList.get(i).getOpamp() : "-";

                            timer16bit = resultMCUList.get(i).getTimer16bit() != 0 ? ""
                                    + resultMCUList.get(i).getTimer16bit() : "-";
                            timer32bit = resultMCUList.get(i).getTimer8bit() != 0 ? ""
                                    + resultMCUList.get(i).getTimer8bit() : "-";
                            // Yes/no flags are never shown as "-"; they always get a leading space
                            // plus the yes or no resource string.
                            iTRIM = resultMCUList.get(i).isiRTIM() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            can = resultMCUList.get(i).getCan() != 0 ? ""
                                    + resultMCUList.get(i).getCan() : "-";
                            spi = resultMCUList.get(i).getsPI() != 0 ? ""
                                    + resultMCUList.get(i).getsPI() : "-";
                            i2C = resultMCUList.get(i).getI2C() != 0 ? ""
                                    + resultMCUList.get(i).getI2C() : "-";
                            i2S = resultMCUList.get(i).getI2S() != 0 ? ""
                                    + resultMCUList.get(i).getI2S() : "-";
                            sAI = resultMCUList.get(i).getsAI() != 0 ? " "
                                    + resultMCUList.get(i).getsAI() : "-";
                            sDIO = resultMCUList.get(i).issDIO() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            uART = resultMCUList.get(i).getuART() != 0 ? ""
                                    + resultMCUList.get(i).getuART() : "-";
                            uSART = resultMCUList.get(i).getuSART() != 0 ? ""
                                    + resultMCUList.get(i).getuSART() : "-";
                            linUART = resultMCUList.get(i).getLinUART() != 0 ? ""
                                    + resultMCUList.get(i).getLinUART() : "-";
                            usb = resultMCUList.get(i).isUSB() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            uSBotgfs = resultMCUList.get(i).isuSBotgfs() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            uSBotghs = resultMCUList.get(i).isuSBotghs() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            cortexEvent = resultMCUList.get(i).isCortex_event() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            dCMI = resultMCUList.get(i).isdCMI() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            // Unlike the other count fields, Ethernet is shown as its raw number,
                            // including 0.
                            ethernet = resultMCUList.get(i).getEthernet() + "";
                            fMC = resultMCUList.get(i).isfMC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            hDMI = resultMCUList.get(i).ishDMI() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            lCD = resultMCUList.get(i).islCD() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            tDC = resultMCUList.get(i).islTDC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            rTC = resultMCUList.get(i).isrTC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            TouchSensing = resultMCUList.get(i).isTouchSensing() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            // Every field is passed in, but the constructor keeps only those whose
                            // columns are in headers, in header order.
                            mcuItems.add(new MCUItem(partNumber, marketingStatus, packageStr, flash,
                                    ram, dataEprom, freq, temperatureMin,
                                    temperatureMax, iONb, price, adc12bit,
                                    adc16bit, dac12bit, comp, opamp, timer16bit,
                                    timer32bit, iTRIM, can, spi, i2C, i2S,
                                    sAI, sDIO, uART, uSART, linUART,
                                    usb, uSBotgfs, uSBotghs, cortexEvent, dCMI, ethernet,
                                    fMC, hDMI, lCD, tDC, rTC, TouchSensing));
                            // Stores the joined package text on the record so the Package sort in
                            // filterBasedOnIndex can compare it through getName; that sort
                            // therefore depends on a load having already run.
                            resultMCUList.get(i).setName(packageStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rows are built in a local list and swapped in on the UI thread after the
                    // loop, replacing the previous load.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is swapped on the UI thread because the adapter reads it
                            // there. Since this Runnable is posted before runInUIThread, the
                            // looper's order ensures the rows are in place before the table is
                            // refreshed.
                            familys[0].list.clear();
                            familys[0].list.addAll(mcuItems);
                        }
                    });
                    // Closed after all rows are built. If a record throws, only its inner catch
                    // runs and the loop goes on; an exception outside that loop skips the close
                    // and marks the load as FAILED.
                    dbMethods.close();
                } catch (Exception e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // Posted in every case, success or failure, so the UI thread always hears about
                // the outcome of the load.
                mHandler.post(runInUIThread);
                }
            }
        };
        runInUIThread = new Runnable() {
            @Override
            public void run() {
                switch (err) {
                    case OK:
                        // After the first load the adapter exists, so it is only told the data
                        // changed; otherwise finishDisplay builds the adapter, which also hides
                        // the spinner.
                        if (baseTableAdapter != null) {
                            findViewById(R.id.progressresults).setVisibility(View.GONE);
                            baseTableAdapter.notifyDataSetChanged();
                        } else {
                            finishDisplay();
                        }
                        break;
                    // On failure the spinner is left visible and the table keeps whatever rows it
                    // had before.
                    case FAILED:
                        Toast.makeText(ActivitySTM8CompareResults.this, "An error occurred",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case WARNING:
                        Toast.makeText(ActivitySTM8CompareResults.this, "Could not load image",
                                Toast.LENGTH_SHORT).show();
                    case ERR_CONNEXION:
                        Toast.makeText(ActivitySTM8CompareResults.this,
                                "Connection failed",
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };
        // A new plain thread is created for every load; the synchronized block above keeps their
        // row-building from overlapping.
        new Thread(backgroundTask).start();
    }

    /**
     * Builds the adapter the first time data is ready. It must run on the UI thread after the rows
     * are in familys, because attaching the adapter makes the table bind at once.
     */
    public void finishDisplay() {
        try {
            findViewById(R.id.progressresults).setVisibility(View.GONE);
            // The title shows the number of records, not the number of visible columns.
            getSupportActionBar().setTitle(resultMCUList.size() + " " + getString(R.string.results));
            TableFixHeaders tableFixHeaders1 = (TableFixHeaders) findViewById(R.id.table);
            baseTableAdapter = new ActivitySTM8CompareResults.FamilyNexusAdapter(this);
            tableFixHeaders1.setAdapter(baseTableAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the fixed-header table onto familys and headers. Row -1 and column -1 are the fixed
     * header row and part-number column. Row 0 is the family title row, given zero height. Rows
     * 1..n are devices, with row r showing familys[0] item r - 1.
     */
    public class FamilyNexusAdapter extends BaseTableAdapter {
        public FamilyNexusAdapter(Context context) {
        }

        @Override
        public int getRowCount() {
            // One extra row for the family title row at row 0, which getHeight gives zero height.
            return resultMCUList.size() + 1;
        }

        @Override
        public int getColumnCount() {
            // Column -1 shows headers[0], so the scrollable columns are the remaining
            // headers.length - 1 titles; with three headers, columns 0 and 1 show headers[1] and
            // headers[2].
            return headers.length - 1;
        }

        @Override
        public View getView(final int row, final int column, View convertView, ViewGroup parent) {
            final View view;

            // View ids mark the cell kind for the click handlers: 1 for header cells, 2 for the
            // part-number column and 3 for body cells. Family title cells keep the id from their
            // layout.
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
                    throw new RuntimeException("wtf?");
            }
            try {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A part-number or body cell carries its row number as its tag, and a
                        // header cell carries its title; the tag is parsed back to pick the record
                        // or the sort column.
                        if (view.getId() == 2 || (view.getId() == 3 && view.getTag() != null)) {
                            try {
                                // In COMPARE mode a tap always opens the detail screen for that
                                // row's record; there is no selection mode there.
                                if (TYPE == COMPARE) {
                                    ((STMApplication) getApplication())
                                            .setSelctedMCU(resultMCUList.get(Integer.parseInt(view.getTag().toString()) - 1));
                                    Intent mus = new Intent(
                                            getApplicationContext(),
                                            ResultDetailActivity.class);
                                    startActivity(mus);
                                } else {
                                    if (!inAction) {
                                        ((STMApplication) getApplication())
                                                .setSelctedMCU(resultMCUList.get(Integer.parseInt(view.getTag().toString()) - 1));
                                        Intent mus = new Intent(
                                                getApplicationContext(),
                                                ResultDetailActivity.class);
                                        startActivity(mus);
                                    } else {
                                        // While selecting, a tap toggles the row, so tapping a
                                        // selected row again removes it.
                                        if (multyMap.containsKey(Integer.parseInt(view.getTag().toString()))) {
                                            multyMap.remove(Integer.parseInt(view.getTag().toString()));
                                        } else {
                                            multyMap.put(Integer.parseInt(view.getTag().toString()), view.getTag().toString());
                                        }
                                        // The action mode is started only once; later taps just
                                        // update its title. Before Lollipop the close button image
                                        // is replaced after the mode appears.
                                        if (multyMap.size() > 0) {
                                            if (mMode == null) {
                                                mMode = startActionMode(mCallback);
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                                    customizeActionModeCloseButton();
                                                }
                                            }
                                            if (mMode != null) {
                                                setActionModeTitle();
                                            }
                                        } else {
                                            // Removing the last selected row ends the mode, which
                                            // resets inAction and lets taps open details again.
                                            mMode.finish();
                                            mCallback.onDestroyActionMode(mMode);
                                        }
                                        // Redraws so the selection highlight in getFirstBody and
                                        // getBody follows multyMap.
                                        notifyDataSetChanged();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (view.getId() == 1 && view.getTag() != null) {
                            filterBasedOnIndex(view.getTag().toString());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press starts or extends a selection only in VIEWLIST mode and only
                        // on row cells.
                        if (TYPE == VIEWLIST && (view.getId() == 2 || view.getId() == 3)) {
                            try {
                                // Set before the toggle so later short taps also toggle rows
                                // instead of opening details.
                                inAction = true;
                                if (multyMap.containsKey(Integer.parseInt(view.getTag().toString()))) {
                                    multyMap.remove(Integer.parseInt(view.getTag().toString()));
                                } else {
                                    multyMap.put(Integer.parseInt(view.getTag().toString()), view.getTag().toString());
                                }
                                if (multyMap.size() > 0) {
                                    if (mMode == null) {
                                        mMode = startActionMode(mCallback);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                            customizeActionModeCloseButton();
                                        }
                                    }
                                    // Hides the toolbar even when the mode already existed, so
                                    // both bars are never shown together.
                                    mToolbar.setVisibility(View.GONE);
                                    if (mMode != null) {
                                        setActionModeTitle();
                                    }
                                } else {
                                    mMode.finish();
                                    mCallback.onDestroyActionMode(mMode);
                                }
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Returns true only when the press was handled, which consumes it so the
                        // same press does not also fire a short click.
                        return TYPE == VIEWLIST && (view.getId() == 2 || view.getId() == 3);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            return view;
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            View view;
            TextView textView;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            } else {
                view = convertView;
            }

            textView = (TextView) view.findViewById(android.R.id.text1);
            // The corner cell shows the first header. Its tag is the title, so a tap there sorts
            // by part number.
            textView.setText(headers[0]);
            view.setTag(headers[0]);
            final ImageView selectedArrow = (ImageView) view.findViewById(R.id.imageView1);

            // The arrow appears only on the sorted column, pointing up for ascending and down for
            // descending; the other headers hide it while keeping its space.
            if (_selectedColumn.equals(headers[0])) {
                selectedArrow.setVisibility(View.VISIBLE);
                if (_ascending) {
                    selectedArrow.setImageResource(R.drawable.uparrow);
                } else {
                    selectedArrow.setImageResource(R.drawable.downarrow);
                }
            } else {
                selectedArrow.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            View view;
            TextView textView;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            } else {
                view = convertView;
            }

            textView = (TextView) view.findViewById(android.R.id.text1);
            // Header column c shows headers[c + 1] because column -1 takes headers[0]. The title
            // is also the tag that filterBasedOnIndex receives.
            textView.setText(headers[column + 1]);
            view.setTag(headers[column + 1]);

            final ImageView selectedArrow = (ImageView) view.findViewById(R.id.imageView1);

            if (_selectedColumn.equals(headers[column + 1])) {
                selectedArrow.setVisibility(View.VISIBLE);
                if (_ascending) {
                    selectedArrow.setImageResource(R.drawable.uparrow);
                } else {
                    selectedArrow.setImageResource(R.drawable.downarrow);
                }
            } else {
                selectedArrow.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Draws the fixed part-number cell for a device row: favourite star, selection or zebra
         * background, and the text of data[0].
         */
        private View getFirstBody(final int row, int column, View convertView, ViewGroup parent) {
            final View view;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            } else {
                view = convertView;
            }
            try {
                // The favourite lookup uses the text before the first whitespace in the
                // part-number cell. If the lookup throws, only the star and background update is
                // skipped; the text is still set below.
                String[] rpnsplit = getDevice(row).data[column + 1].split("\\s");
                if (dbMethods.getFavMCUExist(rpnsplit[0])) {
                    view.findViewById(R.id.imageView_fav).setVisibility(
                            View.VISIBLE);
                } else {
                    view.findViewById(R.id.imageView_fav).setVisibility(
                            View.INVISIBLE);
                }
                // Selected rows use the highlight; others alternate by row parity, so rows 1, 3
                // and 5 share one colour and rows 2 and 4 the other.
                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
                } else {
                    view.setBackgroundResource(row % 2 == 0 ? R.drawable.bd_table_first_item_color1
                            : R.drawable.bd_table_first_item_color2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getDevice(row).data[column + 1]);
            // The row number tag is what the click handlers parse; minus one it is the index in
            // resultMCUList.
            view.setTag("" + row);
            return view;
        }

        /**
         * Draws a scrollable body cell with the same background rule as the part-number column and
         * the text of data[column + 1], so column 0 shows data[1].
         */
        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            View view;
            TextView textView;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            } else {
                view = convertView;
            }
            try {
                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
                } else {
                    view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
                            : R.drawable.bg_table_color2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getDevice(row).data[column + 1]);
            view.setTag("" + row);
            return view;
        }

        /**
         * Draws the family title cell, but since getHeight gives its row zero height it takes no
         * visible space.
         */
        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            View view;
            TextView textView;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            } else {
                view = convertView;
            }

            // Only the fixed column of the title row shows the family name; its other cells are
            // blank.
            String title = column == -1 ? getFamily(row).name : "";
            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(title);
            return view;

        }

        /**
         * Width in pixels for a column. Column c uses widths[c + 1], so column -1 uses the
         * part-number width. A zero entry falls back to widths[0], and any exception, such as
         * widths not yet built, falls back to defaultWidths[0] scaled.
         */
        @Override
        public int getWidth(int column) {
            try {
                if (widths[column + 1] != 0) {
                    return Math.round(widths[column + 1] * ActivitySTM8CompareResults.this.density);
                } else {
                    return Math.round(widths[0] * ActivitySTM8CompareResults.this.density);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return Math.round(defaultWidths[0] * ActivitySTM8CompareResults.this.density);
            }
        }

        @Override
        public int getHeight(int row) {
            // The header row and device rows are 60 dp tall, and the family title row is 0 dp,
            // which hides it. At density 1.5 a row is round(90.0) = 90 px.
            return Math.round((row == -1 || (!isFamily(row)) ? 60 : 0) * ActivitySTM8CompareResults.this.density);
        }

        /**
         * Cell kind by position: corner is 0, other header cells 1, the family title row 4, the
         * fixed column of a device row 2, and other device cells 3. getView relies on these
         * numbers.
         */
        @Override
        public int getItemViewType(int row, int column) {
            if (row == -1 && column == -1) {
                return 0;
            }

            if (row == -1) {
                return 1;
            }

            if (isFamily(row)) {
                return 4;
            }

            if (column == -1) {
                return 2;
            }

            return 3;
        }

        // Each family takes one title row followed by its devices
        private boolean isFamily(int row) {
            // With one family of n items, row 0 leaves the loop at once and returns true. Any row
            // from 1 to n ends below zero after one step, since r - (n + 1) is negative, so it
            // returns false.
            int i = 0;

            while (row > 0) {
                row -= familys[i++].size() + 1;
            }

            return row == 0;
        }

        /**
         * Walks the buckets, taking size + 1 rows for each, until the row falls inside one; with a
         * single bucket every row from 0 to n returns familys[0].
         */
        private MCUTypes getFamily(int row) {
            int i = 0;
            while (row >= 0) {
                row -= familys[i++].size() + 1;
            }
            return familys[i - 1];
        }

        /**
         * Converts a table row to an item: with n = 3 and row 2, one step gives 2 - 4 = -2 and i =
         * 1, so the item is get(-2 + 3) = get(1). Row r always maps to index r - 1, matching the
         * tag rule used by the click handlers.
         */
        private MCUItem getDevice(int row) {
            int i = 0;

            while (row >= 0) {
                row -= familys[i++].size() + 1;
            }

            return familys[i - 1].get(row + familys[i - 1].size());
        }

        @Override
        public int getViewTypeCount() {
            // The table library needs at least as many view types as getItemViewType returns, and
            // that is 0 to 4, so the count never drops below five.
            return headers.length < 5 ? 5 : headers.length;
        }
    }

    /**
     * A named group of table rows; its list is only changed inside the Runnable that getAndSetData
     * posts to the UI thread.
     */
    private class MCUTypes {

        private final String name;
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
     * One table row as display strings. Its constructor chooses and orders the cells from the
     * current headers, and it also rewrites the activity's widths field to match.
     */
    private class MCUItem {
        /**
         * Cell texts in column order; data[0] is the part number and data[k] belongs under
         * headers[k].
         */
        private String[] data;
        ArrayList<String> dataList = new ArrayList<String>();
        ArrayList<Integer> widthList = new ArrayList<Integer>();

        private MCUItem(String partNumber, String marketingStatus, String packageName,
                        String flash, String ram, String dataEprom, String freq,
                        String temperatureMin, String temperatureMax, String iONb,
                        String price, String adc12bit, String adc16bit,
                        String dac12bit, String comp, String opamp,
                        String timer16bit, String timer32bit, String irTRIM,
                        String can, String spi, String i2C, String i2S,
                        String sAI, String sDIO, String uART, String uSART,
                        String linUART, String usb, String uSBotgfs, String uSBotghs, String cortexEvent, String dCMI,
                        String ethernet, String fMC, String hDMI, String lCD,
                        String tDC, String rTC, String TouchSensing) {
            // The part-number cell and its width always come first, whatever the filter says.
            dataList.add(partNumber);
            widthList.add(defaultWidths[0]);
            // Walking columnSelectorHeaders in its fixed order, the same order getListHeaderData
            // uses, keeps each value under its header. For example, with Package and RAM chosen,
            // data is part number, package, RAM and widths is 130, 160, 110.
            for (int pos = 0; pos < columnSelectorHeaders.length; pos++) {
                // Matching is by substring: a label counts as chosen if any entry of headers
                // contains it.
                if (isHeaderSelected(columnSelectorHeaders[pos])) {
                    if (pos == 0) {
                        dataList.add(marketingStatus);
                    } else if (pos == 1)
                        dataList.add(price);
                    else if (pos == 2)
                        dataList.add(packageName);
                    else if (pos == 3)
                        dataList.add(flash);
                    else if (pos == 4)
                        dataList.add(ram);
                    else if (pos == 5)
                        dataList.add(dataEprom);
                    else if (pos == 6)
                        dataList.add(freq);
                    else if (pos == 7)
                        dataList.add(temperatureMin);
                    else if (pos == 8)
                        dataList.add(temperatureMax);
                    else if (pos == 9)
                        dataList.add(iONb);
                    else if (pos == 10)
                        dataList.add(adc12bit);
                    else if (pos == 11)
                        dataList.add(adc16bit);
                    else if (pos == 12)
                        dataList.add(dac12bit);
                    else if (pos == 13)
                        dataList.add(timer16bit);
                    else if (pos == 14)
                        dataList.add(timer32bit);
                    else if (pos == 15)
                        dataList.add(can);
                    else if (pos == 16)
                        dataList.add(spi);
                    else if (pos == 17)
                        dataList.add(i2C);
                    else if (pos == 18)
                        dataList.add(uART);
                    else if (pos == 19)
                        dataList.add(uSART);
                    else if (pos == 20)
                        dataList.add(linUART);

                    // The width is appended together with the value, so widths and data always
                    // have the same length.
                    widthList.add(defaultWidths[pos + 1]);
                }
            }
            // Every row writes the same array, because the choice depends only on headers; the
            // last row built leaves the final value, and an empty record list leaves widths
            // unchanged.
            widths = new int[widthList.size()];
            for (int i = 0; i < widthList.size(); i++) {
                widths[i] = widthList.get(i);
            }
            data = dataList.toArray(new String[dataList.size()]);


        }
    }

    /**
     * Feeds the column-picker dialog. Each row is a checkbox for one column label, and toggling it
     * writes the matching fixed key to the saved filter at once.
     */
    public class CustomDialogColumnAdapter extends BaseAdapter {

        private Context context;
        String[] items;

        private LayoutInflater inflater;

        CustomDialogColumnAdapter(Context context, String[] items) {
            this.items = items;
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
            // Returns the position itself; the dialog reads only the views, never the items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // A new row view is inflated on every call and no convertView is reused, so each
            // checkbox is tied only to the position it was built for.
            View v = inflater.inflate(R.layout.column_selector_dialog_item,
                    parent, false);

            final ViewHolder holder = new ViewHolder();

            holder.itemCheck = (CheckBox) v.findViewById(R.id.column_name_cb);
            holder.itemCheck.setText(items[position]);
            // The label at position p is checked against key p + 1 of defaultTableHeaders,
            // skipping Part No. Select/Unselect all changes the filter and then notifies this
            // adapter, so the rows redraw their boxes from the filter here.
            if (PreferenceManager.isSTM8ColumnExistsinFilter(
                    defaultTableHeaders[position + 1].toString(), context)) {
                holder.itemCheck.setChecked(true);
            } else {
                holder.itemCheck.setChecked(false);
            }
            // The listener is attached after the initial setChecked, so restoring the saved state
            // does not write it back to the filter.
            holder.itemCheck
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            PreferenceManager
                                    .setSTM8SingleColumnFilter(
                                            defaultTableHeaders[position + 1],
                                            context, isChecked);
                        }
                    });

            return v;
        }
    }

    /**
     * Holds one row's checkbox while getView sets it up; it is not kept on the view afterwards.
     */
    public class ViewHolder {

        CheckBox itemCheck;

    }

    /**
     * Sorts resultMCUList by the tapped header and reloads the rows. Tapping the sorted column
     * again flips the direction; a new column starts ascending. Each branch sorts ascending, then
     * reverses for descending. A title with no branch leaves the order as is but still reloads.
     */
    private void filterBasedOnIndex(String title) {// Sorting starts here
        try {
            if (!title.equals(_selectedColumn)) {
                _selectedColumn = title;
                _ascending = true;
            } else {
                _ascending = !_ascending;
            }
            try {

                Log.d("-------------", "----------" + title);
                // The sort moves records between rows, and multyMap is keyed by row number, so any
                // open selection is ended first; otherwise it would point at different parts
                // afterwards.
                if (inAction) {
                    if (mMode != null) {
                        mMode.finish();
                        mCallback.onDestroyActionMode(mMode);
                    }

                }
                // Titles are matched without regard to case; the part number, core and marketing
                // status compare as text, also without regard to case.
                if (title.equalsIgnoreCase("Part No")) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getRPN().compareToIgnoreCase(rhs.getRPN());

                                }

                            });

                    // Descending order is the ascending result reversed, so for parts B, A and C
                    // the list becomes A, B, C and then C, B, A. Collections.sort is stable, so
                    // ties keep their order ascending and are reversed along with the rest.
                    if (_selectedColumn.equals("Part No") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("Core")) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getCore().compareToIgnoreCase(rhs.getCore());

                                }

                            });

                    if (_selectedColumn.equals("Core") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.result_detail_package))) {
                    // Compares the joined package text that getAndSetData stored with setName, so
                    // records sort by their first package name.
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getName().compareToIgnoreCase(
                                            rhs.getName());

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.result_detail_package)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.flash_memory))) {

                    // Numeric columns compare with explicit greater and less tests that return 1,
                    // -1 or 0, so records with equal values keep their current relative order.
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getFlash() > rhs
                                            .getFlash() ? 1 : lhs
                                            .getFlash() < rhs
                                            .getFlash() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.flash_memory)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.ram))) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getRam() > rhs.getRam() ? 1 : lhs
                                            .getRam() < rhs.getRam() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.ram)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.eeprom))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getDataEprom() > rhs
                                            .getDataEprom() ? 1 : lhs
                                            .getDataEprom() < rhs
                                            .getDataEprom() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.eeprom)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.frequency))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getFrequency() > rhs
                                            .getFrequency() ? 1 : lhs
                                            .getFrequency() < rhs
                                            .getFrequency() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.frequency)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.temperature)
                        + " " + getString(R.string.max_detail))) {
                    // The title is built from the same two resources as the header label, so the
                    // text matches what the header shows.
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getTemperatureMax() > rhs
                                            .getTemperatureMax() ? 1 : lhs
                                            .getTemperatureMax() < rhs
                                            .getTemperatureMax() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.temperature) + " "
                            + getString(R.string.max_detail))
                            && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.temperature)
                        + " " + getString(R.string.min_detail))) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getTemperatureMin() > rhs
                                            .getTemperatureMin() ? 1 : lhs
                                            .getTemperatureMin() < rhs
                                            .getTemperatureMin() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.temperature) + " "
                            + getString(R.string.min_detail))
                            && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.perametric_search_io))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getiONb() > rhs
                                            .getiONb() ? 1 : lhs
                                            .getiONb() < rhs
                                            .getiONb() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.perametric_search_io)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency))) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getPublic_price() > rhs
                                            .getPublic_price() ? 1 : lhs
                                            .getPublic_price() < rhs
                                            .getPublic_price() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.adc12bit))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getAdc12bit() > rhs
                                            .getAdc12bit() ? 1 : lhs
                                            .getAdc12bit() < rhs
                                            .getAdc12bit() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.adc12bit)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.adc10bit))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getAdc10bit() > rhs
                                            .getAdc10bit() ? 1 : lhs
                                            .getAdc10bit() < rhs
                                            .getAdc10bit() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.adc10bit)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.dac12bit))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getDac12bit() > rhs
                                            .getDac12bit() ? 1 : lhs
                                            .getDac12bit() < rhs
                                            .getDac12bit() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.dac12bit)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("COMP")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getComp() > rhs
                                            .getComp() ? 1 : lhs
                                            .getComp() < rhs
                                            .getComp() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals("COMP") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("OPAMP")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getOpamp() > rhs
                                            .getOpamp() ? 1 : lhs
                                            .getOpamp() < rhs
                                            .getOpamp() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals("OPAMP") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.timer16bit))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getTimer16bit() > rhs
                                            .getTimer16bit() ? 1 : lhs
                                            .getTimer16bit() < rhs
                                            .getTimer16bit() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.timer16bit)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.timer8bit))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getTimer8bit() > rhs
                                            .getTimer8bit() ? 1 : lhs
                                            .getTimer8bit() < rhs
                                            .getTimer8bit() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.timer8bit)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.stm32_irtim))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    // Yes/no fields compare as the strings "false" and "true", so
                                    // ascending puts parts without the feature before parts with
                                    // it.
                                    return ("" + lhs.isiRTIM()).compareTo("" + rhs.isiRTIM());
                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.stm32_irtim)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.can))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getCan() > rhs
                                            .getCan() ? 1 : lhs
                                            .getCan() < rhs
                                            .getCan() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.can)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.sPI))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getsPI() > rhs
                                            .getsPI() ? 1 : lhs
                                            .getsPI() < rhs
                                            .getsPI() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.sPI)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.i2C))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getI2C() > rhs
                                            .getI2C() ? 1 : lhs
                                            .getI2C() < rhs
                                            .getI2C() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.i2C)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("I2S")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getI2S() > rhs
                                            .getI2S() ? 1 : lhs
                                            .getI2S() < rhs
                                            .getI2S() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals("I2S") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("SAI")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getsAI() > rhs
                                            .getsAI() ? 1 : lhs
                                            .getsAI() < rhs
                                            .getsAI() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals("SAI") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("SDIO")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.issDIO()).compareTo("" + rhs.issDIO());

                                }

                            });

                    if (_selectedColumn.equals("SDIO") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.uART))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getuART() > rhs
                                            .getuART() ? 1 : lhs
                                            .getuART() < rhs
                                            .getuART() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.uART)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.uSART))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getuSART() > rhs
                                            .getuSART() ? 1 : lhs
                                            .getuSART() < rhs
                                            .getuSART() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.uSART)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.stm8_uART))) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getLinUART() > rhs
                                            .getLinUART() ? 1 : lhs
                                            .getLinUART() < rhs
                                            .getLinUART() ? -1 : 0;
                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.stm8_uART)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("USB device")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isUSB()).compareTo("" + rhs.isUSB());

                                }

                            });

                    if (_selectedColumn.equals("USB device") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("USB OTG FS")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isuSBotgfs()).compareTo("" + rhs.isuSBotgfs());

                                }

                            });

                    if (_selectedColumn.equals("USB OTG FS") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("USB OTG HS")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isuSBotghs()).compareTo("" + rhs.isuSBotghs());

                                }

                            });

                    if (_selectedColumn.equals("USB OTG HS") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("CORTEX EVENT")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isCortex_event()).compareTo("" + rhs.isCortex_event());

                                }

                            });

                    if (_selectedColumn.equals("CORTEX EVENT") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("DCMI")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isdCMI()).compareTo("" + rhs.isdCMI());

                                }

                            });

                    if (_selectedColumn.equals("DCMI") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("Ethernet")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getEthernet() > rhs
                                            .getEthernet() ? 1 : lhs
                                            .getEthernet() < rhs
                                            .getEthernet() ? -1 : 0;

                                }

                            });

                    if (_selectedColumn.equals("Ethernet") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("FMC")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isfMC()).compareTo("" + rhs.isfMC());

                                }

                            });

                    if (_selectedColumn.equals("FMC") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("HDMI CEC")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.ishDMI()).compareTo("" + rhs.ishDMI());

                                }

                            });

                    if (_selectedColumn.equals("HDMI CEC") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("Segment LCD")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.islCD()).compareTo("" + rhs.islCD());

                                }

                            });

                    if (_selectedColumn.equals("Segment LCD") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("TFT LCD")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.islTDC()).compareTo("" + rhs.islTDC());

                                }

                            });

                    if (_selectedColumn.equals("TFT LCD") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("RTC")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isrTC()).compareTo("" + rhs.isrTC());

                                }

                            });

                    if (_selectedColumn.equals("RTC") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase("TOUCH SENSING")) {

                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return ("" + lhs.isTouchSensing()).compareTo("" + rhs.isTouchSensing());

                                }

                            });

                    if (_selectedColumn.equals("TOUCH SENSING") && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.sample_and_buy_marketting_status_lable))) {
                    java.util.Collections.sort(resultMCUList,
                            new Comparator<MCU>() {

                                @Override
                                public int compare(MCU lhs, MCU rhs) {

                                    return lhs.getMarketingStatus().compareToIgnoreCase(rhs.getMarketingStatus());

                                }

                            });

                    if (_selectedColumn.equals(getString(R.string.sample_and_buy_marketting_status_lable)) && !_ascending) {
                        java.util.Collections.reverse(resultMCUList);
                    }
                }
                // Rebuilds every row from the newly ordered list; the arrows move on the next
                // redraw, after the load finishes.
                getAndSetData();

            } catch (Exception e) {

                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * True when any current header contains the given label as a substring; with headers still
     * empty no column counts as chosen.
     */
    public boolean isHeaderSelected(String header) {
        boolean isSelected = false;
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].contains(header)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Before Lollipop, replaces the action mode close icon with the app's back arrow. It first
     * looks up the platform id by name, then falls back to the app's own id; if neither view
     * exists or it has no children, nothing changes.
     */
    private void customizeActionModeCloseButton() {
        try {
            LinearLayout closeButtonLayout = (LinearLayout) this
                    .findViewById(
                            Resources.getSystem()
                                    .getIdentifier(
                                            "action_mode_close_button",
                                            "id",
                                            "android"));

            // getIdentifier returns 0 when the platform has no such id, so findViewById finds
            // nothing and the app's id is tried next.
            if (closeButtonLayout == null)
                closeButtonLayout = (LinearLayout) this.findViewById(R.id.action_mode_close_button);
            if (closeButtonLayout != null
                    && closeButtonLayout.getChildCount() > 0
                    && closeButtonLayout.getChildAt(0) != null) {
                ((ImageView) closeButtonLayout.getChildAt(0))
                        .setImageResource(R.drawable.ab_back_mtrl_am_alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("isColumnUpdated", isColumnUpdated);
        // Result code 25 with the isColumnUpdated flag tells the calling screen whether the column
        // filter was confirmed here, so it can refresh its own columns.
        setResult(25, i);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Handler h = new Handler();
            // Posted with a 100 ms delay instead of run at once, so it runs after this callback
            // returns; it calls customizeActionModeCloseButton, which does nothing when no close
            // button view is found.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customizeActionModeCloseButton();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
