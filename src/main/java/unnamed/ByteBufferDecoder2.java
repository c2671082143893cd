/*
 * Glide resource decoder that turns a BitmapDrawable into a bitmap resource by wrapping the
 * drawable's Bitmap together with the shared BitmapPool.
 */
package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import android.graphics.drawable.BitmapDrawable;

public final class ByteBufferDecoder2 implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        // The cast throws ClassCastException for any input that is not a BitmapDrawable; every
        // BitmapDrawable is accepted.
        BitmapDrawable bitmapSource = (BitmapDrawable) obj;
        return true;
    }

    public ByteBufferDecoder2(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        // Width, height and options are ignored, so the bitmap is passed on at its existing size.
        return BitmapResource.wrap(((BitmapDrawable) obj).getBitmap(), this.bitmapPool);
    }
}
