/*
 * Shows the detail screen of one evaluation board inside a support Fragment, using the board
 * currently selected in the application object. setData fills the header, status badge, HTML
 * description and features, price, parametric text and link rows, and starts a background load of
 * the board image. On tablets it also reads the board's document files from the database, groups
 * them by type with filterFiles and builds collapsible rows with setTechnicalSubSection. Tapping a
 * document either opens the local PDF or, after network and Wi-Fi-only checks, enqueues it with
 * the system DownloadManager and records its id and version in a downloads table. On tablets, a
 * receiver registered in onResume and removed in onStop reacts when a download finishes. A
 * sample-and-buy panel fills a part-number spinner and distributor rows from a parsed reply keyed
 * by part number.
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
import fr.elnobex.st.bean.SampleBuy;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.UnderlinedClickableBuleSpan;
import fr.elnobex.st.database.DBmethods;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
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
 * Most state lives in fields shared by click handlers, the background image threads and the
 * download receiver. selectedEvBoard starts as an empty board and is replaced only in setData, so
 * a handler that fires before setData reads that empty board.
 */
public class FragmentEvalutionResultDetail extends Fragment {
    private Context mContext;
    private DBmethods dbMethods;
    private EvaluationBoard selectedEvBoard = new EvaluationBoard();
    private TextView resultDetailDesc, resultDetailActive, resultDetailPreview,
            targetMcuText, parametric_sub_text, evaluationTitle, resultDetailTabletRPN;
    private LayoutInflater linflater;
    private ImageView reslutDetailSerie, productDetailArrow, productDetailKeyFeaturesArrow, functioanlDigramArrow, parametricArrow;
    private WebView productDetailDescWebview, productDetailKeyFeaturesWebview;
    private LinearLayout productDetailDescView, productDetailKeyFeatures, full_info_st_com_view,
            full_information_st_org_View, functioanlDigramView, technicalDynamic, parametricSubView, mBEDView;
    private RelativeLayout productDetailDescHeader, productDetailKeyFeaturesHeader, functioanlDigramHeader, parametricHeader,
            functioanlDigramSubView;
    private View rootView;
    private OnDetalDiagramListener functionalDiagramlistener;
    private ImageView functioanlDigramImage, detailFav, deatalShare;
    /**
     * direct and dir are both built as the same folder under the external storage root. PDFs and
     * cached images are written to and looked up in direct, while dir is read only by the
     * full-image check on the diagram image.
     */
    private File direct, dir;
    /**
     * These hold the main-thread halves of updateContent and stIcon. Each is rebuilt on every call
     * and posted by the worker thread once it has set the matching bitmap field.
     */
    private Runnable runOnUI, runOnUIForIcon;
    private final int ADD = 1, REMOVE = 2;
    /**
     * TYPE selects what addDeleteFavorites does next and flips between ADD and REMOVE after each
     * run. Its starting value 0 matches neither case, so a first call with TYPE still 0 only
     * notifies the favorites listener.
     */
    private int TYPE = 0;
    private OnAddOrRemoveFavoritesListener onAddOrRemoveFavoritesListener;
    private ArrayList<File_Type> pdfFileList = new ArrayList<File_Type>();
    private RelativeLayout technicalHeader;
    private ImageView technicalArrow;
    private OnTechnicalDetailListener technicalDetaillistener;
    /**
     * The receiver is created only on tablets. receiverRegistered records whether it is currently
     * registered, so onResume does not register it a second time before onStop has removed it.
     */
    private BroadcastReceiver receiver;
    private boolean receiverRegistered;
    private ImageView downloadPDfImg;
    /**
     * DownloadHandler writes dm and enqueue, and the receiver reads them. enqueue holds the id of
     * the most recent enqueued download, and that is the only id the receiver queries.
     */
    private DownloadManager dm;
    private long enqueue;
    /**
     * These are the previous and current file types that filterFiles compares as it walks the file
     * list; the empty string marks that no group has been opened yet.
     */
    private String headerval = "", pdvHeaderval = "";
    /**
     * filterFiles builds groupList and setTechnicalSubSection reads it. groupList stays null until
     * filterFiles has run once, and tempFileList collects the files of the group being built.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    private ArrayList<File_Type> tempFileList;
    /**
     * The most recent document-row click sets these fields. The new-version dialog's download
     * button reads pdfLink and filename when it is pressed, not when the dialog was built.
     */
    private String message;
    private String filename, pdfLink;
    private DownloadHandler dh;
    /**
     * Both handlers are bound to the looper of the thread that constructs the fragment. Runnables
     * posted to them from the worker threads run there, and that is where they touch the image
     * views.
     */
    private Handler handler = new Handler();
    private Handler iconhandler = new Handler();
    /**
     * bitmap is shared by the updateContent worker, saveBitMap and runOnUI; iconBitMap is shared
     * by the stIcon worker and runOnUIForIcon. Each UI runnable resets its field to null after
     * showing it, so the next load starts empty.
     */
    private Bitmap bitmap = null, iconBitMap = null;
    private boolean isTablet;
    private RelativeLayout sampleAndBuyHeader;
    private LinearLayout sampleAndBuySubView;
    private ImageView sampleAndBuyArrow;
    private LinearLayout distrubutionsView;
    /**
     * Holds the raw type names of the document groups the user has expanded. Group headers are
     * rebuilt after each finished download and reopen if their name is listed here; setData clears
     * the list for a new board.
     */
    private ArrayList<String> pdfExpandedHeader = new ArrayList<String>();
    private Spinner partNumberSp;
    private ArrayList<String> packList;
    private TextView marketting_status, order_from_st, unit_price, rohs,
            download_material, unit_priceLable, freeSampleText, starText, detailPriceText;
    /**
     * partNumberList gives the spinner its order, and sampleBuyMap maps each part number to its
     * parsed data. The spinner's selection listener joins the two by position.
     */
    private ArrayList<String> partNumberList = new ArrayList<String>();
    private ArrayAdapter<String> paerNumberAdapter;
    private LinearLayout targetView;
    private HashMap<String, SampleBuy> sampleBuyMap = new HashMap<String, SampleBuy>();

