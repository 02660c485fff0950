/*
 * Handles the payment-info response for RequestPresenter, reaching it through the
 * TokenGeneratedListener. On success it starts a new thread running QrCodeTask with this listener
 * and the response, keeping that work off the calling thread. Other statuses show the error
 * resolved from the response or the server or connection dialog. Unlike the other listeners it
 * does not call showLoading(false) itself.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

class TokenResponseListener implements WebHelperInterface {

    final TokenGeneratedListener tokenGenerator;
    TokenResponseListener(TokenGeneratedListener tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }
    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        switch (status) {
            case SUCCESS:
                Thread thread = new Thread(new QrCodeTask(this, response));
                thread.start();
                break;
            case ERROR:
                tokenGenerator.requestPresenter.view.showError(tokenGenerator.requestPresenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                tokenGenerator.requestPresenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                tokenGenerator.requestPresenter.view.showInternetDialog();
                break;
            default:
        }
    }
}
