/*
 * Glide bitmap transformation that scales a bitmap to cover the requested size while keeping its
 * aspect ratio, then trims the overflow evenly from both sides. It has no parameters, so equals,
 * hashCode and the disk cache key depend only on the class and a fixed ID string.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Canvas;

public class CenterCropTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop";
    /**
     * Encoded once with Glide's key charset; changing ID changes every cache key this
     * transformation produces.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public CenterCropTransformation() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // reading the field initializes TransformationUtils
        Paint paint = new Paint(TransformationUtils.PAINT_FLAGS);
        // A bitmap that already has the target size is returned as is, without taking a pooled
        // bitmap.
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            Matrix matrix = new Matrix();
            // Cross-multiplying compares aspect ratios without division. Example: 200x100 into
            // 100x100 gives 20000 > 10000, so scale = 100/100 = 1 and dx = (100 - 200) * 0.5 =
            // -50, cropping 50 pixels from each side.
            int widthTimesOutHeight = toTransform.getWidth() * outHeight;
            int heightTimesOutWidth = toTransform.getHeight() * outWidth;
            float dx = 0.0F;
            float scale;
            float dy;
            if (widthTimesOutHeight > heightTimesOutWidth) {
                scale = (float) outHeight / toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
                dy = 0.0F;
            } else {
                scale = (float) outWidth / toTransform.getWidth();
                dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
            }
            matrix.setScale(scale, scale);
            // Adding 0.5 before the int cast rounds positive offsets; for negatives the cast
            // truncates toward zero, so -50 becomes -49.
            matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
            // Falls back to ARGB_8888 when the source config is null, and copies the source's
            // alpha flag onto the pooled bitmap.
            Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(toTransform.hasAlpha());
            new Canvas(result).drawBitmap(toTransform, matrix, paint);
            toTransform = result;
        }
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
