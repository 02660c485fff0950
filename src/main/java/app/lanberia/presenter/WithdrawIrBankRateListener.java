/*
 * Handles the rate reply for an IBAN withdrawal, reaching WithdrawIrBankPresenter through the
 * token callback's presenter field. It always hides the rate spinner first. It then copies the
 * received status into the presenter's status field, which confirmWithdraw checks, and shows the
 * quote, an error message or a dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class WithdrawIrBankRateListener implements WebHelperInterface {
    final WithdrawIrBankTokenCallback presenter;
    WithdrawIrBankRateListener(WithdrawIrBankTokenCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        presenter.presenter.view.showRateLoading(false);
        switch (resultStatus){
            case SUCCESS:
                // Only this branch sets SUCCESS, which unlocks confirmWithdraw.
                presenter.presenter.status = ResultStatus.SUCCESS;
                presenter.presenter.view.showRate((ExchangeQuote) ((ApiResponse) result.body()).getResult());
                break;
            case ERROR:
                presenter.presenter.view.showError(presenter.presenter.errorParser.getErrorResId(result), "");
                presenter.presenter.status = ResultStatus.ERROR;
                break;
            case FAILURE:
                // This branch is also taken when token generation fails, with a null response that
                // it never reads.
                presenter.presenter.status = ResultStatus.FAILURE;
                presenter.presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.presenter.status = ResultStatus.INTERNET_CONNECTION_PROBLEM;
                presenter.presenter.view.showInternetDialog();
                break;
        }
    }
}
