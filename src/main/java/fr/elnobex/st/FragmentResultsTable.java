/*
 * Shows microcontroller search results as a scrollable table with a fixed first column and a
 * header row, and lets the user choose columns, sort by tapping a header, open one part, or
 * multi-select parts to compare them or toggle them as favorites. getData copies the incoming list
 * into resultMCUList, then getAndSetData formats each part on a background thread into MCUItem
 * rows, looking up package names in the database, and posts back to the main thread, which copies
 * the rows into familys[0] and either creates MCUTableAdapter or refreshes it. The visible columns
 * come from preferences through getListHeaderData into headers, and headers must be current before
 * rows are built because each MCUItem picks its cells by checking headers. resultMCUList and
 * orderList are guarded by dataLock during the background build, sorting and the row copy. Table
 * row r counts from 1, since row 0 is the hidden group row, and maps to resultMCUList index r-1;
 * selected rows are tracked by that row number in multyMap.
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

public class FragmentResultsTable extends Fragment  {

	/**
	 * Holds the checkbox of one row in the column selector dialog; CustomDialogColumnAdapter
	 * creates a new holder on every call and does not keep it as a view tag.
	 */
	public class ViewHolder {
		CheckBox itemCheck;
	}

	/**
	 * One formatted table row: data holds the cell texts in display order and widthList the
	 * matching widths in dp, both starting with the part number cell.
	 */
	private class MCUItem {		
		private String[] data;
		ArrayList<String> dataList = new ArrayList<String>();
		ArrayList<Integer> widthList = new ArrayList<Integer>();


		/**
		 * Keeps the part number as cell 0, then walks columnSelectorHeaders in order and, for each
		 * label that isHeaderSelected finds in headers, appends the matching argument and
		 * defaultWidths[i+1]. Index i follows the column order, not the parameter order: price is
		 * i 1 and package is i 2. For example, with headers [Part No, status label, package
		 * label], data becomes [RPN, Marketingstatus, pachage] and widths becomes [130, 140, 160].
		 */
		private MCUItem(String RPN,String Marketingstatus,String pachage,String FlashMemory,String RAM,String dataEPROM,String Frequency,String TemperatureMin,String TemperatureMax,String IONb,String price,String adc12,String adc16,String dac12,String COMP,String OPAMP,String Timer_16,String Timer_32,String iRTIM,String CAN,String SPI,String I2C,String I2S,String sAI,String sDIO,String UART,String uSART,String USB,String uSBotgfs,String uSBotghs,String DCMI,String ethernet,String fMC,String HDMI,String lCD,String iTDC,String RTC,String Touch_sensing){

			dataList.add(RPN);	
			widthList.add(defaultWidths[0]);

			// The index chain below must follow the same order as columnSelectorHeaders,
			// defaultTableHeaders from entry 1 on, and defaultWidths from entry 1 on. Adding a
			// column means changing all four together.
			for (int i = 0; i < columnSelectorHeaders.length; i++) {				
				if(isHeaderSelected(columnSelectorHeaders[i])){
					if(i == 0){
						dataList.add(Marketingstatus);
					}else if(i == 1){
						dataList.add(price);
					}else if(i == 2){
						dataList.add(pachage);
					}else if(i == 3){
						dataList.add(FlashMemory);
					}else if(i == 4){
						dataList.add(RAM);
					}else if(i == 5){
						dataList.add(dataEPROM);
					}else if(i == 6){
						dataList.add(Frequency);		
					}else if(i == 7){
						dataList.add(TemperatureMin);
					}else if(i == 8){
						dataList.add(TemperatureMax);
					}else if(i == 9){
						dataList.add(IONb);
					}else if(i == 10){
						dataList.add(adc12);
					}else if(i == 11){
						dataList.add(adc16);
					}else if(i == 12){
						dataList.add(dac12);
					}else if(i == 13){
						dataList.add(COMP);
					}else if(i == 14){
						dataList.add(OPAMP);
					}else if(i == 15){
						dataList.add(Timer_16);
					}else if(i == 16){
						dataList.add(Timer_32);
					}else if(i == 17){
						dataList.add(iRTIM);
					}else if(i == 18){
						dataList.add(CAN);
					}else if(i == 19){
						dataList.add(SPI);
					}else if(i == 20){
						dataList.add(I2C);
					}else if(i == 21){
						dataList.add(I2S);
					}else if(i == 22){
						dataList.add(sAI);
					}else if(i == 23){
						dataList.add(sDIO);
					}else if(i == 24){
						dataList.add(UART);
					}else if(i == 25){
						dataList.add(uSART);
					}else if(i == 26){
						dataList.add(USB);
					}else if(i == 27){
						dataList.add(uSBotgfs);
					}else if(i == 28){
						dataList.add(uSBotghs);
					}else if(i == 29){
						dataList.add(DCMI);
					}else if(i == 30){
						dataList.add(ethernet);
					}else if(i == 31){
						dataList.add(fMC);
					}else if(i == 32){
						dataList.add(HDMI);
					}else if(i == 33){
						dataList.add(lCD);
					}else if(i == 34){
						dataList.add(iTDC);
					}else if(i == 35){
						dataList.add(RTC);
					}else if(i == 36){
						dataList.add(Touch_sensing);
					}
					// defaultWidths is offset by one because its entry 0 belongs to the part
					// number column.
					widthList.add(defaultWidths[i+1]);		

				}         
			}


			// Writes the fragment-wide widths array, so every row built overwrites it. Rows from
			// one load all see the same headers and therefore produce the same widths, and
			// getWidth reads whichever set was built last.
			widths = new int[widthList.size()];
			for (int i = 0; i < widthList.size(); i++) {
				widths[i] = widthList.get(i);
			}

			// Cell k of data is shown in table column k-1, since the table's fixed first column is
			// column -1.
			data =  dataList.toArray(new String[dataList.size()]);
		}

	}

	/**
	 * A named group of rows; the table places a zero-height group row before the group's items.
	 * Only one group is created, so its list holds all rows of the current load.
	 */
	private class MCUTypes {
		private final String name;
		private final List<MCUItem> list;


		MCUTypes(String name) {
			this.name = name;
			list = new ArrayList<MCUItem>();

		}

		public int size() {
			return list.size();
		}

		public MCUItem get(int item) {
			return list.get(item);
		}
	}

	View rootView;
	/**
	 * The list last passed to getData, kept by reference; sorting and formatting work on
	 * resultMCUList instead.
	 */
	private ArrayList<MCU> originalMCUList = new ArrayList<MCU>();
	/**
	 * Working copy in display order: filterBasedOnIndex sorts it in place and table row r shows
	 * entry r-1.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();


	private DBmethods dbMethods;
	private ActionMode mMode;
	OnFragmentResultTableItemSelectedListener mListener;
	private OnDataLoadCompleListener loadDataListener;
	OnFragmentResultTableMultiItemSelectedListener mListener1;
	/**
	 * Both runnables are recreated on every getAndSetData call; the background one ends by posting
	 * runInUIThread.
	 */
	private Runnable backgroundTask;
	private Runnable runInUIThread;
	/**
	 * Created when the fragment is constructed, so it posts to that thread's looper, and
	 * runInUIThread runs there.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Held by the background build for its whole run, by sorting, by getData's copy and by the
	 * copy into familys[0], so none of these interleave.
	 */
	private final Object dataLock = new Object();
	/**
	 * Result of the last background build; runInUIThread reads it to decide what to show.
	 */
	private ResponseCode err = ResponseCode.OK;	
	/**
	 * Screen density used to turn dp widths and heights into pixels.
	 */
	private float density;
	/**
	 * Selected rows keyed by table row number, which is the resultMCUList index plus one; each
	 * value is the same number as text. Cleared when the action mode ends.
	 */
	private HashMap<Integer,String> multyMap = new HashMap<Integer,String>();
	/**
	 * True while multi-select is active; a plain tap then toggles selection instead of opening the
	 * part.
	 */
	private boolean inAction=false;
	/**
	 * Label of the column currently sorted on, compared with header labels to place the arrow; it
	 * starts as the part number header.
	 */
	private String _selectedColumn = "Part No";
	Context context;
	/**
	 * True when the last getListHeaderData found every column selected; it decides what the
	 * select/unselect-all button does.
	 */
	boolean isColumnChecked = false;
	private BaseTableAdapter baseTableAdapter;
	/**
	 * Labels of the visible columns in display order; headers[0] belongs to the fixed first
	 * column.
	 */
	private String[] headers;
	private ArrayAdapter<String> autoAdapter;
	/**
	 * Localized labels of the optional columns; index i lines up with defaultTableHeaders[i+1] and
	 * defaultWidths[i+1].
	 */
	private String[] columnSelectorHeaders;

	/**
	 * Row groups shown by the table; only one group is created.
	 */
	private MCUTypes[] familys;

	private boolean alreadyExist=false;



	/**
	 * Column widths in dp for the current columns, with index 0 for the fixed column; each MCUItem
	 * rewrites it.
	 */
	int[] widths;

	/**
	 * Called when a background load finishes, before the table is updated, whatever the outcome.
	 */
	public interface OnDataLoadCompleListener {
		public void onLoadTableSuccess();
	}


	/**
	 * Receives false when multi-select starts and true when it ends.
	 */
	public interface OnFragmentResultTableMultiItemSelectedListener {
		public void OnFragmentResultTableMultiItemSelected(boolean is);
	}

	public interface OnFragmentResultTableItemSelectedListener {
		/** Called when a list item is selected */
		public void OnFragmentResultTableItemSelected();
	}


	/**
	 * Created in onCreateView; drives the multi-select action mode that table cells start.
	 */
	private ActionMode.Callback mCallback;


	/**
	 * Sets the action mode title to the number of selected rows, using the singular label for
	 * exactly one and the plural label otherwise. mMode must already be set.
	 */
	private void setActionModeTitle() {
		try {
			if(multyMap.size() == 1){
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcu));
			}else{
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcus));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Treats the selection as a single toggle. If any selected part is not yet a favorite, each
	 * missing one is added; only when all are already favorites are they all removed. For example,
	 * three selected rows with two favorites adds the third, and pressing again removes all three.
	 * Row key k maps to resultMCUList.get(k-1), and a failure on one part is logged while the loop
	 * goes on.
	 */
	private void checkAddOrRemoveMultipleFavorites() {
		try {
			boolean isTOADDAllfavourite = false;
			// This first pass only decides the direction; it stops at the first part that is not a
			// favorite.
			for (Integer i : multyMap.keySet()) {		
				try {
					Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN()));
					if (dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN())) {
					} else {
						isTOADDAllfavourite = true;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			Log.d("needToadd", "" + isTOADDAllfavourite);

			if (isTOADDAllfavourite) {
				try {
					for (Integer i : multyMap.keySet()) {
						try {
							Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN()));
							if (dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN())) {

							} else {
								dbMethods.addFavoriteMCU(resultMCUList.get(i-1).getRPN());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					Toast toast = Toast.makeText(getActivity(), getString(R.string.result_detail_add), Toast.LENGTH_LONG);
					toast.show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					for (Integer i : multyMap.keySet()) {
						try {
							Log.d("Checck Fav", "" + dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN()));
							if (dbMethods.getFavMCUExist(resultMCUList.get(i-1).getRPN())) {
								dbMethods.deleteFavMCU(resultMCUList.get(i-1).getRPN());
							} else {
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					Toast toast = Toast.makeText(getActivity(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG);
					toast.show();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Redraws the rows so that getFirstBody updates each favorite icon.
			baseTableAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a dialog titled with the app name and a single OK button; the custom style is applied
	 * only on Lollipop and later.
	 */
	public void alertMessage(String message) {
		try {
			AlertDialog.Builder alertDialog;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
			} else {
				alertDialog = new AlertDialog.Builder(getActivity());
			}

			alertDialog.setTitle (getResources().getString(R.string.app_name));

			alertDialog.setMessage(message);

			alertDialog.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alertDialog.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Setup order matters here. columnSelectorHeaders must exist before getListHeaderData and
	 * before any MCUItem is built, and mCallback must exist before a long press can start
	 * multi-select. The data load at the end relies on all of these.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.table, container, false);
		context = getActivity();

		try {
			// Optional columns, in the order shared with defaultTableHeaders from entry 1 on,
			// defaultWidths from entry 1 on, and the MCUItem constructor.
			columnSelectorHeaders = new String[]{
					getString(R.string.sample_and_buy_marketting_status_lable),
					getString(R.string.evaluation_detail_unit_price)+" "+getString(R.string.evaluation_detail_unit_price_currency),
					getString(R.string.result_detail_package),
					getString(R.string.flash_memory),
					getString(R.string.ram),
					getString(R.string.eeprom),
					getString(R.string.frequency),
					getString(R.string.temperature)+" "+getString(R.string.min_detail),	
					getString(R.string.temperature)+" "+getString(R.string.max_detail),	
					getString(R.string.perametric_search_io),
					getString(R.string.adc12bit),
					getString(R.string.adc16bit),
					getString(R.string.dac12bit),
					getString(R.string.comp),
					getString(R.string.opamp),
					getString(R.string.timer16bit),
					getString(R.string.timer32bit),
					getString(R.string.stm32_irtim),
					getString(R.string.can),
					getString(R.string.sPI),
					getString(R.string.i2C),
					getString(R.string.i2S),
					getString(R.string.stm32_sai),
					getString(R.string.stm32_sdio),
					getString(R.string.uART),
					getString(R.string.uSART),
					getString(R.string.stm32_usb),
					getString(R.string.stm32_usb_otg_fs),
					getString(R.string.stm32_usb_otg_hs),
					getString(R.string.stm32_dcmi),
					getString(R.string.ethernet),
					getString(R.string.stm32_fmc),
					getString(R.string.stm32_hdmi),
					getString(R.string.stm32_icd),//Segment LCD
					getString(R.string.stm32_itdc),//TFT LCD
					getString(R.string.stm32_rtc),
					getString(R.string.stm32_touch_sensing)
			};
			// Provisional list; getListHeaderData below replaces it with the saved column choice
			// before any row is built.
			headers = new String[]{
					getString(R.string.sample_and_buy_marketting_status_lable),
					getString(R.string.result_detail_package), 
					"Program Memory",
					"Data Memory", 
					getString(R.string.eeprom), 
					getString(R.string.frequency),				
					getString(R.string.temperature)+" "+getString(R.string.min_detail),		
					getString(R.string.temperature)+" "+getString(R.string.max_detail),					
					getString(R.string.perametric_search_io),	
					getString(R.string.evaluation_detail_unit_price)+" "+getString(R.string.evaluation_detail_unit_price_currency),	
					getString(R.string.adc12bit),
					getString(R.string.adc16bit),
					getString(R.string.dac12bit),
					getString(R.string.comp),
					getString(R.string.opamp),
					getString(R.string.timer16bit),
					getString(R.string.timer32bit),
					getString(R.string.stm32_irtim),
					getString(R.string.can),
					getString(R.string.sPI),
					getString(R.string.i2C),
					getString(R.string.i2S),
					getString(R.string.stm32_sai),
					getString(R.string.stm32_sdio),
					getString(R.string.uART),
					getString(R.string.uSART),
					getString(R.string.stm32_usb),
					getString(R.string.stm32_usb_otg_fs),
					getString(R.string.stm32_usb_otg_hs),
					getString(R.string.stm32_dcmi),
					getString(R.string.ethernet),
					getString(R.string.stm32_fmc),
					getString(R.string.stm32_hdmi),
					getString(R.string.stm32_icd),//Segment LCD
					getString(R.string.stm32_itdc),//TFT LCD
					getString(R.string.stm32_rtc),
					getString(R.string.stm32_touch_sensing)
			};

			dbMethods = STMApplication.getdBMethods();

			// A single group named STM holds every row.
			familys = new MCUTypes[] { 	new MCUTypes("STM") 

			}; 	

			density = getResources().getDisplayMetrics().density;		

			// The info dialog is shown on each open until its checkbox stores true.
			if(!PreferenceManager.isMCUInfoDialog(getActivity())){
				showInfoDialog();
			}
			// Builds headers from the saved column choice.
			getListHeaderData();

			mCallback = new ActionMode.Callback() {

				// Leaves multi-select. Clearing multyMap is what removes every row highlight on
				// the redraw; the activity is then told multi-select ended.
				@Override
				public void onDestroyActionMode(ActionMode mode) {
					inAction = false;
					multyMap.clear();
					baseTableAdapter.notifyDataSetChanged();
					mMode = null;
					mListener1.OnFragmentResultTableMultiItemSelected(true);
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					mode.getMenuInflater().inflate(R.menu.menu_multy_context_table_list, menu);
					mListener1.OnFragmentResultTableMultiItemSelected(false);
					mode.setTitle("" + multyMap.size());
					return true;
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					switch (item.getItemId()) {
					case R.id.menu_compare:
						try {

							// Sorts the row keys so the compared parts keep table order, and maps
							// each key k to resultMCUList.get(k-1); a key with no matching part is
							// logged and skipped. The list is handed to the application, and the
							// compare screen opens with TYPE 2 and request code 25.
							ArrayList<Integer> selected_items = new ArrayList<Integer>(multyMap.keySet());
							Collections.sort(selected_items);
							Log.d("multyMap", "" + selected_items);
							ArrayList<MCU> dataList = new ArrayList<MCU>();
							for (Integer i : selected_items) {
								try {
									dataList.add(resultMCUList.get(i - 1));
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
							((STMApplication) getActivity().getApplication()).setCompareMCUList(dataList);
							Intent intent = new Intent(getActivity(), ActivityCompareResults.class);
							intent.putExtra("TYPE", 2);
							startActivityForResult(intent, 25);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;

					case R.id.menu_multy_fav:
						try {
							checkAddOrRemoveMultipleFavorites();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;

					default:
						return false;
					}
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					// The menu is not changed after creation, so this reports that nothing was
					// updated.
					return false;
				}
			};

			// Loads the result list that the search screen stored in the application object.
			getData(((STMApplication) getActivity().getApplication()).getSearchedMCUList());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
	/**
	 * Saved search names, reloaded at the end of every background build.
	 */
	ArrayList<String> savedSearchList = new ArrayList<String>();

	/**
	 * Replaces the shown results. Keeps the list reference, copies its contents into resultMCUList
	 * under the lock so sorting never reorders the caller's list, then rebuilds the rows. A call
	 * made during a running build waits for that build to finish before copying.
	 */
	public void getData(ArrayList<MCU> dataList){

		this.originalMCUList = dataList;

		synchronized (dataLock) {
			resultMCUList.clear();
			resultMCUList.addAll(originalMCUList);
		}

		getAndSetData();

	}
	/**
	 * Labels chosen by getListHeaderData; showList hides the table when this list is empty.
	 */
	ArrayList<String> stringArrayList = new ArrayList<String>();
	/**
	 * Rows built by the background task, copied into familys[0] on the main thread.
	 */
	ArrayList<MCUItem> orderList = new ArrayList<MCUItem>();

	/**
	 * Rebuilds a row for each part using the current resultMCUList order and headers: it shows the
	 * progress bar, starts a thread that formats the parts while holding dataLock, then posts
	 * runInUIThread to install the rows. Each call starts a new thread; a second thread waits on
	 * the lock until the first finishes, and both post their results.
	 */
	public void getAndSetData(){;

	alreadyExist = true;
	Log.d("savedSearchList", "---getAndSetData");
	// Hidden again when a load succeeds.
	rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);	

	backgroundTask = new Runnable() {
		public void run() {
			synchronized (dataLock) {
			// err becomes FAILED only when something outside the per-part try throws, such as
			// opening the database.
			err = ResponseCode.OK;
			orderList.clear();

			try {						
				// Opened once for the whole loop, because the package query helper below works on
				// this open database; it is closed after the loop.
				dbMethods.openDataBase();
				// A part whose formatting throws is logged and skipped, so it gets no row in
				// orderList.
				for (int i = 0; i < resultMCUList.size() ; i++) {				
					try {					
						String pachageFromDB = "";
						// quotes are doubled so the part number stays a plain SQL literal
						String query = "SELECT DISTINCT packageName FROM Package Where ID LIKE '"+String.valueOf(resultMCUList.get(i).getRPN()).replace("'", "''")+"' ORDER BY packageName";	
						ArrayList<String> pachage = dbMethods.getPackagesOfSelectedFamilyAsOpenDb(query);	
						// Joins package names with one per line: [A, B] gives A, a newline, then
						// B. With no packages the cell is empty.
						for (int j = 0; j < pachage.size(); j++) {						
							if(j == 0){
								pachageFromDB = pachage.get(j);
							}else{
								pachageFromDB += "\n"+pachage.get(j);					
							}
						}



						String RPN = resultMCUList.get(i).getRPN();
						String marketingStatus =resultMCUList.get(i).getMarketingStatus();
						// The core text, with each "ARM" removed, is appended to the part number
						// shown in the first column. getFirstBody later uses only the text before
						// the first whitespace for the favorite lookup.
						if(!resultMCUList.get(i).getCore().isEmpty()){
							RPN += resultMCUList.get(i).getCore().replace("ARM", "");
						}

						// Numeric fields show "-" for zero; otherwise they show the value followed
						// by a localized unit.
						String FlashMemory = "-";
						if(resultMCUList.get(i).getFlash() != 0){
							FlashMemory = ""+resultMCUList.get(i).getFlash()+" "+getActivity().getResources().getString(R.string.kb);
						}

						String RAM = "-";
						if(resultMCUList.get(i).getRam() != 0){
							RAM = ""+resultMCUList.get(i).getRam()+" "+getActivity().getResources().getString(R.string.kb);
						}

						String dataEPROM = "-";
						if (resultMCUList.get(i).getDataEprom() != 0) {
							dataEPROM = "" + resultMCUList.get(i).getDataEprom() + " " + getActivity().getResources().getString(R.string.bytes);
						}

						String Frequency = "-";
						if(resultMCUList.get(i).getFrequency() != 0){
							Frequency = ""+resultMCUList.get(i).getFrequency()+" "+getActivity().getResources().getString(R.string.mhz);
						}

						String TemperatureMax = "-";
						if(resultMCUList.get(i).getTemperatureMax() != 0){
							TemperatureMax = ""+resultMCUList.get(i).getTemperatureMax()+" "+getActivity().getResources().getString(R.string.temperature_unit);
						}

						String TemperatureMin = "-";
						if(resultMCUList.get(i).getTemperatureMin() != 0){
							TemperatureMin = ""+resultMCUList.get(i).getTemperatureMin()+" "+getActivity().getResources().getString(R.string.temperature_unit);
						}

						String IONb = "-";
						if(resultMCUList.get(i).getiONb() != 0){
							IONb = ""+resultMCUList.get(i).getiONb();
						}
						String price = "-";
						if(resultMCUList.get(i).getPublic_price() != 0){
							// Rounds to three decimals: 1.23456 becomes 1234.56, rounds to 1235,
							// then divides back to 1.235. A zero price shows "-".
							price = "" + (Math.round(resultMCUList.get(i).getPublic_price() * 1000.0) / 1000.0);							
						}
						String adc12bit = "-";
						if(resultMCUList.get(i).getAdc12bit() != 0){
							adc12bit = ""+resultMCUList.get(i).getAdc12bit();
						}
						String adc16bit = "-";
						if(resultMCUList.get(i).getAdc16bit() != 0){
							adc16bit = ""+resultMCUList.get(i).getAdc16bit();
						}
						String dac12bit = "-";
						if(resultMCUList.get(i).getDac12bit() != 0){
							dac12bit = ""+resultMCUList.get(i).getDac12bit();
						}
						String COMP = "-";
						if(resultMCUList.get(i).getComp() != 0){
							COMP = ""+resultMCUList.get(i).getComp();
						}
						String OPAMP = "-";
						if(resultMCUList.get(i).getOpamp() != 0){
							OPAMP = ""+resultMCUList.get(i).getOpamp();
						}
						String Timer_16 = "-";
						if(resultMCUList.get(i).getTimer16bit() != 0){
							Timer_16 = ""+resultMCUList.get(i).getTimer16bit();
						}
						String Timer_32 = "-";
						if(resultMCUList.get(i).getTimer32bit() != 0){
							Timer_32 = ""+resultMCUList.get(i).getTimer32bit();
						}
						// Yes/no fields get a leading space before the localized word.
						String iRTIM = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isiRTIM()){
							iRTIM = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String CAN = "-";
						if(resultMCUList.get(i).getCan() != 0){
							CAN = ""+resultMCUList.get(i).getCan();
						}
						String SPI = "-";
						if(resultMCUList.get(i).getsPI() != 0){
							SPI = ""+resultMCUList.get(i).getsPI();
						}
						String I2C = "-";
						if(resultMCUList.get(i).getI2C() != 0){
							I2C = ""+resultMCUList.get(i).getI2C();
						}
						String I2S = "-";
						if(resultMCUList.get(i).getI2S() != 0){
							I2S = ""+resultMCUList.get(i).getI2S();
						}
						String sAI = "-";
						if(resultMCUList.get(i).getsAI() != 0){
							sAI = " "+resultMCUList.get(i).getsAI();
						}
						String sDIO = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).issDIO()){
							sDIO = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String UART = "-";
						if(resultMCUList.get(i).getuART() != 0){
							UART = ""+resultMCUList.get(i).getuART();					
						}
						String uSART = "-";
						if(resultMCUList.get(i).getuSART() != 0){
							uSART = ""+resultMCUList.get(i).getuSART();
						}
						String USB = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isUSB()){
							USB = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String uSBotgfs = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isuSBotgfs()){
							uSBotgfs = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String uSBotghs = " "+getActivity().getResources().getString(R.string.no);					
						if(resultMCUList.get(i).isuSBotghs()){
							uSBotghs = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String cortexEvent = " "+getActivity().getResources().getString(R.string.no);					
						if(resultMCUList.get(i).isCortex_event()){
							cortexEvent = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String DCMI = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isdCMI()){
							DCMI = " "+getActivity().getResources().getString(R.string.yes);					
						}

						String ethernet = " "+getResources().getString(R.string.no);
						// Ethernet is numeric, and only exactly 1 counts as yes.
						if(resultMCUList.get(i).getEthernet() == 1){
							ethernet = " "+getResources().getString(R.string.yes);					
						}

						String fMC = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isfMC()){
							fMC = " "+getActivity().getResources().getString(R.string.yes);					
						}

						String HDMI = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).ishDMI()){
							HDMI = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String lCD = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).islCD()){
							lCD = " "+getActivity().getResources().getString(R.string.yes);					
						}

						String iTDC = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).islTDC()){
							iTDC = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String RTC = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isrTC()){
							RTC = " "+getActivity().getResources().getString(R.string.yes);					
						}
						String Touch_sensing = " "+getActivity().getResources().getString(R.string.no);
						if(resultMCUList.get(i).isTouchSensing()){
							Touch_sensing = " "+getActivity().getResources().getString(R.string.yes);					
						}

						// The argument order must match the constructor's parameters, which differ
						// from the column order.
						orderList.add(new MCUItem(RPN,marketingStatus,pachageFromDB,FlashMemory,RAM,dataEPROM,Frequency,TemperatureMin,TemperatureMax,IONb,price,adc12bit,adc16bit,dac12bit,COMP,OPAMP,Timer_16,Timer_32,iRTIM,CAN,SPI,I2C,I2S,sAI,sDIO,UART,uSART,USB,uSBotgfs,uSBotghs,DCMI,ethernet,fMC,HDMI,lCD,iTDC,RTC,Touch_sensing));

						// Stores the joined package text in the part's name, which the package
						// sort compares. A package sort therefore uses the text from the most
						// recent load.
						resultMCUList.get(i).setName(pachageFromDB);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				Log.i("familys", "familys"+orderList.size());
				// The database is closed before saved search names are read. That lookup has its
				// own try, so a failure there does not mark the load as failed.
				dbMethods.close();
				Log.i("familys", "close");

				try {
					savedSearchList = dbMethods.getListOfSavedSearchNamesFromSavedSearchTable();
					Log.d("savedSearchList", "---" + savedSearchList);

				} catch (Exception e) {
					e.printStackTrace();
				}


			} catch (Exception e) {
				err = ResponseCode.FAILED;
				e.printStackTrace();
			}

			// Posted on both success and failure, so the activity is notified and any error toast
			// is shown.
			mHandler.post(runInUIThread);
			}

		}
	};

	// Runs on the handler's thread; the load listener is notified first, whatever err holds.
	runInUIThread = new Runnable() {
		public void run() {
			Log.i("thread", "called"+String.valueOf(err));
			try {
				loadDataListener.onLoadTableSuccess();

				switch (err) {
				case OK:

					// Swaps the finished rows into the group under the lock, so a build that
					// starts next cannot clear orderList in the middle of the copy.
					synchronized (dataLock) {
						familys[0].list.clear();
						familys[0].list.addAll(orderList);
					}
					// The first successful load creates the adapter through finishDisplay; later
					// loads only hide the progress bar and refresh it.
					if(baseTableAdapter != null){
						rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);	
						baseTableAdapter.notifyDataSetChanged();
					}else{
						finishDisplay();
					}

					break;
				case FAILED:
					// A duration of 0 is the short toast length.
					Toast.makeText(getActivity(), "An error occurred", 0).show();
					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image", 0).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", 0).show();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	};

	new Thread(backgroundTask).start();
}


/**
 * Hides the progress bar and attaches a new MCUTableAdapter to the table; runInUIThread calls it
 * only while no adapter exists.
 */
public void finishDisplay(){
	try {
		rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);	
		TableFixHeaders table = (TableFixHeaders) rootView.findViewById(R.id.table);
		baseTableAdapter = new MCUTableAdapter(getActivity());

		table.setAdapter(baseTableAdapter);

	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Sorts resultMCUList by the column whose header label was tapped, then rebuilds the rows. Tapping
 * a new column sorts ascending; tapping the same column again flips the direction. Each branch
 * sorts ascending and then reverses the list for descending order, so RAM values of 64, 256 and
 * 128 KB show as 64, 128, 256 on the first tap and as 256, 128, 64 on the second.
 */
private void filterBasedOnIndex(final String tag) {
	try {
	if(!tag.equals(_selectedColumn)){
		_selectedColumn = tag;
		_ascending = true;
	}else{
		_ascending = !_ascending;
	}
	try {
		Log.d("-------------", "----------" + tag);
		// An open multi-select is ended first, because multyMap keys are row numbers that no
		// longer point at the same parts after sorting.
		if(inAction){
			if(mMode != null){
				mMode.finish();
				mCallback.onDestroyActionMode(mMode);
			}
		}

		// Sorting waits for any running background build, since that build reads resultMCUList
		// under the same lock.
		synchronized (dataLock) {
		// The branch is chosen ignoring case; the descending reverse also requires _selectedColumn
		// to equal the label exactly.
		if(tag.equalsIgnoreCase("Part No")){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return mcu1.getRPN().compareToIgnoreCase(mcu2.getRPN());
				}
			});
			if(_selectedColumn.equals("Part No") && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase("Core")){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return mcu1.getCore().compareToIgnoreCase(mcu2.getCore());
				}
			});
			if(_selectedColumn.equals("Core") && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.result_detail_package))){
			// The package sort compares getName, which holds the joined package text set by the
			// last build.
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return mcu1.getName().compareToIgnoreCase(mcu2.getName());
				}
			});
			if(_selectedColumn.equals(getString(R.string.result_detail_package)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.flash_memory))){
			// Numeric comparators return -1, 0 or 1 from direct comparisons. Collections.sort is
			// stable, so parts with equal values keep their previous relative order.
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getFlash() > mcu2.getFlash()){
						return 1;
					}else if(mcu1.getFlash() < mcu2.getFlash()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.flash_memory)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.ram))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getRam() > mcu2.getRam()){
						return 1;
					}else if(mcu1.getRam() < mcu2.getRam()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.ram)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.eeprom))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getDataEprom() > mcu2.getDataEprom()){
						return 1;
					}else if(mcu1.getDataEprom() < mcu2.getDataEprom()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.eeprom)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.frequency))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getFrequency() > mcu2.getFrequency()){
						return 1;
					}else if(mcu1.getFrequency() < mcu2.getFrequency()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.frequency)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.temperature)+" "+getString(R.string.max_detail))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getTemperatureMax() > mcu2.getTemperatureMax()){
						return 1;
					}else if(mcu1.getTemperatureMax() < mcu2.getTemperatureMax()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.temperature)+" "+getString(R.string.max_detail)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.temperature)+" "+getString(R.string.min_detail))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getTemperatureMin() > mcu2.getTemperatureMin()){
						return 1;
					}else if(mcu1.getTemperatureMin() < mcu2.getTemperatureMin()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.temperature)+" "+getString(R.string.min_detail)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.perametric_search_io))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getiONb() > mcu2.getiONb()){
						return 1;
					}else if(mcu1.getiONb() < mcu2.getiONb()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.perametric_search_io)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.evaluation_detail_unit_price)+" "+getString(R.string.evaluation_detail_unit_price_currency))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getPublic_price() > mcu2.getPublic_price()){
						return 1;
					}else if(mcu1.getPublic_price() < mcu2.getPublic_price()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.evaluation_detail_unit_price)+" "+getString(R.string.evaluation_detail_unit_price_currency)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.adc12bit))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getAdc12bit() > mcu2.getAdc12bit()){
						return 1;
					}else if(mcu1.getAdc12bit() < mcu2.getAdc12bit()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.adc12bit)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.adc16bit))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getAdc16bit() > mcu2.getAdc16bit()){
						return 1;
					}else if(mcu1.getAdc16bit() < mcu2.getAdc16bit()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.adc16bit)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.dac12bit))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getDac12bit() > mcu2.getDac12bit()){
						return 1;
					}else if(mcu1.getDac12bit() < mcu2.getDac12bit()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.dac12bit)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.comp))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getComp() > mcu2.getComp()){
						return 1;
					}else if(mcu1.getComp() < mcu2.getComp()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.comp)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.opamp))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getOpamp() > mcu2.getOpamp()){
						return 1;
					}else if(mcu1.getOpamp() < mcu2.getOpamp()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.opamp)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.timer16bit))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getTimer16bit() > mcu2.getTimer16bit()){
						return 1;
					}else if(mcu1.getTimer16bit() < mcu2.getTimer16bit()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.timer16bit)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.timer32bit))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getTimer32bit() > mcu2.getTimer32bit()){
						return 1;
					}else if(mcu1.getTimer32bit() < mcu2.getTimer32bit()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.timer32bit)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_irtim))){
			// Boolean columns compare the texts "false" and "true", so ascending order puts parts
			// without the feature first.
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isiRTIM()+"").compareTo(mcu2.isiRTIM()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_irtim)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.can))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getCan() > mcu2.getCan()){
						return 1;
					}else if(mcu1.getCan() < mcu2.getCan()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.can)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.sPI))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getsPI() > mcu2.getsPI()){
						return 1;
					}else if(mcu1.getsPI() < mcu2.getsPI()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.sPI)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.i2C))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getI2C() > mcu2.getI2C()){
						return 1;
					}else if(mcu1.getI2C() < mcu2.getI2C()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.i2C)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.i2S))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getI2S() > mcu2.getI2S()){
						return 1;
					}else if(mcu1.getI2S() < mcu2.getI2S()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.i2S)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_sai))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getsAI() > mcu2.getsAI()){
						return 1;
					}else if(mcu1.getsAI() < mcu2.getsAI()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_sai)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_sdio))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.issDIO()+"").compareTo(mcu2.issDIO()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_sdio)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.uART))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getuART() > mcu2.getuART()){
						return 1;
					}else if(mcu1.getuART() < mcu2.getuART()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.uART)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.uSART))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getuSART() > mcu2.getuSART()){
						return 1;
					}else if(mcu1.getuSART() < mcu2.getuSART()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.uSART)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_usb))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isUSB()+"").compareTo(mcu2.isUSB()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_usb)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_usb_otg_fs))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isuSBotgfs()+"").compareTo(mcu2.isuSBotgfs()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_usb_otg_fs)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_usb_otg_hs))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isuSBotghs()+"").compareTo(mcu2.isuSBotghs()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_usb_otg_hs)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase("CORTEX EVENT")){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isCortex_event()+"").compareTo(mcu2.isCortex_event()+"");
				}
			});
			if(_selectedColumn.equals("CORTEX EVENT") && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_dcmi))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isdCMI()+"").compareTo(mcu2.isdCMI()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_dcmi)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.ethernet))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					if(mcu1.getEthernet() > mcu2.getEthernet()){
						return 1;
					}else if(mcu1.getEthernet() < mcu2.getEthernet()){
						return -1;
					}else{
						return 0;
					}
				}
			});
			if(_selectedColumn.equals(getString(R.string.ethernet)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_fmc))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isfMC()+"").compareTo(mcu2.isfMC()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_fmc)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_hdmi))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.ishDMI()+"").compareTo(mcu2.ishDMI()+"");
				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_hdmi)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_icd))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.islCD()+"").compareTo(mcu2.islCD()+"");				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_icd)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_itdc))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.islTDC()+"").compareTo(mcu2.islTDC()+"");				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_itdc)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_rtc))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isrTC()+"").compareTo(mcu2.isrTC()+"");				}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_rtc)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.stm32_touch_sensing))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return (mcu1.isTouchSensing()+"").compareTo(mcu2.isTouchSensing()+"");	}
			});
			if(_selectedColumn.equals(getString(R.string.stm32_touch_sensing)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}else if(tag.equalsIgnoreCase(getString(R.string.sample_and_buy_marketting_status_lable))){
			Collections.sort(resultMCUList, new Comparator<MCU>() {
				@Override
				public int compare(MCU mcu1, MCU mcu2) {
					return mcu1.getMarketingStatus().compareToIgnoreCase(mcu2.getMarketingStatus());
				}
			});
			if(_selectedColumn.equals(getString(R.string.sample_and_buy_marketting_status_lable)) && !_ascending){
				Collections.reverse(resultMCUList);
			}
		}														

		}
		// Rows are rebuilt in the new order on the background thread; the header arrows update
		// when the adapter refreshes.
		getAndSetData();

	} catch (Exception e) {
		e.printStackTrace();
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Sort direction for _selectedColumn; the header arrow points up while this is true.
 */
private boolean _ascending = true;

/**
 * Keeps the hosting activity as the item-selected, multi-select and load listener, which are all
 * used later by table callbacks.
 */
@Override
public void onAttach(Activity activity) {
	super.onAttach(activity);

	// This makes sure that the container activity has implemented
	// the callback interface. If not, it throws an exception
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
 * Drops the activity references taken in onAttach.
 */
@Override
public void onDetach() {
	super.onDetach();
	mListener = null;
	mListener1 = null;
	loadDataListener = null;
}

/**
 * Closes the database when the fragment stops; the next background build opens it again.
 */
@Override
public void onStop() {
	super.onStop();
	try {
		if(dbMethods != null){
			dbMethods.close();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Closes the database again on destroy, in case it was reopened after onStop.
 */
@Override
public void onDestroy() {
	super.onDestroy();
	try {
		if(dbMethods != null){
			dbMethods.close();		
		}
	} catch (Exception e) {
		e.printStackTrace();
	}	

}

/**
 * Needs the adapter, which exists only after the first successful load.
 */
public void updateListItems() {
	baseTableAdapter.notifyDataSetChanged();
}

/**
 * Opens the column chooser. Each checkbox writes its preference immediately, OK rebuilds the table
 * from the saved choice, and the second button turns every column on or off without changing the
 * shown table.
 */
public void onMenuColumnFilterAction() {
	try {
		// On the first open after login, all columns, including the part number, are stored as
		// selected.
		if(!PreferenceManager.isSTM32ColumnFilterFirstLaunchAfterLogin(context)){
			PreferenceManager.setSTM32ColumnFilterFirstLaunchAfterLogin(true, context);
			PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, getActivity(), true);
		}
		// Lists the optional columns only; position p maps to defaultTableHeaders[p+1].
		final CustomDialogColumnAdapter  adap = new CustomDialogColumnAdapter(getActivity(),columnSelectorHeaders);
		final Dialog dialog;
		AlertDialog.Builder alertDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		} else {
			alertDialog = new AlertDialog.Builder(getActivity());
		}

		View  view = LayoutInflater.from(getActivity()).inflate(R.layout.column_selector_dialog_layout, null);

		ListView list = (ListView) view.findViewById(R.id.listView);
		list.setAdapter(adap);

		alertDialog.setView(view);
		alertDialog.setTitle(getString(R.string.column_selector_dialog_title));

		// The listeners are null here and are set on the buttons after show(), so a press runs the
		// code below without the dialog dismissing itself; only OK dismisses it.
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setNegativeButton ("Select/Unselect all", null);
		dialog = alertDialog.create();
		dialog.show();
		// BUTTON1 and BUTTON2 are the positive and negative buttons.
		Button positive = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON1);
		Button negative = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON2);

		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view_) {
				// OK applies the saved choice. headers is rebuilt first, then showList rebuilds
				// every row, since MCUItem picks its cells from headers.
				getListHeaderData();
				showList();
				dialog.dismiss();
			}
		});

		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view_) {
				// getListHeaderData is called here only to refresh isColumnChecked; the shown
				// headers are put back, so the table keeps its columns until OK.
				String[] shownHeaders = headers;
				getListHeaderData();
				headers = shownHeaders;
				// If any column was off, all are turned on; if all were on, all are turned off,
				// the part number included. The adapter then redraws the checkboxes.
				if (isColumnChecked == false) {
					PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, context, true);
				} else {
					PreferenceManager.setSTM32MultipleColumnFilter(defaultTableHeaders, context, false);
				}
				adap.notifyDataSetChanged();
			}
		});

	} catch (Exception e) {

	}
}



