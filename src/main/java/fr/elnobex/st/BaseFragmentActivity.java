package fr.elnobex.st;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Parent of the phone's full-screen activities. Each subclass sets its own Toolbar as the support
 * action bar and shows the Up arrow; Up here goes back as the Back key does.
 */
public class BaseFragmentActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the language chosen in the settings before the subclass inflates its layout,
		// so every screen shows its labels in that language.
		STMApplication.updateLanguage(this);
	}

	/**
	 * Up goes back through onBackPressed, so a subclass that returns a result from onBackPressed
	 * returns it on Up too. Other items are left to the subclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
