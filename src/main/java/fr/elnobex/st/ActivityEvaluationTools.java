package fr.elnobex.st;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Hosts the evaluation tool criteria search, FragmentEvaluationTools. The fragment needs no
 * callback: its result count opens ActivityEvaluationToolsResultsList itself. The menu resets
 * every criterion.
 */
public class ActivityEvaluationTools extends BaseFragmentActivity {

	private FragmentEvaluationTools evaluationToolsFrag;
	private boolean isTablet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTablet = ((STMApplication) getApplication()).isTablet();
		// Tablets are held in landscape and phones in portrait.
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_evaluation_tools);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.tools_and_software);

		evaluationToolsFrag = (FragmentEvaluationTools) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_evaluation_tools);
		// The shared layout's Reset label is the tablet's; the phone resets from the menu.
		findViewById(R.id.reset_text).setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.refresh_menu, menu);
		// Boards have no saved searches, so the shared refresh menu's saved list is hidden.
		menu.findItem(R.id.action_savedList).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			evaluationToolsFrag.setResetAll();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
