/*
 * Glide resource encoder that saves a drawable resource by taking out its bitmap. It wraps that
 * bitmap as a pool-backed BitmapResource and hands it to another bitmap encoder. Both the write
 * and the encode strategy come from that encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes {@link android.graphics.drawable.BitmapDrawable} data to a file using
 * the wrapped {@link ResourceEncoder}.
 */
public class BitmapDrawableEncoder implements ResourceEncoder {
  public final ResourceEncoder<Bitmap> encoder;
  public final BitmapPool pool;

  public BitmapDrawableEncoder(BitmapPool pool, ResourceEncoder<Bitmap> encoder){
    this.pool = pool;
    this.encoder = encoder;
  }

  @Override
  public boolean encode(Object data, File file, Options options) {

    // The data must be a Resource holding a BitmapDrawable; anything else throws
    // ClassCastException.
    BitmapDrawable drawable = (BitmapDrawable) ((Resource) data).get();
    Bitmap bitmap = drawable.getBitmap();
    // Wrapped because the bitmap encoder takes a resource, not a bare bitmap.
    BitmapResource resource = new BitmapResource(bitmap, pool);
    return encoder.encode(resource, file, options);

  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options){

    return encoder.getEncodeStrategy(options);

  }

}
