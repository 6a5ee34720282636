/*
 * Shows the technical documents of the microcontroller selected in the application object as an
 * expandable list grouped by document type, and lets the user open or download each PDF. setData
 * reads the selected MCU, fills the image, description and status views, loads the MCU's file rows
 * from the database, groups adjacent rows of the same type in filterFiles and binds the groups
 * through CustomExpandableListAdapter. Tapping a row checks the downloads table and the /STM
 * folder, then either opens the local PDF, offers a newer version, or checks the network and
 * enqueues a download through DownloadHandler. A receiver built in onCreateView reacts to
 * completed downloads by refreshing the rows and opening the file. The fields filename, pdfLink,
 * message, dm and enqueue are shared by the click handler, the dialogs and the receiver, so each
 * new click or download overwrites them.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.GroupHeaderPDF;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Keeps its view references, download state and grouping state in fields; setData needs the views
 * found in onCreateView, so it only fills the screen after that callback has run.
 */
public class TechnicalDetailFragment extends Fragment {

    private View mRootView;
    private BroadcastReceiver receiver;
    /**
     * Set when onResume registers the receiver and cleared in onStop, so a second onResume does
     * not register the same receiver twice.
     */
    private boolean receiverRegistered;
    private DownloadManager dm;
    /**
     * Id returned by DownloadManager for the most recent request from this fragment; the receiver
     * falls back to it when the broadcast has no id.
     */
    private long enqueue;
    private ImageView reslutDetailSerie;
    private TextView resultDetailDesc;
    private TextView resultDetailActive;
    private ExpandableListView expandableListView;
    /**
     * Replaced with a new DownloadHandler on each download; it holds no state of its own.
     */
    private DownloadHandler dh;
    private File direct;
    /**
     * Name of the last tapped row plus ".pdf"; read later by the new-version dialog, so it must be
     * set before that dialog is shown.
     */
    private String filename;
    /**
     * URL of the last tapped row, possibly rewritten for the app locale; also read by the
     * new-version dialog.
     */
    private String pdfLink;
    private ArrayList<File_Type> pdfFileList;
    /**
     * The run of same-type files that filterFiles is currently building before it is wrapped in a
     * GroupHeaderPDF.
     */
    private ArrayList<File_Type> tempFileList;
    private MCU selectedMCU;
    /**
     * Localised label of the tapped row's document type, passed to downloadPDF as the dialog text.
     */
    private String message;
    private CustomExpandableListAdapter ELA_adapter;
    /**
     * Built by filterFiles and read by setFilesList; it stays null until filterFiles has run, so
     * setFilesList must come after it.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    private DBmethods dbMethods;
    /**
     * In filterFiles, the type of the previous file; "" means no run has been opened yet.
     */
    private String headerval;
    /**
     * In filterFiles, the type of the file being examined.
     */
    private String pdvHeaderval;

