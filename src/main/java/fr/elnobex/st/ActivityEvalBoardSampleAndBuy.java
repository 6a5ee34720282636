/*
 * Shows sample-and-buy details for a product part. On creation it fetches a JSON catalogue
 * response for the part number in the launching intent's "RPN" extra, and parses each listed part
 * into a SampleBuy that carries its distributor rows. The user then picks a part number from a
 * spinner to fill the detail views. doInBackground fills partNumberList and sampleBuyMap off the
 * main thread, and only after it returns does onPostExecute bind the spinner to that list, so the
 * two collections are shared state with a fixed write-then-read order. Every outgoing link checks
 * connectivity first and shows a toast when there is none; an XML variant fills the same
 * collections from a DOM document.
 */
package fr.elnobex.st;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.Distributor;
import fr.elnobex.st.bean.SampleBuy;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.UnderlinedClickableBuleSpan;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityEvalBoardSampleAndBuy extends BaseFragmentActivity {
    /**
     * Spinner entries in response order, one per part that has a part number; a part number that
     * appears twice is listed twice.
     */
    private ArrayList<String> partNumberList = new ArrayList<String>();
    /**
     * Created in onPostExecute over partNumberList, so it exists only after the fetch has
     * finished.
     */
    private ArrayAdapter<String> paerNumberAdapter;
    /**
     * Part number to parsed SampleBuy; a repeated part number keeps the SampleBuy written last, so
     * both spinner entries for it show the same data.
     */
    private HashMap<String, SampleBuy> sampleBuyMap = new HashMap<>();

    /**
     * Views bound once in onCreate and rewritten by setSelectedPartNumber on each spinner
     * selection.
     */
    private Spinner partNumberSp;
    private TextView marketting_status, order_from_st,
            unit_price, rohs, download_material;
    private TextView starText;
    private TextView unit_priceLable;
    private ImageView downloadPDfImg;
    private TextView freeSampleText;
    /**
     * Container for the distributor rows; it is emptied before each rebuild so rows from a
     * previously selected part do not pile up.
     */
    private LinearLayout distrubutionsView;
    /**
     * Used to inflate one distributor row per Distributor in setSelectedPartNumber.
     */
    private LayoutInflater linflater;
    /**
     * Parameter names matched exactly against each JSON parameter's "name" in
     * setValueForParameter; a name that differs in any character is ignored.
     */
    private final String MARKETING_STATUS_PROPERTY = "Marketing Status";
    private final String QUANTITY_PROPERTY = "Quantity";
    private final String PRICE_PROPERTY = "Unit Price (US$)";
    private final String MATERIAL_DECLARATION_PROPERTY = "Material Declaration";
    private final String ROHS_PROPERTY = "RoHS Compliance Guide";
    private final String PACKAGE_PROPERTY = "Package";
    private final String PACKING_TYPE_PROPERTY = "Packing Type";
    /**
     * Compared as written, entity text included, so the server's parameter name must contain the
     * same characters to match.
     */
    private final String TEMP_MIN_PROPERTY = "Operating Temperature (&#176;C) (min)";
    private final String TEMP_MAX_PROPERTY = "Operating Temperature (&#176;C) (max)";
    /**
     * Read from the application object in onCreate and used only to choose between landscape and
     * portrait locking.
     */
    private boolean isTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets are locked to sensor landscape and other devices to portrait, before the layout
        // is set.
        isTablet = ((STMApplication) getApplication()).isTablet();
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_sample_and_buy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.sample_and_buy));

        // The package section is hidden on entry; nothing in this class makes it visible again.
        findViewById(R.id.sample_and_buy_package_view).setVisibility(View.GONE);

        partNumberSp = (Spinner) findViewById(R.id.spinner_sample_buy_part_number);

        marketting_status = (TextView) findViewById(R.id.sample_and_buy_marketting_status_value);
        order_from_st = (TextView) findViewById(R.id.sample_and_buy_order_from_st_value);
        unit_price = (TextView) findViewById(R.id.sample_and_buy_unit_price_value);
        rohs = (TextView) findViewById(R.id.sample_and_buy_rohs_value);
        download_material = (TextView) findViewById(R.id.sample_and_buy_download_material_value);

        unit_priceLable = (TextView) findViewById(R.id.sample_and_buy_unit_price_lable);

        downloadPDfImg = (ImageView) findViewById(R.id.sample_and_buy_download_material_pdf);
        starText = (TextView) findViewById(R.id.sample_and_buy_star_text);

        freeSampleText = (TextView) findViewById(R.id.sample_and_buy_order_from_st_free_samples);

        distrubutionsView = (LinearLayout) findViewById(R.id.sample_and_buy_distrubutor_list);

        // Fetched once here so that each later rebuild of the distributor rows reuses the same
        // inflater.
        linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without a connection the task never runs, so onPostExecute never makes the main content
        // visible or fills the spinner; only the toast appears.
        if (InternetConnection.isConnected(this)) {
            new SampleBuyDoInBackgrd().execute();
        } else {
            Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                    getString(R.string.need_network), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the catalogue request on a worker thread; the collections it fills are read in
     * onPostExecute, which AsyncTask runs on the main thread after doInBackground has returned.
     */
    private class SampleBuyDoInBackgrd extends AsyncTask<Void, Void, Void> {
        public SampleBuyDoInBackgrd() {
        }

        @Override
        protected void onPreExecute() {
            // Shows the spinner overlay until onPostExecute hides it, which happens whether the
            // request succeeded or not.
            findViewById(R.id.progressBar_sample_buy_activitiy).setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The part number is URL-encoded so spaces or reserved characters in it cannot
                // break the query string. An absent "RPN" value becomes an empty parameter, and a
                // missing extras bundle throws into the catch below.
                URL url = new URL("http://catalog.example/bin/products/data.json?RPN_PRODUCT="
                        + Uri.encode(getIntent().getExtras().getString("RPN", "")));
                Log.d("S&B", "----------" + url);
                // Only a non-null object is parsed; any exception here is logged and swallowed, so
                // onPostExecute still runs, with empty collections.
                JSONObject obj = JSONparser.GetJSONGetMethod(url.toString());
                Log.d("S&B response", "----------" + obj);
                if (obj != null && obj instanceof JSONObject) {
                    parseSampleBuyJsonData(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // The progress bar is hidden and the main content shown even when nothing was
                // parsed, in which case the spinner is simply empty.
                findViewById(R.id.progressBar_sample_buy_activitiy).setVisibility(View.GONE);
                findViewById(R.id.sample_buy_total_activity).setVisibility(View.VISIBLE);

                // The adapter wraps partNumberList directly, so spinner positions map one to one
                // onto the list indexes used in onItemSelected.
                paerNumberAdapter = new ArrayAdapter<String>(ActivityEvalBoardSampleAndBuy.this,
                        R.layout.sample_buy_part_number_spinner_item, R.id.textView_sample_part_number,
                        partNumberList);
                partNumberSp.setAdapter(paerNumberAdapter);

                partNumberSp.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, final int position, long id) {
                        try {
                            Log.d("POSITION", position + "--------------" + partNumberList.get(position));
                            // The position gives the part number, and the part number gives the
                            // SampleBuy. A part number stored in the list without a matching map
                            // entry yields null, and setSelectedPartNumber then stops at its first
                            // field access inside its own catch.
                            setSelectedPartNumber(sampleBuyMap.get(partNumberList.get(position)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // The footer text does not depend on the parsed data; it is built after the
                // spinner is bound.
                setStarInfo();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fills partNumberList and sampleBuyMap from a DOM document with one PART element per part.
     * getElementsByTagName searches all descendants, and item(0) takes the first match, so for
     * each field the first matching element at any depth under the part wins. Only PART elements
     * with a PART_NUMBER are stored; any failure outside the inner try blocks ends the loop, while
     * parts already added stay.
     */
    public void parseSampleBuyXMLData(Document doc) {
        try {
            if (doc.getElementsByTagName("PART").getLength() > 0) {
                NodeList partNodeList = doc.getElementsByTagName("PART");

                Log.d("PART", "----------" + partNodeList.getLength());

                Log.d("PART", "----------" + partNodeList.getLength());

                for (int i = 0; i < partNodeList.getLength(); i++) {
                    Element partElement = (Element) partNodeList.item(i);

                    SampleBuy t = new SampleBuy();

                    // The part number is added to the list before any other field is read, and the
                    // map entry is written last, so an exception in between leaves a spinner entry
                    // with no SampleBuy behind it.
                    if (partElement.getElementsByTagName("PART_NUMBER").getLength() > 0) {
                        Log.d("PART_NUMBER", ""
                                + partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        partNumberList.add(partElement.getElementsByTagName("PART_NUMBER").item(0)
                                .getTextContent());
                        t.setPART_NUMBER(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());

                        if (partElement.getElementsByTagName("Marketing_Status").getLength() > 0) {
                            Log.d("Marketing_Status", ""
                                    + partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                            t.setMarketing_Status(partElement.getElementsByTagName("Marketing_Status").item(0)
                                    .getTextContent());
                        }

                        if (partElement.getElementsByTagName("ORDER_TYPE").getLength() > 0) {
                            Log.d("ORDER_TYPE", ""
                                    + partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                            t.setOderType(partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                        }

                        if (partElement.getElementsByTagName("Package").getLength() > 0) {
                            Log.d("Package", ""
                                    + partElement.getElementsByTagName("Package").item(0).getTextContent());
                            t.setPackage(partElement.getElementsByTagName("Package").item(0).getTextContent());
                        }

                        if (partElement.getElementsByTagName("Packing_Type").getLength() > 0) {
                            Log.d("Packing_Type", ""
                                    + partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
                            t.setPacking_Type(partElement.getElementsByTagName("Packing_Type").item(0)
                                    .getTextContent());
                        }

                        if (partElement.getElementsByTagName("Operating_Temperature_min_").getLength() > 0) {
                            Log.d("Operating_Tempe", ""
                                    + partElement.getElementsByTagName("Operating_Temperature_min_").item(0)
                                    .getTextContent());
                            t.setOperating_Temperature_min_(partElement
                                    .getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                        }

                        if (partElement.getElementsByTagName("Operating_Temperature_max_").getLength() > 0) {
                            Log.d("Operating_Temp_max_",
                                    ""
                                            + partElement
                                            .getElementsByTagName("Operating_Temperature_max_").item(0)
                                            .getTextContent());
                            t.setOperating_Temperature_max_(partElement
                                    .getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                        }

                        if (partElement.getElementsByTagName("Unit_Price_USD").getLength() > 0) {
                            Log.d("Unit_Price_USD", ""
                                    + partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
                            t.setUnit_Price_USD(partElement.getElementsByTagName("Unit_Price_USD").item(0)
                                    .getTextContent());
                            // Quantity is read only inside the price branch, so a part with a
                            // quantity but no Unit_Price_USD element keeps its default quantity.
                            if (partElement.getElementsByTagName("Quantity").getLength() > 0) {
                                t.setQuantity(partElement.getElementsByTagName("Quantity").item(0).getTextContent());
                            }
                        }

                        if (partElement.getElementsByTagName("RoHS_Compliance_Grade").getLength() > 0) {
                            Log.d("RoHS_Compliance_Grade",
                                    ""
                                            + partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0)
                                            .getTextContent());
                            t.setRoHS_Compliance_Grade(partElement
                                    .getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                        }

                        if (partElement.getElementsByTagName("Material_Declaration").getLength() > 0) {
                            Log.d("Material_Declaration", ""
                                    + partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                            t.setMaterial_Declaration(partElement
                                    .getElementsByTagName("Material_Declaration").item(0).getTextContent());
                        }

                        try {
                            // The DISTRIBUTOR_AVAIABILITY element only gates the search;
                            // DISTRIBUTOR elements are then collected from anywhere under the
                            // part, not only inside that element.
                            if (partElement.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength() > 0) {
                                try {
                                    ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                                    NodeList distributorNodeList = partElement
                                            .getElementsByTagName("DISTRIBUTOR");

                                    // Each DISTRIBUTOR becomes one Distributor, with only the
                                    // child tags present set; an exception inside this loop skips
                                    // setDistributorList, so the part keeps its default list.
                                    for (int j = 0; j < distributorNodeList.getLength(); j++) {
                                        Element distributorElement = (Element) distributorNodeList
                                                .item(j);
                                        Distributor d = new Distributor();

                                        if (distributorElement.getElementsByTagName("NAME").getLength() > 0) {
                                            Log.d("NAME", ""
                                                    + distributorElement.getElementsByTagName("NAME").item(0)
                                                    .getTextContent());
                                            d.setDistributor_name(distributorElement
                                                    .getElementsByTagName("NAME").item(0).getTextContent());
                                        }
                                        if (distributorElement.getElementsByTagName("REGION").getLength() > 0) {
                                            Log.d("REGION", ""
                                                    + distributorElement.getElementsByTagName("REGION").item(0)
                                                    .getTextContent());
                                            d.setRegion(distributorElement
                                                    .getElementsByTagName("REGION").item(0).getTextContent());
                                        }
                                        if (distributorElement.getElementsByTagName("STOCK").getLength() > 0) {
                                            Log.d("STOCK", ""
                                                    + distributorElement.getElementsByTagName("STOCK").item(0)
                                                    .getTextContent());
                                            d.setStock(distributorElement
                                                    .getElementsByTagName("STOCK").item(0).getTextContent());
                                        }
                                        if (distributorElement.getElementsByTagName("MIN_ORDER").getLength() > 0) {
                                            Log.d("MIN_ORDER",
                                                    ""
                                                            + distributorElement
                                                            .getElementsByTagName("MIN_ORDER").item(0)
                                                            .getTextContent());
                                            d.setMin_order(distributorElement
                                                    .getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                        }
                                        if (distributorElement.getElementsByTagName("UNITPRICE").getLength() > 0) {
                                            Log.d("UNITPRICE", ""
                                                    + distributorElement.getElementsByTagName("UNITPRICE").item(0)
                                                    .getTextContent());
                                            d.setPrice(distributorElement
                                                    .getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                        }
                                        if (distributorElement.getElementsByTagName("BUY").getLength() > 0) {
                                            Log.d("BUY",
                                                    ""
                                                            + distributorElement
                                                            .getElementsByTagName("BUY").item(0)
                                                            .getTextContent());
                                            d.setBuy(distributorElement
                                                    .getElementsByTagName("BUY").item(0).getTextContent());
                                        }

                                        distributorList.add(d);

                                    }
                                    t.setDistributorList(distributorList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The map is keyed by the same text that was added to partNumberList,
                        // which keeps the spinner lookup in onItemSelected aligned with this
                        // entry.
                        sampleBuyMap.put(
                                partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), t);


                    }// end of partNUmber if condition

                }// end of for

            }// end of part node
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "parts" array of the response into partNumberList and sampleBuyMap. Fixed fields
     * come first, then the "parameters" name/value pairs via setValueForParameter, then the
     * distributor rows filtered by favourites. The parameter and distributor sections each have
     * their own try, so a failure in either still stores the part; a failure reading the array or
     * one of its elements stops the loop, with earlier parts kept.
     */
    public void parseSampleBuyJsonData(JSONObject obj) {

        try {
            if (obj.has("parts")) {
                SampleBuy t;
                JSONArray parts = obj.getJSONArray("parts");
                for (int i = 0; i < parts.length(); i++) {
                    JSONObject part = parts.getJSONObject(i);
                    t = new SampleBuy();

                    // A part without "part_number" is still parsed below, but it is neither listed
                    // nor stored because the put at the end checks the same key.
                    if (part.has("part_number")) {
                        partNumberList.add(part.getString("part_number"));
                        t.setPART_NUMBER(part.getString("part_number"));
                    }
                    if (part.has("order_type")) {
                        Log.d("order_type", "" + part.getString("order_type"));
                        t.setOderType(part.getString("order_type"));
                    }


                    try {

                        // An element of "parameters" that is not an object throws into the catch
                        // below, which skips the remaining parameters of this part but still
                        // stores the part.
                        if (part.has("parameters")) {
                            JSONArray parameters = part.getJSONArray("parameters");
                            for (int j = 0; j < parameters.length(); j++) {
                                JSONObject p = parameters.getJSONObject(j);
                                // setValueForParameter returns the same SampleBuy it was given, so
                                // the reassignment keeps t pointing at the object being filled.
                                t = setValueForParameter(p, t);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if (part.has("distributor_availability")) {
                            // Only an array value is parsed; any other value type leaves the
                            // part's distributor list as SampleBuy initialises it.
                            if (part.get("distributor_availability") instanceof JSONArray) {
                                ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                                JSONArray distributorArray = part.getJSONArray("distributor_availability");
                                for (int j = 0; j < distributorArray.length(); j++) {
                                    // Each field below is set only when its key is present, so a
                                    // missing key leaves the Distributor's default value, which
                                    // setSelectedPartNumber later shows as the empty placeholder
                                    // when it is an empty string.
                                    JSONObject d = distributorArray.getJSONObject(j);
                                    Distributor distributor = new Distributor();

                                    if (d.has("distributorName")) {
                                        Log.d("distributorName", "" + d.getString("distributorName"));
                                        distributor.setDistributor_name(d.getString("distributorName"));
                                    }

                                    if (d.has("region")) {
                                        Log.d("region", "" + d.getString("region"));
                                        distributor.setRegion(d.getString("region"));
                                    }

                                    if (d.has("currentStock")) {
                                        Log.d("currentStock", "" + d.getString("currentStock"));
                                        distributor.setStock(d.getString("currentStock"));
                                    }

                                    if (d.has("minimumOrder")) {
                                        Log.d("minimumOrder", "" + d.getString("minimumOrder"));
                                        distributor.setMin_order(d.getString("minimumOrder"));
                                    }

                                    if (d.has("unit_price")) {
                                        Log.d("unit_price", "" + d.getString("unit_price"));
                                        distributor.setPrice(d.getString("unit_price"));
                                    }

                                    if (d.has("link")) {
                                        Log.d("BUY", "" + d.getString("link"));
                                        distributor.setBuy(d.getString("link"));
                                    }

                                    // Only keep the user's favourite distributors when some are set
                                    if (PreferenceManager.getFavDistributorsList(ActivityEvalBoardSampleAndBuy.this).size() > 0) {
                                        if (PreferenceManager.getFavDistributorsList(ActivityEvalBoardSampleAndBuy.this).contains(distributor.getDistributor_name())) {
                                            distributorList.add(distributor);
                                        }
                                    } else {
                                        distributorList.add(distributor);
                                    }
                                }
                                // Reached only if every distributor element was read without an
                                // exception; otherwise the catch below leaves the list unset for
                                // this part.
                                t.setDistributorList(distributorList);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Storing last means a later entry for the same part number replaces the
                    // earlier SampleBuy in the map, while the list keeps both entries.
                    if (part.has("part_number")) {
                        sampleBuyMap.put(
                                part.getString("part_number"), t);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one JSON parameter onto the matching SampleBuy field, chosen by exact name. Names not
     * in the switch are ignored. A missing "value" or "name" throws before anything is set, and
     * the catch returns the object unchanged, so one bad parameter does not stop the loop in the
     * caller.
     */
    private SampleBuy setValueForParameter(JSONObject j, SampleBuy t) {
        try {
            // "value" is read before "name", so a parameter lacking a value never reaches the
            // switch.
            String value = j.getString("value");
            switch (j.getString("name")) {
                case MARKETING_STATUS_PROPERTY:
                    t.setMarketing_Status(value);
                    break;
                case PACKAGE_PROPERTY:
                    t.setPackage(value);
                    break;
                case PACKING_TYPE_PROPERTY:
                    t.setPacking_Type(value);
                    break;
                case TEMP_MIN_PROPERTY:
                    t.setOperating_Temperature_min_(value);
                    break;
                case MATERIAL_DECLARATION_PROPERTY:
                    break;
                case TEMP_MAX_PROPERTY:
                    t.setOperating_Temperature_max_(value);
                    break;
                case PRICE_PROPERTY:
                    t.setUnit_Price_USD(value);
                    break;
                case QUANTITY_PROPERTY:
                    t.setQuantity(value);
                    break;

                case ROHS_PROPERTY:
                    t.setRoHS_Compliance_Grade(value);
                    break;
            }

            return t;
        } catch (Exception e) {
        }

        return t;
    }

    /**
     * Builds the footer as seven string resources joined with spaces. Segments 2, 4 and 6 become
     * clickable spans that open the same link resource. The setMovementMethod call at the end is
     * what lets those spans receive taps.
     */
    private void setStarInfo() {
        try {
            SpannableStringBuilder starInfoText = new SpannableStringBuilder();
            starInfoText.append(getString(R.string.sample_and_buy_bottom_text_1));

            // The leading space is part of star, so the span covers that space and the segment
            // text, while the space appended separately just before stays outside the span.
            String star = " " + getString(R.string.sample_and_buy_bottom_text_2);
            starInfoText.append(" ");
            starInfoText.append(star);

            starInfoText.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                    getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, starInfoText.length() - star.length(), starInfoText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            starInfoText.append(" " + getString(R.string.sample_and_buy_bottom_text_3));

            star = " " + getString(R.string.sample_and_buy_bottom_text_4);
            starInfoText.append(" ");
            starInfoText.append(star);

            // Same construction as the first span, with the same link target, applied to segment
            // 4.
            starInfoText.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                    getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, starInfoText.length() - star.length(), starInfoText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            starInfoText.append(" " + getString(R.string.sample_and_buy_bottom_text_5));

            star = " " + getString(R.string.sample_and_buy_bottom_text_6);
            starInfoText.append(" ");
            starInfoText.append(star);

            // Same construction again for segment 6; its range is computed before segment 7 is
            // appended, so the tail stays plain text.
            starInfoText.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                    getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, starInfoText.length() - star.length(), starInfoText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            starInfoText.append(" " + getString(R.string.sample_and_buy_bottom_text_7));

            starText.setText(starInfoText);
            // Without LinkMovementMethod the TextView does not dispatch taps to the clickable
            // spans.
            starText.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only http and https pass, compared case-insensitively, so "HTTPS" is accepted; a URI with no
     * scheme gives null, and equalsIgnoreCase(null) is false.
     */
    private static boolean isWebLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Writes the selected part into the detail views. Each text field falls back to the
     * empty-value string when its getter returns an empty string, so the getters are expected to
     * return non-null values. A null value throws into the outer catch and leaves the remaining
     * views as they were. Click listeners are replaced on every call, so they capture the part
     * selected most recently.
     */
    private void setSelectedPartNumber(final SampleBuy _sampleBuy) {
        try {
            if (_sampleBuy.getMarketing_Status().length() > 0) {
                marketting_status.setText(_sampleBuy.getMarketing_Status());
            } else {
                marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getOderType().length() > 0) {
                // Order type "S", in any case, shows the free-sample link and hides the order
                // text; any other non-empty value is shown as text instead.
                if (_sampleBuy.getOderType().equalsIgnoreCase("S")) {
                    freeSampleText.setVisibility(View.VISIBLE);
                    order_from_st.setVisibility(View.GONE);

                    freeSampleText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The link is the resource prefix followed directly by the part
                                // number, with no separator or encoding added here.
                                String url = getResources().getString(R.string.sample_and_buy_free_samples_link)
                                        + _sampleBuy.getPART_NUMBER();
                                if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);

                                } else {
                                    Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                            getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    freeSampleText.setVisibility(View.GONE);
                    order_from_st.setVisibility(View.VISIBLE);

                    // The replace only changes that exact phrase; other order type texts are shown
                    // unchanged.
                    order_from_st.setText(_sampleBuy.getOderType()
                            .replace("Not Avaliable", "Not Available"));
                }
            } else {
                freeSampleText.setVisibility(View.GONE);
                order_from_st.setVisibility(View.VISIBLE);

                order_from_st.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getUnit_Price_USD().length() > 0) {
                // Example: with a label resource "Unit price" and quantity "1000", the label reads
                // "Unit price * @1000". The quantity is appended without an emptiness check.
                unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable)
                        + " * @" + _sampleBuy.getQuantity());
                unit_price.setText(_sampleBuy.getUnit_Price_USD());
            } else {
                unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable));
                unit_price.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getRoHS_Compliance_Grade().length() > 0) {
                rohs.setText(_sampleBuy.getRoHS_Compliance_Grade());
            } else {
                rohs.setText(getString(R.string.sample_and_buy_empty_value));
            }

            // A non-empty declaration swaps the text cell for the PDF icon, whose click opens a
            // link built from that declaration and the part number.
            if (_sampleBuy.getMaterial_Declaration().length() > 0) {
                download_material.setVisibility(View.GONE);
                downloadPDfImg.setVisibility(View.VISIBLE);

                downloadPDfImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // The resource prefix is followed by the declaration value, then fixed
                            // fileType and fileName parameters, with the part number as the file
                            // name.
                            String url = getResources().getString(
                                    R.string.sample_and_buy_download_material_lable_link_1)
                                    + _sampleBuy.getMaterial_Declaration()
                                    + "&fileType=pdf&fileName="
                                    + _sampleBuy.getPART_NUMBER();

                            if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);

                            } else {
                                Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                        getString(R.string.need_network), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                downloadPDfImg.setVisibility(View.GONE);
                download_material.setVisibility(View.VISIBLE);
                download_material.setText(getString(R.string.sample_and_buy_empty_value));
            }

            try {
                // Rows are rebuilt from scratch on each selection; without this removal, rows from
                // earlier selections would stay.
                distrubutionsView.removeAllViews();
                View sampleBuyDistrubutorItem;
                TextView name, region, stock, minOrder, price;
                ArrayList<Distributor> distributorList = _sampleBuy.getDistributorList();
                // Each row has its own try, so a row that fails to inflate or fill is skipped and
                // the rows after it are still added.
                for (int i = 0; i < distributorList.size(); i++) {
                    try {
                        sampleBuyDistrubutorItem = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
                        name = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.tv_sample_and_buy_distrubutor_name);
                        region = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.tv_sample_and_buy_distributor_region);
                        stock = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.tv_sample_and_buy_distributor_stock);
                        minOrder = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
                        price = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.tv_sample_and_buy_distrubutor_price);
                        final TextView distrubutorOrderNow = (TextView) sampleBuyDistrubutorItem
                                .findViewById(R.id.sample_and_buy_distrubutor_order_now);

                        // The same sub-view is hidden in every inflated row.
                        sampleBuyDistrubutorItem.findViewById(R.id.sample_and_buy_distrubutor_view)
                                .setVisibility(View.GONE);

                        Distributor d = distributorList.get(i);

                        if (d.getDistributor_name().length() > 0) {
                            name.setText(d.getDistributor_name());
                        } else {
                            name.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        if (d.getRegion().length() > 0) {
                            region.setText(d.getRegion());
                        } else {
                            region.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        if (d.getStock().length() > 0) {
                            stock.setText(d.getStock());
                        } else {
                            stock.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        if (d.getMin_order().length() > 0) {
                            minOrder.setText(d.getMin_order());
                        } else {
                            minOrder.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        if (d.getPrice().length() > 0) {
                            price.setText(d.getPrice());
                        } else {
                            price.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        // The buy link is kept in the view tag so the shared listener shape below
                        // can read the link for this row.
                        distrubutorOrderNow.setTag(d.getBuy());

                        distrubutorOrderNow.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Log.d("distrubutorOrderNow",
                                        distrubutorOrderNow.getTag().toString());
                                if (InternetConnection.isConnected(ActivityEvalBoardSampleAndBuy.this)) {
                                    Uri buyUri = Uri.parse(distrubutorOrderNow.getTag().toString());
                                    // Only http or https links are opened; any other parsed link
                                    // is logged and then ignored without a message.
                                    if (isWebLink(buyUri)) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(buyUri);
                                        startActivity(intent);
                                    }

                                } else {
                                    Toast.makeText(ActivityEvalBoardSampleAndBuy.this,
                                            getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        // Each row is added in list order, so the displayed order follows the
                        // response or the filtered favourites order.
                        distrubutionsView.addView(sampleBuyDistrubutorItem);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
