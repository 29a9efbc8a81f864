package H8;

import android.util.SparseArray;

/** The bodies the body page detected on the photo, by index; the reshape view reads the first. */
public final class FaceDataStore {
    public final Object lock = new Object();
    public final SparseArray<FaceData> faces = new SparseArray<>();
    /** The bodies under the name the body page writes them. */
    public final SparseArray<FaceData> frames = faces;

    public static final class Holder {
        public static final FaceDataStore instance = new FaceDataStore();

        private Holder() {
        }
    }
}
