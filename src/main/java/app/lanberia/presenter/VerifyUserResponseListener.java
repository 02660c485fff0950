/*
 * Handles the reply to SendActivityPresenter.verifyAccount. It builds a display name and a
 * document file name from the returned UserProfile and passes them to the view, together with the
 * profile's own address. Unlike the payment screen's verify listener, it brings back no scanner on
 * failure and sends no phone number.
 */
package app.lanberia.presenter;

import android.text.TextUtils;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.UserProfile;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class VerifyUserResponseListener implements WebHelperInterface {
    final SendActivityPresenter presenter;

    VerifyUserResponseListener(SendActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        presenter.view.showLoading(false);
        switch (status) {
            case SUCCESS:
                String fullName = "";
                String documentUri = "";
                // Each name part is added only when TextUtils.isEmpty is false for it. Name
                // "First" with a null family gives "First", and a family is always preceded by one
                // space.
                if(!TextUtils.isEmpty(((UserProfile) ((ApiResponse) response.body()).getResult()).getName()))
                    fullName+=((UserProfile) ((ApiResponse) response.body()).getResult()).getName();
                if(!TextUtils.isEmpty(((UserProfile) ((ApiResponse) response.body()).getResult()).getFamily()))
                    fullName+=" "+((UserProfile) ((ApiResponse) response.body()).getResult()).getFamily();
                // documentUri is the profile id followed by ".jpg" when the document flag is set,
                // and empty otherwise.
                if(((UserProfile) ((ApiResponse) response.body()).getResult()).getHasDoc1())
                    documentUri=((UserProfile) ((ApiResponse) response.body()).getResult()).get_id()+".jpg";
                presenter.view.userVerified(fullName,documentUri,((UserProfile) ((ApiResponse) response.body()).getResult()).getAddress());
                break;
            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response),"");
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
