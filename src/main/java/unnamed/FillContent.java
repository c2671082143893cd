/*
 * Draws a solid fill over the union of the sibling path contents, using animated colour and
 * opacity plus an optional colour filter. The constructor wires the colour and opacity animations
 * to the owning layer and listens to them, and each value change invalidates the drawable so it is
 * redrawn. setContents collects the PathContents to fill, and both draw and getBounds rebuild the
 * shared path object from them, transformed by the given matrix. addValueCallback lets callers
 * override colour, opacity or colour filter at runtime.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.PathContent;

public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, ComposedListener {
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    public final BaseLayer layer;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final Paint paint = new AntiAliasPaint(1);
    public final Path path = new Path();
    public final String name;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final List<PathContent> contents = new ArrayList();

    public FillContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeFillData shapeFill) {
        this.layer = baseLayer;
        this.name = shapeFill.name;
        this.hidden = shapeFill.hidden;
        this.drawable = lottieDrawable;
        // Without both colour and opacity data, no animations are created or registered and the
        // fill type is left unset; draw casts and reads colorAnimation, so such a fill must stay
        // hidden.
        if (shapeFill.color == null || shapeFill.opacity == null) {
            this.colorAnimation = null;
            this.opacityAnimation = null;
            return;
        }
        this.path.setFillType(shapeFill.fillType);
        BaseKeyframeAnimation color = shapeFill.color.createAnimation();
        this.colorAnimation = color;
        // Registering as listener before handing the animation to the layer means every later
        // value change reaches onValueChanged.
        color.listeners.add(this);
        baseLayer.addAnimation(this.colorAnimation);
        BaseKeyframeAnimation opacity = shapeFill.opacity.createAnimation();
        this.opacityAnimation = opacity;
        opacity.listeners.add(this);
        baseLayer.addAnimation(this.opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        // A colour, opacity or filter change only schedules a redraw; the new value is read during
        // the next draw.
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        // Only path contents from the second list are kept; any other content type there is
        // ignored, and the first list is not read.
        for (int i = 0; i < list2.size(); i++) {
            Content content = list2.get(i);
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T t, ValueHolder<T> callback) {
        if (t == LottieProperty.COLOR) {
            this.colorAnimation.valueCallback = (ValueHolder<Integer>) callback;
        } else if (t == LottieProperty.OPACITY) {
            this.opacityAnimation.valueCallback = (ValueHolder<Integer>) callback;
        } else if (t == LottieProperty.COLOR_FILTER) {
            // Replacing a colour filter first removes the old animation from the layer's list, so
            // the layer never keeps updating a filter that is no longer drawn.
            BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
            if (baseKeyframeAnimation != null) {
                this.layer.animations.remove(baseKeyframeAnimation);
            }
            // Passing a null callback clears the filter; draw then leaves whatever filter the
            // paint already has, because it only sets one when the animation exists.
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                StaticKeyframeAnimation staticKeyframeAnimation = new StaticKeyframeAnimation(callback, null);
                this.colorFilterAnimation = staticKeyframeAnimation;
                staticKeyframeAnimation.listeners.add(this);
                this.layer.addAnimation(this.colorFilterAnimation);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(this.contents.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(outBounds, false);
        // Bounds are widened by one pixel on each side, so a 10 by 10 path reports 12 by 12
        // bounds.
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override // unnamed.ComposedListener
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // Hidden fills skip all work, including trace sections.
        if (!this.hidden) {
            TraceUtil.beginSection("FillContent#draw");
            IntegerKeyframeAnimation2 colorAnimation = (IntegerKeyframeAnimation2) this.colorAnimation;
            this.paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedCurrentKeyframeProgress()));
            // Opacity runs 0 to 100 and is scaled by the parent's alpha: parentAlpha 255 and
            // opacity 50 give 127, while parentAlpha 128 and opacity 100 give 128; the result is
            // clamped to 0..255.
            this.paint.setAlpha(MiscUtils.clamp((int) ((((((float) parentAlpha) / 255.0f) * ((float) this.opacityAnimation.getValue().intValue())) / 100.0f) * 255.0f), 0, 255));
            BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
            if (colorFilterAnimation != null) {
                this.paint.setColorFilter(colorFilterAnimation.getValue());
            }
            // The same Path object is reset and refilled on every draw, so getBounds and draw
            // share it and neither may run concurrently.
            this.path.reset();
            for (int i = 0; i < this.contents.size(); i++) {
                this.path.addPath(this.contents.get(i).getPath(), matrix);
            }
            canvas.drawPath(this.path, this.paint);
            TraceUtil.endSection("FillContent#draw");
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
