/*
 * Lists service orders in a paged RecyclerView, backed by one shared list. In that list a null
 * entry stands for the loading row and an entry with id "-1" for a title row. getItemViewType maps
 * each entry to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills order rows with a service label, a colored status and a date. addItems, clearItems and
 * addItem change the list and notify the RecyclerView, and the constructor attaches a scroll
 * listener for loading more.
 */
package app.lanberia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.ServiceOrder;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.ImageUploadViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ProductPurchaseHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    ArrayList<ServiceOrder> items = new ArrayList<>();
    private final int viewTypeEmpty = 0;
    private final int viewTypeItem = 1;
    private final int viewTypeTitle = 2;
    /**
     * US symbols keep "." as the decimal separator on every device locale. The "0.#" pattern drops
     * trailing zeros, and the constructor widens it to 8 fraction digits, so 1.50 formats as "1.5"
     * and 0.123456789 as "0.12345679".
     */
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    DecimalFormat amountFormat = new DecimalFormat("0.#", symbols);
    /**
     * Package-private, so same-package classes that are given this adapter can reach these fields.
     */
    Boolean loadingShown = false;
    int threshold = 2;
    onLoadMoreListener loadMoreListener;
    OnItemClick itemClickListener;
    int totalItemCount;
    int visibleThreshold;

    RecyclerView recyclerView;

    public ProductPurchaseHistoryAdapter(ArrayList<ServiceOrder> items, Context context, final RecyclerView recyclerView, OnItemClick itemClickListener) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;

        amountFormat.setMaximumFractionDigits(8);

        // The paging scroll listener is added only when a LinearLayoutManager is already set, and
        // that manager is passed to it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new ProductHistoryScrollListener(this, linearLayoutManager));
        }
    }

    public interface OnItemClick {
        void onItemClick(int position, ServiceOrder item);
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading row and any "-1" title row, so it is not the number
        // of orders.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a null item is the loading row, an item with id "-1" the title row
        if (items.get(position) == null) {
            return viewTypeEmpty;
        } else {
            // The id is checked for null before equals, so an order without an id is treated as a
            // normal item.
            if (items.get(position).get_id() != null && items.get(position).get_id().equals("-1")) {
                return viewTypeTitle;
            } else {
                return viewTypeItem;
            }
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row's EmptyViewHolder matches neither branch and is left as inflated.
        if (holder instanceof ImageUploadViewHolder) {
            ImageUploadViewHolder historyVH = (ImageUploadViewHolder) holder;
            ServiceOrder historyOrder = items.get(position);
            historyVH.amountText.setVisibility(View.GONE);
            // equals is called on the service value, so a null service throws. "purchasebook"
            // selects the book label, and any other value selects the international-shop label.
            historyVH.amountText.setText(context.getResources().getString(historyOrder.getService().equals("purchasebook") ? R.string.buy_book_article : R.string.order_from_international_shoppes));
            bindStatus(historyOrder.getStatus(), historyVH.statusText);
            // When App.language is "fa", createdAt is formatted as a Jalali date. Otherwise
            // SimpleDateFormat uses the device's default locale and time zone.
            if (App.language.equals("fa")) {
                historyVH.dateText.setText(FormatUtils.formatJalaliDate(historyOrder.getCreatedAt()));
            } else {
                historyVH.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(historyOrder.getCreatedAt()));
            }
            // The click listener captures the position and order at bind time;
            // notifyDataSetChanged in addItems and clearItems rebinds rows, which refreshes them.
            historyVH.root.setOnClickListener(new ProductHistoryClickListener(this, position, historyOrder));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder historyTitle = (TitleViewHolder) holder;
            // The title row shows a fixed string resource and nothing from the item itself.
            historyTitle.titleText.setText(context.getResources().getString(R.string.noCreditCardOrder));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeEmpty) {
            // Inflation uses the context stored by the constructor rather than the parent's
            // context.
            View view = LayoutInflater.from(context).inflate(R.layout.row_empty_message, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_title_item, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_image_upload, parent, false);
            return new ImageUploadViewHolder(view);
        }
    }

    /**
     * Returns the live shared list; any change made through it needs a notify call on this
     * adapter.
     */
    public ArrayList<ServiceOrder> getItems() {
        return this.items;
    }

    /**
     * Matches by substring in a fixed order, and the first match wins. For example,
     * "PAYMENT_FAILED" shows the failed text in the failed color, and a status containing both
     * "PENDING" and "CANCEL" shows as pending. An unmatched status is shown raw in the default
     * color, and a null status throws at the first contains call.
     */
    private void bindStatus(String status, TextView textView) {
        if (status.contains("PENDING")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_pending));
            textView.setText(context.getResources().getString(R.string.order_pending));
        } else if (status.contains("FAILED")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_failed));
            textView.setText(context.getResources().getString(R.string.order_failed));
        } else if (status.contains("CANCEL")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_failed));
            textView.setText(context.getResources().getString(R.string.order_canceled));
        } else if (status.contains("SUCCESS")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_success));
            textView.setText(context.getResources().getString(R.string.order_success));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_default));
            textView.setText(status);
        }
    }

    /**
     * Appends after any existing loading or title entries and redraws every row.
     */
    public void addItems(ArrayList<ServiceOrder> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list, so the caller's reference is emptied too.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * add appends at the end, so the notified index matches the new row only when position equals
     * the list size before the call; for example, 5 for a list of 5.
     */
    public void addItem(ServiceOrder item, int position) {
        this.items.add(item);
        notifyItemInserted(position);
    }
}
