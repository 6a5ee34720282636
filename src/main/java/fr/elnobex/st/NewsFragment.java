package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Fragment that loads the different news
 */
public class NewsFragment extends Fragment {

    View view;
    ListView listView;
    /** Parcelable to save the state of the fragment */
    private ListParcelable listNews;
   


    private LruCache<String, Bitmap> mMemoryCache;

    private OnArticleSelectedListener listener;

    private Bitmap bitmapNews;
    /** Runnable that performs the API call */
    private Runnable backgroundTask;
    /** Runnable that displays the result on the UI thread */
    private Runnable runInUIThread;
    /** True when the result of the API call is displayed */
    private boolean adapter_set = false;
    /** Handles the post on the UI thread */
    private Handler mHandler = new Handler();

    private ResponseCode err = ResponseCode.OK;
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_layout, container, false);
        listView = (ListView) view.findViewById(R.id.listNews);

        /** Size of the cache based on max memory and a fraction */
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

        // sizeOf weighs each entry by its pixel memory in kilobytes, the unit of the limit, so the
        // limit caps memory rather than the number of entries.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // For API 12+
                if (Integer.valueOf(Build.VERSION.SDK_INT) >= 12) {
                    return bitmap.getByteCount() / 1024;
                }
                // For earlier versions
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };

        // Runnable will update the view on the UI thread
        runInUIThread = new Runnable() {
            public void run() {
                // The user may have left the screen while the posts loaded.
                if (getActivity() == null)
                    return;
                switch (err) {
                case OK:
                    finishDisplay();
                    break;
                case FAILED:
                 
                    Toast.makeText(getActivity(), "An error occurred",
                            Toast.LENGTH_SHORT).show();
                    break;
                case WARNING:
                    Toast.makeText(getActivity(), "Could not load image",
                            Toast.LENGTH_SHORT).show();
                case ERR_CONNEXION:
   
                    Toast.makeText(getActivity(), "Connection failed",
                            Toast.LENGTH_SHORT).show();
                default:
                    break;
                }
            }
        };

        // Runnable to launch the API call
        backgroundTask = new Runnable() {
            public void run() {
                // ClientProtocolException extends IOException, so it must be caught first. With
                // the order swapped its catch block would be unreachable and fail to compile.
                try {
                    // API call
                    listNews = new ListParcelable(
                            JSONparser.GetPosts(getActivity()));
                } 
                catch (ClientProtocolException e) {
                    e.printStackTrace();
                    err = ResponseCode.ERR_CONNEXION;
                } catch (IOException e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                } catch (JSONException e) {
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }
                // Perform the runnable on the UI thread
                mHandler.post(runInUIThread);
            }
        };
        // Create thread
        Thread thread = new Thread(backgroundTask);

        // The list is reused only if it had already been shown. Posting defers finishDisplay until
        // after onCreateView has returned the view.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("adapterSet")) {
            listNews = savedInstanceState.getParcelable("listNews");
            mHandler.post(runInUIThread);
            adapter_set = true;

        } else {
            thread.start();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved only once it is displayed. Otherwise the recreated fragment fetches it
        // again.
        if (adapter_set) {
            outState.putParcelable("listNews", listNews);
            outState.putBoolean("adapterSet", adapter_set);
        }
    }

    /**
     * Adds Bitmap to the memory cache
     * 
     * @param key
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a key wins, and a later one is not put over it.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Return the bitmap if saved in cache, null else
     * 
     * @param key
     * @return
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Loads the image from the cache or downloads it
     * 
     * @param url
     *            The complete url to fetch
     * @param imageView
     * @param progressBar
     * @param index
     *            Position in the ListView
     */
    public void loadBitmap(String url, ImageView imageView,
            ProgressBar progressBar, int index) {
        // The cache is keyed by the full URL, which is the same key BitmapWorkerTask stores under.
        final Bitmap bitmap = getBitmapFromMemCache(url);
        Log.v("LoadBitmap", url);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (url.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_launcher);
        }

        else {
            /**
             * If not in cache downloads the image and add to cache
             */
            BitmapWorkerTask task = new BitmapWorkerTask(index, progressBar,
                    imageView);
            task.execute(url);

        }
    }

   
    /**
     * Called when the result of the API call is displayed (either from the
     * Parcelable or from the UIRunnable)
     */
    public void finishDisplay() {
        // Creates and sets the adapter
        NewsAdapter adapter = new NewsFragment.NewsAdapter();
        listView.setAdapter(adapter);

        // Hides the ProgressBar and shows the background and the dividers
        view.findViewById(R.id.progressNews).setVisibility(View.GONE);
        listView.setBackgroundColor(Color.rgb(255, 255, 255));
        listView.setDivider(new ColorDrawable(Color.rgb(223, 223, 223)));
        listView.setDividerHeight(2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v,
                    int position, long l) {
                Log.d("listView", "listView");
                // Get the content of the news clicked
                String image, text, date, title;
                // position indexes listNews directly. The item's image, content, publishDate and
                // title go to the host.
                image = (String) listNews.get(position).get("image");
                text = (String) listNews.get(position).get("content");

                date = (String) listNews.get(position).get("publishDate");
                title = (String) listNews.get(position).get("title");
                // listener is set in onAttach, which requires the host to implement the interface.
                listener.onArticleSelected(image, text, date, title);
            }

        });

        // Adapter set to true
        adapter_set = true;
    }

    /** Inner classes **/
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private int index;
        private ProgressBar progress;
        private ImageView image;

        public BitmapWorkerTask(int param, ProgressBar progress, ImageView view) {
            super();
            this.index = param;
            this.progress = progress;
            this.image = view;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // Each task keeps its own bitmap, so a failed fetch never caches or shows another's.
            Bitmap bitmapNews = null;
            // Fetch image
            try {
                bitmapNews = ImageFetcher.GetImageFromUrl(params[0]);
            } catch (ClientProtocolException e) {
                // Set error message
                err = ResponseCode.WARNING;
                e.printStackTrace();
            } catch (IOException e) {
                err = ResponseCode.WARNING;
                e.printStackTrace();
            }

            if (bitmapNews != null) {
                // Add to cache and display
                addBitmapToMemoryCache(String.valueOf(params[0]), bitmapNews);
                return bitmapNews;
            }

            else {
                // No bitmap was fetched, so err becomes FAILED.
                err = ResponseCode.FAILED;
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                Log.v("onPostExecute", "null Bitmap");
            }
            // Find the corresponding child
            View v = listView.getChildAt(index - listView.getFirstVisiblePosition());
            if (v != null) {
                // Display
                ((ImageView) v.findViewById(R.id.lv_image))
                        .setImageBitmap(result);
                image.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                Log.v("onPostExecute", "bitmap set");
            } else {
                Log.v("onPostExecute", "view null");
            }

        }
    }

    /**
     * Holds a row's child views, stored as the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView thumbView;
        TextView dateView;
        ProgressBar progressView;
        TextView textView;
    }

    /** Inner classe of the ListAdapter for the ListView **/
    private class NewsAdapter extends BaseAdapter {

        ViewHolder holder;

        @Override
        public int getCount() {
            return listNews.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Return the view : Loads the image from cache or download it Display
         * progress
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the listItem
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                Log.i("Convertview", "LA convertview est nulle");
                convertView = inflater.inflate(R.layout.news_item, parent,
                        false);
                holder = new ViewHolder();
                holder.thumbView = (ImageView) convertView
                        .findViewById(R.id.lv_image);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.lv_date);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.lv_text);
                holder.progressView = (ProgressBar) convertView
                        .findViewById(R.id.lv_progress);

                convertView.setTag(holder);
            } else {
                // A recycled row hides the old image and shows progress until loadBitmap sets the
                // image.
                holder = (ViewHolder) convertView.getTag();
                //Reset the view
                holder.thumbView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            }
            Log.v("URL", (String) listNews.get(position).get("thumb"));
            // Thread to load the image
            loadBitmap((String) listNews.get(position).get("thumb"),
                    holder.thumbView, holder.progressView, position);

            String title, text;
            title = (String) listNews.get(position).get("title");
            text = (String) listNews.get(position).get("abstract");
            // The title is shown in the view held as dateView.
            holder.dateView.setText(title);
            holder.textView.setText(text);

            return convertView;
        }

    }

    /**
     * Interface to pass the data to the activity on click
     * 
     */
    public static interface OnArticleSelectedListener {
        public void onArticleSelected(String image, String text, String date,
                String title);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Fails at attach time if the host does not implement the listener, and names the activity
        // in the message.
        try {
            listener = (OnArticleSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }

    }
}
