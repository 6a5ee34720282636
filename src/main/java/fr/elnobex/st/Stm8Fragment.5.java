package fr.elnobex.st;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Screen for filtering STM8 parts. Each criterion sits in a panel that collapses under its header,
 * I/O and price use two-thumb range bars, and the match count appears in a result panel.
 */
public class Stm8Fragment extends Fragment {

	/* ================================= Attributes related to class itself ============================================== */

	private View rootView;
	/**
	 * Told when the result panel has been shown.
	 */
	private OnDataLoadCompleListener loadDataListener;
	private DBmethods dbMethods;
	/**
	 * Holds the current filter bounds. -9999 for I/O and temperature, or -9999.0 for price, means
	 * no bound is chosen.
	 */
	private STM8Choices sTM8Choices;
	private Context mContext;

	/* ================================== Attributes related to UI =============================================== */

	private LinearLayout seriesPanel;
	private RelativeLayout seriesHeader;
	private ImageView seriesArrow;

	private LinearLayout ramPanel;
	private RelativeLayout ramHeader;
	private ImageView ramArrow;

	private LinearLayout frequencyPanel;
	private RelativeLayout frequencyHeader;
	private ImageView frequencyArrow;

	private LinearLayout flashMemoryPanel;
	private RelativeLayout flashMemoryHeader;
	private ImageView flashMemoryArrow;

	private LinearLayout eEPROMMemoryPanel;
	private RelativeLayout eEPROMMemoryHeader;
	private ImageView eEPROMMemoryArrow;

	private LinearLayout temperaturePanel;
	private RelativeLayout temperatureHeader;
	private ImageView temperatureArrow;

	private LinearLayout ioPanel;
	private RelativeLayout ioHeader;
	private ImageView ioArrow;

	private LinearLayout pricePanel;
	private RelativeLayout priceHeader;
	private ImageView priceArrow;

	private LinearLayout _packagePanel;
	private RelativeLayout _packageHeader;
	private ImageView _packageArrow;

	private LinearLayout resultPanel;

	private RangeBar ioSeekBar;
	private TextView ioSeekBarTV;
	private RangeBar priceSeekBar;
	private TextView priceSeekBarTV;

	private TextView temperatureselectedTV;
	private TextView ioselectedTV;
	private TextView priceselectedTV;

	private TextView resultTV;

	/* ======================================== Attributes related to LOGIC =============================================== */

	private ArrayList<Integer> _ioRangeList; // Range data source for the I/O seek bar
	/**
	 * Tick values for the price bar, ordered the same way as the I/O list.
	 */
	private ArrayList<Double> _priceRangeList; // Range data source for the price seek bar

	/* =========================================== Initialization ============================================ */

	private void setIOSeekBar() {

		// A range bar needs at least two ticks, so a list with one entry leaves the bar disabled
		// and the I/O filter cleared.
		if (_ioRangeList.size() > 1) {

			ioSeekBar.setEnabled(true);

			int _ioMinValue = _ioRangeList.get(0);
			int _ioMaxValue = _ioRangeList.get(_ioRangeList.size() - 1);

			int _ioMinThumbIndex = 0;
			int _ioMaxThumbIndex = _ioRangeList.size() - 1;

			// Thumbs default to the two ends and move only to stored bounds that are ticks in the
			// list. For example, with ticks [8, 16, 32], a stored min of 16 and a max of -9999,
			// the thumbs land on indices 1 and 2.
			if (_ioRangeList.contains(sTM8Choices.getCurrentMinIO())) {
				for (int i = 0; i < _ioRangeList.size(); i++) {
					if (_ioRangeList.get(i).intValue() == sTM8Choices.getCurrentMinIO()) {
						_ioMinThumbIndex = i;
						break;
					}
				}
			}
			if (_ioRangeList.contains(sTM8Choices.getCurrentMaxIO())) {
				for (int i = 0; i < _ioRangeList.size(); i++) {
					if (_ioRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxIO()) {
						_ioMaxThumbIndex = i;
						break;
					}
				}
			}

			int _ioMinSelectedValue = _ioMinValue;
			int _ioMaxSelectedValue = _ioMaxValue;

			// -9999 marks an unset bound. The label falls back to the list ends for an unset
			// bound, so the example above reads "from 16 to 32".
			if (sTM8Choices.getCurrentMinIO() != -9999) {
				_ioMinSelectedValue = sTM8Choices.getCurrentMinIO();
			}

			if (sTM8Choices.getCurrentMaxIO() != -9999) {
				_ioMaxSelectedValue = sTM8Choices.getCurrentMaxIO();
			}

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _ioMinValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _ioMaxValue);

			ioSeekBar.setTickCount(_ioRangeList.size());
			ioSeekBar.setThumbIndices(_ioMinThumbIndex, _ioMaxThumbIndex);

			ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _ioMinSelectedValue + " "
					+ mContext.getResources().getString(R.string.to) + " " + _ioMaxSelectedValue + " ");

