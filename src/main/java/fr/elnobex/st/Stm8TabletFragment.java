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

public class Stm8TabletFragment extends Fragment {

	private Context mContext;

	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp11, sp10, spAdc10Bit,
			spTimer8Bit;
	private ArrayAdapter<String> sp1Adapter, sp3Adapter, sp4Adapter,
			sp5Adapter, sp6Adapter, sp7Adapter, spTimer8BitAdapter,
			sp9Adapter, sp11Adapter, sp10Adapter, spAdc10BitAdapter;

	private LinearLayout seriesPanel, _packagePanel, flashMemoryPanel,
			ramPanel, frequencyPanel, temperaturePanel, ioPanel,eEPROMMemoryPanel,resultPanel;
	private RangeBar frequencySeekBar;
	private SeekBar temperatureSeekBar;
	private RangeBar ramMemorySeekBar,  flashMemorySeekBar, ioSeekBar;
	private TextView  seriesSelectedListTv,
			packSelectedListTv, frequencyselectedTV,ioselectedTV;

	private JSONObject saveSearch = new JSONObject();
	private RelativeLayout seriesHeader, _packageHeader, flashMemoryHeader,
			ramHeader, ioHeader, frequencyHeader, temperatureHeader,eEPROMMemoryHeader, priceHeader;
	private ImageView seriesArrow, _packageArrow, flashMemoryArrow, ramArrow, ioArrow,
			frequencyArrow, temperatureArrow, eEPROMMemoryArrow, priceArrow;
	private RangeBar priceSeekBar;
	private TextView  priceselectedTV, priceSeekBarTV,frequencySeekBarTV, temperatureselectedTV,temperatureSeekBarTV,ePROMselectedTV,ioSeekBarTV,ramselectedTV,
			flashselectedTV, flashMemorySeekBarTV, ramSeekBarTV;
	
	private DBmethods dbMethods;
	private View rootView;
	/**
	 * A Handler built with no Looper binds to the thread that constructs the fragment. That thread
	 * must have a Looper, or construction throws.
	 */
	private Handler mHandler = new Handler();
	private ResponseCode err = ResponseCode.OK;
	String family = "FAMILY";
	private TextView see_N_Results, resetTv;
	/**
	 * Static, so this flag is shared by every instance and outlives fragment recreation; setting
	 * it from one instance changes it for all of them.
	 */
	static boolean isSavedSearch = false;
	/**
	 * Static like isSavedSearch, so the stored options are shared across instances.
	 */
	static String savedOptions = "";
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
	private STM8Choices sTM8Choices;
	private OnSearchByCretiriaSTM8ResultsListener listener;
	private OnSearchByCretiriaSTM8ResultsGrayedOutListener grayedOutlistener;
	private OnDataLoadCompleListener loadDataListener;

	// Column / key names used for the STM8 search criteria
	private final String FAMILY = "STM8";
	private final String ADC12bit = "adc12bit";
	private final String ADC16bit = "adc16bit";
	private final String DAC12bit = "dac12bit";
	private final String CAN = "can";
	private final String I2C = "i2C";
	private final String SPI = "sPI";
	private final String TIMER16bit = "timer16bit";
	private final String TIMER8bit = "timer8bit";
	private final String UART = "uART";
	private final String USART = "uSART";
	private final String SERIES = "series";
	private final String PACK = "pack";
	private final String FLASH = "flash";
	private final String RAM = "ram";
	private final String EPROM = "dataEprom";
	private final String FREQUENCY = "frequency";
	private final String TEMP = "temperature";
	private final String IO = "iONb";
	private final String ADC10bit = "adc10bit";
	private final String public_price = "public_price";
	private final String LIN_UART = "linUART";

	private ArrayList<String> sp1List = new ArrayList<String>();
	private ArrayList<String> sp3List = new ArrayList<String>();
	private ArrayList<String> sp4List = new ArrayList<String>();
	private ArrayList<String> sp5List = new ArrayList<String>();
	private ArrayList<String> sp6List = new ArrayList<String>();
	private ArrayList<String> sp7List = new ArrayList<String>();
	private ArrayList<String> spTimer8BitList = new ArrayList<String>();
	private ArrayList<String> sp9List = new ArrayList<String>();
	private ArrayList<String> sp11List = new ArrayList<String>();
	private ArrayList<String> sp10List = new ArrayList<String>();
	private ArrayList<String> spAdc10BitList = new ArrayList<String>();
	private ArrayList<String> _STMPackList = new ArrayList<String>();
	private ArrayList<String> seriesList = new ArrayList<String>();
	private ArrayList<String> dataEpromList = new ArrayList<String>();
	private ArrayList<Integer> _ramRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _flashRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _frequencyRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _temperatureRangeList = new ArrayList<Integer>();
	private ArrayList<Integer> _ioRangeList = new ArrayList<Integer>();
	/**
	 * Price bounds are kept as Double because they can be fractional, unlike the integer ranges
	 * above.
	 */
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();

	// Marker value for an unset range
	private final int EMPTY = -9999;

	public interface OnSearchByCretiriaSTM8ResultsListener {
		public void OnSearchByCretiriaResults();
	}

	private OnSearchByCretiriaSTM8ResetResultsListener resetlistener;

	public interface OnSearchByCretiriaSTM8ResetResultsListener {
		public void OnRefresh();
	}

	public interface OnSearchByCretiriaSTM8ResultsGrayedOutListener {
		public void OnSearchByCretiriaResultsGrayedOut();
	}

	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	/**
	 * Android re-creates fragments through a public no-argument constructor when restoring state,
	 * so this must stay public and take no arguments.
	 */
	public Stm8TabletFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Held for the fragment's lifetime. getActivity() is non-null here because onCreate runs
		// only after attachment.
		mContext = getActivity();

		dbMethods = STMApplication.getdBMethods();
		// Without this call, the host never delivers options-menu callbacks to this fragment.
		setHasOptionsMenu(true);

	}

	private Runnable runInUIThread;
	private Runnable getHashMap;

	
	/**
	 * Public entry point so callers outside the fragment can trigger the private reset.
	 */
	public void setResetAll() {
		resetAll();
	}

	

	/**
	 * Applies the italic typeface to each selection label. Every label field must already be
	 * bound, or the first null throws, and the labels after it keep the default font.
	 */
	private void setExternalFont() {
		try {
			seriesSelectedListTv.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			packSelectedListTv.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			flashselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ramselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			frequencyselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));

			temperatureselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ePROMselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			ioselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication
					.getTypeFaceItalic(getActivity().getAssets()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
