/*
 * Opens a SupportTicketFragment for a tapped conversation. The item goes into the arguments bundle
 * under "ITEM", and the dashboard shows the new fragment with the flag true.
 */
package app.lanberia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lanberia.adapters.TicketsAdapter;
import app.lanberia.model.Conversation;

class TicketItemClickListener implements TicketsAdapter.OnItemClick {
    final TicketsFragment fragment;

    TicketItemClickListener(TicketsFragment ticketsFragment) {
        this.fragment = ticketsFragment;
    }

    @Override
    public void onItemClick(Conversation item) {
        Fragment newFragment = new SupportTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM", item);
        newFragment.setArguments(bundle);
        this.fragment.getDashboardActivity().showFragment(newFragment, true);
    }
}
