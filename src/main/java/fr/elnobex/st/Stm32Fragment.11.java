package fr.elnobex.st;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM32Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Each peripheral filter has a fetch method, which loads its distinct values and drops a saved
 * choice that is no longer offered, and a set method, which binds those values to its spinner and
 * restores the choice. Fetch must run before set, because set binds whatever list the field holds
 * at that moment.
 */
public class Stm32Fragment extends Fragment {
    private DBmethods dbMethods;
    /**
     * Holds the saved choice per spinner: Sp5 is comp, Sp6 opamp, Sp7 timer16bit, Sp8 timer32bit,
     * Sp9 can, Sp11 i2C, Sp12 i2S, Sp13 sPI, Sp14 uART, Sp15 uSART, plus LPTIM. An empty string
     * means no choice, and nothing is restored for it.
     */
    private STM32Choices sTM8Choices;

    private Spinner sp_comp, sp_opamp, sp_timer16bit, sptimer32bit, sp_can, sp_i2C, sp_i2S, sp_sPI, sp_uART, sp_uSART;


    private ArrayAdapter<String> sp5Adapter;
    private ArrayAdapter<String> sp6Adapter;
    private ArrayAdapter<String> sp7Adapter;
    private ArrayAdapter<String> sp8Adapter;
    private ArrayAdapter<String> sp9Adapter;
    private ArrayAdapter<String> sp11Adapter;
    private ArrayAdapter<String> sp12Adapter;
    private ArrayAdapter<String> sp13Adapter;
    private ArrayAdapter<String> sp14Adapter;
    private ArrayAdapter<String> sp15Adapter;
    /**
     * Each fetch replaces its list object rather than filling the old one, so an adapter built
     * earlier keeps showing the old values until its set method builds a new adapter.
     */
    private ArrayList<String> sp_comp_List, sp_opamp_List, sp_timer16bit_List, sptimer32bit_List, sp_can_List, sp_i2C_List, sp_i2S_List, sp_sPI_List, sp_uART_List, sp_uSART_List, sp_LPTIM_List;


