/*
 * Shares one static array of four int ids for index-based lookup.
 */
package app.attrs;

// Attribute resource ids.
public final class ThemeAttrIds {
    public static final int[] attrIds = {
        0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0
    };
}
