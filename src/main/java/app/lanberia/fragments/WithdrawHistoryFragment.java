/*
 * Paged withdrawal history list. onCreateView injects webHelper, builds the presenter, binds
 * views, seeds the adapter with a null row and calls runAfterDelay(0) for the first page. Each
 * page arrives in updateRecyclerView, which removes the last entry, appends the items, adds an
 * entry with id "-1" if the list is still empty, and arms a WithdrawHistoryLoadMoreListener until
 * maxSize entries are held. Taps open TransactionDetailsFragment as a child dialog, and
 * exportHistory shares a capture of the list.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.HistoryAdapter;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelper;
import app.lanberia.presenter.WithdrawPresenter;
import app.lanberia.utils.FileSharer;
import app.lanberia.utils.ViewScreenshot;
import app.lanberia.view.WithdrawFragmentView;

import java.util.ArrayList;

import javax.inject.Inject;

public class WithdrawHistoryFragment extends BaseErrorFragment implements WithdrawFragmentView {

    /**
     * Filled by WithdrawHistoryFragment_MembersInjector when onCreateView calls inject, before the
     * presenter is built from it.
     */
    @Inject
    WebHelper webHelper;
    public RecyclerView historyList;
    ArrayList<Transaction2> historyItems = new ArrayList<>();
    HistoryAdapter historyAdapter;
    WithdrawPresenter presenter;
    FileSharer exporter;
    ViewScreenshot screenshotHelper;
    private LinearLayout emptyLayout;

    public void initViews(View v) {
        historyList = v.findViewById(R.id.history_recycler);
        emptyLayout = v.findViewById(R.id.no_history_layout);
        setSnackbarView(emptyLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.withdraw_history_layout, container, false);
        ((App) getActivity().getApplication()).getComponent().inject(this);
        screenshotHelper = new ViewScreenshot();
        exporter = new FileSharer();

        presenter = new WithdrawPresenter(this, webHelper);
        initViews(view);
        setupAdapter();
        presenter.runAfterDelay(0);

        return view;
    }

    @Override
    public void updateRecyclerView(ArrayList<Transaction2> items, int maxSize) {
        // Removes the last entry, which is the null row added before each request, so new items
        // land after real data.
        if (historyAdapter.getItems().size() > 0) {
            historyAdapter.getItems().remove(historyAdapter.getItems().size() - 1);
            historyAdapter.notifyItemRemoved(historyAdapter.getItems().size());
        }

        historyAdapter.addItems(items);
        historyAdapter.notifyDataSetChanged();

        // An empty result still leaves exactly one entry, a Transaction2 with id "-1", so the item
        // count is 1 rather than 0.
        if (historyAdapter.getItems().size() == 0) {
            Transaction2 empty = new Transaction2();
            empty.set_id("-1");
            historyAdapter.addItem(empty, historyAdapter.getItems().size());
        }
        historyAdapter.disableLoadMore();

        // Once the count reaches maxSize, no listener is set: 20 entries with a maxSize of 20
        // stops paging, while 10 of 20 arms a listener for more.
        if (historyAdapter.getItemCount() >= maxSize)
            return;
        else {
            historyAdapter.setLoadMoreListener(new WithdrawHistoryLoadMoreListener(this, maxSize));
        }
    }

    /**
     * Passes the tapped item as the DATA parcelable, together with TYPE, DEST and BACK_TYPE
     * strings.
     */
    void showDetails(Transaction2 model) {
        TransactionDetailsFragment dialog = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "WITHDRAW");
        bundle.putString("DEST", "HISTORY");
        bundle.putString("BACK_TYPE", "DONE");
        bundle.putParcelable("DATA", model);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    private void setupAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(mLayoutManager);
        historyList.setHasFixedSize(true);
        historyList.setAdapter(null);
        historyAdapter = new HistoryAdapter(historyItems, getActivity(), historyList,
                new WithdrawHistoryItemClickListener(this));
        historyList.setAdapter(historyAdapter);
        historyAdapter.setFarsi(false);

        // Starts from an empty list before adding the single null row.
        historyAdapter.getItems().clear();
        historyAdapter.addItem(null, historyAdapter.getItems().size() - 1);
    }

    public void exportHistory() {
        // Shares the image that screenshotHelper captures from historyList.
        exporter.shareScreenshot(screenshotHelper.captureRecyclerView(historyList),
                getActivity());
    }
}
