/*
 * Shows the detail screen for the evaluation board held as the application's selected board:
 * description, status, price, parametric summary, linked web pages, technical documents and
 * sample-and-buy data. onCreate sets up the context, database access, storage folder and tablet
 * flag. onCreateView binds every view, fills them through getSampleAndBuy (which calls setData
 * directly, or through showData on tablets), then attaches click handlers that read
 * selectedEvBoard when clicked. Technical documents are grouped by filterFiles into groupList and
 * drawn by setTechnicalSubSection; a clicked row either opens the local PDF or goes through
 * downloadPDF and DownloadHandler to the system DownloadManager. On tablets a completion receiver,
 * registered in onResume and unregistered in onStop, finds the finished download by the stored
 * enqueue id, redraws the document list and opens the PDF.
 */
package fr.elnobex.st;

import android.annotation.SuppressLint;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

@SuppressLint("DefaultLocale")
@SuppressWarnings("deprecation")
public class FragmentTabletEvalutionResultDetail extends Fragment {
	private Spinner partNumberSp;
	private View rootView;
	private Context mContext;
	private DBmethods dbMethods;
	private LayoutInflater linflater;
	private TextView resultDetailDesc;
	private TextView resultDetailActive;
	private TextView resultDetailPreview;
	private TextView detailPriceText;
	private TextView targetMcuText;
	private TextView resultDetailTabletRPN;
	private ImageView productDetailArrow;
	private RelativeLayout productDetailDescHeader;
	private LinearLayout productDetailDescView;
	private WebView productDetailDescWebview;
	@SuppressWarnings("unused")
	private ImageView reslutDetailSerie;
	private LinearLayout productDetailKeyFeatures;
	private WebView productDetailKeyFeaturesWebview;
	private ImageView productDetailKeyFeaturesArrow;
	private RelativeLayout productDetailKeyFeaturesHeader;
	/**
	 * The first row opens the board's own web URL with the app locale inserted. The second opens a
	 * fixed link from a string resource, and setData shows it only for Chinese locales.
	 */
	private LinearLayout full_info_st_com_view, full_information_st_org_View;
	private LinearLayout functioanlDigramView;
	private RelativeLayout functioanlDigramHeader;
	private RelativeLayout functioanlDigramSubView;
	private ImageView functioanlDigramArrow;
	private ImageView functioanlDigramImage;
	private LinearLayout targetView;
	private LinearLayout mBEDView;
	private RelativeLayout technicalHeader;
	private LinearLayout technicalDynamic;
	private ImageView technicalArrow;
	private ImageView deatalShare, detailFav;
	private RelativeLayout parametricHeader;
	private LinearLayout parametricSubView;
	private ImageView parametricArrow;
	private TextView parametric_sub_text;
	private RelativeLayout sampleAndBuyHeader;
	private LinearLayout sampleAndBuySubView;
	private ImageView sampleAndBuyArrow;
	/**
	 * Id returned by DownloadManager.enqueue for the most recent download started from this
	 * fragment. The completion receiver queries only this id, so starting a second download
	 * replaces the id the receiver will look for.
	 */
	private long enqueue;
	private TextView marketting_status,
			order_from_st, unit_price, rohs, download_material,
			freeSampleText, starText;
	private TextView unit_priceLable;
	private LinearLayout distrubutionsView;
	private ImageView downloadPDfImg;
	/**
	 * Folder named STM at the root of external storage. Downloaded PDFs, cached functional-diagram
	 * images and icons all live here, and checkFileExist and the image loaders look up names in
	 * it.
	 */
	private File direct;
	/**
	 * Name of the last clicked document plus ".pdf". It is shared between the row click handler
	 * and the dialog callbacks it creates, so the dialog uses whatever name was set by the most
	 * recent click.
	 */
	private String filename;
	/**
	 * Same STM folder as direct, built with the two-argument File constructor; only the
	 * functional-diagram click handler uses it to check for a cached image while offline.
	 */
	private File dir;
	@SuppressWarnings("unused")
	private boolean isTablet;
	private BroadcastReceiver receiver;
	/**
	 * Set after registration in onResume and cleared in onStop. It keeps onResume from registering
	 * the same receiver twice when it runs again without a stop in between.
	 */
	private boolean receiverRegistered;
	@SuppressWarnings("unused")
	private OnDetalDiagramListener functionalDiagramlistener;
	private OnTechnicalDetailListener technicalDetaillistener;
	private OnAddOrRemoveFavoritesListener onAddOrRemoveFavoritesListener;
	/**
	 * Document URL of the last clicked row, after the locale segment swap. It is a field so the
	 * new-version dialog callback can reuse it after the click handler returns.
	 */
	private String pdfLink;
	/**
	 * Created by DownloadHandler when a download starts, or lazily by the receiver. Both paths
	 * obtain the same system service, so either one can query the enqueued id.
	 */
	private DownloadManager dm;
	private DownloadHandler dh;
	/**
	 * Starts as an empty bean and is replaced by the application's selected board in setData.
	 * Every listener reads it at click time, so each one sees the board loaded by the latest
	 * setData call.
	 */
	private EvaluationBoard selectedEvBoard = new EvaluationBoard();
	/**
	 * TYPE selects which branch addDeleteFavorites runs. Each branch sets TYPE to the other
	 * constant, so successive calls alternate between adding and removing.
	 */
	private final int ADD = 1, REMOVE = 2;
	private int TYPE = 0;
	/**
	 * pdfFileList holds the rows read from the database for the board's RPN. groupList, headerval,
	 * pdvHeaderval and tempFileList are the working state filterFiles resets and fills on each
	 * call.
	 */
	private ArrayList<File_Type> pdfFileList = new ArrayList<File_Type>();
	private ArrayList<GroupHeaderPDF> groupList;
	private String headerval = "";
	private String pdvHeaderval = "";
	private ArrayList<File_Type> tempFileList;
	/**
	 * Localized label of the clicked document's type. downloadPDF puts it at the start of the
	 * confirmation text.
	 */
	private String message;
	/**
	 * Both handlers come from the no-argument constructor, so they post to the looper of the
	 * thread that constructed the fragment. The image loaders rely on this to get back onto the UI
	 * thread after decoding on a worker thread.
	 */
	private Handler handler = new Handler();
	private Handler iconhandler = new Handler();
	private Runnable runOnUI;
	private Runnable runOnUIForIcon;
	/**
	 * Passed from the worker thread in updateContent, and from saveBitMap, to the UI runnable that
	 * displays it. The runnable resets it to null after use.
	 */
	private Bitmap bitmap = null;
	@SuppressWarnings("unused")
	private Bitmap iconBitMap = null;
	/**
	 * Types of the document groups the user has expanded. setTechnicalSubSection reopens these
	 * groups when it rebuilds the list, for example after a download completes. setData clears it
	 * when a board is loaded.
	 */
	private ArrayList<String> pdfExpandedHeader = new ArrayList<String>();
	private ArrayList<String> packList;
	/**
	 * Backing list of the part-number spinner, filled in parse order by both parsers. A part
	 * number that appears twice is listed twice.
	 */
	private ArrayList<String> partNumberList = new ArrayList<String>();
	private ArrayAdapter<String> paerNumberAdapter;
	/**
	 * Maps a part number to its parsed SampleBuy. A repeated part number overwrites the earlier
	 * entry, so both spinner entries then show the later part's data.
	 */
	private HashMap<String, SampleBuy> sampleBuyMap = new HashMap<String, SampleBuy>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressLint({ "SdCardPath" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because the image-loading worker threads check connectivity through
		// mContext rather than calling getActivity from a background thread.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		direct = new File(Environment.getExternalStorageDirectory() + "/STM");
		// Must be read here, before onCreateView, because getSampleAndBuy and the receiver setup
		// there both branch on it.
		isTablet = ((STMApplication) getActivity().getApplication()).isTablet();
		// Used to inflate document rows, group headers and distributor rows with a null parent.
		// Those views are then added to their containers by hand.
		linflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setHasOptionsMenu(true);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(
				R.layout.fragment_evalution_tool_detail_layout, container,
				false);
		technicalHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_technical_header);
		technicalArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_technical_arrow);
		technicalDynamic = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_technical_sub_section);
		reslutDetailSerie = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_image);
		resultDetailDesc = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_title);
		resultDetailActive = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_active);
		resultDetailPreview = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_preview);
		full_info_st_com_view = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_Product_folder_view);
		productDetailDescHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_description_header);
		productDetailKeyFeaturesHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_key_features_header);
		productDetailArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_description_arrow);
		productDetailKeyFeaturesArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_key_features_arrow);
		productDetailDescView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_description);
		productDetailKeyFeatures = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_key_features);
		productDetailDescWebview = (WebView) rootView
				.findViewById(R.id.evalution_result_detail_description_webView);
		productDetailKeyFeaturesWebview = (WebView) rootView
				.findViewById(R.id.evalution_result_detail_key_features_webView);
		full_information_st_org_View = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view);
		functioanlDigramView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_functional_diagram);
		functioanlDigramHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_functional_diagram_header);
		functioanlDigramSubView = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_functional_diagram_sub_section);
		functioanlDigramArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_functional_diagram_arrow);
		functioanlDigramImage = (ImageView) rootView
				.findViewById(R.id.evalution_result_dynamic_image);
		deatalShare = (ImageView) rootView
				.findViewById(R.id.evalution_tablet_detail_share);
		detailFav = (ImageView) rootView
				.findViewById(R.id.evalution_tablet_detail_favoties);
		parametricHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_parametric_header);
		parametricSubView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_parametric_sub_section);
		parametricArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_parametric_arrow);
		parametric_sub_text = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_parametric_sub_text);
		resultDetailTabletRPN = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_RPN);
		sampleAndBuyHeader = (RelativeLayout) rootView
				.findViewById(R.id.evalution_result_detail_sample_and_buy_header);
		sampleAndBuySubView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_sample_and_buy_description_view);
		sampleAndBuyArrow = (ImageView) rootView
				.findViewById(R.id.evalution_result_detail_sample_and_buy_arrow);
		// The package block of the shared sample-and-buy layout is hidden for boards;
		// setSelectedPartNumber never fills it.
		rootView.findViewById(R.id.sample_and_buy_package_view).setVisibility(
				View.GONE);
		partNumberSp = (Spinner) rootView
				.findViewById(R.id.spinner_sample_buy_part_number);
		marketting_status = (TextView) rootView
				.findViewById(R.id.sample_and_buy_marketting_status_value);
		order_from_st = (TextView) rootView
				.findViewById(R.id.sample_and_buy_order_from_st_value);
		unit_price = (TextView) rootView
				.findViewById(R.id.sample_and_buy_unit_price_value);
		rohs = (TextView) rootView
				.findViewById(R.id.sample_and_buy_rohs_value);
		unit_priceLable = (TextView) rootView
				.findViewById(R.id.sample_and_buy_unit_price_lable);
		download_material = (TextView) rootView
				.findViewById(R.id.sample_and_buy_download_material_value);
		downloadPDfImg = (ImageView) rootView
				.findViewById(R.id.sample_and_buy_download_material_pdf);
		distrubutionsView = (LinearLayout) rootView
				.findViewById(R.id.sample_and_buy_distrubutor_list);
		starText = (TextView) rootView
				.findViewById(R.id.sample_and_buy_star_text);
		freeSampleText = (TextView) rootView
				.findViewById(R.id.sample_and_buy_order_from_st_free_samples);
		detailPriceText = (TextView) rootView
				.findViewById(R.id.evaluation_detail_price);
		targetMcuText = (TextView) rootView
				.findViewById(R.id.evalution_result_detail_target_mcu_textview);
		targetView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_target_mcu_view);
		mBEDView = (LinearLayout) rootView
				.findViewById(R.id.evalution_result_detail_mbde_org_view);
		// Runs only after every view above is bound, because setData and showData write into them.
		// It runs before the listeners below are attached, so the first fill happens with no click
		// handlers in place.
		getSampleAndBuy();
		dir = new File(Environment.getExternalStorageDirectory(), "STM");
		// Online, the full-size image screen opens when the board has a big-image URL. Offline, it
		// opens only if a cached file named after the URL's last path segment exists in dir. Every
		// other case shows the network toast.
		functioanlDigramImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (InternetConnection
						.isConnected(FragmentTabletEvalutionResultDetail.this
								.getActivity())) {
					// equals(null) is false for any non-null String, so these four tests amount to
					// "non-null and not empty"; the same pattern recurs for every board string
					// below.
					if (selectedEvBoard.getImageBig() != null
							&& !selectedEvBoard.getImageBig().equals("")
							&& !selectedEvBoard.getImageBig().equals(null)
							&& selectedEvBoard.getImageBig().length() > 0) {
						Intent intent = new Intent(
								FragmentTabletEvalutionResultDetail.this
										.getActivity(),
								ActivityEvalBoardFullImage.class);
						startActivity(intent);
					} else {
						Toast.makeText(
								FragmentTabletEvalutionResultDetail.this
										.getActivity(),
								getString(R.string.need_network),
								Toast.LENGTH_LONG).show();
					}
				} else {
					try {
						if (selectedEvBoard.getImageBig() != null
								&& !selectedEvBoard.getImageBig().equals("")
								&& !selectedEvBoard.getImageBig().equals(null)
								&& selectedEvBoard.getImageBig().length() > 0) {
							// Cache name is the text after the last slash: for
							// ".../boards/img_big.jpg" it is "img_big.jpg". With no slash,
							// lastIndexOf gives -1 and the whole string is used.
							String filename = selectedEvBoard.getImageBig()
									.substring(
											selectedEvBoard.getImageBig()
													.lastIndexOf('/') + 1);
							File file = new File(dir, filename);
							if (file.exists()) {
								Intent intent = new Intent(
										FragmentTabletEvalutionResultDetail.this
												.getActivity(),
										ActivityEvalBoardFullImage.class);
								startActivity(intent);
							} else {
								Toast.makeText(
										FragmentTabletEvalutionResultDetail.this
												.getActivity(),
										getString(R.string.need_network),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(
									FragmentTabletEvalutionResultDetail.this
											.getActivity(),
									getString(R.string.need_network),
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		// The technical section's expand action is left to the host activity through the listener
		// cast in onAttach; the fragment does not toggle technicalDynamic itself here.
		technicalHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				technicalDetaillistener.OnTechnicalDetail();
			}
		});
		// isShown is true only when the view and all its ancestors are visible. The arrow drawable
		// and header background therefore flip together with the section's visibility.
		productDetailDescHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (productDetailDescView.isShown()) {
					productDetailArrow
							.setBackgroundResource(R.drawable.arrow);
					productDetailDescHeader
							.setBackgroundColor(Color.parseColor("#ffffff"));
					productDetailDescView.setVisibility(View.GONE);
				} else {
					productDetailArrow
							.setBackgroundResource(R.drawable.arrow_down);
					productDetailDescHeader
							.setBackgroundColor(Color.parseColor("#e9edef"));
					productDetailDescView.setVisibility(View.VISIBLE);
				}
			}
		});
		productDetailKeyFeaturesHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (productDetailKeyFeatures.isShown()) {
					productDetailKeyFeaturesArrow
							.setBackgroundResource(R.drawable.arrow);
					productDetailKeyFeaturesHeader
							.setBackgroundColor(Color.parseColor("#ffffff"));
					productDetailKeyFeatures.setVisibility(View.GONE);
				} else {
					productDetailKeyFeaturesArrow
							.setBackgroundResource(R.drawable.arrow_down);
					productDetailKeyFeaturesHeader
							.setBackgroundColor(Color.parseColor("#e9edef"));
					productDetailKeyFeatures.setVisibility(View.VISIBLE);
				}
			}
		});
		full_info_st_com_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String locale = PreferenceManager
						.getApplicationLocale(getActivity());
				String link = selectedEvBoard.getWebURL();
				// The boards' web URLs are on the same host as the MCU product folders.
				String replaceString = "http://www.vendor.example/web/";
				// An empty web URL makes the click do nothing, without a toast. A null URL would
				// throw here, but setData hides this row unless the URL is non-empty.
				if (link.length() > 0) {
					if (InternetConnection
							.isConnected(FragmentTabletEvalutionResultDetail.this
									.getActivity())) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Inserts the app locale right after the fixed prefix: with locale "jp",
						// prefix + "tools/x.html" becomes prefix + "jp/tools/x.html". A link that
						// lacks the prefix is opened unchanged, because replace finds nothing to
						// substitute.
						intent.setData(Uri.parse(link.replace(replaceString,
								replaceString + locale + "/")));
						startActivity(intent);
					} else {
						Toast.makeText(
								FragmentTabletEvalutionResultDetail.this
										.getActivity(),
								getString(R.string.need_network),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		// Opens a fixed link taken from a string resource, not a board field. The network check
		// comes first, so offline users get the toast instead of a failed browser launch.
		full_information_st_org_View.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (InternetConnection
						.isConnected(FragmentTabletEvalutionResultDetail.this
								.getActivity())) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse(FragmentTabletEvalutionResultDetail.this
									.getActivity()
									.getResources()
									.getString(
											R.string.full_information_at_stmcu_value)));
					startActivity(intent);
				} else {
					Toast.makeText(
							FragmentTabletEvalutionResultDetail.this
									.getActivity(),
							getString(R.string.need_network),
							Toast.LENGTH_LONG).show();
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
				if (parametricSubView.isShown()) {
					parametricArrow
							.setBackgroundResource(R.drawable.arrow);
					parametricHeader
							.setBackgroundColor(Color.parseColor("#ffffff"));
					parametricSubView.setVisibility(View.GONE);
				} else {
					parametricArrow
							.setBackgroundResource(R.drawable.arrow_down);
					parametricHeader
							.setBackgroundColor(Color.parseColor("#e9edef"));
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
		// The completion receiver exists only on tablets. On phones receiver stays null, which the
		// isTablet guards in onResume and onStop take into account.
		if (isTablet) {
			try {
				receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						String action = intent.getAction();
						if (DownloadManager.ACTION_DOWNLOAD_COMPLETE
								.equals(action)) {
							DownloadManager.Query query = new DownloadManager.Query();
							// The broadcast is not checked for its own download id; the query
							// re-reads only the row of the latest enqueued id. If that download
							// has not succeeded yet, nothing is opened.
							query.setFilterById(enqueue);
							// dm is set by DownloadHandler, or here when this instance has not
							// started a download yet.
							if (dm == null) {
								dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
							}
							// If the id is unknown, for example while enqueue is still 0 before
							// any download, moveToFirst is false and the cursor is just closed.
							Cursor c = dm.query(query);
							if (c.moveToFirst()) {
								int columnIndex = c
										.getColumnIndex(DownloadManager.COLUMN_STATUS);
								if (DownloadManager.STATUS_SUCCESSFUL == c
										.getInt(columnIndex)) {
									String uriString = c
											.getString(c
													.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
									// Redraws the document rows so the finished file's label
									// changes to "downloaded". This needs groupList to have been
									// built by filterFiles, or the call throws on a null list.
									setTechnicalSubSection();
									String filString = uriString + " download_complete";
									Log.d("PDF Exists", "" + filString);
									Toast.makeText(
											FragmentTabletEvalutionResultDetail.this
													.getActivity(), filString,
											Toast.LENGTH_SHORT).show();
									// Opens the downloaded file through a chooser with the PDF
									// MIME type, so any installed PDF viewer can handle it. The
									// path comes from the download's local file name column.
									Intent intent2 = new Intent(
											Intent.ACTION_VIEW);
									intent2.setDataAndType(Uri.fromFile(new File(
											uriString)),
											"application/pdf");
									startActivity(Intent.createChooser(intent2,
											"Applications"));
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

		// Needs both a connection and a non-empty RPN. The RPN is passed as the "RPN" extra to the
		// sample-and-buy screen, and each missing condition has its own toast.
		sampleAndBuyHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (InternetConnection
							.isConnected(FragmentTabletEvalutionResultDetail.this
									.getActivity())) {
						if (selectedEvBoard.getRPN() != null
								&& !selectedEvBoard.getRPN().equals("")
								&& !selectedEvBoard.getRPN().equals(null)
								&& selectedEvBoard.getRPN().length() > 0) {
							Intent intent = new Intent(
									FragmentTabletEvalutionResultDetail.this
											.getActivity(),
									ActivityEvalBoardSampleAndBuy.class);
							intent.putExtra("RPN", selectedEvBoard.getRPN());
							startActivity(intent);
						} else {
							Toast.makeText(
									FragmentTabletEvalutionResultDetail.this
											.getActivity(),
									getString(R.string.need_rpn),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(
								FragmentTabletEvalutionResultDetail.this
										.getActivity(),
								getString(R.string.need_network),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		targetView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The MCU for the board's mounted-device name is stored in the application object
				// before the result-detail activity starts, so it is already set when that
				// activity opens. A lookup failure is caught and the activity is not started.
				try {
					((STMApplication) FragmentTabletEvalutionResultDetail.this
							.getActivity().getApplication())
							.setSelctedMCU(dbMethods.getSelectedMCU(selectedEvBoard
									.getMontedDevice()));
					Intent intent = new Intent(
							FragmentTabletEvalutionResultDetail.this
									.getActivity(),
							ResultDetailActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Opens the board's external development-platform URL. setData shows this row only when
		// that URL is non-empty, so the parse normally gets a real string.
		mBEDView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (InternetConnection
							.isConnected(FragmentTabletEvalutionResultDetail.this
									.getActivity())) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(selectedEvBoard.getARMmbed()));
						startActivity(intent);
					} else {
						Toast.makeText(
								FragmentTabletEvalutionResultDetail.this
										.getActivity(),
								getString(R.string.need_network),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		if (isTablet) {
			try {

				// Registered once until the next stop, so a download that finishes while the
				// fragment is stopped is not opened here.
				if (!receiverRegistered) {
					// Listens for system download-complete broadcasts while the fragment is
					// resumed. The receiver itself narrows the result to this fragment's enqueue
					// id.
					getActivity().registerReceiver(
							receiver,
							new IntentFilter(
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
	 * Reads the board's files, groups them, then rebuilds the rows. The order matters:
	 * setTechnicalSubSection iterates groupList, which filterFiles replaces.
	 */
	private void getFilesList() {
		try {
			pdfFileList = dbMethods.getFilesFromFilesAndMcu_file(selectedEvBoard.getRPN());
			filterFiles(pdfFileList);
			setTechnicalSubSection();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// This method is to show and hide the technical section
	@SuppressLint("NewApi")
	@SuppressWarnings("unused")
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

	// this method is used to show/hide the functional blocks
	@SuppressWarnings("unused")
	private void showHideFunctionalBlockSubSection() {
		if (functioanlDigramSubView.isShown()) {
			functioanlDigramArrow.setBackgroundResource(R.drawable.arrow);
			functioanlDigramHeader
					.setBackgroundColor(Color.parseColor("#ffffff"));
			functioanlDigramSubView.setVisibility(View.GONE);
		} else {
			functioanlDigramArrow.setBackgroundResource(R.drawable.arrow_down);
			functioanlDigramHeader
					.setBackgroundColor(Color.parseColor("#e9edef"));
			functioanlDigramSubView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the technical documents section from groupList: one collapsible header per group
	 * and one row per file. Each row shows a downloaded or new-version label and handles taps by
	 * opening, updating or downloading the PDF. Group headers remember their expanded state in
	 * pdfExpandedHeader.
	 */
	@SuppressLint({ "InflateParams", "NewApi" })
	private void setTechnicalSubSection() {
		// Clearing first lets this method run repeatedly, for example after each completed
		// download, without stacking duplicate groups.
		technicalDynamic.removeAllViews();
		for (int i = 0; i < groupList.size(); i++) {
			final GroupHeaderPDF group = groupList.get(i);
			View convertView = linflater.inflate(R.layout.technical_header,
					null);
			TextView textView_header_technical = (TextView) convertView
					.findViewById(R.id.technical_section_header);
			final LinearLayout pdfListView = (LinearLayout) convertView
					.findViewById(R.id.tablet_pdf_views);
			final RelativeLayout groupHeader = (RelativeLayout) convertView
					.findViewById(R.id.technical_section_header_lt);
			final ImageView groupArrow = (ImageView) convertView
					.findViewById(R.id.tablet_tech_section_arrow);
			// The raw type string is stored as the header's tag so the toggle below can add it to
			// or remove it from pdfExpandedHeader.
			groupHeader.setTag(group.getHeader());
			// Restores the expanded state kept from earlier rebuilds; groups not in the list start
			// collapsed.
			if (pdfExpandedHeader.contains(group.getHeader())) {
				groupArrow.setBackgroundResource(R.drawable.arrow_down);
				pdfListView.setVisibility(View.VISIBLE);
			} else {
				groupArrow.setBackgroundResource(R.drawable.arrow);
				pdfListView.setVisibility(View.GONE);
			}
			// Six known English type names, matched case-insensitively, map to localized labels.
			// Any other type is shown as it comes from the database, after the bullet symbol.
			if (group.getHeader().equalsIgnoreCase("Application note")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " "
						+ getString(R.string.application_note));
			} else if (group.getHeader().equalsIgnoreCase("Datasheet")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
						+ getString(R.string.datasheet));
			} else if (group.getHeader().equalsIgnoreCase("Data brief")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
						+ getString(R.string.databrief));
			} else if (group.getHeader().equalsIgnoreCase("Errata sheet")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
						+ getString(R.string.errata_sheet));
			} else if (group.getHeader().equalsIgnoreCase("Programming manual")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
						+ getString(R.string.programming_manual));
			} else if (group.getHeader().equalsIgnoreCase("Reference manual")) {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
						+ getString(R.string.reference_manual));
			} else {
				textView_header_technical.setText(getString(R.string.bullet_symbol) + " " 
								+ group.getHeader());
			}
			// Each row keeps its file's id, version, URL, name and type in view tags. The click
			// handler reads them back later, so it does not hold on to the loop index.
			final ArrayList<File_Type> pdfList = group.getFiles();
			for (int j = 0; j < pdfList.size(); j++) {
				final View convertView_child = linflater.inflate(
						R.layout.technical_sub_item, null);
				final TextView textView_item_Name = (TextView) convertView_child
						.findViewById(R.id.sub_technical_title);
				final TextView textView_item_Title = (TextView) convertView_child
						.findViewById(R.id.sub_technical_name);
				final TextView textView_item_exist = (TextView) convertView_child
						.findViewById(R.id.sub_technical_already_downloaded);
				final LinearLayout techItemView = (LinearLayout) convertView_child
						.findViewById(R.id.technical_title_view);
				textView_item_Name.setText(pdfList.get(j).getName());
				textView_item_Title.setText(Html.fromHtml(pdfList.get(j).getTitle()));
				pdfListView.addView(convertView_child);
				textView_item_exist
						.setTag(pdfList.get(j).getId_file());
				techItemView.setTag(pdfList.get(j).getVersionNumber());
				textView_item_Title.setTag(pdfList.get(j).getURL());
				textView_item_Name.setTag(pdfList.get(j).getName());
				convertView_child.setTag(pdfList.get(j).getType());
				
				// Three outcomes: recorded in the downloads table with the PDF present and a newer
				// version flagged gives "new version available"; recorded and present with no
				// newer version gives "downloaded"; anything else, including a recorded file
				// deleted from disk, gives a blank label.
				if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist
						.getTag().toString())) {
					if(checkFileExist(pdfList.get(j).getName())){
						if(dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist
							.getTag().toString())){
							textView_item_exist
								.setText(getString(R.string.new_version_available));
						}else{
							textView_item_exist
								.setText(getString(R.string.downloaded));
						}
					}else{
						textView_item_exist
							.setText("");
					}
				} else {
					textView_item_exist.setText("");
				}

				// Works out the localized URL and the local file name, then picks one of three
				// paths: ask about a new version, open the local copy, or confirm a fresh
				// download.
				convertView_child.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							message = "";
							Log.d("PDF_URL", "" + textView_item_Title.getTag()
									.toString());
							Log.d("PDF_Name", "" + textView_item_Name.getTag()
									.toString());
							Log.d("PDF_Type", "" + convertView_child.getTag()
									.toString());
							// The local file is the document name plus ".pdf" under the STM
							// folder, for example "DS1234" becomes "STM/DS1234.pdf", the same rule
							// checkFileExist uses.
							pdfLink = textView_item_Title.getTag().toString();
							filename = textView_item_Name.getTag().toString();
							filename = filename + ".pdf";
							final File pdfFile = new File(direct, filename);
							// App locale "cn" swaps every "/en/" in the URL for "/cn/", and "jp"
							// swaps it for "/ja/": ".../en/doc.pdf" becomes ".../ja/doc.pdf".
							// Other locales keep the English URL. A null locale throws in the
							// switch and the outer catch ends the click.
							switch (PreferenceManager.getApplicationLocale(getActivity())) {
								case "cn":
									pdfLink = pdfLink.replace("/en/","/cn/");
									break;

								case "jp":
									pdfLink = pdfLink.replace("/en/","/ja/");
									break;

								default:
									break;
							}
							Log.d("PDF_URL", "" + pdfLink);
							String vv = convertView_child.getTag().toString();
							// Same six-way mapping as the group headers. An unknown type is used
							// as the dialog prefix without change.
							if (vv.equalsIgnoreCase("Application note")) {
								message = getString(R.string.application_note);
							} else if (vv.equalsIgnoreCase("Datasheet")) {
								message = getString(R.string.datasheet);
							} else if (vv.equalsIgnoreCase("Data brief")) {
								message = getString(R.string.databrief);
							} else if (vv.equalsIgnoreCase("Errata sheet")) {
								message = getString(R.string.errata_sheet);
							} else if (vv.equalsIgnoreCase("Programming manual")) {
								message = getString(R.string.programming_manual);
							} else if (vv.equalsIgnoreCase("Reference manual")) {
								message = getString(R.string.reference_manual);
							} else {
								message = vv;
							}
							// A database record alone is not enough. The file must also exist on
							// disk, otherwise the row is treated like a fresh download, and the
							// existing record is updated later instead of a second one being
							// added.
							if (dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist
									.getTag().toString())) {
								if (pdfFile != null && pdfFile.exists()) {
									Log.d("PDF Exists", "" + pdfFile.exists());
									if(dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist
											.getTag().toString())){
										final String message2 = getString(R.string.tech_new_vertion_alert);
										AlertDialog.Builder builder;
										// From API 21 the builder takes the custom dialog theme;
										// older versions use the default theme.
										if (Build.VERSION.SDK_INT >= 21) {
											builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
										} else {
											builder = new AlertDialog.Builder(getActivity());
										}
										builder.setTitle(getString(R.string.app_name));
										builder.setMessage(
												Html.fromHtml(message2))
												.setCancelable(false)
												.setPositiveButton(R.string.tech_download_new_version_button, new DialogInterface.OnClickListener() {
															@Override
															public void onClick(final DialogInterface dialog,
																	final int id) {
																// With the Wi-Fi-only preference on, a mobile-data
																// connection is refused with its own toast. With it
																// off, any connection will do.
																if(PreferenceManager.getWIFIONLYPerameters(getActivity())){
																	if(InternetConnection.isWiFiOnlyConnected(getActivity())){
																		try {
																			// The old file is deleted before the new download
																			// is enqueued, so a failed download leaves no local
																			// copy. The record is updated once it is enqueued.
																			pdfFile.delete();
																			dh = new DownloadHandler();
																			dh.downloadFile(getActivity(), pdfLink,filename);
																			// Stores the row's version tag against the file id
																			// once the download is queued, so the new-version
																			// flag clears before the file has actually arrived.
																			dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(),techItemView.getTag().toString());
																		} catch (Exception e) {
																			e.printStackTrace();
																			Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
																		}
																	}else{
																		Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
																	}
																}else{
																	if(InternetConnection.isConnected(getActivity())){
																		try {
																			pdfFile.delete();
																			dh = new DownloadHandler();
																			dh.downloadFile(getActivity(), pdfLink,filename);
																			dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(),techItemView.getTag().toString());
																		} catch (Exception e) {
																			e.printStackTrace();
																			Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
																		}
																	}else{
																		Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
																	}
																}
															}
														})
												.setNegativeButton(R.string.tech_open_local_version_button, new DialogInterface.OnClickListener() {
															@Override
															public void onClick(final DialogInterface dialog,
																	final int id) {
																// The negative button opens the local copy that is
																// already there instead of downloading a new one.
																dialog.cancel();
																Intent intent = new Intent(Intent.ACTION_VIEW);
																intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
																startActivity(Intent.createChooser(intent,
																				"Applications"));
															}
														});
										AlertDialog alert = builder.create();
										alert.show();	
									}else{
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setDataAndType(
												Uri.fromFile(pdfFile),
												"application/pdf");
										startActivity(Intent.createChooser(
												intent, "Applications"));
									}
								} else {
									// Record present but file gone: the same confirmation dialog
									// as a first download, under the same connectivity rules.
									if(PreferenceManager.getWIFIONLYPerameters(getActivity())){
										if(InternetConnection.isWiFiOnlyConnected(getActivity())){
											try {
												downloadPDF(
														message,
														filename,
														pdfLink,
														textView_item_exist.getTag().toString(),
														techItemView.getTag().toString());
											} catch (Exception e) {
												e.printStackTrace();
											}
										}else{
											Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
										}
									}else{
										if(InternetConnection.isConnected(getActivity())){
											try {
												downloadPDF(
														message,
														filename,
														pdfLink,
														textView_item_exist.getTag().toString(),
														techItemView.getTag().toString());
											} catch (Exception e) {
												e.printStackTrace();
											}
										}else{
											Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
										}
									}
								}
							} else {
								// File never recorded: ask for confirmation, then download. The
								// connectivity checks are the same as in the branches above.
								if(PreferenceManager.getWIFIONLYPerameters(getActivity())){
									if(InternetConnection.isWiFiOnlyConnected(getActivity())){
										try {
											downloadPDF(message, filename,pdfLink,
													textView_item_exist.getTag().toString(),
													techItemView.getTag().toString());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{
										Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
									}
								}else{
									if(InternetConnection.isConnected(getActivity())){
										try {
											downloadPDF(message, filename,pdfLink,
													textView_item_exist.getTag().toString(),
													techItemView.getTag().toString());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{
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
			// Collapsing removes the group's type from pdfExpandedHeader and expanding adds it, so
			// the next rebuild shows the groups the way the user left them.
			groupHeader.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (pdfListView.isShown()) {
						groupArrow.setBackgroundResource(R.drawable.arrow);
						pdfListView.setVisibility(View.GONE);
						if (pdfExpandedHeader.contains(groupHeader
								.getTag().toString())) {
							pdfExpandedHeader.remove(groupHeader
									.getTag().toString());
						}
					} else {
						groupArrow
								.setBackgroundResource(R.drawable.arrow_down);
						pdfListView.setVisibility(View.VISIBLE);
						pdfExpandedHeader.add(groupHeader.getTag()
								.toString());
					}
				}
			});
			technicalDynamic.addView(convertView);
		}
	}
	
	/**
	 * Both branches hide the spinner and show the content. Tablets go through showData, which also
	 * sets up the part-number spinner and the footer links; phones only fill the board fields.
	 */
	public void getSampleAndBuy(){
		try {
			if(isTablet){
				rootView.findViewById(R.id.progressBar_evalution_result_detail).setVisibility(View.GONE);
				rootView.findViewById(R.id.evalution_result_detail_total).setVisibility(View.VISIBLE);
				showData();
			}else{
				rootView.findViewById(R.id.progressBar_evalution_result_detail).setVisibility(View.GONE);
				rootView.findViewById(R.id.evalution_result_detail_total).setVisibility(View.VISIBLE);
				setData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills every board field from the application's selected board. If there is none, the views
	 * keep their previous content. Each section is shown or hidden depending on whether its source
	 * string is empty.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void setData(){
		try {
			// Loading a board forgets which document groups were expanded; clearing the web views'
			// caches and history stops them from carrying over content from the previous board.
			pdfExpandedHeader.clear();
			productDetailDescWebview.clearHistory();
	        productDetailDescWebview.clearCache(true);
	        productDetailDescWebview.clearFormData();
	        productDetailDescWebview.clearMatches();
	        productDetailDescWebview.clearSslPreferences();
	        productDetailKeyFeaturesWebview.clearHistory();
	        productDetailKeyFeaturesWebview.clearCache(true);
			if (((STMApplication) getActivity().getApplication()).getSelctedEvaluationBoard() != null) {
				selectedEvBoard = ((STMApplication) getActivity()
						.getApplication()).getSelctedEvaluationBoard();
				// Series names are lower-cased to match drawable names. A series with no matching
				// drawable gets the stm8 image instead.
				int resdwid = getResId(selectedEvBoard.getSerie().toLowerCase());
				if(resdwid != 0){
					reslutDetailSerie.setBackgroundResource(resdwid);
				}else{
					reslutDetailSerie.setBackgroundResource(R.drawable.stm8);
				}
				
				if (selectedEvBoard.getDescription() != null
						&& !selectedEvBoard.getDescription().equals("")
						&& !selectedEvBoard.getDescription().equals(null)
						&& selectedEvBoard.getDescription().length() > 0) {
					resultDetailDesc.setText(selectedEvBoard.getDescription());
				}
				if (selectedEvBoard.getMarketingStatus() != null
						&& !selectedEvBoard.getMarketingStatus().equals("")
						&& !selectedEvBoard.getMarketingStatus().equals(null)
						&& selectedEvBoard.getMarketingStatus().length() > 0) {
					// "Active" shows the active badge. "evaluation" shows the status text with an
					// orange circle. Any other value shows the status text alone. An empty status
					// hides the badge but keeps its space.
					if (selectedEvBoard.getMarketingStatus().equalsIgnoreCase("Active")) {
						resultDetailActive.setVisibility(View.VISIBLE);
						resultDetailPreview.setVisibility(View.GONE);
					}else if(selectedEvBoard.getMarketingStatus().equalsIgnoreCase("evaluation")){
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
					targetMcuText.setText(getString(R.string.evaluation_result_detail_target_mcu)+" "+selectedEvBoard.getMontedDevice());
					if(isTablet){
						resultDetailTabletRPN.setVisibility(View.VISIBLE);
						resultDetailTabletRPN.setText(selectedEvBoard.getRPN());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (selectedEvBoard.getLongDescription() != null
							&& !selectedEvBoard.getLongDescription().equals(
									"")
							&& !selectedEvBoard.getLongDescription().equals(
									null)
							&& selectedEvBoard.getLongDescription().length() > 0) {
						productDetailDescWebview.setVisibility(View.VISIBLE);
						// A null base URL means links inside the HTML are not resolved against any
						// site; the HTML is loaded as UTF-8 text.
						productDetailDescWebview.loadDataWithBaseURL(null,
								selectedEvBoard.getLongDescription(),
								"text/html", "UTF-8", null);
					} else {
						productDetailDescWebview.setVisibility(View.GONE);
					}
					if (selectedEvBoard.getFeatures() != null
							&& !selectedEvBoard.getFeatures().equals("")
							&& !selectedEvBoard.getFeatures().equals(null)
							&& selectedEvBoard.getFeatures().length() > 0) {
						productDetailKeyFeaturesWebview
								.setVisibility(View.VISIBLE);
						productDetailKeyFeaturesWebview.loadDataWithBaseURL(null,
								selectedEvBoard.getFeatures(),
								"text/html", "UTF-8", null);
					} else {
						productDetailKeyFeaturesWebview
								.setVisibility(View.GONE);
					}
					if (selectedEvBoard.getURLimage() != null
							&& !selectedEvBoard.getURLimage().equals("")
							&& !selectedEvBoard.getURLimage().equals(null)
							&& selectedEvBoard.getURLimage().length() > 0) {
						// The diagram image is loaded on a worker thread and set later by a posted
						// runnable; boards without an image URL skip the loader, and their diagram
						// view is not changed.
						updateContent(selectedEvBoard.getURLimage());
					} 
					// The second info row is shown only for the "cn" app locale or a default
					// locale whose string form is "zh_CN".
					if (PreferenceManager
							.getApplicationLocale(getActivity()).equalsIgnoreCase("cn")
							|| Locale.getDefault().toString().equalsIgnoreCase("zh_CN")) {
						full_information_st_org_View.setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view_divider).setVisibility(View.VISIBLE);
					}else{
						full_information_st_org_View.setVisibility(View.GONE);
						rootView.findViewById(R.id.evalution_result_detail_full_information_at_stmcu_view_divider).setVisibility(View.GONE);
					}
					if(selectedEvBoard.getWebURL() != null
							&& !selectedEvBoard.getWebURL().equals("")
							&& !selectedEvBoard.getWebURL().equals(null)
							&& selectedEvBoard.getWebURL().length() > 0) {
						full_info_st_com_view.setVisibility(View.VISIBLE);
					}else{
						full_info_st_com_view.setVisibility(View.GONE);
					}
					
					if(selectedEvBoard.getARMmbed() != null
							&& !selectedEvBoard.getARMmbed().equals("")
							&& !selectedEvBoard.getARMmbed().equals(null)
							&& selectedEvBoard.getARMmbed().length() > 0) {
						mBEDView.setVisibility(View.VISIBLE);
					}else{
						mBEDView.setVisibility(View.GONE);
					}
					
					// The technical header and its divider are shown only when the database has at
					// least one file for this RPN.
					if(dbMethods.getFilesFromFilesAndMcu_file(selectedEvBoard.getRPN()).size() > 0){
						technicalHeader.setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.evalution_result_detail_technical_divider).setVisibility(View.VISIBLE);
					}else{
						technicalHeader.setVisibility(View.GONE);
						rootView.findViewById(R.id.evalution_result_detail_technical_divider).setVisibility(View.GONE);
					}
					
					// Zero is printed as it is. Other prices are rounded to three decimals:
					// 12.34567 × 1000 = 12345.67, which rounds to 12346, divided by 1000.0 gives
					// 12.346.
					if (selectedEvBoard.getPrice() == 0) {
						detailPriceText
								.setText(getString(R.string.evolution_tool_price_label)
										+ " "
										+ selectedEvBoard.getPrice()
										+ " "
										+ getString(R.string.evaluation_detail_unit_price_currency));
					} else {
						detailPriceText
								.setText(getString(R.string.evolution_tool_price_label)
										+ " "
										+ Math.round(selectedEvBoard.getPrice() * 1000.0) / 1000.0
										+ " "
										+ getString(R.string.evaluation_detail_unit_price_currency));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The parametric text always starts with a newline and the RPN, so in practice it
				// is never empty and the text view is shown.
				String parametricShareContent = getParametricFilds();
				if (!parametricShareContent.isEmpty()
						&& parametricShareContent.length() > 0) {
					parametric_sub_text.setVisibility(View.VISIBLE);
					parametric_sub_text
							.setText(parametricShareContent);
				} else {
					parametric_sub_text.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a series name into a drawable id through reflection; returns 0 when no field with that
	 * name exists or the lookup fails in any other way.
	 */
	@SuppressLint("DefaultLocale")
	public int getResId(String resName) {
		 try {
			 int k = 0;
			 // These two names lose their last letter: "stm8af" has length 6, and substring(0, 5)
			 // gives "stm8a", so both share one drawable.
			 if(resName.equalsIgnoreCase("stm8af") || resName.equalsIgnoreCase("stm8al")){
			   k = resName.length();
			   resName = resName.substring(0,k-1);
			 }
			 
			 // The drawable is looked up as a public static int field of the resource class;
			 // getInt(null) works because static fields need no instance.
			 Field idField = fr.elnobex.stpreprod.R.drawable.class.getField(resName);
			    int drawableId = idField.getInt(null);
			    System.out.println("resource ids****"+drawableId);
			    return drawableId;
		 } catch (Exception e) {
		  Log.e("MyTag", "Failure to get drawable id.", e);
		 }
		 return 0;
	}

	/**
	 * The host activity must implement all three listener interfaces. A host that misses any one
	 * fails at attach time with a ClassCastException naming the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			functionalDiagramlistener = (OnDetalDiagramListener) activity;
			technicalDetaillistener = (OnTechnicalDetailListener) activity;
			onAddOrRemoveFavoritesListener = (OnAddOrRemoveFavoritesListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	// Interface
	public interface OnDetalDiagramListener {
		// Event host activity will implement
		public void OnDetalDiagram();
	}

	public interface OnTechnicalDetailListener {
		// Event host activity will implement
		public void OnTechnicalDetail();
	}

	public interface OnAddOrRemoveFavoritesListener {
		// Event host activity will implement
		public void OnAddOrRemoveFavorites();
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@SuppressWarnings("unused")
	private void addDeleteFavorites() {
		// ADD saves the RPN as a favorite only if it is not stored yet; REMOVE deletes it only if
		// it is stored. Either way TYPE then switches to the other action.
		switch (TYPE) {
		case ADD:
			try {
				if (!dbMethods.getFavMCUExist(selectedEvBoard
						.getRPN())) {
					dbMethods.addFavoriteMCU(selectedEvBoard
							.getRPN());
					detailFav
							.setBackgroundResource(R.drawable.fav_img_active);
					Toast.makeText(
							FragmentTabletEvalutionResultDetail.this
									.getActivity(),
							getString(R.string.result_detail_add),
							Toast.LENGTH_LONG).show();
				}
				TYPE = REMOVE;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case REMOVE:
			try {
				if (dbMethods.getFavMCUExist(selectedEvBoard
						.getRPN())) {
					dbMethods.deleteFavMCU(selectedEvBoard
							.getRPN());
					detailFav.setBackgroundResource(R.drawable.fav_img);
					Toast.makeText(
							FragmentTabletEvalutionResultDetail.this
									.getActivity(),
							getString(R.string.result_detail_removed),
							Toast.LENGTH_LONG).show();
				}
				TYPE = ADD;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// The host is told after every call, including when TYPE matched neither action and
		// nothing changed.
		onAddOrRemoveFavoritesListener.OnAddOrRemoveFavorites();
	}

	/**
	 * Sends the HTML from shareContent as the body and the RPN as the subject, with no preset
	 * recipients. If no app handles the chooser intent, a short toast appears instead.
	 */
	public void sendMail() {
		StringBuilder emailContent = shareContent();
		String body = emailContent.toString();
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, selectedEvBoard.getRPN());
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				Html.fromHtml(body.toString()));
		try {
			startActivity(Intent.createChooser(emailIntent,
					getString(R.string.send_mailTxt)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(FragmentTabletEvalutionResultDetail.this.getActivity(),
					getString(R.string.no_mailTxt), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the share text as HTML: intro line, RPN linked to the board's web address,
	 * upper-cased status with the bold description, an optional datasheet link, key features,
	 * description, and the closing lines.
	 */
	public StringBuilder shareContent() {
		StringBuilder shareStr = new StringBuilder();
		shareStr.append(getString(R.string.first_line) + "<br/>");
		shareStr.append("<a href=\"" + selectedEvBoard.getStURL() + "\">"
				+ selectedEvBoard.getRPN() + "</a>" + "<br/><br/>");
		shareStr.append(selectedEvBoard.getMarketingStatus().toUpperCase() + " "
				+ "<b>" + selectedEvBoard.getDescription() + "</b>"
				+ "<br/><br/>");
		try {
			String dataSheetUrl = dbMethods
					.getSingleDataSheetFromFiles(selectedEvBoard
							.getRPN());
			// The datasheet link is added only when the database returns a non-empty URL; a lookup
			// failure just leaves it out.
			if (dataSheetUrl.length() > 0) {
				shareStr.append("<a href=\"" + dataSheetUrl + "\">"
						+ getString(R.string.download_datasheet_line) + "</a>"
						+ "<br/><br/>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (selectedEvBoard.getFeatures() != null
				&& !selectedEvBoard.getFeatures().equals("")
				&& !selectedEvBoard.getFeatures().equals(null)
				&& selectedEvBoard.getFeatures().length() > 0) {
			String featuresStr = selectedEvBoard.getFeatures();
			Log.d("content", "" + featuresStr);
			// Both spellings of the disc list item, with one or two spaces, become line breaks and
			// closing tags are removed: "<li style='list-style:disc'>USB</li>" becomes "<br/>USB".
			featuresStr = featuresStr.replace(
					"<li  style='list-style:disc'>", "<br/>");
			featuresStr = featuresStr.replace(
					"<li style='list-style:disc'>", "<br/>");
			featuresStr = featuresStr.replace("</li>", "");
			Log.d("content", "" + featuresStr);
			shareStr.append("<b>"
					+ getString(R.string.result_detail_key_features) + "</b>"
					+ "<br/>" + featuresStr + "<br/><br/>");
		}
		if (selectedEvBoard.getLongDescription() != null
				&& !selectedEvBoard.getLongDescription().equals("")
				&& !selectedEvBoard.getLongDescription().equals(null)
				&& selectedEvBoard.getLongDescription().length() > 0) {
			shareStr.append("<b>"
					+ getString(R.string.result_detail_description) + "</b>"
					+ "<br/>" + selectedEvBoard.getLongDescription()
					+ "<br/><br/>");
		}
		// The footer link to the board's web page appears only when that URL is present. The
		// italic closing line after it is always added.
		if (selectedEvBoard.getStURL() != null
				&& !selectedEvBoard.getStURL().equals("")
				&& !selectedEvBoard.getStURL().equals(null)
				&& selectedEvBoard.getStURL().length() > 0) {
			shareStr.append(getString(R.string.last_line) + " <a href=\""
					+ selectedEvBoard.getStURL() + "\">" + "ST.com"
					+ "</a>");
		}
		shareStr.append("<br/>" + "<br/>" + "<i>"
				+ getString(R.string.ending_line) + "</i>");
		return shareStr;
	}

	/**
	 * Builds the plain-text parametric summary shown in the parametric section: RPN and
	 * description, target MCU, series, provider, a fixed run of labeled values, then one line per
	 * feature flag that is true.
	 */
	public String getParametricFilds() {
		String shareContent = "";
		// Starts with a newline, so the result always has content; a board with description
		// "Discovery kit" and RPN "X1" begins "\nX1 : Discovery kit\n\n".
		shareContent += "\n" + selectedEvBoard.getRPN();
		if (!selectedEvBoard.getDescription().isEmpty()
				&& selectedEvBoard.getDescription().length() > 0) {
			shareContent += " : " + selectedEvBoard.getDescription();
		}
		shareContent += "\n\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_result_detail_target_mcu)
				+ " : "
				+ selectedEvBoard.getMontedDevice() + "\n\n";
		// Series is the only optional text line here; the labeled values after it are written even
		// when they are empty or zero.
		if (!selectedEvBoard.getSerie().isEmpty()
				&& selectedEvBoard.getSerie().length() > 0) {
			shareContent += getActivity().getResources().getString(
					R.string.series)
					+ " : " + selectedEvBoard.getSerie() + "\n";
		}
		shareContent += getActivity()
				.getResources()
				.getString(
						R.string.evaluation_tools_tool_prodiver_lable)
				+ " : " + selectedEvBoard.getVendor() + "\n\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_aio_lable)
				+ " : "
				+ selectedEvBoard.getAIO() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_dio_lable)
				+ " : "
				+ selectedEvBoard.getDIO() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_usb_lable)
				+ " : "
				+ selectedEvBoard.getUSB() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_can_lable)
				+ " : "
				+ selectedEvBoard.getCAN() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_button_lable)
				+ " : "
				+ selectedEvBoard.getButton() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_led_lable)
				+ " : "
				+ selectedEvBoard.getLED() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_mic_lable)
				+ " : "
				+ selectedEvBoard.getMIC() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_xtal_lable)
				+ " : "
				+ selectedEvBoard.getXtal() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_pwr_lable)
				+ " : "
				+ selectedEvBoard.getPwr() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_pwrsock_lable)
				+ " : "
				+ selectedEvBoard.getPwrsock() + "\n";
		shareContent += getActivity()
				.getResources()
				.getString(
						R.string.evaluation_tools_coreother_lable)
				+ " : "
				+ selectedEvBoard.getCoreOther() + "\n";
		shareContent += getActivity()
				.getResources()
				.getString(
						R.string.evaluation_tools_memoryother_lable)
				+ " : "
				+ selectedEvBoard.getMemoryOther()
				+ "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_batt_lable)
				+ " : "
				+ selectedEvBoard.getBatt() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_proto_lable)
				+ " : "
				+ selectedEvBoard.getProto() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_spi_lable)
				+ " : "
				+ selectedEvBoard.getSPI() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_i2c_lable)
				+ " : "
				+ selectedEvBoard.getI2C() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_rs422_lable)
				+ " : "
				+ selectedEvBoard.getRS422() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_edge_lable)
				+ " : "
				+ selectedEvBoard.getEdge() + "\n";
		shareContent += getActivity()
				.getResources()
				.getString(
						R.string.evaluation_tools_connother_lable)
				+ " : "
				+ selectedEvBoard.getConnOther() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_ram_lable)
				+ " : "
				+ selectedEvBoard.getRAM() + "\n";
		shareContent += getActivity().getResources().getString(
				R.string.evaluation_tools_rs232_lable)
				+ " : "
				+ selectedEvBoard.getRS232() + "\n";
		shareContent += "\n";
		// From here on each flag adds only its label, one per line, and only when true; a board
		// with only the ethernet and LCD flags set gets exactly two lines.
		if (selectedEvBoard.isROM()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_rom_lable)
					+ "\n";
		}
		if (selectedEvBoard.isMemory()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_memory_lable)
					+ "\n";
		}
		if (selectedEvBoard.isMemCard()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_memory_card_lable)
					+ "\n";
		}
		if (selectedEvBoard.isETH()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_ethernet_lable)
					+ "\n";
		}
		if (selectedEvBoard.isRS485()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_rs485_lable)
					+ "\n";
		}
		if (selectedEvBoard.isIrDA()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_irda_lable)
					+ "\n";
		}
		if (selectedEvBoard.isLineIn()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_line_in_lable)
					+ "\n";
		}
		if (selectedEvBoard.isLinOut()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_line_out_lable)
					+ "\n";
		}
		if (selectedEvBoard.isPoti()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_poti_lable)
					+ "\n";
		}
		if (selectedEvBoard.isJoystick()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_joystick_lable)
					+ "\n";
		}
		if (selectedEvBoard.isTouch()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_touch_lable)
					+ "\n";
		}
		if (selectedEvBoard.isAcceletometer()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_accelerometer_lable)
					+ "\n";
		}
		if (selectedEvBoard.isGyro()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_gyrometer_lable)
					+ "\n";
		}
		if (selectedEvBoard.isCompass()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_compass_lable)
					+ "\n";
		}
		if (selectedEvBoard.isTempSens()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_temperature_sensor_lale)
					+ "\n";
		}
		if (selectedEvBoard.isPressSens()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_pressure_sensor_lable)
					+ "\n";
		}
		if (selectedEvBoard.isLightSens()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_light_sensor_lable)
					+ "\n";
		}
		if (selectedEvBoard.isCamera()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_camera_lable)
					+ "\n";
		}
		if (selectedEvBoard.isLCD()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_lcd_lable)
					+ "\n";
		}
		if (selectedEvBoard.isGLCD()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_glcd_lable)
					+ "\n";
		}
		if (selectedEvBoard.isSpeaker()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_speaker_lable)
					+ "\n";
		}
		if (selectedEvBoard.isOdbg()) {
			shareContent += getActivity().getResources().getString(
					R.string.evaluation_tools_odbg_lable)
					+ "\n";
		}
		return shareContent;
	}

	// Groups consecutive files of the same type under one header
	@SuppressLint("DefaultLocale")
	private void filterFiles(ArrayList<File_Type> tempPDFFileList) {
		// Resets all grouping state so each call starts fresh. An empty input leaves groupList as
		// an empty list, which setTechnicalSubSection draws as no groups.
		headerval = "";
		pdvHeaderval = "";
		// Only runs of consecutive files with the same type are merged: types [Datasheet,
		// Datasheet, Errata, Datasheet] give three groups, Datasheet(2), Errata(1), Datasheet(1).
		// Files must come sorted by type to get one group per type.
		groupList = new ArrayList<GroupHeaderPDF>();
		tempFileList = new ArrayList<File_Type>();
		for (int i = 0; i < tempPDFFileList.size(); i++) {
			try {
				pdvHeaderval = tempPDFFileList.get(i).getType();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// A run is closed when the type changes, except at the start, while headerval is still
			// empty. A file whose type is the empty string also leaves headerval empty, so it is
			// merged into the run that follows.
			if (!headerval.equals("")
					&& !pdvHeaderval.equals(headerval)) {
				try {
					GroupHeaderPDF newList = new GroupHeaderPDF(
							headerval, tempFileList);
					groupList.add(newList);
					tempFileList = new ArrayList<File_Type>();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			tempFileList.add(tempPDFFileList.get(i));
			headerval = pdvHeaderval;
			// After the last file the open run is flushed as the final group. Each group keeps its
			// own list because a new list is created after every flush.
			if (i == tempPDFFileList.size() - 1) {
				try {
					GroupHeaderPDF newList = new GroupHeaderPDF(
							headerval, tempFileList);
					groupList.add(newList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Asks the user to confirm a download. The message is the localized type plus the download
	 * word. OK enqueues the file and records it, Cancel only closes the dialog.
	 */
	@SuppressLint("NewApi")
	private void downloadPDF(String message,final String _fileName,final String _pdfLink,final String _fileId,final String _vertionName) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
		} else {
			builder = new AlertDialog.Builder(getActivity());
		}
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(message + " " + getString(R.string.download))
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int id) {
								try {
									// The record is written as soon as the file is queued, not
									// when it finishes: an existing file id gets its version
									// updated, a new one is added with this version.
									dh = new DownloadHandler();
									dh.downloadFile(getActivity(),_pdfLink,_fileName);
									// Because the record is written early, a row can show a
									// recorded state before the PDF exists; the row label and
									// click paths then fall back on the file-exists check.
									if (dbMethods.getDownloadItemExistInDownlodsTable(_fileId)) {
										try {
											dbMethods.updateDownloadItemExistInDownlodsTable(_fileId,_vertionName);
										} catch (Exception e) {
										}
									} else {
										dbMethods.addDownloadItemToDownlodsTable(_fileId,_vertionName);
									}
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
								}
							}
						})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStop() {
		super.onStop();
		if (isTablet) {
			try {
				if (receiver != null) {
					// The flag is cleared before unregistering, so even if unregisterReceiver
					// throws, the next onResume registers the receiver again.
					receiverRegistered = false;
					getActivity().unregisterReceiver(receiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inner class so it can create the STM folder and write the outer dm and enqueue fields that
	 * the completion receiver reads.
	 */
	public class DownloadHandler {

		@SuppressLint("NewApi")
		public void downloadFile(Context context, String url,
				String fileName) {
			// Creates the STM folder when missing, so the download manager has a destination
			// folder.
			if (!direct.exists()) {
				direct.mkdirs();
			}
			dm = (DownloadManager) getActivity().getSystemService(
					Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(url));
			// Allows Wi-Fi and mobile networks but not roaming. "/STM" as the public directory
			// type resolves to the same STM folder as direct, which is why checkFileExist and the
			// row labels find the finished file.
			request.setAllowedNetworkTypes(
					DownloadManager.Request.NETWORK_WIFI
							| DownloadManager.Request.NETWORK_MOBILE)
					.setAllowedOverRoaming(false).setTitle(fileName)
					.setDescription("")
					.setDestinationInExternalPublicDir("/STM", fileName);
			// Overwrites any earlier id, so only the most recent download from this fragment is
			// matched by the receiver.
			enqueue = dm.enqueue(request);
		}
	}

	/**
	 * Appends ".pdf" and looks in the STM folder: "DS1234" is found as STM/DS1234.pdf.
	 */
	private boolean checkFileExist(String filename) {
		filename = filename + ".pdf";
		File file = new File(direct, filename);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Loads the functional-diagram image without blocking the UI. A worker thread decodes the
	 * cached file, or downloads and caches it when online. A runnable posted on handler then sets
	 * the image and hides the progress indicator.
	 */
	public void updateContent(final String urlImage) {
		rootView.findViewById(R.id.evalution_progress_dynamic_image).setVisibility(View.VISIBLE);
		// On the UI thread, this prefers the bitmap prepared by the worker and falls back to
		// decoding the cached file. If both fail, the previous image stays.
		runOnUI = new Runnable() {
			public void run() {
				String filename = urlImage.substring(urlImage
						.lastIndexOf('/') + 1);
				File file = new File(direct, filename);
				if (bitmap != null) {
					functioanlDigramImage.setImageBitmap(bitmap);
				} else if (file.exists()
						&& (bitmap = BitmapFactory.decodeFile(file
								.getAbsolutePath())) != null) {
					functioanlDigramImage.setImageBitmap(bitmap);
				}
				// Reset after use so a later call does not show this image again.
				bitmap = null;
				rootView.findViewById(R.id.evalution_progress_dynamic_image).setVisibility(View.GONE);
			}
		};
		// The cache file name is the URL's last path segment, for example "diagram_x.png". Any
		// exception, including one while downloading, leaves bitmap null, and the UI runnable is
		// still posted so the progress indicator is hidden.
		Runnable r = new Runnable() {
			public void run() {
				try {
					String filename = urlImage.substring(urlImage
							.lastIndexOf('/') + 1);
					File file = new File(direct, filename);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(file
								.getAbsolutePath());
					} else {
						if (InternetConnection.isConnected(mContext)) {
							saveBitMap(urlImage);
						} else {
							bitmap = null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					bitmap = null;
				}
				// Posting through handler moves the view updates back to the handler's looper
				// thread; touching the views directly from this worker thread is not allowed.
				handler.post(runOnUI);
			}
		};
		new Thread(r).start();
	}
	
	/**
	 * Same load-then-post pattern as updateContent, but for the series icon, with its own handler,
	 * runnable and bitmap field so the two loads do not overwrite each other.
	 */
	public void stIcon(final String urlImage) {
		rootView.findViewById(R.id.evalution_progress_icon).setVisibility(View.VISIBLE);
		runOnUIForIcon = new Runnable() {
			public void run() {
				String filename = urlImage.substring(urlImage
						.lastIndexOf('/') + 1);
				File file = new File(direct, filename);
				if (iconBitMap != null) {
					reslutDetailSerie.setImageBitmap(iconBitMap);
				} else if (file.exists()) {
					iconBitMap = BitmapFactory.decodeFile(file
							.getAbsolutePath());
					reslutDetailSerie.setImageBitmap(iconBitMap);
				}
				iconBitMap = null;
				rootView.findViewById(R.id.evalution_progress_icon).setVisibility(View.GONE);
			}
		};
		Runnable r = new Runnable() {
			public void run() {
				try {
					String filename = urlImage.substring(urlImage
							.lastIndexOf('/') + 1);
					File file = new File(direct, filename);
					if (file.exists()) {
						iconBitMap = BitmapFactory.decodeFile(file
								.getAbsolutePath());
					} else {
						if (InternetConnection.isConnected(mContext)) {
							saveBitMap(urlImage);
						} else {
							iconBitMap = null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					iconBitMap = null;
				}
				iconhandler.post(runOnUIForIcon);
			}
		};
		new Thread(r).start();
	}
	
	/**
	 * Downloads an image, stores it in the shared bitmap field and writes it as PNG into the STM
	 * folder under the URL's last path segment. The PNG content keeps the original name even when
	 * the name has another extension.
	 */
	public void saveBitMap(String urlImage) {
		String filename = urlImage.substring(urlImage.lastIndexOf('/') + 1);
		File destination = new File(direct, filename);
		try {
			// Any old copy is deleted first, and on failure the partly written file is deleted
			// too, so a broken download leaves no cached file behind.
			if (destination.exists()) {
				destination.delete();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap = getBitmapFromURL(urlImage);
			Log.d("file", destination.exists() + destination.getAbsolutePath());
			// Quality 100 is ignored for PNG, which is lossless; the whole image is encoded in
			// memory before the file is opened.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			direct.mkdirs();
			destination.createNewFile();
			FileOutputStream fo = new FileOutputStream(destination);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure anywhere, including a null bitmap from the download, ends up here and
			// removes the destination file.
			destination.delete();
		}
	}
	
	/**
	 * Fetches a URL with AndroidHttpClient and decodes the response body as a bitmap. It returns
	 * null for a non-200 status, a missing entity, an undecodable body or any exception. The
	 * callers run it on worker threads.
	 */
	public Bitmap getBitmapFromURL(String url) {
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Only status 200 is accepted; redirects and errors are logged with their code and
			// give null.
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode
						+ " while retrieving bitmap from " + url);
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
					// The stream is closed and the entity consumed even when decoding throws, so
					// the connection is released before the client closes.
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Aborting the request drops the connection after a failure. The outer finally closes
			// the client on every path, including successful returns.
			getRequest.abort();
			Log.e("ImageDownloader", "Error while retrieving bitmap from "
					+ url + e.toString());
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return null;
	}
	
	/**
	 * Tablet fill path: hides the progress indicator, binds the spinner to partNumberList, fills
	 * the board fields and footer links, then wires part selection to the detail rows.
	 */
	public void showData(){
		try {
			rootView.findViewById(R.id.progressBar_evalution_result_detail).setVisibility(View.GONE);
			rootView.findViewById(R.id.evalution_result_detail_total).setVisibility(View.VISIBLE);
			// The adapter wraps partNumberList itself, so a parse that refills that list changes
			// the spinner's data through the same object.
			paerNumberAdapter = new ArrayAdapter<>(getActivity(), R.layout.sample_buy_part_number_spinner_item, R.id.textView_sample_part_number, partNumberList);
			partNumberSp.setAdapter(paerNumberAdapter);
			setData();
			setStarInfo();
			// The selected position is mapped back through partNumberList to sampleBuyMap. A part
			// number missing from the map passes null, and setSelectedPartNumber's own catch
			// absorbs the resulting exception.
			partNumberSp.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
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
	
	/**
	 * Parses parts from an XML document. Only PART elements with a PART_NUMBER are used; each
	 * optional child fills one SampleBuy field. Parts are appended to partNumberList and stored in
	 * sampleBuyMap, so repeated calls add to earlier results unless the caller clears them.
	 */
	public void parseSampleBuyXMLData(final Document doc) {
	    try {
			if(doc.getElementsByTagName("PART").getLength()>0){
				NodeList part = doc.getElementsByTagName("PART");
				Log.d("PART", "" + "----------" +part.getLength());
				Log.d("PART", "----------" +part.getLength());
				for(int i = 0 ; i < part.getLength(); i++){
					Element partElement = (Element) part.item(i);
					SampleBuy sampleBuy = new SampleBuy();
					// Without a PART_NUMBER the whole part is skipped, so the list and the map
					// always hold the same part numbers.
					if(partElement.getElementsByTagName("PART_NUMBER").getLength()>0){
						Log.d("PART_NUMBER", "" + partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
						partNumberList.add(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
						sampleBuy.setPART_NUMBER(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
						if(partElement.getElementsByTagName("Marketing_Status").getLength() > 0){
							Log.d("Marketing_Status", "" + partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
							sampleBuy.setMarketing_Status(partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("ORDER_TYPE").getLength() > 0){
							Log.d("ORDER_TYPE", "" + partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
							sampleBuy.setOderType(partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Package").getLength() > 0){
							Log.d("Package", "" + partElement.getElementsByTagName("Package").item(0).getTextContent());
							sampleBuy.setPackage(partElement.getElementsByTagName("Package").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Packing_Type").getLength() > 0){
							Log.d("Packing_Type", "" + partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
							sampleBuy.setPacking_Type(partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Operating_Temperature_min_").getLength() > 0){
							Log.d("Operating_Tempe", "" + partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
							sampleBuy.setOperating_Temperature_min_(partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Operating_Temperature_max_").getLength() > 0){
							Log.d("Operating_Temp_max_", "" + partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
							sampleBuy.setOperating_Temperature_max_(partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Unit_Price_USD").getLength() > 0){
							Log.d("Unit_Price_USD", "" + partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
							sampleBuy.setUnit_Price_USD(partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
							// Quantity is read only when a unit price is present;
							// setSelectedPartNumber shows it next to the price label.
							if(partElement.getElementsByTagName("Quantity").getLength() > 0){
							    sampleBuy.setQuantity(partElement.getElementsByTagName("Quantity").item(0).getTextContent());
							}
						}
						if(partElement.getElementsByTagName("RoHS_Compliance_Grade").getLength() > 0){
							Log.d("RoHS_Compliance_Grade", "" + partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
							sampleBuy.setRoHS_Compliance_Grade(partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
						}
						if(partElement.getElementsByTagName("Material_Declaration").getLength() > 0){
							Log.d("Material_Declaration", "" + partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
							sampleBuy.setMaterial_Declaration(partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
						}
						try {
							// The availability element only acts as a gate: DISTRIBUTOR elements
							// are collected from anywhere inside the part, since
							// getElementsByTagName searches all descendants.
							if(partElement.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength() > 0){
								ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
								NodeList distributor = partElement.getElementsByTagName("DISTRIBUTOR");
								for(int j = 0; j < distributor.getLength(); j++){
									Element distributorElement = (Element) distributor.item(j);
									Distributor distrubutor_list = new Distributor();
									if(distributorElement.getElementsByTagName("NAME").getLength() > 0){
										Log.d("NAME", "" + distributorElement.getElementsByTagName("NAME").item(0).getTextContent());
										distrubutor_list.setDistributor_name(distributorElement.getElementsByTagName("NAME").item(0).getTextContent());
									}
									if(distributorElement.getElementsByTagName("REGION").getLength() > 0){
										Log.d("REGION", "" + distributorElement.getElementsByTagName("REGION").item(0).getTextContent());
										distrubutor_list.setRegion(distributorElement.getElementsByTagName("REGION").item(0).getTextContent());
									}
									if(distributorElement.getElementsByTagName("STOCK").getLength() > 0){
										Log.d("STOCK", "" + distributorElement.getElementsByTagName("STOCK").item(0).getTextContent());
										distrubutor_list.setStock(distributorElement.getElementsByTagName("STOCK").item(0).getTextContent());
									}
									if(distributorElement.getElementsByTagName("MIN_ORDER").getLength() > 0){
										Log.d("MIN_ORDER", "" + distributorElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
										distrubutor_list.setMin_order(distributorElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
									}
									if(distributorElement.getElementsByTagName("UNITPRICE").getLength() > 0){
										Log.d("UNITPRICE", "" + distributorElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
										distrubutor_list.setPrice(distributorElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
									}
									if(distributorElement.getElementsByTagName("BUY").getLength() > 0){
										Log.d("BUY", "" + distributorElement.getElementsByTagName("BUY").item(0).getTextContent());
										distrubutor_list.setBuy(distributorElement.getElementsByTagName("BUY").item(0).getTextContent());
									}
									distributorList.add(distrubutor_list);
								}
								sampleBuy.setDistributorList(distributorList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Keyed by the part number text, so a later PART with the same number
						// replaces the earlier SampleBuy.
						sampleBuyMap.put(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), sampleBuy);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses parts from the JSON reply. Each entry in "parts" gives one SampleBuy, read from its
	 * part number, order type, nested parameter objects and distributor array; results go to
	 * partNumberList and sampleBuyMap.
	 */
	public void parseSampleBuyJsonData(final JSONObject jsonObj) {
	    try {
			if(jsonObj.has("parts")){
				JSONArray part = jsonObj.getJSONArray("parts");
				for(int i = 0 ; i < part.length(); i++){
					JSONObject partElement = part.getJSONObject(i);
					SampleBuy sampleBuy = new SampleBuy();
					if(partElement.has("part_number")){
						partNumberList.add(partElement.getString("part_number"));
						sampleBuy.setPART_NUMBER(partElement.getString("part_number"));
					}
					if(partElement.has("order_type")){
						Log.d("order_type", "" + partElement.getString("order_type"));
						sampleBuy.setOderType(partElement.getString("order_type"));
					}
					
					// Each parameter is an object whose "value" field holds the text; a parameter
					// that is not an object makes getJSONObject throw, and the outer catch ends
					// parsing there.
					if(partElement.has("parameters")){
						JSONObject sampleParametersElement = partElement.getJSONObject("parameters");
						if(sampleParametersElement.has("marketing_status")){
							Log.d("marketing_status", "" + sampleParametersElement.getJSONObject("marketing_status").getString("value"));
							sampleBuy.setMarketing_Status(sampleParametersElement.getJSONObject("marketing_status").getString("value"));
						}
						
						if(sampleParametersElement.has("package")){
							Log.d("package", "" + sampleParametersElement.getJSONObject("package").getString("value"));
							sampleBuy.setPackage(sampleParametersElement.getJSONObject("package").getString("value"));
						}
						
						if(sampleParametersElement.has("packing_type")){
							Log.d("packing_type", "" + sampleParametersElement.getJSONObject("packing_type").getString("value"));
							sampleBuy.setPacking_Type(sampleParametersElement.getJSONObject("packing_type").getString("value"));
						}
						
						if(sampleParametersElement.has("operating_temperature_min")){
							Log.d("operating_temp_min", "" + sampleParametersElement.getJSONObject("operating_temperature_min").getString("value"));
							sampleBuy.setOperating_Temperature_min_(sampleParametersElement.getJSONObject("operating_temperature_min").getString("value"));
						}
						
						if(sampleParametersElement.has("operating_temperature_max")){
							Log.d("operating_tempe_max", "" + sampleParametersElement.getJSONObject("operating_temperature_max").getString("value"));
							sampleBuy.setOperating_Temperature_max_(sampleParametersElement.getJSONObject("operating_temperature_max").getString("value"));
						}
						
						if(sampleParametersElement.has("unit_price_(us$)")){
							Log.d("unit_price_", "" + sampleParametersElement.getJSONObject("unit_price_(us$)").getString("value"));
							sampleBuy.setUnit_Price_USD(sampleParametersElement.getJSONObject("unit_price_(us$)").getString("value"));
						}
						if(sampleParametersElement.has("quantity")){
							Log.d("quantity", "" + sampleParametersElement.getJSONObject("quantity").getString("value"));
							sampleBuy.setQuantity(sampleParametersElement.getJSONObject("quantity").getString("value"));
						}
						if(sampleParametersElement.has("rohs_compliance_grade")){
							Log.d("rohs_compliance_grade", "" + sampleParametersElement.getJSONObject("rohs_compliance_grade").getString("value"));
							sampleBuy.setRoHS_Compliance_Grade(sampleParametersElement.getJSONObject("rohs_compliance_grade").getString("value"));
						}
						// The material declaration is taken only when its PDF entry is present and
						// non-empty, since setSelectedPartNumber shows the PDF button whenever
						// this field has text.
						if(sampleParametersElement.has("material_declaration")
								&& sampleParametersElement.getJSONObject("material_declaration").has("materialDeclarationPDF")
								&& sampleParametersElement.getJSONObject("material_declaration").getString("materialDeclarationPDF").length() > 0){
							Log.d("material_declaration", "" + sampleParametersElement.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
							sampleBuy.setMaterial_Declaration(sampleParametersElement.getJSONObject("material_declaration").getString("materialDeclarationPDF"));
						}
					}
					
					try {
						// Availability is used only when it is an array; any other form is skipped
						// without error and the part gets no distributor list from here.
						if(partElement.has("distributor_availability") && partElement.get("distributor_availability") instanceof JSONArray){
							ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
							JSONArray distributor_availability = partElement.getJSONArray("distributor_availability");
							for(int j = 0; j < distributor_availability.length(); j++){
								JSONObject distributorElement = distributor_availability.getJSONObject(j);
								Distributor distrubutor_list = new Distributor();
								if(distributorElement.has("distributorName")){
									Log.d("distributorName", "" + distributorElement.getString("distributorName"));
									distrubutor_list.setDistributor_name(distributorElement.getString("distributorName"));
								}
								if(distributorElement.has("region")){
									Log.d("region", "" + distributorElement.getString("region"));
									distrubutor_list.setRegion(distributorElement.getString("region"));
								}
								if(distributorElement.has("currentStock")){
									Log.d("currentStock", "" + distributorElement.getString("currentStock"));
									distrubutor_list.setStock(distributorElement.getString("currentStock"));
								}
								if(distributorElement.has("minimumOrder")){
									Log.d("minimumOrder", "" + distributorElement.getString("minimumOrder"));
									distrubutor_list.setMin_order(distributorElement.getString("minimumOrder"));
								}
								if(distributorElement.has("unit_price")){
									Log.d("unit_price", "" + distributorElement.getString("unit_price"));
									distrubutor_list.setPrice(distributorElement.getString("unit_price"));
								}
								if(distributorElement.has("link")){
									Log.d("BUY", "" + distributorElement.getString("link"));
									distrubutor_list.setBuy(distributorElement.getString("link"));
								}
								// When the user has favorite distributors, only those names are
								// kept: favorites [A] with distributors A and B keep only A. With
								// no favorites, every distributor is kept.
								if(PreferenceManager.getFavDistributorsList(getActivity()).size() > 0){
									if(PreferenceManager.getFavDistributorsList(getActivity()).contains(distrubutor_list.getDistributor_name())){
										distributorList.add(distrubutor_list);
									}
								}else{
									distributorList.add(distrubutor_list);
								}
							}
							sampleBuy.setDistributorList(distributorList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// getString throws when "part_number" is missing; the outer catch then stops
					// the whole loop, so later parts are not parsed.
					sampleBuyMap.put(partElement.getString("part_number"), sampleBuy);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the footer text with three underlined clickable phrases. Each opens the same link
	 * resource when online and shows the network toast otherwise.
	 */
	@SuppressLint("InflateParams")
	private void setStarInfo() {
		try {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(getString(R.string.sample_and_buy_bottom_text_1));
			String firstLinkText = " " + getString(R.string.sample_and_buy_bottom_text_2);
			// The link text already starts with a space and another is added here. The span covers
			// only the last firstLinkText.length() characters: for "here" it underlines " here",
			// not the extra separator before it.
			ssb.append(" " + firstLinkText);
			// The span is set right after the append, so its end is ssb.length(); later appends
			// stay outside it because the span is exclusive at both ends.
			ssb.setSpan(
					new UnderlinedClickableBuleSpan() {
						@Override
						public void onClick(View tv) {
							try {
								if(InternetConnection.isConnected(getActivity())){
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
									startActivity(intent);
								}else{
									Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, ssb.length() - firstLinkText.length(), ssb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(" " + getString(R.string.sample_and_buy_bottom_text_3));
			String secondLinkText = " "+getString(R.string.sample_and_buy_bottom_text_4);
			ssb.append(" " + secondLinkText);
			ssb.setSpan(
					new UnderlinedClickableBuleSpan() {
						@Override
						public void onClick(View tv) {
							try {
								if(InternetConnection.isConnected(getActivity())){
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
									startActivity(intent);
								}else{
									Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, ssb.length() - secondLinkText.length(), ssb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(" " + getString(R.string.sample_and_buy_bottom_text_5));
			String thirdLinkText = " "+ getString(R.string.sample_and_buy_bottom_text_6);
			ssb.append(" " + thirdLinkText);
			ssb.setSpan(
					new UnderlinedClickableBuleSpan() {
						@Override
						public void onClick(View tv) {
							try {
								if(InternetConnection.isConnected(getActivity())){
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
									startActivity(intent);
								}else{
									Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, ssb.length() - thirdLinkText.length(), ssb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(" " + getString(R.string.sample_and_buy_bottom_text_7));
			starText.setText(ssb);
			// Clickable spans get taps only when the text view has a link movement method; without
			// it the phrases would show underlined but do nothing.
			starText.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the sample-and-buy rows for one part. Empty fields show the placeholder string. Order
	 * type "S" shows a free-sample link instead of the order text. The distributor list is rebuilt
	 * from scratch for each selection.
	 */
	@SuppressLint("InflateParams")
	private void setSelectedPartNumber(final SampleBuy _sampleBuy){
		try {
			if(_sampleBuy.getMarketing_Status().length()>0){
				marketting_status.setText(_sampleBuy.getMarketing_Status());
			}else{
				marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(_sampleBuy.getOderType().length()>0){
				// Only "S", in either case, counts as a free sample; any other non-empty order
				// type is shown as plain text.
				if(_sampleBuy.getOderType().equalsIgnoreCase("S")){
					freeSampleText.setVisibility(View.VISIBLE);
					order_from_st.setVisibility(View.GONE);
					freeSampleText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The free-sample link is the resource prefix followed directly by
								// the part number.
								String url = getResources().getString(R.string.sample_and_buy_free_samples_link)+_sampleBuy.getPART_NUMBER();
								if (InternetConnection.isConnected(getActivity())) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri.parse(url));
									startActivity(intent);
								} else {
									Toast.makeText(
											getActivity(),
											getString(R.string.need_network),
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}else{
					freeSampleText.setVisibility(View.GONE);
					order_from_st.setVisibility(View.VISIBLE);
					order_from_st.setText(_sampleBuy.getOderType());
				}
			}else{
				freeSampleText.setVisibility(View.GONE);
				order_from_st.setVisibility(View.VISIBLE);
				order_from_st.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(_sampleBuy.getUnit_Price_USD().length()>0){
				// The label gets " * @" plus the quantity, so with quantity "1000" it ends with "
				// * @1000".
				unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable) + " * @" + _sampleBuy.getQuantity());
				unit_price.setText(_sampleBuy.getUnit_Price_USD());
			}else{
				unit_price.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(_sampleBuy.getRoHS_Compliance_Grade().length()>0){
				rohs.setText(_sampleBuy.getRoHS_Compliance_Grade());
			}else{
				rohs.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(_sampleBuy.getMaterial_Declaration().length()>0){
				download_material.setVisibility(View.GONE);
				downloadPDfImg.setVisibility(View.VISIBLE);
				downloadPDfImg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// The material link joins the resource prefix, the declaration value
							// and fixed fileType and fileName query parts, with the part number as
							// the file name.
							String url = getResources().getString(R.string.sample_and_buy_download_material_lable_link_1)+_sampleBuy.getMaterial_Declaration()+"&fileType=pdf&fileName="+_sampleBuy.getPART_NUMBER();
							if (InternetConnection.isConnected(getActivity())) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								startActivity(intent);
							} else {
								Toast.makeText(
										getActivity(),
										getString(R.string.need_network),
										Toast.LENGTH_LONG).show();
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
				// Cleared first so the rows from the previous selection do not stay on screen.
				distrubutionsView.removeAllViews();
				ArrayList<Distributor> distributor_list = _sampleBuy.getDistributorList();
				for(int i = 0; i < distributor_list.size() ; i++){
					try {
							View view = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
							TextView tv_sample_and_buy_distrubutor_name = (TextView) view.findViewById(R.id.tv_sample_and_buy_distrubutor_name);
							TextView tv_sample_and_buy_distributor_region = (TextView) view.findViewById(R.id.tv_sample_and_buy_distributor_region);
							TextView tv_sample_and_buy_distributor_stock = (TextView) view.findViewById(R.id.tv_sample_and_buy_distributor_stock);
							TextView tv_sample_and_buy_distrubutor_min_order = (TextView) view.findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
							TextView tv_sample_and_buy_distrubutor_price = (TextView) view.findViewById(R.id.tv_sample_and_buy_distrubutor_price);
							final TextView sample_and_buy_distrubutor_order_now = (TextView) view.findViewById(R.id.sample_and_buy_distrubutor_order_now);
							// The inner sub view of each distributor row is hidden for this
							// screen; only name, region, stock, minimum order, price and the order
							// button are used.
							view.findViewById(R.id.sample_and_buy_distrubutor_view).setVisibility(View.GONE);
							Distributor distributorItem = distributor_list.get(i);
							if(distributorItem.getDistributor_name().length() > 0){
								tv_sample_and_buy_distrubutor_name.setText(distributorItem.getDistributor_name());
							}else{
								tv_sample_and_buy_distrubutor_name.setText(getActivity().getResources().getString(R.string.sample_and_buy_empty_value));
							}
							if(distributorItem.getRegion().length() > 0){
								tv_sample_and_buy_distributor_region.setText(distributorItem.getRegion());
							}else{
								tv_sample_and_buy_distributor_region.setText(getActivity().getResources().getString(R.string.sample_and_buy_empty_value));
							}
							if(distributorItem.getStock().length() > 0){
								tv_sample_and_buy_distributor_stock.setText(distributorItem.getStock());
							}else{
								tv_sample_and_buy_distributor_stock.setText(getActivity().getResources().getString(R.string.sample_and_buy_empty_value));
							}
							if(distributorItem.getMin_order().length() > 0){
								tv_sample_and_buy_distrubutor_min_order.setText(distributorItem.getMin_order());
							}else{
								tv_sample_and_buy_distrubutor_min_order.setText(getActivity().getResources().getString(R.string.sample_and_buy_empty_value));
							}
							if(distributorItem.getPrice().length() > 0){
								tv_sample_and_buy_distrubutor_price.setText(distributorItem.getPrice());
							}else{
								tv_sample_and_buy_distrubutor_price.setText(getActivity().getResources().getString(R.string.sample_and_buy_empty_value));
							}
							// The buy URL travels in the button's tag and is read back at click
							// time.
							sample_and_buy_distrubutor_order_now.setTag(distributorItem.getBuy());
							sample_and_buy_distrubutor_order_now.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Log.d("distrubutorOrderNow", sample_and_buy_distrubutor_order_now.getTag().toString());
									if (InternetConnection.isConnected(getActivity())) {
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(sample_and_buy_distrubutor_order_now.getTag().toString()));
										startActivity(intent);
									} else {
										Toast.makeText(
												getActivity(),
												getString(R.string.need_network),
												Toast.LENGTH_LONG).show();
									}
								}
							});
							distrubutionsView.addView(view);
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
	 * Fetches sample-and-buy JSON for the board's RPN off the UI thread, then refreshes the tablet
	 * view through showData.
	 */
	private class SampleBuyDoInBackgrd extends AsyncTask<Void, Void, Void>{

		public SampleBuyDoInBackgrd() {
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			// Shows the progress indicator; showData in onPostExecute hides it again.
			rootView.findViewById(R.id.progressBar_evalution_result_detail).setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Old parts are dropped before the request, so a failed fetch leaves an empty
				// spinner instead of the previous board's parts.
				sampleBuyMap.clear();
				partNumberList.clear();
				URL url = new URL("http://www.st.com/bin/st/products/data.json?RPN_PRODUCT="+selectedEvBoard.getRPN());
				Log.d("S&B", "----------" + url);
				// The board's RPN is a query parameter of the request URL. A null reply or an
				// exception leaves the map and list empty, and onPostExecute still runs.
				JSONObject jsonObj = JSONparser.GetJSONGetMethod(url.toString());
				Log.d("S&B response", "----------" + jsonObj);
				if (jsonObj != null && jsonObj instanceof JSONObject) {
					parseSampleBuyJsonData(jsonObj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			// Runs on the UI thread after doInBackground, so showData can rebuild the spinner from
			// the freshly parsed list.
			showData();
		}
	}
}
