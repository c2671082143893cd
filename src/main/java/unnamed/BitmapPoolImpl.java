/*
 * A Glide BitmapPool that keeps nothing. Both get methods allocate a new bitmap each time, and put
 * frees the bitmap it is given at once.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapPoolImpl implements BitmapPool
{
  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void put(Bitmap bitmap)
  {
    // The bitmap is recycled immediately, so callers must not draw or reuse it after handing it
    // over.
    bitmap.recycle();
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void trimMemory(int i)
  {
  }

  @Override
  public void clearMemory()
  {
  }

  @Override
  public long getMaxSize()
  {
    // Zero matches a pool that retains nothing, which is also why the trim and clear methods are
    // empty.
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier)
  {
  }
}
