// Stand-in for an InMobi SDK class (InMobiAdActivity, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.ads.rendering;

public class InMobiAdActivity {
    public static Object d(Object... args) {
        return null;
    }
}
