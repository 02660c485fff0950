/*
 * Lists a service's past orders in a vertical RecyclerView, with a loading view shown until the
 * first page arrives. bindViews builds the adapter over historyItems and gives it a click listener
 * tied to one OrderWithLinkDetailsFragment. onViewCreated reads the service from the arguments and
 * schedules a FetchRunnable for it. updateRecyclerView takes a loaded page, hides the loading view
 * and appends either the page or a single empty-result marker to the adapter.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.ProductPurchaseHistoryAdapter;
import app.lanberia.model.ServiceOrder;

import java.util.ArrayList;

/**
 * Shows purchase history. The first page loads one second after the view is created, and only when
 * a screen_type (the service whose orders are listed) arrives in the arguments.
 */
public class PurchaseHistoryFragment extends BaseFragment{

    RecyclerView historyList;

    View loadingView;

    ProductPurchaseHistoryAdapter adapter;

    /**
     * Holds the screen_type value that onViewCreated passes to scheduleLoad.
     */
    String pendingLink;

    /**
     * Passed to the adapter in bindViews; updateRecyclerView changes rows through
     * adapter.getItems() and the adapter's add methods rather than through this field.
     */
    ArrayList<ServiceOrder> historyItems = new ArrayList<>();

    @Override
    protected void bindViews(View view) {
        super.titleView.setText(getResources().getString(R.string.title_purchase_history));
        historyList = view.findViewById(R.id.purchase_history_recycler);
        loadingView = view.findViewById(R.id.purchase_history_loading);
        setAnchorView(view.findViewById(
                R.id.root_layout));
        historyList.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        loadingView.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
        // One details fragment is made per view binding and shared by the click listener for every
        // row, with OrderDetailsCallbackAdapter routing its callbacks back to this fragment.
        OrderWithLinkDetailsFragment linkDetailsFragment = new OrderWithLinkDetailsFragment();
        linkDetailsFragment.setDetailsCallBack(new OrderDetailsCallbackAdapter(this));
        adapter = new ProductPurchaseHistoryAdapter(
                historyItems, getContext(), historyList,
                new PurchaseHistoryItemClickListener(this, linkDetailsFragment));
        historyList.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // A missing arguments bundle or a null screen_type leaves the loading view showing
            // with no load scheduled.
            if (extras.getString(getResources().getString(R.string.screen_type))
                    != null) {
                pendingLink = extras.getString(
                        getResources().getString(R.string.screen_type));
                scheduleLoad(pendingLink);
            }
        }
    }

    public void scheduleLoad(final String link) {
        // new Handler() binds to the calling thread's looper, so scheduleLoad must be called on a
        // thread with a looper, such as the main thread; FetchRunnable runs there after 1000 ms.
        Handler fetchDataHandler = new Handler();
        fetchDataHandler.postDelayed(new FetchRunnable(this, link), 1000);
    }

    /**
     * The first call swaps the loading view for the list. Example: with 10 rows shown, the 10th
     * row is removed and notified at index 9, and a 5-item page then brings the list to 14 rows.
     */
    final void updateRecyclerView(ArrayList<ServiceOrder> serviceOrders, int loadedItemsCount) {
        loadingView.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
        // drop the trailing row before appending the new page
        if (adapter.getItems().size() > 0) {
            adapter.getItems().remove(adapter.getItems().size() - 1);
            // Notified after the removal, so size() now equals the removed row's index.
            adapter.notifyItemRemoved(adapter.getItems().size());
        }
        // When loadedItemsCount is 0 the serviceOrders argument is ignored.
        if (loadedItemsCount == 0) {
            // placeholder item with id -1
            ServiceOrder order = new ServiceOrder();
            order.set_id(Integer.toString(-1));
            adapter.addItem(order, adapter.getItems().size());
        } else {
            adapter.addItems(serviceOrders);
        }
    }
}
