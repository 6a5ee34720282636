/*
 * Hosts the direct search fragment under a toolbar with up navigation and a refresh action. The
 * fragment reports its matches back through the two listener methods. Those methods open either
 * the detail screen or a results table chosen by the family text.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class DirectSearchActivity extends BaseFragmentActivity implements
		DirectSearchFragment.OnDirectSearchSingleResultListener,
		DirectSearchFragment.OnDirectSearchMultipleResultListener {

	private DirectSearchFragment directSearchFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_search);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.direct_search_by_product_name);

		// Looked up after setContentView, because the fragment comes from the inflated layout; the
		// refresh menu handler below calls into it.
		directSearchFrag = (DirectSearchFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_direct_search);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.refresh_menu, menu);
		// The shared refresh menu also carries a saved-list item, which is hidden on this screen.
		menu.findItem(R.id.action_savedList).setVisible(false);
		return true;
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			directSearchFrag.directSearchRefresh();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	};

	@Override
	public void OnDirectSearchSingleResult() {
		// No extras are passed; the fragment stores the selected MCU on the application before it
		// calls this method.
		Intent intent = new Intent(getApplicationContext(),
				ResultDetailActivity.class);
		startActivity(intent);

	}

	@Override
	public void OnDirectSearchMultipleResult(String family) {
		// Only these two spellings are checked. For example, "STM32F1" opens ActivityResultsTable,
		// while "STM8S" or "Stm32" opens the STM8 table.
		if (family.contains("STM32") || family.contains("stm32")) {
			Intent table_intent = new Intent(getApplicationContext(),
					ActivityResultsTable.class);
			startActivity(table_intent);
		} else {
			Intent table_intent = new Intent(getApplicationContext(),
					ActivitySTM8ResultsTable.class);
			startActivity(table_intent);
		}

	}

}
