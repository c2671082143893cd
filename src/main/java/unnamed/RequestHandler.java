/*
 * Base for loaders that subclasses pick with canHandle and run with load, with no retries and no
 * network by default. The static helpers decode in two passes. createDecodingOptions sets
 * inJustDecodeBounds when the request has a target size, so a first decode only fills outWidth and
 * outHeight. computeSampleSize then turns those sizes into inSampleSize and clears
 * inJustDecodeBounds, so the second decode yields pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Objects;

public
abstract class RequestHandler {

    /**
     * Result of a {@link RequestHandler} load.
     */
    public static final class Result {

        public final Bitmap bitmap;
        public final StreamSource source;
        public final Picasso.LoadedFrom loadedFrom;
        public final int exifOrientation;

        public Result(StreamSource source, Picasso.LoadedFrom loadedFrom) {
            this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
        }

        public Result(Bitmap bitmap, StreamSource source, Picasso.LoadedFrom loadedFrom, int exifOrientation) {

            // Exactly one of bitmap and source must be non-null; both or neither fails.
            if (((bitmap != null) == (source != null))) {
                throw new AssertionError();
            }

            this.bitmap = bitmap;
            this.source = source;
                this.loadedFrom = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
            this.exifOrientation = exifOrientation;
        }

    }

    public abstract boolean canHandle(RequestData data);
    public abstract Result load(RequestData data, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public boolean isNetworkRequired() {
        return false;
    }

    public static
    void computeInSampleSize(int targetWidth, int targetHeight, int actualWidth, int actualHeight,
                                                       BitmapFactory.Options options, RequestData requestData) {

        final int sampledSize;

        if (actualHeight > targetHeight || actualWidth > targetWidth) {

            // A zero target dimension means only the other axis sets the ratio, so 1000 by 800
            // into a width of 300 gives floor(1000/300) = 3.
            if (targetHeight == 0) {
                sampledSize = (int)Math.floor((float)actualWidth / (float)targetWidth);
            } else if (targetWidth == 0) {
                sampledSize = (int)Math.floor((float)actualHeight / (float)targetHeight);
            } else {

                final int heightRatio = (int)Math.floor((float)actualHeight / (float)targetHeight);
                final int widthRatio = (int)Math.floor((float)actualWidth / (float)targetWidth);

                // For 1000 by 600 into 200 by 200, the ratios are height 3 and width 5.
                // centerInside takes 5 so the whole image fits, and otherwise 3 keeps at least one
                // side no smaller than its target.
                sampledSize = requestData.centerInside ? Math.max(heightRatio, widthRatio)
                    : Math.min(heightRatio, widthRatio);

            }

        } else {
            // An image no larger than the target on either axis is decoded at full size.
            sampledSize = 1;
        }

        options.inSampleSize = sampledSize;
        options.inJustDecodeBounds = false;
    }

    public static
    void computeSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options options,
                                                                RequestData requestData) {

        computeInSampleSize(targetWidth, targetHeight,
            options.outWidth, options.outHeight, options, requestData);

    }

    public static
    BitmapFactory.Options createDecodingOptions(RequestData requestData) {

        final boolean justBounds = requestData.hasSize();
        final boolean hasConfig = requestData.config != null;
        final BitmapFactory.Options options;

        // With no size, config or purgeable flag, the result is null, so callers must accept null
        // options.
        if (justBounds || hasConfig || requestData.purgeable) {

            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = requestData.purgeable;
            options.inPurgeable = requestData.purgeable;

            if (hasConfig) {
                options.inPreferredConfig = requestData.config;
            }

        } else {
            options = null;
        }

        return options;
    }

}
