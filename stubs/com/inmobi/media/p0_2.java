// Stand-in for an InMobi SDK class (p0_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class p0_2 {
    public static Object a(Object... args) {
        return null;
    }

    public static Object b(Object... args) {
        return null;
    }
}
