/*
 * Callbacks for the main screen: clicked values in US dollars or the default currency, the
 * balance, an animation, chart entries for withdrawals and deposits with bounds and a unit rate,
 * the default currency, new messages, a profile check, errors, dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.UnitRate;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public interface MainActivityView {
    void showUsdValueClicked(String value);
    void showDefaultCurrencyValueClicked(String value);
    void showBalance(String balance, String currency);
    void cancelAnimation();
    void startAnimation();
    void updateChartData(ArrayList<Entry> withdrawValues, ArrayList<Entry> depositValues, float maxValue, float minValue, UnitRate datum);
    void isUsdDefaultCurrency(boolean value, String defaultCurrency);
    void hasNewMessage(Boolean hasNewMessage);
    void checkProfileState();
    void showError(Integer id, String content);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
