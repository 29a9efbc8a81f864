// Stand-in for an InMobi SDK class (InMobiSdk, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.sdk;

public class InMobiSdk {
    public static Object c(Object... args) {
        return null;
    }
}
