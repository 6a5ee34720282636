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
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.STM32Choices;

import java.util.ArrayList;

/**
 * Filter panel for STM32 parts. Flash, RAM and frequency are range bars whose tick positions map
 * one to one onto the entries of their range lists. Data EEPROM is a list of check rows. Every
 * user change is written into sTM8Choices before the dependent fields and the search results are
 * refreshed.
 */
public class Stm32Fragment extends Fragment{


    private ArrayList<String> dataEpromList;
    private RangeBar frequencySeekBar,flashMemorySeekBar,ramMemorySeekBar;
    private TextView flashMemorySeekBarTV,ramSeekBarTV,frequencySeekBarTV,flashselectedTV,ramselectedTV,frequencyselectedTV;
    private RelativeLayout  eEPROMMemoryHeader;
    private LinearLayout eEPROMMemoryPanel;
    private ImageView eEPROMMemoryArrow;
    private View rootView;

    private ArrayList<Integer> _frequencyRangeList;

    private ArrayList<Integer> _flashRangeList;
    private ArrayList<Integer> _ramRangeList;

    private STM32Choices sTM8Choices;
    private TextView ePROMselectedTV;
    private Context mContext;



    /*******************************************************************************
     * Function			:	void setFlashSeekBar()
     * Description	    :   sets flash memory seek bar properties.
     ******************************************************************************/

