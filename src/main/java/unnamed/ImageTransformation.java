package unnamed;

import android.content.Context;

public interface ImageTransformation<T> extends TransformationBase {
    /**
     * Receives a resource and a target size in pixels, and returns the resource to use.
     */
    DrawableResource2<T> transform(
            Context context,
            DrawableResource2<T> resource,
            int outWidth,
            int outHeight);
}
