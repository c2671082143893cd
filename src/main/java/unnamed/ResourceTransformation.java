/*
 * Contract for turning a Glide Resource of one type into a Resource of another, given the load
 * Options.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public interface ResourceTransformation<T, Z> {

  Resource<Z> transform(
      Resource<T> toTransform, Options loadOptions);
}
