/*
 * Holds three constant arrays of attribute resource ids, each in ascending numeric order, as
 * Android's styled-attribute lookup expects; no code in this file reads them.
 */
package res.attrs;

// Attribute id arrays: framework ids (0x0101xxxx) followed by app-defined ids
public final class StyleableIds {

    public static final int[] attrIdsOne = {
            16843173,
            16843551,
            16844359,
            2130968627,
            2130969220
    };
    /**
     * Seven consecutive app-defined ids with no framework ids.
     */
    public static final int[] attrIdsTwo = {
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969099
    };
    /**
     * Ten entries: five framework ids, then five app-defined ids.
     */
    public static final int[] attrIdsThree = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969091,
            2130969100,
            2130969101,
            2130969102,
            2130969833
    };

}
