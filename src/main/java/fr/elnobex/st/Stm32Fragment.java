package fr.elnobex.st;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class Stm32Fragment extends Fragment {
	private OnSearchByCretiriaSTM32ResultsListener listener;
	private OnDataLoadCompleListener loadDataListener;
	private View rootView;
	private JSONObject saveSearch = new JSONObject();
	/**
	 * Created when the fragment object is constructed and bound to that thread's Looper, so
	 * anything posted through it runs on that thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable getHashMap;
	private Runnable runInUIThread;
	private Context mContext;
	private DBmethods dbMethods;
	private boolean flag = true;

	
	private ScrollView scrollView;
	private LinearLayout corePanel;
	private RelativeLayout coreHeade;
	private ImageView coreArrow;
	private TextView coreSelectedListTv;
	private LinearLayout seriesPanel;
	private RelativeLayout seriesHeader;
	private ImageView seriesArrow;
	private TextView seriesSelectedListTv;
	private LinearLayout _packagePanel;
	private RelativeLayout _packageHeader;
	private ImageView _packageArrow;
	private TextView packSelectedListTv;

	private LinearLayout flashMemoryPanel;
	private RelativeLayout flashMemoryHeader;
	private ImageView flashMemoryArrow;
	private RangeBar flashMemorySeekBar;
	private TextView flashselectedTV;
	private TextView flashMemorySeekBarTV;
	private LinearLayout ioPanel;
	private RelativeLayout ioHeader;
	private ImageView ioArrow;
	private RangeBar ioSeekBar;
	private TextView ioselectedTV;
	private TextView ioSeekBarTV;
	private LinearLayout ramPanel;
	private RelativeLayout ramHeader;
	private ImageView ramArrow;
	private RangeBar ramMemorySeekBar;
	private TextView ramselectedTV;
	private TextView ramSeekBarTV;
	private LinearLayout frequencyPanel;
	private RelativeLayout frequencyHeader;
	private ImageView frequencyArrow;
	private RangeBar frequencySeekBar;
	private TextView frequencyselectedTV;
	private TextView frequencySeekBarTV;
	private LinearLayout temperaturePanel;
	private RelativeLayout temperatureHeader;
	private ImageView temperatureArrow;
	private SeekBar temperatureSeekBar;
	private TextView temperatureselectedTV;
	private TextView temperatureSeekBarTV;
	private RelativeLayout priceHeader;
	private ImageView priceArrow;
	private RangeBar priceSeekBar;
	private TextView priceselectedTV;
	private TextView priceSeekBarTV;
	private LinearLayout pricePanel;

	private LinearLayout resultPanel;
	private TextView resultTV;
	private RelativeLayout eEPROMMemoryHeader;
	private LinearLayout eEPROMMemoryPanel;
	private ImageView eEPROMMemoryArrow;
	private TextView ePROMselectedTV;
	private STM32Choices sTM8Choices;

	private ArrayAdapter<String> sp1Adapter;
	private ArrayAdapter<String> sp2Adapter;
	private ArrayAdapter<String> sp3Adapter;
	private ArrayAdapter<String> sp4Adapter;
	private ArrayAdapter<String> sp5Adapter;
	private ArrayAdapter<String> sp6Adapter;
	private ArrayAdapter<String> sp7Adapter;
	private ArrayAdapter<String> sp8Adapter;
	private ArrayAdapter<String> sp9Adapter;
	private ArrayAdapter<String> sp11Adapter;
	private ArrayAdapter<String> sp12Adapter;
	private ArrayAdapter<String> sp13Adapter;
	private ArrayAdapter<String> sp14Adapter;
	private ArrayAdapter<String> sp15Adapter;
	private ArrayAdapter<String> spLPTIMAdapter;
	private ArrayAdapter<String> spsAIAdapter;

	private ArrayList<String> _STMPackList = new ArrayList<>();
	private HashMap<String, String> _STMCoreList = new HashMap<>();
	private ArrayList<MCU> resultMCUList = new ArrayList<>();
	private ArrayList<String> seriesList = new ArrayList<>();
	private ArrayList<String> dataEpromList = new ArrayList<>();
	private ArrayList<String> sp_adc12bit_List = new ArrayList<>();
	private ArrayList<String> sp_adc16bit_List = new ArrayList<>();
	private ArrayList<String> sp_sdadc_List = new ArrayList<>();
	private ArrayList<String> sp_dac12bit_List = new ArrayList<>();
	private ArrayList<String> sp_comp_List = new ArrayList<>();
	private ArrayList<String> sp_opamp_List = new ArrayList<>();
	private ArrayList<String> sp_timer16bit_List = new ArrayList<>();
	private ArrayList<String> sptimer32bit_List = new ArrayList<>();
	private ArrayList<String> sp_can_List = new ArrayList<>();
	private ArrayList<String> ethernet_List = new ArrayList<>();
	private ArrayList<String> sp_i2C_List = new ArrayList<>();
	private ArrayList<String> sp_i2S_List = new ArrayList<>();
	private ArrayList<String> sp_sPI_List = new ArrayList<>();
	private ArrayList<String> sp_uART_List = new ArrayList<>();
	private ArrayList<String> sp_uSART_List = new ArrayList<>();
	private ArrayList<String> sp_LPTIM_List = new ArrayList<>();
	private ArrayList<String> sp_sAI_List = new ArrayList<>();
	private ArrayList<Integer> _ramRangeList = new ArrayList<>();
	private ArrayList<Integer> _flashRangeList = new ArrayList<>();
	private ArrayList<Integer> _frequencyRangeList = new ArrayList<>();
	private ArrayList<Integer> _temperatureRangeList = new ArrayList<>();
	private ArrayList<Integer> _ioRangeList = new ArrayList<>();
	/**
	 * Price bounds are kept as Double, while every other range list holds Integer.
	 */
	private ArrayList<Double> _priceRangeList = new ArrayList<>();

	/**
	 * This is not the constant FAMILY declared below. This field holds "FAMILY" and the constant
	 * holds "STM32"; the names differ only in case.
	 */
	String family = "FAMILY";
	private int sViewX = 0;
	private int sViewY = 0;

	/**
	 * The progress bar is requested before resetAll, so it is already set visible when the reset
	 * starts.
	 */
	public void setResetAll() {
		showProgress();
		resetAll();
	}

	/**
	 * Makes progressBar_stm32 visible. rootView must already be inflated and the fragment
	 * attached, since getActivity() is dereferenced without a check.
	 */
	public void showProgress() {
		// runOnUiThread runs the block at once when called on the main thread, and otherwise
		// queues it there.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.VISIBLE);

			}

		});
		// This second post is queued on the calling thread's Looper, so it runs after the current
		// message finishes. Calling showProgress from a thread without a Looper makes the Handler
		// constructor throw.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Android re-creates fragments through this public no-argument constructor, so inputs must
	 * travel in the arguments Bundle read in onCreate rather than as constructor parameters.
	 */
	public Stm32Fragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * All label views must be bound before this runs. Every call sits in one try block, so the
	 * first failure skips the remaining labels and is only printed.
	 */
	private void setExternalFont() {
		try {

			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			coreSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			packSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			flashselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			ramselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			frequencyselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			temperatureselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));

			ePROMselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			ioselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getActivity() is non-null here because onCreate runs after the fragment is attached.
		mContext = getActivity();

		dbMethods = STMApplication.getdBMethods();
		// Without arguments both fields keep their defaults: isSavedSearch stays false and
		// savedOptions stays "".
		if (getArguments() != null) {
			isSavedSearch = getArguments().getBoolean("isSavedSearch");
			// Bundle.getString returns null when the key is absent, so savedOptions can end up
			// null even though it starts as "".
			savedOptions = getArguments().getString("savedOptions");
		}
		// Without this the host activity does not call this fragment's options-menu callbacks.
		setHasOptionsMenu(true);

	}

	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	public interface OnSearchByCretiriaSTM32ResultsListener {
		public void OnSearchByCretiriaResults(boolean searchSucess);
	}

	private ResponseCode err = ResponseCode.OK;

	private final int EMPTY = -9999;

	/**
	 * The values below are kept exactly as spelled. Several differ in case or spelling from their
	 * constant names, for example IO holds "iONb" and CONTEX_EVENT holds "cortex_event".
	 */
	private final String FAMILY = "STM32";
	private final String ADC12bit = "adc12bit";
	private final String ADC16bit = "adc16bit";
	private final String SDADC = "sdadc";
	private final String DAC12bit = "dac12bit";
	private final String COMP = "comp";
	private final String OPAMP = "opamp";
	private final String TIMER16bit = "timer16bit";
	private final String TIMER32bit = "timer32bit";
	private final String CAN = "can";
	private final String ETHERNET = "ethernet";
	private final String I2C = "i2C";
	private final String I2S = "i2S";
	private final String SPI = "sPI";
	private final String UART = "uART";
	private final String USART = "uSART";
	private final String SERIES = "series";
	private final String PACK = "pack";
	private final String CORE = "core";
	private final String FLASH = "flash";
	private final String RAM = "ram";
	private final String FREQUENCY = "frequency";
	private final String TEMP = "temperature";
	private final String SDIO = "sDIO";
	private final String USB = "USB";
	private final String CONTEX_EVENT = "cortex_event";
	private final String DCMI = "dCMI";
	private final String FMC = "fMC";
	private final String HDMI = "hDMI";
	private final String IO = "iONb";
	private final String IRTIM = "iRTIM";
	private final String LCD = "lCD";
	private final String LTDC = "lTDC";
	private final String RTC = "rTC";
	private final String SAI = "sAI";
	private final String TOUCH = "touchSensing";
	private final String USBOTGFS = "uSBotgfs";
	private final String USBOTGHS = "uSBotghs";
	private final String EPROM = "dataEprom";
	private final String public_price = "public_price";
	private final String LPUART = "LPUART";
	private final String DFSDM = "DFSDM";
	private final String DSIHOST = "DSIHOST";
	private final String FMPI2C = "FMPI2C";
	private final String HRTIM = "HRTIM";
	private final String QUADSPI = "QUADSPI";
	private final String SDMMC = "SDMMC";
	private final String SPDIFRX = "SPDIFRX";
	private final String SWPMI = "SWPMI";
	private final String fSMC = "fSMC";
	private final String LPTIM = "LPTIM";
	private final String AES = "AES";
	private final String DES = "DES";
	private final String SHA = "SHA";
	private final String MD5 = "MD5";
	private final String HMAC = "HMAC";
	private final String TRNG = "TRNG";

	String savedOptions = "";

	// UI Components
	private CompoundButton stm32_dcmi_switch;
	private CompoundButton stm32_rtc_switch;
	private CompoundButton stm32_sdio_switch;
	private CompoundButton stm32_ethernet_switch;
	private CompoundButton stm32_usb_switch;
	private CompoundButton stm32_hdmi_switch;
	private CompoundButton stm32_DFSDM_switch;
	private CompoundButton stm32_DSIHOST_switch;
	private CompoundButton stm32_FMPI2C_switch;
	private CompoundButton stm32_HRTIM_switch;
	private CompoundButton stm32_QUADSPI_switch;
	private CompoundButton stm32_SDMMC_switch;
	private CompoundButton stm32_SPDIFRX_switch;
	private CompoundButton stm32_SWPMI_switch;
	private CompoundButton stm32_fSMC_switch;
	private CompoundButton stm32_LPUART_switch;
	private CompoundButton stm32_touch_sensing_switch;
	private CompoundButton stm32_context_event_switch;
	private CompoundButton stm32_uSBotgfs_switch;
	private CompoundButton stm32_uSBotghs_switch;
	private CompoundButton stm32_fmc_switch;
	private CompoundButton stm32_irtim_switch;
	private CompoundButton stm32_itdc_switch;
	private CompoundButton stm32_icd_switch;
	private CompoundButton stm32_AES_switch;
	private CompoundButton stm32_DES_switch;
	private CompoundButton stm32_SHA_switch;
	private CompoundButton stm32_MD5_switch;
	private CompoundButton stm32_HMAC_switch;
	private CompoundButton stm32_TRNG_switch;

	private Spinner sp_adc12bit;
	private Spinner sp_adc16bit;
	private Spinner sp_sdadc;
	private Spinner sp_dac12bit;
	private Spinner sp_comp;
	private Spinner sp_opamp;
	private Spinner sp_timer16bit;
	private Spinner sptimer32bit;
	private Spinner sp_can;
	private Spinner sp_i2C;
	private Spinner sp_i2S;
	private Spinner sp_sPI;
	private Spinner sp_uART;
	private Spinner sp_uSART;
	private Spinner sp_LPTIM;
	private Spinner sp_sAI;

	boolean isSavedSearch = false;
}
