/*
 * Determines an image's type from a rewindable file descriptor by reading its header through a
 * pooled buffered stream. The descriptor is rewound before reading and again afterwards on both
 * the success and failure paths, so each reader of the same descriptor starts from the beginning.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class ImageTypeReader implements ImageTypeParser {
    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public ImageTypeReader(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool arrayPool) {
        this.rewinder = parcelFileDescriptorRewinder;
        this.arrayPool = arrayPool;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        ImageHeaderParser.ImageType type;
        try {
            // Rewinding first makes the header parser start at offset zero even if an earlier
            // reader moved the position.
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            type = imageHeaderParser.getType(recyclableBufferedInputStream);
        } catch (Throwable th) {
            // On any failure the stream is closed if it was opened, close errors are swallowed,
            // and the descriptor is rewound before the original error is rethrown.
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException e) {
                }
            }
            this.rewinder.rewindAndGet();
            throw th;
        }
        // Success path mirrors the cleanup: close quietly, rewind, then return the parsed type.
        try {
            recyclableBufferedInputStream.close();
        } catch (IOException e2) {
        }
        this.rewinder.rewindAndGet();
        return type;
    }
}
