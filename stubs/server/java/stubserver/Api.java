// Stand-in for the app's server (stubs/server): the app's API on api.example and sample & buy.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * Part of the stand-in for the app's server (stubs/server): the app's API on http://api.example
 * (JSONparser.URLMCUBASE) and the sample &amp; buy answers. Paths and fields (every answer is a
 * JSON object; "success" is false with an "error" text when the request is wrong):
 * <pre>
 * GET  /API/getLastVersionByPlatform.php?platform=android  {success, VersionCode, VersionName}   (data version)
 * GET  /API/getAd.php                                     {success, Ads{image, link}}            (data ad)
 * GET  /API/getDistributors.php                           {success, Distributors[{name}]}        (data distributors)
 * GET  /API/getMCUsV3.php[?lastSyncTime=T]                {success, lastEditTime, MCUs[]}        (data mcus)
 * GET  /API/getFiles.php[?lastSyncTime=T]                 {success, Files[]}                     (data files)
 * GET  /API/getRootDescriptions.php[?lastSyncTime=T]      {success, content[]}                   (data rootDescriptions)
 * GET  /API/getPinDescriptions.php[?lastSyncTime=T]       {success, content[]}                   (data pinDescriptions)
 * GET  /API/getProgramDescriptions.php[?lastSyncTime=T]   {success, content[]}                   (data programDescriptions)
 * GET  /API/getEvalFiles.php[?lastSyncTime=T]             {success, Files[]}                     (data evalFiles)
 * GET  /API/getEvaluationBoard.php[?lastSyncTime=T]       {success, EvaluationBoard[]}           (data evaluationBoards)
 * GET  /API/getRPNdescription.php?rpn=STM32F401RE         {success, content[]}: the root description rows of that RPN
 * GET  /API/getPosts.php[?region=all|china|europe]        {success, posts[]}: posts of those regions, newest first
 * GET  /API/getNewsById.php?id=N                          {success, posts[one post]}
 * POST /API/user/login.php  (Basic auth, username, password = SHA1(password + encryptKey))  {success, Users{...}}
 * POST /API/getFeedback.php  strNameFrom, strEmailAddrFrom, strFeedbackContent, platform    {success, message}  recorded
 * POST /API/setRegionNotif.php  type, regions ("|k1|k2" or "all"), id (push id)             {success, regions[]} recorded
 * GET  /API/push/registerForPushAndroid.php?regId=ID      {success, regId}                       recorded
 * any  .../products/data.json?RPN_PRODUCT=RPN  (any host)  {parts[]}: see {@link #sampleBuy}
 * </pre>
 * lastSyncTime T (yyyy-MM-ddTHH:mm:ss; a space instead of T, a date alone or epoch seconds or
 * milliseconds are read too): only the items whose lastEdit is after T (an item without lastEdit
 * always). lastEditTime is the newest lastEdit of all MCUs. On the list endpoints id=KEY picks one
 * item by its key (RPN, id_file, id_eval_file, ...).
 */
public final class Api {

	private Api() {
	}

	static Response handle(Request request, String path) {
		String p = path.toLowerCase(Locale.ROOT);
		switch (p) {
		case "/api/getlastversionbyplatform.php":
			return version(request);
		case "/api/getad.php":
			return ok("Ads", StubServer.map("ad"));
		case "/api/getdistributors.php":
			return ok("Distributors", StubServer.list("distributors"));
		case "/api/getmcusv3.php":
			return mcus(request);
		case "/api/getfiles.php":
			return changedList(request, "files", "Files");
		case "/api/getrootdescriptions.php":
			return changedList(request, "rootDescriptions", "content");
		case "/api/getpindescriptions.php":
			return changedList(request, "pinDescriptions", "content");
		case "/api/getprogramdescriptions.php":
			return changedList(request, "programDescriptions", "content");
		case "/api/getevalfiles.php":
			return changedList(request, "evalFiles", "Files");
		case "/api/getevaluationboard.php":
			return changedList(request, "evaluationBoards", "EvaluationBoard");
		case "/api/getrpndescription.php":
			return rpnDescription(request);
		case "/api/getposts.php":
			return posts(request);
		case "/api/getnewsbyid.php":
			return newsById(request);
		case "/api/user/login.php":
			return login(request, path);
		case "/api/getfeedback.php":
			return feedback(request, path);
		case "/api/setregionnotif.php":
			return regions(request, path);
		case "/api/push/registerforpushandroid.php":
			return pushRegister(request, path);
		default:
			if (p.endsWith("/products/data.json")) {
				return sampleBuy(request);
			}
			return Response.json(404, StubServer.error("unknown endpoint " + path));
		}
	}

	// ---------------------------------------------------------------- sync

	@SuppressWarnings("unchecked")
	private static Response version(Request request) {
		String platform = request.query.getOrDefault("platform", "android");
		Object entry = StubServer.map("version").get(platform);
		if (!(entry instanceof Map)) {
			return Response.json(StubServer.error("unknown platform " + platform));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.putAll((Map<String, Object>) entry);
		return Response.json(answer);
	}

	private static Response mcus(Request request) {
		List<Map<String, Object>> all = StubServer.list("mcus");
		Response bad = checkSince(request);
		if (bad != null) {
			return bad;
		}
		String newest = null;
		LocalDateTime newestTime = null;
		for (Map<String, Object> item : all) {
			LocalDateTime t = time(item.get("lastEdit"));
			if (t != null && (newestTime == null || t.isAfter(newestTime))) {
				newestTime = t;
				newest = String.valueOf(item.get("lastEdit"));
			}
		}
		if (newest == null) {
			String since = request.query.get("lastSyncTime");
			newest = since != null ? since : "";
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("lastEditTime", newest);
		answer.put("MCUs", select(request, "mcus"));
		return Response.json(answer);
	}

	private static Response changedList(Request request, String dataSet, String field) {
		Response bad = checkSince(request);
		if (bad != null) {
			return bad;
		}
		return ok(field, select(request, dataSet));
	}

	/** The items of a data set changed after lastSyncTime (all without it), or the one of id. */
	private static List<Map<String, Object>> select(Request request, String dataSet) {
		LocalDateTime since = time(request.query.get("lastSyncTime"));
		String id = request.query.get("id");
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> item : StubServer.list(dataSet)) {
			if (id != null && !id.equalsIgnoreCase(String.valueOf(StubServer.keyOf(dataSet, item)))) {
				continue;
			}
			LocalDateTime edited = time(item.get("lastEdit"));
			if (since != null && edited != null && !edited.isAfter(since)) {
				continue;
			}
			result.add(item);
		}
		return result;
	}

	private static Response checkSince(Request request) {
		String since = request.query.get("lastSyncTime");
		if (since != null && !since.trim().isEmpty() && time(since) == null) {
			return Response.json(400, StubServer.error("lastSyncTime not understood: " + since));
		}
		return null;
	}

	/** Reads a time: yyyy-MM-ddTHH:mm:ss[.fff][offset], with a space for T, a date, or epoch s/ms. */
	static LocalDateTime time(Object value) {
		if (value == null) {
			return null;
		}
		String s = String.valueOf(value).trim();
		if (s.isEmpty()) {
			return null;
		}
		try {
			if (s.matches("\\d{9,}")) {
				long n = Long.parseLong(s);
				Instant instant = n > 100_000_000_000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
				return LocalDateTime.ofInstant(instant, ZoneOffset.UTC);
			}
			if (s.matches("\\d{4}-\\d{2}-\\d{2}")) {
				return LocalDate.parse(s).atStartOfDay();
			}
			String iso = s.replace(' ', 'T');
			try {
				return LocalDateTime.parse(iso);
			} catch (DateTimeParseException e) {
				return OffsetDateTime.parse(iso).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
			}
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The root description rows whose family, type, serie and line make a prefix of rpn. */
	private static Response rpnDescription(Request request) {
		String rpn = request.param("rpn");
		if (rpn == null) {
			rpn = request.param("RPN");
		}
		if (rpn == null || rpn.isEmpty()) {
			return Response.json(400, StubServer.error("missing rpn"));
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> row : StubServer.list("rootDescriptions")) {
			String prefix = "" + row.get("familyName") + row.get("productTypeName") + row.get("serieName") + row.get("lineName");
			if (rpn.toUpperCase(Locale.ROOT).startsWith(prefix.toUpperCase(Locale.ROOT))) {
				rows.add(row);
			}
		}
		return ok("content", rows);
	}

	// ---------------------------------------------------------------- news

	/** Posts of the asked regions (all without region), newest first; a post is kept if one of its regions was asked. */
	private static Response posts(Request request) {
		String region = request.query.get("region");
		Set<String> asked = new LinkedHashSet<>();
		if (region != null) {
			for (String key : region.split("\\|")) {
				if (!key.trim().isEmpty()) {
					asked.add(key.trim().toLowerCase(Locale.ROOT));
				}
			}
		}
		String id = request.query.get("id");
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> post : StubServer.list("posts")) {
			if (id != null && !id.equals(String.valueOf(post.get("id")))) {
				continue;
			}
			if (region != null && !inRegions(post, asked)) {
				continue;
			}
			result.add(post);
		}
		result.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("publishDate"))).reversed());
		return ok("posts", result);
	}

	@SuppressWarnings("unchecked")
	private static boolean inRegions(Map<String, Object> post, Set<String> asked) {
		Object regions = post.get("regions");
		if (!(regions instanceof List)) {
			return true;
		}
		for (Object r : (List<Object>) regions) {
			if (asked.contains(String.valueOf(r).toLowerCase(Locale.ROOT))) {
				return true;
			}
		}
		return false;
	}

	private static Response newsById(Request request) {
		String id = request.param("id");
		if (id == null || id.isEmpty()) {
			return Response.json(400, StubServer.error("missing id"));
		}
		Map<String, Object> post = StubServer.find("posts", id);
		if (post == null) {
			return Response.json(404, StubServer.error("no news " + id));
		}
		List<Map<String, Object>> one = new ArrayList<>();
		one.add(post);
		return ok("posts", one);
	}

	// ---------------------------------------------------------------- posts from the app

	@SuppressWarnings("unchecked")
	private static Response login(Request request, String path) {
		StubServer.record(path, request.form);
		if (!request.method.equals("POST")) {
			return Response.json(405, StubServer.error("POST only"));
		}
		Map<String, Object> auth = StubServer.map("auth");
		String expected = "Basic " + Base64.getEncoder().encodeToString(
				(auth.get("authKey") + ":" + auth.get("authPass")).getBytes(StandardCharsets.ISO_8859_1));
		String given = request.header("Authorization");
		if (given == null || !given.trim().equals(expected)) {
			return Response.json(401, StubServer.error("bad or missing Basic authorization"));
		}
		String username = request.form.get("username");
		String password = request.form.get("password");
		if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
			return Response.json(StubServer.error("missing username or password"));
		}
		for (Map<String, Object> user : StubServer.list("users")) {
			if (username.equalsIgnoreCase(String.valueOf(user.get("username")))) {
				String hash = sha1(user.get("password") + String.valueOf(auth.get("encryptKey")));
				if (hash.equalsIgnoreCase(password)) {
					Map<String, Object> answer = new LinkedHashMap<>();
					answer.put("success", true);
					answer.put("Users", user.get("Users"));
					return Response.json(answer);
				}
				break;
			}
		}
		return Response.json(StubServer.error("wrong username or password"));
	}

	/** SHA-1 in lower-case hex of the ISO-8859-1 bytes, as common.SH1Encoding computes it. */
	public static String sha1(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Response feedback(Request request, String path) {
		StubServer.record(path, request.form);
		if (!request.method.equals("POST")) {
			return Response.json(405, StubServer.error("POST only"));
		}
		for (String field : new String[] { "strNameFrom", "strEmailAddrFrom", "strFeedbackContent" }) {
			String value = request.form.get(field);
			if (value == null || value.trim().isEmpty()) {
				return Response.json(StubServer.error("missing " + field));
			}
		}
		if (!request.form.get("strEmailAddrFrom").contains("@")) {
			return Response.json(StubServer.error("bad e-mail address"));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("message", "Thank you " + request.form.get("strNameFrom").trim() + ", your feedback was received");
		return Response.json(answer);
	}

	private static Response regions(Request request, String path) {
		StubServer.record(path, request.form);
		if (!request.method.equals("POST")) {
			return Response.json(405, StubServer.error("POST only"));
		}
		String id = request.form.get("id");
		String regions = request.form.get("regions");
		if (regions == null) {
			return Response.json(StubServer.error("missing regions"));
		}
		if (id == null || id.trim().isEmpty()) {
			return Response.json(StubServer.error("missing id"));
		}
		List<String> keys = new ArrayList<>();
		for (String key : regions.split("\\|")) {
			if (!key.trim().isEmpty()) {
				keys.add(key.trim());
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("id", id);
		answer.put("regions", keys);
		return Response.json(answer);
	}

	private static Response pushRegister(Request request, String path) {
		Map<String, String> fields = new LinkedHashMap<>(request.query);
		fields.putAll(request.form);
		StubServer.record(path, fields);
		String regId = fields.get("regId");
		if (regId == null || regId.trim().isEmpty()) {
			return Response.json(StubServer.error("missing regId"));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("regId", regId);
		return Response.json(answer);
	}

	// ---------------------------------------------------------------- sample & buy

	/**
	 * GET .../products/data.json?RPN_PRODUCT=RPN on any host: {"parts": [...]} for the RPN (an MCU
	 * or board RPN of data sampleBuy; an orderable part number such as STM32F401RET6 picks that one
	 * part of its RPN; unknown: no parts). Shape: on /bin/products/ (catalog.example, read by
	 * ActivitySampleAndBuy and ActivityEvalBoardSampleAndBuy) each part has
	 * parameters[{name, value}]; on /bin/st/products/ and /bin/catalog/products/ (www.st.com,
	 * www.vendor.example, read by the detail fragments) parameters is an object
	 * {marketing_status:{value}, package, packing_type, operating_temperature_min/max,
	 * "unit_price_(us$)", quantity, rohs_compliance_grade, material_declaration:{materialDeclarationPDF}}.
	 * Parts also hold part_number, order_type and distributor_availability[{distributorName,
	 * region, currentStock, minimumOrder, unit_price, link}].
	 */
	@SuppressWarnings("unchecked")
	public static Response sampleBuy(Request request) {
		String rpn = request.query.get("RPN_PRODUCT");
		if (rpn == null) {
			return Response.json(400, StubServer.error("missing RPN_PRODUCT"));
		}
		rpn = rpn.trim();
		Map<String, Object> all = StubServer.map("sampleBuy");
		List<Object> parts = null;
		for (Map.Entry<String, Object> e : all.entrySet()) {
			if (e.getKey().equalsIgnoreCase(rpn)) {
				parts = (List<Object>) e.getValue();
			}
		}
		if (parts == null) {
			// an orderable part number: the one part of the longest RPN it starts with
			String best = null;
			for (String key : all.keySet()) {
				if (rpn.toUpperCase(Locale.ROOT).startsWith(key.toUpperCase(Locale.ROOT)) && (best == null || key.length() > best.length())) {
					best = key;
				}
			}
			parts = new ArrayList<>();
			if (best != null) {
				for (Object part : (List<Object>) all.get(best)) {
					if (rpn.equalsIgnoreCase(String.valueOf(((Map<String, Object>) part).get("part_number")))) {
						parts.add(part);
					}
				}
			}
		}
		boolean objectShape = request.path.toLowerCase(Locale.ROOT).contains("/bin/st/")
				|| request.path.toLowerCase(Locale.ROOT).contains("/bin/catalog/");
		List<Object> out = new ArrayList<>();
		for (Object part : parts) {
			out.add(objectShape ? objectShape((Map<String, Object>) part) : part);
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("parts", out);
		return Response.json(answer);
	}

	private static final String[][] PARAMETER_KEYS = {
			{ "Marketing Status", "marketing_status" },
			{ "Package", "package" },
			{ "Packing Type", "packing_type" },
			{ "Operating Temperature (&#176;C) (min)", "operating_temperature_min" },
			{ "Operating Temperature (&#176;C) (max)", "operating_temperature_max" },
			{ "Unit Price (US$)", "unit_price_(us$)" },
			{ "Quantity", "quantity" },
			{ "RoHS Compliance Guide", "rohs_compliance_grade" } };

	@SuppressWarnings("unchecked")
	private static Map<String, Object> objectShape(Map<String, Object> part) {
		Map<String, Object> copy = (Map<String, Object>) Json.copy(part);
		Map<String, Object> parameters = new LinkedHashMap<>();
		Object list = part.get("parameters");
		if (list instanceof List) {
			for (Object o : (List<Object>) list) {
				Map<String, Object> parameter = (Map<String, Object>) o;
				String name = String.valueOf(parameter.get("name"));
				Object value = parameter.get("value");
				if (name.equals("Material Declaration")) {
					Map<String, Object> md = new LinkedHashMap<>();
					md.put("materialDeclarationPDF", value);
					parameters.put("material_declaration", md);
					continue;
				}
				for (String[] key : PARAMETER_KEYS) {
					if (key[0].equals(name)) {
						Map<String, Object> v = new LinkedHashMap<>();
						v.put("value", value);
						parameters.put(key[1], v);
					}
				}
			}
		}
		copy.put("parameters", parameters);
		return copy;
	}

	// ---------------------------------------------------------------- helpers

	private static Response ok(String field, Object value) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put(field, value);
		return Response.json(answer);
	}
}
