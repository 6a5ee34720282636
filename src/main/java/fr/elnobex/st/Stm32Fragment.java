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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import android.widget.CheckBox;
import java.util.TreeSet;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import java.util.Iterator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import org.json.JSONArray;

/**
 * A simple {@link Fragment} subclass.
 */
public class Stm32Fragment extends Fragment {
    /**
     * Called only from the results tap, to report that search results are ready.
     */
	private OnSearchByCretiriaSTM32ResultsListener listener;
	private OnDataLoadCompleListener loadDataListener;
	/**
	 * Set only when the host implements them (the tablet host does, the phone host does not);
	 * null otherwise, so every use checks for null.
	 */
	private OnSearchByCretiriaSTM32ResultsGrayedOutListener grayedOutlistener;
	private OnSearchByCretiriaSTM32ResetResultsListener resetlistener;
	/**
	 * The inflated layout for this fragment. finishDisplay looks up the progress bar through it,
	 * so it must be set before finishDisplay runs.
	 */
	private View rootView;
    /**
     * This JSON collects the active switch filters by key. It is turned into text with toString()
     * only when the result text is tapped. The keys are case-sensitive and mixed in style, such as
     * "sDIO", "USB" and "cortex_event". Any code that restores a saved search must use exactly
     * these spellings.
     */
    /**
     * Never null. resetAll swaps in a new empty object instead of clearing this one.
     */
    /**
     * Saved choices build up here across calls to saveSearch and are not cleared between them.
     */
    /**
     * Holds the last parsed saved search. onPreExecute replaces it, so before any restore it is an
     * empty object.
     */
	private JSONObject saveSearch = new JSONObject();
	/**
	 * Created when the fragment object is constructed and bound to that thread's Looper, so
	 * anything posted through it runs on that thread.
	 */
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
     * Every runnable the worker posts through it therefore runs on that thread, not on the worker.
     */
	private Handler mHandler = new Handler();
	private Runnable backgroundTask;
	private Runnable runInUIThread;
    /**
     * Used to read the no-result message from resources. It must be set before the results tap can
     * find an empty list.
     */
	// Variables
	private Context mContext;
	// System object for database
    /**
     * Runs the built query. It must be set before a search.
     */
    // db methods
	/**
	 * Runs the SELECTs built from getFilterSubQueryOmitTheSelectedField; used here only for the
	 * temperature ranges.
	 */
	private DBmethods dbMethods;
    /**
     * Cleared by resetAll; nothing else shown here sets it.
     */
	private boolean flag = true;

	
    /*                                                 Views                                              */
    // Search category
	private ScrollView scrollView;
	private LinearLayout corePanel;
	private RelativeLayout coreHeade;
	private ImageView coreArrow;
	private TextView coreSelectedListTv;
    //Search expandable panels
	private LinearLayout seriesPanel;
    //Search headers
	private RelativeLayout seriesHeader;
    // Search arrows
	private ImageView seriesArrow;
    // Search selected list
	// Views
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
	// All the seekbars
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
    //Range bar Textview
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
	/* Search reset textview, shown only for a host that takes the reset notice */
	private TextView resetTV;
	private RelativeLayout eEPROMMemoryHeader;
	private LinearLayout eEPROMMemoryPanel;
	private ImageView eEPROMMemoryArrow;
	private TextView ePROMselectedTV;
    /**
     * Each switch and spinner handler records its selection here before it calls
     * getSearchedResults().
     */
	/**
	 * Holds the current series, package and core selection lists. The checkbox listeners change
	 * these lists in place.
	 */
	/**
	 * Holds the current min/max selections that the search reads. Each set*SeekBar method resets a
	 * pair to -9999 when its list has too few values for a slider.
	 */
    /**
     * Search criteria read by getSearchedResults. They must be set before a search, as both
     * branches read them.
     */
    // the model
	/**
	 * Stored filter choices. The switch methods read them to restore a user's pick when a switch
	 * is unlocked, and clear them when the filter cannot be chosen.
	 */
	/**
	 * Holds the user's selections across re-queries. The methods below clear a choice here once
	 * the data no longer allows it.
	 */
    /**
     * Holds the saved choice per spinner: Sp5 is comp, Sp6 opamp, Sp7 timer16bit, Sp8 timer32bit,
     * Sp9 can, Sp11 i2C, Sp12 i2S, Sp13 sPI, Sp14 uART, Sp15 uSART, plus LPTIM. An empty string
     * means no choice, and nothing is restored for it.
     */
	/**
	 * Current user choices that every WHERE clause is built from. A bound of -9999 or an empty
	 * choice string means "no filter on this field".
	 */
    /**
     * Holds the user's current choices. Range getters return -9999 for an unset bound.
     */
    /**
     * Current search choices, filled from a saved search by SaveSearchDBTask.
     */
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

