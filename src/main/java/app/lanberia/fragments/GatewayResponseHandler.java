/*
 * Handles the answer to the deposit request started by DepositFragment.submitPayment. It first
 * restores the pay button and hides the loading container. On success it opens the gateway URL
 * from the response body. On error it maps the server's error code to a message on the fragment,
 * while FAILURE and connection problems show the fragment's server and internet dialogs.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.R;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ApiResponse2;
import app.lanberia.model.PaymentGateway;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.FormatUtils;

import java.io.IOException;

import retrofit2.Response;

class GatewayResponseHandler implements WebHelperInterface {
    final DepositFragment fragment;

    GatewayResponseHandler(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response response) {
        // Restored before the switch so the user can try again whatever the outcome.
        fragment.payButton.setVisibility(View.VISIBLE);
        fragment.loadingContainer.setVisibility(View.GONE);
        switch (resultStatus) {
            case SUCCESS:
                fragment.openUrl(((ApiResponse<PaymentGateway>) response.body()).getResult().getGateway());
                break;
            case ERROR:
                // Only a 400 is read for an error code; any other error status shows the generic
                // message.
                if (response.code() == 400) {
                    // The error body is parsed as JSON into ApiResponse2. An unreadable body shows
                    // the generic message.
                    ApiResponse2 errorResponse;
                    try {
                        errorResponse = fragment.errorCodeMapper.readError(response.errorBody().string());
                    } catch (IOException e) {
                        fragment.showError(null, fragment.getResources().getString(R.string.unexpectedError));
                        break;
                    }
                    if (errorResponse == null) {
                        fragment.showError(null, fragment.getResources().getString(R.string.unexpectedError));
                        break;
                    }
                    switch (errorResponse.getError().getCode()) {
                        case "ORDER_AMOUNT_INVALID":
                            int min = errorResponse.getError().getDetail().getMin();
                            int max = errorResponse.getError().getDetail().getMax();
                            // Picks the message by comparing the submitted amount with the
                            // server's bounds, e.g. amount 5000 with min 10000 shows the
                            // low-amount message with 10000; any amount at or above min shows the
                            // high-amount message with max.
                            if (fragment.amount < min)
                                fragment.showError(null, fragment.getResources().getString(R.string.lowAmount, FormatUtils.localizeDigits("" + min)));
                            else
                                fragment.showError(null, fragment.getResources().getString(R.string.HighAmount, FormatUtils.localizeDigits("" + max)));
                            break;
                        // A missing parameter is reported as the mandatory-fields message; any
                        // other code falls to the generic message.
                        case "MISSING_PARAM":
                            fragment.showError(null, fragment.getResources().getString(R.string.mandatoryFields));
                            break;
                        default:
                            fragment.showError(null, fragment.getResources().getString(R.string.unexpectedError));
                            break;
                    }
                } else
                    fragment.showError(null, fragment.getResources().getString(R.string.unexpectedError));
                break;
            case FAILURE:
                fragment.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                fragment.showInternetDialog();
                break;
        }
    }
}
