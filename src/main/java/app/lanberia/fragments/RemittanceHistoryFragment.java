/*
 * Shows the user's remittance history in a RecyclerView. onViewCreated schedules the first load
 * one second later through WebRequestRunnable. When the arguments carry an id, it also opens a
 * RemittanceHistoryDetailsFragment dialog straight away. updateRecyclerView edits the tail of the
 * list, appending either a progress row or a batch of transactions.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.RemittanceHistoryAdapter;
import app.lanberia.model.Transaction;

import java.util.ArrayList;

public class RemittanceHistoryFragment extends BaseFragment {

    RecyclerView historyList;
    View emptyView;
    RemittanceHistoryAdapter historyAdapter;
    ArrayList<Transaction> items = new ArrayList<>();
    String type = "remittance";

    /**
     * With refresh 0 the items argument is not read. Example: rows A, B and a placeholder, then a
     * call with refresh 1 and C, end as A, B, C.
     */
    final void updateRecyclerView(final ArrayList<Transaction> items, int refresh) {
        emptyView.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
        // drop the trailing placeholder row before appending
        if (this.historyAdapter.getItems().size() > 0) {
            this.historyAdapter.getItems().remove(this.historyAdapter.getItems().size() - 1);
            // After the removal the size equals the removed row's index, so 3 rows become 2 and
            // row 2 is reported removed.
            this.historyAdapter.notifyItemRemoved(this.historyAdapter.getItems().size());
        }
        if (refresh == 0) {
            Transaction progressItem = new Transaction();
            // A row with id -1 marks the progress placeholder that the next call removes.
            progressItem.set_id("-1");
            this.historyAdapter.addItem(progressItem, this.historyAdapter.getItems().size());
        } else {
            this.historyAdapter.addItems(items);
        }
    }


    @Override
    protected void bindViews(View rootView) {
        titleView.setText(getResources().getString(R.string.my_transfers));
        historyList = rootView.findViewById(R.id.history_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        setAnchorView(rootView.findViewById(R.id.root_layout));
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // One details fragment is shared by every row click, and its cancel callback points back
        // to this fragment.
        RemittanceHistoryDetailsFragment fragment = new RemittanceHistoryDetailsFragment();
        fragment.setCallBack(new CancelOrderCallback(this));
        historyAdapter = new RemittanceHistoryAdapter(items, getContext(), historyList, new RemittanceItemClickListener(this, fragment));
        historyList.setAdapter(historyAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remittance_history, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadHistory("remittance");
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("id") != null) {
            RemittanceHistoryDetailsFragment fragment = new RemittanceHistoryDetailsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", bundle.getString("id"));
            fragment.setArguments(bundle);
            fragment.setCallBack(new CancelOrderCallback(this));
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }
    }


    public void loadHistory(String type) {
        // Each call posts another delayed runnable on a Handler bound to the current thread's
        // looper; later calls do not cancel earlier ones.
        new Handler().postDelayed(new WebRequestRunnable(this, type), 1000);
    }

}
