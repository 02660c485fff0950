/*
 * Handles the result of an order-purchase request for OrderWithLinkDetailsFragment. The progress
 * bar is hidden and the content shown again for every status. Success notifies the callback and
 * dismisses the fragment. An error is shown either as the balance dialog or as a snackbar with the
 * keyboard hidden. Failure and connection problems open the server or internet dialog.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.R;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.KeyboardUtils;

class OrderPurchaseResponseListener implements WebHelperInterface {
    final OrderWithLinkDetailsFragment fragment;

    OrderPurchaseResponseListener(OrderWithLinkDetailsFragment orderWithLinkDetailsFragment) {
        this.fragment = orderWithLinkDetailsFragment;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, retrofit2.Response a) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        switch (resultStatus) {
            case SUCCESS:
                this.fragment.callback.onPurchaseOrder();
                this.fragment.dismiss();
                return;
            case ERROR:
                // The result is unboxed below, so getErrorResId must not return null on this path.
                Integer errorResId = this.fragment.apiClient.getErrorResId(a);
                // Insufficient wallet balance gets its own dialog
                if (errorResId.intValue() == R.string.custom_message_Insufficient_balance_of_red_to_perform_this_costs) {
                    this.fragment.showBalanceDialog();
                } else {
                    this.fragment.showError(errorResId, "");
                    KeyboardUtils.hideKeyboard(this.fragment.getActivity().getCurrentFocus());
                }
                return;
            case FAILURE:
                this.fragment.showServerDialog();
                return;
            case INTERNET_CONNECTION_PROBLEM:
                this.fragment.showInternetDialog();
                return;
            default:
                return;
        }
    }
}
