package unnamed;

import android.graphics.Bitmap;

/**
 * Pools nothing. Each request allocates a new bitmap, and d() recycles immediately, so callers
 * must not touch a bitmap after d().
 */
public class BitmapPoolImpl implements ds
{
  @Override
  public Bitmap c(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void d(Bitmap bitmap)
  {
    bitmap.recycle();
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void a(int i)
  {
  }

  @Override
  public void b()
  {
  }
}
