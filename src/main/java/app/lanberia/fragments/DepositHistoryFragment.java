/*
 * Shows the user's deposit history as a paged list that loads more rows on demand and can be
 * shared as an image. onCreateView injects dependencies, builds the presenter and calls
 * scheduleDelayed with 0; later pages are requested by the load-more listener with the row count
 * minus one. Each page arrives in updateRecyclerView, which drops the trailing row, appends the
 * page, and installs a load-more listener only while fewer rows than the total are shown. Tapping
 * a row opens a details sheet through the item click listener.
 */
package app.lanberia.fragments;

import android.graphics.Bitmap;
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
import app.lanberia.presenter.DepositFragmentPresenter;
import app.lanberia.utils.FileSharer;
import app.lanberia.utils.ViewScreenshot;
import app.lanberia.view.DepositFragmentView;

import java.util.ArrayList;

public class DepositHistoryFragment extends BaseFragment implements DepositFragmentView {

  public RecyclerView historyList;
  private LinearLayout listContainer;

  DepositFragmentPresenter presenter;
  ViewScreenshot screenshotHelper;
  FileSharer fileSharer;
  HistoryAdapter adapter;
  ArrayList<Transaction2> items = new ArrayList<>();

  /**
   * Builds the adapter over the shared items list, with click handling sent back to
   * openDepositDetails, and seeds the list with a null entry.
   */
  private void setupHistoryList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    historyList.setLayoutManager(layoutManager);
    historyList.setHasFixedSize(true);
    historyList.setAdapter(null);
    adapter = new HistoryAdapter(items, getActivity(), historyList, new DepositHistoryItemClickListener(this));
    historyList.setAdapter(adapter);
    adapter.setFarsi(true);
    // Clearing first leaves the null entry as the only row, so the first page replaces it rather
    // than following stale rows.
    adapter.getItems().clear();
    adapter.addItem(null, adapter.getItems().size() - 1);
  }

  /**
   * Shows a details sheet for the tapped deposit, passing the transaction under DATA with flags
   * that mark it as a deposit opened from history; it is attached through the child fragment
   * manager.
   */
  void openDepositDetails(Transaction2 transaction2) {
    TransactionDetailsFragment detailsFragment = new TransactionDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("TYPE", "DEPOSIT");
    bundle.putString("DEST", "HISTORY");
    bundle.putString("BACK_TYPE", "DONE");
    bundle.putParcelable("DATA", transaction2);
    detailsFragment.setArguments(bundle);
    detailsFragment.show(getChildFragmentManager(), detailsFragment.getTag());
  }

  @Override
  protected void bindViews(View view) {
    historyList = view.findViewById(R.id.rvHistoryItems);
    listContainer = view.findViewById(R.id.listContainer);
    setupHistoryList();
  }

  /**
   * Captures the list as a bitmap and shares it from the host activity; both helpers are created
   * in onCreateView, so this must run after that.
   */
  public void exportHistory() {
    Bitmap bitmap = screenshotHelper.captureRecyclerView(historyList);
    fileSharer.shareImage(bitmap, getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_deposit_history_module, container, false);
    ((App) getActivity().getApplication()).getComponent().inject(this);
    screenshotHelper = new ViewScreenshot();
    fileSharer = new FileSharer();
    presenter = new DepositFragmentPresenter(this, webHelper);
    presenter.onStart();
    presenter.scheduleDelayed(0);
    return rootView;
  }

  @Override
  public void updateRecyclerView(ArrayList<Transaction2> transactions, int totalCount) {
    // Drops the current last row before appending, which is where the null loading row added by
    // setupHistoryList or the load-more listener is expected.
    if (adapter.getItems().size() > 0) {
      adapter.getItems().remove(adapter.getItems().size() - 1);
      adapter.notifyItemRemoved(adapter.getItems().size());
    }
    adapter.addItems(transactions);
    adapter.notifyDataSetChanged();
    // An empty result is shown as one row with id "-1" instead of an empty list; for example, 0
    // transactions with a total of 0 leaves 1 row, and since 1 >= 0 no load-more listener is
    // installed.
    if (adapter.getItems().size() == 0) {
      Transaction2 transaction2 = new Transaction2();
      transaction2.set_id("-1");
      adapter.addItem(transaction2, adapter.getItems().size());
    }
    // Load-more is switched off for every page and re-armed only while the adapter holds fewer
    // rows than totalCount; for example, 20 of 45 installs a listener, while 45 of 45 returns
    // here.
    adapter.disableLoadMore();
    if (adapter.getItemCount() >= totalCount) {
      return;
    }
    adapter.setLoadMoreListener(new DepositHistoryLoadMoreListener(this, totalCount));
  }
}
