// Stand-in for Google Mobile Ads' RequestConfiguration (a/b = child-directed and under-age tags).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    public final int a;
    public final int b;
    public final List<String> testDeviceIds;

    private RequestConfiguration(int a, int b, List<String> ids) {
        this.a = a;
        this.b = b;
        this.testDeviceIds = ids;
    }

    public static final class Builder {
        private final List<String> ids = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            ids.clear();
            if (testDeviceIds != null) ids.addAll(testDeviceIds);
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(-1, -1, new ArrayList<>(ids)); }
    }
}
