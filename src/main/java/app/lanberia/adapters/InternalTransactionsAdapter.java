/*
 * Shows a list of Transfer2 records in a RecyclerView: a null entry becomes a skeleton
 * placeholder, an entry whose id is "-1" becomes a title row with the empty-transfers text, and
 * any other entry becomes a detail row with the other party, date and amount. The caller's list is
 * kept by reference, and addItems and addItem change it directly. The constructor attaches a
 * scroll listener only when the RecyclerView already has a LinearLayoutManager, so the layout
 * manager must be set first.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Transfer2;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.DetailViewHolder;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InternalTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    RecyclerView recyclerView;
    private final int typeEmpty = 0;
    private final int typeItem = 1;
    private final int typeFooter = 2;
    ArrayList<Transfer2> items = new ArrayList<>();
    Context context;
    int totalItemCount, visibleThreshold = 2, firstVisibleItem;
    Boolean loadMoreEnabled = false;
    private Boolean farsi = false;
    InternalTransactionsAdapter.onLoadMoreListener loadMoreListener;
    InternalTransactionsAdapter.onHistoryItemClick itemClickListener;

    public InternalTransactionsAdapter(ArrayList<Transfer2> items, Context context, RecyclerView recyclerView, InternalTransactionsAdapter.onHistoryItemClick itemClickListener) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
        // With no layout manager set yet, or one of another kind, this adapter adds no scroll
        // listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new InternalTransactionsScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The null test must come first because the footer test calls getId on the entry; an entry
     * whose id is null becomes a content row.
     */
    @Override
    public int getItemViewType(int position) {
        // loading item
        if (items.get(position) == null) return typeEmpty;
            // filler item
        else if (items.get(position).getId() != null && items.get(position).getId().equals("-1")) return typeFooter;
            // content item
        else return typeItem;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            final Transfer2 item = items.get(position);
            // Sent transfers get the blue-grey marker and received ones the amber marker.
            if (item.getSent()) {
                detailViewHolder.imageView.setImageResource(R.drawable.shape_blue_grey);
            } else {
                detailViewHolder.imageView.setImageResource(R.drawable.shape_amber);
            }
            // Visibility is set on every bind so the row looks the same whatever the recycled
            // holder showed before.
            detailViewHolder.statusText.setVisibility(View.GONE);
            detailViewHolder.subtitleText.setVisibility(View.GONE);
            detailViewHolder.noteText.setVisibility(View.VISIBLE);
            // Each non-null part is added in turn: a name X with a null family and a phone P gives
            // "X P". A party whose fields are all null gives an empty string, while a missing
            // party gives "unknown user".
            String name = "";

            if (item.getParty() != null) {
                if (item.getParty().getName() != null) {
                    name += item.getParty().getName() + " ";
                }
                if (item.getParty().getFamily() != null) {
                    name += item.getParty().getFamily() + " ";
                }
                if (item.getParty().getPhone() != null) {
                    name += item.getParty().getPhone();
                }
            } else {
                name = "unknown user";
            }
            detailViewHolder.detailText.setText(FormatUtils.localizeDigits(name));
            // App.language "fa" gives a Jalali date from FormatUtils; any other language uses the
            // fixed pattern with the device's default locale.
            if (App.language.equals("fa")) {
                detailViewHolder.dateText.setText(FormatUtils.formatJalaliTimestamp(item.getTimestamp()));
            } else {
                detailViewHolder.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(item.getTimestamp())));
            }
            // The amount is passed to localizeDigits as it is, without reformatting, and the toman
            // suffix is added.
            detailViewHolder.titleText.setText(FormatUtils.localizeDigits(item.getAmount()) + " " + context.getResources().getString(R.string.toman));
            // The position is captured at bind time and reported with the item when the row is
            // tapped.
            detailViewHolder.root.setOnClickListener(new InternalTransactionClickListener(this, position, item));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // A title row here always shows the empty-transfers text.
            titleViewHolder.titleText.setText(context.getResources().getString(R.string.empty_text_transfer_transfers));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than empty or footer gets the item_detail layout.
        if (viewType == typeEmpty) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_skeleton_ticket, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == typeFooter) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
            return new TitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_detail, parent, false);
            return new DetailViewHolder(v);
        }
    }

    public interface onHistoryItemClick {
        void onItemClick(int position, Transfer2 item);
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public void setLoadMoreListener(InternalTransactionsAdapter.onLoadMoreListener loadMorelistener) {
        this.loadMoreListener = loadMorelistener;
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Appends to the shared list without any notify call; the caller must tell the RecyclerView
     * about the change.
     */
    public void addItems(ArrayList<Transfer2> transactions) {
        items.addAll(transactions);
    }

    public ArrayList<Transfer2> getItems() {
        return items;
    }

    public void addItem(Transfer2 transaction, int index) {
        items.add(transaction);
        notifyItemInserted(index);
    }

    public void setFarsi(Boolean farsi) {
        this.farsi = farsi;
    }
}
