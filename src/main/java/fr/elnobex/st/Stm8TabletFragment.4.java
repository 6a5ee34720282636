package fr.elnobex.st;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.STM8Choices;

import java.util.ArrayList;

/**
 * Tablet filter panel for STM8 choices: a RAM range bar, a frequency range bar and a data EEPROM
 * checklist. Every user change is written into sTM8Choices before the dependent fields and search
 * results are refreshed.
 */
public class Stm8TabletFragment extends Fragment {

    private Context mContext;

    private View rootView;

    /**
     * Holds the current selection. A min or max of -9999 is treated throughout as "no bound
     * stored", and the range bar code falls back to the list endpoints.
     */
    private STM8Choices sTM8Choices;

    /**
     * Both range lists are read by tick index, so tick i of a bar shows element i of its list.
     * They are expected in ascending order, since element 0 is shown as the min and the last
     * element as the max.
     */
    private ArrayList<Integer> _ramRangeList;
    private ArrayList<Integer> _frequencyRangeList;

    private RangeBar ramMemorySeekBar;

    private RangeBar frequencySeekBar;

    private TextView ramSeekBarTV;

    private TextView ramselectedTV;

    private TextView frequencyselectedTV;

    private ImageView eEPROMMemoryArrow;

    private LinearLayout eEPROMMemoryPanel;

    private RelativeLayout eEPROMMemoryHeader;

    private ArrayList<String> dataEpromList;

    private TextView frequencySeekBarTV;

    private TextView ePROMselectedTV;


