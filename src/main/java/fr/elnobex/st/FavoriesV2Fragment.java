/*
 * Shows the user's favourite microcontrollers in a table that has a fixed header row and a fixed
 * part-number column, and lets rows be picked for comparison or for adding to and removing from
 * favourites. Each onResume makes a fresh single group and calls getAndSetData. Its worker thread
 * reads the favourite devices and their packages from the database, formats every shown value as
 * text into one MCUItem per device, and posts back through mHandler. There the loaded rows become
 * the fragment's fields, and finishDisplay builds a new MCUTableAdapter that snapshots them. A
 * long press starts an action mode; while it lasts, taps toggle rows in multyMap, keyed by table
 * row, where row r is resultMCUList entry r-1.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
 * Table row r (1-based; row 0 is the zero-height group row) stands for resultMCUList entry r-1 and
 * familys[0] item r-1. The view tags, the multyMap keys, and the compare and favourite actions all
 * depend on this alignment.
 */
public class FavoriesV2Fragment extends Fragment{

	/**
	 * Taken from the application in onCreate. It is used both by the worker thread during a load
	 * and on the UI thread, for the favourite checks in getFirstBody and the multi-favourite
	 * action.
	 */
	private DBmethods dbMethods;
	/**
	 * Devices of the most recently applied load, replaced as a whole by the posted runnable. Each
	 * adapter keeps its own reference, so a replacement does not change a table that is already
	 * built.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<>();

	/**
	 * 38 titles built in onCreateView. Index k names data[k] of every MCUItem and widths[k], and
	 * the array length sets the column count and the view type count.
	 */
	private String[] headers;
	/**
	 * Row groups of the current load. onResume always creates exactly one group, so only
	 * familys[0] is ever filled.
	 */
	private MCUTypes[] familys;
	
	private Context mContext;
	private View rootView;

	private BaseTableAdapter baseTableAdapter;

	public interface OnResultItemSelectedListener{
		void OnResultItemSelected();
	}

	/**
	 * Created together with the fragment, so it posts to the looper of the thread that built the
	 * fragment. The worker uses it to hand its results back instead of touching views itself.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Both runnables are rebuilt on every getAndSetData call.
	 */
	private Runnable backgroundTask;
	private Runnable runInUIThread; 

	/**
	 * Outcome of the latest load. getAndSetData resets it to OK, the worker sets FAILED when a
	 * query throws, and runInUIThread reads it to decide between drawing the table and showing a
	 * toast.
	 */
	private ResponseCode err = ResponseCode.OK;

	private LayoutInflater inflater;

	/**
	 * Display density, used to turn the dp values in widths and the 60 dp row height into pixels.
	 */
	private float density;

	/**
	 * Rows selected in action mode. The key is the table row parsed from the cell tag and the
	 * value is the same number as text; rows start at 1, so the device is resultMCUList.get(key -
	 * 1).
	 */
	private HashMap<Integer, String> multyMap = new HashMap<>();
	/**
	 * Current contextual action mode, or null when none is shown. onDestroyActionMode sets it back
	 * to null so that the next selection starts a new mode.
	 */
	private ActionMode mMode;
	private ActionMode.Callback mCallback;

	/**
	 * Set by a long press and cleared when the action mode ends. While it is true, a tap toggles
	 * the row's selection instead of opening the detail screen.
	 */
	private boolean inAction = false;

