package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferDecoder implements FileDescriptorDecoder {
    public final VideoBitmapDecoder downsampler;

    public ByteBufferDecoder(VideoBitmapDecoder downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, EncodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer)source;
        Objects.requireNonNull(downsampler);
        return true;
    }

    @Override
    public DrawableResource2 decode(Object source, int width, int height, EncodeOptions options)
            throws IOException {
        // Wraps the buffer as a stream and decodes at the requested size with the default
        // callbacks.
        ByteBuffer buffer = (ByteBuffer)source;
        AtomicReference bufferRef = ByteBufferUtils.BUFFER_REF;
        ByteBufferUtils.ByteBufferStream stream = new ByteBufferUtils.ByteBufferStream(buffer);
        return downsampler.decode(stream, width, height, options, VideoBitmapDecoder.DEFAULT_CALLBACKS);
    }
}
