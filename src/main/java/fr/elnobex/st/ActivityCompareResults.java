/*
 * Shows a list of part records held by the application object as a scrolling table with a fixed
 * header row and a fixed part-number column, using the TableFixHeaders library. onCreate reads the
 * saved column choice into headers. getAndSetData then formats every record on a background thread
 * into MCUItem rows and hands them to the main thread, where FamilyNexusAdapter draws them.
 * Tapping a header sorts resultMCUList in place and reloads. Tapping a row opens the detail
 * screen. In list mode (TYPE 2), a long press starts a multi-select action mode whose row-keyed
 * selection drives favourite toggling or a new comparison screen, and a dialog lets the user pick
 * the visible columns.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are shared between the main thread and a background loader thread. The loader fills
 * familys only through a handler post, so the rows the adapter reads change on the main thread.
 */
public class ActivityCompareResults extends BaseFragmentActivity {

    /**
     * Records being shown. Table row r (row 0 being the hidden group row) displays index r - 1.
     * filterBasedOnIndex sorts this list in place. Every click, selection and favourite lookup
     * turns a row back into an index by subtracting one, so the list order must match the rows
     * last loaded.
     */
    private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
    /**
     * Holds a single group, created in onCreate, whose list is the set of formatted rows the
     * adapter draws. The array object is also the lock that stops two background loads from
     * running their loops at the same time.
     */
    private MCUTypes[] familys;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it
     * runs on the main thread. The loader uses it to hand back rows and status.
     */
    private Handler mHandler = new Handler();
    /**
     * Screen density that getWidth and getHeight use to turn the dp sizes in defaultWidths and the
     * fixed row height of 60 into pixels.
     */
    private float density;
    private BaseTableAdapter baseTableAdapter;
    private Runnable backgroundTask;
    private DBmethods dbMethods;
    /**
     * Outcome of the latest background load. The loader thread writes it, and runInUIThread reads
     * it after being posted.
     */
    private ResponseCode err = ResponseCode.OK;
    private Runnable runInUIThread;
    /**
     * Rows picked in the action mode, keyed by 1-based table row (the same number body cells carry
     * as their tag), with that number as text for the value. It is cleared whenever the action
     * mode is destroyed.
     */
    private HashMap<Integer, String> multyMap = new HashMap<>();
    /**
     * Labels of the visible columns, rebuilt by getListHeaderData. Entry 0 is "Part No" when
     * selected, and the rest are columnSelectorHeaders labels in selector order. Its length sets
     * the adapter's column count, and MCUItem reads it to decide which values to keep.
     */
    private String[] headers;
    /**
     * Current sort column, compared with header tags so the matching header cell draws the arrow.
     * It starts as "Part No" ascending, but the list itself is not sorted until a header is
     * tapped.
     */
    private String _selectedColumn = "Part No";
    private boolean _ascending = true;
    /**
     * Scratch list behind headers. showList treats an empty list as no columns selected.
     */
    ArrayList<String> stringArrayList=new ArrayList<>();
    /**
     * The running action mode, or null when none is open. Click handlers test it to choose between
     * starting a mode and only updating its title.
     */
    private ActionMode mMode;
    /**
     * Screen mode read from the launching intent. COMPARE (1) shows the table and opens details on
     * tap. VIEWLIST (2) also allows multi-select and column selection.
     */
    private int TYPE;
    private int COMPARE = 1;
    private int VIEWLIST = 2;
    /**
     * Becomes true on the first long press in list mode and returns to false when the action mode
     * is destroyed. While it is true, a tap toggles a row instead of opening its details.
     */
    private boolean inAction = false;
    private boolean isTablet;
    Context context;
    /**
     * Base widths in dp for the columns currently shown, with index 0 for the part number column.
     * Every MCUItem constructor rewrites it, so it follows the column set of the latest row built.
     */
    int[] widths;
    /**
     * English column names used as preference keys. Entry 0 is the part number. Entry i for i >= 1
     * names the same column as columnSelectorHeaders[i - 1] and has its width at defaultWidths[i].
     * For example, entry 3 "Package" pairs with columnSelectorHeaders[2] and a width of 160.
     */
    private String[] defaultTableHeaders = {"Part No","Marketing Status","Unit price for\n10Ku from US$", "Package", "Flash memory", "RAM", "EEPROM", "Frequency", "Temperature Min","Temperature Max","I/Os",
            "ADC 12bit Channels", "ADC 16bit Channels", "DAC 12bit Channels", "COMP", "OPAMP", "Timer 16bit", "Timer 32bit", "IRTIM", "CAN",
            "SPI", "I2C", "I2S", "SAI", "SDIO", "UART", "USART", "USB device", "USB OTG FS", "USB OTG HS","DCMI","Ethernet","FMC","HDMI CEC","Segment LCD","TFT LCD","RTC","TOUCH SENSING"};

    /**
     * Localized labels shown in the column dialog and used as the visible header text. Their order
     * fixes the order of both headers and each MCUItem's values.
     */
    private String[] columnSelectorHeaders;
    /**
     * Column widths in dp, indexed like defaultTableHeaders (38 entries, with 130 for the part
     * number).
     */
    private final Integer[] defaultWidths = { 130,140,130, 160, 130, 110, 100, 100, 120,120,80, 100, 100, 100, 100, 100, 110, 110, 100, 80, 80, 80, 80, 80, 100, 100, 100, 120, 120, 120,100,100, 80, 120, 120, 100, 80, 130 };

    /**
     * Set by getListHeaderData in list mode only: true when every column is selected. The dialog's
     * second button reads it to choose between selecting and clearing all.
     */
    boolean isColumnChecked=false;
    private ActionMode.Callback mCallback;
    Toolbar mToolbar;
    /**
     * Sent back to the caller by onBackPressed. It turns true once the column dialog's OK button
     * has rebuilt the table.
     */
    private boolean isColumnUpdated = false;

