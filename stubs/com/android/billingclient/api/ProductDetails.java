// Stand-in for Play Billing's ProductDetails (public API over h_2).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Built from fields rather than the store's JSON, and without the name, title and description
 * getters that Play Billing's ProductDetails has.
 */
public final class ProductDetails extends h_2 {
    ProductDetails(String productId, String productType, List<h_2.d_2> offers, OneTimePurchaseOfferDetails oneTime) {
        super(productId, productType, offers, oneTime);
    }

    public String getProductId() { return c; }

    public String getProductType() { return d; }

    @SuppressWarnings("unchecked")
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return h == null ? null : (List<SubscriptionOfferDetails>) (List<?>) h;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return (OneTimePurchaseOfferDetails) oneTime; }

    public static final class OneTimePurchaseOfferDetails extends h_2.a_2 {
        OneTimePurchaseOfferDetails(String formattedPrice, long micros, String currency, String offerToken) {
            super(formattedPrice, micros, currency, offerToken);
        }

        public String getFormattedPrice() { return a; }

        public long getPriceAmountMicros() { return b; }

        public String getPriceCurrencyCode() { return c; }
    }

    public static final class PricingPhase extends h_2.b_2 {
        PricingPhase(String formattedPrice, long micros, String currency, String period, int cycles, int recurrence) {
            super(formattedPrice, micros, currency, period, cycles, recurrence);
        }

        public String getFormattedPrice() { return a; }

        public long getPriceAmountMicros() { return b; }

        public String getPriceCurrencyCode() { return c; }

        public String getBillingPeriod() { return d; }

        public int getBillingCycleCount() { return e; }

        public int getRecurrenceMode() { return f; }
    }

    public static final class PricingPhases extends h_2.c_2 {
        PricingPhases(ArrayList<h_2.b_2> phases) {
            super(phases);
        }

        @SuppressWarnings("unchecked")
        public List<PricingPhase> getPricingPhaseList() { return (List<PricingPhase>) (List<?>) a; }
    }

    public static final class SubscriptionOfferDetails extends h_2.d_2 {
        SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken, PricingPhases phases, List<String> tags) {
            super(basePlanId, offerId, offerToken, phases, tags);
        }

        public String getBasePlanId() { return a; }

        public String getOfferId() { return b; }

        public String getOfferToken() { return c; }

        public PricingPhases getPricingPhases() { return (PricingPhases) d; }

        public List<String> getOfferTags() { return e; }
    }
}
