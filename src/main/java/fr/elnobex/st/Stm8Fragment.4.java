package fr.elnobex.st;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;

import java.util.ArrayList;

/**
 * STM8 selection fragment: RAM, frequency and temperature range controls, the EEPROM
 * data checkbox panel, and their header labels.
 */
public class Stm8Fragment extends Fragment {
    private View rootView;

    // references
    private Context mContext;

	// RAM SECTION

	private TextView ramSeekBarTV;
	/**
	 * Two-thumb bar whose tick positions are indices into _ramRangeList.
	 */
	private RangeBar ramMemorySeekBar;
	private TextView ramselectedTV;
	/**
	 * RAM values in ascending tick order. The first and last entries label the bar's ends.
	 */
	private ArrayList<Integer> _ramRangeList;

	// EEPROM Data
	/* Expandable Views */
	private RelativeLayout eEPROMMemoryHeader;
	private LinearLayout eEPROMMemoryPanel;
	private ArrayList<String> dataEpromList;
	private ImageView eEPROMMemoryArrow;
	private TextView ePROMselectedTV;

	// frequency
	private TextView frequencySeekBarTV;
	private RangeBar frequencySeekBar;
	private TextView frequencyselectedTV;
	/**
	 * Frequency values in ascending tick order, indexed by the bar's thumbs.
	 */
	private ArrayList<Integer> _frequencyRangeList;

	// temperature
	private TextView temperatureSeekBarTV;
	private SeekBar temperatureSeekBar;
	/**
	 * Filtered in place to positive values when the temperature bar is set up.
	 */
	private ArrayList<Integer> _temperatureRangeList;
	/**
	 * Holds the current selections. -9999 in any bound means none chosen.
	 */
	private STM8Choices sTM8Choices;
	/**
	 * Reused between searches and cleared in place when no temperature can be applied.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

    // RAM SECTION

    private void setRAMSeekBar() {
        // Sets up the RAM range bar from _ramRangeList, restoring the saved bounds when they are
        // present in the list.
        if (_ramRangeList.size() > 1) {
            ramMemorySeekBar.setEnabled(true);

            int ram_min = Integer.valueOf(_ramRangeList.get(0));
            int ram_max = Integer.valueOf(_ramRangeList.get(_ramRangeList.size() - 1));

            int minValue = 0;
            int maxValue = _ramRangeList.size() - 1;

            // minimum value
            if (_ramRangeList.contains(sTM8Choices.getCurrentMinRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {

                    // Thumb positions are indices into the list, not RAM values. A saved bound
                    // that is not in the list leaves the full-range default. Example: list [1, 2,
                    // 4, 8], saved min 2 and max 16 gives thumbs (1, 3).
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMinRam()) {
                        minValue = i;
                        break;
                    }
                }

            }

            // maximum value
            if (_ramRangeList.contains(sTM8Choices.getCurrentMaxRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxRam()) {
                        maxValue = i;
                        break;
                    }
                }
            }

            // -9999 means no range was chosen. In that case the label shows the list's own
            // endpoints instead of the saved bounds.
            int min_value = sTM8Choices.getCurrentMinRam() != -9999 ? sTM8Choices
                    .getCurrentMinRam() : ram_min;
            int max_value = sTM8Choices.getCurrentMaxRam() != -9999 ? sTM8Choices
                    .getCurrentMaxRam() : ram_max;

            TextView ramSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView ramSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);

            ramSeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + ram_min);
            ramSeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + ram_max);
            ramMemorySeekBar.setTickCount(_ramRangeList.size());
            ramMemorySeekBar.setThumbIndices(minValue, maxValue);
            ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)
                    + " "
                    + min_value
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + max_value
                    + " "
                    + mContext.getResources().getString(R.string.kb));
            ramMemorySeekBar
                    .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                        // Fires on every tick while dragging and only refreshes the label. The
                        // stored choices and the search wait for ACTION_UP, so no search runs per
                        // tick.
                        @Override
                        public void onIndexChangeListener(RangeBar rangeBar,
                                                          int leftThumbIndex, int rightThumbIndex) {

                            ramSeekBarTV.setText(mContext.getResources().getString(
                                    R.string.from)
                                    + " "
                                    + _ramRangeList.get(leftThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.to)
                                    + " "
                                    + _ramRangeList.get(rightThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.kb));

                        }
                    });
            ramMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the release commits a choice. The event is first passed to the bar so
                    // its thumb indices reflect where the finger lifted, then they are read back.
                    // Returning true stops the bar from handling the same ACTION_UP a second time;
                    // every other action returns false, so the bar's own drag handling runs.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ramMemorySeekBar.onTouchEvent(event);

                        sTM8Choices.setCurrentMinRam(_ramRangeList
                                .get(ramMemorySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxRam(_ramRangeList
                                .get(ramMemorySeekBar.getRightIndex()));

                        updateFieldsWhenRAMIsSeelcted();
                        getSearchedResults();

                        return true;
                    } else {
                        return false;
                    }

                }
            });
        } else {

            int ram_min_notCustmized = Integer.valueOf(_ramRangeList.get(0));
            int ram_max_notCustmized = Integer.valueOf(_ramRangeList.get(0));

            // With a single value there is nothing to choose, so the choices are reset to -9999
            // and the bar is disabled. The list must still hold at least one element, because
            // get(0) above reads it.
            sTM8Choices.setCurrentMinRam(-9999);
            sTM8Choices.setCurrentMaxRam(-9999);
            ramMemorySeekBar.setEnabled(false);
            ramSeekBarTV.setText("");

            TextView ramSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView ramSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);

            ramSeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + ram_min_notCustmized);
            ramSeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + ram_max_notCustmized);
        }
    }

    /**
     * Shows the text as given. Callers pass it through getRamSelctedValueInHeader to blank it when
     * no range is set.
     */
    private void setRamSelctedValueInHeader(String value) {
        ramselectedTV.setText(value);
    }

