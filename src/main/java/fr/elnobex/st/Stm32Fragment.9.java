package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * One switch per peripheral filter, kept in step with the parts the current search condition
 * matches. Every set...Switch method below applies the same three-way rule to its own column,
 * switch and stored choice, so a change to that rule has to be repeated in all fourteen.
 */
public class Stm32Fragment extends Fragment {

	private CompoundButton stm32_DFSDM_switch;
	private CompoundButton stm32_DSIHOST_switch;
	private CompoundButton stm32_FMPI2C_switch;
	private CompoundButton stm32_HRTIM_switch;
	private CompoundButton stm32_LPUART_switch;
	private CompoundButton stm32_QUADSPI_switch;
	private CompoundButton stm32_SDMMC_switch;
	private CompoundButton stm32_SPDIFRX_switch;
	private CompoundButton stm32_uSBotgfs_switch;
	private CompoundButton stm32_uSBotghs_switch;
	private CompoundButton stm32_itdc_switch;
	private CompoundButton stm32_icd_switch;
	private CompoundButton stm32_rtc_switch;
	private CompoundButton stm32_touch_sensing_switch;
	/**
	 * Stored filter choices. The switch methods read them to restore a user's pick when a switch
	 * is unlocked, and clear them when the filter cannot be chosen.
	 */
	private STM32Choices sTM8Choices;
	private DBmethods dbMethods;
	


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
}
