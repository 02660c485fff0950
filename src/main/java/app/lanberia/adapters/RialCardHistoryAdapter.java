/*
 * Shows a list of payments in a RecyclerView: null entries become a placeholder row, entries whose
 * id is "-1" become a title row, and every other entry becomes a payment row with a colored
 * status, a date and a formatted amount in toman. The constructor attaches a
 * RialCardHistoryScrollListener when the list uses a LinearLayoutManager. More payments arrive
 * through addItems and addItem, and clearLoading resets the loading flag.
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
import app.lanberia.model.Payment;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.ImageUploadViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RialCardHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    onLoadMoreListener loadMoreListener;
    /**
     * The list passed to the constructor is kept by reference, so changes made here and by the
     * caller affect the same list.
     */
    ArrayList<Payment> items;
    DecimalFormat decimalFormat;
    DecimalFormatSymbols symbols;
    /**
     * Package-visible paging state: loading starts false and loadThreshold starts at 2; no method
     * in this class reads them.
     */
    Boolean loading;
    RecyclerView recyclerView;
    int totalItemCount;
    int lastVisiblePosition;
    int loadThreshold;
    OnItemClick itemClickListener;

    private final int headerViewType = 0;
    private final int itemViewType = 1;
    private final int footerViewType = 2;

    public RialCardHistoryAdapter(ArrayList<Payment> items, final Context context, RecyclerView recyclerView, OnItemClick itemClickListener) {
        this.items = new ArrayList<>();
        // US symbols keep a period as the decimal separator whatever the device locale; digits are
        // localized later, after formatting.
        this.symbols = new DecimalFormatSymbols(Locale.US);
        this.decimalFormat = new DecimalFormat("0.#", symbols);
        this.loading = false;
        this.loadThreshold = 2;

        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;

        // With pattern "0.#" there is no grouping and no trailing zeros: 1500.0 prints as "1500"
        // and 0.123456789 as "0.12345679".
        decimalFormat.setMaximumFractionDigits(8);

        // The layout manager must already be set on the RecyclerView; if none is set, instanceof
        // is false and no scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RialCardHistoryScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return headerViewType;
        else if (items.get(position).get_id() != null && items.get(position).get_id().equals("-1"))
            return footerViewType;
        else
            return itemViewType;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only payment rows and title rows are bound; a placeholder row keeps its inflated layout
        // unchanged.
        if (holder instanceof ImageUploadViewHolder) {
            SimpleDateFormat dateFormat;
            ImageUploadViewHolder viewHolder;
            Payment item;
            String amount;
            String status;
            double localAmount;

            viewHolder = (ImageUploadViewHolder) holder;
            item = items.get(position);
            // The formatted amount goes into typeText below, not into amountText.
            viewHolder.amountText.setVisibility(View.GONE);
            // Parsing needs ASCII digits, so the text goes through FormatUtils.toEnglishDigits
            // first; Double.parseDouble throws NumberFormatException if the result is not a plain
            // number.
            amount = FormatUtils.toEnglishDigits(item.getAmount() + "");

            status = item.getStatus();
            bindStatus(status, viewHolder.statusText);

            /* format amount and set to view */
            localAmount = Double.parseDouble(amount);
            amount = decimalFormat.format(localAmount);
            amount += " " + context.getResources().getString(R.string.toman);
            amount = FormatUtils.localizeDigits(amount);

            // Persian uses the Jalali formatter; other languages get a month abbreviation,
            // two-digit day, four-digit year and 24-hour time, with month names following the
            // device's default locale.
            if (App.language.equals("fa")) {
                String date = FormatUtils.formatJalaliDate(item.getCreatedAt());
                viewHolder.dateText.setText(date);
            } else {
                dateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm");
                viewHolder.dateText.setText(dateFormat.format(item.getCreatedAt()));
            }

            viewHolder.typeText.setText(amount);
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // item.
            viewHolder.root.setOnClickListener(new RialCardHistoryClickListener(this));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.titleText.setText(context.getResources().getString(R.string.create_t));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View rowView;

        // The view type from getItemViewType picks the layout: 0 gives the placeholder, 2 the
        // title row, anything else a payment row.
        if (viewType == headerViewType) {
            rowView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_transaction, parent, false);
            holder = new EmptyViewHolder(rowView);
        } else if (viewType == footerViewType) {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
            holder = new TitleViewHolder(rowView);
        } else {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_scanned_receipt, parent, false);
            holder = new ImageUploadViewHolder(rowView);
        }

        return holder;
    }

    /**
     * After the constructor, this is the only method in this class that sets loading.
     */
    public void clearLoading() {
        this.loading = false;
    }

    /**
     * Matches by substring in the order PENDING, FAILED, SUCCESS, so "PAYMENT_FAILED" shows the
     * failed text in red2; any other status is shown as is in blue_grey_900. status must be
     * non-null, because contains is called on it.
     */
    private void bindStatus(String status, TextView textView) {
        if (status.contains("PENDING")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.blue));
            textView.setText(context.getResources().getString(R.string.pending_status));
        } else if (status.contains("FAILED")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red2));
            textView.setText(context.getResources().getString(R.string.failed_status));
        } else if (status.contains("SUCCESS")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green_bg));
            textView.setText(context.getResources().getString(R.string.success_status));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.blue_grey_900));
            textView.setText(status);
        }
    }

    /**
     * Appends without any notify call, so the caller has to refresh the RecyclerView afterwards.
     */
    public void addItems(ArrayList<Payment> items) {
        this.items.addAll(items);
    }

    public ArrayList<Payment> getItems() {
        return this.items;
    }

    /**
     * The item always goes at the end of the list and position is used only for the notification,
     * so for them to agree it must be the new last index, items.size() - 1 after the add.
     */
    public void addItem(Payment item, int position) {
        this.items.add(item);
        notifyItemInserted(position);
    }

    /**
     * Callback for requesting the next page of payments.
     */
    public interface onLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Receives the row position and the payment on that row.
     */
    public interface OnItemClick {
        void onItemClick(int position, Payment item);
    }
}
