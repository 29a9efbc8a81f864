// Stand-in for Play Billing's billing logger (R8 name D_2): a() logs a failure, b() a success.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzb;

public final class D_2 {
    public void a(Object event) { zzb.zzl("BillingLogger", String.valueOf(event)); }

    public void b(Object event) { zzb.zzk("BillingLogger", String.valueOf(event)); }
}
