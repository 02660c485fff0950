/*
 * Adapts UnitEquivalent items to list rows. A layout is inflated only when the list supplies no
 * recycled view, and its TextViews are then cached in a holder kept as the view's tag. Later calls
 * with that convertView read the holder back instead of searching the view tree.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.model.UnitEquivalent;

import java.util.List;

/**
 * List adapter of CurrencyListActivity: one row per currency or language, showing its label under
 * R.id.title and, when the row layout has R.id.unitText, its unit code (EUR, en, ...).
 */
public class CurrencyAdapter extends ArrayAdapter<UnitEquivalent> {

    /**
     * Stored so getView can inflate the same row layout that was handed to the ArrayAdapter
     * constructor.
     */
    private int layoutResource;

    public CurrencyAdapter(Context context, int layoutResource, List<UnitEquivalent> items) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CurrencyViewHolder viewHolder;

        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);

            viewHolder = new CurrencyViewHolder();
            viewHolder.labelView = view.findViewById(R.id.title);
            viewHolder.unitView = view.findViewById(R.id.unitText);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The cast holds because each view this adapter returns was tagged with a
            // CurrencyViewHolder when it was inflated.
            viewHolder = (CurrencyViewHolder) convertView.getTag();
        }

        UnitEquivalent item = getItem(position);
        // The label view is used unchecked, so the row layout must define R.id.title.
        viewHolder.labelView.setText(item.getLabel());
        // unitView is null for layouts without R.id.unitText, and then only the label is filled
        // in.
        if (viewHolder.unitView != null) {
            viewHolder.unitView.setText(item.getUnit());
        }

        return view;
    }

    private static class CurrencyViewHolder {
        TextView labelView;
        TextView unitView;
    }
}
