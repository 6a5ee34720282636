package fr.elnobex.st;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.Tweet;
import fr.elnobex.st.bean.Twitter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's latest tweets (text and date), read from the Twitter REST API: an application
 * token first (oauth2/token), then the user timeline of TabletMainActivity.ScreenName. Shown by
 * ActivityTweetList on phones and in the community pane on tablets.
 */
public class FragmentTweetList extends Fragment {

	private static final String TWITTER_API = "https://api.twitter.com";
	private static final String TOKEN_URL = TWITTER_API + "/oauth2/token";
	private static final String TIMELINE_URL = TWITTER_API + "/1.1/statuses/user_timeline.json?screen_name=";
	private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	/** Number of tweets asked for. */
	private static final int COUNT = 20;

	private View rootView;
	private ListView listView;
	/** Written by the loader thread and read on the UI thread once the result is posted. */
	private Twitter tweets = new Twitter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tweet_list, container, false);
		listView = (ListView) rootView.findViewById(R.id.tweet_listview);
		fetchAndDisplay();
		return rootView;
	}

	/**
	 * Reads the timeline on a new thread and hands the outcome to the UI thread.
	 */
	public void fetchAndDisplay() {
		loadThenShow(this, rootView.findViewById(R.id.tweet_progress), new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				tweets = getTimeline(TabletMainActivity.ScreenName);
				return null;
			}
		}, new Runnable() {
			@Override
			public void run() {
				finishDisplay();
			}
		});
	}

	/**
	 * Runs load on a new thread, then on the UI thread hides progress and runs show, or gives a
	 * toast when load threw (an IOException is a failed connection). Nothing is shown once the
	 * fragment has left its screen. FragmentYoutubeList loads its videos with it too.
	 */
	static void loadThenShow(final Fragment fragment, final View progress, final Callable<?> load,
			final Runnable show) {
		// Views may only be touched on the main thread, so the outcome is handed back through
		// this Handler, made on it.
		final Handler handler = new Handler();
		progress.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseCode code = ResponseCode.OK;
				try {
					load.call();
				} catch (IOException e) {
					code = ResponseCode.ERR_CONNEXION;
					e.printStackTrace();
				} catch (Exception e) {
					code = ResponseCode.FAILED;
					e.printStackTrace();
				}
				final ResponseCode err = code;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!fragment.isAdded()) {
							return;
						}
						progress.setVisibility(View.GONE);
						switch (err) {
						case OK:
							show.run();
							break;
						case FAILED:
							Toast.makeText(fragment.getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
							break;
						case ERR_CONNEXION:
							Toast.makeText(fragment.getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				});
			}
		}).start();
	}

	public void finishDisplay() {
		listView.setAdapter(new TweetAdapter(getActivity()));
	}

	/**
	 * Blocking: the newest COUNT tweets of screenName, newest first.
	 */
	private static Twitter getTimeline(String screenName) throws IOException, JSONException {
		String token = getBearerToken();
		String json = readUrl(TIMELINE_URL + URLEncoder.encode(screenName, "UTF-8") + "&count=" + COUNT,
				"Bearer " + token, null);
		// The timeline is a JSON array of tweets: [{id_str, text, created_at, user:{...}}, ...]
		JSONArray array = new JSONArray(json);
		Twitter twitter = new Twitter();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Tweet tweet = new Tweet();
			tweet.setText(item.optString("text"));
			tweet.setCreatedAt(item.optString("created_at"));
			twitter.add(tweet);
		}
		return twitter;
	}

	/**
	 * Application-only authentication: the consumer key and secret give a bearer token that
	 * reads public timelines.
	 */
	private static String getBearerToken() throws IOException, JSONException {
		String credentials = URLEncoder.encode(CONSUMER_KEY, "UTF-8") + ":"
				+ URLEncoder.encode(CONSUMER_SECRET, "UTF-8");
		String basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
		JSONObject jObj = new JSONObject(readUrl(TOKEN_URL, basicAuth, "grant_type=client_credentials"));
		if (!"bearer".equalsIgnoreCase(jObj.optString("token_type"))) {
			throw new JSONException("No bearer token: " + jObj.toString());
		}
		return jObj.getString("access_token");
	}

	/**
	 * GET (or POST of a form body when body is not null) with an Authorization header when
	 * authorization is not null. A status other than 200 throws IOException. Through
	 * HttpURLConnection, as the APIs are https (FragmentYoutubeList reads with it too).
	 */
	static String readUrl(String url, String authorization, String body) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			if (authorization != null) {
				con.setRequestProperty("Authorization", authorization);
			}
			if (body != null) {
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				con.setDoOutput(true);
				OutputStream os = con.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			int responseCode = con.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + responseCode + " for " + url);
			}
			InputStream is = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			reader.close();
			return response.toString();
		} finally {
			con.disconnect();
		}
	}

	/**
	 * "Fri Mar 01 09:00:00 +0000 2024" in the user's date format and time zone; the text as it
	 * came when it cannot be read.
	 */
	private static String formatDate(String createdAt) {
		try {
			SimpleDateFormat twitterFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
			Date date = twitterFormat.parse(createdAt);
			return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
		} catch (ParseException e) {
			Log.d("FragmentTweetList", "Unreadable date " + createdAt);
			return createdAt;
		}
	}

	static class ViewHolder {
		TextView textView;
		TextView dateView;
	}

	private class TweetAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public TweetAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return tweets.size();
		}

		@Override
		public Object getItem(int position) {
			return tweets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tweet_item, parent, false);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.tweet_item_text);
				holder.dateView = (TextView) convertView.findViewById(R.id.tweet_item_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Tweet tweet = tweets.get(position);
			// The API escapes &, < and > in the text as HTML entities.
			holder.textView.setText(Html.fromHtml(tweet.getText()));
			holder.dateView.setText(formatDate(tweet.getCreatedAt()));
			return convertView;
		}
	}
}
