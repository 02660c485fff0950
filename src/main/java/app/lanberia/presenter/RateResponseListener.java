/*
 * Shows the outcome of the rate request started by RialCardTokenListener, reaching the presenter
 * through that listener. It hides only the rate loading indicator, not the main one. A success
 * then shows the RateInfo text, and other statuses show an error or a dialog.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.RateInfo;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class RateResponseListener implements WebHelperInterface {
    final RialCardTokenListener tokenListener;


    RateResponseListener(RialCardTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        tokenListener.presenter.view.showRateLoading(false);
        switch (status){

            case SUCCESS:
                tokenListener.presenter.view.showRate(((RateInfo) ((ApiResponse) response.body()).getResult()).getRateInfo());
                break;
            case ERROR:
                tokenListener.presenter.view.showError(tokenListener.presenter.errorParser.getErrorResId(response),"");
                break;
            // RialCardTokenListener.onFailed calls this with a null response. This branch and the
            // connection branch never read the response, so a null one only leads to the dialog.
            case FAILURE:
                tokenListener.presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                tokenListener.presenter.view.showInternetDialog();
                break;

        }
    }
}
