package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): remittance rates and orders. */
final class RemittanceApi extends Api {

    RemittanceApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        return null;
    }
}
