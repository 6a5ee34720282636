package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Filter screen for STM32 parts. Every filter view is rebuilt from queries limited to the STM32
 * family, and the user's earlier picks are kept in sTM8Choices.
 */
public class Stm32Fragment extends Fragment {

    // db methods
    private DBmethods dbMethods;
    // the model
    private STM32Choices sTM8Choices;
    // lists
    private ArrayList<String> ethernet_List;
    /**
     * Filled in resetToAllFields from the distinct minimum and maximum temperatures, and must be
     * set before setSeekbars runs.
     */
    private ArrayList<Integer> _temperatureRangeList;

    // switches
    private CompoundButton stm32_sdio_switch;
    /**
     * Unlike the other switches, this one is driven by the string values in ethernet_List rather
     * than by a boolean query.
     */
    private CompoundButton stm32_ethernet_switch;
    private CompoundButton stm32_usb_switch;
    private CompoundButton stm32_context_event_switch;
    private CompoundButton stm32_dcmi_switch;
    private CompoundButton stm32_fmc_switch;
    private CompoundButton stm32_hdmi_switch;
    private CompoundButton stm32_irtim_switch;

    /**
     * reset all dynamic fields
     */
    private void resetToAllFields(){
        // Starts with a space and with FROM, so each caller only prepends its own "SELECT DISTINCT
        // column" part. Without the space, the column name or alias would run into FROM and break
        // every query.
        final String BASIC_SELECTION_STATEMENT = " FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE family LIKE 'STM32'";
        // serie
        this.getSerieData(BASIC_SELECTION_STATEMENT);
        // Each set call reads the data its get call has just loaded, so every pair must keep this
        // order.
        this.setSerieViews();
        // Core
        this.getCoreData(BASIC_SELECTION_STATEMENT);
        this.setCoreViews();
        // package
        this.getPackData(BASIC_SELECTION_STATEMENT);
        this.setPackageViews();
        // data EPROM
        this.getDataEpromData(BASIC_SELECTION_STATEMENT);
        this.setDataEPRAMDynamicViews();
        // flash
        this.getFlashData(BASIC_SELECTION_STATEMENT);
        // RAM
        this.getRAMData(BASIC_SELECTION_STATEMENT);
        // Frequency
        this.getFrequencyData(BASIC_SELECTION_STATEMENT);
        // IO
        this.getIOData(BASIC_SELECTION_STATEMENT);
        // price
        this.getPriceData(BASIC_SELECTION_STATEMENT);
        // temperature
        _temperatureRangeList = dbMethods.getRangeValueFromMUCOfTempratureOrVoltage(
                "SELECT DISTINCT temperatureMin as value FROM MCU WHERE family LIKE 'STM32' ORDER BY value",
                "SELECT DISTINCT temperatureMax as value FROM MCU WHERE family LIKE 'STM32' ORDER BY value"
        );
        // set Seek bars
        this.setSeekbars();
        // Each fetch loads one spinner's values and the set call that follows fills the spinner
        // from them, so the fetch must come first.
        this.fetachSP1Data(BASIC_SELECTION_STATEMENT); /* set SP1 */ this.setSP1Data();
        this.fetachSP2Data(BASIC_SELECTION_STATEMENT); /* set SP2 */ this.setSP2Data();
        this.fetachSP3Data(BASIC_SELECTION_STATEMENT); /* set SP3 */ this.setSP3Data();
        this.fetachSP4Data(BASIC_SELECTION_STATEMENT); /* set SP4 */ this.setSP4Data();
        this.fetachSP5Data(BASIC_SELECTION_STATEMENT); /* set SP5 */ this.setSP5Data();
        this.fetachSP6Data(BASIC_SELECTION_STATEMENT); /* set SP6 */ this.setSP6Data();
        this.fetachSP7Data(BASIC_SELECTION_STATEMENT); /* set SP7 */ this.setSP7Data();
        this.fetachSP8Data(BASIC_SELECTION_STATEMENT); /* set SP8 */ this.setSP8Data();
        this.fetachSP9Data(BASIC_SELECTION_STATEMENT); /* set SP9 */ this.setSP9Data();
        this.fetachSP11Data(BASIC_SELECTION_STATEMENT); /* set SP11 */ this.setSP11Data();
        this.fetachSP12Data(BASIC_SELECTION_STATEMENT); /* set SP12 */ this.setSP12Data();
        this.fetachSP13Data(BASIC_SELECTION_STATEMENT); /* set SP13 */ this.setSP13Data();
        this.fetachSP14Data(BASIC_SELECTION_STATEMENT); /* set SP14 */ this.setSP14Data();
        this.fetachSP15Data(BASIC_SELECTION_STATEMENT); /* set SP15 */ this.setSP15Data();
        this.fetachSPLPTIMData(BASIC_SELECTION_STATEMENT); /* set SP LPTIM */ this.setSPLPTIMData();
        this.fetachSPsAIData(BASIC_SELECTION_STATEMENT); /* set SP sAI */ this.setSPsAIData();
        // set toggles
        this.setETHERNETSwitch(BASIC_SELECTION_STATEMENT);
        // The switch methods clear picks in sTM8Choices for features that can't be chosen, so they
        // run before the search results are fetched.
        this.setSDIOSwitch(BASIC_SELECTION_STATEMENT);
        this.setUSBSwitch(BASIC_SELECTION_STATEMENT);
        this.setCortex_EventSwitch(BASIC_SELECTION_STATEMENT);
        this.setDCMISwitch(BASIC_SELECTION_STATEMENT);
        this.setFMCSwitch(BASIC_SELECTION_STATEMENT);
        this.setHDMISwitch(BASIC_SELECTION_STATEMENT);
        this.setIRTIMSwitch(BASIC_SELECTION_STATEMENT);
        this.setLCDSwitch(BASIC_SELECTION_STATEMENT);
        this.setLTDCSwitch(BASIC_SELECTION_STATEMENT);
        this.setRTCSwitch(BASIC_SELECTION_STATEMENT);
        this.setTouchSensingSwitch(BASIC_SELECTION_STATEMENT);
        this.setUSBotgfswitch(BASIC_SELECTION_STATEMENT);
        this.setUSBotghswitch(BASIC_SELECTION_STATEMENT);
        this.setDFSDMswitch(BASIC_SELECTION_STATEMENT);
        this.setDSIHOSTswitch(BASIC_SELECTION_STATEMENT);
        this.setFMPI2Cswitch(BASIC_SELECTION_STATEMENT);
        this.setHRTIMswitch(BASIC_SELECTION_STATEMENT);
        this.setQUADSPIswitch(BASIC_SELECTION_STATEMENT);
        this.setSDMMCswitch(BASIC_SELECTION_STATEMENT);
        this.setSPDIFRXswitch(BASIC_SELECTION_STATEMENT);
        this.setSWPMIswitch(BASIC_SELECTION_STATEMENT);
        this.setfSMCswitch(BASIC_SELECTION_STATEMENT);
        this.setLPUARTSwitch(BASIC_SELECTION_STATEMENT);
        this.setAESSwitch(BASIC_SELECTION_STATEMENT);
        this.setDESSwitch(BASIC_SELECTION_STATEMENT);
        this.setSHASwitch(BASIC_SELECTION_STATEMENT);
        this.setMD5Switch(BASIC_SELECTION_STATEMENT);
        this.setHMACSwitch(BASIC_SELECTION_STATEMENT);
        this.setTRNGSwitch(BASIC_SELECTION_STATEMENT);
        // get searched result
        this.getSearchedResults();
    }

