package app.notch.model;

/** What notch detection found on a screen: whether there is a notch, its size in pixels, and the maker's name. */
public final class OrientationEvent {
    public String name;
    public boolean hasNotch;
    public int notchWidth;
    public int notchHeight;
    public DeviceProfile profile;
}
