// Stand-in for an InMobi SDK class (eb, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class eb {
    public static Object c(Object... args) {
        return null;
    }
}