    /**
     * Rules for a boolean feature switch, which always starts unchecked. One distinct value that
     * is true: checked and locked, because every part has the feature, and the stored choice is
     * left as it is. One distinct value that is false: the choice is cleared and the switch is
     * locked off. Several values: enabled, with the earlier pick restored. No rows: the choice is
     * cleared and the switch is locked off. A locked switch has its parent row dimmed to half
     * alpha.
     */
    private void setSDIOSwitch(String _basicSelectionStatement) {
        // default
        stm32_sdio_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT sDIO AS TYPE" + _basicSelectionStatement;
        // Distinct values of the column across STM32 parts, for example [true, false] when only
        // some parts have SDIO.
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_sdio_switch.setChecked(true);
                    // Locked so the user can't uncheck a feature that every part has.
                    stm32_sdio_switch.setEnabled(false);
                    ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    // Cleared so that an earlier pick does not stay set for a feature no part
                    // offers.
                    sTM8Choices.setsDIOChoice(false);
                    stm32_sdio_switch.setEnabled(false);
                    ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                // The column only splits the parts when it has more than one value, so only then
                // can the switch be used.
                stm32_sdio_switch.setEnabled(true);
                ((View) stm32_sdio_switch.getParent()).setAlpha(1.0f);
                // Restores the earlier pick; the unchecked default set above covers the other
                // case.
                if (sTM8Choices.issDIOChoice())
                    stm32_sdio_switch.setChecked(true);
            }
        }
        else{
            // No rows at all gives the same outcome as a single false value.
            sTM8Choices.setsDIOChoice(false);
            stm32_sdio_switch.setEnabled(false);
            ((View) stm32_sdio_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Ethernet values arrive as ordered strings, and the first entry is dropped before counting.
     * The switch stays usable when exactly one value "1" remains, so it is never locked on the way
     * the boolean switches are.
     */
    private void setETHERNETSwitch(String basicSelectionStatement) {
        // default
        stm32_ethernet_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT ethernet" + basicSelectionStatement + " Order by ethernet";
        ethernet_List = dbMethods.getSearchedMCVsBasedOnQuery(dbEntry, "ethernet");
        // With the values "0" and "1" this leaves ["1"], and the switch is enabled. With only "1"
        // it leaves an empty list, and the switch is disabled.
        ethernet_List.remove(0);
        if (ethernet_List.size() > 1)
            stm32_ethernet_switch.setEnabled(true);
        else if (ethernet_List.size() == 1){
            if (ethernet_List.get(0).equals("1"))
                stm32_ethernet_switch.setEnabled(true);
            else
                stm32_ethernet_switch.setEnabled(false);
        }
        else
            stm32_ethernet_switch.setEnabled(false);
        // reflect the enabled state
        if (stm32_ethernet_switch.isEnabled()){
            ((View) stm32_ethernet_switch.getParent()).setAlpha(1.0f);
            // Restores the earlier pick only while the switch can be used.
            if (sTM8Choices.isEthernetChoice())
                stm32_ethernet_switch.setChecked(true);
        }
        else{
            // A disabled switch must not keep a stored pick.
            sTM8Choices.setEthernetChoice(false);
            ((View) stm32_ethernet_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the USB column.
     */
    private void setUSBSwitch(String _basicSelectionStatement) {
        // default
        stm32_usb_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT USB AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)){
                    stm32_usb_switch.setChecked(true);
                    stm32_usb_switch.setEnabled(false);
                    ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setUSBChoice(false);
                    stm32_usb_switch.setEnabled(false);
                    ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                stm32_usb_switch.setEnabled(true);
                ((View) stm32_usb_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isUSBChoice())
                    stm32_usb_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setUSBChoice(false);
            stm32_usb_switch.setEnabled(false);
            ((View) stm32_usb_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the cortex_event column.
     */
    private void setCortex_EventSwitch(String _basicSelectionStatement) {
        // default
        stm32_context_event_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT cortex_event AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_context_event_switch.setChecked(true);
                    stm32_context_event_switch.setEnabled(false);
                    ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setCortex_eventChoice(false);
                    stm32_context_event_switch.setEnabled(false);
                    ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
                }
            }
            else{
                stm32_context_event_switch.setEnabled(true);
                ((View) stm32_context_event_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isCortex_eventChoice())
                    stm32_context_event_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setCortex_eventChoice(false);
            stm32_context_event_switch.setEnabled(false);
            ((View) stm32_context_event_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the dCMI column.
     */
    private void setDCMISwitch(String _basicSelectionStatement) {
        // default
        stm32_dcmi_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT dCMI AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_dcmi_switch.setChecked(true);
                    stm32_dcmi_switch.setEnabled(false);
                    ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setdCMIChoice(false);
                    stm32_dcmi_switch.setEnabled(false);
                    ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_dcmi_switch.setEnabled(true);
                ((View) stm32_dcmi_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isdCMIChoice())
                    stm32_dcmi_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setdCMIChoice(false);
            stm32_dcmi_switch.setEnabled(false);
            ((View) stm32_dcmi_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the fMC column.
     */
    private void setFMCSwitch(String _basicSelectionStatement) {
        // default
        stm32_fmc_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT fMC AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_fmc_switch.setChecked(true);
                    stm32_fmc_switch.setEnabled(false);
                    ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setfMCChoice(false);
                    stm32_fmc_switch.setEnabled(false);
                    ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_fmc_switch.setEnabled(true);
                ((View) stm32_fmc_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isfMCChoice())
                    stm32_fmc_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setfMCChoice(false);
            stm32_fmc_switch.setEnabled(false);
            ((View) stm32_fmc_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the hDMI column.
     */
    private void setHDMISwitch(String _basicSelectionStatement) {
        // default
        stm32_hdmi_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT hDMI AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_hdmi_switch.setChecked(true);
                    stm32_hdmi_switch.setEnabled(false);
                    ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.sethDMIChoice(false);
                    stm32_hdmi_switch.setEnabled(false);
                    ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_hdmi_switch.setEnabled(true);
                ((View) stm32_hdmi_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.ishDMIChoice())
                    stm32_hdmi_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.sethDMIChoice(false);
            stm32_hdmi_switch.setEnabled(false);
            ((View) stm32_hdmi_switch.getParent()).setAlpha(0.5f);
        }
    }

    /**
     * Same rules as setSDIOSwitch, applied to the iRTIM column.
     */
    private void setIRTIMSwitch(String _basicSelectionStatement) {
        // default
        stm32_irtim_switch.setChecked(false);
        // set from dao
        String dbEntry = "SELECT DISTINCT iRTIM AS TYPE" + _basicSelectionStatement;
        ArrayList<Boolean> result = dbMethods.getSearchedMCVsBooleanFileldsToEnable(dbEntry);
        if (result.size() > 0){
            if (result.size() == 1){
                if (result.get(0)) {
                    stm32_irtim_switch.setChecked(true);
                    stm32_irtim_switch.setEnabled(false);
                    ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
                }
                else{
                    sTM8Choices.setiRTIMChoice(false);
                    stm32_irtim_switch.setEnabled(false);
                    ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
                }
            }
            else {
                stm32_irtim_switch.setEnabled(true);
                ((View) stm32_irtim_switch.getParent()).setAlpha(1.0f);
                if (sTM8Choices.isiRTIMChoice())
                    stm32_irtim_switch.setChecked(true);
            }
        }
        else{
            sTM8Choices.setiRTIMChoice(false);
            stm32_irtim_switch.setEnabled(false);
            ((View) stm32_irtim_switch.getParent()).setAlpha(0.5f);
        }
    }

}
