// Stand-in for Play Billing's QueryProductDetailsParams (R8 name m_2; a = product list), Product b_2 and builders.
package com.android.billingclient.api;

import java.util.List;

public final class m_2 {
    public final List<b_2> a;

    public m_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
