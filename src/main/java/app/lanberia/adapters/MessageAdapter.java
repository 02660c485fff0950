/*
 * Shows a ticket conversation in a RecyclerView, turning each ChatMessage into one of three row
 * kinds chosen by getItemViewType, inflated in onCreateViewHolder and filled in onBindViewHolder.
 * A null entry yields the loading row, the entry whose sender is "title" yields a header with an
 * action button, and every other entry becomes a chat bubble whose side depends on whether it
 * names a sender. The header holder is cached when it is bound so that showLoading and
 * showLoadMore can change its views later. loadingShown keeps a loading request made before the
 * header exists, and the constructor attaches a scroll listener for paging.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.ChatMessage;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.ActionViewHolder;
import app.lanberia.view.holder.DualLabelViewHolder;
import app.lanberia.view.holder.EmptyViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The caller's list is stored as is rather than copied, so addMessages, getMessages and the
     * caller all work on the same object.
     */
    ArrayList<ChatMessage> messages;
    /**
     * Row kind codes returned by getItemViewType and decoded in onCreateViewHolder; any value
     * other than the empty and title codes inflates the message row.
     */
    private final int viewTypeEmpty = 0;
    private final int viewTypeMessage = 1;
    private final int viewTypeTitle = 2;
    Boolean loadingEnabled  = false;
    private Boolean loadingShown = false;
    int pageSizeLimit  = 2;
    /**
     * These fields are package-private, so classes in the same package that are handed this
     * adapter can reach them; within this class only itemClickListener is assigned.
     */
    OnLoadMoreListener loadMoreListener;
    OnItemClickListener itemClickListener;
    int totalItemCount;
    int visibleThreshold;
    /**
     * The last header holder that was bound. It stays null until the header row is bound for the
     * first time, which is why showLoading and showLoadMore check it before use.
     */
    ActionViewHolder headerHolder;


    public MessageAdapter(ArrayList<ChatMessage> messages, Context context, RecyclerView recyclerView, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.messages = messages;
        this.context = context;
        // The paging scroll listener is attached only when the RecyclerView already has a
        // LinearLayoutManager, which is passed to it; with any other layout manager, or none, no
        // listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onCloseTicket(String id);
    }

    @Override
    public int getItemCount() {
        // The count includes the null loading entry and the title entry, so it can exceed the
        // number of real chat messages.
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a null item stands for the loading row, a message "by" "title" for the ticket header
        if (messages.get(position) == null) {
            return viewTypeEmpty;
        } else {
            // getBy is checked for null before equals; a message with a null sender falls through
            // to the plain message type.
            if (messages.get(position).getBy() != null && messages.get(position).getBy().equals("title")) {
                return viewTypeTitle;
            } else {
                return viewTypeMessage;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen by holder class, which follows the view type. The loading row's
        // EmptyViewHolder matches neither branch and stays as inflated.
        if (holder instanceof DualLabelViewHolder) {

            ChatMessage message = messages.get(position);
            DualLabelViewHolder messageVH = (DualLabelViewHolder) holder;
            // A non-empty sender marks someone else's message, shown with the sender name in the
            // bottom container with the agent bubble. A null or empty sender marks the user's own
            // message, shown in the top container with the localized "you" label. Each branch sets
            // the visibility of both containers and both texts because holders are recycled
            // between the two kinds.
            if (message.getBy() != null && !TextUtils.isEmpty(message.getBy())) {
                messageVH.labelTwo.setText(message.getBy());
                messageVH.subtitleText.setBackgroundResource(R.drawable.speech_bubble_nine_patch_agent);
                messageVH.subtitleText.setText(message.getMessage());
                messageVH.subtitleText.setVisibility(View.VISIBLE);
                messageVH.noteText.setVisibility(View.GONE);
                messageVH.containerBottom.setVisibility(View.VISIBLE);
                messageVH.containerTop.setVisibility(View.GONE);
                // When App.language is "fa", the timestamp is shown as a Jalali date through
                // FormatUtils. Otherwise SimpleDateFormat uses the default locale and time zone;
                // for example, a createdAt of 0 ms prints as "Jan 01 1970 00:00" on a device set
                // to UTC.
                if (App.language.equals("fa")) {
                    messageVH.labelOne.setText(FormatUtils.formatJalaliTimestamp(message.getCreatedAt()));
                } else {
                    messageVH.labelOne.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(message.getCreatedAt())));
                }
            } else {
                messageVH.titleText.setText(context.getResources().getString(R.string.you));
                messageVH.containerBottom.setVisibility(View.GONE);
                messageVH.containerTop.setVisibility(View.VISIBLE);
                messageVH.noteText.setBackgroundResource(R.drawable.speech_bubble_nine_patch_user);
                messageVH.noteText.setText(message.getMessage());
                messageVH.noteText.setVisibility(View.VISIBLE);
                messageVH.subtitleText.setVisibility(View.GONE);
                if (App.language.equals("fa")) {
                    messageVH.dateText.setText(FormatUtils.formatJalaliTimestamp(message.getCreatedAt()));
                } else {
                    messageVH.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(message.getCreatedAt())));
                }
            }
        } else if (holder instanceof ActionViewHolder) {
            ChatMessage message = messages.get(position);
            // Keeping this holder lets later showLoading and showLoadMore calls reach the header.
            // Replaying loadingShown here restores the loading state on a freshly bound or
            // recycled header.
            headerHolder = (ActionViewHolder) holder;
            headerHolder.titleText.setText(message.getMessage());
            if (loadingShown){
                showLoading();
            }
            if(App.language.equals("fa")) {
                headerHolder.subtitleText.setText(FormatUtils.formatJalaliTimestamp(message.getCreatedAt()));
                headerHolder.noteText.setText(FormatUtils.formatJalaliTimestamp(message.getUpdatedAt()));
            }else{
                headerHolder.subtitleText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(message.getCreatedAt())));
                headerHolder.noteText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(new Date(message.getUpdatedAt())));
            }
            // A new listener is created on every bind and carries this adapter and the message
            // being bound now, so the button always acts on the current header entry.
            headerHolder.actionButton.setOnClickListener(new CloseTicketClickListener(this, message));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_empty_message, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_action, parent, false);
            return new ActionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dual_label, parent, false);
            return new DualLabelViewHolder(view);
        }
    }

    public void showLoading() {
        // The flag is set before the null check, so a header that is bound later still picks up
        // the loading state in onBindViewHolder.
        loadingShown = true;
        if (headerHolder != null) {
            headerHolder.priceText.setVisibility(View.VISIBLE);
            headerHolder.divider.setVisibility(View.GONE);
            headerHolder.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * This changes the header views and clears loadingShown.
     */
    public void showLoadMore() {
        loadingShown = false;
        if (headerHolder != null) {
            headerHolder.divider.setVisibility(View.GONE);
            headerHolder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to the shared list after any existing loading or title entries, removes nothing, and
     * redraws every row.
     */
    public void addMessages(ArrayList<ChatMessage> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that changes it must notify the adapter itself.
     */
    public ArrayList<ChatMessage> getMessages() {
        return this.messages;
    }
}
