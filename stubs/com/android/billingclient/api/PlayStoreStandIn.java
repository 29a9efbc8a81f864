// Stand-in for the Play Store's billing service: an in-process catalog that answers every product query, sells nothing
// (a purchase flow answers "not paid") and owns only what a test grants.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStoreStandIn {
    /** Purchases owned on this device, by token; empty unless a test grants one. */
    private static final Map<String, JSONObject> OWNED = new ConcurrentHashMap<>();

    private PlayStoreStandIn() {}

    /** Test-only: records a paid purchase of the product and returns it. */
    public static Purchase grant(String productId, String productType) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.standin-" + OWNED.size())
                    .put("productIds", new JSONArray().put(productId))
                    .put("productType", productType)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("acknowledged", false);
            OWNED.put(json.getString("purchaseToken"), json);
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test-only: forgets every purchase. */
    public static void reset() {
        OWNED.clear();
    }

    /** Whether this store issued the token (the subscription check asks). */
    public static boolean isIssued(String token) {
        return token != null && OWNED.containsKey(token);
    }

    static List<Purchase> owned(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (JSONObject json : OWNED.values()) {
            if (productType == null || productType.equals(json.optString("productType"))) {
                try {
                    list.add(new Purchase(json.toString()));
                } catch (JSONException ignored) {
                }
            }
        }
        return list;
    }

    static f_2 acknowledge(String token) {
        JSONObject json = OWNED.get(token);
        if (json == null) return new f_2(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token.");
        try {
            json.put("acknowledged", true);
        } catch (JSONException ignored) {
        }
        return C_2.i;
    }

    /**
     * The product as the store lists it: a one-time product when asked for "inapp", else a subscription, with a base
     * plan and a 3-day trial offer.
     */
    static ProductDetails details(String productId, String productType) {
        String id = productId.toLowerCase(Locale.ROOT);
        String period = id.contains("week") ? "P1W" : id.contains("month") ? "P1M" : "P1Y";
        long micros = "P1W".equals(period) ? 2_990_000L : "P1M".equals(period) ? 4_990_000L : 29_990_000L;
        String currency = "USD";
        if ("inapp".equals(productType)) {
            return new ProductDetails(productId, productType, null,
                    new ProductDetails.OneTimePurchaseOfferDetails(price(micros), micros, currency, token(productId, "")));
        }
        String basePlan = "vip-" + ("P1W".equals(period) ? "weekly" : "P1M".equals(period) ? "monthly" : "yearly");
        ProductDetails.PricingPhase regular = new ProductDetails.PricingPhase(price(micros), micros, currency, period, 0, 1);
        List<h_2.d_2> offers = new ArrayList<>();
        offers.add(new ProductDetails.SubscriptionOfferDetails(basePlan, null, token(productId, basePlan),
                new ProductDetails.PricingPhases(new ArrayList<>(Collections.singletonList(regular))), new ArrayList<>()));
        ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase("Free", 0, currency, "P3D", 1, 2);
        offers.add(new ProductDetails.SubscriptionOfferDetails(basePlan, "free-trial", token(productId, "free-trial"),
                new ProductDetails.PricingPhases(new ArrayList<>(Arrays.asList(trial, regular))),
                new ArrayList<>(Collections.singletonList("free-trial"))));
        return new ProductDetails(productId, "subs", offers, null);
    }

    private static String price(long micros) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(micros / 1_000_000.0);
    }

    private static String token(String productId, String offer) {
        return UUID.nameUUIDFromBytes((productId + "/" + offer).getBytes()).toString();
    }
}
