/*
 * Tests the feedback and about screens, reached from MainActivity's drawer, and the login form,
 * both in LoginActivity and in LoginFragment inside the Host activity. Requests go to the stub
 * server; the tests read the recorded form fields back with SettingsJobsTest.recorded, and stop
 * and restart the server to force failures. Results of background work arrive on the main looper.
 * So dialog() and the polling loops idle that looper and sleep between checks, instead of reading
 * results at once. Each test starts the server and clears its recordings before it builds an
 * activity.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import fr.elnobex.st.common.PreferenceManager;
import stubserver.StubServer;

/**
 * Feedback and about (drawer rows 4 and 5 of MainActivity), log in (LoginActivity
 * and LoginFragment, started directly).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutLoginJobsTest {

	/**
	 * This gives access to string resources and stored preferences without needing an activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void feedbackIsPostedAndConfirmed() throws Exception {
		MainActivity main = mainAt(4);
		type(main, R.id.feedback_name_field, "Ada");
		type(main, R.id.feedback_email_field, "ada@example.com");
		type(main, R.id.feedback_field, "Clear and quick.");
		// With the server down the send fails and says so; the next one goes through.
		StubServer.stop();
		main.findViewById(R.id.send_feedback).performClick();
		assertTrue(AppStart.waitFor(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast()), 10000));
		StubServer.start();
		main.findViewById(R.id.send_feedback).performClick();
		Map<String, String> sent = SettingsJobsTest.recorded("getFeedback.php", 1);
		assertEquals("Ada", sent.get("strNameFrom"));
		assertEquals("ada@example.com", sent.get("strEmailAddrFrom"));
		assertEquals("Clear and quick.", sent.get("strFeedbackContent"));
		assertEquals("android", sent.get("platform"));
		assertEquals(app.getString(R.string.feedback_form_responce), message(dialog()));
		assertEquals(View.GONE, main.findViewById(R.id.progressBar_feed).getVisibility());
		// Closing the confirmation with its neutral button empties the form fields.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", SettingsJobsTest.text(main, R.id.feedback_name_field));
		assertEquals("", SettingsJobsTest.text(main, R.id.feedback_field));

		// A send that fails once the user has gone on to another screen ends quietly.
		int toasts = ShadowToast.shownToastCount();
		StubServer.stop();
		// A plain socket on port 80 at the stub server's address accepts the connection and closes
		// it without replying. So the send fails only when the test chooses, after the drawer has
		// moved on.
		try (ServerSocket down = new ServerSocket(80, 50, InetAddress.getByName(System.getProperty("stubserver.address")))) {
			down.setSoTimeout(10000);
			type(main, R.id.feedback_name_field, "Ada");
			type(main, R.id.feedback_email_field, "ada@example.com");
			type(main, R.id.feedback_field, "Again.");
			main.findViewById(R.id.send_feedback).performClick();
			// The switch to the about screen must happen before the socket is accepted and closed
			// below, or the failure would reach the feedback screen.
			SettingsJobsTest.drawer(main, 5);
			down.accept().close();
			AppStart.idle(1000);
		} finally {
			// The server is restarted even when a step fails, so later tests find it running.
			StubServer.start();
		}
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void anEmptyFieldOrABadEmailIsSaidAndNothingIsPosted() throws Exception {
		MainActivity main = mainAt(4);
		// Each row holds a name, an email, a feedback text and the alert that is expected. An
		// address without @ and one without a dot after @ both get the email alert.
		String[][] cases = {
				{ "", "ada@example.com", "Clear.", app.getString(R.string.feedback_form_alert) },
				{ "Ada", "", "Clear.", app.getString(R.string.feedback_form_alert) },
				{ "Ada", "ada@example.com", "", app.getString(R.string.feedback_form_alert) },
				{ "Ada", "ada.example.com", "Clear.", app.getString(R.string.feedback_form_alert_email) },
				{ "Ada", "ada@example", "Clear.", app.getString(R.string.feedback_form_alert_email) } };
		for (String[] c : cases) {
			type(main, R.id.feedback_name_field, c[0]);
			type(main, R.id.feedback_email_field, c[1]);
			type(main, R.id.feedback_field, c[2]);
			main.findViewById(R.id.send_feedback).performClick();
			// The email is used as the failure message, so a failing row can be told apart.
			assertEquals(c[1], c[3], message(ShadowAlertDialog.getLatestAlertDialog()));
		}
		// The pause gives any stray background post time to reach the server before the test
		// checks that nothing was recorded.
		Thread.sleep(300);
		assertTrue(StubServer.recorded("getFeedback.php").isEmpty());
	}

	@Test
	public void aboutShowsItsTextsAndOpensItsLinks() throws Exception {
		MainActivity main = mainAt(5);
		String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.about_version) + " " + versionName,
				SettingsJobsTest.text(main, R.id.about_version));
		assertEquals(app.getString(R.string.about_desc_1_1) + " " + app.getString(R.string.about_desc_1_2),
				SettingsJobsTest.text(main, R.id.about_description_1));
		TextView fullInfo = (TextView) main.findViewById(R.id.full_info_view);
		String link = app.getString(R.string.about_get_full_link);
		assertTrue(fullInfo.getText().toString().startsWith(app.getString(R.string.about_get_full_info)));
		Spanned spanned = (Spanned) fullInfo.getText();
		// The first clickable span must cover exactly the link text inside the full-info sentence.
		ClickableSpan span = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
		assertEquals(link, spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
		// The span is clicked directly, as a tap on it would do, and it must start a view intent
		// for the link.
		span.onClick(fullInfo);
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(link), browser.getData());
		main.findViewById(R.id.about_video_img).performClick();
		assertEquals(Uri.parse(app.getString(R.string.about_video_link_new)), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void loginActivityStoresTheLoginAndReturnsOk() throws Exception {
		StubServer.start();
		StubServer.clearRecorded();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "user@example.com", "secret123");
		// Polls up to 100 times with 50 ms sleeps, idling the looper so that the result of the
		// login can finish the activity.
		for (int i = 0; i < 100 && !login.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Map<String, String> sent = SettingsJobsTest.recorded("user/login.php", 1);
		assertEquals("user@example.com", sent.get("username"));
		// The test accepts only 40 lowercase hex characters here, never the typed password.
		assertTrue(sent.get("password").matches("[0-9a-f]{40}"));
		assertTrue(PreferenceManager.getLoginSuccess(app));
		assertTrue(PreferenceManager.getLogInData(app).contains("\"email\":\"user@example.com\""));
	}

	@Test
	public void loginActivityRefusesWrongOrEmptyCredentials() throws Exception {
		StubServer.start();
		StubServer.clearRecorded();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A wrong password reaches the server and gets the server-side message. A blank user (a
		// single space counts) and an empty password are stopped before any request, so one post
		// is recorded in all.
		logIn(login, "user@example.com", "secret124");
		assertEquals(app.getString(R.string.login_server_side_validation_message), message(dialog()));
		logIn(login, " ", "secret123");
		assertEquals(app.getString(R.string.login_client_side_validation_message), message(ShadowAlertDialog.getLatestAlertDialog()));
		logIn(login, "user@example.com", "");
		assertEquals(app.getString(R.string.login_client_side_validation_message), message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(1, StubServer.recorded("user/login.php").size());
		assertFalse(login.isFinishing());
		assertFalse(PreferenceManager.getLoginSuccess(app));
	}

	@Test
	public void loginFragmentRefusesThenTellsItsHost() throws Exception {
		StubServer.start();
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		logIn(host, "", "");
		assertEquals(app.getString(R.string.login_client_side_validation_message), message(ShadowAlertDialog.getLatestAlertDialog()));
		logIn(host, "user@example.com", "wrong");
		assertEquals(app.getString(R.string.login_server_side_validation_message), message(dialog()));
		assertFalse(host.loggedIn);
		logIn(host, "user@example.com", "secret123");
		for (int i = 0; i < 100 && !host.loggedIn; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(host.loggedIn);
		assertTrue(PreferenceManager.getLoginSuccess(app));
	}

	/** An activity that shows the login fragment, as a host of it would. */
	public static class Host extends FragmentActivity implements LoginFragment.OnLoginSuccessfulListener {
		/**
		 * Set only by the fragment's success callback, which the polling loop below waits for.
		 */
		boolean loggedIn;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setTheme(R.style.AppTheme);
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
			// Running the transaction at once lets the fragment's fields exist when setup returns,
			// so logIn can find them.
			getSupportFragmentManager().executePendingTransactions();
		}

		@Override
		public void onLoginSuccessful() {
			loggedIn = true;
		}
	}

	/**
	 * Each call starts the server, clears its recordings and opens the screen at the given drawer
	 * row.
	 */
	private static MainActivity mainAt(int row) {
		StubServer.start();
		StubServer.clearRecorded();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SettingsJobsTest.drawer(main, row);
		return main;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void logIn(Activity activity, String user, String password) {
		type(activity, R.id.editText_email, user);
		type(activity, R.id.editText_passwrd, password);
		activity.findViewById(R.id.login_button).performClick();
		// One idle lets alerts from the client-side check show before the caller reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog that the background work ends with (not a progress dialog). */
	private static AlertDialog dialog() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// A ProgressDialog is an AlertDialog shown while the request runs, so it is skipped.
			// The method returns null after 100 tries.
			if (dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}
}
