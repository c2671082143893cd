/*
 * Marker interface that adds no members to Observer2 for the same element type.
 */
package unnamed;

public interface ReactiveSource<T> extends Observer2<T> {
}
