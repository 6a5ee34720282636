/*
 * Lets the user narrow down a part number step by step with six chained spinners, and shows how
 * many database rows match so far. Each choice writes characters into eleven text boxes and
 * reloads the next spinner's list from DBmethods. The boxes are joined into a prefix that
 * getSearchResults sends as a LIKE query against the MCU table, and the result count goes on the
 * result label. Tapping that label runs showResultsView, which stores the matches in the
 * application object and hands control to the host activity through the listener interfaces.
 * Tapping the reset label clears the search and also notifies the host.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.elnobex.st.adapters.FamilyAdapter;
import fr.elnobex.st.adapters.PinCountAdapter;
import fr.elnobex.st.adapters.ProductTypeAdapter;
import fr.elnobex.st.adapters.SFetaturesAdapter;
import fr.elnobex.st.adapters.SearchAdapter;
import fr.elnobex.st.adapters.SerieAdapter;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.bean.PinCount;
import fr.elnobex.st.bean.ProductType;
import fr.elnobex.st.bean.SFeatures;
import fr.elnobex.st.bean.Serie;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Lifecycle order matters here: onAttach takes the listeners from the host, onCreate builds the
 * adapters over the field lists, and onCreateView binds the views and calls setSpinners, which
 * needs both the adapters and mContext to exist.
 */
public class AssistiveSearchTabletFragment extends Fragment{

    /**
     * Cast from the host activity in onAttach; showResultsView calls it when the last query
     * returned more than one row.
     */
    private OnAssistiveSearchMultipleResultListener multipleResultListener;

    /**
     * Cast from the host activity in onAttach; called when exactly one row matches, after that row
     * is stored as the selected MCU.
     */
    private OnAssistiveSearchSingleResultListener singleResultListener;

    /**
     * Called right after assistiveSearchRefresh when the reset label is tapped.
     */
    private OnAssistiveSearchRefreshListener refreshListener;

    /**
     * Called at the end of getSearchResults whenever the application object already holds a
     * non-empty searched list.
     */
    private OnAssistiveSearchGrayedOutListener grayedOutlistener;

    /**
     * Backgrounds behind the six spinners, in the same order as the spinners. Each one switches to
     * the blue cell drawable when its spinner has a real choice and back to the grey cell drawable
     * when the spinner is on position 0.
     */
    private LinearLayout sp_bg_1, sp_bg_2, sp_bg_3, sp_bg_4, sp_bg_5, sp_bg_6;

    /**
     * Spinners in cascade order: family, product type, series, specific features, pin count,
     * memory. Position 0 of each always holds a placeholder (the family label or the default entry
     * added by a setSpXDefaltValue method), so every listener reads position 0 as "nothing
     * chosen".
     */
    private Spinner selectSTMSp, productTypeSp, serieSp, specificFeaturesSp, pinCopuntSp, memorySp;

    /**
     * The host activity, stored in onCreate; used for string resources and as the adapters'
     * context.
     */
    private Context mContext;

    /**
     * This adapter and the four below are created once in onCreate over the list fields. The lists
     * are therefore only cleared and refilled in place, followed by notifyDataSetChanged;
     * assigning a new list object would leave an adapter showing the old one.
     */
    private ProductTypeAdapter productTypeAdapter;

    private SerieAdapter sERIEAdapter;

    private SFetaturesAdapter specificAdapter;

    private PinCountAdapter pinCountAdapter;

    private SearchAdapter memoryAdapter;

    /**
     * Unlike the other adapters, this one is rebuilt by setSpinners each time the view is created.
     */
    private FamilyAdapter familyAdapter;

    /**
     * Spinner index equals list index here and in the lists below: element 0 is the placeholder
     * and database rows are appended after it, so listeners can read list.get(position) directly.
     */
    private ArrayList<ProductType> productTypeList = new ArrayList<ProductType>();

    private ArrayList<Serie> sERIEList = new ArrayList<Serie>();

    private ArrayList<SFeatures> specificList = new ArrayList<SFeatures>();

    private ArrayList<PinCount> pinCountList = new ArrayList<PinCount>();

    private ArrayList<MemoryValue> memoryList = new ArrayList<MemoryValue>();

