// Stand-in for an InMobi SDK class (Kb, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class Kb {
    public static Object a(Object... args) {
        return null;
    }

    public static Object b(Object... args) {
        return null;
    }

    public static Object c(Object... args) {
        return null;
    }
}
