// Stand-in for an InMobi SDK class (f8, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class f8 {
    public static Object b(Object... args) {
        return null;
    }
}