/**
 * Feeds TableFixHeaders, where row -1 is the header row and column -1 is the fixed first column.
 * Body rows are looked up through getDevice, which with one group maps row r to item r-1, the same
 * index the click handlers use in resultMCUList.
 */
public class MCUTableAdapter extends BaseTableAdapter {


	public MCUTableAdapter(Context context) {
	}

	/**
	 * We have a total of 5 kind of items:
	 * 0. First header
	 * 1. remaining headers
	 * 2. first body
	 * 3. remaining body
	 * 4. family views
	 */
	@Override
	public View getView(final int row, final int column, View convertView, ViewGroup parent) {
		final View view;
		switch (getItemViewType(row, column)) {
		case 0:
			view = getFirstHeader(row, column, convertView, parent);
			// View ids serve as cell kinds: 1 for headers, 2 for the first column, 3 for the other
			// body cells. The click listeners below read them back.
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
			final View cell = view;
			// Outside multi-select, a tap on a body cell opens the part at
			// resultMCUList.get(tag-1); inside multi-select it toggles that row in multyMap. A tap
			// on a header sorts by the label stored in its tag.
			view.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					if(cell.getId() == 2 || (cell.getId() == 3 && cell.getTag() != null)) {		
						try {
							if(!inAction){
								((STMApplication) getActivity().getApplication()).setSelctedMCU(resultMCUList.get(Integer.parseInt(cell.getTag().toString())-1));
								mListener.OnFragmentResultTableItemSelected();
							} else {
								if(multyMap.containsKey(Integer.parseInt(cell.getTag().toString()))){
									multyMap.remove(Integer.parseInt(cell.getTag().toString()));
								} else {
									multyMap.put(Integer.parseInt(cell.getTag().toString()), cell.getTag().toString());
								}
								// The first selected row starts the action mode; emptying the
								// selection finishes it and clears the selection state.
								if(multyMap.size() > 0){
									if(mMode == null){
										mMode = getActivity().startActionMode(mCallback);
										// Before Lollipop the close button icon is replaced.
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
											customizeActionModeCloseButton();
										}
									}

									if(mMode != null)setActionModeTitle();

								} else {
									mMode.finish();
									mCallback.onDestroyActionMode(mMode);
								}
								// Redraws so that row highlights match multyMap.
								notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}else if (cell.getId() == 1 && cell.getTag() != null) {
						filterBasedOnIndex(cell.getTag().toString());					
					}

				}
			});

