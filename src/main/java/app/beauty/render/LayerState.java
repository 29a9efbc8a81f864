/*
 * Mutable holder pairing an untyped map with a version counter starting at zero.
 */
package app.beauty.render;

import java.util.HashMap;

public final class LayerState {
    public final HashMap values = new HashMap();
    public int version = 0;
}
