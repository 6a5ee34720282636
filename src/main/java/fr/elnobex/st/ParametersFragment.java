/*
 * Builds and drives a settings screen. It restores stored preferences into checkboxes, a language
 * spinner and two collapsible panels, then wires listeners that write changes back through
 * PreferenceManager. Region choices live in the shared map field while the screen is open. They
 * are written to preferences in onPause and then read back by a background thread, which posts
 * them with the push registration id to a server. A language change stores locale values, notifies
 * the host through OnLanguageChangeListener and relabels every view in updateView; on tablets the
 * main activity is also restarted. onAttach checks that the host activity implements both nested
 * listener interfaces before any view is created.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources.NotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import fr.elnobex.st.common.DownloadService;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The host activity must implement OnLanguageChangeListener and OnForceRefreshListener. The public
 * no-argument constructor lets the framework recreate the fragment.
 */
public class ParametersFragment extends Fragment {
	private OnLanguageChangeListener listener;
	private CheckBox autoRefreshToggle;
	private CheckBox wifiToggle;
	private CheckBox checkChina,ckeckTaiwan,ckeckANZ,ckeckIndia,ckeckASEA,ckeckJapan,ckeckKorea,ckeckAmerica,checkEurope;
	private String []parametersList,regionKeyList,languageList;
	private View rootView;
	private Spinner languageSpinner;
	private ArrayAdapter<String> languageAdapter;
	/**
	 * Index of the language stored in preferences, -1 until onCreateView reads it. The spinner
	 * listener compares against it, so only a real change of selection triggers a locale switch.
	 */
	private int languagePos=-1;
	private LinearLayout wifi_TotalView,autoRef_TotalView;
	/**
	 * Result of the last region upload. The worker thread sets it to FAILED on any exception, and
	 * runInUIThread reads it.
	 */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * Created when the fragment is constructed, so it posts to that thread's looper. The upload
	 * worker uses it to hand control back after the request.
	 */
	private Handler mHandler = new Handler();
	ImageView regionArrow,distributorArrow;
	private TextView regionsHeader,languageHeader,lastVertion,
					wifiOnlyText,wifiOnlySubText,
					autoRefreshText,autoRefreshSubText,
					forceRefreshText,forceRefreshSubText,forceRefreshButton,
					downloadAllDataText,downloadAllDataSubText,downloadAllDataButton,
					connectivtiyHeader;
	private LinearLayout regionPanel,distributorPanel;
	private LinearLayout regionHeader,distributorHeader;
	private OnForceRefreshListener refreshlistener;
	/**
	 * Database helper obtained in onCreate. It stays null if that lookup throws, and only the
	 * download confirmation uses it.
	 */
	private DBmethods dbMethods;
	/**
	 * Worker and UI-thread runnables, rebuilt on each call to sendRegionForNotify.
	 */
	private Runnable backgroundTask,runInUIThread;
	/**
	 * Selected region keys, each mapped to itself so the map works as a set. It is loaded from
	 * preferences in onCreateView, edited by the region checkbox clicks and saved back in onPause.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	boolean isTablet;
	public ParametersFragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Finds every view, restores stored state, then attaches listeners. Checked states are
		// restored before the change listeners are added, so restoring them does not write the
		// same values back to preferences.
		rootView = inflater.inflate(R.layout.parameters_layout, container, false);
		
		// Read once here. It decides whether a language change also restarts the main activity.
		isTablet = ((STMApplication) getActivity().getApplication()).isTablet();
		regionsHeader=(TextView) rootView.findViewById(R.id.perameters_textView);
		languageHeader=(TextView) rootView.findViewById(R.id.language_textView);
		lastVertion = (TextView) rootView.findViewById(R.id.last_vertion);
		checkChina=(CheckBox) rootView.findViewById(R.id.checkBox_china);
		ckeckTaiwan=(CheckBox) rootView.findViewById(R.id.checkBox_taiwan);
		ckeckANZ =(CheckBox) rootView.findViewById(R.id.checkBox_anz);
		ckeckIndia =(CheckBox) rootView.findViewById(R.id.checkBox_india);
		ckeckASEA =(CheckBox) rootView.findViewById(R.id.checkBox_asea);
		ckeckJapan =(CheckBox) rootView.findViewById(R.id.checkBox_japan);
		ckeckKorea =(CheckBox) rootView.findViewById(R.id.checkBox_korea);
		ckeckAmerica =(CheckBox) rootView.findViewById(R.id.checkBox_america);
		checkEurope =(CheckBox) rootView.findViewById(R.id.checkBox_europe);
	
		//connectivity Management
		connectivtiyHeader=(TextView) rootView.findViewById(R.id.settings_connectivity_textView);
		wifiToggle=(CheckBox) rootView.findViewById(R.id.settings_wifi_checkBox);
		wifiOnlyText=(TextView) rootView.findViewById(R.id.settings_wifi_text);
		wifiOnlySubText=(TextView) rootView.findViewById(R.id.settings_wifi_text_2);	
		autoRefreshToggle =(CheckBox) rootView.findViewById(R.id.settings_auto_refresh_checkBox);
		autoRefreshText=(TextView) rootView.findViewById(R.id.settings_auto_refresh_text);
		autoRefreshSubText=(TextView) rootView.findViewById(R.id.settings_auto_refresh_text_2);
		forceRefreshText=(TextView) rootView.findViewById(R.id.settings_force_data_fresh);
		forceRefreshSubText=(TextView) rootView.findViewById(R.id.settings_force_data_fresh_2);
		forceRefreshButton=(TextView) rootView.findViewById(R.id.settings_force_refresh_button);
		downloadAllDataText=(TextView) rootView.findViewById(R.id.settings_download_all_documents_textview);
		downloadAllDataSubText=(TextView) rootView.findViewById(R.id.settings_download_all_documents_textview_2);
		downloadAllDataButton=(TextView) rootView.findViewById(R.id.settings_download_all_data_button);
        wifi_TotalView=(LinearLayout) rootView.findViewById(R.id.settings_wifi_totalView);
        autoRef_TotalView=(LinearLayout) rootView.findViewById(R.id.settings_auto_refresh_totalView);
		
		// These arrays are read again in updateView after a locale change, so they follow the new
		// language.
		parametersList = getActivity().getResources().getStringArray(R.array.perameters_array);
		regionKeyList = getActivity().getResources().getStringArray(R.array.region_keys_array);
		languageSpinner = (Spinner) rootView.findViewById(R.id.language_spinner);
		languageList = getActivity().getResources().getStringArray(R.array.language_array);		
		regionArrow =(ImageView) rootView.findViewById(R.id.setttings_region_arrow);
		regionHeader =(LinearLayout) rootView.findViewById(R.id.region_header);
		regionPanel =(LinearLayout) rootView.findViewById(R.id.region_layout);
		distributorArrow =(ImageView) rootView.findViewById(R.id.favorite_distributors_arrow);
		distributorHeader =(LinearLayout) rootView.findViewById(R.id.favorite_distributors_header);
		distributorPanel =(LinearLayout) rootView.findViewById(R.id.favorite_distributors_dynamic);
		
		// spinner_row is the row layout, and spinnerText is the TextView inside it that shows each
		// entry of languageList.
		languageAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, languageList);
		languageSpinner.setAdapter(languageAdapter);
		
		
		// Fills the favourite distributor panel before the other listeners are attached; each row
		// in that panel wires its own click listener.
		setDistributorData();
		
		forceRefreshButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The flag is set before the refresh callback so the host can tell a user refresh
				// from an automatic one; the host clears it again when the user answers No.
				if (InternetConnection.isConnected(getActivity())){
					((STMApplication) getActivity().getApplication()).setUserClickedAutoRefresh(true);
					refreshlistener.OnForceRefresh();
				}else{
					// With no network the user only sees a toast, and the host is not told.
					Toast.makeText(getActivity(),getString(R.string.need_network),Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Tapping the header shows or hides the region panel; see setRegion.
		regionHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setRegion();
				
			}
		});
		
		
		distributorHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown is false when the panel or any ancestor is hidden, so a collapsed panel
				// opens on the first tap. The arrow image is swapped to match the panel state.
				if (distributorPanel.isShown()) {
					distributorArrow.setBackgroundResource(R.drawable.arrow);
					distributorPanel.setVisibility(View.GONE);
				} else {
					distributorArrow.setBackgroundResource(R.drawable.arrow_down);
					distributorPanel.setVisibility(View.VISIBLE);
					
				}
			}
		});
		
		downloadAllDataButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: any connection first, then a Wi-Fi link if the Wi-Fi-only
				// preference is on, and only then the confirmation dialog. Example: with the
				// preference on and only mobile data, the user gets the download_3g_alert toast
				// and no dialog.
				if(InternetConnection.isConnected(getActivity())){
					if(PreferenceManager.getWIFIONLYPerameters(getActivity())){
						
						if(InternetConnection.isWiFiOnlyConnected(getActivity())){
							setDownloadAllDataAlert();
						}else{
							Toast.makeText(getActivity(),getString(R.string.download_3g_alert),Toast.LENGTH_LONG).show();	
						}
					}else{
						setDownloadAllDataAlert();
					}
				}else{
					Toast.makeText(getActivity(),getString(R.string.need_network),Toast.LENGTH_LONG).show();
				}
				
			}
			});
		
		try {
			// The last update date is shown only when one is stored. An empty string leaves the
			// text the layout already has.
			if(!PreferenceManager.getLastUpdatedDate(getActivity()).isEmpty()){
				forceRefreshSubText.setText(getActivity().getResources().getString(R.string.last_update_on)+" "+PreferenceManager.getLastUpdatedDate(getActivity()));
			}
			// Builds the label from the app name, the version label and the package versionName. A
			// missing resource or package is only logged, so the rest of the setup still runs.
			lastVertion.setText(getActivity().getResources().getString(R.string.app_name)
					+ " "+getActivity().getResources().getString(R.string.version)+ " "+
					getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName) ;
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

		// Each restore is guarded on its own, so a failed read of one preference still lets the
		// other checkbox be set.
		try {
			autoRefreshToggle.setChecked(PreferenceManager.getAutoRefeshPerameters(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			wifiToggle.setChecked(PreferenceManager.getWIFIONLYPerameters(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The field is replaced by the stored map, and the checkbox clicks below edit this same
		// instance.
		map=PreferenceManager.getMultipleRegion(getActivity());
		if(!map.isEmpty()){
			// Each stored key is compared, ignoring case, with the nine region keys. A key that
			// matches none ticks no box, but it stays in the map and is saved back in onPause.
			for(String key : map.keySet()) {
				if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.china_key)))
					checkChina.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.taiwan_key)))
					ckeckTaiwan.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.anz_key)))
					ckeckANZ.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.india_key)))
					ckeckIndia.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.asea_key)))
					ckeckASEA.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.japan_key)))
					ckeckJapan.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.korea_key)))
					ckeckKorea.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.america_key)))
					ckeckAmerica.setChecked(true);
				else if(key.equalsIgnoreCase(getActivity().getResources().getString(R.string.europe_key)))
					checkEurope.setChecked(true);
			}
		}

		// The selection is applied before the listener is set. A later callback for this same
		// index is ignored by the languagePos check in the listener.
		languagePos=PreferenceManager.getLanguagePosition(getActivity());
		Log.d("languagePos",languagePos+"");
		languageSpinner.setSelection(languagePos);
		languageSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Only a position different from the stored one takes effect. updateView reloads
				// languagePos from preferences, so after a switch the guard matches the new index
				// and the reselection made there does nothing.
				if (languagePos != position) {
					// This intent is used only on tablets. The clear-task and new-task flags start
					// the main activity on a fresh task, and the current activity is finished
					// right after.
					Intent i = new Intent();
					if (isTablet) {
						i.setClass(getActivity(), TabletMainActivity.class);
					} else {
						i.setClass(getActivity(), MainActivity.class);
					}
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The position is saved before the switch, so indexes past 3 are recorded even
					// though no locale values are stored for them.
					PreferenceManager.setLanguagePosition(position, getActivity());
					// Each case stores three locale strings: a language tag, a country value and
					// an application locale. Example: position 1 stores zh_CN, zh_CN and cn. The
					// host is then notified, the views are relabelled, and a tablet also restarts
					// its main activity.
					switch (position) {
					case 0:
						PreferenceManager.setLanguage("en",getActivity());
						PreferenceManager.saveApplicationLocaleCountry("EN", getActivity());
						PreferenceManager.saveApplicationLocale("en", getActivity());
						listener.OnLanguageChange();
						updateView();
						if (isTablet) {
							startActivity(i);
							getActivity().finish();
						}
						break;
					case 1:
						PreferenceManager.setLanguage("zh_CN",getActivity());
						PreferenceManager.saveApplicationLocaleCountry("zh_CN", getActivity());
						PreferenceManager.saveApplicationLocale("cn", getActivity());
						listener.OnLanguageChange();
						updateView();
						if (isTablet) {
							startActivity(i);
							getActivity().finish();
						}
						break;
					case 2:
						PreferenceManager.setLanguage("zh_TW",getActivity());
						PreferenceManager.saveApplicationLocaleCountry("zh_TW", getActivity());
						PreferenceManager.saveApplicationLocale("cn", getActivity());
						listener.OnLanguageChange();
						updateView();
						if (isTablet) {
							startActivity(i);
							getActivity().finish();
						}
						break;
					case 3:
						PreferenceManager.setLanguage("ja_rJP",getActivity());
						PreferenceManager.saveApplicationLocaleCountry("ja_rJP", getActivity());
						PreferenceManager.saveApplicationLocale("jp", getActivity());
						listener.OnLanguageChange();
						updateView();
						if (isTablet) {
							startActivity(i);
							getActivity().finish();
						}
						break;
					default:
						break;
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		// Region clicks only edit the map; nothing is saved until onPause. The contains checks
		// make a repeated put or remove a no-op. Example: ticking China adds china_key mapped to
		// itself, and unticking it removes that entry.
		checkChina.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.china_key))){
						map.put(getActivity().getResources().getString(R.string.china_key), getActivity().getResources().getString(R.string.china_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.china_key))){
						map.remove(getActivity().getResources().getString(R.string.china_key));
					}
				}
			}
		});

		ckeckTaiwan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.taiwan_key))){
						map.put(getActivity().getResources().getString(R.string.taiwan_key), getActivity().getResources().getString(R.string.taiwan_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.taiwan_key))){
						map.remove(getActivity().getResources().getString(R.string.taiwan_key));
					}
				}

			}
		});
		
		ckeckANZ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.anz_key))){
						map.put(getActivity().getResources().getString(R.string.anz_key), getActivity().getResources().getString(R.string.anz_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.anz_key))){
						map.remove(getActivity().getResources().getString(R.string.anz_key));
					}
				}

			}

		});
		ckeckIndia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.india_key))){
						map.put(getActivity().getResources().getString(R.string.india_key), getActivity().getResources().getString(R.string.india_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.india_key))){
						map.remove(getActivity().getResources().getString(R.string.india_key));
					}
				}
				
			}
		});
		ckeckASEA.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.asea_key))){
						map.put(getActivity().getResources().getString(R.string.asea_key), getActivity().getResources().getString(R.string.asea_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.asea_key))){
						map.remove(getActivity().getResources().getString(R.string.asea_key));
					}
				}
				
			}
		});
		ckeckJapan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.japan_key))){
						map.put(getActivity().getResources().getString(R.string.japan_key), getActivity().getResources().getString(R.string.japan_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.japan_key))){
						map.remove(getActivity().getResources().getString(R.string.japan_key));
					}
				}
				
			}
		});
		ckeckKorea.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.korea_key))){
						map.put(getActivity().getResources().getString(R.string.korea_key), getActivity().getResources().getString(R.string.korea_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.korea_key))){
						map.remove(getActivity().getResources().getString(R.string.korea_key));
					}
				}
				
			}
		});
		ckeckAmerica.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.america_key))){
						map.put(getActivity().getResources().getString(R.string.america_key), getActivity().getResources().getString(R.string.america_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.america_key))){
						map.remove(getActivity().getResources().getString(R.string.america_key));
					}
				}
				
			}
		});
		checkEurope.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if(checked){
					if(!map.containsKey(getActivity().getResources().getString(R.string.europe_key))){
						map.put(getActivity().getResources().getString(R.string.europe_key), getActivity().getResources().getString(R.string.europe_key));
					}
				}else{
					if(map.containsKey(getActivity().getResources().getString(R.string.europe_key))){
						map.remove(getActivity().getResources().getString(R.string.europe_key));
					}
				}
				
			}
			
		});

		

		// The change is saved at once, whether it comes from a tap on the checkbox itself or from
		// the row click below.
		autoRefreshToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				PreferenceManager.setAutoRefeshPerameters(isChecked, getActivity());
			}
		});

		wifiToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				PreferenceManager.setWIFIONLYPerameters(isChecked, getActivity());
			}
		});

        // Tapping anywhere on the row flips the checkbox. That fires the change listener above,
        // which saves the preference.
        wifi_TotalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiToggle.isChecked())
                wifiToggle.setChecked(false);
                else
                    wifiToggle.setChecked(true);
            }
        });
        autoRef_TotalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(autoRefreshToggle.isChecked())
                    autoRefreshToggle.setChecked(false);
                else
                    autoRefreshToggle.setChecked(true);
            }
        });
		return rootView;
	}

	/**
	 * Works like the distributor header. A visible panel is hidden and gets the plain arrow;
	 * otherwise the panel is shown and gets the down arrow.
	 */
	private void setRegion(){
		if (regionPanel.isShown()) {
			regionArrow.setBackgroundResource(R.drawable.arrow);
			regionPanel.setVisibility(View.GONE);
		} else {
			regionArrow.setBackgroundResource(R.drawable.arrow_down);
			regionPanel.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetches the shared database helper. Any exception is only logged and leaves dbMethods
		// null.
		try {
			dbMethods = STMApplication.getdBMethods();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		Log.e("DEBUG", "OnPause of ParametersFragment");
		super.onPause();
		// Order matters here: the map is stored first because the upload worker reads regions from
		// preferences, not from the field. Offline, the upload is skipped, and the server keeps
		// its previous regions until a later pause while connected.
		try {
			PreferenceManager.setMultipleRegion(getActivity(), map);
			if(InternetConnection.isConnected(getActivity())){
				sendRegionForNotify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Both casts must succeed. A host missing either interface fails here with a
			// ClassCastException that carries the activity's description.
			listener = (OnLanguageChangeListener) activity;
			refreshlistener = (OnForceRefreshListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}
	/**
	 * Reapplies the stored locale through STMApplication, then reloads every string array and
	 * label, so the open screen changes language without being rebuilt. The adapter is recreated
	 * because the old one holds the previous language's array. The selection is then restored from
	 * preferences.
	 */
	private	void updateView(){
		STMApplication.updateLanguage(getActivity());
		parametersList = getActivity().getResources().getStringArray(R.array.perameters_array);
		regionKeyList = getActivity().getResources().getStringArray(R.array.region_keys_array);
		languageList = getActivity().getResources().getStringArray(R.array.language_array);		
		languageAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, languageList);
		languageSpinner.setAdapter(languageAdapter);
		regionsHeader.setText(getActivity().getResources().getString(R.string.parameters_label));
		languageHeader.setText(getActivity().getResources().getString(R.string.language));
		checkChina.setText(getActivity().getResources().getString(R.string.china_lable));
		ckeckTaiwan.setText(getActivity().getResources().getString(R.string.taiwan_lable));
		ckeckANZ.setText(getActivity().getResources().getString(R.string.anz_lable));
		ckeckIndia.setText(getActivity().getResources().getString(R.string.india_lable));
		ckeckASEA.setText(getActivity().getResources().getString(R.string.asea_lable));
		ckeckJapan.setText(getActivity().getResources().getString(R.string.japan_lable));
		ckeckKorea.setText(getActivity().getResources().getString(R.string.korea_lable));
		ckeckAmerica.setText(getActivity().getResources().getString(R.string.america_lable));
		checkEurope.setText(getActivity().getResources().getString(R.string.europe_lable));
		languagePos=PreferenceManager.getLanguagePosition(getActivity());
		languageSpinner.setSelection(languagePos);

		try {
			if(!PreferenceManager.getLastUpdatedDate(getActivity()).isEmpty()){
				forceRefreshSubText.setText(getActivity().getResources().getString(R.string.last_update_on)+" "+PreferenceManager.getLastUpdatedDate(getActivity()));
			}
			lastVertion.setText(getActivity().getResources().getString(R.string.app_name)
					+ " "+getActivity().getResources().getString(R.string.version)+ " "+
					getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName) ;
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		connectivtiyHeader.setText(getActivity().getResources().getString(R.string.settings_connectivity_management));
		forceRefreshButton.setText(getActivity().getResources().getString(R.string.refresh));
		downloadAllDataButton.setText(getActivity().getResources().getString(R.string.settings_download));
		wifiOnlyText.setText(getActivity().getResources().getString(R.string.parameters_check_wifi));
		wifiOnlySubText.setText(getActivity().getResources().getString(R.string.parameters_check_wifi_2));
		autoRefreshText.setText(getActivity().getResources().getString(R.string.parameters_auto_startup));
		autoRefreshSubText.setText(getActivity().getResources().getString(R.string.parameters_auto_startup_2));
		forceRefreshText.setText(getActivity().getResources().getString(R.string.force_refresh));
		downloadAllDataText.setText(getActivity().getResources().getString(R.string.parameters_download_all_documents));
		downloadAllDataSubText.setText(getActivity().getResources().getString(R.string.settings_download_sub_text));
		downloadAllDataButton.setText(getActivity().getResources().getString(R.string.settings_download));
	}

	public interface OnLanguageChangeListener {
		public void OnLanguageChange();
	}
	public interface OnForceRefreshListener {
		public void OnForceRefresh();
	}

	/**
	 * Shows a one-button message dialog titled with the app name. On Lollipop and later the
	 * builder gets the AlertDialogCustom theme. The OK button only cancels the dialog, and
	 * exceptions while building or showing it are logged and swallowed.
	 */
	public void dilague(String text) {
		try {
			AlertDialog.Builder alertDialogBuilder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
			}else{
				alertDialogBuilder = new AlertDialog.Builder(getActivity());
			}

			alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.app_name));
			alertDialogBuilder.setMessage(text);
			alertDialogBuilder.setNeutralButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Asks for confirmation before a bulk download. The message is a bold first line followed by a
	 * second line, rendered through Html.fromHtml. Because setCancelable(false) is set, the back
	 * key cannot dismiss the dialog; only Yes or No can.
	 */
	private void setDownloadAllDataAlert() {
		
		String message="<B>"+getString(R.string.parameters_download_all_alert_mes_1)+"</B> </br>"+getString(R.string.parameters_download_all_alert_mes_2);
				
		AlertDialog.Builder alertDialogBuilder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		}else{
			alertDialogBuilder = new AlertDialog.Builder(getActivity());
		}
		alertDialogBuilder.setTitle(getString(R.string.app_name));
		alertDialogBuilder.setMessage(Html.fromHtml(message)).setCancelable(false)
		.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						try {
							// Yes starts DownloadService only if no bulk download is marked as
							// running and the files table lists at least one file to fetch.
							// Otherwise the user gets a toast or a message dialog. Any exception
							// in this block, including one from a null dbMethods, is only logged.
							if(!PreferenceManager.getAllDataDownloadingInProcess(getActivity())){
								if(dbMethods.getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable().size()>0){
								Intent i= new Intent(getActivity(),DownloadService.class);
								getActivity().startService(i);
								}else{
									dilague(getString(R.string.no_file_to_download));
								}
							
							}else{
								Toast.makeText(getActivity(),getString(R.string.file_download_already_started) ,Toast.LENGTH_LONG).show();
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				})
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Uploads the stored region set for push notifications; onPause calls it after saving the map.
	 * The registration id is read before the thread starts. The worker posts runInUIThread back
	 * through mHandler whether or not the request succeeded.
	 */
	public void sendRegionForNotify() {
		try {
			// Read once on the calling thread and captured by the worker, which can run after the
			// fragment is detached (the screen left), when getActivity() is null.
			final Activity activity = getActivity();
			final String regId = GCMRegistrar.getRegistrationId(activity);	
			backgroundTask = new Runnable() {
				@Override
				public void run() {
					try {
						String regions="";
						// This local map hides the field. It is read from preferences, so it holds
						// what onPause just saved.
						HashMap<String, String> map = new HashMap<String, String>();
						try {
							map=PreferenceManager.getMultipleRegion(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Each key is appended after a separator. Example: keys K1 and K2 give
						// |K1|K2, in HashMap iteration order, so the sequence is not fixed. An
						// empty set sends the all_key string instead.
						if(!map.isEmpty()){
							Iterator<String> it =map.keySet().iterator(); 
							while (it.hasNext()) {
								String key = it.next();
								regions=regions+"|"+key;
							}
						}else{
							regions=activity.getResources().getString(R.string.all_key);
						}
						
						// The URL is the base plus the region-notify path, both from JSONparser.
						// The form carries the platform type, the region string and the
						// registration id, and the response is only logged.
						String url= JSONparser.getUrlmcubase()+JSONparser.getSetregionsnotifyApi();
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
						nameValuePairs.add(new BasicNameValuePair("type","android"));
						nameValuePairs.add(new BasicNameValuePair("regions", regions));
						nameValuePairs.add(new BasicNameValuePair("id", regId));
						Log.d("nameValuePairs",nameValuePairs+"");
						String result = JSONparser.GetJSONPostMethod(url,nameValuePairs);
						Log.d("result",result+"");
					} 
					catch (final Exception e) {
						// Any failure sets err, and the post below still runs.
						err = ResponseCode.FAILED;
						e.printStackTrace();
					}
					mHandler.post(runInUIThread);
				}
				};
				// Assigned before the thread starts, so the worker finds it set when it posts.
				runInUIThread = new Runnable() {
					@Override
					public void run() {
						switch (err) {
						default:
							break;
						}
					}
			};
			// The request runs off the main thread. The worker reads preferences and resources
			// through the activity captured above.
			Thread thread = new Thread(backgroundTask);
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the favourite distributor panel: all known distributors, sorted, with one inflated
	 * checkbox row each, ticked when the name is among the stored favourites. Calling
	 * removeAllViews first keeps repeated calls from duplicating rows.
	 */
	public void setDistributorData(){
		try {
			ArrayList<String>distributorList = new ArrayList<String>();
			distributorList.addAll(PreferenceManager.getAllDistributorsList(getActivity()));
			// A single list shared by every row's listener. Each click toggles that row's name in
			// it and saves the whole list at once, unlike regions, which wait for onPause.
			final ArrayList<String>favDisList = new ArrayList<String>();
			favDisList.addAll(PreferenceManager.getFavDistributorsList(getActivity()));
			Collections.sort(distributorList);
			distributorPanel.removeAllViews();
			try {
				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				for (int i = 0; i < distributorList.size(); i++) {
					final View v = vi.inflate(R.layout.distrubutor_check_item, null);
					final CheckBox disCheck = (CheckBox) v.findViewById(R.id.checkBox_distributor_1);
					disCheck.setText(distributorList.get(i));
					// The tag holds the distributor name, which the click handler uses to add or
					// remove that row's entry.
					disCheck.setTag(distributorList.get(i));
					if(favDisList.contains(distributorList.get(i))){
						disCheck.setChecked(true);
					}else{
						disCheck.setChecked(false);
					}
					distributorPanel.addView(v);
					disCheck.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (favDisList.contains((String) disCheck.getTag())) {
								favDisList.remove((String) disCheck.getTag());
							} else {
								favDisList.add((String) disCheck.getTag());
							}
							PreferenceManager.saveFavDistributorsList(getActivity(), favDisList);
						}
					});

					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
}
