package e9;

/** One key point a detector found: where it is on the photo and how sure the detector is. */
public final class FacePoint {
    public final float x;
    public final float y;
    public final float score;

    public FacePoint(float x, float y, float score) {
        this.x = x;
        this.y = y;
        this.score = score;
    }
}
