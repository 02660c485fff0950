/*
 * Thin click handler bound to one TransactionTabsFragment, whose package-private
 * checkStoragePermission and refreshCurrentTab it calls in that order.
 */
package app.lanberia.fragments;

import android.view.View;

/**
 * Refreshes the current tab only when checkStoragePermission returns true.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final TransactionTabsFragment fragment;


    ConfirmClickListener(final TransactionTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkStoragePermission()) {
            fragment.refreshCurrentTab();
        }
    }


}
