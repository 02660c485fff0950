/*
 * Shows a list of Transaction2 records in a RecyclerView with three kinds of row: a null entry
 * becomes a skeleton placeholder, an entry whose id is "-1" becomes a title row, and any other
 * entry becomes a transaction row with amount, date and status. The adapter keeps the caller's
 * list by reference, so getItems, addItems and addItem all act on that same list. The constructor
 * attaches a scroll listener only if the RecyclerView already has a LinearLayoutManager, so the
 * layout manager must be set before the adapter is built. setFarsi changes which drawable and
 * title text later binds pick.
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
import app.lanberia.model.Transaction2;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.ImageStatusViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    RecyclerView recyclerView;
    /**
     * View-type codes: getItemViewType returns one of these and onCreateViewHolder maps each to
     * its layout and holder class.
     */
    private final int typeEmpty = 0;
    private final int typeItem = 1;
    private final int typeFooter = 2;
    ArrayList<Transaction2> items = new ArrayList<>();
    Context context;
    DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(Locale.US);
    /**
     * The "0.#" pattern with US symbols, widened to 8 fraction digits in the constructor, gives
     * 2500.0 as "2500" and 0.125 as "0.125", always with '.' as the decimal separator whatever the
     * device locale.
     */
    DecimalFormat amountFormat = new DecimalFormat("0.#", decimalSymbols);
    int totalItemCount, visibleThreshold = 2, firstVisibleItem;
    Boolean loadMoreEnabled = false;
    private Boolean farsi = false;
    HistoryAdapter.onLoadMoreListener loadMoreListener;
    onHistoryItemClick itemClickListener;

    public HistoryAdapter(ArrayList<Transaction2> items, Context context, RecyclerView recyclerView, onHistoryItemClick itemClickListener) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
        amountFormat.setMaximumFractionDigits(8);
        // If no layout manager is set yet, or it is of another kind, this adapter adds no scroll
        // listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new HistoryScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The null test must come first because the footer test calls get_id on the entry; an entry
     * whose id is null falls through to a content row.
     */
    @Override
    public int getItemViewType(int position) {
        // loading item
        if (items.get(position) == null) return typeEmpty;
            // filler item
        else if (items.get(position).get_id() != null && items.get(position).get_id().equals("-1")) return typeFooter;
            // content item
        else return typeItem;
    }


    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skeleton rows (EmptyViewHolder) get no binding; only transaction rows and title rows are
        // filled in.
        if (holder instanceof ImageStatusViewHolder) {
            ImageStatusViewHolder imageStatusViewHolder = (ImageStatusViewHolder) holder;
            final Transaction2 item = items.get(position);
            // The farsi flag picks the row marker: amber when true, blue-grey otherwise.
            if (farsi) {
                imageStatusViewHolder.imageView.setImageResource(R.drawable.shape_amber);
            } else {
                imageStatusViewHolder.imageView.setImageResource(R.drawable.shape_blue_grey);
            }
            updateStatusView(item.getStatus(), imageStatusViewHolder.statusText);
            // App.language "fa" gives a Jalali date from FormatUtils; any other language uses the
            // fixed pattern with the device's default locale for the month name.
            if (App.language.equals("fa")) {
                imageStatusViewHolder.dateText.setText(FormatUtils.formatJalaliTimestamp(item.getCreatedAt()));
            } else {
                imageStatusViewHolder.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(item.getCreatedAt())));
            }
            // A positive amount wins. Otherwise getLanberia is shown when present; if neither
            // applies, the title keeps the text the recycled holder already had.
            if (item.getAmount() != null && item.getAmount() > 0) {
                // The amount is made into a string, passed through toEnglishDigits so
                // Double.parseDouble can read it, formatted with amountFormat, then passed to
                // localizeDigits; for example 2500.0 becomes "2500" before the unit is added. With
                // farsi set, the item's own unit follows the number; otherwise the toman string
                // does.
                if (farsi) {
                    imageStatusViewHolder.titleText.setText(FormatUtils.localizeDigits(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits("" + item.getAmount()))) + " " + item.getUnit()));
                } else {
                    imageStatusViewHolder.titleText.setText(FormatUtils.localizeDigits(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits("" + item.getAmount()))) + " " + context.getResources().getString(R.string.toman)));
                }
            } else if (item.getLanberia() != null) {
                // The getLanberia value goes through the same string-to-number-to-string steps and
                // always takes the toman suffix, whatever the farsi flag says.
                imageStatusViewHolder.titleText.setText(FormatUtils.localizeDigits(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits("" + item.getLanberia()))) + " " + context.getResources().getString(R.string.toman)));
            }

            // The position is captured when the row is bound, so the click reports where the row
            // was at that moment.
            imageStatusViewHolder.root.setOnClickListener(new HistoryItemClickListener(this, position, item));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            if (farsi) {
                titleViewHolder.titleText.setText(context.getResources().getString(R.string.ticket_title_fa));
            } else {
                titleViewHolder.titleText.setText(context.getResources().getString(R.string.ticket_title_en));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than empty or footer gets the financial-detail layout.
        if (viewType == typeEmpty) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_skeleton_ticket, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == typeFooter) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
            return new TitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_financial_detail, parent, false);
            return new ImageStatusViewHolder(v);
        }
    }

    public interface onHistoryItemClick {
        void onItemClick(int position, Transaction2 item);
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    /**
     * Matching is by substring and checked in this order, so "PAYMENT_FAILED" shows red with the
     * FAILED text, and a status that contains both PENDING and FAILED shows as pending. Any other
     * status is shown as is, in gray. status must not be null, since contains is called on it.
     */
    private void updateStatusView(String status, TextView statusView) {
        if (status.contains("PENDING")) {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.orange));
            statusView.setText(context.getResources().getString(R.string.status_PENDING));
        } else if (status.contains("FAILED")) {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.red));
            statusView.setText(context.getResources().getString(R.string.status_FAILED));
        } else if (status.contains("SUCCESS")) {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.green));
            statusView.setText(context.getResources().getString(R.string.status_SUCCESS));
        } else {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            statusView.setText(status);
        }
    }

    public void setLoadMoreListener(HistoryAdapter.onLoadMoreListener loadMorelistener) {
        this.loadMoreListener = loadMorelistener;
    }


    public interface onLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Appends to the shared list without any notify call, so the caller has to tell the
     * RecyclerView about the change.
     */
    public void addItems(ArrayList<Transaction2> transactions) {
        items.addAll(transactions);
    }

    public ArrayList<Transaction2> getItems() {
        return items;
    }

    public void addItem(Transaction2 transaction, int index) {
        items.add(transaction);
        notifyItemInserted(index);
    }

    /**
     * Only stores the flag; rows already on screen keep their look until they are bound again.
     */
    public void setFarsi(Boolean farsi) {
        this.farsi = farsi;
    }
}
