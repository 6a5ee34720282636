/*
 * Home-screen fragment: four text entries forward their clicks to callbacks that the host activity
 * must implement, and an ad banner at the bottom shows an image and opens a link, both read from
 * PreferenceManager. The banner image loads in two steps. getBitMap runs on a worker thread and
 * uses a cached file under the external "STM" directory, or downloads and saves it when online. It
 * then posts runInUIThread, which shows the bitmap, the cached file or a fallback drawable. The
 * two runnables share the bitmap, imageURL and err fields.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class ProductSearchFragment extends Fragment {
	private TextView mcuSearchView, toolsAndSwView, communityView,newsSection;
	private OnMCUSearchListener onMCUSearchListener;
	private OnToolsAndSoftwareSearchListener onToolsAndSoftwareSearchListener;
	private OnNewsSectionListener onNewsSectionListener;
	private OnCommunityListener onCommunityListener;
	private View rootView;
	/**
	 * Worker-thread half of the banner load; it ends by posting runInUIThread through mHandler,
	 * whose looper is the one of the thread that constructs this fragment.
	 */
	private Runnable getBitMap;
	private Context mContext;
	private File dir;
	private ImageView bottumDynamicImage;
	private Handler mHandler = new Handler();
	/**
	 * Written by the worker thread and read by runInUIThread to pick the banner outcome.
	 */
	private ResponseCode err = ResponseCode.OK;
	private Runnable runInUIThread;
	/**
	 * Used when the stored ad image URL is empty; its last path segment, "default_ad.jpg", becomes
	 * the cache file name.
	 */
	private String  imageURL= "http://cdn.example/uploads/default_ad.jpg";
	/**
	 * Filled by the worker thread (cache decode or download) and consumed on the UI thread, which
	 * resets it to null after use.
	 */
	private Bitmap bitmap=null;

	public interface OnMCUSearchListener {
		void mCUSearch();
	}
	public interface OnToolsAndSoftwareSearchListener {
		void toolAndSoftwareSearch();
	}
	public interface OnCommunityListener {
		void getCommunity();
	}
	public interface OnNewsSectionListener {
		void OnNewsSection();
	}
	@Override
	public void onResume() {
		// Reapplies the app language on every resume so strings loaded afterwards follow the
		// current setting.
		STMApplication.updateLanguage(getActivity());
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_search_layout,container, false);
		mcuSearchView = (TextView) rootView.findViewById(R.id.mcu_search_view);
		toolsAndSwView = (TextView) rootView.findViewById(R.id.tools_and_sowtware_view);
		communityView = (TextView) rootView.findViewById(R.id.community_view);
		newsSection = (TextView) rootView.findViewById(R.id.news_button);
		bottumDynamicImage = (ImageView) rootView.findViewById(R.id.search_dynamic_bottom_image);
		// Requires rootView, bottumDynamicImage and, from onCreate, dir to be set already, because
		// the worker thread and the UI runnable both use them.
		getAndSetData();
		mcuSearchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The four listener fields are assigned in onAttach, which runs before the view
				// exists, so they are set by the time a click arrives.
				onMCUSearchListener.mCUSearch();
			}
		});
		toolsAndSwView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onToolsAndSoftwareSearchListener.toolAndSoftwareSearch();
			}
		});
		communityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCommunityListener.getCommunity();
			}
		});
		newsSection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// News needs network; when offline only a long toast is shown and the host
				// callback is not called.
				if (InternetConnection.isConnected(getActivity()))
					onNewsSectionListener.OnNewsSection();
				else 
					Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
			}
		});

		bottumDynamicImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// An empty stored link makes the banner click do nothing.
					if(!PreferenceManager.getAdLink(getActivity()).isEmpty()){
						String link = PreferenceManager.getAdLink(getActivity());
						if(!link.contains("http")){
							link ="http://"+link;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri uri = Uri.parse(link);
						intent.setData(uri);
						startActivity(intent);
					}
				}catch(Exception e){
					// Also catches ActivityNotFoundException, which startActivity throws when no
					// app can open the URI.
					e.printStackTrace();
				}
			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getActivity();
		// Cache directory for banner images; saveBitMap creates it with mkdirs right before
		// writing.
		dir= new File(Environment.getExternalStorageDirectory(),"STM");
		STMApplication.updateLanguage(getActivity());
		setHasOptionsMenu(true);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement all four interfaces; any failing cast produces the
			// same message.
			onMCUSearchListener = (OnMCUSearchListener) activity;
			onToolsAndSoftwareSearchListener = (OnToolsAndSoftwareSearchListener) activity;
			onCommunityListener = (OnCommunityListener) activity;
			onNewsSectionListener = (OnNewsSectionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnMCUSearchListener");
		}
	}
	public void getAndSetData(){
		// The spinner stays visible until runInUIThread hides it in the OK or FAILED case.
		rootView.findViewById(R.id.progressBar_search_dynamic_image).setVisibility(View.VISIBLE);
		getBitMap = new Runnable() {
			public void run() {
				try {
					Log.d("imageURL",PreferenceManager.getAdImageUrl(getActivity())+"---"+PreferenceManager.getAdLink(getActivity()) );
					if(!PreferenceManager.getAdImageUrl(getActivity()).isEmpty()){
						imageURL=PreferenceManager.getAdImageUrl(getActivity());
					}
					// The file name is everything after the last '/', so two URLs ending in the
					// same segment share one cache file.
					String fileName = imageURL.substring(imageURL.lastIndexOf('/') + 1);
					File file = new File(dir, fileName);
					// A cached file is used without any network access. Offline with no cache
					// leaves bitmap null, and the UI side then shows the home drawable.
					if(file.exists()){
						bitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
						Log.d("saveBitmap", (bitmap.getHeight())+"*"+(bitmap.getWidth()));
					}else if (InternetConnection.isConnected(mContext)){
						saveBitMap(imageURL);
					}else
						bitmap=null;
				}catch (Exception e) {
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}
				// Posted after the try/catch, so the UI side runs whether the load succeeded or
				// threw.
				mHandler.post(runInUIThread);
			}
		};
		runInUIThread = new Runnable() {
			public void run() {
				switch (err) {
				case OK:
					rootView.findViewById(R.id.progressBar_search_dynamic_image).setVisibility(View.GONE);
					String fileName = imageURL.substring(imageURL.lastIndexOf('/') + 1);
					File file = new File(dir, fileName);
					if(bitmap!=null){
						bottumDynamicImage.setImageBitmap(bitmap);
					}else if(file.exists() && (bitmap=BitmapFactory.decodeFile(file.getAbsolutePath()))!=null){
						bottumDynamicImage.setImageBitmap(bitmap);
					}else{
						bottumDynamicImage.setImageResource(R.drawable.home);
					}
					// Cleared so the next load's null check reflects only that load.
					bitmap=null;
					break;
				case FAILED:
					rootView.findViewById(R.id.progressBar_search_dynamic_image).setVisibility(View.GONE);
					try{
						Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
					}catch(Exception e){
					}

					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		// The runnables are built anew on each call, and each call starts a new thread.
		new Thread(getBitMap).start();
	}
	public void saveBitMap(String url) {
		// Saves to the same dir/last-segment path that getBitMap checks, so the next load finds it
		// as a cache hit.
		String fileName=url.substring(url.lastIndexOf('/') + 1);
		File file = new File(dir, fileName);
		try {
			// Any old copy is deleted first, so the file on disk is always the latest download.
			if (file.exists())
				file.delete();
			ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
			bitmap =ImageFetcher.getBitmapFromURL(url);
			Log.d("file", file.exists()+""+file.getPath());
			Log.d("file", file.getAbsolutePath());
			// Re-encodes as PNG, whatever the source format; PNG is lossless, so the quality
			// argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
			dir.mkdirs();
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(byteArrayBitmapStream.toByteArray());
			} finally {
				fos.close();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			file.delete();
		}
	}
	/**
	 * Blocking HTTP GET that decodes the body into a Bitmap. It returns null on a non-200 status,
	 * a missing entity or any exception, so it must not run on the main thread.
	 */
	public Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap = null;
		final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(src);
         try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // Non-200 responses return before the body is read; the finally block still closes the
            // client.
            if (statusCode != HttpStatus.SC_OK) { 
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + src); 
                return null;
            }
             final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent(); 
                    Log.d("responce",entity.getContentLength()+"");
                    // decodeStream itself returns null when the bytes are not a decodable image.
                    myBitmap = BitmapFactory.decodeStream(inputStream);
                    return myBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();  
                    }
                    // Consuming the entity releases the connection whether or not decoding
                    // succeeded.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Aborting the request frees the connection after a failure in execute or in reading
            // the stream.
            getRequest.abort();
            Log.e("ImageDownloader", "Error while retrieving bitmap from " + src+e.toString());
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return null;
    }
}
