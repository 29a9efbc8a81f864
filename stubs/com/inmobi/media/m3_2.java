// Stand-in for an InMobi SDK class (m3_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class m3_2 {
    public static Object c(Object... args) {
        return null;
    }

    public static Object d(Object... args) {
        return null;
    }
}
