/*
 * Holds process-wide state that screens share: the searched, compared and full MCU lists, memory
 * values, evaluation boards, the selected MCU and board, and saved search text, each behind a
 * getter and setter. On start it applies the stored or device language, stores itself in
 * GLOBAL_APP_CONTEXT, decides whether the device counts as a tablet, and opens the database. It
 * keeps a static DBmethods that fragments fetch through getdBMethods. Static helpers set the app
 * locale and cache an italic font. Getters return the stored objects themselves, so a caller that
 * changes a returned list changes the shared one.
 */
package fr.elnobex.st;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBAdapter;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Locale;

public class STMApplication extends MultiDexApplication {

	/**
	 * Set in onCreate; null before that runs.
	 */
	public static Context GLOBAL_APP_CONTEXT;
	private ArrayList<MCU> searchedMCUList = new ArrayList<MCU>();
	private ArrayList<MCU> compareMCUList = new ArrayList<MCU>();
	private ArrayList<MCU> allMCUList = new ArrayList<MCU>();
	private ArrayList<MemoryValue> memoryList = new ArrayList<MemoryValue>();

	public ArrayList<MemoryValue> getMemoryList() {
		return memoryList;
	}

	public void setMemoryList(ArrayList<MemoryValue> memoryList) {
		this.memoryList = memoryList;
	}

	/**
	 * Returns an empty MCU, not null, until a caller sets one.
	 */
	private MCU selctedMCU = new MCU();
	private String selectedRPN = new String();
	private String parametricFiletFields = new String();
	/**
	 * Only assigned in onCreate, from getTabletSize.
	 */
	private boolean isTablet = false;
	private boolean isUserClickedAutoRefresh = false;

	private ArrayList<EvaluationBoard> searchedEvaluationBoardList = new ArrayList<EvaluationBoard>();
	private EvaluationBoard selctedEvaluationBoard = new EvaluationBoard();
	private String savedSearchText = "";
	private String savedSearchTextSTM8 = "";

	public String getSavedSearchText() {
		return savedSearchText;
	}

	public void setSavedSearchText(String savedSearchText) {
		this.savedSearchText = savedSearchText;
	}

	public String getSavedSearchTextSTM8() {
		return savedSearchTextSTM8;
	}

	public void setSavedSearchTextSTM8(String savedSearchTextSTM8) {
		this.savedSearchTextSTM8 = savedSearchTextSTM8;
	}

	public EvaluationBoard getSelctedEvaluationBoard() {
		return selctedEvaluationBoard;
	}

	public void setSelctedEvaluationBoard(EvaluationBoard selctedEvaluationBoard) {
		this.selctedEvaluationBoard = selctedEvaluationBoard;
	}

	public ArrayList<MCU> getCompareMCUList() {
		return compareMCUList;
	}

	public ArrayList<EvaluationBoard> getSearchedEvaluationBoardList() {
		return searchedEvaluationBoardList;
	}

	public void setSearchedEvaluationBoardList(
			ArrayList<EvaluationBoard> searchedEvaluationBoardList) {
		this.searchedEvaluationBoardList = searchedEvaluationBoardList;
	}

	public void setCompareMCUList(ArrayList<MCU> compareMCUList) {
		this.compareMCUList = compareMCUList;
	}

	private DBAdapter dbAdapter;
	/**
	 * Static so fragments reach it without a reference to this object; null until onCreate reaches
	 * its database setup.
	 */
	private static DBmethods dBMethods;
	private static Typeface italicFont;

	public boolean isUserClickedAutoRefresh() {
		return isUserClickedAutoRefresh;
	}

	public void setUserClickedAutoRefresh(boolean isUserClickedAutoRefresh) {
		this.isUserClickedAutoRefresh = isUserClickedAutoRefresh;
	}

	public ArrayList<MCU> getAllMCUList() {
		return allMCUList;
	}

	public void setAllMCUList(ArrayList<MCU> allMCUList) {
		this.allMCUList = allMCUList;
	}

	public static DBmethods getdBMethods() {
		return dBMethods;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed as soon as the base context is attached, before onCreate, so classes in
		// secondary dex files can load.
		MultiDex.install(this);
	}
	@Override
	public void onCreate() {
		// Language goes first so the resources that getTabletSize and later screens read use the
		// chosen locale.
		updateLanguage(this);
		// Database setup failures are rethrown, so start-up stops here rather than leaving
		// dBMethods null for later screens.
		GLOBAL_APP_CONTEXT = this;
		isTablet = getTabletSize();
		try {
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dBMethods = new DBmethods(this);
		} catch (Exception e) {
			throw new IllegalStateException("Database setup failed", e);
		}

		super.onCreate();
	}

	public boolean isTablet() {
		return isTablet;
	}

	public String getParametricFiletFields() {
		return parametricFiletFields;
	}

	public void setParametricFiletFields(String parametricFiletFields) {
		this.parametricFiletFields = parametricFiletFields;
	}

	public String getSelectedRPN() {
		return selectedRPN;
	}

	public void setSelectedRPN(String selectedRPN) {
		this.selectedRPN = selectedRPN;
	}

	public ArrayList<MCU> getSearchedMCUList() {
		return searchedMCUList;
	}

	public void setSearchedMCUList(ArrayList<MCU> searchedMCUList) {
		this.searchedMCUList = searchedMCUList;
	}

