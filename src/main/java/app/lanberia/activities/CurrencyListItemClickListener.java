/*
 * Sends the tapped currency unit back to the calling screen as a result and closes the currency
 * list.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.R;

class CurrencyListItemClickListener implements AdapterView.OnItemClickListener {

    private final CurrencyListActivity activity;

    CurrencyListItemClickListener(CurrencyListActivity listActivity){
        this.activity = listActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {


        // position refers to originalCurrencies, the filtered list the search watcher keeps in
        // step with the rows on screen.
        activity.selectedItem = activity.originalCurrencies.get(position);


        Intent i = new Intent();
        // The unit is stored under the key held in extra_unit_object and returned with RESULT_OK.
        i.putExtra(activity.getString(R.string.extra_unit_object), activity.selectedItem);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();

    }

}
