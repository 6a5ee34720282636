package fr.elnobex.st;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fr.elnobex.st.common.ImageLoader;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's latest videos (thumbnail and title), read from the YouTube Data API: the
 * channel id of the user name first, then a search of that channel's videos, newest first. A
 * row opens YoutubeVideoActivity with the video's id in the "videoId" extra. Shown by
 * ActivityYoutubeList on phones and in the community pane on tablets.
 */
public class FragmentYoutubeList extends Fragment {

	private static final String YOUTUBE_API = "https://www.googleapis.com/youtube/v3";
	/** The channel's user name, the one of its page https://www.youtube.com/user/ExampleVideos. */
	private static final String YOUTUBE_USER = "ExampleVideos";
	/** Number of videos asked for. */
	private static final int MAX_RESULTS = 20;

	private View rootView;
	private ListView listView;
	private ImageLoader imageLoader;
	/**
	 * One map per video: "videoId", "title", "thumb". Written by the loader thread and read on the
	 * UI thread once the result is posted.
	 */
	private ArrayList<HashMap<String, String>> videos = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thumbnails are 320x180 ("medium"); a smaller row image needs no more.
		imageLoader = new ImageLoader(getActivity(), 180);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_youtube_list, container, false);
		listView = (ListView) rootView.findViewById(R.id.youtube_listview);
		fetchAndDisplay();
		return rootView;
	}

	/**
	 * Reads the videos on a new thread and hands the outcome to the UI thread.
	 */
	public void fetchAndDisplay() {
		FragmentTweetList.loadThenShow(this, rootView.findViewById(R.id.youtube_progress), new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				videos = getChannelVideos(YOUTUBE_USER);
				return null;
			}
		}, new Runnable() {
			@Override
			public void run() {
				finishDisplay();
			}
		});
	}

	public void finishDisplay() {
		listView.setAdapter(new VideoAdapter(getActivity()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), YoutubeVideoActivity.class);
				intent.putExtra("videoId", videos.get(position).get("videoId"));
				startActivity(intent);
			}
		});
	}

	/**
	 * Blocking: the newest MAX_RESULTS videos of the channel of user name userName; none when
	 * the name has no channel.
	 */
	private static ArrayList<HashMap<String, String>> getChannelVideos(String userName)
			throws IOException, JSONException {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String key = URLEncoder.encode(YouTubeFailureRecoveryActivity.YOUTUBE_API_KEY, "UTF-8");

		// {items:[{id}]}: the channel id of the user name
		JSONObject channels = new JSONObject(FragmentTweetList.readUrl(YOUTUBE_API
				+ "/channels?part=id&forUsername=" + URLEncoder.encode(userName, "UTF-8") + "&key=" + key,
				null, null));
		JSONArray channelItems = channels.optJSONArray("items");
		if (channelItems == null || channelItems.length() == 0) {
			return list;
		}
		String channelId = channelItems.getJSONObject(0).getString("id");

		// {items:[{id:{kind, videoId}, snippet:{title, thumbnails:{default, medium, high}}}]}
		JSONObject search = new JSONObject(FragmentTweetList.readUrl(YOUTUBE_API
				+ "/search?part=snippet&channelId=" + URLEncoder.encode(channelId, "UTF-8")
				+ "&type=video&order=date&maxResults=" + MAX_RESULTS + "&key=" + key, null, null));
		JSONArray items = search.optJSONArray("items");
		if (items == null) {
			return list;
		}
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject id = item.optJSONObject("id");
			// Only videos can be played; a search may also give channels or playlists.
			if (id == null || !id.has("videoId")) {
				continue;
			}
			JSONObject snippet = item.optJSONObject("snippet");
			String title = "";
			String thumb = "";
			if (snippet != null) {
				title = snippet.optString("title");
				JSONObject thumbnails = snippet.optJSONObject("thumbnails");
				if (thumbnails != null) {
					JSONObject thumbnail = thumbnails.optJSONObject("medium");
					if (thumbnail == null) {
						thumbnail = thumbnails.optJSONObject("default");
					}
					if (thumbnail != null) {
						thumb = thumbnail.optString("url");
					}
				}
			}
			HashMap<String, String> video = new HashMap<String, String>();
			video.put("videoId", id.getString("videoId"));
			video.put("title", title);
			video.put("thumb", thumb);
			list.add(video);
		}
		return list;
	}

	static class ViewHolder {
		ImageView thumbView;
		TextView titleView;
	}

	private class VideoAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public VideoAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.youtube_item, parent, false);
				holder = new ViewHolder();
				holder.thumbView = (ImageView) convertView.findViewById(R.id.youtube_item_thumb);
				holder.titleView = (TextView) convertView.findViewById(R.id.youtube_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(videos.get(position).get("title"));
			imageLoader.displayImage(videos.get(position).get("thumb"), holder.thumbView);
			return convertView;
		}
	}
}
