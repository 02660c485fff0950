/*
 * Lists support tickets. bindViews sets up a vertical RecyclerView with an empty TicketsAdapter,
 * and onViewCreated creates a TicketMessagesPresenter and calls scheduleRefresh. The presenter
 * reports back through two view callbacks: showStartMessage for the empty state and
 * updateRecyclerView for results. The add button and a tapped item both open
 * SupportTicketFragment, but only the item tap passes the conversation as an argument.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.TicketsAdapter;
import app.lanberia.model.Conversation;
import app.lanberia.presenter.TicketMessagesPresenter;
import app.lanberia.view.TicketMessagesView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class TicketsFragment extends BaseFragment implements View.OnClickListener, TicketMessagesView {


    RecyclerView ticketsList;
    View loadingView;
    TicketsAdapter adapter;
    FloatingActionButton addButton;
    LinearLayout emptyLayout;
    TicketMessagesPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tickets_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new TicketMessagesPresenter(this, webHelper);
        presenter.scheduleRefresh();
    }

    @Override
    protected void bindViews(View rootView) {
        titleView.setText(getResources().getString(R.string.open_ticket));
        setAnchorView(rootView);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        ticketsList = rootView.findViewById(R.id.messagesList);
        loadingView = rootView.findViewById(R.id.loadingView);
        addButton = rootView.findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
        ticketsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list; rows arrive only through updateRecyclerView,
        // which passes them to addTickets.
        adapter = new TicketsAdapter(new ArrayList<>(), getContext(), ticketsList, new TicketItemClickListener(this));
        ticketsList.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addButton:
                // Opens a blank SupportTicketFragment with no arguments, unlike an item tap, which
                // passes the conversation under "ITEM".
                getDashboardActivity().showFragment(new SupportTicketFragment(), true);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the bottom navigation item at index 3 on every resume, so the nav bar matches
        // this screen after returning from another fragment.
        getDashboardActivity().bottomNav.getMenu().getItem(3).setChecked(true);
    }

    @Override
    public void showStartMessage() {
        // Empty state: only the empty layout stays visible, and both the loading view and the list
        // are hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        ticketsList.setVisibility(View.GONE);
    }


    @Override
    public void updateRecyclerView(ArrayList<Conversation> items) {
        emptyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        ticketsList.setVisibility(View.VISIBLE);
        // Whether the new items replace or extend earlier ones is decided inside addTickets.
        adapter.addTickets(items);
    }
}
