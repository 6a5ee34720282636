/*
 * Lists the PDFs that have a row in the local downloads table, grouped by document type in an
 * expandable list, and lets the user open, re-download or delete each one. onCreateView loads the
 * rows through getFilesList, which groups them with filterFiles and passes the groups to
 * CustomExpandableListAdapter through setFilesList. Each child row keeps the file id, version, URL
 * and name in view tags, and its click handler reads them back to open the local copy, offer a
 * newer version, or call downloadPDF. DownloadHandler saves the id of the download it starts in a
 * field, and the broadcast receiver, registered in onResume and removed in onStop, uses that id to
 * open the finished file. A long press deletes the file and its download row and removes it from
 * the list the adapter shows.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.GroupHeaderPDF;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.io.File;
import java.util.ArrayList;

public class FragmentDownloadedDocument extends Fragment {

    private View rootView;
    /**
     * Shared by DownloadHandler, which assigns it before enqueueing, and by the completion
     * receiver, which queries it for the status of the finished download.
     */
    private DownloadManager dm;
    /**
     * Built in onCreateView but only listening between onResume and onStop, where it is registered
     * and removed.
     */
    private BroadcastReceiver receiver;
    /**
     * Stops a second registration when onResume runs again without an onStop in between, and is
     * cleared in onStop so the next resume registers again.
     */
    private boolean receiverRegistered;
    /**
     * Id returned by the latest DownloadManager.enqueue call. The receiver filters its query by
     * this id, so it reports on the most recently started download from this fragment.
     */
    private long enqueue;
    private DownloadHandler dh;
    /**
     * Taken from the application object in onCreate, so the query in onCreateView and every
     * adapter row can read the downloads table.
     */
    private DBmethods dbMethods;
    private File direct;
    /**
     * Written by a row's click or long-click handler and read again inside the dialogs that
     * handler opens, so they hold the values of the row tapped last.
     */
    private String filename, pdfLink, message;
    /**
     * Rebuilt by filterFiles and passed to the adapter as its list, so removals made by a long
     * press change this same list.
     */
    private ArrayList<GroupHeaderPDF> groupList;
    /**
     * Collects the files of the group that filterFiles is currently building; it is replaced by a
     * new list each time a group is closed.
     */
    private ArrayList<File_Type> tempFileList;
    private ArrayList<File_Type> pdfFileList = new ArrayList<File_Type>();
    /**
     * Type of the group being built in filterFiles. The empty string means no group has started
     * yet, so the first file is never compared.
     */
    private String headerval = "";
    /**
     * Type of the file that filterFiles is examining at the moment.
     */
    private String pdvHeaderval = "";

    private ExpandableListView expandableListView;
    private CustomExpandableListAdapter ELA_adapter;

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so the database helper is ready before onCreateView runs its query in
        // setData.
        dbMethods = STMApplication.getdBMethods();
        // Root folder for all PDFs read, written and deleted by this fragment. The download target
        // in DownloadHandler points to the same place.
        direct = new File(Environment.getExternalStorageDirectory() + "/STM");
        // Logs the storage root, which is the parent of the folder set above.
        Log.d("getExternal", "" + Environment.getExternalStorageDirectory().getAbsolutePath());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_downloaded_documents,
                container, false);
        expandableListView = (ExpandableListView) rootView
                .findViewById(R.id.expandableListView);

        // Runs after the list view is found, because setFilesList sets the adapter on it.
        setData();
        // Created here and only registered later in onResume, so no completion event arrives
        // before the list and adapter exist.
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The filter passed at registration only allows this action, but the check keeps
                // any other intent from reaching the query.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueue);
                    // dm is assigned in DownloadHandler.downloadFile, or here when this instance
                    // has not started a download yet.
                    if (dm == null) {
                        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    // The query returns at most one row, the one whose id matches enqueue.
                    Cursor c = dm.query(query);
                    // False when the download id no longer exists in DownloadManager, and then
                    // nothing is shown.
                    if (c.moveToFirst()) {
                        int columnIndex = c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Only a successful status opens the file. A failed or still pending
                        // download is ignored without any message.
                        if (DownloadManager.STATUS_SUCCESSFUL == c
                                .getInt(columnIndex)) {

                            // Local path of the file on disk, used both for the toast text and to
                            // build the file URI to view.
                            String uriString = c
                                    .getString(c
                                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                            // Makes the list draw its rows again, so getChildView reads the table
                            // and the folder again and updates the downloaded and new-version
                            // labels.
                            ELA_adapter.notifyDataSetChanged();

                            String waittext = uriString + " download_complete";
                            Log.d("PDF Exists", "" + waittext);
                            Toast.makeText(getActivity(), waittext,
                                    Toast.LENGTH_SHORT).show();

                            // Asks the system for an app that can view PDFs and shows a chooser
                            // titled Applications.
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);

                            intent1.setDataAndType(Uri.fromFile(new File(
                                            uriString)),
                                    "application/pdf");
                            startActivity(Intent.createChooser(intent1,
                                    "Applications"));

                        }
                    }
                    // Closed in every case, including when the cursor has no row.
                    c.close();
                }
            }
        };

        return rootView;
    }

    @Override
    public void onResume() {
        // Registered on resume unless already registered, and removed in onStop, so completion
        // events are handled only while the fragment is visible.
        if (!receiverRegistered) {
            // Registered on the activity's context, so onStop has to unregister it from the same
            // activity.
            getActivity().registerReceiver(
                    receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
        // The superclass call comes after registration; the order has no effect on the filter.
        super.onResume();
    }

    /**
     * Public entry that loads and shows the list. Any exception is printed and the list keeps
     * whatever it showed before.
     */
    public void setData() {
        try {
            getFilesList();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Only files that have a row in the downloads table are listed. Each file row is joined to its
     * download row by file id. They come sorted by type, since filterFiles groups only
     * consecutive files of one type.
     */
    private void getFilesList() {
        try {
            pdfFileList = dbMethods
                    .getDowloadedFilesFromFilesAndDownloadTable("SELECT id_file, name, title, URL, type, versionNumber FROM files AS M1 JOIN downloads AS M2 WHERE M1.id_file = M2._Did_file ORDER BY type, name");
            // filterFiles builds groupList again from nothing, then setFilesList creates a new
            // adapter from it, so each call shows fresh table contents.
            filterFiles(pdfFileList);
            setFilesList();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void setFilesList() {
        try {
            // An empty query result leaves groupList empty, which shows the no-results view and
            // sets no adapter at all.
            if (groupList.size() > 0) {
                rootView.findViewById(R.id.result_detail_technical_noResults)
                        .setVisibility(View.GONE);

                // A new adapter is built on each call. It keeps a reference to groupList, so later
                // changes to that list show up after notifyDataSetChanged.
                ELA_adapter = new CustomExpandableListAdapter(getActivity(),
                        groupList);
                expandableListView.setAdapter(ELA_adapter);
                // Called only when an adapter was set, since the bounds only matter when there are
                // group rows.
                setGroupIndicatorToRight();
            } else {
                rootView.findViewById(R.id.result_detail_technical_noResults)
                        .setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /* Method to set group Indicator To Right of the screen in expandableList */
    private void setGroupIndicatorToRight() {
        /* Get the screen width */
        DisplayMetrics dm = new DisplayMetrics();
        // This local DisplayMetrics named dm hides the DownloadManager field within this method.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // Below API 18 only absolute left and right bounds exist; from API 18 the relative variant
        // takes start and end bounds.
        if (android.os.Build.VERSION.SDK_INT < 18) {
            // The indicator sits between 40 dp and 5 dp from the right edge. With a width of 1080
            // px and a density of 3, the bounds are 1080-120=960 and 1080-15=1065.
            expandableListView.setIndicatorBounds(width - getDipsFromPixel(40),
                    width - getDipsFromPixel(5));
        } else {
            expandableListView.setIndicatorBoundsRelative(width
                            - getDipsFromPixel(40),
                    width - getDipsFromPixel(5));
        }
    }

    /**
     * Multiplies the value by the screen density and rounds half up, so it turns dp into pixels.
     * With density 2.625, a value of 5 gives 13.125+0.5=13.625, and the cast to int gives 13.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * The download row is written or updated once the download is enqueued. The table shows the
     * new version even if the download later fails.
     */
    private void downloadPDF(String documentType, final String _fileName,
                             final String _pdfLink, final String _fileId, final String _vertionName) {

        // From API 21 the builder gets the app's dialog style; older versions use the default
        // theme.
        AlertDialog.Builder dialog = null;
        if (Build.VERSION.SDK_INT >= 21) {
            dialog = new AlertDialog.Builder(getActivity(),
                    R.style.AlertDialogCustom);
        } else {
            dialog = new AlertDialog.Builder(getActivity());
        }
        dialog.setTitle(getString(R.string.app_name));
        // The message is the localized document type followed by the download string, for example
        // the datasheet label and then the download text.
        dialog.setMessage(
                        documentType + " "
                                + getString(R.string.download))
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    // A new handler is made for each download. It works on the
                                    // fragment's folder, dm and enqueue fields, so creating it
                                    // costs nothing.
                                    dh = new DownloadHandler();
                                    dh.downloadFile(getActivity(),
                                            _pdfLink, _fileName);
                                    // If a row exists its stored version is updated, otherwise a
                                    // new row is added. The file name given here already ends in
                                    // .pdf.
                                    if (dbMethods
                                            .getDownloadItemExistInDownlodsTable(_fileId))
                                    {
                                        // A failure in the update is swallowed here, so the
                                        // download goes on with the old version kept in the table.
                                        try {
                                            dbMethods
                                                    .updateDownloadItemExistInDownlodsTable(
                                                            _fileId,
                                                            _vertionName);
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        // A new row is what makes the file show up in getFilesList
                                        // the next time setData runs.
                                        dbMethods.addDownloadItemToDownlodsTable(_fileId, _vertionName);
                                    }

                                } catch (Exception e) {
                                    // Shown when downloadFile or the insert throws. A download
                                    // that was already enqueued keeps running.
                                    Toast.makeText(getActivity(), getString(R.string.file_error_occure),
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // Cancel only closes the dialog, so nothing is downloaded or
                                // written.
                                dialog.cancel();
                            }

                        });

        AlertDialog alert = dialog.create();
        alert.show();

    }

    /* Groups consecutive files of the same type under one header */
    private void filterFiles(ArrayList<File_Type> pdfList) {

        // Both lists and headerval are reset, so a repeated call does not carry files over from
        // the previous grouping.
        groupList = new ArrayList<GroupHeaderPDF>();
        tempFileList = new ArrayList<File_Type>();
        headerval = "";

        // Example with types A, A, B. At i=0 headerval is empty, so the file is added and
        // headerval becomes A. At i=1 the type matches, so the file is added. At i=2 B differs, so
        // the group A with two files is closed, a new list starts, and the file is added. Since it
        // is the last file, the group B with one file is closed too. An empty input gives no
        // groups.
        for (int i = 0; i < pdfList.size(); i++) {

            try {

                // If reading the type throws, pdvHeaderval keeps the previous file's type, so this
                // file joins the group before it.
                pdvHeaderval = pdfList.get(i).getType();
            } catch (Exception e) {

                e.printStackTrace();
            }

            // A file whose type is empty leaves headerval empty, so the next file is added without
            // any comparison, and both end up in the group named by the later type.
            if (!headerval.equals("")) {

                if (!pdvHeaderval.equals(headerval)) {

                    try {

                        GroupHeaderPDF parent = new GroupHeaderPDF(headerval,
                                tempFileList);
                        groupList.add(parent);
                        // A new list is needed because the closed group keeps a reference to the
                        // old one.
                        tempFileList = new ArrayList<File_Type>();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

            }

            tempFileList.add(pdfList.get(i));
            headerval = pdvHeaderval;
            // The last file closes the current group, since no later file with a different type
            // will do it.
            if (i + 1 == pdfList.size()) {
                try {
                    GroupHeaderPDF parent = new GroupHeaderPDF(headerval,
                            tempFileList);
                    groupList.add(parent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Inner class, so its rows use the fragment's dbMethods, folder, string resources and download
     * methods directly.
     */
    public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

        private Context m_context;
        /**
         * The same list object as the fragment's groupList, so a deletion made here also changes
         * that field.
         */
        private ArrayList<GroupHeaderPDF> m_list;
        private LayoutInflater m_inflater;

        public CustomExpandableListAdapter(Context context,
                                           ArrayList<GroupHeaderPDF> list) {
            m_context = context;
            m_inflater = LayoutInflater.from(m_context);
            m_list = list;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Reads the child from the group's own file list, the one a long press removes from.
            return m_list.get(groupPosition).getFiles().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The id is the position within the group, so an id changes when an earlier row is
            // deleted.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final File_Type Doc_File_object = ((File_Type) getChild(groupPosition,
                    childPosition));
            // A new row is inflated on each call and convertView is never reused, so the tags and
            // listeners set below always belong to this row's file.
            View view = m_inflater.inflate(R.layout.technical_sub_item, null);
            final TextView textView_item_Name = (TextView) view
                    .findViewById(R.id.sub_technical_title);
            final TextView textView_item_Title = (TextView) view
                    .findViewById(R.id.sub_technical_name);
            final TextView textView_item_exist = (TextView) view
                    .findViewById(R.id.sub_technical_already_downloaded);

            final LinearLayout techItemView = (LinearLayout) view
                    .findViewById(R.id.technical_title_view);

            textView_item_Name.setText(Doc_File_object.getName());
            try {

                // The tags carry the file id, version, URL and name to the click and long-click
                // handlers, which read them back instead of the file object.
                textView_item_exist.setTag(Doc_File_object.getId_file());
                techItemView.setTag(Doc_File_object.getVersionNumber());
                // The title is parsed as HTML, so markup in it is rendered as styled text.
                textView_item_Title.setText(Html.fromHtml(Doc_File_object.getTitle()));
                textView_item_Title.setTag(Doc_File_object.getURL());
                textView_item_Name.setTag(Doc_File_object.getName());
                // Three outcomes: a row in the table with the file present and a newer version
                // flagged shows the new-version text; a row with the file present shows the
                // downloaded text; anything else leaves the label empty.
                if (dbMethods
                        .getDownloadItemExistInDownlodsTable(textView_item_exist
                                .getTag().toString())) {

                    // checkFileExist appends .pdf to the name, which matches the file name used by
                    // the download.
                    if (checkFileExist(Doc_File_object.getName())) {
                        if (dbMethods
                                .checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist
                                        .getTag().toString())) {
                            textView_item_exist
                                    .setText(getString(R.string.new_version_available));
                        } else {
                            textView_item_exist
                                    .setText(getString(R.string.downloaded));
                        }

                    } else {
                        // A row in the table with no file on disk is shown like a file that was
                        // never downloaded.
                        textView_item_exist.setText("");
                    }

                } else {

                    textView_item_exist.setText("");
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    try {
                        // Cleared so the label of the previous click does not remain if the type
                        // lookup below throws.
                        message = "";
                        filename = textView_item_Name.getTag().toString();
                        // The name plus .pdf, the same file name that checkFileExist checks and
                        // that DownloadHandler writes to.
                        filename = filename + ".pdf";
                        pdfLink = textView_item_Title.getTag().toString();
                        final File pdfFile = new File(direct, filename);
                        Log.d("PDF_URL", "" + pdfLink);

                        // The same mapping from type to localized label as in getGroupView. Any
                        // other type is shown as it is stored.
                        if (Doc_File_object.getType().equalsIgnoreCase(
                                "Application note")) {
                            message = getString(R.string.application_note);
                        } else if (Doc_File_object.getType().equalsIgnoreCase(
                                "Datasheet")) {
                            message = getString(R.string.datasheet);
                        } else if (Doc_File_object.getType().equalsIgnoreCase(
                                "Data brief")) {
                            message = getString(R.string.databrief);
                        } else if (Doc_File_object.getType().equalsIgnoreCase(
                                "Errata sheet")) {
                            message = getString(R.string.errata_sheet);
                        } else if (Doc_File_object.getType().equalsIgnoreCase(
                                "Programming manual")) {
                            message = getString(R.string.programming_manual);
                        } else if (Doc_File_object.getType().equalsIgnoreCase(
                                "Reference manual")) {
                            message = getString(R.string.reference_manual);
                        } else {
                            message = Doc_File_object.getType();
                        }

                        // check application language and change doc URL
                        // language
                        switch (PreferenceManager.getApplicationLocale(getActivity())) {

                            case "cn":
                                pdfLink = pdfLink.replace("/en/", "/zh/");
                                break;

                            case "jp":
                                pdfLink = pdfLink.replace("/en/", "/ja/");
                                break;

                            default:
                                break;
                        }

                        Log.d("PDF_URL", "" + pdfLink);

                        // Three branches: the file has a download row and exists on disk; it has a
                        // row but the file is missing; it has no row at all.
                        if (dbMethods
                                .getDownloadItemExistInDownlodsTable(textView_item_exist
                                        .getTag().toString())) {

                            if ((pdfFile != null) && (pdfFile.exists())) {
                                Log.d("PDF Exists", "" + pdfFile.exists());
                                // With a newer version flagged, the user chooses between
                                // downloading it and opening the local copy; otherwise the local
                                // file opens at once.
                                if (dbMethods
                                        .checkDownloadItemExistInDownlodsTableAndNewvertionAvilability(textView_item_exist
                                                .getTag().toString())) {
                                    String textMessage = getString(R.string.tech_new_vertion_alert);

                                    AlertDialog.Builder dialog = null;
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        dialog = new AlertDialog.Builder(
                                                getActivity(),
                                                R.style.AlertDialogCustom);
                                    } else {
                                        dialog = new AlertDialog.Builder(
                                                getActivity());
                                    }
                                    dialog.setTitle(getString(R.string.app_name));
                                    // The alert text is parsed as HTML, so the string resource may
                                    // contain markup.
                                    dialog.setMessage(
                                                    Html.fromHtml(textMessage))
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                    R.string.tech_download_new_version_button,
                                                    new DialogInterface.OnClickListener() {

                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int id) {

                                                            // With the Wi-Fi-only preference on, the download
                                                            // only starts on a Wi-Fi connection; otherwise any
                                                            // connection will do.
                                                            if (PreferenceManager
                                                                    .getWIFIONLYPerameters(getActivity())) { // WiFiOnly
                                                                // On
                                                                if (InternetConnection
                                                                        .isWiFiOnlyConnected(getActivity())) {

                                                                    try {
                                                                        // The local copy is deleted before the new download
                                                                        // starts, and the stored version is raised once it
                                                                        // has started. If the download cannot start, the old
                                                                        // file is gone and the error is shown.
                                                                        pdfFile.delete();
                                                                        dh = new DownloadHandler();
                                                                        dh.downloadFile(
                                                                                getActivity(),
                                                                                pdfLink,
                                                                                filename);
                                                                        // The version from the row's tag is stored as soon
                                                                        // as the download is enqueued, whatever the
                                                                        // download's later outcome.
                                                                        dbMethods
                                                                                .updateDownloadItemExistInDownlodsTable(
                                                                                        textView_item_exist
                                                                                                .getTag()
                                                                                                .toString(),
                                                                                        techItemView
                                                                                                .getTag()
                                                                                                .toString());
                                                                    } catch (Exception e) {
                                                                        Toast.makeText(
                                                                                getActivity(),
                                                                                getString(R.string.file_error_occure),
                                                                                Toast.LENGTH_LONG)
                                                                                .show();
                                                                    }

                                                                } else {

                                                                    // A duration of 1 is the value of Toast.LENGTH_LONG.
                                                                    Toast.makeText(
                                                                            getActivity(),
                                                                            getString(R.string.download_3g_alert),
                                                                            1)
                                                                            .show();
                                                                }
                                                            } else { // WiFiOnly
                                                                // Off
                                                                if (InternetConnection
                                                                        .isConnected(getActivity())) {

                                                                    try {
                                                                        // The same order as the Wi-Fi branch: delete the
                                                                        // local copy, enqueue, then store the new version.
                                                                        pdfFile.delete();
                                                                        dh = new DownloadHandler();
                                                                        dh.downloadFile(
                                                                                getActivity(),
                                                                                pdfLink,
                                                                                filename);
                                                                        dbMethods
                                                                                .updateDownloadItemExistInDownlodsTable(
                                                                                        textView_item_exist
                                                                                                .getTag()
                                                                                                .toString(),
                                                                                        techItemView
                                                                                                .getTag()
                                                                                                .toString());
                                                                    } catch (Exception e) {
                                                                        Toast.makeText(
                                                                                getActivity(),
                                                                                getString(R.string.file_error_occure),
                                                                                Toast.LENGTH_LONG)
                                                                                .show();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(
                                                                            getActivity(),
                                                                            getString(R.string.need_network),
                                                                            1)
                                                                            .show();
                                                                }
                                                            }

                                                        }

                                                    })
                                            .setNegativeButton(
                                                    R.string.tech_open_local_version_button,
                                                    new DialogInterface.OnClickListener() {

                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int id) {

                                                            // Closes the dialog and opens the copy already on
                                                            // disk, leaving the stored version as it was.
                                                            dialog.cancel();

                                                            Intent intent = new Intent(
                                                                    Intent.ACTION_VIEW);

                                                            intent.setDataAndType(
                                                                            Uri.fromFile(pdfFile),
                                                                            "application/pdf");
                                                            startActivity(Intent
                                                                    .createChooser(
                                                                            intent,
                                                                            "Applications"));

                                                        }
                                                    });

                                    AlertDialog alert = dialog.create();
                                    alert.show();
                                } else {
                                    // No newer version is flagged, so the local copy opens without
                                    // a dialog.
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(pdfFile),
                                            "application/pdf");
                                    startActivity(Intent.createChooser(intent,
                                            "Applications"));
                                }

                            } else { // Version name exists but PDF does not exist in
                                // external memory
                                if (PreferenceManager
                                        .getWIFIONLYPerameters(getActivity())) { // Wifionly
                                    // On
                                    if (InternetConnection
                                            .isWiFiOnlyConnected(getActivity())) {

                                        try {
                                            // downloadPDF asks for confirmation and writes the
                                            // table row itself, so this branch only checks the
                                            // network first.
                                            downloadPDF(message, filename,
                                                    pdfLink, textView_item_exist
                                                            .getTag().toString(), techItemView
                                                            .getTag().toString());
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }
                                    } else {

                                        Toast.makeText(
                                                getActivity(),
                                                getString(R.string.download_3g_alert),
                                                1).show();
                                    }
                                } else { // WiFiOnly Off
                                    if (InternetConnection
                                            .isConnected(getActivity())) {

                                        try {
                                            downloadPDF(message, filename,
                                                    pdfLink, textView_item_exist
                                                            .getTag().toString(), techItemView
                                                            .getTag().toString());
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(),
                                                getString(R.string.need_network), 1)
                                                .show();
                                    }
                                }

                            }

                        } else { // if Version Name Not Exist in DB
                            if (PreferenceManager
                                    .getWIFIONLYPerameters(getActivity())) { // Wifionly
                                // On
                                if (InternetConnection
                                        .isWiFiOnlyConnected(getActivity())) {

                                    try {
                                        // Same path as a missing file: confirm, download, then add
                                        // or update the row.
                                        downloadPDF(message, filename, pdfLink,
                                                textView_item_exist
                                                        .getTag().toString(), techItemView
                                                        .getTag().toString());
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                } else {

                                    Toast.makeText(getActivity(),
                                            getString(R.string.download_3g_alert), 1)
                                            .show();
                                }
                            } else { // WiFiOnly Off
                                if (InternetConnection
                                        .isConnected(getActivity())) {

                                    try {
                                        downloadPDF(message, filename, pdfLink,
                                                textView_item_exist.getTag()
                                                        .toString(), techItemView
                                                        .getTag().toString());
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getString(R.string.need_network), 1)
                                            .show();
                                }
                            }

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

            // A long press offers to delete the document from disk and from the table.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    AlertDialog.Builder dialog = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        dialog = new AlertDialog.Builder(getActivity(),
                                R.style.AlertDialogCustom);
                    } else {
                        dialog = new AlertDialog.Builder(getActivity());
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage(Html.fromHtml(getString(R.string.delete_document)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(
                                                DialogInterface dialog, int id) {

                                            try {

                                                // Read again from the tags, because the shared
                                                // fields may still hold values from another row.
                                                filename = textView_item_Name
                                                        .getTag().toString();
                                                filename = filename + ".pdf";
                                                pdfLink = textView_item_Title
                                                        .getTag().toString();
                                                File pdfFile = new File(direct,
                                                        filename);
                                                // Only an existing file is deleted. If the file is
                                                // already gone, nothing happens and the table row
                                                // stays.
                                                if ((pdfFile != null)
                                                        && (pdfFile.exists())) {
                                                    Log.d("PDF Exists", ""
                                                            + pdfFile.exists());
                                                    // The file is deleted before its row, and the list
                                                    // entry is removed only after both steps.
                                                    pdfFile.delete();
                                                    dbMethods
                                                            .deleteDownloadedDocument(textView_item_exist
                                                                    .getTag()
                                                                    .toString());

                                                    // Removes by the positions captured when this row
                                                    // was built. Since notifyDataSetChanged builds all
                                                    // rows again, the remaining rows get their new
                                                    // positions.
                                                    m_list.get(groupPosition)
                                                            .getFiles()
                                                            .remove(
                                                                    childPosition);
                                                    // A group left with no files is removed, so its
                                                    // header does not stay in the list with no children.
                                                    if (m_list
                                                            .get(groupPosition)
                                                            .getFiles().size() == 0) {
                                                        m_list.remove(groupPosition);
                                                    }
                                                    notifyDataSetChanged();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .setNegativeButton(R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        // Does nothing, since an AlertDialog button closes the
                                        // dialog by itself.
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                        }
                                    });

                    AlertDialog alert = dialog.create();
                    alert.show();
                    // Consumed, so lifting the finger does not also run the click handler, which
                    // would open or download the document being deleted.
                    return true;
                }
            });

            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reads the live file list, so the count follows removals made by a long press.
            return m_list.get(groupPosition).getFiles().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return m_list.get(groupPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Every item is reported as enabled, so all rows take clicks.
            return true;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return m_list.size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            GroupHeaderPDF group_header_Obj = (GroupHeaderPDF) getGroup(groupPosition);
            // Inflated fresh on each call like the child rows, with convertView unused.
            View view = m_inflater.inflate(R.layout.technical_header, null);

            final TextView textView_item_Head = (TextView) view
                    .findViewById(R.id.technical_section_header);

            // The header holds the stored type; known types get their localized label and any
            // other type is shown as it is stored.
            if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Application note")) {
                textView_item_Head
                        .setText(getString(R.string.application_note));
            } else if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Datasheet")) {
                textView_item_Head.setText(getString(R.string.datasheet));
            } else if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Data brief")) {
                textView_item_Head.setText(getString(R.string.databrief));
            } else if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Errata sheet")) {
                textView_item_Head.setText(getString(R.string.errata_sheet));
            } else if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Programming manual")) {
                textView_item_Head
                        .setText(getString(R.string.programming_manual));
            } else if (group_header_Obj.getHeader().equalsIgnoreCase(
                    "Reference manual")) {
                textView_item_Head
                        .setText(getString(R.string.reference_manual));
            } else {
                textView_item_Head.setText(group_header_Obj.getHeader());
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // All children are selectable; the row's own click listener does the actual work.
            return true;
        }

        @Override
        public boolean hasStableIds() {
            // Reported as stable although ids are positions, which change after a deletion.
            return true;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Only delegates to the superclass.
            super.registerDataSetObserver(observer);
        }
    }

    @Override
    public void onStop() {
        // The receiver is unregistered after the superclass call; it stays inactive until the next
        // onResume.
        super.onStop();

        try {
            if (receiver != null) {

                // Cleared before unregistering, so even if unregisterReceiver throws, the next
                // onResume registers the receiver again.
                receiverRegistered = false;
                getActivity().unregisterReceiver(receiver);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private boolean checkFileExist(String filename) {
        // Takes the name without its extension and appends .pdf, so the path matches the one built
        // in the click handler.
        String name = filename + ".pdf";
        File file = new File(direct, name);

        return file.exists();
    }

    // Download Handler Class
    public class DownloadHandler {

        public void downloadFile(Context context, String link,
                                 String _fileName) {
            // Creates the folder and any missing parent folders on the first download.
            if (!direct.exists()) {
                direct.mkdirs();
            }
            File _filePath = new File(direct, _fileName);
            // An old file with the same name is removed first, so the target path only ever holds
            // the new download.
            if (_filePath.exists()) {
                _filePath.delete();
                Log.d("_fileName", "" + _filePath.getPath());
            }

            // Asks the activity for the service, not the context passed in; the result is stored
            // in the shared field that the receiver queries.
            dm = (DownloadManager) getActivity().getSystemService(
                    Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(link));
            // The request itself allows both Wi-Fi and mobile data, but not roaming. The
            // Wi-Fi-only preference is checked by the callers before they get here. The target is
            // given as a file, since a public directory must be one of the system's standard ones.
            request.setAllowedNetworkTypes(
                    (DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE))
                    .setAllowedOverRoaming(false).setTitle(_fileName)
                    .setDescription("")
                    .setDestinationUri(Uri.fromFile(_filePath));

            // The returned id replaces the previous one, so only the latest download is matched
            // when the completion event arrives.
            enqueue = dm.enqueue(request);
        }
    }
}
