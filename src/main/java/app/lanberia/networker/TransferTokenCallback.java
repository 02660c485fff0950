package app.lanberia.networker;

import app.lanberia.model.TransferRequest;
import app.lanberia.response.ResultStatus;

/**
 * Submits the transfer request once a token is generated, with the auth token read at that moment.
 * If generation fails, the listener gets FAILURE.
 */
class TransferTokenCallback implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final TransferRequest transferRequest;
    final WebHelperInterface listener;

    TransferTokenCallback(WebHelper webHelper, TransferRequest transferRequest, WebHelperInterface presentable) {
        this.helper = webHelper;
        this.transferRequest = transferRequest;
        this.listener = presentable;
    }

    @Override
    public void onFailed() {
        listener.responseListener(ResultStatus.FAILURE, null);
    }

    @Override
    public void onGenerated(String attestation) {
        this.helper.retrofit.create(ConnectionService.class).transfer(this.transferRequest, this.helper.authHelper.getAuthToken(), attestation).enqueue(new TransferResponseCallback(this));
    }
}
