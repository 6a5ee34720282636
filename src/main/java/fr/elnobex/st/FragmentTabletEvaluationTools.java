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

/*
 * Evaluation tools search screen of the tablet layout.
 */
public class FragmentTabletEvaluationTools extends Fragment {

	private ScrollView scrollView;


	private OnSearchEvaluationToolResetListener mListener1;

	private OnSearchEvaluationToolResultListener mListener;

	private OnSearchByCriteriaEvaluationResultsGrayedOutListener grayedOutlistener;

	private Context mContext;
	private DBmethods dbMethods;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this fragment, so
	 * anything posted through it runs on that thread.
	 */
	private Handler mHandler = new Handler();

	private Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener listener;
	private ResponseCode err = ResponseCode.OK;
	private ImageView seriesArrow, priceArrow, toolTypeArrow,providerArrow;
	private RelativeLayout seriesHeader, priceHeader,toolTypeHeader,providerHeader;
	private LinearLayout seriesPanel, pricePanel, toolTypePanel,providerPanel;
	private RangeBar priceSeekBar;
	private TextView priceSeekBarTV,seriesSelectedListTv,priceselectedTV,toolTypeSelectedListTv,providerSelectedListTv;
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
	
	private Spinner sp_LED,  sp_Button, sp_CAN,
	sp_USB, sp_DIO, sp_AIO,sp_RAM, sp_rs232,
	sp_Mic;
	private ArrayAdapter<String> sp_MICAdapter,sp_LEDAdapter,
	sp_ButtonAdapter, sp_CANAdapter, sp_USBAdapter, sp_DIOAdapter,
	sp_AIOAdapter, sp_RAMAdapter,
	sp_RS232Adapter;
	private Runnable runInUIThread;
	private Runnable getHashMap;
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
	private TextView resultTV, resetTV;
	private LinearLayout resultPanel;
	private ArrayList<String> toolTypeList = new ArrayList<String>();
	private ArrayList<String> aIOList = new ArrayList<String>();
	private ArrayList<String> dIOList = new ArrayList<String>();
	private ArrayList<String> uSBList = new ArrayList<String>();
	private ArrayList<String> cANList = new ArrayList<String>();
	private ArrayList<String> buttonList = new ArrayList<String>();
	private ArrayList<String> lEDList = new ArrayList<String>();
	private ArrayList<String> MICList = new ArrayList<String>();
	private ArrayList<String> RAMList = new ArrayList<String>();
	private ArrayList<String> rs232List = new ArrayList<String>();
	private ArrayList<String> seriesList = new ArrayList<String>();
	private ArrayList<String> providerList = new ArrayList<String>();
	private int sViewX = 0;
	private int sViewY = 0;
	private boolean flag = true;
	private boolean isInitial = true;
	private final int EMPTY = -9999;
	private View rootView;
	private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<EvaluationBoard>();
	private ArrayList<Double> _priceRangeList = new ArrayList<Double>();
	private EvaluationBoardChoice evaBrand;

	/**
	 * Implemented by the host to be told that a search result is available.
	 */
	public interface OnSearchEvaluationToolResultListener{
		public void OnSearchEvaluationToolResult();
	}

	/**
	 * Implemented by the host to be told that the criteria were reset.
	 */
	public interface OnSearchEvaluationToolResetListener{
		public void OnSearchEvaluationToolReset();
	}

	/**
	 * Public entry point so a host can clear every criterion from outside the fragment.
	 */
	public void setResetAll(){
		resetAll();
	}

	/**
	 * Implemented by the host to be told to gray out the results for the current criteria.
	 */
	public interface OnSearchByCriteriaEvaluationResultsGrayedOutListener {
		public void OnSearchByCriteriaEvaluationResultsGrayedOut();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs after the fragment is attached, so getActivity() is set here. The
		// reference is kept for later use.
		mContext = getActivity();
		// The database helper is fetched once per creation from the application-wide accessor
		// rather than built per fragment.
		dbMethods = STMApplication.getdBMethods();
		// Without this call the fragment receives no options-menu callbacks from its host
		// activity.
		setHasOptionsMenu(true);
	}

	/**
	 * Each typeface call reads the activity's assets, so this needs the fragment attached and the
	 * three labels already assigned. Any exception is only printed, and the labels after the
	 * failing one keep their default typeface.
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

}
