/*
 * Relays events from the order details dialog back to PurchaseHistoryFragment. Cancelling an order
 * and purchasing an order reset the history the same way: they clear the adapter, replace
 * historyItems with an empty list, show the loading view, hide the list and schedule a reload of
 * pendingLink. Charging the wallet opens DepositFragment with the given price and the fixed
 * currency "MHR".
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.lanberia.R;

import java.util.ArrayList;

class OrderDetailsCallbackAdapter implements OrderWithLinkDetailsFragment.DetailsCallBack {
    final PurchaseHistoryFragment fragment;

    OrderDetailsCallbackAdapter(PurchaseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelOrder() {
        fragment.adapter.clearItems();
        fragment.historyItems = new ArrayList<>();
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.historyList.setVisibility(View.GONE);
        fragment.adapter.addItems(fragment.historyItems);
        fragment.scheduleLoad(fragment.pendingLink);
    }

    @Override
    public void onChargeWallet(String price) {
        // The local DepositFragment shadows the field, so resources and navigation go through
        // this.fragment.
        Fragment fragment = new DepositFragment();
        Bundle bundle = new Bundle();
        bundle.putString(this.fragment.getResources().getString(R.string.type), this.fragment.getString(R.string.wallet_charge));
        bundle.putString("currency", "MHR");
        bundle.putString(this.fragment.getString(R.string.bundle_amount), price);
        fragment.setArguments(bundle);
        this.fragment.getDashboardActivity().showFragment(fragment, true);
    }

    @Override
    public void onPurchaseOrder() {
        fragment.adapter.clearItems();
        fragment.historyItems = new ArrayList<>();
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.historyList.setVisibility(View.GONE);
        fragment.adapter.addItems(fragment.historyItems);
        fragment.scheduleLoad(fragment.pendingLink);
    }
}
