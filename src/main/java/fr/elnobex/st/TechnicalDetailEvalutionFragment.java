/*
 * Shows the evaluation board selected in STMApplication, with its icon, description and marketing
 * status, above an expandable list of its documents read from the database and grouped by document
 * type. setData fills the header, then getFilesList loads the rows, filterFiles groups them and
 * setFilesList attaches a CustomExpandableListAdapter. Tapping a document checks the downloads
 * table and the STM folder on external storage, then opens the local PDF, offers a newer version,
 * or asks to download it through downloadPDF and DownloadHandler, which hands the request to the
 * system DownloadManager. The receiver registered in onResume and removed in onStop opens each
 * successfully downloaded file and refreshes the list. The icon is loaded on a background thread,
 * cached in the same folder and handed to the UI thread through iconBitMap and iconhandler.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.GroupHeaderPDF;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Several fields are written by click handlers, dialogs and the icon thread and read later by
 * other callbacks, so each holds only the value from its most recent writer.
 */
public class TechnicalDetailEvalutionFragment extends Fragment {
    private DBmethods dbMethods;
    private ImageView reslutDetailSerie;
    /**
     * Starts as an empty bean so getFilesList has an object to query even when the application
     * holds no selected board; setData replaces it when one is set.
     */
    private EvaluationBoard selectedMCU = new EvaluationBoard();
    private ArrayList<File_Type> pdfFileList = new ArrayList<File_Type>();
    private TextView resultDetailDesc;
    private TextView resultDetailActive;

