/*
 * Static helpers that build request URLs for the app's backend and turn the JSON replies into
 * JSONObject, JSONArray or lists of string maps. The URLs are made from a shared base address and
 * path constants. GetJSONGetMethod is the common GET path: the post, MCU, file and version methods
 * each build a URL, call it, then check the reply's "success" flag and a named key before reading
 * the data. setLogIn takes a separate route through HttpURLConnection, with a Basic Authorization
 * header and a form-encoded body. The many getters expose the URL parts and credentials so other
 * classes can put together their own requests.
 */
package fr.elnobex.st;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.URLUTF8Encoder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONparser {

    /**
     * Host that the relative paths below are appended to, e.g. URLMCUBASE + URLPOSTS for the posts
     * endpoint; each path ends with '?' so query parameters can follow directly.
     */
    private static final String URLMCUBASE = "http://api.example";
    /**
     * Separate base read only through getUrlmcubaseAws; no request in this class is built on it.
     */
    private static final String URLMCUBASE_AWS = "http://cdn.example/packs/app/";

    private static final String URLMCU = "/API/getMCUsV3.php?";

    private static final String URLPOSTS = "/API/getPosts.php?";
    /**
     * These absolute URLs already include the host, so a caller appends only the parameter value,
     * e.g. a registration id after 'regId='.
     */
    private static final String PUSH_REGISTER_API = "http://api.example/API/push/registerForPushAndroid.php?regId=";
    private static final String NOTIFICATION_NEWS_API = "http://api.example/API/getNewsById.php?id=";
    private static final String URL_AD = "/API/getAd.php?";
    private static final String VERSION_CHECK_API = "/API/getLastVersionByPlatform.php?platform=android";
    private static final String SETREGIONSNOTIFY_API = "/API/setRegionNotif.php?";
    public static final String getDistributors = "/API/getDistributors.php?";
    private static final String URLFiles = "/API/getFiles.php?";
    private static final String getEvaluationBoard = "/API/getEvaluationBoard.php?";
    private static final String ROOTDESCRIPTION = "/API/getRootDescriptions.php?";
    private static final String RPNDESCRIPTION = "/API/getRPNdescription.php?";
    private static final String PROGRAMDESCRIPTION = "/API/getProgramDescriptions.php?";
    private static final String PINDESCRIPTION = "/API/getPinDescriptions.php?";
    /**
     * Query-parameter prefixes; the value is concatenated straight after the '=', so it must
     * already be URL-encoded.
     */
    private static final String LASTSYNCTIME = "lastSyncTime=";
    private static final String REGION = "region=";
    private static final String getlogin = "/API/user/login.php?";
    /**
     * AUTH_KEY and AUTH_PASS are joined as 'key:pass' for the Basic Authorization header in
     * setLogIn; the login screens append encrypt_key to the password before hashing it.
     */
    private static final String AUTH_KEY = "YOUR_AUTH_KEY";
    private static final String AUTH_PASS = "YOUR_AUTH_PASS";
    private static final String encrypt_key = "YOUR_ENCRYPT_KEY";
    private static final String getEvalFiles = "/API/getEvalFiles.php?";
    private static final String FEEDBACK_API = "http://api.example/API/getFeedback.php?";
    /**
     * Static value shared by every caller and read through getErrCode.
     */
    private static String errAuthCode = null;
    public static String getErrCode() {
        return errAuthCode;
    }

    /**
     * Performs a blocking GET with a new DefaultHttpClient, joins every line of the body (line
     * breaks dropped, which JSON tolerates) and parses the result as one JSONObject. A body that
     * is not a JSON object, including an empty one, raises JSONException, and network errors
     * propagate as IOException. On Android this has to run off the main thread.
     */
    public static JSONObject GetJSONGetMethod(String urlString) throws ClientProtocolException,
            IOException, JSONException {
        JSONObject jObj = null;
        String json = "";

        InputStream is = null;

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(urlString);
        HttpResponse httpResponse = httpClient.execute(httpGet);
        HttpEntity httpEntity = httpResponse.getEntity();
        is = httpEntity.getContent();

        // InputStreamReader without a charset decodes the body with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                json += line;
            }

            jObj = new JSONObject(json);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jObj;
    }

    /**
     * POSTs the pairs as a UTF-8 form body and reads the reply the same way as GetJSONGetMethod.
     * The parse only acts as a check that throws JSONException on a non-JSON reply; the method
     * returns the raw joined text.
     */
    public static String GetJSONPostMethod(String urlString,
                                                 List<? extends NameValuePair> nameValuePairs)
            throws IllegalStateException,
            IOException, JSONException {
        JSONObject jObj = null;
        String json = "";

        InputStream is = null;

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(urlString);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        HttpResponse httpResponse = httpClient.execute(httpPost);
        HttpEntity httpEntity = httpResponse.getEntity();
        is = httpEntity.getContent();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                json += line;
            }

            jObj = new JSONObject(json);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Builds a region filter that starts with the all_key string and adds each saved region key
     * with '|', e.g. '<all_key>|A|B' for saved regions A and B, in HashMap key order. Returns one
     * map per post with seven fields; a reply that fails or has no 'posts' yields an empty list,
     * while a post missing any field throws JSONException.
     */
    public static ArrayList<HashMap<String, String>> GetPosts(Context context)
            throws JSONException, ClientProtocolException, IOException {
        ArrayList<HashMap<String, String>> PostList = new ArrayList<HashMap<String, String>>();
        JSONObject jObj = null;
        String regionListURL = "";
        String urlString = "";
        String regions = context.getString(R.string.all_key);

        HashMap<String, String> regionHashMap = PreferenceManager.getMultipleRegion(context);
        for (String key : regionHashMap.keySet()) {
            regions = regions + "|" + key;
        }
        // The whole pipe-joined list becomes the value of the single 'region' parameter once
        // encoded.
        regionListURL = URLUTF8Encoder.encode(regions);
        if (regionListURL.length() > 0) {
            urlString = URLMCUBASE + URLPOSTS + REGION + regionListURL;
        }
        Log.d("URL", urlString);
        jObj = GetJSONGetMethod(urlString);

        // getBoolean throws JSONException if 'success' is absent, so such a reply fails instead of
        // giving an empty list.
        if (jObj.getBoolean("success") && jObj.has("posts")) {
            JSONArray postList = jObj.getJSONArray("posts");
            for (int i = 0; i < postList.length(); i++) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                JSONObject originalPost = postList.getJSONObject(i);
                hashMap.put("id", originalPost.getString("id"));
                hashMap.put("title", originalPost.getString("title"));
                hashMap.put("abstract", originalPost.getString("abstract"));
                hashMap.put("content", originalPost.getString("content"));
                hashMap.put("thumb", originalPost.getString("thumb"));
                hashMap.put("image", originalPost.getString("image"));
                hashMap.put("publishDate", originalPost.getString("publishDate"));
                PostList.add(hashMap);
            }
        }
        return PostList;
    }

    /**
     * Fetches posts with no region filter and keeps up to five, or fewer when fewer posts arrive.
     * It maps abstract to 'text' and publishDate to 'date'. No 'success' check is made, so a reply
     * without 'posts' throws JSONException.
     */
    public static ArrayList<HashMap<String, String>> GetLastNews()
            throws ClientProtocolException, IOException, JSONException {
        JSONObject jObj = null;
        String urlString = URLMCUBASE + URLPOSTS;
        jObj = GetJSONGetMethod(urlString);
        JSONArray postList = jObj.getJSONArray("posts");
        ArrayList<HashMap<String, String>> PostList = new ArrayList<HashMap<String, String>>();
        // only the first five posts are taken
        for (int i = 0; i < 5 && i < postList.length(); i++) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            JSONObject originalPost = postList.getJSONObject(i);
            String imageUrl = originalPost.getString("image");
            String htmlContent = originalPost.getString("abstract");
            hashMap.put("image", imageUrl);
            hashMap.put("text", htmlContent);
            hashMap.put("date", originalPost.getString("publishDate"));
            PostList.add(hashMap);
        }
        return PostList;
    }

    /**
     * Incremental sync: a stored last edit time is sent as lastSyncTime, and with none stored the
     * plain endpoint is requested. On a successful reply containing 'MCUs', the server's
     * lastEditTime is saved before the array is returned, so the next call starts from it.
     * Otherwise an empty array comes back and the stored time is left as it was.
     */
    public static JSONArray GetMCUData(Context context)
            throws JSONException, ClientProtocolException, IOException {
        JSONObject jObj = null;
        String editTime = PreferenceManager.getLastEditTime(context);
        String urlString = "";
        if (editTime.length() > 0) {
            urlString = URLMCUBASE + URLMCU + LASTSYNCTIME + editTime;
        } else {
            urlString = URLMCUBASE + URLMCU;
        }
        Log.v("URL", urlString);
        jObj = GetJSONGetMethod(urlString);
        JSONArray mcuArray = new JSONArray();
        if (jObj.getBoolean("success") && jObj.has("MCUs")) {
            // If 'lastEditTime' is missing, getString throws before the array is read, so nothing
            // is saved or returned.
            PreferenceManager.setLastEditTime(jObj.getString("lastEditTime"), context);
            mcuArray = jObj.getJSONArray("MCUs");
        }
        return mcuArray;
    }

    /**
     * Returns the 'Files' array, or an empty array when success is false or the key is absent.
     */
    public static JSONArray GetFilesData(Context context)
            throws JSONException, ClientProtocolException, IOException {
        JSONObject jObj = null;
        String urlString = URLMCUBASE + URLFiles;
        jObj = GetJSONGetMethod(urlString);
        JSONArray filesArray = new JSONArray();
        if (jObj.getBoolean("success") && jObj.has("Files")) {
            filesArray = jObj.getJSONArray("Files");

        }
        return filesArray;
    }

    /**
     * Returns the whole reply object only when it reports success and carries VersionCode;
     * otherwise returns null, so callers must check for null.
     */
    public static JSONObject GetVersionData(Context context)
            throws JSONException, ClientProtocolException, IOException {
        JSONObject jObj = null;
        String urlString = URLMCUBASE + VERSION_CHECK_API;
        jObj = GetJSONGetMethod(urlString);
        if (jObj.getBoolean("success") && jObj.has("VersionCode")) {
            return jObj;
        }
        return null;
    }

    public static String getAuthKey(){
        return AUTH_KEY;
    }

    public static String getAuthPass(){
        return AUTH_PASS;
    }

    public static String getUrlmcubase() {
        return URLMCUBASE;
    }

    public static String getUrlmcubaseAws() {
        return URLMCUBASE_AWS;
    }

    public static String getUrlmcu() {
        return URLMCU;
    }

    public static String getUrlposts() {
        return URLPOSTS;
    }

    public static String getPushRegisterApi() {
        return PUSH_REGISTER_API;
    }

    public static String getNotificationNewsApi() {
        return NOTIFICATION_NEWS_API;
    }

    public static String getUrlAd() {
        return URL_AD;
    }

    public static String getVersionCheckApi() {
        return VERSION_CHECK_API;
    }

    public static String getSetregionsnotifyApi() {
        return SETREGIONSNOTIFY_API;
    }

    public static String getUrlfiles() {
        return URLFiles;
    }

    public static String getLastsynctime() {
        return LASTSYNCTIME;
    }

    public static String getRootdescription() {
        return ROOTDESCRIPTION;
    }

    public static String getRpndescription() {
        return RPNDESCRIPTION;
    }

    public static String getPindescription() {
        return PINDESCRIPTION;
    }

    public static String getProgramdescription() {
        return PROGRAMDESCRIPTION;
    }

    public static String getEncrypt_key() {
        return encrypt_key;
    }

    public static String getGetlogin() {
        return getlogin;
    }

    /**
     * Posts username and password as a URL-encoded form over HttpURLConnection, with Basic
     * Authorization built from AUTH_KEY:AUTH_PASS. Every exception during the exchange is caught
     * and printed, leaving strCh empty. The outer finally then parses strCh only if it is
     * non-empty, so the result is null on a network failure, an empty body or a non-JSON body, and
     * the parsed JSONObject otherwise.
     */
    public static JSONObject setLogIn(String url, String userName, String password) throws IllegalStateException,
            IOException, JSONException {
        JSONObject jObj = null;
        StringBuffer response=null;
        String strCh="";
        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            String userpass = AUTH_KEY + ":" + AUTH_PASS;
            // NO_WRAP keeps the Base64 text on one line, because a line break inside a header
            // value would corrupt the request; getBytes uses the platform charset.
            String basicAuth = "Basic " + new String(Base64.encode(userpass.getBytes(), Base64.NO_WRAP));
            con.addRequestProperty("Authorization", basicAuth);
            //add request header
            con.setRequestMethod("POST");
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

            // Both values are URL-encoded as UTF-8, so '&' or '=' in them cannot split the form
            // fields, e.g. 'a&b' becomes 'a%26b'.
            String urlParameters = "username=" + URLEncoder.encode(userName, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");

            // Send post request
            con.setDoOutput(true);
            // setDoOutput(true) must come before getOutputStream. writeBytes sends only the low
            // byte of each char, which is enough because the encoded parameters are ASCII.
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            // getResponseCode sends the request and reads the status. On an error status,
            // getInputStream below throws IOException, and the outer catch takes it.
            int responseCode = con.getResponseCode();
            System.out.println("Response Code : " + responseCode);

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            response = new StringBuffer();

            try {
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
            } finally {
                // The reader is closed and the connection released even if reading fails partway.
                in.close();
                con.disconnect();
            }

            strCh=response.toString();
            Log.i("Response", strCh);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try{
                // Runs after the success path and after every catch, so a parse is attempted
                // whether or not the request worked; a parse error is only logged and jObj stays
                // null.
                if(strCh.length()>0){
                  jObj = new JSONObject(strCh);
                }

            }catch(Exception e){
                Log.e("log_tag", "Error converting result "+e.toString());
            }
        }

        return jObj;
    }

    public static String getGetEvalFiles() {
        return getEvalFiles;
    }

    public static String getFeedbackApi() {
        return FEEDBACK_API;
    }

    public static String getGetevaluationboard() {
        return getEvaluationBoard;
    }
}
