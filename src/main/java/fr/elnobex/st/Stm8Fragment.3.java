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

public class Stm8Fragment extends Fragment
{
	private STM8Choices							sTM8Choices;
	
	private DBmethods							dbMethods;
	private Context								mContext;
	private View								rootView;
	
	private LinearLayout						_packagePanel;
	
	private TextView							ramSeekBarTV;
	private TextView							frequencySeekBarTV;
	private TextView							temperatureSeekBarTV;
	private TextView							ioSeekBarTV;
	private TextView							flashMemorySeekBarTV;
	private TextView							priceSeekBarTV;
	
	private ArrayList<String> seriesList;
	private LinearLayout						seriesPanel;
		
	// ###### Range Bars
	private RangeBar							flashMemorySeekBar;
	private ArrayList<Integer>					_flashRangeList;
	private ArrayList<Integer>					_temperatureRangeList;
	private TextView							flashselectedTV;
	private TextView seriesSelectedListTv;
	private TextView packSelectedListTv;

	
	
	private ArrayList<String> _STMPackList;

	private void fetchDataFromDB()
	{
		// Every query shares the STM8 family filter. An exception here skips all later fetches in
		// this block, so the lists they fill keep their previous contents.
		try
		{
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPTimer8BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP10Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			fetachSPADC10BitData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");
			
			getSerieData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //serie
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //pack
			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //data eprom
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //flash
			getRamData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'"); //ram
			getfrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//frequency
			
			// Distinct minimum and maximum temperatures, each sorted ascending, are combined into
			// one range list.
			_temperatureRangeList = 
					dbMethods.getRangeValueFromMUCOfTempratureOrVoltage("SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value",
							"SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM8' ORDER BY value");
			
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//io
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM8'");//price
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Results are fetched last so the search sees the series, package and range choices restored
	 * by the steps before it.
	 */
	public void finishDisplay()
	{
		setSpinners();
		rootView.findViewById(R.id.progressBar_stm8).setVisibility(View.GONE);
		setSeekbars();
		setSerieViews();
		setPackageViews();
		setDataEPRAMDynamicViews();
		showResult();
		getSearchedResults();
	}

	public void setSpinners()
	{
		try
		{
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
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setSerieViews(){
		// The panel is rebuilt from scratch so repeated calls do not add duplicate rows. Checked
		// states come from the stored choices, so selections survive the rebuild.
		seriesPanel.removeAllViews();
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		try
		{
			for (int i =0 ;i<seriesList .size();i++)
			{
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View v = vi.inflate(R.layout.stm_item_checkbox, null);
				 TextView seriesLabel=(TextView)v.findViewById(R.id.check_item_textView);
				 final CheckBox stm8SeiesItemRadoi=(CheckBox)v.findViewById(R.id.check_item_checkBox);
				 // The row and its checkbox carry the same tag, so either click handler can read
				 // the series name from the view it receives.
				 v.setTag(seriesList .get(i));
				 stm8SeiesItemRadoi.setTag(seriesList .get(i));
				 seriesLabel.setText(seriesList .get(i));
				 
				 if(currentSeries.contains(seriesList .get(i))){
					 stm8SeiesItemRadoi.setChecked(true);
				 }else{
					 stm8SeiesItemRadoi.setChecked(false);
				 }
					seriesPanel.addView(v);
					
					v.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Toggle membership: remove when present, add only when absent, so the
							// list never holds a duplicate. The checkbox is then set explicitly,
							// which keeps it in step with the list even after its own click has
							// already flipped it.
							if(sTM8Choices.getCurrentSeries().contains(v.getTag().toString())){
								sTM8Choices.getCurrentSeries().remove(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(false);
							}else{
								sTM8Choices.getCurrentSeries().add(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(true);
							}
							updateFieldsWhenSerieIsSeelcted();
							getSearchedResults();
						}
					});
					

					
					stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(sTM8Choices.getCurrentSeries().contains(v.getTag().toString())){
								sTM8Choices.getCurrentSeries().remove(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(false);
							}else{
								sTM8Choices.getCurrentSeries().add(v.getTag().toString());
								stm8SeiesItemRadoi.setChecked(true);
							}
							updateFieldsWhenSerieIsSeelcted();
							getSearchedResults();
						}
					});

			
			}
				

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private void setSerieSeelctedValueInHeader(String text){
		seriesSelectedListTv.setText(text);
	}
	
	private void setPackageViews(){
		// Rebuilt from scratch for the same reason as the series panel. Checked states come from
		// the stored package choices.
		_packagePanel.removeAllViews();
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try
		{
			for (int i =0 ;i<_STMPackList .size();i++)
			{
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View v = vi.inflate(R.layout.stm_item_checkbox, null);
				 TextView packageLabel=(TextView)v.findViewById(R.id.check_item_textView);
				 final CheckBox stm8PackageItemRadoi=(CheckBox)v.findViewById(R.id.check_item_checkBox);
				 v.setTag(_STMPackList .get(i));
				 stm8PackageItemRadoi.setTag(_STMPackList .get(i));
				 packageLabel.setText(_STMPackList .get(i));
				 
				 if(currentPackage.contains(_STMPackList .get(i))){
					 stm8PackageItemRadoi.setChecked(true);
				 }else{
					 stm8PackageItemRadoi.setChecked(false);
				 }
				_packagePanel.addView(v);
				
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Same toggle rule as the series rows, which keeps the package list free
						// of duplicates.
						if(sTM8Choices.getCurrentPackage().contains(v.getTag().toString())){
							sTM8Choices.getCurrentPackage().remove(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(false);
						}else{
							sTM8Choices.getCurrentPackage().add(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				
				
				stm8PackageItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(sTM8Choices.getCurrentPackage().contains(v.getTag().toString())){
							sTM8Choices.getCurrentPackage().remove(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(false);
						}else{
							sTM8Choices.getCurrentPackage().add(v.getTag().toString());
							stm8PackageItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
			}
				

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setPackageSelctedValueInHeader(String selctedValues){
		packSelectedListTv.setText(selctedValues);
	}
	/**
	 * The range headers are built from the seek bar label texts, so this only reflects the
	 * selections after setSeekbars has filled those labels.
	 */
	private void updateHeaderSeelcedFildsTexts(){
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		setFlashSelctedValueInHeader( getFlashSelctedValueInHeader(flashMemorySeekBarTV.getText().toString()));
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV.getText().toString()) );
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV.getText().toString()));
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV.getText().toString()) );
		setIOSelctedValueInHeader( getIOSelctedValueInHeader(ioSeekBarTV.getText().toString()));
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
	}

	
	private void setSeekbars()
	{
		setFlashSeekBar();
		setRAMSeekBar();
		setFrequencySeekBar();
		setTemperatureSeekBar();
		setIOSeekBar();
		setPriceSeekBar();
	}

	
	private void setFlashSeekBar()
	{
		int leftIndex=0;
		int rightIndex=_flashRangeList.size()-1;
		if (_flashRangeList.size()>1)
		{
			flashMemorySeekBar.setEnabled(true);
			int minValue = _flashRangeList.get(0);
			int maxValue =  _flashRangeList.get(_flashRangeList.size()-1);
			
			// Put the thumbs back on the stored bounds. A bound that is not one of the ticks, such
			// as -9999, falls back to the matching end of the range. With ticks [8, 16, 32, 64], a
			// min of 16 and a max of -9999, this gives leftIndex 1 and rightIndex 3.
			if(_flashRangeList.contains(sTM8Choices.getCurrentMinFlash())){
				for(int i =0 ; i < _flashRangeList.size() ; i++){
					if(_flashRangeList.get(i).intValue() == sTM8Choices.getCurrentMinFlash()){
						leftIndex=i;
						break;
					}
				}
			}else leftIndex=0;
			
			if(_flashRangeList.contains(sTM8Choices.getCurrentMaxFlash())){
				for(int i =0 ; i < _flashRangeList.size() ; i++){
					if(_flashRangeList.get(i).intValue() == sTM8Choices.getCurrentMaxFlash()){
						rightIndex=i;
						break;
					}
				}
			}else rightIndex=_flashRangeList.size()-1;
			
			// -9999 marks an unset bound
			int currentMinValue = (sTM8Choices.getCurrentMinFlash()!=-9999)?sTM8Choices.getCurrentMinFlash():minValue;
			int currentMaxValue = (sTM8Choices.getCurrentMaxFlash()!=-9999)?sTM8Choices.getCurrentMaxFlash():maxValue;
			
			final TextView minSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_min_value);
			final TextView maxSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_max_value);
			minSeekTV.setText(mContext.getResources().getString(R.string.min) + minValue);
			maxSeekTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
			
			// One tick per list entry, so a thumb index always maps to an entry.
			flashMemorySeekBar.setTickCount(_flashRangeList.size());
			flashMemorySeekBar.setThumbIndices(leftIndex, rightIndex);
			flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + currentMinValue + " " + mContext.getResources().getString(R.string.to) + " " + currentMaxValue + " " + mContext.getResources().getString(R.string.kb));
			
			flashMemorySeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener()
			{
	
				@Override
				public void onIndexChangeListener(RangeBar bar, int leftThumbIndex, int rightThumbIndex)
				{
					// This runs during a drag and updates only the label. The thumb indices are
					// positions in _flashRangeList, which is why the tick count matches its size.
					flashMemorySeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _flashRangeList.get(leftThumbIndex) + " " + mContext.getResources().getString(R.string.to) + " " + _flashRangeList.get(rightThumbIndex) + " " + mContext.getResources().getString(R.string.kb));
				}
				
			});
			
			flashMemorySeekBar.setOnTouchListener(new View.OnTouchListener()
			{
		        
		        @Override
		        public boolean onTouch(View view, MotionEvent event) 
		        {		           
		            if (event.getAction() == MotionEvent.ACTION_UP) 
		            {		            	
		            	// Forward the release to the bar before reading its indices, so the thumbs
		            	// have settled where the finger let go. Returning true consumes ACTION_UP
		            	// so the bar does not handle it twice. Every other action returns false
		            	// and reaches the bar as usual, so dragging still works. The choice is
		            	// saved and the search rerun only on release, not on every index change.
		            	flashMemorySeekBar.onTouchEvent(event);
		            	sTM8Choices.setCurrentMinFlash(_flashRangeList.get(flashMemorySeekBar.getLeftIndex()));
		            	sTM8Choices.setCurrentMaxFlash(_flashRangeList.get(flashMemorySeekBar.getRightIndex()));
		            	updateFieldsWhenFlashIsSeelcted();
		            	getSearchedResults();
		                return true; 
		            }
		            return false;
		        }
		    });
		}else{
			// Reached when there is at most one flash value. Both labels show that single value,
			// and the choice is reset to unset so the header stays blank.
			flashMemorySeekBar.setEnabled(false);
			int minValue = _flashRangeList.get(0);
			int maxValue =  _flashRangeList.get(0);
			// -9999 marks both bounds as unset.
			sTM8Choices.setCurrentMinFlash(-9999);
			sTM8Choices.setCurrentMaxFlash(-9999);
			flashMemorySeekBarTV.setText("");
			
			final TextView minSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_min_value);
			final TextView maxSeekTV = (TextView) rootView.findViewById(R.id.stm8_flash_memory_seek_max_value);
			minSeekTV.setText(mContext.getResources().getString(R.string.min) + minValue);
			maxSeekTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
		}
		
		
	}
	
	private void setFlashSelctedValueInHeader(String selctedValues){
		flashselectedTV.setText(selctedValues);
	}
	private String getFlashSelctedValueInHeader(String currentValue){
		// The header is blank unless both bounds are set.
		if(sTM8Choices.getCurrentMinFlash()==-9999 || sTM8Choices.getCurrentMaxFlash()==-9999)return "";
		return currentValue;
	}
	
}
