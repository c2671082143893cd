/*
 * Empty generic interface; implementers carry only the type parameter T.
 */
package unnamed;

public interface TypedToken<T> {
}
