package unnamed;

/** Told when a view's check animation has ended. */
public interface OnAnimationEndListener {
}
