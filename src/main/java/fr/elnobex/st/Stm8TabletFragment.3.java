package fr.elnobex.st;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class Stm8TabletFragment extends Fragment {

	private LinearLayout seriesPanel, _packagePanel;
	private ArrayList<String> seriesList;
	private ArrayList<String> _STMPackList;
	private DBmethods dbMethods;
	private View rootView;
	private Context mContext;
	private OnDataLoadCompleListener loadDataListener;
	private STM8Choices sTM8Choices;
	private TextView seriesSelectedListTv, packSelectedListTv;
	private RangeBar flashMemorySeekBar;
	private TextView flashselectedTV;
	private TextView flashMemorySeekBarTV;
	private ArrayList<Integer> _flashRangeList;
	private ArrayList<Integer> _temperatureRangeList;

	private TextView ramSeekBarTV;
	private TextView frequencySeekBarTV;
	private TextView temperatureSeekBarTV;

	private TextView ioSeekBarTV;

	private TextView priceSeekBarTV;

	private void fetchDataFromDB() {

		try {
			// Every query below reuses the same FROM/JOIN/WHERE fragment, so each helper builds
			// its own SELECT around it. They all share one try block, so an exception in any fetch
			// skips every fetch after it.
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");			
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");						
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");			
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPTimer8BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP10Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPADC10BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");

			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getRamData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			getfrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			// The temperature range comes from two separate DISTINCT queries, one over
			// temperatureMin and one over temperatureMax, each sorted ascending.
			_temperatureRangeList =  dbMethods.getRangeValueFromMUCOfTempratureOrVoltage( "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value", "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value");
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");

			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters here. The spinners and seek bars get their values before the result search
	 * runs, and setSeekbars may reset the flash choice to -9999 before getSearchedResults reads
	 * it. loadDataListener must be set, or this throws.
	 */
	public void finishDisplay() {
		setSpinners();
		rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
		setSeekbars();
		setSerieViews();
		setPackageViews();
		setDataEPRAMDynamicViews();
		loadDataListener.onLoadSuccess();
		getSearchedResults();
	}

	public void setSpinners() {
		try {

			setSP1Data();
			setSP3Data();
			setSP4Data();
			setSP5Data();
			setSP6Data();
			setSP7Data();
			setSPTimer8BitData();
			setSP9Data();
			setSP10Data();
			setSP11Data();
			setSPADC10BitData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setSerieViews() {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		seriesPanel.removeAllViews();
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		try {
			for (int i = 0; i < seriesList.size(); i++) {
				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View stm8SeiesItemView = li.inflate(
						R.layout.stm_item_checkbox, null);
				TextView labelView = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				
				
				
				
				// The series name is kept as the tag on both the row and its checkbox, and the
				// click handlers read it back from the row.
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				labelView.setText(seriesList.get(i));
				if (currentSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else {
					stm8SeiesItemRadoi.setChecked(false);
				}
				seriesPanel.addView(stm8SeiesItemView);
				
				
				// The row and the checkbox each toggle membership of the series in the current
				// choice. After that, the box is set from the new membership, so its own click
				// toggle is overridden and the box stays in step with the choice list.
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						if (sTM8Choices.getCurrentSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm8SeiesItemView.getTag().toString());

							stm8SeiesItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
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

						if (sTM8Choices.getCurrentSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm8SeiesItemView.getTag().toString());

							stm8SeiesItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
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

	private void setSerieSeelctedValueInHeader(String s) {
		seriesSelectedListTv.setText(s);
	}

	private void setPackageViews() {
		// This builds rows the same way as setSerieViews, but over the package list and the
		// current package choice.
		_packagePanel.removeAllViews();
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try {
			for (int i = 0; i < _STMPackList.size(); i++) {

				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View stm8PackageItemView = li.inflate(
						R.layout.stm_item_checkbox, null);
				TextView labelView = (TextView) stm8PackageItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8PackageItemRadoi = (CheckBox) stm8PackageItemView
						.findViewById(R.id.check_item_checkBox);
				stm8PackageItemView.setTag(_STMPackList.get(i));
				stm8PackageItemRadoi.setTag(_STMPackList.get(i));
				labelView.setText(_STMPackList.get(i));
				if (currentPackage.contains(_STMPackList.get(i))) {
					stm8PackageItemRadoi.setChecked(true);
				} else {
					stm8PackageItemRadoi.setChecked(false);
				}
				_packagePanel.addView(stm8PackageItemView);
				
				
				
				stm8PackageItemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						if (sTM8Choices.getCurrentPackage().contains(
								stm8PackageItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm8PackageItemView.getTag().toString());

							stm8PackageItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm8PackageItemView.getTag().toString());

							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				
				
				
				stm8PackageItemRadoi
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (sTM8Choices.getCurrentPackage().contains(
										stm8PackageItemView.getTag()
												.toString())) {
									sTM8Choices.getCurrentPackage().remove(
											stm8PackageItemView.getTag()
													.toString());

									stm8PackageItemRadoi.setChecked(false);
								} else {
									sTM8Choices.getCurrentPackage().add(
											stm8PackageItemView.getTag()
													.toString());

									stm8PackageItemRadoi.setChecked(true);
								}

								
								updateFieldsWhenPackageIsSeelcted();

								getSearchedResults();

							}
						});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setPackageSelctedValueInHeader(String s) {
		packSelectedListTv.setText(s);
	}

	/**
	 * The flash and other range headers are copied from the seek bar label text, which is cleared
	 * whenever that range cannot be chosen.
	 */
	private void updateHeaderSeelcedFildsTexts() {
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		setFlashSelctedValueInHeader(getFlashSelctedValueInHeader(flashMemorySeekBarTV.getText().toString()));
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV.getText().toString()));
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV.getText().toString()));
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV.getText().toString()));
		setIOSelctedValueInHeader(getIOSelctedValueInHeader(ioSeekBarTV.getText().toString()));
		
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}
	
	private void setSeekbars() {
		setFlashSeekBar();
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();

	}

	/**
	 * -9999 in the choice means no flash bound has been chosen. With two or more distinct values
	 * the bar is enabled. With one value or none, it is disabled and the choice goes back to
	 * -9999.
	 */
	private void setFlashSeekBar() {
		try {

			// The thumb indices default to the two ends of the list when the stored bound is not
			// one of its values.
			int minIndex = 0;
			int maxIndex = 0;

			if (_flashRangeList.size() > 1) {
				flashMemorySeekBar.setEnabled(true);
				int min = _flashRangeList.get(0);
				int max = _flashRangeList
						.get((_flashRangeList.size() - 1));

				maxIndex = (_flashRangeList.size() - 1);
				
				if (_flashRangeList.contains(sTM8Choices.getCurrentMinFlash())) {
					for (int i = 0; i < _flashRangeList.size(); i++) {
						if (_flashRangeList.get(i) == sTM8Choices
								.getCurrentMinFlash()) {
							minIndex = i;
							break;
						}
					}
				}
				if (_flashRangeList.contains(sTM8Choices.getCurrentMaxFlash())) {
					for (int i = 0; i < _flashRangeList.size(); i++) {
						if (_flashRangeList.get(i) == sTM8Choices
								.getCurrentMaxFlash()) {
							maxIndex = i;
							break;
						}
					}
				} else {
					maxIndex = _flashRangeList.size() - 1;
				}

				// -9999 means no flash range has been chosen yet
				int minToShow = (sTM8Choices.getCurrentMinFlash() != -9999) ? sTM8Choices
						.getCurrentMinFlash() : min;
				int maxToShow = (sTM8Choices.getCurrentMaxFlash() != -9999) ? sTM8Choices
						.getCurrentMaxFlash() : max;

				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				// These labels always show the full list extremes, not the chosen bounds.
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + min);
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + max);

				// There is one tick per distinct value, so the thumb indices map straight into
				// _flashRangeList.
				flashMemorySeekBar.setTickCount(_flashRangeList.size());
				flashMemorySeekBar.setThumbIndices(minIndex, maxIndex);
				flashMemorySeekBarTV.setText(mContext.getResources().getString(
						R.string.from)
						+ " "
						+ minToShow
						+ " "
						+ mContext.getResources().getString(R.string.to)
						+ " "
						+ maxToShow
						+ " "
						+ mContext.getResources().getString(R.string.kb));

				flashMemorySeekBar
						.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

							@Override
							public void onIndexChangeListener(
									RangeBar rangeBar, int leftThumbIndex,
									int rightThumbIndex) {
								// This only updates the label while dragging. The choice itself is
								// stored on touch release.
								flashMemorySeekBarTV.setText(mContext
										.getResources().getString(
												R.string.from)
										+ " "
										+ _flashRangeList.get(leftThumbIndex)
										+ " "
										+ mContext
												.getResources()
												.getString(
														R.string.to)
										+ " "
										+ _flashRangeList
												.get(rightThumbIndex)
										+ " "
										+ mContext
												.getResources()
												.getString(
														R.string.kb));
							}
						});

				flashMemorySeekBar
						.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								// The bounds are committed only on ACTION_UP. The event goes to
								// the bar first so its thumbs settle before the indices are read.
								// Other actions return false so the bar still handles the drag
								// itself.
								if (event.getAction() == MotionEvent.ACTION_UP) {

									flashMemorySeekBar.onTouchEvent(event);
									sTM8Choices
											.setCurrentMinFlash(_flashRangeList
													.get(flashMemorySeekBar
															.getLeftIndex()));
									sTM8Choices
											.setCurrentMaxFlash(_flashRangeList
													.get(flashMemorySeekBar
															.getRightIndex()));
									updateFieldsWhenFlashIsSeelcted();
									getSearchedResults();

									return true;

								} else {
									return false;
								}
							}
						});
			} else if (_flashRangeList.size() == 1) {
				flashMemorySeekBar.setEnabled(false);
				int min = _flashRangeList.get(0);
				int max = _flashRangeList.get(0);

				// A single value gives nothing to filter between, so the bound is cleared and the
				// header shows nothing.
				sTM8Choices.setCurrentMinFlash(-9999);
				sTM8Choices.setCurrentMaxFlash(-9999);
				flashMemorySeekBarTV.setText("");
				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + min);
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + max);

			} else {
				flashMemorySeekBar.setEnabled(false);
				sTM8Choices.setCurrentMinFlash(-9999);
				sTM8Choices.setCurrentMaxFlash(-9999);
				flashMemorySeekBarTV.setText("");
				TextView minMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_min_value);
				TextView maxMemTV = (TextView) rootView
						.findViewById(R.id.stm8_flash_memory_seek_max_value);
				// With no values, both labels show 0.
				minMemTV.setText(mContext.getResources()
						.getString(R.string.min) + "0");
				maxMemTV.setText(mContext.getResources()
						.getString(R.string.max) + "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setFlashSelctedValueInHeader(String s) {
		flashselectedTV.setText(s);
	}

	/**
	 * The header shows the range only when both bounds have been chosen. Otherwise it shows an
	 * empty string.
	 */
	private String getFlashSelctedValueInHeader(String s) {
		if (sTM8Choices.getCurrentMinFlash() != -9999 &&  sTM8Choices.getCurrentMaxFlash() != -9999)
			return s;
		else 
			return "";
	}
}
