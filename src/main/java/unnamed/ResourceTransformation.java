package unnamed;

/**
 * Turns a decoded resource of type T into one of type Z, using the load options.
 */
public interface ResourceTransformation<T, Z> {

  DecodedResource<Z> transform(
      DecodedResource<T> toTransform, LoadOptions loadOptions);
}
