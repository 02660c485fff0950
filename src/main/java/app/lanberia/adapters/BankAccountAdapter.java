/*
 * Shows a list of Account2 rows in a RecyclerView, each inflated from row_account into a
 * ProductViewHolder. Binding fills the title and a localized type label. It shows a notice block
 * for pending requests and an action button for SWIFT accounts that have no attachment. It also
 * attaches three click listeners that carry the item and holder back to the OnAccountClickListener
 * given at construction. removeAccount drops one row and animates its removal.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.Account2;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.ProductViewHolder;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * The caller's list is stored as given, so removeAccount changes that same list.
     */
    private List<Account2> accounts;
    OnAccountClickListener listener;
    private Context context;

    public BankAccountAdapter(Context context, List<Account2> accounts, OnAccountClickListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        final Account2 item = accounts.get(position);
        holder.nameText.setText(item.getTitle());
        // The type string is mapped to a string resource id by FormatUtils.getStringResourceId and
        // then resolved to text.
        holder.priceText.setText(context.getResources().getString(FormatUtils.getStringResourceId(context, item.getType())));

        // Only a status of exactly PENDING shows the notice container; any other status, or none,
        // hides it, because a recycled holder may still show it from an earlier row.
        if (item.getStatus() != null) {
            if (item.getStatus().equals("PENDING")) {
                holder.container.setVisibility(View.VISIBLE);
                holder.dateText.setText(context.getResources().getString(R.string.registration_of_your_request_approved));
            } else {
                holder.container.setVisibility(View.GONE);
            }
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // This block runs after the status block, so for a SWIFT account without an attachment the
        // SWIFT prompt replaces the pending text in dateText. A null or false hasAttachment both
        // count as no attachment.
        if (item.getType().equals("SWIFT")) {
            holder.actionButton.setVisibility(View.VISIBLE);
            if (item.getHasAttachment() != null && item.getHasAttachment()) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.dateText.setText(context.getResources().getString(R.string.your_request_is_registered_and_forwarded_to_you_to_add_a_description));
            }
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }

        holder.actionButton.setOnClickListener(new AccountAttachmentClickListener(this, item, holder));
        holder.deleteButton.setOnClickListener(new AccountDeleteClickListener(this, item, holder));
        holder.cardView.setOnClickListener(new AccountClickListener(this, item, holder));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account, parent, false);
        return new ProductViewHolder(view);
    }

    public interface OnAccountClickListener {
        void onAccountAttachment(Account2 account2, int i);

        void onAccountClick(Account2 account2, int i);

        void onAccountDelete(Account2 account2, int i);
    }

    /**
     * Removes the row from the shared list and tells the RecyclerView to animate only that
     * position; an index out of range throws from List.remove before any notify happens.
     */
    public void removeAccount(int position) {
        accounts.remove(position);
        notifyItemRemoved(position);
    }
}
