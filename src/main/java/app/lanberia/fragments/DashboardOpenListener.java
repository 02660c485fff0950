/*
 * Click handler that opens a fresh TabsFragment in the dashboard; when the hosting activity is not
 * a DashboardActivity the click does nothing.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.activities.DashboardActivity;

class DashboardOpenListener implements View.OnClickListener {


    final BaseFragment owner;

    DashboardOpenListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.getActivity() instanceof DashboardActivity)
            this.owner.getDashboardActivity().showFragment(new TabsFragment(), true);
    }
}
