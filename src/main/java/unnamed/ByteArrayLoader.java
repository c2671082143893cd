/*
 * Lets Glide load a byte[] model as another data type. buildLoadData keys each request on the
 * array and gives a ByteArrayFetcher the array plus a ByteArrayDecoder. When Glide asks for data,
 * the fetcher converts the whole array on the calling thread and reports it as local. The two
 * Mapper factories supply decoders that give an InputStream or a ByteBuffer over the same bytes.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A simple model loader for fetching data from an byte array.
 *
 * @param <Data> The type of data that will be loaded from the byte array.
 */

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    public final ByteArrayLoader.ByteArrayDecoder<Data> factory;

    public ByteArrayLoader(ByteArrayLoader.ByteArrayDecoder<Data> factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(byte[] bytes) {
        // Every array is accepted; what the bytes mean is left to the decoder.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(byte[] bytes, int width, int height, Options options) {
        // The cache key wraps the array itself, and Java arrays compare by identity, so two arrays
        // with equal contents get different keys. Width, height and options play no part in the
        // load.
        return new ModelLoader.LoadData(new ObjectKey(bytes), new ByteArrayFetcher(bytes, this.factory));
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] data;
        public final ByteArrayLoader.ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] data, ByteArrayLoader.ByteArrayDecoder<Data> service) {
            this.data = data;
            this.decoder = service;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.decoder.getDataClass();
        }

        /**
         * Nothing to release, because loadData finishes all its work before it returns.
         */
        @Override
        public void cleanup() {
        }

        /**
         * Nothing to stop either: there is no background work to interrupt.
         */
        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Conversion runs synchronously, and an exception thrown by convert is not caught
            // here, so it leaves loadData instead of reaching the callback.
            callback.onDataReady(this.decoder.convert(this.data));
        }
    }

    /**
     * Converts a byte array into the loaded data type.
     */
    public interface ByteArrayDecoder<Data> {

        public Class<Data> getDataClass();

        public Data convert(byte[] bytes);
    }

    public static class ByteArrayInputStreamFactory implements Mapper<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> map(MultiModelLoaderFactory registry) {
            return new ByteArrayLoader(new ByteArrayLoader.ByteArrayDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                public InputStream convert(byte[] data) {
                    // ByteArrayInputStream reads the array in place without copying, so later
                    // writes to the array show through the stream.
                    return new ByteArrayInputStream(data);
                }
            });
        }
    }

    public static class ByteBufferFactory implements Mapper<byte[], ByteBuffer> {
        @Override
        public ModelLoader<byte[], ByteBuffer> map(MultiModelLoaderFactory registry) {
            return new ByteArrayLoader<ByteBuffer>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                public ByteBuffer convert(byte[] data) {
                    // wrap shares the array rather than copying it, so the buffer and the array
                    // see each other's changes.
                    return ByteBuffer.wrap(data);
                }
            });
        }
    }
}
