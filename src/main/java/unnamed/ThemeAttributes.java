/*
 * Holds two constant int arrays of resource identifiers, one with two entries and one with seven.
 */
package unnamed;

public final class ThemeAttributes {
    public final static int[] attrIdsFirst = new int[]{
        2130969243,
        2130969668
    };
    public final static int[] attrIdsSecond = new int[]{
        16842931,
        2130969262,
        2130969263,
        2130969264,
        2130969312,
        2130969325,
        2130969326
    };
}
