package fr.elnobex.st;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * Shows one news item: image, date and HTML content. The URL, text and date are saved under the
 * KEY_ constants so they survive recreation; the image is downloaded again, not saved.
 */
public class NewsDetailFragment extends Fragment {

    private Bundle mArguments;
    ImageView imageView;
    TextView dateView;
    ProgressBar progressView;
    WebView contentView;
    String mText, mDate;

    private final String KEY_URL = "urlImage";
    private final String KEY_TEXT = "textNews";
    private final String KEY_DATE = "dateNews";
    View view;
    Runnable runOnUI;
    Handler handler = new Handler();
    String mUrl = null;
    Bitmap bitmap = null;
    public static final String ARG_IMAGE_RES = "image_source";
    public static final String ARG_ACTION_BG_RES = "image_action_bs_res";
    View header;
    Intent intent;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        view = inflater.inflate(R.layout.fragment_newsdetail, container, false);
        
        try {
            imageView = (ImageView) view.findViewById(R.id.imageDetail);
            progressView = (ProgressBar) view.findViewById(R.id.progressDetail);
            contentView = (WebView) view.findViewById(R.id.textDetail);
            dateView = (TextView) view.findViewById(R.id.dateDetail);
            
        } catch (Exception e) {
             e.printStackTrace();
        }
        
        /** Restore the saved state if the fragment is recreated */
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(KEY_URL);
            mText = savedInstanceState.getString(KEY_TEXT);
            mDate = savedInstanceState.getString(KEY_DATE);
            // A fragment that was never filled saves a null URL, so it keeps the "no news" view
            // after recreation.
            if (mUrl != null)
                updateContent(mUrl, mText, mDate);               
        }
        
        return view;
    }

    /**
     * Update the content of the fragment
     * 
     * @param urlImage
     *            URL to the image
     * @param text
     *            Content
     * @param date
     *            Date
     */
    public void updateContent(final String urlImage, String text, String date) {
        // Must be called after onCreateView, because it uses view and the child views found there.
        mUrl = urlImage;
        mText = text;
        mDate = date;
        // Display the detail item and hide the empty view
        view.findViewById(R.id.tv_no_news).setVisibility(View.GONE);
        view.findViewById(R.id.newsdetail_container).setVisibility(View.VISIBLE);

        // Runnable will update the view on the UI thread
        runOnUI = new Runnable() {
            public void run() {
                try {
                    if (bitmap == null) {
                        imageView.setImageResource(R.drawable.img_default);
                    }
                    else {
                        imageView.setImageBitmap(bitmap);  
                    }
                    
                    progressView.setVisibility(View.GONE);
                    
                } catch (Exception e) {
                    // In case there is a pb with the UI
                    e.printStackTrace();
                }
            }
        };

        /**
         * Runnable that downloads the image, then updates the UI
         */
        Runnable imageLoader = new Runnable() {

            // Runs on a plain thread. An empty URL skips the download and leaves the current
            // bitmap in place.
            public void run() {
                Bitmap result = null;
                try {
                    // Download image
                    if (!urlImage.isEmpty())
                        result = ImageFetcher.GetImageFromUrl(urlImage);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    result = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                }
                final Bitmap loaded = result;
                // Handler for the UI thread
                handler.post(new Runnable() {
                    public void run() {
                        // Ignore the result when a newer news item has been shown since
                        if (!urlImage.equals(mUrl))
                            return;
                        if (!urlImage.isEmpty())
                            bitmap = loaded;
                        runOnUI.run();
                    }
                });
            }
        };
        // Start the thread
        new Thread(imageLoader).start();
        
        /** Add the date to the view */
        dateView.setText(mDate);          
        /** Add the content to the View */
        contentView.loadDataWithBaseURL(null, mText, "text/html", "UTF-8", null);
    }
    

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TEXT, mText);
        outState.putString(KEY_URL, mUrl);
        outState.putString(KEY_DATE, mDate);
    }

    @Override
    public void onAttach(Activity activity) {
        
        super.onAttach(activity);
    }
}
