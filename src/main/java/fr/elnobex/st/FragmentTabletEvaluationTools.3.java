package fr.elnobex.st;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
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
 * Filter screen for evaluation boards: collapsible panels of series, tool type, provider and
 * price, whose checked values live in evaBrand and drive getSearchedResults().
 */
public class FragmentTabletEvaluationTools extends Fragment {

	// Containers
	private View rootView;
	private Context mContext;
	// Layouts
	private RelativeLayout seriesHeader;
	private LinearLayout seriesPanel;
	private RelativeLayout toolTypeHeader;
	private LinearLayout toolTypePanel;
	private RelativeLayout providerHeader;
	private LinearLayout providerPanel;
	private RelativeLayout priceHeader;
	private LinearLayout pricePanel;
	// ImageViews
	private ImageView seriesArrow;
	private ImageView toolTypeArrow;
	private ImageView providerArrow;
	private ImageView priceArrow;
	// Database
	private DBmethods dbMethods;
	// Series
	private ArrayList<String> seriesList;
	// Tool type
	private ArrayList<String> toolTypeList;
	// Provider
	private ArrayList<String> providerList;
	/**
	 * Holds the checked values of every filter; the list views are rebuilt from it, and row clicks
	 * write back to it.
	 */
	private EvaluationBoardChoice evaBrand;

