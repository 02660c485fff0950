/*
 * Shows a list of KeyValue pairs, one row per pair, with the key as title and the value as
 * subtitle. Every row uses the item_simple layout and a SimpleViewHolder, so there is a single
 * view type. The list is kept by reference, so changes to it appear only after the caller notifies
 * the adapter.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.Conversation;
import app.lanberia.model.KeyValue;
import app.lanberia.view.holder.SimpleViewHolder;

import java.util.ArrayList;

public class KeyValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<KeyValue> items;
    Context context;

    public KeyValueAdapter(ArrayList<KeyValue> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only SimpleViewHolder, so this check passes for every row.
        if (holder instanceof SimpleViewHolder) {
            final KeyValue item = items.get(position);
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
            simpleViewHolder.titleText.setText(item.getKey());
            simpleViewHolder.subtitleText.setText(item.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
        return new SimpleViewHolder(view);
    }

    public interface OnItemClick {
        void onItemClick(Conversation conversation);
    }

}
