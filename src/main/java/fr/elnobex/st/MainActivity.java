/*
 * Hosts the app's main screen: a toolbar, a navigation drawer listing the menu titles, and a
 * content frame whose fragment selectItem swaps by drawer position. The drawer adapter and
 * selectItem share menu_position, which decides which row is drawn highlighted, and the
 * menuListTitles and actionTitles arrays, which updateView reloads after a language change. Hosted
 * fragments call back through the listener interfaces, and most callbacks start a separate
 * activity; the article and search-result callbacks branch on the tablet flag. A force-refresh
 * request opens a confirmation dialog that can reset stored timestamps and restart the app at the
 * Splash screen.
 */
package fr.elnobex.st;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;
import fr.elnobex.st.fragment.FragmentFavTabs;

/**
 * Main Activity has Navigation Drawer Menu
 * 
 */
public class MainActivity extends ActionBarActivity implements
		ParametersFragment.OnLanguageChangeListener,
		ParametersFragment.OnForceRefreshListener,
		ProductSearchFragment.OnMCUSearchListener,
		ProductSearchFragment.OnToolsAndSoftwareSearchListener,
		ProductSearchFragment.OnCommunityListener,
		ProductSearchFragment.OnNewsSectionListener,
		NewsFragment.OnArticleSelectedListener,
		SearchByNameFragment.OnSearchByNameResultsListener,
		FavoritesFragment.OnFavResultItemSelectedListener {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * mDrawerTitle is shown while the drawer is open and mTitle while it is closed; the drawer
	 * toggle swaps between them.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Both arrays are indexed by drawer position: menuListTitles feeds the drawer rows, and
	 * actionTitles gives the toolbar title for the same position.
	 */
	private String[] menuListTitles;
	private String[] actionTitles;
	private Toolbar mToolbar;

	private ActionBarDrawerToggle mDrawerToggle;

	private DBmethods dbMethods;
	private InputMethodManager imm;
	private boolean isTablet;

	public static final String IMAGE_MESSAGE = "fr.elnobex.st.IMAGE";
	public static final String TEXT_MESSAGE = "fr.elnobex.st.TEXT";
	public static final String DATE_MESSAGE = "fr.elnobex.st.DATE";
	/**
	 * Index of the screen currently shown; it starts at 0 to match the selectItem(0) call made on
	 * first creation.
	 */
	private int menu_position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Called before setContentView, so the layout and the string arrays read below are loaded
		// after the language update.
		STMApplication.updateLanguage(this);
		setContentView(R.layout.activity_main);

		// A failure here is only printed and onCreate goes on, so imm can stay null and isTablet
		// false; the drawer click handler catches the resulting error.
		try {

			mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle(R.string.app_name);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			// Logo and icon are transparent drawables, so only the title shows beside the
			// navigation button.
			getSupportActionBar().setLogo(
					new ColorDrawable(getResources().getColor(
							android.R.color.transparent)));
			getSupportActionBar().setIcon(
					new ColorDrawable(getResources().getColor(
							android.R.color.transparent)));

			dbMethods = new DBmethods(this);
			isTablet = ((STMApplication) this.getApplication()).isTablet();
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// get strings from xml files
		mDrawerTitle = mTitle = getString(R.string.app_name);
		menuListTitles = getResources().getStringArray(R.array.menu_list_array);
		actionTitles = getResources().getStringArray(R.array.actionbar_array);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// Setting the adapter to drawerlayout.
		menuAdapter = new MenuAdapter(this);
		mDrawerList.setAdapter(menuAdapter);

		// listening the nvigation items.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// The toggle links the toolbar's navigation button to the drawer; invalidateOptionsMenu
		// makes onPrepareOptionsMenu run again after each open or close.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				mToolbar, R.string.app_name, R.string.app_name) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
			}

			// Overridden with an empty body, so the base toggle's handling of drawer state changes
			// does not run.
			@Override
			public void onDrawerStateChanged(int newState) {
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only on first creation; when the activity is recreated, the fragment manager restores
		// the fragment that was shown before.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Reloads every language-dependent string after a language change. The title is taken from
	 * actionTitles at menu_position, so the current screen keeps its title in the new language,
	 * and the adapter is notified so the drawer rows are redrawn.
	 */
	private void updateView() {
		STMApplication.updateLanguage(this);
		mDrawerTitle = getString(R.string.app_name);
		menuListTitles = getResources().getStringArray(R.array.menu_list_array);
		actionTitles = getResources().getStringArray(R.array.actionbar_array);
		this.setTitle(actionTitles[menu_position]);
		menuAdapter.notifyDataSetChanged();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The web search item is hidden every time the menu is prepared, and onOptionsItemSelected
		// consumes it if it is ever chosen.
		MenuItem webSearchItem = menu.findItem(R.id.action_websearch);
		webSearchItem.setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@SuppressLint("NewApi")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Hides the keyboard before switching screens; if nothing has focus,
				// getCurrentFocus returns null, and the exception is caught so selectItem still
				// runs.
				imm.hideSoftInputFromWindow(
						MainActivity.this.getCurrentFocus().getWindowToken(), 0);
				MainActivity.this.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} catch (Exception e) {
				e.printStackTrace();
			}
			selectItem(position);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		if (item.getItemId() == R.id.action_websearch) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Swaps fragments in the main content view
	 */
	private void selectItem(int position) {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			switch (position) {
			case 0: {
				menu_position = position;
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, new ProductSearchFragment())
						.commit();
				break;
			}
			case 1: { // Favorite
				menu_position = position;
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, new FragmentFavTabs())
						.commit();
				break;
			}
			case 2: { // Downloaded Docs
				menu_position = position;
				try {
					fragmentManager.beginTransaction()
							.replace(R.id.content_frame,
									new FragmentDownloadedDocument()).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 3: {// Settings
				menu_position = position;
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, new ParametersFragment())
						.commit();
				break;
			}
			case 4: {// Feedback
				menu_position = position;
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, new FeedbackFragment())
						.commit();
				break;
			}
			case 5: {// About
				menu_position = position;
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, new FragmentAbout())
						.commit();
				break;
			}

			default:
				break;
			}
			// Highlight the selected item, update the title, and close the
			// drawer
			mDrawerList.setItemChecked(position, true);
			// changing action bar title to selected menu.
			setTitle(actionTitles[position]);
			// Redraws the rows so that getView colours the newly selected row using the updated
			// menu_position.
			menuAdapter.notifyDataSetChanged();
			mDrawerLayout.closeDrawer(mDrawerList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every title change passes through here and is stored in mTitle, which onDrawerClosed
	 * restores.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can update its indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	// News List handler
	@Override
	public void onArticleSelected(String image, String text, String date,
			String title) {
		// On phones the article opens in DetailActivity with image, text and date extras, but no
		// title. On tablets the detail fragment in this layout is updated in place.
		if (isTablet == false) {
			Intent intent = new Intent(getApplicationContext(),
					DetailActivity.class);
			intent.putExtra(IMAGE_MESSAGE, image);
			intent.putExtra(TEXT_MESSAGE, text);
			intent.putExtra(DATE_MESSAGE, date);
			startActivity(intent);
		} else {
			NewsDetailFragment detailFrag = (NewsDetailFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_news_detail);
			detailFrag.updateContent(image, text, date);
		}

	}

	@Override
	public void OnSearchByNameResults() {

		// Only phones start ResultActivity; on tablets this callback does nothing.
		if (isTablet == false) {
			Intent intent = new Intent(getApplicationContext(),
					ResultActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void OnResultItemSelected() {
		Intent intent = new Intent(getApplicationContext(),
				ResultDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void mCUSearch() {
		Intent intent = new Intent(getApplicationContext(),
				McuSearchActivity.class);
		startActivity(intent);
	}

	@Override
	public void toolAndSoftwareSearch() {
		Intent intent = new Intent(getApplicationContext(),
				ActivityEvaluationTools.class);
		startActivity(intent);
	}

	@Override
	public void getCommunity() {
		Intent intent = new Intent(getApplicationContext(),
				ActivityCommunity.class);
		startActivity(intent);
	}

	@Override
	public void OnNewsSection() {

		Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
		startActivity(intent);
	}

	@Override
	public void OnLanguageChange() {
		updateView();
	}

	@Override
	public void OnForceRefresh() {
		setForceRefresh();
	}

	/**
	 * Asks whether to relaunch. On yes it resets the stored timestamps and restarts the app at
	 * Splash in a fresh task; on no it takes back the user's refresh request and dismisses.
	 */
	private void setForceRefresh() {

		AlertDialog.Builder alertDialogBuilder;
		// The custom dialog style is applied only on Lollipop and later; older versions use the
		// default theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alertDialogBuilder = new AlertDialog.Builder(this,
					R.style.AlertDialogCustom);
		} else {
			alertDialogBuilder = new AlertDialog.Builder(this);
		}

		alertDialogBuilder.setTitle(getString(R.string.app_name));

		// The dialog cannot be cancelled with Back, so the user must answer yes or no.
		alertDialogBuilder
				.setMessage(getString(R.string.relaunch_app_message))
				.setCancelable(false)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									// The last edit time is cleared and the successful-connection
									// time is backdated before the restart, so the next launch
									// sees the stored data as old.
									PreferenceManager.setLastEditTime("",
											MainActivity.this);
									// pretend the last data connection was 10 hours ago
									PreferenceManager
											.setSuccessfulDataConnectionTimeAsMilliseconds(
													System.currentTimeMillis()
															- 36000000L,
													MainActivity.this);

									Intent mStartActivity = new Intent(
											getApplicationContext(),
											Splash.class);
									mStartActivity
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mStartActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									// CLEAR_TASK takes effect only together with NEW_TASK, which
									// is also added. If any step throws, the error is ignored and
									// this activity stays open.
									mStartActivity
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									mStartActivity
											.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(mStartActivity);
									finish();
								} catch (Exception e) {
								}
							}
						});

		alertDialogBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					// Declining clears the application's auto-refresh flag before closing the
					// dialog.
					public void onClick(DialogInterface dialog, int id) {
						((STMApplication) getApplication()).setUserClickedAutoRefresh(false);
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * The count and items are read directly from the outer menuListTitles array, so reassigning
	 * that array in updateView and calling notifyDataSetChanged is enough to relabel the drawer.
	 */
	public class MenuAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;

		public MenuAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return menuListTitles.length;
		}

		@Override
		public Object getItem(int position) {
			return menuListTitles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call, so a text colour set on one row never carries
			// over to another.
			convertView = inflater.inflate(R.layout.drawer_list_item, null);

			ViewHolder holder = new ViewHolder();
			holder.posTV = (TextView) convertView.findViewById(android.R.id.text1);

			holder.posTV.setText(menuListTitles[position]);

			// The row at menu_position is drawn with white text and every other row with black
			// text.
			if (position == menu_position) {
				holder.posTV.setTextColor(getResources().getColor(
						R.color.white));
			} else {
				holder.posTV.setTextColor(getResources().getColor(
						R.color.black));
			}

			return convertView;
		}

		public class ViewHolder {

			TextView posTV;

		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Back first opens the drawer; only a Back press made while the drawer is already open
			// reaches the default handling.
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				super.onBackPressed();
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created in onCreate and used by selectItem and updateView to refresh the highlighting and
	 * labels.
	 */
	private MenuAdapter menuAdapter;

}
