/*
 * Lists support conversations in a RecyclerView: null entries become an empty placeholder row, and
 * every other entry becomes a ticket row showing its title, an unread highlight and a colored
 * state label. Each bound row gets a TicketClickListener carrying its conversation. The
 * constructor attaches a TicketsScrollListener when the RecyclerView uses a LinearLayoutManager,
 * and addTickets appends conversations and refreshes the whole list.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.Conversation;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.RootViewHolder;

import java.util.ArrayList;

public class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Kept by reference from the constructor, so addTickets also grows the caller's list.
     */
    ArrayList<Conversation> tickets;
    OnLoadMoreListener loadMoreListener;
    /**
     * Package-visible paging state: loading starts false and loadThreshold starts at 2; no method
     * in this class reads them.
     */
    Boolean loading;
    int totalItemCount;
    int lastVisiblePosition;
    int loadThreshold;
    OnItemClick itemClickListener;

    private final int headerViewType = 0;
    private final int itemViewType = 1;

    public TicketsAdapter(ArrayList<Conversation> tickets, Context context, RecyclerView recyclerView, OnItemClick itemClickListener) {
        this.loading = false;
        this.loadThreshold = 2;

        this.tickets = tickets;
        this.itemClickListener = itemClickListener;
        this.context = context;

        // The layout manager must already be set; if none is set, instanceof is false and no
        // scroll listener is added. The RecyclerView itself is not stored.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new TicketsScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (tickets.get(position) == null) {
            return headerViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows, held in an EmptyViewHolder, are left unbound.
        if (holder instanceof RootViewHolder) {
            RootViewHolder viewHolder;
            Conversation conversation;

            conversation = tickets.get(position);
            viewHolder = (RootViewHolder) holder;

            // With unread messages the title goes into subtitleText on an indigo background; with
            // 0 unread it goes into titleText. Each branch sets both visibilities, so exactly one
            // of the two views shows.
            if (conversation.getUnreadMessages() > 0) {
                viewHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.indigo_50));
                viewHolder.subtitleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setVisibility(View.GONE);
                viewHolder.subtitleText.setText(conversation.getTitle());
            } else {
                viewHolder.subtitleText.setVisibility(View.GONE);
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(conversation.getTitle());
            }

            bindState(conversation.getState(), viewHolder.noteText);
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // conversation.
            viewHolder.root.setOnClickListener(new TicketClickListener(this, conversation));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View rowView;

        if (viewType == headerViewType) {
            // Inflates from the parent's context here, not the stored context.
            rowView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_transaction, parent, false);
            holder = new EmptyViewHolder(rowView);
        } else {
            rowView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_ticket, parent, false);
            holder = new RootViewHolder(rowView);
        }
        return holder;
    }

    private void bindState(String status, TextView textView) {
        // Exact, case-sensitive match; a null state throws NullPointerException, as any switch on
        // a null String does. PENDING shares its text and pink_400 color with the default branch,
        // and NOTIFIED shows the support_ticket_state_pending text in green_500.
        switch (status) {
            case "PENDING":
                textView.setText(context.getResources().getString(R.string.support_ticket_state_not_available));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_400));
                break;
            case "ANSWERED":
                textView.setText(context.getResources().getString(R.string.support_ticket_state_answered));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.green_600));
                break;
            case "VIEWED":
                textView.setText(context.getResources().getString(R.string.support_ticket_state_viewed));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                break;
            case "NOTIFIED":
                textView.setText(context.getResources().getString(R.string.support_ticket_state_pending));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.green_500));
                break;
            case "CLOSED":
                textView.setText(context.getResources().getString(R.string.support_ticket_state_closed));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.red_400));
                break;
            default:
                textView.setText(context.getResources().getString(R.string.support_ticket_state_not_available));
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_400));
        }
    }

    /**
     * Redraws every row after appending, even when the added list is empty.
     */
    public void addTickets(ArrayList<Conversation> tickets) {
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Receives only the conversation, not its position.
     */
    public interface OnItemClick {
        void onItemClick(Conversation item);
    }
}