    /**
     * Configures the RAM bar from _ramRangeList. A bar needs at least two values. With one value
     * or none, the bar is disabled and the stored RAM bounds are cleared to -9999.
     */
    private void setRAMSeekBar() {

        if (_ramRangeList.size() > 1) {
            ramMemorySeekBar.setEnabled(true);
            int minRamValue = 0;
            int maxRamValue = 0;
            int minRAM = _ramRangeList.get(0);
            int maxRAM = _ramRangeList.get(_ramRangeList.size() - 1);
            // Without a matching stored value, the thumbs default to the full range, from index 0
            // to the last index.
            int leftThumbIndex = 0;
            int rightThumbIndex = _ramRangeList.size() - 1;
            // A stored min that is not in the list leaves the left thumb at 0. The text below
            // still shows the stored value, not the list value at that thumb.
            if (_ramRangeList.contains(sTM8Choices.getCurrentMinRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMinRam()) {
                        leftThumbIndex = i;
                        break;
                    }
                }
            }

            if (_ramRangeList.contains(sTM8Choices.getCurrentMaxRam())) {
                for (int i = 0; i < _ramRangeList.size(); i++) {
                    if (_ramRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxRam()) {
                        rightThumbIndex = i;
                        break;
                    }
                }
            } else {
                rightThumbIndex = _ramRangeList.size() - 1;
            }

            // The label falls back to the list endpoint only when no bound is stored. For example,
            // stored -9999 and list [1, 2, 4] gives "from 1".
            minRamValue = sTM8Choices.getCurrentMinRam() != -9999 ? sTM8Choices.getCurrentMinRam() : minRAM;
            maxRamValue = sTM8Choices.getCurrentMaxRam() != -9999 ? sTM8Choices.getCurrentMaxRam() : maxRAM;
            /**
             * update max, min fields values
             */
            TextView minRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView maxRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);
            // The Min and Max labels always show the list endpoints, not the current selection.
            minRamValueTV.setText(mContext.getResources().getString(R.string.min) + minRAM);
            maxRamValueTV.setText(mContext.getResources().getString(R.string.max) + maxRAM);
            // Thumb indices are positions among the ticks, so the tick count is set before the
            // indices.
            ramMemorySeekBar.setTickCount(_ramRangeList.size());
            ramMemorySeekBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
            /**
             * set text displayed in the seek par
             */
            ramSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + minRamValue + " "
                    + mContext.getResources().getString(R.string.to) + " " + maxRamValue + " "
                    + mContext.getResources().getString(R.string.kb));
            // This only updates the text while dragging. The selection is committed in the touch
            // listener.
            ramMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                                  int rightThumbIndex) {
                    ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)
                            + " "
                            + _ramRangeList.get(leftThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.to)
                            + " "
                            + _ramRangeList.get(rightThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.kb));
                }

            });

            ramMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent arg1) {
                    // Only ACTION_UP is handled here. Returning false for the other actions lets
                    // the bar process down and move events itself.
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        // The up event is forwarded by hand because returning true below keeps the
                        // bar from receiving it. This lets the bar settle its thumbs before their
                        // indices are read.
                        ramMemorySeekBar.onTouchEvent(arg1);

                        // The choices are stored before the dependent fields and the search are
                        // refreshed, so both see the new range.
                        sTM8Choices.setCurrentMinRam(_ramRangeList.get(ramMemorySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxRam(_ramRangeList.get(ramMemorySeekBar.getRightIndex()));
                        updateFieldsWhenRAMIsSeelcted();
                        getSearchedResults();
                        return true;
                    }
                    return false;
                }

            });
        } else {

            int minRAM = 0;
            int maxRAM = 0;
            // An empty list shows 0 for both labels. A single value shows that value as both min
            // and max.
            if (!_ramRangeList.isEmpty()) {
                minRAM = _ramRangeList.get(0);
                maxRAM = _ramRangeList.get(0);
            }
            // Clearing the bounds makes getRamSelctedValueInHeader return an empty string.
            sTM8Choices.setCurrentMinRam(-9999);
            sTM8Choices.setCurrentMaxRam(-9999);
            /**
             * disable seekBar
             */
            ramMemorySeekBar.setEnabled(false);

            ramSeekBarTV.setText("");

            TextView minRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_min_value);
            TextView maxRamValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_ram_seek_max_value);
            minRamValueTV.setText(mContext.getResources().getString(R.string.min) + minRAM);
            maxRamValueTV.setText(mContext.getResources().getString(R.string.max) + maxRAM);
        }

    }

    private void setRamSelctedValueInHeader(String value) {
        ramselectedTV.setText(value);
    }

    /**
     * Returns value only when both RAM bounds are stored. Otherwise it returns an empty string, so
     * the header stays blank while the bar is disabled.
     */
    private String getRamSelctedValueInHeader(String value) {
        if (sTM8Choices.getCurrentMinRam() != -9999
                && sTM8Choices.getCurrentMaxRam() != -9999) {
            return value;
        } else {
            return "";
        }

    }


    /**
     * Rebuilds one checkbox row per entry of dataEpromList. With no entries, the section is
     * collapsed, disabled and dimmed instead.
     */
    private void setDataEPRAMDynamicViews() {

        // Existing rows are removed first so that repeated calls do not stack duplicate rows.
        eEPROMMemoryPanel.removeAllViews();

        ArrayList<String> dataEpromSelected = sTM8Choices
                .getCurrentDataEprom();

        try {

            if (dataEpromList.size() > 0) {
                eEPROMMemoryHeader.setEnabled(true);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(1f);
                for (int i = 0; i < dataEpromList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View stm8SeiesItemView = inflater.inflate(
                            R.layout.stm_item_checkbox, null);
                    final TextView itemTextView = (TextView) stm8SeiesItemView
                            .findViewById(R.id.check_item_textView);
                    final CheckBox stm8EEPROMItemRadoi = (CheckBox) stm8SeiesItemView
                            .findViewById(R.id.check_item_checkBox);
                    // The row and its checkbox both carry the entry string as a tag. The click
                    // handlers use this tag as the key into the selected list.
                    stm8SeiesItemView.setTag(dataEpromList.get(i));
                    stm8EEPROMItemRadoi.setTag(dataEpromList.get(i));
                    itemTextView.setText(dataEpromList.get(i));

                    /**
                     * determine selected item
                     */
                    if (dataEpromSelected.contains(dataEpromList.get(i))) {
                        stm8EEPROMItemRadoi.setChecked(true);
                    } else {
                        stm8EEPROMItemRadoi.setChecked(false);
                    }

                    eEPROMMemoryPanel.addView(stm8SeiesItemView);

                    // Clicking a row toggles the entry's membership in the live selection list.
                    // The checkbox is then set to match, so the checkbox and the list stay in
                    // step.
                    stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (sTM8Choices
                                    .getCurrentDataEprom()
                                    .contains(
                                            stm8SeiesItemView.getTag()
                                                    .toString())) {

                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .remove(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(false);

                            } else {
                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .add(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            // The selection is changed before these calls so they see the new set.
                            updateFieldsWhenDataEpromIsSeelcted();

                            getSearchedResults();

                        }
                    });

                    // Same toggle as the row click. Setting the checked state explicitly overrides
                    // the CheckBox's own toggle, so its state always matches membership.
                    stm8EEPROMItemRadoi.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (sTM8Choices
                                    .getCurrentDataEprom()
                                    .contains(
                                            stm8SeiesItemView.getTag()
                                                    .toString())) {

                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .remove(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(false);

                            } else {
                                sTM8Choices
                                        .getCurrentDataEprom()
                                        .add(
                                                stm8SeiesItemView.getTag()
                                                        .toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            updateFieldsWhenDataEpromIsSeelcted();

                            getSearchedResults();

                        }
                    });
                }
            } else {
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

    /**
     * Same scheme as setRAMSeekBar, applied to _frequencyRangeList. Here a single value and an
     * empty list are handled in separate branches.
     */
    private void setFrequencySeekBar() {

        int frequencySize = _frequencyRangeList.size();
        if (frequencySize > 1) {
            frequencySeekBar.setEnabled(true);

            int minFreValue = 0;
            int maxFreValue = 0;
            int minFrequency = _frequencyRangeList.get(0);
            int maxFrequency = _frequencyRangeList
                    .get(_frequencyRangeList.size() - 1);
            int leftThumbIndex = 0;
            int rightThumbIndex = _frequencyRangeList.size() - 1;
            if (_frequencyRangeList.contains(sTM8Choices
                    .getCurrentMinFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices
                            .getCurrentMinFrequency()) {
                        leftThumbIndex = i;
                        break;
                    }
                }
            }

            if (_frequencyRangeList
                    .contains(sTM8Choices.getCurrentMaxFrequency())) {
                for (int i = 0; i < _frequencyRangeList.size(); i++) {
                    if (_frequencyRangeList.get(i).intValue() == sTM8Choices
                            .getCurrentMaxFrequency()) {
                        rightThumbIndex = i;
                        break;
                    }
                }
            } else {
                rightThumbIndex = _frequencyRangeList.size() - 1;
            }

            minFreValue = sTM8Choices.getCurrentMinFrequency() != -9999 ? sTM8Choices
                    .getCurrentMinFrequency() : minFrequency;
            maxFreValue = sTM8Choices.getCurrentMaxFrequency() != -9999 ? sTM8Choices
                    .getCurrentMaxFrequency() : maxFrequency;

            /**
             * update max, min fields values
             */
            TextView minFrequencyValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_min_value);
            TextView maxFrequencyValueTV = (TextView) rootView
                    .findViewById(R.id.stm8_frequency_seek_max_value);
            minFrequencyValueTV.setText(mContext.getResources().getString(R.string.min) + minFrequency);
            maxFrequencyValueTV.setText(mContext.getResources().getString(R.string.max) + maxFrequency);

            frequencySeekBar.setTickCount(_frequencyRangeList.size());
            frequencySeekBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
            /**
             * set text displayed in the seek par
             */

            frequencySeekBarTV.setText(mContext.getResources().getString(
                    R.string.from)
                    + " "
                    + minFreValue
                    + " "
                    + mContext.getResources().getString(R.string.to)
                    + " "
                    + maxFreValue
                    + " "
                    + mContext.getResources().getString(R.string.mhz));

            frequencySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                                  int rightThumbIndex) {

                    frequencySeekBarTV.setText(mContext.getResources()
                            .getString(R.string.from)
                            + " "
                            + _frequencyRangeList.get(leftThumbIndex)
                            + " "
                            + mContext.getResources().getString(R.string.to)
                            + " "
                            + _frequencyRangeList.get(rightThumbIndex)
                            + " "
                            + mContext.getResources()
                            .getString(R.string.mhz));

                }

            });

            frequencySeekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent arg1) {
                    // As with RAM, only the release commits. Other actions fall through to the
                    // bar.
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        frequencySeekBar.onTouchEvent(arg1);

                        // Values are stored first so the field update and the search use the new
                        // range.
                        sTM8Choices.setCurrentMinFrequency(_frequencyRangeList.get(frequencySeekBar.getLeftIndex()));
                        sTM8Choices.setCurrentMaxFrequency(_frequencyRangeList.get(frequencySeekBar.getRightIndex()));
                        updateFieldsWhenFrequencyIsSeelcted();
                        getSearchedResults();
                        return true;
                    }
                    return false;
                }

            });

        } else {

            // One value shows that value as both min and max. An empty list shows "0" for both. In
            // both cases the stored bounds are cleared and the bar is disabled.
            if (_frequencyRangeList.size() == 1) {

                int minFrequency = _frequencyRangeList.get(0);
                int maxFrequency = _frequencyRangeList.get(0);
                sTM8Choices.setCurrentMinFrequency(-9999);
                sTM8Choices.setCurrentMaxFrequency(-9999);
                /**
                 * disable seekBar
                 */
                frequencySeekBar.setEnabled(false);

                frequencySeekBarTV.setText("");

                TextView minFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_min_value);
                TextView maxFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_max_value);
                minFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.min)
                        + minFrequency);
                maxFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.max)
                        + maxFrequency);

            } else {
                sTM8Choices.setCurrentMinFrequency(-9999);
                sTM8Choices.setCurrentMaxFrequency(-9999);
                /**
                 * disable seekBar
                 */
                frequencySeekBar.setEnabled(false);

                frequencySeekBarTV.setText("");

                TextView minFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_min_value);
                TextView maxFrequencyValueTV = (TextView) rootView
                        .findViewById(R.id.stm8_frequency_seek_max_value);
                minFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.min)
                        + "0");
                maxFrequencyValueTV.setText(mContext.getResources().getString(
                        R.string.max)
                        + "0");
            }

        }

    }

    private void setFrequencySelctedValueInHeader(String value) {
        frequencyselectedTV.setText(value);
    }

    /**
     * Returns value only when both frequency bounds are stored, and an empty string otherwise.
     */
    private String getFrequencySelctedValueInHeader(String value) {
        if (sTM8Choices.getCurrentMinFrequency() != -9999
                && sTM8Choices.getCurrentMaxFrequency() != -9999) {
            return value;
        } else {
            return "";
        }
    }


}
