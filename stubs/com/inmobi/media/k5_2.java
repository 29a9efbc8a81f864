// Stand-in for an InMobi SDK class (k5_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class k5_2 {
    public static Object A(Object... args) {
        return null;
    }

    public static Object B(Object... args) {
        return null;
    }

    public static Object y(Object... args) {
        return null;
    }

    public static Object z(Object... args) {
        return null;
    }
}
