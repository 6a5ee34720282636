/*
 * Tablet screen that switches between a start-your-search prompt and a results-plus-detail area,
 * and hosts the search and results panes as child fragments. Other code drives it through the
 * On... methods: a reset clears the application's search state and shows the prompt, a result
 * swaps in a fresh results list, a criteria change dims the results, and a favorites change
 * refreshes the attached list. The prompt, layout and count views are static, so every instance
 * shares the views of whichever instance inflated last.
 */
package fr.elnobex.st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.elnobex.st.bean.EvaluationBoard;

import java.util.ArrayList;

/*This fragment is the tablet view of the evaluation tools search and its results*/
public class TabletEvaluationToolHomeFragment extends Fragment {

	private static TextView fullResultSelectTv;
	private static LinearLayout resultAndDetailLt;
	private LinearLayout searchLt;
	private static TextView noOfResults;
	private FragmentTabletEvaluationTools fragEvaluationTool;
	FragmentTabletEvaluationToolsResultsList fragEvaulationToolResultList;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_evaluation_tools_base,
				container, false);
		noOfResults = (TextView) rootView.findViewById(R.id.tablet_results);
		fullResultSelectTv = (TextView) rootView
				.findViewById(R.id.textView_start_your_search);
		noOfResults = (TextView) rootView.findViewById(R.id.tablet_results);
		resultAndDetailLt = (LinearLayout) rootView
				.findViewById(R.id.result_and_detail_lt);
		searchLt = (LinearLayout) rootView.findViewById(R.id.tablet_search_view);
		fragEvaluationTool = (FragmentTabletEvaluationTools) getChildFragmentManager()
				.findFragmentById(R.id.fragment_evaluation_tools);
		return rootView;
	}

	public void OnSearchEvaluationToolReset() {
		fullResultSelectTv.setVisibility(View.VISIBLE);
		resultAndDetailLt.setVisibility(View.GONE);
		// Restores full opacity in case the results were dimmed earlier, then replaces the
		// application-wide result list and selected board with empty values.
		rootView.findViewById(R.id.search_results_parent).setAlpha(1f);
		((STMApplication) getActivity().getApplication())
				.setSearchedEvaluationBoardList(new ArrayList<EvaluationBoard>());
		((STMApplication) getActivity().getApplication())
				.setSelctedEvaluationBoard(new EvaluationBoard());
	}

	public void OnSearchEvaluationToolResult() {
		rootView.findViewById(R.id.search_results_parent).setAlpha(1f);
		fullResultSelectTv.setVisibility(View.GONE);
		resultAndDetailLt.setVisibility(View.VISIBLE);
		noOfResults.setVisibility(View.GONE);
		// A new list is built for every result; replace drops any earlier one in the
		// fragment_result container, and the tag given here is the one OnAddOrRemoveFavorites
		// looks up.
		fragEvaulationToolResultList = new FragmentTabletEvaluationToolsResultsList();
		FragmentManager fragMgr = getChildFragmentManager();
		FragmentTransaction fragTrans1 = fragMgr.beginTransaction();
		fragTrans1.replace(R.id.fragment_result, fragEvaulationToolResultList,
				"FragmentTabletEvaluationToolsResultsList");
		fragTrans1.commit();
	}

	/**
	 * Refreshes the results list currently attached; nothing happens when none is attached.
	 */
	public void OnAddOrRemoveFavorites() {
		// commit only schedules a transaction, so pending ones are run first; otherwise a list
		// committed just before this call could not yet be found by its tag.
		getChildFragmentManager().executePendingTransactions();
		FragmentTabletEvaluationToolsResultsList resultList = (FragmentTabletEvaluationToolsResultsList) getChildFragmentManager()
				.findFragmentByTag("FragmentTabletEvaluationToolsResultsList");
		if (resultList != null) {
			resultList.updateListItems();
		}
	}

	/**
	 * Only dims the results area; a reset or a new result sets the opacity back to 1.
	 */
	public void OnSearchByCriteriaEvaluationResultsGrayedOut() {
		rootView.findViewById(R.id.search_results_parent).setAlpha(.5f);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The statics are cleared only while they still hold this instance's view; if a newer
		// instance has already inflated and reassigned them, they are left alone.
		if (rootView != null && resultAndDetailLt == rootView.findViewById(R.id.result_and_detail_lt)) {
			fullResultSelectTv = null;
			noOfResults = null;
			resultAndDetailLt = null;
		}
	}

}
