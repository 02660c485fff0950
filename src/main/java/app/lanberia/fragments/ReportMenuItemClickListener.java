/*
 * Routes taps on report menu entries to their history screens by matching the item's destination
 * string. The three transaction kinds share one branch that logs an analytics event and opens the
 * tab screen. That branch passes the destination under "type", and TransactionTabsFragment
 * compares that value with its own tab resource strings.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.adapters.ReportMenuAdapter;
import app.lanberia.model.MenuItem2;

class ReportMenuItemClickListener implements ReportMenuAdapter.OnItemClick {

    final ReportMenuFragment parent;

    ReportMenuItemClickListener(ReportMenuFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onItemClick(MenuItem2 menuItem) {
        // Switching on a String throws NullPointerException for a null destination. A destination
        // that matches no case does nothing.
        switch (menuItem.getDestination()) {
            case "TRANSFER":
            case "WITHDRAW":
            case "DEPOSIT":
                // An analytics event is logged before the tabs screen opens.
                parent.analyticsLogger.logSelectContent(parent.getString(R.string.dummy_report), parent.getString(R.string.heyar));
                Fragment fragment = new TransactionTabsFragment();
                Bundle bundle = new Bundle();
                // The raw destination, such as "WITHDRAW", becomes the argument
                // TransactionTabsFragment uses to choose its starting page.
                bundle.putString("type", menuItem.getDestination());
                fragment.setArguments(bundle);
                parent.getDashboardActivity().showFragment(fragment, true);
                break;
            case "BOOK":
                // BOOK and SHOPS open the same history fragment and differ only in the screen_type
                // argument taken from string resources.
                Fragment purchaseFragment = new PurchaseHistoryFragment();
                Bundle args = new Bundle();
                args.putString(parent.getResources().getString(R.string.screen_type), parent.getResources().getString(R.string.menu_purchase_books));
                purchaseFragment.setArguments(args);
                parent.getDashboardActivity().showFragment(purchaseFragment, true);
                break;
            case "SHOPS":
                Fragment shopPurchaseFragment = new PurchaseHistoryFragment();
                Bundle shopArgs = new Bundle();
                shopArgs.putString(parent.getResources().getString(R.string.screen_type), parent.getResources().getString(R.string.menu_purchase_shop));
                shopPurchaseFragment.setArguments(shopArgs);
                parent.getDashboardActivity().showFragment(shopPurchaseFragment, true);
                break;
            case "MASTERCARD":
                parent.getDashboardActivity().showFragment(new CreditCardHistoryFragment(), true);
                break;
            case "GIFT":
                parent.getDashboardActivity().showFragment(new RialCardReportFragment(), true);
                break;
            case "REMITTANCE":
                parent.getDashboardActivity().showFragment(new RemittanceHistoryFragment(), true);
                break;
        }
    }

}
