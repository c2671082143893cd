/*
 * Marker interface that adds no members to DoubleView.
 */
package unnamed;

public interface DoubleViewContract extends DoubleView {
}
