package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder implements FileDescriptorDecoder {
    /**
     * Accepts every input that casts to Bitmap. Any other object throws ClassCastException instead
     * of returning false.
     */
    public boolean handles(Object object, LoadOptions loadOptions) throws IOException {
        Bitmap bitmap = (Bitmap) object;
        return true;
    }

    /**
     * Width and height are ignored, so the bitmap is wrapped as is and never scaled.
     */
    public DecodedResource decode(Object object, int i, int i2, LoadOptions loadOptions) throws IOException {
        Bitmap bitmap = (Bitmap) object;
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements DecodedResource {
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
            return CharTable.getBitmapByteSize(this.bitmap);
        }

        /**
         * Does nothing, so the bitmap is not recycled when this resource is released.
         */
        public final void recycle() {
        }
    }
}
