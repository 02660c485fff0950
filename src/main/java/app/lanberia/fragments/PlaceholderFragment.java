/*
 * Minimal screen that inflates fragment_placeholder and, in bindViews, puts the edit-profile
 * layout string into BaseFragment's title view.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lanberia.R;

public class PlaceholderFragment extends BaseFragment {

    @Override
    protected void bindViews(View view) {
        titleView.setText(getResources().getString(R.string.espresso_edit_profile_layout));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_placeholder, container, false);
        return view;
    }

}
