/*
 * Returns the tapped country to the calling screen through a result intent and closes the list.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.lanberia.R;

class CountryListItemClickListener implements AdapterView.OnItemClickListener {

    private final CountryListActivity activity;

    CountryListItemClickListener(CountryListActivity countryListActivity){
        activity = countryListActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {


        // position indexes allCountries, the list the search watcher refills with matches, so it
        // picks the country shown in that row even after filtering.
        activity.selectedCountry = activity.allCountries.get(position);

        Intent i = new Intent();
        // The country is stored under the key held in extra_country_object and returned with
        // RESULT_OK.
        i.putExtra(activity.getString(R.string.extra_country_object), activity.selectedCountry);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();

    }

}
