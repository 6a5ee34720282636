/*
 * Shows the user's favorite MCUs in a table whose header row and first column stay in place while
 * the rest scrolls, and lets the user open one MCU, compare several, or change their favorite
 * state together. Each onResume or updateListItems call resets the single "STM" group and runs
 * getAndSetData. That method queries the favorites on a worker thread, turns every MCU into an
 * MCUItem row of display strings, and posts the result back through mHandler. On success
 * finishDisplay builds an MCUTableAdapter over the familys and resultMCUList fields, which must
 * keep the same order because table row r maps to index r-1 of both. A long click starts a
 * selection mode, tracked by multyMap and inAction, whose action mode menu drives comparing and
 * bulk favorite changes.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * {@link FavoriesTabletV2Fragment} - Display the favorite MCUs in a table with sticky headers.
 * <ul>
 * <li>The first column is always available whatever the user scroll </li>
 * <li>The line of headers is always available whatever the user scroll </li>
 * <li>The intersection of line headers and column is always available whatever the user scroll </li>
 * </ul>
     */
public class FavoriesTabletV2Fragment extends Fragment{

	/**
	 * Set in onCreateView and used later to find the progress bar and the table, so getAndSetData
	 * and finishDisplay need the view to exist first.
	 */
	private View rootView;
	private DBmethods dbMethods;
	/**
	 * MCUs loaded from the favorites, in the same order as the rows in familys[0]; table row r
	 * shows element r-1.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
	/**
	 * Load status: written by the worker thread in getAndSetData and read on the main thread by
	 * runInUIThread after the post.
	 */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * Handler bound to the looper of the thread that created the fragment; the worker thread uses
	 * it to hand its results back.
	 */
	private Handler mHandler = new Handler();
	private Context mContext;
	/**
	 * Kept from onCreate because the adapter's cell builders inflate through this field, not
	 * through onCreateView's parameter.
	 */
	private LayoutInflater inflater;
	/**
	 * Column labels built in onCreateView; headers[i] labels data[i] of every MCUItem, so both
	 * arrays must keep the same order and length.
	 */
	private String headers[];
	/**
	 * Screen density, used to turn the dp sizes of getWidth and getHeight into pixels.
	 */
	private float density;
	/**
	 * Null until the first finishDisplay; the selection and favorite code calls
	 * notifyDataSetChanged on it, which is only reachable from cells this adapter created.
	 */
	private BaseTableAdapter baseTableAdapter;
	/**
	 * Groups of rows shown by the table; each load replaces it with one group named "STM", and the
	 * row-lookup helpers walk it.
	 */
	private MCUTypes[] familys;
	/**
	 * Selected table rows: the key is the 1-based row number and the value is the same number as
	 * text, so MCU index = key - 1.
	 */
	private HashMap<Integer, String> multyMap = new HashMap<Integer, String>();
	/**
	 * Current action mode, or null when no selection mode is shown.
	 */
	private ActionMode mMode;
	/**
	 * True from a long click until the action mode is destroyed; while true, a plain click toggles
	 * selection instead of opening the MCU.
	 */
	private boolean inAction=false;
	/**
	 * Host activity, cast in onAttach and cleared in onDetach; it is told after a clicked MCU has
	 * been stored in the application.
	 */
	OnFragmentFavoriteMCUTableItemSelectedListener mListener;
	// column widths in dp, scaled by the screen density
	private final int[] widths=new int[]{130, 140, 160, 130, 110, 100, 100, 120, 80, 130, 100, 100, 100, 100, 100, 110, 110, 100, 80, 80, 80, 80, 80, 100, 100, 100, 120, 120, 120, 120, 100, 100, 80, 120, 120, 100, 80, 130};

	/**
	 * Implemented by the host activity; called after a single click, with no arguments, so the
	 * receiver must read the chosen MCU from STMApplication.
	 */
	public interface OnFragmentFavoriteMCUTableItemSelectedListener {
		public void OnFragmentFavoriteMCUTableItemSelected();
	}	

