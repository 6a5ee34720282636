package fr.elnobex.st;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The first start: Splash syncs the catalogue from the server into the database, then opens the
 * phone or the tablet home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstStartSyncsTheCatalogueAndOpensTheHome() throws Exception {
		Intent next = AppStart.runSplash(60000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(StubServer.list("mcus").size(),
				STMApplication.getdBMethods().getSearchedMCVsOfCriteria("SELECT * FROM MCU").size());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void aTabletOpensTheTabletHome() throws Exception {
		Intent next = AppStart.runSplash(60000);
		assertEquals(TabletMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