    public FragmentEvalutionResultDetail() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as mContext so the background image threads can check connectivity
        // without calling getActivity from another thread.
        mContext = (Activity) getActivity();
        dbMethods = STMApplication.getdBMethods();
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        // isTablet decides whether the technical and sample-and-buy sections expand in place or
        // hand off to a callback or another activity, and whether the download receiver exists.
        isTablet = ((STMApplication) getActivity().getApplication()).isTablet();
        // The inflater kept here builds the document group rows, the file rows and the distributor
        // rows added at runtime.
        linflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, as a fragment must, because the fragment
        // manager adds the view to its container itself.
        rootView = inflater.inflate(R.layout.fragment_evalution_tool_detail_layout,
                container, false);
        technicalHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_technical_header);
        technicalArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_technical_arrow);
        technicalDynamic = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_technical_sub_section);
        reslutDetailSerie = (ImageView) rootView.findViewById(R.id.evalution_result_detail_image);
        evaluationTitle = (TextView) rootView.findViewById(R.id.evaluation_title);
        resultDetailDesc = (TextView) rootView.findViewById(R.id.evalution_result_detail_title);
        resultDetailActive = (TextView) rootView.findViewById(R.id.evalution_result_detail_active);
        resultDetailPreview = (TextView) rootView.findViewById(R.id.evalution_result_detail_preview);
        full_info_st_com_view = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_Product_folder_view);
        productDetailDescHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_description_header);
        productDetailKeyFeaturesHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_key_features_header);
        productDetailArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_description_arrow);
        productDetailKeyFeaturesArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_key_features_arrow);
        productDetailDescView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_description);
        productDetailKeyFeatures = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_key_features);
        productDetailDescWebview = (WebView) rootView.findViewById(R.id.evalution_result_detail_description_webView);
        productDetailKeyFeaturesWebview = (WebView) rootView.findViewById(R.id.evalution_result_detail_key_features_webView);
        full_information_st_org_View = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view);
        functioanlDigramView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_functional_diagram);
        functioanlDigramHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_functional_diagram_header);
        functioanlDigramSubView = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_functional_diagram_sub_section);
        functioanlDigramArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_functional_diagram_arrow);
        functioanlDigramImage = (ImageView) rootView.findViewById(R.id.evalution_result_dynamic_image);
        deatalShare = (ImageView) rootView.findViewById(R.id.evalution_tablet_detail_share);
        detailFav = (ImageView) rootView.findViewById(R.id.evalution_tablet_detail_favoties);
        parametricHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_parametric_header);
        parametricSubView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_parametric_sub_section);
        parametricArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_parametric_arrow);
        parametric_sub_text = (TextView) rootView.findViewById(R.id.evalution_result_detail_parametric_sub_text);
        resultDetailTabletRPN = (TextView) rootView.findViewById(R.id.evalution_result_detail_RPN);
        sampleAndBuyHeader = (RelativeLayout) rootView.findViewById(R.id.evalution_result_detail_sample_and_buy_header);
        sampleAndBuySubView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_sample_and_buy_description_view);
        sampleAndBuyArrow = (ImageView) rootView.findViewById(R.id.evalution_result_detail_sample_and_buy_arrow);
        // The package row of the sample-and-buy panel is hidden for every board; no code here
        // shows it again.
        rootView.findViewById(R.id.sample_and_buy_package_view).setVisibility(View.GONE);
        partNumberSp = (Spinner) rootView.findViewById(R.id.spinner_sample_buy_part_number);
        marketting_status = (TextView) rootView.findViewById(R.id.sample_and_buy_marketting_status_value);
        order_from_st = (TextView) rootView.findViewById(R.id.sample_and_buy_order_from_st_value);
        unit_price = (TextView) rootView.findViewById(R.id.sample_and_buy_unit_price_value);
        rohs = (TextView) rootView.findViewById(R.id.sample_and_buy_rohs_value);
        unit_priceLable = (TextView) rootView.findViewById(R.id.sample_and_buy_unit_price_lable);
        download_material = (TextView) rootView.findViewById(R.id.sample_and_buy_download_material_value);
        downloadPDfImg = (ImageView) rootView.findViewById(R.id.sample_and_buy_download_material_pdf);
        distrubutionsView = (LinearLayout) rootView.findViewById(R.id.sample_and_buy_distrubutor_list);
        freeSampleText = (TextView) rootView.findViewById(R.id.sample_and_buy_order_from_st_free_samples);
        starText = (TextView) rootView.findViewById(R.id.sample_and_buy_star_text);
        targetMcuText = (TextView) rootView.findViewById(R.id.evalution_result_detail_target_mcu_textview);
        targetView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_target_mcu_view);
        detailPriceText = (TextView) rootView.findViewById(R.id.evaluation_detail_price);
        mBEDView = (LinearLayout) rootView.findViewById(R.id.evalution_result_detail_mbde_org_view);
        dir = new File(Environment.getExternalStorageDirectory(), "STM");
        // Opens the full-size board image only if it can be shown. The activity is started without
        // extras, so this listener only decides whether to open it.
        functioanlDigramImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Online, any non-empty big-image URL opens the activity. Offline, the cached copy
                // must already be on disk; otherwise the same network-needed toast is shown.
                if (InternetConnection.isConnected(getActivity())) {

                    if (selectedEvBoard.getImageBig() != null && !selectedEvBoard.getImageBig().equals("")
                            && !selectedEvBoard.getImageBig().equals(null) && selectedEvBoard.getImageBig().length() > 0) {
                        Intent intent = new Intent(getActivity(), ActivityEvalBoardFullImage.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {

                        if (selectedEvBoard.getImageBig() != null && !selectedEvBoard.getImageBig().equals("")
                                && !selectedEvBoard.getImageBig().equals(null) && selectedEvBoard.getImageBig().length() > 0) {
                            // The cache file name is the text after the last slash. For example,
                            // images/board_big.png gives board_big.png, which is looked up in dir.
                            String imgName = selectedEvBoard.getImageBig().substring(selectedEvBoard.getImageBig().lastIndexOf('/') + 1);
                            File file = new File(dir, imgName);
                            if (file.exists()) {
                                Intent intent = new Intent(getActivity(), ActivityEvalBoardFullImage.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        technicalHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tablets toggle the document list in place. Phones hand off to the host activity
                // through OnTechnicalDetailListener, which onAttach checked.
                if (isTablet) {
                    showHideTechnicalSubSection();
                } else {
                    technicalDetaillistener.OnTechnicalDetail();
                }
            }
        });
        productDetailDescHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // isShown is false when the section or any of its ancestors is hidden, so the
                // click then expands it. The arrow drawable, the header tint and the section
                // visibility are switched together so they stay in step.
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


                // Same three-step toggle as the description header, applied to the key-features
                // section.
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
            public void onClick(View v) {
                String lang = PreferenceManager.getApplicationLocale(getActivity());
                String fullProductInfoAtStCom = selectedEvBoard.getStURL();
                // An empty link makes the click do nothing. The row is shown only when setData
                // found a non-empty link.
                if (fullProductInfoAtStCom.length() > 0) {
                    if (InternetConnection.isConnected(getActivity())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Inserts the app locale after the fixed web prefix. For example, a locale
                        // of fr turns prefix/products/x into prefix/fr/products/x; a link without
                        // that prefix is opened unchanged.
                        fullProductInfoAtStCom = fullProductInfoAtStCom.replace("http://www.vendor.example/web/", "http://www.vendor.example/web/" + lang + "/");
                        intent.setData(Uri.parse(fullProductInfoAtStCom));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        full_information_st_org_View.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The target is a string resource, not board data. setData shows this row only for
                // the Chinese locale case.
                if (InternetConnection.isConnected(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    String fullProductInfoAtSTCOrg = getActivity().getResources()
                            .getString(R.string.full_information_at_stmcu_value);
                    intent.setData(Uri.parse(fullProductInfoAtSTCOrg));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                }

            }
        });

        functioanlDigramHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        parametricHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle pattern for the parametric text block that setData fills from
                // getParametricFilds.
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

        detailFav.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        deatalShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        if (isTablet) {
            try {

                // Handles completion broadcasts from the system download service. It reopens the
                // newly downloaded PDF and refreshes the document rows so their status labels are
                // up to date.
                receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            DownloadManager.Query query = new DownloadManager.Query();
                            // Only the last id stored by DownloadHandler is queried, so the result
                            // reflects the most recent download.
                            query.setFilterById(enqueue);
                            // dm is set by DownloadHandler, or here when this instance has not
                            // started a download yet.
                            if (dm == null) {
                                dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            }
                            Cursor c = dm.query(query);
                            // moveToFirst returns false when the download service no longer knows
                            // the id, and then nothing is shown; the cursor is still closed below.
                            if (c.moveToFirst()) {

                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                // Only a successful status opens the file. Failed or still-pending
                                // states are ignored apart from closing the cursor.
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                    // Rebuilding the rows reruns the downloads-table and disk
                                    // checks, so the label of the finished file changes to
                                    // downloaded.
                                    setTechnicalSubSection();
                                    String completeMessage = uriString + " " + "download_complete";
                                    Log.d("PDF Exists", "" + completeMessage);
                                    Toast.makeText(getActivity(), completeMessage, Toast.LENGTH_SHORT).show();

                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    File file = new File(uriString);
                                    intent1.setDataAndType(Uri.fromFile(file),
                                            "application/pdf");
                                    // A chooser is used so the user picks a PDF viewer. If no app
                                    // can open PDFs, startActivity throws from inside the
                                    // receiver, since this block has no catch around it.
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
        sampleAndBuyHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tablets expand the panel in place. Phones open a separate activity and pass the
                // board's RPN as the RPN extra.
                if (isTablet) {
                    if (sampleAndBuySubView.isShown()) {
                        sampleAndBuyArrow.setBackgroundResource(R.drawable.arrow);
                        sampleAndBuyHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                        sampleAndBuySubView.setVisibility(View.GONE);
                    } else {
                        sampleAndBuyArrow.setBackgroundResource(R.drawable.arrow_down);
                        sampleAndBuyHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                        sampleAndBuySubView.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {

                        if (InternetConnection.isConnected(getActivity())) {
                            // Without a non-empty RPN there is nothing to look up, so the need_rpn
                            // toast is shown instead of opening the activity.
                            if (selectedEvBoard.getRPN() != null && !selectedEvBoard.getRPN().equals("")
                                    && !selectedEvBoard.getRPN().equals(null) && selectedEvBoard.getRPN().length() > 0) {
                                Intent intent = new Intent(getActivity(),
                                        ActivityEvalBoardSampleAndBuy.class);
                                intent.putExtra("RPN", selectedEvBoard.getRPN());
                                startActivity(intent);

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.need_rpn), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        targetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the MCU named by the board's mounted device and stores it in the
                // application object before starting the detail activity. An exception in the
                // lookup is only printed, so nothing opens.
                try {
                    ((STMApplication) getActivity().getApplication())
                            .setSelctedMCU(dbMethods.getSelectedMCU(selectedEvBoard
                                    .getMontedDevice()));
                    Intent intent = new Intent(getActivity(),
                            ResultDetailActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mBEDView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // setData shows this row only when it found a non-empty link for it.
                    if (InternetConnection.isConnected(getActivity())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(selectedEvBoard.getARMmbed()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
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
        // Registration happens on each resume after a stop, not once per fragment. That keeps the
        // receiver live only while the fragment is visible.
        if (isTablet) {
            try {
                // Paired with the unregister in onStop. Only tablets build the receiver, so only
                // they register it, once until the next stop.
                if (!receiverRegistered) {
                    getActivity().registerReceiver(receiver, new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    receiverRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * Reads this board's files, groups them, then builds the rows. setTechnicalSubSection reads
     * groupList, so filterFiles must run first. Any exception here leaves the previous rows on
     * screen.
     */
    private void getFilesList() {
        try {
            this.pdfFileList = dbMethods.getFilesFromFilesAndMcu_file(selectedEvBoard.getRPN());
            filterFiles(this.pdfFileList);
            setTechnicalSubSection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expands or collapses the whole document section on tablets, using the same arrow and tint
     * pattern as the other headers.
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
     * Same toggle pattern for the functional diagram sub-section and its header.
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
     * Rebuilds the document section from groupList, one collapsible group per run of files of the
     * same type, with one row per file. Each row's status label and click action depend on the
     * downloads table and on whether the PDF exists on disk.
     */
    private void setTechnicalSubSection() {
        // Clearing first means a rebuild after a finished download replaces the old rows instead
        // of adding a second copy.
        technicalDynamic.removeAllViews();
        for (int i = 0; i < groupList.size(); i++) {
            final GroupHeaderPDF headerTechnical = groupList.get(i);
            View rootViewTech = linflater.inflate(R.layout.technical_header, null);
            TextView headerText = (TextView) rootViewTech.findViewById(R.id.technical_section_header);
            final LinearLayout pdfListView = (LinearLayout) rootViewTech.findViewById(R.id.tablet_pdf_views);
            final RelativeLayout groupHeader = (RelativeLayout) rootViewTech.findViewById(R.id.technical_section_header_lt);
            final ImageView groupArrow = (ImageView) rootViewTech.findViewById(R.id.tablet_tech_section_arrow);
            // The raw type name is stored as the tag and used as the key in pdfExpandedHeader.
            // Localized labels therefore do not affect the remembered state.
            groupHeader.setTag(headerTechnical.getHeader());
            if (pdfExpandedHeader.contains(headerTechnical.getHeader())) {
                groupArrow.setBackgroundResource(R.drawable.arrow_down);
                pdfListView.setVisibility(View.VISIBLE);
            } else {
                groupArrow.setBackgroundResource(R.drawable.arrow);
                pdfListView.setVisibility(View.GONE);
            }
            // Six known type names are matched ignoring case and replaced by localized strings;
            // any other type is shown as it came from the database, after a bullet.
            if (headerTechnical.getHeader().equalsIgnoreCase("Application note")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.application_note));
            } else if (headerTechnical.getHeader().equalsIgnoreCase("Datasheet")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.datasheet));
            } else if (headerTechnical.getHeader().equalsIgnoreCase("Data brief")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.databrief));
            } else if (headerTechnical.getHeader().equalsIgnoreCase("Errata sheet")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.errata_sheet));
            } else if (headerTechnical.getHeader().equalsIgnoreCase("Programming manual")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.programming_manual));
            } else if (headerTechnical.getHeader().equalsIgnoreCase("Reference manual")) {
                headerText.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.reference_manual));
            } else {
                headerText.setText(getString(R.string.bullet_symbol) + " " + headerTechnical.getHeader());
            }

            final ArrayList<File_Type> subFiles = headerTechnical.getFiles();
            for (int j = 0; j < subFiles.size(); j++) {
                final View rootViewSubTech = linflater.inflate(R.layout.technical_sub_item, null);
                final TextView textView_item_Name = (TextView) rootViewSubTech.findViewById(R.id.sub_technical_title);
                final TextView textView_item_Title = (TextView) rootViewSubTech.findViewById(R.id.sub_technical_name);
                final TextView textView_item_exist = (TextView) rootViewSubTech.findViewById(R.id.sub_technical_already_downloaded);
                final LinearLayout techItemView = (LinearLayout) rootViewSubTech.findViewById(R.id.technical_title_view);

                textView_item_Name.setText(subFiles.get(j).getName());
                // The title is parsed as HTML, so markup in the stored title is rendered rather
                // than shown as text.
                textView_item_Title.setText(Html.fromHtml(subFiles.get(j).getTitle()));
                pdfListView.addView(rootViewSubTech);
                // The row keeps its data in view tags: file id on the status label, version on the
                // title view, URL on the title text, name on the name text and type on the row.
                // The click handler reads them back from there.
                textView_item_exist.setTag(subFiles.get(j).getId_file());
                techItemView.setTag(subFiles.get(j).getVersionNumber());
                textView_item_Title.setTag(subFiles.get(j).getURL());
                textView_item_Name.setTag(subFiles.get(j).getName());
                rootViewSubTech.setTag(subFiles.get(j).getType());
                // The label shows new_version_available if the id is in the downloads table, the
                // file exists and the table reports a newer version. It shows downloaded if the
                // file exists without a newer version, and stays empty otherwise.
                if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {
                    if (checkFileExist(subFiles.get(j).getName())) {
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
                  /*Open or download pdf*/
                rootViewSubTech.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // message is reset for each click and then filled with the localized
                            // type, which downloadPDF puts in its dialog text.
                            message = "";
                            Log.d("PDF_URL", "" + textView_item_Title.getTag().toString());
                            Log.d("PDF_Name", "" + textView_item_Name.getTag().toString());
                            Log.d("PDF_Type", "" + rootViewSubTech.getTag().toString());


                            pdfLink = textView_item_Title.getTag().toString();
                            filename = textView_item_Name.getTag().toString();
                            // The local file name is the stored name plus .pdf, the same rule
                            // checkFileExist uses, so both refer to one file.
                            filename = filename + ".pdf";
                            final File pdfFile = new File(direct, filename);
                            String selLang = PreferenceManager.getApplicationLocale(getActivity());
                            // For cn and jp, the first-found and every later /en/ segment is
                            // replaced. For example, docs/en/file.pdf becomes docs/zh/file.pdf for
                            // cn; other locales keep the English link.
                            switch (selLang) {
                                case "cn":
                                    pdfLink = pdfLink.replace("/en/", "/zh/");
                                    break;
                                case "jp":
                                    pdfLink = pdfLink.replace("/en/", "/ja/");
                                    break;
                            }
                            Log.d("PDF_URL", "" + pdfLink);
                            final String pdfType = rootViewSubTech.getTag().toString();
                            if (pdfType.equalsIgnoreCase("Application note")) {
                                message = getString(R.string.application_note);
                            } else if (pdfType.equalsIgnoreCase("Datasheet")) {
                                message = getString(R.string.datasheet);
                            } else if (pdfType.equalsIgnoreCase("Data brief")) {
                                message = getString(R.string.databrief);
                            } else if (pdfType.equalsIgnoreCase("Errata sheet")) {
                                message = getString(R.string.errata_sheet);
                            } else if (pdfType.equalsIgnoreCase("Programming manual")) {
                                message = getString(R.string.programming_manual);
                            } else if (pdfType.equalsIgnoreCase("Reference manual")) {
                                message = getString(R.string.reference_manual);
                            } else {
                                message = pdfType;
                            }

                            // Four outcomes. A listed file on disk with a newer version asks
                            // whether to download or open. A listed file on disk opens directly. A
                            // listed file missing from disk, or any unlisted file, goes through
                            // downloadPDF after the network checks.
                            if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {
                                if (pdfFile != null && pdfFile.exists()) {
                                    Log.d("PDF Exists", "" + pdfFile.exists());
                                    if (dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString())) {

                                        String alertMessage = getString(R.string.tech_new_vertion_alert);
                                        AlertDialog.Builder builder;
                                        // On Lollipop and later, the dialog uses the custom
                                        // AlertDialogCustom theme; older versions use the default
                                        // theme.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                                        } else {
                                            builder = new AlertDialog.Builder(getActivity());
                                        }
                                        builder.setTitle(getString(R.string.app_name));
                                        builder.setMessage(Html.fromHtml(alertMessage))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.tech_download_new_version_button,
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int id) {
                                                                // With the Wi-Fi-only preference set, a download
                                                                // starts only on Wi-Fi and otherwise shows the
                                                                // download_3g_alert toast; without it, any
                                                                // connection will do.
                                                                if (PreferenceManager
                                                                        .getWIFIONLYPerameters(getActivity())) {
                                                                    if (InternetConnection
                                                                            .isWiFiOnlyConnected(getActivity())) {
                                                                        try {
                                                                            // The old copy is removed first so the name
                                                                            // checkFileExist looks up refers only to the new
                                                                            // download. The table entry is updated to this row's
                                                                            // version number once the download is enqueued, so
                                                                            // it changes even if the download later fails.
                                                                            pdfFile.delete();

                                                                            dh = new DownloadHandler();
                                                                            dh.downloadFile(getActivity(), pdfLink, filename);
                                                                            dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());

                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(
                                                                                getActivity(),
                                                                                getString(R.string.download_3g_alert),
                                                                                Toast.LENGTH_LONG)
                                                                                .show();
                                                                    }
                                                                } else {
                                                                    if (InternetConnection
                                                                            .isConnected(getActivity())) {
                                                                        try {
                                                                            pdfFile.delete();

                                                                            dh = new DownloadHandler();
                                                                            dh.downloadFile(getActivity(), pdfLink, filename);
                                                                            dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(
                                                                                getActivity(),
                                                                                getString(R.string.need_network),
                                                                                Toast.LENGTH_LONG)
                                                                                .show();
                                                                    }
                                                                }
                                                            }
                                                        }).setNegativeButton(R.string.tech_open_local_version_button,
                                                new DialogInterface.OnClickListener() {
                                                    // Cancels the dialog and opens the existing local
                                                    // copy, leaving the downloads table as it is.
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                                        startActivity(Intent.createChooser(intent, "Applications"));
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    } else {
                                        // The local copy is up to date, so it opens without a
                                        // network check.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                        startActivity(Intent.createChooser(intent, "Applications"));
                                    }

                                } else {
                                    // The table lists the file but the disk copy is gone.
                                    // downloadPDF will update the existing table entry rather than
                                    // add a new one.
                                    if (PreferenceManager
                                            .getWIFIONLYPerameters(getActivity())) {
                                        if (InternetConnection
                                                .isWiFiOnlyConnected(getActivity())) {
                                            try {
                                                downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(
                                                    getActivity(),
                                                    getString(R.string.download_3g_alert),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        if (InternetConnection
                                                .isConnected(getActivity())) {
                                            try {
                                                downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(),
                                                    getString(R.string.need_network),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                            } else {
                                // The file was never recorded, so downloadPDF will add an entry
                                // once the download is enqueued.
                                if (PreferenceManager
                                        .getWIFIONLYPerameters(getActivity())) {
                                    if (InternetConnection
                                            .isWiFiOnlyConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(
                                                getActivity(),
                                                getString(R.string.download_3g_alert),
                                                Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (InternetConnection
                                            .isConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(),
                                                getString(R.string.need_network),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // Toggles one document group and records its state in pdfExpandedHeader, so the same
            // groups stay open when the section is rebuilt.
            groupHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pdfListView.isShown()) {
                        groupArrow.setBackgroundResource(R.drawable.arrow);
                        pdfListView.setVisibility(View.GONE);
                        // The contains check avoids removing a name that was never added, for
                        // example for a group that was open only because it matched before a list
                        // reset.
                        if (pdfExpandedHeader.contains(groupHeader.getTag().toString())) {
                            pdfExpandedHeader.remove(groupHeader.getTag().toString());
                        }
                    } else {
                        groupArrow.setBackgroundResource(R.drawable.arrow_down);
                        pdfListView.setVisibility(View.VISIBLE);
                        pdfExpandedHeader.add(groupHeader.getTag().toString());
                    }

                }
            });


            technicalDynamic.addView(rootViewTech);
        }
    }

    /**
     * Hides the progress bar, shows the detail content and fills it. Any exception is only
     * printed, so the progress bar may already be hidden over an incomplete screen.
     */
    public void getSampleAndBuy() {
        try {
            rootView.findViewById(R.id.progressBar_evalution_result_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.evalution_result_detail_total).setVisibility(View.VISIBLE);
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the board selected in the application object into selectedEvBoard and fills every
     * section from it. If the application holds no board, nothing changes apart from the cleared
     * expansion list and web views.
     */
    public void setData() {
        try {
            // Clears the remembered open groups and the web views' history, cache and form data so
            // nothing from a previous board carries over.
            pdfExpandedHeader.clear();
            productDetailDescWebview.clearHistory();
            productDetailDescWebview.clearCache(true);
            productDetailDescWebview.clearFormData();
            productDetailDescWebview.clearMatches();
            productDetailDescWebview.clearSslPreferences();
            productDetailKeyFeaturesWebview.clearHistory();
            productDetailKeyFeaturesWebview.clearCache(true);
            if (((STMApplication) getActivity().getApplication()).getSelctedEvaluationBoard() != null) {
                selectedEvBoard = ((STMApplication) getActivity().getApplication()).getSelctedEvaluationBoard();
                // The series name is lowercased and mapped through getResId; 0 means no match, and
                // the stm8 drawable is used instead.
                int resid = getResId(selectedEvBoard.getSerie().toLowerCase());
                if (resid != 0) {
                    reslutDetailSerie.setBackgroundResource(resid);
                } else {
                    reslutDetailSerie.setBackgroundResource(R.drawable.stm8);
                }
                // An empty description leaves whatever text the view already had, since only the
                // non-empty case sets it.
                if (selectedEvBoard.getDescription() != null && !selectedEvBoard.getDescription().equals("")
                        && !selectedEvBoard.getDescription().equals(null) && selectedEvBoard.getDescription().length() > 0) {
                    resultDetailDesc.setText(selectedEvBoard.getDescription());
                }
                if (selectedEvBoard.getRPN() != null) {
                    evaluationTitle.setText(selectedEvBoard.getRPN());
                }
                if (selectedEvBoard.getMarketingStatus() != null && !selectedEvBoard.getMarketingStatus().equals("")
                        && !selectedEvBoard.getMarketingStatus().equals(null) && selectedEvBoard.getMarketingStatus().length() > 0) {
                    // Active shows only the active badge. evaluation shows the status text with an
                    // orange circle. Any other status shows the plain status text. An empty status
                    // hides the active badge but keeps its space (INVISIBLE) and leaves the
                    // preview view unchanged.
                    if (selectedEvBoard.getMarketingStatus().equalsIgnoreCase("Active")) {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        resultDetailPreview.setVisibility(View.GONE);
                    } else if (selectedEvBoard.getMarketingStatus().equalsIgnoreCase("evaluation")) {
                        resultDetailActive.setVisibility(View.GONE);
                        resultDetailPreview.setText(selectedEvBoard.getMarketingStatus());
                        resultDetailPreview.setVisibility(View.VISIBLE);
                        resultDetailPreview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0);
                    } else {
                        resultDetailActive.setVisibility(View.GONE);
                        resultDetailPreview.setText(selectedEvBoard.getMarketingStatus());
                        resultDetailPreview.setVisibility(View.VISIBLE);
                    }
                } else {
                    resultDetailActive.setVisibility(View.INVISIBLE);
                }
                try {
                    targetMcuText.setText(getString(R.string.evaluation_result_detail_target_mcu) + " " + selectedEvBoard.getMontedDevice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception anywhere in this block skips the rest of its sections, but the
                // parametric text below still runs because it is outside this try.
                try {
                    if (selectedEvBoard.getLongDescription() != null && !selectedEvBoard.getLongDescription().equals("")
                            && !selectedEvBoard.getLongDescription().equals(null) && selectedEvBoard.getLongDescription().length() > 0) {
                        productDetailDescWebview.setVisibility(View.VISIBLE);
                        // The HTML is loaded with a null base URL, so relative links or images
                        // inside it have no base to resolve against.
                        productDetailDescWebview.loadDataWithBaseURL(null, selectedEvBoard.getLongDescription(), "text/html", "UTF-8", null);
                    } else {
                        productDetailDescWebview.setVisibility(View.GONE);
                    }
                    if (selectedEvBoard.getFeatures() != null && !selectedEvBoard.getFeatures().equals("")
                            && !selectedEvBoard.getFeatures().equals(null) && selectedEvBoard.getFeatures().length() > 0) {
                        productDetailKeyFeaturesWebview.setVisibility(View.VISIBLE);
                        productDetailKeyFeaturesWebview.loadDataWithBaseURL(null, selectedEvBoard.getFeatures(), "text/html", "UTF-8", null);
                    } else {
                        productDetailKeyFeaturesWebview.setVisibility(View.GONE);
                    }
                    if (selectedEvBoard.getURLimage() != null && !selectedEvBoard.getURLimage().equals("")
                            && !selectedEvBoard.getURLimage().equals(null) && selectedEvBoard.getURLimage().length() > 0) {
                        // The board image loads on a background thread; updateContent shows a
                        // progress bar until it finishes.
                        updateContent(selectedEvBoard.getURLimage());
                    }

                    // The extra information link is shown when the app locale is "cn" or the
                    // device locale string is "zh_CN".
                    if (PreferenceManager.getApplicationLocale(getActivity()).equalsIgnoreCase("cn") || Locale.getDefault().toString().equalsIgnoreCase("zh_CN")) {
                        full_information_st_org_View.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view_divider).setVisibility(View.VISIBLE);
                    } else {
                        full_information_st_org_View.setVisibility(View.GONE);
                        rootView.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view_divider).setVisibility(View.GONE);
                    }


                    if (selectedEvBoard.getStURL() != null && !selectedEvBoard.getStURL().equals("")
                            && !selectedEvBoard.getStURL().equals(null) && selectedEvBoard.getStURL().length() > 0) {
                        full_info_st_com_view.setVisibility(View.VISIBLE);
                    } else {
                        full_info_st_com_view.setVisibility(View.GONE);
                    }
                    if (selectedEvBoard.getARMmbed() != null && !selectedEvBoard.getARMmbed().equals("")
                            && !selectedEvBoard.getARMmbed().equals(null) && selectedEvBoard.getARMmbed().length() > 0) {
                        mBEDView.setVisibility(View.VISIBLE);
                    } else {
                        mBEDView.setVisibility(View.GONE);
                    }
                    // The file count decides whether the document header is shown at all. On
                    // tablets the list is then read again and rendered by getFilesList.
                    int pdfCount = dbMethods.getFilesFromFilesAndMcu_file(selectedEvBoard.getRPN()).size();
                    if (pdfCount > 0) {
                        if (isTablet) {
                            getFilesList();
                        }
                        technicalHeader.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.evalution_result_detail_technical_divider).setVisibility(View.VISIBLE);
                    } else {
                        technicalHeader.setVisibility(View.GONE);
                        rootView.findViewById(R.id.evalution_result_detail_technical_divider).setVisibility(View.GONE);
                    }

                    if (selectedEvBoard.getPrice() == 0) {
                        detailPriceText.setText(getString(R.string.evolution_tool_price_label) + " " + selectedEvBoard.getPrice() + " " + getString(R.string.evaluation_detail_unit_price_currency));
                    } else {
                        double price = selectedEvBoard.getPrice();
                        // Rounds to three decimals. For example, 12.34567 times 1000 is 12345.67,
                        // which rounds to 12346 and gives 12.346.
                        price = Math.round(price * 1000.0) / 1000.0;
                        detailPriceText.setText(getString(R.string.evolution_tool_price_label) + " " + price + " " + getString(R.string.evaluation_detail_unit_price_currency));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The text comes from getParametricFilds and is shown in the collapsible
                // parametric block.
                String parametricText = getParametricFilds();
                if (!parametricText.isEmpty() && parametricText.length() > 0) {
                    parametric_sub_text.setVisibility(View.VISIBLE);
                    parametric_sub_text.setText(parametricText);
                } else {
                    parametric_sub_text.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a series name to a drawable id by reflection, looking the name up as a field of
     * fr.elnobex.stpreprod.R.drawable. "stm8af" and "stm8al" lose their last letter, so both use
     * the "stm8a" drawable. A name with no matching field, or any reflection error, returns 0, and
     * setData then falls back to the stm8 drawable.
     */
    public int getResId(String serie) {
        if (serie.equalsIgnoreCase("stm8af") || serie.equalsIgnoreCase("stm8al")) {
            serie = serie.substring(0, serie.length() - 1);
        }
        try {
            Class<?> res = fr.elnobex.stpreprod.R.drawable.class;
            Field field = res.getField(serie);
            int drawableId = field.getInt(null);
            System.out.println("resource ids****" + drawableId);
            return drawableId;

        } catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }
        return 0;
    }


    /**
     * The host activity must implement all three listener interfaces. If one cast fails, the
     * ClassCastException is rethrown with the activity's name in its message, so attaching fails
     * immediately.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            functionalDiagramlistener = (OnDetalDiagramListener) activity;
            technicalDetaillistener = (OnTechnicalDetailListener) activity;
            onAddOrRemoveFavoritesListener=(OnAddOrRemoveFavoritesListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Adds or removes the board's RPN in the favorites table depending on TYPE, then flips TYPE so
     * the next call does the opposite. The listener is notified at the end in every case,
     * including when TYPE matched neither case.
     */
    private void addDeleteFavorites() {

        switch (TYPE) {
            case ADD:
                try {
                    // Adding is skipped if the RPN is already a favorite, but TYPE still flips to
                    // REMOVE, so the next call removes it.
                    if (!dbMethods.getFavMCUExist(selectedEvBoard.getRPN())) {
                        dbMethods.addFavoriteMCU(selectedEvBoard.getRPN());
                        detailFav.setBackgroundResource(R.drawable.fav_img_active);
                        Toast.makeText(getActivity(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
                    }

                    TYPE = REMOVE;
                    break;
                } catch (Exception e) {
                    // The break inside the catch keeps an exception in the ADD case from falling
                    // through into REMOVE; TYPE then stays ADD.
                    e.printStackTrace();
                    break;
                }
            case REMOVE:
                try {
                    // Removing is skipped if the RPN is not a favorite, and TYPE still flips back
                    // to ADD.
                    if (dbMethods.getFavMCUExist(selectedEvBoard.getRPN())) {
                        dbMethods.deleteFavMCU(selectedEvBoard.getRPN());
                        detailFav.setBackgroundResource(R.drawable.fav_img);
                        Toast.makeText(getActivity(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
                    }

                    TYPE = ADD;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // The host activity is told after every call, so it can refresh any favorites list it
        // shows.
        onAddOrRemoveFavoritesListener.OnAddOrRemoveFavorites();
    }



    /**
     * Sends the share text by email. The message/rfc822 type limits the chooser to mail apps, and
     * the recipient list is left empty for the user to fill in.
     */
    public void sendMail() {
        String strContent = shareContent().toString();
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("message/rfc822");
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{});
        mail.putExtra(Intent.EXTRA_SUBJECT, selectedEvBoard.getRPN());
        // shareContent builds HTML, so the body is passed through Html.fromHtml to become styled
        // text before it goes into the intent.
        mail.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strContent.toString()));
        try {
            startActivity(Intent.createChooser(mail,
                    getString(R.string.send_mailTxt)));
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the intent, startActivity throws ActivityNotFoundException
            // and a toast is shown instead.
            Toast.makeText(getActivity(), getString(R.string.no_mailTxt),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the HTML share body in a fixed order: intro line, linked RPN, status and description,
     * then an optional datasheet link, key features, long description, product link, and a closing
     * line in italics.
     */
    public StringBuilder shareContent() {
        StringBuilder content = new StringBuilder();
        content.append(getString(R.string.first_line) + "<br/>");
        String link = "<a href=\"" + selectedEvBoard.getStURL() + "\">"
                + selectedEvBoard.getRPN() + "</a><br/><br/>";
        content.append(link);
        content.append(selectedEvBoard.getMarketingStatus().toUpperCase()
                + " <b>"
                + selectedEvBoard.getDescription() + "</b><br/><br/>");
        try {
            // A datasheet link is added only when the database returns a non-empty one; a lookup
            // exception just omits it.
            String link1 = dbMethods
                    .getSingleDataSheetFromFiles(selectedEvBoard.getRPN());
            if (link1.length() > 0) {
                content.append("<a href=\"" + link1 + "\">"
                        + getString(R.string.download_datasheet_line)
                        + "</a><br/><br/>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedEvBoard.getFeatures() != null
                && !selectedEvBoard.getFeatures().equals("")
                && !selectedEvBoard.getFeatures().equals(null)
                && selectedEvBoard.getFeatures().length() > 0) {
            String str = selectedEvBoard.getFeatures();
            Log.d("content", "" + str);
            // Two spellings of the list-item tag are replaced, one with two spaces, so features
            // read as line breaks in mail. For example, <li style='list-style:disc'>USB</li>
            // becomes <br/>USB.
            str = str.replace("<li  style='list-style:disc'>", "<br/>");
            str = str.replace("<li style='list-style:disc'>", "<br/>");
            str = str.replace("</li>", "");
            Log.d("content", "" + str);
            content.append("<b>" + getString(R.string.result_detail_key_features)
                    + "</b><br/>" + str + "<br/><br/>");
        }
        if (selectedEvBoard.getLongDescription() != null
                && !selectedEvBoard.getLongDescription().equals("")
                && !selectedEvBoard.getLongDescription().equals(null)
                && selectedEvBoard.getLongDescription().length() > 0) {
            content.append("<b>" + getString(R.string.result_detail_description)
                    + "</b><br/>" + selectedEvBoard.getLongDescription()
                    + "<br/><br/>");
        }
        if (selectedEvBoard.getStURL() != null
                && !selectedEvBoard.getStURL().equals("")
                && !selectedEvBoard.getStURL().equals(null)
                && selectedEvBoard.getStURL().length() > 0) {
            content.append(getString(R.string.last_line) + " <a href=\""
                    + selectedEvBoard.getStURL() + "\">" + "Vendor.example" + "</a>");
        }
        content.append("<br/><br/>" + "<i>" + getString(R.string.ending_line)
                + "</i>");
        return content;
    }

    /**
     * Builds the plain-text parametric summary. Valued fields come first as label : value lines,
     * then one line for each boolean feature that is true. For example, it starts with a newline,
     * then RPN : description, a blank line, and the target-MCU line.
     */
    public String getParametricFilds() {
        String parametricText = "", descText;
        parametricText = "\n" + selectedEvBoard.getRPN();

        // The description is added after the RPN only when it is non-empty; the line break after
        // it is added either way.
        if (!selectedEvBoard.getDescription().isEmpty() && selectedEvBoard.getDescription().length() > 0) {
            descText = selectedEvBoard.getDescription();
            parametricText = parametricText + " : " + descText;
        }
        parametricText = parametricText + "\n\n";
        String montedDevice = getActivity().getResources().getString(R.string.evaluation_result_detail_target_mcu);
        parametricText = parametricText + montedDevice + " : " + selectedEvBoard.getMontedDevice();
        parametricText = parametricText + "\n\n";
        // The series line is added only when the series is non-empty, and it ends with a single
        // newline instead of a blank line.
        if (!selectedEvBoard.getSerie().isEmpty() && selectedEvBoard.getSerie().length() > 0) {
            String series = getActivity().getResources().getString(R.string.series);
            parametricText = parametricText + series + " : " + selectedEvBoard.getSerie() + "\n";
        }
        String toolProdiver = getActivity().getResources().getString(R.string.evaluation_tools_tool_prodiver_lable);
        // Valued fields are printed even when empty, so a missing value shows as the label
        // followed by a colon and a space.
        parametricText = parametricText + toolProdiver + " : " + selectedEvBoard.getVendor();

        parametricText = parametricText + "\n\n";
        String aioProdiver = getActivity().getResources().getString(R.string.evaluation_tools_aio_lable);
        parametricText = parametricText + aioProdiver + " : " + selectedEvBoard.getAIO();
        parametricText = parametricText + "\n";
        String dioProdiver = getActivity().getResources().getString(R.string.evaluation_tools_dio_lable);
        parametricText = parametricText + dioProdiver + " : " + selectedEvBoard.getDIO();
        parametricText = parametricText + "\n";
        String usbProdiver = getActivity().getResources().getString(R.string.evaluation_tools_usb_lable);
        parametricText = parametricText + usbProdiver + " : " + selectedEvBoard.getUSB();
        parametricText = parametricText + "\n";
        String canProdiver = getActivity().getResources().getString(R.string.evaluation_tools_can_lable);
        parametricText = parametricText + canProdiver + " : " + selectedEvBoard.getCAN();
        parametricText = parametricText + "\n";
        String buttonProdiver = getActivity().getResources().getString(R.string.evaluation_tools_button_lable);
        parametricText = parametricText + buttonProdiver + " : " + selectedEvBoard.getButton();
        parametricText = parametricText + "\n";
        String ledProdiver = getActivity().getResources().getString(R.string.evaluation_tools_led_lable);
        parametricText = parametricText + ledProdiver + " : " + selectedEvBoard.getLED();
        parametricText = parametricText + "\n";
        String micProdiver = getActivity().getResources().getString(R.string.evaluation_tools_mic_lable);
        parametricText = parametricText + micProdiver + " : " + selectedEvBoard.getMIC();
        parametricText = parametricText + "\n";
        String xtalProdiver = getActivity().getResources().getString(R.string.evaluation_tools_xtal_lable);
        parametricText = parametricText + xtalProdiver + " : " + selectedEvBoard.getXtal();
        parametricText = parametricText + "\n";
        String pwrProdiver = getActivity().getResources().getString(R.string.evaluation_tools_pwr_lable);
        parametricText = parametricText + pwrProdiver + " : " + selectedEvBoard.getPwr();
        parametricText = parametricText + "\n";
        String pwrsockProdiver = getActivity().getResources().getString(R.string.evaluation_tools_pwrsock_lable);
        parametricText = parametricText + pwrsockProdiver + " : " + selectedEvBoard.getPwrsock();
        parametricText = parametricText + "\n";
        String coreotherProdiver = getActivity().getResources().getString(R.string.evaluation_tools_coreother_lable);
        parametricText = parametricText + coreotherProdiver + " : " + selectedEvBoard.getCoreOther();
        parametricText = parametricText + "\n";
        String memotherProdiver = getActivity().getResources().getString(R.string.evaluation_tools_memoryother_lable);
        parametricText = parametricText + memotherProdiver + " : " + selectedEvBoard.getMemoryOther();
        parametricText = parametricText + "\n";

        String battProdiver = getActivity().getResources().getString(R.string.evaluation_tools_batt_lable);
        parametricText = parametricText + battProdiver + " : " + selectedEvBoard.getBatt();
        parametricText = parametricText + "\n";
        String protoProdiver = getActivity().getResources().getString(R.string.evaluation_tools_proto_lable);
        parametricText = parametricText + protoProdiver + " : " + selectedEvBoard.getProto();
        parametricText = parametricText + "\n";
        String spiProdiver = getActivity().getResources().getString(R.string.evaluation_tools_spi_lable);
        parametricText = parametricText + spiProdiver + " : " + selectedEvBoard.getSPI();
        parametricText = parametricText + "\n";
        String i2cProdiver = getActivity().getResources().getString(R.string.evaluation_tools_i2c_lable);
        parametricText = parametricText + i2cProdiver + " : " + selectedEvBoard.getI2C();
        parametricText = parametricText + "\n";
        String rsProdiver = getActivity().getResources().getString(R.string.evaluation_tools_rs422_lable);
        parametricText = parametricText + rsProdiver + " : " + selectedEvBoard.getRS422();
        parametricText = parametricText + "\n";
        String edgeProdiver = getActivity().getResources().getString(R.string.evaluation_tools_edge_lable);
        parametricText = parametricText + edgeProdiver + " : " + selectedEvBoard.getEdge();
        parametricText = parametricText + "\n";
        String connProdiver = getActivity().getResources().getString(R.string.evaluation_tools_connother_lable);
        parametricText = parametricText + connProdiver + " : " + selectedEvBoard.getConnOther();

        parametricText = parametricText + "\n";
        String ramProdiver = getActivity().getResources().getString(R.string.evaluation_tools_ram_lable);
        parametricText = parametricText + ramProdiver + " : " + selectedEvBoard.getRAM();
        parametricText = parametricText + "\n";
        String rs232Prodiver = getActivity().getResources().getString(R.string.evaluation_tools_rs232_lable);
        parametricText = parametricText + rs232Prodiver + " : " + selectedEvBoard.getRS232();

        parametricText = parametricText + "\n\n";
        // From here, each feature appears only as its label on its own line, and only when its
        // flag is true; false flags add nothing.
        if (selectedEvBoard.isROM()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_rom_lable) + "\n";
        }
        if (selectedEvBoard.isMemory()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_memory_lable) + "\n";
        }
        if (selectedEvBoard.isMemCard()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_memory_card_lable) + "\n";
        }

        if (selectedEvBoard.isETH()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_ethernet_lable) + "\n";
        }
        if (selectedEvBoard.isRS485()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_rs485_lable) + "\n";
        }
        if (selectedEvBoard.isIrDA()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_irda_lable) + "\n";
        }


        if (selectedEvBoard.isLineIn()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_line_in_lable) + "\n";
        }
        if (selectedEvBoard.isLinOut()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_line_out_lable) + "\n";
        }
        if (selectedEvBoard.isPoti()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_poti_lable) + "\n";
        }
        if (selectedEvBoard.isJoystick()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_joystick_lable) + "\n";
        }
        if (selectedEvBoard.isTouch()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_touch_lable) + "\n";
        }
        if (selectedEvBoard.isAcceletometer()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_accelerometer_lable) + "\n";
        }
        if (selectedEvBoard.isGyro()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_gyrometer_lable) + "\n";
        }
        if (selectedEvBoard.isCompass()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_compass_lable) + "\n";
        }
        if (selectedEvBoard.isTempSens()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_temperature_sensor_lale) + "\n";
        }
        if (selectedEvBoard.isPressSens()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_pressure_sensor_lable) + "\n";
        }
        if (selectedEvBoard.isLightSens()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_light_sensor_lable) + "\n";
        }
        if (selectedEvBoard.isCamera()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_camera_lable) + "\n";
        }
        if (selectedEvBoard.isLCD()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_lcd_lable) + "\n";
        }
        if (selectedEvBoard.isGLCD()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_glcd_lable) + "\n";
        }
        if (selectedEvBoard.isSpeaker()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_speaker_lable) + "\n";
        }

        if (selectedEvBoard.isOdbg()) {
            parametricText = parametricText + getActivity().getResources().getString(R.string.evaluation_tools_odbg_lable) + "\n";
        }
        return parametricText;

    }

    /**
     * Groups files into runs of equal type, in list order. Only neighbouring files are merged, so
     * types A, A, B, A give three groups: A with 2 files, B with 1 and A with 1. An empty list
     * gives an empty groupList.
     */
    private void filterFiles(final ArrayList<File_Type> pdfFileList) {
        headerval = "";
        pdvHeaderval = "";
        groupList = new ArrayList<GroupHeaderPDF>();
        tempFileList = new ArrayList<File_Type>();
        for (int i = 0; i < pdfFileList.size(); i++) {
            try {
                // If getType throws, pdvHeaderval keeps the previous file's type, so that file
                // joins the current group.
                pdvHeaderval = pdfFileList.get(i).getType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // While headerval is empty no group is closed. A file with an empty type is therefore
            // merged into the next file's group; types empty then B give one group B holding both
            // files.
            if (!headerval.equals("")) {
                if (!pdvHeaderval.equals(headerval)) {
                    try {
                        // The finished list is handed to the group and a new list is started, so
                        // later files do not change a group that has already been stored.
                        GroupHeaderPDF header = new GroupHeaderPDF(headerval,
                                tempFileList);
                        groupList.add(header);
                        tempFileList = new ArrayList<File_Type>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            tempFileList.add(pdfFileList.get(i));
            headerval = pdvHeaderval;
            // the last file closes the current group
            if (i + 1 == pdfFileList.size()) {
                try {
                    GroupHeaderPDF header = new GroupHeaderPDF(headerval,
                            tempFileList);
                    groupList.add(header);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Asks for confirmation before a download. On OK the download is enqueued first, then the
     * downloads table is written: the version is updated if the id is already there, otherwise a
     * new entry is added. A download can still fail later, so the table can name a file that never
     * arrives. This is why the status label also checks the disk.
     */
    private void downloadPDF(String _message, final String fileName, final String pdfLink, final String fileId, final String vertionName) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(_message + " " + getString(R.string.download))
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                try {
                                    // The download is enqueued before the table is touched, so if
                                    // enqueueing throws the table stays as it was and the error
                                    // toast is shown.
                                    dh = new DownloadHandler();
                                    dh.downloadFile(getActivity(), pdfLink,fileName);
                                    if (dbMethods.getDownloadItemExistInDownlodsTable(fileId)) {
                                        try {
                                            dbMethods.updateDownloadItemExistInDownlodsTable(fileId, vertionName);
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        dbMethods.addDownloadItemToDownlodsTable(fileId, vertionName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                }
                            }
                        }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Wraps one enqueue to the system download service. It stores the service and the returned id
     * in the fragment's dm and enqueue fields, which the tablet receiver reads when the download
     * finishes.
     */
    public class DownloadHandler {
        public void downloadFile(Context mContext, String uRl,
                                 String fileName) {
            // The folder is created first so the download service has a place to write the file.
            if (!direct.exists()) {
                direct.mkdirs();
            }
            dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(uRl));
            // The request allows Wi-Fi and mobile data but not roaming. The Wi-Fi-only preference
            // is checked only before this call, by the row click handlers.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(fileName)
                    .setDescription("")
                    .setDestinationInExternalPublicDir("/STM", fileName);
            enqueue = dm.enqueue(request);

        }
    }


    /**
     * Undoes the registration made in onResume on tablets. The flag is cleared before
     * unregistering, so even if unregistering throws, the next onResume registers again.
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
     * Appends .pdf to the stored name and checks the folder in direct, matching how the row click
     * names downloads.
     */
    private boolean checkFileExist(String fileName) {
        fileName = fileName + ".pdf";
        File file = new File(direct, fileName);
        return file.exists();
    }

    // Loads the board image in the background, from the local cache or the network
    public void updateContent(final String urlImage) {
        // The progress spinner stays visible until runOnUI hides it, whether or not an image was
        // found.
        rootView.findViewById(R.id.evalution_progress_dynamic_image).setVisibility(
                View.VISIBLE);
        runOnUI = new Runnable() {

            @Override
            public void run() {
                // The cache file name is the last path segment of the URL. For example,
                // img/board.jpg gives board.jpg in direct.
                String imgName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                File file = new File(direct, imgName);
                if (bitmap != null) {
                    functioanlDigramImage.setImageBitmap(bitmap);
                } else {
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            functioanlDigramImage.setImageBitmap(bitmap);
                        }
                    }

                }
                // The field is cleared after showing it, so a later call does not show this
                // board's image again.
                bitmap = null;
                rootView.findViewById(R.id.evalution_progress_dynamic_image).setVisibility(
                        View.GONE);
            }
        };
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String imgName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                    File file = new File(direct, imgName);
                    // On the worker thread, the file cache wins. Otherwise the image is downloaded
                    // when online, and saveBitMap sets bitmap and writes the file. Offline with no
                    // cache, bitmap stays null.
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else if (InternetConnection.isConnected(mContext)) {
                        saveBitMap(urlImage);
                    } else {
                        bitmap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }

                // The result is handed to runOnUI through the handler, so the image view is only
                // touched on the handler's thread.
                handler.post(runOnUI);
            }
        };
        Thread updateThread = new Thread(runnable);
        updateThread.start();
    }

    // Loads the series icon in the background, from the local cache or the network
    public void stIcon(final String urlImage) {
        rootView.findViewById(R.id.evalution_progress_icon).setVisibility(
                View.VISIBLE);
        // Same two-step load as updateContent, for the series icon, using iconBitMap and the icon
        // progress view.
        runOnUIForIcon = new Runnable() {

            @Override
            public void run() {
                String imgName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                File file = new File(direct, imgName);
                if (iconBitMap != null) {
                    reslutDetailSerie.setImageBitmap(iconBitMap);
                } else {
                    if (file.exists()) {
                        iconBitMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // If decoding fails, null is set, which clears the icon view instead of
                        // keeping an older image.
                        reslutDetailSerie.setImageBitmap(iconBitMap);
                    }
                }
                iconBitMap = null;
                rootView.findViewById(R.id.evalution_progress_icon).setVisibility(
                        View.GONE);
            }
        };
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String imgName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                    File file = new File(direct, imgName);
                    if (file.exists()) {
                        iconBitMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else if (InternetConnection.isConnected(mContext)) {
                        // saveBitMap fills bitmap, not iconBitMap. A freshly downloaded icon
                        // therefore reaches the screen through the file fallback in
                        // runOnUIForIcon.
                        saveBitMap(urlImage);
                    } else {
                        iconBitMap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iconBitMap = null;
                }

                iconhandler.post(runOnUIForIcon);
            }
        };
        Thread updateThread = new Thread(runnable);
        updateThread.start();
    }


    /**
     * Downloads an image and stores it as PNG under the last path segment of its URL in direct. It
     * also leaves the decoded image in the shared bitmap field.
     */
    public void saveBitMap(String uRL) {
        String imgName = uRL.substring(uRL.lastIndexOf('/') + 1);
        File file = new File(direct, imgName);
        try {
            if (file.exists()) {
                // Any old copy is removed first, so a failed download leaves no file that the
                // cache check would treat as valid.
                file.delete();
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap = getBitmapFromURL(uRL);
            Log.d("file", file.exists() + file.getAbsolutePath());
            // If the download returned null, compress throws, the catch below deletes the file,
            // and the cache stays empty. The bytes are always PNG, even when the name ends in
            // .jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            direct.mkdirs();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bos.toByteArray());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

    }


    /**
     * Fetches a URL with a blocking HTTP GET and decodes the body as a bitmap. It returns null on
     * any status other than 200, on a missing body or on any exception, so callers must run it off
     * the main thread and handle null.
     */
    public Bitmap getBitmapFromURL(String src) {
        AndroidHttpClient client = AndroidHttpClient
                .newInstance("Android");
        final HttpGet getRequest = new HttpGet(src);
        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode
                        + " while retrieving bitmap from " + src);
                return null;
            }
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    final Bitmap bitmap = BitmapFactory
                            .decodeStream(inputStream);
                    return bitmap;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The stream is closed and the entity consumed even when decoding fails, so
                    // the connection is released before the client is closed.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Aborting the request on an error drops the connection instead of leaving it
            // half-read.
            getRequest.abort();
            Log.e("ImageDownloader", "Error while retrieving bitmap from "
                    + src + e.toString());
        } finally {
            // Each call creates its own client and closes it here on every path.
            if (client != null) {
                client.close();
            }
        }
        return null;
    }

    // ____________________________________INTERFACES_____________________________________________

    public interface OnDetalDiagramListener {

        /**
         * Declared for the host activity; onAttach requires the activity to implement it.
         */
        public void OnDetalDiagram();
    }

    public interface OnTechnicalDetailListener {
        /**
         * Phones call this when the document header is tapped, so the host can show the documents
         * in its own screen.
         */
        public void OnTechnicalDetail();
    }
    public interface OnAddOrRemoveFavoritesListener {
        /**
         * Called at the end of addDeleteFavorites so the host can refresh after a favorite
         * changes.
         */
        public void OnAddOrRemoveFavorites();
    }

    /**
     * Fetches the sample-and-buy data for the board's RPN off the main thread. It then fills the
     * part-number spinner, refreshes the detail content and wires the selection listener that
     * shows one part.
     */
    private class SampleBuyDoInBackgrd extends AsyncTask<Void, Void, Void> {

        public SampleBuyDoInBackgrd() {
        }

        @Override
        protected void onPreExecute() {
            rootView.findViewById(R.id.progressBar_evalution_result_detail)
                    .setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The map and list are cleared before the request, so a failed fetch leaves an
                // empty spinner rather than the previous board's parts.
                sampleBuyMap.clear();
                partNumberList.clear();
                URL url = new URL("http://www.vendor.example/bin/catalog/products/data.json?RPN_PRODUCT="
                        + selectedEvBoard.getRPN());
                Log.d("S&B", "----------" + url);
                // The RPN is appended to a fixed query URL without encoding, and JSONparser
                // returns the parsed object, which is parsed only when non-null.
                JSONObject json = JSONparser.GetJSONGetMethod(url.toString());
                Log.d("S&B response", "----------" + json);
                if (json != null && json instanceof JSONObject) {
                    parseSampleBuyJsonData(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                rootView.findViewById(R.id.progressBar_evalution_result_detail)
                        .setVisibility(View.GONE);
                rootView.findViewById(R.id.evalution_result_detail_total)
                        .setVisibility(View.VISIBLE);
                // The adapter wraps partNumberList itself, so the spinner shows the parts in the
                // order the parser added them.
                paerNumberAdapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.sample_buy_part_number_spinner_item,
                        R.id.textView_sample_part_number,
                        partNumberList);
                partNumberSp.setAdapter(paerNumberAdapter);
                // setData runs after the reply so the detail screen and the sample-and-buy panel
                // appear together once the progress bar is hidden.
                setData();
                setStarInfo();
                partNumberSp.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            Log.d("POSITION", position + "--------------" + partNumberList.get(position));
                            // The position maps back to the part number and then to its SampleBuy.
                            // A part missing from the map passes null, which setSelectedPartNumber
                            // catches without changing the panel.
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


    /**
     * Reads each entry of the parts array into a SampleBuy. The part number is added to
     * partNumberList and the part is stored in sampleBuyMap under that number. Repeated part
     * numbers appear twice in the list, and the map keeps the last one.
     */
    public void parseSampleBuyJsonData(JSONObject json) {
        try {
            if (json.has("parts")) {
                JSONArray array = json.getJSONArray("parts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    SampleBuy sampleBuy = new SampleBuy();
                    // A part without part_number is not listed, but getString at the end of the
                    // loop then throws. The outer catch ends parsing there, keeping the parts read
                    // before it.
                    if (jsonObj.has("part_number")) {
                        partNumberList.add(jsonObj.getString("part_number"));
                        sampleBuy.setPART_NUMBER(jsonObj.getString("part_number"));
                    }
                    if (jsonObj.has("order_type")) {
                        Log.d("order_type", "" + jsonObj.getString("order_type"));
                        sampleBuy.setOderType(jsonObj.getString("order_type"));
                    }
                    // Each parameter is an object whose value field holds the text. A parameter
                    // that is present but lacks value throws, and the outer catch ends parsing.
                    if (jsonObj.has("parameters")) {
                        JSONObject parametersObj = jsonObj.getJSONObject("parameters");
                        if (parametersObj.has("marketing_status")) {
                            Log.d("marketing_status", "" + parametersObj.getJSONObject("marketing_status").getString("value"));
                            sampleBuy.setMarketing_Status(parametersObj.getJSONObject("marketing_status").getString("value"));
                        }
                        if (parametersObj.has("package")) {
                            Log.d("package", "" + parametersObj.getJSONObject("package").getString("value"));
                            sampleBuy.setPackage(parametersObj.getJSONObject("package").getString("value"));
                        }
                        if (parametersObj.has("packing_type")) {
                            Log.d("packing_type", "" + parametersObj.getJSONObject("packing_type").getString("value"));
                            sampleBuy.setPacking_Type(parametersObj.getJSONObject("packing_type").getString("value"));
                        }
                        if (parametersObj.has("operating_temperature_min")) {
                            Log.d("operating_temp_min", "" + parametersObj.getJSONObject("operating_temperature_min").getString("value"));
                            sampleBuy.setOperating_Temperature_min_(parametersObj.getJSONObject("operating_temperature_min").getString("value"));
                        }
                        if (parametersObj.has("operating_temperature_max")) {
                            Log.d("operating_tempe_max", "" + parametersObj.getJSONObject("operating_temperature_max").getString("value"));
                            sampleBuy.setOperating_Temperature_max_(parametersObj.getJSONObject("operating_temperature_max").getString("value"));
                        }
                        if (parametersObj.has("unit_price_(us$)")) {
                            Log.d("unit_price_", "" + parametersObj.getJSONObject("unit_price_(us$)").getString("value"));
                            sampleBuy.setUnit_Price_USD(parametersObj.getJSONObject("unit_price_(us$)").getString("value"));
                        }
                        if (parametersObj.has("quantity")) {
                            Log.d("quantity", "" + parametersObj.getJSONObject("quantity").getString("value"));
                            sampleBuy.setQuantity(parametersObj.getJSONObject("quantity").getString("value"));
                        }
                        if (parametersObj.has("rohs_compliance_grade")) {
                            Log.d("rohs_compliance_grade", "" + parametersObj.getJSONObject("rohs_compliance_grade").getString("value"));
                            sampleBuy.setRoHS_Compliance_Grade(parametersObj.getJSONObject("rohs_compliance_grade").getString("value"));
                        }
                        // The material declaration is kept only if the object has a non-empty
                        // materialDeclarationPDF; otherwise the part keeps whatever default
                        // SampleBuy has.
                        if (parametersObj.has("material_declaration")&&parametersObj.getJSONObject("material_declaration").has("materialDeclarationPDF")&&parametersObj.getJSONObject("material_declaration").getString("materialDeclarationPDF").length()>0) {
                            Log.d("material_declaration", "" + parametersObj.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
                            sampleBuy.setMaterial_Declaration(parametersObj.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
                        }
                    }
                    try {
                        if (jsonObj.has("distributor_availability")) {
                            // Distributors are read only when the field is a JSON array. Any other
                            // shape leaves the part without a distributor list from this reply.
                            if (jsonObj.get("distributor_availability") instanceof JSONArray) {

                                ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                                JSONArray distributorJsonArray = jsonObj.getJSONArray("distributor_availability");
                                for (int j = 0; j < distributorJsonArray.length(); j++) {
                                    JSONObject distributorJsonObj = distributorJsonArray.getJSONObject(j);
                                    Distributor distributor = new Distributor();

                                    if (distributorJsonObj.has("distributorName")) {
                                        Log.d("distributorName", "" + distributorJsonObj.getString("distributorName"));
                                        distributor.setDistributor_name(distributorJsonObj.getString("distributorName"));
                                    }
                                    if (distributorJsonObj.has("region")) {
                                        Log.d("region", "" + distributorJsonObj.getString("region"));
                                        distributor.setRegion(distributorJsonObj.getString("region"));
                                    }
                                    if (distributorJsonObj.has("currentStock")) {
                                        Log.d("currentStock", "" + distributorJsonObj.getString("currentStock"));
                                        distributor.setStock(distributorJsonObj.getString("currentStock"));
                                    }
                                    if (distributorJsonObj.has("minimumOrder")) {
                                        Log.d("minimumOrder", "" + distributorJsonObj.getString("minimumOrder"));
                                        distributor.setMin_order(distributorJsonObj.getString("minimumOrder"));
                                    }
                                    if (distributorJsonObj.has("unit_price")) {
                                        Log.d("unit_price", "" + distributorJsonObj.getString("unit_price"));
                                        distributor.setPrice(distributorJsonObj.getString("unit_price"));
                                    }
                                    if (distributorJsonObj.has("link")) {
                                        Log.d("BUY", "" + distributorJsonObj.getString("link"));
                                        distributor.setBuy(distributorJsonObj.getString("link"));
                                    }
                                    // If the user has favorite distributors, only those names are
                                    // kept. An empty favorites list keeps every distributor.
                                    if (PreferenceManager.getFavDistributorsList(getActivity()).size() > 0) {
                                        if (PreferenceManager.getFavDistributorsList(getActivity()).contains(distributor.getDistributor_name())) {
                                            distributorList.add(distributor);
                                        }
                                    } else {
                                        distributorList.add(distributor);
                                    }
                                }
                                sampleBuy.setDistributorList(distributorList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sampleBuyMap.put(jsonObj.getString("part_number"), sampleBuy);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XML form of the same parse, reading PART elements into SampleBuy objects and filling
     * partNumberList and sampleBuyMap. Unlike the JSON form, it does not filter distributors by
     * favorites.
     */
    public void parseSampleBuyXMLData(Document doc) {
        try {
            if (doc.getElementsByTagName("PART").getLength() > 0) {
                NodeList nodeList = doc.getElementsByTagName("PART");
                Log.d("PART", "----------" + nodeList.getLength());
                Log.d("PART", "----------" + nodeList.getLength());
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element partElement = (Element) nodeList.item(i);
                    SampleBuy sampleBuy = new SampleBuy();
                    // A PART without PART_NUMBER is skipped whole: it is neither listed nor
                    // stored, and none of its other tags are read.
                    if (partElement.getElementsByTagName("PART_NUMBER").getLength() > 0) {
                        Log.d("PART_NUMBER", "" + partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        partNumberList.add(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        sampleBuy.setPART_NUMBER(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        if (partElement.getElementsByTagName("Marketing_Status").getLength() > 0) {
                            Log.d("Marketing_Status", "" + partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                            sampleBuy.setMarketing_Status(partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("ORDER_TYPE").getLength() > 0) {
                            Log.d("ORDER_TYPE", "" + partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                            sampleBuy.setOderType(partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Package").getLength() > 0) {
                            Log.d("Package", "" + partElement.getElementsByTagName("Package").item(0).getTextContent());
                            sampleBuy.setPackage(partElement.getElementsByTagName("Package").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Packing_Type").getLength() > 0) {
                            Log.d("Packing_Type", "" + partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
                            sampleBuy.setPacking_Type(partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Operating_Temperature_min_").getLength() > 0) {
                            Log.d("Operating_Tempe", "" + partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                            sampleBuy.setOperating_Temperature_min_(partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Operating_Temperature_max_").getLength() > 0) {
                            Log.d("Operating_Temp_max_", "" + partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                            sampleBuy.setOperating_Temperature_max_(partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Unit_Price_USD").getLength() > 0) {
                            Log.d("Unit_Price_USD", "" + partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
                            sampleBuy.setUnit_Price_USD(partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
                            // Quantity is read only when Unit_Price_USD is present, since it only
                            // qualifies the price label.
                            if (partElement.getElementsByTagName("Quantity").getLength() > 0) {
                                sampleBuy.setQuantity(partElement.getElementsByTagName("Quantity").item(0).getTextContent());
                            }
                        }
                        if (partElement.getElementsByTagName("RoHS_Compliance_Grade").getLength() > 0) {
                            Log.d("RoHS_Compliance_Grade", "" + partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                            sampleBuy.setRoHS_Compliance_Grade(partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                        }
                        if (partElement.getElementsByTagName("Material_Declaration").getLength() > 0) {
                            Log.d("Material_Declaration", "" + partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                            sampleBuy.setMaterial_Declaration(partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                        }
                        try {
                            // Once DISTRIBUTOR_AVAIABILITY is present, every DISTRIBUTOR element
                            // under the part is read, at any depth. A failure inside drops only
                            // the distributor list of this part.
                            if (partElement.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength() > 0) {
                                ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
                                NodeList distributorNodeList = partElement.getElementsByTagName("DISTRIBUTOR");
                                for (int j = 0; j < distributorNodeList.getLength(); j++) {
                                    Element distributorElement = (Element) distributorNodeList.item(j);
                                    Distributor distributor = new Distributor();
                                    if (distributorElement.getElementsByTagName("NAME").getLength() > 0) {
                                        Log.d("NAME", "" + distributorElement.getElementsByTagName("NAME").item(0).getTextContent());
                                        distributor.setDistributor_name(distributorElement.getElementsByTagName("NAME").item(0).getTextContent());
                                    }
                                    if (distributorElement.getElementsByTagName("REGION").getLength() > 0) {
                                        Log.d("REGION", "" + distributorElement.getElementsByTagName("REGION").item(0).getTextContent());
                                        distributor.setRegion(distributorElement.getElementsByTagName("REGION").item(0).getTextContent());
                                    }
                                    if (distributorElement.getElementsByTagName("STOCK").getLength() > 0) {
                                        Log.d("STOCK", "" + distributorElement.getElementsByTagName("STOCK").item(0).getTextContent());
                                        distributor.setStock(distributorElement.getElementsByTagName("STOCK").item(0).getTextContent());
                                    }
                                    if (distributorElement.getElementsByTagName("MIN_ORDER").getLength() > 0) {
                                        Log.d("MIN_ORDER", "" + distributorElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                        distributor.setMin_order(distributorElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                    }
                                    if (distributorElement.getElementsByTagName("UNITPRICE").getLength() > 0) {
                                        Log.d("UNITPRICE", "" + distributorElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                        distributor.setPrice(distributorElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                    }
                                    if (distributorElement.getElementsByTagName("BUY").getLength() > 0) {
                                        Log.d("BUY", "" + distributorElement.getElementsByTagName("BUY").item(0).getTextContent());
                                        distributor.setBuy(distributorElement.getElementsByTagName("BUY").item(0).getTextContent());
                                    }
                                    distributorList.add(distributor);
                                }
                                sampleBuy.setDistributorList(distributorList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sampleBuyMap.put(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), sampleBuy);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the footer sentence from seven string resources. Three parts are clickable links, and
     * all three open the same link resource when online.
     */
    private void setStarInfo() {
        try {
            SpannableStringBuilder currentString = new SpannableStringBuilder();
            currentString.append(getString(R.string.sample_and_buy_bottom_text_1));
            String springTickLink = " " + getString(R.string.sample_and_buy_bottom_text_2);
            currentString.append(" ");
            currentString.append(springTickLink);
            // The span covers the text just appended, including its leading space. For example,
            // text_1 of 3 characters plus a space gives length 4; a 5-character link then gives
            // length 9, so the span covers 4 to 9.
            currentString.setSpan(new UnderlinedClickableBuleSpan() {
                public void onClick(View view) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, currentString.length() - springTickLink.length(), currentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentString.append(" " + getString(R.string.sample_and_buy_bottom_text_3));
            String studLink = " " + getString(R.string.sample_and_buy_bottom_text_4);
            currentString.append(" ");
            currentString.append(studLink);
            currentString.setSpan(new UnderlinedClickableBuleSpan() {
                public void onClick(View view) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, currentString.length() - studLink.length(), currentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentString.append(" " + getString(R.string.sample_and_buy_bottom_text_5));
            String countrySTLink = " "+getString(R.string.sample_and_buy_bottom_text_6);
            currentString.append(" ");
            currentString.append(countrySTLink);
            currentString.setSpan(new UnderlinedClickableBuleSpan() {
                public void onClick(View view) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, currentString.length() - countrySTLink.length(), currentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentString.append(" " + getString(R.string.sample_and_buy_bottom_text_7));
            starText.setText(currentString);
            // Without LinkMovementMethod, the clickable spans would be drawn but would not react
            // to taps.
            starText.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Fills the sample-and-buy fields for the chosen part, replacing empty values with a
     * placeholder string, and rebuilds the distributor rows. A null part throws at the first
     * getter and the outer catch leaves the panel as it was.
     */
    private void setSelectedPartNumber(final SampleBuy sampleBuy) {
        try {
            if (sampleBuy.getMarketing_Status().length()>0){
                marketting_status.setText(sampleBuy.getMarketing_Status());
            }else{
                marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
            }
            if (sampleBuy.getOderType().length() > 0) {
                // An order type of S, in any case, shows the free-sample link, which opens a link
                // resource with the part number appended. Any other non-empty type is shown as
                // text, and an empty one shows the placeholder.
                if (sampleBuy.getOderType().equalsIgnoreCase("S")) {
                    freeSampleText.setVisibility(View.VISIBLE);
                    order_from_st.setVisibility(View.GONE);
                    freeSampleText.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            try {
                                String freeSampleLink = getResources().getString(R.string.sample_and_buy_free_samples_link) + sampleBuy.getPART_NUMBER();
                                if (InternetConnection.isConnected(getActivity())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(freeSampleLink));
                                    startActivity(intent);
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
                    order_from_st.setText(sampleBuy.getOderType());
                }
            } else {
                freeSampleText.setVisibility(View.GONE);
                order_from_st.setVisibility(View.VISIBLE);
                order_from_st.setText(getString(R.string.sample_and_buy_empty_value));
            }
            if (sampleBuy.getUnit_Price_USD().length()>0){
                // The label gets the quantity after an asterisk and an at sign, for example a
                // quantity of 1000 gives label * @1000. The label is changed only when a price
                // exists.
                unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable)+" "+"* @"+sampleBuy.getQuantity());
                unit_price.setText(sampleBuy.getUnit_Price_USD());
            }else{
                unit_price.setText(getString(R.string.sample_and_buy_empty_value));
            }
            if (sampleBuy.getRoHS_Compliance_Grade().length()>0){
                rohs.setText(sampleBuy.getRoHS_Compliance_Grade());
            }else{
                rohs.setText(getString(R.string.sample_and_buy_empty_value));
            }
            // With a declaration, the text view is hidden and the PDF icon opens a link made of a
            // resource prefix, the declaration, the PDF file type and the part number as the file
            // name.
            if (sampleBuy.getMaterial_Declaration().length()>0){
                download_material.setVisibility(View.GONE);
                downloadPDfImg.setVisibility(View.VISIBLE);
                downloadPDfImg.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        try {
                             String downloadMaterialLink = getResources().getString(R.string.sample_and_buy_download_material_lable_link_1) + sampleBuy.getMaterial_Declaration() + "&fileType=pdf&fileName=" + sampleBuy.getPART_NUMBER();
                            if (InternetConnection.isConnected(getActivity())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(downloadMaterialLink));
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }else{
                downloadPDfImg.setVisibility(View.GONE);
                download_material.setText(getString(R.string.sample_and_buy_empty_value));
            }

            try {

                // The rows are cleared first, so choosing another part replaces the previous
                // distributor list.
                distrubutionsView.removeAllViews();
                ArrayList<Distributor> distrubutorList = sampleBuy.getDistributorList();
                for (int j = 0; j < distrubutorList.size(); j++) {
                    // Each row has its own try, so one bad distributor entry drops only that row.
                    try {
                        View distributerView = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
                        final TextView distributor_nameTV=(TextView)distributerView.findViewById(R.id.tv_sample_and_buy_distrubutor_name);
                        final TextView distributor_regionTV=(TextView)distributerView.findViewById(R.id.tv_sample_and_buy_distributor_region);
                        final TextView distributor_stockTV=(TextView)distributerView.findViewById(R.id.tv_sample_and_buy_distributor_stock);
                        final TextView distributor_minOrderTV=(TextView)distributerView.findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
                        final TextView distributor_priceTV=(TextView)distributerView.findViewById(R.id.tv_sample_and_buy_distrubutor_price);
                        final TextView distrubutorOrderNow=(TextView)distributerView.findViewById(R.id.sample_and_buy_distrubutor_order_now);
                        // An inner view of every distributor row is hidden for this screen.
                        distributerView.findViewById(R.id.sample_and_buy_distrubutor_view).setVisibility(View.GONE);

                        Distributor distributor = distrubutorList.get(j);
                        if (distributor.getDistributor_name().length()>0){
                            distributor_nameTV.setText(distributor.getDistributor_name());
                        }else{
                            distributor_nameTV.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getRegion().length()>0){
                            distributor_regionTV.setText(distributor.getRegion());
                        }else{
                            distributor_regionTV.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getStock().length()>0){
                            distributor_stockTV.setText(distributor.getStock());
                        }else{
                            distributor_stockTV.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getMin_order().length()>0){
                            distributor_minOrderTV.setText(distributor.getMin_order());
                        }else{
                            distributor_minOrderTV.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getPrice().length()>0){
                            distributor_priceTV.setText(distributor.getPrice());
                        }else{
                            distributor_priceTV.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        // The buy link is kept as the button's tag and read back when the button
                        // is clicked.
                        distrubutorOrderNow.setTag(distributor.getBuy());
                        distrubutorOrderNow.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                             Log.d("distrubutorOrderNow",distrubutorOrderNow.getTag().toString());
                                if (InternetConnection.isConnected(getActivity())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(distrubutorOrderNow.getTag().toString()));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        distrubutionsView.addView(distributerView);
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
