/*
 * Glide model loader that serves thumbnails for media store image URIs. The Factory builds a
 * loader that holds the application context. handles accepts media store URIs with no path segment
 * named video. buildLoadData returns a thumbnail fetcher keyed by the URI, but only when the
 * requested size counts as thumbnail size.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.Options;

public class UriModelLoader implements ModelLoader {
    public final Context context;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context2) {
            this.context = context2;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriModelLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public UriModelLoader(Context context2) {
        // Keeps the application context rather than the one passed in, so the loader does not hold
        // onto an activity.
        this.context = context2.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Returning null tells Glide this loader cannot serve the request, which leaves sizes
        // beyond thumbnail size to other loaders.
        if (!MediaStoreUtil.isThumbnailSize(i, i2)) {
            return null;
        }
        return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri));
    }

    @Override
    public boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // A URI is rejected when any path segment equals video.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }
}
