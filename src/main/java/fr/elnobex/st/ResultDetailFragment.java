/*
 * Shows the detail page for the microcontroller that STMApplication holds as selected: header
 * data, package rows, HTML descriptions, a plain-text parametric summary, favorites, sharing and,
 * on tablets, a list of downloadable PDFs and a functional diagram image. The host activity must
 * implement the three listener interfaces, as onAttach checks. onCreate sets the database helper,
 * storage folder and tablet flag that later code reads. setData is the hub: it copies the selected
 * MCU into selectedMCU, fills packList and the favorite state and, on tablets, rebuilds the
 * documents, so sharing, favorite taps and the parametric text rely on it having run.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.Distributor;
import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.GroupHeaderPDF;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.SampleBuy;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.UnderlinedClickableBuleSpan;
import fr.elnobex.st.database.DBmethods;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Views are bound once in onCreateView and kept in fields. The data fields below are refilled by
 * setData, the document grouping and the sample-and-buy parsers, so any of them may still hold
 * values from the previously shown MCU until the next refresh.
 */
public class ResultDetailFragment extends Fragment {
    private TextView resultDetailPMValue, resultDetailActive, resultDetailDMValue, resultDetailDesc, resultDetailTabletRPN;
    private TextView _package, marketting_status, packaging_type, operating_temperature_min, operating_temperature_max, order_from_st, unit_price, rohs,
            download_material;
    private TextView starText, freeSampleText, unit_priceLable;
    private LayoutInflater linflater;
    /**
     * Starts as an empty MCU and is replaced in setData only when the application holds a selected
     * MCU. If it holds none, the previous value stays, and every later read (share, favorites,
     * links) uses it.
     */
    private MCU selectedMCU = new MCU();
    private WebView productDetailDescWebview, productDetailKeyFeaturesWebview;
    private RelativeLayout productDetailDescHeader, productDetailKeyFeaturesHeader;
    private ImageView reslutDetailSerie, deatalShare, detailFav, functioanlDigramImage, parametricArrow, productDetailArrow, productDetailKeyFeaturesArrow;
    private ImageView technicalArrow, functioanlDigramArrow, downloadPDfImg, sampleAndBuyArrow;
    private LinearLayout packLt, full_info_st_com_view, productDetailDescView, productDetailKeyFeatures, targetEvolutionHeader;
    private LinearLayout full_information_st_org_View, technicalDynamic, functioanlDigramView, parametricSubView, distrubutionsView, sampleAndBuySubView;
    private RelativeLayout functioanlDigramHeader, functioanlDigramSubView, technicalHeader, parametricHeader, sampleAndBuyHeader;
    private Spinner partNumberSp;
    private TextView detailPriceText, targetEvolutionTextView;
    /**
     * Package names for the current RPN, set only by setData's package query. The package rows and
     * getParametricFilds both read it, so it is null until setData has passed its selected-MCU
     * branch once.
     */
    private ArrayList<String> packList;
    /**
     * ADD and REMOVE name what the next favorite tap does. TYPE starts at 0, which matches
     * neither, so a tap before setData changes nothing in the database but still notifies the
     * host; setData then sets it from the stored favorite state.
     */
    private final int ADD = 1;
    private final int REMOVE = 2;
    private int TYPE = 0;
    /**
     * groupList holds the documents split into runs of one type and is built by filterFiles.
     * tempFileList is the run being collected while filterFiles walks the list, and pdfFileList is
     * the raw list the database returned for the current RPN.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    private ArrayList<File_Type> tempFileList;
    private ArrayList<File_Type> pdfFileList = new ArrayList<File_Type>();
    private OnDetalDiagramListener functionalDiagramlistener;
    private OnTechnicalDetailListener technicalDetaillistener;
    private OnAddOrRemoveFavoritesListener onAddOrRemoveFavoritesListener;
    /**
     * headerval and pdvHeaderval are filterFiles' running type values. filename, pdfLink and
     * message are overwritten by each document tap and read again when that tap's dialog button is
     * pressed.
     */
    private String headerval = "", pdvHeaderval = "", filename, pdfLink, message;
    private View rootView;
    private boolean isTablet;
    private DownloadManager dm;
    private TextView parametric_sub_text;
    /**
     * Id returned by the most recent enqueue in DownloadHandler; it stays 0 until a download has
     * been queued.
     */
    private long enqueue;
    /**
     * runOnUI, handler and bitmap are shared between updateContent's worker thread and the UI
     * runnable it posts. The worker leaves its decoded image in bitmap, and the runnable shows it
     * and clears the field. The handler is created along with the fragment, so posted work runs on
     * the thread that constructed it.
     */
    private Runnable runOnUI;
    private Handler handler = new Handler();
    private Bitmap bitmap = null;
    /**
     * Activity captured in onCreate; it is used for the inflater and for the connectivity check on
     * the diagram worker thread.
     */
    private Context mContext;
    private DBmethods dbMethods;
    /**
     * Exists only on tablets. On phones it stays null, and onStop checks for null before
     * unregistering.
     */
    private BroadcastReceiver receiver;
    private boolean receiverRegistered;
    /**
     * Header names of the document groups the user has expanded. setTechnicalSubSection reads this
     * list to keep groups open when the list is rebuilt, for example after a download completes.
     * setData clears it, so a newly shown MCU starts with all groups collapsed.
     */
    private ArrayList<String> pdfExpandedHeader = new ArrayList<String>();
    /**
     * Local folder for downloaded PDFs and cached diagram images. DownloadHandler saves into the
     * public external directory given by the same "/STM" path. checkFileExist, updateContent and
     * saveBitMap look files up here by name.
     */
    private File direct;
    /**
     * resultEvalList is filled in setData from the MCU's series and handed to the evaluation tools
     * screen. partNumberList and sampleBuyMap are filled together by the parsers. The list keeps
     * part numbers in response order for the spinner, and the map finds each part's data by that
     * number. A repeated number appears twice in the list, while the map keeps only the last
     * entry.
     */
    private ArrayList<EvaluationBoard> resultEvalList = new ArrayList<EvaluationBoard>();
    private ArrayList<String> partNumberList = new ArrayList<String>();
    private HashMap<String, SampleBuy> sampleBuyMap = new HashMap<String, SampleBuy>();
    private ArrayAdapter<String> paerNumberAdapter;
    private DownloadHandler dh;

