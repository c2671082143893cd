/*
 * Glide loader that turns media-store content Uris into Files. Glide gets a loader from the
 * factory, checks handles, and calls buildLoadData. That method's fetcher queries the content
 * resolver for the row's _data column, then reports a File for that path or a
 * FileNotFoundException. The cache key is the Uri alone.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.signature.ObjectKey;

public final class UriFileModelLoader
implements ModelLoader<Uri, File> {
    public final Context context;

    public UriFileModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(Uri uri) {
        // Only Uris that MediaStoreUtil recognizes are accepted; all others are left to other
        // loaders.
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(Uri uri, int width, int height, Options encodeOptions) {
        // Width, height and options are ignored, so every size requested for one Uri shares a
        // single ObjectKey and a single file.
        return new ModelLoader.LoadData<File>(new ObjectKey(uri), new UriFileFetcher(this.context, uri));
    }

    public static final class UriFileLoaderFactory
    implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public UriFileLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // Each build creates a new loader bound to the stored Context; teardown has nothing to
            // release.
            return new UriFileModelLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public static class UriFileFetcher
    implements DataFetcher<File> {
        /**
         * _data is the MediaStore column that holds a file path.
         */
        public static final String[] DATA_PROJECTION = new String[]{"_data"};
        public final Context context;
        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        /**
         * The cursor is closed inside loadData, so nothing remains to clean up, and a query that
         * is already running cannot be stopped from here.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL, which DiskCacheStrategy.AUTOMATIC allows for encoded caching when
            // the output is TRANSFORMED.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super File> callback2) {
            // The query runs on the calling thread, and only its first row is read.
            Cursor cursor = this.context.getContentResolver().query(this.uri, DATA_PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                        // absent; the finally block still closes the cursor before the exception
                        // propagates.
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            // A null cursor, an empty result and an empty path each end in onLoadFailed with the
            // Uri named in the message.
            if (TextUtils.isEmpty(path)) {
                callback2.onLoadFailed(new FileNotFoundException(new StringBuilder("Failed to find file path for: ").append(this.uri).toString()));
            } else {
                callback2.onDataReady(new File(path));
            }
        }
    }

}
