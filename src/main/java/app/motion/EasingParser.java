/*
 * Validates easing text: a control-point token must be a float within [0, 1], and a call must read
 * tag(...).
 */
package app.motion;

/**
 * Parsing helpers for motion easing strings.
 */
public final class EasingParser {

  public static float parseControlPoint(int index, String[] tokens) {
    float value = Float.parseFloat(tokens[index]);
    // Both bounds are inclusive, so 1 passes and 1.5 throws.
    if (value < 0 || value > 1) {
      throw new IllegalArgumentException(
          "Motion easing control point value must be between 0 and 1; instead got: " + value);
    }
    return value;
  }

  public static boolean isFunctionCall(String string, String tag) {
    return string.startsWith(tag.concat("(")) && string.endsWith(")");
  }
}
