// Stand-in for the app's server (stubs/server): start, data, records and dispatch on Host and path.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's server (stubs/server). One small server (the JDK's
 * com.sun.net.httpserver, no framework) answers every URL the app calls, on 127.0.0.1 port 80
 * (HTTP) and 443 (HTTPS, self-signed certificate, see {@link Tls}), for all the host names of
 * {@link #HOSTS}: the JVM resolves them to 127.0.0.1 through -Djdk.net.hosts.file=stubs/hosts.
 * It dispatches on the Host header and the path:
 * <ul>
 * <li>api.example (and cdn.example/packs/app/...): the app's API, see {@link Api};</li>
 * <li>.../products/data.json?RPN_PRODUCT= on catalog.example, www.vendor.example, www.st.com:
 * sample &amp; buy, see {@link Api#sampleBuy};</li>
 * <li>api.twitter.com and www.googleapis.com: the community lists, see {@link Social};</li>
 * <li>any other URL on any host: a blank PNG for an image path (.png .jpg .jpeg .gif .bmp .webp),
 * a one-page PDF for a .pdf path (or fileType=pdf in the query), else a plain HTML page.</li>
 * </ul>
 * Every answer is computed from the request and from the JSON files of stubs/server/data (each
 * file {"_about": ..., "data": ...}; the data set's name is the file name), which tests may change
 * in memory through {@link #data()}, {@link #list(String)}, {@link #put(String, Map)},
 * {@link #setVersion(int, String)}; {@link #reset()} reloads them. Posted forms are recorded, in
 * memory ({@link #recorded(String)}) and in &lt;dir&gt;/recorded.json; every request is logged
 * ({@link #requests()}).
 * <p>
 * Settings (system properties): stubserver.data (data folder, default stubs/server/data found
 * from the working folder up), stubserver.dir (working folder for certificates and records,
 * default &lt;working folder&gt;/target/stub-server), stubserver.address (127.0.0.1),
 * stubserver.httpPort (80), stubserver.httpsPort (443; -1 = no HTTPS).
 */
public final class StubServer {

	/** Every host name the app calls (also in stubs/hosts and in the certificate). */
	public static final String[] HOSTS = { "api.example", "cdn.example", "media.example", "catalog.example",
			"www.vendor.example", "www.st.com", "api.twitter.com", "www.googleapis.com", "twitter.com",
			"www.youtube.com", "localhost" };

	/** Format of lastEdit and lastEditTime: yyyy-MM-dd'T'HH:mm:ss (no space, so it stays URL-safe). */
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	private static HttpServer http;
	private static HttpsServer https;
	private static ExecutorService executor;
	private static File dataDir;
	private static File workDir;

	private static final Map<String, Object> DATA = new LinkedHashMap<>();
	private static final Map<String, List<Map<String, String>>> RECORDED = new LinkedHashMap<>();
	private static final List<String> REQUESTS = new ArrayList<>();
	private static final int MAX_REQUESTS = 5000;

	private StubServer() {
	}

	/**
	 * Starts the server in this JVM (HTTP, and HTTPS unless stubserver.httpsPort is -1). A second
	 * call does nothing. When javax.net.ssl.trustStore is not set, it is set to the trust store
	 * written here (it only works if no SSL context was made before; tests should set the property).
	 */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		try {
			workDir = workDir();
			workDir.mkdirs();
			loadData();
			String address = System.getProperty("stubserver.address", "127.0.0.1");
			int httpPort = Integer.getInteger("stubserver.httpPort", 80);
			int httpsPort = Integer.getInteger("stubserver.httpsPort", 443);
			executor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			HttpServer plain = HttpServer.create(new InetSocketAddress(address, httpPort), 50);
			plain.createContext("/", exchange -> serve(exchange, "http"));
			plain.setExecutor(executor);
			HttpsServer secure = null;
			if (httpsPort >= 0) {
				try {
					secure = HttpsServer.create(new InetSocketAddress(address, httpsPort), 50);
				} catch (IOException e) {
					plain.stop(0);
					throw e;
				}
				secure.setHttpsConfigurator(new HttpsConfigurator(Tls.context(workDir, HOSTS)));
				secure.createContext("/", exchange -> serve(exchange, "https"));
				secure.setExecutor(executor);
				if (System.getProperty("javax.net.ssl.trustStore") == null) {
					System.setProperty("javax.net.ssl.trustStore", trustStore().getPath());
					System.setProperty("javax.net.ssl.trustStorePassword", Tls.PASSWORD);
					System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
				}
			}
			plain.start();
			if (secure != null) {
				secure.start();
			}
			http = plain;
			https = secure;
		} catch (Exception e) {
			if (executor != null) {
				executor.shutdownNow();
				executor = null;
			}
			throw new IllegalStateException("stub server cannot start (ports 80/443 need root and must be free): " + e, e);
		}
	}

	/** Stops the server (it can be started again). */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (https != null) {
			https.stop(0);
			https = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public static synchronized boolean isRunning() {
		return http != null;
	}

	/**
	 * Writes the certificate and the trust store (&lt;dir&gt;/truststore.p12) without starting the
	 * server, e.g. before a test JVM that points javax.net.ssl.trustStore at it is started.
	 */
	public static synchronized File prepareCertificates() throws Exception {
		Tls.context(dir(), HOSTS);
		return trustStore();
	}

	/**
	 * Runs the server alone until the process is stopped. With the argument --certificates-only it
	 * only writes the certificate and trust store and ends.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("--certificates-only")) {
			System.out.println(prepareCertificates());
			return;
		}
		start();
		Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
		System.out.println("stub server on " + System.getProperty("stubserver.address", "127.0.0.1")
				+ " ports " + Integer.getInteger("stubserver.httpPort", 80) + "/" + Integer.getInteger("stubserver.httpsPort", 443)
				+ ", data " + dataDir + ", trust store " + trustStore());
		new CountDownLatch(1).await();
	}

	// ---------------------------------------------------------------- data

	/** The live data sets, by name (mcus, files, evalFiles, ...): change them to change the answers. */
	public static synchronized Map<String, Object> data() {
		if (DATA.isEmpty()) {
			loadData();
		}
		return DATA;
	}

	/** A data set that is a list (mcus, files, evalFiles, rootDescriptions, evaluationBoards, posts, ...). */
	@SuppressWarnings("unchecked")
	public static synchronized List<Map<String, Object>> list(String name) {
		Object value = data().get(name);
		if (value == null) {
			value = new ArrayList<Map<String, Object>>();
			DATA.put(name, value);
		}
		return (List<Map<String, Object>>) value;
	}

	/** A data set that is an object (ad, auth, version, sampleBuy, tweets). */
	@SuppressWarnings("unchecked")
	public static synchronized Map<String, Object> map(String name) {
		Object value = data().get(name);
		if (value == null) {
			value = new LinkedHashMap<String, Object>();
			DATA.put(name, value);
		}
		return (Map<String, Object>) value;
	}

	/**
	 * Adds an item to a list data set, or replaces the item with the same key (see {@link #keyOf}).
	 * Give it a "lastEdit" newer than the last sync for an incremental sync to return it.
	 */
	public static synchronized void put(String name, Map<String, Object> item) {
		List<Map<String, Object>> items = list(name);
		String key = keyOf(name, item);
		for (int i = 0; i < items.size(); i++) {
			if (key != null && key.equals(keyOf(name, items.get(i)))) {
				items.set(i, item);
				return;
			}
		}
		items.add(item);
	}

	/** Parses a JSON text into maps and lists, e.g. for {@link #put(String, Map)}. */
	public static Map<String, Object> json(String text) {
		return Json.parseObject(text);
	}

	/** The item of a list data set with the given key, or null. */
	public static synchronized Map<String, Object> find(String name, String key) {
		for (Map<String, Object> item : list(name)) {
			if (key.equalsIgnoreCase(String.valueOf(keyOf(name, item)))) {
				return item;
			}
		}
		return null;
	}

	/** The key field of an item: RPN, id_file, id_eval_file, id, name, username, ... */
	public static String keyOf(String name, Map<String, Object> item) {
		switch (name) {
		case "mcus":
		case "evaluationBoards":
			return str(item.get("RPN"));
		case "files":
			return str(item.get("id_file"));
		case "evalFiles":
			return str(item.get("id_eval_file"));
		case "posts":
			return str(item.get("id"));
		case "pinDescriptions":
			return str(item.get("pinCountName"));
		case "programDescriptions":
			return str(item.get("programMemoryName"));
		case "rootDescriptions":
			return item.get("familyName") + "/" + item.get("productTypeName") + "/" + item.get("serieName") + "/" + item.get("lineName");
		case "users":
			return str(item.get("username"));
		case "videos":
			return str(item.get("channelId"));
		default:
			Object key = item.containsKey("id") ? item.get("id") : item.get("name");
			return key == null ? null : String.valueOf(key);
		}
	}

	/** Sets the version the version check answers for android (VersionCode and VersionName). */
	@SuppressWarnings("unchecked")
	public static synchronized void setVersion(int versionCode, String versionName) {
		Map<String, Object> version = new LinkedHashMap<>();
		version.put("VersionCode", String.valueOf(versionCode));
		version.put("VersionName", versionName);
		map("version").put("android", version);
	}

	/** Reloads every data set from its file and forgets recorded posts and logged requests. */
	public static synchronized void reset() {
		loadData();
		clearRecorded();
		REQUESTS.clear();
	}

	/** The current time in the lastEdit format (for an item changed "now"). */
	public static String now() {
		return LocalDateTime.now(ZoneOffset.UTC).withNano(0).format(TIME);
	}

	private static synchronized void loadData() {
		dataDir = dataDir();
		DATA.clear();
		File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
		if (files == null) {
			throw new IllegalStateException("no data folder " + dataDir + " (set -Dstubserver.data)");
		}
		java.util.Arrays.sort(files);
		for (File file : files) {
			try {
				Map<String, Object> content = Json.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				String name = file.getName().substring(0, file.getName().length() - ".json".length());
				DATA.put(name, content.get("data"));
			} catch (Exception e) {
				throw new IllegalStateException("bad data file " + file + ": " + e.getMessage(), e);
			}
		}
	}

	private static File dataDir() {
		String property = System.getProperty("stubserver.data");
		if (property != null) {
			return new File(property).getAbsoluteFile();
		}
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null) {
			File candidate = new File(dir, "stubs/server/data");
			if (candidate.isDirectory()) {
				return candidate;
			}
			dir = dir.getParentFile();
		}
		return new File("stubs/server/data").getAbsoluteFile();
	}

	private static File workDir() {
		String property = System.getProperty("stubserver.dir");
		if (property != null) {
			return new File(property).getAbsoluteFile();
		}
		return new File(System.getProperty("user.dir"), "target/stub-server").getAbsoluteFile();
	}

	/** Folder of the certificates and of recorded.json. */
	public static synchronized File dir() {
		if (workDir == null) {
			workDir = workDir();
		}
		return workDir;
	}

	/** The trust store to give the tests' JVM: -Djavax.net.ssl.trustStore=&lt;this&gt; (PKCS12, "changeit"). */
	public static File trustStore() {
		return new File(dir(), Tls.TRUST_STORE);
	}

	// ---------------------------------------------------------------- records

	/**
	 * The forms posted to a path, oldest first (a copy). The path is matched whole or by its end,
	 * e.g. "/API/getFeedback.php" or "getFeedback.php"; the push registration GET is recorded with
	 * its query fields. Each map holds the posted fields.
	 */
	public static synchronized List<Map<String, String>> recorded(String path) {
		List<Map<String, String>> result = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, String>>> e : RECORDED.entrySet()) {
			if (e.getKey().equalsIgnoreCase(path) || e.getKey().toLowerCase(Locale.ROOT).endsWith(path.toLowerCase(Locale.ROOT))) {
				for (Map<String, String> form : e.getValue()) {
					result.add(new LinkedHashMap<>(form));
				}
			}
		}
		return result;
	}

	/** Forgets the recorded posts (also in recorded.json). */
	public static synchronized void clearRecorded() {
		RECORDED.clear();
		saveRecorded();
	}

	/** Every request served, oldest first, as "METHOD scheme://host/path?query" (a copy). */
	public static synchronized List<String> requests() {
		return new ArrayList<>(REQUESTS);
	}

	static synchronized void record(String path, Map<String, String> form) {
		RECORDED.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(form));
		saveRecorded();
	}

	private static void saveRecorded() {
		try {
			File dir = dir();
			dir.mkdirs();
			File tmp = new File(dir, "recorded.json.tmp");
			Files.write(tmp.toPath(), Json.write(RECORDED).getBytes(StandardCharsets.UTF_8));
			Files.move(tmp.toPath(), new File(dir, "recorded.json").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			System.err.println("stub server: cannot write recorded.json: " + e);
		}
	}

	// ---------------------------------------------------------------- requests

	/** One request as the handlers see it. */
	public static final class Request {
		public final String method;
		public final String scheme;
		public final String host;
		public final String path;
		public final String rawQuery;
		/** Query fields, decoded. */
		public final Map<String, String> query;
		/** Body fields (form-urlencoded or a JSON object), decoded. */
		public final Map<String, String> form;
		public final String body;
		private final HttpExchange exchange;

		Request(HttpExchange exchange, String scheme, String body) {
			this.exchange = exchange;
			this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
			this.scheme = scheme;
			String hostHeader = exchange.getRequestHeaders().getFirst("Host");
			String h = hostHeader == null ? "api.example" : hostHeader.trim().toLowerCase(Locale.ROOT);
			if (h.startsWith("[")) {
				h = h.substring(0, h.indexOf(']') + 1);
			} else if (h.indexOf(':') >= 0) {
				h = h.substring(0, h.indexOf(':'));
			}
			this.host = h;
			this.path = exchange.getRequestURI().getPath() == null ? "/" : exchange.getRequestURI().getPath();
			this.rawQuery = exchange.getRequestURI().getRawQuery();
			this.query = decodeForm(rawQuery);
			this.body = body;
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> f = new LinkedHashMap<>();
			if (type != null && type.toLowerCase(Locale.ROOT).contains("json") && body.trim().startsWith("{")) {
				try {
					for (Map.Entry<String, Object> e : Json.parseObject(body).entrySet()) {
						f.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
					}
				} catch (IllegalArgumentException e) {
					// not JSON after all: no fields
				}
			} else if (!body.isEmpty()) {
				f = decodeForm(body);
			}
			this.form = f;
		}

		public String header(String name) {
			return exchange.getRequestHeaders().getFirst(name);
		}

		/** A field of the query, else of the body, else null. */
		public String param(String name) {
			String value = query.get(name);
			return value != null ? value : form.get(name);
		}

		public String url() {
			return scheme + "://" + host + path + (rawQuery == null ? "" : "?" + rawQuery);
		}
	}

	/** One answer. */
	public static final class Response {
		public final int status;
		public final String type;
		public final byte[] body;

		public Response(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Response json(int status, Object value) {
			return new Response(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
		}

		public static Response json(Object value) {
			return json(200, value);
		}
	}

	private static void serve(HttpExchange exchange, String scheme) throws IOException {
		try {
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				in.transferTo(buffer);
				body = buffer.toString(StandardCharsets.UTF_8);
			}
			Request request = new Request(exchange, scheme, body);
			Response response;
			synchronized (StubServer.class) {
				REQUESTS.add(request.method + " " + request.url());
				if (REQUESTS.size() > MAX_REQUESTS) {
					REQUESTS.remove(0);
				}
				try {
					response = route(request);
				} catch (RuntimeException e) {
					e.printStackTrace();
					response = Response.json(500, error("stub server error: " + e));
				}
			}
			exchange.getResponseHeaders().set("Content-Type", response.type);
			if (request.method.equals("HEAD")) {
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(response.body.length));
				exchange.sendResponseHeaders(response.status, -1);
			} else {
				exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(response.body);
				}
			}
		} finally {
			exchange.close();
		}
	}

	static Response route(Request request) {
		String host = request.host;
		String path = request.path;
		String lower = path.toLowerCase(Locale.ROOT);
		if (host.equals("api.example")) {
			return Api.handle(request, path);
		}
		if (host.equals("cdn.example") && lower.startsWith("/packs/app/")) {
			// JSONparser.URLMCUBASE_AWS: the same API under /packs/app/
			String rest = path.substring("/packs/app".length());
			if (!rest.toLowerCase(Locale.ROOT).startsWith("/api/")) {
				rest = "/API" + rest;
			}
			return Api.handle(request, rest);
		}
		if (lower.endsWith("/products/data.json")) {
			return Api.sampleBuy(request);
		}
		if (host.equals("api.twitter.com")) {
			return Social.twitter(request);
		}
		if (host.equals("www.googleapis.com")) {
			return Social.youtube(request);
		}
		return staticFile(request);
	}

	/** Images, PDFs and web pages on any host. */
	static Response staticFile(Request request) {
		String lower = request.path.toLowerCase(Locale.ROOT);
		if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
				|| lower.endsWith(".bmp") || lower.endsWith(".webp")) {
			return new Response(200, "image/png", Placeholders.png());
		}
		String fileType = request.query.get("fileType");
		if (lower.endsWith(".pdf") || "pdf".equalsIgnoreCase(fileType)) {
			String name = request.query.containsKey("fileName") ? request.query.get("fileName")
					: request.path.substring(request.path.lastIndexOf('/') + 1);
			return new Response(200, "application/pdf", Placeholders.pdf(name));
		}
		return new Response(200, "text/html; charset=utf-8", Placeholders.html(request.url()));
	}

	// ---------------------------------------------------------------- helpers

	static Map<String, String> decodeForm(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(decode(key), decode(value));
		}
		return map;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// a stray '%': kept as sent
			return s;
		}
	}

	static Map<String, Object> error(String message) {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("success", false);
		map.put("error", message);
		return map;
	}

	static String str(Object o) {
		return o == null ? null : String.valueOf(o);
	}
}
