/*
 * Callbacks for the card list screen: loading, errors, the list of cards as payments, failure
 * dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.Payment;

import java.util.ArrayList;

public interface MyMasterCardsView {
    void showLoading(Boolean state);
    void showError(Integer id, String content);
    void updateCards(ArrayList<Payment> cards);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
