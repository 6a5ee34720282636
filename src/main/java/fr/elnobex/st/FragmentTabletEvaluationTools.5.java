package fr.elnobex.st;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Tablet screen for choosing evaluation-board tools. Each spinner and switch offers only the
 * values found in the evaluation-board data for the current brandStr filter. evaBrand holds the
 * saved choices, and a choice is cleared when the data no longer allows it.
 */
public class FragmentTabletEvaluationTools extends Fragment {

    private DBmethods dbMethods;
    private EvaluationBoardChoice evaBrand;
    private Spinner sp_rs232;
    private Spinner sp_Button;
    private Spinner sp_LED;
    private Spinner sp_Mic;
    private Spinner sp_RAM;
    private CompoundButton switch_evaluation_tools_rom;
    private CompoundButton switch_evaluation_tools_memory;
    private CompoundButton switch_evaluation_tools_memory_card;
    private CompoundButton switch_evaluation_tools_ethernet;
    private CompoundButton switch_evaluation_tools_rs485;
    private CompoundButton switch_evaluation_tools_irda;
    private ArrayList<String> buttonList;
    private ArrayList<String> lEDList;
    private ArrayList<String> MICList;
    private ArrayList<String> RAMList;
    private ArrayList<String> rs232List;
    private ArrayAdapter<String> sp_ButtonAdapter;
    private ArrayAdapter<String> sp_LEDAdapter;
    private ArrayAdapter<String> sp_MICAdapter;
    private ArrayAdapter<String> sp_RAMAdapter;
    private ArrayAdapter<String> sp_RS232Adapter;
    /**
     * Binds buttonList to the button spinner. Locks the spinner when the list offers no real
     * choice, and otherwise restores the saved button value from evaBrand. Touches views, so it
     * runs on the UI thread after buttonList is filled.
     */
    private void setSP_ButtonData() {

        try {
            sp_ButtonAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    buttonList);
            sp_Button.setAdapter(sp_ButtonAdapter);

            // The spinner is disabled only when the list has at most two entries and the second is
            // "0", e.g. a two-entry list whose second entry is "0". A list with fewer than two
            // entries throws at get(1). The catch below only prints that, so the adapter stays
            // attached and the enabled state and alpha from the previous call stay unchanged.
            if(buttonList.size()<=2 && buttonList.get(1).equals("0")){

                // Dimming the parent greys out the whole view holding the spinner, not only the
                // spinner.
                sp_Button.setEnabled(false);
                ((View) sp_Button.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_Button.setEnabled(true);
                ((View) sp_Button.getParent()).setAlpha((float) 1.0);
                // An empty saved value means there is nothing to restore.
                if (evaBrand.getButtonStr().length() > 0) {
                    // The listener is detached while the saved value is restored, so the restore
                    // is not handled as a user choice. It is kept in l to be put back afterwards.
                    final AdapterView.OnItemSelectedListener l = sp_Button.getOnItemSelectedListener();
                    sp_Button.setOnItemSelectedListener(null);

                    // The selection is set in a posted runnable, so it runs on the UI thread after
                    // the adapter swap above.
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
     * Reloads the LED options for brandStr. Clears the saved LED value when the new options no
     * longer contain it, so setSP_LEDData skips restoring it. If the query call throws, the
     * previous list is kept and the error is only printed.
     */
    private void fetachSP_LEDData( String brandStr) {
        try {
            // brandStr is pasted into the SQL text between the alias and ORDER BY, not bound as a
            // parameter. It must start with whitespace and carry the rest of the statement, such
            // as the FROM and WHERE clauses. E.g. " FROM x" gives "SELECT DISTINCT LED AS TYPE
            // FROM x ORDER BY TYPE".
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
     * Same rules as setSP_ButtonData, for lEDList and the LED spinner. Call it after
     * fetachSP_LEDData so the list and the saved value agree.
     */
    private void setSP_LEDData() {

        try {
            sp_LEDAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    lEDList);
            sp_LED.setAdapter(sp_LEDAdapter);
            if(lEDList.size()<=2 && lEDList.get(1).equals("0")){

                sp_LED.setEnabled(false);
                ((View) sp_LED.getParent()).setAlpha((float) 0.5);
            }
            else{
                sp_LED.setEnabled(true);
                ((View) sp_LED.getParent()).setAlpha((float) 1.0);
                if (evaBrand.getLEDStr().length() > 0) {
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
     * Same as fetachSP_LEDData for the MIC column and the saved MIC value; brandStr follows the
     * same rule.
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
     * Same rules as setSP_ButtonData, for MICList and the mic spinner. Call it after
     * fetachSPMICData.
     */
    private void setSPMICData() {

        try {
            sp_MICAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    MICList);
            sp_Mic.setAdapter(sp_MICAdapter);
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
     * Same as fetachSP_LEDData for the RAM column and the saved RAM value.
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
     * Same rules as setSP_ButtonData, for RAMList and the RAM spinner. Call it after
     * fetachSPRAMData.
     */
    private void setSPRAMData() {

        try {
            sp_RAMAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    RAMList);
            sp_RAM.setAdapter(sp_RAMAdapter);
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
     * Same as fetachSP_LEDData for the RS232 column and the saved RS232 value.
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
     * Same rules as setSP_ButtonData, for rs232List and the RS232 spinner. Call it after
     * fetachSPRS232Data.
     */
    private void setSPRS232Data() {

        try {
            sp_RS232Adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_row,
                    R.id.spinnerText,
                    rs232List);
            sp_rs232.setAdapter(sp_RS232Adapter);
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
     * Sets the ROM switch from the distinct ROM values found for brandStr. If no value or only
     * false is found, it is locked off and the saved flag is cleared. If only true is found, it is
     * locked on. If the values differ, the user decides and the saved choice is restored.
     */
    private void setROMSwitch( String brandStr) {
        // The switch is reset first so every branch below starts unchecked; only the forced and
        // restored cases check it.
        switch_evaluation_tools_rom.setChecked(false);
        // brandStr is spliced into the SQL text exactly as in the spinner queries.
        String query = "SELECT DISTINCT ROM AS TYPE" + brandStr + " ORDER BY TYPE";
         // Because of DISTINCT, a one-entry list means every matching row has the same value, and
         // a longer list means they differ.
         ArrayList<Boolean> associatedBooleanColumnListFromEvaluationBoard = dbMethods.getAssociatedBooleanColumnListFromEvaluationBoard(query);
        if (associatedBooleanColumnListFromEvaluationBoard.size() > 0) {
            if (associatedBooleanColumnListFromEvaluationBoard.size() == 1) {
                if (associatedBooleanColumnListFromEvaluationBoard.get(0)) {
                    // Every matching board has ROM, so the switch is shown on and the user cannot
                    // turn it off.
                    switch_evaluation_tools_rom.setChecked(true);
                    switch_evaluation_tools_rom.setEnabled(false);
                    ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
                } else {
                    // Every matching board lacks ROM, so the saved choice is cleared to match the
                    // locked-off switch.
                    evaBrand.setROM(false);
                    switch_evaluation_tools_rom.setEnabled(false);
                    ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
                }
            } else {
                switch_evaluation_tools_rom.setEnabled(true);
                ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 1.0);
                // Only a saved true needs restoring, since the switch was reset to unchecked
                // above.
                if (evaBrand.isROM())
                    switch_evaluation_tools_rom.setChecked(true);
            }
        } else {
            // No rows for brandStr are handled like all false: the switch is locked off and the
            // saved flag is cleared.
            evaBrand.setROM(false);
            switch_evaluation_tools_rom.setEnabled(false);
            ((View) switch_evaluation_tools_rom.getParent()).setAlpha((float) 0.5);
        }
    }

    /**
     * Same rules as setROMSwitch, for the Memory column and evaBrand's memory flag.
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
     * Same rules as setROMSwitch, for the MemCard column and evaBrand's memory-card flag.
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
     * Same rules as setROMSwitch, for the ETH column and evaBrand's ETH flag.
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
     * Same rules as setROMSwitch, for the RS485 column and evaBrand's RS485 flag.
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
     * Same rules as setROMSwitch, for the IrDA column and evaBrand's IrDA flag.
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
}
