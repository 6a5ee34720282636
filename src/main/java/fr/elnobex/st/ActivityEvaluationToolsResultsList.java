/*
 * Hosts FragmentEvaluationToolsResultsList, which lists the evaluation boards found by a search.
 * onCreate locks the orientation according to the tablet flag and titles the bar with the result
 * count from STMApplication. It then tells the fragment to load its data. A selection reported
 * back through OnResultItemSelected opens ActivityEvalutionResultDetail.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

// Evaluation board list Activity
public class ActivityEvaluationToolsResultsList extends BaseFragmentActivity implements FragmentEvaluationToolsResultsList.OnResultItemSelectedListener{

	private boolean isTablet;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is requested before setContentView: tablets stay in sensor landscape, other
		// devices in portrait.
		isTablet = ((STMApplication) getApplication()).isTablet();
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		setContentView(R.layout.activity_evaluation_results_list_layout);

		try {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			if (!((STMApplication) getApplication()).getSearchedEvaluationBoardList().isEmpty()) {
				// The title is the list size plus the results string; for example, 12 boards give
				// "12 " followed by that text.
				getSupportActionBar().setTitle((((STMApplication) getApplication()).getSearchedEvaluationBoardList().size() + " " + getString(R.string.results)));
			} else {
				getSupportActionBar().setTitle("0 " + getString(R.string.results));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		
		// The fragment must be declared in the layout under this id; a null lookup would make
		// getAndSetData throw.
		FragmentEvaluationToolsResultsList catalogueFrag = (FragmentEvaluationToolsResultsList) getSupportFragmentManager().findFragmentById(R.id.fragment_evaluation_results);
		catalogueFrag.getAndSetData();

	}

	@Override
	public void OnResultItemSelected() {
		// No extras are passed; the detail screen works from the selection held in STMApplication.
		startActivity(new Intent(getApplicationContext(),ActivityEvalutionResultDetail.class));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.result_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item, including the up button, goes to the base class.
		return super.onOptionsItemSelected(item);
	}

}
