/*
 * Holds the app Resources and, on each transform call, wraps the incoming Bitmap resource in a
 * LazyBitmapDrawableResource bound to them. Options are ignored.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link ResourceTransformation} that converts {@link Bitmap}s to {@link
 * BitmapDrawable}s using {@link LazyBitmapDrawableResource}.
 */
public class BitmapDrawableTranscoder implements ResourceTransformation<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transform(Resource<Bitmap> bitmap,
                                                     Options options) {
        // Glide's obtain returns null for a null bitmap resource and otherwise builds the
        // BitmapDrawable only when the returned resource is read.
        return LazyBitmapDrawableResource.obtain(resources, bitmap);
    }
}
