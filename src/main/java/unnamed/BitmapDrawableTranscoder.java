package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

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
    public DecodedResource<BitmapDrawable> transform(DecodedResource<Bitmap> bitmap,
                                                     LoadOptions options) {
        // Only the Resources and the bitmap are used; options are ignored.
        return LazyBitmapDrawableResource.obtain(resources, bitmap);
    }
}
