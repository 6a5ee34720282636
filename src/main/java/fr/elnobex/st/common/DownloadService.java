package fr.elnobex.st.common;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import fr.elnobex.st.STMApplication;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.database.DBmethods;

import java.io.File;
import java.util.ArrayList;

/**
 * Started service behind the settings' "download all": downloads every document that is new or
 * has a newer version than the downloaded one (getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable)
 * to external storage under STM as <name>.pdf, then records each file's version number in the
 * downloads table. The download itself, its notifications and the free-space check are those of
 * NewVersionFileDownloadService, which does the same for the newer versions only.
 */
public class DownloadService extends NewVersionFileDownloadService {

	private DBmethods dBMethods;
	private ArrayList<File_Type> fileList = new ArrayList<File_Type>();
	/** True while the download thread runs; later start requests then add nothing. */
	private boolean running = false;

	@Override
	public void onCreate() {
		// The parent sets up the notification manager used by its download.
		super.onCreate();
		try {
			dBMethods = STMApplication.getdBMethods();
			// Read once, at creation, as the settings screen checked it just before starting us.
			fileList = dBMethods.getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("SERVICE-ONCOMMAND", "DownloadService onStartCommand");
		if (!running) {
			running = true;
			// Set at once, so the settings screen reports "already started" until the service ends.
			PreferenceManager.setAllDataDownloadingInProcess(true, getApplicationContext());
			new Thread(downloadAll).start();
		}
		// The list is read at creation, so a restart after the process was killed downloads
		// what is still missing.
		return START_REDELIVER_INTENT;
	}

	/**
	 * Runs off the UI thread, one file after the other. A file is recorded as downloaded only
	 * when its PDF was written during this run, so a failed download is offered again later.
	 */
	private Runnable downloadAll = new Runnable() {
		@Override
		public void run() {
			try {
				File myDir = new File(Environment.getExternalStorageDirectory(), "STM");
				for (int i = 0; i < fileList.size(); i++) {
					File_Type fileType = fileList.get(i);
					File file = new File(myDir, fileType.getName() + ".pdf");
					// lastModified has whole seconds on some file systems.
					long startTime = System.currentTimeMillis() / 1000 * 1000;

					// downloadFile handles its own exceptions.
					downloadFile(fileType);

					if (!file.exists() || file.lastModified() < startTime) {
						Log.d("DownloadService", fileType.getName() + ".pdf not downloaded");
						continue;
					}
					// Updates the existing row or inserts a new one. Database errors are
					// ignored so that the remaining files are still processed.
					try {
						if (dBMethods.getDownloadItemExistInDownlodsTable(fileType.getId_file())) {
							dBMethods.updateDownloadItemExistInDownlodsTable(fileType.getId_file(),
									fileType.getVersionNumber());
						} else {
							dBMethods.addDownloadItemToDownlodsTable(fileType.getId_file(),
									fileType.getVersionNumber());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// onDestroy (in the parent) clears the in-progress flag.
			stopSelf();
		}
	};
}
