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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;

import java.util.ArrayList;

/**
 * Tablet search screen for evaluation tools. Each spinner or switch change writes one criterion
 * into evaBrand, refreshes the dependent fields and runs the search again. The Search button hands
 * the matches to the application and then to the listener.
 */
public class FragmentTabletEvaluationTools extends Fragment {

    private View rootView;
    private ScrollView scrollView;
    private Runnable runInUIThread;
    private Runnable getHashMap;
    /**
     * Because this is a field initializer, the Handler binds to the looper of the thread that
     * constructs the fragment. runInUIThread is posted here, so it runs on that thread and not on
     * the worker.
     */
    private Handler mHandler = new Handler();
    /**
     * Outcome of the background load. It starts at OK and becomes FAILED only if fetchDataFromDB
     * throws. runInUIThread reads it after the load has ended.
     */
    private ResponseCode err = ResponseCode.OK;

    private LinearLayout resultPanel;
    private TextView resultTV, resetTV;

    private EvaluationBoardChoice evaBrand;
    /**
     * Matches for the current criteria. It must be non-null by the time the Search button is
     * tapped, because that click handler calls isEmpty on it.
     */
    private ArrayList<EvaluationBoard> resultMCUList;

    /**
     * Cleared only when a non-empty result is handed on from the Search button.
     */
    private boolean isInitial;
    /**
     * Gate for every switch listener. Each one acts only while this is true and clears it before
     * doing anything. A toggle that arrives while it is false changes neither evaBrand nor the
     * search.
     */
    private boolean flag;
    private Context mContext;
    private OnSearchEvaluationToolResultListener mListener;
    private OnSearchEvaluationToolResetListener mListener1;
    /**
     * Value lists for the spinners. Each must follow the order of its spinner's adapter, with
     * index 0 as the no-choice entry, because the listeners read them by the selected position.
     */
    private ArrayList<String> aIOList;
    private ArrayList<String> dIOList;
    private ArrayList<String> uSBList;
    private ArrayList<String> cANList;
    private ArrayList<String> buttonList;
    private ArrayList<String> lEDList;
    private ArrayList<String> RAMList;
    private ArrayList<String> rs232List;
    private Spinner sp_Button;
    private Spinner sp_LED;
    private Spinner sp_AIO;
    private Spinner sp_DIO;
    private Spinner sp_USB;
    private Spinner sp_CAN;
    private Spinner sp_Mic;
    private Spinner sp_RAM;
    private Spinner sp_rs232;
    private CompoundButton switch_evaluation_tools_rom;
    private CompoundButton switch_evaluation_tools_memory;
    private CompoundButton switch_evaluation_tools_memory_card;
    private CompoundButton switch_evaluation_tools_ethernet;
    private CompoundButton switch_evaluation_tools_rs485;
    private CompoundButton switch_evaluation_tools_irda;
    private CompoundButton switch_evaluation_tools_line_in;
    private CompoundButton switch_evaluation_tools_line_out;
    private CompoundButton switch_evaluation_tools_poti;
    private CompoundButton switch_evaluation_tools_joystick;
    private CompoundButton switch_evaluation_tools_touch;
    private CompoundButton switch_evaluation_tools_accelerometer;
    private CompoundButton switch_evaluation_tools_gyrometer;
    private CompoundButton switch_evaluation_tools_compass;
    private CompoundButton switch_evaluation_tools_temperature_sensor;
    private CompoundButton switch_evaluation_tools_pressure_sensor;
    private CompoundButton switch_evaluation_tools_light_sensor;
    private CompoundButton switch_evaluation_tools_camera;
    private CompoundButton switch_evaluation_tools_lcd;
    private CompoundButton switch_evaluation_tools_glcd;
    private CompoundButton switch_evaluation_tools_speaker;

    private RelativeLayout seriesHeader;
    private LinearLayout seriesPanel;
    private ImageView seriesArrow;
    private TextView seriesSelectedListTv;

    private RelativeLayout toolTypeHeader;
    private LinearLayout toolTypePanel;
    private ImageView toolTypeArrow;
    private TextView toolTypeSelectedListTv;

    private RelativeLayout providerHeader;
    private LinearLayout providerPanel;
    private ImageView providerArrow;
    private TextView providerSelectedListTv;

