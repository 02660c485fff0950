/*
 * Feeds a navigation menu from a list of NavigationItem entries. getView reuses the recycled view
 * when one is given, and fills in title, icon and a click listener for each non-null item. A null
 * entry hides the title and icon and shows the layout's "empty" view in their place. Item ids are
 * simply positions.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.model.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends ArrayAdapter<NavigationItem> {

    private Context context;
    private int layoutResource;
    private ArrayList<NavigationItem> items;
    OnItemClickListener itemClickListener;

    public MenuAdapter(Context context, int layoutResource, List<NavigationItem> items, OnItemClickListener listener) {
        super(context, layoutResource, items);
        this.context = context;
        this.layoutResource = layoutResource;
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.items = (ArrayList<NavigationItem>) items;
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A view is inflated only when there is none to reuse; a reused view may come from an item
        // or from a null entry.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResource, parent, false);
        }

        final NavigationItem item = items.get(position);
        TextView title = view.findViewById(R.id.title);
        ImageView icon = view.findViewById(R.id.icon);
        LinearLayout holder = view.findViewById(R.id.root);
        LinearLayout emptyHolder = view.findViewById(R.id.empty);

        // Both branches set all three visibilities because a reused view may have been left in the
        // other state.
        if (item != null) {
            holder.setOnClickListener(new MenuItemClickListener(this, position, item));
            if (icon != null) {
                title.setText(item.getTitle());
                icon.setImageResource(item.getIcon());
            }
            emptyHolder.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            emptyHolder.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NavigationItem item);
    }

}
