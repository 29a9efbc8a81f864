// Stand-in for an InMobi SDK class (Y1_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class Y1_2 {
    public static Object c;

    public static Object a(Object... args) {
        return null;
    }

    public static Object c(Object... args) {
        return null;
    }
}
