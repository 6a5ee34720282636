/*
 * Shows two tab labels above a container and swaps the favorites list beneath them: the left tab
 * shows the MCU favorites fragment and the right tab shows the evaluation-board favorites
 * fragment. onCreateView puts the MCU list in place first, and each click restyles both labels and
 * replaces the container's content. Each list fragment is created once and reused on later clicks.
 */
package fr.elnobex.st.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.elnobex.st.FavoriesV2Fragment;
import fr.elnobex.st.R;

/**
 * <b>FragmentFavTabs : </b></br>
 *
 * This fragment provides tabs for the 2 favorites list - MCU & Boards
 *
 */
public class FragmentFavTabs extends Fragment {

    /**
     * The child fragment manager, so the nested lists are tied to this fragment's lifecycle.
     */
    private FragmentManager fragmentManager;
    private TextView leftTab, rightTab;
    private FavoriesV2Fragment mcuFavFrag;
    private FragmentFavEvalBoard evBoardFrag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_fav_tabs, container, false);

        leftTab = (TextView) v.findViewById(R.id.tab_fav_mcus);
        rightTab = (TextView) v.findViewById(R.id.tab_fav_boars);

        try {

            fragmentManager = getChildFragmentManager();
            mcuFavFrag = new FavoriesV2Fragment();
            // The MCU list is shown first; the labels keep their layout styling until one is
            // clicked.
            fragmentManager.beginTransaction().replace(R.id.fav_root, mcuFavFrag).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        leftTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    // The chosen tab gets the highlight color and a bottom border; the other goes
                    // white, and a zero resource id removes its drawable.
                    leftTab.setTextColor(Color.parseColor("#BBCC00"));
                    rightTab.setTextColor(Color.parseColor("#FFFFFF"));
                    leftTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            R.drawable.menu_activeborder);
                    rightTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    // The instance is reused across clicks, so switching back does not build a new
                    // fragment.
                    if (mcuFavFrag == null) {
                        mcuFavFrag = new FavoriesV2Fragment();
                    }

                    fragmentManager.beginTransaction().replace(R.id.fav_root, mcuFavFrag)
                            .commit();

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

                    // Created on the first click; because a replaced fragment resumes again, the
                    // board list reloads from the database on every switch.
                    if (evBoardFrag == null) {
                        evBoardFrag = new FragmentFavEvalBoard();
                    }

                    fragmentManager.beginTransaction().replace(R.id.fav_root, evBoardFrag)
                            .commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return v;
    }

}
