package app.lanberia.server;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the content pages and the customer's locale. */
final class PagesApi extends Api {

    PagesApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("PUT", "customer")) {
            if (call.user == null) {
                return noSession();
            }
            String locale = call.form.get("locale");
            if (blank(locale) || locale.length() < 2) {
                return error(400, "MISSING_PARAM");
            }
            call.user.locale = locale;
            return server.session(call.user);
        }
        String[] page = call.match("GET", "content/{lang}/{page}");
        if (page != null) {
            String html = server.pages.get(page[0] + "/" + page[1]);
            if (html == null) {
                return error(404, "NOT_FOUND");
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
        }
        return null;
    }
}
