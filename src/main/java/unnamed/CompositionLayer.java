/*
 * Lottie layer that holds child layers built from a list of layer models and draws, bounds and
 * advances them as one group. The constructor builds one child per model type ordinal, links
 * mattes and parents, and may install a time-remapping animation that drawLayer never reads but
 * setProgress uses to turn its own progress into the progress passed down to every child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;

public class CompositionLayer extends BaseLayer {
  public final List<BaseLayer> layers = new ArrayList<>();
  public final RectF childBounds = new RectF();
  public final RectF clipRect = new RectF();
  public Paint paint = new Paint();

  public BaseKeyframeAnimation<Float, Float> timeRemapping;

  public CompositionLayer(LottieDrawable lottieDrawable, Layer layerModel,
      List<Layer> layerModels, LottieComposition composition) {
    super(lottieDrawable, layerModel);

    // With a remap animation present, this layer listens to it and registers it, so changes to its
    // value reach this layer.
    AnimatableFloatValue timeRemappingAnimation = layerModel.s;
    if (timeRemappingAnimation != null) {
      timeRemapping = timeRemappingAnimation.createAnimation();
      addAnimation(timeRemapping);
      timeRemapping.listeners.add(this);
    } else {
      timeRemapping = null;
    }

    LongSparseArray<BaseLayer> layerMap = new LongSparseArray<>(composition.layers.size());

    // Set when a layer has a matte type, so that the next model processed is taken as that layer's
    // matte instead of a drawn child.
    BaseLayer mattedLayer = null;
    // Models are walked last to first: for [A, B] where B's matte ordinal is 1, B goes into layers
    // and A becomes B.matteLayer, leaving layers as [B].
    for (int i = layerModels.size() - 1; i >= 0; i--) {
      Layer lm = layerModels.get(i);
      // creates the layer matching the ordinal of the model's layer type
      BaseLayer layer;
      int layerType = lm.e.ordinal();
      if (layerType == 0) {
        layer = new CompositionLayer(lottieDrawable, lm, composition.precomps.get(lm.g), composition);
      } else if (layerType == 1) {
        layer = new SolidLayer(lottieDrawable, lm);
      } else if (layerType == 2) {
        layer = new ImageLayer(lottieDrawable, lm);
      } else if (layerType == 3) {
        layer = new NullLayer(lottieDrawable, lm);
      } else if (layerType == 4) {
        layer = new ShapeLayer(lottieDrawable, lm);
      } else if (layerType == 5) {
        layer = new TextLayer(lottieDrawable, lm);
      } else {
        Logger.warning(StringBuilders.create("Unknown layer type ").append(lm.e).toString());
        layer = null;
      }
      // An unknown type is logged and skipped, so it neither enters the map nor consumes a pending
      // matte.
      if (layer == null) {
        continue;
      }
      layerMap.put(layer.layerModel.d, layer);

      if (mattedLayer != null) {
        mattedLayer.matteLayer = layer;
        mattedLayer = null;
      } else {
        // Inserting at index 0 while walking backwards keeps layers in the same order as the
        // models.
        layers.add(0, layer);

        int matteType = lm.u.ordinal();
        if (matteType == 1 || matteType == 2) {
          mattedLayer = layer;
        }
      }
    }

    // Parents are linked in a second pass so a parent is found whether its model came before or
    // after the child; a key with no entry in layerMap leaves parentLayer unset.
    for (int i = 0; i < layerMap.size(); i++) {
      long key = layerMap.keyAt(i);
      BaseLayer layerView = layerMap.get(key);
      if (layerView != null) {
        BaseLayer parentLayer = layerMap.get(layerView.layerModel.f);
        if (parentLayer != null) {
          layerView.parentLayer = parentLayer;
        }
      }
    }
  }

  @Override public <T> void addValueCallback(
      T property, LottieValueCallback<T> callback) {
    transform.applyValueCallback(property, callback);
    // A null callback only clears the callback on an existing remap, while a non-null one replaces
    // timeRemapping with a callback-driven animation that this layer also listens to.
    if (property == LottieProperty.TIME_REMAP) {
      if (callback == null) {
        if (timeRemapping != null) {
          timeRemapping.setValueCallback(null);
        }
      } else {
        timeRemapping = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback, null);
        timeRemapping.listeners.add(this);
        addAnimation(timeRemapping);
      }
    }
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);

    // Each child's bounds are reset, measured against boundsMatrix with parents applied, then
    // unioned into outBounds.
    for (int i = layers.size() - 1; i >= 0; i--) {
      childBounds.set(0, 0, 0, 0);
      layers.get(i).getBounds(childBounds, boundsMatrix, true);
      outBounds.union(childBounds);
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
    LottieTrace.beginSection("CompositionLayer#draw");
    clipRect.set(0, 0, layerModel.o, layerModel.p);
    parentMatrix.mapRect(clipRect);

    // An offscreen layer is used only when opacity-to-layers is enabled, there is more than one
    // child and alpha is below 255; a single child just receives alpha directly.
    boolean isDrawingWithOffscreenLayer =
        lottieDrawable.isApplyingOpacityToLayersEnabled && layers.size() > 1 && alpha != 255;

    if (isDrawingWithOffscreenLayer) {
      paint.setAlpha(alpha);
      Utils.saveLayerCompat(canvas, clipRect, paint, Canvas.ALL_SAVE_FLAG);
    } else {
      canvas.save();
    }

    if (isDrawingWithOffscreenLayer) {
      // The offscreen paint already carries alpha, so children draw at full opacity to avoid
      // applying it twice.
      alpha = 255;
    }

    // Drawing runs from the last child to the first, so layers[0] is painted last, on top.
    for (int i = layers.size() - 1; i >= 0; i--) {
      boolean nonEmptyClip = true;
      // An empty clip rectangle skips clipping; otherwise a child is drawn only while
      // canvas.clipRect reports a non-empty clip.
      if (!clipRect.isEmpty()) {
        nonEmptyClip = canvas.clipRect(clipRect);
      }
        if (nonEmptyClip) {
          layers.get(i).draw(canvas, parentMatrix, alpha);
        }
    }

    // Balances whichever of save or saveLayerCompat ran above.
    canvas.restore();
    LottieTrace.endSection("CompositionLayer#draw");
  }

  @Override public void resolveChildKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    for (int i = 0; i < layers.size(); i++) {
      layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
  }

  @Override public void setProgress(float progress) {
    super.setProgress(progress);

    if (timeRemapping != null) {
      // Example: 100 duration frames, remap value 2, frame rate 30, start frame 0 gives 60 /
      // 100.01, about 0.6; a remap landing exactly on 100 frames gives just under 1.
      float durationFrames = lottieDrawable.composition.getDurationFrames() + 0.01f;
      float compositionStartFrame = layerModel.b.startFrame;
      float remappedFrames =
          timeRemapping.getValue() * layerModel.b.frameRate - compositionStartFrame;
      progress = remappedFrames / durationFrames;
    }

    if (timeRemapping == null) {
      // Without remapping, progress is shifted back by n over the duration in frames, e.g. n = 30
      // over 120 frames subtracts 0.25.
      progress -= layerModel.n / layerModel.b.getDurationFrames();
    }
    // A non-zero m divides progress, e.g. m = 2 halves it; zero leaves progress unchanged.
    if (layerModel.m != 0) {
      progress /= layerModel.m;
    }

    for (int i = layers.size() - 1; i >= 0; i--) {
      layers.get(i).setProgress(progress);
    }
  }
}
