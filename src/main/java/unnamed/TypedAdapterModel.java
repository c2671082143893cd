package unnamed;

/** The data side of a TypedDelegatingAdapter. */
public interface TypedAdapterModel {
}
