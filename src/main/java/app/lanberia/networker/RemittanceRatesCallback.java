/*
 * Passes the list of RemittanceRates from a RemittanceRatesRequest to its listener, as SUCCESS on
 * 2xx and ERROR otherwise, with the response attached. Transport failures go to the helper's
 * handleFailure.
 */
package app.lanberia.networker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.RemittanceRates;
import app.lanberia.response.ResultStatus;

class RemittanceRatesCallback implements Callback<ApiResponse<ArrayList<RemittanceRates>>> {

        final RemittanceRatesRequest request;

        RemittanceRatesCallback(RemittanceRatesRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call<ApiResponse<ArrayList<RemittanceRates>>> call, retrofit2.Response<ApiResponse<ArrayList<RemittanceRates>>> response) {
            if (response.isSuccessful()) {
                // A 2xx reply can still carry an empty list or a null body, and this code passes
                // it on without looking inside.
                request.listener.responseListener(ResultStatus.SUCCESS,response);
            } else {
                request.listener.responseListener(ResultStatus.ERROR,response);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<ArrayList<RemittanceRates>>> call, Throwable tr) {
            request.helper.handleFailure(request.listener, tr);
        }
    }
