/*
 * Runs the tablet shell of the app: a left navigation drawer whose rows swap fragments into the
 * main content frame, and a right drawer frame that shows the detail of a selected microcontroller
 * or evaluation board. Fragments report events through the listener interfaces, and the activity
 * relays them to the fragment registered under a known tag or to homeFrag. It also sets the
 * boolean view-state flags that decide which toolbar items are visible. Those flags, the selected
 * MCU or board, TYPE and CHOICE are shared by the drawer callbacks, the menu handlers and the
 * favorites code. Toolbar items are only assigned in onCreateOptionsMenu, so menu updates depend
 * on it having run.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callbacks from the hosted fragments arrive here; each one either forwards to another fragment
 * found by tag or through homeFrag, starts an activity or dialog, or switches which toolbar items
 * are visible and which detail sits in the right drawer.
 */
public class TabletMainActivity extends ActionBarActivity implements Stm8TabletFragment.OnSearchByCretiriaSTM8ResultsListener,
		Stm8TabletFragment.OnSearchByCretiriaSTM8ResultsGrayedOutListener, Stm8TabletFragment.OnSearchByCretiriaSTM8ResetResultsListener,
		Stm32Fragment.OnSearchByCretiriaSTM32ResultsListener, Stm32Fragment.OnSearchByCretiriaSTM32ResultsGrayedOutListener,
		Stm32Fragment.OnSearchByCretiriaSTM32ResetResultsListener, FragmentTabletEvaluationTools.OnSearchByCriteriaEvaluationResultsGrayedOutListener,
		FavoritesFragment.OnFavResultItemSelectedListener, TabletResultDetailFragment.OnDetalDiagramListener, TabletResultDetailFragment.OnTechnicalDetailListener,
		TabletResultDetailFragment.OnAddOrRemoveFavoritesListener, DirectSearchTabletFragment.OnDirectSearchSingleResultListener, DirectSearchTabletFragment.OnDirectSearchMultipleResultListener,
		DirectSearchTabletFragment.OnDirectSearchRefreshListener, DirectSearchTabletFragment.OnDirectSearchGrayedOutListener, AssistiveSearchTabletFragment.OnAssistiveSearchSingleResultListener,
		AssistiveSearchTabletFragment.OnAssistiveSearchMultipleResultListener, AssistiveSearchTabletFragment.OnAssistiveSearchRefreshListener, AssistiveSearchTabletFragment.OnAssistiveSearchGrayedOutListener,
		ResultFragment.OnResultItemSelectedListener, ParametersFragment.OnLanguageChangeListener, ParametersFragment.OnForceRefreshListener, LoginFragment.OnLoginSuccessfulListener,
		NewsFragment.OnArticleSelectedListener,FragmentResultsTable.OnFragmentResultTableItemSelectedListener,
		FragmentSTM8ResultsTable.OnFragmentResultTableItemSelectedListener,FragmentTabletEvaluationTools.OnSearchEvaluationToolResultListener,FragmentTabletEvaluationTools.OnSearchEvaluationToolResetListener,
		FragmentTabletEvaluationToolsResultsList.OnResultItemSelectedListener,FragmentTabletEvalutionResultDetail.OnDetalDiagramListener,
		FragmentTabletEvalutionResultDetail.OnTechnicalDetailListener,FragmentTabletEvalutionResultDetail.OnAddOrRemoveFavoritesListener,
		FragmentTabletCommunity.OnCommunityTweetListener,FragmentTabletCommunity.OnCommunityResetMenuListener,FragmentTabletCommunity.OnCommunityYoutubeListener,
		FavoriesTabletV2Fragment.OnFragmentFavoriteMCUTableItemSelectedListener,FragmentTabletFavEvalBoard.OnFavEvalBoardItemSelectedListener,FragmentTabletFavTabs.OnCloseMenuListener,
		FragmentResultsTable.OnFragmentResultTableMultiItemSelectedListener,FragmentSTM8ResultsTable.OnFragmentResultTableMultiItemSelectedListener,
		TabletMCUSearchFragment.OnTabChangeCloseMenuListener,Stm32Fragment.OnDataLoadCompleListener,TabletHomeFragment.OnMenuSelectedListener,TabletHomeFragment.OnHomeResumeListener,
		Stm8TabletFragment.OnDataLoadCompleListener,FragmentTabletCommunity.OnCommunityWebListener,
		FragmentResultsTable.OnDataLoadCompleListener, FragmentSTM8ResultsTable.OnDataLoadCompleListener
		{

	// Titles
	private ListView mDrawerList;
	// mTitle is the title restored when a drawer closes and mDrawerTitle the one shown while a
	// drawer is open; setTitle keeps mTitle current.
	private CharSequence mDrawerTitle, mTitle;
	private String menuListTitles[];
	private Toolbar mToolbar;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private MenuAdapter menuAdapter;
	private String[] actionTitles;
	// Index of the current drawer row; the list carries a header at position 0, so this equals the
	// list position, and the title is read from actionTitles at menu_position - 1 (row 3 reads
	// actionTitles[2]).
	private int menu_position = 0;
	// Row to come back to when an activity result with request code 26 arrives; only row 7 sets
	// it, and -1 means there is nothing to restore.
	int menuLastPosition = -1;
	// Toolbar spinner that lists itemList; selectItem shows it only for row 2 and hides it for the
	// other rows.
	Spinner parameterSpinner;
	private ViewGroup header;
	static final String ScreenName ="Example_Channel";
	private boolean isTablet;
	// database Methods
	private DBmethods dbMethods;
	// context
	Context context;
	// Used by the drawer click listener to drop the soft keyboard before another fragment is
	// shown.
	private InputMethodManager imm;
	/** Importent Menu items to show and hide **/
	private MenuItem menuSampleAndBuy = null;
	private MenuItem menuSavedList = null;
	private MenuItem menuMCUFav = null;
	private MenuItem menuMCUShare = null;
	private MenuItem menuTweet = null;
	private MenuItem menuYoutube = null;
	private MenuItem menuSaveSearch = null;
	private MenuItem menuInfo = null;
	private MenuItem menuColumnFilter = null;
	private MenuItem menuViewAllList = null;
	// Article Details
	public final static String IMAGE_MESSAGE = "fr.elnobex.st.IMAGE";
	public final static String TEXT_MESSAGE = "fr.elnobex.st.TEXT";
	public final static String DATE_MESSAGE = "fr.elnobex.st.DATE";
	public final static String TITLE_MESSAGE = "fr.elnobex.st.TITLE";
	// Fav and Uc selected MCU
	private final int ADD = 1;
	private final int REMOVE = 2;
	private int TYPE = 0;
	// Reference taken from STMApplication when an MCU detail opens; sharing and the favorite
	// toggle read its RPN and texts.
	private MCU selectedMCU = new MCU();
	// isMCUDetail and isEvaluationDetail say which kind of item fills the right drawer,
	// isMCUListing marks a visible result list, and isMCUSearch marks row 2 as the current
	// content; the menu code chooses visible items from these.
	boolean isMCUDetail = false;
	boolean isEvaluationDetail = false;
	boolean isTweetCommunity = false;
	boolean isYoutubeCommunity = false;
	boolean isMCUListing = false;
	boolean isMCUSearch = false;
	// Last position picked in the toolbar spinner; 0 is the multiple-criteria search, the only
	// position for which the saved-search items are offered.
	int mcuSearchSpinnerPosition = 0;
	// CHOICE is SEARCH or FAVORITES, recording which screen opened the current detail;
	// OnAddOrRemoveFavorites uses it to pick the fragment that must refresh after a favorite
	// changes.
	private int CHOICE = 0;
	private final int SEARCH = 1;
	private final int FAVORITES = 2;
	// Board shown in the evaluation detail; replaced only when STMApplication holds a non-null
	// board.
	private EvaluationBoard selectedEvaluationBoardMCU = new EvaluationBoard();
	// Social Account details
	private String userId = "TWITTER_USER_ID";
	
	//AutoComplete
		private ArrayAdapter<String> autoAdapter;
		// Spinner labels built in onCreate; their order defines the positions the spinner reports,
		// with index 0 the multiple-criteria search.
		ArrayList<String> itemList ;
		// Names of existing saved searches, reloaded before the save dialog opens and offered as
		// autocomplete suggestions.
		ArrayList<String> savedSearchList = new ArrayList<>();

	// Builds the toolbar, the spinner labels, the drawer list with its header and adapter, and the
	// drawer toggle, then calls updateSalesForceLogin, which resets menu_position to 0 and opens
	// row 1.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tablet_main);
		STMApplication.updateLanguage(this);
		mToolbar =(Toolbar)findViewById(R.id.toolbar_actionbar);
		parameterSpinner=  (Spinner)mToolbar.findViewById(R.id.spinner_nav);
		// Exceptions raised in this block are printed and creation carries on with the remaining
		// setup.
		try {
			setSupportActionBar(mToolbar);
			   getSupportActionBar().setIcon(R.drawable.logo_tab);
			   getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			   getSupportActionBar().setDisplayShowTitleEnabled(false);
			// The order of these three adds fixes the spinner positions that homeFrag and the
			// saved-search checks rely on.
			itemList = new ArrayList<String>();
			itemList.add(getString(R.string.multiple_criteria_search));
			itemList.add(getString(R.string.direct_search_by_product_name));
			itemList.add(getString(R.string.assistive_search_by_product_name));
			dbMethods = new DBmethods(this);
			isTablet = ((STMApplication) getApplication()).isTablet();
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		context = this;
		mTitle = mDrawerTitle = getString(R.string.app_name);
		menuListTitles = getResources().getStringArray(R.array.tablet_menu_list_array);
		actionTitles = getResources().getStringArray(R.array.tablet_actionbar_array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		contentRightFrame = (FrameLayout) findViewById(R.id.content_right_frame);
		// header
		header = (ViewGroup) getLayoutInflater().inflate(R.layout.navigation_header, mDrawerList, false);
		mDrawerList.addHeaderView(header, null, false);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		menuAdapter = new MenuAdapter(this);
		mDrawerList.setAdapter(menuAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
				// This toggle is the only drawer listener on the layout, so its onDrawerClosed
				// runs when either the left list or the right detail frame closes.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
				R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				// Closing a drawer while an MCU detail is shown returns the toolbar to the
				// result-listing set: share, favorite and sample items hidden, filter, info and
				// list items shown unless the favorites tabs fragment is present, and saved-search
				// items only for the multiple-criteria search.
				if (isMCUDetail) {
					isMCUDetail = false;
					isMCUListing = true;
					menuMCUShare.setVisible(false);
					menuMCUFav.setVisible(false);
					menuSampleAndBuy.setVisible(false);
					FragmentTabletFavTabs homeFragment = (FragmentTabletFavTabs) getSupportFragmentManager().findFragmentByTag("FragmentTabletFavTabs");
					if(homeFragment==null){
						menuColumnFilter.setVisible(true);
						menuInfo.setVisible(true);
						menuViewAllList.setVisible(true);
					}
					if (isMCUSearch && mcuSearchSpinnerPosition==0) {
						menuSavedList.setVisible(true);
						menuSaveSearch.setVisible(true);
					}else{
						menuSavedList.setVisible(false);
						menuSaveSearch.setVisible(false);
					}
				} else {
					// Any other close resets the flags and hides the items through closeAllMenu.
					closeAllMenu();
				}
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
			}

			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
			}

			public void onDrawerStateChanged(int newState) {
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Also selects row 1, so the activity starts on the home fragment.
		updateSalesForceLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Reapplies the chosen language, reloads the localized drawer and title arrays, and redraws
	// the drawer rows through the adapter.
	private void updateView() {
		STMApplication.updateLanguage(this);
		mDrawerTitle = getString(R.string.app_name);
		menuListTitles = getResources().getStringArray(R.array.tablet_menu_list_array);
		actionTitles = getResources().getStringArray(R.array.tablet_actionbar_array);
		setTitle(actionTitles[menu_position]);
		menuAdapter.notifyDataSetChanged();
	}

	// Runs whenever the options menu is built; it captures the item references, hides the tweet
	// and YouTube items, hides the rest unless a detail, community or listing flag is set, and
	// re-derives TYPE and the favorite icon from the database for the current detail.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.tablet_detail_menu, menu);
		menuMCUFav = (MenuItem) menu.findItem(R.id.action_fav);
		menuMCUShare = (MenuItem) menu.findItem(R.id.action_share);
		menuTweet = (MenuItem) menu.findItem(R.id.action_tweet);
		menuYoutube = (MenuItem) menu.findItem(R.id.action_youtube);
		menuSaveSearch = (MenuItem) menu.findItem(R.id.action_save);
		menuInfo = (MenuItem) menu.findItem(R.id.action_info);
		menuColumnFilter = (MenuItem) menu.findItem(R.id.action_reset_column);
		menuSavedList = (MenuItem) menu.findItem(R.id.action_savedList);
		menuViewAllList = (MenuItem) menu.findItem(R.id.action_view_list);
		menuSampleAndBuy = (MenuItem) menu.findItem(R.id.action_sample_buy);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		// With no state flag set, the freshly inflated items are hidden so no stale action is
		// offered.
		if (!isMCUDetail && !isEvaluationDetail && !isTweetCommunity && !isYoutubeCommunity
				&& !isMCUListing){
			closeAllMenu();
		}
		// A database failure here is swallowed and leaves TYPE and the favorite icon unchanged.
		try {
			if (isMCUDetail) {
				if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
					TYPE = REMOVE;
					menuMCUFav.setIcon(R.drawable.fav_img_active);
				} else {
					TYPE = ADD;
					menuMCUFav.setIcon(R.drawable.fav_img);
				}
			} else if (isEvaluationDetail) {
				if (dbMethods.getFavEvalutionBoardExist(selectedEvaluationBoardMCU.getRPN())) {
					TYPE = REMOVE;
					menuMCUFav.setIcon(R.drawable.fav_img_active);
				} else {
					TYPE = ADD;
					menuMCUFav.setIcon(R.drawable.fav_img);
				}
			}
		} catch (Exception e) {
		}
		
		
		return true;
	}

	// The drawer toggle gets the first chance to consume the tap; items handled in the switch
	// return true, the rest go to the superclass.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		// The right detail drawer is closed before the navigation list opens, so the two drawers
		// are not open together.
		case android.R.id.home:
			if (mDrawerLayout.isDrawerOpen(contentRightFrame)) {
				  mDrawerLayout.closeDrawer(contentRightFrame);
			  }
			  mDrawerLayout.openDrawer(mDrawerList);
			  break;
		case R.id.action_fav: {
			addDeleteFavorites();
			break;
		}
		// Loads existing names for autocomplete, then offers the current STM32 or STM8 search for
		// saving depending on the tab preference.
		case R.id.action_save:
			/*** Save Search ***/
			try {
				savedSearchList = dbMethods.getListOfSavedSearchNamesFromSavedSearchTable();
				if (PreferenceManager.isSTM32TabInTablet(this)) {
					callSaveView(((STMApplication) getApplication()).getSavedSearchText());	
				}else{
					callSaveView(((STMApplication) getApplication()).getSavedSearchTextSTM8());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Request code 21 is what onActivityResult matches to apply the picked saved search.
		case R.id.action_savedList:
			/*** Save Search List ***/
			try {
				Intent intent = new Intent(getApplicationContext(), ActivitySavedSearchList.class);
				startActivityForResult(intent,21);
			} catch (Exception e) {
			}
			break;
		case R.id.action_share:
			/*** SHARE ***/
			sendMail();
			break;
		// Needs a connection; an MCU detail passes the application's selected MCU RPN, while an
		// evaluation detail passes the board RPN only when it is non-null and non-empty, otherwise
		// a toast explains the missing RPN.
		case R.id.action_sample_buy: {
			try {
				if (InternetConnection.isConnected(this)) {
					if (isMCUDetail) {
						Intent intent = new Intent(this, ActivitySampleAndBuy.class);
						intent.putExtra("RPN", ((STMApplication) getApplication()).getSelctedMCU().getRPN());
						startActivity(intent);
					} else if (isEvaluationDetail) {
						if (InternetConnection.isConnected(this)) {
							EvaluationBoard evaluationBoard = ((STMApplication) getApplication()).getSelctedEvaluationBoard();
							if (evaluationBoard.getRPN() != null && !evaluationBoard.getRPN().equals("") && !evaluationBoard.getRPN().equals(null) && evaluationBoard.getRPN().length() > 0) {
								Intent intent = new Intent(this, ActivityEvalBoardSampleAndBuy.class);
								intent.putExtra("RPN", ((STMApplication) getApplication()).getSelctedEvaluationBoard().getRPN());
								startActivity(intent);
							} else {
								Toast.makeText(this, getString(R.string.need_rpn), Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
			break;
		}
		// The MCU search fragment is registered under the tag "TabletHomeFragment" by selectItem
		// row 2, so this lookup finds it only while row 2 is shown.
		case R.id.action_reset_column:
			TabletMCUSearchFragment homeFragment1 = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
			if (homeFragment1 != null) {
				homeFragment1.onMenuColumnFilterAction();
			}
			break;
		case R.id.action_view_list:
			TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
			if (homeFragment != null) {
				homeFragment.onMenuShowList();
			}
			break;
		case R.id.action_info: {
			try {
				showInfoDialog();
			} catch (Exception e) {
			}
			break;
		}
		// getPackageInfo throws when the app package is not installed, so the catch switches the
		// intent to the web profile page.
		case R.id.action_tweet:
			Intent intent1 = null;
			try {
				getPackageManager().getPackageInfo("com.twitter.android", 0);
				intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + userId));
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} catch (Exception e) {
				intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/Example_Channel"));
			}
			startActivity(intent1);
			break;
		// If no activity can handle the view intent, it is retried through a chooser.
		case R.id.action_youtube: {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://www.youtube.com/user/ExampleVideos"));
				startActivity(intent);
			} catch (ActivityNotFoundException unused) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://www.youtube.com/user/ExampleVideos"));
				startActivity(Intent.createChooser(intent, null));
			}
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	// Parses the current search as JSON; an empty object shows a toast instead of the dialog, and
	// a parse failure is printed with no dialog. OK with a non-empty name updates the stored
	// search of that name if it exists, otherwise inserts it with the current time; an empty name
	// just closes the dialog.
	private void callSaveView(final String savedTextSearch){
	    	try {
				final JSONObject jsonObject=new JSONObject(savedTextSearch);
				if(jsonObject!=null && jsonObject.length()>0){
					
					AlertDialog.Builder builder;
			    	 // On API 21 and above the dialog uses the custom alert style; older versions
			    	 // use the default theme.
			    	 if (android.os.Build.VERSION.SDK_INT >= 21) {
			    		builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
					}else{
						builder = new AlertDialog.Builder(this);
					}
					builder.setTitle(getResources().getString(
							R.string.save_your_search_title));
					builder.setMessage(getResources().getString(
							R.string.save_your_search_desc));
					final AutoCompleteTextView input = new AutoCompleteTextView(this);
					int inputTypexx = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
					input.setInputType(inputTypexx);
					// Suggestions come from savedSearchList, and a threshold of 1 shows them after
					// the first typed character, so an existing name can be picked to overwrite
					// it.
					autoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,savedSearchList);
					autoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					input.setAdapter(autoAdapter);
					input.setThreshold(1);
					input.setTextColor(getResources().getColor(R.color.primary));
					builder.setView(input);
					builder.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									String saved = input.getText().toString();
									if (saved.length() > 0) {
										try {
											TabletMainActivity.this.getWindow()
													.setSoftInputMode(
															WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// A name already in the table takes the update path, so
										// saving twice under one name replaces its options rather
										// than inserting again.
										if (dbMethods
												.chucksavedSearchRecodExistInSaved_searchTable(saved)) {
											dbMethods
													.updateSavedSearchRelaedOptionsTable(
															saved,
															savedTextSearch);
											Toast.makeText(
													getApplicationContext(),
													getString(R.string.updated_search_message),
													Toast.LENGTH_LONG).show();
										} else {
											Long creatingTime = System
													.currentTimeMillis();
											dbMethods
													.addSavedSearchToSearchTable(
															saved,
															savedTextSearch,
															creatingTime, true);
											Toast.makeText(
													getApplicationContext(),
													getString(R.string.saved_search_message),
													Toast.LENGTH_LONG).show();
										}
										
									}

								}
							});
					builder.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										TabletMainActivity.this.getWindow()
												.setSoftInputMode(
														WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
									} catch (Exception e) {
										e.printStackTrace();
									}
									dialog.cancel();

								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.no_saved_search_msg), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	// Passes the URL on to the community home fragment when it is present; errors are printed.
	@Override
	public void OnCommunityWeb(String url) {
		try {
			TabletCommunityHomeFragment communityHomeFragment = (TabletCommunityHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletCommunityHomeFragment");
			if (communityHomeFragment != null) {
				communityHomeFragment.OnCommunityWeb(url);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	// Forwards the table load event to the MCU search fragment when it is shown.
	@Override
	public void onLoadTableSuccess() {
		try {
			TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
			if (homeFragment != null) {
				homeFragment.onLoadTableSuccess();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	// Forwards the grayed-out event to the evaluation tools fragment when it is shown.
	@Override
	public void OnSearchByCriteriaEvaluationResultsGrayedOut() {
		try {
			TabletEvaluationToolHomeFragment homeFragment = (TabletEvaluationToolHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletEvaluationToolHomeFragment");
			if (homeFragment != null) {
				homeFragment.OnSearchByCriteriaEvaluationResultsGrayedOut();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Swaps the content fragment for drawer rows 1 to 10; row 0, the header, and other values
	// replace nothing. Each handled row updates menu_position and isMCUSearch, and row 2 keeps its
	// new fragment in homeFrag for the search callbacks. Afterwards the bar shows the spinner for
	// row 2 or the row title, detail flags are cleared, items hidden and the left drawer closed.
	private void selectItem(int menuPos) {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			switch (menuPos) {
			// Row 0 is the header, so menu_position keeps its previous value.
			case 0: {
				break;
			}
			case 1: {
				menu_position = menuPos;
				isMCUSearch = false;
				// The home fragment uses the tag "HomeFragment", distinct from
				// "TabletHomeFragment", which belongs to the MCU search fragment of row 2.
				fragmentManager.beginTransaction().replace(R.id.content_frame, new TabletHomeFragment(), "HomeFragment").commit();
				break;
			}
			case 2: {
				// Details opened from this search will route favorite changes to homeFrag.
				CHOICE = SEARCH;
				menu_position = menuPos;
				isMCUSearch = true;
				homeFrag = new TabletMCUSearchFragment();
				fragmentManager.beginTransaction().replace(R.id.content_frame, homeFrag, "TabletHomeFragment").commit();
				break;
			}
			case 3: {
				menu_position = menuPos;
				isMCUSearch = false;
				fragmentManager.beginTransaction().replace(R.id.content_frame, new TabletEvaluationToolHomeFragment(), "TabletEvaluationToolHomeFragment").commit();
				break;
			}
			case 4: {
				try {
					menu_position = menuPos;
					isMCUSearch = false;
					fragmentManager.beginTransaction().replace(R.id.content_frame, new TabletCommunityHomeFragment(), "TabletCommunityHomeFragment").commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 5: {
				menu_position = menuPos;
				isMCUSearch = false;
				// Offline, menu_position still moves to 5 but the content frame keeps its previous
				// fragment.
				if (InternetConnection.isConnected(this)) {
					fragmentManager.beginTransaction().replace(R.id.content_frame, new NewsBaseFragment(), "NewsBaseFragment").commit();

				} else {
					Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
				break;
			}
			case 6: {
				menu_position = menuPos;
				// Details opened from the favorites tabs will route favorite changes to those
				// tabs.
				CHOICE = FAVORITES;
				isMCUSearch = false;
				fragmentManager.beginTransaction().replace(R.id.content_frame, new FragmentTabletFavTabs(), "FragmentTabletFavTabs").commit();
				break;
			}
			case 7: {
				// The previous row is kept so the request-code-26 path in onActivityResult can
				// restore it.
				menuLastPosition = menu_position;
				menu_position = menuPos;
				isMCUSearch = false;
				// Rows 7 to 10 add their fragments without a tag, so no findFragmentByTag lookup
				// here reaches them.
				fragmentManager.beginTransaction().replace(R.id.content_frame, new FragmentDownloadedDocument()).commit();
				break;
			}
			case 8: {
				menu_position = menuPos;
				isMCUSearch = false;
				fragmentManager.beginTransaction().replace(R.id.content_frame, new ParametersBaseFragment()).commit();
				break;
			}
			case 9: {
				menu_position = menuPos;
				isMCUSearch = false;
				fragmentManager.beginTransaction().replace(R.id.content_frame, new FeedbackFragment()).commit();
				break;
			}
			case 10: {
				menu_position = menuPos;
				isMCUSearch = false;
				fragmentManager.beginTransaction().replace(R.id.content_frame, new FragmentAbout()).commit();
				break;
			}
			default:
				break;

			}
			// Example: row 3 hides the spinner, checks list position 3 and shows actionTitles[2];
			// row 2 shows the spinner instead of a title.
			if (menu_position!=2) {
				getSupportActionBar().setIcon(R.drawable.logo_tab);
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				parameterSpinner.setVisibility(View.GONE);
				mDrawerList.setItemChecked(menu_position, true);
				setTitle(actionTitles[menu_position-1]);
			}else{
				showSpinner();
			}
			// Any exception in this method is printed, leaving the remaining steps undone.
			isMCUDetail = false;
			isEvaluationDetail = false;
			closeAllMenu();
			mDrawerLayout.closeDrawer(mDrawerList);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}
	// TabletHomeFragment
	TabletMCUSearchFragment homeFrag;
	// Resets the detail, community and listing flags and hides each toolbar item except the
	// saved-search list, which stays visible only while the MCU search is current with spinner
	// position 0. Returns early, flags untouched, while any of the nine items it checks is still
	// null.
	private void closeAllMenu() {
		if (menuMCUFav==null || menuMCUShare==null || menuTweet==null || menuYoutube==null || menuSaveSearch==null || menuColumnFilter==null || menuInfo==null || menuViewAllList==null || menuSampleAndBuy==null ) {
			return;
		}
		
		isEvaluationDetail = false;
		isMCUDetail = false;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		isMCUListing = false;
		menuMCUFav.setVisible(false);
		menuMCUShare.setVisible(false);
		menuSampleAndBuy.setVisible(false);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		menuSaveSearch.setVisible(false);
		menuInfo.setVisible(false);
		menuColumnFilter.setVisible(false);
		menuViewAllList.setVisible(false);
		if (!isMCUSearch) {
			menuSavedList.setVisible(false);
		}else {
			if (mcuSearchSpinnerPosition==0) {
				menuSavedList.setVisible(true);
			}else{
				menuSavedList.setVisible(false);
			}
		}
		
	}
	// Rebuilds the spinner adapter from itemList each time row 2 opens; a selection stores the
	// position, lets homeFrag switch its search mode, and resets the toolbar items for that mode.
	private void showSpinner() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		parameterSpinner.setVisibility(View.VISIBLE);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.navigation_mode_item, android.R.id.text1, itemList);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		parameterSpinner.setAdapter(arrayAdapter);
		parameterSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
				mcuSearchSpinnerPosition = position;
				homeFrag.onNavigationSpinnerItemSelected(position);
				closeAllMenu();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		mDrawerList.setItemChecked(menu_position,true);
	}
	
	
	
	
	
	// Keeps the title in mTitle so onDrawerClosed can put it back after the drawer title was
	// shown.
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	// Syncs the toggle indicator with the drawer state once the activity state has been restored.
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	// ForceRefresh
	private void setForceRefresh() {
		AlertDialog.Builder builder;
    	 if (android.os.Build.VERSION.SDK_INT >= 21) {
    		builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
		}else{
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.relaunch_app_message))
				.setCancelable(false)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									PreferenceManager.setLastEditTime("", TabletMainActivity.this);
									// 10*60*60*1000 is 36,000,000 ms, so the stored
									// successful-connection time is set ten hours before now, and
									// the last edit time is cleared before the restart.
									PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis()-(10*60*60*1000), TabletMainActivity.this);// 10hrs
									Intent startActivity = new Intent(getApplicationContext(), Splash.class);
									// CLEAR_TASK together with NEW_TASK clears the existing task
									// so Splash starts as its new root, and finish ends this
									// activity.
									startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(startActivity);
									finish();

								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Drawer
	FrameLayout contentRightFrame;

	// When the MCU search fragment is present it handles the selection itself. Otherwise, from the
	// evaluation tools, the board detail goes into the right drawer, the board is taken from
	// application state, favorite state is read from the database and the detail items are shown;
	// with neither fragment present a short toast appears.
	@Override
	public void OnResultItemSelected() {

		TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
		if (homeFragment != null) {
			homeFragment.OnResultItemSelected();
		} else {
			TabletEvaluationToolHomeFragment evalutionToolHomeFragment = (TabletEvaluationToolHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletEvaluationToolHomeFragment");
			if (evalutionToolHomeFragment != null) {
				getSupportFragmentManager().beginTransaction().replace(R.id.content_right_frame, new FragmentTabletEvalutionResultDetail(), "FragmentTabletEvalutionResultDetail").commit();
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawer(mDrawerList);
				}
				// If the application holds no board, the previously selected board stays in use.
				if (((STMApplication) getApplication()).getSelctedEvaluationBoard() != null) {
					selectedEvaluationBoardMCU = ((STMApplication) getApplication()).getSelctedEvaluationBoard();
				}
				mDrawerLayout.openDrawer(contentRightFrame);
				isEvaluationDetail = true;
				isMCUDetail = false;
				isTweetCommunity = false;
				isYoutubeCommunity = false;
				isMCUListing = false;
				// Favorite changes made in this detail go back to the evaluation tools fragment.
				CHOICE = SEARCH;
				try {
					if (dbMethods.getFavEvalutionBoardExist(selectedEvaluationBoardMCU.getRPN())) {
						TYPE = REMOVE;
						menuMCUFav.setIcon(R.drawable.fav_img_active);
					} else {
						TYPE = ADD;
						menuMCUFav.setIcon(R.drawable.fav_img);
					}
				} catch (Exception e) {
				}
				menuMCUFav.setVisible(true);
				menuMCUShare.setVisible(true);
				menuSampleAndBuy.setVisible(true);
				menuTweet.setVisible(false);
				menuYoutube.setVisible(false);
				menuSaveSearch.setVisible(false);
				menuColumnFilter.setVisible(false);
				menuInfo.setVisible(false);
				menuViewAllList.setVisible(false);
			} else {
				Toast.makeText(this, "OnResultItemSelected eval home null", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Forwards the load event to the MCU search fragment when it is shown.
	@Override
	public void onLoadSuccess() {
		try {
			TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
			if (homeFragment != null) {
				homeFragment.onLoadSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The functional diagram activity is started only with a connection; offline a toast is shown.
	@Override
	public void OnDetalDiagram() {
		if (InternetConnection.isConnected(this)) {
			startActivity(new Intent(getApplicationContext(), FunctionalDiagramActivity.class));
		} else {
			Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
		}
	}

	// The detail kind decides which technical detail activity opens: the evaluation one while
	// isEvaluationDetail is set, the MCU one otherwise.
	@Override
	public void OnTechnicalDetail() {
		if (isEvaluationDetail) {
			startActivity(new Intent(getApplicationContext(), TechnicalDetailEvalutionActivity.class));
		} else {
			startActivity(new Intent(getApplicationContext(), TechnicalDetailActivity.class));
		}
	}

	// Clears the detail state and hides the items before homeFrag refreshes its results.
	@Override
	public void OnRefresh() {
		isMCUDetail = false;
		isEvaluationDetail = false;
		closeAllMenu();
		homeFrag.OnRefresh();
	}

	@Override
	public void OnSearchByCretiriaResultsGrayedOut() {
		homeFrag.OnSearchByCretiriaResultsGrayedOut();
	}

	/** The STM32 criteria (Stm32Fragment) give the family as a flag; the table takes both. */
	@Override
	public void OnSearchByCretiriaResults(boolean searchSucess) {
		// The flag is not read; both overloads end in the same toolbar setup and forward to
		// homeFrag.
		OnSearchByCretiriaResults();
	}

	// Puts the toolbar into the listing state with save-search always visible, then lets homeFrag
	// show the criteria results.
	@Override
	public void OnSearchByCretiriaResults() {
		isMCUListing = true;
		isEvaluationDetail = false;
		isMCUDetail = false;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		menuMCUFav.setVisible(false);
		menuMCUShare.setVisible(false);
		menuSampleAndBuy.setVisible(false);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		menuSaveSearch.setVisible(true);
		menuColumnFilter.setVisible(true);
		menuInfo.setVisible(true);
		menuViewAllList.setVisible(true);
		homeFrag.OnSearchByCretiriaResults();
	}

	@Override
	public void OnAssistiveSearchMultipleResult(String searchtext) {
		setMCUDetailMenu();
		homeFrag.OnAssistiveSearchMultipleResult(searchtext);
	}

	@Override
	public void OnAssistiveSearchSingleResult(String searchtext) {
		setMCUDetailMenu();
		homeFrag.OnAssistiveSearchSingleResult(searchtext);
	}

	@Override
	public void OnDirectSearchMultipleResult(String searchtext) {
		setMCUDetailMenu();
		homeFrag.OnDirectSearchMultipleResult(searchtext);
	}

	// Puts the toolbar into the result-listing state; save-search appears only for the MCU search
	// at spinner position 0, so position 1 or 2 (direct or assistive search) hides it.
	private void setMCUDetailMenu() {
		isMCUListing = true;
		isEvaluationDetail = false;
		isMCUDetail = false;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		menuMCUFav.setVisible(false);
		menuMCUShare.setVisible(false);
		menuSampleAndBuy.setVisible(false);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		menuColumnFilter.setVisible(true);
		menuInfo.setVisible(true);
		menuViewAllList.setVisible(true);
		if (isMCUSearch && mcuSearchSpinnerPosition==0) {
			menuSaveSearch.setVisible(true);
		}else{
			menuSaveSearch.setVisible(false);
		}
	}

	@Override
	public void OnDirectSearchSingleResult(String searchtext) {
		setMCUDetailMenu();
		homeFrag.OnDirectSearchSingleResult(searchtext);
	}

	// Hides the header user block and clears its name and email, reloads the drawer titles, and
	// opens row 1; menu_position is set to 0 first, so selectItem receives 1.
	public void updateSalesForceLogin() {
		try {
			menu_position = 0;
			header.findViewById(R.id.header_view).setVisibility(View.GONE);
			((TextView) header.findViewById(R.id.header_username)).setText("");
			((TextView) header.findViewById(R.id.header_email)).setText("");
			menuListTitles = getResources().getStringArray(R.array.tablet_menu_list_array);
			menuAdapter.notifyDataSetChanged();
			selectItem(menu_position + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Confirms a restart: Yes clears the last edit time, backdates the connection time by ten
	// hours and relaunches at Splash; No clears the application's user-clicked auto-refresh flag
	// and dismisses.
	@Override
	public void OnForceRefresh() {
		AlertDialog.Builder builder;
		 if (android.os.Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
		}else{
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.relaunch_app_message))
				.setCancelable(false)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								try {
									PreferenceManager.setLastEditTime("", TabletMainActivity.this);
									PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(System.currentTimeMillis()-(10*60*60*1000), TabletMainActivity.this);// 10hrs
									Intent startActivity = new Intent(getApplicationContext(), Splash.class);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(startActivity);
									finish();
								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								((STMApplication) getApplication()).setUserClickedAutoRefresh(false);
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Nothing is done here on a language change.
	@Override
	public void OnLanguageChange() {
	}

	// A successful login resets the drawer header and returns to row 1.
	@Override
	public void onLoginSuccessful() {
		updateSalesForceLogin();
	}
	// With the news fragment in the content frame the article is shown there; otherwise
	// DetailActivity opens with the four values under the IMAGE, TEXT, DATE and TITLE keys.
	@Override
	public void onArticleSelected(String imageURL, String newsText,	String date, String title) {
		try {
			NewsBaseFragment newsBaseFragment = (NewsBaseFragment) getSupportFragmentManager().findFragmentByTag("NewsBaseFragment");
			if (newsBaseFragment==null) {
				Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
				intent.putExtra(IMAGE_MESSAGE, imageURL);
				intent.putExtra(TEXT_MESSAGE, newsText);
				intent.putExtra(DATE_MESSAGE, date);
				intent.putExtra(TITLE_MESSAGE, title);
				startActivity(intent);
			}else{
				newsBaseFragment.onArticleSelected(imageURL, newsText, date, title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// Three independent checks run in turn: request 26 restores the previous drawer row, request
	// 21 with RESULT_OK applies a chosen saved search, and result code 25 with data refreshes the
	// MCU table whatever the request code.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Restores the row saved by row 7 without replacing the content fragment.
		if (requestCode==26) {
			if (menuLastPosition != -1) {
				menu_position = menuLastPosition;
				mDrawerList.setItemChecked(menu_position, true);
				menuAdapter.notifyDataSetChanged();
				// Returning to row 2 shows the spinner instead of a title; its adapter and
				// listener are kept from the earlier showSpinner call.
				if (menuLastPosition==2) {
					getSupportActionBar().setDisplayShowTitleEnabled(false);
					parameterSpinner.setVisibility(View.VISIBLE);
				}else{
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					// Example: menuLastPosition 3 shows actionTitles[2].
					setTitle(actionTitles[menu_position-1]);
				}
			}
		}
		// The result and family extras come back from the saved search list started with code 21.
		if (requestCode==21 && resultCode == RESULT_OK) {
			final String result = data.getStringExtra("result");
			final String family = data.getStringExtra("family");
			 // The fragment is looked up 1000 ms later on the main thread, so whichever fragment
			 // holds the tag then gets the options; with none, they are dropped.
			 new Handler().postDelayed(
	                    new Runnable() {
	                        public void run() {
	            				TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
	            				if (homeFragment != null) {
	            					homeFragment.setSavedSearhOptions(result,family);
	            				}
	                          }
	                    }, 1000);
			
		}
		Log.i("CAlled intent", "intent");
		// isColumnUpdated defaults to false when the extra is missing, and the refresh reaches the
		// MCU search fragment only if it is shown.
		if (resultCode == 25 && data != null) {
	       try {
	       	boolean  isColumnUpdated = data.getBooleanExtra("isColumnUpdated", false);
           Log.i("CAlled intent11", "intent:"+isColumnUpdated);
           TabletMCUSearchFragment homeFragment = (TabletMCUSearchFragment) getSupportFragmentManager().findFragmentByTag("TabletHomeFragment");
	       	if(homeFragment!=null){
	       		homeFragment.refreshTable(isColumnUpdated);
	       	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	// Opens the MCU detail in the right drawer for an item picked in a result table, marks CHOICE
	// as SEARCH, derives TYPE and the favorite icon from the database and shows the detail items.
	@Override
	public void OnFragmentResultTableItemSelected() {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_right_frame, new TabletResultDetailFragment(), "TabletResultDetailFragment").commit();
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		// The MCU comes from application state; share and favorite actions read this reference
		// until another detail opens.
		selectedMCU = ((STMApplication) getApplication()).getSelctedMCU();
		mDrawerLayout.openDrawer(contentRightFrame);
		isEvaluationDetail = false;
		isMCUDetail = true;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		isMCUListing = false;
		CHOICE = SEARCH;
		try {
			if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
				TYPE = REMOVE;
				menuMCUFav.setIcon(R.drawable.fav_img_active);
			} else {
				TYPE = ADD;
				menuMCUFav.setIcon(R.drawable.fav_img);
			}
		} catch (Exception e) {
		}
		menuMCUFav.setVisible(true);
		menuMCUShare.setVisible(true);
		menuSampleAndBuy.setVisible(true);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		menuSaveSearch.setVisible(false);
		menuColumnFilter.setVisible(false);
		menuInfo.setVisible(false);
		menuViewAllList.setVisible(false);
			
	}
	// The subject is the RPN of the current detail and the body is the HTML from shareContent
	// turned into styled text; EXTRA_EMAIL is empty so the recipient is chosen in the mail app,
	// and with no app a toast appears.
	public void sendMail() {
		StringBuilder content = shareContent();
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {});
		if (isMCUDetail) {
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, selectedMCU.getRPN());
		} else if (isEvaluationDetail) {
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, selectedEvaluationBoardMCU.getRPN());
		}
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content.toString()));
		try {
			startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mailTxt)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, getString(R.string.no_mailTxt), Toast.LENGTH_SHORT).show();
		}
	}
	// Builds the HTML mail body for the current detail; with neither detail flag set the builder
	// stays empty.
	public StringBuilder shareContent() {
		StringBuilder content = new StringBuilder();
		if (isMCUDetail) {
			content.append(getString(R.string.first_line) + "<br/>");
			content.append("<a href=\"" + selectedMCU.getLink() + "\">" + selectedMCU.getRPN() + "</a><br/><br/>");
			content.append(selectedMCU.getMarketingStatus().toUpperCase() + " <b>" + selectedMCU.getDescription() + "</b><br/><br/>");
			try {
				// The datasheet link is added only for a non-empty URL; a database error is
				// printed and the link left out.
				String downloadURL = dbMethods.getSingleDataSheetFromFiles(selectedMCU.getRPN());
				if (downloadURL.length() > 0) {
					content.append("<a href=\"" + downloadURL + "\">" + getString(R.string.download_datasheet_line) + "</a><br/><br/>");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Feature
			if (selectedMCU.getFeature() != null && !selectedMCU.getFeature().equals("") && !selectedMCU.getFeature().equals(null) && selectedMCU.getFeature().length() > 0) {
				String features = selectedMCU.getFeature();
				Log.d("content", "" + features);
				// List items become line breaks; example: "<li style='list-style:disc'>A</li><li
				// style='list-style:disc'>B</li>" becomes "<br/>A<br/>B". Both the one-space and
				// two-space forms of the tag are replaced.
				features = features.replace("<li  style='list-style:disc'>", "<br/>");
				features = features.replace("<li style='list-style:disc'>", "<br/>");
				features = features.replace("</li>", "");
				Log.d("content", "" + features);
				content.append("<b>" + getString(R.string.result_detail_key_features) + "</b><br/>" + features + "<br/><br/>");
			}
			// Description
			if (selectedMCU.getLongDescription() != null && !selectedMCU.getLongDescription().equals("") && !selectedMCU.getLongDescription().equals(null)
					&& selectedMCU.getLongDescription().length() > 0) {
				content.append("<b>" + getString(R.string.result_detail_description) + "</b><br/>" + selectedMCU.getLongDescription() + "<br/><br/>");
			}

			// Learn more
			if (selectedMCU.getLink() != null && !selectedMCU.getLink().equals("") && !selectedMCU.getLink().equals(null) && selectedMCU.getLink().length() > 0) {
				content.append(getString(R.string.last_line) + " <a href=\"" + selectedMCU.getLink() + "\">Vendor.example</a>");
			}
			content.append("<br/><br/><i>" + getString(R.string.ending_line) + "</i>");

		} else if (isEvaluationDetail) {
			content.append(getString(R.string.first_line) + "<br/>");
			content.append("<a href=\"" + selectedEvaluationBoardMCU.getStURL() + "\">" + selectedEvaluationBoardMCU.getRPN() + "</a><br/><br/>");
			content.append(selectedEvaluationBoardMCU.getMarketingStatus().toUpperCase() + " <b>" + selectedEvaluationBoardMCU.getDescription() + "</b><br/><br/>");
			try {
				// The same datasheet lookup is keyed by the board RPN.
				String downloadURL = dbMethods.getSingleDataSheetFromFiles(selectedEvaluationBoardMCU.getRPN());
				if (downloadURL.length() > 0) {
					content.append("<a href=\"" + downloadURL + "\">" + getString(R.string.download_datasheet_line) + "</a><br/><br/>");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Feature
			if (selectedEvaluationBoardMCU.getFeatures() != null && !selectedEvaluationBoardMCU.getFeatures().equals("") && !selectedEvaluationBoardMCU.getFeatures().equals(null)
					&& selectedEvaluationBoardMCU.getFeatures().length() > 0) {
				String features = selectedEvaluationBoardMCU.getFeatures();
				Log.d("content", "" + features);
				features = features.replace("<li  style='list-style:disc'>", "<br/>");
				features = features.replace("<li style='list-style:disc'>", "<br/>");
				features = features.replace("</li>", "");
				Log.d("content", "" + features);
				content.append("<b>" + getString(R.string.result_detail_key_features) + "</b><br/>" + features + "<br/><br/>");
			}
			// Description
			if (selectedEvaluationBoardMCU.getLongDescription() != null && !selectedEvaluationBoardMCU.getLongDescription().equals("") && !selectedEvaluationBoardMCU.getLongDescription().equals(null)
					&& selectedEvaluationBoardMCU.getLongDescription().length() > 0) {
				content.append("<b>" + getString(R.string.result_detail_description) + "</b><br/>" + selectedEvaluationBoardMCU.getLongDescription() + "<br/><br/>");
			}

			// Learn more
			if (selectedEvaluationBoardMCU.getStURL() != null && !selectedEvaluationBoardMCU.getStURL().equals("") && !selectedEvaluationBoardMCU.getStURL().equals(null)
					&& selectedEvaluationBoardMCU.getStURL().length() > 0) {
				content.append(getString(R.string.last_line) + " <a href=\"" + selectedEvaluationBoardMCU.getStURL() + "\">Vendor.example</a>");
			}

			content.append("<br/><br/><i>" + getString(R.string.ending_line) + "</i>");
		}
		return content;
	}

	// Acts on TYPE but rechecks the database first, so a TYPE out of step with the table neither
	// inserts twice nor deletes a missing row; e.g. ADD on an RPN already stored inserts nothing,
	// shows no toast and still sets TYPE to REMOVE. The source screen is then told to refresh.
	private void addDeleteFavorites() {
		if (isMCUDetail) {
			switch (TYPE) {
			case ADD: {
				try {
					if (!dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
						dbMethods.addFavoriteMCU(selectedMCU.getRPN());
						menuMCUFav.setIcon(R.drawable.fav_img_active);
						Toast.makeText(getApplicationContext(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
					}
					// TYPE flips only when the database calls complete; an exception leaves it as
					// it was.
					TYPE = REMOVE;
				} catch (Exception e) {
				}
				break;
			}
			case REMOVE: {
				try {
					if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
						dbMethods.deleteFavMCU(selectedMCU.getRPN());
						menuMCUFav.setIcon(R.drawable.fav_img);
						Toast.makeText(getApplicationContext(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
					}
					TYPE = ADD;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default:
				break;
			}
			OnAddOrRemoveFavorites();
		} else if (isEvaluationDetail) {
			switch (TYPE) {
			case ADD: {
				try {
					if (!dbMethods.getFavEvalutionBoardExist(selectedEvaluationBoardMCU.getRPN())) {
						dbMethods.addFavoriteEvalutionBoard(selectedEvaluationBoardMCU.getRPN());
						menuMCUFav.setIcon(R.drawable.fav_img_active);
						Toast.makeText(getApplicationContext(), getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
					}
					TYPE = REMOVE;
				} catch (Exception e) {
				}
				break;
			}
			case REMOVE: {
				try {
					if (dbMethods.getFavEvalutionBoardExist(selectedEvaluationBoardMCU.getRPN())) {
						dbMethods.deleteFavEvalutionBoard(selectedEvaluationBoardMCU.getRPN());
						menuMCUFav.setIcon(R.drawable.fav_img);
						Toast.makeText(getApplicationContext(), getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
					}
					TYPE = ADD;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default:
				break;
			}
			OnAddOrRemoveFavorites();
		}
		
	}
	
	// Routes the refresh by detail kind and CHOICE: an MCU from search goes to homeFrag with
	// CHOICE, a board from search to the evaluation tools fragment, and either from favorites to
	// the favorites tabs, where isMCUDetail tells MCU (true) from board (false).
	@Override
	public void OnAddOrRemoveFavorites() {
		try {
			if (isMCUDetail) {
				switch (CHOICE) {
				case SEARCH:
					homeFrag.OnAddOrRemoveFavorites(CHOICE);
					break;
				case FAVORITES:
					FragmentTabletFavTabs favTabs = (FragmentTabletFavTabs) getSupportFragmentManager().findFragmentByTag("FragmentTabletFavTabs");
					if (favTabs!= null) {
						favTabs.OnAddOrRemoveFavorites(isMCUDetail);						
					}					
					break;
				default:
					break;
				}
			}else if (isEvaluationDetail) {
				switch (CHOICE) {
				case SEARCH:
					TabletEvaluationToolHomeFragment evalutionToolHomeFragment = (TabletEvaluationToolHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletEvaluationToolHomeFragment");
					if (evalutionToolHomeFragment!=null) {
						evalutionToolHomeFragment.OnAddOrRemoveFavorites();				
					}					
					break;
				case FAVORITES:
					FragmentTabletFavTabs favTabs = (FragmentTabletFavTabs) getSupportFragmentManager().findFragmentByTag("FragmentTabletFavTabs");
					if (favTabs!= null) {
						favTabs.OnAddOrRemoveFavorites(isMCUDetail);						
					}					
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	// Forwards the reset to the evaluation tools fragment when it is shown.
	@Override
	public void OnSearchEvaluationToolReset() {
		TabletEvaluationToolHomeFragment evalutionToolHomeFragment = (TabletEvaluationToolHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletEvaluationToolHomeFragment");
		if(evalutionToolHomeFragment!=null){
			evalutionToolHomeFragment.OnSearchEvaluationToolReset();
		}
	}

	// Forwards the result event to the evaluation tools fragment when it is shown.
	@Override
	public void OnSearchEvaluationToolResult() {
		TabletEvaluationToolHomeFragment evalutionToolHomeFragment = (TabletEvaluationToolHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletEvaluationToolHomeFragment");
		if(evalutionToolHomeFragment!=null){
			evalutionToolHomeFragment.OnSearchEvaluationToolResult();
		}
		
	}
	
	// Shows only the tweet item and forwards the event; the state flags are left as they are, and
	// onCreateOptionsMenu hides the tweet item again when the menu is rebuilt.
	@Override
	public void OnCommunityTweet() {
		menuMCUFav.setVisible(false);
		menuMCUShare.setVisible(false);
		menuSampleAndBuy.setVisible(false);
		menuTweet.setVisible(true);
		menuYoutube.setVisible(false);
		menuSaveSearch.setVisible(false);
		menuInfo.setVisible(false);
		menuColumnFilter.setVisible(false);
		menuViewAllList.setVisible(false);
		TabletCommunityHomeFragment communityHomeFragment = (TabletCommunityHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletCommunityHomeFragment");
		if (communityHomeFragment != null) {
			communityHomeFragment.OnCommunityTweet();
		}
	}

	// The flags are cleared here directly so they are reset even when closeAllMenu returns early
	// before the menu exists.
	@Override
	public void OnCommunityResetMenu() {
		isMCUDetail = false;
		isEvaluationDetail = false;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		isMCUListing = false;
		closeAllMenu();
	}

	// Shows only the YouTube item and forwards the event to the community home fragment when it is
	// shown.
	@Override
	public void OnCommunityYoutube() {
		menuMCUFav.setVisible(false);
		menuMCUShare.setVisible(false);
		menuSampleAndBuy.setVisible(false);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(true);
		menuSaveSearch.setVisible(false);
		menuInfo.setVisible(false);
		menuColumnFilter.setVisible(false);
		menuViewAllList.setVisible(false);
		TabletCommunityHomeFragment communityHomeFragment = (TabletCommunityHomeFragment) getSupportFragmentManager().findFragmentByTag("TabletCommunityHomeFragment");
		if (communityHomeFragment != null) {
			communityHomeFragment.OnCommunityYoutube();
		}
		
	}

	// Same detail setup as a result-table pick, but CHOICE becomes FAVORITES so favorite changes
	// refresh the favorites tabs; the view-all item keeps its current visibility.
	@Override
	public void OnFragmentFavoriteMCUTableItemSelected() {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_right_frame, new TabletResultDetailFragment(), "TabletResultDetailFragment").commit();
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		selectedMCU = ((STMApplication) getApplication()).getSelctedMCU();
		mDrawerLayout.openDrawer(contentRightFrame);
		isEvaluationDetail = false;
		isMCUDetail = true;
		isTweetCommunity = false;
		isYoutubeCommunity = false;
		isMCUListing = false;
		CHOICE = FAVORITES;
		try {
			if (dbMethods.getFavMCUExist(selectedMCU.getRPN())) {
				TYPE = REMOVE;
				menuMCUFav.setIcon(R.drawable.fav_img_active);
			} else {
				TYPE = ADD;
				menuMCUFav.setIcon(R.drawable.fav_img);
			}
		} catch (Exception e) {
		}
		menuMCUFav.setVisible(true);
		menuMCUShare.setVisible(true);
		menuSampleAndBuy.setVisible(true);
		menuTweet.setVisible(false);
		menuYoutube.setVisible(false);
		menuSaveSearch.setVisible(false);
		menuColumnFilter.setVisible(false);
		menuInfo.setVisible(false);
	}

	// Acts only while the favorites tabs fragment is present; it opens the board detail in the
	// right drawer with CHOICE set to FAVORITES.
	@Override
	public void OnFavEvalBoardItemSelected() {
		FragmentTabletFavTabs homeFragment = (FragmentTabletFavTabs) getSupportFragmentManager().findFragmentByTag("FragmentTabletFavTabs");
		if (homeFragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content_right_frame, new FragmentTabletEvalutionResultDetail(), "FragmentTabletEvalutionResultDetail").commit();
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			if (((STMApplication) getApplication()).getSelctedEvaluationBoard() != null) {
				selectedEvaluationBoardMCU = ((STMApplication) getApplication()).getSelctedEvaluationBoard();
			}
			mDrawerLayout.openDrawer(contentRightFrame);
			isEvaluationDetail = true;
			isMCUDetail = false;
			isTweetCommunity = false;
			isYoutubeCommunity = false;
			isMCUListing = false;
			CHOICE = FAVORITES;
			try {
				if (dbMethods.getFavEvalutionBoardExist(selectedEvaluationBoardMCU.getRPN())) {
					TYPE = REMOVE;
					menuMCUFav.setIcon(R.drawable.fav_img_active);
				} else {
					TYPE = ADD;
					menuMCUFav.setIcon(R.drawable.fav_img);
				}
			} catch (Exception e) {
			}
			menuMCUFav.setVisible(true);
			menuMCUShare.setVisible(true);
			menuSampleAndBuy.setVisible(true);
			menuTweet.setVisible(false);
			menuYoutube.setVisible(false);
			menuSaveSearch.setVisible(false);
			menuColumnFilter.setVisible(false);
			menuInfo.setVisible(false);
		}
		
	}

	// Hides the items when the favorites tabs ask for it.
	@Override
	public void OnCloseMenu() {
		closeAllMenu();
	}

	// The whole toolbar is shown when the flag is true and removed from layout when it is false.
	@Override
	public void OnFragmentResultTableMultiItemSelected(boolean isFirstSelectee) {
		if (isFirstSelectee) {
			mToolbar.setVisibility(View.VISIBLE);
		}else{
			mToolbar.setVisibility(View.GONE);
		}
	}


	// Tab switches in the MCU search hide the toolbar items.
	@Override
	public void OnTabChangeCloseMenu() {
		closeAllMenu();
	}
	// Shows msg in a dialog with a single OK button; errors building it are printed.
	public void alertMessage(String msg) {
		try {
			AlertDialog.Builder builder;
			 if (android.os.Build.VERSION.SDK_INT >= 21) {
				builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
			}else{
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(msg);
			builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// The checkbox starts from the stored preference and writes each change at once, so unchecking
	// and then cancelling still saves the change; OK only dismisses.
	public void showInfoDialog() {
		AlertDialog.Builder builder;
		 if (android.os.Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
		}else{
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(getResources().getString(R.string.info_dialog_title));
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.info_dialog_layout, null);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.accept_check);
		checkBox.setChecked(PreferenceManager.isMCUInfoDialog(this));
		builder.setView(view);
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				if (isChecked) {
					PreferenceManager.setMCUInfoDialog(true,context);
				}else{
					PreferenceManager.setMCUInfoDialog(false, context);
				}
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Buttons on the home fragment use the same row numbers as the drawer.
	@Override
	public void onMenuButtonSelected(int fragmentNumber) {
		selectItem(fragmentNumber);
	}

	// Returns the shell to row 1 state without replacing the fragment: spinner hidden, title
	// actionTitles[0], items hidden.
	@Override
	public void OnHomeResume() {
		menu_position = 1;
		menuAdapter.notifyDataSetChanged();
		isMCUSearch = false;
		closeAllMenu();
		getSupportActionBar().setIcon(R.drawable.logo_tab);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		parameterSpinner.setVisibility(View.GONE);
		mDrawerList.setItemChecked(menu_position,true);
		setTitle(actionTitles[0]);
		
	}

	// Menu Adapter
	public class MenuAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;

		public MenuAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder {
			TextView posTV;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = inflater.inflate(R.layout.drawer_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.posTV = (TextView) vi.findViewById(android.R.id.text1);
			holder.posTV.setText(menuListTitles[position]);
			// Example: menu_position 3 highlights adapter row 2, which sits at list position 3
			// below the header.
			if ((position + 1) == menu_position)
				holder.posTV.setTextColor(getResources().getColor(R.color.white));
			else
				holder.posTV.setTextColor(getResources().getColor(R.color.black));
			return vi;
		}
	}

	// The click position counts the header, so it matches selectItem's row numbers.
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// With no focused view getCurrentFocus returns null and the exception is printed;
				// the row is still handled.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Offline, row 5 is marked and the drawer closed without changing the content, while
			// other rows go straight to selectItem.
			if (position == 5) {

				if (InternetConnection.isConnected(context)) {
					selectItem(position);
				} else {
					menu_position = position;
					mDrawerList.setItemChecked(position, true);
					mDrawerLayout.closeDrawer(mDrawerList);
					Toast.makeText(context, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}

			} else {
				selectItem(position);
			}
		}
	}

	
	// Back with the navigation drawer closed opens it, even when only the detail drawer is open;
	// only with the navigation drawer open does back get the default handling.
	@Override
	public void onBackPressed() {
		try {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				super.onBackPressed();
			}else{
				mDrawerLayout.openDrawer(mDrawerList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
