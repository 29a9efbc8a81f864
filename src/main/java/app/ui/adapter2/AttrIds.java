/*
 * Publishes one static array of fifteen int values, each one greater than the one before it, in
 * fixed order.
 */
package app.ui.adapter2;

public final class AttrIds {
    public static final int[] attrIds = new int[]{
            2130968716
            , 2130968717
            , 2130968718
            , 2130968719
            , 2130968720
            , 2130968721
            , 2130968722
            , 2130968723
            , 2130968724
            , 2130968725
            , 2130968726
            , 2130968727
            , 2130968728
            , 2130968729,
            2130968730
    };
}
