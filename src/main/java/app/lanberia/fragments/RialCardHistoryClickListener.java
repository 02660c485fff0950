/*
 * Item-click callback that RialCardReportFragment gives to RialCardHistoryAdapter; its body is
 * empty, so tapping a history row does nothing.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.RialCardHistoryAdapter;
import app.lanberia.model.Payment;

class RialCardHistoryClickListener implements RialCardHistoryAdapter.OnItemClick {
    final RialCardReportFragment fragment;

    RialCardHistoryClickListener(RialCardReportFragment rialCardReportFragment) {
        this.fragment = rialCardReportFragment;
    }

    @Override
    public void onItemClick(int i, Payment payment) {
    }
}
