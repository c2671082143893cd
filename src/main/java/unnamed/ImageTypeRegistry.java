/*
 * Keeps the header parsers, a thumbnail source, a byte array pool and a content resolver together
 * in final fields, and exposes one shared StreamFactory as a constant.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class ImageTypeRegistry {
    public static final StreamFactory DEFAULT_STREAM_FACTORY = new StreamFactory();
    public final ThumbnailSource thumbnailSource;
    public final ArrayPool bytePool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageTypeRegistry(List<ImageHeaderParser> list, ThumbnailSource thumbnailSource, ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.thumbnailSource = thumbnailSource;
        this.bytePool = byteArrayPool;
        this.contentResolver = contentResolver;
        // The list is kept as given, not copied, so any later change the caller makes to it is
        // seen here.
        this.parsers = list;
    }
}
