/*
 * Filters the country list as the user types. filteredCountries stays the full source,
 * allCountries is refilled with the matches, and a new adapter is then set on the list.
 */
package app.lanberia.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.lanberia.R;
import app.lanberia.adapters.CountryAdapter;
import app.lanberia.model.Country;

class CountryListSearchWatcher implements TextWatcher {

    private final CountryListActivity activity;

    CountryListSearchWatcher(CountryListActivity countryListActivity){
        activity = countryListActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Empty text restores every country. Otherwise a case-insensitive substring match on the
        // name is used, so typing "an" keeps both "Japan" and "Canada".
        if (TextUtils.isEmpty(charSequence.toString())) {
            activity.allCountries.clear();
            activity.allCountries.addAll(activity.filteredCountries);
        } else {
            activity.allCountries.clear();
            for (Country drug : activity.filteredCountries) {
                if (drug.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    activity.allCountries.add(drug);
                }
            }
        }

        // update adapter
        activity.countryAdapter = new CountryAdapter(activity, R.layout.item_country, activity.allCountries);
        // A fresh adapter is built on each keystroke rather than the old one being notified.
        activity.countryList.setAdapter(activity.countryAdapter);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


}
