/*
 * Callbacks for the add-account screen: loading, errors, a default country, a successful add by
 * IBAN, and failure dialogs.
 */
package app.lanberia.view;

import app.lanberia.model.Country;

public interface AddAccountView {
    void showLoading(Boolean state);
    void showError(Integer id, String content);
    void setDefaultCountry(Country country);
    void successfulAddAccount(String iban);

    void showServerDialog();
    void showInternetDialog();
}
