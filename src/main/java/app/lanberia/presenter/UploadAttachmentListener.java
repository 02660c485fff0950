/*
 * Handles the receipt-upload reply for DepositSwiftReceiptPresenter. The submit button is
 * re-enabled first on every status. Success stores the returned token in App.token and also
 * through the presenter's authHelper before reporting the upload, and the other statuses show a
 * message or dialog.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.AccountCredentials;
import app.lanberia.model.ApiResponse;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class UploadAttachmentListener implements WebHelperInterface {

    final DepositSwiftReceiptPresenter owner;

    UploadAttachmentListener(DepositSwiftReceiptPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        owner.view.enableButton(true, R.string.submit);
        switch (resultStatus){
            case SUCCESS:
                // The same getToken() value is read twice from the AccountCredentials body, once
                // for App.token and once for authHelper.
                App.token = ((AccountCredentials) ((ApiResponse) result.body()).getResult()).getToken();
                owner.authHelper.setAuthToken(((AccountCredentials) ((ApiResponse) result.body()).getResult()).getToken());
                owner.view.successfulUploadAttachment();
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