    private ArrayList<String> familyList = new ArrayList<String>();

    /**
     * Shared database helper taken from the application class in onCreate; every spinner list and
     * the result query go through it.
     */
    private DBmethods dbMethods;

    /**
     * assistiveSearchMorInfo acts as the reset button. searchTv1 to searchTv11 hold the
     * part-number prefix: 1-5 the family, 6 the product type, 7 the series, 8-9 the first two
     * characters of the feature key, 10 the pin count key and 11 the memory key. see_N_Results is
     * both the count label and the button that opens the results.
     */
    private TextView assistiveSearchMorInfo,

    searchTv1, searchTv2, searchTv3, searchTv4, searchTv5, searchTv6, searchTv7, searchTv8, searchTv9, searchTv10, searchTv11,

    see_N_Results;

    private Runnable backgroundTask;

    /**
     * Null until onCreateView runs, so setRootViewActive and setRootViewInActive may only be
     * called after the view exists.
     */
    private View rootView = null;

    /**
     * Rows from the last query that actually ran. getSearchResults replaces this list only when
     * the prefix is non-empty, and assistiveSearchRefresh clears it. showResultsView and the
     * handler read it.
     */
    private ArrayList<MCU> mcuList = new ArrayList<MCU>();

    /**
     * Returns the search to its starting state. Moving the family spinner to 0 fires its listener
     * only if the selection really changes; when it does, the position-0 branch clears every box
     * and resets the lower spinners.
     */
    public void assistiveSearchRefresh() {
        mcuList.clear();
        selectSTMSp.setSelection(0);
        // The list was just cleared, so the label always reads the see_the string, then 0, then
        // the results string, separated by spaces.
        String showResultstext = getActivity().getResources().getString(R.string.see_the) + " " + mcuList.size() + " "
                + getActivity().getResources().getString(R.string.results);
        see_N_Results.setText(showResultstext);
    }

    /**
     * Disables the whole fragment view and draws it at half opacity; setRootViewActive below
     * undoes both.
     */
    public void setRootViewInActive() {
        rootView.setEnabled(false);
        rootView.setAlpha(0.5f);
    }

    public void setRootViewActive() {
        rootView.setEnabled(true);
        rootView.setAlpha(1);
    }
    /**
     * Each view must be looked up before setSpinners runs, because that method attaches adapters
     * and listeners to these fields.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assistive_search, container, false);

        assistiveSearchMorInfo = (TextView) rootView.findViewById(R.id.assistive_search_more_TV);

        searchTv1 = (TextView) rootView.findViewById(R.id.assistive_search_tv_1);
        searchTv2 = (TextView) rootView.findViewById(R.id.assistive_search_tv_2);
        searchTv3 = (TextView) rootView.findViewById(R.id.assistive_search_tv_3);
        searchTv4 = (TextView) rootView.findViewById(R.id.assistive_search_tv_4);
        searchTv5 = (TextView) rootView.findViewById(R.id.assistive_search_tv_5);
        searchTv6 = (TextView) rootView.findViewById(R.id.assistive_search_tv_6);
        searchTv7 = (TextView) rootView.findViewById(R.id.assistive_search_tv_7);
        searchTv8 = (TextView) rootView.findViewById(R.id.assistive_search_tv_8);
        searchTv9 = (TextView) rootView.findViewById(R.id.assistive_search_tv_9);
        searchTv10 = (TextView) rootView.findViewById(R.id.assistive_search_tv_10);
        searchTv11 = (TextView) rootView.findViewById(R.id.assistive_search_tv_11);

        // RESULT_N_TV
        see_N_Results = (TextView) rootView.findViewById(R.id.result_text);
        // BACK_GROUND
        sp_bg_1 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner1_lt);
        sp_bg_2 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner2_lt);
        sp_bg_3 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner3_lt);
        sp_bg_4 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner4_lt);
        sp_bg_5 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner5_lt);
        sp_bg_6 = (LinearLayout) rootView.findViewById(R.id.assistive_search_spinner6_lt);

        // SPINNERS
        selectSTMSp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_1);
        productTypeSp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_2);
        serieSp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_3);
        specificFeaturesSp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_4);
        pinCopuntSp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_5);
        memorySp = (Spinner) rootView.findViewById(R.id.assistive_search_spiinner_6);

        // The "more" label is reused as a reset button by giving it the reset string and the click
        // handler below.
        assistiveSearchMorInfo.setText(getActivity().getResources().getString(R.string.reset));
        // set spinners values, and default values
        setSpinners();

        // Clears the local state first, then lets the host reset its own side. refreshListener is
        // only non-null if onAttach succeeded.
        assistiveSearchMorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assistiveSearchRefresh();
                refreshListener.OnRefresh();
            }
        });

        // Each tap disables the button, so a second tap cannot run showResultsView again. It stays
        // disabled until the host calls enableResultButton once its table is loaded; when
        // showResultsView opens nothing, it enables the button again.
        see_N_Results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                see_N_Results.setEnabled(false);
                showResultsView();
            }
        });

        return rootView;
    }

    /**
     * Resets spinners 2-6 to their placeholders and clears boxes 7-11. Box 6 is not cleared here.
     */
    private void setAllDefalutValues() {
        setSp2DefaltValue();
        setSp3DefaltValue();
        setSp4DefaltValue();
        setSp5DefaltValue();
        setSp6DefaltValue();
    }

