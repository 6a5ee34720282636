/*
 * Detail screen for the MCU selected in STMApplication: titles the toolbar with its RPN, locks
 * orientation by device type and asks the detail fragment for sample-and-buy data. The menu
 * toggles the MCU in the favorites database through TYPE and menuFav, shares the fragment's HTML
 * content by email, and opens sample-and-buy only when online. Fragment callbacks open the
 * functional diagram (network required) or the technical details.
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

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.database.DBmethods;

public class ResultDetailActivity extends BaseFragmentActivity implements 
ResultDetailFragment.OnDetalDiagramListener, ResultDetailFragment.OnTechnicalDetailListener,ResultDetailFragment.OnAddOrRemoveFavoritesListener{
	private MenuItem menuFav=null;
	/**
	 * TYPE holds the next action of the favorite button: ADD or REMOVE. It stays 0 until the
	 * favorite state has been read, and addDeleteFavorites does nothing in that state.
	 */
	private final int ADD=1,REMOVE=2;
	private int TYPE=0;
	/**
	 * A blank MCU is kept when the application has no selection, so getRPN calls have an object to
	 * use.
	 */
	private MCU selectedMCU= new MCU();
	private DBmethods dbMethods;
	private boolean isTablet;
	private ResultDetailFragment resultFrag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTablet=((STMApplication)getApplication()).isTablet();
		// Tablets use sensor landscape and phones portrait.
		if(isTablet)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_result_detail);
		dbMethods=STMApplication.getdBMethods();
		try{
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);   
			getSupportActionBar().setHomeButtonEnabled(true);
			if(((STMApplication)getApplication()).getSelctedMCU()!=null){
				selectedMCU = ((STMApplication)getApplication()).getSelctedMCU();
				getSupportActionBar().setTitle(selectedMCU.getRPN());
			}else
				getSupportActionBar().setTitle("");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Found in the layout set above; sendMail later calls its shareContent, so this field must
		// be assigned first.
		resultFrag = (ResultDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_result_detail);
		this.resultFrag.getSampleAndBuy();
		/*
		 * In case of component is added to WishList, On action bar the wishList icon is set to active 
		 * else inactive
		 */
		try{
			// The same check runs again in onCreateOptionsMenu, after menuFav is assigned; any
			// exception here is caught and ignored.
			if(dbMethods.getFavMCUExist(selectedMCU.getRPN())){
				TYPE=REMOVE;
				menuFav.setIcon(R.drawable.fav_img_active);
			}else{
				TYPE =ADD;
				menuFav.setIcon(R.drawable.fav_img);
			}
		}catch(Exception e){

		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.detail_menu, menu);
		// Kept so addDeleteFavorites can swap the icon when the favorite state changes.
		menuFav=menu.findItem(R.id.action_fav);
		/*
		 * In case of component is added to WishList, On action bar the wishList icon is set to active 
		 * else inactive
		 */
		try{
			if(dbMethods.getFavMCUExist(selectedMCU.getRPN())){
				TYPE=REMOVE;
				menuFav.setIcon(R.drawable.fav_img_active);
			}else{
				TYPE =ADD;
				menuFav.setIcon(R.drawable.fav_img);
			}
		}catch(Exception e){
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
			sendMail();
			return true;
		case R.id.action_sample_buy:
			// Sample-and-buy needs network; the RPN travels in the "RPN" extra.
			if(InternetConnection.isConnected(this)){
				try{
					Intent sampleAndBuy = new Intent(this,ActivitySampleAndBuy.class);
					sampleAndBuy.putExtra("RPN", selectedMCU.getRPN());
					startActivity(sampleAndBuy);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else
				Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
			return true;
		case R.id.action_fav:
			addDeleteFavorites();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void addDeleteFavorites(){
		// Each case checks the database again before writing, so a repeated tap never inserts or
		// deletes twice. TYPE flips either way, e.g. ADD on an already stored MCU only moves TYPE
		// to REMOVE.
		switch (TYPE) {
		case ADD:
			try{
				/**
				 * add to wishList if not exist
				 */
				if(!dbMethods.getFavMCUExist(selectedMCU.getRPN())){
					dbMethods.addFavoriteMCU(selectedMCU.getRPN());
					menuFav.setIcon(R.drawable.fav_img_active);
					Toast.makeText(getApplicationContext(),
							getString(R.string.result_detail_add), Toast.LENGTH_LONG).show();
				}
				TYPE=REMOVE;
				break;
			}catch(Exception e){
				break;
			}
		case REMOVE:
			try{
				/**
				 * If component exist in WishList, then remove
				 */
				if(dbMethods.getFavMCUExist(selectedMCU.getRPN())){
					dbMethods.deleteFavMCU(selectedMCU.getRPN());
					menuFav.setIcon(R.drawable.fav_img);
					Toast.makeText(getApplicationContext(),
							getString(R.string.result_detail_removed), Toast.LENGTH_LONG).show();
				}
				TYPE=ADD;
				break;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void OnDetalDiagram() {
		if(InternetConnection.isConnected(this)){
			Intent intent = new Intent(getApplicationContext(), FunctionalDiagramActivity.class);
			startActivity(intent);
		}else
			Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
			
	}
	public void sendMail(){
		// The fragment builds HTML, and Html.fromHtml turns it into styled text for EXTRA_TEXT;
		// the empty EXTRA_EMAIL array leaves the recipient for the user to fill in.
		StringBuilder contant = resultFrag.shareContent();
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, selectedMCU.getRPN());
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(contant.toString()));
		try {
			// The chooser lets the user pick a sending app; a short toast is shown if no activity
			// can take the intent.
			startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mailTxt)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, getString(R.string.no_mailTxt),Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void OnTechnicalDetail() {
		Intent intent = new Intent(getApplicationContext(), TechnicalDetailActivity.class);
		startActivity(intent);
	}
	@Override
	public void OnAddOrRemoveFavorites() {
		
	}

}
