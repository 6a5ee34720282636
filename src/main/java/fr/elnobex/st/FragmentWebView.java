package fr.elnobex.st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page whose address is the "URL" argument. Used in the tablet's community pane and
 * in ActivityMCUI2IWebView.
 */
public class FragmentWebView extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
		WebView webView = (WebView) rootView.findViewById(R.id.web_view);
		// The community pages need scripts. The client keeps links and redirects in this view
		// instead of handing them to the browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (getArguments() != null && getArguments().getString("URL") != null) {
			webView.loadUrl(getArguments().getString("URL"));
		}
		return rootView;
	}

}
