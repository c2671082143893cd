/*
 * Encodes a bitmap resource into a byte-array resource as JPEG at quality 100, compressing into an
 * in-memory stream.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class BitmapJpegEncoder implements ResourceTransformation<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapJpegEncoder() {
        compressFormat = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public Resource<byte[]> transform(Resource<Bitmap> drawableResource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        drawableResource.get().compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // Recycled only after compress has written every byte; the input resource is released
        // here, so callers must not use it afterwards.
        drawableResource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
