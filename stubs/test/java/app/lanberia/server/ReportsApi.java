package app.lanberia.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the histories of transfers, deposits and withdrawals, and single orders. */
final class ReportsApi extends Api {

    ReportsApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        String[] order = call.match("GET", "order/{type}/{id}");
        if (order != null) {
            if (call.user == null) {
                return noSession();
            }
            for (JsonObject item : call.user.orders) {
                if (item.get("type").getAsString().equals(order[0]) && item.get("_id").getAsString().equals(order[1])) {
                    return ok(item);
                }
            }
            return error(404, "NOT_FOUND");
        }
        return null;
    }
}