	/**
	 * Toggles the series panel. isShown() is also false when an ancestor is hidden, so in that
	 * case this expands the panel.
	 */
	private void showHideSeries() {
		if (seriesPanel.isShown()) {
			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			seriesPanel.setVisibility(View.GONE);
		} else {
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}

	private void showHideToolType() {
		if (toolTypePanel.isShown()) {
			toolTypeArrow.setBackgroundResource(R.drawable.arrow);
			toolTypeHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			toolTypePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			toolTypePanel.setVisibility(View.GONE);
		} else {
			toolTypeHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			toolTypeArrow.setBackgroundResource(R.drawable.arrow_down);
			toolTypePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			toolTypePanel.setVisibility(View.VISIBLE);
		}
	}

	private void showHideProvider() {
		if (providerPanel.isShown()) {
			providerArrow.setBackgroundResource(R.drawable.arrow);
			providerHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			providerPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			providerPanel.setVisibility(View.GONE);
		} else {
			providerHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			providerArrow.setBackgroundResource(R.drawable.arrow_down);
			providerPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			providerPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same toggle as the other panels; only the order of the header and animation steps differs.
	 */
	private void setPrice() {
		if (pricePanel.isShown()) {
			pricePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			pricePanel.setVisibility(View.GONE);
			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			pricePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			pricePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads every filter's values before finishDisplay() builds rows from them. One shared try, so
	 * a throw from any loader skips the loaders after it.
	 */
	private void fetchDataFromDB() {
		try {
			// The leading and trailing spaces matter: the loaders glue this between their SELECT
			// and "ORDER BY", giving "SELECT DISTINCT serie AS TYPE FROM evaluationBoard ORDER BY
			// TYPE".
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

	/**
	 * Fills seriesList with the distinct series and removes from the saved selection any series
	 * that is no longer in the table.
	 */
	private void getSerieData(String fromRequest) {
		try {
			seriesList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT serie AS TYPE"
							+ fromRequest + "ORDER BY TYPE");

			// Drops the first row of the sorted result. On an empty result this throws; the catch
			// then leaves seriesList empty and the selection unpruned.
			seriesList.remove(0);
			ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();

			// Drop checked series that are no longer available
			if (checkedSeries.size() > 0) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is being walked.
				for (Iterator<String> it = checkedSeries.iterator(); it.hasNext();) {
					String name = it.next();
					if (!seriesList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedSeries(checkedSeries);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getToolTypeData(String fromRequest) {
		try {
			toolTypeList = dbMethods
					.getToolTypeColumnListFromEvaluationBoard("SELECT DISTINCT type AS TYPE"
							+ fromRequest + "ORDER BY TYPE");
			// Same first-row drop as the series list, with the same empty-result behaviour.
			toolTypeList.remove(0);
			ArrayList<String> checkedToolType = evaBrand.getCheckedToolType();
			if (checkedToolType.size() > 0) {
				for (Iterator<String> it = checkedToolType.iterator(); it.hasNext();) {
					String name = it.next();
					if (!toolTypeList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedToolType(checkedToolType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getProviderData(String fromRequest) {
		try {
			providerList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT Vendor AS TYPE"
							+ fromRequest + "ORDER BY TYPE");
			// Same first-row drop as the series list, with the same empty-result behaviour.
			providerList.remove(0);
			ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
			if (checkedProvider.size() > 0) {
				for (Iterator<String> it = checkedProvider.iterator(); it.hasNext();) {
					String name = it.next();
					if (!providerList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedProvider(checkedProvider);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/****************************/
	/** FINISH **/
	/****************************/

	private void finishDisplay() {
		// The progress bar is hidden first; getSearchedResults() runs last so it sees every
		// restored filter. A throw in any step skips all later steps, the search included.
		try {
			rootView.findViewById(R.id.progressBar_stm32).setVisibility(
					View.GONE);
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
			setROMSwitch(" FROM evaluationBoard ");
			setMemorySwitch(" FROM evaluationBoard ");
			setMemCardSwitch(" FROM evaluationBoard ");
			setETHSwitch(" FROM evaluationBoard ");
			setRS485Switch(" FROM evaluationBoard ");
			setIrDASwitch(" FROM evaluationBoard ");
			setLineInSwitch(" FROM evaluationBoard ");
			setLinOutSwitch(" FROM evaluationBoard ");
			setPotiSwitch(" FROM evaluationBoard ");
			setJoystickSwitch(" FROM evaluationBoard ");
			setTouchSwitch(" FROM evaluationBoard ");
			setAcceletometerSwitch(" FROM evaluationBoard ");
			setGyroSwitch(" FROM evaluationBoard ");
			setCompassSwitch(" FROM evaluationBoard ");
			setTempSensSwitch(" FROM evaluationBoard ");
			setPressSensSwitch(" FROM evaluationBoard ");
			setLightSensSwitch(" FROM evaluationBoard ");
			setCameraSwitch(" FROM evaluationBoard ");
			setLCDSwitch(" FROM evaluationBoard ");
			setGLCDSwitch(" FROM evaluationBoard ");
			setSpeakerSwitch(" FROM evaluationBoard ");
			getSearchedResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds one checkbox row per tool type, checked when the value is in the saved selection.
	 */
	private void setToolTypeViews() {
		// Clearing first keeps a rebuild from stacking duplicate rows.
		toolTypePanel.removeAllViews();
		final ArrayList<String> checkedToolType = evaBrand
				.getCheckedToolType();
		int i = 0;
		try {
			for (i = 0; i < toolTypeList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				// The raw value is kept as the tag because the label shown may be a translated
				// string, not the value itself.
				stm8SeiesItemView.setTag(toolTypeList.get(i));
				stm8SeiesItemRadoi.setTag(toolTypeList.get(i));
				// Only "0", "1" and "2" get a label; any other value keeps the layout's default
				// text. A null value throws here, and the catch stops the rows that follow.
				switch (toolTypeList.get(i)) {
				case "0":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type1));
					break;
				case "1":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type2));
					break;
				case "2":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type3));
					break;
				}

				if (checkedToolType.contains(toolTypeList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				toolTypePanel.addView(stm8SeiesItemView);
				// The row and its checkbox share the same toggle, so a tap on either one flips the
				// selection.
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the live list from evaBrand, not the captured one, so clicks still
						// act on the current selection after a setter has replaced it.
						if (evaBrand.getCheckedToolType().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							// The contains() check above keeps each value in the list at most
							// once, so remove() always clears it fully.
							evaBrand.getCheckedToolType().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();
					}
				});
				// The CheckBox has already toggled itself when this runs; setChecked() then forces
				// it to match the model.
				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedToolType().add(
									stm8SeiesItemView.getTag().toString());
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

	/**
	 * Provider rows use the raw value as the label; the toggle and listener rules are the same as
	 * for tool types.
	 */
	private void setProviderViews() {
		providerPanel.removeAllViews();
		final ArrayList<String> checkedProvider = evaBrand
				.getCheckedProvider();
		int i = 0;
		try {
			for (i = 0; i < providerList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(providerList.get(i));
				stm8SeiesItemRadoi.setTag(providerList.get(i));
				itemLabel.setText(providerList.get(i));
				if (checkedProvider.contains(providerList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				providerPanel.addView(stm8SeiesItemView);
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenProviderIsSeelcted();
						getSearchedResults();
					}
				});
				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(
									stm8SeiesItemView.getTag().toString());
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

	/**
	 * SERIE CLICK
	 */

	private void setSerieViews() {
		seriesPanel.removeAllViews();
		final ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
		int i = 0;
		try {
			for (i = 0; i < seriesList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				itemLabel.setText(seriesList.get(i));

				if (checkedSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				seriesPanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(
									stm8SeiesItemView.getTag().toString());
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
}
