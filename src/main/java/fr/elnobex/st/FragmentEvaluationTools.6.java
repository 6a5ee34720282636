package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment that holds one switch per evaluation tool. Each switch is driven by the distinct values
 * its column has among the boards selected by the caller's clause, and the user's choices are kept
 * in evaBrand.
 */
public class FragmentEvaluationTools extends Fragment {

    /**
     * The user's current tool choices. The helpers read it to restore a switch and write false
     * into it when a tool cannot be chosen. It must be set before any helper runs.
     */
    private EvaluationBoardChoice evaBrand;
    /**
     * Runs the DISTINCT queries for the helpers and must be set before any of them is called.
     */
    private DBmethods dbMethods;

    // Evaluation Tools Switch
    private CompoundButton switch_evaluation_tools_line_in;
    /**
     * Each switch must be bound before its helper runs. The helpers also reach its parent view to
     * dim the row.
     */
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

    // Each set...Switch helper syncs one evaluation-tool switch with the distinct values
    // the matching boards have for its column: a single value locks the switch, both values
    // let the user choose, and no value disables it.
    private void setLineInSwitch(String s) {

        // Unchecking first clears whatever an earlier call left, so the branches below only ever
        // turn the switch on. Without this step, a checked state could survive after the set of
        // matching boards changes.
        this.switch_evaluation_tools_line_in.setChecked(false);

        // The select list ends at the alias, so s must start with a space and supply the FROM
        // clause and any WHERE filter. Without that space, TYPE and the next keyword run together
        // and the query fails.
        String queryRestEvalBoard = "SELECT DISTINCT LineIn AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLineIn = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        // The list holds each distinct value of the column once. Its size picks the case: 0 means
        // no board, 1 means one fixed value, more means the user may choose.
        if (itemEvalBoardLineIn.size() > 0) { // else information
            if(itemEvalBoardLineIn.size() == 1) { // YES or NO
                // With a single value, get(0) is that value. ORDER BY only fixes the list order;
                // when two values occur, just the size is used.
                if (itemEvalBoardLineIn.get(0)) { // YES
                    // Every matching board has this tool, so the switch is shown on and locked.
                    // evaBrand is not written in this branch.
                    this.switch_evaluation_tools_line_in.setChecked(true);
                    // Dimming goes through the switch's parent, so the whole row fades, not just
                    // the switch. The cast needs that parent to be a View.
                    this.switch_evaluation_tools_line_in.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    // Only boards without this tool match, so the switch is locked off. Setting
                    // the flag to false keeps the stored choice in line with the switch. Otherwise
                    // a leftover true would remain that the user can no longer clear.
                    evaBrand.setLineIn(false);
                    this.switch_evaluation_tools_line_in.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                // Both values occur, so the choice narrows the result. The switch is unlocked and
                // the row set back to full opacity, undoing any dimming from an earlier call.
                this.switch_evaluation_tools_line_in.setEnabled(true);
                ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 1);

                // The switch was unchecked above, so the user's earlier choice stored in evaBrand
                // is put back here. Without this line, the choice would be lost each time the
                // helper reruns.
                if (evaBrand.isLineIn()) this.switch_evaluation_tools_line_in.setChecked(true);
            }
        }
        else { // 0
            // An empty list means no board matches the current restriction. The flag is cleared
            // and the row dimmed, as in the NO case, so nothing stale remains selectable.
            evaBrand.setLineIn(false);
            this.switch_evaluation_tools_line_in.setEnabled(false);
            ((View) this.switch_evaluation_tools_line_in.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the LinOut column and the line-out switch.
     */
    private void setLinOutSwitch(String s) {

        this.switch_evaluation_tools_line_out.setChecked(false);

        // The column read here is LinOut, while the switch field is named line_out. The query must
        // use the database column name exactly as it is.
        String queryRestEvalBoard = "SELECT DISTINCT LinOut AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLinOut = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardLinOut.size() > 0) { // else information
            if(itemEvalBoardLinOut.size() == 1) { // YES or NO
                if (itemEvalBoardLinOut.get(0)) { // YES
                    this.switch_evaluation_tools_line_out.setChecked(true);
                    this.switch_evaluation_tools_line_out.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setLinOut(false);
                    this.switch_evaluation_tools_line_out.setEnabled(false);
                    ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_line_out.setEnabled(true);
                ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 1);

                if (evaBrand.isLinOut()) this.switch_evaluation_tools_line_out.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setLinOut(false);
            this.switch_evaluation_tools_line_out.setEnabled(false);
            ((View) this.switch_evaluation_tools_line_out.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Poti column.
     */
    private void setPotiSwitch(String s) {

        this.switch_evaluation_tools_poti.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Poti AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardPoti = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardPoti.size() > 0) { // else information
            if(itemEvalBoardPoti.size() == 1) { // YES or NO
                if (itemEvalBoardPoti.get(0)) { // YES
                    this.switch_evaluation_tools_poti.setChecked(true);
                    this.switch_evaluation_tools_poti.setEnabled(false);
                    ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setPoti(false);
                    this.switch_evaluation_tools_poti.setEnabled(false);
                    ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_poti.setEnabled(true);
                ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 1);

                if (evaBrand.isPoti()) this.switch_evaluation_tools_poti.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setPoti(false);
            this.switch_evaluation_tools_poti.setEnabled(false);
            ((View) this.switch_evaluation_tools_poti.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Joystick column.
     */
    private void setJoystickSwitch(String s) {

        this.switch_evaluation_tools_joystick.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Joystick AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardJoystick = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardJoystick.size() > 0) { // else information
            if(itemEvalBoardJoystick.size() == 1) { // YES or NO
                if (itemEvalBoardJoystick.get(0)) { // YES
                    this.switch_evaluation_tools_joystick.setChecked(true);
                    this.switch_evaluation_tools_joystick.setEnabled(false);
                    ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setJoystick(false);
                    this.switch_evaluation_tools_joystick.setEnabled(false);
                    ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_joystick.setEnabled(true);
                ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 1);

                if (evaBrand.isJoystick()) this.switch_evaluation_tools_joystick.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setJoystick(false);
            this.switch_evaluation_tools_joystick.setEnabled(false);
            ((View) this.switch_evaluation_tools_joystick.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Touch column.
     */
    private void setTouchSwitch(String s) {

        this.switch_evaluation_tools_touch.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Touch AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardTouch = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardTouch.size() > 0) { // else information
            if(itemEvalBoardTouch.size() == 1) { // YES or NO
                if (itemEvalBoardTouch.get(0)) { // YES
                    this.switch_evaluation_tools_touch.setChecked(true);
                    this.switch_evaluation_tools_touch.setEnabled(false);
                    ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setTouch(false);
                    this.switch_evaluation_tools_touch.setEnabled(false);
                    ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_touch.setEnabled(true);
                ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 1);

                if (evaBrand.isTouch()) this.switch_evaluation_tools_touch.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setTouch(false);
            this.switch_evaluation_tools_touch.setEnabled(false);
            ((View) this.switch_evaluation_tools_touch.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Acceletometer column and the accelerometer switch.
     */
    private void setAcceletometerSwitch(String s) {

        this.switch_evaluation_tools_accelerometer.setChecked(false);

        // The column and the evaBrand accessors are spelled Acceletometer; the query must keep
        // that spelling to match the database.
        String queryRestEvalBoard = "SELECT DISTINCT Acceletometer AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardAcceletometer = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardAcceletometer.size() > 0) { // else information
            if(itemEvalBoardAcceletometer.size() == 1) { // YES or NO
                if (itemEvalBoardAcceletometer.get(0)) { // YES
                    this.switch_evaluation_tools_accelerometer.setChecked(true);
                    this.switch_evaluation_tools_accelerometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setAcceletometer(false);
                    this.switch_evaluation_tools_accelerometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_accelerometer.setEnabled(true);
                ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 1);

                if (evaBrand.isAcceletometer()) this.switch_evaluation_tools_accelerometer.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setAcceletometer(false);
            this.switch_evaluation_tools_accelerometer.setEnabled(false);
            ((View) this.switch_evaluation_tools_accelerometer.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Gyro column and the gyrometer switch.
     */
    private void setGyroSwitch(String s) {

        this.switch_evaluation_tools_gyrometer.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Gyro AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardGyro = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardGyro.size() > 0) { // else information
            if(itemEvalBoardGyro.size() == 1) { // YES or NO
                if (itemEvalBoardGyro.get(0)) { // YES
                    this.switch_evaluation_tools_gyrometer.setChecked(true);
                    this.switch_evaluation_tools_gyrometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setGyro(false);
                    this.switch_evaluation_tools_gyrometer.setEnabled(false);
                    ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_gyrometer.setEnabled(true);
                ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 1);

                if (evaBrand.isGyro()) this.switch_evaluation_tools_gyrometer.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setGyro(false);
            this.switch_evaluation_tools_gyrometer.setEnabled(false);
            ((View) this.switch_evaluation_tools_gyrometer.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Compass column.
     */
    private void setCompassSwitch(String s) {

        this.switch_evaluation_tools_compass.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Compass AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardCompass = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardCompass.size() > 0) { // else information
            if(itemEvalBoardCompass.size() == 1) { // YES or NO
                if (itemEvalBoardCompass.get(0)) { // YES
                    this.switch_evaluation_tools_compass.setChecked(true);
                    this.switch_evaluation_tools_compass.setEnabled(false);
                    ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setCompass(false);
                    this.switch_evaluation_tools_compass.setEnabled(false);
                    ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_compass.setEnabled(true);
                ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 1);

                if (evaBrand.isCompass()) this.switch_evaluation_tools_compass.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setCompass(false);
            this.switch_evaluation_tools_compass.setEnabled(false);
            ((View) this.switch_evaluation_tools_compass.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the TempSens column and the temperature-sensor switch.
     */
    private void setTempSensSwitch(String s) {

        this.switch_evaluation_tools_temperature_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT TempSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardTempSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardTempSens.size() > 0) { // else information
            if(itemEvalBoardTempSens.size() == 1) { // YES or NO
                if (itemEvalBoardTempSens.get(0)) { // YES
                    this.switch_evaluation_tools_temperature_sensor.setChecked(true);
                    this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setTempSens(false);
                    this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_temperature_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isTempSens()) this.switch_evaluation_tools_temperature_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setTempSens(false);
            this.switch_evaluation_tools_temperature_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_temperature_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the PressSens column and the pressure-sensor switch.
     */
    private void setPressSensSwitch(String s) {

        this.switch_evaluation_tools_pressure_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT PressSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardPressSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardPressSens.size() > 0) { // else information
            if(itemEvalBoardPressSens.size() == 1) { // YES or NO
                if (itemEvalBoardPressSens.get(0)) { // YES
                    this.switch_evaluation_tools_pressure_sensor.setChecked(true);
                    this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setPressSens(false);
                    this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_pressure_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isPressSens()) this.switch_evaluation_tools_pressure_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setPressSens(false);
            this.switch_evaluation_tools_pressure_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_pressure_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the LightSens column and the light-sensor switch.
     */
    private void setLightSensSwitch(String s) {

        this.switch_evaluation_tools_light_sensor.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT LightSens AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardLightSens = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardLightSens.size() > 0) { // else information
            if(itemEvalBoardLightSens.size() == 1) { // YES or NO
                if (itemEvalBoardLightSens.get(0)) { // YES
                    this.switch_evaluation_tools_light_sensor.setChecked(true);
                    this.switch_evaluation_tools_light_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setLightSens(false);
                    this.switch_evaluation_tools_light_sensor.setEnabled(false);
                    ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_light_sensor.setEnabled(true);
                ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 1);

                if (evaBrand.isLightSens()) this.switch_evaluation_tools_light_sensor.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setLightSens(false);
            this.switch_evaluation_tools_light_sensor.setEnabled(false);
            ((View) this.switch_evaluation_tools_light_sensor.getParent()).setAlpha((float) 0.5);
        }

    }

    /**
     * Same steps as setLineInSwitch, for the Camera column.
     */
    private void setCameraSwitch(String s) {

        this.switch_evaluation_tools_camera.setChecked(false);

        String queryRestEvalBoard = "SELECT DISTINCT Camera AS TYPE" + s + " ORDER BY TYPE";
        ArrayList<Boolean> itemEvalBoardCamera = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(queryRestEvalBoard);

        if (itemEvalBoardCamera.size() > 0) { // else information
            if(itemEvalBoardCamera.size() == 1) { // YES or NO
                if (itemEvalBoardCamera.get(0)) { // YES
                    this.switch_evaluation_tools_camera.setChecked(true);
                    this.switch_evaluation_tools_camera.setEnabled(false);
                    ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
                }
                else { // NO
                    evaBrand.setCamera(false);
                    this.switch_evaluation_tools_camera.setEnabled(false);
                    ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
                }
            }
            else { // YES and NO
                this.switch_evaluation_tools_camera.setEnabled(true);
                ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 1);

                // When both values occur, this is the only place the camera switch is turned on
                // from the stored choice.
                if (evaBrand.isCamera()) this.switch_evaluation_tools_camera.setChecked(true);
            }
        }
        else { // 0
            evaBrand.setCamera(false);
            this.switch_evaluation_tools_camera.setEnabled(false);
            ((View) this.switch_evaluation_tools_camera.getParent()).setAlpha((float) 0.5);
        }

    }

}
