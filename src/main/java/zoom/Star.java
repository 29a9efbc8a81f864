/*
 * Mutable holder for one star's position, size, rotation, alpha and x/y offset, with value
 * equality and hashing over all seven fields. Because the fields are public and mutable, changing
 * one after storing a Star in a hash set or map changes its hash.
 */
package zoom;


public final class Star {
  public float posX;
  public float posY;
  public float size;
  public float rotation;
  public int alpha;
  public float offsetX;
  public float offsetY;

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Star)) return false;
    Star t = (Star) other;
    // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0, in line
    // with Float.hashCode.
    if (Float.compare(posX, t.posX) != 0) return false;
    if (Float.compare(posY, t.posY) != 0) return false;
    if (Float.compare(size, t.size) != 0) return false;
    if (Float.compare(rotation, t.rotation) != 0) return false;
    if (alpha != t.alpha) return false;
    if (Float.compare(offsetX, t.offsetX) != 0) return false;
    return Float.compare(offsetY, t.offsetY) == 0;
  }

  @Override public final int hashCode() {
    // Fields are folded in declaration order as (field + result) * 31, so swapping two field
    // values changes the hash.
    int result = Float.hashCode(posX) * 31;
    result = (Float.hashCode(posY) + result) * 31;
    result = (Float.hashCode(size) + result) * 31;
    result = (Float.hashCode(rotation) + result) * 31;
    result = (alpha + result) * 31;
    result = (Float.hashCode(offsetX) + result) * 31;
    return Float.hashCode(offsetY) + result;
  }

  @Override public final String toString() {
    // posX/posY print as x/y and offsetX/offsetY as dx/dy.
    return "Star(x=" + posX + ", y=" + posY + ", size=" + size + ", rotation=" + rotation + ", alpha=" + alpha + ", dx=" + offsetX + ", dy=" + offsetY + ")";
  }
}
