/*
 * Fragment form of the news screen. It inflates the same activity_news layout, finds the detail
 * fragment through its child fragment manager, and computes the same region-based title string as
 * NewsActivity. onArticleSelected sends the article straight to the detail fragment found during
 * onCreateView, so it relies on the view having been created first.
 */
package fr.elnobex.st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.elnobex.st.common.PreferenceManager;

import java.util.HashMap;
import java.util.Set;

/**
 * 
 * News Fragment displays News articales
 */
public class NewsBaseFragment extends Fragment {

	public static final String IMAGE_MESSAGE = "fr.elnobex.st.IMAGE";
	public static final String TEXT_MESSAGE = "fr.elnobex.st.TEXT";
	public static final String TITLE_MESSAGE = "fr.elnobex.st.TITLE";
	public static final String DATE_MESSAGE = "fr.elnobex.st.DATE";
	private boolean isTablet;
	/**
	 * Set in onCreateView and read by onArticleSelected.
	 */
	NewsDetailFragment detailFrag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_news, container,
				false);

		// Looked up through the child fragment manager, so only a fragment attached as a child of
		// this fragment is found; otherwise the result is null.
		detailFrag = (NewsDetailFragment) getChildFragmentManager()
				.findFragmentById(R.id.fragment_news_detail);

		// get worldwide news or places selected news
		String title = "";
		// Uses the same key-to-label mapping as NewsActivity; for example, a single key matching
		// india_key gives the news_for text followed by the India label.
		HashMap<String, String> placesMap = PreferenceManager
				.getMultipleRegion(getActivity());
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

		return rootView;

	}

	public void onArticleSelected(String image, String text, String date,
			String title) {
		// Only image, text and date reach the detail view; the title argument is not passed on.
		detailFrag.updateContent(image, text, date);
	}

}
