package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.EvaluationBoardChoice;

import java.util.ArrayList;

/**
 * Tablet fragment holding the evaluation board search criteria: spinners, switches, serie, tool
 * type, provider and price. Changing one criterion narrows the choices in all the others. Hosts
 * must implement the three listener interfaces declared at the end.
 */
public class FragmentTabletEvaluationTools extends Fragment{

	private Context mContext;
	private OnSearchEvaluationToolResultListener mListener;
	private OnSearchEvaluationToolResetListener mListener1;
	private OnSearchByCriteriaEvaluationResultsGrayedOutListener grayedOutlistener;
	/**
	 * Starts as OK and is set to FAILED when a data fetch throws during a partial refresh.
	 */
	private ResponseCode err = ResponseCode.OK;
	private boolean flag,isInitial;

	private LinearLayout resultPanel;
	private TextView resultTV;
	private EvaluationBoardChoice evaBrand;
	private Spinner sp_RAM, sp_Mic, sp_LED, sp_Button, 
	sp_CAN, sp_USB, sp_DIO, sp_AIO, sp_rs232;

	private CompoundButton switch_evaluation_tools_accelerometer,switch_evaluation_tools_compass, 
	switch_evaluation_tools_gyrometer, switch_evaluation_tools_pressure_sensor,
	switch_evaluation_tools_temperature_sensor, switch_evaluation_tools_light_sensor,
	switch_evaluation_tools_ethernet, switch_evaluation_tools_irda,
	switch_evaluation_tools_line_in, switch_evaluation_tools_line_out,
	switch_evaluation_tools_glcd, switch_evaluation_tools_lcd,
	switch_evaluation_tools_camera, switch_evaluation_tools_joystick,
	switch_evaluation_tools_memory, switch_evaluation_tools_memory_card,
	switch_evaluation_tools_poti, switch_evaluation_tools_rom, switch_evaluation_tools_rs485, 
	switch_evaluation_tools_speaker, switch_evaluation_tools_touch;
	private ArrayList<EvaluationBoard> resultMCUList;

	/******************************************/
	/***************** SPINNER **********************/
	/******************************************/
	private void updateFieldsWhenAIOIsSeelcted() {
		// Every handler clears flag before the shared refresh. Only the key string differs between
		// them.
		flag = false;
		updateAllfiledsExceptSelectedFiled("AIO");
	}

	private void updateFieldsWhenDIOIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("DIO");
	}

	private void updateFieldsWhenUSBIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("USB");
	}

	private void updateFieldsWhenCANIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("CAN");
	}

	private void updateFieldsWhenButtonIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("Button");
	}

	private void updateFieldsWhenLEDIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("LED");
	}

	private void updateFieldsWhenRAMIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("RAM");
	}

	/******************************************/
	/***************** SWITCHES **********************/
	/******************************************/

	private void updateFieldsWhenROMIsSeelcted() {
		flag = false;
		updateAllfiledsExceptSelectedFiled("ROM");
	}

	private void updateFieldsWhenMemoryIsSeelcted() {
		flag = false;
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
		updateAllfiledsExceptSelectedFiled("price");
	}

	/**
	 * Refreshes every filter control except the one just changed. Each control is re-queried with
	 * a sub-query that leaves out its own criterion, so it shows the values still reachable under
	 * all the other filters. Keys are compared with equals, so a caller's key must match the
	 * literals below exactly, including case ("price" is lowercase, "LinOut" and "Acceletometer"
	 * are spelled as they stand). A key that matches none of them refreshes every control, the
	 * changed one included.
	 */
	private void updateAllfiledsExceptSelectedFiled(String selectedField){

		// Data fetches run first, in the order listed. The first exception skips all later fetches
		// in this block.
		try{

			// "serie", "toolType" and "Provider" are always refreshed by the handlers in this
			// class, because no handler passes those keys.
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
			// The failure is recorded in err and not rethrown, so the view setters below still
			// run, on whatever data the skipped fetches left behind.
			err = ResponseCode.FAILED;
			e.printStackTrace();
		}


		// Only after the fetches do the views get rebuilt from the fetched data, so the two phases
		// must stay in this order. The switch setters further down take the sub-query directly and
		// sit outside the try, so an exception there reaches the caller.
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
		// Failures are printed and ignored, so showing the panel before it is bound does not
		// throw.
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

		// Puts the search back to its unfiltered state: results, the evaBrand choices and the
		// three header labels are cleared before any control is touched.
		flag = false;
		resultMCUList.clear();
		evaBrand.reSetAll();

		setSerieSeelctedValueInHeader("");
		setToolTypeSeelctedValueInHeader("");
		setProviderSeelctedValueInHeader("");

		try{

			// Every switch is re-enabled and unchecked, so no earlier criterion is carried into
			// the reset search.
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

			// Index 0 is the starting entry of every criteria spinner.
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
			// The plain " FROM evaluationBoard " clause goes in place of a filtered sub-query, so
			// every control is filled from all boards.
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

			// The search runs last, once every control holds its reset value. An exception
			// anywhere above skips it and is only printed.
			getSearchedResults();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Unlike showResult, this is not wrapped: it needs resultPanel bound and the fragment attached
	 * to an activity.
	 */
	public void hideResult(){
		resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_exit));
		resultPanel.setVisibility(View.GONE);
	}

	public void setResult(int result){
		// Builds "<see_the> N <result_s>" from two string resources. For result 12 the middle part
		// is " 12 ". Needs an attached activity.
		String sentence = getActivity().getResources().getString(R.string.see_the)+" "+result+" "+ getActivity().getResources().getString(R.string.result_s);
		resultTV.setText(sentence);

		// The grayed-out callback fires only when isInitial is false.
		if(!isInitial)
			grayedOutlistener.OnSearchByCriteriaEvaluationResultsGrayedOut();
	}

	/**
	 * Shows a one-button alert with the app name as title.
	 */
	public void dilague(String message){

		AlertDialog.Builder builder;

		// On API 21 and above the builder uses the AlertDialogCustom style, and older versions use
		// the default theme.
		if(Build.VERSION.SDK_INT >= 21)
			builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		else
			builder = new AlertDialog.Builder(getActivity());

		// Uses mContext here but getActivity for the builder, so both must be available.
		builder.setTitle(mContext.getResources().getString(R.string.app_name));
		builder.setMessage(message);
		// The neutral button only cancels the dialog.
		builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * The host activity must implement all three listener interfaces.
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
			// This message names only the result listener, even when the failed cast was for the
			// reset or grayed-out listener.
			throw new ClassCastException(activity.toString()
					+ " must implement OnSearchEvaluationToolResultListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Only the result and reset listeners are cleared on detach.
		mListener = null;
		mListener1 = null;
	}

	/**
	 * Implemented by the host activity. Not invoked by any code in this class.
	 */
	public interface OnSearchEvaluationToolResultListener {
		public void OnSearchEvaluationToolResult();
	}

	/**
	 * Implemented by the host activity. Not invoked by any code in this class.
	 */
	public interface OnSearchEvaluationToolResetListener{
		public void OnSearchEvaluationToolReset();
	}

	/**
	 * Implemented by the host activity. setResult calls it while isInitial is false.
	 */
	public interface OnSearchByCriteriaEvaluationResultsGrayedOutListener {
		void OnSearchByCriteriaEvaluationResultsGrayedOut();
	}


}
