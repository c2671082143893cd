package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Decodes a Bitmap with the wrapped decoder, then wraps it as a BitmapDrawable bound to the given
 * Resources.
 */
public class ResourceBitmapDrawableDecoder<DataType> implements FileDescriptorDecoder<DataType, BitmapDrawable> {

    public final Resources resources;
    public final FileDescriptorDecoder<DataType, Bitmap> bitmapDecoder;

    public ResourceBitmapDrawableDecoder(Resources resources, FileDescriptorDecoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public boolean canDecode(DataType source, LoadOptions options) throws IOException {
        // Accepts exactly the sources the wrapped bitmap decoder accepts.
        return bitmapDecoder.canDecode(source, options);
    }

    @Override
    public DecodedResource<BitmapDrawable> decode(DataType source, int width, int height, LoadOptions options)
            throws IOException {
        // Width and height go unchanged to the bitmap decoder. Wrapping happens only after
        // decoding returns.
        DecodedResource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);
        return BitmapDrawableResources.obtain(resources, bitmapResource);
    }

}
