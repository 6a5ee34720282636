package fr.elnobex.st;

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
 * Filter screen for evaluation boards. Each filter's options are rebuilt from the boards that
 * match every other active filter, so the filters narrow each other's choices.
 */
public class FragmentEvaluationTools  extends Fragment {


    /**
     * Set to FAILED when a data fetch in updateAllfiledsExceptSelectedFiled throws. Nothing here
     * sets it back to OK.
     */
    private ResponseCode err = ResponseCode.OK;

    private boolean flag;

    private EvaluationBoardChoice evaBrand;

    private Spinner sp_AIO, sp_DIO, sp_USB, sp_CAN, sp_Button, sp_LED, sp_Mic, sp_RAM,
            sp_rs232;

    private CompoundButton switch_evaluation_tools_rom, switch_evaluation_tools_memory,
            switch_evaluation_tools_memory_card, switch_evaluation_tools_ethernet,
            switch_evaluation_tools_rs485, switch_evaluation_tools_irda,
            switch_evaluation_tools_line_in, switch_evaluation_tools_line_out,
            switch_evaluation_tools_poti, switch_evaluation_tools_joystick,
            switch_evaluation_tools_touch, switch_evaluation_tools_accelerometer,
            switch_evaluation_tools_gyrometer, switch_evaluation_tools_compass,
            switch_evaluation_tools_temperature_sensor, switch_evaluation_tools_pressure_sensor,
            switch_evaluation_tools_light_sensor, switch_evaluation_tools_camera,
            switch_evaluation_tools_lcd, switch_evaluation_tools_glcd,
            switch_evaluation_tools_speaker;

    private LinearLayout resultPanel;
    private TextView resultTV;
    private ArrayList<EvaluationBoard> resultMCUList;

    private Context mContext;


