package fr.elnobex.st;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Filter screen for STM32 parts: a temperature seek bar, I/O and price range bars, and collapsible
 * panels. A value of -9999 in the choices object means no selection for that bound.
 */
public class Stm32Fragment extends Fragment {

	private Context mContext;
	private View rootView;

	private DBmethods dbMethods;
	/**
	 * Holds the current min/max selections that the search reads. Each set*SeekBar method resets a
	 * pair to -9999 when its list has too few values for a slider.
	 */
	private STM32Choices sTM8Choices;

	/**
	 * Listeners read these lists at event time, so slider indices must stay valid for the list's
	 * current contents.
	 */
	private ArrayList<Integer> _temperatureRangeList;
	private ArrayList<Integer> _ioRangeList;
	private ArrayList<Double> _priceRangeList;

	private TextView temperatureselectedTV;
	private SeekBar temperatureSeekBar;
	private TextView temperatureSeekBarTV;

	private TextView ioselectedTV;
	private RangeBar ioSeekBar;
	private TextView ioSeekBarTV;

	private TextView priceselectedTV;
	private RangeBar priceSeekBar;
	private TextView priceSeekBarTV;

	private ArrayList<MCU> resultMCUList;

	private RelativeLayout coreHeade;
	private LinearLayout corePanel;
	private ImageView coreArrow;

	private RelativeLayout _packageHeader;
	private LinearLayout _packagePanel;
	private ImageView _packageArrow;

	private RelativeLayout ramHeader;
	private LinearLayout ramPanel;
	private ImageView ramArrow;

	private RelativeLayout frequencyHeader;
	private LinearLayout frequencyPanel;
	private ImageView frequencyArrow;

	private RelativeLayout seriesHeader;
	private LinearLayout seriesPanel;
	private ImageView seriesArrow;

	/**
	 * Manage setting temperature values.
	 */
	private void setTemperatureSeekBar() {

		// A slider needs at least two values. With zero or one entry the else branch disables it.
		if (_temperatureRangeList.size() > 1) {

			// keep only the positive temperatures
			ArrayList<Integer> tmp = new ArrayList<Integer>();
			// The field is cleared and refilled in place, so the listeners below index into the
			// filtered list rather than a stale one.
			tmp.addAll(_temperatureRangeList);
			_temperatureRangeList.clear();
			for (int i = 0; i < tmp.size(); i++) {
				if (tmp.get(i) > 0) {
					_temperatureRangeList.add(tmp.get(i));
				}
			}

			// Checked again because filtering can shrink the list; e.g. [-40, 85] becomes [85] and
			// the slider is disabled.
			if (_temperatureRangeList.size() > 1) {

				temperatureSeekBar.setEnabled(true);
				// Progress is an index into the list; with 4 entries it runs from 0 to 3.
				temperatureSeekBar.setMax(_temperatureRangeList.size() - 1);

				int min1 = _temperatureRangeList.get(0);
				int max1 = _temperatureRangeList.get(_temperatureRangeList.size() - 1);
				int defulsPos = _temperatureRangeList.size() - 1;
				int mintemp = 0;
				int maxtemp = 0;

				if (_temperatureRangeList.contains(sTM8Choices.getCurrentMinTemp()))
					for (int k = 0; k < _temperatureRangeList.size(); k++)
						if (_temperatureRangeList.get(k) == sTM8Choices.getCurrentMinTemp()) {
							mintemp = k;
							break;
						}
				// the progress stays on the first position when the current max is not in the range
				if (_temperatureRangeList.contains(sTM8Choices.getCurrentMaxTemp())) {
					maxtemp = defulsPos;
					for (int z = 0; z < _temperatureRangeList.size(); z++)
						if (_temperatureRangeList.get(z) == sTM8Choices.getCurrentMaxTemp()) {
							maxtemp = z;
							break;
						}
				}

				int min = -9999;
				if (sTM8Choices.getCurrentMinTemp() != -9999) {
					min = sTM8Choices.getCurrentMinTemp();
				}
				int max = -9999;
				// With no max chosen, the text shows the first entry, which matches progress 0
				// when the max is not found.
				if (sTM8Choices.getCurrentMaxTemp() != -9999) {
					max = sTM8Choices.getCurrentMaxTemp();
				} else {
					max = min1;
				}

				// set the min and the max headers
				TextView minTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_min_value);
				TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_max_value);
				minTV.setText(min1 + "");
				maxTV.setText(max1 + "");

				// set the current value
				temperatureSeekBar.setProgress(maxtemp);
				// The lower bound in this text is always the fixed -40. Only the upper value
				// follows the slider.
				temperatureSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " -40 "
						+ mContext.getResources().getString(R.string.to) + " " + max + " "
						+ mContext.getResources().getString(R.string.temperature_unit));

