/*
 * Dialog button handler on the credit-card payment screen. It opens a DepositFragment set up for a
 * charge by reference in MHR, prefilled with the fragment's last entered amount, and then closes
 * the dialog.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

class HistoryOpenListener implements View.OnClickListener {


    final CreditCardPaymentFragment fragment;

    final Dialog dialog;

    HistoryOpenListener(CreditCardPaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Fragment depositFragment = new DepositFragment();
        Bundle bundle = new Bundle();
        // The type key and its value both come from string resources, so the receiving fragment
        // reads them with the same resource keys.
        bundle.putString(this.fragment.getResources().getString(app.lanberia.R.string.type), this.fragment.getString(app.lanberia.R.string.charge_by_reference));
        bundle.putString("currency", "MHR");
        bundle.putString(this.fragment.getString(app.lanberia.R.string.bundle_amount), this.fragment.lastInput);
        depositFragment.setArguments(bundle);
        this.fragment.getDashboardActivity().showFragment(depositFragment, true);
        this.dialog.dismiss();
    }
}
