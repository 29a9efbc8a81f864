// Stand-in for Play Billing's internal immutable list (zzj = copyOf).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzai {
    private zzai() {}

    public static <E> List<E> zzj(List<E> list) { return Collections.unmodifiableList(new ArrayList<>(list)); }
}
