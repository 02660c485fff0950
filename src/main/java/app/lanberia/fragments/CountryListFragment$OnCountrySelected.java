/*
 * Callback through which a country picked from a list is handed to a listener.
 */
package app.lanberia.fragments;

import app.lanberia.model.Country;

public interface CountryListFragment$OnCountrySelected {

    public void onCountrySelected(Country country);
}
