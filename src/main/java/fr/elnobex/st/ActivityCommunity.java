/*
 * Shows a list of community links; every tap first checks connectivity with
 * InternetConnection.isConnected and, when offline, shows a long need_network toast instead of
 * navigating. Four rows open ActivityMCUI2IWebView with a title and page URL taken from string
 * resources. The Twitter and YouTube rows open their own list activities. The Facebook row hands a
 * URI to whatever app handles ACTION_VIEW.
 */
package fr.elnobex.st;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.InternetConnection;

public class ActivityCommunity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		// setSupportActionBar must run before getSupportActionBar, otherwise getSupportActionBar
		// returns null and the three calls after it throw.
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.community));
		
		// Each id must exist in activity_community; a missing view yields null and its
		// setOnClickListener call below throws, so onCreate fails.
		TextView stcommunityView = (TextView) findViewById(R.id.stcommunity_view);
		TextView fbView = (TextView) findViewById(R.id.facebook_view);
		TextView twitterView = (TextView) findViewById(R.id.twitter_view);
		TextView youtubeView = (TextView) findViewById(R.id.youtube_view);
		TextView twentyoneView = (TextView) findViewById(R.id.twentyone_ic_view);
		TextView wechatView = (TextView) findViewById(R.id.we_chat_view);
		TextView youkuView = (TextView) findViewById(R.id.you_ku_view);
		
		stcommunityView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					// The "TITLE" and "URL" keys are plain literals repeated in all four web-view
					// handlers, so renaming a key means changing every handler and the receiving
					// activity together.
					Intent eventIntent = new Intent(getApplicationContext(),ActivityMCUI2IWebView.class);
					eventIntent.putExtra("TITLE", getString(R.string.stcommunity));
					eventIntent.putExtra("URL", getString(R.string.stcommunity_page));
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		fbView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					// The fb_page_url URI is tried first; if startActivity throws, for example
					// ActivityNotFoundException when no installed app handles it, the fb_link URI
					// is used instead.
					try {
					    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fb_page_url)));
					    startActivity(intent);
					} catch (Exception e) {
						// The fallback has no guard of its own, so if it also fails the exception
						// leaves onClick.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fb_link))));
					}
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		twitterView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					// Unlike the web-view rows, no extras are passed; the target activity gets
					// nothing beyond the explicit class.
					Intent eventIntent = new Intent(getApplicationContext(),ActivityTweetList.class);
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		youtubeView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					Intent eventIntent = new Intent(getApplicationContext(),ActivityYoutubeList.class);
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		twentyoneView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					Intent eventIntent = new Intent(getApplicationContext(),ActivityMCUI2IWebView.class);
					eventIntent.putExtra("TITLE", getString(R.string.twentyon_ic));
					eventIntent.putExtra("URL", getString(R.string.twentyon_ic_page));
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		wechatView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					Intent eventIntent = new Intent(getApplicationContext(),ActivityMCUI2IWebView.class);
					// Despite the view's name, this row opens the st_mc_forum title and page; the
					// text and link come from resources, not from the view.
					eventIntent.putExtra("TITLE", getString(R.string.st_mc_forum));
					eventIntent.putExtra("URL", getString(R.string.st_mc_forum_page));
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		youkuView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(InternetConnection.isConnected(ActivityCommunity.this)){
					Intent eventIntent = new Intent(getApplicationContext(),ActivityMCUI2IWebView.class);
					// The title resource is you_ku, while the URL resource is youku_page, so the
					// two names differ.
					eventIntent.putExtra("TITLE", getString(R.string.you_ku));
					eventIntent.putExtra("URL", getString(R.string.youku_page));
					startActivity(eventIntent);
				} else {
					Toast.makeText(ActivityCommunity.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
