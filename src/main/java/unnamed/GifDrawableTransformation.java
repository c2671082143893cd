/*
 * Lets a Glide Bitmap transformation apply to an animated GIF: transform runs the wrapped
 * transformation on the first frame, stores the transformation and the transformed frame on the
 * GifDrawable itself, and returns the same resource. Equality, hashing and the disk cache key all
 * delegate to the wrapped transformation, so wrappers of equal transformations are
 * interchangeable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;

/** A {@link Transformation} for {@link GifDrawable}s. */
public class GifDrawableTransformation implements Transformation<GifDrawable> {
  public final Transformation<Bitmap> bitmapTransformation;

  public GifDrawableTransformation(Transformation<Bitmap> bitmapTransformation) {
    // A null transformation fails here at construction rather than later inside transform.
    this.bitmapTransformation = Objects.requireNonNull(bitmapTransformation, "Argument must not be null");
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifDrawableTransformation) {
      GifDrawableTransformation other = (GifDrawableTransformation) o;
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }

  @Override
  public Resource<GifDrawable> transform(
      Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable gifDrawable = resource.get();
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

    BitmapResource firstFrame = new BitmapResource(gifDrawable.getFirstFrame(),
        bitmapPool);
    Resource<Bitmap> transformedFrame =
        bitmapTransformation.transform(context, firstFrame, outWidth, outHeight);
    // The input frame wrapper is recycled only when the transformation returned a different
    // resource; recycling it when it is the same one would recycle the very frame passed on the
    // next line.
    if (!firstFrame.equals(transformedFrame)) {
      firstFrame.recycle();
    }

    gifDrawable.setFrameTransformation(bitmapTransformation, transformedFrame.get());

    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }
}
