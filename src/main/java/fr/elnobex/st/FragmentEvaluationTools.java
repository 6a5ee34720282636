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

/**
 * Search-criteria screen for evaluation tools. It holds the switches, spinners, expandable panels
 * and price range bar used to pick criteria.
 */
public class FragmentEvaluationTools
		extends Fragment
{

	private ScrollView scrollView;
	private RelativeLayout providerHeader;
	private LinearLayout providerPanel;
	private ImageView providerArrow;
	private TextView providerSelectedListTv;

	private CompoundButton switch_evaluation_tools_temperature_sensor;
	private CompoundButton switch_evaluation_tools_ethernet;
	private CompoundButton switch_evaluation_tools_irda;
	private CompoundButton switch_evaluation_tools_line_in;
	private CompoundButton switch_evaluation_tools_line_out;
	private CompoundButton switch_evaluation_tools_memory;
	private CompoundButton switch_evaluation_tools_memory_card;
	private CompoundButton switch_evaluation_tools_joystick;
	private CompoundButton switch_evaluation_tools_touch;
	private CompoundButton switch_evaluation_tools_accelerometer;
	private CompoundButton switch_evaluation_tools_gyrometer;
	private CompoundButton switch_evaluation_tools_compass;
	private CompoundButton switch_evaluation_tools_pressure_sensor;
	private CompoundButton switch_evaluation_tools_light_sensor;
	private CompoundButton switch_evaluation_tools_camera;
	private CompoundButton switch_evaluation_tools_lcd;
	private CompoundButton switch_evaluation_tools_glcd;
	private CompoundButton switch_evaluation_tools_speaker;
	private CompoundButton switch_evaluation_tools_poti;
	private CompoundButton switch_evaluation_tools_rom;
	private CompoundButton switch_evaluation_tools_rs485;

	private Spinner sp_DIO;
	private Spinner sp_AIO;
	private Spinner sp_USB;
	private Spinner sp_CAN;
	private Spinner sp_Button;
	private Spinner sp_LED;
	private Spinner sp_rs232;
	private Spinner sp_RAM;
	private Spinner sp_Mic;
	
	private ArrayAdapter<String> sp_DIOAdapter;
	private ArrayAdapter<String> sp_AIOAdapter;
	private ArrayAdapter<String> sp_USBAdapter;
	private ArrayAdapter<String> sp_CANAdapter;
	private ArrayAdapter<String> sp_ButtonAdapter;
	private ArrayAdapter<String> sp_LEDAdapter;
	private ArrayAdapter<String> sp_RAMAdapter;
	private ArrayAdapter<String> sp_RS232Adapter;
	private ArrayAdapter<String> sp_MICAdapter;
	
	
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

	private RelativeLayout seriesHeader;
	private RelativeLayout toolTypeHeader;
	private RelativeLayout priceHeader;
	private LinearLayout seriesPanel;
	private LinearLayout toolTypePanel;
	private LinearLayout pricePanel;
	
	
	
	private ImageView seriesArrow;
	private TextView seriesSelectedListTv;
	private ImageView toolTypeArrow;
	private TextView toolTypeSelectedListTv;
	private ImageView priceArrow;
	private TextView priceselectedTV ;
	
	/**
	 * Lists start empty rather than null, so code can read or clear them before any data has been
	 * loaded.
	 */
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

	private TextView priceSeekBarTV;
	
	private RangeBar priceSeekBar;
	private int sViewX = 0;
	private int sViewY = 0;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
	 * That thread must have a Looper, or construction throws.
	 */
	private Handler mHandler = new Handler();
	
	private Context mContext;
	
	
	/**
	 * The response code starts as OK until some operation sets it otherwise.
	 */
	private ResponseCode err = ResponseCode.OK;
	
	private final int EMPTY=-9999;
	private DBmethods dbMethods;
	private boolean flag=true;
	private View rootView;
	private ArrayList<EvaluationBoard> resultMCUList=new ArrayList<EvaluationBoard>();

	private Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener listener;
	private Runnable runInUIThread;
	private Runnable getHashMap;
	private TextView resultTV;
	private LinearLayout resultPanel;
	private ArrayList<Double> _priceRangeList=new ArrayList<Double>();
	private EvaluationBoardChoice evaBrand;
	

	/**
	 * Keep this public no-argument constructor. Android recreates fragments through it after a
	 * configuration change or process restore.
	 */
	public FragmentEvaluationTools()
	{
	}

	/**
	 * Public entry point so code outside the fragment can trigger resetAll.
	 */
	public void setResetAll() {
		resetAll();
	}
	
	private void setExternalFont()
	{
		// getActivity() returns null when the fragment is detached, and the text views are null
		// before they are bound. The catch absorbs either failure, so the views simply keep their
		// default typeface.
		try
		{
			seriesSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			toolTypeSelectedListTv.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
			priceselectedTV.setTypeface(STMApplication.getTypeFaceItalic(getActivity().getAssets()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This override only defers to the superclass; all setup happens in onCreate.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// onCreate runs after the fragment is attached, so getActivity() is non-null here.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		// Without this call, the framework never offers this fragment the options menu callbacks.
		setHasOptionsMenu(true);
	}


}
