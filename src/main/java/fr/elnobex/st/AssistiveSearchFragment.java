/*
 * Runs a six-level cascading search for microcontroller part numbers. Each choice of family,
 * product type, serie, feature line, pin count and memory size writes one segment of a part-number
 * prefix into the cells searchTv1 to searchTv11, and most choices query DBmethods to refill the
 * next spinner's list. After a choice, getSearchResults joins the cells and runs a prefix LIKE
 * query on a new thread. It posts the rows back through handler, which applies only the message
 * tagged with the current searchGeneration and shows the match count on assistiveSearchMorInfo.
 * Tapping that label stores the match or matches on STMApplication and calls the hosting activity,
 * which onAttach requires to implement both listener interfaces; onCreate must run before
 * onCreateView because setSpinners uses the context, database handle and adapters it creates.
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
import android.util.Log;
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
 * Fragment whose lower spinner lists always hold a placeholder at index 0, so each listener treats
 * position 0 as "nothing chosen" and reads a chosen entry with list.get(position).
 */
public class AssistiveSearchFragment extends Fragment {

    //spinner var
    private Spinner selectSTMSp, productTypeSp, serieSp, specificFeaturesSp, pinCopuntSp, memorySp;
    /**
     * One adapter per spinner. The five below family are created in onCreate, while familyAdapter
     * is created in setSpinners once the family names have been read from the database.
     */
    private FamilyAdapter familyAdapter;
    private ProductTypeAdapter productTypeAdapter;
    private SerieAdapter sERIEAdapter;
    private SFetaturesAdapter specificAdapter;
    private PinCountAdapter pinCountAdapter;
    private SearchAdapter memoryAdapter;
    /**
     * Backing lists for spinners 2 to 6. Each setSpNDefaltValue method resets its list to the
     * placeholder, and database rows are then appended after it, so a spinner position indexes its
     * list directly.
     */
    private ArrayList<ProductType> productTypeList = new ArrayList<>();
    private ArrayList<Serie> sERIEList = new ArrayList<>();
    private ArrayList<SFeatures> specificList = new ArrayList<>();
    private ArrayList<PinCount> pinCountList = new ArrayList<>();
    private ArrayList<MemoryValue> memoryList = new ArrayList<>();
    /**
     * Index 0 holds the R.string.family header; the family names from
     * getFamilyFromDescriptionTable follow it.
     */
    private ArrayList<String> familyList = new ArrayList<>();

    //TextView var
    private TextView assistiveSearchMorInfo;
    /**
     * Cells of the part-number prefix, concatenated in this order for every query: 1 to 5 hold the
     * family prefix, 6 the product type name, 7 the serie name, 8 and 9 the first two characters
     * of the feature key, 10 the pin-count key and 11 the memory key.
     */
    private TextView searchTv1, searchTv2, searchTv3, searchTv4, searchTv5, searchTv6, searchTv7, searchTv8, searchTv9, searchTv10, searchTv11;


    //Layout ver
    private LinearLayout sp_bg_1, sp_bg_2, sp_bg_3, sp_bg_4, sp_bg_5, sp_bg_6;
    /**
     * Set to the hosting activity in onCreate and used for resource strings, adapters and dialogs.
     */
    private Context mContext;//context
    //ArrayList
    private ArrayList<MCU> mcuList = new ArrayList<>();
    //INterface
    private OnAssistiveSearchSingleResultListener singleResultListener;
    /**
     * Both hold the attaching activity, cast in onAttach. The label tap calls one or the other
     * depending on whether exactly one MCU matched.
     */
    private OnAssistiveSearchMultipleResultListener multipleResultListener;
    //Database
    private DBmethods dbMethods;
    //background search task
    private Runnable backgroundTask;
    /**
     * Read and written only on the main thread. getSearchResults increments it and tags its
     * message with the new value, and choosing the family header increments it too, so a message
     * carrying any older value is ignored by handler.
     */
    private int searchGeneration;

