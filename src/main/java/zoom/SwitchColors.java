/*
 * Builds the thumb and track ColorStateLists for a switch from one accent color. Each list matches
 * its state sets in order and the first match wins, so the disabled-and-checked entry must precede
 * plain disabled, and the pressed entries must precede the plain checked and unchecked fallbacks.
 */
package zoom;

import android.content.res.ColorStateList;

public final class SwitchColors {
  /**
   * A minus sign on a state attribute means the state must be absent; checked entries add a fixed
   * value to colorAccent, while unchecked entries are fixed colors that ignore the accent.
   */
  public static ColorStateList createThumbColors(int colorAccent) {
    return new ColorStateList(new int[][]{{-android.R.attr.state_enabled,
      android.R.attr.state_checked},
      {-android.R.attr.state_enabled},
      {android.R.attr.state_checked,
        android.R.attr.state_pressed},
      {-android.R.attr.state_checked,
        android.R.attr.state_pressed},
      {android.R.attr.state_checked},
      {-android.R.attr.state_checked}}, new int[]{
      colorAccent - -520093696, 268435456,
      colorAccent - -805306368, 536870912, colorAccent - -805306368,
      536870912});
  }

  /**
   * Same ordering rule; the plain checked track ORs a constant into the accent instead of adding
   * one, and the disabled and unchecked tracks use fixed colors.
   */
  public static ColorStateList createTrackColors(int colorAccent) {
    return new ColorStateList(new int[][]{{-android.R.attr.state_enabled,
      android.R.attr.state_checked},
      {-android.R.attr.state_enabled},
      {android.R.attr.state_pressed,
        -android.R.attr.state_checked},
      {android.R.attr.state_pressed,
        android.R.attr.state_checked},
      {android.R.attr.state_checked},
      {-android.R.attr.state_checked}}, new int[]{
      colorAccent - -1442840576, -4539718,
      colorAccent - -1728053248, colorAccent - -1728053248,
      colorAccent | -16777216, -1118482});
  }
}
