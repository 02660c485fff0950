/*
 * Handles order taps in a MyCreditCardsFragment's card list by logging the chosen payment type,
 * then opening a CreditCardPaymentFragment in recharge mode for that payment.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.adapters.MyCreditCardAdapter;
import app.lanberia.model.Payment;

class CreditCardItemClickListener implements MyCreditCardAdapter.OnItemClickListener {

    private final MyCreditCardsFragment fragment;


    CreditCardItemClickListener(final MyCreditCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailsClick(int position, Payment o) {

    }

    @Override
    public void onOrderClick(int position, Payment o) {
        // The analytics event is sent before navigation, with the payment_from key and the
        // payment's type as the value.
        fragment.analyticsLogger.logSelectContent(fragment.getString(R.string.key_payment_from), o.getType());
        Fragment f = new CreditCardPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM", o);
        bundle.putBoolean("IS_RECHARGE", true);
        f.setArguments(bundle);
        fragment.getDashboardActivity().showFragment(f, true);
    }
}
