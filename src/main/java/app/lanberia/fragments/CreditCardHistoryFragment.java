/*
 * Shows the credit card payment history, which a CreditCardReportPresenter delivers page by page.
 * onViewCreated builds the presenter with this fragment as its view, calls stop, sets up the list
 * and then calls scheduleLoad. Each page arrives through updateRecyclerView. That method hides the
 * loading view, drops the trailing row, appends the page, and adds a marker row when the list
 * would otherwise be empty.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.CreditCardHistoryAdapter;
import app.lanberia.model.Payment;
import app.lanberia.presenter.CreditCardReportPresenter;
import app.lanberia.view.CreditCardReportView;

import java.util.ArrayList;

public class CreditCardHistoryFragment extends BaseFragment implements CreditCardReportView {


    CreditCardReportPresenter presenter;
    CreditCardHistoryAdapter adapter;
    ArrayList<Payment> items = new ArrayList<>();
    View loadingView;

    public RecyclerView historyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_report, container, false);
    }


    @Override
    protected void bindViews(View parent) {
        historyList = parent.findViewById(R.id.recyclerView4);
        loadingView = parent.findViewById(R.id.loadingView);
        setAnchorView(anchorView);
        titleView.setText(getResources().getString(R.string.transaction_history));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reports back through the updateRecyclerView method of this fragment.
        presenter = new CreditCardReportPresenter(this, webHelper);
        presenter.stop();
        setupRecyclerView();
        // Loading is scheduled only after setupRecyclerView, because updateRecyclerView uses the
        // adapter.
        presenter.scheduleLoad();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);
        historyList.setHasFixedSize(true);
        historyList.setAdapter(null);
        adapter = new CreditCardHistoryAdapter(items, getActivity(), historyList);
        historyList.setAdapter(adapter);
    }

    @Override
    public void updateRecyclerView(ArrayList<Payment> items, int total) {
            loadingView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);

            // Drop the trailing placeholder row before appending the new page.
            if (adapter.getItems().size() > 0) {
                adapter.getItems().remove(adapter.getItems().size() - 1);
                // After the removal, size() equals the removed row's old index. For example, 11
                // rows drop to 10, and position 10 is reported as removed.
                adapter.notifyItemRemoved(adapter.getItems().size());
            }
            adapter.addItems(items);
            adapter.notifyDataSetChanged();

            // When the old rows and the new page are both empty, a Payment with id "-1" is added
            // so the list still has one row.
            if (adapter.getItems().size() == 0) {
                Payment item = new Payment();
                item.set_id("-1");
                adapter.addItem(item, adapter.getItems().size());
            }
            adapter.finishLoading();
            if (adapter.getItemCount() >= total) {
            }
    }
}
