/*
 * Reads an image's orientation from a parcel file descriptor with a given header parser. It
 * rewinds the descriptor, wraps it in a buffered stream backed by the shared array pool, and
 * passes that stream to the parser. The finally block closes the stream and rewinds once more, so
 * the next reader starts at the beginning.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class FileDescriptorOrientationParser implements OrientationProvider {
    public final ArrayPool byteArrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorOrientationParser(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.rewinder = rewinder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        try {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.byteArrayPool);
            return imageHeaderParser.getOrientation(recyclableBufferedInputStream, this.byteArrayPool);
        } finally {
            if (recyclableBufferedInputStream != null) {
                // A failure to close is swallowed, so it cannot replace the parser's result or its
                // exception.
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            // This runs even when parsing throws, so the descriptor is back at the start for later
            // readers.
            this.rewinder.rewindAndGet();
        }
    }
}
