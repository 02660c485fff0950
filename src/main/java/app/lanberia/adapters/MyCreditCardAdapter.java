/*
 * Lists the user's payment cards, or a single "no card" row when the list is empty. getItemCount
 * reports 1 for an empty list and getItemViewType switches to the empty type on the same size
 * test, so the placeholder row never indexes into cards. Each card row takes its image and label
 * from the card type. Taps on the container and on the order button are routed through listener
 * objects that hold this adapter, the row position and the card.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.Payment;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.ActionImageViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.util.ArrayList;

public class MyCreditCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        ArrayList<Payment> cards;
        private final int viewTypeHeader = 0;
        private final int viewTypeCard = 1;
        private final int viewTypeEmpty = 2;
        /**
         * Package-private, so same-package classes that receive this adapter can reach it.
         */
        OnItemClickListener clickListener;


        public MyCreditCardAdapter(Context context, ArrayList<Payment> items, OnItemClickListener clickListener) {
            // The caller's list is kept itself rather than copied, so later changes to it appear
            // after a notify call on this adapter.
            this.cards = items;
            this.context = context;
            this.clickListener = clickListener;
        }

        public interface OnItemClickListener {
            void onDetailsClick(int position, Payment item);
            void onOrderClick(int position, Payment item);
        }

        @Override
        public int getItemCount() {
            // For example, 0 cards give 1 row (the placeholder) and 3 cards give 3 rows.
            return this.cards.size() == 0 ? 1 : this.cards.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (cards.size() == 0){
                return viewTypeEmpty;
            }

            else return viewTypeCard;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder returns an ActionImageViewHolder for every non-empty type and a
            // TitleViewHolder for the empty type, so the else branch is always the placeholder.
            if(holder instanceof ActionImageViewHolder) {
                ActionImageViewHolder mainHolder = (ActionImageViewHolder) holder;
                Payment card = cards.get(position);
                // The type is compared with equals on the card's value, so a null type throws
                // here. Any unlisted type gets the blue image, and no noteText is set for it in
                // this method.
                if(card.getType().equals("giftPhysical")){
                    mainHolder.imageView.setImageResource(R.drawable.master_card_black);
                    mainHolder.noteText.setText(context.getResources().getString(R.string.master_card_physical_title));
                }else if(card.getType().equals("travelCard")){
                    mainHolder.imageView.setImageResource(R.drawable.master_card_blue);
                    mainHolder.noteText.setText(context.getResources().getString(R.string.travel_card_title));
                }else if(card.getType().equals("giftVirtual")){
                    mainHolder.imageView.setImageResource(R.drawable.master_card_blue);
                    mainHolder.noteText.setText(context.getResources().getString(R.string.master_card_virtual_title));
                }else{
                    mainHolder.imageView.setImageResource(R.drawable.master_card_blue);
                }
                mainHolder.container.setOnClickListener(new CardDetailsClickListener(this,position, card));
                // The card number and expiry pass through FormatUtils.localizeDigits before they
                // are placed into the format argument of their string resource.
                mainHolder.titleText.setText(context.getResources().getString(R.string.card_number, FormatUtils.localizeDigits(card.getCardInfo().getNumber())));
                mainHolder.subtitleText.setText(context.getResources().getString(R.string.expire_date, FormatUtils.localizeDigits(card.getCardInfo().getExp())));

                // only travel cards can be ordered
                if(!card.getType().equals("travelCard")){
                    // Visibility is set in both branches because a recycled holder may previously
                    // have shown a card of the other kind.
                    mainHolder.actionButton.setVisibility(View.GONE);
                } else {
                    mainHolder.actionButton.setVisibility(View.VISIBLE);
                }
                // The listener is attached even when the button is hidden; a GONE view receives no
                // taps.
                mainHolder.actionButton.setOnClickListener(new CardOrderClickListener(this, position,card));
            } else {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleText.setText(context.getResources().getString(R.string.noCreditCard));
            }
        }

        @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the empty code inflates the card row.
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_title_item, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_action_image, parent, false);
            return new ActionImageViewHolder(view);
        }
    }



}
