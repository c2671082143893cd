package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * A transcoder that returns the given resource unmodified.
 *
 * @param <Z> The type of the resource that will be passed in and returned unmodified.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z>
{

  public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  @Override
  public Resource<Z> transcode(Resource<Z> resource, Options options)
  {
    // Returns the same instance, so the options have no effect.
    return resource;
  }
}
