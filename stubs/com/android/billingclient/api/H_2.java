// Stand-in for the hidden-string helper that R8 moved into the billing package (H_2.f): decodes nothing, the text
// comes back as given (the native decoder is never ready here).
package com.android.billingclient.api;

public final class H_2 {
    private H_2() {}

    public static String f(String rawMessage, String contact) {
        return rawMessage;
    }
}