	// Array Lists
    /**
     * The lists below hold the options currently offered. saveSearch keeps only choices that still
     * appear in them.
     */
	private ArrayList<String> _STMPackList = new ArrayList<>();
	/**
	 * Maps a core key, which is what gets stored as a selection, to the label shown on its
	 * checkbox.
	 */
	private HashMap<String, String> _STMCoreList = new HashMap<>();
    /**
     * The matched MCUs from the latest search. The results tap hands this list to the application
     * object, so it must be non-null by then.
     */
    /**
     * Replaced by each search with the rows the database returns.
     */
	private ArrayList<MCU> resultMCUList = new ArrayList<>();
	private ArrayList<String> seriesList = new ArrayList<>();
	private ArrayList<String> dataEpromList = new ArrayList<>();
    /**
     * Entries in these lists line up with their spinner's positions; index 0 is the unfiltered
     * item and is never stored as a choice.
     */
    /**
     * Spinner option lists. saveSearch reads index 1 of each, so each list needs at least two
     * entries.
     */
	private ArrayList<String> sp_adc12bit_List = new ArrayList<>();
	private ArrayList<String> sp_adc16bit_List = new ArrayList<>();
	private ArrayList<String> sp_sdadc_List = new ArrayList<>();
	private ArrayList<String> sp_dac12bit_List = new ArrayList<>();
    /**
     * Each fetch replaces its list object rather than filling the old one, so an adapter built
     * earlier keeps showing the old values until its set method builds a new adapter.
     */
	private ArrayList<String> sp_comp_List = new ArrayList<>();
	private ArrayList<String> sp_opamp_List = new ArrayList<>();
	private ArrayList<String> sp_timer16bit_List = new ArrayList<>();
	private ArrayList<String> sptimer32bit_List = new ArrayList<>();
	private ArrayList<String> sp_can_List = new ArrayList<>();
    // lists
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
	/**
	 * Filled from two DISTINCT queries over temperatureMin and temperatureMax of STM32 parts, each
	 * sorted ascending.
	 */
	/**
	 * Listeners read these lists at event time, so slider indices must stay valid for the list's
	 * current contents.
	 */
    /**
     * Filled in resetToAllFields from the distinct minimum and maximum temperatures, and must be
     * set before setSeekbars runs.
     */
	// available temperature range values for the current selection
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
    /**
     * Scroll offset captured before a field rebuild and restored after it.
     */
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
		// Without arguments both static fields keep what they hold: their defaults (false, ""),
		// or what the tablet's tab host set before creating this fragment.
		if (getArguments() != null) {
			isSavedSearch = getArguments().getBoolean("isSavedSearch");
			// Bundle.getString returns null when the key is absent, so savedOptions can end up
			// null even though it starts as "".
			savedOptions = getArguments().getString("savedOptions");
		}
		// Without this the host activity does not call this fragment's options-menu callbacks.
		setHasOptionsMenu(true);

	}

    /**
     * The hosting activity must implement this; onAttach casts the activity to it.
     */
    /**
     * Callback for when loading has completed.
     */
	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

    /**
     * The hosting activity must implement this; onAttach casts the activity to it.
     */
    /**
     * Callback that receives the boolean outcome of a search by criteria.
     */
	public interface OnSearchByCretiriaSTM32ResultsListener {
		public void OnSearchByCretiriaResults(boolean searchSucess);
	}

	/**
	 * Optional (tablet host): told when the reset label is tapped, after the choices are cleared.
	 */
	public interface OnSearchByCretiriaSTM32ResetResultsListener {
		public void OnRefresh();
	}

	/**
	 * Optional (tablet host): told after each count while the application's searched list has
	 * entries.
	 */
	public interface OnSearchByCretiriaSTM32ResultsGrayedOutListener {
		public void OnSearchByCretiriaResultsGrayedOut();
	}

    /**
     * The background load sets this to FAILED when it throws. Because it starts as OK, a load that
     * returns normally leads to finishDisplay() on the UI thread.
     */
	/**
	 * Set to FAILED when a fetch in updateAllfiledsExceptSelectedFiled throws. Nothing here sets
	 * it back to OK.
	 */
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

	/**
	 * Static like isSavedSearch: the tablet's tab host sets both before the tab fragment exists
	 * (it creates it without arguments); the phone host may pass them as arguments instead.
	 */
	static String savedOptions = "";

	// UI Components
	private CompoundButton stm32_dcmi_switch;
	private CompoundButton stm32_rtc_switch;
    // switches
	private CompoundButton stm32_sdio_switch;
    /**
     * Unlike the other switches, this one is driven by the string values in ethernet_List rather
     * than by a boolean query.
     */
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
    // STM32_Switch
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

    // Spinners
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

	/**
	 * One-shot flag read on the next onCreateView: when set, savedOptions is applied instead of
	 * loading from the database, and the flag is cleared. Static, so it is shared by every
	 * instance (set from arguments in onCreate, or directly by the tablet's tab host).
	 */
	static boolean isSavedSearch = false;

	/**
	 * Fragment that filters STM32 MCUs by range bars, spinners and on/off switches. It loads data on a
	 * worker thread and builds the display on the UI thread. After that, every filter change
	 * recomputes the results, and tapping the result text hands the matched list to the application
	 * and the listener.
	 */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to container itself. Passing true would insert it a second time.
        rootView = inflater.inflate(R.layout.stm32_layout, container, false);

        // A fresh choices object is made each time the view is created, so filters recorded before
        // a view recreation do not carry into the new view. Every switch and spinner handler below
        // writes into this instance.
        sTM8Choices= new STM32Choices();

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView_stm32);
        resultPanel=(LinearLayout) rootView.findViewById(R.id.result_view);
        resultTV=(TextView) rootView.findViewById(R.id.result_text);
        resetTV=(TextView) rootView.findViewById(R.id.reset_text);

        // The reset label and its divider are shown only for a host that takes the reset notice
        // (the tablet host); the phone host resets through its own menu.
        if (resetlistener != null) {
            resetTV.setText(getActivity().getResources().getString(R.string.reset));
            rootView.findViewById(R.id.result_devider).setVisibility(View.VISIBLE);
            resetTV.setVisibility(View.VISIBLE);
            resetTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filters are cleared here first, then the host is told, so it sees the reset
                    // state.
                    setResetAll();
                    resetlistener.OnRefresh();
                }
            });
        }

        seriesHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_series_header);
        flashMemoryHeader  = (RelativeLayout) rootView.findViewById(R.id.stm32_flash_memory_header);
        eEPROMMemoryHeader  = (RelativeLayout) rootView.findViewById(R.id.stm32_eeprom_memory_header);
        ramHeader  = (RelativeLayout) rootView.findViewById(R.id.stm32_ram_header);
        frequencyHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_frequency_header);
        temperatureHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_temperature_header);
        _packageHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_package_header);
        coreHeade = (RelativeLayout) rootView.findViewById(R.id.stm32_core_header);


        //						Search by Series

        seriesPanel = (LinearLayout) rootView.findViewById(R.id.stm32_series_dynamic);
        seriesArrow = (ImageView) rootView.findViewById(R.id.stm32_series_arrow);

        //						Search by core

        corePanel = (LinearLayout) rootView.findViewById(R.id.stm32_core_dynamic);
        coreArrow = (ImageView) rootView.findViewById(R.id.stm32_core_arrow);

        //						Search by Package

        _packagePanel = (LinearLayout) rootView.findViewById(R.id.stm32_package_dynamic);
        _packageArrow = (ImageView) rootView.findViewById(R.id.stm32_package_arrow);


        //						Search by RAM
        ramPanel = (LinearLayout) rootView.findViewById(R.id.stm32_ram_dynamic);
        ramArrow = (ImageView) rootView.findViewById(R.id.stm32_ram_arrow);
        ramMemorySeekBar = (RangeBar) rootView.findViewById(R.id.stm32_ram_seekbar);
        ramSeekBarTV = (TextView) rootView.findViewById(R.id.stm32_ram_seek_value);

        //						Search by Flash Memory

        flashMemoryPanel  = (LinearLayout) rootView.findViewById(R.id.stm32_flash_memory_dynamic);
        flashMemoryArrow = (ImageView) rootView.findViewById(R.id.stm32_flash_memory_arrow);
        flashMemorySeekBar = (RangeBar) rootView.findViewById(R.id.stm32_flash_memory_seekbar);
        flashMemorySeekBarTV = (TextView) rootView.findViewById(R.id.stm32_flash_memory_seek_value);



        //						Search by EEPROM Memory

        eEPROMMemoryPanel  = (LinearLayout) rootView.findViewById(R.id.stm32_eeprom_memory_dynamic);
        eEPROMMemoryArrow = (ImageView) rootView.findViewById(R.id.stm32_eeprom_memory_arrow);

        //						Search by Frequency


        frequencyPanel = (LinearLayout) rootView.findViewById(R.id.stm32_frequency_dynamic);
        frequencyArrow = (ImageView) rootView.findViewById(R.id.stm32_frequency_arrow);
        frequencySeekBar = (RangeBar) rootView.findViewById(R.id.stm32_frequency_seekbar);
        frequencySeekBarTV = (TextView) rootView.findViewById(R.id.stm32_frequency_seek_value);

        //						Search by Temperature

        temperaturePanel = (LinearLayout) rootView.findViewById(R.id.stm32_temperature_dynamic);
        temperatureArrow = (ImageView) rootView.findViewById(R.id.stm32_temperature_arrow);
        temperatureSeekBar = (SeekBar) rootView.findViewById(R.id.stm32_temperature_seekbar);
        temperatureSeekBarTV = (TextView) rootView.findViewById(R.id.stm32_temperature_seek_value);



        //						Search by IO

        ioPanel = (LinearLayout) rootView.findViewById(R.id.stm32_io_dynamic);
        ioArrow = (ImageView) rootView.findViewById(R.id.stm32_io_arrow);
        ioSeekBar = (RangeBar) rootView.findViewById(R.id.stm32_io_seekbar);
        ioSeekBarTV = (TextView) rootView.findViewById(R.id.stm32_io_seek_value);
        ioHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_io_header);
        ioselectedTV = (TextView) rootView.findViewById(R.id.stm32_selected_io);


        //						Search by Price


        pricePanel = (LinearLayout) rootView.findViewById(R.id.stm32_public_price_dynamic);
        priceArrow = (ImageView) rootView.findViewById(R.id.stm32_public_price_arrow);
        priceSeekBar = (RangeBar) rootView.findViewById(R.id.stm32_public_price_seekbar);
        priceSeekBarTV = (TextView) rootView.findViewById(R.id.stm32_public_price_seek_value);
        priceHeader = (RelativeLayout) rootView.findViewById(R.id.stm32_public_price_header);

        priceselectedTV = (TextView) rootView.findViewById(R.id.stm32_selected_public_price);
        // Only the price bar has its tick height set to 0, so it alone draws no tick marks. The
        // other range bars keep their layout settings.
        priceSeekBar.setTickHeight(0);



        /*                                            Spinners                                                 */

        sp_adc12bit  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_adc12bit);
        sp_adc16bit  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_adc16bit);
        sp_sdadc  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_sdadc);
        sp_dac12bit  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_dac12bit);
        sp_comp  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_comp);
        sp_opamp  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_opamp);
        sp_timer16bit  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_timer16bit);

        sptimer32bit  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_timer32bit);
        sp_can  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_can);
        sp_i2C  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_i2C);
        sp_i2S  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_i2S);
        sp_sPI  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_sPI);
        sp_uART  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_uART);
        sp_uSART  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_uSART);
        stm32_LPUART_switch = (CompoundButton) rootView.findViewById(R.id.stm32_lpuart_switch);
        sp_LPTIM  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_lptim);
        stm32_ethernet_switch = (CompoundButton) rootView.findViewById(R.id.stm32_ethernet_switch);
        stm32_sdio_switch = (CompoundButton) rootView.findViewById(R.id.stm32_sdio_switch);
        stm32_usb_switch = (CompoundButton) rootView.findViewById(R.id.stm32_usb_switch);

        stm32_context_event_switch = (CompoundButton) rootView.findViewById(R.id.stm32_context_event_switch);
        stm32_dcmi_switch = (CompoundButton) rootView.findViewById(R.id.stm32_dcmi_switch);
        stm32_fmc_switch = (CompoundButton) rootView.findViewById(R.id.stm32_fmc_switch);

        stm32_hdmi_switch = (CompoundButton) rootView.findViewById(R.id.stm32_hdmi_switch);
        stm32_irtim_switch = (CompoundButton) rootView.findViewById(R.id.stm32_irtim_switch);
        stm32_icd_switch = (CompoundButton) rootView.findViewById(R.id.stm32_icd_switch);
        stm32_itdc_switch = (CompoundButton) rootView.findViewById(R.id.stm32_itdc_switch);
        stm32_rtc_switch = (CompoundButton) rootView.findViewById(R.id.stm32_rtc_switch);

        sp_sAI  = (Spinner) rootView.findViewById(R.id.stm32_spiinner_sai);
        stm32_touch_sensing_switch = (CompoundButton) rootView.findViewById(R.id.stm32_touch_sensing_switch);
        stm32_uSBotgfs_switch = (CompoundButton) rootView.findViewById(R.id.stm32_usb_otg_fs_switch);
        stm32_uSBotghs_switch = (CompoundButton) rootView.findViewById(R.id.stm32_usb_otg_hs_switch);

        stm32_DFSDM_switch = (CompoundButton) rootView.findViewById(R.id.stm32_dfsdm_switch);
        stm32_DSIHOST_switch = (CompoundButton) rootView.findViewById(R.id.stm32_dsihost_switch);
        stm32_FMPI2C_switch = (CompoundButton) rootView.findViewById(R.id.stm32_fmpi2c_switch);
        stm32_HRTIM_switch = (CompoundButton) rootView.findViewById(R.id.stm32_hrtim_switch);
        stm32_QUADSPI_switch = (CompoundButton) rootView.findViewById(R.id.stm32_quadspi_switch);
        stm32_SDMMC_switch = (CompoundButton) rootView.findViewById(R.id.stm32_sdmmc_switch);
        stm32_SPDIFRX_switch = (CompoundButton) rootView.findViewById(R.id.stm32_spdifrx_switch);
        stm32_SWPMI_switch = (CompoundButton) rootView.findViewById(R.id.stm32_swpmi_switch);
        stm32_fSMC_switch = (CompoundButton) rootView.findViewById(R.id.stm32_fsmc_switch);
        stm32_AES_switch = (CompoundButton) rootView.findViewById(R.id.stm32_aes_switch);
        stm32_DES_switch = (CompoundButton) rootView.findViewById(R.id.stm32_des_switch);
        stm32_SHA_switch = (CompoundButton) rootView.findViewById(R.id.stm32_sha_switch);
        stm32_MD5_switch = (CompoundButton) rootView.findViewById(R.id.stm32_md5_switch);
        stm32_HMAC_switch = (CompoundButton) rootView.findViewById(R.id.stm32_hmac_switch);
        stm32_TRNG_switch = (CompoundButton) rootView.findViewById(R.id.stm32_trng_switch);


        /*                                Selected items                                                                */

        seriesSelectedListTv=(TextView) rootView.findViewById(R.id.stm32_selected_series);
        packSelectedListTv=(TextView) rootView.findViewById(R.id.stm32_selected_package);
        coreSelectedListTv=(TextView) rootView.findViewById(R.id.stm32_selected_core);

        flashselectedTV=(TextView) rootView.findViewById(R.id.stm32_selected_flash_memory);
        ramselectedTV=(TextView) rootView.findViewById(R.id.stm32_selected_ram);
        frequencyselectedTV=(TextView) rootView.findViewById(R.id.stm32_selected_frequency);
        temperatureselectedTV=(TextView) rootView.findViewById(R.id.stm32_selected_temperature);

        ePROMselectedTV=(TextView) rootView.findViewById(R.id.stm32_selected_eeprom);



        // This runs after every view lookup above. Any field it reads is therefore already bound
        // to its view.
        setExternalFont();


        /*
         *  getting Data from DB in background
         */
        if(!isSavedSearch){

            backgroundTask = new Runnable() {
                @Override
                public void run() {

                    // Any exception from the load is caught and turned into FAILED. The worker
                    // then still reaches the post below, and the user sees a toast instead of
                    // nothing.
                    try
                    {
                        fetchDataFromDB();
                    }
                    catch(Exception e)
                    {
                        err = ResponseCode.FAILED;
                        e.printStackTrace();

                    }

                    // Results reach the views only through this post, because Android views may be
                    // touched only from the thread that created them. The post runs whether or not
                    // the load threw, so the UI always gets one outcome to act on.
                    mHandler.post(runInUIThread);
                }
            };

        }else{

            // A saved search applies its options alone: no load left from an earlier view runs.
            backgroundTask = null;
            setSavedSearhOptions(savedOptions);
            // Cleared right after use, so a later view creation loads fresh data instead of
            // applying the same options again.
            isSavedSearch = false;

        }

        runInUIThread =  new Runnable() {
            @Override
            public void run() {

                // OK builds the result display. FAILED shows one toast and leaves the display
                // unbuilt. WARNING shows the image toast and then the connection toast, so the
                // user sees two messages. ERR_CONNEXION shows only the connection toast.
                switch (err){
                    case OK:

                        finishDisplay();

                        break;

                    case FAILED:
                        // The worker reported FAILED, so only this toast is shown and
                        // finishDisplay() is skipped.
                        Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
                        break;

                    case WARNING:
                        Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
                        // falls through

                    case ERR_CONNEXION:
                        Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        break;

                }

            }
        };

        // The worker starts only after both runnables are defined. Its sole job is to run
        // backgroundTask, if any, and post the outcome back through mHandler.
        Thread thread = new Thread(backgroundTask);
        thread.start();


        //Headers Panel Open Listeners


        seriesHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSeries();

            }
        });

        coreHeade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCore();

            }
        });


        _packageHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPackage();

            }
        });

        flashMemoryHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFlashMemory();
            }
        });


        eEPROMMemoryHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEEPROMMemory();
            }
        });


        ramHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRAM();
            }
        });

        frequencyHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFrequency();
            }
        });

        temperatureHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTemperature();
            }
        });

        ioHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setIO();
            }
        });


        priceHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setPrice();
            }
        });


        // The result text works as the button that opens the matched MCU list.
        resultTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the result text forwards results only when at least one MCU matched; an
                // empty list shows the no_mcu_found message instead. resultMCUList must already be
                // non-null here, because isEmpty() is called on it directly.
                if(! resultMCUList.isEmpty()){
                    // saveSearch() runs before the field with the same name is serialized two
                    // lines below. The stored text therefore reflects whatever that call put into
                    // the JSON.
                    saveSearch();

                    ((STMApplication)getActivity().getApplication()).setSearchedMCUList(resultMCUList);
                    ((STMApplication)getActivity().getApplication()).setSavedSearchText(saveSearch.toString());


                    // The listener is told only after the application object holds both the MCU
                    // list and the search text, so the receiver can read them from there. listener
                    // must be assigned before the first tap, because it is dereferenced without a
                    // check.
                    // The tablet host re-enables the label through enableResultButton once its
                    // table is loaded, so repeated taps do not hand the same results on twice. The
                    // phone host never calls it, so there the label stays enabled.
                    if (grayedOutlistener != null)
                        resultTV.setEnabled(false);
                    listener.OnSearchByCretiriaResults(true);


                }else
                    dilague(mContext.getResources().getString(R.string.no_mcu_found));

            }
        });


        stm32_sdio_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                // Every switch handler does work only while flag is true, and clears it before
                // touching any state. Nothing in this handler sets flag back to true. Until
                // something else does, later checked-change events are ignored, including any
                // raised if the update call below toggles another switch.
                if(flag){
                    flag=false;


                    // buttonView.isChecked() matches the isChecked argument at this point, so both
                    // record the same state.
                    sTM8Choices.setsDIOChoice(buttonView.isChecked());

                    // The try exists because JSONObject.put declares the checked JSONException. On
                    // failure it only logs, so the choice in sTM8Choices is still updated while
                    // the saved JSON keeps its old key state.
                    try {

                        // The switch state is stored as the string "true", not a boolean, so a
                        // reader of the saved text must compare strings. The key exists only while
                        // the switch is on; a missing key means off.
                        if(isChecked)   saveSearch.put("sDIO", "true");
                        else {
                            // Unchecking removes the key rather than storing "false". The saved
                            // JSON then lists only the switches that are on.
                            if(saveSearch.has("sDIO")) saveSearch.remove("sDIO");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The dependent fields are updated before the search is rerun. The search then
                    // sees whatever that update changed, not the state from before this toggle.
                    updateFieldsWhenSDIOIsSeelcted();
                    getSearchedResults();


                }
            }
        });

        stm32_ethernet_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setEthernetChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("ethernet", "true");
                        else {
                            if(saveSearch.has("ethernet")) saveSearch.remove("ethernet");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenEthernetIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_usb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                if(flag){
                    flag=false;

                    sTM8Choices.setUSBChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("USB", "true");
                        else {
                            if(saveSearch.has("USB")) saveSearch.remove("USB");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenUSBIsSeelcted();
                    getSearchedResults();

                }

            }
        });

        stm32_context_event_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setCortex_eventChoice(buttonView.isChecked());

                    try {

                        // The key written here is "cortex_event", while the view is named
                        // context_event. Code that restores this switch must look up
                        // "cortex_event".
                        if(isChecked) saveSearch.put("cortex_event", "true");
                        else {
                            if(saveSearch.has("cortex_event")) saveSearch.remove("cortex_event");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenCortex_EventIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_dcmi_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setdCMIChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("dCMI", "true");
                        else {
                            if(saveSearch.has("dCMI")) saveSearch.remove("dCMI");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenDCMIIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_fmc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;

                    sTM8Choices.setfMCChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("fMC", "true");
                        else {
                            if(saveSearch.has("fMC")) saveSearch.remove("fMC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenfMCIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_hdmi_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;

                    sTM8Choices.sethDMIChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("hDMI", "true");
                        else {
                            if(saveSearch.has("hDMI")) saveSearch.remove("hDMI");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenhDMIIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_irtim_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setiRTIMChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("iRTIM", "true");
                        else {
                            if(saveSearch.has("iRTIM")) saveSearch.remove("iRTIM");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWheniRTIMIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_icd_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setlCDChoice(buttonView.isChecked());

                    try {

                        // This switch is bound to the view id stm32_icd_switch but stores its
                        // state under "lCD" through setlCDChoice.
                        if(isChecked) saveSearch.put("lCD", "true");
                        else {
                            if(saveSearch.has("lCD")) saveSearch.remove("lCD");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenlCDIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_itdc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setlTDCChoice(buttonView.isChecked());

                    try {

                        // This switch is bound to stm32_itdc_switch but stores its state under
                        // "lTDC" through setlTDCChoice.
                        if(isChecked) saveSearch.put("lTDC", "true");
                        else {
                            if(saveSearch.has("lTDC")) saveSearch.remove("lTDC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenlTDCIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_rtc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setrTCChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("rTC", "true");
                        else {
                            if(saveSearch.has("rTC")) saveSearch.remove("rTC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenrTCIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_touch_sensing_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setTouchSensingChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("touchSensing", "true");
                        else {
                            if(saveSearch.has("touchSensing")) saveSearch.remove("touchSensing");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenTouchSensingIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_uSBotgfs_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;


                    sTM8Choices.setuSBotgfsChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("uSBotgfs", "true");
                        else {
                            if(saveSearch.has("uSBotgfs")) saveSearch.remove("uSBotgfs");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenuSBotgfsIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_uSBotghs_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setuSBotghsChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("uSBotghs", "true");
                        else {
                            if(saveSearch.has("uSBotghs")) saveSearch.remove("uSBotghs");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenuSBotghsIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_DFSDM_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){

                    flag=false;
                    sTM8Choices.setDFSDMChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("DFSDM", "true");
                        else {
                            if(saveSearch.has("DFSDM")) saveSearch.remove("DFSDM");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenDFSDMIsSeelcted();
                    getSearchedResults();
                }
            }
        });


        stm32_DSIHOST_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setDSIHOSTChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("DSIHOST", "true");
                        else {
                            if(saveSearch.has("DSIHOST")) saveSearch.remove("DSIHOST");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenDSIHOSTIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_FMPI2C_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setFMPI2CChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("FMPI2C", "true");
                        else {
                            if(saveSearch.has("FMPI2C")) saveSearch.remove("FMPI2C");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenFMPI2CIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_HRTIM_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setHRTIMChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("HRTIM", "true");
                        else {
                            if(saveSearch.has("HRTIM")) saveSearch.remove("HRTIM");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenHRTIMIsSeelcted();
                    getSearchedResults();

                }
            }
        });

        stm32_QUADSPI_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setQUADSPIChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("QUADSPI", "true");
                        else {
                            if(saveSearch.has("QUADSPI")) saveSearch.remove("QUADSPI");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenQUADSPIIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_SDMMC_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setSDMMCChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("SDMMC", "true");
                        else {
                            if(saveSearch.has("SDMMC")) saveSearch.remove("SDMMC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenSDMMCIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_SPDIFRX_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setSPDIFRXChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("SPDIFRX", "true");
                        else {
                            if(saveSearch.has("SPDIFRX")) saveSearch.remove("SPDIFRX");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenSPDIFRXIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_SWPMI_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setSWPMIChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("SWPMI", "true");
                        else {
                            if(saveSearch.has("SWPMI")) saveSearch.remove("SWPMI");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenSWPMIIsSeelcted();
                    getSearchedResults();

                }
            }
        });


        stm32_fSMC_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setfSMCChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("fSMC", "true");
                        else {
                            if(saveSearch.has("fSMC")) saveSearch.remove("fSMC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenfSMCIsSeelcted();
                    getSearchedResults();
                }
            }
        });


        stm32_LPUART_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){

                    flag=false;

                    sTM8Choices.setLPUARTChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("LPUART", "true");
                        else {
                            if(saveSearch.has("LPUART")) saveSearch.remove("LPUART");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenLPUARTIsSeelcted();
                    getSearchedResults();
                }
            }
        });

        stm32_AES_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){

                    flag=false;

                    sTM8Choices.setAESChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("AES", "true");
                        else {
                            if(saveSearch.has("AES")) saveSearch.remove("AES");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenAESIsSeelcted();
                    getSearchedResults();
                }
            }
        });



        stm32_DES_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;

                    sTM8Choices.setDESChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("DES", "true");
                        else {
                            if(saveSearch.has("DES")) saveSearch.remove("DES");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenDESIsSeelcted();
                    getSearchedResults();
                }
            }
        });



        stm32_SHA_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setSHAChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("SHA", "true");
                        else {
                            if(saveSearch.has("SHA")) saveSearch.remove("SHA");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenSHAIsSeelcted();
                    getSearchedResults();
                }
            }
        });


        stm32_MD5_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;

                    sTM8Choices.setMD5Choice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("MD5", "true");
                        else {
                            if(saveSearch.has("MD5")) saveSearch.remove("MD5");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenMD5IsSeelcted();
                    getSearchedResults();
                }
            }
        });


        stm32_HMAC_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setHMACChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("HMAC", "true");
                        else {
                            if(saveSearch.has("HMAC")) saveSearch.remove("HMAC");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenHMACIsSeelcted();
                    getSearchedResults();
                }
            }
        });



        stm32_TRNG_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if(flag){
                    flag=false;
                    sTM8Choices.setTRNGChoice(buttonView.isChecked());

                    try {

                        if(isChecked) saveSearch.put("TRNG", "true");
                        else {
                            if(saveSearch.has("TRNG")) saveSearch.remove("TRNG");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    updateFieldsWhenTRNGIsSeelcted();
                    getSearchedResults();
                }
            }
        });



        sp_adc12bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                // Position 0 never becomes a filter value; choosing it clears the choice to an
                // empty string. Update and search run again only when a choice had been set
                // before. Spinners report their initial selection when first laid out, and the
                // last branch lets that first callback at position 0 pass without a search.
                if(position != 0){
                    // The list index is the spinner position, so entry 0 lines up with the
                    // unfiltered item. The list must be non-null and at least as long as the
                    // spinner's item count before any position other than 0 can be chosen.
                    sTM8Choices.setSp1ChoiceStr(sp_adc12bit_List.get(position));
                    updateFieldsWhenAdc12bitIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp1ChoiceStr().isEmpty()){
                    sTM8Choices.setSp1ChoiceStr("");
                    updateFieldsWhenAdc12bitIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp1ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });



        sp_adc16bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp2ChoiceStr(sp_adc16bit_List.get(position));
                    updateFieldsWhenAdc16bitIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp2ChoiceStr().isEmpty()){
                    sTM8Choices.setSp2ChoiceStr("");
                    updateFieldsWhenAdc16bitIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp2ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_sdadc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp3ChoiceStr(sp_sdadc_List.get(position));
                    updateFieldsWhenSdadcIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp3ChoiceStr().isEmpty()){
                    sTM8Choices.setSp3ChoiceStr("");
                    updateFieldsWhenSdadcIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp3ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_dac12bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp4ChoiceStr(sp_dac12bit_List.get(position));
                    updateFieldsWhenDac12bitIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp4ChoiceStr().isEmpty()){
                    sTM8Choices.setSp4ChoiceStr("");
                    updateFieldsWhenDac12bitIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp4ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_comp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp5ChoiceStr(sp_comp_List.get(position));
                    updateFieldsWhenCompIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp5ChoiceStr().isEmpty()){
                    sTM8Choices.setSp5ChoiceStr("");
                    updateFieldsWhenCompIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp5ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });

        sp_opamp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp6ChoiceStr(sp_opamp_List.get(position));
                    updateFieldsWhenOpampIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp6ChoiceStr().isEmpty()){
                    sTM8Choices.setSp6ChoiceStr("");
                    updateFieldsWhenOpampIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp6ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_timer16bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp7ChoiceStr(sp_timer16bit_List.get(position));
                    updateFieldsWhenTimer16bitIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp7ChoiceStr().isEmpty()){
                    sTM8Choices.setSp7ChoiceStr("");
                    updateFieldsWhenTimer16bitIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp7ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });

        sptimer32bit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp8ChoiceStr(sptimer32bit_List.get(position));
                    updateFieldsWhenTimer32bitIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp8ChoiceStr().isEmpty()){
                    sTM8Choices.setSp8ChoiceStr("");
                    updateFieldsWhenTimer32bitIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp8ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });

        sp_can.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp9ChoiceStr(sp_can_List.get(position));
                    updateFieldsWhenCanIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp9ChoiceStr().isEmpty()){
                    sTM8Choices.setSp9ChoiceStr("");
                    updateFieldsWhenCanIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp9ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });

        sp_i2C.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    // The I2C spinner writes the Sp11 choice. The numbered setters here go from
                    // Sp9 straight to Sp11.
                    sTM8Choices.setSp11ChoiceStr(sp_i2C_List.get(position));
                    updateFieldsWhenI2CIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp11ChoiceStr().isEmpty()){
                    sTM8Choices.setSp11ChoiceStr("");
                    updateFieldsWhenI2CIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp11ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_i2S.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp12ChoiceStr(sp_i2S_List.get(position));
                    updateFieldsWhenI2SIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp12ChoiceStr().isEmpty()){
                    sTM8Choices.setSp12ChoiceStr("");
                    updateFieldsWhenI2SIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp12ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });



        sp_sPI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp13ChoiceStr(sp_sPI_List.get(position));
                    updateFieldsWhenSPIIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp13ChoiceStr().isEmpty()){
                    sTM8Choices.setSp13ChoiceStr("");
                    updateFieldsWhenSPIIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp13ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_uART.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp14ChoiceStr(sp_uART_List.get(position));
                    updateFieldsWhenUARTIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp14ChoiceStr().isEmpty()){
                    sTM8Choices.setSp14ChoiceStr("");
                    updateFieldsWhenUARTIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp14ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });



        sp_uSART.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSp15ChoiceStr(sp_uSART_List.get(position));
                    updateFieldsWhenUSARTIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSp15ChoiceStr().isEmpty()){
                    sTM8Choices.setSp15ChoiceStr("");
                    updateFieldsWhenUSARTIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSp15ChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        sp_LPTIM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    // The LPTIM and SAI spinners use named setters rather than numbered ones, but
                    // they follow the same position-0 rule as the others.
                    sTM8Choices.setSpLPTIMChoiceStr(sp_LPTIM_List.get(position));
                    updateFieldsWhenLPTIMIsSeelcted();
                    getSearchedResults();

                }else if(! sTM8Choices.getSpLPTIMChoiceStr().isEmpty()){
                    sTM8Choices.setSpLPTIMChoiceStr("");
                    updateFieldsWhenLPTIMIsSeelcted();
                    getSearchedResults();
                }else
                    sTM8Choices.setSpLPTIMChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });



        sp_sAI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedView,  final int position, final long id) {

                if(position != 0){
                    sTM8Choices.setSpsAIChoiceStr(sp_sAI_List.get(position));
                    updateFieldsWhensAIIsSeelcted();
                    getSearchedResults();


                }else if(! sTM8Choices.getSpsAIChoiceStr().isEmpty()){
                    sTM8Choices.setSpsAIChoiceStr("");
                    updateFieldsWhensAIIsSeelcted();
                    getSearchedResults();

                }else
                    sTM8Choices.setSpsAIChoiceStr("");



            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {                }
        });


        // The fully wired view is returned. Results appear only after the worker posts back to
        // runInUIThread.
        return rootView;

    }


	/**
	 * Loads every list and range the screen needs, each limited to the STM32 family and built on
	 * the same Package/MCU join. All steps share one try, so a failure in any step leaves every
	 * later field unchanged. This must finish before finishDisplay builds views from these fields.
	 */
	private void fetchDataFromDB() {
		try {

			// Fetch Data for Spinners
			fetachSP1Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP2Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP3Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP4Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP5Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP6Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP7Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP8Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP9Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP11Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP12Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP13Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP14Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSP15Data(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSPLPTIMData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			fetachSPsAIData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");

			// get Series Data
			seriesList = dbMethods.getSearchedMCVsBasedOnFamily(
					"serie",
					"STM32",
					"serie",
					"serie");

			// The first entry of the returned series list is dropped before it feeds the series
			// panel. If the query returns nothing this throws, and the catch below then skips
			// every fetch that follows.
			seriesList.remove(0);
			
			// Fill CORE List
			getCoreData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// Fill Package List
			getPackData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// Data EPROM Data
			getDataEpromData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Flash Data
			getFlashData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get RAM Data
			getRAMData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Frequency Data
			getFrequencyData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Temperature Range Data
			_temperatureRangeList = dbMethods
					.getRangeValueFromMUCOfTempratureOrVoltage(
							"SELECT DISTINCT temperatureMin as value"
									+ " FROM MCU WHERE family LIKE 'STM32' ORDER BY value",
							"SELECT DISTINCT temperatureMax as value"
									+ " FROM MCU WHERE family LIKE 'STM32' ORDER BY value");
			// get IO Data
			getIOData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// get Price Data
			getPriceData(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");

		} catch (Exception e) {
			// The error is only printed. The caller goes on and builds the display from whatever
			// was filled before the failure.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the screen from the fetched data, so it must run after fetchDataFromDB. The seek bars
	 * are set before showResult and getSearchedResults because the header texts are read back from
	 * the seek bar labels.
	 */
	private void finishDisplay() {
		setSpinners();
		// hide progress bar
		rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);
		// set series views
		setSerieViews();
		// set packages views
		setPackageViews();
		// set cores views
		setCoreViews();
		// set data eprom data
		setDataEPRAMDynamicViews();
		// set Seekbars
		setSeekbars();
		// show results
		showResult();
		getSearchedResults();

	}

	/**
	 * Every spinner and switch gets the same STM32 join clause. They share one try, so an
	 * exception in one control leaves all the controls after it unset.
	 */
	public void setSpinners() {
		try {
			// SP1
			setSP1Data();
			// SP2
			setSP2Data();
			// SP3
			setSP3Data();
			// SP4
			setSP4Data();
			// SP5
			setSP5Data();
			// SP6
			setSP6Data();
			// SP7
			setSP7Data();
			// SP8
			setSP8Data();
			// SP9
			setSP9Data();
			// SP11
			setSP11Data();
			// SP12
			setSP12Data();
			// SP13
			setSP13Data();
			// SP14
			setSP14Data();
			// SP15
			setSP15Data();
			// SPLPTIM
			setSPLPTIMData();
			// SPsAI
			setSPsAIData();
			
			// ETHERNET
			setETHERNETSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SDIO
			setSDIOSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB
			setUSBSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// CORTEX_EVENT
			setCortex_EventSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DCMI
			setDCMISwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FMC
			setFMCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HDMI
			setHDMISwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// IRTIM
			setIRTIMSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// LCD
			setLCDSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// LTDC
			setLTDCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// RTC
			setRTCSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// TOUCH SENSING
			setTouchSensingSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB-OTG-FS
			setUSBotgfswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// USB-OTG-HS
			setUSBotghswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DFSDM
			setDFSDMswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DSIHOST
			setDSIHOSTswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FMPI2C
			setFMPI2Cswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HRTIM
			setHRTIMswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// QUADSPI
			setQUADSPIswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SDMMC
			setSDMMCswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SPDIFRX
			setSPDIFRXswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SWPMI
			setSWPMIswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// FSMC
			setfSMCswitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			
			// AES
			setAESSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// DES
			setDESSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// SHA
			setSHASwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// MD5
			setMD5Switch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// HMAC
			setHMACSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			// TRNG
			setTRNGSwitch(" FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set series views
	 */
	private void setSerieViews() {
		// remove all views
		seriesPanel.removeAllViews();
		// get selected series
		ArrayList<String> currentSeries = sTM8Choices.getCurrentSeries();
		// Clearing the panel first lets this method be called again without duplicate rows. Each
		// row's checked state is rebuilt from the current series, so earlier choices survive a
		// rebuild.
		try {
			// Loop
			for (int i = 0; i < seriesList.size(); i++) {
				final View stm32SerieItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32SerieItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32SerieItemRadoi = (CheckBox) stm32SerieItemView
						.findViewById(R.id.check_item_checkBox);
				// The series name is stored on both the row and the checkbox. The listeners read
				// it from the row's tag, not from the loop index.
				stm32SerieItemView.setTag(seriesList.get(i));
				stm32SerieItemRadoi.setTag(seriesList.get(i));
				view.setText(seriesList.get(i));
				// check it ?
				if (currentSeries.contains(seriesList.get(i))) {
					stm32SerieItemRadoi.setChecked(true);
				} else {
					stm32SerieItemRadoi.setChecked(false);
				}
				// add item
				seriesPanel.addView(stm32SerieItemView);
				// on click listener
				stm32SerieItemView.setOnClickListener(new View.OnClickListener() {
					// The row and its checkbox carry the same toggle logic, so tapping either one
					// changes the same selection. After either tap, the checkbox state is set from
					// the list rather than left to its own toggle, so the box always follows
					// sTM8Choices.
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentSeries().contains(
								stm32SerieItemView.getTag().toString())) {
							sTM8Choices.getCurrentSeries().remove(
									stm32SerieItemView.getTag().toString());
							stm32SerieItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentSeries().add(
									stm32SerieItemView.getTag().toString());
							stm32SerieItemRadoi.setChecked(true);
						}
						// Dependent fields are refreshed before the search runs, so the search
						// sees the updated choices.
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});
				stm32SerieItemRadoi
						.setOnClickListener(new View.OnClickListener() {
							// When a CheckBox is clicked it has already flipped itself. The
							// explicit setChecked below overrides that flip so the box matches the
							// list even if the two had drifted apart.
							@Override
							public void onClick(View v) {
								if (sTM8Choices.getCurrentSeries().contains(
										stm32SerieItemView.getTag().toString())) {
									sTM8Choices.getCurrentSeries().remove(
											stm32SerieItemView.getTag()
													.toString());
									stm32SerieItemRadoi.setChecked(false);
								} else {
									sTM8Choices.getCurrentSeries().add(
											stm32SerieItemView.getTag()
													.toString());
									stm32SerieItemRadoi.setChecked(true);
								}
								updateFieldsWhenSerieIsSeelcted();
								getSearchedResults();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSerieSeelctedValueInHeader(String value) {
		seriesSelectedListTv.setText(value);
	}

	/**
	 * The flash, RAM, frequency, temperature, IO and price headers are built from the seek bar
	 * label text. Those labels must already hold the current values when this runs.
	 */
	private void updateHeaderSeelcedFildsTexts() {
		// update Serie fields
		setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
		// Update Core Fields
		setCoreSelctedValueInHeader(getChoosenCoreDisaplyAsHeader());
		// Update Package Fields
		setPackageSelctedValueInHeader(getChoosenPackageDisaplyAsHeader());
		// Update EPROM data
		setDataEPROMSeelctedValueInHeader(getChoosenDataEpromDisaplyAsHeader());
		// Flash Text Fields
		setFlashSelctedValueInHeader(getFlashSelctedValueInHeader(flashMemorySeekBarTV
				.getText().toString()));
		// RAM Text Fields
		setRamSelctedValueInHeader(getRamSelctedValueInHeader(ramSeekBarTV
				.getText().toString()));
		// Frequency Text Fields
		setFrequencySelctedValueInHeader(getFrequencySelctedValueInHeader(frequencySeekBarTV
				.getText().toString()));
		// Temperature Text Fields
		setTemperatureSelctedValueInHeader(getTemperatureSelctedValueInHeader(temperatureSeekBarTV
				.getText().toString()));
		// IO Text Fields
		setIOSelctedValueInHeader(getIOSelctedValueInHeader(ioSeekBarTV
				.getText().toString()));
		// Price Text Fields
		setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV
				.getText().toString()));

	}

	/**
	 * Follows the same pattern as setSerieViews, with package names used as both the tag and the
	 * label. The selection state is taken from the current package list.
	 */
	private void setPackageViews() {
		// remove all views
		_packagePanel.removeAllViews();
		// get selected Package
		ArrayList<String> currentPackage = sTM8Choices.getCurrentPackage();
		try {
			// Loop
			for (int i = 0; i < _STMPackList.size(); i++) {
				final View stm32packItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32packItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32packItemRadoi = (CheckBox) stm32packItemView
						.findViewById(R.id.check_item_checkBox);
				stm32packItemView.setTag(_STMPackList.get(i));
				stm32packItemRadoi.setTag(_STMPackList.get(i));
				view.setText(_STMPackList.get(i));
				// check it ?
				if (currentPackage.contains(_STMPackList.get(i))) {
					stm32packItemRadoi.setChecked(true);
				} else {
					stm32packItemRadoi.setChecked(false);
				}
				// add item
				_packagePanel.addView(stm32packItemView);
				// on click listener
				stm32packItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentPackage().contains(
								stm32packItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(true);
						}
						// The fields tied to packages are refreshed before the search runs, so the
						// search uses the new package choice.
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
				stm32packItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentPackage().contains(
								stm32packItemView.getTag().toString())) {
							sTM8Choices.getCurrentPackage().remove(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentPackage().add(
									stm32packItemView.getTag().toString());
							stm32packItemRadoi.setChecked(true);
						}
						updateFieldsWhenPackageIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPackageSelctedValueInHeader(String value) {
		packSelectedListTv.setText(value);
	}

	/**
	 * Follows the same pattern as the series and package panels, except that the rows are keyed by
	 * core key and sorted.
	 */
	private void setCoreViews() {
		// remove all views
		corePanel.removeAllViews();
		// get selected Core
		ArrayList<String> currentCore = sTM8Choices.getCurrentCore();
		try {
			// Loop over core keys in sorted order
			for (String keyCore : new TreeSet<String>(_STMCoreList.keySet())) {
				final View stm32coreItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				TextView view = (TextView) stm32coreItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm32coreItemRadoi = (CheckBox) stm32coreItemView
						.findViewById(R.id.check_item_checkBox);
				stm32coreItemView.setTag(keyCore);
				stm32coreItemRadoi.setTag(keyCore);
				// The row shows the label, but the tag and the selection test use the key. A
				// selection saved as a label would never match here.
				view.setText(_STMCoreList.get(keyCore));
				// check it ?
				if (currentCore.contains(keyCore)) {
					stm32coreItemRadoi.setChecked(true);
				} else {
					stm32coreItemRadoi.setChecked(false);
				}
				// add item
				corePanel.addView(stm32coreItemView);
				// on click listener
				stm32coreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentCore().contains(
								stm32coreItemView.getTag().toString())) {
							sTM8Choices.getCurrentCore().remove(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentCore().add(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(true);
						}
						// The fields tied to cores are refreshed before the search runs, so the
						// search uses the new core choice.
						updateFieldsWhenCoreIsSeelcted();
						getSearchedResults();
					}
				});
				stm32coreItemRadoi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sTM8Choices.getCurrentCore().contains(
								stm32coreItemView.getTag().toString())) {
							sTM8Choices.getCurrentCore().remove(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(false);
						} else {
							sTM8Choices.getCurrentCore().add(
									stm32coreItemView.getTag().toString());
							stm32coreItemRadoi.setChecked(true);
						}
						updateFieldsWhenCoreIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCoreSelctedValueInHeader(String value) {
		coreSelectedListTv.setText(value);
	}

	/**
	 * set the seek Bars
	 */
	private void setSeekbars() {
		// Flash seek Bar
		setFlashSeekBar();
		// Ram seek Bar
		setRAMSeekBar();
		// Frequency seek Bar
		setFrequencySeekBar();
		// Temperature seek Bar
		setTemperatureSeekBar();
		// IO seek Bar
		setIOSeekBar();
		// Price seek Bar
		setPriceSeekBar();
	}


	/**
	 * Filter panel for STM32 parts. Flash, RAM and frequency are range bars whose tick positions map
	 * one to one onto the entries of their range lists. Data EEPROM is a list of check rows. Every
	 * user change is written into sTM8Choices before the dependent fields and the search results are
	 * refreshed.
	 */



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
            // An empty list shows 0 on both labels.
            flashMemorySeekBar.setEnabled(false);
            int actualMinValue = _flashRangeList.size() > 0 ? _flashRangeList.get(0) : 0;
            int actualMaxValue = _flashRangeList.size() > 0 ? _flashRangeList.get(0) : 0;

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
            // A single RAM entry disables the bar and marks both bounds as -9999. An empty list
            // shows 0 on both labels.
            int actualMinValue = _ramRangeList.size() > 0 ? _ramRangeList.get(0) : 0;
            int actualMaxValue = _ramRangeList.size() > 0 ? _ramRangeList.get(0) : 0;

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
            // is empty when only MCUs without a frequency match (zeros are left out): labels 0.
            int actualMinValue = _frequencyRangeList.size() > 0 ? _frequencyRangeList.get(0) : 0;
            int actualMaxValue = _frequencyRangeList.size() > 0 ? _frequencyRangeList.get(0) : 0;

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

	/**
	 * Filter screen for STM32 parts: a temperature seek bar, I/O and price range bars, and collapsible
	 * panels. A value of -9999 in the choices object means no selection for that bound.
	 */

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
						// Both thumbs on one tick choose that one price as min and max.
						sTM8Choices.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
						sTM8Choices.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));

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


    /**
     * Toggles the flash panel. Collapsed gives GONE, the arrow drawable and header #EBEBEB;
     * expanded gives VISIBLE, arrow_down and header #DEE4EF. The other four set* toggles follow
     * the same rule for their own panel.
     */
    private void setFlashMemory() {
        // isShown() is false when any ancestor is hidden as well as when the panel itself is GONE,
        // so in that case this takes the expand branch.
        if (flashMemoryPanel.isShown()) {
            // The slide animation starts before the visibility change, so the panel plays the
            // animation as it is hidden.
            flashMemoryPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            flashMemoryPanel.setVisibility(View.GONE);
            flashMemoryArrow.setBackgroundResource(R.drawable.arrow);
            flashMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            flashMemoryHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            flashMemoryArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            flashMemoryPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            flashMemoryPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setEEPROMMemory() {
        if (eEPROMMemoryPanel.isShown()) {
            eEPROMMemoryPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            eEPROMMemoryPanel.setVisibility(View.GONE);
            eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
            eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            eEPROMMemoryHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            eEPROMMemoryArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            eEPROMMemoryPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            eEPROMMemoryPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setTemperature() {
        if (temperaturePanel.isShown()) {
            temperaturePanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            temperaturePanel.setVisibility(View.GONE);
            temperatureArrow.setBackgroundResource(R.drawable.arrow);
            temperatureHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            temperatureHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            temperatureArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            temperaturePanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            temperaturePanel.setVisibility(View.VISIBLE);
        }
    }

    private void setIO() {
        if (ioPanel.isShown()) {
            ioPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            ioPanel.setVisibility(View.GONE);
            ioArrow.setBackgroundResource(R.drawable.arrow);
            ioHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            ioHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            ioArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            ioPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            ioPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setPrice() {
        if (pricePanel.isShown()) {
            pricePanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            pricePanel.setVisibility(View.GONE);
            priceArrow.setBackgroundResource(R.drawable.arrow);
            priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            priceHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            priceArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            pricePanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            pricePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception here is swallowed with no trace. An exception from the listener comes after
     * the panel is already visible, so the panel stays shown.
     */
    public void showResult() {
        try {
            resultPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.toast_enter));
            resultPanel.setVisibility(View.VISIBLE);
            loadDataListener.onLoadSuccess();
        } catch (Exception e) {

        }
    }

    /**
     * Hides the result bar with the toast_exit animation. Unlike showResult, no listener is told
     * and exceptions are not caught.
     */
    public void hideResult() {
        resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.toast_exit));
        resultPanel.setVisibility(View.GONE);

    }

    /**
     * Must run on the thread that owns resultTV, since the text is set directly here.
     */
    public void setResult(int resultCount) {

        try {

            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none. The throw is caught and printed, the progress bar stays visible, and the
            // result text below is still set. When it works, the bar is hidden later, after this
            // method returns.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With resultCount 12 the text is the see_the string, a space, "12", a space, then the
        // result_s string.
        String resultText = getActivity().getResources().getString(
                R.string.see_the)
                + " "
                + resultCount
                + " "
                + getActivity().getResources().getString(R.string.result_s);
        resultTV.setText(resultText);

        // The tablet host is told only when the application's searched list has entries.
        if (grayedOutlistener != null
                && !((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
            grayedOutlistener.OnSearchByCretiriaResultsGrayedOut();
        }
    }

    /**
     * Called by the tablet host once the result table is loaded; the result tap disables the label
     * there. resultTV must already be bound, or this throws.
     */
    public void enableResultButton() {
        resultTV.setEnabled(true);
    }

    /**
     * Returns the whole form to its initial state. Everything before the try block runs unguarded,
     * so an exception there stops the reset before any switch or spinner is touched.
     */
    public void resetAll() {
        flag = false;
        // The scroll positions are read before anything below changes the layout, then applied
        // straight away.
        getScrollViewPositions();
        setScrollViewPositions();
        // A fresh empty list replaces the old one, so any holder of the previous list keeps its
        // old contents.
        resultMCUList = new ArrayList<MCU>();
        sTM8Choices.reSetAll();

        // An empty string clears each header's selected-value label.
        setSerieSeelctedValueInHeader("");
        setCoreSelctedValueInHeader("");
        setPackageSelctedValueInHeader("");
        setFlashSelctedValueInHeader("");
        setDataEPROMSeelctedValueInHeader("");
        setRamSelctedValueInHeader("");
        setFrequencySelctedValueInHeader("");
        setTemperatureSelctedValueInHeader("");
        setIOSelctedValueInHeader("");
        setPriceSelctedValueInHeader("");

        // An exception anywhere in this block stops the remaining resets. It is only printed, and
        // the steps already done are kept.
        try {
            // Replaced before resetToAllFields so that call sees an empty saved search.
            saveSearch = new JSONObject();

            // Only these 21 switches are re-enabled. DFSDM, DSIHOST, FMPI2C, HRTIM, QUADSPI,
            // SDMMC, SPDIFRX, SWPMI and fSMC are unchecked below and keep their enabled state
            // until resetToAllFields sets it.
            stm32_sdio_switch.setEnabled(true);
            stm32_usb_switch.setEnabled(true);
            stm32_context_event_switch.setEnabled(true);
            stm32_dcmi_switch.setEnabled(true);
            stm32_fmc_switch.setEnabled(true);
            stm32_hdmi_switch.setEnabled(true);
            stm32_irtim_switch.setEnabled(true);
            stm32_icd_switch.setEnabled(true);
            stm32_itdc_switch.setEnabled(true);
            stm32_rtc_switch.setEnabled(true);
            stm32_touch_sensing_switch.setEnabled(true);
            stm32_ethernet_switch.setEnabled(true);
            stm32_uSBotgfs_switch.setEnabled(true);
            stm32_uSBotghs_switch.setEnabled(true);
            stm32_LPUART_switch.setEnabled(true);
            stm32_AES_switch.setEnabled(true);
            stm32_DES_switch.setEnabled(true);
            stm32_SHA_switch.setEnabled(true);
            stm32_MD5_switch.setEnabled(true);
            stm32_HMAC_switch.setEnabled(true);
            stm32_TRNG_switch.setEnabled(true);

            // All 30 switches are unchecked, including the nine that are not re-enabled above.
            stm32_sdio_switch.setChecked(false);
            stm32_usb_switch.setChecked(false);
            stm32_context_event_switch.setChecked(false);
            stm32_dcmi_switch.setChecked(false);
            stm32_fmc_switch.setChecked(false);
            stm32_hdmi_switch.setChecked(false);
            stm32_irtim_switch.setChecked(false);
            stm32_icd_switch.setChecked(false);
            stm32_itdc_switch.setChecked(false);
            stm32_rtc_switch.setChecked(false);
            stm32_touch_sensing_switch.setChecked(false);
            stm32_ethernet_switch.setChecked(false);
            stm32_uSBotgfs_switch.setChecked(false);
            stm32_uSBotghs_switch.setChecked(false);

            stm32_DFSDM_switch.setChecked(false);
            stm32_DSIHOST_switch.setChecked(false);
            stm32_FMPI2C_switch.setChecked(false);
            stm32_HRTIM_switch.setChecked(false);
            stm32_QUADSPI_switch.setChecked(false);
            stm32_SDMMC_switch.setChecked(false);
            stm32_SPDIFRX_switch.setChecked(false);
            stm32_SWPMI_switch.setChecked(false);
            stm32_fSMC_switch.setChecked(false);
            stm32_LPUART_switch.setChecked(false);
            stm32_AES_switch.setChecked(false);
            stm32_DES_switch.setChecked(false);
            stm32_SHA_switch.setChecked(false);
            stm32_MD5_switch.setChecked(false);
            stm32_HMAC_switch.setChecked(false);
            stm32_TRNG_switch.setChecked(false);


            // Position 0 is each spinner's first entry and is taken as its reset value.
            sp_adc12bit.setSelection(0);
            sp_adc16bit.setSelection(0);
            sp_sdadc.setSelection(0);
            sp_dac12bit.setSelection(0) ;
            sp_comp.setSelection(0);

            sp_opamp.setSelection(0);
            sp_timer16bit.setSelection(0);
            sptimer32bit.setSelection(0);

            sp_can.setSelection(0);
            sp_i2C.setSelection(0);
            sp_i2S.setSelection(0);
            sp_sPI.setSelection(0);
            sp_uART.setSelection(0);
            sp_uSART.setSelection(0);

            sp_LPTIM.setSelection(0);
            sp_sAI.setSelection(0);
            // Last, so the switches it locks or checks for the whole family stay that way.
            resetToAllFields();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

	/**
	 * Fragment that searches STM32 parts in the database by the criteria held in sTM8Choices.
	 */

    /**
     * Builds one query from the current choices in sTM8Choices, runs it through dbMethods, and
     * publishes the result list and its count. All filters are joined with AND, so each added
     * choice can only narrow the result.
     */
    private void getSearchedResults() {
        resultMCUList = new ArrayList<>();

        String query = "";

        // The package choice alone decides which query shape is used. Every other filter is
        // repeated in both branches, so a change to one branch needs the same change in the other.
        if (sTM8Choices.getCurrentPackage().size() > 0) {

            // The Package table is joined only when a package was picked, since packageName lives
            // there, matched by M1.RPN = M2.id. No package column is selected, so DISTINCT folds
            // the extra rows a part gets when several of its packages match.
            query = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU" + " " + "AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";

            String packages = "";
            // Builds the quoted, comma-separated IN list, e.g. [A, B] gives 'A','B'. Only the
            // first item has no leading comma. The list is never empty here, as the branch
            // condition checks its size.
            for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
                if (i == 0) {
                    packages = "'" + sTM8Choices.getCurrentPackage().get(i) + "'";
                } else {
                    packages += ",'" + sTM8Choices.getCurrentPackage().get(i) + "'";
                }

            }

            query += " AND " + "packageName IN (" + packages + ")";

            // Skipped when empty, so no series chosen means any series rather than none.
            if (sTM8Choices.getCurrentSeries().size() > 0) {
                String series = "";
                for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                    if (i == 0) {
                        series = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    } else {
                        series += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    }
                }
                query += " AND " + "serie IN (" + series + ")";
            }

            if (sTM8Choices.getCurrentCore().size() > 0) {
                String cores = "";
                for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                    if (i == 0) {
                        cores = "'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    } else {
                        cores += ",'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    }
                }
                query += " AND " + "core IN (" + cores + ")";
            }

            // -9999 marks an unset bound. Any other value, including 0 or a negative, adds the
            // filter. The number is written inside quotes, e.g. a minimum of 512 gives flash >=
            // '512'.
            if (sTM8Choices.getCurrentMinFlash() != -9999)
                query += " AND " + "flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";

            if (sTM8Choices.getCurrentMaxFlash() != -9999)
                query += " AND " + "flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";

            if (sTM8Choices.getCurrentDataEprom().size() > 0) {
                String dataEprom = "";
                for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                    if (i == 0) {
                        dataEprom = "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    } else {
                        dataEprom += ",'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    }
                }
                query += " AND " + "dataEprom IN (" + dataEprom + ")";
            }

            if (sTM8Choices.getCurrentMinRam() != -9999)
                query += " AND " + "ram >= '" + sTM8Choices.getCurrentMinRam() + "'";

            if (sTM8Choices.getCurrentMaxRam() != -9999)
                query += " AND " + "ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";

            if (sTM8Choices.getCurrentMinFrequency() != -9999)
                query += " AND " + "frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";

            if (sTM8Choices.getCurrentMaxFrequency() != -9999)
                query += " AND " + "frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";

            // The chosen max temperature is a lower bound here: the part's temperatureMax must be
            // at least that value. No filter reads temperatureMin.
            if (sTM8Choices.getCurrentMaxTemp() != -9999)
                query += " AND " + "temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";

            if (sTM8Choices.getCurrentMinIO() != -9999)
                query += " AND " + "iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";

            if (sTM8Choices.getCurrentMaxIO() != -9999)
                query += " AND " + "iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";

            if (sTM8Choices.getCurrentMinPrice() != -9999)
                query += " AND " + "public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";

            if (sTM8Choices.getCurrentMaxPrice() != -9999)
                query += " AND " + "public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";

            /** CRITERES 32 BITS - DATA SHEET **/

            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                // An empty string means nothing was chosen. Otherwise the chosen text is a minimum
                // for that column, compared as a quoted value.
                query += " AND " + "adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                query += " AND " + "adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                query += " AND " + "sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                query += " AND " + "dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                query += " AND " + "comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                query += " AND " + "opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                query += " AND " + "timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                query += " AND " + "timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                query += " AND " + "can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
            }

            if (sTM8Choices.isEthernetChoice()) {
                // Ethernet is matched against '1', unlike the other feature flags, which match
                // 'true'. Each literal has to match how its own column is stored.
                query += " AND " + "ethernet LIKE '1'";
            }

            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                query += " AND " + "i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                query += " AND " + "i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                query += " AND " + "sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                query += " AND " + "uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                query += " AND " + "uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
            }

            // Yes/no choices add a filter only when true. False means the feature is not required,
            // not that it must be absent.
            if (sTM8Choices.isLPUARTChoice()) {
                query += " AND " + "LPUART LIKE 'true'";
            }

            // LPTIM and sAI take a chosen minimum like the numbered choices, not a yes/no flag.
            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                query += " AND " + "LPTIM >= '" + sTM8Choices.getSpLPTIMChoiceStr() + "'";
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                query += " AND " + "sAI >= '" + sTM8Choices.getSpsAIChoiceStr() + "'";
            }

            if (sTM8Choices.issDIOChoice()) {
                query += " AND " + "sDIO LIKE 'true'";
            }

            if (sTM8Choices.isUSBChoice()) {
                query += " AND " + "USB LIKE 'true'";
            }

            if (sTM8Choices.isCortex_eventChoice()) {
                query += " AND " + "cortex_event LIKE 'true'";
            }

            if (sTM8Choices.isdCMIChoice()) {
                query += " AND " + "dCMI LIKE 'true'";
            }

            if (sTM8Choices.isfMCChoice()) {
                query += " AND " + "fMC LIKE 'true'";
            }

            if (sTM8Choices.ishDMIChoice()) {
                query += " AND " + "hDMI LIKE 'true'";
            }

            if (sTM8Choices.isiRTIMChoice()) {
                query += " AND " + "iRTIM LIKE 'true'";
            }

            if (sTM8Choices.islCDChoice()) {
                query += " AND " + "lCD LIKE 'true'";
            }

            if (sTM8Choices.islTDCChoice()) {
                query += " AND " + "lTDC LIKE 'true'";
            }

            if (sTM8Choices.isrTCChoice()) {
                query += " AND " + "rTC LIKE 'true'";
            }

            if (sTM8Choices.isTouchSensingChoice()) {
                query += " AND " + "touchSensing LIKE 'true'";
            }

            if (sTM8Choices.isuSBotgfsChoice()) {
                query += " AND " + "uSBotgfs LIKE 'true'";
            }

            if (sTM8Choices.isuSBotghsChoice()) {
                query += " AND " + "uSBotghs LIKE 'true'";
            }

            if (sTM8Choices.isDFSDMChoice()) {
                query += " AND " + "DFSDM LIKE 'true'";
            }

            if (sTM8Choices.isDSIHOSTChoice()) {
                query += " AND " + "DSIHOST LIKE 'true'";
            }

            if (sTM8Choices.isFMPI2CChoice()) {
                query += " AND " + "FMPI2C LIKE 'true'";
            }

            if (sTM8Choices.isHRTIMChoice()) {
                query += " AND " + "HRTIM LIKE 'true'";
            }

            if (sTM8Choices.isQUADSPIChoice()) {
                query += " AND " + "QUADSPI LIKE 'true'";
            }

            if (sTM8Choices.isSDMMCChoice()) {
                query += " AND " + "SDMMC LIKE 'true'";
            }

            if (sTM8Choices.isSPDIFRXChoice()) {
                query += " AND " + "SPDIFRX LIKE 'true'";
            }

            if (sTM8Choices.isSWPMIChoice()) {
                query += " AND " + "SWPMI LIKE 'true'";
            }

            if (sTM8Choices.isfSMCChoice()) {
                query += " AND " + "fSMC LIKE 'true'";
            }

            if (sTM8Choices.isAESChoice()) {
                query += " AND " + "AES LIKE 'true'";
            }

            if (sTM8Choices.isDESChoice()) {
                query += " AND " + "DES LIKE 'true'";
            }

            if (sTM8Choices.isSHAChoice()) {
                query += " AND " + "SHA LIKE 'true'";
            }

            if (sTM8Choices.isMD5Choice()) {
                query += " AND " + "MD5 LIKE 'true'";
            }

            if (sTM8Choices.isHMACChoice()) {
                query += " AND " + "HMAC LIKE 'true'";
            }

            if (sTM8Choices.isTRNGChoice()) {
                query += " AND " + "TRNG LIKE 'true'";
            }

        } else {
            // Same column list as the join query, without the join. Edits to the selected columns
            // belong in both places so either branch returns the same columns.
            query = "SELECT DISTINCT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU" + " " + "WHERE family LIKE 'STM32'";

            // Same series, core, range and feature filters as the package branch, without the
            // packageName filter.
            if (sTM8Choices.getCurrentSeries().size() > 0) {
                String series = "";
                for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                    if (i == 0) {
                        series = "'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    } else {
                        series += ",'" + sTM8Choices.getCurrentSeries().get(i) + "'";
                    }
                }
                query += " AND " + "serie IN (" + series + ")";
            }

            if (sTM8Choices.getCurrentCore().size() > 0) {
                String cores = "";
                for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                    if (i == 0) {
                        cores = "'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    } else {
                        cores += ",'" + sTM8Choices.getCurrentCore().get(i) + "'";
                    }
                }
                query += " AND " + "core IN (" + cores + ")";
            }

            if (sTM8Choices.getCurrentMinFlash() != -9999)
                query += " AND " + "flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";

            if (sTM8Choices.getCurrentMaxFlash() != -9999)
                query += " AND " + "flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";

            if (sTM8Choices.getCurrentDataEprom().size() > 0) {
                String dataEprom = "";
                for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                    if (i == 0) {
                        dataEprom = "'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    } else {
                        dataEprom += ",'" + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                    }
                }
                query += " AND " + "dataEprom IN (" + dataEprom + ")";
            }

            if (sTM8Choices.getCurrentMinRam() != -9999)
                query += " AND " + "ram >= '" + sTM8Choices.getCurrentMinRam() + "'";

            if (sTM8Choices.getCurrentMaxRam() != -9999)
                query += " AND " + "ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";

            if (sTM8Choices.getCurrentMinFrequency() != -9999)
                query += " AND " + "frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";

            if (sTM8Choices.getCurrentMaxFrequency() != -9999)
                query += " AND " + "frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";

            if (sTM8Choices.getCurrentMaxTemp() != -9999)
                query += " AND " + "temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";

            if (sTM8Choices.getCurrentMinIO() != -9999)
                query += " AND " + "iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";

            if (sTM8Choices.getCurrentMaxIO() != -9999)
                query += " AND " + "iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";

            if (sTM8Choices.getCurrentMinPrice() != -9999)
                query += " AND " + "public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";

            if (sTM8Choices.getCurrentMaxPrice() != -9999)
                query += " AND " + "public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";

            /** CRITERES 32 BITS - DATA SHEET **/

            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
                query += " AND " + "adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                query += " AND " + "adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                query += " AND " + "sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                query += " AND " + "dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                query += " AND " + "comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                query += " AND " + "opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                query += " AND " + "timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                query += " AND " + "timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                query += " AND " + "can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
            }

            if (sTM8Choices.isEthernetChoice()) {
                query += " AND " + "ethernet LIKE '1'";
            }

            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                query += " AND " + "i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                query += " AND " + "i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                query += " AND " + "sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                query += " AND " + "uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
            }

            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                query += " AND " + "uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
            }

            if (sTM8Choices.isLPUARTChoice()) {
                query += " AND " + "LPUART LIKE 'true'";
            }

            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                query += " AND " + "LPTIM >= '" + sTM8Choices.getSpLPTIMChoiceStr() + "'";
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                query += " AND " + "sAI >= '" + sTM8Choices.getSpsAIChoiceStr() + "'";
            }

            if (sTM8Choices.issDIOChoice()) {
                query += " AND " + "sDIO LIKE 'true'";
            }

            if (sTM8Choices.isUSBChoice()) {
                query += " AND " + "USB LIKE 'true'";
            }

            if (sTM8Choices.isCortex_eventChoice()) {
                query += " AND " + "cortex_event LIKE 'true'";
            }

            if (sTM8Choices.isdCMIChoice()) {
                query += " AND " + "dCMI LIKE 'true'";
            }

            if (sTM8Choices.isfMCChoice()) {
                query += " AND " + "fMC LIKE 'true'";
            }

            if (sTM8Choices.ishDMIChoice()) {
                query += " AND " + "hDMI LIKE 'true'";
            }

            if (sTM8Choices.isiRTIMChoice()) {
                query += " AND " + "iRTIM LIKE 'true'";
            }

            if (sTM8Choices.islCDChoice()) {
                query += " AND " + "lCD LIKE 'true'";
            }

            if (sTM8Choices.islTDCChoice()) {
                query += " AND " + "lTDC LIKE 'true'";
            }

            if (sTM8Choices.isrTCChoice()) {
                query += " AND " + "rTC LIKE 'true'";
            }

            if (sTM8Choices.isTouchSensingChoice()) {
                query += " AND " + "touchSensing LIKE 'true'";
            }

            if (sTM8Choices.isuSBotgfsChoice()) {
                query += " AND " + "uSBotgfs LIKE 'true'";
            }

            if (sTM8Choices.isuSBotghsChoice()) {
                query += " AND " + "uSBotghs LIKE 'true'";
            }

            if (sTM8Choices.isDFSDMChoice()) {
                query += " AND " + "DFSDM LIKE 'true'";
            }

            if (sTM8Choices.isDSIHOSTChoice()) {
                query += " AND " + "DSIHOST LIKE 'true'";
            }

            if (sTM8Choices.isFMPI2CChoice()) {
                query += " AND " + "FMPI2C LIKE 'true'";
            }

            if (sTM8Choices.isHRTIMChoice()) {
                query += " AND " + "HRTIM LIKE 'true'";
            }

            if (sTM8Choices.isQUADSPIChoice()) {
                query += " AND " + "QUADSPI LIKE 'true'";
            }

            if (sTM8Choices.isSDMMCChoice()) {
                query += " AND " + "SDMMC LIKE 'true'";
            }

            if (sTM8Choices.isSPDIFRXChoice()) {
                query += " AND " + "SPDIFRX LIKE 'true'";
            }

            if (sTM8Choices.isSWPMIChoice()) {
                query += " AND " + "SWPMI LIKE 'true'";
            }

            if (sTM8Choices.isfSMCChoice()) {
                query += " AND " + "fSMC LIKE 'true'";
            }

            if (sTM8Choices.isAESChoice()) {
                query += " AND " + "AES LIKE 'true'";
            }

            if (sTM8Choices.isDESChoice()) {
                query += " AND " + "DES LIKE 'true'";
            }

            if (sTM8Choices.isSHAChoice()) {
                query += " AND " + "SHA LIKE 'true'";
            }

            if (sTM8Choices.isMD5Choice()) {
                query += " AND " + "MD5 LIKE 'true'";
            }

            if (sTM8Choices.isHMACChoice()) {
                query += " AND " + "HMAC LIKE 'true'";
            }

            if (sTM8Choices.isTRNGChoice()) {
                query += " AND " + "TRNG LIKE 'true'";
            }
        }

        // Added after both branches, so each branch must already hold a WHERE clause. Both start
        // with WHERE family LIKE 'STM32', which is why this can open with AND. ORDER BY has to
        // stay last, so any new filter goes before this line.
        query += " AND " + "frequency != '0' ORDER BY RPN";

        // The count comes from the returned list, and the header text is refreshed only after that
        // list is in place.
        resultMCUList = dbMethods.getSearchedMCVsOfCriteria(query);
        setResult(resultMCUList.size());
        updateHeaderSeelcedFildsTexts();
        // Set only once the results, count and header have all been updated.
        flag = true;
    }



	/**
	 * Filter screen for STM32 parts. Every filter view is rebuilt from queries limited to the STM32
	 * family, and the user's earlier picks are kept in sTM8Choices.
	 */

    /**
     * reset all dynamic fields
     */
    private void resetToAllFields(){
        // Starts with a space and with FROM, so each caller only prepends its own "SELECT DISTINCT
        // column" part. Without the space, the column name or alias would run into FROM and break
        // every query.
        final String BASIC_SELECTION_STATEMENT = " FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'";
        // serie
        this.getSerieData(BASIC_SELECTION_STATEMENT);
        // Each set call reads the data its get call has just loaded, so every pair must keep this
        // order.
        this.setSerieViews();
        // Core
        this.getCoreData(BASIC_SELECTION_STATEMENT);
        this.setCoreViews();
        // package
        this.getPackData(BASIC_SELECTION_STATEMENT);
        this.setPackageViews();
        // data EPROM
        this.getDataEpromData(BASIC_SELECTION_STATEMENT);
        this.setDataEPRAMDynamicViews();
        // flash
        this.getFlashData(BASIC_SELECTION_STATEMENT);
        // RAM
        this.getRAMData(BASIC_SELECTION_STATEMENT);
        // Frequency
        this.getFrequencyData(BASIC_SELECTION_STATEMENT);
        // IO
        this.getIOData(BASIC_SELECTION_STATEMENT);
        // price
        this.getPriceData(BASIC_SELECTION_STATEMENT);
        // temperature
        _temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(
                "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM32' ORDER BY value",
                "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM32' ORDER BY value"
        );
        // set Seek bars
        this.setSeekbars();
        // Each fetch loads one spinner's values and the set call that follows fills the spinner
        // from them, so the fetch must come first.
        this.fetachSP1Data(BASIC_SELECTION_STATEMENT); /* set SP1 */ this.setSP1Data();
        this.fetachSP2Data(BASIC_SELECTION_STATEMENT); /* set SP2 */ this.setSP2Data();
        this.fetachSP3Data(BASIC_SELECTION_STATEMENT); /* set SP3 */ this.setSP3Data();
        this.fetachSP4Data(BASIC_SELECTION_STATEMENT); /* set SP4 */ this.setSP4Data();
        this.fetachSP5Data(BASIC_SELECTION_STATEMENT); /* set SP5 */ this.setSP5Data();
        this.fetachSP6Data(BASIC_SELECTION_STATEMENT); /* set SP6 */ this.setSP6Data();
        this.fetachSP7Data(BASIC_SELECTION_STATEMENT); /* set SP7 */ this.setSP7Data();
        this.fetachSP8Data(BASIC_SELECTION_STATEMENT); /* set SP8 */ this.setSP8Data();
        this.fetachSP9Data(BASIC_SELECTION_STATEMENT); /* set SP9 */ this.setSP9Data();
        this.fetachSP11Data(BASIC_SELECTION_STATEMENT); /* set SP11 */ this.setSP11Data();
        this.fetachSP12Data(BASIC_SELECTION_STATEMENT); /* set SP12 */ this.setSP12Data();
        this.fetachSP13Data(BASIC_SELECTION_STATEMENT); /* set SP13 */ this.setSP13Data();
        this.fetachSP14Data(BASIC_SELECTION_STATEMENT); /* set SP14 */ this.setSP14Data();
        this.fetachSP15Data(BASIC_SELECTION_STATEMENT); /* set SP15 */ this.setSP15Data();
        this.fetachSPLPTIMData(BASIC_SELECTION_STATEMENT); /* set SP LPTIM */ this.setSPLPTIMData();
        this.fetachSPsAIData(BASIC_SELECTION_STATEMENT); /* set SP sAI */ this.setSPsAIData();
        // set toggles
        this.setETHERNETSwitch(BASIC_SELECTION_STATEMENT);
        // The switch methods clear picks in sTM8Choices for features that can't be chosen, so they
        // run before the search results are fetched.
        this.setSDIOSwitch(BASIC_SELECTION_STATEMENT);
        this.setUSBSwitch(BASIC_SELECTION_STATEMENT);
        this.setCortex_EventSwitch(BASIC_SELECTION_STATEMENT);
        this.setDCMISwitch(BASIC_SELECTION_STATEMENT);
        this.setFMCSwitch(BASIC_SELECTION_STATEMENT);
        this.setHDMISwitch(BASIC_SELECTION_STATEMENT);
        this.setIRTIMSwitch(BASIC_SELECTION_STATEMENT);
        this.setLCDSwitch(BASIC_SELECTION_STATEMENT);
        this.setLTDCSwitch(BASIC_SELECTION_STATEMENT);
        this.setRTCSwitch(BASIC_SELECTION_STATEMENT);
        this.setTouchSensingSwitch(BASIC_SELECTION_STATEMENT);
        this.setUSBotgfswitch(BASIC_SELECTION_STATEMENT);
        this.setUSBotghswitch(BASIC_SELECTION_STATEMENT);
        this.setDFSDMswitch(BASIC_SELECTION_STATEMENT);
        this.setDSIHOSTswitch(BASIC_SELECTION_STATEMENT);
        this.setFMPI2Cswitch(BASIC_SELECTION_STATEMENT);
        this.setHRTIMswitch(BASIC_SELECTION_STATEMENT);
        this.setQUADSPIswitch(BASIC_SELECTION_STATEMENT);
        this.setSDMMCswitch(BASIC_SELECTION_STATEMENT);
        this.setSPDIFRXswitch(BASIC_SELECTION_STATEMENT);
        this.setSWPMIswitch(BASIC_SELECTION_STATEMENT);
        this.setfSMCswitch(BASIC_SELECTION_STATEMENT);
        this.setLPUARTSwitch(BASIC_SELECTION_STATEMENT);
        this.setAESSwitch(BASIC_SELECTION_STATEMENT);
        this.setDESSwitch(BASIC_SELECTION_STATEMENT);
        this.setSHASwitch(BASIC_SELECTION_STATEMENT);
        this.setMD5Switch(BASIC_SELECTION_STATEMENT);
        this.setHMACSwitch(BASIC_SELECTION_STATEMENT);
        this.setTRNGSwitch(BASIC_SELECTION_STATEMENT);
        // get searched result
        this.getSearchedResults();
    }

    /**
     * Rules for a boolean feature switch, which always starts unchecked. One distinct value that
     * is true: checked and locked, because every part has the feature, and the stored choice is
     * left as it is. One distinct value that is false: the choice is cleared and the switch is
     * locked off. Several values: enabled, with the earlier pick restored. No rows: the choice is
     * cleared and the switch is locked off. A locked switch has its parent row dimmed to half
     * alpha.
     */
    private void setSDIOSwitch(String _basicSelectionStatement) {
        // default
        stm32_sdio_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT sDIO AS TYPE" + _basicSelectionStatement;
        // Distinct values of the column across STM32 parts, for example [true, false] when only
        // some parts have SDIO.
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_sdio_switch.setChecked(true);
                    // Locked so the user can't uncheck a feature that every part has.
                    stm32_sdio_switch.setEnabled(false);
                    ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    // Cleared so that an earlier pick does not stay set for a feature no part
                    // offers.
                    sTM8Choices.setsDIOChoice(false);
                    stm32_sdio_switch.setEnabled(false);
                    ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                // The column only splits the parts when it has more than one value, so only then
                // can the switch be used.
                stm32_sdio_switch.setEnabled(true);
                ((View) stm32_sdio_switch.getParent()).setAlpha(1.0f);
                // Restores the earlier pick; the unchecked default set above covers the other
                // case.
                if (sTM8Choices.issDIOChoice())
                    stm32_sdio_switch.setChecked(true);
            }
        }
        else{
            // No rows at all gives the same outcome as a single false value.
            sTM8Choices.setsDIOChoice(false);
            stm32_sdio_switch.setEnabled(false);
            ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Ethernet values arrive as ordered strings, and the first entry is dropped before counting.
     * The switch stays usable when exactly one value "1" remains, so it is never locked on the way
     * the boolean switches are.
     */
    private void setETHERNETSwitch(String basicSelectionStatement) {
        // default
        stm32_ethernet_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT ethernet" + basicSelectionStatement + " Order by ethernet";
        ethernet_List = dbMethods.getSearchedMCVsBasedOnQuery(dbEntry, "ethernet");
        // With the values "0" and "1" this leaves ["1"], and the switch is enabled. With only "1"
        // it leaves an empty list, and the switch is disabled.
        ethernet_List.remove(0);
        if (ethernet_List.size() > 1)
            stm32_ethernet_switch.setEnabled(true);
        else if (ethernet_List.size() == 1){
            if (ethernet_List.get(0).equals("1"))
                stm32_ethernet_switch.setEnabled(true);
            else
                stm32_ethernet_switch.setEnabled(false);
        }
        else
            stm32_ethernet_switch.setEnabled(false);
        // reflect the enabled state
        if (stm32_ethernet_switch.isEnabled()){
            ((View) stm32_ethernet_switch.getParent()).setAlpha(1.0f);
            // Restores the earlier pick only while the switch can be used.
            if (sTM8Choices.isEthernetChoice())
                stm32_ethernet_switch.setChecked(true);
        }
        else{
            // A disabled switch must not keep a stored pick.
            sTM8Choices.setEthernetChoice(false);
            ((View) stm32_ethernet_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the USB column.
     */
    private void setUSBSwitch(String _basicSelectionStatement) {
        // default
        stm32_usb_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT USB AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)){
                    stm32_usb_switch.setChecked(true);
                    stm32_usb_switch.setEnabled(false);
                    ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setUSBChoice(false);
                    stm32_usb_switch.setEnabled(false);
                    ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                stm32_usb_switch.setEnabled(true);
                ((View) stm32_usb_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isUSBChoice())
                    stm32_usb_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setUSBChoice(false);
            stm32_usb_switch.setEnabled(false);
            ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the cortex_event column.
     */
    private void setCortex_EventSwitch(String _basicSelectionStatement) {
        // default
        stm32_context_event_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT cortex_event AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_context_event_switch.setChecked(true);
                    stm32_context_event_switch.setEnabled(false);
                    ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setCortex_eventChoice(false);
                    stm32_context_event_switch.setEnabled(false);
                    ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                stm32_context_event_switch.setEnabled(true);
                ((View) stm32_context_event_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isCortex_eventChoice())
                    stm32_context_event_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setCortex_eventChoice(false);
            stm32_context_event_switch.setEnabled(false);
            ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the dCMI column.
     */
    private void setDCMISwitch(String _basicSelectionStatement) {
        // default
        stm32_dcmi_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT dCMI AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_dcmi_switch.setChecked(true);
                    stm32_dcmi_switch.setEnabled(false);
                    ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setdCMIChoice(false);
                    stm32_dcmi_switch.setEnabled(false);
                    ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_dcmi_switch.setEnabled(true);
                ((View) stm32_dcmi_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isdCMIChoice())
                    stm32_dcmi_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setdCMIChoice(false);
            stm32_dcmi_switch.setEnabled(false);
            ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the fMC column.
     */
    private void setFMCSwitch(String _basicSelectionStatement) {
        // default
        stm32_fmc_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT fMC AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_fmc_switch.setChecked(true);
                    stm32_fmc_switch.setEnabled(false);
                    ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setfMCChoice(false);
                    stm32_fmc_switch.setEnabled(false);
                    ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_fmc_switch.setEnabled(true);
                ((View) stm32_fmc_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isfMCChoice())
                    stm32_fmc_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setfMCChoice(false);
            stm32_fmc_switch.setEnabled(false);
            ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the hDMI column.
     */
    private void setHDMISwitch(String _basicSelectionStatement) {
        // default
        stm32_hdmi_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT hDMI AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_hdmi_switch.setChecked(true);
                    stm32_hdmi_switch.setEnabled(false);
                    ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.sethDMIChoice(false);
                    stm32_hdmi_switch.setEnabled(false);
                    ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_hdmi_switch.setEnabled(true);
                ((View) stm32_hdmi_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.ishDMIChoice())
                    stm32_hdmi_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.sethDMIChoice(false);
            stm32_hdmi_switch.setEnabled(false);
            ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the iRTIM column.
     */
    private void setIRTIMSwitch(String _basicSelectionStatement) {
        // default
        stm32_irtim_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT iRTIM AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_irtim_switch.setChecked(true);
                    stm32_irtim_switch.setEnabled(false);
                    ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setiRTIMChoice(false);
                    stm32_irtim_switch.setEnabled(false);
                    ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_irtim_switch.setEnabled(true);
                ((View) stm32_irtim_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isiRTIMChoice())
                    stm32_irtim_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setiRTIMChoice(false);
            stm32_irtim_switch.setEnabled(false);
            ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
        }
    }


	/**
	 * One switch per peripheral filter, kept in step with the parts the current search condition
	 * matches. Every set...Switch method below applies the same three-way rule to its own column,
	 * switch and stored choice, so a change to that rule has to be repeated in all fourteen.
	 */
	


	/**
	 * Sets the LCD switch from the distinct lCD values among matching rows. No rows: choice
	 * cleared, switch locked off. One value: switch locked, checked only if that value is true.
	 * Several values: switch unlocked, checked only if the stored choice is true.
	 */
	private void setLCDSwitch(String dbCondition) {
        // Start unchecked so that no branch below keeps a check left over from an earlier
        // condition.
        stm32_icd_switch.setChecked(false);
        // dbCondition is appended with no separator, so it must begin with a space and supply the
        // FROM part. For example " FROM t WHERE x=1" gives "SELECT DISTINCT lCD AS TYPE FROM t
        // WHERE x=1".
        String lcdQuery = "SELECT DISTINCT lCD AS TYPE" + dbCondition;
        ArrayList<Boolean> tempLCDArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(lcdQuery);
        // An empty list means no row matched, which is handled by the final else.
        if (tempLCDArrayList.size() > 0) {
            // Because of DISTINCT, a single entry means every matching row has the same value, so
            // the user has nothing to choose.
            if (tempLCDArrayList.size() == 1) {
                // All matching rows are true, so the switch is shown checked and locked. The
                // stored choice is left as it is in this branch.
                if (tempLCDArrayList.get(0)) {
                    stm32_icd_switch.setChecked(true);
                    stm32_icd_switch.setEnabled(false);
                    ((View) stm32_icd_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setlCDChoice(false);
                    // Locked switches dim their parent view to half alpha. The cast assumes the
                    // parent is a View and throws ClassCastException otherwise.
                    stm32_icd_switch.setEnabled(false);
                    ((View) stm32_icd_switch.getParent()).setAlpha(0.5f);
                }
            } else {
                // The matching rows disagree, so the switch becomes usable. Alpha 1 undoes any
                // dimming left from an earlier call.
                stm32_icd_switch.setEnabled(true);
                ((View) stm32_icd_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.islCDChoice())
                    stm32_icd_switch.setChecked(true);
            }
        } else {
            // No matching rows, so the filter cannot apply. The choice is cleared and the switch
            // is locked.
            sTM8Choices.setlCDChoice(false);
            stm32_icd_switch.setEnabled(false);
            ((View) stm32_icd_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the lTDC column, stm32_itdc_switch and the lTDC
     * choice.
     */
    private void setLTDCSwitch(String dbCondition) {
        // Reset first, for the same reason as in setLCDSwitch.
        stm32_itdc_switch.setChecked(false);
        String lTDCQuery = "SELECT DISTINCT lTDC AS TYPE" + dbCondition;
        ArrayList<Boolean> tempLTDCArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(lTDCQuery);
        if (tempLTDCArrayList.size() > 0) {
            if (tempLTDCArrayList.size() == 1) {
                if (tempLTDCArrayList.get(0)) {
                    stm32_itdc_switch.setChecked(true);
                    stm32_itdc_switch.setEnabled(false);
                    ((View) stm32_itdc_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setlTDCChoice(false);
                    stm32_itdc_switch.setEnabled(false);
                    ((View) stm32_itdc_switch.getParent()).setAlpha(0.5f);
                }
            } else {
                stm32_itdc_switch.setEnabled(true);
                ((View) stm32_itdc_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.islTDCChoice())
                    stm32_itdc_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setlTDCChoice(false);
            stm32_itdc_switch.setEnabled(false);
            ((View) stm32_itdc_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the rTC column, stm32_rtc_switch and the rTC choice.
     */
    private void setRTCSwitch(String dbCondition) {
        stm32_rtc_switch.setChecked(false);
        String rTCQuery = "SELECT DISTINCT rTC AS TYPE" + dbCondition;
        ArrayList<Boolean> tempRTCArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(rTCQuery);
        if (tempRTCArrayList.size() > 0) {
            if (tempRTCArrayList.size() == 1) {
                if (tempRTCArrayList.get(0)) {
                    stm32_rtc_switch.setChecked(true);
                    stm32_rtc_switch.setEnabled(false);
                    ((View) stm32_rtc_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setrTCChoice(false);
                    stm32_rtc_switch.setEnabled(false);
                    ((View) stm32_rtc_switch.getParent()).setAlpha(0.5f);
                }
            } else {
                stm32_rtc_switch.setEnabled(true);
                ((View) stm32_rtc_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isrTCChoice())
                    stm32_rtc_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setrTCChoice(false);
            stm32_rtc_switch.setEnabled(false);
            ((View) stm32_rtc_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the touchSensing column and its switch and choice.
     */
    private void setTouchSensingSwitch(String dbCondition) {
        stm32_touch_sensing_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT touchSensing AS TYPE"
                + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_touch_sensing_switch.setChecked(true);
                    stm32_touch_sensing_switch.setEnabled(false);
                    ((View) stm32_touch_sensing_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setTouchSensingChoice(false);
                    stm32_touch_sensing_switch.setEnabled(false);
                    ((View) stm32_touch_sensing_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_touch_sensing_switch.setEnabled(true);
                ((View) stm32_touch_sensing_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isTouchSensingChoice())
                    stm32_touch_sensing_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setTouchSensingChoice(false);
            stm32_touch_sensing_switch.setEnabled(false);
            ((View) stm32_touch_sensing_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the LPUART column. The touchSensing local names are
     * reused here, but the query reads LPUART, and the same holds in every method below.
     */
    private void setLPUARTSwitch(String dbCondition) {
        stm32_LPUART_switch.setChecked(false);
        // Like the other queries, this relies on dbCondition starting with a space.
        String touchSensingQuery = "SELECT DISTINCT LPUART AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_LPUART_switch.setChecked(true);
                    stm32_LPUART_switch.setEnabled(false);
                    ((View) stm32_LPUART_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setLPUARTChoice(false);
                    stm32_LPUART_switch.setEnabled(false);
                    ((View) stm32_LPUART_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_LPUART_switch.setEnabled(true);
                ((View) stm32_LPUART_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isLPUARTChoice())
                    stm32_LPUART_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setLPUARTChoice(false);
            stm32_LPUART_switch.setEnabled(false);
            ((View) stm32_LPUART_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the uSBotgfs column, stm32_uSBotgfs_switch and the
     * uSBotgfs choice.
     */
    private void setUSBotgfswitch(String dbCondition) {
        stm32_uSBotgfs_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT uSBotgfs AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_uSBotgfs_switch.setChecked(true);
                    stm32_uSBotgfs_switch.setEnabled(false);
                    ((View) stm32_uSBotgfs_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setuSBotgfsChoice(false);
                    stm32_uSBotgfs_switch.setEnabled(false);
                    ((View) stm32_uSBotgfs_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_uSBotgfs_switch.setEnabled(true);
                ((View) stm32_uSBotgfs_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isuSBotgfsChoice())
                    stm32_uSBotgfs_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setuSBotgfsChoice(false);
            stm32_uSBotgfs_switch.setEnabled(false);
            ((View) stm32_uSBotgfs_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the uSBotghs column, stm32_uSBotghs_switch and the
     * uSBotghs choice.
     */
    private void setUSBotghswitch(String dbCondition) {
        stm32_uSBotghs_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT uSBotghs AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_uSBotghs_switch.setChecked(true);
                    stm32_uSBotghs_switch.setEnabled(false);
                    ((View) stm32_uSBotghs_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setuSBotghsChoice(false);
                    stm32_uSBotghs_switch.setEnabled(false);
                    ((View) stm32_uSBotghs_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_uSBotghs_switch.setEnabled(true);
                ((View) stm32_uSBotghs_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isuSBotghsChoice())
                    stm32_uSBotghs_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setuSBotghsChoice(false);
            stm32_uSBotghs_switch.setEnabled(false);
            ((View) stm32_uSBotghs_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the DFSDM column, stm32_DFSDM_switch and the DFSDM
     * choice.
     */
    private void setDFSDMswitch(String dbCondition) {
        stm32_DFSDM_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT DFSDM AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_DFSDM_switch.setChecked(true);
                    stm32_DFSDM_switch.setEnabled(false);
                    ((View) stm32_DFSDM_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setDFSDMChoice(false);
                    stm32_DFSDM_switch.setEnabled(false);
                    ((View) stm32_DFSDM_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_DFSDM_switch.setEnabled(true);
                ((View) stm32_DFSDM_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isDFSDMChoice())
                    stm32_DFSDM_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setDFSDMChoice(false);
            stm32_DFSDM_switch.setEnabled(false);
            ((View) stm32_DFSDM_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the DSIHOST column, stm32_DSIHOST_switch and the
     * DSIHOST choice.
     */
    private void setDSIHOSTswitch(String dbCondition) {
        stm32_DSIHOST_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT DSIHOST AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_DSIHOST_switch.setChecked(true);
                    stm32_DSIHOST_switch.setEnabled(false);
                    ((View) stm32_DSIHOST_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setDSIHOSTChoice(false);
                    stm32_DSIHOST_switch.setEnabled(false);
                    ((View) stm32_DSIHOST_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_DSIHOST_switch.setEnabled(true);
                ((View) stm32_DSIHOST_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isDSIHOSTChoice())
                    stm32_DSIHOST_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setDSIHOSTChoice(false);
            stm32_DSIHOST_switch.setEnabled(false);
            ((View) stm32_DSIHOST_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the FMPI2C column, stm32_FMPI2C_switch and the FMPI2C
     * choice.
     */
    private void setFMPI2Cswitch(String dbCondition) {
        stm32_FMPI2C_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT FMPI2C AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_FMPI2C_switch.setChecked(true);
                    stm32_FMPI2C_switch.setEnabled(false);
                    ((View) stm32_FMPI2C_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setFMPI2CChoice(false);
                    stm32_FMPI2C_switch.setEnabled(false);
                    ((View) stm32_FMPI2C_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_FMPI2C_switch.setEnabled(true);
                ((View) stm32_FMPI2C_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isFMPI2CChoice())
                    stm32_FMPI2C_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setFMPI2CChoice(false);
            stm32_FMPI2C_switch.setEnabled(false);
            ((View) stm32_FMPI2C_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the HRTIM column, stm32_HRTIM_switch and the HRTIM
     * choice.
     */
    private void setHRTIMswitch(String dbCondition) {
        stm32_HRTIM_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT HRTIM AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_HRTIM_switch.setChecked(true);
                    stm32_HRTIM_switch.setEnabled(false);
                    ((View) stm32_HRTIM_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setHRTIMChoice(false);
                    stm32_HRTIM_switch.setEnabled(false);
                    ((View) stm32_HRTIM_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_HRTIM_switch.setEnabled(true);
                ((View) stm32_HRTIM_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isHRTIMChoice())
                    stm32_HRTIM_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setHRTIMChoice(false);
            stm32_HRTIM_switch.setEnabled(false);
            ((View) stm32_HRTIM_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the QUADSPI column, stm32_QUADSPI_switch and the
     * QUADSPI choice.
     */
    private void setQUADSPIswitch(String dbCondition) {
        stm32_QUADSPI_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT QUADSPI AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_QUADSPI_switch.setChecked(true);
                    stm32_QUADSPI_switch.setEnabled(false);
                    ((View) stm32_QUADSPI_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setQUADSPIChoice(false);
                    stm32_QUADSPI_switch.setEnabled(false);
                    ((View) stm32_QUADSPI_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_QUADSPI_switch.setEnabled(true);
                ((View) stm32_QUADSPI_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isQUADSPIChoice())
                    stm32_QUADSPI_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setQUADSPIChoice(false);
            stm32_QUADSPI_switch.setEnabled(false);
            ((View) stm32_QUADSPI_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the SDMMC column, stm32_SDMMC_switch and the SDMMC
     * choice.
     */
    private void setSDMMCswitch(String dbCondition) {
        stm32_SDMMC_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT SDMMC AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    stm32_SDMMC_switch.setChecked(true);
                    stm32_SDMMC_switch.setEnabled(false);
                    ((View) stm32_SDMMC_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setSDMMCChoice(false);
                    stm32_SDMMC_switch.setEnabled(false);
                    ((View) stm32_SDMMC_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                stm32_SDMMC_switch.setEnabled(true);
                ((View) stm32_SDMMC_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isSDMMCChoice())
                    stm32_SDMMC_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setSDMMCChoice(false);
            stm32_SDMMC_switch.setEnabled(false);
            ((View) stm32_SDMMC_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rule as setLCDSwitch, applied to the SPDIFRX column, stm32_SPDIFRX_switch and the
     * SPDIFRX choice.
     */
    private void setSPDIFRXswitch(String dbCondition) {
        stm32_SPDIFRX_switch.setChecked(false);
        String touchSensingQuery = "SELECT DISTINCT SPDIFRX AS TYPE" + dbCondition;
        ArrayList<Boolean> tempTouchSensingArrayList = dbMethods
                .getSearchedMCVsBooleanFileldsToEnable(touchSensingQuery);
        if (tempTouchSensingArrayList.size() > 0) {
            if (tempTouchSensingArrayList.size() == 1) {
                if (tempTouchSensingArrayList.get(0)) {
                    // As in every method here, a single true value checks and locks the switch
                    // without setting the stored choice.
                    stm32_SPDIFRX_switch.setChecked(true);
                    stm32_SPDIFRX_switch.setEnabled(false);
                    ((View) stm32_SPDIFRX_switch.getParent()).setAlpha(0.5f);
                } else {
                    sTM8Choices.setSPDIFRXChoice(false);
                    stm32_SPDIFRX_switch.setEnabled(false);
                    ((View) stm32_SPDIFRX_switch.getParent())
                            .setAlpha(0.5f);
                }
            } else {
                // As in every method here, several values unlock the switch and restore full alpha
                // on its parent.
                stm32_SPDIFRX_switch.setEnabled(true);
                ((View) stm32_SPDIFRX_switch.getParent()).setAlpha(1f);
                if (sTM8Choices.isSPDIFRXChoice())
                    stm32_SPDIFRX_switch.setChecked(true);
            }
        } else {
            sTM8Choices.setSPDIFRXChoice(false);
            stm32_SPDIFRX_switch.setEnabled(false);
            ((View) stm32_SPDIFRX_switch.getParent()).setAlpha(0.5f);
        }
    }

	/**
	 * Fragment that narrows the STM32 feature filters to what the matching rows still offer. Every
	 * switch and spinner is rebuilt from a fresh DISTINCT query. The user's earlier picks, held in
	 * sTM8Choices, are kept only while they remain possible.
	 */

	/**
	 * subQrty is appended straight after "AS TYPE", so it must begin with a space and carry the
	 * FROM and WHERE part. Each switch method below follows the same rule for no value, one value
	 * or several values.
	 */
	private void setSWPMIswitch(String subQrty) {
		// Unchecked first so every branch starts from off. Only a single true value or a kept
		// choice turns it back on.
		stm32_SWPMI_switch.setChecked(false);
		String subQry = "SELECT DISTINCT SWPMI AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			// A single distinct value means every matching row agrees, so the switch is locked and
			// its row dimmed to half opacity.
			if (sWPMIs.size() == 1) {
				// Only the display is forced on here; the stored choice is left as it is.
				if (sWPMIs.get(0)) {
					stm32_SWPMI_switch.setChecked(true);
					stm32_SWPMI_switch.setEnabled(false);
					((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
				} else {
					// A feature that no matching row has cannot stay chosen, so the choice is
					// cleared as well as locked.
					sTM8Choices.setSWPMIChoice(false);
					stm32_SWPMI_switch.setEnabled(false);
					((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				// Several values exist, so the user may choose. The switch is re-enabled and
				// undimmed, and a stored choice is shown again.
				stm32_SWPMI_switch.setEnabled(true);
				((View) stm32_SWPMI_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isSWPMIChoice()) {
					stm32_SWPMI_switch.setChecked(true);
				}
			}
		} else {
			// No matching rows at all is handled like a single false value.
			sTM8Choices.setSWPMIChoice(false);
			stm32_SWPMI_switch.setEnabled(false);
			((View) stm32_SWPMI_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setfSMCswitch(String subQrty) {
		stm32_fSMC_switch.setChecked(false);
		String subQry = "SELECT DISTINCT fSMC AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_fSMC_switch.setChecked(true);
					stm32_fSMC_switch.setEnabled(false);
					((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setfSMCChoice(false);
					stm32_fSMC_switch.setEnabled(false);
					((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_fSMC_switch.setEnabled(true);
				((View) stm32_fSMC_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isfSMCChoice()) {
					stm32_fSMC_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setfSMCChoice(false);
			stm32_fSMC_switch.setEnabled(false);
			((View) stm32_fSMC_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setAESSwitch(String subQrty) {
		stm32_AES_switch.setChecked(false);
		String subQry = "SELECT DISTINCT AES AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_AES_switch.setChecked(true);
					stm32_AES_switch.setEnabled(false);
					((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setAESChoice(false);
					stm32_AES_switch.setEnabled(false);
					((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_AES_switch.setEnabled(true);
				((View) stm32_AES_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isAESChoice()) {
					stm32_AES_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setAESChoice(false);
			stm32_AES_switch.setEnabled(false);
			((View) stm32_AES_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setDESSwitch(String subQrty) {
		stm32_DES_switch.setChecked(false);
		String subQry = "SELECT DISTINCT DES AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		Log.d("setDESSwitch", "---" + sWPMIs);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_DES_switch.setChecked(true);
					stm32_DES_switch.setEnabled(false);
					((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setDESChoice(false);
					stm32_DES_switch.setEnabled(false);
					((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_DES_switch.setEnabled(true);
				((View) stm32_DES_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isDESChoice()) {
					stm32_DES_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setDESChoice(false);
			stm32_DES_switch.setEnabled(false);
			((View) stm32_DES_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setSHASwitch(String subQrty) {
		stm32_SHA_switch.setChecked(false);
		String subQry = "SELECT DISTINCT SHA AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_SHA_switch.setChecked(true);
					stm32_SHA_switch.setEnabled(false);
					((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setSHAChoice(false);
					stm32_SHA_switch.setEnabled(false);
					((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_SHA_switch.setEnabled(true);
				((View) stm32_SHA_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isSHAChoice()) {
					stm32_SHA_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setSHAChoice(false);
			stm32_SHA_switch.setEnabled(false);
			((View) stm32_SHA_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setMD5Switch(String subQrty) {
		stm32_MD5_switch.setChecked(false);
		String subQry = "SELECT DISTINCT MD5 AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_MD5_switch.setChecked(true);
					stm32_MD5_switch.setEnabled(false);
					((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setMD5Choice(false);
					stm32_MD5_switch.setEnabled(false);
					((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_MD5_switch.setEnabled(true);
				((View) stm32_MD5_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isMD5Choice()) {
					stm32_MD5_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setMD5Choice(false);
			stm32_MD5_switch.setEnabled(false);
			((View) stm32_MD5_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setHMACSwitch(String subQrty) {
		stm32_HMAC_switch.setChecked(false);
		String subQry = "SELECT DISTINCT HMAC AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_HMAC_switch.setChecked(true);
					stm32_HMAC_switch.setEnabled(false);
					((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setHMACChoice(false);
					stm32_HMAC_switch.setEnabled(false);
					((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_HMAC_switch.setEnabled(true);
				((View) stm32_HMAC_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isHMACChoice()) {
					stm32_HMAC_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setHMACChoice(false);
			stm32_HMAC_switch.setEnabled(false);
			((View) stm32_HMAC_switch.getParent()).setAlpha(0.5f);
		}
	}

	private void setTRNGSwitch(String subQrty) {
		stm32_TRNG_switch.setChecked(false);
		String subQry = "SELECT DISTINCT TRNG AS TYPE" + subQrty;
		ArrayList<Boolean> sWPMIs = dbMethods.getSearchedMCVsBooleanFileldsToEnable(subQry);
		if (sWPMIs.size() > 0) {
			if (sWPMIs.size() == 1) {
				if (sWPMIs.get(0)) {
					stm32_TRNG_switch.setChecked(true);
					stm32_TRNG_switch.setEnabled(false);
					((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
				} else {
					sTM8Choices.setTRNGChoice(false);
					stm32_TRNG_switch.setEnabled(false);
					((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
				}
			} else {
				stm32_TRNG_switch.setEnabled(true);
				((View) stm32_TRNG_switch.getParent()).setAlpha(1f);
				if (sTM8Choices.isTRNGChoice()) {
					stm32_TRNG_switch.setChecked(true);
				}
			}
		} else {
			sTM8Choices.setTRNGChoice(false);
			stm32_TRNG_switch.setEnabled(false);
			((View) stm32_TRNG_switch.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * The stored choice is reset to "" when the new distinct values no longer contain it.
	 * setSP1Data restores a selection only for a non-empty choice. If the query throws, the list
	 * and choice from the previous run stay in place.
	 */
	private void fetachSP1Data(String subQrty) {
		try {
			// ORDER BY keeps the spinner entries in a stable order between refreshes.
			String subQry = "SELECT DISTINCT adc12bit" + subQrty + " ORDER BY adc12bit";
			sp_adc12bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "adc12bit");
			if (!sp_adc12bit_List.contains(sTM8Choices.getSp1ChoiceStr())) {
				sTM8Choices.setSp1ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call after fetachSP1Data, which supplies the list and trims the stored choice.
	 */
	private void setSP1Data() {
		try {
			sp1Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_adc12bit_List);
			sp_adc12bit.setAdapter(sp1Adapter);
			// A list of at most two entries whose second entry is "0" leaves nothing to pick, so
			// the spinner is locked and dimmed.
			if (sp_adc12bit_List.size() <= 2 && sp_adc12bit_List.get(1).equals("0")) {
				sp_adc12bit.setEnabled(false);
				((View) sp_adc12bit.getParent()).setAlpha(0.5f);
			} else {
				sp_adc12bit.setEnabled(true);
				((View) sp_adc12bit.getParent()).setAlpha(1f);

				if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
					// The listener is detached first so that restoring the saved position does not
					// reach it as a user selection.
					final AdapterView.OnItemSelectedListener previousListener = sp_adc12bit.getOnItemSelectedListener();
					sp_adc12bit.setOnItemSelectedListener(null);
					// The selection is applied on a later UI-thread turn, after setAdapter has
					// taken effect on the spinner.
					sp_adc12bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_adc12bit_List.size(); i++) {
								if (sp_adc12bit_List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
									sp_adc12bit.setSelection(i);
									break;
								}
							}
							// The spinner reports a new selection later on the UI thread, not
							// inside setSelection. So the old listener is put back in a second
							// post, queued behind the selection, and the programmatic pick is not
							// delivered to it as if the user had made it.
							sp_adc12bit.post(new Runnable() {
								@Override
								public void run() {
									sp_adc12bit.setOnItemSelectedListener(previousListener);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as fetachSP1Data, for the adc16bit column and the second stored choice.
	 */
	private void fetachSP2Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT adc16bit" + subQrty + " ORDER BY adc16bit";
			sp_adc16bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "adc16bit");
			if (!sp_adc16bit_List.contains(sTM8Choices.getSp2ChoiceStr())) {
				sTM8Choices.setSp2ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the adc16bit list and spinner.
	 */
	private void setSP2Data() {
		try {
			sp2Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_adc16bit_List);
			sp_adc16bit.setAdapter(sp2Adapter);
			if (sp_adc16bit_List.size() <= 2 && sp_adc16bit_List.get(1).equals("0")) {
				sp_adc16bit.setEnabled(false);
				((View) sp_adc16bit.getParent()).setAlpha(0.5f);
			} else {
				sp_adc16bit.setEnabled(true);
				((View) sp_adc16bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_adc16bit.getOnItemSelectedListener();
					sp_adc16bit.setOnItemSelectedListener(null);
					sp_adc16bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_adc16bit_List.size(); i++) {
								if (sp_adc16bit_List.get(i).equals(sTM8Choices.getSp2ChoiceStr())) {
									sp_adc16bit.setSelection(i);
									break;
								}
							}
							sp_adc16bit.post(new Runnable() {
								@Override
								public void run() {
									sp_adc16bit.setOnItemSelectedListener(previousListener);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as fetachSP1Data, for the sdadc column and the third stored choice.
	 */
	private void fetachSP3Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT sdadc" + subQrty + " ORDER BY sdadc";
			sp_sdadc_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "sdadc");
			if (!sp_sdadc_List.contains(sTM8Choices.getSp3ChoiceStr())) {
				sTM8Choices.setSp3ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the sdadc list and spinner.
	 */
	private void setSP3Data() {
		try {
			sp3Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_sdadc_List);
			sp_sdadc.setAdapter(sp3Adapter);
			if (sp_sdadc_List.size() <= 2 && sp_sdadc_List.get(1).equals("0")) {
				sp_sdadc.setEnabled(false);
				((View) sp_sdadc.getParent()).setAlpha(0.5f);
			} else {
				sp_sdadc.setEnabled(true);
				((View) sp_sdadc.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_sdadc.getOnItemSelectedListener();
					sp_sdadc.setOnItemSelectedListener(null);
					sp_sdadc.post(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < sp_sdadc_List.size(); i++) {
								if (sp_sdadc_List.get(i).equals(sTM8Choices.getSp3ChoiceStr())) {
									sp_sdadc.setSelection(i);
									break;
								}
							}
							sp_sdadc.post(new Runnable() {
								@Override
								public void run() {
									sp_sdadc.setOnItemSelectedListener(previousListener);

								}
							});
						}
					});

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as fetachSP1Data, for the dac12bit column and the fourth stored choice.
	 */
	private void fetachSP4Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT dac12bit" + subQrty + " ORDER BY dac12bit";
			sp_dac12bit_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "dac12bit");
			if (!sp_dac12bit_List.contains(sTM8Choices.getSp4ChoiceStr())) {
				sTM8Choices.setSp4ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setSP1Data, for the dac12bit list and spinner.
	 */
	private void setSP4Data() {
		try {
			sp4Adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, sp_dac12bit_List);
			sp_dac12bit.setAdapter(sp4Adapter);
			if (sp_dac12bit_List.size() <= 2 && sp_dac12bit_List.get(1).equals("0")) {
				sp_dac12bit.setEnabled(false);
				((View) sp_dac12bit.getParent()).setAlpha(0.5f);
			} else {
				sp_dac12bit.setEnabled(true);
				((View) sp_dac12bit.getParent()).setAlpha(1f);
				if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
					final AdapterView.OnItemSelectedListener previousListener = sp_dac12bit.getOnItemSelectedListener();
					sp_dac12bit.setOnItemSelectedListener(null);
					sp_dac12bit.post(new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < sp_dac12bit_List.size(); i++) {
								if (sp_dac12bit_List.get(i).equals(sTM8Choices.getSp4ChoiceStr())) {
									sp_dac12bit.setSelection(i);
									break;
								}
							}
							sp_dac12bit.post(new Runnable() {
								@Override
								public void run() {
									sp_dac12bit.setOnItemSelectedListener(previousListener);
								}
							});
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as fetachSP1Data, for the comp column and the fifth stored choice.
	 */
	private void fetachSP5Data(String subQrty) {
		try {
			String subQry = "SELECT DISTINCT comp" + subQrty + " ORDER BY comp";
			sp_comp_List = dbMethods.getSearchedMCVsBasedOnQuery(subQry, "comp");
			if (!sp_comp_List.contains(sTM8Choices.getSp5ChoiceStr())) {
				sTM8Choices.setSp5ChoiceStr("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each peripheral filter has a fetch method, which loads its distinct values and drops a saved
	 * choice that is no longer offered, and a set method, which binds those values to its spinner and
	 * restores the choice. Fetch must run before set, because set binds whatever list the field holds
	 * at that moment.
	 */


    /**
     * Binds sp_comp_List to the comp spinner, greys the spinner out when its values amount to "0",
     * and otherwise restores the saved Sp5 choice.
     */
    private void setSP5Data()
    {
        try{
            // The adapter is rebuilt on every call, so it always wraps the list the field holds
            // now.
            sp5Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_comp_List);
            sp_comp.setAdapter(sp5Adapter);

            // The spinner is disabled and dimmed only when the list has at most two entries and
            // the one at index 1 is "0". Any other list enables it at full opacity.
            if(sp_comp_List.size()<=2&&sp_comp_List.get(1).equals("0")) {
                // The alpha is set on the parent, so everything in that container fades with the
                // spinner.
                sp_comp.setEnabled(false);
                ((View)sp_comp.getParent()).setAlpha((float) 0.5);
            } else {
                sp_comp.setEnabled(true);
                ((View)sp_comp.getParent()).setAlpha((float) 1);

                // Only a non-empty saved choice is restored. A disabled spinner skips restoring
                // even when a choice is saved.
                if(sTM8Choices.getSp5ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_comp.getOnItemSelectedListener();
                    // Detached so that the programmatic setSelection below is not reported to the
                    // listener as a user pick.
                    sp_comp.setOnItemSelectedListener(null);
                    // Posted so the selection is applied after the new adapter has been laid out.
                    // The runnable reads the list field when it runs, not when it is posted, so a
                    // fetch in between changes which list is searched.
                    sp_comp.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first exact match wins. If nothing matches, the spinner keeps
                            // the position the new adapter gave it.
                            for(int i = 0; i<sp_comp_List.size(); i++){
                                String Str = (String)sp_comp_List.get(i);
                                if(Str.equals(sTM8Choices.getSp5ChoiceStr())){
                                    sp_comp.setSelection(i);
                                    break;
                                }
                            }
                            // Spinner reports the selection on a later pass of the UI loop.
                            // Reattaching in a second post keeps that report away from the
                            // listener, while reattaching right here would let it through.
                            sp_comp.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_comp.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });



                }

            }

        }catch (Exception e){
            // Any failure here is printed and swallowed. Adapter, enabled state and listener are
            // left as far as they got.
            e.printStackTrace();
        }
    }

    /**
     * selectedpackage is appended directly after the column name and before ORDER BY. It must
     * start with whitespace and supply the FROM part and any filter. Example: "SELECT DISTINCT
     * opamp" + " FROM t" + " ORDER BY opamp".
     */
    private void fetachSP6Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT opamp"+selectedpackage+" ORDER BY opamp";
            // The column name passed here is the same one the query selects.
            sp_opamp_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"opamp");


            // A saved choice missing from the new values is reset to "". setSP6Data then skips
            // restoring it instead of searching for a value that is not there.
            if(!sp_opamp_List.contains(sTM8Choices.getSp6ChoiceStr())) sTM8Choices.setSp6ChoiceStr("");

        }catch (Exception e){
            // If the query throws, sp_opamp_List keeps its previous list and the saved choice is
            // left untouched.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the opamp spinner and the Sp6 choice.
     */
    private void setSP6Data()
    {
        try{
            sp6Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_opamp_List);
            sp_opamp.setAdapter(sp6Adapter);


            if(sp_opamp_List.size()<=2&&sp_opamp_List.get(1).equals("0")) {
                sp_opamp.setEnabled(false);
                ((View)sp_opamp.getParent()).setAlpha((float) 0.5);
            } else {
                sp_opamp.setEnabled(true);
                ((View)sp_opamp.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp6ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_opamp.getOnItemSelectedListener();
                    // Detached for the same reason as in setSP5Data. The listener is put back by
                    // the nested post below.
                    sp_opamp.setOnItemSelectedListener(null);
                    sp_opamp.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_opamp_List.size(); i++){
                                String Str = (String)sp_opamp_List.get(i);
                                if(Str.equals(sTM8Choices.getSp6ChoiceStr())){
                                    sp_opamp.setSelection(i);
                                    break;
                                }
                            }
                            sp_opamp.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_opamp.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });



                }

            }



        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Loads timer16bit values for the chosen package and resets the Sp7 choice when it is not
     * among them.
     */
    private void fetachSP7Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT timer16bit"+selectedpackage+" ORDER BY timer16bit";
            sp_timer16bit_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"timer16bit");


            if(!sp_timer16bit_List.contains(sTM8Choices.getSp7ChoiceStr())) sTM8Choices.setSp7ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the timer16bit spinner and the Sp7 choice.
     */
    private void setSP7Data()
    {
        try{
            sp7Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_timer16bit_List);
            sp_timer16bit.setAdapter(sp7Adapter);


            if(sp_timer16bit_List.size()<=2&&sp_timer16bit_List.get(1).equals("0")) {
                sp_timer16bit.setEnabled(false);
                ((View)sp_timer16bit.getParent()).setAlpha((float) 0.5);
            } else {
                sp_timer16bit.setEnabled(true);
                ((View)sp_timer16bit.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp7ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_timer16bit.getOnItemSelectedListener();
                    sp_timer16bit.setOnItemSelectedListener(null);
                    sp_timer16bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_timer16bit_List.size(); i++){
                                String Str = (String)sp_timer16bit_List.get(i);
                                if(Str.equals(sTM8Choices.getSp7ChoiceStr())){
                                    sp_timer16bit.setSelection(i);
                                    break;
                                }
                            }
                            sp_timer16bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_timer16bit.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads timer32bit values into sptimer32bit_List and resets the Sp8 choice when it is absent.
     */
    private void fetachSP8Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT timer32bit"+selectedpackage+" ORDER BY timer32bit";
            sptimer32bit_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"timer32bit");

            if(!sptimer32bit_List.contains(sTM8Choices.getSp8ChoiceStr())) sTM8Choices.setSp8ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the timer32bit spinner and the Sp8 choice.
     */
    private void setSP8Data()
    {
        try{
            sp8Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sptimer32bit_List);
            sptimer32bit.setAdapter(sp8Adapter);


            if(sptimer32bit_List.size()<=2&&sptimer32bit_List.get(1).equals("0")) {
                sptimer32bit.setEnabled(false);
                ((View)sptimer32bit.getParent()).setAlpha((float) 0.5);
            } else {
                sptimer32bit.setEnabled(true);
                ((View)sptimer32bit.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp8ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sptimer32bit.getOnItemSelectedListener();
                    sptimer32bit.setOnItemSelectedListener(null);
                    sptimer32bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sptimer32bit_List.size(); i++){
                                String Str = (String)sptimer32bit_List.get(i);
                                if(Str.equals(sTM8Choices.getSp8ChoiceStr())){
                                    sptimer32bit.setSelection(i);
                                    break;
                                }
                            }
                            sptimer32bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    sptimer32bit.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads can values and resets the Sp9 choice when it is absent.
     */
    private void fetachSP9Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT can"+selectedpackage+" ORDER BY can";
            sp_can_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"can");

            if(!sp_can_List.contains(sTM8Choices.getSp9ChoiceStr())) sTM8Choices.setSp9ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the can spinner and the Sp9 choice.
     */
    private void setSP9Data()
    {
        try{
            sp9Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_can_List);
            sp_can.setAdapter(sp9Adapter);



            if(sp_can_List.size()<=2&&sp_can_List.get(1).equals("0")) {
                sp_can.setEnabled(false);
                ((View)sp_can.getParent()).setAlpha((float) 0.5);
            } else {
                sp_can.setEnabled(true);
                ((View)sp_can.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp9ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_can.getOnItemSelectedListener();
                    sp_can.setOnItemSelectedListener(null);
                    sp_can.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_can_List.size(); i++){
                                String Str = sp_can_List.get(i);
                                if(Str.equals(sTM8Choices.getSp9ChoiceStr())){
                                    sp_can.setSelection(i);
                                    break;
                                }
                            }
                            sp_can.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_can.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads i2C values and resets the Sp11 choice when it is absent.
     */
    private void fetachSP11Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT i2C"+selectedpackage+" ORDER BY i2C";
            sp_i2C_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"i2C");





            if(!sp_i2C_List.contains(sTM8Choices.getSp11ChoiceStr())) sTM8Choices.setSp11ChoiceStr("");



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the i2C spinner and the Sp11 choice.
     */
    private void setSP11Data()
    {
        try{
            sp11Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_i2C_List);
            sp_i2C.setAdapter(sp11Adapter);



            if(sp_i2C_List.size()<=2&&sp_i2C_List.get(1).equals("0")) {
                sp_i2C.setEnabled(false);
                ((View)sp_i2C.getParent()).setAlpha((float) 0.5);
            } else {
                sp_i2C.setEnabled(true);
                ((View)sp_i2C.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp11ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_i2C.getOnItemSelectedListener();
                    sp_i2C.setOnItemSelectedListener(null);
                    sp_i2C.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_i2C_List.size(); i++){
                                String Str = sp_i2C_List.get(i);
                                if(Str.equals(sTM8Choices.getSp11ChoiceStr())){
                                    sp_i2C.setSelection(i);
                                    break;
                                }
                            }
                            sp_i2C.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_i2C.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });

                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads i2S values and resets the Sp12 choice when it is absent.
     */
    private void fetachSP12Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT i2S"+selectedpackage+" ORDER BY i2S";
            sp_i2S_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"i2S");

            if(!sp_i2S_List.contains(sTM8Choices.getSp12ChoiceStr())) sTM8Choices.setSp12ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the i2S spinner and the Sp12 choice.
     */
    private void setSP12Data()
    {
        try{
            sp12Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_i2S_List);
            sp_i2S.setAdapter(sp12Adapter);

            if(sp_i2S_List.size()<=2&&sp_i2S_List.get(1).equals("0")) {
                sp_i2S.setEnabled(false);
                ((View)sp_i2S.getParent()).setAlpha((float) 0.5);
            } else {
                sp_i2S.setEnabled(true);
                ((View)sp_i2S.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp12ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_i2S.getOnItemSelectedListener();
                    sp_i2S.setOnItemSelectedListener(null);
                    sp_i2S.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_i2S_List.size(); i++){
                                String Str = (String)sp_i2S_List.get(i);
                                if(Str.equals(sTM8Choices.getSp12ChoiceStr())){
                                    sp_i2S.setSelection(i);
                                    break;
                                }
                            }
                            sp_i2S.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_i2S.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads sPI values and resets the Sp13 choice when it is absent.
     */
    private void fetachSP13Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT sPI"+selectedpackage+" ORDER BY sPI";
            sp_sPI_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"sPI");

            if(!sp_sPI_List.contains(sTM8Choices.getSp13ChoiceStr())) sTM8Choices.setSp13ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the sPI spinner and the Sp13 choice.
     */
    private void setSP13Data()
    {
        try{
            sp13Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_sPI_List);
            sp_sPI.setAdapter(sp13Adapter);

            if(sp_sPI_List.size()<=2&&sp_sPI_List.get(1).equals("0")) {
                sp_sPI.setEnabled(false);
                ((View)sp_sPI.getParent()).setAlpha((float) 0.5);
            } else {
                sp_sPI.setEnabled(true);
                ((View)sp_sPI.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp13ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_sPI.getOnItemSelectedListener();
                    sp_sPI.setOnItemSelectedListener(null);
                    sp_sPI.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_sPI_List.size(); i++){
                                String Str = (String)sp_sPI_List.get(i);
                                if(Str.equals(sTM8Choices.getSp13ChoiceStr())){
                                    sp_sPI.setSelection(i);
                                    break;
                                }
                            }
                            sp_sPI.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_sPI.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads uART values and resets the Sp14 choice when it is absent.
     */
    private void fetachSP14Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT uART"+selectedpackage+" ORDER BY uART";
            sp_uART_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"uART");

            if(!sp_uART_List.contains(sTM8Choices.getSp14ChoiceStr())) sTM8Choices.setSp14ChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the uART spinner and the Sp14 choice.
     */
    private void setSP14Data()
    {
        try{
            sp14Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_uART_List);
            sp_uART.setAdapter(sp14Adapter);

            if(sp_uART_List.size()<=2&&sp_uART_List.get(1).equals("0")) {
                sp_uART.setEnabled(false);
                ((View)sp_uART.getParent()).setAlpha((float) 0.5);
            } else {
                sp_uART.setEnabled(true);
                ((View)sp_uART.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp14ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_uART.getOnItemSelectedListener();
                    sp_uART.setOnItemSelectedListener(null);
                    sp_uART.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_uART_List.size(); i++){
                                String Str = sp_uART_List.get(i);
                                if(Str.equals(sTM8Choices.getSp14ChoiceStr())){
                                    sp_uART.setSelection(i);
                                    break;
                                }
                            }
                            sp_uART.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_uART.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });

                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads uSART values and resets the Sp15 choice when it is absent.
     */
    private void fetachSP15Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT uSART"+selectedpackage+" ORDER BY uSART";
            sp_uSART_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"uSART");
            if(!sp_uSART_List.contains(sTM8Choices.getSp15ChoiceStr())) sTM8Choices.setSp15ChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the uSART spinner and the Sp15 choice.
     */
    private void setSP15Data()
    {
        try{
            sp15Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_uSART_List);

            sp_uSART.setAdapter(sp15Adapter);

            if(sp_uSART_List.size()<=2&&sp_uSART_List.get(1).equals("0")) {
                sp_uSART.setEnabled(false);
                ((View)sp_uSART.getParent()).setAlpha((float) 0.5);
            } else {
                sp_uSART.setEnabled(true);
                ((View)sp_uSART.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp15ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_uSART.getOnItemSelectedListener();
                    sp_uSART.setOnItemSelectedListener(null);
                    sp_uSART.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_uSART_List.size(); i++){
                                String Str = (String)sp_uSART_List.get(i);
                                if(Str.equals(sTM8Choices.getSp15ChoiceStr())){
                                    sp_uSART.setSelection(i);
                                    break;
                                }
                            }
                            sp_uSART.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_uSART.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });


                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads LPTIM values into sp_LPTIM_List and resets the LPTIM choice when it is absent. The
     * query takes selectedpackage the same way as the other fetch methods.
     */
    private void fetachSPLPTIMData(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT LPTIM"+selectedpackage+" ORDER BY LPTIM";
            sp_LPTIM_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"LPTIM");
            // The list is logged before the saved choice is checked, so the log shows exactly what
            // was compared.
            Log.d("sp_LPTIM_List", "----"+sp_LPTIM_List);
            if(!sp_LPTIM_List.contains(sTM8Choices.getSpLPTIMChoiceStr())) sTM8Choices.setSpLPTIMChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }



	/**
	 * Keeps the STM32 filter state in sTM8Choices and rebuilds the option lists and SQL filter text
	 * from it through DBmethods.
	 */

    /**
     * Binds the LPTIM spinner to sp_LPTIM_List and restores the saved LPTIM choice without firing
     * the selection listener.
     */
    private void setSPLPTIMData() {
        try {
            spLPTIMAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_row, R.id.spinnerText, sp_LPTIM_List);
            sp_LPTIM.setAdapter(spLPTIMAdapter);
            // set alpha depending on list size and disable spinner click
            // events

            if (sp_LPTIM_List.size() <= 2 && sp_LPTIM_List.get(1).equals("0")) {
                sp_LPTIM.setEnabled(false);
                ((View) sp_LPTIM.getParent()).setAlpha(0.5f);
            } else {
                sp_LPTIM.setEnabled(true);
                ((View) sp_LPTIM.getParent()).setAlpha(1f);
                // set data if previously selected
                if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_LPTIM
                            .getOnItemSelectedListener();
                    // The listener is detached so that restoring the saved choice with
                    // setSelection does not reach the selection callback as if the user had picked
                    // it.
                    sp_LPTIM.setOnItemSelectedListener(null); // remove
                    // listener
                    // Select value for spinner
                    // and set listener
                    sp_LPTIM.post(new Runnable() {
                        @Override
                        public void run() {
                            // If no entry equals the saved choice, the spinner keeps its default
                            // position, but the listener is still restored.
                            for (int i = 0; i < sp_LPTIM_List.size(); i++) {
                                if (sp_LPTIM_List.get(i).equals(
                                        sTM8Choices.getSpLPTIMChoiceStr())) {
                                    // set default selected value
                                    sp_LPTIM.setSelection(i);
                                    break;
                                }
                            }
                            // The nested post queues the reattach behind the pass that delivers
                            // the selection change, so the restored listener does not receive the
                            // programmatic selection.
                            sp_LPTIM.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_LPTIM.setOnItemSelectedListener(l); // just
                                    // enabling
                                    // listener...
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the spinner keeps whatever adapter and
            // state were already set.
            e.printStackTrace();
        }

    }

    /// sAI
    private void fetachSPsAIData(String _filterTable) {
        // _filterTable must be the text from getFilterSubQuery, beginning with " FROM".
        try {
            String str_sAI_Query = "SELECT DISTINCT sAI" + _filterTable
                    + " ORDER BY sAI";
            sp_sAI_List = dbMethods.getSearchedMCVsBasedOnQuery(
                    str_sAI_Query, "sAI");
            Log.d("sp_sAI_List", "----" + sp_sAI_List);

            // Clears a saved sAI choice that the current filter no longer offers, so
            // getFilterSubQuery stops adding the sAI clause.
            if (!sp_sAI_List.contains(sTM8Choices.getSpsAIChoiceStr())) {
                sTM8Choices.setSpsAIChoiceStr("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Mirrors setSPLPTIMData for the sAI spinner and its saved choice.
     */
    private void setSPsAIData() {
        try {
            spsAIAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_row, R.id.spinnerText, sp_sAI_List);
            sp_sAI.setAdapter(spsAIAdapter);
            // set alpha depending on list size and disable spinner click
            // events

            if (sp_sAI_List.size() <= 2 && sp_sAI_List.get(1).equals("0")) {
                sp_sAI.setEnabled(false);
                ((View) sp_sAI.getParent()).setAlpha(0.5f);
            } else {
                sp_sAI.setEnabled(true);
                ((View) sp_sAI.getParent()).setAlpha(1f);
                // set data if previously selected
                if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_sAI
                            .getOnItemSelectedListener();
                    sp_sAI.setOnItemSelectedListener(null); // remove
                    // listener
                    // Select value for spinner
                    // and set listener
                    sp_sAI.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < sp_sAI_List.size(); i++) {
                                if (sp_sAI_List.get(i).equals(
                                        sTM8Choices.getSpsAIChoiceStr())) {
                                    // set default selected value
                                    sp_sAI.setSelection(i);
                                    break;
                                }
                            }
                            sp_sAI.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_sAI.setOnItemSelectedListener(l); // just
                                    // enabling
                                    // listener...
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reloads the series list for the current filter and removes saved series that are no longer
     * offered.
     */
    private void getSerieData(String _filterTable) {
        try {

            String str_Query = "SELECT DISTINCT serie" + _filterTable
                    + " ORDER BY serie";
            seriesList = dbMethods.getSearchedMCVsBasedOnQuery(str_Query,
                    "serie");

            // Drops the first entry the query helper returns before saved series are matched
            // against the list. An empty result throws here, the catch swallows it, and saved
            // series are then not pruned.
            seriesList.remove(0);

            // Filter previous selected series if not exist when filter  changed
            ArrayList<String> _currentSeries = sTM8Choices.getCurrentSeries();
            // Removal goes through the iterator, because removing from the list inside the loop
            // would throw ConcurrentModificationException.
            if (_currentSeries.size() > 0) {
                for (Iterator<String> it = _currentSeries.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!seriesList.contains(s)) {
                        it.remove();
                    }
                }
                // The pruned list is written back so later query and header text see only series
                // that still exist.
                sTM8Choices.setCurrentSeries(_currentSeries);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Cores come back as a map; saved cores are kept only if they appear as a key.
     */
    private void getCoreData(String _filterTable) {
        try {
            String str_CoreQuery = "SELECT DISTINCT core" + _filterTable
                    + " ORDER BY core";

            _STMCoreList = dbMethods
                    .getCoreOfSelectedFamily(str_CoreQuery);

            // Filter previous selected cores if not exist when filter  changed
            ArrayList<String> _currentCore = sTM8Choices.getCurrentCore();
            if (_currentCore.size() > 0) {
                for (Iterator<String> it = _currentCore.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!_STMCoreList.containsKey(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentCore(_currentCore);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads package names and removes saved packages no longer in the result.
     */
    private void getPackData(String _filterTable) {

        try {
            String str_Package_Query = "SELECT DISTINCT packageName"
                    + _filterTable + " ORDER BY packageName";

            _STMPackList = dbMethods
                    .getPackagesOfSelectedFamily(str_Package_Query);

            // Filter previous selected packages if not exist when filter  changed
            ArrayList<String> _currentPackage = sTM8Choices.getCurrentPackage();
            if (_currentPackage.size() > 0) {
                for (Iterator<String> it = _currentPackage.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!_STMPackList.contains(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentPackage(_currentPackage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getDataEpromData(String _filterTable) {

        try {
            // Relies on _filterTable ending in a WHERE clause so " AND" can follow. Zero EEPROM
            // sizes are left out of the list.
            String str_EpromQuery = "SELECT DISTINCT dataEprom" + _filterTable
                    + " AND dataEprom != 0 ORDER BY dataEprom";

            dataEpromList = dbMethods
                    .getDataEpromOfSelectedPerameters(str_EpromQuery);

            // Filter previous selected data EEPROM values if not exist when filter  changed
            ArrayList<String> _currentDataEprom = sTM8Choices
                    .getCurrentDataEprom();
            if (_currentDataEprom.size() > 0) {
                for (Iterator<String> it = _currentDataEprom.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (!dataEpromList.contains(s)) {
                        it.remove();
                    }
                }
                sTM8Choices.setCurrentDataEprom(_currentDataEprom);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Flash and RAM keep zero values, unlike the frequency, IO and price queries, which exclude
     * them.
     */
    private void getFlashData(String _filterTable) {
        try {
            String str_Flash_Query = "SELECT DISTINCT flash as value"
                    + _filterTable + " ORDER BY value";
            _flashRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_Flash_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getRAMData(String _filterTable) {
        try {
            String str_RAM_Query = "SELECT DISTINCT ram as value"
                    + _filterTable + " ORDER BY value" ;
            _ramRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_RAM_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getFrequencyData(String _filterTable) {
        try {
            String str_frequency_Query = "SELECT DISTINCT frequency as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _frequencyRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_frequency_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void getIOData(String _filterTable) {
        try {
            String str_io_Query = "SELECT DISTINCT iONb as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _ioRangeList = dbMethods
                    .getRangeValueFromMUCOfSelectedColumn(str_io_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Prices are read as doubles. Zero prices are left out.
     */
    private void getPriceData(String _filterTable) {
        try {
            String str_price_Query = "SELECT DISTINCT public_price as value"
                    + _filterTable + " AND value != '0' ORDER BY value";
            _priceRangeList = dbMethods
                    .getRangeValueAsDoubleDataFromMUCOfSelectedColumn(str_price_Query);

            Log.d("public_price", "" + _priceRangeList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /// Refine Selection


    private String getChoosenSerieDataAsAppendQuery() {
        // Builds a quoted, comma-separated list for an IN clause; for example, ["A","B"] gives
        // "'A','B'". With no saved series it returns "", and getFilterSubQuery then skips the
        // serie clause.
        String _choushenSerie = "";

        if (sTM8Choices.getCurrentSeries().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentSeries().size(); i++) {
                if (i == 0) {
                    _choushenSerie = "'"
                            + sTM8Choices.getCurrentSeries().get(i) + "'";
                } else {
                    _choushenSerie = _choushenSerie + ",'"
                            + sTM8Choices.getCurrentSeries().get(i) + "'";
                }

            }
        }
        return _choushenSerie;
    }

    /**
     * Header lists only saved series still present in seriesList, joined with " - "; for example,
     * "A - B".
     */
    private String getChoosenSerieDisaplyAsHeader() {
        String _choushenSerie = "";
        ArrayList<String> _currentSeries = sTM8Choices.getCurrentSeries();
        for (String s : _currentSeries) {
            if (seriesList.contains(s)) {
                if (_choushenSerie.isEmpty()) {
                    _choushenSerie = s;
                } else {
                    _choushenSerie += " - " + s;
                }
            }
        }
        return _choushenSerie;
    }

    /**
     * Same IN-list format as the series version, applied to saved cores.
     */
    private String getChoosenCoreDataAsAppendQuery() {
        String _choushenCore = "";

        if (sTM8Choices.getCurrentCore().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentCore().size(); i++) {
                if (i == 0) {
                    _choushenCore = "'"
                            + sTM8Choices.getCurrentCore().get(i) + "'";
                } else {
                    _choushenCore = _choushenCore + ",'"
                            + sTM8Choices.getCurrentCore().get(i) + "'";
                }

            }
        }
        return _choushenCore;
    }

    private String getChoosenCoreDisaplyAsHeader() {
        String _choushenCore = "";
        ArrayList<String> _currentCore = sTM8Choices.getCurrentCore();
        for (String s : _currentCore) {
            if (_STMCoreList.containsKey(s)) {
                if (_choushenCore.isEmpty()) {
                    // Drops the first four characters of each core key, so every key must be at
                    // least four characters long; for example, "ABCDxyz" shows as "xyz".
                    _choushenCore = s.substring(4);
                } else {
                    _choushenCore += " - " + s.substring(4);
                }

            }
        }
        return _choushenCore;
    }

    /**
     * Same IN-list format, applied to saved packages.
     */
    private String getChoosenPackDataAsAppendQuery() {
        String _choushenPack = "";

        if (sTM8Choices.getCurrentPackage().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentPackage().size(); i++) {
                if (i == 0) {
                    _choushenPack = "'"
                            + sTM8Choices.getCurrentPackage().get(i) + "'";
                } else {
                    _choushenPack = _choushenPack + ",'"
                            + sTM8Choices.getCurrentPackage().get(i) + "'";
                }

            }
        }
        return _choushenPack;
    }

    /**
     * Header keeps only saved packages present in _STMPackList, joined with " - ".
     */
    private String getChoosenPackageDisaplyAsHeader() {
        String _choushenPack = "";
        ArrayList<String> _currentPackage = sTM8Choices.getCurrentPackage();
        for (String s : _currentPackage) {
            if (_STMPackList.contains(s)) {
                if (_choushenPack.isEmpty()) {
                    _choushenPack = s;
                } else {
                    _choushenPack += " - " + s;
                }

            }

        }
        return _choushenPack;
    }

    /**
     * Same IN-list format, applied to saved data EEPROM values.
     */
    private String getChoosenDataEpromAsAppendQuery() {
        String _choushenDataEprom = "";

        if (sTM8Choices.getCurrentDataEprom().size() > 0) {
            for (int i = 0; i < sTM8Choices.getCurrentDataEprom().size(); i++) {
                if (i == 0) {
                    _choushenDataEprom = "'"
                            + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                } else {
                    _choushenDataEprom = _choushenDataEprom + ",'"
                            + sTM8Choices.getCurrentDataEprom().get(i) + "'";
                }

            }
        }
        return _choushenDataEprom;
    }

    /**
     * Each listed value is followed by the bytes string from resources, so mContext must be set
     * before this runs; for example, "128 bytes - 256 bytes".
     */
    private String getChoosenDataEpromDisaplyAsHeader() {
        String _choushenDataEprom = "";
        ArrayList<String> _currentDataEprom = sTM8Choices.getCurrentDataEprom();
        for (String s : _currentDataEprom) {
            if (dataEpromList.contains(s)) {
                if (_choushenDataEprom.isEmpty()) {
                    _choushenDataEprom = s + " "
                            + mContext.getResources().getString(R.string.bytes);
                } else {
                    _choushenDataEprom += " - " + s + " "
                            + mContext.getResources().getString(R.string.bytes);
                }

            }

        }

        return _choushenDataEprom;
    }

    /**
     * Returns text that starts with " FROM" and ends in a WHERE clause. Callers put "SELECT
     * DISTINCT col" before it and " AND ..." or " ORDER BY ..." after it, so every optional
     * condition must begin with " AND".
     */
    private String getFilterSubQuery() {
        String _choushenDataSerie = getChoosenSerieDataAsAppendQuery();
        String _choushenDataCore = getChoosenCoreDataAsAppendQuery();
        String _choushenDataPackage = getChoosenPackDataAsAppendQuery();

        String filterSubQuery = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";
        if (_choushenDataSerie.length() > 0) {
            // With series chosen, the base text is rebuilt with the serie clause, so the later
            // clauses still attach after it.
            filterSubQuery = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32' AND serie IN ("
                    + _choushenDataSerie + ")";
        }
        // Core and package lists are only added when non-empty, since "IN ()" would not be valid.
        if (_choushenDataCore.length() > 0) {
            filterSubQuery = filterSubQuery + " AND core IN (" + _choushenDataCore+ ")";
        }
        if (_choushenDataPackage.length() > 0) {
            filterSubQuery = filterSubQuery + " AND packageName IN (" + _choushenDataPackage
                    + ")";
        }
        // Flash
        if (sTM8Choices.getCurrentMinFlash() != -9999) {
            filterSubQuery = filterSubQuery + " AND flash >= '"
                    + sTM8Choices.getCurrentMinFlash() + "'";

        }
        if (sTM8Choices.getCurrentMaxFlash() != -9999) {
            filterSubQuery = filterSubQuery + " AND flash <= '"
                    + sTM8Choices.getCurrentMaxFlash() + "'";

        }
        // RAM
        if (sTM8Choices.getCurrentMinRam() != -9999) {
            filterSubQuery = filterSubQuery + " AND ram >= '"
                    + sTM8Choices.getCurrentMinRam() + "'";

        }
        if (sTM8Choices.getCurrentMaxRam() != -9999) {
            filterSubQuery = filterSubQuery + " AND ram <= '"
                    + sTM8Choices.getCurrentMaxRam() + "'";

        }

        // Frequency
        if (sTM8Choices.getCurrentMinFrequency() != -9999) {
            filterSubQuery = filterSubQuery + " AND frequency >= '"
                    + sTM8Choices.getCurrentMinFrequency() + "'";

        }
        if (sTM8Choices.getCurrentMaxFrequency() != -9999) {
            filterSubQuery = filterSubQuery + " AND frequency <= '"
                    + sTM8Choices.getCurrentMaxFrequency() + "'";

        }
        // Temperature
        if (sTM8Choices.getCurrentMaxTemp() != -9999) {
            filterSubQuery = filterSubQuery + " AND temperatureMax <= '"
                    + sTM8Choices.getCurrentMaxTemp() + "'";

        }

        // SP1
        if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND adc12bit >= '"
                    + sTM8Choices.getSp1ChoiceStr() + "'";
        }
        // SP2
        if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND adc16bit >= '"
                    + sTM8Choices.getSp2ChoiceStr() + "'";
        }
        // SP3
        if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sdadc >= '"
                    + sTM8Choices.getSp3ChoiceStr() + "'";
        }
        // SP4
        if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND dac12bit >= '"
                    + sTM8Choices.getSp4ChoiceStr() + "'";
        }
        // SP5
        if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND comp >= '"
                    + sTM8Choices.getSp5ChoiceStr() + "'";
        }
        // SP6
        if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND opamp >= '"
                    + sTM8Choices.getSp6ChoiceStr() + "'";
        }
        // SP7
        if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND timer16bit >= '"
                    + sTM8Choices.getSp7ChoiceStr() + "'";
        }
        // SP8
        if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND timer32bit >= '"
                    + sTM8Choices.getSp8ChoiceStr() + "'";
        }
        // SP9
        if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND can >= '"
                    + sTM8Choices.getSp9ChoiceStr() + "'";
        }
        // Ethernet
        if (sTM8Choices.isEthernetChoice()) {
            // The ethernet column is matched against '1', while the other flag columns below are
            // matched against 'true'. Each literal has to match the values stored in its column.
            filterSubQuery = filterSubQuery + " AND ethernet LIKE '1'";
        }
        // SP11
        if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND i2C >= '"
                    + sTM8Choices.getSp11ChoiceStr() + "'";
        }
        // SP12
        if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND i2S >= '"
                    + sTM8Choices.getSp12ChoiceStr() + "'";
        }
        // SP13
        if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sPI >= '"
                    + sTM8Choices.getSp13ChoiceStr() + "'";
        }
        // SP14
        if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND uART >= '"
                    + sTM8Choices.getSp14ChoiceStr() + "'";
        }
        // SP15
        if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND uSART >= '"
                    + sTM8Choices.getSp15ChoiceStr() + "'";
        }
        // LPUART
        if (sTM8Choices.isLPUARTChoice()) {
            // The remaining flag filters apply only when their choice is true. An unset flag adds
            // no clause; it does not exclude devices that have the feature.
            filterSubQuery = filterSubQuery + " AND LPUART LIKE 'true'";
        }
        // SP_LPTIM
        if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND LPTIM >= '"
                    + sTM8Choices.getSpLPTIMChoiceStr() + "'";
        }
        // SP_sAI
        if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
            filterSubQuery = filterSubQuery + " AND sAI >= '"
                    + sTM8Choices.getSpsAIChoiceStr() + "'";
        }
        // SD IO
        if (sTM8Choices.issDIOChoice()) {
            filterSubQuery = filterSubQuery + " AND sDIO LIKE 'true'";
        }
        // USB
        if (sTM8Choices.isUSBChoice()) {
            filterSubQuery = filterSubQuery + " AND USB LIKE 'true'";
        }
        // Cortex Event
        if (sTM8Choices.isCortex_eventChoice()) {
            filterSubQuery = filterSubQuery + " AND cortex_event LIKE 'true'";
        }
        // dCMI
        if (sTM8Choices.isdCMIChoice()) {
            filterSubQuery = filterSubQuery + " AND dCMI LIKE 'true'";
        }
        // fMC
        if (sTM8Choices.isfMCChoice()) {
            filterSubQuery = filterSubQuery + " AND fMC LIKE 'true'";
        }
        // hDMI
        if (sTM8Choices.ishDMIChoice()) {
            filterSubQuery = filterSubQuery + " AND hDMI LIKE 'true'";
        }
        // iRTIM
        if (sTM8Choices.isiRTIMChoice()) {
            filterSubQuery = filterSubQuery + " AND iRTIM LIKE 'true'";
        }
        // lCD
        if (sTM8Choices.islCDChoice()) {
            filterSubQuery = filterSubQuery + " AND lCD LIKE 'true'";
        }
        // lTDC
        if (sTM8Choices.islTDCChoice()) {
            filterSubQuery = filterSubQuery + " AND lTDC LIKE 'true'";
        }
        // rTC
        if (sTM8Choices.isrTCChoice()) {
            filterSubQuery = filterSubQuery + " AND rTC LIKE 'true'";
        }
        // touchSensing
        if (sTM8Choices.isTouchSensingChoice()) {
            filterSubQuery = filterSubQuery + " AND touchSensing LIKE 'true'";
        }
        // uSBotgfs
        if (sTM8Choices.isuSBotgfsChoice()) {
            filterSubQuery = filterSubQuery + " AND uSBotgfs LIKE 'true'";
        }
        // uSBotghs
        if (sTM8Choices.isuSBotghsChoice()) {
            filterSubQuery = filterSubQuery + " AND uSBotghs LIKE 'true'";
        }

        return filterSubQuery;
    }


	/**
	 * Fragment that narrows the STM32 MCU list: each filter field's available values are recomputed
	 * from the other fields' current choices.
	 */
	

	/**
	 * Builds the FROM/WHERE part of the MCU query from the current selection
	 * and omits the given field and its choices from it.
	 *
	 * @param p_notInsrted : is field which omit from query and its choices
	 * @return : the query part, starting with " FROM", to append to a SELECT
	 */
	private String getFilterSubQueryOmitTheSelectedField(String p_notInsrted) {
		
		
		// Field names compared below are case-sensitive and must match exactly the names passed by
		// updateAllfiledsExceptSelectedFiled. A mismatched name is simply never omitted. A null
		// p_notInsrted throws NullPointerException at the first equals.
		String q1 = this.getChoosenSerieDataAsAppendQuery();
		String q2 = this.getChoosenCoreDataAsAppendQuery();
		String q3 = this.getChoosenPackDataAsAppendQuery(); // field packageName
		String q4 = this.getChoosenDataEpromAsAppendQuery();
		
		// Temperature is excluded through this flag rather than through an inline equals like the
		// other fields. The effect is the same.
		boolean notTemprature = !p_notInsrted.equals("temperature");
		
		String query = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32'";
		
		// This is the only clause that reassigns query instead of appending to it. It must stay
		// before every "+=" clause, or it would wipe them out.
		if(!p_notInsrted.equals("series") && q1.length()>0)
			query = " FROM MCU AS M1 JOIN Package AS M2 ON M1.RPN = M2.id WHERE family LIKE 'STM32' AND serie IN ("+q1+")";
		
		if(!p_notInsrted.equals("core") && q2.length()>0)
			query += " AND core IN ("+q2+")";
		
		
		
		if(!p_notInsrted.equals("pack") && q3.length()>0)
			query += " AND packageName IN ("+q3+")";
		
		
		if(!p_notInsrted.equals("flash")){
			
			// -9999 marks an unset bound, so each side of a range is optional. For example, min 64
			// with max -9999 gives only " AND flash >= '64'".
			if( sTM8Choices.getCurrentMinFlash() !=-9999)
				query += " AND flash >= '" + sTM8Choices.getCurrentMinFlash() + "'";
			
			if( sTM8Choices.getCurrentMaxFlash() != -9999)
				query += " AND flash <= '" + sTM8Choices.getCurrentMaxFlash() + "'";
		}
		
		if(!p_notInsrted.equals("dataEprom") && q4.length()>0)
			query += " AND dataEprom IN ("+q4+")";
		
		if(!p_notInsrted.equals("ram")){
			
			if( sTM8Choices.getCurrentMinRam() != -9999)
				query += " AND ram >= '" + sTM8Choices.getCurrentMinRam() + "'";
			
			if( sTM8Choices.getCurrentMaxRam() != -9999)
				query += " AND ram <= '" + sTM8Choices.getCurrentMaxRam() + "'";
		}
		
		if(!p_notInsrted.equals("frequency")){
			
			if( sTM8Choices.getCurrentMinFrequency() != -9999)
				query += " AND frequency >= '" + sTM8Choices.getCurrentMinFrequency() + "'";
			
			if( sTM8Choices.getCurrentMaxFrequency() != -9999)
				query += " AND frequency <= '" + sTM8Choices.getCurrentMaxFrequency() + "'";
		}
		
		// Only the max temperature choice filters, as a lower bound on temperatureMax. The min
		// temperature choice adds no clause here.
		if(notTemprature && sTM8Choices.getCurrentMaxTemp() != -9999)
			query += " AND temperatureMax >= '" + sTM8Choices.getCurrentMaxTemp() + "'";
		
		
		if(!p_notInsrted.equals("iONb")){
			
			if( sTM8Choices.getCurrentMinIO() !=-9999)
				query += " AND iONb >= '" + sTM8Choices.getCurrentMinIO() + "'";
			
			if( sTM8Choices.getCurrentMaxIO() != -9999)
				query += " AND iONb <= '" + sTM8Choices.getCurrentMaxIO() + "'";
		}
		
		
		if(!p_notInsrted.equals("public_price")){
			
			if( sTM8Choices.getCurrentMinPrice() != -9999)
				query += " AND public_price >= '" + sTM8Choices.getCurrentMinPrice() + "'";
			
			if( sTM8Choices.getCurrentMaxPrice() != -9999)
				query += " AND public_price <= '" + sTM8Choices.getCurrentMaxPrice() + "'";
		}
		
		
		// An empty choice string adds no clause. A chosen count keeps MCUs with at least that many
		// units, since the operator is >=, not =.
		if(!p_notInsrted.equals("adc12bit") && sTM8Choices.getSp1ChoiceStr().length()>0)
			query += " AND adc12bit >= '" + sTM8Choices.getSp1ChoiceStr() + "'";
		
		
		if(!p_notInsrted.equals("adc16bit") && sTM8Choices.getSp2ChoiceStr().length()>0)
			query += " AND adc16bit >= '" + sTM8Choices.getSp2ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("sdadc") && sTM8Choices.getSp3ChoiceStr().length()>0)
			query += " AND sdadc >= '" + sTM8Choices.getSp3ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("dac12bit") && sTM8Choices.getSp4ChoiceStr().length()>0)
			query += " AND dac12bit >= '" + sTM8Choices.getSp4ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("comp") && sTM8Choices.getSp5ChoiceStr().length()>0)
			query += " AND comp >= '" + sTM8Choices.getSp5ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("opamp") && sTM8Choices.getSp6ChoiceStr().length()>0)
			query += " AND opamp >= '" + sTM8Choices.getSp6ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("timer16bit") && sTM8Choices.getSp7ChoiceStr().length()>0)
			query += " AND timer16bit >= '" + sTM8Choices.getSp7ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("timer32bit") && sTM8Choices.getSp8ChoiceStr().length()>0)
			query += " AND timer32bit >= '" + sTM8Choices.getSp8ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("can") && sTM8Choices.getSp9ChoiceStr().length()>0)
			query += " AND can >= '" + sTM8Choices.getSp9ChoiceStr() + "'";
		
		
		// Unlike the other switch fields, ethernet is matched against '1', not 'true'. Keep the
		// literal matching how that column is stored.
		if(!p_notInsrted.equals("ethernet") && sTM8Choices.isEthernetChoice() )
			query += " AND ethernet LIKE '1'";
		
		
		if(!p_notInsrted.equals("i2C") && sTM8Choices.getSp11ChoiceStr().length()>0)
			query += " AND i2C >= '" + sTM8Choices.getSp11ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("i2S") && sTM8Choices.getSp12ChoiceStr().length()>0)
			query += " AND i2S >= '" + sTM8Choices.getSp12ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("sPI") && sTM8Choices.getSp13ChoiceStr().length()>0)
			query += " AND sPI >= '" + sTM8Choices.getSp13ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("uART") && sTM8Choices.getSp14ChoiceStr().length()>0)
			query += " AND uART >= '" + sTM8Choices.getSp14ChoiceStr() + "'";
		
		if(!p_notInsrted.equals("uSART") && sTM8Choices.getSp15ChoiceStr().length()>0)
			query += " AND uSART >= '" + sTM8Choices.getSp15ChoiceStr() + "'";
		
		// Switch fields filter only when checked. An unchecked switch adds no clause, so MCUs with
		// or without the feature both stay.
		if(!p_notInsrted.equals("LPUART") && sTM8Choices.isLPUARTChoice())
			query += " AND LPUART LIKE 'true'";
		
		
		if(!p_notInsrted.equals("LPTIM") && sTM8Choices.getSpLPTIMChoiceStr().length()>0)
			query += " AND LPTIM >= '"+sTM8Choices.getSpLPTIMChoiceStr()+"'";
		
		if(!p_notInsrted.equals("sAI") && sTM8Choices.getSpsAIChoiceStr().length()>0)
			query += " AND sAI >= '" +sTM8Choices.getSpsAIChoiceStr()+"'";
		
		if(!p_notInsrted.equals("sDIO") && sTM8Choices.issDIOChoice())
			query += " AND sDIO LIKE 'true'";
		
		if(!p_notInsrted.equals("USB") && sTM8Choices.isUSBChoice())
			query += " AND USB LIKE 'true'";
		
		
		if(!p_notInsrted.equals("cortex_event") && sTM8Choices.isCortex_eventChoice())
			query += " AND cortex_event LIKE 'true'";
		
		
		if(!p_notInsrted.equals("dCMI") && sTM8Choices.isdCMIChoice())
			query += " AND dCMI LIKE 'true'";
		
		if(!p_notInsrted.equals("fMC") && sTM8Choices.isfMCChoice())
			query += " AND fMC LIKE 'true'";
		
		// The empty branch skips hDMI when it is the omitted field. It behaves like the "!equals
		// &&" form used for the other switches.
		if (p_notInsrted.equals("hDMI")) {
		} else if (sTM8Choices.ishDMIChoice())
			query += " AND hDMI LIKE 'true'";

		
		if(!p_notInsrted.equals("iRTIM") && sTM8Choices.isiRTIMChoice())
			query += " AND iRTIM LIKE 'true'";
		
		if(!p_notInsrted.equals("lCD") && sTM8Choices.islCDChoice())
			query += " AND lCD LIKE 'true'";
		
		if(!p_notInsrted.equals("lTDC") && sTM8Choices.islTDCChoice())
			query += " AND lTDC LIKE 'true'";
		
		if(!p_notInsrted.equals("rTC") && sTM8Choices.isrTCChoice())
			query += " AND rTC LIKE 'true'";
		
		if(!p_notInsrted.equals("touchSensing") && sTM8Choices.isTouchSensingChoice())
			query += " AND touchSensing LIKE 'true'";
		
		if(!p_notInsrted.equals("uSBotgfs") && sTM8Choices.isuSBotgfsChoice())
			query += " AND uSBotgfs LIKE 'true'";
		
		if(!p_notInsrted.equals("uSBotghs") && sTM8Choices.isuSBotghsChoice())
			query += " AND uSBotghs LIKE 'true'";
		
		
		if(!p_notInsrted.equals("DFSDM") && sTM8Choices.isDFSDMChoice())
			query += " AND DFSDM LIKE 'true'";
		
		if(!p_notInsrted.equals("DSIHOST") && sTM8Choices.isDSIHOSTChoice())
			query += " AND DSIHOST LIKE 'true'";
		
		if(!p_notInsrted.equals("FMPI2C") && sTM8Choices.isFMPI2CChoice())
			query += " AND FMPI2C LIKE 'true'";
		
		if(!p_notInsrted.equals("HRTIM") && sTM8Choices.isHRTIMChoice())
			query += " AND HRTIM LIKE 'true'";
		
		if(!p_notInsrted.equals("QUADSPI") && sTM8Choices.isQUADSPIChoice())
			query += " AND QUADSPI LIKE 'true'";
		
		
		if(!p_notInsrted.equals("SDMMC") && sTM8Choices.isSDMMCChoice())
			query += " AND SDMMC LIKE 'true'";
		
		if(!p_notInsrted.equals("SPDIFRX") && sTM8Choices.isSPDIFRXChoice())
			query += " AND SPDIFRX LIKE 'true'";
		
		if(!p_notInsrted.equals("SWPMI") && sTM8Choices.isSWPMIChoice())
			query += " AND SWPMI LIKE 'true'";
		
		if(!p_notInsrted.equals("fSMC") && sTM8Choices.isfSMCChoice())
			query += " AND fSMC LIKE 'true'";
		
		if(!p_notInsrted.equals("AES") && sTM8Choices.isAESChoice())
			query += " AND AES LIKE 'true'";
		
		if(!p_notInsrted.equals("DES") && sTM8Choices.isDESChoice())
			query += " AND DES LIKE 'true'";
		
		if(!p_notInsrted.equals("SHA") && sTM8Choices.isSHAChoice())
			query += " AND SHA LIKE 'true'";
		
		if(!p_notInsrted.equals("MD5") && sTM8Choices.isMD5Choice())
			query += " AND MD5 LIKE 'true'";
		
		if(!p_notInsrted.equals("HMAC") && sTM8Choices.isHMACChoice())
			query += " AND HMAC LIKE 'true'";
		
		if(!p_notInsrted.equals("TRNG") && sTM8Choices.isTRNGChoice())
			query += " AND TRNG LIKE 'true'";
		

		
		
		// The result starts with " FROM" and has no ORDER BY, so callers prepend the SELECT list
		// and append any ordering.
		return query;
	}

	/**
	 * Fetches the available values of every field except the given one,
	 * each filtered by the current selection without that field itself,
	 * and then refreshes the views of those fields.
	 *
	 * @param p_notInsrted : is field which omit from query and its choices
	 */
	private void updateAllfiledsExceptSelectedFiled(String p_notInsrted) {

		// Each field's values are fetched with a query that leaves out that field's own choice.
		// The field then still offers all values compatible with the other choices, not only its
		// current selection.
		try {
			if (!p_notInsrted.equals("series"))
				getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
			if (!p_notInsrted.equals("core"))
				getCoreData(getFilterSubQueryOmitTheSelectedField("core"));
			
			if (!p_notInsrted.equals("pack"))
				getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
			
			if (!p_notInsrted.equals("flash"))
				getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
			
			if (!p_notInsrted.equals("dataEprom"))
				getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));

			if (!p_notInsrted.equals("ram"))
				getRAMData(getFilterSubQueryOmitTheSelectedField("ram"));
			
			if (!p_notInsrted.equals("frequency"))
				getFrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
			
			
			// Temperature values come from two separate DISTINCT queries, one for temperatureMin
			// and one for temperatureMax, both sorted ascending. They are combined into one range
			// list.
			if(!p_notInsrted.equals("temperature"))
				_temperatureRangeList = this.dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value" + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value",
						"SELECT DISTINCT temperatureMax as value" + getFilterSubQueryOmitTheSelectedField("temperature") + " ORDER BY value");


			
			
			if (!p_notInsrted.equals("iONb"))
				getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
			
			
			if (!p_notInsrted.equals("public_price"))
				getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
			
			
			if (!p_notInsrted.equals("adc12bit"))
				fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
			
			if (!p_notInsrted.equals("adc16bit"))
				fetachSP2Data(getFilterSubQueryOmitTheSelectedField("adc16bit"));
			
			if (!p_notInsrted.equals("sdadc"))
				fetachSP3Data(getFilterSubQueryOmitTheSelectedField("sdadc"));
			
			if (!p_notInsrted.equals("dac12bit"))
				fetachSP4Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
			
			if (!p_notInsrted.equals("comp"))
				fetachSP5Data(getFilterSubQueryOmitTheSelectedField("comp"));
			
			if (!p_notInsrted.equals("opamp"))
				fetachSP6Data(getFilterSubQueryOmitTheSelectedField("opamp"));
			
			if (!p_notInsrted.equals("timer16bit"))
				fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
			
			if (!p_notInsrted.equals("timer32bit"))
				fetachSP8Data(getFilterSubQueryOmitTheSelectedField("timer32bit"));
			
			if (!p_notInsrted.equals("can"))
				fetachSP9Data(getFilterSubQueryOmitTheSelectedField("can"));
			
			
			if (!p_notInsrted.equals("i2C"))
				fetachSP11Data(getFilterSubQueryOmitTheSelectedField("i2C"));
			
			if (!p_notInsrted.equals("i2S"))
				fetachSP12Data(getFilterSubQueryOmitTheSelectedField("i2S"));
			
			if (!p_notInsrted.equals("sPI"))
				fetachSP13Data(getFilterSubQueryOmitTheSelectedField("sPI"));
			
			if (!p_notInsrted.equals("uART"))
				fetachSP14Data(getFilterSubQueryOmitTheSelectedField("uART"));
			
			if (!p_notInsrted.equals("uSART"))
				fetachSP15Data(getFilterSubQueryOmitTheSelectedField("uSART"));
			
			
			if (!p_notInsrted.equals("LPTIM"))
				fetachSPLPTIMData(getFilterSubQueryOmitTheSelectedField("LPTIM"));
			
			if (!p_notInsrted.equals("sAI"))
				fetachSPsAIData(getFilterSubQueryOmitTheSelectedField("sAI"));
			
			
			
			
			
		} catch (Exception e) {

			// A failing fetch skips all fetches after it, but the view refresh below still runs.
			// Those views are rebuilt from whatever the earlier fetches or previous calls left
			// behind.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}

		
		
		// refresh the views with the fetched values

		if (!p_notInsrted.equals("series"))
			setSerieViews();

		if (!p_notInsrted.equals("core"))
			setCoreViews();

		if (!p_notInsrted.equals("pack"))
			setPackageViews();

		if (!p_notInsrted.equals("flash"))
			setFlashSeekBar();

		if (!p_notInsrted.equals("dataEprom"))
			setDataEPRAMDynamicViews();

		if (!p_notInsrted.equals("ram"))
			setRAMSeekBar();

		if (!p_notInsrted.equals("frequency"))
			setFrequencySeekBar();

		if (!p_notInsrted.equals("temperature"))
			setTemperatureSeekBar();

		if (!p_notInsrted.equals("iONb"))
			setIOSeekBar();

		if (!p_notInsrted.equals("public_price"))
			setPriceSeekBar();

		// Views are refreshed only after all fetches, in the same field order. The field being
		// edited is skipped so its own view is not reset under the user.
		if (!p_notInsrted.equals("adc12bit"))
			setSP1Data();
		if (!p_notInsrted.equals("adc16bit"))
			setSP2Data();
		if (!p_notInsrted.equals("sdadc"))
			setSP3Data();
		if (!p_notInsrted.equals("dac12bit"))
			setSP4Data();
		if (!p_notInsrted.equals("comp"))
			setSP5Data();
		if (!p_notInsrted.equals("opamp"))
			setSP6Data();
		if (!p_notInsrted.equals("timer16bit"))
			setSP7Data();
		if (!p_notInsrted.equals("timer32bit"))
			setSP8Data();
		if (!p_notInsrted.equals("can"))
			setSP9Data();
		
		if (!p_notInsrted.equals("i2C"))
			setSP11Data();

		if (!p_notInsrted.equals("i2S"))
			setSP12Data();
		
		if (!p_notInsrted.equals("sPI"))
			setSP13Data();
		if (!p_notInsrted.equals("uART"))
			setSP14Data();
		
		if (!p_notInsrted.equals("uSART"))
			setSP15Data();
		
		
		if (!p_notInsrted.equals("LPTIM"))
			setSPLPTIMData();
		if (!p_notInsrted.equals("sAI"))
			setSPsAIData();
		
		
		
		

		// The switch setters receive the omit-query and run their own lookups outside the try
		// block. An exception from them is not caught here and does not set err.
		if (!p_notInsrted.equals("sDIO"))
			setSDIOSwitch(getFilterSubQueryOmitTheSelectedField("sDIO"));

		if (!p_notInsrted.equals("ethernet"))
			setETHERNETSwitch(getFilterSubQueryOmitTheSelectedField("ethernet"));

		if (!p_notInsrted.equals("USB"))
			setUSBSwitch(getFilterSubQueryOmitTheSelectedField("USB"));

		if (!p_notInsrted.equals("cortex_event"))
			setCortex_EventSwitch(getFilterSubQueryOmitTheSelectedField("cortex_event"));

		if (!p_notInsrted.equals("dCMI"))
			setDCMISwitch(getFilterSubQueryOmitTheSelectedField("dCMI"));

		if (!p_notInsrted.equals("fMC"))
			setFMCSwitch(getFilterSubQueryOmitTheSelectedField("fMC"));

		if (!p_notInsrted.equals("hDMI"))
			setHDMISwitch(getFilterSubQueryOmitTheSelectedField("hDMI"));

		if (!p_notInsrted.equals("iRTIM"))
			setIRTIMSwitch(getFilterSubQueryOmitTheSelectedField("iRTIM"));

		if (!p_notInsrted.equals("lCD"))
			setLCDSwitch(getFilterSubQueryOmitTheSelectedField("lCD"));

		if (!p_notInsrted.equals("lTDC"))
			setLTDCSwitch(getFilterSubQueryOmitTheSelectedField("lTDC"));


		if (!p_notInsrted.equals("rTC"))
			setRTCSwitch(getFilterSubQueryOmitTheSelectedField("rTC"));
		
		if (!p_notInsrted.equals("LPUART"))
			setLPUARTSwitch(getFilterSubQueryOmitTheSelectedField("LPUART"));
		
		if (!p_notInsrted.equals("touchSensing"))
			setTouchSensingSwitch(getFilterSubQueryOmitTheSelectedField("touchSensing"));
		
		if (!p_notInsrted.equals("uSBotgfs"))
			setUSBotgfswitch(getFilterSubQueryOmitTheSelectedField("uSBotgfs"));
		
		if (!p_notInsrted.equals("uSBotghs"))
			setUSBotghswitch(getFilterSubQueryOmitTheSelectedField("uSBotghs"));
		
		if(!p_notInsrted.equals("DFSDM"))
			setDFSDMswitch(getFilterSubQueryOmitTheSelectedField("DFSDM"));
		
		if(!p_notInsrted.equals("DSIHOST"))
			setDSIHOSTswitch(getFilterSubQueryOmitTheSelectedField("DSIHOST"));
		
		if(!p_notInsrted.equals("FMPI2C"))
			setFMPI2Cswitch(getFilterSubQueryOmitTheSelectedField("FMPI2C"));
		
		if(!p_notInsrted.equals("HRTIM"))
			setHRTIMswitch(getFilterSubQueryOmitTheSelectedField("HRTIM"));
		
		if(!p_notInsrted.equals("QUADSPI"))
			setQUADSPIswitch(getFilterSubQueryOmitTheSelectedField("QUADSPI"));
		
		if(!p_notInsrted.equals("SDMMC"))
			setSDMMCswitch(getFilterSubQueryOmitTheSelectedField("SDMMC"));
		
		if(!p_notInsrted.equals("SPDIFRX"))
			setSPDIFRXswitch(getFilterSubQueryOmitTheSelectedField("SPDIFRX"));
		
		if(!p_notInsrted.equals("SWPMI"))
			setSWPMIswitch(getFilterSubQueryOmitTheSelectedField("SWPMI"));
		
		if(!p_notInsrted.equals("fSMC"))
			setfSMCswitch(getFilterSubQueryOmitTheSelectedField("fSMC"));
		
		if(!p_notInsrted.equals("AES"))
			setAESSwitch(getFilterSubQueryOmitTheSelectedField("AES"));
		
		if(!p_notInsrted.equals("DES"))
			setDESSwitch(getFilterSubQueryOmitTheSelectedField("DES"));
		
		if(!p_notInsrted.equals("SHA"))
			setSHASwitch(getFilterSubQueryOmitTheSelectedField("SHA"));
		
		if(!p_notInsrted.equals("MD5"))
			setMD5Switch(getFilterSubQueryOmitTheSelectedField("MD5"));
		
		if(!p_notInsrted.equals("HMAC"))
			setHMACSwitch(getFilterSubQueryOmitTheSelectedField("HMAC"));
		
		if(!p_notInsrted.equals("TRNG"))
			setTRNGSwitch(getFilterSubQueryOmitTheSelectedField("TRNG"));
		
	}


	/**
	 * Stm32 Fragment class
	 *
	 */

    /**
     * Same pattern for every selectable field: clear flag, capture the scroll offset, rebuild
     * every field but the one just chosen, then restore the offset. The key passed must match the
     * one the rebuild method expects.
     */
    private void updateFieldsWhenSerieIsSeelcted() {

        flag = false;

        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("series");

        setScrollViewPositions();

    }

    private void updateFieldsWhenCoreIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("core");

        setScrollViewPositions();


    }

    private void updateFieldsWhenPackageIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("pack");


        setScrollViewPositions();
    }

    private void updateFieldsWhenFlashIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("flash");


        setScrollViewPositions();

    }

    private void updateFieldsWhenDataEpromIsSeelcted() {
        flag = false;
        getScrollViewPositions();

        updateAllfiledsExceptSelectedFiled("dataEprom");

        setScrollViewPositions();

    }

    private void updateFieldsWhenRAMIsSeelcted() {
        flag = false;
        getScrollViewPositions();

        updateAllfiledsExceptSelectedFiled("ram");

        setScrollViewPositions();

    }

    private void updateFieldsWhenFrequencyIsSeelcted() {
        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("frequency");


        setScrollViewPositions();

    }

    private void updateFieldsWhentemperatureIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("temperature");

        setScrollViewPositions();

    }

    private void updateFieldsWhenIOIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("iONb");

        setScrollViewPositions();

    }

    private void updateFieldsWhenPriceIsSeelcted() {

        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("public_price");

        setScrollViewPositions();

    }


    private void updateFieldsWhenAdc12bitIsSeelcted() {
        flag = false;
        getScrollViewPositions();


        updateAllfiledsExceptSelectedFiled("adc12bit");


        setScrollViewPositions();
    }

    /**
     * This and the methods below rebuild the fields without capturing or restoring the scroll
     * offset, so the view keeps whatever position the rebuild leaves.
     */
    private void updateFieldsWhenAdc16bitIsSeelcted() {

        flag = false;
        updateAllfiledsExceptSelectedFiled("adc16bit");
    }

    private void updateFieldsWhenSdadcIsSeelcted() {

        flag = false;
        updateAllfiledsExceptSelectedFiled("sdadc");
    }

    private void updateFieldsWhenDac12bitIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("dac12bit");

    }

    private void updateFieldsWhenCompIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("comp");
    }

    private void updateFieldsWhenOpampIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("opamp");

    }

    private void updateFieldsWhenTimer16bitIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("timer16bit");

    }

    private void updateFieldsWhenTimer32bitIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("timer32bit");
    }


    private void updateFieldsWhenCanIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("can");
    }


    private void updateFieldsWhenEthernetIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("ethernet");

    }


    private void updateFieldsWhenI2CIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("i2C");


    }

    private void updateFieldsWhenI2SIsSeelcted() {


        flag = false;

        updateAllfiledsExceptSelectedFiled("i2S");
    }

    private void updateFieldsWhenSDIOIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("sDIO");
    }

    private void updateFieldsWhenSPIIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("sPI");
    }

    private void updateFieldsWhenUARTIsSeelcted() {
        flag = false;

        updateAllfiledsExceptSelectedFiled("uART");
    }

    private void updateFieldsWhenUSARTIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("uSART");
    }

    private void updateFieldsWhenLPUARTIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("LPUART");
    }

    private void updateFieldsWhenLPTIMIsSeelcted() {

        flag = false;

        updateAllfiledsExceptSelectedFiled("LPTIM");
    }

    private void updateFieldsWhenUSBIsSeelcted() {

       updateAllfiledsExceptSelectedFiled("USB");
    }

    private void updateFieldsWhenCortex_EventIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("cortex_event");
    }

    private void updateFieldsWhenDCMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("dCMI");
    }

    private void updateFieldsWhenfMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("fMC");
    }

    private void updateFieldsWhenhDMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("hDMI");
    }

    private void updateFieldsWheniRTIMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("iRTIM");
    }

    private void updateFieldsWhenlCDIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("lCD");
    }

    private void updateFieldsWhenlTDCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("lTDC");
    }

    private void updateFieldsWhenrTCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("rTC");
    }

    private void updateFieldsWhensAIIsSeelcted() {

            flag = false;

        updateAllfiledsExceptSelectedFiled("sAI");
    }

    private void updateFieldsWhenTouchSensingIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("touchSensing");
    }

    private void updateFieldsWhenuSBotgfsIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("uSBotgfs");
    }

    private void updateFieldsWhenuSBotghsIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("uSBotghs");
    }

    private void updateFieldsWhenDFSDMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DFSDM");
    }

    private void updateFieldsWhenDSIHOSTIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DSIHOST");
    }

    private void updateFieldsWhenFMPI2CIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("FMPI2C");
    }

    private void updateFieldsWhenHRTIMIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("HRTIM");
    }

    private void updateFieldsWhenQUADSPIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("QUADSPI");
    }

    private void updateFieldsWhenSDMMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SDMMC");
    }

    private void updateFieldsWhenSPDIFRXIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SPDIFRX");
    }

    private void updateFieldsWhenSWPMIIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SWPMI");
    }

    private void updateFieldsWhenfSMCIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("fSMC");
    }

    private void updateFieldsWhenAESIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("AES");
    }

    private void updateFieldsWhenDESIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("DES");
    }

    private void updateFieldsWhenSHAIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("SHA");
    }

    private void updateFieldsWhenMD5IsSeelcted() {

        updateAllfiledsExceptSelectedFiled("MD5");
    }

    private void updateFieldsWhenHMACIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("HMAC");
    }

    private void updateFieldsWhenTRNGIsSeelcted() {

        updateAllfiledsExceptSelectedFiled("TRNG");
    }
    /**
     * The hosting activity must implement both listener interfaces. The second cast runs only if
     * the first succeeds, and either failure is rethrown as a ClassCastException that names the
     * activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (OnSearchByCretiriaSTM32ResultsListener) activity;
            loadDataListener = (OnDataLoadCompleListener) activity;
            // The gray-out and reset listeners are optional: only the tablet host implements them.
            grayedOutlistener = activity instanceof OnSearchByCretiriaSTM32ResultsGrayedOutListener
                    ? (OnSearchByCretiriaSTM32ResultsGrayedOutListener) activity : null;
            resetlistener = activity instanceof OnSearchByCretiriaSTM32ResetResultsListener
                    ? (OnSearchByCretiriaSTM32ResetResultsListener) activity : null;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()

                    + " must implement OnArticleSelectedListener");
        }

    }

    /**
     * Must run before the fields are rebuilt, because the rebuild can change the layout and reset
     * the scroll offset. The values stay in sViewX and sViewY, which every update method shares.
     */
    private void getScrollViewPositions() {
        sViewX = scrollView.getScrollX();
        sViewY = scrollView.getScrollY();
    }

    private void setScrollViewPositions() {
        // Posting defers the scroll until after the layout pass queued by the field update, so the
        // view is not scrolled against the old content height. The runnable reads sViewX and
        // sViewY when it runs, not when it is posted, so a later capture before it runs wins.
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.scrollTo(sViewX, sViewY);
            }
        });
    }

    /**
     * Shows s in a dialog titled with the app name. On API 21 and later it uses the custom dialog
     * style. The single neutral button only cancels the dialog. mContext must already be set.
     */
    public void dilague(String s) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(s);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }




    /**
     * Writes the current choices into the saveSearch field. The object is never cleared here, so
     * apart from the series key a key written by an earlier call stays when its choice is now
     * empty or out of range. Any exception stops the remaining keys from being written but keeps
     * those already put.
     */
    public void saveSearch() {
        ArrayList<String> items;

        try {

            // Only values still offered by the current lists are saved. A chosen series that is no
            // longer in seriesList is dropped. If none match, an empty array is still stored under
            // the key.
            if (sTM8Choices.getCurrentSeries().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentSeries();
                for (String s : items) {
                    if (seriesList.contains(s)) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("serie", jArray);

            } else {
                saveSearch.remove("serie");
            }

            if (sTM8Choices.getCurrentCore().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentCore();
                for (String s : items) {
                    // Cores are checked against the keys of _STMCoreList, not its values.
                    if (_STMCoreList.containsKey((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("core", jArray);

            }
            if (sTM8Choices.getCurrentPackage().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentPackage();
                for (String s : items) {
                    if (_STMPackList.contains((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("Package", jArray);

            }


            if (sTM8Choices.getCurrentDataEprom().size() != 0) {
                JSONArray jArray = new JSONArray();
                items = sTM8Choices.getCurrentDataEprom();
                for (String s : items) {
                    if (dataEpromList.contains((s))) {
                        jArray.put(s);
                    }
                }
                saveSearch.put("dataEprom", jArray);

            }

            // -9999 marks an unset bound. A range is saved only when both ends are set, so a range
            // with only a minimum or only a maximum writes nothing.
            if (sTM8Choices.getCurrentMinRam() != -9999 && sTM8Choices.getCurrentMaxRam() != -9999) {

                saveSearch.put("RAM MIN", sTM8Choices.getCurrentMinRam());
                saveSearch.put("RAM MAX", sTM8Choices.getCurrentMaxRam());
            }
            if (sTM8Choices.getCurrentMinFlash() != -9999 && sTM8Choices.getCurrentMaxFlash() != -9999) {

                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentMinFlash() != -9999 && sTM8Choices.getCurrentMaxFlash() != -9999) {

                saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
                saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
            }
            if (sTM8Choices.getCurrentMinFrequency() != -9999 && sTM8Choices.getCurrentMaxFrequency() != -9999) {

                saveSearch.put("Frequency MIN", sTM8Choices.getCurrentMinFrequency());
                saveSearch.put("Frequency MAX", sTM8Choices.getCurrentMaxFrequency());
            }
            if (sTM8Choices.getCurrentMinTemp() != -9999 && sTM8Choices.getCurrentMaxTemp() != -9999) {

                saveSearch.put("Temparature MIN", sTM8Choices.getCurrentMinTemp());
                saveSearch.put("Temparature MAX", sTM8Choices.getCurrentMaxTemp());
            }
            if (sTM8Choices.getCurrentMinIO() != -9999 && sTM8Choices.getCurrentMaxIO() != -9999) {

                saveSearch.put("IO MIN", sTM8Choices.getCurrentMinIO());
                saveSearch.put("IO MAX", sTM8Choices.getCurrentMaxIO());
            }
            if (sTM8Choices.getCurrentMinPrice() != -9999 && sTM8Choices.getCurrentMaxPrice() != -9999) {

                saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
                saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
            }
            if (sTM8Choices.getCurrentMinVoltage() != -9999 && sTM8Choices.getCurrentMaxVoltage() != -9999) {

                saveSearch.put("Voltage MIN", sTM8Choices.getCurrentMinVoltage());
                saveSearch.put("Voltage MAX", sTM8Choices.getCurrentMaxVoltage());
            }
            // spinner choices are kept unless the list only offers the "0" option
            if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
            // get(1) throws when the list has fewer than two entries. The outer catch then skips
            // this and every later field.
            if(!(sp_adc12bit_List.size() <= 2 && sp_adc12bit_List.get(1).equals("0"))){
                saveSearch.put("adc12bit", sTM8Choices.getSp1ChoiceStr());
            }
            }
            if (sTM8Choices.getSp2ChoiceStr().length() > 0) {
                if(!(sp_adc16bit_List.size() <= 2 && sp_adc16bit_List.get(1).equals("0"))){
                    saveSearch.put("adc16bit", sTM8Choices.getSp2ChoiceStr());
                }
            }
            if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
                if(!(sp_sdadc_List.size() <= 2 && sp_sdadc_List.get(1).equals("0"))){
                    saveSearch.put("sdadc", sTM8Choices.getSp3ChoiceStr());
                }
            }
            if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
                if(!(sp_dac12bit_List.size() <= 2 && sp_dac12bit_List.get(1).equals("0"))){
                    saveSearch.put("dac12bit", sTM8Choices.getSp4ChoiceStr());
                }
            }
            if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
                if(!(sp_comp_List.size() <= 2 && sp_comp_List.get(1).equals("0"))){
                    saveSearch.put("comp", sTM8Choices.getSp5ChoiceStr());
                }
            }
            if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
                if(!(sp_opamp_List.size() <= 2 && sp_opamp_List.get(1).equals("0"))){
                    saveSearch.put("opamp", sTM8Choices.getSp6ChoiceStr());
                }
            }
            if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
                if(!(sp_timer16bit_List.size() <= 2 && sp_timer16bit_List.get(1).equals("0"))){
                    saveSearch.put("timer16bit", sTM8Choices.getSp7ChoiceStr());
                }
            }
            if (sTM8Choices.getSp8ChoiceStr().length() > 0) {
                if(!(sptimer32bit_List.size() <= 2 && sptimer32bit_List.get(1).equals("0"))){
                    saveSearch.put("timer32bit", sTM8Choices.getSp8ChoiceStr());
                }
            }
            if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
                if(!(sp_can_List.size() <= 2 && sp_can_List.get(1).equals("0"))){
                    saveSearch.put("can", sTM8Choices.getSp9ChoiceStr());
                }
            }
            if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
                if(!(sp_i2C_List.size() <= 2 && sp_i2C_List.get(1).equals("0"))){
                    saveSearch.put("i2C", sTM8Choices.getSp11ChoiceStr());
                }
            }
            if (sTM8Choices.getSp12ChoiceStr().length() > 0) {
                if(!(sp_i2S_List.size() <= 2 && sp_i2S_List.get(1).equals("0"))){
                    saveSearch.put("i2S", sTM8Choices.getSp12ChoiceStr());
                }
            }
            if (sTM8Choices.getSp13ChoiceStr().length() > 0) {
                if(!(sp_sPI_List.size() <= 2 && sp_sPI_List.get(1).equals("0"))){
                    saveSearch.put("sPI", sTM8Choices.getSp13ChoiceStr());
                }
            }
            if (sTM8Choices.getSp14ChoiceStr().length() > 0) {
                if(!(sp_uART_List.size() <= 2 && sp_uART_List.get(1).equals("0"))){
                    saveSearch.put("uART", sTM8Choices.getSp14ChoiceStr());
                }
            }
            if (sTM8Choices.getSp15ChoiceStr().length() > 0) {
                if(!(sp_uSART_List.size() <= 2 && sp_uSART_List.get(1).equals("0"))){
                    saveSearch.put("uSART", sTM8Choices.getSp15ChoiceStr());
                }
            }

            if (sTM8Choices.getSpLPTIMChoiceStr().length() > 0) {
                if(!(sp_LPTIM_List.size() <= 2 && sp_LPTIM_List.get(1).equals("0"))){
                    saveSearch.put("LPTIM", sTM8Choices.getSpLPTIMChoiceStr());
                }
            }

            if (sTM8Choices.getSpsAIChoiceStr().length() > 0) {
                if(!(sp_sAI_List.size() <= 2 && sp_sAI_List.get(1).equals("0"))){
                    saveSearch.put("sAI", sTM8Choices.getSpsAIChoiceStr());
                }
            }
            // The family marker is added only when at least one other key is present. Its key is
            // the current value of family.
            if (saveSearch.length() != 0) {
                saveSearch.put(family, "stm32");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Shows the progress bar, then after a 1000 ms delay resets all fields and starts the task.
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread. Failures while scheduling are only logged.
     */
    public void setSavedSearhOptions(final String _options) {
       try{
           rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.VISIBLE);
           Handler handler = new Handler();
           handler.postDelayed(new Runnable() {
               public void run() {
                   // The reset runs before the task so that the results are shown against cleared
                   // fields.
                   resetAll();

                   SaveSearchDBTask task = new SaveSearchDBTask(_options);
                   task.execute();
               }
           }, 1000);
       }catch (Exception e){
          e.printStackTrace();
       }
    }

    /**
     * Restores a saved search from the JSON string in _options into the current choices and
     * refreshes the dependent fields.
     */
    private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
        /**
         * The saved search as a JSON object string, read by onPreExecute.
         */
        String _options;

        SaveSearchDBTask(String _options) {
            this._options = _options;
        }

        @Override
        protected String doInBackground(String... params) {
            // Nothing is done off the UI thread. The result is always null.
            return null;
        }


        /**
         * Runs on the UI thread once the task finishes. showResult is called before
         * getSearchedResults.
         */
        @Override
        protected void onPostExecute(String result) {

            showResult();

            getSearchedResults();

        }
    
        @Override
        protected void onPreExecute() {
            // All restoring happens here on the UI thread, before doInBackground, because it
            // writes into the shared choices object and then calls the field update methods. Any
            // exception stops the restore at the failing key. Keys already applied stay applied.
            try {

                // _options must be set before execute(). Text that is not a JSON object throws
                // here, and nothing is restored.
                saveSearch = new JSONObject(_options);

                if (saveSearch.has("serie")) {
                    JSONArray json_array = saveSearch.getJSONArray("serie");
                    for (int i = 0; i < json_array.length(); i++) {
                        // Values are appended to the current series collection, which is not
                        // cleared first. Restoring the same search twice adds its entries again.
                        sTM8Choices.getCurrentSeries().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("core")) {
                    JSONArray json_array = saveSearch.getJSONArray("core");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentCore().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("Package")) {
                    JSONArray json_array = saveSearch.getJSONArray("Package");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentPackage().add(json_array.getString(i));
                    }
                }
                // A range is applied only when both bounds are present, so the min and max are
                // never set from different searches. getInt throws on a value that is not a
                // number, which ends the restore.
                if (saveSearch.has("Flash MIN") && saveSearch.has("Flash MAX")) {
                    sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
                    sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
                }
                if (saveSearch.has("dataEprom")) {
                    JSONArray json_array = saveSearch.getJSONArray("dataEprom");
                    for (int i = 0; i < json_array.length(); i++) {
                        sTM8Choices.getCurrentDataEprom().add(json_array.getString(i));
                    }
                }
                if (saveSearch.has("RAM MIN") && saveSearch.has("RAM MAX")) {
                    sTM8Choices.setCurrentMinRam(saveSearch.getInt("RAM MIN"));
                    sTM8Choices.setCurrentMaxRam(saveSearch.getInt("RAM MAX"));

                }
                if (saveSearch.has("Frequency MIN") && saveSearch.has("Frequency MAX")) {
                    sTM8Choices.setCurrentMinFrequency(saveSearch.getInt("Frequency MIN"));
                    sTM8Choices.setCurrentMaxFrequency(saveSearch.getInt("Frequency MAX"));
                }
                // Key names must match the writer exactly, including case and the spelling
                // "Temparature". A mismatch is treated as an absent key.
                if (saveSearch.has("Temparature MIN") && saveSearch.has("Temparature MAX")) {
                    sTM8Choices.setCurrentMinTemp(saveSearch.getInt("Temparature MIN"));
                    sTM8Choices.setCurrentMaxTemp(saveSearch.getInt("Temparature MAX"));
                }
                if (saveSearch.has("Voltage MIN") && saveSearch.has("Voltage MAX")) {
                    sTM8Choices.setCurrentMinVoltage(saveSearch.getInt("Voltage MIN"));
                    sTM8Choices.setCurrentMaxVoltage(saveSearch.getInt("Voltage MAX"));
                }
                if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
                    sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
                    sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
                }
                if (saveSearch.has("Price MIN") && saveSearch.has("Price MAX")) {
                    sTM8Choices.setCurrentMinPrice(saveSearch.getDouble("Price MIN"));
                    sTM8Choices.setCurrentMaxPrice(saveSearch.getDouble("Price MAX"));
                }
                if (saveSearch.has("adc12bit")) {
                    sTM8Choices.setSp1ChoiceStr(saveSearch.getString("adc12bit"));
                }
                if (saveSearch.has("adc16bit")){
                    sTM8Choices.setSp2ChoiceStr(saveSearch.getString("adc16bit"));
                }
                if (saveSearch.has("sdadc")){
                    sTM8Choices.setSp3ChoiceStr(saveSearch.getString("sdadc"));
                }
                if (saveSearch.has("dac12bit")){
                    sTM8Choices.setSp4ChoiceStr(saveSearch.getString("dac12bit"));
                }
                if (saveSearch.has("comp")){
                    sTM8Choices.setSp5ChoiceStr(saveSearch.getString("comp"));
                }
                if (saveSearch.has("opamp")){
                    sTM8Choices.setSp6ChoiceStr(saveSearch.getString("opamp"));
                }
                if (saveSearch.has("timer16bit"))  {
                    sTM8Choices.setSp7ChoiceStr(saveSearch.getString("timer16bit"));
                }
                if (saveSearch.has("timer32bit")){
                    sTM8Choices.setSp8ChoiceStr(saveSearch.getString("timer32bit"));
                }
                if (saveSearch.has("can")){
                    sTM8Choices.setSp9ChoiceStr(saveSearch.getString("can"));
                }
                if (saveSearch.has("i2C")){
                    sTM8Choices.setSp11ChoiceStr(saveSearch.getString("i2C"));
                }
                if (saveSearch.has("i2S")){
                    sTM8Choices.setSp12ChoiceStr(saveSearch.getString("i2S"));
                }
                if (saveSearch.has("sPI")){
                    sTM8Choices.setSp13ChoiceStr(saveSearch.getString("sPI"));
                }
                if (saveSearch.has("uART")){
                    sTM8Choices.setSp14ChoiceStr(saveSearch.getString("uART"));
                }
                if (saveSearch.has("uSART")){
                    sTM8Choices.setSp15ChoiceStr(saveSearch.getString("uSART"));
                }
                if (saveSearch.has("LPUART")){
                    // The org.json getString turns a stored JSON boolean into "true" or "false".
                    // parseBoolean gives true only for "true" in any case, so a value like "yes"
                    // or "1" restores as false.
                    sTM8Choices.setLPUARTChoice(Boolean.parseBoolean(saveSearch.getString("LPUART")));
                }
                if (saveSearch.has("LPTIM")){
                    sTM8Choices.setSpLPTIMChoiceStr(saveSearch.getString("LPTIM"));
                }
                if (saveSearch.has("sAI")){
                    sTM8Choices.setSpsAIChoiceStr(saveSearch.getString("sAI"));
                }
                if (saveSearch.has("sDIO")){
                    sTM8Choices.setsDIOChoice(Boolean.parseBoolean(saveSearch.getString("sDIO")));
                }
                if (saveSearch.has("ethernet")){
                    sTM8Choices.setEthernetChoice(Boolean.parseBoolean(saveSearch.getString("ethernet")));
                }
                if (saveSearch.has("USB")){
                    sTM8Choices.setUSBChoice(Boolean.parseBoolean(saveSearch.getString("USB")));
                }
                if (saveSearch.has("cortex_event")){
                    sTM8Choices.setCortex_eventChoice(Boolean.parseBoolean(saveSearch.getString("cortex_event")));
                }
                if (saveSearch.has("dCMI")){
                    sTM8Choices.setdCMIChoice(Boolean.parseBoolean(saveSearch.getString("dCMI")));
                }
                if (saveSearch.has("fMC")){
                    sTM8Choices.setfMCChoice(Boolean.parseBoolean(saveSearch.getString("fMC")));
                }
                if (saveSearch.has("hDMI")){
                    sTM8Choices.sethDMIChoice(Boolean.parseBoolean(saveSearch.getString("hDMI")));
                }
                if (saveSearch.has("iRTIM")){
                    sTM8Choices.setiRTIMChoice(Boolean.parseBoolean(saveSearch.getString("iRTIM")));
                }
                if (saveSearch.has("lCD")){
                    sTM8Choices.setlCDChoice(Boolean.parseBoolean(saveSearch.getString("lCD")));
                }
                if (saveSearch.has("lTDC")){
                    sTM8Choices.setlTDCChoice(Boolean.parseBoolean(saveSearch.getString("lTDC")));
                }
                if (saveSearch.has("rTC")){
                    sTM8Choices.setrTCChoice(Boolean.parseBoolean(saveSearch.getString("rTC")));
                }
                if (saveSearch.has("touchSensing")){
                    sTM8Choices.setTouchSensingChoice(Boolean.parseBoolean(saveSearch.getString("touchSensing")));
                }
                if (saveSearch.has("uSBotgfs")){
                    sTM8Choices.setuSBotgfsChoice(Boolean.parseBoolean(saveSearch.getString("uSBotgfs")));
                }
                if (saveSearch.has("uSBotghs")){
                    sTM8Choices.setuSBotghsChoice(Boolean.parseBoolean(saveSearch.getString("uSBotghs")));
                }
                if (saveSearch.has("DFSDM")){
                    sTM8Choices.setDFSDMChoice(Boolean.parseBoolean(saveSearch.getString("DFSDM")));
                }
                if (saveSearch.has("DSIHOST")){
                    sTM8Choices.setDSIHOSTChoice(Boolean.parseBoolean(saveSearch.getString("DSIHOST")));
                }
                if (saveSearch.has("FMPI2C")){
                    sTM8Choices.setFMPI2CChoice(Boolean.parseBoolean(saveSearch.getString("FMPI2C")));
                }
                if (saveSearch.has("HRTIM")){
                    sTM8Choices.setHRTIMChoice(Boolean.parseBoolean(saveSearch.getString("HRTIM")));
                }
                if (saveSearch.has("QUADSPI")){
                    sTM8Choices.setQUADSPIChoice(Boolean.parseBoolean(saveSearch.getString("QUADSPI")));
                }
                if (saveSearch.has("SDMMC")){
                    sTM8Choices.setSDMMCChoice(Boolean.parseBoolean(saveSearch.getString("SDMMC")));
                }
                if (saveSearch.has("SPDIFRX")){
                    sTM8Choices.setSPDIFRXChoice(Boolean.parseBoolean(saveSearch.getString("SPDIFRX")));
                }
                if (saveSearch.has("SWPMI")){
                    sTM8Choices.setSWPMIChoice(Boolean.parseBoolean(saveSearch.getString("SWPMI")));
                }
                if (saveSearch.has("fSMC")){
                    sTM8Choices.setfSMCChoice(Boolean.parseBoolean(saveSearch.getString("fSMC")));
                }
                if (saveSearch.has("AES")){
                    sTM8Choices.setAESChoice(Boolean.parseBoolean(saveSearch.getString("AES")));
                }
                if (saveSearch.has("DES")){
                    sTM8Choices.setDESChoice(Boolean.parseBoolean(saveSearch.getString("DES")));
                }
                if (saveSearch.has("SHA")){
                    sTM8Choices.setSHAChoice(Boolean.parseBoolean(saveSearch.getString("SHA")));
                }
                if (saveSearch.has("MD5")){
                    sTM8Choices.setMD5Choice(Boolean.parseBoolean(saveSearch.getString("MD5")));
                }
                if (saveSearch.has("HMAC")){
                    sTM8Choices.setHMACChoice(Boolean.parseBoolean(saveSearch.getString("HMAC")));
                }
                if (saveSearch.has("TRNG")){
                    sTM8Choices.setTRNGChoice(Boolean.parseBoolean(saveSearch.getString("TRNG")));
                }

                // resetAll filled the fields before these choices were restored: they are filled
                // again so that each field shows its restored choice, the one the update below
                // leaves out included.
                resetToAllFields();

                // Only one update runs: the first key found in this chain wins. The chain's order
                // is its own priority and differs from the restore order above. RAM is tested
                // before Flash here, although Flash is restored first.
                if (saveSearch.has("serie")) {
                    updateFieldsWhenSerieIsSeelcted();
                }  else if (saveSearch.has("core")) {
                    updateFieldsWhenCoreIsSeelcted();
                } else if (saveSearch.has("Package")){
                    updateFieldsWhenPackageIsSeelcted();
                } else if (saveSearch.has("dataEprom")){
                    updateFieldsWhenDataEpromIsSeelcted();
                } else if (saveSearch.has("RAM MIN")){
                    updateFieldsWhenRAMIsSeelcted();
                } else if (saveSearch.has("Flash MIN")){
                    updateFieldsWhenFlashIsSeelcted();
                } else if (saveSearch.has("Frequency MIN")){
                    updateFieldsWhenFrequencyIsSeelcted();
                } else if (saveSearch.has("Temparature MIN")){
                    updateFieldsWhentemperatureIsSeelcted();
                } else if (saveSearch.has("Voltage MIN")){
                    // voltage selection triggers no field update
                } else if (saveSearch.has("IO MIN")){
                    updateFieldsWhenIOIsSeelcted();
                } else if (saveSearch.has("Price MIN")){
                    updateFieldsWhenPriceIsSeelcted();
                } else if (saveSearch.has("adc12bit")){
                    updateFieldsWhenAdc12bitIsSeelcted();
                } else if (saveSearch.has("adc16bit")){
                    updateFieldsWhenAdc16bitIsSeelcted();
                } else if (saveSearch.has("sdadc")){
                    updateFieldsWhenSdadcIsSeelcted();
                } else if (saveSearch.has("dac12bit")){
                    updateFieldsWhenDac12bitIsSeelcted();
                } else if (saveSearch.has("comp")){
                    updateFieldsWhenCompIsSeelcted();
                } else if (saveSearch.has("opamp")){
                    updateFieldsWhenOpampIsSeelcted();
                } else if (saveSearch.has("timer16bit")){
                    updateFieldsWhenTimer16bitIsSeelcted();
                } else if (saveSearch.has("timer32bit")){
                    updateFieldsWhenTimer32bitIsSeelcted();
                } else if (saveSearch.has("can")){
                    updateFieldsWhenCanIsSeelcted();
                } else if (saveSearch.has("i2C")){
                    updateFieldsWhenI2CIsSeelcted();
                } else if (saveSearch.has("i2S")){
                    updateFieldsWhenI2SIsSeelcted();
                } else if (saveSearch.has("sPI")){
                    updateFieldsWhenSPIIsSeelcted();
                } else if (saveSearch.has("uART")){
                    updateFieldsWhenUARTIsSeelcted();
                } else if (saveSearch.has("uSART")){
                    updateFieldsWhenUSARTIsSeelcted();
                } else if (saveSearch.has("LPUART")){
                    updateFieldsWhenLPUARTIsSeelcted();
                } else if (saveSearch.has("LPTIM")){
                    updateFieldsWhenLPTIMIsSeelcted();
                } else if (saveSearch.has("sAI")){
                    updateFieldsWhensAIIsSeelcted();
                } else if (saveSearch.has("sDIO")){
                    updateFieldsWhenSDIOIsSeelcted();
                } else if (saveSearch.has("ethernet")){
                    updateFieldsWhenEthernetIsSeelcted();
                } else if (saveSearch.has("USB")){
                    updateFieldsWhenUSBIsSeelcted();
                } else if (saveSearch.has("cortex_event")){
                    updateFieldsWhenCortex_EventIsSeelcted();
                } else if (saveSearch.has("dCMI")){
                    updateFieldsWhenDCMIIsSeelcted();
                } else if (saveSearch.has("fMC")){
                    updateFieldsWhenfMCIsSeelcted();
                } else if (saveSearch.has("hDMI")){
                    updateFieldsWhenhDMIIsSeelcted();
                } else if (saveSearch.has("iRTIM")){
                    updateFieldsWheniRTIMIsSeelcted();
                } else if (saveSearch.has("lCD")){
                    updateFieldsWhenlCDIsSeelcted();
                } else if (saveSearch.has("lTDC")){
                    updateFieldsWhenlTDCIsSeelcted();
                } else if (saveSearch.has("rTC")){
                    updateFieldsWhenrTCIsSeelcted();
                } else if (saveSearch.has("touchSensing")){
                    updateFieldsWhenTouchSensingIsSeelcted();
                } else if (saveSearch.has("uSBotgfs")){
                    updateFieldsWhenuSBotgfsIsSeelcted();
                } else if (saveSearch.has("uSBotghs")){
                    updateFieldsWhenuSBotghsIsSeelcted();
                } else if (saveSearch.has("DFSDM")){
                    updateFieldsWhenDFSDMIsSeelcted();
                } else if (saveSearch.has("DSIHOST")){
                    updateFieldsWhenDSIHOSTIsSeelcted();
                } else if (saveSearch.has("FMPI2C")){
                    updateFieldsWhenFMPI2CIsSeelcted();
                } else if (saveSearch.has("HRTIM")){
                    updateFieldsWhenHRTIMIsSeelcted();
                } else if (saveSearch.has("QUADSPI")){
                    updateFieldsWhenQUADSPIIsSeelcted();
                } else if (saveSearch.has("SDMMC")){
                    updateFieldsWhenSDMMCIsSeelcted();
                } else if (saveSearch.has("SPDIFRX")){
                    updateFieldsWhenSPDIFRXIsSeelcted();
                } else if (saveSearch.has("SWPMI")){
                    updateFieldsWhenSWPMIIsSeelcted();
                } else if (saveSearch.has("fSMC")){
                    updateFieldsWhenfSMCIsSeelcted();
                } else if (saveSearch.has("AES")){
                    updateFieldsWhenAESIsSeelcted();
                } else if (saveSearch.has("DES")){
                    updateFieldsWhenDESIsSeelcted();
                } else if (saveSearch.has("SHA")){
                    updateFieldsWhenSHAIsSeelcted();
                } else if (saveSearch.has("MD5")){
                    updateFieldsWhenMD5IsSeelcted();
                } else if (saveSearch.has("HMAC")){
                    updateFieldsWhenHMACIsSeelcted();
                } else if (saveSearch.has("TRNG")){
                    updateFieldsWhenTRNGIsSeelcted();
                }
            } catch(Exception e){
                // The exception is printed and swallowed, so onPreExecute returns normally and the
                // task goes on to doInBackground.
                e.printStackTrace();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

}
