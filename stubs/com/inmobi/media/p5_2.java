// Stand-in for an InMobi SDK class (p5_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class p5_2 {
    public static Object b(Object... args) {
        return null;
    }

    public static Object c(Object... args) {
        return null;
    }

    public static Object d(Object... args) {
        return null;
    }

    public static Object e(Object... args) {
        return null;
    }
}
