package fr.elnobex.st;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Filter screen for evaluation tools: price range bar, the AIO, DIO, USB and CAN spinners, and a
 * header summarising the choices. The selected values live in evaBrand, which these methods both
 * read and update.
 */
public class FragmentEvaluationTools extends Fragment{
	private EvaluationBoardChoice evaBrand;
	private DBmethods dbMethods;
	private View rootView;
	private Context mContext;

	/* Header TextViews */
	private TextView seriesSelectedListTv;
	private TextView toolTypeSelectedListTv;
	private TextView providerSelectedListTv;
	private TextView priceselectedTV;

	/* Price Range Bar */
	private TextView priceSeekBarTV;
	private RangeBar priceSeekBar;

	/* The Required Spinners */
	private Spinner sp_AIO;
	private Spinner sp_DIO;
	private Spinner sp_USB;
	private Spinner sp_CAN;

	/* The Required Spinners Row Adapters */
	private ArrayAdapter<String> sp_AIOAdapter;
	private ArrayAdapter<String> sp_DIOAdapter;
	private ArrayAdapter<String> sp_USBAdapter;
	private ArrayAdapter<String> sp_CANAdapter;

	/* ArrayList of Spinner */
	private ArrayList<String> aIOList;
	private ArrayList<String> dIOList;
	private ArrayList<String> uSBList;
	private ArrayList<String> cANList;

	private ArrayList<String> seriesList;
	private ArrayList<String> providerList;

	private ArrayList<Double> _priceRangeList;


	/**
	 * Expects _priceRangeList sorted ascending: first entry is the minimum, last the maximum, and
	 * each tick index maps to one entry. With two or more entries the bar is enabled. With exactly
	 * one, or none, it is disabled, both bounds reset to -9999, and the min/max labels show that
	 * single value or 0.0.
	 */
	private void setPriceSeekBar() {
		if(_priceRangeList.size() > 1) {
			priceSeekBar.setEnabled(true);
			double minPriceValueFromDB = _priceRangeList.get(0);
			double maxPriceValueFromDB = _priceRangeList.get(_priceRangeList.size()-1);
			int leftThumbINDEX = 0;
			int rightThumbINDEX = _priceRangeList.size()-1;

			// A thumb starts on the stored price only if that value is an exact entry of the list,
			// otherwise at the matching end. For example, with [10, 20, 30], min 20 and max 25
			// give indices 1 and 2.
			if(_priceRangeList.contains(evaBrand.getCurrentMinPrice())) {
				for (int i=0; i<_priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == evaBrand.getCurrentMinPrice()) {
						leftThumbINDEX = i;
						break;
					}
				}
			}

			if(_priceRangeList.contains(evaBrand.getCurrentMaxPrice())) {
				for (int i=0; i<_priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == evaBrand.getCurrentMaxPrice()) {
						rightThumbINDEX = i;
						break;
					}
				}
			} else
				rightThumbINDEX = _priceRangeList.size()-1;

			// -9999 means no price chosen, so the label falls back to the list's ends.
			double minValueThumbTW = evaBrand.getCurrentMinPrice() != -9999 ? evaBrand.getCurrentMinPrice() : minPriceValueFromDB;
			double maxValueThumbTW = evaBrand.getCurrentMaxPrice() != -9999 ? evaBrand.getCurrentMaxPrice() : maxPriceValueFromDB;

