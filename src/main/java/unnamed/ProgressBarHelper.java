/*
 * Builds progress bar drawables from style attributes, turning bitmaps into tiled shapes with
 * rounded corners. loadStyle reads two drawables from the attribute set. The first becomes the
 * indeterminate drawable, with each animation frame tiled and clipped, and the second becomes the
 * progress drawable. tileDrawable walks wrapped and layered drawables recursively and rewrites
 * only their bitmap leaves, leaving other drawable types as they are.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarHelper
{
  public static final int[] PROGRESS_ATTRS = { 16843067, 16843068 };
  /**
   * Holds the bitmap of the first bitmap drawable this helper tiles; later bitmaps do not replace
   * it.
   */
  public Bitmap firstBitmap;
  public final ProgressBar progressBar;
  
  public ProgressBarHelper(ProgressBar paramProgressBar)
  {
    this.progressBar = paramProgressBar;
  }
  
  /**
   * Returns a new drawable for layers and bitmaps. For a wrapper, it swaps in the tiled inner
   * drawable and returns the same wrapper. The flag asks for a bitmap result to be clipped.
   */
  public final Drawable tileDrawable(Drawable paramDrawable, boolean paramBoolean)
  {
    if ((paramDrawable instanceof WrappedDrawable))
    {
      WrappedDrawable localWrappedDrawable = (WrappedDrawable)paramDrawable;
      Drawable localDrawable = localWrappedDrawable.getWrappedDrawable();
      if (localDrawable != null) {
        localWrappedDrawable.setWrappedDrawable(tileDrawable(localDrawable, paramBoolean));
      }
    }
    else
    {
      if ((paramDrawable instanceof LayerDrawable))
      {
        LayerDrawable localLayerDrawable = (LayerDrawable)paramDrawable;
        int j = localLayerDrawable.getNumberOfLayers();
        Drawable[] arrayOfDrawable = new Drawable[j];
        int i = 0;
        for (int k = 0; k < j; k++)
        {
          int m = localLayerDrawable.getId(k);
          // progress and secondary progress layers are clipped to the level
          arrayOfDrawable[k] = tileDrawable(localLayerDrawable.getDrawable(k), (m == 16908301) || (m == 16908303));
        }
        // Builds a new LayerDrawable from the tiled layers and copies each old id to the same
        // index, so the layers can still be found by id.
        LayerDrawable localResult = new LayerDrawable(arrayOfDrawable);
        for (; i < j; i++) {
          localResult.setId(i, localLayerDrawable.getId(i));
        }
        return localResult;
      }
      if ((paramDrawable instanceof BitmapDrawable))
      {
        BitmapDrawable localBitmapDrawable = (BitmapDrawable)paramDrawable;
        Bitmap localBitmap = localBitmapDrawable.getBitmap();
        if (firstBitmap == null) {
          firstBitmap = localBitmap;
        }
        // The eight radii are an x and y pair for each of the four corners, giving every corner a
        // 5-pixel rounding.
        float[] arrayOfFloat = { 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F };
        RoundRectShape localRoundRectShape = new RoundRectShape(arrayOfFloat, null, null);
        ShapeDrawable localShapeDrawable = new ShapeDrawable(localRoundRectShape);
        Drawable localDrawable = localShapeDrawable;
        Shader.TileMode localRepeat = Shader.TileMode.REPEAT;
        Shader.TileMode localClamp = Shader.TileMode.CLAMP;
        // Repeats the bitmap across its width and clamps it down its height, so the edge pixels
        // extend below the bitmap. The original color filter is copied over so that any tint is
        // kept.
        BitmapShader localBitmapShader = new BitmapShader(localBitmap, localRepeat, localClamp);
        localShapeDrawable.getPaint().setShader(localBitmapShader);
        localShapeDrawable.getPaint().setColorFilter(localBitmapDrawable.getPaint().getColorFilter());
        return paramBoolean ? new ClipDrawable(localDrawable, 3, 1) : localDrawable;
      }
    }
    return paramDrawable;
  }
  
  public void loadStyle(AttributeSet paramAttributeSet, int paramInt)
  {
    TypedArrayWrapper localObject = TypedArrayWrapper.obtain(progressBar.getContext(), paramAttributeSet, PROGRESS_ATTRS, paramInt, 0);
    Drawable localDrawable2 = localObject.getDrawable(0);
    if (localDrawable2 != null)
    {
      ProgressBar localProgressBar = progressBar;
      if ((localDrawable2 instanceof AnimationDrawable))
      {
        AnimationDrawable localAnimationDrawable1 = (AnimationDrawable)localDrawable2;
        int i = localAnimationDrawable1.getNumberOfFrames();
        AnimationDrawable localAnimationDrawable2 = new AnimationDrawable();
        localAnimationDrawable2.setOneShot(localAnimationDrawable1.isOneShot());
        for (int j = 0; j < i; j++)
        {
          Drawable localFrame = tileDrawable(localAnimationDrawable1.getFrame(j), true);
          // Level 10000 is the top of the drawable level range, so the clipped frame shows in
          // full.
          localFrame.setLevel(10000);
          localAnimationDrawable2.addFrame(localFrame, localAnimationDrawable1.getDuration(j));
        }
        localAnimationDrawable2.setLevel(10000);
        localDrawable2 = localAnimationDrawable2;
      }
      localProgressBar.setIndeterminateDrawable(localDrawable2);
    }
    Drawable localDrawable1 = localObject.getDrawable(1);
    if (localDrawable1 != null) {
      // The top-level progress drawable is not clipped itself; only its layers with the progress
      // ids are.
      progressBar.setProgressDrawable(tileDrawable(localDrawable1, false));
    }
    // Recycles the typed array once both drawables have been read; it is not used after this.
    localObject.typedArray.recycle();
  }
}
