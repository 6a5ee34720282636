/*
 * Hosts the parameters screen, with a toolbar as its action bar, and answers two callbacks from
 * ParametersFragment. A language change re-applies the language through STMApplication and
 * relabels the title. A forced refresh asks the user to confirm first. On yes, it clears the last
 * edit time, backdates the last successful data connection and restarts the app from Splash in a
 * fresh task. On no, it clears the application's auto-refresh flag.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import fr.elnobex.st.common.PreferenceManager;

/**
 * Activity that displays the parameters
 *
 */
public class ParametersActivity extends BaseFragmentActivity implements ParametersFragment.OnLanguageChangeListener,ParametersFragment.OnForceRefreshListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the layout containing the Toolbar
        setContentView(R.layout.activity_perameters);

        // Sets custom Toolbar as ActionBar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
        // getSupportActionBar() returns the toolbar only after setSupportActionBar has run, so
        // these three calls must stay below it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.parameters));

    }

    /**
     * Puts the new language in force and relabels the title; the fragment relabels its own views.
     */
    @Override
    public void OnLanguageChange() {
        STMApplication.updateLanguage(this);
        // The title string is read again after updateLanguage so that the action bar label follows
        // the newly applied language.
        getSupportActionBar().setTitle(getString(R.string.parameters));
    }

    @Override
    public void OnForceRefresh() {
        setForceRefresh();
    }

    private void setForceRefresh() {
        // The custom dialog style is applied only from Lollipop on; older versions get the default
        // builder.
        AlertDialog.Builder builder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? new AlertDialog.Builder(this, R.style.AlertDialogCustom) : new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.relaunch_app_message))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    // The dialog is not cancelable, so the user must pick yes or no.
                    public void onClick(final DialogInterface dialog, final int which) {
                        try {
                            PreferenceManager.setLastEditTime("", ParametersActivity.this);
                            // Mark the last data connection as 10 hours old
                            PreferenceManager.setSuccessfulDataConnectionTimeAsMilliseconds(
                                    System.currentTimeMillis()
                                            - 36000000L, ParametersActivity.this);
                            // CLEAR_TASK together with NEW_TASK empties the current task and
                            // starts Splash at its root, so Back cannot return to these settings.
                            final Intent intent = new Intent(getApplicationContext(), Splash.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            // finish() also closes this activity.
                            finish();
                        } catch (Exception e) {

                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int which) {
                        ((STMApplication) getApplication()).setUserClickedAutoRefresh(false);
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
}
