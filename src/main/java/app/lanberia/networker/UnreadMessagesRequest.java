/*
 * Fetches the Integer from ticket/unreadMessages, using the stored auth token and the client key
 * WebHelper hands to onGenerated. UnreadMessagesCallback reports SUCCESS for a 2xx reply and ERROR
 * otherwise, while failed key generation reports FAILURE with null.
 */
package app.lanberia.networker;

import retrofit2.Call;

import app.lanberia.model.ApiResponse;
import app.lanberia.response.ResultStatus;

class UnreadMessagesRequest implements WebHelper.OnTokenGenerated {

    final WebHelper helper;
    final WebHelperInterface listener;

    UnreadMessagesRequest(WebHelper helper, WebHelperInterface listener) {
        this.helper = helper;
        this.listener = listener;
    }

@Override
public void onGenerated(String firebaseToken) {
        Call<ApiResponse<Integer>> call = helper.retrofit.create(ConnectionService.class).getUnreadMessages( helper.authHelper.getAuthToken() , firebaseToken);
        call.enqueue(new UnreadMessagesCallback(this));
        }

@Override
public void onFailed() {
    listener.responseListener(ResultStatus.FAILURE, null);
        }
        }