	/**
	 * Column widths in dp, one per header. widths[0] belongs to the fixed part-number column
	 * (table column -1) and widths[k] to table column k-1; with density 2.0 the first column is
	 * 130 * 2.0 = 260 px.
	 */
	private final int[] widths = new int[]{130, 140, 160, 130, 110, 100, 100, 120, 80, 130, 100, 100, 100, 100, 100, 110, 110, 100,
		80, 80, 80, 80, 80, 100, 100, 100, 120, 120, 120, 120, 100, 100, 80, 120, 120, 100, 80, 130};

	
	/**
	 * Runs before onCreateView, so dbMethods, density and inflater are ready before any cell is
	 * drawn. setHasOptionsMenu lets this fragment add items to the options menu.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();


		dbMethods = STMApplication.getdBMethods();
		density = getResources().getDisplayMetrics().density;

		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		
		setHasOptionsMenu(true);

		
	}

	/**
	 * Builds the view, the column titles and the action-mode callback only. Loading data starts in
	 * onResume, which runs after this.
	 */
	@Override
	public View onCreateView(LayoutInflater inflat, ViewGroup viewGroup, Bundle savedInstanceState) {

		rootView = inflat.inflate(R.layout.table, viewGroup, false);

		// The shared table layout carries its own toolbar, which this screen does not show.
		rootView.findViewById(R.id.toolbar_actionbar).setVisibility(View.GONE);

		// The order must match MCUItem.data and widths. The third title is the price, even though
		// the MCUItem constructor takes packages before the price.
		headers = new String[] {"Part No", 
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
				getString(R.string.stm32_icd),
				getString(R.string.stm32_itdc), 
				getString(R.string.stm32_rtc), 
				getString(R.string.stm32_touch_sensing)
		};

		// Drives the selection bar. It is started by a long press, or by a tap in selection mode
		// when mMode is still null.
		mCallback = new ActionMode.Callback() {


			// Called each time the action mode is shown. Always called after onCreateActionMode,
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false reports that the menu was left unchanged.
				return false;
			}

			// Called when the user exits the action mode
			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Resets all selection state and redraws, so selected rows go back to their
				// alternating backgrounds.
				inAction = false;
				multyMap.clear();
				baseTableAdapter.notifyDataSetChanged();
				mMode = null;
			}

