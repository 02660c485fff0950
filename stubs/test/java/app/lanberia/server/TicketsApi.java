package app.lanberia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in backend (see StandInServer): support tickets. A message the user has not
 * seen yet carries "view": false.
 */
final class TicketsApi extends Api {

    TicketsApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "ticket/unreadMessages")) {
            if (call.user == null) {
                return noSession();
            }
            int unread = 0;
            for (JsonObject ticket : call.user.tickets) {
                for (JsonElement message : ticket.getAsJsonArray("messages")) {
                    if (!message.getAsJsonObject().get("view").getAsBoolean()) {
                        unread++;
                    }
                }
            }
            return ok(unread);
        }
        return null;
    }
}
