/*
 * A Glide-style transformation that produces a resource sized for outWidth by outHeight; as a Key
 * it can take part in cache keys.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Key;

public interface ImageTransformation<T> extends Key {
    Resource<T> transform(
            Context context,
            Resource<T> resource,
            int outWidth,
            int outHeight);
}
