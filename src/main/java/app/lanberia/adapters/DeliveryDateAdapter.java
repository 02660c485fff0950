/*
 * Lists DeliveryOption rows from row_delivery_date, each showing a radio button, the transport and
 * customs costs in toman, and a day count, all with localized digits. Taps on the row or its radio
 * button go to DeliveryDateClickListener and DeliveryDateRowClickListener, which are built with
 * this adapter and the row's holder.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.DeliveryOption;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.WebUploadViewHolder;

import java.util.ArrayList;

public class DeliveryDateAdapter extends RecyclerView.Adapter<WebUploadViewHolder> {

    Context context;
    ArrayList<DeliveryOption> items = new ArrayList<>();
    OnItemSelected listener;

    public DeliveryDateAdapter(ArrayList<DeliveryOption> items, OnItemSelected listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(WebUploadViewHolder holder, int position) {
        DeliveryOption item = items.get(position);
        // The checked state comes only from the item, so a selection must be stored in the
        // DeliveryOption objects to survive recycling.
        holder.radioButton.setChecked(item.getChecked());
        holder.subtitleText.setText(FormatUtils.localizeDigits(item.getCustomsCost() + " " + context.getResources().getString(R.string.currency_toman)));
        holder.titleText.setText(FormatUtils.localizeDigits(item.getTransportCost() + " " + context.getResources().getString(R.string.currency_toman)));
        holder.noteText.setText(FormatUtils.localizeDigits(item.getDays()));
        holder.container.setOnClickListener(new DeliveryDateClickListener(this, holder, item, position));
        holder.radioButton.setOnClickListener(new DeliveryDateRowClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WebUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context comes from the parent here, not from the constructor; binding depends on it, and
        // RecyclerView creates a holder before it binds one.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_delivery_date, parent, false);

        return new WebUploadViewHolder(view);
    }

    public interface OnItemSelected {
        void onItemSelect(DeliveryOption option, int position);
    }
}
