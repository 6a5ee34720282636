package fr.elnobex.st;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (not part of the test run): the app from its launcher activity on
 * a phone or a tablet, against the stand-in server; prints the screen that Splash opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void phone() throws Exception {
		show();
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tablet() throws Exception {
		show();
	}

	private static void show() throws Exception {
		Intent next = AppStart.runSplash(120000);
		if (next == null) {
			System.out.println("Splash opened no screen");
			return;
		}
		Activity screen = AppStart.open(next);
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : AppStart.visibleTexts(screen)) {
			System.out.println(text);
		}
	}
}
