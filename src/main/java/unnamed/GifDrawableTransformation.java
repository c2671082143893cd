package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;

/** A {@link ImageTransformation} for {@link GifDrawable}s. */
public class GifDrawableTransformation implements ImageTransformation<GifDrawable> {
  public final ImageTransformation<Bitmap> bitmapTransformation;

  /**
   * Wraps a Bitmap transformation so it can apply to a GIF.
   */
  public GifDrawableTransformation(ImageTransformation<Bitmap> bitmapTransformation) {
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
  public DrawableResource2<GifDrawable> transform(
      Context context, DrawableResource2<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable gifDrawable = resource.get();
    BitmapPool bitmapPool = Index.get(context).bitmapPool;

    BitmapResource firstFrame = new BitmapResource(gifDrawable.getFirstFrame(),
        bitmapPool);
    DrawableResource2<Bitmap> transformedFrame =
        bitmapTransformation.transform(context, firstFrame, outWidth, outHeight);
    // A transformation may return its input unchanged. The first frame is recycled only when a
    // different bitmap came back, so the result passed on is never freed.
    if (!firstFrame.equals(transformedFrame)) {
      firstFrame.recycle();
    }

    // The frame loader gets both the transformation and the transformed first frame.
    gifDrawable.state.frameLoader.setFrameTransformation(bitmapTransformation, transformedFrame.get());

    // The original resource is returned, altered in place.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }
}
