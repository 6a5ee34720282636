/*
 * Tablet version of the direct prefix search. It uses the same autocomplete field and suggestion
 * rebuild on each edit, but runs the MCU query synchronously inside a database transaction. It
 * writes the count straight into a separate results button. The other text view becomes a reset
 * button that refills the prefix and notifies the host. The host must implement four listener
 * interfaces, which onAttach checks. The results button disables itself on a tap until the host
 * calls enableResultButton. A single match opens at once only while the application holds no
 * searched list; otherwise the host is told to gray out its criteria results.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class DirectSearchTabletFragment extends Fragment {

    private ArrayList<String> searhType1List = new ArrayList<String>();
    private ArrayAdapter<String> type1Adapter;
    private DBmethods dbMethods;
    private AutoCompleteTextView searchType1Auto;
    private ArrayList<MCU> mcuList = new ArrayList<MCU>();
    private OnDirectSearchSingleResultListener singleResultListener;
    private OnDirectSearchMultipleResultListener multipleResultListener;
    /**
     * Told after the reset button has refilled the field.
     */
    private OnDirectSearchRefreshListener refreshListener;
    /**
     * Notified from searchResults whenever the application already holds a searched MCU list.
     */
    private OnDirectSearchGrayedOutListener grayedOutlistener;
    private Context mContext;
    private Runnable backgroundTask;
    /**
     * directSearchMorInfo serves as the reset button; see_N_Results shows the match count and
     * opens the matches when tapped.
     */
    TextView directSearchMorInfo, see_N_Results;
    private View rootView = null;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (searchType1Auto.getText().length() > 0) {
                showResultsView();
            }
        }
    };

    /**
     * setText("") and append each fire the text watcher, so searchResults also reruns for the
     * prefix. This method additionally rebuilds the dropdown from the bare prefix and shows it.
     */
    public void directSearchRefresh() {
        searchType1Auto.setText("");
        searchType1Auto.append(mContext.getResources().getString(R.string.stm));
        searhType1List = dbMethods.getSearchedMCVsFromMCUTable(searchType1Auto
                .getText().toString());
        type1Adapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_row, R.id.spinnerText, searhType1List);
        searchType1Auto.setAdapter(type1Adapter);
        searchType1Auto.showDropDown();
    }

    // To hide keyboard
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_direct_search, container,
                false);

        searchType1Auto = (AutoCompleteTextView) rootView
                .findViewById(R.id.direct_search_auto_text);
        directSearchMorInfo = (TextView) rootView.findViewById(R.id.direct_search_more_TV);

        // No search runs here, since the watcher is added later; mcuList stays empty until the
        // first edit.
        searchType1Auto.append(mContext.getResources().getString(R.string.stm));
        searhType1List = dbMethods.getSearchedMCVsFromMCUTable(searchType1Auto
                .getText().toString());
        see_N_Results = (TextView) rootView.findViewById(R.id.result_text);
        // Relabels the phone layout's "more info" view as a reset button.
        directSearchMorInfo.setText(getActivity().getResources().getString(R.string.reset));
        type1Adapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_row, R.id.spinnerText, searhType1List);
        searchType1Auto.setAdapter(type1Adapter);

        // Shown after posting, once the field is attached to a window, which the popup needs.
        searchType1Auto.post(new Runnable() {
            public void run() {
                searchType1Auto.showDropDown();
            }
        });

        searchType1Auto.setOnTouchListener(new View.OnTouchListener() {

            // Returning false keeps the field's normal touch handling, such as focus and cursor
            // placement.
            public boolean onTouch(View v, MotionEvent event) {
                searchType1Auto.showDropDown();
                return false;
            }
        });

        searchType1Auto.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    // Every non-alphanumeric character becomes '_'; for example, "STM8S-003"
                    // becomes "STM8S_003". In the LIKE pattern built by searchResults, '_' matches
                    // any one character.
                    String _search = searchType1Auto
                            .getText()
                            .toString()
                            .replaceAll(
                                    "[^a-zA-Z0-9]",
                                    "_");
                    searhType1List = dbMethods
                            .getSearchedMCVsFromMCUTable(_search);
                    type1Adapter = new ArrayAdapter<String>(mContext,
                            R.layout.spinner_row, R.id.spinnerText,
                            searhType1List);
                    searchType1Auto.setAdapter(type1Adapter);
                    searchType1Auto.post(new Runnable() {
                        public void run() {
                            searchType1Auto.showDropDown();
                            // Runs on the UI thread after the adapter swap, so the query in
                            // searchResults executes on that thread as well.
                            searchResults();

                        }
                    });
                } catch (Exception e1) {
                    // A failure here is only printed; the previous adapter and results remain.
                    e1.printStackTrace();
                }
            }
        });

        see_N_Results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Clicked", "Clicked");
                // The button stays disabled, and further taps do nothing, until the host calls
                // enableResultButton once its table is loaded (or showResultsView finds nothing
                // to open).
                see_N_Results.setEnabled(false);
                showResultsView();
            }
        });
        directSearchMorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Refilling the prefix reruns the search through the watcher; the host is told
                // afterwards so it can reset its side.
                directSearchRefresh();
                refreshListener.OnRefresh();
            }
        });

        return rootView;
    }

    /**
     * Stores the matches on the application and hands the first match's family to the host: one
     * match goes to the single-result listener, more go to the multiple-result listener. An
     * exception anywhere is only printed.
     */
    private void showResultsView() {
        try {


            if (mcuList.size() > 0) {
                String family = mcuList.get(0).getFamily();
                ((STMApplication) getActivity().getApplication())
                        .setSearchedMCUList(mcuList);
                if (mcuList.size() == 1) {
                    ((STMApplication) getActivity().getApplication())
                            .setSelctedMCU(mcuList.get(0));
                    singleResultListener
                            .OnDirectSearchSingleResult(family);
                } else {

                    ((STMApplication) getActivity().getApplication())
                            .setSearchedMCUList(mcuList);
                    multipleResultListener
                            .OnDirectSearchMultipleResult(family);
                }
            } else {
                // No host screen opens for zero matches, so nothing would call enableResultButton;
                // the button is re-enabled here before the dialog appears.
                see_N_Results.setEnabled(true);
                dilague();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        dbMethods = STMApplication.getdBMethods();

        setHasOptionsMenu(true);
    }

    public interface OnDirectSearchSingleResultListener {
        public void OnDirectSearchSingleResult(String family);
    }

    public interface OnDirectSearchRefreshListener {
        public void OnRefresh();
    }

    public interface OnDirectSearchMultipleResultListener {
        public void OnDirectSearchMultipleResult(String family);
    }

    public interface OnDirectSearchGrayedOutListener {
        public void OnSearchByCretiriaResultsGrayedOut();
    }

    /**
     * Titled with the app name, using the custom theme on API 21 and above; OK only cancels the
     * dialog.
     */
    public void dilague() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getActivity(),
                    R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(mContext.getResources().getString(
                R.string.invalid_part_number));
        builder.setNeutralButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * For the host to call once its results screen has loaded, undoing the disable done on tap.
     */
    public void enableResultButton() {
        see_N_Results.setEnabled(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            // All four casts must succeed; if the host lacks any of these interfaces, attaching
            // fails with a ClassCastException that carries the host's toString.
            singleResultListener = (OnDirectSearchSingleResultListener) activity;
            multipleResultListener = (OnDirectSearchMultipleResultListener) activity;
            refreshListener = (OnDirectSearchRefreshListener) activity;
            grayedOutlistener = (OnDirectSearchGrayedOutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }

    }

    /**
     * Runs on the caller's thread, which is the UI thread when reached from the watcher. If
     * anything throws, the exception is only printed, and later steps such as close and the label
     * update are skipped. mcuList is replaced only when the query returns.
     */
    private void searchResults() {
        try {

            String _search = searchType1Auto
                    .getText()
                    .toString()
                    .replaceAll("[^a-zA-Z0-9]",
                            "_");
            Log.d("_search", "" + _search);
            // A prefix match sorted by part number. For example, text "STM32L4" gives WHERE RPN
            // LIKE 'STM32L4%' ORDER BY RPN.
            String query = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU WHERE RPN LIKE '"
                    + _search + "%' ORDER BY RPN";

            dbMethods.openDataBase();
            dbMethods.setTransaction();
            mcuList = dbMethods.getSearchedMCVsOfCriteriaTab(query);
            Log.i("List Size", "" + mcuList.size());
            dbMethods.setTransactionSuccessfull();
            dbMethods.setTransactionEnd();
            dbMethods.close();

            // For 5 matches the button reads the see_the string, then " 5 ", then the results
            // string.
            String s = getActivity().getResources().getString(R.string.see_the) + " " + mcuList.size() + " "
                    + getActivity().getResources().getString(R.string.results);
            see_N_Results.setText(s);

            // Once the application holds a searched list, for example after showResultsView stored
            // one, no match opens by itself; the host is asked to gray out instead.
            if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
                grayedOutlistener.OnSearchByCretiriaResultsGrayedOut();

            } else {
                // Activity.runOnUiThread runs the block immediately when already on the UI thread.
                // A single match then stores the selection and passes that match's family to the
                // host.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (mcuList.size() == 1) {
                            ((STMApplication) getActivity()
                                    .getApplication())
                                    .setSelctedMCU(mcuList.get(0));

                            singleResultListener
                                    .OnDirectSearchSingleResult(mcuList.get(0).getFamily());
                        }
                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
