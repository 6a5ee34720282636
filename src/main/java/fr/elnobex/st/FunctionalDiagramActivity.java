package fr.elnobex.st;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import fr.elnobex.st.bean.MCU;

/**
 * Shows the functional block diagram of the MCU held as selected in the application, in the
 * zoomable FragmentFunctionalDiagram. ActivityEvalBoardFullImage is the same screen for a board's
 * large image.
 */
public class FunctionalDiagramActivity extends BaseFragmentActivity {

	private MCU selectedMCU = new MCU();
	private FragmentFunctionalDiagram diagramFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mcu_functional_diagram);
		try {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// Without a selected MCU, the empty default MCU is kept and the title is blank.
			if (((STMApplication) getApplication()).getSelctedMCU() != null) {
				selectedMCU = ((STMApplication) getApplication()).getSelctedMCU();
				getSupportActionBar().setTitle(selectedMCU.getRPN());
			} else {
				getSupportActionBar().setTitle("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fragment is declared in the layout, so its view exists once setContentView has run.
		diagramFrag = (FragmentFunctionalDiagram) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_functional_diagram);
		diagramFrag.updateContent(selectedMCU.getFunctionnalBlockDIagram());
	}

	/**
	 * The fragment adds result_menu; its item opens the system list of downloads.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_tech_download:
			Intent intent = new Intent();
			intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
