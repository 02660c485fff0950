/*
 * Handles a tap on the languages list by storing the chosen entry in selectedItem and passing its
 * unit to changeLanguage.
 */
package app.lanberia.activities;

import android.view.View;
import android.widget.AdapterView;

class CurrencyListUnitClickListener implements AdapterView.OnItemClickListener {

    private final CurrencyListActivity activity;

    CurrencyListUnitClickListener(CurrencyListActivity listActivity){
        activity = listActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {


        // selectedItem is shared with the currency click listener, so the last tap on either list
        // decides its value.
        activity.selectedItem = activity.languages.get(position);
        activity.changeLanguage(activity.selectedItem.getUnit());

    }

}
