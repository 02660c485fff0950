/*
 * Lists remittance transactions in a paged RecyclerView, backed by one shared list. In that list
 * null entries are loading rows, entries with id "-1" are title rows, and the rest are status
 * rows. Each status row shows the source and destination account titles, a colored status, a date,
 * and an amount. The amount is the source amount when present, otherwise the destination amount
 * with its currency label. List changes go through addItems, clearItems and addItem, and the
 * constructor attaches a scroll listener for loading more.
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
import app.lanberia.model.Transaction;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.StatusViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RemittanceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    ArrayList<Transaction> items = new ArrayList<>();
    private final int viewTypeEmpty = 0;
    private final int viewTypeItem = 1;
    private final int viewTypeTitle = 2;
    /**
     * US symbols keep "." as the decimal separator on every locale. With "0.#" widened to 8
     * fraction digits in the constructor, 100.0 formats as "100" and 12.50 as "12.5".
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

    public RemittanceHistoryAdapter(ArrayList<Transaction> items, Context context, final RecyclerView recyclerView, OnItemClick itemClickListener) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;

        amountFormat.setMaximumFractionDigits(8);

        // The paging scroll listener is added only when a LinearLayoutManager is already set, and
        // that manager is passed to it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RemittanceHistoryScrollListener(this, linearLayoutManager));
        }
    }

    public interface OnItemClick {
        void onItemClick(int position, Transaction item);
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading row and any "-1" title row, not only transactions.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a null item is the loading row, an item with id "-1" the title row
        if (items.get(position) == null) {
            return viewTypeEmpty;
        } else {
            // The id is checked for null before equals, so a transaction without an id is a normal
            // status row.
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
        if (holder instanceof StatusViewHolder) {
            StatusViewHolder historyVH = (StatusViewHolder) holder;
            Transaction historyRemittance = items.get(position);
            // Both the source and destination accounts are dereferenced here, so a transaction
            // missing either one throws during binding.
            historyVH.subtitleText.setText(context.getResources().getString(R.string.sourceAccount) + ": " + historyRemittance.getSrcAccount().getTitle());
            historyVH.noteText.setText(context.getResources().getString(R.string.destinationAccount) + ": " + historyRemittance.getDstAccount().getTitle());
            bindStatus(historyRemittance.getStatus(), historyVH.statusText);
            // When App.language is "fa", createdAt is formatted as a Jalali date. Otherwise
            // SimpleDateFormat uses the device's default locale and time zone.
            if (App.language.equals("fa")) {
                historyVH.dateText.setText(FormatUtils.formatJalaliDate(historyRemittance.getCreatedAt()));
            } else {
                historyVH.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(historyRemittance.getCreatedAt()));
            }

            // The IRR, USD and EUR codes map to localized labels, and any other unit code is shown
            // as is, so "GBP" stays "GBP". equals is called on the unit, so a null unit throws.
            String unit = historyRemittance.getDstAccount().getUnit().equals("IRR") ? context.getResources().getString(R.string.IRR) :
                    historyRemittance.getDstAccount().getUnit().equals("USD") ? context.getResources().getString(R.string.usd) :
                            historyRemittance.getDstAccount().getUnit().equals("EUR") ? context.getResources().getString(R.string.eur) : historyRemittance.getDstAccount().getUnit();

            // A non-null source amount wins and is labeled with the mhr string; otherwise the
            // destination amount is used with the unit above. The value is made a string,
            // converted to English digits so parseDouble accepts it, and formatted with
            // amountFormat. The text with its label then goes through localizeDigits, so a source
            // amount of 12.50 yields "12.5" followed by the label.
            if (historyRemittance.getSrcAmount() != null) {
                historyVH.titleText.setText(FormatUtils.localizeDigits(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits(historyRemittance.getSrcAmount() + ""))) + " " + context.getResources().getString(R.string.mhr)));
            } else {
                historyVH.titleText.setText(FormatUtils.localizeDigits(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits(historyRemittance.getDstAmount() + ""))) + " " + unit));
            }
            // The listener captures the position and transaction at bind time, and the full
            // rebinds triggered by addItems and clearItems refresh it.
            historyVH.root.setOnClickListener(new RemittanceItemClickListener(this, position, historyRemittance));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder historyTitle = (TitleViewHolder) holder;
            // The title row shows a fixed string resource and nothing from the item itself.
            historyTitle.titleText.setText(context.getResources().getString(R.string.noCreditCardOrder));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context stored by the constructor. Any type other than empty or title
        // gets the status row layout.
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_empty_message, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_title_item, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_status, parent, false);
            return new StatusViewHolder(view);
        }
    }

    /**
     * Returns the live shared list; any change made through it needs a notify call on this
     * adapter.
     */
    public ArrayList<Transaction> getItems() {
        return this.items;
    }

    /**
     * Matches by substring in a fixed order, and the first match wins. For example,
     * "PENDING_UPLOAD" shows as pending rather than as needing an upload, while "NEED_UPLOAD"
     * shows the upload text. An unmatched status is shown raw in the default color, and a null
     * status throws.
     */
    private void bindStatus(String status, TextView textView) {
        if (status.contains("PENDING")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_pending));
            textView.setText(context.getResources().getString(R.string.order_pending));
        } else if (status.contains("UPLOAD")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.status_pending));
            textView.setText(context.getResources().getString(R.string.order_need_upload));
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
    public void addItems(ArrayList<Transaction> newItems) {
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
     * the list size before the call; for example, 3 for a list of 3.
     */
    public void addItem(Transaction item, int position) {
        this.items.add(item);
        notifyItemInserted(position);
    }
}
