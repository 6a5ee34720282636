package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import fr.elnobex.st.database.DBmethods;

/**
 * From the app's start on a phone: the drawer's downloaded documents, grouped by type, with
 * opening, updating, downloading again and deleting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a phone tall enough to lay out every row of the list
public class DownloadedDocumentsJobsTest {

	private MainActivity main;
	private DBmethods db;
	private File folder;

	/**
	 * After the sync, five documents count as downloaded, as the documents screens record them: one
	 * has a newer version on the server (8 > 6), and one file is no longer on the device.
	 */
	@Before
	public void startTheApp() throws Exception {
		Intent next = AppStart.runSplash(60000);
		db = STMApplication.getdBMethods();
		folder = new File(Environment.getExternalStorageDirectory(), "STM");
		folder.mkdirs();
		downloaded("101", "3", "stm32f401re");
		downloaded("103", "6", "stm32f429zi");
		downloaded("104", "7", null);
		downloaded("201", "3", "rm_stm32f401");
		downloaded("503", "1", "stm32f4_dsp_library");
		main = (MainActivity) AppStart.open(next);
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void downloaded(String id, String version, String file) throws Exception {
		db.addDownloadItemToDownlodsTable(id, version);
		if (file != null) {
			new File(folder, file + ".pdf").createNewFile();
		}
	}

	@Test
	public void drawerDownloadedDocumentsListsOpensAndDeletes() throws Exception {
		List<String> texts = AppStart.visibleTexts(main);
		assertEquals(1, count(texts, "Datasheet"));
		assertEquals(1, count(texts, "Application note"));
		assertEquals(1, count(texts, "Reference manual"));
		assertEquals(main.getString(R.string.downloaded), status("stm32f401re"));
		assertEquals(main.getString(R.string.new_version_available), status("stm32f429zi"));
		assertEquals("", status("stm32l476rg"));

		// a download that this screen did not start ends: nothing opens
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());

		// a tap opens the file
		row("stm32f401re").performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(new File(folder, "stm32f401re.pdf").getPath(), view.getData().getPath());
		assertEquals("application/pdf", view.getType());

		// a long-press asks, and opens nothing; Yes deletes the file and its record
		AppStart.longPress(row("rm_stm32f401"));
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().startsWith("Delete this document?"));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder, "rm_stm32f401.pdf").exists());
		assertFalse(db.getDownloadItemExistInDownlodsTable("201"));
		texts = AppStart.visibleTexts(main);
		assertFalse(texts.toString(), texts.contains("rm_stm32f401") || texts.contains("Reference manual"));
	}

	/** Each type once, in type order, each document under its own type. */
	@Test
	public void theDocumentsAreGroupedByTypeEachTypeOnce() throws Exception {
		ExpandableListAdapter groups = ((ExpandableListView) main.findViewById(R.id.expandableListView)).getExpandableListAdapter();
		List<String> seen = new ArrayList<String>();
		for (int g = 0; g < groups.getGroupCount(); g++) {
			String group = ((TextView) groups.getGroupView(g, true, null, null).findViewById(R.id.technical_section_header)).getText().toString();
			for (int c = 0; c < groups.getChildrenCount(g); c++) {
				group += " " + ((TextView) groups.getChildView(g, c, false, null, null).findViewById(R.id.sub_technical_title)).getText();
			}
			seen.add(group);
		}
		assertEquals("[Application note stm32f4_dsp_library, Datasheet stm32f401re stm32f429zi stm32l476rg, Reference manual rm_stm32f401]",
				seen.toString());
	}

	/** A newer version is offered and downloaded; a missing file is offered for download again. */
	@Test
	public void aTapOffersTheNewerVersionOrTheDownloadOfAMissingFile() throws Exception {
		DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);

		row("stm32f429zi").performClick();
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.tech_download_new_version_button), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		press(offer, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.vendor.example/resource/en/datasheet/stm32f429zi.pdf", lastRequest(dm));
		assertFalse(new File(folder, "stm32f429zi.pdf").exists());
		assertFalse(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("103"));

		row("stm32l476rg").performClick();
		AlertDialog download = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Datasheet " + main.getString(R.string.download), shadowOf(download).getMessage().toString());
		press(download, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.vendor.example/resource/en/datasheet/stm32l476rg.pdf", lastRequest(dm));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The address of the download the screen started last (its id is kept in the fragment). */
	private String lastRequest(DownloadManager dm) throws Exception {
		Field enqueue = FragmentDownloadedDocument.class.getDeclaredField("enqueue");
		enqueue.setAccessible(true);
		long id = enqueue.getLong(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id));
		return request.getUri().toString();
	}

	private static int count(List<String> texts, String text) {
		int n = 0;
		for (String t : texts) {
			if (t.equals(text)) {
				n++;
			}
		}
		return n;
	}

	/** The shown row of a document, by its name (the groups are expanded). */
	private View row(String name) {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expandableListView);
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			list.expandGroup(g);
		}
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.sub_technical_title);
			if (title != null && title.getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private String status(String name) {
		return ((TextView) row(name).findViewById(R.id.sub_technical_already_downloaded)).getText().toString();
	}
}
