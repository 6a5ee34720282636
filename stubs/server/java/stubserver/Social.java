// Stand-in for the app's server (stubs/server): the tweet and video lists (Twitter and YouTube shapes).
package stubserver;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * Part of the stand-in for the app's server (stubs/server): the community lists, in the shape of
 * the public Twitter and YouTube Data APIs (no key or token is checked; http and https both work).
 * <pre>
 * Twitter (host api.twitter.com), data "tweets" (screen_name -&gt; tweets, newest first):
 *   GET /1.1/statuses/user_timeline.json?screen_name=Example_Channel[&amp;count=N][&amp;since_id=ID][&amp;max_id=ID]
 *       (or user_id=ID instead of screen_name; count default 20, at most 200)
 *     -&gt; [ {id_str, text, created_at ("Fri Mar 01 09:00:00 +0000 2024"),
 *           user:{id_str, name, screen_name, profile_image_url}} ... ]
 *     unknown user -&gt; 404 {errors:[{code:34, message}]}
 *   POST /oauth2/token  grant_type=client_credentials -&gt; {token_type:"bearer", access_token}
 * YouTube (host www.googleapis.com), data "videos" (channels with channelId, username, title, videos):
 *   GET /youtube/v3/search?part=snippet&amp;channelId=ID[&amp;maxResults=N][&amp;q=TEXT][&amp;key=K]
 *       (channelId may also be the channel's user name, e.g. ExampleVideos; maxResults default 5, at most 50)
 *     -&gt; {kind, pageInfo:{totalResults, resultsPerPage},
 *         items:[{kind, id:{kind:"youtube#video", videoId},
 *                 snippet:{publishedAt, channelId, channelTitle, title, description,
 *                          thumbnails:{default:{url, width, height}, medium:{...}, high:{...}}}}]}
 *     missing channelId -&gt; 400 {error:{code, message}}; unknown channel -&gt; no items
 *   GET /youtube/v3/channels?forUsername=ExampleVideos (or id=ID) -&gt; {items:[{kind, id, snippet:{title}}]}
 * Thumbnails and avatars are URLs on media.example (blank PNGs).
 * </pre>
 */
public final class Social {

	private Social() {
	}

	// ---------------------------------------------------------------- Twitter

	@SuppressWarnings("unchecked")
	static Response twitter(Request request) {
		String path = request.path.toLowerCase(Locale.ROOT);
		if (path.equals("/oauth2/token")) {
			Map<String, Object> token = new LinkedHashMap<>();
			token.put("token_type", "bearer");
			token.put("access_token", "stub-bearer-token");
			return Response.json(token);
		}
		if (!path.equals("/1.1/statuses/user_timeline.json")) {
			return Response.json(404, twitterError("Sorry, that page does not exist."));
		}
		String screenName = request.param("screen_name");
		String userId = request.param("user_id");
		List<Map<String, Object>> tweets = null;
		for (Map.Entry<String, Object> e : StubServer.map("tweets").entrySet()) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) e.getValue();
			if (screenName != null && e.getKey().equalsIgnoreCase(screenName)) {
				tweets = list;
			} else if (screenName == null && userId != null && !list.isEmpty()
					&& userId.equals(String.valueOf(((Map<String, Object>) list.get(0).get("user")).get("id_str")))) {
				tweets = list;
			}
		}
		if (tweets == null) {
			return Response.json(404, twitterError("Sorry, that page does not exist."));
		}
		int count = number(request.param("count"), 20, 1, 200);
		BigInteger sinceId = id(request.param("since_id"));
		BigInteger maxId = id(request.param("max_id"));
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> tweet : tweets) {
			BigInteger tweetId = id(String.valueOf(tweet.get("id_str")));
			if (sinceId != null && tweetId != null && tweetId.compareTo(sinceId) <= 0) {
				continue;
			}
			if (maxId != null && tweetId != null && tweetId.compareTo(maxId) > 0) {
				continue;
			}
			if (result.size() < count) {
				result.add(tweet);
			}
		}
		return Response.json(result);
	}

	private static Map<String, Object> twitterError(String message) {
		Map<String, Object> error = new LinkedHashMap<>();
		error.put("code", 34);
		error.put("message", message);
		List<Object> errors = new ArrayList<>();
		errors.add(error);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("errors", errors);
		return answer;
	}

	// ---------------------------------------------------------------- YouTube

	@SuppressWarnings("unchecked")
	static Response youtube(Request request) {
		String path = request.path.toLowerCase(Locale.ROOT);
		if (path.equals("/youtube/v3/channels")) {
			String user = request.param("forUsername");
			String id = request.param("id");
			List<Object> items = new ArrayList<>();
			for (Map<String, Object> channel : StubServer.list("videos")) {
				if ((user != null && user.equalsIgnoreCase(String.valueOf(channel.get("username"))))
						|| (id != null && id.equals(String.valueOf(channel.get("channelId"))))) {
					Map<String, Object> snippet = new LinkedHashMap<>();
					snippet.put("title", channel.get("title"));
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("kind", "youtube#channel");
					item.put("id", channel.get("channelId"));
					item.put("snippet", snippet);
					items.add(item);
				}
			}
			return Response.json(listResponse("youtube#channelListResponse", items, items.size()));
		}
		if (!path.equals("/youtube/v3/search")) {
			return Response.json(404, youtubeError(404, "Not Found"));
		}
		String channelId = request.param("channelId");
		if (channelId == null || channelId.isEmpty()) {
			return Response.json(400, youtubeError(400, "channelId is required by this stand-in"));
		}
		int max = number(request.param("maxResults"), 5, 0, 50);
		String q = request.param("q");
		List<Object> items = new ArrayList<>();
		int total = 0;
		for (Map<String, Object> channel : StubServer.list("videos")) {
			if (!channelId.equals(String.valueOf(channel.get("channelId")))
					&& !channelId.equalsIgnoreCase(String.valueOf(channel.get("username")))) {
				continue;
			}
			List<Map<String, Object>> videos = new ArrayList<>((List<Map<String, Object>>) channel.get("videos"));
			videos.sort((a, b) -> String.valueOf(b.get("publishedAt")).compareTo(String.valueOf(a.get("publishedAt"))));
			for (Map<String, Object> video : videos) {
				if (q != null && !String.valueOf(video.get("title")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
					continue;
				}
				total++;
				if (items.size() < max) {
					items.add(searchResult(channel, video));
				}
			}
		}
		return Response.json(listResponse("youtube#searchListResponse", items, total));
	}

	private static Map<String, Object> searchResult(Map<String, Object> channel, Map<String, Object> video) {
		String videoId = String.valueOf(video.get("videoId"));
		Map<String, Object> id = new LinkedHashMap<>();
		id.put("kind", "youtube#video");
		id.put("videoId", videoId);
		Map<String, Object> thumbnails = new LinkedHashMap<>();
		thumbnails.put("default", thumbnail(videoId, "default", 120, 90));
		thumbnails.put("medium", thumbnail(videoId, "mqdefault", 320, 180));
		thumbnails.put("high", thumbnail(videoId, "hqdefault", 480, 360));
		Map<String, Object> snippet = new LinkedHashMap<>();
		snippet.put("publishedAt", video.get("publishedAt"));
		snippet.put("channelId", channel.get("channelId"));
		snippet.put("title", video.get("title"));
		snippet.put("description", video.get("description"));
		snippet.put("thumbnails", thumbnails);
		snippet.put("channelTitle", channel.get("title"));
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("kind", "youtube#searchResult");
		item.put("id", id);
		item.put("snippet", snippet);
		return item;
	}

	private static Map<String, Object> thumbnail(String videoId, String name, int width, int height) {
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("url", "http://media.example/youtube/" + videoId + "/" + name + ".png");
		t.put("width", width);
		t.put("height", height);
		return t;
	}

	private static Map<String, Object> listResponse(String kind, List<Object> items, int total) {
		Map<String, Object> pageInfo = new LinkedHashMap<>();
		pageInfo.put("totalResults", total);
		pageInfo.put("resultsPerPage", items.size());
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("kind", kind);
		answer.put("pageInfo", pageInfo);
		answer.put("items", items);
		return answer;
	}

	private static Map<String, Object> youtubeError(int code, String message) {
		Map<String, Object> error = new LinkedHashMap<>();
		error.put("code", code);
		error.put("message", message);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("error", error);
		return answer;
	}

	// ---------------------------------------------------------------- helpers

	private static int number(String text, int fallback, int min, int max) {
		try {
			int n = Integer.parseInt(text.trim());
			return Math.max(min, Math.min(max, n));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static BigInteger id(String text) {
		try {
			return text == null ? null : new BigInteger(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
