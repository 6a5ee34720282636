/*
 * Fragment whose view is the activity_perameters layout, inflated without attaching it to the
 * container and kept in rootView.
 */
package fr.elnobex.st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ParametersBaseFragment extends Fragment {
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_perameters, container,
                false);
        return rootView;
    }

}