    /**
     * Adds nothing to the default handling; setHasOptionsMenu in onCreate is what lets the
     * fragment receive these calls.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs after onAttach, so getActivity() is set. It caches the context, the shared database
     * helper, the download folder and the tablet flag. The tablet flag later decides whether the
     * download receiver, the RPN label, the document list and the diagram image are used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        dbMethods = STMApplication.getdBMethods();
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        isTablet = ((STMApplication) getActivity().getApplication()).isTablet();
        linflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the layout, binds every view to its field and wires the click handlers. The
     * handlers read selectedMCU and the other fields when tapped, not when created, so they see
     * whatever setData loaded last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_result_detail, container, false);

        technicalHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_technical_header);
        technicalArrow = (ImageView) rootView.findViewById(R.id.result_detail_technical_arrow);
        technicalDynamic = (LinearLayout) rootView.findViewById(R.id.result_detail_technical_sub_section);

        reslutDetailSerie = (ImageView) rootView.findViewById(R.id.result_detail_image);
        resultDetailPMValue = (TextView) rootView.findViewById(R.id.result_detail_pm_value);
        resultDetailDMValue = (TextView) rootView.findViewById(R.id.result_detail_dm_value);
        resultDetailDesc = (TextView) rootView.findViewById(R.id.result_detail_title);
        resultDetailActive = (TextView) rootView.findViewById(R.id.result_detail_active);
        full_info_st_com_view = (LinearLayout) rootView.findViewById(R.id.result_detail_Product_folder_view);
        packLt = (LinearLayout) rootView.findViewById(R.id.result_detail_package_layout);

        productDetailDescHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_description_header);
        productDetailKeyFeaturesHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_key_features_header);
        productDetailArrow = (ImageView) rootView.findViewById(R.id.result_detail_description_arrow);
        productDetailKeyFeaturesArrow = (ImageView) rootView.findViewById(R.id.result_detail_key_features_arrow);
        productDetailDescView = (LinearLayout) rootView.findViewById(R.id.result_detail_description);
        productDetailKeyFeatures = (LinearLayout) rootView.findViewById(R.id.result_detail_key_features);
        productDetailDescWebview = (WebView) rootView.findViewById(R.id.result_detail_description_webView);
        productDetailKeyFeaturesWebview = (WebView) rootView.findViewById(R.id.result_detail_key_features_webView);

        full_information_st_org_View = (LinearLayout) rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view);

        functioanlDigramView = (LinearLayout) rootView.findViewById(R.id.result_detail_functional_diagram);
        functioanlDigramHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_functional_diagram_header);
        functioanlDigramSubView = (RelativeLayout) rootView.findViewById(R.id.result_detail_functional_diagram_sub_section);
        functioanlDigramArrow = (ImageView) rootView.findViewById(R.id.result_detail_functional_diagram_arrow);
        functioanlDigramImage = (ImageView) rootView.findViewById(R.id.tablet_functional_bloack_diagram);

        deatalShare = (ImageView) rootView.findViewById(R.id.tablet_detail_share);
        detailFav = (ImageView) rootView.findViewById(R.id.tablet_detail_favoties);
        parametricHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_parametric_header);
        parametricSubView = (LinearLayout) rootView.findViewById(R.id.result_detail_parametric_sub_section);
        parametricArrow = (ImageView) rootView.findViewById(R.id.result_detail_parametric_arrow);
        parametric_sub_text = (TextView) rootView.findViewById(R.id.result_detail_parametric_sub_text);
        resultDetailTabletRPN = (TextView) rootView.findViewById(R.id.result_detail_RPN);

        sampleAndBuyHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_sample_and_buy_header);
        sampleAndBuySubView = (LinearLayout) rootView.findViewById(R.id.result_detail_sample_and_buy_description_view);
        sampleAndBuyArrow = (ImageView) rootView.findViewById(R.id.result_detail_sample_and_buy_arrow);

        partNumberSp = (Spinner) rootView.findViewById(R.id.spinner_sample_buy_part_number);
        marketting_status = (TextView) rootView.findViewById(R.id.sample_and_buy_marketting_status_value);
        _package = (TextView) rootView.findViewById(R.id.sample_and_buy_package_value);
        packaging_type = (TextView) rootView.findViewById(R.id.sample_and_buy_packaging_type_value);
        operating_temperature_min = (TextView) rootView.findViewById(R.id.sample_and_buy_operating_temperature_min_value);
        operating_temperature_max = (TextView) rootView.findViewById(R.id.sample_and_buy_operating_temperature_max_value);
        order_from_st = (TextView) rootView.findViewById(R.id.sample_and_buy_order_from_st_value);
        unit_price = (TextView) rootView.findViewById(R.id.sample_and_buy_unit_price_value);
        rohs = (TextView) rootView.findViewById(R.id.sample_and_buy_rohs_value);
        unit_priceLable = (TextView) rootView.findViewById(R.id.sample_and_buy_unit_price_lable);
        download_material = (TextView) rootView.findViewById(R.id.sample_and_buy_download_material_value);
        downloadPDfImg = (ImageView) rootView.findViewById(R.id.sample_and_buy_download_material_pdf);
        distrubutionsView = (LinearLayout) rootView.findViewById(R.id.sample_and_buy_distrubutor_list);
        freeSampleText = (TextView) rootView.findViewById(R.id.sample_and_buy_order_from_st_free_samples);
        starText = (TextView) rootView.findViewById(R.id.sample_and_buy_star_text);

        targetEvolutionHeader = (LinearLayout) rootView.findViewById(R.id.result_detail_target_evalution_tool_header);
        targetEvolutionTextView = (TextView) rootView.findViewById(R.id.result_detail_target_evalution_tool_tv);

        detailPriceText = (TextView) rootView.findViewById(R.id.mcu_detail_price);

        // Expanding the technical documents is left to the host activity. technicalDetaillistener
        // is set in onAttach, which fails if the host does not implement the interface.
        technicalHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                technicalDetaillistener.OnTechnicalDetail();
            }
        });

        productDetailDescHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent makes the tap expand. Collapsed state uses the plain arrow and a
                // white header; expanded state uses the down arrow and the highlight color.
                if (productDetailDescView.isShown()) {
                    productDetailArrow.setBackgroundResource(R.drawable.arrow);
                    productDetailDescHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    productDetailDescView.setVisibility(View.GONE);
                } else {
                    productDetailArrow.setBackgroundResource(R.drawable.arrow_down);
                    productDetailDescHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    productDetailDescView.setVisibility(View.VISIBLE);
                }
            }
        });

        productDetailKeyFeaturesHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (productDetailKeyFeatures.isShown()) {
                    productDetailKeyFeaturesArrow.setBackgroundResource(R.drawable.arrow);
                    productDetailKeyFeaturesHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    productDetailKeyFeatures.setVisibility(View.GONE);
                } else {
                    productDetailKeyFeaturesArrow.setBackgroundResource(R.drawable.arrow_down);
                    productDetailKeyFeaturesHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    productDetailKeyFeatures.setVisibility(View.VISIBLE);
                }
            }
        });

        full_info_st_com_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String language = PreferenceManager.getApplicationLocale(getActivity());
                String url = selectedMCU.getLink();
                // An empty link ignores the tap. The language code is inserted after the fixed
                // "/web/" prefix of the catalogue's product pages (the host its links carry, as on
                // the tablet), e.g. ".../web/catalog/x" with "fr" becomes ".../web/fr/catalog/x".
                // Links without that exact prefix open unchanged.
                if (url.length() > 0) {
                    if (InternetConnection.isConnected(getActivity())) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        url = url.replace("http://www.vendor.example/web/", "http://www.vendor.example/web/" + language + "/");
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Opens a fixed address taken from resources. setData decides whether this row is visible,
        // based on the app and device locale.
        full_information_st_org_View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (InternetConnection.isConnected(getActivity())) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(getActivity().getResources().getString(R.string.full_information_at_stmcu_value)));
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                }

            }
        });

        // The functional diagram screen is opened by the host activity through the listener set in
        // onAttach.
        functioanlDigramHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                functionalDiagramlistener.OnDetalDiagram();
            }
        });

        parametricHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same collapse rule as the other sections; the parametric text itself is filled
                // in by setData.
                if (parametricSubView.isShown()) {
                    parametricArrow.setBackgroundResource(R.drawable.arrow);
                    parametricHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    parametricSubView.setVisibility(View.GONE);
                } else {
                    parametricArrow.setBackgroundResource(R.drawable.arrow_down);
                    parametricHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    parametricSubView.setVisibility(View.VISIBLE);
                }
            }
        });
        // addDeleteFavorites acts on TYPE, which setData sets from the database, so the first tap
        // removes an existing favorite and adds a missing one.
        detailFav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addDeleteFavorites();

            }
        });

        // sendMail builds the mail body from selectedMCU at the moment of the tap.
        deatalShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });

        if (isTablet) {
            try {
                // The receiver acts on the download whose id the completion broadcast carries, so
                // each queued file is opened when it completes. enqueue is used only when the
                // broadcast carries no id.
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, enqueue));
                            // dm is set by DownloadHandler, or here when this instance has not
                            // started a download yet.
                            if (dm == null) {
                                dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            }
                            // The query filters on a single id, so the cursor holds at most one
                            // row. An id the manager no longer knows gives an empty cursor, and
                            // nothing happens.
                            Cursor c = dm.query(query);
                            if (c.moveToFirst()) {
                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

                                    // COLUMN_LOCAL_FILENAME holds a file path, not a URI, which is
                                    // why it is wrapped in a File below.
                                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                    // Rebuilding the list makes the finished file show its
                                    // downloaded label, since checkFileExist now finds it.
                                    // groupList must already hold the documents, which
                                    // getFilesList sets during setData.
                                    setTechnicalSubSection();
                                    String file_download_complete = uriString + " " + "download_complete";
                                    Log.d("PDF Exists", "" + file_download_complete);
                                    Toast.makeText(getActivity(), file_download_complete, Toast.LENGTH_SHORT).show();
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    intent1.setDataAndType(Uri.fromFile(new File(uriString)), "application/pdf");
                                    // A chooser lets the user pick the PDF viewer. The toast above
                                    // shows the local path followed by the literal text
                                    // download_complete.
                                    startActivity(Intent.createChooser(intent1, "Applications"));
                                }
                            }
                            c.close();
                        }
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The RPN extra tells the sample and buy screen which product to load. Without a
        // connection, only a toast is shown.
        sampleAndBuyHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (InternetConnection.isConnected(getActivity())) {
                        Intent i = new Intent(getActivity(), ActivitySampleAndBuy.class);
                        i.putExtra("RPN", selectedMCU.getRPN());
                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        targetEvolutionHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The evaluation list and the MCU are passed through the application object
                    // rather than the intent. An empty list makes the tap do nothing.
                    if (!resultEvalList.isEmpty()) {
                        ((STMApplication) getActivity().getApplication()).setSearchedEvaluationBoardList(resultEvalList);
                        ((STMApplication) getActivity().getApplication()).setSelctedMCU(selectedMCU);
                        Intent i = new Intent(getActivity(), ActivityEvaluationToolsResultsList.class);
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }


    @Override
    public void onResume() {

        if (isTablet) {
            try {
                // The receiver is registered on resume unless already registered, and removed in
                // onStop, so completions that arrive while the fragment is stopped are not seen.
                if (!receiverRegistered) {
                    getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    receiverRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();

    }

    /**
     * Loads the current RPN's documents, groups them and rebuilds the list. The order matters,
     * because setTechnicalSubSection reads groupList, which filterFiles creates. Any failure is
     * only logged, leaving the previous list on screen.
     */
    private void getFilesList() {
        try {

            pdfFileList = dbMethods.getFilesFromFilesAndMcu_file(selectedMCU.getRPN());

            filterFiles(pdfFileList);

            setTechnicalSubSection();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the documents section with the same arrow and background rule as the other headers.
     */
    private void showHideTechnicalSubSection() {
        if (technicalDynamic.isShown()) {
            technicalArrow.setBackgroundResource(R.drawable.arrow);
            technicalHeader.setBackgroundColor(Color.parseColor("#ffffff"));
            technicalDynamic.setVisibility(View.GONE);
        } else {
            technicalArrow.setBackgroundResource(R.drawable.arrow_down);
            technicalHeader.setBackgroundColor(Color.parseColor("#e9edef"));
            technicalDynamic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle rule, applied to the functional diagram block.
     */
    private void showHideFunctionalBlockSubSection() {

        if (functioanlDigramSubView.isShown()) {
            functioanlDigramArrow.setBackgroundResource(R.drawable.arrow);
            functioanlDigramHeader.setBackgroundColor(Color.parseColor("#ffffff"));
            functioanlDigramSubView.setVisibility(View.GONE);
        } else {
            functioanlDigramArrow.setBackgroundResource(R.drawable.arrow_down);
            functioanlDigramHeader.setBackgroundColor(Color.parseColor("#e9edef"));
            functioanlDigramSubView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the documents section from groupList, with one header view per group and one row
     * per file. Each row's file data is stored in view tags that its click handler reads back. A
     * group's open or closed state comes from pdfExpandedHeader, so a rebuild keeps what the user
     * had expanded.
     */
    private void setTechnicalSubSection() {
        technicalDynamic.removeAllViews();

        for (int index = 0; index < groupList.size(); index++) {
            final GroupHeaderPDF header = groupList.get(index);
            View pdfHeaderView = linflater.inflate(R.layout.technical_header, null);

            final TextView textView_header_Name = (TextView) pdfHeaderView.findViewById(R.id.technical_section_header);
            final LinearLayout pdfListView = (LinearLayout) pdfHeaderView.findViewById(R.id.tablet_pdf_views);

            final RelativeLayout groupHeader = (RelativeLayout) pdfHeaderView.findViewById(R.id.technical_section_header_lt);
            final ImageView groupArrow = (ImageView) pdfHeaderView.findViewById(R.id.tablet_tech_section_arrow);
            // The raw type name is the key stored in pdfExpandedHeader, whatever label is shown.
            groupHeader.setTag(header.getHeader());
            if (pdfExpandedHeader.contains(header.getHeader())) {
                groupArrow.setBackgroundResource(R.drawable.arrow_down);
                pdfListView.setVisibility(View.VISIBLE);

            } else {
                groupArrow.setBackgroundResource(R.drawable.arrow);
                pdfListView.setVisibility(View.GONE);
            }

            // Six known type names, compared ignoring case, get localized labels. Any other type
            // is shown as it comes from the database. Each label sits behind the bullet symbol.
            if (header.getHeader().equalsIgnoreCase("Application note")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.application_note));
            } else if (header.getHeader().equalsIgnoreCase("Datasheet")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.datasheet));
            } else if (header.getHeader().equalsIgnoreCase("Data brief")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.databrief));
            } else if (header.getHeader().equalsIgnoreCase("Errata sheet")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.errata_sheet));
            } else if (header.getHeader().equalsIgnoreCase("Programming manual")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.programming_manual));
            } else if (header.getHeader().equalsIgnoreCase("Reference manual")) {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.reference_manual));
            } else {
                textView_header_Name.setText(getString(R.string.bullet_symbol) + " " + header.getHeader());
            }

            ArrayList<File_Type> files = header.getFiles();

            for (int subindex = 0; subindex < files.size(); subindex++) {

                final View pdfListItem = linflater.inflate(R.layout.technical_sub_item, null);

                final TextView textView_item_Name = (TextView) pdfListItem.findViewById(R.id.sub_technical_title);
                final TextView textView_item_Title = (TextView) pdfListItem.findViewById(R.id.sub_technical_name);
                final TextView textView_item_exist = (TextView) pdfListItem.findViewById(R.id.sub_technical_already_downloaded);
                final LinearLayout techItemView = (LinearLayout) pdfListItem.findViewById(R.id.technical_title_view);

                // The title may hold HTML markup, so it goes through Html.fromHtml; the name is
                // shown as plain text.
                String name = files.get(subindex).getName();
                textView_item_Name.setText(name);
                textView_item_Title.setText(Html.fromHtml(files.get(subindex).getTitle()));
                pdfListView.addView(pdfListItem);
                // The tags carry the file id, version, URL, name and type to the tap handler
                // below. The id also serves as the key in the downloads table.
                textView_item_exist.setTag(files.get(subindex).getId_file());
                techItemView.setTag(files.get(subindex).getVersionNumber());
                textView_item_Title.setTag(files.get(subindex).getURL());
                textView_item_Name.setTag(files.get(subindex).getName());
                pdfListItem.setTag(files.get(subindex).getType());

                // The status label needs both a downloads-table row and the PDF on disk. With
                // both, the table decides between new version and downloaded. A row without the
                // file, or no row at all, leaves the label empty.
                if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {

                    if (checkFileExist(files.get(subindex).getName())) {

                        if (dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString())) {
                            textView_item_exist.setText(getString(R.string.new_version_available));
                        } else {
                            textView_item_exist.setText(getString(R.string.downloaded));
                        }
                    } else {
                        textView_item_exist.setText("");
                    }
                } else {
                    textView_item_exist.setText("");
                }

                // Handles a document tap. It builds the link and local file name, adapts the link
                // to the app language and picks the type label for dialogs. It then opens the
                // file, offers a newer version, or asks to download.
                pdfListItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            message = "";
                            Log.d("PDF_URL", "" + textView_item_Title.getTag().toString());
                            Log.d("PDF_Name", "" + textView_item_Name.getTag().toString());
                            Log.d("PDF_Type", "" + pdfListItem.getTag().toString());
                            pdfLink = textView_item_Title.getTag().toString();
                            filename = textView_item_Name.getTag().toString();
                            // The .pdf suffix matches checkFileExist, so a file saved under this
                            // name is the one the status label looks for.
                            filename = filename + ".pdf";
                            final File pdfFile = new File(direct, filename);
                            String selectedLang = PreferenceManager.getApplicationLocale(
                                    getActivity());
                            // For "cn" and "jp", every "/en/" in the link is swapped for the
                            // matching language path; for example ".../en/doc.pdf" becomes
                            // ".../zh/doc.pdf". Other locales, and links without "/en/", are left
                            // as they are.
                            switch(selectedLang) {
                                case "cn":
                                    pdfLink = pdfLink.replace("/en/", "/zh/");
                                    break;
                                case "jp":
                                    pdfLink = pdfLink.replace("/en/", "/ja/");
                                    break;
                            }
                            Log.d("PDF_URL", "" + pdfLink);
                            // The row's type tag gets the same label mapping as the group headers,
                            // without the bullet, for the download prompt.
                            String strA = pdfListItem.getTag().toString();
                            if (strA.equalsIgnoreCase("Application note")) {
                                message = getString(R.string.application_note);
                            } else if (strA.equalsIgnoreCase("Datasheet")) {
                                message = getString(R.string.datasheet);
                            } else if (strA.equalsIgnoreCase("Data brief")) {
                                message = getString(R.string.databrief);
                            } else if (strA.equalsIgnoreCase("Errata sheet")) {
                                message = getString(R.string.errata_sheet);
                            } else if (strA.equalsIgnoreCase("Programming manual")) {
                                message = getString(R.string.programming_manual);
                            } else if (strA.equalsIgnoreCase("Reference manual")) {
                                message = getString(R.string.reference_manual);
                            } else {
                                message = strA;
                            }


                            // A tracked file that is on disk opens directly or, if the table
                            // reports a newer version, prompts first. A tracked file missing from
                            // disk and an untracked file both go to the download prompt, subject
                            // to the network rules.
                            if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {

                                if (pdfFile != null && pdfFile.exists()) {
                                    Log.d("PDF Exists", "" + pdfFile.exists());

                                    if (dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString())) {
                                        String alertText = getString(R.string.tech_new_vertion_alert);
                                        AlertDialog.Builder builder = null;
                                        // API 21 and later use the custom dialog style; older
                                        // versions get the default theme.
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder = new AlertDialog.Builder(getActivity(),
                                                    R.style.AlertDialogCustom);
                                        } else {
                                            builder = new AlertDialog.Builder(getActivity());
                                        }
                                        builder.setTitle(getString(R.string.app_name));
                                        // Not cancelable, so the dialog stays until a button is
                                        // pressed. The buttons read pdfLink and filename as they
                                        // are at that moment.
                                        builder.setMessage(Html.fromHtml(alertText))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.tech_download_new_version_button, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        try {

                                                            // With the Wi-Fi-only preference on, the newer
                                                            // version is fetched only over Wi-Fi; otherwise any
                                                            // connection is used. In both cases the local copy
                                                            // is deleted and the table row is set to the new
                                                            // version before the download is queued.
                                                            if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                                                if (InternetConnection.isWiFiOnlyConnected(getActivity())) {

                                                                    pdfFile.delete();
                                                                    dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                                    dh = new DownloadHandler();
                                                                    dh.downloadFile(getActivity(), pdfLink, filename);
                                                                } else {
                                                                    Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                if (InternetConnection.isConnected(getActivity())) {
                                                                    pdfFile.delete();
                                                                    dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                                    dh = new DownloadHandler();
                                                                    dh.downloadFile(getActivity(), pdfLink, filename);
                                                                } else {
                                                                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                        }

                                                        catch(Exception e){
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(R.string.tech_open_local_version_button, new DialogInterface.OnClickListener() {
                                                    // Keeps the older local copy and opens it. The table
                                                    // still reports a newer version, so the next tap
                                                    // asks again.
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                                        startActivity(Intent.createChooser(intent, "Applications"));
                                                    }
                                                });
                                        AlertDialog alert_play_quiz_offline = builder.create();
                                        alert_play_quiz_offline.show();

                                    } else {
                                        // The local copy is up to date, so it opens without any
                                        // prompt.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                        startActivity(Intent.createChooser(intent, "Applications"));
                                    }
                                } else {

                                    // The file is tracked but gone from disk, so it is fetched
                                    // again through the confirmation prompt, under the same
                                    // Wi-Fi-only rule.
                                    if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                        if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                            try {
                                                downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        if (InternetConnection.isConnected(getActivity())) {
                                            try {
                                                downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } else {

                                // The file is not in the downloads table. The same network rule
                                // applies, and downloadPDF adds the table row when the user
                                // confirms.
                                if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                    if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (InternetConnection.isConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }

            // Toggling a group also records it in pdfExpandedHeader, or removes it, so the next
            // rebuild of the list keeps the group in the same state.
            groupHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pdfListView.isShown()){
                        groupArrow.setBackgroundResource(R.drawable.arrow);
                        pdfListView.setVisibility(View.GONE);
                        if(pdfExpandedHeader.contains(groupHeader.getTag().toString())){
                            pdfExpandedHeader.remove(groupHeader.getTag().toString());
                        }
                    }else{
                        groupArrow.setBackgroundResource(R.drawable.arrow_down);
                        pdfListView.setVisibility(View.VISIBLE);
                        pdfExpandedHeader.add(groupHeader.getTag().toString());
                    }
                }
            });
            technicalDynamic.addView(pdfHeaderView);

        }
    }

    /**
     * Ends the loading state and fills the page. The progress bar and content view are switched
     * before setData, which reads only from the application and the database.
     */
    public void getSampleAndBuy() {
        try {
            rootView.findViewById(R.id.progressBar_result_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.result_detail_total).setVisibility(View.VISIBLE);
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the expanded groups and web view state, then fills every section from the MCU held in
     * STMApplication. On tablets it also reloads the document list. In every case it finishes by
     * setting the favorite icon and TYPE, even when the earlier block failed.
     */
    public void setData() {
        try {
            pdfExpandedHeader.clear();
            productDetailDescWebview.clearHistory();
            productDetailDescWebview.clearCache(true);
            productDetailDescWebview.clearFormData();
            productDetailDescWebview.clearMatches();
            productDetailDescWebview.clearSslPreferences();
            productDetailKeyFeaturesWebview.clearHistory();
            productDetailKeyFeaturesWebview.clearCache(true);

            // With no MCU in the application, the whole fill is skipped and the page keeps the
            // previous selectedMCU. Tablets still reload its documents, and the favorite state
            // below is still set.
            if (((STMApplication) getActivity().getApplication()).getSelctedMCU() != null) {
                selectedMCU = ((STMApplication) getActivity().getApplication()).getSelctedMCU();

                // quotes are doubled so the RPN stays inside the SQL string literal
                String PACKAGE_STRING = "SELECT DISTINCT packageName FROM Package Where ID LIKE '" + String.valueOf(selectedMCU.getRPN()).replace("'", "''") + "' ORDER BY packageName" ;
                packList = dbMethods.getPackagesOfSelectedFamily(PACKAGE_STRING);

                // The series name in lower case is used as a drawable name; for example "STM32F4"
                // looks up "stm32f4". When no such drawable exists, getResId returns 0 and a fixed
                // default image is used.
                int resId = getResId(selectedMCU.getSerie().toLowerCase());
                if (resId != 0) {
                    reslutDetailSerie.setBackgroundResource(resId);
                } else {
                    reslutDetailSerie.setBackgroundResource(R.drawable.stm32l4plus);
                }
                if (isTablet) {
                    resultDetailTabletRPN.setText(selectedMCU.getRPN());
                }

                // Only a non-empty description replaces the title text, so an MCU without one
                // leaves the previous title in place.
                if (selectedMCU.getDescription() != null && !selectedMCU.getDescription().equals("") && !selectedMCU.getDescription().equals(null)
                        && selectedMCU.getDescription().length() > 0) {
                    resultDetailDesc.setText(selectedMCU.getDescription());
                }

                if (selectedMCU.getMarketingStatus() != null && !selectedMCU.getMarketingStatus().equals("")
                        && !selectedMCU.getMarketingStatus().equals(null)
                        && selectedMCU.getMarketingStatus().length() > 0) {
                    // "Active" shows the active badge and hides the preview label. "evaluation"
                    // shows the status text in the preview label with an orange circle icon. Any
                    // other status shows the text without setting an icon. No status makes the
                    // active badge invisible but keeps its space, and leaves the preview label as
                    // it was.
                    if (selectedMCU.getMarketingStatus().equalsIgnoreCase("Active")) {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.GONE);
                    } else if (selectedMCU.getMarketingStatus().equalsIgnoreCase("evaluation")) {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0,
                                0, 0);
                    } else {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                    }
                } else {
                    resultDetailActive.setVisibility(View.INVISIBLE);
                }
                // Sizes are shown as given plus " kB"; for example a flash value of 512 becomes
                // "512 kB".
                String flashSize = selectedMCU.getFlash() + " kB";
                String ramSize = selectedMCU.getRam() + " kB";

                resultDetailPMValue.setText(flashSize);
                resultDetailDMValue.setText(ramSize);
                // Rows are removed first so a refresh does not append to the previous MCU's
                // packages.
                packLt.removeAllViews();
                for (int i = 0; i < packList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View singleView = inflater.inflate(R.layout.detail_package_item, null);
                    TextView textVh = (TextView) singleView.findViewById(R.id.result_detail_item_package_value);
                    ImageView dummyImg = (ImageView) singleView.findViewById(R.id.result_detail_item_package_image);
                    textVh.setText(packList.get(i));
                    // The package image is named after the first word of the package name in lower
                    // case; for example "LQFP 64" looks up "lqfp". A name without spaces is looked
                    // up whole. A missing drawable returns 0, and then no image is set on the row.
                    if(packList.get(i).contains(" ")){
                        int index = 0;
                        try {
                            String package_name = packList.get(i).toLowerCase();
                            String temp_package_name = package_name.substring(index, package_name.indexOf(" "));
                            int packId = getResId(temp_package_name);
                            if (packId != 0) {
                                dummyImg.setBackgroundResource(packId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        try {
                            int packId = getResId(packList.get(i).toLowerCase());
                            if (packId != 0) {
                                dummyImg.setBackgroundResource(packId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    packLt.addView(singleView);
                }

                {
                    try {

                        if (selectedMCU.getLongDescription() != null && !selectedMCU.getLongDescription().equals("") && !selectedMCU.getLongDescription().equals(
                                null) && selectedMCU.getLongDescription().length() > 0) {
                            productDetailDescWebview.setVisibility(View.VISIBLE);
                            // The UTF-8 encoding argument makes the HTML decode as UTF-8, so
                            // non-ASCII text displays correctly.
                            productDetailDescWebview.loadDataWithBaseURL(null, selectedMCU.getLongDescription(), "text/html", "UTF-8", null);
                        } else {
                            productDetailDescWebview.setVisibility(View.GONE);
                        }

                        if (selectedMCU.getFeature() != null && !selectedMCU.getFeature().equals("") && !selectedMCU.getFeature().equals(null) &&
                                selectedMCU.getFeature().length() > 0) {
                            productDetailKeyFeaturesWebview.setVisibility(View.VISIBLE);
                            productDetailKeyFeaturesWebview.loadDataWithBaseURL(null, selectedMCU.getFeature(), "text/html", "UTF-8", null);
                        } else {
                            productDetailKeyFeaturesWebview.setVisibility(View.GONE);
                        }

                        // The diagram section shows only when the MCU has a diagram address.
                        // Tablets start loading the image at once; phones do not load it here.
                        if (selectedMCU.getFunctionnalBlockDIagram() != null && !selectedMCU.getFunctionnalBlockDIagram().equals("") && !selectedMCU.getFunctionnalBlockDIagram().equals(
                                null) && selectedMCU.getFunctionnalBlockDIagram().length() > 0) {
                            functioanlDigramView.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.result_detail_functional_diagram_divider).setVisibility(View.VISIBLE);
                            if (isTablet) {
                                updateContent(selectedMCU.getFunctionnalBlockDIagram());
                            }
                        } else {
                            functioanlDigramView.setVisibility(View.GONE);
                            rootView.findViewById(R.id.result_detail_functional_diagram_divider).setVisibility(View.GONE);
                        }

                        // The full information link shows only when the app locale is "cn" or the
                        // device default locale string is "zh_CN". In every other case the link
                        // and its divider are hidden.
                        if (!PreferenceManager.getApplicationLocale(getActivity()).equalsIgnoreCase("cn") && !Locale.getDefault().toString().equalsIgnoreCase("zh_CN")) {
                            full_information_st_org_View.setVisibility(View.GONE);
                            rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view_divider).setVisibility(View.GONE);
                        } else {
                            full_information_st_org_View.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view_divider).setVisibility(View.VISIBLE);
                        }

                        // This runs its own file query only to decide whether the documents header
                        // and divider are shown; the list itself is loaded by getFilesList.
                        if (dbMethods.getFilesFromFilesAndMcu_file(selectedMCU.getRPN()).size() > 0) {
                            technicalHeader.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.result_detail_technical_divider).setVisibility(View.VISIBLE);

                        } else {
                            technicalHeader.setVisibility(View.GONE);
                            rootView.findViewById(R.id.result_detail_technical_divider).setVisibility(View.GONE);

                        }

                        // A price of 0 is printed as stored. Any other price is rounded to three
                        // decimals by scaling; for example 1.23456 becomes 1234.56, rounds to
                        // 1235, and divides back to 1.235.
                        if (selectedMCU.getPublic_price() == 0) {

                            detailPriceText.setText(getString(R.string.evaluation_detail_unit_price) + " " + selectedMCU.getPublic_price() + getString(
                                    R.string.evaluation_detail_unit_price_currency));
                        } else {
                            double roundOff = (double) Math.round(selectedMCU.getPublic_price() * 1000) / 1000;

                            detailPriceText.setText(getString(R.string.evaluation_detail_unit_price) + " " + roundOff + getString(
                                    R.string.evaluation_detail_unit_price_currency));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The parametric summary is plain text joined with newlines. It needs packList,
                // which the package query above has just set.
                String stringList = getParametricFilds();

                if (!stringList.isEmpty() && stringList.length() > 0) {
                    parametric_sub_text.setVisibility(View.VISIBLE);
                    parametric_sub_text.setText(stringList);
                } else {
                    parametric_sub_text.setVisibility(View.GONE);
                }
                try {
                    // The series is the value passed to the evaluation board lookup. The header
                    // appears only when a record exists, and the fetched list is kept for the
                    // header's tap.
                    if (dbMethods.chuckRPNRelatedEvolutionToolRecordExistinEvilutionTable(selectedMCU.getSerie())) {
                        resultEvalList = dbMethods.getSelectedEvaluationBoard(selectedMCU.getSerie());
                        targetEvolutionHeader.setVisibility(View.VISIBLE);
                        targetEvolutionTextView.setText(getString(R.string.mcu_result_evaluation_tool_item));
                    } else {
                        targetEvolutionHeader.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isTablet) {
                getFilesList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // TYPE set here decides what the next favorite tap does: REMOVE when the RPN is already a
        // favorite, ADD otherwise, with the icon to match.
        try {
            if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
                TYPE = REMOVE;
                detailFav.setBackgroundResource(R.drawable.fav_img_active);
            } else {
                TYPE = ADD;
                detailFav.setBackgroundResource(R.drawable.fav_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getResId(String variableName) {

        try {

            // "stm8af" and "stm8al" lose their last letter, so both look up the same "stm8a"
            // drawable.
            if(variableName.equalsIgnoreCase("stm8af") || variableName.equalsIgnoreCase("stm8al")){
                variableName = variableName.substring(0, variableName.length()-1);
            }

            // Looks the name up by reflection on the drawable class of fr.elnobex.stpreprod.R,
            // not on the R of this package, so the name must be a field there. Any miss or error
            // returns 0, which every caller treats as "no image".
            int id = fr.elnobex.stpreprod.R.drawable.class.getField(variableName).getInt(null);
            System.out.println("resource ids****" + id);
            return id;
        } catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
            return 0;
        }
    }

    /**
     * Casts the host to all three listener interfaces. A host missing any of them makes attachment
     * fail with a ClassCastException whose message names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            functionalDiagramlistener = (OnDetalDiagramListener) activity;
            technicalDetaillistener = (OnTechnicalDetailListener) activity;
            onAddOrRemoveFavoritesListener = (OnAddOrRemoveFavoritesListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Acts on TYPE, then flips it. ADD inserts the RPN only if it is not already a favorite, and
     * REMOVE deletes it only if it is. TYPE flips even when the database was already in the target
     * state, unless a database call throws. The host is notified after either branch, and also
     * when TYPE is still 0.
     */
    private void addDeleteFavorites() {
        switch (TYPE) {
            case ADD:
                try {
                    if(!dbMethods.getFavMCUExist(selectedMCU.getRPN())){
                        dbMethods.addFavoriteMCU(selectedMCU.getRPN());
                        detailFav.setBackgroundResource(R.drawable.fav_img_active);
                        Toast.makeText(getActivity(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
                    }

                    TYPE = REMOVE;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case REMOVE:
                try {
                    if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
                        dbMethods.deleteFavMCU(selectedMCU.getRPN());
                        detailFav.setBackgroundResource(R.drawable.fav_img);
                        Toast.makeText(getActivity(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
                    }
                    TYPE = ADD;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

        onAddOrRemoveFavoritesListener.OnAddOrRemoveFavorites();

    }

    /**
     * Sends the share text as a mail. shareContent's HTML is converted with Html.fromHtml into
     * styled text, and the RPN is the subject. If no app can handle it, a toast is shown instead.
     */
    public void sendMail() {
        String finalString = shareContent().toString();

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        // An empty recipient array leaves the To field for the user to fill in.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[0]);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, selectedMCU.getRPN());
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(finalString.toString()));
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mailTxt)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.no_mailTxt), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the HTML share body in a fixed order: intro line, the RPN linked to the product page,
     * the upper-cased status with a bold description, and a datasheet link if the database has
     * one. Key features, the long description, the product page line and the closing line follow.
     * getMarketingStatus must be non-null, since it is upper-cased without a check.
     */
    public StringBuilder shareContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.first_line) + "<br/>");
        builder.append("<a href=\"" + selectedMCU.getLink() + "\">" + selectedMCU.getRPN() + "</a>" + "<br/>" + "<br/>");
        builder.append( selectedMCU.getMarketingStatus().toUpperCase()+ " <b>" + selectedMCU.getDescription() + "</b>" + "<br/>" + "<br/>");
        try {
            String downLoadLink = dbMethods.getSingleDataSheetFromFiles(selectedMCU.getRPN());
            // An empty link from the database leaves the datasheet line out.
            if (downLoadLink.length() > 0) {
                builder.append(
                        "<a href=\"" + downLoadLink + "\">" + getString(R.string.download_datasheet_line) + "</a>" + "<br/>" + "<br/>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (selectedMCU.getFeature() != null && !selectedMCU.getFeature().equals("") && !selectedMCU.getFeature().equals(null) && selectedMCU.getFeature().length() > 0) {
            String string = selectedMCU.getFeature();
            Log.d("content", "" + string);
            // List items are flattened into lines. Each opening item tag, with one or two spaces
            // before the style attribute, becomes a line break, and closing tags are dropped; for
            // example "<li style='list-style:disc'>A</li>" becomes "<br/>A". Other tags pass
            // through to Html.fromHtml.
            String finalStr = string.replace("<li  style='list-style:disc'>", "<br/>");
            finalStr = finalStr.replace("<li style='list-style:disc'>", "<br/>");
            finalStr = finalStr.replace("</li>", "");
            Log.d("content", "" + finalStr);
            builder.append("<b>" + getString(R.string.result_detail_key_features) + "</b>" + "<br/>" + finalStr + "<br/>"+"<br/>");
        }
        if (selectedMCU.getLongDescription() != null && !selectedMCU.getLongDescription().equals("") && !selectedMCU.getLongDescription().equals(null) && selectedMCU.getLongDescription().length() > 0) {
            builder.append("<b>" + getString(R.string.result_detail_description) + "</b>" + "<br/>" + selectedMCU.getLongDescription() + "<br/>" +"<br/>");
        }
        if (selectedMCU.getLink() != null && !selectedMCU.getLink().equals("") && !selectedMCU.getLink().equals(null) && selectedMCU.getLink().length() > 0) {
            builder.append(getString(R.string.last_line) + " <a href=\"" + selectedMCU.getLink() + "\">ST.com</a>");
        }

        builder.append("<br/>" + "<br/>" + "<i>" + getString(R.string.ending_line) + "</i>");

        return builder;
    }

    /**
     * Builds the plain-text summary: RPN and description, series, core, packages, memory,
     * frequency, then temperature and voltage ranges and peripheral counts. It ends with one line
     * per feature flag the MCU has. Description, series and core must be non-null because isEmpty
     * is called on them, and packList must already be set by setData.
     */
    public String getParametricFilds() {
        String stringList = "";
        // Set RPN
        stringList = stringList + "\n" + selectedMCU.getRPN();
        if (!selectedMCU.getDescription().isEmpty() && selectedMCU.getDescription().length() > 0) {
            stringList = stringList + " : " + selectedMCU.getDescription();
        }
        stringList = stringList + "\n" + "\n";

        if (!selectedMCU.getSerie().isEmpty() && selectedMCU.getSerie().length() > 0) {
            stringList = stringList + getActivity().getResources().getString(R.string.series) + " : " + selectedMCU.getSerie() + "\n";
        }

        // Only the last two characters of the core name are shown; for example "Cortex-M4" gives
        // "M4".
        if (!selectedMCU.getCore().isEmpty() && selectedMCU.getCore().length() > 0) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_core) + " : " + selectedMCU.getCore().substring(
                    selectedMCU.getCore().length() - 2) + "\n";
        }

        if (packList.size() > 0) {
            stringList = stringList + getActivity().getResources().getString(R.string.package_) + " : ";

            // Packages are joined with ", "; for example ["LQFP64", "UFBGA100"] becomes "LQFP64,
            // UFBGA100".
            String packageString = "";
            for (int index = 0; index < packList.size(); index++) {
                if (index == 0) {
                    packageString = packList.get(index);
                } else {
                    packageString = packageString + ", " + packList.get(index);
                }
            }
            stringList = stringList + packageString + "\n";

        }

        stringList = stringList + getActivity().getResources().getString(R.string.flash_memory) + " : " + selectedMCU.getFlash() + " " + getActivity()
                .getResources().getString(R.string.kb) + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.ram) + " : " + selectedMCU.getRam() + " " + getActivity()
                .getResources().getString(R.string.kb) + "\n";
        // The value is turned into a string before the length test, so the line is skipped only
        // when it converts to an empty string.
        if (("" + selectedMCU.getDataEprom()).length() > 0) {
            stringList = stringList + getActivity().getResources().getString(R.string.eeprom) + " : " + selectedMCU.getDataEprom() + " " + getActivity()
                    .getResources().getString(R.string.bytes) + "\n";
        }
        stringList = stringList + getActivity().getResources().getString(R.string.frequency) + " : " + selectedMCU.getFrequency() + " " + getActivity()
                .getResources().getString(R.string.mhz) + "\n";

        /************ Temperature ***********/
        stringList = stringList + getActivity().getResources().getString(R.string.temperature) + " " + getActivity().getResources().getString(
                R.string.min_detail) + " : " + selectedMCU.getTemperatureMin() + " " + getActivity().getResources().getString(
                R.string.temperature_unit) + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.temperature) + " " + getActivity().getResources().getString(
                R.string.max_detail) + " : " + selectedMCU.getTemperatureMax() + " " + getActivity().getResources().getString(
                R.string.temperature_unit) + "\n";

        /************** Voltage **************/
        stringList = stringList + getActivity().getResources().getString(R.string.voltage) + " " + getActivity().getResources().getString(
                R.string.min_detail) + " : " + selectedMCU.getVoltageMin() + " " + getActivity().getResources().getString(
                R.string.voltage_unit) + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.voltage) + " " + getActivity().getResources().getString(
                R.string.max_detail) + " : " + selectedMCU.getVoltageMax() + " " + getActivity().getResources().getString(
                R.string.voltage_unit) + "\n";

        /*********** Set Fields ************/
        stringList = stringList + getActivity().getResources().getString(R.string.adc12bit) + " : " + selectedMCU.getAdc12bit() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.adc16bit) + " : " + selectedMCU.getAdc16bit() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.sdadc) + " : " + selectedMCU.getSdadc() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.dac12bit) + " : " + selectedMCU.getDac12bit() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.comp) + " : " + selectedMCU.getComp() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.opamp) + " : " + selectedMCU.getOpamp() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.timer16bit) + " : " + selectedMCU.getTimer16bit() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.timer32bit) + " : " + selectedMCU.getTimer32bit() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.can) + " : " + selectedMCU.getCan() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.i2C) + " : " + selectedMCU.getI2C() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.i2S) + " : " + selectedMCU.getI2S() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.sPI) + " : " + selectedMCU.getsPI() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.uART) + " : " + selectedMCU.getuART() + "\n";
        stringList = stringList + getActivity().getResources().getString(R.string.uSART) + " : " + selectedMCU.getuSART() + "\n";

        // Feature flags add a bare label only when true, while the counted peripherals above print
        // "label : value" whatever the value is.
        if (selectedMCU.isLPUART()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_lpuart) + "\n";
        }

        stringList = stringList + getActivity().getResources().getString(R.string.stm32_lptim) + " : " + selectedMCU.getLPTIM() + "\n";

        // A blank line separates the counted peripherals from the feature flags that follow.
        stringList = stringList + "\n";

        // Ethernet is an integer flag here, listed only when it equals 1.
        if (selectedMCU.getEthernet() == 1) {
            stringList = stringList + getActivity().getResources().getString(R.string.ethernet) + "\n";
        }

        if (selectedMCU.issDIO()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_sdio) + "\n";
        }

        if (selectedMCU.isUSB()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_usb) + "\n";
        }

        if (selectedMCU.isdCMI()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_dcmi) + "\n";
        }

        if (selectedMCU.isfMC()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_fmc) + "\n";
        }

        if (selectedMCU.isfSMC()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_fsmc) + "\n";
        }

        if (selectedMCU.ishDMI()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_hdmi) + "\n";
        }

        if (selectedMCU.isiRTIM()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_irtim) + "\n";
        }

        if (selectedMCU.islCD()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_icd) + "\n";
        }

        if (selectedMCU.islTDC()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_itdc) + "\n";
        }

        if (selectedMCU.isrTC()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_rtc) + "\n";
        }

        // SAI is a count printed with its value like the peripherals above, even though it sits
        // among the flags.
        stringList = stringList + getActivity().getResources().getString(R.string.stm32_sai) + " : " + selectedMCU.getsAI() + "\n";

        if (selectedMCU.isTouchSensing()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_touch_sensing) + "\n";
        }

        if (selectedMCU.isuSBotgfs()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_usb_otg_fs) + "\n";
        }

        if (selectedMCU.isuSBotghs()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_usb_otg_hs) + "\n";
        }

        if (selectedMCU.isDFSDM()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_dfsdm) + "\n";
        }

        if (selectedMCU.isDSIHOST()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_dsihost) + "\n";
        }

        if (selectedMCU.isFMPI2C()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_fmpi2c) + "\n";
        }

        if (selectedMCU.isHRTIM()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_hrtim) + "\n";
        }

        if (selectedMCU.isQUADSPI()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_quadspi) + "\n";
        }

        if (selectedMCU.isSDMMC()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_sdmmc) + "\n";
        }

        if (selectedMCU.isSPDIFRX()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_spdifrx) + "\n";
        }

        if (selectedMCU.isSWPMI()) {
            stringList = stringList + getActivity().getResources().getString(R.string.stm32_swpmi) + "\n";
        }

        return stringList;
    }

    // Groups consecutive files with the same type under one header
    private void filterFiles(ArrayList<File_Type> tempList) {
        headerval = "";
        pdvHeaderval = "";
        groupList = new ArrayList<GroupHeaderPDF>();
        tempFileList = new ArrayList<File_Type>();
        int i = 0;
        // For example, the types Datasheet, Datasheet, Errata sheet, Datasheet give three groups
        // of 2, 1 and 1 files: equal types that are not adjacent stay separate. An empty list
        // leaves groupList empty.
        while (i < tempList.size()) {
            try {
                pdvHeaderval = tempList.get(i).getType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty headerval means no run is open yet, so the first file starts one without
            // closing anything.
            if (!headerval.equals("")) {

                // A type change closes the current run into a group and starts a fresh list, so
                // each group owns its own list.
                if (!pdvHeaderval.equals(headerval)) {
                    try {
                        GroupHeaderPDF lable2 = new GroupHeaderPDF(headerval, tempFileList);
                        groupList.add(lable2);
                        tempFileList = new ArrayList<File_Type>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            tempFileList.add(tempList.get(i));
            headerval = pdvHeaderval;
            i++;
            // After the last file the open run is closed; this is the only place the final group
            // is added.
            if (i == tempList.size()) {

                try {
                    GroupHeaderPDF lable2 = new GroupHeaderPDF(headerval, tempFileList);
                    groupList.add(lable2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks the host implements. The fragment only signals the tap here and leaves the screen
     * change to the host.
     */
    public interface OnDetalDiagramListener {
        public void OnDetalDiagram();
    }

    public interface OnTechnicalDetailListener {
        public void OnTechnicalDetail();
    }

    /**
     * Called at the end of every favorite tap, whatever the tap changed.
     */
    public interface OnAddOrRemoveFavoritesListener {
        public void OnAddOrRemoveFavorites();
    }

    /**
     * Asks before downloading, with a prompt that names the document type. On OK, the downloads
     * table row for fileId is updated to _vertionName if present or added otherwise, and only then
     * is the download queued. Cancel closes the prompt. Because the row is written before the file
     * arrives, the status label shows downloaded only once the file is also on disk.
     */
    private void downloadPDF(String viewName, final String FileName, final String pdfLink, final String fileId, final String _vertionName) {

        AlertDialog.Builder dialogBuilder = null;
        if (Build.VERSION.SDK_INT >= 21) {
            dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            dialogBuilder = new AlertDialog.Builder(getActivity());
        }

        dialogBuilder.setTitle(getString(R.string.app_name));
        dialogBuilder.setMessage(viewName + " " + getString(R.string.download)).setCancelable(false).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            if (dbMethods.getDownloadItemExistInDownlodsTable(fileId)) {
                                try {
                                    dbMethods.updateDownloadItemExistInDownlodsTable(fileId, _vertionName);

                                } catch (Exception e) {

                                }

                            } else {
                                dbMethods.addDownloadItemToDownlodsTable(fileId, _vertionName);
                            }

                            dh = new DownloadHandler();
                            dh.downloadFile(getActivity(), pdfLink, FileName);
                        }

                        catch (Exception e) {
                        }

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert_play_quiz_offline = dialogBuilder.create();
        alert_play_quiz_offline.show();

    }

    /**
     * Stops listening for download completions on tablets. The flag is cleared before
     * unregistering, so if unregistering throws, onResume will still register again.
     */
    @Override
    public void onStop() {

        super.onStop();
        if (isTablet) {
            try {
                if (receiver != null) {
                    receiverRegistered = false;
                    getActivity().unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks for the name plus ".pdf" in the download folder, the same name a document tap saves
     * under.
     */
    private boolean checkFileExist(String fileName) {
        fileName = fileName + ".pdf";
        File pdffile = new File(direct, fileName);
        return pdffile.exists();
    }

    /**
     * Loads the diagram image for tablets without blocking the UI. A worker thread uses a cached
     * copy in the download folder or, when online, downloads and caches it, then posts runOnUI to
     * show the result. The cache file name is the last path segment of the address; for example
     * ".../img/diagram.png" gives "diagram.png".
     */
    public void updateContent(final String urlImage) {
        rootView.findViewById(R.id.tablet_progress_functional_bloack_diagram).setVisibility(View.VISIBLE);
        // build runnable binder elements to UI via Handler
        runOnUI = new Runnable() {
            @Override
            public void run() {
                String fileName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                File pdffile = new File(direct, fileName);
                // Shows the worker's image if it produced one. Otherwise it tries the cached file
                // again, and without one falls back to a sample image.
                if (bitmap != null) {
                    functioanlDigramImage.setImageBitmap(bitmap);
                } else {
                    if (pdffile.exists()) {
                        bitmap = BitmapFactory.decodeFile(pdffile.getAbsolutePath());
                        functioanlDigramImage.setImageBitmap(bitmap);
                    } else {
                        functioanlDigramImage.setImageResource(R.drawable.sample_fb);
                    }
                }
                // Clearing the shared field means the next call starts without an image left over
                // from this one.
                bitmap = null;
                rootView.findViewById(R.id.tablet_progress_functional_bloack_diagram).setVisibility(View.GONE);
            }
        };

        // construct a runnable that will run in background
        Runnable work = new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                    File pdffile = new File(direct, fileName);
                    // A cached file is decoded without any network access.
                    if (pdffile.exists()) {
                        bitmap = BitmapFactory.decodeFile(pdffile.getAbsolutePath());
                    } else {
                        if (InternetConnection.isConnected(mContext)) {
                            // saveBitMap leaves the downloaded image in the bitmap field. When it
                            // is left null, reading its size throws and the catch below clears it,
                            // so the UI runnable shows the sample image.
                            saveBitMap(urlImage);
                            Log.d("saveBitmap", bitmap.getHeight() + "*" + bitmap.getWidth());

                        } else {
                            bitmap = null;
                        }
                    }

                } catch (Exception io) {
                    io.printStackTrace();
                    bitmap = null;
                }
                // execute handler with above runOnUI runnable
                handler.post(runOnUI);
            }
        };

        // starting background thread
        Thread thread = new Thread(work);
        thread.start();

    }

    /**
     * Fetches an image with a GET request and decodes it. It returns null on a non-200 status, a
     * missing body or any error. The input stream and body are released in the inner finally, and
     * the client is closed in the outer one, on success and failure alike.
     */
    public Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        HttpGet request = new HttpGet(src);
        try
        {
            HttpResponse response = client.execute(request);

            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK)
            {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + src);
            }
            else
            {
                final HttpEntity entity = response.getEntity();
                if (entity != null)
                {
                    InputStream inputStream = null;
                    try
                    {
                        inputStream = entity.getContent();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    finally
                    {
                        if (inputStream != null)
                        {
                            inputStream.close();
                        }
                        entity.consumeContent();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Could provide a more explicit error message for IOException or IllegalStateException
            bitmap = null;
            // Aborting drops the connection of a request that failed part way through.
            request.abort();
            Log.e("ImageDownloader", "Error while retrieving bitmap from " + src + e.toString());
        }
        finally
        {
            if (client != null)
            {
                client.close();
            }
        }
        return bitmap;
    }

    /**
     * Downloads an image and stores it as a PNG in the download folder under the last path segment
     * of its address. Any existing file is deleted first, and the image is kept in the bitmap
     * field for updateContent. On any failure, the partly written file is deleted.
     */
    public void saveBitMap(String image) {
        File pictureFile = null;
        String fileName = image.substring(image.lastIndexOf('/') + 1);
        pictureFile = new File(direct, fileName);
        try {
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap = getBitmapFromURL(image);

            Log.d("file", pictureFile.exists() + pictureFile.getAbsolutePath());

            // PNG is lossless, so the quality value of 100 does not change the output. The whole
            // image is encoded in memory before the file is created.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            direct.mkdirs();
            pictureFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                fos.write(bytes.toByteArray());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pictureFile.delete();
        }

    }

    /**
     * Reads the XML product response. Each PART with a PART_NUMBER becomes one SampleBuy: its
     * number is appended to partNumberList and the object is stored in sampleBuyMap under that
     * number. Parts without a number are skipped. getElementsByTagName searches all descendants,
     * so each field takes the first matching element in document order.
     */
    public void parseSampleBuyXMLData(Document doc) {
        try {
            if (doc.getElementsByTagName("PART").getLength() > 0) {
                NodeList partList = doc.getElementsByTagName("PART");
                Log.d("PART", "----------" + partList.getLength());

                Log.d("PART", "----------" + partList.getLength());
                for (int sp = 0; sp < partList.getLength(); sp++) {
                    Element partElement = (Element) partList.item(sp);
                    SampleBuy _sampleBuy = new SampleBuy();

                    if (partElement.getElementsByTagName("PART_NUMBER").getLength() > 0) {
                        Log.d("PART_NUMBER", "" + partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());

                        partNumberList.add(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        _sampleBuy.setPART_NUMBER(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());

                        if (partElement.getElementsByTagName("Marketing_Status").getLength() > 0) {
                            Log.d("Marketing_Status", "" + partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                            _sampleBuy.setMarketing_Status(partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("ORDER_TYPE").getLength() > 0) {
                            Log.d("ORDER_TYPE", "" + partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                            _sampleBuy.setOderType(partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Package").getLength() > 0) {
                            Log.d("Package", "" + partElement.getElementsByTagName("Package").item(0).getTextContent());
                            _sampleBuy.setPackage(partElement.getElementsByTagName("Package").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Packing_Type").getLength() > 0) {
                            Log.d("Packing_Type", "" + partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
                            _sampleBuy.setPacking_Type(partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Operating_Temperature_min_").getLength() > 0) {
                            Log.d("Operating_Tempe", "" + partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                            _sampleBuy.setOperating_Temperature_min_(partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Operating_Temperature_max_").getLength() > 0) {
                            Log.d("Operating_Temp_max_", "" + partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                            _sampleBuy.setOperating_Temperature_max_(partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                        }

                        // Quantity is read only when a unit price is present;
                        // setSelectedPartNumber shows it next to the price label.
                        if (partElement.getElementsByTagName("Unit_Price_USD").getLength() > 0) {
                            Log.d("Unit_Price_USD", "" + partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
                            _sampleBuy.setUnit_Price_USD(partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());

                            if (partElement.getElementsByTagName("Quantity").getLength() > 0) {
                                _sampleBuy.setQuantity(partElement.getElementsByTagName("Quantity").item(0).getTextContent());
                            }
                        }
                        if (partElement.getElementsByTagName("RoHS_Compliance_Grade").getLength() > 0) {
                            Log.d("RoHS_Compliance_Grade", "" + partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                            _sampleBuy.setRoHS_Compliance_Grade(partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Material_Declaration").getLength() > 0) {
                            Log.d("Material_Declaration", "" + partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                            _sampleBuy.setMaterial_Declaration(partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                        }

                        try {
                            // Distributors are read only when a DISTRIBUTOR_AVAIABILITY element
                            // exists, but the DISTRIBUTOR elements are taken from anywhere inside
                            // the part. A failure here skips the distributor list but still stores
                            // the part.
                            if (partElement.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength() > 0) {
                                ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                                NodeList distributorListNodeList = partElement.getElementsByTagName("DISTRIBUTOR");
                                for (int index = 0; index < distributorListNodeList.getLength(); index++) {
                                    Element distributorEle = (Element) distributorListNodeList.item(index);
                                    Distributor distributor = new Distributor();
                                    if (distributorEle.getElementsByTagName("NAME").getLength() > 0) {
                                        Log.d("NAME", "" + distributorEle.getElementsByTagName("NAME").item(0).getTextContent());
                                        distributor.setDistributor_name(distributorEle.getElementsByTagName("NAME").item(0).getTextContent());
                                    }
                                    if (distributorEle.getElementsByTagName("REGION").getLength() > 0) {
                                        Log.d("REGION", "" + distributorEle.getElementsByTagName("REGION").item(0).getTextContent());
                                        distributor.setRegion(distributorEle.getElementsByTagName("REGION").item(0).getTextContent());
                                    }
                                    if (distributorEle.getElementsByTagName("STOCK").getLength() > 0) {
                                        Log.d("STOCK", "" + distributorEle.getElementsByTagName("STOCK").item(0).getTextContent());
                                        distributor.setStock(distributorEle.getElementsByTagName("STOCK").item(0).getTextContent());
                                    }
                                    if (distributorEle.getElementsByTagName("MIN_ORDER").getLength() > 0) {
                                        Log.d("MIN_ORDER", "" + distributorEle.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                        distributor.setMin_order(distributorEle.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                    }
                                    if (distributorEle.getElementsByTagName("UNITPRICE").getLength() > 0) {
                                        Log.d("UNITPRICE", "" + distributorEle.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                        distributor.setPrice(distributorEle.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                    }
                                    if (distributorEle.getElementsByTagName("BUY").getLength() > 0) {
                                        Log.d("BUY", "" + distributorEle.getElementsByTagName("BUY").item(0).getTextContent());
                                        distributor.setBuy(distributorEle.getElementsByTagName("BUY").item(0).getTextContent());
                                    }

                                    distributorList.add(distributor);

                                }
                                _sampleBuy.setDistributorList(distributorList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sampleBuyMap.put(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), _sampleBuy);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the JSON product response. Each entry of "parts" becomes a SampleBuy stored under its
     * part_number, with parameter values read from the "value" field of each named parameter
     * object. A part without part_number makes the final getString throw, which ends parsing at
     * that part; earlier parts stay stored.
     */
    public void parseSampleBuyJsonData(JSONObject jobj) {
        try {
            if (jobj.has("parts")) {
                JSONArray partsObjArray = jobj.getJSONArray("parts");
                for (int i = 0; i < partsObjArray.length(); i++) {
                    JSONObject pobj = partsObjArray.getJSONObject(i);
                    SampleBuy _sampleBuy = new SampleBuy();
                    if (pobj.has("part_number")) {
                        partNumberList.add(pobj.getString("part_number"));
                        _sampleBuy.setPART_NUMBER(pobj.getString("part_number"));
                    }
                    if (pobj.has("order_type")) {
                        Log.d("order_type", "" + pobj.getString("order_type"));
                        _sampleBuy.setOderType(pobj.getString("order_type"));
                    }

                    if (pobj.has("parameters")) {
                        JSONObject parametersJObj = pobj.getJSONObject("parameters");
                        if (parametersJObj.has("marketing_status")) {
                            Log.d("marketing_status", "" + parametersJObj.getJSONObject("marketing_status").getString("value"));
                            _sampleBuy.setMarketing_Status(parametersJObj.getJSONObject("marketing_status").getString("value"));
                        }
                        if (parametersJObj.has("package")) {
                            Log.d("package", "" + parametersJObj.getJSONObject("package").getString("value"));
                            _sampleBuy.setPackage(parametersJObj.getJSONObject("package").getString("value"));
                        }
                        if (parametersJObj.has("packing_type")) {
                            Log.d("packing_type", "" + parametersJObj.getJSONObject("packing_type").getString("value"));
                            _sampleBuy.setPacking_Type(parametersJObj.getJSONObject("packing_type").getString("value"));
                        }
                        if (parametersJObj.has("operating_temperature_min")) {
                            Log.d("operating_temp_min", "" + parametersJObj.getJSONObject("operating_temperature_min").getString("value"));
                            _sampleBuy.setOperating_Temperature_min_(parametersJObj.getJSONObject("operating_temperature_min").getString("value"));
                        }
                        if (parametersJObj.has("operating_temperature_max")) {
                            Log.d("operating_tempe_max", "" + parametersJObj.getJSONObject("operating_temperature_max").getString("value"));
                            _sampleBuy.setOperating_Temperature_max_(parametersJObj.getJSONObject("operating_temperature_max").getString("value"));
                        }
                        if (parametersJObj.has("unit_price_(us$)")) {
                            Log.d("unit_price_", "" + parametersJObj.getJSONObject("unit_price_(us$)").getString("value"));
                            _sampleBuy.setUnit_Price_USD(parametersJObj.getJSONObject("unit_price_(us$)").getString("value"));
                        }
                        if (parametersJObj.has("quantity")) {
                            Log.d("quantity", "" + parametersJObj.getJSONObject("quantity").getString("value"));
                            _sampleBuy.setQuantity(parametersJObj.getJSONObject("quantity").getString("value"));
                        }
                        if (parametersJObj.has("rohs_compliance_grade")) {
                            Log.d("rohs_compliance_grade", "" + parametersJObj.getJSONObject("rohs_compliance_grade").getString("value"));
                            _sampleBuy.setRoHS_Compliance_Grade(parametersJObj.getJSONObject("rohs_compliance_grade").getString("value"));
                        }
                        // The material declaration is kept only when its PDF id is a non-empty
                        // string.
                        if (parametersJObj.has("material_declaration") && parametersJObj.getJSONObject("material_declaration").has("materialDeclarationPDF")
                                && parametersJObj.getJSONObject("material_declaration").getString("materialDeclarationPDF").length() > 0) {
                            Log.d("material_declaration", "" + parametersJObj.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
                            _sampleBuy.setMaterial_Declaration(parametersJObj.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
                        }
                    }

                    try {
                        // distributor_availability must be an array; any other value leaves the
                        // part without a distributor list.
                        if (pobj.has("distributor_availability") && pobj.get("distributor_availability") instanceof JSONArray) {
                            ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                            JSONArray distributorListNodeList = pobj.getJSONArray("distributor_availability");
                            for (int index = 0; index < distributorListNodeList.length(); index++) {
                                JSONObject distributorEle = distributorListNodeList.getJSONObject(index);
                                Distributor distributor = new Distributor();
                                if (distributorEle.has("distributorName")) {
                                    Log.d("distributorName", "" + distributorEle.getString("distributorName"));
                                    distributor.setDistributor_name(distributorEle.getString("distributorName"));
                                }
                                if (distributorEle.has("region")) {
                                    Log.d("region", "" + distributorEle.getString("region"));
                                    distributor.setRegion(distributorEle.getString("region"));
                                }
                                if (distributorEle.has("currentStock")) {
                                    Log.d("currentStock", "" + distributorEle.getString("currentStock"));
                                    distributor.setStock(distributorEle.getString("currentStock"));
                                }
                                if (distributorEle.has("minimumOrder")) {
                                    Log.d("minimumOrder", "" + distributorEle.getString("minimumOrder"));
                                    distributor.setMin_order(distributorEle.getString("minimumOrder"));
                                }
                                if (distributorEle.has("unit_price")) {
                                    Log.d("unit_price", "" + distributorEle.getString("unit_price"));
                                    distributor.setPrice(distributorEle.getString("unit_price"));
                                }
                                if (distributorEle.has("link")) {
                                    Log.d("BUY", "" + distributorEle.getString("link"));
                                    distributor.setBuy(distributorEle.getString("link"));
                                }
                                // When the user has favorite distributors, only those names are
                                // kept; with none saved, every distributor is kept. The preference
                                // list is read again for each distributor.
                                if (PreferenceManager.getFavDistributorsList(getActivity()).size() > 0) {
                                    if (PreferenceManager.getFavDistributorsList(getActivity()).contains(distributor.getDistributor_name())) {

                                        distributorList.add(distributor);
                                    }
                                } else {

                                    distributorList.add(distributor);
                                }
                            }
                            _sampleBuy.setDistributorList(distributorList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sampleBuyMap.put(pobj.getString("part_number"), _sampleBuy);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the footer text with three clickable phrases, each opening the same address from
     * resources when online. Each span covers the phrase just appended: its start is the builder
     * length minus the phrase length. For example, 30 characters before the phrase and a
     * 12-character phrase, leading space included, give a span from 30 to 42.
     */
    private void setStarInfo() {
        try {
            SpannableStringBuilder promotionBuilder = new SpannableStringBuilder();
            promotionBuilder.append(getString(R.string.sample_and_buy_bottom_text_1));

            String thh = " " + getString(R.string.sample_and_buy_bottom_text_2);

            promotionBuilder.append(" ");
            promotionBuilder.append(thh);

            promotionBuilder.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, promotionBuilder.length() - thh.length(), promotionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            promotionBuilder.append(" " + getString(R.string.sample_and_buy_bottom_text_3));

            String syt = " " + getString(R.string.sample_and_buy_bottom_text_4);
            promotionBuilder.append(" ");
            promotionBuilder.append(syt);

            promotionBuilder.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, promotionBuilder.length() - syt.length(), promotionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            promotionBuilder.append(" " + getString(R.string.sample_and_buy_bottom_text_5));

            String knj = " " + getString(R.string.sample_and_buy_bottom_text_6);
            promotionBuilder.append(" ");
            promotionBuilder.append(knj);

            promotionBuilder.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, promotionBuilder.length() - knj.length(), promotionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            promotionBuilder.append(" " + getString(R.string.sample_and_buy_bottom_text_7));

            starText.setText(promotionBuilder);
            // LinkMovementMethod is what lets the text view pass taps on to the clickable spans.
            starText.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the sample and buy fields from one part, and every empty text field shows the shared
     * empty placeholder instead. The getters must return non-null strings, since length() is
     * called on each. Any failure is only logged and leaves the later fields as they were.
     */
    private void setSelectedPartNumber(final SampleBuy _sampleBuy) {
        try {
            if (_sampleBuy.getMarketing_Status().length() > 0) {
                marketting_status.setText(_sampleBuy.getMarketing_Status());
            } else {
                marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getPackage().length() > 0) {
                _package.setText(_sampleBuy.getPackage());
            } else {
                _package.setText(getString(R.string.sample_and_buy_empty_value));
            }


            if (_sampleBuy.getPacking_Type().length() > 0) {
                packaging_type.setText(_sampleBuy.getPacking_Type());
            } else {
                packaging_type.setText(getString(R.string.sample_and_buy_empty_value));
            }
            if (_sampleBuy.getOperating_Temperature_min_().length() > 0) {
                operating_temperature_min.setText(_sampleBuy.getOperating_Temperature_min_());
            } else {
                operating_temperature_min.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getOperating_Temperature_max_().length() > 0) {
                operating_temperature_max.setText(_sampleBuy.getOperating_Temperature_max_());
            } else {
                operating_temperature_max.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getOderType().length() > 0) {
                // Order type "S" replaces the order text with a free samples link, built from a
                // resource prefix plus the part number. Any other order type is shown as text,
                // with the spelling "Not Avaliable" replaced by "Not Available".
                if (_sampleBuy.getOderType().equalsIgnoreCase("S")) {
                    freeSampleText.setVisibility(View.VISIBLE);
                    order_from_st.setVisibility(View.GONE);
                    freeSampleText.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                String freeSamplesLink = getResources().getString(R.string.sample_and_buy_free_samples_link) + _sampleBuy.getPART_NUMBER();
                                if (InternetConnection.isConnected(getActivity())) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(freeSamplesLink));
                                    startActivity(i);
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    freeSampleText.setVisibility(View.GONE);
                    order_from_st.setVisibility(View.VISIBLE);
                    order_from_st.setText(_sampleBuy.getOderType().replace("Not Avaliable", "Not Available"));
                }
            } else {
                freeSampleText.setVisibility(View.GONE);
                order_from_st.setVisibility(View.VISIBLE);
                order_from_st.setText(getString(R.string.sample_and_buy_empty_value));
            }

            // The price label gets " * @" and the quantity appended; for example a quantity of
            // 1000 reads as the label followed by " * @1000". Without a price, the label is left
            // unchanged.
            if (_sampleBuy.getUnit_Price_USD().length() > 0) {
                unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable) + " * @" + _sampleBuy.getQuantity());
                unit_price.setText(_sampleBuy.getUnit_Price_USD());
            } else {
                unit_price.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (_sampleBuy.getRoHS_Compliance_Grade().length() > 0) {
                rohs.setText(_sampleBuy.getRoHS_Compliance_Grade());
            } else {
                rohs.setText(getString(R.string.sample_and_buy_empty_value));
            }
            // With a declaration id, the text is hidden and a PDF icon opens the resource prefix
            // followed by the id, plus a file type and name query built from the part number.
            if (_sampleBuy.getMaterial_Declaration().length() > 0) {
                download_material.setVisibility(View.GONE);
                downloadPDfImg.setVisibility(View.VISIBLE);
                downloadPDfImg.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            String material_declaration_link_1 = getResources().getString(R.string.sample_and_buy_download_material_lable_link_1) + _sampleBuy
                                    .getMaterial_Declaration() + "&fileType=pdf&fileName=" + _sampleBuy
                                    .getPART_NUMBER();
                            if (InternetConnection.isConnected(getActivity())) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(material_declaration_link_1));
                                startActivity(i);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                downloadPDfImg.setVisibility(View.GONE);
                download_material.setText(getString(R.string.sample_and_buy_empty_value));
            }


            try {
                // Distributor rows are rebuilt from scratch. A row that fails to build is skipped
                // and the rest still appear. Each row's buy address is kept in its tag and opened
                // when tapped, if online.
                distrubutionsView.removeAllViews();
                ArrayList<Distributor> distributorList = _sampleBuy.getDistributorList();
                for (int index = 0; index < distributorList.size(); index++) {
                    try {
                        View distributorViews = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
                        final TextView distributor_name = (TextView) distributorViews.findViewById(R.id.tv_sample_and_buy_distrubutor_name);
                        TextView distributor_region = (TextView) distributorViews.findViewById(R.id.tv_sample_and_buy_distributor_region);
                        TextView distributor_stock = (TextView) distributorViews.findViewById(R.id.tv_sample_and_buy_distributor_stock);
                        TextView distributor_min_order = (TextView) distributorViews.findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
                        TextView distributor_price = (TextView) distributorViews.findViewById(R.id.tv_sample_and_buy_distrubutor_price);
                        final TextView distrubutorOrderNow = (TextView) distributorViews.findViewById(R.id.sample_and_buy_distrubutor_order_now);
                        Distributor distributor = distributorList.get(index);

                        if (distributor.getDistributor_name().length() > 0) {
                            distributor_name.setText(distributor.getDistributor_name());
                        } else {
                            distributor_name.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getRegion().length() > 0) {
                            distributor_region.setText(distributor.getRegion());
                        } else {
                            distributor_region.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getStock().length() > 0) {
                            distributor_stock.setText(distributor.getStock());
                        } else {
                            distributor_stock.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getMin_order().length() > 0) {
                            distributor_min_order.setText(distributor.getMin_order());
                        } else {
                            distributor_min_order.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getPrice().length() > 0) {
                            distributor_price.setText(distributor.getPrice());
                        } else {
                            distributor_price.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        distrubutorOrderNow.setTag(distributor.getBuy());

                        distrubutorOrderNow.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Log.d("distrubutorOrderNow", "" + distrubutorOrderNow.getTag().toString());
                                if (InternetConnection.isConnected(getActivity())) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(distrubutorOrderNow.getTag().toString()));
                                    startActivity(i);
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        distrubutionsView.addView(distributorViews);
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

    /**
     * Holds no state of its own; it writes the fragment's dm and enqueue fields, which the
     * completion receiver reads.
     */
    public class DownloadHandler {
        public DownloadHandler() {

        }

        /**
         * Queues a file with DownloadManager. It creates the download folder if needed, allows
         * Wi-Fi and mobile data but not roaming, titles the request with the file name and saves
         * it under "/STM" in public external storage. The second argument is the address to fetch.
         */
        public void downloadFile(Context context, String viewName, String FileName) {

            if (!direct.exists()) {
                direct.mkdirs();
            }
            dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(viewName));

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false)
                    .setTitle(FileName).setDescription("").setDestinationInExternalPublicDir("/STM", FileName);
            // The returned id replaces enqueue, which the completion receiver falls back on.
            enqueue = dm.enqueue(request);
        }

    }

    /**
     * Loads sample and buy data off the UI thread. onPreExecute shows the progress bar, and
     * doInBackground clears the previous parts and fills them from the JSON response for the
     * current RPN. onPostExecute builds the spinner from partNumberList, refreshes the page and
     * wires the selection.
     */
    private class SampleBuyDoInBackgrd extends AsyncTask<Void, Void, Void> {

        public SampleBuyDoInBackgrd() {

        }


        @Override
        protected void onPreExecute() {
            rootView.findViewById(R.id.progressBar_result_detail).setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Both collections are cleared together, so the list and the map stay in step for
                // the new RPN.
                sampleBuyMap.clear();
                partNumberList.clear();
                URL myURL = new URL(
                        "https://www.st.com/bin/st/products/data.json?RPN_PRODUCT=" + selectedMCU.getRPN());

                Log.d("S&B", "----------" + myURL);
                JSONObject jObject = JSONparser.GetJSONGetMethod(myURL.toString());
                Log.d("S&B response", "----------" + jObject);
                // A null response leaves both collections empty, so the spinner shows no parts.
                if (jObject != null && jObject instanceof JSONObject) {
                    parseSampleBuyJsonData(jObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                rootView.findViewById(R.id.progressBar_result_detail).setVisibility(View.GONE);
                rootView.findViewById(R.id.result_detail_total).setVisibility(View.VISIBLE);
                // The adapter is created only after parsing has finished, so it sees the full part
                // list.
                paerNumberAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sample_buy_part_number_spinner_item, R.id.textView_sample_part_number,
                        partNumberList);
                partNumberSp.setAdapter(paerNumberAdapter);
                setData();
                setStarInfo();

                // Choosing a part looks its data up in sampleBuyMap by the chosen number and fills
                // the fields; a lookup failure is only logged.
                partNumberSp.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            Log.d("POSITION", "" + position + "--------------" + partNumberList.get(position));
                            setSelectedPartNumber(sampleBuyMap.get(partNumberList.get(position)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
