package fr.elnobex.st;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

/**
 * Phone screen of the channel's tweets (from ActivityCommunity, no extras): a toolbar above
 * FragmentTweetList, which loads the list itself.
 */
public class ActivityTweetList extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tweet_list);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.twitter));
	}
}
