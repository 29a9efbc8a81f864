// Stand-in for an InMobi SDK class (w0_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class w0_2 {
    public static Object a(Object... args) {
        return null;
    }

    public static Object b(Object... args) {
        return null;
    }

    public static Object d(Object... args) {
        return null;
    }
}
