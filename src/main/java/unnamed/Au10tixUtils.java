package unnamed;

import android.content.Context;

import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

/**
 * Turns a captured document photo into what the camera screen returns: the path of the saved
 * JPEG file, or null when it could not be saved.
 */
public final class Au10tixUtils {
    private Au10tixUtils() {
    }

    public static String encodeImage(Context context, JpegImage image) {
        return ImageUtils.saveJpegImage(context, image);
    }
}
