/*
 * Shows the technical details of the MCU stored as selected in STMApplication. onCreate locks the
 * orientation by the tablet flag, sets the toolbar with the part's RPN as title, then asks the
 * fragment declared in the layout to fill itself with setData. The menu's download item opens the
 * system downloads view.
 */
package fr.elnobex.st;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

public class TechnicalDetailActivity extends BaseFragmentActivity {

    private TechnicalDetailFragment resultFrag;
    /**
     * Starts as an empty MCU, so it is non-null when the application has no selection.
     */
    private MCU selectedMCU = new MCU();
    private DBmethods dbMethods;
    private boolean isTablet;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = ((STMApplication) getApplication()).isTablet();

        // Tablets are held in landscape (either way up, by sensor) and phones in portrait; this is
        // requested before the content view is set.
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_technical);
        dbMethods = STMApplication.getdBMethods();
        // A toolbar failure is printed and ignored; the fragment below is still looked up and
        // filled.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // With no selection the title is blank and selectedMCU keeps its empty default.
            if (((STMApplication) getApplication()).getSelctedMCU() != null) {
                selectedMCU = ((STMApplication) getApplication()).getSelctedMCU();
                getSupportActionBar().setTitle(selectedMCU.getRPN());
            } else {
                getSupportActionBar().setTitle("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The detail fragment comes from the layout just set, so it is looked up by id after
        // setContentView.
        resultFrag = (TechnicalDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_technical_detail);
        resultFrag.setData();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        // Items come from result_menu; returning true shows the menu.
        inflater.inflate(R.menu.result_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opens the system list of downloads and consumes the click; any other item, including
            // home/up, goes to the superclass.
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
