/*
 * An Observer2 that can also test a value through matches.
 */
package unnamed;

public interface ValuePredicate<T> extends Observer2<T> {
  boolean matches(T value);
}
