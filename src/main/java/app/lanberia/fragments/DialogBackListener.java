/*
 * Button handler for a credit-card payment dialog that dismisses the dialog, then sends a back
 * press to the dashboard activity to leave the payment screen.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;

class DialogBackListener implements View.OnClickListener {

    final CreditCardPaymentFragment fragment;

    final Dialog dialog;

    DialogBackListener(CreditCardPaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.getDashboardActivity().onBackPressed();
    }
}
