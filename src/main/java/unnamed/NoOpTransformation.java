package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A transformation that returns the passed in resource.
 *
 * @param <T> The type of the resource that will be returned unmodified.
 */
public final class NoOpTransformation<T> implements iq<T> {
    public static final iq<?> INSTANCE = new NoOpTransformation<>();

    @Override
    public ur<T> transform(Context context, ur<T> resource, int outWidth,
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
