package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): transfers between wallets and payment requests. */
final class TransferApi extends Api {

    TransferApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        return null;
    }
}
