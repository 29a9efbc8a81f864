package unnamed;

/** What a cutout brush stroke does to the cutout. */
public enum PathMode {
    /** Brings the photo back under the stroke. */
    RESTORE,
    /** Makes the cutout transparent under the stroke. */
    ERASE
}
