/*
 * Loads the evaluation board search results held by the application object on a background thread,
 * pairs them with thumbnails already saved on external storage, and shows them in a list.
 * getAndSetData starts the loader thread. The loader copies the list, decodes cached image files
 * into a map keyed by image URL, and posts back through a Handler. The UI runnable checks the
 * status code and, on OK, builds the adapter in finishDisplay. Each row shows a favourite mark
 * taken from the database; a tap stores the chosen board in the application and notifies the host
 * activity.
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

public class FragmentTabletEvaluationToolsResultsList extends Fragment  {

	private Context mContext;
	/**
	 * Thumbnail cache keyed by each board's full image URL, filled by the loader thread and read
	 * in getView; it holds entries only for files already on disk.
	 */
	private HashMap<String,Bitmap> bitmapMap = new HashMap<String,Bitmap>();
	/**
	 * Bound to the looper of the thread that constructs the fragment; runInUIThread is posted
	 * through it.
	 */
	private Handler mHandler = new Handler();
	private ListView listView;
	private View rootView;
	private Runnable runInUIThread;
	private Runnable backgroundTask;
	/**
	 * Status shared between the loader thread and the UI runnable; it starts as OK, and the loader
	 * sets FAILED when its outer try fails.
	 */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * Holds the application's own list reference, while resultMCUList is the adapter's copy,
	 * cleared and refilled on each load.
	 */
	private ArrayList<EvaluationBoard> originalResultMCUList = new ArrayList<EvaluationBoard>();
	private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<EvaluationBoard>();
	private File dir;
	private OnResultItemSelectedListener listener;
	private DBmethods dbMethods;
	private ResultAdapter resultAdapter = null;

	public interface OnResultItemSelectedListener {
		public void OnResultItemSelected();
	}
	
	
	public class ViewHolder {
		TextView resultTitle;
		TextView resultShortDesc;
		ImageView thumbImage;
	}
	 @Override
		public void onCreate(Bundle savedInstanceState) {
		    	super.onCreate(savedInstanceState);
		    	mContext = this.getActivity();
				// Cached thumbnails are looked up by file name in the "STM" folder at the root of
				// external storage.
				dir = new File(Environment.getExternalStorageDirectory(),
						"STM");
		    	dbMethods = STMApplication.getdBMethods();
		    	setHasOptionsMenu(true);
			}
		 
		 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        rootView = inflater.inflate(R.layout.fragment_result, container, false);
	         listView = (ListView)rootView.findViewById(R.id.listresults);
	         // Hidden right after inflation; getAndSetData shows it again at once while loading.
	         rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
	         getAndSetData();
	        return rootView;
	    }
	    
	    public void getAndSetData() {
		    	
		    	// finishDisplay hides the indicator again; on the error paths it stays visible.
		    	rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
		    	 backgroundTask = new Runnable() {
		  			
		  			@Override
		  			public void run() {
		  		
		  				try {
		  					originalResultMCUList = ((STMApplication) getActivity().getApplication()).getSearchedEvaluationBoardList();
		  					resultMCUList.clear();
		  					resultMCUList.addAll(originalResultMCUList);
		  					// load the thumbnails already cached on external storage
		  					for (int i = 0; i < resultMCUList.size(); i++) {
		  						// A per-item try, so a null image URL or a bad file skips only
		  						// that item's thumbnail.
		  						try{
		  						// The file name is everything after the last '/', e.g.
		  						// "a/b/board.jpg" gives "board.jpg"; with no '/', lastIndexOf
		  						// returns -1 and the whole string is kept.
		  						String fileName = resultMCUList.get(i).getURLimage().substring(resultMCUList.get(i).getURLimage().lastIndexOf('/')+1);
		  						File file = new File(dir, fileName);
		  						if(file.exists()){
		  						bitmapMap.put(resultMCUList.get(i).getURLimage(), BitmapFactory.decodeFile(file.getAbsolutePath()));
		 					 	}
		  						}
		  						catch (Exception e){
		  							e.printStackTrace();
		  						}
		  					}
		  				} catch (Exception e) {
		  					err = ResponseCode.FAILED;
		  					e.printStackTrace();
		  				}
		  				// Posted whether loading succeeded or failed, so the UI runnable always
		  				// reads the final err.
		  				mHandler.post(runInUIThread);
		  			}
		  		};
		  		runInUIThread = new Runnable() {

		  			@Override
		  			public void run() {
		  				// The user may have left the screen while the list loaded.
		  				if (getActivity() == null)
		  					return;
		  				// OK builds the list; FAILED shows an error toast and leaves the progress
		  				// indicator up.
		  				switch (err) {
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
		  					break;
		  				case OK:
		  					finishDisplay();
		  					break;
						default:
							break;
		  				}

		  			}
		  		};
		  	// Each call starts a new plain thread for the load.
		  	new Thread(backgroundTask).start();
	  
	 }
	    
	 public void finishDisplay() {

		 resultAdapter = new ResultAdapter(mContext);
		 listView.setAdapter(resultAdapter);
			rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
			listView.setDividerHeight(15);
		}
	 
	 public void updateListItems() {
			// The adapter is null until the first successful load, so an earlier onResume does
			// nothing.
			if(resultAdapter != null)
		 resultAdapter.notifyDataSetChanged();
	 }

	@Override
	     public void onAttach(Activity activity) {
	         super.onAttach(activity);
	         try {
	         	// The host activity must implement the selection callback; otherwise a
	         	// ClassCastException naming the interface is thrown.
	         	listener = (OnResultItemSelectedListener) activity;
	         } catch (ClassCastException e) {
	             throw new ClassCastException(activity.toString()
	                     + " must implement OnResultItemSelectedListener");
	         }
	

	      }
	 
	 @Override
		public void onResume() {
		    	super.onResume();
		    	
		    	try{
		    		 // Refreshes rows so favourite marks changed elsewhere show up; any failure is
		    		 // only logged.
		    		 updateListItems();
		    		    	}
		    	catch (Exception e){
		    		e.printStackTrace();
		    	}
		 
	        }
	
	private class ResultAdapter extends BaseAdapter {
		

		private Context context;
		private LayoutInflater inflater;
		public ResultAdapter(Context context) {
			this.context = context;

			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// The count follows resultMCUList, which the loader changes in place.
			return resultMCUList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the board object.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemView;
			// Every call inflates a new row and ignores convertView, so this holder belongs to
			// this row alone.
			final ViewHolder holder = new ViewHolder();
				itemView = inflater.inflate(R.layout.evaluation_tools_list_item_layout,
						parent, false);

				// get the reference of ViewHolder's fields

				holder.resultTitle = (TextView) itemView
						.findViewById(R.id.evaluation_tools_item_title);
				holder.resultShortDesc = (TextView) itemView
						.findViewById(R.id.evaluation_tools_item_short_desc);
					LinearLayout resultItem = (LinearLayout)itemView.findViewById(R.id.evaluation_tools_item_total);
					TextView statusView = (TextView)itemView.findViewById(R.id.evaluation_tools_item_marketting_status);
					ImageView favView = (ImageView)itemView.findViewById(R.id.result_item_fav) ;
					holder.thumbImage = (ImageView) itemView
							.findViewById(R.id.imageView_eval_list_thumb);

					// the item's id keeps its position for the click handler
					resultItem.setId(position);

				try {
					// The favourite mark is looked up in the database by the board's RPN on every
					// bind.
					if (dbMethods.getFavEvalutionBoardExist(resultMCUList.get(position)
							.getRPN())) {
						favView.setVisibility(
								View.VISIBLE);
					} else {
						favView.setVisibility(
								View.GONE);
					}
				// Status text is set only when non-empty; "Active" in any letter case, e.g.
				// "ACTIVE", is replaced by the localized string, and any other status is shown as
				// given.
				if (resultMCUList.get(position).getMarketingStatus() != null
						&& !resultMCUList.get(position).getMarketingStatus()
								.equals("")
						&& !resultMCUList.get(position).getMarketingStatus()
								.equals(null)
						&& resultMCUList.get(position).getMarketingStatus()
								.length() > 0) {
					if (resultMCUList.get(position).getMarketingStatus()
							.equalsIgnoreCase("Active")) {

						statusView.setText(getActivity().getString(
								R.string.active));
					} else
						statusView.setText(resultMCUList.get(position)
								.getMarketingStatus());
				}
					try{

					// With no cached bitmap the row's spinner stays visible; nothing in this class
					// loads a missing thumbnail later.
					if (bitmapMap.containsKey(resultMCUList.get(position)
							.getURLimage())) {

						holder.thumbImage.setImageBitmap(
								bitmapMap.get(resultMCUList.get(position)
										.getURLimage()));
						itemView
								.findViewById(R.id.progressBar_eval_list_thumb)
								.setVisibility(View.GONE);

					} else {

						itemView
								.findViewById(R.id.progressBar_eval_list_thumb)
								.setVisibility(View.VISIBLE);
					}
			
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
					 catch (Exception e) {
						e.printStackTrace();
					}

				try {
					String rpn = resultMCUList.get(position)
							.getRPN();
					// RPN and description are parsed as HTML, so any markup in them is shown
					// formatted.
					holder.resultTitle.setText(Html.fromHtml(rpn));
					holder.resultShortDesc.setText(Html
							.fromHtml(resultMCUList
									.get(position)
									.getDescription()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						((STMApplication) getActivity().getApplication())
								.setSelctedEvaluationBoard(resultMCUList.get(resultItem.getId()));
						listener.OnResultItemSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			return itemView;

		}

	}
}
