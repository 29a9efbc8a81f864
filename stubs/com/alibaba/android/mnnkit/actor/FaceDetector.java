// Stand-in for MNNKit's face detector (com.alibaba.android.mnnkit:facedetection, not served here).
package com.alibaba.android.mnnkit.actor;

import android.content.Context;

public final class FaceDetector {
    private static boolean prepared;

    private FaceDetector() {}

    /** Prepares the kit once per process; there is no MNN runtime to load here. */
    public static synchronized void b(Context context) {
        prepared = context != null || prepared;
    }
}
