/*
 * Exercises the data layer through the application's shared DBmethods instance, on the database
 * copied from the asset. The syncInsert helpers write in the same order the sync uses: open the
 * database, begin a transaction, insert, mark success, end the transaction and close. The read
 * methods then run without any explicit open. The tests cover MCU rows with their packages and
 * document links, favourites, saved searches, and how downloaded file versions compare with
 * catalogue versions.
 */
package fr.elnobex.st.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.elnobex.st.STMApplication;
import fr.elnobex.st.bean.File_Type;
import fr.elnobex.st.bean.MCU;

/**
 * The data layer as the sync and the searches use it, on the database copied from the asset.
 */
@RunWith(RobolectricTestRunner.class)
public class DBmethodsTest {

	private DBmethods db;

	@Before
	public void setUp() {
		db = STMApplication.getdBMethods();
	}

	/**
	 * The core, an 84 frequency and a 3.6 maximum voltage are fixed. The serie is the family with
	 * an X appended. Only flash, price, USB and DCMI vary, so the tests can check how each one is
	 * read back.
	 */
	private static MCU mcu(String rpn, String family, int flash, double price, boolean usb, boolean dcmi) {
		MCU m = new MCU();
		m.setRPN(rpn);
		m.setFamily(family);
		m.setSerie(family + "X");
		m.setCore("ARM Cortex-M4");
		m.setFlash(flash);
		m.setFrequency(84);
		m.setPublic_price(price);
		m.setVoltageMax(3.6);
		m.setUSB(usb);
		m.setdCMI(dcmi);
		return m;
	}

	/** The way Splash stores one MCU with its packages and documents. */
	private void syncInsert(MCU m, String... packages) throws Exception {
		db.openDataBase();
		db.setTransaction();
		// Every inserted MCU is linked to document f1, which the first test later adds to the
		// files table.
		db.addFileAraryTo_mcu_fileTable(m.getRPN(), new JSONArray("[{\"file_id\":\"f1\"}]"));
		db.addMCU(m);
		// The varargs package names become a JSON array of plain strings.
		db.addPackageItem(m.getRPN(), new JSONArray(packages));
		// Success is marked before the transaction ends, the same order the sync uses.
		db.setTransactionSuccessfull();
		db.setTransactionEnd();
		db.close();
	}

	/** The way Splash stores the documents. */
	private void syncInsert(File_Type... files) {
		db.openDataBase();
		db.setTransaction();
		for (File_Type f : files) {
			db.addEachFileItem(f);
		}
		db.setTransactionSuccessfull();
		db.setTransactionEnd();
		db.close();
	}

	private static File_Type file(String id, String version) {
		File_Type f = new File_Type();
		f.setId_file(id);
		f.setName("doc" + id);
		f.setTitle("Document " + id);
		f.setURL("http://cdn.example/doc" + id + ".pdf");
		f.setType("Datasheet");
		f.setVersionNumber(version);
		return f;
	}

	@Test
	public void syncedMcusAreFoundWithTheirValues() throws Exception {
		syncInsert(mcu("STM32F401RE", "STM32", 512, 4.25, false, true), "LQFP64", "UFQFPN48");
		// The two parts flip USB and DCMI against each other, so both boolean values are read back
		// in both directions.
		syncInsert(mcu("STM8S003F3", "STM8", 8, 0.3, true, false), "TSSOP20");
		assertTrue(db.getMCUIsHavingData());

		// The criteria query is raw SQL passed straight through; only the STM32-family row should
		// match.
		ArrayList<MCU> found = db.getSearchedMCVsOfCriteria("SELECT * FROM MCU WHERE family = 'STM32'");
		assertEquals(1, found.size());
		MCU m = found.get(0);
		assertEquals("STM32F401RE", m.getRPN());
		assertEquals(512, m.getFlash());
		assertEquals(4.25, m.getPublic_price(), 0);
		assertEquals(3.6, m.getVoltageMax(), 0);
		assertFalse(m.isUSB());
		assertTrue(m.isdCMI());

		MCU selected = db.getSelectedMCU("STM8S003F3");
		assertEquals("STM8", selected.getFamily());
		assertTrue(selected.isUSB());
		assertFalse(selected.isdCMI());

		// DISTINCT with ORDER BY gives each package name once, in alphabetical order.
		ArrayList<String> packs = db.getPackagesOfSelectedFamily(
				"SELECT DISTINCT packageName FROM Package AS M1 JOIN MCU AS M2 ON M1.id = M2.RPN WHERE M2.family = 'STM32' ORDER BY packageName");
		assertEquals("[LQFP64, UFQFPN48]", packs.toString());

		syncInsert(file("f1", "2"));
		// The link to f1 was stored with the MCU, and the file row only now. The lookup joins the
		// two tables, so the title comes from the file row.
		assertEquals("Document f1", db.getFilesFromFilesAndMcu_file("STM32F401RE").get(0).getTitle());
	}

	@Test
	public void favoritesAreAddedFoundAndDeleted() {
		assertFalse(db.getFavMCUExist("STM32F401RE"));
		db.addFavoriteMCU("STM32F401RE");
		assertTrue(db.getFavMCUExist("STM32F401RE"));
		db.deleteFavMCU("STM32F401RE");
		assertFalse(db.getFavMCUExist("STM32F401RE"));

		db.addFavoriteEvalutionBoard("NUCLEO-F401RE");
		assertTrue(db.getFavEvalutionBoardExist("NUCLEO-F401RE"));
		db.deleteFavEvalutionBoard("NUCLEO-F401RE");
		assertFalse(db.getFavEvalutionBoardExist("NUCLEO-F401RE"));
	}

	@Test
	public void savedSearchesAreInsertedUpdatedAndListed() {
		assertFalse(db.chucksavedSearchRecodExistInSaved_searchTable("mine"));
		db.addSavedSearchToSearchTable("mine", "{\"FAMILY\":\"STM32\"}", 1000L, false);
		assertTrue(db.chucksavedSearchRecodExistInSaved_searchTable("mine"));
		db.updateSavedSearchRelaedOptionsTable("mine", "{\"FAMILY\":\"STM8\"}");
		// get(0) works because this test's only saved search is "mine"; the update replaced its
		// options in place.
		assertEquals("{\"FAMILY\":\"STM8\"}", db.getSavedSearchListFromSavedTable().get(0).getOptions());
		assertEquals("[mine]", db.getListOfSavedSearchNamesFromSavedSearchTable().toString());
	}

	@Test
	public void downloadsAndNewerVersions() {
		syncInsert(file("f1", "2"), file("f2", "10"));
		// nothing downloaded yet: every document is offered
		assertEquals(2, db.getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable().size());

		db.addDownloadItemToDownlodsTable("f1", "1");
		// The downloaded versions 1 and 9 are each older than the catalogue's 2 and 10. As text,
		// "9" would sort after "10", so f2 being offered shows the versions are compared as
		// numbers.
		db.addDownloadItemToDownlodsTable("f2", "9");
		assertTrue(db.getDownloadItemExistInDownlodsTable("f1"));
		assertTrue(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("f2"));
		assertEquals(2, db.getAllNewVersionFilesFromFilesAndDownloadTable().size());

		// f2 now matches catalogue version 10, so only f1 is still offered as newer.
		db.updateDownloadItemExistInDownlodsTable("f2", "10");
		assertFalse(db.checkDownloadItemExistInDownlodsTableAndNewvertionAvilability("f2"));
		ArrayList<File_Type> newer = db.getAllNewVersionFilesFromFilesAndDownloadTable();
		assertEquals(1, newer.size());
		assertEquals("f1", newer.get(0).getId_file());
	}
}