    /**
     * Order matters here. The label arrays and the column filter (getListHeaderData) must exist
     * before getAndSetData starts, because each MCUItem built on the loader thread reads headers
     * and columnSelectorHeaders. All steps share one try, so a failure part way leaves the later
     * fields unset without closing the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        context = ActivityCompareResults.this;
        try{
            // Holds 37 labels, one per selectable column, in the same order as defaultTableHeaders
            // from its second entry on.
            columnSelectorHeaders = new String[]{ getString(R.string.sample_and_buy_marketting_status_lable),
                    getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency),
                    getString(R.string.result_detail_package), getString(R.string.flash_memory), getString(R.string.ram), getString(R.string.eeprom), getString(R.string.frequency), getString(R.string.temperature) + " " + getString(R.string.min_detail),getString(R.string.temperature) + " " + getString(R.string.max_detail),
                    getString(R.string.perametric_search_io), getString(R.string.adc12bit), getString(R.string.adc16bit), getString(R.string.dac12bit), getString(R.string.comp),
                    getString(R.string.opamp),
                    getString(R.string.timer16bit), getString(R.string.timer32bit), getString(R.string.stm32_irtim), getString(R.string.can), getString(R.string.sPI),getString(R.string.i2C),
                    getString(R.string.i2S), getString(R.string.stm32_sai), getString(R.string.stm32_sdio), getString(R.string.uART),
                    getString(R.string.uSART), getString(R.string.stm32_usb), getString(R.string.stm32_usb_otg_fs), getString(R.string.stm32_usb_otg_hs),getString(R.string.stm32_dcmi),getString(R.string.ethernet),getString(R.string.stm32_fmc),
                    getString(R.string.stm32_hdmi),getString(R.string.stm32_icd),getString(R.string.stm32_itdc),getString(R.string.stm32_rtc),getString(R.string.stm32_touch_sensing) };

            headers = new String[]{ getString(R.string.sample_and_buy_marketting_status_lable),
                    getString(R.string.result_detail_package), "Program Memory", "Data Memory", getString(R.string.eeprom), getString(R.string.frequency), getString(R.string.temperature) + " " + getString(R.string.min_detail),getString(R.string.temperature) + " " + getString(R.string.max_detail),
                    getString(R.string.perametric_search_io),
                    getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency), getString(R.string.adc12bit), getString(R.string.adc16bit), getString(R.string.dac12bit), getString(R.string.comp),
                    getString(R.string.opamp),
                    getString(R.string.timer16bit), getString(R.string.timer32bit), getString(R.string.stm32_irtim), getString(R.string.can), getString(R.string.sPI),getString(R.string.i2C),
                    getString(R.string.i2S), getString(R.string.stm32_sai), getString(R.string.stm32_sdio), getString(R.string.uART),
                    getString(R.string.uSART), getString(R.string.stm32_usb), getString(R.string.stm32_usb_otg_fs), getString(R.string.stm32_usb_otg_hs),getString(R.string.stm32_dcmi),getString(R.string.ethernet),getString(R.string.stm32_fmc),
                    getString(R.string.stm32_hdmi),getString(R.string.stm32_icd),getString(R.string.stm32_itdc),getString(R.string.stm32_rtc),getString(R.string.stm32_touch_sensing)};

            if (getIntent() != null){
                // 1 is COMPARE and 2 is VIEWLIST. The favourites' compare sends no extra: COMPARE.
                TYPE = getIntent().getIntExtra("TYPE", COMPARE);
            }

            mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            mToolbar.setVisibility(View.VISIBLE);
            // Shared database helper from the application object. The loader opens and closes it
            // around each load, and the adapter queries it for favourite marks while drawing.
            dbMethods = STMApplication.getdBMethods();
            // A single group holds every row, so the adapter's row arithmetic reduces to table row
            // r showing item r - 1 after one hidden group row.
            familys = new MCUTypes[1];
            familys[0] = new MCUTypes("STM");

            density = getResources().getDisplayMetrics().density;

            // Both modes read the same list from the application object. A list-mode screen opened
            // from the action bar finds there the records chosen on the previous screen.
            if (TYPE == COMPARE) {
                resultMCUList = ((STMApplication) getApplication()).getCompareMCUList();
            } else if (TYPE == VIEWLIST) {
                resultMCUList = ((STMApplication) getApplication()).getCompareMCUList();
            }
            // Builds headers from the saved column filter before any row is formatted.
            getListHeaderData();
            // List mode goes through showList, which hides the table instead of loading when no
            // column is selected. Compare mode loads straight away.
            if (TYPE == VIEWLIST) {
                showList();
            }else{
                getAndSetData();
            }
            // Drives the multi-select bar. The click handlers call onDestroyActionMode by hand
            // right after finish(), so its steps may run twice in a row. Clearing, nulling and
            // redrawing leave the same state each time.
            mCallback = new ActionMode.Callback() {

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Leaving the mode drops the whole selection and redraws, so highlighted rows
                    // return to the alternating colours.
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
                    // Provisional title showing the bare count. The click handlers replace it
                    // through setActionModeTitle right after the mode starts.
                    mode.setTitle("" + multyMap.size());
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        // Toggles favourites for every selected record. The action mode stays open
                        // afterwards.
                        case R.id.menu_multy_fav:
                            try{
                                checkAddOrRemoveMultipleFavorites();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return true;
                        // Opens a new table holding only the selected records.
                        case R.id.menu_compare:
                            try {
                                // Keys are table rows. Sorting them gives the new screen the same
                                // top-to-bottom order as this table, and key - 1 turns each into a
                                // list index. A key with no matching record is skipped by the
                                // inner catch.
                                ArrayList<Integer> multyAL = new ArrayList<Integer>(multyMap.keySet());
                                Collections.sort(multyAL);
                                Log.d("multyMap", "" + multyAL);
                                ArrayList<MCU> selectedMCUList = new ArrayList<MCU>();
                                for (int valueMap : multyAL) {
                                    try {
                                        selectedMCUList.add(resultMCUList.get(valueMap - 1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                ((STMApplication) getApplication()).setCompareMCUList(selectedMCUList);
                                // The same activity opens again in list mode and reads the list
                                // just stored in the application object. This screen stays behind
                                // it with its action mode still open.
                                Intent intentCompare = new Intent(getApplicationContext(), ActivityCompareResults.class);
                                intentCompare.putExtra("TYPE", VIEWLIST);
                                startActivity(intentCompare);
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
                    // Returning false tells the framework the menu was not changed.
                    return false;
                }
            };
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Uses the singular label for exactly one selected row and the plural label otherwise; for
     * example, 3 rows give "3 " followed by the plural string. Any failure, such as mMode being
     * null, is only logged.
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
     * Acts as one toggle over the whole selection. If any selected record is missing from
     * favourites, the missing ones are added, and only when all are already favourites are they
     * all removed. For example, with 3 selected and 2 already favourites, the third is added;
     * pressing again removes all 3.
     */
    private void checkAddOrRemoveMultipleFavorites(){
        try{
            // Add all selected MCUs to favorites if at least one is missing, otherwise remove them all
            boolean needToadd = false;
            // Each key is a 1-based table row, so key - 1 indexes resultMCUList. A record whose
            // lookup throws is skipped and does not count as missing.
            for (int valueMap : multyMap.keySet()) {
                try {
                    Log.d("Checck Fav",""+dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN()));
                    if (!dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN())) {
                        needToadd = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("needToadd",""+needToadd);
            if (needToadd) {
                try {
                    for (int valueMap : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav",""+dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN()));
                            // The check is repeated per record, so favourites already stored are
                            // not added a second time.
                            if (!dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN())) {
                                dbMethods.addFavoriteMCU(resultMCUList.get(valueMap - 1).getRPN());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    for (int valueMap : multyMap.keySet()) {
                        try {
                            Log.d("Checck Fav",""+dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN()));
                            if (dbMethods.getFavMCUExist(resultMCUList.get(valueMap - 1).getRPN())) {
                                dbMethods.deleteFavMCU(resultMCUList.get(valueMap - 1).getRPN());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Redraws the table so the star in each part number cell, which getFirstBody reads
            // from the database, matches the new state.
            baseTableAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Save and info stay hidden in both modes. The column reset entry appears only in list mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_table_list, menu);
        if(TYPE == COMPARE){
            menu.findItem(R.id.action_save).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_reset_column).setVisible(false);
        }else{
            menu.findItem(R.id.action_save).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_reset_column).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar's up button goes through onBackPressed, so the result code and column
            // flag still reach the caller.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens the column selector. When the preference flag read by
            // isSTM32ColumnFilterFirstLaunchAfterLogin is not set yet, it is set and every column
            // in defaultTableHeaders is stored as selected, so the dialog starts fully checked.
            case R.id.action_reset_column:
                try {
                    if (!PreferenceManager.isSTM32ColumnFilterFirstLaunchAfterLogin(context)) {
                        PreferenceManager.setSTM32ColumnFilterFirstLaunchAfterLogin(true, context);
                        PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, ActivityCompareResults.this, true);
                    }
                    // Each checkbox in this adapter writes its column to preferences the moment it
                    // changes, so the dialog holds no pending state of its own.
                    final CustomDialogColumnAdapter adap = new CustomDialogColumnAdapter(ActivityCompareResults.this, columnSelectorHeaders);
                    final AlertDialog.Builder builder;
                    // The custom dialog style is applied from API 21 on; older versions get the
                    // default builder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(ActivityCompareResults.this,R.style.AlertDialogCustom);
                    }else {
                        builder = new AlertDialog.Builder(ActivityCompareResults.this);

                    }
                    View prompts = LayoutInflater.from(ActivityCompareResults.this).inflate(R.layout.column_selector_dialog_layout, null);
                    ListView listView = (ListView) prompts.findViewById(R.id.listView);

                    listView.setAdapter(adap);
                    builder.setView(prompts);
                    builder.setTitle(getString(R.string.column_selector_dialog_title));
                    // Both buttons get null listeners here and real ones after show(). Listeners
                    // set on the buttons directly replace the builder's default handling, which
                    // closes the dialog on any press, so "Select/Unselect all" can leave it open.
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Select/Unselect all", null);

                    final Dialog dialog = builder.create();
                    dialog.show();
                    // The buttons are fetched after show(), when the dialog's views exist.
                    Button positiveButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
                    Button negativeButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE);

                    // OK rebuilds headers from the stored choices, then reloads or hides the
                    // table, and marks the change so onBackPressed reports it.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getListHeaderData();
                            showList();
                            dialog.dismiss();
                            isColumnUpdated = true;
                        }
                    });
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checkbox changes are stored as soon as they happen. Re-reading the
                            // headers here refreshes isColumnChecked, so the button selects all
                            // when any column is unselected, and unselects all otherwise. The
                            // table keeps its headers until OK rebuilds its rows.
                            String[] shownHeaders = headers;
                            getListHeaderData();
                            headers = shownHeaders;
                            if (!isColumnChecked) {
                                PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, context, true);
                            } else {
                                PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, context, false);
                            }
                            adap.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {

                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reloads the rows for the current headers when at least one column is selected. Otherwise it
     * hides both the table and the progress spinner, leaving an empty screen instead of a table
     * with no columns.
     */
    private void showList() {
        TableFixHeaders table = (TableFixHeaders)findViewById(R.id.table);
        if(stringArrayList.size() != 0){
            getAndSetData();
            table.setVisibility(View.VISIBLE);
        }else{
            table.setVisibility(View.GONE);
            findViewById(R.id.progressresults).setVisibility(View.GONE);
        }
    }

    /**
     * Walks defaultTableHeaders in order and keeps each column whose English key is in the saved
     * filter. "Part No" is added as itself and any other column under its localized label,
     * columnSelectorHeaders[i - 1]. For example, with Part No, Package and RAM saved, headers
     * becomes ["Part No", package label, RAM label]. The contains checks skip a label already
     * listed.
     */
    private void getListHeaderData() {
        stringArrayList.clear();
        boolean isReload = false;
        for (int i = 0; i < defaultTableHeaders.length; i++) {
            if (PreferenceManager.isSTM32ColumnExistsinFilter(defaultTableHeaders[i].toString(), context)) {
                if (i == 0) {
                    if (!stringArrayList.contains(defaultTableHeaders[i].toString())) {
                        stringArrayList.add(defaultTableHeaders[i].toString());
                    }
                } else {
                    if (!stringArrayList.contains(columnSelectorHeaders[i - 1].toString())) {
                        stringArrayList.add(columnSelectorHeaders[i - 1].toString());
                    }
                }
            } else {
                // In list mode, any unselected column marks the set as incomplete.
                if (TYPE == VIEWLIST) {
                    isReload = true;
                }
            }
        }

        // isColumnChecked is updated only in list mode; in compare mode it keeps its earlier
        // value.
        if (TYPE == VIEWLIST) {
            if (isReload) {
                isColumnChecked = false;
            } else {
                isColumnChecked = true;
            }
        }
        headers = stringArrayList.toArray(new String[stringArrayList.size()]);
    }

    /**
     * Starts a background thread that turns each record in resultMCUList into a row of display
     * strings, then hands the rows and a status to the main thread. Callers must have set headers
     * first, since MCUItem reads it. Each call starts a new thread. The lock on familys makes
     * overlapping calls run one after another, and the last to finish sets the table's rows.
     */
    public void getAndSetData() {
        findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
        // The Runnable is stored in a field and replaced on every call.
        backgroundTask = new Runnable() {
            public void run() {
                // Serializes loads started by quick repeated header taps, so two loads never run
                // their database loops at the same time.
                synchronized (familys) {
                err = ResponseCode.OK;
                try {
                    // Built locally and published only through the handler, so the adapter never
                    // reads a half-filled list.
                    final ArrayList<MCUItem> mcuItemList = new ArrayList<>();
                    Log.i("SIZe----", "" + resultMCUList.size());
                    dbMethods.openDataBase();
                    for (int index = 0; index < resultMCUList.size(); index++) {
                        try {
                            // Single quotes in the part number are doubled so it stays inside the
                            // quoted SQL literal. Any % or _ in the part number acts as a LIKE
                            // wildcard.
                            String query2 = "SELECT DISTINCT packageName FROM Package Where ID LIKE '" + String.valueOf(resultMCUList.get(index).getRPN()).replace("'", "''") + "' ORDER BY packageName";
                            ArrayList<String> packages = dbMethods.getPackagesOfSelectedFamilyAsOpenDb(query2);
                            // Joins the package names with newlines, so ["A", "B"] gives "A\nB"
                            // and several packages stack in one cell. No packages gives an empty
                            // cell.
                            String packageTemp = "";
                            for (int i = 0; i < packages.size(); i++) {
                                if (i == 0) {
                                    packageTemp = packages.get(i);
                                } else {
                                    packageTemp = packageTemp + "\n" + packages.get(i);
                                }
                            }
                            String partNo = resultMCUList.get(index).getRPN();
                            String packageName = packageTemp;
                            String status = resultMCUList.get(index).getMarketingStatus();
                            // A non-empty core is appended with every "ARM" removed; for example,
                            // part "X1" with core "ARM-M4" shows as "X1-M4". getFirstBody later
                            // takes the text up to the first whitespace as the part number for the
                            // favourite lookup.
                            if (!resultMCUList.get(index).getCore().isEmpty()) {
                                partNo = partNo + resultMCUList.get(index).getCore().replace("ARM", "");
                            }
                            String flash, ram, eeProm, frequency, temperatureMax, temperatureMin, iO, uPrice, adc12bit, adc16bit, dac12bit, comp, opamp, timer16bit, timer32bit, iRTim,
                                    can, sPI, iIC, iIS, sAI, sDIO, uART, uSART, usb, usbOtgFS, usbOtgHS,cortexEvent,dcmi,ethernet,fmc,hdmi,lcd,tft,rtcValue,touchSensing;

                            // Numeric fields treat 0 as no value and show "-". Otherwise the
                            // number is followed by a unit string from resources.
                            flash = resultMCUList.get(index).getFlash() != 0 ? resultMCUList.get(index).getFlash() + " " + getResources().getString(R.string.kb) : "-";
                            ram = resultMCUList.get(index).getRam() != 0 ? resultMCUList.get(index).getRam() + " " + getResources().getString(R.string.kb) : "-";
                            eeProm = resultMCUList.get(index).getDataEprom() != 0 ? resultMCUList.get(index).getDataEprom() + " " + getResources().getString(R.string.bytes) : "-";

                            frequency = resultMCUList.get(index).getFrequency() != 0 ? resultMCUList.get(index).getFrequency() + " " + getResources().getString(R.string.mhz) : "-";
                            temperatureMax = resultMCUList.get(index).getTemperatureMax() != 0 ? resultMCUList.get(index).getTemperatureMax() + " " + getResources().getString(R.string.temperature_unit) : "-";
                            temperatureMin = resultMCUList.get(index).getTemperatureMin() != 0 ? resultMCUList.get(index).getTemperatureMin() + " " + getResources().getString(R.string.temperature_unit) : "-";

                            iO = resultMCUList.get(index).getiONb() != 0 ? resultMCUList.get(index).getiONb() + "" : "-";

                            // The price is rounded to three decimals: 1.23456 becomes
                            // Math.round(1234.56) / 1000.0, which is 1.235. A price of exactly 0
                            // shows "-".
                            uPrice = resultMCUList.get(index).getPublic_price() != 0 ? Math.round(resultMCUList.get(index).getPublic_price() * 1000.0) / 1000.0 + "" : "-";

                            adc12bit = resultMCUList.get(index).getAdc12bit() != 0 ? resultMCUList.get(index).getAdc12bit() + "" : "-";
                            adc16bit = resultMCUList.get(index).getAdc16bit() != 0 ? resultMCUList.get(index).getAdc16bit() + "" : "-";
                            dac12bit = resultMCUList.get(index).getDac12bit() != 0 ? resultMCUList.get(index).getDac12bit() + "" : "-";
                            comp = resultMCUList.get(index).getComp() != 0 ? resultMCUList.get(index).getComp() + "" : "-";
                            opamp = resultMCUList.get(index).getOpamp() != 0 ? resultMCUList.get(index).getOpamp() + "" : "-";
                            timer16bit = resultMCUList.get(index).getTimer16bit() != 0 ? resultMCUList.get(index).getTimer16bit() + "" : "-";
                            timer32bit = resultMCUList.get(index).getTimer32bit() != 0 ? resultMCUList.get(index).getTimer32bit() + "" : "-";
                            // Flags show a leading space followed by the yes or no string.
                            iRTim = resultMCUList.get(index).isiRTIM() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            can = resultMCUList.get(index).getCan() != 0 ? resultMCUList.get(index).getCan() + "" : "-";
                            sPI = resultMCUList.get(index).getsPI() != 0 ? resultMCUList.get(index).getsPI() + "" : "-";
                            iIC = resultMCUList.get(index).getI2C() != 0 ? resultMCUList.get(index).getI2C() + "" : "-";
                            iIS = resultMCUList.get(index).getI2S() != 0 ? resultMCUList.get(index).getI2S() + "" : "-";
                            sAI = resultMCUList.get(index).getsAI() != 0 ? " " + resultMCUList.get(index).getsAI() : "-";
                            sDIO = resultMCUList.get(index).issDIO() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            uART = resultMCUList.get(index).getuART() != 0 ? resultMCUList.get(index).getuART() + "" : "-";
                            uSART = resultMCUList.get(index).getuSART() != 0 ? resultMCUList.get(index).getuSART() + "" : "-";
                            usb = resultMCUList.get(index).isUSB() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            usbOtgFS = resultMCUList.get(index).isuSBotgfs() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            usbOtgHS = resultMCUList.get(index).isuSBotghs() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            cortexEvent = resultMCUList.get(index).isCortex_event() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            dcmi = resultMCUList.get(index).isdCMI() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            // Ethernet is stored as a number, and only the value 1 shows yes.
                            ethernet = resultMCUList.get(index).getEthernet() == 1 ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            fmc = resultMCUList.get(index).isfMC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            hdmi = resultMCUList.get(index).ishDMI() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            lcd = resultMCUList.get(index).islCD() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            tft = resultMCUList.get(index).islTDC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            rtcValue = resultMCUList.get(index).isrTC() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);
                            touchSensing = resultMCUList.get(index).isTouchSensing() ? " " + getResources().getString(R.string.yes) : " " + getResources().getString(R.string.no);

                            // Arguments follow MCUItem's parameter order, which differs from the
                            // column order; for example, the price comes 11th. The constructor
                            // places each value by columnSelectorHeaders order.
                            mcuItemList.add(new MCUItem(partNo, status, packageName, flash, ram, eeProm, frequency, temperatureMin,temperatureMax, iO, uPrice,adc12bit, adc16bit, dac12bit, comp, opamp,
                                    timer16bit, timer32bit, iRTim, can, sPI,iIC,iIS, sAI, sDIO, uART, uSART,
                                    usb, usbOtgFS, usbOtgHS,dcmi,ethernet,fmc,hdmi,lcd,tft,rtcValue,touchSensing));
                            // Stores the joined package text as the record's name, which the
                            // package sort in filterBasedOnIndex compares. Package sorting
                            // therefore depends on a load having run first.
                            MCU mcuTemp = resultMCUList.get(index);
                            mcuTemp.setName(packageTemp);

                        } catch (Exception e) {
                            // A failure in one record drops only that record's row. The loop goes
                            // on, and the load still reports OK.
                            e.printStackTrace();
                        }
                    }

                    // Posted before runInUIThread, and a handler runs posts in order, so the rows
                    // are replaced on the main thread before the adapter is told to redraw.
                    mHandler.post(new Runnable() {
                        public void run() {
                            familys[0].list.clear();
                            familys[0].list.addAll(mcuItemList);
                        }
                    });

                    dbMethods.close();
                } catch (Exception e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // Posted after both the success path and the caught-failure path, so the spinner
                // and any error toast are handled on the main thread.
                mHandler.post(runInUIThread);
                }
            }
        };

        // Assigned on the calling thread before the loader thread starts, so the field is already
        // set when the loader posts it.
        runInUIThread = new Runnable() {
            public void run() {
                switch (err) {
                    case OK:
                        // The first successful load creates the adapter through finishDisplay, and
                        // later loads reuse it and only redraw. On FAILED only a toast appears,
                        // and the spinner shown at the start stays visible.
                        if (baseTableAdapter != null) {
                            findViewById(R.id.progressresults).setVisibility(View.GONE);
                            baseTableAdapter.notifyDataSetChanged();
                        } else {
                            finishDisplay();
                        }
                        break;
                    case FAILED:
                        Toast.makeText(ActivityCompareResults.this, "An error occurred", Toast.LENGTH_SHORT).show();
                        break;
                    case WARNING:
                        Toast.makeText(ActivityCompareResults.this, "Could not load image", Toast.LENGTH_SHORT).show();
                    case ERR_CONNEXION:
                        Toast.makeText(ActivityCompareResults.this, "Connection failed", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };
        // Passing a null group puts the new thread in the current thread's group.
        Thread thread = new Thread(null, backgroundTask);
        thread.start();
    }

    /**
     * Attaches a new adapter to the table and sets the title to the record count; for example, 4
     * records give "4 " followed by the results string. runInUIThread calls it only when no
     * adapter exists yet.
     */
    public void finishDisplay() {
        try {
            findViewById(R.id.progressresults).setVisibility(View.GONE);
            getSupportActionBar().setTitle(resultMCUList.size() + " " + getString(R.string.results));
            TableFixHeaders table = (TableFixHeaders)findViewById(R.id.table);
            baseTableAdapter = new FamilyNexusAdapter(this);
            table.setAdapter(baseTableAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts resultMCUList by the tapped header's label and reloads. Tapping a new column sorts
     * ascending, and tapping the current column again flips the direction. Descending order comes
     * from an ascending sort followed by a reverse. A label that matches no branch changes only
     * the direction state and then reloads.
     */
    private void filterBasedOnIndex(String columnName) {
        try {
            // Clicking the same column again toggles the sort direction
            if (!columnName.equals(_selectedColumn)) {
                _selectedColumn = columnName;
                _ascending = true;
            } else {
                _ascending = !_ascending;
            }

            try {
                Log.d("-------------", "----------" + columnName);
                // Any selection is dropped first, because selection keys are row numbers and
                // sorting moves records to other rows.
                if (inAction && mMode != null) {
                    mMode.finish();
                    mCallback.onDestroyActionMode(mMode);
                }

                // The column name is the header tag, either "Part No" or a localized label, and is
                // matched ignoring case.
                if (columnName.equalsIgnoreCase("Part No")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getRPN().compareToIgnoreCase(mcu2.getRPN());
                        }
                    });

                    if (_selectedColumn.equals("Part No") && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase("Core")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getCore().compareToIgnoreCase(mcu2.getCore());
                        }
                    });

                    if (_selectedColumn.equals("Core") && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.result_detail_package))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getName().compareToIgnoreCase(mcu2.getName());
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.result_detail_package)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.flash_memory))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            // Returns 1, -1 or 0 from two comparisons, so smaller values come
                            // first in ascending order.
                            return mcu1.getFlash() > mcu2.getFlash() ? 1 : mcu1.getFlash() < mcu2.getFlash() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.flash_memory)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.ram))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getRam() > mcu2.getRam() ? 1 : mcu1.getRam() < mcu2.getRam() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.ram)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.eeprom))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getDataEprom() > mcu2.getDataEprom() ? 1 : mcu1.getDataEprom() < mcu2.getDataEprom() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.eeprom)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.frequency))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getFrequency() > mcu2.getFrequency() ? 1 : mcu1.getFrequency() < mcu2.getFrequency() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.frequency)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.temperature) + " " + getString(R.string.max_detail))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getTemperatureMax() > mcu2.getTemperatureMax() ? 1 : mcu1.getTemperatureMax() < mcu2.getTemperatureMax() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.temperature) + " " + getString(R.string.max_detail)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.temperature) + " " + getString(R.string.min_detail))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getTemperatureMin() > mcu2.getTemperatureMin() ? 1 : mcu1.getTemperatureMin() < mcu2.getTemperatureMin() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.temperature) + " " + getString(R.string.min_detail)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.perametric_search_io))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getiONb() > mcu2.getiONb() ? 1 : mcu1.getiONb() < mcu2.getiONb() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.perametric_search_io)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getPublic_price()> mcu2.getPublic_price()? 1 : mcu1.getPublic_price() < mcu2.getPublic_price()? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.adc12bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getAdc12bit() > mcu2.getAdc12bit() ? 1 : mcu1.getAdc12bit() < mcu2.getAdc12bit() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.adc12bit)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.adc16bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getAdc16bit() > mcu2.getAdc16bit() ? 1 : mcu1.getAdc16bit() < mcu2.getAdc16bit() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.adc16bit)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.dac12bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getDac12bit() > mcu2.getDac12bit() ? 1 : mcu1.getDac12bit() < mcu2.getDac12bit() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.dac12bit)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.comp))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getComp() > mcu2.getComp() ? 1 : mcu1.getComp() < mcu2.getComp() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.comp)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.opamp))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getOpamp() > mcu2.getOpamp() ? 1 : mcu1.getOpamp() < mcu2.getOpamp() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.opamp)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.timer16bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getTimer16bit() > mcu2.getTimer16bit() ? 1 : mcu1.getTimer16bit() < mcu2.getTimer16bit() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.timer16bit)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.timer32bit))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getTimer32bit() > mcu2.getTimer32bit() ? 1 : mcu1.getTimer32bit() < mcu2.getTimer32bit() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.timer32bit)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_irtim))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            // Flags compare by their text, "false" before "true", so records
                            // without the feature come first in ascending order.
                            return (mcu1.isiRTIM() + "").compareTo(mcu2.isiRTIM() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_irtim)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.can))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getCan() > mcu2.getCan() ? 1 : mcu1.getCan() < mcu2.getCan() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.can)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.sPI))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getsPI() > mcu2.getsPI() ? 1 : mcu1.getsPI() < mcu2.getsPI() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.sPI)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.i2C))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getI2C() > mcu2.getI2C() ? 1 : mcu1.getI2C() < mcu2.getI2C() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.i2C)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.i2S))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getI2S() > mcu2.getI2S() ? 1 : mcu1.getI2S() < mcu2.getI2S() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.i2S)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_sai))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getsAI() > mcu2.getsAI() ? 1 : mcu1.getsAI() < mcu2.getsAI() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_sai)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_sdio))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.issDIO() + "").compareTo(mcu2.issDIO() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_sdio)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.uART))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getuART() > mcu2.getuART() ? 1 : mcu1.getuART() < mcu2.getuART() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.uART)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.uSART))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getuSART() > mcu2.getuSART() ? 1 : mcu1.getuSART() < mcu2.getuSART() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.uSART)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_usb))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isUSB() + "").compareTo(mcu2.isUSB() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_usb)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_usb_otg_fs))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isuSBotgfs() + "").compareTo(mcu2.isuSBotgfs() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_usb_otg_fs)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                } else if (columnName.equalsIgnoreCase(getString(R.string.stm32_usb_otg_hs))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isuSBotghs() + "").compareTo(mcu2.isuSBotghs() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_usb_otg_hs)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase("CORTEX EVENT")) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isCortex_event() + "").compareTo(mcu2.isCortex_event() + "");
                        }
                    });

                    if (_selectedColumn.equals("CORTEX EVENT") && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_dcmi))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isdCMI() + "").compareTo(mcu2.isdCMI() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_dcmi)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.ethernet))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getEthernet() > mcu2.getEthernet() ? 1 : mcu1.getEthernet() < mcu2.getEthernet() ? -1 : 0;
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.ethernet)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_fmc))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isfMC() + "").compareTo(mcu2.isfMC() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_fmc)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_hdmi))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.ishDMI() + "").compareTo(mcu2.ishDMI() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_hdmi)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_icd))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.islCD() + "").compareTo(mcu2.islCD() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_icd)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_itdc))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.islTDC() + "").compareTo(mcu2.islTDC() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_itdc)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_rtc))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isrTC() + "").compareTo(mcu2.isrTC() + "");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_rtc)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.stm32_touch_sensing))) {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return (mcu1.isTouchSensing()+"").compareTo(mcu2.isTouchSensing()+"");
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.stm32_touch_sensing)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }else if (columnName.equalsIgnoreCase(getString(R.string.sample_and_buy_marketting_status_lable)))
                {
                    Collections.sort(resultMCUList, new Comparator<MCU>() {
                        public int compare(MCU mcu1, MCU mcu2) {
                            return mcu1.getMarketingStatus().compareToIgnoreCase(mcu2.getMarketingStatus());
                        }
                    });

                    if (_selectedColumn.equals(getString(R.string.sample_and_buy_marketting_status_lable)) && !_ascending) {
                        Collections.reverse(resultMCUList);
                    }
                }
                // Rebuilds every row in the new order. The table changes only when that load posts
                // its rows.
                getAndSetData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the TableFixHeaders grid onto the data. Row -1 is the fixed header row, column -1 the
     * fixed part number column, table row 0 the single group row (drawn at height 0), and table
     * row r >= 1 shows record r - 1. Column c >= 0 shows headers[c + 1] and data[c + 1]. Cells get
     * ids 1 to 3 by kind, plus a tag (header label or row number) that the click listeners read.
     */
    public class FamilyNexusAdapter extends BaseTableAdapter {
        public FamilyNexusAdapter(Context context) {
        }

        @Override
        public int getRowCount() {
            // Adds one extra row for the group row at table row 0.
            return resultMCUList.size() + 1;
        }

        @Override
        public int getColumnCount() {
            // headers[0] belongs to the fixed column -1, so the scrolling columns are the rest;
            // for example, 5 headers give 4 scrolling columns.
            return headers.length - 1;
        }

        /**
         * Picks a builder by view type, stamps the cell kind into the view id, then attaches new
         * click and long-click listeners on every call. The listeners read the view's id and tag
         * at click time, so a recycled view acts on the row it currently shows.
         */
        @Override
        public View getView(final int row, final int column, View convertView, ViewGroup parent) {
            View view;
            final View finalView;
            // View ids mark the cell kind: 1 = header, 2 = first body column, 3 = other body cells
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(row, column, convertView, parent);
                    view.setId(1);
                    finalView = view;
                    break;
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    view.setId(1);
                    finalView = view;
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    view.setId(2);
                    finalView = view;
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    view.setId(3);
                    finalView = view;
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    finalView = view;
                    break;
                default:
                    throw new RuntimeException("wtf?");
            }

            try {
                finalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A part number cell (id 2) or a tagged body cell (id 3) counts as a row
                        // click. Its tag is the 1-based table row.
                        if ((finalView.getId() == 2)
                                || (finalView.getId() == 3) && finalView.getTag() != null) {
                            try {
                                // Compare mode has no selection and opens details directly. tag -
                                // 1 is the record index, so tag "3" opens resultMCUList.get(2).
                                if (TYPE == COMPARE) {
                                    ((STMApplication) getApplication()).setSelctedMCU(resultMCUList.get(Integer.parseInt(finalView.getTag().toString()) - 1));
                                    Intent detailIntent = new Intent(getApplicationContext(), ResultDetailActivity.class);
                                    startActivity(detailIntent);
                                } else if (!inAction) {
                                    ((STMApplication) getApplication()).setSelctedMCU(resultMCUList.get(Integer.parseInt(finalView.getTag().toString()) - 1));
                                    Intent detailIntent = new Intent(getApplicationContext(), ResultDetailActivity.class);
                                    startActivity(detailIntent);
                                } else {
                                    // While selecting, a tap toggles the row in multyMap. The bar
                                    // starts with the first pick and ends when the last pick is
                                    // removed.
                                    if (multyMap.containsKey(Integer.parseInt(finalView.getTag().toString()))) {
                                        multyMap.remove(Integer.parseInt(finalView.getTag().toString()));
                                    } else {
                                        multyMap.put(Integer.parseInt(finalView.getTag().toString()), finalView.getTag().toString());
                                    }
                                    if ((multyMap.size() > 0)) {
                                        if (mMode == null) {
                                            mMode = startActionMode(mCallback);
                                            // Below API 21, the bar's close icon is replaced with
                                            // an app drawable.
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                                                customizeActionModeCloseButton();
                                        }
                                        if (mMode != null) {
                                            setActionModeTitle();
                                        }
                                    } else {
                                        // The explicit onDestroyActionMode call resets the
                                        // selection, inAction and the toolbar at this point.
                                        mMode.finish();
                                        mCallback.onDestroyActionMode(mMode);
                                    }
                                    notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if ((finalView.getId() == 1)
                                && finalView.getTag() != null) {
                            // Header tags are the header labels, so the tap sorts by that column.
                            filterBasedOnIndex(finalView.getTag().toString());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Long presses select rows only in list mode. A long press turns on selection mode
                // and toggles the row, as a tap does while selecting.
                finalView.setOnLongClickListener(new View.OnLongClickListener() {
                                                     @Override
                                                     public boolean onLongClick(View v) {
                                                         if (TYPE == VIEWLIST) {
                                                             if ((finalView.getId() == 2)
                                                                     || (finalView.getId() == 3)) {
                                                                 try {
                                                                     inAction = true;
                                                                     if (multyMap.containsKey(Integer.parseInt(finalView.getTag().toString()))) {
                                                                         multyMap.remove(Integer.parseInt(finalView.getTag().toString()));
                                                                     } else {
                                                                         multyMap.put(Integer.parseInt(finalView.getTag().toString()), finalView.getTag().toString());
                                                                     }
                                                                     if ((multyMap.size() > 0)) {
                                                                         if (mMode == null) {
                                                                             Log.i("Mode","null");
                                                                             mMode = startActionMode(mCallback);
                                                                             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                                                                                 customizeActionModeCloseButton();
                                                                         }
                                                                         // The toolbar is hidden again even when the bar
                                                                         // already exists.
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
                                                             // Consumes the long press only for body cells, so no
                                                             // tap follows it there. Header cells return false,
                                                             // and their tap still sorts.
                                                             return (finalView.getId() == 2) || (finalView.getId() == 3);
                                                         } else {
                                                             // In compare mode, long presses are not consumed, so
                                                             // the tap listener still fires.
                                                             return false;
                                                         }
                                                     }
                                                 }

                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalView;
        }

        /**
         * Top-left corner cell for the part number column. The arrow shows only when this column
         * is the sort column: up for ascending, down for descending.
         */
        private View getFirstHeader(final int row, final int column, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(headers[0]);

            // The tag is the label itself, which the click listener passes to filterBasedOnIndex.
            view.setTag(headers[0]);

            ImageView image = (ImageView) view.findViewById(R.id.imageView1);
            if (_selectedColumn.equals(headers[0])) {
                image.setVisibility(View.VISIBLE);

                if (_ascending) {
                    image.setImageResource(R.drawable.uparrow);
                } else {
                    image.setImageResource(R.drawable.downarrow);
                }
            } else {
                image.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Scrolling header cell for column c, showing headers[c + 1]; for example, column 0 shows
         * the first selected column after the part number. The label doubles as the sort tag.
         */
        private View getHeader(final int row, final int column, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(headers[column + 1]);

            view.setTag(headers[column + 1]);

            ImageView image = (ImageView) view.findViewById(R.id.imageView1);
            if (_selectedColumn.equals(headers[column + 1])) {
                image.setVisibility(View.VISIBLE);

                if (_ascending) {
                    image.setImageResource(R.drawable.uparrow);
                } else {
                    image.setImageResource(R.drawable.downarrow);
                }
            } else {
                image.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Part number cell of table row r. It shows a star when the text before the first
         * whitespace is a stored favourite. It uses the selection colour when r is in multyMap,
         * and otherwise alternates colours by even or odd row.
         */
        private View getFirstBody(final int row, final int column, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }

            try {
                // column is -1 here, so data[column + 1] is data[0], the part number with any core
                // suffix.
                String[] part = getDevice(row).data[column + 1].split("\\s");
                if (dbMethods.getFavMCUExist(part[0])) {
                    view.findViewById(R.id.imageView_fav).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.imageView_fav).setVisibility(View.INVISIBLE);
                }
                // row is the table row, the same number used as the selection key.
                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
                } else {
                    view.setBackgroundResource(row % 2 == 0 ? R.drawable.bd_table_first_item_color1 : R.drawable.bd_table_first_item_color2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(getDevice(row).data[column + 1]);
            // The row number tag is what clicks and selection use to find the record.
            view.setTag("" + row);

            return view;
        }

        /**
         * Ordinary value cell. It gets the selection colour for selected rows, otherwise even and
         * odd rows alternate colours, and it is tagged with the row number for clicks.
         */
        private View getBody(final int row, final int column, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            try {
                if (multyMap.containsKey(row)) {
                    view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
                } else {
                    view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(getDevice(row).data[column + 1]);
            view.setTag("" + row);
            return view;
        }

        /**
         * Group row cell, which gets its group's name only in the fixed column. With a row height
         * of 0, it takes no space on screen.
         */
        private View getFamilyView(final int row, final int column, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }

            String family = column == -1 ? getFamily(row).name : "";
            ((TextView) view.findViewById(android.R.id.text1)).setText(family);

            return view;
        }

        /**
         * Column c uses widths[c + 1] in dp times density, so the fixed column -1 uses widths[0].
         * A zero entry falls back to widths[0]. Any exception, such as widths not existing before
         * the first row is built, falls back to defaultWidths[0]. At density 2.0, a 160 dp column
         * is 320 px.
         */
        @Override
        public int getWidth(int column) {
            try
            {
                if(widths[column+1] != 0)
                {
                    return Math.round(widths[column + 1] * density);
                }
                else
                {
                    return Math.round(widths[0] * density);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return Math.round(defaultWidths[0] * density);
            }
        }

        @Override
        public int getHeight(int row) {
            // The header row and record rows are 60 dp tall (120 px at density 2.0), and the group
            // row is 0.
            return Math.round((row == -1 || !isFamily(row) ? 60 : 0) * density);
        }

        /**
         * Five kinds: 0 corner, 1 header, 4 group row, 2 fixed-column body, 3 other body cells.
         * The checks run in this order, so a group row in the fixed column still counts as kind 4.
         */
        @Override
        public int getItemViewType(int row, int column) {
            if (row == -1 && column == -1) return 0;
            if (row == -1) return 1;
            if (isFamily(row)) return 4;
            if (column == -1) return 2;
            return 3;
        }

        // A row is a family row when it falls exactly on the start of a family group
        private boolean isFamily(int row) {
            // Subtracts each group's size plus one (for its own row) until the remainder reaches 0
            // or below; landing exactly on 0 means a group row. With one group of 3 items, row 0
            // is a group row, while row 2 gives 2 - 4 = -2, an item row.
            int groupOfRows = 0;
            while (row > 0) {
                row -= familys[groupOfRows].size() + 1;
                groupOfRows++;
            }
            return row == 0;
        }

        /**
         * Same walk, except it also steps past a remainder of exactly 0, so the last group reached
         * is the one the row belongs to. With one group, rows 0 to 3 all give familys[0].
         */
        private MCUTypes getFamily(int row) {
            int groupOfRows = 0;
            while (row >= 0) {
                row -= familys[groupOfRows].size() + 1;
                groupOfRows++;
            }
            return familys[groupOfRows - 1];

        }

        // Maps a table row to the item within its family group
        private MCUItem getDevice(int row) {
            // After the walk, row is negative, and row plus the group size is the index inside the
            // group. With one group of 3, row 1 gives 1 - 4 = -3 (index 0), and row 3 gives -1
            // (index 2).
            int i = 0;
            while (row >= 0) {
                row -= familys[i].size() + 1;
                i++;
            }
            i--;
            return familys[i].get(row + familys[i].size());
        }

        @Override
        public int getViewTypeCount() {

            // At least 5 types, matching the five kinds getItemViewType returns.
            return headers.length >= 5 ? headers.length : 5;
        }
    }


    /**
     * A named group of formatted rows. The adapter counts its size plus one row for the group
     * itself.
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
     * One record's display strings, reduced to the visible columns. data[0] is the part number,
     * and data[k] holds the value for headers[k], because both are built by walking
     * columnSelectorHeaders in the same order and keeping the labels found in headers.
     */
    private class MCUItem {
        /**
         * Builders for data and the shared widths array; they stay as fields after construction.
         */
        ArrayList<String> dataList = new ArrayList<String>();
        ArrayList<Integer> widthList = new ArrayList<Integer>();
        private String[] data;

        private MCUItem(final String rPn, final String marketingStatus, final String packages, final String flashMem, final String ram, final String eeprom,
                        final String frequency, final String temperatureMin, final String temperatureMax, final String iONB, final String price, final String adc12bit, final String adc16bit, final String dac12bit, final String comp,
                        final String opamp, final String timer16, final String timer32, final String iRTIM,
                        final String can, final String sPI, final String i2C, final String i2S, final String sAI,
                        final String sDIO, final String uART, final String uSART, final String usb,
                        final String usbotgfs, final String usbotghs, final String dcmi, final String ethernet
                        ,final String fmc, final String hdmi, final String icd, final String itdc, final String rtc,
                        final String touchSensing) {

            // The part number always comes first, with the first default width.
            dataList.add(rPn);
            widthList.add(defaultWidths[0]);

            // Only the currently selected columns are kept, in column selector order
            for (int i = 0; i < columnSelectorHeaders.length; i++) {
                // isHeaderSelected runs a substring test against headers. Index i then picks the
                // argument for columnSelectorHeaders[i]; for example, i = 1 (the price label)
                // takes the price argument.
                if (isHeaderSelected(columnSelectorHeaders[i])) {
                    if (i == 0) {
                        dataList.add(marketingStatus);
                    }else if (i == 1) {
                        dataList.add(price);
                    } else if (i == 2) {
                        dataList.add(packages);
                    } else if (i == 3) {
                        dataList.add(flashMem);
                    } else if (i == 4) {
                        dataList.add(ram);
                    } else if (i == 5) {
                        dataList.add(eeprom);
                    } else if (i == 6) {
                        dataList.add(frequency);
                    } else if (i == 7) {
                        dataList.add(temperatureMin);
                    } else if (i == 8) {
                        dataList.add(temperatureMax);
                    } else if (i == 9) {
                        dataList.add(iONB);
                    } else if (i == 10) {
                        dataList.add(adc12bit);
                    } else if (i == 11) {
                        dataList.add(adc16bit);
                    } else if (i == 12) {
                        dataList.add(dac12bit);
                    } else if (i == 13) {
                        dataList.add(comp);
                    } else if (i == 14) {
                        dataList.add(opamp);
                    } else if (i == 15) {
                        dataList.add(timer16);
                    } else if (i == 16) {
                        dataList.add(timer32);
                    } else if (i == 17) {
                        dataList.add(iRTIM);
                    } else if (i == 18) {
                        dataList.add(can);
                    } else if (i == 19) {
                        dataList.add(sPI);
                    } else if (i == 20) {
                        dataList.add(i2C);
                    } else if (i == 21) {
                        dataList.add(i2S);
                    } else if (i == 22) {
                        dataList.add(sAI);
                    } else if (i == 23) {
                        dataList.add(sDIO);
                    } else if (i == 24) {
                        dataList.add(uART);
                    } else if (i == 25) {
                        dataList.add(uSART);
                    } else if (i == 26) {
                        dataList.add(usb);
                    } else if (i == 27) {
                        dataList.add(usbotgfs);
                    } else if (i == 28) {
                        dataList.add(usbotghs);
                    } else if (i == 29) {
                        dataList.add(dcmi);
                    } else if (i == 30) {
                        dataList.add(ethernet);
                    }else if (i == 31) {
                        dataList.add(fmc);
                    }else if (i == 32) {
                        dataList.add(hdmi);
                    }else if (i == 33) {
                        dataList.add(icd);
                    }else if (i == 34) {
                        dataList.add(itdc);
                    }else if (i == 35) {
                        dataList.add(rtc);
                    }else if (i == 36) {
                        dataList.add(touchSensing);
                    }

                    // The width comes from defaultWidths[i + 1] because entry 0 there belongs to
                    // the part number.
                    widthList.add(defaultWidths[i + 1]);
                }
            }
            // Each constructor overwrites the activity's widths with this row's widths, on the
            // loader thread. The last row built sets the widths getWidth uses.
            widths = new int[widthList.size()];
            for (int j = 0; j < widthList.size(); j++) {
                widths[j] = widthList.get(j);
            }

            this.data = dataList.toArray(new String[dataList.size()]);
        }
    }

    /**
     * True when any current header label contains col as a substring; false when headers is empty.
     */
    public boolean isHeaderSelected(String col) {

        boolean flag = false;
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].contains(col)) {
                flag = true;
                break;
            }

        }
        return flag;
    }

    /**
     * Looks up the platform's action mode close button id at run time and falls back to the app's
     * own id. It then swaps the first child's image for ab_back_mtrl_am_alpha. A failed lookup or
     * cast is only logged.
     */
    private void customizeActionModeCloseButton() {
        try {
            LinearLayout closeButton = (LinearLayout) findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android"));
            if (closeButton == null) {
                closeButton = (LinearLayout) findViewById(R.id.action_mode_close_button);
            }
            if (closeButton != null && closeButton.getChildCount() > 0 && closeButton.getChildAt(0) != null) {
                ImageView closeImageView = (ImageView) closeButton.getChildAt(0);
                closeImageView.setImageResource(R.drawable.ab_back_mtrl_am_alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checkbox list for the column dialog. Position p shows columnSelectorHeaders[p] and reads and
     * writes the saved flag for defaultTableHeaders[p + 1], so the part number column has no
     * checkbox.
     */
    public class CustomDialogColumnAdapter extends BaseAdapter {
        String[] items;
        private Context context;
        private LayoutInflater inflater = null;

        CustomDialogColumnAdapter(Context activityContext, String[] values) {
            this.items = values;
            this.context = activityContext;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh view with a new checkbox, so setChecked below runs before
            // any listener exists and does not write the preference back.
            View vi = inflater.inflate(R.layout.column_selector_dialog_item, viewGroup, false);
            ViewHolder holder;
            holder = new ViewHolder();

            holder.itemCheck = (CheckBox) vi.findViewById(R.id.column_name_cb);
            holder.itemCheck.setText(items[position]);

            // Selector entries are offset by one, as "Part No" is always shown
            if (PreferenceManager.isSTM32ColumnExistsinFilter(defaultTableHeaders[position + 1].toString(), context)) {
                // Shows the saved state for this column's English key.
                holder.itemCheck.setChecked(true);
            } else {
                holder.itemCheck.setChecked(false);
            }

            holder.itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes straight to preferences. The table changes only when OK rebuilds it.
                    PreferenceManager.setSTM32SingleColumnFilter(defaultTableHeaders[position + 1], context, isChecked);
                }
            });

            return vi;
        }
    }

    /**
     * Holds a row's checkbox; getView creates a new holder on each call.
     */
    public class ViewHolder {
        CheckBox itemCheck;
    }

    /**
     * Returns result code 25 with the isColumnUpdated flag, so the caller can tell whether the
     * column choice changed, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        backIntent.putExtra("isColumnUpdated", isColumnUpdated);
        setResult(25, backIntent);
        finish();
    }

    /**
     * Re-applies the close button image 100 ms after a configuration change, through a handler on
     * the thread running this callback.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            new Handler().postDelayed(new Runnable() {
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
