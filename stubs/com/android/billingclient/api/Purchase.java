// Stand-in for Play Billing's Purchase (c = the purchase JSON; a() = token, b() = product ids).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON; Play Billing's Purchase also takes and returns a signature, and has
     * order and acknowledgement getters.
     */
    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public List<String> b() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public String getOriginalJson() { return c.toString(); }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
