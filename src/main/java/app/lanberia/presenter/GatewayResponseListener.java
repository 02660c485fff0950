/*
 * Finishes the payment-gateway request for RemittanceHistoryDetailsPresenter. It stops the button
 * progress for every outcome, passes the gateway value from a successful reply to
 * presenter.openLink, and shows an error, server or internet dialog otherwise.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.GatewayInfo;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

class GatewayResponseListener implements WebHelperInterface {
    final RemittanceHistoryDetailsPresenter presenter;

    GatewayResponseListener(RemittanceHistoryDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response result) {
        presenter.view.showButtonsProgress(false);
        switch (status){
            case SUCCESS:
                // The body is cast to ApiResponse<GatewayInfo>, so this listener only fits a
                // request whose reply has that shape.
                ApiResponse<GatewayInfo> remittanceDetailsApiResponse=(ApiResponse<GatewayInfo>)result.body();
                presenter.openLink(remittanceDetailsApiResponse.getResult().getGateway());
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(result),"");
                break;
            case FAILURE:
                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                presenter.view.showInternetDialog();
                break;
        }
    }
}
