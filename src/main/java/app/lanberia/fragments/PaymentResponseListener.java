/*
 * Handles the reply to a services-info request, reaching the fragment through
 * TokenGeneratedListener's parent chain. The progress bar is hidden first for every status. On
 * success, the rate text is shown and the returned amount is stored as lastInput. On error, a
 * mapped message appears, the keyboard closes and the rate text is cleared. Failure and lost
 * connectivity open their matching dialogs.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.RateInfo;
import app.lanberia.networker.WebHelperInterface;

import app.lanberia.utils.KeyboardUtils;

import retrofit2.Response;

class PaymentResponseListener implements WebHelperInterface {
    final TokenGeneratedListener parent;

    PaymentResponseListener(TokenGeneratedListener parent) {
        this.parent = parent;
    }

    @Override
    public void responseListener(ResultStatus r, Response response) {
        parent.parent.fragment.progressBar.setVisibility(View.GONE);
        switch (r) {
            case SUCCESS:
                parent.parent.fragment.errorText.setVisibility(View.VISIBLE);
                parent.parent.fragment.errorText.setText(((RateInfo) ((ApiResponse) response.body()).getResult()).getRateInfo());
                // Concatenating with "" turns the returned amount into the string kept in
                // lastInput.
                parent.parent.fragment.lastInput = "" + ((RateInfo) ((ApiResponse) response.body()).getResult()).getAmount();
                break;
            case ERROR:
                parent.parent.fragment.showError(parent.parent.fragment.errorCodeMapper.getErrorResId(response), "");
                KeyboardUtils.hideKeyboard(parent.parent.fragment.getActivity().getCurrentFocus());
                parent.parent.fragment.errorText.setVisibility(View.GONE);
                parent.parent.fragment.errorText.setText("");
                break;
            // TokenGeneratedListener.onFailed sends this status with a null response, so this
            // branch must not read response.
            case FAILURE:
                parent.parent.fragment.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                parent.parent.fragment.showInternetDialog();
                break;
        }
    }
}
