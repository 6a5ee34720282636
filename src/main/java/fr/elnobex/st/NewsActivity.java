/*
 * Shows the news screen. It locks the orientation according to device type, titles the toolbar
 * with either the worldwide label or the user's chosen regions, and routes a selected article to
 * an embedded detail fragment or to DetailActivity. When it is started with extras, those extras
 * are treated as an article that is already selected, and they are shown at once.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import fr.elnobex.st.common.PreferenceManager;

import java.util.HashMap;
import java.util.Set;

/**
 * 
 * NewsActivity displays News articales
 */
public class NewsActivity extends BaseFragmentActivity implements
		NewsFragment.OnArticleSelectedListener {

	public static final String IMAGE_MESSAGE = "fr.elnobex.st.IMAGE";
	public static final String TEXT_MESSAGE = "fr.elnobex.st.TEXT";
	public static final String TITLE_MESSAGE = "fr.elnobex.st.TITLE";
	public static final String DATE_MESSAGE = "fr.elnobex.st.DATE";

	private boolean isTablet;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		STMApplication.updateLanguage(this);
		isTablet = ((STMApplication) this.getApplication()).isTablet();
		// The orientation is set before setContentView: tablets use sensor landscape and phones
		// are fixed to portrait.
		if (isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_news);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// get worldwide news or places selected news
		String title = "";
		// Each saved region key is matched, ignoring case, against the known region keys and
		// replaced by its label; an unmatched key is shown as it is. Labels are joined with " & ",
		// so keys for Japan and Europe give the news_for text, then the Japan label, " & ", and
		// the Europe label. The order follows HashMap iteration, not the order in which regions
		// were saved. An empty map gives the worldwide title.
		HashMap<String, String> placesMap = PreferenceManager
				.getMultipleRegion(this);
		if (!placesMap.isEmpty()) {
			String worldwide = "";
			title = getString(R.string.news_for) + " ";
			Set<String> atList = placesMap.keySet();
			for (String place : atList) {
				String str_place = place;
				if (place
						.equalsIgnoreCase(getResources().getString(
								R.string.china_key))) {
					str_place = getString(R.string.china_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.taiwan_key))) {
					str_place = getString(R.string.taiwan_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.anz_key))) {
					str_place = getString(R.string.anz_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.india_key))) {
					str_place = getString(R.string.india_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.asea_key))) {
					str_place = getString(R.string.asea_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.japan_key))) {
					str_place = getString(R.string.japan_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.korea_key))) {
					str_place = getString(R.string.korea_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.america_key))) {
					str_place = getString(R.string.america_lable);
				} else if (place.equalsIgnoreCase(getResources().getString(
						R.string.europe_key))) {
					str_place = getString(R.string.europe_lable);
				}
				if (worldwide.isEmpty()) {
					worldwide = str_place;
				} else {
					worldwide += " & " + str_place;
				}
			}
			title += worldwide;
		} else {
			title = getString(R.string.news_worldwide);
		}
		getSupportActionBar().setTitle(title);
		Intent intent = getIntent();
		// Any extras trigger this call; a key that is absent yields a null string.
		if (intent.getExtras() != null) {
			onArticleSelected(intent.getStringExtra(IMAGE_MESSAGE),
					intent.getStringExtra(TEXT_MESSAGE),
					intent.getStringExtra(DATE_MESSAGE),
					intent.getStringExtra(TITLE_MESSAGE));
		}
		Log.v("News", "get intent");
	}

	public void onArticleSelected(String image, String text, String date,
			String title) {
		Log.d("NEWS DETAIL", "NEWSLISTACTIVITY");
		try {
			// The detail fragment exists only in a layout that contains it. When it is absent, all
			// four values, including the title, are sent to DetailActivity; otherwise the fragment
			// is updated in place without the title.
			NewsDetailFragment detailFrag = (NewsDetailFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_news_detail);
			if (detailFrag == null) {
				Intent intent = new Intent(getApplicationContext(),
						DetailActivity.class);
				intent.putExtra(IMAGE_MESSAGE, image);
				intent.putExtra(TEXT_MESSAGE, text);
				intent.putExtra(DATE_MESSAGE, date);
				intent.putExtra(TITLE_MESSAGE, title);
				startActivity(intent);
			} else {
				detailFrag.updateContent(image, text, date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
