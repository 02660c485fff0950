/*
 * Handles the result of the balance request started by MainPresenter.loadBalance, writing parsed
 * values back into that presenter's package-visible fields and calling its view. It shares three
 * loaded flags with the chart and rates requests, so the animation stops when the last of the
 * three responses arrives. On success it reads the fiat list and the MHR amount, picks the entry
 * for the session's default currency and shows both amounts; the other statuses map to error or
 * dialog calls.
 */
package app.lanberia.presenter;

import app.lanberia.R;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Balance;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.FormatUtils;

import java.util.List;

class BalanceResponseListener implements WebHelperInterface {

    final MainPresenter presenter;

    BalanceResponseListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        // The flag is set before the status is checked, so an error or failure also counts toward
        // stopping the animation.
        presenter.balanceLoaded = true;
        if (presenter.balanceLoaded && presenter.ratesLoaded && presenter.chartLoaded) {
            presenter.view.cancelAnimation();
        }
        switch (status) {
            case SUCCESS:
                // The body is cast unchecked to an ApiResponse wrapping a Balance; a body of
                // another shape throws ClassCastException here.
                List<UnitEquivalent> balancesList = ((Balance) ((ApiResponse) response.body()).getResult()).getFiat();
                // An empty fiat list leaves defaultCurrencyValue and usdValue as they were and
                // shows a generic error instead of a balance.
                if (balancesList.size() == 0) {
                    presenter.view.showError(R.string.unexpectedError, "");
                    return;
                }
                presenter.defaultCurrency = presenter.session.getDefaultCurrency();
                UnitEquivalent usdBalance = null;
                UnitEquivalent defaultCurrencyBalance = null;
                // The whole list is scanned without stopping early, so if a unit appears twice the
                // last match wins.
                for (UnitEquivalent ue : balancesList) {
                    if (ue.getUnit().equals("USD")) {
                        usdBalance = ue;
                    }
                    if (ue.getUnit().equals(presenter.defaultCurrency)) {
                        defaultCurrencyBalance = ue;
                    }
                }
                if (usdBalance != null) {
                    presenter.usdValue = usdBalance.getEquivalent();
                }
                if (defaultCurrencyBalance != null) {
                    presenter.defaultCurrencyValue = defaultCurrencyBalance.getEquivalent();
                }
                else {
                    // Zero is shown when the default currency has no entry, e.g. default "EUR"
                    // with only a "USD" entry shows 0.
                    presenter.defaultCurrencyValue = 0;
                }

                // After onResume the format allows up to 8 fraction digits, so 12.5 becomes "12.5"
                // and 3.0 becomes "3" before FormatUtils handles it.
                presenter.view.showBalance(
                        FormatUtils.formatNumber("" + ((Balance) ((ApiResponse) response.body()).getResult()).getMHR()),
                        FormatUtils.formatNumber("" + presenter.decimalFormat.format(presenter.defaultCurrencyValue))
                );
                // Only a non-USD default passes its code to the view; USD passes an empty string.
                if (presenter.defaultCurrency.equals("USD")) {
                    presenter.view.isUsdDefaultCurrency(true, "");
                }
                else {
                    presenter.view.isUsdDefaultCurrency(false, presenter.defaultCurrency);
                }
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