	/**
	 * Caches the context, database helper, density and inflater before any view exists, and asks
	 * for options menu callbacks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		density = metrics.density;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setHasOptionsMenu(true);
	}

	/**
	 * Inflates the table layout and builds the header labels and the action mode callback; the
	 * table is filled later by finishDisplay once data has loaded.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.table, container, false);
		// column headers of the table
			headers = new String[]{"Part No",
					getString(R.string.sample_and_buy_marketting_status_lable), 
					getString(R.string.evaluation_detail_unit_price) + " " + getString(R.string.evaluation_detail_unit_price_currency),
					getString(R.string.result_detail_package), 
					getString(R.string.flash_memory), 
					getString(R.string.ram), 
					getString(R.string.eeprom), 
					getString(R.string.frequency), 
					getString(R.string.temperature) + " " + getString(R.string.min_detail), //8
					getString(R.string.temperature) + " " + getString(R.string.max_detail), //9
					getString(R.string.perametric_search_io), //10
					getString(R.string.adc12bit), 
					getString(R.string.adc16bit), 
					getString(R.string.dac12bit), 
					getString(R.string.comp), 
					getString(R.string.opamp), 
					getString(R.string.timer16bit), 
					getString(R.string.timer32bit), 
					getString(R.string.stm32_irtim), 
					getString(R.string.can),  //19
					getString(R.string.sPI), //20
					getString(R.string.i2C), //21
					getString(R.string.i2S), //22
					getString(R.string.stm32_sai), //23
					getString(R.string.stm32_sdio), //24
					getString(R.string.uART), 
					getString(R.string.uSART), 
					getString(R.string.stm32_usb), 
					getString(R.string.stm32_usb_otg_fs), //28
					getString(R.string.stm32_usb_otg_hs), //29
					getString(R.string.stm32_dcmi), //30
					getString(R.string.ethernet), //31
					getString(R.string.stm32_fmc), //32
					getString(R.string.stm32_hdmi), //33
					getString(R.string.stm32_icd), //34
					getString(R.string.stm32_itdc), //35
					getString(R.string.stm32_rtc), //36
					getString(R.string.stm32_touch_sensing)};	//37
			// Callback for the multi-selection action mode; it is created here so it is ready
			// before any long click can start the mode.
			mCallback=new ActionMode.Callback() {

				// Closing the mode leaves selection entirely: the flag is cleared, the selection
				// emptied and the table redrawn without highlight.
				@Override
				public void onDestroyActionMode(ActionMode mode) {
					inAction=false;
					multyMap.clear();
					baseTableAdapter.notifyDataSetChanged();
					mMode=null;
				}

				// The title starts as the bare count; setActionModeTitle then replaces it with a
				// count plus a singular or plural word.
				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					MenuInflater inflater = mode.getMenuInflater();
					inflater.inflate(R.menu.menu_multy_context_table_list, menu); 
					mode.setTitle(""+multyMap.size());
					return true;
				}

				// The favorite item toggles all selected MCUs together, and compare opens the
				// compare screen; an unknown item returns false, so the system handles it.
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					switch (item.getItemId()) {
					case R.id.menu_multy_fav:
						try{
							checkAddOrRemoveMultipleFavorites();
						}catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					case R.id.menu_compare:
						try{
							// Keys are sorted so the compared MCUs follow table order, for example
							// keys {5, 2} give [2, 5] and list indexes 1 and 4.
							ArrayList<Integer> keys=new ArrayList<Integer>(multyMap.keySet());
							Collections.sort(keys);
							Log.d("multyMap", ""+keys);
							ArrayList<MCU> tempList=new ArrayList<MCU>();
							for(Integer key:keys){
								try{
									// A key with no matching list element is skipped, so the
									// others are still compared.
									tempList.add(resultMCUList.get(key-1));
								}catch (Exception e) {
									e.printStackTrace();
								}	
							}
							((STMApplication)getActivity().getApplication()).setCompareMCUList(tempList);
							// The selected MCUs are handed over through the application object
							// before the compare activity is started.
							Intent intent=new Intent(getActivity(), ActivityCompareResults.class);
							startActivity(intent);
						}catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					default:
						return false;
					}

				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					// Returning false tells the system the menu did not change, so the menu built
					// in onCreateActionMode stays as is.
					return false;
				}
			};
		return rootView;
	}

	private ActionMode.Callback mCallback;//listener for multiselectionMode ...

	/**
	 * Uses the singular word for exactly one selected row and the plural word for every other
	 * count; mMode must already be set.
	 */
	private void setActionModeTitle() {
		try{
			if(multyMap.size()==1){
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcu));
			}else{
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcus));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides one action for the whole selection: if any selected MCU is not yet a favorite, all
	 * missing ones are added; only when all are favorites are they removed. For example, with rows
	 * 2 (favorite) and 5 (not favorite) selected, row 5 is added and row 2 stays. An empty
	 * selection falls into the remove branch, removes nothing and still shows the removed toast.
	 */
	private void checkAddOrRemoveMultipleFavorites() {
		try{
			boolean needToAdd=false;
			for(Integer key:multyMap.keySet()){//stop at the first selected mcu that is not a favorite yet
				try{
					Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
					if(!dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN())){//if one is not in fav, all are added
						needToAdd=true;
						break;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			Log.d("needToadd", ""+needToAdd);
			if(needToAdd){
				try{//add all multy mcu if not exist in fav
					for(Integer key:multyMap.keySet()){
						try{
							Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
							// The existence check avoids adding an MCU that is already a favorite.
							if(!dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()))dbMethods.addFavoriteMCU(resultMCUList.get(key-1).getRPN());
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					Toast.makeText(getActivity(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}else{
				try{//remove all multy mcu that exist in fav
					for(Integer key:multyMap.keySet()){
						try{
							Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
							if(dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()))dbMethods.deleteFavMCU(resultMCUList.get(key-1).getRPN());
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					Toast.makeText(getActivity(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
				}catch (Exception e) {
					e.printStackTrace();
				}			
			}
			// Redraws the table so the favorite icons in the first column match the database.
			baseTableAdapter.notifyDataSetChanged();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts an asynchronous reload: shows the progress bar, resets err, and runs backgroundTask
	 * on a new thread, which posts back to runInUIThread. Callers reset familys and resultMCUList
	 * first, because rows are appended to familys[0].
	 */
	public  void getAndSetData(){
		rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
		err=ResponseCode.OK;
		// Captures the current group array so the worker fills that array, and the posted runnable
		// stores that same array back even if the field changes meanwhile.
		final MCUTypes[] loadFamilys=familys;
		backgroundTask=new Runnable() {
			@Override
			public void run() {
				final MCUTypes[] familys=loadFamilys;
				// This local list shadows the field, so the adapter keeps seeing the old list
				// until the main thread swaps it in.
				ArrayList<MCU> resultMCUList=new ArrayList<MCU>();
				try{
					// The join on RPN keeps only MCUs whose RPN is listed in the favorites table.
					resultMCUList=dbMethods.getSearchedMCVsOfCriteria("SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU AS M1 JOIN favorites AS M2 ON M1.RPN = M2.favorites");
				}catch (Exception e) {
					err=ResponseCode.FAILED;
					e.printStackTrace();
				}
				try{
					// The package queries in the loop run on a connection opened once here and
					// closed after the loop.
					dbMethods.openDataBase();
					for(int i=0; i<resultMCUList.size(); i++){
						try{
							// quotes are doubled so the part number stays inside the SQL literal
							String queryForPackage="SELECT DISTINCT packageName FROM Package Where ID LIKE '"+String.valueOf(resultMCUList.get(i).getRPN()).replace("'", "''")+"' ORDER BY packageName";
							ArrayList<String> packages=dbMethods.getPackagesOfSelectedFamilyAsOpenDb(queryForPackage);
							// Package names are joined with line breaks, for example [A, B] gives
							// "A\nB", so each package shows on its own line in the cell.
							String packageNames="";
							for(int k=0; k<packages.size(); k++){
								if(k==0)packageNames=packages.get(k);
								else packageNames+="\n"+packages.get(k);
							}
							String RPN=resultMCUList.get(i).getRPN();
							String marketingStatus=resultMCUList.get(i).getMarketingStatus();
							// When a core is set, its text minus "ARM" is appended to the part
							// number, so the first cell shows both; getFirstBody later splits the
							// text on whitespace to get the RPN back.
							if(!resultMCUList.get(i).getCore().isEmpty()){
								RPN+=resultMCUList.get(i).getCore().replace("ARM", "");
							}
							String flash="";
							// A zero value is shown as "-" instead of "0 kb"; the numeric columns
							// below follow the same rule.
							if(resultMCUList.get(i).getFlash()!=0)flash=""+resultMCUList.get(i).getFlash()+" "+getResources().getString(R.string.kb);
							else flash="-";
							String ram="";
							if(resultMCUList.get(i).getRam()!=0)ram=""+resultMCUList.get(i).getRam()+" "+getResources().getString(R.string.kb);
							else ram="-";
							String eeprom="";
							if(resultMCUList.get(i).getDataEprom()!=0)eeprom=""+resultMCUList.get(i).getDataEprom()+" "+getResources().getString(R.string.bytes);
							else eeprom="-";
							String frequency="";
							if(resultMCUList.get(i).getFrequency()!=0)frequency=""+resultMCUList.get(i).getFrequency()+" "+getResources().getString(R.string.mhz);
							else frequency="-";
							String temperatureMin="";
							if(resultMCUList.get(i).getTemperatureMin()!=0)temperatureMin=""+resultMCUList.get(i).getTemperatureMin()+" "+getResources().getString(R.string.temperature_unit);
							else temperatureMin="-";
							String temperaturetemperatureMax="";
							if(resultMCUList.get(i).getTemperatureMax()!=0)temperaturetemperatureMax=""+resultMCUList.get(i).getTemperatureMax()+" "+getResources().getString(R.string.temperature_unit);
							else temperaturetemperatureMax="-";
							String ionb="";
							if(resultMCUList.get(i).getiONb()!=0)ionb=""+resultMCUList.get(i).getiONb();
							else ionb="-";
							String public_price="";
							if(resultMCUList.get(i).getPublic_price()!=0){
								// Rounds the price to three decimals: 1.23456 * 1000 = 1234.56,
								// Math.round gives 1235, and dividing by 1000d gives 1.235.
								public_price=""+(Math.round((resultMCUList.get(i).getPublic_price())*1000.0))/1000d;
							}else{
								public_price="-";
							}
							String adc12bit="";
							if(resultMCUList.get(i).getAdc12bit()!=0){
								adc12bit=""+resultMCUList.get(i).getAdc12bit();
							}else{
								adc12bit="-";
							}
							String adc16bit="";
							if(resultMCUList.get(i).getAdc16bit()!=0){
								adc16bit=""+resultMCUList.get(i).getAdc16bit();
							}else{
								adc16bit="-";
							}
							String dac12bit="";
							if(resultMCUList.get(i).getDac12bit()!=0){
								dac12bit=""+resultMCUList.get(i).getDac12bit();
							}else{
								dac12bit="-";
							}
							String comp="";
							if(resultMCUList.get(i).getComp()!=0){
								comp=""+resultMCUList.get(i).getComp();
							}else{
								comp="-";
							}
							String opamp="";
							if(resultMCUList.get(i).getOpamp()!=0){
								opamp=""+resultMCUList.get(i).getOpamp();
							}else{
								opamp="-";
							}
							String timer16bit="";
							if(resultMCUList.get(i).getTimer16bit()!=0){
								timer16bit=""+resultMCUList.get(i).getTimer16bit();
							}else{
								timer16bit="-";
							}
							String timer32bit="";
							if(resultMCUList.get(i).getTimer32bit()!=0){
								timer32bit=""+resultMCUList.get(i).getTimer32bit();
							}else{
								timer32bit="-";
							}
							String iRTIMCheck="";
							// Boolean features are shown as the localized yes or no with a leading
							// space.
							if(resultMCUList.get(i).isiRTIM()){
								iRTIMCheck=" "+getResources().getString(R.string.yes);
							}else{
								iRTIMCheck=" "+getResources().getString(R.string.no);
							}
							String canCheck="";
							if(resultMCUList.get(i).getCan()!=0){
								canCheck=""+resultMCUList.get(i).getCan();
							}else{
								canCheck="-";
							}
							String sPICheck="";
							if(resultMCUList.get(i).getsPI()!=0){
								sPICheck=""+resultMCUList.get(i).getsPI();
							}else{
								sPICheck="-";
							}
							String i2CCheck="";
							if(resultMCUList.get(i).getI2C()!=0){
								i2CCheck=""+resultMCUList.get(i).getI2C();
							}else{
								i2CCheck="-";
							}
							String i2SCheck="";
							if(resultMCUList.get(i).getI2S()!=0){
								i2SCheck=""+resultMCUList.get(i).getI2S();
							}else{
								i2SCheck="-";
							}
							String sAICheck="";
							if(resultMCUList.get(i).getsAI()!=0){
								sAICheck=" "+resultMCUList.get(i).getsAI();
							}else{
								sAICheck="-";
							}
							String sDIOCheck="";
							if(resultMCUList.get(i).issDIO()){
								sDIOCheck=" "+getResources().getString(R.string.yes);
							}else{
								sDIOCheck=" "+getResources().getString(R.string.no);
							}
							String uART="";
							if(resultMCUList.get(i).getuART()!=0){
								uART=""+resultMCUList.get(i).getuART();
							}else{
								uART="-";
							}
							String uSART="";
							if(resultMCUList.get(i).getuSART()!=0){
								uSART=""+resultMCUList.get(i).getuSART();
							}else{
								uSART="-";
							}
							String linUART="";
							if(resultMCUList.get(i).getLinUART()!=0){
								linUART=""+resultMCUList.get(i).getLinUART();
							}else{
								linUART="-";
							}
							String SBCheck="";
							if(resultMCUList.get(i).isUSB()){
								SBCheck=" "+getResources().getString(R.string.yes);
							}else{
								SBCheck=" "+getResources().getString(R.string.no);
							}
							String uSB="";
							if(resultMCUList.get(i).isuSBotgfs()){
								uSB=" "+getResources().getString(R.string.yes);
							}else{
								uSB=" "+getResources().getString(R.string.no);
							}
							String uSBotghs="";
							if(resultMCUList.get(i).isuSBotghs()){
								uSBotghs=" "+getResources().getString(R.string.yes);
							}else{
								uSBotghs=" "+getResources().getString(R.string.no);
							}
							String cortexEventCheck="";
							if(resultMCUList.get(i).isCortex_event()){
								cortexEventCheck=" "+getResources().getString(R.string.yes);
							}else{
								cortexEventCheck=" "+getResources().getString(R.string.no);
							}
							String dCMICheck="";
							if(resultMCUList.get(i).isdCMI()){
								dCMICheck=" "+getResources().getString(R.string.yes);
							}else{
								dCMICheck=" "+getResources().getString(R.string.no);
							}
							String ethernetCheck="";
							// Only an ethernet value of exactly 1 is shown as yes; every other
							// value shows no.
							if(resultMCUList.get(i).getEthernet()==1){
								ethernetCheck=" "+getResources().getString(R.string.yes);
							}else{
								ethernetCheck=" "+getResources().getString(R.string.no);
							}
							String fMCCheck="";
							if(resultMCUList.get(i).isfMC()){
								fMCCheck=" "+getResources().getString(R.string.yes);
							}else{
								fMCCheck=" "+getResources().getString(R.string.no);
							}
							String hDMICheck="";
							if(resultMCUList.get(i).ishDMI()){
								hDMICheck=" "+getResources().getString(R.string.yes);
							}else{
								hDMICheck=" "+getResources().getString(R.string.no);
							}		
							String iCDCheck="";
							if(resultMCUList.get(i).islCD()){
								iCDCheck=" "+getResources().getString(R.string.yes);
							}else{
								iCDCheck=" "+getResources().getString(R.string.no);
							}
							String iTDCCheck="";
							if(resultMCUList.get(i).islTDC()){
								iTDCCheck=" "+getResources().getString(R.string.yes);
							}else{
								iTDCCheck=" "+getResources().getString(R.string.no);
							}
							String rTCCheck="";
							if(resultMCUList.get(i).isrTC()){
								rTCCheck=" "+getResources().getString(R.string.yes);
							}else{
								rTCCheck=" "+getResources().getString(R.string.no);
							}
							String touchSensingCheck="";
							if(resultMCUList.get(i).isTouchSensing()){
								touchSensingCheck=" "+getResources().getString(R.string.yes);
							}else{
								touchSensingCheck=" "+getResources().getString(R.string.no);
							}
							// Rows are added to familys[0], the only group, in the same order as
							// resultMCUList.
							familys[0].list.add(new MCUItem(RPN, marketingStatus, packageNames, flash, ram, eeprom, frequency, 
									temperatureMin, temperaturetemperatureMax, ionb, public_price, adc12bit, adc16bit, dac12bit, 
									comp, opamp, timer16bit, timer32bit, iRTIMCheck,
									canCheck, sPICheck, i2CCheck, i2SCheck, sAICheck, sDIOCheck, uART, uSART,
									linUART, SBCheck, uSB, uSBotghs,
									dCMICheck, ethernetCheck, fMCCheck, hDMICheck, iCDCheck, iTDCCheck, rTCCheck, touchSensingCheck));
						}catch (Exception e) {
							e.printStackTrace();
							// Removing the failed MCU and stepping i back keeps resultMCUList
							// paired index for index with the rows added to familys[0], because a
							// failing row is never added.
							resultMCUList.remove(i--);
						}
					}
					// If an exception escapes the loop, this close is skipped and err becomes
					// FAILED.
					dbMethods.close();
				}catch (Exception e) {
					err=ResponseCode.FAILED;
					e.printStackTrace();
				}
				// The list is copied into a final local so the posted runnable can publish it on
				// the main thread.
				final ArrayList<MCU> loadedList=resultMCUList;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Both fields are replaced together on the main thread, so the adapter
						// never sees the new list with the old groups.
						FavoriesTabletV2Fragment.this.familys=loadFamilys;
						FavoriesTabletV2Fragment.this.resultMCUList=loadedList;
						runInUIThread.run();
					}
				});
			}
		};
		runInUIThread=new Runnable() {
			@Override
			public void run() {
				// Only the OK status builds the table; FAILED shows a toast and leaves the
				// progress bar visible.
				switch (err) {
				case OK:
					finishDisplay();
					break;
				case FAILED:
					Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
		// The database work runs off the main thread; the UI is updated only from the runnable
		// posted through mHandler.
		new Thread(backgroundTask).start();
	}

	/**
	 * Both runnables are rebuilt on every getAndSetData call.
	 */
	private Runnable backgroundTask;
	private Runnable runInUIThread;

	/**
	 * Hides the progress bar and attaches a new adapter on each load, so the table re-reads the
	 * row count and every cell.
	 */
	public void finishDisplay(){
		try{
			rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
			final TableFixHeaders table = (TableFixHeaders) rootView.findViewById(R.id.table);
			baseTableAdapter = new MCUTableAdapter(getActivity());//add to the adapter
			table.setAdapter(baseTableAdapter);//call adapter and setAdapter
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateListItems(){
		// The groups are rebuilt first, as in onResume, so the reload does not append its rows to
		// the previous ones.
		familys = new MCUTypes[]{new MCUTypes("STM"),};
		resultMCUList = new ArrayList<MCU>();
		getAndSetData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mListener = (OnFragmentFavoriteMCUTableItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Release the callbacks interface.
		mListener = null;
	}

	/**
	 * Reloads on every resume, so favorites changed elsewhere are shown; the groups are reset
	 * first so rows are not appended to the previous ones.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try{
			familys = new MCUTypes[]{new MCUTypes("STM"),};
			resultMCUList = new ArrayList<MCU>();
			getAndSetData();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A named group of table rows; in the table the group takes one row of its own, followed by
	 * one row per item.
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

		public MCUItem get(int i) {
			return list.get(i);
		}
	}
	/**
	 * One table row as display strings.
	 */
	class MCUItem {
		private final String[] data;

		private MCUItem(String rpn, String marketingStatus, String packages, String flash, String ram, String eeprom, String 
				frequency, String temperatueMin, String temperatueMax, String ionb,String public_price, String adc12bit, String adc16bit, 
				String dac12bit, String comp, String opamp, String timer16bit, String timer32bit, 
				String iRTIMCheck, String canCheck, String sPICheck, String i2CCheck, String i2SCheck, String sAICheck, 
				String sDIOCheck, String uART, String uSART, String linUART, String SBCheck, String uSB, String uSBotghs, 
				String dCMICheck, String ethernetCheck, String fMCCheck, String hDMICheck, String iCDCheck, String iTDCCheck, String rTCCheck, String touchSensingCheck) {
			// data[i] is displayed under headers[i], and index 0 is the frozen first column. The
			// headers have no LIN UART column, so linUART is not shown.
			data = new String[]{rpn, marketingStatus, public_price, packages, flash, ram, eeprom, frequency, temperatueMin, temperatueMax, ionb, adc12bit, adc16bit, 
					dac12bit, comp, opamp, timer16bit, timer32bit, iRTIMCheck,
					canCheck, sPICheck, i2CCheck, i2SCheck, sAICheck, sDIOCheck, uART, uSART,
					SBCheck, uSB, uSBotghs,
					dCMICheck, ethernetCheck, fMCCheck, hDMICheck, iCDCheck, iTDCCheck, rTCCheck, touchSensingCheck};
		}
	}
	/**
	 * Feeds TableFixHeaders: row -1 is the header row and column -1 is the frozen first column.
	 * Body rows start at 0 with the group row, so MCU rows run from 1.
	 */
	public class MCUTableAdapter extends BaseTableAdapter {

		public MCUTableAdapter(Context context) {
		}

		@Override
		public int getRowCount() {
			// One row per MCU plus the group row at row 0.
			return resultMCUList.size()+1;
		}

		@Override
		public int getColumnCount() {
			// headers.length - 1 scrollable columns; the first label belongs to the frozen column
			// -1.
			return headers.length-1;
		}

		@Override
		public int getViewTypeCount() {
			// With the 38 headers this gives 36, which covers the five types 0 to 4 returned by
			// getItemViewType.
			return headers.length-2;
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Type 0 is the corner, 1 the header row, 4 a group row (checked before column -1 so
			// the group spans it), 2 the frozen first column and 3 any other body cell.
			final int itemViewType;
			if (row == -1 && column == -1) {
				itemViewType = 0;
			}else if (row == -1) {
				itemViewType = 1;
			}else if (isFamily(row)) {
				itemViewType = 4;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// The view ids mark the cell kind for the click handlers: 1 for headers, 2 for
			// first-column cells, 3 for body cells; group cells keep their own id.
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
			try{
				final View viewClicked= view;
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// By Java operator precedence, a first-column cell (id 2) always passes
						// and a body cell (id 3) only when it has a tag; header cells never react.
						if(viewClicked.getId()==2||viewClicked.getId()==3&&viewClicked.getTag()!=null){//Go for single  click when items not first columns!
							try{
								if(!inAction){
									((STMApplication)getActivity().getApplication()).setSelctedMCU(resultMCUList.get(Integer.parseInt(viewClicked.getTag().toString())-1));
									mListener.OnFragmentFavoriteMCUTableItemSelected();
								}else{
									// In selection mode a click toggles the row in multyMap.
									if(multyMap.containsKey(Integer.parseInt(viewClicked.getTag().toString()))){
										multyMap.remove(Integer.parseInt(viewClicked.getTag().toString()));
									}else multyMap.put(Integer.parseInt(viewClicked.getTag().toString()), viewClicked.getTag().toString());

									if(multyMap.size()>0){
										if(mMode==null)
											mMode=getActivity().startActionMode(mCallback);
										if (mMode != null)
											setActionModeTitle();
									}else{
										// When the last row is deselected, the mode is finished
										// and the destroy callback is run directly, which resets
										// inAction, multyMap and mMode.
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									notifyDataSetChanged();
								} 
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				try{
					view.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View arg0) {
							// A long click on a first-column or body cell turns on selection mode
							// and toggles that row; it always returns true, so no plain click
							// follows.
							if(viewClicked.getId()==2||viewClicked.getId()==3){//multiselect when items not first columns!
								try{
									inAction=true;
									if(multyMap.containsKey(Integer.parseInt(viewClicked.getTag().toString()))){
										multyMap.remove(Integer.parseInt(viewClicked.getTag().toString()));
									}else multyMap.put(Integer.parseInt(viewClicked.getTag().toString()), viewClicked.getTag().toString());

									if(multyMap.size()>0){
										if(mMode==null)
											mMode=getActivity().startActionMode(mCallback);
										if (mMode != null)
											setActionModeTitle();
									}else{
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									notifyDataSetChanged();
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
							return true;
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		   return view;
		}

		/**
		 * Cell of the frozen first column: shows the part number, shows the favorite icon when the
		 * first whitespace-separated word is a favorite RPN, and highlights selected rows.
		 */
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_table_first, parent, false);
			} else {
				view = convertView;
			}
			final TextView textView = (TextView) view.findViewById(android.R.id.text1);
			try{
				String partNumber=getDevice(row).data[column+1];
				String merged[]=partNumber.split("\\s");
				if(dbMethods.getFavMCUExist(merged[0])){
					view.findViewById(R.id.imageView_fav).setVisibility(View.VISIBLE);
				}else view.findViewById(R.id.imageView_fav).setVisibility(View.INVISIBLE);
				if(multyMap.containsKey(row)){
					view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
				}else{
					// Unselected rows alternate two backgrounds by even or odd row number.
					view.setBackgroundResource(row % 2 == 0 ? R.drawable.bd_table_first_item_color1 : R.drawable.bd_table_first_item_color2);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			textView.setText(getDevice(row).data[column+1]);
			// The row number is stored as the tag, which the click handlers parse into multyMap
			// keys.
			view.setTag(""+row);
			return view;
		}

		/**
		 * Body cell: shows data[column + 1], since data[0] is the frozen column, and uses the same
		 * selection and alternating backgrounds as the first column.
		 */
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_table, parent, false);
			} else {
				view = convertView;
			}
			final TextView textView = (TextView) view.findViewById(android.R.id.text1);
			try{
				if(multyMap.containsKey(row)){
					view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
				}else{
					view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			textView.setText(getDevice(row).data[column+1]);
			view.setTag(""+row);
			return view;
		}

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_table_header_first, parent, false);
			} else {
				view = convertView;
			}
			TextView textView = (TextView) view.findViewById(android.R.id.text1);
			// The corner cell always shows the first header label.
			textView.setText(headers[0]);
			view.setTag(headers[0]);
			return view;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_table_header, parent, false);
			} else {
				view = convertView;
			}
			TextView textView = (TextView) view.findViewById(android.R.id.text1);
			textView.setText(headers[column+1]);
			view.setTag(headers[column+1]);
			return view;
		}

		private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_table_family, parent, false);
			} else {
				view = convertView;
			}
			// Only the frozen-column part of a group row shows the group name; the other cells are
			// blank.
			String familyName = column == -1 ? getFamily(row).name : "";
			TextView textView = (TextView) view.findViewById(android.R.id.text1);
			textView.setText(familyName);
			return view;
		}
		@Override
		public int getWidth(int column) {
			// Column -1 uses widths[0]; for example at density 1.5 the first column is round(130 *
			// 1.5) = 195 px.
			return Math.round(widths[column+1] * density);
		}

		@Override
		public int getHeight(int row) {
			// Rows are 60 dp high, but group rows get height 0, so the "STM" row at row 0 is not
			// visible.
			int height = 60;
			if (row != -1 && isFamily(row)) {
				height = 0;
			}
			return Math.round(height * density);
		}

		/**
		 * Subtracts each group's size plus one until the row is no longer positive; a result of
		 * exactly 0 means the row is a group row. With one group of 5 items, row 0 gives true and
		 * row 3 gives 3 - 6 = -3, false. Running past the last group ends the loop through the
		 * caught exception.
		 */
		private boolean isFamily(int row) {
			int j = 0;
			while (row > 0) {
				try {
					row -= familys[j].size() + 1;
					j++;
				} catch (Exception e) {
					break;
				}
			}
			return row == 0;
		}

		/**
		 * Walks the groups until the row falls inside one and returns it; with one group of 5
		 * items, row 0 gives 0 - 6 < 0 and familys[0].
		 */
		private MCUTypes getFamily(int row) {
			int j = 0;
			while (row >= 0) {
				row -= familys[j].size() + 1;
				j++;
			}
			return familys[j - 1];
		}

		/**
		 * Same walk as getFamily, then maps the row into the group: with one group of 5 items, row
		 * 3 gives 3 - 6 = -3 and index -3 + 5 = 2, which is resultMCUList element 2 as well.
		 */
		private MCUItem getDevice(int row) {
			int j = 0;
			while (row >= 0) {
				row -= familys[j].size() + 1;
				j++;
			}
			return familys[j - 1].get(row + familys[j - 1].size());
		}
	}
}
