/*
 * Lists PriceOption choices as radio rows from row_title2_radiobutton, each labelled through the
 * gift_card_price_in_list string with its price in localized digits. The checked state is read
 * from each PriceOption. Taps on the row or its radio button go to GiftCardPriceClickListener and
 * GiftCardPriceRowClickListener, which are built with this adapter and the row's holder.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.PriceOption;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.AddImageViewHolder;

import java.util.ArrayList;

public class GiftCardPriceAdapter extends RecyclerView.Adapter<AddImageViewHolder> {

    ArrayList<PriceOption> prices = new ArrayList<>();
    Context context;
    OnPriceSelected listener;

    public GiftCardPriceAdapter(ArrayList<PriceOption> items, OnPriceSelected listener) {
        this.prices = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(AddImageViewHolder holder, int position) {
        PriceOption item = prices.get(position);
        holder.radioButton.setChecked(item.getChecked());
        holder.titleText.setText(context.getResources().getString(R.string.gift_card_price_in_list, FormatUtils.localizeDigits(item.getPrice() + "")));
        holder.container.setOnClickListener(new GiftCardPriceClickListener(this, holder, item, position));
        holder.radioButton.setOnClickListener(new GiftCardPriceRowClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public AddImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is taken from the parent because the constructor gets none; onBindViewHolder
        // depends on it, which works because a holder is created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_title2_radiobutton, parent, false);

        return new AddImageViewHolder(view);
    }

    public interface OnPriceSelected {
        void onItemSelected(PriceOption item);
    }
}
