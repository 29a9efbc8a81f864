// Stand-in for an InMobi SDK class (i5_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class i5_2 {
    public static Object a(Object... args) {
        return null;
    }

    public static Object b(Object... args) {
        return null;
    }

    public static Object e(Object... args) {
        return null;
    }
}
