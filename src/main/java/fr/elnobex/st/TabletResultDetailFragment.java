/*
 * Shows the detail page for the microcontroller held as the current selection in the
 * STMApplication object. onCreateView binds the views and wires the collapsible headers and link
 * launchers, then calls getSampleAndBuy, which runs setData to fill the header, memory, package,
 * description, feature, diagram and parametric sections from that selection and the local
 * database. On tablets, setData also groups the part's technical files by type; each document row
 * compares the downloads table with the shared storage folder to show its status, and hands
 * downloads to DownloadManager. A worker thread reads or fetches the block diagram image and
 * passes it to the UI thread through the shared bitmap field and a Handler post. Sample-and-buy
 * data parsed from JSON or XML fills a part-number spinner and a distributor list.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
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
 * Detail fragment whose host activity must implement the three listener interfaces declared below;
 * onAttach casts the activity to each of them and rethrows a ClassCastException with a readable
 * message when one is missing.
 */
public class TabletResultDetailFragment extends Fragment {

    /**
     * Starts as an empty MCU; setData replaces it only when the application holds a selection, so
     * the favourite check and the file list read this empty instance until then.
     */
    private MCU                      selectedMCU             = new MCU();
    /**
     * Rows returned by the database for the selected RPN; getFilesList stores them here before
     * filterFiles groups them.
     */
    private ArrayList<File_Type>     pdfFileList;
    /**
     * One GroupHeaderPDF per run of consecutive files of the same type, rebuilt from scratch on
     * each filterFiles call.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    /**
     * Scratch list that collects the current run of same-type files inside filterFiles; a new list
     * replaces it each time a group is closed, so finished groups keep their own lists.
     */
    private ArrayList<File_Type>     tempFileList;
    private DBmethods                dbMethods;
    private LinearLayout             full_info_st_com_view;
    private LinearLayout             packLt;
    private View                     rootView;
    private LayoutInflater           linflater;
    private Runnable                 runOnUI;
    private TextView                 resultDetailPMValue;
    private TextView                 resultDetailDesc;
    private TextView                 resultDetailActive;
    private TextView                 resultDetailDMValue;
    private ImageView                reslutDetailSerie;
    private ImageView                parametricArrow;
    private LinearLayout             parametricSubView;
    private RelativeLayout           parametricHeader;
    private TextView                 parametric_sub_text;
    private TextView                 resultDetailTabletRPN;
    private ImageView                detailFav;
    private ImageView                deatalShare;
    private LinearLayout             full_information_st_org_View;
    private RelativeLayout           functioanlDigramHeader;
    private LinearLayout             functioanlDigramView;
    private RelativeLayout           functioanlDigramSubView;
    private ImageView                functioanlDigramArrow;
    private ImageView                functioanlDigramImage;
    private RelativeLayout           technicalHeader;
    private LinearLayout             technicalDynamic;
    private ImageView                technicalArrow;
    private RelativeLayout           productDetailDescHeader;
    private RelativeLayout           productDetailKeyFeaturesHeader;
    private LinearLayout             productDetailDescView;
    private LinearLayout             productDetailKeyFeatures;
    private ImageView                productDetailArrow;
    private ImageView                productDetailKeyFeaturesArrow;
    private WebView                  productDetailDescWebview;
    private WebView                  productDetailKeyFeaturesWebview;
    /**
     * Passed to registerReceiver in onResume and unregistered in onStop, both only on tablets;
     * onStop skips the unregister while it is null.
     */
    private BroadcastReceiver        receiver;
    /**
     * DownloadManager fetched in DownloadHandler.downloadFile each time a download is started.
     */
    private DownloadManager          dm;
    /**
     * Id returned by DownloadManager.enqueue for the most recent download started from this
     * fragment.
     */
    private long                     enqueue;
    private LinearLayout             targetEvolutionHeader;
    private TextView                 targetEvolutionTextView;
    /**
     * Created on the thread that constructs the fragment; updateContent's worker thread posts
     * runOnUI through it so the image view is updated on that thread.
     */
    private Handler                  handler                 = new Handler();

    /**
     * pdfLink and filename are written by a document row click and read again by the new-version
     * dialog's download button, so that button uses whatever row set them last.
     */
    private String                   pdfLink;
    private String                   filename;
    private Context                  mContext;

    private OnDetalDiagramListener     functionalDiagramlistener;
    private OnTechnicalDetailListener  technicalDetaillistener;
    private ImageView                  sampleAndBuyArrow;
    private RelativeLayout           sampleAndBuyHeader;
    private LinearLayout             sampleAndBuySubView;
    private Spinner                  partNumberSp;
    private TextView                 marketting_status;
    private TextView                 _package;
    private TextView                 packaging_type;
    private TextView                 operating_temperature_min;
    private TextView                 operating_temperature_max;
    private TextView                 order_from_st;
    private TextView                 unit_price;
    private TextView                 unit_priceLable;
    private TextView                 rohs;
    private TextView                 download_material;
    private ImageView                downloadPDfImg;
    private LinearLayout             distrubutionsView;
    private TextView                 freeSampleText;
    private TextView                 starText;
    /**
     * Filled in setData when the series has evaluation boards; the evaluation header click hands
     * it to the application object only when it is not empty.
     */
    private ArrayList<EvaluationBoard> resultEvalList          = new ArrayList<>();
    private DownloadHandler dh;
    /**
     * Shared between the worker thread and runOnUI in updateContent; getBitmapFromURL results
     * reach it through saveBitMap, and runOnUI resets it to null after showing it.
     */
    private Bitmap bitmap = null;
    /**
     * Folder "STM" under external storage; it holds both downloaded PDFs (name plus ".pdf") and
     * cached diagram images (last URL segment).
     */
    private File direct;
    /**
     * Raw type strings of document groups the user has opened; setTechnicalSubSection reopens them
     * when rows are rebuilt, and setData clears it for each new product.
     */
    private ArrayList<String> pdfExpandedHeader = new ArrayList<>();
    private OnAddOrRemoveFavoritesListener onAddOrRemoveFavoritesListener;
    private String message;
    /**
     * TYPE toggles between ADD and REMOVE to pick what the favourite icon does; its initial 0
     * matches neither case in addDeleteFavorites until setData sets it.
     */
    private final int ADD =1,REMOVE =2;
    private int TYPE = 0;
    private String headerval;
    private String pdvHeaderval;
    private boolean isTablet;

    /**
     * Package names from the query in setData; the package row loop and getParametricFilds both
     * read it, so setData must have run first.
     */
    private ArrayList<String> packList;
    /**
     * partNumberList keeps spinner order and sampleBuyMap maps each part number to its parsed
     * data; both parse methods append to them, and only the background fetch clears them. A
     * repeated part number appears twice in the list while the map keeps the last parsed entry.
     */
    private ArrayList<String>        partNumberList      = new ArrayList<>();
    private ArrayAdapter<String>     paerNumberAdapter;
    private HashMap<String,SampleBuy> sampleBuyMap       = new HashMap<>();
    private TextView                 detailPriceText;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; all
	 * setup happens in the lifecycle callbacks instead.
	 */
	public TabletResultDetailFragment() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Captures the context, the database helper, the storage folder and the tablet flag before any
     * view exists, because onCreateView and setData read them immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        dbMethods = STMApplication.getdBMethods();

        // Same folder that DownloadHandler targets with setDestinationInExternalPublicDir("/STM",
        // ...), so checkFileExist looks exactly where downloads land.
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        // The tablet flag gates receiver registration, the RPN label, diagram loading and the
        // grouped file list.
        isTablet = ((STMApplication) getActivity().getApplication()).isTablet();
        linflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Opts into options-menu callbacks; onOptionsItemSelected passes every item straight to
        // the superclass.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout without attaching it, binds every view the other methods touch, installs
     * click handlers, and ends by filling the page synchronously through getSampleAndBuy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_result_detail, container, false);

        technicalHeader = (RelativeLayout)rootView.findViewById(R.id.result_detail_technical_header);
        technicalArrow = (ImageView)rootView.findViewById(R.id.result_detail_technical_arrow);
        technicalDynamic = (LinearLayout)rootView.findViewById(R.id.result_detail_technical_sub_section);
        reslutDetailSerie = (ImageView) rootView.findViewById(R.id.result_detail_image);

        resultDetailPMValue = (TextView) rootView.findViewById(R.id.result_detail_pm_value);
        resultDetailDMValue = (TextView) rootView.findViewById(R.id.result_detail_dm_value);
        resultDetailDesc = (TextView) rootView.findViewById(R.id.result_detail_title);
        resultDetailActive = (TextView) rootView.findViewById(R.id.result_detail_active);
        full_info_st_com_view = (LinearLayout) rootView.findViewById(R.id.result_detail_Product_folder_view);
        packLt = (LinearLayout) rootView.findViewById(R.id.result_detail_package_layout);

        productDetailDescHeader = (RelativeLayout)rootView.findViewById(R.id.result_detail_description_header);
        productDetailKeyFeaturesHeader = (RelativeLayout)rootView.findViewById(R.id.result_detail_key_features_header);

        productDetailArrow = (ImageView)rootView.findViewById(R.id.result_detail_description_arrow);
        productDetailKeyFeaturesArrow = (ImageView)rootView.findViewById(R.id.result_detail_key_features_arrow);

        productDetailDescView = (LinearLayout)rootView.findViewById(R.id.result_detail_description);
        productDetailKeyFeatures = (LinearLayout)rootView.findViewById(R.id.result_detail_key_features);

        productDetailDescWebview = (WebView)rootView.findViewById(R.id.result_detail_description_webView);
        productDetailKeyFeaturesWebview = (WebView)rootView.findViewById(R.id.result_detail_key_features_webView);

        full_information_st_org_View = (LinearLayout) rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view);

        functioanlDigramView = (LinearLayout)rootView.findViewById(R.id.result_detail_functional_diagram);
        functioanlDigramHeader = (RelativeLayout)rootView.findViewById(R.id.result_detail_functional_diagram_header);
        functioanlDigramSubView = (RelativeLayout)rootView.findViewById(R.id.result_detail_functional_diagram_sub_section);
        functioanlDigramArrow = (ImageView)rootView.findViewById(R.id.result_detail_functional_diagram_arrow);
        functioanlDigramImage = (ImageView)rootView.findViewById(R.id.tablet_functional_bloack_diagram);

        deatalShare = (ImageView)rootView.findViewById(R.id.tablet_detail_share);

        detailFav = (ImageView)rootView.findViewById(R.id.tablet_detail_favoties);

        parametricHeader = (RelativeLayout)rootView.findViewById(R.id.result_detail_parametric_header);
        parametricSubView = (LinearLayout)rootView.findViewById(R.id.result_detail_parametric_sub_section);
        parametricArrow = (ImageView)rootView.findViewById(R.id.result_detail_parametric_arrow);
        parametric_sub_text = (TextView)rootView.findViewById(R.id.result_detail_parametric_sub_text);
        resultDetailTabletRPN = (TextView) rootView.findViewById(R.id.result_detail_RPN);

