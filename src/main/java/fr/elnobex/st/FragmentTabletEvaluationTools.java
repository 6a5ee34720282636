/*
 * Builds a filter screen for the boards in the evaluationBoard table. It offers series, tool type
 * and vendor checklists, a price range bar, nine value spinners and twenty-one feature switches.
 * onCreateView starts a worker thread that loads every option list and then posts back to the UI
 * thread, where finishDisplay builds the widgets and runs the first search. Each later change
 * stores the choice in evaBrand, re-queries the options of every other filter under the remaining
 * choices, rebuilds those widgets and searches again. The flag field mutes the switch callbacks
 * while a refresh rewrites the widgets. The hosting activity must implement all three listener
 * interfaces.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import java.util.Iterator;
import android.view.MotionEvent;
import android.util.Log;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

/*
 * Evaluation tools search screen of the tablet layout.
 */
public class FragmentTabletEvaluationTools extends Fragment {

	private ScrollView scrollView;


	/**
	 * Host callback for the reset button. It is assigned in onAttach, called right after resetAll
	 * has reloaded every filter, and set back to null in onDetach.
	 */
	private OnSearchEvaluationToolResetListener mListener1;

	/**
	 * Host callback for the search button. It is called only when the last search returned at
	 * least one board, and only after that list has been stored on the application object, so the
	 * host can read it from there.
	 */
	private OnSearchEvaluationToolResultListener mListener;

	/**
	 * Called from setResult after every search once isInitial is false, that is once the search
	 * button has opened a non-empty result at least once. It is assigned in onAttach.
	 */
	private OnSearchByCriteriaEvaluationResultsGrayedOutListener grayedOutlistener;

	/**
	 * The hosting activity, captured in onCreate. The checklist builders use it for their layout
	 * inflater, and the price bar and the dialog use it for string resources, so onCreate must
	 * have run before any of them.
	 */
	private Context mContext;
	// Database
	private DBmethods dbMethods;
	/**
	 * Created while the fragment object is constructed, so it posts to the looper of the
	 * constructing thread. backgroundTask hands the load result back through it, so that widgets
	 * are touched only on that thread.
	 */
	private Handler mHandler = new Handler();

	private Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener listener;
    /**
     * Outcome of the background load. It starts at OK and becomes FAILED only if the load in
     * fetchDataFromDB fails. runInUIThread reads it after the load has ended.
     */
	/**
	 * Starts as OK and is set to FAILED when a data fetch throws during the initial load or a
	 * partial refresh.
	 */
	private ResponseCode err = ResponseCode.OK;
	// ImageViews
	private ImageView seriesArrow, priceArrow, toolTypeArrow,providerArrow;
	// Layouts
	private RelativeLayout seriesHeader, priceHeader,toolTypeHeader,providerHeader;
	/**
	 * Collapsible bodies of the series, price, tool type and provider sections. Each header click
	 * opens or closes its panel through showHideSeries, setPrice, showHideToolType or
	 * showHideProvider.
	 */
	private LinearLayout seriesPanel, pricePanel, toolTypePanel,providerPanel;
    //Price range bar
	private RangeBar priceSeekBar;
    //series filter
	private TextView priceSeekBarTV,seriesSelectedListTv,priceselectedTV,toolTypeSelectedListTv,providerSelectedListTv;
	/**
	 * The twenty-one feature switches. A checked switch adds a "column LIKE 'true'" condition to
	 * the search. An unchecked one adds no condition at all, so no switch ever requires a feature
	 * to be absent.
	 */
	private CompoundButton	switch_evaluation_tools_memory,		
	switch_evaluation_tools_memory_card, switch_evaluation_tools_ethernet,
	switch_evaluation_tools_rs485, switch_evaluation_tools_irda,
	switch_evaluation_tools_line_in, switch_evaluation_tools_line_out,
	switch_evaluation_tools_poti, switch_evaluation_tools_joystick,
	switch_evaluation_tools_touch, switch_evaluation_tools_accelerometer,
	switch_evaluation_tools_gyrometer, switch_evaluation_tools_compass,
	switch_evaluation_tools_temperature_sensor,
	switch_evaluation_tools_pressure_sensor,
	switch_evaluation_tools_light_sensor, switch_evaluation_tools_camera,
	switch_evaluation_tools_lcd, switch_evaluation_tools_glcd,
	switch_evaluation_tools_speaker, switch_evaluation_tools_rom;
	
    // evaluation tools AIO filter
    // evaluation tools DIO filter
    // evaluation tools USB filter
    // evaluation tools CAN filter
	private Spinner sp_LED,  sp_Button, sp_CAN,
	sp_USB, sp_DIO, sp_AIO,sp_RAM, sp_rs232,
	sp_Mic;
	/**
	 * Recreated on every refresh around the current value list. A spinner's positions therefore
	 * always line up with the list its listener indexes by position.
	 */
	private ArrayAdapter<String> sp_MICAdapter,sp_LEDAdapter,
	sp_ButtonAdapter, sp_CANAdapter, sp_USBAdapter, sp_DIOAdapter,
	sp_AIOAdapter, sp_RAMAdapter,
	sp_RS232Adapter;
	/**
	 * Runs on the UI thread once the worker's load has ended. It reports the outcome stored in err
	 * and fills the widgets only when that outcome is OK.
	 */
	private Runnable runInUIThread;
	/**
	 * Body of the worker thread. It loads every option list without touching a view, then posts
	 * runInUIThread whether or not the load failed.
	 */
	private Runnable backgroundTask;
	private final String RAM = "RAM";
	private final String ROM = "ROM";
	private final String Memory = "Memory";
	private final String MemCard = "MemCard";
	private final String ETH = "ETH";
	private final String RS232 = "RS232";
	private final String RS485 = "RS485";
	private final String IrDA = "IrDA";
	private final String LineIn = "LineIn";
	private final String LinOut = "LinOut";
	private final String MIC = "MIC";
	private final String Poti = "Poti";
	private final String Joystick = "Joystick";
	private final String Touch = "Touch";
	private final String Acceletometer = "Acceletometer";
	private final String Gyro = "Gyro";
	private final String Compass = "Compass";
	private final String TempSens = "TempSens";
	private final String PressSens = "PressSens";
	private final String LightSens = "LightSens";
	private final String Camera = "Camera";
	private final String LCD = "LCD";
	private final String GLCD = "GLCD";
	private final String Speaker = "Speaker";
	private final String AIO = "AIO";
	private final String DIO = "DIO";
	private final String USB = "USB";
	private final String CAN = "CAN";
	private final String Button = "Button";
	private final String LED = "LED";
	private final String RPN = "RPN";
	private final String Provider = "Provider";
	private final String serie = "serie";
	private final String toolType = "toolType";
	private final String price = "price";
	/**
	 * resultTV serves both as the search button and as the label that setResult fills with the
	 * result count. resetTV is the reset button.
	 */
	private TextView resultTV, resetTV;
	/**
	 * Panel that showResult and hideResult slide in and out with animations. Nothing else in this
	 * class changes its visibility.
	 */
	private LinearLayout resultPanel;
	// Tool type
	private ArrayList<String> toolTypeList = new ArrayList<String>();
    /**
     * Value lists for the spinners. Each must follow the order of its spinner's adapter, with
     * index 0 as the no-choice entry, because the listeners read them by the selected position.
     */
    // list of content
	private ArrayList<String> aIOList = new ArrayList<String>();
    // list of content
	private ArrayList<String> dIOList = new ArrayList<String>();
    // list of content
	private ArrayList<String> uSBList = new ArrayList<String>();
    // list of content
	private ArrayList<String> cANList = new ArrayList<String>();
    // evaluation tools Button filter
    // list of content
	private ArrayList<String> buttonList = new ArrayList<String>();
	/**
	 * Each fetch method replaces these lists outright instead of clearing them. The matching
	 * spinner adapter is rebuilt afterwards, because an ArrayAdapter keeps the list object it was
	 * created with.
	 */
	private ArrayList<String> lEDList = new ArrayList<String>();
	private ArrayList<String> MICList = new ArrayList<String>();
	private ArrayList<String> RAMList = new ArrayList<String>();
	private ArrayList<String> rs232List = new ArrayList<String>();
	// Series
	private ArrayList<String> seriesList = new ArrayList<String>();
	// Provider
	private ArrayList<String> providerList = new ArrayList<String>();
	private int sViewX = 0;
	private int sViewY = 0;
	/**
	 * Gate for the switch listeners: while it is false, a switch change alters only the widget,
	 * not evaBrand, and starts no refresh. It is cleared before the worker starts, by every
	 * updateFieldsWhen method, by each switch listener on entry and by resetAll. runInUIThread and
	 * the end of a successful getSearchedResults set it back to true.
	 */
	private boolean flag = true;
	/**
	 * Stays true until the search button first opens a non-empty result. After that, setResult
	 * also notifies grayedOutlistener on every search.
	 */
	private boolean isInitial = true;
	/**
	 * -9999 is the no-bound marker for the stored minimum and maximum price. The price code
	 * compares against the literal -9999 and stores -9999.0 when it clears a bound.
	 */
	private final int EMPTY = -9999;
	// Containers
	private View rootView;
	/**
	 * Boards found by the last search. getSearchedResults clears and then replaces this list, and
	 * the search button stores it on the application object before notifying the host.
	 */
	private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<EvaluationBoard>();
	/**
	 * Distinct prices in ascending order under the current non-price choices. The range bar gets
	 * one tick per entry, and the thumb indices index this list directly.
	 */
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();
	/**
	 * Holds every current choice: checked series, tool types and vendors, the two price bounds,
	 * the spinner values (empty string meaning none) and the switch booleans. Every query in this
	 * class is built from it.
	 */
	private EvaluationBoardChoice evaBrand;

	/**
	 * Implemented by the host activity and called when the search button is pressed while results
	 * exist.
	 */
	public interface OnSearchEvaluationToolResultListener{
		public void OnSearchEvaluationToolResult();
	}

	/**
	 * Implemented by the host activity and called after the reset button has cleared and reloaded
	 * every filter.
	 */
	public interface OnSearchEvaluationToolResetListener{
		public void OnSearchEvaluationToolReset();
	}

	/**
	 * Public entry the host uses to clear all filters. It runs the full reload synchronously on
	 * the calling thread and touches widgets, so it has to be called on the UI thread once
	 * onCreateView has bound the views.
	 */
	public void setResetAll(){
		resetAll();
	}

