/*
 * Opens the details dialog for a tapped history row. The Transaction goes into the arguments under
 * ITEM, and the one details fragment instance given at construction is shown on the history
 * fragment's child fragment manager on every tap.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import app.lanberia.adapters.RemittanceHistoryAdapter;
import app.lanberia.model.Transaction;

class RemittanceItemClickListener implements RemittanceHistoryAdapter.OnItemClick {
    final RemittanceHistoryFragment historyFragment;
    final RemittanceHistoryDetailsFragment detailsFragment;

    RemittanceItemClickListener(RemittanceHistoryFragment historyFragment, RemittanceHistoryDetailsFragment detailsFragment) {
        this.historyFragment = historyFragment;
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onItemClick(int position, Transaction item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM", item );
        detailsFragment.setArguments(bundle);
        detailsFragment.show(historyFragment.getChildFragmentManager(), detailsFragment.getTag());
    }
}
