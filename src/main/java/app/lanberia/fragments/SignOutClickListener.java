package app.lanberia.fragments;

import app.lanberia.activities.DashboardActivity;

/**
 * A sign-out tap in the dashboard menu runs MainFragment.signOut.
 */
class SignOutClickListener implements DashboardActivity.OnMenuItemClicked {
    final MainFragment menuFragment;

    SignOutClickListener(MainFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onSignOutClicked() {
        menuFragment.signOut();
    }
}
