/*
 * Shows the MCUs stored as favorites in a list, reloading them each time the fragment resumes.
 * onResume calls fetchAndDisply, which runs a database join on a new thread, hands the loaded list
 * to the UI thread through mHandler and then runs runInUIThread. That runnable either shows an
 * error toast or calls finishDisplay to attach a fresh FavResultAdapter. The adapter reads the
 * shared fav_resultMCUList for each row and, on a tap, stores the chosen MCU in the application
 * object before telling the hosting activity through OnFavResultItemSelectedListener.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment{
	/**
	 * Callback the host activity must implement; onAttach enforces this, and a row tap calls it
	 * after the selected MCU has been stored on the application.
	 */
	public interface  OnFavResultItemSelectedListener{
		void OnResultItemSelected();
	}
	private View rootView;
	private OnFavResultItemSelectedListener listener;
	private ListView listView;
	private Context mContext;
	private DBmethods dbMethods;
	/**
	 * Created when the fragment is constructed, so it is bound to the looper of the thread that
	 * builds the fragment; both runnables post through it to reach the views.
	 */
	private Handler mHandler=new Handler();
	private Runnable runInUIThread, fetchTask;
	/**
	 * Written by the fetch thread and read by runInUIThread; it is reset to OK at the start of
	 * each fetch so an earlier failure does not carry over.
	 */
	private ResponseCode err=ResponseCode.OK;
	/**
	 * Starts empty so the adapter can be counted before any load; each successful fetch replaces
	 * the reference instead of filling the existing list.
	 */
	private ArrayList<MCU> fav_resultMCUList=new ArrayList<MCU>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getActivity();
		// The database helper is obtained from the application object rather than opened here.
		dbMethods=STMApplication.getdBMethods();
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.favorites_layout, container, false);
		
		listView=(ListView)rootView.findViewById(R.id.fav_listresults);

		return rootView;
	}
	/**
	 * Loads the list of favorite MCUs from the database on a background thread and displays it.
	 */
	public void fetchAndDisply(){
		err=ResponseCode.OK;
		fetchTask=new Runnable() {			
			@Override
			public void run() {
				try {
					// The join keeps only MCU rows whose RPN is in the favorites table. The list
					// reference is replaced on the UI thread, before runInUIThread, so a shown
					// adapter never sees its list change under it.
					final ArrayList<MCU> loaded=dbMethods.getSearchedMCVsOfCriteria("SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU AS M1 JOIN favorites AS M2 ON M1.RPN = M2.favorites");
					mHandler.post(new Runnable() {
						public void run() {
							fav_resultMCUList=loaded;
						}
					});
				} catch (Exception e) {
					err=ResponseCode.FAILED;
					e.printStackTrace();
				}
				// Posted whether or not the query failed, so each fetch reaches the UI step and
				// ends in either finishDisplay or an error toast.
				mHandler.post(runInUIThread);
			}
		};
		// Assigned before the thread is started at the end of this method, so fetchTask finds it
		// set when it posts it.
		runInUIThread=new Runnable() {
			@Override
			public void run() {
				switch (err) {
				case OK:
					finishDisplay();
					break;
				case FAILED:
					Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
					break;
				case 	WARNING:
					Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
		new Thread(fetchTask).start();
	}
	/**
	 * when data is ready this method is called to update the views
	 */
	public void finishDisplay() {
		// A new adapter is attached on every load, so the list reads the latest fav_resultMCUList
		// reference.
		listView.setAdapter(new FavResultAdapter(mContext));
		rootView.findViewById(R.id.fav_progressresults).setVisibility(View.GONE);
		// Divider height is given in pixels.
		listView.setDividerHeight(15);
		// With zero favorites the list stays empty and the no-result message is shown in its
		// place.
		if(fav_resultMCUList.size()>0)
			rootView.findViewById(R.id.fav_noresult).setVisibility(View.GONE);
		else
			rootView.findViewById(R.id.fav_noresult).setVisibility(View.VISIBLE);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time with a descriptive message when the host activity does not
			// implement the callback, rather than on the first tap.
			listener=(OnFavResultItemSelectedListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFavResultItemSelectedListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up favorites added or removed while another screen was
		// shown.
		fetchAndDisply();
	}
	
	public class ViewHolder{
		TextView resultTitle,resultProgRAMMemory,
				resultDataMemory, resultEPROMMemory, resultPackage;
		View resultEPROMDivider;
		LinearLayout resultEPROMLt;
	}
	
	/**
	 * List adapter for the favorite MCUs
	 */
	private class FavResultAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Constructor
		 * @param context The context of the activity
		 */
		public FavResultAdapter(Context context) {
			this.context=context;
			inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}		
		@Override
		public int getCount() {
			return fav_resultMCUList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row from result_item and fills a new holder for it.
			View itemView=inflater.inflate(R.layout.result_item, null);
			ViewHolder holder=new ViewHolder();
			
			
			holder.resultTitle=(TextView)itemView.findViewById(R.id.result_item_title);
			holder.resultProgRAMMemory=(TextView)itemView.findViewById(R.id.result_item_program_memory);
			holder.resultDataMemory=(TextView)itemView.findViewById(R.id.result_item_data_memory);
			holder.resultEPROMMemory=(TextView)itemView.findViewById(R.id.result_item_eprom_memory);
			holder.resultPackage=(TextView)itemView.findViewById(R.id.result_item_package);
			holder.resultEPROMDivider=itemView.findViewById(R.id.result_item_eprom_divider);
			holder.resultEPROMLt=(LinearLayout)itemView.findViewById(R.id.result_item_eprom_lt);
			
			LinearLayout resultHeader=(LinearLayout)itemView.findViewById(R.id.result_item_header);
			final LinearLayout resultItem=(LinearLayout)itemView.findViewById(R.id.result_item_total);
			TextView resultActive=(TextView)itemView.findViewById(R.id.result_item_priview_active);
			final ImageView resultFav=(ImageView)itemView.findViewById(R.id.result_item_fav);
			
			// The row position is kept as the view id so the click handler below can find its MCU.
			resultItem.setId(position);
			
			/*favorite*/
			resultFav.setVisibility(View.VISIBLE);
			
			try{
				// A null or empty status leaves the status text as the layout defines it; "Active"
				// in any letter case shows the active label, and any other value shows the preview
				// label.
				if (fav_resultMCUList.get(position).getMarketingStatus()!=null && !fav_resultMCUList.get(position).getMarketingStatus().equals("") && !fav_resultMCUList.get(position).getMarketingStatus().equals(null)) {
					
					if(fav_resultMCUList.get(position).getMarketingStatus().length()>0){
						if(fav_resultMCUList.get(position).getMarketingStatus().equalsIgnoreCase("Active")){
							/*active*/
							resultActive.setText(getActivity().getString(R.string.active));				
						}
						else{
							/*preview*/
							resultActive.setText(getActivity().getString(R.string.preview));
						}
					}
					
				}
			  
			    // Single quotes in the RPN are doubled so it stays inside the SQL string literal;
			    // the package names come back distinct and sorted.
			    String query = "SELECT DISTINCT packageName FROM Package Where ID LIKE '" + fav_resultMCUList.get(position).getRPN().replace("'", "''") + "' ORDER BY packageName";
				String packageName = "";
				
				ArrayList<String> resultPackageFinal = dbMethods.getPackagesOfSelectedFamily(query);
				String rpn= fav_resultMCUList.get(position).getRPN();
				
				// The title is the RPN followed by the core with "ARM" removed, e.g. RPN "AB12"
				// and core "ARMCore7" give "AB12Core7".
				if(!fav_resultMCUList.get(position).getCore().isEmpty())
					rpn=rpn+fav_resultMCUList.get(position).getCore().replace("ARM", "");
				
				
				/* program Memory is Ram and Data Memory is ROM */
				String progMem = fav_resultMCUList.get(position).getRam()+" kB";
				String dataMem = fav_resultMCUList.get(position).getFlash()+" kB";
				
				
				// Joins the package names with " : ", e.g. ["P1", "P2", "P3"] gives "P1 : P2 :
				// P3"; an empty result leaves the package text empty.
				for(int i=0;i<resultPackageFinal.size();i++){
					if(i==0)
						packageName = resultPackageFinal.get(i);
					else
						packageName = packageName +" : "+ resultPackageFinal.get(i);				
				}
				
				if(progMem.length() > 0){
					// The label is bold and the value is wrapped in a font colour; Html.fromHtml
					// turns this markup into spans on the TextView.
					String pRAM = "<B>" + getActivity().getString(R.string.program_memory) + "</B>" + "  <font color='#C6C6C8'></font> " + "<font color='#395774'> " + progMem + "</font>";
					holder.resultProgRAMMemory.setText(Html.fromHtml(pRAM), TextView.BufferType.SPANNABLE);
				}
			   
				if(dataMem.length() > 0){
					String dataMemory = "<B>" + getActivity().getString(R.string.data_memory) + "</B>" + "  <font color='#C6C6C8'></font> " + "<font color='#395774'> " + dataMem + "</font>";
					holder.resultDataMemory.setText(Html.fromHtml(dataMemory), TextView.BufferType.SPANNABLE);
				}
				
				String dataEprom = "";
				// dataEprom is empty here, so the else branch runs and the EEPROM row and its
				// divider are hidden.
				if(dataEprom.length() > 0){
					String eprom = "<B>" + getActivity().getString(R.string.eeprom) + "</B>" + "  <font color='#C6C6C8'></font> " + "<font color='#395774'> " + dataEprom + "</font>";
					holder.resultEPROMMemory.setText(Html.fromHtml(eprom), TextView.BufferType.SPANNABLE);
				}
				else
				{
					holder.resultEPROMDivider.setVisibility(View.GONE);
					holder.resultEPROMLt.setVisibility(View.GONE);
				}
				
				holder.resultTitle.setText(Html.fromHtml(rpn));
				holder.resultPackage.setText(packageName);
			}catch(Exception e){
				e.printStackTrace();
			}
			resultItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					try {
						((STMApplication) getActivity().getApplication()).setSelctedMCU(fav_resultMCUList.get(resultItem.getId()));
					    listener.OnResultItemSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
			
			
			return itemView;
		}
	}
}
