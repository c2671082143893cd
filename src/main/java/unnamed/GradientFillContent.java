/*
 * Draws a stroke with a linear or radial gradient shader built from animated colour stops and
 * start and end points. The three animations are registered with the layer and take this object as
 * a listener. draw looks up a shader in a per-type cache keyed by the animations' progress, builds
 * and stores one on a miss, then lets BaseStrokeContent draw with that paint. A GRADIENT_COLOR
 * value callback adds a static animation whose colours replace the keyframe colours through
 * mapColors. Hidden content draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import androidx.collection.LongSparseArray;
import com.airbnb.lottie.LottieDrawable;

public class GradientFillContent extends BaseStrokeContent {
  public final RectF bounds = new RectF();
  public final String name;
  public final GradientType gradientType;
  /**
   * Shaders are stored under computeCacheKey values; each cache starts with capacity 10 and grows
   * as keys are added.
   */
  public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<LinearGradient>(10);
  public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<RadialGradient>(10);

  public final KeyframeAnimation<GradientColors, GradientColors> colorStops;
  public final KeyframeAnimation<PointF, PointF> startPoint;
  public final KeyframeAnimation<PointF, PointF> endPoint;

  public final boolean hidden;

  /**
   * Null unless a GRADIENT_COLOR callback is set; while set, its colours override the keyframe
   * colours.
   */
  public StaticKeyframeAnimation colorCallbackAnimation;
  public final int cacheSteps;

  public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer,
      GradientFill fill) {
    super(lottieDrawable, layer, fill.capType.toPaintCap(),
        fill.joinType.toPaintJoin(), fill.miterLimit, fill.opacity,
        fill.width, fill.lineDashPattern, fill.dashOffset);
    name = fill.name;
    gradientType = fill.gradientType;
    hidden = fill.hidden;
    // Truncating division of the duration in milliseconds into 32 ms steps. A 96 ms composition
    // gives 3 steps. Under 32 ms this gives 0, so every cache key is 17 and one shader serves the
    // whole animation.
    cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32f);

    colorStops = fill.gradientColor.createAnimation();
    colorStops.listeners.add(this);
    layer.addAnimation(colorStops);

    startPoint = fill.startPoint.createAnimation();
    startPoint.listeners.add(this);
    layer.addAnimation(startPoint);

    endPoint = fill.endPoint.createAnimation();
    endPoint.listeners.add(this);
    layer.addAnimation(endPoint);
  }

  @Override public <T> void addValueCallback(T property, ValueHolder<T> valueHolder) {
    super.addValueCallback(property, valueHolder);

    if (property == LottieProperty.GRADIENT_COLOR) {
      // Removing the old callback animation first keeps a replaced callback out of the layer's
      // animation list.
      if (colorCallbackAnimation != null) {
        layer.animations.remove(colorCallbackAnimation);
      }

      // A null holder clears the override, so mapColors returns the keyframe colours unchanged
      // again.
      if (valueHolder == null) {
        colorCallbackAnimation = null;
      } else {
        colorCallbackAnimation = new StaticKeyframeAnimation<>(valueHolder, null);
        colorCallbackAnimation.listeners.add(this);
        layer.addAnimation(colorCallbackAnimation);
      }
    }
  }

  /**
   * Returns the callback's colours in place of the given array. When the lengths match, they are
   * written into that array, which is the colour array of colorStops' current value. Otherwise
   * they go into a new array of the callback's length: 3 keyframe colours and 4 override colours
   * give a new int[4]. With no callback, the input comes back as it is.
   */
  public final int[] mapColors(int[] colors) {
    if (colorCallbackAnimation != null) {
      Integer[] colorFilter = (Integer[]) colorCallbackAnimation.getValue(); // convert to java primitives
      if (colors.length == colorFilter.length) {
        for(int i = 0; i < colors.length; i++) {
          colors[i] = colorFilter[i]; // if initial array matches filter length
        }
      } else {
        colors = new int[colorFilter.length]; // if initial array doesn't match filter length
        for(int i = 0; i < colorFilter.length; i++) {
          colors[i] = colorFilter[i];
        }
      }
    }
    return colors;
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    getBounds(bounds, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      // An unchanged progress key reuses its shader; a miss builds one from the current animation
      // values and stores it under the same key.
      shader = linearGradientCache.get(computeCacheKey());
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColors gradientColor = colorStops.getValue();
        int[] colors = mapColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(computeCacheKey(), shader);
      }
    } else {
      shader = radialGradientCache.get(computeCacheKey());
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColors gradientColor = colorStops.getValue();
        int[] colors = mapColors(gradientColor.colors);
        float[] positions = gradientColor.positions;

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from the start point to the end point: points (0,0) and (3,4)
        // give 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        shader = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(computeCacheKey(), shader);
      }
    }

    // The shader takes the parent matrix so the gradient follows the same transform as the drawn
    // content.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public String getName() {
    return name;
  }

  /**
   * Scales each progress by cacheSteps and rounds it, then multiplies 17 by 31 and each non-zero
   * step. With cacheSteps 3 and progresses 0.5, 1 and 0, the steps are 2, 3 and 0, giving
   * 17*31*2*31*3 = 98022.
   */
  public final int computeCacheKey() {
    int startPointProgress = Math.round(startPoint.progress * cacheSteps);
    int endPointProgress = Math.round(endPoint.progress * cacheSteps);
    int colorStopsProgress = Math.round(colorStops.progress * cacheSteps);

    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorStopsProgress != 0) {
      hash = hash * 31 * colorStopsProgress;
    }
    return hash;
  }
}
