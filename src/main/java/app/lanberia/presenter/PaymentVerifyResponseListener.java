/*
 * Handles the reply to PaymentPresenter.verifyAddress. It builds a display name and a document
 * file name from the returned UserProfile and passes them to the view, together with the scanned
 * address and the profile's phone. Every non-success status shows the scanner again before its
 * message.
 */
package app.lanberia.presenter;

import android.text.TextUtils;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.UserProfile;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class PaymentVerifyResponseListener implements WebHelperInterface {
    /**
     * The address captured when the request was made; it is the one handed to the view, not an
     * address from the profile.
     */
    final String address;
    final PaymentPresenter presenter;

    PaymentVerifyResponseListener(PaymentPresenter presenter, String address) {
        this.presenter = presenter;
        this.address = address;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                String fullName = "";
                String documentUri = "";
                // TextUtils.isEmpty is true for null or empty strings, so missing parts are
                // skipped. Name "First" and family "Last" give "First Last", and an empty name
                // with family "Last" gives " Last".
                if (!TextUtils.isEmpty(((UserProfile) ((ApiResponse) response.body()).getResult()).getName()))
                fullName+=((UserProfile) ((ApiResponse) response.body()).getResult()).getName();
                if(!TextUtils.isEmpty(((UserProfile) ((ApiResponse) response.body()).getResult()).getFamily()))
                    fullName+=" "+((UserProfile) ((ApiResponse) response.body()).getResult()).getFamily();





                // Without the document flag, documentUri stays empty; with it, an id of "42" gives
                // "42.jpg".
                if(((UserProfile) ((ApiResponse) response.body()).getResult()).getHasDoc1())
                    documentUri=((UserProfile) ((ApiResponse) response.body()).getResult()).get_id()+".jpg";
                presenter.view.userVerified(fullName,documentUri,this.address,((UserProfile) ((ApiResponse) response.body()).getResult()).getPhone());

                break;
            case ERROR:
                presenter.view.showScanner();

                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:

                presenter.view.showScanner();

                presenter.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:

                presenter.view.showScanner();

                presenter.view.showInternetDialog();
                break;

        }
    }
}
