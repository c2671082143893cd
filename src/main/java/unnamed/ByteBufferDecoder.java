/*
 * Decodes a ByteBuffer into an image resource for Glide. It wraps the buffer as an InputStream and
 * hands that stream, with the target size and options, to the Downsampler it was built with.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import java.io.InputStream;

public class ByteBufferDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public ByteBufferDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Any ByteBuffer is accepted; a source of another type fails the cast with
        // ClassCastException instead of returning false.
        ByteBuffer byteBuffer = (ByteBuffer)source;
        Objects.requireNonNull(downsampler);
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options)
            throws IOException {
        ByteBuffer buffer = (ByteBuffer)source;
        // Glide's ByteBufferUtil exposes the buffer's contents as a stream, so the Downsampler's
        // stream-based decode can be reused.
        InputStream stream = ByteBufferUtil.toStream(buffer);
        return downsampler.decode(stream, width, height, options);
    }
}
