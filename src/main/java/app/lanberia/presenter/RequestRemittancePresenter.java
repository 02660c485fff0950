/*
 * Fills the remittance form from accounts kept in the session and submits a transfer. Each resume
 * loads source accounts under the IBAN key and destination accounts under the SWIFT key, both read
 * from the app's string resources, and the view gets either the list or an error naming the key.
 * submitRemittance shows the loading indicator, which RemittanceResponseListener hides when the
 * result comes back.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.model.Account2;
import app.lanberia.model.Transfer;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.RequestRemittanceView;

import java.util.ArrayList;

public class RequestRemittancePresenter extends BasePresenter {

    RequestRemittanceView view;
    WebHelper webHelper;

    public RequestRemittancePresenter(RequestRemittanceView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void loadDestinationAccounts(String key) {
        ArrayList<Account2> destinationAccounts = session.getAccountsByType(key);
        // An empty list sends only the error; updateDestinationAccounts is not called.
        if (destinationAccounts.size() == 0) {
            view.showDestinationAccountError(key);
        }
        else {
            view.updateDestinationAccounts(destinationAccounts, key);
        }
    }

    public void loadSourceAccounts(String key) {
        ArrayList<Account2> sourceAccounts = new ArrayList<>();
            // The empty list made above is replaced by the session's list, so emptiness is judged
            // on what the session returns.
            sourceAccounts = session.getAccountsByType(key);
        if (sourceAccounts.size() == 0) {
            view.showSourceAccountError(key);
        }
        else {
            view.updateSourceAccounts(sourceAccounts, key);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSourceAccounts(view.getActivityName().getString(R.string.IBAN_KEY));
        loadDestinationAccounts(view.getActivityName().getString(R.string.SWIFT_KEY));
    }

    public void submitRemittance(Transfer transfer) {
        view.showLoading(true);
        webHelper.submitRemittance(transfer, new RemittanceResponseListener(this));
    }

    public void clear() {

    }
}
