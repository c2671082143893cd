package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * Writes {@link android.graphics.drawable.BitmapDrawable} data to a file using
 * the wrapped {@link ImageEncoder}.
 */
public class BitmapDrawableEncoder implements ImageEncoder {
  public final ImageEncoder<Bitmap> encoder;
  public final BitmapPool pool;

  public BitmapDrawableEncoder(BitmapPool pool, ImageEncoder<Bitmap> encoder){
    this.pool = pool;
    this.encoder = encoder;
  }

  @Override
  public boolean encode(Object data, File file, EncodeOptions options) {

    BitmapDrawable drawable = (BitmapDrawable) ((DrawableResource2) data).get();
    Bitmap bitmap = drawable.getBitmap();
    // Wraps the drawable's bitmap with the same pool so the Bitmap encoder can write it.
    BitmapResource resource = new BitmapResource(bitmap, pool);
    return encoder.encode(resource, file, options);

  }

  @Override
  public EncodeStrategy getEncodeStrategy(EncodeOptions options){

    return encoder.getEncodeStrategy(options);

  }

}
