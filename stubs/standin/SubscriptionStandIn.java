// Stand-in for the subscription check server (subscription/query/, subscription/token/) and the currency-conversion
// service (async/currency_v2_update): answers are computed from each request; a token the billing stand-in never
// issued is not valid.
package standin;

import com.android.billingclient.api.PlayStoreStandIn;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionStandIn {
    /** US dollars per unit of each currency the converter knows. */
    private static final Map<String, Double> USD_PER_UNIT = new HashMap<>();

    static {
        // The conversion rates here are fixed numbers, unlike a live conversion service, whose
        // rates change over time, so a converted amount stays the same on every call.
        USD_PER_UNIT.put("USD", 1.0);
        USD_PER_UNIT.put("EUR", 1.08);
        USD_PER_UNIT.put("GBP", 1.27);
        USD_PER_UNIT.put("JPY", 0.0067);
        USD_PER_UNIT.put("CNY", 0.14);
        USD_PER_UNIT.put("INR", 0.012);
        USD_PER_UNIT.put("BRL", 0.20);
        USD_PER_UNIT.put("KRW", 0.00075);
        USD_PER_UNIT.put("RUB", 0.011);
    }

    private SubscriptionStandIn() {}

    public static void register() {
        StandInServer.route("/subscription/", SubscriptionStandIn::subscription);
        StandInServer.route("/async/currency_v2_update", SubscriptionStandIn::currency);
    }

    /** query: is the purchase token (one of the form's values) a live purchase of this store; token: record it. */
    private static StandInServer.Response subscription(StandInServer.Request request) {
        if (!"POST".equals(request.method)) return text(405, "POST only");
        String token = null;
        for (String pair : new String(request.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            String value = URLDecoder.decode(eq < 0 ? pair : pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (PlayStoreStandIn.isIssued(value)) token = value;
        }
        try {
            JSONObject answer = new JSONObject();
            if (request.path.endsWith("/token/")) {
                return json(token == null ? 400 : 200, answer.put("recorded", token != null));
            }
            JSONObject subscription = new JSONObject();
            if (token != null) subscription.put("isVip", true).put("purchaseToken", token);
            return json(200, answer.put("data", new JSONObject().put("subscription", subscription)));
        } catch (JSONException e) {
            return text(500, e.getMessage());
        }
    }

    /** async=source_amount:X,source_currency:AAA,target_currency:BBB,... → the converted amount. */
    private static StandInServer.Response currency(StandInServer.Request request) {
        Map<String, String> args = new HashMap<>();
        String query = request.query == null ? "" : URLDecoder.decode(request.query, StandardCharsets.UTF_8);
        for (String part : query.replaceFirst("^async=", "").split(",")) {
            int colon = part.indexOf(':');
            if (colon > 0) args.put(part.substring(0, colon), part.substring(colon + 1));
        }
        Double from = USD_PER_UNIT.get(args.getOrDefault("source_currency", "").toUpperCase(Locale.ROOT));
        Double to = USD_PER_UNIT.get(args.getOrDefault("target_currency", "").toUpperCase(Locale.ROOT));
        double amount;
        try {
            amount = Double.parseDouble(args.getOrDefault("source_amount", ""));
        } catch (NumberFormatException e) {
            return text(400, "source_amount missing");
        }
        if (from == null || to == null) return text(400, "unknown currency");
        try {
            JSONObject chart = new JSONObject().put("target_amount",
                    new JSONObject().put("value", String.format(Locale.ROOT, "%.2f", amount * from / to)));
            return text(200, ")]}'\n" + new JSONObject().put("CurrencyV2Chart", chart));
        } catch (JSONException e) {
            return text(500, e.getMessage());
        }
    }

    private static StandInServer.Response json(int status, JSONObject body) {
        return new StandInServer.Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Response text(int status, String body) {
        return new StandInServer.Response(status, "text/plain", body.getBytes(StandardCharsets.UTF_8));
    }
}
