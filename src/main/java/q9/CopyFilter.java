package q9;

/** Copies a texture through the picture transform. */
public final class CopyFilter extends QuadFilter {
}
