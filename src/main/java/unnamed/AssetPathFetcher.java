/*
 * Glide data fetcher base that opens one asset path through an AssetManager, with subclasses
 * supplying loadResource to open it as T and close to release it. loadData keeps the opened value
 * in data before handing it to the callback, and cleanup later closes that same stored value, so
 * cleanup must follow loadData on the same instance.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import com.bumptech.glide.load.data.DataFetcher;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    public final String assetPath;
    public final AssetManager assetManager;
    /**
     * Holds the last opened resource and stays null until a load succeeds, which lets cleanup skip
     * closing when nothing was opened.
     */
    public T data;

    public AssetPathFetcher(final AssetManager assetManager, final String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract void close(final T data) throws IOException;

    @Override
    public void cleanup() {
        if (this.data == null) {
            return;
        }
        try {
            this.close(this.data);
        } catch (IOException ex) {
            // closing failures are ignored
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(final Priority priority, final DataFetcher.DataCallback<? super T> callback) {
        try {
            // Stored before the callback runs, so a later cleanup call finds it.
            this.data = this.loadResource(this.assetManager, this.assetPath);
            callback.onDataReady(this.data);
        } catch (IOException ex) {
            // The failure is logged only when debug logging is enabled.
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", ex);
            }
            // Only IOException reaches here. The callback hears of the failure whether or not it
            // was logged, and data keeps whatever value it had before.
            callback.onLoadFailed(ex);
        }
    }

    public abstract T loadResource(final AssetManager assetManager, final String path) throws IOException;
}