			try {

				// A long press on a body cell enters multi-select and toggles that row. Returning
				// true for body cells consumes the press, so no tap follows it.
				view.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if(cell.getId() == 2 || cell.getId() == 3) {	
							try {
								inAction=true;							
								if(multyMap.containsKey(Integer.parseInt(cell.getTag().toString()))){
									multyMap.remove(Integer.parseInt(cell.getTag().toString()));								
								}else{
									multyMap.put(Integer.parseInt(cell.getTag().toString()), cell.getTag().toString());
								}
								if(multyMap.size() > 0){
									if(mMode == null){
										mMode = getActivity().startActionMode(mCallback);
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
											customizeActionModeCloseButton();
										}
									}
									// Unlike the tap path, this notifies the activity on every
									// long press, not only when the mode starts.
									mListener1.OnFragmentResultTableMultiItemSelected(false);
									if(mMode != null)setActionModeTitle();
								}else{
									mMode.finish();
									mCallback.onDestroyActionMode(mMode);
								}
								notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						return cell.getId() == 2 || cell.getId() == 3;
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
	 * Creates the header of the first column, reusing the convertView if available.
	 * It shows the first selected header and the sort direction arrow.
	 */
	private View getFirstHeader(final int row, final int column, View convertView, ViewGroup parent) {

		final View view = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false) : convertView;         
		((TextView) view.findViewById(android.R.id.text1)).setText((headers[0]));
		// The tag holds the label, so a tap can pass it to filterBasedOnIndex.
		view.setTag((headers[0]));

		ImageView image = (ImageView) view.findViewById(R.id.imageView1);

		if(_selectedColumn.equals(headers[0])){
			image.setVisibility(View.VISIBLE);
			if(_ascending){
				image.setImageResource(R.drawable.uparrow);
			}else{
				image.setImageResource(R.drawable.downarrow);
			}

		}else{
			image.setVisibility(View.INVISIBLE);
		}

		return view;
	}



	/**
	 * The header for table column c shows headers[c+1], because headers[0] belongs to the fixed
	 * column. The tag and the arrow follow the same rules as the first header.
	 */
	private View getHeader(final int row, final int column, View convertView, ViewGroup parent) {

		final View view = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.item_table_header, parent, false) : convertView;
		((TextView) view.findViewById(android.R.id.text1)).setText(headers[column+1]);
		view.setTag(headers[column+1]);

		ImageView image = (ImageView) view.findViewById(R.id.imageView1);

		if(_selectedColumn.equals(headers[column+1])){
			image.setVisibility(View.VISIBLE);
			if(_ascending){
				image.setImageResource(R.drawable.uparrow);
			}else{
				image.setImageResource(R.drawable.downarrow);
			}
		}else{
			image.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	/**
	 * Fixed-column cell showing data[0], the part number with its core suffix, plus a favorite
	 * icon and a highlight when the row is selected. The tag is the row number, which the click
	 * handlers turn into resultMCUList index row-1.
	 */
	private View getFirstBody(final int row, final int column, View convertView, ViewGroup parent) {

		final View view = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.item_table_first, parent, false) : convertView;
		try {
			// Only the text before the first whitespace is used for the favorite lookup.
			String[] data1 = getDevice(row).data[column+1].split("\\s");

			if(dbMethods.getFavMCUExist(data1[0])){
				view.findViewById(R.id.imageView_fav).setVisibility(View.VISIBLE);
			}else{
				view.findViewById(R.id.imageView_fav).setVisibility(View.INVISIBLE);
			}

			if(multyMap.containsKey(row)){
				view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
			}else{
				// Unselected rows alternate between two backgrounds based on row parity.
				view.setBackgroundResource(row%2 == 0 ? R.drawable.bd_table_first_item_color1 : R.drawable.bd_table_first_item_color2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(getDevice(row).data[column+1]);
		view.setTag(""+row);	
		return view;
	}

	/**
	 * Cell (row, c) shows data[c+1] of that row's item; the row number in the tag drives
	 * selection.
	 */
	private View getBody(final int row, final int column, View convertView, ViewGroup parent) {

		final View view = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.item_table, parent, false) : convertView;	
		try {
			if(multyMap.containsKey(row)){
				view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);				
			}else{
				view.setBackgroundResource(row%2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		((TextView) view.findViewById(android.R.id.text1)).setText(getDevice(row).data[column+1]);
		view.setTag(""+row);	
		return view;
	}

	/**
	 * Group rows have zero height; the group name is set only in the fixed column.
	 */
	private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {

		final View view = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.item_table_family, parent, false) : convertView;
		String name = column == -1 ? getFamily(row).name : "";
		((TextView) view.findViewById(android.R.id.text1)).setText(name);
		return view;
	}

	/**
	 * Returns the width in pixels. Column c uses widths[c+1], falling back to widths[0] when that
	 * entry is 0 or lies past the end. With widths [130, 140, 160] and density 2, column 1 gives
	 * 320 and column 5 gives 260. If widths is not built yet, the exception is caught and
	 * defaultWidths[0] is used.
	 */
	@Override
	public int getWidth(int column) {
		try {
			return widths.length > (column+1) ? widths[column+1] == 0 ? Math.round(widths[0] * density) : Math.round(widths[column+1] * density) : Math.round(widths[0] * density);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Math.round(defaultWidths[0] * density);
	}

	/**
	 * The header row and body rows are 60 dp, so 180 px at density 3.
	 */
	@Override
	public int getHeight(int row) {
		// Family rows are hidden with a zero height
		return Math.round((row == -1 || !isFamily(row) ? 60 : 0) * density);
	}

	@Override
	public int getItemViewType(int row, int column) {
		final int viewType;
		if (row == -1 && column == -1) viewType = 0;                    //first header
		else if (row == -1) viewType = 1;                           //remaining headers
		else if (isFamily(row)) viewType = 4;                    //families
		else if (column == -1) viewType = 2;                    //first body
		else viewType = 3;                                      //remaing body
		return viewType;
	}

	/**
	 * Walks the groups, subtracting each group's size plus its own row; landing exactly on 0 marks
	 * a group row. With one group of 5 items, row 0 is the group row, and rows 1 to 5 give 1-6
	 * through 5-6, all negative. A row past every group throws before row changes, and the catch
	 * leaves it positive, so it is not a group row.
	 */
	private boolean isFamily(int row) {
		int current = 0;
		try {
			while (row > 0) {
				row -= familys[current++].size() + 1;
			}
		} catch (Exception e) {
		}	
		return row == 0;
	}

	/**
	 * Uses the same walk as isFamily but continues until row goes negative, then returns the group
	 * it fell into.
	 */
	private MCUTypes getFamily(int row) {
		int current = 0;
		while (row >= 0) {
			row -= familys[current++].size() + 1;
		}
		return familys[current-1];
	}

	/**
	 * Finds the group as getFamily does, then turns the negative remainder back into an index.
	 * With 5 items, row 3 becomes 3-6 = -3, and then index -3+5 = 2, so row r maps to item r-1.
	 */
	private MCUItem getDevice(int row) {
		int current = 0;
		while (row >= 0) {
			row -= familys[current++].size() + 1;
		}
		return familys[current-1].get((row + familys[current-1].size()));
	}

	/**
	 * getItemViewType returns values 0 to 4, so at least 5 types are reported even when there are
	 * fewer columns.
	 */
	@Override
	public int getViewTypeCount() {
		int v = headers.length;
		if(headers.length < 5)
			v = 5; 
		return v;
	}

	@Override
	public int getRowCount() {
		// One row for each part in resultMCUList, plus the group row 0.
		return resultMCUList.size()+1;

	}

	@Override
	public int getColumnCount() {
		// headers[0] is the fixed column, which the table does not count as a column.
		return headers.length-1;
	}

}


/**
 * Returns whether any visible header contains the label as a substring, so a label found inside a
 * longer visible header also counts as selected. It returns false when headers is empty.
 */
public boolean isHeaderSelected(String header){
	boolean is = false;
	for (int i = 0; i < headers.length; i++) {
		if(headers[i].contains(header)){
			is = true;
			break;
		}
	}
	return is;
}

/**
 * Rebuilds headers from the preferences, which are keyed by the English defaultTableHeaders names:
 * index 0 keeps its own text and index i uses the localized columnSelectorHeaders[i-1]. Order
 * follows defaultTableHeaders, and repeated labels are skipped. isColumnChecked ends true only if
 * all 38 names are selected. With Part No, RAM and CAN saved, headers becomes [Part No, RAM label,
 * CAN label].
 */
private void getListHeaderData(){
	stringArrayList.clear();
	boolean isHeaderNotSelected = false;
	for (int i = 0; i < defaultTableHeaders.length; i++) {
		if(PreferenceManager.isSTM32ColumnExistsinFilter(defaultTableHeaders[i].toString(), context)){
			if(i==0){
				if(!stringArrayList.contains(defaultTableHeaders[i].toString())){
					stringArrayList.add(defaultTableHeaders[i].toString());
				}
			}else{
				if(!stringArrayList.contains(columnSelectorHeaders[i-1].toString())){
					stringArrayList.add(columnSelectorHeaders[i-1].toString());
				}
			}
		}else{
			isHeaderNotSelected = true;
		}
	}

	if(isHeaderNotSelected){
		isColumnChecked = false;
	}else{
		isColumnChecked = true;
	}
	headers = stringArrayList.toArray(new String[stringArrayList.size()]);			
}

/**
 * Widths in dp: entry 0 is for the part number and entry i+1 for columnSelectorHeaders[i], giving
 * 38 entries, one for each defaultTableHeaders name.
 */
private final Integer[] defaultWidths = { 130, 140, 130, 160, 130, 110, 100, 100, 120, 120, 80, 100, 100, 100, 100, 100, 110, 110, 100, 80, 80, 80, 80, 80, 100, 100, 100, 120, 120, 120, 100, 100, 80, 120, 120, 100, 80, 130};

/**
 * English names used as preference keys for the column choice and as the column order; the first
 * one equals the initial sort label.
 */
private String[] defaultTableHeaders = {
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
		"ADC 16bit Channels",
		"DAC 12bit Channels",
		"COMP",
		"OPAMP",
		"Timer 16bit",
		"Timer 32bit",
		"IRTIM",
		"CAN",
		"SPI",
		"I2C",
		"I2S",
		"SAI",
		"SDIO",
		"UART",
		"USART",
		"USB device",
		"USB OTG FS",
		"USB OTG HS",
		"DCMI",
		"Ethernet",
		"FMC",
		"HDMI CEC",
		"Segment LCD",
		"TFT LCD",
		"RTC",
		"TOUCH SENSING"
};

/**
 * Shows the compare hint unless its flag is set. Ticking the box sets the flag; unticking it does
 * not clear it again.
 */
public void showCompareInfoDialog(){
	if(!PreferenceManager.isMCUListDialog(getActivity())){
		AlertDialog.Builder alertDialog;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		} else {
			alertDialog = new AlertDialog.Builder(getActivity());
		}

		alertDialog.setTitle (getResources().getString(R.string.app_name));
		alertDialog.setMessage (getResources().getString(R.string.mcu_list_compare_dialog_info));

		CheckBox checkBox = new CheckBox(getActivity());
		checkBox.setTextColor(getResources().getColor(R.color.primary));
		checkBox.setText(getString(R.string.mcu_list_compare_dialog_check_text));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					PreferenceManager.setMCUListDialog(true, context);
				}
			}
		});
		alertDialog.setView (checkBox);
		alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.create().show(); 
	}
}

