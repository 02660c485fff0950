/*
 * Adapts Country items to list rows. A row layout is inflated only when the list gives no recycled
 * view. getView then stores the two TextViews in a holder set as the view's tag, so a reused row
 * skips the findViewById lookups.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.model.Country;

import java.util.List;

/**
 * List adapter of CountryListActivity: one row per country, showing its name under
 * R.id.country_name and, when the row layout has R.id.dial_code, its dial code.
 */
public class CountryAdapter extends ArrayAdapter<Country> {

    /**
     * Kept because getView inflates this layout itself rather than using ArrayAdapter's own row
     * creation.
     */
    private int layoutResource;

    public CountryAdapter(Context context, int layoutResource, List<Country> items) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CountryViewHolder viewHolder;

        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);

            viewHolder = new CountryViewHolder();
            viewHolder.nameView = view.findViewById(R.id.country_name);
            viewHolder.dialCodeView = view.findViewById(R.id.dial_code);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled view always carries the holder set at inflation, because every row this
            // adapter hands out is tagged before it is returned.
            viewHolder = (CountryViewHolder) convertView.getTag();
        }

        Country item = getItem(position);
        // No null check here, so every row layout used with this adapter must contain
        // R.id.country_name.
        viewHolder.nameView.setText(item.getName());
        // findViewById returns null when the layout lacks R.id.dial_code, so layouts without that
        // view can share this adapter.
        if (viewHolder.dialCodeView != null) {
            viewHolder.dialCodeView.setText(item.getDial_code());
        }

        return view;
    }

    private static class CountryViewHolder {
        TextView nameView;
        TextView dialCodeView;
    }
}
