package app.lanberia.view;

import app.lanberia.model.RemittanceRates;

import java.util.ArrayList;

/**
 * Callbacks for the remittance screen: the current remittance rates and the loading state.
 */
public interface RemittanceView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    void showLoading(Boolean loading);
    void updateRates(ArrayList<RemittanceRates> rates);
}
