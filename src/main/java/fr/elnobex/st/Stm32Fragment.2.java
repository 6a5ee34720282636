package fr.elnobex.st;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM32Choices;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Fragment that filters STM32 MCUs by range bars, spinners and on/off switches. It loads data on a
 * worker thread and builds the display on the UI thread. After that, every filter change
 * recomputes the results, and tapping the result text hands the matched list to the application
 * and the listener.
 */
public class Stm32Fragment extends Fragment {

    private View rootView;

    /**
     * This JSON collects the active switch filters by key. It is turned into text with toString()
     * only when the result text is tapped. The keys are case-sensitive and mixed in style, such as
     * "sDIO", "USB" and "cortex_event". Any code that restores a saved search must use exactly
     * these spellings.
     */
    private JSONObject saveSearch = new JSONObject();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
     * Every runnable the worker posts through it therefore runs on that thread, not on the worker.
     */
    private Handler mHandler = new Handler();
    /**
     * Called only from the results tap, to report that search results are ready.
     */
    private OnSearchByCretiriaSTM32ResultsListener listener;

    private Runnable getHashMap;
    private Runnable runInUIThread;
    /**
     * Used to read the no-result message from resources. It must be set before the results tap can
     * find an empty list.
     */
    private Context mContext;

    /**
     * The matched MCUs from the latest search. The results tap hands this list to the application
     * object, so it must be non-null by then.
     */
    private ArrayList<MCU> resultMCUList;
    /**
     * Each switch and spinner handler records its selection here before it calls
     * getSearchedResults().
     */
    private STM32Choices sTM8Choices;

    /*                                                 Views                                              */
    // Search category
    private ScrollView scrollView;
    private TextView resultTV;
    private LinearLayout resultPanel;

    //Search headers
    private RelativeLayout seriesHeader;
    private RelativeLayout flashMemoryHeader;
    private RelativeLayout eEPROMMemoryHeader;
    private RelativeLayout ramHeader;
    private RelativeLayout frequencyHeader;
    private RelativeLayout temperatureHeader;
    private RelativeLayout _packageHeader;
    private RelativeLayout coreHeade;
    private RangeBar flashMemorySeekBar;
    private RangeBar ramMemorySeekBar;
    private RangeBar frequencySeekBar;
    private TextView temperatureSeekBarTV;
    private SeekBar temperatureSeekBar;

    //Search expandable panels
    private LinearLayout seriesPanel ;
    private LinearLayout flashMemoryPanel;
    private LinearLayout eEPROMMemoryPanel;
    private LinearLayout ramPanel;
    private LinearLayout frequencyPanel;
    private LinearLayout temperaturePanel;
    private LinearLayout corePanel ;
    private LinearLayout _packagePanel;

    // Search selected list
    private TextView seriesSelectedListTv;
    private TextView packSelectedListTv;
    private TextView coreSelectedListTv;
    private TextView flashselectedTV;
    private TextView ePROMselectedTV;
    private TextView ramselectedTV;
    private TextView frequencyselectedTV;
    private TextView temperatureselectedTV;

    // Search arrows
    private ImageView seriesArrow;
    private ImageView coreArrow;
    private ImageView _packageArrow;
    private ImageView flashMemoryArrow;
    private ImageView eEPROMMemoryArrow;
    private ImageView ramArrow;
    private ImageView frequencyArrow;
    private ImageView temperatureArrow;

    //Range bar Textview
    private TextView ramSeekBarTV;
    private TextView flashMemorySeekBarTV;
    private TextView frequencySeekBarTV;
    private RangeBar ioSeekBar;
    private TextView ioSeekBarTV;

    private LinearLayout ioPanel;

    private TextView ioselectedTV;
    private ImageView ioArrow;    private ImageView priceArrow;
    private RelativeLayout ioHeader;


    private LinearLayout pricePanel;
    private RangeBar priceSeekBar;
    private TextView priceSeekBarTV;

    private TextView priceselectedTV;


    private RelativeLayout priceHeader;


    // Spinners

    private Spinner sp_adc12bit;
    private Spinner sp_adc16bit;
    private Spinner sp_sdadc;
    private Spinner sp_dac12bit;
    private Spinner sp_comp;
    private Spinner sp_opamp;
    private Spinner sp_timer16bit;

    private Spinner sp_can;
    private Spinner sp_i2C;
    private Spinner sp_i2S;
    private Spinner sp_sPI;
    private Spinner sp_uART;
    private Spinner sp_uSART;
    private Spinner sp_LPTIM;
    private Spinner sp_sAI;

    private Spinner sptimer32bit;

    // STM32_Switch
    private CompoundButton stm32_LPUART_switch;
    private CompoundButton stm32_ethernet_switch;
    private CompoundButton stm32_sdio_switch;
    private CompoundButton stm32_usb_switch;
    private CompoundButton stm32_context_event_switch;
    private CompoundButton stm32_dcmi_switch;
    private CompoundButton stm32_fmc_switch;
    private CompoundButton stm32_hdmi_switch;
    private CompoundButton stm32_irtim_switch;
    private CompoundButton stm32_icd_switch;
    private CompoundButton stm32_itdc_switch;
    private CompoundButton stm32_rtc_switch;
    private CompoundButton stm32_touch_sensing_switch;

    private CompoundButton stm32_uSBotghs_switch;
    private CompoundButton stm32_uSBotgfs_switch;
    private CompoundButton stm32_DFSDM_switch;
    private CompoundButton stm32_DSIHOST_switch;
    private CompoundButton stm32_FMPI2C_switch;
    private CompoundButton stm32_HRTIM_switch;
    private CompoundButton stm32_QUADSPI_switch;
    private CompoundButton stm32_SDMMC_switch;
    private CompoundButton stm32_SPDIFRX_switch;
    private CompoundButton stm32_SWPMI_switch;
    private CompoundButton stm32_fSMC_switch;
    private CompoundButton stm32_AES_switch;
    private CompoundButton stm32_DES_switch;
    private CompoundButton stm32_SHA_switch;
    private CompoundButton stm32_MD5_switch;
    private CompoundButton stm32_HMAC_switch;
    private CompoundButton stm32_TRNG_switch;



    /**
     * Entries in these lists line up with their spinner's positions; index 0 is the unfiltered
     * item and is never stored as a choice.
     */
    private ArrayList<String> sp_adc12bit_List;
    private ArrayList<String> sp_adc16bit_List;
    private ArrayList<String> sp_sdadc_List;


    /**
     * The background load sets this to FAILED when it throws. Because it starts as OK, a load that
     * returns normally leads to finishDisplay() on the UI thread.
     */
    private ResponseCode err = ResponseCode.OK;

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

            getHashMap = new Runnable() {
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


            setSavedSearhOptions(savedOptions);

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
        // getHashMap and post the outcome back through mHandler.
        Thread thread = new Thread(getHashMap);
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

}