			// Called when the action mode is created; startActionMode() was called
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Inflate a menu resource providing context menu items
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.menu_multy_context_table_list, menu);

				// Shows the bare count at first. The click handlers call setActionModeTitle right
				// after starting the mode, which adds the MCU or MCUs label.
				mode.setTitle("" + multyMap.size());

				return true;
			}


			// Called when the user selects a context menu item
			@Override    
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

				switch (item.getItemId()) {
				case R.id.menu_compare:

					try{
						// selected rows are 1-based, in table order
						ArrayList<Integer> keys = new ArrayList<>(multyMap.keySet());
						// HashMap key order is not defined, so sorting is what fixes the list
						// order. For selected rows 5 and 2, the compare list holds entry 1 and
						// then entry 4.
						Collections.sort(keys);
						Log.d("multyMap", ""+keys);

						ArrayList<MCU> compareList = new ArrayList<>();
						for (Integer key : keys) {
							try{
								// A row number with no matching entry is logged and skipped, so
								// the compare list can be shorter than the selection.
								compareList.add(resultMCUList.get(key-1));
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}

						((STMApplication)getActivity().getApplication()).setCompareMCUList(compareList);

						// The compare screen reads the devices from the application object that
						// was set just before it starts; the action mode stays open.
						Intent compare = new Intent(getActivity(), ActivityCompareResults.class);
						startActivity(compare);
					}
					catch(Exception e){
						e.printStackTrace();
					}
					return true;
				case R.id.menu_multy_fav:
					try{
						// Applies one favourite direction to the whole selection and keeps the
						// action mode open.
						checkAddOrRemoveMultipleFavorites();
					}
					catch(Exception e){
						e.printStackTrace();
					}
					return true;
				default:
					return false;
				}
			}
		};

		return rootView;
	}

	/**
	 * Labels the action mode with the selection size, using the singular string for exactly one
	 * row. Any exception, such as mMode being null, is only logged.
	 */
	private void setActionModeTitle(){
		try{
			if(multyMap.size()== 1)
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcu));
			else
				mMode.setTitle(multyMap.size()+" "+getResources().getString(R.string.actionmode_mcus));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Treats the whole selection as one. If any selected device is not yet a favourite, every
	 * missing one is added; only when all of them already are favourites are they all removed.
	 * With one favourite and one non-favourite selected, the non-favourite is added and nothing is
	 * removed. With an empty selection the removal branch runs and only shows its toast.
	 */
	private void checkAddOrRemoveMultipleFavorites(){
		try{

			//add to fav

			boolean needToadd = false;

			// This first pass only decides the direction, and stops at the first device that is
			// not a favourite.
			for (Integer key : multyMap.keySet()) {
				try{
					Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
					if(!dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN())){
						needToadd = true;
						break;
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}

			Log.d("needToadd", ""+needToadd);

			if(needToadd){
				try{
					for (Integer key : multyMap.keySet()) {
						try{
							Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
							// Checked again for each device, so devices that are already
							// favourites are not added a second time.
							if(!dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN())){
								dbMethods.addFavoriteMCU(resultMCUList.get(key-1).getRPN());
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}

					Toast.makeText(getActivity(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			else{
				//remove from fav
				try{
					for (Integer key : multyMap.keySet()) {
						try{
							Log.d("Checck Fav", ""+dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN()));
							if(dbMethods.getFavMCUExist(resultMCUList.get(key-1).getRPN())){
								dbMethods.deleteFavMCU(resultMCUList.get(key-1).getRPN());
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}

					Toast.makeText(getActivity(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}

			// Redraws so each part-number cell's star shows the new state. The rows themselves
			// stay as loaded until the next onResume.
			baseTableAdapter.notifyDataSetChanged();

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	

	/**
	 * Starts one load: it shows the progress view, resets err and runs the work on a new thread.
	 * The group array is captured now, so rows go into the array that onResume just created.
	 * Nothing visible changes until the posted runnable runs.
	 */
	public void getAndSetData(){

		rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);

		err = ResponseCode.OK;
		final MCUTypes[] loadFamilys = familys;

		backgroundTask = new Runnable() {
			@Override
			public void run() {
				// This load's own rows, so a load started by a later resume cannot add to them.
				final MCUTypes[] familys = loadFamilys;
				ArrayList<MCU> resultMCUList = new ArrayList<>();
				try {
					// The join with favorites keeps only devices whose RPN is listed there. If the
					// query throws, the list stays empty, err becomes FAILED and the loop below
					// does nothing.
					resultMCUList = dbMethods.getSearchedMCVsOfCriteria("SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU AS M1 JOIN favorites AS M2 ON M1.RPN = M2.favorites");
				}
				catch (Exception e) {
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}

					try{
						// Opened once for all the package queries of this load, and closed after
						// the loop.
						dbMethods.openDataBase();

						for(int i = 0; i < resultMCUList.size(); i++){
							
							try{
								// Gets the distinct package names for this RPN in name order and
								// joins them with newlines, so one cell lists them on separate
								// lines. For example, A and B give "A\nB", and an empty result
								// gives an empty string.
								String query = "SELECT DISTINCT packageName FROM Package Where ID LIKE '"+resultMCUList.get(i).getRPN()+"' ORDER BY packageName";

								ArrayList<String> packageFullList = dbMethods.getPackagesOfSelectedFamilyAsOpenDb(query);

								String packages = "";

								for(int j = 0; j <packageFullList.size(); j++){
									if(j == 0)
										packages = packageFullList.get(j);
									else
										packages = packages+"\n"+packageFullList.get(j);
								}

								String RPN = resultMCUList.get(i).getRPN();
								String marketingStatus = resultMCUList.get(i).getMarketingStatus();

								// A non-empty core is appended with "ARM" removed. getFirstBody
								// later takes the text before the first whitespace of this cell to
								// look up the favourite.
								if(!resultMCUList.get(i).getCore().isEmpty())
									RPN = RPN+resultMCUList.get(i).getCore().replace("ARM", "");

								// Zero counts as "no value" and shows "-"; any other number gets
								// its unit, so 512 becomes "512 " plus the kb string. Under the
								// same rule, a temperature of exactly 0 also shows "-".
								String flash = resultMCUList.get(i).getFlash()!=0?
										resultMCUList.get(i).getFlash()+" "+getResources().getString(R.string.kb)
										:"-";
										String ram = resultMCUList.get(i).getRam()!=0?
												resultMCUList.get(i).getRam()+" "+getResources().getString(R.string.kb)
												:"-";
												String eprom = resultMCUList.get(i).getDataEprom()!=0?
														resultMCUList.get(i).getDataEprom()+" "+getResources().getString(R.string.bytes)
														:"-";
														String frequency = resultMCUList.get(i).getFrequency()!=0?
																resultMCUList.get(i).getFrequency()+" "+getResources().getString(R.string.mhz)
																:"-";

																String temperatureMin = resultMCUList.get(i).getTemperatureMin()!=0?
																		resultMCUList.get(i).getTemperatureMin()+" "+getResources().getString(R.string.temperature_unit)
																		:"-";
																String temperature = resultMCUList.get(i).getTemperatureMax()!=0?
																		resultMCUList.get(i).getTemperatureMax()+" "+getResources().getString(R.string.temperature_unit)
																		:"-";
																		String IO = resultMCUList.get(i).getiONb()!=0?
																				resultMCUList.get(i).getiONb()+""
																				:"-";

																				// Rounds the price to three decimals: 1.23456 * 1000
																				// = 1234.56, which rounds to 1235, and dividing back
																				// gives 1.235.
																				String publicPrice = resultMCUList.get(i).getPublic_price()!=0?
																						((double)Math.round((resultMCUList.get(i).getPublic_price()*1000d)))/1000d+"":"-";

																						String adc12bit = resultMCUList.get(i).getAdc12bit()!=0?
																								resultMCUList.get(i).getAdc12bit()+""
																								:"-";
																								String adc16bit = resultMCUList.get(i).getAdc16bit()!=0?
																										resultMCUList.get(i).getAdc16bit()+""
																										:"-";
																										String dac12bit = resultMCUList.get(i).getDac12bit()!=0?
																												resultMCUList.get(i).getDac12bit()+""
																												:"-";
																												String comp = resultMCUList.get(i).getComp()!=0?
																														resultMCUList.get(i).getComp()+""
																														:"-";
																														String opamp = resultMCUList.get(i).getOpamp()!=0?
																																resultMCUList.get(i).getOpamp()+""
																																:"-";
																																String timer16bit = resultMCUList.get(i).getTimer16bit()!=0?
																																		resultMCUList.get(i).getTimer16bit()+""
																																		:"-";
																																		String timer32bit = resultMCUList.get(i).getTimer32bit()!=0?
																																				resultMCUList.get(i).getTimer32bit()+""
																																				:"-";
																																				// Each boolean feature becomes a leading space
																																				// followed by the yes or no string.
																																				String irTIM = resultMCUList.get(i).isiRTIM()?" "
																																						+getResources().getString(R.string.yes)
																																						:" "+getResources().getString(R.string.no);
																																						String can = resultMCUList.get(i).getCan()!=0?
																																								resultMCUList.get(i).getCan()+""
																																								:"-";
																																								String spi = resultMCUList.get(i).getsPI()!=0?
																																										resultMCUList.get(i).getsPI()+""
																																										:"-";
																																										String i2c = resultMCUList.get(i).getI2C()!=0?
																																												resultMCUList.get(i).getI2C()+""
																																												:"-";
																																												String i2s = resultMCUList.get(i).getI2S()!=0?
																																														resultMCUList.get(i).getI2S()+""
																																														:"-";
																																														// A non-zero SAI count gets a leading space, unlike
																																														// the other counts.
																																														String sai = resultMCUList.get(i).getsAI()!=0?" "
																																																+resultMCUList.get(i).getsAI()
																																																:"-";
																																																String sdio = resultMCUList.get(i).issDIO()?" "
																																																		+getResources().getString(R.string.yes)
																																																		:" "+getResources().getString(R.string.no);
																																																		String uart = resultMCUList.get(i).getuART()!=0?
																																																				resultMCUList.get(i).getuART()+""
																																																				:"-";
																																																				String usart = resultMCUList.get(i).getuSART()!=0?
																																																						resultMCUList.get(i).getuSART()+""
																																																						:"-";
																																																								String usb = resultMCUList.get(i).isUSB()?" "
																																																										+getResources().getString(R.string.yes)
																																																										:" "+getResources().getString(R.string.no);
																																																										String usbotgfs = resultMCUList.get(i).isuSBotgfs()?" "
																																																												+getResources().getString(R.string.yes)
																																																												:" "+getResources().getString(R.string.no);
																																																												String usbotghs = resultMCUList.get(i).isuSBotghs()?" "
																																																														+getResources().getString(R.string.yes)
																																																														:" "+getResources().getString(R.string.no);
																																																														String cortexEvent = resultMCUList.get(i).isCortex_event()?" "
																																																																+getResources().getString(R.string.yes)
																																																																:" "+getResources().getString(R.string.no);
																																																																String dcmi = resultMCUList.get(i).isdCMI()?" "
																																																																		+getResources().getString(R.string.yes)
																																																																		:" "+getResources().getString(R.string.no);
																																																																		// Only the value 1 maps to yes; any other value,
																																																																		// whether 0 or 2, shows no.
																																																																		String ethernet = resultMCUList.get(i).getEthernet()==1?" "
																																																																				+getResources().getString(R.string.yes)
																																																																				:" "+getResources().getString(R.string.no);
																																																																				String fmc = resultMCUList.get(i).isfMC()?" "
																																																																						+getResources().getString(R.string.yes)
																																																																						:" "+getResources().getString(R.string.no);
																																																																						String hdmi = resultMCUList.get(i).ishDMI()?" "
																																																																								+getResources().getString(R.string.yes)
																																																																								:" "+getResources().getString(R.string.no);
																																																																								String icd = resultMCUList.get(i).islCD()?" "
																																																																										+getResources().getString(R.string.yes)
																																																																										:" "+getResources().getString(R.string.no);
																																																																										String itdc = resultMCUList.get(i).islTDC()?" "
																																																																												+getResources().getString(R.string.yes)
																																																																												:" "+getResources().getString(R.string.no);
																																																																												String rtc = resultMCUList.get(i).isrTC()?" "
																																																																														+getResources().getString(R.string.yes)
																																																																														:" "+getResources().getString(R.string.no);
																																																																														String touchSensing = resultMCUList.get(i).isTouchSensing()?" "
																																																																																+getResources().getString(R.string.yes)
																																																																																:" "+getResources().getString(R.string.no);

																																																																																// Rows are appended in resultMCUList order, and the
																																																																																// adapter relies on that order to map a table row
																																																																																// back to its MCU.
																																																																																familys[0].list.add(new MCUItem(RPN, marketingStatus,
																																																																																		packages, 
																																																																																		flash, 
																																																																																		ram, 
																																																																																		eprom, 
																																																																																		frequency, 
																																																																																		temperatureMin, 
																																																																																		temperature, 
																																																																																		IO, 
																																																																																		publicPrice, 
																																																																																		adc12bit,
																																																																																		adc16bit,
																																																																																		dac12bit,
																																																																																		comp,
																																																																																		opamp,
																																																																																		timer16bit,
																																																																																		timer32bit,
																																																																																		irTIM,
																																																																																		can,
																																																																																		spi,
																																																																																		i2c,
																																																																																		i2s,
																																																																																		sai,
																																																																																		sdio,
																																																																																		uart,
																																																																																		usart,
																																																																																		usb,
																																																																																		usbotgfs,
																																																																																		usbotghs,
																																																																																		dcmi,
																																																																																		ethernet,
																																																																																		fmc,
																																																																																		hdmi,
																																																																																		icd,
																																																																																		itdc,
																																																																																		rtc,
																																																																																		touchSensing));


							}
							catch(Exception e){
								e.printStackTrace();
								// Drops the device whose row failed and steps i back. This keeps
								// the next device from being skipped and keeps resultMCUList
								// one-to-one with the rows added to the group.
								resultMCUList.remove(i--);
							}
						}

						dbMethods.close();
					}
					catch(Exception e){
						err = ResponseCode.FAILED;
						e.printStackTrace();
					}

				final ArrayList<MCU> loadedList = resultMCUList;
				// Hands the result to mHandler's thread, so the fields and the views are changed
				// there rather than on the worker.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The fields are set before runInUIThread runs, so the adapter that
						// finishDisplay creates snapshots this load's rows.
						FavoriesV2Fragment.this.familys = loadFamilys;
						FavoriesV2Fragment.this.resultMCUList = loadedList;
						runInUIThread.run();
					}
				});
			}
		};

		runInUIThread = new Runnable() {
			@Override
			public void run() {
				// OK draws the table. Every other code only shows a toast, and the progress view
				// stays visible.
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
				}
			}
		};

		// starts the thread
		new Thread(backgroundTask).start();
	}


	/**
	 * Hides the progress view and gives the table a new adapter built from the current familys and
	 * resultMCUList. Adapters built earlier keep the rows they were made with.
	 */
	public void finishDisplay(){
		try{
			rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
			TableFixHeaders table = ((TableFixHeaders) rootView.findViewById(R.id.table));
			baseTableAdapter = new MCUTableAdapter(getActivity());
			table.setAdapter(baseTableAdapter);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Redraws the current table. It only works after finishDisplay has created baseTableAdapter.
	 */
	public void updateListItems(){
		baseTableAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();

		try{
			familys = new MCUTypes[]{new MCUTypes("STM")};

			getAndSetData();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}


	/**
	 * A named group of rows. Its list holds one MCUItem per device in load order, and size and get
	 * let the adapter walk the groups by row number.
	 */
	private class MCUTypes {
		private final String name;
		private final List<MCUItem> list;

		MCUTypes(String family){
			this.name = family;
			this.list = new ArrayList<MCUItem>();
		}

		public int size() {
			return list.size();
		}

		public MCUItem get(int position) {
			return list.get(position);
		}
	}

	/**
	 * One table row held as display strings, in header order.
	 */
	private class MCUItem {
		private final String[] data; 

		private MCUItem(String RPN, String marketingStatus,
				String packages, 
				String flash, String ram, 
				String eprom, String frequency,
				String temperatureMin, String temperature, String IO,
				String publicPrice, String adc12bit,String adc16bit,
				String dac12bit,String comp,String opamp,
				String timer16bit,String timer32bit,String irTIM,
				String can, String spi,String i2c,
				String i2s, String sai,String sdio,
				String uart,String usart,
				String usb,String usbotgfs,String usbotghs,
				String dcmi,String ethernet,
				String fmc,String hdmi,String icd,
				String itdc,String rtc,String touchSensing) {

			// publicPrice is stored at index 2 and packages at index 3 so that the array follows
			// the header order rather than the parameter order.
			data = new String[]{RPN, marketingStatus,
					publicPrice, packages, 
					flash, ram, 
					eprom, frequency,
					temperatureMin, temperature, IO,
					adc12bit,adc16bit,
					dac12bit,comp,opamp,
					timer16bit,timer32bit,irTIM,
					can, spi,i2c,
					i2s, sai,sdio,
					uart,usart,
					usb,usbotgfs,usbotghs,
					dcmi,ethernet,
					fmc,hdmi,icd,
					itdc,rtc,touchSensing,
			};
		}
	}

	/**
	 * Maps TableFixHeaders coordinates to cells. Row -1 is the header row and column -1 is the
	 * fixed part-number column; table row 0 is the zero-height group row, and rows 1 to n are the
	 * devices.
	 */
	public class MCUTableAdapter extends BaseTableAdapter {

		// Rows of the load this adapter was built for, so a later load cannot change them while
		// they are drawn.
		private final MCUTypes[] familys = FavoriesV2Fragment.this.familys;
		private final ArrayList<MCU> resultMCUList = FavoriesV2Fragment.this.resultMCUList;

		public MCUTableAdapter(Context context) {
			super();
		}

		@Override
		public int getRowCount() {
			// One group row plus one row per device, so 3 favourites give 4 rows.
			return resultMCUList.size()+1;
		}

		@Override
		public int getColumnCount() {
			// Gives 37 scrolling columns; the remaining title, the first, belongs to the fixed
			// column -1.
			return headers.length - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// Ids 1 to 3 record the cell kind for the click listeners below. Group cells keep
			// whatever id their layout gives them.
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

				final View header = view;
				
				// Outside action mode a tap opens the detail screen for the row; inside it, a tap
				// toggles the row's selection. Because && binds tighter than ||, the null-tag
				// check applies only to cells with id 3.
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						if(header.getId() == 2 || header.getId() == 3 && header.getTag() != null){
							try{

								// The tag holds the table row as text, so the device is entry row
								// - 1.
								if(!inAction){
									((STMApplication)getActivity().getApplication()).setSelctedMCU(resultMCUList.get(Integer.parseInt(header.getTag().toString())-1));

									Intent resultDetail = new Intent(getActivity(), ResultDetailActivity.class);
									startActivity(resultDetail);
								}
								else{
									if(multyMap.containsKey(Integer.parseInt(header.getTag().toString())))
										multyMap.remove(Integer.parseInt(header.getTag().toString()));
									else
										multyMap.put(Integer.parseInt(header.getTag().toString()), header.getTag().toString());


									// The first selected row starts the action mode. Clearing the
									// last one ends it and runs the reset in onDestroyActionMode.
									if(multyMap.size() > 0){
										if(mMode == null)
											mMode = getActivity().startActionMode(mCallback);

										if(mMode != null){
											setActionModeTitle();
										}
									}
									else{
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}

									// Redraws so the selection background follows the changed
									// selection.
									notifyDataSetChanged();
								}


							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				});

				try{
					
					view.setOnLongClickListener(new View.OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View v) {

							// Only cells with id 2 or 3 react. A long press turns on selection
							// mode, then toggles the row the same way a tap does in that mode.
							if(header.getId() == 2 || header.getId() == 3){

								// Start the CAB using the ActionMode.Callback defined above

								try{

									inAction = true;

									if(multyMap.containsKey(Integer.parseInt(header.getTag().toString())))
										multyMap.remove(Integer.parseInt(header.getTag().toString()));
									else
										multyMap.put(Integer.parseInt(header.getTag().toString()), header.getTag().toString());


									if(multyMap.size() > 0){
										if(mMode == null)
											mMode = getActivity().startActionMode(mCallback);

										if(mMode != null){
											setActionModeTitle();
										}
									}
									else{
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}




									notifyDataSetChanged();

								}
								catch(Exception e){
									e.printStackTrace();
								}



							}
							// Consumed, so lifting the finger does not also run the click, which would
							// toggle the row straight back off.
							return true;
						}
					});
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}
			catch(Exception e){
				e.printStackTrace();
			}
			

			return view;
		}

		/**
		 * The corner cell above the part-number column, showing the first title.
		 */
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[0]);
			view = convertView;
			view.setTag(headers[0]);
			return view;
		}

		/**
		 * Offset by one because table column 0 shows title 1.
		 */
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[column + 1]);
			view = convertView;
			view.setTag(headers[column + 1]);
			return view;
		}
		
		/**
		 * The part-number cell. Its star is shown when the text before the first whitespace is a
		 * favourite RPN; its background marks selection or alternates by row parity.
		 */
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_first, parent, false);
			}
			

			try{
				String[] split = getDevice(row).data[column + 1].split("\\s");		
				
				if(dbMethods.getFavMCUExist(split[0]))
					((View) convertView.findViewById(R.id.imageView_fav)).setVisibility(View.VISIBLE);
				else
					((View) convertView.findViewById(R.id.imageView_fav)).setVisibility(View.INVISIBLE);
				
				if(multyMap.containsKey(row))
					convertView.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
				else
					convertView.setBackgroundResource(row%2==0?R.drawable.bd_table_first_item_color1:R.drawable.bd_table_first_item_color2);

			}
			catch(Exception e){
				e.printStackTrace();
			}
			

			((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).data[column + 1]);
			view = convertView;
			// The click listeners parse this row tag to find the device and to key multyMap.
			view.setTag(""+row);


			return view;
		}
		
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table, parent, false);
			}
			
			try{
				
				// Selected rows use the selection background. Other rows alternate by parity, with
				// even rows taking colour 1.
				if(multyMap.containsKey(row))
					convertView.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
				else
					convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			

			((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).data[column + 1]);
			view = convertView;
			view.setTag(""+row);
			return view;
		}

		/**
		 * The group row takes no height, and only its fixed column would show the group name.
		 */
		private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_family, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(column == -1 ? getFamily(row).name : "");
			view = convertView;
			return view;
		}

		@Override
		public int getWidth(int column) {
			// Column -1 reads widths[0].
			return Math.round(widths[column + 1] * density);
		}

		@Override
		public int getHeight(int row) {
			// Group rows get 0 height, while the header row and device rows get 60 dp; with
			// density 1.5 that is 90 px.
			return Math.round((row != -1 && isFamily(row) ? 0 : 60) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Returns 0 for the corner, 1 for a column header, 4 for a group row, 2 for a
			// part-number cell and 3 for any other body cell. The group check comes before the
			// column check, so the group row's fixed cell is also type 4.
			return row == -1 && column == -1
					? 0
							: row == -1
							? 1
									: isFamily(row)
									? 4
											: column == -1
											? 2
													: 3;
		}

		/**
		 * Subtracts each group's size plus its own row while row is still positive; landing
		 * exactly on 0 means a group row. With one group of 3, row 0 is the group row and row 2
		 * becomes -2, a device. Walking past the last group throws, which is caught, and the
		 * remaining positive value counts as not a group.
		 */
		private boolean isFamily(int row) {
			try {
				for (int i = 0; row > 0; i++) {
					row -= familys[i].size() + 1;
				}
			} catch (Exception e) {}
			return row == 0;
		}

		/**
		 * Walks the groups until row goes negative; the last group subtracted contains the row.
		 * With 3 devices, row 0 gives 0 - 4 = -4, which selects familys[0].
		 */
		private MCUTypes getFamily(int row) {
			int seen = 0;
			while (row >= 0) {
				row -= familys[seen].size() + 1;
				seen++;
			}
			return familys[seen - 1];
		}

		/**
		 * Walks the groups as getFamily does, then adds the group size back to get the index
		 * inside that group. With 3 devices, row 2 gives 2 - 4 = -2 and then -2 + 3 = 1, the
		 * second device, so in the single group row r maps to item r - 1.
		 */
		private MCUItem getDevice(int row) {
			int seen = 0;
			while (row >= 0) {
				row -= familys[seen].size() + 1;
				seen++;
			}
			seen--;
			return familys[seen].get(row + familys[seen].size());
		}

		@Override
		public int getViewTypeCount() {
			// With 38 headers this returns 36, more than the five types that getItemViewType
			// returns.
			return headers.length - 2;
		}
	}

}