    /**
     * Leaves the product type list with only the placeholder, whose name and key are both the sp2
     * default string. Callers append the real rows after it, so those rows start at position 1.
     * Box 6 is cleared by the callers, not here.
     */
    private void setSp2DefaltValue() {
        productTypeList.clear();
        productTypeList.add(new ProductType(mContext.getResources().getString(R.string.search_by_name_sp2_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp2_defalut)));
        productTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the series level and clears box 7, the box that level fills.
     */
    private void setSp3DefaltValue() {
        searchTv7.setText("");
        sERIEList.clear();
        sERIEList.add(new Serie(mContext.getResources().getString(R.string.search_by_name_sp3_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp3_defalut)));
        sERIEAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both box 8 and box 9, because a chosen feature fills two boxes.
     */
    private void setSp4DefaltValue() {
        searchTv8.setText("");
        searchTv9.setText("");
        specificList.clear();
        specificList.add(new SFeatures(mContext.getResources().getString(R.string.search_by_name_sp4_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp4_defalut)));
        specificAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the pin count level and clears box 10.
     */
    private void setSp5DefaltValue() {
        searchTv10.setText("");
        pinCountList.clear();
        pinCountList.add(new PinCount(mContext.getResources().getString(R.string.search_by_name_sp5_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp5_defalut)));
        pinCountAdapter.notifyDataSetChanged();
    }

    /**
     * The memory placeholder is built with setters instead of a constructor, but key and value are
     * still both the sp6 default string. Box 11 is cleared here.
     */
    private void setSp6DefaltValue() {
        searchTv11.setText("");
        memoryList.clear();
        MemoryValue mv = new MemoryValue();
        mv.setKey(mContext.getResources().getString(R.string.search_by_name_sp6_defalut));
        mv.setValue(mContext.getResources().getString(R.string.search_by_name_sp6_defalut));
        memoryList.add(mv);
        memoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs before onCreateView, which is why the adapters are built here: setSpinners only
     * attaches them. The lists are still empty at this point; setSpinners adds the placeholders.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        dbMethods = STMApplication.getdBMethods();
        setHasOptionsMenu(true);
        // create the spinner adapters
        productTypeAdapter = new ProductTypeAdapter(mContext, productTypeList);
        sERIEAdapter = new SerieAdapter(mContext, sERIEList);
        specificAdapter = new SFetaturesAdapter(mContext, specificList);
        pinCountAdapter = new PinCountAdapter(mContext, pinCountList);
        memoryAdapter = new SearchAdapter(mContext, memoryList);
    }

    /**
     * Rebuilds the family list as a placeholder followed by two family labels, so positions 1 and
     * 2 match the two cases of the family switch. Placeholders are loaded before any listener is
     * attached.
     */
    public void setSpinners() {
        familyList.clear();
        familyList.add(mContext.getResources().getString(R.string.family));
        familyList.add(mContext.getResources().getString(R.string.stm_32_lable));
        familyList.add(mContext.getResources().getString(R.string.stm_8_lable));

        familyAdapter = new FamilyAdapter(mContext, familyList);
        selectSTMSp.setAdapter(familyAdapter);
        productTypeSp.setAdapter(productTypeAdapter);
        serieSp.setAdapter(sERIEAdapter);
        specificFeaturesSp.setAdapter(specificAdapter);
        pinCopuntSp.setAdapter(pinCountAdapter);
        memorySp.setAdapter(memoryAdapter);
        setAllDefalutValues();

        // Called before the family listener is set, so this selection cannot run that listener's
        // code.
        selectSTMSp.setSelection(0);
        // The family is the root level. Picking one fills boxes 1-5, resets every lower level and
        // loads the product types for that family prefix.
        selectSTMSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    // The spinner's first child is the view showing the current choice. Its text
                    // turns white so it stays readable on the blue cell. The child can be null
                    // before layout, which is why it is checked.
                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    selectSTMSp.setSelection(position);
                    sp_bg_1.setBackgroundResource(R.drawable.blue_cell);
                    searchTv1.setBackgroundResource(R.drawable.blue_img);
                    searchTv1.setTextColor(Color.parseColor("#ffffff"));
                    searchTv2.setBackgroundResource(R.drawable.blue_img);
                    searchTv2.setTextColor(Color.parseColor("#ffffff"));
                    searchTv3.setBackgroundResource(R.drawable.blue_img);
                    searchTv3.setTextColor(Color.parseColor("#ffffff"));
                    searchTv4.setBackgroundResource(R.drawable.blue_img);
                    searchTv4.setTextColor(Color.parseColor("#ffffff"));
                    searchTv5.setBackgroundResource(R.drawable.blue_img);
                    searchTv5.setTextColor(Color.parseColor("#ffffff"));
                    // A new family invalidates every lower level.
                    setAllDefalutValues();
                    // Box 6 is cleared on its own because setAllDefalutValues resets the product
                    // type list but leaves box 6 alone.
                    searchTv6.setText("");
                    // Case 1 fills all five family boxes. Case 2 leaves box 1 empty and fills
                    // boxes 2-5, so its prefix is four characters long; empty boxes add nothing
                    // when the boxes are joined.
                    switch (position) {
                        case 1:
                            searchTv1.setText("S");
                            searchTv2.setText("T");
                            searchTv3.setText("M");
                            searchTv4.setText("3");
                            searchTv5.setText("2");
                            try {
                                setSp2DefaltValue();
                                // The family prefix: boxes 1 to 5 joined in order.
                                String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                        + searchTv3.getText().toString() + searchTv4.getText().toString()
                                        + searchTv5.getText().toString();

                                // The rows go after the placeholder left by setSp2DefaltValue. If
                                // the query throws, the catch below prints the stack trace and the
                                // spinner keeps only the placeholder.
                                productTypeList
                                        .addAll(dbMethods.getProductTypeFromDescriptionTableAndMCU((param1)));
                                // Updates the count for the family prefix alone. This call sits
                                // inside the try, so it is skipped if loading the product types
                                // failed.
                                getSearchResults();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 2:
                            searchTv1.setText("");
                            // For this family the letters start in box 2. showResultsView checks
                            // boxes 2-4, so that check passes for either family.
                            searchTv2.setText("S");
                            searchTv3.setText("T");

                            searchTv4.setText("M");
                            searchTv5.setText("8");

                            try {
                                setSp2DefaltValue();
                                String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                        + searchTv3.getText().toString() + searchTv4.getText().toString()
                                        + searchTv5.getText().toString();

                                productTypeList
                                        .addAll(dbMethods.getProductTypeFromDescriptionTableAndMCU((param1)));
                                getSearchResults();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        default:
                            searchTv1.setText("");
                            searchTv2.setText("");
                            searchTv3.setText("");
                            searchTv4.setText("");
                            searchTv5.setText("");
                            break;
                    }

                } else {
                    // Position 0 blanks all eleven boxes and restores the placeholder colours. No
                    // query runs, so mcuList and the count label keep their values unless the
                    // caller changes them, as assistiveSearchRefresh does.
                    sp_bg_1.setBackgroundResource(R.drawable.grey_cell);
                    searchTv1.setText("");
                    searchTv1.setBackgroundResource(R.drawable.white_img);

                    searchTv2.setText("");
                    searchTv2.setBackgroundResource(R.drawable.white_img);

                    searchTv3.setText("");
                    searchTv3.setBackgroundResource(R.drawable.white_img);

                    searchTv4.setText("");
                    searchTv4.setBackgroundResource(R.drawable.white_img);

                    searchTv5.setText("");
                    searchTv5.setBackgroundResource(R.drawable.white_img);

                    searchTv6.setText("");
                    searchTv6.setBackgroundResource(R.drawable.white_img);

                    searchTv7.setText("");
                    searchTv7.setBackgroundResource(R.drawable.white_img);

                    searchTv8.setText("");
                    searchTv8.setBackgroundResource(R.drawable.white_img);

                    searchTv9.setText("");
                    searchTv9.setBackgroundResource(R.drawable.white_img);

                    searchTv10.setText("");
                    searchTv10.setBackgroundResource(R.drawable.white_img);

                    searchTv11.setText("");
                    searchTv11.setBackgroundResource(R.drawable.white_img);

                    searchTv1.setTextColor(Color.parseColor("#395774"));
                    searchTv2.setTextColor(Color.parseColor("#395774"));
                    searchTv3.setTextColor(Color.parseColor("#395774"));
                    searchTv4.setTextColor(Color.parseColor("#395774"));
                    searchTv5.setTextColor(Color.parseColor("#395774"));
                    setAllDefalutValues();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Level 2: writes the chosen product type name into box 6, then reloads the series for the
        // prefix up to box 6.
        productTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    productTypeSp.setSelection(position);
                    sp_bg_2.setBackgroundResource(R.drawable.blue_cell);
                    searchTv6.setBackgroundResource(R.drawable.blue_img);
                    searchTv6.setTextColor(Color.parseColor("#ffffff"));

                    // Valid because productTypeList index matches the spinner position.
                    searchTv6.setText(productTypeList.get(position).getName());

                    try {
                        // param1 is the prefix through box 6, param2 is the family prefix alone
                        // (boxes 1-5). The series query also receives the box 6 text on its own.
                        String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                + searchTv3.getText().toString() + searchTv4.getText().toString()
                                + searchTv5.getText().toString() + searchTv6.getText().toString();
                        String param2 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                + searchTv3.getText().toString() + searchTv4.getText().toString()
                                + searchTv5.getText().toString();

                        // Only the series level is reset before appending here. The feature, pin
                        // count and memory lists are reset only in the position-0 branch below or
                        // by their own parent listeners.
                        setSp3DefaltValue();
                        sERIEList.addAll(dbMethods.getSerieFromDescriptionTableAndMCUAsIndependentQuery(param1, param2,
                                searchTv6.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sp_bg_2.setBackgroundResource(R.drawable.grey_cell);

                    searchTv6.setText("");
                    searchTv6.setBackgroundResource(R.drawable.white_img);
                    searchTv6.setTextColor(Color.parseColor("#395774"));

                    // Clearing the product type clears every level below it, in top-down order.
                    setSp3DefaltValue();
                    setSp4DefaltValue();
                    setSp5DefaltValue();
                    setSp6DefaltValue();

                }
                // Runs in both branches, so the count always matches the boxes as they now stand.
                getSearchResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Level 3: writes the series name into box 7, then loads the specific features for that
        // series.
        serieSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    serieSp.setSelection(position);

                    sp_bg_3.setBackgroundResource(R.drawable.blue_cell);
                    searchTv7.setBackgroundResource(R.drawable.blue_img);
                    searchTv7.setTextColor(Color.parseColor("#ffffff"));

                    searchTv7.setText(sERIEList.get(position).getName());
                    try {
                        // param1 is the prefix through box 7. The feature query also gets the
                        // family prefix and the box 6 and box 7 texts separately.
                        String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                + searchTv3.getText().toString() + searchTv4.getText().toString()
                                + searchTv5.getText().toString() + searchTv6.getText().toString()
                                + searchTv7.getText().toString();
                        String param2 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                + searchTv3.getText().toString() + searchTv4.getText().toString()
                                + searchTv5.getText().toString();
                        setSp4DefaltValue();
                        specificList.addAll(dbMethods.getLineFromMCUAndDescriptionTableASIndepentQuery(param1, param2,
                                searchTv6.getText().toString(), searchTv7.getText().toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Position 0 resets the three levels below the series before clearing box 7.
                    setSp4DefaltValue();
                    setSp5DefaltValue();
                    setSp6DefaltValue();
                    sp_bg_3.setBackgroundResource(R.drawable.grey_cell);

                    searchTv7.setText("");
                    searchTv7.setBackgroundResource(R.drawable.white_img);
                    searchTv7.setTextColor(Color.parseColor("#395774"));

                }
                getSearchResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Level 4: a feature key supplies two characters, one for box 8 and one for box 9. The pin
        // counts are then loaded for the prefix through box 9.
        specificFeaturesSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    specificFeaturesSp.setSelection(position);
                    try {

                        sp_bg_4.setBackgroundResource(R.drawable.blue_cell);
                        searchTv8.setBackgroundResource(R.drawable.blue_img);
                        searchTv8.setTextColor(Color.parseColor("#ffffff"));

                        // Uses the first character of the key. For a key "AB", box 8 becomes "A"
                        // and box 9 becomes "B".
                        searchTv8.setText("" + specificList.get(position).getKey().toCharArray()[0]);

                        searchTv9.setBackgroundResource(R.drawable.blue_img);
                        searchTv9.setTextColor(Color.parseColor("#ffffff"));

                        // A key shorter than two characters throws here. The outer catch prints
                        // it, leaving box 8 set, box 9 unchanged and the pin count list not
                        // reloaded.
                        searchTv9.setText("" + specificList.get(position).getKey().toCharArray()[1]);

                        try {

                            setSp5DefaltValue();
                            // The prefix through box 9 is the only value the pin count query uses.
                            String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                    + searchTv3.getText().toString() + searchTv4.getText().toString()
                                    + searchTv5.getText().toString() + searchTv6.getText().toString()
                                    + searchTv7.getText().toString() + searchTv8.getText().toString()
                                    + searchTv9.getText().toString();
                            String param2 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                    + searchTv3.getText().toString() + searchTv4.getText().toString()
                                    + searchTv5.getText().toString();
                            pinCountList.addAll(dbMethods.getSeletedStm_PinCount((param1)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Position 0 resets pin count and memory, then clears both feature boxes.
                    setSp5DefaltValue();
                    setSp6DefaltValue();

                    sp_bg_4.setBackgroundResource(R.drawable.grey_cell);
                    searchTv8.setText("");
                    searchTv8.setBackgroundResource(R.drawable.white_img);
                    searchTv8.setTextColor(Color.parseColor("#395774"));

                    searchTv9.setText("");
                    searchTv9.setBackgroundResource(R.drawable.white_img);
                    searchTv9.setTextColor(Color.parseColor("#395774"));

                }
                getSearchResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Level 5: puts the pin count key into box 10 and loads the memory sizes for the prefix
        // through box 10.
        pinCopuntSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    pinCopuntSp.setSelection(position);
                    sp_bg_5.setBackgroundResource(R.drawable.blue_cell);
                    searchTv10.setBackgroundResource(R.drawable.blue_img);
                    searchTv10.setTextColor(Color.parseColor("#ffffff"));

                    // Box 10 gets the key, not a display name; the key is part of the prefix used
                    // in later queries.
                    searchTv10.setText(pinCountList.get(position).getKey());
                    try {

                        setSp6DefaltValue();
                        String param1 = searchTv1.getText().toString() + searchTv2.getText().toString()
                                + searchTv3.getText().toString() + searchTv4.getText().toString()
                                + searchTv5.getText().toString() + searchTv6.getText().toString()
                                + searchTv7.getText().toString() + searchTv8.getText().toString()
                                + searchTv9.getText().toString() + searchTv10.getText().toString();
                        memoryList.addAll(dbMethods.getSeletedStm_MemorySize((param1)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Position 0 resets only the memory level, the one level below pin count.
                    setSp6DefaltValue();
                    sp_bg_5.setBackgroundResource(R.drawable.grey_cell);
                    searchTv10.setText("");
                    searchTv10.setBackgroundResource(R.drawable.white_img);
                    searchTv10.setTextColor(Color.parseColor("#395774"));

                }
                getSearchResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Last level: it loads no further list. It only fills box 11 with the memory key, or
        // clears it, and reruns the count.
        memorySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    View temp = parent.getChildAt(0);
                    if (temp != null) {
                        TextView tv = (TextView) temp.findViewById(R.id.spinnerText);
                        tv.setTextColor(Color.WHITE);
                    }
                    memorySp.setSelection(position);
                    sp_bg_6.setBackgroundResource(R.drawable.blue_cell);
                    searchTv11.setBackgroundResource(R.drawable.blue_img);
                    searchTv11.setTextColor(Color.parseColor("#ffffff"));

                    searchTv11.setText(memoryList.get(position).getKey());
                } else {
                    sp_bg_6.setBackgroundResource(R.drawable.grey_cell);
                    searchTv11.setText("");
                    searchTv11.setBackgroundResource(R.drawable.white_img);
                    searchTv11.setTextColor(Color.parseColor("#395774"));
                }
                getSearchResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Builds and shows a one-button alert titled with the app name. Its OK button only cancels the
     * dialog. showResultsView and the handler use it when a search finds nothing.
     */
    public void dilague(String msg) {
        AlertDialog.Builder alertDialog;
        // The custom dialog style is used only on API 21 and above; older versions get the default
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

        } else {

            alertDialog = new AlertDialog.Builder(getActivity());
        }
        alertDialog.setTitle(mContext.getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        alertDialog.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }


    /**
     * The host activity must implement this interface and the three below, or onAttach throws. The
     * family passed in is always that of the first row in mcuList.
     */
    public interface OnAssistiveSearchMultipleResultListener {
        void OnAssistiveSearchMultipleResult(String family);
    }
    public interface OnAssistiveSearchSingleResultListener {
        void OnAssistiveSearchSingleResult(String family);
    }

    /**
     * Lets the host reset its own state after the reset label has cleared the fragment.
     */
    public interface OnAssistiveSearchRefreshListener {
        void OnRefresh();
    }
    /**
     * No arguments; the fragment only signals that a search changed while the application already
     * held a result list.
     */
    public interface OnAssistiveSearchGrayedOutListener {
        void OnSearchByCretiriaResultsGrayedOut();
    }

    /**
     * Casts the host to all four listener types in turn. Any failed cast is rethrown as a
     * ClassCastException whose message starts with the activity's toString.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {

            singleResultListener = (OnAssistiveSearchSingleResultListener) activity;
            multipleResultListener = (OnAssistiveSearchMultipleResultListener) activity;
            refreshListener = (OnAssistiveSearchRefreshListener) activity;
            grayedOutlistener = (OnAssistiveSearchGrayedOutListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Joins all eleven boxes into a prefix and counts the rows whose RPN starts with it. Empty
     * boxes add nothing, so the prefix covers only the levels chosen so far. For example, family
     * boxes giving "abcd" plus box 6 "x" produce LIKE 'abcdx%'.
     */
    private void getSearchResults() {
        try {
            String tempSearchString = searchTv1.getText().toString() + searchTv2.getText().toString()
                    + searchTv3.getText().toString() + searchTv4.getText().toString()
                    + searchTv5.getText().toString() + searchTv6.getText().toString()
                    + searchTv7.getText().toString() + searchTv8.getText().toString()
                    + searchTv9.getText().toString() + searchTv10.getText().toString()
                    + searchTv11.getText().toString();
            // An empty prefix runs no query, so mcuList keeps its previous contents and the label
            // below shows that list's size.
            if (!tempSearchString.isEmpty()) {
                // escape quotes so the value stays inside the SQL string literal
                String escapedSearchString = tempSearchString.replace("'", "''");
                // Single quotes are doubled before being placed in the literal: a'b becomes a''b.
                // Rows come back ordered by RPN, so mcuList.get(0) is the first part number in
                // that order.
                String query = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU WHERE RPN LIKE '" + escapedSearchString + "%' ORDER BY RPN";
                // Replaces the list object; showResultsView and the handler read whichever list
                // was stored last.
                mcuList = dbMethods.getSearchedMCVsOfCriteria(query);
            }
            // The label shows the count from the query just run, or the kept count when the prefix
            // was empty.
            String showResultstext = getActivity().getResources().getString(R.string.see_the) + " " + mcuList.size() + " "
                    + getActivity().getResources().getString(R.string.results);
            see_N_Results.setText(showResultstext);

            // The application's searched list is filled by showResultsView, so this callback only
            // fires for searches made after results were handed over once.
            if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
                grayedOutlistener.OnSearchByCretiriaResultsGrayedOut();
            }
        } catch (Exception e) {
            // Any failure, whether in the query, the resources or a null activity, is printed and
            // swallowed, and the label may keep its old text.
            e.printStackTrace();
        }

    }

    /**
     * Acts only once a family is chosen. One match is stored as the selected MCU and reported as a
     * single result. Several matches are reported as multiple, with the family taken from the
     * first match. An empty list shows the invalid part number dialog. When nothing opens, the
     * result button is enabled again.
     */
    public void showResultsView() {
        // Boxes 2-4 are filled only after a family is chosen, so this check stands for "a family
        // is chosen".
        if (searchTv2.getText().length() > 0 && searchTv3.getText().length() > 0
                && searchTv4.getText().length() > 0) {
            // The application object receives the list and an empty parametric filter string
            // before either listener runs, so the host can read them in its callback.
            if (mcuList.size() > 0) {
                ((STMApplication) getActivity().getApplication()).setSearchedMCUList(mcuList);
                ((STMApplication) getActivity().getApplication()).setParametricFiletFields("");

                // One row is also stored as the selected MCU, and the single-result listener is
                // called.
                if (mcuList.size() == 1) {
                    String family = mcuList.get(0).getFamily();
                    ((STMApplication) getActivity().getApplication()).setSelctedMCU(mcuList.get(0));
                    singleResultListener.OnAssistiveSearchSingleResult(family);
                } else {
                    String family = mcuList.get(0).getFamily();
                    ((STMApplication) getActivity().getApplication()).setSearchedMCUList(mcuList);
                    multipleResultListener.OnAssistiveSearchMultipleResult(family);
                }
            } else {
                // Re-enables the label, which the click handler disabled, before showing the
                // invalid part number dialog.
                see_N_Results.setEnabled(true);
                dilague(mContext.getResources().getString(R.string.invalid_part_number));
            }
        } else {
            // No family chosen: only re-enables the label, since no dialog or callback will
            // follow.
            see_N_Results.setEnabled(true);
        }
    }

    public void enableResultButton() {
        see_N_Results.setEnabled(true);
    }

    /**
     * On any message, whatever its contents, it repeats the routing of showResultsView. It differs
     * in two ways: it stores the searched list only when several rows match, and it never
     * re-enables the result label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The same "a family is chosen" test as showResultsView. When it fails, the handler
            // does nothing at all.
            if (searchTv2.getText().length() > 0 && searchTv3.getText().length() > 0
                    && searchTv4.getText().length() > 0) {
                if (mcuList.size() > 0) {
                    ((STMApplication) getActivity().getApplication()).setParametricFiletFields("");
                    if (mcuList.size() == 1) {
                        String family = mcuList.get(0).getFamily();
                        ((STMApplication) getActivity().getApplication()).setSelctedMCU(mcuList.get(0));
                        singleResultListener.OnAssistiveSearchSingleResult(family);
                    } else {
                        String family = mcuList.get(0).getFamily();
                        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(mcuList);
                        multipleResultListener.OnAssistiveSearchMultipleResult(family);
                    }
                } else {
                    // Zero rows: only the dialog is shown, and the result label's enabled state is
                    // left as it is.
                    dilague(mContext.getResources().getString(R.string.invalid_part_number));
                }
            }
        }
    };

}
