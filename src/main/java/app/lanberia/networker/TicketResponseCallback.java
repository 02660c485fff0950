/*
 * Reports the result of a send-ticket call to the listener of the SendTicketTokenCallback that
 * started it, reaching both the helper and the listener through that parent.
 */
package app.lanberia.networker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.response.ResultStatus;

class TicketResponseCallback implements Callback<ApiResponse<Ticket>> {
    final SendTicketTokenCallback parent;

    TicketResponseCallback(SendTicketTokenCallback sendTicketTokenCallback) {
        this.parent = sendTicketTokenCallback;
    }

    @Override
    public void onFailure(Call<ApiResponse<Ticket>> call, Throwable th) {
        // Every failure goes to handleFailure, cancellations included, unlike
        // StringResponseCallback, which skips some.
        this.parent.helper.handleFailure(this.parent.listener, th);
    }

    @Override
    public void onResponse(Call<ApiResponse<Ticket>> call, Response<ApiResponse<Ticket>> response) {
        // A 2xx status gives SUCCESS and any other status gives ERROR, with the response passed
        // either way.
        if (response.isSuccessful()) {
            this.parent.listener.responseListener(ResultStatus.SUCCESS, response);
        } else {
            this.parent.listener.responseListener(ResultStatus.ERROR, response);
        }
    }
}
