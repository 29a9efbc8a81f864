package H8;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import e9.FacePoint;

/** One detected body (or face): its key points, its box and the size of the photo they are on. */
public final class FaceData {
    public List<FacePoint> points = new ArrayList<>();
    public final RectF bounds = new RectF();
    public int width;
    public int height;

    /** The key points under the name the body page writes them. */
    public List<FacePoint> getKeyPoints() {
        return points;
    }

    public void setKeyPoints(List<FacePoint> keyPoints) {
        this.points = keyPoints;
    }
}