    private String getRamSelctedValueInHeader(String value) {
        String valueToDisplay = value;
        // If either bound is -9999, the header shows nothing instead of the given text.
        if (sTM8Choices.getCurrentMinRam() == -9999
                || sTM8Choices.getCurrentMaxRam() == -9999) {
            valueToDisplay = "";
        }
        return valueToDisplay;
    }

    // EEPROM TYPE

    private void setDataEPRAMDynamicViews() {
        // Rows are rebuilt from scratch on each call. Clearing first keeps repeated calls from
        // stacking duplicate rows.
        eEPROMMemoryPanel.removeAllViews();
        // Read once, only to set the initial check state. The listeners fetch the list again on
        // each click, so they see changes made after this point.
        final ArrayList<String> currentDataEprom = sTM8Choices.getCurrentDataEprom();

        try {
            if (dataEpromList.size() > 0) {
                eEPROMMemoryHeader.setEnabled(true);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(1.0f);

                for (int i = 0; i < dataEpromList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View stm8SeiesItemView = inflater.inflate(
                            R.layout.stm_item_checkbox, null);

                    TextView stm8_eeprom_itemtextTV = (TextView) stm8SeiesItemView
                            .findViewById(R.id.check_item_textView);
                    final CheckBox stm8EEPROMItemRadoi = (CheckBox) stm8SeiesItemView
                            .findViewById(R.id.check_item_checkBox);
                    // The item text is kept in the tag and used as the key when adding it to or
                    // removing it from the chosen list.
                    stm8SeiesItemView.setTag(dataEpromList.get(i));
                    stm8EEPROMItemRadoi.setTag(dataEpromList.get(i));
                    stm8_eeprom_itemtextTV.setText(dataEpromList.get(i));
                    if (currentDataEprom.contains(dataEpromList.get(i))) {
                        stm8EEPROMItemRadoi.setChecked(true);
                    } else {
                        stm8EEPROMItemRadoi.setChecked(false);
                    }

                    eEPROMMemoryPanel.addView(stm8SeiesItemView);
                    // The row and its checkbox carry the same toggle, so a tap on either one
                    // changes the choice once. The list decides the new state, and setChecked then
                    // overrides the checkbox's own toggle so the two stay in step.
                    stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (sTM8Choices.getCurrentDataEprom().contains(
                                    stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }
                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });
                    stm8EEPROMItemRadoi.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (sTM8Choices.getCurrentDataEprom().contains(
                                    stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(
                                        stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }
                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });
                }
            } else {
                // With no EEPROM options, the panel is collapsed, the header is disabled and its
                // parent is drawn at half opacity.
                eEPROMMemoryPanel.setVisibility(View.GONE);
                eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
                eEPROMMemoryHeader.setBackgroundColor(Color
                        .parseColor("#EBEBEB"));
                eEPROMMemoryHeader.setEnabled(false);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataEPROMSeelctedValueInHeader(String value) {
        ePROMselectedTV.setText(value);
    }
    // ---------------------------------------------------------------------------------------------------------

    // FREQUENCE SECTION

    private void setFrequencySeekBar() {
        // Sets up the frequency range bar the same way as the RAM bar, with MHz labels.
        if (_frequencyRangeList.size() > 1) {
            frequencySeekBar.setEnabled(true);

            int freequency_min = Integer.valueOf(_frequencyRangeList.get(0));
            int freequency_max = Integer.valueOf(_frequencyRangeList.get(_frequencyRangeList
                    .size() - 1));

            int minValue = 0;
            int maxValue = _frequencyRangeList.size() - 1;

            // minimum value
            if (_frequencyRangeList.contains(sTM8Choices.getCurrentMinFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {

                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices.getCurrentMinFrequency()) {
                        minValue = i;
                        break;
                    }
                }

            }

            // maximum value
            if (_frequencyRangeList.contains(sTM8Choices.getCurrentMaxFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxFrequency()) {
                        maxValue = i;
                        break;
                    }
                }
            }

            // -9999 means no frequency range was chosen, so the label falls back to the list's
            // endpoints.
            int min_value = sTM8Choices.getCurrentMinFrequency() != -9999 ? sTM8Choices
                    .getCurrentMinFrequency() : freequency_min;
            int max_value = sTM8Choices.getCurrentMaxFrequency() != -9999 ? sTM8Choices
                    .getCurrentMaxFrequency() : freequency_max;

            TextView frequencySeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView frequencySeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);

            frequencySeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + freequency_min);
            frequencySeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + freequency_max);
            frequencySeekBar.setTickCount(_frequencyRangeList.size());
            frequencySeekBar.setThumbIndices(minValue, maxValue);
            frequencySeekBarTV.setText(mContext.getResources().getString(R.string.from)
                    + " "
                    + min_value
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + max_value
                    + " "
                    + mContext.getResources().getString(R.string.mhz));
            frequencySeekBar
                    .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                        @Override
                        public void onIndexChangeListener(RangeBar rangeBar,
                                                          int leftThumbIndex, int rightThumbIndex) {

                            frequencySeekBarTV.setText(mContext.getResources().getString(
                                    R.string.from)
                                    + " "
                                    + _frequencyRangeList.get(leftThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.to)
                                    + " "
                                    + _frequencyRangeList.get(rightThumbIndex)
                                    + " "
                                    + mContext.getResources()
                                    .getString(R.string.mhz));

                        }
                    });
            frequencySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // As with RAM, the event is forwarded on release before the thumb indices are
                    // read. Returning true keeps the bar from processing ACTION_UP twice.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        frequencySeekBar.onTouchEvent(event);

                        sTM8Choices.setCurrentMinFrequency(_frequencyRangeList
                                .get(frequencySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxFrequency(_frequencyRangeList
                                .get(frequencySeekBar.getRightIndex()));

                        updateFieldsWhenFrequencyIsSeelcted();
                        getSearchedResults();

                        return true;
                    } else {
                        return false;
                    }

                }
            });
        } else {

            int freequency_min_notCustmized = Integer
                    .valueOf(_frequencyRangeList.get(0));
            int freequency_max_notCustmized = Integer
                    .valueOf(_frequencyRangeList.get(0));

            // A single frequency leaves nothing to choose, so the choices are reset to -9999 and
            // the bar is disabled. At least one element is required by get(0).
            sTM8Choices.setCurrentMinFrequency(-9999);
            sTM8Choices.setCurrentMaxFrequency(-9999);
            frequencySeekBar.setEnabled(false);
            frequencySeekBarTV.setText("");

            TextView freequencySeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView freequencySeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);

            freequencySeekBar_minvalueTV.setText(mContext.getResources().getString(
                    R.string.min)
                    + freequency_min_notCustmized);
            freequencySeekBar_maxvalueTV.setText(mContext.getResources().getString(
                    R.string.max)
                    + freequency_max_notCustmized);
        }
    }

    private void setFrequencySelctedValueInHeader(String value) {
        frequencyselectedTV.setText(value);
    }

    private String getFrequencySelctedValueInHeader(String value) {
        String valueToDisplay = value;
        // An unset bound on either side blanks the header text.
        if (sTM8Choices.getCurrentMinFrequency() == -9999
                || sTM8Choices.getCurrentMaxFrequency() == -9999) {
            valueToDisplay = "";
        }
        return valueToDisplay;
    }
    // ---------------------------------------------------------------------------------------------------------

    // TEMPRATURE SECTION

    private void setTemperatureSeekBar() {
        // Positive temperatures only: the full list is copied to _temperatureDup, then the field
        // is refilled with values above zero, so zero is dropped too. Example: [-40, 25, 85, 105]
        // becomes [25, 85, 105], while _temperatureDup keeps -40. The field itself is overwritten,
        // so a later call without reloading it sees only positive values, and the "from" label
        // then starts at the first positive value.
        if (_temperatureRangeList.size() > 1) {
            final ArrayList<Integer> _temperatureDup = new ArrayList<Integer>();
            _temperatureDup.addAll(_temperatureRangeList);

            _temperatureRangeList.clear();

            // keep only the positive temperatures
            for (int i = 0; i < _temperatureDup.size(); i++) {
                if (_temperatureDup.get(i) > 0) {

                    _temperatureRangeList.add(_temperatureDup.get(i));
                }
            }

            Log.d(_temperatureRangeList + "", _temperatureDup + "");

            if (_temperatureRangeList.size() > 1) {
                temperatureSeekBar.setEnabled(true);

                int temperature_min = Integer.valueOf(_temperatureRangeList.get(0));
                // The single thumb's progress is an index into the filtered list, 0 to size - 1.
                // This must run before setProgress below, or the progress would be clamped to the
                // bar's previous maximum.
                temperatureSeekBar.setMax(_temperatureRangeList.size() - 1);
                int temperature_max = Integer.valueOf(_temperatureRangeList
                        .get(_temperatureRangeList.size() - 1));

                int maxValue = _temperatureRangeList.size() - 1;

                // minimum value
                if (_temperatureRangeList.contains(sTM8Choices.getCurrentMinTemp())) {
                    for (int i = 0; i < _temperatureRangeList.size(); i++) {

                        if (_temperatureRangeList.get(i).intValue() == sTM8Choices
                                .getCurrentMinTemp()) {
                            break;
                        }
                    }

                }

                // maximum value
                if (_temperatureRangeList.contains(sTM8Choices.getCurrentMaxTemp())) {
                    for (int i = 0; i < _temperatureRangeList.size(); i++) {
                        if (_temperatureRangeList.get(i).intValue() == sTM8Choices
                                .getCurrentMaxTemp()) {
                            maxValue = i;
                            break;
                        }
                    }
                } else {
                    // A saved maximum that is not among the filtered values puts the thumb at
                    // index 0, the lowest positive temperature.
                    maxValue = 0;
                }

                int min_value = sTM8Choices.getCurrentMinTemp() != -9999 ? sTM8Choices
                        .getCurrentMinTemp() : -9999;
                int max_value = sTM8Choices.getCurrentMaxTemp() != -9999 ? sTM8Choices
                        .getCurrentMaxTemp() : temperature_min;

                TextView frequencySeekBar_minvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_min_value);
                TextView frequencySeekBar_maxvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_max_value);

                frequencySeekBar_minvalueTV.setText(mContext.getResources()
                        .getString(R.string.min) + temperature_min);
                frequencySeekBar_maxvalueTV.setText(mContext.getResources()
                        .getString(R.string.max) + temperature_max);

                // The thumb goes to the saved maximum's index, or to the last index when no saved
                // maximum was looked up.
                temperatureSeekBar.setProgress(maxValue);

                // The "from" label uses the first unfiltered value (-40 in the example above), not
                // the first entry the bar can select.
                temperatureSeekBarTV.setText(mContext.getResources().getString(
                        R.string.from)
                        + " "
                        + _temperatureDup.get(0)
                        + " "
                        + mContext.getResources().getString(R.string.to)
                        + " "
                        + max_value
                        + " "
                        + mContext.getResources()
                        .getString(R.string.temperature_unit));

                temperatureSeekBar
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,
                                                          int progress, boolean fromUser) {
                                // progress indexes the filtered list; the lower end of the label
                                // stays the first unfiltered value.
                                temperatureSeekBarTV
                                        .setText(mContext.getResources().getString(
                                                R.string.from)
                                                + " "
                                                + _temperatureDup.get(0)
                                                + " "
                                                + mContext.getResources().getString(
                                                R.string.to)
                                                + " "
                                                + _temperatureRangeList.get(progress)
                                                + " "
                                                + mContext.getResources().getString(
                                                R.string.temperature_unit));
                            }
                        });
                temperatureSeekBar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            temperatureSeekBar.onTouchEvent(event);
                            // Progress is bounded by setMax, so this normally holds. Otherwise the
                            // results are emptied and the count is set to zero without touching
                            // the saved choices.
                            if (temperatureSeekBar.getProgress() < _temperatureRangeList
                                    .size()) {
                                // On release the lower bound is always the first filtered value;
                                // only the upper bound follows the thumb.
                                sTM8Choices.setCurrentMinTemp(_temperatureRangeList
                                        .get(0));
                                sTM8Choices
                                        .setCurrentMaxTemp(_temperatureRangeList
                                                .get(temperatureSeekBar.getProgress()));

                                updateFieldsWhentemperatureIsSeelcted();

                                getSearchedResults();
                            } else {
                                resultMCUList.clear();
                                setResult(resultMCUList.size());
                            }

                            return true;
                        } else {
                            return false;
                        }

                    }
                });
            } else {

                // After filtering, zero or one positive value remains. The labels show 0 when none
                // is left, and the choice is reset to -9999.
                int temperature_min = 0;
                int temperature_max = 0;

                if (_temperatureRangeList.size() > 0) {
                    temperature_min = Integer.valueOf(_temperatureRangeList.get(0));
                    temperature_max = Integer.valueOf(_temperatureRangeList.get(0));
                }

                sTM8Choices.setCurrentMinTemp(-9999);
                sTM8Choices.setCurrentMaxTemp(-9999);
                temperatureSeekBar.setEnabled(false);
                temperatureSeekBarTV.setText("");

                TextView temperatureSeekBar_minvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_min_value);
                TextView temperatureSeekBar_maxvalueTV = (TextView) rootView
                        .findViewById(R.id.stm8_temperature_seek_max_value);

                temperatureSeekBar_minvalueTV.setText(mContext.getResources()
                        .getString(R.string.min) + temperature_min);
                temperatureSeekBar_maxvalueTV.setText(mContext.getResources()
                        .getString(R.string.max) + temperature_max);
            }
        } else {

            // With one value or none before filtering, get(0) requires at least one element. The
            // temperature choice is reset to -9999.
            int temperature_min_notCustmized = Integer
                    .valueOf(_temperatureRangeList.get(0));
            int temperature_max_notCustmized = Integer
                    .valueOf(_temperatureRangeList.get(0));

            sTM8Choices.setCurrentMinTemp(-9999);
            sTM8Choices.setCurrentMaxTemp(-9999);
            temperatureSeekBar.setEnabled(false);
            temperatureSeekBarTV.setText("");

            TextView temperatureSeekBar_minvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_temperature_seek_min_value);
            TextView temperatureSeekBar_maxvalueTV = (TextView) rootView
                    .findViewById(R.id.stm8_temperature_seek_max_value);

            temperatureSeekBar_minvalueTV.setText(mContext.getResources()
                    .getString(R.string.min) + temperature_min_notCustmized);
            temperatureSeekBar_maxvalueTV.setText(mContext.getResources()
                    .getString(R.string.max) + temperature_max_notCustmized);
        }

    }

    // ---------------------------------------------------------------------------------------------------------
}
