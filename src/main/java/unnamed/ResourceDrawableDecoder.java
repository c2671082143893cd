package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

/**
 * A {@link FileDescriptorDecoder} that decodes {@link Bitmap}s from {@link Drawable}s
 * referenced by {@code android.resource} URIs.
 */
public class ResourceDrawableDecoder implements FileDescriptorDecoder {
    public final ResourceCache resourceCache;
    public final BitmapPool bitmapPool;

    public ResourceDrawableDecoder(ResourceCache resourceCache, BitmapPool bitmapPool) {
        this.resourceCache = resourceCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean canHandle(Object model, LoadOptions options) throws IOException {
        // The model must be a Uri; any other type throws ClassCastException.
        String scheme = ((Uri) model).getScheme();
        return "android.resource".equals(scheme);
    }

    @Override
    public DecodedResource decode(Object model, int outWidth, int outHeight, LoadOptions options) throws IOException {
        Uri uri = (Uri) model;
        DecodedResource resource = resourceCache.get(uri);
        // A cache miss returns null instead of decoding anything.
        if (resource == null) return null;

        // Cached entries must be ResourceHolders wrapping a Drawable.
        Drawable drawable = (Drawable) ((ResourceHolder) resource).get();
        DecodedResource<Bitmap> result = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        return result;
    }
}
