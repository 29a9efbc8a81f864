// Stand-in for Play Billing's ProductDetails internals (R8 name h_2: c = product id, d = product type, h = subscription offers).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final String c;
    public final String d;
    public final List<d_2> h;
    final a_2 oneTime;

    h_2(String productId, String productType, List<d_2> offers, a_2 oneTime) {
        this.c = productId;
        this.d = productType;
        this.h = offers;
        this.oneTime = oneTime;
    }

    /** The one-time purchase offer, or null for a subscription. */
    public a_2 a() { return oneTime; }

    /** One-time purchase offer: a = formatted price, b = micros, c = currency, d = offer token. */
    public static class a_2 {
        public final String a;
        public final long b;
        public final String c;
        public final String d;

        a_2(String formattedPrice, long micros, String currency, String offerToken) {
            this.a = formattedPrice;
            this.b = micros;
            this.c = currency;
            this.d = offerToken;
        }
    }

    /** Pricing phase: a = formatted price, b = micros, c = currency, d = billing period, e = cycles, f = recurrence mode. */
    public static class b_2 {
        public final String a;
        public final long b;
        public final String c;
        public final String d;
        public final int e;
        public final int f;

        b_2(String formattedPrice, long micros, String currency, String period, int cycles, int recurrence) {
            this.a = formattedPrice;
            this.b = micros;
            this.c = currency;
            this.d = period;
            this.e = cycles;
            this.f = recurrence;
        }
    }

    /** Pricing phases: a = the phases in order. */
    public static class c_2 {
        public final ArrayList<b_2> a;

        c_2(ArrayList<b_2> phases) {
            this.a = phases;
        }
    }

    /** Subscription offer: a = base plan id, b = offer id, c = offer token, d = phases, e = tags. */
    public static class d_2 {
        public final String a;
        public final String b;
        public final String c;
        public final c_2 d;
        public final List<String> e;

        d_2(String basePlanId, String offerId, String offerToken, c_2 phases, List<String> tags) {
            this.a = basePlanId;
            this.b = offerId;
            this.c = offerToken;
            this.d = phases;
            this.e = tags;
        }
    }
}
