/*
 * A Gson TypeToken subclass whose getType yields ArrayList<Country>, so Gson can build a typed
 * country list from a JSON array.
 */
package app.lanberia.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.lanberia.model.Country;

class CountryListTypeToken extends TypeToken<ArrayList<Country>> {
    final CountryRepository repository;

    CountryListTypeToken(CountryRepository repository) {
        this.repository = repository;
    }

}
