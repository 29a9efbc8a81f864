package unnamed;

/** A place in a cutout template where a copy of the cutout is put, in percent of the template. */
public final class TemplateSlot {
    public float leftPercent;
    public float topPercent;
    public float rightPercent;
    /** The copy's aspect ratio. */
    public float ratio = 1f;
}
