/*
 * Handles the wallet balance request for SendActivityPresenter: on success it builds one line from
 * the your_balance string, the MHR amount with localized digits, a space and the mhr string, and
 * passes it to the view. Other statuses show the error resolved from the response or the server or
 * connection dialog; no loaded flags or loading indicator are involved.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Balance;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.FormatUtils;

class WalletBalanceResponseListener implements WebHelperInterface {
    final SendActivityPresenter presenter;

    WalletBalanceResponseListener(SendActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        switch (status) {
            case SUCCESS:
                Balance balance = (Balance) ((ApiResponse) response.body()).getResult();
                // The amount is turned into a string by concatenation, so no rounding or grouping
                // is applied here, unlike the main screen's FormatUtils.formatNumber path; only
                // its digits are localized.
                presenter.view.showBalance(
                        presenter.view.getActivityName().getString(R.string.your_balance) +
                        FormatUtils.localizeDigits("" + balance.getMHR()) + " " + presenter.view.getActivityName().getString(R.string.mhr));
                break;

            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
            default:
                break;
        }
    }
}