    private LinearLayout pricePanel;
    private ImageView priceArrow;
    private RangeBar priceSeekBar;
    private TextView priceSeekBarTV;
    private RelativeLayout priceHeader;
    private TextView priceselectedTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_evaluation_tools, container, false);


        // A fresh criteria object each time the view is created, so no earlier choices carry over
        // into a rebuilt view.
        evaBrand = new EvaluationBoardChoice();


        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView_evaluation_tools);
        resultPanel = (LinearLayout) rootView.findViewById(R.id.result_view);
        resultTV = (TextView) rootView.findViewById(R.id.result_text);
        resetTV = (TextView) rootView.findViewById(R.id.reset_text);

        sp_Button = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_button);
        sp_LED = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_led);
        sp_AIO = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_aio);
        sp_DIO = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_dio);
        sp_USB = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_usb);
        sp_CAN = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_can);
        sp_Mic = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_mic);
        sp_RAM = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_ram);
        sp_rs232 = (Spinner) rootView.findViewById(R.id.spiinner_evaluation_tools_rs232);

        switch_evaluation_tools_rom = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_rom);
        switch_evaluation_tools_memory = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_memory);
        switch_evaluation_tools_memory_card = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_memory_card);
        switch_evaluation_tools_ethernet = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_ethernet);
        switch_evaluation_tools_rs485 = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_rs485);
        switch_evaluation_tools_irda = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_irda);
        switch_evaluation_tools_line_in = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_line_in);
        switch_evaluation_tools_line_out = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_line_out);
        switch_evaluation_tools_poti = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_poti);
        switch_evaluation_tools_joystick = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_joystick);
        switch_evaluation_tools_touch = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_touch);
        switch_evaluation_tools_accelerometer = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_accelerometer);
        switch_evaluation_tools_gyrometer = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_gyrometer);
        switch_evaluation_tools_compass = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_compass);
        switch_evaluation_tools_temperature_sensor = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_temperature_sensor);
        switch_evaluation_tools_pressure_sensor = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_pressure_sensor);
        switch_evaluation_tools_light_sensor = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_light_sensor);
        switch_evaluation_tools_camera = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_camera);
        switch_evaluation_tools_lcd = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_lcd);
        switch_evaluation_tools_glcd = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_glcd);
        switch_evaluation_tools_speaker = (CompoundButton) rootView.findViewById(R.id.switch_evaluation_tools_speaker);


        seriesHeader = (RelativeLayout) rootView.findViewById(R.id.evaluation_tools_series_header);
        seriesPanel = (LinearLayout) rootView.findViewById(R.id.evaluation_tools_series_dynamic);
        seriesArrow = (ImageView) rootView.findViewById(R.id.evaluation_tools_series_arrow);
        seriesSelectedListTv = (TextView) rootView.findViewById(R.id.evaluation_tools_selected_series);

        toolTypeHeader = (RelativeLayout) rootView.findViewById(R.id.evaluation_tools_toolType_header);
        toolTypePanel = (LinearLayout) rootView.findViewById(R.id.evaluation_tools_toolType_dynamic);
        toolTypeArrow = (ImageView) rootView.findViewById(R.id.evaluation_tools_toolType_arrow);
        toolTypeSelectedListTv = (TextView) rootView.findViewById(R.id.evaluation_tools_selected_toolType);

        providerHeader = (RelativeLayout) rootView.findViewById(R.id.evaluation_tools_provider_header);
        providerPanel = (LinearLayout) rootView.findViewById(R.id.evaluation_tools_provider_dynamic);
        providerArrow = (ImageView) rootView.findViewById(R.id.evaluation_tools_provider_arrow);
        providerSelectedListTv = (TextView) rootView.findViewById(R.id.evaluation_tools_selected_provider);

        pricePanel = (LinearLayout) rootView.findViewById(R.id.evaluation_tools_public_price_dynamic);
        priceArrow = (ImageView) rootView.findViewById(R.id.evaluation_tools_public_price_arrow);
        priceSeekBar = (RangeBar) rootView.findViewById(R.id.evaluation_tools_public_price_seekbar);
        priceSeekBarTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_value);
        priceHeader = (RelativeLayout) rootView.findViewById(R.id.evaluation_tools_public_price_header);
        priceselectedTV = (TextView) rootView.findViewById(R.id.evaluation_tools_selected_public_price);

        // Called only after every findViewById lookup above, so any of these fields it uses is
        // already set.
        setExternalFont();

        // Runs on the worker thread. Any exception from fetchDataFromDB is caught and recorded as
        // FAILED, so the result is always posted back, whether the load succeeded or not.
        getHashMap = new Runnable() {
            @Override
            public void run() {
                try {
                    fetchDataFromDB();
                } catch (Exception e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // The runInUIThread field is read here when the worker runs, not when this
                // Runnable is built. That is why it has to be assigned before the thread starts.
                mHandler.post(runInUIThread);
            }
        };

        // Assigned before the worker thread is started below. If the thread started first,
        // getHashMap could post a field that is still null. While mHandler is on the thread
        // running onCreateView, the posted result waits until this call returns. finishDisplay
        // then finds every listener below already registered.
        runInUIThread = new Runnable() {

            @Override
            public void run() {
                // OK means the data is loaded and the screen can be filled. Every other code only
                // shows a short toast and leaves the fields untouched.
                switch (err) {
                    case OK:
                        finishDisplay();
                        break;
                    case FAILED:
                        Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
                        break;
                    case WARNING:
                        Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
                        break;
                    case ERR_CONNEXION:
                        Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        };
        // start thread
        new Thread(getHashMap).start();


        // Start Events

        seriesHeader.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showHideSeries();


            }
        });

        toolTypeHeader.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showHideToolType();


            }
        });

        providerHeader.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showHideProvider();


            }
        });

        priceHeader.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                setPrice();


            }
        });


        resultTV.setOnClickListener(new View.OnClickListener() {
            // this click listener is applied to the Search Button
            @Override
            public void onClick(View v) {
                // An empty result never reaches the result screen. The user gets the no-MCU
                // message instead, and isInitial keeps its value.
                if (resultMCUList.isEmpty() == false) {
                    // The list is stored on the application before the listener fires, so the
                    // screen the listener opens can read it from there.
                    isInitial = false;

                    ((STMApplication) getActivity().getApplication()).setSearchedEvaluationBoardList(resultMCUList);
                    mListener.OnSearchEvaluationToolResult();
                } else {
                    dilague(mContext.getResources().getString(R.string.no_mcu_found));
                }
            }
        });


        resetTV.setOnClickListener(new View.OnClickListener() {
            // this click listener is applied to the Reset Button
            @Override
            public void onClick(View v) {
                // Criteria are cleared before the listener is told, so anything it does sees the
                // reset state.
                resetAll();
                mListener1.OnSearchEvaluationToolReset();
            }
        });


        // Spinners

        sp_AIO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the no-choice entry. Any other position stores the matching value,
                // refreshes the dependent fields and searches again.
                if (pos != 0) {
                    // set value to evaBrand
                    evaBrand.setAIOStr(aIOList.get(pos));

                    // update fields
                    updateFieldsWhenAIOIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // A spinner also reports its first selection when it is laid out, normally
                    // position 0. The refresh and search run only when a value was set before.
                    // That avoids a search at startup and on repeated picks of the empty entry.
                    // getAIOStr() must not return null here, or isEmpty throws.
                    if (!evaBrand.getAIOStr().isEmpty()) {
                        evaBrand.setAIOStr("");
                        updateFieldsWhenAIOIsSeelcted();
                        // get Search result
                        getSearchedResults();

                    } else {
                        // No value was set, so this only keeps the criterion empty. No refresh or
                        // search follows.
                        evaBrand.setAIOStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_DIO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. Any other position stores the value and searches.
                // Position 0 clears the criterion, and searches only if a value was set before.
                if (pos != 0) {
                    // set value to evaBrand
                    evaBrand.setDIOStr(dIOList.get(pos));

                    // update fields
                    updateFieldsWhenDIOIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // getDIOStr() must not return null, or isEmpty throws.
                    if (!evaBrand.getDIOStr().isEmpty()) {
                        evaBrand.setDIOStr("");
                        updateFieldsWhenDIOIsSeelcted();
                        // get Search result
                        getSearchedResults();

                    } else {
                        evaBrand.setDIOStr("");
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_USB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner: the value at pos is stored, or position 0 clears a
                // value that was set, and each real change is followed by a search.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setUSBStr(uSBList.get(pos));

                    // update fields
                    updateFieldsWhenUSBIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    if (!evaBrand.getUSBStr().isEmpty()) {

                        evaBrand.setUSBStr("");
                        updateFieldsWhenUSBIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setUSBStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_CAN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. The list must line up with this spinner's
                // positions.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setCANStr(cANList.get(pos));

                    // update fields
                    updateFieldsWhenCANIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    if (!evaBrand.getCANStr().isEmpty()) {
                        evaBrand.setCANStr("");
                        updateFieldsWhenCANIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setCANStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Button.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. Picking position 0 twice in a row triggers no
                // second search.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setButtonStr(buttonList.get(pos));

                    // update fields
                    updateFieldsWhenButtonIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    if (!evaBrand.getButtonStr().isEmpty()) {
                        evaBrand.setButtonStr("");

                        updateFieldsWhenButtonIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setButtonStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_LED.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. The field refresh always runs before the search,
                // so the search uses the updated fields.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setLEDStr(lEDList.get(pos));

                    // update fields
                    updateFieldsWhenLEDIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {

                    if (!evaBrand.getLEDStr().isEmpty()) {

                        evaBrand.setLEDStr("");
                        updateFieldsWhenLEDIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setLEDStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Mic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. The value stored is read by position from the list
                // named on the next line.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setMICStr(lEDList.get(pos));

                    // update fields
                    updateFieldsWhenMICIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    if (!evaBrand.getMICStr().isEmpty()) {

                        evaBrand.setMICStr("");
                        updateFieldsWhenMICIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setMICStr("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sp_RAM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. Only a real change of the criterion leads to a
                // search.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setRAMStr(RAMList.get(pos));

                    // update fields
                    updateFieldsWhenRAMIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {


                    if (!evaBrand.getRAMStr().isEmpty()) {

                        evaBrand.setRAMStr("");
                        updateFieldsWhenRAMIsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setRAMStr("");
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sp_rs232.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as the AIO spinner. getRS232Str() must not return null for the check
                // below.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setRS232Str(rs232List.get(pos));

                    // update fields
                    updateFieldsWhenRS232IsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {

                    if (!evaBrand.getRS232Str().isEmpty()) {

                        evaBrand.setRS232Str("");
                        updateFieldsWhenRS232IsSeelcted();
                        // get Search result
                        getSearchedResults();
                    } else {
                        evaBrand.setRS232Str("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Switches

        switch_evaluation_tools_rom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only while flag is set, and clears it first. One change is handled each
                // time the flag is raised, and later toggles are ignored until something sets flag
                // true again.
                if (flag) {
                    flag = false;

                    // The listener runs after the state has changed, so buttonView.isChecked()
                    // equals isChecked here. The criterion therefore follows the switch's current
                    // state.
                    evaBrand.setROM(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenROMIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_memory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same gate as the ROM switch: flag is cleared before the criterion is stored and
                // the search runs.
                if (flag) {
                    flag = false;

                    evaBrand.setMemory(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenMemoryIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_memory_card.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same gate as the ROM switch. A second toggle before flag is raised again leaves
                // evaBrand out of step with the switch.
                if (flag) {
                    flag = false;

                    evaBrand.setMemCard(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenMemCardIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }

            }
        });

        switch_evaluation_tools_ethernet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same gate as the ROM switch. The field refresh runs before the search.
                if (flag) {
                    flag = false;

                    evaBrand.setETH(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenETHIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_rs485.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setRS485(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenRS485IsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_irda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setIrDA(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenIrDAIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_line_in.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setLineIn(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenLineInIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_line_out.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setLinOut(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenLinOutIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_poti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setPoti(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenPotiIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_joystick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setJoystick(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenJoystickIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setTouch(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenTouchIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_accelerometer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setAcceletometer(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenAcceletometerIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_gyrometer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setGyro(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenGyroIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_compass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setCompass(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenCompassIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_temperature_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setTempSens(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenTempSensIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_pressure_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setPressSens(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenPressSensIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_light_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setLightSens(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenLightSensIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_camera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setCamera(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenCameraIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_lcd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setLCD(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenLCDIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_glcd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flag) {
                    flag = false;

                    evaBrand.setGLCD(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenGLCDIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });

        switch_evaluation_tools_speaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same gate as the ROM switch. Every switch shares this one flag, so handling any
                // of them blocks all the others until it is set again.
                if (flag) {
                    flag = false;

                    evaBrand.setSpeaker(buttonView.isChecked());
                    // update fields
                    updateFieldsWhenSpeakerIsSeelcted();
                    // get Search result
                    getSearchedResults();
                }
            }
        });


        return rootView;
    }

}
