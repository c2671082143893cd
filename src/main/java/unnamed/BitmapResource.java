/*
 * Glide resource that wraps a Bitmap together with the pool it goes back to. Glide calls
 * initialize to prepare the bitmap for drawing, reads it through get and getSize, and recycle
 * hands the bitmap to the pool for reuse.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.util.Util;

public class BitmapResource
implements Resource,
Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = Objects.requireNonNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Objects.requireNonNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * Unlike the constructor, this returns null for a null bitmap, so callers can pass a decode
     * result that may be missing; a null pool still throws.
     */
    public static BitmapResource wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public void initialize() {
        this.bitmap.prepareToDraw();
    }

    @Override
    public void recycle() {
        this.bitmapPool.put(this.bitmap);
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Object get() {
        return this.bitmap;
    }

    @Override
    public int getSize() {
        // The byte count is computed by Glide's Util from the wrapped bitmap.
        return Util.getBitmapByteSize(this.bitmap);
    }
}