	/**
	 * Implemented by the host activity. setResult calls it after every search once isInitial has
	 * become false.
	 */
	public interface OnSearchByCriteriaEvaluationResultsGrayedOutListener {
		public void OnSearchByCriteriaEvaluationResultsGrayedOut();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	/**
	 * Runs before onCreateView, so mContext and dbMethods are already set when the worker thread
	 * started there begins its queries.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		setHasOptionsMenu(true);
	}

	/**
	 * Gives the series, tool type and price summary labels the italic face supplied by the
	 * application class. If loading the face throws, the stack trace is printed and the labels
	 * keep their layout font.
	 */
	private void setExternalFont(){
		try {
			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			toolTypeSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



    /**
     * Inflates the layout, binds every widget, starts the background load and wires every
     * listener. The listeners are attached after the thread has started. This is safe because the
     * UI-thread post that fills the widgets cannot run until this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_evaluation_tools, container, false);


        // A new choice object is created on every view creation, so choices made before the view
        // was recreated are not carried into the new view.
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

        // Must come after the three summary labels have been found above. Called earlier, it would
        // work on null fields, and the resulting exception would only be printed.
        setExternalFont();

        backgroundTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // fetchDataFromDB already catches exceptions and sets err itself. This outer
                    // catch only covers failures that escape it.
                    fetchDataFromDB();
                } catch (Exception e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // Posted even after a failure, so the UI thread can show the error Toast instead
                // of waiting forever behind the progress bar.
                mHandler.post(runInUIThread);
            }
        };

        // Assigned before the worker thread is started below. If the thread started first,
        // backgroundTask could post a field that is still null. While mHandler is on the thread
        // running onCreateView, the posted result waits until this call returns. finishDisplay
        // then finds every listener below already registered.
        runInUIThread = new Runnable() {

            @Override
            public void run() {
                // The worker has finished, so switch toggles are accepted again.
                flag = true;
                // Only OK fills the widgets and hides the progress bar. Any other code leaves the
                // spinners without adapters and the checklists empty, and only shows a Toast.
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
        // Switch toggles are ignored until the load has been posted back.
        flag = false;
        // start thread
        new Thread(backgroundTask).start();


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

        // The price header opens and closes its panel through setPrice, which only toggles
        // visibility and colours and does not touch the stored price bounds.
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
                // An empty result opens a dialog instead, and isInitial keeps its current value,
                // so setResult does not start notifying grayedOutlistener.
                if (resultMCUList.isEmpty() == false) {
                    isInitial = false;

                    ((STMApplication) getActivity().getApplication()).setSearchedEvaluationBoardList(resultMCUList);
                    // Called only after the list has been stored, so the host can fetch the same
                    // boards from the application object.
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
                // resetAll reloads everything synchronously on the UI thread, so the host is told
                // only after the screen already shows the unfiltered state.
                resetAll();
                mListener1.OnSearchEvaluationToolReset();
            }
        });


        // Spinners

        sp_AIO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the no-choice row. A spinner also reports a selection after each
                // new adapter, and while nothing is stored that report lands here as position 0.
                // The inner branch then keeps the value empty and starts no refresh.
                if (pos != 0) {
                    // set value to evaBrand
                    evaBrand.setAIOStr(aIOList.get(pos));

                    // update fields
                    updateFieldsWhenAIOIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Returning to position 0 from a stored value clears it, recomputes the other
                    // filters without the AIO condition and searches again, so the result widens.
                    if (!evaBrand.getAIOStr().isEmpty()) {
                        evaBrand.setAIOStr("");
                        updateFieldsWhenAIOIsSeelcted();
                        // get Search result
                        getSearchedResults();

                    } else {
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
                // updateFieldsWhenDIOIsSeelcted runs before the search because re-fetching the
                // other lists can clear stored spinner values and checked names that no longer
                // occur. The search must see those pruned choices.
                if (pos != 0) {
                    // set value to evaBrand
                    evaBrand.setDIOStr(dIOList.get(pos));

                    // update fields
                    updateFieldsWhenDIOIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Same rule as the AIO spinner: a refresh happens only when moving back from a
                    // stored DIO value. A position-0 report over an empty value is ignored.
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
                // A non-zero position stores the matching uSBList entry. The index is valid only
                // because sp_USBAdapter was built around this same list object.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setUSBStr(uSBList.get(pos));

                    // update fields
                    updateFieldsWhenUSBIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Clearing a stored USB value triggers the same refresh and search as choosing
                    // one. An empty value reported again at position 0 changes nothing.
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
                // The stored CAN value becomes an "AND CAN >= 'value'" condition in later
                // searches. It also drops out of the CAN options query, because that query omits
                // its own key.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setCANStr(cANList.get(pos));

                    // update fields
                    updateFieldsWhenCANIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Position 0 after a stored CAN value removes the condition and refreshes.
                    // Otherwise the value simply stays empty.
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
                // Stores the chosen Button value from buttonList by position, refreshes the other
                // filters under it, then searches.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setButtonStr(buttonList.get(pos));

                    // update fields
                    updateFieldsWhenButtonIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Same clearing rule as the other spinners: only a change away from a stored
                    // Button value triggers a refresh.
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
                // Stores the chosen LED value by position. The refresh runs first, so values that
                // no longer occur elsewhere are cleared before the search reads them.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setLEDStr(lEDList.get(pos));

                    // update fields
                    updateFieldsWhenLEDIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {

                    // A stored LED value cleared through position 0 widens the other filters
                    // again. An already empty value starts nothing.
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
                // Stores the chosen MIC value by position, using the key "MIC" for the refresh so
                // that this spinner itself is left as it is.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setMICStr(MICList.get(pos));

                    // update fields
                    updateFieldsWhenMICIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {
                    // Returning the MIC spinner to the no-choice row after a stored value removes
                    // its condition and refreshes.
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
                // Stores the chosen RAM value by position. Its condition is "RAM >= 'value'" in
                // both the search and the option queries of the other filters.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setRAMStr(RAMList.get(pos));

                    // update fields
                    updateFieldsWhenRAMIsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {


                    // A stored RAM value cleared through position 0 refreshes and searches. An
                    // empty one is only set empty again.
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
                // Stores the chosen RS232 value by position. The refresh key "RS232" keeps this
                // spinner and its selection untouched.
                if (pos != 0) {
                    // set value to evaBrand

                    evaBrand.setRS232Str(rs232List.get(pos));

                    // update fields
                    updateFieldsWhenRS232IsSeelcted();
                    // get Search result
                    getSearchedResults();
                } else {

                    // Position 0 after a stored RS232 value removes its condition and refreshes
                    // the other filters and the result.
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
                // Entered only while flag is true. Clearing it at once means the setChecked calls
                // made by the refresh below reach the other switch listeners while the gate is
                // closed, so they change nothing and start no nested refresh.
                if (flag) {
                    flag = false;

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
                // Same gate as the ROM switch. The refresh key "Memory" skips setMemorySwitch,
                // whose first step would otherwise uncheck the switch just turned on.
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
                // The memory card choice follows the switch state. Turning it off removes the
                // MemCard condition instead of demanding boards without one.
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
                // Stores the Ethernet choice under key "ETH", which is both the refresh key and
                // the column name in the queries.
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
                // Gate as above. The RS485 switch itself is skipped by the refresh, so it keeps
                // the state the user gave it.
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
                // Stores the IrDA choice, refreshes every other filter under it, then searches.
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
                // Stores the LineIn choice. Other switches moved by the refresh do not reach their
                // listeners' body, because flag is already false.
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
                // Stores the LinOut choice; the refresh key and the column are both spelled
                // LinOut.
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
                // Stores the Poti choice and refreshes the other filters under it before
                // searching.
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
                // Stores the Joystick choice. The search reopens the gate only after the widgets
                // and summary labels match the new result.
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
                // Stores the Touch choice under the key "Touch" and searches again.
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
                // Stores the accelerometer choice. Its key, setter and column are all spelled
                // Acceletometer, so they match one another.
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
                // The gyrometer widget maps to the Gyro choice, key and column.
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
                // Stores the Compass choice, refreshes under it and searches.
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
                // The temperature sensor widget maps to the TempSens choice, key and column.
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
                // The pressure sensor widget maps to the PressSens choice, key and column.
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
                // The light sensor widget maps to the LightSens choice, key and column.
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
                // Stores the Camera choice, refreshes every other filter and searches.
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
                // Stores the LCD choice; the LCD switch itself is left as it is by the refresh.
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
                // Stores the GLCD choice under key "GLCD".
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
                // Stores the Speaker choice and searches. This is the last of the twenty-one
                // switches wired the same way.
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


        // Returned with every listener attached; the widgets stay empty until runInUIThread runs
        // finishDisplay.
        return rootView;
    }



	/**
	 * Opens or closes the series panel. isShown also checks the panel's ancestors, so a panel
	 * inside a hidden parent counts as closed and gets opened. Open uses the light blue header and
	 * the down arrow, closed the grey header and the plain arrow drawable.
	 */
	private void showHideSeries() {
		if (seriesPanel.isShown()) {
			seriesArrow.setBackgroundResource(R.drawable.arrow);
			seriesHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			seriesPanel.setVisibility(View.GONE);
		} else {
			seriesHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			seriesArrow.setBackgroundResource(R.drawable.arrow_down);
			seriesPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			seriesPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same open/close toggle for the tool-type panel, with the same header colours and arrows.
	 */
	private void showHideToolType() {
		if (toolTypePanel.isShown()) {
			toolTypeArrow.setBackgroundResource(R.drawable.arrow);
			toolTypeHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			toolTypePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			toolTypePanel.setVisibility(View.GONE);
		} else {
			toolTypeHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			toolTypeArrow.setBackgroundResource(R.drawable.arrow_down);
			toolTypePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			toolTypePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same open/close toggle for the provider panel.
	 */
	private void showHideProvider() {
		if (providerPanel.isShown()) {
			providerArrow.setBackgroundResource(R.drawable.arrow);
			providerHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
			providerPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			providerPanel.setVisibility(View.GONE);
		} else {
			providerHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			providerArrow.setBackgroundResource(R.drawable.arrow_down);
			providerPanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			providerPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same open/close toggle for the price panel. Here the animation starts before the colours
	 * change when closing, with no effect on the stored bounds.
	 */
	private void setPrice() {
		if (pricePanel.isShown()) {
			pricePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_up));
			pricePanel.setVisibility(View.GONE);
			priceArrow.setBackgroundResource(R.drawable.arrow);
			priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
		} else {
			priceHeader.setBackgroundColor(Color.parseColor("#DEE4EF"));
			priceArrow.setBackgroundResource(R.drawable.arrow_down);
			pricePanel.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_down));
			pricePanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads the series, vendor, price, tool-type and nine spinner lists over the whole table, with
	 * no WHERE clause. Because it touches no view it can run on the worker thread. The switch
	 * values are queried later by finishDisplay on the UI thread.
	 */
	private void fetchDataFromDB() {
		try {
			// " FROM evaluationBoard " ends in a space because getSerieData, getProviderData and
			// getToolTypeData append "ORDER BY TYPE" without one. The spinner fetches add their
			// own leading space.
			getSerieData(" FROM evaluationBoard ");
			getProviderData(" FROM evaluationBoard ");
			getPriceData(" FROM evaluationBoard ");
			getToolTypeData(" FROM evaluationBoard ");
			fetachSP_AIOData(" FROM evaluationBoard ");
			fetachSP_DIOData(" FROM evaluationBoard ");
			fetachSP_USBData(" FROM evaluationBoard ");
			fetachSP_CANData(" FROM evaluationBoard ");
			fetachSP_ButtonData(" FROM evaluationBoard ");
			fetachSP_LEDData(" FROM evaluationBoard ");
			fetachSPMICData(" FROM evaluationBoard ");
			fetachSPRAMData(" FROM evaluationBoard ");
			fetachSPRS232Data(" FROM evaluationBoard ");

		} catch (Exception e) {
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}

	}

	/**
	 * Reloads the series names allowed by fromRequest and removes from the checked series any name
	 * no longer offered, so a series that has disappeared from the list does not stay in the
	 * search. Example: checked [A, B] with a new list [A, C] leaves checked [A].
	 */
	private void getSerieData(String fromRequest) {
		try {
			seriesList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT serie AS TYPE"
							+ fromRequest + "ORDER BY TYPE");

			// Drops the first returned entry, so the checklist starts at the second one. If the
			// query returns nothing, this call throws; the catch prints it, leaving seriesList
			// empty and the checked series unpruned.
			seriesList.remove(0);
			ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();

			// Drop checked series that are no longer available
			if (checkedSeries.size() > 0) {
				for (Iterator<String> it = checkedSeries.iterator(); it.hasNext();) {
					String name = it.next();
					if (!seriesList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedSeries(checkedSeries);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as getSerieData for the type column, read through the tool-type query method. The
	 * values are the codes that setToolTypeViews maps to labels.
	 */
	private void getToolTypeData(String fromRequest) {
		try {
			toolTypeList = dbMethods
					.getToolTypeColumnListFromEvaluationBoard("SELECT DISTINCT type AS TYPE"
							+ fromRequest + "ORDER BY TYPE");
			toolTypeList.remove(0);
			ArrayList<String> checkedToolType = evaBrand.getCheckedToolType();
			if (checkedToolType.size() > 0) {
				for (Iterator<String> it = checkedToolType.iterator(); it.hasNext();) {
					String name = it.next();
					if (!toolTypeList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedToolType(checkedToolType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for the Vendor column. Vendor names are shown as they are, so no label mapping
	 * follows.
	 */
	private void getProviderData(String fromRequest) {
		try {
			providerList = dbMethods
					.getAssociatedColumnListFromEvaluationBoard("SELECT DISTINCT Vendor AS TYPE"
							+ fromRequest + "ORDER BY TYPE");
			providerList.remove(0);
			ArrayList<String> checkedProvider = evaBrand.getCheckedProvider();
			if (checkedProvider.size() > 0) {
				for (Iterator<String> it = checkedProvider.iterator(); it.hasNext();) {
					String name = it.next();
					if (!providerList.contains(name)) {
						it.remove();
					}
				}
				evaBrand.setCheckedProvider(checkedProvider);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/****************************/
	/** FINISH **/
	/****************************/

	private void finishDisplay() {
		// Fills every widget from the lists the worker loaded, then runs the first search. The
		// switches query the database here, on the UI thread, scoped to the whole table. An
		// exception stops the remaining steps and is printed.
		try {
			rootView.findViewById(R.id.progressBar_stm32).setVisibility(
					View.GONE);
			setSerieViews();
			setProviderViews();
			setPriceSeekBar();
			setToolTypeViews();
			setSP_AIOData();
			setSP_DIOData();
			setSP_USBData();
			setSP_CANData();
			setSP_ButtonData();
			setSP_LEDData();
			setSPMICData();
			setSPRAMData();
			setSPRS232Data();
			setROMSwitch(" FROM evaluationBoard ");
			setMemorySwitch(" FROM evaluationBoard ");
			setMemCardSwitch(" FROM evaluationBoard ");
			setETHSwitch(" FROM evaluationBoard ");
			setRS485Switch(" FROM evaluationBoard ");
			setIrDASwitch(" FROM evaluationBoard ");
			setLineInSwitch(" FROM evaluationBoard ");
			setLinOutSwitch(" FROM evaluationBoard ");
			setPotiSwitch(" FROM evaluationBoard ");
			setJoystickSwitch(" FROM evaluationBoard ");
			setTouchSwitch(" FROM evaluationBoard ");
			setAcceletometerSwitch(" FROM evaluationBoard ");
			setGyroSwitch(" FROM evaluationBoard ");
			setCompassSwitch(" FROM evaluationBoard ");
			setTempSensSwitch(" FROM evaluationBoard ");
			setPressSensSwitch(" FROM evaluationBoard ");
			setLightSensSwitch(" FROM evaluationBoard ");
			setCameraSwitch(" FROM evaluationBoard ");
			setLCDSwitch(" FROM evaluationBoard ");
			setGLCDSwitch(" FROM evaluationBoard ");
			setSpeakerSwitch(" FROM evaluationBoard ");
			// Runs last, so the result count and the header summaries reflect the switch states
			// set just above.
			getSearchedResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the tool-type checklist from toolTypeList. Each code gets one inflated checkbox
	 * row, tagged with the code and checked when the code is among the current choices.
	 */
	private void setToolTypeViews() {
		toolTypePanel.removeAllViews();
		final ArrayList<String> checkedToolType = evaBrand
				.getCheckedToolType();
		int i = 0;
		try {
			for (i = 0; i < toolTypeList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(toolTypeList.get(i));
				stm8SeiesItemRadoi.setTag(toolTypeList.get(i));
				// Codes "0", "1" and "2" get their string resource. Any other code leaves the
				// label with the layout's own text, while its tag still carries the code.
				switch (toolTypeList.get(i)) {
				case "0":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type1));
					break;
				case "1":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type2));
					break;
				case "2":
					itemLabel.setText(getResources().getString(
							R.string.evaluation_tools_tool_type3));
					break;
				}

				if (checkedToolType.contains(toolTypeList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				toolTypePanel.addView(stm8SeiesItemView);
				// The row and its checkbox get the same handler, so a tap on either toggles the
				// code. The checkbox flips itself on a tap, and the handler then sets it from the
				// choice list, so box and list agree.
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedToolType().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						// The other filters are recomputed under the new tool types before the
						// search. Key "toolType" leaves this checklist alone, so the row just
						// tapped is not destroyed by removeAllViews.
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();
					}
				});
				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedToolType().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedToolType().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedToolType().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenToolTypeIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same checklist as setToolTypeViews for vendor names. Here the name is both the tag and the
	 * label.
	 */
	private void setProviderViews() {
		providerPanel.removeAllViews();
		final ArrayList<String> checkedProvider = evaBrand
				.getCheckedProvider();
		int i = 0;
		try {
			for (i = 0; i < providerList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(providerList.get(i));
				stm8SeiesItemRadoi.setTag(providerList.get(i));
				itemLabel.setText(providerList.get(i));
				if (checkedProvider.contains(providerList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				providerPanel.addView(stm8SeiesItemView);
				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						// Key "Provider" keeps this panel from being rebuilt while the user is
						// picking, so the other vendors stay listed even if the new choice narrows
						// them.
						updateFieldsWhenProviderIsSeelcted();
						getSearchedResults();
					}
				});
				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedProvider().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedProvider().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedProvider().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						updateFieldsWhenProviderIsSeelcted();
						getSearchedResults();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SERIE CLICK
	 */

	private void setSerieViews() {
		// Clears and rebuilds the series checklist. The tag on each row and its checkbox is the
		// series name, which the click handlers add to or remove from the checked series.
		seriesPanel.removeAllViews();
		final ArrayList<String> checkedSeries = evaBrand.getCheckedSeries();
		int i = 0;
		try {
			for (i = 0; i < seriesList.size(); i++) {

				final View stm8SeiesItemView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.stm_item_checkbox, null);
				final TextView itemLabel = (TextView) stm8SeiesItemView
						.findViewById(R.id.check_item_textView);
				final CheckBox stm8SeiesItemRadoi = (CheckBox) stm8SeiesItemView
						.findViewById(R.id.check_item_checkBox);
				stm8SeiesItemView.setTag(seriesList.get(i));
				stm8SeiesItemRadoi.setTag(seriesList.get(i));
				itemLabel.setText(seriesList.get(i));

				if (checkedSeries.contains(seriesList.get(i))) {
					stm8SeiesItemRadoi.setChecked(true);
				} else
					stm8SeiesItemRadoi.setChecked(false);

				seriesPanel.addView(stm8SeiesItemView);

				stm8SeiesItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
						}
						// The refresh leaves the series panel as it is because this key is
						// omitted. The list therefore does not shrink to only the series reachable
						// from the user's own pick.
						updateFieldsWhenSerieIsSeelcted();
						getSearchedResults();
					}
				});

				stm8SeiesItemRadoi.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (evaBrand.getCheckedSeries().contains(
								stm8SeiesItemView.getTag().toString())) {
							evaBrand.getCheckedSeries().remove(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(false);
						} else {
							evaBrand.getCheckedSeries().add(
									stm8SeiesItemView.getTag().toString());
							stm8SeiesItemRadoi.setChecked(true);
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



    /**
     * Configures the range bar from _priceRangeList and the stored bounds. With two or more prices
     * the bar gets one tick per price. With one price or none it is disabled and both bounds are
     * reset to -9999, so price stops filtering.
     */
    private void setPriceSeekBar(){
        double _minValue;
        double _maxValue;
        int _currentMinIndex;
        int _currentMaxIndex;

        //if there is more than 1 item in _priceRangeList show seekbar
        if (_priceRangeList.size() > 1) {

            //enable the seekbar
            priceSeekBar.setEnabled(true);

            //set the min and max values
            _minValue = _priceRangeList.get(0);
            // The price query orders by value, so the first and last entries are the lowest and
            // highest price.
            _maxValue = _priceRangeList.get(_priceRangeList.size() - 1);

            //get the min index and max index of _priceRangeList that were selected or use the default values
            _currentMinIndex = 0;
            // Finds the tick of the stored minimum. If that value is not in the list, as with
            // -9999 or a price removed by other choices, the left thumb goes to tick 0.
            for (int i = 0; i < _priceRangeList.size(); i++) {
                if (_priceRangeList.contains(evaBrand.getCurrentMinPrice())) {
                    if (_priceRangeList.get(i) == evaBrand.getCurrentMinPrice()) {
                        _currentMinIndex = i;
                        break;
                    }
                } else {
                    _currentMinIndex = 0;
                }
            }

            // Same search for the right thumb, falling back to the last tick. Example: with prices
            // [10.0, 25.0, 40.0], a stored max of 25.0 gives index 1, and -9999 gives index 2.
            _currentMaxIndex = _priceRangeList.size() - 1;
            for (int j = 0; j < _priceRangeList.size(); j++) {
                if (_priceRangeList.contains(evaBrand.getCurrentMaxPrice())) {
                    if (_priceRangeList.get(j) == evaBrand.getCurrentMaxPrice()) {
                        _currentMaxIndex = j;
                        break;
                    }
                } else {
                    _currentMaxIndex = _priceRangeList.size() - 1;
                }
            }

            double displayMinPrice;
            double displayMaxPrice;

            // The label shows a stored bound when one is set, even if it is no longer a tick, and
            // otherwise the list's end value. Example: min -9999 and max 25.0 on [10.0, 25.0,
            // 40.0] read from 10.0 to 25.0.
            if (evaBrand.getCurrentMinPrice() != -9999) {
                displayMinPrice = evaBrand.getCurrentMinPrice();
            } else {
                displayMinPrice = _minValue;
            }
            if (evaBrand.getCurrentMaxPrice() != -9999) {
                displayMaxPrice = evaBrand.getCurrentMaxPrice();
            } else {
                displayMaxPrice = _maxValue;
            }

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + _minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + _maxValue);
            // The tick count is set first. The thumb indices found above lie between 0 and size -
            // 1 and so fall on these ticks.
            priceSeekBar.setTickCount(_priceRangeList.size());
            priceSeekBar.setThumbIndices(_currentMinIndex, _currentMaxIndex);
            priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "+ displayMinPrice + " " + mContext.getResources().getString(R.string.to)+ " " + displayMaxPrice + " " + mContext.getResources().getString(R.string.unit_price));

            // While dragging, only the label follows the thumbs. Nothing is stored or searched
            // until the finger lifts.
            priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                    priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "+_priceRangeList.get(leftThumbIndex) + " " + mContext.getResources().getString(R.string.to)+ " " + _priceRangeList.get(rightThumbIndex) + " " + mContext.getResources().getString(R.string.unit_price));
                }
            });


            // On ACTION_UP the event is first handed to the bar, so its thumb indices are final
            // before the bounds are read from them. Returning true consumes that event so the bar
            // does not handle it a second time. Every other action returns false and reaches the
            // bar's own touch handling.
            priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        priceSeekBar.onTouchEvent(event);
                        // When both thumbs sit on the same tick, min and max are both set to that
                        // tick's price.
                        if (priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
                            try {
                                evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
                                evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Example: ticks [10.0, 25.0, 40.0] with thumbs at 0 and 1 store a min
                            // of 10.0 and a max of 25.0.
                            evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
                            evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
                        }
                        // Key "price" keeps the bar and its thumbs where the user left them while
                        // every other filter is recomputed under the new range.
                        updateFieldsWhenPriceIsSeelcted();
                        getSearchedResults();
                        return true;
                    }else{
                        return false;
                    }
                }
            });
            //if only one value on _priceRangeList or list is empty
        }else if (_priceRangeList.size() == 1){
            // A single distinct price leaves nothing to choose. The bar is disabled, the stored
            // bounds are cleared, and both end labels show that one price.
            double minValue = _priceRangeList.get(0);
            double maxValue = _priceRangeList.get(0);

            evaBrand.setCurrentMinPrice(-9999.0);
            evaBrand.setCurrentMaxPrice(-9999.0);

            priceSeekBar.setEnabled(false);
            priceSeekBarTV.setText("");

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);

            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
        }else{
            // With no prices at all, both end labels read 0.0 and the stored bounds are cleared,
            // so no price condition remains.
            double minValue = 0;
            double maxValue = 0;

            evaBrand.setCurrentMinPrice(-9999.0);
            evaBrand.setCurrentMaxPrice(-9999.0);

            priceSeekBar.setEnabled(false);
            priceSeekBarTV.setText("");

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);

            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
        }
    }

    private void setPriceSelctedValueInHeader(String _header){
        priceselectedTV.setText(_header);
    }

    /**
     * Returns the range text for the price summary, or an empty string while either bound is
     * -9999. Example: min 10.0 with max -9999 gives an empty summary even though the bar label
     * shows a range.
     */
    private String getPriceSelctedValueInHeader(String _priceString){

        String currentHeaderPrice = _priceString;

        if(evaBrand.getCurrentMinPrice() == -9999 || evaBrand.getCurrentMaxPrice() == -9999){
            currentHeaderPrice = "";
        }

        return currentHeaderPrice;

    }

    /**
     * Posted to the label, so the text is applied on the UI thread after the current work. Texts
     * posted by resetAll and by the search that follows it are applied in posting order.
     */
    private void setSerieSeelctedValueInHeader(final String _header){
        seriesSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                seriesSelectedListTv.setText(_header);
            }
        });
    }
    private void setToolTypeSeelctedValueInHeader(final String _header){
        toolTypeSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                toolTypeSelectedListTv.setText(_header);
            }
        });
    }
    private void setProviderSeelctedValueInHeader(final String _header){
        providerSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                providerSelectedListTv.setText(_header);
            }
        });
    }

    /**
     * Refreshes the four summary labels from evaBrand at the end of each search. The price text is
     * read from the bar's label, so setPriceSeekBar must have written that label before this runs.
     */
    private void updateHeaderSeelcedFildsTexts(){
        setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
        setToolTypeSeelctedValueInHeader(getChoosenToolTypeDisaplyAsHeader());
        setProviderSeelctedValueInHeader(getChoosenProviderDisaplyAsHeader());
        setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
    }

    /**
     * Joins the checked series that seriesList still offers, separated by " - ". Example: checked
     * [A, B] with both offered gives "A - B". A checked name that is no longer in the list is left
     * out.
     */
    private String getChoosenSerieDisaplyAsHeader(){
        String _chooseSerie = "";
        for (String _serie: evaBrand.getCheckedSeries()) {
            if(seriesList.contains(_serie)) {
                if (_chooseSerie.isEmpty()) {
                    _chooseSerie = _serie;
                } else {
                    _chooseSerie = _chooseSerie + " - " + _serie;
                }
            }
        }

        return _chooseSerie;
    }

    /**
     * Maps each checked code "0", "1" or "2" to its label and joins the labels with " - ". An
     * unknown code adds nothing; if it comes first, the string stays empty and the next known code
     * starts it without a separator.
     */
    private String getChoosenToolTypeDisaplyAsHeader(){
        String _chooseToolType = "";
        for (String _toolType: evaBrand.getCheckedToolType()) {
            if(_chooseToolType.isEmpty()) {
                switch (_toolType) {
                    case "0":
                        _chooseToolType =  getResources().getString(R.string.evaluation_tools_tool_type1);
                        break;
                    case "1":
                        _chooseToolType = getResources().getString(R.string.evaluation_tools_tool_type2);
                        break;
                    case "2":
                        _chooseToolType = getResources().getString(R.string.evaluation_tools_tool_type3);
                        break;
                }
            }else {
                switch (_toolType) {
                    case "0":
                        _chooseToolType =  _chooseToolType + " - " +  getResources().getString(R.string.evaluation_tools_tool_type1);
                        break;
                    case "1":
                        _chooseToolType = _chooseToolType + " - " + getResources().getString(R.string.evaluation_tools_tool_type2);
                        break;
                    case "2":
                        _chooseToolType = _chooseToolType + " - " + getResources().getString(R.string.evaluation_tools_tool_type3);
                        break;
                }
            }
        }

        return _chooseToolType;
    }

    /**
     * Same join as the series summary, applied to the vendor names still present in providerList.
     */
    private String getChoosenProviderDisaplyAsHeader(){
        String _chooseProvider = "";
        for (String _provider: evaBrand.getCheckedProvider()) {
            if(providerList.contains(_provider)) {
                if (_chooseProvider.isEmpty()) {
                    _chooseProvider = _provider;
                } else {
                    _chooseProvider = _chooseProvider + " - " + _provider;
                }
            }
        }

        return _chooseProvider;
    }

    //---------------------------------------// evaluation tools AIO filter //-----------------------

    private void fetachSP_AIOData(String _where){

        // Reloads the AIO values reachable under _where and clears the stored AIO value if it is
        // no longer among them, which also drops its search condition. Example: with " FROM
        // evaluationBoard " the query reads SELECT DISTINCT AIO AS TYPE FROM evaluationBoard
        // ORDER BY TYPE.
        try {
            String _query = "SELECT DISTINCT AIO AS TYPE" +_where + " ORDER BY TYPE";

            aIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            if(!aIOList.contains(evaBrand.getAIOStr())){
                evaBrand.setAIOStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the AIO spinner around aIOList and disables it when no real choice exists.
     * Otherwise it re-selects the stored value without running the listener.
     */
    private void setSP_AIOData(){
        try {
            //Set AIO spinner data
            sp_AIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, aIOList);
            sp_AIO.setAdapter(sp_AIOAdapter);

            // Disabled when the list has at most two entries and entry 1 is "0", so besides the
            // no-choice row only the value "0" occurs. With fewer than two entries, get(1) throws;
            // the catch leaves the new adapter in place and the enabled state unchanged.
            if(aIOList.size() <= 2 && aIOList.get(1).equals("0")){
                sp_AIO.setEnabled(false);
                ((View)sp_AIO.getParent()).setAlpha(0.5f);
            }else{
                sp_AIO.setEnabled(true);
                ((View)sp_AIO.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getAIOStr().length() > 0){

                    // The listener is detached so that the programmatic selection below neither
                    // stores the value again nor starts a refresh inside the current one.
                    final AdapterView.OnItemSelectedListener previousListener = sp_AIO.getOnItemSelectedListener();
                    sp_AIO.setOnItemSelectedListener(null);

                    // The selection runs in a post after the new adapter has been set, and the
                    // listener comes back in a later post. It is therefore not attached when the
                    // selection is made.
                    sp_AIO.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < aIOList.size(); i++){
                                if (aIOList.get(i).equals(evaBrand.getAIOStr())) {
                                    sp_AIO.setSelection(i);
                                    break;
                                }
                            }

                            sp_AIO.post(new Runnable() {
                                public void run() {
                                    sp_AIO.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools DIO filter //-----------------------

    private void fetachSP_DIOData(String _where){

        // Same fetch as for AIO, on the DIO column. A stored DIO value missing from the new list
        // is cleared.
        try {
            String _query = "SELECT DISTINCT DIO AS TYPE" +_where + " ORDER BY TYPE";

            dIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            if(!dIOList.contains(evaBrand.getDIOStr())){
                evaBrand.setDIOStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild as setSP_AIOData for the DIO spinner, built around dIOList.
     */
    private void setSP_DIOData(){
        try {
            //Set DIO spinner data
            sp_DIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, dIOList);
            sp_DIO.setAdapter(sp_DIOAdapter);

            // Same lock rule: at most two entries with "0" at index 1 disable the spinner and dim
            // its parent row to half opacity.
            if(dIOList.size() <= 2 && dIOList.get(1).equals("0")){
                sp_DIO.setEnabled(false);
                ((View)sp_DIO.getParent()).setAlpha(0.5f);
            }else{
                sp_DIO.setEnabled(true);
                ((View)sp_DIO.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getDIOStr().length() > 0){
                    // Detached for the same reason as in setSP_AIOData: restoring the stored DIO
                    // position must not run the listener.
                    final AdapterView.OnItemSelectedListener previousListener = sp_DIO.getOnItemSelectedListener();
                    sp_DIO.setOnItemSelectedListener(null);

                    sp_DIO.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < dIOList.size(); i++){
                                if (dIOList.get(i).equals(evaBrand.getDIOStr())) {
                                    sp_DIO.setSelection(i);
                                    break;
                                }
                            }

                            sp_DIO.post(new Runnable() {
                                public void run() {
                                    sp_DIO.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools USB filter //-----------------------

    private void fetachSP_USBData(String _where) {

        // Same fetch on the USB column. With a refresh fragment the query carries every other
        // current choice as AND conditions.
        try {
            String _query = "SELECT DISTINCT USB AS TYPE" + _where + " ORDER BY TYPE";

            uSBList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            if (!uSBList.contains(evaBrand.getUSBStr())) {
                evaBrand.setUSBStr("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the USB spinner around uSBList.
     */
    private void setSP_USBData(){
        try {
            //Set USB spinner data
            sp_USBAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, uSBList);
            sp_USB.setAdapter(sp_USBAdapter);

            // Locked when the only value besides the no-choice row is "0"; otherwise enabled at
            // full opacity.
            if(uSBList.size() <= 2 && uSBList.get(1).equals("0")){
                sp_USB.setEnabled(false);
                ((View)sp_USB.getParent()).setAlpha(0.5f);
            }else {
                sp_USB.setEnabled(true);
                ((View)sp_USB.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getUSBStr().length() > 0) {

                    // The listener comes back in a second post after the stored USB value has been
                    // re-selected.
                    final AdapterView.OnItemSelectedListener previousListener = sp_USB.getOnItemSelectedListener();
                    sp_USB.setOnItemSelectedListener(null);

                    sp_USB.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < uSBList.size(); i++) {
                                if (uSBList.get(i).equals(evaBrand.getUSBStr())) {
                                    sp_USB.setSelection(i);
                                    break;
                                }
                            }

                            sp_USB.post(new Runnable() {
                                public void run() {
                                    sp_USB.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools CAN filter //-----------------------

    private void fetachSP_CANData(String _where){

        // Same fetch on the CAN column; an unmatched stored CAN value is cleared so the next
        // search omits it.
        try {
            String _query = "SELECT DISTINCT CAN AS TYPE" +_where + " ORDER BY TYPE";

            cANList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            if(!cANList.contains(evaBrand.getCANStr())){
                evaBrand.setCANStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the CAN spinner around cANList.
     */
    private void setSP_CANData(){
        try {
            //Set CAN spinner data
            sp_CANAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, cANList);
            sp_CAN.setAdapter(sp_CANAdapter);

            // Same lock rule for CAN. The stored value is re-selected only on the enabled path.
            if(cANList.size() <= 2 && cANList.get(1).equals("0")){
                sp_CAN.setEnabled(false);
                ((View)sp_CAN.getParent()).setAlpha(0.5f);
            }else{
                sp_CAN.setEnabled(true);
                ((View)sp_CAN.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getCANStr().length() > 0){

                    final AdapterView.OnItemSelectedListener previousListener = sp_CAN.getOnItemSelectedListener();
                    sp_CAN.setOnItemSelectedListener(null);

                    sp_CAN.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < cANList.size(); i++){
                                if (cANList.get(i).equals(evaBrand.getCANStr())) {
                                    sp_CAN.setSelection(i);
                                    break;
                                }
                            }

                            sp_CAN.post(new Runnable() {
                                public void run() {
                                    sp_CAN.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools Button filter //-----------------------

    private void fetachSP_ButtonData(String _where){

        // Same fetch on the Button column.
        try {
            String _query = "SELECT DISTINCT Button AS TYPE" +_where + " ORDER BY TYPE";

            buttonList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            if(!buttonList.contains(evaBrand.getButtonStr())){
                evaBrand.setButtonStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same rebuild for the Button spinner, with the same lock and re-select steps.
     */
    private void setSP_ButtonData() {

        try {
            sp_ButtonAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    buttonList);
            sp_Button.setAdapter(sp_ButtonAdapter);

            // Locked and dimmed when "0" is the only real value.
            if(buttonList.size()<=2 && buttonList.get(1).equals("0")){

                sp_Button.setEnabled(false);
                ((View) sp_Button.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_Button.setEnabled(true);
                ((View) sp_Button.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getButtonStr().length() > 0) {
                    // Keeps the current listener in l so it can be re-attached after the stored
                    // Button value is selected.
                    final AdapterView.OnItemSelectedListener l = sp_Button.getOnItemSelectedListener();
                    sp_Button.setOnItemSelectedListener(null);

                    sp_Button.post(new Runnable() {
                        public void run() {
                            // Set the selected item for your spinner
                            for (int i = 0; i < buttonList.size(); i++){
                                if(buttonList.get(i).equals(evaBrand.getButtonStr())) {
                                    sp_Button.setSelection(i);
                                    break;
                                }
                            }
                            // Now reset the listener
                            sp_Button.post(new Runnable() {
                                public void run() {
                                    sp_Button.setOnItemSelectedListener(l);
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
     * Same fetch on the LED column; brandStr is the FROM and WHERE fragment, not a brand name.
     */
    private void fetachSP_LEDData( String brandStr) {
        try {
            String query = "SELECT DISTINCT LED AS TYPE" + brandStr + " ORDER BY TYPE";
            lEDList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
            if (!lEDList.contains(evaBrand.getLEDStr())) {
                evaBrand.setLEDStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the LED spinner around lEDList.
     */
    private void setSP_LEDData() {

        try {
            sp_LEDAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    lEDList);
            sp_LED.setAdapter(sp_LEDAdapter);
            // Same lock rule for LED.
            if(lEDList.size()<=2 && lEDList.get(1).equals("0")){

                sp_LED.setEnabled(false);
                ((View) sp_LED.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_LED.setEnabled(true);
                ((View) sp_LED.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getLEDStr().length() > 0) {
                    // Detached while the stored LED value is re-selected, then restored in a later
                    // post.
                    final AdapterView.OnItemSelectedListener l = sp_LED.getOnItemSelectedListener();
                    sp_LED.setOnItemSelectedListener(null);

                    sp_LED.post(new Runnable() {
                        public void run() {
                            // Set the selected item for your spinner
                            for (int i = 0; i < lEDList.size(); i++){
                                if(lEDList.get(i).equals(evaBrand.getLEDStr())) {
                                    sp_LED.setSelection(i);
                                    break;
                                }
                            }
                            // Now reset the listener
                            sp_LED.post(new Runnable() {
                                public void run() {
                                    sp_LED.setOnItemSelectedListener(l);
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
     * Same fetch on the MIC column into MICList; an unmatched stored MIC value is cleared.
     */
    private void fetachSPMICData(String brandStr) {
        try {
            String query = "SELECT DISTINCT MIC AS TYPE" + brandStr + " ORDER BY TYPE";
            MICList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
            if (!MICList.contains(evaBrand.getMICStr())) {
                evaBrand.setMICStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the MIC spinner.
     */
    private void setSPMICData() {

        try {
            sp_MICAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    MICList);
            sp_Mic.setAdapter(sp_MICAdapter);
            // Same lock rule for MIC.
            if(MICList.size()<=2 && MICList.get(1).equals("0")){

                sp_Mic.setEnabled(false);
                ((View) sp_Mic.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_Mic.setEnabled(true);
                ((View) sp_Mic.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getMICStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_Mic.getOnItemSelectedListener();
                    sp_Mic.setOnItemSelectedListener(null);

                    sp_Mic.post(new Runnable() {
                        public void run() {
                            // Set the selected item for your spinner
                            for (int i = 0; i < MICList.size(); i++){
                                if(MICList.get(i).equals(evaBrand.getMICStr())) {
                                    sp_Mic.setSelection(i);
                                    break;
                                }
                            }
                            // Now reset the listener
                            sp_Mic.post(new Runnable() {
                                public void run() {
                                    sp_Mic.setOnItemSelectedListener(l);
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
     * Same fetch on the RAM column into RAMList.
     */
    private void fetachSPRAMData(String brandStr) {
        try {
            String query = "SELECT DISTINCT RAM AS TYPE" + brandStr + " ORDER BY TYPE";
            RAMList = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
            if (!RAMList.contains(evaBrand.getRAMStr())) {
                evaBrand.setRAMStr("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the RAM spinner.
     */
    private void setSPRAMData() {

        try {
            sp_RAMAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    RAMList);
            sp_RAM.setAdapter(sp_RAMAdapter);
            // Same lock rule for RAM.
            if(RAMList.size()<=2 && RAMList.get(1).equals("0")){

                sp_RAM.setEnabled(false);
                ((View) sp_RAM.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_RAM.setEnabled(true);
                ((View) sp_RAM.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getRAMStr().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_RAM.getOnItemSelectedListener();
                    sp_RAM.setOnItemSelectedListener(null);

                    sp_RAM.post(new Runnable() {
                        public void run() {
                            // Set the selected item for your spinner
                            for (int i = 0; i < RAMList.size(); i++){
                                if(RAMList.get(i).equals(evaBrand.getRAMStr())) {
                                    sp_RAM.setSelection(i);
                                    break;
                                }
                            }
                            // Now reset the listener
                            sp_RAM.post(new Runnable() {
                                public void run() {
                                    sp_RAM.setOnItemSelectedListener(l);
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
     * Same fetch on the RS232 column into rs232List.
     */
    private void fetachSPRS232Data(String brandStr) {
        try {
            String query = "SELECT DISTINCT RS232 AS TYPE" + brandStr + " ORDER BY TYPE";
            rs232List = dbMethods.getAssociatedColumnListFromEvaluationBoard(query);
            if (!rs232List.contains(evaBrand.getRS232Str())) {
                evaBrand.setRS232Str("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild for the RS232 spinner; like the others, it is recreated on every refresh except
     * one keyed "RS232".
     */
    private void setSPRS232Data() {

        try {
            sp_RS232Adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    rs232List);
            sp_rs232.setAdapter(sp_RS232Adapter);
            // Same lock rule for RS232.
            if(rs232List.size()<=2 && rs232List.get(1).equals("0")){

                sp_rs232.setEnabled(false);
                ((View) sp_rs232.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_rs232.setEnabled(true);
                ((View) sp_rs232.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getRS232Str().length() > 0) {
                    final AdapterView.OnItemSelectedListener l = sp_rs232.getOnItemSelectedListener();
                    sp_rs232.setOnItemSelectedListener(null);

                    sp_rs232.post(new Runnable() {
                        public void run() {
                            // Set the selected item for your spinner
                            for (int i = 0; i < rs232List.size(); i++){
                                if(rs232List.get(i).equals(evaBrand.getRS232Str())) {
                                    sp_rs232.setSelection(i);
                                    break;
                                }
                            }
                            // Now reset the listener
                            sp_rs232.post(new Runnable() {
                                public void run() {
                                    sp_rs232.setOnItemSelectedListener(l);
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
     * Shows the ROM switch for the boards matched by brandStr. It first unchecks the switch, then
     * reads the distinct ROM values. A single value locks the switch to it, both values leave it
     * free with the stored choice, and no rows lock it off.
     */
    private void setROMSwitch( String brandStr) {
        switch_evaluation_tools_rom.setChecked(false);
        String query = "SELECT DISTINCT ROM AS TYPE" + brandStr + " ORDER BY TYPE";
         ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                // Every matching board has ROM, so the switch is shown checked and locked. This
                // method writes nothing to evaBrand here, and the search needs no condition
                // because every row already qualifies.
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_rom.setChecked(true);
                    switch_evaluation_tools_rom.setEnabled(false);
                    ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
                } else {
                    // No matching board has ROM, so the stored choice is cleared to keep the
                    // search from demanding it. The switch stays unchecked from the first step and
                    // is locked.
                    evaBrand.setROM(false);
                    switch_evaluation_tools_rom.setEnabled(false);
                    ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_rom.setEnabled(true);
                ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 1.0);
                // Both values occur, so the switch is unlocked and re-shows the stored choice
                // after the uncheck at the top.
                if (evaBrand.isROM())
                    switch_evaluation_tools_rom.setChecked(true);
            }
        } else {
            // No rows match at all. The switch is cleared and locked the same way as in the
            // all-false case.
            evaBrand.setROM(false);
            switch_evaluation_tools_rom.setEnabled(false);
            ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same three-way rule as setROMSwitch, for the Memory column.
     */
    private void setMemorySwitch( String brandStr) {
        switch_evaluation_tools_memory.setChecked(false);
        String query = "SELECT DISTINCT Memory AS TYPE" + brandStr + " ORDER BY TYPE";
        ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_memory.setChecked(true);
                    switch_evaluation_tools_memory.setEnabled(false);
                    ((View) switch_evaluation_tools_memory.getParent()).setAlpha((float) 0.5);
                } else {
                    evaBrand.setMemory(false);
                    switch_evaluation_tools_memory.setEnabled(false);
                    ((View) switch_evaluation_tools_memory.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_memory.setEnabled(true);
                ((View) switch_evaluation_tools_memory.getParent()).setAlpha((float) 1.0);
                if (evaBrand.isMemory())
                    switch_evaluation_tools_memory.setChecked(true);
            }
        } else {
            evaBrand.setMemory(false);
            switch_evaluation_tools_memory.setEnabled(false);
            ((View) switch_evaluation_tools_memory.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same rule for MemCard. A single true value shows the switch checked and locked without
     * changing the stored choice.
     */
    private void setMemCardSwitch( String brandStr) {
        switch_evaluation_tools_memory_card.setChecked(false);
        String query = "SELECT DISTINCT MemCard AS TYPE" + brandStr + " ORDER BY TYPE";
        ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_memory_card.setChecked(true);
                    switch_evaluation_tools_memory_card.setEnabled(false);
                    ((View) switch_evaluation_tools_memory_card.getParent()).setAlpha((float) 0.5);
                } else {
                    evaBrand.setMemCard(false);
                    switch_evaluation_tools_memory_card.setEnabled(false);
                    ((View) switch_evaluation_tools_memory_card.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_memory_card.setEnabled(true);
                ((View) switch_evaluation_tools_memory_card.getParent()).setAlpha((float) 1.0);
                if (evaBrand.isMemCard())
                    switch_evaluation_tools_memory_card.setChecked(true);
            }
        } else {
            evaBrand.setMemCard(false);
            switch_evaluation_tools_memory_card.setEnabled(false);
            ((View) switch_evaluation_tools_memory_card.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same rule for ETH. With no matching rows, the stored Ethernet choice is cleared.
     */
    private void setETHSwitch( String brandStr) {
        switch_evaluation_tools_ethernet.setChecked(false);
        String query = "SELECT DISTINCT ETH AS TYPE" + brandStr + " ORDER BY TYPE";
        ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_ethernet.setChecked(true);
                    switch_evaluation_tools_ethernet.setEnabled(false);
                    ((View) switch_evaluation_tools_ethernet.getParent()).setAlpha((float) 0.5);
                } else {
                    evaBrand.setETH(false);
                    switch_evaluation_tools_ethernet.setEnabled(false);
                    ((View) switch_evaluation_tools_ethernet.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_ethernet.setEnabled(true);
                ((View) switch_evaluation_tools_ethernet.getParent()).setAlpha((float) 1.0);
                if (evaBrand.isETH())
                    switch_evaluation_tools_ethernet.setChecked(true);
            }
        } else {
            evaBrand.setETH(false);
            switch_evaluation_tools_ethernet.setEnabled(false);
            ((View) switch_evaluation_tools_ethernet.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same rule for RS485.
     */
    private void setRS485Switch( String brandStr) {
        switch_evaluation_tools_rs485.setChecked(false);
        String query = "SELECT DISTINCT RS485 AS TYPE" + brandStr + " ORDER BY TYPE";
        ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_rs485.setChecked(true);
                    switch_evaluation_tools_rs485.setEnabled(false);
                    ((View) switch_evaluation_tools_rs485.getParent()).setAlpha((float) 0.5);
                } else {
                    evaBrand.setRS485(false);
                    switch_evaluation_tools_rs485.setEnabled(false);
                    ((View) switch_evaluation_tools_rs485.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_rs485.setEnabled(true);
                ((View) switch_evaluation_tools_rs485.getParent()).setAlpha((float) 1.0);
                if (evaBrand.isRS485())
                    switch_evaluation_tools_rs485.setChecked(true);
            }
        } else {
            evaBrand.setRS485(false);
            switch_evaluation_tools_rs485.setEnabled(false);
            ((View) switch_evaluation_tools_rs485.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same rule for IrDA.
     */
    private void setIrDASwitch( String brandStr) {
        switch_evaluation_tools_irda.setChecked(false);
        String query = "SELECT DISTINCT IrDA AS TYPE" + brandStr + " ORDER BY TYPE";
        ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    switch_evaluation_tools_irda.setChecked(true);
                    switch_evaluation_tools_irda.setEnabled(false);
                    ((View) switch_evaluation_tools_irda.getParent()).setAlpha((float) 0.5);
                } else {
                    evaBrand.setIrDA(false);
                    switch_evaluation_tools_irda.setEnabled(false);
                    ((View) switch_evaluation_tools_irda.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_irda.setEnabled(true);
                ((View) switch_evaluation_tools_irda.getParent()).setAlpha((float) 1.0);
                if (evaBrand.isIrDA())
                    switch_evaluation_tools_irda.setChecked(true);
            }
        } else {
            evaBrand.setIrDA(false);
            switch_evaluation_tools_irda.setEnabled(false);
            ((View) switch_evaluation_tools_irda.getParent()).setAlpha((float) 0.5);
        }
    }


	// Each switch below is locked (and dimmed) when the matching boards offer only one
	// value for its column, and left free for the user when both values occur.
	private void setLineInSwitch(String qRequest) {
		// Unchecked first, so the state shown below comes only from the query result and the
		// stored choice.
		switch_evaluation_tools_line_in.setChecked(false);
		String mRequest = "SELECT DISTINCT LineIn AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> lineInList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (lineInList.size() > 0) {
			if (lineInList.size() == 1) {
				if (lineInList.get(0).booleanValue()) {
					switch_evaluation_tools_line_in.setChecked(true);
					switch_evaluation_tools_line_in.setEnabled(false);
					((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setLineIn(false);
					switch_evaluation_tools_line_in.setEnabled(false);
					((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_line_in.setEnabled(true);
				((View)switch_evaluation_tools_line_in.getParent()).setAlpha(1.0f);
				if (evaBrand.isLineIn()) {
					switch_evaluation_tools_line_in.setChecked(true);
				}
			}
		} else {
			evaBrand.setLineIn(false);
			switch_evaluation_tools_line_in.setEnabled(false);
			((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for LinOut.
	 */
	private void setLinOutSwitch(String qRequest) {
		switch_evaluation_tools_line_out.setChecked(false);
		String mRequest = "SELECT DISTINCT LinOut AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> lineOutList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (lineOutList.size() > 0) {
			if (lineOutList.size() == 1) {
				if (lineOutList.get(0).booleanValue()) {
					switch_evaluation_tools_line_out.setChecked(true);
					switch_evaluation_tools_line_out.setEnabled(false);
					((View)switch_evaluation_tools_line_out.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setLinOut(false);
					switch_evaluation_tools_line_out.setEnabled(false);
					((View)switch_evaluation_tools_line_out.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_line_out.setEnabled(true);
				((View)switch_evaluation_tools_line_out.getParent()).setAlpha(1.0f);
				if (evaBrand.isLinOut()) {
					switch_evaluation_tools_line_out.setChecked(true);
				}
			}
		} else {
			evaBrand.setLinOut(false);
			switch_evaluation_tools_line_out.setEnabled(false);
			((View)switch_evaluation_tools_line_out.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Poti.
	 */
	private void setPotiSwitch(String qRequest) {
		switch_evaluation_tools_poti.setChecked(false);
		String mRequest = "SELECT DISTINCT Poti AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> potiList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (potiList.size() > 0) {
			if (potiList.size() == 1) {
				if (potiList.get(0).booleanValue()) {
					switch_evaluation_tools_poti.setChecked(true);
					switch_evaluation_tools_poti.setEnabled(false);
					((View)switch_evaluation_tools_poti.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setPoti(false);
					switch_evaluation_tools_poti.setEnabled(false);
					((View)switch_evaluation_tools_poti.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_poti.setEnabled(true);
				((View)switch_evaluation_tools_poti.getParent()).setAlpha(1.0f);
				if (evaBrand.isPoti()) {
					switch_evaluation_tools_poti.setChecked(true);
				}
			}
		} else {
			evaBrand.setPoti(false);
			switch_evaluation_tools_poti.setEnabled(false);
			((View)switch_evaluation_tools_poti.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Joystick.
	 */
	private void setJoystickSwitch(String qRequest) {
		switch_evaluation_tools_joystick.setChecked(false);
		String mRequest = "SELECT DISTINCT Joystick AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> joystickList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (joystickList.size() > 0) {
			if (joystickList.size() == 1) {
				if (joystickList.get(0).booleanValue()) {
					switch_evaluation_tools_joystick.setChecked(true);
					switch_evaluation_tools_joystick.setEnabled(false);
					((View)switch_evaluation_tools_joystick.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setJoystick(false);
					switch_evaluation_tools_joystick.setEnabled(false);
					((View)switch_evaluation_tools_joystick.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_joystick.setEnabled(true);
				((View)switch_evaluation_tools_joystick.getParent()).setAlpha(1.0f);
				if (evaBrand.isJoystick()) {
					switch_evaluation_tools_joystick.setChecked(true);
				}
			}
		} else {
			evaBrand.setJoystick(false);
			switch_evaluation_tools_joystick.setEnabled(false);
			((View)switch_evaluation_tools_joystick.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Touch.
	 */
	private void setTouchSwitch(String qRequest) {
		switch_evaluation_tools_touch.setChecked(false);
		String mRequest = "SELECT DISTINCT Touch AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> touchList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (touchList.size() > 0) {
			if (touchList.size() == 1) {
				if (touchList.get(0).booleanValue()) {
					switch_evaluation_tools_touch.setChecked(true);
					switch_evaluation_tools_touch.setEnabled(false);
					((View)switch_evaluation_tools_touch.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setTouch(false);
					switch_evaluation_tools_touch.setEnabled(false);
					((View)switch_evaluation_tools_touch.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_touch.setEnabled(true);
				((View)switch_evaluation_tools_touch.getParent()).setAlpha(1.0f);
				if (evaBrand.isTouch()) {
					switch_evaluation_tools_touch.setChecked(true);
				}
			}
		} else {
			evaBrand.setTouch(false);
			switch_evaluation_tools_touch.setEnabled(false);
			((View)switch_evaluation_tools_touch.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for the Acceletometer column.
	 */
	private void setAcceletometerSwitch(String qRequest) {
		switch_evaluation_tools_accelerometer.setChecked(false);
		String mRequest = "SELECT DISTINCT Acceletometer AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> accelerometerList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (accelerometerList.size() > 0) {
			if (accelerometerList.size() == 1) {
				if (accelerometerList.get(0).booleanValue()) {
					switch_evaluation_tools_accelerometer.setChecked(true);
					switch_evaluation_tools_accelerometer.setEnabled(false);
					((View)switch_evaluation_tools_accelerometer.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setAcceletometer(false);
					switch_evaluation_tools_accelerometer.setEnabled(false);
					((View)switch_evaluation_tools_accelerometer.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_accelerometer.setEnabled(true);
				((View)switch_evaluation_tools_accelerometer.getParent()).setAlpha(1.0f);
				if (evaBrand.isAcceletometer()) {
					switch_evaluation_tools_accelerometer.setChecked(true);
				}
			}
		} else {
			evaBrand.setAcceletometer(false);
			switch_evaluation_tools_accelerometer.setEnabled(false);
			((View)switch_evaluation_tools_accelerometer.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Gyro, shown on the gyrometer switch.
	 */
	private void setGyroSwitch(String qRequest) {
		switch_evaluation_tools_gyrometer.setChecked(false);
		String mRequest = "SELECT DISTINCT Gyro AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> gyrometerList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (gyrometerList.size() > 0) {
			if (gyrometerList.size() == 1) {
				if (gyrometerList.get(0).booleanValue()) {
					switch_evaluation_tools_gyrometer.setChecked(true);
					switch_evaluation_tools_gyrometer.setEnabled(false);
					((View)switch_evaluation_tools_gyrometer.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setGyro(false);
					switch_evaluation_tools_gyrometer.setEnabled(false);
					((View)switch_evaluation_tools_gyrometer.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_gyrometer.setEnabled(true);
				((View)switch_evaluation_tools_gyrometer.getParent()).setAlpha(1.0f);
				if (evaBrand.isGyro()) {
					switch_evaluation_tools_gyrometer.setChecked(true);
				}
			}
		} else {
			evaBrand.setGyro(false);
			switch_evaluation_tools_gyrometer.setEnabled(false);
			((View)switch_evaluation_tools_gyrometer.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Compass.
	 */
	private void setCompassSwitch(String qRequest) {
		switch_evaluation_tools_compass.setChecked(false);
		String mRequest = "SELECT DISTINCT Compass AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> compassList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (compassList.size() > 0) {
			if (compassList.size() == 1) {
				if (compassList.get(0).booleanValue()) {
					switch_evaluation_tools_compass.setChecked(true);
					switch_evaluation_tools_compass.setEnabled(false);
					((View)switch_evaluation_tools_compass.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setCompass(false);
					switch_evaluation_tools_compass.setEnabled(false);
					((View)switch_evaluation_tools_compass.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_compass.setEnabled(true);
				((View)switch_evaluation_tools_compass.getParent()).setAlpha(1.0f);
				if (evaBrand.isCompass()) {
					switch_evaluation_tools_compass.setChecked(true);
				}
			}
		} else {
			evaBrand.setCompass(false);
			switch_evaluation_tools_compass.setEnabled(false);
			((View)switch_evaluation_tools_compass.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for TempSens, shown on the temperature sensor switch.
	 */
	private void setTempSensSwitch(String qRequest) {
		switch_evaluation_tools_temperature_sensor.setChecked(false);
		String mRequest = "SELECT DISTINCT TempSens AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> tempSensList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (tempSensList.size() > 0) {
			if (tempSensList.size() == 1) {
				if (tempSensList.get(0).booleanValue()) {
					switch_evaluation_tools_temperature_sensor.setChecked(true);
					switch_evaluation_tools_temperature_sensor.setEnabled(false);
					((View)switch_evaluation_tools_temperature_sensor.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setTempSens(false);
					switch_evaluation_tools_temperature_sensor.setEnabled(false);
					((View)switch_evaluation_tools_temperature_sensor.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_temperature_sensor.setEnabled(true);
				((View)switch_evaluation_tools_temperature_sensor.getParent()).setAlpha(1.0f);
				if (evaBrand.isTempSens()) {
					switch_evaluation_tools_temperature_sensor.setChecked(true);
				}
			}
		} else {
			evaBrand.setTempSens(false);
			switch_evaluation_tools_temperature_sensor.setEnabled(false);
			((View)switch_evaluation_tools_temperature_sensor.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for PressSens, shown on the pressure sensor switch.
	 */
	private void setPressSensSwitch(String qRequest) {
		switch_evaluation_tools_pressure_sensor.setChecked(false);
		String mRequest = "SELECT DISTINCT PressSens AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> pressSensList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (pressSensList.size() > 0) {
			if (pressSensList.size() == 1) {
				if (pressSensList.get(0).booleanValue()) {
					switch_evaluation_tools_pressure_sensor.setChecked(true);
					switch_evaluation_tools_pressure_sensor.setEnabled(false);
					((View)switch_evaluation_tools_pressure_sensor.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setPressSens(false);
					switch_evaluation_tools_pressure_sensor.setEnabled(false);
					((View)switch_evaluation_tools_pressure_sensor.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_pressure_sensor.setEnabled(true);
				((View)switch_evaluation_tools_pressure_sensor.getParent()).setAlpha(1.0f);
				if (evaBrand.isPressSens()) {
					switch_evaluation_tools_pressure_sensor.setChecked(true);
				}
			}
		} else {
			evaBrand.setPressSens(false);
			switch_evaluation_tools_pressure_sensor.setEnabled(false);
			((View)switch_evaluation_tools_pressure_sensor.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for LightSens, shown on the light sensor switch.
	 */
	private void setLightSensSwitch(String qRequest) {
		switch_evaluation_tools_light_sensor.setChecked(false);
		String mRequest = "SELECT DISTINCT LightSens AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> lightSensList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (lightSensList.size() > 0) {
			if (lightSensList.size() == 1) {
				if (lightSensList.get(0).booleanValue()) {
					switch_evaluation_tools_light_sensor.setChecked(true);
					switch_evaluation_tools_light_sensor.setEnabled(false);
					((View)switch_evaluation_tools_light_sensor.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setLightSens(false);
					switch_evaluation_tools_light_sensor.setEnabled(false);
					((View)switch_evaluation_tools_light_sensor.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_light_sensor.setEnabled(true);
				((View)switch_evaluation_tools_light_sensor.getParent()).setAlpha(1.0f);
				if (evaBrand.isLightSens()) {
					switch_evaluation_tools_light_sensor.setChecked(true);
				}
			}
		} else {
			evaBrand.setLightSens(false);
			switch_evaluation_tools_light_sensor.setEnabled(false);
			((View)switch_evaluation_tools_light_sensor.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Camera.
	 */
	private void setCameraSwitch(String qRequest) {
		switch_evaluation_tools_camera.setChecked(false);
		String mRequest = "SELECT DISTINCT Camera AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> cameraList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (cameraList.size() > 0) {
			if (cameraList.size() == 1) {
				if (cameraList.get(0).booleanValue()) {
					switch_evaluation_tools_camera.setChecked(true);
					switch_evaluation_tools_camera.setEnabled(false);
					((View)switch_evaluation_tools_camera.getParent()).setAlpha(0.5f);
				} else {
					evaBrand.setCamera(false);
					switch_evaluation_tools_camera.setEnabled(false);
					((View)switch_evaluation_tools_camera.getParent()).setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_camera.setEnabled(true);
				((View)switch_evaluation_tools_camera.getParent()).setAlpha(1.0f);
				if (evaBrand.isCamera()) {
					switch_evaluation_tools_camera.setChecked(true);
				}
			}
		} else {
			evaBrand.setCamera(false);
			switch_evaluation_tools_camera.setEnabled(false);
			((View)switch_evaluation_tools_camera.getParent()).setAlpha(0.5f);
		}
	}


	/**
	 * Switch-state helpers for LCD, GLCD and speaker, the SQL query builders for the
	 * evaluation board search and filters, and the price-range loader.
	 */
	
	private void setLCDSwitch(String mainQuery) {

		// Same rule for LCD. The query is the column, the fragment mainQuery and " ORDER BY TYPE".
		switch_evaluation_tools_lcd.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT LCD AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_lcd.setChecked(true);
					switch_evaluation_tools_lcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_lcd.getParent();
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setLCD(false);
					switch_evaluation_tools_lcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_lcd.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_lcd.setEnabled(true);
				View parent = (View) switch_evaluation_tools_lcd.getParent();
				parent.setAlpha(1f);
				if (evaBrand.isLCD()) {
					switch_evaluation_tools_lcd.setChecked(true);
				}
			}
		} else {
			evaBrand.setLCD(false);
			switch_evaluation_tools_lcd.setEnabled(false);
			View parent = (View) switch_evaluation_tools_lcd.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for GLCD.
	 */
	private void setGLCDSwitch(String mainQuery) {

		switch_evaluation_tools_glcd.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT GLCD AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_glcd.setChecked(true);
					switch_evaluation_tools_glcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_glcd.getParent();
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setGLCD(false);
					switch_evaluation_tools_glcd.setEnabled(false);
					View parent = (View) switch_evaluation_tools_glcd.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_glcd.setEnabled(true);
				View parent = (View) switch_evaluation_tools_glcd.getParent();
				parent.setAlpha(1f);
				if (evaBrand.isGLCD()) {
					switch_evaluation_tools_glcd.setChecked(true);
				}
			}
		} else {
			evaBrand.setGLCD(false);
			switch_evaluation_tools_glcd.setEnabled(false);
			View parent = (View) switch_evaluation_tools_glcd.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Same rule for Speaker, the last switch that finishDisplay and the refresh set up.
	 */
	private void setSpeakerSwitch(String mainQuery) {

		switch_evaluation_tools_speaker.setChecked(false);
		String subQuery = " ORDER BY TYPE";
		String query = "SELECT DISTINCT Speaker AS TYPE" + mainQuery + subQuery;
		ArrayList<Boolean> _boolList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);

		if (_boolList.size() > 0) {
			if (_boolList.size() == 1) {
				if (_boolList.get(0) == true) {
					switch_evaluation_tools_speaker.setChecked(true);
					switch_evaluation_tools_speaker.setEnabled(false);
					View parent = (View) switch_evaluation_tools_speaker.getParent();
					parent.setAlpha(0.5f);
				} else {
					evaBrand.setSpeaker(false);
					switch_evaluation_tools_speaker.setEnabled(false);
					View parent = (View) switch_evaluation_tools_speaker.getParent();
					parent.setAlpha(0.5f);
				}
			} else {
				switch_evaluation_tools_speaker.setEnabled(true);
				View parent = (View) switch_evaluation_tools_speaker.getParent();
				parent.setAlpha(1f);
				if (evaBrand.isSpeaker()) {
					switch_evaluation_tools_speaker.setChecked(true);
				}
			}
		} else {
			evaBrand.setSpeaker(false);
			switch_evaluation_tools_speaker.setEnabled(false);
			View parent = (View) switch_evaluation_tools_speaker.getParent();
			parent.setAlpha(0.5f);
		}
	}

	/**
	 * Builds the board query from every current choice, replaces resultMCUList with its rows,
	 * updates the count and the summaries, then reopens the switch gate. A failure is printed,
	 * leaving the list cleared and flag unchanged.
	 */
	private void getSearchedResults() {
		try {
			resultMCUList.clear();
			// RPN NOT LIKE '' excludes rows without a part number. Every later condition is
			// appended with AND.
			String mainQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE RPN NOT LIKE ''";

			// Checked series become an IN list of quoted names; for example [A, B] gives serie IN
			// ('A','B'). This branch rewrites the whole string, which equals appending because
			// nothing has been added yet.
			if (evaBrand.getCheckedSeries().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedSeries().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedSeries().get(i) + "'";
					}
				}
				mainQuery = "SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard WHERE RPN NOT LIKE '' AND serie IN ("
						+ _namesWithComma + ")";
			}

			// Tool-type codes are quoted in the same way; for example [0, 2] gives type IN
			// ('0','2').
			if (evaBrand.getCheckedToolType().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedToolType().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedToolType().get(i) + "'";
					}
				}
				mainQuery = mainQuery + " AND type IN (" + _namesWithComma + ")";
			}
			// Checked vendors become a Vendor IN list of quoted names, appended after the series
			// and type conditions.
			if (evaBrand.getCheckedProvider().size() > 0) {
				String _namesWithComma = "";
				for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
					if (i == 0) {
						_namesWithComma = "'" + evaBrand.getCheckedProvider().get(i) + "'";
					} else {
						_namesWithComma = _namesWithComma + "," + "'" + evaBrand.getCheckedProvider().get(i) + "'";
					}
				}
				mainQuery = mainQuery + " AND Vendor IN (" + _namesWithComma + ")";
			}

			// A set bound adds a quoted comparison; for example a min of 10.0 gives price >=
			// '10.0'. A bound of -9999 adds nothing.
			if (evaBrand.getCurrentMinPrice() != -9999) {
				mainQuery = mainQuery + " AND price >= " + "'" + evaBrand.getCurrentMinPrice() + "'";
			}
			if (evaBrand.getCurrentMaxPrice() != -9999) {
				mainQuery = mainQuery + " AND price <= " + "'" + evaBrand.getCurrentMaxPrice() + "'";
			}

			// A chosen spinner value keeps rows whose column compares at least equal to it; for
			// example AIO "4" gives AIO >= '4'. An empty value adds nothing.
			if (evaBrand.getAIOStr().length() > 0) {
				mainQuery = mainQuery + " AND AIO >= " + "'" + evaBrand.getAIOStr() + "'";
			}

			if (evaBrand.getDIOStr().length() > 0) {
				mainQuery = mainQuery + " AND DIO >= " + "'" + evaBrand.getDIOStr() + "'";
			}

			if (evaBrand.getUSBStr().length() > 0) {
				mainQuery = mainQuery + " AND USB >= " + "'" + evaBrand.getUSBStr() + "'";
			}

			if (evaBrand.getCANStr().length() > 0) {
				mainQuery = mainQuery + " AND CAN >= " + "'" + evaBrand.getCANStr() + "'";
			}

			if (evaBrand.getButtonStr().length() > 0) {
				mainQuery = mainQuery + " AND Button >= " + "'" + evaBrand.getButtonStr() + "'";
			}

			if (evaBrand.getLEDStr().length() > 0) {
				mainQuery = mainQuery + " AND LED >= " + "'" + evaBrand.getLEDStr() + "'";
			}
			if (evaBrand.getMICStr().length() > 0) {
				mainQuery = mainQuery + " AND MIC >= " + "'" + evaBrand.getMICStr() + "'";
			}

			if (evaBrand.getRAMStr().length() > 0) {
				mainQuery = mainQuery + " AND RAM >= " + "'" + evaBrand.getRAMStr() + "'";
			}

			if (evaBrand.getRS232Str().length() > 0) {
				mainQuery = mainQuery + " AND RS232 >= " + "'" + evaBrand.getRS232Str() + "'";
			}

			// A switch adds its condition only when it is on, so off means any value passes.
			if (evaBrand.isROM()) {
				mainQuery = mainQuery + " AND ROM LIKE 'true'";
			}

			if (evaBrand.isMemory()) {
				mainQuery = mainQuery + " AND Memory LIKE 'true'";
			}
			if (evaBrand.isMemCard()) {
				mainQuery = mainQuery + " AND MemCard LIKE 'true'";
			}
			if (evaBrand.isETH()) {
				mainQuery = mainQuery + " AND ETH LIKE 'true'";
			}
			if (evaBrand.isRS485()) {
				mainQuery = mainQuery + " AND RS485 LIKE 'true'";
			}
			if (evaBrand.isIrDA()) {
				mainQuery = mainQuery + " AND IrDA LIKE 'true'";
			}

			if (evaBrand.isLineIn()) {
				mainQuery = mainQuery + " AND LineIn LIKE 'true'";
			}
			if (evaBrand.isLinOut()) {
				mainQuery = mainQuery + " AND LinOut LIKE 'true'";
			}

			if (evaBrand.isPoti()) {
				mainQuery = mainQuery + " AND Poti LIKE 'true'";
			}

			if (evaBrand.isJoystick()) {
				mainQuery = mainQuery + " AND Joystick LIKE 'true'";
			}

			if (evaBrand.isTouch()) {
				mainQuery = mainQuery + " AND Touch LIKE 'true'";
			}
			if (evaBrand.isAcceletometer()) {
				mainQuery = mainQuery + " AND Acceletometer LIKE 'true'";
			}

			if (evaBrand.isGyro()) {
				mainQuery = mainQuery + " AND Gyro LIKE 'true'";
			}
			if (evaBrand.isCompass()) {
				mainQuery = mainQuery + " AND Compass LIKE 'true'";
			}

			if (evaBrand.isTempSens()) {
				mainQuery = mainQuery + " AND TempSens LIKE 'true'";
			}

			if (evaBrand.isPressSens()) {
				mainQuery = mainQuery + " AND PressSens LIKE 'true'";
			}
			if (evaBrand.isLightSens()) {
				mainQuery = mainQuery + " AND LightSens LIKE 'true'";
			}

			if (evaBrand.isCamera()) {
				mainQuery = mainQuery + " AND Camera LIKE 'true'";
			}

			if (evaBrand.isLCD()) {
				mainQuery = mainQuery + " AND LCD LIKE 'true'";
			}
			if (evaBrand.isGLCD()) {
				mainQuery = mainQuery + " AND GLCD LIKE 'true'";
			}
			if (evaBrand.isSpeaker()) {
				mainQuery = mainQuery + " AND Speaker LIKE 'true'";
			}

			// Rows come back sorted by montedDevice, and that order is handed to the host through
			// the application object.
			mainQuery = mainQuery + " ORDER BY montedDevice";
			resultMCUList = dbMethods.getSearchedEvaluationBoardList(mainQuery);
 			setResult(resultMCUList.size());
			updateHeaderSeelcedFildsTexts();
			// Reopened only after the widgets and the summaries match the new result.
			flag = true;

		} catch (Exception e) {
 			e.printStackTrace();
		}

	}

	/**
	 * The same quoted, comma-separated series list as the IN clause in getSearchedResults, or
	 * empty when nothing is checked. getFilterSubQueryOmitTheSelectedField uses it to build the
	 * option queries.
	 */
	private String getChoosenSerieDataAsAppendQuery() {
		String _serieData = "";
 		if (evaBrand.getCheckedSeries().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedSeries().size(); i++) {
				if (i == 0) {
					_serieData = "'" + evaBrand.getCheckedSeries().get(i) + "'";
				} else {
					_serieData = _serieData + "," + "'" + evaBrand.getCheckedSeries().get(i) + "'";
				}
			}
		}
		return _serieData;
	}

	/**
	 * The same quoted list built from the checked vendors; an empty string means no vendor
	 * condition.
	 */
	private String getChoosenProviderDataAsAppendQuery() {
		String _providerData = "";
		
		if (evaBrand.getCheckedProvider().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedProvider().size(); i++) {
				if (i == 0) {
					_providerData = "'" + evaBrand.getCheckedProvider().get(i) + "'";
				} else {
					_providerData = _providerData + "," + "'" + evaBrand.getCheckedProvider().get(i) + "'";
				}
			}
		}
		return _providerData;
	}

	/**
	 * The same quoted list built from the checked tool-type codes; an empty string means no type
	 * condition.
	 */
	private String getChoosenToolTyperDataAsAppendQuery() {
		String _toolTypeData = "";
 		if (evaBrand.getCheckedToolType().size() > 0) {
 			for (int i = 0; i < evaBrand.getCheckedToolType().size(); i++) {
				if (i == 0) {
					_toolTypeData = "'" + evaBrand.getCheckedToolType().get(i) + "'";
				} else {
					_toolTypeData = _toolTypeData + "," + "'" + evaBrand.getCheckedToolType().get(i) + "'";
				}
			}
		}
		return _toolTypeData;
	}

	/**
	 * Loads the distinct prices under mainQuery as doubles in ascending order. setPriceSeekBar
	 * relies on that order for its end values and ticks.
	 */
	private void getPriceData(String mainQuery) {
		try {
 			String subQuery = " ORDER BY value";
			String query = "SELECT DISTINCT price as value" + mainQuery + subQuery;
 			_priceRangeList = dbMethods.getRangeValueAsDoubleDataFromMUCOfSelectedColumn(query);

 		} catch (Exception e) {
 			e.printStackTrace();
		}
	}

	/**
	 * Builds the FROM and WHERE tail used by every option query, from all current choices except
	 * the one named. That filter's options then show what the other choices still allow. Example:
	 * AIO "2" stored and ETH on, for "AIO", gives FROM evaluationBoard WHERE RPN NOT LIKE '' AND
	 * ETH LIKE 'true'. A name matching no key omits nothing.
	 */
	private String getFilterSubQueryOmitTheSelectedField(String selectedFilterField) {

		String _selectedSerieData = getChoosenSerieDataAsAppendQuery();
		String _selectedProviderData = getChoosenProviderDataAsAppendQuery();
		String _selectedToolTypeData = getChoosenToolTyperDataAsAppendQuery();
 		Log.d("_toolTypeData", "" + _selectedToolTypeData);

		// Starts with a space, so it can stand in for " FROM evaluationBoard " in every fetch and
		// switch builder.
		String subQueryAppend = " FROM evaluationBoard WHERE RPN NOT LIKE ''";
		
		// Series comes first and rewrites the base string, which equals appending to it.
		if (!selectedFilterField.equals("serie")) {
			if (_selectedSerieData.length() > 0) {
				subQueryAppend = " FROM evaluationBoard WHERE RPN NOT LIKE ''" + " AND serie IN (" + _selectedSerieData + ")";
			}
		}
		if (!selectedFilterField.equals("toolType")) {
			if (_selectedToolTypeData.length() > 0) {
				subQueryAppend = subQueryAppend + " AND type IN (" + _selectedToolTypeData + ")";
			}
		}
		if (!selectedFilterField.equals("Provider")) {
			if (_selectedProviderData.length() > 0) {
				subQueryAppend = subQueryAppend + " AND Vendor IN (" + _selectedProviderData + ")";
			}

		}

		// Both price bounds are left out together when "price" is named, so the bar lists every
		// price the other choices allow.
		if (!selectedFilterField.equals("price")) {
			if (evaBrand.getCurrentMinPrice() != -9999) {
				subQueryAppend = subQueryAppend + " AND price >= " + "'" + evaBrand.getCurrentMinPrice() + "'";
			}
			if (evaBrand.getCurrentMaxPrice() != -9999) {
				subQueryAppend = subQueryAppend + " AND price <= " + "'" + evaBrand.getCurrentMaxPrice() + "'";
			}
		}

		if (!selectedFilterField.equals("AIO")) {
			if (evaBrand.getAIOStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND AIO >= " + "'" + evaBrand.getAIOStr() + "'";
			}
		}

		if (!selectedFilterField.equals("DIO")) {
			if (evaBrand.getDIOStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND DIO >= " + "'" + evaBrand.getDIOStr() + "'";
			}
		}

		if (!selectedFilterField.equals("USB")) {
			if (evaBrand.getUSBStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND USB >= " + "'" + evaBrand.getUSBStr() + "'";
			}
		}

		if (!selectedFilterField.equals("CAN")) {
			if (evaBrand.getCANStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND CAN >= " + "'" + evaBrand.getCANStr() + "'";
			}
		}

		if (!selectedFilterField.equals("Button")) {
			if (evaBrand.getButtonStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND Button >= " + "'" + evaBrand.getButtonStr() + "'";
			}
		}

		if (!selectedFilterField.equals("LED")) {
			if (evaBrand.getLEDStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND LED >= " + "'" + evaBrand.getLEDStr() + "'";
			}
		}
		if (!selectedFilterField.equals("MIC")) {
			if (evaBrand.getMICStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND MIC >= " + "'" + evaBrand.getMICStr() + "'";
			}
		}
		if (!selectedFilterField.equals("RAM")) {
			if (evaBrand.getRAMStr().length() > 0) {
				subQueryAppend = subQueryAppend + " AND RAM >= " + "'" + evaBrand.getRAMStr() + "'";
			}
		}
		if (!selectedFilterField.equals("RS232")) {
			if (evaBrand.getRS232Str().length() > 0) {
				subQueryAppend = subQueryAppend + " AND RS232 >= " + "'" + evaBrand.getRS232Str() + "'";
			}
		}
		// Each switch key leaves out only its own condition. A switch that is on therefore still
		// sees both values in its own query and stays free to be turned off.
		if (!selectedFilterField.equals("ROM")) {
			if (evaBrand.isROM()) {
				subQueryAppend = subQueryAppend + " AND ROM LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("Memory")) {
			if (evaBrand.isMemory()) {
				subQueryAppend = subQueryAppend + " AND Memory LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("MemCard")) {
			if (evaBrand.isMemCard()) {
				subQueryAppend = subQueryAppend + " AND MemCard LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("ETH")) {
			if (evaBrand.isETH()) {
				subQueryAppend = subQueryAppend + " AND ETH LIKE 'true'";
			}

		}
		if (!selectedFilterField.equals("RS485")) {
			if (evaBrand.isRS485()) {
				subQueryAppend = subQueryAppend + " AND RS485 LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("IrDA")) {
			if (evaBrand.isIrDA()) {
				subQueryAppend = subQueryAppend + " AND IrDA LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("LineIn")) {
			if (evaBrand.isLineIn()) {
				subQueryAppend = subQueryAppend + " AND LineIn LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("LinOut")) {
			if (evaBrand.isLinOut()) {
				subQueryAppend = subQueryAppend + " AND LinOut LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Poti")) {
			if (evaBrand.isPoti()) {
				subQueryAppend = subQueryAppend + " AND Poti LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Joystick")) {
			if (evaBrand.isJoystick()) {
				subQueryAppend = subQueryAppend + " AND Joystick LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Touch")) {
			if (evaBrand.isTouch()) {
				subQueryAppend = subQueryAppend + " AND Touch LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Acceletometer")) {
			if (evaBrand.isAcceletometer()) {
				subQueryAppend = subQueryAppend + " AND Acceletometer LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Gyro")) {
			if (evaBrand.isGyro()) {
				subQueryAppend = subQueryAppend + " AND Gyro LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("Compass")) {
			if (evaBrand.isCompass()) {
				subQueryAppend = subQueryAppend + " AND Compass LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("TempSens")) {
			if (evaBrand.isTempSens()) {
				subQueryAppend = subQueryAppend + " AND TempSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("PressSens")) {
			if (evaBrand.isPressSens()) {
				subQueryAppend = subQueryAppend + " AND PressSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("LightSens")) {
			if (evaBrand.isLightSens()) {
				subQueryAppend = subQueryAppend + " AND LightSens LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Camera")) {
			if (evaBrand.isCamera()) {
				subQueryAppend = subQueryAppend + " AND Camera LIKE 'true'";
			}
		}
		if (!selectedFilterField.equals("LCD")) {
			if (evaBrand.isLCD()) {
				subQueryAppend = subQueryAppend + " AND LCD LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("GLCD")) {
			if (evaBrand.isGLCD()) {
				subQueryAppend = subQueryAppend + " AND GLCD LIKE 'true'";
			}
		}

		if (!selectedFilterField.equals("Speaker")) {
			if (evaBrand.isSpeaker()) {
				subQueryAppend = subQueryAppend + " AND Speaker LIKE 'true'";
			}
		}

		return subQueryAppend;
	}

	/**
	 * Clears flag before the other filters are recomputed against the new series choice. Only a
	 * completed search or the end of the initial load sets it back to true.
	 */
	private void updateFieldsWhenSerieIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("serie");
 	}

	/**
	 * Key "toolType" keeps the tool-type checklist as it is while every other filter is
	 * recomputed.
	 */
	private void updateFieldsWhenToolTypeIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("toolType");
 	}

	/**
	 * Key "Provider" keeps the vendor checklist as it is while every other filter is recomputed.
	 */
	private void updateFieldsWhenProviderIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Provider");
 	}



	/******************************************/
	/***************** SPINNER **********************/
	/******************************************/
	private void updateFieldsWhenAIOIsSeelcted() {
		// Key "AIO" keeps the AIO spinner and its stored value. Every other list, checklist, the
		// price bar and all switches are recomputed without that spinner's own condition.
		flag = false;
		updateAllfiledsExceptSelectedFiled("AIO");
	}

	private void updateFieldsWhenDIOIsSeelcted() {
		// Key "DIO" keeps the DIO spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("DIO");
	}

	private void updateFieldsWhenUSBIsSeelcted() {
		// Key "USB" keeps the USB spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("USB");
	}

	private void updateFieldsWhenCANIsSeelcted() {
		// Key "CAN" keeps the CAN spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("CAN");
	}

	private void updateFieldsWhenButtonIsSeelcted() {
		// Key "Button" keeps the Button spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("Button");
	}

	private void updateFieldsWhenLEDIsSeelcted() {
		// Key "LED" keeps the LED spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("LED");
	}

	private void updateFieldsWhenRAMIsSeelcted() {
		// Key "RAM" keeps the RAM spinner as it is during the refresh.
		flag = false;
		updateAllfiledsExceptSelectedFiled("RAM");
	}

	/******************************************/
	/***************** SWITCHES **********************/
	/******************************************/

	private void updateFieldsWhenROMIsSeelcted() {
		flag = false;
		// Key "ROM" skips setROMSwitch, whose first step would otherwise uncheck the switch the
		// user just turned on.
		updateAllfiledsExceptSelectedFiled("ROM");
	}

	private void updateFieldsWhenMemoryIsSeelcted() {
		flag = false;
		// Key "Memory" skips setMemorySwitch for the same reason.
		updateAllfiledsExceptSelectedFiled("Memory");
	}

	private void updateFieldsWhenMemCardIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("MemCard");
	}

	private void updateFieldsWhenETHIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("ETH");
	}

	private void updateFieldsWhenRS232IsSeelcted() {
		flag = false;
		// Called from the RS232 spinner listener. "RS232" matches the RS232 branches in both the
		// query builder and the refresh.
		updateAllfiledsExceptSelectedFiled("RS232");
	}

	private void updateFieldsWhenRS485IsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("RS485");
	}

	private void updateFieldsWhenIrDAIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("IrDA");
	}

	private void updateFieldsWhenLineInIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("LineIn");
	}

	private void updateFieldsWhenLinOutIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("LinOut");
	}

	private void updateFieldsWhenMICIsSeelcted() {
		flag = false;
		// Called from the MIC spinner listener, although it sits among the switch helpers.
		updateAllfiledsExceptSelectedFiled("MIC");
	}

	private void updateFieldsWhenPotiIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Poti");
	}

	private void updateFieldsWhenJoystickIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Joystick");
	}

	private void updateFieldsWhenTouchIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Touch");
	}

	private void updateFieldsWhenAcceletometerIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Acceletometer");
	}

	private void updateFieldsWhenGyroIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Gyro");
	}

	private void updateFieldsWhenCompassIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Compass");
	}

	private void updateFieldsWhenTempSensIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("TempSens");
	}

	private void updateFieldsWhenPressSensIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("PressSens");
	}

	private void updateFieldsWhenLightSensIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("LightSens");
	}

	private void updateFieldsWhenCameraIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Camera");
	}

	private void updateFieldsWhenLCDIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("LCD");
	}

	private void updateFieldsWhenGLCDIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("GLCD");
	}

	private void updateFieldsWhenSpeakerIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Speaker");
	}

	private void updateFieldsWhenPriceIsSeelcted() {
		flag = false;
		// Key "price" neither re-fetches the price list nor rebuilds the bar, so the thumbs stay
		// where the user released them.
		updateAllfiledsExceptSelectedFiled("price");
	}

	/**
	 * Refreshes every filter except the named one in two passes. First all lists are re-fetched,
	 * each under the other choices, then the widgets are rebuilt and the switches re-queried.
	 * Every fetch comes before any rebuild because a fetch can clear a stored choice that later
	 * queries and views read.
	 */
	private void updateAllfiledsExceptSelectedFiled(String selectedField){

		try{

			// Each list is fetched with its own key omitted, so it shows every value still
			// reachable under the other choices.
			if(!selectedField.equals("serie"))
				getSerieData(getFilterSubQueryOmitTheSelectedField("serie"));

			if(!selectedField.equals("toolType"))
				getToolTypeData(getFilterSubQueryOmitTheSelectedField("toolType"));

			if(!selectedField.equals("Provider"))
				getProviderData(getFilterSubQueryOmitTheSelectedField("Provider"));


			if(!selectedField.equals("price"))
				getPriceData(getFilterSubQueryOmitTheSelectedField("price"));


			if(!selectedField.equals("AIO"))
				fetachSP_AIOData(getFilterSubQueryOmitTheSelectedField("AIO"));

			if(!selectedField.equals("DIO"))
				fetachSP_DIOData(getFilterSubQueryOmitTheSelectedField("DIO"));

			if(!selectedField.equals("USB"))
				fetachSP_USBData(getFilterSubQueryOmitTheSelectedField("USB"));

			if(!selectedField.equals("CAN"))
				fetachSP_CANData(getFilterSubQueryOmitTheSelectedField("CAN"));

			if(!selectedField.equals("Button"))
				fetachSP_ButtonData(getFilterSubQueryOmitTheSelectedField("Button"));

			if(!selectedField.equals("LED"))
				fetachSP_LEDData(getFilterSubQueryOmitTheSelectedField("LED"));

			if(!selectedField.equals("MIC"))
				fetachSPMICData(getFilterSubQueryOmitTheSelectedField("MIC"));

			if(!selectedField.equals("RAM"))
				fetachSPRAMData(getFilterSubQueryOmitTheSelectedField("RAM"));

			if(!selectedField.equals("RS232"))
				fetachSPRS232Data(getFilterSubQueryOmitTheSelectedField("RS232"));

		}
		catch (Exception e) {
			// A failure marks err, but the rebuild below still runs, from whichever lists were
			// already replaced.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}


		// The views are rebuilt only after every fetch, so each one reads lists that already
		// reflect all pruned choices.
		if(!selectedField.equals("serie"))
			setSerieViews();

		if(!selectedField.equals("toolType"))
			setToolTypeViews();

		if(!selectedField.equals("Provider"))
			setProviderViews();

		if(!selectedField.equals("price"))
			setPriceSeekBar();

		if(!selectedField.equals("AIO"))
			setSP_AIOData();
		if(!selectedField.equals("DIO"))
			setSP_DIOData();
		if(!selectedField.equals("USB"))
			setSP_USBData();
		if(!selectedField.equals("CAN"))
			setSP_CANData();
		if(!selectedField.equals("Button"))
			setSP_ButtonData();
		if(!selectedField.equals("LED"))
			setSP_LEDData();
		if(!selectedField.equals("MIC"))
			setSPMICData();
		if(!selectedField.equals("RAM"))
			setSPRAMData();
		if(!selectedField.equals("RS232"))
			setSPRS232Data();

		/**
		 * Setting Switches on UI
		 */
		if(!selectedField.equals("ROM"))
			setROMSwitch(getFilterSubQueryOmitTheSelectedField("ROM"));
		// Each switch query is built just before its setter runs. A switch that clears its stored
		// value, such as ROM with no matching board left, has therefore already dropped that
		// condition from the queries of the switches after it.
		if(!selectedField.equals("Memory"))
			setMemorySwitch(getFilterSubQueryOmitTheSelectedField("Memory"));
		if(!selectedField.equals("MemCard"))
			setMemCardSwitch(getFilterSubQueryOmitTheSelectedField("MemCard"));
		if(!selectedField.equals("ETH"))
			setETHSwitch(getFilterSubQueryOmitTheSelectedField("ETH"));
		if(!selectedField.equals("RS485"))
			setRS485Switch(getFilterSubQueryOmitTheSelectedField("RS485"));
		if(!selectedField.equals("IrDA"))
			setIrDASwitch(getFilterSubQueryOmitTheSelectedField("IrDA"));
		if(!selectedField.equals("LineIn"))
			setLineInSwitch(getFilterSubQueryOmitTheSelectedField("LineIn"));
		if(!selectedField.equals("LinOut"))
			setLinOutSwitch(getFilterSubQueryOmitTheSelectedField("LinOut"));
		if(!selectedField.equals("Poti"))
			setPotiSwitch(getFilterSubQueryOmitTheSelectedField("Poti"));
		if(!selectedField.equals("Joystick"))
			setJoystickSwitch(getFilterSubQueryOmitTheSelectedField("Joystick"));
		if(!selectedField.equals("Touch"))
			setTouchSwitch(getFilterSubQueryOmitTheSelectedField("Touch"));
		if(!selectedField.equals("Acceletometer"))
			setAcceletometerSwitch(getFilterSubQueryOmitTheSelectedField("Acceletometer"));
		if(!selectedField.equals("Gyro"))
			setGyroSwitch(getFilterSubQueryOmitTheSelectedField("Gyro"));
		if(!selectedField.equals("Compass"))
			setCompassSwitch(getFilterSubQueryOmitTheSelectedField("Compass"));
		if(!selectedField.equals("TempSens"))
			setTempSensSwitch(getFilterSubQueryOmitTheSelectedField("TempSens"));
		if(!selectedField.equals("PressSens"))
			setPressSensSwitch(getFilterSubQueryOmitTheSelectedField("PressSens"));
		if(!selectedField.equals("LightSens"))
			setLightSensSwitch(getFilterSubQueryOmitTheSelectedField("LightSens"));
		if(!selectedField.equals("Camera"))
			setCameraSwitch(getFilterSubQueryOmitTheSelectedField("Camera"));
		if(!selectedField.equals("LCD"))
			setLCDSwitch(getFilterSubQueryOmitTheSelectedField("LCD"));
		if(!selectedField.equals("GLCD"))
			setGLCDSwitch(getFilterSubQueryOmitTheSelectedField("GLCD"));
		if(!selectedField.equals("Speaker"))
			setSpeakerSwitch(getFilterSubQueryOmitTheSelectedField("Speaker"));
	}



	/******************************************************************/
	//Result panel method beginng

	public void showResult(){
		// Slides the result panel in; any exception, for instance from loading the animation, is
		// printed.
		try {
			//Result panel properties
			resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_enter));
			resultPanel.setVisibility(View.VISIBLE);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Getting Database for Search reset
	public void resetAll(){

		// Closes the switch gate, so that unchecking the switches below does not reach their
		// listeners. The final search sets it back to true.
		flag = false;
		resultMCUList.clear();
		// Clears every stored choice first, so the reloads below run over the whole table with
		// nothing pruned.
		evaBrand.reSetAll();

		setSerieSeelctedValueInHeader("");
		setToolTypeSeelctedValueInHeader("");
		setProviderSeelctedValueInHeader("");

		try{

			// All switches are unlocked before being unchecked. The switch setters below lock them
			// again wherever a single value remains.
			switch_evaluation_tools_rom.setEnabled(true);
			switch_evaluation_tools_memory.setEnabled(true);
			switch_evaluation_tools_memory_card.setEnabled(true);
			switch_evaluation_tools_ethernet.setEnabled(true);
			switch_evaluation_tools_rs485.setEnabled(true);
			switch_evaluation_tools_irda.setEnabled(true);
			switch_evaluation_tools_line_in.setEnabled(true);
			switch_evaluation_tools_line_out.setEnabled(true);
			switch_evaluation_tools_poti.setEnabled(true);
			switch_evaluation_tools_joystick.setEnabled(true);
			switch_evaluation_tools_touch.setEnabled(true);
			switch_evaluation_tools_gyrometer.setEnabled(true);
			switch_evaluation_tools_compass.setEnabled(true);
			switch_evaluation_tools_accelerometer.setEnabled(true);
			switch_evaluation_tools_temperature_sensor.setEnabled(true);
			switch_evaluation_tools_pressure_sensor.setEnabled(true);
			switch_evaluation_tools_light_sensor.setEnabled(true);
			switch_evaluation_tools_camera.setEnabled(true);
			switch_evaluation_tools_lcd.setEnabled(true);
			switch_evaluation_tools_glcd.setEnabled(true);
			switch_evaluation_tools_speaker.setEnabled(true);

			switch_evaluation_tools_rom.setChecked(false);
			switch_evaluation_tools_memory.setChecked(false);
			switch_evaluation_tools_memory_card.setChecked(false);
			switch_evaluation_tools_ethernet.setChecked(false);
			switch_evaluation_tools_rs485.setChecked(false);
			switch_evaluation_tools_irda.setChecked(false);
			switch_evaluation_tools_line_in.setChecked(false);
			switch_evaluation_tools_line_out.setChecked(false);
			switch_evaluation_tools_poti.setChecked(false);
			switch_evaluation_tools_joystick.setChecked(false);
			switch_evaluation_tools_touch.setChecked(false);
			switch_evaluation_tools_gyrometer.setChecked(false);
			switch_evaluation_tools_compass.setChecked(false);
			switch_evaluation_tools_accelerometer.setChecked(false);
			switch_evaluation_tools_temperature_sensor.setChecked(false);
			switch_evaluation_tools_pressure_sensor.setChecked(false);
			switch_evaluation_tools_light_sensor.setChecked(false);
			switch_evaluation_tools_camera.setChecked(false);
			switch_evaluation_tools_lcd.setChecked(false);
			switch_evaluation_tools_glcd.setChecked(false);
			switch_evaluation_tools_speaker.setChecked(false);

			// The spinners move to the no-choice row, and their adapters are rebuilt from fresh
			// lists a few lines later.
			sp_AIO.setSelection(0);
			sp_DIO.setSelection(0);
			sp_USB.setSelection(0);
			sp_CAN.setSelection(0);
			sp_Button.setSelection(0);
			sp_LED.setSelection(0);
			sp_Mic.setSelection(0);
			sp_RAM.setSelection(0);
			sp_rs232.setSelection(0);

			//Fetch All Data from Database for evaluation tools
			getToolTypeData(" FROM evaluationBoard ");
			// Reloads the same lists as fetchDataFromDB over the whole table, but on the calling
			// thread, which must be the UI thread because views follow.
			getSerieData(" FROM evaluationBoard ");
			getProviderData(" FROM evaluationBoard ");
			getPriceData(" FROM evaluationBoard ");
			fetachSP_AIOData(" FROM evaluationBoard ");
			fetachSP_DIOData(" FROM evaluationBoard ");
			fetachSP_USBData(" FROM evaluationBoard ");
			fetachSP_CANData(" FROM evaluationBoard ");
			fetachSP_ButtonData(" FROM evaluationBoard ");
			fetachSP_LEDData(" FROM evaluationBoard ");
			fetachSPMICData(" FROM evaluationBoard ");
			fetachSPRAMData(" FROM evaluationBoard ");
			fetachSPRS232Data(" FROM evaluationBoard ");


			// The widgets are rebuilt in the same order as in finishDisplay, after every list has
			// been reloaded.
			setSerieViews();
			setProviderViews();
			setPriceSeekBar();
			setToolTypeViews();
			setSP_AIOData();
			setSP_DIOData();
			setSP_USBData();
			setSP_CANData();
			setSP_ButtonData();
			setSP_LEDData();
			setSPMICData();
			setSPRAMData();
			setSPRS232Data();

			setROMSwitch(" FROM evaluationBoard ");
			setMemorySwitch(" FROM evaluationBoard ");
			setMemCardSwitch(" FROM evaluationBoard ");
			setETHSwitch(" FROM evaluationBoard ");
			setRS485Switch(" FROM evaluationBoard ");
			setIrDASwitch(" FROM evaluationBoard ");
			setLineInSwitch(" FROM evaluationBoard ");
			setLinOutSwitch(" FROM evaluationBoard ");
			setPotiSwitch(" FROM evaluationBoard ");
			setJoystickSwitch(" FROM evaluationBoard ");
			setTouchSwitch(" FROM evaluationBoard ");
			setAcceletometerSwitch(" FROM evaluationBoard ");
			setGyroSwitch(" FROM evaluationBoard ");
			setCompassSwitch(" FROM evaluationBoard ");
			setTempSensSwitch(" FROM evaluationBoard ");
			setPressSensSwitch(" FROM evaluationBoard ");
			setLightSensSwitch(" FROM evaluationBoard ");
			setCameraSwitch(" FROM evaluationBoard ");
			setLCDSwitch(" FROM evaluationBoard ");
			setGLCDSwitch(" FROM evaluationBoard ");
			setSpeakerSwitch(" FROM evaluationBoard ");

			// Runs the unfiltered search, which also updates the count and summaries and reopens
			// the switch gate.
			getSearchedResults();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Slides the result panel out with the exit animation.
	 */
	public void hideResult(){
		resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_exit));
		resultPanel.setVisibility(View.GONE);
	}

	/**
	 * Shows the see_the text, the count and the result_s text, separated by spaces; for example 12
	 * boards puts " 12 " between the two texts. It uses getActivity, so the fragment must be
	 * attached.
	 */
	public void setResult(int result){
		String sentence = getActivity().getResources().getString(R.string.see_the)+" "+result+" "+ getActivity().getResources().getString(R.string.result_s);
		resultTV.setText(sentence);

		// Until the search button first opens a non-empty result, the count is updated without
		// notifying the host.
		if(!isInitial)
			grayedOutlistener.OnSearchByCriteriaEvaluationResultsGrayedOut();
	}

	/**
	 * Shows a dialog with one neutral button, titled with the app name. On API 21 and later it
	 * uses the AlertDialogCustom style; the button only dismisses it.
	 */
	public void dilague(String message){

		AlertDialog.Builder builder;

		if(Build.VERSION.SDK_INT >= 21)
			builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		else
			builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(mContext.getResources().getString(R.string.app_name));
		builder.setMessage(message);
		builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Binds all three host callbacks from the activity. An activity missing any of them fails here
	 * with a ClassCastException whose message starts with the activity's toString.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			mListener  = (OnSearchEvaluationToolResultListener) activity;
			mListener1 = (OnSearchEvaluationToolResetListener) activity;
			grayedOutlistener = (OnSearchByCriteriaEvaluationResultsGrayedOutListener) activity;
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSearchEvaluationToolResultListener");
		}
	}

	/**
	 * Drops the result and reset callbacks when the fragment leaves its activity.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		mListener1 = null;
	}


}
