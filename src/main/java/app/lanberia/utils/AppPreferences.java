/*
 * Wraps one private SharedPreferences file holding the language, phone number, first-launch flag
 * and payment-password flag. The setters write through a single editor created in the constructor
 * and commit at once.
 */
package app.lanberia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    Context context;

    int version = 1;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("EXIR_LANBERIA", 0);
        editor = prefs.edit();
    }

    public void setLanguage(String lan) {
        editor.putString("LANGUAGE", lan);
        // commit() writes synchronously, so the value is on disk before setLanguage returns.
        editor.commit();
    }

    public String getFirebaseToken() {
        return prefs.getString("FIREBASE_TOKEN", null);
    }

    public String getLanguage() {
        String lan = prefs.getString("LANGUAGE", "no");

        return lan;
    }

    public String getPhoneNumber() {
        String phoneNumber = prefs.getString("PHONE_NUMBER", null);
        return phoneNumber;
    }

    /**
     * Defaults to true when the key was never written, so a fresh install reports a first launch.
     */
    public boolean isFirstTimeLaunch() {
        boolean isFirstTime = prefs.getBoolean("IsFirstTimeLaunch", true);
        return isFirstTime;
    }


    public void setPhoneNumber(String phone) {
        editor.putString("PHONE_NUMBER", phone);
        editor.commit();
    }

    public boolean isPasswordPaymentRequired()
    {
        return prefs.getBoolean("IsRequiredPasswordPayment", true);
    }

}
