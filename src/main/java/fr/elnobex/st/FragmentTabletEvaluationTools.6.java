package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Tablet screen with one switch per evaluation-board feature. Each switch is set from the distinct
 * values that the currently matching boards hold in that feature's column.
 */
public class FragmentTabletEvaluationTools extends Fragment {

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
	/**
	 * Holds the user's feature choices. The switch methods clear a feature here when no matching
	 * board has it, and read it back when both values occur.
	 */
	private EvaluationBoardChoice evaBrand;
	private DBmethods dbMethods;

	// Each switch below is locked (and dimmed) when the matching boards offer only one
	// value for its column, and left free for the user when both values occur.
	private void setLineInSwitch(String qRequest) {
		// Unchecks first so a check left by an earlier filter never carries over; only the
		// branches below turn it back on.
		switch_evaluation_tools_line_in.setChecked(false);
		// qRequest is spliced between the alias and ORDER BY, so it must begin with a space and
		// carry the FROM part and any WHERE filter. DISTINCT on a boolean column yields at most
		// two rows, so a size of 2 means both values occur among the matching boards.
		String mRequest = "SELECT DISTINCT LineIn AS TYPE"+qRequest+" ORDER BY TYPE";
		ArrayList<Boolean> lineInList = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(mRequest);
		if (lineInList.size() > 0) {
			if (lineInList.size() == 1) {
				// Every matching board has line in, so the switch is forced on and locked.
				// evaBrand is left as it was here; only the switch shows the forced value.
				if (lineInList.get(0).booleanValue()) {
					switch_evaluation_tools_line_in.setChecked(true);
					// Locking also dims the parent row to half alpha. The parent is cast to View,
					// so the switch must sit inside a View container.
					switch_evaluation_tools_line_in.setEnabled(false);
					((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
				} else {
					// No matching board has line in, so any earlier choice is cleared before the
					// switch is locked off.
					evaBrand.setLineIn(false);
					switch_evaluation_tools_line_in.setEnabled(false);
					((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
				}
			} else {
				// Re-enables and undims explicitly, because an earlier call with a narrower filter
				// may have locked this switch.
				switch_evaluation_tools_line_in.setEnabled(true);
				((View)switch_evaluation_tools_line_in.getParent()).setAlpha(1.0f);
				// Restores the user's own choice, which the reset at the top cleared.
				if (evaBrand.isLineIn()) {
					switch_evaluation_tools_line_in.setChecked(true);
				}
			}
		} else {
			// An empty result means no board matches the filter. It is handled like the all-false
			// case, clearing the choice and locking the switch off.
			evaBrand.setLineIn(false);
			switch_evaluation_tools_line_in.setEnabled(false);
			((View)switch_evaluation_tools_line_in.getParent()).setAlpha(0.5f);
		}
	}

	/**
	 * Same rules as setLineInSwitch, reading the LinOut column; the name must match the table as
	 * spelled here.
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
	 * Same rules as setLineInSwitch, reading the Poti column.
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
	 * Same rules as setLineInSwitch, reading the Joystick column.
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
	 * Same rules as setLineInSwitch, reading the Touch column.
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
	 * Same rules as setLineInSwitch, reading the Acceletometer column; the name must match the
	 * table as spelled here.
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
	 * Same rules as setLineInSwitch, reading the Gyro column into the gyrometer switch.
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
	 * Same rules as setLineInSwitch, reading the Compass column.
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
	 * Same rules as setLineInSwitch, reading the TempSens column into the temperature sensor
	 * switch.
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
	 * Same rules as setLineInSwitch, reading the PressSens column into the pressure sensor switch.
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
	 * Same rules as setLineInSwitch, reading the LightSens column into the light sensor switch.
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
	 * Same rules as setLineInSwitch, reading the Camera column.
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

}
