/*
 * Handles the conversion-rate reply for RemittanceHistoryDetailsPresenter, reading the presenter's
 * view, errorParser and remittance fields directly. The rate progress is always hidden first. On
 * success the ApiResponse body is unwrapped into a RateInfo and shown, while the error statuses
 * only show a message or dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.RateInfo;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class ConvertRateListener implements WebHelperInterface {

    final RemittanceHistoryDetailsPresenter owner;
    ConvertRateListener(RemittanceHistoryDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        owner.view.showRateProgress(false);
        switch (resultStatus){
            case SUCCESS:
                owner.view.showConvertRate(true, ((RateInfo) ((ApiResponse) result.body()).getResult()).getRateInfo());
                // Button visibility and the remittance status check run only on success, after the
                // rate has been shown.
                owner.hideButtonsUnlessRial();
                owner.view.checkStatus(owner.remittance.getStatus());
                break;
            case ERROR:
                owner.view.showError(owner.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.view.showInternetDialog();
                break;
        }
    }
}
