package unnamed;

/**
 * A transcoder that returns the given resource unmodified.
 *
 * @param <Z> The type of the resource that will be passed in and returned unmodified.
 */
public class IdentityTranscoder<Z> implements cw<Z, Z>
{

  public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  @Override
  public ur<Z> a(ur<Z> resource, fq options)
  {
    // Returns the same instance, so the options have no effect.
    return resource;
  }
}
