package app.lanberia.fragments;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Deferred remittance-history request for the given service type (GET order/service/{type}). It
 * also takes the reply: success fills the fragment's list, errors show a snackbar or a dialog.
 */
class WebRequestRunnable implements Runnable, WebHelperInterface {
    final RemittanceHistoryFragment fragment;
    final String type;

    WebRequestRunnable(RemittanceHistoryFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        fragment.webHelper.getRemittanceHistory(this.type, this);
    }

    @Override
    public void responseListener(ResultStatus status, Response response) {
        switch (status) {
            case SUCCESS:
                // The body is an ApiResponse whose result is a PagedResult holding the item list
                // and the total count; a total of 0 adds the placeholder row.
                PagedResult page = (PagedResult) ((ApiResponse) response.body()).getResult();
                fragment.updateRecyclerView((ArrayList) page.getResult(), page.getTotal());
                break;
            case ERROR:
                fragment.showError(fragment.errorCodeMapper.getErrorResId(response), "");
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
