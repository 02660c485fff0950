/*
 * Forwards a click on the country list screen's back view to onBackPressed, so it acts like the
 * system back key.
 */
package app.lanberia.activities;

import android.view.View;

class CountryListBackListener implements View.OnClickListener {
    private final CountryListActivity activity;

    CountryListBackListener(CountryListActivity countryListActivity){
        this.activity = countryListActivity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
