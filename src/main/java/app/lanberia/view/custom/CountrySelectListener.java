/*
 * Relays a tap on the PhoneNumberView country row to the listener given to
 * setOnCountrySelectClick, which must be set before the first tap.
 */
package app.lanberia.view.custom;

import android.view.View;

class CountrySelectListener implements View.OnClickListener {
    final PhoneNumberView owner;

    CountrySelectListener(PhoneNumberView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.countrySelectClickListener.onCountrySelectClick();
    }
}