    private ExpandableListView expandableListView;
    /**
     * Built by filterFiles and read by setFilesList; it stays null until setData has run
     * getFilesList.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    /**
     * Collects the files of the group that filterFiles is currently building.
     */
    private ArrayList<File_Type> tempFileList;
    private CustomExpandableListAdapter ELA_adapter;
    /**
     * While filterFiles runs, this holds the type of the previous file; the empty string means no
     * file has been seen yet.
     */
    private String headerval = "";
    /**
     * Type of the file filterFiles is currently looking at.
     */
    private String pdvHeaderval = "";
    private File direct;
    /**
     * Set on each child click: filename gets ".pdf" appended and pdfLink may be rewritten for the
     * locale. The new-version dialog's download button reads these fields when it is pressed, so
     * it uses the values from the latest click.
     */
    private String filename, pdfLink, message;
    private DownloadHandler dh;
    private DownloadManager dm;
    /**
     * Id returned by DownloadManager.enqueue for the latest request; the receiver falls back to
     * it.
     */
    private long enqueue;
    private BroadcastReceiver receiver;
    /**
     * Keeps onResume from registering the receiver a second time.
     */
    private boolean receiverRegistered;
    /**
     * Handoff between the icon loader thread and runOnUIForIcon; it is set to null again after
     * each use.
     */
    private Bitmap iconBitMap = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler iconhandler = new Handler();
    private Runnable runOnUIForIcon;
    private View rootView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared database accessor from the application; used for the file list and for every
        // downloads-table lookup.
        dbMethods = STMApplication.getdBMethods();
        // DownloadHandler saves into this folder. checkFileExist, the click handler and the icon
        // cache all look for files here.
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        Log.d("StorageDirectory", "" + Environment.getExternalStorageDirectory().getAbsolutePath());
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in rootView because setData, stIcon and setFilesList look up further views by id
        // after this method returns.
        rootView = inflater.inflate(R.layout.fragment_technical, container, false);
        reslutDetailSerie = (ImageView) rootView.findViewById(R.id.result_detail_technical_image);
        resultDetailDesc = (TextView) rootView.findViewById(R.id.result_detail_technical_title);
        resultDetailActive = (TextView) rootView.findViewById(R.id.result_detail_technical_active);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
        // Created here but registered only in onResume, so it receives no completion broadcasts
        // before then.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The id of the completed download comes from the broadcast; enqueue, which
                    // every call to downloadFile overwrites, is used only when it carries no id.
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, enqueue));
                    // dm is assigned in DownloadHandler.downloadFile, or here when this instance
                    // has not started a download yet.
                    if (dm == null) {
                        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    Cursor c = dm.query(query);
                    // moveToFirst is false when no row matches the id; nothing is shown then, but
                    // the cursor is still closed below.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // Only successful downloads are acted on; any other status leaves the list
                        // and the screen unchanged.
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            // Rebinds the child rows so getChildView reads the downloads table and
                            // the file again and shows the "downloaded" label.
                            ELA_adapter.notifyDataSetChanged();
                            String completeMessage = filePath + " download_complete";
                            Log.d("PDF Exists", "" + completeMessage);
                            Toast.makeText(getActivity(), completeMessage, Toast.LENGTH_SHORT).show();
                            // The finished file is opened right away through a chooser limited to
                            // viewers that accept the PDF type.
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(Uri.fromFile(new File(filePath)),
                                    "application/pdf");
                            startActivity(Intent.createChooser(intent1, "Applications"));

                        }

                    }
                    c.close();
                }
            }
        };
        return rootView;
    }

    @Override
    public void onResume() {
        // Registered on resume unless already registered, and removed in onStop, so completion
        // events that arrive while the fragment is stopped are not delivered here.
        if (!receiverRegistered) {
            getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
        super.onResume();
    }


    /**
     * Reads the selected board from the application; when none is set, the previous selectedMCU is
     * kept but the file list is still reloaded. Any exception is printed and the remaining steps
     * are skipped.
     */
    public void setData() {
        try {
            if (((STMApplication) getActivity().getApplication()).getSelctedEvaluationBoard() != null) {
                selectedMCU = ((STMApplication) getActivity().getApplication()).getSelctedEvaluationBoard();

                // The four checks together pass only for a non-null, non-empty icon URL; otherwise
                // the fixed drawable is set as the image background and stIcon is not started.
                if (selectedMCU.getURLicon() != null && !selectedMCU.getURLicon().equals("") && !selectedMCU.getURLicon().equals(null)
                        && selectedMCU.getURLicon().length() > 0)
                    stIcon(selectedMCU.getURLicon());
                else reslutDetailSerie.setBackgroundResource(R.drawable.stm8);
                // With no description, the title keeps whatever text the layout gives it.
                if (selectedMCU.getDescription() != null && !selectedMCU.getDescription().equals("") && !selectedMCU.getDescription().equals(null)
                        && selectedMCU.getDescription().length() > 0)
                    resultDetailDesc.setText(selectedMCU.getDescription());
                // The status picks the badge: "Active" in any case shows the label and hides the
                // preview view; "evaluation" shows the label with an orange circle; any other
                // value hides the label and shows the preview; a missing status only makes the
                // label invisible and leaves the preview as it is.
                if (selectedMCU.getMarketingStatus() != null && !selectedMCU.getMarketingStatus().equals("") &&
                        !selectedMCU.getMarketingStatus().equals(null) && selectedMCU.getMarketingStatus().length() > 0) {
                    if (selectedMCU.getMarketingStatus().equalsIgnoreCase("Active")) {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.GONE);
                    } else if (selectedMCU.getMarketingStatus().equalsIgnoreCase("evaluation")) {
                        resultDetailActive.setVisibility(View.VISIBLE);
                        // Replaces only the left drawable; the label text is left as the layout
                        // sets it.
                        resultDetailActive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0);
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.GONE);
                    } else {
                        resultDetailActive.setVisibility(View.GONE);
                        rootView.findViewById(R.id.result_detail_preview).setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE in the branch
                    // above.
                    resultDetailActive.setVisibility(View.INVISIBLE);
                }
            }


            // Runs even when no board was selected, so the query then uses the RPN of the previous
            // or empty bean.
            getFilesList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, then runs loadIconTask on a new thread, which decodes the cached
     * file or downloads it through saveBitMap and then posts runOnUIForIcon to iconhandler. The
     * cache file name is the last path segment of the URL, for example "img/boards/nucleo.png"
     * gives "nucleo.png" inside direct. Each call starts its own thread and nothing cancels an
     * earlier one.
     */
    public void stIcon(final String urlImage) {
        rootView.findViewById(R.id.result_detail_technical_image_progressBar).setVisibility(View.VISIBLE);
        runOnUIForIcon = new Runnable() {
            public void run() {
                String picFileName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                File file = new File(direct, picFileName);
                // If the thread left no bitmap but the file exists, it is decoded again here on
                // the UI thread; if neither holds, the image stays as it was.
                if (iconBitMap != null) {
                    reslutDetailSerie.setImageBitmap(iconBitMap);
                } else {
                    if (file.exists()) {
                        iconBitMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        reslutDetailSerie.setImageBitmap(iconBitMap);
                    }
                }
                // Cleared so a later stIcon call cannot show this bitmap again.
                iconBitMap = null;
                // The progress bar is hidden on every path, including when no image was found.
                rootView.findViewById(R.id.result_detail_technical_image_progressBar).setVisibility(View.GONE);
            }
        };
        final Runnable loadIconTask = new Runnable() {
            public void run() {
                try {
                    // When the URL has no '/', lastIndexOf returns -1 and the whole string becomes
                    // the file name.
                    String picFileName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
                    File file = new File(direct, picFileName);
                    if (file.exists()) {
                        iconBitMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        // Offline with no cached file, iconBitMap stays null and the UI runnable
                        // shows nothing new.
                        if (InternetConnection.isConnected(getActivity()))
                            saveBitMap(urlImage);
                        else iconBitMap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iconBitMap = null;
                }
                // Posted outside the try block, so the UI step runs after both success and
                // failure.
                iconhandler.post(runOnUIForIcon);
            }
        };

        Thread thread = new Thread(loadIconTask);
        thread.start();
    }

    /**
     * Deletes any cached copy, fetches the bitmap, re-encodes it as PNG and writes the bytes under
     * the URL's file name, whatever extension that name has. If getBitmapFromURL returns null, the
     * compress call throws; the catch then deletes the file and iconBitMap stays null. Called only
     * from the loader thread in stIcon.
     */
    public void saveBitMap(String urlImage) {

        String picFileName = urlImage.substring(urlImage.lastIndexOf('/') + 1);
        File file = new File(direct, picFileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            iconBitMap = getBitmapFromURL(urlImage);
            Log.d("file", file.exists() + file.getAbsolutePath());
            // For PNG the quality argument of 100 has no effect, since the format is lossless.
            iconBitMap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // The folder may not exist yet on first use, so it is created before the file.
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
     * Performs one GET with AndroidHttpClient and decodes the body into a Bitmap. A status other
     * than 200, a missing entity or any exception gives null. On exceptions the request is
     * aborted, and the client is closed in the finally block on every path. The caller must run it
     * off the main thread; here it runs on the stIcon loader thread.
     */
    public Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        final AndroidHttpClient client1 = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(src);

        try {
            HttpResponse response = client1.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode +
                        " while retrieving bitmap from " + src);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    // decodeStream also returns null when the body is not a decodable image.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Releases the connection after the body has been read or the read has failed.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            getRequest.abort();
            Log.e("ImageDownloader", "Error while retrieving bitmap from " + src + e.toString());
            return null;
        } finally {
            if (client1 != null) {
                client1.close();
            }
        }
        return bitmap;

    }

    /**
     * Looks up a drawable id by field name through reflection and returns 0 when no such field
     * exists. The names "stm8af" and "stm8al", in any case, lose their last character first, so
     * both become "stm8a" and share one drawable.
     */
    public int getResId(String resName) {
        String resNamenew;
        if (resName.equalsIgnoreCase("stm8af") || resName.equalsIgnoreCase("stm8al"))
            resNamenew = resName.substring(0, resName.length() - 1);
        else resNamenew = resName;
        try {

            Class<fr.elnobex.stpreprod.R.drawable> res = fr.elnobex.stpreprod.R.drawable.class;
            Field field = res.getField(resNamenew);
            // The drawable fields are static, so getInt takes null instead of an instance.
            int drawableId = field.getInt(null);
            return drawableId;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Queries the board's files by its RPN, groups them and binds the list; any failure is printed
     * and the previous list stays on screen.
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
     * A new adapter is created on every call, so the expanded state of the groups is not kept. An
     * empty groupList shows the no-results view and leaves the old adapter in place.
     */
    private void setFilesList() {
        try {
            if (groupList.size() > 0) {
                rootView.findViewById(R.id.result_detail_technical_noResults).setVisibility(View.GONE);
                ELA_adapter = new CustomExpandableListAdapter(getActivity(), groupList);
                expandableListView.setAdapter(ELA_adapter);
                // The indicator bounds are set after the adapter, from the current screen width.
                setGroupIndicatorToRight();
            } else {
                rootView.findViewById(R.id.result_detail_technical_noResults).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the expand indicator to the right edge, from 40 dp to 5 dp before the screen width. At
     * density 2.0 and 1080 px width the bounds are 1000 to 1070. From API 18 the relative version
     * is used, which takes start and end positions instead of left and right.
     */
    private void setGroupIndicatorToRight() {
        /* Get the screen width */
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        if (Build.VERSION.SDK_INT < 18) {
            expandableListView.setIndicatorBounds(width - getDipsFromPixel(40), width - getDipsFromPixel(5));

        } else {
            expandableListView.setIndicatorBoundsRelative((width - getDipsFromPixel(40)), width - getDipsFromPixel(5));
        }
    }

    /**
     * Converting dp to pixels
     **/
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Presents each GroupHeaderPDF as a group and its getFiles() list as the children. It keeps
     * the list reference it was given, and its ids are plain positions.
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
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return m_list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return m_list.get(groupPosition).getFiles().get(childPosition);
        }

        @Override
        public int getGroupCount() {
            return m_list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return m_list.get(groupPosition).getFiles().size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Only the child position is returned, so child ids are unique within one group, not
            // across groups.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }


        /**
         * Inflates a fresh row on every call instead of reusing convertView, and stores the file's
         * id, version number, URL and name as view tags for the click handler and its dialogs. The
         * status label shows "new version" or "downloaded" only when the downloads table has a
         * record for the file id and the PDF exists in direct; otherwise it is blank.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final File_Type _child = (File_Type) getChild(groupPosition, childPosition);

            convertView = m_inflater.inflate(R.layout.technical_sub_item, null);
            final TextView textView_item_Name = (TextView) convertView.findViewById(R.id.sub_technical_title);
            final TextView textView_item_Title = (TextView) convertView.findViewById(R.id.sub_technical_name);
            final TextView textView_item_exist = (TextView) convertView.findViewById(R.id.sub_technical_already_downloaded);
            final LinearLayout textView_item_name = (LinearLayout) convertView.findViewById(R.id.technical_title_view);
            textView_item_Name.setText(_child.getName());     // get filename

            try {
                textView_item_exist.setTag(_child.getId_file());
                textView_item_name.setTag(_child.getVersionNumber());
                // The title may contain HTML markup, so it is rendered through Html.fromHtml.
                textView_item_Title.setText(Html.fromHtml(_child.getTitle()));
                textView_item_Title.setTag(_child.getURL());
                textView_item_Name.setTag(_child.getName());

                boolean isAlreadyExist = dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString());
                if (isAlreadyExist) {
                    // A record without the file on disk, for example after the PDF was deleted
                    // outside the app, leaves the label blank.
                    if (checkFileExist(_child.getName())) {
                        boolean mIsNew = dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString());
                        if (mIsNew)
                            textView_item_exist.setText(getString(R.string.new_version_available));
                        else
                            textView_item_exist.setText(getString(R.string.downloaded));

                    } else {
                        textView_item_exist.setText("");
                    }


                } else {
                    textView_item_exist.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Builds the local file name from the name tag plus ".pdf", picks a display name for
            // the type, and switches the URL's language segment. It then takes one of three paths:
            // record and file present, so the PDF opens or a new version is offered; record
            // without file; or no record. The last two both go through a network check to
            // downloadPDF.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reset here because message is shared by every row; downloadPDF receives
                        // the value built on this click.
                        message = "";
                        filename = textView_item_Name.getTag().toString();
                        filename = filename + ".pdf";
                        pdfLink = textView_item_Title.getTag().toString();
                        final File pdfFile = new File(direct, filename);                   // get PDF file
                        Log.d("PDF_URL", "" + pdfLink);
                        // The six known type strings, matched in any case, map to localized
                        // labels; any other type is shown as it is.
                        if (_child.getType().equalsIgnoreCase("Application note")) {
                            message = getString(R.string.application_note);
                        } else if (_child.getType().equalsIgnoreCase("Datasheet")) {
                            message = getString(R.string.datasheet);
                        } else if (_child.getType().equalsIgnoreCase("Data brief")) {
                            message = getString(R.string.databrief);
                        } else if (_child.getType().equalsIgnoreCase("Errata sheet")) {
                            message = getString(R.string.errata_sheet);
                        } else if (_child.getType().equalsIgnoreCase("Programming manual")) {
                            message = getString(R.string.programming_manual);
                        } else if (_child.getType().equalsIgnoreCase("Reference manual")) {
                            message = getString(R.string.reference_manual);
                        } else {
                            message = _child.getType();
                        }

                        // String.replace changes every "/en/" in the URL; locales other than "cn"
                        // and "jp" keep the URL unchanged.
                        String loca_pm = PreferenceManager.getApplicationLocale(getActivity());
                        switch (loca_pm) {
                            case "cn":
                                //set chinese to url
                                pdfLink = pdfLink.replace("/en/", "/zh/");
                                break;
                            case "jp":
                                //set Japanese to url
                                pdfLink = pdfLink.replace("/en/", "/ja/");
                                break;
                        }
                        Log.d("PDF_URL", "" + pdfLink);
                        boolean isAlreadyExist = dbMethods.getDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString());
                        if (isAlreadyExist) {
                            if (pdfFile != null && pdfFile.exists()) {
                                Log.d("PDF Exists", "" + pdfFile.exists());
                                boolean mIsNew = dbMethods.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist.getTag().toString());
                                if (mIsNew) {

                                    // Not cancelable, so the user has to choose between
                                    // downloading the new version and opening the local copy.
                                    String updateExplanation = getString(R.string.tech_new_vertion_alert);
                                    AlertDialog.Builder dialog;
                                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                                        dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                                    } else {
                                        dialog = new AlertDialog.Builder(getActivity());
                                    }

                                    dialog.setTitle(getString(R.string.app_name));
                                    dialog
                                            .setMessage(Html.fromHtml(updateExplanation))
                                            .setCancelable(false)
                                            .setPositiveButton(R.string.tech_download_new_version_button, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    // my code to perform action if user wants to update
                                                    boolean isWifiOnlyEnabled = PreferenceManager.getWIFIONLYPerameters(getActivity());
                                                    if (isWifiOnlyEnabled) {
                                                        if (InternetConnection.isWiFiOnlyConnected(getActivity())) {


                                                            try {
                                                                // The old file is deleted and the stored version
                                                                // updated before the new download is queued, so the
                                                                // table records the new version from this point on.
                                                                pdfFile.delete();
                                                                dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());

                                                                dh = new DownloadHandler();
                                                                dh.downloadFile(getActivity(), pdfLink, filename);
                                                            } catch (Exception e) {
                                                                Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                            }


                                                        } else {
                                                            Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        if (InternetConnection.isConnected(getActivity())) {
                                                            try {
                                                                pdfFile.delete();
                                                                dbMethods.updateDownloadItemExistInDownlodsTable(textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());

                                                                dh = new DownloadHandler();
                                                                dh.downloadFile(getActivity(), pdfLink, filename);
                                                            } catch (Exception e) {
                                                                Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                                                            }

                                                        } else {
                                                            Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                                        }

                                                    }
                                                }
                                            })
                                            .setNegativeButton(R.string.tech_open_local_version_button, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Opens the copy already in direct and ignores the
                                                    // newer version.
                                                    dialog.cancel();

                                                    // open the PDF stored on the SD card
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(Uri.fromFile(pdfFile),
                                                            "application/pdf");
                                                    startActivity(Intent.createChooser(intent, "Applications"));
                                                }
                                            });
                                    AlertDialog alert11 = dialog.create();
                                    alert11.show();
                                } else {
                                    // No newer version is recorded, so the local PDF opens
                                    // directly.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(pdfFile),
                                            "application/pdf");
                                    startActivity(Intent.createChooser(intent, "Applications"));
                                }
                            } else {

                                // The record exists but the file is gone; the same network rules
                                // apply before asking to download again.
                                boolean isWifiOnlyEnabled = PreferenceManager.getWIFIONLYPerameters(getActivity());
                                if (isWifiOnlyEnabled) {
                                    if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (InternetConnection.isConnected(getActivity())) {
                                        try {
                                            downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
                                    }
                                }

                            }

                        } else {
                            // No downloads-table record yet; the same network rules apply before
                            // the download prompt.
                            boolean isWifiOnlyEnabled = PreferenceManager.getWIFIONLYPerameters(getActivity());
                            if (isWifiOnlyEnabled) {
                                if (InternetConnection.isWiFiOnlyConnected(getActivity())) {
                                    try {
                                        downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.download_3g_alert), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (InternetConnection.isConnected(getActivity())) {
                                    try {
                                        downloadPDF(message, filename, pdfLink, textView_item_exist.getTag().toString(), textView_item_name.getTag().toString());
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

            return convertView;
        }

        /**
         * Inflates a fresh header view on every call and maps the group's type through the same
         * six labels as the click handler.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHeaderPDF group = (GroupHeaderPDF) getGroup(groupPosition);
            convertView = m_inflater.inflate(R.layout.technical_header, null);
            TextView textView = (TextView) convertView.findViewById(R.id.technical_section_header);
            if (group.getHeader().equalsIgnoreCase("Application note")) {
                textView.setText(getString(R.string.application_note));
            } else if (group.getHeader().equalsIgnoreCase("Datasheet")) {
                textView.setText(getString(R.string.datasheet));
            } else if (group.getHeader().equalsIgnoreCase("Data brief")) {
                textView.setText(getString(R.string.databrief));
            } else if (group.getHeader().equalsIgnoreCase("Errata sheet")) {
                textView.setText(getString(R.string.errata_sheet));
            } else if (group.getHeader().equalsIgnoreCase("Programming manual")) {
                textView.setText(getString(R.string.programming_manual));
            } else if (group.getHeader().equalsIgnoreCase("Reference manual")) {
                textView.setText(getString(R.string.reference_manual));
            } else {
                textView.setText(group.getHeader());
            }
            return convertView;
        }


        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }
    }

    /**
     * Shows a non-cancelable prompt such as "<type> <download text>". OK updates or inserts the
     * downloads-table record with the version number and then queues the download; Cancel only
     * closes the dialog. The record is written when the download is queued, not when it finishes.
     */
    private void downloadPDF(final String message, final String filename, final String pdf_url, final String id, final String vertionNumber) {
        AlertDialog.Builder dialog;
        if (Build.VERSION.SDK_INT >= 21) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        } else {
            dialog = new AlertDialog.Builder(getActivity());
        }

        dialog.setTitle(getString(R.string.app_name));
        dialog
                .setMessage(message + " " + getString(R.string.download))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // my code to perform action if user wants to download
                        try {

                            boolean isAlreadyExist = dbMethods.getDownloadItemExistInDownlodsTable(id);
                            if (isAlreadyExist) {
                                try {
                                    // A failed update is ignored here, so the download is still
                                    // queued.
                                    dbMethods.updateDownloadItemExistInDownlodsTable(id, vertionNumber);
                                } catch (Exception e) {

                                }
                            } else {
                                // Any exception from the insert or the download goes to the outer
                                // catch, which shows the error toast.
                                dbMethods.addDownloadItemToDownlodsTable(id, vertionNumber);
                            }
                            dh = new DownloadHandler();
                            dh.downloadFile(getActivity(), pdf_url, filename);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), getString(R.string.file_error_occure), Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = dialog.create();
        alert11.show();
    }

    /**
     * Splits the list into runs of consecutive files with the same type; the list is not sorted,
     * so types [Datasheet, Datasheet, Errata sheet, Datasheet] give three groups: Datasheet (2),
     * Errata sheet (1), Datasheet (1). An empty input leaves groupList empty. If getType throws,
     * the previous type is used for that file.
     */
    private void filterFiles(ArrayList<File_Type> fileList) {
        groupList = new ArrayList<GroupHeaderPDF>();                // Filter files
        headerval = "";
        tempFileList = new ArrayList<File_Type>();
        for (int i = 0; i < fileList.size(); i++) {
            try {
                pdvHeaderval = fileList.get(i).getType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty-header check skips the first file, so no empty group is added before the
            // first run.
            if (!headerval.equals("") && !pdvHeaderval.equals(headerval)) {
                try {
                    GroupHeaderPDF group = new GroupHeaderPDF(headerval, tempFileList);
                    groupList.add(group);
                    // A new list is needed because the finished group keeps the reference to the
                    // old one.
                    tempFileList = new ArrayList<File_Type>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tempFileList.add(fileList.get(i));
            headerval = pdvHeaderval;
            // The last file closes the final run, which no type change would flush otherwise.
            if (i + 1 == fileList.size()) {
                try {
                    GroupHeaderPDF group = new GroupHeaderPDF(headerval, tempFileList);
                    groupList.add(group);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queues a download to the system DownloadManager, saved into direct under the given name. It
     * allows Wi-Fi and mobile networks but not roaming, and stores the returned id in enqueue for
     * the completion receiver.
     */
    public class DownloadHandler {

        public void downloadFile(Context context, String pdf_url, String filename) {
            String fileName = filename;
            if (!direct.exists()) {
                direct.mkdirs();
            }
            File file = new File(direct, fileName);
            // Any earlier copy with this name is deleted before the request is queued.
            if (file.exists()) {
                file.delete();
                Log.d("_fileName", "" + file.getPath());
            }
            // Assigns the shared dm field, which the receiver also queries.
            dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdf_url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(fileName)
                    .setDescription("")
                    .setDestinationUri(Uri.fromFile(file));
            enqueue = dm.enqueue(request);
        }
    }

    /**
     * The flag is cleared before unregistering, so onResume registers again even when
     * unregisterReceiver throws because the receiver was not registered.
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
     * Appends ".pdf" the same way the click handler does, so both look for the same file in
     * direct.
     */
    private boolean checkFileExist(String filename) {
        filename = filename + ".pdf";                   // get filename
        File file = new File(direct, filename);        // get PDF file
        return file.exists();
    }

}
