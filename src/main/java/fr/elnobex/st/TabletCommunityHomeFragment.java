/*
 * Tablet community screen that keeps a FragmentTabletCommunity child and, on request, fills the
 * result pane with a tweet list, a web page or a video list. Each of the three On methods first
 * checks connectivity. With a connection it reveals the result pane, hides the start text and
 * result count, and replaces whatever child sits in R.id.fragment_result; without one it shows a
 * toast. onCreateView must run first, since the methods use the views it finds.
 */
package fr.elnobex.st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.InternetConnection;

public class TabletCommunityHomeFragment extends Fragment {

    private LinearLayout searchLt;
	/**
	 * These views are static, so they point at the views of the most recently created instance
	 * until that instance is destroyed.
	 */
	private static LinearLayout resultAndDetailLt;
	private static TextView noOfResults, fullResultSelectTv;
	View rootView;
	private FragmentTabletCommunity fragCommunity;
	FragmentTweetList fragTweetList;
	FragmentYoutubeList fragYoutubeList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_community_base, container, false);
		noOfResults = (TextView) rootView.findViewById(R.id.tablet_results);
		fullResultSelectTv = (TextView) rootView.findViewById(R.id.textView_start_your_search);
        noOfResults = (TextView) rootView.findViewById(R.id.tablet_results);

		resultAndDetailLt = (LinearLayout) rootView.findViewById(R.id.result_and_detail_lt);
		searchLt = (LinearLayout) rootView.findViewById(R.id.tablet_search_view);
		fragCommunity = (FragmentTabletCommunity) getChildFragmentManager().findFragmentById(R.id.fragment_community);

		return rootView;
	}

	public void OnCommunityTweet() {
		if (InternetConnection.isConnected(getActivity())) {
			// The results container goes to full opacity whenever content is shown.
			rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			noOfResults.setVisibility(View.GONE);

			fragTweetList = new FragmentTweetList();
			// replace drops any previous child in the pane, so only the latest tweet, web or video
			// fragment stays; the tag lets it be found by name.
			getChildFragmentManager().beginTransaction().replace(R.id.fragment_result, fragTweetList, "FragmentTweetList").commit();
		}
		else {
			Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
		}
	}

	public void OnCommunityWeb(String url) {
		if (InternetConnection.isConnected(getActivity())) {
			try {

				rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
				fullResultSelectTv.setVisibility(View.GONE);
				resultAndDetailLt.setVisibility(View.VISIBLE);
				noOfResults.setVisibility(View.GONE);

				FragmentWebView fragWebview = new FragmentWebView();
				Bundle bundle = new Bundle();
				// The web fragment reads its address from the "URL" argument.
				bundle.putString("URL", url);
				fragWebview.setArguments(bundle);
				getChildFragmentManager().beginTransaction().replace(R.id.fragment_result, fragWebview, "FragmentWebView").commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
		}
	}

	public void OnCommunityYoutube() {
		if (InternetConnection.isConnected(getActivity())) {

			rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			noOfResults.setVisibility(View.GONE);

			fragYoutubeList = new FragmentYoutubeList();
			getChildFragmentManager().beginTransaction().replace(R.id.fragment_result, fragYoutubeList, "FragmentYoutubeList").commit();
		}
		else {
			Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static views only when they still belong to this instance's root, so
		// destroying an older instance does not null the views of a newer one.
		if (rootView != null && resultAndDetailLt == rootView.findViewById(R.id.result_and_detail_lt)) {
			resultAndDetailLt = null;
			noOfResults = null;
			fullResultSelectTv = null;
		}
	}
}
