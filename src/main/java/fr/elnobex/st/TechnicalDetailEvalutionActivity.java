/*
 * Shows the technical detail screen for the evaluation board that the application object holds as
 * selected. onCreate locks orientation by device class, inflates the layout, installs the toolbar
 * as action bar titled with the board's RPN, and then has the layout's detail fragment fill itself
 * through setData. The options menu has one handled item, which opens the system downloads view;
 * other items go to the base class.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import fr.elnobex.st.bean.EvaluationBoard;

public class TechnicalDetailEvalutionActivity extends BaseFragmentActivity {

    private TechnicalDetailEvalutionFragment resultFrag;
    private boolean isTablet;
    /**
     * Starts as an empty board so it is never null, and is replaced only when the application
     * reports a selected board.
     */
    private EvaluationBoard selectedMCU = new EvaluationBoard();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTablet = ((STMApplication) getApplication()).isTablet();
        // Tablets may rotate between the two landscape orientations; every other device is held in
        // portrait.
        if (isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_technical_evalution);
        // A failure while wiring the toolbar, such as a missing toolbar view, is only logged, so
        // the screen still loads but may have no title.
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            if (((STMApplication)getApplication()).getSelctedEvaluationBoard() != null) {
                selectedMCU = ((STMApplication)getApplication()).getSelctedEvaluationBoard();
                getSupportActionBar().setTitle(selectedMCU.getRPN());
            } else {
                getSupportActionBar().setTitle("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment can only be found after setContentView has inflated the layout; if the
        // layout lacks this id, setData throws.
        resultFrag = (TechnicalDetailEvalutionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_technical_detail);
        resultFrag.setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.result_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menu_tech_download:
                Intent intent = new Intent();
                // Implicit intent: startActivity throws ActivityNotFoundException if no installed
                // app handles this action.
                intent.setAction("android.intent.action.VIEW_DOWNLOADS");
                startActivity(intent);
                return true;

            default: return super.onOptionsItemSelected(item);
        }
    }
}
