package fr.elnobex.st;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import fr.elnobex.st.bean.EvaluationBoardChoice;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Tablet screen of evaluation-tool filters (series, provider, tool type, price range and the AIO,
 * DIO, USB, CAN and Button spinners). The current choices live in evaBrand. Each spinner filter is
 * filled in two steps: a fetach... method loads its list, then a setSP_... method binds it to the
 * view.
 */
public class FragmentTabletEvaluationTools extends Fragment {

    private DBmethods dbMethods;
    private View rootView;
    private Context mContext;
    /**
     * Holds the user's current filter choices. A price of -9999 means no price range is chosen.
     */
    private EvaluationBoardChoice evaBrand;

    //series filter
    private TextView seriesSelectedListTv;

    //Price range bar
    private RangeBar priceSeekBar;
    private TextView priceSeekBarTV;

    // evaluation tools AIO filter
    private Spinner sp_AIO;
    private ArrayAdapter<String> sp_AIOAdapter;
    private ArrayList<String> aIOList; // list of content

    // evaluation tools DIO filter
    private Spinner sp_DIO;
    private ArrayAdapter<String> sp_DIOAdapter;
    private ArrayList<String> dIOList; // list of content

    // evaluation tools USB filter
    private Spinner sp_USB;
    private ArrayAdapter<String> sp_USBAdapter;
    private ArrayList<String> uSBList; // list of content

    // evaluation tools CAN filter
    private Spinner sp_CAN;
    private ArrayAdapter<String> sp_CANAdapter;
    private ArrayList<String> cANList; // list of content

    // evaluation tools Button filter
    private ArrayList<String> buttonList; // list of content

    private ArrayList<String> seriesList;
    private ArrayList<String> providerList;
    private TextView providerSelectedListTv;
    private TextView toolTypeSelectedListTv;
    /**
     * The first entry is used as the bar minimum and the last as the maximum, so the list is
     * expected in ascending order. Each entry maps to one tick of priceSeekBar.
     */
    private ArrayList<Double> _priceRangeList;
    private TextView priceselectedTV;


    /**
     * Sets up the price range bar from _priceRangeList. With two or more prices the bar is enabled
     * and its thumbs are restored from evaBrand. With one or no price the bar is disabled and both
     * stored prices are reset to -9999.
     */
    private void setPriceSeekBar(){
        double _minValue;
        double _maxValue;
        int _currentMinIndex;
        int _currentMaxIndex;

        //if there is more than 1 item in _priceRangeList show seekbar
        if (_priceRangeList.size() > 1) {

            //enable the seekbar
            priceSeekBar.setEnabled(true);

            //set the min and max values
            _minValue = _priceRangeList.get(0);
            _maxValue = _priceRangeList.get(_priceRangeList.size() - 1);

            //get the min index and max index of _priceRangeList that were selected or use the default values
            _currentMinIndex = 0;
            // Finds the tick index of the stored minimum. If the stored minimum is not in the
            // list, the left thumb goes to index 0. Example: list [10.0, 25.0, 40.0] with a stored
            // minimum of 25.0 gives index 1.
            for (int i = 0; i < _priceRangeList.size(); i++) {
                if (_priceRangeList.contains(evaBrand.getCurrentMinPrice())) {
                    if (_priceRangeList.get(i) == evaBrand.getCurrentMinPrice()) {
                        _currentMinIndex = i;
                        break;
                    }
                } else {
                    _currentMinIndex = 0;
                }
            }

            // Same search for the maximum. A stored maximum missing from the list puts the right
            // thumb on the last index, so list [10.0, 25.0, 40.0] gives index 2.
            _currentMaxIndex = _priceRangeList.size() - 1;
            for (int j = 0; j < _priceRangeList.size(); j++) {
                if (_priceRangeList.contains(evaBrand.getCurrentMaxPrice())) {
                    if (_priceRangeList.get(j) == evaBrand.getCurrentMaxPrice()) {
                        _currentMaxIndex = j;
                        break;
                    }
                } else {
                    _currentMaxIndex = _priceRangeList.size() - 1;
                }
            }

            double displayMinPrice;
            double displayMaxPrice;

            // The caption shows the stored choice when there is one, and otherwise the full list
            // range.
            if (evaBrand.getCurrentMinPrice() != -9999) {
                displayMinPrice = evaBrand.getCurrentMinPrice();
            } else {
                displayMinPrice = _minValue;
            }
            if (evaBrand.getCurrentMaxPrice() != -9999) {
                displayMaxPrice = evaBrand.getCurrentMaxPrice();
            } else {
                displayMaxPrice = _maxValue;
            }

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);
            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + _minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + _maxValue);
            // One tick per list entry, so a thumb index is also an index into _priceRangeList.
            priceSeekBar.setTickCount(_priceRangeList.size());
            priceSeekBar.setThumbIndices(_currentMinIndex, _currentMaxIndex);
            priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "+ displayMinPrice + " " + mContext.getResources().getString(R.string.to)+ " " + displayMaxPrice + " " + mContext.getResources().getString(R.string.unit_price));

            priceSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                    priceSeekBarTV.setText(mContext.getResources().getString(R.string.from) + " "+_priceRangeList.get(leftThumbIndex) + " " + mContext.getResources().getString(R.string.to)+ " " + _priceRangeList.get(rightThumbIndex) + " " + mContext.getResources().getString(R.string.unit_price));
                }
            });


            priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger release commits a price. Other actions return false so the
                    // bar still handles its own dragging.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Returning true consumes the release, so it is forwarded to the bar by
                        // hand first. This makes getLeftIndex and getRightIndex reflect where the
                        // thumbs were dropped.
                        priceSeekBar.onTouchEvent(event);
                        // When both thumbs sit on the same tick, min and max are both set from the
                        // database query result instead of from the list. If the query throws, the
                        // previous stored prices are kept.
                        if (priceSeekBar.getLeftIndex() == priceSeekBar.getRightIndex()) {
                            try {
                                evaBrand.setCurrentMinPrice(dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
                                evaBrand.setCurrentMaxPrice(dbMethods.getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame("SELECT MAX(public_price) AS value FROM MCU WHERE family LIKE 'STM8'"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            evaBrand.setCurrentMinPrice(_priceRangeList.get(priceSeekBar.getLeftIndex()));
                            evaBrand.setCurrentMaxPrice(_priceRangeList.get(priceSeekBar.getRightIndex()));
                        }
                        // Headers are refreshed before the search runs, so they show the new price
                        // range.
                        updateFieldsWhenPriceIsSeelcted();
                        getSearchedResults();
                        return true;
                    }else{
                        return false;
                    }
                }
            });
            //if only one value on _priceRangeList or list is empty
        }else if (_priceRangeList.size() == 1){
            double minValue = _priceRangeList.get(0);
            double maxValue = _priceRangeList.get(0);

            // A single price cannot form a range. The stored range goes back to "none", which also
            // clears the price header.
            evaBrand.setCurrentMinPrice(-9999.0);
            evaBrand.setCurrentMaxPrice(-9999.0);

            priceSeekBar.setEnabled(false);
            priceSeekBarTV.setText("");

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);

            // The one available price is shown as both the minimum and the maximum.
            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
        }else{
            // With an empty list, both labels show 0.
            double minValue = 0;
            double maxValue = 0;

            evaBrand.setCurrentMinPrice(-9999.0);
            evaBrand.setCurrentMaxPrice(-9999.0);

            priceSeekBar.setEnabled(false);
            priceSeekBarTV.setText("");

            TextView _priceSeekBarMinValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_min_value);
            TextView _priceSeekBarMaxValueTV = (TextView) rootView.findViewById(R.id.evaluation_tools_public_price_seek_max_value);

            _priceSeekBarMinValueTV.setText(mContext.getResources().getString(R.string.min) + minValue);
            _priceSeekBarMaxValueTV.setText(mContext.getResources().getString(R.string.max) + maxValue);
        }
    }

    private void setPriceSelctedValueInHeader(String _header){
        priceselectedTV.setText(_header);
    }

    /**
     * Returns the caption text unchanged, or "" when either stored price is -9999, so no price
     * appears in the header when no range is chosen.
     */
    private String getPriceSelctedValueInHeader(String _priceString){

        String currentHeaderPrice = _priceString;

        if(evaBrand.getCurrentMinPrice() == -9999 || evaBrand.getCurrentMaxPrice() == -9999){
            currentHeaderPrice = "";
        }

        return currentHeaderPrice;

    }

    private void setSerieSeelctedValueInHeader(final String _header){
        // Unlike the price header, the text is applied through the view's queue and lands after
        // this call returns.
        seriesSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                seriesSelectedListTv.setText(_header);
            }
        });
    }
    private void setToolTypeSeelctedValueInHeader(final String _header){
        toolTypeSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                toolTypeSelectedListTv.setText(_header);
            }
        });
    }
    private void setProviderSeelctedValueInHeader(final String _header){
        providerSelectedListTv.post(new Runnable() {
            @Override
            public void run() {
                providerSelectedListTv.setText(_header);
            }
        });
    }

    /**
     * The price header is built from priceSeekBarTV's current text, so that caption must already
     * be up to date when this runs.
     */
    private void updateHeaderSeelcedFildsTexts(){
        setSerieSeelctedValueInHeader(getChoosenSerieDisaplyAsHeader());
        setToolTypeSeelctedValueInHeader(getChoosenToolTypeDisaplyAsHeader());
        setProviderSeelctedValueInHeader(getChoosenProviderDisaplyAsHeader());
        setPriceSelctedValueInHeader(getPriceSelctedValueInHeader(priceSeekBarTV.getText().toString()));
    }

    /**
     * Joins the checked series with " - ", skipping any that are no longer in seriesList. Example:
     * checked [A, B, C] with list [A, C] gives "A - C". It returns "" when none match.
     */
    private String getChoosenSerieDisaplyAsHeader(){
        String _chooseSerie = "";
        for (String _serie: evaBrand.getCheckedSeries()) {
            if(seriesList.contains(_serie)) {
                if (_chooseSerie.isEmpty()) {
                    _chooseSerie = _serie;
                } else {
                    _chooseSerie = _chooseSerie + " - " + _serie;
                }
            }
        }

        return _chooseSerie;
    }

    /**
     * Maps the checked tool type codes "0", "1" and "2" to their labels, joined with " - ". Any
     * other code is skipped. An unknown first code leaves the text empty, so the next known code
     * starts the string.
     */
    private String getChoosenToolTypeDisaplyAsHeader(){
        String _chooseToolType = "";
        for (String _toolType: evaBrand.getCheckedToolType()) {
            if(_chooseToolType.isEmpty()) {
                switch (_toolType) {
                    case "0":
                        _chooseToolType =  getResources().getString(R.string.evaluation_tools_tool_type1);
                        break;
                    case "1":
                        _chooseToolType = getResources().getString(R.string.evaluation_tools_tool_type2);
                        break;
                    case "2":
                        _chooseToolType = getResources().getString(R.string.evaluation_tools_tool_type3);
                        break;
                }
            }else {
                switch (_toolType) {
                    case "0":
                        _chooseToolType =  _chooseToolType + " - " +  getResources().getString(R.string.evaluation_tools_tool_type1);
                        break;
                    case "1":
                        _chooseToolType = _chooseToolType + " - " + getResources().getString(R.string.evaluation_tools_tool_type2);
                        break;
                    case "2":
                        _chooseToolType = _chooseToolType + " - " + getResources().getString(R.string.evaluation_tools_tool_type3);
                        break;
                }
            }
        }

        return _chooseToolType;
    }

    /**
     * Same rule as the series header, using providerList.
     */
    private String getChoosenProviderDisaplyAsHeader(){
        String _chooseProvider = "";
        for (String _provider: evaBrand.getCheckedProvider()) {
            if(providerList.contains(_provider)) {
                if (_chooseProvider.isEmpty()) {
                    _chooseProvider = _provider;
                } else {
                    _chooseProvider = _chooseProvider + " - " + _provider;
                }
            }
        }

        return _chooseProvider;
    }

    //---------------------------------------// evaluation tools AIO filter //-----------------------

    private void fetachSP_AIOData(String _where){

        try {
            // _where must supply the rest of the query, starting with a leading space and its own
            // FROM clause, because it is appended directly after the column alias.
            String _query = "SELECT DISTINCT AIO AS TYPE" +_where + " ORDER BY TYPE";

            aIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            // A stored AIO choice that is no longer among the results is cleared, so a value the
            // spinner no longer offers is not restored. If the query throws, the list and the
            // choice keep their previous values.
            if(!aIOList.contains(evaBrand.getAIOStr())){
                evaBrand.setAIOStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setSP_AIOData(){
        try {
            //Set AIO spinner data
            sp_AIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, aIOList);
            sp_AIO.setAdapter(sp_AIOAdapter);

            // The spinner is greyed out and disabled when the list has at most two entries and the
            // second is "0", meaning the column offers no real choice.
            if(aIOList.size() <= 2 && aIOList.get(1).equals("0")){
                sp_AIO.setEnabled(false);
                ((View)sp_AIO.getParent()).setAlpha(0.5f);
            }else{
                sp_AIO.setEnabled(true);
                ((View)sp_AIO.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getAIOStr().length() > 0){

                    // The listener is detached while the saved choice is restored, so the
                    // programmatic selection is not passed to it as a user change.
                    final AdapterView.OnItemSelectedListener previousListener = sp_AIO.getOnItemSelectedListener();
                    sp_AIO.setOnItemSelectedListener(null);

                    sp_AIO.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < aIOList.size(); i++){
                                if (aIOList.get(i).equals(evaBrand.getAIOStr())) {
                                    sp_AIO.setSelection(i);
                                    break;
                                }
                            }

                            // Reattaching is posted again so it runs after the selection pass
                            // queued by setSelection.
                            sp_AIO.post(new Runnable() {
                                public void run() {
                                    sp_AIO.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools DIO filter //-----------------------

    private void fetachSP_DIOData(String _where){

        try {
            // Same query rule as AIO: _where must start with a space and include the FROM clause.
            String _query = "SELECT DISTINCT DIO AS TYPE" +_where + " ORDER BY TYPE";

            dIOList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            // A stored DIO choice missing from the new results is cleared.
            if(!dIOList.contains(evaBrand.getDIOStr())){
                evaBrand.setDIOStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setSP_DIOData(){
        try {
            //Set DIO spinner data
            sp_DIOAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, dIOList);
            sp_DIO.setAdapter(sp_DIOAdapter);

            // Same disable rule as AIO: at most two entries, with the second being "0".
            if(dIOList.size() <= 2 && dIOList.get(1).equals("0")){
                sp_DIO.setEnabled(false);
                ((View)sp_DIO.getParent()).setAlpha(0.5f);
            }else{
                sp_DIO.setEnabled(true);
                ((View)sp_DIO.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getDIOStr().length() > 0){
                    // Detached during the restore and reattached in a later post, as for AIO.
                    final AdapterView.OnItemSelectedListener previousListener = sp_DIO.getOnItemSelectedListener();
                    sp_DIO.setOnItemSelectedListener(null);

                    sp_DIO.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < dIOList.size(); i++){
                                if (dIOList.get(i).equals(evaBrand.getDIOStr())) {
                                    sp_DIO.setSelection(i);
                                    break;
                                }
                            }

                            sp_DIO.post(new Runnable() {
                                public void run() {
                                    sp_DIO.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools USB filter //-----------------------

    private void fetachSP_USBData(String _where) {

        try {
            // Same query rule as AIO: _where must start with a space and include the FROM clause.
            String _query = "SELECT DISTINCT USB AS TYPE" + _where + " ORDER BY TYPE";

            uSBList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            // A stored USB choice missing from the new results is cleared.
            if (!uSBList.contains(evaBrand.getUSBStr())) {
                evaBrand.setUSBStr("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSP_USBData(){
        try {
            //Set USB spinner data
            sp_USBAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, uSBList);
            sp_USB.setAdapter(sp_USBAdapter);

            // Same disable rule as AIO.
            if(uSBList.size() <= 2 && uSBList.get(1).equals("0")){
                sp_USB.setEnabled(false);
                ((View)sp_USB.getParent()).setAlpha(0.5f);
            }else {
                sp_USB.setEnabled(true);
                ((View)sp_USB.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getUSBStr().length() > 0) {

                    // Detached during the restore and reattached in a later post, as for AIO.
                    final AdapterView.OnItemSelectedListener previousListener = sp_USB.getOnItemSelectedListener();
                    sp_USB.setOnItemSelectedListener(null);

                    sp_USB.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < uSBList.size(); i++) {
                                if (uSBList.get(i).equals(evaBrand.getUSBStr())) {
                                    sp_USB.setSelection(i);
                                    break;
                                }
                            }

                            sp_USB.post(new Runnable() {
                                public void run() {
                                    sp_USB.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools CAN filter //-----------------------

    private void fetachSP_CANData(String _where){

        try {
            // Same query rule as AIO: _where must start with a space and include the FROM clause.
            String _query = "SELECT DISTINCT CAN AS TYPE" +_where + " ORDER BY TYPE";

            cANList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            // A stored CAN choice missing from the new results is cleared.
            if(!cANList.contains(evaBrand.getCANStr())){
                evaBrand.setCANStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setSP_CANData(){
        try {
            //Set CAN spinner data
            sp_CANAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, R.id.spinnerText, cANList);
            sp_CAN.setAdapter(sp_CANAdapter);

            // Same disable rule as AIO.
            if(cANList.size() <= 2 && cANList.get(1).equals("0")){
                sp_CAN.setEnabled(false);
                ((View)sp_CAN.getParent()).setAlpha(0.5f);
            }else{
                sp_CAN.setEnabled(true);
                ((View)sp_CAN.getParent()).setAlpha(1f);
                //select the item selected by user
                if (evaBrand.getCANStr().length() > 0){

                    // Detached during the restore and reattached in a later post, as for AIO.
                    final AdapterView.OnItemSelectedListener previousListener = sp_CAN.getOnItemSelectedListener();
                    sp_CAN.setOnItemSelectedListener(null);

                    sp_CAN.post(new Runnable() {
                        public void run() {
                            for (int i = 0; i < cANList.size(); i++){
                                if (cANList.get(i).equals(evaBrand.getCANStr())) {
                                    sp_CAN.setSelection(i);
                                    break;
                                }
                            }

                            sp_CAN.post(new Runnable() {
                                public void run() {
                                    sp_CAN.setOnItemSelectedListener(previousListener);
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

    //---------------------------------------// evaluation tools Button filter //-----------------------

    private void fetachSP_ButtonData(String _where){

        try {
            // Same query rule as AIO. Button has no spinner here; its list only validates the
            // stored choice.
            String _query = "SELECT DISTINCT Button AS TYPE" +_where + " ORDER BY TYPE";

            buttonList = dbMethods.getAssociatedColumnListFromEvaluationBoard(_query);

            // A stored Button choice missing from the new results is cleared.
            if(!buttonList.contains(evaBrand.getButtonStr())){
                evaBrand.setButtonStr("");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
