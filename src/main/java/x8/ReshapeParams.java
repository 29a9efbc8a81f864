package x8;

/** The body sliders (about -1..1, 0 = unchanged): shoulders, waist, hips, legs and tilt. */
public final class ReshapeParams {
    public float upperWidth;
    public float middleWidth;
    public float lowerWidth;
    public float sideWidth;
    public float tilt;

    public boolean isDefault() {
        return upperWidth == 0f && middleWidth == 0f && lowerWidth == 0f && sideWidth == 0f && tilt == 0f;
    }
}
