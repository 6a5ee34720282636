/*
 * Shows detail for the evaluation board selected in STMApplication by hosting
 * FragmentEvalutionResultDetail and wiring the action bar menu. The favourite button is backed by
 * DBmethods: TYPE holds its next action, set in onCreateOptionsMenu from whether the board's RPN
 * is stored, and flipped by addDeleteFavorites. Other menu items share the fragment's content by
 * email or open the sample-and-buy screen. Fragment callbacks open the diagram and
 * technical-detail screens.
 */
package fr.elnobex.st;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.database.DBmethods;

public class ActivityEvalutionResultDetail extends BaseFragmentActivity
		implements FragmentEvalutionResultDetail.OnDetalDiagramListener,
		FragmentEvalutionResultDetail.OnTechnicalDetailListener,
		FragmentEvalutionResultDetail.OnAddOrRemoveFavoritesListener {

	private DBmethods dbMethods;
	private boolean isTablet;
	private FragmentEvalutionResultDetail resultFrag;
	private MenuItem menuFav = null;
	/**
	 * ADD and REMOVE are the two values TYPE takes after the menu is built; the initial 0 matches
	 * neither, so addDeleteFavorites does nothing until then.
	 */
	private final int ADD = 1;
	private final int REMOVE = 2;
	private int TYPE = 0;

	private EvaluationBoard selectedMCU = new EvaluationBoard();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTablet = ((STMApplication) getApplication()).isTablet();
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		setContentView(R.layout.activity_evalution_result_detail_layout);
		dbMethods = STMApplication.getdBMethods();
		try {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			if (((STMApplication) getApplication()).getSelctedEvaluationBoard() != null) {
				selectedMCU = ((STMApplication) getApplication()).getSelctedEvaluationBoard();
				getSupportActionBar().setTitle(selectedMCU.getRPN());
			} else {
				getSupportActionBar().setTitle("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		resultFrag = (FragmentEvalutionResultDetail) getSupportFragmentManager().findFragmentById(R.id.fragment_evalution_result_detail);
		// The fragment is found in the layout by id and asked to load its sample-and-buy data
		// once, at creation.
		resultFrag.getSampleAndBuy();
		
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.detail_menu, menu);
		menuFav = menu.findItem(R.id.action_fav);
		MenuItem menuShare = menu.findItem(R.id.action_share);
		menuFav.setVisible(true);
		menuShare.setVisible(true);

		try {
			// If the lookup throws, the exception is swallowed; TYPE keeps its previous value and
			// the icon is left as inflated.
			if (dbMethods.getFavEvalutionBoardExist(selectedMCU.getRPN())) {
				TYPE = REMOVE;
				menuFav.setIcon(R.drawable.fav_img_active);
			} else {
				TYPE = ADD;
				menuFav.setIcon(R.drawable.fav_img);
			}
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_fav:
			addDeleteFavorites();
			return true;
		case R.id.action_share:
			sendMail();
			return true;
		case R.id.action_sample_buy:
			if(InternetConnection.isConnected(this)){
				try {
					// Only a non-empty RPN opens the sample-and-buy screen; a null or empty one
					// shows the need_rpn toast.
					if(selectedMCU.getRPN() != null && !selectedMCU.getRPN().equals("") && !selectedMCU.getRPN().equals(null) && selectedMCU.getRPN().length() > 0){
						Intent eventIntent = new Intent(ActivityEvalutionResultDetail.this,ActivityEvalBoardSampleAndBuy.class);
						eventIntent.putExtra("RPN", selectedMCU.getRPN());
						startActivity(eventIntent);
					}else{
						Toast.makeText(ActivityEvalutionResultDetail.this, getString(R.string.need_rpn), Toast.LENGTH_LONG).show();	
					}
				} catch (Exception e){
					e.printStackTrace();
				}
			}else{
				Toast.makeText(ActivityEvalutionResultDetail.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void addDeleteFavorites() {

		switch (TYPE) {
		case ADD:
			try {
				// The database is re-checked before inserting, so a duplicate row is never added.
				// TYPE still flips to REMOVE when the row already existed.
				if (!dbMethods.getFavEvalutionBoardExist(selectedMCU.getRPN())) {
					dbMethods.addFavoriteEvalutionBoard(selectedMCU.getRPN());
					menuFav.setIcon(R.drawable.fav_img_active);
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.result_detail_add),
							Toast.LENGTH_LONG).show();
				}
				TYPE = REMOVE;
			} catch (Exception e) {
			}

			break;

		case REMOVE:
			try {
				if (dbMethods.getFavEvalutionBoardExist(selectedMCU.getRPN())) {
					// The icon and toast change only when a row was actually deleted; TYPE becomes
					// ADD either way.
					dbMethods.deleteFavEvalutionBoard(selectedMCU.getRPN());
					menuFav.setIcon(R.drawable.fav_img);
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.result_detail_removed),
							Toast.LENGTH_LONG).show();

				}
				TYPE = ADD;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public void OnDetalDiagram() {
		// The diagram screen needs a network connection; when offline, the user gets the
		// need_network toast instead.
		if(InternetConnection.isConnected(this)){	
			startActivity(new Intent(getApplicationContext(),FunctionalDiagramActivity.class));
		}else{
			Toast.makeText(ActivityEvalutionResultDetail.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
		}
	
	}
	
public void sendMail() {
		// The fragment's share content is treated as HTML and converted with Html.fromHtml into
		// styled text. The empty EXTRA_EMAIL array leaves the recipient for the user to fill in.
		String content = resultFrag.shareContent().toString();
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, selectedMCU.getRPN());
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				Html.fromHtml(content.toString()));
		try {

			// A chooser lists the apps that can send the message; if none is found,
			// ActivityNotFoundException becomes a short no_mailTxt toast.
			startActivity(Intent.createChooser(emailIntent,
					getString(R.string.send_mailTxt)));
		} catch (ActivityNotFoundException ex) {

			Toast.makeText(ActivityEvalutionResultDetail.this,
					getString(R.string.no_mailTxt), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnTechnicalDetail() {
		// Unlike the diagram callback, this opens the technical detail screen without checking
		// connectivity.
		startActivity(new Intent(getApplicationContext(),TechnicalDetailEvalutionActivity.class));
		
	}

	/**
	 * This callback does nothing; favourites are toggled only through the action bar item.
	 */
	@Override
	public void OnAddOrRemoveFavorites() {
	}
}
