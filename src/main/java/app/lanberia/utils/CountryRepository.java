package app.lanberia.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.lanberia.model.Country;

public class CountryRepository {

    /**
     * Only "fa" and "ar" have their own asset files. Every other language falls back to
     * country.json.
     */
    public ArrayList<Country> getCountries(Context context) {
        String jsonString;
        AppPreferences preferences = new AppPreferences(context);
        if (preferences.getLanguage().equals("fa") )
            jsonString = readAsset(context, "country-fa.json");
        else if (preferences.getLanguage().equals("ar") )
            jsonString = readAsset(context, "country-ar.json");
        else
            jsonString = readAsset(context, "country.json");

        Gson gson = new Gson();
        // If readAsset failed, jsonString is null here.
        ArrayList<Country> countries = gson.fromJson(jsonString, new CountryListTypeToken(this).getType());
        return countries;
    }

    /**
     * The asset is decoded as UTF-8. On IOException the stack trace is printed and null is
     * returned instead of throwing.
     */
    public String readAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * "+" is stripped from both sides, so "+98..." and "98..." match alike, and the number is read in
     * Western digits, as the dial codes are. The first country in
     * file order whose code prefixes the number wins. A code "1" listed before "1242" would claim
     * "12425551234". Returns null when nothing matches.
     */
    public Country findCountryByDialCode(Context context, String number) {
        ArrayList<Country> countries = getCountries(context);
        for (int i = 0; i < countries.size(); i++) {
            String dialCode = countries.get(i).getDial_code().replace("+", "");
            String newNumber = FormatUtils.toEnglishDigits(number).replace("+", "");
            if (newNumber.startsWith(dialCode)) {
                return countries.get(i);
            }
        }
        return null;
    }
}
