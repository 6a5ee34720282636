package fr.elnobex.st;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows evaluation-board filter choices in collapsible panels. Selections live in evaBrand, so
 * they survive each rebuild of the rows.
 */
public class FragmentEvaluationTools extends Fragment {

	private Context mContext;
	private View rootView;
	private ArrayList<String> seriesList , toolTypeList , providerList;
	/**
	 * Holds the checked series, tool types and providers. The panels are rebuilt from it, and it
	 * is pruned against every fresh query.
	 */
	private EvaluationBoardChoice evaBrand;
	private LinearLayout seriesPanel , toolTypePanel , providerPanel ,pricePanel;
	private RelativeLayout seriesHeader , toolTypeHeader , providerHeader , priceHeader;
	private ImageView seriesArrow , toolTypeArrow , providerArrow , priceArrow;
	private DBmethods dbMethods;

	private void showHideSeries (){
		// isShown() is also false when an ancestor is hidden. In that case this opens the panel
		// even though its own visibility is already VISIBLE.
		if (seriesPanel.isShown()) {
			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			seriesPanel.startAnimation(slide);
			seriesPanel.setVisibility(View.GONE);
		}
		else {
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			seriesPanel.startAnimation(slide);
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void showHideToolType (){
		if (toolTypePanel.isShown()) {
			toolTypeArrow.setBackgroundResource(R.drawable.arrow);
			toolTypeHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			toolTypePanel.startAnimation(slide);
			toolTypePanel.setVisibility(View.GONE);
		}
		else {
			toolTypeHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			toolTypeArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			toolTypePanel.startAnimation(slide);
			toolTypePanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void showHideProvider (){
		if (providerPanel.isShown()) {
			providerArrow.setBackgroundResource(R.drawable.arrow);
			providerHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			providerPanel.startAnimation(slide);
			providerPanel.setVisibility(View.GONE);
		}
		else {
			providerHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			providerArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			providerPanel.startAnimation(slide);
			providerPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles the price panel the same way as the other panels. The only difference is that the
	 * header and arrow change after the animation starts when it closes.
	 */
	private void setPrice (){
		if (pricePanel.isShown()) {

			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			pricePanel.startAnimation(slide);
			pricePanel.setVisibility(View.GONE);
			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		}
		else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			pricePanel.startAnimation(slide);
			pricePanel.setVisibility(View.VISIBLE);
		}
	}

	private void fetchDataFromDB() {
		// All steps share one try, so an exception that escapes any step skips every step after
		// it.
		try {
			getSerieData(" FROM evaluationBoard ");
			getProviderData(" FROM evaluationBoard ");
			getPriceData(" FROM evaluationBoard ");
			getToolTypeData(" FROM evaluationBoard ");
			fetachSP_AIOData(" FROM evaluationBoard ");
			fetachSP_DIOData(" FROM evaluationBoard ");
			fetachSP_USBData(" FROM evaluationBoard ");
			fetachSP_CANData(" FROM evaluationBoard ");
			fetachSP_ButtonData(" FROM evaluationBoard ");
			fetachSP_LEDData(" FROM evaluationBoard ");
			fetachSPMICData(" FROM evaluationBoard ");
			fetachSPRAMData(" FROM evaluationBoard ");
			fetachSPRS232Data(" FROM evaluationBoard ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getSerieData(String filter) {
		try {
			// The filter must keep its leading and trailing spaces, because it is glued between
			// "AS TYPE" and "ORDER BY". For example, the query becomes "SELECT DISTINCT serie AS
			// TYPE FROM evaluationBoard ORDER BY TYPE".
			seriesList = dbMethods.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT serie AS TYPE" + filter + "ORDER BY TYPE");
			// The first row of the query result is dropped and never offered as a choice. On an
			// empty result this throws, the catch below logs it, seriesList stays empty and the
			// checked series are not pruned.
			seriesList.remove(0);
			ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
			if(checkedSeries.size()>0){
				// Selections that are no longer in the list are removed through the iterator,
				// since removing from the list inside the loop would throw
				// ConcurrentModificationException. This keeps stale values from filtering the
				// results.
				for (Iterator<String> it = checkedSeries.iterator(); it.hasNext();) {
					String id = it.next();
					if(!seriesList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedSeries(checkedSeries);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getToolTypeData(String filter) {
		try {
			toolTypeList = dbMethods.getToolTypeColumnListFromEvaluationBoard("SELECT DISTINCT type AS TYPE" + filter + "ORDER BY TYPE");
			// As with series, index 0 is dropped. An empty result throws here and skips pruning
			// the checked tool types.
			toolTypeList.remove(0);
			ArrayList<String> checkedType = evaBrand.getCheckedToolType();
			if(checkedType.size()>0){
				for (Iterator<String> it = checkedType.iterator(); it.hasNext();) {
					String id = it.next();
					if(!toolTypeList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedToolType(checkedType);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getProviderData(String filter) {
		try {
			providerList = dbMethods.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT Vendor AS TYPE" + filter + "ORDER BY TYPE");
			// As with series, index 0 is dropped. An empty result throws here and skips pruning
			// the checked providers.
			providerList.remove(0);
			ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
			if(checkedProvider.size()>0){
				for (Iterator<String> it = checkedProvider.iterator(); it.hasNext();) {
					String id = it.next();
					if(!providerList.contains(id)){
						it.remove();
					}
				}
				evaBrand.setCheckedProvider(checkedProvider);
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void finishDisplay() {
		// The progress bar is hidden before the views are filled. An exception later in this
		// method still leaves the bar hidden.
		try {
			// hide loading interface 
			rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);

			//update interface
			setSerieViews();
			setProviderViews();
			setPriceSeekBar();
			setToolTypeViews();
			setSP_AIOData();
			setSP_DIOData();
			setSP_USBData();
			setSP_CANData();
			setSP_ButtonData();
			setSP_LEDData();
			setSPMICData();
			setSPRAMData();
			setSPRS232Data();
			// Each switch gets the same filter string that fetchDataFromDB uses, so its query runs
			// over the same table.
			setROMSwitch(" FROM evaluationBoard ");
			setMemorySwitch(" FROM evaluationBoard "); 
			setMemCardSwitch(" FROM evaluationBoard ");
			setETHSwitch(" FROM evaluationBoard ");
			setRS485Switch(" FROM evaluationBoard ");
			setIrDASwitch(" FROM evaluationBoard ");
			setLineInSwitch(" FROM evaluationBoard ");
			setLinOutSwitch(" FROM evaluationBoard "); //Line Out
			setPotiSwitch(" FROM evaluationBoard "); // Potientiometre
			setJoystickSwitch(" FROM evaluationBoard ");//Joystick
			setTouchSwitch(" FROM evaluationBoard "); //Touch screen
			setAcceletometerSwitch(" FROM evaluationBoard ");//AcceleroMeter
			setGyroSwitch(" FROM evaluationBoard "); //Gyro
			setCompassSwitch(" FROM evaluationBoard "); // compass
			setTempSensSwitch(" FROM evaluationBoard ");
			setPressSensSwitch(" FROM evaluationBoard ");
			setLightSensSwitch(" FROM evaluationBoard ");
			setCameraSwitch(" FROM evaluationBoard ");
			setLCDSwitch(" FROM evaluationBoard ");
			setGLCDSwitch(" FROM evaluationBoard ");
			setSpeakerSwitch(" FROM evaluationBoard ");
			// This runs after every panel and switch has been built, so the first result list
			// reflects all restored selections.
			getSearchedResults();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSerieViews() {
		// Old rows are cleared first, so a rebuild does not add the series twice.
		seriesPanel.removeAllViews();
		final ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
		try {
			// One checkbox row is built per series, and its tag carries the series value that the
			// click handlers read back.
			for (int i = 0; i < seriesList.size(); i++) {
				// The row is inflated with no parent, so layout_* attributes on the layout's root
				// view are ignored.
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				stm8SeriesItemTextView.setText(seriesList.get(i));
				if (checkedSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				seriesPanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The current list is read from evaBrand on every click instead of the
						// captured local. A list replaced later through setCheckedSeries is still
						// the one that gets updated.
						if (evaBrand.getCheckedSeries().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							// A value is added only when it is absent, so the checked list holds
							// no duplicates.
							evaBrand.getCheckedSeries().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});

				// Clicking the checkbox has already toggled it, so the listener sets it again from
				// the model. The view and evaBrand then agree whichever of the two was clicked.
				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void setToolTypeViews() {
		toolTypePanel.removeAllViews();
		final ArrayList<String> checkedToolType = evaBrand.getCheckedToolType();
		try {
			for (int i = 0; i < toolTypeList.size(); i++) {
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(toolTypeList.get(i));
				stm8SeiesItemRadoi.setTag(toolTypeList.get(i));
				// Tags hold the raw codes from the query, and only the label is translated. Any
				// code outside "0" to "6" keeps whatever text the layout gives.
				switch (toolTypeList.get(i)) {
				case "0":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type1));
					break;
				case "1":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type2));
					break;
				case "2":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type3));
					break;
				case "3":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type4));
					break;
				case "4":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type5));
					break;
				case "5":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type5));
					break;
				case "6":
					stm8SeriesItemTextView.setText(getResources().getString(R.string.evaluation_tools_tool_type6));
					break;

				default:
					break;
				}

				// The checked state comes from the saved tool types, so earlier choices stay
				// ticked after the rows are rebuilt.
				if (checkedToolType.contains(toolTypeList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				toolTypePanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedToolType().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();

					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedToolType().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();
						
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setProviderViews() {
		providerPanel.removeAllViews();
		final ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
		try {
			for (int i = 0; i < providerList.size(); i++) {
				final View stm8SeiesItemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stm_item_checkbox,
						null);
				TextView stm8SeriesItemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(providerList.get(i));
				stm8SeiesItemRadoi.setTag(providerList.get(i));
				stm8SeriesItemTextView.setText(providerList.get(i));
				if (checkedProvider.contains(providerList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				providerPanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);

						} else {
							evaBrand.getCheckedProvider().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenProviderIsSeelcted();
						getSearchedResults();

					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenProviderIsSeelcted();
						
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
