package fr.elnobex.st;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import org.json.JSONObject;

public class Stm8Fragment extends Fragment {
	
	/**
	 * Defaults for a new search. onCreate overrides them when arguments carry a saved search.
	 */
	public Stm8Fragment() {
		isSavedSearch=false;
		savedOptions="";
	}

	private OnSearchByCretiriaSTM8ResultsListener listener;
	private View rootView;
	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp10, sp11;
	private Spinner spAdc10Bit, spTimer8Bit;
	private ArrayAdapter<String> sp1Adapter, sp3Adapter, sp4Adapter, sp5Adapter, sp6Adapter, sp7Adapter, sp9Adapter,
			sp10Adapter, sp11Adapter;
	private ArrayAdapter<String> spAdc10BitAdapter, spTimer8BitAdapter;
	private STM8Choices sTM8Choices;// Save the choices in here !

	private JSONObject saveSearch = new JSONObject();
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * posted runnables run on that thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable runInUIThread;
	private Runnable getHashMap;
	private DBmethods dbMethods;

	private ResponseCode err = ResponseCode.OK;
	private Context mContext;
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();

	private final String FAMILY = "STM8";
	private final String ADC12bit = "adc12bit", ADC16bit = "adc16bit", DAC12bit = "dac12bit", CAN = "can",
			I2C = "i2C", SPI = "sPI", TIMER16bit = "timer16bit", TIMER8bit = "timer8bit", UART = "uART",
			USART = "uSART";
	private final String SERIES = "series", PACK = "pack", FLASH = "flash", RAM = "ram", EPROM = "dataEprom",
			FREQUENCY = "frequency";
	private final String TEMP = "temperature", IO = "iONb", ADC10bit = "adc10bit", public_price = "public_price",
			LIN_UART = "linUART";
	private ArrayList<String> sp1List = new ArrayList<String>(), sp3List = new ArrayList<String>(),
			sp4List = new ArrayList<String>(), sp5List = new ArrayList<String>(), sp6List = new ArrayList<String>(),
			sp7List = new ArrayList<String>(), spTimer8BitList = new ArrayList<String>(),
			sp9List = new ArrayList<String>(), sp10List = new ArrayList<String>(), sp11List = new ArrayList<String>(),
			spAdc10BitList = new ArrayList<String>();
	private ArrayList<String> _STMPackList = new ArrayList<String>();
	private ArrayList<String> seriesList = new ArrayList<String>();
	private ArrayList<String> dataEpromList = new ArrayList<String>();
	private LinearLayout seriesPanel, _packagePanel, flashMemoryPanel, ramPanel, frequencyPanel, temperaturePanel,
			ioPanel, pricePanel, eEPROMMemoryPanel, resultPanel;
	private RelativeLayout seriesHeader, _packageHeader, flashMemoryHeader, ramHeader, frequencyHeader,
			temperatureHeader, ioHeader, priceHeader, eEPROMMemoryHeader;
	private ImageView seriesArrow, flashMemoryArrow, ramArrow, frequencyArrow, temperatureArrow, ioArrow, priceArrow,
			_packageArrow, eEPROMMemoryArrow;
	private TextView seriesSelectedListTv, packSelectedListTv, flashselectedTV, ramselectedTV, frequencyselectedTV,
			temperatureselectedTV, ioselectedTV, priceselectedTV, ePROMselectedTV;
	private RangeBar ramMemorySeekBar, flashMemorySeekBar, frequencySeekBar, ioSeekBar, priceSeekBar;
	private SeekBar temperatureSeekBar;
	private TextView ioSeekBarTV, priceSeekBarTV, frequencySeekBarTV, temperatureSeekBarTV, ramSeekBarTV,
			flashMemorySeekBarTV;
	private ArrayList<Integer> _ramRangeList = new ArrayList<Integer>(), _flashRangeList = new ArrayList<Integer>(),
			_frequencyRangeList = new ArrayList<Integer>(), _temperatureRangeList = new ArrayList<Integer>(),
			_ioRangeList = new ArrayList<Integer>();
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();
	String family = "FAMILY";
	private final int EMPTY = -9999;
	private TextView resultTV;
	boolean isSavedSearch;
	String savedOptions;

	private OnDataLoadCompleListener loadDataListener;

	public interface OnSearchByCretiriaSTM8ResultsListener {
		public void OnSearchByCretiriaResults(boolean state);
	}

	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext stays null until onCreate runs, so it must not be used from the constructor.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		// Arguments are null when the fragment was created without a bundle. In that case the
		// constructor defaults stay: a fresh search with no saved options.
		if (getArguments() != null) {
			isSavedSearch = getArguments().getBoolean("isSavedSearch");
			// If the bundle has no "savedOptions" key, getString returns null and replaces the
			// empty-string default.
			savedOptions = getArguments().getString("savedOptions");
		}
		// Without this call the fragment's options-menu callbacks are never invoked.
		setHasOptionsMenu(true);
	}

	/**
	 * Public entry point so code outside the fragment can trigger the private resetAll.
	 */
	public void setResetAll() {
		resetAll();
	}

	/**
	 * Applies the italic typeface to the nine summary TextViews. Call it only after those views
	 * are bound: a null view throws, and every view after it keeps the default font.
	 */
	private void setExternalFont() {

		try {

			/* Series */
			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Pack */
			packSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Flash */
			flashselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* RAM */
			ramselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* Frequency */
			frequencyselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* temperature */
			temperatureselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* data EPROM */
			ePROMselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* I/O */
			ioselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			/* price */
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));

		} catch (Exception e) {
			// Font errors are only logged, so the screen still works with the default typeface.
			e.printStackTrace();
		}
	}

}
