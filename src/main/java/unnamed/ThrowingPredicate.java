package unnamed;

/**
 * A predicate whose test may throw a checked exception.
 */
public interface ThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {

  /**
   * Returns whether obj matches; any exception goes to the caller.
   */
  public boolean test(T obj) throws Exception;

}
