/*
 * Store bound to one ResourceHolder key. get reads the value held for that key, and put hands the
 * value to ResourceHolder.release and returns null.
 */
package unnamed;

public final class ScopedProvider<T> implements ScopedStore<T> {
  public final ResourceHolder.Key<T> key;

  public ScopedProvider(ResourceHolder.Key<T> key) {
    this.key = key;
  }

  @Override
  public T get() {
    return ResourceHolder.get(key);
  }

  @Override
  public T put(Object value) {
    ResourceHolder.release(key, value);
    return null;
  }
}
