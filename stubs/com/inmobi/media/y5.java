// Stand-in for an InMobi SDK class (y5, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class y5 {
    public static Object b(Object... args) {
        return null;
    }
}
