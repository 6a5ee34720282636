/*
 * Shows the searched MCU list as a scrolling list of cards and reports a tap back to the host
 * activity. getAndSetData reads the list held by STMApplication on a worker thread and hands it to
 * the UI thread through mHandler. It then posts runInUIThread, which either calls finishDisplay to
 * attach a ResultAdapter or shows an error toast. ResultAdapter builds each row from resultMCUList
 * plus favourite and package lookups through DBmethods; a row click stores the chosen MCU in
 * STMApplication and calls OnResultItemSelected. onCreateView must run before getAndSetData, since
 * both use rootView.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class ResultFragment extends Fragment {
	private Context mContext;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that builds the fragment,
	 * normally the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable backgroundTask;
	private Runnable runInUIThread;
	private ListView listView;
	private View rootView;
	private DBmethods dbMethods;
	private OnResultItemSelectedListener listener;
	/**
	 * Written by the worker thread in getAndSetData and read on the UI thread by runInUIThread;
	 * the handler post that follows the write puts the read after it.
	 */
	private ResponseCode err = ResponseCode.OK;
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
	private ResultAdapter resultAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Null if STMApplication.onCreate has not reached its database setup; the adapter uses it
		// for the favourite and package queries.
		dbMethods = STMApplication.getdBMethods();
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_result, container , false);
		listView = (ListView)rootView.findViewById(R.id.listresults);
		// Hidden until getAndSetData shows it; only finishDisplay hides it again.
		rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
		return rootView;
	}

	public void getAndSetData() {
		rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
		// Reset so a FAILED left over from an earlier load does not block this one.
		err = ResponseCode.OK;
		backgroundTask = new Runnable() {

			@Override
			public void run() {
				try {
					final ArrayList<MCU> loadedList = ((STMApplication) getActivity()
							.getApplication()).getSearchedMCUList();
					// resultMCUList is read by the adapter on the UI thread, so the new list is
					// swapped in there rather than on the worker.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							resultMCUList = loadedList;
						}
					});
				} catch (Exception e) {
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}
				// Posted after the list assignment on the same handler, so the assignment runs
				// first and finishDisplay sees the new list; after an exception only this post
				// happens and err is FAILED.
				mHandler.post(runInUIThread);

			}
		};
		runInUIThread = new Runnable() {

			@Override
			public void run() {
				// Only the OK case calls finishDisplay, so for any other value the progress
				// indicator stays visible.
				switch (err) {
				case OK:
					// finish writing to UI now
					finishDisplay();
					break;
				case FAILED:
					Toast.makeText(mContext, "An error occurred",
							Toast.LENGTH_SHORT).show();
					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image",
							Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}

			}
		};
		new Thread(backgroundTask).start();

	}

	/**
	 * A new adapter is made on each load; it reads resultMCUList directly, so rows show whatever
	 * list the field holds when they are drawn.
	 */
	public void finishDisplay() {
		resultAdapter = new ResultAdapter(mContext);

		listView.setAdapter(resultAdapter);
		rootView.findViewById(R.id.progressresults).setVisibility(View.GONE);
		listView.setDividerHeight(15);

	}

	/**
	 * Needs finishDisplay to have run first, since resultAdapter is null until then; onResume
	 * checks for this.
	 */
	public void updateListItems() {
		resultAdapter.notifyDataSetChanged();
	}

	public interface OnResultItemSelectedListener {
		public void OnResultItemSelected();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement OnResultItemSelectedListener; any other activity
			// fails here with a ClassCastException.
			listener = (OnResultItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Redraws the rows on return to the screen, so favourite icons changed elsewhere show
			// up.
			if (resultAdapter != null) {
				updateListItems();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ResultAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;

		public ResultAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return resultMCUList.size();
		}

		/**
		 * Returns the position itself, boxed, not the MCU at that position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each row is filled from resultMCUList.get(position); the holder lives only for this
			// call.
			View rootView = inflater.inflate(R.layout.result_item, null);
			final ViewHolder holder = new ViewHolder();
			holder.resultTitle = (TextView) rootView.findViewById(R.id.result_item_title);
			holder.resultProgRAMMemory = (TextView) rootView.findViewById(R.id.result_item_program_memory);
			holder.resultDataMemory = (TextView) rootView.findViewById(R.id.result_item_data_memory);
			holder.resultEPROMMemory = (TextView) rootView.findViewById(R.id.result_item_eprom_memory);
			holder.resultPackage = (TextView) rootView.findViewById(R.id.result_item_package);
			holder.resultEPROMDivider = (View) rootView.findViewById(R.id.result_item_eprom_divider);
			holder.resultEPROMLt = (LinearLayout) rootView.findViewById(R.id.result_item_eprom_lt);
			LinearLayout header = (LinearLayout) rootView.findViewById(R.id.result_item_header);
			final LinearLayout resultItem = (LinearLayout) rootView.findViewById(R.id.result_item_total);
			TextView marketing = (TextView) rootView.findViewById(R.id.result_item_priview_active);
			ImageView isFav = (ImageView) rootView.findViewById(R.id.result_item_fav);
			// the item id carries the list position for the click listener
			resultItem.setId(position);

			// Favourite and marketing status sit in their own try, so a failure there still lets
			// the memory and package text below be filled.
			try {
				boolean favExist = dbMethods.getFavMCUExist(resultMCUList.get(position).getRPN());
				if (favExist){
						isFav.setVisibility(View.VISIBLE);
				}else {
					isFav.setVisibility(View.GONE);
				}
				// A status of "Active" in any case, such as "ACTIVE", shows R.string.active; any
				// other non-empty status shows R.string.preview; null or empty leaves the layout's
				// own text.
				if (resultMCUList.get(position).getMarketingStatus() != null) {
					if (!resultMCUList.get(position).getMarketingStatus().equals("") && !resultMCUList.get(position).getMarketingStatus().equals(null)) {

						if (resultMCUList.get(position).getMarketingStatus().length() > 0) {

							if (resultMCUList.get(position)
									.getMarketingStatus()
									.equalsIgnoreCase("Active")) {
								marketing.setText(getActivity().getString(R.string.active));

							} else {
								marketing.setText(getActivity().getString(R.string.preview));

							}

						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			try {
				// Single quotes in the part number are doubled so they stay inside the SQL string
				// literal, e.g. A'B becomes A''B.
				String packageSelString = "SELECT DISTINCT packageName FROM Package Where ID LIKE '"
						+ String.valueOf(resultMCUList.get(position).getRPN()).replace("'", "''")
						+ "' ORDER BY packageName";
				ArrayList<String> packageList = dbMethods
						.getPackagesOfSelectedFamily(packageSelString);
				String eprom = "";
				String partNumber = resultMCUList.get(position).getRPN();
				// The title is the part number followed by the core with every "ARM" removed, e.g.
				// part "P1" and core "ARM X" give "P1 X"; an empty core leaves the part number
				// alone.
				if (!resultMCUList.get(position).getCore().isEmpty()) {
					partNumber = partNumber
							+ resultMCUList.get(position).getCore()
									.replace("ARM", "");
				}
				String progrstr = resultMCUList.get(position).getFlash()
						+ " kB";
				String dataString = resultMCUList.get(position).getRam() + " kB";
				String packages = "";
				// Joins package names with " : ", e.g. [A, B, C] gives "A : B : C"; an empty list
				// leaves packages empty.
				for (int i = 0; i < packageList.size(); i++) {
					if (i == 0) {
						packages = packageList.get(i);
					} else {
						packages = packages + " : " + packageList.get(i);
					}
				}
				// Flash and RAM values get " kB" appended, e.g. 512 becomes "512 kB", and are
				// shown as a bold label plus a colored value through Html.fromHtml.
				if (progrstr.length() > 0) {

					String str = "<B>" + getActivity().getString(R.string.program_memory)+ "</B>  "
							+ "<font color='#C6C6C8'></font> "
							+ "<font color='#395774'> " + progrstr
							+ "</font>";
					holder.resultProgRAMMemory.setText(Html.fromHtml(str),
							TextView.BufferType.SPANNABLE);

				}
				if (dataString.length() > 0) {

					String dataStr = "<B>" + getActivity().getString(R.string.data_memory)+ "</B>  "
							+ "<font color='#C6C6C8'></font> "
							+ "<font color='#395774'> " + dataString
							+ "</font>";
					holder.resultDataMemory.setText(Html.fromHtml(dataStr),
							TextView.BufferType.SPANNABLE);

				}
				// eprom is still empty here, so the else branch runs and hides the EEPROM divider
				// and row.
				if (eprom.length() > 0) {

					String epromstr = "<B>" + getActivity().getString(R.string.eeprom)+ "</B>  "
							+ "<font color='#C6C6C8'></font> "
							+ "<font color='#395774'> " + eprom
							+ "</font>";
					holder.resultEPROMMemory.setText(
							Html.fromHtml(epromstr),
							TextView.BufferType.SPANNABLE);

				}else {
					holder.resultEPROMDivider.setVisibility(View.GONE);
					holder.resultEPROMLt.setVisibility(View.GONE);

				}

				holder.resultTitle.setText(Html.fromHtml(partNumber));
				holder.resultPackage.setText(packages);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The listener reads the position back from the view id set above rather than
			// capturing it.
			resultItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						((STMApplication)getActivity().getApplication()).setSelctedMCU(resultMCUList.get(resultItem.getId()));
						listener.OnResultItemSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return rootView;
		}
	}

	public class ViewHolder {

		TextView resultTitle;
		TextView resultProgRAMMemory;
		TextView resultDataMemory;
		TextView resultEPROMMemory;
		LinearLayout resultEPROMLt;
		View resultEPROMDivider;
		TextView resultPackage;
	}
}
