package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that returns the passed in resource.
 *
 * @param <T> The type of the resource that will be returned unmodified.
 */
public final class NoOpTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new NoOpTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                           int outHeight) {
        // Returns the same resource for any output size.
        return resource;
    }

    /**
     * Contributes no bytes to the disk cache key, so transformed results share the untransformed
     * key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
