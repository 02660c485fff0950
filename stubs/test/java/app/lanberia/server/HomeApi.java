package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/** Part of the stand-in backend (see StandInServer): the home screen's balance and rates. */
final class HomeApi extends Api {

    HomeApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (call.is("GET", "balance")) {
            if (call.user == null) {
                return noSession();
            }
            // What the balance would pay, sold at each currency's withdraw rate.
            JsonArray fiat = new JsonArray();
            for (Map.Entry<String, double[]> rate : server.rates.entrySet()) {
                JsonObject equivalent = new JsonObject();
                equivalent.addProperty("unit", rate.getKey());
                equivalent.addProperty("label", rate.getKey());
                equivalent.addProperty("equivalent", call.user.balance * rate.getValue()[1]);
                fiat.add(equivalent);
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("MHR", call.user.balance);
            balance.add("fiat", fiat);
            return ok(balance);
        }
        if (call.is("GET", "rates")) {
            if (call.user == null) {
                return noSession();
            }
            Object currency = call.user.profile.get("currency");
            String unit = currency != null ? currency.toString() : "IRR";
            JsonArray rates = new JsonArray();
            JsonArray chart = new JsonArray();
            for (JsonObject point : server.rateHistory) {
                if (point.get("unit").getAsString().equals(unit)) {
                    chart.add(point);
                }
            }
            for (Map.Entry<String, double[]> rate : server.rates.entrySet()) {
                JsonObject orderRate = new JsonObject();
                orderRate.addProperty("deposit", String.valueOf(rate.getValue()[0]));
                orderRate.addProperty("withdraw", String.valueOf(rate.getValue()[1]));
                JsonObject unitRate = new JsonObject();
                unitRate.addProperty("unit", rate.getKey());
                unitRate.add("orderRate", orderRate);
                rates.add(unitRate);
            }
            JsonObject result = new JsonObject();
            result.addProperty("currency", unit);
            result.add("rates", rates);
            result.add("chart", chart);
            return ok(result);
        }
        return null;
    }
}
