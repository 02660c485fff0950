/*
 * Handles the two actions on a credit card product row for CardProductsFragment: showing the
 * product description in a dialog activity, or opening the payment screen for that product. It
 * reads the fragment's analytics logger, resources and dashboard activity, so the fragment must
 * still be attached when a click arrives.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.activities.DialogActivity;
import app.lanberia.adapters.CreditCardAdapter;
import app.lanberia.model.ProductItem;

class CreditCardClickListener implements CreditCardAdapter.OnItemClickListener{

    final CardProductsFragment fragment;

    CreditCardClickListener(CardProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailsClick(int position, ProductItem productItem) {
        Intent intent = new Intent(fragment.getActivity(), DialogActivity.class);
        intent.putExtra("DESCRIPTION", productItem.getProductDescription());
        intent.putExtra("SHOW_IMAGE", "NO");
        intent.putExtra("BTN_POSITIVE", fragment.getResources().getString(R.string.close));
        // The dialog's result comes back to the fragment's activity-result callback under request
        // code 202.
        fragment.startActivityForResult(intent, 202);
    }

    @Override
    public void onOrderClick(int position, ProductItem product) {
        fragment.analyticsLogger.logSelectContent(
                fragment.getString(R.string.state_home_cg), product.getType());
        Fragment paymentFragment = new CreditCardPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM", product);
        // IS_RECHARGE false tells the payment fragment this order is not a recharge.
        bundle.putBoolean("IS_RECHARGE", false);
        paymentFragment.setArguments(bundle);
        fragment.getDashboardActivity().showFragment(paymentFragment, true);
    }
}