				// Dragging only updates the text. The choice is stored when the finger lifts, in
				// the touch listener.
				temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// set current value
						temperatureSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " -40 "
								+ mContext.getResources().getString(R.string.to) + " "
								+ _temperatureRangeList.get(progress) + " "
								+ mContext.getResources().getString(R.string.temperature_unit));
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

				// Only ACTION_UP is intercepted. Other actions return false so the SeekBar still
				// handles dragging.
				temperatureSeekBar.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						int action = event.getAction();
						if (action == MotionEvent.ACTION_UP) {
							// The up event is forwarded first so getProgress() reflects the
							// release position before it is stored.
							temperatureSeekBar.onTouchEvent(event);

							// A progress outside the list clears the results and shows a count of
							// zero.
							if (temperatureSeekBar.getProgress() < _temperatureRangeList.size()) {
								// range search results always get the
								// extreme from the list
								sTM8Choices.setCurrentMinTemp(_temperatureRangeList.get(0));
								// Min is always the first list entry. Only the max is chosen.
								sTM8Choices.setCurrentMaxTemp(_temperatureRangeList.get(temperatureSeekBar
										.getProgress()));

								// Header fields are updated before the search runs.
								updateFieldsWhentemperatureIsSeelcted();

								getSearchedResults();
							} else {
								resultMCUList.clear();
								setResult(resultMCUList.size());
							}
							// Returning true consumes the up event, which was already passed to
							// the seek bar above.
							return true;
						}
						return false;
					}
				});

			} else {
				int min = 0;
				int max = 0;
				if (_temperatureRangeList.size() > 0) {
					min = _temperatureRangeList.get(0);
					max = _temperatureRangeList.get(0);
				}

				// no temperature range , no need to show seek bar
				sTM8Choices.setCurrentMinTemp(-9999);
				sTM8Choices.setCurrentMaxTemp(-9999);
				temperatureSeekBar.setEnabled(false);
				temperatureSeekBarTV.setText("");

				// set the min and the max headers
				TextView minTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_min_value);
				TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_max_value);
				minTV.setText(mContext.getResources().getString(R.string.min) + min);
				maxTV.setText(mContext.getResources().getString(R.string.max) + max);
			}

		} else {
			// With one entry both labels show it; with none both show 0.
			int min = _temperatureRangeList.size() > 0 ? _temperatureRangeList.get(0) : 0;
			int max = _temperatureRangeList.size() > 0 ? _temperatureRangeList.get(0) : 0;
			// no temperature range , no need to show seek bar
			sTM8Choices.setCurrentMinTemp(-9999);
			sTM8Choices.setCurrentMaxTemp(-9999);
			temperatureSeekBar.setEnabled(false);
			temperatureSeekBarTV.setText("");

			// set the min and the max headers
			TextView minTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_min_value);
			TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_max_value);
			minTV.setText(mContext.getResources().getString(R.string.min) + min);
			maxTV.setText(mContext.getResources().getString(R.string.max) + max);

		}

	}

	/**
	 * Manage setting I/O values.
	 */
	private void setIOSeekBar() {

		// The range bar needs at least two ticks. Otherwise the pair is reset to -9999 and the bar
		// is disabled.
		if (_ioRangeList.size() > 1) {

			ioSeekBar.setEnabled(true);

			int min1 = _ioRangeList.get(0);
			int max1 = _ioRangeList.get(_ioRangeList.size() - 1);
			int defualtPosMax = _ioRangeList.size() - 1;
			int currentIOMinIndex = 0;
			// By default the thumbs span the whole list. An unmatched min stays at index 0 and an
			// unmatched max at the last index.
			int currentIOMaxIndex = _ioRangeList.size() - 1;
			// loop though the ioRangeList , out of all values list contains the
			// current selected value
			// then determine the index of curent value in the range
			if (_ioRangeList.contains(sTM8Choices.getCurrentMinIO()))
				for (int k = 0; k < _ioRangeList.size(); k++)
					if (_ioRangeList.get(k) == sTM8Choices.getCurrentMinIO()) {
						currentIOMinIndex = k;
						break;
					}

			if (_ioRangeList.contains(sTM8Choices.getCurrentMaxIO())) {
				for (int z = 0; z < _ioRangeList.size(); z++)
					if (_ioRangeList.get(z) == sTM8Choices.getCurrentMaxIO()) {
						currentIOMaxIndex = z;
						break;
					}
			} else
				currentIOMaxIndex = defualtPosMax;

			// -9999 means no selection, so the text falls back to the list's first and last
			// entries.
			int min = -9999;
			if (sTM8Choices.getCurrentMinIO() != -9999) {
				min = sTM8Choices.getCurrentMinIO();
			} else
				min = min1;

			int max = -9999;
			if (sTM8Choices.getCurrentMaxIO() != -9999) {
				max = sTM8Choices.getCurrentMaxIO();
			} else
				max = max1;

			// set the min and the max headers
			TextView minTV = (TextView) rootView.findViewById(R.id.stm32_io_seek_min_value);
			TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_io_seek_max_value);
			minTV.setText(mContext.getResources().getString(R.string.min) + min1);
			maxTV.setText(mContext.getResources().getString(R.string.max) + max1);

			// The tick count equals the list size, so the thumb indices index directly into
			// _ioRangeList; 5 values give indices 0 to 4.
			ioSeekBar.setTickCount(_ioRangeList.size());
			ioSeekBar.setThumbIndices(currentIOMinIndex, currentIOMaxIndex);
			ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + min + " "
					+ mContext.getResources().getString(R.string.to) + " " + max + " ");

			ioSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
					ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "
							+ _ioRangeList.get(leftThumbIndex) + " " + mContext.getResources().getString(R.string.to)
							+ " " + _ioRangeList.get(rightThumbIndex) + " ");
				}
			});

			ioSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						// The up event is forwarded first so getLeftIndex/getRightIndex reflect
						// where the thumbs were released.
						ioSeekBar.onTouchEvent(event);

						sTM8Choices.setCurrentMinIO(_ioRangeList.get(ioSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxIO(_ioRangeList.get(ioSeekBar.getRightIndex()));

						updateFieldsWhenIOIsSeelcted();
						getSearchedResults();
						return true;
					}
					return false;
				}
			});

		} else {
			int min = _ioRangeList.size() > 0 ? _ioRangeList.get(0) : 0;
			int max = _ioRangeList.size() > 0 ? _ioRangeList.get(0) : 0;
			// no I/O range , no need to show seek bar
			sTM8Choices.setCurrentMinIO(-9999);
			sTM8Choices.setCurrentMaxIO(-9999);
			ioSeekBar.setEnabled(false);
			ioSeekBarTV.setText("");

			// set the min and the max headers
			TextView minTV = (TextView) rootView.findViewById(R.id.stm32_io_seek_min_value);
			TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_io_seek_max_value);
			minTV.setText(mContext.getResources().getString(R.string.min) + min);
			maxTV.setText(mContext.getResources().getString(R.string.max) + max);
		}

	}

	private void setTemperatureSelctedValueInHeader(String s) {
		temperatureselectedTV.setText(s);
	}

	private void setIOSelctedValueInHeader(String s) {
		ioselectedTV.setText(s);
	}

	/*
	 * Returns the text for the header: an empty string when the min or the
	 * max equals -9999, otherwise the given string.
	 */
	private String getTemperatureSelctedValueInHeader(String origin) {
		String s = "";
		if (sTM8Choices.getCurrentMinTemp() != -9999 && sTM8Choices.getCurrentMaxTemp() != -9999) {
			s = origin;
		}
		return s;

	}

	/*
	 * Returns the text for the header: an empty string when the min or the
	 * max equals -9999, otherwise the given string.
	 */
	private String getIOSelctedValueInHeader(String origin) {
		String s = "";
		if (sTM8Choices.getCurrentMinIO() != -9999 && sTM8Choices.getCurrentMaxIO() != -9999) {
			s = origin;
		}
		return s;

	}

	private void setPriceSelctedValueInHeader(String s) {
		priceselectedTV.setText(s);
	}

	private void setPriceSeekBar() {
		if (_priceRangeList.size() > 1) {
			priceSeekBar.setEnabled(true);
			
			
			// Same layout as the I/O bar: the labels show the first and last entries, and the
			// thumbs default to the full span.
			double min1 = _priceRangeList.get(0);
			double max1 = _priceRangeList.get(_priceRangeList.size() - 1);
			int defaultmax = _priceRangeList.size() - 1;
			int currentPriceMinIndex = 0;
			int currentPriceMaxIndex = this._priceRangeList.size() - 1;

			// loop though the priceRangeList , out of all values list contains
			// the current selected value
			// then determine the index of curent value in the range
			if (_priceRangeList.contains(sTM8Choices.getCurrentMinPrice()))
				for (int k = 0; k < this._priceRangeList.size(); k++)
					if (((_priceRangeList.get(k)) == sTM8Choices.getCurrentMinPrice())) {
						currentPriceMinIndex = k;
						break;
					}

			if (_priceRangeList.contains(sTM8Choices.getCurrentMaxPrice())) {
				for (int z = 0; z < this._priceRangeList.size(); z++)
					if (((_priceRangeList.get(z)) == sTM8Choices.getCurrentMaxPrice())) {
						currentPriceMaxIndex = z;
						break;
					}
			} else
				currentPriceMaxIndex = defaultmax;

			// -9999.0 means no selection; the text then uses the list extremes.
			double min = -9999;
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {
				min = sTM8Choices.getCurrentMinPrice();
			} else
				min = min1;

			double max = -9999;
			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				max = sTM8Choices.getCurrentMaxPrice();
			} else
				max = max1;

			// set the min and the max headers
			TextView minTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_min_value);
			TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_max_value);
			minTV.setText(mContext.getResources().getString(R.string.min) + min1);
			maxTV.setText(mContext.getResources().getString(R.string.max) + max1);

			priceSeekBar.setTickCount(_priceRangeList.size());
			priceSeekBar.setThumbIndices(currentPriceMinIndex, currentPriceMaxIndex);
			priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + min + " "
					+ mContext.getResources().getString(R.string.to) + " " + max + " "
					+ mContext.getResources().getString(R.string.unit_price));

			priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "
							+ _priceRangeList.get(leftThumbIndex) + " "
							+ mContext.getResources().getString(R.string.to) + " "
							+ _priceRangeList.get(rightThumbIndex) + " "
							+ mContext.getResources().getString(R.string.unit_price));
				}

			});

			priceSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						priceSeekBar.onTouchEvent(event);
						// When both thumbs share one index, min and max are both set to the
						// highest public_price of the STM32 family from the database, not to the
						// tick value. If the query throws, the trace is printed and the previous
						// choices are kept.
						if (priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
							try {
								sTM8Choices.setCurrentMinPrice(dbMethods
										.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM32'"));
								sTM8Choices.setCurrentMaxPrice(dbMethods
										.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM32'"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							sTM8Choices.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
							sTM8Choices.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
						}

						updateFieldsWhenPriceIsSeelcted();
						getSearchedResults();
						return true;
					}
					return false;
				}

			});

		} else if (_priceRangeList.size() == 1) {
			try {
				double min = _priceRangeList.get(0);
				double max = _priceRangeList.get(0);
				// no price range , no need to show seek bar
				sTM8Choices.setCurrentMinPrice(-9999.0);
				sTM8Choices.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				// set the min and the max headers
				TextView minTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_min_value);
				TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_max_value);
				minTV.setText(mContext.getResources().getString(R.string.min) + min);
				maxTV.setText(mContext.getResources().getString(R.string.max) + max);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				/*
				 * The range is empty, so there is no min & max to use.
				 */
				// no price range , no need to show seek bar
				sTM8Choices.setCurrentMinPrice(-9999.0);
				sTM8Choices.setCurrentMaxPrice(-9999.0);
				priceSeekBar.setEnabled(false);
				priceSeekBarTV.setText("");

				// set the min and the max headers
				TextView minTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_min_value);
				TextView maxTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_max_value);
				// An empty list shows 0.0 on both labels.
				minTV.setText(mContext.getResources().getString(R.string.min) + 0.0);
				maxTV.setText(mContext.getResources().getString(R.string.max) + 0.0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Returns the text for the header: an empty string when the min or the
	 * max equals -9999, otherwise the given string.
	 */
	private String getPriceSelctedValueInHeader(String origin) {
		String s = "";
		if (sTM8Choices.getCurrentMinPrice() != -9999.0 && sTM8Choices.getCurrentMaxPrice() != -9999.0) {
			s = origin;
		}
		return s;
	}

	/**
	 * Toggles the panel. isShown() is false when the panel or any ancestor is not visible, so that
	 * case expands the panel. Collapsed uses the arrow drawable and #EBEBEB; expanded uses
	 * arrow_down and #DEE4EF.
	 */
	private void setSeries() {
		if (seriesPanel.isShown()) {
			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			seriesPanel.setVisibility(View.GONE);
		} else {
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			seriesPanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same toggle as setSeries, for the core panel.
	 */
	private void setCore() {
		if (corePanel.isShown()) {
			corePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			corePanel.setVisibility(View.GONE);
			coreArrow.setBackgroundResource(R.drawable.arrow);
			coreHeade.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			coreHeade.setBackgroundColor(Color.parseColor("#DEE4EF"));
			coreArrow.setBackgroundResource(R.drawable.arrow_down);
			corePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			corePanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same toggle as setSeries, for the package panel.
	 */
	private void setPackage() {
		if (_packagePanel.isShown()) {
			_packagePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			_packagePanel.setVisibility(View.GONE);
			_packageArrow.setBackgroundResource(R.drawable.arrow);
			_packageHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			_packageHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			_packageArrow.setBackgroundResource(R.drawable.arrow_down);
			_packagePanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			_packagePanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same toggle as setSeries, for the RAM panel.
	 */
	private void setRAM() {
		if (ramPanel.isShown()) {
			ramPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			ramPanel.setVisibility(View.GONE);
			ramArrow.setBackgroundResource(R.drawable.arrow);
			ramHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			ramHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			ramArrow.setBackgroundResource(R.drawable.arrow_down);
			ramPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			ramPanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same toggle as setSeries, for the frequency panel.
	 */
	private void setFrequency() {
		if (frequencyPanel.isShown()) {
			frequencyPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up));
			frequencyPanel.setVisibility(View.GONE);
			frequencyArrow.setBackgroundResource(R.drawable.arrow);
			frequencyHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			frequencyHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			frequencyArrow.setBackgroundResource(R.drawable.arrow_down);
			frequencyPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down));
			frequencyPanel.setVisibility(View.VISIBLE);
		}

	}

}
