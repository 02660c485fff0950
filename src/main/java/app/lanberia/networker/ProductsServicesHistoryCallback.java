/*
 * Forwards the result of the product and service order history request to the listener kept by
 * ProductsServicesHistoryTokenHandler. Failures without an HTTP reply are delegated to
 * WebHelper.handleFailure. Every HTTP reply is passed on whole, tagged SUCCESS for a 2xx code and
 * ERROR otherwise, so the listener reads the paged ServiceOrder list from the Response.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.model.ServiceOrder;
import app.lanberia.response.ResultStatus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductsServicesHistoryCallback implements Callback<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> {
    final ProductsServicesHistoryTokenHandler parent;

    ProductsServicesHistoryCallback(ProductsServicesHistoryTokenHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> call, Throwable t) {
        parent.helper.handleFailure(parent.listener, t);
    }

    @Override
    public void onResponse(Call<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> call, Response<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> response) {
        if (response.isSuccessful()) {
            parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
