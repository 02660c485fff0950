/*
 * Forwards a tap on an account row's attachment control to the adapter's listener, passing the
 * bound account and the holder's current adapter position.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Account2;
import app.lanberia.view.holder.ProductViewHolder;

class AccountAttachmentClickListener implements View.OnClickListener {
    final Account2 account;
    final ProductViewHolder holder;
    final BankAccountAdapter adapter;

    AccountAttachmentClickListener(BankAccountAdapter adapter, Account2 account, ProductViewHolder holder) {
        this.account = account;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it follows moves since binding and can be
        // RecyclerView.NO_POSITION for a row already removed.
        adapter.listener.onAccountAttachment(this.account, this.holder.getAdapterPosition());
    }
}