	public MCU getSelctedMCU() {
		return selctedMCU;
	}

	public void setSelctedMCU(MCU selctedMCU) {
		this.selctedMCU = selctedMCU;
	}

	/**
	 * update current language as per locales changes
	 * 
	 * @param context
	 */
	public static void updateLanguage(final Context context) {
		Locale locale;
		final Configuration config = new Configuration();
		// A saved language wins; otherwise the device default is mapped and saved, so the next
		// start takes this first branch.
		if (!PreferenceManager.getLanguage(context).equals("")) {

			String langChoosen = PreferenceManager.getLanguage(context);
			Log.d("lang", langChoosen);

			// Stored codes map to locales; any other non-empty code, e.g. "fr_FR", falls back to
			// English.
			if (langChoosen.equalsIgnoreCase("en_EN")) {
				locale = Locale.ENGLISH;
				Log.d("ENGLISH", Locale.getDefault().toString());
			} else if (langChoosen.equalsIgnoreCase("zh_CN")) {
				locale = Locale.SIMPLIFIED_CHINESE;
				Log.d("SIMPLIFIED_CHINESE", Locale.getDefault().toString());
			} else if (langChoosen.equalsIgnoreCase("zh_TW")) {
				locale = Locale.TRADITIONAL_CHINESE;
				Log.d("TRADITIONAL_CHINESE", Locale.getDefault().toString());
			} else if (langChoosen.equalsIgnoreCase("ja_rJP")) {
				locale = Locale.JAPANESE;
				Log.d("JAPANESE", Locale.getDefault().toString());
			} else {
				locale = Locale.ENGLISH;
				Log.d("Default", Locale.getDefault().toString());
			}
			Locale.setDefault(locale);
			config.locale = locale;
		} else {
			// Matched against Locale.getDefault().toString(): a device default of "zh_TW" saves
			// language "zh_TW", country "zh_TW", locale "cn" and applies traditional Chinese;
			// "ja_JP" is saved as "ja_rJP", the form the branch above checks.
			if (Locale.getDefault().toString().equalsIgnoreCase("en_EN")) {
				PreferenceManager.setLanguage("en_EN", context);
				PreferenceManager.saveApplicationLocaleCountry("EN", context);
				PreferenceManager.saveApplicationLocale("en", context);
				locale = Locale.ENGLISH;
			} else if (Locale.getDefault().toString().equalsIgnoreCase("zh_CN")) {
				PreferenceManager.setLanguage("zh_CN", context);
				PreferenceManager.saveApplicationLocaleCountry("zh_CN", context);
				PreferenceManager.saveApplicationLocale("cn", context);
				locale = Locale.SIMPLIFIED_CHINESE;
				Log.d("siplified", Locale.getDefault().toString());
			} else if (Locale.getDefault().toString().equalsIgnoreCase("zh_TW")) {
				PreferenceManager.setLanguage("zh_TW", context);
				PreferenceManager.saveApplicationLocaleCountry("zh_TW", context);
				PreferenceManager.saveApplicationLocale("cn", context);
				locale = Locale.TRADITIONAL_CHINESE;
				Log.d("treditional", Locale.getDefault().toString());
			} else if (Locale.getDefault().toString()
					.equalsIgnoreCase("ja_JP")) {
				PreferenceManager.setLanguage("ja_rJP", context);
				PreferenceManager.saveApplicationLocaleCountry("ja_rJP", context);
				PreferenceManager.saveApplicationLocale("jp", context);
				locale = Locale.JAPANESE;
				Log.d("JAPANESE", Locale.getDefault().toString());
			} else {
				// Any device default not listed, e.g. "fr_FR" or "en_US", is saved and applied as
				// English.
				locale = Locale.ENGLISH;
				PreferenceManager.setLanguage("en_EN", context);
				PreferenceManager.saveApplicationLocaleCountry("EN", context);
				PreferenceManager.saveApplicationLocale("en", context);
			}
			Locale.setDefault(locale);
			config.locale = locale;
		}

		// Applies the locale to this context's resources; Locale.setDefault above also changes the
		// default for the whole process.
		context.getResources().updateConfiguration(config, null);
	}

	/**
	 * @param assets
	 * @return italic Typeface
	 */
	public static Typeface getTypeFaceItalic(AssetManager assets) {
		// Created on the first call and reused after that, so later calls ignore their assets
		// argument.
		if (italicFont == null) {
			italicFont = Typeface.createFromAsset(assets, "Roboto-Italic.ttf");
		}

		return italicFont;
	}

	/**
	 * detect whether device is tablet or not, and return value accordingly
	 */
	public boolean getTabletSize() {
		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Physical width and height in inches, e.g. 1600 px at 320 dpi gives 5; with 8 for the
			// height the diagonal is sqrt(25 + 64), about 9.43, which is only logged.
			float screenWidth = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			double size = Math.sqrt(Math.pow(screenWidth, 2)
					+ Math.pow(screenHeight, 2));
			Log.d("size", size + "");
			Configuration configuration = getResources().getConfiguration();
			// The decision uses the screen size bucket, not the diagonal: only XLARGE returns
			// true, while LARGE returns false like the smaller sizes.
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
				return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
			}
			return false;
		} catch (Throwable t) {
			Log.d("TAG_LOG", "Failed to compute screen size", t);
			return false;
		}
	}

}
