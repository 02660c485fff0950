/*
 * Posts a message to an existing ticket once WebHelper delivers a client key. onGenerated sends
 * the message as a form field with the stored auth token and that key, and SendMessageCallback
 * turns a 2xx reply into SUCCESS and any other HTTP reply into ERROR. If key generation fails,
 * onFailed reports FAILURE with a null response.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.response.ResultStatus;

class SendMessageRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;
    final String ticketId;
    final String message;

    /**
     * The second argument fills the {ticketId} path segment.
     */
    SendMessageRequest(WebHelper helper, String ticketId, String message, WebHelperInterface listener) {
        this.helper = helper;
        this.ticketId = ticketId;
        this.message = message;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<Ticket>> call = helper.retrofit.create(ConnectionService.class)
        .sendMessages(ticketId, message, helper.authHelper.getAuthToken() , firebaseToken);
        call.enqueue(new SendMessageCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
