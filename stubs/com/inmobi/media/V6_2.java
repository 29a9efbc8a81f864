// Stand-in for an InMobi SDK class (V6_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class V6_2 {
    public static Object a(Object... args) {
        return null;
    }
}