    /**
     * Each selection handler clears flag and then refreshes every filter but its own. The key
     * passed must match the literal tested in updateAllfiledsExceptSelectedFiled exactly, case
     * included ("toolType", "Provider", "price"), or the changed filter gets rebuilt too.
     */
    private void updateFieldsWhenToolTypeIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("toolType");
    }

    private void updateFieldsWhenProviderIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Provider");
    }



    private void updateFieldsWhenAIOIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("AIO");
    }

    private void updateFieldsWhenDIOIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("DIO");
    }

    private void updateFieldsWhenUSBIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("USB");
    }

    private void updateFieldsWhenCANIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("CAN");
    }

    private void updateFieldsWhenButtonIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Button");
    }

    private void updateFieldsWhenLEDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LED");
    }

    private void updateFieldsWhenRAMIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RAM");
    }

    private void updateFieldsWhenROMIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("ROM");
    }

    private void updateFieldsWhenMemoryIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Memory");
    }

    private void updateFieldsWhenMemCardIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("MemCard");
    }

    private void updateFieldsWhenETHIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("ETH");
    }

    private void updateFieldsWhenRS232IsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RS232");
    }

    private void updateFieldsWhenRS485IsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("RS485");
    }

    private void updateFieldsWhenIrDAIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("IrDA");
    }

    private void updateFieldsWhenLineInIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LineIn");
    }

    private void updateFieldsWhenLinOutIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LinOut");
    }

    private void updateFieldsWhenMICIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("MIC");
    }

    private void updateFieldsWhenPotiIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Poti");
    }

    private void updateFieldsWhenJoystickIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Joystick");
    }

    private void updateFieldsWhenTouchIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Touch");
    }

    private void updateFieldsWhenAcceletometerIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Acceletometer");
    }

    private void updateFieldsWhenGyroIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Gyro");
    }

    private void updateFieldsWhenCompassIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Compass");
    }

    private void updateFieldsWhenTempSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("TempSens");
    }

    private void updateFieldsWhenPressSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("PressSens");
    }

    private void updateFieldsWhenLightSensIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LightSens");
    }

    private void updateFieldsWhenCameraIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Camera");
    }

    private void updateFieldsWhenLCDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("LCD");
    }

    private void updateFieldsWhenGLCDIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("GLCD");
    }

    private void updateFieldsWhenSpeakerIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("Speaker");
    }

    private void updateFieldsWhenPriceIsSeelcted(){
        flag = false;
        updateAllfiledsExceptSelectedFiled("price");
    }



    // Reloads and redraws every filter except the one the user just changed.
    private void updateAllfiledsExceptSelectedFiled(String selectedField) {
        // Only the spinner and list fetches sit inside this try. If one throws, the fetches after
        // it are skipped, but the redraw below still runs on whatever data was loaded before.
        try {

            // None of the handlers above passes "serie", so every refresh they start rebuilds the
            // serie options.
            if (!selectedField.equals("serie"))
                getSerieData(getFilterSubQueryOmitTheSelectedField("serie"));

            // Each fetch gets a sub-query built without the filter it rebuilds. That filter keeps
            // every value still compatible with the others, rather than only its current choice.
            if (!selectedField.equals("toolType"))
                getToolTypeData(getFilterSubQueryOmitTheSelectedField("toolType"));

            if (!selectedField.equals("Provider"))
                getProviderData(getFilterSubQueryOmitTheSelectedField("Provider"));

            if (!selectedField.equals("price"))
                getPriceData(getFilterSubQueryOmitTheSelectedField("price"));

            if (!selectedField.equals("AIO"))
                fetachSP_AIOData(getFilterSubQueryOmitTheSelectedField("AIO"));

            if (!selectedField.equals("DIO"))
                fetachSP_DIOData(getFilterSubQueryOmitTheSelectedField("DIO"));

            if (!selectedField.equals("USB"))
                fetachSP_USBData(getFilterSubQueryOmitTheSelectedField("USB"));

            if (!selectedField.equals("CAN"))
                fetachSP_CANData(getFilterSubQueryOmitTheSelectedField("CAN"));

            if (!selectedField.equals("Button"))
                fetachSP_ButtonData(getFilterSubQueryOmitTheSelectedField("Button"));

            if (!selectedField.equals("LED"))
                fetachSP_LEDData(getFilterSubQueryOmitTheSelectedField("LED"));

            if (!selectedField.equals("MIC"))
                fetachSPMICData(getFilterSubQueryOmitTheSelectedField("MIC"));

            if (!selectedField.equals("RAM"))
                fetachSPRAMData(getFilterSubQueryOmitTheSelectedField("RAM"));

            if (!selectedField.equals("RS232"))
                fetachSPRS232Data(getFilterSubQueryOmitTheSelectedField("RS232"));



        } catch (Exception e) {
            // The error is recorded and printed, not rethrown, so the views below are still
            // redrawn.
            err = ResponseCode.FAILED;
            e.printStackTrace();
        }

        // The redraw runs outside the try. An exception from a view setter here reaches the
        // caller.
        if (!selectedField.equals("serie"))
            setSerieViews();

        if (!selectedField.equals("toolType"))
            setToolTypeViews();

        if (!selectedField.equals("Provider"))
            setProviderViews();

        if (!selectedField.equals("price"))
            setPriceSeekBar();

        if (!selectedField.equals("AIO"))
            setSP_AIOData();

        if (!selectedField.equals("DIO"))
            setSP_DIOData();

        if (!selectedField.equals("USB"))
            setSP_USBData();

        if (!selectedField.equals("CAN"))
            setSP_CANData();

        if (!selectedField.equals("Button"))
            setSP_ButtonData();

        if (!selectedField.equals("LED"))
            setSP_LEDData();

        if (!selectedField.equals("MIC"))
            setSPMICData();

        if (!selectedField.equals("RAM"))
            setSPRAMData();

        if (!selectedField.equals("RS232"))
            setSPRS232Data();

        // Switches have no separate fetch step. Each builds its own sub-query at redraw time, so
        // they always reflect the filter state as it is now, even after a failed fetch above.
        if (!selectedField.equals("ROM"))
            setROMSwitch(getFilterSubQueryOmitTheSelectedField("ROM"));

        if (!selectedField.equals("Memory"))
            setMemorySwitch(getFilterSubQueryOmitTheSelectedField("Memory"));

        if (!selectedField.equals("MemCard"))
            setMemCardSwitch(getFilterSubQueryOmitTheSelectedField("MemCard"));

        if (!selectedField.equals("ETH"))
            setETHSwitch(getFilterSubQueryOmitTheSelectedField("ETH"));

        if (!selectedField.equals("RS485"))
            setRS485Switch(getFilterSubQueryOmitTheSelectedField("RS485"));

        if (!selectedField.equals("IrDA"))
            setIrDASwitch(getFilterSubQueryOmitTheSelectedField("IrDA"));

        if (!selectedField.equals("LineIn"))
            setLineInSwitch(getFilterSubQueryOmitTheSelectedField("LineIn"));

        if (!selectedField.equals("LinOut"))
            setLinOutSwitch(getFilterSubQueryOmitTheSelectedField("LinOut"));

        if (!selectedField.equals("Poti"))
            setPotiSwitch(getFilterSubQueryOmitTheSelectedField("Poti"));

        if (!selectedField.equals("Joystick"))
            setJoystickSwitch(getFilterSubQueryOmitTheSelectedField("Joystick"));

        if (!selectedField.equals("Touch"))
            setTouchSwitch(getFilterSubQueryOmitTheSelectedField("Touch"));

        if (!selectedField.equals("Acceletometer"))
            setAcceletometerSwitch(getFilterSubQueryOmitTheSelectedField("Acceletometer"));

        if (!selectedField.equals("Gyro"))
            setGyroSwitch(getFilterSubQueryOmitTheSelectedField("Gyro"));

        if (!selectedField.equals("Compass"))
            setCompassSwitch(getFilterSubQueryOmitTheSelectedField("Compass"));

        if (!selectedField.equals("TempSens"))
            setTempSensSwitch(getFilterSubQueryOmitTheSelectedField("TempSens"));

        if (!selectedField.equals("PressSens"))
            setPressSensSwitch(getFilterSubQueryOmitTheSelectedField("PressSens"));

        if (!selectedField.equals("LightSens"))
            setLightSensSwitch(getFilterSubQueryOmitTheSelectedField("LightSens"));

        if (!selectedField.equals("Camera"))
            setCameraSwitch(getFilterSubQueryOmitTheSelectedField("Camera"));

        if (!selectedField.equals("LCD"))
            setLCDSwitch(getFilterSubQueryOmitTheSelectedField("LCD"));

        if (!selectedField.equals("GLCD"))
            setGLCDSwitch(getFilterSubQueryOmitTheSelectedField("GLCD"));

        if (!selectedField.equals("Speaker"))
            setSpeakerSwitch(getFilterSubQueryOmitTheSelectedField("Speaker"));

    }




    /**
     * Errors are printed and swallowed, for example when the fragment has no activity while the
     * animation loads.
     */
    public void showResult() {
        try {
            resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_enter));
            resultPanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Clears every filter and rebuilds all options from the whole table. The list and header
     * clears come before the try, so they are done even if a later step fails.
     */
    public void resetAll() {
        flag = false;
        resultMCUList.clear();
        evaBrand.reSetAll();
        setSerieSeelctedValueInHeader("");
        setToolTypeSeelctedValueInHeader("");
        setProviderSeelctedValueInHeader("");
        setPriceSelctedValueInHeader("");



        // Any exception stops the remaining steps, leaving some filters reset and others not.
        // Unlike a field refresh, err is not set here.
        try {
            // Switches are enabled again before unchecking, so none stays disabled from an earlier
            // narrowing.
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

            // Index 0 is the first entry of each spinner.
            sp_AIO.setSelection(0);
            sp_DIO.setSelection(0);
            sp_USB.setSelection(0);
            sp_CAN.setSelection(0);
            sp_Button.setSelection(0);
            sp_LED.setSelection(0);
            sp_Mic.setSelection(0);
            sp_RAM.setSelection(0);
            sp_rs232.setSelection(0);

            // This plain FROM clause goes where a filtered sub-query goes elsewhere. With no
            // condition, every row of evaluationBoard feeds the options.
            getToolTypeData(" FROM evaluationBoard ");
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

            // Views are set only after all fetches, because each setter reads the data the fetches
            // just loaded.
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
            // Switches take the unfiltered clause directly, as they do their own lookup at redraw
            // time.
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


            // Runs last, so the result reflects the fully cleared filter state.
            getSearchedResults();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Unlike showResult, this has no guard. It needs an attached activity and a non-null
     * resultPanel.
     */
    public void hideResult() {
        resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.toast_exit));
        resultPanel.setVisibility(View.GONE);
    }

    /**
     * Builds "<see_the> count <result_s>" from string resources. For count 3, that is the see_the
     * text, " 3 ", then the result_s text.
     */
    public void setResult(int count) {
        String text = getActivity().getResources().getString(R.string.see_the) + " " + count + " " +
                getActivity().getResources().getString(R.string.result_s);
        resultTV.setText(text);
    }

    public void dilague(String message) {
        AlertDialog.Builder builder;
        // The custom dialog style is applied only on API 21 and above. Older devices get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        else builder = new AlertDialog.Builder(getActivity());
        // The title comes from mContext while the builder uses getActivity(), so both must be
        // available.
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The neutral OK button only cancels the dialog. It triggers no further action.
                dialog.cancel();
            }
        });
        builder.create().show();
    }

}
