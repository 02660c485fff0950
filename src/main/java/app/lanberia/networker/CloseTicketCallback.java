/*
 * Reports the result of a ticket-closing request to the listener held by a
 * CloseTicketTokenCallback, so that object's listener and helper must be set before the call is
 * enqueued.
 */
package app.lanberia.networker;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.response.ResultStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CloseTicketCallback implements Callback<ApiResponse<Ticket>> {
    final CloseTicketTokenCallback presenter;

    CloseTicketCallback(CloseTicketTokenCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ApiResponse<Ticket>> call, Response<ApiResponse<Ticket>> response) {
        // Any 2xx status counts as SUCCESS and every other status as ERROR; the whole response is
        // passed on so the listener can read the body or the error.
        if (response.isSuccessful()) {
            presenter.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            presenter.listener.responseListener(ResultStatus.ERROR, response);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Ticket>> call, Throwable e) {
        // Transport failures go to the helper's shared handling, with no filtering of cancelled
        // calls first.
        presenter.helper.handleFailure(presenter.listener, e);
    }
}