    //handler
    Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // so handleMessage runs there even though the query runs on a worker. In each message,
        // arg1 carries the search generation and obj carries the result list or null.
        @Override
        public void handleMessage(Message msg) {
            // Only the latest search is applied. When its query was skipped, mcuList keeps the
            // list left by an earlier search.
            if (msg.arg1 != searchGeneration) {
                return;
            }
            // Example: a message with arg1 7 and three rows, arriving while searchGeneration is 7,
            // replaces mcuList with those rows and the label shows 3.
            if (msg.obj != null) {
                mcuList = (ArrayList<MCU>) msg.obj;
            }
            showResult(mcuList.size());
        }
    };

    /**
     * Resets the search from outside the fragment by emptying the stored matches, moving the
     * family spinner to its header and showing a zero count. When the selection actually changes,
     * the family listener's header branch then clears every cell and every lower list.
     */
    public void assistiveSearchRefresh() {
        mcuList.clear();
        selectSTMSp.setSelection(0);
        showResult(0);
    }

    //override methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Infalte view
        View view = inflater.inflate(R.layout.fragment_assistive_search, container, false);
        //load refrence
        assistiveSearchMorInfo = (TextView) view.findViewById(R.id.assistive_search_more_TV);
        // Cells are filled left to right by the spinner listeners; their text is the only record
        // of what the user chose.
        searchTv1 = (TextView) view.findViewById(R.id.assistive_search_tv_1);
        searchTv2 = (TextView) view.findViewById(R.id.assistive_search_tv_2);
        searchTv3 = (TextView) view.findViewById(R.id.assistive_search_tv_3);
        searchTv4 = (TextView) view.findViewById(R.id.assistive_search_tv_4);
        searchTv5 = (TextView) view.findViewById(R.id.assistive_search_tv_5);
        searchTv6 = (TextView) view.findViewById(R.id.assistive_search_tv_6);
        searchTv7 = (TextView) view.findViewById(R.id.assistive_search_tv_7);
        searchTv8 = (TextView) view.findViewById(R.id.assistive_search_tv_8);
        searchTv9 = (TextView) view.findViewById(R.id.assistive_search_tv_9);
        searchTv10 = (TextView) view.findViewById(R.id.assistive_search_tv_10);
        searchTv11 = (TextView) view.findViewById(R.id.assistive_search_tv_11);

        //spinner backgrounds
        sp_bg_1 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner1_lt);
        sp_bg_2 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner2_lt);
        sp_bg_3 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner3_lt);
        sp_bg_4 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner4_lt);
        sp_bg_5 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner5_lt);
        sp_bg_6 = (LinearLayout) view.findViewById(R.id.assistive_search_spinner6_lt);

        //spinners
        selectSTMSp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_1);
        productTypeSp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_2);
        serieSp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_3);
        specificFeaturesSp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_4);
        pinCopuntSp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_5);
        memorySp = (Spinner) view.findViewById(R.id.assistive_search_spiinner_6);
        //set up spinners
        setSpinners();
        //set on click
        assistiveSearchMorInfo.setOnClickListener(new View.OnClickListener() {
            // Opens a result screen only when a family is chosen. Both family branches fill
            // searchTv2 to searchTv4, so those three being non-empty means family position 1 or 2
            // is selected.
            @Override
            public void onClick(View v) {
                //Inorder to call teh result
                if (searchTv2.getText().length() > 0 && searchTv3.getText().length() > 0 && searchTv4.getText().length() > 0) {
                    // Uses whatever mcuList holds at tap time. The list changes only when the
                    // latest search message arrives, so a tap while a query is still running sees
                    // the previous matches.
                    if (mcuList.size() > 0) {
                        String family = mcuList.get(0).getFamily();
                        ((STMApplication) getActivity().getApplication()).setParametricFiletFields("");
                        // A single match is stored as the selected MCU. Two or more are stored as
                        // a list, and the listener receives the family of the first one; because
                        // the query sorts by RPN, that is the row with the lowest RPN.
                        if (mcuList.size() == 1) {
                            ((STMApplication) getActivity().getApplication()).setSelctedMCU(mcuList.get(0));
                            singleResultListener.OnAssistiveSearchSingleResult();
                        } else {
                            ((STMApplication) getActivity().getApplication()).setSearchedMCUList(mcuList);
                            multipleResultListener.OnAssistiveSearchMultipleResult(family);
                        }
                    } else {
                        //error dialog
                        dilague(mContext.getResources().getString(R.string.invalid_part_number));
                    }
                } else {
                    //please fill out all the fields
                    dilague(mContext.getResources().getString(R.string.please_complete_all_the_fields));
                }
            }
        });
        return view;
    }

    /**
     * Resets spinners 2 to 6 to placeholder-only lists, in top-down order.
     */
    private void setAllDefalutValues() {
        setSp2DefaltValue();
        setSp3DefaltValue();
        setSp4DefaltValue();
        setSp5DefaltValue();
        setSp6DefaltValue();
    }

    /**
     * Clears the product-type list and adds one placeholder that uses the same resource string for
     * both fields, then notifies the adapter. Callers append database rows afterwards, so those
     * rows sit at positions 1 and up.
     */
    private void setSp2DefaltValue() {
        productTypeList.clear();
        productTypeList.add(new ProductType(
                mContext.getResources().getString(R.string.search_by_name_sp2_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp2_defalut)));
        productTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Same placeholder pattern for the serie list.
     */
    private void setSp3DefaltValue() {
        sERIEList.clear();
        sERIEList.add(new Serie(
                mContext.getResources().getString(R.string.search_by_name_sp3_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp3_defalut)));
        sERIEAdapter.notifyDataSetChanged();
    }

    /**
     * Same placeholder pattern for the feature list.
     */
    private void setSp4DefaltValue() {
        specificList.clear();
        specificList.add(new SFeatures(
                mContext.getResources().getString(R.string.search_by_name_sp4_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp4_defalut)));
        specificAdapter.notifyDataSetChanged();
    }

    /**
     * Same placeholder pattern for the pin-count list.
     */
    private void setSp5DefaltValue() {
        pinCountList.clear();
        pinCountList.add(new PinCount(
                mContext.getResources().getString(R.string.search_by_name_sp5_defalut),
                mContext.getResources().getString(R.string.search_by_name_sp5_defalut)));
        pinCountAdapter.notifyDataSetChanged();
    }

    /**
     * Same placeholder pattern for the memory list, except that the MemoryValue is built empty and
     * filled through its setters.
     */
    private void setSp6DefaltValue() {
        memoryList.clear();
        MemoryValue memoryValue = new MemoryValue();
        memoryValue.setKey(mContext.getResources().getString(R.string.search_by_name_sp6_defalut));
        memoryValue.setValue(mContext.getResources().getString(R.string.search_by_name_sp6_defalut));
        memoryList.add(memoryValue);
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
     * Runs before onCreateView. That is why the context, the DBmethods handle and the five lower
     * adapters are created here: setSpinners, called from onCreateView, attaches these adapters,
     * and the placeholder methods notify them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //loading memebers here
        mContext = getActivity();
        dbMethods = STMApplication.getdBMethods();
        setHasOptionsMenu(true);
        productTypeAdapter = new ProductTypeAdapter(mContext, productTypeList);
        sERIEAdapter = new SerieAdapter(mContext, sERIEList);
        specificAdapter = new SFetaturesAdapter(mContext, specificList);
        pinCountAdapter = new PinCountAdapter(mContext, pinCountList);
        memoryAdapter = new SearchAdapter(mContext, memoryList);
    }

    //Methods
    public void setSpinners() {
        // Builds all six spinners and their selection listeners. It must run after onCreate and
        // after onCreateView has found the spinner, cell and background views, since the listeners
        // read all of them.
        familyList.clear();
        Log.d("getFamily", dbMethods.getFamilyFromDescriptionTable() + "");
        familyList.add(mContext.getResources().getString(R.string.family));
        familyList.addAll(dbMethods.getFamilyFromDescriptionTable());
        familyAdapter = new FamilyAdapter(mContext, familyList);

        // Adapters are attached before setAllDefalutValues, so its notifyDataSetChanged calls
        // reach spinners that already show these lists.
        selectSTMSp.setAdapter(familyAdapter);
        productTypeSp.setAdapter(productTypeAdapter);
        serieSp.setAdapter(sERIEAdapter);
        specificFeaturesSp.setAdapter(specificAdapter);
        pinCopuntSp.setAdapter(pinCountAdapter);
        memorySp.setAdapter(memoryAdapter);
        setAllDefalutValues();

        //Add on item selected listener
        selectSTMSp.setSelection(0);
        // Family level. A non-header choice restyles cells 1 to 5, wipes every lower list and
        // cells 6 to 11, then writes a fixed prefix chosen by the position, not by the family name
        // shown. The header restores the blank style and drops any running search.
        selectSTMSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {
                        // The spinner's first child is the view that shows the current selection,
                        // and its spinnerText label is turned opaque white (0xffffffff in ARGB).
                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
                    }

                    String productTypeString = "";
                    selectSTMSp.setSelection(position);
                    sp_bg_1.setBackgroundResource(R.drawable.blue_cell);

                        /*Setting the values over there*/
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
                    searchTv6.setText("");
                    searchTv7.setText("");
                    searchTv8.setText("");
                    searchTv9.setText("");
                    searchTv10.setText("");
                    searchTv11.setText("");

                    // Position 1 writes STM32 across cells 1 to 5. Position 2 leaves cell 1 empty
                    // and writes STM8 into cells 2 to 5. Any later position only sets the label to
                    // zero and empties cells 1 to 5, leaving mcuList and searchGeneration as they
                    // are.
                    switch (position) {
                        case 1:
                            searchTv1.setText("S");
                            searchTv2.setText("T");
                            searchTv3.setText("M");
                            searchTv4.setText("3");
                            searchTv5.setText("2");
                            try {
                                setSp2DefaltValue();
                                // Example for position 1: the cells join to STM32, the product
                                // types for STM32 are appended after the placeholder, and a result
                                // search for STM32% starts. If the database call throws, the
                                // exception is only printed, the list keeps just the placeholder,
                                // and no search starts.
                                productTypeString = searchTv1.getText().toString() +
                                        searchTv2.getText().toString() +
                                        searchTv3.getText().toString() +
                                        searchTv4.getText().toString() +
                                        searchTv5.getText().toString();

                                productTypeList.addAll(dbMethods.getProductTypeFromDescriptionTableAndMCU(productTypeString));
                                getSearchResults();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            break;
                        case 2:
                            searchTv1.setText("");
                            searchTv2.setText("S");
                            searchTv3.setText("T");
                            searchTv4.setText("M");
                            searchTv5.setText("8");
                            try {
                                setSp2DefaltValue();
                                // Same as position 1 with the prefix STM8; the empty first cell
                                // adds nothing to the string.
                                productTypeString = searchTv1.getText().toString() +
                                        searchTv2.getText().toString() +
                                        searchTv3.getText().toString() +
                                        searchTv4.getText().toString() +
                                        searchTv5.getText().toString();

                                productTypeList.addAll(dbMethods.getProductTypeFromDescriptionTableAndMCU(productTypeString));
                                getSearchResults();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            break;
                        default:
                            showResult(0);
                            searchTv1.setText("");
                            searchTv2.setText("");
                            searchTv3.setText("");
                            searchTv4.setText("");
                            searchTv5.setText("");
                            break;
                    }
                } else {
                    // Header chosen: every cell returns to empty text on the white background,
                    // cells 1 to 5 get the dark text colour back, and lists 2 to 6 return to
                    // placeholders.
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
                    // A search still running for the old prefix is dropped when it ends.
                    searchGeneration++;
                    mcuList.clear();
                    showResult(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Product-type level. A choice writes the type name into cell 6 and loads the series for
        // it. The header empties cell 6 and resets lists 3 to 6. Both paths end by rerunning the
        // result search with the cells as they now stand.
        productTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {
                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
                    }

                    productTypeSp.setSelection(position);
                    sp_bg_2.setBackgroundResource(R.drawable.blue_cell);

                    searchTv6.setBackgroundResource(R.drawable.blue_img);
                    searchTv6.setTextColor(Color.parseColor("#ffffff"));
                    // The list index equals the spinner position because index 0 is the
                    // placeholder.
                    searchTv6.setText(productTypeList.get(position).getName());

                    String familyString ="";
                    String string = "";
                    try {

                        // Example: for a type named F under family STM32, string is STM32F,
                        // familyString is STM32 and the third argument is F. The series returned
                        // are appended after the serie placeholder.
                        string = searchTv1.getText().toString() +
                                searchTv2.getText().toString() +
                                searchTv3.getText().toString() +
                                searchTv4.getText().toString() +
                                searchTv5.getText().toString() +
                                searchTv6.getText().toString();
                        familyString = searchTv1.getText().toString() +
                                searchTv2.getText().toString() +
                                searchTv3.getText().toString() +
                                searchTv4.getText().toString() +
                                searchTv5.getText().toString();


                        // Only the serie list is reset on this path; lists 4 to 6 and cells 7 to
                        // 11 keep their current content.
                        setSp3DefaltValue();
                        sERIEList.addAll(dbMethods.getSerieFromDescriptionTableAndMCUAsIndependentQuery(string,familyString,searchTv6.getText().toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    sp_bg_2.setBackgroundResource(R.drawable.grey_cell);
                    searchTv6.setText("");
                    searchTv6.setBackgroundResource(R.drawable.white_img);
                    searchTv6.setTextColor(Color.parseColor("#395774"));

                    //Setting the default value over here
                    setSp3DefaltValue();
                    setSp4DefaltValue();
                    setSp5DefaltValue();
                    setSp6DefaltValue();
                }

                getSearchResults();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Serie level. A choice writes the serie name into cell 7 and loads feature lines for the
        // prefix through cell 7. The header resets lists 4 to 6 and empties cell 7. Either way the
        // result search is rerun.
        serieSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {
                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
                    }

                    serieSp.setSelection(position);

                    sp_bg_3.setBackgroundResource(R.drawable.blue_cell);

                    searchTv7.setBackgroundResource(R.drawable.blue_img);
                    searchTv7.setTextColor(Color.parseColor("#ffffff"));
                    searchTv7.setText(sERIEList.get(position).getName());

                    String string = "";
                    String familyString = "";
                    try {

                        string = searchTv1.getText().toString() +
                                searchTv2.getText().toString() +
                                searchTv3.getText().toString() +
                                searchTv4.getText().toString() +
                                searchTv5.getText().toString() +
                                searchTv6.getText().toString() +
                                searchTv7.getText().toString();
                        familyString = searchTv1.getText().toString() +
                                searchTv2.getText().toString() +
                                searchTv3.getText().toString() +
                                searchTv4.getText().toString() +
                                searchTv5.getText().toString();
                        setSp4DefaltValue();
                        // The query receives the full prefix, the family part alone, and the type
                        // and serie names as separate arguments.
                        specificList.addAll(dbMethods.getLineFromMCUAndDescriptionTableASIndepentQuery(string,familyString,
                                searchTv6.getText().toString(),searchTv7.getText().toString()));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Feature level. Only the first two characters of the chosen key go into cells 8 and 9,
        // and the pin counts for the prefix through cell 9 are then loaded. The header resets
        // lists 5 and 6 and empties both cells.
        specificFeaturesSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {
                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
                    }

                    String string;
                    specificFeaturesSp.setSelection(position);
                    try {
                        sp_bg_4.setBackgroundResource(R.drawable.blue_cell);

                        /*First two characters of the feature key*/
                        searchTv8.setBackgroundResource(R.drawable.blue_img);
                        searchTv8.setTextColor(Color.parseColor("#ffffff"));
                        // The key must have at least two characters. A shorter key throws in the
                        // outer try: cell 9 keeps its old text, the pin list is not refilled, and
                        // the result search still runs below.
                        searchTv8.setText("" + specificList.get(position).getKey().toCharArray()[0]);

                        searchTv9.setBackgroundResource(R.drawable.blue_img);
                        searchTv9.setTextColor(Color.parseColor("#ffffff"));
                        searchTv9.setText("" + specificList.get(position).getKey().toCharArray()[1]);
                        try {
                            //Hit the dtabase over here
                            setSp5DefaltValue();
                            string = searchTv1.getText().toString()
                                    + searchTv2.getText().toString()
                                    + searchTv3.getText().toString()
                                    + searchTv4.getText().toString()
                                    + searchTv5.getText().toString()
                                    + searchTv6.getText().toString()
                                    + searchTv7.getText().toString()
                                    + searchTv8.getText().toString()
                                    + searchTv9.getText().toString();
                            String familyString ="";
                            familyString = searchTv1.getText().toString() +
                                    searchTv2.getText().toString() +
                                    searchTv3.getText().toString() +
                                    searchTv4.getText().toString() +
                                    searchTv5.getText().toString();
                            // Pin counts are looked up by the nine-cell prefix alone.
                            pinCountList.addAll(dbMethods.getSeletedStm_PinCount(string));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pin-count level. Cell 10 takes the key, not the display name, of the chosen entry, and
        // the memory sizes for the prefix through cell 10 are loaded. The header resets the memory
        // list and empties cell 10.
        pinCopuntSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {
                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
                    }

                    String string;
                    pinCopuntSp.setSelection(position);
                    sp_bg_5.setBackgroundResource(R.drawable.blue_cell);

                    searchTv10.setBackgroundResource(R.drawable.blue_img);
                    searchTv10.setTextColor(Color.parseColor("#ffffff"));
                    searchTv10.setText(pinCountList.get(position).getKey());


                    try {
                        setSp6DefaltValue();
                        string = searchTv1.getText().toString()
                                + searchTv2.getText().toString()
                                + searchTv3.getText().toString()
                                + searchTv4.getText().toString()
                                + searchTv5.getText().toString()
                                + searchTv6.getText().toString()
                                + searchTv7.getText().toString()
                                + searchTv8.getText().toString()
                                + searchTv9.getText().toString()
                                + searchTv10.getText().toString();
                        memoryList.addAll(dbMethods.getSeletedStm_MemorySize(string));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setSp6DefaltValue();
                    sp_bg_5.setBackgroundResource(R.drawable.grey_cell);
                    searchTv10.setText("");
                    searchTv10.setBackgroundResource(R.drawable.white_img);
                    searchTv10.setTextColor(Color.parseColor("#395774"));
                }


                getSearchResults();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Memory level, the last cell. It loads no further list and only narrows the result search
        // to the prefix through cell 11.
        memorySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    //Making text White
                    if (parentView.getChildAt(0) != null) {

                        TextView selectionTV = (TextView) parentView.getChildAt(0).findViewById(R.id.spinnerText);
                        selectionTV.setTextColor(0xffffffff);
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
                // Runs on both branches, so returning to the header widens the search back to the
                // shorter prefix.
                getSearchResults();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Shows a one-button dialog titled with the app name, used for the label tap's validation
     * messages. On Lollipop and later it applies the AlertDialogCustom theme; OK simply cancels
     * the dialog.
     */
    public void dilague(String string) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage(string);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    //interface
    public interface OnAssistiveSearchSingleResultListener{
        /**
         * Called after the one matching MCU has been stored on STMApplication with setSelctedMCU.
         */
        void OnAssistiveSearchSingleResult();
    }

    public interface OnAssistiveSearchMultipleResultListener{
        /**
         * Receives the family of the first match after the whole list has been stored with
         * setSearchedMCUList.
         */
        void OnAssistiveSearchMultipleResult(String family);
    }

    /**
     * Casts the hosting activity to both listener interfaces. A failed cast is rethrown as a
     * ClassCastException naming the activity, so attaching to an activity that lacks either
     * interface fails at once.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            singleResultListener = (OnAssistiveSearchSingleResultListener) activity;
            multipleResultListener = (OnAssistiveSearchMultipleResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Reads all eleven cells here rather than in the worker, so the query uses the cells as they
     * stand at this call even if the user changes a spinner before the thread runs.
     */
    private void getSearchResults() {
        final String mcustring = searchTv1.getText().toString() +
                searchTv2.getText().toString() +
                searchTv3.getText().toString() +
                searchTv4.getText().toString() +
                searchTv5.getText().toString() +
                searchTv6.getText().toString() +
                searchTv7.getText().toString() +
                searchTv8.getText().toString() +
                searchTv9.getText().toString() +
                searchTv10.getText().toString() +
                searchTv11.getText().toString();
        // Example: if searches 4 and 5 overlap and search 4 finishes last, its message carries 4
        // while searchGeneration is 5, so handler drops it and the count from search 5 stays.
        final int generation = ++searchGeneration;
        backgroundTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<MCU> result = null;
                try {
                    // An empty prefix, as after the family header empties every cell, runs no
                    // query and posts null.
                    if (!mcustring.isEmpty()) {
                        //hit the database; quotes are doubled so the pattern stays a single SQL literal
                        String string = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU " +
                                "WHERE RPN LIKE '" + mcustring.replace("'", "''") + "%' ORDER BY RPN";
                        // Example: with cells joined to STM32F, the pattern is 'STM32F%', so every
                        // MCU whose RPN starts with STM32F is returned, sorted by RPN.
                        result = dbMethods.getSearchedMCVsOfCriteria(string);
                    }
                } catch (Exception mcuexception) {
                    mcuexception.printStackTrace();
                }
                // Sent even when the query is skipped or throws, so the displayed count is
                // refreshed after the latest call.
                handler.sendMessage(handler.obtainMessage(0, generation, 0, result));

            }
        };
        // Each call starts its own thread. The Runnable is kept in backgroundTask but is only started
        // here.
        new Thread(backgroundTask).start();
    }

    /**
     * Text is "see the", then the count, then "result(s)", taken from resources. It uses
     * getActivity(), so it does nothing while the fragment is not attached.
     */
    private void showResult(int matchedCount) {
        // Callers pass either mcuList.size() or zero, so the label shows only the count and never
        // the list itself.
        if (getActivity() == null) {
            return;
        }
        String results = getActivity().getResources().getString(R.string.see_the) + " " + matchedCount + " " + getActivity().getResources().getString(R.string.result_s);

        assistiveSearchMorInfo.setText(results);
    }
}
