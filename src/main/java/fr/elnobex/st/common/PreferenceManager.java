/*
 * Stores app settings in Android SharedPreferences through static getters and setters, each of
 * which opens its preference file on every call. Most values live in the "settings" file, each
 * under a fixed key with a fixed default that is returned when nothing was stored yet. STM32 and
 * STM8 column flags go to their own files, named by the two constants. A region map goes to
 * "multiple_region" as serialized strings, and the distributor lists are stored as string sets.
 * Setters write with commit, which blocks until the write is done, except the distributor savers,
 * which use apply and return at once.
 */
package fr.elnobex.st.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static and no instance state is kept, so every call reads or writes the
 * preference files directly.
 */
public class PreferenceManager {

	/**
	 * Preference file for STM32 column visibility flags, keyed by column name; because it is a
	 * separate file, those keys cannot collide with keys in "settings".
	 */
	public static final String MyPREFERENCES = "STM32Prefs";
	/**
	 * Same role as MyPREFERENCES but for STM8 columns; its flags are independent of the STM32 ones
	 * even when column names are equal.
	 */
	public static final String MySTM8PREFERENCES = "STM8Prefs";

	public static void saveApplicationLocale(String strLocale, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("Locale", strLocale).commit();
	}

	public static String getApplicationLocale(Context context) {
		// Falls back to "en" when no locale was saved, while the country getter below falls back
		// to an empty string.
		String strLocale = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("Locale", "en");
		return strLocale;
	}

	public static void saveApplicationLocaleCountry(String strISOCountry, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("ISOCountry", strISOCountry).commit();
	}

	public static String getApplicationLocaleCountry(Context context) {
		String strISOCountry = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("ISOCountry", "");
		return strISOCountry;
	}

	public static void setLastUpdatedDate(String last_updated_date, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("last_update", last_updated_date).commit();
	}

	public static String getLastUpdatedDate(Context context) {
		String last_updated_date = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("last_update", "");
		return last_updated_date;
	}

	public static void setLoginSuccess(boolean loginSuccess, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("LOGIN_SUCCESS", loginSuccess).commit();
	}

	public static boolean getLoginSuccess(Context context) {
		// Defaults to false, so a fresh install reads as not logged in.
		boolean loginSuccess = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("LOGIN_SUCCESS", false);
		return loginSuccess;
	}

	public static void setLogInData(String logInData, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("LOGIN_DATA", logInData).commit();
	}

	public static String getLogInData(Context context) {
		String logInData = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("LOGIN_DATA", "");
		return logInData;
	}

	public static void setLastEditTime(String lastEditTime, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("lastUpdateTime_V7", lastEditTime).commit();
	}

	public static String getLastEditTime(Context context) {
		String lastEditTime = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("lastUpdateTime_V7", "");
		return lastEditTime;
	}

	public static void setRegion(String region, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("REGION", region).commit();
	}

	public static String getRegion(Context context) {
		String region = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("REGION", "");
		return region;
	}

	public static void setLanguage(String lang, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("LANGUAGE", lang).commit();
	}

	public static String getLanguage(Context context) {
		String lang = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("LANGUAGE", "");
		return lang;
	}

	public static void setRegionPosition(int regionPos, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putInt("REGION_POS", regionPos).commit();
	}

	public static int getRegionPosition(Context context) {
		// Returns 0 when no position was saved, which cannot be told apart from a saved first
		// position; the language position below behaves the same.
		int regionPos = context.getSharedPreferences("settings", context.MODE_PRIVATE).getInt("REGION_POS", 0);
		return regionPos;
	}

	public static void setLanguagePosition(int lanPos, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putInt("LAN_POS", lanPos).commit();
	}

	public static int getLanguagePosition(Context context) {
		int lanPos = context.getSharedPreferences("settings", context.MODE_PRIVATE).getInt("LAN_POS", 0);
		return lanPos;
	}

