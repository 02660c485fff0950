/*
 * Click handler that passes a tap to the back-press handling of the activity hosting the fragment.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.activities.AuthenticationActivity;
import app.lanberia.activities.DashboardActivity;

class BackPressClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackPressClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host must be one of these two activities, because any host that is not a
        // DashboardActivity is cast to AuthenticationActivity.
        if (fragment.getActivity() instanceof DashboardActivity)
            ((DashboardActivity) fragment.getActivity()).onBackPressed();
        else
            ((AuthenticationActivity) fragment.getActivity()).onBackPressed();
    }
}