			// This runs while the thumbs are dragged and only refreshes the label. The choice is
			// stored and the search rerun only when the finger lifts.
			ioSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

					ioSeekBarTV
							.setText(mContext.getResources().getString(R.string.from)
									+ " "
									+ _ioRangeList.get(leftThumbIndex)
									+ " "
									+ mContext.getResources().getString(R.string.to)
									+ " "
									+ _ioRangeList.get(rightThumbIndex)
									+ " ");
				}

			});

			// Commit the selected range and refresh the search once the thumb is released
			ioSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					// Returning true consumes the event, so the bar would never see the release on
					// its own. It is forwarded first so that getLeftIndex and getRightIndex hold
					// the final thumb positions before they are read.
					case MotionEvent.ACTION_UP:
						// Pass the event to the bar itself
						ioSeekBar.onTouchEvent(event);
						sTM8Choices.setCurrentMinIO(_ioRangeList.get(ioSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxIO(_ioRangeList.get(ioSeekBar.getRightIndex()));

						updateFieldsWhenIOIsSeelcted();
						getSearchedResults();

						// Consume the event
						return true;
					}

					// Every other action returns false so the bar handles the drag itself.
					return false;
				}
			});

		}
		else {

			// The single entry is shown as both min and max, and the stored bounds are reset to
			// -9999 so no I/O filter is applied.
			int _ioMinSelectedValue = _ioRangeList.get(0);
			int _ioMaxSelectedValue = _ioRangeList.get(0);

			sTM8Choices.setCurrentMinIO(-9999);
			sTM8Choices.setCurrentMaxIO(-9999);

			ioSeekBar.setEnabled(false);
			ioSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_io_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _ioMinSelectedValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _ioMaxSelectedValue);

		}

	}

	// Set the selected I/O range in header
	private void setIOSelctedValueInHeader(String selectedIO) {
		ioselectedTV.setText(selectedIO);

	}

	// Returns the given text only when an I/O range is selected, an empty string otherwise
	private String getIOSelctedValueInHeader(String selectedIO) {

		// Both bounds must be set for the header to show the range. One set bound alone still
		// yields an empty string.
		if (sTM8Choices.getCurrentMinIO() != -9999 && sTM8Choices.getCurrentMaxIO() != -9999) {
			return selectedIO;
		}
		else {
			return "";
		}
	}

	private void setPriceSeekBar() {
		if (_priceRangeList.size() > 1) {

			priceSeekBar.setEnabled(true);

			double _priceMinValue = _priceRangeList.get(0);
			double _priceMaxValue = _priceRangeList.get(_priceRangeList.size() - 1);

			int _priceMinThumbIndex = 0;
			int _priceMaxThumbIndex = _priceRangeList.size() - 1;

			// contains uses Double.equals while the loop uses ==. Both match only a stored price
			// that equals a tick exactly.
			if (_priceRangeList.contains(sTM8Choices.getCurrentMinPrice())) {
				for (int i = 0; i < _priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == sTM8Choices.getCurrentMinPrice()) {
						_priceMinThumbIndex = i;
						break;
					}
				}
			}
			if (_priceRangeList.contains(sTM8Choices.getCurrentMaxPrice())) {
				for (int i = 0; i < _priceRangeList.size(); i++) {
					if (_priceRangeList.get(i).doubleValue() == sTM8Choices.getCurrentMaxPrice()) {
						_priceMaxThumbIndex = i;
						break;
					}
				}
			}

			double _priceMinSelectedValue = _priceMinValue;
			double _priceMaxSelectedValue = _priceMaxValue;

			// -9999.0 marks an unset price bound, mirroring -9999 for I/O.
			if (sTM8Choices.getCurrentMinPrice() != -9999.0) {
				_priceMinSelectedValue = sTM8Choices.getCurrentMinPrice();
			}

			if (sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				_priceMaxSelectedValue = sTM8Choices.getCurrentMaxPrice();
			}

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _priceMinValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _priceMaxValue);

			priceSeekBar.setTickCount(_priceRangeList.size());
			priceSeekBar.setThumbIndices(_priceMinThumbIndex, _priceMaxThumbIndex);

			priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _priceMinSelectedValue + " "
					+ mContext.getResources().getString(R.string.to) + " " + _priceMaxSelectedValue + " "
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

			// Commit the selected range and refresh the search once the thumb is released
			priceSeekBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_UP:
						// Pass the event to the bar itself
						priceSeekBar.onTouchEvent(event);
						// When both thumbs sit on the same tick, min and max are both set to the
						// highest public_price of the STM8 family rather than to that tick.
						if (priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
							try {
								sTM8Choices
										.setCurrentMinPrice(dbMethods
												.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));

								sTM8Choices
										.setCurrentMaxPrice(dbMethods
												.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
						else {
							// Thumb indices map back to prices through the same list that set the
							// tick count, so both stay in range.
							sTM8Choices.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
							sTM8Choices.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
						}

						updateFieldsWhenPriceIsSeelcted();
						getSearchedResults();

						// Consume the event
						return true;
					}

					return false;
				}
			});
		}
		else if (_priceRangeList.size() == 1) {

			double _priceMinSelectedValue = _priceRangeList.get(0);
			double _priceMaxSelectedValue = _priceRangeList.get(0);

			sTM8Choices.setCurrentMinPrice(-9999.0);
			sTM8Choices.setCurrentMaxPrice(-9999.0);

			priceSeekBar.setEnabled(false);
			priceSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + _priceMinSelectedValue);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + _priceMaxSelectedValue);

		}
		else {

			// With no prices at all, the labels show 0.0 and the filter is cleared.
			sTM8Choices.setCurrentMinPrice(-9999.0);
			sTM8Choices.setCurrentMaxPrice(-9999.0);

			priceSeekBar.setEnabled(false);
			priceSeekBarTV.setText("");

			TextView tv_min_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_min_value);
			TextView tv_max_seekbar = (TextView) rootView.findViewById(R.id.stm8_public_price_seek_max_value);

			tv_min_seekbar.setText(mContext.getResources().getString(R.string.min) + 0.0);
			tv_max_seekbar.setText(mContext.getResources().getString(R.string.max) + 0.0);
		}

	}

	// Set the selected price range in header
	private void setPriceSelctedValueInHeader(String selectedPrice) {
		priceselectedTV.setText(selectedPrice);

	}

	// Returns the given text only when a price range is selected, an empty string otherwise
	private String getPriceSelctedValueInHeader(String selectedPrice) {

		// Like the I/O header, this shows text only when both price bounds differ from -9999.0.
		if (sTM8Choices.getCurrentMinPrice() != -9999.0 && sTM8Choices.getCurrentMaxPrice() != -9999.0) {
			return selectedPrice;
		}
		else {
			return "";
		}
	}

	/* ============================================ Helper methods =================================================== */

	private void setSeries() {
		// isShown is also false when an ancestor is hidden, so in that case this expands the
		// panel. The header colour and arrow mark the collapsed and expanded states; the other
		// panel toggles below follow the same pattern.
		if (seriesPanel.isShown()) {

			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			seriesPanel.startAnimation(slide_up);
			seriesPanel.setVisibility(View.GONE);

		}
		else {

			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			seriesPanel.startAnimation(slide_down);
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}

	private void setPackage() {
		if (_packagePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			_packagePanel.startAnimation(slide_up);
			_packagePanel.setVisibility(View.GONE);

			_packageArrow.setBackgroundResource(R.drawable.arrow);
			_packageHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			_packageHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			_packageArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			_packagePanel.startAnimation(slide_down);
			_packagePanel.setVisibility(View.VISIBLE);
		}
	}

	private void setRAM() {
		if (ramPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			ramPanel.startAnimation(slide_up);
			ramPanel.setVisibility(View.GONE);

			ramArrow.setBackgroundResource(R.drawable.arrow);
			ramHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			ramHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			ramArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			ramPanel.startAnimation(slide_down);
			ramPanel.setVisibility(View.VISIBLE);
		}
	}

	private void setFrequency() {
		if (frequencyPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			frequencyPanel.startAnimation(slide_up);
			frequencyPanel.setVisibility(View.GONE);

			frequencyArrow.setBackgroundResource(R.drawable.arrow);
			frequencyHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			frequencyHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			frequencyArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			frequencyPanel.startAnimation(slide_down);
			frequencyPanel.setVisibility(View.VISIBLE);
		}

	}

	private void setFlashMemory() {
		if (flashMemoryPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			flashMemoryPanel.startAnimation(slide_up);
			flashMemoryPanel.setVisibility(View.GONE);

			flashMemoryArrow.setBackgroundResource(R.drawable.arrow);
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			flashMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			flashMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			flashMemoryPanel.startAnimation(slide_down);
			flashMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	private void setEEPROMMemory() {
		if (eEPROMMemoryPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			eEPROMMemoryPanel.startAnimation(slide_up);
			eEPROMMemoryPanel.setVisibility(View.GONE);

			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			eEPROMMemoryPanel.startAnimation(slide_down);
			eEPROMMemoryPanel.setVisibility(View.VISIBLE);
		}
	}

	private void setTemperature() {
		if (temperaturePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			temperaturePanel.startAnimation(slide_up);
			temperaturePanel.setVisibility(View.GONE);

			temperatureArrow.setBackgroundResource(R.drawable.arrow);
			temperatureHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			temperatureHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			temperatureArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
			temperaturePanel.startAnimation(slide_down);
			temperaturePanel.setVisibility(View.VISIBLE);
		}
	}

	// Set the selected Temperature range in header
	private void setTemperatureSelctedValueInHeader(String selectedTemperature) {
		temperatureselectedTV.setText(selectedTemperature);

	}

	// Returns the given text only when a temperature range is selected, an empty string otherwise
	private String getTemperatureSelctedValueInHeader(String selectedTemperature) {

		// Temperature uses the same -9999 sentinel as I/O. The header stays empty unless both
		// bounds are set.
		if (sTM8Choices.getCurrentMinTemp() != -9999 && sTM8Choices.getCurrentMaxTemp() != -9999) {
			return selectedTemperature;
		}
		else {
			return "";
		}
	}

	private void setIO() {
		if (ioPanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			ioPanel.startAnimation(slide_up);
			ioPanel.setVisibility(View.GONE);

			ioArrow.setBackgroundResource(R.drawable.arrow);
			ioHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			ioHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			ioArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

			ioPanel.startAnimation(slide_down);
			ioPanel.setVisibility(View.VISIBLE);

		}
	}

	private void setPrice() {
		if (pricePanel.isShown()) {

			Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
			pricePanel.startAnimation(slide_up);
			pricePanel.setVisibility(View.GONE);

			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));

		}
		else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));

			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			Animation slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

			pricePanel.startAnimation(slide_down);
			pricePanel.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Slides the result panel in and notifies the host that loading finished. Any exception here,
	 * including from the listener call, is dropped silently.
	 */
	private void showResult() {
		try {
			Animation toast_enter = AnimationUtils.loadAnimation(getActivity(), R.anim.toast_enter);
			resultPanel.startAnimation(toast_enter);
			resultPanel.setVisibility(View.VISIBLE);

			loadDataListener.onLoadSuccess();

		}

		catch (Exception e) {

		}
	}

	/**
	 * Hides the progress bar and writes the match count into the result text.
	 */
	private void setResult(int count) {

		try {
			// The post defers hiding the progress bar to the looper of the calling thread, so it
			// disappears after the text below is set. new Handler() throws on a thread without a
			// Looper; the catch keeps the count from being lost in that case.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
				}
			});

		}
		catch (Exception e) {

			e.printStackTrace();

		}

		// For example, a count of 12 gives the see_the string, then " 12 ", then the result_s
		// string.
		String resultString = getActivity().getResources().getString(R.string.see_the) + " " + count + " "
				+ getActivity().getResources().getString(R.string.result_s);

		resultTV.setText(resultString);
	}

}