    /**
     * Starts with an empty MCU and file list so fields are non-null before setData replaces them;
     * groupList and the views stay null until filterFiles and onCreateView run.
     */
    public TechnicalDetailFragment() {
        super();
        selectedMCU = new MCU();
        pdfFileList = new ArrayList<File_Type>();
        headerval = "";
        pdvHeaderval = "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared database helper, used for the file list and for the downloads table that
        // tracks which versions were fetched.
        dbMethods = STMApplication.getdBMethods();
        // This is the same folder downloadFile targets with setDestinationUri, so checkFileExist
        // and the click handler look where downloads land.
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        Log.d("getExternalStorage", "" + Environment.getExternalStorageDirectory().getAbsolutePath());
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_technical, container, false);
        reslutDetailSerie = (ImageView) mRootView.findViewById(R.id.result_detail_technical_image);
        resultDetailDesc = (TextView) mRootView.findViewById(R.id.result_detail_technical_title);
        resultDetailActive = (TextView) mRootView.findViewById(R.id.result_detail_technical_active);
        expandableListView = (ExpandableListView) mRootView.findViewById(R.id.expandableListView);
        // Only built here; it receives nothing until onResume registers it.
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The id of the completed download comes from the broadcast; enqueue is used
                    // only when the broadcast carries no id.
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, enqueue));
                    // dm is assigned in DownloadHandler.downloadFile, or here when this instance
                    // has not started a download yet. The dm in setGroupIndicatorToRight is a
                    // separate local variable.
                    if (dm == null) {
                        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    // The cursor holds at most the row for the filtered id; moveToFirst is false
                    // when that download no longer exists, and then nothing is shown but the
                    // cursor is still closed.
                    Cursor c = dm.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Failed or unfinished downloads are ignored; only a successful one
                        // refreshes the list and opens the file.
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            // Path of the downloaded file on disk; with setDestinationUri in
                            // downloadFile this is the file under /STM.
                            int columnIndex1 = c.getColumnIndex("local_filename");
                            final String local_filename = c.getString(columnIndex1);
                            // Makes the list redraw its rows, and getChildView then recomputes the
                            // "downloaded" or "new version" labels from the database and disk.
                            ELA_adapter.notifyDataSetChanged();
                            String text = local_filename + " download_complete";
                            Log.d("PDF Exists", "" + text);
                            Toast toast = Toast.makeText(getActivity(),
                                    text,
                                    Toast.LENGTH_SHORT);
                            toast.show();
                            // Opens the finished PDF through a chooser so the user picks a viewer.
                            Intent j = new Intent(Intent.ACTION_VIEW);
                            j.setDataAndType(Uri.fromFile(new File(local_filename)), "application/pdf");
                            startActivity(Intent.createChooser(j, "Applications"));
                        }
                    }
                    c.close();
                }
            }
        };
        return mRootView;
    }

    @Override
    public void onResume() {
        // Registered here unless already registered, and unregistered in onStop, so completion
        // broadcasts are handled between those two callbacks.
        if (!receiverRegistered) {
            getActivity().registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
        super.onResume();
    }

    /**
     * Called from outside after the views exist; any exception, for example a null serie or
     * description call, is caught and stops the rest of the method, including loading the file
     * list.
     */
    public void setData() {
        try {
            if (((STMApplication) getActivity().getApplication()).getSelctedMCU() != null) {
                selectedMCU = ((STMApplication) getActivity().getApplication()).getSelctedMCU();
                // The serie is lower-cased to match drawable field names; 0 means no drawable of
                // that name, so the stm8 image is used instead.
                if (getResId(selectedMCU.getSerie().toLowerCase()) != 0) {
                    reslutDetailSerie.setBackgroundResource(getResId(selectedMCU.getSerie().toLowerCase()));
                } else {
                    reslutDetailSerie.setBackgroundResource(R.drawable.stm8);
                }
                // Only a non-empty description replaces the text; otherwise the title keeps
                // whatever it showed before.
                if (selectedMCU.getDescription() != null && !selectedMCU.getDescription().equals("") && !selectedMCU.getDescription().equals(
                        null) && selectedMCU.getDescription().length() > 0) {
                    resultDetailDesc.setText(selectedMCU.getDescription());
                }
                if (selectedMCU.getMarketingStatus() != null && !selectedMCU.getMarketingStatus().equals("") && !selectedMCU.getMarketingStatus().equals(
                        null) && selectedMCU.getMarketingStatus().length() > 0) {
                    // "Active" shows the active badge and hides the preview label; "evaluation"
                    // shows the status in the preview label with an orange circle; any other
                    // non-empty status shows it without setting a drawable.
                    if (selectedMCU.getMarketingStatus().equalsIgnoreCase("Active")) {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.result_detail_preview).setVisibility(View.GONE);
                    } else if (selectedMCU.getMarketingStatus().equalsIgnoreCase("evaluation")) {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) mRootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        mRootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                        ((TextView) mRootView.findViewById(R.id.result_detail_preview)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0);
                    } else {
                        resultDetailActive.setVisibility(View.GONE);
                        ((TextView) mRootView.findViewById(R.id.result_detail_preview)).setText(selectedMCU.getMarketingStatus());
                        mRootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty status hides the active badge with INVISIBLE, which keeps its space
                    // in the layout, and leaves the preview label untouched.
                    resultDetailActive.setVisibility(View.INVISIBLE);
                }
            }
            // Runs even when no MCU is selected, then using the MCU kept from the constructor or
            // an earlier call.
            getFilesList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a serie name to a drawable id by reflection on the static field of that name; returns 0
     * when no such field exists, since the exception is swallowed. For example "stm8al" becomes
     * "stm8a" and is looked up as that field.
     */
    public int getResId(String serieName) {
        // Drawables are looked up in fr.elnobex.stpreprod.R, not in the package of this class.
        Class<fr.elnobex.stpreprod.R.drawable> res = fr.elnobex.stpreprod.R.drawable.class;
        Field field = null;
        String tempSerie = serieName;
        int drawableId = 0;
        // stm8af and stm8al share the drawable named without the last letter
        if (tempSerie.equalsIgnoreCase("stm8af") || tempSerie.equalsIgnoreCase("stm8al")) {
            tempSerie = tempSerie.substring(0, tempSerie.length() - 1);
        }
        try {
            field = res.getField(tempSerie);
            // The R fields are static, so getInt takes null as the instance.
            drawableId = field.getInt(null);
        } catch (Exception e) {
        }
        return drawableId;
    }

    /**
     * The order matters: the rows are fetched by the MCU's RPN, grouped into groupList by
     * filterFiles, and only then bound by setFilesList, which reads groupList.
     */
    private void getFilesList() {
        try {

            pdfFileList = dbMethods.getFilesFromFilesAndMcu_file(selectedMCU.getRPN());
            filterFiles(pdfFileList);
            setFilesList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter on each call over groupList; with no groups it only shows the
     * no-results view and leaves any adapter already set on the list in place.
     */
    private void setFilesList() {
        try {
            if (groupList.size() > 0) {

                mRootView.findViewById(R.id.result_detail_technical_noResults).setVisibility(View.GONE);

                ELA_adapter = new CustomExpandableListAdapter(getActivity(), groupList);
                expandableListView.setAdapter(ELA_adapter);

                // Needs the activity's window, so it runs only after the adapter is set and the
                // fragment is attached.
                setGroupIndicatorToRight();
            } else {
                mRootView.findViewById(R.id.result_detail_technical_noResults).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the expand indicator between 40 and 5 dp from the right edge of the screen width. For
     * example, a width of 1080 px at density 3 gives 40 dp = 120 px and 5 dp = 15 px, so the
     * bounds are 960 to 1065.
     */
    private void setGroupIndicatorToRight() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // setIndicatorBoundsRelative exists only from API 18, so older devices use the absolute
        // variant.
        if (Build.VERSION.SDK_INT < 18) {
            expandableListView.setIndicatorBounds(width - getDipsFromPixel(40), width - getDipsFromPixel(5));
        } else {
            expandableListView.setIndicatorBoundsRelative(width - getDipsFromPixel(40), width - getDipsFromPixel(5));
        }
    }

    /**
     * Multiplies the value by the screen density and adds 0.5 before truncating, which rounds
     * positive results to the nearest whole number: 5 at density 2.625 gives 13.125 + 0.5 =
     * 13.625, returned as 13.
     */
    public int getDipsFromPixel(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Uses the fragment's direct, dm and enqueue fields, so each call updates the fragment's state
     * rather than its own.
     */
    public class DownloadHandler {
        public void downloadFile(Context context, String source, String _fileName) {
            // Creates the /STM folder on first use so the destination path exists.
            if (!direct.exists()) {
                direct.mkdirs();
            }
            File file = new File(direct, _fileName);
            // Removes a previous copy at the same path so only the new download occupies that
            // name.
            if (file.exists()) {
                file.delete();
                Log.d("_fileName", "" + file.getPath());
            }

            dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(source));
            // Wi-Fi or mobile data, but not while roaming. The file goes to /STM in external
            // storage under _fileName (given as a file, since a public directory must be one of
            // the system's standard ones).
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle(_fileName).setDescription("").setDestinationUri(Uri.fromFile(file));
            // The returned id is kept so the completion receiver can query this request.
            enqueue = dm.enqueue(request);
        }
    }

    /**
     * Asks for confirmation, then records the file id and version in the downloads table and
     * enqueues the download. The table row is written before the download starts, so it reflects
     * the request rather than its completion.
     */
    private void downloadPDF(String file_type_name, final String _fileName, final String _pdfLink, final String _fileId, final String _vertionName) {
        AlertDialog.Builder builder;
        // The custom dialog style is applied only on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle(getString(R.string.app_name));
        String pdf_text = file_type_name + " " + getString(R.string.download);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setMessage(pdf_text).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // An existing row gets the new version; otherwise a row is added. A failure of
                    // the update is swallowed so the download still starts, while any other
                    // failure shows the error toast and skips the download.
                    Boolean check_file = dbMethods.getDownloadItemExistInDownlodsTable(_fileId);
                    if (check_file) {
                        try {
                            dbMethods.updateDownloadItemExistInDownlodsTable(_fileId, _vertionName);
                        } catch (Exception e) {
                        }
                    } else {
                        dbMethods.addDownloadItemToDownlodsTable(_fileId, _vertionName);
                    }
                    dh = new DownloadHandler();
                    dh.downloadFile(getActivity(), _pdfLink, _fileName);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Serves groupList to the list: each GroupHeaderPDF is a group and its files are the children.
     * It keeps the list reference it was given rather than a copy made here.
     */
    public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
        private Context m_context;
        private LayoutInflater m_inflater;
        private ArrayList<GroupHeaderPDF> m_list;

        public CustomExpandableListAdapter(Context context, ArrayList<GroupHeaderPDF> list) {
            m_context = context;
            m_inflater = LayoutInflater.from(m_context);
            m_list = list;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return m_list.get(groupPosition).getFiles().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions, so they are unique only within one group.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final File_Type item = (File_Type) getChild(groupPosition, childPosition);
            // A new row is inflated on every call and convertView is not reused, so the tags set
            // below always belong to this item.
            View itemView = m_inflater.inflate(R.layout.technical_sub_item, null);
            final TextView textView_item_Name = (TextView) itemView.findViewById(R.id.sub_technical_title);
            final TextView textView_item_Title = (TextView) itemView.findViewById(R.id.sub_technical_name);
            final TextView textView_item_exist = (TextView) itemView.findViewById(R.id.sub_technical_already_downloaded);
            final LinearLayout techItemView = (LinearLayout) itemView.findViewById(R.id.technical_title_view);
            textView_item_Name.setText(item.getName());
            try {
                // The tags carry the file id, version, URL and name to the click handler, which
                // reads them back instead of the item.
                textView_item_exist.setTag(item.getId_file());
                techItemView.setTag(item.getVersionNumber());
                textView_item_Title.setText(Html.fromHtml(item.getTitle()));
                textView_item_Title.setTag(item.getURL());
                textView_item_Name.setTag(item.getName());

                // The label needs both a downloads-table row and the PDF on disk: then it says
                // "new version available" when the database reports a newer version, else
                // "downloaded". A row without a file, or no row, gives an empty label.
                Boolean check_file = dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString());
                if (check_file) {
                    if (checkFileExist(item.getName())) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Cleared first so a type left unmatched below does not keep the previous
                        // row's label.
                        message = "";
                        filename = textView_item_Name.getTag().toString();
                        // The same ".pdf" suffix as checkFileExist, so both look for the same file
                        // in /STM.
                        filename = filename + ".pdf";
                        pdfLink = textView_item_Title.getTag().toString();
                        final File pdfFile = new File(direct, filename);
                        Log.d("PDF_URL", "" + pdfLink);

                        // The same type-to-label mapping as getGroupView; any other type is shown
                        // as it stands.
                        if (item.getType().equalsIgnoreCase("Application note")) {
                            message = getString(R.string.application_note);
                        } else if (item.getType().equalsIgnoreCase("Datasheet")) {
                            message = getString(R.string.datasheet);
                        } else if (item.getType().equalsIgnoreCase("Data brief")) {
                            message = getString(R.string.databrief);
                        } else if (item.getType().equalsIgnoreCase("Errata sheet")) {
                            message = getString(R.string.errata_sheet);
                        } else if (item.getType().equalsIgnoreCase("Programming manual")) {
                            message = getString(R.string.programming_manual);
                        } else if (item.getType().equalsIgnoreCase("Reference manual")) {
                            message = getString(R.string.reference_manual);
                        } else {
                            message = item.getType();
                        }

                        // Point the link at the localised document for Chinese and Japanese
                        switch (PreferenceManager.getApplicationLocale(getActivity())) {

                            case "cn":
                                pdfLink = pdfLink.replace("/en/", "/zh/");
                                break;
                            case "jp":
                                pdfLink = pdfLink.replace("/en/", "/ja/");
                                break;

                        }
                        Log.d("PDF_URL", "" + pdfLink);
                        Log.d("getApplicationLocale", "----" + PreferenceManager.getApplicationLocale(getActivity()));
                        // Recorded and present on disk: offer the newer version or open the file.
                        // Recorded but missing on disk, or not recorded at all: go through the
                        // network check to downloadPDF.
                        Boolean check_file = dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString());
                        if (check_file) {
                            if (pdfFile != null && pdfFile.exists()) {
                                Log.d("PDF Exists", "" + pdfFile.exists());
                                if (dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString())) {

                                    String newVertionText = getString(R.string.tech_new_vertion_alert);

                                    AlertDialog.Builder builder;
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                                    } else {
                                        builder = new AlertDialog.Builder(getActivity());
                                    }
                                    builder.setTitle(getString(R.string.app_name));
                                    // This button deletes the local file, updates the version and
                                    // downloads straight away, without the downloadPDF
                                    // confirmation, but only after the same network checks as a
                                    // first download.
                                    builder.setMessage(Html.fromHtml(newVertionText)).setCancelable(false).setPositiveButton(R.string.tech_download_new_version_button, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // With the Wi-Fi-only preference set, a download needs
                                            // a Wi-Fi connection; otherwise any connection will
                                            // do.
                                            if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                                if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                                    try {
                                                        pdfFile.delete();
                                                        dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                        dh = new DownloadHandler();
                                                        dh.downloadFile(getActivity(), pdfLink, filename);
                                                    } catch (Exception e) {
                                                        Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast toast = Toast.makeText(getActivity(),
                                                            getString(R.string.download_3g_alert),
                                                            Toast.LENGTH_LONG);
                                                    toast.show();
                                                }
                                            } else {
                                                if (InternetConnection.isConnected(getActivity())) {
                                                    try {
                                                        pdfFile.delete();
                                                        dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                                        dh = new DownloadHandler();
                                                        dh.downloadFile(getActivity(), pdfLink, filename);
                                                    } catch (Exception e) {
                                                        Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast toast = Toast.makeText(getActivity(),
                                                            getString(R.string.need_network),
                                                            Toast.LENGTH_LONG);
                                                    toast.show();
                                                }
                                            }
                                        }
                                    }).setNegativeButton(R.string.tech_open_local_version_button, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            Intent j = new Intent(Intent.ACTION_VIEW);
                                            j.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                            startActivity(Intent.createChooser(j, "Applications"));
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                } else {
                                    // The recorded version is current, so the local file opens
                                    // with no dialog.
                                    Intent j = new Intent(Intent.ACTION_VIEW);
                                    j.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                    startActivity(Intent.createChooser(j, "Applications"));
                                }
                            } else {
                                // The downloads table has a row but the file is gone from /STM, so
                                // it is treated like a first download.
                                if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                    if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast toast = Toast.makeText(getActivity(),
                                                getString(R.string.download_3g_alert),
                                                Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                } else {
                                    if (InternetConnection.isConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast toast = Toast.makeText(getActivity(),
                                                getString(R.string.need_network),
                                                Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                }
                            }
                        } else {
                            // No downloads-table row, so this is a first download behind the same
                            // network checks.
                            if (PreferenceManager.getWIFIONLYPerameters(getActivity())) {
                                if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                    try {
                                        downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast toast = Toast.makeText(getActivity(),
                                            getString(R.string.download_3g_alert),
                                            Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            } else {
                                if (InternetConnection.isConnected(getActivity())) {
                                    try {
                                        downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), techItemView.getTag().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast toast = Toast.makeText(getActivity(),
                                            getString(R.string.need_network),
                                            Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return itemView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Group and child positions come from the list, so they must be within the list's
            // current size.
            return m_list.get(groupPosition).getFiles().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return m_list.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return m_list.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHeaderPDF header = (GroupHeaderPDF) getGroup(groupPosition);
            View headerView = m_inflater.inflate(R.layout.technical_header, null);
            final TextView headerText = (TextView) headerView.findViewById(R.id.technical_section_header);
            if (header.getHeader().equalsIgnoreCase("Application note")) {
                headerText.setText(getString(R.string.application_note));
            } else if (header.getHeader().equalsIgnoreCase("Datasheet")) {
                headerText.setText(getString(R.string.datasheet));
            } else if (header.getHeader().equalsIgnoreCase("Data brief")) {
                headerText.setText(getString(R.string.databrief));
            } else if (header.getHeader().equalsIgnoreCase("Errata sheet")) {
                headerText.setText(getString(R.string.errata_sheet));
            } else if (header.getHeader().equalsIgnoreCase("Programming manual")) {
                headerText.setText(getString(R.string.programming_manual));
            } else if (header.getHeader().equalsIgnoreCase("Reference manual")) {
                headerText.setText(getString(R.string.reference_manual));
            } else {
                headerText.setText(header.getHeader());
            }
            return headerView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    // Groups consecutive files of the same type under one header
    private void filterFiles(ArrayList<File_Type> filesList) {

        // Rebuilt from scratch on each call, so rows from an earlier MCU do not remain in the
        // result.
        groupList = new ArrayList<GroupHeaderPDF>();
        headerval = "";
        tempFileList = new ArrayList<File_Type>();
        for (int i = 0; i < filesList.size(); i++) {
            try {
                pdvHeaderval = filesList.get(i).getType();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A run is closed only when the type changes and a type is already recorded.
            // headerval is reset to "" above, so the first file opens a group instead of closing
            // one. Only adjacent equal types merge: Datasheet, Datasheet,
            // Errata sheet, Datasheet gives three groups of 2, 1 and 1 files.
            if (!headerval.equals("")) {
                if (!pdvHeaderval.equals(headerval)) {
                    try {
                        GroupHeaderPDF gl = new GroupHeaderPDF(headerval, tempFileList);
                        groupList.add(gl);
                        tempFileList = new ArrayList<File_Type>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The current file always joins the open run, after any earlier run was closed above.
            tempFileList.add(filesList.get(i));
            headerval = pdvHeaderval;
            // The last file flushes the open run; with an empty list the loop never runs and
            // groupList stays empty, so setFilesList shows the no-results view.
            if (i == filesList.size() - 1) {
                try {
                    GroupHeaderPDF gl = new GroupHeaderPDF(headerval, tempFileList);
                    groupList.add(gl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the flag before unregistering so the next onResume registers again; an exception,
     * such as unregistering a receiver that is not registered, is caught and printed.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (receiver != null) {
                receiverRegistered = false;
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds ".pdf" to the row name, matching the filename the click handler builds, and checks for
     * it in /STM.
     */
    private boolean checkFileExist(String _fileName) {
        String n = _fileName + ".pdf";
        File file = new File(direct, n);
        return file.exists();
    }

}
