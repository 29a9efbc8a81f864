// Stand-in for an InMobi SDK class (q1_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class q1_2 {
    public static Object e(Object... args) {
        return null;
    }

    public static Object g(Object... args) {
        return null;
    }
}
