// Stand-in for an InMobi SDK class (AdConfig, R8 name): no InMobi ads run here, so its entry points do nothing.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static final class WebAssetCacheConfig {}
}
