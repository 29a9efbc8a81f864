package unnamed;

/** A tap on one of the faces an outline view shows; index is the face's, -1 for none. */
public interface OnTouchUpListener {
    void onTouchUp(int index);
}
