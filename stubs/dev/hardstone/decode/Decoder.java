// Stand-in for the native string decoder library (dev.hardstone.decode): it never loads here, so it is never ready.
package dev.hardstone.decode;

import java.nio.charset.StandardCharsets;

public final class Decoder {
    /** The native library is absent, so the decoder never becomes ready. */
    public static final boolean isReady = false;

    private Decoder() {
    }

    /** Without the native side nothing is decoded: the text comes back as it was given. */
    public static byte[] decodeBytesNative(String raw, String key) {
        return raw.getBytes(StandardCharsets.UTF_8);
    }
}
