package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the profile, its documents and the bank accounts. */
final class ProfileApi extends Api {

    ProfileApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        return null;
    }
}
