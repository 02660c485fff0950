/*
 * Handles the result of an order-cancel request for OrderWithLinkDetailsFragment. The progress bar
 * is hidden and the content shown again for every status. Success notifies the fragment's callback
 * and dismisses it, a server error shows the mapped message, and failure or a connection problem
 * opens the matching dialog.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

class OrderCancelResponseListener implements WebHelperInterface {
    final OrderWithLinkDetailsFragment fragment;

    OrderCancelResponseListener(OrderWithLinkDetailsFragment orderWithLinkDetailsFragment) {
        this.fragment = orderWithLinkDetailsFragment;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, retrofit2.Response a) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        switch (resultStatus) {
            case SUCCESS:
                this.fragment.callback.onCancelOrder();
                this.fragment.dismiss();
                return;
            case ERROR:
                // The empty string is only the fallback text; showError uses the resource id
                // whenever it is non-null.
                this.fragment.showError(this.fragment.apiClient.getErrorResId(a), "");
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
