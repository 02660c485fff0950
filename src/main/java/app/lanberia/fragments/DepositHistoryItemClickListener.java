/*
 * Forwards a tap on a deposit history row to the fragment, which opens the details sheet for that
 * transaction; the position is ignored.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.HistoryAdapter;
import app.lanberia.model.Transaction2;

class DepositHistoryItemClickListener implements HistoryAdapter.onHistoryItemClick {
  final DepositHistoryFragment fragment;

  DepositHistoryItemClickListener(DepositHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(int position, Transaction2 item) {
    fragment.openDepositDetails(item);
  }
}
