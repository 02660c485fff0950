/*
 * Handles the rate-quote response for a deposit and reaches DepositFragment through the
 * DepositTokenListener that created it. The progress bar is hidden for every status. On success,
 * the quote's message becomes the amount hint and amountText is set. The other statuses record
 * requestStatus and show a server dialog, an error or an internet dialog.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.KeyboardUtils;

class DepositResponseListener implements WebHelperInterface {
    final DepositTokenListener outer;

    DepositResponseListener(DepositTokenListener depositTokenListener) {
        this.outer = depositTokenListener;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        outer.fragment.progressBar.setVisibility(View.GONE);
        switch (status) {
            case SUCCESS:
                this.outer.fragment.requestStatus = ResultStatus.SUCCESS;
                outer.fragment.amountHint.setVisibility(View.VISIBLE);
                outer.fragment.amountHint.setText(((ExchangeQuote)((ApiResponse)response.body()).getResult()).getMessage());
                // For type IRR the amount the user typed is kept. For any other type, the source
                // amount from the quote is used.
                outer.fragment.amountText = outer.type.equals("IRR") ? outer.fragment.amountEditText.getEnglishText() : ((ExchangeQuote)((ApiResponse)response.body()).getResult()).getSrcAmount();
                break;
            case FAILURE:
                outer.fragment.requestStatus = ResultStatus.FAILURE;
                outer.fragment.showServerDialog();
                break;
            case ERROR:
                outer.fragment.requestStatus = ResultStatus.ERROR;
                // The error message comes from mapping the response through errorCodeMapper. The
                // keyboard is hidden and the hint is cleared.
                outer.fragment.showError(outer.fragment.errorCodeMapper.getErrorResId(response), "");
                KeyboardUtils.hideKeyboard(outer.fragment.getActivity().getCurrentFocus());
                outer.fragment.amountHint.setVisibility(View.GONE);
                outer.fragment.amountHint.setText("");
                break;
            case INTERNET_CONNECTION_PROBLEM:
                // A connection problem is recorded as FAILURE rather than as a status of its own.
                outer.fragment.requestStatus = ResultStatus.FAILURE;
                outer.fragment.showInternetDialog();
                break;
        }
    }
}
