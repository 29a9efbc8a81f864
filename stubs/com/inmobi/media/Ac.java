// Stand-in for an InMobi SDK class (Ac, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class Ac {
    public static Object a(Object... args) {
        return null;
    }
}