/**
 * Shows the info dialog with a checkbox bound both ways to the flag that onCreateView checks
 * before showing the dialog again.
 */
public void showInfoDialog(){
	AlertDialog.Builder alertDialog;

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
	} else {
		alertDialog = new AlertDialog.Builder(getActivity());
	}

	alertDialog.setTitle (getResources().getString(R.string.info_dialog_title));
	View  view = LayoutInflater.from(getActivity()).inflate(R.layout.info_dialog_layout, null);

	CheckBox checkBox = (CheckBox) view.findViewById(R.id.accept_check);
	// The box is set before its listener is attached, so the initial state is not written back.
	checkBox.setChecked(PreferenceManager.isMCUInfoDialog(getActivity()));	

	alertDialog.setView (view);

	checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				PreferenceManager.setMCUInfoDialog(true, context);
			}else{
				PreferenceManager.setMCUInfoDialog(false, context);
			}
		}
	});

	alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {

		}
	});
	alertDialog.create().show(); 
}

/**
 * Lists column labels with a checkbox for each; position p reads and writes the preference for
 * defaultTableHeaders[p+1].
 */
public class CustomDialogColumnAdapter extends BaseAdapter {

	String[] items = null;
	private Context context;
	private LayoutInflater inflater;

	CustomDialogColumnAdapter(Context context, String[] items){
		this.items = items;
		this.context= context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup parent) {
		// A new row view is inflated on every call, so a checkbox never carries a listener from
		// another position.
		View view = inflater.inflate(R.layout.column_selector_dialog_item, parent, false);

		ViewHolder holder = new ViewHolder();

		holder.itemCheck = (CheckBox) view.findViewById(R.id.column_name_cb);
		holder.itemCheck.setText(items[position]);	

		// The checked state is set before the listener is attached, so loading it does not write a
		// preference.
		if(PreferenceManager.isSTM32ColumnExistsinFilter(defaultTableHeaders[position+1].toString(), context)){
			holder.itemCheck.setChecked(true);					
		} else {
			holder.itemCheck.setChecked(false);
		}

		holder.itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceManager.setSTM32SingleColumnFilter(defaultTableHeaders[position+1], context, isChecked);
			}
		});
		return view;
	}

}

