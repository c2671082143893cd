package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Wraps a non-null Bitmap. recycle passes the bitmap to bitmapPool.d.
 */
public class BitmapResource
implements DrawableResource2,
Preparable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = Objects.requireNonNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Objects.requireNonNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * Returns null for a null bitmap, whereas the constructor throws on null.
     */
    public static BitmapResource wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public void prepare() {
        // Lets the bitmap be prepared ahead of its first draw.
        this.bitmap.prepareToDraw();
    }

    @Override
    public void recycle() {
        this.bitmapPool.d(this.bitmap);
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
        return CharTable.getBitmapByteSize(this.bitmap);
    }
}
