/*
 * Supplies a ReactiveSource of T through getSource; it is a separate type from
 * javax.inject.Provider despite the shared name.
 */
package unnamed;

public interface Provider<T> {

    ReactiveSource<T> getSource();
}
