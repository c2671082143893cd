/*
 * Holds two constant int arrays of attribute ids, seven in attrsA and fourteen in attrsB.
 */
package unnamed;

public final class ResourceIds {
    public static final int[] attrsA = {2130968624, 2130968908, 2130968909, 2130969477, 2130969572, 2130969573, 2130969843};
    public static final int[] attrsB = {16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 2130969267,
            2130969268, 2130969269, 2130969324, 2130969333, 2130969334, 2130969335};
}
