/*
 * Glide model loader that turns a File into a ByteBuffer. The factory creates the loader, and
 * buildLoadData keys each request by the file with ObjectKey and pairs it with a fetcher. On
 * loadData, the fetcher reads the whole file through ByteBufferUtil.fromFile. Every model is
 * accepted, and results are reported as local data.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.signature.ObjectKey;

public class FileByteBufferLoader implements ModelLoader {

    @Override
    public boolean handles(Object o) {
        // Accepts every model; the cast throws ClassCastException for a model that is not a File.
        File file = (File) o;
        return true;
    }

    public static class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory factory) {
            return new FileByteBufferLoader();
        }

        /**
         * The factory holds no resources, so teardown has nothing to release.
         */
        @Override
        public void teardown() {
        }
    }

    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                ByteBuffer byteBuffer = ByteBufferUtil.fromFile(this.file);
                callback.onDataReady(byteBuffer);
            } catch (IOException e) {
                // The failure is logged only when debug logging is on for the ByteBufferFileLoader
                // tag. The IOException reaches the callback either way.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        /**
         * loadData reads the file in one call and keeps nothing open, so cleanup and cancel have
         * no work to do.
         */
        @Override
        public void cleanup() {
            return;
        }

        @Override
        public void cancel() {
            return;
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        File file = (File) o;
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileByteBufferFetcher(file));
    }
}
