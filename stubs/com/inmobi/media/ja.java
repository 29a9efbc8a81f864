// Stand-in for an InMobi SDK class (ja, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class ja {
    public static Object a(Object... args) {
        return null;
    }
}
