/*
 * Downloads the PDFs that the database lists as having a new version into an STM folder on
 * external storage and records each downloaded version in the downloads table. onCreate loads the
 * file list once and starts a low-priority handler thread. Every onStartCommand posts a message
 * there, and each message launches a DownloadPdf task that walks the whole list. For each entry
 * the task calls downloadFile, which checks free space, fetches over HTTP and writes the file,
 * then records the version only if the PDF was rewritten during that run. A preference flag marks
 * downloading in progress: it is set when a run starts, and cleared when it ends and in onDestroy.
 */
package fr.elnobex.st.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import fr.elnobex.st.MainActivity;
import fr.elnobex.st.R;
import fr.elnobex.st.STMApplication;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.database.DBmethods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class NewVersionFileDownloadService extends Service {
    /**
     * Notification id shared by every downloadStartNotification call, so each progress message
     * replaces the previous one.
     */
    protected static final int ID = 0;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private DBmethods dBMethods;
    /**
     * Filled once in onCreate; if loading throws, it stays the empty list and runs download
     * nothing.
     */
    private ArrayList<File_Type> fileList = new ArrayList<File_Type>();
    public static boolean serviceState = false;

    @Override
    public void onCreate() {
        serviceState = true;
        try {
            dBMethods = STMApplication.getdBMethods();
            // Later start requests reuse this list; entries added to the database after onCreate
            // are not picked up until the service is created again.
            fileList = dBMethods.getAllNewVersionFilesFromFilesAndDownloadTable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Start up the thread running the service. Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Thread.MIN_PRIORITY);

        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("SERVICE-ONCOMMAND", "onStartCommand");
        // For each start request, send a message to start a job and deliver the
        // start ID

        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // Each start request triggers one full pass over fileList, so repeated starts repeat the
        // pass.
        mServiceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        PreferenceManager.setAllDataDownloadingInProcess(false, getApplicationContext());

        Log.d("SERVICE-DESTROY", "DESTORY");

    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each message starts a new task; the list itself is walked inside doInBackground.
            new DownloadPdf().execute();
        }
    }

    class DownloadPdf extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                File myDir = new File(Environment.getExternalStorageDirectory(), "STM");

                // Set before the loop and cleared after it; if an exception escapes the loop, the
                // clear below is skipped and only onDestroy resets the flag.
                PreferenceManager.setAllDataDownloadingInProcess(true, getApplicationContext());

                for (int i = 0; i < fileList.size(); i++) {

                    File file = new File(myDir, fileList.get(i).getName() + ".pdf");
                    Log.d(fileList.get(i).getName() + ".pdf", "Exists");
                    if (!file.exists()) {
                        file.deleteOnExit();
                    }

                    // lastModified has whole seconds on some file systems.
                    long startTime = System.currentTimeMillis() / 1000 * 1000;
                    // downloadFile handles its own exceptions. A file is recorded only when its
                    // PDF was written during this run, so a failed download is offered again.
                    downloadFile(fileList.get(i));
                    // A file that existed before and was not rewritten keeps an older lastModified
                    // than startTime, so it is skipped too.
                    if (!file.exists() || file.lastModified() < startTime) {
                        continue;
                    }

                    // Chooses between updating the existing row's version and inserting a new row
                    // for this file id.
                    boolean result = dBMethods.getDownloadItemExistInDownlodsTable(fileList.get(i).getId_file());

                    // Database errors are swallowed here so one failing entry does not stop the
                    // remaining downloads.
                    try {
                        if (result == true) {
                            dBMethods.updateDownloadItemExistInDownlodsTable(fileList.get(i).getId_file(), fileList
                                    .get(i).getVersionNumber());
                        } else {
                            dBMethods.addDownloadItemToDownlodsTable(fileList.get(i).getId_file(), fileList.get(i)
                                    .getVersionNumber());
                        }
                    } catch (Exception e) {

                    }

                }

                PreferenceManager.setAllDataDownloadingInProcess(false, getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    private NotificationManager mNM;

    /**
     * Show a notification while this service is running.
     */
    public void downloadStartNotification(int fileSIze, String fileName, String message) {
        NotificationManager mNotify = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(fileName).setContentText(message).setSmallIcon(R.drawable.ic_launcher);

        mNotify.notify(ID, mBuilder.build());

    }

    /**
     * Show a notification while this service is running.
     */
    public void showNotification(String text, String title) {
        // Set the icon, scrolling text and timestamp
        Notification notification = new Notification(R.drawable.ic_launcher, getString(R.string.file_out_of_spac),
                System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(title).setContentText(text).setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent);

        Notification mNotification = mBuilder.build();

        // Send the notification.
        // We use a layout id because it is a unique number.
        mNM.notify(R.string.app_name, mNotification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void downloadFile(File_Type file_Type) {
        String url = "";
        url = file_Type.getURL();
        String fileName = file_Type.getName() + ".pdf";
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting before multiplying avoids int overflow: 1,000,000 available blocks of 4096 bytes
        // is 4,096,000,000 bytes, above the int maximum of 2,147,483,647.
        double totalFreeSystemMemory = (stat.getAvailableBlocks() * (double) stat.getBlockSize());

        // One binary megabyte (MB) equals 1,048,576 bytes.
        double megAvailable = totalFreeSystemMemory / 1048576;
        Log.d("MB", "" + megAvailable);
        try {
            File path = new File(Environment.getExternalStorageDirectory() + "/STM");
             
            if (!path.exists() || !path.isDirectory()) {
                // mkdir creates only the last directory level and its result is not checked; a
                // failure shows up later when the file is opened.
                path.mkdir();
            }
            Log.d("CURRENT PATH", path.getPath());
            // Rejects names that resolve outside the STM folder; the IOException lands in the
            // outer catch, so nothing is downloaded for that entry.
            File target = resolveInside(path, fileName);
            URL tempurl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) tempurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            int fileLength = urlConnection.getContentLength();
            Log.d("FILESIZE", fileLength + "");
            // Integer division rounds down: 5,000,000 bytes gives 4 MB; an unknown length of -1
            // gives 0, which passes the space check whenever more than 0 MB is free.
            int fileSize = (int) (urlConnection.getContentLength() / 1048576);
            Log.d("FILESIZE", fileSize + "");
            // Compares whole megabytes against free megabytes; on failure the user gets a
            // notification and nothing is written.
            if (megAvailable <= fileSize) {
                showNotification(getString(R.string.file_no_space_available), getString(R.string.file_error_occure));
                urlConnection.disconnect();
            } else {

                // download the file
                InputStream input = new BufferedInputStream(tempurl.openStream(), 8192);
                try {
                    // FileOutputStream creates or truncates the target, so a download that fails
                    // midway leaves a partial file with a fresh lastModified.
                    FileOutputStream f = new FileOutputStream(target);
                    try {
                        byte data[] = new byte[1024];
                        int count;
                        downloadStartNotification(fileLength, fileName, getString(R.string.file_downloading));
                        while ((count = input.read(data)) != -1) {

                            f.write(data, 0, count);

                        }

                        downloadStartNotification(fileLength, fileName, getString(R.string.file_download_completed));
                        f.flush();
                    } finally {
                        f.close();
                    }
                } finally {
                    input.close();
                }

                path = new File(path.getAbsolutePath() + "/" + fileName);
                // getTotalSpace reports the size of the partition holding the path, not the length
                // of the downloaded file.
                System.out.println(path.getTotalSpace());
            }
        } catch (Exception e) {
            Log.d("Downloader", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Compares canonical paths so that names with ".." or symbolic links cannot escape dir: with
     * dir /sdcard/STM, the name "../x.pdf" resolves to /sdcard/x.pdf, which lacks the
     * "/sdcard/STM/" prefix and throws. Requiring the separator also rejects a sibling such as
     * /sdcard/STM2.
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File base = dir.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

}
