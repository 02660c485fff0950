/*
 * Lists ProductItem card products, each bound into an AttachmentViewHolder from row_attachment.
 * Binding shows the title, the price and the allowed purchase range in USD with localized digits,
 * and picks an image by product type. It wires the row and its action button to
 * ProductDetailsClickListener and ProductOrderClickListener, which are built with this adapter,
 * the position and the product.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.ProductItem;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.AttachmentViewHolder;

import java.util.ArrayList;

public class CreditCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ProductItem> cards;
    Context context;
    OnItemClickListener listener;

    public CreditCardAdapter(Context context, ArrayList<ProductItem> cards, OnItemClickListener listener) {
        this.cards = cards;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates AttachmentViewHolder
        // instances.
        final AttachmentViewHolder mHolder = (AttachmentViewHolder) holder;
        final ProductItem product = cards.get(position);
        mHolder.titleText.setText(product.getProductTitle());
        // Numbers are joined with an empty string before localizeDigits, e.g. an amount of 50
        // becomes the text 50 with its digits localized, and then the USD currency label is
        // appended after a space.
        mHolder.subtitleText.setText(context.getResources().getString(R.string.master_card_price_text, FormatUtils.localizeDigits(product.getProductAmount() + "")) + " " + context.getResources().getString(R.string.currency_usd));
        mHolder.noteText.setText(context.getResources().getString(R.string.range_of_purchase, FormatUtils.localizeDigits(product.getProductMinCharge() + ""), FormatUtils.localizeDigits(product.getProductMaxCharge() + "")) + " " + context.getResources().getString(R.string.currency_usd));

        // Only the type giftPhysical gets giftcard3; every other type, including unknown ones,
        // gets giftcard2.
        if (product.getType().equals("giftPhysical")) {
            mHolder.imageView.setImageResource(R.drawable.giftcard3);
        } else {
            mHolder.imageView.setImageResource(R.drawable.giftcard2);
        }

        mHolder.container.setOnClickListener(new ProductDetailsClickListener(this, position, product));
        mHolder.actionButton.setOnClickListener(new ProductOrderClickListener(this, position, product));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attachment, parent, false);

        return new AttachmentViewHolder(view);
    }

    public interface OnItemClickListener {
        void onDetailsClick(int position, ProductItem productItem);

        void onOrderClick(int position, ProductItem productItem);
    }
}
