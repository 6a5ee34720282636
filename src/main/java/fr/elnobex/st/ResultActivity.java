/*
 * Screen listing MCU search results: the toolbar title shows the result count held by
 * STMApplication, the layout's ResultFragment is told to load its data, and selecting an item
 * opens ResultDetailActivity.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ResultActivity extends BaseFragmentActivity implements ResultFragment.OnResultItemSelectedListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		try{
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);   
			getSupportActionBar().setHomeButtonEnabled(true);
			// For a 12-item list the title is "12 " followed by the results string; an empty list
			// gives "0 " plus the same string.
			if(!((STMApplication)getApplication()).getSearchedMCUList().isEmpty()){
				getSupportActionBar().setTitle(""+ ((STMApplication)getApplication()).getSearchedMCUList().size()+" "+
						getString(R.string.results));
			}else
				getSupportActionBar().setTitle("0 "+ getString(R.string.results));
		}catch(Exception e){
			e.printStackTrace();
		}
		// The fragment comes from the layout inflated above, so setContentView must run first;
		// getAndSetData is then called once per creation.
		ResultFragment resultFrag=(ResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_result);
		resultFrag.getAndSetData();
	}
	
	@Override
	public void OnResultItemSelected() {
		// No extras are attached; ResultDetailActivity reads the selected MCU from STMApplication
		// instead.
		Intent intent = new Intent(getApplicationContext(), ResultDetailActivity.class);
		startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.result_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
}
