/*
 * Click listener that asks its TransactionDetailsFragment to run setupViews again on each click.
 */
package app.lanberia.fragments;

import android.view.View;

class ReceiptDialogClickListener implements View.OnClickListener {

    final TransactionDetailsFragment dialog;

    ReceiptDialogClickListener(TransactionDetailsFragment fragment) {
        dialog = fragment;
    }

    @Override
    public void onClick(View v) {
        dialog.setupViews();
    }
}
