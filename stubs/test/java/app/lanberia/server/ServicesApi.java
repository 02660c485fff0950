package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): card, gift card, book and product orders. */
final class ServicesApi extends Api {

    ServicesApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        return null;
    }
}
