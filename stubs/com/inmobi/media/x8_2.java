// Stand-in for an InMobi SDK class (x8_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class x8_2 {
    public static Object a(Object... args) {
        return null;
    }
}
