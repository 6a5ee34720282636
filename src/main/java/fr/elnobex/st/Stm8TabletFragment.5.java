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
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment for searching STM8 MCUs by temperature, IO count, price and series.
 */
public class Stm8TabletFragment extends Fragment {

	/**
	 * Holds the user's current min/max choices; -9999 (or -9999.0 for price) in a field means that
	 * bound is not set.
	 */
	private STM8Choices sTM8Choices ;
	//Temperature
	private SeekBar temperatureSeekBar ;

	private ArrayList<Integer> _temperatureRangeList ;
	private TextView temperatureSeekBarTV ;
	private TextView temperatureselectedTV ;

	//IO
	private RangeBar ioSeekBar ;	
	private ArrayList<Integer> _ioRangeList ;
	private TextView ioSeekBarTV ;
	private TextView ioselectedTV ;

	//Price
	private RangeBar priceSeekBar ;
	private ArrayList<Double> _priceRangeList ;
	private TextView priceSeekBarTV ;
	private TextView priceselectedTV ;

	//Series
	private ImageView seriesArrow ;
	private RelativeLayout seriesHeader ;
	private LinearLayout seriesPanel ;
	private View rootView ;

	//Search
	private DBmethods dbMethods ;
	/**
	 * Created up front so the touch listeners can clear it and report a size before any search has
	 * run.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>() ;
	private Context mContext ;


	/**
	 * Builds the temperature seek bar from _temperatureRangeList. Each progress step is an index
	 * into the list, so the bar runs from 0 to size-1, and the code treats the first entry as the
	 * minimum and the last as the maximum. With fewer than two usable values the bar is disabled
	 * and both temperature choices are reset to -9999.
	 */
	private void setTemperatureSeekBar()
	{
		if(this._temperatureRangeList.size() > 1)
		{
			/***************************************************
			 * Correct the temperature list by removing temperature 
			 * values that are not positive
			 * **************************************************/
			ArrayList<Integer> tmpArray = new ArrayList<Integer>() ;
			// The field is cleared and refilled in place, so the listeners below read the filtered
			// list. Example: [-40, 0, 85, 125] becomes [85, 125]; 0 is dropped too because the
			// test is strictly greater than zero.
			tmpArray.addAll(this._temperatureRangeList) ;
			this._temperatureRangeList.clear() ;
			for(int i=0 ; i < tmpArray.size() ; i++ )
			{
				if( tmpArray.get(i) > 0 )
					this._temperatureRangeList.add((Integer) tmpArray.get(i)) ;
			}
			// Checked again after filtering: [-40, 85] passes the first size test but keeps only
			// one value.
			if(this._temperatureRangeList.size() > 1)
			{
				this.temperatureSeekBar.setEnabled(true) ;
				this.temperatureSeekBar.setMax(this._temperatureRangeList.size() - 1) ;
				
				int minTmp = this._temperatureRangeList.get(0) ;
				int maxTmp = this._temperatureRangeList.get(this._temperatureRangeList.size() - 1) ;
	
				// The default thumb position is the last index, which selects the whole range.
				int maxProgressValue = this._temperatureRangeList.size() - 1 ;
				
				//Check min temperature defined by the user
				int       progressTmp = 0  ;	
				if(this._temperatureRangeList.contains(this.sTM8Choices.getCurrentMinTemp()))
                {
    				while(this._temperatureRangeList.get(progressTmp) != this.sTM8Choices.getCurrentMinTemp())
    				{		
    					progressTmp ++ ;
    					
    					if( progressTmp == this._temperatureRangeList.size())
    						break ;
    				}					
                }

				//Check max temperature defined by the user
				if(this._temperatureRangeList.contains(this.sTM8Choices.getCurrentMaxTemp()))
                {
					// Only entered when the saved max is in the list. The size check keeps get()
					// in range and falls back to the last index.
					maxProgressValue = 0 ;	
    				while(this._temperatureRangeList.get(maxProgressValue) != this.sTM8Choices.getCurrentMaxTemp())
    				{		
    					maxProgressValue ++ ;
    					
    					if( maxProgressValue == this._temperatureRangeList.size())
    					{
    						maxProgressValue = this._temperatureRangeList.size() - 1 ;
    						break ;
    					}
    				}					
                }
				else
				{
					maxProgressValue = this._temperatureRangeList.size() - 1 ;
				}
				
				int minTempToshow = minTmp ;
				int maxTempToShow = maxTmp ;
				// A saved value replaces the list bound in the label only when it is not the -9999
				// "not set" marker.
				if(this.sTM8Choices.getCurrentMinTemp() != -9999)
				{
					minTempToshow = this.sTM8Choices.getCurrentMinTemp() ;
				}				
				if(this.sTM8Choices.getCurrentMaxTemp() != -9999)
				{
					maxTempToShow = this.sTM8Choices.getCurrentMaxTemp() ;
				}
				//Show Min and Max temperatures in the static TextViews
				TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
				TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

				//Update TextViews
				
				temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
				temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;
				
				//Update seek bar
				this.temperatureSeekBar.setProgress(maxProgressValue);
				// The lower end of the label is fixed at -40; only the upper end follows the
				// thumb.
				this.temperatureSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
						+ " -40 " 
						+ this.mContext.getResources().getString(R.string.to) 
						+ " " + maxTempToShow + " " 
						+ this.mContext.getResources().getString(R.string.temperature_unit)) ;

				this.temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {	}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {	}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						// progress is an index and is turned back into a temperature through the
						// list.
						temperatureSeekBarTV.setText(mContext.getResources().getString(R.string.from) 
								+ " -40 " 
								+ mContext.getResources().getString(R.string.to) 
								+ " " + _temperatureRangeList.get(progress) + " " 
								+ mContext.getResources().getString(R.string.temperature_unit)) ;

					}
				}); 	

				// Only ACTION_UP is handled here. Other actions return false, so the seek bar
				// drags normally. On release the event is passed to the bar by hand before its
				// progress is read, and true is returned so the bar does not get it a second time.
				this.temperatureSeekBar.setOnTouchListener(new View.OnTouchListener() {

					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						boolean returnValue = false	;		
						if(arg1.getAction() == MotionEvent.ACTION_UP)	{
							returnValue = true ;
							temperatureSeekBar.onTouchEvent(arg1) ;
							if(temperatureSeekBar.getProgress() < _temperatureRangeList.size())
							{							
								// The lower bound is always the first kept value; only the upper
								// bound follows the thumb. Example: with [85, 105, 125] and
								// progress 1, the range 85..105 is saved.
								sTM8Choices.setCurrentMinTemp(_temperatureRangeList.get(0));
								sTM8Choices.setCurrentMaxTemp(_temperatureRangeList.get(temperatureSeekBar.getProgress()));	

								updateFieldsWhentemperatureIsSeelcted() ;
								getSearchedResults() ;
							}
							else{
								resultMCUList.clear() ;
								setResult(resultMCUList.size()) ;
							}
						}
						return returnValue ;
					}
				});
			}
			else
			{
				//No temperature range available, show static temperature values 
				int minTmp = 0 ;
				int maxTmp = 0 ;
				
				// Reached with an empty list when every value was filtered out, in which case 0 is
				// shown for both ends.
				if( _temperatureRangeList.size() > 0)
				{
					minTmp = this._temperatureRangeList.get(0) ;
					maxTmp = this._temperatureRangeList.get(0) ;
				}
				
				
				
				// -9999 marks temperature as unconstrained, so the header getter returns an empty
				// string.
				this.sTM8Choices.setCurrentMinTemp(-9999);
				this.sTM8Choices.setCurrentMaxTemp(-9999);	
				this.temperatureSeekBar.setEnabled(false) ;	
				this.temperatureSeekBarTV.setText("") ;

				//Show static values
				TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
				TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

				//Update TextViews
				temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
				temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;
			}
		}
		else if (this._temperatureRangeList.size() == 1)
		{
			// A single value is shown as both min and max. There is nothing to choose, so the
			// choice is cleared.
			int minTmp = this._temperatureRangeList.get(0) ;
			int maxTmp = this._temperatureRangeList.get(0) ;


			this.sTM8Choices.setCurrentMinTemp(-9999);
			this.sTM8Choices.setCurrentMaxTemp(-9999);
			this.temperatureSeekBar.setEnabled(false) ;	
			this.temperatureSeekBarTV.setText("") ;

			//Show static values
			TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
			TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

			//Update TextViews
			temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minTmp) ;
			temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxTmp) ;			
		}
		else
		{
			//No min temperature available, show static temperature values

			this.sTM8Choices.setCurrentMinTemp(-9999);
			this.sTM8Choices.setCurrentMaxTemp(-9999);
			this.temperatureSeekBar.setEnabled(false) ;	
			this.temperatureSeekBarTV.setText("") ;

			//Show static values
			TextView temperatureSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_min_value) ;
			TextView temperatureSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_temperature_seek_max_value) ;

			//Update TextViews
			temperatureSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + "0") ;
			temperatureSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + "0") ;
		}
	}

	private void setTemperatureSelctedValueInHeader(String value)
	{
		this.temperatureselectedTV.setText(value) ;
	}

	/**
	 * Returns value only when both bounds are set (neither is -9999). A half-set or cleared range
	 * shows an empty header.
	 */
	private String getTemperatureSelctedValueInHeader(String value)
	{
		if(this.sTM8Choices.getCurrentMinTemp() != -9999 && this.sTM8Choices.getCurrentMaxTemp() != -9999)
			return value ;
		else
			return "" ;
	}

	/**
	 * IO uses a two-thumb RangeBar: tick i stands for _ioRangeList.get(i), the left thumb is the
	 * min and the right thumb is the max. Unlike temperature, no values are filtered out.
	 */
	private void setIOSeekBar()
	{
		if(this._ioRangeList.size() > 1)
		{
			
			this.ioSeekBar.setEnabled(true) ;
			int minIO = this._ioRangeList.get(0) ;
			int maxIO = this._ioRangeList.get(this._ioRangeList.size() - 1) ;

			int maxProgressValue = this._ioRangeList.size() - 1 ;
			//Check min IO defined by the user
			int       progressIO = 0  ;		

			// The saved min and max are mapped back to tick indices so the thumbs reopen where the
			// user left them. A value not in the list keeps the defaults of 0 and the last index.
			if(this._ioRangeList.contains(this.sTM8Choices.getCurrentMinIO()))
            {
    			while(progressIO < this._ioRangeList.size())
    			{
    				if(this._ioRangeList.get(progressIO) ==this.sTM8Choices.getCurrentMinIO())
    					break ;
    				progressIO ++ ;
    			}				
            }

			//Check max IO defined by the user
			if(this._ioRangeList.contains(this.sTM8Choices.getCurrentMaxIO()))
            {
				int progressMaxIO = 0 ;
				while(progressMaxIO < this._ioRangeList.size())
				{
					if(this._ioRangeList.get(progressMaxIO) ==this.sTM8Choices.getCurrentMaxIO())
					{
						maxProgressValue = progressMaxIO ;
						break ;
					}
					progressMaxIO ++ ;
				}				
            }
			else
			{
				maxProgressValue = this._ioRangeList.size() - 1 ;
			}

			int minIOToshow = minIO ;
			int maxIOToShow = maxIO ;
			if(this.sTM8Choices.getCurrentMinIO() != -9999)
			{
				minIOToshow =this.sTM8Choices.getCurrentMinIO() ;
			}				
			if(this.sTM8Choices.getCurrentMaxIO() != -9999)
			{
				maxIOToShow =this.sTM8Choices.getCurrentMaxIO() ;
			}

			//Show Min and Max IO values in the static TextViews
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minIO) ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxIO) ;

			//Update seek bar
			this.ioSeekBar.setTickCount(_ioRangeList.size());
			this.ioSeekBar.setThumbIndices(progressIO, maxProgressValue);
			this.ioSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
					+ " " + minIOToshow + " " 
					+ this.mContext.getResources().getString(R.string.to) 
					+ " " + maxIOToShow + " ");


			this.ioSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int lefIntdex,
						int rightIndex) {


					ioSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _ioRangeList.get(lefIntdex) + " " 
									+ mContext.getResources().getString(R.string.to) + " " + _ioRangeList.get(rightIndex) + " ") ;

				}
			});

			this.ioSeekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					boolean returnValue = false	;		
					// Same pattern as the temperature bar: the event is handled only on release,
					// then passed to the bar before its indices are read.
					if(arg1.getAction() == MotionEvent.ACTION_UP)	{
						returnValue = true ;
						ioSeekBar.onTouchEvent(arg1) ;						
						
						//Set data choiced by the user
						sTM8Choices.setCurrentMinIO(_ioRangeList.get(ioSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxIO(_ioRangeList.get(ioSeekBar.getRightIndex()));
						
						updateFieldsWhenIOIsSeelcted() ;
						getSearchedResults() ;
					}
					return returnValue ;
				}
			});


		}
		else if(this._ioRangeList.size() == 1)
		{
			//Show same value for MIN and MAX
			int minIO = this._ioRangeList.get(0) ;
			int maxIO = this._ioRangeList.get(0) ;

			this.sTM8Choices.setCurrentMinIO(-9999);
			this.sTM8Choices.setCurrentMaxIO(-9999);
			this.ioSeekBar.setEnabled(false) ;	
			this.ioSeekBarTV.setText("") ;

			//Show static values
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minIO) ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxIO) ;
		}
		else
		{
			//No min IO available, show static IO values
			this.sTM8Choices.setCurrentMinIO(-9999);
			this.sTM8Choices.setCurrentMaxIO(-9999);
			this.ioSeekBar.setEnabled(false) ;	
			this.ioSeekBarTV.setText("") ;

			//Show static values
			TextView ioSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_min_value) ;
			TextView ioSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_io_seek_max_value) ;

			//Update TextViews
			ioSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + "0") ;
			ioSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + "0") ;
		}
	}

	private void setIOSelctedValueInHeader(String value)
	{
		this.ioselectedTV.setText(value) ;
	}

	private String getIOSelctedValueInHeader(String value)
	{
		if(this.sTM8Choices.getCurrentMinIO() != -9999 
		&& this.sTM8Choices.getCurrentMaxIO() != -9999)
			return value ;
		else
			return "" ;
	}

	/**
	 * Works like the IO bar but with Double values. A saved price must equal a list entry exactly
	 * for its thumb to be restored.
	 */
	private void setPriceSeekBar()
	{
		if(this._priceRangeList.size() > 1)
		{
		
			this.priceSeekBar.setEnabled(true) ;
			double minPrice = this._priceRangeList.get(0) ;
			double maxPrice = this._priceRangeList.get(this._priceRangeList.size() - 1) ;

			int maxProgressValue = this._priceRangeList.size() - 1 ;

			//Check min price defined by the user
			int       progressPrice = 0  ;		
			if(this._priceRangeList.contains(this.sTM8Choices.getCurrentMinPrice()))
            {


    			while(progressPrice < this._priceRangeList.size())
    			{
    				if(this._priceRangeList.get(progressPrice) ==this.sTM8Choices.getCurrentMinPrice())
    					break ;
    				progressPrice ++ ;
    			}				
            }

			//Check max price defined by the user
			if(this._priceRangeList.contains(this.sTM8Choices.getCurrentMaxPrice()))
            {
				int progressMaxPrice = 0 ;
				while(progressMaxPrice < this._priceRangeList.size())
				{
					if(this._priceRangeList.get(progressMaxPrice) ==this.sTM8Choices.getCurrentMaxPrice())
					{
						maxProgressValue = progressMaxPrice ;
						break ;
					}
					progressMaxPrice ++ ;
				}				
            }

			else
			{
				maxProgressValue = this._priceRangeList.size() - 1 ;
			}

			double minPriceToshow = minPrice ;
			double maxPriceToShow = maxPrice ;
			// -9999.0 is the price "not set" marker.
			if(this.sTM8Choices.getCurrentMinPrice() != -9999.0)
			{
				minPriceToshow =this.sTM8Choices.getCurrentMinPrice() ;
			}				
			if(this.sTM8Choices.getCurrentMaxPrice() != -9999.0)
			{
				maxPriceToShow =this.sTM8Choices.getCurrentMaxPrice() ;
			}

			//Show Min and Max prices in the static TextViews
			TextView priceSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
			TextView priceSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

			//Update TextViews
			priceSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minPrice) ;
			priceSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxPrice) ;

			//Update seek bar
			this.priceSeekBar.setTickCount(_priceRangeList.size());
			this.priceSeekBar.setThumbIndices(progressPrice, maxProgressValue);
			this.priceSeekBarTV.setText(this.mContext.getResources().getString(R.string.from) 
					+ " " + minPriceToshow + " " 
					+ this.mContext.getResources().getString(R.string.to) 
					+ " " + maxPriceToShow + " " + this.mContext.getResources().getString(R.string.unit_price)) ;

			this.priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

				@Override
				public void onIndexChangeListener(RangeBar rangeBar, int lefIntdex,
						int rightIndex) {


					priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " " + _priceRangeList.get(lefIntdex) + " " 
							+ mContext.getResources().getString(R.string.to) + " " + _priceRangeList.get(rightIndex) + " " 
							+ mContext.getResources().getString(R.string.unit_price)) ;

				}
			});
			
			this.priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					boolean returnValue = false	;		
					if(arg1.getAction() == MotionEvent.ACTION_UP)	{
						returnValue = true ;
						priceSeekBar.onTouchEvent(arg1) ;
						
						// When both thumbs are on one tick, min and max are both set to the
						// highest STM8 public_price from the database instead of that tick's
						// price. If the query throws, the stack trace is printed and the previous
						// choices stay.
						if( priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex() )
						{
							//Set data choiced by the user
							try {
								sTM8Choices.setCurrentMinPrice((double) dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
								sTM8Choices.setCurrentMaxPrice((double) dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
							} catch (Exception ex) {
								ex.printStackTrace();
							}	
						}
						else
						{
							// Otherwise the ticks map straight to list prices. Example: with [0.5,
							// 1.0, 2.0] and thumbs at 1 and 2, the range 1.0..2.0 is saved.
							sTM8Choices.setCurrentMinPrice((double) _priceRangeList.get(priceSeekBar.getLeftIndex()));
							sTM8Choices.setCurrentMaxPrice((double) _priceRangeList.get(priceSeekBar.getRightIndex()));
						}		
													
						updateFieldsWhenPriceIsSeelcted() ;
						getSearchedResults() ;
					}
					return returnValue ;
				}
			});

		}
		else if(this._priceRangeList.size() == 1)
		{
			//Show same value for MIN and MAX
			try {
				double minPrice = this._priceRangeList.get(0) ;
				double maxPrice = this._priceRangeList.get(0) ;

				// With a single price there is nothing to choose, so the choice is cleared and
				// that price is shown as both min and max.
				this.sTM8Choices.setCurrentMinPrice(-9999.0);
				this.sTM8Choices.setCurrentMaxPrice(-9999.0);
				this.priceSeekBar.setEnabled(false) ;	
				this.priceSeekBarTV.setText("") ;

				//Show static values
				TextView pricSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
				TextView pricSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

				//Update TextViews
				pricSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + minPrice) ;
				pricSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + maxPrice) ;			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else
		{
			//No price available, show static price values
			try {
				// Cleared to the -9999.0 marker so the price header getter returns an empty
				// string.
				this.sTM8Choices.setCurrentMinPrice(-9999.0);
				this.sTM8Choices.setCurrentMaxPrice(-9999.0);
				this.priceSeekBar.setEnabled(false) ;	
				this.priceSeekBarTV.setText("") ;

				//Show static values
				TextView pricSeekBarMinValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_min_value) ;
				TextView pricSeekBarMaxValueTV = (TextView) this.rootView.findViewById(R.id.stm8_public_price_seek_max_value) ;

				//Update TextViews
				pricSeekBarMinValueTV.setText(this.mContext.getResources().getString(R.string.min) + 0.0) ;
				pricSeekBarMaxValueTV.setText(this.mContext.getResources().getString(R.string.max) + 0.0) ;
			} catch (Exception ex) {
				ex.printStackTrace();
			}		


		}
	}

	private void setPriceSelctedValueInHeader(String value)
	{
		this.priceselectedTV.setText(value) ;
	}

	/**
	 * Returns value only when neither price bound is -9999.0.
	 */
	private String getPriceSelctedValueInHeader(String value)
	{
		if(this.sTM8Choices.getCurrentMinPrice() != -9999.0 
		&& this.sTM8Choices.getCurrentMaxPrice() != -9999.0)
			return value ;
		else
			return "" ;	

	}

	/**
	 * Toggles the series panel and keeps the arrow and header colour in step with it. isShown() is
	 * also false when an ancestor is hidden, in which case the panel is opened.
	 */
	private void setSeries()
	{
		if(seriesPanel.isShown())
		{
			this.seriesArrow.setBackgroundResource(R.drawable.arrow) ;
			this.seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB")) ;

			this.seriesPanel.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_up)) ; 
			this.seriesPanel.setVisibility(View.GONE) ;

		}
		else
		{
			this.seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF")) ;

			this.seriesArrow.setBackgroundResource(R.drawable.arrow_down) ;

			this.seriesPanel.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_down)) ;
			this.seriesPanel.setVisibility(View.VISIBLE) ;
		}
	}

	

}
