/*
 * Runs a landscape tablet home screen with three search modes, picked from an action-bar dropdown:
 * STM32/STM8 criteria tabs, direct search and assistive search. It also shows a favorites list,
 * toggled from the options menu. Search fragments report back through the listener callbacks this
 * activity implements. Each callback reads the searched MCU list and the selected MCU held on the
 * STMApplication instance, updates the result count and the panels, then asks the result or detail
 * fragment to reload. Changing search mode or criteria tab clears that shared list and selection,
 * and CHOICE tells favorite changes which list to refresh.
 */
package fr.elnobex.st;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

public class HomeActivity extends ActionBarActivity implements
		ActionBar.OnNavigationListener, Stm8TabletFragment.OnSearchByCretiriaSTM8ResultsListener,
		Stm8TabletFragment.OnSearchByCretiriaSTM8ResultsGrayedOutListener,
		Stm8TabletFragment.OnSearchByCretiriaSTM8ResetResultsListener,
		Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener,
		Stm32Fragment.OnSearchByCretiriaSTM32ResultsGrayedOutListener,
		Stm32Fragment.OnSearchByCretiriaSTM32ResetResultsListener,
		ResultFragment.OnResultItemSelectedListener, ResultDetailFragment.OnDetalDiagramListener,
		ResultDetailFragment.OnTechnicalDetailListener, ResultDetailFragment.OnAddOrRemoveFavoritesListener,
		DirectSearchTabletFragment.OnDirectSearchSingleResultListener,
		DirectSearchTabletFragment.OnDirectSearchMultipleResultListener,
		AssistiveSearchTabletFragment.OnAssistiveSearchSingleResultListener,
		AssistiveSearchTabletFragment.OnAssistiveSearchMultipleResultListener,
		AssistiveSearchTabletFragment.OnAssistiveSearchRefreshListener,
		FavoritesFragment.OnFavResultItemSelectedListener {

	/**
	 * Assigned from getSupportActionBar in onCreate. Both section switches later change its
	 * navigation mode and title.
	 */
	public ActionBar actionBar;

	private FavoritesFragment favoritesFragment;

	private DirectSearchTabletFragment directSearchFragment;

	private AssistiveSearchTabletFragment assistiveSearchFragment;

	/**
	 * fullResultSelectTv is the prompt shown while no results are listed. noOfResults shows the
	 * count text built by the result callbacks.
	 */
	private TextView fullResultSelectTv, noOfResults;

	/**
	 * searchLt holds the same view that the section switches look up by R.id.tablet_search_view to
	 * disable and dim.
	 */
	private LinearLayout resultDetailLt, searchLt;

	private LinearLayout resultAndDetailLt;

	private ResultFragment resultFrag;

	private ResultDetailFragment resultDetailFrag;

	private TextView emptyResultDetailTV;

	private Toolbar mToolbar;

	/**
	 * Both stay null until onCreateOptionsMenu runs. The two section switches dereference them
	 * inside their try blocks.
	 */
	private MenuItem showFavMenu = null, showSearchMenu = null;

	/**
	 * Starts at 0, which matches neither SEARCH nor FAVORITES, so OnAddOrRemoveFavorites refreshes
	 * nothing until a menu toggle sets it.
	 */
	private int CHOICE = 0;

	private final int SEARCH = 1, FAVORITES = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orientation is fixed before the layout is inflated, so this screen is only laid out
		// in landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		STMApplication.updateLanguage(this);
		// If inflating the layout or installing the toolbar throws, MainActivity is started and
		// this activity is finished.
		try {
			setContentView(R.layout.activity_home);

			mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
		} catch (Exception e) {
			startActivity(new Intent(HomeActivity.this, MainActivity.class));
			finish();
			e.printStackTrace();
		}

		getSupportActionBar().setIcon(R.drawable.logo);// set the logo to
														// ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		this.fullResultSelectTv = (TextView) findViewById(R.id.textView_start_your_search);
		this.noOfResults = (TextView) findViewById(R.id.tablet_results);
		this.resultAndDetailLt = (LinearLayout) findViewById(R.id.result_and_detail_lt);
		this.resultDetailLt = (LinearLayout) findViewById(R.id.tablet_result_detail_view);
		this.searchLt = (LinearLayout) findViewById(R.id.tablet_search_view);
		this.emptyResultDetailTV = (TextView) findViewById(R.id.tablet_result_detail_empty_text);

		this.actionBar = getSupportActionBar();

		// List mode turns the action bar into the dropdown. The order of criteriaList below must
		// match the positions 0, 1 and 2 handled in onNavigationItemSelected.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		ArrayList<String> criteriaList = new ArrayList<String>();
		criteriaList.add(getString(R.string.multiple_criteria_search));
		criteriaList
				.add(getString(R.string.direct_search_by_product_name));
		criteriaList
				.add(getString(R.string.assistive_search_by_product_name));
		ArrayAdapter<String> criteriaAdapter = new ArrayAdapter<String>(this,
				R.layout.navigation_mode_item, android.R.id.text1, criteriaList);
		criteriaAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Set up the dropdown list navigation in the action bar.
		actionBar.setListNavigationCallbacks(criteriaAdapter, this);

		/** Load initial fragments **/
		this.directSearchFragment = new DirectSearchTabletFragment();
		// The direct and assistive fragments are built once here and reused by every dropdown
		// switch. The criteria fragment is recreated on each switch instead.
		this.assistiveSearchFragment = new AssistiveSearchTabletFragment();

		// The result, favorites and detail fragments are declared in the layout, so they are
		// looked up by id rather than created.
		this.resultFrag = (ResultFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_result);
		this.favoritesFragment = (FavoritesFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_favorites);
		this.resultDetailFrag = (ResultDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_result_detail);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.tablet_menu, menu);

		// The "inactive" favorite item opens the favorites list and the "active" one returns to
		// search. Only one of the two is visible at a time.
		showFavMenu = menu.findItem(R.id.action_favarite_inactive);
		showSearchMenu = menu.findItem(R.id.action_favarite_active);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_favarite_active:// favorites active
			setSearchSection();
			return true;

		case R.id.action_favarite_inactive:
			setFavoritesListSection();
			return true;

		case R.id.action_news: {
			startActivity(new Intent(getApplicationContext(),
					NewsActivity.class));

			return true;
		}

		case R.id.action_perameters: {
			startActivity(new Intent(getApplicationContext(),
					ParametersActivity.class));
			return true;
		}

		case R.id.menu_tech_download:
			Intent intent = new Intent();
			// Opens the system downloads screen rather than an activity of this app.
			intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * 
	 * Fragment containing the STM32 and STM8 criteria search tabs.
	 * 
	 */

	public static class CriteriaTaletFragment extends Fragment {
		/**
		 * Built in onCreateView and released in onDestroyView, so it is only valid while the view
		 * exists.
		 */
		private FragmentTabHost mTabHost;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			mTabHost = new FragmentTabHost(getActivity());

			// The child fragment manager makes the STM32 and STM8 fragments nest inside this
			// fragment, with R.id.fragment1 as their container.
			mTabHost.setup(getActivity(), getChildFragmentManager(),
					R.id.fragment1);

			mTabHost.addTab(mTabHost.newTabSpec("stm32").setIndicator("STM32"),
					Stm32Fragment.class, null);
			mTabHost.addTab(mTabHost.newTabSpec("stm8").setIndicator("STM8"),
					Stm8TabletFragment.class, null);

			// Every tab indicator is recoloured by finding its title view.
			int tabsCount = mTabHost.getTabWidget().getChildCount();

			for (int i = 0; i < tabsCount; ++i) {
				TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title);
				tv.setTextColor(Color.parseColor("#002052"));
			}

			// Switching between STM32 and STM8 hides the result panel, shows the prompt and
			// empties the shared MCU list and selection, so results from one family never show
			// under the other tab.
			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					HomeActivity home = (HomeActivity) getActivity();
					home.fullResultSelectTv.setVisibility(View.VISIBLE);
					home.resultAndDetailLt.setVisibility(View.GONE);

					((STMApplication) home.getApplication())
							.setSearchedMCUList(new ArrayList<MCU>());

					((STMApplication) home.getApplication())
							.setSelctedMCU(new MCU());

				}
			});

			return mTabHost;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			mTabHost = null;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Lets this fragment add items to the activity's options menu.
			setHasOptionsMenu(true);
		}

	}

	/**
	 * Swaps its fragment into R.id.root when its action-bar tab is selected and removes it when
	 * unselected. Selecting a tab also clears the shared search state, like
	 * onNavigationItemSelected.
	 */
	public class STMTabListener implements ActionBar.TabListener {

		public Fragment fragment;

		public STMTabListener(Fragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			ft.replace(R.id.root, this.fragment);

			fullResultSelectTv.setVisibility(View.VISIBLE);
			resultAndDetailLt.setVisibility(View.GONE);

			((STMApplication) getApplication())
					.setSearchedMCUList(new ArrayList<MCU>());

			((STMApplication) getApplication()).setSelctedMCU(new MCU());

		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			ft.remove(this.fragment);
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			// Nothing to do
		}

	}

	/**
	 * Shows the app title and a standard bar without the dropdown, and swaps the menu toggles. It
	 * then reloads favorites and disables and dims the search panel to half opacity. The favorites
	 * list replaces the search results, and the detail stays empty until an item is chosen.
	 */
	private void setFavoritesListSection() {

		try {

			CHOICE = FAVORITES;

			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

			actionBar.setTitle(getString(R.string.app_name));

			showSearchMenu.setVisible(true);
			showFavMenu.setVisible(false);

			// load initial list
			favoritesFragment.fetchAndDisply();

			// Only the children of the search panel are disabled, recursively, so its controls
			// ignore input while favorites are shown.
			enableDisableViewGroup(
					(ViewGroup) findViewById(R.id.tablet_search_view), false);

			findViewById(R.id.tablet_search_view).setAlpha(0.5f);

			findViewById(R.id.favorites_results_parent).setVisibility(
					View.VISIBLE);
			findViewById(R.id.search_results_parent)
					.setVisibility(View.GONE);

			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			emptyResultDetailTV.setVisibility(View.VISIBLE);
			resultDetailLt.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reverses setFavoritesListSection. If the shared MCU list still holds an earlier search, that
	 * list is shown again through updateListItems; otherwise the start prompt returns.
	 */
	private void setSearchSection() {

		try {

			CHOICE = SEARCH;

			actionBar.setDisplayShowTitleEnabled(false);
			actionBar
					.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

			showSearchMenu.setVisible(false);
			showFavMenu.setVisible(true);

			enableDisableViewGroup(
					(ViewGroup) findViewById(R.id.tablet_search_view), true);

			findViewById(R.id.tablet_search_view).setAlpha(1.0f);

			findViewById(R.id.favorites_results_parent).setVisibility(
					View.GONE);
			findViewById(R.id.search_results_parent).setVisibility(
					View.VISIBLE);

			if (!((STMApplication) getApplication()).getSearchedMCUList()
					.isEmpty()) {
				fullResultSelectTv.setVisibility(View.GONE);
				resultAndDetailLt.setVisibility(View.VISIBLE);
				resultFrag.updateListItems();
			} else {
				fullResultSelectTv.setVisibility(View.VISIBLE);
				resultAndDetailLt.setVisibility(View.GONE);
			}
			// In both branches the detail panel is reset to its empty text, since no item is
			// selected after the switch.
			emptyResultDetailTV.setVisibility(View.VISIBLE);
			resultDetailLt.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** The STM32 criteria (Stm32Fragment) give the family as a flag; the list takes both. */
	@Override
	public void OnSearchByCretiriaResults(boolean searchSucess) {
		// The flag is not read, and both overloads share the same display update.
		OnSearchByCretiriaResults();
	}

	/**
	 * The count comes from the shared list. For example, 12 MCUs give "12" plus the uppercased
	 * results string. An empty list yields "0" the same way. The results panel returns to full
	 * opacity, because a criteria change may have dimmed it.
	 */
	@Override
	public void OnSearchByCretiriaResults() {

		try {

			findViewById(R.id.search_results_parent).setAlpha(1.0f);

			if (!((STMApplication) getApplication()).getSearchedMCUList()
					.isEmpty()) {
				noOfResults.setText(((STMApplication) getApplication())
						.getSearchedMCUList().size()
						+ " " + getString(R.string.results).toUpperCase());
			} else {
				noOfResults.setText("0" + " "
						+ getString(R.string.results).toUpperCase());
			}
			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			noOfResults.setVisibility(View.VISIBLE);
			// getAndSetData reloads the list from the shared state, so the search fragment must
			// have stored the MCU list before calling back.
			resultFrag.getAndSetData();
			emptyResultDetailTV.setVisibility(View.VISIBLE);
			resultDetailLt.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the MCU the search fragment already stored as selected, not mcuName. It replaces the
	 * shared list with a one-item list holding that MCU, so the count shows 1.
	 */
	@Override
	public void OnDirectSearchSingleResult(String mcuName) {

		ArrayList<MCU> mcuList = new ArrayList<MCU>();

		mcuList.add(((STMApplication) getApplication()).getSelctedMCU());

		((STMApplication) getApplication()).setSearchedMCUList(mcuList);

		if (!((STMApplication) getApplication()).getSearchedMCUList()
				.isEmpty()) {
			noOfResults.setText(((STMApplication) getApplication())
					.getSearchedMCUList().size()
					+ " " + getString(R.string.results).toUpperCase());
		} else {
			noOfResults.setText("0" + " "
					+ getString(R.string.results).toUpperCase());
		}
		fullResultSelectTv.setVisibility(View.GONE);
		resultAndDetailLt.setVisibility(View.VISIBLE);
		noOfResults.setVisibility(View.VISIBLE);
		// Unlike the multiple-result path, the detail panel opens at once and setData fills it
		// from the selected MCU.
		resultFrag.getAndSetData();
		emptyResultDetailTV.setVisibility(View.GONE);
		resultDetailLt.setVisibility(View.VISIBLE);
		resultDetailFrag.setData();

	}

	/**
	 * Only shows what the direct search fragment has already put in the shared list. The detail
	 * stays empty until the user picks an item.
	 */
	@Override
	public void OnDirectSearchMultipleResult(String mcuName) {

		try {

			if (!((STMApplication) getApplication()).getSearchedMCUList()
					.isEmpty()) {
				noOfResults.setText(((STMApplication) getApplication())
						.getSearchedMCUList().size()
						+ " " + getString(R.string.results).toUpperCase());
			} else {
				noOfResults.setText("0" + " "
						+ getString(R.string.results).toUpperCase());
			}
			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			noOfResults.setVisibility(View.VISIBLE);
			resultFrag.getAndSetData();
			emptyResultDetailTV.setVisibility(View.VISIBLE);
			resultDetailLt.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works like OnDirectSearchSingleResult: the stored selected MCU becomes the sole search
	 * result and its detail is shown at once.
	 */
	@Override
	public void OnAssistiveSearchSingleResult(String mcuName) {

		ArrayList<MCU> mcuList = new ArrayList<MCU>();

		mcuList.add(((STMApplication) getApplication()).getSelctedMCU());

		((STMApplication) getApplication()).setSearchedMCUList(mcuList);

		if (!((STMApplication) getApplication()).getSearchedMCUList()
				.isEmpty()) {
			noOfResults.setText(((STMApplication) getApplication())
					.getSearchedMCUList().size()
					+ " " + getString(R.string.results).toUpperCase());
		} else {
			noOfResults.setText("0" + " "
					+ getString(R.string.results).toUpperCase());
		}
		fullResultSelectTv.setVisibility(View.GONE);
		resultAndDetailLt.setVisibility(View.VISIBLE);
		noOfResults.setVisibility(View.VISIBLE);
		resultFrag.getAndSetData();
		emptyResultDetailTV.setVisibility(View.GONE);
		resultDetailLt.setVisibility(View.VISIBLE);
		resultDetailFrag.setData();

	}

	/**
	 * Works like OnDirectSearchMultipleResult, for lists produced by the assistive search.
	 */
	@Override
	public void OnAssistiveSearchMultipleResult(String mcuName) {

		try {

			if (!((STMApplication) getApplication()).getSearchedMCUList()
					.isEmpty()) {
				noOfResults.setText(((STMApplication) getApplication())
						.getSearchedMCUList().size()
						+ " " + getString(R.string.results).toUpperCase());
			} else {
				noOfResults.setText("0" + " "
						+ getString(R.string.results).toUpperCase());
			}
			fullResultSelectTv.setVisibility(View.GONE);
			resultAndDetailLt.setVisibility(View.VISIBLE);
			noOfResults.setVisibility(View.VISIBLE);
			resultFrag.getAndSetData();
			emptyResultDetailTV.setVisibility(View.VISIBLE);
			resultDetailLt.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The result fragment is expected to have stored the chosen MCU before calling. This shows the
	 * detail panel and has it load sample and buy data.
	 */
	@Override
	public void OnResultItemSelected() {

		emptyResultDetailTV.setVisibility(View.GONE);
		resultDetailLt.setVisibility(View.VISIBLE);
		resultDetailFrag.getSampleAndBuy();

	}

	@Override
	public void OnDetalDiagram() {
		startActivity(new Intent(getApplicationContext(),
				FunctionalDiagramActivity.class));
	}

	/**
	 * Returns the screen to its initial state: prompt shown, results at full opacity, and shared
	 * list and selection emptied.
	 */
	@Override
	public void OnRefresh() {
		fullResultSelectTv.setVisibility(View.VISIBLE);
		resultAndDetailLt.setVisibility(View.GONE);

		findViewById(R.id.search_results_parent).setAlpha(1.0f);

		((STMApplication) getApplication()).setSearchedMCUList(new ArrayList<MCU>());

		((STMApplication) getApplication()).setSelctedMCU(new MCU());

	}

	/**
	 * Dims the results to half opacity. A results callback, OnRefresh or a dropdown switch
	 * restores full opacity.
	 */
	@Override
	public void OnSearchByCretiriaResultsGrayedOut() {
		findViewById(R.id.search_results_parent).setAlpha(0.5f);
	}

	@Override
	public void OnTechnicalDetail() {

	}

	@Override
	public void OnAddOrRemoveFavorites() {
		try {

			// The favorite change is shown in whichever list is on screen: the search results or
			// the favorites list.
			switch (CHOICE) {
			case SEARCH:
				resultFrag.updateListItems();
				break;

			case FAVORITES:
				favoritesFragment.fetchAndDisply();
				break;

			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		// Every dropdown choice first clears the panel and the shared list and selection, so
		// results never carry over between search modes.
		fullResultSelectTv.setVisibility(View.VISIBLE);
		resultAndDetailLt.setVisibility(View.GONE);

		((STMApplication) getApplication()).setSearchedMCUList(new ArrayList<MCU>());

		((STMApplication) getApplication()).setSelctedMCU(new MCU());

		FragmentManager fm = getSupportFragmentManager();

		switch (itemPosition) {
		// A new criteria fragment is created each time, so its STM32/STM8 tabs restart, while
		// positions 1 and 2 reuse the fragments made in onCreate.
		case 0:
			fm.beginTransaction()
					.replace(R.id.tablet_frame, new CriteriaTaletFragment())
					.commit();
			findViewById(R.id.search_results_parent).setAlpha(1.0f);
			break;

		case 1:
			fm.beginTransaction().replace(R.id.tablet_frame, directSearchFragment)
					.commit();
			findViewById(R.id.search_results_parent).setAlpha(1.0f);
			break;

		case 2:
			fm.beginTransaction()
					.replace(R.id.tablet_frame, assistiveSearchFragment).commit();
			findViewById(R.id.search_results_parent).setAlpha(1.0f);
			break;

		default:
			break;
		}

		return false;
	}

	/**
	 * Walks the tree depth first and enables or disables every descendant, but not viewGroup
	 * itself. For a panel holding a layout with two buttons, the layout and both buttons change.
	 */
	public void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			}
		}
	}

}