	/**
	 * Replaces the whole "multiple_region" file with the given map, storing each value as the
	 * string produced by toString.
	 */
	public static void setMultipleRegion(Context context, HashMap<String, String> multipleReionData) {
		SharedPreferences.Editor editor = context.getSharedPreferences("multiple_region", Context.MODE_PRIVATE).edit();
		// Calling clear() on the same editor makes the commit drop keys missing from the new map
		// instead of merging with the old ones.
		editor.clear();
		Set keys = multipleReionData.keySet();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			String key = (String) i.next();
			try {
				// A value that fails to serialize is skipped after its stack trace is printed, so
				// that key ends up absent while the other entries are still committed.
				editor.putString(key, toString((Serializable) multipleReionData.get(key)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		editor.commit();

	}

	/**
	 * Rebuilds the map saved by setMultipleRegion by decoding every stored entry; returns an empty
	 * map when nothing was saved.
	 */
	public static HashMap<String, String> getMultipleRegion(Context context) {
		HashMap<String, String> mMultipleRegionMap = new HashMap<String, String>();
		SharedPreferences sharedpreferences = context.getSharedPreferences("multiple_region", Context.MODE_PRIVATE);

		Map<String, ?> allEntries = sharedpreferences.getAll();

		Iterator i = allEntries.keySet().iterator();

		while (i.hasNext()) {
			String key = (String) i.next();
			try {
				// Each stored string goes through fromStringList, the inverse of toString; an
				// entry that fails to decode is left out and the loop moves on to the next key.
				mMultipleRegionMap.put(key, (String) fromStringList(sharedpreferences.getString(key, null)));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return mMultipleRegionMap;
	}

	// Serialize object to a Base64 string.
	private static String toString(Serializable o) throws IOException {
		// Closing the object stream before toByteArray flushes its buffered output, so the bytes
		// handed to Base64Coder.encode are complete.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(o);
		oos.close();
		return new String(Base64Coder.encode(baos.toByteArray()));
	}

	private static String fromStringList(String s) throws IOException, ClassNotFoundException {
		// Reverses toString: Base64Coder.decode yields the serialized bytes, which are read back
		// as a single object and cast to String.
		byte[] data = Base64Coder.decode(s);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
		Object o = ois.readObject();
		ois.close();
		return (String) o;
	}

	public static void setSuccessfulDataConnectionTimeAsMilliseconds(long curTimeAsMilliseconds, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putLong("MILLI", curTimeAsMilliseconds).commit();
	}

	public static long getSuccessfulDataConnectionTimeAsMilliseconds(Context context) {
		// With no stored time the current time is returned, so the elapsed time since the last
		// connection works out to about zero until a value is saved.
		long datetime = context.getSharedPreferences("settings", context.MODE_PRIVATE).getLong("MILLI", System.currentTimeMillis());
		return datetime;

	}

	// to check successfully updated
	public static void setSuccessfulyUpdate(boolean bSuccessfully, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("SUCCESS", bSuccessfully).commit();
	}

	public static boolean getSuccessfulyUpdate(Context context) {
		// Defaults to true, so an install that never recorded an update result reads as
		// successful.
		boolean bSuccessfully = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("SUCCESS", true);
		return bSuccessfully;
	}

	// to check version code
	public static void setCurrentVertionCode(int versionCode, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putInt("VERTION_CODE", versionCode).commit();
	}

	public static int getCurrentVertionCode(Context context) {
		// Returns 0 until a version code is stored.
		int versionCode = context.getSharedPreferences("settings", context.MODE_PRIVATE).getInt("VERTION_CODE", 0);
		return versionCode;
	}

	public static void setAdImageUrl(String imageUrl, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("AD_IMAGE", imageUrl).commit();
	}

	public static String getAdImageUrl(Context context) {
		String imageUrl = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("AD_IMAGE", "");
		return imageUrl;
	}

	public static void setAdLink(String adLink, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putString("Ad_LINK", adLink).commit();
	}

	public static String getAdLink(Context context) {
		String adLink = context.getSharedPreferences("settings", context.MODE_PRIVATE).getString("Ad_LINK", "");
		return adLink;
	}

	public static void setAutoRefeshPerameters(boolean setValue, Context context) {

		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("AUTO_REFRESH", setValue).commit();
	}

	public static boolean getAutoRefeshPerameters(Context context) {
		// Auto refresh defaults to on, while the Wi-Fi-only flag below defaults to off.
		boolean setValue = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("AUTO_REFRESH", true);
		return setValue;
	}

	public static void setWIFIONLYPerameters(boolean setValue, Context context) {

		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("WIFI_ONLY", setValue).commit();
	}

	public static boolean getWIFIONLYPerameters(Context context) {
		boolean setValue = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("WIFI_ONLY", false);
		return setValue;
	}

	public static void setLastUpdated_ConnectedToAPITimeAsMilliseconds(long curTimeAsMilliseconds, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putLong("LAST_UPDATED_MILLI", curTimeAsMilliseconds).commit();
	}

	public static long getLastUpdated_ConnectedToAPITimeAsMilliseconds(Context context) {
		// Uses the same fallback to the current time as the connection-time getter above.
		long datetime = context.getSharedPreferences("settings", context.MODE_PRIVATE).getLong("LAST_UPDATED_MILLI", System.currentTimeMillis());
		return datetime;

	}

	public static void setAllDataDownloadingInProcess(boolean bSuccessfully, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("ALL_DOWNLOAD_IN_BACKGROUND", bSuccessfully).commit();
	}

	public static boolean getAllDataDownloadingInProcess(Context context) {
		boolean bSuccessfully = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("ALL_DOWNLOAD_IN_BACKGROUND", false);
		return bSuccessfully;
	}

	public static void setSTM32ColumnFilterFirstLaunchAfterLogin(boolean firstLaunch, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("STM32firstlaunch", firstLaunch).commit();
	}

	public static boolean isSTM32ColumnFilterFirstLaunchAfterLogin(Context context) {
		// This flag and the tablet and dialog flags below all default to false until set.
		boolean firstLaunch = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("STM32firstlaunch", false);
		return firstLaunch;
	}

	public static void setSTM8ColumnFilterFirstLaunchAfterLogin(boolean firstLaunch, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("STM8firstlaunch", firstLaunch).commit();
	}

	public static boolean isSTM8ColumnFilterFirstLaunchAfterLogin(Context context) {
		boolean firstLaunch = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("STM8firstlaunch", false);
		return firstLaunch;
	}

	public static void setSTM32TabInTablet(boolean firstLaunch, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("STM32tab", firstLaunch).commit();
	}

	public static boolean isSTM32TabInTablet(Context context) {
		boolean firstLaunch = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("STM32tab", false);
		return firstLaunch;
	}
	// Tablet - stm32 tab layout - mcu list dialog show once after login
	public static void setMCUListDialog(boolean firstLaunch, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("mculistdialog", firstLaunch).commit();
	}

	public static boolean isMCUListDialog(Context context) {
		boolean firstLaunch = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("mculistdialog", false);
		return firstLaunch;
	}
	// Tablet - stm32 tab layout - mcu info dialog show once after login
	public static void setMCUInfoDialog(boolean firstLaunch, Context context) {
		context.getSharedPreferences("settings", context.MODE_PRIVATE).edit().putBoolean("mcuinfodialog", firstLaunch).commit();
	}

	public static boolean isMCUInfoDialog(Context context) {
		boolean firstLaunch = context.getSharedPreferences("settings", context.MODE_PRIVATE).getBoolean("mcuinfodialog", false);
		return firstLaunch;
	}
	// When unchecking, the first column is left untouched
	public static void setSTM32MultipleColumnFilter(String[] strArray,
			Context context, boolean isChecked) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				MyPREFERENCES, Context.MODE_PRIVATE).edit();
		// Example: ["A","B","C"] with isChecked false sets B and C to false and leaves A as
		// stored; with isChecked true all three become true.
		for (int j = 0; j < strArray.length; j++) {
			if (isChecked || j != 0)
				editor.putBoolean(strArray[j], isChecked);
			
			
			// commit runs once per element on the same editor, so each pass writes the keys put so
			// far; an empty array writes nothing.
			editor.commit();
		}
	}


	public static void setSTM32SingleColumnFilter(String singleModel,
			Context context, boolean bChecked) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				MyPREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putBoolean(singleModel, bChecked);
		editor.commit();
	}

	/**
	 * Check Column name is Exist/not Exists under SharedPrefereces
	 */

	public static boolean isSTM32ColumnExistsinFilter(String ColumnName,
			Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				MyPREFERENCES, Context.MODE_PRIVATE);

		// Defaults to true, so a column that was never stored counts as shown and only an explicit
		// false hides it.
		if (sharedpreferences.getBoolean(ColumnName, true))
			return true;
		else
			return false;
	}

	// When unchecking, the first column is left untouched
	public static void setSTM8MultipleColumnFilter(String[] strArray,
			Context context, boolean isChecked) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				MySTM8PREFERENCES, Context.MODE_PRIVATE).edit();
		for (int j = 0; j < strArray.length; j++) {
			// Same rule as the STM32 variant: on unchecking, index 0 keeps its stored value.
			if (isChecked || j != 0)
				editor.putBoolean(strArray[j], isChecked);
			editor.commit();
		}
	}

	public static void setSTM8SingleColumnFilter(String singleModel,
			Context context, boolean bChecked) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				MySTM8PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putBoolean(singleModel, bChecked);
		editor.commit();
	}

	/**
	 * Check Column name is Exist/not Exists under SharedPrefereces
	 */

	public static boolean isSTM8ColumnExistsinFilter(String ColumnName,
			Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				MySTM8PREFERENCES, Context.MODE_PRIVATE);

		// Same default of true as the STM32 check, applied to the STM8 file.
		if (sharedpreferences.getBoolean(ColumnName, true))
			return true;
		else
			return false;
	}

	public static void saveDistributorsList(Context context, ArrayList<String> myDistributors){
		SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		Set<String> myDistributorsSet = new HashSet<String>();
		// Copying into a HashSet drops duplicate names and does not keep order, so a later read
		// may return the names in a different order.
		myDistributorsSet.addAll(myDistributors);
		editor.putStringSet("Distributors", myDistributorsSet);
		// apply queues the write asynchronously, unlike the commit calls used elsewhere in this
		// class.
		editor.apply();
	}

	public static List<String> getAllDistributorsList(Context context){
		// getStringSet returns null when the key is absent; that case becomes an empty list so
		// callers never receive null.
		Set<String> myDistributorsSet = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getStringSet("Distributors", null);
		if (myDistributorsSet == null)
			return new ArrayList<String>();
		ArrayList<String> myDistributors = new ArrayList<String>(myDistributorsSet);
		return  myDistributors;
	}
	
	public static void saveFavDistributorsList(Context context, ArrayList<String> myDistributors){
		SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		Set<String> myDistributorsSet = new HashSet<String>();
		myDistributorsSet.addAll(myDistributors);
		editor.putStringSet("Fav_Distributors", myDistributorsSet);
		editor.apply();
	}

	public static List<String> getFavDistributorsList(Context context){

		ArrayList<String> myDistributors = new ArrayList<String>();
		Set<String> myDistributorsSet = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getStringSet("Fav_Distributors", null);
		// An absent set and an empty set both give an empty list, and the result is a new list
		// that callers may modify.
		if(myDistributorsSet!=null && myDistributorsSet.size()>0)
			myDistributors.addAll(new ArrayList<String>(myDistributorsSet));
		return  myDistributors;
	}
}
