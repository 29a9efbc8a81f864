// Stand-in for an InMobi SDK class (Q7_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class Q7_2 {
    public static Object A(Object... args) {
        return null;
    }

    public static Object C(Object... args) {
        return null;
    }

    public static Object x(Object... args) {
        return null;
    }
}
