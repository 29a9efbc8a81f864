// Stand-in for Play Billing's internal hashing helper (zzw = the hash smear of its immutable collections).
package com.google.android.gms.internal.play_billing;

public final class zzck {
    private zzck() {}

    public static int zzw(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }
}
