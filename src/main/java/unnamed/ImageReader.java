package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.ImageHeaderParserUtils;

/**
 * Abstracts reading image data for decoding, with one implementation backed by a
 * ParcelFileDescriptor and one backed by an InputStream. Each reader keeps the list of header
 * parsers and an ArrayPool, and wraps its source in a Glide rewinder so the same data can be read
 * more than once. The source is read once to detect type or orientation through
 * ImageHeaderParserUtils, and again to decode through BitmapFactory.
 */
public interface ImageReader {

    /**
     * Reader over a file descriptor; its rewinder seeks the descriptor back to the start before
     * each use.
     */
    public static final class FileDescriptorImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        /**
         * No-op, because a descriptor is rewound by seeking and has no stream mark limit to
         * settle.
         */
        @Override
        public void fixMarkLimit() {
        }

        /**
         * The pool and the parser list fail fast with the given message; the descriptor itself is
         * not checked here.
         */
        public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> list, ArrayPool pool) {
            Objects.requireNonNull(pool, "Argument must not be null");
            this.arrayPool = pool;
            Objects.requireNonNull(list, "Argument must not be null");
            this.parsers = list;
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            // Hands over the rewinder itself rather than a stream, so the utility can rewind
            // before each parser tries.
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder, this.arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder, this.arrayPool);
        }
    }

    /**
     * Reader over an InputStream, wrapped in an InputStreamRewinder that buffers through pooled
     * arrays so reading can restart from the beginning.
     */
    public static final class StreamImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final InputStreamRewinder wrapper;

        public StreamImageReader(InputStream inputStream, List<ImageHeaderParser> list, ArrayPool pool) {
            Objects.requireNonNull(pool, "Argument must not be null");
            this.arrayPool = pool;
            Objects.requireNonNull(list, "Argument must not be null");
            this.parsers = list;
            // The rewinder receives the same ArrayPool, so its buffer is drawn from the shared
            // pool.
            this.wrapper = new InputStreamRewinder(inputStream, pool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Rewinds first so that decoding starts at byte zero, even after a header probe has
            // consumed bytes.
            return BitmapFactory.decodeStream(this.wrapper.rewindAndGet(), null, options);
        }

        @Override
        public void fixMarkLimit() {
            // Delegates to the rewinder, which settles the mark limit of its buffered stream; that
            // limit bounds how far the stream can later be rewound.
            this.wrapper.fixMarkLimits();
        }

        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.wrapper.rewindAndGet(), this.arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.wrapper.rewindAndGet(), this.arrayPool);
        }
    }

    /**
     * Decodes with the given BitmapFactory options; both implementations rewind their source
     * before decoding.
     */
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void fixMarkLimit();

    ImageHeaderParser.ImageType getImageType() throws IOException;

    /**
     * Returns the orientation value reported by the header parsers for the current source.
     */
    int getOrientation() throws IOException;
}