			TextView priceSeekBarMinTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
			TextView priceSeekBarMaxTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
			priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + minPriceValueFromDB);
			priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + maxPriceValueFromDB);
			priceSeekBar.setTickCount(_priceRangeList.size());
			priceSeekBar.setThumbIndices(leftThumbINDEX, rightThumbINDEX);
			priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + minValueThumbTW + " "
							+ mContext.getResources().getString(R.string.to) + " "  + maxValueThumbTW + " "
							+ mContext.getResources().getString(R.string.unit_price)
			);

			priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
																					int rightPinIndex) {

					// Pin indices index straight into _priceRangeList, which holds because the
					// tick count equals its size.
					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "
																	+ _priceRangeList.get(leftPinIndex) + " "
																	+ mContext.getResources().getString(R.string.to) + " "
																	+ _priceRangeList.get(rightPinIndex) + " "
																	+ mContext.getResources().getString(R.string.unit_price));
				}
			});


			priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only ACTION_UP is handled here. The event is passed to the bar first so its
					// indices reflect the release before they are read. Returning true stops the
					// bar's own handling for this event, hence the explicit call. Other actions
					// return false so the bar still tracks the drag.
					if(event.getAction() == MotionEvent.ACTION_UP) {
						priceSeekBar.onTouchEvent(event);

						// When both thumbs rest on the same tick, min and max are both set to the
						// query result rather than to that tick's value. If the query throws, the
						// previous min and max are kept.
						if(priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
							try {
								evaBrand.setCurrentMinPrice(dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
								evaBrand.setCurrentMaxPrice(dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
							} catch (Exception e) {e.printStackTrace();}
						} else {
							evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
							evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
						}

						// The range is stored in evaBrand before these calls so the header and the
						// search both see the new bounds.
						updateFieldsWhenPriceIsSeelcted();
						getSearchedResults();

						return true;
					}
					return false;
				}
			});
		} else {
			if(_priceRangeList.size() == 1) {
				double minPriceValueFromDB = _priceRangeList.get(0);
				double maxPriceValueFromDB = _priceRangeList.get(0);

				evaBrand.setCurrentMinPrice(-9999.0);
				evaBrand.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				TextView priceSeekBarMinTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
				TextView priceSeekBarMaxTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
				priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + minPriceValueFromDB);
				priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + maxPriceValueFromDB);
			} else {
				evaBrand.setCurrentMinPrice(-9999.0);
				evaBrand.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				TextView priceSeekBarMinTV=(TextView)rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
				TextView priceSeekBarMaxTV=(TextView)rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
				priceSeekBarMinTV.setText(mContext.getResources().getString(R.string.min) + 0.0);
				priceSeekBarMaxTV.setText(mContext.getResources().getString(R.string.max) + 0.0);
			}
		}
	}

	private void setPriceSelctedValueInHeader(String _header) {
		priceselectedTV.setText(_header);
	}

	/**
	 * Price text is shown only when both bounds are set, not -9999.
	 */
	private String getPriceSelctedValueInHeader(String _priceStr) {
		if( evaBrand.getCurrentMinPrice() != -9999 && evaBrand.getCurrentMaxPrice() != -9999)
			return _priceStr;
		else
			return "";
	}

	private void setSerieSeelctedValueInHeader(final String _header) {
		// The series, tool type and provider headers are set through post on the view's queue,
		// while the price header is set directly.
		seriesSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				seriesSelectedListTv.setText(_header);
			}
		});
	}

	private void setToolTypeSeelctedValueInHeader(final String _header) {
		toolTypeSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				toolTypeSelectedListTv.setText(_header);
			}
		});
	}

	private void setProviderSeelctedValueInHeader(final String _header) {
		providerSelectedListTv.post(new Runnable() {
			@Override
			public void run() {
				providerSelectedListTv.setText(_header);
			}
		});
	}


	private void updateHeaderSeelcedFildsTexts() {
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setToolTypeSeelctedValueInHeader(getChoosenToolTypeDisaplyAsHeader());
		setProviderSeelctedValueInHeader(getChoosenProviderDisaplyAsHeader());
		// The price header copies priceSeekBarTV's current text, so setPriceSeekBar must have run
		// first.
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}

	/**
	 * Joins checked series that are present in seriesList with " - ", for example "A - B". Series
	 * not in the list are skipped, and the result is empty when none match.
	 */
	private String getChoosenSerieDisaplyAsHeader() {
		String choosenSerieHeader = "";
		for(String serie : evaBrand.getCheckedSeries()) {
			if(seriesList.contains(serie)) {
				if(choosenSerieHeader.isEmpty()) {
					choosenSerieHeader = serie;
				} else {
					choosenSerieHeader += " - " + serie;
				}
			}
		}

		return choosenSerieHeader;
	}

	/**
	 * Tool type codes "0" to "5" map to six labels, and any other code is ignored. An ignored code
	 * leaves the header empty, so the next valid one is added without a leading separator.
	 */
	private String getChoosenToolTypeDisaplyAsHeader() {
		String choosenToolTypeHeader = "";
		for(String toolType : evaBrand.getCheckedToolType()) {
			if(choosenToolTypeHeader.isEmpty()) {
				switch (toolType) {
					case "0":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type1);
						break;
					case "1":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type2);
						break;
					case "2":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type3);
						break;
					case "3":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type4);
						break;
					case "4":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type5);
						break;
					case "5":
						choosenToolTypeHeader = getResources().getString(R.string.evaluation_tools_tool_type6);
						break;
				}
			} else {
				switch (toolType) {
					case "0":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type1);
						break;
					case "1":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type2);
						break;
					case "2":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type3);
						break;
					case "3":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type4);
						break;
					case "4":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type5);
						break;
					case "5":
						choosenToolTypeHeader += " - " + getResources().getString(R.string.evaluation_tools_tool_type6);
						break;
				}
			}
		}

		return choosenToolTypeHeader;
	}

	private String getChoosenProviderDisaplyAsHeader() {
		String choosenProviderHeader = "";
		for(String provider : evaBrand.getCheckedProvider()) {
			// Providers missing from providerList are skipped, the same way as series.
			if(providerList.contains(provider)) {
				if(choosenProviderHeader.isEmpty()) {
					choosenProviderHeader = provider;
				} else {
					choosenProviderHeader += " - " + provider;
				}
			}
		}

		return choosenProviderHeader;
	}


	private void fetachSP_AIOData(String _whereClause) {
		try {
			// The query has no FROM of its own, so _whereClause must start with a space and supply
			// the FROM and any WHERE. For example " FROM T WHERE x" yields "SELECT DISTINCT AIO AS
			// TYPE FROM T WHERE x ORDER BY TYPE".
			String query = "SELECT DISTINCT " + "AIO" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			aIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			// A stored choice that is no longer among the values for the current filter is
			// cleared, so the setter will not try to restore it.
			if(!aIOList.contains(evaBrand.getAIOStr()))
				evaBrand.setAIOStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void setSP_AIOData() {
		try {
			sp_AIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, aIOList);
			sp_AIO.setAdapter(sp_AIOAdapter);

			// Assumes at least two entries. A list of at most two whose second entry is "0" leaves
			// nothing to choose, so the spinner is disabled and its parent row drawn at half
			// alpha. With fewer than two entries get(1) throws, and the catch below skips the
			// enable and alpha update.
			if((aIOList.size() <= 2 && aIOList.get(1).equals("0"))){
				sp_AIO.setEnabled(false);
				((View)sp_AIO.getParent()).setAlpha(0.5f);
			} else {
				sp_AIO.setEnabled(true);
				((View)sp_AIO.getParent()).setAlpha(1.0f);

				// Restoring the saved choice happens with the listener detached. Selection is
				// applied in a posted task, and the listener is reattached in a second posted
				// task, so the programmatic setSelection does not reach it as a user pick.
				if(evaBrand.getAIOStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_AIO.getOnItemSelectedListener();
					sp_AIO.setOnItemSelectedListener(null);
					sp_AIO.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < aIOList.size(); i++){
								if(aIOList.get(i).equals(evaBrand.getAIOStr())) {
									sp_AIO.setSelection(i);
									break;
								}
							}
							sp_AIO.post(new Runnable() {
								@Override
								public void run() {
									sp_AIO.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void fetachSP_DIOData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "DIO" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			dIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!dIOList.contains(evaBrand.getDIOStr()))
				evaBrand.setDIOStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void setSP_DIOData() {
		try {
			sp_DIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, dIOList);
			sp_DIO.setAdapter(sp_DIOAdapter);

			if((dIOList.size() <= 2 && dIOList.get(1).equals("0"))){
				sp_DIO.setEnabled(false);
				((View)sp_DIO.getParent()).setAlpha(0.5f);
			} else {
				sp_DIO.setEnabled(true);
				((View)sp_DIO.getParent()).setAlpha(1.0f);

				if(evaBrand.getDIOStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_DIO.getOnItemSelectedListener();
					sp_DIO.setOnItemSelectedListener(null);
					sp_DIO.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < dIOList.size(); i++){
								if(dIOList.get(i).equals(evaBrand.getDIOStr())) {
									sp_DIO.setSelection(i);
									break;
								}
							}
							sp_DIO.post(new Runnable() {
								@Override
								public void run() {
									sp_DIO.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void fetachSP_USBData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "USB" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			uSBList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!uSBList.contains(evaBrand.getUSBStr()))
				evaBrand.setUSBStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void setSP_USBData() {
		try {
			sp_USBAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, uSBList);
			sp_USB.setAdapter(sp_USBAdapter);

			if((uSBList.size() <= 2 && uSBList.get(1).equals("0"))){
				sp_USB.setEnabled(false);
				((View)sp_USB.getParent()).setAlpha(0.5f);
			} else {
				sp_USB.setEnabled(true);
				((View)sp_USB.getParent()).setAlpha(1.0f);

				if(evaBrand.getUSBStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_USB.getOnItemSelectedListener();
					sp_USB.setOnItemSelectedListener(null);
					sp_USB.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < uSBList.size(); i++){
								if(uSBList.get(i).equals(evaBrand.getUSBStr())) {
									sp_USB.setSelection(i);
									break;
								}
							}
							sp_USB.post(new Runnable() {
								@Override
								public void run() {
									sp_USB.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void fetachSP_CANData(String _whereClause) {
		try {
			String query = "SELECT DISTINCT " + "CAN" +" AS TYPE"+ _whereClause +" ORDER BY TYPE";
			cANList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
			if(!cANList.contains(evaBrand.getCANStr()))
				evaBrand.setCANStr("");
		}
		catch (Exception e) {e.printStackTrace();}
	}

	private void setSP_CANData() {
		try {
			sp_CANAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, cANList);
			sp_CAN.setAdapter(sp_CANAdapter);

			if((cANList.size() <= 2 && cANList.get(1).equals("0"))){
				sp_CAN.setEnabled(false);
				((View)sp_CAN.getParent()).setAlpha(0.5f);
			} else {
				sp_CAN.setEnabled(true);
				((View)sp_CAN.getParent()).setAlpha(1.0f);

				if(evaBrand.getCANStr().length() > 0) {
					final AdapterView.OnItemSelectedListener listener = sp_CAN.getOnItemSelectedListener();
					sp_CAN.setOnItemSelectedListener(null);
					sp_CAN.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0; i < cANList.size(); i++){
								if(cANList.get(i).equals(evaBrand.getCANStr())) {
									sp_CAN.setSelection(i);
									break;
								}
							}
							sp_CAN.post(new Runnable() {
								@Override
								public void run() {
									sp_CAN.setOnItemSelectedListener(listener);
								}
							});
						}
					});
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}



}
