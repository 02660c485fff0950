/*
 * Handles taps on the dashboard drawer menu. Each item is identified by comparing its title with
 * string resources; the first match decides the action, and an unmatched title does nothing. Most
 * items swap the shown fragment through showFragment. The merchant item opens a share chooser, and
 * sign-out is passed on to the activity's listener. Some branches also send analytics events.
 */
package app.lanberia.activities;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.MenuAdapter;
import app.lanberia.fragments.TabsFragment;
import app.lanberia.fragments.WebContentFragment;
import app.lanberia.fragments.TransactionTabsFragment;
import app.lanberia.fragments.ReportMenuFragment;
import app.lanberia.model.NavigationItem;

class DashboardMenuClickListener implements MenuAdapter.OnItemClickListener {

    private final DashboardActivity activity;

    DashboardMenuClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onItemClick(int pos, NavigationItem model) {


        // Matching is by localized title text, so renaming a nav_ string, or giving two items the
        // same title, changes which branch runs.
        if (model.getTitle().equals(activity.getResources().getString(R.string.nav_txn))) {

            activity.showFragment(new TabsFragment(), true);


        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_wallets))) {


            activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_category_navigation),
                    activity.getString(R.string.label_ga_side_wallets));


            // TransactionTabsFragment reads the tab to select from its "type" argument.
            TransactionTabsFragment transactions = new TransactionTabsFragment();
            // getArguments() is used directly, so this relies on TransactionTabsFragment's
            // constructor supplying a non-null argument bundle.
            transactions.getArguments().putString("type", activity.getString(R.string.tab_transaction));
            activity.showFragment(transactions, true);


        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_reports))) {



            activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_category_navigation),
                    activity.getString(R.string.label_ga_side_reports));

            activity.showFragment(new ReportMenuFragment(), true);



        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_merchant))) {

            // Only this branch and sign-out close the drawer explicitly. The fragment branches
            // leave it to showFragment or the user.
            if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
            }



            // The merchant tap is recorded both by the event tracker and by the analytics logger.
            activity.preferences.trackEvent(activity.getString(R.string.merchant_event));

            activity.analyticsLogger.logSelectContent(activity.getString(R.string.ga_category_navigation),
                    activity.getString(R.string.label_ga_side_share));

            // App.shareCode is formatted into the share text resource.
            String msg = activity.getResources().getString(R.string.text_share_merchant_web,App.shareCode);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join me");

            sharingIntent.putExtra(Intent.EXTRA_TEXT,msg);

            // The chooser lets the user pick any app that accepts plain text.
            activity.startActivity(Intent.createChooser(sharingIntent, "Share with"));


        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_about))) {

            // about fragment

            Fragment wcf;
            // Nothing happens while a WebContentFragment is already current, so choosing Terms
            // while About is shown does not switch pages.
            if (!(activity.getCurrentFragment() instanceof WebContentFragment)) {

                wcf = new WebContentFragment();

                // tempArgs is cleared first so that a key from an earlier page cannot carry over
                // into this one.
                activity.tempArgs.clear();
                activity.tempArgs.putString("URL", activity.getBaseUrl(activity.getResources().getString(R.string.url_about)));
                activity.tempArgs.putString(activity.getResources().getString(R.string.bundle_key_title),
                        activity.getResources().getString(R.string.nav_about));
                wcf.setArguments(activity.tempArgs);

                activity.showFragment(wcf,true);

            }

        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_terms))) {

            Fragment wcf;
            // Same pattern as About, with the terms URL and title.
            if (!(activity.getCurrentFragment() instanceof WebContentFragment)) {

                wcf = new WebContentFragment();

                activity.tempArgs.clear();
                activity.tempArgs.putString("URL", activity.getBaseUrl(activity.getResources().getString(R.string.url_terms)));
                activity.tempArgs.putString(activity.getResources().getString(R.string.bundle_key_title),
                        activity.getResources().getString(R.string.nav_terms));
                wcf.setArguments(activity.tempArgs);

                activity.showFragment(wcf,true);

            }

        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_privacy))) {

            Fragment wcf;
            // Same pattern as About, with the privacy URL and title.
            if (!(activity.getCurrentFragment() instanceof WebContentFragment)) {

                wcf = new WebContentFragment();

                activity.tempArgs.clear();
                activity.tempArgs.putString("URL", activity.getBaseUrl(activity.getResources().getString(R.string.url_privacy)));
                activity.tempArgs.putString(activity.getResources().getString(R.string.bundle_key_title),
                        activity.getResources().getString(R.string.nav_privacy));
                wcf.setArguments(activity.tempArgs);

                activity.showFragment(wcf,true);

            }

        } else if (model.getTitle().equals(activity.getResources().getString(R.string.nav_signout))) {

            if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
            }

            // Sign-out is handed to menuItemClickedListener after the drawer step above.
            activity.menuItemClickedListener.onSignOutClicked();
        }

    }
}
