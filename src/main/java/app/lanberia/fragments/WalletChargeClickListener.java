/*
 * Dialog button handler that passes the details fragment's totalPrice as a string to
 * callback.onChargeWallet, then dismisses both the confirmation dialog and the details fragment.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class WalletChargeClickListener implements View.OnClickListener {
    final OrderWithLinkDetailsFragment fragment;
    final Dialog dialog;

    WalletChargeClickListener(OrderWithLinkDetailsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onChargeWallet("" + String.valueOf(fragment.totalPrice));
        dialog.dismiss();
        fragment.dismiss();
    }
}
