/*
 * Glide decoder that takes the Drawable already stored in ResourceCache for an android.resource
 * Uri. It hands that Drawable to DrawableToBitmapConverter with the bitmap pool and the requested
 * size, and returns whatever the converter gives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

/**
 * A {@link ResourceDecoder} that decodes {@link Bitmap}s from {@link Drawable}s
 * referenced by {@code android.resource} URIs.
 */
public class ResourceDrawableDecoder implements ResourceDecoder {
    public final ResourceCache resourceCache;
    public final BitmapPool bitmapPool;

    public ResourceDrawableDecoder(ResourceCache resourceCache, BitmapPool bitmapPool) {
        this.resourceCache = resourceCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean canHandle(Object model, Options options) throws IOException {
        // Casts the model to Uri, so a model of another type throws ClassCastException instead of
        // returning false.
        String scheme = ((Uri) model).getScheme();
        return "android.resource".equals(scheme);
    }

    @Override
    public Resource decode(Object model, int outWidth, int outHeight, Options options) throws IOException {
        Uri uri = (Uri) model;
        Resource resource = resourceCache.get(uri);
        // A Uri with no cached entry yields null, which Glide reads as this decoder being unable
        // to decode it.
        if (resource == null) return null;

        // The cached Resource must be a ResourceHolder holding a Drawable, or these casts throw.
        Drawable drawable = (Drawable) ((ResourceHolder) resource).get();
        Resource<Bitmap> result = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        return result;
    }
}
