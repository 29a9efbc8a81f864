// Stand-in for Google Mobile Ads' ResponseInfo (a() = mediation adapter class name).
package com.google.android.gms.ads;

public final class ResponseInfo {
    ResponseInfo() {}

    public String a() { return "com.google.ads.mediation.standin.StandInAdapter"; }
}
