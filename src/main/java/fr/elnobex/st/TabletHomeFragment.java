/*
 * Tablet home screen: menu tiles that forward a fixed index to the hosting activity, plus an ad
 * banner loaded in the background. The activity must implement OnMenuSelectedListener and
 * OnHomeResumeListener, and OnHomeResume fires on every resume and on view recreation. For the
 * banner, getAndSetData runs getBitMap on a new thread, which reads a cached file under the STM
 * directory or downloads and caches the image through saveBitMap, then posts runInUIThread to the
 * Handler. The two runnables share the bitmap, err and imageURL fields, with the post as the
 * handoff between threads.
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
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TabletHomeFragment extends Fragment {

	private ImageView bottumDynamicImage;
	private LinearLayout mcuSearchView, toolsAndSwView, communityView, 
							newsView, favoritesView, downloadDocumentView, 
							feedbackView, settingView;
	
	private TextView mcuSearchTextView, toolsAndSwTextView, communityTextView, newsTextView,
					favoritesTextView, downloadDocumentTextView, feedbackTextView, settingTextView;
	
	private OnToolsAndSoftwareSearchListener onToolsAndSoftwareSearchListener;
	private OnHomeResumeListener onHomeResumeListener;
	
	
	private OnMenuSelectedListener onMenuSelectedListener;

	/**
	 * Instance field, so it survives when the view is destroyed and recreated on the same fragment
	 * object; only the first onViewCreated sees it false.
	 */
	private boolean fragmentAlreadyLoaded;
	private OnNewsSectionListener onNewsSectionListener;
	private OnMCUSearchListener onMCUSearchListener;
	private OnCommunityListener onCommunityListener;

	/**
	 * ****************thread for getting the add image**********************************
	 */
	private Handler mHandler = new Handler();
	/**
	 * Reset to OK at the start of getAndSetData, set to FAILED by the worker on an exception, and
	 * read by runInUIThread to pick its branch.
	 */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * Used when the stored ad image URL is empty; once a stored URL is found it overwrites this
	 * field for later loads. Its last path segment is the cache file name.
	 */
	private String imageURL = "http://media.example/wp-content/uploads/2013/12/906793_653724381334615_1709090570_o.jpg";
	/**
	 * Captured in onCreate and used by the worker thread for its connectivity checks.
	 */
	private Context mContext;
	/**
	 * Filled by the worker, from the cache file or a download, and read on the UI thread, which
	 * clears it after display.
	 */
	private Bitmap bitmap = null;

	private Runnable getBitMap;
	private Runnable runInUIThread;
	/**
	 * Folder named STM at the root of external storage, set in onCreate; saveBitMap creates it
	 * when first writing.
	 */
	private File dir;
	private View rootView;

	@Override
	public void onResume() {
		// The language is reapplied each time the screen comes back to the foreground, before the
		// activity is told of the resume.
		STMApplication.updateLanguage(getActivity());
		onHomeResumeListener.OnHomeResume();
		super.onResume();

	}

	public interface OnHomeResumeListener {
		public void OnHomeResume();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// only the very first fresh creation skips the resume callback
		if (savedInstanceState == null && !fragmentAlreadyLoaded) {
			fragmentAlreadyLoaded = true;
		} else {
			// On a restore from saved state or a later view creation, the activity is told the
			// home screen is back, as onResume also does.
			onHomeResumeListener.OnHomeResume();
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.tablet_home, container, false);
		mcuSearchView = (LinearLayout) rootView.findViewById(R.id.mcu_search_view);
		toolsAndSwView = (LinearLayout) rootView.findViewById(R.id.tools_and_sowtware_view);
		communityView = (LinearLayout) rootView.findViewById(R.id.community_view);
		newsView = (LinearLayout) rootView.findViewById(R.id.news_view);
		favoritesView = (LinearLayout) rootView.findViewById(R.id.favorites_view);
		downloadDocumentView = (LinearLayout) rootView.findViewById(R.id.downloaded_document_view);
		feedbackView = (LinearLayout) rootView.findViewById(R.id.feedback_view);
		settingView = (LinearLayout) rootView.findViewById(R.id.settings_view);
		
		mcuSearchTextView = (TextView) rootView.findViewById(R.id.mcu_search_tv);
		toolsAndSwTextView = (TextView) rootView.findViewById(R.id.tools_and_sowtware_tv);
		communityTextView = (TextView) rootView.findViewById(R.id.community_tv);
		newsTextView = (TextView) rootView.findViewById(R.id.news_tv);
		favoritesTextView = (TextView) rootView.findViewById(R.id.favorites_tv);
		downloadDocumentTextView = (TextView) rootView.findViewById(R.id.downloaded_document_tv);
		feedbackTextView = (TextView) rootView.findViewById(R.id.feedback_tv);
		settingTextView = (TextView) rootView.findViewById(R.id.settings_tv);
		
		//AD IMAGE
		bottumDynamicImage = (ImageView) rootView.findViewById(R.id.search_dynamic_bottom_image);
		// Called only after rootView is inflated, since getAndSetData shows the progress bar
		// inside it straight away.
		getAndSetData();
		
		mcuSearchView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tile indices passed to the activity: 2 MCU search, 3 tools and software, 4
				// community, 5 news, 6 favorites, 7 downloaded documents, 8 settings, 9 feedback.
				onMenuSelectedListener.onMenuButtonSelected(2);
			}
		});
		
		toolsAndSwView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(3);
			}
		});
		
		communityView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(4);
			}
		});
		newsView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// News is the only tile that checks connectivity; offline, the activity is not
				// notified and a toast is shown instead.
				if (InternetConnection.isConnected(getActivity())) {
				
				onMenuSelectedListener.onMenuButtonSelected(5);
				
			}
				else {
					Toast.makeText(getActivity(),
							getString(R.string.need_network), Toast.LENGTH_LONG)
							.show();
				}}
		});
		
		favoritesView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(6);
			}
		});
		
		downloadDocumentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(7);
			}
		});
		
		settingView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(8);
			}
		});
		
		feedbackView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelectedListener.onMenuButtonSelected(9);
			}
		});
		
		bottumDynamicImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// An empty stored link makes a tap on the banner do nothing.
					if(PreferenceManager.getAdLink(getActivity()).isEmpty()){
					}
					else{
						String adLink = PreferenceManager.getAdLink(getActivity());
						if(!adLink.contains("http"))
							adLink = "http://"+adLink;
						Intent adIntent = new Intent(Intent.ACTION_VIEW);
						adIntent.setData(Uri.parse(adLink));
							startActivity(adIntent);
					}
		}catch(Exception e){		
			// Failures here, such as no app able to handle the view intent, are only printed.
			e.printStackTrace();
					};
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
		// Context and cache folder are set here, before onCreateView starts the image thread that
		// reads both.
		mContext = getActivity();
		dir = new File(android.os.Environment.getExternalStorageDirectory(),
				"STM");
		STMApplication.updateLanguage(getActivity());
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// One activity must implement both interfaces; if either cast fails a new
			// ClassCastException is thrown.
			onMenuSelectedListener = (OnMenuSelectedListener) activity;
			onHomeResumeListener = (OnHomeResumeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onMenuSelectedListener");
		}
	}


	
	public interface OnMenuSelectedListener {
		public void onMenuButtonSelected(int menuIndex);
	}
	
	public interface OnNewsSectionListener{
		public void OnNewsSection();
	}
	
	public interface OnToolsAndSoftwareSearchListener{
		public void toolAndSoftwareSearch();
	}
	
	public interface OnMCUSearchListener{
		public void mCUSearch();
	}
	
	public interface OnCommunityListener{
		public void getCommunity();
	}
	
