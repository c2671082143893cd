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

/**
 * Loads a File for a Uri by reading the _data column through the content resolver.
 */
public final class UriFileModelLoader
implements ModelLoader<Uri, File> {
    public final Context context;

    public UriFileModelLoader(Context context) {
        this.context = context;
    }

    /**
     * Accepts only Uris for which SharedPreferencesHelper.isMediaStoreUri returns true.
     */
    @Override
    public boolean a(Uri uri) {
        return SharedPreferencesHelper.isMediaStoreUri(uri);
    }

    @Override
    public ModelLoader.LoadData<File> b(Uri uri, int width, int height, Options encodeOptions) {
        // Width, height and options are ignored. The Uri alone keys and fetches the file.
        return new ModelLoader.LoadData<File>(new UriFetcher(uri), new UriFileFetcher(this.context, uri));
    }

    public static final class UriFileLoaderFactory
    implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public UriFileLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> b(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriFileModelLoader(this.context);
        }
    }

    public static class UriFileFetcher
    implements DataFetcher<File> {
        public static final String[] DATA_PROJECTION = new String[]{"_data"};
        public final Context context;
        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public Class<File> a() {
            return File.class;
        }

        /**
         * Nothing is held open between calls, because the cursor is closed inside e.
         */
        @Override
        public void b() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource d() {
            // Reported as LOCAL, which CacheStrategy2.AUTOMATIC allows for encoded caching when
            // the output is TRANSFORMED.
            return DataSource.LOCAL;
        }

        @Override
        public void e(Priority priority, DataFetcher.Callback2<? super File> callback2) {
            // Runs on the calling thread. A null cursor is handled like a missing row.
            Cursor cursor = this.context.getContentResolver().query(this.uri, DATA_PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Reads the first row only. getColumnIndexOrThrow throws if _data is
                        // absent, and the finally block still closes the cursor.
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            // A null or empty path is reported as FileNotFoundException instead of as a File.
            if (TextUtils.isEmpty(path)) {
                callback2.c(new FileNotFoundException(StringHelper.newBuilder("Failed to find file path for: ").append(this.uri).toString()));
            } else {
                callback2.f(new File(path));
            }
        }
    }

}
