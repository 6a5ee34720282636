/*
 * Checks push handling against the stub server without a real push service. Splash only queues the
 * registration Intent, so the test runs GCMIntentService on it itself and watches the stub's
 * recorded requests. It then feeds the same service a received message and reads the resulting
 * notification's pending Intent through its shadow before opening it as an activity.
 */
package fr.elnobex.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import com.google.android.gcm.GCMRegistrar;

import stubserver.StubServer;

/**
 * Push: the start registers the device for pushes, and a pushed news id is notified.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/**
	 * The Robolectric application is the context for GCMRegistrar, the started-service queue and
	 * the notification manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Splash registers; GCMIntentService sends the id to the server. A pushed news id is fetched
	 * and notified, and the notification opens NewsActivity with the article, which shows it.
	 */
	@Test
	public void theStartRegistersAndAPushedNewsIsNotified() throws Exception {
		StubServer.start();
		// Starts from an empty record, so the registration check only sees requests made in this
		// run.
		StubServer.clearRecorded();
		AppStart.runSplash(60000);
		// The id is read after Splash, before the service runs, so it can be compared with what
		// the server receives.
		final String regId = GCMRegistrar.getRegistrationId(app);
		// Robolectric records the service start instead of running it, so the service is built and
		// started by hand from this Intent.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		// The arrival is awaited rather than asserted at once. The first recorded request must
		// carry the regId read above.
		assertTrue(AppStart.waitFor(() -> !StubServer.recorded("registerForPushAndroid.php").isEmpty(), 10000));
		assertEquals(regId, StubServer.recorded("registerForPushAndroid.php").get(0).get("regId"));

		// A RECEIVE action whose message extra is 3, the id looked up below in the stub's posts
		// list.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "3");
		Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 2);
		final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(AppStart.waitFor(() -> shadowOf(notifications).size() > 0, 10000));
		Map<String, Object> post = StubServer.find("posts", "3");
		// The shadow exposes the Intent saved in the notification's PendingIntent, so what a tap
		// would open is checked without sending it.
		Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(post.get("title"), open.getStringExtra(NewsActivity.TITLE_MESSAGE));
		assertEquals(post.get("content"), open.getStringExtra(NewsActivity.TEXT_MESSAGE));
		assertEquals(post.get("image"), open.getStringExtra(NewsActivity.IMAGE_MESSAGE));
		assertEquals(post.get("publishDate"), open.getStringExtra(NewsActivity.DATE_MESSAGE));
		Activity news = AppStart.open(open);
		// The opened NewsActivity in turn starts DetailActivity with the same title.
		assertEquals(post.get("title"), shadowOf(news).getNextStartedActivity().getStringExtra(DetailActivity.TITLE_MESSAGE));
	}
}
