/*
 * Holds one shared, mutable int array with a single style attribute value.
 */
package unnamed;

public final class StyleAttributes {
    public static final int[] styleAttrs = {2130969425};
}
