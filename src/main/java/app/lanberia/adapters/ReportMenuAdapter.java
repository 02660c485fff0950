/*
 * Shows a report menu as a flat list in which each item's isClickable flag decides the kind of
 * row. Non-clickable items become section headers that show only a title. Clickable items become
 * rows whose title text forwards taps through a listener object holding this adapter and the item.
 */
package app.lanberia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.MenuItem2;
import app.lanberia.view.holder.ContainerViewHolder;
import app.lanberia.view.holder.TitleOnlyViewHolder;

import java.util.ArrayList;

public class ReportMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list, which is shared rather
     * than copied.
     */
    ArrayList<MenuItem2> items = new ArrayList<>();
    private int viewTypeHeader = 0;
    private int viewTypeClickable = 1;
    OnItemClick itemClickListener;

    public ReportMenuAdapter(ArrayList<MenuItem2> items, OnItemClick itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClick {
        void onItemClick(MenuItem2 object);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same flag decides the holder class built in onCreateViewHolder, so header rows never
        // receive a click listener in onBindViewHolder.
        if (!items.get(position).isClickable()) {
            return viewTypeHeader;
        } else {
            return viewTypeClickable;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItem2 item = items.get(position);
        if (holder instanceof TitleOnlyViewHolder) {
            TitleOnlyViewHolder titleVH = (TitleOnlyViewHolder) holder;
            titleVH.titleText.setText(item.getTitle());
        } else {
            ContainerViewHolder itemVH = (ContainerViewHolder) holder;
            itemVH.titleText.setText(item.getTitle());
            // Only the title text view is made tappable, so taps elsewhere in the row container
            // are not forwarded.
            itemVH.titleText.setOnClickListener(new ReportMenuClickListener(this, item));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header code inflates the clickable row layout.
        if (viewType == viewTypeHeader) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_title_only, parent, false);
            return new TitleOnlyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_container, parent, false);
            return new ContainerViewHolder(view);
        }

    }


}
