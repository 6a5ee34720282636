/*
 * Runs the tablet MCU search screen. A search panel (criteria, direct or assistive) is swapped
 * into tablet_frame by the activity's fragment manager. A results area gets an STM32 or STM8
 * results table from this fragment's child manager, under the fixed tags "FragmentResultsTable"
 * and "FragmentSTM8ResultsTable". Search panels report back through the On... callbacks, which
 * read the searched list from STMApplication, hide the start-your-search text, show the result
 * layout and choose the table by tab preference or by part number. Menu and refresh calls go to
 * whichever table the tag lookups find, checking STM32 first. onCreateView must run before any
 * other method, because all of them use rootView or the static views it sets.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.common.PreferenceManager;

import java.util.ArrayList;

public class TabletMCUSearchFragment extends Fragment {

    private static TextView emptyResultDetailTV;
    /**
     * Static so that the nested static CriteriaTaletFragment can toggle these views from its tab
     * listener; each onCreateView overwrites them with the views of the newest layout.
     */
    private static TextView fullResultSelectTv;
    private static TextView noOfResults;
    private static LinearLayout resultAndDetailLt;
    /**
     * Reassigned every time a new STM32 table is committed; lookups elsewhere go by tag, not
     * through this field.
     */
    private FragmentResultsTable resultFrag;

    /**
     * Reassigned every time a new STM8 table is committed, in the same way as resultFrag.
     */
    private FragmentSTM8ResultsTable resultSTM8Frag;
    private LinearLayout searchLt;

    Stm32Fragment STM32fragment;
    Stm32Fragment STM32Fragment;
    FrameLayout resultFramee;
    View rootView;

    /**
     * Set from the host activity in onAttach and cleared in onDetach; CriteriaTaletFragment calls
     * it on every tab change, which is why it is static.
     */
    static OnTabChangeCloseMenuListener listener;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout holds the start-your-search text, the result count, result_and_detail_lt,
        // search_results_parent and the fragment_result container that every results table
        // replaces into.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        fullResultSelectTv = (TextView) rootView.findViewById(R.id.textView_start_your_search);
        noOfResults = (TextView) rootView.findViewById(R.id.tablet_results);

        resultAndDetailLt = (LinearLayout) rootView.findViewById(R.id.result_and_detail_lt);
        searchLt = (LinearLayout) rootView.findViewById(R.id.tablet_search_view);


        resultFramee = (FrameLayout) rootView.findViewById(R.id.fragment_result);

        // Resets the preference to STM32 each time the view is built, matching tab index 0 that
        // CriteriaTaletFragment shows first; OnSearchByCretiriaResults and onLoadTableSuccess read
        // it until the user switches tabs.
        PreferenceManager.setSTM32TabInTablet(true, getActivity());
        return rootView;
    }

    /**
     * Recurses depth first, so every descendant at any depth gets the flag; the viewGroup passed
     * in is not itself enabled or disabled.
     */
    public void enableDisableViewGroup (ViewGroup viewGroup, boolean enabled){
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }


    private int CHOICE = 0;
    /**
     * SEARCH and FAVORITES are final ints with constant initialisers, so they can serve as case
     * labels; OnAddOrRemoveFavorites acts only on SEARCH, and FAVORITES or any other value falls
     * to default and does nothing.
     */
    private final int SEARCH = 1;
    private final int FAVORITES = 2;
    private MenuItem showFavMenu = null;
    private MenuItem showSearchMenu = null;

    /**
     * Any exception is printed and ignored. The attached STM32 or STM8 table is refreshed; nothing
     * happens when neither is attached.
     */
    public void OnAddOrRemoveFavorites (int choice) {
        try {
            switch (choice) {
                case SEARCH:
                    // commit() is asynchronous, so pending transactions run first; without this, a
                    // table committed just before this call would not yet be found by its tag.
                    getChildFragmentManager().executePendingTransactions();
                    FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                            .findFragmentByTag("FragmentResultsTable");
                    FragmentSTM8ResultsTable STM8ResultsTable = (FragmentSTM8ResultsTable) getChildFragmentManager()
                            .findFragmentByTag("FragmentSTM8ResultsTable");
                    // Every table is placed with replace into fragment_result, so normally at most
                    // one of the two lookups is non-null.
                    if (fragSTM32ResultsTable != null) {
                        fragSTM32ResultsTable.updateListItems();
                    } else if (STM8ResultsTable != null) {
                        STM8ResultsTable.updateListItems();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the results area and clears the shared list and selection before swapping the panel:
     * position 0 is criteria, 1 is direct and 2 is assistive, and any other position only does the
     * reset.
     */
    public void onNavigationSpinnerItemSelected (int position) {
        fullResultSelectTv.setVisibility(View.VISIBLE);
        resultAndDetailLt.setVisibility(View.GONE);
        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(new ArrayList<MCU>());
        ((STMApplication) getActivity().getApplication()).setSelctedMCU(new MCU());
        // The activity's manager is used, not the child one, because onLoadSuccess,
        // onLoadTableSuccess and setSavedSearhOptions look these panel tags up through
        // getActivity().getSupportFragmentManager().
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        switch (position) {
            case 0:
                fragmentManager.beginTransaction()
                        .replace(R.id.tablet_frame, new CriteriaTaletFragment(), "CriteriaTaletFragment").commit();
                // Restores full opacity in case OnSearchByCretiriaResultsGrayedOut dimmed the
                // results.
                rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
                break;
            case 1:

                DirectSearchTabletFragment directSearchFragment = new DirectSearchTabletFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.tablet_frame, directSearchFragment, "DirectSearchTabletFragment").commit();
                rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
                break;
            case 2:
                AssistiveSearchTabletFragment assistiveSearchTabletFragment = new AssistiveSearchTabletFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.tablet_frame, assistiveSearchTabletFragment, "AssistiveSearchTabletFragment").commit();
                rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
                break;
            default:
                break;
        }

    }

    /**
     * Called when a criteria search finishes: the STM32 or STM8 table is chosen by the tab
     * preference saved by CriteriaTaletFragment, not by a part number.
     */
    public void OnSearchByCretiriaResults () {
        Log.d("type", "OnSearchByCretiriaResults");
        try {
            rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
            if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
                // Example: a searched list of 12 MCUs gives "12 " followed by the upper-cased
                // results string; an empty list gives "0 " followed by the same string.
                noOfResults.setText(((STMApplication) getActivity().getApplication()).getSearchedMCUList().size() + " " + getString(R.string.results).toUpperCase());
            } else {
                noOfResults.setText("0" + " " + getString(R.string.results).toUpperCase());
            }
            fullResultSelectTv.setVisibility(View.GONE);
            resultAndDetailLt.setVisibility(View.VISIBLE);
            noOfResults.setVisibility(View.GONE);
            FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                    .findFragmentByTag("FragmentResultsTable");
            // An STM32 table that is already attached is refilled in place through getData; an
            // STM8 table is always replaced with a new instance.
            if  (PreferenceManager.isSTM32TabInTablet(getActivity())) {
                if (fragSTM32ResultsTable ==null) {
                    Log.d("frag", "null");
                    resultFrag = new FragmentResultsTable();
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_result, resultFrag, "FragmentResultsTable")
                            .commit();
                } else {
                    fragSTM32ResultsTable.getData( ((STMApplication) getActivity().getApplication()).getSearchedMCUList());
                }
            } else {
                resultSTM8Frag = new FragmentSTM8ResultsTable();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_result, resultSTM8Frag, "FragmentSTM8ResultsTable").commit();
            }
        } catch (Exception e) {
            // Any exception in this block, for example when getActivity() returns null, is printed
            // and the method returns.
            e.printStackTrace();
        }
    }

    /**
     * Dims the results area to half opacity; every other result or reset method sets it back to
     * 1.0.
     */
    public void OnSearchByCretiriaResultsGrayedOut () {
        rootView.findViewById(R.id.search_results_parent).setAlpha(0.5f);
    }

    /**
     * Returns to the start-your-search state and clears the shared list and selection; the
     * attached table fragment is left in place.
     */
    public void OnRefresh () {
        fullResultSelectTv.setVisibility(View.VISIBLE);
        resultAndDetailLt.setVisibility(View.GONE);
        rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(new ArrayList<MCU>());
        ((STMApplication) getActivity().getApplication()).setSelctedMCU(new MCU());
    }

    /**
     * Wraps the MCU already stored as selected into a one-element list and stores it as the
     * searched list, so the count is always 1.
     */
    public void OnDirectSearchSingleResult (String part_number) {
        Log.d("type", "OnDirectSearchSingleResult");
        rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
        ArrayList<MCU> dirSearchMcuList = new ArrayList<MCU>();
        dirSearchMcuList.add(((STMApplication) getActivity().getApplication()).getSelctedMCU());
        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(dirSearchMcuList);
        if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
            noOfResults.setText(((STMApplication) getActivity().getApplication()).getSearchedMCUList().size() + " " + getString(R.string.results).toUpperCase());
        } else {
            noOfResults.setText("0" + " " + getString(R.string.results).toUpperCase());
        }
        fullResultSelectTv.setVisibility(View.GONE);
        resultAndDetailLt.setVisibility(View.VISIBLE);
        noOfResults.setVisibility(View.GONE);
        // The match is case sensitive on two spellings only: "STM32F103" or "stm32f103" gives the
        // STM32 table, while "Stm32F103" or "STM8S003" gives the STM8 table. A new table is
        // committed every time, and this method has no try/catch.
        if (part_number.contains("STM32") || part_number.contains("stm32")) {
            resultFrag = new FragmentResultsTable();
            getChildFragmentManager()
                    .beginTransaction().replace(R.id.fragment_result, resultFrag, "FragmentResultsTable").commit();
        } else {
            resultSTM8Frag = new FragmentSTM8ResultsTable();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_result, resultSTM8Frag, "FragmentSTM8ResultsTable")
                    .commit();
        }
    }

    /**
     * Expects the caller to have stored the searched list already; unlike the single-result case,
     * an attached STM32 table is refilled instead of replaced.
     */
    public void OnDirectSearchMultipleResult (String part_number) {
        Log.d("type", "OnDirectSearchMultipleResult");
        rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
        try {
            if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
                noOfResults.setText(((STMApplication) getActivity().getApplication()).getSearchedMCUList().size() + " "
                        + getString(R.string.results).toUpperCase());
            } else {
                noOfResults.setText("0" + " " + getString(R.string.results).toUpperCase());
            }
            fullResultSelectTv.setVisibility(View.GONE);
            resultAndDetailLt.setVisibility(View.VISIBLE);
            noOfResults.setVisibility(View.GONE);
            FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                    .findFragmentByTag("FragmentResultsTable");
            // Same case-sensitive test as OnDirectSearchSingleResult.
            if (part_number.contains("STM32") || part_number.contains("stm32")) {
                if (fragSTM32ResultsTable ==null) {
                    resultFrag = new FragmentResultsTable();
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_result, resultFrag, "FragmentResultsTable")
                            .commit();
                } else {
                    fragSTM32ResultsTable.getData( ((STMApplication) getActivity().getApplication()).getSearchedMCUList());
                }
            } else {
                resultSTM8Frag = new FragmentSTM8ResultsTable();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_result, resultSTM8Frag, "FragmentSTM8ResultsTable")
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as OnDirectSearchSingleResult: the stored selected MCU becomes a one-element
     * searched list and a new table is always committed. The log line is written only in the STM32
     * branch.
     */
    public void OnAssistiveSearchSingleResult (String part_number) {
        rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
        ArrayList<MCU> asstSearchMcuList = new ArrayList<MCU>();
        asstSearchMcuList.add(((STMApplication) getActivity().getApplication()).getSelctedMCU());
        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(asstSearchMcuList);
        if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
            noOfResults.setText(((STMApplication) getActivity().getApplication()).getSearchedMCUList().size() + " " + getString(R.string.results).toUpperCase());
        } else {
            noOfResults.setText("0" + " " + getString(R.string.results).toUpperCase());
        }
        fullResultSelectTv.setVisibility(View.GONE);
        resultAndDetailLt.setVisibility(View.VISIBLE);
        noOfResults.setVisibility(View.GONE);
        if (part_number.contains("STM32") || part_number.contains("stm32")) {
            Log.d("type", "OnAssistiveSearchSingleResult");
            resultFrag = new FragmentResultsTable();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_result, resultFrag, "FragmentResultsTable")
                    .commit();
        } else {
            resultSTM8Frag = new FragmentSTM8ResultsTable();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_result, resultSTM8Frag, "FragmentSTM8ResultsTable")
                    .commit();
        }
    }

    /**
     * Uses the searched list stored by the caller and always commits a new table, even when an
     * STM32 table is already attached.
     */
    public void OnAssistiveSearchMultipleResult (String part_number) {
        rootView.findViewById(R.id.search_results_parent).setAlpha(1.0f);
        try {
            if (!((STMApplication) getActivity().getApplication()).getSearchedMCUList().isEmpty()) {
                noOfResults.setText(((STMApplication) getActivity().getApplication()).getSearchedMCUList().size() + " " + getString(R.string.results).toUpperCase());
            } else {
                noOfResults.setText("0" + " " + getString(R.string.results).toUpperCase());
            }
            fullResultSelectTv.setVisibility(View.GONE);
            resultAndDetailLt.setVisibility(View.VISIBLE);
            noOfResults.setVisibility(View.GONE);
            if (part_number.contains("STM32") || part_number.contains("stm32")) {
                resultFrag = new FragmentResultsTable();
                getChildFragmentManager()
                        .beginTransaction().replace(R.id.fragment_result, resultFrag, "FragmentResultsTable").commit();
            } else {
                resultSTM8Frag = new FragmentSTM8ResultsTable();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_result, resultSTM8Frag, "FragmentSTM8ResultsTable")
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host activity; CriteriaTaletFragment calls it after each tab switch.
     */
    public static interface OnTabChangeCloseMenuListener {
        public void OnTabChangeCloseMenu ();
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, the failed cast is swallowed and
            // listener keeps its previous value.
            listener = (OnTabChangeCloseMenuListener) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach () {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Clears the static views only when they still belong to this instance's layout, so
        // destroying an older instance does not null the views a newer one has set.
        if (rootView != null && resultAndDetailLt == rootView.findViewById(R.id.result_and_detail_lt)) {
            fullResultSelectTv = null;
            noOfResults = null;
            resultAndDetailLt = null;
        }
    }

    public void showDetail () {

    }

    public void OnResultItemSelected () {
    }

    /**
     * Passes the column-filter menu action to whichever table is attached, checking STM32 first.
     */
    public void onMenuColumnFilterAction () {
        FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentResultsTable");
        FragmentSTM8ResultsTable STM8ResultsTable = (FragmentSTM8ResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentSTM8ResultsTable");
        if (fragSTM32ResultsTable != null) {
            fragSTM32ResultsTable.onMenuColumnFilterAction();
        } else if (STM8ResultsTable != null) {
            STM8ResultsTable.onMenuColumnFilterAction();
        }
    }

    /**
     * Passes the favourite flag to whichever table is attached; both lookups are logged, including
     * nulls, which are logged as "null".
     */
    public void refreshTable (boolean isInFavourite) {
        FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentResultsTable");
        FragmentSTM8ResultsTable STM8ResultsTable = (FragmentSTM8ResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentSTM8ResultsTable");

        Log.i("Frag1", fragSTM32ResultsTable + "");
        Log.i("Frag2", STM8ResultsTable + "");
        if (fragSTM32ResultsTable != null) {
            fragSTM32ResultsTable.refreshTable(isInFavourite);
        } else if (STM8ResultsTable != null) {
            STM8ResultsTable.refreshTable(isInFavourite);
        }
    }

    /**
     * fam must equal "stm32" exactly, in that case, to select the STM32 tab; any other value, for
     * example "STM32", selects STM8. Nothing happens unless the criteria panel is attached.
     */
    public void setSavedSearhOptions (final String savedSearchStr, String fam) {
        CriteriaTaletFragment abovecriteriafrag = (CriteriaTaletFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CriteriaTaletFragment");
        if (fam.equals("stm32")) {
            if (abovecriteriafrag != null) {
                abovecriteriafrag.setSavedSearhOptions(savedSearchStr);
            }
        } else {
            if (abovecriteriafrag != null) {
                abovecriteriafrag.setSavedSearhOptionsSTM8(savedSearchStr);
            }
        }
    }

    /**
     * Passes the show-list menu action to the attached table, checking STM32 first.
     */
    public void onMenuShowList () {
        FragmentResultsTable fragSTM32ResultsTable = (FragmentResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentResultsTable");
        FragmentSTM8ResultsTable STM8ResultsTable = (FragmentSTM8ResultsTable) getChildFragmentManager()
                .findFragmentByTag("FragmentSTM8ResultsTable");
        if (fragSTM32ResultsTable != null) {
            fragSTM32ResultsTable.onMenuShowList();
        } else if (STM8ResultsTable != null) {
            STM8ResultsTable.onMenuShowList();
        }
    }

    /**
     * Re-enables the criteria tabs, which are created disabled and disabled again on every tab
     * change; it has no effect while the direct or assistive panel is showing.
     */
    public void onLoadSuccess () {
        try {
            CriteriaTaletFragment abovecriteriafrag = (CriteriaTaletFragment) getActivity().getSupportFragmentManager()
                    .findFragmentByTag("CriteriaTaletFragment");
            if (abovecriteriafrag != null) {
                abovecriteriafrag.enableTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one panel sits in tablet_frame at a time, since each is placed with replace; it is
     * looked for in the order criteria, direct, assistive.
     */
    public void onLoadTableSuccess () {
        try {
            CriteriaTaletFragment abovecriteriafrag = (CriteriaTaletFragment) getActivity().getSupportFragmentManager()
                    .findFragmentByTag("CriteriaTaletFragment");
            DirectSearchTabletFragment directSearchFragment = (DirectSearchTabletFragment) getActivity()
                    .getSupportFragmentManager().findFragmentByTag("DirectSearchTabletFragment");
            AssistiveSearchTabletFragment assistiveSearchTabletFragment = (AssistiveSearchTabletFragment) getActivity()
                    .getSupportFragmentManager().findFragmentByTag("AssistiveSearchTabletFragment");
            if (abovecriteriafrag != null) {
                // The criteria panel receives the current tab preference, so only the visible
                // tab's button is enabled.
                abovecriteriafrag.enableResultButton(PreferenceManager.isSTM32TabInTablet(getActivity()));
            } else if (directSearchFragment != null) {
                directSearchFragment.enableResultButton();
            } else if (assistiveSearchTabletFragment != null) {
                assistiveSearchTabletFragment.enableResultButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab host with STM32 and STM8 tabs. FragmentTabHost uses each tab id, "stm32" or "stm8", as
     * the tag of the fragment it creates, which is how enableResultButton and the saved-search
     * methods find them.
     */
    public static class CriteriaTaletFragment extends Fragment {

        private FragmentTabHost mTabHost;

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

            // The tab host is built in code and returned as the whole view; tab content goes into
            // R.id.fragment1 through this fragment's child manager.
            mTabHost = new FragmentTabHost(getActivity());
            mTabHost.setup(getActivity(), getChildFragmentManager(),
                    R.id.fragment1);
            mTabHost.addTab(mTabHost.newTabSpec("stm32").setIndicator("STM32"),
                    Stm32Fragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("stm8").setIndicator("STM8"),
                    Stm8TabletFragment.class, null);
            // Tabs stay disabled until the data has been loaded
            for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
                TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
                        .findViewById(android.R.id.title);
                tv.setTextColor(Color.parseColor("#002052"));
                // Disables the tab view itself, not only its title.
                mTabHost.getTabWidget().getChildTabViewAt(i).setEnabled(false);
            }

            mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

                @Override
                public void onTabChanged (String tabId) {
                    try {

                        // Every switch disables both tabs again; they stay disabled until the
                        // parent's onLoadSuccess calls enableTab.
                        disableTab();
                        // Any tab id other than "stm32" is stored as STM8.
                        if (tabId.equals("stm32")) {
                            PreferenceManager.setSTM32TabInTablet(true, getActivity());
                        } else {
                            PreferenceManager.setSTM32TabInTablet(false, getActivity());
                        }
                        // Clears the results area through the parent's static views and clears the
                        // shared list and selection, so results from the other family are not
                        // shown. Any exception here, including a null listener, is caught below.
                        fullResultSelectTv.setVisibility(View.VISIBLE);
                        resultAndDetailLt.setVisibility(View.GONE);
                        listener.OnTabChangeCloseMenu();
                        ((STMApplication) getActivity().getApplication()).setSearchedMCUList(new ArrayList<MCU>());
                        ((STMApplication) getActivity().getApplication()).setSelctedMCU(new MCU());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            return mTabHost;
        }

        @Override
        public void onDestroyView () {
            super.onDestroyView();
            // Nulled so that enableTab and disableTab skip their work after the view is gone.
            mTabHost = null;
        }

        @Override
        public void onActivityCreated (Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onCreate (Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Lets this fragment and its tab children add items to the options menu.
            setHasOptionsMenu(true);

        }

        /**
         * Enables every tab view; it does nothing if the view has been destroyed, and any
         * exception is printed.
         */
        public void enableTab () {
            try {

                if (mTabHost != null) {
                    for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
                        mTabHost.getTabWidget().getChildTabViewAt(i).setEnabled(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Disables every tab view; it does nothing when mTabHost is null.
         */
        public void disableTab () {
            try {
                if (mTabHost != null) {
                    for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
                        mTabHost.getTabWidget().getChildTabViewAt(i).setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A lookup returns null while the tab has not been created yet, and the call is then
         * skipped.
         */
        public void enableResultButton (boolean isSTM32Tab) {
            if (isSTM32Tab) {
                Stm32Fragment fragObj1 = (Stm32Fragment) getChildFragmentManager().findFragmentByTag("stm32");
                if (fragObj1 != null) {
                    fragObj1.enableResultButton();
                }
            } else {
                Stm8TabletFragment fragObj2 = (Stm8TabletFragment) getChildFragmentManager().findFragmentByTag("stm8");
                if (fragObj2 != null) {
                    fragObj2.enableResultButton();
                }
            }
        }

        /**
         * The static fields are set before switching tabs, so a tab fragment created by
         * setCurrentTab can read the saved options. A fragment already on screen gets them
         * directly, and no onCreateView follows to clear the one-shot flag, so it is cleared here;
         * one without a view gets them once, from its onCreateView. Index 0 is STM32, matching the order of addTab. When this changes the tab,
         * onTabChanged runs, which disables the tabs and clears the search state. mTabHost must be
         * non-null, so the view must exist.
         */
        public void setSavedSearhOptions (String savedSearchStr) {
            Stm32Fragment.isSavedSearch = true;
            Stm32Fragment.savedOptions = savedSearchStr;
            mTabHost.setCurrentTab(0);
            Stm32Fragment fragObj1 = (Stm32Fragment) getChildFragmentManager().findFragmentByTag("stm32");
            if (fragObj1 != null && fragObj1.getView() != null) {
                fragObj1.setSavedSearhOptions(savedSearchStr);
                Stm32Fragment.isSavedSearch = false;
            }

        }

        /**
         * STM8 counterpart of setSavedSearhOptions, using index 1 because STM8 was the second tab
         * added.
         */
        public void setSavedSearhOptionsSTM8 (String savedSearchStr) {
            Stm8TabletFragment.isSavedSearch = true;
            Stm8TabletFragment.savedOptions = savedSearchStr;
            mTabHost.setCurrentTab(1);
            Stm8TabletFragment fragObj1 = (Stm8TabletFragment) getChildFragmentManager().findFragmentByTag("stm8");
            if (fragObj1 != null && fragObj1.getView() != null) {
                fragObj1.setSavedSearhOptions(savedSearchStr);
                Stm8TabletFragment.isSavedSearch = false;
            }
        }
    }

}
