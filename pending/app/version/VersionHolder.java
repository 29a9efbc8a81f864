/*
 * Singleton wrapper whose getSdkVersion forwards to SystemInfo.getSdkVersion, so callers can go
 * through an instance.
 */
package app.version;

import app.photo.util.SystemInfo;

public final class VersionHolder {

    public static final VersionHolder INSTANCE = new VersionHolder();

    public final int getSdkVersion() {
        return SystemInfo.getSdkVersion();
    }
}
