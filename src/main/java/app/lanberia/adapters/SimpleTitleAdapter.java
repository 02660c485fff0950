/*
 * Binds Currency items to a spinner, showing each currency's title in both the collapsed view and
 * the dropdown list. Both paths inflate item_currency_simple and cache the text view in a tag
 * holder, so recycled views skip findViewById; only the collapsed path also looks up the separator
 * and hides it.
 */
package app.lanberia.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Currency;

import java.util.List;

public class SimpleTitleAdapter extends ArrayAdapter<Currency> {
    public SimpleTitleAdapter(Activity context, List<Currency> items) {
        super(context, R.layout.item_account_generic, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildDropdownView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(convertView, position);
    }

    private View buildDropdownView(View convertView, int position) {
        Currency navigationItem;

        View view;
        SimpleTitleViewHolder viewHolder;

        navigationItem = getItem(position);

        // A new row is inflated only when Android passes no view to recycle; a recycled view must
        // carry a SimpleTitleViewHolder tag, which holds for every view this adapter builds.
        if (convertView == null) {
            viewHolder = new SimpleTitleViewHolder();
            // Inflated without a parent, so layout params declared on the root of the XML are not
            // applied.
            view = App.layoutInflater.inflate(R.layout.item_currency_simple, null, false);

            // populate the view holder
            viewHolder.titleView = view.findViewById(R.id.root_text);

            // store views so we can bind data to them later
            view.setTag(viewHolder);
        } else {
            viewHolder = (SimpleTitleViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.titleView.setText(navigationItem.getTitle());

        return view;
    }

    private View buildView(View convertView, int position) {
        Currency navigationItem;

        View view;
        SimpleTitleViewHolder viewHolder;

        navigationItem = getItem(position);

        if (convertView == null) {
            viewHolder = new SimpleTitleViewHolder();
            view = App.layoutInflater.inflate(R.layout.item_currency_simple, null, false);

            // populate the view holder
            viewHolder.titleView = view.findViewById(R.id.root_text);
            viewHolder.separator = view.findViewById(R.id.separator);

            // Hidden once at inflate time; recycled rows keep it hidden because nothing here makes
            // it visible again.
            viewHolder.separator.setVisibility(View.GONE);

            // store views so we can bind data to them later
            view.setTag(viewHolder);
        } else {
            viewHolder = (SimpleTitleViewHolder) convertView.getTag();
            view = convertView;
        }

        // The title is rebound on every call, so a recycled row never shows the previous
        // currency's text.
        viewHolder.titleView.setText(navigationItem.getTitle());

        return view;
    }

    /**
     * The separator is set only by buildView, so it stays null in holders created for dropdown
     * rows.
     */
    private class SimpleTitleViewHolder {
        TextView titleView;
        View separator;
    }
}