    /**
     * Binds sp_comp_List to the comp spinner, greys the spinner out when its values amount to "0",
     * and otherwise restores the saved Sp5 choice.
     */
    private void setSP5Data()
    {
        try{
            // The adapter is rebuilt on every call, so it always wraps the list the field holds
            // now.
            sp5Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_comp_List);
            sp_comp.setAdapter(sp5Adapter);

            // The spinner is disabled and dimmed only when the list has at most two entries and
            // the one at index 1 is "0". Any other list enables it at full opacity.
            if(sp_comp_List.size()<=2&&sp_comp_List.get(1).equals("0")) {
                // The alpha is set on the parent, so everything in that container fades with the
                // spinner.
                sp_comp.setEnabled(false);
                ((View)sp_comp.getParent()).setAlpha((float) 0.5);
            } else {
                sp_comp.setEnabled(true);
                ((View)sp_comp.getParent()).setAlpha((float) 1);

                // Only a non-empty saved choice is restored. A disabled spinner skips restoring
                // even when a choice is saved.
                if(sTM8Choices.getSp5ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_comp.getOnItemSelectedListener();
                    // Detached so that the programmatic setSelection below is not reported to the
                    // listener as a user pick.
                    sp_comp.setOnItemSelectedListener(null);
                    // Posted so the selection is applied after the new adapter has been laid out.
                    // The runnable reads the list field when it runs, not when it is posted, so a
                    // fetch in between changes which list is searched.
                    sp_comp.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first exact match wins. If nothing matches, the spinner keeps
                            // the position the new adapter gave it.
                            for(int i = 0; i<sp_comp_List.size(); i++){
                                String Str = (String)sp_comp_List.get(i);
                                if(Str.equals(sTM8Choices.getSp5ChoiceStr())){
                                    sp_comp.setSelection(i);
                                    break;
                                }
                            }
                            // Spinner reports the selection on a later pass of the UI loop.
                            // Reattaching in a second post keeps that report away from the
                            // listener, while reattaching right here would let it through.
                            sp_comp.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_comp.setOnItemSelectedListener(l);
                                }
                            });
                        }
                    });



                }

            }

        }catch (Exception e){
            // Any failure here is printed and swallowed. Adapter, enabled state and listener are
            // left as far as they got.
            e.printStackTrace();
        }
    }

    /**
     * selectedpackage is appended directly after the column name and before ORDER BY. It must
     * start with whitespace and supply the FROM part and any filter. Example: "SELECT DISTINCT
     * opamp" + " FROM t" + " ORDER BY opamp".
     */
    private void fetachSP6Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT opamp"+selectedpackage+" ORDER BY opamp";
            // The column name passed here is the same one the query selects.
            sp_opamp_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"opamp");


            // A saved choice missing from the new values is reset to "". setSP6Data then skips
            // restoring it instead of searching for a value that is not there.
            if(!sp_opamp_List.contains(sTM8Choices.getSp6ChoiceStr())) sTM8Choices.setSp6ChoiceStr("");

        }catch (Exception e){
            // If the query throws, sp_opamp_List keeps its previous list and the saved choice is
            // left untouched.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the opamp spinner and the Sp6 choice.
     */
    private void setSP6Data()
    {
        try{
            sp6Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_opamp_List);
            sp_opamp.setAdapter(sp6Adapter);


            if(sp_opamp_List.size()<=2&&sp_opamp_List.get(1).equals("0")) {
                sp_opamp.setEnabled(false);
                ((View)sp_opamp.getParent()).setAlpha((float) 0.5);
            } else {
                sp_opamp.setEnabled(true);
                ((View)sp_opamp.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp6ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_opamp.getOnItemSelectedListener();
                    // Detached for the same reason as in setSP5Data. The listener is put back by
                    // the nested post below.
                    sp_opamp.setOnItemSelectedListener(null);
                    sp_opamp.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_opamp_List.size(); i++){
                                String Str = (String)sp_opamp_List.get(i);
                                if(Str.equals(sTM8Choices.getSp6ChoiceStr())){
                                    sp_opamp.setSelection(i);
                                    break;
                                }
                            }
                            sp_opamp.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_opamp.setOnItemSelectedListener(l);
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


    /**
     * Loads timer16bit values for the chosen package and resets the Sp7 choice when it is not
     * among them.
     */
    private void fetachSP7Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT timer16bit"+selectedpackage+" ORDER BY timer16bit";
            sp_timer16bit_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"timer16bit");


            if(!sp_timer16bit_List.contains(sTM8Choices.getSp7ChoiceStr())) sTM8Choices.setSp7ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the timer16bit spinner and the Sp7 choice.
     */
    private void setSP7Data()
    {
        try{
            sp7Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_timer16bit_List);
            sp_timer16bit.setAdapter(sp7Adapter);


            if(sp_timer16bit_List.size()<=2&&sp_timer16bit_List.get(1).equals("0")) {
                sp_timer16bit.setEnabled(false);
                ((View)sp_timer16bit.getParent()).setAlpha((float) 0.5);
            } else {
                sp_timer16bit.setEnabled(true);
                ((View)sp_timer16bit.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp7ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_timer16bit.getOnItemSelectedListener();
                    sp_timer16bit.setOnItemSelectedListener(null);
                    sp_timer16bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_timer16bit_List.size(); i++){
                                String Str = (String)sp_timer16bit_List.get(i);
                                if(Str.equals(sTM8Choices.getSp7ChoiceStr())){
                                    sp_timer16bit.setSelection(i);
                                    break;
                                }
                            }
                            sp_timer16bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_timer16bit.setOnItemSelectedListener(l);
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

    /**
     * Loads timer32bit values into sptimer32bit_List and resets the Sp8 choice when it is absent.
     */
    private void fetachSP8Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT timer32bit"+selectedpackage+" ORDER BY timer32bit";
            sptimer32bit_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"timer32bit");

            if(!sptimer32bit_List.contains(sTM8Choices.getSp8ChoiceStr())) sTM8Choices.setSp8ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the timer32bit spinner and the Sp8 choice.
     */
    private void setSP8Data()
    {
        try{
            sp8Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sptimer32bit_List);
            sptimer32bit.setAdapter(sp8Adapter);


            if(sptimer32bit_List.size()<=2&&sptimer32bit_List.get(1).equals("0")) {
                sptimer32bit.setEnabled(false);
                ((View)sptimer32bit.getParent()).setAlpha((float) 0.5);
            } else {
                sptimer32bit.setEnabled(true);
                ((View)sptimer32bit.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp8ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sptimer32bit.getOnItemSelectedListener();
                    sptimer32bit.setOnItemSelectedListener(null);
                    sptimer32bit.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sptimer32bit_List.size(); i++){
                                String Str = (String)sptimer32bit_List.get(i);
                                if(Str.equals(sTM8Choices.getSp8ChoiceStr())){
                                    sptimer32bit.setSelection(i);
                                    break;
                                }
                            }
                            sptimer32bit.post(new Runnable() {
                                @Override
                                public void run() {
                                    sptimer32bit.setOnItemSelectedListener(l);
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

    /**
     * Loads can values and resets the Sp9 choice when it is absent.
     */
    private void fetachSP9Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT can"+selectedpackage+" ORDER BY can";
            sp_can_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"can");

            if(!sp_can_List.contains(sTM8Choices.getSp9ChoiceStr())) sTM8Choices.setSp9ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the can spinner and the Sp9 choice.
     */
    private void setSP9Data()
    {
        try{
            sp9Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_can_List);
            sp_can.setAdapter(sp9Adapter);



            if(sp_can_List.size()<=2&&sp_can_List.get(1).equals("0")) {
                sp_can.setEnabled(false);
                ((View)sp_can.getParent()).setAlpha((float) 0.5);
            } else {
                sp_can.setEnabled(true);
                ((View)sp_can.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp9ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_can.getOnItemSelectedListener();
                    sp_can.setOnItemSelectedListener(null);
                    sp_can.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_can_List.size(); i++){
                                String Str = sp_can_List.get(i);
                                if(Str.equals(sTM8Choices.getSp9ChoiceStr())){
                                    sp_can.setSelection(i);
                                    break;
                                }
                            }
                            sp_can.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_can.setOnItemSelectedListener(l);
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

    /**
     * Loads i2C values and resets the Sp11 choice when it is absent.
     */
    private void fetachSP11Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT i2C"+selectedpackage+" ORDER BY i2C";
            sp_i2C_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"i2C");





            if(!sp_i2C_List.contains(sTM8Choices.getSp11ChoiceStr())) sTM8Choices.setSp11ChoiceStr("");



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the i2C spinner and the Sp11 choice.
     */
    private void setSP11Data()
    {
        try{
            sp11Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_i2C_List);
            sp_i2C.setAdapter(sp11Adapter);



            if(sp_i2C_List.size()<=2&&sp_i2C_List.get(1).equals("0")) {
                sp_i2C.setEnabled(false);
                ((View)sp_i2C.getParent()).setAlpha((float) 0.5);
            } else {
                sp_i2C.setEnabled(true);
                ((View)sp_i2C.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp11ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_i2C.getOnItemSelectedListener();
                    sp_i2C.setOnItemSelectedListener(null);
                    sp_i2C.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_i2C_List.size(); i++){
                                String Str = sp_i2C_List.get(i);
                                if(Str.equals(sTM8Choices.getSp11ChoiceStr())){
                                    sp_i2C.setSelection(i);
                                    break;
                                }
                            }
                            sp_i2C.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_i2C.setOnItemSelectedListener(l);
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

    /**
     * Loads i2S values and resets the Sp12 choice when it is absent.
     */
    private void fetachSP12Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT i2S"+selectedpackage+" ORDER BY i2S";
            sp_i2S_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"i2S");

            if(!sp_i2S_List.contains(sTM8Choices.getSp12ChoiceStr())) sTM8Choices.setSp12ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the i2S spinner and the Sp12 choice.
     */
    private void setSP12Data()
    {
        try{
            sp12Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_i2S_List);
            sp_i2S.setAdapter(sp12Adapter);

            if(sp_i2S_List.size()<=2&&sp_i2S_List.get(1).equals("0")) {
                sp_i2S.setEnabled(false);
                ((View)sp_i2S.getParent()).setAlpha((float) 0.5);
            } else {
                sp_i2S.setEnabled(true);
                ((View)sp_i2S.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp12ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_i2S.getOnItemSelectedListener();
                    sp_i2S.setOnItemSelectedListener(null);
                    sp_i2S.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_i2S_List.size(); i++){
                                String Str = (String)sp_i2S_List.get(i);
                                if(Str.equals(sTM8Choices.getSp12ChoiceStr())){
                                    sp_i2S.setSelection(i);
                                    break;
                                }
                            }
                            sp_i2S.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_i2S.setOnItemSelectedListener(l);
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

    /**
     * Loads sPI values and resets the Sp13 choice when it is absent.
     */
    private void fetachSP13Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT sPI"+selectedpackage+" ORDER BY sPI";
            sp_sPI_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"sPI");

            if(!sp_sPI_List.contains(sTM8Choices.getSp13ChoiceStr())) sTM8Choices.setSp13ChoiceStr("");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the sPI spinner and the Sp13 choice.
     */
    private void setSP13Data()
    {
        try{
            sp13Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_sPI_List);
            sp_sPI.setAdapter(sp13Adapter);

            if(sp_sPI_List.size()<=2&&sp_sPI_List.get(1).equals("0")) {
                sp_sPI.setEnabled(false);
                ((View)sp_sPI.getParent()).setAlpha((float) 0.5);
            } else {
                sp_sPI.setEnabled(true);
                ((View)sp_sPI.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp13ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_sPI.getOnItemSelectedListener();
                    sp_sPI.setOnItemSelectedListener(null);
                    sp_sPI.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_sPI_List.size(); i++){
                                String Str = (String)sp_sPI_List.get(i);
                                if(Str.equals(sTM8Choices.getSp13ChoiceStr())){
                                    sp_sPI.setSelection(i);
                                    break;
                                }
                            }
                            sp_sPI.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_sPI.setOnItemSelectedListener(l);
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

    /**
     * Loads uART values and resets the Sp14 choice when it is absent.
     */
    private void fetachSP14Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT uART"+selectedpackage+" ORDER BY uART";
            sp_uART_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"uART");

            if(!sp_uART_List.contains(sTM8Choices.getSp14ChoiceStr())) sTM8Choices.setSp14ChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the uART spinner and the Sp14 choice.
     */
    private void setSP14Data()
    {
        try{
            sp14Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_uART_List);
            sp_uART.setAdapter(sp14Adapter);

            if(sp_uART_List.size()<=2&&sp_uART_List.get(1).equals("0")) {
                sp_uART.setEnabled(false);
                ((View)sp_uART.getParent()).setAlpha((float) 0.5);
            } else {
                sp_uART.setEnabled(true);
                ((View)sp_uART.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp14ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_uART.getOnItemSelectedListener();
                    sp_uART.setOnItemSelectedListener(null);
                    sp_uART.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_uART_List.size(); i++){
                                String Str = sp_uART_List.get(i);
                                if(Str.equals(sTM8Choices.getSp14ChoiceStr())){
                                    sp_uART.setSelection(i);
                                    break;
                                }
                            }
                            sp_uART.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_uART.setOnItemSelectedListener(l);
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

    /**
     * Loads uSART values and resets the Sp15 choice when it is absent.
     */
    private void fetachSP15Data(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT uSART"+selectedpackage+" ORDER BY uSART";
            sp_uSART_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"uSART");
            if(!sp_uSART_List.contains(sTM8Choices.getSp15ChoiceStr())) sTM8Choices.setSp15ChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setSP5Data, for the uSART spinner and the Sp15 choice.
     */
    private void setSP15Data()
    {
        try{
            sp15Adapter=new ArrayAdapter<String>(getActivity(), R.layout.spinner_row,R.id.spinnerText,sp_uSART_List);

            sp_uSART.setAdapter(sp15Adapter);

            if(sp_uSART_List.size()<=2&&sp_uSART_List.get(1).equals("0")) {
                sp_uSART.setEnabled(false);
                ((View)sp_uSART.getParent()).setAlpha((float) 0.5);
            } else {
                sp_uSART.setEnabled(true);
                ((View)sp_uSART.getParent()).setAlpha((float) 1);

                if(sTM8Choices.getSp15ChoiceStr().length()>0) {
                    // restore the saved selection with the listener detached, then reattach it
                    final AdapterView.OnItemSelectedListener l= sp_uSART.getOnItemSelectedListener();
                    sp_uSART.setOnItemSelectedListener(null);
                    sp_uSART.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<sp_uSART_List.size(); i++){
                                String Str = (String)sp_uSART_List.get(i);
                                if(Str.equals(sTM8Choices.getSp15ChoiceStr())){
                                    sp_uSART.setSelection(i);
                                    break;
                                }
                            }
                            sp_uSART.post(new Runnable() {
                                @Override
                                public void run() {
                                    sp_uSART.setOnItemSelectedListener(l);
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

    /**
     * Loads LPTIM values into sp_LPTIM_List and resets the LPTIM choice when it is absent. The
     * query takes selectedpackage the same way as the other fetch methods.
     */
    private void fetachSPLPTIMData(String selectedpackage)
    {
        try{
            String query="SELECT DISTINCT LPTIM"+selectedpackage+" ORDER BY LPTIM";
            sp_LPTIM_List= dbMethods.getSearchedMCVsBasedOnQuery(query,"LPTIM");
            // The list is logged before the saved choice is checked, so the log shows exactly what
            // was compared.
            Log.d("sp_LPTIM_List", "----"+sp_LPTIM_List);
            if(!sp_LPTIM_List.contains(sTM8Choices.getSpLPTIMChoiceStr())) sTM8Choices.setSpLPTIMChoiceStr("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
