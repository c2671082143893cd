/*
 * Decodes a ParcelFileDescriptor into a resource by wrapping it in a file-descriptor image reader
 * that shares the Downsampler's header parsers and byte array pool, then delegating to
 * Downsampler.decode with empty callbacks.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.ResourceDecoder;

public final class FileDescriptorVideoDecoder implements ResourceDecoder {
    public final Downsampler videoDecoder;

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
        Downsampler downsampler = this.videoDecoder;
        return downsampler.decode(new ImageReader.ParcelFileDescriptorImageReader(descriptor, downsampler.parsers, downsampler.byteArrayPool), i, i2, options, Downsampler.EMPTY_CALLBACKS);
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        return true;
    }

    public FileDescriptorVideoDecoder(Downsampler downsampler) {
        this.videoDecoder = downsampler;
    }
}
