package fr.elnobex.st;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

/**
 * Shows one news article in NewsDetailFragment, on phones, where the news list has no detail
 * pane. The article comes in the IMAGE/TEXT/DATE extras; TITLE, sent by NewsActivity and
 * TabletMainActivity but not by MainActivity, becomes the toolbar title.
 */
public class DetailActivity extends BaseFragmentActivity {

	/**
	 * Same key strings as NewsActivity, MainActivity and TabletMainActivity.
	 */
	public static final String IMAGE_MESSAGE = "fr.elnobex.st.IMAGE";
	public static final String TEXT_MESSAGE = "fr.elnobex.st.TEXT";
	public static final String TITLE_MESSAGE = "fr.elnobex.st.TITLE";
	public static final String DATE_MESSAGE = "fr.elnobex.st.DATE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		Intent intent = getIntent();
		try {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(nonNull(intent.getStringExtra(TITLE_MESSAGE)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fragment is declared in the layout, so its view exists once setContentView has run.
		// It downloads the image itself; an empty image address keeps the default image.
		NewsDetailFragment detailFrag = (NewsDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_news_detail);
		detailFrag.updateContent(nonNull(intent.getStringExtra(IMAGE_MESSAGE)),
				nonNull(intent.getStringExtra(TEXT_MESSAGE)),
				nonNull(intent.getStringExtra(DATE_MESSAGE)));
	}

	/**
	 * A missing extra is shown as empty text.
	 */
	private String nonNull(String value) {
		return value == null ? "" : value;
	}

}
