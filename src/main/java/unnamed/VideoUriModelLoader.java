/*
 * Glide model loader that serves thumbnail-sized loads of MediaStore video Uris as InputStreams
 * through Glide's video thumbnail fetcher. It returns null for every other request so Glide can
 * try other loaders. The nested factory builds one loader per registry request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class VideoUriModelLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public VideoUriModelLoader(Context context) {
        // Keeps the application context instead of the one passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        // Matches a MediaStore Uri only when one of its path segments equals "video" exactly.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Non-thumbnail sizes return null, leaving the load to another loader.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        }

        // Only handle requests whose VideoDecoder option is -1.
        Long duration = options.get(VideoDecoder.TARGET_FRAME);
        // The Long is unboxed for the comparison, so the null check must come first; any other
        // requested frame returns null.
        if (duration == null || duration != -1L) {
            return null;
        }

        // Keyed by the Uri alone, so the requested width and height do not enter this key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(appContext, uri));
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static class VideoUriLoaderFactory implements Mapper<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> map(MultiModelLoaderFactory multiFactory) {
            // Builds a new loader on each call from the stored context.
            return new VideoUriModelLoader(context);
        }

    }
}