/**
 * Rebuilds the rows when at least one column is chosen; with none, both the table and the progress
 * bar are hidden.
 */
private void showList(){

	TableFixHeaders  table = (TableFixHeaders) rootView.findViewById(R.id.table);

	if(stringArrayList.size() != 0){
		getAndSetData();
		table.setVisibility(View.VISIBLE);

	}else{
		table.setVisibility(View.GONE);
		rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);	
	}

}


/**
 * Re-reads the column choice and rebuilds the rows only when the caller reports that the columns
 * changed.
 */
public void refreshTable(boolean isColumnUpdated){
	try {
		Log.i("isColumnUpdated", ""+isColumnUpdated);
		Log.i("widths", ""+widths);
		if(isColumnUpdated){
			getListHeaderData();
			showList();
		}

	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Sends every result, in the current sort order, to the compare screen with the same TYPE and
 * request code as the compare action.
 */
public void onMenuShowList() {
	((STMApplication) getActivity().getApplication()).setCompareMCUList(resultMCUList);
	Intent intent = new Intent(getActivity(),ActivityCompareResults.class);
	intent.putExtra("TYPE", 2);
	startActivityForResult(intent, 25);

}

/**
 * Looks up the action mode close button under the platform id, then under the app's id, and swaps
 * its first child image for the back arrow. The container must be found and its first child must
 * be an ImageView; otherwise this throws, and the click handlers that call it catch the exception.
 */
private void customizeActionModeCloseButton() {

	int actionmodeId = Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android");
	LinearLayout actionmodeActionbar = (LinearLayout)getActivity().findViewById(actionmodeId);

	if (actionmodeActionbar == null) {
		actionmodeActionbar = (LinearLayout)getActivity().findViewById(R.id.action_mode_close_button);
	}

	if (actionmodeActionbar.getChildCount() > 0) {
		if (actionmodeActionbar.getChildAt(0) != null) {
			ImageView ImgView = (ImageView) actionmodeActionbar.getChildAt(0);
			ImgView.setImageResource(R.drawable.ab_back_mtrl_am_alpha);
		}
	}
}

}
