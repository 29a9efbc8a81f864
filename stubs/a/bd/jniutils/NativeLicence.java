// Part of the native libraries' stand-in (with the Shadow* files beside it): the sha1/package check their nInit makes.
package a.bd.jniutils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import android.app.ActivityThread;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The check the native libraries make in nInit: the package name must be the app's and the SHA-1
 * of one of the app's signing certificates must be in the list. Handles are given out only after
 * it passes; a run on any other handle finds nothing.
 */
final class NativeLicence {
    static final long CHECK_FAILED = -102L;
    private static final Map<Long, Object> handles = new HashMap<>();
    private static long next = 1;

    private NativeLicence() {}

    static boolean check(String[] sha1, String packageName) {
        Application app = ActivityThread.currentApplication();
        if (sha1 == null || packageName == null || !packageName.equals(app.getPackageName())) {
            return false;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                String digest = hex(MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()));
                for (String allowed : sha1) {
                    if (allowed != null && allowed.replace(":", "").equalsIgnoreCase(digest)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    static synchronized long open(Object state) {
        long handle = next++;
        handles.put(handle, state);
        return handle;
    }

    static synchronized Object get(long handle) {
        return handles.get(handle);
    }

    static synchronized void close(long handle) {
        handles.remove(handle);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
