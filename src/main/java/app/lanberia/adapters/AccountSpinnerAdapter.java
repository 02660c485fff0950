/*
 * Binds Account2 items to a spinner, with separate renderings for the dropdown list and the
 * collapsed selection. Both paths inflate item_account_generic and keep the looked-up views in a
 * tag holder so recycled views skip findViewById. When App.language is "fa", both paths switch the
 * title to an asset font. The dropdown shows the title with its unit in parentheses and hides the
 * icon when a unit exists; the collapsed view first shortens long names, then falls back to the
 * same title and unit text.
 */
package app.lanberia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Account2;

import java.util.List;

public class AccountSpinnerAdapter extends ArrayAdapter<Account2> {
    public AccountSpinnerAdapter(Activity context, List<Account2> items) {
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
        Account2 navigationItem;

        View view;
        AccountSpinnerViewHolder viewHolder;

        navigationItem = getItem(position);

        if (convertView == null) {
            viewHolder = new AccountSpinnerViewHolder();
            // Inflated without a parent, so layout params declared on the root of the XML are not
            // applied here.
            view = App.layoutInflater.inflate(R.layout.item_account_generic, null, false);

            // populate the view holder
            viewHolder.titleView = view.findViewById(R.id.root_text);
            viewHolder.iconView = view.findViewById(R.id.img_user);

            // store views so we can bind data to them later
            view.setTag(viewHolder);
        } else {
            // A recycled view must carry an AccountSpinnerViewHolder tag, which holds for every
            // view this adapter builds.
            viewHolder = (AccountSpinnerViewHolder) convertView.getTag();
            view = convertView;
        }

        // The font is loaded from assets on every bind; for other languages the typeface is not
        // touched, so a recycled view keeps whatever font it already had.
        if (App.language.equals("fa")) {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf");

            viewHolder.titleView.setTypeface(font);
        }

        // Example: title "Savings" with unit "USD" gives "Savings (USD)" and no icon; with a null
        // unit the icon is shown beside plain "Savings".
        if (navigationItem.getUnit() != null) {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.titleView.setText(navigationItem.getTitle() + " (" + navigationItem.getUnit() + ")");
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(navigationItem.getTitle());
        }

        return view;
    }

    private View buildView(View convertView, int position) {
        Account2 navigationItem;

        View view;
        AccountSpinnerViewHolder viewHolder;

        navigationItem = getItem(position);

        if (convertView == null) {
            viewHolder = new AccountSpinnerViewHolder();
            view = App.layoutInflater.inflate(R.layout.item_account_generic, null, false);

            // populate the view holder
            viewHolder.titleView = view.findViewById(R.id.root_text);
            viewHolder.separator = view.findViewById(R.id.separator);
            viewHolder.iconView = view.findViewById(R.id.img_user);

            // Hidden once when the row is inflated; recycled rows keep it hidden because nothing
            // here makes it visible again.
            viewHolder.separator.setVisibility(View.GONE);

            // store views so we can bind data to them later
            view.setTag(viewHolder);
        } else {
            viewHolder = (AccountSpinnerViewHolder) convertView.getTag();
            view = convertView;
        }

        if (App.language.equals("fa")) {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf");

            viewHolder.titleView.setTypeface(font);
        }

        // Names of 23 or more characters are cut to their first 20 plus "...", so a 30-character
        // name shows as 23 characters; this branch shows the name instead of the title and leaves
        // out the unit. A 22-character name falls through to the title branches.
        if (navigationItem.getName() != null && navigationItem.getName().length() >= 23) {
            viewHolder.titleView.setText(navigationItem.getName().substring(0, 20) + "...");
        } else if (navigationItem.getUnit() != null) {
            viewHolder.titleView.setText(navigationItem.getTitle() + " (" + navigationItem.getUnit() + ")");
        } else {
            viewHolder.titleView.setText(navigationItem.getTitle());
        }

        return view;
    }

    /**
     * The separator is looked up only in buildView, so it stays null in holders created for
     * dropdown rows.
     */
    private class AccountSpinnerViewHolder {
        TextView titleView;
        View separator;
        ImageView iconView;
    }
}
