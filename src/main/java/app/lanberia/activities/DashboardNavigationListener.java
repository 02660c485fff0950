/*
 * Handles bottom navigation taps on the dashboard. It finds the fragment shown in the content
 * container and replaces it only when it is not already of the tapped item's type, so tapping the
 * current item again does nothing. Known items return true so the item is shown as selected; any
 * other id returns false.
 */
package app.lanberia.activities;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.fragments.ShareFragment;
import app.lanberia.fragments.ReportMenuFragment;
import app.lanberia.fragments.TicketsFragment;
import app.lanberia.fragments.MainFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class DashboardNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final DashboardActivity activity;
    DashboardNavigationListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The current fragment is found by the content container id. If that container holds none,
        // frag is null and every case shows its fragment.
        Fragment frag = activity.getSupportFragmentManager().findFragmentById(com.google.android.material.R.id.content);

        switch (item.getItemId()) {

            case R.id.bottom_nav_more:
                if (!(frag instanceof ShareFragment)) {

                    // Only More and Tickets send analytics and tracking events, and only when the
                    // fragment actually changes.
                    activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_category_navigation),
                            activity.getString(R.string.label_ga_bottom_more));

                    activity.preferences.trackEvent(activity.getResources().getString(R.string.nav_event));

                    activity.showFragment(new ShareFragment(), true);
                }
                return true;

            case R.id.bottom_nav_dashboard:
                if (!(frag instanceof MainFragment)) {
                    activity.showFragment(new MainFragment(), true);
                }
                return true;

            case R.id.bottom_nav_reports:
                if (!(frag instanceof ReportMenuFragment)) {

                    activity.showFragment(new ReportMenuFragment(), true);
                }
                return true;

            case R.id.bottom_nav_tickets:

                if (!(frag instanceof TicketsFragment)) {

                    activity.preferences.trackEvent(activity.getResources().getString(R.string.nav_tickets_event));

                    activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_category_navigation),
                            activity.getString(R.string.label_ga_bottom_tickets));

                    activity.showFragment(new TicketsFragment(), true);
                }

                return true;
        }

        return false;
    }
}
