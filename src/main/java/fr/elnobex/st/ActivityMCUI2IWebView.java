package fr.elnobex.st;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

/**
 * Shows a community web page in FragmentWebView. ActivityCommunity sends the page's name in the
 * "TITLE" extra, shown as the toolbar title, and its address in the "URL" extra.
 */
public class ActivityMCUI2IWebView extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		String title = getIntent().getStringExtra("TITLE");
		getSupportActionBar().setTitle(title == null ? "" : title);

		// After a recreation the fragment manager has put the page back already.
		if (savedInstanceState == null) {
			FragmentWebView fragWebView = new FragmentWebView();
			Bundle bundle = new Bundle();
			bundle.putString("URL", getIntent().getStringExtra("URL"));
			fragWebView.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.web_view_frame, fragWebView, "FragmentWebView").commit();
		}
	}

}
