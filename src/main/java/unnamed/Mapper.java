package unnamed;

/**
 * Produces a ModelLoader<T, Y> from the factory it is given.
 */
public interface Mapper<T, Y> {
    ModelLoader<T, Y> map(MultiModelLoaderFactory multiModelLoaderFactory);
}
