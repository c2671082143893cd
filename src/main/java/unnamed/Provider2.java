package unnamed;

/**
 * Dependency-injection provider: hands out an instance of T on each get().
 */
public interface Provider2<T> {

    T get();
}
