/*
 * Glide model loader for local Uris whose scheme is file, android.resource or content. The loader
 * itself only checks the scheme and keys its load data by the Uri; the actual fetcher comes from a
 * DataFetcherFactory. Three nested factories choose what is produced: an AssetFileDescriptor, an
 * InputStream or a ParcelFileDescriptor, each read through a ContentResolver. Each factory also
 * serves as a mapper that builds a UriLoader around itself, so registering a factory yields a
 * loader for its data type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;

public class UriLoader<Data> implements ModelLoader {
    /**
     * Schemes are compared exactly, so a Uri with a null scheme, such as a bare path, is not
     * handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));
    public final DataFetcherFactory<Data> dataFetcherFactory;

    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> build(Uri uri);
    }

    public UriLoader(DataFetcherFactory<Data> factory) {
        this.dataFetcherFactory = factory;
    }

    @Override
    public boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // An ObjectKey on the Uri makes cache identity follow Uri equality; width, height and
        // options do not affect the fetch.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.dataFetcherFactory.build(uri));
    }

    /**
     * Factory whose fetchers open AssetFileDescriptors for the Uri through the content resolver.
     */
    public static final class FileDescriptorFactory implements Mapper<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> build(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> map(MultiModelLoaderFactory multiModelLoaderFactory) {
            // The MultiModelLoaderFactory goes unused, because fetching is done directly by the
            // resolver-based fetcher.
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory whose fetchers open InputStreams for the Uri through the content resolver.
     */
    public static class StreamFactory implements Mapper<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> build(Uri uri) {
            return new StreamLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> map(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory whose fetchers open ParcelFileDescriptors for the Uri through the content resolver.
     */
    public static class ParcelFileDescriptorFactory implements Mapper<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> build(Uri uri) {
            return new FileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> map(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriLoader<>(this);
        }
    }
}
