/*
 * Loads the evaluation boards marked as favorites from the local database and shows them in a
 * list, reloading each time the fragment resumes. onResume calls fetchAndDisply, which runs a join
 * query on a new thread and then posts two tasks to the main-thread handler: the first swaps in
 * the loaded list, and the second reads the shared err flag and either builds the adapter through
 * finishDisplay or shows a toast. The adapter reads resultMCUList directly, and a tap on a row
 * stores that board in the application object before openSelectedBoard opens the detail screen.
 */
package fr.elnobex.st.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import fr.elnobex.st.ActivityEvalutionResultDetail;
import fr.elnobex.st.R;
import fr.elnobex.st.ResponseCode;
import fr.elnobex.st.STMApplication;
import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * <b>FragmentFavEvalBoard : </b></br>
 *
 * This fragment is used to retrieve the favorite evaluation boards from the local database and
 * display them as a list. It declares an interface for handling a click on an item in the list.
 */
public class FragmentFavEvalBoard extends Fragment {

    private Context mContext;
    private View rootView;
    private ListView listView;
    private OnFavResultItemSelectedListener listener;
    /**
     * Bound to the looper of the thread that constructs the fragment; posts to it run one after
     * another in order, which fetchAndDisply relies on.
     */
    private Handler mHandler = new Handler();
    private DBmethods dbMethods;
    /**
     * Written by the background thread and read by runInUIThread; each fetch resets it first.
     */
    private ResponseCode err = ResponseCode.OK;
    /**
     * Starts empty, so before the first load finishes the adapter reports zero rows.
     */
    private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The database helper comes from the application object, so every fragment shares the same
        // instance.
        dbMethods = STMApplication.getdBMethods();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.favorites_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.fav_listresults);
        return rootView;
    }

    /**
     * Every call builds fresh runnables and starts a new thread, so each resume triggers a full
     * reload.
     */
    public void fetchAndDisply() {
        // Resetting here keeps a failure from an earlier fetch from showing again on a later
        // successful one.
        err = ResponseCode.OK;
        backgroundTask = new Runnable() {// runnable that loads the favorite boards from the database
            @Override
            public void run() {
                try {
                    // The join keeps only boards whose RPN appears in the favorites column of
                    // favorites_evalution, so a favorite without a matching board row is dropped.
                    final ArrayList<EvaluationBoard> loaded =
                            dbMethods
                                    .getSearchedEvaluationBoardList("SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature, longDescription, type, Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL FROM evaluationBoard AS M1 JOIN favorites_evalution AS M2 ON M1.RPN = M2.favorites");
                    // The list is replaced on the UI thread, before runInUIThread, so a shown
                    // adapter never sees its list change under it.
                    mHandler.post(new Runnable() {
                        public void run() {
                            resultMCUList = loaded;
                        }
                    });
                } catch (Exception e) {
                    // On failure no swap is posted, so the previous list stays in place and only
                    // the error toast appears.
                    err = ResponseCode.FAILED;
                    e.printStackTrace();
                }

                // Posted after the swap task, so the handler runs the assignment first and
                // finishDisplay sees the new list.
                mHandler.post(runInUIThread);
            }
        };
        runInUIThread = new Runnable() {
            @Override
            public void run() {

                // OK rebuilds the list, and FAILED is the only other value set in this class.
                switch (err) {
                    case OK:

                        finishDisplay();

                        break;
                    case FAILED:

                        Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT)
                                .show();

                        break;
                    case WARNING:
                        Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT)
                                .show();
                    case ERR_CONNEXION:
                        Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT)
                                .show();
                        break;

                }

            }
        };
        new Thread(backgroundTask).start();
    }

    /**
     * display the array list into the list view and manage visibility of layouts.
     */
    public void finishDisplay() {

        // A new adapter is built on every successful load, and it reads resultMCUList at each call
        // rather than holding a copy.
        listView.setAdapter(new ResultAdapter(mContext));
        rootView.findViewById(R.id.fav_progressresults).setVisibility(View.GONE);
        listView.setDividerHeight(15);

        // An empty result hides the list's content and shows the no-result view instead; the
        // progress view is hidden in both cases.
        if (resultMCUList.size() > 0) {
            rootView.findViewById(R.id.fav_noresult).setVisibility(View.GONE);
        }
        else {
            rootView.findViewById(R.id.fav_noresult).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchAndDisply();
    }

    public class ViewHolder {
        TextView resultTitle;
        TextView resultShortDesc;
    }

    private class ResultAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        public ResultAdapter(Context c) {
            context = c;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so after a swap the count follows the new list.
            return resultMCUList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself rather than the board; callers needing the board index
            // resultMCUList.
            return arg0;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A new row is inflated on every call and convertView is never reused, so the holder
            // is filled only for this call.
            vi = inflater.inflate(R.layout.evaluation_tools_list_item_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.resultTitle = (TextView) vi.findViewById(R.id.evaluation_tools_item_title);
            holder.resultShortDesc =
                    (TextView) vi.findViewById(R.id.evaluation_tools_item_short_desc);

            final LinearLayout resultItem =
                    (LinearLayout) vi.findViewById(R.id.evaluation_tools_item_total);
            TextView marketingStatusView =
                    (TextView) vi.findViewById(R.id.evaluation_tools_item_marketting_status);
            final ImageView favIcon = (ImageView) vi.findViewById(R.id.result_item_fav);

            // The row's id carries its position, and the click listener reads it back to pick the
            // board from resultMCUList.
            resultItem.setId(position);

            try {
                favIcon.setVisibility(View.VISIBLE);

                // Only a non-empty status is written; otherwise the view keeps whatever text the
                // layout gives it.
                if (resultMCUList.get(position).getMarketingStatus() != null
                        && !resultMCUList.get(position).getMarketingStatus().equals("")
                        && !resultMCUList.get(position).getMarketingStatus().equals(null)
                        && resultMCUList.get(position).getMarketingStatus().length() > 0) {

                    // "Active" in any letter case is replaced by the localized string; any other
                    // status is shown as stored.
                    if (resultMCUList.get(position).getMarketingStatus().equalsIgnoreCase("Active")) {
                        marketingStatusView.setText(getActivity().getString(R.string.active));
                    } else {
                        marketingStatusView.setText(resultMCUList.get(position).getMarketingStatus());
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {

                // CPN and description are both parsed as HTML; if either throws, the error is
                // logged and the row keeps its layout defaults.
                String title = resultMCUList.get(position).getCPN();
                holder.resultTitle.setText(Html.fromHtml(title));
                holder.resultShortDesc
                        .setText(Html.fromHtml(resultMCUList.get(position).getDescription()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            resultItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The cast requires the hosting application to be STMApplication; any
                        // failure here is logged and nothing opens.
                        STMApplication appContext =
                                (STMApplication) getActivity().getApplication();
                        appContext
                                .setSelctedEvaluationBoard(resultMCUList.get(resultItem.getId()));

                        // The board has to be stored before this call, because the detail screen
                        // is opened with no extras.
                        openSelectedBoard();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            return vi;

        }

    }

    /**
     * Opens the detail screen of the board stored in the application (the tablet's twin shows it
     * in its host's pane instead).
     */
    protected void openSelectedBoard() {
        Intent intent =
                new Intent(getActivity(), ActivityEvalutionResultDetail.class);
        startActivity(intent);
    }

    private Runnable backgroundTask;
    private Runnable runInUIThread;

    public interface OnFavResultItemSelectedListener {
        void OnResultItemSelected();
    }

}
