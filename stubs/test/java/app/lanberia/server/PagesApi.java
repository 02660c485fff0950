package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the content pages and the customer's locale. */
final class PagesApi extends Api {

    PagesApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        return null;
    }
}
