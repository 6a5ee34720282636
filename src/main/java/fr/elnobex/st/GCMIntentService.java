package fr.elnobex.st;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives what the push service sends to the app (GCMBroadcastReceiver hands it on). The
 * callbacks run on the service's worker thread, so the server calls are made in place.
 * <ul>
 * <li>a new registration id is sent to the server (PUSH_REGISTER_API); GCMRegistrar keeps it,
 * and the settings send it again with the chosen regions;</li>
 * <li>a pushed message carries the id of a news item in its "message" extra: the item is read
 * from the server (NOTIFICATION_NEWS_API) and notified; the notification opens NewsActivity with
 * the article's IMAGE, TEXT, DATE and TITLE extras.</li>
 * </ul>
 */
public class GCMIntentService extends GCMBaseIntentService {

	/** Same sender id as Splash registers with. */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/** Extra of a pushed message that holds the news id. */
	private static final String EXTRA_MESSAGE = "message";
	private static final String CHANNEL_ID = "news";

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: regId = " + registrationId);
		try {
			JSONObject jObj = JSONparser.GetJSONGetMethod(JSONparser.getPushRegisterApi()
					+ URLEncoder.encode(registrationId, "UTF-8"));
			Log.d("Push", "register: " + jObj.toString());
		} catch (Exception e) {
			// The id stays stored on the device; the settings send it again with the regions.
			e.printStackTrace();
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String newsId = intent.getStringExtra(EXTRA_MESSAGE);
		Log.i("GCMIntentService", "Received message: " + newsId);
		if (newsId == null || newsId.trim().length() == 0) {
			return;
		}
		newsId = newsId.trim();
		try {
			JSONObject jObj = JSONparser.GetJSONGetMethod(JSONparser.getNotificationNewsApi()
					+ URLEncoder.encode(newsId, "UTF-8"));
			// {success, posts:[the one post]}
			if (jObj.optBoolean("success") && jObj.has("posts")) {
				JSONArray posts = jObj.getJSONArray("posts");
				if (posts.length() > 0) {
					JSONObject post = posts.getJSONObject(0);
					generateNotification(context, newsId, post.optString("title"),
							post.optString("abstract"), post.optString("image"),
							post.optString("content"), post.optString("publishDate"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
	}

	/**
	 * One notification per news id: a second push of the same news replaces it, another news
	 * gets its own (the id is also the PendingIntent's request code, so the extras of one news
	 * never overwrite those of another).
	 */
	private void generateNotification(Context context, String newsId, String title,
			String abstractText, String image, String content, String date) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int notificationId = newsId.hashCode();

		Intent notificationIntent = new Intent(context, NewsActivity.class);
		notificationIntent.putExtra(NewsActivity.IMAGE_MESSAGE, image);
		notificationIntent.putExtra(NewsActivity.TEXT_MESSAGE, content);
		notificationIntent.putExtra(NewsActivity.DATE_MESSAGE, date);
		notificationIntent.putExtra(NewsActivity.TITLE_MESSAGE, title);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 23) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
				notificationIntent, flags);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title.length() > 0 ? title : context.getString(R.string.app_name))
				.setContentText(abstractText)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(contentIntent);
		Notification notification = mBuilder.build();

		// From Android 8 a notification needs a channel to be shown.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			notification = Notification.Builder.recoverBuilder(context, notification)
					.setChannelId(CHANNEL_ID).build();
		}
		notificationManager.notify(notificationId, notification);
	}
}
