/*
 * Lists the evaluation boards from the application's search results in a ListView, with thumbnails
 * decoded from image files cached on external storage. getAndSetData reads the list and decodes
 * thumbnails on a worker thread, then posts to a Handler so finishDisplay attaches the adapter on
 * the UI thread. The adapter reads resultMCUList and bitmapMap, which that worker fills. Clicking
 * a row stores its board in the application and notifies the host activity, which onAttach
 * requires to implement OnResultItemSelectedListener. getAndSetData uses rootView, so onCreateView
 * must have run first.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.database.DBmethods;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FragmentEvaluationToolsResultsList extends Fragment {

	private OnResultItemSelectedListener listener;
	private View rootView;
	private ListView listView;
	private Context mContext;
	/**
	 * Bound to the Looper of the thread that constructs the fragment; runInUIThread is posted here
	 * so the views are touched on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Written by the worker and read by runInUIThread to choose between showing the list and a
	 * toast; it stays OK unless loading the list throws.
	 */
	private ResponseCode err = ResponseCode.OK;
	private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<EvaluationBoard>();
	private ResultAdapter resultAdapter = null;
	private File dir;
	private DBmethods dbMethods;
	private Runnable backgroundTask;
	private Runnable runInUIThread;
	/**
	 * Thumbnails keyed by the full image URL, so rows look them up with getURLimage(); only boards
	 * whose image file already exists on disk get an entry.
	 */
	private HashMap<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Image files are looked up in this folder by the last path segment of their URL.
		dir = new File(Environment.getExternalStorageDirectory(), "STM");
		dbMethods = STMApplication.getdBMethods();
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_result, container, false);
		listView = (ListView) rootView.findViewById(R.id.listresults);
		rootView.findViewById(R.id.progressresults)
				.setVisibility(View.GONE);

		return rootView;
	}

	/**
	 * Shows the spinner, then loads on a new thread so decoding many bitmaps does not block the UI
	 * thread.
	 */
	public void getAndSetData() {
		rootView.findViewById(R.id.progressresults)
				.setVisibility(View.VISIBLE);
		backgroundTask = new Runnable() {
			@Override
			public void run() {
				try {
					resultMCUList = ((STMApplication) getActivity().getApplication())
							.getSearchedEvaluationBoardList();

					for (int i = 0; i < resultMCUList.size(); i++) {
						try {
							// The file name is the text after the last '/', e.g.
							// ".../img/board.jpg" gives "board.jpg"; a URL with no '/' gives
							// lastIndexOf -1, so the substring starts at 0 and the whole string is
							// used.
							String photoPath = (resultMCUList.get(i)
									.getURLimage()).substring(resultMCUList
									.get(i).getURLimage()
									.lastIndexOf('/') + 1);
							File photoFile = new File(dir, photoPath);
							if (photoFile.exists()) {
								bitmapMap.put(
										resultMCUList.get(i).getURLimage(),
										BitmapFactory.decodeFile(photoFile
												.getAbsolutePath()));
							}

						} catch (Exception e) {
							// Catching per board means one bad entry, such as a null URL, does not
							// stop the thumbnails of the rest.
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}

				// Posted whatever the outcome, so the UI thread always gets to react to err.
				mHandler.post(runInUIThread);
			}
		};
		runInUIThread = new Runnable() {

			@Override
			public void run() {
				// The user may have left the screen while the list loaded.
				if (getActivity() == null)
					return;
				switch (err) {
				case OK:
					finishDisplay();
					break;
				case FAILED:
					Toast.makeText(getActivity(),
							"An error occurred",
							Toast.LENGTH_SHORT).show();
					break;
				case WARNING:
					Toast.makeText(getActivity(),
							"Could not load image", Toast.LENGTH_SHORT)
							.show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(),
							"Connection failed", Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			}
		};
		Thread tread = new Thread(backgroundTask);
		tread.start();
	}

	public void finishDisplay() {
		// A new adapter is built on each call; it reads the shared list directly rather than a
		// copy.
		resultAdapter = new ResultAdapter(mContext);
		listView.setAdapter(resultAdapter);
		rootView.findViewById(R.id.progressresults)
				.setVisibility(View.GONE);
		// setDividerHeight takes pixels, so the gap is 15 px on every screen density.
		listView.setDividerHeight(15);
	}

	/**
	 * Row positions map directly to indexes in resultMCUList.
	 */
	private class ResultAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;

		public ResultAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return resultMCUList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the board, so callers index resultMCUList
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Declare Variables
			final View itemView = inflater.inflate(
					R.layout.evaluation_tools_list_item_layout, parent, false);
			final ViewHolder holder = new ViewHolder();

			holder.resultTitle = (TextView) itemView
					.findViewById(R.id.evaluation_tools_item_title);
			holder.resultShortDesc = (TextView) itemView
					.findViewById(R.id.evaluation_tools_item_short_desc);
			final LinearLayout resultItem = (LinearLayout) itemView
					.findViewById(R.id.evaluation_tools_item_total);
			TextView marketingStatus = (TextView) itemView
					.findViewById(R.id.evaluation_tools_item_marketting_status);
			ImageView favorite = (ImageView) itemView
					.findViewById(R.id.result_item_fav);
			holder.thumbImage = (ImageView) itemView
					.findViewById(R.id.imageView_eval_list_thumb);

			// Stores the position as the row layout's view id so the click listener can read back
			// which board was tapped.
			resultItem.setId(position);

			try {

				// The favourite marker appears only when the database has a favourite entry for
				// this board's RPN.
				if (dbMethods
						.getFavEvalutionBoardExist((resultMCUList.get(position))
								.getRPN())) {
					favorite.setVisibility(View.VISIBLE);
				} else {
					favorite.setVisibility(View.GONE);
				}

				// A status of "Active" in any letter case is replaced by the localized string; any
				// other non-empty value is shown as is; null or empty leaves the layout's text.
				if (resultMCUList.get(position).getMarketingStatus() != null
						&& !(resultMCUList.get(position).getMarketingStatus()
								.equals(""))
						&& !(resultMCUList.get(position).getMarketingStatus()
								.equals(null))
						&& resultMCUList.get(position).getMarketingStatus()
								.length() > 0) {
					if (resultMCUList.get(position).getMarketingStatus()
							.equalsIgnoreCase("Active")) {
						marketingStatus.setText(getActivity().getString(
								R.string.active));
					} else {
						marketingStatus.setText(resultMCUList.get(position)
								.getMarketingStatus());
					}
				}

				try {
					// Without a decoded thumbnail the row shows its progress bar instead of an
					// image.
					if (bitmapMap.containsKey(resultMCUList.get(position)
							.getURLimage())) {
						holder.thumbImage.setImageBitmap(bitmapMap
								.get(resultMCUList.get(position).getURLimage()));
						itemView.findViewById(R.id.progressBar_eval_list_thumb)
								.setVisibility(View.GONE);
					} else {
						itemView.findViewById(R.id.progressBar_eval_list_thumb)
								.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			String RPN_STStrings = null;

			try {
				RPN_STStrings = resultMCUList.get(position).getRPN();
				// RPN and description are rendered as HTML; if either call throws, the rest of
				// this block is skipped and the exception logged.
				holder.resultTitle.setText(Html.fromHtml(RPN_STStrings));
				holder.resultShortDesc.setText(Html.fromHtml(resultMCUList
						.get(position).getDescription()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// set Listeners
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {

					try {

						((STMApplication) getActivity()
								.getApplication())
								.setSelctedEvaluationBoard(resultMCUList
										.get(resultItem.getId()));
						listener.OnResultItemSelected();

					} catch (Exception e) {
						e.printStackTrace();

					}

				}
			});

			return itemView;
		}

	}

	public void updateListItems() {
		// Needs finishDisplay to have created the adapter; onResume checks for null before
		// calling.
		resultAdapter.notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView resultTitle;
		TextView resultShortDesc;
		ImageView thumbImage;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here with a message naming it.
			listener = (OnResultItemSelectedListener) activity;

		} catch (ClassCastException e) {

			throw new ClassCastException(
					activity.toString()
							+ " must implement OnResultItemSelectedListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {

			if (resultAdapter != null) {
				updateListItems();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Container Activity must implement this interface
	public interface OnResultItemSelectedListener {
		public void OnResultItemSelected();
	}
}
