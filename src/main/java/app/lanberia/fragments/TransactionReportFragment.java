/*
 * Shows the user's transfer history as a paged list and can share a screenshot of it. onCreateView
 * injects webHelper, builds the presenter, binds the views, sets up the RecyclerView and asks for
 * page 0. The presenter answers through updateRecyclerView, which appends the page and sets a
 * load-more listener while fewer items than the total are shown. Tapping an item opens
 * TransactionDetailsFragment as a dialog, and exportReport shares a capture of the list.
 */
package app.lanberia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.InternalTransactionsAdapter;
import app.lanberia.model.Transfer2;
import app.lanberia.networker.WebHelper;
import app.lanberia.presenter.TransactionReportPresenter;
import app.lanberia.utils.FileSharer;
import app.lanberia.utils.ViewScreenshot;
import app.lanberia.view.TransactionReportFragmentView;

import java.util.ArrayList;

public class TransactionReportFragment extends BaseErrorFragment implements TransactionReportFragmentView {
    WebHelper webHelper;
    public RecyclerView recyclerView;
    private LinearLayout footerLayout;
    View loadingView;
    public InternalTransactionsAdapter adapter;
    public ArrayList<Transfer2> transactions = new ArrayList<>();
    FileSharer exporter;
    ViewScreenshot screenshotHelper;
    TransactionReportPresenter presenter;


    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.transactions_recycler);
        footerLayout = view.findViewById(R.id.footer);
        loadingView = view.findViewById(R.id.loading_view);
        setSnackbarView(footerLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        ((App) getActivity().getApplication()).getComponent().inject(this);
        screenshotHelper = new ViewScreenshot();
        exporter = new FileSharer();
        presenter = new TransactionReportPresenter(this, webHelper);
        presenter.reset();
        bindViews(view);
        setupRecyclerView();
        presenter.loadPage(0);
        return view;
    }

    @Override
    public void updateRecyclerView(ArrayList<Transfer2> transactions, int totalCount) {
        loadingView.setVisibility(View.GONE);
        // When the list is not empty, its last item is removed and notified before the new page is
        // appended.
        if (adapter.getItems().size() > 0) {
            adapter.getItems().remove(adapter.getItems().size() - 1);
            adapter.notifyItemRemoved(adapter.getItems().size());
        }
        adapter.addItems(transactions);
        adapter.notifyDataSetChanged();
        // An empty result adds one item with id "-1", so the list holds a single row instead of
        // none.
        if (adapter.getItems().size() == 0) {
            Transfer2 emptyTransaction = new Transfer2();
            emptyTransaction.setId("-1");
            adapter.addItem(emptyTransaction, adapter.getItems().size());
        }
        adapter.disableLoadMore();
        // Load-more is switched off first and set again only while fewer items than totalCount are
        // shown, e.g. 20 items with a total of 45 adds a HistoryLoadMoreListener, while 45 of 45
        // adds none.
        if (adapter.getItemCount() >= totalCount) {
            return;
        }
        adapter.setLoadMoreListener(new HistoryLoadMoreListener(this, totalCount));
    }

    void showTransactionDetail(Transfer2 transaction) {
        TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", "TRANSACTION");
        args.putString("DEST", "HISTORY");
        args.putString("BACK_TYPE", "DONE");
        // The transaction is passed as a parcelable under "DATA", along with fixed TYPE, DEST and
        // BACK_TYPE values.
        args.putParcelable("DATA", transaction);
        transactionDetailsFragment.setArguments(args);
        transactionDetailsFragment.show(getChildFragmentManager(), transactionDetailsFragment.getTag());
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(null);
        adapter = new InternalTransactionsAdapter(transactions, getActivity(), recyclerView,
                (position, transaction) -> showTransactionDetail(transaction)
        );
        recyclerView.setAdapter(adapter);
        adapter.setFarsi(false);
        adapter.getItems().clear();
        // The loading view stays visible until the first updateRecyclerView hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    public void exportReport() {
        exporter.share(screenshotHelper.captureRecyclerView(recyclerView), getActivity());
    }
}