/************************add image code **************************/
	
	public void getAndSetData() {
		// Reset before each load so a failure from an earlier run does not carry over.
		err = ResponseCode.OK;
		rootView.findViewById(R.id.progressBar_search_dynamic_image)
		.setVisibility(View.VISIBLE);
	
		// Runs on the thread started at the end of this method and touches no views; the UI work
		// is left to runInUIThread.
		getBitMap = new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("imageURL", PreferenceManager.getAdImageUrl(getActivity()) + "---" + PreferenceManager.getAdLink(getActivity()));
					if(!PreferenceManager.getAdImageUrl(getActivity()).isEmpty()){
						imageURL = PreferenceManager.getAdImageUrl(getActivity());
					}
					
					// Cache name is the text after the last slash, so a URL ending in
					// /uploads/pic.jpg is cached as pic.jpg in dir; with no slash, lastIndexOf
					// gives -1 and the whole URL is used.
					String fname = imageURL.substring(imageURL
							.lastIndexOf('/') + 1);
					File file = new File(dir, fname);
					// A cached file that decodes is used without the network. Otherwise the image is
					// downloaded only when connected; if not, bitmap stays null and the UI step
					// falls back.
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(file
								.getAbsolutePath());
						// A file that exists but won't decode is deleted so it is not tried again,
						// then fetched anew if online.
						if (bitmap == null) {
							file.delete();
							if (InternetConnection.isConnected(mContext)) {
								saveBitMap(imageURL);
							}
						} else {
							Log.d("saveBitmap", bitmap.getHeight() + "*"
									+ bitmap.getWidth());
						}

					} else {
						if (InternetConnection
								.isConnected(mContext)) {
							saveBitMap(imageURL);
						} else {
							bitmap = null;

						}
					}

				} catch (Exception e) {
					// Exceptions from saveBitMap other than IOException also land here, so the UI
					// step reports the failure.
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}
				// Posted on failure as well, so the UI step always runs after each load; the
				// Handler is bound to the thread that built the fragment.
				mHandler.post(runInUIThread);
			}
		};

		runInUIThread = new Runnable() {
			@Override
			public void run() {
				// OK hides the progress bar and sets the image; FAILED hides the progress bar and
				// shows a toast, and the other codes just show a toast.
				switch (err) {
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();

					break;
				case FAILED:
					rootView.findViewById(R.id.progressBar_search_dynamic_image)
							.setVisibility(View.GONE);
					try {
						Toast.makeText(getActivity(), "An error occurred",
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}

					break;
				case OK:
					rootView.findViewById(R.id.progressBar_search_dynamic_image)
							.setVisibility(View.GONE);
					// Recomputed from imageURL, so it names the same cache file the worker used.
					String fname = imageURL.substring(imageURL
							.lastIndexOf('/') + 1);
					File file = new File(dir, fname);
					if (bitmap != null) {
						bottumDynamicImage.setImageBitmap(bitmap);

					} else {
						// If the worker left bitmap null, the cache file is tried once more, and
						// the home drawable is shown when no file exists.
						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(file
									.getAbsolutePath());
							bottumDynamicImage.setImageBitmap(bitmap);
						} else {
							bottumDynamicImage.setImageResource(R.drawable.home);
						}
					}
					// Cleared after display so the field no longer holds the decoded image.
					bitmap = null;
					break;

				case WARNING:
					Toast.makeText(getActivity(), "Could not load image",
							Toast.LENGTH_SHORT).show();
					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}

		};
		Thread thread = new Thread(getBitMap);
		thread.start();

	}

	public void saveBitMap(String imageUrl) {
		String fname = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
		File file = new File(dir, fname);
		try {
			// An old cache file is deleted before downloading, so a failed download leaves no file
			// rather than a stale one.
			if (file.exists()) {
				file.delete();
			}
			// The image is encoded into memory first, so the folder and file are created only
			// after download and encoding succeed.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap = ImageFetcher.getBitmapFromURL(imageUrl);
			Log.d("file", file.exists() + file.getPath());
			Log.d("file", file.getAbsolutePath());
			// Saved as PNG whatever the name's extension; decodeFile reads the format from the
			// bytes, so a .jpg name still decodes.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			dir.mkdirs();
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(baos.toByteArray());
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			// On an IOException the partly written file is removed, so the next cache check
			// doesn't find a truncated image.
			file.delete();
			e.printStackTrace();
		}
	}

	/**
	 * Gives null on a non-200 status, a missing entity, a decode exception or any request error;
	 * otherwise the stream decoded by BitmapFactory.
	 */
	public Bitmap getBitmapFromURL(String src) {
		AndroidHttpClient httpClient = AndroidHttpClient
				.newInstance("Android");
		HttpGet request = new HttpGet(src);
		try {
			HttpResponse response = httpClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode
						+ " while retrieving bitmap from " + src);
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {

					inputStream = entity.getContent();
					return BitmapFactory.decodeStream(inputStream);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The stream is closed and the entity consumed even after the return above,
					// and the client is closed in the outer finally, so each call releases its
					// connection.
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (Exception e) {

			// Aborting drops the request's connection after an error.
			request.abort();
			Log.e("ImageDownloader", "Error while retrieving bitmap from "
					+ src + e.toString());

		} finally {
			if (httpClient != null) {

				httpClient.close();
			}
		}
		return null;
	}
}
