// Stand-in for an InMobi SDK class (v1_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class v1_2 {
    public static Object y(Object... args) {
        return null;
    }
}
