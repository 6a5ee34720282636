/*
 * Checks that documents with newer versions are offered and fetched after a sync, and that the
 * settings' download-all fetches every remaining document. The test edits the stub server's
 * "files" records, reruns the splash and checks the outcome in the PDFs under external storage,
 * the database and the notifications. Services that the app starts are only recorded by
 * Robolectric, so startedService finds the recorded intent and the test builds and starts the
 * service itself. The server is reset after each test, because both tests change its files.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.common.DownloadService;
import fr.elnobex.st.common.NewVersionFileDownloadService;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;
import stubserver.StubServer;

/**
 * Updated documents: the newer version of a downloaded document, offered after a sync, and
 * the settings' "download all".
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentUpdateJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The PDFs are expected in the STM folder at the root of external storage.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "STM");

	@After
	public void resetServer() {
		StubServer.reset();
	}

	/**
	 * A downloaded datasheet gets a newer version on the server: the next sync offers it (and no
	 * document that was not downloaded), Yes downloads it and records its version. "Download all" then fetches every other document.
	 */
	@Test
	public void newerVersionsAndTheOtherDocumentsAreDownloaded() throws Exception {
		// A first run, from the splash to MainActivity, fills the database before any record is
		// changed.
		assertEquals(MainActivity.class.getName(), AppStart.runSplash(60000).getComponent().getClassName());
		final DBmethods db = STMApplication.getdBMethods();
		Map<String, Object> datasheet = new LinkedHashMap<String, Object>(StubServer.find("files", "101"));
		// Records document 101 as downloaded at its current served version, before that version is
		// raised, so the server's copy becomes newer.
		db.addDownloadItemToDownlodsTable("101", (String) datasheet.get("versionNumber"));
		datasheet.put("versionNumber", "4");
		datasheet.put("lastEdit", StubServer.now());
		StubServer.put("files", datasheet);
		// Another document, never downloaded, gets a newer version too: it is not offered.
		Map<String, Object> other = new LinkedHashMap<String, Object>(StubServer.find("files", "102"));
		other.put("versionNumber", "6");
		other.put("lastEdit", StubServer.now());
		StubServer.put("files", other);
		// Sets the last successful connection seven hours back, so the next splash is expected to
		// sync again.
		PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7), app);
		// Registers external storage with 100000 blocks, all free and available, so the space
		// check passes.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

		Activity splash = AppStart.startSplash();
		// Null, since there is no earlier dialog to skip.
		AlertDialog prompt = AppStart.waitForDialog(null, 60000);
		assertTrue(shadowOf(prompt).getMessage().toString().contains("stm32f401re"));
		assertFalse(shadowOf(prompt).getMessage().toString().contains("stm32f401cc"));
		// After the sync, the files table holds every served file and every eval file.
		assertEquals(StubServer.list("files").size() + StubServer.list("evalFiles").size(), db.getAllFilesFromFilesTable().size());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by the button click before the recorded start is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Starts the recorded service with start id 1.
		Robolectric.buildService(NewVersionFileDownloadService.class, startedService(NewVersionFileDownloadService.class)).create().startCommand(0, 1);
		final File pdf = new File(folder, "stm32f401re.pdf");
		assertTrue(AppStart.waitFor(() -> pdf.exists() && !PreferenceManager.getAllDataDownloadingInProcess(app), 20000));
		// False once the recorded version matches the server's, so the document is no longer
		// offered.
		assertFalse(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("101"));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("stm32f401re.pdf", shadowOf(notification).getContentTitle().toString());

		Activity settings = Robolectric.buildActivity(ParametersActivity.class).setup().get();
		settings.findViewById(R.id.settings_download_all_data_button).performClick();
		// The previous prompt is passed in so that it is not mistaken for the new dialog.
		AlertDialog ask = AppStart.waitForDialog(prompt, 5000);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final DownloadService all = Robolectric.buildService(DownloadService.class, startedService(DownloadService.class)).create().startCommand(0, 1).get();
		// The service stopping itself marks the end of the download-all run.
		assertTrue(AppStart.waitFor(() -> shadowOf(all).isStoppedBySelf(), 30000));
		assertEquals(0, db.getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable().size());
		// One PDF per served file and eval file, so nothing was left undownloaded.
		assertEquals(StubServer.list("files").size() + StubServer.list("evalFiles").size(), folder.list((dir, name) -> name.endsWith(".pdf")).length);
	}

	/** Without free space the newer version is not downloaded: the no-space notice, and it stays offered. */
	@Test
	public void withoutFreeSpaceTheNewerVersionStaysOffered() throws Exception {
		final DBmethods db = STMApplication.getdBMethods();
		File_Type datasheet = new File_Type();
		datasheet.setId_file("101");
		datasheet.setName("stm32f401re");
		datasheet.setURL("http://www.vendor.example/resource/en/datasheet/stm32f401re.pdf");
		datasheet.setVersionNumber("4");
		// Stored as the sync stores it, downloaded at version 3.
		db.openDataBase();
		db.setTransaction();
		db.addEachFileItem(datasheet);
		db.setTransactionSuccessfull();
		db.setTransactionEnd();
		db.close();
		// Downloaded at version 3 while the stored version is 4, so a newer version is available.
		db.addDownloadItemToDownlodsTable("101", "3");
		// Started here because this class has no setup method that starts the server.
		StubServer.start();
		// Unlike the first test, no storage stats are registered here, so the space check is
		// expected to fail.
		Robolectric.buildService(NewVersionFileDownloadService.class).create().startCommand(0, 1);
		final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for a notification and for the downloading flag to clear.
		assertTrue(AppStart.waitFor(() -> shadowOf(notifications).size() > 0 && !PreferenceManager.getAllDataDownloadingInProcess(app), 20000));
		assertEquals(app.getString(R.string.file_no_space_available), shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
		assertFalse(new File(folder, "stm32f401re.pdf").exists());
		// Still true, so the newer version remains offered after the failed attempt.
		assertTrue(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("101"));
	}

	/** The next service the app started of the given class (the others are passed over). */
	private Intent startedService(Class<?> type) {
		Intent intent;
		// Consumes recorded service intents until one names the class; returns null when none is
		// left.
		do {
			intent = shadowOf(app).getNextStartedService();
		} while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}
}
