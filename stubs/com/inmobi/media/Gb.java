// Stand-in for an InMobi SDK class (Gb, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class Gb {
    public static Object a(Object... args) {
        return null;
    }
}
