// Stand-in for the InMobi SDK's SdkInitializationListener (no InMobi SDK runs here).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