    private void setFlashSeekBar() {

        if (_flashRangeList.size()>1) {
            flashMemorySeekBar.setEnabled(true);
            int actualMinValue = _flashRangeList.get(0);
            int actualMaxValue = _flashRangeList.get(_flashRangeList.size()-1);

            int rightIndex = _flashRangeList.size()-1;
            int leftIndex =0;

            // Restores the thumbs from the stored bounds. A bound missing from the current list
            // leaves its thumb at that end: the left thumb at index 0, the right at the last
            // index.
            if(_flashRangeList.contains(sTM8Choices.getCurrentMinFlash())) {
                for(int index=0;index<_flashRangeList.size();index++){
                    // Compares by intValue so that a match does not depend on Integer identity for
                    // values outside the boxing cache.
                    if(_flashRangeList.get(index).intValue()==sTM8Choices.getCurrentMinFlash()){
                        leftIndex = index;
                        break;
                    }
                }
            }
            if(_flashRangeList.contains(sTM8Choices.getCurrentMaxFlash())) {
                for(int index=0;index<_flashRangeList.size();index++){
                    if(_flashRangeList.get(index).intValue()==sTM8Choices.getCurrentMaxFlash()){
                        rightIndex = index;
                        break;
                    }
                }
            }else{
                rightIndex =_flashRangeList.size()-1;
            }
            // When a stored bound is -9999, the text falls back to the first or last list entry,
            // so a fresh bar reads as the full range.
            int minValueToSet = sTM8Choices.getCurrentMinFlash();
            if(sTM8Choices.getCurrentMinFlash()==-9999){
                minValueToSet = _flashRangeList.get(0);
            }
            int maxValueToSet = sTM8Choices.getCurrentMaxFlash();
            if(sTM8Choices.getCurrentMaxFlash()==-9999){
                maxValueToSet = _flashRangeList.get(_flashRangeList.size()-1);
            }

            TextView stm32_flash_memory_seekbar_min_value = (TextView) rootView.findViewById(R.id.stm32_flash_memory_seekbar_min_value);
            TextView stm32_flash_memory_seekbar_max_value = (TextView) rootView.findViewById(R.id.stm32_flash_memory_seekbar_max_value);
            // These labels always show the two ends of the list, whatever the current selection.
            stm32_flash_memory_seekbar_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_flash_memory_seekbar_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);

            // One tick per list entry, so a pin index is also an index into _flashRangeList.
            flashMemorySeekBar.setTickCount(_flashRangeList.size());
            flashMemorySeekBar.setThumbIndices(leftIndex, rightIndex);
            flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+minValueToSet+" "+mContext.getResources().getString(R.string.to)+" "+maxValueToSet+" "+mContext.getResources().getString(R.string.kb));
            flashMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
                                                  int rightPinIndex) {

                    // This only updates the text while dragging. The bounds themselves are stored
                    // on release, in the touch listener below.
                    flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+_flashRangeList.get(leftPinIndex)+" "+mContext.getResources().getString(R.string.to)+" "+_flashRangeList.get(rightPinIndex)+" "+mContext.getResources().getString(R.string.kb));
                }

            });

            // Returning true for ACTION_UP stops the view from running its own onTouchEvent for
            // the release, so the event is passed to the bar by hand first. Only after that are
            // getLeftIndex and getRightIndex final. Every other action returns false, so the bar
            // handles presses and drags itself.
            flashMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event){
                    int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_UP:
                            flashMemorySeekBar.onTouchEvent(event);

                            // The chosen bounds are stored before the refresh calls below, so
                            // those calls see the new range. Pin indices map straight into the
                            // list: with [16, 32, 64] and pins at 1 and 2, this stores 32 and 64.
                            sTM8Choices.setCurrentMinFlash(_flashRangeList.get(flashMemorySeekBar.getLeftIndex()));
                            sTM8Choices.setCurrentMaxFlash(_flashRangeList.get(flashMemorySeekBar.getRightIndex()));

                            Log.d("","MIN"+sTM8Choices.getCurrentMinFlash()+"--MAX--"+sTM8Choices.getCurrentMaxFlash());
                            updateFieldsWhenFlashIsSeelcted();
                            getSearchedResults();
                            return true;
                        default:
                            break;
                    }
                    return false;
                }});

        } else {
            // A single entry gives no range to pick, so the bar is disabled and both bounds are
            // set to -9999. The header getters and the next setup read -9999 as "no bound chosen".
            // The list must hold at least one entry here, because get(0) throws on an empty list.
            flashMemorySeekBar.setEnabled(false);
            int actualMinValue = _flashRangeList.get(0);
            int actualMaxValue = _flashRangeList.get(0);

            sTM8Choices.setCurrentMinFlash(-9999);
            sTM8Choices.setCurrentMaxFlash(-9999);
            flashMemorySeekBarTV.setText("");
            TextView stm32_flash_memory_seekbar_min_value = (TextView) rootView.findViewById(R.id.stm32_flash_memory_seekbar_min_value);
            TextView stm32_flash_memory_seekbar_max_value = (TextView) rootView.findViewById(R.id.stm32_flash_memory_seekbar_max_value);
            stm32_flash_memory_seekbar_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_flash_memory_seekbar_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);
        }
    }

    private void setFlashSelctedValueInHeader(String selectedFlashValue) {
        flashselectedTV.setText(selectedFlashValue);
    }

    /**
     * Returns the given text unchanged, or an empty string when either flash bound is -9999.
     */
    private String getFlashSelctedValueInHeader(String selectedFlashValue) {
        if(sTM8Choices.getCurrentMinFlash()==-9999 || sTM8Choices.getCurrentMaxFlash()==-9999) {
            selectedFlashValue="";
        }else{
            return selectedFlashValue;
        }
        return selectedFlashValue;
    }

    /*******************************************************************************
     * Function			:	void setRAMSeekBar()
     * Description	    :   sets RAM seek bar properties.
     ******************************************************************************/

    private void setRAMSeekBar() {

        // Same rules as setFlashSeekBar, applied to _ramRangeList and the RAM bounds: one tick per
        // entry, -9999 for no bound, and thumbs at the ends when a bound is not in the list.
        if (_ramRangeList.size()>1) {
            ramMemorySeekBar.setEnabled(true);
            int actualMinValue = _ramRangeList.get(0);
            int actualMaxValue = _ramRangeList.get(_ramRangeList.size()-1);
            int rightIndex = _ramRangeList.size()-1;
            int leftIndex =0;

            if(_ramRangeList.contains(sTM8Choices.getCurrentMinRam())) {
                for(int index=0;index<_ramRangeList.size();index++){
                    if(_ramRangeList.get(index).intValue()==sTM8Choices.getCurrentMinRam()){
                        leftIndex = index;
                        break;
                    }
                }
            }
            if(_ramRangeList.contains(sTM8Choices.getCurrentMaxRam())) {
                for(int index=0;index<_ramRangeList.size();index++){
                    if(_ramRangeList.get(index).intValue()==sTM8Choices.getCurrentMaxRam()){
                        rightIndex = index;
                        break;
                    }
                }
            }else{
                rightIndex = _ramRangeList.size() - 1;
            }
            int minValueToSet = sTM8Choices.getCurrentMinRam();
            if(sTM8Choices.getCurrentMinRam()==-9999) {
                minValueToSet=_ramRangeList.get(0);
            }
            int maxValueToSet =sTM8Choices.getCurrentMaxRam();
            if(sTM8Choices.getCurrentMaxRam()==-9999) {
                maxValueToSet =_ramRangeList.get(_ramRangeList.size()-1);
            }

            TextView stm32_ram_seek_min_value = (TextView) rootView.findViewById(R.id.stm32_ram_seek_min_value);
            TextView stm32_ram_seek_max_value = (TextView) rootView.findViewById(R.id.stm32_ram_seek_max_value);
            stm32_ram_seek_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_ram_seek_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);

            ramMemorySeekBar.setTickCount(_ramRangeList.size());
            ramMemorySeekBar.setThumbIndices(leftIndex, rightIndex);
            ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+minValueToSet+" "+mContext.getResources().getString(R.string.to)+" "+maxValueToSet+" "+mContext.getResources().getString(R.string.kb));
            ramMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
                                                  int rightPinIndex) {

                    // Logs pin indices, not values; the matching RAM values are _ramRangeList.get
                    // of each index.
                    Log.i("TAG", "User selected MIN=" + leftPinIndex + ", MAX=" + rightPinIndex);
                    ramSeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+_ramRangeList.get(leftPinIndex)+" "+mContext.getResources().getString(R.string.to)+" "+_ramRangeList.get(rightPinIndex)+" "+mContext.getResources().getString(R.string.kb));
                }

            });


            ramMemorySeekBar.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event){
                    int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_UP:
                            ramMemorySeekBar.onTouchEvent(event);

                            // Stored before the refresh calls so they see the new RAM range.
                            sTM8Choices.setCurrentMinRam(_ramRangeList.get(ramMemorySeekBar.getLeftIndex()));
                            sTM8Choices.setCurrentMaxRam(_ramRangeList.get(ramMemorySeekBar.getRightIndex()));


                            updateFieldsWhenRAMIsSeelcted();
                            getSearchedResults();
                            return true;
                        default:
                            break;
                    }
                    return false;
                }});
        } else {
            // A single RAM entry disables the bar and marks both bounds as -9999. The list must
            // not be empty, since get(0) is read here.
            int actualMinValue = _ramRangeList.get(0);
            int actualMaxValue = _ramRangeList.get(0);

            sTM8Choices.setCurrentMinRam(-9999);
            sTM8Choices.setCurrentMaxRam(-9999);
            ramMemorySeekBar.setEnabled(false);
            ramSeekBarTV.setText("");
            TextView stm32_ram_seek_min_value = (TextView) rootView.findViewById(R.id.stm32_ram_seek_min_value);
            TextView stm32_ram_seek_max_value = (TextView) rootView.findViewById(R.id.stm32_ram_seek_max_value);
            stm32_ram_seek_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_ram_seek_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);
        }
    }

    private void setRamSelctedValueInHeader(String selectedRamValue) {
        ramselectedTV.setText(selectedRamValue);
    }

    /**
     * Returns the given text unchanged, or an empty string when either RAM bound is -9999.
     */
    private String getRamSelctedValueInHeader(String selectedRamValue) {
        if(sTM8Choices.getCurrentMinRam()==-9999||sTM8Choices.getCurrentMaxRam()==-9999) {
            selectedRamValue="";
        }else{
            return selectedRamValue;
        }
        return selectedRamValue;
    }

    /*******************************************************************************
     * Function			:	void setDataEPRAMDynamicViews()
     * Description	    :   sets DATA eprom  views.
     ******************************************************************************/

    private void setDataEPRAMDynamicViews() {

        // Rows are rebuilt on every call, so the old ones are removed first to avoid duplicates.
        eEPROMMemoryPanel.removeAllViews();
        ArrayList<String> selectedEPROMValue = sTM8Choices.getCurrentDataEprom();
        try {
            if (dataEpromList.size()>0) {
                // Re-enables the header and undoes the half alpha that the empty-list branch puts
                // on its parent.
                eEPROMMemoryHeader.setEnabled(true);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(1f);
                for (int index = 0; index < dataEpromList.size(); index++) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so layout attributes on the item's root view are
                    // not applied.
                    final View stm8SeiesItemView = inflater.inflate(R.layout.stm_item_checkbox, null);
                    final TextView itemTextView = (TextView) stm8SeiesItemView.findViewById(R.id.check_item_textView);
                    final CheckBox stm8EEPROMItemRadoi = (CheckBox) stm8SeiesItemView.findViewById(R.id.check_item_checkBox);
                    // Both tags carry the item string, which the click handlers use as the key to
                    // toggle in the data EEPROM choices.
                    stm8SeiesItemView.setTag(dataEpromList.get(index));
                    stm8EEPROMItemRadoi.setTag(dataEpromList.get(index));
                    itemTextView.setText(dataEpromList.get(index));

                    // A row starts checked only if its item is among the stored choices.
                    if (selectedEPROMValue.contains(dataEpromList.get(index))) {
                        stm8EEPROMItemRadoi.setChecked(true);
                    } else {
                        stm8EEPROMItemRadoi.setChecked(false);
                    }

                    eEPROMMemoryPanel.addView(stm8SeiesItemView);

                    // The row and its checkbox toggle the same item. If the item is in the list
                    // returned by getCurrentDataEprom it is removed, otherwise it is added. The
                    // box is set to match before the fields and search results are refreshed.
                    stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTM8Choices.getCurrentDataEprom().contains(stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });

                    // The checkbox has already flipped itself when this runs; setChecked below
                    // sets the same state again from the membership test, so box and choices stay
                    // in step.
                    stm8EEPROMItemRadoi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (sTM8Choices.getCurrentDataEprom().contains(stm8SeiesItemView.getTag().toString())) {
                                sTM8Choices.getCurrentDataEprom().remove(stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(false);
                            } else {
                                sTM8Choices.getCurrentDataEprom().add(stm8SeiesItemView.getTag().toString());
                                stm8EEPROMItemRadoi.setChecked(true);
                            }

                            updateFieldsWhenDataEpromIsSeelcted();
                            getSearchedResults();
                        }
                    });
                }
            } else {
                // With no data EEPROM values, the panel is collapsed, the arrow reset, and the
                // header disabled and dimmed to half alpha on its parent.
                eEPROMMemoryPanel.setVisibility(View.GONE);
                eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
                eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
                eEPROMMemoryHeader.setEnabled(false);
                ((View) eEPROMMemoryHeader.getParent()).setAlpha(.5f);
            }
        }catch (Exception e){
            // Any exception while building rows is only printed; rows added before it stay in the
            // panel.
            e.printStackTrace();
        }
    }

    private void setDataEPROMSeelctedValueInHeader(String selectedValueInHeader) {
        ePROMselectedTV.setText(selectedValueInHeader);
    }

    /*******************************************************************************
     * Function			:	void setFrequencySeekBar()
     * Description	    :   sets FREQUENCY seek bar properties.
     ******************************************************************************/

    private void setFrequencySeekBar() {

        // Same rules as setFlashSeekBar, applied to _frequencyRangeList and the frequency bounds,
        // with MHz in place of KB in the text.
        if (_frequencyRangeList.size()>1) {
            frequencySeekBar.setEnabled(true);
            int actualMinValue = _frequencyRangeList.get(0);
            int actualMaxValue = _frequencyRangeList.get(_frequencyRangeList.size()-1);

            int rightIndex = _frequencyRangeList.size()-1;
            int leftIndex =0;

            if(_frequencyRangeList.contains(sTM8Choices.getCurrentMinFrequency())) {
                for(int index=0;index<_frequencyRangeList.size();index++){
                    if(_frequencyRangeList.get(index).intValue()==sTM8Choices.getCurrentMinFrequency()){
                        leftIndex = index;
                        break;
                    }
                }
            }
            if(_frequencyRangeList.contains(sTM8Choices.getCurrentMaxFrequency())) {
                for(int index=0;index<_frequencyRangeList.size();index++){
                    if(_frequencyRangeList.get(index).intValue()==sTM8Choices.getCurrentMaxFrequency()){
                        rightIndex = index;
                        break;
                    }
                }
            }else{
                rightIndex = _frequencyRangeList.size()-1;
            }
            int minValueToSet = sTM8Choices.getCurrentMinFrequency();
            if(sTM8Choices.getCurrentMinFrequency()==-9999){
                minValueToSet = _frequencyRangeList.get(0);
            }
            int maxValueToSet =sTM8Choices.getCurrentMaxFrequency();
            if(sTM8Choices.getCurrentMaxFrequency()==-9999){
                maxValueToSet = _frequencyRangeList.get(_frequencyRangeList.size()-1);
            }

            TextView stm32_frequency_seek_min_value = (TextView) rootView.findViewById(R.id.stm32_frequency_seek_min_value);
            TextView stm32_frequency_seek_max_value = (TextView) rootView.findViewById(R.id.stm32_frequency_seek_max_value);
            stm32_frequency_seek_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_frequency_seek_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);

            frequencySeekBar.setTickCount(_frequencyRangeList.size());
            frequencySeekBar.setThumbIndices(leftIndex, rightIndex);

            frequencySeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+minValueToSet+" "+mContext.getResources().getString(R.string.to)+" "+maxValueToSet+" "+mContext.getResources().getString(R.string.mhz));
            frequencySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex,
                                                  int rightPinIndex) {
                    frequencySeekBarTV.setText(mContext.getResources().getString(R.string.from)+" "+_frequencyRangeList.get(leftPinIndex)+" "+mContext.getResources().getString(R.string.to)+" "+_frequencyRangeList.get(rightPinIndex)+" "+mContext.getResources().getString(R.string.mhz));
                }

            });

            frequencySeekBar.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event){
                    int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_UP:
                            frequencySeekBar.onTouchEvent(event);

                            // Stored before the refresh calls so they see the new frequency range.
                            sTM8Choices.setCurrentMinFrequency(_frequencyRangeList.get(frequencySeekBar.getLeftIndex()));
                            sTM8Choices.setCurrentMaxFrequency(_frequencyRangeList.get(frequencySeekBar.getRightIndex()));

                            updateFieldsWhenFrequencyIsSeelcted();
                            getSearchedResults();
                            return true;
                        default:
                            break;
                    }
                    return false;
                }});
        } else {
            // A single frequency entry disables the bar and marks both bounds as -9999. The list
            // must not be empty, since get(0) is read here.
            int actualMinValue = _frequencyRangeList.get(0);
            int actualMaxValue = _frequencyRangeList.get(0);

            sTM8Choices.setCurrentMinFrequency(-9999);
            sTM8Choices.setCurrentMaxFrequency(-9999);
            frequencySeekBar.setEnabled(false);
            frequencySeekBarTV.setText("");

            TextView stm32_frequency_seek_min_value = (TextView) rootView.findViewById(R.id.stm32_frequency_seek_min_value);
            TextView stm32_frequency_seek_max_value = (TextView) rootView.findViewById(R.id.stm32_frequency_seek_max_value);
            stm32_frequency_seek_min_value.setText(mContext.getResources().getString(R.string.min)+actualMinValue);
            stm32_frequency_seek_max_value.setText(mContext.getResources().getString(R.string.max)+actualMaxValue);
        }
    }

    private void setFrequencySelctedValueInHeader(String selectedValueInHeader) {
        frequencyselectedTV.setText(selectedValueInHeader);
    }

    /**
     * Returns the given text unchanged, or an empty string when either frequency bound is -9999.
     */
    private String getFrequencySelctedValueInHeader(String selectedValueInHeader) {
        if(sTM8Choices.getCurrentMinFrequency()==-9999 || sTM8Choices.getCurrentMaxFrequency()==-9999) {
            selectedValueInHeader="";
        } else{
            return selectedValueInHeader;
        }
        return selectedValueInHeader;
    }
}