//        SAMPLE & BUY
        sampleAndBuyHeader = (RelativeLayout) rootView.findViewById(R.id.result_detail_sample_and_buy_header);
        sampleAndBuySubView = (LinearLayout) rootView.findViewById(R.id.result_detail_sample_and_buy_description_view);
        sampleAndBuyArrow = (ImageView) rootView.findViewById(R.id.result_detail_sample_and_buy_arrow);
        partNumberSp = (Spinner) rootView.findViewById(R.id.spinner_sample_buy_part_number);
        marketting_status = (TextView) rootView.findViewById(R.id.sample_and_buy_marketting_status_value);
        _package = (TextView) rootView.findViewById(R.id.sample_and_buy_package_value);
        packaging_type = (TextView) rootView.findViewById(R.id.sample_and_buy_packaging_type_value);
        operating_temperature_min  = (TextView) rootView.findViewById(R.id.sample_and_buy_operating_temperature_min_value);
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
        detailPriceText = (TextView)rootView.findViewById(R.id.mcu_detail_price);

        // Forwards the click to the host activity through OnTechnicalDetailListener instead of
        // toggling the section inside this fragment.
        technicalHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                technicalDetaillistener.OnTechnicalDetail();
            }
        });

        // Toggles the description block: when shown, collapse it with a right arrow and white
        // header; otherwise expand it with a down arrow and grey header. isShown also reports
        // false when an ancestor is hidden, and the click then expands.
        productDetailDescHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {

                if(productDetailDescView.isShown())
                {
                    productDetailArrow.setBackgroundResource(R.drawable.arrow);
                    productDetailDescHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    productDetailDescView.setVisibility(View.GONE);
                }
                else
                {
                    productDetailArrow.setBackgroundResource(R.drawable.arrow_down);
                    productDetailDescHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    productDetailDescView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same expand and collapse pattern as the description header, applied to the key features
        // block.
        productDetailKeyFeaturesHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {

                if(productDetailKeyFeatures.isShown())
                {
                    productDetailKeyFeaturesArrow.setBackgroundResource(R.drawable.arrow);
                    productDetailKeyFeaturesHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    productDetailKeyFeatures.setVisibility(View.GONE);
                }
                else
                {
                    productDetailKeyFeaturesArrow.setBackgroundResource(R.drawable.arrow_down);
                    productDetailKeyFeaturesHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    productDetailKeyFeatures.setVisibility(View.VISIBLE);

                }

            }
        });

        // Opens the product page in a browser, inserting the preferred language code as a path
        // segment after the site's web prefix; with code "fr" that prefix gains "fr/". An empty
        // link does nothing, and a missing connection shows a toast instead.
        full_info_st_com_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                String preferedLanguage=PreferenceManager.getApplicationLocale(getActivity());
                String urlChanged=null;
                String urlString = selectedMCU.getLink();

                if (urlString.length() >0)
                {
                    if (InternetConnection.isConnected(getActivity()))
                    {
                        urlChanged=urlString.replace("http://www.vendor.example/web/","http://www.vendor.example/web/"+preferedLanguage+"/");

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlChanged));
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                }



            }
        });

        // Opens a fixed URL taken from string resources; setData shows this view only for Chinese
        // locales.
        full_information_st_org_View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {

                if (InternetConnection.isConnected(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getActivity().getResources().getString(R.string.full_information_at_stmcu_value)));
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Delegates to the host activity, which decides how to show the functional block diagram.
        functioanlDigramHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                functionalDiagramlistener.OnDetalDiagram();

            }
        });

        // Expand and collapse toggle for the parametric text block, same colours and arrows as the
        // other sections.
        parametricHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(parametricSubView.isShown())
                {
                    parametricArrow.setBackgroundResource(R.drawable.arrow);
                    parametricHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                    parametricSubView.setVisibility(View.GONE);
                }
                else
                {
                    parametricArrow.setBackgroundResource(R.drawable.arrow_down);
                    parametricHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                    parametricSubView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The action taken depends on TYPE, which setData initialises from the favourites table.
        detailFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                addDeleteFavorites();//add to favorites
            }
        });

        deatalShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                sendMail();
            }
        });

        // Opens the sample-and-buy screen for this part, passing the RPN as the "RPN" extra; it
        // needs a connection, otherwise a toast explains why nothing opened.
        sampleAndBuyHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (InternetConnection.isConnected(getActivity()))
                       {
                        Intent intent = new Intent(getActivity(), ActivitySampleAndBuy.class);
                        intent.putExtra("RPN",selectedMCU.getRPN());
                        startActivity(intent);
                        }
                        else
                    {
                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        });

        // The evaluation list and the selected MCU are stored on the application object before the
        // next activity starts, because that activity reads them from there rather than from
        // intent extras.
        targetEvolutionHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                try {
                    if(!resultEvalList.isEmpty()) {
                        ((STMApplication) getActivity().getApplication()).setSearchedEvaluationBoardList(resultEvalList);
                        ((STMApplication) getActivity().getApplication()).setSelctedMCU(selectedMCU);
                        Intent intent = new Intent(getActivity(), ActivityEvaluationToolsResultsList.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        });

        // Fills the page before returning the view; this depends on every findViewById above
        // having run.
        getSampleAndBuy();
        return rootView ;
    }

    /**
     * On tablets, registers for DownloadManager completion broadcasts while the fragment is
     * visible; onStop undoes this. Any failure is printed rather than thrown.
     */
    @Override
    public void onResume() {

        if(isTablet) {
            try {
                getActivity().registerReceiver(receiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onResume();
    }


    /**
     * Loads the part's files from the database and groups them by type into groupList; setData
     * calls it on tablets, and any exception is printed and leaves the previous groups in place.
     */
    private void getFilesList() {
       try {
           pdfFileList = dbMethods.getFilesFromFilesAndMcu_file(selectedMCU.getRPN());
           filterFiles(pdfFileList);
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    /**
     * Expands or collapses the technical documents container with the usual arrow and header
     * colour changes.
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
     * Expands or collapses the functional diagram area with the same arrow and colour convention.
     */
    private void showHideFunctionalBlockSubSection() {

            if (functioanlDigramSubView.isShown()) {
            functioanlDigramArrow.setBackgroundResource(R.drawable.arrow);
                functioanlDigramHeader.setBackgroundColor(Color.parseColor("#ffffff"));
            functioanlDigramSubView.setVisibility(View.GONE);
        } else
            {
                functioanlDigramArrow.setBackgroundResource(R.drawable.arrow_down);
                functioanlDigramHeader.setBackgroundColor(Color.parseColor("#e9edef"));
                functioanlDigramSubView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the technical documents section from groupList, one header view per group holding
     * one row per file. Each row stores its file id, version, URL, name and type in view tags,
     * which its click handler reads back later. groupList must already be built by filterFiles.
     */
    private void setTechnicalSubSection() {
        technicalDynamic.removeAllViews();
        for (int i = 0; i < groupList.size(); i++) {
            GroupHeaderPDF group = groupList.get(i);
            final View pdfheaderview = linflater.inflate(R.layout.technical_header, null);
            TextView textView_pdfheader = (TextView) pdfheaderview.findViewById(R.id.technical_section_header);
            final LinearLayout pdfViews     = (LinearLayout) pdfheaderview.findViewById(R.id.tablet_pdf_views);
            final RelativeLayout tech_header_lt     = (RelativeLayout) pdfheaderview.findViewById(R.id.technical_section_header_lt);
            final ImageView tabletTech_arrow  = (ImageView) pdfheaderview.findViewById(R.id.tablet_tech_section_arrow);
            // Tagging the header with the raw, untranslated type string lets the toggle handler
            // record expansion state in pdfExpandedHeader independently of the display language.
            tech_header_lt.setTag(group.getHeader());

            // Restores the open or closed state the user left this group in before the rows were
            // rebuilt.
            if(pdfExpandedHeader.contains(group.getHeader()))
            {
                tabletTech_arrow.setBackgroundResource(R.drawable.arrow_down);
                pdfViews.setVisibility(View.VISIBLE);
            }
            else
            {
                tabletTech_arrow.setBackgroundResource(R.drawable.arrow);
                pdfViews.setVisibility(View.GONE);
            }

            // Known type strings, compared case-insensitively, are shown under their localized
            // names; any other type is displayed as-is after the bullet.
            if(group.getHeader().equalsIgnoreCase("Application note"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol)+" " + getString(R.string.application_note));
            }
           else if(group.getHeader().equalsIgnoreCase("Datasheet"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol)+" " + getString(R.string.datasheet));
            }
            else if(group.getHeader().equalsIgnoreCase("Data brief"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol)+" " + getString(R.string.databrief));
            }
            else if(group.getHeader().equalsIgnoreCase("Errata sheet"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol)+" " + getString(R.string.errata_sheet));
            }
            else if(group.getHeader().equalsIgnoreCase("Programming manual"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.programming_manual));
            }
            else if(group.getHeader().equalsIgnoreCase("Reference manual"))
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol) + " " + getString(R.string.reference_manual));
            } else
            {
                textView_pdfheader.setText(getString(R.string.bullet_symbol)+" " + group.getHeader());
            }

            ArrayList<File_Type> files = group.getFiles();
            for (int j = 0; j < files.size(); j++)
            {
                final View pdfview   = linflater.inflate(R.layout.technical_sub_item, null);
                final TextView textView_item_Name = (TextView) pdfview.findViewById(R.id.sub_technical_title);
                final TextView textView_item_Title = (TextView) pdfview.findViewById(R.id.sub_technical_name);
                final TextView textView_item_exist = (TextView) pdfview.findViewById(R.id.sub_technical_already_downloaded);
                final LinearLayout techItemView =(LinearLayout)pdfview.findViewById(R.id.technical_title_view);
                textView_item_Name.setText(files.get(j).getName());
                // Titles may contain HTML markup, so they are rendered as styled text.
                textView_item_Title.setText(Html.fromHtml(files.get(j).getTitle()));

                pdfViews.addView(pdfview);

                // The row's own data travels in tags: file id on the status view, version on the
                // item view, URL on the title, bare name on the name view, type on the row itself.
                textView_item_exist.setTag(files.get(j).getId_file());
                techItemView.setTag(files.get(j).getVersionNumber());
                textView_item_Title.setTag(files.get(j).getURL());
                textView_item_Name.setTag(files.get(j).getName());
                pdfview.setTag(files.get(j).getType());

                // Status text: "new version available" when the file id is in the downloads table,
                // the PDF is on disk and the database reports a newer version; "downloaded" when
                // only the first two hold; blank otherwise.
                if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {
                    if (checkFileExist(files.get(j).getName())) {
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
                pdfview.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        try {
                            // message is reset per click and then set to the localized document
                            // type that downloadPDF shows in its dialog.
                            message = "";
                            Log.d("PDF_URL", "" + textView_item_Title.getTag().toString());
                            Log.d("PDF_Name", "" + textView_item_Name.getTag().toString());
                            Log.d("PDF_Type", "" + pdfview.getTag().toString());

                            pdfLink = textView_item_Title.getTag().toString();
                            filename = textView_item_Name.getTag().toString();
                            // The ".pdf" suffix added here matches the one checkFileExist appends,
                            // so both refer to the same file in the storage folder.
                            filename = filename +".pdf";

                            final File file = new File(direct, filename );


                            // For Chinese and Japanese the "/en/" path segment is swapped for
                            // "/zh/" or "/ja/"; String.replace changes every occurrence, so
                            // ".../en/doc.pdf" becomes ".../zh/doc.pdf". Any other language keeps
                            // the original link.
                            String preferedLanguage=PreferenceManager.getApplicationLocale(getActivity());

                            switch (preferedLanguage)
                            {
                                case "cn":
                                    pdfLink = pdfLink.replace("/en/", "/zh/");
                                    break;
                                case "jp":
                                    pdfLink = pdfLink.replace("/en/", "/ja/");
                                    break;
                            }

                            Log.d("PDF_URL", "" + pdfLink);

                            // Maps the row's type to the same localized label used in the group
                            // headers, or keeps the raw type when it is not one of the known six.
                            String type_str = pdfview.getTag().toString();
                            if (type_str.equalsIgnoreCase("Application note"))
                                message = getString(R.string.application_note);
                            else if (type_str.equalsIgnoreCase("Datasheet"))
                                message = getString(R.string.datasheet);
                            else if (type_str.equalsIgnoreCase("Data brief"))
                                message = getString(R.string.databrief);
                            else if (type_str.equalsIgnoreCase("Errata sheet"))
                                message = getString(R.string.errata_sheet);
                            else if (type_str.equalsIgnoreCase("Programming manual"))
                                message = getString(R.string.programming_manual);
                            else if (type_str.equalsIgnoreCase("Reference manual"))
                                message = getString(R.string.reference_manual);
                             else
                                message = type_str;


                            // Three cases: recorded and present on disk, which opens it or offers
                            // a newer version; recorded but missing on disk, which downloads
                            // again; not recorded, which downloads after confirmation. Every
                            // download path first checks the Wi-Fi-only preference, and when it is
                            // set only a Wi-Fi connection counts.
                            if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString())) {

                                if(file != null && file.exists()) {
                                    Log.d("PDF Exists", "" + file.exists());
                                    if (dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString())) {

                                        // Asks whether to fetch the newer version or open the
                                        // local copy; the dialog cannot be dismissed by tapping
                                        // outside it.
                                        String details = getString(R.string.tech_new_vertion_alert);
                                        AlertDialog.Builder builder;
                                        // From Lollipop on the dialog uses the app's custom alert
                                        // style; older versions get the default theme.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            builder =  new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                                        }else {
                                            builder =  new AlertDialog.Builder(getActivity());
                                        }
                                        builder.setTitle(getString(R.string.app_name));
                                        builder.setMessage(Html.fromHtml(details))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.tech_download_new_version_button , new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // With the Wi-Fi-only preference set, a download
                                                        // starts only over Wi-Fi; otherwise the mobile-data
                                                        // warning toast is shown.
                                                        if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                                            if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                                                try {
                                                                    // The local copy is removed and the stored version
                                                                    // updated before the new download is enqueued under
                                                                    // the same filename in the same folder.
                                                                    file.delete();     //delete file
                                                                    //update file info in database
                                                                    dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                                    dh = new DownloadHandler();
                                                                    dh.downloadFile(getActivity(), pdfLink, filename);       //download new version


                                                                } catch (Exception ex) {
                                                                }
                                                            } else {
                                                                Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();

                                                            }
                                                        } else {
                                                            // Without the Wi-Fi-only preference any connection
                                                            // is enough; the steps match the Wi-Fi branch above.
                                                            if (InternetConnection.isConnected(getActivity())) {

                                                                   try {
                                                                    file.delete();     //delete file
                                                                    //update file info in database
                                                                       dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                                    dh = new DownloadHandler();
                                                                    dh.downloadFile(getActivity(), pdfLink, filename);       //download new version


                                                                } catch (Exception ex) {
                                                                }

                                                            } else {
                                                                Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                                                            }

                                                        }
                                                    }
                                                })
                                                .setNegativeButton(R.string.tech_open_local_version_button, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();

                                                        // Opens the local PDF through a chooser so the user
                                                        // picks the viewer app.
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                                        startActivity(Intent.createChooser(intent, "Applications"));



                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();

                                    } else {
                                        // No newer version is recorded, so the existing local copy
                                        // opens directly without a dialog.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                        startActivity(Intent.createChooser(intent, "Applications"));

                                    }
                                }
                                else
                                {
                                    // The file is recorded but gone from storage; downloadPDF will
                                    // update the existing downloads row instead of inserting a new
                                    // one.
                                    if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                        if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                            try {
                                                downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        else
                                        {
                                            Toast.makeText(getActivity(),
                                                    getString(R.string.download_3g_alert),
                                                    Toast.LENGTH_LONG)
                                                    .show();
                                        }

                                    }
                                    else
                                    {
                                        if (InternetConnection.isConnected(getActivity()))
                                        {
                                            try {
                                                downloadPDF(message,filename,pdfLink,textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        else
                                        {
                                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                        }
                                    }


                                }
                            } else {
                                // Never downloaded before: downloadPDF inserts a new downloads row
                                // once the user confirms.
                                if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                    if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                        try {
                                            downloadPDF(message,filename,pdfLink,textView_item_exist.getTag().toString(),techItemView.getTag().toString());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(),
                                                getString(R.string.download_3g_alert),
                                                Toast.LENGTH_LONG)
                                                .show();
                                    }

                                }
                                else
                                {
                                    if (InternetConnection.isConnected(getActivity()))
                                    {
                                        try {
                                            downloadPDF(message,filename,pdfLink,textView_item_exist.getTag().toString(),techItemView.getTag().toString());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
            }

            // Toggling a group also updates pdfExpandedHeader so the state survives a rebuild:
            // closing removes the header, opening adds it.
            tech_header_lt.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (pdfViews.isShown())
                    {
                        tabletTech_arrow.setBackgroundResource(R.drawable.arrow);
                        pdfViews.setVisibility(View.GONE);

                        if(pdfExpandedHeader.contains(tech_header_lt.getTag().toString()))
                        {
                            pdfExpandedHeader.remove(tech_header_lt.getTag().toString());
                        }
                    }
                    else
                    {
                        tabletTech_arrow.setBackgroundResource(R.drawable.arrow_down);
                        pdfViews.setVisibility(View.VISIBLE);
                        pdfExpandedHeader.add(tech_header_lt.getTag().toString());
                    }

                }
            });

            // The header, with its file rows already inside, is appended in groupList order.
            technicalDynamic.addView(pdfheaderview);

        }

    }


    /**
     * Reveals the content area, hides the progress bar and fills the page from the current
     * selection; any exception is only printed.
     */
    public void getSampleAndBuy() {

        try {
            rootView.findViewById(R.id.progressBar_result_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.result_detail_total).setVisibility(View.VISIBLE);

            setData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills every section from the MCU held by the application object and from the database; each
     * block has its own try so one failing section does not stop the rest, and the favourite state
     * is refreshed at the end even if the main block fails.
     */
    public void setData() {
        try
        {
            // A new product starts with every document group closed.
            pdfExpandedHeader.clear();
            // Both WebViews are cleared so content from the previously shown product is not
            // reused.
            productDetailDescWebview.clearHistory();
            productDetailDescWebview.clearCache(true);
            productDetailDescWebview.clearFormData();
            productDetailDescWebview.clearMatches();
            productDetailDescWebview.clearSslPreferences();

            productDetailKeyFeaturesWebview.clearHistory();
            productDetailKeyFeaturesWebview.clearCache(true);

            // Without a selection in the application object the sections keep their previous
            // content; the tablet file list and the favourite check below still run.
            if (((STMApplication) getActivity().getApplication()).getSelctedMCU() != null)
            {

                selectedMCU = ((STMApplication) getActivity().getApplication()).getSelctedMCU();

                // quotes in the RPN are doubled so they stay inside the SQL literal
                String selectpackQuery = "SELECT DISTINCT packageName FROM Package Where ID LIKE '" + String.valueOf(selectedMCU.getRPN()).replace("'", "''") + "' ORDER BY packageName";
                // The query result is kept in packList for the package rows and for
                // getParametricFilds.
                packList = dbMethods.getPackagesOfSelectedFamily(selectpackQuery);

                // The lower-cased series name is looked up as a drawable; getResId returns 0 when
                // none exists, and the generic stm8 image is shown instead.
                int serieVal = getResId(selectedMCU.getSerie().toLowerCase());
                if (serieVal!=0)
                {
                    reslutDetailSerie.setBackgroundResource(serieVal);
                }
                else
                {
                    reslutDetailSerie.setBackgroundResource(R.drawable.stm8);
                }

                // The RPN label is filled only in the tablet layout.
                if (isTablet)
                {
                    resultDetailTabletRPN.setText(selectedMCU.getRPN());
                }

                // A single trailing "<br />" or "<br/>" is cut at its last occurrence before
                // display; "Text<br />" becomes "Text", and a description without that ending is
                // shown unchanged.
                if (selectedMCU.getDescription() != null && !selectedMCU.getDescription().equals("") && !selectedMCU.getDescription().equals(null) && selectedMCU.getDescription().length() > 0) {

                    if (selectedMCU.getDescription().endsWith("<br />"))
                    {
                        int firstIndex = selectedMCU.getDescription().lastIndexOf("<br />");
                        if (firstIndex != -1)
                        {
                            String desc = selectedMCU.getDescription().substring(0,firstIndex);
                            resultDetailDesc.setText(desc);

                        }

                    }
                    else if (selectedMCU.getDescription().endsWith("<br/>"))
                    {
                        int firstIndex = selectedMCU.getDescription().lastIndexOf("<br/>");
                        if (firstIndex != -1)
                        {
                            String desc = selectedMCU.getDescription().substring(0,firstIndex);
                            resultDetailDesc.setText(desc);

                        }

                    }
                    else
                    {
                        resultDetailDesc.setText(selectedMCU.getDescription());
                    }


                }

                // "Active" shows the active badge and hides the preview label; "evaluation" shows
                // the status in the preview label with an orange dot; any other status shows the
                // plain preview label. An empty status makes the badge invisible while keeping its
                // space.
                if (selectedMCU.getMarketingStatus() != null && !selectedMCU.getMarketingStatus().equals("") && !selectedMCU.getMarketingStatus().equals(null) && selectedMCU.getMarketingStatus().length() > 0) {
                    if (selectedMCU.getMarketingStatus().equalsIgnoreCase("Active"))
                    {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.GONE);
                    }
                    else if (selectedMCU.getMarketingStatus().equalsIgnoreCase("evaluation"))
                    {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0);
                    } else
                    {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) rootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    resultDetailActive.setVisibility(View.INVISIBLE);
                }

                // Flash and RAM are shown as plain numbers followed by " kB".
                String pm_value = selectedMCU.getFlash() + " kB";

                String dm_value = selectedMCU.getRam() + " kB" ;

                resultDetailPMValue.setText(pm_value);
                resultDetailDMValue.setText(dm_value);

                // One row per package name. The image is looked up from the first word of the
                // name, so "LQFP 64" is looked up as "lqfp", and a name without a space is used
                // whole; when no drawable matches, the row keeps its default image.
                packLt.removeAllViews();
                for (int k = 0; k < packList.size(); k++) {
                    View inflated_package_item = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.detail_package_item, null);
                    TextView result_detail_item_package_value = (TextView) inflated_package_item.findViewById(R.id.result_detail_item_package_value);
                    ImageView package_Image = (ImageView) inflated_package_item.findViewById(R.id.result_detail_item_package_image);

                    result_detail_item_package_value.setText(packList.get(k));
                    if (packList.get(k).contains(" ")) {

                        try {
                            int packIntValue = getResId(packList.get(k).toLowerCase().substring(0, packList.get(k).toLowerCase().indexOf(" ")));
                            if (packIntValue != 0) {
                                package_Image.setBackgroundResource(packIntValue);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        try {
                            int packIntValue = getResId(packList.get(k).toLowerCase());
                            if (packIntValue != 0) {
                                package_Image.setBackgroundResource(packIntValue);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    packLt.addView(inflated_package_item);

                }

                try {
                    // The long description goes through the same single trailing break trimming as
                    // the short one, then loads as HTML with no base URL; an empty value hides the
                    // WebView.
                    if (selectedMCU.getLongDescription() != null && !selectedMCU.getLongDescription().equals("") && !selectedMCU.getLongDescription().equals(null) && selectedMCU.getLongDescription().length() > 0) {
                        productDetailDescWebview.setVisibility(View.VISIBLE);
                        if (selectedMCU.getLongDescription().endsWith("<br />"))
                        {
                            int firstIndex = selectedMCU.getLongDescription().lastIndexOf("<br />");
                            if (firstIndex != -1)
                            {
                                String desc = selectedMCU.getLongDescription().substring(0,firstIndex);
                                Log.i("Description find",""+desc);
                                productDetailDescWebview.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);

                        }

                        }
                        else if (selectedMCU.getLongDescription().endsWith("<br/>"))
                        {
                            int firstIndex = selectedMCU.getLongDescription().lastIndexOf("<br/>");
                            if (firstIndex != -1)
                            {
                                String desc = selectedMCU.getLongDescription().substring(0,firstIndex);
                                Log.i("Description find1",""+desc);
                                productDetailDescWebview.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);

                            }

                        }
                        else
                        {
                            Log.i("Description find",""+selectedMCU.getLongDescription());
                            productDetailDescWebview.loadDataWithBaseURL(null, selectedMCU.getLongDescription(), "text/html", "UTF-8", null);

                        }


                    } else {
                        productDetailDescWebview.setVisibility(View.GONE);
                    }

                    // Key features are loaded as HTML without trimming; an empty value hides their
                    // WebView.
                    if (selectedMCU.getFeature() != null && !selectedMCU.getFeature().equals("") && !selectedMCU.getFeature().equals(null) && selectedMCU.getFeature().length() > 0) {
                        productDetailKeyFeaturesWebview.setVisibility(View.VISIBLE);
                        productDetailKeyFeaturesWebview.loadDataWithBaseURL(null, selectedMCU.getFeature(), "text/html", "UTF-8", null);

                    } else {
                        productDetailKeyFeaturesWebview.setVisibility(View.GONE);
                    }


                    // The diagram section appears only when a diagram URL exists; on tablets the
                    // image is loaded immediately by updateContent.
                    if (selectedMCU.getFunctionnalBlockDIagram() != null && !selectedMCU.getFunctionnalBlockDIagram().equals("") && !selectedMCU.getFunctionnalBlockDIagram().equals(null) && selectedMCU.getFunctionnalBlockDIagram().length() > 0)
                    {
                        functioanlDigramView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_functional_diagram_divider).setVisibility(View.VISIBLE);
                        if (isTablet) {
                            updateContent(selectedMCU.getFunctionnalBlockDIagram());
                        }
                    } else {
                        functioanlDigramView.setVisibility(View.GONE);
                        rootView.findViewById(R.id.result_detail_functional_diagram_divider).setVisibility(View.GONE);
                    }

               // The full information link shows when either the app language preference is "cn"
               // or the device default locale is zh_CN.
               String localeData=PreferenceManager.getApplicationLocale(getActivity());
                    //if locale equal to china then the fullinformation code view displayed else gone
                    if(localeData.equalsIgnoreCase("cn")||Locale.getDefault().toString().equalsIgnoreCase("zh_CN"))
                    {
                        full_information_st_org_View.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view_divider).setVisibility(View.VISIBLE);

                    }else
                    {
                    full_information_st_org_View.setVisibility(View.GONE);
                    rootView.findViewById(R.id.result_detail_full_information_at_stmcu_view_divider).setVisibility(View.GONE);
                    }

                    // The technical header depends on the database having at least one file for
                    // this RPN; this is a separate query from the one getFilesList runs.
                    if (dbMethods.getFilesFromFilesAndMcu_file(selectedMCU.getRPN()).size() > 0) {
                        technicalHeader.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_technical_divider).setVisibility(View.VISIBLE);

                    } else {
                        technicalHeader.setVisibility(View.GONE);
                        rootView.findViewById(R.id.result_detail_technical_divider).setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                }

                // The parametric block is plain text assembled by getParametricFilds, which reads
                // packList and so must run after the package query above.
                String parametricFil = getParametricFilds();

                if (!parametricFil.isEmpty() && parametricFil.length() > 0) {
                    parametric_sub_text.setVisibility(View.VISIBLE);
                    parametric_sub_text.setText(parametricFil);
                } else {
                    parametric_sub_text.setVisibility(View.GONE);
                }


                try {
                    // Evaluation boards are looked up by series, not by RPN; the list is kept for
                    // the evaluation header click.
                    if (dbMethods.chuckRPNRelatedEvolutionToolRecordExistinEvilutionTable(selectedMCU.getSerie())) {
                        resultEvalList = dbMethods.getSelectedEvaluationBoard(selectedMCU.getSerie());
                        targetEvolutionHeader.setVisibility(View.VISIBLE);
                        targetEvolutionTextView.setText(getString(R.string.mcu_result_evaluation_tool_item));
                    } else
                    {
                        targetEvolutionHeader.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // A zero price prints the raw double; any other price is rounded to three
                // decimals, so 1.23456 becomes Math.round(1234.56) / 1000.0 = 1.235.
                if (selectedMCU.getPublic_price() == 0.00) {

                    detailPriceText.setText(getString(R.string.evaluation_detail_unit_price) + " " + selectedMCU.getPublic_price() + getString(R.string.evaluation_detail_unit_price_currency));

                } else {

                    detailPriceText.setText(getString(R.string.evaluation_detail_unit_price) + " " + Math.round(selectedMCU.getPublic_price() * 1000.0) / 1000.0 + getString(R.string.evaluation_detail_unit_price_currency));
                }
            }

            // This runs even when no selection was found, using whichever MCU was held before.
            if (isTablet) {
                getFilesList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Keeps TYPE and the icon consistent with the favourites table: a stored favourite
            // makes the next tap remove it, otherwise the next tap adds it.
            if(dbMethods.getFavMCUExist(selectedMCU.getRPN() )) {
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


    /**
     * Resolves a drawable id from its name by reading the static field of that name through
     * reflection; any failure, including a name with no matching field, is logged and returns 0,
     * which callers treat as not found.
     */
    public int getResId(String variableName) {

        try {
            // "stm8af" and "stm8al" drop their last letter and both resolve to the "stm8a"
            // drawable.
            if(variableName.equalsIgnoreCase("stm8af") || variableName.equalsIgnoreCase("stm8al")){
                variableName =variableName.substring(0, variableName.length()-1 );
            }

            // Names resolve against fr.elnobex.stpreprod.R.drawable, so only fields declared in
            // that class are found.
            Class<?> res = fr.elnobex.stpreprod.R.drawable.class;
            Field field = res.getField(variableName);
            // Drawable ids are static int fields, so no instance is passed to getInt.
            int drawableId = field.getInt(null);
            System.out.println("resource ids****" + drawableId);
            return drawableId;
        }

        catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }

        return 0;
    }

    /**
     * Resolves all three listeners from the hosting activity as soon as the fragment attaches, so
     * later clicks can call them without null checks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            functionalDiagramlistener=(OnDetalDiagramListener) activity;
            technicalDetaillistener=(OnTechnicalDetailListener) activity;
            onAddOrRemoveFavoritesListener=(OnAddOrRemoveFavoritesListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement Result Detail Listener");
        }
    }

    /**
     * TYPE chooses between adding and removing, but the table is checked again first so a stale
     * TYPE never inserts twice or deletes a missing row; TYPE flips even when no change was made.
     * The host is notified after the switch in every case, including when TYPE is still 0.
     */
    private void addDeleteFavorites() {
        switch (TYPE) {
            case ADD:
                try {
                    if (!dbMethods.getFavMCUExist(selectedMCU.getRPN() )) {

                        dbMethods.addFavoriteMCU(selectedMCU.getRPN());
                        detailFav.setBackgroundResource(R.drawable.fav_img_active);
                        Toast.makeText(getActivity(),getString(R.string.result_detail_add),Toast.LENGTH_LONG).show();

                    }
                    TYPE =REMOVE;

                } catch (Exception ex) {
                    ex.printStackTrace();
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
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
                break;



        }
        // Lets the host activity refresh anything that shows favourites.
        onAddOrRemoveFavoritesListener.OnAddOrRemoveFavorites();

    }


    /**
     * Implemented by the host activity; called after every favourite button tap.
     */
    public interface OnAddOrRemoveFavoritesListener
    {
        public void OnAddOrRemoveFavorites();
    }
    /**
     * Implemented by the host activity; called when the functional diagram header is tapped.
     */
    public interface OnDetalDiagramListener
    {
        public void OnDetalDiagram();
    }

    /**
     * Implemented by the host activity; called when the technical documents header is tapped.
     */
    public interface OnTechnicalDetailListener
    {
        public void OnTechnicalDetail();
    }


    /**
     * Shares the product by mail: the HTML body from shareContent becomes styled text, the subject
     * is the RPN, and the recipient list is left empty for the user. The message/rfc822 type
     * narrows the chooser to mail-capable apps; with no handler a short toast appears.
     */
    public void sendMail()
    {
        String message =shareContent().toString();

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        String aEmailList[] = new String[0];
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, selectedMCU.getRPN());
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(message.toString()));
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mailTxt)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.no_mailTxt), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the HTML mail body in order: intro line, RPN as a link, upper-cased status with bold
     * description, datasheet link when the database returns one, key features, long description,
     * product link, and an italic closing line.
     */
    public StringBuilder shareContent()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.first_line)+ "<br/>");
        builder.append("<a href=\"" + selectedMCU.getLink() + "\">" +  selectedMCU.getRPN() + "</a>"+"<br/>"+"<br/>");
        builder.append(selectedMCU.getMarketingStatus().toUpperCase()+ " "+"<b>" + selectedMCU.getDescription() + "</b>"+"<br/>"+"<br/>");

        try
        {

            // A failed datasheet lookup only drops that line; the rest of the body is still built.
            String dataSheet = dbMethods.getSingleDataSheetFromFiles(selectedMCU.getRPN());
            if (dataSheet.length() > 0) {
                builder.append("<a href=\"" +  dataSheet + "\">" + getString(R.string.download_datasheet_line) +"</a>" +"<br/>"+"<br/>");
            }

        }catch (Exception ex)
        {
        ex.printStackTrace();

        }

        if (selectedMCU.getFeature() != null && !selectedMCU.getFeature().equals("") && !selectedMCU.getFeature().equals(null) && selectedMCU.getFeature().length() > 0) {

            String keyFeatureValue = selectedMCU.getFeature();

            Log.d("content", ""+keyFeatureValue);
            // Both spacing variants of the bulleted list item tag become line breaks and closing
            // tags are removed, so "<li style='list-style:disc'>A</li>" turns into "<br/>A".
            String keyfeat = keyFeatureValue.replace("<li  style='list-style:disc'>","<br/>");
            String keyfeat1 = keyfeat.replace("<li style='list-style:disc'>","<br/>");
            String  finalkeyfeat = keyfeat1.replace("</li>","");
            Log.d("content", ""+finalkeyfeat);

            builder.append("<b>" +getString(R.string.result_detail_key_features)+ "</b>"+"<br/>" + finalkeyfeat+ "<br/>"+"<br/>");

        }

        if (selectedMCU.getLongDescription() != null && !selectedMCU.getLongDescription().equals("") && !selectedMCU.getLongDescription().equals(null) && selectedMCU.getLongDescription().length() > 0) {

            builder.append("<b>" + getString(R.string.result_detail_description)+"</b>" + "<br/>" + selectedMCU.getLongDescription()+ "<br/>"+"<br/>");

        }

        if (selectedMCU.getLink()!= null && !selectedMCU.getLink().equals("") && !selectedMCU.getLink().equals(null) && selectedMCU.getLink().length() > 0) {
            builder.append(getString(R.string.last_line) +" " + "<a href=\"" + selectedMCU.getLink() + "\">vendor.example</a>");

        }


        return builder.append("<br/>"+"<br/>"+"<i>"+getString(R.string.ending_line)+"</i>");

    }

    /**
     * Builds the parametric text block: a leading newline and the RPN, ": description" when
     * present, a blank line, then label : value lines with units. Boolean features appear as bare
     * labels only when set; Ethernet appears only when its value equals 1. packList must already
     * be filled by setData.
     */
    public String getParametricFilds()
    {
        String pramField = "";

        pramField = pramField + "\n" + selectedMCU.getRPN();

        if (!selectedMCU.getDescription().isEmpty() && selectedMCU.getDescription().length() > 0) {
            pramField = pramField + " : " + selectedMCU.getDescription();
        }

        pramField = pramField + "\n" + "\n";

        if (!selectedMCU.getSerie().isEmpty() && selectedMCU.getSerie().length() > 0) {
            pramField = pramField + getActivity().getResources().getString(R.string.series) + " : " + selectedMCU.getSerie() + "\n";
        }

        if (!selectedMCU.getCore().isEmpty() && selectedMCU.getCore().length() > 0) {
            // Only the last two characters of the core name are shown, so "ABC-M4" is shown as
            // "M4".
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_core) + " : " + selectedMCU.getCore().substring(selectedMCU.getCore().length() - 2) + "\n";
        }

        if (packList.size() > 0) {
            pramField = pramField + getActivity().getResources().getString(R.string.package_) + " : ";
            String packVal = "";

            // Package names are joined with ", ", so ["A", "B", "C"] becomes "A, B, C".
            for (int k = 0; k < packList.size(); k++) {

                if (k == 0) {
                    packVal = packList.get(k);
                } else {
                    packVal = packVal + ", " + packList.get(k);
                }

            }

            pramField = pramField + packVal + "\n";

        }

        pramField = pramField + getActivity().getResources().getString(R.string.flash_memory) + " : " + selectedMCU.getFlash() + " " + getActivity().getResources().getString(R.string.kb) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.ram) + " : " + selectedMCU.getRam() + " " + getActivity().getResources().getString(R.string.kb) + "\n";

        // The EEPROM size is shown in bytes rather than kB.
        if (("" + selectedMCU.getDataEprom()).length() > 0) {
            pramField = pramField + getActivity().getResources().getString(R.string.eeprom) + " : " + selectedMCU.getDataEprom() + " " + getActivity().getResources().getString(R.string.bytes) + "\n";
        }
        pramField = pramField + getActivity().getResources().getString(R.string.frequency) + " : " + selectedMCU.getFrequency() + " " + getActivity().getResources().getString(R.string.mhz) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.temperature) + " " + getActivity().getResources().getString(R.string.min_detail) + " : " + selectedMCU.getTemperatureMin() + " " + getActivity().getResources().getString(R.string.temperature_unit) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.temperature) + " " + getActivity().getResources().getString(R.string.max_detail) + " : " + selectedMCU.getTemperatureMax() + " " + getActivity().getResources().getString(R.string.temperature_unit) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.voltage) + " " + getActivity().getResources().getString(R.string.min_detail) + " : " + selectedMCU.getVoltageMin() + " " + getActivity().getResources().getString(R.string.voltage_unit) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.voltage) + " " + getActivity().getResources().getString(R.string.max_detail) + " : " + selectedMCU.getVoltageMax() + " " + getActivity().getResources().getString(R.string.voltage_unit) + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.adc12bit) + " : " + selectedMCU.getAdc12bit() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.adc16bit) + " : " + selectedMCU.getAdc16bit() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.sdadc) + " : " + selectedMCU.getSdadc() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.dac12bit) + " : " + selectedMCU.getDac12bit() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.comp) + " : " + selectedMCU.getComp() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.opamp) + " : " + selectedMCU.getOpamp() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.timer16bit) + " : " + selectedMCU.getTimer16bit() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.timer32bit) + " : " + selectedMCU.getTimer32bit() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.can) + " : " + selectedMCU.getCan() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.i2C) + " : " + selectedMCU.getI2C() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.i2S) + " : " + selectedMCU.getI2S() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.sPI) + " : " + selectedMCU.getsPI() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.uART) + " : " + selectedMCU.getuART() + "\n";

        pramField = pramField + getActivity().getResources().getString(R.string.uSART) + " : " + selectedMCU.getuSART() + "\n";


        // A blank line separates the counted peripherals above from the feature labels below.
        pramField = pramField + "\n";

        if (selectedMCU.getEthernet() == 1) {
            pramField = pramField + getActivity().getResources().getString(R.string.ethernet) + "\n";
        }


        if (selectedMCU.issDIO()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_sdio) + "\n";
        }


        if (selectedMCU.isUSB()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_usb) + "\n";
        }

        if (selectedMCU.isdCMI()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_dcmi) + "\n";
        }
        if (selectedMCU.isfMC()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_fmc) + "\n";
        }
        if (selectedMCU.isfSMC()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_fsmc) + "\n";
        }

        if (selectedMCU.ishDMI()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_hdmi) + "\n";
        }
        if (selectedMCU.isiRTIM()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_irtim) + "\n";
        }
        if (selectedMCU.islCD()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_icd) + "\n";
        }

        if (selectedMCU.islTDC()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_itdc) + "\n";
        }
        if (selectedMCU.isrTC()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_rtc) + "\n";
        }

        // The SAI line is printed with its value whether or not it is zero, unlike the boolean
        // features around it.
        pramField = pramField + getActivity().getResources().getString(R.string.stm32_sai) + " : " + selectedMCU.getsAI() + "\n";

        if (selectedMCU.isTouchSensing()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_touch_sensing) + "\n";
        }

        if (selectedMCU.isuSBotgfs()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_usb_otg_fs) + "\n";
        }

        if (selectedMCU.isuSBotghs()) {
            pramField = pramField + getActivity().getResources().getString(R.string.stm32_usb_otg_hs) + "\n";
        }

        return pramField;


    }


    /**
     * Groups files into runs of consecutive items with the same type, so input should be ordered
     * by type. Types [A, A, B, A] give groups A(2), B(1), A(1): a type that reappears later starts
     * a new group. An empty list leaves groupList empty.
     */
    private void filterFiles(ArrayList<File_Type> files)
    {
        headerval = "";
        pdvHeaderval = "";
        groupList = new ArrayList<>();
        tempFileList = new ArrayList<>();

        for(int i=0;i<files.size();i++) {
        try {
            // If reading the type fails, pdvHeaderval keeps the previous file's type and the file
            // joins that run.
            pdvHeaderval = files.get(i).getType();


        } catch (Exception ex) {
            ex.printStackTrace();
        }



            // The first file, or one matching the current run, extends the run; a different type
            // first closes the run under the old header.
            if (headerval.equals("") || pdvHeaderval.equals(headerval)) {
                headerval = pdvHeaderval;
            } else {


                try {

                    GroupHeaderPDF headerPDF = new GroupHeaderPDF(headerval, tempFileList);
                    groupList.add(headerPDF);

                    // A fresh list is needed because the closed group keeps a reference to the
                    // previous one.
                    tempFileList = new ArrayList<>();


                } catch (Exception E) {
                    E.printStackTrace();
                }





            }

            // Every file is added after the header check, so the first file of a new type opens
            // the new run.
            tempFileList.add(files.get(i));

        headerval = pdvHeaderval;

        // The last file closes whatever run is still open; without this the final group would be
        // lost.
        if(i==files.size()-1) {
            try {
                GroupHeaderPDF headerPDF = new GroupHeaderPDF(headerval, tempFileList);
                groupList.add(headerPDF);
            } catch (Exception E) {
                E.printStackTrace();
            }


        }


        }


    }

    /**
     * Shows a confirmation dialog naming the document type. OK records the file's version in the
     * downloads table, updating an existing row or inserting a new one, then enqueues the
     * download; Cancel only closes the dialog. Failures after OK are swallowed silently.
     */
    private void downloadPDF(String downNAme ,final String _fileName, final String _pdfLink, final String _fileId, final String _vertionName){

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder =  new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        }else {
            builder =  new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(getString(R.string.app_name));
        String dMessage = downNAme+" "+ getString(R.string.download);
        builder.setMessage(dMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {

                            // The downloads row is written before the download is enqueued, so the
                            // table records the file before it reaches storage.
                            if(dbMethods.getDownloadItemExistInDownlodsTable(_fileId)) {
                                try {
                                    dbMethods.updateDownloadItemExistInDownlodsTable(_fileId,_vertionName);
                                } catch (Exception ex) {
                                }
                            }
                            else {
                                dbMethods.addDownloadItemToDownlodsTable(_fileId,_vertionName);
                            }

                            dh = new DownloadHandler();
                            dh.downloadFile(getActivity(), _pdfLink, _fileName);

                        }
                        catch (Exception e)
                        {
                        }


                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Mirrors onResume: on tablets the download receiver is unregistered when the fragment stops,
     * skipped while it is null, with failures printed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(isTablet) {
            try {
                if (receiver != null) {
                    getActivity().unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Inner class that uses the enclosing fragment's storage folder, activity and dm and enqueue
 * fields, so it only works while the fragment is attached.
 */
public class DownloadHandler
{

    public void downloadFile(Context context, String _pdfLink, String _filename)
    {
        // Creates the storage folder on first use so the destination path exists.
        if (!direct.exists())
        {
            direct.mkdirs();

        }
        dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Wi-Fi and mobile data are allowed, roaming is not; the file lands in the public "/STM"
        // directory under the given name, the same place checkFileExist and the direct field point
        // to.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(_pdfLink));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(_filename)
                .setDescription("")
                .setDestinationInExternalPublicDir("/STM", _filename);
        enqueue = dm.enqueue(request);


    }
}
    /**
     * True when name plus ".pdf" exists in the storage folder; the name must come without the
     * extension.
     */
    private boolean checkFileExist(String downloadFilename) {
        boolean fileexist;
        String filexist = downloadFilename+ ".pdf";

        File file = new File(direct, filexist);
        fileexist = file.exists();
        if(fileexist) {
            return true;

        } else {
            return false;
        }
    }
    /**
     * Shows the diagram spinner, then a worker thread takes the bitmap from the cached file named
     * after the last URL segment, or downloads and caches it when connected. The worker then posts
     * runOnUI, which shows that bitmap, a placeholder when none exists, or decodes the cached
     * file. ".../img/abc.png" is cached as "abc.png".
     */
    public void updateContent(final String url)
    {

        rootView.findViewById(R.id.tablet_progress_functional_bloack_diagram).setVisibility(View.VISIBLE);
        runOnUI = new Runnable()
        {

            @Override
            public void run()
            {
                // When the worker left no bitmap, this step checks the cache file again and
                // decodes it if present, otherwise it shows the sample image.
                String replaceUrl = url.substring(url.lastIndexOf('/') + 1);
                File file = new File(direct, replaceUrl);
                if(bitmap != null) {
                    functioanlDigramImage.setImageBitmap(bitmap);
                }
                else if(!file.exists()) {
                    functioanlDigramImage.setImageResource(R.drawable.sample_fb);
                } else {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    functioanlDigramImage.setImageBitmap(bitmap);
                }
                // Clearing the shared bitmap means the next call cannot reuse this product's
                // image; the spinner is hidden in every branch.
                bitmap = null;
                rootView.findViewById(R.id.tablet_progress_functional_bloack_diagram).setVisibility(View.GONE);
            }
        };
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                // Any exception during lookup or download leaves bitmap null, so the UI step falls
                // back to the cache file or the placeholder.
                try{
                    String replaceUrl = url.substring(url.lastIndexOf('/') + 1);
                    File file = new File(direct, replaceUrl);
                if (file.exists())
                {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                }
                else
                    {
                        // Without a connection nothing is fetched and the UI step shows the
                        // placeholder.
                        if (InternetConnection.isConnected(mContext)) {

                            saveBitMap(url);
                            Log.d("saveBitmap", "" + bitmap.getHeight() + "*" + bitmap.getWidth());
                        } else {
                            bitmap = null;
                        }
                    }



                }
                catch (Exception ex)
                    {
                        ex.printStackTrace();
                bitmap = null;
                    }

                // Posted in every outcome, so the spinner is always hidden.
                handler.post(runOnUI);
            }
        };

        // The file and network work runs off the UI thread; only runOnUI touches views.
        new Thread(runnable).start();
    }

    /**
     * Downloads the image into the shared bitmap field, which updateContent relies on, re-encodes
     * it as PNG and writes it to the storage folder under the URL's last segment. Any stale cache
     * file is deleted first, and any failure deletes the file again so no partial image stays
     * cached.
     */
    public void saveBitMap(String url)
    {


        String replaceUrl = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(direct, replaceUrl);
        try {

            if(file.exists()){
                file.delete();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap = getBitmapFromURL(url);
            Log.d("file",file.exists()+file.getAbsolutePath());
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            direct.mkdirs();
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Fetches and decodes an image with a plain GET. A status other than 200, a missing entity or
     * any exception returns null; on an exception the request is aborted. The stream is closed and
     * the entity consumed after decoding, and the client is closed in every case.
     */
    public Bitmap getBitmapFromURL(String src)
    {
        AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        HttpGet getRequest = new HttpGet(src); //Set the GET request to download the file

        try
        {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode != HttpStatus.SC_OK)
            {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + src);
                return null;
            }

            final HttpEntity entity = response.getEntity();

            if (entity != null)
            {
                InputStream inputStream = null;

                try
                {
                    inputStream = entity.getContent();

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);


                    return bitmap;
                }
                finally
                {
                    if (inputStream != null) {inputStream.close();}
                    entity.consumeContent();
                }
            }
        }
        catch (Exception e)
        {
            getRequest.abort();
            Log.e("ImageDownloader", "Error while retrieving bitmap from " + src + e.toString());
        }

        finally
        {
            if (client != null) {client.close();} //Close the HTTP client
        }

        return null;
    }
//  ================================S&B============================

    public void parseSampleBuyXMLData(Document doc) {
        // Reads PART elements: each one with a PART_NUMBER becomes a SampleBuy, copying optional
        // child tags, reading Quantity only when a unit price exists, and reading distributors
        // only when the availability tag exists. Entries are appended to partNumberList and
        // sampleBuyMap without clearing them first. getElementsByTagName searches all descendants,
        // so item(0) is the first match anywhere under the part.
        try {

            if (doc.getElementsByTagName("PART").getLength() > 0) {
                NodeList PART_list = doc.getElementsByTagName("PART");
                Log.d("PART", "----------" + PART_list.getLength());
                Log.d("PART", "----------" + PART_list.getLength());
                for (int k = 0; k < PART_list.getLength(); k++) {

                    Element ChartRow = (Element) PART_list.item(k);
                    SampleBuy sampleBuy = new SampleBuy();

                    if (ChartRow.getElementsByTagName("PART_NUMBER").getLength() > 0) {
                        Log.d("PART_NUMBER", "" + ChartRow.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        partNumberList.add(ChartRow.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
                        sampleBuy.setPART_NUMBER(ChartRow.getElementsByTagName("PART_NUMBER").item(0).getTextContent());

                        if (ChartRow.getElementsByTagName("Marketing_Status").getLength() > 0) {
                            Log.d("Marketing_Status", "" + ChartRow.getElementsByTagName("Marketing_Status").item(0).getTextContent());
                            sampleBuy.setMarketing_Status(ChartRow.getElementsByTagName("Marketing_Status").item(0).getTextContent());

                        }
                        if (ChartRow.getElementsByTagName("ORDER_TYPE").getLength() > 0) {
                            Log.d("ORDER_TYPE", "" + ChartRow.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
                            sampleBuy.setOderType(ChartRow.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());

                        }
                        if (ChartRow.getElementsByTagName("Package").getLength() > 0) {
                            Log.d("Package", "" + ChartRow.getElementsByTagName("Package").item(0).getTextContent());
                            sampleBuy.setPackage(ChartRow.getElementsByTagName("Package").item(0).getTextContent());

                        }
                        if (ChartRow.getElementsByTagName("Packing_Type").getLength() > 0) {
                            Log.d("Packing_Type", "" + ChartRow.getElementsByTagName("Packing_Type").item(0).getTextContent());
                            sampleBuy.setPacking_Type(ChartRow.getElementsByTagName("Packing_Type").item(0).getTextContent());

                        }
                        if (ChartRow.getElementsByTagName("Operating_Temperature_min_").getLength() > 0) {
                            Log.d("Operating_Tempe", "" + ChartRow.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
                            sampleBuy.setOperating_Temperature_min_(ChartRow.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());

                        }
                        if (ChartRow.getElementsByTagName("Operating_Temperature_max_").getLength() > 0) {
                            Log.d("Operating_Temp_max_", "" + ChartRow.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                            sampleBuy.setOperating_Temperature_max_(ChartRow.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
                        }
                        if (ChartRow.getElementsByTagName("Unit_Price_USD").getLength() > 0) {
                            Log.d("Unit_Price_USD", "" + ChartRow.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
                            sampleBuy.setUnit_Price_USD(ChartRow.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());

                            if (ChartRow.getElementsByTagName("Quantity").getLength() > 0) {
                                sampleBuy.setQuantity(ChartRow.getElementsByTagName("Quantity").item(0).getTextContent());
                            }

                        }
                        if (ChartRow.getElementsByTagName("RoHS_Compliance_Grade").getLength() > 0) {
                            Log.d("RoHS_Compliance_Grade", "" + ChartRow.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                            sampleBuy.setRoHS_Compliance_Grade(ChartRow.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
                        }
                        if (ChartRow.getElementsByTagName("Material_Declaration").getLength() > 0) {
                            Log.d("Material_Declaration", "" + ChartRow.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                            sampleBuy.setMaterial_Declaration(ChartRow.getElementsByTagName("Material_Declaration").item(0).getTextContent());
                        }
                        try {
                            if (ChartRow.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength() > 0) {
                                ArrayList<Distributor> distributorList = new ArrayList<>();

                                // Every DISTRIBUTOR element under the part is collected,
                                // regardless of which parent holds it; a failure here only skips
                                // the distributor list.
                                NodeList distributor = ChartRow.getElementsByTagName("DISTRIBUTOR");
                                for (int n = 0; n < distributor.getLength(); n++) {
                                    Element element = (Element) distributor.item(n);
                                    Distributor addDistributor = new Distributor();
                                    if (element.getElementsByTagName("NAME").getLength() > 0) {
                                        Log.d("NAME", "" + element.getElementsByTagName("NAME").item(0).getTextContent());
                                        addDistributor.setDistributor_name(element.getElementsByTagName("NAME").item(0).getTextContent());
                                    }
                                    if (element.getElementsByTagName("REGION").getLength() > 0) {
                                        Log.d("REGION", "" + element.getElementsByTagName("REGION").item(0).getTextContent());
                                        addDistributor.setRegion(element.getElementsByTagName("REGION").item(0).getTextContent());
                                    }
                                    if (element.getElementsByTagName("STOCK").getLength() > 0) {
                                        Log.d("STOCK", "" + element.getElementsByTagName("STOCK").item(0).getTextContent());
                                        addDistributor.setStock(element.getElementsByTagName("STOCK").item(0).getTextContent());
                                    }
                                    if (element.getElementsByTagName("MIN_ORDER").getLength() > 0) {
                                        Log.d("MIN_ORDER", "" + element.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                        addDistributor.setMin_order(element.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
                                    }
                                    if (element.getElementsByTagName("UNITPRICE").getLength() > 0) {
                                        Log.d("UNITPRICE", "" + element.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                        addDistributor.setPrice(element.getElementsByTagName("UNITPRICE").item(0).getTextContent());
                                    }
                                    if (element.getElementsByTagName("BUY").getLength() > 0) {
                                        Log.d("BUY", "" + element.getElementsByTagName("BUY").item(0).getTextContent());
                                        addDistributor.setBuy(element.getElementsByTagName("BUY").item(0).getTextContent());
                                    }
                                    distributorList.add(addDistributor);
                                }
                                sampleBuy.setDistributorList(distributorList);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        sampleBuyMap.put(ChartRow.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), sampleBuy);

                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Reads the "parts" array: each part adds its part number to the spinner list, copies each
     * parameter's "value" field, keeps a material declaration only when non-empty, and adds
     * distributors filtered by the favourite distributor preference. A part without "part_number"
     * fails at the final map put, and the outer catch then ends parsing of the remaining parts.
     */
    public void parseSampleBuyJsonData(JSONObject response) {
        try {
            if (response.has("parts")) {

                JSONArray partArray = response.getJSONArray("parts");

                for (int i = 0; i < partArray.length(); i++) {

                    JSONObject parts = partArray.getJSONObject(i);

                    SampleBuy sampleBuy = new SampleBuy();
                    if (parts.has("part_number")) {

                        partNumberList.add(parts.getString("part_number"));


                        sampleBuy.setPART_NUMBER(parts.getString("part_number"));
                    }

                    if (parts.has("order_type")) {
                        Log.d("order_type", "" + parts.getString("order_type"));
                        sampleBuy.setOderType(parts.getString("order_type"));

                    }
                    if (parts.has("parameters")) {

                        JSONObject parameters = parts.getJSONObject("parameters");

                        if (parameters.has("marketing_status")) {

                            Log.d("marketing_status", "" + parameters.getJSONObject("marketing_status").getString("value"));
                            sampleBuy.setMarketing_Status(parameters.getJSONObject("marketing_status").getString("value"));

                        }
                        if (parameters.has("package")) {

                            Log.d("package", "" + parameters.getJSONObject("package").getString("value"));
                            sampleBuy.setPackage(parameters.getJSONObject("package").getString("value"));

                        }
                        if (parameters.has("packing_type")) {

                            Log.d("packing_type", "" + parameters.getJSONObject("packing_type").getString("value"));
                            sampleBuy.setPacking_Type(parameters.getJSONObject("packing_type").getString("value"));


                        }
                        if (parameters.has("operating_temperature_min")) {

                            Log.d("operating_temp_min", "" + parameters.getJSONObject("operating_temperature_min").getString("value"));
                            sampleBuy.setOperating_Temperature_min_(parameters.getJSONObject("operating_temperature_min").getString("value"));

                        }
                        if (parameters.has("operating_temperature_max")) {

                            Log.d("operating_tempe_max", "" + parameters.getJSONObject("operating_temperature_max").getString("value"));
                            sampleBuy.setOperating_Temperature_max_(parameters.getJSONObject("operating_temperature_max").getString("value"));

                        }
                        if (parameters.has("unit_price_(us$)")) {

                            Log.d("unit_price_", "" + parameters.getJSONObject("unit_price_(us$)").getString("value"));
                            sampleBuy.setUnit_Price_USD(parameters.getJSONObject("unit_price_(us$)").getString("value"));

                        }
                        if (parameters.has("quantity")) {

                            Log.d("quantity", "" + parameters.getJSONObject("quantity").getString("value"));
                            sampleBuy.setQuantity(parameters.getJSONObject("quantity").getString("value"));

                        }
                        if (parameters.has("rohs_compliance_grade")) {

                            Log.d("rohs_compliance_grade", "" + parameters.getJSONObject("rohs_compliance_grade").getString("value"));
                            sampleBuy.setRoHS_Compliance_Grade(parameters.getJSONObject("rohs_compliance_grade").getString("value"));

                        }
                        if (parameters.has("material_declaration") && parameters.getJSONObject("material_declaration").has("materialDeclarationPDF") && parameters.getJSONObject("material_declaration").getString("materialDeclarationPDF").length() > 0) {

                            Log.d("material_declaration", "" + parameters.getJSONObject("material_declaration").getString("materialDeclarationPDF"));

                            sampleBuy.setMaterial_Declaration(parameters.getJSONObject("material_declaration").getString("materialDeclarationPDF"));

                        }
                    }
                    try {
                        // Distributors are read only when the field really is a JSON array; any
                        // other type leaves the part without a distributor list.
                        if (parts.has("distributor_availability") && parts.get("distributor_availability") instanceof JSONArray) {
                            ArrayList<Distributor> distributorList = new ArrayList<>();
                            JSONArray distributors = parts.getJSONArray("distributor_availability");
                            for (int n = 0; n < distributors.length(); n++) {

                                JSONObject distributor = distributors.getJSONObject(n);
                                Distributor addDistributor = new Distributor();
                                if (distributor.has("distributorName")) {

                                    Log.d("distributorName", "" + distributor.getString("distributorName"));
                                    addDistributor.setDistributor_name(distributor.getString("distributorName"));
                                }
                                if (distributor.has("region")) {

                                    Log.d("region", "" + distributor.getString("region"));
                                    addDistributor.setRegion(distributor.getString("region"));
                                }
                                if (distributor.has("currentStock")) {

                                    Log.d("currentStock", "" + distributor.getString("currentStock"));
                                    addDistributor.setStock(distributor.getString("currentStock"));
                                }
                                if (distributor.has("minimumOrder")) {

                                    Log.d("minimumOrder", "" + distributor.getString("minimumOrder"));
                                    addDistributor.setMin_order(distributor.getString("minimumOrder"));
                                }
                                if (distributor.has("unit_price")) {

                                    Log.d("unit_price", "" + distributor.getString("unit_price"));
                                    addDistributor.setPrice(distributor.getString("unit_price"));
                                }
                                if (distributor.has("link")) {
                                    Log.d("BUY", "" + distributor.getString("link"));
                                    addDistributor.setBuy(distributor.getString("link"));
                                }

                                // With favourite distributors saved, only those names are kept;
                                // with none saved, every distributor is listed.
                                if (PreferenceManager.getFavDistributorsList(getActivity()).size() > 0) {
                                    if (PreferenceManager.getFavDistributorsList(getActivity()).contains(addDistributor.getDistributor_name())) {
                                        distributorList.add(addDistributor);
                                    }
                                } else {

                                    distributorList.add(addDistributor);
                                }

                            }
                            sampleBuy.setDistributorList(distributorList);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }



                    sampleBuyMap.put(parts.getString("part_number"), sampleBuy);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetches sample-and-buy data for the selected RPN. onPreExecute shows the progress bar,
     * doInBackground clears the previous parts and parses the JSON reply, and onPostExecute binds
     * the spinner, refreshes the page and the footer text, and installs the selection handler.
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

                // Both collections are cleared on the background thread before the fetch, so a
                // failed request leaves the spinner empty.
                sampleBuyMap.clear();
                partNumberList.clear();

                // The RPN is appended to the query string as it is, without encoding.
                URL url = new URL("http://www.vendor.example/bin/st/products/data.json?RPN_PRODUCT=" + selectedMCU.getRPN());
                Log.d("S&B", "----------" + url);
                JSONObject getvalForSampleBuy1 = JSONparser.GetJSONGetMethod(url.toString());
                Log.d("S&B response", "----------" + getvalForSampleBuy1);
                if (getvalForSampleBuy1 != null && getvalForSampleBuy1 instanceof JSONObject) {
                    parseSampleBuyJsonData(getvalForSampleBuy1);
                }

            } catch (Exception ex) {

                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void s) {

            try {

                rootView.findViewById(R.id.progressBar_result_detail).setVisibility(View.GONE);
                rootView.findViewById(R.id.result_detail_total).setVisibility(View.VISIBLE);
                // The spinner adapter wraps partNumberList directly, so list order is spinner
                // order.
                paerNumberAdapter = new ArrayAdapter<>(getActivity(),
                        R.layout.sample_buy_part_number_spinner_item, R.id.textView_sample_part_number, partNumberList);
                partNumberSp.setAdapter(paerNumberAdapter);

                // setData runs again so the page reflects the current selection after the fetch.
                setData();
                setStarInfo();

                // Maps the chosen position back to a part number and then to its SampleBuy; a
                // missing map entry passes null, which setSelectedPartNumber's own catch absorbs.
                partNumberSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {

                            Log.d("POSITION",""+position+"--------------"+partNumberList.get(position));
                            setSelectedPartNumber(sampleBuyMap.get(partNumberList.get(position)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Builds the footer text from seven resource strings, alternating plain text with three
     * clickable underlined pieces that all open the same link and need a connection. Each span
     * covers exactly the piece just appended.
     */
    private void setStarInfo() {
        try {
            SpannableStringBuilder SS = new SpannableStringBuilder();
            SS.append(getString(R.string.sample_and_buy_bottom_text_1));
            String string4 = " "+getString(R.string.sample_and_buy_bottom_text_2);
            SS.append(" ");
            SS.append(string4);
            // The span starts at the current length minus the appended piece, so with a
            // 30-character buffer and a 6-character piece it covers 24 to 30, including the
            // piece's leading space.
            SS.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity()))
                        {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, SS.length() - string4.length(), SS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



            String string5 = getString(R.string.sample_and_buy_bottom_text_3);
            SS.append(" "+string5);


            String string6 = " "+getString(R.string.sample_and_buy_bottom_text_4);
            SS.append(" ");
            SS.append(string6);
            SS.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, SS.length() - string6.length(), SS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String string7 = getString(R.string.sample_and_buy_bottom_text_5);
            SS.append(" "+string7);




            String string8 = " "+getString(R.string.sample_and_buy_bottom_text_6);
            SS.append(" ");
            SS.append(string8);
            SS.setSpan(new UnderlinedClickableBuleSpan() {
                @Override
                public void onClick(View textView) {
                    try {
                        if (InternetConnection.isConnected(getActivity())) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, SS.length() - string8.length(), SS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String string9 = getString(R.string.sample_and_buy_bottom_text_7);
            SS.append(" "+string9);
            starText.setText(SS);
            // LinkMovementMethod is what lets the TextView dispatch taps to the clickable spans.
            starText.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows one part's sample-and-buy data: each field shows its value or a placeholder when
     * empty, and the distributor list is rebuilt. Getters are expected to return non-null strings;
     * an exception stops the remaining updates and leaves earlier fields changed.
     */
    private void setSelectedPartNumber(SampleBuy sampleBuy) {

        try{
            if (sampleBuy.getMarketing_Status().length() > 0) {
                marketting_status.setText(sampleBuy.getMarketing_Status());
            } else {
                marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getPackage().length() > 0) {
                _package.setText(sampleBuy.getPackage());
            } else {
                _package.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getPacking_Type().length() > 0) {
                packaging_type.setText(sampleBuy.getPacking_Type());
            } else {
                packaging_type.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getOperating_Temperature_min_().length() > 0) {
                operating_temperature_min.setText(sampleBuy.getOperating_Temperature_min_());
            } else {
                operating_temperature_min.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getOperating_Temperature_max_().length() > 0) {
                operating_temperature_max.setText(sampleBuy.getOperating_Temperature_max_());
            } else {
                operating_temperature_max.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getOderType().length() > 0) {
                // Order type "S" replaces the order text with a free-sample link built from a
                // resource prefix plus the part number; any other non-empty type is shown as text.
                if (sampleBuy.getOderType().equalsIgnoreCase("S")) {

                    freeSampleText.setVisibility(View.VISIBLE);
                    order_from_st.setVisibility(View.GONE);

                    freeSampleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                String link = getResources().getString(R.string.sample_and_buy_free_samples_link) + sampleBuy.getPART_NUMBER();

                                if (InternetConnection.isConnected(getActivity())) {

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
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


            // The label shows the quantity the price applies to, as in "Unit price * @1000"; when
            // there is no price the label keeps whatever text it had before.
            if (sampleBuy.getUnit_Price_USD().length() > 0) {
                unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable) + " * @" + sampleBuy.getQuantity());
                unit_price.setText(sampleBuy.getUnit_Price_USD());

            } else {
                unit_price.setText(getString(R.string.sample_and_buy_empty_value));
            }

            if (sampleBuy.getRoHS_Compliance_Grade().length() > 0) {
                rohs.setText(sampleBuy.getRoHS_Compliance_Grade());
            } else {
                rohs.setText(getString(R.string.sample_and_buy_empty_value));
            }


            // A material declaration replaces the text with a PDF icon whose link joins a resource
            // prefix, the declaration value and fileType and fileName parameters, the file name
            // being the part number.
            if (sampleBuy.getMaterial_Declaration().length() > 0) {
                download_material.setVisibility(View.GONE);
                downloadPDfImg.setVisibility(View.VISIBLE);

                downloadPDfImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            String link = getResources().getString(R.string.sample_and_buy_download_material_lable_link_1) + sampleBuy.getMaterial_Declaration() + "&fileType=pdf&fileName=" + sampleBuy.getPART_NUMBER();

                            if (InternetConnection.isConnected(getActivity())) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(link));
                                startActivity(intent);

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            } else {
                downloadPDfImg.setVisibility(View.GONE);
                download_material.setText(getString(R.string.sample_and_buy_empty_value));
            }

//                    Add Distributort layout

            try {
                // Old distributor rows are removed first, so switching parts never mixes lists;
                // each row has its own try, so a bad entry skips only that row.
                distrubutionsView.removeAllViews();
                final ArrayList<Distributor> distributors = sampleBuy.getDistributorList();


                for (int m = 0; m < distributors.size(); m++) {
                    try {
                        View distributorView = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
                        TextView tv_sample_and_buy_distrubutor_name = (TextView) distributorView.findViewById(R.id.tv_sample_and_buy_distrubutor_name);
                        TextView tv_sample_and_buy_distributor_region = (TextView) distributorView.findViewById(R.id.tv_sample_and_buy_distributor_region);
                        TextView tv_sample_and_buy_distributor_stock = (TextView) distributorView.findViewById(R.id.tv_sample_and_buy_distributor_stock);
                        TextView tv_sample_and_buy_distrubutor_min_order = (TextView) distributorView.findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
                        TextView tv_sample_and_buy_distrubutor_price = (TextView) distributorView.findViewById(R.id.tv_sample_and_buy_distrubutor_price);

                        final TextView distrubutorOrderNow = (TextView) distributorView.findViewById(R.id.sample_and_buy_distrubutor_order_now);

                        Distributor distributor = distributors.get(m);
                        if (distributor.getDistributor_name().length() > 0) {
                            tv_sample_and_buy_distrubutor_name.setText(distributor.getDistributor_name());
                        } else {
                            tv_sample_and_buy_distrubutor_name.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getRegion().length() > 0) {
                            tv_sample_and_buy_distributor_region.setText(distributor.getRegion());
                        } else {
                            tv_sample_and_buy_distributor_region.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getStock().length() > 0) {
                            tv_sample_and_buy_distributor_stock.setText(distributor.getStock());
                        } else {
                            tv_sample_and_buy_distributor_stock.setText(getString(R.string.sample_and_buy_empty_value));
                        }
                        if (distributor.getMin_order().length() > 0) {
                            tv_sample_and_buy_distrubutor_min_order.setText(distributor.getMin_order());
                        } else {
                            tv_sample_and_buy_distrubutor_min_order.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        if (distributor.getPrice().length() > 0) {
                            tv_sample_and_buy_distrubutor_price.setText(distributor.getPrice());
                        } else {
                            tv_sample_and_buy_distrubutor_price.setText(getString(R.string.sample_and_buy_empty_value));
                        }

                        // The buy link travels in the button's tag and is read back on click to
                        // open the distributor's page.
                        distrubutorOrderNow.setTag(distributor.getBuy());
                        distrubutorOrderNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

                        distrubutionsView.addView(distributorView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
