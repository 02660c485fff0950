/*
 * Shows the rial card payment history as a list. onViewCreated builds a RialCardReportPresenter
 * with this view and the injected webHelper, sets up the adapter over the items list, then calls
 * scheduleReload. Data arrives through the RialCardReportView callback updateRecyclerView, which
 * appends each page to the adapter and adds a placeholder row with id "-1" when nothing is
 * present.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.RialCardHistoryAdapter;
import app.lanberia.model.Payment;
import app.lanberia.presenter.RialCardReportPresenter;
import app.lanberia.view.RialCardReportView;

import java.util.ArrayList;

public class RialCardReportFragment extends BaseFragment implements RialCardReportView {
    /**
     * The list the adapter is built over.
     */
    ArrayList<Payment> items = new ArrayList<>();
    RialCardHistoryAdapter adapter;
    public RecyclerView reportRecyclerView;
    View reportEmptyView;
    RialCardReportPresenter presenter;


    /**
     * Any previous adapter is detached before the new one is attached, and the adapter's list is
     * emptied so each view creation starts from no rows.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.reportRecyclerView.setLayoutManager(linearLayoutManager);
        // Declares that item changes will not resize the RecyclerView itself.
        this.reportRecyclerView.setHasFixedSize(true);
        this.reportRecyclerView.setAdapter(null);
        this.adapter = new RialCardHistoryAdapter(this.items, getActivity(), this.reportRecyclerView, new RialCardHistoryClickListener(this));
        this.reportRecyclerView.setAdapter(this.adapter);
        this.adapter.getItems().clear();
    }

    @Override
    protected void bindViews(View view) {
        this.reportRecyclerView = view.findViewById(R.id.recyclerView);
        this.reportEmptyView = view.findViewById(R.id.emptyView);
        setAnchorView(this.anchorView);
        // titleView is used without a null check, so the layout must contain the toolbar title.
        this.titleView.setText(getResources().getString(R.string.fragment_title_rial_card));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_rial_card_report, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // webHelper is available here because super.onViewCreated has already run the injection.
        this.presenter = new RialCardReportPresenter(this, this.webHelper);
        this.presenter.onPause();
        setupRecyclerView();
        this.presenter.scheduleReload();
    }

    @Override
    public void updateRecyclerView(ArrayList<Payment> arrayList, int i) {
        this.reportEmptyView.setVisibility(View.GONE);
        this.reportRecyclerView.setVisibility(View.VISIBLE);
        // Drop the trailing placeholder row before appending the new page
        if (this.adapter.getItems().size() > 0) {
            this.adapter.getItems().remove(this.adapter.getItems().size() - 1);
            this.adapter.notifyItemRemoved(this.adapter.getItems().size());
        }
        this.adapter.addItems(arrayList);
        this.adapter.notifyDataSetChanged();
        // An item with id "-1" marks an empty list
        if (this.adapter.getItems().size() == 0) {
            Payment payment = new Payment();
            payment.set_id("-1");
            RialCardHistoryAdapter rialCardHistoryAdapter = this.adapter;
            // The placeholder goes at the end, so the next call removes it as the trailing row
            // before appending.
            rialCardHistoryAdapter.addItem(payment, rialCardHistoryAdapter.getItems().size());
        }
        this.adapter.clearLoading();
        if (this.adapter.getItemCount() >= i) {
        }
    }
}
