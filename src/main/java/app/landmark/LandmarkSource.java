package app.landmark;

import java.util.List;

import app.sydeza.EditEffect;

/** A filter that draws with the face edits of the current frame. */
public interface LandmarkSource {
    void setLandmarks(List<EditEffect> effects);
}
