// Stand-in for an InMobi SDK class (S9, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class S9 {
    public static Object a(Object... args) {
        return null;
    }
}
