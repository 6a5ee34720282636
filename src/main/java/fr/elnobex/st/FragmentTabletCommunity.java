/*
 * Builds a screen of text links that, when the device is online, hand navigation to the host
 * activity through callback interfaces, and otherwise show a "network needed" toast. onAttach
 * casts the activity to all four callback interfaces and stores the results, and onDetach clears
 * them, so the click handlers depend on the fragment being attached. Most links first ask the
 * activity to reset its menu and then pass a URL, read from string resources, to the web callback.
 * The tweet and video links leave everything to their own callbacks. The social-page link tries an
 * external VIEW intent and falls back to the web callback.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.InternetConnection;

public class FragmentTabletCommunity extends Fragment  {

	/**
	 * All four fields point at the same host activity; they are assigned together in onAttach and
	 * cleared together in onDetach.
	 */
	OnCommunityTweetListener mTweetListener;
	OnCommunityResetMenuListener mResetMenuListener;
	OnCommunityYoutubeListener mYoutubeListener;
	OnCommunityWebListener onCommunityWeb;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    
        View rootView = inflater.inflate(R.layout.fragment_community, container, false);
 		final TextView communityView = (TextView) rootView.findViewById(R.id.stcommunity_view);
 		final TextView facebookView = (TextView) rootView.findViewById(R.id.facebook_view);
 		final TextView twitterView = (TextView) rootView.findViewById(R.id.twitter_view);
 		final TextView i2iView = (TextView) rootView.findViewById(R.id.stmcu_i2i_view);
 		final TextView youtubeView = (TextView) rootView.findViewById(R.id.youtube_view);
 		final TextView twentyoneView = (TextView) rootView.findViewById(R.id.twentyone_ic_view);
 		final TextView wechatView = (TextView) rootView.findViewById(R.id.we_chat_view);
 		final TextView youkuView = (TextView) rootView.findViewById(R.id.you_ku_view);
 		// The menu reset is requested before the URL is handed over; each target URL comes from a
 		// string resource, so changing a link means editing that resource.
 		communityView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					mResetMenuListener.OnCommunityResetMenu();
 					onCommunityWeb.OnCommunityWeb(getActivity().getString(R.string.stcommunity_page));
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		facebookView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					// The menu reset has already run when startActivity is tried; if no app can
 					// handle the URL, or anything else throws, the catch sends a different
 					// resource link to the web callback.
 					try {
 						mResetMenuListener.OnCommunityResetMenu();
 	    		        Intent FB;
 	    		        FB = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fb_page_url)));
 	    		        startActivity(FB);
 					} catch (Exception e) {
 						onCommunityWeb.OnCommunityWeb(getString(R.string.fb_link));
 					}
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		twitterView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					// Unlike the web links, no menu reset is requested here; the activity's tweet
 					// callback decides what happens.
 					mTweetListener.OnCommunityTweet();
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		i2iView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					mResetMenuListener.OnCommunityResetMenu();
 					onCommunityWeb.OnCommunityWeb(getActivity().getString(R.string.stmcu_i2i_page));
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		youtubeView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
	 			if (InternetConnection.isConnected(getActivity())) {
	 				// As with the tweet link, only the activity's callback runs, with no menu
	 				// reset and no URL passed.
	 				mYoutubeListener.OnCommunityYoutube();
	 			}
	 			else {
					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
				}
 			}
 		});
 		
 		// The link shown for this view opens the forum page resource; which page each view opens
 		// is set here, not by the view id.
 		wechatView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					mResetMenuListener.OnCommunityResetMenu();
 					onCommunityWeb.OnCommunityWeb(getActivity().getString(R.string.st_mc_forum_page));
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		youkuView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					mResetMenuListener.OnCommunityResetMenu();
 					onCommunityWeb.OnCommunityWeb(getActivity().getString(R.string.youku_page));
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
 		
 		twentyoneView.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				if (InternetConnection.isConnected(getActivity())) {
 					mResetMenuListener.OnCommunityResetMenu();
 					onCommunityWeb.OnCommunityWeb(getActivity().getString(R.string.twentyon_ic_page));
 				}
 				else {
 					Toast.makeText(getActivity(),getString(R.string.need_network), Toast.LENGTH_LONG).show();
 				}
 			}
 		});
        return rootView;
    }
    
    // Container Activity must implement this interface
    public interface OnCommunityTweetListener {
        public void OnCommunityTweet();
    }
    
    public interface OnCommunityResetMenuListener {
        public void OnCommunityResetMenu();
    }
    public interface OnCommunityYoutubeListener {
        public void OnCommunityYoutube();
    }
    public interface OnCommunityWebListener {
        /**
         * Receives the full URL to show; every caller in this fragment passes a value read from
         * string resources.
         */
        public void OnCommunityWeb(String url);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
        	// Each cast is tried in turn, and a failure on any of the four is rethrown with the
        	// same message text.
        	mTweetListener = (OnCommunityTweetListener) activity;
        	mResetMenuListener = (OnCommunityResetMenuListener) activity;
        	mYoutubeListener = (OnCommunityYoutubeListener) activity;
        	onCommunityWeb = (OnCommunityWebListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCommunityTweetListener");
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the references means the detached fragment no longer holds the activity.
        mTweetListener = null;
        mResetMenuListener = null;
        mYoutubeListener = null;
        onCommunityWeb = null;
    }


}
