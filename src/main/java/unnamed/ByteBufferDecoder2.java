package unnamed;

import java.io.IOException;

/**
 * Wraps an already decoded bitmap as a resource tied to the bitmap pool.
 */
public final class ByteBufferDecoder2 implements FileDescriptorDecoder {
    public final BitmapPool bitmapPool;

    @Override
    public boolean handles(Object obj, EncodeOptions options) throws IOException {
        BitmapSource bitmapSource = (BitmapSource) obj;
        // Accepts every source of this type.
        return true;
    }

    public ByteBufferDecoder2(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public DrawableResource2 decode(Object obj, int i, int i2, EncodeOptions options) throws IOException {
        return BitmapResource.wrap(((BitmapSource) obj).getBitmap(), this.bitmapPool);
    }
}
