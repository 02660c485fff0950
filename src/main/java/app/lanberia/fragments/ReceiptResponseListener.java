/*
 * Handles the network reply for a transaction receipt in TransactionDetailsFragment. It first
 * reveals the content and hides the loading layout whatever the result. It then shows the details
 * on success, a mapped error message on an error reply, or the internet dialog on failure or lost
 * connection. resultType is passed on unchanged to showDepositDetails.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Transaction2;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

class ReceiptResponseListener implements WebHelperInterface {

    final TransactionDetailsFragment fragment;

    final String resultType;

    ReceiptResponseListener(TransactionDetailsFragment fragment, String resultType) {
        this.fragment = fragment;
        this.resultType = resultType;
    }

    @Override
    public void responseListener(ResultStatus requestResult, retrofit2.Response response) {
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.GONE);
        switch (requestResult) {
            case SUCCESS:
                // The body is cast to ApiResponse and its result to Transaction2; a body of any
                // other type throws ClassCastException.
                Transaction2 result = (Transaction2) ((ApiResponse) response.body()).getResult();
                fragment.showDepositDetails(result, resultType);
                break;
            case ERROR:
                fragment.showError(fragment.errorCodeMapper.getErrorResId(response), "");
                break;
            case FAILURE:
                fragment.showInternetDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                fragment.showInternetDialog();
                break;
        }
    }
}
