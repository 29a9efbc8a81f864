package app.face;

/** The 137 landmarks of one face, normalised to the picture (x by width, y by height). */
public final class FacePoints {
    public final float[] points;

    public FacePoints(float[] points) {
        this.points = points;
    }

    /** The point's x, y; null when the face has no such point. */
    public float[] getPoint(int index) {
        if (index < 0 || index * 2 + 1 >= points.length) {
            return null;
        }
        return new float[]{points[index * 2], points[index * 2 + 1]};
    }

    public void setPoint(float[] xy, int index) {
        points[index * 2] = xy[0];
        points[index * 2 + 1] = xy[1];
    }
}
