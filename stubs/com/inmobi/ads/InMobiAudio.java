// Stand-in for an InMobi SDK class (InMobiAudio, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.ads;

public class InMobiAudio {
    public static Object a(Object... args) {
        return null;
    }
}
