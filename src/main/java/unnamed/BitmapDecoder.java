/*
 * Wraps an already decoded Bitmap as a Glide Resource. The decoder accepts its input and passes it
 * unchanged to BitmapResource, which reports the bitmap's byte size to Glide.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Util;

public final class BitmapDecoder implements ResourceDecoder {
    public boolean handles(Object object, Options loadOptions) throws IOException {
        // The cast throws ClassCastException for a non-Bitmap source, so handles either returns
        // true or throws.
        Bitmap bitmap = (Bitmap) object;
        return true;
    }

    /**
     * The requested width and height are ignored, so the bitmap is returned at its own size.
     */
    public Resource decode(Object object, int i, int i2, Options loadOptions) throws IOException {
        Bitmap bitmap = (Bitmap) object;
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public final Class getResourceClass() {
            return Bitmap.class;
        }

        public final Object get() {
            return this.bitmap;
        }

        public final int getSize() {
            return Util.getBitmapByteSize(this.bitmap);
        }

        /**
         * Recycling leaves the bitmap untouched.
         */
        public final void recycle() {
        }
    }
}
