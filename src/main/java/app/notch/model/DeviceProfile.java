package app.notch.model;

/** The screen's rotation when the notch was measured (a Surface.ROTATION_* value). */
public final class DeviceProfile {
    public final int rotation;

    public DeviceProfile(int rotation) {
        this.rotation = rotation;
    }
}
