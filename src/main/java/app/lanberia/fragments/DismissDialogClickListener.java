/*
 * Click handler for an OrderBookPurchaseFragment dialog that dismisses the dialog, then calls
 * onBackPressed on the hosting DashboardActivity, so the screen closes along with it.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final OrderBookPurchaseFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(OrderBookPurchaseFragment orderBookPurchaseFragment, Dialog dialog) {
        this.fragment = orderBookPurchaseFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.getDashboardActivity().onBackPressed();
    }
}
