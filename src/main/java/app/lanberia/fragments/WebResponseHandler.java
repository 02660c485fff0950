/*
 * Handles the result of the credit-card payment request. The submit button reappears and the
 * loading view hides for every status. The status then picks the follow-up: a success dialog, an
 * error message, a balance dialog, or a connection or server dialog.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.R;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.KeyboardUtils;

class WebResponseHandler implements WebHelperInterface {

    final CreditCardPaymentFragment fragment;

    WebResponseHandler(CreditCardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        this.fragment.submitButton.setVisibility(View.VISIBLE);
        this.fragment.loadingView.setVisibility(View.GONE);
        switch (status) {
            case SUCCESS:
                this.fragment.showSuccessfulDialog();
                return;
            case ERROR:
                // errorCodeMapper turns the error response into a string resource id. The
                // insufficient-balance id gets its own dialog instead of the generic error
                // message, and only the generic path hides the keyboard.
                Integer integer = this.fragment.errorCodeMapper.getErrorResId(response);
                if (integer == R.string.custom_message_Insufficient_balance_of_red_to_perform_this_costs) {
                    this.fragment.showBalanceDialog();
                    return;
                }
                this.fragment.showError(integer, "");
                KeyboardUtils.hideKeyboard(this.fragment.getActivity().getCurrentFocus());
                return;
            case INTERNET_CONNECTION_PROBLEM:
                this.fragment.showInternetDialog();
                return;
            case FAILURE:
                this.fragment.showServerDialog();
                break;
        }
    }
}
