package fr.elnobex.st;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * <b>FragmentTabletFavTabs : </b></br>
 *
 * Tablet twin of fragment/FragmentFavTabs: tabs for the 2 favorites lists - MCUs
 * (FavoriesTabletV2Fragment) & Boards (FragmentTabletFavEvalBoard). Their details open in the
 * host's right pane, so every tab switch asks the host to close the detail actions
 * (OnCloseMenuListener), and the host reloads the list after a favourite changed in the detail
 * (OnAddOrRemoveFavorites).
 */
public class FragmentTabletFavTabs extends Fragment {

	private FragmentManager fragmentManager;
	private TextView leftTab, rightTab;
	private FavoriesTabletV2Fragment mcuFavFrag;
	private FragmentTabletFavEvalBoard evBoardFrag;
	private OnCloseMenuListener closeMenuListener;

	/**
	 * Called on every tab switch: the detail shown before belongs to the other list.
	 */
	public interface OnCloseMenuListener {
		void OnCloseMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_fav_tabs, container, false);

		leftTab = (TextView) v.findViewById(R.id.tab_fav_mcus);
		rightTab = (TextView) v.findViewById(R.id.tab_fav_boars);

		try {

			// The child manager nests both favorites lists inside this fragment, in fav_root.
			fragmentManager = getChildFragmentManager();
			mcuFavFrag = new FavoriesTabletV2Fragment();
			// The MCU favorites list is shown first by default.
			fragmentManager.beginTransaction().replace(R.id.fav_root, mcuFavFrag).commit();

		} catch (Exception e) {
			e.printStackTrace();
		}

		leftTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// The chosen tab gets the highlight colour and bottom border, and the other
					// tab is reset, so exactly one tab looks active.
					leftTab.setTextColor(Color.parseColor("#BBCC00"));
					rightTab.setTextColor(Color.parseColor("#FFFFFF"));
					leftTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							R.drawable.menu_activeborder);
					rightTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					// Each list fragment is created once and reused. Replace swaps it back in, so
					// it resumes and reloads its favorites on every switch.
					if (mcuFavFrag == null) {
						mcuFavFrag = new FavoriesTabletV2Fragment();
					}

					fragmentManager.beginTransaction().replace(R.id.fav_root, mcuFavFrag)
							.commit();
					closeMenuListener.OnCloseMenu();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		rightTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					rightTab.setTextColor(Color.parseColor("#BBCC00"));
					leftTab.setTextColor(Color.parseColor("#FFFFFF"));
					rightTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							R.drawable.menu_activeborder);
					leftTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					// Created on first use only; later taps reuse this instance.
					if (evBoardFrag == null) {
						evBoardFrag = new FragmentTabletFavEvalBoard();
					}

					fragmentManager.beginTransaction().replace(R.id.fav_root, evBoardFrag)
							.commit();
					closeMenuListener.OnCloseMenu();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return v;
	}

	/**
	 * Reloads the list whose favourite changed: the MCUs when isMCU, else the boards. Only the
	 * list on screen is reloaded; the other one reloads when its tab is chosen.
	 */
	public void OnAddOrRemoveFavorites(boolean isMCU) {
		try {
			if (isMCU) {
				if (mcuFavFrag != null && mcuFavFrag.isResumed()) {
					mcuFavFrag.updateListItems();
				}
			} else {
				if (evBoardFrag != null && evBoardFrag.isResumed()) {
					evBoardFrag.fetchAndDisply();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener. Any other activity fails here at
		// attach time.
		try {
			closeMenuListener = (OnCloseMenuListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnCloseMenuListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Release the callbacks interface.
		closeMenuListener = null;
	}

}
