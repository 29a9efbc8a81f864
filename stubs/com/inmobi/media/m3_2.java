// Stand-in for an InMobi SDK class (m3_2, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.media;

public class m3_2 {
    /** Its view's touch handler: no ad view here, so the touch is not taken. */
    public static boolean c(Object... args) {
        return false;
    }

    public static Object d(Object... args) {
        return null;
    }
}
